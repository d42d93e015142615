/*
 * Hosts the user selection screen and puts a SelectUserFragment into its frame layout on a fresh
 * start.
 */
package com.caltevik.champika.savemygpa.userselection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevik.champika.savemygpa.R;

public class SelectUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        // Skipped on restore because the fragment manager recreates the fragment that was already
        // there; replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.selectUserFrameLayout, SelectUserFragment.newInstance())
                    .commitNow();
        }
    }
}
