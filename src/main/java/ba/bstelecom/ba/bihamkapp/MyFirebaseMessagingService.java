/*
 * Shows a notification for each incoming Firebase message that carries a notification part, while
 * the news push option in Keystore is on. The title falls back to the app name, and the body is
 * shown as received. Tapping the notification opens SplashActivity. On Android O and later, the
 * channel named by the string resources is created the first time it is needed and reused after
 * that.
 */
package ba.bstelecom.ba.bihamkapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import ba.bstelecom.ba.bihamkapp.presentation.splash.SplashActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages that carry only data show no notification, nor does any while the news switch in settings is off.
        if (remoteMessage.getNotification() != null && Keystore.getInstance(this).getBoolean(Keystore.Key.IS_PUSH_VIJESTI, true)) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String title = notification.getTitle();
            // The body may be null or empty; it goes to the builder unchanged.
            String body = notification.getBody();

            if (TextUtils.isEmpty(title)) title = getString(R.string.app_name); //use app name

            Logger.d("Got new notification with title %s, and body: %s", title, body);

            sendNotification(title, body);
        }

    }
    private void sendNotification(String title, String body) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT lets this pending intent fire for a single tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        // The channel id here must match the one setNotificationChannel creates. On Android O and
        // later, that channel's importance, lights and vibration apply to this notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.firebase_notification_channel_id))
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setColor(getResources().getColor(R.color.colorAccent))
                .setColorized(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setNotificationChannel(notificationManager);
            }
            // Id 0 is reused for every message, so a new notification replaces the previous one.
            notificationManager.notify(0, builder.build());
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setNotificationChannel(NotificationManager notificationManager) {
        // An existing channel is left untouched. Changes to the name, description, importance or
        // light settings below take effect only where the channel does not exist yet.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getString(R.string.firebase_notification_channel_id));

        if (notificationChannel == null) { //Create new only if doesn't exist
            notificationChannel = new NotificationChannel(getString(R.string.firebase_notification_channel_id), getString(R.string.firebase_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(getString(R.string.firebase_notification_channel_description));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.YELLOW);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
