/*
 * Shows a grid or list of wallpaper thumbnails and opens PreviewWallpaperActivity with the tapped
 * image's banner URL under "cover". To stop a fast double tap from launching two previews, each
 * click disables its row and a Handler re-enables it one second later. onCreateViewHolder inflates
 * the wall item layout with a single image, and onBindViewHolder loads it with Glide and installs
 * that click handler.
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

import usa.titan.launcher.dragon.activity.PreviewWallpaperActivity;
import usa.titan.launcher.dragon.model.RingModel;

public class WallListAdapter extends RecyclerView.Adapter<WallListAdapter.ViewHolder> {
    ArrayList<RingModel> themeData = new ArrayList<>();
    private Random rd = new Random();
    private Context context;
    ArrayList<String>  color = new ArrayList<>();

    /**
     * Created without a Looper argument, so it posts to the thread that builds the adapter, which
     * must have a Looper, normally the main thread.
     */
    Handler handler = new Handler();
    public WallListAdapter(Context context, ArrayList<RingModel> themeData) {
        this.themeData = themeData;
        this.context= context;
    }

    @Override
    public int getItemCount() {
        return themeData.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RingModel item = themeData.get(position);
        try {
            Glide.with(context).load(item.getBanner()).into(holder.thumbnail);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        // A disabled view delivers no clicks, so further taps on this row are
                        // ignored until the Runnable below runs.
                        holder.container.setEnabled(false);
                        Intent i = new Intent(context, PreviewWallpaperActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The preview screen gets only the banner URL, which is the same image
                        // shown as the thumbnail.
                        i.putExtra("cover", item.getBanner());
                        context.startActivity(i);

                        // After 1000 ms the row is enabled again; the Runnable acts on the holder
                        // itself, so if it was rebound meanwhile, the new entry's row is the one
                        // re-enabled.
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
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The wall item layout only needs the imgBanner id, since this adapter shows no title.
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
