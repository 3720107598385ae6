/*
 * Holds typed references to the main screen's views. inflate builds main_layout with no parent,
 * and the private constructor looks up each child once through require. A view that is absent
 * makes require throw at construction time, so no field is ever left null. getRoot returns the
 * DrawerLayout root.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.draviza.imagestitchingapp.R;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

/** Binding of layout main_layout: the main screen's drawer, toolbar and cards. */
public final class MainLayoutBinding implements ViewBinding {
    /**
     * The inflated root itself. The cast in inflate assumes the root of main_layout is a
     * DrawerLayout; any other root type throws a ClassCastException.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final CardView contentCard;
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    public final ImageView menuIcon;
    public final ImageView premiumIcon;
    public final ImageView upgradeIcon;
    /**
     * Bound to R.id.offline_notice and cast to TextView, so that view must be a TextView in the
     * layout.
     */
    public final TextView consentLayout;
    public final CardView storageCard;
    public final CardView captureCard;
    public final CardView webCard;
    public final CardView captureModeCard;
    public final CardView upgradeCard;

    private MainLayoutBinding(DrawerLayout root) {
        drawerLayout = root;
        navigationView = (NavigationView) require(R.id.navigation_view, root);
        contentCard = (CardView) require(R.id.content_card, root);
        coordinatorLayout = (CoordinatorLayout) require(R.id.main_coordinator, root);
        toolbar = (Toolbar) require(R.id.main_toolbar, root);
        menuIcon = (ImageView) require(R.id.menu_icon, root);
        premiumIcon = (ImageView) require(R.id.premium_icon, root);
        upgradeIcon = (ImageView) require(R.id.upgrade_icon, root);
        consentLayout = (TextView) require(R.id.offline_notice, root);
        storageCard = (CardView) require(R.id.storage_card, root);
        captureCard = (CardView) require(R.id.capture_card, root);
        webCard = (CardView) require(R.id.web_card, root);
        captureModeCard = (CardView) require(R.id.capture_mode_card, root);
        upgradeCard = (CardView) require(R.id.upgrade_card, root);
    }

    /**
     * Every lookup goes through ViewFinder, and a null result becomes a NullPointerException whose
     * message carries the ID's full resource name. A layout edit that drops or renames one of
     * these views therefore fails as soon as the screen inflates.
     */
    private static View require(int id, View root) {
        View view = ViewFinder.findChildView(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false means the root gets no layout params from
        // a parent. The caller decides where the returned view is placed.
        return new MainLayoutBinding((DrawerLayout) inflater.inflate(R.layout.main_layout, null, false));
    }

    @Override
    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
