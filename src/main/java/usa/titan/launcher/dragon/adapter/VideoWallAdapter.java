/*
 * Binds RingModel entries into rows with a banner and a title, using the same item layout and ids
 * as the ring adapter. Tapping a row opens VideoWallListActivity for that entry's id and title.
 * onCreateViewHolder inflates and caches the views, and onBindViewHolder loads the banner with
 * Glide, sets the title and installs a row-wide click listener.
 */
package usa.titan.launcher.dragon.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smartlauncher.corp.zola.launcher.R;

import java.util.ArrayList;

import usa.titan.launcher.dragon.activity.VideoWallListActivity;
import usa.titan.launcher.dragon.model.RingModel;

public class VideoWallAdapter extends RecyclerView.Adapter<VideoWallAdapter.ViewHolder> {
    ArrayList<RingModel> themeData = new ArrayList<>();
    private Context context;
    /**
     * The list is stored as given, not copied, so getItemCount and binding always read the
     * caller's current contents.
     */
    public VideoWallAdapter(Context ctx, ArrayList<RingModel> themeData) {
        this.themeData = themeData;
        this.context= ctx;
    }

    @Override
    public int getItemCount() {
        return themeData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click listener opens the entry that was bound, even after the
        // user scrolls.
        final RingModel item = themeData.get(position);
        try {
            Glide.with(context).load(item.getBanner()).into(holder.thumbnail);
            holder.title.setText(item.getTitle());

            // Set on the root view, so the whole row is the tap target; each rebind replaces the
            // previous listener.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        // The video list screen reads "id" and "title" from these extras.
                        Intent i = new Intent(context, VideoWallListActivity.class);
                        i.putExtra("id", item.getId());
                        i.putExtra("title", item.getTitle());
                        // NEW_TASK lets the launch work from a non-Activity context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            });
        } catch (Exception e) {
            // Any binding error is only printed, so a failed row keeps whatever views it was
            // recycled with.
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the ring item layout, so this holder expects imgBanner and tvTitle ids in it.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_items_rings, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(layout);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        private ViewGroup container;
        private ImageView thumbnail;
        private TextView title;

        public ViewHolder(ViewGroup layout) {
            super(layout);
            this.container = layout;

            thumbnail = (ImageView) layout.findViewById(R.id.imgBanner);
            title = (TextView) layout.findViewById(R.id.tvTitle);
        }

    }
}
