/*
 * Hosts the subject editor screen by inflating its layout and placing a SubjectsFragment into the
 * frame layout.
 */
package com.caltevik.champika.savemygpa.semestersubjectseditor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevik.champika.savemygpa.R;

public class SubjectEditorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_editor);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.semester_subjects_frame_layout, SubjectsFragment.newInstance())
                    .commitNow();
        }
    }

}
