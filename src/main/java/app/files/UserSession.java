/*
 * Static wrapper over PreferenceHelper. saveLogin writes the token, client id and login flag, and
 * saveUserData stores the user as Gson JSON under a single key. Every getter re-reads and
 * re-parses that JSON, so callers see the latest save, at the cost of one parse per call.
 * getUserData2, getLoginData and getUser all return the same result as getUserData.
 */
package app.files;

import com.cyvevo.talents.bean.UserBean;
import com.google.gson.Gson;
import com.jalvonor.common_lib.common.LoginBean;

import util.PreferenceHelper;

/**
 * Login state and the logged-in user, kept in preferences: the token and client id that
 * HeaderInterceptor sends, and the user that system/user/getInfo returned.
 */
public final class UserSession {
    private static final String KEY_USER = "userData";

    private UserSession() {
    }

    public static void saveLogin(LoginBean bean) {
        PreferenceHelper.putString("userToken", bean.getAccessToken());
        PreferenceHelper.putString("clientId", bean.getClientId());
        // isLoggedIn reads only this flag, not the token or the user, so it stays true until
        // clearUserInfo even if no user data was ever saved.
        PreferenceHelper.putBoolean("isLogin", true);
    }

    public static boolean isLoggedIn() {
        return PreferenceHelper.getBoolean("isLogin", false);
    }

    public static void saveUserData(UserBean user) {
        PreferenceHelper.putString(KEY_USER, new Gson().toJson(user));
    }

    /** The saved user, or null before system/user/getInfo has answered. */
    public static UserBean getUserData() {
        String json = PreferenceHelper.getString(KEY_USER, "");
        // The "" default covers a key that was never written, which then yields null.
        return json.isEmpty() ? null : new Gson().fromJson(json, UserBean.class);
    }

    public static UserBean getUserData2() {
        return getUserData();
    }

    public static UserBean getLoginData() {
        return getUserData();
    }

    public static UserBean getUser() {
        return getUserData();
    }

    public static Long getUserId() {
        UserBean user = getUserData();
        // Returns null when no user has been saved; otherwise it reads the id from the nested user
        // object.
        return user == null ? null : user.getUser().getUserId();
    }

    public static Long getUserId3() {
        return getUserId();
    }

    /** Logs out: token, client id, user and the rest of the default preferences are removed. */
    public static void clearUserInfo() {
        PreferenceHelper.clearAll();
    }
}
