/*
 * Binds sub-device rows for a RecyclerView list, choosing one of three row layouts by zone type
 * and filling each row through a binder class picked by zone type. The constructor installs the
 * layout mapping, and the base adapter then calls convert for each shown row, which builds a fresh
 * binder holding that row's view holder and item. Each subclass binder first runs the shared
 * DefaultBinder step (icon, image level, name, third label) and then fills its own fields.
 * Detector-style rows decode the item's integer status bits into text with one of three status
 * builders. Patio door, balcony door and monorail curtain rows instead read values from a JSON
 * string in the item's extra field.
 */
package com.fenmedex.app.adapter;

import model.SubdeviceItem;
import model.ZoneType;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.fenmedex.app.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyRecyclerAdapter extends BaseQuickAdapter<SafetyRecyclerAdapter.DeviceItem, BaseViewHolder> {

    /**
     * Resolves every string resource used by the status builders and binders, so it must be
     * non-null before the first row binds.
     */
    public Context context;

    public SafetyRecyclerAdapter(Context context) {
        // Passing null gives the base adapter no initial rows; an item list has to be set on it
        // before anything is shown.
        super(null);
        this.context = context;
        // Runs before any row exists, because each row's view type and layout are looked up
        // through the delegate registered here.
        setupMultiTypeDelegate();
    }

    /**
     * Called for each row the list shows, including recycled rows. A new binder is built per call
     * and dropped after bind, so binders carry no state between rows. Zone types without a case
     * here fall to DefaultBinder, which sets only the icon, image level, name and third label.
     */
    @Override
    public void convert(BaseViewHolder h, DeviceItem entity) {
        // Switching on an enum reference throws NullPointerException when zoneType is null.
        switch (entity.t.zoneType) {
            case SmartDoorDetector:
                new DoorDetectorBinder(h, entity).bind();
                break;
            case SmartInfraredDetector:
                new InfraredDetectorBinder(h, entity).bind();
                break;
            case SmartSmokeDetector:
                new SmokeDetectorBinder(h, entity).bind();
                break;
            case SmartDrawnDetector:
                new DrawnDetectorBinder(h, entity).bind();
                break;
            case SmartWeatherDetector:
                new WeatherDetectorBinder(h, entity).bind();
                break;
            case SmartPoliceDetector:
                new PoliceDetectorBinder(h, entity).bind();
                break;
            case SmartDoorRingDetector:
                new DoorRingDetectorBinder(h, entity).bind();
                break;
            case SmartPgmDetector:
                new PgmDetectorBinder(h, entity).bind();
                break;
            case SmartSosDetector:
                new SosDetectorBinder(h, entity).bind();
                break;
            case SmartShockForPoliceDetector:
                new ShockForPoliceDetectorBinder(h, entity).bind();
                break;
            case SmartRemoteControl1:
                new RemoteControl1Binder(h, entity).bind();
                break;
            case SmartRemoteControl2:
                new RemoteControl2Binder(h, entity).bind();
                break;
            case SmartRemoteControl3:
                new RemoteControl3Binder(h, entity).bind();
                break;
            case SmartSwitch:
                new SwitchBinder(h, entity).bind();
                break;
            case SmartSocket:
                new SocketBinder(h, entity).bind();
                break;
            case SmartLock:
                new LockBinder(h, entity).bind();
                break;
            case SmartPatioDoor:
                new PatioDoorBinder(h, entity).bind();
                break;
            case SmartBalconyDoor:
                new BalconyDoorBinder(h, entity).bind();
                break;
            case SmartMonorailCurtain:
                new MonorailCurtainBinder(h, entity).bind();
                break;
            default:
                new DefaultBinder(h, entity).bind();
        }
    }

    // Image level: 0 when offline (bit 6), 2 for door/infrared/weather detectors whose low four flag bits are all set, else 1.
    public final int computeImageLevel(int status, ZoneType type, int flags) {
        // Shift binds tighter than &, so this reads bit 6 of status; status 0x41 gives level 0
        // whatever the type or flags.
        boolean offline = (status >> 6 & 0x1) == 0x1;
        if (offline) {
            return 0;
        }

        // Only the low four flag bits count: flags 0x1F masks to 0x0F and yields 2 for these three
        // types, while flags 0x07 yields 1.
        if ((type == ZoneType.SmartDoorDetector || type == ZoneType.SmartInfraredDetector
                || type == ZoneType.SmartWeatherDetector) && (flags & 0x0f) == 0x0f) {
            return 2;
        }
        return 1;
    }

    /**
     * Turns a status word into alarm text, testing in order: bit 6 (offline), a zero word, bit 1,
     * then bits 0 and 7 together. Bit 1 wins over bits 0 and 7, so status 0x83 reads as demolition
     * only.
     */
    public final String buildAlarmStatus(int status) {
        if ((status >> 6 & 0x1) == 0x1) {
            return context.getString(R.string.offline_or_lost);
        }

        if (status == 0) {
            return context.getString(R.string.text_close);
        } else if (((status >> 1) & 0x1) == 0x1) {
            return context.getString(R.string.text_demolition);
        } else {
            // Bits 0 and 7 can both be set: status 0x81 yields the normal text and the police text
            // joined by one space.
            String normalTrigger = ((status & 0x1) == 0x1) ? context.getString(R.string.text_normal) : "";
            String policeTrigger = ((status >> 7 & 0x1) == 0x1) ? context.getString(R.string.call_the_police) : "";
            String triggerStatus = String.format("%s %s", normalTrigger, policeTrigger).trim();

            // Reached when none of bits 0, 1, 6 or 7 is set but the word is non-zero, e.g. 0x04
            // (bit 2 only), which then reads as closed like a zero word.
            if (TextUtils.isEmpty(triggerStatus)) {
                return context.getString(R.string.text_close);
            }
            return triggerStatus.trim();
        }
    }

    /**
     * Same bit order as buildAlarmStatus, but a zero word reads as normal, bit 0 reads as a
     * trigger, and a word with none of bits 0, 1, 6 or 7 set (such as 0x04) reads as unknown
     * instead of closed.
     */
    public final String buildNormalStatus(int status) {
        if ((status >> 6 & 0x1) == 0x1) {
            return context.getString(R.string.offline_or_lost);
        }

        if (status == 0) {
            return context.getString(R.string.text_normal);
        } else if (((status >> 1) & 0x1) == 0x1) {
            return context.getString(R.string.text_demolition);
        } else {
            String normalTrigger = ((status & 0x1) == 0x1) ? context.getString(R.string.trigger) : "";
            String policeTrigger = ((status >> 7 & 0x1) == 0x1) ? context.getString(R.string.call_the_police) : "";

            String triggerStatus = String.format("%s %s", normalTrigger, policeTrigger).trim();
            if (TextUtils.isEmpty(triggerStatus)) {
                return context.getString(R.string.common_unknown);
            }
            return triggerStatus.trim();
        }
    }

    /**
     * Unlike the two builders above, zero is checked before offline, and bit 1 does not end
     * decoding: tamper, trigger and police parts are combined in that order, so 0x83 gives all
     * three. Bit 6 still overrides the others, so 0x43 reads as offline.
     */
    public final String buildTamperStatus(int status) {
        if (status == 0) {
            return context.getString(R.string.text_close);
        } else if (((status >> 6) & 0x1) == 0x1) {
            return context.getString(R.string.offline_or_lost);
        } else {
            String normalTrigger = ((status & 0x1) == 0x1) ? context.getString(R.string.trigger) : "";
            String tamper = ((status >> 1 & 0x1) == 0x1) ? context.getString(R.string.tamper) : "";
            String policeTrigger = ((status >> 7 & 0x1) == 0x1) ? context.getString(R.string.call_the_police) : "";

            // Empty parts are dropped from the ends by trim; status 0x80 yields only the police
            // text.
            String triggerStatus = String.format("%s %s %s", tamper, normalTrigger, policeTrigger).trim();
            // e.g. status 0x04 or 0x20: none of the decoded bits is set, so the text is unknown.
            if (TextUtils.isEmpty(triggerStatus)) {
                return context.getString(R.string.common_unknown);
            }
            return triggerStatus.trim();
        }
    }

    /**
     * Maps each row's zone type to a view type and each view type to its layout; switch and socket
     * rows get their own layouts, every other zone type shares the simple one.
     */
    public final void setupMultiTypeDelegate() {
        setMultiTypeDelegate(new MultiTypeDelegate<DeviceItem>() {
            @Override
            public int getItemType(DeviceItem deviceItem) {
                if (deviceItem.t.zoneType == ZoneType.SmartSwitch) {
                    return ITEM_TYPE_SWITCH;
                } else if (deviceItem.t.zoneType == ZoneType.SmartSocket) {
                    return ITEM_TYPE_SOCKET;
                } else {
                    return ITEM_TYPE_DEFAULT;
                }
            }
        });

        getMultiTypeDelegate()
                .registerItemType(ITEM_TYPE_DEFAULT, R.layout.view_recycler_item_kp5c3_subdev_simple)
                .registerItemType(ITEM_TYPE_SWITCH, R.layout.view_recycle_item_kp5c3_subdev_switch)
                .registerItemType(ITEM_TYPE_SOCKET, R.layout.view_recycle_item_kp5c3_subdev_socket);
    }

    /**
     * View type ids returned by the delegate; they key the layout registration and the layout
     * check in DefaultBinder.bind, so they must stay distinct.
     */
    static final int ITEM_TYPE_DEFAULT = 0;
    static final int ITEM_TYPE_SWITCH = 1;
    static final int ITEM_TYPE_SOCKET = 2;

    /**
     * Fills the library's t and header fields from the arguments; the binders read only t.
     */
    public static abstract class DeviceEntity<T> extends SectionEntity<T> {

        public DeviceEntity(T item, String header) {
            super(item);
            this.t = item;
            this.header = header;
        }
    }

    /**
     * Row item used by this adapter; t holds the sub-device whose zoneType, status, flags, extra
     * and display fields drive binding.
     */
    public static class DeviceItem extends DeviceEntity<SubdeviceItem> {
        public DeviceItem(SubdeviceItem subdeviceItem, String header) {
            super(subdeviceItem, header);
        }
    }

    /**
     * Shared first binding step for every row, and the whole binding for zone types without their
     * own binder. Holds the row's holder and item, with data as a shortcut to the item's
     * sub-device.
     */
    public class DefaultBinder {
        public final BaseViewHolder holder;
        public final DeviceItem item;
        public SubdeviceItem data;

        public DefaultBinder(BaseViewHolder holder, DeviceItem item) {
            this.holder = holder;
            this.item = item;
            this.data = item.t;
        }

        /**
         * Returns whether the row is fully handled; subclasses stop early when it is true. Here it
         * always returns false, so every subclass goes on to fill its own fields.
         */
        public boolean bind() {
            final ImageView mImageDev = holder.getView(R.id.imageDev);
            mImageDev.setImageResource(data.zoneType.getImageRes());
            // The level changes the picture only if the drawable set on the line above responds to
            // levels, as a level-list drawable does.
            mImageDev.setImageLevel(computeImageLevel(data.status, data.zoneType, data.flags));

            holder.setText(R.id.textName, data.name);
            // Default third label; the switch, socket, patio door and balcony door binders replace
            // it with the recent-time text.
            holder.setText(R.id.textStatusTip3, R.string.recent_data);
            // Rows are recycled and the patio door, balcony door and curtain binders hide these
            // two views, so showing them here keeps a reused default-layout row from inheriting
            // that hidden state. Switch and socket layouts are left alone.
            if (holder.getItemViewType() == ITEM_TYPE_DEFAULT) {
                holder.getView(R.id.textStatusTip2).setVisibility(View.VISIBLE);
                holder.getView(R.id.textStatusValue2).setVisibility(View.VISIBLE);
            }

            return false;
        }
    }

    /**
     * Door detector row: alarm-style status text, induction count, last data value, a bit-2
     * electric icon and an unread marker.
     */
    public class DoorDetectorBinder extends DefaultBinder {
        public DoorDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            // Same early-exit check every subclass uses; not taken while DefaultBinder.bind
            // returns false.
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildAlarmStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            // Bit 2 of status shows the electric icon; when clear, setVisible makes it invisible
            // rather than gone, so it keeps its space in the row.
            boolean hasElectric = ((data.status >> 2) & 0x1) == 0x1;
            holder.setVisible(R.id.imageElectric, hasElectric);
            // Set both ways because rows are reused; otherwise a marker from an earlier unread
            // item could stay on screen.
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Switch row in the switch layout: bits 0, 1 and 2 of status each set the selected state of
     * one switch image.
     */
    public class SwitchBinder extends DefaultBinder {

        public SwitchBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            int status = data.status;

            // e.g. status 0x05 selects switches 1 and 3 and clears switch 2; higher bits are
            // ignored.
            boolean s1 = (status & 0x1) == 0x1;
            boolean s2 = (status >> 1 & 0x1) == 0x1;
            boolean s3 = (status >> 2 & 0x1) == 0x1;

            holder.getView(R.id.imageSwitch1).setSelected(s1);
            holder.getView(R.id.imageSwitch2).setSelected(s2);
            holder.getView(R.id.imageSwitch3).setSelected(s3);

            // Replaces the label DefaultBinder set just before, so this call has to come after
            // super.bind.
            holder.setText(R.id.textStatusTip3, context.getString(R.string.text_recent_time));
            return false;
        }
    }

    /**
     * Socket row in the socket layout: one power image plus the recent-time label.
     */
    public class SocketBinder extends DefaultBinder {

        public SocketBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            int status = data.status;
            // An exact comparison, not a bit test: status 3 or 0x41 leaves the power image
            // unselected.
            holder.getView(R.id.imagePower).setSelected(status == 1);
            holder.setText(R.id.textStatusTip3, context.getString(R.string.text_recent_time));
            return false;
        }

    }

    /**
     * Infrared detector row, laid out like the door detector row but decoded with
     * buildNormalStatus, so a zero word shows normal instead of closed.
     */
    public class InfraredDetectorBinder extends DefaultBinder {

        public InfraredDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildNormalStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            // Same bit-2 electric icon rule as the door detector row.
            boolean hasElectric = ((data.status >> 2) & 0x1) == 0x1;
            holder.setVisible(R.id.imageElectric, hasElectric);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Smoke detector row decoded with buildTamperStatus; unlike the door and infrared rows it
     * always hides the electric icon.
     */
    public class SmokeDetectorBinder extends DefaultBinder {

        public SmokeDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            // Set explicitly because a recycled door or infrared row may have left the icon
            // visible.
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);

            return false;
        }
    }

    /**
     * Same fields, status builder and hidden electric icon as the smoke detector row.
     */
    public class DrawnDetectorBinder extends DefaultBinder {

        public DrawnDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);

            return false;
        }
    }

    /**
     * Binds like the smoke detector row; its icon can also reach image level 2 through
     * computeImageLevel when the low four flag bits are set.
     */
    public class WeatherDetectorBinder extends DefaultBinder {

        public WeatherDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);

            return false;
        }
    }

    /**
     * Tamper-style status, induction count, last data and unread marker, with the electric icon
     * hidden, as in the smoke detector row.
     */
    public class PoliceDetectorBinder extends DefaultBinder {

        public PoliceDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Same binding as the smoke detector row, decoding status with buildTamperStatus.
     */
    public class DoorRingDetectorBinder extends DefaultBinder {

        public DoorRingDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Same binding as the smoke detector row; the status word goes through buildTamperStatus.
     */
    public class PgmDetectorBinder extends DefaultBinder {
        public PgmDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Same binding as the smoke detector row, including the dash shown when msgNum is zero or
     * negative.
     */
    public class SosDetectorBinder extends DefaultBinder {
        public SosDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Same binding as the smoke detector row, with the electric icon always hidden.
     */
    public class ShockForPoliceDetectorBinder extends DefaultBinder {
        public ShockForPoliceDetectorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Same binding as the smoke detector row, with the status word decoded by buildTamperStatus.
     */
    public class RemoteControl1Binder extends DefaultBinder {
        public RemoteControl1Binder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Same binding as the smoke detector row and the other remote control rows.
     */
    public class RemoteControl2Binder extends DefaultBinder {
        public RemoteControl2Binder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Same binding as the smoke detector row and the other remote control rows.
     */
    public class RemoteControl3Binder extends DefaultBinder {
        public RemoteControl3Binder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Same binding as the smoke detector row: tamper-style status, count, last data and unread
     * marker.
     */
    public class LockBinder extends DefaultBinder {
        public LockBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(buildTamperStatus(data.status));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);

            ((TextView) holder.getView(R.id.textStatusValue2)).setText(data.msgNum > 0 ? String.valueOf(data.msgNum) : "--");
            ((TextView) holder.getView(R.id.textRecentData)).setText(!TextUtils.isEmpty(data.recentData) ? data.recentData : "--");

            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(data.unread ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Patio door row: shows a percentage from the item's extra JSON and hides the count, both
     * icons and the recent data value.
     */
    public class PatioDoorBinder extends DefaultBinder {

        public PatioDoorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            JSONObject status;
            try {
                // Malformed JSON falls back to an empty object, so the row still binds and the
                // optInt default shows 0%.
                status = new JSONObject(data.extra);
            } catch (JSONException e) {
                e.printStackTrace();
                status = new JSONObject();
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(String.format(Locale.getDefault(), "%d%%", status.optInt("kgkz", 0)));
            // Hidden here; DefaultBinder shows them again when this row is reused for another
            // default-layout item.
            holder.getView(R.id.textStatusTip2).setVisibility(View.GONE);
            holder.getView(R.id.textStatusValue2).setVisibility(View.GONE);

            // Replaces DefaultBinder's label; the value next to it is always a dash, not the
            // item's recent data.
            holder.setText(R.id.textStatusTip3, context.getString(R.string.text_recent_time));
            ((TextView) holder.getView(R.id.textRecentData)).setText("--");

            // Both icons are gone rather than invisible, so they take no space in the row.
            holder.getView(R.id.imageElectric).setVisibility(View.GONE);
            holder.getView(R.id.imageMsg).setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Binds exactly like the patio door row: the kgkz value from extra as a percentage, e.g. 45
     * shows as "45%", with count, icons and recent data hidden.
     */
    public class BalconyDoorBinder extends DefaultBinder {

        public BalconyDoorBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            JSONObject status;
            try {
                // Same fallback as the patio door row: unparsable extra gives an empty object and
                // a 0% reading.
                status = new JSONObject(data.extra);
            } catch (JSONException e) {
                e.printStackTrace();
                status = new JSONObject();
            }

            ((TextView) holder.getView(R.id.textStatusValue1)).setText(String.format(Locale.getDefault(), "%d%%", status.optInt("kgkz", 0)));
            holder.getView(R.id.textStatusTip2).setVisibility(View.GONE);
            holder.getView(R.id.textStatusValue2).setVisibility(View.GONE);

            holder.setText(R.id.textStatusTip3, context.getString(R.string.text_recent_time));
            ((TextView) holder.getView(R.id.textRecentData)).setText("--");

            // Gone, not invisible, matching the patio door row.
            holder.getView(R.id.imageElectric).setVisibility(View.GONE);
            holder.getView(R.id.imageMsg).setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Monorail curtain row: maps the low four bits of the JSON status value to pause, on or off
     * text, keeps DefaultBinder's recent-data label with the item's value, and hides the count and
     * both icons.
     */
    public class MonorailCurtainBinder extends DefaultBinder {

        public MonorailCurtainBinder(BaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            JSONObject status;
            try {
                status = new JSONObject(data.extra);
            } catch (JSONException e) {
                e.printStackTrace();
                status = new JSONObject();
            }

            TextView mTextStatusValue1 = holder.getView(R.id.textStatusValue1);
            // optInt gives 0 when the key is missing or not a number, so a missing status reads as
            // pause; 0x12 masks to 2 and reads as off, while 5 reads as unknown.
            int result = status.optInt("status") & 0xf;
            // Kept for any masked value other than 0, 1 or 2.
            String text = context.getString(R.string.common_unknown);

            if (result == 0) {
                text = context.getString(R.string.text_pause);
            } else if (result == 1) {
                text = context.getString(R.string.text_on);
            } else if (result == 2) {
                text = context.getString(R.string.text_off);
            }

            mTextStatusValue1.setText(text);
            holder.getView(R.id.textStatusTip2).setVisibility(View.GONE);
            holder.getView(R.id.textStatusValue2).setVisibility(View.GONE);

            ((TextView) holder.getView(R.id.textRecentData)).setText(TextUtils.isEmpty(data.recentData) ? "--" : data.recentData);
            // setGone with false makes the icon gone, matching the patio and balcony door rows.
            holder.setGone(R.id.imageElectric, false);
            // Never shown for curtain rows, which also clears a marker left by a recycled detector
            // row.
            holder.getView(R.id.imageMsg).setVisibility(View.GONE);

            return false;
        }
    }
}
