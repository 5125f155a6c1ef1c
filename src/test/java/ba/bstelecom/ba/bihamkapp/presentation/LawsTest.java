/*
 * Opens the laws screen from the extras menu and checks its grouped list, where tapping a group
 * opens it and closes the other, then the ways a row's icon either opens an address in an app or
 * starts DownloadService. The download tests drive the service through Robolectric's
 * ServiceController and read its notifications from the NotificationManager kept in setUp, and its
 * files from the public Download folder that deviceStorage prepares. Some tests replace StubServer
 * with local HttpServer sites to shape the answers. Started intents come from Robolectric's
 * recorded queues, so each is consumed once.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.await;
import static ba.bstelecom.ba.bihamkapp.TestSupport.shownDialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.dodaci.DodaciActivity;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.ZakoniActivity;
import ba.bstelecom.ba.bihamkapp.services.download.DownloadService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The laws screen from the extras menu against the backend stand-in (stubs/server/data/laws.json:
 * category 29 holds "Zakoni" with two laws and "Pravilnici" with a PDF, a web page and an address
 * without a scheme), and DownloadService, which the screen starts to save a law in the public
 * Download folder.
 */
@RunWith(RobolectricTestRunner.class)
public class LawsTest {

    /**
     * The one runtime permission the download path checks; tests grant it on the application
     * shadow.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Title of the first Pravilnici row; the download test expects the saved file to be this title
     * plus .pdf.
     */
    private static final String TEHNICKI = "Pravilnik o tehničkim pregledima vozila";

    private Application app;
    /**
     * The download tests read every posted notification and channel through this manager's shadow.
     */
    private NotificationManager manager;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void lawsAreGroupedByCategoryWithOneGroupOpen() {
        // Both groups start closed, so only the two group rows are shown.
        RecyclerView list = loadedList(openLaws());
        assertEquals(Arrays.asList("Zakoni", "Pravilnici"), rows(list));

        // Opening Zakoni inserts its two laws right after it and marks its indicator selected.
        row(list, 0).performClick();
        assertEquals(Arrays.asList("Zakoni", "Zakon o osnovama sigurnosti prometa na cestama u BiH",
                "Zakon o cestama FBiH", "Pravilnici"), rows(list));
        assertTrue(row(list, 0).findViewById(R.id.iv_zakon_category_group_indicator).isSelected());

        // Opening the second group closes the first.
        row(list, 3).performClick();
        // Row 3 was Pravilnici; once Zakoni closes, Pravilnici moves to position 1, followed by
        // its three rows.
        assertEquals(Arrays.asList("Zakoni", "Pravilnici", TEHNICKI, "Pravilnik o saobraćajnoj signalizaciji",
                "Pravilnik o vozačkim dozvolama"), rows(list));
        assertFalse(row(list, 0).findViewById(R.id.iv_zakon_category_group_indicator).isSelected());
    }

    @Test
    public void emptyListAndServerErrorShowTheirMessages() throws IOException {
        StubServer.stop();
        // StubServer is stopped, and a server on loopback port 80 answers every path with no
        // categories and no items; the length is taken from the UTF-8 bytes, so the header matches
        // what is written.
        HttpServer dataApi = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        dataApi.createContext("/", exchange -> {
            byte[] body = "{\"categories\":[],\"items\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        dataApi.start();
        try {
            // An empty answer leaves the adapter empty and puts noDataMessage in the empty-text
            // view.
            assertEquals(app.getString(R.string.noDataMessage), emptyMessage(openLaws()));
        } finally {
            dataApi.stop(0);
            StubServer.start();
        }
        // With the data host listed as failing, the screen must show the load-error message
        // instead; the host is removed in the finally block whether or not the assertion passes.
        StubServer.failingHosts().add("data-api.example");
        try {
            assertEquals(app.getString(R.string.errorLoadingZakoniData), emptyMessage(openLaws()));
        } finally {
            StubServer.failingHosts().remove("data-api.example");
        }
    }

    @Test
    public void lawPagesOpenInTheBrowser() {
        ZakoniActivity zakoni = openLaws();
        RecyclerView list = loadedList(zakoni);
        row(list, 0).performClick();
        // The storage permission is not granted yet, and the first law's icon still opens its
        // address with ACTION_VIEW rather than asking for it.
        downloadIcon(list, 1).performClick();
        Intent zobs = shadowOf(zakoni).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, zobs.getAction());
        assertEquals("https://auto-club.example/assets/pdf/zobs", zobs.getDataString());

        shadowOf(app).grantPermissions(STORAGE);
        // Tapping row 3, Pravilnici, closes Zakoni, which puts the web-page law at position 3.
        row(list, 3).performClick();
        String page = "https://auto-club.example/bs/sigurnost/signalizacija";
        downloadIcon(list, 3).performClick();
        // No app resolves the page yet, so a toast is shown and nothing starts.
        assertEquals(app.getString(R.string.cannotDisplayLink), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(zakoni).getNextStartedActivity());

        // Once a browser is registered for exactly that address, the same tap opens it, and no
        // download is started.
        installBrowserFor(page);
        downloadIcon(list, 3).performClick();
        Intent opened = shadowOf(zakoni).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(page, opened.getDataString());
        assertNull(nextDownloadStart());
    }

    @Test
    public void downloadNeedsPermissionStorageAndAGoodAddress() {
        ZakoniActivity zakoni = openLaws();
        RecyclerView list = loadedList(zakoni);
        // Row 1 is Pravilnici; opening it puts the PDF law at position 2 and the address without a
        // scheme at position 4.
        row(list, 1).performClick();
        downloadIcon(list, 2).performClick();
        // The permission is requested with code 22, and the denial is fed back under that same
        // code.
        assertEquals(22, shadowOf(zakoni).getLastRequestedPermission().requestCode);
        zakoni.onRequestPermissionsResult(22, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertShown(zakoni, app.getString(R.string.deniedDownloadPermissionMessage));

        shadowOf(app).grantPermissions(STORAGE);
        // With the permission granted but storage unmounted, the tap shows a dialog instead of
        // starting the service.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        downloadIcon(list, 2).performClick();
        assertDialogSays(R.string.exceptionDwnldDocExtStorageStateNull);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Position 4 is the address with no scheme, which fails as a malformed URL; none of these
        // taps started DownloadService.
        downloadIcon(list, 4).performClick();
        assertDialogSays(R.string.excMalformedURL);
        assertNull(nextDownloadStart());
    }

    @Test
    public void aLawIsDownloadedWithNotificationsAndOpensThroughTheFileProvider() {
        deviceStorage();
        ZakoniActivity zakoni = openLaws();
        RecyclerView list = loadedList(zakoni);
        row(list, 1).performClick();
        downloadIcon(list, 2).performClick();
        // The start intent is kept so that the same download can be run twice.
        Intent start = nextDownloadStart();

        runDownload(start);
        assertEquals(app.getString(R.string.downloadChannelName),
                manager.getNotificationChannel("bihamk_channel_download").getName());
        // The group summary is the notification carrying FLAG_GROUP_SUMMARY; the last one found
        // wins, and if there is none, summary stays null and the next line throws.
        Notification summary = null;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) summary = notification;
        }
        assertEquals("zakoni_download_service", summary.getGroup());
        assertEquals("bihamk_channel_download", summary.getChannelId());
        // The summary's text is expected to end with /1 after this single download.
        assertTrue(text(summary).endsWith("/1"));
        Notification done = notification(TEHNICKI + ".pdf");
        assertEquals(app.getString(R.string.downloadingFileFinished), text(done));
        assertEquals("bihamk_channel_download", done.getChannelId());

        // The content intent's saved intent views the file as a PDF through the app's FileProvider
        // authority and grants read access to its Uri.
        Intent view = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("ba.bstelecom.ba.bihamkapp.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // provided() reads the name and size back through the provider, and both must match the
        // file in the Download folder.
        assertEquals(TEHNICKI + ".pdf = " + new File(downloads(), TEHNICKI + ".pdf").length(), provided(view.getData()));
        assertEquals("application/pdf", app.getContentResolver().getType(view.getData()));

        // The same law again gets a name of its own.
        manager.cancelAll();
        runDownload(start);
        // cancelAll removed the first run's notifications, so notification() finds the second
        // run's, which points at TEHNICKI + "(1).pdf"; a size over 500 bytes shows that content
        // was written.
        Uri second = shadowOf(notification(TEHNICKI + ".pdf").contentIntent).getSavedIntent().getData();
        assertEquals(TEHNICKI + "(1).pdf = " + new File(downloads(), TEHNICKI + "(1).pdf").length(), provided(second));
        assertTrue(new File(downloads(), TEHNICKI + "(1).pdf").length() > 500);
    }

    @Test
    public void cancelFromItsProgressNotificationStopsThatDownload() throws Exception {
        deviceStorage();
        // A site that sends the first fifth of each file, then the rest once a download is cancelled.
        CountDownLatch cancelled = new CountDownLatch(1);
        // Port 0 picks a free port; the handler declares 10000 bytes, sends 2000, and holds back
        // the rest until the latch opens or 10 seconds pass.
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
        // HttpServer's default executor runs handlers one at a time, so a blocked first response
        // would stall the second; the cached pool serves both at once.
        site.setExecutor(Executors.newCachedThreadPool());
        site.start();
        try {
            String at = "http://auto-club.example:" + site.getAddress().getPort() + "/assets/pdf/zakoni/";
            // Both downloads go to one service instance, with start ids 1 and 2, as two starts
            // would arrive from the system.
            ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                    DownloadService.makeIntent(app, new URL(at + "prvi.pdf"), "Prvi")).create().startCommand(0, 1);
            service.withIntent(DownloadService.makeIntent(app, new URL(at + "drugi.pdf"), "Drugi")).startCommand(0, 2);
            // Both reach 20 percent, 2000 of 10000 bytes, while the site holds back the rest, so
            // both are running when one is cancelled.
            await(() -> progress("Prvi.pdf") == 20 && progress("Drugi.pdf") == 20);
            Notification drugi = notification("Drugi.pdf");
            assertEquals("zakoni_download_service", drugi.getGroup());

            Notification.Action cancel = drugi.actions[0];
            assertEquals(app.getString(R.string.cancelDownload), cancel.title.toString());
            // Sending the action records a service start; nextDownloadStart takes that intent, and
            // it is delivered to the running service as start 3.
            cancel.actionIntent.send();
            service.withIntent(nextDownloadStart()).startCommand(0, 3);
            // Only after the cancel is delivered does the site send the remaining 8000 bytes, so
            // Prvi can finish.
            cancelled.countDown();

            await(() -> shadowOf(service.get()).isStoppedBySelf());
            // Drugi ends as cancelled and no longer ongoing, Prvi finishes, and only Prvi.pdf is
            // left in the folder.
            assertEquals(app.getString(R.string.downloadingFileCancelled), text(notification("Drugi.pdf")));
            assertEquals(0, notification("Drugi.pdf").flags & Notification.FLAG_ONGOING_EVENT);
            assertEquals(app.getString(R.string.downloadingFileFinished), text(notification("Prvi.pdf")));
            assertEquals(Collections.singletonList("Prvi.pdf"), Arrays.asList(downloads().list()));
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void aQueryIsNoPartOfTheSavedName() throws IOException {
        deviceStorage();
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // This site sends all 10000 bytes at once; there is a single request, so the default
        // executor is enough.
        site.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, 10000);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(new byte[10000]);
            }
        });
        site.start();
        try {
            String at = "http://auto-club.example:" + site.getAddress().getPort() + "/assets/pdf/zakoni/";
            // The file takes its name from the title Prvi, not from the URL's prvi, and the ?v=2
            // query must not end up in it.
            runDownload(DownloadService.makeIntent(app, new URL(at + "prvi.pdf?v=2"), "Prvi"));
            assertEquals(app.getString(R.string.downloadingFileFinished), text(notification("Prvi.pdf")));
            assertEquals(Collections.singletonList("Prvi.pdf"), Arrays.asList(downloads().list()));
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void failedDownloadsSayWhy() throws IOException {
        deviceStorage();
        // Two failing downloads run on one service: a path at the known host that is expected to
        // fail with the general error, and a host that does not resolve.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                DownloadService.makeIntent(app, new URL("https://auto-club.example/assets/pdf/zakoni/povucen.pdf"), "Povučen"))
                .create().startCommand(0, 1);
        service.withIntent(DownloadService.makeIntent(app, new URL("https://nepoznat.example/zakon.pdf"), "Nepoznat"))
                .startCommand(0, 2);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        // The service stops itself after each download; wait for both to end.
        await(() -> ended("Povučen.pdf") && ended("Nepoznat.pdf"));

        assertEquals(app.getString(R.string.exceptionDwnldDoc), text(notification("Povučen.pdf")));
        assertEquals(app.getString(R.string.exceptionDwnldDocUnknownHost), text(notification("Nepoznat.pdf")));
        // Neither failed download leaves a file behind.
        assertEquals(0, downloads().list().length);
    }

    private ZakoniActivity openLaws() {
        // Taps the entry whose text contains Zakoni and checks that it starts ZakoniActivity
        // before building that screen from the same intent, extras included.
        DodaciActivity dodaci = Robolectric.buildActivity(DodaciActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        dodaci.getWindow().getDecorView().findViewsWithText(found, "Zakoni", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Intent intent = shadowOf(dodaci).getNextStartedActivity();
        assertEquals(ZakoniActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZakoniActivity.class, intent).setup().get();
    }

    private static RecyclerView loadedList(Activity zakoni) {
        RecyclerView list = zakoni.findViewById(R.id.rv_zakoni);
        // The adapter must already be set here; only its rows are awaited, and the loading bar
        // must be GONE once they arrive.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, zakoni.findViewById(R.id.pb_zakoni_loading).getVisibility());
        return list;
    }

    private static String emptyMessage(Activity zakoni) {
        TextView empty = zakoni.findViewById(R.id.tv_zakoni_empty);
        // Waits for the empty-state text, then checks that the list holds no rows.
        await(() -> empty.length() > 0);
        assertEquals(0, ((RecyclerView) zakoni.findViewById(R.id.rv_zakoni)).getAdapter().getItemCount());
        return empty.getText().toString();
    }

    /** The row shown at that position, once the list has laid out and finished its animations. */
    private static View row(RecyclerView list, int position) {
        // Idles a virtual second so layout and item animations settle;
        // findViewHolderForAdapterPosition returns only laid-out rows, so a row that is off screen
        // or not yet shown fails assertNotNull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static View downloadIcon(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.iv_zakon_download_icon);
    }

    /** Group names and law titles as the list shows them. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Group rows have the category-name view and law rows the title view; the fallback
            // fetches the row again, which costs another idle second.
            TextView text = row(list, i).findViewById(R.id.tv_zakon_category_name);
            if (text == null) text = row(list, i).findViewById(R.id.tv_zakon_title);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Lets an app on the device open the address. */
    private void installBrowserFor(String address) {
        // Registered for ACTION_VIEW of exactly that Uri, so other addresses still resolve to
        // nothing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "example.browser";
        browser.activityInfo.name = "example.browser.Browse";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), browser);
    }

    /** A mounted external storage with the public Download folder in it, as on a device. */
    private void deviceStorage() {
        shadowOf(app).grantPermissions(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Public folders are pointed at the external storage root, so downloads() gives a Download
        // folder inside it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots for the process; Robolectric gives each test a new storage folder.
        try {
            // sCache is a static map inside FileProvider reached by reflection; a missing field
            // fails the test with an AssertionError.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The provider is created from the app's manifest entry with its meta-data, so it reads
        // the path configuration behind the authority that the notifications use.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider("ba.bstelecom.ba.bihamkapp.provider", PackageManager.GET_META_DATA));
    }

    private static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /** Runs the started service until it stops itself, as the system runs it. */
    private static void runDownload(Intent start) {
        // Each run uses a new service instance and start id 1; await then holds until the service
        // stops itself.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    private boolean ended(String file) {
        Notification notification = notification(file);
        // False while the download runs or before its notification is posted; true once it exists
        // and is no longer ongoing.
        return notification != null && (notification.flags & Notification.FLAG_ONGOING_EVENT) == 0;
    }

    /** The notification of the download of that file, or null. */
    private Notification notification(String file) {
        // Returns the first notification whose title equals the file name exactly, extension
        // included.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (title != null && file.equals(title.toString())) return notification;
        }
        return null;
    }

    private int progress(String file) {
        Notification notification = notification(file);
        // -1 when there is no notification or no progress extra, so a wait for 20 cannot pass
        // early.
        return notification == null ? -1 : notification.extras.getInt(Notification.EXTRA_PROGRESS, -1);
    }

    private static String text(Notification notification) {
        // Throws NullPointerException when the notification has no text.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The next intent the app started DownloadService with, or null. */
    private static Intent nextDownloadStart() {
        Intent intent;
        // Drains the application's queue of started services, dropping any intent without a
        // component or meant for another service; the dropped ones are lost to later calls.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null
                || !DownloadService.class.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** "name = size" of the file the app's FileProvider gives for the address. */
    private String provided(Uri uri) {
        // moveToFirst must succeed; the display name and size then form the string, e.g. Pravilnik
        // o tehničkim pregledima vozila.pdf = its length in bytes.
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            return file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " = "
                    + file.getLong(file.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    private static void assertShown(Activity activity, String text) {
        // Idles the main looper so that the message gets posted, then looks for any view whose
        // text contains it.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    private static void assertDialogSays(int message) {
        // Unlike the extras test's helper, this one dismisses the dialog, so the next check finds
        // a new one.
        assertEquals(RuntimeEnvironment.getApplication().getString(message), shownDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
    }
}
