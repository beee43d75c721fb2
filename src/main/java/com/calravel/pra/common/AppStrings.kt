/*
 * Fills {app_name} from the app's resources; calling this before App.onCreate fails on the null
 * context.
 */
package com.calravel.pra.common

import com.calravel.App
import com.calravel.R

object AppStrings {

    /** Puts the app's name in place of {app_name} in an app string. */
    fun format(text: String): String = text.replace("{app_name}", App.ctx()!!.getString(R.string.app_name))
}
