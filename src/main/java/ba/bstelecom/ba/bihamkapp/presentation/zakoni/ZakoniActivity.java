/*
 * Shows ZakonModel items grouped by category in an expandable list and runs the steps for
 * downloading a chosen item. Expanding a group collapses the group that was expanded before it. A
 * tap on a row's download icon reaches the presenter through the adapter's listener, and the
 * presenter then calls back into view methods here, such as the permission check and
 * downloadZakon. The permission check sends both real system answers and the already-granted case
 * through onRequestPermissionsResult, so the presenter learns the outcome from one place.
 * downloadZakon opens links whose file name has no extension in an external viewer and hands every
 * other link to DownloadService.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.di.component.ZakoniComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakonModel;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakoniByCategoryModel;
import ba.bstelecom.ba.bihamkapp.services.download.DownloadService;
import ba.bstelecom.ba.bihamkapp.services.download.DownloadServiceUtils;
import ba.bstelecom.ba.bihamkapp.services.download.DownloadThreadUtils;
import ba.bstelecom.ba.bihamkapp.utils.Globals;
import ba.bstelecom.ba.bihamkapp.utils.PermissionsUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves both as the ZakoniContract view and as the adapter's download listener. The presenter
 * field is filled through the component built in createComponent.
 */
public class ZakoniActivity
        extends BaseInjectingActivity<ZakoniComponent>
        implements ZakoniContract.View, ZakoniExpListAdapter.DownloadIconListener {

    /**
     * Package-private rather than private because ZakoniActivity_MembersInjector assigns it
     * directly from the same package.
     */
    @Inject ZakoniContract.Presenter presenter;

    /**
     * These three views are assigned by ButterKnife.bind in onCreate and stay null until that
     * call.
     */
    @BindView(R.id.rv_zakoni) RecyclerView rv_zakoni;
    @BindView(R.id.pb_zakoni_loading) ProgressBar pb_zakoniLoading;
    @BindView(R.id.tv_zakoni_empty) TextView tv_zakoniEmpty;

    // for snackbars
    View rootView;

    private ZakoniExpListAdapter expListAdapter;
    /**
     * Index of the group most recently reported as expanded, or -1 before any group has been
     * expanded.
     */
    private int previouslyExpandedGroup = -1;

    /**
     * Request code matched in onRequestPermissionsResult, both for the real system request and for
     * the synthetic call made when the permission is already held.
     */
    private static final int REQUEST_PERMISSION_DOWNLOAD_CODE = 22;
    /**
     * Request code checked in onActivityResult; a result carrying it re-runs the whole permission
     * check.
     */
    private static final int REQUEST_PERMISSION_SETTINGS = 33;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ZakoniActivity.class);
    }

    @Override
    public ZakoniComponent createComponent() {
        // Builds the screen's subcomponent from the application component; inject then uses it to
        // fill the presenter field.
        return getApplicationComponent().plusZakoniComponent().build();
    }

    @Override
    public void inject(ZakoniComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it,
        // and setViews needs those fields to be non-null.
        setContentView(R.layout.zakoni_activity);
        ButterKnife.bind(this);
        setViews();
        // Attaching comes last, so any view method the presenter calls on attach finds the views
        // and the adapter already set up.
        presenter.attach(this);
    }

    private void setViews() {
        // android.R.id.content is the window's content container, and every snackbar on this
        // screen is anchored to it.
        rootView = findViewById(android.R.id.content);

        pb_zakoniLoading.setVisibility(View.GONE);

        rv_zakoni.setLayoutManager(new LinearLayoutManager(this));

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turns off the cross-fade for changed items, so rows refreshed by a change notification
        // update in place.
        itemAnimator.setSupportsChangeAnimations(false);
        rv_zakoni.setItemAnimator(itemAnimator);

        rv_zakoni.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        expListAdapter = new ZakoniExpListAdapter(this);
        // For example, with group 2 open, expanding group 5 collapses group 2 and stores 5.
        // Expanding the stored group again collapses nothing.
        expListAdapter.setOnGroupExpandedListener(groupPosition -> {

            if (previouslyExpandedGroup != -1 && previouslyExpandedGroup != groupPosition) {
                expListAdapter.collapseGroup(previouslyExpandedGroup);
            }
            previouslyExpandedGroup = groupPosition;
        });
        rv_zakoni.setAdapter(expListAdapter);
    }

    @Override
    public void oDownloadIconClickListener(ZakonModel zakon) {
        // Passes the tapped item on unchanged; the presenter decides what happens next.
        presenter.onDownloadZakonClicked(zakon);
    }

    @Override
    public void showLoading(boolean isShowing) {
        pb_zakoniLoading.setVisibility(isShowing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorLoadingData() {
        tv_zakoniEmpty.setText(getString(R.string.errorLoadingZakoniData));
    }

    @Override
    public void showNoData() {
        tv_zakoniEmpty.setText(getString(R.string.noDataMessage));
    }

    @Override
    public void updateData(List<ZakoniByCategoryModel> zakoniByCategoryModelList) {
        // The adapter later casts each group to ZakoniByCategoryModel and each item to ZakonModel
        // when binding, so the list must hold those types.
        expListAdapter.refreshData(zakoniByCategoryModelList);
    }

    @Override
    public void goToLink(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void downloadZakon(ZakonModel zakon) {

        // With no network, only the error dialog is shown and nothing below runs.
        if (Globals.isNetworkAvailable(this)) {
            // The extension taken from the URL's file name picks the branch: an empty one opens
            // the link in a viewer, and any other value starts a download.
            String filename = DownloadThreadUtils.getFilename(null, zakon.getUrl());
            String extension = DownloadThreadUtils.getExtensionFromFileName(filename);

            if (TextUtils.isEmpty(extension)) {
                // no file extension: open the link in an external viewer
                Uri newsLetterUri = Uri.parse(zakon.getUrl() != null ? zakon.getUrl() : "");
                Intent intent = new Intent(Intent.ACTION_VIEW, newsLetterUri);

                // resolveActivity returns null when no installed app can handle the intent, and
                // startActivity would then throw ActivityNotFoundException, so a toast is shown
                // instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(R.string.cannotDisplayLink), Toast.LENGTH_SHORT).show();
                }
            } else {
                // The download needs writable external storage; without it only an error dialog
                // appears and no service is started.
                if (!DownloadServiceUtils.isExternalStorageWritable()) {
                    // Greska - External storage state nije writable (ili ne postoji)
                    Logger.d("External storage state nije writable (ili ne postoji)");
                    Globals.getErrorDialog(this, getString(R.string.exceptionDwnldDocExtStorageStateNull)).show();

                } else {
                    try {
                        // new URL throws MalformedURLException for a link it cannot parse, which
                        // is handled below. The title travels with the URL in the service intent.
                        Intent intent = DownloadService.makeIntent(this, new URL(zakon.getUrl()), zakon.getTitle());
                        Logger.d("Download dokument sa linka: " + zakon.getUrl());
                        startService(intent);
                    } catch (MalformedURLException e) {
                        Logger.d("Nije moguce kreirati URL od: " + zakon.getUrl(), e);
                        Globals.getErrorDialog(this, getString(R.string.excMalformedURL)).show();
                    }
                }
            }
        } else {    // mobile data and wifi are not connected
            Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
        }
    }

    private boolean hasDownloadPermissions() {
        // True only while WRITE_EXTERNAL_STORAGE is currently granted.
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void checkAndRequestDownloadPermissions() {

        Logger.d("Checking download permissions");

        if (!hasDownloadPermissions()) {
            Logger.d("Application doesn't have download permissions!");

            // This is true when the user denied the permission before without asking not to be
            // asked again. In that case the snackbar explains first, and its OK action makes the
            // request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Logger.d("Displaying permission rationale to provide additional context ...");
                showRationaleDownloadSnackbar();

            } else {
                Logger.d("Request download permissions");
                requestDownloadPermissions();
            }
        } else {
            Logger.d("Application has download permissions");

            // The permission is already held, so a granted result is built under the download
            // request code. The grant then reaches the presenter through the same callback as a
            // real system answer.
            String permissions[] = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            int grantResults[] = new int[] { PackageManager.PERMISSION_GRANTED };
            onRequestPermissionsResult(REQUEST_PERMISSION_DOWNLOAD_CODE, permissions, grantResults);
        }
    }

    private void requestDownloadPermissions() {
        Logger.d("Request - ing permissions za pokretanje download - a ...");
        // The system answers later in onRequestPermissionsResult under this request code.
        ActivityCompat.requestPermissions(this,
                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                REQUEST_PERMISSION_DOWNLOAD_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results carrying any other request code are ignored.
        if (requestCode == REQUEST_PERMISSION_DOWNLOAD_CODE) {
            if (permissions.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Logger.d("User interaction (requesting permissions) was interrupted/cancelled!");

            } else if (PermissionsUtils.allPermissionsGranted(grantResults)) { // Permission granted
                Logger.d("WRITE_EXTERNAL_STORAGE permission granted");
                // Reached only when allPermissionsGranted accepts the results, including the
                // synthetic granted array.
                presenter.onDownloadPermissionGranted();

            } else { // Permission denied
                Logger.d("User denied permissions");
                presenter.onDownloadPermissionDenied();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from a screen started with this code repeats the full check, so a permission
        // granted there reaches the presenter as granted.
        if (requestCode == REQUEST_PERMISSION_SETTINGS) {
            Logger.d("Got back from Settings window, check permissions");
            checkAndRequestDownloadPermissions();
        }
    }

    // -------------- SNACKBAR related methods ---------------------------

    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              final int length, final View.OnClickListener listener) {
        // Needs rootView, so it can run only after setViews.
        Snackbar.make(rootView, getString(mainTextStringId), length)
                .setAction(getString(actionStringId), listener).show();
    }

    private void showSnackbarMessage(final int textStringId) {
        int length = Snackbar.LENGTH_LONG;
        // Long-duration message with no action button.
        Snackbar.make(rootView, textStringId, length).show();
    }

    private void showRationaleDownloadSnackbar() {
        // Indefinite, so it stays on screen until it is dismissed or its OK action, which issues
        // the permission request, is tapped.
        showSnackbar(R.string.requestDownloadPermissionRationaleMessage,
                android.R.string.ok, Snackbar.LENGTH_INDEFINITE,
                (View view) ->{
                    // Request permission
                    Logger.d("Request download permissions (from rationale snackbar - a)");
                    requestDownloadPermissions();
                });
    }

    @Override
    public void showDeniedDownloadPermissionsMessage() {
        showSnackbarMessage(R.string.deniedDownloadPermissionMessage);
    }
}
