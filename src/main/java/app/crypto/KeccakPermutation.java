/*
 * Advances a block of 32-bit int fields held in a shared zzaqf object by one step of a fixed
 * Boolean circuit. The circuit uses only AND, OR, XOR and NOT, with no shifts, rotations or
 * arithmetic. So bit k of every value written depends only on bit k of the values read, and the 32
 * bit positions run as independent copies of the same circuit. KeccakPermutation keeps the state
 * object passed to its constructor, and permute rewrites many of its fields in place: some become
 * their old value XORed with a new term, others are replaced by derived values. Later calls read
 * those written fields as inputs, so the result depends on how many calls ran on the same state
 * object and in what order.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzapr;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Holds one zzaqf reference and no other state. Two instances built on the same zzaqf object
 * update the same fields, so their permute calls merge into a single sequence of steps.
 */
public final class KeccakPermutation implements Permutation {
    /**
     * The reference is final, but the fields it points to can still be changed between calls, and
     * permute uses whatever they hold at entry.
     */
    public final zzaqf state;

    /**
     * Stores the given state reference as is, so changes made through the caller's reference and
     * through this one act on the same object.
     */
    public KeccakPermutation(final zzaqf state, final zzapr options) {
        this.state = state;
    }

    // Mixes the state words in place through a fixed network of bitwise operations; input and output are not used.
    @Override
    public final void permute(final byte[] input, final byte[] output) {
        // Each field is loaded into a local once. Locals taken from fields that are rewritten
        // later in this method keep the entry value after the field changes.
        zzaqf st = state;
        int melrario = st.melrario;
        int ok = st.ok;
        // Java binds & tighter than ^, and ^ tighter than |. This line is ((~ok) & melrario) ^ R0,
        // and the many unparenthesised mixes below parse the same way. Adding or moving
        // parentheses changes the result.
        int x0 = ~ok & melrario ^ st.R0;
        int synchronized__3 = st.synchronized__3;
        int x1 = st.X;
        // Each bit is computed on its own. With ok = 0b0101, synchronized__3 = 0b0011 and X =
        // 0b0110 in the low bits, the OR is 0b0111 and x2 is 0b0001.
        int x2 = (synchronized__3 | ok) ^ x1;
        int x3 = ok ^ melrario;
        int x4 = x3 ^ synchronized__3;
        int x5 = ~synchronized__3;
        int x6 = ok & melrario;
        int x7 = synchronized__3 | x6;
        int x8 = x1 ^ x7;
        int x9 = ~x6 & melrario;
        int x10 = x6 & x5;
        int x11 = melrario ^ x10;
        int x12 = st.C;
        int switch__3 = st.switch__3;
        int x13 = ~switch__3;
        int x14 = ok ^ x10;
        int x15 = x12 & x13 ^ st.T;
        int x16 = st.s | switch__3;
        int x17 = (synchronized__3 | x9) ^ x1;
        int x18 = x16 ^ st.U;
        int transient__3 = st.transient__3;
        int x19 = x15 ^ ~x18 & transient__3 ^ st.mynovel;
        int while__3 = st.while__3;
        int read = st.read;
        // st.B0, st.t, st.F and st.throw__3 are all overwritten later in this method. So x20 mixes
        // the previous call's outputs back in, and throw__3 takes the result at once.
        int x20 = st.B0 ^ (while__3 & switch__3 ^ read) ^ st.t ^ st.F ^ st.throw__3;
        st.throw__3 = x20;
        int this__3 = st.this__3;
        int x21 = ~x20;
        int x22 = this__3 & x21;
        int x23 = x20 | this__3;
        int lala = st.lala;
        int x24 = ~(this__3 ^ x23) & lala;
        int hello = st.hello;
        // st.a0 is read here before it is replaced further down by a value built from x25, so the
        // new a0 depends on the old one through this OR.
        int x25 = st.a0 | x20;
        int x26 = ~hello;
        int x27 = x13 & st.l0 ^ st.X0 ^ st.A0 ^ st.d;
        int package__3 = st.package__3;
        int x28 = x27 & package__3;
        st.A0 = x28;
        // st.A0's entry value already went into x27, so the store just above does not affect x27.
        // st.P0 still holds its entry value here and is replaced in the next line.
        int x29 = st.P0 ^ x28;
        int book = st.book;
        int x30 = st.P0 = (x29 | book) ^ x27;
        // Parses as x28 ^ (lala & x28) ^ st.W, which is (x28 & ~lala) ^ st.W. With lala = 0b10,
        // x28 = 0b11 and W = 0b00, x31 is 0b01. st.W must be read before it is rewritten a few
        // lines down.
        int x31 = x28 ^ lala & x28 ^ st.W;
        int x32 = ~x28 & package__3;
        st.l0 = x32;
        int x33 = ~x32 & lala;
        int x34 = ~x33 & book;
        int x35 = st.C = x32 ^ lala;
        int x36 = ~x27;
        int x37 = lala & (package__3 & x36);
        st.U = x37;
        int x38 = ~x37 & book;
        int x39 = st.n0 ^ x27;
        int protected__3 = st.protected__3;
        // The ^ operator binds before |, so protected__3 is ORed onto the whole XOR: (x39 ^ (x20 |
        // x39 | book)) | protected__3.
        int x40 = x39 ^ (x20 | (x39 | book)) | protected__3;
        int x41 = lala & x27;
        st.n0 = x41;
        int x42 = ~book;
        int x43 = st.c = x41 & x42;
        int x44 = st.W0 ^ ~package__3 & x27;
        st.W0 = x44;
        int x45 = x27 | package__3;
        st.G0 = x45;
        int x46 = st.W = x34 ^ (st.m ^ x45) ^ (x31 | x20);
        int x47 = x27 ^ package__3;
        st.m = x47;
        int x48 = lala & x47;
        // Java evaluates the left operand first, so st.B gets its new value, which already
        // includes x46, before the old st.Z is read. st.Z then becomes st.B XOR its entry value,
        // and x49 holds that new Z.
        int x49 = st.Z = (st.B = (protected__3 | (~(x32 ^ x48) & book ^ x41) & x21 ^ x43) ^ x46) ^ st.Z;
        int x50 = st.L0 = st.L0 ^ x47 ^ book;
        int x51 = st.a0 = x35 ^ (x47 ^ x33) & x42 ^ x25;
        int x52 = st.T = (x38 ^ x45) & x21 ^ (x35 ^ book & x47);
        // st.X0 is rewritten inside this expression after its entry value went into x27. The
        // bracketed term survives only in bit positions where protected__3 is 0, and is then XORed
        // with x51 and the previous st.IReader.
        int x53 = st.IReader = ~protected__3 & ((st.X0 = x44 ^ (x28 ^ x48 | book)) ^ (book & x44 | x20)) ^ x51
                ^ st.IReader;
        // Three nested assignments: st.s0 takes the inner term, st.u takes s0 ^ x40, and st.for__3
        // becomes u XOR its old value.
        st.for__3 = (st.u = (st.s0 = (x37 ^ (~x47 & lala ^ x45 | book)) & x21 ^ x50) ^ x40) ^ st.for__3;
        // The compound st.M0 ^= x47 updates the field and also supplies its new value to the
        // surrounding expression.
        int x54 = (x30 ^ (x20 | (st.M0 ^= x47) ^ book & x36) | protected__3) ^ x52 ^ st.woow;
        st.woow = x54;
        int path = st.path;
        int x55 = path | x54;
        int x56 = (st.y0 | st.f) ^ st.break__3;
        int interface__3 = st.interface__3;
        int x57 = x6 ^ x10;
        int x58 = x3 & x5;
        int x59 = x56 ^ interface__3;
        int x60 = st.q & x59 ^ st.r0;
        int x61 = ~st.S0 & x59 ^ st.q0;
        int x62 = st.G;
        int x63 = ~x62;
        int x64 = ~st.z0;
        int x65 = st.V0 ^ x64 & x59;
        int x66 = ~st.N;
        int x67 = (st.i0 ^ x66 & x59 | x62) ^ x60 ^ st.default__3;
        int x68 = x67 | x1;
        int x69 = x19 & ~(st.Z0 ^ x68);
        int x70 = st.O0;
        int x71 = ~x70 & x67 ^ x57;
        int h = st.h;
        int x72 = ~(x71 ^ x71 & x19) & h;
        int x73 = x19 & (x58 ^ (x67 | x7));
        int x74 = ~x67;
        int x75 = x19 & ~(st.J ^ x8 & x74);
        // The trailing read is the local holding st.read's entry value; the field itself is
        // overwritten on the next line.
        int x76 = x4 ^ x67 ^ x19 & ~(x6 ^ x57 & x74) ^ (synchronized__3 ^ st.a1 & x74 ^ x69) & h ^ read;
        st.read = x76;
        int x77 = st.D0;
        int x78 = x77 | x76;
        int x79 = ~x2 & x67 ^ x70;
        int x80 = ~x76;
        int x81 = x77 & x80;
        int x82 = x77 ^ x78;
        int x83 = x0 ^ x68;
        int x84 = x70 ^ (x67 | x17);
        int const__3 = st.const__3;
        int x85 = const__3 & x74;
        int x86 = x14 ^ x70 & x74;
        int novel = st.novel;
        int x87 = x67 | novel;
        int x88 = const__3 & x87;
        int x89 = melrario & ~(x87 & ~novel ^ x88);
        int x90 = x74 & novel;
        int x91 = x90 ^ x88 ^ st.V;
        int x92 = st.E;
        int x93 = x90 & const__3 ^ novel;
        int x94 = x67 & novel;
        int x95 = st.o0 ^ melrario & ~(const__3 & x94);
        int p0 = st.p0;
        int x96 = x95 ^ x91 & x92;
        int x97 = x96 | p0;
        int x98 = x84 ^ x73;
        int x99 = ~x94;
        int x100 = const__3 & x99;
        int x101 = melrario & ~x100;
        int x102 = x96 & p0;
        int x103 = ~(st.Q ^ (x100 ^ x67)) & x92;
        int x104 = melrario & (x94 ^ x85);
        int x105 = x99 & novel;
        int x106 = ~x105 & const__3 ^ x67;
        int x107 = x103 ^ (x89 ^ x106);
        int x108 = ~(x104 ^ (x105 ^ x85)) & x92 ^ (melrario & ~(x94 ^ const__3 & x67) ^ x93);
        // st.R0's entry value went into x0 at the top, so replacing it here only affects the next
        // call.
        int x109 = st.R0 = (x107 | p0) ^ x108 ^ x59;
        int x110 = ~x78;
        int x111 = x107 & p0 ^ x108 ^ switch__3;
        st.switch__3 = x111;
        int x112 = ~x111;
        int instanceof__3 = st.instanceof__3;
        int x113 = x101 ^ x106 ^ ~(x93 ^ x104) & x92;
        int x114 = st.instanceof__3 = x113 ^ x102 ^ instanceof__3;
        int x115 = x113 ^ x97 ^ st.i;
        st.i = x115;
        int x116 = ~x53;
        // a ^ (b & ~a) equals a | b, so st.V0 gets x53 | x115 and st.q0 gets their AND. For x53 =
        // 0b1100 and x115 = 0b1010, these are 0b1110 and 0b1000.
        st.V0 = x53 ^ x115 & x116;
        st.q0 = x115 & x53;
        int x117 = x82 & x112;
        int x118 = st.final__3 = x86 ^ x19 & ~(x11 ^ (x67 | x3)) ^ x72 ^ st.final__3;
        int x119 = h & ~(x9 ^ x19 & ~(x58 ^ (st.S | x67)));
        int x120 = st.story ^ (x98 ^ x119);
        st.story = x120;
        int class__3 = st.class__3;
        // st.S, whose entry value fed x119 just above, gets x120 & class__3, and st.g0 becomes
        // class__3 & ~x120. For class__3 = 0b1100 and x120 = 0b1010, S = 0b1000 and g0 = 0b0100.
        st.g0 = ~(st.S = x120 & class__3) & class__3;
        int x121 = ~class__3;
        int x122 = st.Y = x120 & x121;
        int x123 = ~x54;
        st.x = x122 & x123;
        int x124 = ~x120;
        st.I = (st.q = class__3 & x124) & x54;
        st.O0 = x120 ^ class__3;
        // ~class__3 & (class__3 | x120) reduces to x120 & ~class__3, so st.V ends equal to st.Y
        // set above, while st.x0 keeps the OR.
        st.V = x121 & (st.x0 = class__3 | x120);
        int x125 = x79 ^ x75 ^ (x83 ^ ((x67 | x6) ^ st.h0) & x19) & h ^ st.goto__3;
        st.goto__3 = x125;
        int x126 = x62 | ~st.b0 & x59 ^ st.if__3;
        int x127 = st.f0 & x59;
        int x128 = st.e0 ^ x127 ^ x61 & x63 ^ st.else__3;
        int extends__3 = st.extends__3;
        int x129 = x128 ^ extends__3;
        int return__3 = st.return__3;
        int x130 = st.T0 ^ x129 & return__3 ^ st.r;
        int x131 = ~h & x128;
        int x132 = ~extends__3;
        // x131 ^ (x131 & ~extends__3) keeps x131 only where extends__3 is 1, so x133 is x131 &
        // extends__3 & return__3.
        int x133 = (x131 ^ x131 & x132) & return__3;
        int x134 = return__3 & (x131 ^ extends__3);
        int x135 = x131 | extends__3;
        int x136 = x128 ^ h;
        int x137 = x136 ^ st.E0;
        int o = st.o;
        int x138 = x128 & x132;
        int x139 = x138 ^ o;
        int ff = st.ff;
        int x140 = ~ff;
        int x141 = ff | (h | x131) & x132 ^ (x136 ^ x138) & return__3;
        int x142 = x128 | h;
        int x143 = ~x142 & return__3 ^ x129 ^ st.z;
        int x144 = x142 | extends__3;
        int x145 = ~x128 & h;
        int x146 = st.c1 ^ (x136 ^ ((~x145 & h | extends__3) ^ x145) & return__3);
        int x147 = x19 & ~(x133 ^ (st.w ^ x145) & x140);
        int x148 = st.static__3 ^ (x143 ^ x147);
        st.static__3 = x148;
        int x149 = ~x125 & x148;
        int x150 = x53 | x148;
        int x151 = x148 & x125;
        int x152 = x151 & x53;
        int x153 = ~x148;
        int x154 = ~x149;
        int x155 = x125 ^ x148;
        int x156 = x53 | x155;
        // The trailing transient__3 is the local loaded near the top, so the field's entry value
        // is folded into its replacement.
        int x157 = st.transient__3 = x146 ^ x19 & (st.K0 ^ ((x145 | extends__3) ^ x134)) ^ transient__3;
        int x158 = x128 & h;
        int x159 = x130 ^ ((x135 ^ x158 | return__3) ^ st.w0 ^ st.O) & x19 ^ st.native__3;
        st.native__3 = x159;
        int x160 = x159 | path;
        int x161 = x54 & ~x160;
        int x162 = x159 | x54;
        int x163 = ~x159;
        int x164 = path & x163;
        int x165 = x164 & x123;
        int x166 = x158 & x132;
        // st.a becomes the long term XOR its entry value, and st.o stores that new a masked by
        // ~x53. st.o's old value was already used through x139.
        st.o = (st.a = ~x166 & return__3 ^ (x144 ^ x128) ^ x141 ^ x19 & ~(x137 ^ x166 & return__3 ^ x139 & x140)
                ^ st.a) & x116;
        int x167 = x59 & ~st.j0 ^ st.P ^ x126 ^ st.catch__3;
        int x168 = ~x167;
        int x169 = book & x168;
        int x170 = st.C0;
        int x171 = x170 ^ x169;
        int shll = st.shll;
        int x172 = ~shll;
        int x173 = st.e1 | x167;
        int x174 = st.L;
        int x175 = st.M;
        int k0 = st.k0;
        int x176 = k0 ^ x175 & x168;
        int x177 = x167 | x174;
        int x178 = x173 ^ x174 ^ shll;
        int x179 = book ^ x177 ^ st.c0;
        int throws__3 = st.throws__3;
        int x180 = x167 | throws__3;
        int x181 = shll | x174 ^ x180;
        int x182 = x170 & x168;
        int x183 = x170 ^ x182;
        int x184 = x27 | st.u0 ^ x183;
        int x185 = x27 | x171 & x172 ^ x183;
        int import__3 = st.import__3;
        int x186 = x183 ^ st.d1;
        int x187 = k0 & x168;
        int v = st.v;
        int x188 = x125 & x153;
        int x189 = x188 | x148;
        int x190 = x125 | x148;
        int x191 = x148 & x154;
        int x192 = (x175 ^ x182 ^ v) & x36;
        int t0 = st.t0;
        int x193 = x187 ^ x174;
        // st.private__3 is read only after every term on its left. This is the only assignment to
        // it here, so it works as a running XOR of each call's term.
        int x194 = st.private__3 = x176 ^ shll & ~x193 ^ (x27 | throws__3 ^ (throws__3 ^ x187) & shll)
                ^ ~((shll | x167) ^ (x27 | x180 ^ ~(k0 ^ x167) & shll)) & import__3 ^ st.private__3;
        int x195 = x193 ^ (x169 | shll) ^ x185 ^ ~(x167 ^ (x183 ^ (x175 ^ throws__3 & x168) & shll) & x36) & import__3
                ^ st.fail;
        st.fail = x195;
        int x196 = (st.f1 | x167) ^ t0;
        int x197 = import__3 & ~(x186 ^ (x196 ^ x181) & x36) ^ (x177 ^ (book ^ x168 & t0) & shll ^ x184)
                ^ st.super__3;
        st.super__3 = x197;
        int x198 = x76 | x197;
        int x199 = x198 ^ x78;
        int x200 = ~(x199 ^ x109 & x110) & x148;
        int x201 = x109 | (x77 | x198);
        int x202 = x77 | x197;
        int x203 = x76 ^ x197;
        int x204 = x109 | x203;
        int x205 = ~x77;
        int x206 = x203 & x205;
        int x207 = x76 ^ x206;
        int x208 = x203 ^ x77;
        int x209 = x53 | x197 & x148;
        int x210 = x197 & x189 ^ x148;
        int x211 = x76 & ~x197;
        int x212 = ~x109;
        int x213 = x211 | x197;
        int x214 = x213 ^ x77;
        int x215 = x197 & x76;
        int x216 = (x199 ^ x211 & x212) & x148;
        int x217 = x215 ^ x215 & x205;
        int x218 = ~(x207 ^ x215 & x212) & x148;
        int x219 = x109 | x215;
        int x220 = x155 ^ x197;
        int x221 = ~(x201 ^ x211) & x148;
        int x222 = x197 & x151;
        int x223 = x222 ^ x156;
        int x224 = ~(x217 ^ x204) & x148;
        int x225 = x197 ^ x78;
        int x226 = x151 ^ ~x188 & x197;
        int x227 = ~x225 & x109;
        int x228 = ~x155 & x197 ^ x155;
        int x229 = x197 & x80;
        int x230 = ~x190;
        int x231 = ~x229 & x197;
        int x232 = x77 | x231;
        int x233 = x229 ^ x229 & x205;
        int x234 = ~x233 & x148;
        int x235 = x77 | x229;
        int x236 = ~(x229 ^ x235) & x109;
        int x237 = (x231 ^ x197 & x205 ^ (x229 | x109)) & x148;
        int x238 = (x109 | x213 ^ x235) ^ (x231 ^ x206) ^ x148;
        int x239 = x53 | x197 & x154 ^ x191;
        int x240 = x149 ^ x239;
        int x241 = x197 & x153;
        int x242 = x53 | x188 ^ x241;
        int x243 = x53 | ~x191 & x197 ^ x155;
        int x244 = x148 ^ x241;
        int x245 = x244 & x116;
        int x246 = x53 | x244;
        int x247 = x148 ^ x197 & x149;
        int x248 = x53 | x247;
        int x249 = x53 | x241;
        int x250 = x53 & (x125 ^ x222);
        int x251 = st.H;
        int x252 = x24 & x26;
        int x253 = (x179 ^ (x27 | x196 ^ x251)) & import__3 ^ (x178 ^ x192) ^ st.continue__3;
        st.continue__3 = x253;
        int x254 = ~path;
        int x255 = ~x253 & path;
        int x256 = x255 & x163;
        int x257 = (x255 ^ x256) & x123;
        int x258 = x253 & x254;
        int x259 = (x258 ^ x256) & x123;
        int x260 = x253 ^ path;
        int x261 = x260 & x163;
        int x262 = x253 & path;
        // st.e1 was read earlier into x173, so storing x262 here makes it an input for the next
        // call only.
        st.e1 = x262;
        int x263 = ~x262 & path;
        int x264 = x263 ^ x162;
        int x265 = x258 ^ (x159 | x263) ^ x54;
        int x266 = x263 ^ x160;
        int x267 = x266 & x123;
        int x268 = x262 ^ x164;
        int x269 = x268 ^ x165;
        int x270 = x262 & x163 & x123;
        int x271 = x159 | x262;
        int x272 = x253 | path;
        int x273 = x272 & x163;
        int x274 = x159 | x272;
        int x275 = x272 ^ x274 ^ x54;
        int x276 = x258 ^ x274 ^ x55;
        int x277 = (x262 ^ x273) & x123;
        int x278 = x272 & x254;
        st.H = x278;
        int x279 = x278 ^ x261;
        int x280 = x279 ^ x165;
        int x281 = x54 & ~x279;
        int x282 = st.f0 = x262 ^ (x159 | x278);
        int x283 = x54 | x273 ^ x278;
        int x284 = x65 ^ (st.y & x59 ^ st.p | x62) ^ st.reading;
        st.reading = x284;
        int x285 = this__3 & x284;
        int j = st.j;
        // x21 is ~x20, so x285 ^ (x285 & x21) keeps x285 only where x20 is 1, giving this__3 &
        // x284 & x20.
        int x286 = x285 ^ x285 & x21;
        int x287 = lala & x286;
        int x288 = x284 ^ this__3;
        int x289 = x20 | x288;
        int x290 = lala & ~(x285 ^ x23) ^ x252 | j;
        int x291 = x288 ^ x22;
        int x292 = x288 ^ x288 & x21;
        st.y = (hello | x291 ^ lala & ~(x288 ^ x289)) ^ (x292 ^ lala & (x20 | this__3 & ~x285)) | j;
        int x293 = lala & x291;
        int x294 = ~lala;
        int x295 = lala & ~x286;
        int x296 = ~this__3;
        int x297 = x284 & x296 ^ x20;
        int x298 = x20 | x284;
        int x299 = x284 | this__3;
        st.X = x297 ^ lala & x299 ^ (x284 ^ x289 ^ ~x298 & lala) & x26;
        int x300 = x291 & x294;
        int x301 = x266 ^ x259;
        int x302 = x282 ^ x267;
        int x303 = x268 ^ x283;
        int x304 = (st.l | x284) ^ st.R ^ st.g;
        st.g = x304;
        st.l = x195 | x304;
        int x305 = j & (x292 ^ x287 ^ (hello | x293 ^ x299 & x296));
        // (~x118 & x304) | x118 simplifies to x118 | x304. So st.v and st.f1 on the next line end
        // with the same value, while st.c0 holds the bits of x304 outside x118.
        st.v = (st.c0 = ~x118 & x304) | x118;
        st.f1 = x118 | x304;
        // The trailing book is the local loaded at the top, so the field's entry value, not
        // anything written during this call, is folded back in.
        int x306 = st.book = x265 ^ x304 & (x263 ^ x270) ^ (x257 ^ x304 & x264 | x114) ^ book;
        int x307 = st.j0 = ~(x260 ^ x274 ^ x277) & x304 ^ (x266 ^ x281) ^ (x114 | x278 ^ x259 ^ ~x271 & x304)
                ^ this__3;
        st.f = x304 & x118;
        // st.u0 gets x118 & ~x304. Masking x118 with its complement leaves x118 & x304, so st.M
        // below ends equal to st.f, while st.r keeps x195 outside u0.
        int x308 = ~(st.u0 = ~x304 & x118);
        st.r = x195 & x308;
        st.M = x118 & x308;
        int x309 = (x114 | x275 ^ x304 & x276) ^ (~x161 & x304 ^ x302) ^ ff;
        st.ff = x309;
        int x310 = (x304 & x269 ^ x303) & ~x114 ^ (x301 ^ x304 & ~x280) ^ novel;
        st.novel = x310;
        st.c1 = x118 ^ x304;
        int x311 = st.shin = (st.v0 | x284) ^ st.A ^ st.shin;
        int x312 = x284 & x21;
        int x313 = this__3 ^ x312 ^ x295;
        int x314 = x284 ^ x298;
        st.A = hello | x289 ^ lala & ~x314;
        int x315 = x203 ^ x236;
        int x316 = x225 ^ (x203 ^ x232) & x212;
        int x317 = x188 ^ x197 & x230;
        int x318 = x207 ^ x227;
        int x319 = x208 ^ x219;
        int x320 = x202 ^ x217 & x212;
        int x321 = x214 ^ x211 & x205 & x212;
        int x322 = x297 ^ x300;
        int x323 = x220 ^ x250;
        int x324 = x228 ^ x249;
        int x325 = x220 ^ x248;
        int x326 = x247 ^ x246;
        int x327 = x197 ^ x245;
        int x328 = x197 & x188 ^ x243;
        int x329 = x226 ^ x242;
        int x330 = x317 ^ x239;
        int x331 = x233 ^ x237;
        int x332 = x315 ^ x234;
        int x333 = x316 ^ x200;
        int x334 = x319 ^ x221;
        int x335 = x321 ^ x216;
        int x336 = (st.F0 | x284) ^ st.U0 ^ st.sorry;
        st.sorry = x336;
        int x337 = x115 & (x240 ^ x336 & (x210 ^ x209));
        int x338 = x320 ^ x218;
        int x339 = ~x115;
        int x340 = x318 ^ x224;
        // As with book, package__3 here is the entry value captured in a local, even though x28
        // and x32 were derived from it earlier.
        int x341 = st.package__3 = x329 ^ x336 & x326 ^ (x115 | x152 ^ x336 & x247) ^ package__3;
        int x342 = x325 ^ ~x327 & x336;
        int x343 = x342 ^ (x328 ^ x336 & x223 | x115) ^ import__3;
        st.import__3 = x343;
        int x344 = ~x343;
        int x345 = x310 & x344;
        // With x345 = x310 & ~x343, x310 ^ x345 is x310 & x343. So Z0, K0, w and d1 take the AND,
        // OR, XOR and x310-only parts of one pair. For x310 = 0b1100 and x343 = 0b1010, these are
        // 0b1000, 0b1110, 0b0110 and 0b0100.
        st.Z0 = x310 ^ x345;
        st.K0 = x343 | x310;
        st.w = x310 ^ x343;
        st.d1 = x345;
        int x346 = st.return__3 = x342 ^ x337 ^ return__3;
        int x347 = (x336 & x324 ^ x330) & x339 ^ (x323 ^ x336 & x150) ^ x92;
        st.E = x347;
        int x348 = ~x347;
        int x349 = st.k & ~x284 ^ st.N0 ^ st.e;
        st.e = x349;
        int x350 = x194 & x349;
        int x351 = x310 | x347;
        int x352 = x111 ^ x349;
        int x353 = x194 & x352;
        int x354 = x310 & x348;
        int x355 = ~x349;
        int x356 = x111 & x355;
        int x357 = x111 | x349;
        int x358 = x349 & x112;
        int x359 = ~x358;
        int x360 = x157 & x359;
        int x361 = x322 ^ (hello | x312 & x294) ^ x290 ^ st.finally__3;
        st.finally__3 = x361;
        int x362 = ~x331 & x361 ^ x332 ^ x128;
        st.else__3 = x362;
        // The two masks split x362 by x309, so st.I0 ^ st.B0 equals x362 and their AND is zero.
        st.I0 = ~x309 & x362;
        st.B0 = x309 & x362;
        st.a1 = (st.J = x333 ^ ~x335 & x361 ^ x284) & x307;
        int x363 = x238 ^ ~x340 & x361 ^ x67;
        st.default__3 = x363;
        int x364 = ~x310;
        int x365 = x310 | x363;
        int x366 = x334 ^ x361 & x338 ^ x167;
        st.catch__3 = x366;
        int x367 = x349 & x359;
        st.N = x366 & x344;
        st.b1 = x366 | x343;
        // st.k0 is replaced inside this expression, after its entry value fed x176, x187 and x194
        // earlier.
        int x368 = (st.k0 = x313 ^ (hello | x314 ^ lala & x312)) ^ x305 ^ while__3;
        st.while__3 = x368;
        int x369 = x194 & (~x357 & x368);
        int x370 = x194 | x368 & x355;
        int x371 = x357 ^ x368;
        int x372 = x194 & (x368 & x111 ^ x349);
        int x373 = x359 & x368;
        int x374 = x356 ^ x373;
        int x375 = x194 & x374;
        int x376 = x368 & (x349 | x356);
        int x377 = x157 & (x111 ^ x376 ^ x350);
        int x378 = x76 | (x77 | x368);
        int x379 = x368 & x112;
        int x380 = x352 ^ x379;
        int x381 = x194 & x380;
        int x382 = ~x194;
        int x383 = ~x367 & x368 ^ x349;
        int x384 = x368 & x77;
        st.O = x384;
        int x385 = x82 ^ x384 & x112;
        int x386 = ~x49;
        int x387 = x384 & x80;
        int x388 = x77 ^ x368;
        st.R = x388;
        int x389 = (x358 ^ x373) & x382 ^ x374 ^ x360;
        int x390 = x388 ^ x378;
        int x391 = x49 | x111 & x390;
        int x392 = x76 | x388;
        int x393 = x311 & (x368 ^ x378 ^ (x392 | x111) ^ (x49 | x384 ^ (x384 ^ x76 | x111)));
        int x394 = x392 & x112;
        int x395 = x368 & x205;
        int x396 = x111 & ~x390;
        st.Q = (x395 ^ x117) & x386;
        int x397 = st.U0 = x395 ^ x76;
        int x398 = x349 ^ x379;
        int x399 = x111 & ~(x384 ^ (x76 | ~x395 & x368));
        int x400 = ~x352 & x368 ^ x352;
        int x401 = ~x400 & x194;
        // st.mynovel's entry value went into x19 at the top, and the trailing x19 folds that value
        // back into the replacement.
        int x402 = st.mynovel = (~x356 & x368 ^ x352 | x194) ^ x398 ^ x157 & (~x398 & x194 ^ x383)
                ^ (x120 | x367 ^ x375 ^ x157 & ~(x400 ^ x353)) ^ x19;
        int x403 = ~(x358 ^ x368 & x358) & x194 ^ x371 ^ x377;
        int x404 = x369 ^ x371;
        int x405 = x363 & x364;
        st.E0 = x402 & (x346 | x362);
        int x406 = x367 ^ x379;
        int x407 = ~x406 & x194;
        int x408 = x368 & x349 ^ x352;
        int x409 = x157 & ~(x380 & x382 ^ x398) ^ (x408 ^ x370) ^ (x120 | x372 ^ x157 & (x111 ^ x194 & x408)) ^ const__3;
        st.const__3 = x409;
        int x410 = x363 & ~x409;
        int x411 = x363 & ~x410;
        st.b0 = (x410 ^ x365) & x348 ^ x409;
        int x412 = x310 | x410;
        int x413 = ~x363 & x409;
        int x414 = x310 | x413;
        int x415 = x363 | x413;
        st.F = x409 ^ x415 & x364 ^ (x347 | x415 ^ x414);
        st.e0 = x413 & x364 ^ x410 ^ x354;
        int x416 = (x363 | x409) ^ x405;
        st.h0 = x347 & ~x416 ^ x409;
        st.t = x416 ^ (x347 | x363 ^ x412);
        int x417 = x409 ^ x310 | x347;
        st.N0 = x410 & x364 ^ x417;
        st.P = x417 ^ (x411 ^ x414);
        st.o0 = x409 ^ x363 ^ x412 ^ x351;
        int x418 = x389 ^ (x157 & (x376 ^ x401) ^ x404) & x124 ^ x27;
        st.d = x418;
        // st.z and st.s share ~x341 & x418, and z0, S0 and w0 below all receive x418 & x341. st.s,
        // st.z, st.z0, st.S0 and st.w0 were all read earlier in this call, so these values only
        // reach the next one.
        st.z = st.s = ~x341 & x418;
        int x419 = x418 & x341;
        st.z0 = x419;
        st.S0 = x419;
        st.if__3 = x418 & x306;
        st.v0 = x306 & (x418 ^ x341);
        st.w0 = x419;
        st.volatile__3 = (x406 ^ x407 ^ x157 & ~(x356 ^ x376 ^ x381)) & x124 ^ x403 ^ st.volatile__3;
        int x420 = x77 & ~x368;
        st.i0 = x420;
        int x421 = (x368 | x420) & x80;
        int x422 = x77 ^ x421;
        st.H0 = x422;
        int x423 = x422 ^ x394 ^ x391 ^ x393 ^ x20;
        st.C0 = x423;
        // F0 and g1 get x307 | x423, and G and T0 get the bits of x423 outside x307.
        int x424 = st.F0 = x307 | x423;
        int x425 = st.G = x423 & ~x307;
        st.g1 = x424;
        st.T0 = x425;
        st.p = x422 ^ x396;
        st.k = x311 & ~(x387 ^ x421 & x112);
        int x426 = x76 | x420;
        int x427 = x77 ^ x426;
        st.J0 = (x49 | x76 ^ (x420 ^ x81 | x111)) ^ (x388 ^ x427 & x112);
        int x428 = x311 & ~(x82 ^ x111 & (x420 & x80 ^ x420) ^ x385 & x386)
                ^ (x388 ^ x399 ^ (x397 ^ x111 & x427) & x386) ^ extends__3;
        st.extends__3 = x428;
        // st.r0 and st.interface__3 were read early in this method, so writing them here passes
        // these values only to the next call. r0 and t0 get x428 outside x346, L gets the XOR, and
        // interface__3 and m0 get the AND.
        int x429 = st.r0 = ~x346 & x428;
        st.L = x346 ^ x428;
        st.t0 = x429;
        st.interface__3 = st.m0 = x428 & x346;
        // st.n is the st.R value stored earlier (x388) XOR x76 | x420.
        st.n = x388 ^ x426;
    }
}
