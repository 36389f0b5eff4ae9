/*
 * Base fragment for the customer editor screens. It records whether the user changed something,
 * whether a save is running and whether an error occurred, and it reports edits to the host
 * through IEditorCallback. Subclasses implement save() and override the empty sync and avatar
 * hooks. onActivityResult sends picker results to those avatar hooks. Call setCallback before
 * edits begin: without a callback, change() only sets the flag and nobody is notified.
 */
package com.lorlania.broker.activities.customer.detail.editor.fragment

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Intent

import androidx.fragment.app.Fragment

import com.lorlania.broker.activities.customer.detail_v135.property.Property
import com.lorlania.broker.tools.Utils

abstract class AbsCustomerEditorFragment : Fragment() {

  protected var mCallback: IEditorCallback? = null
  /**
   * Only change() sets this, and nothing here resets it to false.
   */
  protected var mHasChange: Boolean = false
  protected var mSaving: Boolean = false
  protected var mHasError: Boolean = false

  private var mWaitingDialog: Dialog? = null

  fun hasChanged(): Boolean {
    return mHasChange
  }

  fun hasError(): Boolean {
    return mHasError
  }

  fun isSaving(): Boolean {
    return mSaving
  }

  abstract fun save()

  fun setCallback(callback: IEditorCallback) {
    mCallback = callback
  }

  protected fun change() {
    mHasChange = true
    if (mCallback != null) {
      mCallback!!.onChange()
    }
  }

  /**
   * One dialog is created lazily from the host activity and reused on later calls; the cast fails
   * if the fragment is not attached.
   */
  fun showWaitingDialog(): Dialog? {
    if (mWaitingDialog == null) {
      mWaitingDialog = Utils.createWaitingDialog(activity as Activity)
    }
    mWaitingDialog.open()
    return mWaitingDialog
  }

  fun dismissWaitingDialog() {
    if (mWaitingDialog == null) {
      return
    }
    // Any exception from dismiss is ignored, and the dialog is kept for reuse.
    try {
      mWaitingDialog!!.dismiss()
    } catch (e: Exception) {
    }
  }

  interface IEditorCallback {
    fun onChange()

    fun onSave()

    fun onDone()

    fun onError(error: Exception)

    fun onSync(property: Property)

    fun onSyncData(key : String, data : String)
  }

  open fun syncByProperty(property: Property) {

  }

  open fun syncByData(key: String, data : String) {

  }

  open fun changeAvatar(id: String, url: String) {

  }

  open fun changeCustomAvatar(avatarPath: String) {

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A null Intent ends handling, even with RESULT_OK.
    if (data == null) {
      return
    }
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        // avatar picked from the preset list
        2 -> {
          val imgUrl = data.getStringExtra("url")
          val type = data.getStringExtra("id")
          // Both extras must be present, otherwise the avatar stays unchanged.
          if (type != null && imgUrl != null) {
            changeAvatar(type, imgUrl)
          }
        }
        // custom avatar image
        4 -> {
          val path = data.getStringExtra("tempImagePath")

          if (path != null) {
            changeCustomAvatar(path)
          }

        }
      }
    }
  }
}
