/*
 * Plain-argument forms of the Dialog helpers, plus guarded show and dismiss for DialogFragments.
 */
package android.app

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/*
 * Dialog helpers in the forms their callers write: the dialog as argument, and DialogFragments opened on a
 * FragmentManager or an activity.
 */

fun open(dialog: Dialog?) = dialog.open()

fun close(dialog: Dialog?) = dialog.close()

fun DialogFragment.open(fm: FragmentManager?, tag: String?) {
    // Showing on a manager whose state is saved would throw, and an added fragment is already
    // shown, so both are skipped.
    if (fm == null || fm.isStateSaved || isAdded) return
    show(fm, tag)
}

fun DialogFragment.open(act: FragmentActivity?, tag: String?) = open(act?.supportFragmentManager, tag)

fun DialogFragment.close() {
    if (isAdded) dismissAllowingStateLoss()
}
