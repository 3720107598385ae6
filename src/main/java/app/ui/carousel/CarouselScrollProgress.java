/*
 * Scroll indicator for a carousel's RecyclerView, built with the host and the constant 1. It
 * reports progress from three inputs: the adapter position of the view t1 returns when scanning
 * from the last child, the first child's height, and the adapter's item count. The result runs
 * from 0 with the first screen shown to 1 when the last item is visible.
 */
package app.ui.carousel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselHost;
import app.scroll.ScrollIndicator;

public final class CarouselScrollProgress extends ScrollIndicator {
    public CarouselScrollProgress(CarouselHost carouselHost) {
        super(carouselHost, 1);
    }

    // Progress of the last visible item across the items that do not fit on screen.
    public float getPageFraction(RecyclerView recyclerView) {
        // The cast assumes the carousel always uses a LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View lastVisibleView = linearLayoutManager.t1(linearLayoutManager.U() - 1, -1, true, false);
        // Position is -1 when t1 finds no view.
        int lastVisiblePosition = lastVisibleView == null ? -1 : RecyclerView.p_2.g0(lastVisibleView);
        View childAt = recyclerView.getChildAt(0);
        if (childAt == null) {
            return 0.0f;
        }
        int itemHeight = recyclerView.getChildViewHolder(childAt).itemView.getHeight();
        // The first child's height stands for every item, and integer division drops a partly
        // shown item.
        int visibleItemCount = recyclerView.getHeight() / itemHeight;
        int itemCount = recyclerView.getAdapter().getItemCount();
        int scrollableCount = itemCount - visibleItemCount;
        // When every item fits, nothing scrolls and progress is 0.
        if (scrollableCount <= 0) {
            return 0.0f;
        }
        // Example: 10 items, item height 100 and view height 400 give 4 visible and 6 scrollable.
        // Last visible position 7 gives (7 - 3) / 6 ≈ 0.67, and position 9 gives 1.
        return (float) (lastVisiblePosition - ((itemCount - scrollableCount) - 1)) / scrollableCount;
    }
}
