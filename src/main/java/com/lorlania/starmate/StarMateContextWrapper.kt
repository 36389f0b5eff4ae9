/*
 * Wraps an Application as the base context of a ContextWrapper, so context calls go to it, and
 * keeps it as a public property.
 */
package com.lorlania.starmate

import android.app.Application
import android.content.ContextWrapper

class StarMateContextWrapper(val application: Application) : ContextWrapper(application)
