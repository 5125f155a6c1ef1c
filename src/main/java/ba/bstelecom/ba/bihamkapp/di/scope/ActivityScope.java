package ba.bstelecom.ba.bihamkapp.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * This component should be used to annotate graphs that should persist through the lifecycle of an
 * {@link Activity}
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ActivityScope {}
