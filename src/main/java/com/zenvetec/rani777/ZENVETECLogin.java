/*
 * Signs a user in. The button first checks that both fields are filled, then posts them to LOGIN
 * together with the subdomain string, the stored language and the device's ANDROID_ID. The answer
 * arrives on the main thread. A true status stores the number as USERNAME and the token as TOKEN,
 * which the launcher and the main screen read, and then opens the main screen in a cleared task. A
 * false status shows the backend's message; a missing body or a network error shows the connection
 * toast.
 */
package com.zenvetec.rani777;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.rani777.api.RetrofitClient;
import com.zenvetec.rani777.api.api;
import com.zenvetec.rani777.model.Basic_SendData;
import com.zenvetec.rani777.model.UpdateResponse;
import com.zenvetec.rani777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/** Sign-in: number and password; the backend's token becomes the stored session. */
public class ZENVETECLogin extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText number = findViewById(R.id.number);
        EditText password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(view -> {
            // The number is trimmed but the password is not, so spaces around a password are sent
            // exactly as typed.
            String username = number.getText().toString().trim();
            String pass = password.getText().toString();
            if (username.isEmpty() || pass.isEmpty()) {
                Toast.makeText(this, "Fill Number and Password", Toast.LENGTH_SHORT).show();
                return;
            }
            api api = RetrofitClient.getRetrofit().create(api.class);
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The token slot is empty because no session exists yet. The language is "" if it was
            // never stored, since getExamData returns "" for a missing key.
            Call<UpdateResponse> call = api.LOGIN(new Basic_SendData(username, "", getString(R.string.subdomain), pass, ShareprefManager.getExamData("language", this), androidId));
            call.enqueue(new Callback<UpdateResponse>() {
                @Override
                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                    if (response.body() == null) {
                        // A response with no body, such as an HTTP error status, takes the same
                        // path as a network failure, so both show the same toast.
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().isStatus()) {
                        ShareprefManager.setExamData("USERNAME", username, ZENVETECLogin.this);
                        ShareprefManager.setExamData("TOKEN", response.body().getToken(), ZENVETECLogin.this);
                        Intent intent = new Intent(ZENVETECLogin.this, ZENVETECMain_Screen.class);
                        // Clearing the task removes this screen, so pressing back on the main
                        // screen cannot return to sign-in.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECLogin.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UpdateResponse> call, Throwable t) {
                    Toast.makeText(ZENVETECLogin.this, "Check your Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
