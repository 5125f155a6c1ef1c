/*
 * Sends one email through Gmail's SMTP server with OAuth2, fetching the sender's credentials at
 * send time. sendMail chains three asynchronous steps. First, a single timed read of the Firebase
 * mail node is mapped into MailAuthDetails. Next, the supplied MailAuthService exchanges the
 * stored refresh token for an access token, giving SenderMailDetails. Last, a Completable builds
 * the MIME message from MailData and submits it through a MailCore SMTP session. A failure in any
 * step ends the chain with that error.
 */
package ba.bstelecom.ba.bihamkapp.services.mail;

import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.MailAuthService;
import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.model.MailAuthDetails;
import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.model.SenderMailDetails;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailAttachment;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailData;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.libmailcore.Address;
import com.libmailcore.Attachment;
import com.libmailcore.AuthType;
import com.libmailcore.ConnectionType;
import com.libmailcore.MailException;
import com.libmailcore.MessageBuilder;
import com.libmailcore.OperationCallback;
import com.libmailcore.SMTPSession;
import com.orhanobut.logger.Logger;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MailServiceUtils
{
    public static Completable sendMail(MailAuthService authService, MailData mailData)
    {
        // Subscription starts on the io scheduler. The token request runs on the io thread the
        // Firebase step delivers on, and observeOn moves mail() onto the Android main thread,
        // where the SMTP session is built and started.
        return getMailAuthDetails(FirebaseMailConstants.FIREBASE_TIMEOUT)
                .flatMap((mailAuthDetails) -> getSenderMailDetails(authService, mailAuthDetails))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable((senderMailDetails) -> mail(mailData, senderMailDetails))
                .subscribeOn(Schedulers.io());
    }

    /** Dohvatamo mailData iz firebase-a i vracamo ga kao single */
    private static Single<DataSnapshot> getMailSnapshotFromFirebase(long timeoutMillis)
    {
        // The one-shot listener is wrapped in a Single, and the isDisposed checks stop a late
        // callback from emitting after a timeout or dispose. If no callback fires within
        // timeoutMillis (5000 ms from sendMail), the Single fails with a TimeoutException.
        return Single.<DataSnapshot>create(emitter ->
                FirebaseDatabase.getInstance().getReference()
                        .child(FirebaseMailConstants.MAIL_DATA_PATH)
                        .addListenerForSingleValueEvent(new ValueEventListener()
                        {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot)
                            {
                                if (!emitter.isDisposed())
                                {
                                    emitter.toString();
                                    emitter.onSuccess(dataSnapshot);
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError)
                            {
                                Logger.e(databaseError.toException(), "Unable to retrieve data from firebase");
                                if (!emitter.isDisposed())
                                {
                                    emitter.onError(databaseError.toException());
                                }
                            }
                        }))
                .timeout(timeoutMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /** Mapiramo DataSnapshot koji je pod datim path-om iznad .../mail/ u model objekat, i vracamo single
     * iz ove funkcije zbog realizacije async operacije */
    private static Single<MailAuthDetails> getMailAuthDetails(long timeoutMillis)
    {
        // A missing child gives a null string, which is passed into MailAuthDetails without any
        // check.
        return getMailSnapshotFromFirebase(timeoutMillis).map((mailDataSet) ->
        {
            String emailFrom      = mailDataSet.child(FirebaseMailConstants.MAIL_DATA_EMAIL_FROM).getValue(String.class);
            String displayName    = mailDataSet.child(FirebaseMailConstants.MAIL_DATA_EMAIL_FROM_DISPLAY_NAME).getValue(String.class);
            String clientId       = mailDataSet.child(FirebaseMailConstants.MAIL_DATA_CLIENT_ID).getValue(String.class);
            String clientSecret   = mailDataSet.child(FirebaseMailConstants.MAIL_DATA_CLIENT_SECRET).getValue(String.class);
            String refreshToken   = mailDataSet.child(FirebaseMailConstants.MAIL_DATA_REFRESH_TOKEN).getValue(String.class);

            return new MailAuthDetails(emailFrom, displayName, clientId, clientSecret, refreshToken);
        });
    }

    private static Single<SenderMailDetails> getSenderMailDetails(MailAuthService authService, MailAuthDetails mailAuthDetails)
    {
        // The literal is the grant type sent with the refresh token; the token object is kept
        // whole, and getSMTPSession later reads its getAccessToken string.
        return authService.getAccessToken(mailAuthDetails.clientId, mailAuthDetails.clientSecret, mailAuthDetails.refreshToken, "refresh_token")
                .map((accessToken) -> new SenderMailDetails(mailAuthDetails.emailFrom, mailAuthDetails.displayName, accessToken));
    }

    private static Completable mail(MailData mailData, SenderMailDetails senderMailDetails)
    {
        // Every synchronous step, including reading the mailData fields and building the message,
        // is inside the try. A null emailTo list or a null message therefore fails the Completable
        // with a MailLibraryError, while asynchronous send failures arrive unwrapped as
        // MailException through failed().
        return Completable.create((emitter) ->
        {
            /** Pokusavamo poslati mail */
            try
            {
                SMTPSession senderSmtpSession       = getSMTPSession(senderMailDetails);
                /** Mapiramo podatke o mailu u kod objekat */
                Address senderAddress               = Address.addressWithDisplayName(senderMailDetails.displayName, senderMailDetails.email);
                List<Address> receiverAddresses     = getMailAdresses(mailData.emailTo);
                String subject                      = mailData.subject;
                String message                      = mailData.message.messageText;
                MailMessage.MESSAGE_TYPE messageType= mailData.message.messageType;
                List<Attachment> attachments        = getAttachments(mailData.attachments);

                // The Completable finishes only when one of the callbacks below fires, not when
                // start returns.
                senderSmtpSession.sendMessageOperation(
                        buildMessage(
                                senderAddress,
                                receiverAddresses,
                                subject,
                                message,
                                messageType,
                                attachments)
                        ).start(new OperationCallback()
                {
                    @Override public void succeeded()
                    {
                        Logger.d("Mail sent");
                        if (!emitter.isDisposed()) { emitter.onComplete(); }
                    }

                    @Override public void failed(MailException e)
                    {
                        Logger.e(e, "Error");
                        if (!emitter.isDisposed()) { emitter.onError(e); }
                    }
                });
            }
            catch (Throwable e)
            {
                // Svaku gresku iz mail biblioteke omotavamo u MailLibraryError
                if (!emitter.isDisposed()) { emitter.onError(new MailLibraryError(e)); }
            }
        });
    }

    private static SMTPSession getSMTPSession(SenderMailDetails mailDetails)
    {
        // Port 465 with the TLS connection type means TLS from the start of the connection;
        // XOAUTH2 uses the sender address as username and the fetched access token.
        SMTPSession smtpSession = new SMTPSession();
        smtpSession.setHostname("smtp.gmail.com");
        smtpSession.setPort(465);
        smtpSession.setUsername(mailDetails.email);
        smtpSession.setAuthType(AuthType.AuthTypeXOAuth2);
        smtpSession.setOAuth2Token(mailDetails.accessToken.getAccessToken());
        smtpSession.setConnectionType(ConnectionType.ConnectionTypeTLS);
        return smtpSession;
    }

    private static byte[] buildMessage(Address senderAddress,
                                  List<Address> receiverAddresses,
                                  String subject,
                                  String message,
                                  MailMessage.MESSAGE_TYPE messageType,
                                  List<Attachment> attachments)
    {
        MessageBuilder emailMessageBuilder = new MessageBuilder();
        emailMessageBuilder.header().setFrom(senderAddress);
        emailMessageBuilder.header().setTo(receiverAddresses);
        emailMessageBuilder.header().setSubject(subject);

        // Only HTML and TEXT set a body; any other type falls to default and the message has no
        // body.
        switch (messageType)
        {
            case HTML:
                emailMessageBuilder.setHTMLBody(message);
                break;
            case TEXT:
                emailMessageBuilder.setTextBody(message);
                break;
            default: break;
        }

        // Null and empty lists both skip the loop; inline attachments become related parts that an
        // HTML body can reference by content ID, and the rest become regular attachments.
        if (attachments != null && !attachments.isEmpty())
        {
            for (Attachment attachment : attachments)
            {
                if (attachment.isInlineAttachment()) { emailMessageBuilder.addRelatedAttachment(attachment); }
                else                                 { emailMessageBuilder.addAttachment(attachment); }
            }
        }

        return emailMessageBuilder.data();
    }

    private static List<Attachment> getAttachments(List<MailAttachment> mailAttachments)
    {
        // Null stays null rather than becoming an empty list; buildMessage accepts both.
        if (mailAttachments == null) { return null; }

        List<Attachment> attachments = new ArrayList<>();
        for (MailAttachment mailAttachment : mailAttachments)
        {
            attachments.add(getAttachment(mailAttachment));
        }
        return attachments;
    }

    private static Attachment getAttachment(MailAttachment mailAttachment)
    {
        Attachment attachment = Attachment.attachmentWithData(mailAttachment.attachmentName, mailAttachment.byteArray);
        attachment.setMimeType(mailAttachment.mimeType.mimeTypeText);
        // The attachment id becomes the content ID, and the inline flag is true only for INLINE
        // disposition, which decides the related-versus-regular choice in buildMessage.
        attachment.setContentID(mailAttachment.attachmentId);
        attachment.setInlineAttachment(mailAttachment.disposition == MailAttachment.DISPOSITION.INLINE);
        return attachment;
    }

    private static List<Address> getMailAdresses(List<String> mails)
    {
        List<Address> mailAddresses = new ArrayList<>();
        // Order is preserved, so two strings give two Address objects in the same order; a null
        // list throws here and is wrapped by the catch in mail().
        for (String mail : mails)
        {
            mailAddresses.add(Address.addressWithMailbox(mail));
        }
        return mailAddresses;
    }
}
