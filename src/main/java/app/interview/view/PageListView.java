package app.interview.view;

import base.BaseView;

import java.util.List;

/**
 * 描述：分页列表 UI 回调
 */
public interface PageListView extends BaseView {

    /*
     * 显示一页职位
     * */
    void showJobList(List<?> items, int total);

    /*
     * 显示职位分类
     * */
    void showJobCategories(List<?> items);

    /*
     * 职位列表加载失败
     * */
    void showJobListError(String message);

    /*
     * 职位分类加载失败
     * */
    void showJobCategoriesError(String message);
}
