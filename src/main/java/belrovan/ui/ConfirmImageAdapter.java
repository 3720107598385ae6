/*
 * Shows image file paths as rows on the confirm screen. Each row loads a center-cropped, rounded
 * thumbnail through Glide and gets a delete button. The three holder factories
 * (onCreateViewHolder, createHolder and createHolderForParent) each build a ConfirmViewHolder from
 * the item_confirm layout. A change to any item refreshes the whole list, and deletion is handled
 * by DeleteClickListener, which reaches back through host.
 */
package belrovan.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.draviza.imagestitchingapp.ConfirmActivity;
import com.draviza.imagestitchingapp.R;

import adapters.ItemListAdapter;
import callbacks.ImageSaveCallback;
import databinding.ConfirmItemBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConfirmImageAdapter extends ItemListAdapter {

    /**
     * The confirm activity, stored under its ImageSaveCallback type; DeleteClickListener casts it
     * back to ConfirmActivity to reach that activity's adapter.
     */
    public final ImageSaveCallback host;

    public ConfirmImageAdapter(ArrayList<String> paths, ConfirmActivity confirmActivity){
        super(paths);
        host = confirmActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConfirmItemBinding binding = ConfirmItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm, parent, false));
        return new ConfirmViewHolder(binding);
    }

    @Override
    public final ConfirmViewHolder createHolder(View v){
        return new ConfirmViewHolder(ConfirmItemBinding.bind(v));
    }

    @Override
    public final long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public final ItemListAdapter.ItemViewHolder createHolderForParent(ViewGroup parent, int viewType){
        return new ConfirmViewHolder(ConfirmItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm, parent, false)));
    }

    /**
     * Attaching and detaching items needs no work here; only onItemChanged reacts.
     */
    @Override
    public final void onItemAttached(Object o, ItemListAdapter.ItemViewHolder holder) {
    }

    @Override
    public final void onItemDetached(Object o, ItemListAdapter.ItemViewHolder holder) {
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onItemChanged(Object o, ItemListAdapter.ItemViewHolder holder) {
        // Throws if the holder is null, and the cast throws if it is not a ConfirmViewHolder,
        // before the list is refreshed.
        Intrinsics.checkNotNullParameter((ConfirmViewHolder) holder, "viewHolder");
        // Rebinds every row rather than only the changed one, so each delete listener picks up its
        // current index again.
        notifyDataSetChanged();
    }

    @Override
    public final void bindItem(Object o, ItemListAdapter.ItemViewHolder itemHolder, int index) {
        String item = (String) o;
        ConfirmViewHolder holder = (ConfirmViewHolder) itemHolder;
        ConfirmItemBinding binding = holder.binding;
        BaseRequestOptions<RequestOptions> baseOptions = new RequestOptions();
        // CenterCrop runs first and RoundedCorners (radius 20 px) runs second, so the corners are
        // cut from the already cropped bitmap.
        Transformation[] transformations = {new CenterCrop(), new RoundedCorners(20)};
        RequestOptions options = baseOptions.transform(new MultiTransformation<Bitmap>(transformations));
        // Uses the application context, so the load follows the application's lifecycle instead of
        // one screen's.
        RequestManager requestManager = Glide.with(holder.binding.getRoot().getContext().getApplicationContext());
        requestManager.load(item).placeholder(R.drawable.image_placeholder).apply(options).into(binding.imageView);
        // The listener keeps the index passed to this bind; the full refresh after each delete
        // rebinds rows so the stored indexes stay in step with items.
        DeleteClickListener deleteClickListener = new DeleteClickListener(this,index);
        binding.deleteButton.setOnClickListener(deleteClickListener);
    }
}
