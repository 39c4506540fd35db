package guide;

/**
 * Guide tip for the button that opens the house list on the device tab.
 */
public class DeviceCenterGuideComponent extends TipComponent {
    public DeviceCenterGuideComponent() {
        super("点击这里切换家庭、管理家庭");
    }
}
