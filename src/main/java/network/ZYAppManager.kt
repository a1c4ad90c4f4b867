package network

/**
 * Tells literal IP addresses apart from host names.
 */
object ZYAppManager {

    /** Four decimal parts from 0 to 255, such as "10.0.2.2". */
    @JvmStatic
    fun isIpv4Address(host: String?): Boolean {
        val parts = host?.split('.') ?: return false
        return parts.size == 4 && parts.all { part ->
            part.isNotEmpty() && part.length <= 3 && part.all { it in '0'..'9' } && part.toInt() <= 255
        }
    }

    /** Hex groups split by colons, at most eight, with at most one "::", such as "fe80::1". */
    @JvmStatic
    fun isIpv6Address(host: String?): Boolean {
        val address = host?.removePrefix("[")?.removeSuffix("]") ?: return false
        if (!address.contains(':') || address.indexOf("::") != address.lastIndexOf("::")) return false
        val groups = address.split(':')
        if (groups.size > 8 || (!address.contains("::") && groups.size != 8)) return false
        return groups.all { group -> group.length <= 4 && group.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' } }
    }
}
