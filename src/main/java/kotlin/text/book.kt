@file:JvmName("book")

package kotlin.text

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import kotlin.DeprecatedSinceKotlin
import kotlin.SinceKotlin
import kotlin.jvm.JvmName

/** Parses the string as a [Boolean] and returns the result. */
@Deprecated(message = "Use Kotlin compiler 1.4 to avoid deprecation warning.")
@DeprecatedSinceKotlin(hiddenSince = "1.4")
@kotlin.internal.InlineOnly
public inline fun String.A(): Boolean = java.lang.Boolean.parseBoolean(this)

/** Parses the string as a [Boolean] and returns the result; a `null` string gives `false`. */
@SinceKotlin("1.4")
@kotlin.internal.InlineOnly
@JvmName(name = "toBooleanNullable")
public inline fun String?.B(): Boolean = java.lang.Boolean.parseBoolean(this)


/** Parses the string as a [Byte] number and returns the result. */
@kotlin.internal.InlineOnly
public inline fun String.C(): Byte = java.lang.Byte.parseByte(this)

/** Parses the string as a [Byte] number and returns the result. */
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
public inline fun String.D(radix: Int): Byte = java.lang.Byte.parseByte(this, radix.checkRadix())

/** Parses the string as a [Double] number and returns the result. */
@kotlin.internal.InlineOnly
public inline fun String.E(): Double = java.lang.Double.parseDouble(this)

/** Parses the string as a [Double] number and returns the result or null if the string is not a valid representation of a number. */
@SinceKotlin("1.1")
public fun String.F(): Double? {
    // Gives null when shin rejects the string or parsing throws NumberFormatException; any other
    // exception still propagates.
    return try {
        if (reading.reading.shin(this))
            java.lang.Double.parseDouble(this)
        else
            null
    } catch (e: NumberFormatException) {
        null
    }
}

/** Parses the string as a [Float] number and returns the result. */
@kotlin.internal.InlineOnly
public inline fun String.G(): Float = java.lang.Float.parseFloat(this)

/** Parses the string as a [Float] number and returns the result or null if the string is not a valid representation of a number. */
@SinceKotlin("1.1")
public fun String.H(): Float? {
    // Same rule as F: null when shin rejects the string or parseFloat throws
    // NumberFormatException.
    return try {
        if (reading.reading.shin(this))
            java.lang.Float.parseFloat(this)
        else
            null
    } catch (e: NumberFormatException) {
        null
    }
}

/** Parses the string as a [Int] number and returns the result. */
@kotlin.internal.InlineOnly
public inline fun String.I(): Int = java.lang.Integer.parseInt(this)

/** Parses the string as an [Int] number and returns the result. */
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
public inline fun String.J(radix: Int): Int = java.lang.Integer.parseInt(this, radix.checkRadix())



/** Parses the string as a [Long] number and returns the result. */
@kotlin.internal.InlineOnly
public inline fun String.K(): Long = java.lang.Long.parseLong(this)

/** Parses the string as a [Long] number and returns the result. */
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
public inline fun String.L(radix: Int): Long = java.lang.Long.parseLong(this, radix.checkRadix())


/** Parses the string as a [Short] number and returns the result. */
@kotlin.internal.InlineOnly
public inline fun String.M(): Short = java.lang.Short.parseShort(this)

/** Parses the string as a [Short] number and returns the result. */
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
public inline fun String.N(radix: Int): Short = java.lang.Short.parseShort(this, radix.checkRadix())


/**
 * Returns a string representation of this [Byte] value in the specified [radix].
 */
@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
public inline fun Byte.O(radix: Int): String = toInt().P(radix.checkRadix())

/**
 * Returns a string representation of this [Int] value in the specified [radix].
 */
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
public inline fun Int.P(radix: Int): String = java.lang.Integer.toString(this, radix.checkRadix())

/**
 * Returns a string representation of this [Long] value in the specified [radix].
 */
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
public inline fun Long.Q(radix: Int): String = java.lang.Long.toString(this, radix.checkRadix())

/**
 * Returns a string representation of this [Short] value in the specified [radix].
 */
@kotlin.internal.InlineOnly
@SinceKotlin("1.1")
public inline fun Short.R(radix: Int): String = toInt().P(radix.checkRadix())

/**
 * parse runs only on strings that shin accepts; only NumberFormatException becomes null, so other
 * exceptions thrown by parse escape.
 */
public fun <T> r(str: String, parse: (String) -> T): T? {
    return try {
        if (reading.reading.shin(str)) parse(str) else null
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * Parses the string as a [BigDecimal] number and returns the result.
 */
@SinceKotlin("1.2")
@kotlin.internal.InlineOnly
public inline fun String.s(): BigDecimal {
    // Throws NumberFormatException on text that is not a decimal number.
    return BigDecimal(this)
}

/**
 * Parses the string as a [BigDecimal] number and returns the result.
 */
@SinceKotlin("1.2")
@kotlin.internal.InlineOnly
public inline fun String.t(mathContext: MathContext): BigDecimal {
    // Rounds to the given context: "1.25" with a precision of 2 and the default rounding mode
    // gives 1.3.
    return BigDecimal(this, mathContext)
}

/**
 * Parses the string as a [BigDecimal] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.2")
public fun String.u(): BigDecimal? {
    // Null when shin rejects the string or the constructor throws NumberFormatException.
    return try {
        if (reading.reading.shin(this))
            BigDecimal(this)
        else
            null
    } catch (e: NumberFormatException) {
        null
    }
}


/**
 * Parses the string as a [BigDecimal] number and returns the result,
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.2")
public fun String.v(mathContext: MathContext): BigDecimal? {
    // Same null rule as u, with rounding to mathContext applied.
    return try {
        if (reading.reading.shin(this))
            BigDecimal(this, mathContext)
        else
            null
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * Parses the string as a [BigInteger] number and returns the result.
 */
@SinceKotlin("1.2")
@kotlin.internal.InlineOnly
public inline fun String.w(): BigInteger {
    return BigInteger(this)
}

/**
 * Parses the string as a [BigInteger] number and returns the result.
 */
@SinceKotlin("1.2")
@kotlin.internal.InlineOnly
public inline fun String.x(radix: Int): BigInteger {
    return BigInteger(this, radix.checkRadix())
}

/**
 * Parses the string as a [BigInteger] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.2")
public fun String.y(): BigInteger? = z(10)

/**
 * Parses the string as a [BigInteger] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.2")
public fun String.z(radix: Int): BigInteger? {
    // The radix is checked first, so an invalid radix throws even for an empty string.
    radix.checkRadix()
    val length = this.length
    when (length) {
        // An empty string gives null instead of an exception.
        0 -> return null
        // A single character, even '-', must pass the digit check by itself.
        1 -> if (IReader(this[0], radix) < 0) return null
        else -> {
            // Only a leading '-' is skipped; '+' must pass the digit check like any other
            // character.
            val start = if (this[0] == '-') 1 else 0
            // Each remaining character must get a non-negative result from IReader; for "-12" only
            // '1' and '2' are checked.
            for (index in start until length) if (IReader(this[index], radix) < 0) return null
        }
    }
    // The text has already been checked character by character, so this call rarely throws.
    return BigInteger(this, radix.checkRadix())
}
