/*
 * Walks the refer screen as a user would: logs in with the seeded account, opens the screen from
 * Home's refer button, checks its header and the code it shows, then taps the code and checks both
 * the clipboard and the toast.
 */
package com.nordato.official.activity;

import static com.nordato.official.activity.TestApp.*;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.nordato.official.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resets the server's state from its seed before each test, so no test sees changes made
        // by another.
        start();
    }

    @Test
    public void showsAndCopiesTheUsersReferCode() throws Exception {
        ReferActivity screen = open(login(MOBILE, PASSWORD), R.id.btnRefer, ReferActivity.class);
        assertEquals("Invite and Earn", ((TextView) screen.findViewById(R.id.tvHeaderTitle)).getText().toString());
        TextView code = screen.findViewById(R.id.tvReferCode);
        assertEquals("52017", code.getText().toString());

        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("52017", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied 52017", ShadowToast.getTextOfLatestToast());
    }
}
