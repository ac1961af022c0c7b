package velreria.base.feature

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the newest generation's screens: sets the page's layout, makes its view model (which
 * follows the page's lifecycle), then sets up the toolbar, views, data and listeners in that order.
 */
abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {

    var viewModel: VM? = null

    protected abstract fun getLayoutId(): Int

    /**
     * The page's view model; none unless the page makes one.
     */
    open fun createViewModel(): VM? = null

    open fun applyEnterAnimation() {}

    open fun initToolbar() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initData() {}

    open fun initListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEnterAnimation()
        setContentView(getLayoutId())
        viewModel = createViewModel()
        viewModel?.let { lifecycle.addObserver(it) }
        initToolbar()
        initView()
        initViews()
        initData()
        initListeners()
    }

    /**
     * Opens the page that the path names (see Router), for a result when requestCode is given.
     */
    fun startPage(activity: Activity, path: String, extras: Bundle?, requestCode: Int?, flags: Int) {
        Router.start(activity, path, extras, requestCode, flags)
    }
}
