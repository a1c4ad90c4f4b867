/*
 * Builds a fixed graph of zzgwb providers and exposes three of its outputs through the zzh
 * overrides zza, zzb and zzc. The constructor takes base providers from BookModule's static
 * getters and from its own arguments, then creates each intermediate provider in dependency order,
 * so every field is assigned before a later provider receives it. Several groups are gathered
 * through zzgvs and zzgvz builders into single providers. Three branches meet the overrides:
 * forProvider feeds zza, signalHh feeds zzb, and signalKk, which joins returnProvider,
 * woowProvider and signalJj, feeds zzc. No field changes after construction.
 */
package app.crypto;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzckw;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpx;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzduz;
import com.google.android.gms.internal.ads.zzdvq;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzekf;
import com.google.android.gms.internal.ads.zzekn;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzekv;
import com.google.android.gms.internal.ads.zzekz;
import com.google.android.gms.internal.ads.zzelc;
import com.google.android.gms.internal.ads.zzelj;
import com.google.android.gms.internal.ads.zzeln;
import com.google.android.gms.internal.ads.zzelr;
import com.google.android.gms.internal.ads.zzelx;
import com.google.android.gms.internal.ads.zzema;
import com.google.android.gms.internal.ads.zzeme;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzemr;
import com.google.android.gms.internal.ads.zzemv;
import com.google.android.gms.internal.ads.zzemz;
import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeni;
import com.google.android.gms.internal.ads.zzenm;
import com.google.android.gms.internal.ads.zzenq;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeoc;
import com.google.android.gms.internal.ads.zzeog;
import com.google.android.gms.internal.ads.zzeou;
import com.google.android.gms.internal.ads.zzeoy;
import com.google.android.gms.internal.ads.zzepc;
import com.google.android.gms.internal.ads.zzepg;
import com.google.android.gms.internal.ads.zzepj;
import com.google.android.gms.internal.ads.zzeps;
import com.google.android.gms.internal.ads.zzepz;
import com.google.android.gms.internal.ads.zzeqd;
import com.google.android.gms.internal.ads.zzeqh;
import com.google.android.gms.internal.ads.zzeqk;
import com.google.android.gms.internal.ads.zzeqo;
import com.google.android.gms.internal.ads.zzequ;
import com.google.android.gms.internal.ads.zzerc;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffk;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * All fields are public final and are set only during construction; the three overrides at the end
 * read from them and keep no state of their own.
 */
public final class SignalProviderGraph extends zzh {
    /**
     * Holds this instance, assigned by its initialiser before the constructor body runs.
     */
    public final SignalProviderGraph self = this;
    /**
     * Kept in a field, although the getters below receive the constructor argument directly rather
     * than this field.
     */
    public final BookModule bookModule;
    public final zzgwb readSource;
    public final zzgwb bookSource;
    public final zzgwb storySource;
    public final zzgwb novelSource;
    public final zzgwb pathSource;
    public final zzgwb rendererSource;
    /**
     * Keyed collection of two entries, SIGNALS mapped to pathSource and RENDERER mapped to
     * rendererSource.
     */
    public final zzgwb signalsAndRenderer;
    /**
     * Combines novelSource with signalsAndRenderer; shinProvider is its only consumer.
     */
    public final zzgwb signalBundle;
    public final zzgwb shinProvider;
    public final zzgwb shellAdapter;
    public final zzgwb doProvider;
    public final zzgwb ifProvider;
    public final zzgwb forProvider;
    public final zzgwb elseProvider;
    public final zzgwb gotoProvider;
    public final zzgwb thisProvider;
    public final zzgwb breakProvider;
    public final zzgwb catchProvider;
    public final zzgwb classProvider;
    public final zzgwb constProvider;
    public final zzgwb finalProvider;
    public final zzgwb ffProvider;
    public final zzgwb superProvider;
    public final zzgwb throwProvider;
    public final zzgwb whileProvider;
    public final zzgwb importProvider;
    public final zzgwb nativeProvider;
    public final zzgwb hardProvider;
    public final zzgwb publicProvider;
    public final zzgwb returnProvider;
    public final zzgwb staticProvider;
    public final zzgwb lalaProvider;
    public final zzgwb switchProvider;
    public final zzgwb throwsProvider;
    public final zzgwb woowProvider;
    public final zzgwb defaultProvider;
    public final zzgwb failProvider;
    public final zzgwb extendsProvider;
    public final zzgwb finallyProvider;
    public final zzgwb packageProvider;
    public final zzgwb privateProvider;
    public final zzgwb abstractProvider;
    public final zzgwb continueProvider;
    public final zzgwb okProvider;
    public final zzgwb strictfpProvider;
    public final zzgwb volatileProvider;
    public final zzgwb interfaceProvider;
    public final zzgwb protectedProvider;
    public final zzgwb transientProvider;
    public final zzgwb implementsProvider;
    public final zzgwb instanceofProvider;
    public final zzgwb synchronizedProvider;
    /**
     * Of signalA through signalFf, all but signalB, F, J, S and V are added to signalGg; those
     * five reach it only through the provider built on each (signalC, signalG, signalK, signalT
     * and signalW).
     */
    public final zzgwb signalA;
    public final zzgwb signalB;
    public final zzgwb signalC;
    public final zzgwb signalD;
    public final zzgwb signalE;
    public final zzgwb signalF;
    public final zzgwb signalG;
    public final zzgwb signalH;
    public final zzgwb signalI;
    public final zzgwb signalJ;
    public final zzgwb signalK;
    public final zzgwb signalL;
    public final zzgwb signalM;
    public final zzgwb signalN;
    public final zzgwb signalO;
    public final zzgwb signalP;
    public final zzgwb signalQ;
    public final zzgwb signalR;
    public final zzgwb signalS;
    public final zzgwb signalT;
    public final zzgwb signalU;
    public final zzgwb signalV;
    public final zzgwb signalW;
    public final zzgwb signalX;
    public final zzgwb signalY;
    public final zzgwb signalZ;
    public final zzgwb signalAa;
    public final zzgwb signalBb;
    public final zzgwb signalCc;
    public final zzgwb signalDd;
    public final zzgwb signalEe;
    public final zzgwb signalFf;
    /**
     * Set of 36 providers, one added with IReader and 35 with reading; it is the collection input
     * to signalIi.
     */
    public final zzgwb signalGg;
    /**
     * Built from the module's switch reference; read by zzb and also passed into signalIi.
     */
    public final zzgwb signalHh;
    public final zzgwb signalIi;
    public final zzgwb signalJj;
    /**
     * Top of the graph, combining returnProvider, woowProvider and signalJj; zzc reads it.
     */
    public final zzgwb signalKk;

    /**
     * Each statement uses only fields assigned above it, because Java rejects reading a blank
     * final field through this before it is assigned, so moving a line above its inputs fails to
     * compile rather than failing at run time. signalConfig feeds bookSource, ifProvider and
     * transientProvider; shellSource feeds shellAdapter, defaultProvider, okProvider and signalB;
     * signalData feeds only finalProvider.
     */
    public SignalProviderGraph(BookModule bookModule, zzae signalConfig, zzcso signalPolicy, zzdqp signalData, zzcus shellSource, zzexa renderSource, zzewd signalTimer, zzckw signalClock) {
        this.bookModule = bookModule;
        zzgwb readInput = BookModule.getSorry(bookModule);      // readInput: input for zzdur
        // Used twice: as an input to novelSource just below and again to signalJj near the end, so
        // both receive this same object.
        this.readSource = new zzdur(readInput);
        this.bookSource = zzgvn.reading(new zzaf(signalConfig));
        // Shared by novelSource, breakProvider, signalX and signalJj, so all four receive the
        // object created here.
        this.storySource = zzgvn.reading(zzduu.IReader());
        zzgwb novelSorry = BookModule.getSorry(bookModule);     // input for zzdog
        zzgwb novelHelloInput = BookModule.getHello(bookModule);// hello for zzdog
        // Joins two module providers with readSource, bookSource and storySource; its only
        // consumer is signalBundle.
        this.novelSource = zzgvn.reading(new zzdog(novelSorry, this.readSource, novelHelloInput, this.bookSource, this.storySource));
        this.pathSource = zzgvn.reading(zzdoo.IReader());
        this.rendererSource = zzgvn.reading(zzdoq.IReader());
        // The argument 2 matches the two keyed entries put below.
        zzgvr signalsBuilder = zzgvs.reading(2);
        // Each entry is keyed by a zzfdx constant, so the two providers stay distinguishable
        // inside the combined signalsAndRenderer.
        signalsBuilder.reading(zzfdx.SIGNALS, this.pathSource);
        signalsBuilder.reading(zzfdx.RENDERER, this.rendererSource);
        // Built only after both keys are put, so signalBundle sees both entries.
        this.signalsAndRenderer = signalsBuilder.read();
        this.signalBundle = new zzdpk(this.novelSource, this.signalsAndRenderer);
        zzfcy shinFactory = zzfcy.IReader();
        // First member of hardProvider; it reaches that set through novelSource and signalBundle.
        this.shinProvider = zzgvn.reading(new zzdor(shinFactory, this.signalBundle));
        // Wraps the constructor's shellSource and is stored as constructed, without zzgvn.reading;
        // it is passed on to forProvider, abstractProvider, volatileProvider, interfaceProvider,
        // protectedProvider, several signal members and signalJj.
        this.shellAdapter = new zzcuz(shellSource);
        // doProvider is used by forProvider here and later by signalX.
        this.doProvider = zzgvn.reading(zzdup.IReader());
        this.ifProvider = zzgvn.reading(new zzag(signalConfig));
        zzgwb continueInput = BookModule.getContinueRef(bookModule);
        zzgwb threadInput = BookModule.getThreadProvider(bookModule);
        // zza reads this provider; gotoProvider and volatileProvider also take it, so they share
        // the object zza reads from.
        this.forProvider = zzgvn.reading(new zzdpy(
                continueInput,
                threadInput,
                this.shellAdapter,
                this.doProvider,
                this.ifProvider
        ));
        // In each zzgvz builder here the first argument equals the number of reading calls that
        // follow and the second the number of IReader calls: 2 and 0 here, 1 and 0 for
        // thisProvider, 2 and 2 for hardProvider, 35 and 1 for signalsAll.
        zzgvy elseBuilder = zzgvz.IReader(2, 0);
        elseBuilder.reading(zzdpu.IReader());
        elseBuilder.reading(zzdpw.IReader());
        this.elseProvider = elseBuilder.read();
        zzgwb breakInput = BookModule.getBreakRef(bookModule);  // breakInput: input for zzdqg
        // Combines forProvider with the two-member elseProvider set and the module's break
        // reference; only classProvider consumes it.
        this.gotoProvider = zzgvn.reading(new zzdqg(this.forProvider, this.elseProvider, breakInput));
        // A single reading call follows, matching the arguments 1 and 0.
        zzgvy thisBuilder = zzgvz.IReader(1, 0);
        thisBuilder.reading(zzdzk.IReader());
        this.thisProvider = thisBuilder.read();
        // Built from storySource and then joined with thisProvider in catchProvider.
        this.breakProvider = zzgvn.reading(new zzduv(this.storySource));
        this.catchProvider = zzgvn.reading(new zzdzn(this.thisProvider, this.breakProvider));
        zzfcy classFactory = zzfcy.IReader();
        // Second member of hardProvider; its chain starts at forProvider, passes through
        // gotoProvider and picks up catchProvider here.
        this.classProvider = zzgvn.reading(new zzdps(this.gotoProvider, classFactory, this.catchProvider));
        zzgwb okInput = BookModule.getHProvider(bookModule);    // okInput: input for zzdra
        zzgwb switchInput = BookModule.getVolatileRef(bookModule);
        // Both inputs come from the module (getHProvider and getVolatileRef); finalProvider is its
        // only consumer.
        this.constProvider = zzgvn.reading(new zzdra(okInput, switchInput));
        zzfcy constFactory = zzfcy.IReader();
        // The only use of signalData; the third member of hardProvider, stored without
        // zzgvn.reading.
        this.finalProvider = new zzdqy(signalData, this.constProvider, constFactory);
        this.ffProvider = zzgvn.reading(zzeab.IReader());
        zzgwb sorryInput = BookModule.getSorry(bookModule);     // sorryInput: input for zzdzs
        // Start of a linear chain: superProvider feeds throwProvider, which feeds whileProvider;
        // importProvider joins that with ffProvider, and nativeProvider closes the chain as the
        // fourth member of hardProvider.
        this.superProvider = new zzdzs(sorryInput);
        zzgwb thisInput = BookModule.getGProvider(bookModule);  // thisInput: input for zzdzw
        this.throwProvider = new zzdzw(this.superProvider, thisInput);
        zzgwb returnInput = BookModule.getIProvider(bookModule); // returnInput: input for zzeae
        this.whileProvider = new zzeae(this.throwProvider, returnInput);
        this.importProvider = new zzeam(this.ffProvider, this.whileProvider);
        zzfcy nativeFactory = zzfcy.IReader();
        this.nativeProvider = zzgvn.reading(new zzdzq(this.importProvider, nativeFactory));
        // Two members go in through IReader (shinProvider and finalProvider) and two through
        // reading (classProvider and nativeProvider), matching the arguments 2 and 2.
        zzgvy hardBuilder = zzgvz.IReader(2, 2);
        hardBuilder.IReader(this.shinProvider);
        hardBuilder.reading(this.classProvider);
        hardBuilder.IReader(this.finalProvider);
        hardBuilder.reading(this.nativeProvider);
        this.hardProvider = hardBuilder.read();
        // publicProvider wraps hardProvider, and returnProvider wraps publicProvider together with
        // a module B provider, so the four hardProvider members reach finallyProvider, signalJj
        // and signalKk through this step.
        this.publicProvider = new zzfeg(this.hardProvider);
        zzfcy publicFactory = zzfcy.IReader();
        zzgwb bInput = BookModule.getBProvider(bookModule);     // bInput: input for zzfef
        this.returnProvider = zzgvn.reading(new zzfef(publicFactory, bInput, this.publicProvider));
        zzgwb staticInput = BookModule.getSorry(bookModule);    // staticInput: input for zzdvq
        // staticProvider goes only to throwsProvider, alongside switchProvider.
        this.staticProvider = new zzdvq(staticInput);
        zzgwb lalaInput = BookModule.getVProvider(bookModule);  // lalaInput: input for zzdzc
        // lalaProvider is one of the eight inputs of switchProvider below.
        this.lalaProvider = new zzdzc(lalaInput);
        zzgwb switchSorry = BookModule.getSorry(bookModule);    // switchSorry: input for zzdyk
        zzfcy switchFactory = zzfcy.IReader();
        // channelFactory and channelLite come from static create methods on ChannelFactory and
        // ChannelFactoryLite rather than from the module; both go only to switchProvider.
        zzchy channelFactory = ChannelFactory.create();
        zzgwb switchInput2 = BookModule.getUpperEProvider(bookModule);
        zzgwb switchLInput = BookModule.getWProvider(bookModule);
        zzchv channelLite = ChannelFactoryLite.create();
        zzgwb switchRefInput = BookModule.getSwitchRef(bookModule);
        // Takes eight inputs, including lalaProvider built just above; throwsProvider is its only
        // consumer.
        this.switchProvider = new zzdyk(switchSorry, switchFactory, channelFactory, switchInput2, this.lalaProvider, switchLInput, channelLite, switchRefInput);
        zzgwb throwsInput = BookModule.getBProvider(bookModule); // throwsInput: input for zzduz
        zzfcy throwsFactory = zzfcy.IReader();
        zzfdc throwsHelper = zzfdc.IReader();
        // Joins staticProvider and switchProvider; woowProvider is its only consumer and carries
        // it to signalKk.
        this.throwsProvider = new zzduz(throwsInput, throwsFactory, throwsHelper, this.staticProvider, this.switchProvider);
        zzfcy woowFactory = zzfcy.IReader();
        // Stored as constructed; signalKk takes it as its second input.
        this.woowProvider = new zzal(woowFactory, this.throwsProvider);
        zzgwb defaultInput = BookModule.getSorry(bookModule);  // defaultInput: input for zzcuu
        // Second use of shellSource; defaultProvider then feeds failProvider, extendsProvider,
        // finallyProvider, synchronizedProvider, signalT and signalAa.
        this.defaultProvider = zzgvn.reading(new zzcuu(shellSource, defaultInput));
        // failProvider feeds extendsProvider, signalE and signalJj.
        this.failProvider = new zzdul(this.defaultProvider);
        this.extendsProvider = zzgvn.reading(new zzduq(this.defaultProvider, this.failProvider));
        // Connects the hardProvider branch, through returnProvider, with defaultProvider.
        this.finallyProvider = zzgvn.reading(new zzduj(this.returnProvider, this.defaultProvider));
        zzfcy packageFactory = zzfcy.IReader();
        zzgwb finallyProvider = this.finallyProvider;
        // packageProvider is used only by privateProvider just below.
        this.packageProvider = new zzemr(packageFactory);
        zzgwb privateInput = BookModule.getBProvider(bookModule);  // privateInput: input for zzemz
        zzgwb woowProvider = this.woowProvider;
        // privateProvider becomes the single IReader entry of signalsAll.
        this.privateProvider = new zzemz(this.packageProvider, privateInput);
        zzgwb abstractBreak = BookModule.getBreakRef(bookModule);  // abstractBreak: input for zzcsv
        zzgwb abstractThread = BookModule.getThreadProvider(bookModule);
        zzgwb readSource = this.readSource;
        // abstractProvider feeds continueProvider, which feeds both okProvider and
        // volatileProvider, so volatileProvider receives continueProvider directly and again
        // through okProvider.
        this.abstractProvider = zzgvn.reading(new zzcsv(abstractBreak, abstractThread, this.shellAdapter));
        zzgwb continueBreak = BookModule.getBreakRef(bookModule);  // continueBreak: input for zzcsx
        this.continueProvider = zzgvn.reading(new zzcsx(continueBreak, this.abstractProvider));
        // Third use of shellSource, combined with continueProvider.
        this.okProvider = new zzcux(shellSource, this.continueProvider);
        zzgwb strictSorry = BookModule.getSorry(bookModule);  // strictSorry: input for zzfbh
        zzgwb returnProvider = this.returnProvider;
        zzgwb strictThread = BookModule.getThreadProvider(bookModule);
        zzgwb privateProvider = this.privateProvider;
        // Built from two module providers; volatileProvider is its only consumer.
        this.strictfpProvider = zzgvn.reading(new zzfbh(strictSorry, strictThread));
        zzgwb volatileThrow = BookModule.getThrowRef(bookModule); // volatileThrow: input for zzema
        // Gathers six inputs, forProvider among them, so the branch read by zza also feeds the
        // signalsAll set through this provider.
        this.volatileProvider = new zzema(
                this.okProvider,
                volatileThrow,
                this.continueProvider,
                this.strictfpProvider,
                this.shellAdapter,
                this.forProvider
        );
        // getDefaultSlot, used here as an input, is also added to signalsAll directly near the
        // end.
        zzgwb interfaceDefault = BookModule.getDefaultSlot(bookModule); // interfaceDefault: input for zzekz
        zzgwb interfaceSorry = BookModule.getSorry(bookModule);
        zzgwb interfaceK = BookModule.getFieldF(bookModule);
        this.interfaceProvider = new zzekz(interfaceDefault, this.shellAdapter, interfaceSorry, interfaceK);
        zzgwb protectedBreak = BookModule.getBreakRef(bookModule); // protectedBreak: input for zzekn
        this.protectedProvider = new zzekn(protectedBreak, this.shellAdapter);
        // Third use of signalConfig; transientProvider feeds both implementsProvider and signalA.
        this.transientProvider = zzgvn.reading(new zzah(signalConfig));
        zzfcy implementsFactory = zzfcy.IReader();
        zzgwb implementsSorry = BookModule.getSorry(bookModule); // implementsSorry: input for zzeou
        this.implementsProvider = new zzeou(implementsFactory, implementsSorry, this.transientProvider);
        zzfcy instanceofFactory = zzfcy.IReader();
        zzgwb instanceofStrict = BookModule.getConstRef(bookModule); // instanceofStrict: input for zzelj
        zzgwb instanceofStatic = BookModule.getThrowsRef(bookModule);
        zzgwb instanceofLala = BookModule.getLalaRef(bookModule);
        zzgwb implementsProviderRef = this.implementsProvider;
        zzgwb protectedProviderRef = this.protectedProvider;
        zzgwb interfaceProviderRef = this.interfaceProvider;
        // Takes only a factory and module providers, none of the fields built above.
        this.instanceofProvider = new zzelj(instanceofFactory, instanceofStrict, instanceofStatic, instanceofLala);
        zzfcy synchronizedFactory = zzfcy.IReader();
        // The unqualified defaultProvider here is the field assigned earlier, since no local
        // variable of that name is declared.
        this.synchronizedProvider = new zzeni(defaultProvider, synchronizedFactory);
        this.signalA = new zzelc(this.transientProvider);
        // Fourth use of shellSource; signalB is not itself a member of signalsAll and reaches it
        // only through signalC.
        this.signalB = new zzcuv(shellSource);
        zzfcy cFactory = zzfcy.IReader();
        this.signalC = new zzepc(cFactory, this.signalB);
        zzgwb dSorry = BookModule.getSorry(bookModule);  // dSorry: input for zzene
        zzfcy dFactory = zzfcy.IReader();
        this.signalD = new zzene(dSorry, dFactory);
        // Joins failProvider and extendsProvider, both derived from defaultProvider.
        this.signalE = new zzeoy(this.failProvider, this.extendsProvider);
        zzgwb signalEeRef = this.extendsProvider;
        // signalF is created from a null argument and enters the graph only through signalG;
        // signalV below follows the same pattern with signalW.
        this.signalF = zzgvp.reading(null);
        this.signalG = new zzeqk(this.signalF);
        zzfcy hFactory = zzfcy.IReader();
        zzgwb signalDdRef = this.signalD;
        zzgwb hInput = BookModule.getHello(bookModule);  // hInput: input for zzeln
        zzgwb signalFfRef = this.failProvider;
        zzgwb hThreadInput = BookModule.getThreadProvider(bookModule);
        zzgwb signalGRef = this.signalG;
        // Uses shellAdapter together with the module's hello and thread providers.
        this.signalH = new zzeln(hFactory, this.shellAdapter, hInput, hThreadInput);
        zzfcy iFactory = zzfcy.IReader();
        zzgwb iSorry = BookModule.getSorry(bookModule);  // iSorry: input for zzeme
        this.signalI = new zzeme(iFactory, iSorry);
        zzgwb jInput = BookModule.getInterfaceRef(bookModule);  // jInput: input for zzdui
        zzgwb jSorry = BookModule.getSorry(bookModule);
        zzgwb signalIRef = this.signalI;
        zzfcy jFactory = zzfcy.IReader();
        zzgwb signalHRef = this.signalH;
        // Wrapped by signalK, which is the member added to signalsAll in its place.
        this.signalJ = zzgvn.reading(new zzdui(jInput, jSorry, jFactory));
        zzfcy kFactory = zzfcy.IReader();
        this.signalK = new zzekv(this.signalJ, kFactory);
        zzfcy lFactory = zzfcy.IReader();
        zzgwb lSorry = BookModule.getSorry(bookModule); // lSorry: input for zzeqh
        zzgwb lHello = BookModule.getHello(bookModule);
        zzgwb signalKRef = this.signalK;
        this.signalL = new zzeqh(lFactory, lSorry, lHello);
        zzfcy mFactory = zzfcy.IReader();
        zzgwb mSorry = BookModule.getSorry(bookModule); // mSorry: input for zzerc
        this.signalM = new zzerc(mFactory, mSorry);
        zzfcy nFactory = zzfcy.IReader();
        this.signalN = new zzeoc(nFactory);
        zzgwb oInput = BookModule.getUpperCProvider(bookModule);  // oInput: input for zzeqd
        zzgwb signalMRef = this.signalM;
        zzfcy oFactory = zzfcy.IReader();
        zzgwb signalNRef = this.signalN;
        zzgwb oSorry = BookModule.getSorry(bookModule);
        zzgwb signalLRef = this.signalL;
        this.signalO = new zzeqd(oInput, oFactory, oSorry);
        zzfcy pFactory = zzfcy.IReader();
        this.signalP = new zzenm(pFactory);
        zzfcy qFactory = zzfcy.IReader();
        zzgwb pInput = BookModule.getPProvider(bookModule);  // pInput: input for zzeog
        zzgwb signalPRef = this.signalP;
        this.signalQ = new zzeog(qFactory, pInput);
        zzfcy rFactory = zzfcy.IReader();
        zzgwb qFieldInput = BookModule.getFieldF(bookModule);  // qFieldInput: input for zzelr
        zzgwb signalQRef = this.signalQ;
        this.signalR = new zzelr(rFactory, qFieldInput);
        zzgwb rConstInput = BookModule.getConstRef(bookModule); // rConstInput: input for zzehy
        // signalT is the only consumer of signalS.
        this.signalS = zzgvn.reading(new zzehy(rConstInput));
        zzfcy tFactory = zzfcy.IReader();
        zzgwb tInput = BookModule.getBProvider(bookModule);  // tInput: input for zzeps
        zzgwb tCInput = BookModule.getFileProvider(bookModule);
        zzgwb tStrict = BookModule.getConstRef(bookModule);
        zzgwb tProtected = BookModule.getPublicRef(bookModule);
        zzgwb signalRRef = this.signalR;
        zzgwb signalORef = this.signalO;
        // Takes nine inputs, more than any other signalsAll member: ifProvider, defaultProvider,
        // shellAdapter and signalS from this graph, plus a factory and module providers.
        this.signalT = new zzeps(tFactory, tInput, this.ifProvider, tCInput, this.defaultProvider, this.shellAdapter, this.signalS, tStrict, tProtected);
        zzfcy uFactory = zzfcy.IReader();
        zzgwb uSorry = BookModule.getSorry(bookModule);  // uSorry: input for zzeqo
        zzgwb signalERef = this.signalE;
        this.signalU = new zzeqo(uFactory, uSorry);
        this.signalV = zzgvp.reading(null);
        this.signalW = new zzeml(this.signalV);
        // Built from storySource and doProvider, linking it to the same providers forProvider and
        // novelSource use.
        this.signalX = new zzepj(this.storySource, this.doProvider);
        zzfcy xFactory = zzfcy.IReader();
        zzgwb storySource = this.storySource;
        zzgwb yFinally = BookModule.getDefaultRef(bookModule);  // yFinally: input for zzemv
        zzgwb signalXRef = this.signalX;
        this.signalY = new zzemv(xFactory, yFinally, this.shellAdapter, this.ifProvider);
        zzfcy yFactory = zzfcy.IReader();
        zzgwb yAbstract = BookModule.getAbstractRef(bookModule);  // yAbstract: input for zzeny
        zzgwb signalYRef = this.signalY;
        this.signalZ = new zzeny(yFactory, yAbstract);
        zzfcy zFactory = zzfcy.IReader();
        zzgwb zBInput = BookModule.getBProvider(bookModule);  // zBInput: input for zzepz
        zzgwb zSwitch = BookModule.getVolatileRef(bookModule);
        zzgwb signalZRef = this.signalZ;
        // Shares ifProvider, defaultProvider and shellAdapter with signalT, but takes the module's
        // volatile reference instead of signalS.
        this.signalAa = new zzepz(zFactory, zBInput, this.ifProvider, this.defaultProvider, this.shellAdapter, zSwitch);
        zzfcy aaFactory = zzfcy.IReader();
        this.signalBb = new zzenq(aaFactory, this.shellAdapter);
        zzgwb cSorry = BookModule.getSorry(bookModule);  // cSorry: input for zzelx
        zzgwb cField = BookModule.getFieldF(bookModule);
        zzgwb cB = BookModule.getBProvider(bookModule);
        zzgwb signalBbRef = this.signalBb;
        zzfcy ccFactory = zzfcy.IReader();
        zzgwb signalAaRef = this.signalAa;
        this.signalCc = new zzelx(cSorry, cField, cB, ccFactory);
        zzfcy ddFactory = zzfcy.IReader();
        zzgwb dPrivate = BookModule.getERef(bookModule);  // dPrivate: input for zzekr
        this.signalDd = new zzekr(ddFactory, this.shellAdapter, dPrivate);
        zzgwb eSorry = BookModule.getSorry(bookModule);  // eSorry: input for zzekf
        this.signalEe = new zzekf(eSorry);
        zzgwb fSorry = BookModule.getSorry(bookModule);  // fSorry: input for zzepg
        zzfcy ffFactory = zzfcy.IReader();
        zzgwb signalEeSelf = this.signalEe;
        zzgwb fHello = BookModule.getHello(bookModule);
        zzgwb signalDdSelf = this.signalDd;
        this.signalFf = new zzepg(fSorry, ffFactory, this.shellAdapter, fHello);
        // One IReader call and 35 reading calls follow, matching the arguments; two entries come
        // straight from BookModule (getDefaultSlot and getWoowRef) rather than from fields.
        zzgvy signalsAll = zzgvz.IReader(35, 1);
        signalsAll.IReader(this.privateProvider);
        signalsAll.reading(this.volatileProvider);
        signalsAll.reading(this.interfaceProvider);
        signalsAll.reading(this.protectedProvider);
        signalsAll.reading(this.implementsProvider);
        signalsAll.reading(this.instanceofProvider);
        signalsAll.reading(this.synchronizedProvider);
        signalsAll.reading(this.signalA);
        signalsAll.reading(this.signalC);
        signalsAll.reading(this.signalD);
        signalsAll.reading(this.signalE);
        signalsAll.reading(this.signalG);
        signalsAll.reading(this.signalH);
        signalsAll.reading(this.signalI);
        signalsAll.reading(this.signalK);
        signalsAll.reading(this.signalL);
        // Added without a field of its own; interfaceProvider also takes getDefaultSlot as an
        // input.
        signalsAll.reading(BookModule.getDefaultSlot(bookModule));
        signalsAll.reading(this.signalM);
        signalsAll.reading(BookModule.getWoowRef(bookModule));
        signalsAll.reading(this.signalN);
        signalsAll.reading(this.signalO);
        signalsAll.reading(this.signalP);
        signalsAll.reading(this.signalQ);
        signalsAll.reading(this.signalR);
        signalsAll.reading(this.signalT);
        signalsAll.reading(this.signalU);
        signalsAll.reading(this.signalW);
        signalsAll.reading(this.signalX);
        signalsAll.reading(this.signalY);
        signalsAll.reading(this.signalZ);
        signalsAll.reading(this.signalAa);
        signalsAll.reading(this.signalBb);
        signalsAll.reading(this.signalCc);
        signalsAll.reading(this.signalDd);
        signalsAll.reading(this.signalEe);
        signalsAll.reading(this.signalFf);
        // Built after all 36 entries are added, so every member field is already assigned by this
        // point.
        this.signalGg = signalsAll.read();
        zzgwb hSwitchInput = BookModule.getSwitchRef(bookModule); // hSwitchInput: input for zzffk
        // Read by zzb and also used as an input of signalIi.
        this.signalHh = zzgvn.reading(new zzffk(hSwitchInput));
        zzgwb equSorry = BookModule.getSorry(bookModule); // equSorry: input for zzequ
        zzfcy equFactory = zzfcy.IReader();
        zzgwb equAbstract = BookModule.getAbstractKeywordRef(bookModule);
        // Combines the signalsAll set with signalHh and a module provider; signalJj is its only
        // consumer.
        this.signalIi = new zzequ(equSorry, equFactory, this.signalGg, this.signalHh, equAbstract);
        zzgwb jHello = BookModule.getHello(bookModule); // jHello: input for zzcun
        zzdun jHelper = zzdun.IReader();
        zzgwb jReturn = BookModule.getIProvider(bookModule);
        // Takes eleven inputs that tie the branches together: returnProvider from the hardProvider
        // side; failProvider, extendsProvider and finallyProvider from the defaultProvider side;
        // readSource, storySource, signalIi and shellAdapter.
        this.signalJj = new zzcun(this.returnProvider, jHello, this.failProvider, this.readSource, jHelper,
                this.extendsProvider, this.finallyProvider, jReturn, this.storySource, this.signalIi, this.shellAdapter);
        // Final provider, joining returnProvider, woowProvider from the throws and switch branch,
        // and signalJj.
        this.signalKk = zzgvn.reading(new zzai(this.returnProvider, this.woowProvider, this.signalJj));
    }

    /**
     * zza calls zzb() on forProvider and casts the result to zzdpx; a value of any other type
     * raises ClassCastException here.
     */
    @Override
    public final zzdpx zza() {
        return (zzdpx) this.forProvider.zzb();
    }

    /**
     * zzb calls zzb() on signalHh and casts the result to zzffq.
     */
    @Override
    public final zzffq zzb() {
        return (zzffq) this.signalHh.zzb();
    }

    /**
     * zzc calls zzb() on signalKk, the provider that depends on the most branches of the graph,
     * and casts the result to zzfwb.
     */
    @Override
    public final zzfwb zzc() {
        return (zzfwb) this.signalKk.zzb();
    }
}
