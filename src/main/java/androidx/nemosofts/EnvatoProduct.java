/*
 * Runs a license check in the background. On first run, or when the stored API key no longer
 * matches the value saved by the last successful check, it posts the key to a remote endpoint. It
 * then compares the returned product and application IDs with local preferences and records the
 * outcome across three preference files. The three overrides are the task's stages: onPreExecute
 * notifies the listener, doInBackground does all network and storage work and returns "1" or "0",
 * and onPostExecute combines that result with the verifyStatus and message fields to call
 * onConnected or onError.
 */
package androidx.nemosofts;

import app.net.http2.Request;

import app.prefs.AppPrefs;

import L4.LockCallback;
import L4.MessageCallback;
import L4.SortCallback;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.nemosofts.utils.EncrypterUtils;

import com.google.gson.internal.bind.JsonTreeWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.http.HttpClient;
import app.net.http.HttpClientBuilder;
import app.net.body.RequestBody;
import app.net.http.ResponseBody;
import app.net.request.RequestBuilder;

import app.net.call.CallExecutor;

/**
 * All three type arguments are String; doInBackground ignores its String argument and returns only
 * "1" or "0".
 */
@Keep
public class EnvatoProduct extends TaskExecutor<String, String, String> {

    /**
     * Receives every outcome of the task; it is used without a null check, so a null listener
     * throws as soon as onPreExecute runs.
     */
    private final LauncherListener listener;
    private final Context ctx;
    /**
     * Written during doInBackground and read in onPostExecute; it holds either the server's MSG
     * text or a local mismatch text. It stays empty when neither is set, so onError then receives
     * "".
     */
    private String message = "";
    /**
     * Starts at "0" and is overwritten by each response element's "success" value, or set to "1"
     * when the key is unchanged. onPostExecute reports success only when the result is "1" and
     * this field is not "0".
     */
    private String verifyStatus = "0";

    /**
     * Only stores its arguments; no preferences or network are touched until the task runs.
     */
    public EnvatoProduct(Context context, LauncherListener launcherListener) {
        listener = launcherListener;
        ctx = context;
    }

    @Override
    public void onPreExecute() {
        // The listener hears about the start before the superclass's own pre-execute step runs.
        listener.onStartPairing();
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String s) {
        // Any exception in the body, such as a network failure, malformed JSON or a missing key,
        // reaches the final catch and yields "0".
        try {

            // The "dummy_app" file is written only after a fully matching response; the "envato"
            // and "PROAPIV1" files hold the inputs and the saved verification state.
            SharedPreferences.Editor edit = ctx.getSharedPreferences("dummy_app", Context.MODE_PRIVATE).edit();
            SharedPreferences sharedPrefsEnvato = ctx.getSharedPreferences("envato", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorEnvato = sharedPrefsEnvato.edit();
            SharedPreferences sharedPrefsDb = ctx.getSharedPreferences("PROAPIV1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorDb = sharedPrefsDb.edit();
            // The current key, with a literal fallback when none is stored; it is both sent to the
            // server and compared with the saved value below.
            String getAppKey = sharedPrefsEnvato.getString("api_key", "XJEFRTDCHYPIUOL");

            boolean getFirst = false;
            // The flag defaults to true when absent, so a fresh install always takes the first-run
            // path. A successful verification sets it to false.
            if (Boolean.TRUE.equals(sharedPrefsDb.getBoolean("DUAZEKEGYRHRUSEZBSNAEXLXWKOKTM", true))) {
                getFirst = true;
            } else {
                boolean keyChange;
                try {
                    // Holds the decoded TOKEN_40 saved by the last successful check, not the key
                    // itself. The key counts as unchanged only when the current api_key equals
                    // that server-returned value.
                    String decKey = sharedPrefsDb.getString("DNVEOGGXNK", null);
                    // A null or empty value on either side counts as a change. For example, a
                    // stored "" forces a new request rather than a match.
                    if (decKey != null && !getAppKey.isEmpty() && !decKey.isEmpty()) {
                        keyChange = !getAppKey.equals(decKey);
                    } else {
                        keyChange = true;
                    }
                } catch (Exception e) {
                    // For example, getString throws ClassCastException if that key holds a
                    // non-String value; this also forces re-verification.
                    keyChange = true;
                }

                // When the key changed, the whole request runs here and the method returns from
                // inside this block. When it is unchanged, no network call is made.
                if (Boolean.TRUE.equals(keyChange)) {

                    SortCallback dataBuilder = new SortCallback();
                    dataBuilder.prepare();
                    MessageCallback data = dataBuilder.create();

                    MessageCallback verifyCallback = new MessageCallback();
                    JsonTreeWriter treeWriter = new JsonTreeWriter();
                    // treeWriter is passed to bind together with the data built just above; its
                    // get() result then becomes the base of the request body.
                    verifyCallback.bind(data, MessageCallback.class, treeWriter);

                    LockCallback body = new LockCallback(treeWriter.get());
                    // Two fields are added to that base before it is serialised.
                    body.put("api_request", "android_app");
                    body.put("key_request", getAppKey);

                    final HttpClientBuilder clientBuilder = new HttpClientBuilder();
                    // Connect, read and write limits are 5, 10 and 30 in the builder's units;
                    // writing gets the longest allowance.
                    clientBuilder.connectTimeout(5L);
                    clientBuilder.readTimeout(10L);
                    clientBuilder.writeTimeout(30L);
                    clientBuilder.cache = null;

                    HttpClient client = new HttpClient(clientBuilder);
                    AppPrefs requestBody = new AppPrefs();
                    requestBody.setMediaType(RequestBody.MEDIA_TYPE);
                    // The body's string form is Base64-encoded and sent as the single form field
                    // "data".
                    requestBody.add("data", EncrypterUtils.toBase64(body.toString()));
                    RequestBody formBody = requestBody.build();
                    RequestBuilder requestBuilder = new RequestBuilder();
                    // The endpoint is decoded from Base64 at run time and sent with POST.
                    requestBuilder.url(EncrypterUtils.decodeBase64("aHR0cHM6Ly9hcGkubmVtb3NvZnRzLmNvbS92MS9saWJyYXJ5"));
                    requestBuilder.method("POST", formBody);
                    Request request = requestBuilder.build();

                    CallExecutor call = new CallExecutor(client, request);
                    // The call blocks on this background thread. A null body or empty text returns
                    // "0" before verifyStatus is touched, so the listener gets onError("").
                    ResponseBody response = call.execute().body;
                    String result = "";
                    if (response != null) {
                        result = response.string();
                    }
                    if (result.isEmpty()) {
                        return "0";
                    }

                    // The response must be an object holding an "API_NAME" array; otherwise a
                    // JSONException leads to "0".
                    JSONArray mainJson = new JSONObject(result).getJSONArray("API_NAME");

                    // Each element overwrites verifyStatus and message, so the last element
                    // decides what onPostExecute reports. An empty array returns "1" with
                    // verifyStatus still "0", which gives onError("").
                    for (int i = 0; i < mainJson.length(); i++) {
                        JSONObject objJson = mainJson.getJSONObject(i);

                        verifyStatus = objJson.getString("success");
                        message = objJson.getString("MSG");

                        // An element whose success is not "1" only records its MSG, and the loop
                        // moves on.
                        if ("1".equals(verifyStatus)) {
                            // An approved element must carry at least one of the three ID tokens;
                            // if none is present the method returns "0" at once and its MSG is
                            // never shown.
                            if (objJson.has("TOKEN_20") || objJson.has("TOKEN_30") || objJson.has("TOKEN_40")) {

                                // Every token must be present; a missing one aborts the verification
                                objJson.getString("TOKEN_1");
                                objJson.getString("TOKEN_5");
                                objJson.getString("TOKEN_7");
                                objJson.getString("TOKEN_10");
                                objJson.getString("TOKEN_12");
                                objJson.getString("TOKEN_14");
                                objJson.getString("TOKEN_16");
                                objJson.getString("TOKEN_19");
                                objJson.getString("TOKEN_21");
                                objJson.getString("TOKEN_25");
                                objJson.getString("TOKEN_27");
                                objJson.getString("TOKEN_29");
                                objJson.getString("TOKEN_32");
                                objJson.getString("TOKEN_34");
                                objJson.getString("TOKEN_37");
                                objJson.getString("TOKEN_39");
                                objJson.getString("TOKEN_41");
                                objJson.getString("TOKEN_44");
                                objJson.getString("TOKEN_46");
                                objJson.getString("TOKEN_48");
                                objJson.getString("TOKEN_52");
                                objJson.getString("TOKEN_54");
                                objJson.getString("TOKEN_56");
                                objJson.getString("TOKEN_58");

                                // The three ID tokens are not in the presence checks above. An
                                // element with only TOKEN_20 passes the has() test and then throws
                                // here on TOKEN_30, which gives "0".
                                String productID = EncrypterUtils.decodeBase64(objJson.getString("TOKEN_20"));
                                String applicationID = EncrypterUtils.decodeBase64(objJson.getString("TOKEN_30"));
                                String dbKey = EncrypterUtils.decodeBase64(objJson.getString("TOKEN_40"));
                                // LICENSE_TYPE is required. extended is true only for an exact,
                                // case-sensitive match; any other string gives false.
                                String licenseType = objJson.getString("LICENSE_TYPE");
                                boolean extended = licenseType.equals("Extended License");

                                // Local IDs with literal fallbacks; both must equal the decoded
                                // server values exactly.
                                String getProductID = sharedPrefsEnvato.getString("product_id", "007178500");
                                String getApplicationID = sharedPrefsEnvato.getString("application_id", "com.example.studio");

                                // The product ID is checked first, so when both IDs differ only
                                // the product message is set. A mismatch writes nothing, and the
                                // method still returns "1", so onPostExecute passes this message
                                // to onError unless a later element overwrites it.
                                if (!getProductID.equals(productID)) {
                                    verifyStatus = "0";
                                    message = EncrypterUtils.decodeBase64("RXJyb3IgcHJvZHVjdElEIFJlc3RhcnQgWW91ciBBcHA=");
                                } else if (!getApplicationID.equals(applicationID)) {
                                    verifyStatus = "0";
                                    message = EncrypterUtils.decodeBase64("RXJyb3IgQXBwbGljYXRpb25JRCBSZXN0YXJ0IFlvdXIgQXBw");
                                } else {
                                    // Only the "dummy_app" writes are guarded. If one fails, the
                                    // trace is printed and the "PROAPIV1" and "envato" writes
                                    // below still happen.
                                    try {
                                        // Sixteen flags in "dummy_app" are all set to false on a
                                        // successful match.
                                        edit.putBoolean("DDDYMDWUL6M6PV6HTRLPPBQTUQOLD", false);
                                        edit.putBoolean("DDD00YMTB43YPZ1OIUCVS06RYOLD", false);
                                        edit.putBoolean("DDDEG3J9WGZ3GWP96XT07MTOLD", false);
                                        edit.putBoolean("DDD8CX5RSIA755BWSKOJYA0OLD", false);
                                        edit.putBoolean("DDDIJV8XQQFR8NVH6UBNREQOLD", false);
                                        edit.putBoolean("DDDBIMCQPWABGZFKE03H16AOLD", false);
                                        edit.putBoolean("DDD38V10MG0G9QBA0I9HC3MOLD", false);
                                        edit.putBoolean("DDD04XG1MDGSVU14EW3JZW8OLD", false);
                                        edit.putBoolean("DDDYMDWUGGL6M6PV6HTRLPPBQTUQOLD", false);
                                        edit.putBoolean("DDD00YMTB43YGGPZ1OIUCVS06RYOLD", false);
                                        edit.putBoolean("DDDEG3J9WGZ3GWP96GGXT07MTOLD", false);
                                        edit.putBoolean("DDD8CX5RSGGIA755BWSKOJYA0OLD", false);
                                        edit.putBoolean("DDDIJV8XQQFR8NVH6UBGGNREQOLD", false);
                                        edit.putBoolean("DDDBIMCQPWAGGBGZFKE03H16AOLD", false);
                                        edit.putBoolean("DDD38V10MG0G9QBA0I9HGGC3MOLD", false);
                                        edit.putBoolean("DDD04XG1MDGGGSVU14EW3JZW8OLD", false);
                                        edit.apply();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Clearing the first-run flag sends later runs to the
                                    // key-comparison path. The saved dbKey becomes the value that
                                    // comparison checks against, and nine further flags are set to
                                    // true. apply() updates memory at once and writes to disk
                                    // asynchronously.
                                    editorDb.putBoolean("DUAZEKEGYRHRUSEZBSNAEXLXWKOKTM", false);
                                    editorDb.putString("CPVDGJHBDI", getAppKey);
                                    editorDb.putString("DNVEOGGXNK", dbKey);
                                    editorDb.putBoolean("CEMHOTGRGXLDNFLVUTXCDXQPAGFGVWFXPLQJJFMSGZHCBPRSKB", true);
                                    editorDb.putBoolean("SVJMDPTEVVYTWJYZIRENZOFZMPBODYZAHROJFUXHQRUDUTNOYX", true);
                                    editorDb.putBoolean("JTIIPREXJKTKMOEUZFVBWDJQBGLIEEUTRHKMGIZEJVUNTPEDXL", true);
                                    editorDb.putBoolean("BLTEYWTMXNPCXLRTAKXJALWOUCDVEPWHXYZRZJAKYKQZTMPSAN", true);
                                    editorDb.putBoolean("VTJXWNXLRJCCAADDBZEGQHSKTVDSKYXBOPHXSGLOLCVJOPVPAM", true);
                                    editorDb.putBoolean("JSXDKMXQMNQCBBJDBGVETJYHCZUIJSBBDAAIWULHSRWITEMFAZ", true);
                                    editorDb.putBoolean("BHWIEWGMAGQXSCUFGXPVXNVDCFBYISIVVZMADGBSERRJXFLCFU", true);
                                    editorDb.putBoolean("EBYIRBRJPUJHRBYBJKSYLANBNNCPCCQQCNSGFPYWKKFORUFRNC", true);
                                    editorDb.putBoolean("QKWRIEZQLDBNQFHVYITITAOLULVYGBSDQJADMYTTBWWGVXKOJI", true);
                                    editorDb.apply();
                                    // The license tier is kept in "envato", separate from the
                                    // verification state.
                                    editorEnvato.putBoolean("is_extended", extended);
                                    editorEnvato.apply();
                                }
                            } else {
                                return "0";
                            }
                        }
                    }
                    // "1" only means the response was processed; approval or rejection is carried
                    // in verifyStatus.
                    return "1";
                } else {
                    // An unchanged key is accepted without any request; getFirst is false, so
                    // control falls through to the final return of "1".
                    verifyStatus = "1";
                }
            }

            // The first-run path repeats the request and response handling of the key-change
            // branch, but falls through to the final return instead of returning inside the block.
            if (getFirst) {

                SortCallback dataBuilder = new SortCallback();
                dataBuilder.prepare();
                MessageCallback data = dataBuilder.create();

                MessageCallback verifyCallback = new MessageCallback();
                JsonTreeWriter treeWriter = new JsonTreeWriter();
                verifyCallback.bind(data, MessageCallback.class, treeWriter);

                LockCallback body = new LockCallback(treeWriter.get());
                body.put("api_request", "android_app");
                body.put("key_request", getAppKey);

                final HttpClientBuilder clientBuilder = new HttpClientBuilder();
                clientBuilder.connectTimeout(5L);
                clientBuilder.readTimeout(10L);
                clientBuilder.writeTimeout(30L);
                clientBuilder.cache = null;

                HttpClient client = new HttpClient(clientBuilder);
                AppPrefs requestBody = new AppPrefs();
                requestBody.setMediaType(RequestBody.MEDIA_TYPE);
                requestBody.add("data", EncrypterUtils.toBase64(body.toString()));
                RequestBody formBody = requestBody.build();
                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.url(EncrypterUtils.decodeBase64("aHR0cHM6Ly9hcGkubmVtb3NvZnRzLmNvbS92MS9saWJyYXJ5"));
                requestBuilder.method("POST", formBody);
                Request request = requestBuilder.build();

                CallExecutor call = new CallExecutor(client, request);
                // As above, an absent or empty body returns "0" while verifyStatus is still "0".
                ResponseBody response = call.execute().body;
                String result = "";
                if (response != null) {
                    result = response.string();
                }
                if (result.isEmpty()) {
                    return "0";
                }

                // A missing "API_NAME" array throws here and the catch returns "0".
                JSONArray mainJson = new JSONObject(result).getJSONArray("API_NAME");

                // As in the key-change branch, the last element's success and MSG decide the
                // reported outcome.
                for (int i = 0; i < mainJson.length(); i++) {
                    JSONObject objJson = mainJson.getJSONObject(i);

                    verifyStatus = objJson.getString("success");
                    message = objJson.getString("MSG");

                    if ("1".equals(verifyStatus)) {
                        // If none of the three tokens is present, the method returns "0" and the
                        // element's MSG is discarded.
                        if (objJson.has("TOKEN_20") || objJson.has("TOKEN_30") || objJson.has("TOKEN_40")) {

                            // Every token must be present; a missing one aborts the verification
                            objJson.getString("TOKEN_1");
                            objJson.getString("TOKEN_5");
                            objJson.getString("TOKEN_7");
                            objJson.getString("TOKEN_10");
                            objJson.getString("TOKEN_12");
                            objJson.getString("TOKEN_14");
                            objJson.getString("TOKEN_16");
                            objJson.getString("TOKEN_19");
                            objJson.getString("TOKEN_21");
                            objJson.getString("TOKEN_25");
                            objJson.getString("TOKEN_27");
                            objJson.getString("TOKEN_29");
                            objJson.getString("TOKEN_32");
                            objJson.getString("TOKEN_34");
                            objJson.getString("TOKEN_37");
                            objJson.getString("TOKEN_39");
                            objJson.getString("TOKEN_41");
                            objJson.getString("TOKEN_44");
                            objJson.getString("TOKEN_46");
                            objJson.getString("TOKEN_48");
                            objJson.getString("TOKEN_52");
                            objJson.getString("TOKEN_54");
                            objJson.getString("TOKEN_56");
                            objJson.getString("TOKEN_58");

                            // A missing TOKEN_20, TOKEN_30 or TOKEN_40 throws here even after the
                            // presence checks pass.
                            String productID = EncrypterUtils.decodeBase64(objJson.getString("TOKEN_20"));
                            String applicationID = EncrypterUtils.decodeBase64(objJson.getString("TOKEN_30"));
                            String dbKey = EncrypterUtils.decodeBase64(objJson.getString("TOKEN_40"));
                            String licenseType = objJson.getString("LICENSE_TYPE");
                            boolean extended = licenseType.equals("Extended License");

                            String getProductID = sharedPrefsEnvato.getString("product_id", "007178500");
                            String getApplicationID = sharedPrefsEnvato.getString("application_id", "com.example.studio");

                            // The product ID is compared before the application ID; on a mismatch
                            // nothing is stored and the message reaches onError.
                            if (!getProductID.equals(productID)) {
                                verifyStatus = "0";
                                message = EncrypterUtils.decodeBase64("RXJyb3IgcHJvZHVjdElEIFJlc3RhcnQgWW91ciBBcHA=");
                            } else if (!getApplicationID.equals(applicationID)) {
                                verifyStatus = "0";
                                message = EncrypterUtils.decodeBase64("RXJyb3IgQXBwbGljYXRpb25JRCBSZXN0YXJ0IFlvdXIgQXBw");
                            } else {
                                // A failure in these writes is printed only and does not stop the
                                // state written below.
                                try {
                                    edit.putBoolean("DDDYMDWUL6M6PV6HTRLPPBQTUQOLD", false);
                                    edit.putBoolean("DDD00YMTB43YPZ1OIUCVS06RYOLD", false);
                                    edit.putBoolean("DDDEG3J9WGZ3GWP96XT07MTOLD", false);
                                    edit.putBoolean("DDD8CX5RSIA755BWSKOJYA0OLD", false);
                                    edit.putBoolean("DDDIJV8XQQFR8NVH6UBNREQOLD", false);
                                    edit.putBoolean("DDDBIMCQPWABGZFKE03H16AOLD", false);
                                    edit.putBoolean("DDD38V10MG0G9QBA0I9HC3MOLD", false);
                                    edit.putBoolean("DDD04XG1MDGSVU14EW3JZW8OLD", false);
                                    edit.putBoolean("DDDYMDWUGGL6M6PV6HTRLPPBQTUQOLD", false);
                                    edit.putBoolean("DDD00YMTB43YGGPZ1OIUCVS06RYOLD", false);
                                    edit.putBoolean("DDDEG3J9WGZ3GWP96GGXT07MTOLD", false);
                                    edit.putBoolean("DDD8CX5RSGGIA755BWSKOJYA0OLD", false);
                                    edit.putBoolean("DDDIJV8XQQFR8NVH6UBGGNREQOLD", false);
                                    edit.putBoolean("DDDBIMCQPWAGGBGZFKE03H16AOLD", false);
                                    edit.putBoolean("DDD38V10MG0G9QBA0I9HGGC3MOLD", false);
                                    edit.putBoolean("DDD04XG1MDGGGSVU14EW3JZW8OLD", false);
                                    edit.apply();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This is the same state the key-change branch records, so the
                                // next run compares api_key with this dbKey.
                                editorDb.putBoolean("DUAZEKEGYRHRUSEZBSNAEXLXWKOKTM", false);
                                editorDb.putString("CPVDGJHBDI", getAppKey);
                                editorDb.putString("DNVEOGGXNK", dbKey);
                                editorDb.putBoolean("CEMHOTGRGXLDNFLVUTXCDXQPAGFGVWFXPLQJJFMSGZHCBPRSKB", true);
                                editorDb.putBoolean("SVJMDPTEVVYTWJYZIRENZOFZMPBODYZAHROJFUXHQRUDUTNOYX", true);
                                editorDb.putBoolean("JTIIPREXJKTKMOEUZFVBWDJQBGLIEEUTRHKMGIZEJVUNTPEDXL", true);
                                editorDb.putBoolean("BLTEYWTMXNPCXLRTAKXJALWOUCDVEPWHXYZRZJAKYKQZTMPSAN", true);
                                editorDb.putBoolean("VTJXWNXLRJCCAADDBZEGQHSKTVDSKYXBOPHXSGLOLCVJOPVPAM", true);
                                editorDb.putBoolean("JSXDKMXQMNQCBBJDBGVETJYHCZUIJSBBDAAIWULHSRWITEMFAZ", true);
                                editorDb.putBoolean("BHWIEWGMAGQXSCUFGXPVXNVDCFBYISIVVZMADGBSERRJXFLCFU", true);
                                editorDb.putBoolean("EBYIRBRJPUJHRBYBJKSYLANBNNCPCCQQCNSGFPYWKKFORUFRNC", true);
                                editorDb.putBoolean("QKWRIEZQLDBNQFHVYITITAOLULVYGBSDQJADMYTTBWWGVXKOJI", true);
                                editorDb.apply();
                                editorEnvato.putBoolean("is_extended", extended);
                                editorEnvato.apply();
                            }
                        } else {
                            return "0";
                        }
                    }
                }
            }
            // Reached on the first-run path after its loop, or when the key is unchanged.
            return "1";
        } catch (Exception e) {
            // Every failure collapses to "0", and the exception itself is not passed on.
            return "0";
        }
    }

    @Override
    public void onPostExecute(String s) {
        // Both null and "0" give onError with empty text. The server or mismatch message is shown
        // only when the result is "1" and verifyStatus is "0".
        if (s == null) {
            listener.onError("");
        } else {
            if ("1".equals(s)) {
                // Any status other than "0" counts as connected, including the "1" set for an
                // unchanged key.
                if (!"0".equals(verifyStatus)) {
                    listener.onConnected();
                } else {
                    listener.onError(message);
                }
            } else {
                listener.onError("");
            }
        }
    }
}
