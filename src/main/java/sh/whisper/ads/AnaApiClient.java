/*
 * Builds one shared Retrofit client for the bidding service and exposes its three calls: starting
 * a session, requesting bids and invalidating bids. Every request passes through three OkHttp
 * interceptors in the order they are added: a body logger, a stage that adds the API key, JSON
 * content type, SDK version, user agent and optional publisher version headers, and a logger that
 * writes the request as a curl command. setApiKey must run before any request executes, since
 * OkHttp rejects a null header value. The calls come back unexecuted, so the caller chooses
 * whether to enqueue or execute them.
 */
package sh.whisper.ads;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

class AnaApiClient {
    /**
     * Created eagerly when the class loads; the setters change this single shared object, so a
     * value set by one caller applies to every later request.
     */
    private final static AnaApiClient instance;
    static {
        instance = new AnaApiClient();
    }

    private final AnaService service;
    private String anaVersion = "android_1.2.0";
    /**
     * Stored already carrying the android_ prefix; the header stage sends it only when it is
     * non-empty.
     */
    private String publisherVersion;
    private String apiKey;

    private AnaApiClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Added first, so as an application interceptor it sees the request before the header
        // stage runs and logs it without those headers; BODY level also logs request and response
        // bodies.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(loggingInterceptor);

        // Adds the api key and version headers to every request
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder()
                        .addHeader("ana-api-key", apiKey)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("ana_version", anaVersion)
                        .addHeader("User-Agent", System.getProperty("http.agent"));

                // After setPublisherVersion has run, the value carries the prefix and is never
                // empty, so the header goes out on every later request.
                if (!TextUtils.isEmpty(publisherVersion)) {
                    builder.addHeader("publisher_version", publisherVersion);
                }

                request = builder.build();
                return chain.proceed(request);
            }
        });

        // Added after the header stage, so the curl line includes the API key header, which toCurl
        // masks.
        httpClient.addInterceptor(new LoggingInterceptor());

        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Serialization only, so responses still fill these fields; a String field
                        // named creative is left out of every request body.
                        boolean should = "creative".equals(f.getName()) && f.getDeclaredClass() == String.class;

                        // For String[] fields the earlier result is overwritten and only the three
                        // pixel arrays are skipped, so a String[] named creative is kept and a
                        // String named clickPixels is still sent.
                        if (f.getDeclaredClass() == String[].class) {
                            String fieldName = f.getName();
                            should = "impressionPixels".equals(fieldName)
                                    || "viewPixels".equals(fieldName)
                                    || "clickPixels".equals(fieldName);
                        }

                        return should;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();

        // Relative paths in AnaService, such as session/init, resolve against this base URL, and
        // request and response bodies go through the Gson instance above.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://bidding.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();

        service = retrofit.create(AnaService.class);
    }

    static AnaApiClient getInstance() {
        return instance;
    }

    void setPublisherVersion(String publisherVersion) {
        // Adds the platform prefix, so "3.4" is stored and sent as android_3.4.
        this.publisherVersion = "android_" + publisherVersion;
    }

    /**
     * Returns an unexecuted Call; nothing is sent until the caller enqueues or executes it.
     */
    Call<SessionResponse> initSession(String uid, String appName) {
        return service.initSession(uid, appName);
    }

    Call<BidResponse> requestBids(String uid, BidRequest bidRequest) {
        return service.requestBids(uid, bidRequest);
    }

    /**
     * The reply body is discarded; only success or failure reaches the caller.
     */
    Call<Void> invalidateBids(String uid, String adUnit, InvalidateBidsRequest invalidateBidsRequest) {
        return service.invalidateBids(uid, adUnit, invalidateBidsRequest);
    }

    void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Logs each outgoing request as a curl command at verbose level, then passes it on unchanged.
     */
    private class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Logger.verbose("OkHttpLogging", toCurl(request));
            return chain.proceed(request);
        }

        private String toCurl(Request request) throws IOException {
            StringBuffer result = new StringBuffer();
            // Only POST and DELETE are named; any other method is written as -X GET.
            boolean post = "POST".equalsIgnoreCase(request.method());
            boolean delete = "DELETE".equalsIgnoreCase(request.method());

            result.append("curl \"" + request.url().toString() + "\"");

            result.append(post ? " -X POST" : (delete ? " -X DELETE" : " -X GET"));

            Headers headers = request.headers();

            if (headers != null) {
                // names() yields each header name once and get returns the last value for it, so a
                // repeated header appears once with its last value.
                Set<String> headerKeySet = headers.names();
                for (String key : headerKeySet) {
                    // The api key is kept out of the log
                    String value = "ana-api-key".equalsIgnoreCase(key) ? "<redacted>" : headers.get(key);
                    result.append(" -H \"" + key + ": " + value + "\"");
                }
            }

            if (post) {
                RequestBody body = request.body();
                // contentLength is -1 when unknown, and then the body is left out of the line; a
                // known length, zero included, is copied into a buffer and decoded as UTF-8.
                if (body.contentLength() >= 0) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    result.append(" -d '" + buffer.readByteString().utf8() + "'");
                }
            }

            return result.toString();
        }
    }

    interface AnaService {

        @GET("session/init")
        Call<SessionResponse> initSession(@Query("uid") String uid, @Query("app_name") String appName);

        @POST("bids/request/")
        Call<BidResponse> requestBids(@Query("uid") String uid, @Body BidRequest bidRequest);

        @POST("bids/invalidate/")
        Call<Void> invalidateBids(@Query("uid") String uid, @Query("ad_unit") String adUnit, @Body InvalidateBidsRequest body);
    }
}
