/*
 * A stateless, shared INSTANCE that can be attached to any view whose click should have no effect.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpDialogClickListener implements View.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public void onClick(View view) {
        // no-op
    }
}
