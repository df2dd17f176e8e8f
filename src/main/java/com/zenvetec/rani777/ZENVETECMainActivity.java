/*
 * Chooses the first screen: a non-empty stored TOKEN opens the main screen, anything else opens
 * sign-in. The activity then finishes, so it never stays on the back stack.
 */
package com.zenvetec.rani777;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.rani777.storage.ShareprefManager;

/** The launcher: the dashboard with a stored session, else sign-in. */
public class ZENVETECMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key never stored reads as "", so a missing token counts as no session. The token is
        // not checked against the backend here; the main screen does that.
        boolean session = !TextUtils.isEmpty(ShareprefManager.getExamData("TOKEN", this));
        startActivity(new Intent(this, session ? ZENVETECMain_Screen.class : ZENVETECLogin.class));
        finish();
    }
}
