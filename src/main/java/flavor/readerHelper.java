package flavor;

/**
 * The flavour's own hooks. AccountRegistrar reports a new user here only when the flavour asks for
 * it (APP.shouldReportNewUser), which this flavour does not.
 */
public class readerHelper {
    public static void onNewUser(boolean isNewUser) {
    }
}
