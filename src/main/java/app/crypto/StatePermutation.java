/*
 * Updates a shared word state in place. StatePermutation holds one zzaqf object, and each call to
 * permute reads dozens of its int fields, mostly into locals, and combines them using only AND,
 * OR, XOR and NOT. It then writes new values back to many of the same fields. Since only bitwise
 * operators appear, bit k of every result depends only on bit k of the inputs, so the 32 bit
 * positions evolve independently. Each field is read before the statement that overwrites it, and
 * calls on one zzaqf chain, each starting from what the previous call left.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzapv;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Implements Permutation as one straight run of assignments with no branches or loops, so every
 * call performs the same steps whatever the field values are.
 */
public final class StatePermutation implements Permutation {
    /**
     * The reference is final, but the object it points to is changed by every permute call, and
     * any other code holding the same zzaqf sees those changes.
     */
    public final zzaqf state;

    /**
     * Stores the caller's zzaqf by reference, so permute updates that very object; a null state
     * makes the first field access in permute throw NullPointerException.
     */
    public StatePermutation(zzaqf state, zzapv ignored) {
        this.state = state;
    }

    // Mixes the words of the shared state in place; the byte arrays are not touched.
    @Override
    public final void permute(byte[] input, byte[] output) {
        zzaqf st = state;
        // T0, e and i0 are all overwritten near the end of the method, so this line must stay
        // before those writes to combine their values from the start of the call.
        int t0 = st.T0 ^ st.e ^ st.i0;
        int shllVal = st.shll;
        // t1 is only consumed when the new super__3 value is built, where it carries the old shll
        // into that field.
        int t1 = t0 | shllVal;
        int throwsVal = st.throws__3;
        // t2 is the most reused intermediate; many later terms derive from it, and the new
        // strictfp__3 at the end XORs t2 back in.
        int t2 = (st.H0 | throwsVal) ^ st.r ^ st.w ^ st.strictfp__3;
        int t3 = st.IReader;
        int t4 = t3 & t2;
        int aVal = st.a;
        int t5 = t2 ^ t3;
        int t6 = t5 ^ aVal;
        int publicVal = st.public__3;
        int t7 = ~publicVal;
        // Worked bits with a=1100, t5=1010, public=0110: a&t5=1000, its complement ends in 0111,
        // and ANDing with public gives 0110.
        int t8 = ~(aVal & t5) & publicVal;
        int t9 = st.m ^ (t2 | t3) ^ st.v0;
        int t10 = st.T ^ t2;
        int t11 = ~t10 & publicVal;
        int t12 = ~t2 & t3;
        int t13 = t4 ^ aVal;
        int t14 = st.X0 ^ t12;
        int t15 = t14 & publicVal;
        int t16 = ~t12;
        int t17 = t3 & t16;
        int t18 = ~t17 & aVal;
        int t19 = st.a0 ^ t17 ^ st.U;
        int t20 = aVal & t16;
        int t21 = aVal & t12;
        int t22 = ~(t20 ^ t2) & publicVal;
        int t23 = (t12 ^ t20) & publicVal;
        int t24 = ~t3;
        int t25 = t2 & t24;
        // Java binds & tighter than ^, so this is public & (t5 ^ (a & (t25|t3))); with a=1100,
        // t25|t3=1010, t5=0011 and public=0110 the result is 0010.
        int t26 = publicVal & (t5 ^ aVal & (t25 | t3));
        int t27 = aVal & t25;
        int t28 = t2 ^ t27;
        int t29 = t27 & publicVal;
        int t30 = ~t28 & publicVal;
        int t31 = st.f1 ^ t25;
        int t32 = publicVal | t31;
        // Parsed as (t12 ^ t27) | public, because | has the lowest precedence of the three binary
        // operators.
        int t33 = t12 ^ t27 | publicVal;
        int t34 = (t25 ^ ~t25 & aVal) & publicVal;
        int t35 = aVal & t2;
        int catchVal = st.catch__3;
        int t36 = catchVal & throwsVal;
        int t37 = t36 ^ st.g1;
        int dVal = st.d;
        int t38 = t3 ^ t27 | publicVal;
        int t39 = t37 & dVal ^ st.N ^ st.B0;
        int importVal = st.import__3;
        int b0Val = st.b0;
        int t40 = t36 & ~importVal;
        int g0Val = st.g0;
        int t41 = t18 ^ t4 ^ t22;
        int t42 = t28 ^ t8;
        int t43 = t6 ^ t30;
        int t44 = t14 ^ t32;
        int t45 = t34 ^ t2;
        int t46 = t17 ^ t35 ^ t29;
        int bookVal = st.book;
        // Parsed as ((g0 ^ (~(b0^t40) & d)) | book) ^ S0 ^ c1 ^ fail. With g0=0001, b0^t40=0101,
        // d=1100 and book=0010, the bracket gives 1011 before the three XORs. t47, the new fail
        // value, feeds most later steps.
        int t47 = (g0Val ^ ~(b0Val ^ t40) & dVal | bookVal) ^ st.S0 ^ st.c1 ^ st.fail;
        st.fail = t47;
        int t48 = st.i;
        int t49 = (t33 ^ t28 ^ ~t19 & t47) & t48;
        int t50 = ~(t21 ^ t11);
        int readingVal = st.reading;
        int m0Val = st.m0;
        int forVal = st.for__3;
        int t51 = forVal | m0Val ^ (readingVal | t47);
        int gVal = st.g;
        int t52 = st.N0;
        int t53 = ~t47;
        int xVal = st.x;
        int t54 = xVal ^ t52 & t53;
        int pathVal = st.path;
        int t55 = readingVal ^ t47 & gVal | forVal;
        int t56 = st.W | t47;
        int t57 = ~pathVal;
        int interfaceVal = st.interface__3;
        int t58 = xVal ^ st.O & t53 ^ st.u;
        int t59 = st.k0 & t53 ^ publicVal;
        int t60 = t56 ^ interfaceVal | forVal;
        int t61 = ~forVal;
        int t62 = st.n & t53 | forVal;
        // Like many updates here, the new h is the mixed expression XORed with the old field
        // value, so bits where the expression is 0 keep their previous state: old 1010 with
        // expression 0110 becomes 1100.
        int t63 = t50 & t47 ^ t42 ^ ~(~t9 & t47 ^ t46) & t48 ^ st.h;
        st.h = t63;
        int t64 = st.B ^ t47 ^ st.M0;
        // The chained assignment stores the result in hello and keeps it in t65 for the later R
        // and t124 terms.
        int t65 = st.hello = t49 ^ (~t45 & t47 ^ t43) ^ st.hello;
        int t66 = (m0Val ^ st.n0 & t53 ^ t51) & t57 ^ t64 ^ st.Q;
        st.Q = t66;
        int t67 = st.C0;
        // l is not read before this write; it is C0 ORed with the freshly computed Q.
        st.l = t67 | t66;
        int t68 = st.o & t47 | forVal;
        int t69 = st.p0 = t44 ^ t47 & t41 ^ (~(t10 ^ t31 & t7) & t47 ^ (t13 ^ t26)) & t48 ^ st.p0;
        // Unlike the XOR-feedback updates, x0 does not include its own old value; its last term is
        // the pre-call shll captured at the top.
        st.x0 = ~(t6 ^ t23 ^ t47 & (t6 ^ t15)) & t48 ^ (t6 ^ t5 & t7 ^ ~(t14 ^ t38) & t47) ^ shllVal;
        int t70 = t58 ^ (pathVal | t61 & t59 ^ (st.A0 & t53 ^ publicVal)) ^ st.melrario;
        st.melrario = t70;
        int t71 = t63 | t70;
        int t72 = ~t63;
        int t73 = t52 ^ (st.y | t47) ^ t60;
        int t74 = st.b = (pathVal | t68 ^ (st.c | t47)) ^ t73 ^ st.b;
        int extendsVal = st.extends__3;
        int t75 = ~extendsVal;
        int t76 = interfaceVal ^ (t47 | st.e0) ^ t62 ^ (t54 ^ t55) & t57 ^ st.implements__3;
        st.implements__3 = t76;
        int t77 = (bookVal | dVal & t40 ^ (st.R ^ t40)) ^ st.e1 ^ t1 ^ st.super__3;
        st.super__3 = t77;
        int t78 = st.D0;
        int t79 = t78 | t77;
        int readVal = st.read;
        int t80 = readVal | t77;
        int t81 = st.R0;
        int t82 = ~t76;
        int t83 = ~t81;
        int t84 = ~readVal;
        int t85 = t81 | t80;
        int t86 = t77 ^ readVal;
        int t87 = t81 | t86;
        int t88 = ~t78;
        int t89 = t86 ^ st.h0;
        int staticVal = st.static__3;
        int t90 = staticVal | t86 ^ t87 ^ (t78 | t80);
        int finallyVal = st.finally__3;
        int t91 = ~finallyVal;
        int t92 = t86 ^ t81;
        int gotoVal = st.goto__3;
        int t93 = gotoVal & t77;
        int t94 = t77 ^ staticVal;
        // G receives t94 ^ goto, and the same value t95 is reused for t161 and y.
        int t95 = st.G = t94 ^ gotoVal;
        int t96 = ~(staticVal | t77) & gotoVal;
        int t97 = st.W0 ^ t96;
        int sorryVal = st.sorry;
        int t98 = t80 & t84;
        int t99 = t84 & t77;
        int t100 = t99 & t83;
        int t101 = ~t97 & sorryVal;
        int t102 = t86 ^ t100 ^ st.V;
        int t103 = ~staticVal;
        int t104 = t77 & readVal;
        int t105 = t77 ^ t100 ^ (t78 | t98 ^ t100) ^ t102 & t103 | finallyVal;
        int t106 = ~t104 & readVal;
        int t107 = t81 | t106;
        int t108 = t106 ^ t85;
        int t109 = t80 & t83;
        int t110 = t83 & t104;
        int t111 = st.catch__3 = t104 ^ t109 ^ t78 ^ (t77 ^ t110 ^ (t104 ^ t110) & t88) & t103
                ^ (t108 & t88 ^ t77 ^ (t108 ^ t86 & t88) & t103 | finallyVal) ^ catchVal;
        int t112 = t92 ^ (t78 | t107);
        int t113 = t107 ^ t79;
        int t114 = (t98 ^ t107) & t88;
        int t115 = t91 & (t89 & t88 ^ (t77 ^ t87) ^ t90);
        int t116 = ~t77;
        int t117 = readVal & t116;
        int t118 = t117 ^ st.Y;
        int t119 = st.t0 ^ t118 | staticVal;
        int t120 = st.J ^ ((t99 ^ t109) & t88 ^ (t80 ^ (t81 | t104)) ^ t119 ^ t105);
        st.J = t120;
        int t121 = t120 | t66;
        int t122 = ~t120;
        int t123 = t66 & t122;
        int t124 = t65 | t123 ^ t67 & t121;
        int t125 = ~t65;
        st.R = t121 & t125;
        int t126 = t115 ^ (t114 ^ t118 ^ staticVal) ^ st.default__3;
        st.default__3 = t126;
        int t127 = t126 ^ t70;
        int t128 = t127 & t72;
        int t129 = t127 ^ t63;
        int t130 = t126 & t70 ^ t71;
        int t131 = t66 ^ t121;
        int t132 = ~t126;
        int t133 = t70 & t132;
        int t134 = t70 & ~t133;
        int t135 = t133 & t72;
        int t136 = t70 ^ t135;
        int t137 = t133 ^ t63;
        int t138 = ~t70;
        int t139 = t126 & t138;
        int t140 = t63 | t139;
        int t141 = t139 & t72;
        int t142 = (t70 | t139) & t72;
        int t143 = t70 | t126;
        int t144 = st.m = t143 ^ t142;
        int t145 = t63 | t143;
        int t146 = t117 & t88;
        int t147 = st.else__3 = (finallyVal | t113 & t103 ^ t146) ^ (t112 ^ (t146 | staticVal)) ^ st.else__3;
        int t148 = t77 & staticVal;
        int t149 = gotoVal & t148;
        int t150 = t116 & staticVal;
        int t151 = sorryVal & ~(t148 ^ t93 ^ (t150 | t3));
        int t152 = ~t150 & staticVal;
        int t153 = gotoVal & t150;
        int t154 = st.X ^ t150 | t3;
        int t155 = t103 & t77;
        int t156 = gotoVal & t155 ^ t150 | t3;
        int t157 = st.p ^ t156;
        int t158 = ~t48;
        int t159 = t155 ^ t96;
        st.package__3 = gotoVal & ~t152 ^ t77 ^ t154 ^ sorryVal & ~(t159 ^ t152 & t24)
                ^ (st.t ^ sorryVal & t159 | t48) ^ st.package__3;
        int t160 = staticVal | t155;
        int returnVal = st.return__3;
        int t161 = t95 ^ (t3 | t159) ^ sorryVal & ~((t3 | t152) ^ t77);
        int t162 = ~(sorryVal & ~(t155 ^ t153 ^ t160 & t24) ^ t157) & t48 ^ t161 ^ returnVal;
        st.return__3 = t162;
        int t163 = t162 ^ extendsVal;
        int t164 = t74 & ~t163;
        int t165 = ~t162;
        int t166 = t74 & t165;
        int t167 = t162 & t72;
        st.X = t167;
        int t168 = t74 & t162;
        st.g1 = ~t167 & t162;
        int t169 = st.i0 = t63 & t162;
        int t170 = t162 & t75;
        st.p = t170;
        int t171 = t74 & t170;
        int t172 = t74 & (t170 | extendsVal);
        int t173 = extendsVal & t162;
        int t174 = st.S0 = t173 ^ t171;
        int t175 = t74 & t173;
        int t176 = st.M = t163 ^ t166;
        int t177 = t74 & t75;
        // The inner assignment runs first: s = t63 & t165, then native = s | t162. With t63=1010
        // and t162=1001, t165 is ...0110, so s=0010 and native=1011.
        int t178 = st.native__3 = (st.s = t63 & t165) | t162;
        int t179 = extendsVal & t165;
        int t180 = t74 & t179;
        int t181 = extendsVal & ~t179;
        int t182 = ~t181;
        int t183 = extendsVal ^ t74 & t182;
        int t184 = extendsVal ^ t180;
        st.d0 = t63 ^ t162;
        int t185 = t162 | extendsVal;
        int t186 = t74 & ~t185;
        int t187 = st.g0 = t185 ^ t171;
        int t188 = gotoVal & t160;
        int t189 = extendsVal ^ t166;
        int t190 = st.y = t95 ^ t3 & t188;
        int t191 = st.E = t158 & (t150 ^ t149 ^ t156 ^ t151) ^ (st.G0 ^ t190) ^ st.E;
        int t192 = st.W0 = (t153 ^ (t94 ^ t188 | t3) ^ t101 | t48) ^ t161 ^ importVal;
        int t193 = ~(st.F & ~throwsVal ^ st.E0) & st.abstract__3 ^ st.v ^ st.class__3;
        int storyVal = st.story;
        int t194 = t193 & storyVal;
        int t195 = ~t194;
        int woowVal = st.woow;
        int t196 = woowVal & t194;
        int t197 = t195 & woowVal;
        int doVal = st.do__3;
        int t198 = t162 ^ t166;
        int t199 = doVal & (t194 ^ t197);
        int t200 = t185 ^ t166;
        int t201 = t186 ^ t163;
        int t202 = t193 ^ storyVal;
        st.reading = t202;
        int t203 = ~(storyVal & t195 ^ t197) & doVal;
        int t204 = ~t202 & doVal;
        int q0Val = st.q0;
        int t205 = woowVal & t202;
        int t206 = storyVal ^ t205;
        int t207 = t193 ^ t205;
        int t208 = ~t207 & doVal;
        int t209 = ~q0Val;
        int t210 = t193 | storyVal;
        int s0Val = st.s0;
        // Parsed as (do | (story ^ (woow & t210))) ^ t207 ^ ((t194 ^ t196 ^ t204) | q0).
        int t211 = (doVal | storyVal ^ woowVal & t210) ^ t207 ^ (t194 ^ t196 ^ t204 | q0Val);
        int t212 = s0Val & t211;
        int jVal = st.j;
        int t213 = t185 ^ t180;
        int t214 = t181 ^ t177;
        int t215 = t173 ^ t166;
        int t216 = t211 | s0Val;
        int t217 = t163 ^ t168;
        int t218 = t202 ^ t196 ^ t199 ^ (q0Val | t197 ^ t208);
        int t219 = t206 ^ t203 ^ (t202 ^ ~t210 & woowVal ^ t204) & t209;
        int t220 = t218 ^ ~s0Val & t219 ^ jVal;
        st.j = t220;
        int t221 = st.K = t172 ^ t220 & t182;
        int t222 = t181 ^ t175;
        int t223 = t163 ^ t180;
        int t224 = st.N = t183 ^ (t170 ^ t172 | t220);
        int t225 = t220 & t187;
        int t226 = t120 | t201 ^ t220 & t189;
        int t227 = ~t220;
        int t228 = t120 | ~t176 & t220 ^ (t162 ^ t164);
        int t229 = st.f1 = t174 ^ extendsVal & t227;
        int t230 = t120 | t174 ^ t220 & t174;
        int t231 = (t162 ^ ~t213 & t220) & t122;
        int t232 = (t183 ^ t215 & t220) & t122;
        int t233 = (t187 ^ (t200 | t220)) & t122;
        int t234 = (~t187 & t220 ^ t176) & t122;
        int t235 = st.x = t198 ^ ~t200 & t220;
        int t236 = st.w = ~t217 & t220 ^ t170;
        int t237 = t120 | t214 ^ t184 & t227;
        int t238 = ~t222;
        // Compound assignment: the old synchronized__3 is XORed with t218 ^ (~t219 & s0), and the
        // result is also kept in t239 for later updates.
        int t239 = st.synchronized__3 ^= t218 ^ ~t219 & s0Val;
        int t240 = st.L ^ (t210 ^ t197) ^ (t208 ^ t193) & t209;
        st.protected__3 = t240 ^ t216 ^ st.protected__3;
        int t241 = t240 ^ t212 ^ throwsVal;
        st.v = t241;
        int t242 = t111 & t241;
        st.e0 = t241 ^ t242;
        int t243 = ~t241;
        int t244 = t111 & t243;
        int t245 = throwsVal ^ (importVal | throwsVal);
        int t246 = t245 ^ st.y0;
        int t247 = ~bookVal;
        int t248 = t39 ^ (t246 & t247 ^ st.b1) & ~shllVal ^ st.private__3;
        st.private__3 = t248;
        int thisVal = st.this__3;
        int t249 = ~t248;
        int t250 = ~(thisVal & t249) & s0Val;
        int r0Val = st.r0;
        int t251 = st.z ^ t248 & r0Val;
        int t252 = st.F0 & t248;
        int f0Val = st.f0;
        int throwVal = st.throw__3;
        int t253 = ~(st.k ^ ~throwVal & t248) & s0Val;
        int transientVal = st.transient__3;
        int t254 = t70 & t72;
        int t255 = (t252 ^ f0Val) & s0Val;
        int w0Val = st.w0;
        int t256 = ~transientVal & t248 ^ w0Val;
        int t257 = ~st.P;
        // t257 is the complement of the old P taken on the line above, so the new P uses the
        // pre-call value even though it is written here.
        int t258 = st.P = st.K0 ^ t257 & t248;
        int t259 = ~st.J0;
        int t260 = ~(st.P0 ^ t259 & t248) & s0Val;
        int switchVal = st.switch__3;
        int t261 = ~switchVal;
        int t262 = ((r0Val | t248) ^ transientVal ^ t253) & t261 ^ (t251 ^ t250) ^ dVal;
        st.d = t262;
        int t263 = st.y0 = t111 & t262;
        int t264 = t262 & t243;
        st.r0 = t264 ^ t111;
        st.this__3 = t111 & t264;
        // Example with t262=1100 and t241=1010 (low four bits): P0 gets 0010, z gets 1110, F gets
        // 1000 and Y0 gets 0110.
        int t265 = ~t262 & t241;
        st.P0 = t265;
        st.L = t265 ^ t244;
        st.K0 = t111 & t265 ^ t265;
        st.N0 = t262 ^ t242;
        int t266 = t262 | t241;
        st.z = t266;
        int t267 = t238 & t220;
        st.b1 = t111 & ~(st.B0 = t266 & t243);
        st.throws__3 = t111 & ~t266 ^ t266;
        int t268 = t262 & t241;
        st.F = t268;
        int t269 = ~t268;
        int t270 = t111 & t268;
        st.c1 = t268 ^ t270;
        int t271 = t241 & t269;
        st.E0 = t271 ^ t111 & t269;
        int t272 = t111 & ~t271;
        st.f = t265 ^ t272;
        st.C = t266 ^ t272;
        st.G0 = t192 & ~t272;
        st.o = t266 ^ t270;
        st.Y0 = t262 ^ t241;
        st.h1 = t265 ^ t263;
        int t273 = st.L0;
        int t274 = st.throw__3 = (throwVal | t248) ^ t273;
        int qVal = st.q;
        int t275 = t134 ^ t142;
        int t276 = t139 ^ t140;
        int t277 = t139 ^ t254;
        int t278 = t126 ^ t135;
        int t279 = t126 ^ t128;
        int t280 = t127 ^ t254;
        int t281 = t70 ^ t71;
        int t282 = ~(qVal & t249) & s0Val;
        // The inner part reads the old H, ORs in t248 and XORs w0, stores that as the new H, then
        // XORs t255 for the local result.
        int t283 = (st.H = w0Val ^ (st.H | t248)) ^ t255;
        int mynovelVal = st.mynovel;
        int t284 = t223 ^ t267;
        int t285 = t127 ^ t145;
        int t286 = t274 ^ t260 ^ t283 & t261 ^ mynovelVal;
        st.mynovel = t286;
        int t287 = ~t286;
        int t288 = ~t147;
        st.F0 = (t169 ^ t63 & t287) & t288;
        st.J0 = t178 & t287 | t147;
        st.B = t178 ^ ~t178 & t286 | t147;
        int okVal = st.ok;
        int t289 = t137 & t287;
        st.H0 = t147 | t286 & t165;
        int t290 = st.u = t275 ^ (t286 | t134) ^ t239 & ~(t144 ^ t289);
        st.M0 = t167 & t287 & t288;
        int t291 = st.read = (st.U = ~((st.O = t287 & t285) ^ t289 & t239) & okVal ^ t290) ^ readVal;
        st.goto__3 = (t239 & ~(t126 ^ (t130 | t286)) ^ (t140 ^ t278 & t287)) & okVal
                ^ (t127 ^ (t276 | t286) ^ t239 & (t281 ^ (t143 | t286))) ^ gotoVal;
        st.final__3 = (t126 ^ ~t280 & t286 ^ t286 & t254 & t239) & okVal
                ^ (t129 ^ t286 & t136 ^ t239 & ~(t126 ^ t286 & t279)) ^ st.final__3;
        int t292 = st.story = (t126 ^ t141 & t287) & t239 ^ (t129 ^ t286)
                ^ okVal & ~(t239 & ~(t133 ^ (t286 | t137)) ^ t277) ^ storyVal;
        // t293, the new volatile__3, then gates the c, sorry, s0 and shin updates in the next
        // lines.
        int t293 = t256 ^ s0Val & (transientVal ^ t248 & st.break__3)
                ^ (s0Val & (t248 & ~st.I0 ^ st.z0) ^ (t273 ^ t248 & ~st.a1) | switchVal) ^ st.volatile__3;
        st.volatile__3 = t293;
        int t294 = st.c = t214 ^ t225 ^ t234 ^ (t236 ^ t228) & t293 ^ gVal;
        st.sorry = ~(t201 ^ t220 & t198 ^ t226) & t293 ^ (t221 ^ t230) ^ sorryVal;
        st.s0 = t293 & (t235 ^ t232) ^ (t224 ^ t231) ^ s0Val;
        int t295 = st.shin = t284 ^ t237 ^ ~(t229 ^ t233) & t293 ^ st.shin;
        int t296 = (switchVal | f0Val ^ t248 & st.o0) ^ (t258 ^ t282) ^ st.const__3;
        st.const__3 = t296;
        int t297 = ~t296;
        int t298 = t191 & t297;
        int t299 = t70 | t191 & t296 ^ t296;
        int t300 = t245 ^ st.if__3;
        int t301 = (shllVal | t300 ^ t300 & t247) ^ st.c0 ^ st.continue__3;
        st.continue__3 = t301;
        int t302 = q0Val | t301;
        int t303 = q0Val ^ t301;
        int t304 = pathVal | t303;
        int instanceofVal = st.instanceof__3;
        int t305 = ~((t303 ^ t304) & ~gVal) & instanceofVal;
        int t306 = t301 & t209;
        int t307 = t306 & t57;
        int t308 = ~(t301 & t57 ^ ~(t302 ^ t307) & gVal) & instanceofVal;
        int t309 = q0Val & ~t301;
        int t310 = t309 ^ pathVal;
        int t311 = pathVal | t309;
        int t312 = ~(q0Val ^ t311 ^ st.Z0) & instanceofVal;
        // D depends only on the new continue__3, q0 and path, and is not read anywhere in this
        // method.
        st.D = t306 ^ t311;
        int t313 = t301 | t309;
        int t314 = ~(t301 ^ t313 & t57) & gVal;
        int t315 = t313 ^ t304;
        int t316 = st.S;
        int t317 = t69 & t82;
        st.S = woowVal | (t316 ^ (t309 ^ t309 & t57)) & instanceofVal ^ (t306 ^ t307) & gVal;
        st.import__3 = (pathVal ^ (gVal | t311)) & instanceofVal;
        int d1Val = st.d1;
        int t318 = t302 ^ t311;
        int t319 = (t312 ^ (d1Val ^ t318)) & ~woowVal ^ (t305 ^ (t310 ^ (gVal | t315))) ^ st.novel;
        st.novel = t319;
        int t320 = t319 ^ t296;
        int t321 = t191 & ~t320;
        int t322 = t70 | t321;
        int t323 = t191 & t320;
        int t324 = ~t319;
        int t325 = t191 & t324;
        int t326 = t192 | t319 ^ t69;
        int t327 = t76 ^ t319;
        int t328 = ~t192;
        int t329 = t327 ^ t69;
        int t330 = t191 & (t319 & t297);
        int t331 = t76 & t319;
        int t332 = t69 & t331;
        int t333 = t192 | t331 ^ t332;
        int t334 = ~t331;
        int t335 = t319 & t334;
        int t336 = st.m0 = t327 ^ t69 & ~t335;
        int t337 = t335 ^ t69;
        int t338 = t331 ^ t69;
        int t339 = t69 & t334;
        int t340 = t69 & t324;
        int t341 = (t327 ^ t340) & t192;
        int t342 = ~t337 & t192;
        int t343 = t319 & t296;
        int t344 = t337 ^ t192;
        int t345 = t323 ^ t343;
        int t346 = t70 | t321 ^ t343;
        int t347 = t191 & ~t343 ^ t343;
        int t348 = t343 & t138;
        int t349 = st.u0 = t320 ^ t191 & t319 ^ (t343 ^ t325) & t138 ^ (t70 & ~t345 ^ t347) & t132;
        int t350 = t319 & t82;
        int t351 = t350 & t192;
        int t352 = t69 & t350;
        int t353 = (t350 ^ t327 & t328) & t241;
        int t354 = (t339 ^ t350) & t192;
        int t355 = t69 & t319;
        int t356 = t241 & ~(t331 ^ t355 ^ t341);
        int t357 = t319 | t296;
        int t358 = t191 & t357;
        int t359 = t358 ^ t70 & t345 | t126;
        int t360 = t191 & ~(t357 & t297);
        int t361 = ~t69;
        int t362 = (t358 ^ t348) & t132 ^ (t357 ^ t330 ^ t322);
        int t363 = t76 | t319;
        int t364 = ~t362 & t69;
        int t365 = t363 & t324;
        int t366 = (t347 ^ (t70 | t357)) & t132;
        int t367 = t241 & ~(~(t365 ^ t317) & t192 ^ (t355 ^ t335));
        int t368 = ~t365;
        int t369 = ~(t331 ^ t69 & t368) & t192;
        int t370 = t192 & t368;
        int t371 = t69 & t363;
        int t372 = t319 ^ t371;
        st.l0 = t372;
        int t373 = t329 ^ t351;
        int t374 = t332 & t328;
        int lalaVal = st.lala;
        int t375 = ~(t354 ^ t372 ^ t353) & lalaVal ^ (t344 ^ t241 & t368) ^ t193;
        st.class__3 = t375;
        st.I0 = ~(t292 & t375) & t375;
        int t376 = st.X0 = t292 | t375;
        int t377 = ~t375;
        st.n0 = t376 & t377;
        int t378 = t363 ^ t352 ^ t370;
        int t379 = t362 & t361;
        st.break__3 = t292 ^ t375;
        st.h0 = t375 & ~t292;
        st.v0 = t292 & t377;
        int t380 = t367 ^ (t369 ^ (t365 ^ t371)) ^ ~(t372 ^ t326 ^ t356) & lalaVal ^ pathVal;
        st.A0 = t380;
        st.T = ~t294 & t380;
        st.b0 = t380 & t294;
        int t381 = t76 ^ t371;
        int t382 = t241 & ~(t381 ^ t374);
        int t383 = t241 & (t336 ^ t192 & (t319 ^ t76 & t324 & t69));
        int t384 = t296 & t324;
        int t385 = t384 ^ t298 ^ t346 ^ t366;
        // The inner assignment sets c0 first, and o0 is then t294 masked by the complement of that
        // new c0.
        st.o0 = t294 & ~(st.c0 = t349 ^ (t385 | t69) ^ instanceofVal);
        // e is set first, then i becomes the new e XORed with t48, the pre-call i.
        st.i = (st.e = t349 ^ t69 & t385) ^ t48;
        int t386 = t384 ^ t360 ^ t299 ^ t359;
        st.d1 = t386;
        int t387 = t386 ^ t364 ^ switchVal;
        st.switch__3 = t387;
        int t388 = t295 & ~t387;
        st.abstract__3 = t388 & t291;
        st.q = t295 & t387;
        st.a1 = t388;
        st.r = t388;
        // Both operands assign fields: R0 becomes t379 ^ t386 ^ old R0, D0 becomes its expression
        // XORed with old D0, and if__3 is their OR.
        st.if__3 = (st.R0 = t379 ^ t386 ^ t81)
                | (st.D0 = (t333 ^ t241 & ~(t338 ^ t192 & ~(t331 ^ t340))) & lalaVal ^ (t373 ^ t382) ^ t78);
        st.strictfp__3 = ~(t241 & ~(t335 ^ t340 ^ t342) ^ t381) & lalaVal ^ (t378 ^ t383) ^ t2;
        int t389 = t310 ^ t314 ^ t308 ^ (instanceofVal & t318 ^ (t315 ^ gVal & (st.t = t303 ^ t311)) | woowVal)
                ^ st.j0;
        st.j0 = t389;
        int t390 = ~t66 & t389;
        st.O0 = t120 | t390;
        int t391 = t120 | (st.shll = ~t390 & t389);
        int t392 = t390 ^ t391;
        st.Y = t392;
        int t393 = t390 ^ t121;
        st.V = t393;
        st.Q0 = t393 & t67;
        st.Z0 = t389 & t122 ^ t66;
        int t394 = t66 ^ t389;
        int t395 = t394 ^ t121;
        st.A = t395;
        int t396 = ~t67;
        // W is assigned inside the expression as t120 | t394, and k0 is then C0 masked by ~t392
        // and XORed with that new W.
        st.k0 = t67 & ~t392 ^ (st.W = t120 | t394);
        int t397 = st.t0 = t389 | t66;
        int t398 = ~t389 & t66;
        st.T0 = (t66 ^ t398 & t67) & t125;
        st.interface__3 = (st.L0 = ~(t398 & t122) & t67 ^ t395) ^ t124;
        st.a0 = (t131 ^ ~(t398 ^ t121) & t67) & t125;
        int t399 = st.f0 = t398 ^ t391;
        int t400 = t120 | t398;
        st.k = (t392 ^ (t397 ^ t400) & t67 ^ (t123 ^ t395 & t396) & t125) & t227;
        int t401 = st.n = t399 ^ ~t400 & t67;
        st.e1 = t220 & ((((st.z0 = t389 | t398) ^ t123) & t396 ^ t393) & t125 ^ t401);
    }
}
