package app.interview.view;

import base.BaseView;

/**
 * 描述：记录 UI 回调
 */
public interface RecordView extends BaseView {

    /*
     * 显示记录消息
     * */
    void showRecordMessage(String message);

    /*
     * 记录刷新
     * */
    void onRecordRefresh();
}
