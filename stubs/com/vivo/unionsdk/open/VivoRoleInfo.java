// Stand-in for vivo's account SDK (not served by any registry): the role reported after login.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String mValues;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        mValues = "roleId=" + roleId + ", roleLevel=" + roleLevel + ", roleName=" + roleName
                + ", serviceAreaId=" + serviceAreaId + ", serviceAreaName=" + serviceAreaName;
    }

    @Override
    public String toString() {
        return mValues;
    }
}
