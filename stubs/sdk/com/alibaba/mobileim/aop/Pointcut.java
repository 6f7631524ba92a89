// Stand-in for the Alibaba OpenIM SDK (not served by any registry): the place a customising class was bound to; handed to its constructor.
package com.alibaba.mobileim.aop;

public class Pointcut {

    Pointcut() {
    }
}
