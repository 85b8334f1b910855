package app.dashboard;

import androidx.lifecycle.v;

import ru.quareren.locard.presentation.dashboard.DashboardFragment;

import u2.l_2;

import v2.h_2;

public final class FunctionObserver implements v {
    public final l_2 function;

    /**
     * The function is stored as l_2; only a LocationUpdateReference can be passed in here.
     */
    public FunctionObserver(LocationUpdateReference function) {
        this.function = function;
    }

    @Override
    public final void a(Object obj) {
        l_2 function = this.function;
        // reading the static field makes sure the fragment class is initialized
        int initMarker = DashboardFragment.c0;
        h_2.e(function, "$tmp0");
        // Forwards each observed value unchanged; a null value reaches h as null.
        function.h(obj);
    }
}
