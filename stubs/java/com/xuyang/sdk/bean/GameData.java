package com.xuyang.sdk.bean;

/** Stand-in for the XY channel SDK's role data. */
public class GameData {
    private String serverName;
    private String serverId;
    private String roleLevel;
    private String roleName;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public String toString() {
        return "server " + serverId + " " + serverName + ", role " + roleName + " level " + roleLevel;
    }
}
