// Stand-in for the MZBannerView library (com.zhouwei.mzbanner.holder.MZHolderCreator): makes a
// holder for each banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
