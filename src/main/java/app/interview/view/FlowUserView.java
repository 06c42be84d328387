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
     * 显示人员列表加载（loadUserList）失败的信息
     * */
    void showUserListError(String message);

    /*
     * 显示审批流部门列表（loadSysFlowDepts 成功）
     * */
    void showFlowDepts(List<SysFlowDeptVo> options);

    /*
     * 显示审批流部门列表加载（loadSysFlowDepts）失败的信息
     * */
    void showFlowDeptsError(String message);

    /*
     * 显示流程部门人员加载（loadFlowDeptUsers）失败的信息
     * */
    void showFlowDeptUsersError(String message);

    /*
     * 显示部门树加载（loadDeptTree）失败的信息
     * */
    void showDeptTreeError(String message);

    /*
     * 显示用户列表
     * */
    void showUserList(UserListResponse response);

    /*
     * 显示部门树（loadDeptTree 成功）
     * */
    void showDeptTree(List<DeptTreeInfo> responses);
}
