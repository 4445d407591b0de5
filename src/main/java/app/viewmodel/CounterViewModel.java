/*
 * Holds one integer in a MutableStateFlow that starts at 0. setCount writes it, and getCount
 * returns that same flow under its read-only StateFlow type, so collectors see each new value.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CounterViewModel extends ViewModel {
    private MutableStateFlow counter = StateFlowKt.MutableStateFlow(0);
    private final StateFlow count;

    public CounterViewModel() {
        this.count = this.counter;
    }

    public final StateFlow getCount() {
        return this.count;
    }

    public final void setCount(int i) {
        this.counter.setValue(i);
    }
}
