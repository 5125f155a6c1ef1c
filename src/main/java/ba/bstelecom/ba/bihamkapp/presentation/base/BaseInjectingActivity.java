/*
 * Activity base that builds its component and injects into itself before calling super.onCreate,
 * so the injected fields are set before the superclass onCreate runs; the component is kept for
 * getComponent.
 */
package ba.bstelecom.ba.bihamkapp.presentation.base;

import android.os.Bundle;

import ba.bstelecom.ba.bihamkapp.di.DependencyInjector;
import ba.bstelecom.ba.bihamkapp.di.component.ApplicationComponent;

public abstract class BaseInjectingActivity<Component> extends BaseActivity {

    private Component component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        component = createComponent();
        inject(component);
        super.onCreate(savedInstanceState);
    }

    public abstract Component createComponent();
    public abstract void inject(Component component);
    public Component getComponent() {
        return component;
    }
    protected ApplicationComponent getApplicationComponent() {
        return DependencyInjector.applicationComponent();
    }
}
