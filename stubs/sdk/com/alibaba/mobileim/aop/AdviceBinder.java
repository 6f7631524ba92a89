// Stand-in for the Alibaba OpenIM SDK (not served by any registry): keeps the app's customising class for each place and makes instances of it.
package com.alibaba.mobileim.aop;

import java.util.HashMap;
import java.util.Map;

public class AdviceBinder {

    private static Map<PointCutEnum, Class<?>> advices = new HashMap<PointCutEnum, Class<?>>();

    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
        advices.put(pointCut, advice);
    }

    /**
     * A new instance of the class bound to the place, made with its (Pointcut) constructor, or
     * null when none is bound.
     */
    public static Object createAdvice(PointCutEnum pointCut) {
        Class<?> advice = advices.get(pointCut);
        if (advice == null) {
            return null;
        }
        try {
            return advice.getConstructor(Pointcut.class).newInstance(new Pointcut());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + advice.getName(), e);
        }
    }
}
