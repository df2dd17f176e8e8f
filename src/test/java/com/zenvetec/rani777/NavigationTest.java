/*
 * Taps through the main screen's entries and checks where each one leads. The checks cover the
 * started activity and its extras, the drawer opening and closing, the notice list, the update
 * flow through the download manager to the installer, and the contact, call and share entries.
 * Steps that would come from the device or the user, such as an installed package, a granted
 * permission or a finished download, are set up through Robolectric shadows.
 */
package com.zenvetec.rani777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;

public class NavigationTest extends BackendTest {
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        // Each row holds a view id, the activity that view must start, and the expected extras as
        // comma-separated key=value pairs, or "" when none are checked.
        Object[][] entries = {
                {R.id.charts, webactivity.class, "s=2"}, {R.id.b1, bidd.class, ""},
                {R.id.b2, activitypassbook.class, ""}, {R.id.section3, activitypassbook.class, ""},
                {R.id.b3, activityfund.class, ""}, {R.id.b4, ZENVETECGameRates.class, ""},
                {R.id.section12, ZENVETECGameRates.class, "games=0"}, {R.id.starline, ZENVETECStarline.class, ""},
                {R.id.galidesawar, ZENVETECGaliDesawar.class, ""}, {R.id.section2, ZENVETECProfile.class, ""},
                {R.id.section16, ZENVETECPassword.class, ""}, {R.id.section9, ZENVETECBank.class, ""},
                {R.id.section10, ZENVETECHowPlay.class, ""}, {R.id.section11, ZENVETECContactus.class, ""},
                {R.id.section8, ZENVETECHistory.class, "type=User Bid History,types=bid,para=0"},
                {R.id.section7, ZENVETECHistory.class, "type=User Winning History,types=winning,para=0"},
                {R.id.addmoney, ZENVETECAddPoint.class, ""}, {R.id.addpointt, ZENVETECAddPoint.class, ""},
                {R.id.withdraw, ZENVETECWithdrawPoint.class, ""}, {R.id.withdraww, ZENVETECWithdrawPoint.class, ""},
                {R.id.section1, ZENVETECMain_Screen.class, ""}, {R.id.homme, ZENVETECMain_Screen.class, ""},
        };
        for (Object[] entry : entries) {
            // Every entry must start an activity; otherwise click returns null and the next line
            // fails.
            Intent intent = click(screen, (int) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // "" splits into one empty string, which is skipped. For "s=2", the key "s" is read
            // back with getStringExtra and compared as "s=" plus that value, so only String extras
            // can pass.
            for (String extra : ((String) entry[2]).split(",")) {
                if (!extra.isEmpty()) assertEquals(extra, extra.split("=")[0] + "=" + intent.getStringExtra(extra.split("=")[0]));
            }
        }

        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar's drawer toggle is its ImageButton child; clicking it asks the drawer to
        // open.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // The drawer only moves while frames are drawn, so settle runs the animation before the
        // state is checked.
        settle(screen);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The wrong entry closes the drawer, and a second settle lets the closing finish.
        click(screen, R.id.wrong);
        settle(screen);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
    }

    /** The drawer moves only while it is drawn. */
    private static void settle(ZENVETECMain_Screen screen) {
        View decor = screen.getWindow().getDecorView();
        // The canvas has to match the decor view's size; 60 frames of 16 ms each cover about one
        // second of animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    @Test
    public void bellListsTheNotifications() throws Exception {
        signIn(NUMBER, PASSWORD);
        // The bell, yogesh, starts the notice screen carrying the list extra, and that same Intent
        // is used to build the screen here.
        Intent intent = click(openDashboard(), R.id.yogesh);
        ListView list = Robolectric.buildActivity(MainActivityZENVETECTransferPoint.class, intent).setup().get().findViewById(R.id.list);
        // The backend sends two notices; the second row must read "Deposit bonus today".
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Deposit bonus today", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }

    @Test
    public void updateDownloadsAndInstallsTheNewVersion() throws Exception {
        // A versions value above the app's own 1.0 makes the update block appear.
        backend.content.addProperty("versions", "2.0");
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.updatediv).getVisibility());
        assertEquals("Current Version is : 1.0", text(screen, R.id.updatetext1));
        assertEquals("New Version is : 2.0", text(screen, R.id.updatetext2));
        // While the app may not install packages, the first tap only opens the system setting for
        // unknown sources.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, click(screen, R.id.updatebutton).getAction());

        // With install permission granted, the tap enqueues a download of link and shows a
        // progress dialog.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        click(screen, R.id.updatebutton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The query finds the single enqueued download, and its id ties the request to the
        // completion broadcast.
        Cursor cursor = downloads.query(new DownloadManager.Query());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals(Uri.parse("https://rani777.example/rani777.apk"), shadowOf(shadowOf(downloads).getRequest(id)).getUri());
        // The download manager's part: the file arrives and it says so
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the download id, and the screen answers by starting the package
        // installer on that file's URI.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(downloads.getUriForDownloadedFile(id), install.getData());

        // Without link, the update button opens a page instead of downloading, and refresh starts
        // the main screen again.
        backend.content.remove("link");
        screen = openDashboard();
        assertEquals(Uri.parse("https://rani777.example/"), click(screen, R.id.updatebutton).getData());
        assertEquals(ZENVETECMain_Screen.class.getName(), click(screen, R.id.refresh).getComponent().getClassName());
    }

    @Test
    public void contactEntriesReachTheOperator() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        // The message carries the stored name and number and is URL-encoded into the send address.
        String message = "Hello, I want support.\nMy Name is Ravi Kumar\n My Number is " + NUMBER;
        Uri send = Uri.parse("https://api.whatsapp.com/send?phone=+919000000001&text=" + URLEncoder.encode(message, "UTF-8"));
        // Before the regular package is installed, the whatsapp entry targets the business app;
        // once "com.whatsapp" is installed, the starlinee entry targets that package.
        Intent business = click(screen, R.id.whatsapp);
        assertEquals(send, business.getData());
        assertEquals("com.whatsapp.w4b", business.getPackage());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp); // the device's part
        assertEquals("com.whatsapp", click(screen, R.id.starlinee).getPackage());

        // The first tap only requests CALL_PHONE; once it is granted, a second tap starts
        // ACTION_CALL to the operator's number.
        click(screen, R.id.galii);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = click(screen, R.id.galii);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:9000000002"), call.getData());

        for (int entry : new int[]{R.id.section13, R.id.section14}) {
            // Both share entries start a chooser, and EXTRA_INTENT holds the inner send Intent,
            // whose text must name the app and its site.
            Intent share = click(screen, entry).getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Rani777") && share.getStringExtra(Intent.EXTRA_TEXT).contains("https://rani777.example/"));
        }
    }
}
