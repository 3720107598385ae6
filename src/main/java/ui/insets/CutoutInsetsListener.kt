/*
 * Moves the close button of a relaunch premium screen away from a display cutout when the cutout's
 * first bounding rectangle overlaps the button's current bounds.
 */
package ui.insets

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity

class CutoutInsetsListener(val activity: RelaunchPremiumActivity) : View.OnApplyWindowInsetsListener {
    @RequiresApi(api = Build.VERSION_CODES.P)
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // only update layout once
        activity.buttonClose.setOnApplyWindowInsetsListener(null)
        // Null when the window has no cutout, in which case the layout is left as is.
        insets.displayCutout?.apply {
            // Only the first rectangle is checked, against the button's current left, top, right
            // and bottom, e.g. a rect (0,0,120,80) intersects a button at (20,10,100,60).
            if (boundingRects.isNotEmpty() && boundingRects[0].intersects(
                    activity.buttonClose.left,
                    activity.buttonClose.top,
                    activity.buttonClose.right,
                    activity.buttonClose.bottom
                )
            ) {
                // move the close button to the other side of the parent, away from the cutout
                (activity.buttonClose.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // A rectangle whose left is 0 sets h to the parent and clears e; any other
                    // rectangle does the reverse.
                    if (boundingRects[0].left == 0) {
                        h = ConstraintLayout.LayoutParams.PARENT_ID
                        e = ConstraintLayout.LayoutParams.UNSET
                    } else {
                        e = ConstraintLayout.LayoutParams.PARENT_ID
                        h = ConstraintLayout.LayoutParams.UNSET
                    }
                    // Reassigning the params requests a new layout with the changed constraints.
                    activity.buttonClose.layoutParams = this
                }
            }
        }
        // The insets are returned unconsumed.
        return insets
    }
}
