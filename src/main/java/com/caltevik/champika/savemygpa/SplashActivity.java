/*
 * Splash screen that shows the app version, then after 1.5 seconds routes the user on a background
 * thread. If the "EULA" preference does not hold "I Agree", it opens UserAgreementActivity, which
 * writes that same key and value. Otherwise it waits for read storage permission, loads saved data
 * into ApplicationDataHolder and opens SelectUserActivity. Either way the splash ends itself with
 * finish.
 */
package com.caltevik.champika.savemygpa;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.caltevik.champika.savemygpa.userdata.AppDataPackage;
import com.caltevik.champika.savemygpa.userselection.SelectUserActivity;

public class SplashActivity extends AppCompatActivity {

    private final String AGREED_ON_AGREEMENT = "I Agree";
    private final String NOT_AGREE_ON_AGREEMENT = "Im Not Agreed";

    private TextView textView;

    private final String AGREEMENT = "EULA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        textView = findViewById(R.id.textView);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When the key has never been written, the not-agreed default is returned, so a first
        // launch goes to the agreement screen.
        final String agreementState = prefs.getString(AGREEMENT, NOT_AGREE_ON_AGREEMENT);

        PackageInfo pInfo = null;
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            textView.setText("Version : " + version + "v");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The permission may have been taken back since the agreement asked for it.
        if (agreementState.equals(AGREED_ON_AGREEMENT) && ActivityCompat.checkSelfPermission(this,
                READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Reuses the request code declared on UserAgreementActivity; no result callback is
            // overridden here, so the thread below learns of a grant only by polling.
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                    UserAgreementActivity.PERMISSION_EXTERNAL_STORAGE);
        }

        // Runs on its own thread so that the sleep and the polling loop do not block the UI
        // thread.
        new Thread(){
            public void run(){
                try{
                    Thread.sleep(1500);
                    // Only the exact "I Agree" string counts as agreed; any other stored value
                    // sends the user back to the agreement screen.
                    if(!agreementState.equals(AGREED_ON_AGREEMENT)){
                        Intent intent = new Intent(SplashActivity.this, UserAgreementActivity.class);
                        intent.putExtra("key", "value");
                        startActivity(intent);
                    }else{
                        // wait until storage permission is granted
                        while(true){
                            // Checks every 20 ms with no upper limit and leaves the loop only once
                            // read permission is granted.
                            Thread.sleep(20);
                            if (ActivityCompat.checkSelfPermission(SplashActivity.this,
                                    READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                break;
                            }
                        }
                        // A new AppDataPackage is the fallback that getDataOnDisk returns when the
                        // saved file is missing or unreadable, so the holder has a package before
                        // user selection uses it.
                        ApplicationDataHolder.setAppDataPackage(ApplicationDataHolder.getDataOnDisk(new AppDataPackage()));
                        Intent intent = new Intent(SplashActivity.this, SelectUserActivity.class);
                        intent.putExtra("key", "value");
                        startActivity(intent);
                    }
                    // Removes the splash from the back stack, so pressing back on the next screen
                    // does not return here.
                    finish();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }.start();

    }
}
