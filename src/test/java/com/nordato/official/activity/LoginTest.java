/*
 * Drives the launcher through empty fields, a wrong password and the right password. It then
 * checks that the first login stored the device id, and that a second launch forwards to Home at
 * once.
 */
package com.nordato.official.activity;

import static com.nordato.official.activity.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.nordato.official.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void logsInFromTheLauncherAndStaysLoggedIn() throws Exception {
        Activity login = launch();
        // The empty-field toast is set during the click, so no wait is needed here.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Mobile And Password Required!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.etPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The wrong-password answer arrives later, so the test waits for the server's message to
        // show as a toast.
        waitFor(() -> "Wrong Mobile Or Password!".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.etPassword, PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        next(login, HomeActivity.class);
        // The first login binds the account to this device
        assertEquals("test-device", user(0).getString("aid"));

        // The hash is stored now, so the launcher finishes in onCreate and its next started
        // activity is Home.
        Activity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
