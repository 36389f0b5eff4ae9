// Stands in for BRV (com.drake.brv): the library's settings; modelId is the data binding variable that receives each
// row's model.
package com.drake.brv.utils

object BRV {
    @JvmStatic
    var modelId: Int = 0
}
