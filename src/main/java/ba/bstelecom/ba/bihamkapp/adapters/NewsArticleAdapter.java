/*
 * Lists news articles in a RecyclerView through the footer-loading base adapter and opens a detail
 * screen when a row is tapped. Binding copies each article's title, time, description, id and
 * preferred image URL into the row's views, and loads the medium image as the thumbnail. The click
 * handler reads those same views back and passes their text as extras to NewsItemActivity, along
 * with the screen title given to the constructor. Between binding and the click, the row's views
 * are the only place that article data is kept.
 */
package ba.bstelecom.ba.bihamkapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.RoundedCornersTransformation;
import ba.bstelecom.ba.bihamkapp.presentation.news.Article;
import ba.bstelecom.ba.bihamkapp.presentation.news.NewsItemActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class NewsArticleAdapter extends FooterLoaderAdapter<Article>
{
    Context ctx;
    /**
     * Refers to the holder bound most recently; every bind call replaces it.
     */
    DemoViewHolder viewHolder;
    /**
     * Sent unchanged to the detail screen as the "naslov_ab" extra.
     */
    String action_bar_naslov = "";

    public NewsArticleAdapter(Context ctx, String actionBarNaslov)
    {
        super(ctx);
        this.ctx = ctx;
        this.action_bar_naslov = actionBarNaslov;
    }

    @Override
    public long getYourItemId(int position)
    {
        // Uses the article's own id as the row id.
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
        // Holders of other types are left as they are.
        if (viewHolder instanceof DemoViewHolder)
        {
            this.viewHolder = (DemoViewHolder) viewHolder;
            this.viewHolder.mNaslovView.setText(mItems.get(position).getNaslov());
            this.viewHolder.mVrijeme.setText(mItems.get(position).getVrijeme());
            this.viewHolder.mNewsItemId.setText(String.valueOf(mItems.get(position).getId()));
            // The thumbnail uses the medium-size URL with its top corners rounded; the placeholder
            // shows while it loads and the error image shows if the load fails.
            Picasso.get()
                    .load(mItems.get(position).getUrlSlikaMedium())
                    .placeholder(R.drawable.news_placeholder)
                    .error(R.drawable.image_not_available)
                    .transform(new RoundedCornersTransformation(3, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(this.viewHolder.mSlikaAktuelnost);
            this.viewHolder.mOpis.setText(mItems.get(position).getOpis());

            // Chooses the image address passed on to the detail screen: original if it is
            // non-empty, else medium, else small. For example, an empty original and a medium of
            // "m.jpg" stores "m.jpg".
            if (mItems.get(position).getUrlSlikaOriginal().length()>0) {
                this.viewHolder.mUrlSlike.setText(mItems.get(position).getUrlSlikaOriginal());
            } else if(mItems.get(position).getUrlSlikaMedium().length()>0) {
                this.viewHolder.mUrlSlike.setText(mItems.get(position).getUrlSlikaMedium());
            }else {
                this.viewHolder.mUrlSlike.setText(mItems.get(position).getUrlSlikaSmall());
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
            // Registered once per holder; it reads the views at click time, so it acts on the
            // article the holder was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println(mNaslovView.getText());
                    System.out.println(mOpis.getText());
                    // Every value is taken from the text on the row's views, so the id is sent as
                    // the text shown in the row rather than as a number.
                    Intent intent = new Intent(ctx, NewsItemActivity.class)
                            .putExtra("naslov_ab", action_bar_naslov)    //posalji Naslov trenutne aktivnosti
                    .putExtra("url", mUrlSlike.getText())
                    .putExtra("naslov", mNaslovView.getText())
                    .putExtra("vrijeme", mVrijeme.getText())
                    .putExtra("opis", mOpis.getText())
                    .putExtra("id", mNewsItemId.getText());
                    ctx.startActivity(intent);
                }
            });
        }
    }
}
