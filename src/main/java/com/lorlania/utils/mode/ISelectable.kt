/*
 * Marks list items that carry a mutable selection flag and can be stored in a Bundle.
 */
package com.lorlania.utils.mode

import java.io.Serializable

interface ISelectable : Serializable {
    var isSelected: Boolean
}
