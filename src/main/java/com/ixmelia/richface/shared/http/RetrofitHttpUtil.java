/*
 * Gives one shared Retrofit client for the watch face server. It lists the faces offered in a
 * country and posts the push token. The base address is read from a system property on every call.
 * The client is rebuilt whenever that property differs from the one it was built with.
 */
package com.ixmelia.richface.shared.http;

import com.ixmelia.richface.shared.json.Watch;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The watch face server: the faces offered in a country, and the push token's registration. Its
 * address is the system property richface.watchfaces.url; none ships with this source, so
 * without it every call fails at once.
 */
public class RetrofitHttpUtil {
    public static final String WATCHFACES_URL = "richface.watchfaces.url";
    private static final String NO_ADDRESS = "http://watchface-server.invalid/";

    public interface WatchfaceService {
        @GET("watchfaces")
        Call<List<Watch>> getWatchfaces(@Query(CommonConstants.KEY_COUNTRY) String country);

        @FormUrlEncoded
        @POST("token")
        Call<String> postToken(@Field(CommonConstants.REGISTER_TOKEN) String token);
    }

    private static WatchfaceService service;
    private static String serviceUrl;

    private RetrofitHttpUtil() {
    }

    /**
     * synchronized so that two callers cannot build two services at once, and service and
     * serviceUrl always change together.
     */
    public static synchronized WatchfaceService getService() {
        final String url = HttpUtil.setting(WATCHFACES_URL, null);
        // The client is rebuilt when none exists or when the property changed; both null or equal
        // strings reuse it. For example, property unset and then set means serviceUrl is null and
        // url is not, so it rebuilds.
        if (service == null || (url == null ? serviceUrl != null : !url.equals(serviceUrl))) {
            service = new Retrofit.Builder()
                    .baseUrl(url == null ? NO_ADDRESS : url.endsWith("/") ? url : url + "/")
                    .client(HttpUtil.getClient().newBuilder().addInterceptor(chain -> {
                        // url is captured when the client is built. When it was unset, every call
                        // throws this IOException before any request leaves the device, and
                        // Retrofit reports it as the call's failure.
                        if (url == null) {
                            throw new IOException("No address is set for the watch face server (" + WATCHFACES_URL + ")");
                        }
                        return chain.proceed(chain.request());
                    }).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WatchfaceService.class);
            serviceUrl = url;
        }
        return service;
    }
}
