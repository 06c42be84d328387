package app.interview.view;

import com.cyvevo.talents.bean.EmployeeListResponse;

import base.BaseView;

/**
 * 描述：员工列表 UI 回调
 */
public interface EmployeeListView extends BaseView {

    /*
     * 显示员工列表
     * */
    void showEmployeeList(EmployeeListResponse response);

    /*
     * 显示员工列表加载失败
     * */
    void showEmployeeListError(String message);
}
