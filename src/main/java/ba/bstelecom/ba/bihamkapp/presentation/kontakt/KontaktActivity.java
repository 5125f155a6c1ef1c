/*
 * Contact form screen: the user picks a department from a spinner, fills in name, email, member
 * number, subject and message, and sends them as an email. onCreate binds the views, wires the
 * click streams and then attaches the presenter, which loads the user's details and calls back
 * into the View methods here to prefill fields and toggle progress bars. The send button validates
 * the form and hands the composed message to LongOperationKontakt, and the text that operation
 * returns is shown as a toast. The mail-status callbacks and composeEmailIntent are driven by the
 * presenter's sendMail, and click subscriptions live in the injected CompositeDisposable, which is
 * disposed in onDestroy.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.di.component.KontaktComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.BihamkKontaktModel;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.UserModel;
import ba.bstelecom.ba.bihamkapp.services.mail.LongOperationKontakt;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailData;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailMessage;
import ba.bstelecom.ba.bihamkapp.utils.Globals;
import ba.bstelecom.ba.bihamkapp.utils.ValidatorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KontaktActivity extends BaseInjectingActivity<KontaktComponent> implements KontaktContract.View {

    @BindView(R.id.pb_loading_data)
    ProgressBar pb_loadingUserData;

    @BindView(R.id.kontakt_bih_number)
    TextView tv_kontaktBihNumber;

    @BindView(R.id.kontakt_ino_number)
    TextView tv_kontaktInoNumber;

    @BindView(R.id.tiet_name)
    TextInputEditText tiet_name;

    @BindView(R.id.tiet_email)
    TextInputEditText tiet_email;

    @BindView(R.id.tiet_membe_number)
    TextInputEditText tiet_memberNumber;

    @BindView(R.id.sp_sektor)
    Spinner sp_sektor;

    @BindView(R.id.tiet_subject)
    TextInputEditText tiet_subject;

    @BindView(R.id.tiet_message)
    TextInputEditText tiet_message;

    @BindView(R.id.cb_send_to_sender)
    CheckBox cb_sendToSender;

    @BindView(R.id.bt_send_mail)
    Button bt_sendMail;

    @BindView(R.id.pb_sending_mail)
    ProgressBar pb_sendingMail;

    /**
     * Both fields are assigned through inject() by KontaktActivity_MembersInjector, and setViews
     * and attach use them in onCreate, so injection has to have run by then.
     */
    @Inject KontaktContract.Presenter presenter;
    @Inject CompositeDisposable compositeDisposable;


    /**
     * Callers start this screen through this intent without referring to the class directly.
     */
    public static Intent getCallingIntent(Context context){
        return new Intent(context, KontaktActivity.class);
    }

    @Override
    public KontaktComponent createComponent() {
        // Each call builds a new subcomponent from the application component's
        // plusKontaktComponent builder.
        return getApplicationComponent().plusKontaktComponent().build();
    }

    @Override
    public void inject(KontaktComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kontakt_activity);
        // Binding has to come before setViews and setInitialState, because both read the @BindView
        // fields, which stay null until they are bound.
        ButterKnife.bind(this);
        setViews();
        setInitialState();
        // Attaching last lets the presenter's immediate loadUserDetails show pb_loadingUserData
        // after setInitialState has hidden it, instead of being overwritten by it.
        presenter.attach(this);

    }

    private void setViews() {
        populateSpinner();
        // Tapping either phone-number label passes the label's displayed text to
        // Globals.provjeriDialPhoneNumber.
        compositeDisposable.add(RxView.clicks(tv_kontaktBihNumber)
                .subscribe(o -> Globals.provjeriDialPhoneNumber(KontaktActivity.this, tv_kontaktBihNumber.getText().toString())));

        compositeDisposable.add(RxView.clicks(tv_kontaktInoNumber)
                .subscribe(o -> Globals.provjeriDialPhoneNumber(KontaktActivity.this, tv_kontaktInoNumber.getText().toString())));

        compositeDisposable.add(RxView.clicks(bt_sendMail)
                .subscribe(o -> {
                    // A blank required field or the hint row at spinner position 0 shows the
                    // populateNotNullFields dialog. The email format is checked only after all of
                    // these pass, so a blank email never reaches isValidEmail. Member number and
                    // the checkbox are optional.
                    if (ValidatorUtils.isEmpty(tiet_name.getText().toString()) ||
                            ValidatorUtils.isEmpty(tiet_email.getText().toString()) ||
                            sp_sektor.getSelectedItemPosition() == 0 ||
                            ValidatorUtils.isEmpty(sp_sektor.getSelectedItem().toString()) ||
                            ValidatorUtils.isEmpty(tiet_subject.getText().toString()) ||
                            ValidatorUtils.isEmpty(tiet_message.getText().toString())) {

                        Globals.getErrorDialog(KontaktActivity.this, getString(R.string.populateNotNullFields)).show();
                    } else {
                        if (!ValidatorUtils.isValidEmail(tiet_email.getText().toString())) {
                            Globals.getErrorDialog(KontaktActivity.this, getString(R.string.mail_invalid)).show();
                        } else {
                            posaljiMail();
                        }
                    }
                }));
    }

    private void setInitialState() {
        // Both bars start hidden, and presenter.attach shows the loading bar again while user data
        // loads.
        pb_loadingUserData.setVisibility(View.GONE);
        pb_sendingMail.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the click subscriptions are disposed. Dispose, unlike
        // clear, makes the container reject any later additions.
        presenter.detach();
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private void populateSpinner() {
        // Turning the first entry into a disabled grey label matches the position-0 check in the
        // send validation, which rejects the same row.
        BihamkKontaktArrayAdapter adapter = new BihamkKontaktArrayAdapter(this, getBihamkKontaktData());
        adapter.setFirstElementAsLabel(true);
        sp_sektor.setAdapter(adapter);
    }

    private List<BihamkKontaktModel> getBihamkKontaktData() {
        // labels and values are parallel arrays, so labels[i] is shown for the address values[i].
        // The loop runs to labels.length, so if values has fewer entries, values[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] labels = getResources().getStringArray(R.array.kontakt_mail_labels);
        String[] values = getResources().getStringArray(R.array.kontakt_mail_values);
        List<BihamkKontaktModel> modeli = new ArrayList<>();
        // The hint row goes first with an empty address, which shifts every entry by one:
        // labels[0] appears at spinner position 1.
        modeli.add(new BihamkKontaktModel(getString(R.string.kontaktBihamkSektor), ""));
        for (int i = 0; i < labels.length; i++) {
            modeli.add(new BihamkKontaktModel(labels[i], values[i]));
        }
        return modeli;
    }


    @Override
    public void showLoadingData(boolean show) {
        // While user data loads, the three identity fields are disabled so the user cannot type
        // into fields that showUserDetails is about to fill.
        pb_loadingUserData.setVisibility(show ? View.VISIBLE :View.GONE);
        tiet_name.setEnabled(!show);
        tiet_email.setEnabled(!show);
        tiet_memberNumber.setEnabled(!show);
    }

    @Override
    public void showErrorLoadingUserData() {

    }

    @Override
    public void showUserDetails(UserModel model) {
        // First and last name are joined with one space, for example "first" and "last" give
        // "first last". A null part is printed as "null" by String.format.
        tiet_name.setText(String.format("%s %s", model.getFirstName(), model.getLastName()));
        // The member number is filled only for members; otherwise the field keeps whatever it
        // already held.
        if(model.isMember()){
            tiet_memberNumber.setText(model.getMemberNo());
        }
        tiet_email.setText(model.getEmail());

    }

    @Override
    public void showSendingMail(boolean show) {
        // While sending, every input, the spinner, the checkbox and the button are disabled, so
        // the form can't be edited or submitted again mid-send.
        pb_sendingMail.setVisibility(show ? View.VISIBLE : View.GONE);

        tiet_name.setEnabled(!show);
        tiet_email.setEnabled(!show);
        tiet_memberNumber.setEnabled(!show);
        sp_sektor.setEnabled(!show);
        tiet_subject.setEnabled(!show);
        tiet_message.setEnabled(!show);
        cb_sendToSender.setEnabled(!show);
        bt_sendMail.setEnabled(!show);
        bt_sendMail.setEnabled(!show);

    }

    private void posaljiMail() {
        // The cast relies on the adapter holding BihamkKontaktModel items. Validation has already
        // excluded position 0, so the model here carries an address from kontakt_mail_values.
        BihamkKontaktModel kontaktModel = (BihamkKontaktModel) sp_sektor.getSelectedItem();
        String mailTo = kontaktModel.getMail();

        List<String> emailTo = new ArrayList<>();
        emailTo.add(mailTo);


       // With the checkbox ticked, the sender's own address is passed as the last argument of
       // sendEmail; unticked, an empty string is passed.
       String emailFrom = cb_sendToSender.isChecked() ? tiet_email.getText().toString() : "";

        //Napravi mail s potpisom
        String subject = getString(R.string.kontakt_mail_subject, tiet_subject.getText().toString().trim(), String.format("%s -> %s", kontaktModel.getLabel(), kontaktModel.getMail()));
        // The body is the trimmed message, then " \n =>", then the signature built from name,
        // member number and email. For example, message "Hi" with signature S becomes "Hi \n =>S".
        String message = tiet_message.getText().toString().trim()
                +
                " \n " +
                        "=>" + getString(R.string.kontakt_mail_signature, tiet_name.getText().toString().trim(), tiet_memberNumber.getText().toString().trim(), tiet_email.getText().toString().trim());

        Log.i("ProbaEmail", mailTo);
        MailMessage messageMail = new MailMessage(message, MailMessage.MESSAGE_TYPE.TEXT);
        MailData mailData = new MailData(emailTo, subject, messageMail,null);
        // The mail goes out through sendEmail and LongOperationKontakt, not through
        // presenter.sendMail.
        sendEmail(message, subject, mailTo,emailFrom);
    }

    /**
     * <p>
     * Slanje maila
     * </p>
     */
    private void sendEmail(String poruka, String subject, String recipients, String kontaktModel) {
        String messageContent = poruka;
        MailMessage messageMail = new MailMessage(messageContent, MailMessage.MESSAGE_TYPE.HTML);
        List<byte[]> privici = new ArrayList<>();
        // The logo bitmap is decoded from resources and passed to LongOperationKontakt together
        // with the message.
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.bihamk_logo_uplatnica);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 does not change the output.
        icon.compress(Bitmap.CompressFormat.PNG, 0, stream);
        try {

            Log.e("HTML PORUKA ", poruka);

            // The anonymous subclass overrides onPostExecute to toast whatever string the
            // operation returns. The recipient and the sender-copy address are passed as separate
            // arguments.
            LongOperationKontakt longOperation = new LongOperationKontakt(poruka, icon, null,recipients , subject, kontaktModel ) {
                //Dohvati rezultat operacije
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    Toast.makeText(KontaktActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            };
            // Exceptions thrown while building or starting the operation are only logged under
            // "Slanje maila"; the user sees no dialog for them.
            longOperation.execute();
        } catch (Exception e) {
            Log.e("Slanje maila", e.getMessage(), e);
        }

    }

    @Override
    public void composeEmailIntent(MailData data) {
        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps, and
        // recipients, subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, data.emailTo.toArray(new String[data.emailTo.size()]));
        intent.putExtra(Intent.EXTRA_SUBJECT, data.subject);
        intent.putExtra(Intent.EXTRA_TEXT, data.message.messageText);
        // The resolveActivity check avoids ActivityNotFoundException when no mail app is
        // installed; in that case nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showUnableToSendMailInBackground() {
        // The presenter calls this on a MailLibraryError, just before composeEmailIntent offers
        // the user's own mail app.
        Toast.makeText(this, getString(R.string.mail_unable_to_send), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkError() {
        // Shown by the presenter for timeout, socket and other IO failures while sending.
        Globals.getErrorDialog(KontaktActivity.this, getString(R.string.no_internet_connection_msg)).show();
    }

    @Override
    public void showErrorSendingMail() {
        // Shown for any send failure that is neither a MailLibraryError nor a network error.
        Globals.getErrorDialog(KontaktActivity.this, getString(R.string.mail_not_sent)).show();
    }

    @Override
    public void showMailSent() {
        Toast.makeText(this, getString(R.string.mail_sent), Toast.LENGTH_SHORT).show();
    }
}
