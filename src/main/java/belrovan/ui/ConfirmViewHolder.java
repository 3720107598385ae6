package belrovan.ui;

import adapters.ItemListAdapter;
import databinding.ConfirmItemBinding;

/**
 * Keeps a row's ConfirmItemBinding so binding can reach its image view and delete button directly.
 */
public final class ConfirmViewHolder extends ItemListAdapter.ItemViewHolder {
    public final ConfirmItemBinding binding;
    public ConfirmViewHolder(ConfirmItemBinding binding){
        super(binding.root);
        this.binding=binding;
    }
}
