/*
 * Carries the process instance id and task id that Gson maps by name, and either may be null.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class StartProcessReturnDTO(
    @SerializedName("processInstanceId")
    val processInstanceId: Long? = null,

    @SerializedName("taskId")
    val taskId: Long? = null,

    )
