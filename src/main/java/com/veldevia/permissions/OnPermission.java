package com.veldevia.permissions;

import java.util.List;

/**
 * Answer to a LeyoPermissions request.
 */
public interface OnPermission {
    /**
     * @param granted the permissions that are granted
     * @param all     true when every requested permission is granted
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * @param denied the permissions that are denied
     * @param never   true when the system will not ask for them again
     */
    void noPermission(List<String> denied, boolean never);
}
