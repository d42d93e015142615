/*
 * Robolectric tests of SubjectEditorActivity as the GPA window opens it. Before each test, the GPA
 * window starts for a user whose semester 1 holds a B of 2 credits, adds semester 2, clicks that
 * card's edit button and is paused and stopped, and startNext catches the editor. The tests then
 * change the courses of semester 2 and read them straight from the user's list. One test brings
 * the window back with restart and resume, so onResume works out the GPA with the new courses.
 */
package com.caltevik.champika.savemygpa.semestersubjectseditor;

import static com.caltevik.champika.savemygpa.TestSupport.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.TestSupport;
import com.caltevik.champika.savemygpa.gpawindow.MainGpaActivity;
import com.caltevik.champika.savemygpa.gpawindow.MainGpaActivityTest;
import com.caltevik.champika.savemygpa.userdata.InputUserData;
import com.caltevik.champika.savemygpa.userdata.SemesterData;
import com.caltevik.champika.savemygpa.userdata.SubjectsCourseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course editor, opened from a semester's edit button in the GPA window. */
@RunWith(RobolectricTestRunner.class)
public class SubjectEditorTest {

    private final InputUserData user = newUser(0, "Nimal");
    /**
     * Kept so the GPA window can be resumed after the editor closes.
     */
    private ActivityController<MainGpaActivity> gpaWindow;
    private SubjectEditorActivity editor;
    private List<SubjectsCourseData> semesterCourses;
    private RecyclerView courses;

    /** Semester 1 holds a B of 2 credits; the GPA window adds semester 2 and edits it. */
    @Before
    public void openEditorOfAnAddedSemester() throws Exception {
        SemesterData first = new SemesterData();
        first.setSemesterNumber(1);
        first.addCourse(MainGpaActivityTest.course("B", 2, false));
        user.addSemester(first);
        TestSupport.resetData(user);
        gpaWindow = Robolectric.buildActivity(MainGpaActivity.class).setup();
        // Semester 1 is the highest, so the new semester gets number 2.
        TestSupport.click(gpaWindow.get(), "Add Semester");
        RecyclerView semesters = gpaWindow.get().findViewById(R.id.semesterListRecyclerView);
        // Card 1 is the new semester 2, so the editor opens for it.
        semesters.getChildAt(1).findViewById(R.id.editSemesterGPAButton).performClick();
        // Moves the window to stopped, as when another activity covers it, so a later restart and
        // resume runs onResume.
        gpaWindow.pause().stop();
        editor = TestSupport.startNext(SubjectEditorActivity.class);
        // The editor changes this list of semester 2 directly, so the tests check it rather than
        // the file.
        semesterCourses = user.getSemesterDataList().get(1).getSubjectsCourseDataList();
        courses = editor.findViewById(R.id.semesterSubjectsDataRecycleView);
    }

    private View card(int position) {
        return courses.getChildAt(position);
    }

    @Test
    public void addedCoursesAreSavedAndTheGpaWindowShowsThemAfterSave() {
        assertEquals("Semester 2", ((TextView) editor.findViewById(R.id.semesterNameSubjectsTextView)).getText().toString());
        int shownDialogs = ShadowDialog.getShownDialogs().size();
        TestSupport.click(editor, "Add Course");
        TestSupport.click(editor, "Add Course");
        // Two adds show the NON GPA help only once, and its flag is kept on the user.
        assertEquals("the NON GPA help shows once", shownDialogs + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(user.isNonGPACheckViewExplained());
        SubjectsCourseData added = semesterCourses.get(0);
        assertEquals("A", added.getGrade());
        // A new course starts at grade A with 1 credit, and its grade spinner shows A.
        assertEquals(1, added.getCredits());
        assertEquals("A", ((Spinner) card(0).findViewById(R.id.gradeSpinner)).getSelectedItem());

        ((EditText) card(0).findViewById(R.id.courseNameEditText)).setText("Maths");
        ((Spinner) card(0).findViewById(R.id.gradeSpinner)).setSelection(0);
        ((Spinner) card(0).findViewById(R.id.creditSpinner)).setSelection(3);
        // Spinner position 0 is A+ and credit position 3 is 3 credits; the box is left unchecked,
        // so the course counts for GPA.
        card(0).findViewById(R.id.saveCourseButton).performClick();
        assertEquals("Maths", added.getCourseName());
        assertEquals("A+", added.getGrade());
        assertEquals(3, added.getCredits());
        assertEquals(1, added.getIsGeneral());

        TestSupport.click(editor, "Save");
        // Save closes the editor.
        assertTrue(editor.isFinishing());
        // Resuming runs updateGpa. 22 / 6 = 3.666… rounds to 3.67.
        gpaWindow.restart().resume();
        TestSupport.idle();
        // (3.0 x 2 + 4.0 x 3 + 4.0 x 1) / 6, the second added course at its defaults
        assertEquals("GPA : 3.67", ((TextView) gpaWindow.get().findViewById(R.id.gpaTextView)).getText().toString());
    }

    @Test
    public void cardSaveRefusesAnEmptyNameAndStoresNonGpa() {
        TestSupport.click(editor, "Add Course");
        SubjectsCourseData course = semesterCourses.get(0);
        ((CheckBox) card(0).findViewById(R.id.checkBox)).setChecked(true);
        card(0).findViewById(R.id.saveCourseButton).performClick();
        assertEquals("Please Enter Valid Course ID", ShadowToast.getTextOfLatestToast());
        // The empty name is refused before anything is stored, so the checked box does not change
        // the course yet.
        assertEquals(1, course.getIsGeneral());

        ((EditText) card(0).findViewById(R.id.courseNameEditText)).setText("Art");
        card(0).findViewById(R.id.saveCourseButton).performClick();
        // With a name, the save stores both the name and the elective flag 0.
        assertEquals(0, course.getIsGeneral());
        assertEquals("Art", course.getCourseName());
    }

    @Test
    public void removeAsksFirstAndTheFirstCardKeepsTheHeadings() {
        // Six courses, scrolled down and back, so cards are rebound to other positions before the
        // removals.
        for (int i = 0; i < 6; i++) {
            TestSupport.click(editor, "Add Course");
        }
        TestSupport.scrollDownAndUp(courses);
        card(0).findViewById(R.id.removeCourseButton).performClick();
        TestSupport.answerDialog(false);
        // Answering no removes nothing.
        assertEquals(6, semesterCourses.size());
        for (int removed = 1; removed <= 2; removed++) {
            card(0).findViewById(R.id.removeCourseButton).performClick();
            TestSupport.answerDialog(true);
            // Each confirmed remove from the first card drops one course.
            assertEquals(6 - removed, semesterCourses.size());
        }

        for (int i = 0; i < courses.getChildCount(); i++) {
            View header = card(i).findViewById(R.id.subjectsListTableRaw);
            // After the removals, only the card at position 0 shows the headings.
            assertEquals(courses.getChildAdapterPosition(card(i)) == 0, header.getVisibility() == View.VISIBLE);
        }
    }
}
