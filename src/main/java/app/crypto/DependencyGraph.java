/*
 * Builds a fixed graph of provider objects from two app modules (BookModule, StoryModule) and four
 * SDK modules, all in the constructor, then serves values from it through the zzdhe overrides. The
 * constructor runs in strict dependency order: each binding is created only after every input it
 * receives exists. A few objects are shared by many consumers: the zzcth registry, storyProvider,
 * helloProvider, gotoProvider and the executor binding. Groups of contributions are collected
 * through zzgvz builders, and one cycle is closed at the very end through listF. novel() and
 * path() build their results from the same ten providers.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcky;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzcto;
import com.google.android.gms.internal.ads.zzctp;
import com.google.android.gms.internal.ads.zzctq;
import com.google.android.gms.internal.ads.zzctr;
import com.google.android.gms.internal.ads.zzcts;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzctv;
import com.google.android.gms.internal.ads.zzctw;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzcvg;
import com.google.android.gms.internal.ads.zzcvh;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdgy;
import com.google.android.gms.internal.ads.zzdha;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdhi;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhr;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdjc;
import com.google.android.gms.internal.ads.zzdjd;
import com.google.android.gms.internal.ads.zzdje;
import com.google.android.gms.internal.ads.zzdjf;
import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjh;
import com.google.android.gms.internal.ads.zzdji;
import com.google.android.gms.internal.ads.zzdjj;
import com.google.android.gms.internal.ads.zzdjk;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdld;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdlk;
import com.google.android.gms.internal.ads.zzdmk;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Java requires each of these final fields to be assigned once in the constructor, so a new
 * binding needs both a field and an assignment step placed after all of its inputs.
 */
public final class DependencyGraph extends zzdhe {
    public final zzgwb abstractProvider;
    public final zzgwb bindingA;
    public final zzgwb bindingB;
    public final zzgwb bindingC;
    public final zzgwb bindingD;
    public final zzgwb bindingE;
    public final zzgwb bindingE2;
    public final zzgwb bindingF;
    public final zzgwb bindingG;
    public final zzgwb bindingH;
    public final zzgwb bindingH2;
    public final zzgwb bindingI;
    public final zzgwb bindingI2;
    public final zzgwb bindingJ;
    public final zzgwb bindingJ2;
    public final zzgwb bindingK;
    public final zzgwb bindingL;
    public final zzgwb bindingL2;
    public final zzgwb bindingM;
    public final zzgwb bindingO;
    public final zzgwb bindingP;
    public final zzgwb bindingQ;
    public final zzgwb bindingS;
    public final zzgwb bindingT;
    public final zzgwb bindingU;
    public final zzgwb bindingV;
    public final zzgwb bindingW;
    public final zzgwb bindingX;
    public final zzgwb bindingY;
    public final zzgwb bindingZ;
    public final BookModule bookModule;
    public final zzgwb breakProvider;
    public final DependencyGraph self;
    public final zzgwb catchProvider;
    public final zzgwb chain;
    public final zzgwb classProvider;
    public final zzgwb constProvider;
    public final zzgwb continueProvider;
    public final zzgwb defaultProvider;
    public final zzgwb doProvider;
    public final zzgwb elseProvider;
    public final zzgwb executor;
    public final zzgwb extendsProvider;
    public final zzgwb failProvider;
    public final zzgwb ffProvider;
    public final zzgwb finalProvider;
    public final zzgwb finallyProvider;
    public final zzgwb forProvider;
    public final zzgwb gotoProvider;
    public final zzgwb melrarioProvider;
    public final zzgwb helloProvider;
    public final zzgwb ifProvider;
    public final zzgwb implementsProvider;
    public final zzgwb importProvider;
    public final zzgwb instanceofProvider;
    public final zzgwb interfaceProvider;
    public final zzgwb lalaProvider;
    public final zzgwb listA;
    /**
     * Created empty near the end of the constructor and filled only by its last statement; see the
     * comments there.
     */
    public final zzgwb listF;
    public final zzgwb listG;
    public final zzgwb listK;
    public final zzgwb listN;
    public final zzgwb listR;
    public final zzgwb mynovelProvider;
    public final zzgwb nativeProvider;
    public final zzgwb novelProvider;
    public final zzgwb okProvider;
    public final zzgwb packageProvider;
    public final zzgwb pathProvider;
    public final zzgwb privateProvider;
    public final zzgwb protectedProvider;
    public final zzgwb publicProvider;
    /**
     * One zzcth instance, created in the constructor and handed to pathProvider, okProvider and
     * transientProvider, so those three share the same object.
     */
    public final zzcth registry;
    public final zzgwb returnProvider;
    public final zzgwb sorryProvider;
    public final zzgwb shellAdapter;
    public final zzgwb shinProvider;
    public final zzgwb staticProvider;
    /**
     * Kept after construction because novel() and path() fetch the return provider from it on
     * every call.
     */
    public final StoryModule storyModule;
    public final zzgwb storyProvider;
    public final zzgwb strictfpProvider;
    public final zzgwb superProvider;
    public final zzgwb switchProvider;
    public final zzgwb synchronizedProvider;
    public final zzgwb thisProvider;
    public final zzgwb throwProvider;
    public final zzgwb throwsProvider;
    public final zzgwb transientProvider;
    public final zzgwb volatileProvider;
    public final zzgwb whileProvider;
    public final zzgwb woowProvider;
    public final zzgwb wrapper;
    /**
     * Refers to the same object as ifProvider; gotoProvider is built from it through the ifBinding
     * local.
     */
    public final zzgwb ifAlias;
    /**
     * coreModule, executorModule and chainModule are only passed into binding constructors.
     * bookModule and storyModule are also queried through static getters, several of them (such as
     * BookModule.getFailProvider and getSorry) many times, once per consumer.
     */
    public DependencyGraph(BookModule bookModule, StoryModule storyModule, zzcru coreModule, zzdho executorModule, zzdjd chainModule, zzcky extraModule) {
        this.self = this;
        this.bookModule = bookModule;
        this.storyModule = storyModule;
        this.registry = new zzcth();
        // storyProvider wraps coreModule in a zzcrv and feeds many later bindings, including
        // novel, if, goto, class, const, lala, fail, Q, T, X and Z.
        this.storyProvider = new zzcrv(coreModule);
        zzgwb storyMynovel = StoryModule.getMynovelProvider(storyModule);
        zzgwb bookZ = BookModule.getZProvider(bookModule);
        // novelProvider combines the story mynovel provider, storyProvider and the book Z
        // provider. It must exist before pathProvider and okProvider, which both pair it with the
        // registry.
        zzgwb novel = zzgvn.reading(new zzcuj(storyMynovel, this.storyProvider, bookZ));
        this.novelProvider = novel;
        this.pathProvider = zzgvn.reading(new zzctv(this.registry, novel));
        // zzgvz.IReader(a, b) receives the counts of reading and IReader calls that follow on that
        // builder: here one reading (pathProvider) and two IReader (lala and continue from
        // StoryModule). Every builder in this constructor follows the same pattern, so adding or
        // removing a contribution should keep the two counts in step.
        zzgvy mynovelSet = zzgvz.IReader(1, 2);
        mynovelSet.IReader(StoryModule.getLalaProvider(storyModule));
        mynovelSet.IReader(StoryModule.getContinueProvider(storyModule));
        mynovelSet.reading(this.pathProvider);
        // read() yields the combined binding; sorryProvider is built over it next, and the read()
        // override returns sorryProvider's value.
        zzgwb mynovel = mynovelSet.read();
        this.mynovelProvider = mynovel;
        this.sorryProvider = zzgvn.reading(new zzcwi(mynovel));
        // helloProvider takes no input from this graph. It is later paired with the book fail
        // provider in seven bindings (shin, ff, native, melrario, private, implements and
        // bindingI) and is also passed to bindingT.
        this.helloProvider = zzgvn.reading(zzczr.IReader());
        zzgwb failForShin = BookModule.getFailProvider(bookModule);
        this.shinProvider = zzgvn.reading(new zzctj(this.helloProvider, failForShin));
        // shellAdapter and doBinding come straight from coreModule and, like storyProvider, are
        // stored without the zzgvn.reading wrap that most composite bindings here receive.
        this.shellAdapter = new zzcry(coreModule);
        zzgwb doBinding = new zzcrx(coreModule);
        this.doProvider = doBinding;
        // The locals read here (shell, shin, hello, sorry) are short aliases for fields assigned
        // above and are reused by later steps, so they must be taken after those assignments.
        zzgwb transientForIf = BookModule.getTransientRef(bookModule);
        zzgwb implementsForIf = BookModule.getImplementsRef(bookModule);
        zzgwb privateForIf = StoryModule.getPrivateProvider(storyModule);
        zzgwb shell = this.shellAdapter;
        zzgwb shin = this.shinProvider;
        zzgwb hello = this.helloProvider;
        zzgwb sorry = this.sorryProvider;
        // A single wrapped zzfak is assigned to both ifProvider and ifAlias, so the two fields
        // always hold the same object.
        this.ifProvider = this.ifAlias = zzgvn.reading(new zzfak(transientForIf, implementsForIf, this.storyProvider, doBinding, privateForIf));
        // forBinding and elseBinding come from executorModule and, in this class, are consumed
        // only by gotoProvider.
        zzgwb forBinding = new zzdhu(executorModule);
        this.forProvider = forBinding;
        zzgwb elseBinding = new zzdhp(executorModule);
        this.elseProvider = elseBinding;
        zzgwb sorryForGoto = BookModule.getSorry(bookModule);
        // The result of each zzfcy.IReader() call goes to exactly one consumer: gotoProvider here,
        // then this, final, super, import, return, switch, throws, extends, strictfp, F, J, M, O
        // and E2.
        zzfcy gotoInstance = zzfcy.IReader();
        zzgwb failForGoto = BookModule.getFailProvider(bookModule);
        zzgwb bindingForGoto = BookModule.getBindingProvider(bookModule);
        zzgwb importForGoto = StoryModule.getImportProvider(storyModule);
        zzgwb interfaceForGoto = BookModule.getInterfaceRef(bookModule);
        zzgwb abstractForGoto = StoryModule.getAbstractProvider(storyModule);
        zzgwb ifBinding = this.ifAlias;
        zzgwb sForGoto = BookModule.getSProvider(bookModule);
        zzgwb privateForGoto = StoryModule.getPrivateProvider(storyModule);
        zzgwb finalForGoto = StoryModule.getFinalProvider(storyModule);
        zzgwb currentNovel = this.novelProvider;
        zzgwb story = this.storyProvider;
        // gotoProvider takes fifteen inputs, mixing book and story providers with shell, story,
        // the if binding and the two executorModule bindings. It is then fanned out to this,
        // super, throws, strictfp and bindingJ.
        this.gotoProvider = zzgvn.reading(new zzcnp(sorryForGoto, gotoInstance, failForGoto, bindingForGoto, shell, story, importForGoto, ifBinding, forBinding, elseBinding, interfaceForGoto, abstractForGoto, sForGoto, privateForGoto, finalForGoto));
        zzfcy thisInstance = zzfcy.IReader();
        // thisProvider, like the later super, throws, strictfp and bindingJ providers, pairs
        // gotoProvider with its own zzfcy value and is stored unwrapped. Each of the five lands in
        // a different set builder.
        this.thisProvider = new zzcta(this.gotoProvider, thisInstance);
        // Worked count: reading receives story fail, shin and thisProvider (three), and IReader
        // receives story static and story do (two), matching the (3, 2) passed here.
        zzgvy breakSet = zzgvz.IReader(3, 2);
        breakSet.reading(StoryModule.getFailProvider(storyModule));
        breakSet.IReader(StoryModule.getStaticProvider(storyModule));
        breakSet.IReader(StoryModule.getDoProvider(storyModule));
        breakSet.reading(shin);
        breakSet.reading(this.thisProvider);
        zzgwb breakBinding = breakSet.read();
        this.breakProvider = breakBinding;
        // catchProvider wraps the break set. Its value is read by novel() and path(), and it also
        // feeds protectedProvider further down.
        this.catchProvider = zzgvn.reading(new zzcwq(breakBinding));
        zzgwb sorryForClass = BookModule.getSorry(bookModule);
        zzgwb rForClass = BookModule.getRProvider(bookModule);
        zzgwb abstractForClass = BookModule.getAbstractProvider(bookModule);
        zzgwb transientForClass = BookModule.getTransientRef(bookModule);
        // classProvider and constProvider are built from overlapping book inputs plus shell and
        // story. The pair is then shared by final, import, F and M, each combined with its own
        // zzfcy value.
        this.classProvider = zzgvn.reading(new zzdpm(sorryForClass, rForClass, abstractForClass, shell, story, transientForClass));
        zzgwb sorryForConst = BookModule.getSorry(bookModule);
        zzgwb rForConst = BookModule.getRProvider(bookModule);
        zzgwb transientForConst = BookModule.getTransientRef(bookModule);
        zzgwb elseForConst = BookModule.getElseRef(bookModule);
        zzgwb superForConst = StoryModule.getSuperProvider(storyModule);
        zzgwb classBinding = this.classProvider;
        this.constProvider = zzgvn.reading(new zzdze(sorryForConst, rForConst, shell, story, transientForConst, elseForConst, superForConst));
        zzfcy finalInstance = zzfcy.IReader();
        this.finalProvider = zzgvn.reading(new zzcts(classBinding, finalInstance, this.constProvider));
        zzgwb failForFf = BookModule.getFailProvider(bookModule);
        this.ffProvider = zzgvn.reading(new zzcti(hello, failForFf));
        zzfcy superInstance = zzfcy.IReader();
        this.superProvider = new zzcsz(this.gotoProvider, superInstance);
        // Five reading calls (story default, story protected, final, ff, super) and two IReader
        // calls (story throws, story hello). The result feeds whileProvider, which novel(), path()
        // and bindingX all use.
        zzgvy throwSet = zzgvz.IReader(5, 2);
        throwSet.reading(StoryModule.getDefaultProvider(storyModule));
        throwSet.reading(StoryModule.getProtectedProvider(storyModule));
        throwSet.IReader(StoryModule.getThrowsProvider(storyModule));
        throwSet.IReader(StoryModule.getHelloProvider(storyModule));
        throwSet.reading(this.finalProvider);
        throwSet.reading(this.ffProvider);
        throwSet.reading(this.superProvider);
        zzgwb throwBinding = throwSet.read();
        this.throwProvider = throwBinding;
        this.whileProvider = zzgvn.reading(new zzcvh(throwBinding));
        zzfcy importInstance = zzfcy.IReader();
        this.importProvider = zzgvn.reading(new zzctt(classBinding, importInstance, this.constProvider));
        zzgwb failForNative = BookModule.getFailProvider(bookModule);
        this.nativeProvider = zzgvn.reading(new zzctm(hello, failForNative));
        zzgwb failForMelrario = BookModule.getFailProvider(bookModule);
        this.melrarioProvider = zzgvn.reading(new zzctq(hello, failForMelrario));
        // publicBinding is the only input of returnProvider, which joins the static set. The same
        // binding is also passed to zzdgy in the constructor's last statement.
        zzgwb publicBinding = zzgvn.reading(zzdhr.IReader());
        this.publicProvider = publicBinding;
        zzfcy returnInstance = zzfcy.IReader();
        this.returnProvider = new zzdhs(publicBinding, returnInstance);
        // This starts a chain in which each step needs the one before it: static set, then
        // lalaProvider (with story), then switchProvider, then the woow set, then defaultProvider.
        zzgvy staticSet = zzgvz.IReader(2, 1);
        staticSet.IReader(StoryModule.getElseProvider(storyModule));
        staticSet.reading(this.melrarioProvider);
        staticSet.reading(this.returnProvider);
        zzgwb staticBinding = staticSet.read();
        this.staticProvider = staticBinding;
        this.lalaProvider = zzgvn.reading(new zzcxs(staticBinding, story));
        zzfcy switchInstance = zzfcy.IReader();
        this.switchProvider = new zzcsb(this.lalaProvider, switchInstance);
        zzfcy throwsInstance = zzfcy.IReader();
        this.throwsProvider = new zzctc(this.gotoProvider, throwsInstance);
        zzgwb whileBinding = this.whileProvider;
        // Six reading calls, four of them from this graph (import, native, switch, throws), and
        // two IReader calls (story woow, story shell).
        zzgvy woowSet = zzgvz.IReader(6, 2);
        woowSet.reading(StoryModule.getExtendsProvider(storyModule));
        woowSet.reading(StoryModule.getNovelProvider(storyModule));
        woowSet.IReader(StoryModule.getWoowProvider(storyModule));
        woowSet.IReader(StoryModule.getShellProvider(storyModule));
        woowSet.reading(this.importProvider);
        woowSet.reading(this.nativeProvider);
        woowSet.reading(this.switchProvider);
        woowSet.reading(this.throwsProvider);
        zzgwb woowBinding = woowSet.read();
        this.woowProvider = woowBinding;
        // defaultProvider's value is read by novel() and path(), and the binding is also passed to
        // bindingX.
        this.defaultProvider = zzgvn.reading(new zzcwb(woowBinding));
        zzgwb implementsForFail = BookModule.getImplementsRef(bookModule);
        // failProvider is built only from story and the book implements provider. extendsProvider
        // wraps it for the finally set, whose result packageProvider wraps.
        this.failProvider = zzgvn.reading(new zzddb(story, implementsForFail));
        zzfcy extendsInstance = zzfcy.IReader();
        this.extendsProvider = new zzcsy(this.failProvider, extendsInstance);
        zzgvy finallySet = zzgvz.IReader(1, 1);
        finallySet.IReader(StoryModule.getConstProvider(storyModule));
        finallySet.reading(this.extendsProvider);
        zzgwb finallyBinding = finallySet.read();
        this.finallyProvider = finallyBinding;
        this.packageProvider = zzgvn.reading(new zzdcz(finallyBinding));
        zzgwb failForPrivate = BookModule.getFailProvider(bookModule);
        this.privateProvider = zzgvn.reading(new zzctu(hello, failForPrivate));
        // Collects the story goto provider (IReader) and privateProvider (reading).
        // continueProvider over it reaches novel(), path() and bindingX.
        zzgvy abstractSet = zzgvz.IReader(1, 1);
        abstractSet.IReader(StoryModule.getGotoProvider(storyModule));
        abstractSet.reading(this.privateProvider);
        zzgwb abstractBinding = abstractSet.read();
        this.abstractProvider = abstractBinding;
        this.continueProvider = zzgvn.reading(new zzdcv(abstractBinding));
        // okProvider repeats pathProvider's pairing of the registry with novelProvider, but
        // through zzctw instead of zzctv.
        this.okProvider = zzgvn.reading(new zzctw(this.registry, this.novelProvider));
        zzfcy strictfpInstance = zzfcy.IReader();
        this.strictfpProvider = new zzctd(this.gotoProvider, strictfpInstance);
        // Six reading calls (story finally, path, sorry and catch, plus okProvider and
        // strictfpProvider) and three IReader calls (story switch, if and ok), matching (6, 3).
        zzgvy volatileSet = zzgvz.IReader(6, 3);
        volatileSet.reading(StoryModule.getFinallyProvider(storyModule));
        volatileSet.reading(StoryModule.getPathProvider(storyModule));
        volatileSet.reading(StoryModule.getSorryProvider(storyModule));
        volatileSet.IReader(StoryModule.getSwitchProvider(storyModule));
        volatileSet.IReader(StoryModule.getIfProvider(storyModule));
        volatileSet.IReader(StoryModule.getOkProvider(storyModule));
        volatileSet.reading(StoryModule.getCatchProvider(storyModule));
        volatileSet.reading(this.okProvider);
        volatileSet.reading(this.strictfpProvider);
        zzgwb volatileBinding = volatileSet.read();
        this.volatileProvider = volatileBinding;
        this.interfaceProvider = zzgvn.reading(new zzcwv(volatileBinding));
        // protectedProvider wraps catchProvider, and transientProvider pairs it with the registry.
        // Both need catchProvider from earlier, and both end up in the instanceof set.
        this.protectedProvider = zzgvn.reading(new zzcsa(this.catchProvider));
        this.transientProvider = new zzctp(this.registry, this.protectedProvider);
        zzgwb failForImplements = BookModule.getFailProvider(bookModule);
        this.implementsProvider = zzgvn.reading(new zzcto(hello, failForImplements));
        // Story volatile (IReader) plus transientProvider and implementsProvider (reading).
        // synchronizedProvider wraps the result and is read by novel() and path().
        zzgvy instanceofSet = zzgvz.IReader(2, 1);
        instanceofSet.IReader(StoryModule.getVolatileProvider(storyModule));
        instanceofSet.reading(this.transientProvider);
        instanceofSet.reading(this.implementsProvider);
        zzgwb instanceofBinding = instanceofSet.read();
        this.instanceofProvider = instanceofBinding;
        this.synchronizedProvider = zzgvn.reading(new zzcxp(instanceofBinding));
        // executorBinding, from executorModule, is reused widely. wrapper, bindingC, E2, G, H2,
        // I2, J2, K and the final zzdgy all receive it, through this local or through
        // this.executor.
        zzgwb executorBinding = new zzdhv(executorModule);
        this.executor = executorBinding;
        this.wrapper = new zzdmk(executorBinding);
        zzgwb failForChain = BookModule.getFailProvider(bookModule);
        // chain combines chainModule, the executor wrapper and the book fail provider. It is the
        // only contribution from this graph to listA, and bindingE over listA reaches novel() and
        // path().
        this.chain = new zzdjk(chainModule, this.wrapper, failForChain);
        zzgvy listASet = zzgvz.IReader(1, 1);
        listASet.IReader(StoryModule.getWhileProvider(storyModule));
        listASet.reading(this.chain);
        zzgwb listABinding = listASet.read();
        this.listA = listABinding;
        this.bindingE = zzgvn.reading(new zzddn(listABinding));
        zzfcy bindingFInstance = zzfcy.IReader();
        this.bindingF = zzgvn.reading(new zzctr(classBinding, bindingFInstance, this.constProvider));
        // listG and listN are created with counts (1, 0): one reading call and no IReader call. So
        // each holds only bindingF or bindingM from this graph.
        zzgvy listGSet = zzgvz.IReader(1, 0);
        listGSet.reading(this.bindingF);
        zzgwb listGBinding = listGSet.read();
        this.listG = listGBinding;
        this.bindingH = zzgvn.reading(new zzczz(listGBinding));
        zzgwb failForBindingI = BookModule.getFailProvider(bookModule);
        this.bindingI = zzgvn.reading(new zzctl(hello, failForBindingI));
        zzfcy bindingJInstance = zzfcy.IReader();
        this.bindingJ = new zzctb(this.gotoProvider, bindingJInstance);
        // Story shin (IReader) plus bindingI and bindingJ (reading). bindingL wraps the result
        // without zzgvn.reading.
        zzgvy listKSet = zzgvz.IReader(2, 1);
        listKSet.IReader(StoryModule.getShinProvider(storyModule));
        listKSet.reading(this.bindingI);
        listKSet.reading(this.bindingJ);
        zzgwb listKBinding = listKSet.read();
        this.listK = listKBinding;
        this.bindingL = new zzcvw(listKBinding);
        zzfcy bindingMInstance = zzfcy.IReader();
        this.bindingM = zzgvn.reading(new zzctk(classBinding, bindingMInstance, this.constProvider));
        zzgvy listNSet = zzgvz.IReader(1, 0);
        listNSet.reading(this.bindingM);
        zzgwb listNBinding = listNSet.read();
        this.listN = listNBinding;
        zzfcy bindingOInstance = zzfcy.IReader();
        zzgwb bindingForO = BookModule.getBindingProvider(bookModule);
        // bindingO needs both bindingL and listN, so it must come after both set chains. novel()
        // and path() pass its value as their tenth argument.
        this.bindingO = zzgvn.reading(new zzcvx(this.bindingL, listNBinding, bindingOInstance, bindingForO));
        // bindingP comes from coreModule. It feeds bindingQ here and later bindingG, bindingH2 and
        // bindingI2 through bindingPRef.
        zzgwb bindingPValue = new zzcrw(coreModule);
        this.bindingP = bindingPValue;
        zzgwb interfaceForQ = StoryModule.getInterfaceProvider(storyModule);
        zzgwb thisForQ = StoryModule.getThisProvider(storyModule);
        zzgwb continueBinding = this.continueProvider;
        zzgwb defaultBinding = this.defaultProvider;
        // bindingQ is stored unwrapped and is passed only to bindingT.
        zzcvc bindingQValue = new zzcvc(story, bindingPValue, interfaceForQ, doBinding, thisForQ);
        this.bindingQ = bindingQValue;
        zzgwb bindingQRef = bindingQValue;
        // listR has no contribution from this graph: story for arrives through IReader and story
        // strictfp through reading. bindingS wraps it for bindingT.
        zzgvy listRSet = zzgvz.IReader(1, 1);
        listRSet.IReader(StoryModule.getForProvider(storyModule));
        listRSet.reading(StoryModule.getStrictfpProvider(storyModule));
        zzgwb listRBinding = listRSet.read();
        this.listR = listRBinding;
        this.bindingS = new zzcwz(listRBinding);
        zzgwb ffForT = StoryModule.getFfProvider(storyModule);
        zzgwb bindingPRef = this.bindingP;
        // bindingT gathers shell, story, sorry, interfaceProvider, story ff, bindingQ, hello and
        // bindingS. It is the first argument of zzdgy at the end.
        zzcte bindingTValue = new zzcte(shell, story, sorry, this.interfaceProvider, ffForT, bindingQRef, hello, this.bindingS);
        this.bindingT = bindingTValue;
        // U, V, W, A and B are built from chainModule alone. U, V and W feed bindingX, while A and
        // B feed bindingE2.
        this.bindingU = new zzdjf(chainModule);
        this.bindingV = new zzdjg(chainModule);
        this.bindingW = new zzdjj(chainModule);
        zzgwb mynovelForX = StoryModule.getMynovelProvider(storyModule);
        zzgwb helloForX = BookModule.getHello(bookModule);
        zzgwb throwForX = StoryModule.getThrowProvider(storyModule);
        // bindingX takes the three chainModule bindings, the default, while and continue providers
        // that novel() also reads, and four module providers plus story. bindingY wraps it with
        // chainModule and goes to zzdgy.
        this.bindingX = zzgvn.reading(new zzdjc(this.bindingU, this.bindingV, this.bindingW, defaultBinding, whileBinding, continueBinding, mynovelForX, story, helloForX, throwForX));
        this.bindingY = new zzdje(chainModule, this.bindingX);
        this.bindingZ = zzgvn.reading(new zzdhi(story));
        this.bindingA = new zzdjh(chainModule);
        this.bindingB = new zzdji(chainModule);
        // bindingC wraps the executor binding. bindingD over it is passed to both bindingE2 and
        // zzdgy, so it must exist before either one.
        this.bindingC = new zzdgm(this.executor);
        this.bindingD = zzgvn.reading(new zzdha(this.bindingC));
        zzgwb iForE2 = BookModule.getIProvider(bookModule);
        zzgwb throwForE2 = StoryModule.getThrowProvider(storyModule);
        zzgwb failForE2 = BookModule.getFailProvider(bookModule);
        zzgwb bindingZRef = this.bindingZ;
        zzfcy bindingE2Instance = zzfcy.IReader();
        // bindingE2 takes nine inputs, including bindingZ, the executor, bindingA, bindingB and
        // bindingD. It is passed into bindingK and into zzdgy.
        zzdid bindingE2Value = new zzdid(iForE2, throwForE2, bindingZRef, this.executor, this.bindingA, this.bindingB, failForE2, bindingE2Instance, this.bindingD);
        this.bindingE2 = bindingE2Value;
        // listF is created as an empty zzgvm before its consumers exist. bindingG, H2, I2, J2 and
        // K each receive listF itself, while zzdgy at the end needs those five. So this cycle can
        // only be closed by filling listF last.
        zzgwb listFValue = new zzgvm();
        this.listF = listFValue;
        this.bindingG = zzgvn.reading(new zzdlf(bindingPRef, listFValue, this.executor));
        this.bindingH2 = zzgvn.reading(new zzdld(bindingPRef, listFValue, this.executor));
        zzgwb abstractForI2 = BookModule.getAbstractProvider(bookModule);
        this.bindingI2 = zzgvn.reading(new zzdlk(bindingPRef, this.listF, this.executor, abstractForI2));
        this.bindingJ2 = zzgvn.reading(new zzdlb(this.listF, this.executor));
        zzgwb sorryForK = BookModule.getSorry(bookModule);
        this.bindingK = zzgvn.reading(new zzdli(sorryForK, this.executor, bindingE2Value, this.listF));
        zzgwb sorryForL2 = BookModule.getSorry(bookModule);
        zzgwb throwForL2 = StoryModule.getThrowProvider(storyModule);
        // bindingL2 comes from executorModule with the book sorry and story throw providers, and
        // is stored unwrapped. Its only consumer here is zzdgy.
        this.bindingL2 = new zzdht(executorModule, sorryForL2, throwForL2);
        zzgwb failForGraph = BookModule.getFailProvider(bookModule);
        zzgwb breakForGraph = StoryModule.getBreakProvider(storyModule);
        zzgwb interfaceForGraph = BookModule.getInterfaceRef(bookModule);
        zzgwb helloForGraph = BookModule.getHello(bookModule);
        zzgwb sorryForGraph = BookModule.getSorry(bookModule);
        zzgwb gForGraph = BookModule.getGProvider(bookModule);
        // zzgvm.IReader stores the wrapped zzdgy binding into listF, closing the cycle. This must
        // stay the last step, because zzdgy's nineteen inputs include bindingG through bindingK,
        // which were built holding listF.
        zzgvm.IReader(this.listF, zzgvn.reading(new zzdgy(bindingTValue, failForGraph, executorBinding, this.bindingY, bindingE2Value, this.bindingZ, breakForGraph, this.bindingG, this.bindingH2, this.bindingI2, this.bindingJ2, this.bindingK, this.bindingL2, interfaceForGraph, helloForGraph, sorryForGraph, this.bindingD, publicBinding, gForGraph)));
    }

    /**
     * novel() and path() pass the same ten values in the same order to different result types.
     * Each call asks every provider for its value through zzb(), and the sixth value comes from
     * StoryModule rather than from a field of this graph.
     */
    @Override
    public final zzegw novel() {
        return new zzegw((zzcvg) this.whileProvider.zzb(), (zzdcu) this.continueProvider.zzb(), (zzcwa) this.defaultProvider.zzb(), (zzcwp) this.catchProvider.zzb(), (zzcwu) this.interfaceProvider.zzb(), (zzdac) StoryModule.getReturnProvider(this.storyModule).zzb(), (zzcxo) this.synchronizedProvider.zzb(), (zzddm) this.bindingE.zzb(), (zzczy) this.bindingH.zzb(), (zzcvv) this.bindingO.zzb());
    }

    @Override
    public final zzehc path() {
        return new zzehc((zzcvg) this.whileProvider.zzb(), (zzdcu) this.continueProvider.zzb(), (zzcwa) this.defaultProvider.zzb(), (zzcwp) this.catchProvider.zzb(), (zzcwu) this.interfaceProvider.zzb(), (zzdac) StoryModule.getReturnProvider(this.storyModule).zzb(), (zzcxo) this.synchronizedProvider.zzb(), (zzddm) this.bindingE.zzb(), (zzczy) this.bindingH.zzb(), (zzcvv) this.bindingO.zzb());
    }

    /**
     * Returns the value of sorryProvider, whose input is the set of story lala, story continue and
     * pathProvider.
     */
    @Override // com.google.android.gms.internal.ads.zzdhe
    public final zzcwh read() {
        return (zzcwh) this.sorryProvider.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzdhe
    public final zzcvg IReader() {
        throw null;
    }

    @Override // com.google.android.gms.internal.ads.zzdhe
    public final zzcwp book() {
        throw null;
    }

    @Override // com.google.android.gms.internal.ads.zzdhe
    public final zzcwa reading() {
        throw null;
    }

    @Override // com.google.android.gms.internal.ads.zzdhe
    public final zzdcy story() {
        throw null;
    }

    /**
     * Returns the value held by listF, which is the zzdgy binding stored in the constructor's last
     * statement.
     */
    @Override // com.google.android.gms.internal.ads.zzdhe
    public final zzdgx mynovel() {
        return (zzdgx) this.listF.zzb();
    }
}
