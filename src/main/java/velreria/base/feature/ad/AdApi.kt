package velreria.base.feature.ad

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server's ad call: the ad for a page, chosen from the rates the page shows.
 */
interface AdApi {
    @POST("api/ad")
    fun requestAd(@Query("pageFlag") pageFlag: String, @Body body: RequestBody): Observable<Response<String>>
}
