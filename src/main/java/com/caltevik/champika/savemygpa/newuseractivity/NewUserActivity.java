/*
 * Hosts the new-user form: it sets the layout and adds a NewUserFragment to the frame only on
 * first creation, since after recreation the fragment manager restores it.
 */
package com.caltevik.champika.savemygpa.newuseractivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevik.champika.savemygpa.R;

public class NewUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.newUserFrameLayout, NewUserFragment.newInstance())
                    .commitNow();
        }
    }

}
