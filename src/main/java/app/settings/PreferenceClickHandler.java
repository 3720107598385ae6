/*
 * Click listener shared by settings preferences, with the action code choosing the behavior.
 * Action 0 passes a new InstallUpdateTask to n_2.k0 together with a value s_2.o derives from the
 * activity. Any other action opens the store through PlayStoreLauncher, using the PLAY_STORE value
 * read from the app component's preferences. Both branches act only when the context is an
 * activity. Both return true, so the click counts as handled even when nothing was started.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;

import androidx.activity.n_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import app.core.AppComponent;
import app.playstore.PlayStoreLauncher;
import app.prefs.PrefKeys;
import app.update.InstallUpdateTask;
import app.utils.NullChecks;

import com.google.android.play.core.appupdate.s_2;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final int action;
    public final Context context;

    public PreferenceClickHandler(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        Activity activity = null;
        switch (this.action) {
            case 0:
                NullChecks.checkNotNullParameter(this.context, "$context");
                NullChecks.checkNotNullParameter(preference, "it");
                n_2.U().getClass();
                Context context = this.context;
                // The update path needs an AppCompatActivity; a plain Activity context does
                // nothing here.
                AppCompatActivity appCompatActivity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
                if (appCompatActivity != null) {
                    n_2.k0(s_2.o(appCompatActivity), null, new InstallUpdateTask(this.context, null), 3);
                }
                return true;
            // Every action value other than 0 ends up here.
            default:
                NullChecks.checkNotNullParameter(this.context, "$context");
                NullChecks.checkNotNullParameter(preference, "it");
                n_2.U().getClass();
                Context context2 = this.context;
                // The store path accepts any Activity, not just an AppCompatActivity.
                if (context2 instanceof Activity) {
                    activity = (Activity) context2;
                }
                if (activity != null) {
                    AppComponent appComponent = AppComponent.AppComponentFactory.getInstance();
                    PlayStoreLauncher.launch(activity, appComponent.preferences.get(PrefKeys.PLAY_STORE));
                }
                return true;
        }
    }
}
