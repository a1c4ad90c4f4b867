/*
 * Applies one fixed, branch-free Boolean circuit to the int fields of a zzaqf object, reading many
 * fields into locals and writing new values back into the same object. Only &, |, ^ and ~ are
 * used, with no shifts, rotations or arithmetic, so each of the 32 bit positions is computed on
 * its own from the same bit position of the inputs. Several fields are XORed with their own
 * earlier contents, and many fields are read before being rewritten, so each call's output depends
 * on what the object held before it. Nothing is returned; the mutated object is the result.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzapt;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Holds one zzaqf reference and rewrites that object's fields on each permute call; two instances
 * built on the same object see and disturb each other's updates.
 */
public final class KeccakPermutation2 implements Permutation
{
  /**
   * The reference is final, but the object's fields stay mutable, so any outside change to them
   * between calls changes the next result.
   */
  public final zzaqf state;

  /**
   * Keeps the given object by reference, without copying it and without reading any of its fields.
   */
  public KeccakPermutation2(zzaqf state, zzapt config)
  {
    this.state = state;
  }

  // Mixes the words of the shared state in place; the byte arrays are not used.
  @Override
  public final void permute(byte[] in, byte[] out)
  {
    // The local is only a shorthand; every read and write below goes to the same object the field
    // refers to.
    zzaqf state = this.state;
    int s1 = state.n;
    // The old switch__3 is kept in s2 because the field is overwritten further down with s2 XORed
    // in; reading the field again after that store would give a different value.
    int s2 = state.switch__3;
    // Java binds ~ tighter than &, & tighter than ^, and ^ tighter than |, so this is (s1 & ~s2) ^
    // H0. For four bits with s1 = 1100, s2 = 1010 and H0 = 0001 it gives 0100 ^ 0001 = 0101. The
    // same precedence governs every expression below.
    int t0 = s1 & ~s2 ^ state.H0;
    int t1 = state.Z;
    // t2 carries the current p, k and ok; ok is later rebuilt with t2 XORed in, so its old value
    // flows into its new one.
    int t2 = (t0 | t1) ^ state.p ^ state.k ^ state.ok;
    int s3 = state.read;
    int t3 = ((state.i0 | s3) ^ state.O | s2) ^ state.U0 ^ state.Q;
    int s4 = state.shin;
    // The right side is fully evaluated before the store, so the trailing abstract__3 is the value
    // before this call; t4 keeps the new value for the later masks on lx-style fields such as w
    // and lala.
    int t4 = state.abstract__3 = t3 & s4 ^ state.J0 ^ state.abstract__3;
    int t5 = state.k0 ^ state.y ^ state.public__3;
    int t6 = state.IReader;
    int t7 = t5 & t6;
    // state.i is overwritten near the end with t8 XORed in, so this read has to stay ahead of that
    // store.
    int t8 = state.i;
    int t9 = ~t7;
    int t10 = t8 & t9;
    int t11 = t8 & t7;
    int s5 = state.a;
    int t12 = ~t11 & s5;
    int t13 = s5 & t7;
    int t14 = ~(t9 & t6) & t8;
    // Parsed as (t7 ^ t14) | s5: wherever s5 has a 1 bit, the result bit is 1 no matter what t7
    // and t14 hold.
    int t15 = t7 ^ t14 | s5;
    int s6 = state.c1;
    int s7 = state.f1;
    int s8 = state.fail;
    int t16 = s7 ^ (t5 | s6) ^ s8;
    int s9 = state.c0;
    int t17 = ~t5;
    int t18 = s9 & t17;
    int t19 = s7 ^ t18 & s8;
    int s10 = state.path;
    int t20 = ~s10;
    int s11 = state.f;
    int t21 = (s11 ^ s6 & t17) & s8;
    int t22 = t5 | t6;
    int t23 = t5 ^ t8 & t22;
    // Parsed as s8 | (t23 ^ t13); for a bit where s8 = 0, t23 = 1 and t13 = 1 the result is 0 | 0
    // = 0.
    int t24 = s8 | t23 ^ t13;
    int t25 = s5 & t23;
    int t26 = t22 | s5;
    int t27 = t22 ^ t10;
    int t28 = t27 ^ s5;
    int t29 = ~(~t22 & t8 ^ t22) & s5;
    int t30 = ~s5;
    int t31 = state.V0;
    int t32 = ~t6 & t5;
    int t33 = t31 ^ (t32 ^ t14) & t30;
    int t34 = t8 & t32;
    int t35 = t30 & t32 ^ t27 | s8;
    int t36 = ~s8;
    int t37 = t5 ^ t6;
    int t38 = t8 & t37;
    int s12 = state.g;
    int t39 = t34 ^ t37;
    int t40 = t7 ^ ~t37 & t8;
    int t41 = (~(t7 ^ t34) & s5 ^ (t32 ^ t11)) & t36 ^ t28;
    int t42 = s12 & t17;
    int s13 = state.for__3;
    int t43 = t6 & t17;
    int t44 = ~(t5 ^ (t5 ^ (s12 ^ t42) & s8) & t20) & s13;
    int t45 = t8 & t43;
    int t46 = t37 ^ t45 ^ t12 | s8;
    int s14 = state.strictfp__3;
    // The whole expression is XORed with the previous p0 and stored back, so p0 accumulates across
    // calls; t47 and its complement t49 then gate many of the values that follow.
    int t47 = (s5 & ~t45 ^ (t5 ^ t14) | s8) ^ (t32 ^ t8 ^ t25) ^ (s5 & (t43 ^ t45) ^ t39 ^ t35) & s14
        ^ state.p0;
    state.p0 = t47;
    int t48 = state.d1 | t47;
    int s15 = state.w;
    int t49 = ~t47;
    int t50 = state.Z0;
    int t51 = t47 | t50;
    // hello is updated the same way, as the new mix XORed with its old value, and t52 is reused as
    // the input to the C0/J group below.
    int t52 = t41 ^ ~(t40 ^ s5 & t45 ^ (t31 ^ s5 & t43) & t36) & s14 ^ state.hello;
    state.hello = t52;
    int t53 = state.C0;
    int t54 = t52 & t53;
    int t55 = s15 & t49;
    int s16 = state.j0;
    int t56 = ~s16;
    int t57 = state.F0 ^ t54;
    int t58 = ~t53;
    int t59 = t52 & t58;
    int t60 = t59 ^ s16;
    int t61 = state.J;
    int t62 = t61 & t60;
    int t63 = t59 & t61;
    int t64 = t53 ^ t52;
    int t65 = ~t60 & t61;
    int t66 = t64 ^ state.T0;
    int t67 = t61 & t66;
    int t68 = ~t61;
    int t69 = t53 | t52;
    int t70 = ~t52;
    int t71 = t69 & t70;
    int t72 = t61 | t71;
    int t73 = ~t66 & t61;
    int t74 = (t71 ^ state.g1) & t61;
    int t75 = t69 ^ state.G;
    int t76 = t53 ^ t52 & t56;
    int t77 = t70 & t53;
    int s17 = state.a1;
    int t78 = t7 ^ t38;
    int t79 = (t39 ^ t15) & t36;
    int t80 = t77 & t56;
    int t81 = s16 ^ t52 | t61;
    int t82 = s5 & (t43 ^ t14);
    int s18 = state.u0;
    int t83 = s10 | s18 ^ (s18 ^ t5) & t36;
    int t84 = t52 ^ t80 ^ s17;
    int t85 = s10 | t42 ^ state.l;
    int s19 = state.lala;
    // Q was already consumed in t3 at the top, so this new value only reaches the current call
    // through t86 and its derived locals.
    int t86 = t16 ^ t19 & t20 ^ s13 & (t42 ^ (s10 | s7 ^ t42 & s8)) ^ s19;
    state.Q = t86;
    int t87 = ~t86;
    int s20 = state.package__3;
    int s21 = state.d;
    int t88 = ~s20 & t86;
    int t89 = s21 & t88;
    int t90 = t88 ^ s21 ^ state.if__3;
    int t91 = s20 | t86;
    int t92 = ~t91 & s21;
    int s22 = state.book;
    int t93 = (t86 ^ t92) & s22;
    int t94 = s21 & t91;
    int t95 = state.w0 ^ ~t92 & s22;
    int t96 = t91 ^ s21;
    int t97 = s22 | t96;
    int t98 = state.z0 ^ t91;
    int t99 = t86 & s20;
    int t100 = s22 | t99;
    int t101 = t99 ^ s21 ^ s22;
    int s23 = state.s;
    int t102 = ~t99 & t86;
    int t103 = (s23 ^ t102 | s22) ^ s21;
    int t104 = state.S0 ^ t102;
    int t105 = s20 ^ t86;
    int t106 = s22 | t105 ^ t94;
    int t107 = s21 & t105;
    int t108 = ~t104 & s22;
    int t109 = ~s22;
    int t110 = ~(t91 & t87 ^ t107) & s22;
    int t111 = state.z ^ t86;
    int t112 = t91 ^ ~t105 & s21 | s22;
    int t113 = state.v0 ^ t111;
    int t114 = s22 & t87;
    int t115 = t86 ^ s21 & t87;
    int t116 = s22 | t115;
    int t117 = state.v & t17;
    int t118 = s11 ^ t117;
    int t119 = state.r ^ t118;
    int t120 = s6 ^ t18;
    int t121 = s10 | t118 & s8 ^ t120;
    int t122 = (s9 ^ t117) & s8;
    int t123 = t5 ^ t8;
    int t124 = t123 ^ t26 ^ t46;
    // shll is updated in place like p0; the new value in t125 is used once more, to mask c1 near
    // the end.
    int t125 = state.shll = t79 ^ (t78 ^ t82) ^ ~(t123 ^ t29 ^ t24) & s14 ^ state.shll;
    int t126 = t5 | s12;
    int t127 = state.M ^ t126;
    int s24 = state.final__3;
    int t128 = s13 & ~(t127 ^ t21 ^ (s10 | (s24 ^ t126) & t36));
    int t129 = state.melrario ^ (t120 ^ s8 & (t5 | s9) ^ t83 ^ t44);
    state.melrario = t129;
    int t130 = state.P | t129;
    int t131 = t2 ^ t129;
    int t132 = t130 ^ state.t;
    int s25 = state.h0;
    int t133 = ~t129;
    int t134 = s25 & t133 ^ state.e0;
    // With t49 = ~t47, any bit where t47 is 1 drops t132 from the result: t134 = 1, t132 = 1, t47
    // = 1, s2 = 0 gives 1 ^ 0 ^ 0 = 1, while t47 = 0 would give 1 ^ 1 ^ 0 = 0.
    int t135 = state.switch__3 = t134 ^ t132 & t49 ^ s2;
    int t136 = state.R0 = t47 & ~t132 ^ t134 ^ state.R0;
    int t137 = state.N0 & t133 ^ state.F;
    int t138 = t2 & t133;
    int s26 = state.default__3;
    int t139 = ~s26;
    int t140 = t2 & t129;
    int t141 = ~t140;
    int t142 = t129 & t141;
    int t143 = s26 | t142;
    int t144 = t129 | t2;
    int t145 = (state.b0 | t129) ^ state.o0;
    // The XOR uses t8, the value of i captured before this store.
    state.i = t145 ^ t137 & t49 ^ t8;
    int t146 = state.instanceof__3 = t145 ^ t47 & ~t137 ^ state.instanceof__3;
    int t147 = ~t2;
    int t148 = state.q0 ^ t5;
    int t149 = t124 ^ (t33 ^ t36 & (state.o ^ t148)) & s14 ^ state.h;
    state.h = t149;
    int s27 = state.return__3;
    int t150 = s27 | t149;
    int s28 = state.else__3;
    int t151 = ~t149;
    int t152 = s28 & t151;
    int t153 = s28 & t149;
    int t154 = ~t153 & s27;
    int t155 = state.B0 ^ t149;
    int s29 = state.ff;
    int t156 = ~s29 & t149;
    int t157 = s28 & t156;
    int t158 = ~t156;
    int t159 = t149 & t158;
    int t160 = ~t159 & s27;
    int t161 = t149 & s29;
    int t162 = t161 ^ s28;
    int t163 = state.I0 ^ t152 & s27;
    int t164 = t158 & s28;
    int s30 = state.mynovel;
    int t165 = t161 ^ t153;
    int t166 = ~t163 & s30;
    int t167 = ~s27;
    int s31 = state.extends__3;
    int t168 = s31 | s30 & (t165 ^ t165 & t167);
    int t169 = s29 ^ t149;
    int t170 = t169 ^ t162 & s27 ^ state.E0;
    int t171 = t149 & t141;
    int t172 = t151 & s29;
    int t173 = t156 ^ t152;
    int t174 = ~(t172 ^ t152) & s27;
    int t175 = ~s31;
    // ^= reads transient__3 first and XORs the whole right side into it; t176 keeps the new value,
    // which masks many of the fields written later.
    int t176 = state.transient__3 ^= t162 ^ t150 ^ s30 & (t169 ^ t152 ^ t165 & s27)
        ^ (t159 ^ t174 ^ (t173 ^ ~t172 & s27) & s30) & t175;
    int t177 = t172 | t149;
    int s32 = state.native__3;
    int t178 = state.q0 = (t160 ^ (t154 ^ (t177 ^ t153)) & s30 | s31) ^ t170 ^ s32;
    // state.a is replaced here, but the trailing s5 still holds its earlier value, so the old a is
    // what gets mixed in.
    int t179 = state.a = t175
        & (t177 ^ t157 ^ ~t169 & s28 & s27 ^ (t155 ^ (t161 ^ t152) & s27) & s30)
        ^ (t156 ^ t164 ^ t174 ^ t166) ^ s5;
    int t180 = state.static__3 = t173 ^ (t169 ^ t153) & t167 ^ ~(s28 & t172 ^ t172) & s30 ^ t168
        ^ state.static__3;
    int t181 = t119 ^ (s10 | (s12 ^ t18) & s8) ^ t128 ^ state.b;
    state.b = t181;
    int s33 = state.interface__3;
    int t182 = ~t181;
    int t183 = s33 & t182;
    int t184 = ~state.L;
    int t185 = t127 ^ t122 ^ t121 ^ s13 & (s8 & ~t126 ^ t85) ^ state.implements__3;
    state.implements__3 = t185;
    int t186 = state.K0 ^ t185;
    int s34 = state.novel;
    int s35 = state.import__3;
    int t187 = s35 | (s34 | t185);
    int t188 = t47 | t187;
    int t189 = ~s35;
    int t190 = ~s34 & t185;
    int t191 = t190 & t49;
    int t192 = t190 ^ s35 ^ t47;
    int t193 = ~t190 & t185;
    int t194 = t47 | t193;
    int t195 = t50 ^ (t193 ^ s35) & t49;
    int t196 = (s35 | t190) ^ t55;
    int t197 = s34 ^ t185;
    int t198 = t197 & t189;
    int t199 = t185 & s34 ^ t198 ^ t48;
    int t200 = (t193 ^ t187) & t49;
    // F was already read into t137 above, so this store affects only later calls.
    state.F = t190 ^ t198;
    int t201 = t64 ^ t81;
    int t202 = t59 ^ t59 & t56 ^ t63;
    int t203 = t52 ^ t73;
    int t204 = t52 ^ t74;
    int t205 = t47 | t197 ^ t185 & t189;
    int t206 = ~t185 & s34;
    int t207 = s35 | t206;
    int t208 = s34 ^ t207;
    int t209 = t47 | t208;
    state.r = t208 ^ t191;
    int t210 = t206 | t185;
    int t211 = t210 & t189;
    int t212 = t211 ^ t51;
    int t213 = state.f = t211 ^ t188;
    int t214 = t190 & t189;
    state.E0 = t210 ^ t214 ^ (t47 | t197 ^ t211);
    state.H0 = t186 ^ (t47 | t197 ^ t206 & t189);
    int t215 = t214 ^ t206 ^ t47;
    // this__3, reading, throw__3 and A are read here and rewritten further down from t337, t298,
    // t347 and t397, so those later stores reach only the next call.
    int t216 = s19 & ~(state.this__3 & ~state.reading & ~state.throw__3) ^ state.A;
    int s36 = state.j;
    int t217 = state.X ^ (t216 | s36);
    int s37 = state.do__3;
    int t218 = t203 & t87;
    int t219 = t86 | t204;
    int t220 = t217 ^ s37;
    int t221 = state.V;
    int s38 = state.woow;
    int s39 = state.story;
    int t222 = t220 & s39;
    int t223 = ~t221;
    int s40 = state.class__3;
    int t224 = s40 ^ t222;
    int t225 = s39 ^ t220;
    int t226 = ~s38;
    int s41 = state.g0;
    int t227 = ~s41 & t220 ^ s41 | s38;
    int t228 = state.q ^ t222;
    int t229 = state.O0;
    int t230 = ~t229 & t220;
    int t231 = s41 ^ t230 | s38;
    int t232 = ~s40 & t220 ^ state.S;
    int t233 = state.Y & t220 | s38;
    int t234 = ~state.x0 & t220 ^ t221;
    int t235 = ~s32;
    int t236 = s41 ^ t229 & t220;
    // The old O0 remains in t229, which t230 and t236 are built from; after this store the code
    // uses t236 rather than the field.
    state.O0 = t236;
    int t237 = state.x ^ t236 | s32;
    int s42 = state.e;
    int t238 = t232 ^ t227 ^ t237;
    int t239 = t233 ^ (~s39 & t220 ^ t229) ^ (t228 ^ t231 | s32);
    int t240 = t239 ^ ~t238 & s42 ^ s36;
    state.j = t240;
    int t241 = t54 & t56;
    int t242 = t69 ^ t80;
    int t243 = t202 ^ t219;
    int t244 = t201 ^ t218;
    int t245 = t57 ^ t62;
    int t246 = t60 ^ t72;
    int t247 = t69 ^ t241 ^ t74;
    int t248 = t75 & t68;
    int t249 = t66 ^ t76 & t68;
    int t250 = t77 ^ t241 ^ t65;
    int t251 = t242 ^ t67;
    int t252 = t64 & t68;
    int t253 = ~t240;
    int t254 = s27 & t253;
    int t255 = ~t254;
    int t256 = s31 & t255;
    int t257 = (t254 ^ s31) & t182;
    int t258 = s31 & t254 & t182;
    int t259 = s27 & t255;
    int t260 = ~t259 & s31;
    int t261 = t181 | t260;
    int t262 = t240 ^ s27;
    int t263 = s31 & t262;
    int t264 = (t262 ^ s31) & t182;
    int s43 = state.volatile__3;
    int t265 = ~(~t262 & s31 ^ t254 ^ t183) & s43;
    int t266 = t181 | s27 ^ s31 & (t240 & s27);
    int t267 = s31 & t253;
    // do__3 was read into s37 above, and t220 includes it, so the new value still mixes in the old
    // one.
    int t268 = state.do__3 = t244 ^ ~t243 & t240 ^ t220;
    int t269 = t251 & t87;
    int t270 = t250 & t87;
    int t271 = t181 & t184;
    int t272 = t84 | t86;
    int t273 = t246 ^ (t86 | t248);
    int t274 = t253 & (t247 & t87 ^ (t242 ^ t252)) ^ t273 ^ t5;
    state.public__3 = t274;
    int t275 = t240 | s27;
    int t276 = state.m0 ^ t275;
    int t277 = t260 ^ t259;
    int t278 = ~(t181 & ~t276 ^ t277) & s43;
    int t279 = t181 | t276;
    int t280 = t262 ^ t256;
    int t281 = s31 & t240;
    int t282 = (t181 & ~t275 ^ t280) & s43;
    int t283 = ~(t249 ^ t269) & t240 ^ t273 ^ state.while__3;
    state.while__3 = t283;
    // G was read earlier into t75, so its new value here feeds only the locals built from t284.
    int t284 = state.G = t135 ^ t283;
    int t285 = t135 & t283;
    int t286 = t176 & t283;
    int t287 = ~t283;
    int t288 = t135 & t287;
    int t289 = ~t135;
    int t290 = t240 ^ t267;
    int t291 = t290 & t182;
    int t292 = t283 | t135;
    state.finally__3 = t245 ^ t270 ^ t240 & t272 ^ state.finally__3;
    int t293 = state.r0 ^ t240;
    int t294 = t240 & t167;
    // The right side reads t0 and sorry before sorry is stored; t0 gets its own new value only at
    // the end of the method, from t411 and t430.
    int t295 = state.sorry = t280 ^ t261 ^ ~(t294 ^ t281) & s43
        ^ (t61 | t254 ^ t258 ^ (t254 ^ t263 ^ (state.t0 ^ t294) & t182) & s43) ^ state.sorry;
    state.s0 = (t278 ^ ((s31 & t294 ^ t294) & t182 ^ t275)) & t68 ^ (t294 ^ t263 ^ t257 ^ t265) ^ s42;
    int t296 = s27 | t294;
    int t297 = (t61 | t267 ^ t266 ^ ~(t290 ^ (t296 ^ s31) & t182) & s43)
        ^ (t293 ^ t271 ^ (t293 ^ t264) & s43) ^ s12;
    state.g = t297;
    int t298 = t274 | t297;
    // k0, n, S and reading are all derived from t297, the new g, combined with t274 or t178.
    state.k0 = t297 ^ t298;
    int t299 = ~t274;
    int t300 = t297 & t299;
    state.n = t300;
    state.S = ~t178 & t297;
    state.reading = t298;
    int t301 = t296 & s31 ^ t275;
    int t302 = t294 ^ t256 ^ t291 ^ t282 ^ ((t279 ^ t301) & s43 ^ (t277 ^ (t181 | t301))) & t68 ^ s4;
    state.shin = t302;
    int t303 = t283 & t289;
    int t304 = t129 & t147;
    int t305 = t144 & t133;
    int t306 = t138 & t139;
    int t307 = ~s42;
    int t308 = t239 ^ t238 & t307 ^ state.synchronized__3;
    state.synchronized__3 = t308;
    int t309 = (t129 ^ t308) & t139;
    int t310 = t308 & t140;
    int t311 = t310 & t139;
    int t312 = t131 ^ t308 & t131;
    int t313 = t308 & t133;
    int t314 = t313 & s26;
    int t315 = t308 & t147;
    int t316 = t138 ^ t308 ^ s26;
    int t317 = t129 ^ t313;
    int t318 = t131 ^ t317 & t139 ^ t149 & (t308 ^ (s26 | t317))
        ^ (t142 ^ t315 ^ (t131 ^ t308 & t304) & t139 ^ t149 & (t315 ^ t306) | s30) ^ s3;
    state.read = t318;
    int t319 = ~t136 & t318;
    // h0 and Y end up with the same value; both were read earlier, h0 into s25 and Y inside t233.
    state.h0 = t319;
    state.Y = t319;
    int t320 = t288 & t318;
    int t321 = ~t318;
    int t322 = t284 & t321;
    int t323 = ~t303;
    int t324 = ~t302;
    int t325 = t149 & (t140 ^ t313 ^ t306);
    int t326 = t131 ^ t310;
    int t327 = t308 & t2;
    int t328 = s26 | t327;
    int t329 = t149 & ~(t129 ^ t308 & t138 ^ t143);
    int t330 = t326 ^ s26 & ~(t305 ^ t308 & t141) ^ t171 ^ (s30 | t311 ^ t149 & (t327 ^ t314)) ^ s39;
    state.story = t330;
    // L was read into t184 before this store, so t271 used the old value.
    state.L = t268 & t330;
    int t331 = t330 & t283;
    state.f0 = t331 ^ t286;
    int t332 = t330 & t287;
    int t333 = ~t332;
    int t334 = t330 & t333;
    int t335 = t176 & ~t334;
    int t336 = t176 & t333;
    int t337 = t176 & t332;
    state.this__3 = t337;
    state.r0 = t283 ^ t337;
    state.P = t332 ^ t176 & t331;
    state.L0 = t283 ^ t336;
    int t338 = ~t330;
    int t339 = t176 & t338;
    state.break__3 = t330 ^ t339;
    int t340 = t283 ^ t330;
    state.I0 = t340;
    int t341 = t312 ^ t328;
    int t342 = (t224 ^ t230 & t226) & t235;
    int t343 = t225 ^ t231;
    int t344 = t304 ^ t308;
    int t345 = t234 ^ t220 & t223 & t226;
    state.q = t336 ^ t340;
    state.o0 = t176 & ~t340 ^ t331;
    state.H = t176 & t340 ^ t334;
    int t346 = t283 | t330;
    state.a1 = t346 ^ t337;
    state.k = t346 ^ t335;
    state.J0 = t340 ^ t339;
    state.z = t346 ^ t339;
    int t347 = t283 & t338;
    state.throw__3 = t347;
    state.P0 = t176 & t347;
    state.K0 = t347 ^ t337;
    // The assignment inside the parentheses stores F0 and yields the stored value, so t348 = t176
    // & (t347 | t330).
    int t348 = t176 & (state.F0 = t347 | t330);
    state.w0 = t340 ^ t348;
    state.z0 = t283 ^ t348;
    int t349 = ~t142 & t308;
    int t350 = ~s30;
    int t351 = (t329 ^ (t326 ^ (s26 | t131 ^ t349))) & t350 ^ (t341 ^ t325) ^ state.goto__3;
    state.goto__3 = t351;
    int t352 = ~t180 & t351;
    state.p = t180 ^ t352;
    int t353 = t180 ^ t351;
    state.X = t351 & t180;
    int t354 = t140 ^ t349 ^ t309;
    int t355 = (t149 & t354 ^ (t344 ^ (t2 ^ t308) & t139)) & t350 ^ (t316 ^ t149 & ~t354) ^ s24;
    state.final__3 = t355;
    int t356 = t297 | t355;
    state.interface__3 = t356 ^ t300;
    int t357 = ~t297;
    state.O = t274 | t356 & t357;
    int t358 = t355 & t297;
    state.m0 = t358;
    int t359 = t274 | t358;
    state.N0 = t356 ^ t359;
    // y is stored inside the expression and that same value is XORed with t274 to give A0.
    state.A0 = (state.y = ~t358 & t297) ^ t274;
    state.o = t355 ^ t300;
    int t360 = t355 ^ t297;
    state.C = t360;
    state.B = t358 ^ (t274 | t360);
    state.W = t356 ^ t360 & t299;
    int t361 = t355 & t357;
    state.e0 = t361 ^ t359;
    int t362 = t361 & t299;
    state.c = t297 ^ t362;
    state.n0 = t362;
    state.x = t362 ^ t360;
    int t363 = t345 ^ (s32 | t236 ^ state.I);
    int s44 = state.protected__3;
    int t364 = t343 ^ t342;
    int t365 = t318 & t323 & t324;
    int t366 = t283 | t288;
    int t367 = t98 ^ t93;
    int t368 = s42 & ~t363 ^ t364 ^ s44;
    state.protected__3 = t368;
    int t369 = t113 ^ (t368 | t103);
    int t370 = (t102 ^ t89 ^ t114 ^ (t115 ^ t110 | t368)) & t58;
    int t371 = ~t368;
    int t372 = t101 ^ t96 & t371 ^ (t53 | t92 ^ t112 ^ (t368 | t97)) ^ s13;
    state.for__3 = t372;
    state.u = t372 | t274;
    state.M0 = t298 & ~t372;
    int t373 = (t368 | t104 ^ (t99 ^ t107) & t109) ^ (t111 ^ t106) ^ (t53 | t100 ^ (t368 | t108)) ^ t6;
    state.IReader = t373;
    int t374 = ~t373;
    state.G0 = t295 & ~(t180 & t374);
    // t375 is stored into X0, f1, m and T, so those four fields hold equal values after the call;
    // f1's earlier value was already read into s7.
    int t375 = t179 & t374;
    state.X0 = t375;
    state.f1 = t375;
    // a0 is assigned inline, and U is t274 with the bits of that new a0 cleared.
    state.U = t274 & ~(state.a0 = t179 & t373);
    state.m = t375;
    state.t = t373 & t352;
    state.W0 = t353 & t374;
    state.v0 = t375 & t274;
    int t376 = t302 | t320;
    state.T = t375;
    state.woow = t369 ^ (t53 | t95 ^ t90 & t371) ^ s38;
    int t377 = t367 ^ t116 & t371 ^ t370 ^ t1;
    state.Z = t377;
    int t378 = t377 & t303;
    int t379 = t378 & t321;
    int t380 = t318 | t303 ^ t377;
    int t381 = t377 & t135;
    int t382 = t285 ^ t381;
    int t383 = t382 & t321;
    int t384 = t377 & t366;
    int t385 = t318 | t384;
    int t386 = ~t292 & t377;
    int t387 = t284 ^ t386;
    state.s = t387;
    int t388 = (t387 ^ t322) & t324;
    int t389 = t377 & t289;
    int t390 = t284 ^ t389;
    int t391 = t318 | t135 ^ t381;
    int t392 = t377 & t288 ^ t380 | t302;
    int t393 = t302 & (t318 | t377);
    int t394 = ((t303 ^ t381) & t321 ^ t382) & t324;
    int t395 = t135 ^ ~t284 & t377;
    int t396 = t318 | t395;
    int t397 = state.A = t395 ^ (t318 | t389);
    int t398 = t303 ^ t386;
    int t399 = t284 ^ t377 & t287;
    state.u0 = t399;
    int t400 = (t318 | t283 ^ t378) ^ t387 ^ t365;
    int t401 = t185 ^ t211 ^ t209;
    int t402 = t197 ^ t207 ^ t205;
    int t403 = t399 ^ t391;
    int t404 = t302 | t403;
    int t405 = t399 ^ t383 | t302;
    int t406 = state.M = (t135 ^ t377 & t323) & t321;
    int t407 = t303 ^ t384;
    int t408 = t363 & t307 ^ t364 ^ state.throws__3;
    state.throws__3 = t408;
    int t409 = (t195 ^ (t408 | t199)) & t4;
    int t410 = ~t408;
    int t411 = t318 ^ t319;
    int t412 = state.l = t215 ^ (t185 ^ t200) & t410;
    state.v = t192 ^ (t408 | t206);
    int s45 = state.catch__3;
    int t413 = s45 & t410;
    state.R = t413;
    int t414 = ~t413 & s45;
    state.B0 = s22 | t414;
    int t415 = s35 | t414;
    int t416 = s21 & t415;
    int t417 = state.x0 = s21 & (t413 ^ t413 & t189);
    int t418 = t376 ^ (t407 ^ t396);
    int t419 = t406 ^ t392;
    int t420 = t398 ^ t405;
    int t421 = t397 ^ t404;
    int t422 = t403 ^ t393;
    int t423 = t379 ^ t388;
    int t424 = t390 ^ t385 ^ t394;
    int t425 = t409 ^ (t402 & t410 ^ t401) ^ s10;
    // path's old value stays in s10, which t425 already XORed in.
    state.path = t425;
    int t426 = t425 | t178;
    // Chained assignment: Z0 gets the value first and d1 the same; both were read earlier through
    // t48 and t50.
    state.d1 = state.Z0 = (t178 ^ t426) & t297;
    state.U0 = t146 & ~(t297 & ~t425);
    state.V0 = t426 & t357;
    state.I = t297 | t426;
    int t427 = s21 & (t408 ^ s35);
    int t428 = t408 & t189;
    state.c1 = (t417 ^ (s22 | s45 ^ s21 & ~(s45 ^ t428))) & ~t125;
    int t429 = t412 ^ t4 & ~(t213 ^ (t408 | t212)) ^ state.D0;
    state.D0 = t429;
    int t430 = ~t429;
    state.extends__3 = t419 & t430 ^ t422 ^ s31;
    // Because t2 already includes the old ok, the new ok keeps that value XORed in.
    state.ok = t418 ^ t400 & t430 ^ t2;
    state.V = t318 & t430;
    state.C0 = (t429 | t423) ^ t424 ^ t53;
    state.lala = (t429 | t420) ^ t421 ^ t4;
    state.t0 = t411 & t430;
    state.w = (t185 ^ t194 ^ (t408 | t196)) & t4;
    // b0 is stored inside the expression and then XORed with the current b1, which is replaced
    // only afterward by s21 | t431.
    int t431 = (state.b0 = t408 ^ s45) ^ state.b1;
    state.S0 = t431 ^ s21;
    state.b1 = s21 | t431;
    int t432 = t408 & ~s45;
    state.g0 = t432;
    state.e1 = t432 ^ s35 ^ s21;
    // N ^= t432 updates N and yields the updated value for t433.
    int t433 = ((state.N ^= t432) ^ t416) & t109;
    int t434 = (state.g1 = t432 & t189) ^ t413;
    int t435 = t432 ^ t415;
    state.c0 = t433 ^ (t434 ^ s21 & ~t435);
    state.e = s21 & t435;
    state.i0 = (t413 ^ t428 ^ t427) & t109;
    state.if__3 = s21 & ~t428;
    // T0 is stored first and its new value ORed with s21 into y0; the old T0 was already used in
    // t66.
    state.y0 = (state.T0 = (s35 | t408) ^ t413) | s21;
  }
}
