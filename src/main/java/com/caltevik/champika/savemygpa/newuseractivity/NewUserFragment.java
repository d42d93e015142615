/*
 * Lets the user enter or edit a name, university, degree and grade credit settings, then stores
 * them on the current user and moves on to the GPA screen. onCreateView finds the current user in
 * ApplicationDataHolder, fills the fields when editing, and builds a GradeSettingsAdapter over
 * that user's credit settings list. onActivityCreated runs after it, seeds NewUserViewModel with
 * that same list and feeds each posted list back into the adapter. Save copies the view model's
 * list and the text fields into the user and replaces the user's entry.
 */
package com.caltevik.champika.savemygpa.newuseractivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.gpawindow.MainGpaActivity;
import com.caltevik.champika.savemygpa.userdata.CreditsSettings;
import com.caltevik.champika.savemygpa.userdata.InputUserData;

import java.util.List;

public class NewUserFragment extends Fragment {

    /**
     * Created in onActivityCreated, so the click handlers below rely on it being set by the time
     * they run.
     */
    private NewUserViewModel mViewModel;
    private Button addButton;
    private Button saveButton;
    private EditText userNameEditText;
    private EditText uniNameEditText;
    private EditText degreeNameEditText;
    /**
     * The current user's record found in onCreateView; the form's values are written into this
     * same object on save.
     */
    private InputUserData newUserData;
    private GradeSettingsAdapter gradeSettingsAdapter;
    private RecyclerView creditSettingsRecyclerView;


    public static NewUserFragment newInstance() {
        return new NewUserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_user_fragment, container, false);

        addButton = view.findViewById(R.id.addButton);
        saveButton = view.findViewById(R.id.saveButton);
        userNameEditText = view.findViewById(R.id.userNameEditText);
        uniNameEditText = view.findViewById(R.id.userUniNameEditText);
        degreeNameEditText = view.findViewById(R.id.userDegreeNameEditText);

        //Get current user data from application users list
        for (InputUserData inputUserData:ApplicationDataHolder.getApplicationUsersList()){
            // Users are matched by ID; newUserData is dereferenced below, so the current user ID
            // must be present in the list.
            if (ApplicationDataHolder.getCurrentUserId() == inputUserData.getUserID()){
                newUserData = inputUserData;
                break;
            }
        }

        //If not a new user, then prefill user data
        if (!ApplicationDataHolder.isIsNewUser()){
            // Editing an existing user: the button reads SAVE and the fields start from stored
            // values, while a new user sees Create User and empty fields.
            saveButton.setText("SAVE");
            userNameEditText.setText(newUserData.getUserName());
            uniNameEditText.setText(newUserData.getUniversityName());
            degreeNameEditText.setText(newUserData.getDegreeName());
        }else{
            saveButton.setText("Create User");
        }

        //Recycler view for credits settings
        creditSettingsRecyclerView = view.findViewById(R.id.credit_settings_recycler);
        creditSettingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the user's own credit settings list, so saved card edits change the
        // user's entries directly.
        gradeSettingsAdapter = new GradeSettingsAdapter(getContext(),newUserData.getCreditsSettings());
        creditSettingsRecyclerView.setAdapter(gradeSettingsAdapter);

        // Only an empty user name is refused; a name of spaces passes, and university and degree
        // may be blank.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Save Data From the view model to new user data
                if (!String.valueOf(userNameEditText.getText()).equals("")) {
                    // The view model's list is the one seeded from the adapter in
                    // onActivityCreated, so it carries added rows and saved card edits.
                    newUserData.setCreditsSettings( mViewModel.getCreditSettingsList());
                    newUserData.setUserName(String.valueOf(userNameEditText.getText()));
                    newUserData.setUniversityName(String.valueOf(uniNameEditText.getText()));
                    newUserData.setDegreeName(String.valueOf(degreeNameEditText.getText()));

                    //Create Hash maps in input user
                    newUserData.createHashMaps();
                    //Replace old user data with new data
                    for (int i = 0; i < ApplicationDataHolder.getApplicationUsersList().size();i++ ){
                        if (ApplicationDataHolder.getCurrentUserId() == ApplicationDataHolder.getApplicationUsersList().get(i).getUserID()) {
                            // The old entry is removed and the updated object appended, so this
                            // user moves to the end of the users list.
                            ApplicationDataHolder.getApplicationUsersList().remove(i);
                            ApplicationDataHolder.getApplicationUsersList().add(newUserData);
                            break;
                        }
                    }

                    // The GPA screen is started and this activity finished, so going back does not
                    // return to this form.
                    Intent intent = new Intent(getActivity(), MainGpaActivity.class);
                    intent.putExtra("key","value");
                    getActivity().startActivity(intent);
                    getActivity().finish();

                }else{
                    Toast.makeText(getContext(),"Please Enter Valid User Name",Toast.LENGTH_LONG).show();
                }

            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank settings row is added through the view model, whose posted list reaches
                // the adapter through the observer set in onActivityCreated.
                CreditsSettings creditsSettings = new CreditsSettings();
                mViewModel.setNewCredit(creditsSettings);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The explanation is shown once per user: the flag is set before the dialog appears, so
        // later resumes skip it.
        if (!newUserData.isSettingsViewExplained()) {
            newUserData.setSettingsViewExplained(true);
            new AlertDialog.Builder(getContext())
                    .setTitle("Setting Up New User")
                    .setMessage("Please add the correct credit values. This values are used to calculate your GPA/ CCD values. You can edit this data at any time by going to user settings. Note that providing wrong credits values will show wrong GPA calculations!")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // No action; the button only dismisses the dialog.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the view model outlives configuration changes.
        mViewModel = ViewModelProviders.of(this).get(NewUserViewModel.class);
        // Must run after onCreateView has built the adapter, which the fragment lifecycle
        // guarantees.
        mViewModel.setInitialCreditSettings(gradeSettingsAdapter.getCreditsSettingsList());
        // Observing with the view's lifecycle owner stops updates once the view is destroyed.
        mViewModel.getCreditList().observe(getViewLifecycleOwner(), new Observer<List<CreditsSettings>>() {
            @Override
            public void onChanged(List<CreditsSettings> creditsSettings) {
                gradeSettingsAdapter.update(creditsSettings);
            }
        });
    }

}
