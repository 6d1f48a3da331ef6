/*
 * Shows the main menu sheet and the address sheet inside a plain Robolectric activity, then checks
 * what they display and which activity or link each button starts. A test shows a sheet with
 * show(), which runs the fragment transaction on the main looper before returning the sheet's
 * view. It then presses a button with click(), which returns the next intent the host activity
 * started. The Firebase signed-in user persists across tests, so setUp signs out before each one
 * and the signed-in test signs in for itself.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lorvemex.wijangsongkofm.activity.LoginActivity;
import com.lorvemex.wijangsongkofm.activity.SettingsActivity;
import com.lorvemex.wijangsongkofm.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.radio.ViewIds;

/** The menu sheet with and without a signed-in user, and the address sheet's maps link. */
@RunWith(RobolectricTestRunner.class)
public class MenuSheetsTest {
    /**
     * Host of every sheet. The recreate test swaps it for the recreated instance so that click()
     * reads intents started on the live activity.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // The signed-in user outlives a test, so each test starts with none; without this the
        // no-user assertions would depend on test order.
        FirebaseAuth.getInstance().signOut();
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    private View show(DialogFragment sheet) {
        // Every sheet uses the tag "sheet", which lets the recreate test find the restored
        // instance by that tag.
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // show() only schedules the transaction. Idling the main looper runs it, so requireView(),
        // which throws while no view exists, succeeds.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.requireView();
    }

    private Intent click(View sheet, int id) {
        sheet.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the oldest intent started since the last call, or null when the click started
        // nothing, as with sign-out.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signedInUserIsShownAndCanSignOut() {
        // The credential's token becomes the signed-in user, whose name and email the sheet must
        // display.
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential("google:9:ana@example.com:Ana:http://127.0.0.1:9/ana.png", null));
        View view = show(new MainMenuSheet(true));
        assertEquals(View.GONE, view.findViewById(ViewIds.loginButtonId).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.userInfoId).getVisibility());
        assertEquals("Ana", ((TextView) view.findViewById(ViewIds.nameId)).getText().toString());
        assertEquals("ana@example.com", ((TextView) view.findViewById(ViewIds.emailId)).getText().toString());

        Intent stream = click(view, ViewIds.streamButtonId);
        assertEquals(WebViewActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("Info Streaming", stream.getStringExtra("title"));
        assertEquals("https://www.stream-station.example/apps.streaming_only?mount=live", stream.getStringExtra("url"));

        // A second sheet is shown and sign-out is checked on it. The same view is then expected to
        // switch to the login button in place, without being shown again.
        view = show(new MainMenuSheet(false));
        click(view, ViewIds.signOutButtonId);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.loginButtonId).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds.userInfoId).getVisibility());
    }

    @Test
    public void aMenuSheetRecreatedWithItsActivityKeepsItsMount() {
        // A controller is used rather than setupActivity so the activity can be recreated while
        // the sheet is attached.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        show(new MainMenuSheet(true));
        // recreate() destroys the activity and builds a new one from its saved state. The sheet
        // found below is the restored instance, not the one constructed above, so the URL it
        // produces shows the constructor's choice survived.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sheet")).requireView();
        assertEquals("https://www.stream-station.example/apps.streaming_only?mount=live",
                click(view, ViewIds.streamButtonId).getStringExtra("url"));
    }

    @Test
    public void withoutAUserTheMenuOffersLoginAndItsPagesAndTheAddressOpensMaps() {
        View view = show(new MainMenuSheet(false));
        assertEquals(View.GONE, view.findViewById(ViewIds.userInfoId).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds.adminButtonId).getVisibility());
        assertEquals(LoginActivity.class.getName(), click(view, ViewIds.loginButtonId).getComponent().getClassName());
        // A fresh sheet is shown for each button, so every click starts from an unclicked sheet.
        view = show(new MainMenuSheet(false));
        assertEquals("Tentang Kami", click(view, ViewIds.aboutButtonId).getStringExtra("title"));
        view = show(new MainMenuSheet(false));
        assertEquals(SettingsActivity.class.getName(), click(view, ViewIds.settingsButtonId).getComponent().getClassName());
        view = show(new MainMenuSheet(false));
        Intent terms = click(view, ViewIds.termsButtonId);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.station.example/legal/terms_of_use.html", terms.getDataString());

        AddressSheet address = new AddressSheet();
        view = show(address);
        Intent maps = click(view, ViewIds.maps_button);
        assertEquals("https://maps.example/address", maps.getDataString());
        // Clicking the maps button also removes the address sheet from its activity.
        assertFalse(address.isAdded());
    }
}
