/*
 * Runs file downloads as a foreground service and reports each one through system notifications. A
 * start command builds a DownloadThread, records it in a map keyed by its start id, and queues it
 * on a fixed-size thread pool. The worker streams the HTTP body into a file in the download
 * directory. It posts Message objects back to DownloadServiceHandler, which updates that
 * download's notification and the group summary. A stop command, which the per-download cancel
 * action sends, sets the worker's cancel flag. The service stops itself once the running-task map
 * becomes empty.
 */
package ba.bstelecom.ba.bihamkapp.services.download;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.services.NotificationID;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Call sites only build intents through makeIntent and start the service with them. Everything
 * else is driven by onStartCommand and by the handler messages that workers post.
 */
public class DownloadService extends Service {

    /**
     * Core and maximum size are equal, and the work queue is unbounded, so downloads beyond the
     * pool size wait in the queue instead of being rejected.
     */
    private ThreadPoolExecutor executor;

    /**
     * Maps each start id to its worker. It is written in addTask and endTask and read when
     * notifications are built, and it decides when the service stops.
     */
    private SparseArray<DownloadThread> mRunningTasks;

    /**
     * Counts every download ever added during this service instance and never goes down. It is the
     * denominator of the "finished/total" text in the summary notification.
     */
    private int mTotalNumberTasks = 0;

    /**
     * This handler is created in onCreate, so it belongs to the service's main looper. Every
     * message a worker posts is therefore handled on the main thread, which is also where
     * mRunningTasks is changed.
     */
    private volatile DownloadServiceHandler mMainHandler;

    /**
     * Left null when external storage is not writable. Each worker then reports
     * DOWNLOAD_DIRECTORY_NULL and does not open a connection.
     */
    private File mDownloadDirectory;

    private static final String PACKAGE_NAME = DownloadService.class.getPackage().getName();
    /**
     * Action and extra keys are prefixed with the package name so that they do not collide with
     * keys from other components.
     */
    private static final String START_DOWNLOAD_ACTION = PACKAGE_NAME + ".start_download";
    private static final String START_DOWNLOAD_URL = PACKAGE_NAME + ".start_download_url";
    private static final String START_DOWNLOAD_FILENAME = PACKAGE_NAME + ".start_download_filename";
    private static final String STOP_DOWNLOAD_ACTION = PACKAGE_NAME + ".stop_download";
    private static final String STOP_DOWNLOAD_ID = PACKAGE_NAME + ".stop_download_id";

    private static final String NOTIFICATION_GROUP = "zakoni_download_service";
    private static final String NOTIFICATION_CHANNEL_ID = "bihamk_channel_download";
    private NotificationCompat.Builder mForegroundNotificationBuilder;
    /**
     * The id of the summary notification, which startForeground also uses. It is set once in
     * onCreate.
     */
    private int FOREGROUND_NOTIFICATION_ID;
    /**
     * Maps a start id to the notification id of that download. SparseIntArray.get returns 0 for a
     * missing key, so 0 means no id has been assigned yet.
     */
    private SparseIntArray mNotificationMap;

    private NotificationManager mNotificationManager;


    @Override
    public void onCreate() {
        Logger.d("On create");

        mMainHandler = new DownloadServiceHandler();

        mRunningTasks = new SparseArray<>();
        mNotificationMap = new SparseIntArray();
        // On a 4-core device this gives 8 downloads running at once; a ninth waits in the queue.
        // The 30-second keep-alive affects only threads above the core size, and core and maximum
        // are equal here.
        final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        executor = new ThreadPoolExecutor(NUMBER_OF_CORES * 2, NUMBER_OF_CORES * 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // The directory is resolved once per service instance, so every task queued during its
        // lifetime uses the same directory.
        if (DownloadServiceUtils.isExternalStorageWritable()) {
            mDownloadDirectory = DownloadServiceUtils.getDownloadDirectory();
        }


        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel has to exist before any builder that names NOTIFICATION_CHANNEL_ID is posted
        // on API 26 and later, so it is set up before the foreground notification is built.
        setNotificationChannel();
        FOREGROUND_NOTIFICATION_ID = NotificationID.newInstance(this).getID();
        setForegroundNotificationBuilder();


        // The service enters the foreground with the group summary as soon as it is created,
        // before the first command reaches onStartCommand.
        startForeground(FOREGROUND_NOTIFICATION_ID, mForegroundNotificationBuilder.build());

    }


    @SuppressLint("StringFormatInvalid")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Logger.d("onStartCommand with id: %s", startId);
        String action = intent.getAction();
        Logger.d("Action: %s", action);
        // Only the stop action is handled specially. Any other action, including
        // START_DOWNLOAD_ACTION, is treated as a request to start a download.
        if (!TextUtils.isEmpty(action) && action.equals(STOP_DOWNLOAD_ACTION)) {

            // Handles a stop command that arrives when nothing is running, for example from an old
            // cancel action, so the service does not stay alive without work.
            if (mRunningTasks.size() <= 0) {
                Logger.d("Pokrenut servis sa STOP_DOWNLOAD akcijom, stopiraj ga");

                stopSelf();
            }

            // The id is the start id of the download to cancel, as placed by
            // getCancelPendingIntent. A missing extra gives -1, which matches no task, so nothing
            // is cancelled.
            int stopStartId = intent.getIntExtra(STOP_DOWNLOAD_ID, -1);
            Logger.d("Cancel download sa startId: %s", stopStartId);
            DownloadThread task_to_stop = mRunningTasks.get(stopStartId);
            if (task_to_stop != null) {
                // Cancelling only sets a flag. The worker notices it after its next read, and the
                // cleanup, notification update and endTask then happen through the
                // DOWNLOAD_CANCELLED message.
                task_to_stop.cancelDownload();
            }
        } else {
            Logger.d("Start download (startId =  %s)", startId);

            // The start id of this command becomes the task's key, its thread number and the
            // request code of its cancel PendingIntent.
            addTask(intent, startId);
            updateForegroundNotification(true);
        }

        // With START_NOT_STICKY the system does not recreate the service after a process kill, so
        // no download is resumed automatically.
        return Service.START_NOT_STICKY;
    }


    private void addTask(final Intent intent, final int startId) {
        Logger.d("Dodaj task %s", startId);

        URL mURL = null;
        String mFilename = "";

        // A start intent without extras still creates a task with a null URL. That worker then
        // reports URL_NULL instead of throwing here.
        if (intent.getExtras() != null) {
            // makeIntent stores the URL as a Serializable extra, so it is read back through the
            // generic get and cast to URL.
            mURL = (URL) intent.getExtras().get(START_DOWNLOAD_URL);
            mFilename = intent.getStringExtra(START_DOWNLOAD_FILENAME);
        }


        Logger.d("Dodaj DownloadThread task za url: %s\nI spasi dokument kao: %s",
                mURL != null ? mURL.toString() : "NULL",
                mFilename);
        DownloadThread thread =
                new DownloadThread(startId, mDownloadDirectory, mURL, mFilename, mMainHandler);
        // The task has to be in the map before it is queued, because its DOWNLOAD_STARTED message
        // looks it up to get the file name for its notification.
        mRunningTasks.put(startId, thread);
        mTotalNumberTasks++;
        executor.execute(thread);

        Logger.d("Total number of tasks: %s", getTotalTasks());
        Logger.d("Number of tasks in set: %s", getTotalTasksInSet());
        Logger.d("Active running tasks: %s", getActiveRunningTasks());
        Logger.d("Finished tasks: %s", getFinishedTasks());


    }

    private int getTotalTasks() {
        return mTotalNumberTasks;
    }

    private int getTotalTasksInSet() {
        return mRunningTasks.size();
    }

    private int getActiveRunningTasks() {
        return executor.getActiveCount();
    }

    private int getFinishedTasks() {
        return (int) executor.getCompletedTaskCount();
    }

    /**
     * Called on the main thread from the handler after a worker's final message. Removing the
     * entry is what eventually lets the service stop.
     */
    private void endTask(final int id) {
        Logger.d("Izbrisi task %s iz seta running taskova.", id);
        mRunningTasks.remove(id);
        Logger.d("Total number of tasks: %s", getTotalTasks());
        Logger.d("Number of tasks in set: %s", getTotalTasksInSet());
        Logger.d("Active running tasks: %s", getActiveRunningTasks());
        Logger.d("Finished tasks: %s", getFinishedTasks());

        // Example: with 3 downloads added and 1 completed, the summary reads "1/3" and stays
        // ongoing. When the last task is removed it switches to the done icon and title and is no
        // longer ongoing.
        updateForegroundNotification(mRunningTasks.size() > 0);

        if (mRunningTasks.size() <= 0) {
            Logger.d("Svi taskovi su zavrsili, zaustavi servis");

            // Passing false leaves the summary notification visible after the service leaves the
            // foreground, so the final "done" state is still shown.
            stopForeground(false);

            stopSelf();
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        Logger.d("On destroy!");

        // Running workers cannot be interrupted, so each one is only flagged as cancelled. A
        // flagged worker stops after its next read and deletes its partial file.
        if (mRunningTasks.size() > 0) {
            updateForegroundNotification(true);

            for (int i = 0; i < mRunningTasks.size(); i++) {
                Logger.d("Cancel task: %s", mRunningTasks.keyAt(i));
                mRunningTasks.valueAt(i).cancelDownload();
            }
        }
        // shutdown stops new submissions, but tasks already queued are still run by the pool.
        executor.shutdown();
    }

    private void setForegroundNotificationBuilder() {
        // This builder is kept and reused; updateForegroundNotification changes its style, text,
        // icon and ongoing state on each call. Because it is a group summary, the per-download
        // notifications collect under it, and sort key "0" places it first in the group.
        mForegroundNotificationBuilder =
                new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(getString(R.string.downloading))
                        .setTicker(getString(R.string.downloading))
                        .setContentText("")
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setSound(null)
                        .setOnlyAlertOnce(true)
                        .setGroupSummary(true)
                        .setGroup(NOTIFICATION_GROUP)
                        .setSortKey(String.valueOf(0));
    }

    private void setNotificationChannel() {
        // Notification channels exist only on API 26 and later. Older versions ignore the channel
        // id passed to the builders.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            if (mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null) {
                Logger.d("Vec postoji Notification kanal sa id: %s", NOTIFICATION_CHANNEL_ID);
            } else {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.downloadChannelName), importance);
                mChannel.setDescription(getString(R.string.downloadChannelDescription));
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.YELLOW);
                mChannel.enableVibration(true);
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void updateForegroundNotification(boolean isDownloading) {
        Logger.d("Update foreground notification!");

        // The numbers come from the executor's completed-task count and the running total.
        // ThreadPoolExecutor gives the completed count only as an approximation, and a worker may
        // still be inside run() when its final message is handled.
        mForegroundNotificationBuilder.setStyle(new NotificationCompat.InboxStyle()
                .setBigContentTitle(isDownloading ? getString(R.string.downloading) : getString(R.string.downloadDone))
                .setSummaryText(getFinishedTasks() + "/" + getTotalTasks()))
                .setContentText(getFinishedTasks() + "/" + getTotalTasks())
                .setSmallIcon(isDownloading ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setOngoing(isDownloading);

        // The summary is posted under the same id that startForeground used, so this replaces the
        // foreground notification instead of adding another.
        mNotificationManager.notify(FOREGROUND_NOTIFICATION_ID, mForegroundNotificationBuilder.build());
    }

    //region Download Thread Notification
    private NotificationCompat.Builder getDownloadThreadNotificationBuilder(final int startId) {
        // The title is the worker's file name, so this must run while the task is still in
        // mRunningTasks. Every handler branch that calls endTask builds its notification first for
        // this reason.
        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(mRunningTasks.get(startId).getFileName())
                .setContentText(getString(R.string.downloadingFile))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setSortKey(String.valueOf(startId));
    }

    /**
     * Only in-progress notifications get the cancel action and join the group. The final
     * cancelled, finished and error notifications use the plain builder, so they have no cancel
     * button and are not grouped.
     */
    private NotificationCompat.Builder getDownloadThreadNotificationBuilderWithCancelActionAndGroup(int startId) {
        return getDownloadThreadNotificationBuilder(startId)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.cancelDownload), getCancelPendingIntent(startId))
                .setGroup(NOTIFICATION_GROUP);
    }

    private PendingIntent getCancelPendingIntent(int startId) {
        Logger.d("Napravi cancel pending intent za startId: %s", startId);
        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction(STOP_DOWNLOAD_ACTION);
        intent.putExtra(STOP_DOWNLOAD_ID, startId);
        // The start id is used as the request code because PendingIntents that differ only in
        // extras are treated as the same intent. Distinct request codes keep a separate
        // STOP_DOWNLOAD_ID for each download.
        return PendingIntent.getService(this, startId, intent, 0);
    }

    private void addDownloadThreadNotification(final int startId) {
        // The notification id is assigned once per start id, on the first DOWNLOAD_STARTED, and
        // every later update for that download reuses it.
        if (mNotificationMap.get(startId) == 0) {
            mNotificationMap.put(startId, NotificationID.newInstance(this).getID());
        }
        notifyDownloadThreadNotification(startId, getDownloadThreadNotificationBuilderWithCancelActionAndGroup(startId));
    }

    /**
     * The progress bar uses a fixed maximum of 100, matching the percentage the worker computes.
     */
    private void updateProgressDownloadThreadNotification(final int startId, final int progress) {
        notifyDownloadThreadNotification(startId, getDownloadThreadNotificationBuilderWithCancelActionAndGroup(startId)
                .setProgress(100, progress, false));
    }

    private void updateCancelledDownloadThreadNotification(final int startId) {
        notifyDownloadThreadNotification(startId, getDownloadThreadNotificationBuilder(startId)
                .setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(getString(R.string.downloadingFileCancelled)));
    }

    /**
     * Tapping the finished notification opens the saved file through the PendingIntent built from
     * its path and MIME type.
     */
    private void updateFinishedDownloadThreadNotification(final int startId, final String path, final String mimetype,
                                                          final String filename) {
        PendingIntent pendingIntent = getOpenDocumentPendingIntent(path, mimetype);
        notifyDownloadThreadNotification(startId, getDownloadThreadNotificationBuilder(startId)
                .setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(filename)
                .setContentText(getString(R.string.downloadingFileFinished))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.downloadingFileFinished)))
                .setContentIntent(pendingIntent));
    }

    private void updateErrorDownloadThreadNotification(final int startId,
                                                       final DownloadThread.DOWNLOAD_ERROR_MESSAGE error_message) {

        String errorText;
        // FILE_CANNOT_BE_CREATED, HTTP_NO_200_OK and DOWNLOAD_ERROR each log their own line and
        // then fall through to default, so all three show the same generic text. Placing
        // NOT_ENOUGH_SPACE after default does not change its matching, because a switch jumps to
        // the matching case label wherever it appears.
        switch (error_message) {
            case URL_NULL:
                Logger.e("URL je null.");
                errorText = getString(R.string.downloadFailedUrlNull);
                break;
            case DOWNLOAD_DIRECTORY_NULL:
                Logger.e("Download directory je null.");
                errorText = getString(R.string.excDownloadDirectoryNull);
                break;
            case UNKNOWN_HOST:
                Logger.e("Unknown host");
                errorText = getString(R.string.exceptionDwnldDocUnknownHost);
                break;
            case FILE_CANNOT_BE_CREATED:
                Logger.e("File cannot be created.");
                // break is missing because we want to execute code below as well
            case HTTP_NO_200_OK:
                Logger.e("Server nije vratio 200 OK.");
                // break is missing because we want to execute code below as well
            case DOWNLOAD_ERROR:
                Logger.e("Došlo je do greške.");
                // break is missing because we want to execute code below as well
            default:
                errorText = getString(R.string.exceptionDwnldDoc);
                break;
            case NOT_ENOUGH_SPACE:
                Logger.e("Nema dovoljno memorije");
                errorText = getString(R.string.exceptionENOSPC);
                break;
        }


        notifyDownloadThreadNotification(startId, getDownloadThreadNotificationBuilder(startId)
                .setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(errorText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(errorText)));
    }

    /**
     * Every per-download notification is posted under the id stored in mNotificationMap, so each
     * later state replaces the earlier one for that download.
     */
    private void notifyDownloadThreadNotification(int startId, NotificationCompat.Builder builder) {
        mNotificationManager.notify(mNotificationMap.get(startId), builder.build());
    }
    //endregion

    private PendingIntent getOpenDocumentPendingIntent(final String path, final String mimetype) {

        // An empty path, as sent when the worker had no file, gives a null Uri, and the view
        // intent then carries no data.
        final Uri fileUri = getFileUriFromFile(path);
        Logger.d("File Uri: %s", fileUri != null ? fileUri.toString() : "null!");

        Intent openDocIntent = getOpenDocumentIntent(fileUri, mimetype);

        // Read and write access to the content Uri is granted to every activity that can handle
        // the view intent, so the chosen viewer can open the FileProvider file. If no activity
        // resolves, nothing is granted.
        if (openDocIntent.resolveActivity(getPackageManager()) != null) {
            List<ResolveInfo> host_apps = getPackageManager().queryIntentActivities(openDocIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo app : host_apps) {
                grantUriPermission(app.activityInfo.packageName, fileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        // Request code 0 and flags 0 are used for every finished download.
        return PendingIntent.getActivity(this, 0, openDocIntent, 0);
    }

    private Uri getFileUriFromFile(final String filepath) {

        Uri fileUri = null;
        if (!TextUtils.isEmpty(filepath)) {
            File file = new File(filepath);
            // The authority string must match the FileProvider declared for the app, and the file
            // must lie under one of its configured paths, otherwise getUriForFile throws.
            fileUri = FileProvider.getUriForFile(this, "ba.bstelecom.ba.bihamkapp.provider", file);
        }
        return fileUri;
    }

    private Intent getOpenDocumentIntent(final Uri fileUri, final String mimetype) {
        Intent openDocIntent = new Intent(Intent.ACTION_VIEW);
        openDocIntent.setDataAndType(fileUri, mimetype);
        openDocIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openDocIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        return openDocIntent;
    }

    //region Public API
    public static Intent makeIntent(final Context context, final URL mURL, final String mFileName) {
        // The action is set here, but onStartCommand starts a download for any action other than
        // the stop action.
        return new Intent(context, DownloadService.class)
                .setAction(START_DOWNLOAD_ACTION)
                .putExtra(START_DOWNLOAD_URL, mURL)
                .putExtra(START_DOWNLOAD_FILENAME, mFileName);

    }
    //endregion


    //region Handler
    private class DownloadServiceHandler extends Handler {

        @Override
        public void handleMessage(final Message msg) {

            // Workers put their start id in arg1 and the message code in what. Progress uses arg2,
            // errors put the enum in obj, and a finished download carries a Bundle.
            int startId = msg.arg1;
            int message_code = msg.what;

            Logger.d("Stigla poruka od taska sa startId: %s -> %s",
                    startId,
                    DownloadThread.getMessageTextFromInt(message_code));

            switch (message_code) {
                case DownloadThread.DOWNLOAD_PROGRESS:
                    Logger.d("Progress percent za %s -> %s", startId, msg.arg2);
                    updateProgressDownloadThreadNotification(startId, msg.arg2);
                    break;
                // Cancelled, finished and error are the final messages. Each one builds its
                // notification first and then calls endTask, because the builder reads the file
                // name from the task that endTask removes.
                case DownloadThread.DOWNLOAD_CANCELLED:
                    updateCancelledDownloadThreadNotification(startId);
                    endTask(startId);
                    break;
                case DownloadThread.DOWNLOAD_FINISHED:

                    // Missing values default to an empty string. For example, a null path gives
                    // "", so getFileUriFromFile returns null instead of building a File.
                    Bundle data = msg.getData();
                    String path = data.getString(DownloadThread.FILE_PATH, "");
                    String mimetype = data.getString(DownloadThread.FILE_MIMETYPE, "");
                    String filename = data.getString(DownloadThread.FILE_NAME, "");

                    updateFinishedDownloadThreadNotification(startId, path, mimetype, filename);
                    endTask(startId);
                    break;
                case DownloadThread.DOWNLOAD_ERROR:
                    DownloadThread.DOWNLOAD_ERROR_MESSAGE error_message =
                            (DownloadThread.DOWNLOAD_ERROR_MESSAGE) msg.obj;

                    updateErrorDownloadThreadNotification(startId, error_message);
                    endTask(startId);
                    break;
                // run() always posts STARTED before any other message from the same worker, and
                // the handler processes messages in order, so the notification id exists before
                // progress or a final state arrives.
                case DownloadThread.DOWNLOAD_STARTED:
                    addDownloadThreadNotification(startId);
                    break;
            }
        }
    }
    //endregion


    /**
     * This is the worker class that will execute the download operation.
     * Implements Runnable interface which will be passed to ThreadPoolExecutor
     * for execution.
     * <p>
     * It will notify the progress of the download operation, notify if
     * an error occurred or notify if the file has been updated successfully.
     * <p>
     * It can also cancel the download operation.
     */
    static class DownloadThread implements Runnable {
        /**
         * The service's start id for this download. It is copied into arg1 of every message the
         * worker posts.
         */
        int mThreadNo;
        URL mUrl;
        String mFilename;
        /**
         * volatile because cancelDownload runs on the main thread while the download loop reads
         * the flag on a pool thread.
         */
        private volatile boolean mCancelled;

        /**
         * Bundle keys for DOWNLOAD_FINISHED. The handler reads them back with the same constants.
         */
        static final String FILE_PATH = PACKAGE_NAME + ".file_downloaded_path";
        static final String FILE_MIMETYPE = PACKAGE_NAME + ".file_downloaded_mimetype";
        static final String FILE_NAME = PACKAGE_NAME + ".file_downloaded_filename";
        // Constants for messaging UI thread
        static final int DOWNLOAD_STARTED = 0;
        /**
         * These codes travel in Message.what. getMessageTextFromInt maps them back to names for
         * logging.
         */
        static final int DOWNLOAD_PROGRESS = 1;
        static final int DOWNLOAD_CANCELLED = 2;
        static final int DOWNLOAD_FINISHED = 3;
        static final int DOWNLOAD_ERROR = 4;

        Handler mHandler;

        File mDownloadDirectory;

        /**
         * Called from the main thread while building notifications, and download() may replace
         * mFilename on the pool thread.
         */
        private synchronized String getFileName() {
            return mFilename;
        }

        /**
         * This constructor is for configuring the the service that will execute
         * the download on one of its threads.
         *
         * @param mUrl       URL of the file to download.
         * @param mFilename  Optional: The name of file to use.
         * @param mHandler   Handler so that we can send ou messages through it.
         * @param mThreadNo  Thread number (start Id that is assigned by service)
         */
        DownloadThread(final int mThreadNo, final File mDownloadDirectory, final URL mUrl,
                       final String mFilename, final Handler mHandler) {
            // Any argument may be null. run() checks the directory and the URL before download()
            // uses them.
            this.mThreadNo = mThreadNo;
            this.mHandler = mHandler;
            this.mUrl = mUrl;
            this.mFilename = mFilename;
            this.mDownloadDirectory = mDownloadDirectory;
        }

        private void cancelDownload() {
            mCancelled = true;
        }

        private boolean isCancelled() {
            return mCancelled;
        }

        @Override
        public void run() {
            Logger.d("Pokreni thread : %s", mThreadNo);
            // STARTED is posted even when the checks below fail, so every run produces a
            // notification. In that case it is followed by a single error message.
            sendMessage(DOWNLOAD_STARTED);

            // The directory is checked before the URL, so a run where both are null reports
            // DOWNLOAD_DIRECTORY_NULL.
            if (mDownloadDirectory == null) {
                sendErrorMessage(DOWNLOAD_ERROR_MESSAGE.DOWNLOAD_DIRECTORY_NULL);
            } else if (mUrl == null) {
                sendErrorMessage(DOWNLOAD_ERROR_MESSAGE.URL_NULL);
            } else {
                download();
            }

            Logger.d("Thread %s zavrsio", mThreadNo);
        }

        private void download() {

            // Set filename
            mFilename = DownloadThreadUtils.getFilename(mFilename, mUrl);

            // mFilename has been replaced by the resolved name, which may later gain an extension.
            // The finished message reports the name as it is at the end.
            Logger.d("File to download: %s", mUrl.toString());
            Logger.d("Filename: %s", mFilename);

            // Set to true after every written chunk and reset to false on cancellation, so at the
            // end it tells whether the loop wrote data and was not cancelled.
            boolean returnedFromErrorClause = false;
            boolean isFinished = false;
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection conn = null;
            File file = null;

            try {
                String dir;

                // run() has already checked this. The check is repeated so that download() throws
                // a CustomException if it is reached with a null directory.
                if (mDownloadDirectory != null) {
                    dir = mDownloadDirectory.getPath();
                } else {
                    // If we cannot access external storage,
                    // notify that we need to abort the operation.
                    throw new CustomException(DOWNLOAD_ERROR_MESSAGE.DOWNLOAD_DIRECTORY_NULL);
                }

                // getResponseCode sends the request, so host and socket failures surface here as
                // UnknownHostException or SocketException.
                conn = (HttpURLConnection) mUrl.openConnection();

                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Logger.e("Server vratio: %s, message %s", conn.getResponseCode(), conn.getResponseMessage());
                    throw new CustomException(DOWNLOAD_ERROR_MESSAGE.HTTP_NO_200_OK);
                }

                Logger.d("Download directory: %s", dir);

                // -1 means the length is unknown. A header that is not a number throws
                // NumberFormatException, which the last catch reports as DOWNLOAD_ERROR.
                long contentLength = -1;
                if (!TextUtils.isEmpty(conn.getHeaderField("Content-Length"))) {
                    contentLength = Long.parseLong(conn.getHeaderField("Content-Length"));
                }

                // The space check and the progress messages run only for a positive length.
                // Without one, a full disk is detected only by the ENOSPC check in the IOException
                // handler.
                if (contentLength > 0) {
                    Logger.d("Total space: %s", mDownloadDirectory.getTotalSpace());
                    Logger.d("Free space: %s", mDownloadDirectory.getFreeSpace());
                    Logger.d("Usable space: %s", mDownloadDirectory.getUsableSpace());
                    Logger.d("File contentLength: %s", contentLength);

                    // If we cannot spare that much space in external directory
                    // notify that we need to abort the operation.
                    if (contentLength > mDownloadDirectory.getUsableSpace()) {
                        throw new CustomException(DOWNLOAD_ERROR_MESSAGE.NOT_ENOUGH_SPACE);
                    }
                }

                String mimetype = null;

                String content_type = conn.getContentType();
                if (!TextUtils.isEmpty(content_type)) {
                    // Parameters are dropped, so "application/pdf; charset=UTF-8" becomes
                    // "application/pdf".
                    mimetype = content_type.split(";")[0].trim();
                }

                // The extension lookup runs only when the server gave no content type.
                String mimetype_reported = null;
                if (mimetype == null) {
                    mimetype_reported = MimeTypeMap.getSingleton().
                            getMimeTypeFromExtension(DownloadThreadUtils.getExtensionFromFileName(mFilename));
                }

                if (mimetype == null) {
                    mimetype = mimetype_reported != null ? mimetype_reported : "*/*";
                }

                // If we don't have extension, add it
                // reported from mimetype
                if (!MimeTypeMap.getSingleton()
                        .hasExtension(DownloadThreadUtils
                                .getExtensionFromFileName(mFilename))) {
                    // Example: the name "report" with the type "application/pdf" becomes
                    // "report.pdf". A name whose extension MimeTypeMap already knows is left
                    // unchanged.
                    if (MimeTypeMap.getSingleton().hasMimeType(mimetype)) {
                        mFilename += "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
                        Logger.d("Filename (azurirano): %s", mFilename);
                    }
                }

                // From here on, file is set, so the finally block deletes it if the download does
                // not finish.
                file = DownloadThreadUtils.checkAndGetNewFile(mDownloadDirectory, mFilename);

                // An open failure is turned into FILE_CANNOT_BE_CREATED. Otherwise the general
                // IOException handler would report it as DOWNLOAD_ERROR.
                try {
                    output = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    Logger.e("Greska prilikom otvaranja output stream - a -> %s", e);
                    throw new CustomException(DOWNLOAD_ERROR_MESSAGE.FILE_CANNOT_BE_CREATED);
                }

                input = conn.getInputStream();

                // The body is copied in chunks of at most 4096 bytes, so memory use does not
                // depend on the file size.
                byte data[] = new byte[4096];
                int count;
                long total = 0;

                // The loop ends when read returns -1 at the end of the stream.
                while ((count = input.read(data)) > 0) {

                    // The flag is checked after a read and before the write, so a cancelled chunk
                    // is never written to the file.
                    if (isCancelled()) {
                        returnedFromErrorClause = false;
                        break;
                    }

                    total += count;

                    // publishing the progress....
                    if (contentLength > 0) // only if total length is known
                    {
                        // Multiplying before dividing keeps integer precision. The long arithmetic
                        // avoids overflow for large files.
                        int percentage = (int) ((total * 100) / contentLength);
                        // A progress message is sent only when the percentage is exactly a
                        // multiple of 20. Example: with a length of 40960 and full 4096-byte
                        // reads, the totals 8192 and 16384 give 20 and 40 and are sent, while 4096
                        // gives 10 and is not.
                        if (percentage % 20 == 0) {
                            Logger.d("Publish progress: %s", percentage);
                            sendProgressMessage(percentage);
                        }
                    }
                    // Write failures, including a full disk, are thrown here as IOException and
                    // handled by the ENOSPC check below.
                    output.write(data, 0, count);
                    returnedFromErrorClause = true;
                }

                // Nothing written (cancelled or empty body) is reported as cancelled
                if (returnedFromErrorClause) {
                    sendDownloadFinishedMessage(file, mimetype);
                    isFinished = true;
                } else {
                    sendMessage(DOWNLOAD_CANCELLED);
                }

            } catch (UnknownHostException e) {
                // UnknownHostException and SocketException are subclasses of IOException, so they
                // have to be caught before the general IOException handler.
                Logger.e(e, "Unknown host exception");
                sendErrorMessage(DOWNLOAD_ERROR_MESSAGE.UNKNOWN_HOST);
            } catch (SocketException e) {
                Logger.e(e, "Došlo je do socket timeouta");
                sendErrorMessage(DOWNLOAD_ERROR_MESSAGE.DOWNLOAD_ERROR);

            } catch (IOException e) {
                Logger.e(e, "Doslo je do greske (IOException)");
                // ENOSPC is detected from the exception's cause. Any other IOException is reported
                // as the generic DOWNLOAD_ERROR.
                boolean isNoSpaceLeft = false;

                if (e.getCause() != null) {
                    // From API 21, ErrnoException is public and its errno can be compared
                    // directly. Older versions fall back to checking the class name and message
                    // text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (e.getCause() instanceof ErrnoException) {
                            isNoSpaceLeft = ((ErrnoException) e.getCause()).errno == OsConstants.ENOSPC;
                        }
                    } else if (e.getCause().getClass().toString().contains("ErrnoException")) {
                        isNoSpaceLeft = e.getMessage().contains("ENOSPC");
                    }
                }

                if (isNoSpaceLeft) {
                    Logger.e("Nema dovoljno prostora za spasiti fajl");
                    sendErrorMessage(DOWNLOAD_ERROR_MESSAGE.NOT_ENOUGH_SPACE);
                } else {
                    sendErrorMessage(DOWNLOAD_ERROR_MESSAGE.DOWNLOAD_ERROR);
                }

            } catch (CustomException e) {
                Logger.e(e, "Doslo je do greske, posalji error message %s", e.mErrorMessage);
                sendErrorMessage(e.mErrorMessage);

            } catch (Exception e) {
                Logger.e(e, "Doslo je do greske koju nismo uhvatili u prethodnim catch blokovima");
                sendErrorMessage(DOWNLOAD_ERROR_MESSAGE.DOWNLOAD_ERROR);
            } finally {
                // The file is removed unless the download finished, which covers cancellation,
                // empty bodies and errors raised before or after the first write.
                if (!isFinished && file != null && file.exists()) {
                    boolean isDeleted = file.delete();
                    Logger.e("Fajl obrisan: %s", String.valueOf(isDeleted));
                }

                // Streams are closed after the partial file is deleted. Input is closed before
                // output.
                try {
                    if (input != null)
                        input.close();
                    if (output != null)
                        output.close();
                } catch (IOException ignored) {
                    Logger.e(ignored, "Greska prilikom zatvaranja stream - a");
                }

                // disconnect releases the connection on every path, including errors thrown before
                // any stream was opened.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * This method posts a message with the given code to UI thread
         *
         * @param code Message code
         */
        private void sendMessage(int code) {
            Logger.d("Posalji poruku (startId: %s): %s",
                    mThreadNo,
                    getMessageTextFromInt(code));
            // The message is queued on the service handler's looper and handled on the main
            // thread.
            formBaseMessage(code).sendToTarget();
        }

        /**
         * This method post progress message to UI thread
         *
         * @param progress The progress we want to post (int).
         */
        private void sendProgressMessage(int progress) {
            Logger.d("Posalji progress: %s", progress);
            // The percentage goes in arg2 because arg1 already holds the start id.
            Message msg = formBaseMessage(DOWNLOAD_PROGRESS);
            msg.arg2 = progress;
            msg.sendToTarget();
        }

        /**
         * This method post finish message to UI thread
         *
         * @param file File that we downloaded
         */
        private void sendDownloadFinishedMessage(final File file, final String mimetype) {
            Logger.d("Posalji DOWNLOAD_FINISHED poruku");
            // The handler needs the path and MIME type to build the open-file intent. The final
            // name goes in the Bundle because it may differ from the requested name.
            Message msg = formBaseMessage(DOWNLOAD_FINISHED);
            Bundle data = new Bundle();
            data.putString(FILE_PATH, file != null ? file.getAbsolutePath() : null);
            data.putString(FILE_MIMETYPE, mimetype);
            data.putString(FILE_NAME, mFilename);

            msg.setData(data);
            msg.sendToTarget();
        }

        /**
         * This method post error message to UI thread
         *
         * @param code The error that occurred
         */
        private void sendErrorMessage(DOWNLOAD_ERROR_MESSAGE code) {
            Logger.d("Posalji DOWNLOAD_ERROR poruku");
            // The enum goes in obj, and the handler casts it back to pick the text shown to the
            // user.
            Message msg = formBaseMessage(DOWNLOAD_ERROR);
            msg.obj = code;
            msg.sendToTarget();
        }

        /**
         * Messages come from the handler's pool through obtainMessage, and each one is tagged with
         * the start id so the handler can find the matching task and notification.
         */
        private Message formBaseMessage(int code) {
            Message msg = mHandler.obtainMessage(code);
            msg.arg1 = mThreadNo;
            return msg;
        }

        /**
         * Used only for log output. Codes outside the five constants are shown as "INVALID_CODE".
         */
        static String getMessageTextFromInt(int message_code) {
            String message;

            switch (message_code) {
                case DOWNLOAD_STARTED:
                    message = "DOWNLOAD_STARTED";
                    break;
                case DOWNLOAD_PROGRESS:
                    message = "DOWNLOAD_PROGRESS";
                    break;
                case DOWNLOAD_CANCELLED:
                    message = "DOWNLOAD_CANCELLED";
                    break;
                case DOWNLOAD_FINISHED:
                    message = "DOWNLOAD_FINISHED";
                    break;
                case DOWNLOAD_ERROR:
                    message = "DOWNLOAD_ERROR";
                    break;
                default:
                    message = "INVALID_CODE";
                    break;
            }

            return message;
        }

        /**
         * Carries a DOWNLOAD_ERROR_MESSAGE out of the try block, so failures found in download()
         * reach the same sendErrorMessage call in their catch.
         */
        private class CustomException extends Exception {
            DOWNLOAD_ERROR_MESSAGE mErrorMessage;

            CustomException(final DOWNLOAD_ERROR_MESSAGE error_message) {
                mErrorMessage = error_message;
            }
        }

        /**
         * The service's error switch maps each value to a string resource. Values without their
         * own text fall through to the generic download error text.
         */
        enum DOWNLOAD_ERROR_MESSAGE {
            URL_NULL, UNKNOWN_HOST, HTTP_NO_200_OK, DOWNLOAD_DIRECTORY_NULL,
            FILE_CANNOT_BE_CREATED, NOT_ENOUGH_SPACE, DOWNLOAD_ERROR
        }
    }
}
