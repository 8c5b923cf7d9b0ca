/*
 * Shows a non-cancelable list of found devices and reports the user's choice through
 * DeviceSelectListener. The adapter reads the dialog's own devices list, which starts empty and is
 * filled from outside through the public field. Tapping a row passes its MAC and name to the
 * listener and closes the dialog; tapping the footer closes it and calls the listener's dismiss.
 */
package com.ellelor.business.common.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;
import java.util.List;

public class FoundDeviceDialog extends DialogFragment {
    public List<FoundDeviceAdapter.FoundDevice> devices;
    public FoundDeviceAdapter adapter;

    public DeviceSelectListener listener;

    /**
     * The context is not used. After recreation the system rebuilds the dialog through the
     * constructor without arguments, so it has no listener.
     */
    public FoundDeviceDialog(@NonNull Context context, DeviceSelectListener listener) {
        this.listener = listener;
        devices = new ArrayList<>();
    }

    public FoundDeviceDialog() {
        devices = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_found_device, container, false);
        return view;
    }

    public FoundDeviceRecyclerView recyclerView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside touches cannot close it, so only a row tap or the footer ends
        // the dialog.
        setCancelable(false);

        recyclerView = view.findViewById(R.id.recycler_view);
        TextView footer = view.findViewById(R.id.footer);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The row is read from devices at tap time, so the list must still hold that position.
        adapter = new FoundDeviceAdapter(getContext(), devices, (view12, position) -> {
            FoundDeviceAdapter.FoundDevice device = devices.get(position);
            String mac = device.mac;
            String deviceName = device.name;

            // After system recreation the listener is null, and the dialog just closes.
            if (listener != null) {
                listener.onDeviceSelected(mac, deviceName);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);

        footer.setOnClickListener(v -> {
            // Here the dialog closes before the listener is told, the reverse of the row tap.
            dismiss();
            if (listener != null) {
                listener.dismiss();
            }
        });
    }

    public interface DeviceSelectListener {
        void onDeviceSelected(String mac, String deviceName);

        void dismiss();
    }
}
