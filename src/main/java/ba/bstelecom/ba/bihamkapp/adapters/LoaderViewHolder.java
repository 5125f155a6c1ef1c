/*
 * Row holder for a list row that shows only a progress bar, with the bar bound through ButterKnife
 * when the holder is built.
 */
package ba.bstelecom.ba.bihamkapp.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LoaderViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    public LoaderViewHolder(View view)
    {
        super(view);
        ButterKnife.bind(this, view);
    }
}
