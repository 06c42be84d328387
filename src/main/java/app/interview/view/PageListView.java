package app.interview.view;

import base.BaseView;

import java.util.List;

/**
 * 描述：分页列表 UI 回调
 */
public interface PageListView extends BaseView {

    /*
     * 显示分页列表
     * */
    void showPagedList(List<?> items, int total);

    /*
     * 显示列表项
     * */
    void showPageListItems(List<?> items);

    /*
     * 显示列表消息
     * */
    void showPageListMessage(String message);

    /*
     * 显示列表错误
     * */
    void showPageListError(String message);
}
