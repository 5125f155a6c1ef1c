/*
 * Qualifier marking NetworkModule's cached OkHttpClient; injection points must carry it to receive
 * that client.
 */
package ba.bstelecom.ba.bihamkapp.di.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseOkHttpClient {
}
