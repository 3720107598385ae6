package core;

import android.app.Application;

/** The app-wide objects that live as long as the application. */
public final class AppModule {
    /**
     * The application itself, for code that needs an application-wide context.
     */
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
