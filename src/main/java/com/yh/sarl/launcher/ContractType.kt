/*
 * Each object holds a factory rather than a contract instance, so every launcher gets its own
 * fresh contract from create. The type parameters fix the input and output that the matching
 * SimpleLauncher accepts.
 */
package com.yh.sarl.launcher

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The stock contracts a [SimpleLauncher] can run.
 */
sealed class ContractType<I, O>(val create: () -> ActivityResultContract<I, O>) {
    object RequestMultiplePermissions :
        ContractType<Array<String>, Map<String, Boolean>>({ ActivityResultContracts.RequestMultiplePermissions() })

    object OpenDocument : ContractType<Array<String>, Uri>({ ActivityResultContracts.OpenDocument() })

    object TakePicture : ContractType<Uri, Boolean>({ ActivityResultContracts.TakePicture() })
}
