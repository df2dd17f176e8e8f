/*
 * Runs the home screen a user reaches after login. onCreate shows a one-time full-name prompt when
 * no name is stored, wires the language picker, and then calls navigateToDashboard.
 * navigateToDashboard binds the drawer and tile clicks and ends by calling loadDashboard. That
 * method posts the stored username, token, language and device id to the dashboard endpoint. On
 * success it caches many server values in ShareprefManager, fills the game list, slider and
 * wallet, and sets the fields that later click handlers read. A blocked-user or token-mismatch
 * reply clears the session and restarts at the login activity. A version mismatch shows an update
 * banner that can download an APK through DownloadManager and open the installer.
 */
package com.zenvetec.rani777;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.rani777.ZENVETECAdapter.Referal;
import com.zenvetec.rani777.ZENVETECAdapter.SliderAdapter;
import com.zenvetec.rani777.api.RetrofitClient;
import com.zenvetec.rani777.api.UpdateSendData;
import com.zenvetec.rani777.api.api;
import com.zenvetec.rani777.model.Basic_SendData;
import com.zenvetec.rani777.model.DashboardResponse;
import com.zenvetec.rani777.model.UpdateResponse;
import com.zenvetec.rani777.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fields here are shared between onCreate, navigateToDashboard and the asynchronous Retrofit
 * callbacks in loadDashboard. Views used inside those callbacks (wrong, tv_message, popup,
 * progressBar, pullToRefresh, gamePopup) must be assigned before loadDashboard is first called, or
 * the callbacks will dereference null.
 */
@SuppressWarnings("All")
public class ZENVETECMain_Screen extends AppCompatActivity {
    private RecyclerView recyclerView;
    SwipeRefreshLayout pullToRefresh;
    TextView text1, text2, text3, text4, addpointtext, passbooktxt, chartstext, contacttxt, changepass, settingtxt, timetabletxt, noticetxt, sharetxt, logouttxt, Stalinett, gamePopupText, galitext, galiiitext, bidtext, hometetxt, myprofile, withdrawtextt, Anytimetext, starlinetetxt, kdkdk, banktext, htptext, textlanguage;
    private Referal adapter;
    CardView loco3, gali;
    RelativeLayout b1, b2, b3, popup, gamePopup;


    AppCompatButton buttonOk, languageContinue, mainnsS, galissS, starlinenewW;
    /**
     * All three stay null until the first successful dashboard reply assigns them. Because of
     * that, the passbook item ignores taps until then, since "0".equals(null) is false. The
     * add-money handlers are attached only on the success path, so they always see "0" when they
     * run.
     */
    String whatsappNumber = null, callNumber = null, accountStatus = null;
    RelativeLayout progressBar, cardLanguage, hindi, bangla, kanada, telugu, english, gujrati, marathi, tamil;
    TextView hinditext, banglatext, kanadatext, telugutext, englishtext, gujratitext, marathitext, tamiltext;
    ImageView imgFlip, fundimgg, engimg, hindimg, bangimg, kanaimg, teluimg, gujimg, maraimg, tamimg, wrong, walliconn, bidimg, passimgg;
    AnimatorSet frontAnim, backAnim;
    Animation slideIn;
    private GestureDetector gestureDetector;
    /**
     * Stays null until a language card is tapped in this instance; the Continue button refuses to
     * save while it is null. It is never restored from preferences, so after a restart the user
     * must tap a card again.
     */
    String selectedLanguageCode = null;
    int rahul = 1;
    boolean isFlipped = false;
    TextView text1111, text2222, text3333, text4444, tv_message;
    LinearLayout home, profile, report;
    TextView home_t, profile_t, report_t;
    ImageView home_i, profile_i, report_i;
    /**
     * Request code passed with the unknown-app-sources settings screen. onActivityResult matches
     * it to resume the APK download once the user returns.
     */
    private static final int REQUEST_PERMISSION = 100;

    /**
     * Set from the server's update link just before a download starts; downloadApk parses it into
     * the DownloadManager request.
     */
    private String apkUrl = "";
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue. downloadReceiver compares each completion broadcast
     * against it, because the system sends that broadcast for every download, not just this one.
     */
    private long downloadId;

    private ProgressDialog progressDialog;

    TextInputLayout textInputLayout;


    /**
     * Replaces the default back action with a confirm dialog. "Yes" finishes the activity, "No"
     * only closes the dialog. Because the builder is cancelable, pressing back again or tapping
     * outside also closes the dialog without finishing.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.exit_dialog, null);
        builder.setView(dialogView);

        AppCompatButton btnYes = dialogView.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.btn_no);

        final AlertDialog dialog = builder.create();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish() so its window is not still attached when
                // the activity is destroyed.
                dialog.dismiss();
                finish();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Order matters here. progressBar is looked up first because the name button's listener shows
     * and hides it. navigateToDashboard runs last because it binds the remaining views and then
     * starts the network load. Its callbacks rely on those views already being assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        progressBar = findViewById(R.id.progress);

        // TextUtils.isEmpty treats null as empty. The name overlay therefore appears both on a
        // first run and after the blocked-user path, which stores an empty CNAME.
        if (TextUtils.isEmpty(ShareprefManager.getExamData("CNAME", this))) {
            RelativeLayout nameaction = findViewById(R.id.nameaction);
            nameaction.setVisibility(View.VISIBLE);
        }
        textInputLayout = findViewById(R.id.textInputLayout);
        TextInputEditText nameInput = findViewById(R.id.number);
        CardView nameContinue = findViewById(R.id.continues);
        nameContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is shown first and then hidden on every branch below: at once for
                // the two invalid-input branches, or inside the Retrofit callback for a valid
                // name.
                progressBar.setVisibility(View.VISIBLE);
                if (nameInput.getText().toString().isEmpty()) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECMain_Screen.this, "Fill Name", Toast.LENGTH_SHORT).show();
                } else if (isValidFullName(nameInput.getText().toString())) {
                    textInputLayout.setError(null); // clear error
                    textInputLayout.setHelperText("Looks good ✅");

                    api api = RetrofitClient.getRetrofit().create(api.class);
                    String token = ShareprefManager.getExamData("TOKEN", ZENVETECMain_Screen.this);
                    String username = ShareprefManager.getExamData("USERNAME", ZENVETECMain_Screen.this);
                    // The same UPDATE request carries many optional fields. Here only the fourth
                    // argument, the entered name, is filled and all others are empty strings. The
                    // notification switch later reuses this call with only the fifteenth argument
                    // set.
                    Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), nameInput.getText().toString(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                    call.enqueue(new Callback<UpdateResponse>() {
                        @Override
                        public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                            // Retrofit leaves body() null for a non-2xx response. Forwarding to
                            // onFailure with an HttpException sends that case through the same
                            // toast-and-hide-spinner path as a network error.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().isStatus()) {
                                // Storing CNAME keeps the name overlay hidden from now on. The
                                // activity is then relaunched from a copy of its own intent with
                                // NEW_TASK and CLEAR_TASK, so the old instance is removed and a
                                // fresh one reloads the dashboard with the new name.
                                ShareprefManager.setExamData("CNAME", nameInput.getText().toString(), ZENVETECMain_Screen.this);
                                Toast.makeText(ZENVETECMain_Screen.this, nameInput.getText().toString() + " ! Welcome to Rani777", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getIntent());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                // Only these two exact server messages end the session. TOKEN,
                                // CNAME and USERNAME are blanked, and the login activity starts in
                                // a new task that replaces this one. Any other failure message is
                                // only shown as a toast and the user stays here.
                                if (response.body().getMessage().equals("User Blocked !") || response.body().getMessage().equals("Token Did Not Match")) {
                                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECLogin.class);
                                    ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
                                    ShareprefManager.setExamData("CNAME", "", ZENVETECMain_Screen.this);
                                    ShareprefManager.setExamData("USERNAME", "", ZENVETECMain_Screen.this);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                                Toast.makeText(ZENVETECMain_Screen.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            // Runs after both the success and the server-error branches; the
                            // onFailure path hides the spinner itself.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<UpdateResponse> call, Throwable t) {
                            Toast.makeText(ZENVETECMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // The error text is shown on the input layout and the helper text is cleared,
                    // so only one message is visible under the field at a time.
                    textInputLayout.setError("Enter Full Name at least 2 words, like Vicky Singh...");
                    textInputLayout.setHelperText(null);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Language picker views: eight cards, each with an image and a label. Each card and its
        // label are handed to selectLanguage so the chosen one can be highlighted.
        engimg = findViewById(R.id.engimg);
        languageContinue = findViewById(R.id.continuee);
        hindimg = findViewById(R.id.hindimg);
        bangimg = findViewById(R.id.bangimg);
        kanaimg = findViewById(R.id.kanaimg);
        teluimg = findViewById(R.id.teluimg);
        gujimg = findViewById(R.id.gujimg);
        maraimg = findViewById(R.id.maraimg);
        tamimg = findViewById(R.id.tamimg);

        englishtext = findViewById(R.id.englishtext);
        hinditext = findViewById(R.id.hinditext);
        banglatext = findViewById(R.id.banglatext);
        kanadatext = findViewById(R.id.kanadatext);
        telugutext = findViewById(R.id.telugutext);
        gujratitext = findViewById(R.id.gujratitext);
        marathitext = findViewById(R.id.marathitext);
        tamiltext = findViewById(R.id.tamiltext);

        cardLanguage = findViewById(R.id.cardlanguage);
        english = findViewById(R.id.English);
        hindi = findViewById(R.id.hindi);
        bangla = findViewById(R.id.bangla);
        kanada = findViewById(R.id.kanada);
        telugu = findViewById(R.id.telugu);
        gujrati = findViewById(R.id.gujrati);
        marathi = findViewById(R.id.marathi);
        tamil = findViewById(R.id.tamil);


        ShareprefManager.getExamData("language", this);
        // Set click listeners
        english.setOnClickListener(v -> selectLanguage("0", english, englishtext));
        // Each card passes a fixed code string, and the codes do not follow the on-screen order
        // (English sends "0", Hindi "5", Marathi "7"). The code string, not the card position, is
        // what gets stored under "language" and later sent with the dashboard request.
        hindi.setOnClickListener(v -> selectLanguage("5", hindi, hinditext));
        bangla.setOnClickListener(v -> selectLanguage("3", bangla, banglatext));
        kanada.setOnClickListener(v -> selectLanguage("2", kanada, kanadatext));
        telugu.setOnClickListener(v -> selectLanguage("1", telugu, telugutext));
        gujrati.setOnClickListener(v -> selectLanguage("4", gujrati, gujratitext));
        marathi.setOnClickListener(v -> selectLanguage("7", marathi, marathitext));
        tamil.setOnClickListener(v -> selectLanguage("6", tamil, tamiltext));

        // Saving happens only on Continue, not on tapping a card, so a user can change their
        // choice freely before committing.
        languageContinue.setOnClickListener(v -> {
            if (selectedLanguageCode != null) {
                saveLanguagePreference(selectedLanguageCode);
            } else {
                Toast.makeText(this, "कृपया पहले एक भाषा चुनें", Toast.LENGTH_SHORT).show();
            }
        });
        // Called whether or not the name or language overlays are showing, so the dashboard loads
        // behind them.
        navigateToDashboard();
    }

    /**
     * Resets all eight cards first so that only one card ever looks selected, then records the
     * code for Continue. For example, tapping Hindi after English returns English to the default
     * drawable and label color and gives Hindi the highlight colors.
     */
    private void selectLanguage(String languageCode, RelativeLayout selectedCard, TextView selectedText) {
        resetAllLanguageUI();
        selectedLanguageCode = languageCode;

        // Selected card UI
        selectedCard.setBackgroundColor(Color.parseColor("#ED1C24"));
        selectedText.setTextColor(Color.WHITE);
    }

    /**
     * Restores the default background drawable and label color on all eight cards. Every card
     * wired in onCreate must appear here, or a previously chosen card would keep its highlight
     * after another is picked.
     */
    private void resetAllLanguageUI() {
        // Reset backgrounds
        english.setBackgroundResource(R.drawable.bg_corneryellow);
        hindi.setBackgroundResource(R.drawable.bg_corneryellow);
        bangla.setBackgroundResource(R.drawable.bg_corneryellow);
        kanada.setBackgroundResource(R.drawable.bg_corneryellow);
        telugu.setBackgroundResource(R.drawable.bg_corneryellow);
        gujrati.setBackgroundResource(R.drawable.bg_corneryellow);
        marathi.setBackgroundResource(R.drawable.bg_corneryellow);
        tamil.setBackgroundResource(R.drawable.bg_corneryellow);

        // Reset text colors
        englishtext.setTextColor(Color.parseColor("#ED1C24"));
        hinditext.setTextColor(Color.parseColor("#ED1C24"));
        banglatext.setTextColor(Color.parseColor("#ED1C24"));
        kanadatext.setTextColor(Color.parseColor("#ED1C24"));
        telugutext.setTextColor(Color.parseColor("#ED1C24"));
        gujratitext.setTextColor(Color.parseColor("#ED1C24"));
        marathitext.setTextColor(Color.parseColor("#ED1C24"));
        tamiltext.setTextColor(Color.parseColor("#ED1C24"));
    }

    /**
     * Writes the code to preferences and then restarts this screen from a copy of its own intent.
     * The new instance's loadDashboard reads "language" and sends the new value. finish() removes
     * the current instance so two dashboards are not stacked.
     */
    private void saveLanguagePreference(String languageCode) {
        ShareprefManager.setExamData("language", languageCode, this);
        Intent intent = new Intent(getIntent());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Binds the dashboard views and every click handler that does not depend on the server reply,
     * then calls loadDashboard. Handlers that need reply data (add money, share, withdraw,
     * notification switch) are attached inside loadDashboard's success callback instead.
     */
    private void navigateToDashboard() {
        wrong = findViewById(R.id.wrong);

        tv_message = findViewById(R.id.tv_message);
        text1111 = findViewById(R.id.text1111);
        popup = findViewById(R.id.popup);
        text2222 = findViewById(R.id.text2222);
        text3333 = findViewById(R.id.text3333);
        text4444 = findViewById(R.id.text4444);
        galitext = findViewById(R.id.galitext);
        starlinetetxt = findViewById(R.id.starlinetetxt);
        Animation fadeScale = AnimationUtils.loadAnimation(this, R.anim.fade_scale);
        // The Handler is created on the UI thread, so the posted reveals run there. The four texts
        // appear at 500, 1000, 1500 and 2000 ms, 500 ms apart, each starting the same loaded
        // fade_scale animation as it becomes visible.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            text1111.startAnimation(fadeScale);
            text1111.setVisibility(View.VISIBLE);
        }, 500);

        handler.postDelayed(() -> {
            text2222.startAnimation(fadeScale);
            text2222.setVisibility(View.VISIBLE);
        }, 1000);

        handler.postDelayed(() -> {
            text3333.startAnimation(fadeScale);
            text3333.setVisibility(View.VISIBLE);
        }, 1500);

        handler.postDelayed(() -> {
            text4444.startAnimation(fadeScale);
            text4444.setVisibility(View.VISIBLE);
        }, 2000);

        AnimationUtils.loadAnimation(this, R.anim.fade_in);

        loco3 = findViewById(R.id.loco3);
        text1 = findViewById(R.id.text1);
        text4 = findViewById(R.id.text4);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        withdrawtextt = findViewById(R.id.withdrawtextt);
        Anytimetext = findViewById(R.id.Anytimetext);
        addpointtext = findViewById(R.id.addpointtext);
        b1 = findViewById(R.id.b1);
        b2 = findViewById(R.id.b2);
        b3 = findViewById(R.id.b3);

        settingtxt = findViewById(R.id.settingtxt);
        galiiitext = findViewById(R.id.galiiitext);
        Stalinett = findViewById(R.id.Stalinett);
        kdkdk = findViewById(R.id.kdkdk);
        banktext = findViewById(R.id.banktext);
        timetabletxt = findViewById(R.id.timetabletxt);
        bidtext = findViewById(R.id.bidtext);
        LinearLayout charts = findViewById(R.id.charts);
        // Opens webactivity with extra "s" set to "2"; the receiving screen decides what that
        // value loads.
        charts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, webactivity.class);
                intent.putExtra("s", "2");
                startActivity(intent);
            }
        });

        // Fades alpha from 0 to 1 in 200 ms and then plays in reverse, repeating forever. That
        // gives a full blink cycle of 400 ms.
        AlphaAnimation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(200);
        blinkAnimation.setStartOffset(0);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        // The game popup is opened by showCustomPopup when a list item's view action fires; OK
        // only hides it, and the next item click refills its text.
        buttonOk = findViewById(R.id.buttonOk);
        gamePopup = findViewById(R.id.popuuuuu);
        gamePopupText = findViewById(R.id.gamesss);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamePopup.setVisibility(View.GONE);
            }
        });

        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        // Bottom tiles: b1 opens bidd, b2 the passbook and b3 the fund screen. These are not gated
        // on accountStatus, unlike the drawer passbook item below.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, activitypassbook.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ZENVETECMain_Screen.this, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        TextView put2 = findViewById(R.id.put2);
        TextView put3 = findViewById(R.id.put3);
        // These read pairs cached by an earlier successful loadDashboard. The current load writes
        // new values but does not update these labels, so they change only when the screen is next
        // created. For example, cached "10" and "12" display as "10-12".
        put2.setText(ShareprefManager.getExamData("digit4", ZENVETECMain_Screen.this) + "-" + ShareprefManager.getExamData("digit44", ZENVETECMain_Screen.this));
        put3.setText(ShareprefManager.getExamData("digit5", ZENVETECMain_Screen.this) + "-" + ShareprefManager.getExamData("digit55", ZENVETECMain_Screen.this));


        TextView put9 = findViewById(R.id.put9);
        TextView put10 = findViewById(R.id.put10);
        TextView put11 = findViewById(R.id.put11);
        TextView put12 = findViewById(R.id.put12);

        // Same pattern for the four star pairs: each label joins a cached key with its
        // doubled-suffix partner, separated by a hyphen.
        put9.setText(ShareprefManager.getExamData("star1", ZENVETECMain_Screen.this) + "-" + ShareprefManager.getExamData("star11", ZENVETECMain_Screen.this));
        put10.setText(ShareprefManager.getExamData("star2", ZENVETECMain_Screen.this) + "-" + ShareprefManager.getExamData("star22", ZENVETECMain_Screen.this));
        put11.setText(ShareprefManager.getExamData("star3", ZENVETECMain_Screen.this) + "-" + ShareprefManager.getExamData("star33", ZENVETECMain_Screen.this));
        put12.setText(ShareprefManager.getExamData("star4", ZENVETECMain_Screen.this) + "-" + ShareprefManager.getExamData("star44", ZENVETECMain_Screen.this));

        // Checked on every creation, so the notification permission prompt reappears as long as it
        // remains ungranted. It shares request code 1 with the call-permission request below.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    1);
        }
        pullToRefresh = findViewById(R.id.pullToRefresh);
        // A pull sets the spinner on, shows the progress overlay and reloads. The spinner is
        // turned off either by a 1.5 s timer or by loadDashboard's callbacks when the reply
        // arrives, whichever comes first.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressBar.setVisibility(View.VISIBLE);
                loadDashboard();
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    pullToRefresh.setRefreshing(false);
                }, 1500);
                pullToRefresh.setRefreshing(true);
                progressBar.setVisibility(View.VISIBLE);
                loadDashboard();
            }
        });
        CardView starline = findViewById(R.id.starline);
        gali = findViewById(R.id.galidesawar);
        CardView whatsappCard = findViewById(R.id.whatsapp);
        // Builds a WhatsApp send link for the support number from the last dashboard reply,
        // prefixed with +91. The message includes the cached name and "usercall" values and is
        // URL-encoded. The consumer package is targeted when installed; otherwise the intent
        // targets the business package.
        whatsappCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String message = "Hello, I want support.\nMy Name is " + ShareprefManager.getExamData("name", ZENVETECMain_Screen.this) + "\n My Number is " + ShareprefManager.getExamData("usercall", ZENVETECMain_Screen.this);
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+91" + whatsappNumber + "&text=" + URLEncoder.encode(message, "UTF-8"));

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager pm = getPackageManager();
                    boolean appInstalled = isAppInstalled("com.whatsapp", pm);
                    if (appInstalled) {
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } else {
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        starline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECStarline.class);
                startActivity(intent);
            }
        });

        // Drawer item with the same WhatsApp behavior as the card above; both read whatsappNumber,
        // which loadDashboard assigns.
        LinearLayout whatsappItem = findViewById(R.id.starlinee);
        whatsappItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String message = "Hello, I want support.\nMy Name is " + ShareprefManager.getExamData("name", ZENVETECMain_Screen.this) + "\n My Number is " + ShareprefManager.getExamData("usercall", ZENVETECMain_Screen.this);
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+91" + whatsappNumber + "&text=" + URLEncoder.encode(message, "UTF-8"));

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager pm = getPackageManager();
                    boolean appInstalled = isAppInstalled("com.whatsapp", pm);
                    if (appInstalled) {
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } else {
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayout callItem = findViewById(R.id.galii);
        callItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_CALL dials directly, so it is started only once CALL_PHONE is granted.
                // Otherwise the permission is requested and nothing else happens, so the user must
                // tap again after granting.
                Intent i = new Intent(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + callNumber));
                int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    startActivity(i);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }

            }
        });

        gali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGaliDesawar.class);
                startActivity(intent);
            }
        });

        LinearLayout profileItem = findViewById(R.id.section2);
        LinearLayout passwordItem = findViewById(R.id.section16);
        profileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECProfile.class);
                startActivity(intent);
            }
        });
        passwordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECPassword.class);
                startActivity(intent);
            }
        });

        LinearLayout passbookItem = findViewById(R.id.section3);
        passbookItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the passbook only after a successful dashboard load has set accountStatus
                // to "0"; before that, taps do nothing.
                if ("0".equals(accountStatus)) {
                    Intent intent = new Intent(ZENVETECMain_Screen.this, activitypassbook.class);
                    startActivity(intent);
                }
            }
        });

        LinearLayout bankItem = findViewById(R.id.section9);
        bankItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECBank.class);
                startActivity(intent);
            }
        });

        LinearLayout homeItem = findViewById(R.id.section1);
        homeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts this screen from a copy of its launching intent with CLEAR_TOP, which
                // reruns setup and the dashboard load.
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CardView homeCard = findViewById(R.id.homme);
        homeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        LinearLayout howToPlayItem = findViewById(R.id.section10);
        howToPlayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHowPlay.class);
                startActivity(intent);
            }
        });

        CardView bidHistoryItem = findViewById(R.id.section8);
        bidHistoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screen is shared; "type" carries the heading, "types" chooses bid
                // versus winning records, and "para" is passed as "0" in both.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "User Bid History");
                intent.putExtra("types", "bid");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });
        CardView winHistoryItem = findViewById(R.id.section7);
        winHistoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "User Winning History");
                intent.putExtra("types", "winning");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        LinearLayout gameRatesItem = findViewById(R.id.section12);
        gameRatesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer entry passes "games" = "0", while tile b4 below opens the same screen
                // without that extra.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGameRates.class);
                intent.putExtra("games", "0");
                startActivity(intent);
            }
        });
        LinearLayout contactItem = findViewById(R.id.section11);
        contactItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECContactus.class);
                startActivity(intent);
            }
        });
        RelativeLayout b4 = findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGameRates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        LinearLayout logoutItem = findViewById(R.id.section15);
        logoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout blanks the token, username and bank detail keys, then starts
                // ZENVETECMainActivity in a new task that replaces this one. CNAME is not cleared
                // here, unlike the blocked-user path, so the name prompt stays hidden for the next
                // login on this device.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECMainActivity.class);
                ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("USERNAME", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("ACCOUNTNAME", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("ACCOUNT", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("IFSC", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("BRANCH", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("BANK", "", ZENVETECMain_Screen.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // First dashboard load; later loads come from pull-to-refresh or from restarting the
        // screen.
        loadDashboard();

    }


    /**
     * Each call looks up its views again, resets the toolbar and drawer toggle, and enqueues the
     * request. All UI work happens in the callbacks, which Retrofit on Android delivers on the
     * main thread. The spinner and progress overlay are cleared on every exit path.
     */
    private void loadDashboard() {
        SliderView sliderView = findViewById(R.id.slider);

        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        String allanguage = ShareprefManager.getExamData("language", this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LinearLayout layout1 = findViewById(R.id.extra);

        CardView addMoneyCard = findViewById(R.id.addmoney);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first, otherwise getSupportActionBar() would return null
        // on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(android.R.color.black));
        toggle.syncState();
        // wrong was assigned in navigateToDashboard before this call; tapping it closes the drawer
        // only if the drawer is open.
        wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });
        api api = RetrofitClient.getRetrofit().create(api.class);
        TextView names = findViewById(R.id.names);
        TextView numbers = findViewById(R.id.numbers);
        // The device's ANDROID_ID is sent with the stored language code as part of the dashboard
        // request body.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Call<DashboardResponse> call = api.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "", allanguage, androidId));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // A null body (non-2xx status) goes through onFailure so the spinner and refresh
                // indicator are cleared in one place.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().isStatus()) {
                    // The three game lists are cached for other screens; the first list also feeds
                    // the adapter built further down.
                    ShareprefManager.setDashboardList("gamelist", response.body().getGame(), ZENVETECMain_Screen.this);
                    ShareprefManager.setDashboardList("gamelist2", response.body().getGame2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setDashboardList("gamelist3", response.body().getGame3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("wbalance", response.body().getWbalance(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("wterms", response.body().getWterms(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("gatewaynew", response.body().getGatewaynew(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("content", response.body().getContent(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("usertime", response.body().getUsertime(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("Contacttime", response.body().getContacttime(), ZENVETECMain_Screen.this);
                    // The content is read back from preferences rather than taken from the reply.
                    // A non-empty value is shown as HTML in the popup; null or "" hides the popup.
                    // For example, "<b>Hi</b>" shows a bold "Hi" and makes the popup visible.
                    String content = ShareprefManager.getExamData("content", ZENVETECMain_Screen.this);
                    if (content != null && !content.isEmpty()) {
                        tv_message.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                        popup.setVisibility(View.VISIBLE);
                    } else {
                        popup.setVisibility(View.GONE);
                    }
                    LinearLayout layout2 = findViewById(R.id.extraa);
                    TextView points = findViewById(R.id.points);
                    response.body().getAccount();
                    String website = response.body().getWebsite();
                    RelativeLayout notificationsButton = findViewById(R.id.yogesh);
                    notificationsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, MainActivityZENVETECTransferPoint.class);
                            // The list is passed as a Serializable extra. The cast compiles for
                            // any type, so the object returned by getNotificationss must actually
                            // be Serializable at runtime.
                            intent.putExtra("list", (Serializable) response.body().getNotificationss());
                            startActivity(intent);
                        }
                    });
                    SwitchMaterial notificationSwitch = findViewById(R.id.abcccc);
                    // The switch is turned on only when the server reports exactly "1". This
                    // happens before the listener is attached, so restoring the state does not
                    // send an update back to the server.
                    if (!TextUtils.isEmpty(response.body().getResult())) {
                        if (response.body().getResult().equals("1")) {
                            notificationSwitch.setChecked(true);
                        }
                    }

                    // Each toggle subscribes to or unsubscribes from the Firebase topic and then
                    // reports "1" or "0" through UPDATE. The UI does not wait for either the topic
                    // change or the server reply.
                    notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            String results;
                            if (compoundButton.isChecked()) {
                                results = "1";
                                FirebaseMessaging.getInstance().subscribeToTopic("rani777");
                            } else {
                                results = "0";
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("rani777");
                            }
                            api api = RetrofitClient.getRetrofit().create(api.class);
                            String token = ShareprefManager.getExamData("TOKEN", ZENVETECMain_Screen.this);
                            String username = ShareprefManager.getExamData("USERNAME", ZENVETECMain_Screen.this);
                            // Only the fifteenth argument, results, carries data; every other
                            // optional slot is empty, mirroring how the name update fills only the
                            // fourth.
                            Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", "", "", "", "", "", "", "", "", results, "", "", "", ""));
                            call.enqueue(new Callback<UpdateResponse>() {
                                @Override
                                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> responses) {
                                    if (responses.body() == null) {
                                        onFailure(call, new HttpException(responses));
                                        return;
                                    }
                                    // Success is silent; only a server-side rejection shows its
                                    // message as a toast.
                                    if (responses.body().isStatus()) {
                                    } else {
                                        Toast.makeText(ZENVETECMain_Screen.this, responses.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<UpdateResponse> call, Throwable t) {
                                    Toast.makeText(ZENVETECMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                    // Update Checker
                    try {
                        // The check is an exact string comparison of the server's version with
                        // this build's versionName. Any difference shows the banner, even an older
                        // server value: "1.2" against "1.3" shows it, while "1.3" against "1.3"
                        // does not. An empty server value skips the check.
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;
                        if (!TextUtils.isEmpty(response.body().getVersions())) {
                            if (!response.body().getVersions().equals(version)) {
                                RelativeLayout updatediv = findViewById(R.id.updatediv);
                                TextView updatetext1 = findViewById(R.id.updatetext1);
                                TextView updatetext2 = findViewById(R.id.updatetext2);
                                TextView updatebutton = findViewById(R.id.updatebutton);
                                TextView refresh = findViewById(R.id.refresh);
                                updatediv.setVisibility(View.VISIBLE);
                                updatetext1.setText("Current Version is : " + version);
                                updatetext2.setText("New Version is : " + response.body().getVersions());
                                updatebutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A non-empty link means an in-app APK download. On
                                        // Android O and later, if this app may not install
                                        // packages, the user is sent to the unknown-sources
                                        // settings first. The method returns there, and
                                        // onActivityResult resumes the download. With no link, the
                                        // website is opened in a browser instead.
                                        if (!TextUtils.isEmpty(response.body().getLink())) {
                                            apkUrl = response.body().getLink();
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                                                Toast.makeText(ZENVETECMain_Screen.this, "Allow Permission For App Update", Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                                                startActivityForResult(intent, REQUEST_PERMISSION);
                                                return;
                                            }
                                            startDownload();
                                        } else {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getWebsite()));
                                            startActivity(browserIntent);
                                        }
                                    }
                                });
                                // Restarts this screen from a copy of its intent, which reruns the
                                // load and hides the banner if the versions now match.
                                refresh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getIntent());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    response.body().getRefer();
                    LinearLayout shareItem = findViewById(R.id.section13);
                    // Shares a plain-text message with the app name and the website from this
                    // reply through a chooser. Any exception is swallowed, so a failure simply
                    // does nothing.
                    shareItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "\nDownload this Best Matka Game " + getString(R.string.app_name) + "\n\n";
                                shareMessage = shareMessage + website + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception e) {
                            }
                        }
                    });
                    // Same share flow as above with a referral message; it also reads website
                    // captured from this reply, so it updates on each load.
                    LinearLayout referItem = findViewById(R.id.section14);
                    referItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get Register Bonus\n\n";
                                shareMessage = shareMessage + website + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception e) {
                            }
                        }
                    });
                    // Set on every successful load; it gates add money and the drawer passbook,
                    // and it is passed into the game list adapter.
                    accountStatus = "0";
                    ShareprefManager.setExamData("name", response.body().getName(), ZENVETECMain_Screen.this);
                    // Wallet text goes straight into the points label. The name is stored first
                    // and then read back for display, and the header number shows the stored
                    // username.
                    points.setText(response.body().getWallet());
                    names.setText("" + ShareprefManager.getExamData("name", ZENVETECMain_Screen.this));
                    numbers.setText("" + username);

                    TextView mtext = findViewById(R.id.mtext);
                    // Selecting the view is what lets a TextView set to marquee ellipsizing
                    // scroll; an empty notification hides the ticker entirely.
                    mtext.setSelected(true);
                    if (TextUtils.isEmpty(response.body().getNotification())) {
                        mtext.setVisibility(View.GONE);
                    } else {
                        mtext.setText(response.body().getNotification());
                    }
                    // A new adapter is created on every load with the current game list and
                    // account status. Its item view action opens the in-screen game popup with the
                    // item's details.
                    Referal adapter = new Referal(getBaseContext(), response.body().getGame(), accountStatus);
                    adapter.setOnItemClickListener(new Referal.OnItemClickListener() {
                        @Override
                        public void onViewClick(String gameDetails) {
                            showCustomPopup(gameDetails);
                        }
                    });


                    recyclerView.getContext();
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.scheduleLayoutAnimation();
                    recyclerView.setHasFixedSize(true);
                    // These become the targets for the WhatsApp and call handlers bound in
                    // navigateToDashboard.
                    whatsappNumber = response.body().getWhatsapp();
                    callNumber = response.body().getCall();
                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    addMoneyCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Add money opens only when accountStatus is "0". The handler is
                            // attached only in this success branch, after accountStatus was set,
                            // so that condition holds whenever it runs.
                            if (accountStatus.equals("0")) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                                startActivity(intent);
                            }
                        }
                    });
                    LinearLayout addPointItem = findViewById(R.id.addpointt);
                    addPointItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (accountStatus.equals("0")) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                                startActivity(intent);
                            }
                        }
                    });
                    CardView withdraw = findViewById(R.id.withdraw);
                    withdraw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                            startActivity(intent);
                        }
                    });
                    LinearLayout withdrawItem = findViewById(R.id.withdraww);
                    withdrawItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                            startActivity(intent);
                        }
                    });

                    //  Youtube
                    ShareprefManager.setExamData("video1", response.body().getVideo1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video2", response.body().getVideo2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video3", response.body().getVideo3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video4", response.body().getVideo4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("yvideo", response.body().getYvideo(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("usercall", response.body().getUsercall(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("upi", response.body().getPaytm(), ZENVETECMain_Screen.this);


                    // Several settings come from the first element of the data list only; any
                    // other elements are ignored.
                    ShareprefManager.setExamData("MB", response.body().getData().get(0).getMbt(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAB", response.body().getData().get(0).getMabt(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("WOPEN", response.body().getData().get(0).getWot(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("WCLOSE", response.body().getData().get(0).getWct(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("MW", response.body().getData().get(0).getMw(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAW", response.body().getData().get(0).getMaw(), ZENVETECMain_Screen.this);

                    // Wallet is cached too, alongside the values already shown on screen, so other
                    // screens can read it without a new request.
                    ShareprefManager.setExamData("wallet", response.body().getWallet(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MD", response.body().getData().get(0).getMd(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MDA", response.body().getData().get(0).getMad(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MT", response.body().getData().get(0).getMt(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAT", response.body().getData().get(0).getMat(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit1", response.body().getDigit1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit2", response.body().getDigit2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit11", response.body().getDigit11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit22", response.body().getDigit22(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("panna1", response.body().getPanna1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna11", response.body().getPanna11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna2", response.body().getPanna2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna22", response.body().getPanna22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna3", response.body().getPanna3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna33", response.body().getPanna33(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("sangam1", response.body().getSangam1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam2", response.body().getSangam2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam11", response.body().getSangam11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam22", response.body().getSangam22(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("digit3", response.body().getDigit3(), ZENVETECMain_Screen.this);
                    // These writes refresh the cached pairs behind put2, put3 and the star labels,
                    // which are read only in navigateToDashboard on the next creation.
                    ShareprefManager.setExamData("digit4", response.body().getDigit4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit5", response.body().getDigit5(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit33", response.body().getDigit33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit44", response.body().getDigit44(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit55", response.body().getDigit55(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("star1", response.body().getStar1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star11", response.body().getStar11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star2", response.body().getStar2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star22", response.body().getStar22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star3", response.body().getStar3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star33", response.body().getStar33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star4", response.body().getStar4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star44", response.body().getStar44(), ZENVETECMain_Screen.this);


                    ShareprefManager.setExamData("htp", response.body().getHtp(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("notification1", response.body().getNotification1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("notification2", response.body().getNotification2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("extra1", response.body().getExtra1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("extra2", response.body().getExtra2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("call2", response.body().getCall2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("call", response.body().getCall(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("email", response.body().getEmail(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("whatsapp", response.body().getWhatsapp(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("telegram", response.body().getTelegram(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("name", response.body().getName(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("useremail", response.body().getUseremail(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("Notification", response.body().getNotifications(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("notification123", response.body().getNotification123(), ZENVETECMain_Screen.this);
                    // Payment details are taken from the first payment entry only.
                    ShareprefManager.setExamData("payname", response.body().getPayment().get(0).getAhn(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("payupi", response.body().getPayment().get(0).getUpi(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("paymc", response.body().getPayment().get(0).getAn(), ZENVETECMain_Screen.this);

                    // The slider shows the reply's slider items and auto-cycles every 3 seconds.
                    // The cycle direction is set to 0.
                    SliderAdapter sliderAdapter = new SliderAdapter(ZENVETECMain_Screen.this, response.body().getSlider());
                    sliderView.setAutoCycleDirection(0);
                    sliderView.setSliderAdapter(sliderAdapter);
                    sliderView.setScrollTimeInSec(3); //set scroll delay in seconds
                    sliderView.setAutoCycle(true);
                    sliderView.startAutoCycle();
                    // Hidden last on success, after all views are filled, so the overlay covers
                    // the screen while it updates.
                    progressBar.setVisibility(View.GONE);
                } else {
                    // Server-side rejection: the message is always shown as a toast. The two
                    // session-ending messages also blank CNAME, TOKEN and USERNAME and restart at
                    // login in a new task.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECMain_Screen.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().getMessage().equals("User Blocked !") || response.body().getMessage().equals("Token Did Not Match")) {
                        Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECLogin.class);
                        ShareprefManager.setExamData("CNAME", "", ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("USERNAME", "", ZENVETECMain_Screen.this);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
                // Stops the refresh indicator after either branch. The null-body route returns
                // early, but onFailure stops the indicator itself.
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Network or HTTP failure: both progress indicators are cleared and a generic
                // connection message is shown, whatever the actual cause.
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
                Toast.makeText(ZENVETECMain_Screen.this, "Check your Internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports whether the package manager can resolve the given package name. The GET_ACTIVITIES
     * flag only affects what is loaded, not the true/false result.
     */
    private boolean isAppInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Listens for download completion, which the system broadcasts for every download. Only a
     * matching id is handled. The receiver then unregisters itself so the handling runs once,
     * dismisses the blocking dialog and starts the installer.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                unregisterReceiver(this);
                progressDialog.dismiss();
                installApk();
                Toast.makeText(context, "App Update 100% complete", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Single entry point used both by the update button and by onActivityResult after the
     * permission screen.
     */
    private void startDownload() {
        downloadApk();
    }

    /**
     * Checks the install permission directly instead of resultCode, so the download resumes only
     * if the user actually granted it in settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION && getPackageManager().canRequestPackageInstalls()) {
            startDownload();
        }
    }

    /**
     * Requests the APK into the public Downloads folder under a fixed file name, with a
     * notification shown during and after the download. The id from enqueue is kept for the
     * receiver. A non-cancelable dialog blocks the screen until downloadReceiver dismisses it. The
     * receiver is registered only after enqueue, when downloadId is already set.
     */
    private void downloadApk() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("App Update");
        request.setDescription("In progress...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Rani777.apk");

        downloadId = downloadManager.enqueue(request);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Important Notice of App Update");
        progressDialog.setMessage("In progress... Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Looks up the finished file by downloadId. DownloadManager returns null when the download did
     * not succeed, which leads to the "Failed" toast. Otherwise the file is opened with the
     * package-archive MIME type, and read access is granted so the installer can open the content
     * URI.
     */
    private void installApk() {
        Log.d("AppUpdate", "Installing the downloaded update");
        Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
        Log.d("AppUpdate", "Downloaded file: " + apkUri);
        if (apkUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the overlay and replaces its text with the clicked item's details; buttonOk's listener
     * hides it again.
     */
    private void showCustomPopup(String gameDetails) {
        gamePopup.setVisibility(View.VISIBLE);
        gamePopupText.setText(gameDetails);
    }

    /**
     * Rotates the view around its vertical axis from 0 to 180 degrees over 600 ms, accelerating
     * and then decelerating.
     */
    private void flipView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0, 180);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Splits on runs of whitespace and requires at least two pieces, each at least three
     * characters. Trailing spaces are harmless, but a leading space yields an empty first piece
     * that fails the length check. For example, "Vicky Singh " passes, while " Vicky Singh" splits
     * into "", "Vicky", "Singh" and fails.
     */
    private boolean isValidFullName(String name) {
        if (name.isEmpty()) return false;

        String[] words = name.split("\\s+");
        if (words.length < 2) return false;

        for (String word : words) {
            if (word.length() < 3) return false;  // Har word chhota nahi hona chahiye
        }

        return true;
    }

}
