// Stand-in for the unserved MZBannerView library (com.zhouwei.mzbanner): makes one view holder
// per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
