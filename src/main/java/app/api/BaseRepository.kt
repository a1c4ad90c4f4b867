package app.api

import api.BaseApi

/**
 * Every repository here builds its calls from the same ApiService interface.
 */
open class BaseRepository : BaseApi<ApiService>() {

    override fun getServiceClass(): Class<ApiService> {
        return ApiService::class.java
    }
}
