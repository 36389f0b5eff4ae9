/*
 * Holds one media category's id, its display name and whether it is image or video.
 */
package com.lorlania.cons

class SourceTypeInfo constructor(val sourceTypeId:String, val sourceTypeName:String, val sourceType: SourceType){

}
