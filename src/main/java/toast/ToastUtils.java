package toast;

import ui.ToastUtils2;
/**
 * ui.ToastUtils2 under the name these files use (its show methods are inherited).
 */
public final class ToastUtils extends ToastUtils2 {
}
