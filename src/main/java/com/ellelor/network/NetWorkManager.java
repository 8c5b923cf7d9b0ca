/*
 * Builds the app's HTTP clients and the service proxies used for cloud requests, and keeps them
 * all in static fields. init creates one shared OkHttpClient, builds centerRetrofit and
 * bpm1Retrofit on top of it, and fills the service fields from them. initEURequest later rebuilds
 * centerRetrofit on its own client for a given base URL and reassigns most service fields, so
 * callers reach the new host afterwards. Each get method returns the stored proxy, creating it
 * from centerRetrofit or bpm1Retrofit when the field is still null, so init must have run before
 * any getter is called.
 */
package com.ellelor.network;

import android.content.Context;
import android.text.TextUtils;

import com.ellelor.network.eucloud.request.EmailVerifyRequest;
import com.ellelor.network.eucloud.ssl.TLSSocketFactory;
import com.ellelor.network.interceptor.ParamsInterceptor;
import com.ellelor.network.interceptor.ParamsInterceptor_;
import com.ellelor.network.request.AmRequest;
import com.ellelor.network.request.BgRequest;
import com.ellelor.network.request.BpRequest;
import com.ellelor.network.request.Bpm1Request;
import com.ellelor.network.request.CenterRequest;
import com.ellelor.network.request.DeviceRequest;
import com.ellelor.network.request.HsRequest;
import com.ellelor.network.request.PoRequest;
import com.ellelor.network.request.ThRequest;
import com.ellelor.network.request.USBaseUrlRequest;
import com.ellelor.network.request.UserRequest;
import com.ellelor.network.response.CustomGsonConverterFactory;

import app.util.AppUtils2;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import m.c_2;
import m.p;
import m.r;
import m.s.a.h_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {

    public static NetWorkManager mInstance = null;
    public static OkHttpClient client;
    public static HttpLoggingInterceptor httpLoggingInterceptor;
    public static p centerRetrofit;
    public static p bpm1Retrofit;
    /**
     * Host names that match the EU cloud pattern and all other host names are both checked with
     * the platform's default HttpsURLConnection verifier; initEURequest installs this verifier on
     * its clients.
     */
    public static HostnameVerifier hv = (hostname, session) -> {
        if (hostname.matches("(.*).health-cloud-eu.example")) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(hostname, session);
    };

    public static volatile EmailVerifyRequest emailVerifyRequest;

    /**
     * These fields are written by init, by initEURequest and by the lazy getters below, and
     * volatile makes a proxy assigned on one thread visible to the others.
     */
    public static volatile UserRequest userRequest;
    public static volatile BpRequest bpRequest;
    public static volatile BgRequest bgRequest;
    public static volatile HsRequest hsRequest;
    public static volatile PoRequest poRequest;
    public static volatile ThRequest thRequest;
    public static volatile AmRequest amRequest;
    public static volatile Bpm1Request bpm1Request;
    public static volatile CenterRequest apiRequest;
    public static volatile DeviceRequest deviceRequest;
    public static volatile USBaseUrlRequest USbaseUrlRequest;

    public NetWorkManager() {

    }

    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before any getter or initEURequest, because those read centerRetrofit, bpm1Retrofit
     * and httpLoggingInterceptor from the static fields set here.
     */
    public void init() {
        httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The interceptor is attached but logs nothing at NONE; initEURequest reuses this same
        // instance, so changing its level affects both clients.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Every call through this client gets 15-second connect, read and write timeouts and
        // passes through ParamsInterceptor before it is sent.
        client = new OkHttpClient.Builder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(new ParamsInterceptor())
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();

        p.b_2 centerBuilder = new p.b_2();
        centerBuilder.a(client);
        // If the system property "cloud.url" is set, this host and the bpm1 host below are both
        // replaced by that one value, so both builders then point at the same server.
        centerBuilder.a(cloudUrl("https://api.health-cloud.example:443/"));
        // call adapter factory is null-checked and appended to the builder's list
        h_2 centerCallAdapterFactory = h_2.a();
        List<c_2.a_2> centerCallAdapterFactories = centerBuilder.e;
        r.a(centerCallAdapterFactory, "factory == null");
        centerCallAdapterFactories.add(centerCallAdapterFactory);
        // The center builder uses CustomGsonConverterFactory, while the bpm1 builder below uses
        // the plain GsonConverterFactory, so responses from the two hosts are parsed differently.
        centerBuilder.a(CustomGsonConverterFactory.create());
        centerRetrofit = centerBuilder.a();

        p.b_2 bpm1Builder = new p.b_2();
        bpm1Builder.a(client);
        bpm1Builder.a(cloudUrl("https://records.health-cloud.example:5089/"));
        h_2 bpm1CallAdapterFactory = h_2.a();
        List<c_2.a_2> bpm1CallAdapterFactories = bpm1Builder.e;
        r.a(bpm1CallAdapterFactory, "factory == null");
        bpm1CallAdapterFactories.add(bpm1CallAdapterFactory);
        bpm1Builder.a(GsonConverterFactory.create());
        bpm1Retrofit = bpm1Builder.a();

        // apiRequest is not filled here; getApiRequest creates it on first use.
        userRequest = centerRetrofit.a(UserRequest.class);
        bpRequest = centerRetrofit.a(BpRequest.class);
        bgRequest = centerRetrofit.a(BgRequest.class);
        hsRequest = centerRetrofit.a(HsRequest.class);
        USbaseUrlRequest = centerRetrofit.a(USBaseUrlRequest.class);
        poRequest = centerRetrofit.a(PoRequest.class);
        thRequest = centerRetrofit.a(ThRequest.class);
        amRequest = centerRetrofit.a(AmRequest.class);
        deviceRequest = centerRetrofit.a(DeviceRequest.class);
        bpm1Request = bpm1Retrofit.a(Bpm1Request.class);
    }

    /**
     * A cloud host of the code, or instead the server that the system property "cloud.url" names.
     */
    public static String cloudUrl(String url) {
        return System.getProperty("cloud.url", url);
    }

    /**
     * Rebuilds centerRetrofit for baseUrl on a client separate from the one made in init, using
     * ParamsInterceptor_ in place of ParamsInterceptor. It relies on init having set
     * httpLoggingInterceptor and on AppUtils2.appContext being set before it is called.
     */
    public static void initEURequest(String baseUrl) {

        // When the "OTP" key is absent, the default "" is returned, which sends control to the
        // else branch.
        String otp = AppUtils2.appContext.getSharedPreferences
                ("OTP_SESSIONIDS_File", Context.MODE_PRIVATE).getString("OTP", "");
        OkHttpClient client;
        // A non-empty OTP value builds a TLSSocketFactory from it, and that factory's own trust
        // manager is used for the TLS handshake.
        if(!TextUtils.isEmpty(otp)) {
            TLSSocketFactory sslSocketFactory = new TLSSocketFactory(otp);
            client = new OkHttpClient.Builder().addNetworkInterceptor(httpLoggingInterceptor)
                    .addInterceptor(new ParamsInterceptor_())
                    .sslSocketFactory(sslSocketFactory, sslSocketFactory.getTrustManager())
                    .hostnameVerifier(hv)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS).build();
        } else {
            // With an empty OTP the client keeps OkHttp's default socket factory and differs from
            // the branch above only in that respect.
            client = new OkHttpClient.Builder().addNetworkInterceptor(httpLoggingInterceptor)
                    .addInterceptor(new ParamsInterceptor_()).hostnameVerifier(hv)
                    .connectTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS).build();
        }
        p.b_2 builder = new p.b_2();
        builder.a(client);
        // baseUrl is used as given and does not go through cloudUrl, so the "cloud.url" property
        // has no effect here.
        builder.a(baseUrl);
        // call adapter factory is null-checked and appended to the builder's list
        h_2 callAdapterFactory = h_2.a();
        List<c_2.a_2> callAdapterFactories = builder.e;
        r.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        // Plain GsonConverterFactory here, whereas the centerRetrofit built in init used
        // CustomGsonConverterFactory.
        builder.a(GsonConverterFactory.create());
        // Overwrites the centerRetrofit set in init, so every lazy getter that builds from
        // centerRetrofit after this point uses baseUrl.
        centerRetrofit = builder.a();
        // Only these eight fields are rebuilt; USbaseUrlRequest, bpm1Request and any apiRequest
        // already created keep the proxies they were given earlier.
        userRequest = centerRetrofit.a(UserRequest.class);
        bpRequest = centerRetrofit.a(BpRequest.class);
        bgRequest = centerRetrofit.a(BgRequest.class);
        hsRequest = centerRetrofit.a(HsRequest.class);
        poRequest = centerRetrofit.a(PoRequest.class);
        thRequest = centerRetrofit.a(ThRequest.class);
        amRequest = centerRetrofit.a(AmRequest.class);
        deviceRequest = centerRetrofit.a(DeviceRequest.class);
    }

    public static class TrustAllCerts implements X509TrustManager {
        private TrustAllCerts() {
        }

        @Override
        public void checkClientTrusted(java.security.cert.X509Certificate[] x509Certificates
                , String s) {
        }

        @Override
        public void checkServerTrusted(java.security.cert.X509Certificate[] x509Certificates
                , String s) {
        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            java.security.cert.X509Certificate[] x509Certificates
                    = new java.security.cert.X509Certificate[0];
            return x509Certificates;
        }
    }

    /**
     * Initializing the context with null key and trust managers selects the platform defaults. If
     * getInstance or init throws, the exception is swallowed and null is returned, so callers must
     * handle a null factory.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            //Do nothing
        }
        return ssfFactory;
    }

    /**
     * Returns the stored proxy, or builds one from the current centerRetrofit when the field is
     * null; it therefore throws NullPointerException if init has not yet set centerRetrofit.
     */
    public static UserRequest getUserRequest() {
        if (userRequest == null) {
            synchronized (UserRequest.class) {
                userRequest = centerRetrofit.a(UserRequest.class);
            }
        }
        return userRequest;
    }

    public static BpRequest getBpRequest() {
        if (bpRequest == null) {
            synchronized (BpRequest.class) {
                bpRequest = centerRetrofit.a(BpRequest.class);
            }
        }
        return bpRequest;
    }

    public static BgRequest getBgRequest() {
        if (bgRequest == null) {
            synchronized (BpRequest.class) {
                bgRequest = centerRetrofit.a(BgRequest.class);
            }
        }
        return bgRequest;
    }

    public static HsRequest getHsRequest() {
        if (hsRequest == null) {
            synchronized (BpRequest.class) {
                hsRequest = centerRetrofit.a(HsRequest.class);
            }
        }
        return hsRequest;
    }

    /**
     * Despite its name, this getter returns the USBaseUrlRequest proxy held in USbaseUrlRequest.
     */
    public static USBaseUrlRequest getHs6Request() {
        if (USbaseUrlRequest == null) {
            synchronized (BpRequest.class) {
                USbaseUrlRequest = centerRetrofit.a(USBaseUrlRequest.class);
            }
        }
        return USbaseUrlRequest;
    }

    public static PoRequest getPoRequest() {
        if (poRequest == null) {
            synchronized (PoRequest.class) {
                poRequest = centerRetrofit.a(PoRequest.class);
            }
        }
        return poRequest;
    }

    public static ThRequest getThRequest() {
        if (thRequest == null) {
            synchronized (ThRequest.class) {
                thRequest = centerRetrofit.a(ThRequest.class);
            }
        }
        return thRequest;
    }

    public static AmRequest getAmRequest() {
        if (amRequest == null) {
            synchronized (AmRequest.class) {
                amRequest = centerRetrofit.a(AmRequest.class);
            }
        }
        return amRequest;
    }

    /**
     * This is the only getter that builds from bpm1Retrofit rather than centerRetrofit.
     */
    public static Bpm1Request getBpm1Request() {
        if (bpm1Request == null) {
            synchronized (Bpm1Request.class) {
                bpm1Request = bpm1Retrofit.a(Bpm1Request.class);
            }
        }
        return bpm1Request;
    }

    /**
     * apiRequest is assigned only here, so its proxy comes from whichever centerRetrofit is
     * current at the first call, either the one from init or one from initEURequest.
     */
    public static CenterRequest getApiRequest() {
        if (apiRequest == null) {
            synchronized (CenterRequest.class) {
                apiRequest = centerRetrofit.a(CenterRequest.class);
            }
        }
        return apiRequest;
    }

    public static DeviceRequest getDeviceRequest() {
        if (deviceRequest == null) {
            synchronized (DeviceRequest.class) {
                deviceRequest = centerRetrofit.a(DeviceRequest.class);
            }
        }
        return deviceRequest;
    }
}
