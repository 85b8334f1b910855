/*
 * Shows the dashboard. It inflates the binding and gets a DashboardViewModel, then observes the
 * view model's live data twice: once for the newest fix and once mapped to history for the
 * adapter. GPS updates flow into the view model's source once fine location permission is held,
 * and the permission is requested first when it is missing.
 */
package ru.quareren.locard.presentation.dashboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;

import app.compat.ContextCompat;
import app.dashboard.DashboardViewModel;
import app.dashboard.FunctionObserver;
import app.dashboard.HistoryDataMapper;
import app.dashboard.HistoryUpdateReference;
import app.dashboard.LocationUpdateReference;

import history.HistoryAdapter;

import databinding.DashboardBinding;

/** The dashboard: the newest GPS fix, the signal level and the history of the fixes. */
public final class DashboardFragment extends Fragment {
    private static final int LOCATION_REQUEST = 1;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public DashboardBinding binding;
    public final HistoryAdapter historyAdapter = new HistoryAdapter();
    private DashboardViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DashboardBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to the fragment, while both observers are
        // tied to the view lifecycle and are removed along with the view.
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        binding.history.setAdapter(historyAdapter);
        viewModel.getLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new LocationUpdateReference(this)));
        Transformations.map(viewModel.getLiveData(), new HistoryDataMapper(viewModel))
                .observe(getViewLifecycleOwner(), new HistoryUpdateReference(this)::invoke);
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else {
            // The answer arrives in onRequestPermissionsResult under LOCATION_REQUEST.
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, which the platform gives when the request is cancelled, leaves updates
        // off, as does a denial.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        LocationManager locationManager = requireContext().getSystemService(LocationManager.class);
        // The same source object sets the interval through minTimeMs and receives the fixes. A
        // minimum distance of 0 means that movement alone never holds an update back.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, viewModel.getSource().minTimeMs, 0f, viewModel.getSource());
    }
}
