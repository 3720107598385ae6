package com.dorberia.pentabitessentials.views;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewHolder that keeps the binding so adapters can reach views without calling findViewById.
 */
public class RecyclerBaseViewBinding extends RecyclerView.ViewHolder {
    public ViewBinding binding;

    public RecyclerBaseViewBinding(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
