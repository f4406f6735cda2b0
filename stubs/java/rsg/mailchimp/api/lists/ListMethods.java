// Stand-in for the MailChimp client's ListMethods, doing the real work: listSubscribe POSTs the
// form fields apikey, id (the list) and email_address to the API 1.3 address of the key's data
// centre (the part after '-', us1 if none):
// https://<dc>.api.mailchimp.com/1.3/?method=listSubscribe&output=json
// A reply of true is a subscription; an {"error","code"} reply becomes a MailChimpApiException.
package rsg.mailchimp.api.lists;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import rsg.mailchimp.api.MailChimpApiException;

public class ListMethods {

    private final String apiKey;

    public ListMethods(String apiKey) {
        this.apiKey = apiKey;
    }

    public boolean listSubscribe(String listId, String emailAddress) throws MailChimpApiException {
        int dash = apiKey.lastIndexOf('-');
        String dataCentre = dash < 0 ? "us1" : apiKey.substring(dash + 1);
        String raw;
        try {
            String form = "apikey=" + URLEncoder.encode(apiKey, "UTF-8")
                    + "&id=" + URLEncoder.encode(listId, "UTF-8")
                    + "&email_address=" + URLEncoder.encode(emailAddress, "UTF-8");
            URL url = new URL("https://" + dataCentre + ".api.mailchimp.com/1.3/?method=listSubscribe&output=json");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
                int status = connection.getResponseCode();
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                raw = in == null ? "" : readAll(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new MailChimpApiException("Could not reach MailChimp: " + e, -1);
        }
        Object reply;
        try {
            reply = new JSONTokener(raw).nextValue();
        } catch (JSONException e) {
            throw new MailChimpApiException("Unreadable MailChimp reply: " + raw, -1);
        }
        if (reply instanceof JSONObject && ((JSONObject) reply).has("error")) {
            JSONObject error = (JSONObject) reply;
            throw new MailChimpApiException(error.optString("error"), error.optInt("code", -1));
        }
        if (!Boolean.TRUE.equals(reply)) {
            throw new MailChimpApiException("Unexpected MailChimp reply: " + raw, -1);
        }
        return true;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
