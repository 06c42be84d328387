package app.interview.view;

import base.BaseView;

/**
 * 描述：提醒时间 UI 回调
 */
public interface ReminderView extends BaseView {
    /*
     * 显示提醒时间
     * */
    void showReminderTime(long timestamp);

    /*
     * 显示提醒消息
     * */
    void showReminderMessage(String message);
}
