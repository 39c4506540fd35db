/*
 * Shows up to three energy totals for the current house as name/value cards, using the meter keys
 * configured in HomeChartStore and banner data cached on disk. updateEnergyViews reads the cached
 * JSON; when it is missing or fails to parse, it calls fetchEnergyInfo and stops. fetchEnergyInfo
 * stores the server reply in the cache and then calls updateEnergyViews again, which now finds the
 * data. The view lists are filled in onViewCreated, and updateEnergyViews writes through binding,
 * so it only works once the view exists.
 */
package app.chart;

import app.api.HouseApi;

import app.storage.AppRegistry;
import app.storage.HomeChartStore;

import app.binding.FragmentHomeEnergyDataBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import util.JsonUtils;

import ui.ToastUtils2;

public class EnergyBannerFragment extends ChartBaseFragment {
    public FragmentHomeEnergyDataBinding binding;
    /**
     * Holds the name1Text to name3Text views in card order; updateEnergyViews writes each pair's
     * name into them.
     */
    public final ArrayList<TextView> energyValueViews = new ArrayList<>();
    /**
     * Holds the value1Text to value3Text views in card order; each receives the formatted number
     * of the pair at the same index.
     */
    public final ArrayList<TextView> energyLabelViews = new ArrayList<>();

    /**
     * Clears both lists first, so a recreated view does not leave stale TextViews from the old
     * binding in them.
     */
    private void initViewLists() {
        energyValueViews.clear();
        energyLabelViews.clear();
        energyValueViews.add(binding.name1Text);
        energyValueViews.add(binding.name2Text);
        energyValueViews.add(binding.name3Text);

        energyLabelViews.add(binding.value1Text);
        energyLabelViews.add(binding.value2Text);
        energyLabelViews.add(binding.value3Text);

        updateEnergyViews();
    }

    @Override
    public void onShow() {
        // Skips the refresh when the fragment is not attached, since updateEnergyViews reads
        // binding and the current house.
        super.onShow();

        if (! isAdded()) {
            return;
        }

        updateEnergyViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeEnergyDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewLists();
    }

    @SuppressLint("CheckResult")
    public final void fetchEnergyInfo(int houseId) {
        HouseApi.getHouseBannerInfo(houseId)
                .to(this.lifecycleUntilDestroy())
                .subscribe(info -> {
                    // The string goes under "BannerInfo"/"energy_data_<house>" before
                    // updateEnergyViews runs, which looks up that same pair.
                    CacheDiskUtils.getInstance("BannerInfo").put("energy_data_" + houseId, info.toString(), 1800);
                    updateEnergyViews();
                }, error -> {
                    ToastUtils2.showInActivity(getActivity(), error.getLocalizedMessage());
                });
    }

    /**
     * Shows the empty card when no meters are configured, but still carries on to hide or fill the
     * three cards.
     */
    public final void updateEnergyViews() {
        int houseId = AppRegistry.HouseRegistry.getCurrentHouse().id;
        HomeChartStore chartStore = HomeChartStore.create();

        List<String> energyMeters = chartStore.getHomeEnergy(houseId);
        binding.emptyCard.setVisibility(energyMeters.isEmpty() ? View.VISIBLE : View.GONE);

        String energyInfo = CacheDiskUtils.getInstance("BannerInfo").getString("energy_data_" + houseId);
        // With no cached string this ends after starting a fetch; the fetch's success handler
        // calls this method again.
        if (TextUtils.isEmpty(energyInfo)) {
            fetchEnergyInfo(houseId);
            return;
        }

        JsonNode rootNode;
        try {
            rootNode = JsonUtils.parse(energyInfo);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            // Unparseable cached text is treated like a missing entry and is fetched again.
            fetchEnergyInfo(houseId);
            return;
        }

        // path never returns null, so a missing "E_info" yields a missing node, and every asInt
        // below falls back to 0.
        JsonNode node = rootNode.path("E_info");

        // Builds one (label, value) pair per configured key in configured order; a key outside the
        // six known ones gets an empty label.
        List<Pair<String, String>> energyPairs = energyMeters.stream().map((key) -> {
            String name = "";
            if ("E_day".equals(key)) {
                name = "日电量";
            } else if ("E_month".equals(key)) {
                name = "月电量";
            } else if ("E_year".equals(key)) {
                name = "年电量";
            } else if ("E_yday".equals(key)) {
                name = "昨日电量";
            } else if ("E_day7".equals(key)) {
                name = "7日电量";
            } else if ("E_all".equals(key)) {
                name = "总电量";
            }
            // The raw integer is scaled by 0.01 and shown with no decimals, e.g. 12345 becomes
            // 123.45 and is shown as "123".
            return Pair.create(name, String.format(Locale.getDefault(), "%.0f", node.path(key).asInt() * 0.01f));
        }).collect(Collectors.toList());

        // Cards are shown by count: one pair shows only card1, two show card1 and card2, three or
        // more show all three.
        binding.card1.setVisibility(energyPairs.isEmpty() ? View.GONE : View.VISIBLE);
        binding.card2.setVisibility(energyPairs.size() > 1 ? View.VISIBLE : View.GONE);
        binding.card3.setVisibility(energyPairs.size() > 2 ? View.VISIBLE : View.GONE);

        // Writes at most three pairs, because only three view slots exist; extra configured meters
        // are dropped.
        int count = Math.min(energyValueViews.size(), energyPairs.size());
        for (int i = 0; i < count; i++) {
            Pair<String, String> pair = energyPairs.get(i);
            energyValueViews.get(i).setText(pair.first);
            energyLabelViews.get(i).setText(pair.second);
        }
    }
}
