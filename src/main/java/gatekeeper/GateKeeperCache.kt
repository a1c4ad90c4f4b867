/*
 * Holds gatekeeper flags in memory, keyed first by app id and then by flag name, and uses the
 * default app id when none is passed. Writers either replace an app's whole group or set one flag.
 * getValue returns the caller's default when the app or the flag is missing.
 */
package gatekeeper

import config.AppConfig
import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {
    val gateKeeperMap =
        ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun gateKeepers(appId: String = AppConfig.defaultAppId()): List<GateKeeper>? {
        return gateKeeperMap[appId]?.map {
            it.value
        }
    }

    /**
     * Replaces the app's whole group; when names repeat, the last entry wins.
     */
    fun saveGateKeepers(appId: String = AppConfig.defaultAppId(), gateKeeperList: List<GateKeeper>) {
        gateKeeperMap[appId] = ConcurrentHashMap<String, GateKeeper>(
            gateKeeperList.associateBy {
                it.name
            }
        )
    }

    fun removeGateKeepers(appId: String = AppConfig.defaultAppId()) {
        gateKeeperMap.remove(appId)
    }

    fun getGateKeeper(appId: String = AppConfig.defaultAppId(), name: String): GateKeeper? {
        return gateKeeperMap[appId]?.get(name)
    }

    fun saveValue(appId: String = AppConfig.defaultAppId(), name: String, value: Boolean) {
        saveGateKeeper(appId, GateKeeper(name = name, value = value))
    }

    fun saveGateKeeper(appId: String = AppConfig.defaultAppId(), gateKeeper: GateKeeper) {
        // putIfAbsent keeps an existing inner map, so flags set earlier are not lost.
        gateKeeperMap.putIfAbsent(appId, ConcurrentHashMap())
        gateKeeperMap[appId]?.set(gateKeeper.name, gateKeeper)
    }

    fun getValue(appId: String = AppConfig.defaultAppId(), name: String, defaultValue: Boolean): Boolean {
        return getGateKeeper(appId, name)?.value ?: defaultValue
    }

}
