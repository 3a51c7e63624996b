/*
 * Response model for a counting-line setup: the current line (CounterLine), a picture URL, and a
 * ConfList of selectable camera heights with one Restrict parameter set per height. getHeights
 * turns the height list into display items and marks the selected height. getRestrictParams picks
 * the Restrict for a height and, when that height is the current line's height, overwrites its
 * Init* coordinates with the current line's endpoints. getDefaultRestrictParams runs that lookup
 * with the current line's own height. The JSONField annotations on the getters map each property
 * to a capitalised JSON key, for example counterLine to "CounterLine".
 */
package com.soldanix.sdk.model.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.soldanix.sdk.R;
import com.soldanix.sdk.utils.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RespCountLineConfig extends Resp {
    private static final long serialVersionUID = -2450054207732265612L;

    /**
     * Must be non-null before getDefaultRestrictParams is called, and before getRestrictParams is
     * called with a height that matches a Restrict, because both dereference getCounterLine()
     * without a check.
     */
    private CounterLine counterLine;
    private String PicUrl;
    /**
     * The field and the nested type share the name ConfList. Inside methods the bare name resolves
     * to this field, because Java prefers a variable over a type for an ambiguous name. That is
     * why the getter and setter spell the type as RespCountLineConfig.ConfList.
     */
    private ConfList ConfList;

    public RespCountLineConfig() {
        super();
    }

    public RespCountLineConfig(String code, String message) {
        super(code, message);
    }

    @JSONField(name = "CounterLine")
    public CounterLine getCounterLine() {
        return counterLine;
    }

    public void setCounterLine(CounterLine counterLine) {
        this.counterLine = counterLine;
    }

    @JSONField(name = "PicUrl")
    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    @JSONField(name = "ConfList")
    public RespCountLineConfig.ConfList getConfList() {
        return ConfList;
    }

    public void setConfList(RespCountLineConfig.ConfList confList) {
        ConfList = confList;
    }

    /**
     * 根据当前设备传入的百分比返回对应的图标集合
     *
     * @param cameraHeightPercent 高度百分比
     * @return List<Map < String, Object>>
     */
    public List<Map<String, Object>> getHeights(String cameraHeightPercent) {
        // Stays empty when ConfList or its height array is null, so callers can always iterate the
        // result.
        List<Map<String, Object>> heights = new ArrayList<>();

        if (ConfList != null && ConfList.getCameraHeightList() != null) {
            // Builds one map per height, in array order, and keeps duplicates as separate items.
            // LinkedHashMap keeps "name" ahead of "img" when the map is iterated.
            for (String height : ConfList.getCameraHeightList()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", height);

                // height must be non-null because equals is called on it; a null
                // cameraHeightPercent just never matches. Example: heights ["50","70"] with "70"
                // gives [{name=50, img=nothing}, {name=70, img=t_checked}].
                if (height.equals(cameraHeightPercent)) {
                    item.put("img", R.drawable.t_checked);
                } else {
                    item.put("img", R.drawable.nothing);
                }

                heights.add(item);
            }
        }

        return heights;
    }

    /**
     * 根据当前设备获取通过百分比获取对应的参数
     *
     * @param cameraHeightPercent 需要判断的设备的百分比
     * @return 参数Restrict
     */
    public Restrict getRestrictParams(String cameraHeightPercent) {

        // Stays null unless a Restrict with a matching CameraHeight is found below.
        Restrict params = null;

        if (getConfList() != null && getConfList().getRestrictParams() != null && !getConfList().getRestrictParams().isEmpty()) {
            // Scans in list order and keeps the first Restrict whose CameraHeight equals the
            // argument, so later entries with the same height are ignored.
            for (Restrict item : getConfList().getRestrictParams()) {
                if (StrUtil.equals(cameraHeightPercent, item.getCameraHeight())) {
                    params = item;
                    break;
                }
            }
        }

        // Returning here when nothing matched means counterLine is not touched for unknown heights
        // or a missing config.
        if (params == null) {
            return null;
        }

        // Only the current line's height gets its Init* values replaced; other heights keep the
        // values from the config. This writes into the Restrict object held by ConfList, so the
        // change stays for later calls. Example: the current line is at height "70" from (0.1,0.5)
        // to (0.9,0.5), so getRestrictParams("70") yields InitStartX 0.1, InitStartY 0.5, InitEndX
        // 0.9 and InitEndY 0.5, while getRestrictParams("50") returns the "50" entry unchanged.
        if (StrUtil.equals(cameraHeightPercent, getCounterLine().getCameraHeight())) {
            // The outer class reads the nested class's private fields directly, which Java allows
            // between enclosing and nested classes.
            params.setInitStartX(getCounterLine().StartX);
            params.setInitStartY(getCounterLine().StartY);
            params.setInitEndX(getCounterLine().EndX);
            params.setInitEndY(getCounterLine().EndY);
        }

        return params;
    }

    /**
     * 获取默认的（当前的）运行参数
     */
    public Restrict getDefaultRestrictParams() {
        // Because the requested height is the current line's height, a found Restrict always
        // leaves here with the current line's coordinates in Init*; the result is null when no
        // Restrict matches.
        return getRestrictParams(getCounterLine().getCameraHeight());
    }

    @Override
    public String toString() {
        // Prints only PicUrl and leaves out the line and the config list.
        return "RespCountLineConfig [PicUrl=" + PicUrl + "]";
    }

    /**
     * Current line state: two endpoints, the camera height string used to match
     * Restrict.CameraHeight and the height list, and a focal value that no method in this file
     * reads.
     */
    public static class CounterLine implements Serializable {

        private static final long serialVersionUID = 7156620722621713739L;

        private float StartX;
        private float StartY;
        private float EndX;
        private float EndY;
        private String CameraHeight;
        private float CameraFocal;

        public CounterLine() {

        }

        public CounterLine(float startX, float startY,
                           float endX, float endY, String cameraHeight, float cameraFocal) {
            super();
            StartX = startX;
            StartY = startY;
            EndX = endX;
            EndY = endY;
            CameraHeight = cameraHeight;
            CameraFocal = cameraFocal;
        }

        @JSONField(name = "StartX")
        public float getStartX() {
            return StartX;
        }

        public void setStartX(float startX) {
            StartX = startX;
        }

        @JSONField(name = "StartY")
        public float getStartY() {
            return StartY;
        }

        public void setStartY(float startY) {
            StartY = startY;
        }

        @JSONField(name = "EndX")
        public float getEndX() {
            return EndX;
        }

        public void setEndX(float endX) {
            EndX = endX;
        }

        @JSONField(name = "EndY")
        public float getEndY() {
            return EndY;
        }

        public void setEndY(float endY) {
            EndY = endY;
        }

        @JSONField(name = "CameraHeight")
        public String getCameraHeight() {
            return CameraHeight;
        }

        public void setCameraHeight(String cameraHeight) {
            CameraHeight = cameraHeight;
        }

        @JSONField(name = "CameraFocal")
        public float getCameraFocal() {
            return CameraFocal;
        }

        public void setCameraFocal(float cameraFocal) {
            CameraFocal = cameraFocal;
        }

    }

    /**
     * A single X/Y point, used as an element of the start and end point lists in Restrict. Like
     * the outer response, it extends Resp.
     */
    public static class PointRange extends Resp {
        private static final long serialVersionUID = -806546081166062465L;

        private float X;
        private float Y;

        public PointRange() {

        }

        public PointRange(float x, float y) {
            super();
            X = x;
            Y = y;
        }

        @JSONField(name = "X")
        public float getX() {
            return X;
        }

        public void setX(float x) {
            X = x;
        }

        @JSONField(name = "Y")
        public float getY() {
            return Y;
        }

        public void setY(float y) {
            Y = y;
        }


    }

    /**
     * Parameter set for one camera height, keyed by CameraHeight. It holds the four Init* line
     * coordinates that getRestrictParams may overwrite, two PointRange lists, four visible-limit
     * values and a min/max angle pair.
     */
    public static class Restrict extends Resp {

        private static final long serialVersionUID = -3884214843492836447L;
        private float InitStartX;
        private float InitStartY;
        private float InitEndX;
        private float InitEndY;
        private List<PointRange> StartPointRange;
        private List<PointRange> EndPointRange;
        private float LeftVisibleLimit;
        private float RightVisibleLimit;
        private float TopVisibleLimit;
        private float BottomVisibleLimit;
        private float MinAngle;
        private float MaxAngle;
        private String CameraHeight;

        @JSONField(name = "CameraHeight")
        public String getCameraHeight() {
            return CameraHeight;
        }

        public void setCameraHeight(String cameraHeight) {
            CameraHeight = cameraHeight;
        }

        @JSONField(name = "LeftVisibleLimit")
        public float getLeftVisibleLimit() {
            return LeftVisibleLimit;
        }

        public void setLeftVisibleLimit(float leftVisibleLimit) {
            LeftVisibleLimit = leftVisibleLimit;
        }

        @JSONField(name = "RightVisibleLimit")
        public float getRightVisibleLimit() {
            return RightVisibleLimit;
        }

        public void setRightVisibleLimit(float rightVisibleLimit) {
            RightVisibleLimit = rightVisibleLimit;
        }

        @JSONField(name = "TopVisibleLimit")
        public float getTopVisibleLimit() {
            return TopVisibleLimit;
        }

        public void setTopVisibleLimit(float topVisibleLimit) {
            TopVisibleLimit = topVisibleLimit;
        }

        @JSONField(name = "BottomVisibleLimit")
        public float getBottomVisibleLimit() {
            return BottomVisibleLimit;
        }

        public void setBottomVisibleLimit(float bottomVisibleLimit) {
            BottomVisibleLimit = bottomVisibleLimit;
        }

        @JSONField(name = "MinAngle")
        public float getMinAngle() {
            return MinAngle;
        }

        public void setMinAngle(float minAngle) {
            MinAngle = minAngle;
        }

        @JSONField(name = "MaxAngle")
        public float getMaxAngle() {
            return MaxAngle;
        }

        public void setMaxAngle(float maxAngle) {
            MaxAngle = maxAngle;
        }

        @JSONField(name = "InitStartX")
        public float getInitStartX() {
            return InitStartX;
        }

        public void setInitStartX(float initStartX) {
            InitStartX = initStartX;
        }

        @JSONField(name = "InitStartY")
        public float getInitStartY() {
            return InitStartY;
        }

        public void setInitStartY(float initStartY) {
            InitStartY = initStartY;
        }

        @JSONField(name = "InitEndX")
        public float getInitEndX() {
            return InitEndX;
        }

        public void setInitEndX(float initEndX) {
            InitEndX = initEndX;
        }

        @JSONField(name = "InitEndY")
        public float getInitEndY() {
            return InitEndY;
        }

        public void setInitEndY(float initEndY) {
            InitEndY = initEndY;
        }

        @JSONField(name = "StartPointRange")
        public List<PointRange> getStartPointRange() {
            return StartPointRange;
        }

        public void setStartPointRange(
                List<PointRange> startPointRange) {
            StartPointRange = startPointRange;
        }

        @JSONField(name = "EndPointRange")
        public List<PointRange> getEndPointRange() {
            return EndPointRange;
        }

        public void setEndPointRange(List<PointRange> endPointRange) {
            EndPointRange = endPointRange;
        }

    }

    /**
     * Groups the selectable heights and the Restrict list: getHeights reads only the array and
     * getRestrictParams only the list. Nothing here keeps the two in step, so a height shown in
     * the array can still yield null from getRestrictParams.
     */
    public static class ConfList implements Serializable {

        private static final long serialVersionUID = -8338684406647282521L;

        private String AlgoVersion;// 算法版本号
        private String[] CameraHeightList;// 可选设备高度
        private List<Restrict> RestrictParams;// Restrict列表

        @JSONField(name = "CameraHeightList")
        public String[] getCameraHeightList() {
            return CameraHeightList;
        }

        public void setCameraHeightList(String[] cameraHeightList) {
            CameraHeightList = cameraHeightList;
        }

        @JSONField(name = "AlgoVersion")
        public String getAlgoVersion() {
            return AlgoVersion;
        }

        public void setAlgoVersion(String algoVersion) {
            AlgoVersion = algoVersion;
        }

        @JSONField(name = "RestrictParams")
        public List<Restrict> getRestrictParams() {
            return RestrictParams;
        }

        public void setRestrictParams(List<Restrict> restrictParams) {
            RestrictParams = restrictParams;
        }
    }
}
