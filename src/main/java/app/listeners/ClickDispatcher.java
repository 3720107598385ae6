/*
 * Routes a click to one of three actions chosen by a kind code, with payload holding the object
 * that the action works on. The actions hide the customize header and refresh its previews,
 * dismiss a dialog, or share a result image through a chooser. Kind and payload must match,
 * because each case casts payload to its own type.
 */
package app.listeners;

import com.draviza.imagestitchingapp.MyApplication;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draviza.imagestitchingapp.CustomizeActivity;
import com.draviza.imagestitchingapp.R;
import com.draviza.imagestitchingapp.ResultActivity;

import premium.AppComponent;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Kind 0 is the customize refresh, 1 dismisses a dialog and 2 shares; any other value makes a
     * click do nothing.
     */
    public final int kind;
    public final Object payload;

    public ClickDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which screen's click action runs on payload
        switch (kind) {
            case 0:
                CustomizeActivity customizeActivity = (CustomizeActivity) payload;
                customizeActivity.binding.header.root.setVisibility(View.GONE);
                customizeActivity.adapter.refresh();
                break;

            case 1:
                AlertDialog dialog = (AlertDialog) payload;
                dialog.dismiss();
                break;

            case 2:
                ResultActivity resultActivity = (ResultActivity) payload;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // shareUri is sent as the stream extra and mimeType as the intent type, so the
                // chooser offers apps that accept that type.
                intent.putExtra(Intent.EXTRA_STREAM, resultActivity.shareUri);
                intent.setType(resultActivity.mimeType);
                // The read grant lets the receiving app read shareUri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                AppComponent.AppComponentFactory.getInstance().beforeExternalActivity();
                resultActivity.startActivity(Intent.createChooser(intent, MyApplication.instance.getString(R.string.share_image_hint)));
                break;
        }
    }
}
