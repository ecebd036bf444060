/*
 * Static bounds check and byte-range comparison used by ByteString.
 */
package bytes.io;

final class Util {
  private Util() {
  }

  /** Throws when offset and byteCount describe a range outside 0 to size. */
  static void checkOffsetAndCount(long size, long offset, long byteCount) {
    // Compares against size - offset rather than offset + byteCount, which could overflow; with
    // size 8 and offset 3, counts 0 to 5 pass.
    if (offset < 0 || byteCount < 0 || offset > size || byteCount > size - offset) {
      throw new ArrayIndexOutOfBoundsException(
          "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
    }
  }

  static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
    for (int i = 0; i < byteCount; i++) {
      if (a[aOffset + i] != b[bOffset + i]) return false;
    }
    return true;
  }
}
