/*
 * Retrofit creates this interface at runtime. Each method posts its argument as a JSON body to a
 * path relative to the base URL and returns a Call that the caller runs with enqueue or execute.
 * LOGIN and UPDATE share one answer type.
 */
package com.zenvetec.rani777.api;

import com.zenvetec.rani777.model.Basic_SendData;
import com.zenvetec.rani777.model.DashboardResponse;
import com.zenvetec.rani777.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app's backend calls; JSON bodies. */
public interface api {
    @POST("login")
    Call<UpdateResponse> LOGIN(@Body Basic_SendData data);

    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    @POST("update")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData data);
}
