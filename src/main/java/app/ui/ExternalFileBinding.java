/*
 * Serves two roles through one set of Object fields. The six-view constructor stores layout views
 * for getRoot, while the provider constructor stores providers that get() reads to build a y0_2
 * store. get() pulls a folder name, store, loader, state and context from their providers, wraps
 * lazyProvider with Providers.lazy, and roots the store in the app's external files directory.
 * Which constructor was used decides which method works, because getRoot and get cast the same
 * fields to different types.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.play.core.assetpacks.h1_2;
import com.google.android.play.core.assetpacks.l0_2;
import com.google.android.play.core.assetpacks.r_2;
import com.google.android.play.core.assetpacks.w1_2;
import com.google.android.play.core.assetpacks.y0_2;

import java.io.File;

import provider.InstanceProvider;
import provider.LazyValue;
import provider.Provider;
import provider.Providers;
import androidx.viewbinding.ViewBinding;

public final class ExternalFileBinding implements ViewBinding, Provider {
  public final Object folderNameProvider;
  public final Object storeProvider;
  public final Object loaderProvider;
  public final Object contextProvider;
  public final Object lazyProvider;
  public final Object stateProvider;

  public ExternalFileBinding(ConstraintLayout rootView, Guideline guideline, ImageView logo, TextView title,
      LinearLayout container, TextView price) {
    this.folderNameProvider = rootView;
    this.storeProvider = guideline;
    this.loaderProvider = logo;
    this.contextProvider = title;
    this.lazyProvider = container;
    this.stateProvider = price;
  }

  // Builds the store rooted in the app's external files directory, optionally in a named subfolder.
  @Override
  public final Object get() {
    // A null folder name makes the store use the external files directory itself rather than a
    // subfolder inside it.
    String folderName = (String) ((Provider) folderNameProvider).get();
    Object storeValue = ((Provider) storeProvider).get();
    Object loaderValue = ((Provider) loaderProvider).get();
    // The context comes from w1_2.a_7() rather than get(), so contextProvider must be a w1_2.
    Context context = ((w1_2) (Provider) contextProvider).a_7();
    Object stateValue = ((Provider) this.stateProvider).get();
    LazyValue lazyValue = Providers.lazy((Provider) lazyProvider);
    Object staticState = y0_2.g;
    r_2 store = (r_2) storeValue;
    l0_2 loader = (l0_2) loaderValue;
    h1_2 states = (h1_2) stateValue;
    File file;
    if (folderName != null) {
      // getExternalFilesDir(null) returns null when shared storage is unavailable. In that case
      // new File(null, folderName) resolves to the bare relative folderName.
      File externalFilesDir = context.getExternalFilesDir(null);
      file = new File(externalFilesDir, folderName);
    } else {
      file = context.getExternalFilesDir(null);
    }
    return new y0_2(file, store, context, states, lazyValue);
  }

  @Override
  public final View getRoot() {
    return (ConstraintLayout) folderNameProvider;
  }

  /**
   * Parameters arrive as state then lazy, the reverse of the field declarations, so callers must
   * follow this order.
   */
  public ExternalFileBinding(Provider folderNameProvider, InstanceProvider storeProvider, Provider loaderProvider,
      w1_2 contextProvider, Provider stateProvider, Provider lazyProvider) {
    this.folderNameProvider = folderNameProvider;
    this.storeProvider = storeProvider;
    this.loaderProvider = loaderProvider;
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
    this.lazyProvider = lazyProvider;
  }
}
