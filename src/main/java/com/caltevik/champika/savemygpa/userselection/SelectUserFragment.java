/*
 * Shows the users in a RecyclerView with a button to add one. The adapter gets
 * ApplicationDataHolder's user list when the view is created and again on every resume, so coming
 * back from another screen shows the current users. Adding picks the smallest unused id, adds a
 * blank user, marks it as new and current, starts NewUserActivity and finishes this activity. The
 * view model gets the adapter's list, and any value later set on its live data replaces the
 * adapter's list.
 */
package com.caltevik.champika.savemygpa.userselection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.newuseractivity.NewUserActivity;
import com.caltevik.champika.savemygpa.userdata.InputUserData;

import java.util.List;

public class SelectUserFragment extends Fragment {

    private RecyclerView userRecyclerView;
    private Button addNewUserButton;

    private SelectUserViewModel selectUserViewModel;
    private SelectUserCardAdapter cardAdapter;

    public static SelectUserFragment newInstance() {
        return new SelectUserFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_user_fragment, container, false);

        addNewUserButton = view.findViewById(R.id.addNewUserButton);
        userRecyclerView=view.findViewById(R.id.userListRecyclerView);


        userRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cardAdapter = new SelectUserCardAdapter(getContext(), ApplicationDataHolder.getApplicationUsersList());
        userRecyclerView.setAdapter(cardAdapter);


        addNewUserButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                //create a new user and open new user class
                InputUserData newUser = new InputUserData();
                newUser.setInitialCreditData();
                // Finds the smallest free id by starting at 0 and rescanning from the start after
                // each clash. Example with ids [1, 0, 2]: 0 clashes at index 1, 1 clashes at index
                // 0, and 2 clashes at index 2, so the result is 3. An empty list gives 0.
                int newUserID = 0;

                for (int userIndex = 0; userIndex <ApplicationDataHolder.getApplicationUsersList().size(); userIndex++) {
                    if (newUserID == ApplicationDataHolder.getApplicationUsersList().get(userIndex).getUserID() ) {
                        newUserID++;   //try next
                        // Set to -1 because userIndex++ brings it to 0 on the next pass.
                        userIndex = -1;  //start from begininng.
                    }
                }

                newUser.setUserID(newUserID);
                // Profile strings start empty rather than null.
                newUser.setUserName("");
                newUser.setUniversityName("");
                newUser.setDegreeName("");

                // The user is flagged as new and added before the current id is set to it, so the
                // current id names a user that is already in the list.
                ApplicationDataHolder.setIsNewUser(true);
                ApplicationDataHolder.addApplicationUser(newUser);                            //add new object
                ApplicationDataHolder.setCurrentUserId(newUserID);                      //record current id

                Intent intent = new Intent(getActivity(), NewUserActivity.class);
                intent.putExtra("key","value");
                getActivity().startActivity(intent);
                // finish takes this screen off the back stack, so leaving NewUserActivity does not
                // return here.
                getActivity().finish();

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Builds a new adapter on each resume from ApplicationDataHolder's list. The observer
        // reads the cardAdapter field when it fires, so it updates whichever adapter is current.
        cardAdapter = new SelectUserCardAdapter(getContext(), ApplicationDataHolder.getApplicationUsersList());
        userRecyclerView.setAdapter(cardAdapter);
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the view model lives as long as the fragment does, including
        // across configuration changes.
        selectUserViewModel = ViewModelProviders.of(this).get(SelectUserViewModel.class);

        selectUserViewModel.setInitialUserData(cardAdapter.getUserDataList());

        // Tied to the view's lifecycle, so observing stops when the view is destroyed; onChanged
        // only runs after a value has been set on the live data.
        selectUserViewModel.getUserDataHolderList().observe(getViewLifecycleOwner(), new Observer<List<InputUserData>>() {
            @Override
            public void onChanged(List<InputUserData> inputUserDataList) {
                cardAdapter.update(inputUserDataList);
            }
        });
    }
}
