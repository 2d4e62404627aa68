/*
 * Shows ThemeModel entries as RecyclerView cards with a preview image, title and price, and opens
 * PreviewThemes when the preview image is tapped. onCreateViewHolder inflates the theme item
 * layout, and the ViewHolder caches its views. onBindViewHolder hides the ads image, shows the
 * loading indicator, loads the preview with Glide and sets the text. It then wires a click handler
 * that copies eight fields of the theme into the launch Intent.
 */
package usa.titan.launcher.dragon.adapter;

import android.content.Context;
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

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    /**
     * Replaced by the constructor argument, so the adapter works on the caller's own list.
     */
    ArrayList<ThemeModel> themeData = new ArrayList<>();
    private Context context;

    public ThemeAdapter(Context ctx, ArrayList<ThemeModel> themeData) {
        this.themeData = themeData;
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        return themeData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This runs before the try block, so the ads image is hidden on every bind, even when the
        // binding below throws.
        holder.img_Ads.setVisibility(View.GONE);
        final ThemeModel item = themeData.get(position);
        try {
            // The indicator is shown on each bind, and nothing in this adapter hides it again.
            holder.avi.show();
            Glide.with(context).load(item.getPreview()).into(holder.thumbnail);

            holder.title.setText(item.getTitle());
            // The price string is shown exactly as stored, with no substitution for a zero price.
            holder.price.setText(item.getPrice());

            // Only the preview image responds to taps, not the rest of the card.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        // PreviewThemes receives the first and second previews, the header
                        // background under "banner", and the link, title, price, size and scale,
                        // each under its own key.
                        Intent intent = new Intent(context, PreviewThemes.class);
                        intent.putExtra("preview", item.getPreview());
                        intent.putExtra("preview2", item.getPreview2());
                        intent.putExtra("banner", item.getBackgroundhead());
                        intent.putExtra("link", item.getLink());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("price", item.getPrice());
                        intent.putExtra("size", item.getSize());
                        intent.putExtra("scale", item.getScale());
                        // NEW_TASK is required whenever context is not an Activity, because
                        // starting an activity from a plain Context without it throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            // Errors from Glide, setText or a null theme field are printed and swallowed, leaving
            // the card partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so RecyclerView can add the row itself.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_items_theme, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(layout);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup container;
        private ImageView thumbnail;
        private ImageView img_Ads;
        private TextView title;
        private TextView price;
        private FrameLayout layout_preview;
        private AVLoadingIndicatorView avi;

        public ViewHolder(ViewGroup layout) {
            super(layout);
            this.container = layout;
            thumbnail = (ImageView) layout.findViewById(R.id.imgPreview);
            img_Ads = (ImageView) layout.findViewById(R.id.img_Ads);
            avi = (AVLoadingIndicatorView) layout.findViewById(R.id.avi);
            title = (TextView) layout.findViewById(R.id.tvTitle);
            price = (TextView) layout.findViewById(R.id.tvPrice);
            layout_preview = (FrameLayout) layout.findViewById(R.id.layout_preview);
        }
    }
}
