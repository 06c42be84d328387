package app.interview.view;

import com.cyvevo.talents.bean.FlowDeptUserListResponse;
import com.cyvevo.talents.bean.UserListResponse;

import com.cyvevo.talents.bean.DeptTreeInfo;
import com.cyvevo.talents.bean.SysFlowDeptVo;

import base.BaseView;

import java.util.List;

/**
 * 描述：审批流用户与通知 UI 回调
 */
public interface FlowUserView extends BaseView {
    /*
     * 显示流程部门用户
     * */
    void showFlowDeptUsers(FlowDeptUserListResponse response);

    /*
     * 显示消息
     * */
    void showFlowUserMessage(String message);

    /*
     * 显示选项
     * */
    void showFlowUserOptions(List<SysFlowDeptVo> options);

    /*
     * 显示流程错误
     * */
    void showFlowUserError(String message);

    /*
     * 显示状态
     * */
    void showFlowUserStatus(String message);

    /*
     * 显示通知
     * */
    void showFlowUserNotice(String message);

    /*
     * 显示用户列表
     * */
    void showUserList(UserListResponse response);

    /*
     * 显示记录列表
     * */
    void showFlowUserRecords(List<DeptTreeInfo> responses);
}
