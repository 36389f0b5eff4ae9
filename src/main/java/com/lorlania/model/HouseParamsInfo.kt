/*
 * Jackson model holding a department id and name plus ten lists of id/name option items, one list
 * per house attribute such as hire, rooms, sale, key status, source, use and proportion. Each
 * property is bound to its snake_case JSON key on both the field and the getter, so the same name
 * is used when reading and writing. Setters are private, so Kotlin callers can only read the
 * values, while Jackson fills them through the annotated fields. A key missing from the JSON
 * leaves its property null.
 */
package com.lorlania.model

import com.fasterxml.jackson.annotation.JsonProperty

class HouseParamsInfo {


    /**
     * One option entry: an id and a display name, both nullable strings that Jackson can read and
     * write.
     */
    class Item {
        @field:JsonProperty("item_id")
        @get:JsonProperty("item_id")
        var itemID: String? = null

        @field:JsonProperty("item_name")
        @get:JsonProperty("item_name")
        var itemName: String? = null

    }

    /**
     * Department id and name sit at the top level of the JSON, beside the option lists.
     */
    @field:JsonProperty("query_departmentid")
    @get:JsonProperty("query_departmentid")
    var queryDepartmentid: String? = null
        private set

    @field:JsonProperty("query_departmentname")
    @get:JsonProperty("query_departmentname")
    var queryDepartmentname: String? = null
        private set

    /**
     * Each list below is null when its key is absent, not empty, so callers must null-check before
     * iterating.
     */
    @field:JsonProperty("house_grounding_data")
    @get:JsonProperty("house_grounding_data")
    var houseGroundingData: List<Item>? = null
        private set

    @field:JsonProperty("house_hire")
    @get:JsonProperty("house_hire")
    var houseHire: List<Item>? = null
        private set

    @field:JsonProperty("house_rooms")
    @get:JsonProperty("house_rooms")
    var houseRooms: List<Item>? = null
        private set

    @field:JsonProperty("house_sell")
    @get:JsonProperty("house_sell")
    var houseSell: List<Item>? = null
        private set

    @field:JsonProperty("house_key_status")
    @get:JsonProperty("house_key_status")
    var houseKeyStatus: List<Item>? = null
        private set

    @field:JsonProperty("house_source")
    @get:JsonProperty("house_source")
    var houseSource: List<Item>? = null
        private set

    @field:JsonProperty("house_use")
    @get:JsonProperty("house_use")
    var houseUse: List<Item>? = null
        private set

    @field:JsonProperty("house_data")
    @get:JsonProperty("house_data")
    var houseData: List<Item>? = null
        private set

    @field:JsonProperty("house_authen_status")
    @get:JsonProperty("house_authen_status")
    var houseAuthenStatus: List<Item>? = null
        private set

    @field:JsonProperty("house_proportion")
    @get:JsonProperty("house_proportion")
    var houseProportion: List<Item>? = null
        private set

}
