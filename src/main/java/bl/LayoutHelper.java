package bl;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Core.RenderConfig;

/**
 * Hands the reading settings of a RenderConfig to the reading core. The caller then applies them
 * with applyConfigChange and redraws.
 */
public final class LayoutHelper {

    /** Layout modes of ReadLayout: one page, two pages, scrolling. */
    public static final int MODE_ONE_PAGE = 0;
    public static final int MODE_TWO_PAGE = 1;
    public static final int MODE_SCROLL = 3;

    private LayoutHelper() {
    }

    /**
     * Scrolling when the page effect is scroll (3), two pages when enabled, else one page.
     */
    public static int currentLayoutMode() {
        Config_Read read = ConfigMgr.getInstance().getReadConfig();
        if (read.mBookEffectMode == 3) {
            return MODE_SCROLL;
        }
        return read.mEnableTwoPage ? MODE_TWO_PAGE : MODE_ONE_PAGE;
    }

    public static void applyRenderConfig(LayoutCore core, RenderConfig config, int layoutMode) {
        if (core == null || config == null) {
            return;
        }
        core.setConfigFontSize(config.getFontSize());
        if (config.getTypeface() != null) {
            core.setConfigFontFamily(config.getTypeface());
        }
        if (config.getFontName() != null) {
            core.setConfigFontEnFamily(config.getFontName());
        }
        core.setConfigFontColor(config.getFontColor());
        core.setConfigBg(config.getBgColor(), config.getBgImgPath(), config.isUseBgImage());
        core.setConfigLineSpacePer(config.getLineSpace());
        core.setConfigSectSpacePer(config.getSectionSpace());
        core.setConfigTextIndent(config.indentEnabled ? config.getIndentWidth() : 0);
        core.setConfigPadding(config.getPaddingLeft(), config.getPaddingTop(), config.getPaddingRight(),
                config.getPaddingBottom());
        core.setConfigMargin(config.getMarginLeft(), config.marginTop, config.marginRight, config.getMarginBottom());
        core.setConfigInfobarFontSize(config.getTextSize());
        core.setConfigInfobarH(config.getShowInfoBar() ? config.getInfoBarHeight() : 0);
        core.setConfigScrollMode(layoutMode == MODE_SCROLL ? 1 : 0);
    }
}
