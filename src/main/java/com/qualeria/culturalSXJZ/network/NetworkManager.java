/*
 * Hands out Retrofit instances that share one OkHttp client, cached by base URL after the server
 * setting has been applied. mapUrl rewrites the scheme, host and port to those of the
 * portal.server system property, when that property parses, and keeps the path. getRetrofit then
 * builds a Gson and RxJava2 Retrofit once for each mapped URL.
 */
package com.qualeria.culturalSXJZ.network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：按接口地址生成 Retrofit。
 * 设置项 portal.server（系统属性）给出时，所有接口地址都指向该服务器，否则按代码中的地址访问。
 */
public class NetworkManager {
    public static final String SERVER_SETTING = "portal.server";
    private static NetworkManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * Lazily creates the single instance; synchronized so two first callers cannot create two.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /** 设置项指向的服务器，未设置时原样返回 */
    public static String mapUrl(String url) {
        // A missing or empty property leaves every URL as given.
        String server = System.getProperty(SERVER_SETTING);
        HttpUrl from = HttpUrl.parse(url);
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (from == null || to == null) {
            return url;
        }
        // Only scheme, host and port come from the setting; the path and any query come from the
        // original URL. A setting with no explicit port takes its scheme's default port.
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public synchronized Retrofit getRetrofit(String baseUrl) {
        String url = mapUrl(baseUrl);
        // The cache key is the mapped URL, so two base URLs that map to the same target share one
        // Retrofit. The method is synchronized because a HashMap is not safe to use from several
        // threads at once.
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path does not end in a slash; mapUrl keeps the
            // caller's path, so the caller must supply one.
            retrofit = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }
}
