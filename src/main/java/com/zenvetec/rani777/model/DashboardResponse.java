/*
 * Gson fills this class from the dashboard answer, matching JSON keys to field names exactly, case
 * included. Any key the answer leaves out stays null, or false for status, and the screens reading
 * these getters have to allow for that. DashboardTest shows that removing notification and content
 * hides the marquee text and the popup, and that a versions value above the app's own opens the
 * update block. Nested lists arrive as Gson-built lists of the nested types below.
 */
package com.zenvetec.rani777.model;

import java.io.Serializable;
import java.util.List;

/** What the backend answers to Dashboard: the content of the main screen and the settings the other screens read. */
public class DashboardResponse {
    /**
     * False both when the backend says so and when the key is missing.
     */
    private boolean status;
    /**
     * Contacttime starts with a capital letter because its JSON key does; changing the case would
     * leave it null.
     */
    private String message, wallet, wbalance, wterms, gatewaynew, content, usertime, Contacttime;
    /**
     * With versions "2.0", NavigationTest sees the update block offer 2.0 against the app's 1.0.
     * link is the download address used by the update button; without it, the button opens a web
     * page instead.
     */
    private String account, website, result, versions, link, refer, name, notification;
    private String whatsapp, call, video1, video2, video3, video4, yvideo, usercall;
    private String paytm, digit1, digit2, digit11, digit22, panna1, panna11, panna2;
    private String panna22, panna3, panna33, sangam1, sangam2, sangam11, sangam22, digit3;
    private String digit4, digit5, digit33, digit44, digit55, star1, star11, star2;
    private String star22, star3, star33, star4, star44, htp, notification1, notification2;
    private String extra1, extra2, call2, email, telegram, useremail, notifications, notification123;
    /**
     * Referal shows Game rows; DashboardTest expects two, with "Kalyan" first.
     */
    private List<Game> game;
    private List<Game> game2;
    private List<Game> game3;
    /**
     * Read and copied into preferences by the main screen; DashboardTest checks the stored WOPEN
     * and payupi values after a load.
     */
    private List<Data> data;
    private List<Payment> payment;
    /**
     * The list SliderAdapter shows, one image per entry.
     */
    private List<Slide> slider;
    /**
     * The list passed on as the "list" extra and shown by MainActivityZENVETECTransferPoint.
     */
    private List<Notice> notificationss;

    /**
     * All getters return the field as parsed, with no defaults or copies, so callers see null for
     * absent keys and can change the returned lists.
     */
    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public String getWallet() { return wallet; }
    public String getWbalance() { return wbalance; }
    public String getWterms() { return wterms; }
    public String getGatewaynew() { return gatewaynew; }
    public String getContent() { return content; }
    public String getUsertime() { return usertime; }
    public String getContacttime() { return Contacttime; }
    public String getAccount() { return account; }
    public String getWebsite() { return website; }
    public String getResult() { return result; }
    public String getVersions() { return versions; }
    public String getLink() { return link; }
    public String getRefer() { return refer; }
    public String getName() { return name; }
    public String getNotification() { return notification; }
    public String getWhatsapp() { return whatsapp; }
    public String getCall() { return call; }
    public String getVideo1() { return video1; }
    public String getVideo2() { return video2; }
    public String getVideo3() { return video3; }
    public String getVideo4() { return video4; }
    public String getYvideo() { return yvideo; }
    public String getUsercall() { return usercall; }
    public String getPaytm() { return paytm; }
    public String getDigit1() { return digit1; }
    public String getDigit2() { return digit2; }
    public String getDigit11() { return digit11; }
    public String getDigit22() { return digit22; }
    public String getPanna1() { return panna1; }
    public String getPanna11() { return panna11; }
    public String getPanna2() { return panna2; }
    public String getPanna22() { return panna22; }
    public String getPanna3() { return panna3; }
    public String getPanna33() { return panna33; }
    public String getSangam1() { return sangam1; }
    public String getSangam2() { return sangam2; }
    public String getSangam11() { return sangam11; }
    public String getSangam22() { return sangam22; }
    public String getDigit3() { return digit3; }
    public String getDigit4() { return digit4; }
    public String getDigit5() { return digit5; }
    public String getDigit33() { return digit33; }
    public String getDigit44() { return digit44; }
    public String getDigit55() { return digit55; }
    public String getStar1() { return star1; }
    public String getStar11() { return star11; }
    public String getStar2() { return star2; }
    public String getStar22() { return star22; }
    public String getStar3() { return star3; }
    public String getStar33() { return star33; }
    public String getStar4() { return star4; }
    public String getStar44() { return star44; }
    public String getHtp() { return htp; }
    public String getNotification1() { return notification1; }
    public String getNotification2() { return notification2; }
    public String getExtra1() { return extra1; }
    public String getExtra2() { return extra2; }
    public String getCall2() { return call2; }
    public String getEmail() { return email; }
    public String getTelegram() { return telegram; }
    public String getUseremail() { return useremail; }
    public String getNotifications() { return notifications; }
    public String getNotification123() { return notification123; }
    public List<Game> getGame() { return game; }
    public List<Game> getGame2() { return game2; }
    public List<Game> getGame3() { return game3; }
    public List<Data> getData() { return data; }
    public List<Payment> getPayment() { return payment; }
    public List<Slide> getSlider() { return slider; }
    public List<Notice> getNotificationss() { return notificationss; }

    /**
     * A game row: name, result, and the open and close texts that Referal puts into the tap text.
     */
    public static class Game {
        private String name, result, open, close;

        public String getName() { return name; }
        public String getResult() { return result; }
        public String getOpen() { return open; }
        public String getClose() { return close; }
    }

    /**
     * Values the main screen stores for other screens; all are strings, kept as sent.
     */
    public static class Data {
        private String mbt, mabt, wot, wct, mw, maw, md, mad, mt, mat;

        public String getMbt() { return mbt; }
        public String getMabt() { return mabt; }
        public String getWot() { return wot; }
        public String getWct() { return wct; }
        public String getMw() { return mw; }
        public String getMaw() { return maw; }
        public String getMd() { return md; }
        public String getMad() { return mad; }
        public String getMt() { return mt; }
        public String getMat() { return mat; }
    }

    /**
     * Payment details, all strings, null when absent.
     */
    public static class Payment {
        private String ahn, upi, an;

        public String getAhn() { return ahn; }
        public String getUpi() { return upi; }
        public String getAn() { return an; }
    }

    /**
     * image is the address Glide loads for one slide.
     */
    public static class Slide {
        private String image;

        public String getImage() { return image; }
    }

    /**
     * Serializable so that a list of these can travel in an Intent extra; the list itself must be
     * serializable too.
     */
    public static class Notice implements Serializable {
        private String text;

        public String getText() { return text; }
    }
}
