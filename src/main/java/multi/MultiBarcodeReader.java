package multi;

import com.google.zxing.NotFoundException;

import java.util.Map;

import barcode.BarcodeImage;
import barcode.DecodeHint;
import barcode.Result2;

/**
 * 实现该接口，可以解码一张图像中的多个条形码。
 *
 */
public interface MultiBarcodeReader {
  /**
   * 解码一张图像中的多个条形码，无特殊提示。
   */
  Result2[] decodeMultiple(BarcodeImage image) throws NotFoundException;

  /**
   * 解码一张图像中的多个条形码。
   */
  Result2[] decodeMultiple(BarcodeImage image, Map<DecodeHint, ?> hints) throws NotFoundException;
}
