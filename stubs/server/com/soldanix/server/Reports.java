/* Stand-in for the report side of the company's analytics backend: each report is computed from stubs/server/data.json
 * and the request, never stored. "traffic" holds each store's recorded traffic as an hourly profile of entries,
 * passers-by and sales (from its opening hour) with the rule that gives any day's figures: profile x the store's
 * weekday factor x (1 + growth) ^ (year - baseYear), rounded; visitors (entries less repeat entries), batches and
 * attention follow from the entries by the store's shares. "customers" holds the customers and their visits (dated in
 * days before today), "heatMaps" the store each account's heat map shows; "sites" and "inspectionRecords" are read.
 * A request's siteKey (a store, a region for its stores, "000000" or none for all; comma separated for several) and
 * period (startDate/endDate as yyyy-MM-dd or yyyy.MM.dd, today when none) choose the data; figures are grouped by
 * hour for one day, by month for dateType "year", else by day. */
package com.soldanix.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.soldanix.server.BackendStandIn.error;
import static com.soldanix.server.BackendStandIn.ok;

public class Reports {

    /** Error codes: no counting device at the sites asked, no heat map for the account. */
    public static final int NO_DEVICE = 1004001, NO_HEAT_MAP = 1009002;
    /** Columns of a traffic aggregate. */
    private static final int IN = 0, PASS = 1, SALE = 2, VISITORS = 3, BATCH_FLOW = 4, BATCHES = 5, ATTENTION = 6;
    private static final String[] AGES = {"juvenile", "teen", "youth", "middle_youth", "middle", "elder"};
    private static final String[] AGE_NAMES = {"Juvenile", "Teen", "Youth", "Middle youth", "Middle aged", "Elder"};
    private static final Set<String> TRAFFIC = Set.of("getTops", "getStoresPFIByTypeAndPeriod", "getCurrentDayKpiOverview",
            "getKpiOverview", "getCompare", "getPassingStoresFlow", "getBatchFlow", "getBatchFlowList", "getBatchFlowDetail",
            "getPeakFlow", "getSiteAttentionAnalysis", "getSiteAttention", "getAccurateTrafficOverview",
            "getAccurateTrafficTrend", "getAccTrafficTrendYearOnYear");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A visit with its customer and time. */
    private record Visit(JSONObject customer, JSONObject visit, LocalDateTime at) {
        String person() {
            return customer.getString("personId");
        }
    }

    private final Map<String, String> form;
    private final JSONObject data;
    private final LocalDate today = LocalDate.now(), start, end;

    private Reports(Map<String, String> form, JSONObject data) {
        this.form = form;
        this.data = data;
        start = date(form.get("startDate"), today);
        end = date(form.get("endDate"), start);
    }

    /** The answer to a report action, or null for another action. */
    public static JSONObject answer(String action, Map<String, String> form, JSONObject data) {
        if (action == null) {
            return null;
        }
        Reports r = new Reports(form, data);
        List<JSONObject> stores = r.stores(form.get("siteKey"));
        if (TRAFFIC.contains(action) && r.counted(stores).isEmpty()) {
            return error(NO_DEVICE, "no counting device at this site");
        }
        return switch (action) {
            case "getTops" -> r.tops(r.counted(stores));
            case "getStoresPFIByTypeAndPeriod" -> ok().fluentPut("flowDataTrendMap", r.rows(r.traffic(stores, r.start, r.end),
                    (row, v) -> row.fluentPut("in", n(v[IN])).fluentPut("sale", money(v[SALE]))));
            case "getCurrentDayKpiOverview" -> r.todayKpis(stores);
            case "getKpiOverview" -> {
                Map<String, double[]> traffic = r.traffic(stores, r.start, r.end);
                yield ok().fluentPut("kpiDataMap", List.of(r.kpi("Visitors", "traffics", traffic, VISITORS), r.kpi("Visits", "traffics", traffic, IN)));
            }
            case "getCompare" -> ok().fluentPut("compareFlowA", r.ins(r.traffic(stores, r.start, r.end), IN))
                    .fluentPut("compareFlowB", r.ins(r.traffic(r.stores(form.getOrDefault("compareSiteKey", form.get("siteKey"))),
                            date(form.get("compareStartDate"), r.start), date(form.get("compareEndDate"), r.end)), IN));
            case "getPassingStoresFlow" -> ok().fluentPut("passingFlow", r.rows(r.traffic(stores.stream()
                    .filter(s -> r.store(s).containsKey("passersBy")).toList(), r.start, r.end), (row, v) -> row.fluentPut("in", n(v[IN]))
                    .fluentPut("pass", n(v[PASS])).fluentPut("inRate", String.format(Locale.ROOT, "%.1f%%", v[PASS] == 0 ? 0 : v[IN] * 100 / v[PASS]))));
            case "getBatchFlow" -> r.batchFlow(stores);
            case "getBatchFlowList" -> r.batchFlowList(r.counted(stores));
            case "getBatchFlowDetail" -> r.page(r.batches(r.counted(stores)));
            case "getPeakFlow" -> r.peaks(stores);
            case "getSiteAttentionAnalysis", "getSiteAttention" -> r.attention(r.counted(stores), action.equals("getSiteAttention"));
            case "getHeatMapUrl" -> r.heatMap();
            case "getAccurateTrafficOverview" -> r.accurateOverview(stores);
            case "getAccurateTrafficTrend" -> {
                Map<String, double[]> traffic = r.traffic(stores, r.start, r.end);
                yield ok().fluentPut("kpiDataMap", List.of(r.kpi("Traffic", "traffics", traffic, IN), r.kpi("Accurate traffic", "traffics", traffic, VISITORS)));
            }
            case "getAccTrafficTrendYearOnYear" -> ok().fluentPut("compareFlowA", r.ins(r.traffic(stores, r.start, r.end), VISITORS))
                    .fluentPut("compareFlowB", r.ins(r.traffic(stores, r.start.minusYears(1), r.end.minusYears(1)), VISITORS));
            case "getInspectionInfo" -> r.inspections(stores);
            case "getCusGroupFlow" -> ok().fluentPut("result", r.byBucket(r.visits(stores, r.start, r.end)).entrySet().stream()
                    .map(e -> new JSONObject().fluentPut("xstr", e.getKey()).fluentPut("customerNum", n(customers(e.getValue()).size()))
                            .fluentPut("personTime", n(e.getValue().size()))).toList());
            case "getCusGroupDistribute" -> r.groupDistribution(stores);
            case "getCustomerAttrs" -> r.attributes(stores);
            case "getAccCusGroupOverview" -> r.groupOverview(stores);
            case "getAccCusGroupTrend" -> r.groupTrend(stores);
            case "getCusBackOverview", "getCusBackProportion", "getCusBackInterval", "getCusBackCount" -> r.backVisits(action, stores);
            case "getCustomerInShopList" -> r.inShop(stores);
            case "getCustomerInShopHistory" -> ok().fluentPut("result", r.visits(r.stores(null), LocalDate.MIN, r.today).stream()
                    .filter(v -> v.person().equals(form.get("personId"))).sorted(Comparator.comparing(Visit::at).reversed())
                    .map(v -> new JSONObject().fluentPut("enterTime", v.at().format(TIME)).fluentPut("stayTime", v.visit().getIntValue("stayTime") + " min")
                            .fluentPut("accompTime", v.visit().getIntValue("accompTime") + " min")
                            .fluentPut("deal", v.visit().getBooleanValue("deal") ? "Yes" : "No")).toList());
            default -> null;
        };
    }

    // ---- shared helpers: the sites asked, the period, filter, aggregate, page

    /** A date sent as yyyy-MM-dd, yyyy.MM.dd or yyyy/MM/dd (a time after it is ignored); otherwise the default. */
    private static LocalDate date(String sent, LocalDate otherwise) {
        return sent == null || sent.length() < 10 ? otherwise : LocalDate.parse(sent.substring(0, 10).replace('.', '-').replace('/', '-'));
    }

    /** The stores the site keys stand for. */
    private List<JSONObject> stores(String keys) {
        List<JSONObject> stores = new ArrayList<>();
        for (String key : (keys == null ? "" : keys).split(",")) {
            for (Object o : data.getJSONArray("sites")) {
                JSONObject site = (JSONObject) o;
                if ("300".equals(site.getString("siteType")) && !stores.contains(site) && (key.isEmpty() || key.equals("000000")
                        || key.equals(site.getString("siteKey")) || key.equals(site.getString("parentSiteKey")))) {
                    stores.add(site);
                }
            }
        }
        return stores;
    }

    /** The store's recorded traffic (an empty object for a store without a counting device). */
    private JSONObject store(JSONObject site) {
        JSONObject traffic = data.getJSONObject("traffic").getJSONObject("stores").getJSONObject(site.getString("siteKey"));
        return traffic == null ? new JSONObject() : traffic;
    }

    private List<JSONObject> counted(List<JSONObject> stores) {
        return stores.stream().filter(s -> store(s).containsKey("entries")).toList();
    }

    /** The period of the same length just before from..to. */
    private static LocalDate[] before(LocalDate from, LocalDate to) {
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        return new LocalDate[]{from.minusDays(days), from.minusDays(1)};
    }

    /** The group of an hour of a day in the period from..to. */
    private String bucket(LocalDate from, LocalDate to, LocalDate day, int hour) {
        return from.equals(to) ? String.format(Locale.ROOT, "%02d:00", hour)
                : day.format(DateTimeFormatter.ofPattern("year".equals(form.get("dateType")) ? "yyyy-MM" : "MM-dd"));
    }

    /** The stores' traffic from..to by group, in time order. */
    private Map<String, double[]> traffic(List<JSONObject> stores, LocalDate from, LocalDate to) {
        Map<String, double[]> groups = new LinkedHashMap<>();
        int baseYear = data.getJSONObject("traffic").getIntValue("baseYear");
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            for (int hour = 0; hour < 24; hour++) {
                for (JSONObject site : stores) {
                    JSONObject t = store(site);
                    JSONArray entries = t.getJSONArray("entries");
                    int i = hour - t.getIntValue("open");
                    if (entries == null || i < 0 || i >= entries.size()) {
                        continue;
                    }
                    double factor = t.getJSONArray("weekdays").getDoubleValue(day.getDayOfWeek().getValue() - 1)
                            * StrictMath.pow(1 + t.getDoubleValue("growth"), day.getYear() - baseYear);
                    long in = Math.round(entries.getDoubleValue(i) * factor);
                    long flow = Math.round(in * t.getDoubleValue("batchShare"));
                    JSONArray passersBy = t.getJSONArray("passersBy");
                    double[] sums = groups.computeIfAbsent(bucket(from, to, day, hour), k -> new double[7]);
                    sums[IN] += in;
                    sums[PASS] += passersBy == null ? 0 : Math.round(passersBy.getDoubleValue(i) * factor);
                    sums[SALE] += Math.round(t.getJSONArray("sales").getDoubleValue(i) * factor * 100) / 100.0;
                    sums[VISITORS] += Math.round(in * t.getDoubleValue("unique"));
                    sums[BATCH_FLOW] += flow;
                    sums[BATCHES] += Math.round(flow / t.getDoubleValue("groupSize"));
                    sums[ATTENTION] += Math.round(in * t.getDoubleValue("attention"));
                }
            }
        }
        return groups;
    }

    private static double[] total(Map<String, double[]> groups) {
        double[] total = new double[7];
        groups.values().forEach(v -> {
            for (int i = 0; i < total.length; i++) {
                total[i] += v[i];
            }
        });
        return total;
    }

    private interface Row {
        JSONObject fill(JSONObject row, double[] values);
    }

    /** One row a group: {"xstr": group, ...what fill adds}. */
    private List<JSONObject> rows(Map<String, double[]> groups, Row fill) {
        return groups.entrySet().stream().map(e -> fill.fill(new JSONObject().fluentPut("xstr", e.getKey()), e.getValue())).toList();
    }

    private List<JSONObject> ins(Map<String, double[]> groups, int column) {
        return rows(groups, (row, v) -> row.fluentPut("in", n(v[column])));
    }

    private JSONObject kpi(String name, String listName, Map<String, double[]> groups, int column) {
        return new JSONObject().fluentPut("kpiName", name).fluentPut(listName, rows(groups, (row, v) -> row.fluentPut("value", n(v[column]))));
    }

    /** pageNo (from 1) of pageSize rows (20 unless sent), with hasNext. */
    private JSONObject page(List<JSONObject> rows) {
        int size = Integer.parseInt(form.getOrDefault("pageSize", "20"));
        int from = Math.min(rows.size(), (Integer.parseInt(form.getOrDefault("pageNo", "1")) - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return ok().fluentPut("result", rows.subList(from, to)).fluentPut("hasNext", to < rows.size());
    }

    private static String n(double value) {
        return String.valueOf(Math.round(value));
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The change from before to now in percent, one decimal. */
    private static double change(double now, double before) {
        return before == 0 ? 0 : Math.round((now - before) * 1000 / before) / 10.0;
    }

    private static String ratio(double now, double before) {
        return String.format(Locale.ROOT, "%+.1f%%", change(now, before));
    }

    // ---- traffic reports

    private JSONObject tops(List<JSONObject> stores) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject site : stores) {
            double[] total = total(traffic(List.of(site), start, end));
            rows.add(new JSONObject().fluentPut("sitekey", site.getString("siteKey")).fluentPut("siteName", site.getString("siteName"))
                    .fluentPut("traffic", n(total[IN])).fluentPut("sale", money(total[SALE])));
        }
        return ok().fluentPut("ins", sorted(rows, "traffic")).fluentPut("sales", sorted(rows, "sale"));
    }

    private static List<JSONObject> sorted(List<JSONObject> rows, String by) {
        return rows.stream().sorted(Comparator.comparingDouble(r -> -r.getDoubleValue(by)))
                .map(r -> new JSONObject(new LinkedHashMap<>(r)).fluentRemove(by.equals("sale") ? "traffic" : "sale")).toList();
    }

    /** Today's visitors and visits and their change against yesterday. */
    private JSONObject todayKpis(List<JSONObject> stores) {
        double[] now = total(traffic(stores, today, today)), before = total(traffic(stores, today.minusDays(1), today.minusDays(1)));
        return ok().fluentPut("kpiDataMap", List.of(
                new JSONObject().fluentPut("kpiName", "Visitors").fluentPut("value", n(now[VISITORS])).fluentPut("rate", ratio(now[VISITORS], before[VISITORS])),
                new JSONObject().fluentPut("kpiName", "Visits").fluentPut("value", n(now[IN])).fluentPut("rate", ratio(now[IN], before[IN]))));
    }

    private JSONObject batchFlow(List<JSONObject> stores) {
        LocalDate[] last = before(start, end);
        double[] now = total(traffic(stores, start, end)), before = total(traffic(stores, last[0], last[1]));
        double avg = now[BATCHES] == 0 ? 0 : now[BATCH_FLOW] / now[BATCHES], lastAvg = before[BATCHES] == 0 ? 0 : before[BATCH_FLOW] / before[BATCHES];
        return ok().fluentPut("batchNum", n(now[BATCHES])).fluentPut("numRatio", ratio(now[BATCHES], before[BATCHES]))
                .fluentPut("batchFlow", n(now[BATCH_FLOW])).fluentPut("flowRatio", ratio(now[BATCH_FLOW], before[BATCH_FLOW]))
                .fluentPut("batchAvg", money(avg)).fluentPut("avgRatio", ratio(avg, lastAvg));
    }

    private JSONObject batchFlowList(List<JSONObject> stores) {
        List<JSONObject> nums = new ArrayList<>(), flows = new ArrayList<>();
        for (JSONObject site : stores) {
            double[] total = total(traffic(List.of(site), start, end));
            nums.add(new JSONObject().fluentPut("siteName", site.getString("siteName")).fluentPut("value", n(total[BATCHES])));
            flows.add(new JSONObject().fluentPut("siteName", site.getString("siteName")).fluentPut("value", n(total[BATCH_FLOW])));
        }
        return ok().fluentPut("numList", nums).fluentPut("flowList", flows);
    }

    /** Each hour's batches spread evenly over the hour, its batch flow shared out among them; in time order. */
    private List<JSONObject> batches(List<JSONObject> stores) {
        List<JSONObject> rows = new ArrayList<>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            for (JSONObject site : stores) {
                for (Map.Entry<String, double[]> hour : traffic(List.of(site), day, day).entrySet()) {
                    int count = (int) hour.getValue()[BATCHES], flow = (int) hour.getValue()[BATCH_FLOW];
                    for (int i = 0; i < count; i++) {
                        LocalDateTime at = day.atTime(LocalTime.parse(hour.getKey()).plusMinutes(i * 60L / count));
                        rows.add(new JSONObject().fluentPut("batchNumber", site.getString("siteKey") + at.format(DateTimeFormatter.ofPattern("-MMddHHmm-")) + (i + 1))
                                .fluentPut("date", at.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")))
                                .fluentPut("trafficSum", String.valueOf(flow / count + (i < flow % count ? 1 : 0))));
                    }
                }
            }
        }
        rows.sort(Comparator.comparing(r -> r.getString("date")));
        return rows;
    }

    /** For each hour of the day, the most entries it had on a day of the period. */
    private JSONObject peaks(List<JSONObject> stores) {
        Map<String, double[]> peaks = new LinkedHashMap<>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            traffic(stores, day, day).forEach((hour, v) -> peaks.merge(hour, v, (a, b) -> a[IN] >= b[IN] ? a : b));
        }
        return ok().fluentPut("peakFlow", ins(peaks, IN));
    }

    /** Each store's attention (entries that stopped at its displays) in the period, most first. */
    private JSONObject attention(List<JSONObject> stores, boolean table) {
        List<JSONObject> rows = new ArrayList<>();
        double all = total(traffic(stores, start, end))[ATTENTION];
        for (JSONObject site : stores) {
            double[] total = total(traffic(List.of(site), start, end));
            JSONObject row = new JSONObject().fluentPut("siteName", site.getString("siteName")).fluentPut("attention", n(total[ATTENTION]));
            if (table) {
                row.fluentPut("traffic", n(total[IN])).fluentPut("attentionRate", String.format(Locale.ROOT, "%.1f%%", total[IN] == 0 ? 0 : total[ATTENTION] * 100 / total[IN]))
                        .fluentPut("proportion", String.format(Locale.ROOT, "%.0f%%", all == 0 ? 0 : total[ATTENTION] * 100 / all))
                        .fluentPut("averageTime", store(site).getString("attentionSeconds"));
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> -r.getDoubleValue("attention")));
        return ok().fluentPut("result", rows);
    }

    /** The page of the store the account's heat map shows, with today's attention there. */
    private JSONObject heatMap() {
        String key = data.getJSONObject("heatMaps").getString(String.valueOf(form.get("uid")));
        if (key == null || stores(key).isEmpty()) {
            return error(NO_HEAT_MAP, "no heat map for this account");
        }
        JSONObject site = stores(key).get(0);
        double[] total = total(traffic(List.of(site), today, today));
        return ok().fluentPut("url", "data:text/html,<h3>Heat map of " + site.getString("siteName") + "</h3><p>" + n(total[ATTENTION])
                + " of " + n(total[IN]) + " visitors stopped at the displays today</p>");
    }

    /** Traffic and accurate traffic (visitors) of the period, of its weekdays and of its weekend, and their change. */
    private JSONObject accurateOverview(List<JSONObject> stores) {
        LocalDate[] last = before(start, end);
        Predicate<LocalDate> weekend = d -> d.getDayOfWeek().getValue() > 5;
        double[] now = total(traffic(stores, start, end)), before = total(traffic(stores, last[0], last[1]));
        double[] week = days(stores, start, end, weekend.negate()), lastWeek = days(stores, last[0], last[1], weekend.negate());
        double[] weekEnd = days(stores, start, end, weekend), lastWeekEnd = days(stores, last[0], last[1], weekend);
        return ok().fluentPut("traffic", n(now[IN])).fluentPut("accTraffic", n(now[VISITORS]))
                .fluentPut("lastTraffic", n(before[IN])).fluentPut("lastAccTraffic", n(before[VISITORS]))
                .fluentPut("trafficRate", String.valueOf(change(now[IN], before[IN]))).fluentPut("accTrafficRate", String.valueOf(change(now[VISITORS], before[VISITORS])))
                .fluentPut("weekTraffic", n(week[IN])).fluentPut("weekAccTraffic", n(week[VISITORS]))
                .fluentPut("weekTrafficRate", String.valueOf(change(week[IN], lastWeek[IN])))
                .fluentPut("weekAccTrafficRate", String.valueOf(change(week[VISITORS], lastWeek[VISITORS])))
                .fluentPut("weekendTraffic", n(weekEnd[IN])).fluentPut("weekendAccTraffic", n(weekEnd[VISITORS]))
                .fluentPut("weekendTrafficRate", String.valueOf(change(weekEnd[IN], lastWeekEnd[IN])))
                .fluentPut("weekendAccTrafficRate", String.valueOf(change(weekEnd[VISITORS], lastWeekEnd[VISITORS])));
    }

    /** The traffic of the days from..to that pass the filter. */
    private double[] days(List<JSONObject> stores, LocalDate from, LocalDate to, Predicate<LocalDate> which) {
        Map<String, double[]> days = new LinkedHashMap<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            if (which.test(day)) {
                days.put(day.toString(), total(traffic(stores, day, day)));
            }
        }
        return total(days);
    }

    // ---- inspection analysis

    /** The unqualified records (type 2) of the stores in the period: by source, by state and by group. */
    private JSONObject inspections(List<JSONObject> stores) {
        Set<String> keys = stores.stream().map(s -> s.getString("siteKey")).collect(Collectors.toSet());
        Map<String, int[]> groups = new LinkedHashMap<>();
        int[] total = new int[5]; // unqualified, pending, resolved, remote, live
        List<JSONObject> records = data.getJSONArray("inspectionRecords").toJavaList(JSONObject.class).stream()
                .filter(r -> "2".equals(r.getString("type")) && keys.contains(r.getString("siteKey"))).sorted(Comparator.comparing(r -> r.getString("createTime"))).toList();
        for (JSONObject record : records) {
            LocalDate day = date(record.getString("createTime"), null);
            if (!day.isBefore(start) && !day.isAfter(end)) {
                int[] counts = groups.computeIfAbsent(bucket(start, end, day, Integer.parseInt(record.getString("createTime").substring(11, 13))), k -> new int[5]);
                String status = record.getString("recordStatus"), source = record.getString("source");
                for (int[] c : List.of(counts, total)) {
                    c[0]++;
                    c[1] += "1".equals(status) ? 1 : 0;
                    c[2] += "3".equals(status) ? 1 : 0;
                    c[3] += "1".equals(source) ? 1 : 0;
                    c[4] += "2".equals(source) ? 1 : 0;
                }
            }
        }
        String key = form.getOrDefault("siteKey", "000000");
        String name = data.getJSONArray("sites").toJavaList(JSONObject.class).stream().filter(s -> key.equals(s.getString("siteKey")))
                .map(s -> s.getString("siteName")).findFirst().orElse("All stores");
        return ok().fluentPut("siteName", name).fluentPut("ycxd", n(total[3])).fluentPut("xcxj", n(total[4]))
                .fluentPut("pending", n(total[1])).fluentPut("resolved", n(total[2]))
                .fluentPut("xjList", groups.entrySet().stream().map(e -> new JSONObject().fluentPut("xStr", e.getKey())
                        .fluentPut("unqualified", n(e.getValue()[0])).fluentPut("pending", n(e.getValue()[1])).fluentPut("resolved", n(e.getValue()[2]))).toList());
    }

    // ---- customer reports, from the customers' visits

    /** The visits to the stores from..to, in time order. */
    private List<Visit> visits(List<JSONObject> stores, LocalDate from, LocalDate to) {
        Set<String> keys = stores.stream().map(s -> s.getString("siteKey")).collect(Collectors.toSet());
        List<Visit> visits = new ArrayList<>();
        for (Object c : data.getJSONArray("customers")) {
            for (Object v : ((JSONObject) c).getJSONArray("visits")) {
                JSONObject visit = (JSONObject) v;
                LocalDateTime at = today.minusDays(visit.getIntValue("daysAgo")).atTime(LocalTime.parse(visit.getString("enterTime")));
                if (keys.contains(visit.getString("siteKey")) && !at.toLocalDate().isBefore(from) && !at.toLocalDate().isAfter(to)) {
                    visits.add(new Visit((JSONObject) c, visit, at));
                }
            }
        }
        visits.sort(Comparator.comparing(Visit::at));
        return visits;
    }

    private Map<String, List<Visit>> byBucket(List<Visit> visits) {
        return visits.stream().collect(Collectors.groupingBy(v -> bucket(start, end, v.at().toLocalDate(), v.at().getHour()),
                LinkedHashMap::new, Collectors.toList()));
    }

    /** The customers of the visits, each once. */
    private static List<JSONObject> customers(List<Visit> visits) {
        return visits.stream().map(Visit::customer).distinct().toList();
    }

    private static long count(List<JSONObject> customers, String field, String value) {
        return customers.stream().filter(c -> value.equals(c.getString(field))).count();
    }

    /** Customers by number of visits in the period, and the average number of visits. */
    private JSONObject groupDistribution(List<JSONObject> stores) {
        List<Visit> visits = visits(stores, start, end);
        List<JSONObject> customers = customers(visits);
        Map<String, Long> counts = visits.stream().collect(Collectors.groupingBy(Visit::person, Collectors.counting()));
        List<JSONObject> times = new ArrayList<>(), averages = new ArrayList<>();
        if (!customers.isEmpty()) {
            String[] labels = {"Once", "Twice", "3+ times"};
            for (int i = 0; i < labels.length; i++) {
                int k = i + 1;
                times.add(new JSONObject().fluentPut("label", labels[i]).fluentPut("value", n(counts.values().stream().filter(c -> k == 3 ? c >= 3 : c == k).count())));
            }
            for (boolean members : new boolean[]{true, false}) {
                List<JSONObject> group = customers.stream().filter(c -> members == "1".equals(c.getString("cusType"))).toList();
                if (!group.isEmpty()) {
                    averages.add(new JSONObject().fluentPut("label", members ? "Members" : "Others").fluentPut("value",
                            String.format(Locale.ROOT, "%.1f", group.stream().mapToLong(c -> counts.get(c.getString("personId"))).sum() / (double) group.size())));
                }
            }
        }
        return ok().fluentPut("customerSum", n(customers.size())).fluentPut("phoneSum", n(customers.stream().filter(c -> c.getBooleanValue("phone")).count()))
                .fluentPut("avgRetention", String.format(Locale.ROOT, "%.1f", customers.isEmpty() ? 0 : visits.size() / (double) customers.size()))
                .fluentPut("retentionDistr", times).fluentPut("avgRetentionDistr", averages);
    }

    /** Customers by sex and by age group, by group of time. */
    private JSONObject attributes(List<JSONObject> stores) {
        List<JSONObject> sex = new ArrayList<>(), age = new ArrayList<>();
        byBucket(visits(stores, start, end)).forEach((time, visits) -> {
            List<JSONObject> customers = customers(visits);
            sex.add(new JSONObject().fluentPut("xTime", time).fluentPut("male", n(count(customers, "sex", "2")))
                    .fluentPut("female", n(count(customers, "sex", "1"))).fluentPut("sum", n(customers.size())));
            JSONObject ages = new JSONObject().fluentPut("xTime", time);
            for (String group : AGES) {
                ages.put(group, n(count(customers, "age", group)));
            }
            age.add(ages);
        });
        return ok().fluentPut("sex", sex).fluentPut("age", age);
    }

    /** The period's customers by sex, membership and age group, with the change against the period before. */
    private JSONObject groupOverview(List<JSONObject> stores) {
        LocalDate[] last = before(start, end);
        List<JSONObject> now = customers(visits(stores, start, end)), before = customers(visits(stores, last[0], last[1]));
        List<JSONObject> sexes = new ArrayList<>(), members = new ArrayList<>(), ages = new ArrayList<>();
        if (!now.isEmpty()) {
            sexes.add(new JSONObject().fluentPut("label", "Male").fluentPut("value", n(count(now, "sex", "2")))
                    .fluentPut("rate", String.valueOf(change(count(now, "sex", "2"), count(before, "sex", "2")))));
            sexes.add(new JSONObject().fluentPut("label", "Female").fluentPut("value", n(count(now, "sex", "1")))
                    .fluentPut("rate", String.valueOf(change(count(now, "sex", "1"), count(before, "sex", "1")))));
            members.add(new JSONObject().fluentPut("label", "Members").fluentPut("value", n(count(now, "cusType", "1"))));
            members.add(new JSONObject().fluentPut("label", "Non-members").fluentPut("value", n(now.size() - count(now, "cusType", "1"))));
        }
        for (int i = 0; i < AGES.length; i++) {
            String group = AGES[i];
            List<JSONObject> inGroup = now.stream().filter(c -> group.equals(c.getString("age"))).toList();
            if (!inGroup.isEmpty()) {
                ages.add(new JSONObject().fluentPut("kpiName", AGE_NAMES[i]).fluentPut("rate", String.valueOf(change(inGroup.size(), count(before, "age", group))))
                        .fluentPut("dataList", List.of(new JSONObject().fluentPut("label", "Male").fluentPut("value", n(count(inGroup, "sex", "2"))),
                                new JSONObject().fluentPut("label", "Female").fluentPut("value", n(count(inGroup, "sex", "1"))))));
            }
        }
        return ok().fluentPut("sexList", sexes).fluentPut("vipList", members).fluentPut("ageList", ages);
    }

    /** Customers of the stores asked by group of time, against the average store of the company. */
    private JSONObject groupTrend(List<JSONObject> stores) {
        Map<String, List<Visit>> all = byBucket(visits(stores(null), start, end));
        int storeCount = stores(null).size();
        List<JSONObject> these = new ArrayList<>(), average = new ArrayList<>();
        byBucket(visits(stores, start, end)).forEach((time, visits) -> {
            these.add(new JSONObject().fluentPut("xstr", time).fluentPut("value", n(customers(visits).size())));
            average.add(new JSONObject().fluentPut("xstr", time).fluentPut("value", String.format(Locale.ROOT, "%.1f", customers(all.get(time)).size() / (double) storeCount)));
        });
        return ok().fluentPut("kpiDataMap", List.of(new JSONObject().fluentPut("kpiName", "This store").fluentPut("dataList", these),
                new JSONObject().fluentPut("kpiName", "Company average").fluentPut("dataList", average)));
    }

    /** Back visits: visits in the period by customers who had visited before (any store). */
    private JSONObject backVisits(String action, List<JSONObject> stores) {
        List<Visit> history = visits(stores(null), LocalDate.MIN, today), visits = visits(stores, start, end);
        Map<Visit, Visit> previous = new LinkedHashMap<>();
        for (Visit visit : visits) {
            history.stream().filter(h -> h.person().equals(visit.person()) && h.at().isBefore(visit.at())).reduce((a, b) -> b)
                    .ifPresent(h -> previous.put(visit, h));
        }
        List<JSONObject> rows = new ArrayList<>();
        if (action.equals("getCusBackOverview")) {
            return ok().fluentPut("traffic", n(visits.size())).fluentPut("backTraffic", n(previous.size()))
                    .fluentPut("rate", String.format(Locale.ROOT, "%.1f", visits.isEmpty() ? 0 : previous.size() * 100.0 / visits.size()));
        } else if (action.equals("getCusBackProportion")) {
            List<JSONObject> customers = customers(visits);
            long returning = customers.stream().filter(c -> history.stream().anyMatch(h -> h.customer() == c && h.at().toLocalDate().isBefore(start))).count();
            if (!customers.isEmpty()) {
                for (Object[] part : new Object[][]{{"New customers", customers.size() - returning}, {"Returning customers", returning}}) {
                    long value = (Long) part[1];
                    rows.add(new JSONObject().fluentPut("label", part[0]).fluentPut("value", n(value)).fluentPut("rate", Math.round(value * 100.0 / customers.size()) + "%"));
                }
            }
        } else if (action.equals("getCusBackInterval")) {
            List<Long> days = previous.entrySet().stream().map(e -> ChronoUnit.DAYS.between(e.getValue().at().toLocalDate(), e.getKey().at().toLocalDate())).toList();
            if (!days.isEmpty()) {
                rows.add(new JSONObject().fluentPut("label", "Within 7 days").fluentPut("value", n(days.stream().filter(d -> d <= 7).count())));
                rows.add(new JSONObject().fluentPut("label", "8 to 30 days").fluentPut("value", n(days.stream().filter(d -> d > 7 && d <= 30).count())));
                rows.add(new JSONObject().fluentPut("label", "Over 30 days").fluentPut("value", n(days.stream().filter(d -> d > 30).count())));
            }
        } else {
            // returning customers by their visits so far
            List<Long> counts = customers(new ArrayList<>(previous.keySet())).stream().map(c -> history.stream()
                    .filter(h -> h.customer() == c && !h.at().toLocalDate().isAfter(end)).count()).toList();
            if (!counts.isEmpty()) {
                rows.add(new JSONObject().fluentPut("label", "2 visits").fluentPut("value", n(counts.stream().filter(c -> c == 2).count())));
                rows.add(new JSONObject().fluentPut("label", "3 visits").fluentPut("value", n(counts.stream().filter(c -> c == 3).count())));
                rows.add(new JSONObject().fluentPut("label", "4 or more").fluentPut("value", n(counts.stream().filter(c -> c >= 4).count())));
            }
        }
        return ok().fluentPut("dataList", rows);
    }

    /** Today's customers in the stores, filtered by sex and type ("0" for all), the latest entry first, paged. */
    private JSONObject inShop(List<JSONObject> stores) {
        List<Visit> history = visits(stores(null), LocalDate.MIN, today);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : customers(visits(stores, today, today))) {
            if (!List.of("0", c.getString("sex")).contains(form.getOrDefault("sex", "0"))
                    || !List.of("0", c.getString("cusType")).contains(form.getOrDefault("cusType", "0"))) {
                continue;
            }
            List<Visit> own = history.stream().filter(h -> h.customer() == c).toList();
            List<Visit> earlier = own.stream().filter(h -> h.at().toLocalDate().isBefore(today)).toList();
            rows.add(new JSONObject().fluentPut("personId", c.getString("personId")).fluentPut("cusType", c.getString("cusType"))
                    .fluentPut("enterTime", own.get(own.size() - 1).at().format(TIME))
                    .fluentPut("visitToday", n(own.size() - earlier.size())).fluentPut("totalVisit", n(own.size()))
                    .fluentPut("lastVisit", earlier.isEmpty() ? "--" : earlier.get(earlier.size() - 1).at().format(TIME))
                    .fluentPut("currentImg", c.getString("currentImg")).fluentPut("regImg", c.getString("regImg")));
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("enterTime")).reversed());
        return page(rows);
    }
}
