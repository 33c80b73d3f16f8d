/*
 * Static helpers of three kinds. Methods a to d check that the second consumer is non-null and
 * pass both consumers to a constructor, and e runs two bi-consumers in order on the same pair of
 * values. The exact long arithmetic throws ArithmeticException on overflow or lossy narrowing and
 * also offers floor division and floor modulo. The remaining helpers build immutable entries and
 * lists that reject null.
 */
package j$.lang;

import j$.util.Objects;
import j$.util.concurrent.u;
import j$.util.function.d;
import j$.util.function.f;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

public abstract class a {

  public static u a(BiConsumer biConsumer, BiConsumer after) {
    Objects.requireNonNull(after);
    return new u(1, biConsumer, after);
  }

  public static j$.util.function.b b(
      DoubleConsumer firstConsumer, DoubleConsumer secondConsumer) {
    Objects.requireNonNull(secondConsumer);
    return new j$.util.function.b(firstConsumer, secondConsumer);
  }

  public static j$.util.function.d c(
      IntConsumer firstConsumer, IntConsumer secondConsumer) {
    Objects.requireNonNull(secondConsumer);
    return new d(firstConsumer, secondConsumer);
  }

  public static f d(
      LongConsumer firstConsumer, LongConsumer secondConsumer) {
    Objects.requireNonNull(secondConsumer);
    return new f(firstConsumer, secondConsumer);
  }

  public static void e(
      BiConsumer firstConsumer, BiConsumer secondConsumer, Object first, Object second) {
    firstConsumer.accept(first, second);
    secondConsumer.accept(first, second);
  }

  /**
   * Throws when the long does not fit in an int. For example, 4294967296 narrows to 0, which
   * differs from the input.
   */
  public static int f(long value) {
    int i = (int) value;
    if (value != i) {
      throw new ArithmeticException();
    }
    return i;
  }

  /**
   * For example, g(Long.MAX_VALUE, 1) wraps to Long.MIN_VALUE. The signs of x and y match but r's
   * sign differs, so it throws.
   */
  public static long g(long x, long y) {
    long r = x + y;
    // overflow iff both arguments have the same sign and the result has a different one
    if (!(((x ^ y) < 0) | ((x ^ r) >= 0))) {
      throw new ArithmeticException();
    }
    return r;
  }

  /**
   * A null key or value throws before the entry is built.
   */
  public static AbstractMap.SimpleImmutableEntry h(String key, String value) {
    return new AbstractMap.SimpleImmutableEntry<>(
        Objects.requireNonNull(key), Objects.requireNonNull(value));
  }

  /**
   * Every element is null-checked while it is copied, so a single null element throws and no list
   * is returned. The returned list cannot be modified.
   */
  public static List i(Object[] array) {
    ArrayList arrayList = new ArrayList(array.length);
    for (Object obj : array) {
      arrayList.add(Objects.requireNonNull(obj));
    }
    return Collections.unmodifiableList(arrayList);
  }

  /**
   * The result takes the sign of y. For example, j(-7, 3): -7 % 3 is -1, the signs differ and -1
   * is nonzero, so the result is -1 + 3 = 2.
   */
  public static long j(long x, long y) {
    final long mod = x % y;
    // if the signs are different and modulo not zero, adjust result
    if ((x ^ y) >> (Long.SIZE - 1) != 0 && mod != 0) {
      return mod + y;
    }
    return mod;
  }

  /**
   * Rounds toward negative infinity. For example, k(-7, 2): -7 / 2 is -3, the signs differ and -3
   * * 2 is not -7, so the result is -4.
   */
  public static long k(long x, long y) {
    final long r = x / y;
    // if the signs are different and modulo not zero, adjust result
    if ((x ^ y) >> (Long.SIZE - 1) != 0 && (r * y != x)) {
      return r - 1;
    }
    return r;
  }

  /**
   * When the leading zeros of both operands and their complements total more than 65, the product
   * surely fits and is returned directly. Otherwise the product is verified by dividing it back by
   * x. A negative x with y equal to Long.MIN_VALUE is rejected up front, because for x = -1 that
   * divide-back check would wrongly pass.
   */
  public static long l(long x, long y) {
    final int leadingZeros =
        Long.numberOfLeadingZeros(x)
            + Long.numberOfLeadingZeros(~x)
            + Long.numberOfLeadingZeros(y)
            + Long.numberOfLeadingZeros(~y);
    if (leadingZeros > Long.SIZE + 1) {
      return x * y;
    }
    long result = 0;
    if (leadingZeros >= Long.SIZE && (x >= 0 | y != Long.MIN_VALUE)) {
      result = x * y;
      if (x == 0 || result / x == y) {
        return result;
      }
    }
    throw new ArithmeticException();
  }

  /**
   * For example, m(Long.MIN_VALUE, 1) wraps to Long.MAX_VALUE. The signs of x and y differ and r's
   * sign differs from x's, so it throws.
   */
  public static long m(long x, long y) {
    long r = x - y;
    // Overflow iff both arguments have different signs and
    // the sign of the result is different than the sign of x
    if (!((x ^ y) >= 0 | (x ^ r) >= 0)) {
      throw new ArithmeticException();
    }
    return r;
  }
}
