/*
 * Robolectric tests of MainGpaActivity. Each test fills a fresh user with semesters through the
 * helpers, then start() makes that user the only and current one and launches the activity, so
 * onCreate finds it by id. The tests then read the four text views, the semester list and the data
 * file that updateGpa writes. Courses are built by course(), which SubjectEditorTest also uses.
 */
package com.caltevik.champika.savemygpa.gpawindow;

import static com.caltevik.champika.savemygpa.TestSupport.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.AboutActivity;
import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.TestSupport;
import com.caltevik.champika.savemygpa.newuseractivity.NewUserActivity;
import com.caltevik.champika.savemygpa.userdata.InputUserData;
import com.caltevik.champika.savemygpa.userdata.SemesterData;
import com.caltevik.champika.savemygpa.userdata.SubjectsCourseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The GPA window: the figures and their rules, the semester list, and the ways out. */
@RunWith(RobolectricTestRunner.class)
public class MainGpaActivityTest {

    /**
     * JUnit makes a new test instance per test, so each test begins with a new user, id 0, and no
     * semesters.
     */
    private final InputUserData user = newUser(0, "Nimal");

    /**
     * Gives a course of the given grade and credits; nonGpa true marks it elective, so only its
     * CCD weight and credits count.
     */
    public static SubjectsCourseData course(String grade, int credits, boolean nonGpa) {
        SubjectsCourseData course = new SubjectsCourseData();
        course.setCourseName("Course " + grade);
        course.setGrade(grade);
        course.setCredits(credits);
        if (nonGpa) {
            course.setElective();
        }
        return course;
    }

    private void addSemester(int number, SubjectsCourseData... courses) {
        SemesterData semester = new SemesterData();
        semester.setSemesterNumber(number);
        for (SubjectsCourseData course : courses) {
            semester.addCourse(course);
        }
        user.addSemester(semester);
    }

    /**
     * resetData deletes the file and makes this user current before the activity starts; idle runs
     * the work posted to the main looper, such as dialogs and list layout.
     */
    private MainGpaActivity start() {
        TestSupport.resetData(user);
        MainGpaActivity activity = Robolectric.buildActivity(MainGpaActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static String text(MainGpaActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * gpaClass is "" when no class applies, because the activity shows an empty string for a null
     * class.
     */
    private static void assertFigures(MainGpaActivity activity, String gpa, String ccd, String credits, String gpaClass) {
        assertEquals("GPA : " + gpa, text(activity, R.id.gpaTextView));
        assertEquals("CCD : " + ccd, text(activity, R.id.ccdTextView));
        assertEquals("Total Credits : " + credits, text(activity, R.id.totalCreditsTextView));
        assertEquals("GPA Class : " + gpaClass, text(activity, R.id.gpaClassTextView));
    }

    @Test
    public void showsTheFiguresOfAllSemestersAndSavesThem() {
        addSemester(1, course("A", 3, false), course("C-", 2, false));
        addSemester(2, course("D", 1, true), course("B+", 2, false));

        MainGpaActivity activity = start();

        // (4.0 x 3 + 1.7 x 2 + 3.3 x 2) / 7; the NON GPA D adds only its CCD weight, 1.0 x 1.
        assertEquals("Nimal", text(activity, R.id.userNameTextView));
        // Total credits also count the NON GPA course, 3 + 2 + 1 + 2 = 8, shown as "8.0"; 3.14
        // falls in Second Lower.
        assertFigures(activity, "3.14", "2.0", "8.0", "Second Lower");
        RecyclerView semesters = activity.findViewById(R.id.semesterListRecyclerView);
        assertEquals(2, semesters.getChildCount());
        // Reads back the file that updateGpa wrote; the null fallback would fail the get if
        // nothing had been saved.
        InputUserData saved = ApplicationDataHolder.getDataOnDisk(null).getApplicationUsersList().get(0);
        assertEquals("3.14", saved.getGPA());
        assertEquals("Second Lower", saved.getGpaClass());
    }

    @Test
    public void removingAndAddingSemestersUpdatesTheFiguresAndTheFile() {
        addSemester(1, course("A", 3, false));
        addSemester(2, course("D", 1, true), course("B+", 2, false));
        MainGpaActivity activity = start();
        RecyclerView semesters = activity.findViewById(R.id.semesterListRecyclerView);

        semesters.getChildAt(0).findViewById(R.id.removeSemesterGPAButton).performClick();
        // Answering no keeps both semesters.
        TestSupport.answerDialog(false);
        assertEquals(2, user.getSemesterDataList().size());
        semesters.getChildAt(0).findViewById(R.id.removeSemesterGPAButton).performClick();
        TestSupport.answerDialog(true);
        // Only semester 2 is left: the GPA is 3.3 × 2 / 2 = 3.3 from B+ alone, the NON GPA D gives
        // CCD 1.0, and credits are 1 + 2 = 3.0.
        assertFigures(activity, "3.3", "1.0", "3.0", "Second Class");

        TestSupport.click(activity, "Add Semester");
        // The remaining semester is number 2, so the new one gets 2 + 1 = 3, not the list size
        // plus one, which would be 2.
        assertEquals(3, user.getSemesterDataList().get(1).getSemesterNumber());
        // Lets the RecyclerView lay out the new card before it is read.
        TestSupport.idle();
        assertEquals("Semester 3", ((TextView) semesters.getChildAt(1).findViewById(R.id.semesterGPATextView)).getText().toString());
        InputUserData saved = ApplicationDataHolder.getDataOnDisk(null).getApplicationUsersList().get(0);
        // The observer's updateGpa saved both semesters and the new GPA.
        assertEquals(2, saved.getSemesterDataList().size());
        assertEquals("3.3", saved.getGPA());
    }

    @Test
    public void figureRules() {
        // No courses at all.
        assertFigures(start(), "0.0", "0.0", "0.0", "");

        // Each class starts at its own value; below the lowest there is none.
        String[][] classes = {{"A-", "First Class"}, {"B", "Second Lower"}, {"C", "Third Class"}, {"D", ""}};
        // One general course of 2 credits makes the GPA equal that grade's points, so each grade
        // lands in the class whose lowest value it reaches; D reaches none.
        for (String[] gradeAndClass : classes) {
            user.getSemesterDataList().clear();
            addSemester(1, course(gradeAndClass[0], 2, false));
            assertEquals(gradeAndClass[1], text(start(), R.id.gpaClassTextView).substring("GPA Class : ".length()));
        }

        // A grade no longer in the grade table counts 0 points and 0 weight.
        user.getSemesterDataList().clear();
        addSemester(1, course("Q", 2, false), course("A", 2, false), course("Q", 1, true));
        // Points are 0 × 2 + 4.0 × 2 = 8 over 4 GPA credits, giving 2.0; the NON GPA Q adds only
        // its credit, so the total is 5.0.
        assertFigures(start(), "2.0", "0.0", "5.0", "Third Class");
    }

    @Test
    public void helpDialogsShowOncePerUser() {
        addSemester(1, course("A", 3, false));
        start();
        // The first start shows the GPA help and, since A gives a class, the class rules: two
        // dialogs.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(user.isGPAViewExplained());
        assertTrue(user.isGPAClassRulesExplained());

        start();
        // The same user object keeps both flags set, so the second start adds no dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void editUserOpensTheFormWithSaveAndTheUsersFields() throws Exception {
        // Set to true first, so the check below shows that the edit button clears it.
        ApplicationDataHolder.setIsNewUser(true);
        TestSupport.click(start(), "Edit User");

        assertFalse(ApplicationDataHolder.isIsNewUser());
        NewUserActivity form = TestSupport.startNext(NewUserActivity.class);
        assertEquals("SAVE", ((Button) form.findViewById(R.id.saveButton)).getText().toString());
        assertEquals("Nimal", ((EditText) form.findViewById(R.id.userNameEditText)).getText().toString());
        assertEquals("Uni Nimal", ((EditText) form.findViewById(R.id.userUniNameEditText)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        // Clicks the About button and expects the about screen.
        TestSupport.click(start(), "About");

        AboutActivity about = TestSupport.startNext(AboutActivity.class);
        assertEquals("Version : 1.0v", ((TextView) about.findViewById(R.id.textView3)).getText().toString());
    }
}
