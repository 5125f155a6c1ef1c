package ba.bstelecom.ba.bihamkapp.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.services.download.DownloadService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.server.StubServer;

/**
 * DownloadService cancelled from its notification, and failing downloads, with the intents the laws
 * screen starts it with.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @Test
    public void cancelFromTheProgressNotificationStopsTheDownload() throws Exception {
        // A site that sends the first fifth of the file, then the rest once the download is cancelled.
        CountDownLatch cancelled = new CountDownLatch(1);
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, 10000);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(new byte[2000]);
                body.flush();
                cancelled.await(10, TimeUnit.SECONDS);
                body.write(new byte[8000]);
            } catch (InterruptedException | IOException e) {
                // the app has hung up
            }
        });
        site.start();
        try {
            URL url = new URL("http://auto-club.example:" + site.getAddress().getPort() + "/assets/pdf/zakoni/velik.pdf");
            ServiceController<DownloadService> service =
                    Robolectric.buildService(DownloadService.class, DownloadService.makeIntent(app, url, "Velik zakon")).create().startCommand(0, 1);
            Notification progress = await(() -> notification(20));
            assertEquals("Velik zakon.pdf", progress.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("zakoni_download_service", progress.getGroup());
            assertEquals("bihamk_channel_download", progress.getChannelId());

            Notification.Action cancel = progress.actions[0];
            assertEquals(app.getString(R.string.cancelDownload), cancel.title.toString());
            cancel.actionIntent.send();
            service.withIntent(nextDownloadStart()).startCommand(0, 2);
            cancelled.countDown();

            await(() -> shadowOf(service.get()).isStoppedBySelf());
            Notification done = notification(-1);
            assertEquals(app.getString(R.string.downloadingFileCancelled), done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);
            assertEquals(0, downloads().length);
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void failedDownloadsSayWhy() throws IOException {
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                DownloadService.makeIntent(app, new URL("https://auto-club.example/assets/pdf/zakoni/povucen.pdf"), "Povučen"))
                .create().startCommand(0, 1);
        service.withIntent(DownloadService.makeIntent(app, new URL("https://nepoznat.example/zakon.pdf"), "Nepoznat"))
                .startCommand(0, 2);
        await(() -> shadowOf(service.get()).isStoppedBySelf());

        Set<String> texts = new HashSet<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(app.getString(R.string.exceptionDwnldDoc),
                app.getString(R.string.exceptionDwnldDocUnknownHost))), texts);
        assertEquals(0, downloads().length);
    }

    /** The single download's notification at that progress (-1: any), or null. */
    private Notification notification(int progress) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                    && (progress < 0 || notification.extras.getInt(Notification.EXTRA_PROGRESS, -1) == progress)) {
                return notification;
            }
        }
        return null;
    }

    /** The next intent the app started DownloadService with, or null. */
    private static Intent nextDownloadStart() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !DownloadService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static File[] downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
    }

    /** Runs the main looper until the value is there (not null, not false), for up to ten seconds. */
    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out");
    }
}
