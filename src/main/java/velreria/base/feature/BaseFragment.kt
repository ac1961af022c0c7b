package velreria.base.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the newest generation's pages in a screen: inflates the page's layout, makes its view
 * model (which follows the page's lifecycle) and sets up its views.
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    var viewModel: VM? = null

    abstract fun getLayoutId(): Int

    /**
     * The page's view model; none unless the page makes one.
     */
    open fun createViewModel(): VM? = null

    open fun initView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        initView()
        viewModel?.let { lifecycle.addObserver(it) }
    }
}
