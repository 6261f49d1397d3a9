package unnamed;

import k.p.b.l_2;
import k.p.c.j_2;
import k.p.c.k_2;

public final class NoOpThrowableHandler extends k_2 implements l_2 {
    /**
     * Shared instances; both arities behave the same in invoke.
     */
    public static final NoOpThrowableHandler ARITY_ZERO = new NoOpThrowableHandler(0);
    public static final NoOpThrowableHandler ARITY_ONE = new NoOpThrowableHandler(1);
    public final int arity;

    public NoOpThrowableHandler(int arity) {
        super(1);
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object it) {
        int i = this.arity;
        // Both arities cast the argument to Throwable, so a non-Throwable argument throws
        // ClassCastException; the result is always null.
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            j_2.f((Throwable) it, "it");
            return null;
        }
        j_2.f((Throwable) it, "it");
        return null;
    }
}
