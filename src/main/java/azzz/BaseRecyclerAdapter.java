/*
 * Provides a base RecyclerView adapter over a caller-supplied list of D items, leaving subclasses
 * to create and fill holders derived from the nested ViewHolder. The item count and every mutator
 * work on the shared mData list, and each mutator sends the matching RecyclerView change
 * notification. Holders bind their views with ButterKnife and forward taps on the whole item view
 * to the one registered listener.
 */
package azzz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseRecyclerAdapter<D, VH extends BaseRecyclerAdapter.ViewHolder>
  extends RecyclerView.Adapter<VH> {

  protected Context mContext;

  protected LayoutInflater mInflater;

  protected List<D> mData;

  private OnItemClickListener mOnItemClickListener;

  public BaseRecyclerAdapter(Context context, List<D> data) {
    mContext = context;
    mInflater = LayoutInflater.from(mContext);
    mData = data;
  }

  @Override
  public final int getItemCount() {
    // A null list counts as empty, so the adapter can exist before any data arrives.
    return mData == null ? 0 : mData.size();
  }

  public void addData(List<D> data) {
    if (mData == null) {
      setData(data);
    } else {
      // New items are appended after the current last position
      int start = mData.size();
      mData.addAll(data);
      notifyItemRangeInserted(start, data.size());
    }
  }

  public void clear() {
    if (mData == null) {
      return;
    }
    mData.clear();
    notifyDataSetChanged();
  }

  public List<D> getData() {
    return mData;
  }

  public D getDataItem(int position) {
    return mData.get(position);
  }

  public void setData(List<D> data) {
    mData = data;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  public interface OnItemClickListener {

    void onItemClick(int position);
  }

  /**
   * The holder is an inner class, so it reads the adapter's listener at tap time, and a listener
   * set after holders exist still takes effect.
   */
  public abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(getAdapterPosition());
          }
        }
      });
    }
  }
}
