/*
 * Shows one semester's courses for editing. On view creation it finds the current user and the
 * current semester in ApplicationDataHolder, titles the screen, and builds a SubjectsListAdapter
 * from that semester's course list. In onActivityCreated the SubjectsViewModel is given the
 * adapter's list, and its LiveData observer hands every posted list back to the adapter to redraw.
 * One-time help dialogs are gated by flags on the user's data. The view model step reads the
 * adapter, so onCreateView must run first, which the fragment lifecycle ensures.
 */
package com.caltevik.champika.savemygpa.semestersubjectseditor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.userdata.InputUserData;
import com.caltevik.champika.savemygpa.userdata.SemesterData;
import com.caltevik.champika.savemygpa.userdata.SubjectsCourseData;

import java.util.List;

public class SubjectsFragment extends Fragment {

    private SubjectsViewModel mViewModel;
    private SubjectsListAdapter subjectsListAdapter;

    private TextView semesterNameTextView;
    private Button addSubjectsButton;
    private Button saveSubjectsButton;
    private RecyclerView semesterSubjectsRecycleView;

    /**
     * The current user's record, found in onCreateView; its flags decide whether the help dialogs
     * appear.
     */
    private InputUserData inputUserData;

    /**
     * The semester whose courses are edited, chosen by matching its number to the current semester
     * ID.
     */
    private SemesterData semesterData;

    public static SubjectsFragment newInstance() {
        return new SubjectsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subjects_fragment, container, false);
        semesterNameTextView = view.findViewById(R.id.semesterNameSubjectsTextView);

        addSubjectsButton = view.findViewById(R.id.addSemesterSubjectsButton);
        saveSubjectsButton = view.findViewById(R.id.saveSemesterSubjectsButton);
        semesterSubjectsRecycleView = view.findViewById(R.id.semesterSubjectsDataRecycleView);
        semesterSubjectsRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        //Take Semester Name

        for (InputUserData data : ApplicationDataHolder.getApplicationUsersList()) {
            // Takes the first user whose ID equals the current user ID; the semester search below
            // needs such a user to exist.
            if (data.getUserID() == ApplicationDataHolder.getCurrentUserId()) {
                inputUserData = data;
                break;
            }

        }
        // A semester numbered 2 is picked when the current semester ID is 2; the title and adapter
        // below need a match.
        for (SemesterData data : inputUserData.getSemesterDataList()) {
            if (data.getSemesterNumber() == ApplicationDataHolder.getCurrentSemesterID()) {
                semesterData = data;
                break;
            }

        }
        // For semester number 3 the title reads "Semester 3".
        String semesterName = "Semester " + semesterData.getSemesterNumber();
        semesterNameTextView.setText(semesterName);

        //Create Adapter for Semester Course
        subjectsListAdapter = new SubjectsListAdapter(getContext(),
                semesterData.getSubjectsCourseDataList());
        // Card edits are written into the list the adapter was built from, and the view model
        // later works on that same list.
        semesterSubjectsRecycleView.setAdapter(subjectsListAdapter);


        addSubjectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // The NON GPA explanation shows once per user because the flag is set before the
                // dialog appears. The course below is added whether or not the dialog shows.
                if (!inputUserData.isNonGPACheckViewExplained()) {
                    inputUserData.setNonGPACheckViewExplained(true);
                    new AlertDialog.Builder(getContext())
                            .setTitle("Setting Course as NON GPA")
                            .setMessage("By setting NON GPA check box selected, " +
                                    "the course will considered as Non GPA Course" +
                                    "\nNON GPA Course's GPA value will not calculated to your total GPA" +
                                    "\nButNON GPA Course's will add CCD credits.")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
                // A new card starts with 1 credit, grade "A" and an empty name. The card's save
                // button rejects an empty name, so the user must type one before saving.
                SubjectsCourseData newCourse = new SubjectsCourseData();
                newCourse.setCredits(1);
                newCourse.setGrade("A");
                newCourse.setCourseName("");
                // Goes through the view model, which appends to its working list and posts it; the
                // observer set in onActivityCreated then refreshes the adapter.
                mViewModel.addNewCourse(newCourse);

            }
        });

        saveSubjectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the screen and writes nothing itself, since course values are stored
                // by each card's save button.
                getActivity().finish();
            }
        });


        return view;
    }

    @Override
    public void onResume() {

        // First-visit help for this screen, gated by the user's flag the same way as the NON GPA
        // dialog, so it shows on one resume only.
        if (!inputUserData.isSemesterEditViewExplained()) {
            inputUserData.setSemesterEditViewExplained(true);
            new AlertDialog.Builder(getContext())
                    .setTitle("Add/ Edit Semesters Courses")
                    .setMessage("You can add or edit your semester courses & there credits from here." +
                            "\nAlways make sure to click on " + "\u2714" +
                            " button to save each course you create/ edit.")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        }


        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned when the fragment
        // is recreated after a configuration change.
        mViewModel = ViewModelProviders.of(this).get(SubjectsViewModel.class);
        // Reads the adapter created in onCreateView, so the view must already exist. The view
        // model then works on the very list object the adapter holds.
        mViewModel.setInitialCourseSettings(subjectsListAdapter.getSubjectCourseData());

        // Bound to the view lifecycle, so delivery stops once the view is destroyed. Each posted
        // list replaces the adapter's list and redraws every card.
        mViewModel.getCourseList().observe(getViewLifecycleOwner(), new Observer<List<SubjectsCourseData>>() {
            @Override
            public void onChanged(List<SubjectsCourseData> subjectsCourseData) {
                subjectsListAdapter.update(subjectsCourseData);
            }
        });
    }

}
