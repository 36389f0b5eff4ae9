/*
 * Data-free header entry fixed to the TYPE_BROKER_HEAD item type.
 */
package com.lorlania.starmate.attendance.report.model

class EmpHeadInfo : BaseDeptModel(BaseDeptModel.TYPE_BROKER_HEAD)
