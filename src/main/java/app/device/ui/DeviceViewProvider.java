package app.device.ui;

import android.content.Context;

import java.util.List;
import java.util.Optional;

/**
 * Option lists a device extension can supply: modes (header), fan speeds for a mode (item), extra
 * choices for a mode (footer) and the temperature values between two bounds (span). An empty
 * Optional means nothing is supplied for that slot.
 */
public interface DeviceViewProvider {

    Optional<List<CodeLabelInfo>> getHeaderView(Context context);

    Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo racp);

    Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo racp);

    Optional<List<String>> getSpanSize(CodeLabelInfo racp, int position, int spanCount);
}
