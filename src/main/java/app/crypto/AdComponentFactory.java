/*
 * Builds a fixed graph of provider objects for loading, rendering and reporting ads, and hands
 * parts of it out. The constructor creates the providers in dependency order from a BookModule and
 * several module objects, wiring each one to providers made before it. Some providers are grouped
 * into sets or string-keyed maps that later providers consume. Signal sources feed a collector,
 * the collector feeds the request builder, and the request path, render pipeline, setting
 * handlers, ad sources, cache loader and preload loader all converge on the ad loader. Four
 * overridden methods return the ad loader, the task tracker, the listener hub or a new
 * ReaderComponent, and static accessors expose selected fields.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcke;
import com.google.android.gms.internal.ads.zzcmk;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcmq;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcmu;
import com.google.android.gms.internal.ads.zzcmw;
import com.google.android.gms.internal.ads.zzcmy;
import com.google.android.gms.internal.ads.zzcna;
import com.google.android.gms.internal.ads.zzcnc;
import com.google.android.gms.internal.ads.zzcne;
import com.google.android.gms.internal.ads.zzcrj;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzcsn;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsp;
import com.google.android.gms.internal.ads.zzcsq;
import com.google.android.gms.internal.ads.zzcsr;
import com.google.android.gms.internal.ads.zzcss;
import com.google.android.gms.internal.ads.zzcst;
import com.google.android.gms.internal.ads.zzcsu;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcty;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzcuh;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcut;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcuw;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcva;
import com.google.android.gms.internal.ads.zzcvk;
import com.google.android.gms.internal.ads.zzcxd;
import com.google.android.gms.internal.ads.zzcyc;
import com.google.android.gms.internal.ads.zzdad;
import com.google.android.gms.internal.ads.zzdao;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdaw;
import com.google.android.gms.internal.ads.zzdax;
import com.google.android.gms.internal.ads.zzday;
import com.google.android.gms.internal.ads.zzdaz;
import com.google.android.gms.internal.ads.zzdba;
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdci;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdeq;
import com.google.android.gms.internal.ads.zzder;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdew;
import com.google.android.gms.internal.ads.zzdnm;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.ads.zzdoi;
import com.google.android.gms.internal.ads.zzdoj;
import com.google.android.gms.internal.ads.zzdok;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdom;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdox;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdpo;
import com.google.android.gms.internal.ads.zzdpp;
import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzdpr;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqq;
import com.google.android.gms.internal.ads.zzdqr;
import com.google.android.gms.internal.ads.zzdqs;
import com.google.android.gms.internal.ads.zzdqt;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdsp;
import com.google.android.gms.internal.ads.zzdsq;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzdue;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzduk;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzdus;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzdve;
import com.google.android.gms.internal.ads.zzdvj;
import com.google.android.gms.internal.ads.zzdvu;
import com.google.android.gms.internal.ads.zzdvw;
import com.google.android.gms.internal.ads.zzdwa;
import com.google.android.gms.internal.ads.zzdwo;
import com.google.android.gms.internal.ads.zzdwt;
import com.google.android.gms.internal.ads.zzdwz;
import com.google.android.gms.internal.ads.zzdxe;
import com.google.android.gms.internal.ads.zzdxl;
import com.google.android.gms.internal.ads.zzdxo;
import com.google.android.gms.internal.ads.zzdxr;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdyu;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzg;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzo;
import com.google.android.gms.internal.ads.zzdzp;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzdzy;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzedl;
import com.google.android.gms.internal.ads.zzedz;
import com.google.android.gms.internal.ads.zzeed;
import com.google.android.gms.internal.ads.zzeeh;
import com.google.android.gms.internal.ads.zzefg;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
import com.google.android.gms.internal.ads.zzehn;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzehw;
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
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezv;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfbf;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfgg;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Wires the providers for signals, renderers and listeners used by an ad load.
 */
public final class AdComponentFactory extends zzdeq {

	/**
	 * Points at this instance so read can pass it into each new ReaderComponent; as a field
	 * initializer it is set before the constructor body runs.
	 */
	public final AdComponentFactory self = this;
	/**
	 * Kept so read can pass the same BookModule to every ReaderComponent; the constructor itself
	 * only reads it through the static BookModule getters.
	 */
	public final BookModule module;
	/**
	 * Kept as a field so getEventModule can return it; the constructor builds twenty listener
	 * providers straight from this module.
	 */
	public final zzdav eventModule;
	/**
	 * Every provider field below is final and assigned once in the constructor. Java's
	 * definite-assignment rule also covers this-qualified blank finals, so each statement there
	 * must come after every field it reads; moving a line ahead of one of its inputs fails to
	 * compile.
	 */
	public final zzgwb requestConfigProvider;
	public final zzgwb requestConfigListenerProvider;
	public final zzgwb contextWrapperProvider;
	public final zzgwb sharedStateProvider;
	public final zzgwb adStateProvider;
	public final zzgwb targetingProvider;
	public final zzgwb adStateTrackerProvider;
	public final zzgwb adStateListenerProvider;
	public final zzgwb contextProvider;
	public final zzgwb sessionProvider;
	public final zzgwb requestTrackerProvider;
	public final zzgwb requestTrackerWrapperProvider;
	public final zzgwb stateSnapshotProvider;
	public final zzgwb stateReporterProvider;
	public final zzgwb trackerListenerProvider;
	public final zzgwb listenerSourceProvider;
	public final zzgwb sourceListenerProvider;
	public final zzgwb eventListenersProvider;
	public final zzgwb monitorProvider;
	public final zzgwb monitorListenerProvider;
	public final zzgwb signalsSourceProvider;
	public final zzgwb rendererSourceProvider;
	public final zzgwb sourcesByTypeProvider;
	public final zzgwb sourceStateProvider;
	public final zzgwb sourceStateListenerProvider;
	public final zzgwb trackerHandlersProvider;
	public final zzgwb trackerDispatcherProvider;
	public final zzgwb reportHandlersProvider;
	public final zzgwb reportDispatcherProvider;
	public final zzgwb dispatcherListenerProvider;
	public final zzgwb sourceListenerSetProvider;
	public final zzgwb queueProvider;
	public final zzgwb storageProvider;
	public final zzgwb storageAccessProvider;
	public final zzgwb storageWriterProvider;
	public final zzgwb queueWriterProvider;
	public final zzgwb queueListenerProvider;
	public final zzgwb lifecycleListenersProvider;
	public final zzgwb lifecycleDispatcherProvider;
	public final zzgwb taskRunnerProvider;
	public final zzgwb appContextProvider;
	public final zzgwb appInfoProvider;
	public final zzgwb appInfoCacheProvider;
	public final zzgwb appInfoLoaderProvider;
	public final zzgwb signalFactoryProvider;
	public final zzgwb signalCollectionProvider;
	public final zzgwb layoutProvider;
	public final zzgwb adConfigurationProvider;
	public final zzgwb configurationContextProvider;
	public final zzgwb configurationSignalProvider;
	public final zzgwb deviceSignalProvider;
	public final zzgwb displaySignalProvider;
	public final zzgwb signalKeysProvider;
	public final zzgwb keyedSignalProvider;
	public final zzgwb networkSignalProvider;
	public final zzgwb appSignalProvider;
	public final zzgwb keySetSignalProvider;
	public final zzgwb packageNameProvider;
	public final zzgwb packageSignalProvider;
	public final zzgwb localeSignalProvider;
	public final zzgwb appInfoSignalProvider;
	public final zzgwb targetingSignalProvider;
	public final zzgwb contextSignalProvider;
	public final zzgwb resourcesSignalProvider;
	public final zzgwb settingsLoaderProvider;
	public final zzgwb settingsSignalProvider;
	public final zzgwb permissionSignalProvider;
	public final zzgwb storageSignalProvider;
	public final zzgwb runtimeSignalProvider;
	public final zzgwb connectivitySignalProvider;
	public final zzgwb clockSignalProvider;
	public final zzgwb sdkSignalProvider;
	public final zzgwb deviceInfoSignalProvider;
	public final zzgwb idCacheProvider;
	public final zzgwb idSignalProvider;
	public final zzgwb memorySignalProvider;
	public final zzgwb signalConfigProvider;
	public final zzgwb configuredSignalProvider;
	public final zzgwb sessionSignalProvider;
	public final zzgwb cookieSignalProvider;
	public final zzgwb monitorSignalProvider;
	public final zzgwb integritySignalProvider;
	public final zzgwb screenSignalProvider;
	public final zzgwb batterySignalProvider;
	public final zzgwb audioSignalProvider;
	public final zzgwb buildSignalProvider;
	public final zzgwb parentSignalProvider;
	public final zzgwb signalSourcesProvider;
	public final zzgwb taskTrackerProvider;
	public final zzgwb signalCollectorProvider;
	public final zzgwb requestBuilderProvider;
	public final zzgwb queuedRequestProvider;
	public final zzgwb requestQueueProvider;
	public final zzgwb requestQueueListenerProvider;
	public final zzgwb adListenersProvider;
	public final zzgwb adListenerHubProvider;
	public final zzgwb adRequestProvider;
	public final zzgwb appMeasurementNpaProvider;
	public final zzgwb inspectorServerDataProvider;
	public final zzgwb globalSettingHandlersProvider;
	public final zzgwb cookieHandlerProvider;
	public final zzgwb renderInBrowserHandlerProvider;
	public final zzgwb contentUrlOptOutHandlerProvider;
	public final zzgwb contentVerticalOptOutHandlerProvider;
	public final zzgwb consentConfigHandlerProvider;
	public final zzgwb inspectorGestureHandlerProvider;
	public final zzgwb testModeHandlerProvider;
	public final zzgwb settingHandlersProvider;
	public final zzgwb settingsDispatcherProvider;
	public final zzgwb rendererConfigProvider;
	public final zzgwb sessionContextProvider;
	public final zzgwb rendererRegistryProvider;
	public final zzgwb adUnitProvider;
	public final zzgwb renderCounterProvider;
	public final zzgwb renderTrackerProvider;
	public final zzgwb componentProvider;
	public final zzgwb rtbAdapterProvider;
	public final zzgwb rtbSignalProvider;
	public final zzgwb rtbInterstitialRendererProvider;
	public final zzgwb thirdPartyAdapterProvider;
	public final zzgwb thirdPartyRendererProvider;
	public final zzgwb webViewCacheProvider;
	public final zzgwb webViewConfigProvider;
	public final zzgwb webViewFactoryProvider;
	public final zzgwb firstPartyRendererProvider;
	public final zzgwb customAdapterProvider;
	public final zzgwb customSignalProvider;
	public final zzgwb customRendererProvider;
	public final zzgwb customTabsRendererProvider;
	public final zzgwb recursiveConfigProvider;
	public final zzgwb recursiveAdapterProvider;
	public final zzgwb recursiveListenerProvider;
	public final zzgwb recursiveRendererProvider;
	public final zzgwb renderersProvider;
	public final zzgwb rendererSelectorProvider;
	public final zzgwb renderPipelineProvider;
	public final zzgwb configurationListenerProvider;
	public final zzgwb adStateObserverProvider;
	public final zzgwb adLoadListenersProvider;
	public final zzgwb adLoadListenerHubProvider;
	public final zzgwb absentValueProvider;
	public final zzgwb networkStateProvider;
	public final zzgwb networkReportProvider;
	public final zzgwb networkFetcherProvider;
	public final zzgwb networkLoaderProvider;
	public final zzgwb appStateProvider;
	public final zzgwb networkTaskProvider;
	public final zzgwb networkAdSourceProvider;
	public final zzgwb adSourcesProvider;
	public final zzgwb configurationLoadListenerProvider;
	public final zzgwb adStateLoadListenerProvider;
	public final zzgwb pingerProvider;
	public final zzgwb pingListenerProvider;
	public final zzgwb trackerLoadListenerProvider;
	public final zzgwb sourceLoadListenersProvider;
	public final zzgwb loadListenersProvider;
	public final zzgwb monitorLoadListenerProvider;
	public final zzgwb connectivityTrackerProvider;
	public final zzgwb connectivityListenerProvider;
	public final zzgwb requestListenersProvider;
	public final zzgwb requestListenerHubProvider;
	public final zzgwb adSourceLoaderProvider;
	public final zzgwb cacheReaderProvider;
	public final zzgwb cacheTaskProvider;
	public final zzgwb cacheLoaderProvider;
	public final zzgwb preloadReaderProvider;
	public final zzgwb preloadFetcherProvider;
	public final zzgwb preloadTaskProvider;
	public final zzgwb preloadLoaderProvider;
	public final zzgwb adLoaderProvider;
	public final zzgwb sourceClickListenersProvider;
	public final zzgwb clickListenersProvider;
	public final zzgwb configurationClickListenerProvider;
	public final zzgwb sourceImpressionListenersProvider;
	public final zzgwb impressionListenersProvider;
	public final zzgwb visibilityStateProvider;
	public final zzgwb visibilityListenerProvider;
	public final zzgwb viewContextProvider;
	public final zzgwb configurationShowListenerProvider;
	public final zzgwb adStateShowListenerProvider;
	public final zzgwb sourceShowListenersProvider;
	public final zzgwb showListenersProvider;
	public final zzgwb dismissListenersProvider;
	public final zzgwb configurationDismissListenerProvider;
	public final zzgwb adStateDismissListenerProvider;
	public final zzgwb sourceDismissListenersProvider;
	public final zzgwb adEventListenersProvider;
	public final zzgwb appEventListenersProvider;
	public final zzgwb metadataListenersProvider;
	public final zzgwb configurationFailureListenerProvider;
	public final zzgwb adStateFailureListenerProvider;
	public final zzgwb trackerFailureListenerProvider;
	public final zzgwb sourceFailureListenersProvider;
	public final zzgwb failureListenersProvider;
	public final zzgwb adapterListenersProvider;
	public final zzgwb requestQueueFailureListenerProvider;
	public final zzgwb sourcePaidListenersProvider;
	public final zzgwb paidListenersProvider;
	public final zzgwb paidEventListenersProvider;
	public final zzgwb paidEventHubProvider;
	public final zzgwb videoListenersProvider;
	public final zzgwb rewardListenersProvider;
	public final zzgwb positionListenersProvider;
	public final zzgwb stopListenersProvider;
	public final zzgwb stopEventListenersProvider;
	public final zzgwb stopEventHubProvider;
	public final zzgwb resumeListenersProvider;
	public final zzgwb pauseListenersProvider;

	/**
	 * The BookModule is read only through its static getters, and the other modules are wrapped by
	 * the zz provider classes built from them. The statements run in stages: request config and
	 * shared state, trackers and listener sets, the lifecycle-driven task runner, device and app
	 * signals, request building and queueing, setting handlers, renderers, network, cache and
	 * preload loading, the ad loader, and finally the show, click, failure, paid, video and stop
	 * listeners handed out by the accessors.
	 */
	public AdComponentFactory(BookModule module, zzcso adModule, zzfbe requestModule, zzctz configModule,
			zzdqp listenerModule, zzdav eventModule, zzcus contextModule, zzefr rendererModule,
			zzeho rendererConfigModule, zzezr taskModule, zzexa targetingModule, zzewd signalConfigModule,
			zzcke webViewModule) {
		this.module = module;
		this.eventModule = eventModule;
		// The request config is built from two BookModule providers; requestConfigListenerProvider
		// and configurationSignalProvider are both handed this one provider object.
		this.requestConfigProvider = zzgvn.reading(new zzfbh(BookModule.getSorry(module), BookModule.getThreadProvider(module)));
		this.requestConfigListenerProvider = new zzfbf(requestModule, this.requestConfigProvider);
		// contextWrapperProvider is used as constructed, without zzgvn.reading, and is read by
		// both adStateProvider and requestBuilderProvider.
		this.contextWrapperProvider = new zzdur(BookModule.getSorry(module));
		// sharedStateProvider takes no inputs. adStateProvider, stateSnapshotProvider,
		// sessionSignalProvider and requestBuilderProvider all receive it, and getSharedState
		// exposes it.
		this.sharedStateProvider = zzgvn.reading(zzduu.IReader());
		// Ad state combines the context wrapper, shared state, the BookModule ad config and a
		// static zzdet provider; adStateTrackerProvider, sourceStateProvider and
		// webViewFactoryProvider all depend on it, so it must stay ahead of them.
		this.adStateProvider = zzgvn.reading(new zzdog(BookModule.getSorry(module), this.contextWrapperProvider,
				BookModule.getAdConfig(module), zzdet.IReader(), this.sharedStateProvider));
		// zzgvp.reading turns the caller's targetingModule instance into a provider;
		// adStateTrackerProvider and targetingSignalProvider both read it.
		this.targetingProvider = zzgvp.reading(targetingModule);
		// The ad-state tracker is the single source for six providers built later: the ad-state
		// listener, observer, load, show, dismiss and failure listeners, each paired with
		// zzfcy.IReader().
		this.adStateTrackerProvider = zzgvn.reading(new zzdox(this.adStateProvider, this.targetingProvider));
		this.adStateListenerProvider = zzgvn.reading(new zzdoi(this.adStateTrackerProvider, zzfcy.IReader()));
		// Built directly from contextModule, contextProvider is the most widely shared input here.
		// Trackers, the monitor, many signal sources, the request builder, renderers and loaders
		// all take it, and getContext exposes it.
		this.contextProvider = new zzcuz(contextModule);
		// sessionProvider takes no inputs; the request tracker, the monitor, the session signal
		// and the session context all receive this same provider object.
		this.sessionProvider = zzgvn.reading(zzdup.IReader());
		// The request tracker feeds the wrapper on the next line as well as
		// trackerDispatcherProvider, configurationSignalProvider and adRequestProvider.
		this.requestTrackerProvider = zzgvn.reading(new zzdpy(BookModule.getResumeRef(module),
				BookModule.getThreadProvider(module), this.contextProvider, this.sessionProvider, zzdev.IReader()));
		// The wrapper receives the tracker and the same getResumeRef provider the tracker was
		// given. The tracker listener, tracker load listener and tracker failure listener are each
		// built from it with zzfcy.IReader() and stateReporterProvider, in the same three-argument
		// shape.
		this.requestTrackerWrapperProvider = zzgvn.reading(new zzdpo(this.requestTrackerProvider, BookModule.getResumeRef(module)));
		this.stateSnapshotProvider = zzgvn.reading(new zzduv(this.sharedStateProvider));
		// The state reporter reads the snapshot built on the line above, so the snapshot must stay
		// before it; reportDispatcherProvider also reads that snapshot.
		this.stateReporterProvider = zzgvn.reading(new zzdzg(this.stateSnapshotProvider, BookModule.getElseRef(module),
				BookModule.getThreadProvider(module)));
		this.trackerListenerProvider = zzgvn.reading(new zzdpq(this.requestTrackerWrapperProvider, zzfcy.IReader(),
				this.stateReporterProvider));
		// listenerSourceProvider is paired with listenerModule and zzfcy.IReader() in nine
		// providers: zzdqr, zzdqy, zzdqu, zzdqs, zzdqq, zzdqx, zzdqw, zzdqt and zzdqv. Those nine
		// are the only uses of listenerModule.
		this.listenerSourceProvider = zzgvn.reading(new zzdra(BookModule.getHostProvider(module), BookModule.getVolatileRef(module)));
		this.sourceListenerProvider = new zzdqr(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		// This is the first of the twenty providers built from eventModule; it joins the
		// adListeners set through an IReader call rather than reading.
		this.eventListenersProvider = new zzdbc(eventModule);
		// monitorProvider feeds monitorListenerProvider and monitorLoadListenerProvider, and
		// createMonitorTask casts its value to zzdsn.
		this.monitorProvider = zzgvn.reading(new zzdsr(BookModule.getAbstractRef(module), this.contextProvider, this.sessionProvider));
		this.monitorListenerProvider = new zzdsq(this.monitorProvider, zzfcy.IReader());
		this.signalsSourceProvider = zzgvn.reading(zzdoo.IReader());
		this.rendererSourceProvider = zzgvn.reading(zzdoq.IReader());
		// A two-entry map keyed by the zzfdx constants SIGNALS and RENDERER. The capacity passed
		// to zzgvs.reading equals the entry count, as it does for every map builder in this
		// constructor, so keep the two in step. sourceStateProvider then combines this map with ad
		// state.
		zzgvr sourcesByType = zzgvs.reading(2);
		sourcesByType.reading(zzfdx.SIGNALS, this.signalsSourceProvider);
		sourcesByType.reading(zzfdx.RENDERER, this.rendererSourceProvider);
		this.sourcesByTypeProvider = sourcesByType.read();
		this.sourceStateProvider = new zzdpk(this.adStateProvider, this.sourcesByTypeProvider);
		this.sourceStateListenerProvider = zzgvn.reading(new zzdor(zzfcy.IReader(), this.sourceStateProvider));
		// Set builders take two counts. In every use here, the first equals the number of reading
		// calls and the second the number of IReader calls. This set has two reading entries, and
		// trackerDispatcherProvider combines it with the request tracker.
		zzgvy trackerHandlers = zzgvz.IReader(2, 0);
		trackerHandlers.reading(zzdpu.IReader());
		trackerHandlers.reading(zzdpw.IReader());
		this.trackerHandlersProvider = trackerHandlers.read();
		this.trackerDispatcherProvider = zzgvn.reading(new zzdqg(this.requestTrackerProvider, this.trackerHandlersProvider,
				BookModule.getBreakRef(module)));
		// A one-handler set with counts (1, 0); reportDispatcherProvider pairs it with the state
		// snapshot.
		zzgvy reportHandlers = zzgvz.IReader(1, 0);
		reportHandlers.reading(zzdzk.IReader());
		this.reportHandlersProvider = reportHandlers.read();
		this.reportDispatcherProvider = zzgvn.reading(new zzdzn(this.reportHandlersProvider, this.stateSnapshotProvider));
		// Joins the tracker and report dispatchers, so both must be built first; it then becomes
		// one of the four lifecycle listeners.
		this.dispatcherListenerProvider = zzgvn.reading(new zzdps(this.trackerDispatcherProvider, zzfcy.IReader(),
				this.reportDispatcherProvider));
		this.sourceListenerSetProvider = new zzdqy(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		// queueProvider takes no inputs and is shared by queueWriterProvider,
		// queuedRequestProvider and networkAdSourceProvider.
		this.queueProvider = zzgvn.reading(zzeab.IReader());
		// Storage is layered: storageProvider, then storageAccessProvider, then
		// storageWriterProvider, then queueWriterProvider, each built on the one before.
		// queuedRequestProvider also reads storageAccessProvider.
		this.storageProvider = new zzdzs(BookModule.getSorry(module));
		this.storageAccessProvider = new zzdzw(this.storageProvider, BookModule.getThisRef(module));
		this.storageWriterProvider = new zzeae(this.storageAccessProvider, BookModule.getIProvider(module));
		this.queueWriterProvider = new zzeam(this.queueProvider, this.storageWriterProvider);
		this.queueListenerProvider = zzgvn.reading(new zzdzq(this.queueWriterProvider, zzfcy.IReader()));
		// Four lifecycle listeners with counts (2, 2): two are added with IReader and two with
		// reading. The set feeds lifecycleDispatcherProvider, which taskRunnerProvider combines
		// with the scheduled executor, so the task runner cannot exist until all four listeners
		// do.
		zzgvy lifecycleListeners = zzgvz.IReader(2, 2);
		lifecycleListeners.IReader(this.sourceStateListenerProvider);
		lifecycleListeners.reading(this.dispatcherListenerProvider);
		lifecycleListeners.IReader(this.sourceListenerSetProvider);
		lifecycleListeners.reading(this.queueListenerProvider);
		this.lifecycleListenersProvider = lifecycleListeners.read();
		this.lifecycleDispatcherProvider = new zzfeg(this.lifecycleListenersProvider);
		// taskRunnerProvider is passed to the app info loader, the request builder, three
		// renderers, the render pipeline, the cache and preload loaders and the ad loader. The
		// lifecycle stage above must therefore precede all of them.
		this.taskRunnerProvider = zzgvn.reading(new zzfef(zzfcy.IReader(), BookModule.getScheduledExecutorField(module),
				this.lifecycleDispatcherProvider));
		// The app context joins contextModule with a BookModule provider. The app info trio below,
		// several signal sources, adapters and renderers, the cookie setting handler and
		// appStateProvider all read it, and getAppContext exposes it.
		this.appContextProvider = zzgvn.reading(new zzcuu(contextModule, BookModule.getSorry(module)));
		this.appInfoProvider = new zzdul(this.appContextProvider);
		this.appInfoCacheProvider = zzgvn.reading(new zzduq(this.appContextProvider, this.appInfoProvider));
		this.appInfoLoaderProvider = zzgvn.reading(new zzduj(this.taskRunnerProvider, this.appContextProvider));
		// signalCollectionProvider, built on this factory and the scheduled executor, is the one
		// entry added to signalSources with IReader.
		this.signalFactoryProvider = new zzemr(zzfcy.IReader());
		this.signalCollectionProvider = new zzemz(this.signalFactoryProvider, BookModule.getScheduledExecutorField(module));
		// layoutProvider feeds adConfigurationProvider. That in turn feeds
		// configurationContextProvider, configurationSignalProvider, renderTrackerProvider and the
		// six adModule listeners built later: zzcsu, zzcst, zzcsq, zzcsr, zzcsp and zzcss.
		this.layoutProvider = zzgvn.reading(new zzcsv(BookModule.getBreakRef(module), BookModule.getThreadProvider(module),
				this.contextProvider));
		this.adConfigurationProvider = zzgvn.reading(new zzcsx(BookModule.getBreakRef(module), this.layoutProvider));
		this.configurationContextProvider = new zzcux(contextModule, this.adConfigurationProvider);
		// Reads six inputs from earlier stages, including requestConfigProvider and
		// requestTrackerProvider, so it cannot move above them.
		this.configurationSignalProvider = new zzema(this.configurationContextProvider, BookModule.getThrowRef(module),
				this.adConfigurationProvider, this.requestConfigProvider, this.contextProvider, this.requestTrackerProvider);
		this.deviceSignalProvider = new zzekz(BookModule.getDefaultsRef(module), this.contextProvider,
				BookModule.getSorry(module), BookModule.getFlagsProvider(module));
		this.displaySignalProvider = new zzekn(BookModule.getBreakRef(module), this.contextProvider);
		// A one-entry set holding the zzdev.IReader() provider, with counts (1, 0).
		// keyedSignalProvider and keySetSignalProvider both read it, and zzdev.IReader() is also
		// passed directly to several other providers.
		zzgvy signalKeys = zzgvz.IReader(1, 0);
		signalKeys.reading(zzdev.IReader());
		this.signalKeysProvider = signalKeys.read();
		this.keyedSignalProvider = new zzeou(zzfcy.IReader(), BookModule.getSorry(module), this.signalKeysProvider);
		this.networkSignalProvider = new zzelj(zzfcy.IReader(), BookModule.getConstRef(module), BookModule.getThrowsRef(module),
				BookModule.getLabelRef(module));
		this.appSignalProvider = new zzeni(this.appContextProvider, zzfcy.IReader());
		this.keySetSignalProvider = new zzelc(this.signalKeysProvider);
		this.packageNameProvider = new zzcuv(contextModule);
		this.packageSignalProvider = new zzepc(zzfcy.IReader(), this.packageNameProvider);
		this.localeSignalProvider = new zzene(BookModule.getSorry(module), zzfcy.IReader());
		this.appInfoSignalProvider = new zzeoy(this.appInfoProvider, this.appInfoCacheProvider);
		this.targetingSignalProvider = new zzeqk(this.targetingProvider);
		this.contextSignalProvider = new zzeln(zzfcy.IReader(), this.contextProvider, BookModule.getAdConfig(module),
				BookModule.getThreadProvider(module));
		this.resourcesSignalProvider = new zzeme(zzfcy.IReader(), BookModule.getSorry(module));
		this.settingsLoaderProvider = zzgvn.reading(new zzdui(BookModule.getInterfaceRef(module), BookModule.getSorry(module),
				zzfcy.IReader()));
		this.settingsSignalProvider = new zzekv(this.settingsLoaderProvider, zzfcy.IReader());
		this.permissionSignalProvider = new zzeqh(zzfcy.IReader(), BookModule.getSorry(module), BookModule.getAdConfig(module));
		this.storageSignalProvider = new zzerc(zzfcy.IReader(), BookModule.getSorry(module));
		this.runtimeSignalProvider = new zzeoc(zzfcy.IReader());
		this.connectivitySignalProvider = new zzeqd(BookModule.getConnectionProvider(module), zzfcy.IReader(),
				BookModule.getSorry(module));
		this.clockSignalProvider = new zzenm(zzfcy.IReader());
		this.sdkSignalProvider = new zzeog(zzfcy.IReader(), BookModule.getPlatformProvider(module));
		this.deviceInfoSignalProvider = new zzelr(zzfcy.IReader(), BookModule.getFlagsProvider(module));
		// idCacheProvider feeds both idSignalProvider and rtbSignalProvider. idSignalProvider
		// takes nine inputs, the most of any signal source here.
		this.idCacheProvider = zzgvn.reading(new zzehy(BookModule.getConstRef(module)));
		this.idSignalProvider = new zzeps(zzfcy.IReader(), BookModule.getScheduledExecutorField(module), zzdev.IReader(),
				BookModule.getFileProvider(module), this.appContextProvider, this.contextProvider, this.idCacheProvider,
				BookModule.getConstRef(module), BookModule.getPublicRef(module));
		this.memorySignalProvider = new zzeqo(zzfcy.IReader(), BookModule.getSorry(module));
		// Like targetingProvider, this wraps a caller-supplied module instance with zzgvp.reading;
		// configuredSignalProvider is its only reader.
		this.signalConfigProvider = zzgvp.reading(signalConfigModule);
		this.configuredSignalProvider = new zzeml(this.signalConfigProvider);
		this.sessionSignalProvider = new zzepj(this.sharedStateProvider, this.sessionProvider);
		this.cookieSignalProvider = new zzemv(zzfcy.IReader(), BookModule.getCleanupRef(module), this.contextProvider,
				zzdev.IReader());
		this.monitorSignalProvider = new zzeny(zzfcy.IReader(), BookModule.getAbstractRef(module));
		this.integritySignalProvider = new zzepz(zzfcy.IReader(), BookModule.getScheduledExecutorField(module), zzdev.IReader(),
				this.appContextProvider, this.contextProvider, BookModule.getVolatileRef(module));
		this.screenSignalProvider = new zzenq(zzfcy.IReader(), this.contextProvider);
		this.batterySignalProvider = new zzelx(BookModule.getSorry(module), BookModule.getFlagsProvider(module),
				BookModule.getScheduledExecutorField(module), zzfcy.IReader());
		this.audioSignalProvider = new zzekr(zzfcy.IReader(), this.contextProvider, BookModule.getExtrasRef(module));
		this.buildSignalProvider = new zzekf(BookModule.getSorry(module));
		this.parentSignalProvider = new zzepg(BookModule.getSorry(module), zzfcy.IReader(), this.contextProvider,
				BookModule.getAdConfig(module));
		// Thirty-six signal sources with counts (35, 1): signalCollectionProvider goes in with
		// IReader and thirty-five with reading. Two of the reading entries are BookModule
		// providers used as they are (getDefaultsRef and getEventRef). Adding or removing a source
		// means changing the matching count as well.
		zzgvy signalSources = zzgvz.IReader(35, 1);
		signalSources.IReader(this.signalCollectionProvider);
		signalSources.reading(this.configurationSignalProvider);
		signalSources.reading(this.deviceSignalProvider);
		signalSources.reading(this.displaySignalProvider);
		signalSources.reading(this.keyedSignalProvider);
		signalSources.reading(this.networkSignalProvider);
		signalSources.reading(this.appSignalProvider);
		signalSources.reading(this.keySetSignalProvider);
		signalSources.reading(this.packageSignalProvider);
		signalSources.reading(this.localeSignalProvider);
		signalSources.reading(this.appInfoSignalProvider);
		signalSources.reading(this.targetingSignalProvider);
		signalSources.reading(this.contextSignalProvider);
		signalSources.reading(this.resourcesSignalProvider);
		signalSources.reading(this.settingsSignalProvider);
		signalSources.reading(this.permissionSignalProvider);
		// getDefaultsRef is also an input of deviceSignalProvider, so that signal source and this
		// entry share one provider.
		signalSources.reading(BookModule.getDefaultsRef(module));
		signalSources.reading(this.storageSignalProvider);
		signalSources.reading(BookModule.getEventRef(module));
		signalSources.reading(this.runtimeSignalProvider);
		signalSources.reading(this.connectivitySignalProvider);
		signalSources.reading(this.clockSignalProvider);
		signalSources.reading(this.sdkSignalProvider);
		signalSources.reading(this.deviceInfoSignalProvider);
		signalSources.reading(this.idSignalProvider);
		signalSources.reading(this.memorySignalProvider);
		signalSources.reading(this.configuredSignalProvider);
		signalSources.reading(this.sessionSignalProvider);
		signalSources.reading(this.cookieSignalProvider);
		signalSources.reading(this.monitorSignalProvider);
		signalSources.reading(this.integritySignalProvider);
		signalSources.reading(this.screenSignalProvider);
		signalSources.reading(this.batterySignalProvider);
		signalSources.reading(this.audioSignalProvider);
		signalSources.reading(this.buildSignalProvider);
		signalSources.reading(this.parentSignalProvider);
		this.signalSourcesProvider = signalSources.read();
		// The task tracker feeds the signal collector, the ad request, the web view cache, the
		// render pipeline, the network ad source and the preload loader; book() and getTaskTracker
		// both return it.
		this.taskTrackerProvider = zzgvn.reading(new zzffr(BookModule.getOutputProvider(module)));
		// The signal collector receives the whole signal-source set and the task tracker;
		// requestBuilderProvider is its only reader.
		this.signalCollectorProvider = new zzequ(BookModule.getSorry(module), zzfcy.IReader(), this.signalSourcesProvider,
				this.taskTrackerProvider, BookModule.getSummaryRef(module));
		// The request builder draws on eleven inputs, among them the signal collector, both app
		// info caches and shared state. It is passed to queuedRequestProvider and to
		// adLoaderProvider, so those two share this one provider object.
		this.requestBuilderProvider = new zzcun(this.taskRunnerProvider, BookModule.getAdConfig(module), this.appInfoProvider,
				this.contextWrapperProvider, zzdun.IReader(), this.appInfoCacheProvider, this.appInfoLoaderProvider,
				BookModule.getIProvider(module), this.sharedStateProvider, this.signalCollectorProvider, this.contextProvider);
		// The queue path runs queuedRequestProvider, then requestQueueProvider, then
		// requestQueueListenerProvider here. requestQueueFailureListenerProvider is built near the
		// end from the same requestQueueProvider with zzfcy.IReader().
		this.queuedRequestProvider = new zzeaj(BookModule.getSorry(module), this.requestBuilderProvider, this.queueProvider,
				this.storageAccessProvider, BookModule.getIProvider(module));
		this.requestQueueProvider = zzgvn.reading(new zzdzy(this.queuedRequestProvider, BookModule.getIProvider(module)));
		this.requestQueueListenerProvider = zzgvn.reading(new zzdzo(this.requestQueueProvider, zzfcy.IReader()));
		// Seven ad listeners with counts (5, 2): sourceListenerProvider and eventListenersProvider
		// go in with IReader, and the rest with reading. adListenerHubProvider joins this set with
		// eventModule; renderPipelineProvider takes the hub, and reading() returns its value.
		zzgvy adListeners = zzgvz.IReader(5, 2);
		adListeners.reading(this.requestConfigListenerProvider);
		adListeners.reading(this.adStateListenerProvider);
		adListeners.reading(this.trackerListenerProvider);
		adListeners.IReader(this.sourceListenerProvider);
		adListeners.IReader(this.eventListenersProvider);
		adListeners.reading(this.monitorListenerProvider);
		adListeners.reading(this.requestQueueListenerProvider);
		this.adListenersProvider = adListeners.read();
		this.adListenerHubProvider = zzgvn.reading(new zzdaw(eventModule, this.adListenersProvider));
		// adRequestProvider is used only as the first input of adLoaderProvider.
		this.adRequestProvider = new zzdvj(BookModule.getVolatileRef(module), BookModule.getSorry(module),
				BookModule.getAdConfig(module), this.contextProvider, zzfcy.IReader(), zzdev.IReader(), this.taskTrackerProvider,
				this.requestTrackerProvider);
		this.appMeasurementNpaProvider = new zzcna(BookModule.getErrorRef(module));
		this.inspectorServerDataProvider = new zzcmu(BookModule.getAbstractRef(module));
		// A two-entry map from the literal keys setAppMeasurementNPA and setInspectorServerData to
		// their handlers. It is kept apart from the seven-entry settingHandlers map, and both maps
		// go into settingsDispatcherProvider.
		zzgvr globalSettingHandlers = zzgvs.reading(2);
		globalSettingHandlers.reading("setAppMeasurementNPA", this.appMeasurementNpaProvider);
		globalSettingHandlers.reading("setInspectorServerData", this.inspectorServerDataProvider);
		this.globalSettingHandlersProvider = globalSettingHandlers.read();
		this.cookieHandlerProvider = new zzcnc(this.appContextProvider);
		this.renderInBrowserHandlerProvider = new zzcmy(BookModule.getPlatformProvider(module));
		this.contentUrlOptOutHandlerProvider = zzgvn.reading(new zzcmo(BookModule.getIProvider(module)));
		this.contentVerticalOptOutHandlerProvider = new zzcmq(BookModule.getIProvider(module));
		this.consentConfigHandlerProvider = new zzcmw(BookModule.getSorry(module));
		this.inspectorGestureHandlerProvider = new zzcms(BookModule.getAbstractRef(module));
		this.testModeHandlerProvider = new zzcne(BookModule.getAbstractRef(module));
		// A seven-entry map keyed by the literal setting names below, with its capacity equal to
		// the entry count. A new handler needs its own provider, an entry here and the capacity
		// raised to match.
		zzgvr settingHandlers = zzgvs.reading(7);
		settingHandlers.reading("setCookie", this.cookieHandlerProvider);
		settingHandlers.reading("setRenderInBrowser", this.renderInBrowserHandlerProvider);
		settingHandlers.reading("contentUrlOptedOutSetting", this.contentUrlOptOutHandlerProvider);
		settingHandlers.reading("contentVerticalOptedOutSetting", this.contentVerticalOptOutHandlerProvider);
		settingHandlers.reading("setAppMeasurementConsentConfig", this.consentConfigHandlerProvider);
		settingHandlers.reading("setInspectorGesture", this.inspectorGestureHandlerProvider);
		settingHandlers.reading("setTestMode", this.testModeHandlerProvider);
		this.settingHandlersProvider = settingHandlers.read();
		// The settings dispatcher takes both handler maps; adLoaderProvider is its only reader.
		this.settingsDispatcherProvider = new zzcmk(this.globalSettingHandlersProvider, this.settingHandlersProvider);
		// rendererConfigProvider and sessionContextProvider both feed rendererRegistryProvider,
		// which renderTrackerProvider, recursiveRendererProvider and renderPipelineProvider read
		// in turn.
		this.rendererConfigProvider = new zzefm(BookModule.getStateRef(module), BookModule.getParentRef(module),
				BookModule.getSummaryRef(module), BookModule.getElseRef(module));
		// The session context joins contextModule and sessionProvider. The renderer registry,
		// recursive renderer, render pipeline and ad loader all take it, and getSessionContext
		// exposes it.
		this.sessionContextProvider = zzgvn.reading(new zzcut(contextModule, this.sessionProvider));
		this.rendererRegistryProvider = zzgvn.reading(new zzefs(rendererModule, BookModule.getBreakRef(module),
				this.rendererConfigProvider, this.sessionContextProvider, BookModule.getEntryProvider(module)));
		this.adUnitProvider = new zzcuy(contextModule);
		// renderCounterProvider takes no inputs, and renderTrackerProvider is its only reader; the
		// tracker also takes the registry, ad config, configuration context and app context.
		this.renderCounterProvider = zzgvn.reading(zzezv.IReader());
		this.renderTrackerProvider = zzgvn.reading(new zzfgg(this.rendererRegistryProvider, BookModule.getAdConfig(module),
				this.configurationContextProvider, BookModule.getThrowRef(module), this.appContextProvider, this.adUnitProvider,
				this.renderCounterProvider, BookModule.getBreakRef(module), BookModule.getInterfaceRef(module)));
		// Wraps this factory as a provider for rtbAdapterProvider, thirdPartyAdapterProvider,
		// firstPartyRendererProvider, customSignalProvider and customTabsRendererProvider. While
		// the constructor is still running, every field assigned after this line is null in the
		// factory it holds.
		this.componentProvider = zzgvp.IReader(this);
		this.rtbAdapterProvider = new zzeeh(this.appContextProvider, this.componentProvider);
		this.rtbSignalProvider = new zzegu(this.idCacheProvider);
		// The rtb, third-party and custom renderers share one shape: the task runner, the
		// BookModule target provider, and an adapter provider with a signal or value provider.
		this.rtbInterstitialRendererProvider = new zzdew(this.taskRunnerProvider, BookModule.getTargetProvider(module),
				this.rtbAdapterProvider, this.rtbSignalProvider);
		this.thirdPartyAdapterProvider = new zzeed(this.appContextProvider, BookModule.getAdConfig(module),
				this.componentProvider, zzfcy.IReader());
		this.thirdPartyRendererProvider = new zzehb(this.taskRunnerProvider, BookModule.getTargetProvider(module),
				BookModule.getValueProvider(module), this.thirdPartyAdapterProvider);
		// The web view cache feeds webViewFactoryProvider and is exposed by getWebViewCache.
		this.webViewCacheProvider = zzgvn.reading(new zzbcn(BookModule.getSorry(module), BookModule.getScheduledExecutorField(module),
				BookModule.getPolicyProvider(module), this.taskTrackerProvider));
		this.webViewConfigProvider = new zzcuh(BookModule.getScopeProvider(module));
		// WebViewSettingsFactory.create() is called once here and its result passed in. The
		// factory also takes adStateProvider, the web view cache and webViewConfigProvider, and
		// firstPartyRendererProvider is its only reader.
		this.webViewFactoryProvider = zzgvn.reading(new zzdnm(WebViewSettingsFactory.create(), this.appContextProvider,
				BookModule.getInterfaceRef(module), this.webViewCacheProvider, BookModule.getAdConfig(module),
				BookModule.getJobProvider(module), this.adStateProvider, this.webViewConfigProvider));
		this.firstPartyRendererProvider = new zzedz(this.appContextProvider, BookModule.getAdConfig(module), this.contextProvider,
				BookModule.getFailureRef(module), this.componentProvider, this.webViewFactoryProvider, zzbim.IReader());
		this.customAdapterProvider = new zzehp(rendererConfigModule);
		this.customSignalProvider = new zzehw(this.componentProvider);
		this.customRendererProvider = new zzehn(this.taskRunnerProvider, BookModule.getTargetProvider(module),
				this.customAdapterProvider, this.customSignalProvider);
		this.customTabsRendererProvider = new zzedl(this.appContextProvider, BookModule.getFailureRef(module),
				this.componentProvider, BookModule.getPlatformProvider(module));
		// The recursive renderer is built from providers over contextModule, rendererConfigModule
		// and eventModule plus the renderer registry and session context, so it shares the
		// registry with the render tracker and the pipeline.
		this.recursiveConfigProvider = new zzcva(contextModule);
		this.recursiveAdapterProvider = new zzehq(rendererConfigModule);
		this.recursiveListenerProvider = new zzdbo(eventModule);
		this.recursiveRendererProvider = new zzefg(BookModule.getVolatileRef(module), this.recursiveConfigProvider,
				this.recursiveAdapterProvider, this.recursiveListenerProvider, this.rendererRegistryProvider,
				this.sessionContextProvider);
		// Six renderers keyed by name, with the capacity 6 matching the entries.
		// rendererSelectorProvider receives only this map, so a renderer must be registered here
		// to be among those the selector is given.
		zzgvr renderers = zzgvs.reading(6);
		renderers.reading("RtbRendererInterstitial", this.rtbInterstitialRendererProvider);
		renderers.reading("ThirdPartyRenderer", this.thirdPartyRendererProvider);
		renderers.reading("FirstPartyRenderer", this.firstPartyRendererProvider);
		renderers.reading("CustomRenderer", this.customRendererProvider);
		renderers.reading("CustomTabsRenderer", this.customTabsRendererProvider);
		renderers.reading("RecursiveRenderer", this.recursiveRendererProvider);
		this.renderersProvider = renderers.read();
		this.rendererSelectorProvider = zzgvn.reading(new zzcrj(this.renderersProvider));
		// The render pipeline gathers eleven inputs from every earlier stage, including the ad
		// listener hub, renderer registry, render tracker and selector, so it must come after all
		// of them; adLoaderProvider is its only reader.
		this.renderPipelineProvider = new zzefq(BookModule.getSorry(module), this.taskRunnerProvider, this.rendererRegistryProvider,
				this.adListenerHubProvider, this.renderTrackerProvider, BookModule.getEntryProvider(module),
				this.rendererSelectorProvider, zzfcy.IReader(), BookModule.getScheduledExecutorField(module),
				this.sessionContextProvider, this.taskTrackerProvider);
		this.configurationListenerProvider = new zzcsu(adModule, this.adConfigurationProvider);
		this.adStateObserverProvider = zzgvn.reading(new zzdok(this.adStateTrackerProvider, zzfcy.IReader()));
		// A two-entry set with counts (2, 0), holding the configuration listener and the ad-state
		// observer; adLoadListenerHubProvider wraps it and is passed to adLoaderProvider.
		zzgvy adLoadListeners = zzgvz.IReader(2, 0);
		adLoadListeners.reading(this.configurationListenerProvider);
		adLoadListeners.reading(this.adStateObserverProvider);
		this.adLoadListenersProvider = adLoadListeners.read();
		this.adLoadListenerHubProvider = zzgvn.reading(new zzdao(this.adLoadListenersProvider));
		// zzgvp.reading is given null here; adLoaderProvider receives the result in the slot
		// between the load-listener hub and the network loader.
		this.absentValueProvider = zzgvp.reading(null);
		this.networkStateProvider = new zzdvu(BookModule.getSorry(module));
		this.networkReportProvider = new zzdzc(BookModule.getSourceProvider(module));
		// NetworkClientFactory.create() and NetworkParserFactory.create() are called here and
		// again for preloadFetcherProvider, each call's result going to one fetcher. This fetcher
		// feeds both networkLoaderProvider and networkTaskProvider.
		this.networkFetcherProvider = new zzdyk(BookModule.getSorry(module), zzfcy.IReader(), NetworkClientFactory.create(),
				BookModule.getEngineProvider(module), this.networkReportProvider, BookModule.getListProvider(module),
				NetworkParserFactory.create(), BookModule.getOutputProvider(module));
		this.networkLoaderProvider = new zzdwo(zzfcy.IReader(), this.networkStateProvider, this.networkFetcherProvider,
				BookModule.getOutputProvider(module), BookModule.getSorry(module), BookModule.getAdConfig(module));
		this.appStateProvider = new zzdus(this.appContextProvider);
		this.networkTaskProvider = new zzdue(zzfdc.IReader(), zzfcy.IReader(), this.appStateProvider, this.networkFetcherProvider);
		this.networkAdSourceProvider = new zzdve(BookModule.getSorry(module), this.contextProvider, this.networkTaskProvider,
				zzfcy.IReader(), BookModule.getScheduledExecutorField(module), this.queueProvider, this.taskTrackerProvider);
		// A one-entry map under the key Network, built with zzgvv rather than the zzgvs builder
		// used for the other maps; adSourceLoaderProvider combines it with the request listener
		// hub.
		zzgvu adSources = zzgvv.reading(1);
		adSources.reading("Network", this.networkAdSourceProvider);
		this.adSourcesProvider = adSources.read();
		this.configurationLoadListenerProvider = new zzcst(adModule, this.adConfigurationProvider);
		this.adStateLoadListenerProvider = zzgvn.reading(new zzdom(this.adStateTrackerProvider, zzfcy.IReader()));
		// The pinger takes seven inputs; pingListenerProvider is its only reader, and that
		// listener is also the only use of configModule.
		this.pingerProvider = zzgvn.reading(new zzcty(BookModule.getSorry(module), this.contextProvider,
				BookModule.getAdConfig(module), BookModule.getIProvider(module), BookModule.getThrowsRef(module),
				BookModule.getOutputProvider(module), zzdev.IReader()));
		this.pingListenerProvider = zzgvn.reading(new zzcua(configModule, this.pingerProvider));
		this.trackerLoadListenerProvider = zzgvn.reading(new zzdpp(this.requestTrackerWrapperProvider, zzfcy.IReader(),
				this.stateReporterProvider));
		this.sourceLoadListenersProvider = new zzdqu(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		this.loadListenersProvider = new zzdbl(eventModule);
		this.monitorLoadListenerProvider = new zzdsp(this.monitorProvider, zzfcy.IReader());
		// The connectivity tracker shares getConnectionProvider with connectivitySignalProvider;
		// connectivityListenerProvider wraps it for the request listener set.
		this.connectivityTrackerProvider = new zzdvw(BookModule.getSorry(module), BookModule.getConnectionProvider(module));
		this.connectivityListenerProvider = zzgvn.reading(new zzduk(this.connectivityTrackerProvider, zzfcy.IReader()));
		// Eight request listeners with counts (6, 2): sourceLoadListenersProvider and
		// loadListenersProvider go in with IReader. requestListenerHubProvider holds the set and
		// is passed to both adSourceLoaderProvider and preloadLoaderProvider.
		zzgvy requestListeners = zzgvz.IReader(6, 2);
		requestListeners.reading(this.configurationLoadListenerProvider);
		requestListeners.reading(this.adStateLoadListenerProvider);
		requestListeners.reading(this.pingListenerProvider);
		requestListeners.reading(this.trackerLoadListenerProvider);
		requestListeners.IReader(this.sourceLoadListenersProvider);
		requestListeners.IReader(this.loadListenersProvider);
		requestListeners.reading(this.monitorLoadListenerProvider);
		requestListeners.reading(this.connectivityListenerProvider);
		this.requestListenersProvider = requestListeners.read();
		this.requestListenerHubProvider = new zzcyc(this.requestListenersProvider);
		this.adSourceLoaderProvider = new zzdwa(this.adSourcesProvider, zzfcy.IReader(), this.requestListenerHubProvider);
		// The cache path mirrors the preload path: a reader over a BookModule provider and the
		// scheduled executor, a task built with zzfdc.IReader() and zzfcy.IReader(), and a loader
		// that also takes taskRunnerProvider.
		this.cacheReaderProvider = new zzdxr(BookModule.getSorry(module), BookModule.getScheduledExecutorField(module));
		this.cacheTaskProvider = new zzdwz(zzfdc.IReader(), zzfcy.IReader(), this.cacheReaderProvider);
		this.cacheLoaderProvider = new zzdxe(zzfcy.IReader(), this.cacheTaskProvider, this.taskRunnerProvider);
		this.preloadReaderProvider = new zzdxo(BookModule.getSorry(module), BookModule.getScheduledExecutorField(module));
		// The preload fetcher reuses networkReportProvider from the network path but gets its own
		// NetworkClientFactory and NetworkParserFactory results, plus two BookModule providers the
		// network fetcher does not use.
		this.preloadFetcherProvider = new zzdyu(BookModule.getSorry(module), BookModule.getTypeRef(module),
				BookModule.getContractRef(module), NetworkParserFactory.create(), this.networkReportProvider, zzfcy.IReader(),
				NetworkClientFactory.create());
		this.preloadTaskProvider = new zzdwt(zzfdc.IReader(), zzfcy.IReader(), this.preloadReaderProvider,
				this.preloadFetcherProvider);
		this.preloadLoaderProvider = new zzdxl(this.requestListenerHubProvider, this.preloadTaskProvider, this.taskRunnerProvider,
				this.contextProvider, BookModule.getAdConfig(module), BookModule.getOutputProvider(module),
				this.taskTrackerProvider, BookModule.getSorry(module), zzfcy.IReader());
		// The ad loader ends the load graph. Its fourteen inputs span the ad request, settings
		// dispatcher, render pipeline, load-listener hub, network loader, request builder,
		// ad-source loader, cache loader and preload loader, and IReader() returns its value.
		this.adLoaderProvider = zzgvn.reading(new zzcsn(this.adRequestProvider, this.contextProvider, this.taskRunnerProvider,
				this.settingsDispatcherProvider, this.renderPipelineProvider, this.adLoadListenerHubProvider,
				this.absentValueProvider, this.networkLoaderProvider, this.requestBuilderProvider, zzfcy.IReader(),
				this.adSourceLoaderProvider, this.sessionContextProvider, this.cacheLoaderProvider, this.preloadLoaderProvider));
		// Everything from here on serves the click, impression, show, dismiss, failure, paid,
		// video, reward, position, stop, resume and pause paths. None of it feeds the ad loader,
		// and within this class these fields are read only by each other and by the static
		// accessors below.
		this.sourceClickListenersProvider = new zzdqs(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		this.clickListenersProvider = new zzdax(eventModule);
		this.configurationClickListenerProvider = new zzcsq(adModule, this.adConfigurationProvider);
		this.sourceImpressionListenersProvider = new zzdqq(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		this.impressionListenersProvider = new zzdbf(eventModule);
		// visibilityStateProvider takes no inputs, and visibilityListenerProvider is its only
		// reader; getVisibilityListener exposes that listener.
		this.visibilityStateProvider = zzgvn.reading(zzdci.IReader());
		this.visibilityListenerProvider = new zzder(this.visibilityStateProvider);
		this.viewContextProvider = new zzcuw(contextModule);
		this.configurationShowListenerProvider = new zzcsr(adModule, this.adConfigurationProvider);
		this.adStateShowListenerProvider = zzgvn.reading(new zzdoj(this.adStateTrackerProvider, zzfcy.IReader()));
		this.sourceShowListenersProvider = new zzdqx(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		this.showListenersProvider = new zzdbe(eventModule);
		this.dismissListenersProvider = new zzdbk(eventModule);
		this.configurationDismissListenerProvider = new zzcsp(adModule, this.adConfigurationProvider);
		this.adStateDismissListenerProvider = zzgvn.reading(new zzdoh(this.adStateTrackerProvider, zzfcy.IReader()));
		this.sourceDismissListenersProvider = new zzdqw(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		this.adEventListenersProvider = new zzdbb(eventModule);
		this.appEventListenersProvider = new zzdbq(eventModule);
		this.metadataListenersProvider = new zzdbn(eventModule);
		// Of the six adModule listeners, this failure listener is the only one wrapped by
		// zzgvn.reading; the other five are used as constructed.
		this.configurationFailureListenerProvider = zzgvn.reading(new zzcss(adModule, this.adConfigurationProvider));
		this.adStateFailureListenerProvider = zzgvn.reading(new zzdol(this.adStateTrackerProvider, zzfcy.IReader()));
		this.trackerFailureListenerProvider = zzgvn.reading(new zzdpr(this.requestTrackerWrapperProvider, zzfcy.IReader(),
				this.stateReporterProvider));
		this.sourceFailureListenersProvider = new zzdqt(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		this.failureListenersProvider = new zzdbg(eventModule);
		this.adapterListenersProvider = new zzday(eventModule);
		// Built from the same requestQueueProvider as requestQueueListenerProvider, so the request
		// listener set and this accessor reach one queue provider.
		this.requestQueueFailureListenerProvider = zzgvn.reading(new zzdzp(this.requestQueueProvider, zzfcy.IReader()));
		this.sourcePaidListenersProvider = new zzdqv(listenerModule, this.listenerSourceProvider, zzfcy.IReader());
		this.paidListenersProvider = new zzdbm(eventModule);
		// Paid events have no reading entries, so the counts are (0, 2): the listener-module and
		// eventModule contributions both go in with IReader. paidEventHubProvider wraps the set
		// and getPaidEventHub exposes it.
		zzgvy paidEventListeners = zzgvz.IReader(0, 2);
		paidEventListeners.IReader(this.sourcePaidListenersProvider);
		paidEventListeners.IReader(this.paidListenersProvider);
		this.paidEventListenersProvider = paidEventListeners.read();
		this.paidEventHubProvider = zzgvn.reading(new zzdad(this.paidEventListenersProvider));
		this.videoListenersProvider = new zzdaz(eventModule);
		this.rewardListenersProvider = new zzdbs(eventModule);
		this.positionListenersProvider = new zzdbd(eventModule);
		this.stopListenersProvider = new zzdbi(eventModule);
		// A single IReader entry with counts (0, 1); stopEventHubProvider wraps the set, while
		// resume and pause listeners are exposed directly without a set or hub.
		zzgvy stopEventListeners = zzgvz.IReader(0, 1);
		stopEventListeners.IReader(this.stopListenersProvider);
		this.stopEventListenersProvider = stopEventListeners.read();
		this.stopEventHubProvider = zzgvn.reading(new zzcxd(this.stopEventListenersProvider));
		this.resumeListenersProvider = new zzdbp(eventModule);
		this.pauseListenersProvider = new zzdba(eventModule);
	}

	/**
	 * Builds a new zzdco on every call from the monitor provider's value and the static executor
	 * zzcag.IReader, first passing that executor to zzgvw.reading. The cast throws
	 * ClassCastException if the monitor value is not a zzdsn.
	 */
	public static zzdco createMonitorTask(AdComponentFactory component) {
		zzdsn monitor = (zzdsn) component.monitorProvider.zzb();
		zzfwc executor = zzcag.IReader;
		zzgvw.reading(executor);
		return new zzdco(monitor, executor);
	}

	@Override
	public final zzcsm IReader() {
		return (zzcsm) this.adLoaderProvider.zzb();
	}

	@Override
	public final zzffq book() {
		return (zzffq) this.taskTrackerProvider.zzb();
	}

	@Override
	public final zzddq read(zzcru request, zzddt config) {
		// Creates a new ReaderComponent on each call, passing the BookModule, this factory through
		// self, the caller's request and config, and null as the last argument. Nothing is cached,
		// so two calls give two objects.
		return new ReaderComponent(this.module, this.self, request, config, null);
	}

	@Override
	public final zzcvk reading() {
		// Returns the value of adListenerHubProvider, the hub over the seven ad listeners that
		// renderPipelineProvider also takes.
		return (zzcvk) this.adListenerHubProvider.zzb();
	}

	/**
	 * Each static accessor from here on returns one field as it is, without asking a provider for
	 * its value, so the caller decides when to obtain one.
	 */
	public static zzgwb getPauseListeners(AdComponentFactory component) {
		return component.pauseListenersProvider;
	}

	public static zzgwb getAppEventListeners(AdComponentFactory component) {
		return component.appEventListenersProvider;
	}

	public static zzgwb getViewContext(AdComponentFactory component) {
		return component.viewContextProvider;
	}

	public static zzgwb getSharedState(AdComponentFactory component) {
		return component.sharedStateProvider;
	}

	public static zzgwb getContext(AdComponentFactory component) {
		return component.contextProvider;
	}

	public static zzgwb getSessionContext(AdComponentFactory component) {
		return component.sessionContextProvider;
	}

	public static zzgwb getTaskTracker(AdComponentFactory component) {
		return component.taskTrackerProvider;
	}

	public static zzgwb getFailureListeners(AdComponentFactory component) {
		return component.failureListenersProvider;
	}

	public static zzgwb getSession(AdComponentFactory component) {
		return component.sessionProvider;
	}

	public static zzgwb getVisibilityListener(AdComponentFactory component) {
		return component.visibilityListenerProvider;
	}

	public static zzgwb getWebViewCache(AdComponentFactory component) {
		return component.webViewCacheProvider;
	}

	public static zzgwb getRenderTracker(AdComponentFactory component) {
		return component.renderTrackerProvider;
	}

	public static zzgwb getRewardListeners(AdComponentFactory component) {
		return component.rewardListenersProvider;
	}

	public static zzgwb getClickListeners(AdComponentFactory component) {
		return component.clickListenersProvider;
	}

	public static zzgwb getMetadataListeners(AdComponentFactory component) {
		return component.metadataListenersProvider;
	}

	public static zzgwb getRequestQueueFailureListener(AdComponentFactory component) {
		return component.requestQueueFailureListenerProvider;
	}

	public static zzgwb getSourceClickListeners(AdComponentFactory component) {
		return component.sourceClickListenersProvider;
	}

	public static zzgwb getPositionListeners(AdComponentFactory component) {
		return component.positionListenersProvider;
	}

	public static zzgwb getDismissListeners(AdComponentFactory component) {
		return component.dismissListenersProvider;
	}

	/**
	 * Returns the hub over the paid-event set, not the two listener providers it was built from.
	 */
	public static zzgwb getPaidEventHub(AdComponentFactory component) {
		return component.paidEventHubProvider;
	}

	public static zzgwb getConfigurationDismissListener(AdComponentFactory component) {
		return component.configurationDismissListenerProvider;
	}

	public static zzgwb getTrackerFailureListener(AdComponentFactory component) {
		return component.trackerFailureListenerProvider;
	}

	public static zzgwb getSourceImpressionListeners(AdComponentFactory component) {
		return component.sourceImpressionListenersProvider;
	}

	public static zzgwb getAdStateFailureListener(AdComponentFactory component) {
		return component.adStateFailureListenerProvider;
	}

	public static zzgwb getAdStateDismissListener(AdComponentFactory component) {
		return component.adStateDismissListenerProvider;
	}

	public static zzgwb getAdapterListeners(AdComponentFactory component) {
		return component.adapterListenersProvider;
	}

	public static zzgwb getAppContext(AdComponentFactory component) {
		return component.appContextProvider;
	}

	public static zzgwb getVideoListeners(AdComponentFactory component) {
		return component.videoListenersProvider;
	}

	public static zzgwb getSourceFailureListeners(AdComponentFactory component) {
		return component.sourceFailureListenersProvider;
	}

	public static zzgwb getSourceDismissListeners(AdComponentFactory component) {
		return component.sourceDismissListenersProvider;
	}

	public static zzgwb getShowListeners(AdComponentFactory component) {
		return component.showListenersProvider;
	}

	public static zzgwb getImpressionListeners(AdComponentFactory component) {
		return component.impressionListenersProvider;
	}

	public static zzgwb getAdEventListeners(AdComponentFactory component) {
		return component.adEventListenersProvider;
	}

	public static zzgwb getSourceShowListeners(AdComponentFactory component) {
		return component.sourceShowListenersProvider;
	}

	public static zzgwb getAdStateShowListener(AdComponentFactory component) {
		return component.adStateShowListenerProvider;
	}

	/**
	 * The one accessor that returns a module rather than a provider: the eventModule passed to the
	 * constructor.
	 */
	public static zzdav getEventModule(AdComponentFactory component) {
		return component.eventModule;
	}

	public static zzgwb getConfigurationClickListener(AdComponentFactory component) {
		return component.configurationClickListenerProvider;
	}

	public static zzgwb getResumeListeners(AdComponentFactory component) {
		return component.resumeListenersProvider;
	}

	public static zzgwb getConfigurationShowListener(AdComponentFactory component) {
		return component.configurationShowListenerProvider;
	}

	/**
	 * Returns the hub over the one-entry stop set, not stopListenersProvider itself.
	 */
	public static zzgwb getStopEventHub(AdComponentFactory component) {
		return component.stopEventHubProvider;
	}

	public static zzgwb getConfigurationFailureListener(AdComponentFactory component) {
		return component.configurationFailureListenerProvider;
	}
}
