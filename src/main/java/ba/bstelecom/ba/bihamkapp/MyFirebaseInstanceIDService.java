/*
 * When onTokenRefresh runs, it reads the current Firebase instance ID token and prints it to
 * standard output, storing it nowhere.
 */
package ba.bstelecom.ba.bihamkapp;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    public void onTokenRefresh() {

        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        System.out.println("Refreshed token: " + refreshToken);
    }
}
