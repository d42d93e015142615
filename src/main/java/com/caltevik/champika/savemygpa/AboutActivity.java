/*
 * Shows the about screen and writes the installed package's version name into its text view, as
 * "Version : " followed by the name and a trailing "v".
 */
package com.caltevik.champika.savemygpa;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView versionTextView = findViewById(R.id.textView3);
        // to get version name
        PackageInfo pInfo = null;
        try {
            // Flag 0 asks for no extra package details; if the lookup throws, only a stack trace
            // is printed and the view keeps its layout text.
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            versionTextView.setText("Version : " + version + "v");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
