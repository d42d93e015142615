/*
 * Shows the EULA text and handles the Agree button. A click requests storage permission and starts
 * a thread that polls until read storage permission is granted. It then stores "I Agree" under the
 * "EULA" key in default shared preferences, loads saved data into ApplicationDataHolder and opens
 * SelectUserActivity. SplashActivity reads the same key to skip this screen on later launches and
 * reuses PERMISSION_EXTERNAL_STORAGE as its request code.
 */
package com.caltevik.champika.savemygpa;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.caltevik.champika.savemygpa.userdata.AppDataPackage;
import com.caltevik.champika.savemygpa.userselection.SelectUserActivity;

public class UserAgreementActivity extends AppCompatActivity {

    private final String AGREED_ON_AGREEMENT = "I Agree";
    private final String AGREEMENT = "EULA";
    /**
     * Created in onCreate and used later from the polling thread, so onCreate must run before any
     * Agree click.
     */
    SharedPreferences.Editor editor;
    /**
     * Keeps a second click from starting another polling loop while one is waiting; the loop also
     * clears it on success to stop itself.
     */
    private boolean isThreadRunning = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        Context context = getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();

        TextView tv = findViewById(R.id.userAgreementTextView);
        tv.setText(
                "\n\n\n"
                +"EULA\n\n"
                +"User should agree for following conditions before using this application\n\n"
                +"1.This application need permission to access mobile device storage.\n\n"
                +"2.The adds appear in this application is a reward for the developers to there time and contribution for this application.\n\n"
                +"3.All the personal data requested by this application (name/ subjects/ grades/ ect.)" +
                " will be save in this device only. Therefore the developers are not responsible for any data you have added to this application.\n\n"
                +"4.The default configurations of this application is based on the grading system in University of Peradeniya, Faculty of Engineering. " +
                "But User can change those configuration according to there own universities." +
                " Therefore, user is responsible for setting those configurations.(Configuration are Grade values/ CCD weights ect.)" +
                "\n\n\n"
        );
        // Lets the long agreement text scroll inside the text view.
        tv.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Each click asks for permission again and starts a new thread, but only a thread that finds
     * isThreadRunning false does any polling.
     */
    public void onAgreeButtonClickedEvent(View v){
        ActivityCompat.requestPermissions(UserAgreementActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_EXTERNAL_STORAGE);

        new Thread() {
            public void run() {
                // The check and the set are separate steps, so the guard depends on clicks
                // arriving far enough apart for the first thread to set the flag.
                if(!isThreadRunning){
                    isThreadRunning = true;
                    while (isThreadRunning){
                        try {
                            Thread.sleep(20);
                            // Polls for read permission every 20 ms, the same check SplashActivity
                            // uses before loading data.
                            if(ActivityCompat.checkSelfPermission(UserAgreementActivity.this, READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED)
                            {
                                isThreadRunning = false;
                                editor.putString(AGREEMENT, AGREED_ON_AGREEMENT);
                                // commit writes synchronously, so the agreed value is stored
                                // before the next screen opens and the next launch's splash finds
                                // it.
                                editor.commit();
                                // As on the splash path, a new AppDataPackage is the fallback when
                                // no saved data can be read.
                                ApplicationDataHolder.setAppDataPackage(ApplicationDataHolder.getDataOnDisk(new AppDataPackage()));
                                Intent intent = new Intent(UserAgreementActivity.this, SelectUserActivity.class);
                                intent.putExtra("key", "value");
                                startActivity(intent);
                                // Removes this screen from the back stack so that back from user
                                // selection does not return to the agreement.
                                finish();
                                break;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    finish();
                }
            }
        }.start();
    }

    /**
     * Request code for external storage permission
     */
    public static final int PERMISSION_EXTERNAL_STORAGE = 1;
}
