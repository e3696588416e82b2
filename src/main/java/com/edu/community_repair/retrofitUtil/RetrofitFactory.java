package com.edu.community_repair.retrofitUtil;

import com.edu.community_repair.MyApplication;
import com.edu.community_repair.R;
import com.edu.community_repair.util.SharedPreferencesHelper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance, built on first use. Every request carries the stored token in
 * the "token" header, read again for each request so that a new login takes effect at once.
 */
public class RetrofitFactory {

    private static RetrofitFactory retrofitFactory;
    private RetrofitService retrofitService;

    private RetrofitFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    String token = (String) new SharedPreferencesHelper(MyApplication.myApplication,
                            "COMMUNITY_REPAIR_SHAREDPREFERENCES").getSharedPreference("token", "");
                    return chain.proceed(chain.request().newBuilder().header("token", token).build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.myApplication.getString(R.string.server_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofitService = retrofit.create(RetrofitService.class);
    }

    public static synchronized RetrofitFactory getInstance() {
        if (retrofitFactory == null) {
            retrofitFactory = new RetrofitFactory();
        }
        return retrofitFactory;
    }

    public RetrofitService getService() {
        return retrofitService;
    }
}
