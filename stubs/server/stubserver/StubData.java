// Stands in for the app's real backend, which can't be had: the data that StubServer keeps in
// memory, seeded fresh for every server.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubData {

    public static class Account {
        public int id;
        public String account;
        public String password;
        public String name;
        public String tel;
        /**
         * Full URL given by updateAvatar, null until then.
         */
        public String avatar;
        /**
         * 1 supervisor, 0 repair staff.
         */
        public int isZg;
    }

    public static class Materiel {
        public int id;
        public String name;
        /**
         * File name in the server's file folder.
         */
        public String pic;
        public double price;
    }

    /**
     * A part used on a repair, copied from the material when the repair is handled.
     */
    public static class UsedMateriel {
        public int materielId;
        public String name;
        public String pic;
        public int quantity;
        public double price;
    }

    public static class Repair {
        public int id;
        public String sn;
        public String title;
        public String des;
        public String address;
        public String name;
        public String tel;
        public String addTime;
        public String source = "业主报修";
        public int state;
        /**
         * File names in the server's file folder.
         */
        public List<String> pics = new ArrayList<>();
        // 派单
        public Account receiver;
        public String sentTime;
        public String dispatcher;
        // 接单、处理
        public String receiveTime;
        public String finishTime;
        public Double amount;
        public String problem;
        public List<UsedMateriel> materiels = new ArrayList<>();
    }

    public static class Feedback {
        public Account account;
        public String content;
        public String phone;
        public int type;
        public String imageUrls;
    }

    public final List<Account> accounts = new ArrayList<>();
    public final List<Materiel> materiels = new ArrayList<>();
    public final List<Repair> repairs = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /**
     * token -> account, filled by login.
     */
    public final Map<String, Account> tokens = new HashMap<>();

    public StubData() {
        Account admin = account(1, "admin", "123456", "王主管", "13800000001", 1);
        Account zhang = account(2, "zhangsan", "123456", "张三", "13800000002", 0);
        Account li = account(3, "lisi", "123456", "李四", "13800000003", 0);

        Materiel tap = materiel(1, "水龙头", 35.0);
        materiel(2, "LED灯泡", 12.5);
        materiel(3, "开关面板", 18.0);
        Materiel pipe = materiel(4, "PPR水管(1米)", 8.0);

        Repair r = repair(1, 0, "厨房水管漏水", "厨房水槽下方水管接口漏水，地面有积水", "1栋2单元301", "陈先生", "13900000001");
        r.pics.add("repair1_1.png");
        r.pics.add("repair1_2.png");

        r = repair(2, 0, "楼道灯不亮", "3楼楼道声控灯不亮，晚上看不见路", "2栋1单元3楼", "刘女士", "13900000002");
        r.source = "电话报修";

        r = repair(3, 1, "卫生间马桶堵塞", "马桶堵塞无法冲水", "3栋1单元502", "赵先生", "13900000003");
        dispatched(r, zhang, admin, "2024-05-02 09:30:00");

        r = repair(4, 2, "客厅插座没电", "客厅电视墙两个插座都没电", "1栋1单元1202", "孙女士", "13900000004");
        dispatched(r, zhang, admin, "2024-05-02 10:00:00");
        r.receiveTime = "2024-05-02 10:20:00";

        r = repair(5, 10, "阳台水龙头损坏", "阳台洗衣机水龙头关不紧，一直滴水", "2栋2单元701", "周先生", "13900000005");
        dispatched(r, li, admin, "2024-05-01 14:00:00");
        r.receiveTime = "2024-05-01 14:10:00";
        r.finishTime = "2024-05-01 16:00:00";
        r.problem = "水龙头阀芯老化，已更换水龙头和一段水管";
        r.materiels.add(used(tap, 1));
        r.materiels.add(used(pipe, 2));
        r.amount = 35.0 + 8.0 * 2;

        r = repair(6, 11, "门禁刷卡失灵", "单元门禁刷卡没有反应", "3栋2单元", "吴女士", "13900000006");
        dispatched(r, li, admin, "2024-05-01 11:00:00");

        r = repair(7, 1, "窗户关不严", "卧室推拉窗关不严，漏风", "1栋2单元802", "郑先生", "13900000007");
        dispatched(r, li, admin, "2024-05-02 11:00:00");
    }

    public Repair repair(int id) {
        for (Repair r : repairs) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    public Materiel materiel(int id) {
        for (Materiel m : materiels) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /**
     * Repair staff only (isZg 0).
     */
    public Account staff(int id) {
        for (Account a : accounts) {
            if (a.id == id && a.isZg == 0) {
                return a;
            }
        }
        return null;
    }

    public static UsedMateriel used(Materiel m, int quantity) {
        UsedMateriel u = new UsedMateriel();
        u.materielId = m.id;
        u.name = m.name;
        u.pic = m.pic;
        u.price = m.price;
        u.quantity = quantity;
        return u;
    }

    private Account account(int id, String account, String password, String name, String tel, int isZg) {
        Account a = new Account();
        a.id = id;
        a.account = account;
        a.password = password;
        a.name = name;
        a.tel = tel;
        a.isZg = isZg;
        accounts.add(a);
        return a;
    }

    private Materiel materiel(int id, String name, double price) {
        Materiel m = new Materiel();
        m.id = id;
        m.name = name;
        m.pic = "materiel" + id + ".png";
        m.price = price;
        materiels.add(m);
        return m;
    }

    private Repair repair(int id, int state, String title, String des, String address, String name, String tel) {
        Repair r = new Repair();
        r.id = id;
        r.sn = String.format("BX20240501%04d", id);
        r.state = state;
        r.title = title;
        r.des = des;
        r.address = address;
        r.name = name;
        r.tel = tel;
        r.addTime = String.format("2024-05-01 08:%02d:00", id);
        repairs.add(r);
        return r;
    }

    private static void dispatched(Repair r, Account receiver, Account dispatcher, String sentTime) {
        r.receiver = receiver;
        r.dispatcher = dispatcher.name;
        r.sentTime = sentTime;
    }
}
