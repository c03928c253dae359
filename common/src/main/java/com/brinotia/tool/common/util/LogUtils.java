/*
 * Static logging helpers that check the logger's level before passing format and arguments
 * through, so nothing is forwarded when that level is off.
 */
package com.brinotia.tool.common.util;

import org.slf4j.Logger;

/**
 * 日志工具：按级别开关输出，参数占位符同 SLF4J
 */
public class LogUtils {

    public static void debug(Logger log, String format, Object... args) {
        if (log.isDebugEnabled()) {
            log.debug(format, args);
        }
    }

    public static void info(Logger log, String format, Object... args) {
        if (log.isInfoEnabled()) {
            log.info(format, args);
        }
    }

    public static void error(Logger log, String format, Object... args) {
        if (log.isErrorEnabled()) {
            log.error(format, args);
        }
    }

    private LogUtils() {}
}
