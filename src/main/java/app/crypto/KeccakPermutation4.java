/*
 * Applies a fixed boolean circuit to the int fields of a zzaqf object held by reference, updating
 * them in place on each permute call. Each 32-bit field is treated as 32 independent bit lanes:
 * only AND, OR, XOR and NOT appear, so bit k of every result depends only on bit k of its inputs,
 * and no carries, shifts or value-dependent branches occur. The method caches several fields in
 * locals early, chains intermediate values through many layers, and writes results back, many of
 * them XORed into the field's previous value. Because later expressions read fields that earlier
 * statements have already rewritten, the statement order is part of the function being computed.
 * The constructor's second argument and both permute arrays play no part in the result.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaqb;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Bit-sliced mixing step that updates the lanes of a shared zzaqf state in place.
 */

public final class KeccakPermutation4 implements Permutation {

    /**
     * Holds the reference passed to the constructor rather than a copy, so any other holder of the
     * same zzaqf sees every write made by permute; final fixes which object is used, not its
     * contents.
     */
    public final zzaqf state;

    // PUBLIC CONSTRUCTOR
    public KeccakPermutation4( zzaqf state, zzaqb params ) {
        // The params argument is neither stored nor read, so two instances built on the same state
        // with different params compute exactly the same thing.
        this.state = state;
    }

    /**
     * Runs one mixing step over the shared state. Neither array is read or
     * written; all input and output goes through the state's fields.
     *
     * @param input unused
     * @param output unused
     */
    @Override
    public final void permute( byte[] input, byte[] output ) {
        // A short local alias only; every read and write below goes to the same shared object, so
        // a call changes the state even though nothing is returned.
        zzaqf st = state;
        // Java binds ~ tightest, then &, then ^, then |, so unbracketed chains like the next line
        // read as ((~mix0) & in1) ^ field ^ field, not ~(mix0 & in1); adding brackets differently
        // changes the result.
        int mix0 = st.B ^ st.D;
        int in1 = st.g1;
        // Worked example on the low four bits: mix0 = 1100 and in1 = 1010 give ~mix0 & in1 = 0010,
        // so in1 reaches only bit 1 and the other bits take just the two XORed fields.
        int mix1 = ~mix0 & in1 ^ st.I0 ^ st.return__3;
        // The old value is read in the expression above before this write replaces it, so mix1
        // already folds in the previous content; swapping these two statements would change mix1.
        st.return__3 = mix1;
        int in2 = st.else__3;
        int mix2 = in2 | mix1;
        int in3 = st.j;
        int mix3 = in3 | mix1;
        int mix4 = mix1 & in3;
        int in4 = st.extends__3;
        int mix5 = in4 & mix4;
        int mix6 = in3 ^ mix1;
        int mix7 = ~mix6 & in4;
        // Chained assignment writes the field and keeps the same value in mix8, which is reused
        // much further down; later code relies on the local, so a later change to the field does
        // not reach those uses.
        int mix8 = st.V0 = mix3 ^ mix7;
        int mix9 = in4 & mix6;
        st.c1 = mix7;
        int mix10 = mix6 ^ in4;
        int mix11 = ~mix1;
        int mix12 = in4 & mix11;
        int mix13 = in4 & mix1;
        int mix14 = mix1 & in2;
        int mix15 = in3 & mix11;
        int mix16 = ~mix15 & in4;
        int mix17 = mix15 | mix1;
        int mix18 = in4 & mix17;
        int mix19 = mix17 ^ st.P0;
        int mix20 = st.X0 = in3 ^ mix13;
        int mix21 = ~in3;
        int mix22 = st.F;
        int mix23 = mix1 & mix21;
        int mix24 = ~mix23;
        int mix25 = mix1 & mix24;
        int mix26 = mix25 ^ mix22;
        int mix27 = mix24 & in4;
        int in5 = st.super__3;
        int mix28 = mix23 ^ in4;
        // The new input is XORed into the field's old value and written straight back; the
        // expressions that follow use mix29 rather than rereading the field.
        int mix29 = st.N0 ^ in5;
        st.N0 = mix29;
        int mix30 = st.R0 & mix29;
        int mix31 = st.i ^ mix30;
        int in6 = st.finally__3;
        // The inner assignment runs first: the field gets its new value, then that new value is
        // XORed with another field to form mix32, which is immediately stored back in the next
        // statement.
        int mix32 = (st.b0 = ~mix31 & in6 ^ st.m1 ^ st.b0) ^ st.default__3;
        st.default__3 = mix32;
        int mix33 = ~(st.o0 ^ mix29) & in6 ^ st.x;
        int in7 = st.static__3;
        // Three fields are rewritten inside one expression; the innermost ^= runs first, and each
        // outer write uses the value just produced inside it, so the order of evaluation fixes all
        // three results.
        int mix34 = st.J = (st.o0 = ~in7 & mix33 ^ (st.X = (st.throw__3 ^= mix29) ^ st.X))
                ^ st.J;
        int mix35 = st.IReader;
        int in8 = st.x0;
        int mix36 = mix35 & ~in8;
        // Compound assignment both updates the field and yields its new value; mix37 is that new
        // value, not the old one.
        int mix37 = st.l1 ^= mix36;
        int mix38 = ~(st.d0 ^ mix37) & st.v ^ st.goto__3 ^ st.private__3;
        int mix39 = st.U0;
        int mix40 = st.d0 = mix39 ^ mix38;
        int mix41 = st.A = ~st.A & mix38;
        int mix42 = st.J0 & mix38;
        int mix43 = st.T0 ^ mix42;
        int in9 = st.while__3;
        int mix44 = ~st.switch__3;
        int mix45 = (st.if__3 ^ mix44 & mix38) & in9;
        int in10 = st.transient__3;
        int mix46 = st.if__3 = st.f ^ mix38 & in10;
        int mix47 = st.M0 & mix38 & in9;
        int in11 = st.s0;
        int mix48 = st.y & mix38;
        int mix49 = st.G0;
        int mix50 = ~(st.import__3 & mix38) & in9;
        // Parsed as (mix41 ^ mix47) | in11: any bit set in in11 forces that bit of mix51 to 1
        // whatever the other terms are.
        int mix51 = mix41 ^ mix47 | in11;
        int mix52 = (~(~st.h1 & mix38 ^ mix39) & in9 ^ (mix48 ^ mix49) | in11)
                ^ (~mix43 & in9 ^ (~st.instanceof__3 & mix38 ^ st.F0)) ^ st.mynovel;
        // Written only after mix52 is fully built, so the read of this field at the end of that
        // expression saw the old value.
        st.mynovel = mix52;
        int mix53 = ~mix32;
        int mix54 = mix32 | mix52;
        int mix55 = ~mix14;
        int mix56 = ~mix52;
        int mix57 = mix32 & mix56;
        int mix58 = mix52 & mix32;
        int mix59 = st.z & mix38;
        // Each of the fields assigned inside this expression is read as an operand of its own new
        // value, so they are replaced by old value combined with terms from mix38 and mix59,
        // evaluated inner to outer.
        int mix60 = st.volatile__3 = (st.T0 = (mix45 ^ (st.z = st.a0 ^ mix59) | in11)
                ^ (st.e0 = (~st.e0 & mix38 ^ st.k0) & in9 ^ mix46)) ^ st.volatile__3;
        int mix61 = ~mix26;
        int mix62 = (st.i1 & mix38 ^ st.throws__3) & in9;
        int mix63 = ~st.K0 & mix38 ^ st.m0;
        int mix64 = ~st.t;
        int mix65 = (~(st.p ^ mix64 & mix38) & in9 ^ mix63) & ~in11 ^ (mix40 ^ mix62) ^ st.d1;
        st.d1 = mix65;
        int mix66 = st.C0;
        int mix67 = st.const__3 = mix49 ^ st.book & ~mix38 ^ mix50 ^ mix51 ^ st.const__3;
        int in12 = st.catch__3;
        int in13 = st.l0;
        int mix68 = ~(in12 & ~mix36) & in13 ^ st.z0 ^ st.w0 ^ st.fail;
        int mix69 = ~st.m;
        int in14 = st.abstract__3;
        int mix70 = mix69 & mix68;
        int mix71 = in14 ^ mix70;
        int mix72 = mix65 | mix66;
        int in15 = st.a;
        int mix73 = ~in15;
        int mix74 = in15 | mix71;
        int mix75 = st.Z0;
        int mix76 = mix75 ^ mix68;
        int mix77 = mix76 ^ st.f0;
        int in16 = st.t0;
        int mix78 = in16 ^ mix68;
        int mix79 = mix68 & in1;
        int mix80 = in14 ^ mix79;
        // The current value of this field is read here; it is overwritten further down, so moving
        // that later write above this line would change mix81 and everything derived from it.
        int mix81 = st.I | mix68;
        int mix82 = st.this__3 ^ mix81;
        int mix83 = st.L0 | mix68;
        int mix84 = st.Y ^ mix83;
        int mix85 = st.A0;
        int mix86 = mix84 | mix85;
        int in17 = st.d;
        int mix87 = in17 ^ mix68 ^ st.U;
        int mix88 = ~in1 & mix68;
        int mix89 = mix75 ^ mix88;
        int mix90 = st.K | mix68;
        int mix91 = st.Q;
        int mix92 = st.K = mix90 ^ mix91;
        int in18 = st.o;
        int mix93 = mix85 | (in18 | mix68);
        int mix94 = mix68 & in14;
        int in19 = st.public__3;
        int mix95 = mix68 & in19;
        int mix96 = in19 ^ mix95;
        int mix97 = st.L;
        int in20 = st.w;
        int mix98 = ~mix97 & mix68 ^ in14 ^ mix71 & mix73 | in20;
        int mix99 = st.O0 & mix68;
        int in21 = st.u0;
        int mix100 = st.O0 = mix99 ^ in21;
        int mix101 = st.B0;
        int mix102 = ~mix68 & mix101 ^ st.M;
        int mix103 = ~mix85;
        int in22 = st.h0;
        int in23 = st.c;
        int mix104 = st.g0 = mix87 ^ ~(mix102 & mix103 ^ in22) & in23 ^ st.g0;
        int mix105 = mix95 & mix73;
        int mix106 = ~in19 & mix68;
        int mix107 = ~in20;
        int in24 = st.strictfp__3;
        int mix108 = mix80 ^ (mix89 ^ (in14 ^ mix106) & mix73) & mix107 | in24;
        int mix109 = in23 & (mix68 & in21 ^ mix93);
        int mix110 = st.H0;
        int mix111 = mix110 ^ mix88;
        int mix112 = in15 | mix111;
        int mix113 = st.S0 | mix68;
        int mix114 = st.S0 = mix82 ^ (st.H ^ mix113) & mix103;
        // The nested write replaces the field read into mix81 earlier; the new value is mix110 ^
        // mix79 and only becomes visible to the next call.
        int mix115 = ((st.I = mix110 ^ mix79) ^ mix78 & mix73 | in20) ^ (mix96 ^ mix76 & mix73) | in24;
        int mix116 = st.l & mix68;
        int in25 = st.q;
        int mix117 = st.L0 = mix116 ^ in25 ^ mix86;
        int mix118 = ~mix110 & mix68 ^ mix75;
        st.l = mix118;
        int mix119 = st.Q0 ^ mix118;
        // Only a side effect: the field is XORed with new terms and no local keeps the result, so
        // nothing later in this call depends on it.
        st.implements__3 ^= mix117 ^ (mix92 ^ (mix85 | in25 ^ (in17 | mix68))) & in23;
        int mix120 = mix97 ^ mix95;
        int mix121 = (~mix120 & in15 ^ mix118) & mix107 ^ (mix111 ^ mix105) | in24;
        int mix122 = mix94 ^ (mix120 | in15) | in20;
        int mix123 = ~in24;
        // mix124 collects old-field feedback plus many terms derived from mix68; it then feeds the
        // mix125 to mix129 group and, with mix318, the group near the end.
        int mix124 = mix68 & mix75 ^ mix110 ^ (in15 | mix70) ^ mix98 ^ mix108 ^ st.hello;
        st.hello = mix124;
        int mix125 = mix124 ^ mix66;
        int mix126 = ~mix124;
        int mix127 = mix66 & mix126;
        int mix128 = mix127 & in3;
        // mix127 = mix66 & ~mix124 and this is mix124 & ~mix66; with mix124 = 1100 and mix66 =
        // 1010 they are 0010 and 0100.
        int mix129 = mix124 ^ mix66 & mix124;
        int mix130 = mix34 & ~(mix129 ^ mix125 & mix21);
        int mix131 = st.B0 = mix114 ^ ~(mix100 ^ (mix85 | in21 ^ ~mix101 & mix68)) & in23;
        int mix132 = mix25 ^ mix16;
        int mix133 = mix131 ^ st.b;
        st.b = mix133;
        // The field cached in mix22 at the start is only overwritten here, so mix26 and mix61,
        // both computed earlier, carry its old value.
        int mix134 = st.F = mix8 ^ (mix133 | mix16) ^ mix60 & mix61;
        int mix135 = ~mix133;
        int mix136 = st.G = mix34 & ~(mix60 & ~(mix8 ^ (mix4 ^ mix13) & mix133) ^ (st.v1 = mix7 ^ mix132 & mix133)) ^ mix134
                ^ st.G;
        int mix137 = mix60 & ~(st.sorry ^ ~mix28 & mix133);
        int mix138 = (mix23 ^ mix12) & mix133;
        int mix139 = st.D1 = mix10 ^ (mix133 | in3) ^ mix60 & (mix20 ^ ~mix10 & mix133) ^ mix34 & ~(mix137 ^ (in3 ^ ~mix132 & mix133)) ^ in23;
        st.shin = mix34 & ~(mix6 ^ mix9 ^ mix5 & mix133 ^ mix60 & (mix23 ^ mix27 ^ mix138))
                ^ (in3 ^ mix133 & mix19 ^ mix60 & ~(mix15 ^ mix18 ^ mix23 & mix133)) ^ st.shin;
        // The field cached in in11 near the top is replaced here by a value that XORs in that
        // cached old value; every earlier use of in11 saw the old value as well.
        int mix140 = st.s0 = mix34 & (mix60 & ~(mix6 ^ mix18 ^ mix138) ^ (mix19 ^ (mix1 ^ mix27) & mix135))
                ^ (~(mix3 ^ mix13) & mix133 ^ mix10 ^ mix60 & (mix19 ^ mix12 & mix135)) ^ in11;
        int mix141 = (in18 ^ ~mix91 & mix68) & mix103;
        // Same pattern as the write just above: the field cached in in8 gets a new value that
        // still XORs in the cached old one.
        int mix142 = st.x0 = (mix118 ^ mix94 & mix73) & mix107 ^ (in16 ^ mix88 ^ mix112) ^ (mix122 ^ mix119) & mix123 ^ in8;
        int mix143 = mix76 ^ (mix110 ^ mix106) & in15 ^ (mix111 ^ (in19 ^ mix68 & in16 | in15)) & mix107 ^ mix121 ^ st.p0;
        st.p0 = mix143;
        int mix144 = mix54 & mix53;
        int mix145 = mix52 & mix53;
        st.L = st.lala | mix143;
        int mix146 = st.W0;
        st.t0 = ~mix143 & mix146;
        int mix147 = mix77 ^ (in20 | st.v0 ^ mix70 ^ mix74) ^ mix115 ^ st.h;
        st.h = mix147;
        int mix148 = mix147 & mix56;
        int mix149 = mix147 & mix52;
        int mix150 = mix32 ^ mix149;
        int mix151 = mix147 & mix58;
        int mix152 = mix54 ^ mix149;
        int mix153 = ~mix147;
        int mix154 = mix1 & mix153;
        int mix155 = ~in2;
        int mix156 = mix147 & mix57;
        int mix157 = mix58 ^ mix156;
        int mix158 = mix58 ^ mix148;
        int mix159 = mix54 ^ mix147 & mix53;
        int mix160 = mix147 | mix1;
        int mix161 = mix160 & mix11;
        int mix162 = in2 | mix160;
        int mix163 = mix147 & mix1;
        int mix164 = ~mix163;
        int mix165 = mix1 & mix164;
        int mix166 = in2 | mix165;
        int mix167 = mix54 ^ mix147;
        int mix168 = mix147 ^ mix1;
        int mix169 = mix52 ^ ~mix58 & mix147;
        int mix170 = mix32 ^ ~mix144 & mix147;
        int mix171 = mix52 ^ mix156;
        int mix172 = mix147 & mix11;
        int mix173 = mix58 ^ mix149;
        // Folds new terms into this field's old value and writes back immediately; mix175, mix176
        // and many later lines use the local.
        int mix174 = in22 ^ mix106 ^ mix141 ^ mix109 ^ st.melrario;
        st.melrario = mix174;
        int mix175 = mix174 & mix56;
        int mix176 = ~mix174;
        int in26 = st.synchronized__3;
        int mix177 = ~in26;
        int in27 = st.ok;
        // mix67 & ~mix174 sets a bit only where mix67 is 1 and mix174 is 0, e.g. 1100 and 1010
        // give 0100.
        st.h1 = mix67 & mix176;
        st.read = ~((mix173 ^ mix145 & mix176) & mix177 ^ (mix149 ^ (mix58 ^ mix147 & mix145) & mix176)) & in27
                ^ (mix150 ^ mix175 ^ (mix158 ^ (mix159 | mix174) | in26)) ^ st.read;
        int mix178 = mix174 & mix148;
        int in28 = st.b1;
        int mix179 = mix144 ^ mix147;
        int mix180 = ~(mix170 ^ mix157 & mix176 ^ (mix57 ^ mix173 & mix176) & mix177) & in27 ^ (mix169 & mix176 ^ mix150 ^ (mix174 | mix179) & mix177)
                ^ in28;
        st.b1 = mix180;
        int mix181 = (mix32 ^ mix151 & mix176) & mix177 ^ (mix169 ^ ~mix151 & mix174)
                ^ ~(mix174 & ~mix179 ^ mix150 ^ (mix152 ^ (mix54 | mix174)) & mix177) & in27 ^ st.story;
        st.story = mix181;
        int mix182 = (in26 | mix157 ^ mix178) ^ (mix167 ^ mix171 & mix176) ^ ~(mix175 ^ mix145 ^ mix178 & mix177) & in27
                ^ st.final__3;
        st.final__3 = mix182;
        // From the pair a = mix139, b = mix182 this block derives OR, XOR, a & ~b and b & ~a; with
        // a = 1100 and b = 1010 these are 1110, 0110, 0100 and 0010.
        int mix183 = st.y = mix139 | mix182;
        int mix184 = st.import__3 = mix139 ^ mix182;
        int mix185 = mix139 & ~mix182;
        int mix186 = ~mix139;
        int mix187 = mix182 & mix186;
        st.J0 = mix187;
        // ~(b & ~a) & b reduces to a & b, which for the values above is 1000.
        st.break__3 = ~mix187 & mix182;
        int mix188 = in13 & ~(mix36 ^ st.r ^ st.i0) ^ st.O ^ st.W ^ st.continue__3;
        int in29 = st.q0;
        int mix189 = ~in29;
        int mix190 = mix85 | mix188;
        int mix191 = mix190 ^ (in29 | mix190) ^ st.C;
        int mix192 = mix182 & mix139;
        int in30 = st.woow;
        int mix193 = in29 | mix190 & mix103;
        int mix194 = mix188 & mix103 & mix189;
        int mix195 = mix85 ^ in23 & ~(mix190 ^ mix194) ^ st.e1;
        int in31 = st.c0;
        int mix196 = mix195 | in31;
        int mix197 = mix85 & ~mix188;
        int mix198 = in23 & (st.T ^ mix197);
        int mix199 = ~in31;
        // mix199 is ~in31, so any bit set in in31 clears that bit of the stored result.
        st.C = ((mix191 | in30) ^ mix198) & mix199;
        int mix200 = mix197 & mix189;
        int mix201 = ~in23 & mix200 | in30;
        st.V = mix190 ^ mix200 ^ st.V | in30;
        int mix202 = mix188 ^ mix85;
        int mix203 = mix190 ^ (in29 | mix202);
        st.w0 = ~mix203 & in23;
        int mix204 = mix172 & mix155;
        int mix205 = mix165 & mix155;
        int mix206 = mix160 & mix155;
        int mix207 = mix147 & mix155;
        int mix208 = mix52 & mix55;
        int mix209 = mix194 ^ mix202 | in23;
        int mix210 = mix188 & mix85;
        int mix211 = st.s ^ mix210 | in30;
        int mix212 = in29 | mix210;
        int mix213 = mix210 ^ mix212 ^ st.f1 | in30;
        int mix214 = mix85 & ~mix210;
        int mix215 = mix202 ^ mix212 ^ mix210 & in23 ^ mix201;
        int mix216 = in29 | mix214;
        int mix217 = mix214 ^ mix193;
        // Another fold of new terms into a field's old value; mix218 then drives the mix219 to
        // mix232 group.
        int mix218 = st.Y0 ^ mix217 ^ mix211 ^ mix196 ^ st.ff;
        st.ff = mix218;
        int mix219 = mix161 ^ mix218;
        int mix220 = mix52 & ~(mix219 ^ mix219 & in2);
        int mix221 = mix218 & mix164;
        int mix222 = mix160 ^ mix221;
        int mix223 = mix199 & (mix190 ^ mix216 ^ ~mix216 & in23 ^ (in30 | mix190 ^ mix210 & mix189));
        int mix224 = ~mix160 & mix218;
        int mix225 = mix218 & mix147;
        int mix226 = in4 & (mix225 ^ (in2 | mix160 ^ mix218 & mix168) ^ mix52 & ~(mix154 ^ mix224 ^ (in2 | mix219)));
        int mix227 = mix165 ^ mix218 & mix160;
        // The cached in29 is XORed in last, so the stored value changes in exactly the bits where
        // in29 is 1 relative to the rest of the expression.
        st.I0 = mix227 ^ mix2 ^ mix208 ^ in4 & ~(mix52 & (mix1 ^ mix225 ^ mix205) ^ (mix161 ^ mix224)) ^ in29;
        int mix228 = mix52 & ~((mix147 ^ mix225) & in2) ^ (mix163 ^ ~mix168 & mix218 ^ mix206)
                ^ in4 & ~(mix52 & (mix160 ^ mix224 ^ mix162)) ^ in7;
        st.static__3 = mix228;
        int mix229 = ~mix180;
        int mix230 = mix180 | mix228;
        int mix231 = mix161 ^ mix218 & mix153;
        int mix232 = in4 & (mix52 & ~(mix222 ^ mix207) ^ (mix204 ^ (mix154 ^ mix221))) ^ (mix231 ^ in2 ^ mix52 & (mix227 ^ mix166))
                ^ in10;
        st.transient__3 = mix232;
        st.A1 = mix232 & mix181;
        // These fields all come from mix232 (x) and mix181 (y): AND, XOR, ~x & y, y & ~(~x & y)
        // which is x & y, x & ~y, and finally y | (x & ~y) which is x | y.
        int mix233 = st.H0 = mix232 ^ mix181;
        int mix234 = ~mix232 & mix181;
        st.x1 = mix234;
        int mix235 = mix181 | mix232;
        int mix236 = ~mix234;
        int mix237 = mix181 & mix236;
        st.C1 = mix237;
        int mix238 = ~mix181;
        int mix239 = mix232 & mix238;
        st.w1 = mix239;
        st.m = mix181 | mix239;
        st.a = mix222 ^ (in2 | mix231) ^ mix220 ^ mix226 ^ in15;
        int mix240 = mix215 ^ (in31 | (in23 | mix210) ^ mix213) ^ in13;
        st.l0 = mix240;
        int mix241 = ~mix66 & mix240;
        st.f1 = mix241;
        int in32 = st.shll;
        int mix242 = ~in32;
        int mix243 = (mix217 | in23) ^ mix203;
        int mix244 = mix240 ^ mix241 & mix242;
        st.T = mix244;
        int mix245 = ~in30;
        int in33 = st.package__3;
        int mix246 = in33 | mix240 ^ (mix65 | mix244);
        int mix247 = ~mix65;
        int mix248 = ~st.a1 & mix240 ^ st.reading;
        int mix249 = mix142 & mix248;
        int mix250 = st.n | mix240;
        int mix251 = ~mix142;
        int mix252 = ~mix240;
        int mix253 = mix66 & mix252;
        int mix254 = mix253 & mix242;
        int mix255 = mix65 | mix254;
        int mix256 = st.y0 | mix240;
        int in34 = st.k;
        int mix257 = mix256 ^ in34;
        int mix258 = mix66 | mix240;
        int mix259 = in32 | mix258;
        int mix260 = mix65 | mix258;
        int mix261 = mix258 & mix242;
        int mix262 = mix241 & mix247;
        int mix263 = in33 | mix66 ^ mix261 ^ mix262;
        int mix264 = mix258 & mix252;
        // Nested write: the field receives mix241 ^ (in32 | mix264) and mix265 keeps the same
        // value for a later use.
        int mix265 = st.i1 = mix241 ^ (in32 | mix264);
        int mix266 = mix65 | mix261;
        int mix267 = ~(st.k1 & mix240) & mix142;
        int mix268 = mix66 & mix240;
        int mix269 = mix268 & mix242;
        int mix270 = mix240 ^ mix269;
        int mix271 = mix65 | mix270;
        int mix272 = in33 | mix240 ^ mix270 & mix65;
        int mix273 = ~mix268 & mix240;
        // The stored value depends on mix246 and mix255, so both must be computed before this
        // statement.
        int mix274 = st.f0 = mix258 ^ (in32 | mix273) ^ mix255 ^ mix246;
        int mix275 = ~in33;
        int mix276 = mix104 & ~(mix258 ^ mix260 ^ (mix273 ^ mix261 ^ mix72) & mix275);
        int mix277 = st.u1 = mix268 ^ mix254 & mix247;
        int mix278 = mix185 | mix182;
        int mix279 = in32 | mix240;
        int mix280 = st.path & mix252;
        int in35 = st.u;
        int mix281 = (~(mix258 ^ mix279) & mix65 ^ mix240) & mix275;
        // The final ^ mix38 ties this result back to the value built from many old fields near the
        // top, so changing any of those reads changes this field too.
        int mix282 = mix257 ^ mix249 ^ ((mix240 & in35 ^ st.S) & mix142 ^ st.s1 | mix65) ^ mix38;
        st.private__3 = mix282;
        int mix283 = mix140 | ~mix237 & mix282 ^ mix232;
        int mix284 = mix66 ^ mix240;
        st.s1 = mix284;
        int mix285 = mix284 & mix242;
        int mix286 = mix268 ^ mix285 ^ mix271 ^ mix272;
        int mix287 = ~mix239;
        int mix288 = st.for__3 ^ (mix284 ^ mix259 ^ mix266 ^ mix263 ^ mix276);
        st.for__3 = mix288;
        // The following fields are each a fixed three-input function of mix139, mix182 and mix288
        // per bit; for example the next line leaves mix139 & ~mix288, which for 1100 and 1010 is
        // 0100.
        int mix289 = mix288 & mix139;
        st.t = mix139 ^ mix289;
        st.IReader = mix183 ^ mix288;
        st.e1 = mix288 & mix187;
        int mix290 = mix288 & mix186;
        st.interface__3 = mix139 ^ mix290;
        st.S = mix187 ^ mix288 & mix182;
        st.d = mix278 ^ mix288 & mix185;
        st.book = mix192 ^ mix288 & mix278;
        int mix291 = mix182 ^ mix289;
        st.y0 = mix187 ^ ~mix184 & mix288;
        st.P0 = mix182 ^ mix290;
        st.Q = mix185 ^ mix290;
        st.Y0 = mix184 ^ mix288 & mix184;
        st.F0 = mix192 ^ ~mix183 & mix288;
        st.Y = mix185 ^ mix289;
        // Inner write first: one field gets mix274 combined with mix104 terms, then that same
        // value is XORed into a second field's old value.
        st.Z = (st.y1 = mix274 ^ mix104 & (mix275 & (mix244 ^ (mix65 | mix284)) ^ mix277)) ^ st.Z;
        st.woow = (st.instanceof__3 = mix265 ^ (mix284 ^ mix261 | mix65)) ^ mix281 ^ mix104 & ~((mix241 ^ mix285 ^ mix262) & mix275)
                ^ in30;
        int mix292 = st.o1 & mix252;
        int mix293 = st.N;
        int mix294 = mix228 ^ mix230;
        int mix295 = mix228 & mix229;
        int mix296 = mix293 & mix240 & mix142;
        int mix297 = mix280 ^ (~st.n0 & mix240 ^ st.t1) & mix142 | mix65;
        // Rewrites the field read into mix68 near the top, so the next call starts from a value
        // that depends on this call's output.
        st.fail = (mix292 ^ (st.p1 & mix240 ^ st.R) & mix142 | mix65) ^ (mix248 ^ mix250 & mix251) ^ mix68;
        int mix298 = ~st.q1 & mix240 ^ st.g;
        int mix299 = mix104 & ~(mix264 ^ (mix65 | mix279) ^ (in33 | (mix65 | mix240) ^ (mix253 ^ mix269))) ^ mix286 ^ in20;
        st.w = mix299;
        int mix300 = mix180 | (mix228 | mix299);
        int mix301 = mix299 ^ mix228;
        int mix302 = mix180 | mix301;
        int mix303 = mix301 & mix229;
        int mix304 = mix228 & ~mix299;
        int mix305 = ~mix304;
        int mix306 = mix180 | mix228 & mix305;
        int mix307 = mix299 & mix228 ^ mix180;
        int mix308 = mix301 ^ mix180;
        int mix309 = ~mix228;
        int mix310 = mix299 & mix309;
        int mix311 = mix228 | mix310;
        int mix312 = mix310 & mix229;
        // The cached in5 is XORed in last; the result is stored and, through mix313 and mix314,
        // selects bits in the block that follows.
        int mix313 = mix298 ^ mix142 & ~(mix146 ^ ~st.n1 & mix240) ^ mix297 ^ in5;
        st.super__3 = mix313;
        int mix314 = ~mix313;
        int mix315 = mix294 & mix313;
        // mix136 acts as a per-bit selector: where its bit is 0 only mix315 ^ mix300 survives, and
        // where it is 1 that bit is also flipped by ~(mix230 ^ mix315).
        st.n0 = mix315 ^ mix300 ^ mix136 & ~(mix230 ^ mix315);
        st.z0 = mix136 & ~(mix304 & mix314 ^ mix304) ^ (mix311 ^ mix302 ^ mix313 & ~mix295);
        st.D = mix136 & ~(~mix230 & mix313 ^ (mix304 ^ mix303)) ^ (mix299 ^ mix311 & mix229 | mix313);
        st.o1 = mix308 ^ (mix300 ^ mix299) & mix314 ^ mix136 & ~(mix305 & mix313 ^ mix299);
        st.p1 = (mix299 ^ ~mix307 & mix313) & mix136 ^ (mix304 ^ mix306 ^ mix313);
        int mix316 = mix228 | mix313;
        st.e = mix308 ^ mix313 & ~(mix301 ^ (mix180 | mix310)) ^ mix136 & ~(mix295 ^ mix304 ^ (mix310 ^ mix295) & mix313);
        int mix317 = st.a1 = mix313 & mix309;
        st.path = mix136 & ~(mix308 ^ (mix307 | mix313)) ^ (mix312 & mix313 ^ mix228);
        st.N = (st.r1 & mix240 ^ st.E0 ^ mix296) & mix247 ^ (mix240 & ~in34 ^ st.j1 ^ mix267) ^ mix188;
        // The inner assignment stores one field, which is then combined with mix209, mix223 and
        // others to give mix318, the new value of a second field.
        int mix318 = (st.q0 = mix202 ^ mix188 & mix189) ^ mix209 ^ mix243 & mix245 ^ mix223 ^ st.j0;
        st.j0 = mix318;
        int mix319 = ~mix318;
        int mix320 = mix124 & mix319;
        int mix321 = mix318 & mix124;
        int mix322 = in3 | mix320 ^ mix66 & mix321;
        int mix323 = mix125 ^ mix66 & ~(mix124 | mix318) & in3;
        int mix324 = mix318 & mix126;
        int mix325 = mix66 & mix320 ^ mix324;
        int mix326 = mix124 | mix324;
        int mix327 = (mix66 & mix324 ^ mix324) & in3;
        int mix328 = mix34 & ~(mix129 ^ in3 & (mix326 ^ mix66));
        int mix329 = ~mix104;
        int mix330 = mix318 ^ mix124;
        int mix331 = mix66 & ~mix330;
        int mix332 = in3 | mix124 ^ mix331;
        int mix333 = mix318 ^ mix331;
        int mix334 = in3 | mix331;
        int mix335 = mix318 ^ mix127;
        // The inner field is written first and its new value, inverted, masks mix291 to form the
        // outer field's value.
        st.this__3 = mix291
                & ~(st.public__3 = (mix34 & ~(mix333 ^ mix332) ^ (in3 | mix325)) & mix329 ^ (mix335 ^ mix322 ^ mix130) ^ in19);
        int mix336 = mix34 & mix335 ^ (mix66 & mix319 ^ mix330 ^ in3)
                ^ (mix321 ^ mix66 & mix326 ^ mix325 & in3 ^ mix34 & ~(mix127 ^ mix318 & mix21)) & mix329 ^ in6;
        st.finally__3 = mix336;
        int mix337 = mix323 ^ mix34 & (mix330 ^ mix128);
        st.P = (st.K0 = mix336 ^ mix313) ^ (mix228 | mix336);
        // mix338 = mix336 & ~mix313 and mix343 below is mix313 & ~mix336; with mix336 = 1100 and
        // mix313 = 1010 they are 0100 and 0010.
        int mix338 = mix336 & mix314;
        st.i0 = mix338;
        int mix339 = mix338 & mix309;
        st.catch__3 = mix339;
        int mix340 = mix313 | mix338;
        int mix341 = mix340 & mix309;
        st.E0 = mix313 ^ mix341;
        st.g = mix338 ^ mix317;
        st.z1 = mix313 ^ mix339;
        st.s = (mix336 | mix313) ^ mix316;
        int mix342 = st.R = mix336 & mix309;
        int mix343 = ~mix336 & mix313;
        st.c = mix343;
        st.W = mix339 ^ mix343;
        int mix344 = ~mix343 & mix313;
        st.r1 = mix341 ^ mix344;
        st.B = (mix228 | mix344) ^ mix343;
        st.B1 = mix340 ^ mix343 & mix309;
        st.j1 = mix228 ^ mix343;
        st.O = mix336 ^ mix342;
        st.n1 = mix336 & mix313 & mix309 ^ mix344;
        // Folds new terms into the field's old value; mix104 is ORed in before the XORs, so where
        // its bit is 1 that bracket contributes 1.
        st.do__3 = (mix335 ^ mix334 ^ mix34 & (mix335 ^ mix332) | mix104) ^ mix337 ^ st.do__3;
        int mix345 = mix66 & mix318 ^ mix330;
        int mix346 = (mix104 | mix327 ^ mix34 & (mix333 ^ in3 & ~mix345)) ^ (mix335 ^ in3 & mix345 ^ mix328) ^ in9;
        st.while__3 = mix346;
        int mix347 = mix346 & mix181;
        // Chained assignment gives two fields the same value; the outer one is not computed
        // separately.
        st.U = st.continue__3 = mix282 & ~(mix181 ^ mix346 & mix239);
        int mix348 = st.r = mix233 ^ mix346 & mix233;
        st.M0 = mix282 & ~(mix237 ^ mix347);
        int mix349 = mix234 ^ mix346 & mix287;
        int mix350 = ~mix140;
        st.Q0 = (mix282 & ~(mix181 ^ mix347) ^ mix349) & mix350;
        st.k1 = mix282 & (mix234 ^ mix346 & mix238);
        st.v0 = mix234 ^ mix346 & mix234;
        int mix351 = mix346 & mix236;
        st.k = (mix282 & ~(mix181 ^ mix346) ^ (mix232 ^ mix351)) & mix350;
        st.o = (~mix235 & mix346 & ~mix282 | mix140) ^ (mix282 & ~mix346 ^ mix349);
        st.G0 = ~(mix237 ^ mix346 & mix232) & mix282;
        st.q1 = (~mix347 & mix282 ^ mix348) & mix350;
        // Last statement: three nested writes run innermost first; nothing reads the state after
        // this, so any reordering above must still read every field before its own overwrite.
        st.u = (st.reading = (st.t1 = mix181 ^ mix351) ^ mix282 & mix287) ^ mix283;
    }
}
