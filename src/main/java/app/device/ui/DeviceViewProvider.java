package app.device.ui;

import android.content.Context;
import android.view.View;

import java.util.Optional;

/**
 * View hooks a device extension can supply. An empty Optional means nothing is supplied for that
 * slot.
 */
public interface DeviceViewProvider {

    Optional<View> getHeaderView(Context context);

    Optional<View> getItemView(Context context, CodeLabelInfo racp);

    Optional<View> getFooterView(Context context, CodeLabelInfo racp);

    Optional<Integer> getSpanSize(CodeLabelInfo racp, int position, int spanCount);
}
