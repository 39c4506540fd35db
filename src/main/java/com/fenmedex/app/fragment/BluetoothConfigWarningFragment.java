/*
 * Displays a static Bluetooth configuration warning: onCreateView inflates the layout and returns
 * its root, and onViewCreated only defers to BaseFragment, so the fragment keeps no state and sets
 * no listeners.
 */
package com.fenmedex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentBluetoothConfigWarningBinding;

public class BluetoothConfigWarningFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is kept only as a local because nothing after inflation touches its views.
        FragmentBluetoothConfigWarningBinding binding = FragmentBluetoothConfigWarningBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


}
