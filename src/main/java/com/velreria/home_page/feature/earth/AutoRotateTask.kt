package com.velreria.home_page.feature.earth

import org.rajawali3d.math.vector.Vector3
import java.util.TimerTask

/**
 * The renderer's timer tick: turns the globe about its Y axis by the renderer's speed while it
 * rotates by itself (not while a finger is down).
 */
class AutoRotateTask(private val renderer: EarthView.EarthRenderer) : TimerTask() {
    override fun run() {
        if (EarthView.EarthRenderer.isAutoRotate(renderer)) {
            EarthView.EarthRenderer.getSphere(renderer)
                ?.rotate(Vector3.Axis.Y, EarthView.EarthRenderer.getSpeed(renderer).toDouble())
        }
    }
}
