/*
 * Builds the Retrofit client behind HttpInterface. createService wires an OkHttp client with
 * 30-second timeouts, a logging interceptor and a header interceptor. It then creates the
 * interface against a base URL that a system property can override. The header interceptor adds a
 * user agent, a per-request signature of the path from signPath, an app version and fixed values.
 * Each call builds a new client and Retrofit instance.
 */
package com.facebook.common.http;

import android.webkit.WebSettings;

import com.facebook.common.StringFog;

import app.main.MainApplication;

import app.check.RegionConfigManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private static final String encodedConstant = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static HttpInterface createService() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // Because proceed sits inside this try, both a failure while building the
                        // headers and a network error on the new request are caught. The original
                        // request is then sent as a second attempt.
                        try {
                            Request request = original.newBuilder()
                                    .header(StringFog.decrypt(new byte[]{}, new byte[]{}), WebSettings.getDefaultUserAgent(MainApplication.getApp()))
                                    .header(StringFog.decrypt(new byte[]{}, new byte[]{}), signPath(original.url().encodedPath()))
                                    .header(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                                    .header(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.toString(RegionConfigManager.getInstance().config.appVersion, 36))
                                    .header(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                                    .header(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                                    .method(original.method(), original.body())
                                    .build();
                            return chain.proceed(request);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        return chain.proceed(original);
                    }
                }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("app.api.url", StringFog.decrypt(new byte[]{}, new byte[]{})))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(HttpInterface.class);
    }

    static String signPath(String path) {
        return buildSignature(path);
    }

    /**
     * A new Math.random value is appended to the path before hashing and is also put into the
     * result, so the same path gives a different signature on each request. For example, path
     * /api/update with nonce 0.25 hashes "/api/update0.25". If hashing fails, md5Hex's null is
     * concatenated as the text "null".
     */
    private static String buildSignature(String path) {
        double nonce = Math.random();
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + md5Hex(path + nonce) + StringFog.decrypt(new byte[]{}, new byte[]{}) + nonce + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    private static String md5Hex(String source) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // The algorithm name comes from StringFog.decrypt; if the platform lacks that
            // algorithm, the exception is caught below and null is returned.
            byte[] bytes = MessageDigest.getInstance(StringFog.decrypt(new byte[]{-67, -119, -34, -24}, new byte[]{})).digest(source.getBytes(StandardCharsets.UTF_8));
            int length = bytes.length;
            char[] hexChars = new char[(length * 2)];
            int i = 0;
            int j = 0;
            while (i < length) {
                byte b = bytes[i];
                // Each byte becomes two lowercase hex characters, high nibble first. The & 15
                // masks off sign bits that >>> brings in from negative bytes, so byte -1 gives
                // "ff". The output is always twice the digest length.
                hexChars[j++] = hexDigits[(b >>> 4) & 15];
                hexChars[j++] = hexDigits[b & 15];
                i++;
            }
            return new String(hexChars);
        } catch (Exception e) {
            return null;
        }

    }
}
