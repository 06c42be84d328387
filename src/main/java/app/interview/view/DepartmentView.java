package app.interview.view;

import com.cyvevo.talents.bean.InterviewerBean;

import base.BaseView;

import java.util.List;

/**
 * 描述：部门列表 UI 回调
 */
public interface DepartmentView extends BaseView {

    /*
     * 显示按关键字查到的人员列表（searchUsers 成功）
     * */
    void showUsers(List<InterviewerBean> users);

    /*
     * 显示人员查询（searchUsers）失败的信息
     * */
    void showUserSearchError(String message);
}
