/*
 * Turns each incoming Firebase message into a local notification that opens MainActivity.
 * onMessageReceived sets the shared type field before each call to sendNotification, which reads
 * it to choose the text. For a data message, the text is the value under message in the data map
 * turned into JSON. For a notification message, the text is the body. A message that has both
 * produces two notifications in turn, and since both use id 0, the second replaces the first.
 */
package ba.bstelecom.ba.bihamkapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import ba.bstelecom.ba.bihamkapp.presentation.login.MainActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Holds the mode of the latest message, either json or message. It must be set before
     * sendNotification runs, because that method branches on it.
     */
    String type = "";

    private static final String CHANNEL_ID = "default";

    public FcmMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        Logger.d("New message received: %s", message);
        Logger.d("Remote message data: %s", message.getData());
        Logger.d("Remote message notification: %s", message.getNotification());

        if (message.getData().size() > 0) {
            type="json";
            sendNotification(new JSONObject(message.getData()).toString());
        }

        if (message.getNotification() != null) {
            type="message";
            Logger.d("Notification title: %s", message.getNotification().getTitle());
            Logger.d("Notification body: %s", message.getNotification().getBody());

            sendNotification(message.getNotification().getBody());
        }
    }

    private void sendNotification(String str){

        String msg = "";

        if (type.equals("json")) {
            JSONObject parObj = null;
            // The payload is the data map as JSON; a missing key stops the reading there.
            try {
                parObj = new JSONObject(str);
                // Payload without an id shows an empty notification
                parObj.getString("id");
                // title is read after message, so a payload without a title still shows its
                // message text. The title value never reaches the notification.
                msg = parObj.getString("message");
                parObj.getString("title");
            } catch (JSONException e) {
                // Malformed payload keeps whatever message was read so far
            }

        } else if (type.equals("message")) {
            msg = str;
        }


        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT lets this pending intent fire for a single tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        // The builder uses a channel that is created below on Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(msg);
        Uri defaultNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(defaultNotificationSound);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_stat_ic_notification));
        notificationBuilder.setAutoCancel(true);

        // The device vibrates for every notification sent from here, regardless of the channel's
        // own settings.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate for 1000 milliseconds
        v.vibrate(1000);

        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later the channel is created before notify. Creating a channel whose id
        // already exists raises no error, so doing it on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 0 means each new notification replaces the one still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
