package activity;

/**
 * Lets a screen handle back presses; returning true means it was handled.
 */
public interface BackPressHandler {

    /**
     * 处理返回事件
     *
     * @return 已被处理
     */
    boolean onBackPressed();

}
