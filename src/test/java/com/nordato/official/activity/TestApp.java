package com.nordato.official.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.nordato.official.R;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the server stand-in (PHP's built-in server on stubs/backend) at the port that the pom gives
 * the app, and walks the app's screens as a user does.
 */
final class TestApp {

    static final String MOBILE = "01711000001";
    static final String PASSWORD = "secret1";

    private static final String DIR = System.getProperty("backend.dir");
    private static final int PORT = Integer.getInteger("backend.port");
    private static Path state;
    private static Process server;

    // Starts the stand-in unless it runs, from a fresh copy of its seed, and gives this device its id
    static void start() throws Exception {
        if (server == null || !server.isAlive()) {
            state = Files.createTempFile("nordato-backend", ".json");
            ProcessBuilder builder = new ProcessBuilder("php", "-S", "127.0.0.1:" + PORT, "-t", DIR);
            builder.environment().put("BACKEND_STATE", state.toString());
            server = builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            waitForPort();
        }
        Files.copy(Paths.get(DIR, "seed.json"), state, StandardCopyOption.REPLACE_EXISTING);
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    private static void waitForPort() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
    }

    // Stops the stand-in, so that requests fail as they do offline
    static void stop() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    static JSONObject state() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(state)));
    }

    static JSONObject user(int index) throws Exception {
        return state().getJSONArray("users").getJSONObject(index);
    }

    // A number of the first account's on the stand-in, such as its points
    static int account(String key) {
        try {
            return user(0).getInt(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // Sets one value of the stand-in's state, such as ("app", "maintance", 1)
    static void set(String section, String key, Object value) throws Exception {
        JSONObject json = state();
        json.getJSONObject(section).put(key, value);
        Files.write(state, json.toString().getBytes());
    }

    // Runs the main thread until done holds; the server answers on other threads
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    // Runs the main thread for a second, long enough for the stand-in to answer
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    // Opens the activity that the given one started last, as the system would
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Activity from, int buttonId, Class<T> type) {
        from.findViewById(buttonId).performClick();
        return next(from, type);
    }

    // The app as its launcher icon starts it
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    static HomeActivity login(String mobile, String password) throws Exception {
        Activity login = launch();
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        return next(login, HomeActivity.class);
    }

    static String text(Dialog dialog, int textViewId) {
        return ((TextView) dialog.findViewById(textViewId)).getText().toString();
    }

    // The text of the error dialog (ErrorCustom) that shows last, or "" while none shows
    static String errorText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || dialog.findViewById(R.id.tvErrorText) == null ? "" : text(dialog, R.id.tvErrorText);
    }

    // Opens the quiz from Home once the server has started it
    static MatchQuizActivity openQuiz(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.btnMathQuiz).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, MatchQuizActivity.class);
    }

    // Answers the captcha right and collects the points in the win dialog
    static void answerAndCollect(MatchQuizActivity quiz) {
        String[] captcha = ((TextView) quiz.findViewById(R.id.tvMatchQuizView)).getText().toString().split(" \\+ ");
        type(quiz, R.id.etrMatchQuiz, String.valueOf(Integer.parseInt(captcha[0]) + Integer.parseInt(captcha[1])));
        quiz.findViewById(R.id.btnMathQuizSubmit).performClick();
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals("Congratulation You Got 100 Points", text(win, R.id.wincointext));
        win.findViewById(R.id.collectid).performClick();
    }
}
