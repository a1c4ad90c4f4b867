/*
 * ParamsHandler whose resolve returns null for every event key and parameter list; the constructor
 * keeps nothing from its UserInfoProvider.
 */
package app.stats;

import android.util.Pair;

import java.util.List;

import params.ParamsHandler;

public class ParamsResolver implements ParamsHandler {

    public ParamsResolver(final UserInfoProvider userInfoProvider) {

    }

    @Override
    public String resolve(final String eventKey,
                          final List<Pair<String, String>> params) {
        return null;
    }
}
