/*
 * Holds small view and color helpers for payment and reading screens. One builds a color from hex
 * strings with an alpha part. One picks a payment-method icon from a numeric top-up type. Two find
 * the color actually shown, by drawing a view or a color blend into a throwaway ARGB_8888 bitmap
 * and reading one pixel back. The object keeps no state, so its functions can be called in any
 * order and from any caller that has a Context or View.
 */
package reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import BitmapCache.BitmapUtil

object UiUtil {
    /**
     * 基于透明度与不透明颜色 合并颜色值
     */
    fun parseColorWithAlpha(color:String,  alpha:String):Int {
        // Color.parseColor throws IllegalArgumentException when the combined string is not a color
        // format it recognizes, and nothing here catches that.
        return Color.parseColor("#"+Util.colorChangeAlpha(color, alpha))
    }

    /**
     * 获取添加卡的 Drawable
     */
    fun getAddCardDrawable(context: Context, cardNum: String, cardType: Int): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.pay_way_add_card)
    }

    /**
     * 根据充值类型获取对应图标
     */
    fun getTopUpDrawable(context: Context, topUpType: Int): Drawable? {
        // Unknown types return null, so callers must handle a missing icon. Several codes share an
        // icon: 103, 118 and 125 use pay_way_grabpay; 77, 102 and 120 use
        // pay_way_internetbank_1002; 81 and 101 use pay_way_alipayhk; 95 and 110 use
        // pay_way_shopeepay; 98 and 119 use pay_way_maybank_qr_online. Codes 66 and 64 map to
        // topup_type drawables, which are different from the pay_way drawables used by 118 and
        // 105. Each code is its own branch, so adding a type means adding one line.
        when(topUpType){
            79-> return ContextCompat.getDrawable(context, R.drawable.pay_way_phonepe)
            69-> return ContextCompat.getDrawable(context, R.drawable.topup_type_freecharge)
            87-> return ContextCompat.getDrawable(context, R.drawable.pay_way_va_ys)
            88-> return ContextCompat.getDrawable(context, R.drawable.pay_way_va_fb)
            78-> return ContextCompat.getDrawable(context, R.drawable.pay_way_upi)
            93-> return ContextCompat.getDrawable(context, R.drawable.pay_way_linkaja)
            91-> return ContextCompat.getDrawable(context, R.drawable.pay_way_dana)
            90-> return ContextCompat.getDrawable(context, R.drawable.pay_way_ovo)
            77-> return ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002)
            94-> return ContextCompat.getDrawable(context, R.drawable.pay_way_akulaku)
            89-> return ContextCompat.getDrawable(context, R.drawable.pay_way_gopay)
            66-> return ContextCompat.getDrawable(context, R.drawable.topup_type_grabpay)
            95-> return ContextCompat.getDrawable(context, R.drawable.pay_way_shopeepay)
            118-> return ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
            122-> return ContextCompat.getDrawable(context, R.drawable.pay_way_nlwallet)
            64-> return ContextCompat.getDrawable(context, R.drawable.topup_type_gcash)
            105-> return ContextCompat.getDrawable(context, R.drawable.pay_way_gcash)
            110-> return ContextCompat.getDrawable(context, R.drawable.pay_way_shopeepay)
            70-> return ContextCompat.getDrawable(context, R.drawable.topup_type_upi)
            81-> return ContextCompat.getDrawable(context, R.drawable.pay_way_alipayhk)
            101-> return ContextCompat.getDrawable(context, R.drawable.pay_way_alipayhk)
            102-> return ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002)
            82-> return ContextCompat.getDrawable(context, R.drawable.pay_way_wechat)
            83-> return ContextCompat.getDrawable(context, R.drawable.pay_way_seveneleven)
            84-> return ContextCompat.getDrawable(context, R.drawable.pay_way_familymart)
            103 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
            104-> return ContextCompat.getDrawable(context, R.drawable.pay_way_dragonpay)
            119-> return ContextCompat.getDrawable(context, R.drawable.pay_way_maybank_qr_online)
            85-> return ContextCompat.getDrawable(context, R.drawable.pay_way_hilife)
            96-> return ContextCompat.getDrawable(context, R.drawable.pay_way_bri)
            99-> return ContextCompat.getDrawable(context, R.drawable.pay_way_permate)
            75-> return ContextCompat.getDrawable(context, R.drawable.topup_type_huaweipay)
            97-> return ContextCompat.getDrawable(context, R.drawable.pay_way_danamon)
            98-> return ContextCompat.getDrawable(context, R.drawable.pay_way_maybank_qr_online)
            100-> return ContextCompat.getDrawable(context, R.drawable.pay_way_bank_transfer)
            45-> return ContextCompat.getDrawable(context, R.drawable.topup_type_paypal)
            106-> return ContextCompat.getDrawable(context, R.drawable.pay_way_paymaya)
            68-> return ContextCompat.getDrawable(context, R.drawable.topup_type_paytm)
            60-> return ContextCompat.getDrawable(context, R.drawable.topup_type_linepay)
            109-> return ContextCompat.getDrawable(context, R.drawable.pay_way_rabbit_linepay)
            108-> return ContextCompat.getDrawable(context, R.drawable.pay_way_prompt_pay)
            92-> return ContextCompat.getDrawable(context, R.drawable.pay_way_dokuwallet)
            58-> return ContextCompat.getDrawable(context, R.drawable.topup_type_roduwallet)
            86-> return ContextCompat.getDrawable(context, R.drawable.pay_way_ok_mart)
            107-> return ContextCompat.getDrawable(context, R.drawable.pay_way_true_money)
            73-> return ContextCompat.getDrawable(context, R.drawable.topup_type_truemoveh)
            121-> return ContextCompat.getDrawable(context, R.drawable.pay_way_atmonline)
            124-> return ContextCompat.getDrawable(context, R.drawable.pay_way_paynow)
            123-> return ContextCompat.getDrawable(context, R.drawable.pay_way_enets)
            57-> return ContextCompat.getDrawable(context, R.drawable.topup_type_gopay)
            36-> return ContextCompat.getDrawable(context, R.drawable.topup_type_googlepay)
            74-> return ContextCompat.getDrawable(context, R.drawable.topup_type_truemoney)
            80-> return ContextCompat.getDrawable(context, R.drawable.pay_way_mobikwik)
            111-> return ContextCompat.getDrawable(context, R.drawable.pay_way_bbl)
            112-> return ContextCompat.getDrawable(context, R.drawable.pay_way_scb)
            113-> return ContextCompat.getDrawable(context, R.drawable.pay_way_bay)
            114-> return ContextCompat.getDrawable(context, R.drawable.pay_way_ktb)
            115-> return ContextCompat.getDrawable(context, R.drawable.pay_way_kbank)
            116-> return ContextCompat.getDrawable(context, R.drawable.pay_way_boost)
            117-> return ContextCompat.getDrawable(context, R.drawable.pay_way_touchngo)
            120-> return ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002)
            125-> return ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
            else->return null
        }
    }

    /**
     * 计算前景色叠加在背景色上后的颜色
     */
    fun getPixelColor(bgColor: Int, fgColor: Int): Int {
        // Both rectangles cover only pixel (0,0), and the paint's default source-over blending
        // composites fgColor onto bgColor. E.g. opaque white under 0x80000000 black reads back as
        // about 0xFF7F7F7F.
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = bgColor
        canvas.drawRect(0f, 0f, 1f, 1f, paint)
        paint.color = fgColor
        canvas.drawRect(0f, 0f, 1f, 1f, paint)
        val pixel = bitmap.getPixel(0, 0)
        return pixel
    }

    /**
     * 获取view上某个像素点的颜色
     * @param v 用于取色的view
     * @param x 像素点的坐标
     * @param y
     * @return Int类型的色值
     */
    fun getPixelAt(v: View, x: Int, y: Int): Int {
        var re = 0;
        try {
            // The bitmap is sized x+1 by y+1 so that (x, y) is its last pixel and anything the
            // view draws beyond it is clipped. A negative x or y makes createBitmap throw, which
            // lands in the catch.
            val bitmap = Bitmap.createBitmap(x + 1, y + 1, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            v.draw(canvas)
            val color: Int = bitmap.getPixel(x, y)
            re = color
            // The bitmap serves this one read, so it is recycled as soon as the color has been
            // taken.
            BitmapUtil.recycleSafely(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            LOG.E("colorTRst", " Error $e } ")
            // Any failure, including errors thrown while the view draws, falls back to the white
            // color resource instead of propagating.
            re = APP.getColor(com.ralnevan.applog.R.color.white)
        }
        return re
    }

}
