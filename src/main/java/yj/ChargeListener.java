/*
 * Receives charge screen events: it supplies a nullable View and Resources, and takes charge
 * items, pay results (value, message, detail), a charged notice and refresh requests.
 */
package yj;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

public interface ChargeListener {
    @Nullable
    View getView();

    void onCharged();

    void showPayResult(long value, String message, String detail);

    Resources getResources();

    void refresh();

    void showChargeItems(final List<ChargeBean> charges);
}
