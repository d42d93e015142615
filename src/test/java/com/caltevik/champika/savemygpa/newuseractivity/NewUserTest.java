/*
 * Robolectric tests of NewUserActivity in new-user mode. The current user is a fresh user with id
 * 2, an empty name and the default grade table; the form writes into that user. The tests cover
 * creating the user and going on to the GPA window, refusing an empty name, editing, removing and
 * adding grade table rows, and how rows look after they are recycled.
 */
package com.caltevik.champika.savemygpa.newuseractivity;

import static com.caltevik.champika.savemygpa.TestSupport.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.savemygpa.ApplicationDataHolder;
import com.caltevik.champika.savemygpa.R;
import com.caltevik.champika.savemygpa.TestSupport;
import com.caltevik.champika.savemygpa.gpawindow.MainGpaActivity;
import com.caltevik.champika.savemygpa.userdata.CreditsSettings;
import com.caltevik.champika.savemygpa.userdata.InputUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user form: name, university, degree and the grade table of a new user. */
@RunWith(RobolectricTestRunner.class)
public class NewUserTest {

    /**
     * The empty name lets the refusal test click Create User without typing a name.
     */
    private final InputUserData user = newUser(2, "");

    private NewUserActivity startForm() {
        // Set before the form is built, so the form opens in new-user mode.
        ApplicationDataHolder.setIsNewUser(true);
        NewUserActivity form = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        TestSupport.idle();
        return form;
    }

    private void type(NewUserActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void createUserStoresTheFieldsAndOpensTheGpaWindow() throws Exception {
        TestSupport.resetData(user);
        NewUserActivity form = startForm();
        // The first opening of the form for this user shows one help dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        type(form, R.id.userNameEditText, "Ruwan");
        type(form, R.id.userUniNameEditText, "Peradeniya");
        type(form, R.id.userDegreeNameEditText, "Engineering");

        TestSupport.click(form, "Create User");

        assertEquals("Ruwan", user.getUserName());
        assertEquals("Peradeniya", user.getUniversityName());
        assertEquals("Engineering", user.getDegreeName());
        // The default grade table gives A 4.0 points.
        assertEquals(4.0, user.getGradePointMap().get("A"), 0);
        // After the user is created, the GPA window starts next.
        TestSupport.startNext(MainGpaActivity.class);

        int shownDialogs = ShadowDialog.getShownDialogs().size();
        startForm();
        // The flag set on the same user object keeps the help from showing again when the form
        // reopens.
        assertEquals("the help shows once per user", shownDialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        TestSupport.resetData(user);
        NewUserActivity form = startForm();

        TestSupport.click(form, "Create User");

        assertEquals("Please Enter Valid User Name", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the form open and starts no activity.
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void gradeTableRowsAreEditedRemovedAndAdded() {
        TestSupport.resetData(user);
        NewUserActivity form = startForm();
        RecyclerView grades = form.findViewById(R.id.credit_settings_recycler);
        // Card 1 edits grade table entry 1, A+; card 0 carries the headings.
        View row = grades.getChildAt(1);
        View save = row.findViewById(R.id.saveCardGradeButton);
        // Save stays disabled until a field on the card changes.
        assertFalse(save.isEnabled());

        ((EditText) row.findViewById(R.id.gradeTxt)).setText("A*");
        ((EditText) row.findViewById(R.id.gradePointEditText)).setText("");
        ((EditText) row.findViewById(R.id.gradeCCDEditText)).setText("0.1");
        assertTrue(save.isEnabled());
        save.performClick();
        // An empty grade point is refused and the entry keeps A+.
        assertEquals("Please Enter Valid Grade Point and Weight", ShadowToast.getTextOfLatestToast());
        assertEquals("A+", user.getCreditsSettings().get(1).getGrade());
        ((EditText) row.findViewById(R.id.gradePointEditText)).setText("4.2");
        // With all three fields valid, the save stores the grade, points and CCD weight.
        save.performClick();
        CreditsSettings saved = user.getCreditsSettings().get(1);
        assertEquals("A*", saved.getGrade());
        assertEquals(4.2, saved.getGradePoint(), 0);
        assertEquals(0.1, saved.getGradeCCDWeight(), 0);

        grades.getChildAt(1).findViewById(R.id.removeCardGradeButton).performClick();
        TestSupport.answerDialog(false);
        // Answering no keeps all 13 rows.
        assertEquals(13, user.getCreditsSettings().size());
        grades.getChildAt(1).findViewById(R.id.removeCardGradeButton).performClick();
        TestSupport.answerDialog(true);
        assertEquals(12, user.getCreditsSettings().size());
        // Removing entry 1 moves A up into its place.
        assertEquals("A", user.getCreditsSettings().get(1).getGrade());

        TestSupport.click(form, "Add Grade");
        assertEquals(13, user.getCreditsSettings().size());
        // The adapter count follows the list after the row is added.
        assertEquals(13, grades.getAdapter().getItemCount());
    }

    @Test
    public void recycledRowsShowTheirOwnPartsWithSaveOff() {
        TestSupport.resetData(user);
        RecyclerView grades = startForm().findViewById(R.id.credit_settings_recycler);
        // Scrolling twice makes cards get rebound to other rows. Each card on screen must then
        // show the headings only at position 0, the edit row everywhere else, and a disabled save
        // button.
        TestSupport.scrollDownAndUp(grades);
        TestSupport.scrollDownAndUp(grades);

        for (int i = 0; i < grades.getChildCount(); i++) {
            View row = grades.getChildAt(i);
            boolean first = grades.getChildAdapterPosition(row) == 0;
            assertEquals(first, row.findViewById(R.id.newUserTopicTableRaw).getVisibility() == View.VISIBLE);
            assertEquals(!first, row.findViewById(R.id.newUserEditTableRaw).getVisibility() == View.VISIBLE);
            assertFalse(row.findViewById(R.id.saveCardGradeButton).isEnabled());
        }
    }
}
