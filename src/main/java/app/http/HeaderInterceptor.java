/*
 * An OkHttp interceptor that rebuilds each outgoing request with authorization, channel, client id
 * and device description headers. The values come from stored preferences, the app's channel and
 * Build fields. It then passes the copy down the chain.
 */
package app.http;

import android.os.Build;

import com.jalvonor.common_lib.App;

import util.AppInfo;
import util.PreferenceHelper;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        // The stored token is sent only while the login flag is true; otherwise Authorization is
        // sent with an empty value.
        boolean isLogin = PreferenceHelper.getBoolean("isLogin", Boolean.FALSE);
        String userToken = PreferenceHelper.getString("userToken", "");
        // Produces text such as "maker model Android 13" from the build manufacturer, model and
        // release.
        String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " " + "Android " + Build.VERSION.RELEASE;
        String channel = AppInfo.getChannel(App.getContext());
        // OkHttp's addHeader rejects null values, so a missing channel is sent as an empty string.
        if (channel == null) {
            channel = "";
        }
        // 新的请求对象，添加上我们需要的请求头
        okhttp3.Request request = chain.request().newBuilder()
                .addHeader("Authorization", isLogin ? "Bearer " + userToken : "")
                .addHeader("client-version", channel)
                .addHeader("clientId", PreferenceHelper.getString("clientId", ""))
                .addHeader("device-info", deviceInfo)
                .build();
        // The rebuilt request, not the original, continues down the chain.
        return chain.proceed(request);
    }

}
