/*
 * Position entries compare equal and hash by posId alone, so two entries with the same id but
 * different names match. isSelected is declared in the body, so it stays out of equality and
 * toString.
 */
package com.lorlania.utils.search.emp.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class EmpPositionInfo(
        @param:JsonProperty("pos_id")val posId : Int? = 0,
        @param:JsonProperty("pos_name")val posName : String? = ""
) : Serializable{

    var isSelected = false

    override fun equals(other: Any?): Boolean {
        if(other is EmpPositionInfo){
            return other.posId == this.posId
        }
        return false
    }

    override fun hashCode(): Int {
        return posId?.hashCode() ?: 0
    }

    override fun toString() : String{
        return "EmpPositionInfo(posId=$posId, posName=$posName)"
    }

}
