package ui;

/**
 * ui.ToastUtils2 under the name these files use (its show methods are inherited).
 */
public final class MessageToast extends ToastUtils2 {
}
