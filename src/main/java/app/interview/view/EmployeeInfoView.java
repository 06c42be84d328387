package app.interview.view;

import com.cyvevo.talents.bean.DeptTreeInfo;
import com.cyvevo.talents.bean.EmployeeInfoDictResponse;
import com.cyvevo.talents.bean.LawFirmInfo;

import base.BaseView;

import java.util.List;

/**
 * 描述：员工信息 UI 回调
 */
public interface EmployeeInfoView extends BaseView {
    /*
     * 显示员工信息字段项
     * */
    void showEmployeeInfoDict(EmployeeInfoDictResponse response);

    /*
     * 显示员工信息保存失败
     * */
    void showInfoSaveError(String message);

    /*
     * 显示律所列表加载失败
     * */
    void showLawFirmListError(String message);

    /*
     * 显示部门树加载失败
     * */
    void showDeptTreeError(String message);

    /*
     * 显示字段项加载失败
     * */
    void showDictLoadError(String message);

    /*
     * 员工信息保存成功
     * */
    void onInfoSaved();

    /*
     * 显示律所列表
     * */
    void showLawFirmList(List<LawFirmInfo> options);

    /*
     * 显示部门树
     * */
    void showDeptTree(List<DeptTreeInfo> items);
}
