/*
 * Sends real mails through LongOperatio and LongOperationKontakt to a GreenMail SMTPS server on
 * port 465 and reads back what arrived. The membership request must reach both the club and the
 * member as one multipart/related message whose two inline PNG images have the Content-IDs that
 * the HTML references. The contact mail goes as a single HTML body to two addresses. A sign-in
 * that the server refuses must come back as the not-sent text with nothing delivered.
 */
package ba.bstelecom.ba.bihamkapp.services.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The membership request and contact mails sent by LongOperatio and LongOperationKontakt through
 * GMailSender reach a local SMTP server, over SSL on smtp.gmail.com:465 as the app addresses it
 * (the test JVM resolves that name to this machine and trusts the stand-in certificate). The
 * JDK's TLS serves GreenMail's SSL port, which Conscrypt refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailTest {

    private static final String SENDER = "app.sender@mail.example";
    private GreenMail greenMail;

    @Before
    public void setUp() {
        // Set before start() so GreenMail serves its SSL port with this keystore.
        System.setProperty("greenmail.tls.keystore.file", "stubs/server/stub.p12");
        System.setProperty("greenmail.tls.keystore.password", "stubpass");
        greenMail = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        greenMail.start();
        // The account the operations sign in as; the last test overwrites it with another password
        // to force a refusal.
        greenMail.setUser(SENDER, SENDER, "PASSWORD_PLACEHOLDER");
    }

    @After
    public void tearDown() {
        greenMail.stop();
    }

    @Test
    public void membershipRequestGoesToClubAndMemberWithInlineLogoAndSlip() throws Exception {
        String html = "<html><body><img src=\"cid:bihamklogo\"><img src=\"cid:[uplatnica]\"></body></html>";
        // The two bitmaps become the logo and slip parts; the last argument is the member's
        // address, added as a second recipient.
        LongOperatio operation = new LongOperatio(html, bitmap(), bitmap(), "clan@mail.example");
        assertEquals(0, greenMail.getReceivedMessages().length); // nothing goes before execute()
        // execute() runs the send in the background; get() waits for its result string.
        assertEquals("Email Sent", operation.execute().get());

        MimeMessage[] received = greenMail.getReceivedMessages();
        // Two stored messages: one for the club's address and one for the member's.
        assertEquals(2, received.length);
        MimeMessage message = received[0];
        assertEquals("Zahtjev za učlanjenje / produženje članstva", message.getSubject());
        assertEquals(SENDER, ((InternetAddress) message.getFrom()[0]).getAddress());
        // The club first and the member second, the order requestMail in MembershipTest depends
        // on.
        assertArrayEquals(new InternetAddress[]{new InternetAddress("membership@club.example"), new InternetAddress("clan@mail.example")},
                message.getRecipients(Message.RecipientType.TO));
        MimeMultipart related = (MimeMultipart) message.getContent();
        assertTrue(related.getContentType().startsWith("multipart/related"));
        assertEquals(3, related.getCount());
        assertTrue(related.getBodyPart(0).isMimeType("text/html"));
        // Trimmed, because the received text may end with a line break that was not in the HTML.
        assertEquals(html, related.getBodyPart(0).getContent().toString().trim());
        assertImage(related.getBodyPart(1), "<bihamklogo>");
        assertImage(related.getBodyPart(2), "<[uplatnica]>");
    }

    @Test
    public void contactMessageGoesToBothAddressesAsHtml() throws Exception {
        // A logo bitmap and no slip; the contact mail still comes out as plain HTML, not
        // multipart.
        LongOperationKontakt operation = new LongOperationKontakt("<p>Poruka</p>", bitmap(), null, "kontakt@club.example", "Upit", "clan@mail.example");
        assertEquals(0, greenMail.getReceivedMessages().length);
        assertEquals("Email uspješno poslan", operation.execute().get());

        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(2, received.length);
        assertEquals("Upit", received[0].getSubject());
        // One message with both addresses in the To header, stored once for each.
        assertEquals(2, received[0].getRecipients(Message.RecipientType.TO).length);
        assertTrue(received[0].isMimeType("text/html"));
        assertEquals("<p>Poruka</p>", received[0].getContent().toString().trim());
    }

    @Test
    public void refusedSignInIsReportedAsNotSent() {
        // Re-registers the sender with a password that differs from the one the operation signs in
        // with, so authentication fails.
        greenMail.setUser(SENDER, SENDER, "another password");
        LongOperationKontakt operation = new LongOperationKontakt("<p>Poruka</p>", null, null, "kontakt@club.example", "Upit", "");

        // Called directly so the failure result comes back on the test thread without executing
        // the task.
        assertEquals("Email nije poslan", operation.doInBackground());
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    private static void assertImage(BodyPart part, String contentId) throws Exception {
        assertTrue(part.isMimeType("image/png"));
        assertEquals(contentId, part.getHeader("Content-ID")[0]);
        // Inline disposition makes mail clients show the image in place rather than as an
        // attachment.
        assertEquals(BodyPart.INLINE, part.getDisposition());
    }

    private static Bitmap bitmap() {
        // An 8×8 blank bitmap is enough for a PNG part to be encoded and sent.
        return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }
}
