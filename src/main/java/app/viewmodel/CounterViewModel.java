package app.viewmodel;

import androidx.lifecycle.ViewModel;

import ru.m0_2;
import ru.o0_2;
import ru.y_2;

public final class CounterViewModel extends ViewModel {
    private y_2 counter = o0_2.a(0);
    private final m0_2 count;

    /**
     * count and counter are the same object, so setCount changes what getCount exposes.
     */
    public CounterViewModel() {
        this.count = this.counter;
    }

    public final m0_2 getCount() {
        return this.count;
    }

    public final void setCount(int i) {
        this.counter.setValue(i);
    }
}
