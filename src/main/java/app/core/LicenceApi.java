/*
 * Client for a licensing and login back end. It captures device details at construction, sends
 * them in JSON requests over HTTP, and maps each JSON reply to a status enum or a small result
 * object. httpGet and httpPost are the shared transport; every operation builds a URL or JSON
 * body, calls one of them, then parses the text with JSONTokener and JSONObject. Failures are
 * never thrown to callers but become error constants, and setInstallation may also call markSentId
 * after a successful install.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressWarnings("ALL")
public class LicenceApi{

    /**
     * Device details read once in the constructor and reused by remoteLogin, fetchSerialCode and
     * setInstallation; androidId also stands in for a null deviceId in setInstallation.
     */
    public String androidId;
    public String deviceModel;
    public String manufacturer;
    public String osVersion;

    public LicenceApi(Context context){
        androidId = getAndroidId(context);
        deviceModel = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        osVersion = Build.VERSION.RELEASE;
    }

    public static String httpGet(String url) throws IOException {

        HttpClient client = new DefaultHttpClient();

        HttpGet request = new HttpGet(ServerAddress.resolve(url));

        request.setHeader( "Content-type", "application/json" );

        // The https scheme is registered on this client before execute, so the request uses the
        // default SSL socket factory on port 443.
        client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));


        HttpResponse response = client.execute(request);

        // The status code is only printed; any status, including errors, falls through and its
        // body is returned.
        System.out.println("Response Code : "
                + response.getStatusLine().getStatusCode());

        BufferedReader rd = new BufferedReader(
                new InputStreamReader(response.getEntity().getContent()));

        StringBuffer result = new StringBuffer();
        String line = "";
        // readLine drops line terminators, so a multi-line body comes back as one joined line.
        while ((line = rd.readLine()) != null) {
            result.append(line);
        }

        return result.toString();
    }

    /**
     * Unlike httpGet, this never throws for protocol or I/O failures: they are printed and an
     * empty string is returned. The callers then fail to parse that as a JSON object, so a network
     * problem reaches their SERVER_ERROR path rather than NETWORK_ERROR.
     */
    public static String httpPost(String url, JSONObject json){
        HttpClient client = new DefaultHttpClient();

        client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        HttpPost poster = new HttpPost(ServerAddress.resolve(url));

        try {
            // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot
            // contain.
            poster.setHeader( "Authorization", "Basic "+ Base64.encodeToString("API_USER:API_PASSWORD".getBytes(),Base64.NO_WRAP) );
            poster.setHeader("Content-Type", "application/json");
            poster.setEntity(new StringEntity(json.toString(), "UTF-8"));

            HttpResponse response = client.execute(poster);
            // Success or failure is only logged; the body is returned either way for the caller to
            // interpret.
            if(response.getStatusLine().getStatusCode() == 200){
                Log.d("response ok", "ok response :/");
            }else{
                Log.d("response not ok", "Something went wrong :/");
            }

            return EntityUtils.toString(response.getEntity());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";

    }

    //POST /api/drm/v1/Licence/UnSetInstallation
    public LicenceStatus unsetInstallation(String uniqueId, String licenceCode){

        // Sends uniqueId and licenceCode; a boolean status of true gives OK and false gives
        // NOT_VALID. A missing or non-boolean status, an unparsable body, or any other exception
        // gives SERVER_ERROR, so this method never returns NETWORK_ERROR.
        try{
            String url = "https://api-drm.publisher.example/api/drm/v1"+"/licence/UnSetInstallation";
            JSONObject serverRequest = new JSONObject();
            serverRequest.put("uniqueId", uniqueId);
            serverRequest.put("licenceCode", licenceCode);

            String stringResponse = httpPost(url, serverRequest);
            JSONTokener jt = new JSONTokener(stringResponse);

            try {
                JSONObject jsonResponse = new JSONObject(jt);
                boolean status = jsonResponse.getBoolean("status");

                if(status){
                    return LicenceStatus.OK;
                }else{
                    return LicenceStatus.NOT_VALID;
                }

            } catch (JSONException e) {
                return LicenceStatus.SERVER_ERROR;
            }

        }catch (Exception e){
            return LicenceStatus.SERVER_ERROR;
        }
    }

    public enum LicenceStatus {OK, NOT_VALID, SERVER_ERROR, NETWORK_ERROR};

    //GET /mobileapp/remotelogin/:username/:password/:operativeCenterId/:deviceUuid/:model/:manufacturer
    public LoginResult remoteLogin(String username, String password) {

        // Only failures from building the URL or fetching map to NETWORKERROR; every parse problem
        // or unrecognised reply becomes SERVERERROR.
        String stringResponse;

        try {
            // Every path segment is URL-encoded and the third is always "1". An exception while
            // encoding, such as a null androidId, is caught below and reported as NETWORKERROR
            // too.
            stringResponse = httpGet("https://dictionaries.publisher.example/mobileapp/remotelogin/"+ URLEncoder.encode(username, "utf-8")+"/"+URLEncoder.encode(password, "utf-8")+"/"+URLEncoder.encode("1", "utf-8")+"/"+URLEncoder.encode(androidId, "utf-8")+"/"+URLEncoder.encode(deviceModel, "utf-8")+"/"+URLEncoder.encode(manufacturer, "utf-8") );
        } catch (Exception e) {
            return new LoginResult(LoginCode.NETWORKERROR);
        }

        JSONTokener jt = new JSONTokener(stringResponse);

        try {
            JSONObject jsonResponse = new JSONObject(jt);

            // "error" is read before userID, so even a successful reply must carry an error
            // string; without one, getString throws and the result is SERVERERROR. Only the
            // substrings E101 and E102 are recognised.
            if(jsonResponse.getString("error").contains("E101")){
                return new LoginResult(LoginCode.USERNOTFOUND);
            }else if ( jsonResponse.getString("error").contains("E102") ){
                return new LoginResult(LoginCode.TOOMUCHLOGINS);
            }else if ( jsonResponse.getInt("userID") > 0 ){
                LoginResult result;
                if( jsonResponse.getInt("license")==1 ){
                    result = new LoginResult(LoginCode.LOGGED_LICENSED);
                }else{
                    result = new LoginResult(LoginCode.LOGGED_NOTLICENSED);
                }
                result.setUserId(jsonResponse.getInt("userID"));

                return result;
            }

        } catch (JSONException e) {
            return new LoginResult(LoginCode.SERVERERROR);
        }


        // Reached when the error text has no known code and userID is zero or negative.
        return new LoginResult(LoginCode.SERVERERROR);
    }

    //GET /mobileapp/getMobileSerialCode/:uuid/:manufacturer/:model
    public SerialResult fetchSerialCode(String deviceMobileUuid){

        String stringResponse;
        try {
            // The id, manufacturer and model are inserted as they are, without URL encoding, so
            // they must already be valid path text.
            stringResponse = httpGet("https://dictionaries.publisher.example/mobileapp/getMobileSerialCode/"+deviceMobileUuid+"/"+manufacturer+"/"+deviceModel );
        } catch (Exception e) {
            return new SerialResult(SerialCode.NETWORK_ERROR);
        }

        JSONTokener jt = new JSONTokener(stringResponse);

        try {
            JSONObject jsonResponse = new JSONObject(jt);


            // This status is a field of the JSON body, not the HTTP status code.
            if(jsonResponse.getInt("status")==200){

                SerialResult result;

                // A non-empty serial also requires deviceId; if that is missing, getString throws
                // and the catch reports NETWORK_ERROR.
                if( !jsonResponse.getString("serial").isEmpty() ){
                    result = new SerialResult(SerialCode.BURN_CODE_EXIST);
                    result.setSerial(jsonResponse.getString("serial"));
                    result.setDeviceId(jsonResponse.getString("deviceId"));

                }else{
                    result = new SerialResult(SerialCode.BURNCODE_NOT_EXIST);
                }

                return result;

            }else{
                // A reply with a non-200 status must contain "error"; "user.not_found" means no
                // code exists, and anything else means SERVER_ERROR.
                if ( jsonResponse.getString("error").contains("user.not_found") ){
                    return new SerialResult(SerialCode.BURNCODE_NOT_EXIST);
                }
                else{
                    return new SerialResult(SerialCode.SERVER_ERROR);
                }
            }

        } catch (JSONException e) {
            // Parse failures map to NETWORK_ERROR here, whereas the other operations report them
            // as SERVER_ERROR.
            return new SerialResult(SerialCode.NETWORK_ERROR);
        }
    }


    /**
     * Posts an empty JSON object for the device id and only logs the reply; every failure,
     * including an unparsable body, is swallowed, so callers get no signal.
     */
    public final void markSentId(String deviceId) {

        try {
            String stringResponse = httpPost("https://dictionaries.publisher.example/mobileapp/setSentId/" +deviceId+"/true", new JSONObject());

            JSONTokener jt = new JSONTokener(stringResponse);

            try {
                JSONObject jsonResponse = new JSONObject(jt);

                Log.d("DictionaryWS", "setSentId -> result  "+jsonResponse);
            } catch (JSONException e) {
            }


        } catch (Exception e) {

        }



    }


    /**
     * Returns a raw list whose first element is always an InstallCode name. On OK it adds the
     * licence code and the server's uniqueId; on SERVER_ERROR after a parsed reply it adds the raw
     * returnCode. For {"returnCode":0,"uniqueId":"u1"} and licence "L" the result is
     * ["OK","L","u1"]; for {"returnCode":7} it is ["SERVER_ERROR","7"].
     */
    public ArrayList setInstallation(String licenceCode, String deviceId, String description){
        String useDeviceId;


        // A null deviceId falls back to the Android id captured at construction, but the argument
        // itself is checked again later to decide whether markSentId runs.
        if(deviceId==null) useDeviceId = androidId;
        else
            useDeviceId = deviceId;


        try{
            String url = "https://api-drm.publisher.example/api/drm/v1"+"/licence/SetInstallation";
            JSONObject serverRequest = new JSONObject();
            serverRequest.put("deviceId", useDeviceId);
            serverRequest.put("licenceCode", licenceCode);
            serverRequest.put("platform", "Android");
            serverRequest.put("platformVersion", osVersion);
            serverRequest.put("description", description);
            serverRequest.put("edition", "IL4E");

            String stringResponse = httpPost(url, serverRequest);
            JSONTokener jt = new JSONTokener(stringResponse);

            try {
                JSONObject jsonResponse = new JSONObject(jt);



                String returnCode;



                // Each branch calls getInt again; a missing or non-integer returnCode throws
                // JSONException and yields a list holding only SERVER_ERROR.
                if(jsonResponse.getInt("returnCode")==0){
                    returnCode = InstallCode.OK.toString();
                }else if (jsonResponse.getInt("returnCode")==10){
                    returnCode = InstallCode.INVALID_LICENSE_CODE.toString();
                }else if (jsonResponse.getInt("returnCode")==11){
                    returnCode = InstallCode.INVALID_EDITION.toString();
                }else if (jsonResponse.getInt("returnCode")==200){
                    returnCode = InstallCode.INVALID_UNIQUEID.toString();
                }else if (jsonResponse.getInt("returnCode")==23){
                    returnCode = InstallCode.ALREADY_REVOKED.toString();
                }else if (jsonResponse.getInt("returnCode")==20){
                    returnCode = InstallCode.NO_MORE_SLOT_AVAILABLE.toString();
                }else if (jsonResponse.getInt("returnCode")==22){
                    returnCode = InstallCode.ALREADY_INSTALLED_ON_DEVICE.toString();
                }else{
                    returnCode = InstallCode.SERVER_ERROR.toString();
                }

                ArrayList responseContent = new ArrayList();
                responseContent.add(returnCode);

                if(returnCode.equals(InstallCode.OK.toString())){
                    responseContent.add(licenceCode);
                    // If uniqueId is missing, getString throws after two elements were added; the
                    // catch returns a new list with only SERVER_ERROR, and markSentId is not
                    // called.
                    responseContent.add(jsonResponse.getString("uniqueId"));

                    // se l'installazione riesce lancio la mark sent id,
                    // solo se il deviceId passato non è null
                    if(deviceId!=null){
                        // Runs synchronously before the list is returned, adding a second request
                        // whose outcome never changes the list.
                        markSentId(deviceId);
                    }

                }
                if(returnCode.equals(InstallCode.SERVER_ERROR.toString())){
                    responseContent.add(jsonResponse.get("returnCode").toString());
                }

                return responseContent;

            } catch (JSONException e) {
                ArrayList responseContent = new ArrayList();
                responseContent.add(InstallCode.SERVER_ERROR.toString());
                return responseContent;
            }

        }catch (Exception e){
            e.printStackTrace();
            ArrayList responseContent = new ArrayList();
            responseContent.add(InstallCode.SERVER_ERROR.toString());
            return responseContent;
        }
    }

    public enum InstallCode {OK, INVALID_LICENSE_CODE, INVALID_EDITION, INVALID_UNIQUEID, ALREADY_REVOKED, NO_MORE_SLOT_AVAILABLE, ALREADY_INSTALLED_ON_DEVICE, SERVER_ERROR, NETWORK_ERROR};

    //POST /api/drm/v1/licence/CheckInstallation
    public CheckCode checkInstallation(String licenceCode, String uniqueId){
        // Same request and reply handling as unsetInstallation: a true status gives OK, false
        // gives NOT_VALID, anything else gives SERVER_ERROR, and NETWORK_ERROR is never returned.
        try{
            String url = "https://api-drm.publisher.example/api/drm/v1"+"/licence/CheckInstallation";
            JSONObject serverRequest = new JSONObject();

            serverRequest.put("uniqueId", uniqueId);
            serverRequest.put("licenceCode", licenceCode);

            String stringResponse = httpPost(url, serverRequest);
            JSONTokener jt = new JSONTokener(stringResponse);

            try {
                JSONObject jsonResponse = new JSONObject(jt);
                boolean status = jsonResponse.getBoolean("status");

                if(status){
                    return CheckCode.OK;
                }else{
                    return CheckCode.NOT_VALID;
                }

            } catch (JSONException e) {
                return CheckCode.SERVER_ERROR;
            }

        }catch (Exception e){
            return CheckCode.SERVER_ERROR;
        }
    }

    public enum CheckCode {OK, NOT_VALID, SERVER_ERROR, NETWORK_ERROR};


    /*
    * LoginResult
    * */
    public class LoginResult{
        public LoginCode result;
        public int userId;

        public LoginResult(LoginCode result){
            // -1 means no user; only the logged-in branches of remoteLogin replace it through
            // setUserId.
            userId = -1;
            this.result = result;
        }

        public void setUserId(int id){
            userId = id;
        }

        public int getUserId(){
            return userId;
        }

        public LoginCode getResult(){
            return result;
        }
    }

    /**
     * Outcome of fetchSerialCode. serial and deviceId start as empty strings rather than null and
     * are filled only for BURN_CODE_EXIST; as an inner class, it needs an enclosing LicenceApi.
     */
    public class SerialResult{
        public SerialCode status;
        public String serial;
        public String deviceId;

        public SerialResult(SerialCode status){
            serial = "";
            deviceId = "";
            this.status = status;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getSerial() {
            return serial;
        }

        public SerialCode getStatus() {
            return status;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }

    public enum LoginCode{
        LOGGED_LICENSED, LOGGED_NOTLICENSED, USERNOTFOUND, TOOMUCHLOGINS, NETWORKERROR, SERVERERROR
    };

    public enum SerialCode{
        BURN_CODE_EXIST, BURNCODE_NOT_EXIST, SERVER_ERROR, NETWORK_ERROR
    };


    /**
     * Reads the secure ANDROID_ID setting through the application context's content resolver. The
     * method is final, so the call in the constructor cannot reach a subclass override before the
     * fields are set.
     */
    public final String getAndroidId(Context ctx) {
        final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
        return Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


}
