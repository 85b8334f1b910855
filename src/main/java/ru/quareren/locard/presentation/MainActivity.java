/*
 * Launcher activity that places a DashboardFragment in the content area.
 */
package ru.quareren.locard.presentation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ru.quareren.locard.presentation.dashboard.DashboardFragment;

/** The launcher activity: it shows the dashboard. */
public final class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the dashboard itself. commitNow attaches it synchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new DashboardFragment()).commitNow();
        }
    }
}
