package policy

import switches.PageEffectSwitch

/**
 * Whether the page-turn list offers the page-curl effect: it is hidden while the remote switch
 * replaces that effect with another one (see Config_Read).
 */
class PageEffectPolicy {
    fun isPageEffectHidden(): Boolean = PageEffectSwitch.shouldReplaceDefaultEffect()

    companion object {
        val instance = PageEffectPolicy()
    }
}
