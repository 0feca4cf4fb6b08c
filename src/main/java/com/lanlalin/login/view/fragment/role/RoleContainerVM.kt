/*
 * Declares a role-container view model that keeps an empty state holder and subscribes to nothing.
 */
package com.lanlalin.login.view.fragment.role

import android.app.Application
import android.os.Bundle

import com.lanlalin.common.base.app.mvvm.BaseModel
import com.lanlalin.common.base.app.mvvm.BundleViewModel

class RoleContainerVM(context: Application, bundle: Bundle?) : BundleViewModel<BaseModel>(context, bundle) {

    val state: ContainerState = ContainerState()

    init {
        // Runs after state is assigned, since Kotlin initializers execute in declaration order.
        initMessenger()
    }

    class ContainerState {

    }

    override fun initMessenger() {

    }
}
