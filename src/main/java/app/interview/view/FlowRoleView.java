package app.interview.view;

import com.cyvevo.talents.bean.FlowRoleUserListResponse;

import com.cyvevo.talents.bean.FlowRoleGroupVo;

import base.BaseView;

import java.util.List;

/**
 * 描述：流程角色 UI 回调
 */
public interface FlowRoleView extends BaseView {
    /*
     * 显示角色用户
     * */
    void showRoleUsers(List<FlowRoleGroupVo> users);

    /*
     * 显示角色错误
     * */
    void showRoleError(String message);

    /*
     * 显示角色消息
     * */
    void showRoleMessage(String message);

    /*
     * 显示角色用户列表
     * */
    void showRoleUserList(FlowRoleUserListResponse response);
}
