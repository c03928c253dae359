package com.brinotia.tool.controller.exception;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.common.exception.ErrorCode;

/**
 * 下载限制异常
 */
public class ExportLimitException extends BaseRuntimeException {

    public ExportLimitException(Integer maxDownload) {
        // The same limit fills both places in the message, so 500 reads "超过500条…最多允许导出500条". The
        // error code is EXPORT_LIMIT.
        super(ErrorCode.EXPORT_LIMIT.getCode(),
                ("本次导出请求超过" + maxDownload + "条数据，每次最多允许导出" + maxDownload + "条数据！"));
    }
}
