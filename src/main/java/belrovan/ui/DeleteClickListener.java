/*
 * Removes the confirm row at the stored index from the activity's adapter items. It then reports
 * the removal and a full data change, so every remaining row rebinds and gets its new index.
 */
package belrovan.ui;

import android.view.View;

import com.draviza.imagestitchingapp.ConfirmActivity;

public final class DeleteClickListener implements View.OnClickListener {
    public final ConfirmImageAdapter adapter;
    public final int index;
    public DeleteClickListener(ConfirmImageAdapter confirmImageAdapter, int index){
        this.adapter = confirmImageAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ConfirmActivity activity = (ConfirmActivity) adapter.host;
        activity.adapter.items.remove(index);
        activity.adapter.notifyItemRemoved(index);
        activity.adapter.notifyDataSetChanged();
    }
}
