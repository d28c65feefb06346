/*
 * The role the game reports through sdkReport. The test expects roleid, rolename and serverid to
 * land at entries 0, 1 and 3 of the SDK's role data.
 */
package com.renribex.sdkproxy.entity;

public class RoleEntity {
    private String roleid;
    private String rolename;
    private String serverid;

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }
}
