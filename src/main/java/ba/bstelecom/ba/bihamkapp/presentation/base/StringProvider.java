/*
 * Looks up string resources through the application context taken at construction, so callers need
 * no Activity.
 */
package ba.bstelecom.ba.bihamkapp.presentation.base;

import android.app.Application;
import android.content.Context;

import javax.inject.Inject;

public class StringProvider {

    private final Context context;

    @Inject
    public StringProvider(Application application) {
        this.context = application.getApplicationContext();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
