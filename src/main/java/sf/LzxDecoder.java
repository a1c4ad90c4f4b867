package sf;

import java.math.BigInteger;
import java.util.Arrays;

final public class LzxDecoder {
		   /** Reference to the bit reading class */
		   public BitReader bits = null;
		   /** Size of the window in bytes */
		   public int windowSize;
		   /** Size of the frame in bytes */
		   public int frameSize;
		   /** Offset of the output position in the output buffer */
		   public int outPos;
		   /** Current frame that we are processing */
		   public int currentFrame = -1;

		   public int mainTreeSize;
		   /** Set by uncompressed blocks and by a main tree that has a length for 0xe8; the 0xe8 postprocessing is skipped until it is set */
		   public boolean e8Enabled;
		   public long e8FileSize;

		   public static final short MAIN_TREE_MAX_SIZE = (short) (LzxDecoder.CHAR_SYMBOL_LIMIT + (50 * 8));

		   public static final short MIN_MATCH = (short) 2;
		   public static final short MAX_MATCH = (short) 257;
		   public static final short SECONDARY_SYMBOL_LIMIT = (short) 249;
		   public static final short CHAR_SYMBOL_LIMIT = (short) 256;
		   public static final short COMBINE_SYMBOLS = (short) 8;

		   /** Number of extra bits for each position slot */
		   public static final byte[] EXTRA_BITS_TABLE = new byte[] { 
		         0, 0, 0, 0, 1, 1,
		         2, 2, 3, 3, 4, 4, 5, 5, 6, 6,
		         7, 7, 8, 8, 9, 9,
		         10, 10, 11, 11, 12, 12, 13,
		         13, 14, 14, 15, 15, 16,
		         16, 17, 17, 17, 17, 17, 17, 17, 17, 17,
		         17, 17, 17, 17, 17, 17 };

		   /** Base offset for each position slot */
		   public static final long[] POSITION_BASE_TABLE = new long[] { 0x00000000, 0x00000001, 0x00000002, 0x00000003, 0x00000004,
		         0x00000006, 0x00000008, 0x0000000c, 0x00000010, 0x00000018, 0x00000020, 0x00000030,
		         0x00000040, 0x00000060, 0x00000080, 0x000000c0, 0x00000100, 0x00000180, 0x00000200,
		         0x00000300, 0x00000400, 0x00000600, 0x00000800, 0x00000c00, 0x00001000, 0x00001800,
		         0x00002000, 0x00003000, 0x00004000, 0x00006000, 0x00008000, 0x0000c000,
		         0x00010000, 0x00018000, 0x00020000, 0x00030000, 0x00040000, 0x00060000, 0x00080000,
		         0x000a0000, 0x000c0000, 0x000e0000, 0x00100000, 0x00120000,
		         0x00140000, 0x00160000, 0x00180000, 0x001a0000, 0x001c0000, 0x001e0000,
		         0x00200000 };

		   /** Block types stored in the block header */
		   public static final short BLOCK_VERBATIM = (short) 1;
		   public static final short BLOCK_UNCOMPRESSED = (short) 3;
		   public static final short NUM_PRIMARY_LENGTHS = 7;

		   public int chunkRemaining;
		   public int blockType;

		   public long pendingBytes;
		   static public final short NUM_ALIGNED_SYMBOLS = 8;
		   /** Decode table of the aligned offset tree */
		   public int[] alignedTreeTable;
		   public short[] alignedLengths;
		   static public final short ALIGNED_BITS = 7;
		   /** Decode table of the pre tree */
		   public int[] preTreeTable;
		   public short[] preTreeLengths;
		   static public final short PRETREE_SIZE = 20;
		   static public final short PRETREE_SYMBOLS = 20;
		   static public final short PRETREE_TABLE_BITS = (short) 6;
		   /** Decode table of the main tree */
		   public int[] mainTreeTable;
		   public short[] mainTreeLengths;
		   static public final short MAIN_TREE_TABLE_BITS = (short) 12;
		   public static final short NO_OFFSET = (short) 0;
		   /** Decode table of the length tree */
		   public int[] lengthTreeTable;
		   public short[] lengthTreeLengths;
		   static public final short LENGTH_TREE_SIZE = (short) (LzxDecoder.SECONDARY_SYMBOL_LIMIT + 1);

		   static public final short LENGTH_TREE_TABLE_BITS = (short) 12;

		   /** The actual output window */
		   public byte[] window;

		   /** Offset in the window from the beginning */
		   public int windowPos;

		   public long r0, r1, r2;
		   public boolean headerParsed;
		   public static final short BLOCK_ALIGNED = (short) 2;
		   static public final short FRAME_SIZE_LIMIT = 64;
		   public int headerValue;
		   public long frameCount;
		   public byte[] outputBuffer = null;
		   public byte[] spareBuffer = null;

		   /** Creates the decoder together with its bit reader */
		   public LzxDecoder() {
		      bits = new BitReader();
		   }

		   public void copyUncompressed(int endPos) {
		      while (outPos < endPos) {
		         outputBuffer[outPos] = bits.readByte();
		         outPos++;
		      }
		      outPos = endPos;
		   }

		   /**
		    * Note: This buffer may change from time to time.<br />
		    * @return the current output buffer - this may be an empty frame but what we have here is what was written the last time round
		    */
		   public byte[] getOutputBuffer() {
		      return outputBuffer;
		   }

		   public boolean init(int windowBits) {
		      int windowSize = 0x01 << windowBits;
		      int posnSlots;
		      if (windowBits < 15 || windowBits > 21) {
		         windowBits = 16; /* set default value */
		      }
		      if (this.window == null || this.window.length < windowSize) {
		         this.window = new byte[windowSize];
		      }

		      this.windowSize = windowSize;

		      /* let's set the decompressor state */
		      if (windowBits == 20) {
		         posnSlots = 42;
		      } else {
		         if (windowBits == 21) {
		        	 posnSlots = 50;
		         } 
		         else {
		        	 posnSlots = windowBits << 1;
		         }
		      }

		      this.r0 = this.r1 = this.r2 = 1;
		      this.mainTreeSize = CHAR_SYMBOL_LIMIT + (COMBINE_SYMBOLS * posnSlots);
		      this.headerParsed = false;
		      this.frameCount = 0;

		      this.chunkRemaining = 0;
		      this.blockType = 0;
		      this.pendingBytes = 0;
		      this.e8Enabled = false;
		      this.windowPos = 0;
		      this.headerValue = 0;
		      this.outputBuffer = null;
		      this.currentFrame = -1;

		      this.preTreeTable = new int[(1 << PRETREE_TABLE_BITS) + (PRETREE_SIZE * 2)];
		      this.preTreeLengths = new short[PRETREE_SIZE + FRAME_SIZE_LIMIT];
		      this.mainTreeTable = new int[(1 << MAIN_TREE_TABLE_BITS) + (LzxDecoder.MAIN_TREE_MAX_SIZE * 2)];
		      this.mainTreeLengths = new short[LzxDecoder.MAIN_TREE_MAX_SIZE + FRAME_SIZE_LIMIT];
		      this.lengthTreeTable = new int[(1 << LzxDecoder.LENGTH_TREE_TABLE_BITS) + (LzxDecoder.LENGTH_TREE_SIZE * 2)];
		      this.lengthTreeLengths = new short[LzxDecoder.LENGTH_TREE_SIZE + FRAME_SIZE_LIMIT];
		      this.alignedTreeTable = new int[(1 << ALIGNED_BITS) + (NUM_ALIGNED_SYMBOLS * 2)];
		      this.alignedLengths = new short[NUM_ALIGNED_SYMBOLS + FRAME_SIZE_LIMIT];

		      return true;
		   }

		   public void undoE8Translation() {
		      if (this.frameSize <= 6 || !e8Enabled) {
		         this.pendingBytes += this.frameSize;
		         return;
		      }

		      long outputSize = this.pendingBytes;
		      this.pendingBytes += this.frameSize;
		      long off = 0;
		      while (off < this.frameSize - 10) {
		         // the byte is compared unsigned with 232
		         if ((this.outputBuffer[(int) off] & 0xff) != 232) {
		            off++;
		            outputSize++;
		            continue;
		         }
		         off++;
		         byte numberBuffer[] = new byte[4];
		         numberBuffer[3] = this.outputBuffer[(int) off];
		         numberBuffer[2] = this.outputBuffer[(int) off + 1];
		         numberBuffer[1] = this.outputBuffer[(int) off + 2];
		         numberBuffer[0] = this.outputBuffer[(int) off + 3];
		         long absOffset = new BigInteger(numberBuffer).longValue();
		         if (absOffset >= -outputSize && absOffset < e8FileSize) {
		            long relOffset = (absOffset >= 0 ? absOffset - outputSize : absOffset + e8FileSize);
		            this.outputBuffer[(int) off] = (byte) relOffset;
		            this.outputBuffer[(int) off + 1] = (byte) (relOffset >>> 8);
		            this.outputBuffer[(int) off + 2] = (byte) (relOffset >>> 16);
		            this.outputBuffer[(int) off + 3] = (byte) (relOffset >>> 24);
		         }
		         off += 4;
		         outputSize += 5;
		      }
		      return;
		   }

		   /**
		    * read the path for the maintree etc. This is common code for
		    * aligned and verbatim blocks
		    * @return true if ok, false if there was an error
		    */
		   private boolean readExtendedPaths() {
		      if (this.readCodeLengths(this.mainTreeLengths, 0, 256)) {
		         // this needs to start at 256!
		         if (this.readCodeLengths(this.mainTreeLengths, 256, this.mainTreeSize)) {
		            if (this.buildDecodeTable(LzxDecoder.MAIN_TREE_MAX_SIZE, LzxDecoder.MAIN_TREE_TABLE_BITS, this.mainTreeLengths,
		               this.mainTreeTable)) {
		               if (this.mainTreeLengths[0xe8] != 0) {
		                  e8Enabled = true;
		               }
		               if (this.readCodeLengths(this.lengthTreeLengths, 0, SECONDARY_SYMBOL_LIMIT)) {
		                  if (this.buildDecodeTable(LzxDecoder.LENGTH_TREE_SIZE, LzxDecoder.LENGTH_TREE_TABLE_BITS, this.lengthTreeLengths,
		                     this.lengthTreeTable)) {
		                     return true;
		                  }
		               }
		            }
		         }
		      }
		      return false;
		   }

		   /**
		    * Reads the pre tree and then decodes the code lengths from offset up to treeSize
		    * @param lengths
		    * @param offset
		    * @param treeSize
		    * @return true if ok, false if the pre tree table could not be built or a run does not fit in the lengths
		    */
		   public boolean readCodeLengths(short[] lengths, int offset, int treeSize) {
		      for (int code = 0; code < 20; code++) {
		         this.preTreeLengths[code] = (short) bits.readBits(4);
		      }
		      if (this.buildDecodeTable(PRETREE_SYMBOLS, PRETREE_TABLE_BITS, this.preTreeLengths, this.preTreeTable)) {
		         for (int currentPosition = offset; currentPosition < treeSize;) {
		            int decode = bits.decodeSymbol(preTreeTable, this.preTreeLengths,PRETREE_TABLE_BITS, PRETREE_SIZE);
		            if (decode == 17) {
		               // small runs of 0s
		               int runOfZeros = bits.readBits(4) + 4;
		               if (currentPosition + runOfZeros > lengths.length) {
		                  return false;
		               }
		               while (runOfZeros-- != 0) {
		                  lengths[currentPosition++] = 0;
		               }
		            } else if (decode == 18) {
		               // large runs of 0s
		               int runOfZeores = bits.readBits(5) + 20;
		               if (currentPosition + runOfZeores > lengths.length) {
		                  return false;
		               }
		               while (runOfZeores-- != 0) {
		                  lengths[currentPosition++] = 0;
		               }
		            } else if (decode == 19) {
		               // same code length for several nodes
		               int sameLengthRun = bits.readBits(1) + 4;
		               if (currentPosition + sameLengthRun > lengths.length) {
		                  return false;
		               }
		               int readPreTree = bits.decodeSymbol(preTreeTable, preTreeLengths, PRETREE_TABLE_BITS, PRETREE_SIZE);

		               int value;

		               value = lengths[currentPosition] - readPreTree;
		               if (value < 0) {
		                  value += 17;
		               }
		               while (sameLengthRun-- != 0) {
		                  lengths[currentPosition++] = (short) value;
		               }
		            } else {
		               int previous;

		               previous = lengths[currentPosition];

		               int value;

		               value = previous - decode;
		               if (value < 0) {
		                  value += 17;
		               }
		               lengths[currentPosition++] = (short) value;
		            }
		         }
		         return true;
		      }
		      return false;
		   }

		   /**
		    * Construct a table to speed up decompression.<br />
		    * The table has to be big enough to handle the maximum code length
		    * plus one bit<br />
		    * @param amountOfCharacters
		    * @param tableBits
		    * @param lengths
		    * @param table
		    * @return false if the table overflowed while adding the longer codes, true otherwise
		    */
		   public boolean buildDecodeTable(int amountOfCharacters, int tableBits, short[] lengths, int[] table) {
		      long tableMask = 0x01 << tableBits;
		      long bitmask = tableMask >> 1;
		      long nextSymbol = bitmask;
		      int bitNum = 1;
		      int pos = 0;
		      while (bitNum <= tableBits) {
		         for (int n = 0; n < amountOfCharacters; n++) {
		            if (lengths[n] == bitNum) {
		               int leaf = pos;
		               if ((pos += bitmask) > tableMask) {
		                  return true;
		               }
		               long fill = bitmask;
		               while (fill-- > 0) {
		                  table[leaf++] = n;
		               }
		            }
		         }
		         bitmask >>= 1;
		         bitNum++;
		      }
		      if (pos != tableMask) {
		         for (int i = pos; i < tableMask; i++) {
		            table[i] = 0;
		         }
		         pos <<= 16;
		         tableMask <<= 16;
		         bitmask = 32768;
		         while (bitNum <= 16) {
		            for (int n = 0; n < amountOfCharacters; n++) {
		               if (lengths[n] == bitNum) {
		                  int leaf = pos >> 16;
		                  for (int fill = 0; fill < (bitNum - tableBits); fill++) {
		                     if (table[leaf] == 0) {
		                        if (((int) nextSymbol << 1) + 1 >= table.length) {
		                           return false;
		                        }
		                        table[((int) nextSymbol << 1)] = 0;
		                        table[((int) nextSymbol << 1) + 1] = 0;
		                        table[leaf] = (int) nextSymbol++;
		                     }
		                     leaf = table[leaf] << 1;
		                     if (((pos >> (15 - fill)) & 1) != 0) {
		                        leaf++;
		                     }
		                  }
		                  table[leaf] = n;
		                  pos += bitmask;
		                  if (pos > tableMask) {
		                     ErrorLog.getInstance().log(1, "LZXBlock", "makeDecodeTable",
		                        "table overflow");
		                     return false;
		                  }
		               }
		            }
		            bitmask >>= 1;
		            bitNum++;
		         }
		      }
		      if (pos != tableMask) {
		         for (int n = 0; n < amountOfCharacters; n++) {
		            if (lengths[n] != 0) {
		               ErrorLog.getInstance().log(1, "LZXBlock", "makeDecodeTable",
		                  "length table not 0");
		            }
		         }
		      }
		      return true;
		   }

		   public void reset(int currentFrame) {
		      this.r0 = this.r1 = this.r2 = 1L;

		      this.headerParsed = false;
		      this.frameCount = 0;

		      this.chunkRemaining = 0;
		      this.blockType = 0;
		      this.pendingBytes = 0;
		      this.e8Enabled = false;
		      this.windowPos = 0;
		      this.outputBuffer = null;
		      this.outPos = 0;
		      this.currentFrame = currentFrame;
		      Arrays.fill(this.mainTreeLengths, (short) 0);
		      Arrays.fill(this.lengthTreeLengths, (short) 0);
		      if (this.outputBuffer != null) {
		         Arrays.fill(this.outputBuffer, (byte) 0);
		      }
		      if (this.spareBuffer != null) {
		         Arrays.fill(this.spareBuffer, (byte) 0);
		      }
		   }

		   /**
		    * Main routine to drive decompression
		    *
		    * @param frame        - current frame that we are processing
		    * @param inBuffer     - compressed data to read from
		    * @param outputLength - size of the frame to decompress
		    * @return true if it decompressed ok, false if there was some issue
		    */
		   public boolean decompress(int frame, byte[] inBuffer, int outputLength) {
		      if (spareBuffer == null) {
		         spareBuffer = new byte[outputLength];
		      }
		      byte[] temp;
		      if (outputBuffer == null) {
		         outputBuffer = new byte[outputLength];
		      }
		      temp = spareBuffer;
		      spareBuffer = outputBuffer;
		      outputBuffer = temp;
		      if (temp.length != outputLength) {
		         outputBuffer = new byte[outputLength];
		      }
		      this.outPos = 0;
		      this.frameSize = outputLength;
		      this.currentFrame = frame;

		      bits.reset(inBuffer);
		      // read the header out if we havent already
		      if (headerParsed == false) {
		         headerParsed = true;
		         int bits = 1;
		         if (bits == this.bits.readBits(1)) {
		            this.e8FileSize = this.bits.readBits(16) << 16;
		            this.e8FileSize |= this.bits.readBits(16);
		         }
		      }
		      int pending = this.frameSize;
		      while (pending > 0) {
		         if (this.chunkRemaining == 0) {
		            if (this.blockType == BLOCK_UNCOMPRESSED) {
		               // an uncompressed block of odd size is followed by a padding byte
		               if ((this.headerValue & 1) == 1) {
		                  this.bits.pos++;
		               }
		               bits.clearBits();
		            }
		            // read in the block type - it's 3 bits
		            this.blockType = this.bits.readBits(3);
		            this.chunkRemaining = this.bits.readBits(16) << 8;
		            this.chunkRemaining |= this.bits.readBits(8);
		            this.headerValue = this.chunkRemaining;
		            switch (this.blockType) {
		            case BLOCK_ALIGNED:
		               // read in the aligned tree table
		               for (int n = 0; n < 8; n++) {
		                  this.alignedLengths[n] = (short) this.bits.readBits(3);
		               }
		               if (this.buildDecodeTable(NUM_ALIGNED_SYMBOLS, ALIGNED_BITS, alignedLengths, alignedTreeTable) == false) {
		                  return false;
		               }
		               // drop through
		            case BLOCK_VERBATIM:
		               // read in the paths for the next block
		               if (this.readExtendedPaths() == false) {
		                  return false;
		               }
		               break;

		            case BLOCK_UNCOMPRESSED:
		               e8Enabled = true;
		               this.r0 = this.bits.readUInt32Buffered();
		               this.r1 = this.bits.readUInt32();
		               this.r2 = this.bits.readUInt32();
		               break;

		            default:
		               return false;
		            }
		         }

		         int section = 0;
		         if (this.chunkRemaining > pending) {
		            section = pending;
		         } else {
		            section = this.chunkRemaining;
		         }

		         pending -= section;
		         this.chunkRemaining -= section;

		         // wrap the window position
		         this.windowPos = this.windowPos & (windowSize - 1);

		         switch (this.blockType) {
		         case BLOCK_ALIGNED:
		            if (this.decodeAligned(section) == false) {
		               return false;
		            }
		            break;

		         case BLOCK_VERBATIM:
		            if (this.decodeVerbatim(section) == false) {
		               return false;
		            }
		            break;

		         case BLOCK_UNCOMPRESSED:
		            if (this.windowPos + section > this.windowSize) {
		               return false;
		            }
		            for (int n = 0; n < section; n++) {
		               this.window[this.windowPos++] = this.bits.readByte();
		            }
		            break;

		         default:
		            return false;
		         }
		      }
		      System.arraycopy(this.window, ((this.windowPos < this.frameSize) ? this.windowSize : this.windowPos) - this.frameSize, this.outputBuffer, 0, this.frameSize);
		      // got to undo the e8 at this point - which can change the buffer
		      // again
		      if (((frameCount++) < 32768) && this.e8FileSize != 0) {
		         this.undoE8Translation();
		      }
		      return true;
		   }

		   /**
		    * Decodes a verbatim block into the window
		    * @param size number of bytes to decode
		    * @return true, or false if a literal or match falls outside the window
		    */
		   public boolean decodeVerbatim(int size) {
		      long r0 = this.r0;
		      long r1 = this.r1;
		      long r2 = this.r2;
		      int theNode, length, matchFooter, symbol, extra;
		      while (size > 0) {
		         symbol = bits.decodeSymbol(mainTreeTable, mainTreeLengths, MAIN_TREE_TABLE_BITS, MAIN_TREE_MAX_SIZE);
		         if (symbol < CHAR_SYMBOL_LIMIT) {
		            if (this.windowPos >= this.windowSize) {
		               return false;
		            }
		            this.window[this.windowPos++] = (byte) symbol;
		            size--;
		            continue;
		         }
		         theNode = symbol - CHAR_SYMBOL_LIMIT;
		         matchFooter = (theNode & NUM_PRIMARY_LENGTHS);
		         if (matchFooter == NUM_PRIMARY_LENGTHS) {
		            matchFooter += this.bits.decodeSymbol(this.lengthTreeTable, this.lengthTreeLengths, LENGTH_TREE_TABLE_BITS, LENGTH_TREE_SIZE);
		         }
		         length = (matchFooter + MIN_MATCH);

		         symbol = theNode >>> 3;
		         if (symbol > 2) {
		            if (symbol != 3) {
		               extra = EXTRA_BITS_TABLE[symbol];
		               symbol = (int) (POSITION_BASE_TABLE[symbol] - 2 + this.bits.readBits(extra));
		            } else {
		               symbol = 1;
		            }
		            r2 = r1;
		            r1 = r0;
		            r0 = symbol;
		         }
		         // we use the offsets out of the repeat offsets array
		         else if (symbol == 0) {
		            symbol = (int) r0;
		         } else if (1 == symbol) {
		            symbol = (int) r1;
		            r1 = r0;
		            r0 = symbol;
		         } else {
		            symbol = (int) r2;
		            r2 = r0;
		            r0 = symbol;
		         }
		         if (symbol < 0 || symbol > this.windowSize) {
		            return false;
		         }
		         int writePos = this.windowPos;
		         theNode = writePos - symbol;
		         if ((this.windowPos = writePos + length) > this.windowSize) {
		            ErrorLog.getInstance().log(1, "LZXBlock", "decompressVerbatim", "wPos:" + this.windowPos + " > wSize:" + this.windowSize);
		            return false;
		         }
		         size -= length;
		         // a negative source wraps round to the end of the window
		         while (theNode < 0 && length > 0) {
		            this.window[writePos++] = this.window[this.windowSize + theNode++];
		            length--;
		         }
		         while (length > 0) {
		            this.window[writePos++] = this.window[theNode++];
		            length--;
		         }
		      }
		      this.outPos = size;
		      this.r0 = r0;
		      this.r1 = r1;
		      this.r2 = r2;
		      return true;
		   }

		   /**
		    * Aligned block is the same as a verbatim block, but the bottom three bits of the match offsets are encoded using the aligned tree<br />
		    * @param size number of bytes to decode
		    * @return true, or false if a literal or match falls outside the window
		    */
		   public boolean decodeAligned(int size) {
		      long r0 = this.r0;
		      long r1 = this.r1;
		      long r2 = this.r2;
		      int theNode, length, matchFooter, symbol, extra;
		      while (size > 0) {
		         symbol = bits.decodeSymbol(mainTreeTable, mainTreeLengths, MAIN_TREE_TABLE_BITS, MAIN_TREE_MAX_SIZE);
		         if (symbol < CHAR_SYMBOL_LIMIT) {
		            if (this.windowPos >= this.windowSize) {
		               return false;
		            }
		            this.window[this.windowPos++] = (byte) symbol;
		            size--;
		         } else {
		            theNode = symbol - CHAR_SYMBOL_LIMIT;
		            matchFooter = (theNode & NUM_PRIMARY_LENGTHS);
		            if (matchFooter == NUM_PRIMARY_LENGTHS) {
		               // add the extra length from the length tree
		               matchFooter += this.bits.decodeSymbol(this.lengthTreeTable, this.lengthTreeLengths, LENGTH_TREE_TABLE_BITS, LENGTH_TREE_SIZE);
		            }
		            length = (matchFooter + MIN_MATCH);

		            symbol = theNode >>> 3;
		            if (symbol > 2) {
		               extra = EXTRA_BITS_TABLE[symbol];
		               symbol = (int) (POSITION_BASE_TABLE[symbol] - 2);
		               if (extra > 3) { // verbatim and aligned differ here
		                  extra -= 3;
		                  symbol += (this.bits.readBits(extra) << 3);
		                  // add the additional aligned bits
		                  symbol += (this.bits.decodeSymbol(alignedTreeTable, alignedLengths, ALIGNED_BITS, 250));
		               }
		               else if (3 == extra) {
		                  // only the aligned bits, no additional extra bits read
		                  symbol += this.bits.decodeSymbol(alignedTreeTable, alignedLengths, ALIGNED_BITS, 250);
		               } else if (extra <= 0) {
		                  symbol = 1;
		               } else {
		                  symbol += (this.bits.readBits(extra));
		               }

		               r2 = r1;
		               r1 = r0;
		               r0 = symbol;
		            }
		            // we use the offsets out of the repeat offsets array
		            else {
		               if (symbol == 0) {
		                  symbol = (int) r0;
		               } else if (1 == symbol) {
		                  symbol = (int) r1;
		                  r1 = r0;
		                  r0 = symbol;
		               } else {
		                  symbol = (int) r2;
		                  r2 = r0;
		                  r0 = symbol;
		               }
		            }
		            if (symbol < 0 || symbol > this.windowSize) {
		               return false;
		            }
		            int writePos = this.windowPos;
		            theNode = writePos - symbol;
		            if ((this.windowPos = writePos + length) > this.windowSize) {
		               ErrorLog.getInstance().log(1, "LZXBlock", "decompressAlignedBlk", "wPos:" + this.windowPos + " > wSize:" + this.windowSize);
		               return false;
		            }
		            size -= length;
		            // a negative source wraps round to the end of the window
		            while (theNode < 0 && length > 0) {
		               this.window[writePos++] = this.window[this.windowSize + theNode++];
		               length--;
		            }
		            while (length > 0) {
		               this.window[writePos++] = this.window[theNode++];
		               length--;
		            }
		         }
		      }
		      this.outPos=size;
		      this.r0 = r0;
		      this.r1 = r1;
		      this.r2 = r2;
		      return true;
		   }

		   public int getCurrentFrame() {
		      return currentFrame;
		   }

	}
