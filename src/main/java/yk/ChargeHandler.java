/*
 * Turns server charge and download-order JSON into payment actions. handleChargeJson and
 * handleDownloadOrder parse the payload, and both route to payBySms, which picks a BasePayOrder
 * subclass or the PayManager singleton from the ChargingType string; UnionPay goes through
 * createUnionPayOrder instead. Outcomes reach the app as APP messages: 602 when an order cannot be
 * started and 601 for download-order results, with the fee purpose or a flag as arguments.
 * handleDownloadOrder registers the download with AutoOrderHelper, and for catalog type 2 with
 * HeadManager, before deciding on payment.
 */
package yk;

import android.text.TextUtils;

import charge.AlipayOrder;
import charge.AutoOrderHelper;
import charge.BasePayOrder;
import charge.FeeOrderSms;
import charge.SmsBookOrder;
import charge.SmsReadOrder;
import charge.SmsStoryOrder;
import charge.UnionPayOrder;
import charge.WxPayOrder;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import pay.PayManager;

import qh.HeadManager;

import org.json.JSONObject;

public class ChargeHandler {
    /**
     * Matching is case-insensitive: sms2, sms3, sms4, alipay, unicom_wo and weixinpay each create
     * a new order, googleplaypay reuses the PayManager singleton, and any other string leaves the
     * order null. feePurpose is 2 from handleChargeJson and 1 from handleDownloadOrder, and it is
     * echoed as the first argument of message 602 on failure.
     */
    public final void payBySms(String chargingType, JSONObject chargingJson, int feePurpose) {
        BasePayOrder basePayOrder;
        if (chargingType.equalsIgnoreCase("sms2")) {
            basePayOrder = new SmsReadOrder();
        } else if (chargingType.equalsIgnoreCase("sms3")) {
            basePayOrder = new SmsBookOrder();
        } else if (chargingType.equalsIgnoreCase("sms4")) {
            basePayOrder = new SmsStoryOrder();
        } else if (chargingType.equalsIgnoreCase("alipay")) {
            basePayOrder = new AlipayOrder();
        } else if (chargingType.equalsIgnoreCase("unicom_wo")) {
            basePayOrder = new FeeOrderSms();
        } else {
            basePayOrder = chargingType.equalsIgnoreCase("weixinpay") ? new WxPayOrder() : chargingType.equalsIgnoreCase("googleplaypay") ? PayManager.getInstance() : null;
        }
        // An order starts only if isSmsValid accepts chargingJson, and payPurpose is set before
        // pay() runs so that the order carries it.
        if (basePayOrder != null && basePayOrder.isSmsValid(chargingJson)) {
            basePayOrder.payPurpose = feePurpose;
            // sms4 orders start without the dealing tip; every other accepted type shows the tip
            // first.
            if (!chargingType.equalsIgnoreCase("sms4")) {
                basePayOrder.showTip(APP.getString(R.string.dealing_tip));
            }
            basePayOrder.pay();
        } else if ((basePayOrder instanceof PayManager) && !((PayManager) basePayOrder).isServiceConnected()) {
            APP.sendMessage(602, feePurpose, -1);
        } else {
            APP.sendMessage(602, feePurpose, 0);
        }
    }

    /**
     * Dispatches a recharge payload by its ChargingType: the seven types payBySms knows go there
     * with the Charging object and purpose 2, UnionPay is built from ChargingChannel, and any
     * other type returns without a message. JSON errors, such as a missing ChargingType or
     * Charging key, are only logged.
     */
    public void handleChargeJson(JSONObject jsonData) {
        try {
            String chargingType = jsonData.getString("ChargingType");
            if (chargingType == null) {
                return;
            }
            if (!chargingType.equalsIgnoreCase("sms2") && !chargingType.equalsIgnoreCase("sms3") && !chargingType.equalsIgnoreCase("sms4") && !chargingType.equalsIgnoreCase("alipay") && !chargingType.equalsIgnoreCase("googleplaypay") && !chargingType.equalsIgnoreCase("unicom_wo") && !chargingType.equalsIgnoreCase("weixinpay")) {
                if (chargingType.equalsIgnoreCase("UnionPay")) {
                    UnionPayOrder unionPayOrder = createUnionPayOrder(jsonData);
                    // A null order means ChargingChannel was absent or its data was rejected;
                    // message 602 with purpose 2 and 0 reports that.
                    if (unionPayOrder != null) {
                        unionPayOrder.showTip(APP.getString(R.string.dealing_tip));
                        unionPayOrder.pay();
                        return;
                    }
                    APP.sendMessage(602, 2, 0);
                    return;
                }
                return;
            }
            payBySms(chargingType, jsonData.getJSONObject("Charging"), 2);
        } catch (Exception e) {
            LOG.E("json", "recharge error");
        }
    }

    /**
     * Handles a book download order: resolves the URL and local path from DownloadInfo, refreshes
     * AutoOrderHelper's task and resource params, then acts on Charging.FeeType. A missing
     * required key, a non-numeric FeeType or a FileName that escapes the books directory throws,
     * and the catch logs "do_order" without sending any message.
     */
    public void handleDownloadOrder(JSONObject jsonData) {
        try {
            JSONObject downloadInfo = jsonData.getJSONObject("DownloadInfo");
            String downloadUrl = URL.buildUrl(downloadInfo.getString("DownloadUrl"));
            String ebk3Url = downloadInfo.getString("Ebk3DownloadUrl");
            String filePath = resolveBookPath(PATH.getBooksDir(), downloadInfo.getString("FileName"));
            int fileId = downloadInfo.getInt("FileId");
            int feeUnit = downloadInfo.getInt("FeeUnit");
            // Any download already running for this URL is cancelled before its task is registered
            // again below.
            AutoOrderHelper.getInstance().cancelDownload(downloadUrl);
            // Only orders that carry a ChapterId update the task: a non-empty ebk3 URL is used
            // first, otherwise an .epub target reuses the download URL, and in any other case no
            // task update happens.
            if (downloadInfo.has("ChapterId")) {
                if (ebk3Url.length() > 0) {
                    AutoOrderHelper.getInstance().updateTask(fileId, filePath, URL.buildUrl(ebk3Url));
                } else if (filePath != null && filePath.endsWith(".epub")) {
                    AutoOrderHelper.getInstance().updateTask(fileId, filePath, URL.buildUrl(downloadUrl));
                }
            }
            // Resource fields default to an empty name and zeros when bookCatalog or its data
            // object is absent, so updateParams receives all four keys either way.
            String genreName = "";
            int catalogType = 0;
            int genreId = 0;
            int orderId = 0;
            JSONObject bookCatalog = jsonData.optJSONObject("bookCatalog");
            if (bookCatalog != null) {
                JSONObject catalogData = bookCatalog.optJSONObject("data");
                catalogType = bookCatalog.optInt("type");
                if (catalogData != null) {
                    genreName = catalogData.optString("genreName");
                    genreId = catalogData.optInt("genreId");
                    orderId = catalogData.optInt("orderId");
                }
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("resourceName", genreName);
            params.put("resourceId", Integer.valueOf(genreId));
            params.put("resourceType", Integer.valueOf(catalogType));
            params.put("resourceVersion", Integer.valueOf(orderId));
            AutoOrderHelper.getInstance().updateParams(params);
            JSONObject charging = jsonData.getJSONObject("Charging");
            // FeeType arrives as a string and is parsed: 1 pays by SMS with SmsInfo and purpose 1,
            // -1 and 2 take the no-payment path, and any other value is only logged.
            int feeType = Integer.parseInt(charging.getString("FeeType"));
            if (feeType != -1 && feeType != 2) {
                if (feeType == 1) {
                    payBySms(jsonData.getString("ChargingType"), jsonData.getJSONObject("SmsInfo"), 1);
                } else {
                    LOG.E("json", "do_order:FeeType" + feeType);
                }
            } else {
                // IsWarn is optional; when present, it marks a pending auto order for this file
                // with its boolean value.
                if (charging.has("IsWarn")) {
                    AutoOrderHelper.getInstance().setPendingAutoOrder(fileId, charging.getBoolean("IsWarn"));
                }
                // Catalog type 2 goes through HeadManager with the ChapterId, which is required
                // here, and then posts 601 with 1. recordPage runs only for FeeType 2, and only
                // when a non-empty record key comes back.
                if (catalogType == 2) {
                    String recordKey = HeadManager.getInstance().updateTask(downloadUrl, String.valueOf(fileId), downloadInfo.getInt("ChapterId"), true);
                    if (feeType == 2 && !TextUtils.isEmpty(recordKey)) {
                        HeadManager.getInstance().recordPage(recordKey);
                    }
                    APP.postMessage(601, 1);
                    return;
                }
                // Other catalog types send 601 with 1 and a second argument of 1 when FeeUnit is
                // 10, else 0; for example, FeeUnit 5 gives 0.
                APP.sendMessage(601, 1, feeUnit == 10 ? 1 : 0);
            }
        } catch (Exception e) {
            LOG.E("json", "do_order");
        }
    }

    /**
     * Joins booksDir and fileName as plain strings, then compares canonical forms so that ".."
     * segments and links resolve before the check; the joined, non-canonical path is what gets
     * returned. For example, booksDir "/sd/books/" with fileName "../x.epub" canonicalises to
     * "/sd/x.epub", which lacks the "/sd/books/" prefix, so the method throws. Because no
     * separator is inserted, a fileName passes only when booksDir ends with one.
     */
    private static String resolveBookPath(String booksDir, String fileName) throws IOException {
        String path = booksDir + fileName;
        String basePath = new File(booksDir).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        // Ending the prefix with a separator stops a sibling such as "/sd/books2/a" from passing a
        // check against "/sd/books".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.startsWith(prefix)) {
            throw new IllegalArgumentException("FileName outside books directory");
        }
        return path;
    }

    /**
     * Returns a UnionPayOrder only when its isSmsValid accepts ChargingChannel.ChannelData. A
     * missing ChargingChannel throws NullPointerException inside the try and, like any other
     * failure, yields null; Channel defaults to an empty string.
     */
    public final UnionPayOrder createUnionPayOrder(JSONObject jsonData) {
        try {
            JSONObject chargingChannel = jsonData.optJSONObject("ChargingChannel");
            String channel = chargingChannel.optString("Channel", "");
            JSONObject channelData = chargingChannel.optJSONObject("ChannelData");
            UnionPayOrder unionPayOrder = new UnionPayOrder(channel);
            if (unionPayOrder.isSmsValid(channelData)) {
                return unionPayOrder;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
