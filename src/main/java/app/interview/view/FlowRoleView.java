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
     * 显示角色组列表（loadRoleGroups 成功）
     * */
    void showRoleGroups(List<FlowRoleGroupVo> roleGroups);

    /*
     * 显示角色用户列表加载（loadRoleUsers）失败的信息
     * */
    void showRoleUsersError(String message);

    /*
     * 显示角色组列表加载（loadRoleGroups）失败的信息
     * */
    void showRoleGroupsError(String message);

    /*
     * 显示角色用户列表
     * */
    void showRoleUserList(FlowRoleUserListResponse response);
}
