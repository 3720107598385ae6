/*
 * Assembles an ad-loading object graph from a ka_2 component in one of two ways. In the first,
 * chained zz* setters fill the Object fields and zzh() checks them and passes them into a new
 * qa_2. In the second, the three-argument constructor wires the provider chain at once, and
 * zza()/zzb() read finished objects out of it. Both paths share the same untyped fields, so every
 * read casts to the type that its setter or constructor step stored. In the wiring constructor,
 * the network provider is built from the context, data, source and action providers, and both the
 * request and delivery providers then take it in.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.qa_2;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzcpx;
import com.google.android.gms.internal.ads.zzcpy;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzctx;
import com.google.android.gms.internal.ads.zzcum;
import com.google.android.gms.internal.ads.zzcuq;
import com.google.android.gms.internal.ads.zzdat;
import com.google.android.gms.internal.ads.zzdff;
import com.google.android.gms.internal.ads.zzdqn;
import com.google.android.gms.internal.ads.zzefy;
import com.google.android.gms.internal.ads.zzega;
import com.google.android.gms.internal.ads.zzehv;
import com.google.android.gms.internal.ads.zzewl;
import com.google.android.gms.internal.ads.zzexh;
import com.google.android.gms.internal.ads.zzexi;
import com.google.android.gms.internal.ads.zzeyr;
import com.google.android.gms.internal.ads.zzezb;
import com.google.android.gms.internal.ads.zzeze;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezh;
import com.google.android.gms.internal.ads.zzezk;
import com.google.android.gms.internal.ads.zzezl;
import com.google.android.gms.internal.ads.zzfaf;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzgwd;
import com.google.android.gms.internal.ads.zzgwe;
import com.google.android.gms.internal.ads.zzgwf;
import com.google.android.gms.internal.ads.zzgwm;
import com.google.android.gms.internal.ads.zzgwr;

import androidx.viewbinding.ViewBinding;

public final class ComponentBuilder implements ViewBinding, zzcpx, zzezh {
  public final Object component;
  public Object self;
  public Object appContext;
  public Object dataModule;
  public Object sourceProvider;
  public Object actionProvider;
  public Object networkProvider;
  public Object requestProvider;
  public Object configProvider;
  public Object deliveryProvider;

  /**
   * Setter-chain constructor: only component is set here. Every other field stays null until the
   * zz* setters below fill it.
   */
  public ComponentBuilder(ka_2 component) {
    this.component = component;
  }

  /**
   * Casts the stored component to ConstraintLayout, so this only succeeds when the ka_2 given to a
   * constructor is also that view type.
   */
  @Override
  public final View getRoot() {
    return (ConstraintLayout) component;
  }

  /**
   * Stores the zzewl argument in appContext, just as zzb stores zzexi in self. Both return this so
   * calls can chain. zzh passes these two fields on without the zzgwm.zzc check the others get, so
   * either may still be null there.
   */
  @Override
  public final zzcum zza(zzewl zzewl) {
    this.appContext = zzewl;
    return this;
  }

  @Override
  public final zzcum zzb(zzexi zzexi) {
    this.self = zzexi;
    return this;
  }

  /**
   * Each setter from here on stores its one argument in the field that zzh later reads for it, and
   * returns this. Calling the same setter twice keeps only the last value.
   */
  @Override
  public final zzcpx zzc(zzcoy zzcoy) {
    this.configProvider = zzcoy;
    return this;
  }

  @Override
  public final zzcpx zzd(zzdff zzdff) {
    this.deliveryProvider = zzdff;
    return this;
  }

  @Override
  public final zzcpx zze(zzehv zzehv) {
    this.actionProvider = zzehv;
    return this;
  }

  @Override
  public final zzcpx zzf(zzdat zzdat) {
    this.dataModule = zzdat;
    return this;
  }

  @Override
  public final zzcpx zzg(zzcqv zzcqv) {
    this.networkProvider = zzcqv;
    return this;
  }

  @Override
  public final zzcpx zzi(zzcuq zzcuq) {
    this.sourceProvider = zzcuq;
    return this;
  }

  @Override
  public final zzcpx zzj(zzefy zzefy) {
    this.requestProvider = zzefy;
    return this;
  }

  /**
   * Passes each required field with its class to zzgwm.zzc, fills a missing requestProvider from
   * zzega.zza(), then hands everything plus four freshly created helper objects to a new qa_2.
   */
  @Override
  public final zzcpy zzh() {
    zzgwm.zzc((zzdat) this.dataModule, zzdat.class);
    zzgwm.zzc((zzcuq) this.sourceProvider, zzcuq.class);
    zzgwm.zzc((zzehv) this.actionProvider, zzehv.class);
    zzgwm.zzc((zzcqv) this.networkProvider, zzcqv.class);
    // requestProvider is the only value with a default, so a chain that never calls zzj can still
    // build.
    if ((zzefy) this.requestProvider == null) {
      this.requestProvider = zzega.zza();
    }
    zzgwm.zzc((zzcoy) this.configProvider, zzcoy.class);
    zzgwm.zzc((zzdff) this.deliveryProvider, zzdff.class);
    // Arguments follow the qa_2 constructor's order, not the field order: component, config,
    // delivery, the four new helpers, data, source, request, action, network, self, appContext.
    return new qa_2(
        (ka_2) this.component, (zzcoy) this.configProvider, (zzdff) this.deliveryProvider,
        new zzcsm(), new zzfbm(),
        new zzctx(), new zzdqn(), (zzdat) this.dataModule,
        (zzcuq) this.sourceProvider, (zzefy) this.requestProvider,
        (zzehv) this.actionProvider, (zzcqv) this.networkProvider,
        (zzexi) this.self, (zzewl) this.appContext
    );
  }

  // Wires the loader and controller providers from the given component, context and ad unit.
  public ComponentBuilder(ka_2 component, Context context, String adUnitId) {
    // Steps below run in dependency order: each provider is built only after every provider it
    // takes. Moving a line earlier would pass a still-null field into a constructor.
    this.self = this;
    this.component = component;
    zzgwe contextInstance = zzgwf.zza(context);
    this.appContext = contextInstance;
    zzgwr baseProvider = component.v0;
    // dataModule holds a plain zzexh rather than a zzgwd.zzc-wrapped provider, yet it is read back
    // as a zzgwr a few lines down, so zzexh must be usable as a zzgwr.
    this.dataModule = new zzexh(contextInstance, baseProvider, component.w0);
    this.sourceProvider = zzgwd.zzc(new zzeyr(component.v0));
    this.actionProvider = zzgwd.zzc(zzfaf.zza());
    zzgwr appProvider = component.m;
    zzgwe signalsInstance = component.N;
    // These locals cast the Object fields back to zzgwr for the provider constructors that follow.
    zzgwr dataModule = (zzgwr) this.dataModule;
    zzgwr sourceProvider = (zzgwr) this.sourceProvider;
    zzfak defaultFactory = zzfak.zza();
    zzgwr actionProvider = (zzgwr) this.actionProvider;
    // Kept in a local as well as in the field, because requestProvider and deliveryProvider both
    // take it as an input.
    zzgwr networkProvider = zzgwd.zzc(new zzezb(contextInstance, appProvider, signalsInstance, dataModule,
        sourceProvider, defaultFactory, actionProvider));
    this.networkProvider = networkProvider;
    this.requestProvider = zzgwd.zzc(new zzezl(networkProvider, sourceProvider, actionProvider));
    // The ad unit string becomes an instance through zzgwf.zzc and is reused as the first input of
    // deliveryProvider.
    zzgwe configInstance = zzgwf.zzc(adUnitId);
    this.configProvider = configInstance;
    zzchm clientInfo = component.h;
    zzgwr storeProvider = component.O;
    zzgwr signalProvider = component.S;
    this.deliveryProvider = zzgwd.zzc(new zzezf(configInstance, networkProvider, contextInstance,
        sourceProvider, actionProvider, clientInfo, storeProvider, signalProvider));
  }

  /**
   * Reads deliveryProvider as a zzgwr and returns its zzb() result cast to zzeze. This relies on
   * the field holding a provider, as the wiring constructor leaves it.
   */
  @Override
  public final zzeze zza() {
    return (zzeze) ((zzgwr) this.deliveryProvider).zzb();
  }

  /**
   * Same pattern on requestProvider: its zzb() result is cast to zzezk.
   */
  @Override
  public final zzezk zzb() {
    return (zzezk) ((zzgwr) this.requestProvider).zzb();
  }
}
