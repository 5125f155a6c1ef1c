/*
 * Status codes the availability check returns: 0 for success, 1 when the location service is
 * missing.
 */
package org.norvevik.g.common;

/** Status codes of {@link ExtensionApiAvailability}. */
public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    public static int getSUCCESS() {
        return SUCCESS;
    }
}
