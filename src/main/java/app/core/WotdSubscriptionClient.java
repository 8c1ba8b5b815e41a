/*
 * Handles the word-of-the-day email subscription and its daily alarm. subscribeEmail URL-encodes
 * the address, logs in through a form post to get a session id, then posts JSON to a subscribe URL
 * containing the encoded address. It maps the reply text to a SubscriptionResult. Both posts go
 * through postForm or postJson, which return the whole response body. scheduleWotdAlarm and
 * cancelWotdAlarm build the same PendingIntent for the notification service, so cancel removes the
 * scheduled alarm.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import it.evnetor.zingarelli.service.WOTDNotificationService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WotdSubscriptionClient {
    public enum SubscriptionResult {
        SUBSCRIBED, WRONG_EMAIL, WRONG_EMAIL_DOMAIN, OFFLINE, TIMEOUT, UNKNOWN_ERROR;
    }

    /**
     * Logs in with a form post and returns the text between the sessionId tags, or null if the
     * request throws or the tags are absent.
     */
    public static String fetchSessionId() {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("username", "YOUR_USERNAME"));
        param.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));

        String response = null;
        try {
            response = postForm("https://my.publisher.example/api/login", param);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (response.contains("<sessionId>")) {
            // The close tag is searched after the open tag. In "<r><sessionId>abc</sessionId></r>"
            // the open tag is at 3, start is 3+11=14, the close tag is at 17, and "abc" is
            // returned.
            int sessionOpenIndex = response.indexOf("<sessionId>");
            int sessionCloseIndex = response.indexOf("</sessionId>", sessionOpenIndex);
            int start = sessionOpenIndex + "<sessionId>".length();
            if (sessionCloseIndex >= 0)
                return response.substring(start, sessionCloseIndex);
        }

        return null;
    }

    public static SubscriptionResult subscribe(String sessionId, String emailUrlEnc) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sessionId", sessionId);
        // Android's JSONObject removes a key when it is put with null, so these keys are left out
        // of the sent body.
        json.put("dictionaryOne", null);
        json.put("dictionaryTwo", null);
        json.put("dictionaryThree", null);
        json.put("gkte", null);
        json.put("dictionaryFour", null);
        json.put("spagnolo", null);
        json.put("wantActivation", true);
        json.put("origin", "Publisher Android ");

        // The encoded address replaces the placeholder in the path.
        String subscribeUrl = "https://my.publisher.example/api/user/#/subscribeWOTD".replace("#", emailUrlEnc);
        String response = null;
        try {
            response = postJson(subscribeUrl, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure of the request, not only a timeout, is reported as TIMEOUT.
            return SubscriptionResult.TIMEOUT;
        }

        // Checks run in this order, so a reply with the acknowledge element counts as SUBSCRIBED
        // even if it also holds an error code. The codes match anywhere in the text.
        if (response.contains("<acknowledge>1</acknowledge>"))
            return SubscriptionResult.SUBSCRIBED;
        if (response.contains("-202"))
            return SubscriptionResult.WRONG_EMAIL;
        if (response.contains("-203"))
            return SubscriptionResult.WRONG_EMAIL_DOMAIN;
        if (response.contains("-900"))
            return SubscriptionResult.OFFLINE;
        return SubscriptionResult.UNKNOWN_ERROR;
    }

    public static SubscriptionResult subscribeEmail(String email) {
        String emailUrlEnc = null;
        try {
            emailUrlEnc = URLEncoder.encode(email, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return SubscriptionResult.UNKNOWN_ERROR;
        }

        String sessionId = fetchSessionId();
        // A failed login is reported as UNKNOWN_ERROR, not as a network result.
        if (sessionId == null)
            return SubscriptionResult.UNKNOWN_ERROR;

        try {
            return subscribe(sessionId, emailUrlEnc);
        } catch (JSONException e) {
            e.printStackTrace();
            return SubscriptionResult.UNKNOWN_ERROR;
        }
    }

    public static void scheduleWotdAlarm(Context context) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Only the hour changes. Minutes, seconds and milliseconds keep their current values, so
        // at 09:41:07 the first trigger is 13:41:07 today. After 13:00 the start time is earlier
        // than now.
        cal.set(Calendar.HOUR_OF_DAY, 13);
        Date date = cal.getTime();

        Intent wotdServiceIntent = new Intent(context, WOTDNotificationService.class);
        // Request code 0 and the same intent must match cancelWotdAlarm, so both calls refer to
        // one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, wotdServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Repeats about once a day in wall-clock time. RTC does not wake the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC, date.getTime(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelWotdAlarm(Context context) {
        Intent wotdServiceIntent = new Intent(context, WOTDNotificationService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, wotdServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels any alarm whose PendingIntent matches the one built here.
        alarmManager.cancel(pendingIntent);
    }

    public static String postJson(String url, String json) throws IOException {
        StringBuffer result = new StringBuffer();
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(ServerAddress.resolve(url));

        post.setHeader("User-Agent", "Publisher Android ");
        post.setHeader("Content-type", "application/json");

        StringEntity data = new StringEntity(json);
        post.setEntity(data);

        HttpResponse response = client.execute(post);

        // The status code is only printed. The body is returned whatever the status.
        System.out.println("Response Code : "
            + response.getStatusLine().getStatusCode());

        BufferedReader rd = new BufferedReader(
                new InputStreamReader(response.getEntity().getContent()));

        String line = "";
        // readLine drops line breaks, so the lines are joined with no separator.
        while ((line = rd.readLine()) != null) {
            result.append(line);
        }
        rd.close();
        // Each call makes its own client and shuts down its connection manager after reading.
        client.getConnectionManager().shutdown();
        return result.toString();
    }

    public static String postForm(String url, List<BasicNameValuePair> params) throws IOException {
        StringBuffer result = new StringBuffer();
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(ServerAddress.resolve(url));

        post.setHeader("User-Agent", "Publisher Android ");
        // The pairs are sent URL-encoded in the body, not in the query string.
        post.setHeader("Content-type", "application/x-www-form-urlencoded");
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);
        post.setEntity(entity);

        HttpResponse response = client.execute(post);

        System.out.println("Response Code : "
            + response.getStatusLine().getStatusCode());

        BufferedReader rd = new BufferedReader(
                new InputStreamReader(response.getEntity().getContent()));

        String line = "";
        while ((line = rd.readLine()) != null) {
            result.append(line);
        }
        rd.close();
        // Like postJson, this joins the body lines without separators and closes the client's
        // connections.
        client.getConnectionManager().shutdown();
        return result.toString();
    }
}
