/*
 * Shows a searching screen while it polls the device record every four seconds, and lists each
 * distinct subset_sn the server reports. setupViews reads the device from the arguments, starts
 * both animations and creates the list adapter, then starts the poll. The poll uses device.id, so
 * the arguments must carry a parcelable under the key "device". Once the shared subsetSns list has
 * an entry, the spinner is hidden and the status text changes.
 */
package app.device.ui2;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import activity.HudFragment;

import app.api.DeviceApi;
import app.binding.Kp1c1800SearchDeviceBinding;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ui.ToastUtils2;


/**
 * 搜索子设备界面
 */
public class DeviceAssociationFragment extends HudFragment {

    public Kp1c1800SearchDeviceBinding binding;

    public Device device;

    /**
     * Backing list of the adapter; it is changed in place, so each change must be followed by
     * notifyDataSetChanged.
     */
    public ArrayList<String> subsetSns;

    public ArrayAdapter<String> adapter;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Kp1c1800SearchDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }


    private void setupViews() {

        Bundle args = getArguments();
        if (args != null) {
            device = args.getParcelable("device");
        }

        // Spins the search image one full turn every 1.5 seconds, at a linear rate, with no end.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.imageSearch, "rotation", 0f, 360f);
        rotate.setDuration(1500);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        rotate.start();
        //动图
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.imageView.getDrawable();
        // The image's drawable must be an AnimationDrawable, or the cast above throws.
        animationDrawable.start();



        subsetSns = new ArrayList<>();
        adapter = new ArrayAdapter<>(requireContext(), R.layout.view_recycler_item_sub_device, R.id.text_name, subsetSns);
        binding.listView.setAdapter(adapter);

        pollSubDevices();
    }


    public final void pollSubDevices() { //轮询子设备

        // The first tick fires at once, then one every four seconds, and switchMapMaybe drops a
        // request still in flight when the next tick arrives. Responses with no subset_sn read as
        // the same default string and are dropped along with those holding it.
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .switchMapMaybe(i -> {
                    // A failed request shows a toast and completes empty, so one error does not
                    // end the polling.
                    return DeviceApi.getWithDefaults(device.id).doOnError(t -> {
                        ToastUtils2.show(getActivity(), t.getLocalizedMessage());
                    }).onErrorComplete();
                })
                .filter(it -> !"000000000000".equals(it.path("subset_sn").asText("000000000000")))
                .distinctUntilChanged((first, second) -> {
                    // Consecutive responses with identical JSON text count as equal and are
                    // skipped, so the list only sees changes.
                    return first.toString().equals(second.toString());
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(lifecycleUntilDestroy())
                .subscribe(json -> {

                            String subset = json.path("subset_sn").asText();

                            // A serial already listed is never added twice, even if it comes back
                            // after a different response.
                            if (!subsetSns.contains(subset)) {
                                subsetSns.add(subset);
                                adapter.notifyDataSetChanged();
                            }

                            // Checked on every response; once any serial is listed, the screen
                            // switches from searching to the associated state.
                            if (subsetSns.size() > 0) {
                                binding.imageSearch.setVisibility(View.GONE);
                                binding.textSearch.setText(R.string.text_associated_device);
                            }

                        },
                        throwable -> {
                            ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                        });
    }

}
