/*
 * Gives the red-point call its own task type; start, cancel and destroy all come from RequestTask,
 * which gets the params, callback and converter passed in.
 */
package velreria.base.feature.red_point

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback
import com.velreria.networktool.retrofit2_rxjava2.RequestParams
import com.velreria.networktool.retrofit2_rxjava2.RequestTask

class RedPointRequest (request: RequestParams, callback: RequestCallback, converter: JsonConverter<*>) : RequestTask(request, callback, converter)
