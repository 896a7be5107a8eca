/*
 * Shows a list of FileBean rows, each with a Glide-loaded image, a button labelled with the item's
 * points and a tip view shown only on the last row once no more data is expected. updateList
 * appends items and stores the new hasMore, then a short-lived thread posts a message that
 * mHandler turns into notifyDataSetChanged. Button clicks are forwarded to the registered
 * ButtonClickListener along with the whole list and the row position.
 */
package com.cyvatix.sdk.inner.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvatix.sdk.inner.bean.FileBean;
import com.cyvatix.sdk.inner.utils.ResourceUtils;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ItemViewHolder> {
    private Activity mContext;
    private List<FileBean> mData;
    private ButtonClickListener buttonInterface;    //点击事件接口
    private boolean hasMore = true;

    public RecycleAdapter(Activity context, List<FileBean> data, boolean hasMore) {
        mContext = context;
        mData = data;
        this.hasMore = hasMore;
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutId(mContext, "sdk_float_menu_list_item"), null);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    public void buttonSetOnclick(ButtonClickListener buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    /**
     * 自定义的回调
     */
    public interface ButtonClickListener {
        public void onButtonClick(Button view, List<FileBean> list, int position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 新添数据，然后更新
     *
     * @param newList 新的数据
     */
    public void updateList(List<FileBean> newList, boolean hasMore) {
        if (newList != null) {
            // Appends to the same list object given to the constructor. A null list adds nothing,
            // but hasMore is still updated and a refresh still runs.
            mData.addAll(newList);

        }
        this.hasMore = hasMore;
        // The refresh is not run here; the thread sends message 1 to mHandler, which does the
        // notify.
        new RefreshThread().start();
    }

    public class RefreshThread extends Thread {

        @Override
        public void run() {
            super.run();
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created with no looper argument, so it handles messages on the looper of the thread that
     * constructs the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                notifyDataSetChanged();
            }
        }
    };

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // The suffix test is case-sensitive: "a.gif" loads as a GIF, but "a.GIF" takes the
        // static-image branch.
        if (mData.get(position).getImgUrl().endsWith(".gif")) {
            Glide.with(mContext).load(mData.get(position).getImgUrl()).asGif().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
        } else {
            Glide.with(mContext).load(mData.get(position).getImgUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
        }
        String integral = mData.get(position).getIntergral();
        holder.button.setText("下载获得" + integral + "积分");
        // With 5 items and hasMore false, only position 4 shows the tip; with hasMore true, no row
        // shows it.
        if (!hasMore && (position + 1) == mData.size()) {
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    // The position is the one captured when this row was bound, not re-read at
                    // click time.
                    buttonInterface.onButtonClick((Button) v, mData, position);
                }
            }
        });

    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        Button button;
        ImageView image;
        View tipView;

        private ItemViewHolder(View itemView) {
            super(itemView);
            // View ids are resolved by name through ResourceUtils.
            button = itemView.findViewById(ResourceUtils.getId(mContext, "btn_download"));
            image = itemView.findViewById(ResourceUtils.getId(mContext, "imageView"));
            tipView = itemView.findViewById(ResourceUtils.getId(mContext, "text"));
        }
    }
}
