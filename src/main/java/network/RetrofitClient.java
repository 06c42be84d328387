/*
 * Builds one Retrofit instance when the holder singleton is first used, over an OkHttp client with
 * timeouts and two interceptors, and creates service proxies from it.
 */
package network;

import com.jalvonor.common_lib.common.UrlConfig;

import java.util.concurrent.TimeUnit;

import app.http.HeaderInterceptor;
import app.http.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public Retrofit retrofit;
    public static RetrofitClient getInstance(){
        return InstanceHolder.getInstance();
    }
    /**
     * The base URL is read from UrlConfig once, here, so a later change to it applies only if
     * initRetrofit is called again.
     */
    public RetrofitClient(){
        initRetrofit();
    }
    public static abstract class InstanceHolder{
        public static final RetrofitClient instance = new RetrofitClient();
        public static RetrofitClient getInstance(){
            return instance;
        }
    }

    public static OkHttpClient createOkHttpClient() {
        // Connect, read and write each time out after 30 seconds; interceptors run in the order
        // they are added, so LoggingInterceptor sees the request after HeaderInterceptor has
        // handled it.
        return new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoggingInterceptor(false))
                .build();
    }

    public void initRetrofit(){
        retrofit = new Retrofit.Builder()
                .client(createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlConfig.getBaseUrl())
                .build();
    }

    public <T> T createService(Class<T> service){
        return retrofit.create(service);
    }

}
