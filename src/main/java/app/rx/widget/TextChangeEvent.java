package app.rx.widget;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * One event of a text field: its text at that moment and, for an editor action, the action id
 * (EditorInfo.IME_ACTION_*; 0 for plain text changes). toString() gives the text.
 */
public final class TextChangeEvent {

    public final TextView view;
    public final Editable editable;
    public final int actionId;

    public TextChangeEvent(TextView view, Editable editable, int actionId) {
        this.view = view;
        this.editable = editable;
        this.actionId = actionId;
    }

    public TextView view() {
        return view;
    }

    public TextView getView() {
        return view;
    }

    public Editable editable() {
        return editable;
    }

    public Editable getEditable() {
        return editable;
    }

    public Editable text() {
        return editable;
    }

    public Editable getText() {
        return editable;
    }

    public int actionId() {
        return actionId;
    }

    public int getActionId() {
        return actionId;
    }

    @NonNull
    @Override
    public String toString() {
        return editable == null ? "" : editable.toString();
    }
}
