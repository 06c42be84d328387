package app.interview.view;

import com.cyvevo.talents.bean.EmployeeListResponse;

import base.BaseView;

/**
 * 描述：员工选择 UI 回调
 */
public interface EmployeeSelectView extends BaseView {
    /*
     * 显示选择员工
     * */
    void showSelectEmployees(EmployeeListResponse response);

    /*
     * 显示选择消息
     * */
    void showSelectMessage(String message);
}
