/*
 * Drives the main screen against a live backend. The tests check what a normal load puts on screen
 * and into preferences, that empty notices are hidden, and that pulling to refresh shows values
 * changed on the backend. They also check how refused sessions, a failing backend and no backend
 * at all are handled, along with the game popup and the exit dialog on back. Each test signs in or
 * stores a session first, then opens the screen through openDashboard.
 */
package com.zenvetec.rani777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smarteist.autoimageslider.SliderView;
import com.zenvetec.rani777.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class DashboardTest extends BackendTest {
    @Test
    public void showsTheDashboardOfTheSignedInUser() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        // 1500 is the wallet the backend holds for NUMBER; pullToRefreshShowsWhatChanged raises it
        // to 2500 on the backend.
        assertEquals("1500", text(screen, R.id.points));
        assertEquals("Ravi Kumar", text(screen, R.id.names));
        assertEquals(NUMBER, text(screen, R.id.numbers));
        assertEquals(backend.content.get("notification").getAsString(), text(screen, R.id.mtext));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.popup).getVisibility());
        assertEquals("Notice: results are declared on time.", text(screen, R.id.tv_message));
        assertEquals(View.GONE, screen.findViewById(R.id.updatediv).getVisibility());
        // Values from the dashboard answer are copied into preferences, and these two keys confirm
        // that the copy happened.
        assertEquals("10:00 AM", ShareprefManager.getExamData("WOPEN", app));
        assertEquals("rani@upi", ShareprefManager.getExamData("payupi", app));

        RecyclerView games = screen.findViewById(R.id.recycler_view);
        // Rows bind after the answer, so the test waits for both. findViewById then returns the
        // first row's name view, "Kalyan".
        waitFor(() -> games.getChildCount() == 2);
        assertEquals("Kalyan", text(screen, R.id.name));
        SliderView slider = screen.findViewById(R.id.slider);
        waitFor(() -> wide(slider) != null && wide(slider));
        // Three seconds of looper time are enough for the slider to move on; the next wait
        // requires a non-wide image, which is the second slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> wide(slider) != null && !wide(slider));
    }

    /** Whether the slide shown is wider than high (slide1.png is, slide2.png isn't); null before it loads. */
    private static Boolean wide(SliderView slider) {
        Drawable image = ((ImageView) slider.getChildAt(0)).getDrawable();
        return image == null ? null : image.getIntrinsicWidth() > image.getIntrinsicHeight();
    }

    @Test
    public void hidesEmptyNotices() throws Exception {
        // With these keys removed, the matching DashboardResponse fields are null.
        backend.content.remove("notification");
        backend.content.remove("content");
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        assertEquals(View.GONE, screen.findViewById(R.id.mtext).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.popup).getVisibility());
    }

    @Test
    public void pullToRefreshShowsWhatChanged() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        // The change is made only on the backend after the first load, so 2500 can appear only if
        // the refresh makes a new dashboard call.
        backend.users.get(NUMBER).addProperty("wallet", "2500");
        // The host makes no swipe gesture: call the listener the screen gave the layout
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection has to open it before the
        // listener can be read.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.pullToRefresh))).onRefresh();
        waitFor(() -> text(screen, R.id.points).equals("2500"));
    }

    @Test
    public void refusedSessionsAndNoBackend() throws Exception {
        ShareprefManager.setExamData("USERNAME", NUMBER, app);
        // The backend does not know this token. The screen shows its message, opens sign-in and
        // clears TOKEN, while USERNAME survives, as the final assertion shows.
        ShareprefManager.setExamData("TOKEN", "stale", app);
        ZENVETECMain_Screen screen = openDashboard();
        assertEquals("Token Did Not Match", ShadowToast.getTextOfLatestToast());
        assertEquals(ZENVETECLogin.class.getName(), opened(screen));
        assertEquals("", ShareprefManager.getExamData("TOKEN", app));

        // The blocked account gets a token at sign-in but is refused at the dashboard, which again
        // sends the user to sign-in.
        signIn(BLOCKED, "secret34");
        screen = openDashboard();
        assertEquals("User Blocked !", ShadowToast.getTextOfLatestToast());
        assertEquals(ZENVETECLogin.class.getName(), opened(screen));

        signIn(NUMBER, PASSWORD);
        // With down set, the screen shows the same toast as when no backend is running and opens
        // no other screen, keeping the session.
        backend.down = true;
        screen = openDashboard();
        assertEquals("Check your Internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With the backend stopped, the connection fails. The session stays stored, and USERNAME
        // is still NUMBER.
        backend.stop();
        screen = openDashboard();
        assertEquals("Check your Internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(NUMBER, ShareprefManager.getExamData("USERNAME", app));
    }

    @Test
    public void tappingAGameShowsItsPopup() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        RecyclerView games = screen.findViewById(R.id.recycler_view);
        waitFor(() -> games.getChildCount() == 2);
        // Row 1 is the second game, Milan Day, whose tap text the assertion below spells out.
        games.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.popuuuuu).getVisibility());
        assertEquals("Milan Day\nOpen: 01:00 PM\nClose: 03:00 PM", text(screen, R.id.gamesss));
        click(screen, R.id.buttonOk);
        assertEquals(View.GONE, screen.findViewById(R.id.popuuuuu).getVisibility());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        // Back shows a confirmation dialog instead of finishing at once; "no" closes the dialog
        // and keeps the screen, and "yes" finishes it.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(screen.isFinishing());
    }
}
