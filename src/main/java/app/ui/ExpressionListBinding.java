package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.ea_2;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzctx;
import com.google.android.gms.internal.ads.zzcum;
import com.google.android.gms.internal.ads.zzcuq;
import com.google.android.gms.internal.ads.zzdat;
import com.google.android.gms.internal.ads.zzdff;
import com.google.android.gms.internal.ads.zzdfj;
import com.google.android.gms.internal.ads.zzdfk;
import com.google.android.gms.internal.ads.zzdqn;
import com.google.android.gms.internal.ads.zzega;
import com.google.android.gms.internal.ads.zzewl;
import com.google.android.gms.internal.ads.zzexi;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzgwm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import checks.NullChecks;
import evaluation.Evaluable;
import evaluation.ExpressionException;
import evaluation.VariableProvider;
import expressions.Resolver;
import gates.Gate;
import handlers.ActionHandler;
import handlers.ErrorLogger;
import model.ExpressionDef;
import scope.ExpressionContext;
import triggers.ExpressionItem;
import viewbinding.ViewBinding;
import views.ViewStore;

/**
 * Used as a view binding, as an ad component builder, or as a list of compiled expression items,
 * depending on the constructor.
 */
public final class ExpressionListBinding implements ViewBinding, zzdfj {
  public final Object root;
  public Object actionHandler;
  public Object variables;
  public Object gate;
  public Object resolver;
  public Object logger;
  public Object items;

  public ExpressionListBinding(ConstraintLayout rootView, ImageView startIcon, ImageView endIcon, View divider,
      ConstraintLayout content, LinearLayout firstRow, LinearLayout secondRow) {
    this.root = rootView;
    this.actionHandler = startIcon;
    this.variables = endIcon;
    this.gate = divider;
    this.resolver = content;
    this.logger = firstRow;
    this.items = secondRow;
  }

  @Override
  public final View getRoot() {
    return (ConstraintLayout) root;
  }

  @Override
  public final zzcum zza(zzewl zzewl) {
    // Builder setters overwrite the view fields; mixing the two roles on one instance breaks
    // getRoot.
    this.actionHandler = zzewl;
    return this;
  }

  @Override
  public final zzcum zzb(zzexi zzexi) {
    this.resolver = zzexi;
    return this;
  }

  @Override
  public final zzdfj zzc(zzcoy zzcoy) {
    this.items = zzcoy;
    return this;
  }

  @Override
  public final zzdfj zzd(zzdff zzdff) {
    this.logger = zzdff;
    return this;
  }

  @Override
  public final zzdfj zze(zzdat zzdat) {
    this.variables = zzdat;
    return this;
  }

  @Override
  public final zzdfj zzf(zzcuq zzcuq) {
    this.gate = zzcuq;
    return this;
  }

  @Override
  public final zzdfk zzh() {
    // Each required module must have been set before building; zzh checks every one.
    zzgwm.zzc((zzdat) variables, zzdat.class);
    zzgwm.zzc((zzcuq) gate, zzcuq.class);
    zzgwm.zzc((zzdff) logger, zzdff.class);
    zzgwm.zzc((zzcoy) items, zzcoy.class);
    // Action handler and resolver are not checked, so they may still be unset here.
    return new ea_2((ka_2) root, (zzcoy) items, (zzdff) logger, new zzcsm(), new zzfbm(), new zzctx(),
        new zzdqn(), (zzdat) variables, (zzcuq) gate, zzega.zza(), (zzexi) resolver, (zzewl) actionHandler);
  }

  /**
   * Only root is set; the other modules must come from the setters before zzh is called.
   */
  public ExpressionListBinding(ka_2 component) {
    this.root = component;
  }

  // Compiles each definition's condition; ones that fail to parse or use no variables are skipped.
  public ExpressionListBinding(List definitions, ViewStore viewStore, ExpressionContext expressionContext,
      ActionHandler divActionHandler, VariableProvider variableProvider, Gate errorGate, ErrorLogger logger) {
    // Handler and logger are required; null definitions simply give an empty list.
    NullChecks.checkParameter(divActionHandler, "divActionHandler");
    NullChecks.checkParameter(logger, "logger");
    this.root = viewStore;
    this.resolver = expressionContext;
    this.actionHandler = divActionHandler;
    this.variables = variableProvider;
    this.gate = errorGate;
    this.logger = logger;
    this.items = new ArrayList<>();
    if (definitions != null) {
      for (ExpressionDef definition : (List<ExpressionDef>) definitions) {
        // The raw, unevaluated condition text is what gets compiled.
        String expression = definition.condition.rawValue().toString();
        Evaluable.Compiled compiled;
        try {
          NullChecks.checkParameter(expression, "expr");
          compiled = new Evaluable.Compiled(expression);
        } catch (ExpressionException e) {
          // A condition that fails to parse is dropped without being logged.
          continue;
        }
        // Conditions that use no variables are also dropped; the exception is built only as a
        // marker and is never thrown.
        if ((compiled.getVariables().isEmpty() ? new RuntimeException("No variables defined!") : null) == null) {
          ((List) items)
              .add(new ExpressionItem(expression, compiled, (VariableProvider) this.variables, definition.actions,
                  definition.mode, (Resolver) this.resolver, (ActionHandler) this.actionHandler,
                  (ViewStore) this.root, (Gate) this.gate, (ErrorLogger) this.logger));
          continue;
        }
        // The result is discarded, so a skipped definition leaves no trace.
        Objects.toString(definition.condition);
      }
    }
  }
}
