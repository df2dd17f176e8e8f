/*
 * Base for the Robolectric tests. Before each test it starts a Backend and points RetrofitClient's
 * property at that backend's url, then initializes Firebase and grants the notification
 * permission; after each test it stops the backend and clears Firebase. The helpers sign in
 * through the real LOGIN call, run the main looper until a condition holds, read texts, and tap
 * views to capture the Intents those taps start. Because every getRetrofit call reads the
 * property, each test talks only to its own backend.
 */
package com.zenvetec.rani777;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.zenvetec.rani777.api.RetrofitClient;
import com.zenvetec.rani777.api.api;
import com.zenvetec.rani777.model.Basic_SendData;
import com.zenvetec.rani777.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.Backend;

/** Starts the backend stand-in on this machine and points the app's setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * NUMBER with PASSWORD is the normal account. BLOCKED signs in but is refused at the
     * dashboard, where DashboardTest expects "User Blocked !".
     */
    static final String NUMBER = "9876543210", PASSWORD = "secret12", BLOCKED = "9123456780";
    Backend backend;
    Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        // Has to be set before the app makes its first request; getRetrofit reads it afresh each
        // time, so no client is left over from an earlier test.
        System.setProperty(RetrofitClient.BACKEND_PROPERTY, backend.url());
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app); // what FirebaseInitProvider does on a device
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopBackend() {
        backend.stop();
        FirebaseApp.clearInstancesForTest();
    }

    /** Stores a session that the backend gave, as sign-in does, and the name, so that no prompt shows. */
    void signIn(String number, String password) throws Exception {
        String token = RetrofitClient.getRetrofit().create(api.class)
                .LOGIN(new Basic_SendData(number, "", "rani777", password, "", "")).execute().body().getToken();
        ShareprefManager.setExamData("USERNAME", number, app);
        ShareprefManager.setExamData("TOKEN", token, app);
        // DashboardTest expects this stored name to appear in the drawer, and NavigationTest
        // expects it in the support message.
        ShareprefManager.setExamData("CNAME", "Ravi Kumar", app);
    }

    /** Runs the main looper until the condition holds: the backend answers on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of about 10 ms each, roughly ten seconds; after that the assertion
        // fails if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            // Idling runs the Retrofit callbacks posted to the main looper, and the sleep gives
            // the backend's threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The class of the screen that the activity opened last. */
    static String opened(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so repeated calls step through the
        // started screens; at least one must have been started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the view and gives the Intent that this started, if any. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The main screen, opened with the stored session, once the dashboard has loaded. */
    ZENVETECMain_Screen openDashboard() throws InterruptedException {
        ZENVETECMain_Screen screen = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        // The progress view is hidden once the answer has been handled, whether it was a success,
        // a refusal or a failure, so the refusal tests use this helper too.
        waitFor(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        return screen;
    }
}
