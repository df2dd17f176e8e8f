/*
 * Checks the dashboard settings that the app sends to the Backend server: the name prompt, the
 * language choice and the notification switch, plus how refused and failed calls are reported.
 * Each test signs in, opens the dashboard and clicks its views. Answers arrive asynchronously, so
 * waitFor polls a toast or the server's users map, and backend.down makes calls fail.
 */
package com.zenvetec.rani777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvetec.rani777.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SendBackTest extends BackendTest {
    @Test
    public void namePromptSendsTheFullName() throws Exception {
        signIn(NUMBER, PASSWORD);
        ShareprefManager.setExamData("CNAME", "", app);
        ZENVETECMain_Screen screen = openDashboard();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nameaction).getVisibility());
        EditText name = screen.findViewById(R.id.number);
        click(screen, R.id.continues);
        assertEquals("Fill Name", ShadowToast.getTextOfLatestToast());
        // Both a single word and "Vi Singh" are refused on the field itself: the layout gets an
        // error and progress stays gone.
        for (String wrong : new String[]{"Vikram", "Vi Singh"}) {
            name.setText(wrong);
            click(screen, R.id.continues);
            assertNotNull(((TextInputLayout) screen.findViewById(R.id.textInputLayout)).getError());
            assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        }
        name.setText("Vikram Singh");
        // While the server is down, the 503 status line becomes the toast, progress hides again
        // and CNAME stays empty, so the name is stored only after a successful answer.
        backend.down = true;
        screen.findViewById(R.id.continues).performClick();
        waitFor(() -> "HTTP 503 Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        assertEquals("", ShareprefManager.getExamData("CNAME", app));
        backend.down = false;
        screen.findViewById(R.id.continues).performClick();
        waitFor(() -> "Vikram Singh ! Welcome to Rani777".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Vikram Singh", ShareprefManager.getExamData("CNAME", app));
        // Success starts the dashboard again, and the test builds that intent to follow it; with
        // CNAME now set, the name prompt stays hidden.
        Intent again = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(ZENVETECMain_Screen.class, again).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.nameaction).getVisibility());
        // A final copy is needed because the lambda can't capture screen, which is reassigned
        // above.
        ZENVETECMain_Screen reopened = screen;
        // Backend.dashboard returns the user's name field, which the update call changed.
        waitFor(() -> text(reopened, R.id.names).equals("Vikram Singh"));
    }

    @Test
    public void languageIsMarkedStoredAndSent() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        // Continuing before a language is picked starts nothing and stores nothing.
        assertNull(click(screen, R.id.continuee));
        assertEquals("", ShareprefManager.getExamData("language", app));

        // The last tapped tile wins: it gets the red background with white text, while the other
        // loses its colour background and its text turns red.
        click(screen, R.id.hindi);
        click(screen, R.id.English);
        assertEquals(Color.parseColor("#ED1C24"), ((ColorDrawable) screen.findViewById(R.id.English).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.englishtext)).getCurrentTextColor());
        assertFalse(screen.findViewById(R.id.hindi).getBackground() instanceof ColorDrawable);
        assertEquals(Color.parseColor("#ED1C24"), ((TextView) screen.findViewById(R.id.hinditext)).getCurrentTextColor());

        click(screen, R.id.hindi);
        // Hindi is stored as "5", and the screen finishes, handing over the intent for the next
        // one.
        Intent again = click(screen, R.id.continuee);
        assertEquals("5", ShareprefManager.getExamData("language", app));
        assertTrue(screen.isFinishing());
        // Only loading that next screen sends the dashboard call, whose language Backend.dashboard
        // copies onto the user.
        Robolectric.buildActivity(ZENVETECMain_Screen.class, again).setup();
        waitFor(() -> "5".equals(backend.users.get(NUMBER).get("language").getAsString()));
    }

    @Test
    public void notificationSwitchIsKept() throws Exception {
        signIn(NUMBER, PASSWORD);
        SwitchMaterial notifications = openDashboard().findViewById(R.id.abcccc);
        assertTrue(notifications.isChecked());
        // Switching off sends "0", which Backend.update writes onto the user.
        notifications.performClick();
        waitFor(() -> "0".equals(backend.users.get(NUMBER).get("notification").getAsString()));
        // Opening the dashboard again reads the switch back from the user's notification value,
        // which the server returns as result.
        SwitchMaterial reloaded = openDashboard().findViewById(R.id.abcccc);
        assertFalse(reloaded.isChecked());
        reloaded.performClick();
        waitFor(() -> "1".equals(backend.users.get(NUMBER).get("notification").getAsString()));
    }

    @Test
    public void refusedUpdatesShowTheMessage() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        backend.users.get(NUMBER).addProperty("blocked", true);
        ((SwitchMaterial) screen.findViewById(R.id.abcccc)).performClick();
        waitFor(() -> "User Blocked !".equals(ShadowToast.getTextOfLatestToast()));
        backend.down = true;
        ((SwitchMaterial) screen.findViewById(R.id.abcccc)).performClick();
        waitFor(() -> "HTTP 503 Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));

        backend.down = false;
        backend.users.get(NUMBER).addProperty("blocked", false);
        // Signing in again gives the number a new server session; writing the old token back makes
        // the app send a stale one.
        String old = ShareprefManager.getExamData("TOKEN", app);
        signIn(NUMBER, PASSWORD);
        ShareprefManager.setExamData("TOKEN", old, app);
        ((EditText) screen.findViewById(R.id.number)).setText("Vikram Singh");
        screen.findViewById(R.id.continues).performClick();
        // A token refusal sends the user to the login screen and clears the stored token.
        waitFor(() -> "Token Did Not Match".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ZENVETECLogin.class.getName(), opened(screen));
        assertEquals("", ShareprefManager.getExamData("TOKEN", app));
    }
}
