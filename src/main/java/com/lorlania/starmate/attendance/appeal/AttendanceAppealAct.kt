package com.lorlania.starmate.attendance.appeal

import com.lorlania.broker.base.BaseActivity

/**
 * 考勤申诉
 */
class AttendanceAppealAct : BaseActivity() {



}
