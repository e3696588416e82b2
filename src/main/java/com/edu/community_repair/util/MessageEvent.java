/*
 * Event classes sent through EventBus; subscribers pick one by parameter type, so each class is
 * its own channel. Six carry no data; SetKeyWords carries the search text and SelectParts the
 * chosen parts list.
 */
package com.edu.community_repair.util;

import com.edu.community_repair.bean.PartsBean;

import java.util.List;

/**
 * EventBus 事件
 */
public class MessageEvent {

    /**
     * 刷新维修单列表
     */
    public static class RefreshRepairList {
    }

    /**
     * 设置搜索关键字
     */
    public static class SetKeyWords {
        /**
         * RepairListFragment stores this value and reloads with it.
         */
        private String keyword;

        public SetKeyWords(String keyword) {
            this.keyword = keyword;
        }

        public String getKeyword() {
            return keyword;
        }
    }

    /**
     * 停止下拉刷新
     */
    public static class StopRefresh {
    }

    /**
     * 关闭主界面
     */
    public static class CloseMainActivity {
    }

    /**
     * 关闭维修单详情界面
     */
    public static class CloseRepairInfoActivity {
    }

    /**
     * 选好的配件
     */
    public static class SelectParts {
        /**
         * The list reference is stored as given, so sender and receiver share the same list.
         */
        private List<PartsBean> partsBeanList;

        public SelectParts(List<PartsBean> partsBeanList) {
            this.partsBeanList = partsBeanList;
        }

        public List<PartsBean> getPartsBeanList() {
            return partsBeanList;
        }
    }

    /**
     * 刷新购物车合计
     */
    public static class RefreshCartAmount {
    }

    /**
     * 取消全选
     */
    public static class CancelSelectAll {
    }
}
