package app.interview.view;

import com.cyvevo.talents.bean.VersionBean;

import base.BaseView;
import exception.ResponseException;

/**
 * 描述：版本信息 UI 回调
 */
public interface VersionView extends BaseView {
    /*
     * 显示升级信息
     * */
    void showUpdateInfo(ResponseException response);

    /*
     * 显示版本
     * */
    void showVersion(VersionBean response);
}
