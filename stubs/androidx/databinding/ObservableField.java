/*
 * Stand-in for the data-binding runtime's ObservableField (not served): a value holder.
 */
package androidx.databinding;

public class ObservableField<T> {
    private volatile T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
