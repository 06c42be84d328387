package app.interview.view;

import com.cyvevo.talents.bean.RosterCountBean;

import base.BaseView;

/**
 * 描述：花名册数量 UI 回调
 */
public interface RosterCountView extends BaseView {
    /*
     * 显示花名册数量
     * */
    void showRosterCount(RosterCountBean response);

    /*
     * 显示花名册错误
     * */
    void showRosterError(String message);
}
