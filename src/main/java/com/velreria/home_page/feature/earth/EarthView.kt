/*
 * Shows a textured globe on a see-through surface that can be dragged sideways. The view works out
 * a sphere radius from its screen size and passes it to the nested EarthRenderer, which builds the
 * sphere and the camera and runs a timer task every 30 ms. Touch events go from onTouchEvent into
 * the renderer's rotate and resumeAutoRotate, which set the autoRotate flag that the companion
 * exposes along with speed and sphere. pause and resume forward to the renderer, whose onPause and
 * onResume cancel and restart that timer.
 */
package com.velreria.home_page.feature.earth

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent

import com.velreria.home_page.feature.EarthResources

import java.util.Timer
import java.util.TimerTask

import org.rajawali3d.Object3D
import org.rajawali3d.materials.Material
import org.rajawali3d.materials.textures.ATexture
import org.rajawali3d.materials.textures.Texture
import org.rajawali3d.math.vector.Vector3
import org.rajawali3d.primitives.Sphere
import org.rajawali3d.util.OnObjectPickedListener
import org.rajawali3d.view.SurfaceView

class EarthView : SurfaceView {
    /**
     * Holds the x of the previous touch event, so each move becomes a step relative to it.
     */
    var xdang = 0f
    /**
     * Shorter and longer side in pixels, whichever of width and height they are.
     */
    private var minSize = 0
    private var maxSize = 0
    protected var mRenderer: EarthRenderer? = null

    constructor(context: Context?, w: Int, h: Int) : super(context) {
        if (w > h) { // landscape
            minSize = h
            maxSize = w
        } else { // portrait
            minSize = w
            maxSize = h
        }
        init()
    }

    /**
     * When inflated from a layout, the sizes come from the whole display, not from the view's own
     * bounds.
     */
    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes) {
        val metrics = resources.displayMetrics
        minSize = Math.min(metrics.widthPixels, metrics.heightPixels)
        maxSize = Math.max(metrics.widthPixels, metrics.heightPixels)
        init()
    }

    private fun init() {
        // Set before setSurfaceRenderer, so the transparency applies when the surface is
        // configured.
        mIsTransparent = true
        // This is the half diagonal: for 1080 by 1920 it is sqrt(540² + 960²) ≈ 1101.5.
        val diagonalFOV: Float = Math.sqrt((minSize / 2.0f * (minSize / 2.0f) + maxSize / 2.0f * (maxSize / 2.0f)).toDouble()).toFloat()
        // half diagonal of the view relative to half of its larger side
        val sizeRatio: Float = diagonalFOV / maxSize * 2
        // In that example the ratio is 1101.5 / 1920 * 2 ≈ 1.15 and becomes the sphere radius; it
        // is above 1 and reaches about 1.414 for a square.
        mRenderer = EarthRenderer(getContext(), sizeRatio)
        setSurfaceRenderer(mRenderer)
    }

    fun pause() {
        mRenderer?.onPause()

    }

    fun resume() {
        mRenderer?.onResume()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        val xPos = event.x
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (mRenderer != null) {
                    // Dragging from x 300 to 340 gives rotate((340 - 300) / 10) = rotate(4), which
                    // turns the sphere by -4 around Y.
                    mRenderer!!.rotate(-(xdang - xPos) / 10f);
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // Rotating by zero moves nothing but clears autoRotate as soon as a finger lands.
                mRenderer?.rotate(0.toFloat())
            }
            MotionEvent.ACTION_UP -> {
                if (mRenderer != null) {
                    mRenderer!!.resumeAutoRotate()
                }
            }
        }
        // Updated after every action, so ACTION_DOWN sets the baseline that the first move is
        // measured from.
        xdang = xPos
        // Consuming every event keeps MOVE and UP reaching this view after DOWN.
        return true
    }

    /**
     * radius is the size ratio from init, used directly as the sphere radius.
     */
    class EarthRenderer(context: Context?, private val radius: Float) : org.rajawali3d.renderer.Renderer(context), OnObjectPickedListener {
        private val pointCount = 100
        private val lineColor = Color.parseColor("#1833FF")
        private val rotationPeriod = 1500
        private val defaultSpeed = -0.1f
        private var speed = defaultSpeed
        private var sphere: Object3D? = null
        private val sphereColor = Color.parseColor("#1833FF")
        private val sphereBgColor = Color.parseColor("#331833FF")
        private val lineMode = "LINE"
        private val sphereMode = "SPHERE"
        private val sphereBgMode = "SPHERE_BG"
        private val sphereFgMode = "SPHERE_FG"
        private var timerTask: TimerTask? = null
        private var timer: Timer? = null

        private var lineObjects: MutableList<Any> = ArrayList()
        private var sphereObjects: MutableList<Any> = ArrayList()
        private var backgroundObjects: MutableList<Any> = ArrayList()

        private var autoRotate = true
        private val modeSphere = 1
        private val modeLine = 2
        private var currentMode = modeLine

        override fun initScene() {

            // A texture error is only printed; it is thrown before sphere is assigned, so sphere
            // stays null and later rotate calls do nothing.
            try {
                val texture = Material()
                texture.addTexture(Texture("earthColors", EarthResources.map))
                // Zero colour influence leaves the texture alone to colour the sphere.
                texture.setColorInfluence(0f)

                sphere = Sphere(radius, 72, 72)
                sphere?.let {
                    it.setMaterial(texture)
                    it.setX(0.0)
                    it.setY(0.0)
                    it.setZ(0.0)
                    currentScene.addChild(it)
                }
            } catch (e: ATexture.TextureException) {
                e.printStackTrace()
            }
            currentCamera.enableLookAt()
            currentCamera.setLookAt(0.0, 0.0, 0.0)
            // The camera sits off the origin aimed at the sphere centre, and its orientation is
            // then replaced by its inverse.
            currentCamera.setPosition(-0.24, 1.0, 0.0)
            val orientation = currentCamera.orientation
            orientation.inverse()
            currentCamera.setOrientation(orientation)

            // Starts the timer once the scene exists.
            onResume()
        }

        override fun onPause() {
            super.onPause()
            timer?.cancel()
            timer = null
            timerTask?.cancel()
            timerTask = null
        }

        override fun onResume() {
            super.onResume()
            // Cancelling first means calls from both initScene and the view's resume leave one
            // timer running.
            timer?.cancel()
            timerTask?.cancel()
            timer = Timer()
            timerTask = AutoRotateTask(this)
            // The first run is immediate, then every 30 ms.
            timer?.schedule(timerTask, 0, 30)
        }

        fun resumeAutoRotate() {
            this.autoRotate = true
        }

        fun rotate(xPosition: Float) {
            this.sphere?.rotate(Vector3.Axis.Y, -xPosition.toDouble())
            // Any manual turn, even by zero, clears autoRotate until resumeAutoRotate sets it
            // again.
            this.autoRotate = false
        }

        override fun onRender(ellapsedTime: Long, deltaTime: Double) {
            super.onRender(ellapsedTime, deltaTime)
        }

        // No picker, offsets or touches reach the renderer: the view turns the globe itself.
        override fun onObjectPicked(obj: Object3D) {}

        override fun onNoObjectPicked() {}

        override fun onOffsetsChanged(xOffset: Float, yOffset: Float, xOffsetStep: Float, yOffsetStep: Float, xPixelOffset: Int, yPixelOffset: Int) {}

        override fun onTouchEvent(event: MotionEvent) {}

        companion object {

            /**
             * These accessors give read access to the private speed, sphere and autoRotate state.
             */
            fun getSpeed(instance: EarthRenderer): Float {
                return instance.speed
            }

            fun getSphere(instance: EarthRenderer): Object3D? {
                return instance.sphere
            }

            fun isAutoRotate(instance: EarthRenderer): Boolean {
                return instance.autoRotate
            }

        }
    }
}
