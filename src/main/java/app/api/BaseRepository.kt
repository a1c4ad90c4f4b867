package app.api

import network.ServiceRepository

/**
 * Every repository here builds its calls from the same ApiService interface.
 */
open class BaseRepository : ServiceRepository<ApiService>() {

    override fun serviceClass(): Class<ApiService> {
        return ApiService::class.java
    }
}
