/*
 * Low-level HTTP helpers. generateParams flattens a map into an ampersand-joined query string, and
 * request sends an HttpObject's combined parameters as a POST body over HTTPS and returns the
 * response text. compress and decompress convert between plain text and Base64-encoded gzip.
 * request stores the body on the HttpObject only when the call succeeds; on any failure it returns
 * a fixed status string with SC 11 instead of throwing.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HttpOperation {

    /**
     * Logs the map as JSON, then joins each entry as '&key=value' in the map's iteration order, so
     * the result starts with '&'; an empty map gives an empty string. Only whitespace is
     * rewritten, so {a='x y'} gives '&a=x%20y'.
     */
    public static String generateParams(Map<String, String> mParams) {
        JSONObject jsonObject = new JSONObject(mParams);

        GlobalUtils.getInstance().log("PARAMS:", jsonObject.toString());
        String params = "";
        if (mParams != null && mParams.size() > 0) {
            for (String key : mParams.keySet()) {
                params += "&" + key + "=" + mParams.get(key);
            }
        }

        // Double newlines are replaced before single ones, so a blank line between words yields
        // one %20 rather than two; carriage returns and tabs are dropped.
        return params.replaceAll(" ", "%20")
                .replaceAll("\\r", "")
                .replaceAll("\\t", "").replaceAll("\\n\\n", "%20")
                .replaceAll("\\n", "%20");
    }

    public String request(HttpObject httpObject, Map<String, String> headers) {

        // The URL gets the same whitespace clean-up as generateParams.
        String url = httpObject.getUrl()
                            .replaceAll(" ","%20")
                            .replaceAll("\\r","")
                            .replaceAll("\\t", "")
                            .replaceAll("\\n\\n","%20")
                            .replaceAll("\\n","%20");

        HttpsURLConnection httpConnection = null;
        String returnParam =  null;

            try {
                URL obj = new URL(url);
                GlobalUtils.getInstance().log("URL: ", url);

                SSLContext sc = null;
                try {
                    sc = SSLContext.getInstance("SSL");
                    sc.init(null, null, new SecureRandom());
                } catch (NoSuchAlgorithmException | KeyManagementException e) {
                    // a missing context makes the request below fail and report a retry
                }

                GlobalUtils.getInstance().log("@PARAMS VALUE=", httpObject.getCombineParams());
                byte[] postData       = httpObject.getCombineParams().getBytes( "UTF-8" );
                int    postDataLength = postData.length;
                // This replaces the process-wide default socket factory, so it also applies to
                // every HttpsURLConnection opened afterwards.
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                // Wrapped by Firebase Performance so the call is measured. Because of the cast, a
                // URL that does not open an HTTPS connection fails here and is answered with the
                // retry status.
                httpConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(obj.openConnection());

                // Connect timeout is 60000 ms; exceeding it is caught as SocketTimeoutException
                // below.
                httpConnection.setConnectTimeout(1000 * 60);
                httpConnection.setRequestMethod("POST");
                httpConnection.setRequestProperty("Content-Language", "en-US");

                // Caller headers are applied after Content-Language, so a caller value for that
                // key replaces it.
                if(headers != null) {
                    for (String key : headers.keySet()) {
                        httpConnection.setRequestProperty(key, headers.get(key));
                    }
                }

                httpConnection.setUseCaches(true);
                httpConnection.setDoInput(true);
                httpConnection.setDoOutput(true);

                    httpConnection.setRequestProperty( "charset", "utf-8");
                    // Content-Length is the UTF-8 byte count rather than the character count, so
                    // non-ASCII parameters are sized correctly.
                    httpConnection.setRequestProperty( "Content-Length", Integer.toString(postDataLength));

                DataOutputStream wr = new DataOutputStream(httpConnection.getOutputStream());
                wr.write(postData);
                wr.flush();
                wr.close();
                InputStream is = httpConnection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuffer response = new StringBuffer();
                // Each line is followed by '\r', including the last, so the returned text ends
                // with a carriage return.
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\r');
                }
                rd.close();
                returnParam = response.toString();

                GlobalUtils.getInstance().log("TIMESTOP REQUEST =",""+System.currentTimeMillis());
            } catch (SocketTimeoutException ste) {
                // Both failure branches return a single-quoted status object with SC 11 and
                // 'Please Try Again' and leave the HttpObject's response untouched; the finally
                // block still disconnects.
                return returnParam = "{'Data':[],'Status':{'SC':11,'SM':'" + "Please Try Again" + "'}}";
            } catch (Exception ex) {
                ex.printStackTrace();
                return returnParam = "{'Data':[],'Status':{'SC':11,'SM':'" + "Please Try Again" + "'}}";
            }
            finally {
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            }

        httpObject.setResponseString(returnParam);
        return returnParam;
    }

    /**
     * Decodes Base64 with default flags, gunzips through a 1024-byte buffer, and decodes the bytes
     * with the platform default charset. Invalid Base64 or non-gzip data throws.
     */
    public static String decompress(String compressed) throws IOException {
        String decompressedStr;
        String compressedStringBase64 = compressed;
        byte[] gzipCompressed = Base64.decode(compressedStringBase64.getBytes("UTF-8"), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(gzipCompressed);
        GZIPInputStream gzis = new GZIPInputStream(bais, 1024);

        // collect all bytes first so multi-byte characters are not split between chunks
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int len;
        byte[] buffer = new byte[1024];
        while ((len = gzis.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        decompressedStr = out.toString();
        gzis.close();
        bais.close();
        GlobalUtils.getInstance().log("Uncompresssed data:", decompressedStr);
        return decompressedStr;
    }

    public static String compress(String textToZip) throws IOException {

        String zipped;

        ByteArrayOutputStream obj = new ByteArrayOutputStream(textToZip.length());
        GZIPOutputStream gzos = new GZIPOutputStream(obj);

        gzos.write(textToZip.getBytes());
        gzos.close(); //This is also important
        // Read only after close, which finishes the gzip stream and writes its trailer; bytes
        // taken earlier would be incomplete.
        byte[] zipArray = obj.toByteArray();
        obj.close();

        // NO_WRAP keeps the Base64 text on one line, without the line breaks DEFAULT would insert.
        byte[] base64Bytes =  Base64.encode(zipArray,Base64.NO_WRAP);

        zipped =new String(base64Bytes,"UTF-8");

        return zipped;
    }

}
