/*
 * Blanks the screen while something is close to the proximity sensor. hook creates a proximity
 * wake lock and registers a sensor listener. The listener acquires the lock on a near reading and
 * releases it on a far one. unhook releases any held lock and unregisters the listener. A single
 * lazily built instance is shared through get(). Before hook runs, the lock is null and the
 * listener's calls do nothing.
 */
package com.lorlania.sip.screen

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.lorlania.sip.SIPManager
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import kotlin.LazyThreadSafetyMode

class SIPScreenHolder
{
    // Null until hook runs, so the safe calls in the listener are no-ops until then.
    private var mWakeLock: PowerManager.WakeLock? = null
    private val mListener = object : SensorEventListener
    {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int)
        {
            Logs.logW("onAccuracyChanged: $sensor - $accuracy", SIPManager.get())
        }

        override fun onSensorChanged(event: SensorEvent?)
        {
            Logs.logW("onSensorChanged: ${event?.values} - ${event?.sensor?.type}", SIPManager.get())
            val values = event?.values ?: return
            if (event.sensor.type == Sensor.TYPE_PROXIMITY)
            {
                // Only the first value is read: exactly 0.0 counts as near, and any other reading,
                // such as 5.0, takes the release path.
                if (values.first().toDouble() == 0.0)
                {
                    // 靠近
                    if (mWakeLock?.isHeld == true)
                    {
                        return
                    }
                    // The lock stays held until the object moves away or unhook runs. Skipping
                    // the acquire while the lock is held avoids stacking acquires.
                    mWakeLock?.acquire()
                }
                else
                {
                    // 离开
                    if (mWakeLock?.isHeld != true)
                    {
                        return
                    }
                    // Turning off reference counting lets this single release free the lock no
                    // matter how many acquires came before it.
                    mWakeLock?.setReferenceCounted(false)
                    mWakeLock?.release()
                }
            }
        }
    }
    // Both services are looked up once, when the instance is built, from the shared app context;
    // either may be null, and hook and unhook then skip it.
    private val mManager = AppBasicShare
        .getContext()
        .run {
            ContextCompat.getSystemService(this, SensorManager::class.java)
        }
    private val mPowerManager = AppBasicShare
        .getContext()
        .run {
            ContextCompat.getSystemService(this, PowerManager::class.java)
        }

    fun hook()
    {
        // While this kind of lock is held, the system turns the screen off whenever the proximity
        // sensor reports near.
        mWakeLock = mPowerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "SipPower")
        mManager?.registerListener(mListener, mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun unhook()
    {
        // Released only when held, because releasing a reference-counted lock that is not held
        // throws.
        if (mWakeLock?.isHeld == true)
        {
            mWakeLock?.release()
        }
        mManager?.unregisterListener(mListener)
    }

    companion object
    {
        // SYNCHRONIZED makes concurrent first calls to get() build only one instance.
        private val mInstances by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SIPScreenHolder()
        }

        @JvmStatic
        fun get() = mInstances
    }
}
