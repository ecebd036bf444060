/*
 * Wraps a byte array as an immutable value. The value converts to UTF-8, Base64 and hex text,
 * hashes with MessageDigest and compares byte ranges. Buffer.write passes control to write, which
 * links the array into the buffer as one shared segment without copying it. equals hands its
 * comparison to the other string's array form of rangeEquals, and hashCode caches its result in
 * hash.
 */
package bytes.io;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/**
 * Immutable sequence of bytes. The array handed to the constructor is kept, not copied, and must
 * not be changed afterwards.
 */
public class ByteString {
  private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  final byte[] data;
  // Cached hashCode(); 0 means not yet computed.
  transient int hash;

  public ByteString(byte[] data) {
    this.data = data;
  }

  /** The bytes as UTF-8 text. */
  public String utf8() {
    return new String(data, StandardCharsets.UTF_8);
  }

  /** The bytes as Base64 text. */
  public String base64() {
    return Base64.getEncoder().encodeToString(data);
  }

  /** The bytes as lowercase hex text. */
  public String hex() {
    char[] result = new char[data.length * 2];
    for (int i = 0; i < data.length; i++) {
      // The shift keeps the sign, so the mask is needed: byte 0xc3 is -61, -61 >> 4 is -4, and -4
      // & 0xf is 12, which gives 'c'.
      result[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0xf];
      result[2 * i + 1] = HEX_DIGITS[data[i] & 0xf];
    }
    return new String(result);
  }

  /** The MD5 digest. */
  public ByteString md5() {
    return digest("MD5");
  }

  /** The SHA-1 digest. */
  public ByteString sha1() {
    return digest("SHA-1");
  }

  /** The SHA-256 digest. */
  public ByteString sha256() {
    return digest("SHA-256");
  }

  private ByteString digest(String algorithm) {
    try {
      return new ByteString(MessageDigest.getInstance(algorithm).digest(data));
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must support MD5, SHA-1 and SHA-256, so this is not expected to run
      // for the three names used here.
      throw new AssertionError(e);
    }
  }

  public byte getByte(int pos) {
    return data[pos];
  }

  public int size() {
    return data.length;
  }

  public byte[] toByteArray() {
    return data.clone();
  }

  public ByteString substring(int beginIndex, int endIndex) {
    // The count is endIndex - beginIndex, so an end before the begin gives a negative count and
    // throws; with 8 bytes, 1 to 9 throws too.
    Util.checkOffsetAndCount(data.length, beginIndex, endIndex - beginIndex);
    return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
  }

  /** Appends these bytes to buffer as one shared segment, without copying them. */
  void write(Buffer buffer) {
    if (data.length == 0) return; // A segment must hold at least one byte.
    // The segment is shared because this string keeps using the array, and it is not owner, so no
    // segment appends bytes into it.
    Segment segment = new Segment(data, 0, data.length, true, false);
    if (buffer.head == null) {
      buffer.head = segment.next = segment.prev = segment;
    } else {
      // head.prev is the tail, so pushing after it appends at the end of the circle.
      buffer.head.prev.push(segment);
    }
    buffer.size += data.length;
  }

  /** False when either range falls outside its byte string. */
  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    return other.rangeEquals(otherOffset, data, offset, byteCount);
  }

  /** False when either range falls outside its array. */
  public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    // Written as offset <= length - byteCount so that the sum cannot overflow; offset 5 with count
    // 4 in 8 bytes fails because 5 > 4.
    return offset >= 0 && offset <= data.length - byteCount
        && otherOffset >= 0 && otherOffset <= other.length - byteCount
        && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ByteString)) return false;
    ByteString that = (ByteString) o;
    // Sizes go first because the range check covers only this string's length, so against a longer
    // string that starts with the same bytes it alone would give true.
    return that.size() == data.length && that.rangeEquals(0, data, 0, data.length);
  }

  @Override public int hashCode() {
    int result = hash;
    // Arrays.hashCode depends only on the bytes, as equals does; a string whose hash comes out as
    // 0 is recomputed on each call.
    return result != 0 ? result : (hash = Arrays.hashCode(data));
  }

  @Override public String toString() {
    return "[size=" + size() + " hex=" + hex() + "]";
  }
}
