/* Stand-in for the adapter base of DragDropSwipeRecyclerView (com.ernestoyaquello, not served): see the class comment. */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DragDropSwipeAdapter of DragDropSwipeRecyclerView (com.ernestoyaquello), under the
 * name and with the members the program's confirm list uses: the adapter keeps its own copy of the
 * items, which DragDropSwipeRecyclerView reorders when an item is dragged.
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The adapter's own copy of the items, in the order shown. */
    public final List<T> items;

    public ItemListAdapter(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    /** The holder of one item view. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Makes the holder for an inflated item view. */
    public abstract ItemViewHolder createHolder(View itemView);

    /** Inflates an item view and makes its holder. */
    public abstract ItemViewHolder createHolderForParent(ViewGroup parent, int viewType);

    /** Shows item at index in holder. */
    public abstract void bindItem(T item, ItemViewHolder holder, int index);

    /** Called when the user starts dragging item. */
    public void onItemAttached(T item, ItemViewHolder holder) {
    }

    /** Called when the user starts swiping item (this stand-in has no swipe). */
    public void onItemDetached(T item, ItemViewHolder holder) {
    }

    /** Called when the user drops a dragged item. */
    public void onItemChanged(T item, ItemViewHolder holder) {
    }

    /** Moves the item at from to position to, as a drag over another item does. */
    public void moveItem(int from, int to) {
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolderForParent(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem(items.get(position), (ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
