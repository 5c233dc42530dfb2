/*
 * Robolectric tests of Home's start-up checks, which use the helpers of TestApp. start runs before
 * each test, set changes server data, and stop makes later requests fail with NoConnectionError.
 * homeDialog starts a new Home and waits until the newest dialog differs from the one before it.
 * The tests cover the update and maintenance dialogs, the duplicate-device warning and a network
 * failure.
 */
package com.nordato.official.activity;

import static com.nordato.official.activity.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.nordato.official.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    // Starts Home again and waits for the dialog that its checks show
    private static Dialog homeDialog() throws InterruptedException {
        // ShadowDialog keeps the newest dialog across activities, so the helper waits for a change
        // rather than for any dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateCheckShowsMaintenanceOrUpdateOnlyWhenTheServerSaysSo() throws Exception {
        // settle lets both checks answer before the test asserts that no dialog was shown.
        login(MOBILE, PASSWORD);
        // Same version, no maintenance: both checks answer and nothing shows
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        set("app", "version", "2.0");
        // A server version of "2.0" that differs from the app's version brings up the update
        // dialog, and its later button stays visible until "forcem" is set to 1.
        Dialog update = homeDialog();
        assertEquals("New Version Available 2.0", text(update, R.id.tvText));
        assertEquals(View.VISIBLE, update.findViewById(R.id.later).getVisibility());

        set("app", "forcem", 1);
        assertEquals(View.GONE, homeDialog().findViewById(R.id.later).getVisibility());

        set("app", "maintance", 1);
        // Once "maintance" is set to 1, the maintenance message takes the update dialog's place.
        assertEquals("App Under Maintenance. We will be back soon", text(homeDialog(), android.R.id.message));
    }

    @Test
    public void accountOfAnotherDeviceIsDetected() throws Exception {
        // The test expects this account to be bound to another device, so the device check shows
        // its SweetAlert warning.
        login("01711000002", "secret2");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Duplicate Account Detect!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }

    @Test
    public void networkFailureShowsTheError() throws Exception {
        login(MOBILE, PASSWORD);
        // After stop, every request fails, so the error text starts with Volley's
        // NoConnectionError class name.
        stop();
        homeDialog();
        waitFor(() -> errorText().startsWith("com.android.volley.NoConnectionError"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
    }
}
