/*
 * Lists title and value rows, each with an optional icon and a second image whose visibility
 * follows the item's callbackVisible flag. A payload rebind runs the same full convert.
 */
package com.fenmedex.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;

import java.util.List;

public class DeviceInfoAdapter extends BaseQuickAdapter<DeviceInfoAdapter.DeviceInfoItem, BaseViewHolder> {

    public DeviceInfoAdapter() {
        super(R.layout.view_list_item_device_info, null);
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceInfoItem item) {
        holder.setText(R.id.textName, item.title);
        holder.setText(R.id.textValue, item.value);

        ImageView image = (ImageView) holder.getView(R.id.image);
        // A null iconRes hides the icon whatever iconVisible says; a set iconRes shows it only
        // when iconVisible is true.
        if (item.iconRes != null) {
            image.setImageResource(item.iconRes);
            image.setVisibility(item.iconVisible ? View.VISIBLE : View.GONE);
        } else {
            image.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the image's space in the row, so rows with and without
        // it line up.
        holder.getView(R.id.image_callback).setVisibility(item.callbackVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A row notified with a payload (the changed item) is bound again in full.
     */
    @Override
    public void convert(BaseViewHolder holder, DeviceInfoItem item, List<Object> payloads) {
        convert(holder, item);
    }

    public static class DeviceInfoItem {

        /**
         * Final identifier of the row; this adapter does not read it.
         */
        public final String key;
        public String title;
        public String value;

        public boolean callbackVisible = false;

        public Integer iconRes;
        public boolean iconVisible;
        /**
         * Stored on the item; this adapter does not call it.
         */
        public ItemClickListener callback;

        public DeviceInfoItem(String key, String title, String value, boolean callbackVisible,
                              Integer iconRes, boolean iconVisible, ItemClickListener callback) {
            this.key = key;
            this.title = title;
            this.value = value;
            this.callbackVisible = callbackVisible;
            this.iconRes = iconRes;
            this.iconVisible = iconVisible;
            this.callback = callback;
        }
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }
}
