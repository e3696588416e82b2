/*
 * Builds an InputFilter that checks each piece of inserted text against a regex and shows a toast
 * when it is rejected.
 */
package com.edu.community_repair.util;

import android.content.Context;
import android.text.InputFilter;

import com.edu.community_repair.util.etoast2.EToastUtils;

/**
 * 输入过滤
 */
public class FilterUtil {

    /**
     * 输入的内容不匹配 regex 时拒绝并提示 message，删除不受影响
     */
    public static InputFilter getInputFilter(Context context, String message, String regex) {
        return (source, start, end, dest, dstart, dend) -> {
            // end > start skips deletions; the whole inserted text must match, so regex [0-9]*
            // rejects pasting "12a". Returning "" drops the insert, and null keeps it unchanged.
            if (end > start && !source.subSequence(start, end).toString().matches(regex)) {
                EToastUtils.show(message);
                return "";
            }
            return null;
        };
    }
}
