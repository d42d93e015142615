/*
 * Shows each stored user as a card with the user's name and two buttons. Select records that
 * user's id in ApplicationDataHolder and starts MainGpaActivity. Remove asks for confirmation,
 * deletes the entry from the adapter's list, stores that list in ApplicationDataHolder and saves
 * the data package to disk. The list is whatever the fragment passes in, and update swaps it and
 * redraws every card.
 */
package com.caltevik.champika.savemygpa.userselection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.gpawindow.MainGpaActivity;
import com.caltevik.champika.savemygpa.userdata.InputUserData;

import java.util.List;

public class SelectUserCardAdapter extends RecyclerView.Adapter<SelectUserCardAdapter.UserViewHolder> {
    /**
     * Not final because update replaces it; the click handlers read this field when they run, not
     * when they are created.
     */
    private List<InputUserData> inputUserDataList;
    private final Context context;

    public SelectUserCardAdapter(Context context, List<InputUserData> inputUserDataList) {
        this.context = context;
        this.inputUserDataList = inputUserDataList;
    }

    public List<InputUserData> getUserDataList() { return this.inputUserDataList; }

    /**
     * Swaps the list reference without copying the items, then notifyDataSetChanged rebinds every
     * card, since no per-item change is known.
     */
    public void update(List<InputUserData> newUserDataSet) {
        this.inputUserDataList = newUserDataSet;
        notifyDataSetChanged();
    }

    @Override
    public SelectUserCardAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card to itself.
        View view = LayoutInflater.from(context).inflate(R.layout.select_user_card, parent, false);
        return new UserViewHolder(view);
    }


    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {
        holder.userNameTextView.setText(inputUserDataList.get(position).getUserName());
        holder.selectUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //make this user current and open the GPA window
                ApplicationDataHolder.setCurrentUserId(inputUserDataList.get(position).getUserID());
                Intent intent = new Intent(context, MainGpaActivity.class);
                intent.putExtra("key","value");
                context.startActivity(intent);
            }
        });

        holder.removeUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Remove User Entry")
                        .setMessage("Are you sure you want to remove this user?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Removes by the captured position from the adapter's list, then
                            // writes that list back to ApplicationDataHolder and saves it.
                            public void onClick(DialogInterface dialog, int which) {
                                //remove that entry
                                inputUserDataList.remove(position);
                                ApplicationDataHolder.setApplicationUsersList(inputUserDataList);
                                // Saves the whole package returned by getAppDataPackage right
                                // after the list is set, so the removal reaches disk at once.
                                ApplicationDataHolder.saveDataOnDisk(ApplicationDataHolder.getAppDataPackage());
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the current list, so after a removal or update the number of cards follows that
        // list.
        return this.inputUserDataList.size();
    }

    /**
     * Static, so it keeps no reference to the adapter; it looks up the three card views once so
     * that binding does not search for them again.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        Button selectUserButton;
        Button removeUserButton;
        TextView userNameTextView;

        UserViewHolder(View itemView) {
            super(itemView);
            selectUserButton = itemView.findViewById(R.id.selectUserButton);
            removeUserButton = itemView.findViewById(R.id.removeUserButton);
            userNameTextView = itemView.findViewById(R.id.userNameGPATextView);
        }
    }
}
