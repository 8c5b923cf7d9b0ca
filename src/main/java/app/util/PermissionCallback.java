/*
 * Callbacks for the allow, refuse and no-ask outcomes, each given a permission name.
 */
package app.util;

public interface PermissionCallback
{
    void onRequestAllow(String permissionName);

    void onRequestRefuse(String permissionName);

    void onRequestNoAsk(String permissionName);
}
