/*
 * Runs the FirstRunClan login through the interactor and turns its result into calls on the view.
 * login shows progress and subscribes to the interactor's completion. On success it reads the
 * MEMBERSHIP_EXP date from the keystore: a past date shows an error, and otherwise IS_FIRST_RUN is
 * stored as false and the view is told the login succeeded. Errors are matched by type to a
 * network message or a login message. attach has to be called before login, because login uses the
 * view right away, and detach cancels a pending login and drops the view.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MembershipExpiredException;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MembershipTypeExpiredException;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.FirstRunClanInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.base.StringProvider;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class FirstRunClanPresenter implements FirstRunClanContract.Presenter {

    private FirstRunClanInteractor interactor;
    private FirstRunClanContract.View view;
    private CompositeDisposable compositeDisposable;
    private Keystore keystore;
    private StringProvider stringProvider;

    @Inject
    public FirstRunClanPresenter(FirstRunClanInteractor interactor,
                                 CompositeDisposable compositeDisposable,
                                 Keystore keystore,
                                 StringProvider stringProvider) {

        this.interactor = interactor;
        this.compositeDisposable = compositeDisposable;
        this.keystore = keystore;
        this.stringProvider = stringProvider;
    }

    @Override
    public void attach(FirstRunClanContract.View v) {
        this.view = v;
    }

    @Override
    public void login(String memberNo, LocalDate dateOfBirth) {
        view.showLoginInProgress(true);

        // The subscription goes into the shared compositeDisposable so detach can cancel it. No
        // scheduler is set here, so the thread the callbacks run on is whatever the interactor's
        // Completable uses.
        compositeDisposable.add(interactor
                .login(memberNo, dateOfBirth)
                .subscribe(() -> {

                    // The expiry is read from the keystore when the login completes, with an empty
                    // string as the default when nothing is stored.
                    if(CheckTheMembership(keystore.getString(Keystore.Key.MEMBERSHIP_EXP,"")))
                    {
                        view.showLoginError(stringProvider.getString(R.string.loginFaileMembershipTypeExpired));
                        view.showLoginInProgress(false);
                    }
                    else {
                        // edit, put and saveChanges form one write; IS_FIRST_RUN becomes false
                        // only on this branch, not when the membership has expired.
                        keystore.edit();
                        keystore.put(Keystore.Key.IS_FIRST_RUN, false);
                        keystore.saveChanges();
                        view.showLoginInProgress(false);
                        view.loginSuccessful();
                    }
                }, e -> {
                    Logger.e("Error: %s", e);
                    view.showLoginInProgress(false);
                    // SocketException is itself an IOException, so any IOException counts as a
                    // network error, and it is tested before the membership exceptions.
                    if (e instanceof SocketException || e instanceof IOException) {
                        view.showNetworkError();
                    } else if (e instanceof MembershipExpiredException) {
                        view.showLoginError(stringProvider.getString(R.string.loginFaileMembershipExpired));
                    }
                    else if (e instanceof MembershipTypeExpiredException) {
                        view.showLoginError(stringProvider.getString(R.string.loginFaileMembershipTypeExpired));
                    }
                    else {
                        view.showLoginError(stringProvider.getString(R.string.loginFailed));
                    }
                }));
    }

    /**
     * Parses a yyyy-MM-dd string to midnight of that day and returns true when that moment is
     * before the current time. For example, a string equal to today's date parses to today's
     * midnight, which is already earlier than now, so it returns true from the first moment of
     * that day, while tomorrow's date returns false.
     */
    public boolean CheckTheMembership(String membershipExpi)
    {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(membershipExpi);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat yearFormat = new SimpleDateFormat("dd.MM.yyyy.");
        String year = yearFormat.format(date);

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);


        // Holds the current instant including the time of day, not just the date, which is why a
        // date equal to today already compares as earlier.
        Date today = Calendar.getInstance().getTime();        
        Calendar todayCal = new GregorianCalendar();
        todayCal.setTime(today);


        // Calendar.compareTo compares the two millisecond times, so a negative result means the
        // expiry moment lies in the past.
        if(calendar.compareTo(todayCal) < 0){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void detach() {
        // clear disposes the pending login but keeps the composite usable, so a later attach and
        // login can add new subscriptions.
        compositeDisposable.clear();
        view = null;
    }
}
