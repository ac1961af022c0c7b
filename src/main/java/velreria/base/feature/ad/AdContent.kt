package velreria.base.feature.ad

/**
 * One ad as the server answers it: an image or a Lottie animation, the link a tap opens, and its
 * texts.
 */
class AdContent {
    var image: String? = null
    var log: String? = null
    var level: Int = 0
    var lottieFilesLink: String? = null
    var link: String? = null
    var btnOKText: String? = null
    var text: String? = null
    var id: String? = null
    var title: String? = null
    var category: String? = null
    var version: String? = null
    var way: String? = null
}
