/*
 * A ByteString whose bytes stay in the data arrays of a Buffer's segments instead of being
 * gathered into one array. The constructor takes the buffer's first byteCount bytes, flags each
 * segment it uses as shared, and records in directory where each one ends and starts. getByte and
 * both rangeEquals overloads find the right segment with a binary search over the end offsets.
 * Text, digest, substring and toString first copy everything into a plain ByteString. write hands
 * the same arrays back to a Buffer as new segments.
 */
package bytes.io;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {
  /**
   * Arrays taken straight from the buffer's segments, in buffer order, one per segment that holds
   * any of the first byteCount bytes.
   */
  final transient byte[][] segments;
  // First half: byte offset at the end of each segment. Second half: start position in each segment's data.
  final transient int[] directory;

  /**
   * Reads the buffer without consuming it; the first pass only counts segments so that both arrays
   * can be sized exactly before the second pass fills them.
   */
  SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      segmentCount++;
      offset += s.limit - s.pos;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    directory = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      // Example: two 8-byte segments with byteCount 10 give end offsets 8 and 10, so the second
      // segment contributes only 2 bytes.
      if (offset > byteCount) {
        // Segments can be larger than what we're going to vend.
        offset = byteCount;
      }
      directory[segmentCount] = offset;
      directory[segments.length + segmentCount] = s.pos;
      // The segment's array is now also referenced by this string, so the segment is flagged
      // shared.
      s.shared = true;
      segmentCount++;
    }
  }

  /**
   * Index of the segment which contains the byte at {@code pos} in this byte string.
   */
  private int segmentIndex(int pos) {
    // Searches the end offsets for pos + 1. With ends [8, 10], pos 7 finds 8 at index 0. Pos 8
    // misses 9, so the insertion point 1 comes back as ~(-2) = 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  /**
   * Each delegating method pays for a full copy of every byte on each call.
   */
  private ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override public String base64() {
    return toByteString().base64();
  }

  @Override public String hex() {
    return toByteString().hex();
  }

  @Override public ByteString md5() {
    return toByteString().md5();
  }

  @Override public ByteString sha1() {
    return toByteString().sha1();
  }

  @Override public ByteString sha256() {
    return toByteString().sha256();
  }

  @Override public byte getByte(int pos) {
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int segmentPos = directory[segments.length + segment];
    // Example: ends [8, 10] and starts [3, 0]. Pos 9 gives segment 1, offset 8, index 9 - 8 + 0 =
    // 1. Pos 5 gives segment 0, index 5 + 3 = 8.
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    int segmentCount = segments.length;
    for (int s = 0; s < segmentCount; s++) {
      int pos = directory[segmentCount + s];
      int limit = directory[s];
      // limit - segmentOffset is the number of bytes segment s contributes, read from its recorded
      // start position.
      System.arraycopy(segments[s], pos, result, segmentOffset, limit - segmentOffset);
      segmentOffset = limit;
    }
    return result;
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override void write(Buffer buffer) {
    int offset = 0;
    int segmentCount = segments.length;
    // Each array becomes a new Segment spanning its start position plus its length. The first one
    // starts a circular list pointing at itself, and later ones are pushed after the current tail,
    // head.prev.
    for (int s = 0; s < segmentCount; s++) {
      int pos = directory[segmentCount + s];
      int limit = directory[s];
      Segment segment =
          new Segment(segments[s], pos, pos + (limit - offset), true, false);
      if (buffer.head == null) {
        buffer.head = segment.next = segment.prev = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      offset = limit;
    }
    // After the loop, offset equals the total size, so the buffer grows by exactly this string's
    // length.
    buffer.size += offset;
  }

  @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // Out-of-range requests return false rather than throwing.
    if (offset < 0 || offset > size() - byteCount) return false;
    int segment = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
      int segmentPos = directory[segments.length + segment];

      // Takes the bytes left in the current segment from offset, capped by byteCount. Example:
      // ends [8, 10], offset 6, byteCount 4 compares 2 bytes in segment 0, then 2 in segment 1.
      int segmentByteCount = (int) Math.min(
          byteCount, directory[segment] - segmentOffset + segmentOffset - offset);
      // The comparison is handed to the other string's byte-array overload one segment at a time.
      if (!other.rangeEquals(otherOffset, segments[segment],
          segmentPos + offset - segmentOffset, segmentByteCount)) {
        return false;
      }
      offset += segmentByteCount;
      otherOffset += segmentByteCount;
      byteCount -= segmentByteCount;
      segment++;
    }
    return true;
  }

  @Override public boolean rangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int segment = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = segment == 0 ? 0 : directory[segment - 1];

      int segmentByteCount = (int) Math.min(
          byteCount, directory[segment] - segmentOffset + segmentOffset - offset);
      int segmentPos = directory[segments.length + segment];
      if (!Util.arrayRangeEquals(
          segments[segment], segmentPos + (offset - segmentOffset),
          other, otherOffset, segmentByteCount)) {
        return false;
      }
      offset += segmentByteCount;
      otherOffset += segmentByteCount;
      byteCount -= segmentByteCount;
      segment++;
    }
    return true;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      // Comparing sizes first means rangeEquals only runs over equal lengths.
      return that.size() == size() && rangeEquals(0, that, 0, size());
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    // A stored hash of 0 is read as not yet computed.
    int result = hash;
    if (result != 0) return result;
    result = 1;
    int segmentOffset = 0;
    int segmentCount = segments.length;
    for (int s = 0; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int pos = directory[segmentCount + s];
      int limit = directory[s];
      for (int i = pos, segmentLimit = pos + (limit - segmentOffset); i < segmentLimit; i++) {
        // The running value follows the Arrays.hashCode formula, starting at 1 and multiplying by
        // 31, over the whole byte sequence walked segment by segment.
        result = 31 * result + segment[i];
      }
      segmentOffset = limit;
    }
    return hash = result;
  }

  @Override public String toString() {
    return toByteString().toString();
  }
}
