/*
 * Keeps the single ApplicationComponent in a static field. initialize builds it from the
 * application, and applicationComponent() hands it out. The getter returns null until initialize
 * has run, and returns the newest component if initialize runs again.
 */
package ba.bstelecom.ba.bihamkapp.di;

import ba.bstelecom.ba.bihamkapp.BihamkApp;
import ba.bstelecom.ba.bihamkapp.di.component.ApplicationComponent;
import ba.bstelecom.ba.bihamkapp.di.component.DaggerApplicationComponent;

public class DependencyInjector {

    private static ApplicationComponent applicationComponent;

    public static void initialize(BihamkApp bihamkApp) {
        applicationComponent =
                DaggerApplicationComponent.builder()
                        .application(bihamkApp)
                        .build();
    }

    public static ApplicationComponent applicationComponent() {
        return applicationComponent;
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private DependencyInjector() {}
}
