package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.internal.ads.zzcaj;
import com.google.android.gms.internal.ads.zzeht;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzezn;
import com.google.android.gms.internal.ads.zzezz;
import com.google.android.play.core.assetpacks.g1_2;
import com.google.android.play.core.assetpacks.l0_2;
import com.google.android.play.core.assetpacks.t0_2;
import com.google.android.play.core.assetpacks.v_2;

import provider.LazyValue;
import provider.Provider;
import provider.Providers;
import viewbinding.ViewBinding;

/**
 * One class serves as view binding, ad callback and provider; which role works depends on the
 * constructor used.
 */
public final class AssetPackBinding implements ViewBinding, zzf, Provider {
  public final Object creator;
  public final Object target;
  public final Object request;
  public final Object details;
  public final Object callback;

  public AssetPackBinding(zzeht creator, zzcaj target, zzezz request, zzezn details, zzehy callback) {
    this.creator = creator;
    this.target = target;
    this.request = request;
    this.details = details;
    this.callback = callback;
  }

  @Override
  public final Object get() {
    // Target and details are resolved at once, while request and callback are wrapped lazily so
    // they are created only when first used.
    Object targetValue = ((Provider) target).get();
    LazyValue lazyRequest = Providers.lazy((Provider) request);
    Object detailsValue = ((Provider) details).get();
    LazyValue lazyCallback = Providers.lazy((Provider) callback);
    Object creatorValue = ((Provider) creator).get();
    return new g1_2((v_2) targetValue, lazyRequest, (t0_2) detailsValue, lazyCallback, (l0_2) creatorValue);
  }

  @Override
  public final View getRoot() {
    // Works only when target was given a ConstraintLayout; otherwise the cast throws.
    return (ConstraintLayout) target;
  }

  @Override
  public final void zza(View view) {
    ((zzcaj) target).zzd(((zzeht) creator).d.zza((zzezz) request, (zzezn) details, view, (zzehy) callback));
  }

  @Override
  public final void zzb() {
  }

  @Override
  public final void zzc() {
  }

  /**
   * Parameter order differs from the other constructor: target comes first and creator last.
   */
  public AssetPackBinding(Object target, Object request, Object details, Object callback, Object creator) {
    this.target = target;
    this.request = request;
    this.details = details;
    this.callback = callback;
    this.creator = creator;
  }
}
