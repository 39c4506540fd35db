package alarm;

import android.content.Context;

import androidx.annotation.NonNull;

import activity.TimeInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;

import java.util.List;

/**
 * The stored messages of a gateway sub-device (AlarmMessageDialogFragment): date, time and text
 * of each, newest first as the caller orders them.
 */
public class AlarmMessageAdapter extends BaseQuickAdapter<TimeInfo, BaseViewHolder> {

    public AlarmMessageAdapter(@NonNull Context context, List<TimeInfo> messages) {
        super(R.layout.view_recycler_item_msg, messages);
    }

    /**
     * Replaces the whole list, as after a change of the message filter or a clear.
     */
    public void setValue(List<TimeInfo> messages) {
        setNewData(messages);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TimeInfo message) {
        // Timestamps are stored in seconds; formatFields derives the date and time texts from it.
        message.formatFields();
        holder.setText(R.id.text_group, message.getDate());
        holder.setText(R.id.text_time, message.getTime());
        holder.setText(R.id.text_msg, message.getName());
    }
}
