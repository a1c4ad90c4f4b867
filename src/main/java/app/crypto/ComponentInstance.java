/*
 * Assembles a graph of provider objects for one scoped component and hands out objects built from
 * it. The constructor takes a BookModule, a ComponentImpl2 and per-request modules, then fills
 * each provider field in dependency order, using those inputs and fields it has already built.
 * Several fields are collections put together with a zzgvz builder and then wrapped by a
 * single-argument consumer, such as flagSet into nightMode or tapStore into gestureStore. The
 * overriding methods call zzb() on these providers and either return one value cast to its type or
 * pass several into a new composite object. One provider instance, such as requestProvider,
 * rendererFactory or textStore, is handed to many dependents, so all of them draw from the same
 * source.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcis;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcom;
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcot;
import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoz;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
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
import com.google.android.gms.internal.ads.zzcwz;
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
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Of its ten overrides of zzcoo, three throw at once and the other seven read from the provider
 * fields built in the constructor.
 */
public final class ComponentInstance extends zzcoo {
    public final BookModule bookModule;
    public final ComponentImpl2 component;
    /**
     * Assigned first in the constructor and never read again within this class; it points back at
     * the instance itself.
     */
    public final ComponentInstance self;
    /**
     * Created fresh in the constructor, then shared by chapterCache, colorStore and flipStore, so
     * all three see the same holder object.
     */
    public final zzcth holder;
    /**
     * Kept for mynovel, which calls read(), IReader(), book() and reading() on it directly; the
     * constructor also wraps it in requestProvider, scrollState and textMeasurer.
     */
    public final zzcru requestModule;
    /**
     * Passed to about twenty of the providers below and read again in mynovel for adConfig,
     * eventSource and the listener set.
     */
    public final zzddt listenerModule;
    /**
     * Read only in mynovel, where its IReader() result becomes the int adType handed to
     * zzcoz.IReader.
     */
    public final zzcop settingsModule;
    /**
     * Built in the constructor rather than passed in, so each ComponentInstance has its own; its
     * only consumer is flowStore.
     */
    public final zzctf flowModule;
    /**
     * Like flowModule, it is owned by this instance and its only consumer is restoreStore.
     */
    public final zzcvd restoreModule;
    /**
     * Every field from here through listStore is a zzgwb assigned once in the constructor. The
     * methods below read a field by calling zzb() and casting the result to the type the consumer
     * expects.
     */
    public final zzgwb requestProvider;
    /**
     * Feeds chapterCache and colorStore, which both pair it with holder.
     */
    public final zzgwb readerSource;
    public final zzgwb chapterCache;
    public final zzgwb bookmarkSource;
    /**
     * Built from requestProvider alone; layoutCache, searchIndex, sessionStore and exportStore all
     * take it.
     */
    public final zzgwb fontLoader;
    public final zzgwb layoutCache;
    public final zzgwb tocLoader;
    public final zzgwb progressSource;
    public final zzgwb pageSource;
    public final zzgwb searchIndex;
    public final zzgwb themeSource;
    public final zzgwb lineSpacing;
    public final zzgwb textStore;
    public final zzgwb fontStore;
    /**
     * Built directly on requestModule without the zzgvn.reading wrapper; passed on under the local
     * alias scrollStateSource.
     */
    public final zzgwb scrollState;
    public final zzgwb textMeasurer;
    public final zzgwb paginator;
    public final zzgwb highlightStore;
    public final zzgwb noteStore;
    /**
     * The widest hub in the graph. renderCache, renderState, titleStore, brightnessStore and
     * cloudStore are each built as new X(rendererFactory, zzfcy.IReader()).
     */
    public final zzgwb rendererFactory;
    public final zzgwb renderCache;
    /**
     * imageLoader and coverLoader are paired in progressTracker, glyphCache, pageFlipper and
     * ratingStore. Each of those four is built with imageLoader, zzfcy.IReader() and coverLoader
     * in that order.
     */
    public final zzgwb imageLoader;
    public final zzgwb coverLoader;
    public final zzgwb progressTracker;
    public final zzgwb lineStore;
    public final zzgwb viewportStore;
    public final zzgwb pageCounter;
    public final zzgwb pageTracker;
    public final zzgwb bookmarkStore;
    public final zzgwb renderState;
    public final zzgwb sessionStore;
    public final zzgwb historyStore;
    public final zzgwb historyRecorder;
    /**
     * Collection of ten contributions, built with builder counts 7 and 3; nightMode is its only
     * consumer.
     */
    public final zzgwb flagSet;
    public final zzgwb nightMode;
    /**
     * Shared by syncRecorder, readingTimer, syncStore and printStore. mynovel also reads its value
     * to build the listener set.
     */
    public final zzgwb highlightIndex;
    public final zzgwb syncRecorder;
    public final zzgwb syncClient;
    public final zzgwb tokenStore;
    public final zzgwb downloadQueue;
    public final zzgwb downloadRecorder;
    public final zzgwb prefsSet;
    public final zzgwb prefsHolder;
    public final zzgwb glyphCache;
    public final zzgwb pageStore;
    public final zzgwb titleStore;
    public final zzgwb authorStore;
    public final zzgwb coverStore;
    public final zzgwb sizeStore;
    public final zzgwb chapterSource;
    public final zzgwb offsetStore;
    public final zzgwb anchorStore;
    public final zzgwb dividerStore;
    public final zzgwb sectionStore;
    public final zzgwb marginStore;
    public final zzgwb colorStore;
    public final zzgwb brightnessStore;
    public final zzgwb volumeStore;
    public final zzgwb spreadStore;
    public final zzgwb tapStore;
    public final zzgwb gestureStore;
    public final zzgwb swipeStore;
    public final zzgwb flipStore;
    public final zzgwb zoomStore;
    public final zzgwb dictStore;
    public final zzgwb translateStore;
    public final zzgwb inputStore;
    public final zzgwb outlineStore;
    public final zzgwb bookmarkSet;
    public final zzgwb pageFlipper;
    public final zzgwb readingTimer;
    public final zzgwb sessionTimer;
    public final zzgwb statsStore;
    public final zzgwb networkStore;
    public final zzgwb cloudStore;
    public final zzgwb syncStore;
    /**
     * Read by loginStore and filterStore; mynovel also passes its value into the third listener
     * contribution.
     */
    public final zzgwb accountStore;
    public final zzgwb loginStore;
    public final zzgwb userStore;
    public final zzgwb profileStore;
    public final zzgwb ratingStore;
    public final zzgwb reviewStore;
    public final zzgwb shareStore;
    public final zzgwb exportStore;
    public final zzgwb printStore;
    public final zzgwb importStore;
    public final zzgwb backupStore;
    public final zzgwb restoreStore;
    public final zzgwb flowStore;
    public final zzgwb logStore;
    public final zzgwb debugStore;
    public final zzgwb errorStore;
    public final zzgwb resultStore;
    public final zzgwb aliasStore;
    public final zzgwb mapStore;
    public final zzgwb filterStore;
    public final zzgwb sorterStore;
    public final zzgwb indexStore;
    /**
     * Built last because it needs both inputStore and indexStore; sorry() returns its value.
     */
    public final zzgwb listStore;

    // Wires up the scoped provider graph that backs this component.
    public ComponentInstance(BookModule bookModule, ComponentImpl2 componentImpl2, zzcru requestModule, zzddt listenerModule, zzcop settingsModule, zzcis parentModule) {
        // Assigned before anything else. Java requires each final field here to be assigned before
        // any later line reads it as this.field, so the order below follows the dependencies.
        this.self = this;
        this.bookModule = bookModule;
        this.component = componentImpl2;
        // One shared instance. chapterCache, colorStore and flipStore receive this same object,
        // not copies of it.
        this.holder = new zzcth();
        this.requestModule = requestModule;
        this.listenerModule = listenerModule;
        this.settingsModule = settingsModule;
        // flowModule and restoreModule are instantiated here with no arguments, unlike the modules
        // that come in through the parameters.
        this.flowModule = new zzctf();
        this.restoreModule = new zzcvd();
        // Wraps requestModule directly, without zzgvn.reading. It is passed to more than a dozen
        // of the providers that follow.
        this.requestProvider = new zzcrv(requestModule);
        // Depends on a component provider, requestProvider and a BookModule provider, so it must
        // come after requestProvider.
        this.readerSource = zzgvn.reading(new zzcuj(ComponentImpl2.getStoryProvider(componentImpl2), this.requestProvider, BookModule.getZProvider(bookModule)));
        this.chapterCache = zzgvn.reading(new zzctv(this.holder, this.readerSource));
        // Built only from a BookModule provider, so it has no ordering constraint beyond the
        // modules themselves.
        this.bookmarkSource = zzgvn.reading(new zzcoe(BookModule.getSignalCollector(bookModule)));
        this.fontLoader = zzgvn.reading(new zzcok(this.requestProvider));
        // layoutCache needs fontLoader, and tocLoader needs layoutCache. Moving these three lines
        // out of this order would read fields that are not yet assigned.
        this.layoutCache = zzgvn.reading(new zzcod(BookModule.getHello(bookModule), this.fontLoader, zzcov.IReader()));
        this.tocLoader = zzgvn.reading(new zzcnw(BookModule.getSorry(bookModule), this.layoutCache));
        this.progressSource = zzgvn.reading(new zzcob(this.layoutCache, this.bookmarkSource, zzfcw.IReader()));
        // Needs bookmarkSource, tocLoader and progressSource, so it comes after all three.
        // searchIndex, sessionStore and exportStore each take pageSource as their first argument.
        this.pageSource = zzgvn.reading(new zzcoa(this.bookmarkSource, this.tocLoader, BookModule.getBackgroundExecutor(bookModule), this.progressSource, BookModule.getBreakRef(bookModule)));
        this.searchIndex = zzgvn.reading(new zzcof(this.pageSource, zzfcy.IReader(), this.fontLoader));
        // In every zzgvz builder in this constructor, the first count equals the number of reading
        // calls and the second equals the number of IReader calls. Here that is 1 (chapterCache)
        // and 3 (importProvider, defaultProvider, searchIndex).
        zzgvy themeSourceBuilder = zzgvz.IReader(1, 3);
        themeSourceBuilder.IReader(ComponentImpl2.getImportProvider(componentImpl2));
        themeSourceBuilder.IReader(ComponentImpl2.getDefaultProvider(componentImpl2));
        themeSourceBuilder.reading(this.chapterCache);
        themeSourceBuilder.IReader(this.searchIndex);
        this.themeSource = themeSourceBuilder.read();
        // Single consumer of themeSource. read() returns lineSpacing's value, mynovel reads it for
        // requestComponent, and aliasStore wraps it.
        this.lineSpacing = zzgvn.reading(new zzcwi(this.themeSource));
        // Built from zzczr.IReader() with no inputs. fontStore, lineStore, viewportStore,
        // pageStore, dividerStore, zoomStore and networkStore each pair it with the BookModule
        // background executor.
        this.textStore = zzgvn.reading(zzczr.IReader());
        this.fontStore = zzgvn.reading(new zzctj(this.textStore, BookModule.getBackgroundExecutor(bookModule)));
        // scrollState and textMeasurer are built straight from requestModule, parallel to
        // requestProvider, and are not wrapped in zzgvn.reading.
        this.scrollState = new zzcry(requestModule);
        this.textMeasurer = new zzcrx(requestModule);
        // Locals that shorten the next lines. scrollStateSource and textStoreSource alias the
        // fields just assigned, so passing either one is the same as passing the field.
        zzgwb transientRef = BookModule.getTransientRef(bookModule);
        zzgwb implementsRef = BookModule.getImplementsRef(bookModule);
        zzgwb throwsProvider = ComponentImpl2.getThrowsProvider(componentImpl2);
        zzgwb scrollStateSource = this.scrollState;
        zzgwb textStoreSource = this.textStore;
        // Takes five inputs, two of them BookModule refs that later providers such as imageLoader,
        // coverLoader and resultStore fetch again through their getters.
        this.paginator = zzgvn.reading(new zzfak(transientRef, implementsRef, this.requestProvider, this.textMeasurer, throwsProvider));
        // highlightStore and noteStore are both built on listenerModule alone. rendererFactory
        // takes both, and historyStore takes noteStore.
        this.highlightStore = new zzdek(listenerModule);
        this.noteStore = new zzdel(listenerModule);
        // Takes fifteen inputs drawn from BookModule, ComponentImpl2 and earlier fields, including
        // paginator, highlightStore and noteStore. It must therefore follow all three. It fetches
        // the throws provider through the getter again instead of using the local throwsProvider;
        // both refer to the same call on componentImpl2.
        this.rendererFactory = zzgvn.reading(new zzcnp(BookModule.getSorry(bookModule), zzfcy.IReader(), BookModule.getBackgroundExecutor(bookModule), BookModule.getScheduledExecutorField(bookModule), scrollStateSource, this.requestProvider, ComponentImpl2.getConstProvider(componentImpl2), this.paginator, this.highlightStore, this.noteStore, BookModule.getInterfaceRef(bookModule), ComponentImpl2.getWoowSource(componentImpl2), BookModule.getSProvider(bookModule), ComponentImpl2.getThrowsProvider(componentImpl2), ComponentImpl2.getInterstitialMap(componentImpl2)));
        this.renderCache = new zzcta(this.rendererFactory, zzfcy.IReader());
        // imageLoader and coverLoader share the sorry, R, transient providers and
        // scrollStateSource with requestProvider. coverLoader also adds the else ref and a
        // component break provider.
        this.imageLoader = zzgvn.reading(new zzdpm(BookModule.getSorry(bookModule), BookModule.getRProvider(bookModule), BookModule.getAbstractSource(bookModule), scrollStateSource, this.requestProvider, BookModule.getTransientRef(bookModule)));
        this.coverLoader = zzgvn.reading(new zzdze(BookModule.getSorry(bookModule), BookModule.getRProvider(bookModule), scrollStateSource, this.requestProvider, BookModule.getTransientRef(bookModule), BookModule.getElseRef(bookModule), ComponentImpl2.getBreakProvider(componentImpl2)));
        this.progressTracker = zzgvn.reading(new zzctt(this.imageLoader, zzfcy.IReader(), this.coverLoader));
        // lineStore and viewportStore both read textStoreSource. lineStore goes straight into
        // flagSet, while viewportStore goes into pageCounter.
        this.lineStore = zzgvn.reading(new zzctm(textStoreSource, BookModule.getBackgroundExecutor(bookModule)));
        this.viewportStore = zzgvn.reading(new zzctq(textStoreSource, BookModule.getBackgroundExecutor(bookModule)));
        // Counts 1 and 1: reading adds viewportStore, IReader adds the component shll source.
        zzgvy pageCounterBuilder = zzgvz.IReader(1, 1);
        pageCounterBuilder.IReader(ComponentImpl2.getShllSource(componentImpl2));
        pageCounterBuilder.reading(this.viewportStore);
        this.pageCounter = pageCounterBuilder.read();
        // pageTracker wraps pageCounter with requestProvider. bookmarkStore then wraps pageTracker
        // and, unlike pageTracker, is stored without zzgvn.reading.
        this.pageTracker = zzgvn.reading(new zzcxs(this.pageCounter, this.requestProvider));
        this.bookmarkStore = new zzcsb(this.pageTracker, zzfcy.IReader());
        this.renderState = new zzctc(this.rendererFactory, zzfcy.IReader());
        // Same three-argument shape as searchIndex and exportStore (pageSource, zzfcy.IReader(),
        // fontLoader), but built from a different class.
        this.sessionStore = zzgvn.reading(new zzcoc(this.pageSource, zzfcy.IReader(), this.fontLoader));
        // Shared by historyRecorder, volumeStore and dictStore, each of which pairs listenerModule
        // with this provider.
        this.historyStore = zzgvn.reading(new zzdfa(BookModule.getSorry(bookModule), this.noteStore, this.requestProvider, BookModule.getHello(bookModule), zzcot.IReader()));
        this.historyRecorder = new zzdea(listenerModule, this.historyStore);
        // Counts 7 and 3. The reading calls are lala, read, progressTracker, lineStore,
        // bookmarkStore, renderState and historyRecorder. The IReader calls are the public
        // provider, the sorry source and sessionStore.
        zzgvy flagSetBuilder = zzgvz.IReader(7, 3);
        flagSetBuilder.reading(ComponentImpl2.getLalaSource(componentImpl2));
        flagSetBuilder.reading(ComponentImpl2.getReadSource(componentImpl2));
        flagSetBuilder.IReader(ComponentImpl2.getPublicProvider(componentImpl2));
        flagSetBuilder.IReader(ComponentImpl2.getSorrySource(componentImpl2));
        flagSetBuilder.reading(this.progressTracker);
        flagSetBuilder.reading(this.lineStore);
        flagSetBuilder.reading(this.bookmarkStore);
        flagSetBuilder.reading(this.renderState);
        flagSetBuilder.IReader(this.sessionStore);
        flagSetBuilder.reading(this.historyRecorder);
        this.flagSet = flagSetBuilder.read();
        // Its value is returned by reading() and is a constructor argument of both novel() and
        // path(). highlightIndex is built on top of it.
        this.nightMode = zzgvn.reading(new zzcwb(this.flagSet));
        this.highlightIndex = zzgvn.reading(new zzcug(this.nightMode, this.requestProvider, BookModule.getScheduledExecutorField(bookModule), zzfcy.IReader()));
        // syncRecorder, syncClient and tokenStore are built directly, not wrapped. downloadQueue
        // combines syncClient and tokenStore and is then wrapped again by downloadRecorder.
        this.syncRecorder = new zzdee(listenerModule, this.highlightIndex);
        this.syncClient = new zzdeg(listenerModule, BookModule.getSorry(bookModule), ComponentImpl2.getCatchMap(componentImpl2));
        this.tokenStore = new zzddx(listenerModule);
        this.downloadQueue = zzgvn.reading(new zzdfe(this.syncClient, BookModule.getSorry(bookModule), BookModule.getWrapperProvider(bookModule), this.tokenStore, zzcot.IReader()));
        this.downloadRecorder = new zzdeh(listenerModule, this.downloadQueue, zzfcy.IReader());
        // Counts 4 and 3. The reading calls are static, fontStore, renderCache and
        // downloadRecorder. The IReader calls are while, hello and syncRecorder.
        zzgvy prefsSetBuilder = zzgvz.IReader(4, 3);
        prefsSetBuilder.reading(ComponentImpl2.getStaticProvider(componentImpl2));
        prefsSetBuilder.IReader(ComponentImpl2.getWhileProvider(componentImpl2));
        prefsSetBuilder.IReader(ComponentImpl2.getHelloSource(componentImpl2));
        prefsSetBuilder.reading(this.fontStore);
        prefsSetBuilder.reading(this.renderCache);
        prefsSetBuilder.IReader(this.syncRecorder);
        prefsSetBuilder.reading(this.downloadRecorder);
        this.prefsSet = prefsSetBuilder.read();
        // Consumed by swipeStore and resultStore. novel() and path() also pass its value as their
        // fourth argument.
        this.prefsHolder = zzgvn.reading(new zzcwq(this.prefsSet));
        // glyphCache, pageStore and titleStore are built here only to be added to the authorStore
        // builder that follows.
        this.glyphCache = zzgvn.reading(new zzcts(this.imageLoader, zzfcy.IReader(), this.coverLoader));
        this.pageStore = zzgvn.reading(new zzcti(this.textStore, BookModule.getBackgroundExecutor(bookModule)));
        this.titleStore = new zzcsz(this.rendererFactory, zzfcy.IReader());
        // The counts are 5 and 2. getReturnMap, getReadingSource, glyphCache, pageStore and
        // titleStore use reading, and getMelrarioSource and getPathSource use IReader.
        zzgvy authorStoreBuilder = zzgvz.IReader(5, 2);
        authorStoreBuilder.reading(ComponentImpl2.getReturnMap(componentImpl2));
        authorStoreBuilder.reading(ComponentImpl2.getReadingSource(componentImpl2));
        authorStoreBuilder.IReader(ComponentImpl2.getMelrarioSource(componentImpl2));
        authorStoreBuilder.IReader(ComponentImpl2.getPathSource(componentImpl2));
        authorStoreBuilder.reading(this.glyphCache);
        authorStoreBuilder.reading(this.pageStore);
        authorStoreBuilder.reading(this.titleStore);
        this.authorStore = authorStoreBuilder.read();
        // Wraps the seven-entry authorStore. Its value is the first argument of both novel() and
        // path(), and it is an input to resultStore.
        this.coverStore = zzgvn.reading(new zzcvh(this.authorStore));
        // Chain sizeStore, chapterSource, offsetStore, anchorStore. chapterSource is added with
        // reading, and the component goto provider is added with IReader, giving counts 1 and 1.
        this.sizeStore = zzgvn.reading(new zzddb(this.requestProvider, BookModule.getImplementsRef(bookModule)));
        this.chapterSource = new zzcsy(this.sizeStore, zzfcy.IReader());
        zzgvy offsetStoreBuilder = zzgvz.IReader(1, 1);
        offsetStoreBuilder.IReader(ComponentImpl2.getGotoProvider(componentImpl2));
        offsetStoreBuilder.reading(this.chapterSource);
        this.offsetStore = offsetStoreBuilder.read();
        this.anchorStore = zzgvn.reading(new zzdcz(this.offsetStore));
        // Chain dividerStore, sectionStore, marginStore. It mirrors the offset chain, with
        // getDoSignals added through IReader.
        this.dividerStore = zzgvn.reading(new zzctu(this.textStore, BookModule.getBackgroundExecutor(bookModule)));
        zzgvy sectionStoreBuilder = zzgvz.IReader(1, 1);
        sectionStoreBuilder.IReader(ComponentImpl2.getDoSignals(componentImpl2));
        sectionStoreBuilder.reading(this.dividerStore);
        this.sectionStore = sectionStoreBuilder.read();
        this.marginStore = zzgvn.reading(new zzdcv(this.sectionStore));
        // Same holder and readerSource inputs as chapterCache, but a different class; it feeds
        // tapStore.
        this.colorStore = zzgvn.reading(new zzctw(this.holder, this.readerSource));
        this.brightnessStore = new zzctd(this.rendererFactory, zzfcy.IReader());
        this.volumeStore = new zzdeb(listenerModule, this.historyStore);
        // The only tapStore contribution that takes the component story provider and catch map
        // alongside listenerModule.
        this.spreadStore = new zzddz(listenerModule, ComponentImpl2.getStoryProvider(componentImpl2), BookModule.getHello(bookModule), this.requestProvider, ComponentImpl2.getCatchMap(componentImpl2));
        // Counts 8 and 3. Seven contributions come from ComponentImpl2, four of them through
        // reading and three through IReader. The other four reading calls add colorStore,
        // brightnessStore, volumeStore and spreadStore.
        zzgvy tapStoreBuilder = zzgvz.IReader(8, 3);
        tapStoreBuilder.reading(ComponentImpl2.getSwitchProvider(componentImpl2));
        tapStoreBuilder.reading(ComponentImpl2.getBookSource(componentImpl2));
        tapStoreBuilder.reading(ComponentImpl2.getNovelSource(componentImpl2));
        tapStoreBuilder.IReader(ComponentImpl2.getNativeProvider(componentImpl2));
        tapStoreBuilder.IReader(ComponentImpl2.getShinSource(componentImpl2));
        tapStoreBuilder.IReader(ComponentImpl2.getFailSource(componentImpl2));
        tapStoreBuilder.reading(ComponentImpl2.getRendererMap(componentImpl2));
        tapStoreBuilder.reading(this.colorStore);
        tapStoreBuilder.reading(this.brightnessStore);
        tapStoreBuilder.reading(this.volumeStore);
        tapStoreBuilder.reading(this.spreadStore);
        this.tapStore = tapStoreBuilder.read();
        // Single consumer of tapStore. mynovel, novel and path each read its value.
        this.gestureStore = zzgvn.reading(new zzcwv(this.tapStore));
        // swipeStore depends on prefsHolder, so it must come after it. flipStore then combines
        // holder with swipeStore.
        this.swipeStore = zzgvn.reading(new zzcsa(this.prefsHolder));
        this.flipStore = new zzctp(this.holder, this.swipeStore);
        this.zoomStore = zzgvn.reading(new zzcto(this.textStore, BookModule.getBackgroundExecutor(bookModule)));
        this.dictStore = new zzdec(listenerModule, this.historyStore);
        // Counts 3 and 1: flipStore, zoomStore and dictStore go through reading, and the extends
        // provider goes through IReader.
        zzgvy translateStoreBuilder = zzgvz.IReader(3, 1);
        translateStoreBuilder.IReader(ComponentImpl2.getExtendsProvider(componentImpl2));
        translateStoreBuilder.reading(this.flipStore);
        translateStoreBuilder.reading(this.zoomStore);
        translateStoreBuilder.reading(this.dictStore);
        this.translateStore = translateStoreBuilder.read();
        // Feeds resultStore and listStore, and its value is the seventh argument of novel() and
        // path().
        this.inputStore = zzgvn.reading(new zzcxp(this.translateStore));
        // Counts 0 and 1. The set holds only the component class provider, which bookmarkSet then
        // wraps.
        zzgvy outlineStoreBuilder = zzgvz.IReader(0, 1);
        outlineStoreBuilder.IReader(ComponentImpl2.getClassProvider(componentImpl2));
        this.outlineStore = outlineStoreBuilder.read();
        this.bookmarkSet = zzgvn.reading(new zzddn(this.outlineStore));
        // pageFlipper is added with reading and readingTimer with IReader. statsStore wraps the
        // result, and novel() and path() pass statsStore's value on.
        this.pageFlipper = zzgvn.reading(new zzctr(this.imageLoader, zzfcy.IReader(), this.coverLoader));
        this.readingTimer = new zzddy(listenerModule, this.highlightIndex);
        zzgvy sessionTimerBuilder = zzgvz.IReader(1, 1);
        sessionTimerBuilder.reading(this.pageFlipper);
        sessionTimerBuilder.IReader(this.readingTimer);
        this.sessionTimer = sessionTimerBuilder.read();
        this.statsStore = zzgvn.reading(new zzczz(this.sessionTimer));
        // networkStore, cloudStore, syncStore and loginStore are built only to feed the userStore
        // builder below.
        this.networkStore = zzgvn.reading(new zzctl(this.textStore, BookModule.getBackgroundExecutor(bookModule)));
        this.cloudStore = new zzctb(this.rendererFactory, zzfcy.IReader());
        this.syncStore = new zzddu(listenerModule, this.highlightIndex);
        this.accountStore = zzgvn.reading(new zzffd(BookModule.getSorry(bookModule), ComponentImpl2.getThrowsProvider(componentImpl2)));
        this.loginStore = new zzddv(listenerModule, this.accountStore);
        // Counts 3 and 2. The reading calls add networkStore, cloudStore and loginStore; the
        // IReader calls add the mynovel source and syncStore.
        zzgvy userStoreBuilder = zzgvz.IReader(3, 2);
        userStoreBuilder.IReader(ComponentImpl2.getMynovelSource(componentImpl2));
        userStoreBuilder.reading(this.networkStore);
        userStoreBuilder.reading(this.cloudStore);
        userStoreBuilder.IReader(this.syncStore);
        userStoreBuilder.reading(this.loginStore);
        this.userStore = userStoreBuilder.read();
        // Stored without zzgvn.reading and then passed into shareStore.
        this.profileStore = new zzcvw(this.userStore);
        this.ratingStore = zzgvn.reading(new zzctk(this.imageLoader, zzfcy.IReader(), this.coverLoader));
        // Counts 1 and 0. The set holds ratingStore and nothing added through IReader.
        zzgvy reviewStoreBuilder = zzgvz.IReader(1, 0);
        reviewStoreBuilder.reading(this.ratingStore);
        this.reviewStore = reviewStoreBuilder.read();
        // Combines profileStore and reviewStore with a scheduled executor. Its value closes the
        // argument lists of mynovel, novel and path.
        this.shareStore = zzgvn.reading(new zzcvx(this.profileStore, this.reviewStore, zzfcy.IReader(), BookModule.getScheduledExecutorField(bookModule)));
        this.exportStore = zzgvn.reading(new zzcog(this.pageSource, zzfcy.IReader(), this.fontLoader));
        this.printStore = new zzdef(listenerModule, this.highlightIndex);
        // Counts 0 and 3: all three entries go in through IReader. backupStore then consumes the
        // set.
        zzgvy importStoreBuilder = zzgvz.IReader(0, 3);
        importStoreBuilder.IReader(ComponentImpl2.getRenderSource(componentImpl2));
        importStoreBuilder.IReader(this.exportStore);
        importStoreBuilder.IReader(this.printStore);
        this.importStore = importStoreBuilder.read();
        this.backupStore = zzgvn.reading(new zzdcr(ComponentImpl2.getStoryProvider(componentImpl2), this.importStore, this.requestProvider));
        // restoreStore must precede flowStore, which takes it as its third argument. Both also
        // read the component story provider.
        this.restoreStore = zzgvn.reading(new zzcve(this.restoreModule, ComponentImpl2.getStoryProvider(componentImpl2), BookModule.getHello(bookModule), this.requestProvider, BookModule.getPathProvider(bookModule)));
        this.flowStore = zzgvn.reading(new zzctg(this.flowModule, ComponentImpl2.getStoryProvider(componentImpl2), this.restoreStore));
        // logStore is added with reading and the component finally provider with IReader.
        // errorStore wraps the resulting debugStore.
        this.logStore = new zzdej(listenerModule, BookModule.getBackgroundExecutor(bookModule));
        zzgvy debugStoreBuilder = zzgvz.IReader(1, 1);
        debugStoreBuilder.IReader(ComponentImpl2.getFinallyProvider(componentImpl2));
        debugStoreBuilder.reading(this.logStore);
        this.debugStore = debugStoreBuilder.read();
        this.errorStore = zzgvn.reading(new zzczu(this.debugStore));
        // Takes seventeen inputs, including coverStore, prefsHolder, inputStore, backupStore,
        // pageSource, flowStore, restoreStore, errorStore and marginStore. That is why it is built
        // only after all of them. hello() returns its value.
        this.resultStore = zzgvn.reading(new zzdnl(this.coverStore, this.prefsHolder, ComponentImpl2.getSuperProvider(componentImpl2), this.inputStore, ComponentImpl2.getThrowProvider(componentImpl2), BookModule.getBackgroundExecutor(bookModule), this.backupStore, this.pageSource, this.flowStore, this.restoreStore, BookModule.getInterfaceRef(bookModule), this.errorStore, BookModule.getTransientRef(bookModule), BookModule.getImplementsRef(bookModule), BookModule.getAbstractSource(bookModule), BookModule.getElseRef(bookModule), this.marginStore));
        // aliasStore wraps lineSpacing and mapStore wraps aliasStore. filterStore reuses
        // accountStore, and the two go into sorterStore with counts 1 and 1.
        this.aliasStore = zzgvn.reading(new zzdfc(this.lineSpacing));
        this.mapStore = new zzdei(this.aliasStore);
        this.filterStore = new zzddw(listenerModule, this.accountStore);
        zzgvy sorterStoreBuilder = zzgvz.IReader(1, 1);
        sorterStoreBuilder.IReader(this.mapStore);
        sorterStoreBuilder.reading(this.filterStore);
        this.sorterStore = sorterStoreBuilder.read();
        // indexStore wraps sorterStore. listStore then joins inputStore with indexStore and is the
        // last field assigned.
        this.indexStore = zzgvn.reading(new zzdcn(this.sorterStore));
        this.listStore = zzgvn.reading(new zzdeo(this.inputStore, this.indexStore));
    }

    @Override
    public final zzcvg IReader() {
        // throw null raises a NullPointerException, so any caller of this override fails
        // immediately.
        throw null;
    }

    @Override
    public final zzcox mynovel() {
        // requestModule.read() and IReader() are called again later in this method instead of
        // reusing these results. Every result from them, and from listenerModule.story() and
        // path(), goes through zzgvw.reading.
        zzezr requestConfig = this.requestModule.read();
        zzgvw.reading(requestConfig);
        zzezf requestParams = this.requestModule.IReader();
        zzgvw.reading(requestParams);
        // Reads the current values of lineSpacing and gestureStore through zzb(), cast to the
        // types zzcre takes.
        zzcwh lineSpacingValue = (zzcwh) this.lineSpacing.zzb();
        zzcwu gestureValue = (zzcwu) this.gestureStore.zzb();
        // getFinalProvider is read through reading() here, not zzb(). The same provider is later
        // passed whole to zzdbh.IReader for the settings collection.
        zzewt requestInfo = ComponentImpl2.getFinalProvider(this.component).reading();
        zzezf requestParamsCopy = this.requestModule.IReader();
        zzgvw.reading(requestParamsCopy);
        // adInfo takes a second IReader() result, requestModule's book() and reading() values, and
        // two values from component providers, one of them cast to String.
        zzcvb adInfo = new zzcvb(requestParamsCopy, this.requestModule.book(), (zzeca) ComponentImpl2.getPackageProvider(this.component).zzb(), this.requestModule.reading(), (String) ComponentImpl2.getRendererSignals(this.component).zzb());
        zzczp textValue = (zzczp) this.textStore.zzb();
        // while__3 is given 2, matching the two contributions that follow: one mynovel call and
        // one path call. The listener builder below is given 3 for one mynovel call and two path
        // calls.
        zzfrv settingsBuilder = zzfrw.while__3(2);
        settingsBuilder.mynovel(zzdbh.IReader(ComponentImpl2.getFinalProvider(this.component)));
        settingsBuilder.path(ComponentImpl2.buildSettingsProvider(this.component));
        // The eight parts are requestConfig, requestParams, lineSpacingValue, gestureValue,
        // requestInfo, adInfo, textValue and the zzcwz value built from settingsBuilder.
        zzcre requestComponent = new zzcre(requestConfig, requestParams, lineSpacingValue, gestureValue, requestInfo, adInfo, textValue, zzcwz.reading(settingsBuilder.sorry()));
        // The component story provider supplies the Android Context; the same provider feeds
        // readerSource and several other stores.
        Context context = (Context) ComponentImpl2.getStoryProvider(this.component).zzb();
        zzcfb adConfig = this.listenerModule.read();
        int adType = this.settingsModule.IReader();
        zzdqc signalValue = (zzdqc) BookModule.getAbstractSource(this.bookModule).zzb();
        // A fresh read() result goes into reporter, alongside BookModule's abstract source and
        // else ref values.
        zzezr requestConfigCopy = this.requestModule.read();
        zzgvw.reading(requestConfigCopy);
        zzcom reporter = new zzcom(signalValue, requestConfigCopy, (zzfen) BookModule.getElseRef(this.bookModule).zzb());
        zzdey eventSource = this.listenerModule.story();
        zzgvw.reading(eventSource);
        zzfrv listenerBuilder = zzfrw.while__3(3);
        // listenerModule.path turns the highlightIndex value into a Set that becomes the first
        // listener contribution.
        Set listeners = this.listenerModule.path((zzcuf) this.highlightIndex.zzb());
        zzgvw.reading(listeners);
        listenerBuilder.mynovel(listeners);
        // zzddt static helpers convert the downloadQueue and accountStore values into the second
        // and third contributions.
        listenerBuilder.path(zzddt.sorry((zzdfd) this.downloadQueue.zzb()));
        listenerBuilder.path(zzddt.mynovel((zzffc) this.accountStore.zzb()));
        // zzcoz.IReader receives requestComponent, context, adConfig, adType, reporter and
        // eventSource. It also gets a zzdce over the three-part listener collection and the
        // shareStore value.
        return zzcoz.IReader(requestComponent, context, adConfig, adType, reporter, eventSource, new zzdce(listenerBuilder.sorry()), (zzcvv) this.shareStore.zzb());
    }

    @Override
    public final zzcwh read() {
        // Reads lineSpacing, the same value mynovel uses as lineSpacingValue.
        return (zzcwh) this.lineSpacing.zzb();
    }

    @Override
    public final zzcwa reading() {
        // Returns the value of nightMode, which wraps the ten-entry flagSet.
        return (zzcwa) this.nightMode.zzb();
    }

    @Override
    public final zzdcy story() {
        // Like IReader(), it raises a NullPointerException through throw null.
        throw null;
    }

    @Override
    public final zzcwp book() {
        // Also throw null, so it raises a NullPointerException rather than returning a value.
        throw null;
    }

    @Override
    public final zzdnj hello() {
        // Reads resultStore, the provider with the widest set of inputs in the constructor.
        return (zzdnj) this.resultStore.zzb();
    }

    @Override
    public final zzegw novel() {
        // Builds a new zzegw on each call from ten provider values. The ComponentImpl2 throw
        // provider is the only input not held in a field of this class.
        return new zzegw((zzcvg) this.coverStore.zzb(), (zzdcu) this.marginStore.zzb(), (zzcwa) this.nightMode.zzb(), (zzcwp) this.prefsHolder.zzb(), (zzcwu) this.gestureStore.zzb(), (zzdac) ComponentImpl2.getThrowProvider(this.component).zzb(), (zzcxo) this.inputStore.zzb(), (zzddm) this.bookmarkSet.zzb(), (zzczy) this.statsStore.zzb(), (zzcvv) this.shareStore.zzb());
    }

    @Override
    public final zzden sorry() {
        // Reads listStore, built from inputStore and indexStore.
        return (zzden) this.listStore.zzb();
    }

    @Override
    public final zzehc path() {
        // Builds a zzehc from the same ten values, in the same order, as novel().
        return new zzehc((zzcvg) this.coverStore.zzb(), (zzdcu) this.marginStore.zzb(), (zzcwa) this.nightMode.zzb(), (zzcwp) this.prefsHolder.zzb(), (zzcwu) this.gestureStore.zzb(), (zzdac) ComponentImpl2.getThrowProvider(this.component).zzb(), (zzcxo) this.inputStore.zzb(), (zzddm) this.bookmarkSet.zzb(), (zzczy) this.statsStore.zzb(), (zzcvv) this.shareStore.zzb());
    }
}
