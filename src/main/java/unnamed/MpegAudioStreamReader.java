/*
 * Splits an MPEG audio elementary stream into frames for one track output. consumeData runs a
 * three-state machine: state 0 scans for the frame sync, state 1 collects the 4-byte header in
 * scratch and emits the format once, and state 2 copies the rest of the frame, writes its metadata
 * and returns to state 0. Progress lives in fields, so a frame may span any number of calls.
 * createTrackOutputs must run before consumeData, and a start time must be set before the first
 * frame completes.
 */
package unnamed;

public final class MpegAudioStreamReader implements ElementaryStreamReader {
    public String formatId;
    public boolean hasFormat;
    /**
     * True when the last scanned byte was 0xFF, so a sync split across two buffers is still found.
     */
    public boolean pendingSync;
    public int sampleOffset;
    public int frameSize;
    public long timeUs;
    public TrackOutput trackOutput;
    public long frameDurationUs;
    public final String trackId;
    public final String language;
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public int state = 0;
    public final MpegAudioUtil.Header header = new MpegAudioUtil.Header();
    public final int trackIndex;

    public MpegAudioStreamReader(String str, int i, String str2) {
        // Byte 0 is preset to 0xFF, the first sync byte, so state 0 only stores byte 1. timeUs
        // starts at Long.MIN_VALUE + 1, the unset value that is checked before metadata is
        // written.
        this.scratch.data[0] = -1;
        this.timeUs = -9223372036854775807L;
        this.trackId = str;
        this.trackIndex = i;
        this.language = str2;
    }

    @Override
    public final void consumeData(ParsableByteArray parsableByteArray) {
        // Throws NullPointerException if createTrackOutputs has not run.
        this.trackOutput.getClass();
        while (parsableByteArray.bytesLeft() > 0) {
            int i = this.state;
            ParsableByteArray parsableByteArray2 = this.scratch;
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        // For example, frameSize 418 with 4 bytes written and 100 available sends
                        // 100, leaving 314 for later calls. frameSize includes the 4 header bytes.
                        int min = Math.min(parsableByteArray.bytesLeft(), this.frameSize - this.sampleOffset);
                        this.trackOutput.sampleData(min, parsableByteArray);
                        int bytesRead = this.sampleOffset + min;
                        this.sampleOffset = bytesRead;
                        if (bytesRead < this.frameSize) {
                            continue;
                        } else {
                            // Each finished frame advances the timestamp by the fixed frame
                            // duration.
                            Dispatcher2.checkState(this.timeUs != -9223372036854775807L);
                            this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                            this.timeUs += this.frameDurationUs;
                            this.sampleOffset = 0;
                            this.state = 0;
                        }
                    } else {
                        SignatureBuilder.reportError();
                        return;
                    }
                } else {
                    // After sync, sampleOffset is 2, so only the 2 missing header bytes are read,
                    // or fewer if the buffer ends first.
                    int min2 = Math.min(parsableByteArray.bytesLeft(), 4 - this.sampleOffset);
                    parsableByteArray.readBytes(parsableByteArray2.data, this.sampleOffset, min2);
                    int headerBytesRead = this.sampleOffset + min2;
                    this.sampleOffset = headerBytesRead;
                    if (headerBytesRead < 4) {
                        continue;
                    } else {
                        parsableByteArray2.setPosition(0);
                        int readInt = parsableByteArray2.readInt();
                        MpegAudioUtil.Header header = this.header;
                        if (header.isValid(readInt)) {
                            this.frameSize = header.frameSize;
                            if (!this.hasFormat) {
                                // For example, 1152 samples at 44100 Hz gives 1152000000 / 44100 =
                                // 26122 microseconds after integer division.
                                this.frameDurationUs = (header.samplesPerFrame * 1000000L) / header.sampleRate;
                                Format.Builder builder = new Format.Builder();
                                builder.id = this.formatId;
                                builder.containerMimeType = MimeUtil.normalize(this.language);
                                builder.sampleMimeType = MimeUtil.normalize(header.codecs);
                                builder.maxInputSize = 4096;
                                builder.channelCount = header.channelCount;
                                builder.sampleRate = header.sampleRate;
                                builder.trackId = this.trackId;
                                builder.trackIndex = this.trackIndex;
                                Format format = new Format(builder);
                                this.trackOutput.format(format);
                                this.hasFormat = true;
                            }
                            // The header bytes go out first, so state 2 resumes at sampleOffset 4.
                            parsableByteArray2.setPosition(0);
                            this.trackOutput.sampleData(4, parsableByteArray2);
                            this.state = 2;
                        } else {
                            // An invalid header restarts header reading at offset 0, so the next
                            // four bytes are read as a header without a new sync scan.
                            this.sampleOffset = 0;
                            this.state = 1;
                        }
                    }
                }
            } else {
                // look for the frame sync: 0xFF followed by a byte with the top three bits set
                byte[] bArr = parsableByteArray.data;
                int position = parsableByteArray.position;
                int limit = parsableByteArray.limit;
                while (true) {
                    if (position >= limit) {
                        parsableByteArray.setPosition(limit);
                        break;
                    }
                    // For example, with bytes FF FB, the FF sets pendingSync, then FB & 0xE0 is
                    // 0xE0, so sync is found and reading resumes after FB.
                    boolean z = (bArr[position] & 255) == 255;
                    boolean z2 = this.pendingSync && (bArr[position] & 224) == 224;
                    this.pendingSync = z;
                    if (z2) {
                        parsableByteArray.setPosition(position + 1);
                        this.pendingSync = false;
                        parsableByteArray2.data[1] = bArr[position];
                        this.sampleOffset = 2;
                        this.state = 1;
                        break;
                    }
                    position++;
                }
            }
        }
    }

    @Override
    public final void createTrackOutputs(ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        // The first generated id becomes the format id, and the second supplies the integer track
        // id.
        trackIdGenerator.reset();
        trackIdGenerator.generateNewId();
        this.formatId = trackIdGenerator.trackId;
        trackIdGenerator.generateNewId();
        this.trackOutput = extractorOutput.track(trackIdGenerator.trackIdInt, 1);
    }

    @Override
    public final void onDiscontinuity(boolean z) {
    }

    @Override
    public final void resetState() {
        // hasFormat and frameDurationUs survive a reset, so the format is not emitted again.
        this.state = 0;
        this.sampleOffset = 0;
        this.pendingSync = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void setStartTimeUs(int i, long j) {
        this.timeUs = j;
    }
}
