/*
 * Lists video wallpaper entries as thumbnails and opens PreviewVideoWallpaperActivity for the
 * tapped one, passing its link, id, preview and watch values. It shares the single-image wall item
 * layout with the still-wallpaper list. Each click disables its row, and a Handler re-enables it
 * after one second so a double tap cannot open two previews. onCreateViewHolder inflates and
 * caches the image view, and onBindViewHolder loads the banner with Glide and installs the click
 * handler.
 */
package usa.titan.launcher.dragon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smartlauncher.corp.zola.launcher.R;

import java.util.ArrayList;
import java.util.Random;

import usa.titan.launcher.dragon.activity.PreviewVideoWallpaperActivity;
import usa.titan.launcher.dragon.model.RingModel;

public class WallVideoListAdapter extends RecyclerView.Adapter<WallVideoListAdapter.ViewHolder> {
    ArrayList<RingModel> themeData = new ArrayList<>();
    private Random rd = new Random();
    private Context context;
    ArrayList<String>  color = new ArrayList<>();

    /**
     * Bound to the constructing thread's Looper; the delayed re-enable runs on that thread,
     * normally the UI thread where view changes are allowed.
     */
    Handler handler = new Handler();
    public WallVideoListAdapter(Context context, ArrayList<RingModel> themeData) {
        this.themeData = themeData;
        this.context= context;
    }

    @Override
    public int getItemCount() {
        return themeData.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the listener launches the entry bound here, not whatever the holder shows
        // later.
        final RingModel item = themeData.get(position);
        try {
            Glide.with(context).load(item.getBanner()).into(holder.thumbnail);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        // Disabling first blocks a second tap from reaching onClick before the
                        // preview screen appears.
                        holder.container.setEnabled(false);
                        // The preview screen reads "link", "id", "preview" and "watch"; the
                        // thumbnail banner itself is not passed.
                        Intent i = new Intent(context, PreviewVideoWallpaperActivity.class);
                        i.putExtra("link", item.getLink());
                        i.putExtra("id", item.getId());
                        // Setting the flags here, between the extras, is fine, because extras and
                        // flags are independent parts of the Intent.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("preview", item.getPreview());
                        i.putExtra("watch", item.getWatch());
                        context.startActivity(i);

                        // Re-enables the row 1000 ms after the tap, whichever entry the holder
                        // shows by then.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.container.setEnabled(true);
                            }
                        }, 1000L);

                    }
                }
            });
        } catch (Exception e) {
            // Errors during binding are printed and swallowed, so the row may keep a stale image
            // and listener.
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_items_wall_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(layout);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        private ViewGroup container;
        private ImageView thumbnail;

        public ViewHolder(ViewGroup layout) {
            super(layout);
            this.container = layout;
            thumbnail = (ImageView) layout.findViewById(R.id.imgBanner);
        }
    }
}
