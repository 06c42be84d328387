package app.interview.view;

import base.BaseView;

import java.util.List;

/**
 * 描述：列表选择 UI 回调
 */
public interface ListSelectView extends BaseView {

    /*
     * 显示列表已选
     * */
    void showSelectItems(List<?> items);

    /*
     * 显示选择错误
     * */
    void showSelectError(String message);
}
