package guide;

/**
 * Guide tip for the Wi-Fi name field of the pairing screens.
 */
public class SsidGuideComponent extends TipComponent {
    public SsidGuideComponent() {
        super("这里是手机当前连接的 Wi-Fi 名称，设备将连接到这个 Wi-Fi");
    }
}
