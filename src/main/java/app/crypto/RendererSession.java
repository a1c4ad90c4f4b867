/*
 * Builds a graph of zzgwb providers in the constructor and then serves values read from that graph
 * through the overridden zzdmp methods. The inputs are a BookModule, an AdComponent, a zzcru
 * request module and a zzdmq renderer module. Each provider is created after the providers it
 * takes as inputs, and the result is stored in a final field. Most factories are wrapped by
 * zzgvn.reading before they are stored; a few are stored bare. Sets are assembled with zzgvz
 * builders that mix AdComponent slots with local providers. Accessors call zzb() on one provider
 * and cast the result, while if__3 and shin construct their results from many provider values at
 * call time.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcko;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcoh;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcrz;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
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
import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvd;
import com.google.android.gms.internal.ads.zzcve;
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
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxc;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczp;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczu;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdce;
import com.google.android.gms.internal.ads.zzdcn;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddf;
import com.google.android.gms.internal.ads.zzddg;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzddu;
import com.google.android.gms.internal.ads.zzddv;
import com.google.android.gms.internal.ads.zzddw;
import com.google.android.gms.internal.ads.zzddx;
import com.google.android.gms.internal.ads.zzddy;
import com.google.android.gms.internal.ads.zzddz;
import com.google.android.gms.internal.ads.zzdea;
import com.google.android.gms.internal.ads.zzdeb;
import com.google.android.gms.internal.ads.zzdec;
import com.google.android.gms.internal.ads.zzded;
import com.google.android.gms.internal.ads.zzdee;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdeh;
import com.google.android.gms.internal.ads.zzdei;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdmm;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdmr;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegb;
import com.google.android.gms.internal.ads.zzegc;
import com.google.android.gms.internal.ads.zzegv;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezt;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfje;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Wires together the providers that make up an ad renderer session.
 */
public final class RendererSession extends zzdmp {
    public final RendererSession self = this;
    /**
     * Kept after construction because if__3 and shin call its static getters again on every call,
     * not only while the graph is built.
     */
    public final AdComponent adComponent;

    /**
     * Created here rather than injected, and the same instance is passed to pageLoaderProxy
     * (zzctv), stepM (zzctw) and stepT (zzctp), so all three share it.
     */
    public final zzcth pageHolder;
    /**
     * Created here and consumed only by renderHelper, through zzdns.
     */
    public final zzdnr rendererBase;
    /**
     * Injected. It is wrapped as requestSource, dataReader and importReader, and shin also calls
     * its read(), IReader(), book() and reading() methods directly.
     */
    public final zzcru requestModule;

    /**
     * Injected. It is passed to most of the zzde*, zzdd* and zzdn* factories built below, and shin
     * reads it again through read(), story() and path().
     */
    public final zzdmq rendererModule;

    /**
     * Created here and used only as the first input of stepE0.
     */
    public final zzctf listenerModule;

    /**
     * Created here and used only as the first input of stepD0.
     */
    public final zzcvd sessionModule;

    /**
     * A bare zzcrv over requestModule, with no zzgvn.reading wrapper. Most request-dependent
     * providers in the constructor take this one instance, so it has to be assigned before any of
     * them.
     */
    public final zzgwb requestSource;

    /**
     * Combines the AdComponent context provider, requestSource and BookModule's Z provider. It
     * feeds pageLoaderProxy and stepM.
     */
    public final zzgwb contextSource;

    public final zzgwb pageLoaderProxy;

    public final zzgwb contentLoader;

    /**
     * Shared by linkResolver, mergeFilter, packageLoader, stepV and gateZ; each of those passes it
     * as the last or middle input.
     */
    public final zzgwb cacheStore;

    public final zzgwb linkResolver;

    public final zzgwb fileGate;

    public final zzgwb sessionRouter;

    /**
     * Feeds mergeFilter, packageLoader, stepV and gateZ, each paired with a fresh zzfcy.IReader()
     * value and cacheStore. It is also one of the inputs of stepI0.
     */
    public final zzgwb stateBinder;

    public final zzgwb mergeFilter;

    public final zzgwb bookAdapter;

    public final zzgwb adapterHolder;

    public final zzgwb renderHelper;

    /**
     * A zzgvz set holding two AdComponent slots plus pageLoaderProxy, mergeFilter and
     * renderHelper. It is the only input of sessionState.
     */
    public final zzgwb rendererList;

    /**
     * Read by read(), by shin, and by gateP through zzdfc.
     */
    public final zzgwb sessionState;

    /**
     * Built from zzczr.IReader() with no inputs from this class. It is shared by errorSource,
     * throwsFilter, wooSource, stepB, stepJ, stepU and gateF, and shin reads it as a zzczp.
     */
    public final zzgwb emptyState;

    public final zzgwb errorSource;

    public final zzgwb dataReader;

    public final zzgwb importReader;

    public final zzgwb nativeLoader;

    public final zzgwb bookHolder;

    /**
     * Has the widest input list in the first half of the constructor. It is wrapped again by
     * returnFilter, finallyFilter, stepC, stepN and gateG, each with its own zzfcy.IReader()
     * value.
     */
    public final zzgwb publicSource;

    public final zzgwb returnFilter;

    /**
     * Together with bindSource, feeds switchGate, stepA, gateB and gateM, which are built by four
     * different zzct* factories.
     */
    public final zzgwb staticGate;

    public final zzgwb bindSource;

    public final zzgwb switchGate;

    public final zzgwb throwsFilter;

    public final zzgwb wooSource;

    public final zzgwb defaultList;

    public final zzgwb eventSource;

    public final zzgwb extendsFilter;

    public final zzgwb finallyFilter;

    public final zzgwb packageLoader;

    public final zzgwb privateSource;

    public final zzgwb abstractGate;

    public final zzgwb continueList;

    public final zzgwb configProvider;

    /**
     * Depends on configProvider. It feeds volatileFilter, gateC, gateH and stepA0, and shin passes
     * its current value to rendererModule.path.
     */
    public final zzgwb strictfpSource;

    public final zzgwb volatileFilter;

    public final zzgwb interfaceBuilder;

    public final zzgwb protectedBuilder;

    public final zzgwb transientSource;

    public final zzgwb implementsFilter;

    public final zzgwb instanceofList;

    /**
     * Returned by book(). It feeds stepS and gateV and is one of the inputs of both stepI0 and
     * stepJ0.
     */
    public final zzgwb signalStore;

    public final zzgwb stepA;

    public final zzgwb stepB;

    public final zzgwb stepC;

    public final zzgwb stepD;

    /**
     * Returned by IReader() and passed as the first input to stepI0, stepJ0 and the zzegv built in
     * if__3.
     */
    public final zzgwb adSession;

    public final zzgwb stepF;

    public final zzgwb stepG;

    public final zzgwb stepH;

    public final zzgwb stepI;

    public final zzgwb stepJ;

    public final zzgwb stepK;

    public final zzgwb viewState;

    public final zzgwb stepM;

    public final zzgwb stepN;

    public final zzgwb resourceHolder;

    public final zzgwb stepP;

    public final zzgwb stepQ;

    public final zzgwb stepR;

    public final zzgwb stepS;

    public final zzgwb stepT;

    public final zzgwb stepU;

    public final zzgwb stepV;

    public final zzgwb stepW;

    public final zzgwb stepX;

    /**
     * Returned by mynovel(). It feeds gateU, stepI0 and stepJ0 and is read directly in if__3.
     */
    public final zzgwb stepY;

    public final zzgwb stepZ;

    public final zzgwb gateA;

    public final zzgwb gateB;

    public final zzgwb gateC;

    public final zzgwb gateD;

    public final zzgwb gateE;

    public final zzgwb gateF;

    public final zzgwb gateG;

    public final zzgwb gateH;

    /**
     * Feeds gateJ and gateR, and its value is passed to zzddt.mynovel in shin.
     */
    public final zzgwb gateI;

    public final zzgwb gateJ;

    public final zzgwb gateK;

    public final zzgwb gateL;

    public final zzgwb gateM;

    public final zzgwb gateN;

    public final zzgwb gateO;

    public final zzgwb gateP;

    public final zzgwb gateQ;

    /**
     * Read in if__3 and shin, and passed as an input to stepJ0.
     */
    public final zzgwb gateR;

    public final zzgwb gateS;

    public final zzgwb gateT;

    public final zzgwb gateU;

    public final zzgwb gateV;

    public final zzgwb gateW;

    public final zzgwb gateX;

    public final zzgwb gateY;

    public final zzgwb gateZ;

    public final zzgwb stepA0;

    public final zzgwb stepB0;

    public final zzgwb stepC0;

    public final zzgwb stepD0;

    public final zzgwb stepE0;

    public final zzgwb stepF0;

    public final zzgwb stepG0;

    public final zzgwb stepH0;

    /**
     * Returned by shll(); its zzdnl factory takes seventeen inputs.
     */
    public final zzgwb stepI0;

    /**
     * Returned by do__3(). It takes the same eleven values, in the same order, that if__3 passes
     * to zzegv.
     */
    public final zzgwb stepJ0;

    /**
     * Read again in shin for its F provider, so it is kept as a field rather than used only during
     * construction.
     */
    public final BookModule bookModule;

    /**
     * Fields are assigned strictly in dependency order. A provider that read a final field before
     * its assignment would capture null, so moving any block above the fields it names would break
     * the graph. Repeated getter calls on bookModule and adComponent fetch each provider anew into
     * a fresh local instead of reusing an earlier local.
     */
    public RendererSession(BookModule bookModule, AdComponent adComponent, zzcru requestModule, zzdmq rendererModule, zzcko parentComponent) {
        this.bookModule = bookModule;
        this.adComponent = adComponent;
        this.pageHolder = new zzcth();
        this.rendererBase = new zzdnr();
        this.requestModule = requestModule;
        this.rendererModule = rendererModule;
        this.listenerModule = new zzctf();
        this.sessionModule = new zzcvd();
        // These two providers are fetched once for contextSource. Later users of the context
        // provider call AdComponent.getContextProvider again.
        zzgwb contextProvider = AdComponent.getContextProvider(adComponent);
        zzgwb zProvider = BookModule.getZProvider(bookModule);

        // Stored bare, unlike the providers wrapped by zzgvn.reading around it.
        zzgwb requestSource = new zzcrv(requestModule);
        this.requestSource = requestSource;
        // Each factory goes through zzgvn.reading. The returned object, not the factory, is stored
        // and passed on, so every consumer receives the same wrapper instance.
        zzgwb contextSource = zzgvn.reading(new zzcuj(contextProvider, requestSource, zProvider));
        this.contextSource = contextSource;
        // Must follow the pageHolder and contextSource assignments, because both are read here.
        this.pageLoaderProxy = zzgvn.reading(new zzctv(this.pageHolder, contextSource));
        zzgwb signalCollector = BookModule.getSignalCollector(bookModule);

        // The BookModule signal collector is its only input. The result is shared by sessionRouter
        // and stateBinder.
        zzgwb contentLoader = zzgvn.reading(new zzcoe(signalCollector));
        this.contentLoader = contentLoader;
        this.cacheStore = zzgvn.reading(new zzcok(this.requestSource));
        zzgwb helloProvider = BookModule.getHello(bookModule);

        zzgwb secondaryCache = AdComponent.getSecondaryCache(adComponent);

        // Needs cacheStore, which is assigned on the line above. It is then shared by fileGate and
        // sessionRouter.
        zzgwb linkResolver = zzgvn.reading(new zzcod(helloProvider, this.cacheStore, secondaryCache));
        this.linkResolver = linkResolver;
        zzgwb sorryProvider = BookModule.getSorry(bookModule);

        zzgwb fileGate = zzgvn.reading(new zzcnw(sorryProvider, linkResolver));
        this.fileGate = fileGate;
        // Fetched once and used only by sessionRouter.
        zzfcw sharedFactory = zzfcw.IReader();
        this.sessionRouter = zzgvn.reading(new zzcob(linkResolver, contentLoader, sharedFactory));
        zzgwb commonProvider = BookModule.getCommonProvider(bookModule);

        zzgwb stateBinder = zzgvn.reading(new zzcoa(contentLoader, fileGate, commonProvider,
                this.sessionRouter, BookModule.getBreakRef(bookModule)));
        this.stateBinder = stateBinder;
        // zzfcy.IReader() is called separately for each consumer in this constructor, numbered
        // here as sharedProvider to sharedProvider19.
        zzfcy sharedProvider = zzfcy.IReader();
        this.mergeFilter = zzgvn.reading(new zzcof(stateBinder, sharedProvider, this.cacheStore));
        // The chain rendererModule to zzdel, then zzdnq, then zzdns (with rendererBase) is stored
        // bare at each step, not wrapped by zzgvn.reading.
        zzdel bookAdapter = new zzdel(rendererModule);
        this.bookAdapter = bookAdapter;
        zzdnq adapterHolder = new zzdnq(bookAdapter);
        this.adapterHolder = adapterHolder;
        zzdns renderHelper = new zzdns(this.rendererBase, adapterHolder);
        this.renderHelper = renderHelper;
        // The two builder arguments match the calls that follow: 2 reading calls (pageLoaderProxy,
        // renderHelper) and 3 IReader calls (two slots, mergeFilter). Every zzgvz builder in this
        // file keeps that pattern, so keep the counts in step when adding an entry.
        zzgvy rendererListBuilder = zzgvz.IReader(2, 3);
        rendererListBuilder.IReader(AdComponent.getSlotq1(adComponent));
        rendererListBuilder.IReader(AdComponent.getSlotr1(adComponent));
        rendererListBuilder.reading(this.pageLoaderProxy);
        rendererListBuilder.IReader(this.mergeFilter);
        rendererListBuilder.reading(renderHelper);
        zzgvz rendererList = rendererListBuilder.read();
        this.rendererList = rendererList;
        // Built from the finished rendererList, so all five of its entries must exist first.
        this.sessionState = zzgvn.reading(new zzcwi(rendererList));
        this.emptyState = zzgvn.reading(zzczr.IReader());
        // A second, separate fetch of the common provider, used only by errorSource.
        zzgwb commonProvider2 = BookModule.getCommonProvider(bookModule);

        this.errorSource = zzgvn.reading(new zzctj(this.emptyState, commonProvider2));
        // dataReader and importReader both wrap the same requestModule but use different factories
        // (zzcry and zzcrx).
        zzcry dataReader = new zzcry(requestModule);
        this.dataReader = dataReader;
        zzcrx importReader = new zzcrx(requestModule);
        this.importReader = importReader;
        zzgwb transientRef = BookModule.getTransientRef(bookModule);

        zzgwb implementsRef = BookModule.getImplementsRef(bookModule);

        zzgwb pathResolver = AdComponent.getPathResolver(adComponent);

        // Uses importReader and requestSource, both assigned above. The result is one of the
        // inputs of publicSource.
        this.nativeLoader = zzgvn.reading(new zzfak(transientRef, implementsRef, this.requestSource,
                importReader, pathResolver));
        // Stored bare and passed only to publicSource.
        this.bookHolder = new zzdek(rendererModule);
        zzgwb sorryProvider2 = BookModule.getSorry(bookModule);

        zzfcy sharedProvider2 = zzfcy.IReader();
        zzgwb commonProvider3 = BookModule.getCommonProvider(bookModule);

        zzgwb scheduledExecutorField = BookModule.getScheduledExecutorField(bookModule);

        zzgwb sloto0 = AdComponent.getSloto0(adComponent);

        zzgwb interfaceRef = BookModule.getInterfaceRef(bookModule);

        zzgwb sloty0 = AdComponent.getSloty0(adComponent);

        zzgwb sProvider = BookModule.getSProvider(bookModule);

        zzgwb pathResolver2 = AdComponent.getPathResolver(adComponent);

        zzgwb slotx1 = AdComponent.getSlotx1(adComponent);

        // Every field it reads (dataReader, requestSource, nativeLoader, bookHolder, bookAdapter)
        // is assigned above. The other ten inputs are fresh locals fetched just before this call.
        this.publicSource = zzgvn.reading(new zzcnp(sorryProvider2, sharedProvider2, commonProvider3,
                scheduledExecutorField, this.dataReader, this.requestSource, sloto0, this.nativeLoader,
                this.bookHolder, this.bookAdapter, interfaceRef, sloty0, sProvider,
                pathResolver2, slotx1));
        zzfcy sharedProvider3 = zzfcy.IReader();
        // Wraps publicSource with a fresh zzfcy value and is stored bare. It later goes into
        // instanceofList.
        this.returnFilter = new zzcta(this.publicSource, sharedProvider3);
        zzgwb sorryProvider3 = BookModule.getSorry(bookModule);

        zzgwb rProvider = BookModule.getRProvider(bookModule);

        zzgwb abstractProvider = BookModule.getAbstractProvider(bookModule);

        zzgwb transientRef2 = BookModule.getTransientRef(bookModule);

        // Kept both as a local and as a field. The local is passed to switchGate, stepA, gateB and
        // gateM.
        zzgwb staticGate = zzgvn.reading(new zzdpm(sorryProvider3, rProvider, abstractProvider,
                this.dataReader, this.requestSource, transientRef2));
        this.staticGate = staticGate;
        zzgwb sorryProvider4 = BookModule.getSorry(bookModule);

        zzgwb rProvider2 = BookModule.getRProvider(bookModule);

        zzgwb transientRef3 = BookModule.getTransientRef(bookModule);

        zzgwb elseRef = BookModule.getElseRef(bookModule);

        zzgwb dispatcherA = AdComponent.getDispatcherA(adComponent);

        // Shares dataReader and requestSource with staticGate but adds BookModule's else reference
        // and the AdComponent dispatcher.
        this.bindSource = zzgvn.reading(new zzdze(sorryProvider4, rProvider2, this.dataReader, this.requestSource,
                transientRef3, elseRef, dispatcherA));
        zzfcy sharedProvider4 = zzfcy.IReader();
        // The first of four providers built from the same pair, staticGate and bindSource, each
        // through a different zzct* factory.
        this.switchGate = zzgvn.reading(new zzctt(staticGate, sharedProvider4, this.bindSource));
        zzgwb commonProvider4 = BookModule.getCommonProvider(bookModule);

        this.throwsFilter = zzgvn.reading(new zzctm(this.emptyState, commonProvider4));
        zzgwb commonProvider5 = BookModule.getCommonProvider(bookModule);

        this.wooSource = zzgvn.reading(new zzctq(this.emptyState, commonProvider5));
        // One reading call (wooSource) and one IReader call (slot C1), matching the arguments (1,
        // 1).
        zzgvy defaultListBuilder = zzgvz.IReader(1, 1);
        defaultListBuilder.IReader(AdComponent.getSlotC1(adComponent));
        defaultListBuilder.reading(this.wooSource);
        this.defaultList = defaultListBuilder.read();
        // Built from defaultList and requestSource. extendsFilter then wraps it bare.
        this.eventSource = zzgvn.reading(new zzcxs(this.defaultList, this.requestSource));
        zzfcy sharedProvider5 = zzfcy.IReader();
        this.extendsFilter = new zzcsb(this.eventSource, sharedProvider5);
        zzfcy sharedProvider6 = zzfcy.IReader();
        this.finallyFilter = new zzctc(this.publicSource, sharedProvider6);
        zzfcy sharedProvider7 = zzfcy.IReader();
        // Built from the stateBinder, zzfcy and cacheStore pattern, which is repeated for
        // mergeFilter, stepV and gateZ.
        this.packageLoader = zzgvn.reading(new zzcoc(this.stateBinder, sharedProvider7, this.cacheStore));
        zzgwb sorryProvider5 = BookModule.getSorry(bookModule);

        zzgwb helloProvider2 = BookModule.getHello(bookModule);

        zzgwb shellHolder = AdComponent.getShellHolder(adComponent);

        // Feeds abstractGate, resourceHolder and stepW, all built around rendererModule.
        zzgwb privateSource = zzgvn.reading(new zzdfa(sorryProvider5, this.bookAdapter, this.requestSource, helloProvider2,
                shellHolder));
        this.privateSource = privateSource;
        this.abstractGate = new zzdea(rendererModule, privateSource);
        // Seven reading calls (config listener, config callback, switchGate, throwsFilter,
        // extendsFilter, finallyFilter, abstractGate) and three IReader calls (slot A1, config
        // listeners, packageLoader), matching (7, 3).
        zzgvy continueListBuilder = zzgvz.IReader(7, 3);
        continueListBuilder.reading(AdComponent.getConfigListener(adComponent));
        continueListBuilder.reading(AdComponent.getConfigCallback(adComponent));
        continueListBuilder.IReader(AdComponent.getSlotA1(adComponent));
        continueListBuilder.IReader(AdComponent.getConfigListeners(adComponent));
        continueListBuilder.reading(this.switchGate);
        continueListBuilder.reading(this.throwsFilter);
        continueListBuilder.reading(this.extendsFilter);
        continueListBuilder.reading(this.finallyFilter);
        continueListBuilder.IReader(this.packageLoader);
        continueListBuilder.reading(this.abstractGate);
        this.continueList = continueListBuilder.read();
        // Returned by reading(). It feeds strictfpSource, so every entry of continueList must
        // exist before strictfpSource can be built.
        this.configProvider = zzgvn.reading(new zzcwb(this.continueList));
        zzgwb scheduledExecutorField2 = BookModule.getScheduledExecutorField(bookModule);

        zzfcy sharedProvider8 = zzfcy.IReader();
        // Takes configProvider, requestSource, the scheduled executor field and a fresh zzfcy
        // value.
        this.strictfpSource = zzgvn.reading(new zzcug(this.configProvider, this.requestSource, scheduledExecutorField2,
                sharedProvider8));
        this.volatileFilter = new zzdee(rendererModule, this.strictfpSource);
        zzgwb sorryProvider6 = BookModule.getSorry(bookModule);

        zzgwb primaryCache = AdComponent.getPrimaryCache(adComponent);

        // interfaceBuilder and protectedBuilder both feed transientSource, which must therefore
        // come after them. implementsFilter then wraps transientSource.
        this.interfaceBuilder = new zzdeg(rendererModule, sorryProvider6, primaryCache);
        this.protectedBuilder = new zzddx(rendererModule);
        zzgwb sorryProvider7 = BookModule.getSorry(bookModule);

        zzgwb wrapperProvider = BookModule.getWrapperProvider(bookModule);

        zzgwb shellHolder2 = AdComponent.getShellHolder(adComponent);

        this.transientSource = zzgvn.reading(new zzdfe(this.interfaceBuilder, sorryProvider7, wrapperProvider,
                this.protectedBuilder, shellHolder2));
        zzfcy sharedProvider9 = zzfcy.IReader();
        this.implementsFilter = new zzdeh(rendererModule, this.transientSource, sharedProvider9);
        // Five reading calls (slots s1 and w1, errorSource, returnFilter, implementsFilter) and
        // three IReader calls (slots t1 and u1, volatileFilter), matching (5, 3).
        zzgvy instanceofListBuilder = zzgvz.IReader(5, 3);
        instanceofListBuilder.reading(AdComponent.getSlots1(adComponent));
        instanceofListBuilder.IReader(AdComponent.getSlott1(adComponent));
        instanceofListBuilder.IReader(AdComponent.getSlotu1(adComponent));
        instanceofListBuilder.reading(AdComponent.getSlotw1(adComponent));
        instanceofListBuilder.reading(this.errorSource);
        instanceofListBuilder.reading(this.returnFilter);
        instanceofListBuilder.IReader(this.volatileFilter);
        instanceofListBuilder.reading(this.implementsFilter);
        this.instanceofList = instanceofListBuilder.read();
        // Built from the whole instanceofList. It is read by book() and by stepS, gateV, stepI0
        // and stepJ0.
        this.signalStore = zzgvn.reading(new zzcwq(this.instanceofList));
        zzfcy sharedProvider10 = zzfcy.IReader();
        this.stepA = zzgvn.reading(new zzcts(staticGate, sharedProvider10, this.bindSource));
        zzgwb commonProvider6 = BookModule.getCommonProvider(bookModule);

        this.stepB = zzgvn.reading(new zzcti(this.emptyState, commonProvider6));
        zzfcy sharedProvider11 = zzfcy.IReader();
        this.stepC = new zzcsz(this.publicSource, sharedProvider11);
        // Five reading calls (session listener, session callback, stepA, stepB, stepC) and two
        // IReader calls (slot F1, session listeners), matching (5, 2).
        zzgvy stepDBuilder = zzgvz.IReader(5, 2);
        stepDBuilder.reading(AdComponent.getSessionListener(adComponent));
        stepDBuilder.reading(AdComponent.getSessionCallback(adComponent));
        stepDBuilder.IReader(AdComponent.getSlotF1(adComponent));
        stepDBuilder.IReader(AdComponent.getSessionListeners(adComponent));
        stepDBuilder.reading(this.stepA);
        stepDBuilder.reading(this.stepB);
        stepDBuilder.reading(this.stepC);
        this.stepD = stepDBuilder.read();
        // Built from the set just read, so stepA, stepB and stepC must already exist.
        this.adSession = zzgvn.reading(new zzcvh(this.stepD));
        zzgwb implementsRef2 = BookModule.getImplementsRef(bookModule);

        // The chain stepF, stepG, stepH, stepI runs from requestSource and the implements
        // reference through a bare zzcsy wrapper and a one-plus-one set.
        this.stepF = zzgvn.reading(new zzddb(this.requestSource, implementsRef2));
        zzfcy sharedProvider12 = zzfcy.IReader();
        this.stepG = new zzcsy(this.stepF, sharedProvider12);
        zzgvy stepHBuilder = zzgvz.IReader(1, 1);
        stepHBuilder.IReader(AdComponent.getSlotH1(adComponent));
        stepHBuilder.reading(this.stepG);
        this.stepH = stepHBuilder.read();
        this.stepI = zzgvn.reading(new zzdcz(this.stepH));
        zzgwb commonProvider7 = BookModule.getCommonProvider(bookModule);

        this.stepJ = zzgvn.reading(new zzctu(this.emptyState, commonProvider7));
        // stepJ plus slot I1 form stepK, which is the only input of viewState. viewState is then
        // read by if__3 and passed to stepI0 and stepJ0.
        zzgvy stepKBuilder = zzgvz.IReader(1, 1);
        stepKBuilder.IReader(AdComponent.getSlotI1(adComponent));
        stepKBuilder.reading(this.stepJ);
        this.stepK = stepKBuilder.read();
        this.viewState = zzgvn.reading(new zzdcv(this.stepK));
        // Takes the same two inputs as pageLoaderProxy but uses zzctw instead of zzctv.
        this.stepM = zzgvn.reading(new zzctw(this.pageHolder, this.contextSource));
        zzfcy sharedProvider13 = zzfcy.IReader();
        this.stepN = new zzctd(this.publicSource, sharedProvider13);
        zzdeb resourceHolder = new zzdeb(rendererModule, this.privateSource);
        this.resourceHolder = resourceHolder;
        zzgwb contextProvider2 = AdComponent.getContextProvider(adComponent);

        zzgwb helloProvider3 = BookModule.getHello(bookModule);

        zzgwb primaryCache2 = AdComponent.getPrimaryCache(adComponent);

        this.stepP = new zzddz(rendererModule, contextProvider2, helloProvider3, this.requestSource, primaryCache2);
        // Eight reading calls (slots J1 and P1, page listener, page callback, stepM, stepN,
        // resourceHolder, stepP) and three IReader calls (page listeners, slots N1 and O1),
        // matching (8, 3).
        zzgvy stepQBuilder = zzgvz.IReader(8, 3);
        stepQBuilder.reading(AdComponent.getSlotJ1(adComponent));
        stepQBuilder.reading(AdComponent.getPageListener(adComponent));
        stepQBuilder.reading(AdComponent.getPageCallback(adComponent));
        stepQBuilder.IReader(AdComponent.getPageListeners(adComponent));
        stepQBuilder.IReader(AdComponent.getSlotN1(adComponent));
        stepQBuilder.IReader(AdComponent.getSlotO1(adComponent));
        stepQBuilder.reading(AdComponent.getSlotP1(adComponent));
        stepQBuilder.reading(this.stepM);
        stepQBuilder.reading(this.stepN);
        stepQBuilder.reading(resourceHolder);
        stepQBuilder.reading(this.stepP);
        this.stepQ = stepQBuilder.read();
        this.stepR = zzgvn.reading(new zzcwv(this.stepQ));
        // stepS must be assigned before stepT, which reads it through the stepSRef local. shin
        // also reads stepS directly.
        this.stepS = zzgvn.reading(new zzcsa(this.signalStore));
        zzgwb stepSRef = this.stepS;
        this.stepT = new zzctp(this.pageHolder, stepSRef);
        zzgwb commonProvider8 = BookModule.getCommonProvider(bookModule);

        this.stepU = zzgvn.reading(new zzcto(this.emptyState, commonProvider8));
        zzfcy sharedProvider14 = zzfcy.IReader();
        this.stepV = zzgvn.reading(new zzcoh(this.stateBinder, sharedProvider14, this.cacheStore));
        this.stepW = new zzdec(rendererModule, this.privateSource);
        // Three reading calls (stepT, stepU, stepW) and two IReader calls (slot U1, stepV),
        // matching (3, 2). The set feeds stepY.
        zzgvy stepXBuilder = zzgvz.IReader(3, 2);
        stepXBuilder.IReader(AdComponent.getSlotU1(adComponent));
        stepXBuilder.reading(this.stepT);
        stepXBuilder.reading(this.stepU);
        stepXBuilder.IReader(this.stepV);
        stepXBuilder.reading(this.stepW);
        this.stepX = stepXBuilder.read();
        this.stepY = zzgvn.reading(new zzcxp(this.stepX));
        // A set with no reading entries and only slot V1, matching (0, 1). It is the only input of
        // gateA.
        zzgvy stepZBuilder = zzgvz.IReader(0, 1);
        stepZBuilder.IReader(AdComponent.getSlotV1(adComponent));
        this.stepZ = stepZBuilder.read();
        this.gateA = zzgvn.reading(new zzddn(this.stepZ));
        zzfcy sharedProvider15 = zzfcy.IReader();
        this.gateB = zzgvn.reading(new zzctr(staticGate, sharedProvider15, this.bindSource));
        this.gateC = new zzddy(rendererModule, this.strictfpSource);
        // gateB goes in through reading and gateC through IReader. gateE wraps the resulting set.
        zzgvy gateDBuilder = zzgvz.IReader(1, 1);
        gateDBuilder.reading(this.gateB);
        gateDBuilder.IReader(this.gateC);
        this.gateD = gateDBuilder.read();
        this.gateE = zzgvn.reading(new zzczz(this.gateD));
        zzgwb commonProvider9 = BookModule.getCommonProvider(bookModule);

        this.gateF = zzgvn.reading(new zzctl(this.emptyState, commonProvider9));
        zzfcy sharedProvider16 = zzfcy.IReader();
        this.gateG = new zzctb(this.publicSource, sharedProvider16);
        this.gateH = new zzddu(rendererModule, this.strictfpSource);
        zzgwb sorryProvider8 = BookModule.getSorry(bookModule);

        zzgwb pathResolver3 = AdComponent.getPathResolver(adComponent);

        // Kept as a local so that gateJ and gateR receive the same wrapped instance that is stored
        // in the field.
        zzgwb gateI = zzgvn.reading(new zzffd(sorryProvider8, pathResolver3));
        this.gateI = gateI;
        this.gateJ = new zzddv(rendererModule, gateI);
        // Three reading calls (gateF, gateG, gateJ) and two IReader calls (load listeners, gateH),
        // matching (3, 2). gateL wraps the set bare.
        zzgvy gateKBuilder = zzgvz.IReader(3, 2);
        gateKBuilder.IReader(AdComponent.getLoadListeners(adComponent));
        gateKBuilder.reading(this.gateF);
        gateKBuilder.reading(this.gateG);
        gateKBuilder.IReader(this.gateH);
        gateKBuilder.reading(this.gateJ);
        this.gateK = gateKBuilder.read();
        this.gateL = new zzcvw(this.gateK);
        zzfcy sharedProvider17 = zzfcy.IReader();
        this.gateM = zzgvn.reading(new zzctk(staticGate, sharedProvider17, this.bindSource));
        zzgvy gateNBuilder = zzgvz.IReader(1, 0);
        gateNBuilder.reading(this.gateM);
        this.gateN = gateNBuilder.read();
        zzfcy sharedProvider18 = zzfcy.IReader();
        zzgwb scheduledExecutorField3 = BookModule.getScheduledExecutorField(bookModule);

        // Combines gateL, the one-entry gateN set, a fresh zzfcy value and the scheduled executor
        // field. Both gateL and gateN must already exist.
        this.gateO = zzgvn.reading(new zzcvx(this.gateL, this.gateN, sharedProvider18, scheduledExecutorField3));
        // The chain sessionState, gateP, gateQ, then gateS (with gateR), then gateT runs in order.
        // gateU then joins stepY and gateT and is returned by hello().
        this.gateP = zzgvn.reading(new zzdfc(this.sessionState));
        this.gateQ = new zzdei(this.gateP);
        this.gateR = new zzddw(rendererModule, this.gateI);
        zzgvy gateSBuilder = zzgvz.IReader(1, 1);
        gateSBuilder.IReader(this.gateQ);
        gateSBuilder.reading(this.gateR);
        this.gateS = gateSBuilder.read();
        this.gateT = zzgvn.reading(new zzdcn(this.gateS));
        this.gateU = zzgvn.reading(new zzdeo(this.stepY, this.gateT));
        // The chain gateV (signalStore and requestSource), gateW, the one-entry gateX and gateY
        // runs in order. gateY is returned by sorry() and read in if__3.
        this.gateV = zzgvn.reading(new zzdmm(this.signalStore, this.requestSource));
        this.gateW = new zzded(rendererModule, this.gateV);
        zzgvy gateXBuilder = zzgvz.IReader(1, 0);
        gateXBuilder.reading(this.gateW);
        this.gateX = gateXBuilder.read();
        this.gateY = zzgvn.reading(new zzddg(this.gateX));
        zzfcy sharedProvider19 = zzfcy.IReader();
        this.gateZ = zzgvn.reading(new zzcog(this.stateBinder, sharedProvider19, this.cacheStore));
        this.stepA0 = new zzdef(rendererModule, this.strictfpSource);
        // Three IReader calls (slot a2, gateZ, stepA0) and no reading calls, matching (0, 3).
        // stepC0 wraps the set together with context and request.
        zzgvy stepB0Builder = zzgvz.IReader(0, 3);
        stepB0Builder.IReader(AdComponent.getSlota2(adComponent));
        stepB0Builder.IReader(this.gateZ);
        stepB0Builder.IReader(this.stepA0);
        this.stepB0 = stepB0Builder.read();
        zzgwb contextProvider3 = AdComponent.getContextProvider(adComponent);

        this.stepC0 = zzgvn.reading(new zzdcr(contextProvider3, this.stepB0, this.requestSource));
        zzgwb contextProvider4 = AdComponent.getContextProvider(adComponent);

        zzgwb helloProvider4 = BookModule.getHello(bookModule);

        zzgwb pathProvider = BookModule.getPathProvider(bookModule);

        // stepD0 must be assigned before stepE0, which takes it together with listenerModule and a
        // fresh context provider.
        this.stepD0 = zzgvn.reading(new zzcve(this.sessionModule, contextProvider4, helloProvider4,
                this.requestSource, pathProvider));
        zzgwb contextProvider5 = AdComponent.getContextProvider(adComponent);

        this.stepE0 = zzgvn.reading(new zzctg(this.listenerModule, contextProvider5, this.stepD0));
        zzgwb commonProvider10 = BookModule.getCommonProvider(bookModule);

        this.stepF0 = new zzdej(rendererModule, commonProvider10);
        // One reading call (stepF0) and one IReader call (slot b2), matching (1, 1). stepH0 wraps
        // the set.
        zzgvy stepG0Builder = zzgvz.IReader(1, 1);
        stepG0Builder.IReader(AdComponent.getSlotb2(adComponent));
        stepG0Builder.reading(this.stepF0);
        this.stepG0 = stepG0Builder.read();
        this.stepH0 = zzgvn.reading(new zzczu(this.stepG0));
        zzgwb adEventProvider = AdComponent.getAdEventProvider(adComponent);

        zzgwb slotT1Provider = AdComponent.getSlotT1(adComponent);

        zzgwb commonProvider11 = BookModule.getCommonProvider(bookModule);

        zzgwb interfaceRef2 = BookModule.getInterfaceRef(bookModule);

        zzgwb transientRef4 = BookModule.getTransientRef(bookModule);

        zzgwb implementsRef3 = BookModule.getImplementsRef(bookModule);

        zzgwb abstractProvider2 = BookModule.getAbstractProvider(bookModule);

        zzgwb elseRef2 = BookModule.getElseRef(bookModule);

        // These locals copy fields that are already assigned. They only shorten the long argument
        // lists below.
        zzgwb adSessionRef = this.adSession;
        zzgwb signalStoreRef = this.signalStore;
        zzgwb stepYRef = this.stepY;
        zzgwb stepC0Ref = this.stepC0;
        zzgwb stateBinderRef = this.stateBinder;
        zzgwb stepE0Ref = this.stepE0;
        zzgwb stepD0Ref = this.stepD0;
        zzgwb stepH0Ref = this.stepH0;
        zzgwb viewStateRef = this.viewState;
        // Every field it names is assigned above, so this must stay near the end of the
        // constructor.
        this.stepI0 = zzgvn.reading(new zzdnl(adSessionRef, signalStoreRef, adEventProvider, stepYRef, slotT1Provider,
                commonProvider11, stepC0Ref, stateBinderRef, stepE0Ref,
                stepD0Ref, interfaceRef2, stepH0Ref, transientRef4,
                implementsRef3, abstractProvider2, elseRef2, viewStateRef));
        zzgwb slotT1Provider2 = AdComponent.getSlotT1(adComponent);

        zzgwb adSessionRef2 = this.adSession;
        zzgwb viewStateRef2 = this.viewState;
        zzgwb configProviderRef = this.configProvider;
        zzgwb signalStoreRef2 = this.signalStore;
        zzgwb stepRRef = this.stepR;
        zzgwb gateORef = this.gateO;
        zzgwb stepYRef2 = this.stepY;
        zzgwb gateARef = this.gateA;
        zzgwb gateYRef = this.gateY;
        zzgwb gateERef = this.gateE;
        // Takes the same eleven values, in the same order, that if__3 uses for zzegv. A change to
        // one argument list likely needs the matching change in the other.
        this.stepJ0 = zzgvn.reading(new zzegc(adSessionRef2, viewStateRef2, configProviderRef, signalStoreRef2,
                stepRRef, gateORef, slotT1Provider2, gateARef, stepYRef2, gateYRef, gateERef));
    }

    @Override
    public final zzcvg IReader() {
        // Reads the current value from adSession and casts it. No new object is built here.
        return (zzcvg) this.adSession.zzb();
    }

    @Override
    public final zzcwp book() {
        return (zzcwp) this.signalStore.zzb();
    }

    @Override
    public final zzegb do__3() {
        // Goes through the stepJ0 provider, whereas if__3 constructs a new zzegv directly from the
        // same eleven inputs.
        return (zzegb) this.stepJ0.zzb();
    }

    @Override
    public final zzden hello() {
        return (zzden) this.gateU.zzb();
    }

    @Override
    public final zzegv if__3() {
        // Reads each provider at call time, in the argument order of the stepJ0 factory. Slot T1
        // is fetched again from adComponent instead of from a stored field.
        zzcvg adSessionValue = (zzcvg) this.adSession.zzb();
        zzdcu viewStateValue = (zzdcu) this.viewState.zzb();
        zzcwa configValue = (zzcwa) this.configProvider.zzb();
        zzcwp signalValue = (zzcwp) this.signalStore.zzb();
        zzcwu stepRValue = (zzcwu) this.stepR.zzb();
        zzcvv gateOValue = (zzcvv) this.gateO.zzb();
        zzdac slotT1Value = (zzdac) AdComponent.getSlotT1(this.adComponent).zzb();
        zzddm gateAValue = (zzddm) this.gateA.zzb();
        zzcxo stepYValue = (zzcxo) this.stepY.zzb();
        zzddf gateYValue = (zzddf) this.gateY.zzb();
        zzczy gateEValue = (zzczy) this.gateE.zzb();
        return new zzegv(adSessionValue, viewStateValue, configValue, signalValue, stepRValue, gateOValue, slotT1Value, gateAValue, stepYValue, gateYValue, gateEValue);
    }

    @Override
    public final zzcxo mynovel() {
        return (zzcxo) this.stepY.zzb();
    }

    @Override
    public final zzcwh read() {
        return (zzcwh) this.sessionState.zzb();
    }

    @Override
    public final zzcwa reading() {
        return (zzcwa) this.configProvider.zzb();
    }

    @Override
    public final zzdmo shin() {
        // Each of read(), IReader() and the module result passes through zzgvw.reading before use.
        // IReader() is called three times, and its three results go to zzcre, zzcvb and
        // zzdmr.IReader respectively.
        zzezr requestConfig = this.requestModule.read();
        zzgvw.reading(requestConfig);
        zzezf requestParams = this.requestModule.IReader();
        zzgvw.reading(requestParams);
        zzcwh sessionStateValue = (zzcwh) this.sessionState.zzb();
        zzcwu stepRValue = (zzcwu) this.stepR.zzb();
        zzewt nativeState = AdComponent.getSessionState(this.adComponent).reading();
        zzezf requestParams2 = this.requestModule.IReader();
        zzgvw.reading(requestParams2);
        String requestString = this.requestModule.book();
        // The request info and the global cache value are read from adComponent on each call.
        // Together with the request values they form the zzcvb summary.
        zzeca requestInfo = (zzeca) AdComponent.getRequestInfoProvider(this.adComponent).zzb();
        zzezi requestExtras = this.requestModule.reading();
        String cachedValue = (String) AdComponent.getGlobalCache(this.adComponent).zzb();
        zzcvb requestSummary = new zzcvb(requestParams2, requestString, requestInfo, requestExtras, cachedValue);
        zzczp emptyStateValue = (zzczp) this.emptyState.zzb();
        // Sized for the two additions that follow, one mynovel and one path, before sorry() yields
        // the input for zzcwz.reading.
        zzfrv nativeBuilder = zzfrw.while__3(2);
        nativeBuilder.mynovel(zzdbh.IReader(AdComponent.getSessionState(this.adComponent)));
        nativeBuilder.path(AdComponent.buildNative(this.adComponent));
        zzcwy nativeSet = zzcwz.reading(nativeBuilder.sorry());

        // Gathers eight values, including the freshly built summary and native set, into the
        // renderer info that goes first into zzdmr.IReader.
        zzcre rendererInfo = new zzcre(requestConfig, requestParams, sessionStateValue, stepRValue, nativeState, requestSummary, emptyStateValue, nativeSet);
        Context context = (Context) AdComponent.getContextProvider(this.adComponent).zzb();
        // rendererModule is viewed through its zzddt type for read() and story(). The story()
        // result passes through zzgvw.reading.
        zzddt baseModule = this.rendererModule;
        zzcfb moduleValue = baseModule.read();
        zzdey moduleResult = baseModule.story();
        zzgvw.reading(moduleResult);
        zzdmq rendererModuleRef = this.rendererModule;
        // Sized for three additions: the set from rendererModule.path, plus the two zzddt static
        // results built from transientSource and gateI.
        zzfrv listenerBuilder = zzfrw.while__3(3);
        // Uses the current strictfpSource value, so it reflects whatever that provider yields at
        // call time.
        Set listenerSet = rendererModuleRef.path((zzcuf) this.strictfpSource.zzb());
        zzgvw.reading(listenerSet);
        listenerBuilder.mynovel(listenerSet);
        listenerBuilder.path(zzddt.sorry((zzdfd) this.transientSource.zzb()));
        listenerBuilder.path(zzddt.mynovel((zzffc) this.gateI.zzb()));
        zzdce listenerBundle = new zzdce(listenerBuilder.sorry());
        zzcvv gateOValue = (zzcvv) this.gateO.zzb();
        zzcxc adEventValue = (zzcxc) AdComponent.getAdEventProvider(this.adComponent).zzb();
        zzcrz stepSValue = (zzcrz) this.stepS.zzb();
        zzezf requestParams3 = this.requestModule.IReader();
        zzgvw.reading(requestParams3);

        // Combines eleven values. The F provider from bookModule and slot n0 from adComponent are
        // read only here, at call time.
        return zzdmr.IReader(rendererInfo, context, moduleValue, moduleResult, listenerBundle, gateOValue, adEventValue, stepSValue, requestParams3, (zzfje) BookModule.getFProvider(this.bookModule).zzb(), (zzezt) AdComponent.getSlotn0(this.adComponent).zzb());
    }

    @Override
    public final zzdnj shll() {
        // Reads the current value of stepI0, whose factory took seventeen inputs in the
        // constructor.
        return (zzdnj) this.stepI0.zzb();
    }

    @Override
    public final zzddf sorry() {
        // Returns the gateY value, the same one that if__3 and stepJ0 also take.
        return (zzddf) this.gateY.zzb();
    }

    @Override
    public final zzegw novel() {
        throw null;
    }

    @Override
    public final zzehc path() {
        throw null;
    }

    @Override
    public final zzdcy story() {
        throw null;
    }
}
