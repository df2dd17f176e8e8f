/*
 * Builds a new Retrofit on every call, so the backend address is read from the system property at
 * call time. A test that sets the property before the first request therefore reaches its own
 * backend. JSON goes through Gson, and callbacks are posted to the main looper.
 */
package com.zenvetec.rani777.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /** The backend's address is a setting: this system property, with a default on this machine. */
    public static final String BACKEND_PROPERTY = "rani777.backend";

    public static Retrofit getRetrofit() {
        // Retrofit requires a base URL ending in "/" so that relative paths such as "login"
        // resolve; any value given through the property must end the same way.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BACKEND_PROPERTY, "http://127.0.0.1:8777/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks on the main thread, as on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
