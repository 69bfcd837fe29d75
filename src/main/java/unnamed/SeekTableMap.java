/*
 * Converts between byte positions and playback time using a 100-entry seek table. Without a table
 * the stream is not seekable: every position reads as time 0, and every seek goes to the data
 * start plus minBytes. With a table, getTimeUsForPosition and getSeekPoints are inverses of each
 * other, each interpolating linearly between neighbouring entries, and 256 serves as the entry
 * after index 99.
 */
package unnamed;

public final class SeekTableMap implements SeekMap {
    public final long dataEndPosition;
    public final long dataSize;
    public final long dataStartPosition;
    public final int minBytes;
    public final long durationUs;
    public final int averageBitrate;
    public final long[] seekTable;

    public SeekTableMap(long dataStartPosition, int minBytes, long durationUs, int averageBitrate, long dataSize, long[] seekTable) {
        this.dataStartPosition = dataStartPosition;
        this.minBytes = minBytes;
        this.durationUs = durationUs;
        this.averageBitrate = averageBitrate;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // A dataSize of -1 carries through, so the end position is then -1 as well.
        this.dataEndPosition = dataSize != -1 ? dataStartPosition + dataSize : -1L;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final boolean isSeekable() {
        return this.seekTable != null;
    }

    @Override
    public final long getTimeUsForPosition(long position) {
        long positionOffset = position - this.dataStartPosition;
        // Offsets at or below minBytes map to time 0.
        if (!isSeekable() || positionOffset <= this.minBytes) {
            return 0L;
        }
        long[] table = this.seekTable;
        // The seek table maps each percent of the duration to a position scaled to 0..256.
        double scaledPosition = (positionOffset * 256.0d) / this.dataSize;
        // Example: durationUs 10,000,000, dataSize 25,600 and offset 1,280 give scaled 12.8. If
        // table[5]=10, table[6]=15 and the search returns 5, the times are 500,000 and 600,000 and
        // the result is 500,000 + round(0.56*100,000) = 556,000.
        int index = MathUtils.binarySearch(table, (long) scaledPosition, true);
        long duration = this.durationUs;
        long leftTimeUs = (index * duration) / 100L;
        long leftPosition = table[index];
        int nextIndex = index + 1;
        long rightTimeUs = (duration * nextIndex) / 100L;
        long rightPosition;
        if (index == 99) {
            rightPosition = 256L;
        } else {
            rightPosition = table[nextIndex];
        }
        // Equal neighbouring entries would divide by zero, so that case returns the left time.
        double interpolation = leftPosition == rightPosition ? 0.0d : (scaledPosition - leftPosition) / (rightPosition - leftPosition);
        return Math.round(interpolation * (rightTimeUs - leftTimeUs)) + leftTimeUs;
    }

    @Override // unnamed.SeekMap
    public final SeekPointsHolder.SeekPointPair getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPoint seekPoint = new SeekPoint(0L, this.dataStartPosition + this.minBytes);
            return new SeekPointsHolder.SeekPointPair(seekPoint, seekPoint);
        }
        // Time is clamped to 0..durationUs and then turned into a percent; e.g. 5,500,000 of
        // 10,000,000 is 55.0, giving index 55 with no fractional part.
        long clampedTimeUs = MathUtils.clamp(timeUs, 0L, this.durationUs);
        double percent = (clampedTimeUs * 100.0d) / this.durationUs;
        double scaledPosition = 0.0d;
        if (!(percent <= 0.0d)) {
            if (percent >= 100.0d) {
                scaledPosition = 256.0d;
            } else {
                int index = (int) percent;
                long[] table = this.seekTable;
                double leftPosition = table[index];
                scaledPosition = leftPosition + ((index == 99 ? 256.0d : table[index + 1]) - leftPosition) * (percent - index);
            }
        }
        double fullScale = 256.0d;
        // The byte offset is kept between minBytes and dataSize - 1, so a seek never lands before
        // minBytes or at or past the end of the data.
        long clampedPosition = MathUtils.clamp(Math.round((scaledPosition / fullScale) * this.dataSize), this.minBytes, this.dataSize - 1);
        SeekPoint seekPoint2 = new SeekPoint(clampedTimeUs, this.dataStartPosition + clampedPosition);
        // The pair holds the same point twice, because the table yields a single estimate.
        return new SeekPointsHolder.SeekPointPair(seekPoint2, seekPoint2);
    }

    @Override
    public final int getAverageBitrate() {
        return this.averageBitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
