package dtv.pos.ui.text;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;

/**
 * Pool of text segments, so painting text does not make a new segment each time. A segment got
 * from the pool goes back to it when released.
 */
public final class DtvSegmentCache {
  private static final List<Segment> segments_ = new ArrayList<Segment>();

  private DtvSegmentCache() {
  }

  /** @return a segment of the pool, or a new one when the pool is empty */
  public static Segment getSharedSegment() {
    synchronized (segments_) {
      if (!segments_.isEmpty()) {
        return segments_.remove(segments_.size() - 1);
      }
    }
    return new Segment();
  }

  /** Gives the segment back to the pool, cleared. */
  public static void releaseSharedSegment(Segment argSegment) {
    argSegment.array = null;
    argSegment.offset = 0;
    argSegment.count = 0;
    synchronized (segments_) {
      segments_.add(argSegment);
    }
  }
}
