package velreria.base.feature.util

import com.velreria.appconfig.entity.response.AppConfigResponse

/**
 * The app config last fetched in this run, for the pages that show its pop and upgrade.
 */
object ConfigResponseHolder {

    var response: AppConfigResponse? = null
        private set

    fun save(response: AppConfigResponse?) {
        this.response = response
    }
}
