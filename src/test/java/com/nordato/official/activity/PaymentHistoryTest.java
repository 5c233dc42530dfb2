/*
 * Tests the PaymentHistory screen opened from Home's button. It checks the header and the three
 * tab titles. For each tab it selects the tab in the pager, waits for its fragment and for the
 * loading indicator to hide, then reads the list rows as text. The first account has one paid and
 * one pending payment, and both show in History. A user without payments sees the no-data text.
 * With the network stopped, an error dialog shows, and its exit button finishes the screen.
 */
package com.nordato.official.activity;

import static com.nordato.official.activity.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordato.official.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    // The view of the tab's fragment, once it shows
    private static View tab(PaymentHistory screen, int index) throws InterruptedException {
        ((ViewPager) screen.findViewById(R.id.viewPagerPaymentHistory)).setCurrentItem(index);
        // The pager's adapter tags each tab's fragment by its position
        String tag = "android:switcher:" + R.id.viewPagerPaymentHistory + ":" + index;
        // The pager creates the fragment after setCurrentItem returns, so the test waits until the
        // tag resolves.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View view = screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // A hidden indicator means the tab's request has either finished or failed.
        waitFor(() -> view.findViewById(R.id.avLoadingWorkHistory).getVisibility() == View.GONE);
        return view;
    }

    // The rows of a tab's list, each as "number point method status date"
    private static String rows(View tab) {
        // getChildCount counts only the rows laid out on screen, which is enough for two payments.
        RecyclerView list = tab.findViewById(R.id.rvHistory);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[] {R.id.tvNumber, R.id.tvPoint, R.id.tvMethod, R.id.tvStatus, R.id.tvDate}) {
                // Fields are joined by spaces and a row ends after its date; status 1 reads
                // "Paid", as HistoryAdapter maps it.
                rows.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.tvDate ? "\n" : " ");
            }
        }
        return rows.toString();
    }

    @Test
    public void eachTabListsTheUsersPayments() throws Exception {
        PaymentHistory screen = open(login(MOBILE, PASSWORD), R.id.btnPaymentHistory, PaymentHistory.class);
        assertEquals("Payment History", ((TextView) screen.findViewById(R.id.tvHeaderTitle)).getText().toString());
        SlidingTabLayout tabs = screen.findViewById(R.id.PaymentHistoryTabLayout);
        assertEquals("History Pending Paid", tabs.getTitleView(0).getText() + " " + tabs.getTitleView(1).getText() + " " + tabs.getTitleView(2).getText());

        // History lists the paid payment before the pending one, in the order the server returns
        // them.
        String paid = "01711000001 1000 Mobile Wallet Paid 2026-11-20\n";
        String pending = "01711000001 500 Mobile Recharge Pending 2026-12-01\n";
        assertEquals(paid + pending, rows(tab(screen, 0)));
        assertEquals(pending, rows(tab(screen, 1)));
        assertEquals(paid, rows(tab(screen, 2)));
    }

    @Test
    public void userWithoutPaymentsSeesNoData() throws Exception {
        PaymentHistory screen = open(login("01711000002", "secret2"), R.id.btnPaymentHistory, PaymentHistory.class);
        View history = tab(screen, 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rvHistory).getVisibility());
    }

    @Test
    public void failedRequestsShowTheErrorAndNoDataAndCloseTheScreen() throws Exception {
        HomeActivity home = login(MOBILE, PASSWORD);
        stop();
        PaymentHistory screen = open(home, R.id.btnPaymentHistory, PaymentHistory.class);
        // The screen's requests fail, so an ErrorCustom dialog with the "Something Went Wrong!"
        // prefix shows.
        waitFor(() -> errorText().startsWith("Something Went Wrong!"));
        // The Pending and Paid tabs stop loading and show their no-data text
        for (int index = 1; index <= 2; index++) {
            // Only the Pending and Paid tabs are checked here; the loop runs over indexes 1 and 2.
            assertEquals(View.VISIBLE, tab(screen, index).findViewById(R.id.tv_no_data).getVisibility());
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.error_exit).performClick();
        assertTrue(screen.isFinishing());
    }
}
