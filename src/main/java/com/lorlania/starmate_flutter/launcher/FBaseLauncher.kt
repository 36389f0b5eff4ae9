/*
 * Abstract base that keeps BaseLauncher's input and output types open for Flutter screens, adding
 * no behavior.
 */
package com.lorlania.starmate_flutter.launcher

import com.yh.sarl.IActResultRegistryProvider
import com.yh.sarl.launcher.BaseLauncher

abstract class FBaseLauncher<I, O>(provider: IActResultRegistryProvider) :
    BaseLauncher<I, O>(provider)
