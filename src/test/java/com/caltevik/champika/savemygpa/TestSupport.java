package com.caltevik.champika.savemygpa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.userdata.AppDataPackage;
import com.caltevik.champika.savemygpa.userdata.InputUserData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Helpers for the Robolectric tests: a fresh data package and data file, the activity that the
 * app starts next, and clicks on views and dialogs.
 */
public class TestSupport {

    /**
     * The same file that getDataOnDisk reads and that ApplicationDataHolderTest writes into
     * directly.
     */
    public static final File DATA_FILE = new File("/sdcard/MyGPA/saveMyGPA.ser");

    /** Deletes the data file and holds a new package with these users, the first one current. */
    public static AppDataPackage resetData(InputUserData... users) {
        // Deleted first, so a save from an earlier test cannot be read back. A missing file is
        // ignored.
        DATA_FILE.delete();
        AppDataPackage appDataPackage = new AppDataPackage();
        for (InputUserData user : users) {
            appDataPackage.addApplicationUser(user);
        }
        ApplicationDataHolder.setAppDataPackage(appDataPackage);
        // With no users, the current user id is left as it was.
        if (users.length > 0) {
            ApplicationDataHolder.setCurrentUserId(users[0].getUserID());
        }
        return appDataPackage;
    }

    public static InputUserData newUser(int id, String name) {
        InputUserData user = new InputUserData();
        user.setInitialCreditData();
        user.setUserID(id);
        user.setUserName(name);
        user.setUniversityName("Uni " + name);
        user.setDegreeName("Degree " + name);
        return user;
    }

    /**
     * Waits up to five seconds for the next activity that the app starts (its threads start them),
     * passing over the permission request, and starts it as Android would.
     */
    public static <T extends Activity> T startNext(Class<T> expected) throws InterruptedException {
        // 250 tries, each with a 20 ms real sleep, is about five seconds. Every try also moves the
        // main looper clock on by 100 ms.
        for (int i = 0; i < 250; i++) {
            idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                // Nothing started yet. Real time passes so the app's own threads can get to
                // startActivity.
                Thread.sleep(20);
            } else if (intent.getComponent() != null) {
                assertEquals(expected.getName(), intent.getComponent().getClassName());
                // setup runs create, start and resume with the intent the app sent, so its extras
                // arrive.
                T activity = Robolectric.buildActivity(expected, intent).setup().get();
                idle();
                return activity;
            }
        }
        throw new AssertionError("no activity was started");
    }

    public static void idle() {
        // Moves the main looper clock on 100 ms, running posted tasks and delayed tasks that fall
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the first view showing this text, as a person would. */
    public static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view shows the text.
        views.get(0).performClick();
        idle();
    }

    /** Scrolls the list down to its end and back, so that its cards are recycled. */
    public static void scrollDownAndUp(RecyclerView list) {
        // 15 steps of 60 px each way move rows off screen and back, so their views are bound again
        // to other positions.
        for (int direction : new int[] {60, -60}) {
            for (int i = 0; i < 15; i++) {
                list.scrollBy(0, direction);
                idle();
            }
        }
    }

    /** Answers the dialog that is showing with its positive or negative button. */
    public static void answerDialog(boolean yes) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }
}
