package com.edu.community_repair.customview.alertview;

/**
 * 弹窗按钮点击回调：position 按 destructive、others 的顺序从 0 开始，取消按钮为 -1
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
