package com.gardetix.yuer.yisheng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelUtilTest {

    @Test
    public void readsNestedPathsAndFallsBackToDefaults() {
        JSONObject data = ModelUtil.parseObject(
                "{\"Name\":\"李文\",\"Age\":\"36\",\"Fee\":12.5,\"Note\":null,\"Im\":{\"IMUserID\":\"d1\"},\"Tags\":[1,2,3]}");
        assertEquals("d1", ModelUtil.getStringByPath(data, "Im", "IMUserID"));
        assertEquals("", ModelUtil.getStringByPath(data, "Nope", "IMUserID"));
        assertEquals("", ModelUtil.getStringByPath(data, "Note"));
        assertEquals("", ModelUtil.getStringByPath(null, "Name"));
        assertEquals("12.5", ModelUtil.getStringByPath(data, "Fee"));
        assertEquals(36, ModelUtil.getIntByPath(data, "Age"));
        assertEquals(0, ModelUtil.getIntByPath(data, "Name"));
        assertEquals(0L, ModelUtil.getLongByPath(data, "Missing"));
        assertEquals(12.5, ModelUtil.getDoubleByPath(data, "Fee"), 0);
        assertFalse(ModelUtil.getBooleanByPath(data, "Missing"));
        assertEquals(3, ModelUtil.getJSONArrayByPath(data, "Tags").length());
        assertEquals(0, ModelUtil.getJSONArrayByPath(data, "Name").length());
        assertNull(ModelUtil.getJSONObjectByPath(data, "Tags"));
        assertEquals("", ModelUtil.getStringAt(ModelUtil.getJSONArrayByPath(data, "Tags"), 5));
    }

    @Test
    public void unreadableOrMissingObjectsGiveNullAndAMissingListAnEmptyOne() {
        assertNull(ModelUtil.parseObject("<html>error</html>"));
        assertNull(ModelUtil.parseArray("[1,"));
        assertNull(ModelUtil.parseObject(null));
        assertEquals(0, ModelUtil.parseArray("").length());
    }
}
