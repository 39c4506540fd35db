package guide;

/**
 * Guide tip for the name of the device being added.
 */
public class DeviceNameGuideComponent extends TipComponent {
    public DeviceNameGuideComponent() {
        super("在这里给设备起一个名字");
    }
}
