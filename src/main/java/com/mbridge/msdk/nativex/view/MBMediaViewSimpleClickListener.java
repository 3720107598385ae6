/*
 * Every click calls access$14600 with the clicked view's context, then reports a CLICK interaction
 * through u when u is non-null.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.media.InteractionType;
import com.mbridge.msdk.foundation.tools.aa;

// Click handler of the media view that opens the ad and reports the click.
final class MBMediaViewSimpleClickListener extends com.mbridge.msdk.widget.a {
    final MBMediaView mediaView;

    MBMediaViewSimpleClickListener(MBMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    protected final void a(View view) {
        try {
            MBMediaView.access$14600(this.mediaView, view.getContext());
            if (this.mediaView.u != null) {
                this.mediaView.u.adUserInteraction(InteractionType.CLICK);
            }
        } catch (Exception e) {
            // An Exception from either step ends the click without rethrowing, but Errors are not
            // caught here.
            aa.d("MBMediaView", e.getMessage());
        }

    }
}
