/*
 * Checks the income history screen in three cases: after a quiz claim it lists the sign-up bonus
 * first and the claim second, an answer without items leaves the no-data text showing, and a
 * stopped server ends in the error dialog. Each test reseeds the server state first, and waitFor
 * drives the main looper while the server answers on its own thread.
 */
package com.nordato.official.activity;

import static com.nordato.official.activity.TestApp.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordato.official.R;
import com.nordato.official.utils.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkHistoryTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void listsTheUsersIncomeWithAQuizClaim() throws Exception {
        HomeActivity home = login(MOBILE, PASSWORD);
        answerAndCollect(openQuiz(home));
        // Waits until the server's first account holds the 100 quiz points, so the history fetched
        // next already includes the claim.
        waitFor(() -> account("points") == 100);

        WorkHistory screen = open(home, R.id.btnIncomeHistory, WorkHistory.class);
        assertEquals("Income History", ((TextView) screen.findViewById(R.id.tvHeaderTitle)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.RecyclerWorkTransaction);
        // A set adapter marks the answer as arrived; the two rows are the sign-up bonus and the
        // new quiz claim.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getChildCount());
        View claim = list.getChildAt(1);
        assertEquals("Math Quiz 100 Instant", ((TextView) claim.findViewById(R.id.tvName)).getText() + " "
                + ((TextView) claim.findViewById(R.id.tvCpc)).getText() + " " + ((TextView) claim.findViewById(R.id.tvType)).getText());
        assertEquals("Sign Up Bonus", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void answerWithoutItemsShowsNoData() throws Exception {
        login(MOBILE, PASSWORD);
        // A session that the server no longer knows gets an error answer without items
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).userLogin(MOBILE, "stale", 0);
        // Built directly rather than opened from Home, so that it reads the stale session just
        // stored.
        WorkHistory screen = Robolectric.buildActivity(WorkHistory.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.avLoadingWorkHistory).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void failedRequestShowsTheError() throws Exception {
        HomeActivity home = login(MOBILE, PASSWORD);
        stop();
        open(home, R.id.btnIncomeHistory, WorkHistory.class);
        waitFor(() -> errorText().startsWith("Something Went Wrong!"));
    }
}
