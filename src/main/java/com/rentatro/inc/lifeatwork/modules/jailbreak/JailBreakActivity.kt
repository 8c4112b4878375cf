/*
 * Shows the rooted-device alert screen, whose only action is an Exit button that finishes the
 * activity and then ends the whole process with status 0.
 */
package com.rentatro.inc.lifeatwork.modules.jailbreak

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.databinding.ActivityRooteddevicealertScreenBinding
import kotlin.system.exitProcess

class JailBreakActivity : BaseActivity() {

    private val binding by lazy {
        ActivityRooteddevicealertScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The screen offers no way back into the app; exitProcess does not return, so nothing
        // after it runs.
        binding.buttonExit.setOnClickListener {
            try {
                // Close the current activity
                finish()

                // Kill the process to completely exit the app
                exitProcess(0)
            } catch (e: Exception) {
                e.printStackTrace()  // Log the stack trace
            }
        }

    }

}
