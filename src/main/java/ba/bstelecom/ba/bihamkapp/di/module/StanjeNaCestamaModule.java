/*
 * Empty Dagger module: it declares no bindings, so including it changes nothing.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.Module;

@Module
public abstract class StanjeNaCestamaModule {
}
