/*
 * Inflates the custom_dialog layout once in the constructor, hands it to the builder with setView
 * and keeps references to its title, message and two buttons. setTitle and setMessage write into
 * those views instead of the builder's own title and message, and make them visible. Because these
 * views already belong to the dialog's content, the button setters still work after create() or
 * show().
 */
package ba.bstelecom.ba.bihamkapp.custom_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ba.bstelecom.ba.bihamkapp.R;

/**
 * Dialog builder with the app's own layout: a title, a message and a left and a right button.
 * The buttons may be set after create(); each stays hidden until it is set.
 */
public class CustomDialog extends AlertDialog.Builder {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final Button btnLijevi;
    private final Button btnDesni;

    public CustomDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog, null);
        tvTitle = view.findViewById(R.id.custom_dialog_title);
        tvMessage = view.findViewById(R.id.custom_dialog_message);
        btnLijevi = view.findViewById(R.id.custom_dialog_lijevi_button);
        btnDesni = view.findViewById(R.id.custom_dialog_desni_button);
        setView(view);
    }

    /**
     * Overridden so the title lands in the custom layout; returning CustomDialog keeps chained
     * calls on this type.
     */
    @Override
    public CustomDialog setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public CustomDialog setMessage(CharSequence message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
        return this;
    }

    public void setLijeviButton(String text, View.OnClickListener listener) {
        setButton(btnLijevi, text, listener);
    }

    public void setDesniButton(String text, View.OnClickListener listener) {
        setButton(btnDesni, text, listener);
    }

    /**
     * A new listener replaces any earlier one, and nothing here dismisses the dialog on click, so
     * the listener must dismiss it when needed.
     */
    private static void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
