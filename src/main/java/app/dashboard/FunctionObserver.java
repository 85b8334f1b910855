package app.dashboard;

import androidx.lifecycle.Observer;

import ru.quareren.locard.presentation.dashboard.DashboardFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    public final Function1 function;

    /**
     * The function is stored as l_2; only a LocationUpdateReference can be passed in here.
     */
    public FunctionObserver(LocationUpdateReference function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        // reading the static field makes sure the fragment class is initialized
        int initMarker = DashboardFragment.c0;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // Forwards each observed value unchanged; a null value reaches h as null.
        function.invoke(obj);
    }
}
