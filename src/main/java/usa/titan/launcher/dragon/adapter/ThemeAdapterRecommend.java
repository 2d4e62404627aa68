/*
 * Lists recommended ThemeModel entries with a preview, title and price, where a price of "0" is
 * shown as "Free". Tapping a preview closes the hosting Activity and opens PreviewThemes with the
 * theme's details, so the preview screen takes the list's place. Because of that, the constructor
 * takes an Activity rather than a plain Context. As in the other adapters, onCreateViewHolder
 * inflates and caches views and onBindViewHolder fills them and sets the click handler.
 */
package usa.titan.launcher.dragon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smartlauncher.corp.zola.launcher.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import usa.titan.launcher.dragon.activity.PreviewThemes;
import usa.titan.launcher.dragon.model.ThemeModel;

public class ThemeAdapterRecommend extends RecyclerView.Adapter<ThemeAdapterRecommend.ViewHolder> {
    ArrayList<ThemeModel> themeData = new ArrayList<>();
    /**
     * Stored as an Activity because the click handler must call finish on it.
     */
    private Activity context;

    public ThemeAdapterRecommend(Activity ctx, ArrayList<ThemeModel> themeData) {
        this.themeData = themeData;
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        return themeData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can capture the entry shown in this row at bind time.
        final ThemeModel item = themeData.get(position);
        try {
            holder.avi.show();
            Glide.with(context).load(item.getPreview()).into(holder.thumbnail);

            holder.title.setText(item.getTitle());
            // Example: a price of "0" displays "Free", while "2.99" displays "2.99". A null price
            // throws here; the catch below then leaves the title set but no new click listener
            // installed for this bind.
            if (!item.getPrice().equals("0"))
                holder.price.setText(item.getPrice());
            else
                holder.price.setText("Free");
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        // The Intent is built from the application context, which is enough to
                        // name the target class inside this app.
                        Intent intent = new Intent(context.getApplicationContext(), PreviewThemes.class);
                        intent.putExtra("preview", item.getPreview());
                        intent.putExtra("preview2", item.getPreview2());
                        intent.putExtra("banner", item.getBackgroundhead());
                        intent.putExtra("link", item.getLink());
                        intent.putExtra("title", item.getTitle());
                        // The raw price string is passed even when the card showed "Free", so the
                        // preview screen gets "0".
                        intent.putExtra("price", item.getPrice());
                        intent.putExtra("size", item.getSize());
                        intent.putExtra("scale", item.getScale());
                        // NEW_TASK is applied, and the flags may come from the application
                        // context, which is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // finish only marks the Activity to close after this callback returns, so
                        // startActivity still runs and the preview replaces the list in the back
                        // stack.
                        context.finish();
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the recommend-specific item layout; its ids imgPreview, avi, tvTitle,
        // layout_preview and tvPrice must exist there or the lookups below return null.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_item_themes_recommend, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(layout);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup container;
        private ImageView thumbnail;
        private TextView title;
        private TextView price;
        private FrameLayout layout_preview;
        private AVLoadingIndicatorView avi;

        public ViewHolder(ViewGroup layout) {
            super(layout);
            this.container = layout;
            thumbnail = (ImageView) layout.findViewById(R.id.imgPreview);
            avi = (AVLoadingIndicatorView) layout.findViewById(R.id.avi);
            title = (TextView) layout.findViewById(R.id.tvTitle);
            layout_preview = (FrameLayout) layout.findViewById(R.id.layout_preview);
            price = (TextView) layout.findViewById(R.id.tvPrice);
        }
    }
}
