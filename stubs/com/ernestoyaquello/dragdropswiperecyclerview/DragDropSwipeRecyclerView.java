/* Stand-in for DragDropSwipeRecyclerView (com.ernestoyaquello, not served): see the class comment. */
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemListAdapter;

/**
 * Stand-in for DragDropSwipeRecyclerView (com.ernestoyaquello): a RecyclerView whose items are
 * reordered by a long press and drag, up or down; the adapter (ItemListAdapter) moves its own items
 * and hears when a drag starts and ends.
 */
public class DragDropSwipeRecyclerView extends RecyclerView {

    public DragDropSwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DragDropSwipeRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(this);
    }

    private final class DragCallback extends ItemTouchHelper.SimpleCallback {
        DragCallback() {
            // The swipe directions are 0, so no item can be swiped away in this stub, unlike
            // DragDropSwipeRecyclerView, which also offers swipe to dismiss.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder,
                @NonNull ViewHolder target) {
            ((ItemListAdapter<?>) getAdapter()).moveItem(viewHolder.getBindingAdapterPosition(),
                    target.getBindingAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                ItemListAdapter adapter = (ItemListAdapter) getAdapter();
                adapter.onItemAttached(adapter.items.get(viewHolder.getBindingAdapterPosition()),
                        (ItemListAdapter.ItemViewHolder) viewHolder);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            int position = viewHolder.getBindingAdapterPosition();
            ItemListAdapter adapter = (ItemListAdapter) getAdapter();
            if (adapter != null && position != NO_POSITION) {
                adapter.onItemChanged(adapter.items.get(position), (ItemListAdapter.ItemViewHolder) viewHolder);
            }
        }
    }
}
