package guide;

/**
 * Guide tip for the serial number of the device being added.
 */
public class DeviceIdGuideComponent extends TipComponent {
    public DeviceIdGuideComponent() {
        super("这里是设备的 SN 号（设备序列号）");
    }
}
