/*
 * Callback contract for the user screen: a refresh signal, delivery of a UserBean and a request to
 * hide the loading indicator, with static fallbacks for all three in Defaults.
 */
package app.interview.view;

import com.cyvevo.talents.bean.UserBean;

import base.BaseView;

/**
 * 描述：用户 UI 回调
 */
public interface UserView extends BaseView {
    /*
     * 用户刷新
     * */
    void onUserRefresh();

    /*
     * 显示用户
     * */
    void showUser(UserBean response);

    /*
     * 隐藏用户加载
     * */
    void hideUserLoading();

    /**
     * Each helper takes the view first and does nothing; defaultUserLoading is the fallback for
     * hideUserLoading.
     */
    abstract class Defaults {
        /*
         * 用户刷新默认行为
         * */
        public static void defaultUserRefresh(UserView view) {

        }

        /*
         * 显示用户默认行为
         * */
        public static void defaultUser(UserView view, UserBean response) {

        }

        /*
         * 隐藏用户加载默认行为
         * */
        public static void defaultUserLoading(UserView view) {

        }
    }
}
