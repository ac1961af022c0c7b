/*
 * View model for the transfer page that adds nothing to BaseViewModel.
 */
package com.velreria.xtransfer.feature.edu

import com.velreria.xcurrency.BaseApplication
import velreria.base.feature.BaseViewModel

class ETransferViewModel constructor(app: BaseApplication)
    : BaseViewModel(app)
{

}
