package com.caltevik.champika.savemygpa.newuseractivity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.userdata.CreditsSettings;

import java.util.List;

/**
 * Edits the grade table: one card per grade with its grade point and weight, saved field by field
 * back into the shared list.
 */
public class GradeSettingsAdapter extends RecyclerView.Adapter<GradeSettingsAdapter.GradeSettingsViewHolder>{

    private List<CreditsSettings> creditsSettingsList;
    private final Context context;

    public GradeSettingsAdapter(Context context, List<CreditsSettings> creditsSettingsList) {
        this.context = context;
        this.creditsSettingsList = creditsSettingsList;
    }

    public List<CreditsSettings> getCreditsSettingsList() {
        return creditsSettingsList;
    }

    /**
     * Takes the given list by reference; the save and remove actions below change that list
     * directly.
     */
    public void update(List<CreditsSettings> creditsSettingsList) {
        this.creditsSettingsList = creditsSettingsList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GradeSettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.grade_settings_card,parent,false);

        return new GradeSettingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GradeSettingsViewHolder holder, final int position) {

            // Row 0 keeps the column-heading row and hides the edit-button row; every other row
            // does the opposite, so the headings appear once above the first card. Both rows are
            // set on every bind, as a recycled card may come from the other kind.
            if (position!=0){
                holder.newUserTopicTableRaw.setVisibility(View.GONE);
                holder.newUserEditTableRaw.setVisibility(View.VISIBLE);
            }else {
                holder.newUserTopicTableRaw.setVisibility(View.VISIBLE);
                holder.newUserEditTableRaw.setVisibility(View.GONE);
            }

        // On a rebind the card's watchers fire when the fields are filled, which enables Save; it
        // is turned off again once they are filled.
        holder.gradeText.setText(creditsSettingsList.get(position).getGrade());
        holder.gradePointText.setText(String.valueOf(creditsSettingsList.get(position).getGradePoint()));
        holder.gradeCCDText.setText(String.valueOf(creditsSettingsList.get(position).getGradeCCDWeight()));
        holder.saveCreditButton.setEnabled(false);

        // The watchers are added on the card's first bind only, as a recycled card keeps them; any
        // edit to the three fields enables Save for this card.
        if (!holder.watchersAdded) {
            holder.watchersAdded = true;
            holder.gradeText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    holder.saveCreditButton.setEnabled(true);
                }
            });

            holder.gradePointText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    holder.saveCreditButton.setEnabled(true);
                }
            });

            holder.gradeCCDText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.saveCreditButton.setEnabled(true);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Text is parsed only on Save; an empty or non-numeric grade point or weight is refused
        // with a toast and nothing on the card is saved.
        holder.saveCreditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double gradePoint;
                double gradeCCDWeight;
                try {
                    gradePoint = Double.parseDouble(String.valueOf(holder.gradePointText.getText()));
                    gradeCCDWeight = Double.parseDouble(String.valueOf(holder.gradeCCDText.getText()));
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "Please Enter Valid Grade Point and Weight", Toast.LENGTH_LONG).show();
                    return;
                }
                // Save is turned off first, then rebinding every row refreshes the card from the
                // updated list.
                holder.saveCreditButton.setEnabled(false);
                creditsSettingsList.get(position).setGrade(String.valueOf(holder.gradeText.getText()));
                creditsSettingsList.get(position).setGradePoint(gradePoint);
                creditsSettingsList.get(position).setGradeCCDWeight(gradeCCDWeight);
                notifyDataSetChanged();
            }
        });

        holder.removeCreditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(context)
                        .setTitle("Remove Grade Entry")
                        .setMessage("Are you sure you want to remove this grade setting?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the position captured at bind time; the full rebind that
                                // follows keeps the other rows' captured positions in step with
                                // the list.
                                creditsSettingsList.remove(position);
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
        return creditsSettingsList.size();
    }

    static class GradeSettingsViewHolder extends RecyclerView.ViewHolder{

        EditText gradeText;
        EditText gradePointText;
        EditText gradeCCDText;
        Button saveCreditButton;
        Button removeCreditButton;
        TableRow newUserTopicTableRaw;
        TableRow newUserEditTableRaw;
        boolean watchersAdded;

        GradeSettingsViewHolder(View itemView){
            super(itemView);

            gradeText = itemView.findViewById(R.id.gradeTxt);
            gradePointText = itemView.findViewById(R.id.gradePointEditText);
            gradeCCDText = itemView.findViewById(R.id.gradeCCDEditText);
            saveCreditButton = itemView.findViewById(R.id.saveCardGradeButton);
            removeCreditButton = itemView.findViewById(R.id.removeCardGradeButton);
            newUserTopicTableRaw = itemView.findViewById(R.id.newUserTopicTableRaw);
            newUserEditTableRaw = itemView.findViewById(R.id.newUserEditTableRaw);

        }

    }
}
