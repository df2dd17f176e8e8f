/*
 * Covers signing in and out through the launcher, login screen and dashboard against the Backend
 * server. signInScreen fills and submits a fresh login screen, so its toast and next started
 * activity belong to that one attempt. The launcher routes to login or to the dashboard depending
 * on whether a session is stored.
 */
package com.zenvetec.rani777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenvetec.rani777.api.RetrofitClient;
import com.zenvetec.rani777.api.api;
import com.zenvetec.rani777.model.Basic_SendData;
import com.zenvetec.rani777.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends BackendTest {
    private static Activity signInScreen(String number, String password) {
        Activity login = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.number)).setText(number);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void launcherSignInAndDashboard() throws Exception {
        assertEquals(ZENVETECLogin.class.getName(), opened(Robolectric.buildActivity(ZENVETECMainActivity.class).setup().get()));

        // An empty password is refused on the device, so the toast is checked without waiting.
        Activity login = signInScreen(NUMBER, "");
        assertEquals("Fill Number and Password", ShadowToast.getTextOfLatestToast());
        // Wrong credentials get Backend.login's message as the toast and start nothing.
        login = signInScreen(NUMBER, "wrong");
        waitFor(() -> "Wrong number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        backend.down = true;
        login = signInScreen(NUMBER, PASSWORD);
        // A failed connection shows its own message here, unlike the HTTP status text the
        // dashboard shows.
        waitFor(() -> "Check your Internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        backend.down = false;

        Activity signedIn = signInScreen(NUMBER, PASSWORD);
        // peekNextStartedActivity lets the wait look without taking the intent;
        // getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(signedIn).peekNextStartedActivity() != null);
        Intent dashboard = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(ZENVETECMain_Screen.class.getName(), dashboard.getComponent().getClassName());
        ZENVETECMain_Screen screen = Robolectric.buildActivity(ZENVETECMain_Screen.class, dashboard).setup().get();
        waitFor(() -> text(screen, R.id.names).equals("Ravi Kumar"));
        assertEquals("1500", text(screen, R.id.points));

        // With the session now stored, the launcher goes to the dashboard.
        assertEquals(ZENVETECMain_Screen.class.getName(), opened(Robolectric.buildActivity(ZENVETECMainActivity.class).setup().get()));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        signIn(NUMBER, PASSWORD);
        String oldToken = ShareprefManager.getExamData("TOKEN", app);
        // section15 logs out and restarts the launcher in a cleared task.
        Intent launcher = click(openDashboard(), R.id.section15);
        assertEquals(ZENVETECMainActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launcher.getFlags());
        assertEquals(ZENVETECLogin.class.getName(), opened(Robolectric.buildActivity(ZENVETECMainActivity.class, launcher).setup().get()));

        // A new sign-in replaces the number's server session, so a direct dashboard call with the
        // token from before logout gets status false.
        signIn(NUMBER, PASSWORD);
        api api = RetrofitClient.getRetrofit().create(api.class);
        Basic_SendData old = new Basic_SendData(NUMBER, oldToken, "rani777", "", "", "");
        assertFalse(api.Dashboard(old).execute().body().isStatus());
    }
}
