package app.interview.view;

import com.cyvevo.talents.bean.EmployeeDetailResponse;

import base.BaseView;

/**
 * 描述：员工详情 UI 回调
 */
public interface EmployeeDetailView extends BaseView {
    /*
     * 员工详情加载失败
     * */
    void onEmployeeDetailLoadFailed();

    /*
     * 显示员工详情
     * */
    void showEmployeeDetail(EmployeeDetailResponse response);
}
