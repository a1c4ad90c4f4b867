/*
 * Advances a shared zzaqf state by one fixed round of Boolean mixing. permute reads many int
 * fields of that object, combines them using only AND, OR, XOR and NOT, and writes many results
 * back into fields of the same object. No shifts, rotations or additions appear, so each of the 32
 * bit positions is handled independently: bit k of every written field depends only on bit k of
 * the values read. The state is held by reference and changed in place, and calls chain: fields
 * written late in one call, such as q, F or T, are read early in the next. Old field values are
 * cached in locals before those fields are overwritten, so reordering steps changes the result.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzapx;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Meets the Permutation contract only through side effects on state; permute returns nothing and
 * never writes to either array argument.
 */
public final class StatePermutation2 implements Permutation {
    /**
     * The reference cannot be reassigned, but its fields are rewritten on every permute call, and
     * any other holder of the same zzaqf object sees those changes.
     */
    public final zzaqf state;

    /**
     * Keeps the given reference as is. A null state is accepted here and only fails later, with a
     * NullPointerException on the first field read in permute, before any field is written.
     */
    public StatePermutation2(zzaqf state, zzapx config) {
        this.state = state;
    }

    // One bit-sliced mixing round over the shared state words; the byte arrays are not read.
    @Override
    public final void permute(byte[] input, byte[] output) {
        // st aliases state, so each write below lands directly in the shared object as soon as it
        // runs.
        zzaqf st = state;
        int sInterface = st.interface__3;
        // Java precedence applies throughout: & binds tighter than ^, which binds tighter than |,
        // so a ^ b & c means a ^ (b & c). public__3 is XOR-ed in place with interface__3 and e1,
        // and both of those are read before they are rewritten further down.
        int t0 = st.e1 ^ sInterface ^ st.public__3;
        st.public__3 = t0;
        int sStrictfp = st.strictfp__3;
        int t1 = t0 & sStrictfp;
        int t2 = ~sStrictfp;
        int t3 = st.Q;
        int sJ0 = st.j0;
        int t4 = t3 & sJ0;
        int t5 = st.C0;
        // Parses as (((t4 & C0) ^ W) & ~hello) ^ k0. W and k0 are the old values here; W is
        // rewritten near the end and k0 in the volatile__3 step.
        int t6 = (t4 & t5 ^ st.W) & ~st.hello ^ st.k0;
        int sJ = st.j;
        // while__3 is XOR-accumulated with interface__3 and a term gated by the old j; t7 keeps
        // the new value and drives the story/switch functions that follow.
        int t7 = sInterface ^ (t6 | sJ) ^ st.while__3;
        st.while__3 = t7;
        int sStory = st.story;
        // t8 through t17 are fixed two-input functions of t7 and story at each bit, with switch
        // mixed into some. Example bit with t7 = 1 and story = 0: t8 = 0, t9 = 1, t11 = 1, t12 =
        // 1, t13 = 1, t14 = 0, t16 = 0.
        int t8 = t7 & sStory;
        int t9 = t7 ^ sStory;
        int sSwitch = st.switch__3;
        int t10 = sSwitch | t9;
        int t11 = sStory | t7;
        int t12 = ~sStory & t7;
        int t13 = sStory | t12;
        int t14 = ~t7 & sStory;
        int t15 = sSwitch | t14;
        int t16 = ~t14 & sStory;
        int t17 = sSwitch | t16;
        int t18 = st.O0 ^ t4 ^ st.Q0 ^ st.a0;
        int t19 = st.J;
        int t20 = st.shll ^ ~t19 & t4;
        // Chained assignment: the right side uses the old do__3 and the result is stored both in
        // do__3 and in t21, which later gates the break__3, v and v0 terms.
        int t21 = st.do__3 = ~t20 & t5 ^ st.Z0 ^ st.R ^ st.k ^ st.do__3;
        int t22 = t18 ^ (t20 ^ st.T0 | sJ) ^ st.finally__3;
        st.finally__3 = t22;
        int t23 = st.D0;
        int t24 = t23 & t22;
        int t25 = ~t22;
        int t26 = t23 & t25;
        int t27 = st.t ^ st.V0 ^ st.import__3;
        int sPath = st.path;
        int sContinue = st.continue__3;
        // (path | continue) ^ continue reduces to path & ~continue. With path = 1 and continue = 0
        // the bit is 1; any bit where continue = 1 gives 0. Both fields still hold their values
        // from before this call here, and both are rewritten later, path from t177 and continue
        // from t374.
        int t28 = (sPath | sContinue) ^ sContinue;
        int t29 = st.I ^ t28 ^ st.U0;
        int sWoow = st.woow;
        int t30 = t29 & ~sWoow ^ t27 ^ st.ff;
        int sI0 = st.i0;
        int sReturn = st.return__3;
        int t31 = t30 & sI0 ^ sReturn;
        int sH = st.h;
        int t32 = t30 & sH;
        int sMynovel = st.mynovel;
        int t33 = ~sMynovel;
        int t34 = st.X;
        int sElse = st.else__3;
        int t35 = sElse | t34 ^ (sH ^ t32) & t33;
        int t36 = t30 & t34;
        int sG1 = st.g1;
        int sD0 = st.d0;
        int t37 = sD0 ^ t30 & sD0 ^ sMynovel;
        int t38 = ~t34 & t30;
        int sS = st.s;
        int t39 = sS ^ t38 ^ sMynovel ^ st.H0;
        int t40 = ~sH & t30 ^ sG1;
        int t41 = ~sReturn & t30 ^ t34;
        int t42 = (~sS & t30 ^ st.native__3) & sMynovel ^ sI0 ^ st.F0;
        int sExtends = st.extends__3;
        int t43 = sG1 ^ t36 ^ (sS ^ t32) & t33 ^ st.B;
        int t44 = ~sExtends;
        int t45 = t43 & t44 ^ t39 ^ st.q0;
        // q0 takes t45 directly, since t45 already folds in the old q0. t45 then drives the long
        // chain of c, c0 and break__3 combinations below.
        st.q0 = t45;
        int sC = st.c;
        int t46 = ~t45;
        int t47 = sC & t46;
        int t48 = t42 | sExtends;
        int sC0 = st.c0;
        int t49 = sC0 & t46;
        int t50 = sC & t49;
        int sBreak = st.break__3;
        int t51 = sBreak & t46;
        int t52 = ~sC0;
        int sO0 = st.o0;
        int t53 = t45 & t52;
        // o0 becomes t53 ^ old o0, so it flips exactly at the bits where t45 = 1 and c0 = 0.
        int t54 = st.o0 = t53 ^ sO0;
        int t55 = sC0 ^ sC & t53;
        int sClass = st.class__3;
        int t56 = t45 & sClass;
        int t57 = t45 ^ sC0;
        int t58 = t57 ^ sC;
        int t59 = sC & t57;
        int t60 = sC & t45;
        int t61 = sC0 | t45;
        // u depends only on c, c0 and t45. Worked bit with t45 = 1, c0 = 0, c = 1: t57 = 1 and t61
        // = 1, so t61 & ~c0 = 1, its complement ANDed with c is 0, and u = 0 ^ 1 = 1.
        int t62 = st.u = ~(t61 & t52) & sC ^ t57;
        int t63 = t45 & sBreak;
        int t64 = ~t57 & sC;
        int t65 = t45 & sC0;
        int t66 = ~t65;
        int t67 = sC & t66;
        int t68 = sC0 & t66;
        int t69 = sC & t65;
        int t70 = st.throw__3 = t45 ^ t69;
        int t71 = sG1 ^ t30;
        int t72 = t71 | sMynovel;
        // Merges one branch masked by ~extends__3 (t44) with one unmasked branch, then XORs the
        // old a. The result is stored in a and reused as t73 in the fail/strictfp block.
        int t73 = (t41 ^ (sD0 ^ t38) & t33 ^ (~sD0 & t30 ^ t34 ^ t72 | sElse)) & t44
                ^ (t31 ^ t72 ^ (t40 ^ t71 & t33 | sElse)) ^ st.a;
        st.a = t73;
        int t74 = t37 ^ t35;
        int t75 = t73 & t2;
        int t76 = st.J0 ^ (t40 ^ t38 & t33) ^ t48 ^ st.transient__3;
        st.transient__3 = t76;
        // From here to t104 the values depend only on t7, story, switch and t76. They are combined
        // later through t279, the complement of private__3, into mynovel, const__3 and
        // volatile__3.
        int t77 = t13 ^ (t76 | t7);
        int t78 = sSwitch & ~t77;
        int t79 = t73 | t0;
        int t80 = ~sSwitch;
        int t81 = ~t76;
        int t82 = t12 & t81;
        int t83 = t8 ^ t82;
        int t84 = t76 | t11;
        int t85 = sSwitch & (t16 ^ t84);
        int t86 = sStory & t81;
        int t87 = sStory ^ t86 ^ t10;
        int t88 = t9 ^ t86;
        int t89 = t88 ^ t17;
        int t90 = t11 ^ (t76 | t9);
        int t91 = t76 | t16;
        int t92 = t9 ^ t91;
        int t93 = t76 | t12;
        int t94 = t9 ^ t93;
        int t95 = (t7 ^ t82) & sSwitch;
        int t96 = t8 ^ t13 & t81;
        int t97 = t7 ^ t91;
        int t98 = t7 ^ t93;
        int t99 = sSwitch & t98;
        int t100 = sSwitch | t98;
        int t101 = t12 ^ t84;
        int t102 = t82 ^ t15;
        int t103 = t14 ^ (t13 ^ t9 & t81) & t80;
        int t104 = t14 & t81;
        // static__3 is XOR-accumulated. sExtends is the extends__3 value read before the t252 step
        // rewrites that field.
        int t105 = t74 ^ (sExtends | st.M0 ^ t36 & t33) ^ st.static__3;
        st.static__3 = t105;
        int sGoto = st.goto__3;
        // t106 through t141 are per-bit functions of static__3 (t105), finally__3 (t22), D0, R0,
        // goto and sorry. They are consumed later by the super__3 (t368) and IReader (t419) steps.
        int t106 = t105 & t25;
        int t107 = t23 & t106;
        int t108 = sGoto & t105;
        int t109 = t106 ^ t24;
        int t110 = st.R0;
        int t111 = t110 & t109;
        int t112 = ~t109 & t110;
        int t113 = ~t105;
        int t114 = sGoto & t113;
        int sSorry = st.sorry;
        int t115 = t114 & sSorry;
        int t116 = t105 | t22;
        int t117 = t116 ^ t26;
        int t118 = t110 & t117;
        int t119 = ~t117 & t110;
        int t120 = ~t116;
        int t121 = t110 & t120;
        int t122 = t23 & t116;
        int t123 = t116 ^ t23;
        int t124 = t116 & t25;
        int t125 = t22 ^ t23 & t120;
        int t126 = t124 ^ t23;
        int t127 = ~t110;
        int t128 = ~t126 & t110;
        int sIf = st.if__3;
        int t129 = t126 & t110;
        int t130 = t124 ^ t107;
        int t131 = sIf ^ t130;
        int t132 = t23 & (t22 & t105);
        int t133 = ~(t105 ^ t114) & sSorry;
        int t134 = t105 ^ t22;
        int t135 = t23 & ~t134;
        int t136 = t134 ^ t26 ^ t110;
        int t137 = t134 ^ t24;
        int t138 = (t116 ^ t135) & t110;
        int t139 = t22 & t113;
        int t140 = t110 & ~(t23 & t113);
        int t141 = sSorry & t113;
        int sG = st.g;
        // Reads the old instanceof__3, g, D and S. g is rewritten a few lines below, D inside the
        // E0 expression, instanceof__3 in the fail block and S at the very end, so this read must
        // stay ahead of those writes.
        int t142 = st.instanceof__3 & ~(~t28 & sG) ^ (t28 & sG ^ st.D) ^ st.S ^ st.book;
        st.book = t142;
        int t143 = st.P0;
        int t144 = ~t142;
        int t145 = t143 & t144 ^ st.throws__3;
        int t146 = st.W0;
        int t147 = st.K0;
        int sCatch = st.catch__3;
        int t148 = (sCatch ^ t147 & t144) & t146;
        int sProtected = st.protected__3;
        int t149 = sProtected & t142;
        int t150 = ~t145 & t146;
        int t151 = ~t3;
        int t152 = sProtected & (t5 & t142);
        // Assignment inside an expression: g takes protected & C0 & book & ~Q, and the same value
        // feeds t184.
        int t153 = st.g = t152 & t151;
        int t154 = st.E0 | t142;
        int t155 = st.r0 ^ t154;
        int t156 = st.this__3 | t142;
        int t157 = st.B0 ^ t156;
        int t158 = st.C & t144;
        int t159 = ~(st.o ^ t158) & t146;
        int t160 = t5 & t144;
        int t161 = sProtected & t160;
        int t162 = sProtected & (t142 | t160);
        int t163 = ~t5 & t142;
        int sPackage = st.package__3;
        int t164 = sPackage & (t142 ^ t3 & (t163 ^ t161));
        int t165 = ~t163;
        int t166 = sProtected & t165;
        int t167 = t165 & t142;
        int t168 = t163 ^ t166;
        int t169 = ~t167 & sProtected;
        int t170 = (~t168 & t3 ^ t168) & sPackage;
        int sL = st.l;
        int t171 = t68 ^ t47;
        int t172 = t57 ^ t60;
        int t173 = t57 ^ t59;
        int t174 = t57 ^ t50;
        int t175 = t65 ^ t67;
        int sD = st.d;
        int t176 = t5 | t142;
        int t177 = ~t176 & sProtected ^ t5;
        st.path = t177;
        int t178 = ~(t168 ^ t163 & t151 ^ ~(sL ^ t163) & sPackage) & sD;
        int t179 = t167 ^ t149;
        int t180 = ~(t5 ^ t177 & t151) & sPackage;
        int t181 = st.f & t144 ^ st.N0;
        int t182 = t5 ^ t142;
        int t183 = st.n1 = t179 ^ t3 ^ ~(~t182 & sProtected & t3 ^ t142) & sPackage;
        int t184 = ~((t177 ^ t182 & t151) & sPackage ^ t153) & sD;
        // Evaluated left to right. k1 = t182 ^ t169 is assigned first, then m1 = (t179 | Q) ^ k1,
        // and t185 = m1 ^ t164 is held until the IReader step.
        int t185 = (st.m1 = (t179 | t3) ^ (st.k1 = t182 ^ t169)) ^ t164;
        // E0 is set to n1 ^ (… & d), and woow becomes that E0 ^ old woow. The old E0 was already
        // consumed by t154. D receives C0 ^ book ^ t166 inside the same expression.
        int t186 = (st.E0 = t183 ^ (~(t5 ^ t149 ^ (t176 | t3)) & sPackage ^ (st.D = t182 ^ t166)) & sD) ^ sWoow;
        st.woow = t186;
        int t187 = st.A0;
        int t188 = (t54 ^ (t186 | t55)) & t187;
        int t189 = st.P = t174 ^ (t186 | t69);
        int t190 = ~(t70 ^ (t186 | t58)) & t187;
        int t191 = ~t186;
        int t192 = t62 ^ t172 & t191;
        int t193 = ~(t54 ^ (t186 | t61)) & t187;
        int t194 = t45 | sBreak ^ st.v0 & t191;
        int t195 = t186 | sBreak;
        int t196 = t45 & (sClass ^ t195);
        int t197 = t187 & (t175 ^ (t186 | t171));
        int t198 = t68 | t186;
        int t199 = st.h0 & t191;
        int t200 = sBreak ^ t199;
        int t201 = t58 ^ (t186 | t173);
        int t202 = sClass ^ (st.n0 | t186);
        st.n0 = t202;
        int t203 = t21 & ~(t202 ^ t63);
        int t204 = st.I0;
        int t205 = st.X0;
        int t206 = (t160 ^ t152) & t151;
        int t207 = t61 ^ t50;
        int t208 = t61 ^ t64;
        int t209 = t49 ^ t60;
        int t210 = t45 ^ t59;
        int t211 = t205 ^ (t186 | t204);
        int t212 = t211 ^ t56;
        int t213 = ~(t207 ^ t186) & t187;
        int t214 = sStory ^ t195;
        st.R = t214;
        int sS0 = st.s0;
        int t215 = t214 ^ t194 ^ t21 & ~(t211 ^ t51);
        int t216 = t200 ^ (t45 | t204 ^ t199) ^ t203;
        int t217 = sBreak ^ t195;
        // break__3 is overwritten here, but every earlier term used the cached sBreak, so those
        // terms still see the value from before this call.
        int t218 = (st.break__3 = t202 ^ (t217 | t45)) ^ t21 & (sStory ^ t214 & t46);
        // v0 and j split the pair t215, t218 by s0. With s0 = 0 a bit gives v0 = t218 and j = t215
        // ^ t218 ^ old j. With s0 = 1 it gives v0 = t215 ^ t218 and j = ~t218 ^ old j.
        int t219 = st.v0 = t215 & sS0 ^ t218;
        int t220 = ~(t60 & t186) & t187;
        int t221 = st.synchronized__3 = t219 ^ st.synchronized__3;
        int t222 = st.j = (t215 | sS0) ^ t218 ^ sJ;
        int sV = st.v;
        int t223 = t21 & ~(t217 ^ t196) ^ t212;
        st.v = (sS0 | t216) ^ t223 ^ sV;
        // shll absorbs the old protected__3 (sProtected), because protected__3 itself is rewritten
        // only later, in the t353 block.
        int t224 = st.shll = t216 & sS0 ^ t223 ^ sProtected;
        int t225 = t172 ^ t186 & t66 ^ t188;
        int t226 = ~(t208 ^ t209 & t191) & t187;
        int t227 = t182 ^ t162 ^ t206 ^ t180 ^ t184 ^ st.Z;
        st.Z = t227;
        int t228 = st.r ^ t227;
        int sRead = st.read;
        int t229 = ~sRead;
        int t230 = sC ^ (t186 | t172) ^ t197;
        int sShin = st.shin;
        int t231 = t201 ^ ~(t210 & t191) & t187;
        int t232 = ~t227;
        int t233 = sShin & t232;
        int t234 = t7 & (t227 ^ t233);
        int t235 = sSwitch ^ t227;
        int t236 = sShin & t227;
        int t237 = t7 & t232;
        int t238 = sSwitch | t227;
        int t239 = t7 & (t228 & t229 ^ t238);
        int t240 = t238 ^ sShin;
        int t241 = sShin & t238;
        int t242 = sRead | t227 ^ t241;
        int t243 = ~t238 & sShin;
        int t244 = t232 & t238;
        int t245 = t244 ^ t233;
        int t246 = t7 & (t245 ^ st.abstract__3);
        int t247 = t227 & sSwitch;
        int t248 = t247 ^ st.a1;
        int t249 = t247 ^ t241;
        st.h0 = t249;
        int t250 = t247 ^ st.q;
        int t251 = t250 & t229;
        // O0 and H are assigned inside this expression: O0 = (Z & switch) ^ (shin & Z) and H = O0
        // ^ (read | t245). The final result replaces extends__3.
        int t252 = t23 & ~(t7 & (t249 ^ t251) ^ ~(~t235 & sShin ^ t238) & sRead)
                ^ ((st.H = (st.O0 = t247 ^ t236) ^ (sRead | t245)) ^ t237) ^ sExtends;
        st.extends__3 = t252;
        int t253 = t247 ^ sShin;
        int t254 = t23 & ~(t247 ^ t251 ^ t7 & (t247 ^ sShin & t247 ^ t253 & t229)) ^ (t240 ^ t242 ^ t7 & ~(t253 ^ t251))
                ^ t5;
        st.C0 = t254;
        // ok here and lala next are XOR-accumulated: each call flips their bits by values built
        // from the Z-, switch-, shin- and read-based terms above, partly gated by D0.
        st.ok = t23 & ~(t248 & t229 ^ t244 ^ t7 & ~(sRead | t250)) ^ (t253 ^ t238 & t229 ^ t239) ^ st.ok;
        int t255 = t227 & t80 & sShin;
        int t256 = st.lala = t255 ^ t235 ^ (sRead | t249) ^ t234 ^ t23 & (t243 & t229 ^ (sSwitch ^ t255) ^ t246)
                ^ st.lala;
        int t257 = t182 ^ sProtected ^ t3 ^ t170 ^ t178 ^ st.for__3;
        st.for__3 = t257;
        int sB0 = st.b0;
        int t258 = ~t257;
        int t259 = sC ^ sB0 & t258;
        int sZ = st.z;
        int t260 = t157 ^ t146 & ~((t142 | sZ) ^ st.y0);
        int sX0 = st.x0;
        int t261 = ~sX0;
        int t262 = t142 & ~sZ;
        int t263 = t181 ^ t146 & ~(st.c1 & t144);
        int t264 = st.Y0;
        int t265 = t146 & ~(t147 ^ t142 & ~t264);
        int sH1 = st.h1;
        int t266 = t104 ^ t77 & t80;
        int t267 = t82 ^ t96 & t80;
        int t268 = t101 ^ t99;
        int t269 = t101 ^ t90 & t80;
        int t270 = t92 ^ t100;
        int t271 = t76 ^ t97 & t80;
        int t272 = t97 ^ t78;
        int t273 = t76 ^ t83 & t80;
        int t274 = t0 & t2;
        int t275 = sH1 & t144 ^ t150 | sX0;
        int t276 = t142 | st.e0;
        int t277 = st.L;
        // private__3 is XOR-accumulated. Its complement t279 then selects among the t7/t76
        // functions; at a bit where private__3 = 1, terms such as t89 & t279 vanish.
        int t278 = t276 ^ t277 ^ st.G0 ^ t260 & t261 ^ st.private__3;
        st.private__3 = t278;
        int t279 = ~t278;
        int t280 = (sS0 | t266 ^ t89 & t279) ^ (t88 ^ t85 ^ (t278 | t103)) ^ sMynovel;
        st.mynovel = t280;
        // Six fields come from t280 (mynovel) and t252 (extends__3) alone: u0 is their OR,
        // interface__3 and t are both t280 & ~t252, J0 is their AND, F0 and l are both t252 &
        // ~t280, and G0 is their XOR. Example bit t280 = 1, t252 = 0: u0 = 1, interface__3 = t =
        // 1, J0 = 0, F0 = l = 0, G0 = 1.
        int t281 = st.u0 = t280 | t252;
        int t282 = ~t252;
        st.interface__3 = t281 & t282;
        st.t = t280 & t282;
        st.F0 = ~(st.J0 = t280 & t252) & t252;
        st.l = ~t280 & t252;
        int t283 = st.G0 = t280 ^ t252;
        // Compound ^= XORs const__3 in place, and t284 keeps the new value for the T0/S0 block.
        int t284 = st.const__3 ^= t272 ^ t269 & t279 ^ (sS0 | t94 ^ (t278 | t94));
        int t285 = t268 ^ (t278 | t95) ^ (t267 ^ (t278 | t102)) & ~sS0 ^ sD;
        st.d1 = t285;
        int t286 = t285 & t224;
        int t287 = ~(t224 ^ t285) & t254;
        int t288 = t270 ^ t273 & t279 ^ (sS0 | t271 ^ t87 & t279) ^ st.volatile__3;
        st.volatile__3 = t288;
        // k0 = volatile__3 & ~extends__3 is assigned inside. p = k0 ^ extends__3, which equals
        // volatile__3 | extends__3.
        st.p = (st.k0 = t288 & t282) ^ t252;
        st.Y = t252 & t288;
        int t289 = (t142 | st.b1) ^ t264 ^ t148 ^ t275 ^ st.fail;
        st.fail = t289;
        int t290 = ~t289;
        // Through t339 the terms are per-bit functions of t0 (public__3), t73 (a), strictfp and
        // fail. They feed d0, instanceof__3, X0, throws__3, z0 and this__3, and later r, m, p0 and
        // m0.
        int t291 = t0 & t290;
        int t292 = t73 | t291;
        int t293 = t0 & t289;
        int t294 = t73 & (t289 ^ t274);
        int t295 = t289 ^ t187 ^ t257;
        int t296 = sC ^ t289;
        int t297 = t187 & ~t296;
        int t298 = t296 ^ t187;
        int t299 = t187 & t290;
        int t300 = t257 & t289;
        int t301 = sStrictfp | t289;
        int t302 = t0 & ~t301;
        int t303 = sC & t290;
        int t304 = t187 & t303;
        int t305 = t257 | t304;
        int t306 = t187 & ~t303;
        int t307 = t0 | t257 & (t303 ^ t304);
        int t308 = t303 | t289;
        int t309 = t257 & (t308 ^ t187);
        int t310 = sStrictfp ^ t289;
        int t311 = t289 ^ t0 & t310;
        int t312 = t73 & ~t311;
        int t313 = t73 | t311;
        int t314 = ~t73;
        int t315 = t0 & ~t310 & t314;
        // Example bit with fail = 1, strictfp = 1, public__3 = 1, a = 0: t310 = 0 and t315 = 1, so
        // d0 = 1 ^ 1 ^ 1 = 1.
        st.d0 = t289 ^ t0 & (sStrictfp & t289) ^ t315;
        int t316 = t139 ^ t107;
        int t317 = t123 & t127;
        int t318 = t301 ^ t293;
        int t319 = t289 ^ t299;
        int t320 = sStrictfp & t290;
        int t321 = t289 | t320;
        int t322 = t0 & t321;
        int t323 = t321 ^ t274;
        int t324 = t297 ^ t308;
        int t325 = t0 & ~t320;
        int t326 = t320 ^ t1;
        st.instanceof__3 = t310 ^ t325 ^ t326 & t314;
        int t327 = (t320 ^ t302) & t314;
        int t328 = t301 ^ t325 | t73;
        int t329 = t289 & t2;
        int t330 = t326 ^ t73;
        int t331 = ~t329 & t289;
        int t332 = t331 ^ t1;
        int t333 = t332 ^ t79;
        int t334 = t332 ^ t292;
        int t335 = t313 ^ t331;
        int t336 = t331 ^ t293;
        st.X0 = t312 ^ t336;
        st.throws__3 = t73 | t336;
        int t337 = t329 ^ t322 ^ t315;
        int t338 = t0 & t329 & t314 ^ t302;
        int t339 = t329 ^ t325;
        st.z0 = t339 ^ t294;
        st.this__3 = t323 ^ t73 & ~(t289 ^ t291);
        int t340 = sC & t289;
        int t341 = (st.T ^ t340) & t258;
        int t342 = ~t0;
        int t343 = t289 | sC;
        int t344 = t343 ^ t299 | t257;
        int sFinal = st.final__3;
        int t345 = t289 & ~sC;
        int t346 = t187 & ~t345;
        int t347 = t343 ^ t346;
        int t348 = (t340 ^ t306) & t342 ^ t347 | sFinal;
        int t349 = t347 ^ t309 ^ t307;
        int t350 = (t257 & ~t346 ^ t319) & t342 ^ (t298 ^ t346 & t258) ^ ~sFinal & (t187 & t340 ^ (t343 | t0))
                ^ st.melrario;
        st.melrario = t350;
        int t351 = t187 & t345;
        int t352 = t351 ^ sC;
        int t353 = st.g0 = (t259 ^ (t0 | t351) | sFinal) ^ (t295 ^ (t257 & ~t352 ^ sC | t0)) ^ t3;
        int sB = st.b;
        int t354 = t155 ^ t159;
        int t355 = t132 ^ t140;
        int t356 = t139 ^ t135 ^ t138;
        int t357 = t130 ^ t117 & t127;
        int t358 = t125 ^ t111;
        int t359 = t122 ^ t121;
        int t360 = t109 ^ t119;
        // b is XOR-accumulated, and its new value masks e0 next: e0 = j | (volatile__3 & ~b),
        // using the j written above.
        int t361 = st.b = ((t352 ^ t300) & t342 ^ (t319 ^ t344) | sFinal) ^ t349 ^ sB;
        int t362 = t316 ^ t317;
        int t363 = t189 ^ t220;
        int t364 = t316 ^ t118;
        int t365 = t134 ^ t135 ^ t128;
        st.e0 = t222 | t288 & ~t361;
        int t366 = t348 ^ (sC ^ t299 ^ t305 ^ (t324 ^ t341) & t342) ^ st.implements__3;
        st.implements__3 = t366;
        int t367 = t256 | t366;
        int t368 = t263 ^ (sX0 | t142 & ~t277 ^ t265) ^ st.super__3;
        st.super__3 = t368;
        // J is XOR-accumulated with t19, the value read at the start of permute. super__3 (t368)
        // selects among the R0-based terms.
        int t369 = st.J = t136 ^ t368 & (t109 ^ t112) ^ (sRead | ~(t137 ^ t111) & t368 ^ t355) ^ t19;
        int t370 = ~t130 & t368 ^ (t316 ^ t129) ^ (~t365 & t368 ^ t365) & t229 ^ sElse;
        st.else__3 = t370;
        st.f0 = t370 & t282;
        st.X = t283 ^ t370;
        int t371 = t368 & t133;
        st.catch__3 = (sRead | t356 & t368 ^ t357) ^ (t360 ^ ~t364 & t368) ^ sCatch;
        int t372 = t362 ^ ~t359 & t368 ^ (t368 & t131 ^ t358) & t229 ^ st.default__3;
        st.default__3 = t372;
        st.if__3 = t350 ^ t372;
        // T0, K and t0 all receive t284 | t372. The other fields are two-input functions of
        // melrario (t350) and default__3 (t372), and N and A are further masked by synchronized__3
        // (t221). Example bit t350 = 0, t372 = 1: a0 = 0, y = 1, L0 = 0, k = 0, import__3 =
        // reading = 1.
        int t373 = t284 | t372;
        st.T0 = t373;
        st.S0 = ~t284 & t372;
        st.N = t221 & (st.a0 = t350 & t372);
        st.K = t373;
        st.L0 = ~(st.y = ~t350 & t372) & t372;
        st.A = t221 & t372;
        st.t0 = t373;
        st.import__3 = t350 | t372;
        st.reading = (st.k = t350 & ~t372) | t372;
        int t374 = t354 ^ (sX0 | t262 ^ t142 & ~st.F & t146) ^ sContinue;
        st.continue__3 = t374;
        int t375 = t171 ^ t198 ^ t193;
        int t376 = t363 ^ ~t226 & t374 ^ t142;
        st.l0 = t376;
        // t377 to t398 combine l0 (t376), shll (t224), d1 (t285) and C0 (t254). g0 (t353) then
        // acts as a per-bit selector when w, z, b1, protected__3, f1, f, L and K0 are written.
        int t377 = t376 | t224;
        int t378 = t285 & ~t377;
        int t379 = ~t254;
        int t380 = (t377 ^ t285) & t254;
        int t381 = t285 ^ ~(t285 & t377) & t254;
        int t382 = ~t224;
        int t383 = t377 & t382;
        int t384 = t285 & ~t383;
        int t385 = (t376 ^ t384) & t254;
        int t386 = t285 & t376;
        int t387 = ~t376;
        int t388 = t224 & t387;
        int t389 = t285 & t387;
        int t390 = t376 & t254;
        int t391 = t376 & t224;
        int t392 = ~(t383 ^ t378) & t254;
        int t393 = ~t391 & t224;
        st.w = t285 ^ (t393 ^ t378 | t254) ^ t353 & ~(t377 ^ t386 ^ ~t393 & t254);
        int t394 = t391 ^ t285;
        st.z = t353 & ~(t389 ^ t380) ^ t381;
        int t395 = t386 & t254;
        st.b1 = t353 & (t394 & t254 ^ t224) ^ t395;
        int t396 = t376 & t382;
        st.protected__3 = t353 & (~(t224 ^ t389) & t254 ^ t396) ^ (t391 ^ t384 ^ t287);
        int t397 = t285 & t396 ^ t391;
        st.f1 = t394 ^ t377 & t379 ^ t353 & ~(t254 | t397);
        int t398 = t376 ^ t224;
        st.f = t353 & ~t395 ^ (t398 ^ t286 ^ ~(t285 & t391) & t254);
        st.L = t285 & t398 ^ t391 ^ t385 ^ t353;
        st.K0 = t353 & ~(t397 ^ t390) ^ (t388 ^ t285 & ~t398 ^ t392);
        int t399 = t225 ^ t375 & t374 ^ st.novel;
        st.novel = t399;
        int t400 = t142 ^ t162;
        int t401 = t149 & t151;
        int t402 = t318 ^ t327;
        int t403 = t207 ^ t213;
        int t404 = t192 ^ t190;
        int t405 = ~t256;
        // i0 and the fields down to e1 are three-input functions of lala (t256), novel (t399) and
        // implements__3 (t366). Worked bit lala = 0, novel = 1, implements__3 = 1: t406 = 0, t407
        // = 0, O = 0, b0 = 0, t408 = 1, U = 1, c1 = 1, t413 = 0, t414 = 0, so N0 = 1.
        st.i0 = t256 | t399;
        int t406 = t399 ^ t366;
        int t407 = t256 | t406;
        st.O = t406 ^ t407;
        st.b0 = t406 ^ t256;
        int t408 = t399 & t405;
        st.U = t406 ^ t408;
        int t409 = t366 & ~t399;
        // (t409 & ~lala) ^ t409 reduces to t409 & lala, that is implements__3 & ~novel & lala.
        st.V0 = t409 & t405 ^ t409;
        int t410 = ~t366;
        int t411 = t399 & t410;
        st.C = t411 & t405;
        int t412 = t399 & t366;
        st.c1 = t412;
        int t413 = ~t412 & t366;
        int t414 = t256 | t413;
        st.N0 = t412 ^ t414;
        st.Y0 = t413 ^ t414;
        st.e = t399 ^ t414;
        st.V = t412 ^ t256;
        st.j1 = t412 & t405;
        int t415 = t399 | t366;
        int t416 = t415 & t405;
        st.native__3 = t413 ^ t416;
        // (lala | t415) ^ t415 reduces to lala & ~(novel | implements__3).
        st.y0 = (t256 | t415) ^ t415;
        st.s = t412 ^ t416;
        st.l1 = t415 ^ t367;
        int t417 = t415 & t410 | t256;
        st.r0 = t366 ^ t417;
        st.a1 = t411 ^ t417;
        st.T = t415 ^ t407;
        st.x = t415 ^ t408;
        st.e1 = t409 ^ t408;
        st.ff = t231 ^ t374 & t403 ^ t30;
        int t418 = t374 & ~t230 ^ t404 ^ sJ0;
        st.j0 = t418;
        // B = j0 & ~C0 is assigned inside. I = ~B & j0 then equals j0 & C0, the same value Z0
        // gets, and F = Q0 | j0 equals C0 | j0, the same value as q.
        st.I = ~(st.B = t418 & t379) & t418;
        st.Z0 = t418 & t254;
        st.F = (st.Q0 = ~t418 & t254) | t418;
        st.q = t254 | t418;
        st.H0 = t369 & t418;
        // IReader is XOR-accumulated. Its new value t419 and its complement t420 gate r, m, p0 and
        // m0, and each field written after this point also depends on t419, together with goto,
        // sorry and static__3 (t105).
        int t419 = t185 ^ sD & (sPackage & ~(t161 ^ t142 & t151) ^ (t400 ^ t401)) ^ st.IReader;
        st.IReader = t419;
        st.r = t330 ^ (t419 | t402);
        st.m = t334 ^ (t419 | t338);
        int t420 = ~t419;
        int t421 = st.i;
        // p0 is XOR-accumulated, and the i field masks one of its two halves. i is only read here,
        // in m0 and in M.
        st.p0 = (t333 ^ t337 & t420) & t421 ^ (t339 ^ t327 ^ (t323 ^ t328 | t419)) ^ st.p0;
        int t422 = t419 & t113;
        int t423 = sGoto & (t105 | t422) ^ t419;
        st.abstract__3 = t423;
        st.W = t368 & (t423 ^ t115);
        int t424 = st.h1 = sGoto & t422;
        int t425 = sSorry & ~t422;
        st.P0 = t422 ^ t424;
        st.m0 = ~(t75 ^ t335 & t420) & t421;
        int t426 = t419 | t105;
        int t427 = sGoto & ~t426;
        st.w0 = t427;
        st.M = t421 & ~(t427 ^ t141 ^ t371);
        st.M0 = sSorry & ~(t426 ^ t108);
        st.g1 = sSorry & ~(t426 ^ sGoto);
        int t428 = t105 & t420;
        // n = static__3 & ~t428, which reduces to static__3 & IReader. G = n ^ (goto & static__3).
        st.G = (st.n = t105 & ~t428) ^ t108;
        st.Q = sGoto & t428;
        int t429 = t428 ^ sGoto;
        int t430 = ~sSorry & t429;
        st.o = t368 & ~t430;
        st.U0 = t429 ^ t425;
        st.i1 = t368 & (t427 ^ t430);
        st.d = sGoto & t419 ^ t419;
        // S = IReader ^ static__3 is assigned inside. B0 = ((S ^ goto) & sorry) ^ t423, the
        // abstract__3 value written a few lines above.
        st.B0 = ((st.S = t419 ^ t105) ^ sGoto) & sSorry ^ t423;
    }
}
