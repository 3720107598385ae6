package app.listeners;

import android.view.View;

/**
 * One click listener for several screens: kind says which action runs, target is the screen or
 * service it acts on.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToolbarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                break;
        }
    }
}
