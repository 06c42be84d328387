/*
 * Callback contract for a search screen: showSearchResults delivers a SearchBean, onSearchFailed
 * signals failure without a message, and Defaults provides static fallbacks for both.
 */
package app.interview.view;

import com.cyvevo.talents.bean.SearchBean;

import base.BaseView;

/**
 * 描述：搜索 UI 回调
 */
public interface SearchView extends BaseView {

    /*
     * 显示搜索结果
     * */
    void showSearchResults(SearchBean result);

    /*
     * 搜索失败
     * */
    void onSearchFailed();

    /**
     * Both bodies are empty, so delegating to them does nothing.
     */
    abstract class Defaults {
        /*
         * 显示搜索结果默认行为
         * */
        public static void defaultSearchResults(SearchView view, SearchBean result) {

        }

        /*
         * 搜索失败默认行为
         * */
        public static void defaultSearchFailed(SearchView view) {

        }
    }
}
