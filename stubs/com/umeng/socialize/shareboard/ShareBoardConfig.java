// Stand-in for the Umeng share SDK (com.umeng.socialize.shareboard.ShareBoardConfig): how the share
// board looks. The stand-in board (a plain list dialog) reads whether the title and the cancel
// button show; position, item shape and indicator are kept but not drawn.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_NONE = 0;

    public int position = SHAREBOARD_POSITION_BOTTOM;
    public int menuBgShape = BG_SHAPE_NONE;
    public boolean cancelButtonVisible = true;
    public boolean indicatorVisible = true;
    public boolean titleVisible = true;

    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuBgShape = shape;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        titleVisible = visible;
        return this;
    }
}
