package app.interview.view;

import com.cyvevo.talents.bean.CleverPlanAudioLogResponse;
import com.cyvevo.talents.bean.NoticeTipsBean;
import com.cyvevo.talents.bean.VersionBean;

import base.BaseView;
import exception.ResponseException;

/**
 * 描述：通知 UI 回调
 */
public interface NoticeView extends BaseView {
    /*
     * 显示提醒信息
     * */
    void showNoticeTips(NoticeTipsBean response);

    /*
     * 显示音频日志
     * */
    void showNoticeAudio(CleverPlanAudioLogResponse response);

    /*
     * 显示版本
     * */
    void showNoticeVersion(VersionBean response);

    /*
     * 显示版本检查失败
     * */
    void showVersionCheckError(ResponseException response);

    /*
     * 显示通知消息
     * */
    void showNoticeMessage(String message);
}
