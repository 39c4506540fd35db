package model;

/**
 * One key of an infrared remote screen: the key code sent to the device, its label and icon. valid
 * (a code is learned for it) and selfDefined come from the device's key list.
 */
public class DeviceButtonItem {
    public String code;
    public String name;
    public int imageRes;
    public boolean valid;
    public boolean selfDefined;

    public DeviceButtonItem(String code, String name, int imageRes) {
        this.code = code;
        this.name = name;
        this.imageRes = imageRes;
    }
}
