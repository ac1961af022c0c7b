/*
 * Holds the latest red-point response for the whole process, with all counts at 0 until
 * RedPointManager gets a successful reply.
 */
package velreria.base.feature.red_point.entity

object RedPointStore {

    var response = RedPointResponse()
}
