/*
 * Drives the app's list adapters directly, without putting any list on screen. Each test builds
 * beans by hand, asks an adapter for a row through getView against a throwaway ListView parent,
 * and reads the widgets back by id. setUp makes a fresh Activity and parent before every test, and
 * the helpers row, text, checked and visibility all work on those two. Some tests pass an earlier
 * row back in as convertView to prove that a recycled row is reset for the new item. Icons are
 * compared through their drawables' constant state.
 */
package com.soldanix.zky.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.db.bean.RecordDrafts;
import com.soldanix.sdk.model.bean.ChartDataBean;
import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.Message;
import com.soldanix.sdk.model.bean.ShopHours;
import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.model.bean.User;
import com.soldanix.sdk.model.resp.RespIndexTopN;
import com.soldanix.sdk.model.resp.RespPos;
import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.account.adapter.ListViewAccountAdapter;
import com.soldanix.zky.ui.accurateGroup.adapter.LvGroupOverViewSexAdapter;
import com.soldanix.zky.ui.businesshours.adapter.ListViewShopHourAdapter;
import com.soldanix.zky.ui.device.adapter.ListViewWifiAdapter;
import com.soldanix.zky.ui.inspection.record.adapter.GridViewDraftsImageAdapter;
import com.soldanix.zky.ui.inspection.record.adapter.ListViewInspectionRecordAdapter;
import com.soldanix.zky.ui.message.adapter.LvMessageAdapter;
import com.soldanix.zky.ui.pos.adapter.ListViewPosAdapter;
import com.soldanix.zky.ui.report.adapter.ListViewStoreRankAdapter;
import com.soldanix.zky.ui.work.adapter.WorkGridAdapter;
import com.soldanix.zky.widget.ColorfulDot;
import com.soldanix.zky.widget.siteselect.adapter.ListViewSiteMultiSelectAdapter;
import com.soldanix.zky.widget.siteselect.adapter.ListViewSiteSelectAdapter;
import com.soldanix.zky.widget.siteselect.adapter.ListViewStoreLabelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** One test per kind of list: each builds its rows from beans made here and reads the views back. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Gives every adapter its context, resources and strings; it is rebuilt before each test, so
     * no state carries over between tests.
     */
    private Activity act;
    /**
     * Only used as the parent argument of getView, so rows inflate with list layout params; it is
     * never filled or attached to a window.
     */
    private ListView parent;

    @Before
    public void setUp() {
        // A bare Activity is enough; setup() takes it through create, start and resume so its
        // theme and resources are ready for inflation.
        act = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new ListView(act);
    }

    /**
     * Passing null as convertView forces the adapter to inflate a new row instead of reusing one.
     */
    private View row(BaseAdapter adapter, int position) {
        return adapter.getView(position, null, parent);
    }

    /**
     * The casts mean a wrong id or widget type fails with an exception rather than a failed
     * assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * CompoundButton covers check boxes and other toggles, so any checkable widget in a row can be
     * read this way.
     */
    private static boolean checked(View row, int id) {
        return ((CompoundButton) row.findViewById(id)).isChecked();
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** The image shows the drawable resource res. */
    private void assertIcon(int res, View row, int id) {
        // Two loads of the same resource give distinct Drawable objects that share one constant
        // state, so the states are compared instead; an empty image view makes this throw.
        Drawable shown = ((ImageView) row.findViewById(id)).getDrawable();
        assertEquals(act.getResources().getDrawable(res, null).getConstantState(), shown.getConstantState());
    }

    /**
     * The type is the site type code that the selectors match against their allowed-type string,
     * such as "1,2"; check is the preselected state.
     */
    private static Store store(String key, String name, String type, boolean check) {
        Store s = new Store();
        s.setSiteKey(key);
        s.setSiteName(name);
        s.setSiteType(type);
        s.setCheck(check);
        return s;
    }

    @Test
    public void siteSelectors() {
        // Types "1", "2", "3" and null, so one row is in the filter "1,2", one is in it and
        // preselected, one is outside it and one has no type.
        List<Store> stores = new ArrayList<>(Arrays.asList(store("k1", "Shop A", "1", false),
                store("k2", "Shop B", "2", true), store("k3", "Warehouse", "3", false), store("k4", "Kiosk", null, false)));
        // A one-element array lets the lambda increment a counter from inside its body.
        final int[] clicks = {0};
        ListViewSiteSelectAdapter single = new ListViewSiteSelectAdapter(act, stores, v -> clicks[0]++, "1,2");
        assertEquals("Shop B", text(row(single, 1), R.id.ui_site_list_item_site_name));
        // Shop B at position 1 is in the filter; Warehouse at position 2 has type "3", outside
        // "1,2", so its check box is expected to be gone.
        View hidden = row(single, 2);
        assertEquals(View.GONE, visibility(hidden, R.id.ui_site_list_item_check));
        // The null-type Kiosk row is drawn into the row just hidden for Warehouse, so the adapter
        // must set the check box visible again on every bind, not only hide it.
        assertEquals(View.VISIBLE, visibility(single.getView(3, hidden, parent), R.id.ui_site_list_item_check));
        // One click on Shop B's check box must reach the listener exactly once and leave Shop B,
        // created checked, still checked while Shop A stays unchecked.
        row(single, 1).findViewById(R.id.ui_site_list_item_check).performClick();
        assertEquals(1, clicks[0]);
        assertTrue(checked(row(single, 1), R.id.ui_site_list_item_check));
        assertFalse(checked(row(single, 0), R.id.ui_site_list_item_check));

        final List<Integer> picked = new ArrayList<>();
        // The multi-select listener gets the view and the position, so clicking position 0 records
        // 0.
        ListViewSiteMultiSelectAdapter multi = new ListViewSiteMultiSelectAdapter(act, stores, (v, p) -> picked.add(p), "1,2");
        assertFalse(checked(row(multi, 0), R.id.ui_site_list_item_check));
        assertTrue(checked(row(multi, 1), R.id.ui_site_list_item_check));
        row(multi, 0).findViewById(R.id.ui_site_list_item_check).performClick();
        assertEquals(Arrays.asList(0), picked);

        // A label with two sites should read "North(2)": the name, then the number of sites in
        // parentheses.
        RespStoreLabel.LabelListBean label = new RespStoreLabel.LabelListBean();
        label.setLabelName("North");
        List<RespStoreLabel.LabelListBean.CollectionsBean> sites = new ArrayList<>();
        for (String name : new String[]{"Shop A", "Shop B"}) {
            RespStoreLabel.LabelListBean.CollectionsBean site = new RespStoreLabel.LabelListBean.CollectionsBean();
            site.setSiteName(name);
            sites.add(site);
        }
        label.setCollections(sites);
        View labelRow = row(new ListViewStoreLabelAdapter(act, Arrays.asList(label)), 0);
        assertEquals("North(2)", text(labelRow, R.id.label_name));
        // Site names are joined with a comma and no space.
        assertEquals("Shop A,Shop B", text(labelRow, R.id.site_name));
        assertEquals(View.GONE, visibility(labelRow, R.id.ui_label_list_item_check));
    }

    @Test
    public void messagesShowIconByType() {
        // Indexed by message type: type 0 expects the fallback image, types 1 to 7 one icon each.
        int[] icons = {R.drawable.picture_load_fail, R.drawable.list_news_system, R.drawable.list_news_sug,
                R.drawable.list_news_equip, R.drawable.list_news_count, R.drawable.list_news_alarm,
                R.drawable.list_news_light, R.drawable.list_news_vip};
        List<Message> messages = new ArrayList<>();
        for (int type = 0; type < icons.length; type++) {
            // The date view is expected to show only the date part of "2020-01-02 08:30:00".
            Message m = new Message("Title " + type, "Body " + type, "2020-01-02 08:30:00");
            m.setMessageType(type);
            messages.add(m);
        }
        LvMessageAdapter adapter = new LvMessageAdapter(messages, act);
        for (int type = 0; type < icons.length; type++) {
            View r = row(adapter, type);
            assertIcon(icons[type], r, R.id.item_img_msg_icon);
            assertEquals("Title " + type, text(r, R.id.item_txt_msg_title));
            assertEquals("Body " + type, text(r, R.id.item_txt_msg_content));
            assertEquals("2020-01-02", text(r, R.id.item_txt_msg_date));
        }
    }

    @Test
    public void shopHoursShowCrossDayFlag() {
        List<ShopHours> hours = new ArrayList<>();
        // Pairs of period and cross-day flag: period "1" with flag "1" and period "3" with flag
        // "0".
        for (String[] h : new String[][]{{"1", "1"}, {"3", "0"}}) {
            ShopHours s = new ShopHours();
            s.setPeriod(h[0]);
            s.setIsCrossDays(h[1]);
            s.setBeginDate("2024-01-01 00:00:00");
            s.setEndDate("2024-12-31 00:00:00");
            s.setBeginTime("09:00");
            s.setEndTime("02:00");
            hours.add(s);
        }
        ListViewShopHourAdapter adapter = new ListViewShopHourAdapter(act, hours);
        View normal = row(adapter, 0);
        assertEquals(act.getString(R.string.normal_shop_hours), text(normal, R.id.time_type));
        assertEquals(act.getString(R.string.cross_day), text(normal, R.id.is_cross_day));
        // "2024-01-01 00:00:00" is expected as "2024.01.01", with the to string between the two
        // dates.
        assertEquals("2024.01.01" + act.getString(R.string.to) + "2024.12.31", text(normal, R.id.shop_hours_date));
        assertEquals("09:00 - 02:00", text(normal, R.id.shop_hours_time));
        // The divider shows under the first of the two rows and is gone under the last one.
        assertEquals(View.VISIBLE, visibility(normal, R.id.line));
        View special = row(adapter, 1);
        assertEquals(act.getString(R.string.special_shop_hours), text(special, R.id.time_type));
        assertEquals(act.getString(R.string.no_cross_day), text(special, R.id.is_cross_day));
        assertEquals(View.GONE, visibility(special, R.id.line));
    }

    @Test
    public void inspectionRecordsShowStateAndSource() {
        List<InspectionRecord> records = new ArrayList<>();
        // Both records fall on the same day, so only the first row should show the date header.
        for (String[] r : new String[][]{{"2024-05-06 09:15", "1", "1"}, {"2024-05-06 10:40", "3", "0"}}) {
            InspectionRecord rec = new InspectionRecord();
            rec.setCreateTime(r[0]);
            rec.setRecordStatus(r[1]);
            rec.setSource(r[2]);
            // The category is stored as a JSON array string and expected on screen as its single
            // element, "Shelf".
            rec.setCategoryName("[\"Shelf\"]");
            rec.setCreator("Li");
            rec.setSiteName("Shop A");
            records.add(rec);
        }
        ListViewInspectionRecordAdapter adapter = new ListViewInspectionRecordAdapter(act, records);
        View first = row(adapter, 0);
        assertEquals("2024-05-06", text(first, R.id.list_inspection_record_item_date));
        assertEquals("Shelf", text(first, R.id.list_inspection_record_item_record));
        assertEquals(act.getString(R.string.record_) + "Li", text(first, R.id.list_inspection_record_item_recorder));
        assertEquals("09:15", text(first, R.id.list_inspection_record_item_record_time));
        // Status "1" maps to the processing icon and source "1" to the remote icon; the second
        // record's status "3" and source "0" map to processed and live.
        assertIcon(R.drawable.processing, first, R.id.list_inspection_record_item_status);
        assertIcon(R.drawable.state_remote, first, R.id.list_inspection_record_item_source);
        View second = row(adapter, 1);
        assertEquals(View.GONE, visibility(second, R.id.list_inspection_record_item_date));
        assertIcon(R.drawable.processed, second, R.id.list_inspection_record_item_status);
        assertIcon(R.drawable.state_live, second, R.id.list_inspection_record_item_source);
    }

    @Test
    public void storeRankReversesAndHighlightsTopThree() {
        List<RespIndexTopN> tops = new ArrayList<>();
        // Shops 1 to 4 get traffic i*100 and sales i*1000, so shop 4 has 400 and 4000.
        for (int i = 1; i <= 4; i++) {
            RespIndexTopN top = new RespIndexTopN();
            top.setSiteName("Shop " + i);
            top.setTraffic(String.valueOf(i * 100));
            top.setSale(String.valueOf(i * 1000));
            tops.add(top);
        }
        // With the flag false the list is shown reversed: position 0 is labelled "NO.1" and holds
        // shop 4 with traffic 400, and its name is blue, rgb(0, 160, 233).
        View first = row(new ListViewStoreRankAdapter(act, tops, "flow", false), 0);
        assertEquals("NO.1", text(first, R.id.storelist_num));
        assertEquals("Shop 4", text(first, R.id.storelist_name));
        assertEquals("400", text(first, R.id.storelist_passengerflow));
        assertEquals(Color.rgb(0, 160, 233), ((TextView) first.findViewById(R.id.storelist_name)).getCurrentTextColor());
        // With "sale" and the flag true, position 3 holds 4000, shop 4, so the list is not
        // reversed; as a fourth-place row its name is black.
        View fourth = row(new ListViewStoreRankAdapter(act, tops, "sale", true), 3);
        assertEquals("4000", text(fourth, R.id.storelist_passengerflow));
        assertEquals(Color.BLACK, ((TextView) fourth.findViewById(R.id.storelist_name)).getCurrentTextColor());
    }

    @Test
    public void wifiListShowsSignalAndSecurity() {
        List<HashMap<String, Object>> nets = new ArrayList<>();
        // Each row is a map keyed by the layout ids: name, signal level, and capabilities, which
        // may be empty or null.
        Object[][] data = {{"Office", -45, "[WPA-PSK][WPA2-PSK]"}, {"Guest", -65, ""}, {"Other", 0, null}};
        for (Object[] d : data) {
            HashMap<String, Object> net = new HashMap<>();
            net.put("list_item_upper", d[0]);
            net.put("list_item_level", d[1]);
            net.put("list_item_capabilities", d[2]);
            nets.add(net);
        }
        ListViewWifiAdapter adapter = new ListViewWifiAdapter(act, nets);
        // Level -45 with WPA and WPA2 capabilities gives the wifi01 icon and the protected text;
        // -65 with empty capabilities gives wifi03 and the unprotected text.
        View office = row(adapter, 0);
        assertEquals("Office", text(office, R.id.list_item_upper));
        assertEquals("通过 WPA/WPA2 进行保护", text(office, R.id.list_item_below));
        assertIcon(R.drawable.wifi01, office, R.id.list_item_icon);
        View guest = row(adapter, 1);
        assertEquals("未受保护的网络", text(guest, R.id.list_item_below));
        assertIcon(R.drawable.wifi03, guest, R.id.list_item_icon);
        // Level 0 with null capabilities is the manual entry row: no icon, and the text asking to
        // add a network by hand.
        View manual = row(adapter, 2);
        assertEquals(View.GONE, visibility(manual, R.id.list_item_icon));
        assertEquals("请手动添加网络", text(manual, R.id.list_item_below));
    }

    @Test
    public void accountsAndPosRows() {
        User user = new User();
        user.setRealName("Wang");
        user.setRoleNames("Manager");
        user.setSiteNames("");
        user.setAccountLocked(true);
        View account = row(new ListViewAccountAdapter(act, Arrays.asList(user)), 0);
        // Name and role are joined with a full-width comma; an empty site list is shown as "---";
        // a locked account shows its label.
        assertEquals("Wang，Manager", text(account, R.id.user_name));
        assertEquals("---", text(account, R.id.user_desc));
        assertEquals(View.VISIBLE, visibility(account, R.id.account_label));

        RespPos pos = new RespPos();
        // "2024/03/08 12:00:00" is expected as "2024.03.08", the amount gets a "￥" prefix, and the
        // counts get their unit strings.
        pos.setPosTime("2024/03/08 12:00:00");
        pos.setPosMoney("99.5");
        pos.setPosNum(3);
        pos.setPosPackage(5);
        View posRow = row(new ListViewPosAdapter(act, Arrays.asList(pos), R.layout.list_pos_history_item), 0);
        assertEquals("2024.03.08", text(posRow, R.id.sale_time));
        assertEquals("￥99.5", text(posRow, R.id.pos_money));
        assertEquals("3" + act.getString(R.string.num) + ",", text(posRow, R.id.pos_num));
        assertEquals("5" + act.getString(R.string.piece), text(posRow, R.id.pos_package));
    }

    @Test
    public void menusAndChoices() {
        Menu menu = new Menu();
        menu.setMenuName("Traffic");
        // An icon name with no matching drawable must not break the row; with isBuy 0 and isPower
        // 1 the state image shows the open tip.
        menu.setMenuIcon("no_such_icon");
        menu.setIsBuy(0);
        menu.setIsPower(1);
        menu.setIsClick(1);
        View work = row(new WorkGridAdapter(act, Arrays.asList(menu)), 0);
        assertEquals("Traffic", text(work, R.id.work_grid_item_txt_name));
        assertIcon(R.drawable.tip_state_open, work, R.id.work_grid_item_img_state);
        assertFalse(work.findViewById(R.id.work_grid_item_img_icon).isSelected());
        // the same row recycled for a bought menu loses the tip
        menu.setIsBuy(1);
        // The same row is passed back as convertView, so the adapter must clear the tip image when
        // the menu is bought.
        new WorkGridAdapter(act, Arrays.asList(menu)).getView(0, work, parent);
        assertNull(((ImageView) work.findViewById(R.id.work_grid_item_img_state)).getDrawable());

        View sub = row(new ListViewMenuAdapter(act, Arrays.asList(menu)), 0);
        assertEquals("Traffic", text(sub, R.id.list_sub_menu_item_content));
        // The only row is also the last, so its bottom line is gone.
        assertEquals(View.GONE, visibility(sub, R.id.menu_list_bottom_line));

        // Quality value 1 maps to the ND string and 3 to HD.
        ListViewImageQualityAdapter quality = new ListViewImageQualityAdapter(act, Arrays.asList(1, 3));
        assertEquals(act.getString(R.string.ND), text(row(quality, 0), R.id.image_quality_item));
        assertEquals(act.getString(R.string.HD), text(row(quality, 1), R.id.image_quality_item));

        ListViewStringAdapter strings = new ListViewStringAdapter(act, Arrays.asList("All sites", "Reports"), R.layout.list_account_auth_item);
        // The count follows the list size, two here.
        assertEquals(2, strings.getCount());
        assertEquals("Reports", text(row(strings, 1), R.id.list_item_text));

        // single choice: a pick far down a longer list is forgotten when a shorter one is loaded
        GridViewDraftsImageAdapter drafts = new GridViewDraftsImageAdapter(act,
                Arrays.asList(new RecordDrafts(), new RecordDrafts(), new RecordDrafts()), false);
        // Picks position 2 of three drafts before the data shrinks to one.
        drafts.changeState(2);
        drafts.setData(Arrays.asList(new RecordDrafts()));
        drafts.initAry();
        drafts.changeState(0);
        // Exactly one entry, true: the old pick at position 2 is gone and the array has the new
        // size of one.
        assertEquals(Arrays.asList(true), drafts.getCheckAry());
    }

    @Test
    public void groupTableShowsColourDots() {
        // Each bean is a label, a count and a comparison; the female row at position 1 is read
        // back.
        LvGroupOverViewSexAdapter adapter = new LvGroupOverViewSexAdapter(act,
                Arrays.asList(new ChartDataBean("Male", "120", "5%"), new ChartDataBean("Female", "80", "-2%")));
        View female = row(adapter, 1);
        assertEquals("Female", text(female, R.id.list_group_type));
        assertEquals("80", text(female, R.id.list_group_num));
        assertEquals("-2%", text(female, R.id.list_group_compare));
        // The type text carries a ColorfulDot as its left drawable; it needs nonzero bounds or it
        // would not be drawn.
        Drawable dot = ((TextView) female.findViewById(R.id.list_group_type)).getCompoundDrawables()[0];
        assertTrue(dot instanceof ColorfulDot);
        assertTrue(dot.getBounds().width() > 0);
    }
}
