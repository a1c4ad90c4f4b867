/*
 * Runs a fixed bitwise boolean network over a 256-byte block and leaves the results in a shared
 * state object. The method decodes 64 little-endian 32-bit words, copies the first 63 into fields
 * of that object, then evaluates a long chain of AND, OR, XOR and NOT terms over the local copies.
 * After decoding, no shifts or arithmetic are used, so each of the 32 bit positions is computed on
 * its own, as 32 side-by-side runs of one circuit. Many results overwrite the field that held an
 * input word with a term XORed into that word. Other results fill extra fields of the same object
 * with intermediate terms.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaph;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Holds no state of its own beyond the reference to the object it mutates. Each call to the method
 * overwrites fields of that object in place, so any other holder of the same object sees the new
 * values after the call.
 */
public final class StatePermutation3
implements Permutation {
    /**
     * Receives both the decoded input words and the circuit's outputs. The reference is final, but
     * the object's fields are rewritten on each call.
     */
    public final zzaqf state;

    /**
     * Requires source to hold at least 256 bytes, since indices 0 through 255 are read. Loads run
     * in order and each one writes its field at once. A shorter array therefore leaves the state
     * partly rewritten: with 100 bytes, words 0 to 24 (bytes 0 to 99) are stored, then reading
     * source[100] throws ArrayIndexOutOfBoundsException before any circuit output is written. A
     * null source throws on the first read, before any field is assigned.
     */
    @Override
    public final void IReader(byte[] source, byte[] destination) {
        // Load the input as little-endian 32-bit words.
        int word0 = this.state.IReader = (source[0] & 255) | (source[1] & 255) << 8 | (source[2] & 255) << 16 | (source[3] & 255) << 24;
        // The chained assignment puts the same value in both the local and the state field. Later
        // terms read the local, so overwriting the field further down does not change what the
        // circuit sees.
        int word1 = this.state.reading = (source[4] & 255) | (source[5] & 255) << 8 | (source[6] & 255) << 16 | (source[7] & 255) << 24;
        int word2 = this.state.read = (source[8] & 255) | (source[9] & 255) << 8 | (source[10] & 255) << 16 | (source[11] & 255) << 24;
        int word3 = this.state.book = (source[12] & 255) | (source[13] & 255) << 8 | (source[14] & 255) << 16 | (source[15] & 255) << 24;
        int word4 = this.state.story = (source[16] & 255) | (source[17] & 255) << 8 | (source[18] & 255) << 16 | (source[19] & 255) << 24;
        int word5 = this.state.novel = (source[20] & 255) | (source[21] & 255) << 8 | (source[22] & 255) << 16 | (source[23] & 255) << 24;
        int word6 = this.state.path = (source[24] & 255) | (source[25] & 255) << 8 | (source[26] & 255) << 16 | (source[27] & 255) << 24;
        int word7 = this.state.mynovel = (source[28] & 255) | (source[29] & 255) << 8 | (source[30] & 255) << 16 | (source[31] & 255) << 24;
        int word8 = this.state.sorry = (source[32] & 255) | (source[33] & 255) << 8 | (source[34] & 255) << 16 | (source[35] & 255) << 24;
        int word9 = this.state.hello = (source[36] & 255) | (source[37] & 255) << 8 | (source[38] & 255) << 16 | (source[39] & 255) << 24;
        int word10 = this.state.shin = (source[40] & 255) | (source[41] & 255) << 8 | (source[42] & 255) << 16 | (source[43] & 255) << 24;
        int word11 = this.state.shll = (source[44] & 255) | (source[45] & 255) << 8 | (source[46] & 255) << 16 | (source[47] & 255) << 24;
        int word12 = this.state.do__3 = (source[48] & 255) | (source[49] & 255) << 8 | (source[50] & 255) << 16 | (source[51] & 255) << 24;
        // The word at byte offset 52 gets no local, so it is kept only in its field. The same
        // holds for the words at offsets 136, 192, 208 and 248. The circuit below does not use
        // these words.
        this.state.if__3 = (source[52] & 255) | (source[53] & 255) << 8 | (source[54] & 255) << 16 | (source[55] & 255) << 24;
        int word14 = this.state.for__3 = (source[56] & 255) | (source[57] & 255) << 8 | (source[58] & 255) << 16 | (source[59] & 255) << 24;
        int word15 = this.state.else__3 = (source[60] & 255) | (source[61] & 255) << 8 | (source[62] & 255) << 16 | (source[63] & 255) << 24;
        int word16 = this.state.goto__3 = (source[64] & 255) | (source[65] & 255) << 8 | (source[66] & 255) << 16 | (source[67] & 255) << 24;
        int word17 = this.state.this__3 = (source[68] & 255) | (source[69] & 255) << 8 | (source[70] & 255) << 16 | (source[71] & 255) << 24;
        int word18 = this.state.break__3 = (source[72] & 255) | (source[73] & 255) << 8 | (source[74] & 255) << 16 | (source[75] & 255) << 24;
        int word19 = this.state.catch__3 = (source[76] & 255) | (source[77] & 255) << 8 | (source[78] & 255) << 16 | (source[79] & 255) << 24;
        int word20 = this.state.class__3 = (source[80] & 255) | (source[81] & 255) << 8 | (source[82] & 255) << 16 | (source[83] & 255) << 24;
        int word21 = this.state.const__3 = (source[84] & 255) | (source[85] & 255) << 8 | (source[86] & 255) << 16 | (source[87] & 255) << 24;
        int word22 = this.state.final__3 = (source[88] & 255) | (source[89] & 255) << 8 | (source[90] & 255) << 16 | (source[91] & 255) << 24;
        int word23 = this.state.ff = (source[92] & 255) | (source[93] & 255) << 8 | (source[94] & 255) << 16 | (source[95] & 255) << 24;
        int word24 = this.state.super__3 = (source[96] & 255) | (source[97] & 255) << 8 | (source[98] & 255) << 16 | (source[99] & 255) << 24;
        int word25 = this.state.throw__3 = (source[100] & 255) | (source[101] & 255) << 8 | (source[102] & 255) << 16 | (source[103] & 255) << 24;
        int word26 = this.state.while__3 = (source[104] & 255) | (source[105] & 255) << 8 | (source[106] & 255) << 16 | (source[107] & 255) << 24;
        int word27 = this.state.import__3 = (source[108] & 255) | (source[109] & 255) << 8 | (source[110] & 255) << 16 | (source[111] & 255) << 24;
        int word28 = this.state.native__3 = (source[112] & 255) | (source[113] & 255) << 8 | (source[114] & 255) << 16 | (source[115] & 255) << 24;
        int word29 = this.state.melrario = (source[116] & 255) | (source[117] & 255) << 8 | (source[118] & 255) << 16 | (source[119] & 255) << 24;
        int word30 = this.state.public__3 = (source[120] & 255) | (source[121] & 255) << 8 | (source[122] & 255) << 16 | (source[123] & 255) << 24;
        int word31 = this.state.return__3 = (source[124] & 255) | (source[125] & 255) << 8 | (source[126] & 255) << 16 | (source[127] & 255) << 24;
        int word32 = this.state.static__3 = (source[128] & 255) | (source[129] & 255) << 8 | (source[130] & 255) << 16 | (source[131] & 255) << 24;
        int word33 = this.state.lala = (source[132] & 255) | (source[133] & 255) << 8 | (source[134] & 255) << 16 | (source[135] & 255) << 24;
        this.state.switch__3 = (source[136] & 255) | (source[137] & 255) << 8 | (source[138] & 255) << 16 | (source[139] & 255) << 24;
        int word35 = this.state.throws__3 = (source[140] & 255) | (source[141] & 255) << 8 | (source[142] & 255) << 16 | (source[143] & 255) << 24;
        int word36 = this.state.woow = (source[144] & 255) | (source[145] & 255) << 8 | (source[146] & 255) << 16 | (source[147] & 255) << 24;
        int word37 = this.state.default__3 = (source[148] & 255) | (source[149] & 255) << 8 | (source[150] & 255) << 16 | (source[151] & 255) << 24;
        int word38 = this.state.fail = (source[152] & 255) | (source[153] & 255) << 8 | (source[154] & 255) << 16 | (source[155] & 255) << 24;
        int word39 = this.state.extends__3 = (source[156] & 255) | (source[157] & 255) << 8 | (source[158] & 255) << 16 | (source[159] & 255) << 24;
        int word40 = this.state.finally__3 = (source[160] & 255) | (source[161] & 255) << 8 | (source[162] & 255) << 16 | (source[163] & 255) << 24;
        int word41 = this.state.package__3 = (source[164] & 255) | (source[165] & 255) << 8 | (source[166] & 255) << 16 | (source[167] & 255) << 24;
        int word42 = this.state.private__3 = (source[168] & 255) | (source[169] & 255) << 8 | (source[170] & 255) << 16 | (source[171] & 255) << 24;
        int word43 = this.state.abstract__3 = (source[172] & 255) | (source[173] & 255) << 8 | (source[174] & 255) << 16 | (source[175] & 255) << 24;
        int word44 = this.state.continue__3 = (source[176] & 255) | (source[177] & 255) << 8 | (source[178] & 255) << 16 | (source[179] & 255) << 24;
        int word45 = this.state.ok = (source[180] & 255) | (source[181] & 255) << 8 | (source[182] & 255) << 16 | (source[183] & 255) << 24;
        int word46 = this.state.strictfp__3 = (source[184] & 255) | (source[185] & 255) << 8 | (source[186] & 255) << 16 | (source[187] & 255) << 24;
        int word47 = this.state.volatile__3 = (source[188] & 255) | (source[189] & 255) << 8 | (source[190] & 255) << 16 | (source[191] & 255) << 24;
        this.state.interface__3 = (source[192] & 255) | (source[193] & 255) << 8 | (source[194] & 255) << 16 | (source[195] & 255) << 24;
        int word49 = this.state.protected__3 = (source[196] & 255) | (source[197] & 255) << 8 | (source[198] & 255) << 16 | (source[199] & 255) << 24;
        int word50 = this.state.transient__3 = (source[200] & 255) | (source[201] & 255) << 8 | (source[202] & 255) << 16 | (source[203] & 255) << 24;
        int word51 = this.state.implements__3 = (source[204] & 255) | (source[205] & 255) << 8 | (source[206] & 255) << 16 | (source[207] & 255) << 24;
        this.state.instanceof__3 = (source[208] & 255) | (source[209] & 255) << 8 | (source[210] & 255) << 16 | (source[211] & 255) << 24;
        int word53 = this.state.synchronized__3 = (source[212] & 255) | (source[213] & 255) << 8 | (source[214] & 255) << 16 | (source[215] & 255) << 24;
        int word54 = this.state.a = (source[216] & 255) | (source[217] & 255) << 8 | (source[218] & 255) << 16 | (source[219] & 255) << 24;
        int word55 = this.state.b = (source[220] & 255) | (source[221] & 255) << 8 | (source[222] & 255) << 16 | (source[223] & 255) << 24;
        int word56 = this.state.c = (source[224] & 255) | (source[225] & 255) << 8 | (source[226] & 255) << 16 | (source[227] & 255) << 24;
        int word57 = this.state.d = (source[228] & 255) | (source[229] & 255) << 8 | (source[230] & 255) << 16 | (source[231] & 255) << 24;
        int word58 = this.state.e = (source[232] & 255) | (source[233] & 255) << 8 | (source[234] & 255) << 16 | (source[235] & 255) << 24;
        int word59 = this.state.f = (source[236] & 255) | (source[237] & 255) << 8 | (source[238] & 255) << 16 | (source[239] & 255) << 24;
        int word60 = this.state.g = (source[240] & 255) | (source[241] & 255) << 8 | (source[242] & 255) << 16 | (source[243] & 255) << 24;
        int word61 = this.state.h = (source[244] & 255) | (source[245] & 255) << 8 | (source[246] & 255) << 16 | (source[247] & 255) << 24;
        this.state.i = (source[248] & 255) | (source[249] & 255) << 8 | (source[250] & 255) << 16 | (source[251] & 255) << 24;
        // The last word is only used as a mixing input, it is not stored.
        int word63 = (source[252] & 255) | (source[253] & 255) << 8 | (source[254] & 255) << 16 | (source[255] & 255) << 24;
        // Mix the words through a fixed boolean circuit.
        int t218 = word47 & word39;
        // In the expressions that follow, Java evaluates AND before XOR and XOR before OR. So an
        // expression such as a ^ b & c means a ^ (b & c), and a & b | c means (a & b) | c.
        int t219 = ~word39;
        int t220 = word47 & t219;
        int t221 = word41 & word33;
        int t222 = word49 & t221;
        int t223 = ~word41;
        int t224 = word33 & t223;
        int t225 = ~t224 & word33;
        int t226 = word39 ^ t218;
        int t227 = word41 ^ word33;
        int t228 = ~word33;
        int t229 = word41 & t228;
        int t230 = word33 | t229;
        int t231 = ~word31;
        int t232 = word39 & t231;
        int t233 = word47 & t232;
        int t234 = t231 & word47;
        int t235 = word39 | word31;
        int t236 = word47 & t235;
        int t237 = word39 ^ t234;
        int t238 = ~t235 & word47;
        int t239 = word39 ^ word31;
        int t240 = word47 & t239;
        int t241 = ~t239 & word47;
        int t242 = word39 & word31;
        int t243 = ~(~t242 & word31) & word47;
        int t244 = word31 ^ t243;
        int t245 = word31 & t219;
        int t246 = word47 & t245;
        int t247 = word39 ^ t246;
        int t248 = ~word29;
        int t249 = word37 & t248;
        int t250 = ~word45;
        // Given that precedence, this is word29 ^ (word29 & ~word45), which reduces to word29 &
        // word45. With word29 = 1 and word45 = 0, the inner AND is 1, and 1 ^ 1 gives 0, the same
        // as 1 & 0.
        int t251 = word29 ^ word29 & t250;
        int t252 = word29 ^ t249;
        int t253 = word37 & word29;
        int t254 = word61 & t219;
        int t255 = word31 & t254;
        int t256 = word39 ^ word61;
        int t257 = word39 | word61;
        int t258 = ~word61;
        int t259 = word39 & t258;
        int t260 = word39 & word61;
        int t261 = ~t260;
        int t262 = word61 & t261;
        // t225 reduces to word33 & word41: word33 & ~(word33 & ~word41) keeps a bit of word33 only
        // where word41 is also set.
        int t263 = word57 & ~t225;
        int t264 = word57 & t227;
        int t265 = ~word57;
        int t266 = word35 & t265;
        int t267 = word41 ^ word57;
        int t268 = ~(word33 ^ word57 & t228) & word49;
        int t269 = word57 & word35;
        int t270 = word57 & t229;
        // t230 reduces to word33 | word41, because word41 & ~word33 only adds bits where word33 is
        // clear.
        int t271 = t230 ^ t263 ^ word49;
        int t272 = word35 & ~t269;
        int t273 = t225 ^ word57 & t223;
        int t274 = ~word49;
        int t275 = word49 | t273;
        int t276 = word57 & t221;
        int t277 = ~t273 & word49;
        int t278 = ~t227 & word57;
        int t279 = word49 & (t224 ^ t278);
        int t280 = word33 ^ t270;
        int t281 = word49 & word57;
        int t282 = t229 ^ word57;
        int t283 = word49 & t282;
        int t284 = t224 ^ word57;
        int t285 = ~t282 & word49;
        int t286 = ~word35;
        int t287 = word57 & t286;
        int t288 = word41 & word57;
        int t289 = word57 ^ word35;
        int t290 = (t230 ^ t278) & word49 ^ word33;
        int t291 = ~(t229 ^ t288) & word49;
        int t292 = ~t229 & word57;
        int t293 = ~(t288 ^ t225) & word49;
        int t294 = t239 ^ t240;
        int t295 = word55 & t294;
        int t296 = t242 ^ t218;
        int t297 = word55 & ~t296;
        int t298 = word55 & (t232 ^ t234);
        int t299 = word55 & t233;
        int t300 = t245 ^ t234;
        int t301 = word55 & t300;
        int t302 = word57 | word35;
        int t303 = ~word55;
        int t304 = word55 & word31;
        int t305 = word47 & t303;
        int t306 = ~t247 & word55;
        int t307 = word55 & t235;
        int t308 = word55 & (t232 ^ t246);
        int t309 = t294 ^ word55;
        // Evaluates as word53 ^ (word45 & (word53 ^ t249)). Where word45 is clear, the result bit
        // is word53. Where word45 is set, it is t249.
        int t310 = word53 ^ word45 & (word53 ^ t249);
        int t311 = word53 & t250;
        int t312 = word53 ^ word37 & ~(word29 | word53);
        int t313 = word37 & word53;
        int t314 = word29 & word53;
        int t315 = t314 ^ word37;
        int t316 = word53 ^ word37 & t314;
        int t317 = word53 & t248;
        int t318 = word45 & (t317 ^ t253);
        int t319 = word37 & t317;
        int t320 = word53 & ~t317;
        int t321 = word45 | t320;
        int t322 = word29 ^ word53;
        int t323 = word37 & t322;
        int t324 = word37 & ~t322;
        int t325 = word53 ^ t324;
        int t326 = t322 ^ word37;
        int t327 = t326 ^ word45;
        int t328 = ~(t322 ^ t324) & word45;
        int t329 = ~word53 & word29;
        int t330 = word37 & ~t329;
        int t331 = word45 | word53 ^ t330;
        int t332 = word29 ^ word37 & t329;
        int t333 = word53 | t329;
        int t334 = word37 & t333;
        int t335 = word43 & word51;
        int t336 = word9 & t228;
        int t337 = word9 & word33;
        int t338 = word33 ^ t337;
        int t339 = word7 & word61;
        int t340 = t256 ^ word7;
        int t341 = word7 & ~(t320 ^ t313 ^ t316 & t250);
        int t342 = t260 ^ word7;
        int t343 = word7 & t219;
        int t344 = word7 & t260;
        int t345 = word7 & t259;
        int t346 = word7 & ~(t257 & t258);
        int t347 = word7 & t261;
        int t348 = word7 & (t252 ^ t315 & t250);
        int t349 = word61 & ~(t251 ^ word7 & (t314 ^ t319 ^ t311));
        int t350 = word39 ^ word7 & ~t257;
        int t351 = t322 ^ t323 ^ t329 & t250;
        int t352 = word61 & ~(t351 ^ word7 & t351);
        int t353 = word7 & ~t256;
        int t354 = word7 & ~t262;
        int t355 = word61 & (t333 ^ t249 ^ t252 & t250 ^ word7 & (t252 ^ t318));
        int t356 = word7 & ~(t325 ^ t331);
        int t357 = word31 & (word61 ^ word7 & t257);
        int t358 = ~(t260 ^ t344) & word31;
        int t359 = word7 & t254;
        int t360 = word39 ^ t344;
        int t361 = word61 ^ word7 & t258;
        int t362 = word7 & ~(t332 & t250);
        int t363 = word61 & ~(t312 ^ word7 & t310);
        int t364 = ~word5;
        int t365 = word43 & t364;
        int t366 = word51 ^ t365;
        int t367 = word51 ^ word5;
        int t368 = t367 ^ word43;
        int t369 = word43 & t367;
        int t370 = word5 ^ t335;
        int t371 = ~word51 & word5;
        int t372 = word43 & t371;
        int t373 = word43 & ~t367;
        // w0 is not one of the loaded fields, so this stores a pure output, word29 & ~word5, with
        // no input XORed in.
        this.state.w0 = word29 & t364;
        int t374 = t232 ^ t243;
        int t375 = ~t305;
        int t376 = ~(t374 ^ t237 & t303);
        int t377 = ~(t226 ^ t301);
        int t378 = ~(t244 ^ t298);
        int t379 = t239 ^ t241;
        int t380 = t300 & t303 ^ t296;
        int t381 = t379 ^ t304;
        int t382 = t242 ^ t233 ^ t298;
        int t383 = ~(t240 ^ t245 & t303);
        int t385 = t374 ^ t306;
        int t386 = t240 ^ t308;
        int t387 = t379 ^ t307;
        int t388 = t232 ^ t220 ^ t306;
        int t389 = t238 ^ t299;
        int t390 = t242 ^ t236 ^ t295;
        int t391 = t273 & t274;
        int t392 = t371 ^ t365;
        int t393 = t363 ^ (t327 ^ t362);
        int t394 = t250 & t330 ^ (t322 ^ t334) ^ t341 ^ t349;
        // This is the first place the last input word enters the circuit, as a mask that chooses
        // which bits of t376 are folded into t309. The same word later gates several outputs.
        int t395 = t309 ^ t376 & word63;
        int t396 = t297 ^ t377 & word63;
        int t397 = t267 ^ t293;
        int t398 = t227 ^ t292 ^ t279;
        int t399 = t224 ^ t276 ^ t291;
        int t400 = t284 ^ t275;
        int t401 = t284 ^ t285;
        int t402 = t229 ^ t264 ^ t283;
        int t403 = t270 ^ t281;
        int t404 = t280 ^ t268;
        int t405 = t273 ^ t391;
        int t406 = t224 ^ t277;
        int t407 = t263 ^ t222;
        int t408 = word51 & word5;
        int t409 = ~t408;
        int t410 = word5 ^ word43 & t409;
        int t411 = word43 & t408;
        int t412 = word51 | word5;
        int t413 = t412 ^ t373;
        int t414 = word43 & ~(word5 & t409);
        int t415 = t412 & t364;
        int t416 = word43 & ~t415;
        int t417 = word5 ^ t416;
        int t418 = t412 ^ word43;
        int t419 = word43 & word5;
        int t420 = t367 ^ t419;
        // This is the first write-back. The computed term is XORed with word4, the word that was
        // loaded into this same field, and t421 keeps the new value for the many terms that depend
        // on it below.
        int t421 = t394 ^ word4;
        int t422 = word59 & (t416 ^ t408);
        this.state.story = t421;
        int t423 = ~word3;
        int t424 = t270 ^ t402 & t423;
        int t425 = ~t397 & word3;
        int t426 = word3 | t403;
        int t427 = word3 | t290;
        int t428 = word3 | t406;
        int t429 = t271 ^ t404 & t423;
        int t430 = t401 ^ word3;
        // The result is also kept in t431 because a later output, k, is built from it.
        int t431 = this.state.read = t393 ^ word2;
        int t432 = ~word1;
        // Groups as t395 ^ ((t388 ^ (t382 & word63)) & ~word1) ^ word10. The middle term therefore
        // contributes only in bit positions where word1 is clear.
        this.state.shin = t395 ^ (t388 ^ t382 & word63) & t432 ^ word10;
        int t433 = this.state.g = word63 & t375 ^ t390 ^ t396 & t432 ^ word60;
        // Where a bit of word1 is set, the parenthesised OR is 1, so the result bit is the inverse
        // of (t385 ^ (word63 & t381)) XOR word58. Where it is clear, the left part is XORed in
        // unchanged. The next line uses the same shape with different terms.
        int t434 = this.state.e = (word63 & t378 ^ t386 | word1) ^ (t385 ^ word63 & t381) ^ word58;
        int t435 = this.state.sorry = (t389 ^ word63 & t380 | word1) ^ (t387 ^ word63 & t383) ^ word8;
        int t436 = ~word27;
        int t437 = t414 & t436;
        int t438 = word59 & (t368 ^ t366 & t436);
        int t439 = word59 & ~(t417 ^ t418 & t436);
        int t440 = word27 & t287;
        int t441 = t408 ^ t414;
        // The continuation folds in word35 and ends by XORing word56, the word loaded into this
        // field. This is the same write-back pattern used for most loaded fields below.
        this.state.c = t418 ^ t441 & t436 ^ word59 & ~(t372 & t436)
                ^ word35 & (word51 ^ t437 ^ word59 & ~(t415 ^ t419 ^ t392 & t436)) ^ word56;
        int t442 = word59 & ~(t369 ^ t437);
        this.state.strictfp__3 = word35 & ~(word51 ^ t410 & t436 ^ word59 & ~(t420 ^ (word27 | t418))) ^ (t370 ^ t412 & t436 ^ t422)
                ^ word46;
        int t443 = t405 ^ t428;
        int t444 = t399 ^ t427;
        int t445 = t400 ^ t398 & t423;
        int t446 = t407 ^ t426;
        int t447 = t400 ^ t425;
        int t448 = t353 ^ t357;
        int t449 = t324 ^ t321 ^ t348 ^ t352;
        int t450 = t256 ^ t345 ^ t255;
        int t451 = word27 | t411;
        int t452 = word35 & (t412 ^ t411 ^ t373 & t436);
        int t453 = t289 ^ word27 & t302;
        int t454 = word11 & ~(t453 ^ t453 & t423);
        // t455 keeps the new value of this field, because later outputs such as C0, q, z and u are
        // built from it.
        int t455 = this.state.path = t418 ^ ~t392 & word27 ^ t439 ^ word35 & ~(t441 ^ word27 & t413 ^ t438) ^ word6;
        int t456 = t269 & t436;
        int t457 = word27 | t289;
        int t458 = ~word25;
        int t459 = t338 & t458;
        int t460 = ~t446 & word25 ^ t447 ^ word36;
        // The field written here is the one that received word36. t460 then feeds a group of
        // helper terms through t461 and t462.
        this.state.woow = t460;
        int t461 = ~t421;
        int t462 = t421 | t460;
        int t463 = word25 | word9;
        int t464 = t429 ^ ~t444 & word25;
        // This output is not kept in a local, so nothing below depends on it. It is word0 XORed
        // with the combined terms t445 and t443.
        this.state.IReader = t445 ^ word25 & t443 ^ word0;
        int t465 = t442 ^ (t441 ^ t451);
        int t466 = word23 & ~t450;
        int t467 = word23 & ~t448;
        int t468 = t449 ^ word22;
        this.state.final__3 = t468;
        // L, j0, b0, z0 and V are all functions of the two new values t433 and t468. j0 works out
        // to t433 & ~t468, equal to t474. z0 works out to t468 & ~t433, so it holds the same bits
        // as V.
        int t469 = this.state.L = t433 ^ t468;
        int t470 = t468 | t433;
        int t471 = ~t468;
        int t472 = t430 ^ ~t424 & word25;
        int t473 = this.state.j0 = t470 & t471;
        int t474 = t433 & t471;
        int t475 = t433 & t468;
        this.state.b0 = t475;
        int t476 = this.state.z0 = ~t475 & t468;
        int t477 = ~t433;
        int t478 = this.state.V = t468 & t477;
        // This block depends only on word5, word21 and word29 and fills a dozen extra fields with
        // different two- and three-input functions. For example, E0 reduces to word5 & word21 and
        // B to word5 | word21. With word5 = 1, word21 = 0 and word29 = 1, the block yields H0 = 0,
        // E0 = 0, G0 = 0, x0 = 1, y = 0, B0 = 1, I0 = 1, D = 0, v0 = 0, B = 1, M = 1 and x = 0.
        int t479 = word5 & ~word21;
        this.state.H0 = t479 ^ word29;
        int t480 = word5 & ~t479;
        this.state.E0 = t480;
        int t481 = word29 & ~t480;
        int t482 = word21 ^ word5;
        this.state.G0 = t482 ^ word29 & t482;
        int t483 = word29 & ~t482;
        this.state.x0 = t479 ^ t483;
        this.state.y = word21 ^ t483;
        int t484 = word29 & word21;
        this.state.B0 = word5 ^ t484;
        this.state.I0 = t482 ^ t484;
        int t485 = word21 | word5;
        this.state.D = t485 ^ word29;
        this.state.v0 = t480 ^ word29 & ~t485;
        int t486 = word21 & t364;
        this.state.B = word5 | t486;
        int t487 = t460 & t461;
        int t488 = t302 & t286;
        this.state.M = t486 ^ t481;
        this.state.x = word29 & (word21 & word5);
        // t489 keeps this result because many later terms (t490 through t500) are built from it
        // together with t421 and t460.
        int t489 = t465 ^ t452 ^ word20;
        this.state.class__3 = t489;
        int t490 = ~t489;
        int t491 = ~t460 & t489;
        int t492 = t489 ^ t421;
        int t493 = t489 | t460;
        // Groups as (t493 & ~t489) | t421, so every bit set in t421 is set in t494.
        int t494 = t493 & t490 | t421;
        int t495 = t491 & t461;
        int t496 = t460 & t489;
        int t497 = t460 & t490 & t461;
        int t498 = ~t496 & t489;
        int t499 = t498 ^ t462;
        int t500 = t421 | t496;
        int t501 = word19 & t265;
        int t502 = t496 ^ t462;
        int t503 = word11 & ~((t269 ^ word19 & t269) & t436 ^ (t501 ^ t440) & t423);
        int t504 = t460 ^ (t421 | t498);
        int t505 = t266 ^ word19;
        int t506 = word11 & (t272 ^ t501 & t436 ^ (word3 | word19 & t266 ^ t456));
        int t507 = word19 & t286;
        int t508 = word57 ^ t507;
        int t509 = t508 ^ word27;
        int t510 = word19 & t287;
        int t511 = word19 & ~t488;
        int t512 = word27 | t511;
        int t513 = (t266 ^ t510) & t436;
        int t514 = word19 & ~t302;
        int t515 = t302 ^ t514 | word27;
        // The result t516 is reused widely below, in D0, G, X, u0, v, o, l and b, so changing this
        // expression moves many outputs at once.
        int t516 = (word3 | word19 & ~t272 ^ (t287 ^ t510) & t436) ^ (t289 ^ word19 & t436) ^ t503 ^ word38;
        this.state.fail = t516;
        int t517 = t505 ^ (t269 ^ t514) & t436 ^ (t508 ^ word27 & ~(t269 ^ t511)) & t423 ^ t454 ^ word44;
        this.state.continue__3 = t517;
        int t518 = ~t455;
        // Reduces to t517 | t455: (t517 & ~t455) and t455 share no set bits, so XOR acts as OR. s
        // and c0 both receive t517 & t455, and q receives their XOR.
        int t519 = this.state.C0 = t517 & t518 ^ t455;
        int t520 = t517 & t455;
        this.state.s = t520;
        this.state.q = t455 ^ t517;
        this.state.c0 = t520;
        int t521 = t488 ^ word19 & word35;
        // t522 is stored and then used, inverted as t592, to select terms in r0, t, n, M0 and p0
        // below.
        int t522 = this.state.private__3 = t521 ^ t512 ^ (word35 ^ t507) & t423 ^ t506 ^ word42;
        int t523 = t509 ^ (word3 | t515 ^ (t287 ^ t511)) ^ word11 & (t521 ^ t513 ^ (t521 ^ t457) & t423) ^ word24;
        this.state.super__3 = t523;
        int t524 = ~t435;
        int t525 = t523 ^ t435;
        int t526 = t523 & t435;
        int t527 = ~t526;
        int t528 = t435 & t527;
        int t529 = t435 | t523;
        // This field gets word18 XORed with t464. No later term reads the result.
        this.state.break__3 = t464 ^ word18;
        int t530 = word9 & (word17 & t228) & t458;
        int t531 = word17 | word33;
        int t532 = t531 & t228;
        int t533 = t532 ^ t337;
        int t534 = word1 & ~(t338 ^ ~(t532 ^ t336) & word25);
        int t535 = ~t531;
        int t536 = word9 ^ (word33 & ~word17 ^ word9 & t535) & t458;
        int t537 = t531 ^ word9;
        int t538 = word25 & t531;
        int t539 = word17 & word33;
        int t540 = ~t539;
        int t541 = word33 & t540;
        int t542 = word1 & ~(t537 ^ (word25 | t533));
        int t543 = word1 & ~(t541 ^ t336 ^ t459);
        // The first operand is masked by ~word63, so it only contributes in bit positions where
        // word63 is clear. t544 keeps the result for s0, K and k.
        int t544 = this.state.finally__3 = (t531 ^ t336 ^ t530 ^ word1 & t535) & ~word63
                ^ (word9 ^ (word25 | t541) ^ word1 & (word17 ^ t337 ^ t459)) ^ word40;
        int t545 = t523 & t524;
        int t546 = word17 ^ word33;
        int t547 = t546 ^ word9 ^ t463 ^ word1 & (t537 ^ word25 & t533);
        // In bit positions where word63 is set, the OR forces the left operand to 1, so the result
        // bit is the inverse of (t547 ^ word30). The field written at the while__3 step uses the
        // same t547 but gates its extra term with word63 the other way.
        int t548 = (t533 ^ word9 & t540 & t458 ^ t534 | word63) ^ t547 ^ word30;
        this.state.public__3 = t548;
        int t549 = ~t548;
        int t550 = t470 & t549;
        this.state.D0 = t516 & (t548 | t473);
        int t551 = t548 & t477;
        int t552 = word9 & ~t546;
        int t553 = t539 ^ t552;
        // Here the first operand is ANDed with word63, so where word63 is clear the result is just
        // t547 ^ word26.
        int t554 = (t536 ^ word1 & ~(t553 ^ t538)) & word63 ^ t547 ^ word26;
        this.state.while__3 = t554;
        int t555 = t554 | t421;
        int t556 = ~t434;
        int t557 = t421 ^ t554;
        int t558 = t434 | t421 ^ t555;
        // It follows the shape of the public__3 step: the OR with word63 forces 1 where word63 is
        // set, so in those positions the result is the inverse of the remaining XOR.
        int t559 = this.state.do__3 = (t552 ^ t541 ^ t553 & t458 ^ t542 | word63) ^ (t537 ^ (t546 ^ t552) & word25 ^ t543) ^ word12;
        int t560 = t254 ^ t347;
        int t561 = t260 ^ t354;
        int t562 = t260 ^ t347;
        int t563 = t262 ^ t344;
        int t564 = t262 ^ t343;
        int t565 = t257 ^ t339;
        // t566 feeds the block of helper terms from t567 to t581, which later combine with t628
        // into many extra fields.
        int t566 = t326 ^ t328 ^ t356 ^ t355 ^ word16;
        this.state.goto__3 = t566;
        int t567 = t529 ^ t566;
        int t568 = t529 & t524;
        int t569 = ~t529 & t566;
        int t570 = t529 ^ t569;
        int t571 = t523 & t566;
        int t572 = t435 ^ t571;
        int t573 = t528 ^ t566 & t527;
        int t574 = t435 ^ t566 & t526;
        int t575 = t529 ^ t571;
        int t576 = ~t523 & t566;
        int t577 = t529 ^ t576;
        int t578 = t360 ^ (word15 | t564);
        int t579 = t526 ^ t569;
        int t580 = ~word15;
        int t581 = t525 ^ t524 & t566;
        int t582 = word31 & ~(t564 ^ t562 & t580);
        int t583 = word23 & (t563 ^ ~t361 & word15 ^ t358);
        // t584 is combined with t421, t434, t554 and t522 in the long run of extra outputs that
        // follows.
        int t584 = word31 & ~(t359 ^ t565 & t580) ^ (t560 ^ t346 & t580) ^ t467 ^ word50;
        this.state.transient__3 = t584;
        int t585 = t584 & t461;
        int t586 = t434 | t585;
        int t587 = t340 ^ t561 & word15;
        int t588 = t421 | t585;
        // U is t421 | (t584 & ~t421), which reduces to t421 | t584.
        this.state.U = t588;
        int t589 = ~t554;
        int t590 = t585 ^ t588 & t589;
        int t591 = t434 | t590;
        int t592 = ~t522;
        int t593 = this.state.g0 = t588 ^ (t554 | t585);
        int t594 = ~(t585 ^ t554) & t434 ^ t555;
        int t595 = t555 & t556;
        int t596 = ~t584 & t421;
        this.state.a0 = t596;
        int t597 = ~t596 & t421;
        this.state.J0 = t597;
        // Where t522 is clear, the mask t592 is set and the last term enters. Where t522 is set,
        // r0 is t590 ^ (t597 & t434).
        this.state.r0 = t590 ^ t597 & t434 ^ (t597 ^ t586) & t592;
        int t598 = t588 ^ t555 ^ ((t554 | t596) ^ t585) & t556 | t522;
        int t599 = t596 & t589;
        int t600 = t596 ^ t599;
        this.state.T = t600;
        int t601 = t522 | t554 ^ t600 & t556;
        int t602 = t584 & t589;
        int t603 = t584 ^ t421;
        this.state.L0 = t603;
        int t604 = t554 | t603;
        int t605 = this.state.W = t421 ^ t599 ^ (t599 ^ t603 | t434);
        int t606 = t584 & t421;
        int t607 = t606 & t589;
        int t608 = t596 ^ t607;
        this.state.t = (t595 ^ t608) & t592 ^ t605;
        int t609 = t489 ^ t500;
        int t610 = t498 ^ t487;
        int t611 = t493 ^ t494;
        int t612 = t491 ^ t497;
        // The inner assignment stores N0 first. Q then receives that same value XORed with t601.
        this.state.Q = (this.state.N0 = t607 ^ t603 ^ t434) ^ t601;
        this.state.K0 = t606 ^ t554 ^ t434 ^ t598;
        // o0 is assigned inside the expression and its value is reused at once for t0.
        this.state.t0 = t594 & t592 ^ ((this.state.o0 = (t554 | t584) ^ t421) ^ t591);
        this.state.n = (t421 ^ t602) & t556 ^ t600 ^ (t597 ^ t602 ^ t558) & t592;
        int t613 = t421 | t584;
        this.state.M0 = t588 ^ t592 & (t613 ^ t604);
        this.state.p0 = t593 ^ (t597 ^ (t554 | t613)) & t556 ^ (t608 ^ t557 & t556) & t592;
        int t614 = word23 & (t578 ^ word31 & ~(t563 ^ word39 & t580));
        // t615 selects between terms in t619, t620, t625 and t626 below, mainly through its
        // inverse t616.
        int t615 = t342 ^ word15 ^ t582 ^ t466 ^ word28;
        this.state.native__3 = t615;
        int t616 = ~t615;
        int t617 = t492 & t616;
        int t618 = ~t559;
        // z keeps the bits of the new native__3 value that are clear in the new path value, t455.
        this.state.z = t615 & t518;
        int t619 = t502 ^ ~t611 & t615 ^ (t504 ^ t615 & t492) & t618;
        int t620 = (t421 ^ ~t502 & t615) & t618 ^ (t612 ^ t615 & t499);
        // word35 was loaded into this same field, so this follows the usual write-back pattern.
        this.state.throws__3 = t619 & t556 ^ t620 ^ word35;
        int t621 = t566 & t545;
        int t622 = t545 ^ t576;
        int t623 = ~t619 & t434 ^ t620 ^ word49;
        this.state.protected__3 = t623;
        int t624 = this.state.I = t519 & t616;
        this.state.n0 = t517 & t616;
        this.state.O = t433 & (t520 ^ t624);
        int t625 = t609 ^ t615 & ~t495 ^ (t612 ^ t617) & t618;
        int t626 = t504 ^ t489 & t616 ^ (t559 | t499 ^ (t610 | t615));
        // j is the one output that XORs in word63, the last input word, which has no field of its
        // own.
        this.state.j = (t434 | t625) ^ t626 ^ word63;
        this.state.synchronized__3 = t625 & t434 ^ t626 ^ word53;
        int t627 = t340 ^ (word15 | t354);
        // t628 and its inverse t631 gate the long run of extra fields that follows. Most of them
        // combine it with t529, t566 or t523.
        int t628 = t587 ^ word31 & ~(word15 & t563) ^ t583 ^ word32;
        this.state.static__3 = t628;
        int t629 = t568 ^ t566;
        this.state.m = t566 ^ t628 & t529;
        this.state.e0 = t581 ^ (t572 | t628);
        this.state.A = t567 ^ t628;
        // s0, Y and R all receive this same value, t630.
        int t630 = ~t544 & t628;
        this.state.s0 = t630;
        int t631 = ~t628;
        this.state.E = t570 ^ t577 & t631;
        int t632 = t622 & t631;
        this.state.y0 = t529 ^ t632;
        this.state.p = t566 & t631;
        this.state.J = t526 ^ (t575 | t628);
        this.state.F0 = t574 ^ t621 & t628;
        this.state.Y = t630;
        this.state.F = t579 ^ (t567 | t628);
        this.state.K = t544 ^ t630;
        this.state.R = t630;
        this.state.k0 = t573 ^ t628 & t573;
        // k reads t431, the value written into the read field earlier, so this output depends on
        // that earlier result as well as on t544 and t628.
        this.state.k = t431 & ~(t544 & t628);
        this.state.d0 = t629 ^ t567 & t631;
        this.state.i0 = t525 ^ t628 & t571;
        this.state.q0 = t574 ^ (t573 | t628);
        this.state.P = t525 ^ t632;
        // This output is reused below through t633, together with t516, for S, G, X, u0, Z and r.
        int t633 = t614 ^ (t627 ^ word31 & (t563 ^ t350 & t580)) ^ word54;
        this.state.a = t633;
        int t634 = t516 & ~t633;
        // Reduces to t633 | t516. X and r both get t516 & t633, and u0 and Z both get t516 &
        // ~t633.
        this.state.S = t633 ^ t634;
        this.state.G = t548 & ~(t633 ^ t516);
        int t635 = this.state.X = t516 & t633;
        this.state.u0 = t634;
        this.state.Z = t634;
        this.state.r = t635;
        // t636 is the last write-back feeding a helper group. Most outputs that follow, including
        // f0, C, H, N, l0, o, l, u and b, combine it with t433, t468 and t548.
        int t636 = t472 ^ word14;
        this.state.for__3 = t636;
        int t637 = t470 ^ (t636 | t470);
        int t638 = ~t636;
        int t639 = t469 & t638;
        int t640 = t639 & t548;
        int t641 = t636 | t433;
        int t642 = t475 ^ t641;
        this.state.f0 = t642;
        this.state.v = t516 & ~(t642 ^ t550);
        int t643 = this.state.C = (t636 | t469) ^ t548 & ~t641;
        int t644 = t474 ^ t636;
        this.state.H = t548 & ~t644;
        int t645 = t433 & t638;
        int t646 = t474 ^ t645;
        this.state.N = t646 & t548;
        int t647 = this.state.l0 = t469 ^ t474 & t638;
        int t648 = t470 ^ t641;
        // h0 is assigned inside the expression. Then o receives h0 XORed with the t516-masked
        // term.
        int t649 = this.state.o = t516 & ~(t476 ^ t470 & t638 ^ t640) ^ (this.state.h0 = t548 & ~t648 ^ t647);
        this.state.l = t516 & ~(t473 ^ (t548 | t648)) ^ (t644 ^ t551);
        // Groups as ((t548 & t636) ^ (t516 & (t478 ^ (t548 & ~t645)))) | t455. So every bit set in
        // t455 is set in u.
        this.state.u = t548 & t636 ^ t516 & (t478 ^ t548 & ~t645) | t455;
        this.state.b = (t516 & ((this.state.m0 = t475 ^ t639) ^ t548 & ~(t474 ^ t641)) ^ t643) & t518 ^ t649 ^ word55;
        // t650 is stored into the field that received word33 and then combined with t623 for the
        // last two outputs.
        int t650 = t548 & ~(t469 ^ t645) ^ t642 ^ t516 ^ (t455 | t637 ^ t516 & (t646 & t549)) ^ word33;
        this.state.lala = t650;
        // These are the last writes. w keeps the bits of t623 that are clear in t650, and A0 is
        // their XOR.
        this.state.w = ~t650 & t623;
        this.state.A0 = t650 ^ t623;
    }

    /**
     * Keeps the given state object by reference, without copying it. Every call to the method
     * reads from and writes to that same object.
     */
    public StatePermutation3(zzaqf state, zzaph key) {
        this.state = state;
    }

}
