/*
 * Computes a 16-byte digest over a byte stream by cutting it into 64-byte blocks and running each
 * through a three-round, 48-step compression of four 32-bit state words. update collects bytes in
 * buffer and hands each complete block to transformBlock, which calls the static round helpers.
 * finish pads the tail, appends the bit length and writes out the state. reset must run before a
 * new message; the constructor and digest() both do this. All working data lives in instance
 * fields, so one instance must not be used by two threads at once.
 */
package app.digest;

public final class Md5Digest {
	
	/**
	 * Each step rotates left by one of these amounts. Within a round the four steps cycle A, B, C,
	 * D while the register being updated cycles a, d, c, b.
	 */
	public static final int SHIFT_R1_A = 3;
	public static final int SHIFT_R1_B = 7;
	public static final int SHIFT_R1_C = 11;
	public static final int SHIFT_R1_D = 19;
	public static final int SHIFT_R2_A = 3;
	public static final int SHIFT_R2_B = 5;
	public static final int SHIFT_R2_C = 9;
	public static final int SHIFT_R2_D = 13;
	public static final int SHIFT_R3_A = 3;
	public static final int SHIFT_R3_B = 9;
	public static final int SHIFT_R3_C = 11;
	public static final int SHIFT_R3_D = 15;
	
	public static final int BLOCK_SIZE = 64;
	/**
	 * Only the first byte is nonzero, set to 0x80 in the static block. finish never takes more
	 * than 64 bytes of it, which happens when the offset is exactly 56.
	 */
	public static final byte[] PADDING = new byte[136];
	
	/**
	 * buffer holds a partial block. bufferOffset counts its valid bytes and stays in 0..63 between
	 * calls, matching byteCount modulo 64.
	 */
	public final byte[] buffer = new byte[BLOCK_SIZE];
	public int bufferOffset;
	public long byteCount;
	public final int[] state = new int[4];
	/**
	 * words is scratch space overwritten by every transformBlock call.
	 */
	public final int[] words = new int[16];
	
	static {
		/* build padding */
		PADDING[0] = (byte) 128;
	}
	
	public Md5Digest() {
		this.reset();
	}
	
	/**
	 * Any earlier state is discarded by reset, so the result depends only on input. A null input
	 * throws NullPointerException at input.length.
	 */
	public byte[] digest(byte[] input) {
		this.reset();
		this.update(input, 0, input.length);
		byte[] digest = new byte[16];
		this.finish(digest, 0);
		
		return digest;
	}

	public final void finish(byte[] digest, int digestOffset) {
		// The bit count is taken before padding because the update call below also adds the
		// padding length to byteCount.
		long bitCount = byteCount << 3;
		
		/*
		 * This is slightly tricky. We need to add padding to the end of the
		 * buffer to make it 56 bytes (8 bytes before the long containing the
		 * bit count). However, if we can't fit both the padding and the long,
		 * then we have to add enough to zero fill the block, then enough to
		 * put the padding in the next block.
		 */
		int offset = (int) (byteCount) & 0x3f;
		// Example: byteCount 3 gives offset 3 and 53 pad bytes, so the buffer reaches 56.
		// byteCount 60 gives 60 pad bytes, filling one block and leaving 56 in the next.
		int padLength = (offset < 56) ? (56 - offset) : (120 - offset);
		// After this call bufferOffset is exactly 56, so bytes 56..63 are free for the length,
		// written least significant byte first.
		update(PADDING, 0, padLength);
		
		/* Put the bit count at the end of the buffer. */
		buffer[56] = (byte) bitCount;
		buffer[57] = (byte) (bitCount >> 8);
		buffer[58] = (byte) (bitCount >> 16);
		buffer[59] = (byte) (bitCount >> 24);
		buffer[60] = (byte) (bitCount >> 32);
		buffer[61] = (byte) (bitCount >> 40);
		buffer[62] = (byte) (bitCount >> 48);
		buffer[63] = (byte) (bitCount >> 56);
		/* And run the last transform. */
		transformBlock(buffer, 0);
		
		// Each state word goes out least significant byte first, 16 bytes in all, so digest needs
		// 16 bytes of room from digestOffset.
		for (int i = 0; i < state.length; ++i) {
			digest[digestOffset++] = (byte) state[i];
			digest[digestOffset++] = (byte) (state[i] >> 8);
			digest[digestOffset++] = (byte) (state[i] >> 16);
			digest[digestOffset++] = (byte) (state[i] >> 24);
		}
	}
	
	/**
	 * Works in three phases: top up a partly filled buffer, hash whole blocks straight from input,
	 * then keep the remainder.
	 */
	public final void update(byte[] input, int inputOffset, int inputSize) {
		/* Quick exit if there is no work. */
		if (inputSize == 0) {
			return;
		}
		/* Some sanity checking. */
		if (inputOffset < 0 || inputSize < 0 || inputOffset > input.length - inputSize) {
			// The check is written as inputOffset > length - inputSize so that adding offset and
			// size can never overflow int.
			throw new ArrayIndexOutOfBoundsException();
		}
		/* Reinitialize if the byte count has overflowed. */
		if (byteCount < 0) {
			reset();
		}
		/* Advance the byte count. */
		byteCount += inputSize;
		/* Handle any leading odd-sized chunks. */
		if (bufferOffset != 0) {
			// Example: with bufferOffset 60 and inputSize 10, 4 bytes complete the block, it is
			// transformed, and 6 bytes go on to the later phases.
			int bytesToCopy = Math.min(inputSize, buffer.length - bufferOffset);
			System.arraycopy(input, inputOffset, buffer, bufferOffset, bytesToCopy);
			bufferOffset += bytesToCopy;
			inputOffset += bytesToCopy;
			inputSize -= bytesToCopy;
			/* The output buffer is filled, so do the compress. */
			if (bufferOffset >= buffer.length) {
				transformBlock(buffer, 0);
				bufferOffset = 0;
			}
		}
		/* Copy full chunks directly out of the input. */
		while (inputSize >= buffer.length) {
			transformBlock(input, inputOffset);
			inputOffset += buffer.length;
			inputSize -= buffer.length;
		}
		// The buffer is always empty here: the first phase either filled and flushed it or used up
		// all the input, leaving inputSize 0.
		if (inputSize > 0) {
			System.arraycopy(input, inputOffset, buffer, 0, inputSize);
			bufferOffset = inputSize;
		}
	}
	
	/**
	 * Reads 64 bytes from blockOffset and folds them into state. It does not touch bufferOffset or
	 * byteCount.
	 */
	public final void transformBlock(byte[] block, int blockOffset) {
		/* Convert the bytes in the buffer into ints. */
		for (int i = 0; i < words.length; ++i, blockOffset += 4) {
			// Bytes are joined little-endian, and & 0xff stops sign extension from smearing into
			// the higher bits.
			words[i] = (block[blockOffset] & 0xff)
					| ((block[blockOffset + 1] & 0xff) << 8)
					| ((block[blockOffset + 2] & 0xff) << 16)
					| ((block[blockOffset + 3] & 0xff) << 24);
		}
		
		// Working copies, so state keeps its old values for the feed-forward sum at the end.
		int a = state[0];
		int b = state[1];
		int c = state[2];
		int d = state[3];
		
		// Round one takes the words in order 0 to 15.
		a = roundOne(a, b, c, d, words[0], SHIFT_R1_A);
		d = roundOne(d, a, b, c, words[1], SHIFT_R1_B);
		c = roundOne(c, d, a, b, words[2], SHIFT_R1_C);
		b = roundOne(b, c, d, a, words[3], SHIFT_R1_D);
		a = roundOne(a, b, c, d, words[4], SHIFT_R1_A);
		d = roundOne(d, a, b, c, words[5], SHIFT_R1_B);
		c = roundOne(c, d, a, b, words[6], SHIFT_R1_C);
		b = roundOne(b, c, d, a, words[7], SHIFT_R1_D);
		a = roundOne(a, b, c, d, words[8], SHIFT_R1_A);
		d = roundOne(d, a, b, c, words[9], SHIFT_R1_B);
		c = roundOne(c, d, a, b, words[10], SHIFT_R1_C);
		b = roundOne(b, c, d, a, words[11], SHIFT_R1_D);
		a = roundOne(a, b, c, d, words[12], SHIFT_R1_A);
		d = roundOne(d, a, b, c, words[13], SHIFT_R1_B);
		c = roundOne(c, d, a, b, words[14], SHIFT_R1_C);
		b = roundOne(b, c, d, a, words[15], SHIFT_R1_D);
		
		// Round two takes them by column: 0, 4, 8, 12, then 1, 5, 9, 13, and so on.
		a = roundTwo(a, b, c, d, words[0], SHIFT_R2_A);
		d = roundTwo(d, a, b, c, words[4], SHIFT_R2_B);
		c = roundTwo(c, d, a, b, words[8], SHIFT_R2_C);
		b = roundTwo(b, c, d, a, words[12], SHIFT_R2_D);
		a = roundTwo(a, b, c, d, words[1], SHIFT_R2_A);
		d = roundTwo(d, a, b, c, words[5], SHIFT_R2_B);
		c = roundTwo(c, d, a, b, words[9], SHIFT_R2_C);
		b = roundTwo(b, c, d, a, words[13], SHIFT_R2_D);
		a = roundTwo(a, b, c, d, words[2], SHIFT_R2_A);
		d = roundTwo(d, a, b, c, words[6], SHIFT_R2_B);
		c = roundTwo(c, d, a, b, words[10], SHIFT_R2_C);
		b = roundTwo(b, c, d, a, words[14], SHIFT_R2_D);
		a = roundTwo(a, b, c, d, words[3], SHIFT_R2_A);
		d = roundTwo(d, a, b, c, words[7], SHIFT_R2_B);
		c = roundTwo(c, d, a, b, words[11], SHIFT_R2_C);
		b = roundTwo(b, c, d, a, words[15], SHIFT_R2_D);
		
		// Round three uses bit-reversed index order: 0, 8, 4, 12, 2, 10, 6, 14, 1, and so on.
		a = roundThree(a, b, c, d, words[0], SHIFT_R3_A);
		d = roundThree(d, a, b, c, words[8], SHIFT_R3_B);
		c = roundThree(c, d, a, b, words[4], SHIFT_R3_C);
		b = roundThree(b, c, d, a, words[12], SHIFT_R3_D);
		a = roundThree(a, b, c, d, words[2], SHIFT_R3_A);
		d = roundThree(d, a, b, c, words[10], SHIFT_R3_B);
		c = roundThree(c, d, a, b, words[6], SHIFT_R3_C);
		b = roundThree(b, c, d, a, words[14], SHIFT_R3_D);
		a = roundThree(a, b, c, d, words[1], SHIFT_R3_A);
		d = roundThree(d, a, b, c, words[9], SHIFT_R3_B);
		c = roundThree(c, d, a, b, words[5], SHIFT_R3_C);
		b = roundThree(b, c, d, a, words[13], SHIFT_R3_D);
		a = roundThree(a, b, c, d, words[3], SHIFT_R3_A);
		d = roundThree(d, a, b, c, words[11], SHIFT_R3_B);
		c = roundThree(c, d, a, b, words[7], SHIFT_R3_C);
		b = roundThree(b, c, d, a, words[15], SHIFT_R3_D);
		
		// Adding the working values back into state, with int wraparound modulo 2^32, links each
		// block to the ones before it.
		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;
	}
	
	/**
	 * d ^ (b & (c ^ d)) takes c's bit where b has a 1 and d's bit where b has a 0. For example,
	 * b=1, c=0, d=1 gives 0.
	 */
	public static int roundOne(int a, int b, int c, int d, int value, int shift) {
		a += (d ^ (b & (c ^ d))) + value;
		// This is a left rotation. Every shift used is between 3 and 19, so 32 - shift is never
		// out of range.
		return ((a << shift) | (a >>> (32 - shift)));
	}
	
	/**
	 * Each result bit is the majority of the b, c and d bits: set when at least two of them are
	 * set.
	 */
	public static int roundTwo(int a, int b, int c, int d, int value, int shift) {
		int roundConstant = 0x5a827999;
		a += ((b & c) | (b & d) | (c & d)) + value + roundConstant;
		return ((a << shift) | (a >>> (32 - shift)));
	}
	
	/**
	 * Each result bit is the parity (XOR) of the b, c and d bits.
	 */
	public static int roundThree(int a, int b, int c, int d, int value, int shift) {
		int roundConstant = 0x6ed9eba1;
		a += (b ^ c ^ d) + value + roundConstant;
		return ((a << shift) | (a >>> (32 - shift)));
	}
	
	/**
	 * Old buffer bytes are not cleared, but setting bufferOffset to 0 means they are ignored and
	 * later overwritten.
	 */
	public final void reset() {
		state[0] = 0x67452301;
		state[1] = 0xefcdab89;
		state[2] = 0x98badcfe;
		state[3] = 0x10325476;
		bufferOffset = 0;
		byteCount = 0;
	}
}
