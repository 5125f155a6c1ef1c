/*
 * Bound service that gives same-process clients its own instance through a local Binder, so a
 * bound client calls getService and then invokes methods directly. The lifecycle overrides only
 * log and then hand off to the Service base class.
 */
package ba.bstelecom.ba.bihamkapp.services.mail;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import ba.bstelecom.ba.bihamkapp.services.mail.model.MailData;

import com.orhanobut.logger.Logger;

public class SendMailService extends Service
{
    /**
     * One binder is created per service instance and returned from every onBind call.
     */
    private final IBinder localBinder = new SendMailLocalBinder();

    @Override public void onCreate()
    {
        super.onCreate();
        Logger.d("On create");
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId)
    {
        Logger.d("On start command");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override public IBinder onBind(Intent intent)
    {
        Logger.d("On bind");

        return localBinder;
    }

    public void sendEmail(MailData mailData)
    {
        Logger.d("Send email");
    }

    @Override public boolean onUnbind(Intent intent)
    {
        Logger.d("On unbind");
        return super.onUnbind(intent);
    }

    @Override public void onDestroy()
    {
        Logger.d("On destroy");
        super.onDestroy();
    }

    public class SendMailLocalBinder extends Binder
    {
        /**
         * Package-private, so only classes in this package can reach the service through the
         * binder.
         */
        SendMailService getService()
        {
            return SendMailService.this;
        }
    }
}
