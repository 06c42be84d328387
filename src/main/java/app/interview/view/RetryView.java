package app.interview.view;

import base.BaseView;

/**
 * 描述：重试 UI 回调
 */
public interface RetryView extends BaseView {
    /*
     * 音频改名成功
     * */
    void onAudioRenamed();

    /*
     * 显示音频改名失败
     * */
    void showAudioRenameError(String message);
}
