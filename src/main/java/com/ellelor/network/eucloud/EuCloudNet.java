/*
 * Builds OkHttp clients and Retrofit services for the EU cloud endpoints, each with 15-second
 * connect, read and write timeouts and the shared logging interceptor. initEURequest and
 * initEmailVerify store their services in static fields, read by getUserEURequest and
 * getEmailVerifyRequest, which hold null until the matching init has run. initGetOTP and
 * initCreate03 build a new client and service on each call. Only initGetOTP, and initEURequest
 * when an OTP is saved, use TLSSocketFactory; the others keep OkHttp's default TLS setup.
 */
package com.ellelor.network.eucloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellelor.network.NetWorkManager;
import com.ellelor.network.eucloud.request.Create03;
import com.ellelor.network.eucloud.request.EmailVerifyRequest;
import com.ellelor.network.eucloud.request.OTPRequest;
import com.ellelor.network.eucloud.request.UserEURequest;
import com.ellelor.network.eucloud.ssl.TLSSocketFactory;
import com.ellelor.network.interceptor.ParamsInterceptor;
import com.ellelor.network.response.CustomGsonConverterFactory;

import app.util.AppUtils2;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import m.s.a.h_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services for the EU cloud.
 */
public class EuCloudNet {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    public static EuCloudNet mInstance;
    /**
     * Static, and replaced by each EuCloudNet constructor; clients built earlier keep the instance
     * they were given.
     */
    public static HttpLoggingInterceptor httpLoggingInterceptor;
    public static UserEURequest userEURequest;
    public static EmailVerifyRequest emailVerifyRetrofit;

    public static EuCloudNet getInstance() {
        if (mInstance == null) {
            synchronized (EuCloudNet.class) {
                if (mInstance == null) {
                    mInstance = new EuCloudNet();
                }
            }
        }
        return mInstance;
    }
    public EuCloudNet(){
        httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE means the interceptor logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

    }

    //    EU https initialize.
    public void initEURequest() {
        // Reads the OTP saved by download03 in EUCloudUtil; an empty value selects the client
        // without a custom socket factory.
        SharedPreferences spGetOtp = AppUtils2.appContext.getSharedPreferences("OTP_SESSIONIDS_File", Context.MODE_PRIVATE);
        String otpStr = spGetOtp.getString("OTP","");

        OkHttpClient client;
        if (!TextUtils.isEmpty(otpStr)){
            // The OTP goes to TLSSocketFactory, and that object's trust manager is passed too,
            // since OkHttp takes both to set up TLS.
            TLSSocketFactory tlsSocket = new TLSSocketFactory(otpStr);
            client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(httpLoggingInterceptor)
                    .sslSocketFactory(tlsSocket,  tlsSocket.getTrustManager())
                    .hostnameVerifier(hv)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .build();
        }else {
            client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(httpLoggingInterceptor)
                    .hostnameVerifier(hv)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .build();
        }

        // Retrofit.Builder setters return the builder, so calling them as separate statements on
        // one variable configures it just as chaining would.
        Retrofit.Builder  retrofit = new Retrofit.Builder();
                retrofit.client(client);
                retrofit.baseUrl(NetWorkManager.cloudUrl(EUServerAddress.BASE_EU_URL));
                retrofit.addCallAdapterFactory(h_2.a());
                retrofit.addConverterFactory(GsonConverterFactory.create());
        // Replaces the static service, so later getUserEURequest calls get the client built from
        // the current OTP.
        userEURequest = retrofit.build().create(UserEURequest.class);
    }

    //Get OTP
    public OTPRequest initGetOTP() {
        // Uses the no-argument TLSSocketFactory; nothing is cached, so each call builds a new
        // client and service.
        TLSSocketFactory tlsSocket = new TLSSocketFactory();
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .sslSocketFactory(tlsSocket,  tlsSocket.getTrustManager())
                .hostnameVerifier(hv)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder  retrofit = new Retrofit.Builder();
                retrofit.client(client);
                retrofit.baseUrl(NetWorkManager.cloudUrl(EUServerAddress.GETOTP_URL));
                retrofit.addCallAdapterFactory(h_2.a());
                retrofit.addConverterFactory(GsonConverterFactory.create());
        return  retrofit.build().create(OTPRequest.class);
    }


    /**
     * Delegates to the platform's default HostnameVerifier, so hostnames are checked as
     * HttpsURLConnection would check them.
     */
    public static HostnameVerifier hv = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            //由默认校验
            HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            return defaultVerifier.verify(hostname, session);
        }
    };

    //create 03cert.p12
    public Create03 initCreate03() {
        // No custom socket factory or hostname verifier, so OkHttp's defaults apply.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder  retrofit = new Retrofit.Builder();
                retrofit.client(client);
                retrofit.baseUrl(NetWorkManager.cloudUrl(EUServerAddress.CREATE03CERTIFICATE_URL));
                retrofit.addCallAdapterFactory(h_2.a());
                retrofit.addConverterFactory(GsonConverterFactory.create());
        return  retrofit.build().create(Create03.class);
    }


    /**
     * Passing null key and trust managers to init makes the context use the platform defaults; any
     * exception leaves the result null.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    public static class TrustAllCerts implements X509TrustManager {
        private TrustAllCerts() {
        }
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        private TrustAllHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the default verifier, exactly like hv.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public void initEmailVerify() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // ParamsInterceptor is an application interceptor, so it runs before the network-level
        // logging interceptor and sees each call once, even across redirects.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(new ParamsInterceptor())
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder  retrofit = new Retrofit.Builder();
                retrofit.client(client);
                retrofit.baseUrl(NetWorkManager.cloudUrl(EUServerAddress.EUROPE_PUBLIC_ADDRESS));
                retrofit.addCallAdapterFactory(h_2.a());
                // Uses CustomGsonConverterFactory, while the other services use the stock
                // GsonConverterFactory.
                retrofit.addConverterFactory(CustomGsonConverterFactory.create());
        emailVerifyRetrofit = retrofit.build().create(EmailVerifyRequest.class);
    }

    public static UserEURequest getUserEURequest() {
        return userEURequest;
    }

    public static EmailVerifyRequest getEmailVerifyRequest() {
        return emailVerifyRetrofit;
    }
}
