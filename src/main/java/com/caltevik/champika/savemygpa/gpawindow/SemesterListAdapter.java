/*
 * Shows each semester as a card in a RecyclerView, with its number, an edit button and a remove
 * button. The adapter reads the list it was given, or the one later handed to update, by position
 * while binding. Remove deletes from that same list after a confirmation dialog and redraws every
 * card. Edit writes the list back to the current user in ApplicationDataHolder, records the chosen
 * semester number as the current semester, and opens SubjectEditorActivity.
 */
package com.caltevik.champika.savemygpa.gpawindow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.semestersubjectseditor.SubjectEditorActivity;
import com.caltevik.champika.savemygpa.userdata.InputUserData;
import com.caltevik.champika.savemygpa.userdata.SemesterData;

import java.util.List;

public class SemesterListAdapter extends RecyclerView.Adapter<SemesterListAdapter.SemesterListViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied: removals made here change the caller's list, and
     * getSemesterDataList returns this same object.
     */
    private List<SemesterData> semesterDataList;

    public SemesterListAdapter(Context context, List<SemesterData> semesterDataList) {
        this.context = context;
        this.semesterDataList = semesterDataList;
    }

    public List<SemesterData> getSemesterDataList() {
        return semesterDataList;
    }

    /**
     * Swaps in a new list and redraws all cards; later removals and edits act on this list.
     */
    public void update(List<SemesterData> semesters){
        semesterDataList = semesters;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SemesterListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.semester_list_card,parent,false);

        return new SemesterListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SemesterListViewHolder holder, final int position) {

        // Cards are labelled by the stored semester number, not the position; for example, the
        // card at position 0 holding semester 3 reads "Semester 3".
        String holderText = "Semester "+semesterDataList.get(position).getSemesterNumber();
        holder.semesterNameText.setText(holderText);

        holder.editSemesterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Linear search for the current user by ID; if none matches, no user data is
                // written but the editor still opens.
                for (int i = 0 ;i < ApplicationDataHolder.getApplicationUsersList().size();i++ ){
                    if (ApplicationDataHolder.getCurrentUserId() == ApplicationDataHolder.getApplicationUsersList().get(i).getUserID()){
                        //User found. Add the semesters to user
                        InputUserData inputUserData = ApplicationDataHolder.getApplicationUsersList().get(i);
                        // The matching user is taken out at index i and re-added through
                        // addApplicationUser after its semester list is set to this adapter's
                        // list.
                        ApplicationDataHolder.getApplicationUsersList().remove(i);
                        inputUserData.setSemesterDataList(semesterDataList);
                        ApplicationDataHolder.addApplicationUser(inputUserData);
                        ApplicationDataHolder.setCurrentSemesterID(semesterDataList.get(position).getSemesterNumber());

                        // Stops at the first match, since the users list was just changed inside
                        // the loop.
                        break;
                    }
                }

                Intent intent = new Intent(context,SubjectEditorActivity.class);
                intent.putExtra("key","value");
                context.startActivity(intent);

            }
        });

        holder.removeSemesterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Remove Semester Entry")
                        .setMessage("Are you sure you want to remove this semester?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the entry at the position captured when this card was
                                // bound, then redraws every card so the remaining ones are rebound
                                // with their new positions.
                                semesterDataList.remove(position);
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
        // Card count follows the held list's size, so an empty list shows no cards.
        return semesterDataList.size();
    }


    /**
     * Caches the card's label and two buttons so binding does not look them up again.
     */
    static class SemesterListViewHolder extends RecyclerView.ViewHolder{

        TextView semesterNameText;
        Button editSemesterButton;
        Button removeSemesterButton;

        SemesterListViewHolder(View itemView){
            super(itemView);

            semesterNameText = itemView.findViewById(R.id.semesterGPATextView);
            editSemesterButton = itemView.findViewById(R.id.editSemesterGPAButton);
            removeSemesterButton = itemView.findViewById(R.id.removeSemesterGPAButton);
        }

    }

}
