package app.interview.view;

import com.cyvevo.talents.bean.InterviewerBean;

import base.BaseView;

import java.util.List;

/**
 * 描述：部门列表 UI 回调
 */
public interface DepartmentView extends BaseView {

    /*
     * 显示部门列表
     * */
    void showDepartments(List<InterviewerBean> departments);

    /*
     * 显示部门消息
     * */
    void showDepartmentMessage(String message);
}
