/*
 * Creates a value lazily from the argument of the first get call, using double-checked locking on
 * the instance, runs onCreate on it once and then drops both callbacks.
 */
package app.lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Thread-safe lazy holder: the value is created from the argument of the first {@link #get} call
 * and passed once to the onCreate callback.
 */
public class SafeLazy<T, A> {
    public volatile T _value;
    public Function1<? super T, Unit> onCreate;
    public Function1<? super A, ? extends T> creator;

    /**
     * The bit with value 2 in mask swaps in ReleaseAction.INSTANCE as onCreate, e.g. mask 3 sets
     * it while mask 1 keeps the given callback.
     */
    public SafeLazy(Function1 creator, Function1 onCreate, int mask) {
        if ((mask & 2) != 0) {
            onCreate = ReleaseAction.INSTANCE;
        }
        this._value = null;
        this.onCreate = onCreate;
        this.creator = creator;
    }

    public final T get(A arg) {
        T value = this._value;
        if (value == null) {
            synchronized (this) {
                value = this._value;
                if (value == null) {
                    Function1<? super A, ? extends T> creator = this.creator;
                    if (creator == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    value = creator.invoke(arg);
                    Function1<? super T, Unit> onCreate = this.onCreate;
                    if (onCreate == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // onCreate runs before the value is published, so if it throws, _value stays
                    // null and both callbacks are kept for a later retry.
                    onCreate.invoke(value);
                    this._value = value;
                    this.creator = null;
                    this.onCreate = null;
                }
            }
        }
        return value;
    }
}
