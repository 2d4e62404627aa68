/*
 * Lists ringtone categories as banner-and-title cells; tapping a cell opens ListRingtonesActivity
 * for that category. Binding loads the banner URL with Glide, prints it to standard output and
 * sets the title, then attaches a click listener to the whole cell. The click passes the
 * category's id and title as the "id" and "title" extras, which tell the next screen what to list.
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

import usa.titan.launcher.dragon.activity.ListRingtonesActivity;
import usa.titan.launcher.dragon.model.RingModel;

public class RingAdapter extends RecyclerView.Adapter<RingAdapter.ViewHolder> {
    /**
     * Replaced in the constructor by the caller's own list, held by reference.
     */
    ArrayList<RingModel> themeData = new ArrayList<>();

    private Context context;


    public RingAdapter(Context context, ArrayList<RingModel> themeData) {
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

        public ViewHolder(ViewGroup v) {
            super(v);
            container = v;
            // The cell's imgBanner view is held in the field named thumbnail.
            thumbnail = (ImageView) v.findViewById(R.id.imgBanner);
            title = (TextView) v.findViewById(R.id.tvTitle);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener captures the item bound at this position.
        final RingModel item = themeData.get(position);
        try {
            Glide.with(context)
                    .load(item.getBanner())
                    .into(holder.thumbnail);
            // Debug output only; standard output on Android ends up in logcat.
            System.out.println("#baneer "+item.getBanner());
            holder.title.setText(item.getTitle());
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        Intent intent = new Intent(context, ListRingtonesActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets context be an application context, which
                        // cannot start an activity without it; the second setFlags call sets the
                        // same value again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id",item.getId());
                        intent.putExtra("title",item.getTitle());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            // Binding errors are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public RingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_items_rings, parent, false);
        RingAdapter.ViewHolder vh = new RingAdapter.ViewHolder(v);
        return vh;
    }
}
