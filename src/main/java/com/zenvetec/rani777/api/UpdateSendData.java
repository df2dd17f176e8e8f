/*
 * Carries one UPDATE request. Gson writes each field under its own name, so renaming a field
 * changes the JSON key the backend receives. Every value is set once, in the constructor, whose
 * parameters follow the field order. Gson leaves null values out of the JSON by default, so a null
 * argument is omitted rather than sent empty.
 */
package com.zenvetec.rani777.api;

/** What UPDATE sends: the session and the user's fields; an empty field is left as it is. */
public class UpdateSendData {
    private final String username, token, subdomain, name, email, password, newpassword, bank, accountname;
    private final String account, ifsc, branch, upi, paytm, notification, phonepe, googlepay, address, dob;

    public UpdateSendData(String username, String token, String subdomain, String name, String email,
                          String password, String newpassword, String bank, String accountname, String account,
                          String ifsc, String branch, String upi, String paytm, String notification,
                          String phonepe, String googlepay, String address, String dob) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.name = name;
        this.email = email;
        this.password = password;
        this.newpassword = newpassword;
        this.bank = bank;
        this.accountname = accountname;
        this.account = account;
        this.ifsc = ifsc;
        this.branch = branch;
        this.upi = upi;
        this.paytm = paytm;
        this.notification = notification;
        this.phonepe = phonepe;
        this.googlepay = googlepay;
        this.address = address;
        this.dob = dob;
    }
}
