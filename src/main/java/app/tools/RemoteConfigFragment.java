/*
 * Screen that reads and refreshes values from the AGConnect remote configuration service.
 * onViewCreated wires three buttons: one looks up the key typed into the edit field, one shows
 * every merged value as JSON, and one asks for confirmation before fetching fresh values from the
 * server. Every result or error goes to the same text view, so the binding has to be inflated in
 * onCreateView before any handler runs.
 */
package app.tools;

import activity.HudFragment;

import app.binding.FragmentDemoRemoteConfigBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;

import java.util.Map;

import org.json.JSONObject;

public class RemoteConfigFragment extends HudFragment {

    public final AGConnectConfig config = AGConnectConfig.getInstance();

    public FragmentDemoRemoteConfigBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (binding = FragmentDemoRemoteConfigBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonGet.setOnClickListener(this::getConfigValue);
        binding.buttonGetAll.setOnClickListener(this::showAllConfigs);
        binding.buttonFetch.setOnClickListener(this::showNoticeDialog);
    }

    /**
     * The confirmation dialog warns of a per-device request limit, and the fetch only starts when
     * the user presses OK; cancel just closes the dialog.
     */
    public final void showNoticeDialog(View view) {

        new AlertDialog.Builder(requireContext())
                .setTitle("注意")
                .setMessage("接口频率限制每个设备20次/小时，请珍惜机会")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    binding.textView.setText("正在获取远程配置...");
                    config.fetch(1L).addOnSuccessListener(configValues -> {
                        // Fetched values are only stored here; applying them is what makes the
                        // later getValueAsString and getMergedAll calls see them.
                        config.apply(configValues);
                        binding.textView.setText("获取远程配置成功");
                    }).addOnFailureListener(e -> {
                        // The failure message replaces the "fetching" text, so the view never
                        // stays stuck on progress.
                        binding.textView.setText(e.getLocalizedMessage());
                    });
                })
                .show();

    }

    public final void getConfigValue(View view) {
        String value = config.getValueAsString(binding.editText.getText().toString());
        // An empty string comes back both for an unknown key and for a key whose value is empty,
        // so one message covers both cases.
        if (value.isEmpty()) {
            value = "key或value为空";
        }
        binding.textView.setText(value);
    }

    public final void showAllConfigs(View view) {
        Map<String, Object> map = config.getMergedAll();
        // Wrapping the merged map in a JSONObject gives a one-line JSON text of every key and
        // value.
        binding.textView.setText(new JSONObject(map).toString());
    }
}
