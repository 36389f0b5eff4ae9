package com.yh.watermark

import com.yh.appbasic.logger.LogOwner

/**
 * Owner of the watermark library's logs.
 */
object WatermarkLogger : LogOwner({ "Watermark" })
