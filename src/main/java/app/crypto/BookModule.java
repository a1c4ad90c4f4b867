/*
 * Builds one graph of ad SDK providers in a single constructor pass and exposes it through the
 * zzcgw overrides. The constructor creates each zzgwb in dependency order, wrapping most of them
 * with zzgvn.reading, and feeds later providers from fields that earlier lines already assigned.
 * The value-returning overrides each call zzb() on one stored provider and cast the result. The
 * builder-returning overrides create a new sub-builder bound to owner on every call. Public static
 * getters hand out single providers of a given instance, so code holding only the component can
 * reach its parts.
 */
package app.crypto;

import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzc;
import com.google.android.gms.ads.nonagon.signalgeneration.zzd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzauc;
import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzcgw;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzchb;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzchf;
import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzchh;
import com.google.android.gms.internal.ads.zzchi;
import com.google.android.gms.internal.ads.zzchj;
import com.google.android.gms.internal.ads.zzchk;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcho;
import com.google.android.gms.internal.ads.zzchp;
import com.google.android.gms.internal.ads.zzchw;
import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzcla;
import com.google.android.gms.internal.ads.zzclb;
import com.google.android.gms.internal.ads.zzclc;
import com.google.android.gms.internal.ads.zzcld;
import com.google.android.gms.internal.ads.zzcle;
import com.google.android.gms.internal.ads.zzclf;
import com.google.android.gms.internal.ads.zzcll;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcln;
import com.google.android.gms.internal.ads.zzclo;
import com.google.android.gms.internal.ads.zzclp;
import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzclu;
import com.google.android.gms.internal.ads.zzcmh;
import com.google.android.gms.internal.ads.zzcoq;
import com.google.android.gms.internal.ads.zzcpc;
import com.google.android.gms.internal.ads.zzcpz;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzdca;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdmb;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzdnw;
import com.google.android.gms.internal.ads.zzdny;
import com.google.android.gms.internal.ads.zzdod;
import com.google.android.gms.internal.ads.zzdqd;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdsf;
import com.google.android.gms.internal.ads.zzdsi;
import com.google.android.gms.internal.ads.zzdsz;
import com.google.android.gms.internal.ads.zzdta;
import com.google.android.gms.internal.ads.zzdtb;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzdtd;
import com.google.android.gms.internal.ads.zzdte;
import com.google.android.gms.internal.ads.zzdtf;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzdtw;
import com.google.android.gms.internal.ads.zzdzi;
import com.google.android.gms.internal.ads.zzebd;
import com.google.android.gms.internal.ads.zzebn;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzeic;
import com.google.android.gms.internal.ads.zzeli;
import com.google.android.gms.internal.ads.zzemi;
import com.google.android.gms.internal.ads.zzemw;
import com.google.android.gms.internal.ads.zzemx;
import com.google.android.gms.internal.ads.zzemy;
import com.google.android.gms.internal.ads.zzeqy;
import com.google.android.gms.internal.ads.zzeri;
import com.google.android.gms.internal.ads.zzesv;
import com.google.android.gms.internal.ads.zzetk;
import com.google.android.gms.internal.ads.zzeuf;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzexk;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfao;
import com.google.android.gms.internal.ads.zzfar;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbb;
import com.google.android.gms.internal.ads.zzfbc;
import com.google.android.gms.internal.ads.zzfbk;
import com.google.android.gms.internal.ads.zzfcc;
import com.google.android.gms.internal.ads.zzfcs;
import com.google.android.gms.internal.ads.zzfcu;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfda;
import com.google.android.gms.internal.ads.zzfdd;
import com.google.android.gms.internal.ads.zzfdf;
import com.google.android.gms.internal.ads.zzfeh;
import com.google.android.gms.internal.ads.zzfei;
import com.google.android.gms.internal.ads.zzfel;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfeo;
import com.google.android.gms.internal.ads.zzfeu;
import com.google.android.gms.internal.ads.zzfew;
import com.google.android.gms.internal.ads.zzfez;
import com.google.android.gms.internal.ads.zzffb;
import com.google.android.gms.internal.ads.zzffg;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfgk;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwa;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Component that wires the ad SDK providers together and hands out sub-component builders. */
public final class BookModule extends zzcgw {
    /**
     * Every zzgwb field is final and assigned exactly once in the constructor. A field read before
     * its own assignment line would still be null, which is why the constructor's statement order
     * matters.
     */
    public final zzgwb adConfig;
    public final zzgwb adLoader;
    public final zzgwb adProvider;
    public final zzgwb adRenderer;
    public final zzgwb adState;
    public final zzgwb adStorage;
    public final zzgwb bookSource;
    public final zzgwb bundleProvider;
    public final zzgwb cacheProvider;
    public final zzgwb clockProvider;
    public final zzgwb configProvider;
    /**
     * Besides owner, this is the only field that is not a zzgwb. It keeps the raw zzcgz handed to
     * the constructor, so getContext returns the object itself rather than a provider of it.
     */
    public final zzcgz context;
    public final zzgwb contextProvider;
    public final zzgwb continueRef;
    public final zzgwb dataFactory;
    public final zzgwb defaultRef;
    public final zzgwb dispatchProvider;
    public final zzgwb eventProvider;
    public final zzgwb eventSource;
    public final zzgwb executor;
    public final zzgwb failProvider;
    public final zzgwb fetchProvider;
    public final zzgwb fileProvider;
    public final zzgwb finallyRef;
    public final zzgwb metadataEntry;
    public final zzgwb helloProvider;
    public final zzgwb implementsRef;
    public final zzgwb instanceofRef;
    public final zzgwb interfaceRef;
    public final zzgwb keyChecker;
    public final zzgwb keyProvider;
    public final zzgwb keyStore;
    public final zzgwb linkProvider;
    public final zzgwb loaderProvider;
    public final zzgwb entrySetSource;
    public final zzgwb metadataHandler;
    public final zzgwb myNovelSource;
    public final zzgwb novelSource;
    public final zzgwb okProvider;
    public final zzgwb componentRegistry;
    public final zzgwb pageProvider;
    public final zzgwb pathProvider;
    public final zzgwb pathSource;
    public final zzgwb pingProvider;
    public final zzgwb protectedRef;
    public final zzgwb publicRef;
    public final zzgwb queueProvider;
    public final zzgwb receiverProvider;
    public final zzgwb ruleProvider;
    public final zzgwb instantiate;
    public final zzgwb scheduledExecutor;
    public final zzgwb scheduler;
    public final zzgwb sdkProvider;
    public final zzgwb sessionProvider;
    public final zzgwb sessionRef;
    public final zzgwb sorryProvider;
    public final zzgwb shellProvider;
    public final zzgwb shinProvider;
    public final zzgwb signalCache;
    public final zzgwb signalCollector;
    public final zzgwb signalListener;
    public final zzgwb signalSource;
    public final zzgwb staticRef;
    public final zzgwb storageProvider;
    public final zzgwb storySource;
    public final zzgwb strictfpRef;
    public final zzgwb synchronizedRef;
    public final zzgwb threadProvider;
    public final zzgwb throwsRef;
    public final zzgwb timerProvider;
    public final zzgwb tokenFetcher;
    public final zzgwb tokenProvider;
    public final zzgwb tokenSource;
    public final zzgwb transientRef;
    public final zzgwb versionProvider;
    public final zzgwb viewProvider;
    public final zzgwb volatileRef;
    public final zzgwb wrapperProvider;
    public final zzgwb extendsRef;
    public final zzgwb privateRef;
    public final zzgwb returnRef;
    public final zzgwb switchRef;
    public final zzgwb abstractRef;
    public final zzgwb requestBuilder;
    public final zzgwb packageRef;
    public final zzgwb componentFactory;
    /**
     * Instance field initializers run before the constructor body, so owner already equals this
     * when the constructor passes it on. The builder factories below pass owner rather than this,
     * but the two are the same reference.
     */
    public final BookModule owner = this;

    /**
     * The constructor reads module for bookSource, protectedRef, loaderProvider, pageProvider and
     * sessionProvider. It reads sessionModule for sessionRef and wrapperProvider, clockModule for
     * signalListener, and eventModule for eventProvider. The zzcgz context seeds the many
     * providers built with new zzch*(context).
     */
    public BookModule(zzcgz context, zzcla module, zzfeh eventModule, zzcln sessionModule, zzfbb clockModule, zzciq extraModule) {
        this.context = context;
        // bookSource is built first because novelSource, two lines down, takes it as an input.
        // Like every field built with a bare new, it is stored without the zzgvn.reading wrapper.
        this.bookSource = new zzcld(module);
        this.storySource = zzgvn.reading(new zzchm(context));
        // This is the only provider wrapped with zzgwa.IReader instead of zzgvn.reading.
        // pathSource, adState, implementsRef and storageProvider all take this same novelSource
        // object.
        this.novelSource = zzgwa.IReader(new zzclr(this.bookSource, this.storySource));
        this.pathSource = new zzfel(zzfcy.IReader(), this.novelSource);
        this.myNovelSource = zzgvn.reading(this.pathSource);
        // sorryProvider and helloProvider are built from context alone and are the most widely
        // shared inputs below. They must stay ahead of shinProvider and every later line that
        // names them.
        this.sorryProvider = new zzchc(context);
        this.helloProvider = new zzchn(context);
        this.shinProvider = new zzfew(this.sorryProvider, this.helloProvider);
        // shellProvider depends on myNovelSource and shinProvider, so both lines above it must run
        // first. adStorage then combines it with dataFactory.
        this.shellProvider = zzgvn.reading(new zzfeu(this.myNovelSource, zzfez.IReader(), this.shinProvider));
        this.dataFactory = new zzffb(zzfez.IReader(), this.shinProvider);
        // adConfig feeds scheduledExecutor, and scheduledExecutor feeds adStorage. That fixes the
        // order of these three lines. read() and sorry() later take their ScheduledExecutorService
        // from this chain.
        this.adConfig = zzgvn.reading(zzfdf.IReader());
        this.scheduledExecutor = zzgvn.reading(new zzfdd(this.adConfig));
        // adStorage is passed on to metadataHandler, synchronizedRef and storageProvider, and
        // while__3 returns it. Moving this line below any of those would hand them a null field.
        this.adStorage = zzgvn.reading(new zzfeo(this.shellProvider, this.dataFactory, this.scheduledExecutor));
        this.executor = zzgvn.reading(zzfcs.IReader());
        this.eventSource = zzgvn.reading(zzfcu.IReader());
        // signalListener is the only provider built from clockModule. sorry() casts its value to
        // Clock, so whatever zzfbc yields must be a Clock. keyStore, pathProvider, queueProvider,
        // sdkProvider and contextProvider also depend on it.
        this.signalListener = zzgvn.reading(new zzfbc(clockModule));
        // sessionRef is stored unwrapped and feeds adRenderer. It is also passed again to
        // strictfpRef near the end of the constructor.
        this.sessionRef = new zzclu(sessionModule, this.sorryProvider);
        this.adLoader = zzgvn.reading(zzdnw.IReader());
        // adRenderer needs both sessionRef and adLoader from the two lines above. tokenFetcher,
        // throwsRef, strictfpRef and receiverProvider reuse it.
        this.adRenderer = zzgvn.reading(new zzdny(this.sessionRef, this.adLoader));
        this.tokenFetcher = zzgvn.reading(new zzchj(context, this.adRenderer));
        this.fileProvider = zzgvn.reading(new zzeic(zzfcy.IReader()));
        this.signalCache = new zzchd(context);
        this.signalSource = zzgvn.reading(new zzchl(context));
        // adState combines novelSource, shinProvider and two static zzf* providers.
        // requestBuilder, instanceofRef, clockProvider and pingProvider all take it, and
        // getAdState exposes it.
        this.adState = zzgvn.reading(new zzdqk(zzfcy.IReader(), this.novelSource, this.shinProvider, zzfez.IReader()));
        this.requestBuilder = zzgvn.reading(new zzdqm(this.signalSource, this.adState));
        this.metadataHandler = zzgvn.reading(new zzdzi(this.signalSource, this.adStorage));
        this.metadataEntry = zzgvn.reading(new zzchg(this.metadataHandler, zzfcy.IReader()));
        this.publicRef = zzgvn.reading(zzdsi.IReader());
        this.returnRef = zzgvn.reading(new zzchh(this.publicRef, zzfcy.IReader()));
        // Set of two entries collected into staticRef
        zzgvy setBuilder = zzgvz.IReader(0, 2);
        setBuilder.IReader(this.metadataEntry);
        setBuilder.IReader(this.returnRef);
        this.staticRef = setBuilder.read();
        // entrySetSource wraps the two-entry set, and throwsRef then receives it as one of its ten
        // inputs.
        this.entrySetSource = new zzdca(this.staticRef);
        // switchRef mixes component providers with two option factories created inline. It is
        // shared by throwsRef, strictfpRef, implementsRef, bundleProvider and eventProvider, and
        // import__3 returns it.
        this.switchRef = zzgvn.reading(new zzffg(this.sorryProvider, this.helloProvider, this.adLoader, PrimaryOptionFactory.create(), SecondaryOptionFactory.create()));
        // All ten inputs of throwsRef are assigned above this line. packageRef and strictfpRef
        // take throwsRef in turn, so it must come before both.
        this.throwsRef = zzgvn.reading(new zzdsf(this.executor, this.sorryProvider, this.signalCache, zzfcy.IReader(), this.adRenderer, this.scheduledExecutor, this.requestBuilder, this.helloProvider, this.entrySetSource, this.switchRef));
        this.wrapperProvider = zzgvn.reading(new zzcmh(sessionModule));
        this.defaultRef = zzgvn.reading(new zzdod(zzfcy.IReader()));
        this.failProvider = zzgvn.reading(new zzdtd(this.sorryProvider, this.helloProvider));
        this.extendsRef = zzgvn.reading(new zzdtf(this.sorryProvider));
        this.finallyRef = zzgvn.reading(new zzdta(this.sorryProvider));
        // packageRef must follow throwsRef, and privateRef must follow failProvider. Both then
        // feed abstractRef.
        this.packageRef = zzgvn.reading(new zzdtb(this.throwsRef, this.adLoader));
        this.privateRef = zzgvn.reading(new zzdte(this.sorryProvider, this.failProvider, zzdtw.IReader(), zzfcy.IReader()));
        // abstractRef is the last step of the chain failProvider, extendsRef, finallyRef,
        // packageRef, privateRef, so all five lines above must run first. if__3 casts its value to
        // zzdsz.
        this.abstractRef = zzgvn.reading(new zzdtc(this.failProvider, this.extendsRef, this.finallyRef, this.sorryProvider, this.helloProvider, this.packageRef, this.privateRef));
        this.continueRef = new zzche(context);
        this.okProvider = zzgvn.reading(zzbbn.IReader());
        // strictfpRef takes thirteen providers, the largest fan-in in the graph. novel() returns
        // its value cast to zzcll, and reordering any of its inputs below this line would pass
        // null.
        this.strictfpRef = zzgvn.reading(new zzclm(this.sorryProvider, this.helloProvider, this.adRenderer, this.tokenFetcher, this.fileProvider, this.throwsRef, this.wrapperProvider, this.defaultRef, this.abstractRef, this.continueRef, this.switchRef, this.sessionRef, this.okProvider));
        // volatileRef wraps the component itself via zzgvp.IReader(this) while construction is
        // still under way. Fields assigned after this line, such as componentRegistry, are not set
        // yet at this point. clockProvider and tokenProvider take volatileRef.
        this.volatileRef = zzgvp.IReader(this);
        this.interfaceRef = zzgvn.reading(new zzchf(context));
        this.protectedRef = new zzclb(module);
        this.transientRef = zzgvn.reading(new zzebd(this.sorryProvider, zzfcy.IReader()));
        this.implementsRef = zzgvn.reading(new zzfgk(this.sorryProvider, zzfcy.IReader(), this.novelSource, this.switchRef));
        this.instanceofRef = zzgvn.reading(new zzdqd(this.adState, zzfcy.IReader()));
        // synchronizedRef joins ten inputs, including LoaderOptionFactory.create() made inline,
        // and needs interfaceRef, protectedRef, transientRef, implementsRef and instanceofRef from
        // the lines just above.
        this.synchronizedRef = zzgvn.reading(new zzdmb(this.sorryProvider, this.executor, this.interfaceRef, this.helloProvider, this.protectedRef, LoaderOptionFactory.create(), this.transientRef, this.implementsRef, this.instanceofRef, this.adStorage));
        // signalCollector is a thin layer over synchronizedRef. throw__3 casts its value to zzfaw,
        // and clockProvider consumes it on the next line.
        this.signalCollector = zzgvn.reading(new zzcho(this.synchronizedRef, zzfcy.IReader()));
        // clockProvider closes the path from volatileRef and signalCollector. break__3 returns its
        // value as a zzaa.
        this.clockProvider = zzgvn.reading(new zzab(this.volatileRef, this.sorryProvider, this.interfaceRef, this.signalCollector, zzfcy.IReader(), this.scheduledExecutor, this.adState, this.implementsRef, this.helloProvider));
        this.pingProvider = zzgvn.reading(new zzd(this.adState));
        this.storageProvider = zzgvn.reading(new zzebq(this.sorryProvider, this.transientRef, this.novelSource, this.instanceofRef, this.adStorage));
        this.adProvider = zzgvn.reading(zzfao.IReader());
        this.timerProvider = zzgvn.reading(new zzchb(context));
        // threadProvider and scheduler both take context together with the shared timerProvider,
        // but each is stored without the zzgvn.reading wrapper.
        this.threadProvider = new zzchp(context, this.timerProvider);
        this.sdkProvider = zzgvn.reading(new zzdqo(this.signalListener));
        this.scheduler = new zzcha(context, this.timerProvider);
        this.cacheProvider = zzgvn.reading(zzfda.IReader());
        // tokenSource is built unwrapped and feeds keyStore on the next line, which also needs
        // signalListener.
        this.tokenSource = new zzeqy(zzfcy.IReader(), this.sorryProvider);
        this.keyStore = zzgvn.reading(new zzemx(this.tokenSource, this.signalListener));
        this.keyProvider = zzgvn.reading(zzeli.IReader());
        // keyChecker has the same two inputs as tokenSource. pathProvider then pairs it with
        // signalListener.
        this.keyChecker = new zzemi(zzfcy.IReader(), this.sorryProvider);
        this.pathProvider = zzgvn.reading(new zzemw(this.keyChecker, this.signalListener));
        this.queueProvider = zzgvn.reading(new zzemy(this.signalListener));
        this.ruleProvider = new zzclo(this.sorryProvider);
        this.configProvider = zzgvn.reading(zzfar.IReader());
        this.loaderProvider = new zzclc(module);
        this.receiverProvider = zzgvn.reading(new zzchi(context, this.adRenderer));
        this.tokenProvider = new zzchk(context, this.volatileRef);
        this.bundleProvider = new zzchw(this.sorryProvider, this.switchRef);
        this.fetchProvider = zzgvn.reading(SharedValueFactory.create());
        // componentRegistry and componentFactory receive this and are stored as zzgwb. They are
        // exposed only through their static getters.
        this.componentRegistry = new ComponentRegistry(this);
        this.componentFactory = new ComponentFactory(this);
        this.pageProvider = new zzcle(module);
        // eventProvider is the only consumer of eventModule. It also needs sorryProvider,
        // helloProvider and switchRef, which were all built earlier.
        this.eventProvider = zzgvn.reading(new zzfei(eventModule, this.sorryProvider, this.helloProvider, this.switchRef));
        this.sessionProvider = new zzclf(module);
        this.contextProvider = new zzcpc(this.scheduledExecutor, this.signalListener);
        this.linkProvider = zzgvn.reading(zzfbk.IReader());
        this.instantiate = zzgvn.reading(zzfcc.IReader());
        this.viewProvider = zzgvn.reading(new zzclp(this.sorryProvider));
        this.dispatchProvider = zzgvn.reading(zzauc.IReader());
        // versionProvider is the last assignment. After this line every final field holds a value,
        // so the accessors below never see a null field.
        this.versionProvider = zzgvn.reading(new zzesv(this.sorryProvider));
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final ScheduledExecutorService read() {
        return (ScheduledExecutorService) this.scheduledExecutor.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzaa break__3() {
        // Returns the value of clockProvider, the provider built from volatileRef and
        // signalCollector, cast to zzaa.
        return (zzaa) this.clockProvider.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzcxx sorry() {
        // Unlike the other overrides, this one builds a new zzcxx on every call. Each new object
        // pairs the scheduled executor with the Clock taken from signalListener.
        return new zzcxx((ScheduledExecutorService) this.scheduledExecutor.zzb(), (Clock) this.signalListener.zzb());
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzc goto__3() {
        return (zzc) this.pingProvider.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final Executor reading() {
        // The Executor comes from zzfcs.IReader() behind the wrapper. throwsRef and
        // synchronizedRef were given this same executor field.
        return (Executor) this.executor.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzebn else__3() {
        return (zzebn) this.storageProvider.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzfam super__3() {
        return (zzfam) this.adProvider.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzfaw throw__3() {
        return (zzfaw) this.signalCollector.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzfwc native__3() {
        // Reads eventSource, which no other provider in the constructor takes as input.
        return (zzfwc) this.eventSource.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzfft import__3() {
        return (zzfft) this.switchRef.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzdsz if__3() {
        return (zzdsz) this.abstractRef.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzdtt for__3() {
        return (zzdtt) this.privateRef.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzcll novel() {
        // Returns the value of strictfpRef cast to zzcll.
        return (zzcll) this.strictfpRef.zzb();
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzfen while__3() {
        // Returns adStorage's value cast to zzfen. This is the same object that metadataHandler,
        // synchronizedRef and storageProvider received as input.
        return (zzfen) this.adStorage.zzb();
    }

    // Static accessors for the providers held by a component instance.

    public static zzgwb getSessionProvider(BookModule module) {
        // Each static getter returns the field of the given instance as stored, so callers share
        // the provider object instead of getting a new one. A null module argument throws
        // NullPointerException on the field read.
        return module.sessionProvider;
    }

    public static zzgwb getScheduledExecutor(BookModule module) {
        return module.scheduledExecutor;
    }

    public static zzgwb getWrapperProvider(BookModule module) {
        return module.wrapperProvider;
    }

    public static zzgwb getEventProvider(BookModule module) {
        return module.eventProvider;
    }

    public static zzgwb getTokenProvider(BookModule module) {
        return module.tokenProvider;
    }

    public static zzgwb getHelloProvider(BookModule module) {
        return module.helloProvider;
    }

    public static zzgwb getInstanceofRef(BookModule module) {
        return module.instanceofRef;
    }

    public static zzgwb getSignalCollector(BookModule module) {
        return module.signalCollector;
    }

    public static zzgwb getFileProvider(BookModule module) {
        return module.fileProvider;
    }

    public static zzgwb getAdState(BookModule module) {
        return module.adState;
    }

    public static zzgwb getThreadProvider(BookModule module) {
        return module.threadProvider;
    }

    public static zzgwb getKeyStore(BookModule module) {
        return module.keyStore;
    }

    public static zzgwb getImplementsRef(BookModule module) {
        return module.implementsRef;
    }

    public static zzgwb getAdLoader(BookModule module) {
        return module.adLoader;
    }

    public static zzgwb getTransientRef(BookModule module) {
        return module.transientRef;
    }

    public static zzgwb getExecutor(BookModule module) {
        return module.executor;
    }

    public static zzgwb getDefaultRef(BookModule module) {
        return module.defaultRef;
    }

    public static zzgwb getEventSource(BookModule module) {
        return module.eventSource;
    }

    public static zzgwb getInstantiate(BookModule module) {
        return module.instantiate;
    }

    /**
     * Returns the constructor's zzcgz argument itself, not a provider of it.
     */
    public static zzcgz getContext(BookModule module) {
        return module.context;
    }

    public static zzgwb getDispatchProvider(BookModule module) {
        return module.dispatchProvider;
    }

    public static zzgwb getComponentFactory(BookModule module) {
        return module.componentFactory;
    }

    public static zzgwb getComponentRegistry(BookModule module) {
        return module.componentRegistry;
    }

    public static zzgwb getViewProvider(BookModule module) {
        return module.viewProvider;
    }

    public static zzgwb getProtectedRef(BookModule module) {
        return module.protectedRef;
    }

    public static zzgwb getTimerProvider(BookModule module) {
        return module.timerProvider;
    }

    public static zzgwb getFetchProvider(BookModule module) {
        return module.fetchProvider;
    }

    public static zzgwb getKeyProvider(BookModule module) {
        return module.keyProvider;
    }

    public static zzgwb getSignalListener(BookModule module) {
        return module.signalListener;
    }

    public static zzgwb getSorryProvider(BookModule module) {
        return module.sorryProvider;
    }

    public static zzgwb getSwitchRef(BookModule module) {
        return module.switchRef;
    }

    public static zzgwb getSdkProvider(BookModule module) {
        return module.sdkProvider;
    }

    public static zzgwb getLoaderProvider(BookModule module) {
        return module.loaderProvider;
    }

    public static zzgwb getVersionProvider(BookModule module) {
        return module.versionProvider;
    }

    public static zzgwb getAdProvider(BookModule module) {
        return module.adProvider;
    }

    public static zzgwb getPublicRef(BookModule module) {
        return module.publicRef;
    }

    /**
     * owner was set to the instance itself, so this returns the same object passed in.
     */
    public static BookModule getOwner(BookModule module) {
        return module.owner;
    }

    public static zzgwb getInterfaceRef(BookModule module) {
        return module.interfaceRef;
    }

    public static zzgwb getAbstractRef(BookModule module) {
        return module.abstractRef;
    }

    public static zzgwb getScheduler(BookModule module) {
        return module.scheduler;
    }

    public static zzgwb getBundleProvider(BookModule module) {
        return module.bundleProvider;
    }

    public static zzgwb getThrowsRef(BookModule module) {
        return module.throwsRef;
    }

    public static zzgwb getAdRenderer(BookModule module) {
        return module.adRenderer;
    }

    public static zzgwb getVolatileRef(BookModule module) {
        return module.volatileRef;
    }

    public static zzgwb getSignalSource(BookModule module) {
        return module.signalSource;
    }

    public static zzgwb getCacheProvider(BookModule module) {
        return module.cacheProvider;
    }

    public static zzgwb getRuleProvider(BookModule module) {
        return module.ruleProvider;
    }

    public static zzgwb getLinkProvider(BookModule module) {
        return module.linkProvider;
    }

    public static zzgwb getAdStorage(BookModule module) {
        return module.adStorage;
    }

    public static zzgwb getReceiverProvider(BookModule module) {
        return module.receiverProvider;
    }

    public static zzgwb getConfigProvider(BookModule module) {
        return module.configProvider;
    }

    public static zzgwb getTokenFetcher(BookModule module) {
        return module.tokenFetcher;
    }

    public static zzgwb getPathProvider(BookModule module) {
        return module.pathProvider;
    }

    public static zzgwb getQueueProvider(BookModule module) {
        return module.queueProvider;
    }

    public static zzgwb getPageProvider(BookModule module) {
        return module.pageProvider;
    }

    public static zzgwb getContextProvider(BookModule module) {
        return module.contextProvider;
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzeri catch__3(zzetk params) {
        // The only factory that takes an argument. It forwards params together with owner and a
        // null third argument to a new AdSessionProvider each time.
        return new AdSessionProvider(this.owner, params, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzeuf class__3() {
        // Each call returns a new ComponentBuilder, so state set on one builder does not carry
        // over to the next call.
        return new ComponentBuilder(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzevt const__3() {
        return new AdComponentBuilder(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzdrk do__3() {
        return new ComponentBuilder2(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzdms shll() {
        return new ComponentBuilder3(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzdep hello() {
        // As with the other factories, a new AdRequestBuilder is created per call and shares only
        // this component's providers through owner.
        return new AdRequestBuilder(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzcoq path() {
        return new ComponentBuilder4(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzeyy ff() {
        return new ContextBuilder(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzexk final__3() {
        return new ComponentBuilder5(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzcpz mynovel() {
        return new ComponentBuilder6(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzg this__3() {
        // Returns a new SignalGeneratorBuilder as a zzg, the only builder typed from the
        // signalgeneration package.
        return new SignalGeneratorBuilder(this.owner, null);
    }

    @Override // com.google.android.gms.internal.ads.zzcgw
    public final zzdfl shin() {
        // The last factory follows the same pattern as the rest, returning a new ComponentBuilder7
        // bound to owner with a null second argument.
        return new ComponentBuilder7(this.owner, null);
    }
}
