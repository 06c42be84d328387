package app.interview.view;

import base.BaseView;

import java.util.List;

/**
 * 描述：列表选择 UI 回调
 */
public interface ListSelectView extends BaseView {

    /*
     * 显示面试列表
     * */
    void showInterviews(List<?> items);

    /*
     * 面试列表加载失败
     * */
    void showInterviewListError(String message);
}
