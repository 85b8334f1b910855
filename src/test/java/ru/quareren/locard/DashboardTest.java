package ru.quareren.locard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.quareren.locard.presentation.MainActivity;
import ru.quareren.locard.presentation.views.number_view.SymbolView;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void launcherShowsTheDashboard() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        SymbolView speed = activity.findViewById(R.id.speedNumberView);
        assertNotNull(speed);
        assertEquals("", speed.getValue());
    }
}
