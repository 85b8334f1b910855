package app.dashboard;

import androidx.lifecycle.Observer;

import ru.quareren.locard.presentation.dashboard.DashboardFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    public final Function1 function;

    /**
     * The function is stored as a Function1; only a LocationUpdateReference can be passed in here.
     */
    public FunctionObserver(LocationUpdateReference function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // Forwards each observed value unchanged; a null value reaches invoke as null.
        function.invoke(obj);
    }
}
