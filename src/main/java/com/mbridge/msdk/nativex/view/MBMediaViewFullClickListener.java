/*
 * Runs on each click and, unless h_3 is set, first calls access$18300, then turns on w_2's sound
 * indicator and progress view. With d set, h_3 clear and E missing or detached from a parent, it
 * calls access$18400 only while w_2 is playing and not half-loading; otherwise it logs and stops.
 * With h_3 set it calls access$18500, and in every other case it calls access$14600 and reports a
 * CLICK interaction.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.media.InteractionType;
import com.mbridge.msdk.foundation.tools.aa;

// Click handler of the media view: shows the full-screen UI or opens the ad.
final class MBMediaViewFullClickListener extends com.mbridge.msdk.widget.a {
    final MBMediaView mediaView;

    MBMediaViewFullClickListener(MBMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    protected final void a(View view) {
        try {
            if (!this.mediaView.h_3) {
                MBMediaView.access$18300(this.mediaView);
            }

            this.mediaView.w_2.showSoundIndicator(true);
            this.mediaView.w_2.showProgressView(true);
            if (this.mediaView.d && !this.mediaView.h_3 && (this.mediaView.E == null || this.mediaView.E.getParent() == null)) {
                if (!this.mediaView.w_2.halfLoadingViewisVisible() && this.mediaView.w_2.isPlaying()) {
                    MBMediaView.access$18400(this.mediaView);
                } else {
                    aa.b("MBMediaView", "is loading or no playing return;");
                }
            } else if (this.mediaView.h_3) {
                aa.b("MBMediaView", "fullScreenShowUI");
                MBMediaView.access$18500(this.mediaView);
            } else {
                // al is preferred as the context when it is set; otherwise the clicked view's own
                // context is used.
                if (this.mediaView.al != null) {
                    MBMediaView.access$14600(this.mediaView, this.mediaView.al);
                } else {
                    MBMediaView.access$14600(this.mediaView, view.getContext());
                }

                if (this.mediaView.u != null) {
                    this.mediaView.u.adUserInteraction(InteractionType.CLICK);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any failure, Errors included, inside the click handler
            // instead of propagating it.
            aa.b("MBMediaView", e.getMessage(), e);
        }

    }
}
