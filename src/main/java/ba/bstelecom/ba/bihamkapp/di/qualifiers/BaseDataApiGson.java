/*
 * Qualifier annotation, kept at runtime, that separates one binding from others of the same type.
 */
package ba.bstelecom.ba.bihamkapp.di.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseDataApiGson {
}
