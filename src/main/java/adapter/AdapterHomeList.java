/*
 * Binds an array of frame image names, loaded from the app's assets under "frame/", into
 * RecyclerView rows. Each row shows either a plain thumbnail or a second layout, chosen by the
 * Boolean at the same position in the caller's list. The adapter keeps the caller's own list
 * object, so flags the caller changes take effect on the next bind. That list must be at least as
 * long as the name array, because getItemCount uses the array length. Row clicks go to the
 * listener set through setOnRecyclerViewItemClickListener, tagged with Constant.ITEM_CLICK.
 */
package adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnenex.R;

import constant.Constant;
import constant.RecyclerViewItemClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AdapterHomeList extends RecyclerView.Adapter<AdapterHomeList.ViewHolderList> {

    Activity activity;

    /**
     * Asset file names relative to the frame folder; the array length is the item count.
     */
    String[] listThumbFrame;

    RecyclerViewItemClickListener listener = null;

    /**
     * Per-position flag: true shows img_thumb, false shows layout; the constructor replaces this
     * initial empty list.
     */
    List<Boolean> listClick=new ArrayList<>();

    public AdapterHomeList(Activity activity, String[] listThumbFrame, List<Boolean> list) {
        this.activity = activity;
        this.listThumbFrame = listThumbFrame;
        listClick = list;

    }

    @Override
    public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_edted_activity, parent, false);
        ViewHolderList viewHolder = new ViewHolderList(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderList holder, final int position) {


        // The FILL_PARENT values are overwritten just below with fixed 120x120 raw pixels and 5px
        // margins, so the thumbnail size does not follow screen density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        lp.width = 120;
        lp.height = 120;
        lp.setMargins(5, 5, 5, 5);
        holder.img_thumb.setLayoutParams(lp);


        holder. layout.setLayoutParams(new RelativeLayout.LayoutParams(180,180));
        try {
            // The asset is opened again on every bind, and one Drawable is shared by both image
            // views; on IOException both views keep whatever image the recycled holder last
            // showed.
            InputStream ims = activity.getAssets().open("frame/" + listThumbFrame[position]);
            Drawable d = Drawable.createFromStream(ims, null);
            holder.img_thumb.setImageDrawable(d);
            holder.img_thumb2.setImageDrawable(d);
            ims.close();
        } catch(IOException ex) {
            ex.printStackTrace();
        }


        // Both branches set both visibilities because holders are recycled and may carry the other
        // state from an earlier position.
        if(listClick.get(position))
        {
            holder.img_thumb.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            Log.e("IS","TRUE");

        }else
        {
            Log.e("IS","FALSE");
            holder.layout.setVisibility(View.VISIBLE);
            holder.img_thumb.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return listThumbFrame.length;
    }

    /**
     * Caches the row's views once per holder; the whole row view is the click target.
     */
    public class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_thumb,img_thumb2;
        TextView tv_title;
        RelativeLayout layout;

        public ViewHolderList(View itemView) {
            super(itemView);
            img_thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
            img_thumb2 = (ImageView) itemView.findViewById(R.id.img_thumb2);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                // Reports the holder's position at click time; clicks before a listener is set are
                // ignored.
                listener.onItemClick(getPosition(),Constant.ITEM_CLICK,v);
            }

        }
    }

    public void setOnRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        listener = recyclerViewItemClickListener;
    }

}
