/*
 * A RecyclerView row holder whose item view is the binding's root, kept so that adapters can fill
 * in the views.
 */
package belrovan.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class PreviewViewHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;

    public PreviewViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
