/*
 * Checks the chaining of SimpleLauncher activity-result launchers on a real ComponentActivity. A
 * permissions request runs first, a checker judges its result, and next() hands control to an
 * OpenDocument launcher whose result becomes the chain's value. CAMERA is granted up front, so the
 * permissions step answers once the main looper is idled. The document picker is answered by hand
 * through the shadow activity.
 */
package com.yh.sarl.launcher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleLauncherTest {

    private lateinit var act: ComponentActivity

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume before any launcher is made.
        act = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** As in the scan screen: granted permissions lead to the document picker, whose Uri is the result. */
    @Test
    fun chainRunsNextAfterCheckedSuccess() {
        val permissions = SimpleLauncher.simpleLauncher(act, ContractType.RequestMultiplePermissions, act)
        val openDocument = SimpleLauncher.simpleLauncher(act, ContractType.OpenDocument, act)
        // The first checker passes only if every requested permission was granted; the chain's
        // last checker passes any non-null Uri.
        val result = permissions.input(arrayOf(Manifest.permission.CAMERA))
            .checker { it != null && it.all { entry -> entry.value } }
            .next(openDocument)
            .input(arrayOf("image/*"))
            .checker { it != null }
            .launch()
        // After idling, the permission step has passed and the picker has been started, so the
        // result waits as pending.
        idle()
        assertTrue(result.isPending)

        val started = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // Answering with RESULT_OK and a data Uri completes the OpenDocument contract, and that
        // Uri becomes the chain's value.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        assertTrue(result.isSuccess)
        assertEquals(picked, result.value)
    }

    /** A result the checker rejects fails the chain, and the next launcher never starts. */
    @Test
    fun rejectedResultStopsChain() {
        val permissions = SimpleLauncher.simpleLauncher(act, ContractType.RequestMultiplePermissions, act)
        val openDocument = SimpleLauncher.simpleLauncher(act, ContractType.OpenDocument, act)
        var failure: Throwable? = null
        permissions.input(arrayOf(Manifest.permission.CAMERA))
            .checker { false }
            .next(openDocument)
            .input(arrayOf("image/*"))
            .launch()
            .onFailure { failure = it }
        idle()
        assertTrue(failure?.message.orEmpty().startsWith("checker result failed!"))
        assertNull(shadowOf(act).nextStartedActivityForResult)
    }
}
