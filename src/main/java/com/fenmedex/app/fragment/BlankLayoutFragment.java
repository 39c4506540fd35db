/*
 * Inflates the Bluetooth configuration warning layout and shows it unchanged. No views are bound,
 * no listeners are set and no state is kept, so this fragment is a static screen.
 */
package com.fenmedex.app.fragment;

import activity.HudFragment;

import app.binding.BluetoothConfigWarningBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlankLayoutFragment extends HudFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding stays local because nothing touches the views after inflation.
        BluetoothConfigWarningBinding binding = BluetoothConfigWarningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
