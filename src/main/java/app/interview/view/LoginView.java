package app.interview.view;

import com.jalvonor.common_lib.common.LoginBean;

import base.BaseView;

/**
 * 描述：登录 UI 回调
 */
public interface LoginView extends BaseView {

    /*
     * 显示登录
     * */
    void showLogin(LoginBean response);

    /*
     * 显示登录结果
     * */
    void showLoginResult(Object response);

    /*
     * 显示登录消息
     * */
    void showLoginMessage(String message);

    /*
     * 显示登录错误
     * */
    void showLoginError(String message);
}
