package com.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * View models that live as long as the app: one instance of each class for the whole process.
 */
private val appGlobalViewModelStore by lazy { ViewModelStore() }

/**
 * The app-wide instance of [vmClass], made on first use.
 */
fun <VM : ViewModel> createAppGlobalViewModelLazy(vmClass: KClass<VM>): Lazy<VM> =
    ViewModelLazy(vmClass, { appGlobalViewModelStore }, { ViewModelProvider.NewInstanceFactory() })
