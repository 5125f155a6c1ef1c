/*
 * Drives the app's start the way a phone does. Each test resolves the launcher intent from the
 * package manager, builds and sets up that activity, then runs the main looper until the launcher
 * starts its next intent; that intent decides whether the first-run choice or the main menu
 * follows. The shared Keystore is cleared before every test, so each one begins as a fresh
 * install. A test that wants a later start sets the first-run flag to false before it launches.
 * The stub server starts once for the class, before any test runs.
 */
package ba.bstelecom.ba.bihamkapp;

import static ba.bstelecom.ba.bihamkapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.presentation.glavni_meni.GlavniMeniActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.MainActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * The app's start as a phone does it: Robolectric creates the manifest's application (BihamkApp), and
 * this harness does the host's part: it starts the launcher activity the manifest declares, then the
 * screen that one opens: the member/guest choice on a first start, the main menu later. Run with
 * -Dstart.show=true it prints that screen (activity and visible texts) and saves its picture as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * JUnit makes a new instance of this class for each test, so this field holds the application
     * of the test that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start();
    }

    /**
     * Test order is not fixed, so without this the first-run flag that laterStartOpensMainMenu
     * stores could carry over into firstStartOffersMemberOrGuest and send it to the main menu.
     */
    @Before
    public void freshInstall() {
        // Keystore is a process-wide singleton, so it outlives each test's application.
        Keystore.getInstance(app).clear();
    }

    @Test
    public void firstStartOffersMemberOrGuest() throws IOException {
        // launch gives back only the intent, not a screen, so its target is built and set up here
        // as a second activity whose buttons can be clicked.
        Intent next = launch();
        Activity screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
        // On a fresh install the launcher forwards to MainActivity.
        assertEquals(MainActivity.class, screen.getClass());
        // Boolean.getBoolean reads a system property, so the printout and picture happen only when
        // the run passes start.show=true.
        if (Boolean.getBoolean("start.show")) show(screen);

        // Each click records a started intent on the application's shadow, and
        // getNextStartedActivity removes it from the queue, so the guest assertion below sees only
        // the guest click.
        screen.findViewById(R.id.Clan).performClick();
        assertEquals(FirstRunClanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.gost).performClick();
        assertEquals(FirstRunGostActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartOpensMainMenu() {
        // The order is edit, then put, then saveChanges, as TestSupport.setMember also does, so
        // the flag is stored before the launcher starts.
        Keystore keystore = Keystore.getInstance(app);
        keystore.edit();
        keystore.put(Keystore.Key.IS_FIRST_RUN, false);
        keystore.saveChanges();

        // With the flag off, the launcher's next intent names the main menu; that screen itself is
        // not built here.
        assertEquals(GlavniMeniActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** Starts the manifest's launcher activity and returns the intent it starts. */
    private Intent launch() {
        // getLaunchIntentForPackage finds the activity with the main action and launcher category,
        // so the test follows whatever activity the manifest names.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(activityOf(launcher), launcher).setup();
        // The next intent may be started by work the launcher posts rather than during setup, so
        // await keeps idling the main looper until an intent shows up, for up to ten seconds.
        return await(() -> shadowOf(app).getNextStartedActivity());
    }

    private static Class<? extends Activity> activityOf(Intent intent) {
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Wrapping the error in AssertionError makes JUnit report a missing class as a test
            // failure.
            throw new AssertionError(e);
        }
    }

    private static void show(Activity screen) throws IOException {
        View decor = screen.getWindow().getDecorView();
        System.out.println("Application: " + screen.getApplication().getClass().getName());
        System.out.println("Launcher: " + screen.getPackageManager().getLaunchIntentForPackage(screen.getPackageName()).getComponent().getClassName());
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(decor);
        // The bitmap takes the decor view's current size, and native graphics mode makes draw
        // paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the run's working directory; try-with-resources closes the file
        // even when compress throws.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all its children, so hidden texts
        // never print.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels print; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            // The walk is depth-first, so a parent's text prints before its children's, in layout
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
