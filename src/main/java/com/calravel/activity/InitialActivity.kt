/*
 * Launch activity that fills its whole content area with the player control fragment.
 */
package com.calravel.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calravel.pma.feature.player.view.PlayerControlFragment

class InitialActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored activity gets its fragment back from the fragment manager, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, PlayerControlFragment())
                .commit()
        }
    }
}
