package velreria.base.feature.camera

/**
 * One step of a KYC photo page: its header texts and its zero-based place in the step bar.
 */
class PhotoStepData(val title: String, val subTitle: String, val step: Int)
