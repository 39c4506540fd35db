package guide;

/**
 * Guide tip shown after the house guide: rooms above the list, quick control on each device row.
 */
public class FastControlGuideComponent extends TipComponent {
    public FastControlGuideComponent() {
        super("在这里切换房间，点击设备右侧的按钮可快捷控制");
    }
}
