/*
 * Feeds RemoteMessage objects straight into the two messaging services. It then reads the posted
 * notification, its channel and the activity its content intent starts, all through Robolectric's
 * NotificationManager shadow. The notification service is tried with the news setting on and off;
 * the data-message test also checks the vibration length. The last test runs the four first-run
 * login screens over a Keystore filled with profile data. It reads the analytics lines each screen
 * logs, as captured by ShadowLog.
 */
package ba.bstelecom.ba.bihamkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;

import ba.bstelecom.ba.bihamkapp.presentation.login.MainActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FRMarketingClanActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FRMarketingGostActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostActivity;
import ba.bstelecom.ba.bihamkapp.presentation.splash.SplashActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push messages as the messaging library hands them to the app's handlers, and the login screens' analytics. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * notifications is the application's NotificationManager; its shadow records every
     * notification posted to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void freshInstall() {
        // Clearing before every test starts each one from Keystore defaults, so a news setting
        // switched off in one test cannot silence another.
        Keystore.getInstance(app).clear();
    }

    @Test
    public void notificationMessageOpensTheSplashScreen() {
        // setupService creates the service and runs its onCreate before the message is delivered.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.notification.title", "Gužva na granici", "gcm.notification.body", "Čeka se 2 sata"));

        String channelId = app.getString(R.string.firebase_notification_channel_id);
        // Id 0 is where the service's first notification is expected to appear.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals(channelId, shown.getChannelId());
        assertEquals("Gužva na granici", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Čeka se 2 sata", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent; its shadow gives back the saved Intent, whose
        // component must be the splash screen.
        assertEquals(SplashActivity.class.getName(), opened(shown).getComponent().getClassName());
        // The channel must already exist on the manager, with high importance, a yellow light and
        // vibration on.
        NotificationChannel channel = notifications.getNotificationChannel(channelId);
        assertEquals(app.getString(R.string.firebase_notification_channel_name), channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(Color.YELLOW, channel.getLightColor());
        assertTrue(channel.shouldVibrate());

        // The second message is expected to replace the first under id 0, leaving one notification
        // titled with the app name because no title was sent.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.notification.body", "Bez naslova"));
        shown = shadowOf(notifications).getNotification(0);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(app.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bez naslova", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void withTheNewsSwitchOffANotificationMessagePostsNothing() {
        Keystore keystore = Keystore.getInstance(app);
        // The news flag is written inside an edit() and saveChanges() pair before the service is
        // created.
        keystore.edit();
        keystore.put(Keystore.Key.IS_PUSH_VIJESTI, false);
        keystore.saveChanges();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.notification.title", "Gužva na granici", "gcm.notification.body", "Čeka se 2 sata"));
        // With the flag off, the same message posts no notification at all.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void dataMessageOpensTheMemberChoice() {
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        // A data message: the text comes from the message value, but the notification shows the
        // app name rather than the title value.
        service.onMessageReceived(message("from", "000000000000", "id", "7", "message", "Nova vijest na portalu", "title", "Vijesti"));

        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nova vijest na portalu", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Data messages open MainActivity, not the splash screen.
        assertEquals(MainActivity.class.getName(), opened(shown).getComponent().getClassName());
        // The service is expected to vibrate for 1000 ms, read back through the Vibrator shadow.
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void loginScreensLogTheirAnalytics() {
        // The Facebook SDK's own debug log shows each event its logger builds, with the parameters.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // The profile fields the screens read for their event parameters; names, phone and mail
        // appear in both loggers' output.
        Keystore keystore = Keystore.getInstance(app);
        keystore.edit();
        keystore.put(Keystore.Key.IME, "Amra");
        keystore.put(Keystore.Key.PREZIME, "Hodžić");
        keystore.put(Keystore.Key.TELEFON, "061 234 567");
        keystore.put(Keystore.Key.MAIL, "amra@mail.example");
        keystore.put(Keystore.Key.CLANSKI_BROJ, "10001");
        keystore.saveChanges();

        // The member screens run before the guest ones, so their log lines come first.
        Robolectric.buildActivity(FirstRunClanActivity.class).setup();
        Robolectric.buildActivity(FRMarketingClanActivity.class).setup();
        FirstRunGostActivity guest = Robolectric.buildActivity(FirstRunGostActivity.class).setup().get();
        // Completing the guest login starts the next screen. getNextStartedActivity returns that
        // intent, so the marketing screen launches with the extras it was given.
        guest.loginSuccessful();
        Robolectric.buildActivity(FRMarketingGostActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        List<String> extension = logs("ExtensionAnalytics");
        // Two user properties come first, member yes and then guest no, and one select_content
        // event comes third.
        assertEquals(List.of("user property is_Clan=DA", "user property is_Clan=NE"), extension.subList(0, 2));
        assertEquals(3, extension.size());
        assertTrue(extension.get(2), extension.get(2).startsWith("event select_content "));
        // The guest event packs surname, name, phone and mail into one comma-separated string,
        // used for both item_id and item_name.
        for (String param : new String[]{" item_id=Hodžić Amra, 061 234 567, amra@mail.example", " item_name=Hodžić Amra, 061 234 567, amra@mail.example", " content_type=Gost logged in"}) {
            assertTrue(param, extension.get(2).contains(param));
        }
        // Keeping only the lines that start with Created app event skips the SDK's other log
        // output; one event per login type is expected.
        List<String> facebook = logs("FacebookSDK.AppEvents").stream().filter(line -> line.startsWith("Created app event")).collect(Collectors.toList());
        assertEquals(2, facebook.size());
        assertTrue(facebook.get(0), facebook.get(0).contains("\"_eventName\":\"LoginClan\""));
        for (String param : new String[]{"\"Ime\":\"Amra\"", "\"Prezime\":\"Hodžić\"", "\"Clan\":\"Da\"", "\"ClanskiBroj\":\"10001\"", "\"Email\":\"amra@mail.example\""}) {
            assertTrue(param, facebook.get(0).contains(param));
        }
        // The guest event carries the phone number where the member event carries the membership
        // number.
        assertTrue(facebook.get(1), facebook.get(1).contains("\"_eventName\":\"LoginGost\""));
        for (String param : new String[]{"\"Ime\":\"Amra\"", "\"Prezime\":\"Hodžić\"", "\"Clan\":\"Ne\"", "\"Telefon\":\"061 234 567\"", "\"Email\":\"amra@mail.example\""}) {
            assertTrue(param, facebook.get(1).contains(param));
        }
    }

    /** A message as the library builds it from the delivered extras. */
    private static RemoteMessage message(String... keysAndValues) {
        // Extras are read as alternating keys and values; an odd count makes keysAndValues[i + 1]
        // throw ArrayIndexOutOfBoundsException.
        Bundle extras = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(extras);
    }

    private static Intent opened(Notification notification) {
        // The shadow keeps the Intent the PendingIntent was created with.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static List<String> logs(String tag) {
        // Keeps only the message text of each entry logged under the tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
