package ba.bstelecom.ba.bihamkapp;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Binding to a service of a package that is not installed fails, as on a phone without it. The
 * host otherwise reports success and never connects, and the Facebook SDK waits for such a
 * connection (the advertising-id service of Google Play services) on a pool thread for good, one
 * thread for each test's application, until no background task runs any more.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowUninstalledServiceContext extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // An intent without a package, such as one naming only an action, keeps the host's
        // behavior.
        String packageName = intent.getPackage();
        if (packageName != null) {
            try {
                // Flags 0 because only the package's presence matters. The lookup throws when
                // Robolectric's package manager has no such package.
                RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // False is how the platform reports a failed bind, so the caller does not wait for
                // a connection.
                return false;
            }
        }
        return super.bindService(intent, connection, flags);
    }
}
