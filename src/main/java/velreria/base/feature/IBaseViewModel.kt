/*
 * Gives view models default lifecycle handlers that run through OnLifecycleEvent annotations, so
 * an implementer overrides only the events it needs. Apart from onAny and onResume, the handlers
 * are empty by default.
 */
package velreria.base.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

interface IBaseViewModel : LifecycleObserver {

    /**
     * Bound to ON_ANY, so it receives every event in addition to the handler for that specific
     * event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(source: LifecycleOwner, event: Lifecycle.Event) {
        // The message is built but not written anywhere
        val message = "Observer onAny：" + event.name
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(source: LifecycleOwner) {
        // The message is built but not written anywhere
        val message = "Observer【onResume】" + source.lifecycle.javaClass.simpleName
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

}
