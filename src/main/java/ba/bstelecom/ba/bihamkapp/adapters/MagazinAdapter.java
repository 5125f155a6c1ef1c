/*
 * Shows magazine issues in a RecyclerView through the footer-loading base adapter, and when a row
 * is tapped, looks that issue up on the backend and opens its PDF. Binding writes each issue's
 * title, date, description, id and image URL into the row's views. The click handler later reads
 * the id back from its text view, rebuilds the request URL from it and the token, and passes it to
 * LoadMagazinPdf. That method sends a Volley GET, appends the reply's "pdf" name to the PDF folder
 * address and hands the result to openWebURL, which starts a view intent.
 */
package ba.bstelecom.ba.bihamkapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.RoundedCornersTransformation;
import ba.bstelecom.ba.bihamkapp.presentation.magazin.Magazin;
import ba.bstelecom.ba.bihamkapp.presentation.magazin.MagazinPdf;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MagazinAdapter extends FooterLoaderAdapter<Magazin>
{
    Context ctx;
    /**
     * Points at whichever holder was bound last; every bind call replaces it.
     */
    DemoViewHolder viewHolder;
    String action_bar_naslov = "";
    private List<MagazinPdf> wsMagaziniListaPdf;
    /**
     * Created on the first PDF load and reused for every later one.
     */
    private RequestQueue requestQueue;
    String idMagazina = "";
    String api_token = "YOUR_API_TOKEN";
    /**
     * Reassigned on each row tap with the tapped issue's id before it is passed to LoadMagazinPdf.
     */
    String url = "https://app-backend.example/api/v1/magazine/show/"+idMagazina+"?api_token=" + api_token;

    public MagazinAdapter(Context ctx, String actionBarNaslov)
    {
        super(ctx);
        this.wsMagaziniListaPdf = new ArrayList<>();
        this.ctx = ctx;
        this.action_bar_naslov = actionBarNaslov;
    }

    @Override
    public long getYourItemId(int position)
    {
        // Uses the issue's own id as the row id.
        return mItems.get(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder getYourItemViewHolder(ViewGroup viewGroup)
    {
        return new DemoViewHolder(mInflater.inflate(R.layout.article_view_holder, viewGroup, false));
    }

    @Override
    public void bindYourViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // Holders of any other type are left untouched.
        if (viewHolder instanceof DemoViewHolder)
        {
            this.viewHolder = (DemoViewHolder) viewHolder;
            this.viewHolder.mNaslovView.setText(mItems.get(position).getNaslov());
            this.viewHolder.mVrijeme.setText(mItems.get(position).getDatumPublished());
            // The id is stored as text on the row so the click handler can read it back when it
            // builds the request URL.
            this.viewHolder.mNewsItemId.setText(String.valueOf(mItems.get(position).getId()));

            // Loads the cover into the row image with only its top corners rounded; the
            // placeholder shows while the image loads and the error image shows if the load fails.
            Picasso.get()
                    .load(mItems.get(position).getUrlSlika())
                    .placeholder(R.drawable.news_placeholder)
                    .error(R.drawable.image_not_available)
                    .transform(new RoundedCornersTransformation(3, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(this.viewHolder.mSlikaAktuelnost);
            this.viewHolder.mOpis.setText(mItems.get(position).getOpis());

            if (mItems.get(position).getUrlSlika().length()>0) {
                this.viewHolder.mUrlSlike.setText(mItems.get(position).getUrlSlika());
            } else if(mItems.get(position).getUrlSlika().length()>0) {
                this.viewHolder.mUrlSlike.setText(mItems.get(position).getUrlSlika());
            }else {
                this.viewHolder.mUrlSlike.setText(mItems.get(position).getUrlSlika());
            }
        }

    }



    public class DemoViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvArticleTitle) TextView mNaslovView;
        @BindView(R.id.tvVrijemeAktuelnost) TextView mVrijeme;
        @BindView(R.id.ivAktuelnost) ImageView mSlikaAktuelnost;
        @BindView(R.id.tvArticleOpis) TextView mOpis;
        @BindView(R.id.tvUrlSlike) TextView mUrlSlike;
        @BindView(R.id.tvNewsItemId) TextView mNewsItemId;

        public DemoViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder; because it reads the row's views at click time, it acts
            // on whichever issue the holder was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println("Kliknut naslov: " + mNaslovView.getText());
                    System.out.println(mOpis.getText());
                    System.out.println("Kliknut id: " + mNewsItemId.getText());
                    // Writes the tapped id and a URL built from it into adapter-wide fields, so
                    // the most recent tap decides both.
                    MagazinAdapter.this.idMagazina = mNewsItemId.getText().toString();
                    MagazinAdapter.this.url = "https://app-backend.example/api/v1/magazine/show/"+idMagazina+"?api_token=" + api_token;
                    MagazinAdapter.this.LoadMagazinPdf(MagazinAdapter.this.url);
                }
            });
        }
    }

    public void openWebURL(String inURL) {
        // Lets the system pick an app that can view the address, such as a browser.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(inURL));
        ctx.startActivity(intent);
    }


    /**
     * Reuses one request queue for this adapter; the response arrives on the main thread.
     */
    public void LoadMagazinPdf(String url)
    {
        // Fetches the magazine details and opens its PDF in the browser
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx);
        }
        RequestQueue queue = requestQueue;

        JsonObjectRequest jsonObjectRequestPdf = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                System.out.println("responsepdf");
                String pdf = "https://app-backend.example/assets/pdf/magazine/";
                JSONObject object = jsonObject;
                // If the reply has no "pdf" string, getString throws, the trace is printed and
                // pdfUrl stays the bare folder address, which is still opened; a reply with pdf
                // "a.pdf" yields the folder address followed by "a.pdf".
                String pdfUrl = pdf;
                try
                {
                    pdfUrl = pdf + object.getString("pdf");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MagazinAdapter.this.openWebURL(pdfUrl);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request failures are only logged; nothing is shown to the user and no address is
                // opened.
                error.printStackTrace();

            }
        });

        queue.add(jsonObjectRequestPdf);
    }
}
