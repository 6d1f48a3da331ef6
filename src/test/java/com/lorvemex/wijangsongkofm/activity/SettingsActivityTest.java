/*
 * Drives the settings screen under Robolectric and checks what each row's click produces: a
 * version sheet, a mail chooser, a permissions sheet that then requests permissions and warns on a
 * denial, a legal page, and a closing back arrow. The first test walks every row in one activity
 * instance, so each step depends on the one before it: a sheet must be gone before the next lookup
 * by index. The looper is idled after each click so that fragment transactions commit before a
 * sheet is looked up. The second test recreates the activity while the permissions sheet is open,
 * to check that the restored sheet still lists its rows and still sends the request.
 */
package com.lorvemex.wijangsongkofm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.radio.ViewIds;

/** Settings rows: version sheet, support mail, permissions sheet then request, legal links, back arrow. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachRowDoesItsJob() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The shadow records started activities and permission requests, so later checks read what
        // each click launched without anything actually running.
        ShadowActivity shadow = shadowOf(activity);
        View about = activity.findViewById(ViewIds.aboutItem);
        assertEquals("Tentang Aplikasi", ((TextView) about.findViewById(ViewIds.itemTitle)).getText().toString());

        about.performClick();
        // Idling the main looper commits the pending fragment transaction; without it
        // findFragmentByTag would find nothing yet.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment version = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppInfoBottomSheetDialog");
        assertEquals("Versi 1.0", ((TextView) version.requireView().findViewById(ViewIds.version_text)).getText().toString());
        // The version sheet is dismissed here so that, once the idle at 53 commits the removal,
        // index 0 of the fragment list holds only the permissions sheet.
        version.dismiss();

        activity.findViewById(ViewIds.supportItem).performClick();
        // The support row starts a chooser that wraps the mail intent; the recipient is read from
        // the wrapped intent's data URI, whose scheme-specific part is the address.
        Intent chooser = shadow.getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("help@station.example", mail.getData().getSchemeSpecificPart());

        activity.findViewById(ViewIds.permissionsItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ViewGroup rows = sheet.requireView().findViewById(ViewIds.permissions_list);
        assertEquals(4, rows.getChildCount());
        // The permission request is recorded only after this click has been idled.
        sheet.requireView().findViewById(ViewIds.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // One result is given per sheet row; the single DENIED at index 1 is enough to trigger the
        // partial-denial toast.
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Robolectric only records the request, so the result callback is invoked by hand with the
        // recorded request code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals("Beberapa izin tidak diberikan. Fitur mungkin tidak berfungsi.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(ViewIds.privacyItem).performClick();
        assertEquals("https://www.station.example/legal/privacy_policy.html", shadow.getNextStartedActivity().getDataString());
        ((Toolbar) activity.findViewById(ViewIds.toolbar)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPermissionsSheetRecreatedWithTheScreenKeepsItsRowsAndRequest() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        controller.get().findViewById(ViewIds.permissionsItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and rebuilds it from saved state, so the sheet found
        // afterwards is the restored fragment inside the new activity's manager.
        SettingsActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(4, ((ViewGroup) sheet.requireView().findViewById(ViewIds.permissions_list)).getChildCount());
        sheet.requireView().findViewById(ViewIds.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request is read from the new activity's shadow, so the check fails if the restored
        // sheet still calls back into the destroyed activity.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
