/*
 * Plain mutable user record whose public fields Gson writes as JSON, while the transient role and
 * permissions are left out of it and reach clients only through info(), which also turns roles
 * into their role keys.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A system user, serialized as the app's SysUserVo (same field names). The transient fields are
 * the server's own: they fill UserBean's role/permissions/roles in getInfo.
 */
public final class User {
    public long userId;
    public String tenantId = "000000";
    public long deptId;
    public String userName = "";
    public String nickName = "";
    public String userType = "sys_user";
    public String email = "";
    public String phonenumber = "";
    public String sex = "0";
    public long avatar;
    public String status = "0";
    public String loginIp = "";
    public String loginDate;
    public String remark = "";
    public String createTime = "2024-01-01 09:00:00";
    public String deptName = "";
    public List<Role> roles = new ArrayList<>();
    public List<Long> roleIds = new ArrayList<>();
    public List<Long> postIds = new ArrayList<>();
    public long roleId;
    public List<String> roleNames = new ArrayList<>();
    public List<Dept> sysFlowDept = new ArrayList<>();
    public List<Dept> sysDept = new ArrayList<>();

    /** UserBean.role: "1" HR/admin, "2" ordinary user. */
    public transient String role = "1";
    public transient List<String> permissions = new ArrayList<>();

    /** RoleBean's JSON. */
    public record Role(long roleId, String roleName, String roleKey, int roleSort, String dataScope,
                       boolean menuCheckStrictly, boolean deptCheckStrictly, String status,
                       String remark, String createTime, boolean flag, boolean superAdmin) {
        public static Role of(long id, String name, String key) {
            return new Role(id, name, key, (int) id, "1", true, true, "0", "", null, false, false);
        }
    }

    /** SysFlowDeptInfo's JSON. */
    public record Dept(long deptId, String deptFullName) {
    }

    /** Sets roles, roleIds, roleId and roleNames from one role. */
    public User withRole(Role r) {
        roles = new ArrayList<>(List.of(r));
        roleIds = new ArrayList<>(List.of(r.roleId()));
        roleId = r.roleId();
        roleNames = new ArrayList<>(List.of(r.roleName()));
        return this;
    }

    /** Sets deptId, deptName, sysDept and sysFlowDept. */
    public User inDept(long id, String name, String fullName) {
        deptId = id;
        deptName = name;
        sysDept = new ArrayList<>(List.of(new Dept(id, fullName)));
        sysFlowDept = new ArrayList<>(sysDept);
        return this;
    }

    /** UserBean's JSON: {user, permissions, roles (role keys), role}. */
    public Map<String, Object> info() {
        List<String> keys = new ArrayList<>();
        for (Role r : roles) keys.add(r.roleKey());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", this);
        m.put("permissions", permissions);
        m.put("roles", keys);
        m.put("role", role);
        return m;
    }
}
