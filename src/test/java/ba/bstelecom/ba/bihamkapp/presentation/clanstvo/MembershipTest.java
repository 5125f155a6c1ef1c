package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import static ba.bstelecom.ba.bihamkapp.TestSupport.assertDrawnOver;
import static ba.bstelecom.ba.bihamkapp.TestSupport.shownDialogMessage;
import static ba.bstelecom.ba.bihamkapp.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.TestSupport;
import ba.bstelecom.ba.bihamkapp.data.local.UserLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;
import ba.bstelecom.ba.bihamkapp.data.model.UserEntity;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.mail.Message;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import stubs.billing.PaymentStandIn;
import stubs.server.StubServer;

/**
 * Joining the club from the running app: the packages from the club's site, the wizard's personal
 * data, package and family steps, and the payment step (general payment order with its slip and
 * request mail, or PikPay), against the server stand-in and a local SMTP server. The JDK's TLS
 * serves the SMTP server's SSL port, which Conscrypt refuses (see MailTest).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MembershipTest {

    /**
     * Used both as the stored user's mail and as the second recipient checked in requestMail, so
     * the prefilled field, the wizard's entry and the mail all have to agree on it.
     */
    private static final String USER_MAIL = "amra.hodzic@mail.example";
    /**
     * A new server for each test, so the received-message counts asserted in requestMail and the
     * PikPay test only see that test's mails.
     */
    private GreenMail greenMail;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the test that serves its own site stops it and restarts it
        // in its finally block, so later tests find it running.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // Robolectric does not create the manifest's content providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class, "ba.bstelecom.ba.bihamkapp.com.squareup.picasso");
        System.setProperty("greenmail.tls.keystore.file", "stubs/server/stub.p12");
        System.setProperty("greenmail.tls.keystore.password", "stubpass");
        // The app's mail sender connects over SSL on port 465, so the server listens there on the
        // loopback address.
        greenMail = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        greenMail.start();
        // Registers the sender account the app signs in with; without it GreenMail refuses the
        // login and no request mail arrives.
        greenMail.setUser("app.sender@mail.example", "app.sender@mail.example", "PASSWORD_PLACEHOLDER");
    }

    @After
    public void tearDown() {
        greenMail.stop();
        // The paid flag is static, so a test that paid would otherwise leave later PikPay tests
        // paid from their first click.
        PaymentStandIn.setPaid(false);
    }

    @Test
    public void packagesShowPricesCardsAndDetails() {
        // Returns only once the Plus price text ends in " KM", so the prices below are already
        // filled in.
        UclaniSeActivity packages = openPackages();

        assertEquals("30 KM", text(packages, R.id.tvCijenaStart));
        assertEquals("55 KM", text(packages, R.id.tvCijenaClassic));
        assertEquals("85 KM", text(packages, R.id.tvCijenaPlus));
        // Each card image is polled separately, because Picasso delivers them one by one through
        // the main looper.
        for (int card : new int[]{R.id.imgStartCard, R.id.imgClassicCard, R.id.imgPlusCard}) {
            ImageView image = packages.findViewById(card);
            // Picasso's own drawable holds a fetched image; placeholder and fallback are resources.
            waitUntil(() -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        }

        packages.findViewById(R.id.button2).performClick();
        // The button's click only records the started intent, so the details screen is built from
        // that intent to get the package JSON it carries.
        DetaljiPaketa details = Robolectric.buildActivity(DetaljiPaketa.class, shadowOf(packages).getNextStartedActivity()).setup().get();
        // Each package shows its price and PikPay price, with the family price only on Classic,
        // e.g. Start at 30 KM or 28 KM by card.
        assertEquals("Start\nCijena: 30 KM\nUz plaćanje PikPay karticom: 28 KM", text(details, R.id.tvDetaljiPaketaStart));
        assertEquals("Classic\nCijena: 55 KM\nUz plaćanje PikPay karticom: 52 KM\nFamily članstvo: 90 KM po osobi",
                text(details, R.id.tvDetaljiPaketaClassic));

        // Before the packages have arrived the details screen gets no JSON.
        Robolectric.buildActivity(DetaljiPaketa.class, new Intent(packages, DetaljiPaketa.class)).setup();
        // With no package extra the screen shows the service-unavailable dialog instead of
        // details.
        assertEquals(packages.getString(R.string.serviceNotAvailable), shownDialogMessage());
    }

    @Test
    public void packagesFetchedAgainAfterTurningTheScreenAreListedOnce() {
        ActivityController<UclaniSeActivity> controller = Robolectric.buildActivity(UclaniSeActivity.class).setup();
        // The first fetch must finish before recreate(), so that the second fetch adds to a list
        // that is already full.
        waitUntil(() -> text(controller.get(), R.id.tvCijenaPlus).endsWith(" KM"));
        controller.recreate(); // the retained fragment makes a new view and fetches again
        UclaniSeActivity turned = controller.get();
        waitUntil(() -> text(turned, R.id.tvCijenaPlus).endsWith(" KM"));

        click(turned, R.id.uclse);
        // Three packages, not six: the fetch after the turn must not append to what the first
        // fetch put in the list.
        assertEquals(3, ((ArrayList<?>) shadowOf(turned).getNextStartedActivity().getSerializableExtra("listPaketi")).size());
    }

    @Test
    public void anAnswerOfAnotherShapeAfterLeavingThePackagesIsLeftAlone() throws Exception {
        StubServer.stop();
        HttpsServer site = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        site.setHttpsConfigurator(new HttpsConfigurator(TestSupport.stubTls()));
        AtomicBoolean answered = new AtomicBoolean();
        site.createContext("/", exchange -> {
            // A body length of 2 matches the two bytes of "{}" that are written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
            // Set only after the answer has gone out, so the wait below cannot end before the app
            // has the response.
            answered.set(true);
        });
        site.start();
        try {
            // The activity goes all the way to destroy right after setup, so the answer reaches a
            // fragment with no activity; the test passes if handling it throws nothing.
            Robolectric.buildActivity(UclaniSeActivity.class).setup().pause().stop().destroy();
            AtomicInteger polls = new AtomicInteger();
            // The answer reaches the detached fragment while the main looper runs on.
            waitUntil(() -> answered.get() && polls.incrementAndGet() > 10);
        } finally {
            site.stop(0);
            StubServer.start();
        }
    }

    @Test
    public void personalDataIsPrefilledAndEveryFieldRequired() {
        // As a guest only name, surname, mail and phone are stored, so name and mail are prefilled
        // and the address stays empty.
        logIn(false);
        UclaniSeFragmentActivity guest = openWizard();
        assertEquals("Amra Hodžić", text(guest, R.id.etUclaniSeLicniPodaciImePrezime));
        assertEquals(USER_MAIL, text(guest, R.id.etUclaniSeLicniPodaciEmailAdresa));
        assertEquals("", text(guest, R.id.etUclaniSeLicniPodaciAdresaStanovanja));

        // With empty required fields the wizard shows the dialog and marks the empty address
        // field, leaves the filled name unmarked, and stays on page 0.
        click(guest, R.id.btnLicniPodaciSljedeciKorak);
        assertEquals(guest.getString(R.string.populateNotNullFields), shownDialogMessage());
        assertEquals(guest.getString(R.string.not_null_msg), ((EditText) guest.findViewById(R.id.etUclaniSeLicniPodaciAdresaStanovanja)).getError());
        assertNull(((EditText) guest.findViewById(R.id.etUclaniSeLicniPodaciImePrezime)).getError());
        assertEquals(0, pager(guest).getCurrentItem());

        type(guest, R.id.etUclaniSeLicniPodaciDatumRodjenja, "07.05.1990.");
        type(guest, R.id.etUclaniSeLicniPodaciAdresaStanovanja, "Zmaja od Bosne 1");
        type(guest, R.id.etUclaniSeLicniPodaciGradMjesto, "Sarajevo");
        // Every other field is now filled, so only the mail format can block the step.
        type(guest, R.id.etUclaniSeLicniPodaciEmailAdresa, "amra.hodzic@");
        click(guest, R.id.btnLicniPodaciSljedeciKorak);
        assertEquals("Unešena e-mail adresa nije ispravna.", shownDialogMessage());
        assertEquals(0, pager(guest).getCurrentItem());

        type(guest, R.id.etUclaniSeLicniPodaciEmailAdresa, USER_MAIL);
        click(guest, R.id.btnLicniPodaciSljedeciKorak);
        // A valid form moves the pager to the package page and keeps the typed values in the
        // activity.
        assertEquals(1, pager(guest).getCurrentItem());
        UclaniSeLicniPodaci entered = guest.getUclaniSeLicniPodaci();
        assertEquals("07.05.1990.", entered.getDatumRodjenja());
        assertEquals("Zmaja od Bosne 1", entered.getAdresaStanovanja());
        assertEquals(USER_MAIL, entered.getEmail());
        // A guest has no member number, so that field is the empty string rather than null.
        assertEquals("", entered.getClanskiBroj());

        logIn(true);
        // After the member login a new wizard prefills every field, with the birth date formatted
        // as dd.MM.yyyy. and the member number.
        UclaniSeFragmentActivity member = openWizard();
        assertEquals("Amra Hodžić", text(member, R.id.etUclaniSeLicniPodaciImePrezime));
        assertEquals("12.04.1985.", text(member, R.id.etUclaniSeLicniPodaciDatumRodjenja));
        assertEquals(USER_MAIL, text(member, R.id.etUclaniSeLicniPodaciEmailAdresa));
        assertEquals("Titova 12", text(member, R.id.etUclaniSeLicniPodaciAdresaStanovanja));
        assertEquals("Sarajevo", text(member, R.id.etUclaniSeLicniPodaciGradMjesto));
        assertEquals("061111222", text(member, R.id.etUclaniSeLicniPodaciTelefon));
        assertEquals("10001", text(member, R.id.etUclaniSeLicniPodaciClanskiBroj));
    }

    @Test
    public void packageByRadioOrCardThenFamilyQuestion() {
        UclaniSeFragmentActivity wizard = wizardAtPackages();
        // Start is selected until the user picks another package.
        assertEquals("Start", wizard.getUserClanskiPaket().getTitle());
        click(wizard, R.id.rbPlus);
        assertEquals("Plus", wizard.getUserClanskiPaket().getTitle());
        // The Classic card image selects the same package as its radio button and unchecks the
        // others.
        click(wizard, R.id.imageView2);
        assertTrue(((RadioButton) wizard.findViewById(R.id.rbClassic)).isChecked());
        assertFalse(((RadioButton) wizard.findViewById(R.id.rbPlus)).isChecked());
        assertEquals("Classic", wizard.getUserClanskiPaket().getTitle());
        // Kept as a string; the payment screens work their totals out from this 52.
        assertEquals("52", wizard.getUserClanskiPaket().getPikpay_cijena());

        // "No": straight to the payment step, without family members.
        click(wizard, R.id.btnOdabirPaketaSljedeciKorak);
        // Answering "no" skips the family form and goes to page 2.
        answerFamilyQuestion(wizard, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, pager(wizard).getCurrentItem());
        assertTrue(wizard.getListaFamilyOsoba().isEmpty());

        // "Yes": two persons, the same relation twice is refused.
        click(wizard, R.id.btnOdabirPaketaSljedeciKorak);
        answerFamilyQuestion(wizard, DialogInterface.BUTTON_POSITIVE);
        View form = familyForm(wizard);
        form.findViewById(R.id.rbFamilyTwo).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.layoutQuestionTwo).getVisibility());
        fillPerson(form, 1, "Emir Hodžić");
        fillPerson(form, 2, "Lejla Hodžić");
        Spinner relationOne = form.findViewById(R.id.spinnerOne);
        // Both relation spinners are still on their first item, so the same relation is chosen
        // twice and the step is refused.
        form.findViewById(R.id.btnFamilySecondDialogSljedeciKorak).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unijeli ste istu osobu sa kojom želite podijeliti članstvo: " + relationOne.getSelectedItem(), shownDialogMessage());
        // A refused form adds no one, so a second try does not add people twice.
        assertTrue(wizard.getListaFamilyOsoba().isEmpty());

        ((Spinner) form.findViewById(R.id.spinnerTwo)).setSelection(1);
        form.findViewById(R.id.btnFamilySecondDialogSljedeciKorak).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<OsobaFamilyClanstvo> family = wizard.getListaFamilyOsoba();
        assertEquals(2, family.size());
        assertEquals("Lejla Hodžić", family.get(1).getImePrezime());
        // The relation stored for each person is the spinner's item itself.
        assertEquals(relationOne.getItemAtPosition(1), family.get(1).getOsoba());
        assertEquals(2, pager(wizard).getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void generalPaymentOrderDrawsSlipAndMailsTheRequest() throws Exception {
        UclaniSeFragmentActivity wizard = wizardAtPackages();
        // Checked again after the family dialogs, so that returning from them still leaves the
        // step form on top.
        assertOneStepForm(wizard);
        click(wizard, R.id.imageView2);
        addFamily(wizard, "Emir Hodžić", "Lejla Hodžić");
        assertOneStepForm(wizard);
        click(wizard, R.id.rbNalog);
        click(wizard, R.id.btnPosaljiPrijavuNacinPlacanja);
        Intent order = shadowOf(wizard).getNextStartedActivity();
        // The payment step opens the slip screen with the payment type in the "tip" extra.
        assertEquals("Opšti nalog", order.getStringExtra("tip"));

        OpstiNalogSaradnickaMrezaActivity slipScreen = Robolectric.buildActivity(OpstiNalogSaradnickaMrezaActivity.class, order).setup().get();
        assertNull(ShadowToast.getTextOfLatestToast()); // the screen opens without waiting for the mail
        // Classic: PikPay price 52 and 90 for each of the two family members.
        assertEquals("232.00", slipScreen.ukupnaCijena);
        assertEquals("Amra Hodžić", text(slipScreen, R.id.tvNalogMrezaImePrezime));
        Bitmap slip = ((BitmapDrawable) ((ImageView) slipScreen.findViewById(R.id.ivUplatnica)).getDrawable()).getBitmap();
        // The displayed bitmap must differ from the plain slip resource, which shows the payer's
        // data was drawn onto it.
        assertFalse(slip.sameAs(BitmapFactory.decodeResource(slipScreen.getResources(), R.drawable.uplatnica)));

        MimeMessage mail = requestMail();
        MimeMultipart related = (MimeMultipart) mail.getContent();
        // The HTML body, the logo and the drawn slip, in that order.
        assertEquals(3, related.getCount());
        String html = related.getBodyPart(0).getContent().toString();
        assertFilled(html, "Amra Hodžić", "Classic", "Opšti nalog", "Lejla Hodžić", slipScreen.getString(R.string.poruka_opsti_nalog));
        assertEquals("<bihamklogo>", related.getBodyPart(1).getHeader("Content-ID")[0]);
        // These Content-IDs must match the cid: references in the HTML for the images to show
        // inline.
        assertEquals("<[uplatnica]>", related.getBodyPart(2).getHeader("Content-ID")[0]);
    }

    @Test
    public void pikPayShowsTheAmountAndReportsUnpaid() throws Exception {
        UclaniSeFragmentActivity wizard = wizardAtPackages();
        click(wizard, R.id.rbClassic);
        addFamily(wizard, "Emir Hodžić");
        // With the Classic radio left as the selected payment method, the button opens
        // PikPayActivity.
        click(wizard, R.id.btnPosaljiPrijavuNacinPlacanja);
        PikPayActivity pikPay = Robolectric.buildActivity(PikPayActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        assertEquals("Classic paket i family članstvo (x1)", text(pikPay, R.id.tvPikPayPaket));
        // Worked: 52 + 1 × 90 = 142.00 for one family member.
        assertEquals("Iznos za plaćanje: 142.00 KM", text(pikPay, R.id.tvPikPayIznos));

        click(pikPay, R.id.btnPikPayPlati);
        // While PaymentStandIn reports unpaid, the screen shows the not-paid dialog and sends no
        // mail.
        assertEquals(pikPay.getString(R.string.pikpay_nije_placeno), shownDialogMessage());
        assertEquals(0, greenMail.getReceivedMessages().length);

        PaymentStandIn.setPaid(true);
        click(pikPay, R.id.btnPikPayPlati);
        MimeMultipart related = (MimeMultipart) requestMail().getContent();
        // A PikPay request has no slip, so only the HTML and the logo are sent.
        assertEquals(2, related.getCount());
        assertFilled(related.getBodyPart(0).getContent().toString(), "PikPay", "Classic", "Emir Hodžić", pikPay.getString(R.string.poruka_pikpay));
    }

    // --- the way through the app ---

    /** Stores the user as the login does: the member 10001, or the same person as a new guest. */
    private static void logIn(boolean member) {
        // Writes straight into the same store the app reads, so the wizard sees a logged-in user
        // without the login screens.
        Keystore keystore = Keystore.getInstance(RuntimeEnvironment.getApplication());
        UserLocalStorage storage = new UserLocalStorage(keystore, new ISOLocalDateMapper());
        if (member) {
            // A member with number 10001, the Plus package and a validity far in the future; these
            // fields give the prefill values asserted in the personal data test.
            storage._saveUserEntity(new UserEntity("Amra", "Hodžić", LocalDate.of(1985, 4, 12), USER_MAIL, "061111222",
                    "Titova 12", "Sarajevo", "71000", true, "10001", 5, "Plus", LocalDate.of(2099, 12, 31), ""));
        } else {
            // Clears any member saved by an earlier call, so the wizard prefills from the guest
            // details alone.
            keystore.clear();
            storage._saveGuestDetails("Amra", "Hodžić", USER_MAIL, "061111222");
        }
    }

    private static UclaniSeActivity openPackages() {
        UclaniSeActivity packages = Robolectric.buildActivity(UclaniSeActivity.class).setup().get();
        // The Plus price is read as the sign that the packages have arrived.
        waitUntil(() -> text(packages, R.id.tvCijenaPlus).endsWith(" KM"));
        return packages;
    }

    private static UclaniSeFragmentActivity openWizard() {
        UclaniSeActivity packages = openPackages();
        click(packages, R.id.uclse);
        // The started intent carries the fetched packages in the listPaketi extra, which is why
        // the wizard is built from it rather than from a bare intent.
        return Robolectric.buildActivity(UclaniSeFragmentActivity.class, shadowOf(packages).getNextStartedActivity()).setup().get();
    }

    private static UclaniSeFragmentActivity wizardAtPackages() {
        logIn(true);
        UclaniSeFragmentActivity wizard = openWizard();
        // The member's prefilled data passes validation, so one click reaches the package page.
        click(wizard, R.id.btnLicniPodaciSljedeciKorak);
        assertEquals(1, pager(wizard).getCurrentItem());
        return wizard;
    }

    private static void addFamily(UclaniSeFragmentActivity wizard, String... names) {
        click(wizard, R.id.btnOdabirPaketaSljedeciKorak);
        answerFamilyQuestion(wizard, DialogInterface.BUTTON_POSITIVE);
        View form = familyForm(wizard);
        // Only one or two names are supported; with two, the second person is filled and given
        // relation 1 so that the two relations differ.
        if (names.length == 2) {
            form.findViewById(R.id.rbFamilyTwo).performClick();
            fillPerson(form, 2, names[1]);
            ((Spinner) form.findViewById(R.id.spinnerTwo)).setSelection(1);
        }
        fillPerson(form, 1, names[0]);
        form.findViewById(R.id.btnFamilySecondDialogSljedeciKorak).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The accepted form puts the wizard on the payment page.
        assertEquals(2, pager(wizard).getCurrentItem());
    }

    private static void answerFamilyQuestion(UclaniSeFragmentActivity wizard, int button) {
        // Runs the posted work so the question dialog fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog question = (AlertDialog) ((DialogFragment) find(wizard, FamilyClanstvoFirstDialog.class)).getDialog();
        question.getButton(button).performClick();
        // Lets the pager move or the family form appear after the answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View familyForm(UclaniSeFragmentActivity wizard) {
        return find(wizard, FamilyClanstvoSecondDialog.class).getView();
    }

    private static Fragment find(UclaniSeFragmentActivity wizard, Class<? extends Fragment> type) {
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            // Returns the first match among the attached fragments.
            if (type.isInstance(fragment)) return fragment;
        }
        // An AssertionError fails the test with the dialog's name instead of a
        // NullPointerException.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The step form that the step button placed in the page covers the page's own form. */
    private static void assertOneStepForm(UclaniSeFragmentActivity wizard) {
        // One second of looper time lets the pager finish scrolling, so the drawing order below is
        // final.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll to the step ends
        View placed = wizard.getSupportFragmentManager().findFragmentByTag("fragment_screen").getView();
        // The page's own form is its container's first child; the placed step form must be drawn
        // above it.
        assertDrawnOver(placed, ((ViewGroup) placed.getParent()).getChildAt(0));
    }

    private static void fillPerson(View form, int person, String name) {
        // Person 1 takes the One fields and any other number takes the Two fields; each person
        // gets a distinct mail and phone.
        int[] fields = person == 1
                ? new int[]{R.id.etFamilyImePrezimeOne, R.id.etFamilyDatumRodjenjaOne, R.id.etEmailFamilyOne, R.id.etBrojTelefonaFamilyOne}
                : new int[]{R.id.etFamilyImePrezimeTwo, R.id.etDatumRodjenjaFamilyTwo, R.id.etEmailFamilyTwo, R.id.etBrojTelefonaFamilyTwo};
        ((EditText) form.findViewById(fields[0])).setText(name);
        ((EditText) form.findViewById(fields[1])).setText("01.02.2010.");
        ((EditText) form.findViewById(fields[2])).setText("porodica" + person + "@mail.example");
        ((EditText) form.findViewById(fields[3])).setText("06100000" + person);
    }

    /** The request as the club received it, once the screen tells it is sent; the member got the same message. */
    private MimeMessage requestMail() throws Exception {
        // LongOperatio answers "Email Sent" when the send succeeds, and the screen shows that as a
        // toast, so waiting for it means the mail has arrived.
        waitUntil(() -> "Email Sent".equals(ShadowToast.getTextOfLatestToast()));
        // GreenMail stores one copy for each recipient, so one sent message counts twice.
        assertEquals(2, greenMail.getReceivedMessages().length); // one message, a copy for each address
        MimeMessage[] club = greenMail.getReceivedMessagesForDomain("club.example");
        assertTrue(greenMail.getReceivedMessagesForDomain(USER_MAIL).length > 0);
        MimeMessage mail = club[0];
        assertEquals("Zahtjev za učlanjenje / produženje članstva", mail.getSubject());
        // Index 1 is the member; the club's address comes first in the recipients.
        assertEquals(new InternetAddress(USER_MAIL), mail.getRecipients(Message.RecipientType.TO)[1]);
        return mail;
    }

    private static void assertFilled(String html, String... values) {
        // The missing value is the failure message, so it tells which field the HTML lacks.
        for (String value : values) assertTrue(value, html.contains(value));
    }

    // --- helpers ---

    private static ViewPager pager(Activity wizard) {
        return wizard.findViewById(R.id.viewpagerUclaniSe);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as dialogs, fragment transactions and pager
        // moves, before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Background requests (Volley, Picasso) answer through the main looper; the clock is moved on
     * too, as Picasso's dispatcher hands finished images over after a short delay.
     */
    private static void waitUntil(BooleanSupplier condition) {
        // At most 200 rounds, each moving the looper clock 100 ms and sleeping 50 ms of real time
        // for background threads, which is about 10 s real and 20 s of looper time before the
        // final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turned into a failure so the helper needs no throws clause.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
