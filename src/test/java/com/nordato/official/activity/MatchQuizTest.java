/*
 * Tests the quiz flow from Home. It checks the toasts for an empty and a wrong captcha, then
 * answers three rounds. Each round waits until the points reach 100 times the round and the
 * screen's token matches the account's. It then advances the main looper by 30 seconds so that the
 * next round shows. After the third round the button claims a bonus of 75 through a tap on the ad,
 * and the test returns to Home. The other tests cover a rejected token and the country warning.
 */
package com.nordato.official.activity;

import static com.nordato.official.activity.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordato.official.R;
import com.nordato.official.utils.SharedPrefManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchQuizTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void rightAnswersEarnPointsUpToTheBonus() throws Exception {
        MatchQuizActivity quiz = openQuiz(login(MOBILE, PASSWORD));
        TextView progress = quiz.findViewById(R.id.tvMathProgress);
        TextView submit = quiz.findViewById(R.id.btnMathQuizSubmit);
        // The target of 3 comes from the quiz-start reply, so progress starts at "0/3".
        assertEquals("0/3", progress.getText().toString());

        submit.performClick();
        assertEquals("Captcha Is Empty!", ShadowToast.getTextOfLatestToast());
        type(quiz, R.id.etrMatchQuiz, "99");
        submit.performClick();
        assertEquals("Captcha Not Matched! -Retry", ShadowToast.getTextOfLatestToast());

        for (int round = 1; round <= 3; round++) {
            // The expected total after each round: 100, 200, then 300.
            int points = 100 * round;
            answerAndCollect(quiz);
            // The ad opens, the claim reaches the stand-in and its next token is kept
            waitFor(() -> quiz.token == account("token") && account("points") == points);
            // This advances the looper's virtual clock by 30 seconds so that posts delayed until
            // then run before the progress is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(round + "/3", progress.getText().toString());
            assertEquals(round, SharedPrefManager.getInstance(quiz).getCapPos());
            // A new captcha, or the bonus at the target
            assertEquals(round < 3 ? "Submit" : "Claim Bonus", submit.getText().toString());
        }

        submit.performClick();
        Dialog win = ShadowDialog.getLatestDialog();
        // The bonus is 75 points, so the account should reach 300 + 75 = 375.
        assertEquals("Congratulation You Got 75 Points", text(win, R.id.wincointext));
        win.findViewById(R.id.collectid).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != win);
        // A tap on the ad is its click, which claims the bonus
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        // After the bonus, cap_pos is reset to 0.
        waitFor(() -> account("points") == 375 && SharedPrefManager.getInstance(quiz).getCapPos() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        next(quiz, HomeActivity.class);
    }

    @Test
    public void serverErrorAnswerShowsItsMessage() throws Exception {
        login(MOBILE, PASSWORD);
        // The intent is built by hand with token 1 and no BONUS_CPC; the server rejects the token
        // with "Invalid Token!", and points stay at 0.
        Intent start = new Intent().putExtra("TARGET", 3).putExtra("TOKEN", 1).putExtra("CPC", 100);
        MatchQuizActivity quiz = Robolectric.buildActivity(MatchQuizActivity.class, start).setup().get();
        answerAndCollect(quiz);
        waitFor(() -> errorText().equals("Invalid Token!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.error_exit).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals(0, account("points"));
    }

    @Test
    public void outsideTheServedCountryAWarningShows() throws Exception {
        login(MOBILE, PASSWORD);
        set("countries", "127.0.0.1", "XX");
        Robolectric.buildActivity(MatchQuizActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Not Available!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }
}
