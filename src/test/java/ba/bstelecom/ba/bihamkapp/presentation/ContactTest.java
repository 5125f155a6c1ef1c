package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.dialogMessage;
import static ba.bstelecom.ba.bihamkapp.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.TestSupport;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.BihamkKontaktArrayAdapter;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktContract;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailAttachment;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailData;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailMessage;

import com.google.firebase.database.FirebaseDatabase;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The contact screen: the form from the stored user, sending through LongOperationKontakt and
 * GMailSender, calling the club, and the presenter's mail path (Firebase credentials, OAuth token,
 * MailCore2). Mail goes to smtp.gmail.com:465, which the test JVM resolves to this machine; the
 * JDK's TLS serves that port (Conscrypt refuses GreenMail's).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactTest {

    private static final String SENDER = "app.sender@mail.example";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start();
    }

    @Before
    public void useFirebaseDatabase() {
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "src/test/resources/firebase-database.json");
    }

    @After
    public void dropFirebaseDatabase() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    @Test
    public void formIsFilledFromStoredUserAndSectorsPairLabelsWithAddresses() {
        storeUser(true);
        KontaktActivity member = open();
        assertEquals("Amra Hodžić", text(member, R.id.tiet_name));
        assertEquals("amra@mail.example", text(member, R.id.tiet_email));
        assertEquals("10001", text(member, R.id.tiet_membe_number));

        BihamkKontaktArrayAdapter sectors = (BihamkKontaktArrayAdapter) ((Spinner) member.findViewById(R.id.sp_sektor)).getAdapter();
        String[] labels = member.getResources().getStringArray(R.array.kontakt_mail_labels);
        String[] mails = member.getResources().getStringArray(R.array.kontakt_mail_values);
        assertEquals(labels.length + 1, sectors.getCount());
        assertEquals("Odaberite sektor", sectors.getItem(0).getLabel());
        assertFalse(sectors.isEnabled(0));
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], sectors.getItem(i + 1).getLabel());
            assertEquals(mails[i], sectors.getItem(i + 1).getMail());
            assertTrue(sectors.isEnabled(i + 1));
        }

        storeUser(false);
        assertEquals("", text(open(), R.id.tiet_membe_number));
    }

    @Test
    public void sendChecksTheFormThenMailsTheSectorAndSenderWithSignature() throws Exception {
        storeUser(true);
        KontaktActivity screen = open();
        screen.findViewById(R.id.bt_send_mail).performClick();
        assertDialog("Molimo popunite sva obavezna polja.");
        setText(screen, R.id.tiet_subject, "Upit");
        setText(screen, R.id.tiet_message, "Poruka");
        screen.findViewById(R.id.bt_send_mail).performClick();
        assertDialog("Molimo popunite sva obavezna polja.");
        ((Spinner) screen.findViewById(R.id.sp_sektor)).setSelection(1);
        setText(screen, R.id.tiet_email, "amra.mail.example");
        screen.findViewById(R.id.bt_send_mail).performClick();
        assertDialog("E-mail adresa nije ispravna.");

        setText(screen, R.id.tiet_email, "amra@mail.example");
        ((CheckBox) screen.findViewById(R.id.cb_send_to_sender)).setChecked(true);
        System.setProperty("greenmail.tls.keystore.file", "stubs/server/stub.p12");
        System.setProperty("greenmail.tls.keystore.password", "stubpass");
        GreenMail smtp = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        smtp.start();
        try {
            smtp.setUser(SENDER, SENDER, "PASSWORD_PLACEHOLDER");
            screen.findViewById(R.id.bt_send_mail).performClick();
            assertNull(ShadowToast.getTextOfLatestToast()); // the click does not wait for the send

            assertEquals("Email uspješno poslan", TestSupport.await(ShadowToast::getTextOfLatestToast));
            MimeMessage[] received = smtp.getReceivedMessages();
            assertEquals(2, received.length); // one message, to each of the two addresses
            for (MimeMessage message : received) {
                assertEquals("Upit [Članstvo -> clanstvo@autoclub.example]", message.getSubject());
                assertArrayEquals(addresses("clanstvo@autoclub.example", "amra@mail.example"), message.getRecipients(Message.RecipientType.TO));
                assertEquals("Poruka \n =>Amra Hodžić, članski broj: 10001, e-mail: amra@mail.example",
                        message.getContent().toString().replace("\r\n", "\n"));
            }
        } finally {
            smtp.stop();
        }
    }

    @Test
    public void failedSendShowsNotSent() {
        storeUser(false);
        KontaktActivity screen = open();
        setText(screen, R.id.tiet_subject, "Upit");
        setText(screen, R.id.tiet_message, "Poruka");
        ((Spinner) screen.findViewById(R.id.sp_sektor)).setSelection(2);

        screen.findViewById(R.id.bt_send_mail).performClick(); // no SMTP server listens
        assertEquals("Email nije poslan", TestSupport.await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void tappingANumberAsksThenDials() {
        storeUser(false);
        KontaktActivity screen = open();
        TextView ino = screen.findViewById(R.id.kontakt_ino_number);
        ino.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_lijevi_button).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        TextView bih = screen.findViewById(R.id.kontakt_bih_number);
        bih.performClick();
        assertEquals("Želite li pozvati broj " + bih.getText() + "?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_desni_button).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + bih.getText(), dial.getDataString());
    }

    @Test
    public void presenterSendsWithFirebaseCredentialsAndOAuthTokenThroughMailCore() throws Exception {
        storeUser(false);
        KontaktActivity screen = open();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        try (OAuthSmtp smtp = new OAuthSmtp()) {
            presenter(screen).sendMail(new MailData(Collections.singletonList("info@autoclub.example"), "Upit",
                    new MailMessage("<p>Poruka</p>", MailMessage.MESSAGE_TYPE.HTML),
                    Collections.singletonList(new MailAttachment("logo.png", MailAttachment.DISPOSITION.INLINE, "logo", png, MailAttachment.MIME_TYPE.IMAGE_PNG))));
            await(ShadowToast::getTextOfLatestToast, "Poruka je poslana.");

            assertEquals(SENDER, smtp.user);
            assertEquals("1//stub-refresh-token", StubServer.googleAccessTokens().get(smtp.token));
            assertEquals(1, smtp.messages.size());
            MimeMessage message = smtp.messages.get(0);
            assertEquals(SENDER, ((InternetAddress) message.getFrom()[0]).getAddress());
            assertEquals("Auto klub", ((InternetAddress) message.getFrom()[0]).getPersonal());
            assertArrayEquals(addresses("info@autoclub.example"), message.getRecipients(Message.RecipientType.TO));
            assertEquals("Upit", message.getSubject());
            MimeMultipart related = (MimeMultipart) message.getContent();
            assertTrue(related.getContentType().startsWith("multipart/related"));
            assertTrue(related.getBodyPart(0).isMimeType("text/html"));
            assertEquals("<p>Poruka</p>", related.getBodyPart(0).getContent());
            assertTrue(related.getBodyPart(1).isMimeType("image/png"));
            assertEquals("<logo>", related.getBodyPart(1).getHeader("Content-ID")[0]);
            assertEquals(Part.INLINE, related.getBodyPart(1).getDisposition());
        }
    }

    @Test
    public void presenterFailuresReachTheirViewMethods() throws Exception {
        storeUser(false);
        KontaktActivity screen = open();
        KontaktContract.Presenter presenter = presenter(screen);
        List<String> to = Collections.singletonList("info@autoclub.example");
        MailData mail = new MailData(to, "Upit", new MailMessage("Poruka", MailMessage.MESSAGE_TYPE.TEXT), null);

        StubServer.stop(); // the token endpoint does not answer
        try {
            presenter.sendMail(mail);
            assertDialog("Nema internet konekcije. Provjerite vezu i pokušajte ponovo.");
        } finally {
            StubServer.start();
        }

        presenter.sendMail(mail); // no SMTP server listens: MailCore2 fails the operation
        assertDialog("Poruka nije poslana.");

        // A message the library cannot build (no body type): the user's mail app gets the same data.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(mailApp);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        packages.addIntentFilterForActivity(mailApp, mailto);
        presenter.sendMail(new MailData(to, "Upit", new MailMessage("Poruka", null), null));
        await(ShadowToast::getTextOfLatestToast, "Poruku trenutno nije moguće poslati. Pokušajte kasnije.");
        Intent compose = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertEquals("mailto:", compose.getDataString());
        assertArrayEquals(new String[]{"info@autoclub.example"}, compose.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Upit", compose.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Poruka", compose.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Stores the user as the member or guest login does. */
    private void storeUser(boolean member) {
        Keystore keystore = Keystore.getInstance(app);
        keystore.edit();
        keystore.put(Keystore.Key.IME, "Amra");
        keystore.put(Keystore.Key.PREZIME, "Hodžić");
        keystore.put(Keystore.Key.MAIL, "amra@mail.example");
        keystore.put(Keystore.Key.IS_CLAN, member);
        keystore.put(Keystore.Key.CLANSKI_BROJ, member ? "10001" : "00000");
        keystore.saveChanges();
    }

    /** Opens the screen as the extras screen does and waits until the user is loaded. */
    private KontaktActivity open() {
        KontaktActivity screen = Robolectric.buildActivity(KontaktActivity.class, KontaktActivity.getCallingIntent(app)).setup().get();
        await(() -> screen.findViewById(R.id.tiet_name).isEnabled(), true);
        return screen;
    }

    /** The presenter the DI graph injected into the screen, attached to it. */
    private static KontaktContract.Presenter presenter(KontaktActivity screen) throws ReflectiveOperationException {
        Field field = KontaktActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (KontaktContract.Presenter) field.get(screen);
    }

    private static void setText(KontaktActivity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private static InternetAddress[] addresses(String... mails) throws Exception {
        InternetAddress[] addresses = new InternetAddress[mails.length];
        for (int i = 0; i < mails.length; i++) addresses[i] = new InternetAddress(mails[i]);
        return addresses;
    }

    private static void assertDialog(String message) {
        await(TestSupport::dialogMessage, message);
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Runs the main looper until the value is the expected one, for up to 15 s. */
    private static void await(Supplier<?> actual, Object expected) {
        for (int i = 0; i < 750 && !expected.equals(actual.get()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(expected, actual.get());
    }

    /**
     * An SMTP server on smtp.gmail.com:465 (TLS) that signs in with XOAUTH2 alone, as the MailCore2
     * session does, and takes only access tokens the token endpoint stand-in issued. (GreenMail 1.6
     * signs in with PLAIN and LOGIN only.)
     */
    private static final class OAuthSmtp implements AutoCloseable {
        final List<MimeMessage> messages = new CopyOnWriteArrayList<>();
        volatile String user;
        volatile String token;
        private final ServerSocket server;

        OAuthSmtp() throws Exception {
            server = TestSupport.stubTls().getServerSocketFactory().createServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 465));
            new Thread(this::serve, "OAuthSmtp").start();
        }

        private void serve() {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
                    reply(out, "220 smtp.gmail.com ESMTP");
                    for (String line; (line = in.readLine()) != null && !line.startsWith("QUIT"); ) {
                        if (line.startsWith("EHLO")) {
                            reply(out, "250-smtp.gmail.com\r\n250 AUTH XOAUTH2");
                        } else if (line.startsWith("AUTH XOAUTH2 ")) {
                            reply(out, signIn(line.substring(13)) ? "235 2.7.0 Accepted" : "535 5.7.8 Not accepted");
                        } else if (token == null) {
                            reply(out, "530 5.7.0 Authentication Required");
                        } else if (line.startsWith("DATA")) {
                            reply(out, "354 Go ahead");
                            messages.add(read(in));
                            reply(out, "250 2.0.0 OK");
                        } else {
                            reply(out, "250 2.1.0 OK");
                        }
                    }
                    reply(out, "221 2.0.0 Bye");
                } catch (IOException | MessagingException e) {
                    // closed, or the client went away
                }
            }
        }

        /** The XOAUTH2 initial response: "user=…\1auth=Bearer …\1\1". */
        private boolean signIn(String response) {
            String[] fields = new String(Base64.getDecoder().decode(response), StandardCharsets.UTF_8).split("\u0001");
            String offered = fields[1].replaceFirst("^auth=Bearer ", "");
            if (!StubServer.googleAccessTokens().containsKey(offered)) return false;
            user = fields[0].replaceFirst("^user=", "");
            token = offered;
            return true;
        }

        private static MimeMessage read(BufferedReader in) throws IOException, MessagingException {
            StringBuilder data = new StringBuilder();
            for (String line; !".".equals(line = in.readLine()); ) {
                data.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
            }
            return new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8)));
        }

        private static void reply(Writer out, String line) throws IOException {
            out.write(line + "\r\n");
            out.flush();
        }

        @Override
        public void close() throws IOException {
            server.close();
        }
    }
}
