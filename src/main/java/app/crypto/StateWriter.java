/*
 * Advances the int fields of a shared zzaqf state object by one round of AND, OR, XOR and NOT
 * mixing, then writes 64 of its fields into destination as 256 little-endian bytes. The writer
 * keeps only the reference passed to its constructor, so every apply call reads the values left by
 * the previous call, and whoever holds that zzaqf sees each update. Because the state is changed
 * before any byte is written, a destination shorter than 256 bytes throws
 * ArrayIndexOutOfBoundsException after the round has already been applied.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzapm;
import com.google.android.gms.internal.ads.zzaqf;

public final class StateWriter implements Permutation {

    /**
     * The only state this writer uses; it is held by reference, so updates made by apply land
     * directly in this object.
     */
    public final zzaqf state;

    public StateWriter(zzaqf state, zzapm swap) {
        this.state = state;
    }

    /**
     * Runs one mixing round in place on state and then serializes; destination must hold at least
     * 256 bytes, indices 0 to 255 are all overwritten, and any bytes past 255 are left untouched.
     */
    @Override
    public final void apply(final byte[] value, final byte[] destination) {
        final zzaqf state = this.state;
        // Old I0 and N are captured here because I0 is replaced with block0 ^ block1 later in the
        // round; reading state.I0 after that point would give the new value.
        final int block0 = state.I0;
        final int block1 = state.N;
        // Java binds & tighter than ^ and ^ tighter than |, so expressions below such as a & b ^ c
        // mean (a & b) ^ c; adding or moving parentheses changes the result.
        final int next_block6 = ~block1 & block0;
        state.h = next_block6;
        // ~next_block6 & block0 reduces to block0 & block1: with block0 = 1100 and block1 = 1010,
        // next_block6 = 0101 & 1100 = 0100 and next_block5 = 1011 & 1100 = 1000, which is 1100 &
        // 1010.
        final int next_block5 = ~next_block6 & block0;
        state.g1 = next_block5;
        final int state_B = state.q0;
        final int state_K = state.c0;
        // S0 is advanced first, and its new value feeds do__3, n1 and y1 in the following
        // statements.
        final int next_block0 = state.S0 ^ next_block6;
        state.S0 = next_block0;
        // Assignments nest: do__3 is set to ((q0 | next_block5) & ~c0) ^ next_block0, then n1
        // becomes do__3 XOR its old value; the left operand is evaluated first, but it does not
        // touch n1, so the read of state.n1 still sees the previous call's value.
        final int state_N1 = state.n1 = (state.do__3 = (state_B | next_block5) & ~state_K ^ next_block0) ^ state.n1;
        final int next_stateI = state.y1 ^ next_block0;
        final int state_A0 = state.A0;
        // y1 becomes ((y1 ^ S0) & A0) ^ P using P before the next statement replaces it; swapping
        // the two would feed the new P in.
        final int state_I = state.y1 = next_stateI & state_A0 ^ state.P;
        // P becomes ((next_block6 ^ q0) & c0) ^ A; A is rewritten at the end of the round, so this
        // read gets its previous value.
        final int next_stateP = (next_block6 ^ state_B) & state_K ^ state.A;
        state.P = next_stateP;
        final int state_k = state.k;
        // The inner group is (P ^ (A0 & P)) | k, which equals (P & ~A0) | k; ff becomes y1 ^ that
        // ^ old ff, and the new ff is later serialized from this local.
        final int next_stateFf = state.ff = state_I ^ (next_stateP ^ state_A0 & next_stateP | state_k) ^ state.ff;
        final int orB = state_B | next_block6;
        // Reads r and L before they are overwritten at the end of the round; moving this below
        // those assignments would mix in the new values instead.
        final int next_stateH = ~(block0 ^ orB ^ state.r) & state_A0 ^ state.L;
        final int not_B = ~state_B;
        // masked_N is ~(N ^ (next_block6 & ~q0)) & c0, since the & inside the parentheses binds
        // before the ^.
        final int masked_N = ~(block1 ^ next_block6 & not_B) & state_K;
        // return__3 is only read in this method, so it carries over unchanged to the next call.
        final int masked_M = ~(state.return__3 ^ orB) & state_K;
        // native__3 is updated to (native__3 & ~block0) ^ p, and mixed takes throws__3 and E0 at
        // their old values; both are replaced below, so this line must stay ahead of them.
        final int mixed = (state.native__3 = state.native__3 & ~block0 ^ state.p) ^ state.throws__3 ^ state.E0;
        final int state_s0 = state.s0;
        final int state_T0 = state.T0;
        // throws__3 becomes T0 ^ (s0 | mixed) and j is XORed with it; the result is both stored
        // and kept in next_stateJ for output word 62.
        final int next_stateJ = (state.throws__3 = state_T0 ^ (state_s0 | mixed)) ^ state.j;
        state.j = next_stateJ;
        // synchronized__3 becomes ((mixed & s0) ^ T0) ^ its old value, sharing the same mixed
        // value as throws__3; this local is written out as word 52.
        final int next_stateS = mixed & state_s0 ^ state_T0 ^ state.synchronized__3;
        state.synchronized__3 = next_stateS;
        // I0 is overwritten only now, after every use of its old value; block0 and block1 stay as
        // locals for the rest of the round.
        final int xor = block0 ^ block1;
        state.I0 = xor;
        // (q0 | xor) ^ xor equals q0 & ~xor, so E0 keeps the bits of the old q0 that xor clears:
        // q0 = 1100 and xor = 1010 give 1110 ^ 1010 = 0100.
        final int masked_E = ((state.E0 = (state_B | xor) ^ xor) ^ masked_M) & state_A0;
        // Grouped by precedence as a1 = n1 ^ (k | (next_block5 ^ ((a1 ^ xor) & c0 & A0))), using
        // the old a1 inside; novel then absorbs the new a1 and is serialized as word 4.
        final int next_stateNovel = (state.a1 = state_N1 ^ (state_k | next_block5 ^ (state.a1 ^ xor) & state_K & state_A0)) ^ state.novel;
        state.novel = next_stateNovel;
        // q0 is replaced here, but later statements still use its old value through state_B and
        // not_B.
        final int next_stateq = state_B ^ xor;
        state.q0 = next_stateq;
        // Evaluated left to right: else__3 is XORed with the new q0, L is set to (~(masked_N ^
        // (next_block6 ^ (xor & ~q0))) & A0) ^ else__3, A1 absorbs L, and l0 becomes the
        // complement of A1 ^ old l0.
        final int state_l = ~((state.A1 = (state.L = ~(masked_N ^ (next_block6 ^ xor & not_B)) & state_A0 ^ (state.else__3 ^= next_stateq)) ^ state.A1)
                ^ state.l0);
        state.l0 = state_l;
        // Read from the inside out: l = ((xor ^ l) & c0) ^ new q0, A = l ^ masked_E, r = A ^
        // (next_stateH & ~k), and finally j0 absorbs r; next_stateH was built from the old r and
        // L.
        final int next_statel = (state.r = (state.A = (state.l = (xor ^ state.l) & state_K ^ next_stateq) ^ masked_E) ^ next_stateH & ~state_k) ^ state.j0;
        // Fields such as h, g1, S0, y1, P, I0, E0, a1, q0, L, A1, l, A and r are updated above but
        // not serialized; I0, S0, y1 and P among them are read again at the start of the next
        // call.
        state.j0 = next_statel;

        // Serialize the state as 64 little-endian words.
        final int word0 = state.J;
        // Word k goes to bytes 4k to 4k+3, low byte first: 0x12345678 becomes 78 56 34 12. The top
        // byte uses >> 24 without a mask, which gives the same byte because the cast keeps only
        // the low 8 bits, so -1 still yields FF in each position.
        destination[0] = (byte) (word0 & 0xFF);
        destination[1] = (byte) (word0 >>> 8 & 0xFF);
        destination[2] = (byte) (word0 >>> 16 & 0xFF);
        destination[3] = (byte) (word0 >> 24);

        // Fields left alone by the mixing round, such as J and c1, are read straight from state at
        // their current values.
        final int word1 = state.c1;
        destination[4] = (byte) (word1 & 0xFF);
        destination[5] = (byte) (word1 >>> 8 & 0xFF);
        destination[6] = (byte) (word1 >>> 16 & 0xFF);
        destination[7] = (byte) (word1 >> 24);

        // Slots for fields changed this round (l0 here, then novel, j0, ff, synchronized__3 and j)
        // take the fresh locals, which equal what was just stored in state.
        destination[8] = (byte) (state_l & 0xFF);
        destination[9] = (byte) (state_l >>> 8 & 0xFF);
        destination[10] = (byte) (state_l >>> 16 & 0xFF);
        destination[11] = (byte) (state_l >> 24);

        final int word3 = state.b0;
        destination[12] = (byte) (word3 & 0xFF);
        destination[13] = (byte) (word3 >>> 8 & 0xFF);
        destination[14] = (byte) (word3 >>> 16 & 0xFF);
        destination[15] = (byte) (word3 >> 24);

        destination[16] = (byte) (next_stateNovel & 0xFF);
        destination[17] = (byte) (next_stateNovel >>> 8 & 0xFF);
        destination[18] = (byte) (next_stateNovel >>> 16 & 0xFF);
        destination[19] = (byte) (next_stateNovel >> 24);

        final int word5 = state.story;
        destination[20] = (byte) (word5 & 0xFF);
        destination[21] = (byte) (word5 >>> 8 & 0xFF);
        destination[22] = (byte) (word5 >>> 16 & 0xFF);
        destination[23] = (byte) (word5 >> 24);

        final int word6 = state.mynovel;
        destination[24] = (byte) (word6 & 0xFF);
        destination[25] = (byte) (word6 >>> 8 & 0xFF);
        destination[26] = (byte) (word6 >>> 16 & 0xFF);
        destination[27] = (byte) (word6 >> 24);

        // A0 is only read during the round, so the value captured at the start equals state.A0.
        destination[28] = (byte) (state_A0 & 0xFF);
        destination[29] = (byte) (state_A0 >>> 8 & 0xFF);
        destination[30] = (byte) (state_A0 >>> 16 & 0xFF);
        destination[31] = (byte) (state_A0 >> 24);

        final int word8 = state.hello;
        destination[32] = (byte) (word8 & 0xFF);
        destination[33] = (byte) (word8 >>> 8 & 0xFF);
        destination[34] = (byte) (word8 >>> 16 & 0xFF);
        destination[35] = (byte) (word8 >> 24);

        final int word9 = state.u1;
        destination[36] = (byte) (word9 & 0xFF);
        destination[37] = (byte) (word9 >>> 8 & 0xFF);
        destination[38] = (byte) (word9 >>> 16 & 0xFF);
        destination[39] = (byte) (word9 >> 24);

        final int word10 = state.x0;
        destination[40] = (byte) (word10 & 0xFF);
        destination[41] = (byte) (word10 >>> 8 & 0xFF);
        destination[42] = (byte) (word10 >>> 16 & 0xFF);
        destination[43] = (byte) (word10 >> 24);

        final int word11 = state.shin;
        destination[44] = (byte) (word11 & 0xFF);
        destination[45] = (byte) (word11 >>> 8 & 0xFF);
        destination[46] = (byte) (word11 >>> 16 & 0xFF);
        destination[47] = (byte) (word11 >> 24);

        final int word12 = state.E;
        destination[48] = (byte) (word12 & 0xFF);
        destination[49] = (byte) (word12 >>> 8 & 0xFF);
        destination[50] = (byte) (word12 >>> 16 & 0xFF);
        destination[51] = (byte) (word12 >> 24);

        final int word13 = state.B0;
        destination[52] = (byte) (word13 & 0xFF);
        destination[53] = (byte) (word13 >>> 8 & 0xFF);
        destination[54] = (byte) (word13 >>> 16 & 0xFF);
        destination[55] = (byte) (word13 >> 24);

        final int word14 = state.V;
        destination[56] = (byte) (word14 & 0xFF);
        destination[57] = (byte) (word14 >>> 8 & 0xFF);
        destination[58] = (byte) (word14 >>> 16 & 0xFF);
        destination[59] = (byte) (word14 >> 24);

        final int word15 = state.for__3;
        destination[60] = (byte) (word15 & 0xFF);
        destination[61] = (byte) (word15 >>> 8 & 0xFF);
        destination[62] = (byte) (word15 >>> 16 & 0xFF);
        destination[63] = (byte) (word15 >> 24);

        destination[64] = (byte) (next_statel & 0xFF);
        destination[65] = (byte) (next_statel >>> 8 & 0xFF);
        destination[66] = (byte) (next_statel >>> 16 & 0xFF);
        destination[67] = (byte) (next_statel >> 24);

        final int word17 = state.a0;
        destination[68] = (byte) (word17 & 0xFF);
        destination[69] = (byte) (word17 >>> 8 & 0xFF);
        destination[70] = (byte) (word17 >>> 16 & 0xFF);
        destination[71] = (byte) (word17 >> 24);

        final int word18 = state.n;
        destination[72] = (byte) (word18 & 0xFF);
        destination[73] = (byte) (word18 >>> 8 & 0xFF);
        destination[74] = (byte) (word18 >>> 16 & 0xFF);
        destination[75] = (byte) (word18 >> 24);

        final int word19 = state.Z;
        destination[76] = (byte) (word19 & 0xFF);
        destination[77] = (byte) (word19 >>> 8 & 0xFF);
        destination[78] = (byte) (word19 >>> 16 & 0xFF);
        destination[79] = (byte) (word19 >> 24);

        final int word20 = state.const__3;
        destination[80] = (byte) (word20 & 0xFF);
        destination[81] = (byte) (word20 >>> 8 & 0xFF);
        destination[82] = (byte) (word20 >>> 16 & 0xFF);
        destination[83] = (byte) (word20 >> 24);

        final int word21 = state.class__3;
        destination[84] = (byte) (word21 & 0xFF);
        destination[85] = (byte) (word21 >>> 8 & 0xFF);
        destination[86] = (byte) (word21 >>> 16 & 0xFF);
        destination[87] = (byte) (word21 >> 24);

        destination[88] = (byte) (next_stateFf & 0xFF);
        destination[89] = (byte) (next_stateFf >>> 8 & 0xFF);
        destination[90] = (byte) (next_stateFf >>> 16 & 0xFF);
        destination[91] = (byte) (next_stateFf >> 24);

        final int word23 = state.final__3;
        destination[92] = (byte) (word23 & 0xFF);
        destination[93] = (byte) (word23 >>> 8 & 0xFF);
        destination[94] = (byte) (word23 >>> 16 & 0xFF);
        destination[95] = (byte) (word23 >> 24);

        final int word24 = state.C0;
        destination[96] = (byte) (word24 & 0xFF);
        destination[97] = (byte) (word24 >>> 8 & 0xFF);
        destination[98] = (byte) (word24 >>> 16 & 0xFF);
        destination[99] = (byte) (word24 >> 24);

        final int word25 = state.L0;
        destination[100] = (byte) (word25 & 0xFF);
        destination[101] = (byte) (word25 >>> 8 & 0xFF);
        destination[102] = (byte) (word25 >>> 16 & 0xFF);
        destination[103] = (byte) (word25 >> 24);

        final int word26 = state.D;
        destination[104] = (byte) (word26 & 0xFF);
        destination[105] = (byte) (word26 >>> 8 & 0xFF);
        destination[106] = (byte) (word26 >>> 16 & 0xFF);
        destination[107] = (byte) (word26 >> 24);

        final int word27 = state.while__3;
        destination[108] = (byte) (word27 & 0xFF);
        destination[109] = (byte) (word27 >>> 8 & 0xFF);
        destination[110] = (byte) (word27 >>> 16 & 0xFF);
        destination[111] = (byte) (word27 >> 24);

        final int word28 = state.melrario;
        destination[112] = (byte) (word28 & 0xFF);
        destination[113] = (byte) (word28 >>> 8 & 0xFF);
        destination[114] = (byte) (word28 >>> 16 & 0xFF);
        destination[115] = (byte) (word28 >> 24);

        final int word29 = state.strictfp__3;
        destination[116] = (byte) (word29 & 0xFF);
        destination[117] = (byte) (word29 >>> 8 & 0xFF);
        destination[118] = (byte) (word29 >>> 16 & 0xFF);
        destination[119] = (byte) (word29 >> 24);

        final int word30 = state.F0;
        destination[120] = (byte) (word30 & 0xFF);
        destination[121] = (byte) (word30 >>> 8 & 0xFF);
        destination[122] = (byte) (word30 >>> 16 & 0xFF);
        destination[123] = (byte) (word30 >> 24);

        final int word31 = state.f0;
        destination[124] = (byte) (word31 & 0xFF);
        destination[125] = (byte) (word31 >>> 8 & 0xFF);
        destination[126] = (byte) (word31 >>> 16 & 0xFF);
        destination[127] = (byte) (word31 >> 24);

        final int word32 = state.g0;
        destination[128] = (byte) (word32 & 0xFF);
        destination[129] = (byte) (word32 >>> 8 & 0xFF);
        destination[130] = (byte) (word32 >>> 16 & 0xFF);
        destination[131] = (byte) (word32 >> 24);

        final int word33 = state.static__3;
        destination[132] = (byte) (word33 & 0xFF);
        destination[133] = (byte) (word33 >>> 8 & 0xFF);
        destination[134] = (byte) (word33 >>> 16 & 0xFF);
        destination[135] = (byte) (word33 >> 24);

        final int word34 = state.R;
        destination[136] = (byte) (word34 & 0xFF);
        destination[137] = (byte) (word34 >>> 8 & 0xFF);
        destination[138] = (byte) (word34 >>> 16 & 0xFF);
        destination[139] = (byte) (word34 >> 24);

        final int word35 = state.k1;
        destination[140] = (byte) (word35 & 0xFF);
        destination[141] = (byte) (word35 >>> 8 & 0xFF);
        destination[142] = (byte) (word35 >>> 16 & 0xFF);
        destination[143] = (byte) (word35 >> 24);

        final int word36 = state.default__3;
        destination[144] = (byte) (word36 & 0xFF);
        destination[145] = (byte) (word36 >>> 8 & 0xFF);
        destination[146] = (byte) (word36 >>> 16 & 0xFF);
        destination[147] = (byte) (word36 >> 24);

        final int word37 = state.j1;
        destination[148] = (byte) (word37 & 0xFF);
        destination[149] = (byte) (word37 >>> 8 & 0xFF);
        destination[150] = (byte) (word37 >>> 16 & 0xFF);
        destination[151] = (byte) (word37 >> 24);

        final int word38 = state.P0;
        destination[152] = (byte) (word38 & 0xFF);
        destination[153] = (byte) (word38 >>> 8 & 0xFF);
        destination[154] = (byte) (word38 >>> 16 & 0xFF);
        destination[155] = (byte) (word38 >> 24);

        final int word39 = state.protected__3;
        destination[156] = (byte) (word39 & 0xFF);
        destination[157] = (byte) (word39 >>> 8 & 0xFF);
        destination[158] = (byte) (word39 >>> 16 & 0xFF);
        destination[159] = (byte) (word39 >> 24);

        final int word40 = state.package__3;
        destination[160] = (byte) (word40 & 0xFF);
        destination[161] = (byte) (word40 >>> 8 & 0xFF);
        destination[162] = (byte) (word40 >>> 16 & 0xFF);
        destination[163] = (byte) (word40 >> 24);

        final int word41 = state.sorry;
        destination[164] = (byte) (word41 & 0xFF);
        destination[165] = (byte) (word41 >>> 8 & 0xFF);
        destination[166] = (byte) (word41 >>> 16 & 0xFF);
        destination[167] = (byte) (word41 >> 24);

        final int word42 = state.c;
        destination[168] = (byte) (word42 & 0xFF);
        destination[169] = (byte) (word42 >>> 8 & 0xFF);
        destination[170] = (byte) (word42 >>> 16 & 0xFF);
        destination[171] = (byte) (word42 >> 24);

        final int word43 = state.instanceof__3;
        destination[172] = (byte) (word43 & 0xFF);
        destination[173] = (byte) (word43 >>> 8 & 0xFF);
        destination[174] = (byte) (word43 >>> 16 & 0xFF);
        destination[175] = (byte) (word43 >> 24);

        final int word44 = state.ok;
        destination[176] = (byte) (word44 & 0xFF);
        destination[177] = (byte) (word44 >>> 8 & 0xFF);
        destination[178] = (byte) (word44 >>> 16 & 0xFF);
        destination[179] = (byte) (word44 >> 24);

        // block1 is the N field, which is only read in the round, so word 45 matches state.N.
        destination[180] = (byte) (block1 & 0xFF);
        destination[181] = (byte) (block1 >>> 8 & 0xFF);
        destination[182] = (byte) (block1 >>> 16 & 0xFF);
        destination[183] = (byte) (block1 >> 24);

        final int word46 = state.volatile__3;
        destination[184] = (byte) (word46 & 0xFF);
        destination[185] = (byte) (word46 >>> 8 & 0xFF);
        destination[186] = (byte) (word46 >>> 16 & 0xFF);
        destination[187] = (byte) (word46 >> 24);

        final int word47 = state.q;
        destination[188] = (byte) (word47 & 0xFF);
        destination[189] = (byte) (word47 >>> 8 & 0xFF);
        destination[190] = (byte) (word47 >>> 16 & 0xFF);
        destination[191] = (byte) (word47 >> 24);

        final int word48 = state.shll;
        destination[192] = (byte) (word48 & 0xFF);
        destination[193] = (byte) (word48 >>> 8 & 0xFF);
        destination[194] = (byte) (word48 >>> 16 & 0xFF);
        destination[195] = (byte) (word48 >> 24);

        final int word49 = state.H;
        destination[196] = (byte) (word49 & 0xFF);
        destination[197] = (byte) (word49 >>> 8 & 0xFF);
        destination[198] = (byte) (word49 >>> 16 & 0xFF);
        destination[199] = (byte) (word49 >> 24);

        final int word50 = state.implements__3;
        destination[200] = (byte) (word50 & 0xFF);
        destination[201] = (byte) (word50 >>> 8 & 0xFF);
        destination[202] = (byte) (word50 >>> 16 & 0xFF);
        destination[203] = (byte) (word50 >> 24);

        final int word51 = state.B;
        destination[204] = (byte) (word51 & 0xFF);
        destination[205] = (byte) (word51 >>> 8 & 0xFF);
        destination[206] = (byte) (word51 >>> 16 & 0xFF);
        destination[207] = (byte) (word51 >> 24);

        destination[208] = (byte) (next_stateS & 0xFF);
        destination[209] = (byte) (next_stateS >>> 8 & 0xFF);
        destination[210] = (byte) (next_stateS >>> 16 & 0xFF);
        destination[211] = (byte) (next_stateS >> 24);

        // c0 is never written in the round, so the early local still matches the field for word
        // 53.
        destination[212] = (byte) (state_K & 0xFF);
        destination[213] = (byte) (state_K >>> 8 & 0xFF);
        destination[214] = (byte) (state_K >>> 16 & 0xFF);
        destination[215] = (byte) (state_K >> 24);

        final int word54 = state.b;
        destination[216] = (byte) (word54 & 0xFF);
        destination[217] = (byte) (word54 >>> 8 & 0xFF);
        destination[218] = (byte) (word54 >>> 16 & 0xFF);
        destination[219] = (byte) (word54 >> 24);

        final int word55 = state.continue__3;
        destination[220] = (byte) (word55 & 0xFF);
        destination[221] = (byte) (word55 >>> 8 & 0xFF);
        destination[222] = (byte) (word55 >>> 16 & 0xFF);
        destination[223] = (byte) (word55 >> 24);

        final int word56 = state.d1;
        destination[224] = (byte) (word56 & 0xFF);
        destination[225] = (byte) (word56 >>> 8 & 0xFF);
        destination[226] = (byte) (word56 >>> 16 & 0xFF);
        destination[227] = (byte) (word56 >> 24);

        final int word57 = state.D0;
        destination[228] = (byte) (word57 & 0xFF);
        destination[229] = (byte) (word57 >>> 8 & 0xFF);
        destination[230] = (byte) (word57 >>> 16 & 0xFF);
        destination[231] = (byte) (word57 >> 24);

        final int word58 = state.p0;
        destination[232] = (byte) (word58 & 0xFF);
        destination[233] = (byte) (word58 >>> 8 & 0xFF);
        destination[234] = (byte) (word58 >>> 16 & 0xFF);
        destination[235] = (byte) (word58 >> 24);

        final int word59 = state.q1;
        destination[236] = (byte) (word59 & 0xFF);
        destination[237] = (byte) (word59 >>> 8 & 0xFF);
        destination[238] = (byte) (word59 >>> 16 & 0xFF);
        destination[239] = (byte) (word59 >> 24);

        final int word60 = state.Z0;
        destination[240] = (byte) (word60 & 0xFF);
        destination[241] = (byte) (word60 >>> 8 & 0xFF);
        destination[242] = (byte) (word60 >>> 16 & 0xFF);
        destination[243] = (byte) (word60 >> 24);

        final int word61 = state.C;
        destination[244] = (byte) (word61 & 0xFF);
        destination[245] = (byte) (word61 >>> 8 & 0xFF);
        destination[246] = (byte) (word61 >>> 16 & 0xFF);
        destination[247] = (byte) (word61 >> 24);

        destination[248] = (byte) (next_stateJ & 0xFF);
        destination[249] = (byte) (next_stateJ >>> 8 & 0xFF);
        destination[250] = (byte) (next_stateJ >>> 16 & 0xFF);
        destination[251] = (byte) (next_stateJ >> 24);

        // Word 63 ends at byte 255, the highest index this method writes.
        final int word63 = state.I;
        destination[252] = (byte) (word63 & 0xFF);
        destination[253] = (byte) (word63 >>> 8 & 0xFF);
        destination[254] = (byte) (word63 >>> 16 & 0xFF);
        destination[255] = (byte) (word63 >> 24);
    }
}
