/*
 * Shows individual ringtones as cells with a banner, a title on a randomly colored background and
 * a price label. Each bind loads the banner with Glide, sets title and price, picks a background
 * color from a palette the view holders fill, and attaches a click listener. A click opens
 * PreviewRingtones with the ringtone's cover, title, id, link and purchase id. It also disables
 * the cell for one second through a Handler, so a quick double tap does not launch the preview
 * twice.
 */
package usa.titan.launcher.dragon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smartlauncher.corp.zola.launcher.R;

import java.util.ArrayList;
import java.util.Random;

import usa.titan.launcher.dragon.activity.PreviewRingtones;
import usa.titan.launcher.dragon.model.RingModel;

public class RingListAdapter extends RecyclerView.Adapter<RingListAdapter.ViewHolder> {
    ArrayList<RingModel> themeData = new ArrayList<>();
    /**
     * Shared palette for all holders; every holder constructor appends the same fifteen colors, so
     * after n holders it holds 15n entries repeating in the same order.
     */
    ArrayList<String> color = new ArrayList<>();

    private Context context;
    /**
     * A new color is drawn on every bind, so a cell may change color when it is rebound, even to
     * the same item.
     */
    private Random rd = new Random();
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * adapter; that thread needs a looper, normally the main thread, for the delayed re-enable to
     * run.
     */
    Handler handler = new Handler();

    public RingListAdapter(Context context, ArrayList<RingModel> themeData) {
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

        public ViewHolder(ViewGroup v) {
            super(v);
            container = v;
            thumbnail = (ImageView) v.findViewById(R.id.imgBanner);
            title = (TextView) v.findViewById(R.id.tvTitle);
            price = (TextView) v.findViewById(R.id.tvPrice);
            // The palette lives in the outer adapter; the inner holder class reaches it through
            // its enclosing instance.
            color.add("#f9499e");
            color.add("#1abb9c");
            color.add("#fc6b3f");
            color.add("#84f2d6");
            color.add("#e01171");
            color.add("#ff6473");
            color.add("#1687a7");
            color.add("#0e0220");
            color.add("#1b3764");
            color.add("#15005d");
            color.add("#005874");
            color.add("#4e709d");
            color.add("#2b007b");
            color.add("#2f89fc");
            color.add("#993399");
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RingModel item = themeData.get(position);
        try {
            Glide.with(context)
                    .load(item.getBanner())
                    .into(holder.thumbnail);
            holder.title.setText(item.getTitle());
            holder.price.setText(item.getPrice());
            // A price beginning with "Sale" gets a teal background; a null price gets none.
            if (item.getPrice() != null && item.getPrice().startsWith("Sale")) {
                holder.price.setBackgroundColor(Color.parseColor("#35d0ba"));
            }
            // nextInt(14) returns 0 to 13, so only the first fourteen palette entries are ever
            // picked; for example, 2 gives "#fc6b3f". The holder being bound has already added at
            // least fifteen entries, so the index is always in range.
            holder.title.setBackgroundColor(Color.parseColor(color.get(rd.nextInt(14))));
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        // Disabled first so further taps are ignored while the preview starts.
                        holder.container.setEnabled(false);
                        Intent intent = new Intent(context, PreviewRingtones.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("cover", item.getBanner());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("id", item.getId());
                        intent.putExtra("link", item.getLink());
                        // The key keeps the spelling "id_purcharse", which the receiving activity
                        // has to match.
                        intent.putExtra("id_purcharse", item.getPurcharse_id());
                        context.startActivity(intent);
                        // After 1000 ms this holder's view is re-enabled; if the view has been
                        // rebound to another item by then, that row is the one re-enabled.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.container.setEnabled(true);
                            }
                        }, 1000);
                    }
                }
            });
        } catch (Exception e) {
            // Binding errors are printed and otherwise ignored, leaving the cell's earlier
            // content.
            e.printStackTrace();
        }
    }

    @Override
    public RingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent because the RecyclerView adds the cell itself; the
        // layout root must be a ViewGroup for the cast.
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_items_rings_list, parent, false);
        RingListAdapter.ViewHolder vh = new RingListAdapter.ViewHolder(v);
        return vh;
    }
}
