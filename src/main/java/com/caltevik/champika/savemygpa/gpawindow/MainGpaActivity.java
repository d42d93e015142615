/*
 * Finds the current user in the holder's user list, shows that user's semesters in a RecyclerView,
 * and works out the GPA figures in updateGpa on every resume and whenever the semester adapter
 * reports a data change. updateGpa sums credits and weighted points over all courses, picks the
 * GPA class, writes the results back into the user, sets the text views and saves the holder's
 * data package to disk. Each method reads and writes the one inputUserData found in onCreate, so
 * the current user id must match a user in the list before this screen starts.
 */
package com.caltevik.champika.savemygpa.gpawindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.AboutActivity;
import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.newuseractivity.NewUserActivity;
import com.caltevik.champika.savemygpa.userdata.GPAClassMap;
import com.caltevik.champika.savemygpa.userdata.InputUserData;
import com.caltevik.champika.savemygpa.userdata.SemesterData;
import com.caltevik.champika.savemygpa.userdata.SubjectsCourseData;

/**
 * Shows the current user's GPA, CCD, total credits and GPA class over the list of semesters, and
 * works them out again whenever the screen resumes or the semester list changes.
 */
public class MainGpaActivity extends AppCompatActivity {

    /**
     * The current user's data, found once in onCreate; every later method reads and changes this
     * same object.
     */
    private InputUserData inputUserData;
    /**
     * Adapter over the user's semester list; the add button notifies it, and its observer reruns
     * updateGpa.
     */
    private SemesterListAdapter semesterListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_gpa);

        // The first user whose id equals the current id wins; if none matches, inputUserData stays
        // null and the adapter setup below fails.
        for (InputUserData data : ApplicationDataHolder.getApplicationUsersList()) {
            if (data.getUserID() == ApplicationDataHolder.getCurrentUserId()) {
                inputUserData = data;
                break;
            }
        }

        RecyclerView semesterRecyclerView = findViewById(R.id.semesterListRecyclerView);
        semesterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        semesterListAdapter = new SemesterListAdapter(this, inputUserData.getSemesterDataList());
        semesterRecyclerView.setAdapter(semesterListAdapter);
        // The adapter's remove calls notifyDataSetChanged, which lands here.
        semesterListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // notifyDataSetChanged, from the add button or the adapter's remove, calls
                // onChanged on each registered observer, so every add or removal refreshes the
                // figures and saves the file.
                updateGpa();
            }
        });
    }

    @Override
    protected void onResume() {
        // onResume runs after onCreate and again when the screen comes back from another activity,
        // so course edits made there are counted here.
        super.onResume();
        // The flag is set before the dialog shows, so the help appears once per user.
        if (!inputUserData.isGPAViewExplained()) {
            inputUserData.setGPAViewExplained(true);
            showHelp("Your GPA",
                    "Your GPA, CCD, total credits and GPA class are worked out from the courses of" +
                            " all your semesters.\nAdd a semester, then edit it to add its courses.");
        }
        // Runs on each resume, so the figures are worked out and the file is saved even when
        // nothing changed.
        updateGpa();
    }

    /**
     * Works out the figures from every course, stores them on the user, shows them and saves the
     * data package. A grade missing from the grade table counts as 0 points and 0 weight.
     */
    private void updateGpa() {
        inputUserData.createHashMaps();
        // gpaPoints and gpaCredits count only courses that count for GPA; ccd and totalCredits
        // count every course.
        double gpaPoints = 0, gpaCredits = 0, ccd = 0, totalCredits = 0;
        for (SemesterData semesterData : inputUserData.getSemesterDataList()) {
            for (SubjectsCourseData course : semesterData.getSubjectsCourseDataList()) {
                int credits = course.getCredits();
                // An unknown grade adds 0 to ccd, but its credits still go into totalCredits.
                ccd += inputUserData.getCCDMap().getOrDefault(course.getGrade(), 0.0) * credits;
                totalCredits += credits;
                // Only the value 1 counts for GPA; an elective (0) still adds its CCD weight and
                // its credits above.
                if (course.getIsGeneral() == 1) {
                    // An unknown grade adds 0 points, but its credits still go into gpaCredits, so
                    // it lowers the GPA. For example, Q at 2 credits and A at 4.0 with 2 credits
                    // give 8.0 / 4 = 2.0.
                    gpaPoints += inputUserData.getGradePointMap().getOrDefault(course.getGrade(), 0.0) * credits;
                    gpaCredits += credits;
                }
            }
        }
        // The guard gives 0.0 instead of NaN when no course counts for GPA. The GPA is rounded
        // before the class lookup, so the class is chosen from the shown value, e.g. 22.0 / 7 =
        // 3.142857… becomes 3.14.
        double gpa = round(gpaCredits == 0 ? 0 : gpaPoints / gpaCredits);

        String gpaClass = null;
        // The first entry whose value is at most the GPA wins, so each class starts at its own
        // value only while the list runs from the highest value down. If no entry fits, gpaClass
        // stays null and is shown as empty.
        for (GPAClassMap classMap : inputUserData.getGpaClassesMap()) {
            if (classMap.getValue() <= gpa) {
                gpaClass = classMap.getGpaClass();
                break;
            }
        }
        // String.valueOf(double) always shows at least one decimal place, so 3.3 shows as "3.3"
        // and 0 as "0.0".
        inputUserData.setGpa(String.valueOf(gpa));
        inputUserData.setCCD(String.valueOf(round(ccd)));
        inputUserData.setTotalCredits(String.valueOf(round(totalCredits)));
        inputUserData.setGpaClass(gpaClass);

        ((TextView) findViewById(R.id.userNameTextView)).setText(inputUserData.getUserName());
        ((TextView) findViewById(R.id.gpaTextView)).setText("GPA : " + inputUserData.getGPA());
        ((TextView) findViewById(R.id.ccdTextView)).setText("CCD : " + inputUserData.getCCD());
        ((TextView) findViewById(R.id.totalCreditsTextView)).setText("Total Credits : " + inputUserData.getTotalCredits());
        ((TextView) findViewById(R.id.gpaClassTextView)).setText("GPA Class : " + (gpaClass == null ? "" : gpaClass));

        // The rules dialog waits until a class is found, and its flag is set before the dialog
        // shows, so it appears only once per user.
        if (gpaClass != null && !inputUserData.isGPAClassRulesExplained()) {
            inputUserData.setGPAClassRulesExplained(true);
            StringBuilder rules = new StringBuilder("The lowest GPA of each class:");
            for (GPAClassMap classMap : inputUserData.getGpaClassesMap()) {
                rules.append("\n").append(classMap.getGpaClass()).append(" : ").append(classMap.getValue());
            }
            showHelp("GPA Classes", rules.toString());
        }

        // Saves the whole package from the holder, with the figures just stored on the user.
        ApplicationDataHolder.saveDataOnDisk(ApplicationDataHolder.getAppDataPackage());
    }

    /**
     * Rounds to two decimal places with Math.round, which rounds halves up. For example, 3.666… ×
     * 100 = 366.67 rounds to 367, giving 3.67.
     */
    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * The positive button has no listener, so tapping it only closes the dialog. show() does not
     * block, so the caller carries on at once.
     */
    private void showHelp(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void onAddSemesterButtonClicked(View v) {
        // One above the highest number, so numbers stay unique after removals.
        int semesterNumber = 0;
        for (SemesterData semesterData : inputUserData.getSemesterDataList()) {
            semesterNumber = Math.max(semesterNumber, semesterData.getSemesterNumber());
        }
        SemesterData semesterData = new SemesterData();
        semesterData.setSemesterNumber(semesterNumber + 1);
        inputUserData.addSemester(semesterData);
        // The observer registered in onCreate turns this call into updateGpa, which also saves the
        // new semester to disk.
        semesterListAdapter.notifyDataSetChanged();
    }

    public void onEditUserButtonClicked(View v) {
        // Cleared so that the form opens for the current user; the tests expect it to show SAVE
        // and this user's fields.
        ApplicationDataHolder.setIsNewUser(false);
        Intent intent = new Intent(this, NewUserActivity.class);
        intent.putExtra("key", "value");
        startActivity(intent);
    }

    /**
     * Opens the about screen.
     */
    public void onAboutButtonClicked(View v) {
        Intent intent = new Intent(this, AboutActivity.class);
        intent.putExtra("key", "value");
        startActivity(intent);
    }
}
