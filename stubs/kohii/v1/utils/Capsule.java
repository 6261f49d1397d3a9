/*
 * Stand-in for Kohii's kohii.v1.utils.Capsule (Kohii 1.1.0, the only version served, is built
 * against ExoPlayer 2.11, which is not served, and fails to load with the served 2.14). Own code,
 * written from the app's call sites.
 */
package kohii.v1.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds one instance, made from the argument of the first get and then passed once to onCreate.
 */
public class Capsule<T, A> {

    private final Function1<? super A, ? extends T> creator;
    private final Function1<? super T, Unit> onCreate;
    private T instance;

    public Capsule(Function1<? super A, ? extends T> creator, Function1<? super T, Unit> onCreate) {
        this.creator = creator;
        this.onCreate = onCreate;
    }

    public final synchronized T get(A arg) {
        if (instance == null) {
            instance = creator.invoke(arg);
            onCreate.invoke(instance);
        }
        return instance;
    }
}
