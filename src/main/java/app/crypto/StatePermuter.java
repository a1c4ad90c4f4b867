/*
 * Applies one fixed round of bitwise mixing to int words held in a zzaqf object. The constructor
 * stores that object, and permute reads many of its fields into locals, combines them with XOR,
 * AND, OR and NOT, and writes results back into many fields. The byte arrays given to permute are
 * neither read nor written, so every effect goes through the held zzaqf. Each call reads words
 * that earlier calls wrote, so the result depends on how many rounds ran before and in what order.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzapp;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Keeps no state of its own besides the held zzaqf, so two instances built on the same object mix
 * the same words.
 */
public final class StatePermuter implements Permutation {
    /**
     * The reference cannot change after construction, but the words inside it are rewritten on
     * every permute call, and any other holder of the same object sees those writes.
     */
    public final zzaqf state;

    /**
     * The zzapp argument is neither stored nor used. Only the reference to the zzaqf is kept, so
     * the instance and its creator share one object.
     */
    public StatePermuter(zzaqf state, zzapp ignored) {
        this.state = state;
    }

    /**
     * Runs one round of bitwise mixing over the words held in the shared state.
     * The byte arrays are not read. Locals ending in "Word" keep the value a
     * state word had before this round, because the field is overwritten later.
     */
    @Override // app.crypto.Permutation
    public final void permute(byte[] input, byte[] output) {
        // The local is the same object as the field, so every write through it changes this.state.
        zzaqf state = this.state;
        int t0 = state.o0 ^ state.c1;
        int throwWord = state.throw__3;
        // Q0 becomes its old value XOR t0 XOR throwWord, so it flips only where that mixed term is
        // 1. For example, an old Q0 of 0110 and a mixed term of 0011 give 0101. The chained
        // assignment also leaves the new value in t1, which later feeds the K and do__3 update.
        int t1 = state.Q0 = t0 ^ throwWord ^ state.Q0;
        int t2 = state.p0 & throwWord ^ state.S0;
        int readingWord = state.reading;
        int bWord = state.b;
        int t3 = readingWord ^ bWord;
        int extendsWord = state.extends__3;
        int t4 = t3 ^ extendsWord;
        int t5 = extendsWord | t3;
        int t6 = state.t ^ (t3 ^ t5);
        int jWord = state.j;
        // t7 is a mask of the bits clear in j, so ANDing with it keeps only those bits, as in t5 &
        // t7 on the next line.
        int t7 = ~jWord;
        int t8 = t5 & t7 ^ state.X0 ^ state.N0;
        int t9 = ~extendsWord;
        int t10 = state.G0 ^ (readingWord & t9 ^ bWord | jWord);
        int volatileWord = state.volatile__3;
        int t11 = t10 | volatileWord;
        int thisWord = state.this__3;
        int t12 = ~(state.P0 ^ (readingWord ^ thisWord) & throwWord) & jWord;
        int t13 = state.T ^ (t12 ^ t2) ^ state.while__3;
        // while__3 is written at once, but later code reuses t13 rather than the field. t13 is a
        // main input to the story-based terms further on.
        state.while__3 = t13;
        int privateWord = state.private__3;
        int t14 = privateWord | t13;
        int t15 = bWord & readingWord;
        int t16 = ~privateWord;
        int t17 = state.J0 ^ t15 & jWord;
        int t18 = state.D0 ^ t15 ^ state.q | volatileWord;
        int t19 = t15 & t9;
        int t20 = (t3 ^ t19 | jWord) ^ t4 ^ state.F;
        int returnWord = state.return__3;
        int t21 = state.s ^ (t20 | returnWord) ^ state.e;
        // The old s is read here, and s is rewritten from t246 later in the round. Moving that
        // write above this line would change e.
        state.e = t21;
        int t22 = ~t21;
        // This keeps the bits set in private and clear in the new e. With privateWord 1100 and t21
        // 1010, t22 has low bits 0101, so t23 is 0100.
        int t23 = privateWord & t22;
        int t24 = state.L ^ (extendsWord | t15);
        int t25 = state.J;
        int t26 = t19 ^ t15;
        int t27 = t11 ^ t6 ^ (t17 & ~volatileWord ^ (t25 ^ t26 & t7) | returnWord) ^ state.g;
        // The new g (t27) is the base of the following block, which uses only path, fail, for, f0
        // and b1. That block's terms t30 to t52 are consumed later in the D, lala, implements and
        // b updates.
        state.g = t27;
        int pathWord = state.path;
        int t28 = pathWord & t27;
        int t29 = ~t27;
        int forWord = state.for__3;
        int f0Word = state.f0;
        int t30 = pathWord & t29 & forWord ^ t27;
        int failWord = state.fail;
        int t31 = f0Word ^ t27;
        int t32 = ~failWord & t27 & pathWord;
        int t33 = t27 ^ t32;
        int t34 = t33 ^ state.d1;
        int t35 = ~forWord;
        int t36 = t27 ^ t33 & t35;
        int t37 = failWord & t29;
        int t38 = pathWord & t37;
        int t39 = ~t38 & forWord;
        int t40 = failWord | t27;
        int t41 = ~t40 & pathWord;
        int t42 = failWord & t27;
        int t43 = forWord | t42 ^ pathWord;
        int t44 = ~(t28 ^ t40) & forWord;
        int t45 = ~(~t42 & t27) & pathWord;
        int t46 = t45 & forWord;
        int t47 = ~(t40 & t29) & pathWord;
        int b1Word = state.b1;
        int t48 = b1Word ^ (forWord | t45);
        int t49 = forWord & (state.M ^ t42) ^ b1Word;
        int t50 = failWord ^ t27;
        int t51 = ~t50 & pathWord;
        int t52 = t50 ^ pathWord;
        // The d0 read here is the value from before the round. The same field is assigned again
        // inside the K and do__3 statement further down, after this read.
        int t53 = (state.Z0 ^ t26 | volatileWord) ^ state.d0;
        int t54 = ~returnWord;
        // shin is updated in place like Q0. t55 keeps the new value, and its complement t292 later
        // masks many terms of the read and switch block.
        int t55 = state.shin = t8 ^ t53 & t54 ^ state.shin;
        int t56 = (bWord & ~t15 | extendsWord) ^ state.W0;
        int t57 = (t24 ^ t56 & t7 ^ t18) & t54 ^ (t4 ^ ~t56 & jWord ^ state.k) ^ state.sorry;
        state.sorry = t57;
        int staticWord = state.static__3;
        int t58 = ~staticWord;
        int t59 = t57 & staticWord;
        int superWord = state.super__3;
        int t60 = ~superWord;
        // t59 holds sorry's bits where static is 1, and t61 holds them where static is 0. The two
        // never overlap, and t59 ^ t61 equals t57. For example, sorry 1011 and static 0110 give
        // t59 0010 and t61 1001.
        int t61 = t57 & t58;
        int t62 = staticWord ^ t61;
        int helloWord = state.hello;
        int t63 = ~readingWord & helloWord;
        int t64 = t2 ^ (state.u0 ^ t63) & t7;
        int t65 = state.T0 ^ t64 ^ state.public__3;
        state.public__3 = t65;
        int t66 = state.L0 ^ t65;
        int t67 = state.IReader;
        // t67 (IReader), t65 (the new public__3) and aWord build the terms t68 to t87. The block
        // driven by the new i reuses these terms to form shll, hello, h and p0.
        int t68 = t67 | t65;
        int t69 = ~t65;
        int aWord = state.a;
        int t70 = t68 & t69;
        int t71 = ~t68 & aWord;
        int t72 = t67 & t65;
        int t73 = aWord & t72;
        int t74 = t67 ^ t73;
        int t75 = t67 & t69;
        int t76 = aWord & t75;
        int t77 = t75 ^ aWord;
        int t78 = aWord & t65;
        int t79 = ~t70 & aWord ^ t67;
        int t80 = ~t67;
        int t81 = t65 & t80;
        int t82 = aWord & t81;
        int t83 = t67 ^ t78;
        int t84 = t67 ^ t65;
        int t85 = aWord & ~t84;
        int t86 = state.D ^ t36 & t69;
        int t87 = t67 ^ t85;
        int t88 = state.n ^ t63 ^ state.q0 ^ state.P;
        int lalaWord = state.lala;
        int t89 = state.if__3 ^ ~t88 & lalaWord ^ state.finally__3;
        state.finally__3 = t89;
        int t90 = ~t89;
        int t91 = superWord & t90;
        int t92 = t89 | superWord;
        // One statement writes three fields in this order. First d0 is set from Y0, reading, this
        // and throw. Then K is set from t1, that new d0, the old K and lala. Last, do__3 is XORed
        // with the new K. If this is split up, d0 must still be assigned before K reads it. t93
        // holds the new do__3, which masks several later terms.
        int t93 = state.do__3 = (state.K = t1
                ^ ~((state.d0 = state.Y0 ^ (readingWord ^ (thisWord | readingWord)) & throwWord) ^ state.K) & lalaWord)
                ^ state.do__3;
        int t94 = state.Y;
        int readWord = state.read;
        int t95 = (~readWord & t94 ^ state.H0 ^ state.A | state.c) ^ state.s0 ^ state.default__3;
        // The new default__3 (t95) acts as a selector. Words such as o, v, I0, u, m0, t0, E, b0
        // and l0 are each ANDed with it before being mixed.
        state.default__3 = t95;
        int t96 = t59 & t60;
        int t97 = state.o & t95 ^ state.break__3;
        int hWord = state.h;
        int t98 = t97 | hWord;
        int t99 = state.v & t95;
        int t100 = state.l ^ t99;
        int y0Word = state.y0;
        int t101 = t100 | y0Word;
        int t102 = state.I0 & t95;
        int t103 = state.O ^ t102;
        int t104 = ~state.y;
        int w0Word = state.w0;
        int t105 = t45 ^ t42;
        int t106 = (t37 ^ t38) & t35;
        int t107 = t31 ^ t39;
        int t108 = t40 ^ t47;
        int t109 = t105 ^ t43;
        int t110 = t51 ^ t42 ^ t44;
        int t111 = t52 ^ t46;
        int t112 = state.u & t95;
        int t113 = w0Word ^ t104 & t95;
        int t114 = state.w ^ t112 | hWord;
        int t115 = ~state.m0;
        int zWord = state.z;
        int t116 = t115 & t95;
        // The old break__3 was already read into t97 above. Here break__3 is replaced with z ^
        // t116 ^ t101.
        int t117 = state.break__3 = zWord ^ t116 ^ t101;
        int t118 = t99 ^ state.M0 | y0Word;
        int t119 = state.t0 & t95;
        int t120 = state.r ^ t119;
        int t121 = ~hWord;
        int t122 = ~state.E;
        int pWord = state.p;
        int t123 = t48 & t69;
        int t124 = t41 ^ t42 & t69;
        int t125 = t122 & t95 ^ pWord ^ t98 ^ state.goto__3;
        // The new goto__3 (t125) is split against static, sorry and super in the block below. That
        // block feeds the import__3, package__3 and E updates.
        state.goto__3 = t125;
        int t126 = staticWord & t125;
        int t127 = t126 ^ t59 | superWord;
        int t128 = t57 & t126;
        int t129 = t57 & t125;
        int t130 = t62 ^ t129 & t60;
        int t131 = superWord | t129;
        int t132 = t57 & ~(staticWord & ~t126);
        int t133 = staticWord & ~t125 ^ t57;
        int t134 = (t133 ^ t96) & t80;
        int t135 = t125 & t58;
        int t136 = superWord | t126 ^ t57 & t135;
        int t137 = t135 ^ t59;
        int t138 = (t61 ^ t137 & t60) & t80;
        int t139 = t67 | t61 ^ ~t137 & superWord;
        int t140 = t135 & t80;
        int t141 = t125 | staticWord;
        int t142 = t141 ^ t57;
        int t143 = t141 & t58;
        int t144 = t143 ^ t61 | superWord;
        int t145 = (t59 ^ t144) & t80;
        int t146 = t62 ^ ~(t141 ^ t57 & ~t141) & superWord;
        int t147 = t125 ^ staticWord;
        int t148 = (t143 ^ t57 & t147 ^ (t135 | superWord)) & t80;
        int t149 = t67 | t147 ^ t96;
        int t150 = t61 ^ superWord & (t147 ^ t128);
        int j0Word = state.j0;
        int t151 = t65 | t110;
        int t152 = t84 ^ t76;
        int t153 = t84 ^ t82;
        int t154 = t111 ^ t123;
        int t155 = t81 ^ t76;
        int t156 = t72 ^ t76;
        int t157 = t65 ^ t76;
        int t158 = t75 ^ t71;
        int t159 = t65 ^ t73;
        int t160 = t68 ^ t71;
        int z0Word = state.z0;
        int t161 = t105 ^ (t65 | t108);
        int t162 = t109 ^ (t65 | t106);
        int t163 = t107 ^ t151;
        int t164 = t118 ^ (j0Word & t95 ^ z0Word);
        int t165 = state.B0;
        int t166 = t116 ^ t165 | y0Word;
        int t167 = ~state.b0 & t95;
        int t168 = t113 ^ (state.i0 ^ t167) & t121 ^ state.final__3;
        state.final__3 = t168;
        // The field write sits inside the expression. If it is split out, melrario and t169 must
        // still both get this result, since lines 365 to 369, 474 and 565 reuse t169.
        int t169 = state.melrario = t154 ^ ~t124 & t168 ^ state.melrario;
        int t170 = t130 ^ t138;
        int t171 = t139 ^ (t133 ^ t144);
        int t172 = t147 ^ t131 ^ t134;
        int t173 = t150 ^ t145;
        int t174 = t86 ^ (t30 ^ (t65 | t32)) & t168 ^ lalaWord;
        state.lala = t174;
        // implements__3 is updated in place. t175 holds its new value, which is combined later
        // with novel (t227) and abstract (t373).
        int t175 = state.implements__3 = ~t161 & t168 ^ t163 ^ state.implements__3;
        int t176 = t162 ^ t168 & ~(t49 ^ t34 & t69) ^ bWord;
        state.b = t176;
        int t177 = ~state.l0 & t95 ^ state.K0;
        int fWord = state.f;
        int t178 = t166 ^ t177;
        int t179 = fWord & t178 ^ t164 ^ state.i;
        // t179 is the new i. Its complement t180 chooses between terms in the following
        // statements, which set shll, return__3, E, hello, h and p0.
        state.i = t179;
        int t180 = ~t179;
        int t181 = failWord & ~(t87 ^ t156 & t180);
        int t182 = t79 & t180;
        int strictfpWord = state.strictfp__3;
        int t183 = state.shll = t77 ^ (t179 | t83) ^ failWord & (t156 ^ t182)
                ^ (t65 ^ t160 & t180 ^ failWord & ~(t74 ^ t68 & t180) | strictfpWord) ^ state.shll;
        int t184 = t173 & t180 ^ t171 ^ returnWord;
        state.return__3 = t184;
        int t185 = ~t176;
        int t186 = t176 & t184;
        int t187 = ~t184;
        int t188 = t70 ^ t152 & t180;
        int t189 = ~t186;
        // y0Word here holds the value from before the round. y0 itself is replaced later, inside
        // the switch__3 expression.
        state.E = t172 ^ (t170 | t179) ^ y0Word;
        int t190 = t159 ^ t182;
        state.hello = (t72 ^ ~t155 & t179 ^ failWord & (t156 ^ t179 & t80) | strictfpWord)
                ^ (t79 ^ t157 & t180 ^ failWord & ~(t158 ^ (t179 | t153))) ^ helloWord;
        int t191 = state.import__3 = ~(t126 ^ t132 ^ t136 ^ t148) & t179 ^ t171 ^ state.import__3;
        int t192 = t155 ^ (t179 | t72 ^ t78) ^ t181;
        int t193 = (t146 ^ t140) & t180 ^ (t142 ^ t127 ^ t149) ^ state.package__3;
        state.package__3 = t193;
        int t194 = t174 & t193;
        state.M0 = t194;
        state.P0 = t194;
        // t194 (lala & package) is stored into M0, P0, W0, n0 and m, and L0 gets lala & ~package.
        // So these split lala's bits by package: lala 1101 and package 0110 give 0100 and 1001.
        int t195 = state.L0 = ~t193 & t174;
        state.W0 = t194;
        state.n0 = t194;
        state.m = t194;
        int t196 = (failWord & ~(t66 ^ t67 & t180) ^ (t85 ^ (t179 | t79))) & ~strictfpWord
                ^ (t190 ^ failWord & ~(t76 ^ t73 & t180)) ^ hWord;
        state.h = t196;
        int t197 = t196 ^ t184;
        int t198 = state.p0 = t192 ^ (t188 ^ failWord & ~(t153 ^ (t179 | t72)) | strictfpWord) ^ fWord;
        int t199 = t164 ^ (t178 | fWord) ^ state.instanceof__3;
        state.instanceof__3 = t199;
        int nativeWord = state.native__3;
        int woowWord = state.woow;
        // t200 holds the bits of the new instanceof where native is clear. Through t225 it is
        // combined with woow, continue, path and r0 to build book, novel, ff and this__3.
        int t200 = ~nativeWord & t199;
        int continueWord = state.continue__3;
        int t201 = ~t200 & t199;
        int t202 = continueWord | t201;
        int t203 = woowWord & t200;
        int t204 = state.U0 ^ t200;
        int t205 = ~continueWord;
        int r0Word = state.r0;
        int t206 = (state.x0 ^ t200 ^ pathWord & (t204 & t205 ^ r0Word)) & t29;
        int t207 = ~t199;
        int t208 = woowWord & t207;
        int t209 = t27 | pathWord & ((state.W ^ t199) & t205 ^ t199) ^ (~(nativeWord | t199) & woowWord ^ t199);
        int t210 = t200 ^ t203;
        int g0Word = state.g0;
        int t211 = t120 & t121;
        int t212 = t13 & t16;
        int t213 = t207 & nativeWord;
        int t214 = ~t213 & woowWord;
        int t215 = pathWord & (t203 ^ (continueWord | t199 ^ t214));
        int t216 = t27 | g0Word ^ pathWord & (t210 ^ t199 & t205);
        int t217 = nativeWord & t199;
        int t218 = pathWord & ~(t210 ^ (t199 ^ woowWord & t217) & t205);
        int t219 = pathWord & (r0Word ^ (t217 ^ woowWord) & continueWord);
        int t220 = t199 ^ nativeWord;
        int t221 = ~t220 & woowWord;
        int t222 = t220 ^ woowWord;
        int bookWord = state.book;
        int t223 = t201 ^ t221 ^ t202;
        int t224 = t213 & t205;
        int t225 = bookWord ^ (t222 ^ continueWord ^ pathWord & ~((nativeWord ^ woowWord & t213) & continueWord) ^ t209);
        state.book = t225;
        // The new book's complement t226 masks a0 here and t271 later, so both keep only bits
        // clear in book.
        int t226 = ~t225;
        state.a0 = (t193 ^ t195) & t226;
        state.W = t174 & t225;
        int t227 = t214 & t205 ^ (t220 ^ t208) ^ t218 ^ t216 ^ state.novel;
        state.novel = t227;
        int t228 = t227 ^ t175;
        int t229 = t227 | t175;
        int t230 = ~t175;
        int t231 = t175 & t227;
        state.g0 = t231;
        int t232 = ~t231 & t175;
        int t233 = t224 ^ (t200 ^ woowWord & t220);
        int t234 = t223 ^ t219 ^ (t27 | t233 ^ pathWord & t233) ^ state.ff;
        state.ff = t234;
        int t235 = ~t234;
        // z keeps the bits of h ^ return that are clear in the new ff.
        state.z = t197 & t235;
        state.this__3 = t222 ^ (continueWord | t220 ^ t221) ^ t215 ^ t206 ^ thisWord;
        int t236 = t95 & ~state.v0 ^ state.C ^ t211 ^ state.story;
        state.story = t236;
        // R0 and V0 are read here with their old values. Both are rewritten later, R0 from
        // synchronized and melrario and V0 from read.
        int t237 = t93 & ~((state.R0 | t236) ^ state.V0);
        int t238 = t13 & t236;
        int t239 = ~t238 & t236;
        int t240 = t238 ^ (privateWord | t239);
        int t241 = t21 | t240;
        int t242 = t21 | t239;
        int t243 = t239 ^ t14;
        int t244 = t239 ^ privateWord;
        int t245 = privateWord | t238;
        // T is rewritten from story and while. Its old value was already consumed into t13 at the
        // start of the round.
        state.T = t236 ^ t245 ^ (t21 | t238 ^ t212);
        int t246 = t13 & t22;
        int t247 = t21 | t238 ^ t245;
        int t248 = state.V;
        int a1Word = state.a1;
        int t249 = t93 & ~(a1Word ^ t248 & t236);
        int t250 = t236 & t16;
        int t251 = t21 | t250;
        int t252 = ~t236;
        int t253 = state.F0;
        int t254 = state.k0 ^ (a1Word | t236);
        int t255 = state.X | t236;
        int t256 = state.O0;
        int t257 = t255 ^ t256;
        int t258 = state.C0 & t236 ^ t253;
        int t259 = t13 ^ t236;
        int t260 = (t259 ^ t245) & t22;
        int t261 = t259 & t16;
        state.s = t246 ^ (t13 & t252 ^ (privateWord | t259));
        int t262 = t248 & t252 ^ t253 ^ t237;
        int t263 = t13 ^ t261;
        int t264 = t254 ^ t93 & (t256 ^ state.S & t252);
        // j is updated in place, and the old j stays in jWord. The new j (t265) gates many of the
        // later terms built from return, b and extends.
        int t265 = state.j = t21 & ~t264 ^ t262 ^ jWord;
        int t266 = t264 & t22 ^ t262 ^ state.synchronized__3;
        state.synchronized__3 = t266;
        int t267 = t266 | t169;
        state.S = t267;
        // S and R0 both get synchronized | melrario. a1 and O0 below are melrario XORed with that
        // value and with synchronized.
        state.R0 = t267;
        state.a1 = t169 ^ t267;
        state.O0 = t169 ^ t266;
        int t268 = t93 & (state.U & t252 ^ state.e1) ^ t258;
        int throwsWord = state.throws__3;
        int t269 = t257 ^ t249;
        int t270 = (t21 | t268) ^ t269 ^ throwsWord;
        state.throws__3 = t270;
        // C0 is set first to throws clear and book set. e1 is then book without those bits, which
        // reduces to book & throws, the same value k0 gets on the next line.
        state.e1 = ~(state.C0 = ~t270 & t225) & t225;
        state.k0 = t270 & t225;
        int t271 = t226 & t270;
        state.t0 = t271;
        state.M = t225 | t271;
        // c0 and v share one value: the bits set in throws, clear in book and set in the new shll.
        state.c0 = state.v = t271 & t183;
        state.L = t270 ^ t225;
        int t272 = t225 | t270;
        state.f1 = t272;
        state.u0 = state.H = t183 & ~t272;
        state.d1 = t272 & t183;
        state.protected__3 = t268 & t21 ^ t269 ^ state.protected__3;
        int t273 = ~t13 & t236;
        int t274 = t273 & t16;
        int t275 = t238 ^ t274;
        state.l0 = t273 ^ t274 ^ t260;
        state.C = t259 ^ t274 ^ t241;
        int t276 = t236 | t13;
        state.U = (t238 ^ t250) & t22 ^ t276;
        int t277 = t250 ^ t21 & (t276 & t16 ^ t276);
        int t278 = (privateWord | t276) ^ t276;
        state.X0 = t240 ^ (t21 | t278);
        int t279 = t278 ^ t242;
        int t280 = t278 & t21;
        int t281 = t252 & t276;
        int t282 = t281 ^ t23;
        int t283 = t21 | t281;
        int t284 = t243 ^ (t21 | t276 ^ t261);
        int t285 = t95 & ~state.N ^ state.I ^ t114 ^ readWord;
        // The new read (t285) is combined with super, static and finally (t89). From it come r0,
        // S0, f0, N, z0, y, j0, q0, b0, p, q, i0, if__3, P, V0 and e0.
        state.read = t285;
        int t286 = ~t285;
        int t287 = t13 & t286;
        int t288 = t285 & t90;
        int t289 = t285 ^ t89;
        int t290 = t285 & t60;
        int t291 = staticWord & ~(t290 ^ t92);
        int t292 = ~t55;
        int t293 = superWord & t285;
        int t294 = t293 & t90;
        int t295 = staticWord | t293 ^ t290 & t90;
        state.r0 = t293 ^ (t89 | t285) ^ staticWord;
        int t296 = ~t293 & t285;
        state.S0 = t296;
        int t297 = t89 | t296;
        int t298 = t297 & t58;
        state.f0 = t297 | staticWord;
        state.N = t296 ^ t288;
        int t299 = superWord & t286;
        int t300 = t299 & t90;
        state.z0 = t296 ^ staticWord & (t285 ^ t300);
        int t301 = (t299 ^ t91) & t58;
        int t302 = superWord | t285;
        state.y = t302 ^ t300 ^ t285 & t58;
        int t303 = t89 | t302;
        state.j0 = t302 ^ (t293 ^ t303 | staticWord);
        state.q0 = t291 ^ t303;
        state.b0 = t303 ^ t293 & t58;
        state.p = t289 ^ t288 & t58;
        int t304 = superWord ^ t285;
        int t305 = t89 | t304;
        state.q = t305 ^ t285 ^ (t305 | staticWord);
        state.i0 = (t303 | staticWord) ^ (t304 ^ t91);
        state.if__3 = t288 ^ staticWord & (t304 & t90);
        int t306 = t184 | t176;
        int t307 = t259 ^ t250 ^ t247;
        state.P = t301 ^ (t304 ^ t92);
        state.V0 = t304 ^ t294 ^ t295;
        state.e0 = t304 ^ t89 ^ t298;
        // y0 is assigned inside the expression from O (t103), B0, h0 and the old y0, and f then
        // masks the new y0. switch__3 becomes the new break__3 XOR that masked value XOR the old
        // switch__3.
        int t308 = t117 ^ fWord & (state.y0 = t103 ^ (t165 ^ state.h0 & ~t95) & ~y0Word) ^ state.switch__3;
        state.switch__3 = t308;
        int t309 = (t284 | t308) ^ t282;
        int t310 = ~t308;
        int transientWord = state.transient__3;
        int t311 = t285 ^ t287;
        state.A0 = ~((t278 ^ t283) & t310 ^ (t281 ^ t280)) & transientWord;
        int t312 = t13 & t308;
        int t313 = t312 & t292;
        int t314 = t308 | t285;
        int t315 = t314 | t55;
        int t316 = ~(t314 & t286) & t13;
        state.B0 = (t285 ^ t316) & t292;
        int t317 = t55 | ~t314 & t13;
        int t318 = t285 & t308;
        int t319 = t318 ^ t316;
        int t320 = t319 & t292;
        // volatile__3 is updated in place. t321 (the new value) and its complement t350 choose
        // terms for U0, N0, k, v0, l, A, R and F0.
        int t321 = state.volatile__3 = t309 ^ ~(t244 ^ t251 ^ t279 & t310) & transientWord ^ volatileWord;
        int t322 = t308 & t286;
        int t323 = t13 & t322;
        int t324 = ~t318 & t285;
        int t325 = state.G;
        int t326 = t318 ^ t323;
        int t327 = state.Z;
        int t328 = ~t327;
        int t329 = t318 ^ t13 & t318;
        // F is built only from values of this round, masked by the bits clear in Z. G and Z are
        // read in this method but not written.
        state.F = ((t326 ^ t313) & t325 ^ (t329 ^ t315)) & t328;
        int t330 = t325 & t326;
        int t331 = ~(t311 ^ (t314 ^ t323 | t55)) & t325;
        int t332 = t307 ^ (t308 | t275) ^ ~(t277 ^ t263 & t310) & transientWord ^ state.const__3;
        state.const__3 = t332;
        // V and Q share melrario & ~(novel ^ const). o0 reduces to novel | const, because the two
        // XOR operands never overlap: novel 1100 and const 1010 give 1110.
        state.V = state.Q = t169 & ~(t227 ^ t332);
        state.o0 = t332 & ~t227 ^ t227;
        int t333 = t13 & t310;
        int t334 = ~(t318 ^ t333 ^ t320) & t325;
        int t335 = (t319 ^ (t333 ^ t285) & t292) & t325;
        int t336 = t310 & t285;
        int t337 = t13 & t336;
        int t338 = t336 ^ t13;
        int t339 = (t337 ^ (t308 ^ t337 | t55)) & t325;
        int t340 = t308 ^ t285;
        state.t = ~(t329 ^ t55 & (t322 ^ ~t340 & t13)) & t325;
        int t341 = t321 & t306;
        int t342 = t176 & t187;
        int t343 = t184 ^ t176;
        int t344 = t184 & t185;
        int t345 = t176 & t189;
        int t346 = t306 & t185;
        int t347 = t340 ^ t338 & t292 ^ t325 & (t312 ^ t55 & t338) | t327;
        int t348 = (t285 & t292 ^ t338 ^ t335) & t328 ^ (t340 ^ t55 ^ t334) ^ extendsWord;
        // extends__3 is updated in place from the read and switch terms. Its new value t348 and
        // complement t351 feed the remaining block that sets U0, N0, k, l and A.
        state.extends__3 = t348;
        int t349 = t348 | t184;
        int t350 = ~t321;
        int t351 = ~t348;
        int t352 = t184 & t351;
        int t353 = t265 & ~(t352 ^ t341);
        int t354 = (t306 ^ t349) & t321;
        int t355 = t186 ^ t349;
        int t356 = ~t355 & t321;
        int t357 = t184 ^ (t348 | t343);
        int t358 = t196 & t351;
        int t359 = t196 ^ t358;
        state.w0 = t359;
        int t360 = t359 & t187;
        state.O = t359 & t235;
        int t361 = t348 | t196;
        // o and w share one value: the bits of the new return that are set in extends but clear in
        // h.
        state.o = state.w = (t196 ^ t361) & t184;
        int t362 = t348 | t345;
        state.U0 = t353 ^ (t355 ^ (t321 | t362));
        int t363 = t306 ^ t362;
        int t364 = t344 & t351;
        int t365 = t176 ^ t364;
        state.N0 = t365 ^ t349 & t350 ^ t265 & ~(t346 ^ t306 & t351 ^ t354);
        state.r = t234 | t184 & ~t361;
        int t366 = t348 | t346;
        state.k = (t348 | t306) ^ ~(t186 ^ t366) & t321 ^ t265 & ((t342 ^ t352) & t350 ^ t363);
        int t367 = t346 ^ t366;
        state.v0 = t265 & ~(t362 ^ t354) ^ (t350 & t367 ^ t363);
        int t368 = t186 ^ t364;
        state.l = t265 & ((t306 ^ t348) & t321 ^ t367) ^ (t365 ^ ~(t348 | t176) & t321);
        state.E0 = t361;
        state.A = t265 & ~(t364 ^ t321 & t351) ^ (t357 ^ ~t368 & t321);
        int t369 = t196 ^ t348;
        state.T0 = t369;
        state.c1 = t234 | t369 ^ t360;
        state.R = t356 ^ t363 ^ t265 & ~(t367 ^ (t346 ^ t348) & t321);
        int t370 = t227 & t230;
        int t371 = t229 & t230;
        state.F0 = t265 & (~(t348 ^ t342) & t321 ^ t368) ^ ~(t184 ^ t342 & t351) & t321;
        state.K0 = t234 | (t184 | t358) ^ t369;
        int t372 = t340 ^ t316 ^ t317 ^ t331;
        int t373 = t338 ^ t55 & t340 ^ t339 ^ t347 ^ state.abstract__3;
        // The new abstract__3 (t373) is combined with novel, implements, p0 (t198), throws (t270)
        // and import (t191). These produce B, G0, s0, H0, I, x0, n, I0, u, c, D0, strictfp__3, Y,
        // g1, path, b1, x, m0, J0 and class__3.
        state.abstract__3 = t373;
        int t374 = ~t373;
        int t375 = t229 & t374;
        state.B = t375;
        int t376 = t371 ^ t375;
        state.G0 = t376;
        int t377 = t198 & (t231 & t374);
        int t378 = t370 & t374;
        int t379 = t373 | t227;
        int t380 = t198 & (t175 ^ t379);
        int t381 = t227 & t374;
        int t382 = t175 ^ t381;
        int t383 = t373 | t231;
        state.s0 = t383;
        int t384 = state.H0 = t382 ^ (t227 ^ t375 | t198) ^ t270 & ~(t375 ^ t198 & (t228 ^ t373));
        int t385 = state.I = t376 ^ t198 & (t373 | t228) ^ t270 & ~(t232 ^ t378);
        int t386 = state.x0 = t229 ^ t378;
        int t387 = state.n = t231 ^ (t373 | t371) ^ t198 & t376;
        int t388 = t232 ^ t373;
        int t389 = state.I0 = t382 ^ t198 & t388;
        // Java evaluates left to right, so c is assigned inside u's expression, then u, then D0.
        // D0 XORs them with an import-masked term and the old G.
        state.D0 = (state.u = t270 & ~(t371 ^ t381 ^ t198 & (t229 ^ t381)) ^ (state.c = t388 ^ t198))
                ^ t191 & ~(t370 ^ t373 ^ t377 ^ t270 & (t383 ^ (t231 ^ t379 | t198))) ^ t325;
        state.strictfp__3 = t191 & ~(t232 ^ t270 & (t198 & ~t388 ^ t386))
                ^ (state.Y = t270 & ~((state.g1 = t227 ^ t381) ^ t198 & ~(t228 ^ t381)) ^ t387) ^ strictfpWord;
        state.path = (t270 & ~((state.b1 = t231 ^ (t373 | t175)) ^ t380) ^ t389) & t191 ^ t384 ^ pathWord;
        state.x = t379;
        state.class__3 = (state.m0 = t191 & ((state.J0 = t379 ^ t198 & ~t383) ^ t270 & (t228 & t374)) ^ t385)
                ^ state.class__3;
        int t390 = t372 ^ (t327 | t324 ^ t13 & t340 ^ t330) ^ state.ok;
        // ok is updated in place last. Its value then gives h0, X, J and Z0 together with melrario
        // and synchronized. These are the final writes of the round, and X is assigned inside the
        // h0 expression.
        state.ok = t390;
        state.h0 = t169 ^ (t266 | (state.X = t390 | t169));
        state.J = (t266 | t390) ^ t390;
        state.Z0 = t390 & ~t266;
    }
}
