/*
 * Binds a list of ThemeModel entries to grid cells showing an icon and a title. Each bind loads
 * the icon URL with Glide, hides the cell's loading indicator and sets a thumbnail click that
 * opens an ApplyDialog for that theme's icon, title and package name. The adapter keeps the
 * caller's list by reference, so the caller must notify the adapter after changing that list.
 */
package usa.titan.launcher.dragon.adapter;

import android.app.Activity;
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

import usa.titan.launcher.dragon.dialog.ApplyDialog;
import usa.titan.launcher.dragon.model.ThemeModel;

public class OffLineThemeAdapter extends RecyclerView.Adapter<OffLineThemeAdapter.ViewHolder> {
    /**
     * The initializer is overwritten by the constructor, which stores the caller's list itself,
     * not a copy.
     */
    ArrayList<ThemeModel> themeData = new ArrayList<>();

    /**
     * Kept as an Activity and passed to both Glide and ApplyDialog.show.
     */
    private Activity context;


    public OffLineThemeAdapter(Activity context, ArrayList<ThemeModel> themeData) {
        this.themeData = themeData;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return themeData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup container;
        private ImageView thumbnail;
        private TextView title;
        private TextView price;
        private AVLoadingIndicatorView avi;
        private FrameLayout layout_preview;

        /**
         * Looks up the cell's views once per holder so that later binds can reuse them.
         */
        public ViewHolder(ViewGroup v) {
            super(v);
            container = v;
            thumbnail = (ImageView) v.findViewById(R.id.imgPreview);
            avi = (AVLoadingIndicatorView) v.findViewById(R.id.avi);
            title = (TextView) v.findViewById(R.id.tvTitle);
            price = (TextView) v.findViewById(R.id.tvPrice);
            layout_preview = (FrameLayout) v.findViewById(R.id.layout_preview);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ThemeModel item = themeData.get(position);
        try {
            // The indicator is hidden before Glide starts, so it is not shown while the image
            // loads.
            holder.avi.hide();
            Glide.with(context)
                    .load(item.getIcon())
                    .into(holder.thumbnail);
            holder.title.setText(item.getTitle());
            // Only the thumbnail is clickable, not the whole cell; the captured final item ties
            // each click to the theme bound at that moment.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        new ApplyDialog().show(context, item.getIcon(), item.getTitle(),item.getPackagename());
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while binding is only printed, and the cell keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public OffLineThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the cell itself; the
        // layout's root must be a ViewGroup for this cast.
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_items_offtheme, parent, false);
        OffLineThemeAdapter.ViewHolder vh = new OffLineThemeAdapter.ViewHolder(v);
        return vh;
    }
}
