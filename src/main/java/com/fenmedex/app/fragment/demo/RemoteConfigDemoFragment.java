/*
 * Reads remote configuration through the AGConnectConfig instance. A confirmed fetch applies the
 * downloaded values, and the two get buttons show a single value or all merged values in the text
 * view.
 */
package com.fenmedex.app.fragment.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.fenmedex.app.component.BaseFragment;
import app.binding.FragmentDemoRemoteConfigBinding;

import java.util.Map;

import org.json.JSONObject;

/***
 * AGConnect 远程配置示例：拉取远程配置、读取单个值及全部值
 */
public class RemoteConfigDemoFragment extends BaseFragment {

    public FragmentDemoRemoteConfigBinding binding;

    /**
     * One instance from getInstance, shared by all three handlers.
     */
    public final AGConnectConfig config = AGConnectConfig.getInstance();

    public final void onFetchClick(View view) {
        // The fetch only starts after the user confirms this dialog; cancel does nothing.
        new AlertDialog.Builder(requireContext())
                .setTitle("注意")
                .setMessage("接口频率限制每个设备20次/小时，请珍惜机会")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    binding.textView.setText("正在获取远程配置...");
                    config.fetch(1L)
                            .addOnSuccessListener(values -> {
                                // Applying the fetched values makes them the ones that later get
                                // calls read; on failure the error message is shown instead.
                                config.apply(values);
                                binding.textView.setText("获取远程配置成功");
                            }).addOnFailureListener(e -> binding.textView.setText(e.getLocalizedMessage()));
                })
                .show();
    }

    public final void onGetValueClick(View view) {
        String key = binding.editText.getText().toString();
        String value = config.getValueAsString(key);
        // An empty result covers both an empty key and an empty value, so one message stands for
        // both.
        if (value.isEmpty()) {
            value = "key或value为空";
        }
        binding.textView.setText(value);
    }

    public final void onGetAllClick(View view) {
        Map<String, Object> values = config.getMergedAll();
        // The merged map is turned into JSON text; for example, a map with key a and value 1 shows
        // as {"a":1}.
        JSONObject json = new JSONObject(values);
        binding.textView.setText(json.toString());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDemoRemoteConfigBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonGet.setOnClickListener(this::onGetValueClick);
        binding.buttonGetAll.setOnClickListener(this::onGetAllClick);
        binding.buttonFetch.setOnClickListener(this::onFetchClick);
    }
}
