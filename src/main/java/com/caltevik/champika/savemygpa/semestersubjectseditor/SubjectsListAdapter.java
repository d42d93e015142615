/*
 * Binds each course to a card where the user types a name, picks grade and credits from spinners,
 * sets the NON GPA check box, and saves or removes the entry. Saving writes the card's values into
 * the course object at that position of the adapter's list. Removing deletes that entry after a
 * confirm dialog, and both actions redraw all cards. The list comes from the constructor or from
 * update, and the fragment gives the same object to its view model. Grade choices are rebuilt from
 * the current user's credit settings on every bind.
 */
package com.caltevik.champika.savemygpa.semestersubjectseditor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.userdata.CreditsSettings;
import com.caltevik.champika.savemygpa.userdata.InputUserData;
import com.caltevik.champika.savemygpa.userdata.SubjectsCourseData;

import java.util.ArrayList;
import java.util.List;

public class SubjectsListAdapter extends RecyclerView.Adapter<SubjectsListAdapter.SubjectsViewHolder> {

    private final Context context;
    /**
     * Shown and edited in place; replaced only by update.
     */
    private List<SubjectsCourseData> subjectsCourseDataList;
    private InputUserData inputUserData;

    public SubjectsListAdapter(Context context, List<SubjectsCourseData> subjectsCourseDataList) {
        this.context = context;
        this.subjectsCourseDataList = subjectsCourseDataList;

    }

    public List<SubjectsCourseData> getSubjectCourseData() {
        return subjectsCourseDataList;
    }

    /**
     * Takes the list posted by the view model and redraws all cards without per-item change
     * tracking.
     */
    public void update(List<SubjectsCourseData> subjectsCourseDataList) {
        this.subjectsCourseDataList = subjectsCourseDataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubjectsListAdapter.SubjectsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.subjects_card, parent, false);
        return new SubjectsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubjectsViewHolder holder, final int position) {
        // Only the first card shows the header row; it is shown again on a recycled card.
        if (position != 0)
            holder.topicsTableRaw.setVisibility(View.GONE);
        else
            holder.topicsTableRaw.setVisibility(View.VISIBLE);

        // Rebuilt on every bind so it follows the user's current credit settings.
        List<String> gradesList = new ArrayList<>();

        // Index 1 stays selected when the course grade matches none of the listed grades.
        int defaultSelectedGradePosition = 1;
        int posCount = 0;

        // The grade list comes from the current user's credit settings, skipping the placeholder
        // grade CreditsSettings.INITIAL_GRADE.
        for (InputUserData data : ApplicationDataHolder.getApplicationUsersList()) {
            if (ApplicationDataHolder.getCurrentUserId() == data.getUserID()) {
                this.inputUserData = data;
                for (CreditsSettings settings : data.getCreditsSettings()) {
                    if (!settings.getGrade().equals(CreditsSettings.INITIAL_GRADE)) {
                        gradesList.add(settings.getGrade());
                        // With settings placeholder, A+, A, B the list is A+, A, B and a course
                        // graded A selects index 1. posCount counts only kept grades, so it stays
                        // aligned with gradesList.
                        if (settings.getGrade().equals(subjectsCourseDataList.get(position).getGrade())) {
                            defaultSelectedGradePosition = posCount;
                        }
                        posCount++;
                    }
                }


            }
        }

        // Create an ArrayAdapter using a simple spinner layout and the grades list
        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, gradesList);
        // Set layout to use when the list of choices appear
        gradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Set Adapter to Spinner
        holder.gradeSpinner.setAdapter(gradeAdapter);
        holder.gradeSpinner.setSelection(defaultSelectedGradePosition);

        List<Integer> courseCreditList = new ArrayList<>();
        int defaultCreditPosition = 1;

        // Credit choices are 0 through 7, so each value equals its spinner index. A course with 3
        // credits selects index 3, and one outside that range selects index 1.
        for (int i = 0; i < 8; i++) {
            courseCreditList.add(i);
            if (subjectsCourseDataList.get(position).getCredits() == i) {
                defaultCreditPosition = i;
            }
        }
        ArrayAdapter<Integer> creditAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, courseCreditList);
        // Set layout to use when the list of choices appear
        creditAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Set Adapter to Spinner
        holder.creditSpinner.setAdapter(creditAdapter);
        holder.creditSpinner.setSelection(defaultCreditPosition);
        holder.courseNameText.setText(subjectsCourseDataList.get(position).getCourseName());
        // getIsGeneral() of 0 shows the box checked. Saving maps checked to setElective and
        // unchecked to setGeneral, so the two directions agree.
        boolean isChecked = (subjectsCourseDataList.get(position).getIsGeneral() == 0);
        holder.checkBox.setChecked(isChecked);


        holder.saveCourseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty name shows a toast and stores nothing from the card.
                if (String.valueOf(holder.courseNameText.getText()).equals("")) {
                    Toast.makeText(context, "Please Enter Valid Course ID",
                            Toast.LENGTH_LONG).show();
                } else {
                    // Writes into the course object at the position captured when this card was
                    // bound.
                    subjectsCourseDataList.get(position).setCourseName(String.valueOf(holder.courseNameText.getText()));
                    subjectsCourseDataList.get(position).setGrade(String.valueOf(holder.gradeSpinner.getSelectedItem()));
                    // The credit spinner holds Integers, so converting the selected item to a
                    // String and parsing it gives back the shown number.
                    subjectsCourseDataList.get(position).setCredits(Integer.parseInt(String.valueOf(holder.creditSpinner.getSelectedItem())));
                    if (!holder.checkBox.isChecked()) {
                        subjectsCourseDataList.get(position).setGeneral();
                    } else {
                        subjectsCourseDataList.get(position).setElective();
                    }
                    // Rebinds every card so the spinners and header row reflect the stored values.
                    notifyDataSetChanged();
                }

            }
        });

        holder.removeCourseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("Remove Course Entry")
                        .setMessage("Are you sure you want to remove this course?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation
                                subjectsCourseDataList.remove(position);
                                notifyDataSetChanged();
                            }
                        })

                        // A null listener allows the button to dismiss the dialog and take no further action.
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts whichever list is currently held, so it follows update and removals.
        return subjectsCourseDataList.size();
    }


    /**
     * Holds the views of one subjects_card layout, looked up once when the card is created and
     * reused on every later bind.
     */
    static class SubjectsViewHolder extends RecyclerView.ViewHolder {
        EditText courseNameText;
        Spinner creditSpinner;
        Spinner gradeSpinner;
        Button saveCourseButton;
        Button removeCourseButton;
        CheckBox checkBox;
        TableRow topicsTableRaw;


        SubjectsViewHolder(@NonNull View itemView) {
            super(itemView);

            courseNameText = itemView.findViewById(R.id.courseNameEditText);
            creditSpinner = itemView.findViewById(R.id.creditSpinner);
            gradeSpinner = itemView.findViewById(R.id.gradeSpinner);
            removeCourseButton = itemView.findViewById(R.id.removeCourseButton);
            saveCourseButton = itemView.findViewById(R.id.saveCourseButton);
            checkBox = itemView.findViewById(R.id.checkBox);
            topicsTableRaw = itemView.findViewById(R.id.subjectsListTableRaw);

        }
    }
}
