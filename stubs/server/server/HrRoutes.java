package server;

/** Hr endpoints of the stand-in: roster, employee lists/detail/edits, dicts, dept tree, areas, law firms; data in {@link HrData}. */
final class HrRoutes {
    private HrRoutes() {
    }

    static void register(Router r) {
        r.get("hr/employeeInfo/getRosterCount", req -> Reply.ok(req.store().hr.rosterCount()));
        r.get("hr/employeeInfo/list", req -> Reply.ok(req.store().hr.list(req.query("listType"), req.query("personnelType"),
                req.query("name"), req.queryInt("pageNum", 1), req.queryInt("pageSize", 10))));
        r.get("hr/employeeInfo/getEmployeeInfoDict", req -> Reply.ok(req.store().hr.dict()));
        r.get("hr/employeeInfo/{id}", req -> Reply.ok(req.store().hr.detail(req.paramLong("id"))));
        r.put("hr/employeeInfo", req -> {
            req.store().hr.updateInfo(req.json());
            return Reply.ok();
        });
        r.put("hr/employeeEntry", req -> Reply.ok(req.store().hr.saveEntry(req.json())));
        r.get("system/user/deptTree", req -> Reply.ok(req.store().hr.deptTree()));
        r.get("hr/lawFirm/list", req -> Reply.ok(req.store().hr.lawFirms(req.queryInt("pageNum", 1), req.queryInt("pageSize", 1000))));
        r.get("hr/area/list", req -> Reply.ok(req.store().hr.areas()));
    }
}
