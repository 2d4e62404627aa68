/*
 * Shows ThemeModel entries as banner-and-title rows and opens PreviewRelaxActivity for the tapped
 * one. Binding loads the item's preview URL with Glide and attaches a click listener to the whole
 * row. The click packs link, preview and title into the Intent extras "url", "urlconver" and
 * "title". The list passed to the constructor is used directly as the data source.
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

import usa.titan.launcher.dragon.activity.PreviewRelaxActivity;
import usa.titan.launcher.dragon.model.ThemeModel;

public class RelaxAdapter extends RecyclerView.Adapter<RelaxAdapter.ViewHolder> {
    ArrayList<ThemeModel> themeData = new ArrayList<>();

    private Context context;


    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public RelaxAdapter(Context context, ArrayList<ThemeModel> themeData) {
        this.themeData = themeData;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return themeData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup container;
        private ImageView imgBanner;
        private TextView title;

        public ViewHolder(ViewGroup v) {
            super(v);
            container = v;
            imgBanner = (ImageView) v.findViewById(R.id.imgBanner);
            title = (TextView) v.findViewById(R.id.tvTitle);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ThemeModel item = themeData.get(position);
        try {
            // The same preview URL feeds both this banner image and the "urlconver" extra on
            // click.
            Glide.with(context).load(item.getPreview()).into(holder.imgBanner);
            holder.title.setText(item.getTitle());
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        Intent intent = new Intent(context, PreviewRelaxActivity.class);
                        // These key names are the contract with the receiving activity, so
                        // renaming one needs the same change on that side.
                        intent.putExtra("url", item.getLink());
                        intent.putExtra("urlconver", item.getPreview());
                        intent.putExtra("title", item.getTitle());
                        // Starting an activity from a non-activity Context requires
                        // FLAG_ACTIVITY_NEW_TASK; with an Activity context the flag is allowed but
                        // not required.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while binding is only printed, and the row keeps its previous content.
            e.printStackTrace();
        }
    }

    @Override
    public RelaxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_relax, parent, false);
        RelaxAdapter.ViewHolder vh = new RelaxAdapter.ViewHolder(v);
        return vh;
    }
}
