/*
 * Adapts View.OnLongClickListener to one shared Listener. The Listener receives the fixed
 * mSourceId, and its boolean answer becomes this listener's result.
 */
package com.renneno.jiedan.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnLongClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        // The Listener's answer is returned unchanged. By the platform contract, true marks the
        // long click as consumed.
        return this.mListener._internalCallbackOnLongClick(this.mSourceId, callbackArg_0);
    }
    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
