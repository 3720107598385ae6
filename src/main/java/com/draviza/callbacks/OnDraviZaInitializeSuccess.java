package com.draviza.callbacks;

public interface OnDraviZaInitializeSuccess {
    /**
     * Called after DraviZa has finished initializing.
     */
    void onDraviZaInitSuccess();
}
