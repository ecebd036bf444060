/*
 * Builds a buffer from several byte strings, snapshots its first bytes and checks that a snapshot
 * spanning segments behaves like one flat array. The checks cover bounds, equality in both
 * directions, text and digest conversions, and writing into another buffer.
 */
package bytes.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedByteStringTest {
  private static ByteString bytes(String text) {
    return new ByteString(text.getBytes(StandardCharsets.UTF_8));
  }

  /** A buffer of "abcdefgh" in three segments: "ab", "cde", "fgh". */
  private static Buffer buffer() {
    return new Buffer().write(bytes("ab")).write(bytes("cde")).write(bytes("fgh"));
  }

  @Test public void snapshotReadsAcrossSegments() {
    Buffer buffer = buffer();
    Segment third = buffer.head.next.next;
    // Unmarks the middle and last segments, so the next line shows which ones a snapshot marks:
    // four bytes reach into "cde" but not "fgh".
    buffer.head.next.shared = third.shared = false;
    buffer.snapshot(4);
    assertTrue(buffer.head.next.shared);
    assertFalse(third.shared);
    ByteString snapshot = buffer.snapshot(7);
    assertEquals(7, snapshot.size());
    assertEquals('a', snapshot.getByte(0));
    assertEquals('c', snapshot.getByte(2));
    assertEquals('g', snapshot.getByte(6));
    // Index 7 is past the snapshot's end, although the buffer still holds 'h' there.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.getByte(7));
    assertEquals("abcdefg", new String(snapshot.toByteArray(), StandardCharsets.UTF_8));
    // Bytes 1 to 5 span all three segments: "b", "cde" and "f".
    assertEquals("bcdef", snapshot.substring(1, 6).utf8());
    // End 8 exceeds the snapshot's 7 bytes, even though the buffer holds 8.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.substring(1, 8));
    // The buffer holds only 8 bytes.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> buffer.snapshot(9));
  }

  @Test public void snapshotComparesWithFlatByteStrings() {
    ByteString snapshot = buffer().snapshot(8);
    ByteString flat = bytes("abcdefgh");
    assertEquals(flat, snapshot);
    assertEquals(snapshot, flat);
    assertEquals(flat.hashCode(), snapshot.hashCode());
    assertNotEquals(snapshot, bytes("abcdefgX"));
    assertNotEquals(snapshot, bytes("abcdefg"));
    assertTrue(snapshot.rangeEquals(1, bytes("xbcdefg"), 1, 6));
    // Snapshot bytes 3 to 6, "defg", are compared with array bytes 1 to 4.
    assertTrue(snapshot.rangeEquals(3, "xdefg".getBytes(StandardCharsets.UTF_8), 1, 4));
    assertFalse(snapshot.rangeEquals(3, "xdeXg".getBytes(StandardCharsets.UTF_8), 1, 4));
    // 5 + 4 runs past 8 bytes, so the answer is false rather than an exception.
    assertFalse(snapshot.rangeEquals(5, flat, 0, 4));
    assertFalse(snapshot.rangeEquals(0, "abc".getBytes(StandardCharsets.UTF_8), 0, 4));
  }

  @Test public void snapshotConverts() {
    // "a\u00e9" in UTF-8 is 61 c3 a9; the second byte ends the first segment.
    ByteString snapshot = new Buffer().write(new ByteString(new byte[] {0x61, (byte) 0xc3}))
        .write(new ByteString(new byte[] {(byte) 0xa9, 0x21})).snapshot(3);
    // The é is split across the two segments, so decoding must see the joined bytes.
    assertEquals("a\u00e9", snapshot.utf8());
    assertEquals("YcOp", snapshot.base64());
    assertEquals("61c3a9", snapshot.hex());
    // snapshot(3) leaves out 0x21, so each digest covers only the three bytes.
    assertEquals("128fda53c8c07c8c66f2a4812187d92f", snapshot.md5().hex());
    assertEquals("c6324935eb63d2b03c64e9b9e57f98134ef8bea8", snapshot.sha1().hex());
    assertEquals("561951c2b8c47984b8b4b8ae1f173a03d9c703f66cf36f145e27bc6145499f74",
        snapshot.sha256().hex());
  }

  @Test public void snapshotWritesIntoAnotherBuffer() {
    ByteString snapshot = buffer().snapshot(7);
    Buffer empty = new Buffer().write(snapshot);
    assertEquals("abcdefg", empty.snapshot(7).utf8());
    Buffer other = new Buffer().write(bytes("xy")).write(snapshot);
    // Two bytes of "xy" plus the seven of the snapshot.
    assertEquals(9, other.size);
    assertEquals("xyabcdefg", other.snapshot(9).utf8());
  }
}
