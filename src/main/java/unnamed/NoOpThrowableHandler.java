/*
 * Acts as a Kotlin one-argument function that checks its argument is a non-null Throwable and then
 * returns null; both shared instances behave alike, the arity field only choosing a branch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpThrowableHandler extends Lambda implements Function1 {
    public static final NoOpThrowableHandler ARITY_ZERO = new NoOpThrowableHandler(0);
    public static final NoOpThrowableHandler ARITY_ONE = new NoOpThrowableHandler(1);
    public final int arity;

    public NoOpThrowableHandler(int arity) {
        // Lambda always receives arity 1, whatever the field holds.
        super(1);
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object it) {
        int i = this.arity;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter((Throwable) it, "it");
            return null;
        }
        Intrinsics.checkNotNullParameter((Throwable) it, "it");
        return null;
    }
}
