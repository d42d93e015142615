/*
 * Robolectric tests that drive the user-selection screen through its list cards and Add User
 * button, then check the shared application data and the screen opened next. Each test calls
 * start, which seeds the saved users, builds the activity and stores its list in the users field.
 * nameOnCard reads that field, so it works only after start.
 */
package com.caltevik.champika.savemygpa.userselection;

import static com.caltevik.champika.savemygpa.TestSupport.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.TestSupport;
import com.caltevik.champika.savemygpa.gpawindow.MainGpaActivity;
import com.caltevik.champika.savemygpa.newuseractivity.NewUserActivity;
import com.caltevik.champika.savemygpa.userdata.AppDataPackage;
import com.caltevik.champika.savemygpa.userdata.InputUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user list: cards, select, remove and add user. */
@RunWith(RobolectricTestRunner.class)
public class SelectUserTest {

    private RecyclerView users;

    private SelectUserActivity start(InputUserData... saved) {
        TestSupport.resetData(saved);
        SelectUserActivity activity = Robolectric.buildActivity(SelectUserActivity.class).setup().get();
        TestSupport.idle();
        users = activity.findViewById(R.id.userListRecyclerView);
        return activity;
    }

    /**
     * Position is a child index in the laid-out list, not a user id.
     */
    private String nameOnCard(int position) {
        return ((TextView) users.getChildAt(position).findViewById(R.id.userNameGPATextView)).getText().toString();
    }

    @Test
    public void selectMakesTheUserCurrentAndOpensTheGpaWindow() throws Exception {
        start(newUser(0, "Nimal"), newUser(1, "Kamal"));
        assertEquals(2, users.getChildCount());
        assertEquals("Kamal", nameOnCard(1));

        // Clicking the second card's select button should make id 1 current, the id newUser gave
        // Kamal.
        users.getChildAt(1).findViewById(R.id.selectUserButton).performClick();

        assertEquals(1, ApplicationDataHolder.getCurrentUserId());
        MainGpaActivity gpaWindow = TestSupport.startNext(MainGpaActivity.class);
        assertEquals("Kamal", ((TextView) gpaWindow.findViewById(R.id.userNameTextView)).getText().toString());
    }

    @Test
    public void removeAsksThenRemovesTheUserFromListAndDisk() {
        start(newUser(0, "Nimal"), newUser(1, "Kamal"));

        users.getChildAt(0).findViewById(R.id.removeUserButton).performClick();
        // The first confirmation is declined, so both users must remain; only the second, accepted
        // answer removes Nimal.
        TestSupport.answerDialog(false);
        assertEquals(2, ApplicationDataHolder.getApplicationUsersList().size());

        users.getChildAt(0).findViewById(R.id.removeUserButton).performClick();
        TestSupport.answerDialog(true);

        assertEquals(1, users.getChildCount());
        assertEquals("Kamal", nameOnCard(0));
        // Reading back from disk shows the removal was saved, not only dropped from the list.
        AppDataPackage saved = ApplicationDataHolder.getDataOnDisk(null);
        assertEquals(1, saved.getApplicationUsersList().size());
        assertEquals("Kamal", saved.getApplicationUsersList().get(0).getUserName());
    }

    @Test
    public void addUserTakesTheSmallestFreeIdAndOpensTheForm() throws Exception {
        // Ids 0, 1 and 3 leave 2 as the smallest free id, which both the new user and the current
        // user id must take.
        SelectUserActivity activity = start(newUser(0, "A"), newUser(1, "B"), newUser(3, "C"));

        TestSupport.click(activity, "Add User");

        assertEquals(2, ApplicationDataHolder.getCurrentUserId());
        // Index 3 follows the three seeded users, so the new user is appended rather than placed
        // in id order.
        InputUserData added = ApplicationDataHolder.getApplicationUsersList().get(3);
        assertEquals(2, added.getUserID());
        assertEquals(13, added.getCreditsSettings().size());
        assertTrue(activity.isFinishing());
        NewUserActivity form = TestSupport.startNext(NewUserActivity.class);
        assertEquals("Create User", ((Button) form.findViewById(R.id.saveButton)).getText().toString());
    }
}
