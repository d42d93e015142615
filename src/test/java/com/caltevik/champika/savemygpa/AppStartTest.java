/*
 * Robolectric tests of the app's start: the splash screen, the user agreement and the user list.
 * The activities start their next screen from their own threads, so each test catches that screen
 * with TestSupport.startNext. Storage permission is granted through the application shadow, at the
 * point where a person would answer the request.
 */
package com.caltevik.champika.savemygpa;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.userdata.AppDataPackage;
import com.caltevik.champika.savemygpa.userselection.SelectUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: splash, agreement and the user list, as the manifest's launcher runs them. Granting
 * the storage permission stands in for a person tapping "Allow".
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The Robolectric application, used for the launch intent, the default shared preferences and
     * permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartShowsVersionAndOpensTheAgreement() throws Exception {
        // The launcher intent the platform would send for this package, passed to the splash
        // screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals("Version : 1.0v", ((TextView) splash.findViewById(R.id.textView)).getText().toString());
        // Fails unless the next activity started is the agreement screen.
        TestSupport.startNext(UserAgreementActivity.class);
    }

    @Test
    public void agreeingAndGrantingRecordsTheAgreementAndOpensTheUserList() throws Exception {
        // An empty package with no users, and no data file.
        TestSupport.resetData();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        TestSupport.click(agreement, "I Agree");
        TestSupport.click(agreement, "I Agree");
        // Gives any background thread time to act on the taps before the agreement is checked.
        Thread.sleep(200);
        assertFalse("a second tap keeps the agreement open", agreement.isFinishing());
        // Granted only after the taps, so the user list can open only after permission.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);

        SelectUserActivity userList = TestSupport.startNext(SelectUserActivity.class);
        // Agreeing stores the button text under the key "EULA" in the default shared preferences.
        assertEquals("I Agree", PreferenceManager.getDefaultSharedPreferences(app).getString("EULA", ""));
        // The empty package from resetData gives an empty user list.
        assertEquals(0, ((RecyclerView) userList.findViewById(R.id.userListRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void laterStartLoadsSavedDataAndOpensUserList() throws Exception {
        // Nimal is written to the file, then the held package is replaced by an empty one, so
        // Nimal can come back only by loading the file.
        ApplicationDataHolder.saveDataOnDisk(TestSupport.resetData(TestSupport.newUser(0, "Nimal")));
        ApplicationDataHolder.setAppDataPackage(new AppDataPackage());
        // commit writes the flag before the splash screen starts, so this run counts as a later
        // start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("EULA", "I Agree").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen asks for read storage permission first.
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        SelectUserActivity userList = TestSupport.startNext(SelectUserActivity.class);
        RecyclerView users = userList.findViewById(R.id.userListRecyclerView);
        // The first card shows the user loaded from the file.
        assertEquals("Nimal", ((TextView) users.getChildAt(0).findViewById(R.id.userNameGPATextView)).getText().toString());
    }
}
