/*
 * Binds a list of RingModel entries into RecyclerView rows that show a banner image and a title,
 * and opens ListWallActivity for the tapped entry. onCreateViewHolder inflates the ring item
 * layout, and the ViewHolder looks up its image and title views once. onBindViewHolder then fills
 * those views from the entry at the given position and attaches a click handler to the whole row.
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

import usa.titan.launcher.dragon.activity.ListWallActivity;
import usa.titan.launcher.dragon.model.RingModel;

public class RingWallAdapter extends RecyclerView.Adapter<RingWallAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty initial list with the caller's list, so the adapter
     * reads that same list object; a null argument makes getItemCount throw.
     */
    ArrayList<RingModel> themeData = new ArrayList<>();
    private Context context;

    public RingWallAdapter(Context ctx, ArrayList<RingModel> themeData) {
        this.themeData = themeData;
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, so an empty list shows no rows.
        return themeData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the anonymous listener can capture the entry bound now; when the
        // holder is recycled, the next bind installs a new listener for the new entry.
        final RingModel item = themeData.get(position);
        // Any exception while loading or binding is printed and swallowed, so one bad entry does
        // not crash the list but may leave that row showing recycled content.
        try {
            Glide.with(context).load(item.getBanner()).into(holder.thumbnail);
            System.out.println("#baneer " + item.getBanner());
            holder.title.setText(item.getTitle());
            // The listener sits on the row's root view, so a tap anywhere on the row opens the
            // list screen.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        Intent i = new Intent(context, ListWallActivity.class);
                        // NEW_TASK lets startActivity succeed when context is not an Activity,
                        // such as an application context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The list screen receives the entry's id and title under the keys "id"
                        // and "title".
                        i.putExtra("id", item.getId());
                        i.putExtra("title", item.getTitle());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_items_rings, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(layout);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup container;
        private ImageView thumbnail;
        private TextView title;

        public ViewHolder(ViewGroup layout) {
            super(layout);
            this.container = layout;
            // Both views are looked up once per holder, so each bind can reuse them without
            // searching the view tree again.
            thumbnail = (ImageView) layout.findViewById(R.id.imgBanner);
            title = (TextView) layout.findViewById(R.id.tvTitle);
        }
    }
}
