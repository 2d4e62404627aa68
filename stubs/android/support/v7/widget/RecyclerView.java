// Stand-in for the support library's RecyclerView: a LinearLayout that creates and binds a holder
// for every item and lays the views out as its layout manager says. No recycling or scrolling.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private a_2<?> adapter;
    private LinearLayoutManager manager;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.manager = manager;
        relayout();
    }

    public void setAdapter(a_2<?> adapter) {
        if (this.adapter != null) {
            this.adapter.attached = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached = this;
        }
        relayout();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    void relayout() {
        removeAllViews();
        if (adapter == null || manager == null) {
            return;
        }
        int count = adapter.getItemCount();
        int span = manager.spanCount();
        if (span < 1) {
            setOrientation(manager.orientation);
            for (int i = 0; i < count; i++) {
                addView(adapter.make(this, manager.reverse ? count - 1 - i : i));
            }
            return;
        }
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(span);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View item = adapter.make(this, i);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            LayoutParams cell = params instanceof MarginLayoutParams
                    ? new LayoutParams((MarginLayoutParams) params)
                    : new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            cell.width = 0;
            cell.weight = 1;
            row.addView(item, cell);
        }
    }

    public abstract static class a_2<VH extends x> {
        RecyclerView attached;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void notifyDataSetChanged() {
            if (attached != null) {
                attached.relayout();
            }
        }

        View make(RecyclerView parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class x {
        public final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }
}
