package com.talriren.gif.fragments

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import com.talriren.gif.camera.R

object FragmentTransactions {
/**
 * Removes the fragment in one committed transaction; the animations default to slide up and slide
 * down but can be overridden per call.
 */
fun removeFragment(owner: Fragment, fragment: Fragment,
                            fm: FragmentManager,
                            enterAnim: Int = R.anim.slide_up,
                            exitAnim: Int = R.anim.slide_down) {

    val t: FragmentTransaction = fm.beginTransaction()
    t.setCustomAnimations(enterAnim, exitAnim)
    t.remove(fragment)
    t.commit()
}

/**
 * Attach the fragment to the container
 * @param fragment
 * @param containerId
 */
fun attachFragment(owner: Fragment, fragment: Fragment,
                            containerId: Int,
                            fm: FragmentManager){
    // Uses add when no fragment sits in containerId and replace otherwise; commit schedules
    // the change on the main thread rather than running it at once.
    val ft = fm.beginTransaction()
    ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down)

    if (fm.findFragmentById(containerId) == null) {
        ft.add(containerId, fragment)
    } else {
        ft.replace(containerId, fragment)
    }
    ft.commit()
}
}
