/*
 * Builds the home screen: onCreate readies the view model and fills the window with an EarthView
 * sized to the display, and the lifecycle calls pass resume and pause on to that view.
 */
package com.velreria.home_page.feature

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.velreria.home_page.feature.earth.EarthView
import com.velreria.xcurrency.BaseApplication

/**
 * The globe home page: the turning earth over the whole window.
 */
class HomePageActivity : AppCompatActivity() {

    var earthView: EarthView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this, ViewModelFactory(application as BaseApplication)).get(HomePageViewModel::class.java)
        val metrics = resources.displayMetrics
        earthView = EarthView(this, metrics.widthPixels, metrics.heightPixels)
        setContentView(earthView)
    }

    override fun onResume() {
        super.onResume()
        earthView?.resume()
    }

    override fun onPause() {
        // The view pauses before the activity does, the reverse of onResume, where it resumes
        // after.
        earthView?.pause()
        super.onPause()
    }
}
