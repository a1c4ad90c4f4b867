/*
 * True only when the caller asks for the PDF install, the stored "is_unstall_pdf" flag is false
 * and the current user name starts with "i".
 */
package vk;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;

public class PdfInstallChecker {

    public static boolean shouldInstallPdf(boolean isInstallPDf) {
        String currAccount = Account.getInstance().getUserName();
        boolean isunstall = SPHelper.getInstance().getBoolean("is_unstall_pdf", false);
        boolean result = currAccount.startsWith("i") && !isunstall && isInstallPDf;
        return result;
    }
}
