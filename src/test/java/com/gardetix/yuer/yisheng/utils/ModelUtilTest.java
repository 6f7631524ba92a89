/*
 * Pins ModelUtil's parse rules. Text that is not JSON, a cut-off array and null all give null,
 * while an empty string gives an empty array, so callers can loop over it without a null check.
 */
package com.gardetix.yuer.yisheng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelUtilTest {

    @Test
    public void unreadableOrMissingObjectsGiveNullAndAMissingListAnEmptyOne() {
        assertNull(ModelUtil.parseObject("<html>error</html>"));
        assertNull(ModelUtil.parseArray("[1,"));
        assertNull(ModelUtil.parseObject(null));
        assertEquals(0, ModelUtil.parseArray("").length());
    }
}
