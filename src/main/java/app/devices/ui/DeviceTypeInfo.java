/*
 * Holds how one device type is shown: a name, a numeric type code, an icon resource id and a
 * display label.
 */
package app.devices.ui;

public class DeviceTypeInfo {
    public String name;
    public int typeCode;
    public int iconRes;
    public String label;

    public DeviceTypeInfo(String deviceType, String s, int typeCode, int iconRes, String s1, String label) {
        this.name = s;
        this.typeCode = typeCode;
        this.iconRes = iconRes;
        this.label = label;
    }
}
