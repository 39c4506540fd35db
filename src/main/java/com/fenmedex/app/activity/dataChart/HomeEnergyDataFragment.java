/*
 * Shows up to three energy totals for the current session in fixed cards. The keys to show come
 * from the repository, and their values come from the session's energy info JSON, cached on disk
 * under "energy_data_" plus the session id. If the cache is empty or fails to parse, fetchBanner
 * loads the info from the API, stores it for 1800 seconds (30 minutes), and calls
 * refreshEnergyData again to read the new cache.
 */
package com.fenmedex.app.activity.dataChart;

import utils.JsonHelper;

import ui.ToastUtils2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.databinding.FragmentHomeEnergyDataBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import api.EnergyApi;

import data.AppContext;
import data.DeviceDataRepository;

public class HomeEnergyDataFragment extends BaseBannerFragment {
    public FragmentHomeEnergyDataBinding binding;

    /**
     * Parallel lists: index i of each holds the name and value views of card i+1.
     */
    public final ArrayList<TextView> labelViews = new ArrayList<>();
    public final ArrayList<TextView> valueViews = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentHomeEnergyDataBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Skips a refresh when the fragment is not attached, since refreshEnergyData uses the
        // binding and the session.
        if (!isAdded())
            return;
        refreshEnergyData();
    }

    private void initViews() {
        // Clearing first keeps a recreated view from adding a second set of views after views from
        // an earlier binding.
        labelViews.clear();
        valueViews.clear();
        labelViews.add(binding.name1Text);
        labelViews.add(binding.name2Text);
        labelViews.add(binding.name3Text);

        valueViews.add(binding.value1Text);
        valueViews.add(binding.value2Text);
        valueViews.add(binding.value3Text);

        refreshEnergyData();
    }

    public final void fetchBanner(int id) {
        EnergyApi.getEnergyInfo(id)
                .to(bindLifecycle())
                .subscribe(jsonNode -> {
                            CacheDiskUtils.getInstance("BannerInfo").put("energy_data_" + id, jsonNode.toString(), 1800);
                            refreshEnergyData();
                        },
                        throwable -> ToastUtils2.showActivityToast(getActivity(), throwable.getLocalizedMessage()));
    }

    public final void refreshEnergyData() {
        int id = AppContext.session.current().id;

        List<String> energyIds = DeviceDataRepository.getInstance().getEnergyKeys(id);

        // The empty card is shown when no energy keys are configured, but cached data is still
        // read and fetched.
        binding.emptyCard.setVisibility(energyIds.isEmpty() ? View.VISIBLE : View.GONE);

        String jsonString = CacheDiskUtils.getInstance("BannerInfo")
                .getString("energy_data_" + id);

        if (TextUtils.isEmpty(jsonString)) {
            fetchBanner(id);
            return;
        }

        JsonNode energyInfo;
        try {
            energyInfo = JsonHelper.parse(jsonString).path("E_info");
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            //refresh
            fetchBanner(id);
            return;
        }

        // Each key becomes a (name, value) pair; an unknown key gets an empty name. The value is
        // hundredths formatted with no decimals, so 12345 becomes 123.45 and shows as "123", and a
        // missing key shows "0".
        List<Pair<String, String>> parseData = energyIds.stream()
                .map(key -> {
                    // 名称，电量
                    return Pair.create(
                            "E_day".equals(key) ? "日电量"
                                    : "E_month".equals(key) ? "月电量"
                                    : "E_year".equals(key) ? "年电量"
                                    : "E_yday".equals(key) ? "昨日电量"
                                    : "E_day7".equals(key) ? "7日电量"
                                    : "E_all".equals(key) ? "总电量" : "",
                            String.format(Locale.getDefault(), "%.0f", energyInfo.path(key).asInt() * 0.01f));
                })
                .collect(Collectors.toList());

        // Card i is visible only when there is an i-th pair; at most three cards exist.
        binding.card1.setVisibility(parseData.isEmpty() ? View.GONE : View.VISIBLE);
        binding.card2.setVisibility(parseData.size() > 1 ? View.VISIBLE : View.GONE);
        binding.card3.setVisibility(parseData.size() > 2 ? View.VISIBLE : View.GONE);

        // Capped at the three view pairs, so any keys beyond the third are not shown.
        for (int index = 0, parseDataSize = Math.min(labelViews.size(), parseData.size()); index < parseDataSize; index++) {
            Pair<String, String> pair = parseData.get(index);
            labelViews.get(index).setText(pair.first);
            valueViews.get(index).setText(pair.second);
        }
    }
}
