/*
 * One request body used by both LOGIN and Dashboard; sign-in passes an empty token. Gson turns the
 * field names into JSON keys, so they have to match what the backend reads.
 */
package com.zenvetec.rani777.model;

/** What LOGIN and Dashboard send. */
public class Basic_SendData {
    private final String username, token, subdomain, password, language, deviceid;

    public Basic_SendData(String username, String token, String subdomain, String password, String language, String deviceid) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.password = password;
        this.language = language;
        this.deviceid = deviceid;
    }
}
