/*
 * Builds a graph of provider objects from the modules passed to its constructor and keeps every
 * provider in a field. Callers reach results either through instance methods, which pull a value
 * with zzb() and cast it, or through static accessors that return a provider or module unchanged.
 * The constructor stores five modules and calls initialize, which assigns all non-final fields.
 * Only then does it create the final fields, many of which take initialize's fields as inputs, so
 * that order is required. Related providers are grouped by string-keyed builders and counted set
 * builders into single providers that later constructors take as one argument.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcjg;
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
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcpb;
import com.google.android.gms.internal.ads.zzcpe;
import com.google.android.gms.internal.ads.zzcpk;
import com.google.android.gms.internal.ads.zzcqa;
import com.google.android.gms.internal.ads.zzcqb;
import com.google.android.gms.internal.ads.zzcqc;
import com.google.android.gms.internal.ads.zzcqe;
import com.google.android.gms.internal.ads.zzcqg;
import com.google.android.gms.internal.ads.zzcqh;
import com.google.android.gms.internal.ads.zzcqi;
import com.google.android.gms.internal.ads.zzcqm;
import com.google.android.gms.internal.ads.zzcqn;
import com.google.android.gms.internal.ads.zzcqx;
import com.google.android.gms.internal.ads.zzcqy;
import com.google.android.gms.internal.ads.zzcqz;
import com.google.android.gms.internal.ads.zzcra;
import com.google.android.gms.internal.ads.zzcri;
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
import com.google.android.gms.internal.ads.zzcuc;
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
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbj;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfi;
import com.google.android.gms.internal.ads.zzdfj;
import com.google.android.gms.internal.ads.zzdfk;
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
import com.google.android.gms.internal.ads.zzdqz;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdso;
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
import com.google.android.gms.internal.ads.zzecx;
import com.google.android.gms.internal.ads.zzedb;
import com.google.android.gms.internal.ads.zzedh;
import com.google.android.gms.internal.ads.zzedq;
import com.google.android.gms.internal.ads.zzefe;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
import com.google.android.gms.internal.ads.zzehj;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzekf;
import com.google.android.gms.internal.ads.zzekk;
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
import com.google.android.gms.internal.ads.zzenu;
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
import com.google.android.gms.internal.ads.zzgvo;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

public final class NovelComponent extends zzcqa {
    /**
     * The fields from here to printController are not final because Java lets a final field be
     * assigned only in a constructor or initializer, and these are assigned inside the initialize
     * method. Each of them gets its value there, before the constructor body reads any of them.
     */
    public zzgwb pageLoader;
    public zzgwb pageRenderer;
    public zzgwb textLayout;
    public zzgwb imageLoader;
    public zzgwb scrollState;
    public zzgwb viewportState;
    public zzgwb gestureState;
    public zzgwb animationState;
    public zzgwb transitionState;
    public zzgwb selectionState;
    public zzgwb menuState;
    public zzgwb toolbarState;
    public zzgwb searchState;
    public zzgwb sidebarState;
    public zzgwb dialogState;
    public zzgwb popupState;
    public zzgwb actionState;
    /**
     * Assigned late in initialize, after actionState. It is passed to stateHolder and navHolder
     * later in initialize, and in the constructor to webViewLoader, networkSignalSource, gridSet
     * and bannerRequestHandler. novel() returns its value, and getTrackerHolder returns the
     * provider itself.
     */
    public zzgwb trackerHolder;
    public zzgwb stateHolder;
    public zzgwb contentHolder;
    public zzgwb chapterHolder;
    public zzgwb bodyHolder;
    public zzgwb footerHolder;
    public zzgwb pageHolder;
    public zzgwb listenerHolder;
    public zzgwb navHolder;
    public zzgwb flagSet;
    public zzgwb filterSet;
    public zzgwb headerView;
    public zzgwb pageSetHelper;
    public zzgwb footerView;
    public zzgwb sorter;
    public zzgwb joiner;
    /**
     * One shared instance built in initialize. It feeds every pageSet-prefixed listener as well as
     * jobHolder and pageSetFilter, and getPageSetListeners casts its value to zzdqz.
     */
    public zzgwb pageSetSet;
    public zzgwb pageSetGroup;
    /**
     * Shared by every content-prefixed listener (state, load, impression, click, ad event and app
     * event), and also by chapterState and pageSwitcher. All of them see the same instance, which
     * is built from footerView.
     */
    public zzgwb pageNumber;
    public zzgwb chapterClock;
    /**
     * Shared by every counter-prefixed listener (counterListener plus the state, load, click, ad
     * event and app event variants). It is built from collectorState and the networkInstance
     * wrapper.
     */
    public zzgwb pageSetCounter;
    public zzgwb chapterState;
    public zzgwb requestQueue;
    public zzgwb pageSetReader;
    public zzgwb pageSwitcher;
    public zzgwb pageSetSource;
    public zzgwb fontFactory;
    public zzgwb jobHolder;
    public zzgwb buildTextConfig;
    /**
     * Built once from readSource and then handed to many providers, including gaugeHolder,
     * eventBus, contentHolder, interstitialLoader, rewardedLoader and adComponent. getFormatter
     * returns the provider itself.
     */
    public zzgwb formatter;
    public zzgwb scrollController;
    public zzgwb gaugeHolder;
    public zzgwb touchHandler;
    public zzgwb taskRunner;
    public zzgwb signalClock;
    public zzgwb zoomController;
    public zzgwb counterListener;
    public zzgwb timeSignal;
    public zzgwb rendererTask;
    public zzgwb requestConfig;
    public zzgwb contextReader;
    public zzgwb fontController;
    public zzgwb brightnessController;
    public zzgwb nightMode;
    public zzgwb sorterFilters;
    public zzgwb marginController;
    public zzgwb pathListener;
    public zzgwb lineSpacing;
    public zzgwb taskMap;
    public zzgwb paragraphSpacing;
    /**
     * Built from pageSetGroup, which in turn is built from filterSet. It is an input to
     * groupHolder and contentHolder, to the rtb, third-party and custom renderers, to
     * bannerRequestHandler, listRenderer and gridSet, and to adComponent.
     */
    public zzgwb groupState;
    public zzgwb pageCounter;
    public zzgwb bookHolder;
    public zzgwb pathState;
    public zzgwb buildPageSet;
    public zzgwb groupHolder;
    public zzgwb taskListeners;
    public zzgwb bookmarkStore;
    public zzgwb highlightStore;
    public zzgwb gaugeFilters;
    public zzgwb noteStore;
    public zzgwb collectorState;
    public zzgwb networkInstance;
    public zzgwb signalStore;
    public zzgwb gaugeFilterHolder;
    /**
     * Built from readSource and the context provider. It is read by cookieSetting, requestTracker,
     * sessionHandler, the loaders, cacheConfig and several initialize providers.
     */
    public zzgwb readerContext;
    public zzgwb eventBus;
    public zzgwb sorterFilterHolder;
    public zzgwb binderHolder;
    public zzgwb progressTracker;
    public zzgwb gaugeReader;
    public zzgwb eventBusListener;
    public zzgwb filterListener;
    public zzgwb timeSource;
    public zzgwb searchController;
    public zzgwb tocController;
    public zzgwb contextHolder;
    public zzgwb dictionaryLookup;
    public zzgwb signalsTask;
    public zzgwb pageSetFilter;
    public zzgwb annotationStore;
    public zzgwb shareController;
    public zzgwb printController;
    /**
     * Self-reference passed as the second argument to both ComponentImpl and ReadingView, so each
     * created view works against this same component.
     */
    public final NovelComponent component = this;
    /**
     * bookModule is read by initialize through static BookModule accessors and passed to each
     * ComponentImpl and ReadingView. readingModule, sourceModule and displayModule are returned by
     * static getters further down.
     */
    public final BookModule bookModule;
    public final zzdqp pageSetModule;
    public final zzdav readingModule;
    public final zzcus sourceModule;
    public final zzdfh displayModule;
    /**
     * The final fields from here on are assigned in the constructor body after initialize returns,
     * so each may take any non-final field as an input.
     */
    public final zzgwb npaSetting;
    public final zzgwb inspectorServerData;
    public final zzgwb appSettingsMap;
    public final zzgwb cookieSetting;
    public final zzgwb renderInBrowserSetting;
    public final zzgwb contentUrlOptOutSetting;
    public final zzgwb contentVerticalOptOutSetting;
    public final zzgwb consentConfigSetting;
    public final zzgwb inspectorGestureSetting;
    public final zzgwb testModeSetting;
    public final zzgwb requestSettingsMap;
    public final zzgwb adSettings;
    public final zzgwb requestSource;
    public final zzgwb adSourceProvider;
    public final zzgwb eventRecorder;
    public final zzgwb sourceConfig;
    public final zzgwb singletonState;
    public final zzgwb requestTracker;
    public final zzgwb sessionState;
    public final zzgwb sessionHandler;
    public final zzgwb layoutHandler;
    public final zzgwb rtbBannerRenderer;
    public final zzgwb webViewLoader;
    public final zzgwb adConfigSource;
    public final zzgwb bannerLoader;
    public final zzgwb interstitialLoader;
    public final zzgwb rewardedLoader;
    public final zzgwb delayBannerRenderer;
    public final zzgwb firstPartyBannerRenderer;
    public final zzgwb switcherConfig;
    public final zzgwb renderer;
    public final zzgwb startReading;
    public final zzgwb endReading;
    public final zzgwb beginReading;
    public final zzgwb finishReading;
    public final zzgwb recursiveBannerRenderer;
    public final zzgwb thirdPartyAdapter;
    public final zzgwb thirdPartyRenderer;
    public final zzgwb recursiveSwitcher;
    public final zzgwb renderHelper;
    public final zzgwb customRenderer;
    public final zzgwb bannerRenderers;
    public final zzgwb rendererRegistry;
    public final zzgwb bannerRequestHandler;
    public final zzgwb contentStateListener;
    public final zzgwb counterStateListener;
    public final zzgwb stateListeners;
    public final zzgwb stateListenerRegistry;
    public final zzgwb nullDependency;
    public final zzgwb signalCollector;
    public final zzgwb signalPreferences;
    public final zzgwb signalSource;
    public final zzgwb cacheSource;
    public final zzgwb cacheConfig;
    public final zzgwb cacheLoader;
    public final zzgwb networkSignalSource;
    public final zzgwb networkSignals;
    public final zzgwb contentLoadListener;
    public final zzgwb counterLoadListener;
    public final zzgwb timingCollector;
    public final zzgwb timingLoadListener;
    public final zzgwb fileHolder;
    public final zzgwb pageSetLoadListener;
    public final zzgwb readingLoadListener;
    public final zzgwb eventBusLoadListener;
    public final zzgwb wrapperSignal;
    public final zzgwb wrapperLoadListener;
    public final zzgwb iconState;
    public final zzgwb listState;
    public final zzgwb listHolder;
    public final zzgwb listLoader;
    public final zzgwb listSet;
    public final zzgwb listCache;
    public final zzgwb listRenderer;
    public final zzgwb gridState;
    public final zzgwb gridHolder;
    public final zzgwb gridCache;
    public final zzgwb gridSet;
    public final zzgwb adComponent;
    public final zzgwb pageSetImpressionListener;
    public final zzgwb readingImpressionListener;
    public final zzgwb contentImpressionListener;
    public final zzgwb pageSetClickListener;
    public final zzgwb readingClickListener;
    public final zzgwb sourceClickListener;
    public final zzgwb contentClickListener;
    public final zzgwb counterClickListener;
    public final zzgwb pageSetAdEventListener;
    public final zzgwb readingAdEventListener;
    public final zzgwb contentAdEventListener;
    public final zzgwb counterAdEventListener;
    public final zzgwb pageSetAppEventListener;
    public final zzgwb readingAppEventListener;
    public final zzgwb readingVideoListener;
    public final zzgwb readingRewardListener;
    public final zzgwb readingMetadataListener;
    public final zzgwb contentAppEventListener;
    public final zzgwb counterAppEventListener;
    public final zzgwb gaugeAppEventListener;
    public final zzgwb bodyAppEventListener;
    public final zzgwb readingDisposalListener;
    public final zzgwb pageSetPositionListener;
    public final zzgwb readingPositionListener;
    public final zzgwb positionListeners;
    public final zzgwb positionListenerRegistry;
    public final zzgwb readingFirstPartyListener;
    public final zzgwb readingSwipeListener;
    public final zzgwb readingCloseListener;
    public final zzgwb displayCloseListener;
    public final zzgwb pageSetCloseListener;
    public final zzgwb readingOpenListener;
    public final zzgwb readingLeaveListener;
    public final zzgwb readingManualTrackingListener;
    public final zzgwb readingStartListener;
    public final zzgwb eventBusStartListener;
    public final zzgwb displayStartListener;
    public final zzgwb readingVideoLifecycleListener;
    public final zzgwb videoLifecycleListeners;
    public final zzgwb videoLifecycleRegistry;
    public final zzgwb readingStopListener;
    public final zzgwb readingResumeListener;

    /**
     * Stores the modules, runs initialize, then creates the final providers in dependency order.
     * Each step sits after the assignment of every field it passes on. Moving a step above the
     * assignment of a non-final field it reads would hand that constructor null, because
     * unassigned reference fields default to null in Java.
     */
    public NovelComponent(
            BookModule bookModule,
            zzcpa requestConfigProvider,
            zzdfh bookProvider,
            zzcso contentProvider,
            zzfbe pathProvider,
            zzctz timingProvider,
            zzdqp pageSetProvider,
            zzdav readingProvider,
            zzcus readSource,
            zzefr layoutProvider,
            zzeho rendererProvider,
            zzcqx fileProvider,
            zzezr cacheProvider,
            zzexa networkProvider,
            zzewd prefsProvider,
            zzcjg timerProvider
    ) {
        // bookModule must be set before initialize is called, because initialize reads every
        // BookModule provider through this.bookModule.
        this.bookModule = bookModule;
        this.pageSetModule = pageSetProvider;
        this.readingModule = readingProvider;
        this.sourceModule = readSource;
        // displayModule stores the bookProvider argument, and getDisplayModule returns that same
        // object.
        this.displayModule = bookProvider;
        // initialize has to run before the lines below. They pass fields such as readerContext,
        // requestQueue, formatter, groupState, chapterState, listenerHolder and trackerHolder, and
        // only initialize assigns those.
        this.initialize(
                requestConfigProvider, bookProvider, contentProvider, pathProvider,
                timingProvider, pageSetProvider, readingProvider,
                readSource, layoutProvider, rendererProvider,
                fileProvider, null, networkProvider, prefsProvider
        );
        // npaSetting and inspectorServerData are the two entries of the app-settings builder
        // below. Each is built from a single BookModule provider.
        this.npaSetting = new zzcna(BookModule.getNpaProvider(bookModule));
        this.inspectorServerData = new zzcmu(BookModule.getInspectorProvider(bookModule));
        // The capacity 2 given to zzgvs.reading equals the two string-keyed entries added next.
        // read() turns the builder into the one provider stored as appSettingsMap.
        zzgvr appSettings = zzgvs.reading(2);
        appSettings.reading("setAppMeasurementNPA", this.npaSetting);
        appSettings.reading("setInspectorServerData", this.inspectorServerData);
        this.appSettingsMap = appSettings.read();
        // Unlike the other settings, which take a BookModule provider directly, cookieSetting is
        // built from readerContext, which initialize assigns.
        this.cookieSetting = new zzcnc(this.readerContext);
        this.renderInBrowserSetting = new zzcmy(BookModule.getRenderInBrowserProvider(bookModule));
        // Both opt-out settings come from getOptOutProvider. Only the content-URL one is wrapped
        // in zzgvn.reading; the vertical one is used bare.
        this.contentUrlOptOutSetting = zzgvn.reading(new zzcmo(BookModule.getOptOutProvider(bookModule)));
        this.contentVerticalOptOutSetting = new zzcmq(BookModule.getOptOutProvider(bookModule));
        this.consentConfigSetting = new zzcmw(BookModule.getContextProvider(bookModule));
        // inspectorGestureSetting and testModeSetting both read the same inspector provider that
        // backs inspectorServerData above.
        this.inspectorGestureSetting = new zzcms(BookModule.getInspectorProvider(bookModule));
        this.testModeSetting = new zzcne(BookModule.getInspectorProvider(bookModule));
        // The capacity 7 equals the seven keyed entries that follow. The keys are the literal
        // strings shown, so a setting is looked up by exactly that text.
        zzgvr requestSettings = zzgvs.reading(7);
        requestSettings.reading("setCookie", this.cookieSetting);
        requestSettings.reading("setRenderInBrowser", this.renderInBrowserSetting);
        requestSettings.reading("contentUrlOptedOutSetting", this.contentUrlOptOutSetting);
        requestSettings.reading("contentVerticalOptedOutSetting", this.contentVerticalOptOutSetting);
        requestSettings.reading("setAppMeasurementConsentConfig", this.consentConfigSetting);
        requestSettings.reading("setInspectorGesture", this.inspectorGestureSetting);
        requestSettings.reading("setTestMode", this.testModeSetting);
        this.requestSettingsMap = requestSettings.read();
        // adSettings joins the two keyed groups, the two app-level entries and the seven
        // request-level entries, into one provider that adComponent takes.
        this.adSettings = new zzcmk(this.appSettingsMap, this.requestSettingsMap);
        // requestSource gathers four BookModule providers (request id, request time, request
        // config, user agent) and is consumed only by eventRecorder.
        this.requestSource = new zzefm(
                BookModule.getRequestIdProvider(bookModule), BookModule.getRequestTimeProvider(bookModule),
                BookModule.getRequestConfigProvider(bookModule), BookModule.getUserAgentProvider(bookModule)
        );
        // Uses requestQueue from initialize. The same adSourceProvider instance goes to
        // eventRecorder, recursiveBannerRenderer, bannerRequestHandler and adComponent, and
        // getAdSourceProvider returns it.
        this.adSourceProvider = zzgvn.reading(new zzcut(readSource, this.requestQueue));
        this.eventRecorder = zzgvn.reading(new zzefs(
                layoutProvider, BookModule.getClockProvider(bookModule), this.requestSource,
                this.adSourceProvider, BookModule.getSdkVersionProvider(bookModule)
        ));
        this.sourceConfig = new zzcuy(readSource);
        this.singletonState = zzgvn.reading(zzezv.IReader());
        // requestTracker combines eventRecorder with chapterState, readerContext, sourceConfig and
        // singletonState. bannerRequestHandler consumes it, and getRequestTracker exposes it.
        this.requestTracker = zzgvn.reading(new zzfgg(
                this.eventRecorder, BookModule.getBackgroundExecutorProvider(bookModule), this.chapterState,
                BookModule.getPackageInfoProvider(bookModule), this.readerContext, this.sourceConfig,
                this.singletonState, BookModule.getClockProvider(bookModule),
                BookModule.getApplicationInfoProvider(bookModule)
        ));
        // Built from this component while its constructor is still running, so every final field
        // assigned below is still unset when the reference is taken. The same sessionState is
        // passed to sessionHandler, rewardedLoader, delayBannerRenderer, thirdPartyAdapter and
        // customRenderer.
        this.sessionState = zzgvp.IReader(this);
        this.sessionHandler = new zzedh(this.readerContext, this.sessionState);
        // Depends on textLayout, which initialize creates just before imageLoader, which also uses
        // it.
        this.layoutHandler = new zzegu(this.textLayout);
        this.rtbBannerRenderer = new zzcqh(
                this.groupState, BookModule.getAdConfigProvider(bookModule), this.sessionHandler, this.layoutHandler
        );
        // The first of these loaders. bannerLoader takes it, and getWebViewLoader returns it. It
        // needs trackerHolder from initialize.
        this.webViewLoader = zzgvn.reading(new zzbcn(
                BookModule.getContextProvider(bookModule), BookModule.getScheduledExecutorField(bookModule),
                BookModule.getWebViewProvider(bookModule), this.trackerHolder
        ));
        this.adConfigSource = new zzcra(fileProvider);
        // bannerLoader joins webViewLoader, collectorState and adConfigSource with several
        // BookModule providers. Only rewardedLoader consumes it.
        this.bannerLoader = zzgvn.reading(new zzdnm(
                LoaderFactory.create(), this.readerContext, BookModule.getApplicationInfoProvider(bookModule),
                this.webViewLoader, BookModule.getBackgroundExecutorProvider(bookModule),
                BookModule.getWindowManagerProvider(bookModule), this.collectorState, this.adConfigSource
        ));
        this.interstitialLoader = zzgvn.reading(new zzcuc(
                this.readerContext, BookModule.getBackgroundExecutorProvider(bookModule), this.formatter
        ));
        // rewardedLoader combines bannerLoader and interstitialLoader. It is then passed to both
        // delayBannerRenderer and firstPartyBannerRenderer, so those two share one instance.
        this.rewardedLoader = new zzecx(
                this.sessionState, this.readerContext, BookModule.getAdUnitProvider(bookModule),
                this.bannerLoader, this.formatter, this.interstitialLoader
        );
        // Needs listenerHolder, the second-to-last field initialize assigns.
        this.delayBannerRenderer = new zzedq(
                this.sessionState, this.rewardedLoader, this.listenerHolder,
                BookModule.getScheduledExecutorField(bookModule), zzfcy.IReader()
        );
        // firstPartyBannerRenderer wraps delayBannerRenderer and rewardedLoader.
        // delayBannerRenderer is therefore reachable both under its own key in bannerRenderers and
        // through this renderer.
        this.firstPartyBannerRenderer = new zzcqb(this.formatter, this.delayBannerRenderer, this.rewardedLoader);
        this.switcherConfig = new zzcqi(this.formatter);
        // These five providers are each built from one constructor argument: readSource,
        // rendererProvider, readingProvider, bookProvider and fileProvider. All of them feed
        // recursiveBannerRenderer.
        this.renderer = new zzcva(readSource);
        this.startReading = new zzehq(rendererProvider);
        this.endReading = new zzdbo(readingProvider);
        this.beginReading = new zzdfj(bookProvider);
        this.finishReading = zzgvn.reading(new zzcqz(fileProvider));
        // recursiveBannerRenderer takes ten inputs, among them the five providers above,
        // adConfigSource, requestConfig from initialize, eventRecorder and adSourceProvider.
        this.recursiveBannerRenderer = new zzefe(
                BookModule.getAppContextProvider(bookModule), this.renderer, this.startReading,
                this.endReading, this.beginReading,
                this.adConfigSource, this.requestConfig,
                this.finishReading, this.eventRecorder, this.adSourceProvider
        );
        // thirdPartyAdapter exists only to feed thirdPartyRenderer, which is registered under its
        // own key and also sits inside recursiveSwitcher.
        this.thirdPartyAdapter = new zzedb(this.readerContext, this.sessionState, BookModule.getAdUnitProvider(bookModule));
        this.thirdPartyRenderer = new zzehb(
                this.groupState, BookModule.getAdConfigProvider(bookModule),
                BookModule.getThirdPartyConfigProvider(bookModule), this.thirdPartyAdapter
        );
        // recursiveSwitcher composes switcherConfig, recursiveBannerRenderer and
        // thirdPartyRenderer. Those two renderers are therefore reachable both directly and
        // through the switcher.
        this.recursiveSwitcher = new zzcqc(this.switcherConfig, this.recursiveBannerRenderer, this.thirdPartyRenderer);
        this.renderHelper = new zzehp(rendererProvider);
        this.customRenderer = new zzehj(
                this.readerContext, this.sessionState,
                this.groupState, BookModule.getAdConfigProvider(bookModule),
                this.renderHelper
        );
        // Seven keyed renderers, matching the capacity 7. Each renderer is registered once under a
        // literal key, and the resulting provider becomes rendererRegistry. A new renderer needs
        // both a new entry and a higher capacity.
        zzgvr rendererBuilder = zzgvs.reading(7);
        rendererBuilder.reading("RtbRendererBanner", this.rtbBannerRenderer);
        rendererBuilder.reading("FirstPartyRendererBanner", this.firstPartyBannerRenderer);
        rendererBuilder.reading("RecursiveRendererSwitcher", this.recursiveSwitcher);
        rendererBuilder.reading("ThirdPartyRendererBanner", this.thirdPartyRenderer);
        rendererBuilder.reading("FirstPartyDelayBannerRenderer", this.delayBannerRenderer);
        rendererBuilder.reading("CustomRenderer", this.customRenderer);
        rendererBuilder.reading("RecursiveRendererBanner", this.recursiveBannerRenderer);
        this.bannerRenderers = rendererBuilder.read();
        // rendererRegistry wraps the keyed renderer group. read() returns its value cast to zzcri,
        // and bannerRequestHandler takes the same provider.
        this.rendererRegistry = zzgvn.reading(new zzcrj(this.bannerRenderers));
        // bannerRequestHandler gathers rendererRegistry, requestTracker, eventRecorder,
        // listenerHolder, groupState, adSourceProvider and trackerHolder, plus several BookModule
        // providers. It is one of adComponent's inputs.
        this.bannerRequestHandler = new zzefq(
                BookModule.getContextProvider(bookModule), this.groupState, this.eventRecorder, this.listenerHolder,
                this.requestTracker, BookModule.getSdkVersionProvider(bookModule),
                this.rendererRegistry, zzfcy.IReader(), BookModule.getScheduledExecutorField(bookModule),
                this.adSourceProvider, this.trackerHolder
        );
        // The content listener is used bare while the counter listener is wrapped in
        // zzgvn.reading. Both become the two plain entries of the set below.
        this.contentStateListener = new zzcsu(contentProvider, this.pageNumber);
        this.counterStateListener = zzgvn.reading(new zzdok(this.pageSetCounter, zzfcy.IReader()));
        // In every zzgvz.IReader builder here, the first count equals the number of reading calls
        // and the second the number of IReader calls. Here that is 2 and 0, for two reading calls.
        zzgvy stateListenerBuilder = zzgvz.IReader(2, 0);
        stateListenerBuilder.reading(this.contentStateListener);
        stateListenerBuilder.reading(this.counterStateListener);
        this.stateListeners = stateListenerBuilder.read();
        this.stateListenerRegistry = zzgvn.reading(new zzdao(this.stateListeners));
        // Holds null and fills the seventh argument of adComponent.
        this.nullDependency = zzgvp.reading(null);
        this.signalCollector = new zzdvu(BookModule.getContextProvider(bookModule));
        // signalPreferences is shared by signalSource and gridHolder, so both work with one
        // preferences instance.
        this.signalPreferences = new zzdzc(BookModule.getPreferencesProvider(bookModule));
        this.signalSource = new zzdyk(
                BookModule.getContextProvider(bookModule), zzfcy.IReader(),
                ChannelFactory.create(), BookModule.getLoaderProvider(bookModule),
                this.signalPreferences, BookModule.getConnectivityProvider(bookModule),
                ChannelFactoryLite.create(), BookModule.getVersionInfoProvider(bookModule)
        );
        // cacheSource combines signalCollector and signalSource with version, context and executor
        // providers, and is passed straight to adComponent.
        this.cacheSource = new zzdwo(
                zzfcy.IReader(), this.signalCollector, this.signalSource,
                BookModule.getVersionInfoProvider(bookModule),
                BookModule.getContextProvider(bookModule),
                BookModule.getBackgroundExecutorProvider(bookModule)
        );
        this.cacheConfig = new zzdus(this.readerContext);
        // cacheLoader feeds networkSignalSource. It needs cacheConfig, which is built from
        // readerContext, and signalSource from above.
        this.cacheLoader = new zzdue(
                zzfdc.IReader(), zzfcy.IReader(), this.cacheConfig, this.signalSource
        );
        this.networkSignalSource = new zzdve(
                BookModule.getContextProvider(bookModule), this.formatter, this.cacheLoader,
                zzfcy.IReader(), BookModule.getScheduledExecutorField(bookModule),
                this.chapterClock, this.trackerHolder
        );
        // A keyed builder from a different factory (zzgvv) with capacity 1 and the single key
        // "Network". Its result, networkSignals, is what listLoader receives.
        zzgvu networkBuilder = zzgvv.reading(1);
        networkBuilder.reading("Network", this.networkSignalSource);
        this.networkSignals = networkBuilder.read();
        this.contentLoadListener = new zzcst(contentProvider, this.pageNumber);
        this.counterLoadListener = zzgvn.reading(new zzdom(this.pageSetCounter, zzfcy.IReader()));
        this.timingCollector = zzgvn.reading(new zzcty(
                BookModule.getContextProvider(bookModule), this.formatter, BookModule.getBackgroundExecutorProvider(bookModule),
                BookModule.getOptOutProvider(bookModule), BookModule.getDeviceInfoProvider(bookModule),
                BookModule.getVersionInfoProvider(bookModule), zzcqg.IReader()
        ));
        // timingLoadListener pairs the timingProvider argument with timingCollector, so timing
        // events go through that one collector.
        this.timingLoadListener = zzgvn.reading(new zzcua(timingProvider, this.timingCollector));
        this.fileHolder = zzgvn.reading(new zzdpp(
                this.gaugeReader, zzfcy.IReader(), this.sorter
        ));
        this.pageSetLoadListener = new zzdqu(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        this.readingLoadListener = new zzdbl(readingProvider);
        this.eventBusLoadListener = new zzdsp(this.eventBus, zzfcy.IReader());
        this.wrapperSignal = new zzdvw(BookModule.getContextProvider(bookModule), BookModule.getWrapperProvider(bookModule));
        this.wrapperLoadListener = zzgvn.reading(new zzduk(this.wrapperSignal, zzfcy.IReader()));
        this.iconState = zzgvn.reading(new zzcqy(fileProvider));
        // The counts (7, 2) match seven reading calls and two IReader calls. The two IReader calls
        // are the pageSet and reading load listeners; the other seven go through reading.
        zzgvy listBuilder = zzgvz.IReader(7, 2);
        listBuilder.reading(this.contentLoadListener);
        listBuilder.reading(this.counterLoadListener);
        listBuilder.reading(this.timingLoadListener);
        listBuilder.reading(this.fileHolder);
        listBuilder.IReader(this.pageSetLoadListener);
        listBuilder.IReader(this.readingLoadListener);
        listBuilder.reading(this.eventBusLoadListener);
        listBuilder.reading(this.wrapperLoadListener);
        listBuilder.reading(this.iconState);
        this.listState = listBuilder.read();
        // listHolder wraps listState and is shared by listLoader and gridSet.
        this.listHolder = new zzcyc(this.listState);
        this.listLoader = new zzdwa(this.networkSignals, zzfcy.IReader(), this.listHolder);
        // The chain listSet, then listCache, then listRenderer ends in the listRenderer provider
        // that adComponent takes.
        this.listSet = new zzdxr(BookModule.getContextProvider(bookModule), BookModule.getScheduledExecutorField(bookModule));
        this.listCache = new zzdwz(zzfdc.IReader(), zzfcy.IReader(), this.listSet);
        this.listRenderer = new zzdxe(zzfcy.IReader(), this.listCache, this.groupState);
        this.gridState = new zzdxo(BookModule.getContextProvider(bookModule), BookModule.getScheduledExecutorField(bookModule));
        // gridHolder and gridState both feed gridCache. gridSet then combines gridCache with
        // listHolder, groupState, formatter and trackerHolder.
        this.gridHolder = new zzdyu(
                BookModule.getContextProvider(bookModule), BookModule.getDeviceStateProvider(bookModule),
                BookModule.getNetworkStateProvider(bookModule), ChannelFactoryLite.create(),
                this.signalPreferences, zzfcy.IReader(), ChannelFactory.create()
        );
        this.gridCache = new zzdwt(zzfdc.IReader(), zzfcy.IReader(), this.gridState, this.gridHolder);
        this.gridSet = new zzdxl(
                this.listHolder, this.gridCache, this.groupState,
                this.formatter, BookModule.getBackgroundExecutorProvider(bookModule),
                BookModule.getVersionInfoProvider(bookModule), this.trackerHolder,
                BookModule.getContextProvider(bookModule), zzfcy.IReader()
        );
        // The point where the whole graph meets. It takes fields from initialize (navHolder,
        // formatter, groupState, contentHolder) and from this constructor (adSettings,
        // bannerRequestHandler, stateListenerRegistry, cacheSource, listLoader, listRenderer,
        // gridSet). book() returns its value.
        this.adComponent = zzgvn.reading(new zzcsn(
                this.navHolder, this.formatter, this.groupState, this.adSettings,
                this.bannerRequestHandler, this.stateListenerRegistry, this.nullDependency, this.cacheSource,
                this.contentHolder, zzfcy.IReader(), this.listLoader, this.adSourceProvider,
                this.listRenderer, this.gridSet
        ));
        // Listener families repeat one pattern per event type. The pageSet variant takes
        // pageSetProvider, pageSetSet and zzfcy.IReader(). The reading variant takes
        // readingProvider alone, and the content variant takes contentProvider and pageNumber. The
        // counter variant takes pageSetCounter and is wrapped in zzgvn.reading.
        this.pageSetImpressionListener = new zzdqs(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        this.readingImpressionListener = new zzdax(readingProvider);
        this.contentImpressionListener = new zzcsq(contentProvider, this.pageNumber);
        this.pageSetClickListener = new zzdqq(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        this.readingClickListener = new zzdbf(readingProvider);
        // sourceClickListener is built from readSource, the only listener here built from that
        // argument.
        this.sourceClickListener = new zzcuw(readSource);
        this.contentClickListener = new zzcsp(contentProvider, this.pageNumber);
        this.counterClickListener = zzgvn.reading(new zzdoh(this.pageSetCounter, zzfcy.IReader()));
        this.pageSetAdEventListener = new zzdqw(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        this.readingAdEventListener = new zzdbb(readingProvider);
        this.contentAdEventListener = new zzcsr(contentProvider, this.pageNumber);
        this.counterAdEventListener = zzgvn.reading(new zzdoj(this.pageSetCounter, zzfcy.IReader()));
        this.pageSetAppEventListener = new zzdqx(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        this.readingAppEventListener = new zzdbe(readingProvider);
        this.readingVideoListener = new zzdbk(readingProvider);
        this.readingRewardListener = new zzdbq(readingProvider);
        this.readingMetadataListener = new zzdbn(readingProvider);
        // Among the content listeners, only the app-event one is wrapped in zzgvn.reading. The
        // gauge and body app-event listeners added next are wrapped too.
        this.contentAppEventListener = zzgvn.reading(new zzcss(contentProvider, this.pageNumber));
        this.counterAppEventListener = zzgvn.reading(new zzdol(this.pageSetCounter, zzfcy.IReader()));
        this.gaugeAppEventListener = zzgvn.reading(new zzdpr(this.gaugeReader, zzfcy.IReader(), this.sorter));
        this.bodyAppEventListener = zzgvn.reading(new zzdzp(this.bodyHolder, zzfcy.IReader()));
        this.readingDisposalListener = new zzdbj(readingProvider);
        this.pageSetPositionListener = new zzdqv(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        this.readingPositionListener = new zzdbm(readingProvider);
        // The counts (0, 2) match two IReader calls and no reading call. positionListenerRegistry
        // wraps the resulting set and is returned by getPositionListenerRegistry.
        zzgvy positionBuilder = zzgvz.IReader(0, 2);
        positionBuilder.IReader(this.pageSetPositionListener);
        positionBuilder.IReader(this.readingPositionListener);
        this.positionListeners = positionBuilder.read();
        this.positionListenerRegistry = zzgvn.reading(new zzdad(this.positionListeners));
        this.readingFirstPartyListener = new zzdaz(readingProvider);
        this.readingSwipeListener = new zzdbs(readingProvider);
        this.readingCloseListener = new zzdbd(readingProvider);
        // displayCloseListener and displayStartListener are built from bookProvider, the same
        // object stored as displayModule.
        this.displayCloseListener = new zzdfi(bookProvider);
        this.pageSetCloseListener = new zzdqt(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        this.readingOpenListener = new zzdbg(readingProvider);
        this.readingLeaveListener = new zzday(readingProvider);
        this.readingManualTrackingListener = new zzdbr(readingProvider);
        this.readingStartListener = new zzdbh(readingProvider);
        this.eventBusStartListener = new zzdso(this.eventBus, zzfcy.IReader());
        this.displayStartListener = new zzdfk(bookProvider);
        this.readingVideoLifecycleListener = new zzdbi(readingProvider);
        // The counts (0, 1) match the single IReader call. videoLifecycleRegistry wraps that
        // one-element set.
        zzgvy videoLifecycleBuilder = zzgvz.IReader(0, 1);
        videoLifecycleBuilder.IReader(this.readingVideoLifecycleListener);
        this.videoLifecycleListeners = videoLifecycleBuilder.read();
        this.videoLifecycleRegistry = zzgvn.reading(new zzcxd(this.videoLifecycleListeners));
        this.readingStopListener = new zzdbp(readingProvider);
        this.readingResumeListener = new zzdba(readingProvider);
    }

    /**
     * Reads eventBus's current value, casts it to zzdsn, and pairs it with the executor from
     * zzcag.IReader in a new zzdco. Each call returns a new zzdco. Because eventBus is non-final,
     * this relies on initialize having run.
     */
    public static zzdco createEventBusEmitter(NovelComponent component) {
        zzdsn bus = (zzdsn) component.eventBus.zzb();
        zzfwc executor = zzcag.IReader;
        // zzgvw.reading is applied to the executor before it is used.
        zzgvw.reading(executor);
        return new zzdco(bus, executor);
    }

    /**
     * Reads pageSetSet's value as zzdqz and passes it with the zzcag executor to the static
     * zzdqp.book, which builds the returned Set. zzgvw.reading is applied to both the executor and
     * the result before the Set is returned.
     */
    public static Set getPageSetListeners(NovelComponent component) {
        zzdqz pageSet = (zzdqz) component.pageSetSet.zzb();
        zzfwc executor = zzcag.IReader;
        zzgvw.reading(executor);
        Set set = zzdqp.book(pageSet, executor);
        zzgvw.reading(set);
        return set;
    }

    /**
     * Returns a new ComponentImpl on every call. It shares bookModule and this component and
     * carries the given request and configuration, with null as the final argument.
     */
    @Override
    public final zzcpe IReader(final zzcru adRequest, final zzcpk configuration) {
        return new ComponentImpl(this.bookModule, this.component, adRequest, configuration, null);
    }

    /**
     * Returns adComponent's value cast to zzcsm. The cast fails with ClassCastException if that
     * provider yields another type.
     */
    @Override
    public final zzcsm book() {
        return (zzcsm) this.adComponent.zzb();
    }

    // Creates the providers the constructor's own bindings depend on.
    public final void initialize(zzcpa requestConfigProvider, zzdfh bookProvider, zzcso contentProvider, zzfbe pathProvider,
            zzctz timingProvider, zzdqp pageSetProvider, zzdav readingProvider, zzcus readSource, zzefr layoutProvider,
            zzeho rendererProvider, zzcqx fileProvider, zzezr cacheProvider, zzexa networkProvider, zzewd prefsProvider) {
        // pathState is created first because pathListener, built next, and pageSwitcher, built
        // later, both take it.
        this.pathState = zzgvn.reading(new zzfbh(BookModule.getContextProvider(this.bookModule), BookModule.getThreadProvider(this.bookModule)));
        this.pathListener = new zzfbf(pathProvider, this.pathState);
        this.signalStore = new zzdur(BookModule.getContextProvider(this.bookModule));
        this.signalClock = zzgvn.reading(zzduu.IReader());
        // collectorState combines signalStore and signalClock, both assigned just above, with a
        // context provider and a background executor. pageSetCounter and taskRunner both take it.
        this.collectorState = zzgvn.reading(new zzdog(BookModule.getContextProvider(this.bookModule), this.signalStore, BookModule.getBackgroundExecutorProvider(this.bookModule), zzcqe.IReader(), this.signalClock));
        // The assignment stores the wrapper in networkInstance and also yields it. The cast
        // narrows the zzgwb-typed value to zzgvo for pageSetCounter, and bookmarkStore later
        // reuses the same field.
        zzgvo networkFactory = (zzgvo) (this.networkInstance = zzgvp.reading(networkProvider));
        this.pageSetCounter = zzgvn.reading(new zzdox(this.collectorState, networkFactory));
        this.counterListener = zzgvn.reading(new zzdoi(this.pageSetCounter, zzfcy.IReader()));
        // formatter is created this early because gaugeHolder, eventBus and most providers after
        // it take it as an argument.
        this.formatter = new zzcuz(readSource);
        this.requestQueue = zzgvn.reading(zzdup.IReader());
        // gaugeHolder needs requestQueue, assigned on the line above, and is read by gaugeReader,
        // gaugeFilterHolder, pageSwitcher and navHolder.
        this.gaugeHolder = zzgvn.reading(new zzdpy(BookModule.getClientIdProvider(this.bookModule), BookModule.getThreadProvider(this.bookModule), this.formatter, this.requestQueue, zzcqg.IReader()));
        this.gaugeReader = zzgvn.reading(new zzdpo(this.gaugeHolder, BookModule.getClientIdProvider(this.bookModule)));
        this.pageSetHelper = zzgvn.reading(new zzduv(this.signalClock));
        // The sorter needs pageSetHelper, which is built from signalClock. joiner and the
        // constructor's fileHolder and gaugeAppEventListener then take the sorter.
        this.sorter = zzgvn.reading(new zzdzg(
                this.pageSetHelper, BookModule.getUserAgentProvider(this.bookModule),
                BookModule.getThreadProvider(this.bookModule)
        ));
        this.joiner = zzgvn.reading(new zzdpq(this.gaugeReader, zzfcy.IReader(), this.sorter));
        this.pageSetSet = zzgvn.reading(new zzdra(
                BookModule.getSignalConfigProvider(this.bookModule), BookModule.getAppContextProvider(this.bookModule)
        ));
        this.jobHolder = new zzdqr(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        this.fontFactory = new zzdbc(readingProvider);
        // eventBus needs formatter and requestQueue, both assigned above. eventBusListener here
        // and the constructor's eventBus listeners all share this instance.
        this.eventBus = zzgvn.reading(new zzdsr(BookModule.getInspectorProvider(this.bookModule), this.formatter, this.requestQueue));
        this.eventBusListener = new zzdsq(this.eventBus, zzfcy.IReader());
        this.signalsTask = zzgvn.reading(zzdoo.IReader());
        this.rendererTask = zzgvn.reading(zzdoq.IReader());
        // Two entries keyed by zzfdx.SIGNALS and zzfdx.RENDERER, matching capacity 2. The
        // resulting taskMap is cast to zzgvs so taskRunner receives it with that type.
        zzgvr taskBuilder = zzgvs.reading(2);
        taskBuilder.reading(zzfdx.SIGNALS, this.signalsTask);
        taskBuilder.reading(zzfdx.RENDERER, this.rendererTask);
        zzgvs tasks = (zzgvs) (this.taskMap = taskBuilder.read());
        this.taskRunner = new zzdpk(this.collectorState, tasks);
        this.taskListeners = zzgvn.reading(new zzdor(zzfcy.IReader(), this.taskRunner));
        // The counts (2, 0) match two reading calls. The built set is cast to zzgvz for
        // gaugeFilterHolder.
        zzgvy gaugeFilterBuilder = zzgvz.IReader(2, 0);
        gaugeFilterBuilder.reading(zzdpu.IReader());
        gaugeFilterBuilder.reading(zzdpw.IReader());
        zzgvz gaugeFilterSet = (zzgvz) (this.gaugeFilters = gaugeFilterBuilder.read());
        this.gaugeFilterHolder = zzgvn.reading(new zzdqg(
                this.gaugeHolder, gaugeFilterSet,
                BookModule.getClockProvider(this.bookModule)
        ));
        // The counts (1, 0) match the single reading call. sorterFilterHolder pairs that set with
        // pageSetHelper.
        zzgvy sorterFilterBuilder = zzgvz.IReader(1, 0);
        sorterFilterBuilder.reading(zzdzk.IReader());
        zzgvz sorterFilterSet = (zzgvz) (this.sorterFilters = sorterFilterBuilder.read());
        this.sorterFilterHolder = zzgvn.reading(new zzdzn(sorterFilterSet, this.pageSetHelper));
        // filterListener joins the gauge and sorter filter holders, so filtering uses both groups.
        this.filterListener = zzgvn.reading(new zzdps(
                this.gaugeFilterHolder, zzfcy.IReader(), this.sorterFilterHolder
        ));
        this.pageSetFilter = new zzdqy(pageSetProvider, this.pageSetSet, zzfcy.IReader());
        // chapterClock is shared by bookHolder here, chapterHolder later and the constructor's
        // networkSignalSource.
        this.chapterClock = zzgvn.reading(zzeab.IReader());
        // Each step of this chain, pageSetSource then pageSetReader then buildTextConfig then
        // bookHolder, stores the field and casts it back for the next constructor. pageSetReader
        // is reused later by chapterHolder.
        zzdzs source = (zzdzs) (this.pageSetSource = new zzdzs(BookModule.getContextProvider(this.bookModule)));
        zzdzw reader = (zzdzw) (this.pageSetReader = new zzdzw(source, BookModule.getAppIdProvider(this.bookModule)));
        zzeae textConfig = (zzeae) (this.buildTextConfig = new zzeae(reader, BookModule.getOptOutProvider(this.bookModule)));
        zzeam bookSource = (zzeam) (this.bookHolder = new zzeam(this.chapterClock, textConfig));
        this.buildPageSet = zzgvn.reading(new zzdzq(bookSource, zzfcy.IReader()));
        // The counts (2, 2) match two reading calls (filterListener, buildPageSet) and two IReader
        // calls (taskListeners, pageSetFilter). The set passes through pageSetGroup into
        // groupState.
        zzgvy filterBuilder = zzgvz.IReader(2, 2);
        filterBuilder.IReader(this.taskListeners);
        filterBuilder.reading(this.filterListener);
        filterBuilder.IReader(this.pageSetFilter);
        filterBuilder.reading(this.buildPageSet);
        zzgvz filters = (zzgvz) (this.filterSet = filterBuilder.read());
        this.pageSetGroup = new zzfeg(filters);
        this.groupState = zzgvn.reading(new zzfef(
                zzfcy.IReader(), BookModule.getScheduledExecutorField(this.bookModule),
                this.pageSetGroup
        ));
        // readerContext is created here, after groupState, because contextHolder, contextReader
        // and groupHolder on the next lines need it.
        this.readerContext = zzgvn.reading(new zzcuu(readSource, BookModule.getContextProvider(this.bookModule)));
        zzdul contextSource = (zzdul) (this.contextHolder = new zzdul(this.readerContext));
        this.contextReader = zzgvn.reading(new zzduq(this.readerContext, contextSource));
        this.groupHolder = zzgvn.reading(new zzduj(this.groupState, this.readerContext));
        // timeSource is stored and cast to zzemr so timeSignal can take it. timeSignal is the
        // first contributor to actionBuilder, added through IReader.
        zzemr clock = (zzemr) (this.timeSource = new zzemr(zzfcy.IReader()));
        this.timeSignal = new zzemz(
                clock, BookModule.getScheduledExecutorField(this.bookModule)
        );
        // requestConfig wraps the requestConfigProvider argument and is read by binderHolder,
        // headerView and the constructor's recursiveBannerRenderer.
        this.requestConfig = new zzcpb(requestConfigProvider);
        this.binderHolder = new zzekk(
                BookModule.getAdConfigProvider(this.bookModule), zzfcy.IReader(),
                BookModule.getContextProvider(this.bookModule), this.formatter, this.requestConfig
        );
        // The counts (1, 0) match the single reading call. flagSet is shared by headerView,
        // zoomController and nightMode.
        zzgvy flagBuilder = zzgvz.IReader(1, 0);
        flagBuilder.reading(zzcqg.IReader());
        this.flagSet = flagBuilder.read();
        this.headerView = new zzenu(zzfcy.IReader(), this.requestConfig, this.readerContext, this.flagSet);
        // The order footerView, then pageNumber, then chapterState is required because each takes
        // the one before it. chapterState is also read later by the constructor's requestTracker.
        this.footerView = zzgvn.reading(new zzcsv(
                BookModule.getClockProvider(this.bookModule),
                BookModule.getThreadProvider(this.bookModule), this.formatter
        ));
        this.pageNumber = zzgvn.reading(new zzcsx(
                BookModule.getClockProvider(this.bookModule), this.footerView
        ));
        zzcux chapter = (zzcux) (this.chapterState = new zzcux(readSource, this.pageNumber));
        // pageSwitcher combines chapterState, pageNumber, pathState, formatter and gaugeHolder,
        // all assigned earlier in this method.
        this.pageSwitcher = new zzema(
                chapter, BookModule.getPackageInfoProvider(this.bookModule),
                this.pageNumber, this.pathState, this.formatter, this.gaugeHolder
        );
        this.scrollController = new zzekz(
                BookModule.getDefaultSignalProvider(this.bookModule), this.formatter,
                BookModule.getContextProvider(this.bookModule), BookModule.getLocaleProvider(this.bookModule)
        );
        this.touchHandler = new zzekn(
                BookModule.getClockProvider(this.bookModule), this.formatter
        );
        this.zoomController = new zzeou(
                zzfcy.IReader(), BookModule.getContextProvider(this.bookModule), this.flagSet
        );
        this.fontController = new zzelj(
                zzfcy.IReader(), BookModule.getMobileAdsSettingsProvider(this.bookModule),
                BookModule.getDeviceInfoProvider(this.bookModule), BookModule.getDisplayProvider(this.bookModule)
        );
        this.brightnessController = new zzeni(
                this.readerContext, zzfcy.IReader()
        );
        this.nightMode = new zzelc(this.flagSet);
        this.marginController = new zzcuv(readSource);
        this.lineSpacing = new zzepc(
                zzfcy.IReader(), this.marginController
        );
        this.paragraphSpacing = new zzene(
                BookModule.getContextProvider(this.bookModule), zzfcy.IReader()
        );
        this.pageCounter = new zzeoy(
                this.contextHolder, this.contextReader
        );
        // bookmarkStore reuses the networkInstance wrapper created near the top of this method.
        this.bookmarkStore = new zzeqk(this.networkInstance);
        this.highlightStore = new zzeln(
                zzfcy.IReader(), this.formatter, BookModule.getBackgroundExecutorProvider(this.bookModule),
                BookModule.getThreadProvider(this.bookModule)
        );
        this.noteStore = new zzeme(
                zzfcy.IReader(), BookModule.getContextProvider(this.bookModule)
        );
        this.progressTracker = zzgvn.reading(new zzdui(
                BookModule.getApplicationInfoProvider(this.bookModule), BookModule.getContextProvider(this.bookModule),
                zzfcy.IReader()
        ));
        this.searchController = new zzekv(this.progressTracker, zzfcy.IReader());
        this.tocController = new zzeqh(
                zzfcy.IReader(), BookModule.getContextProvider(this.bookModule), BookModule.getBackgroundExecutorProvider(this.bookModule)
        );
        this.dictionaryLookup = new zzerc(
                zzfcy.IReader(), BookModule.getContextProvider(this.bookModule)
        );
        this.annotationStore = new zzeoc(zzfcy.IReader());
        this.shareController = new zzeqd(
                BookModule.getWrapperProvider(this.bookModule),
                zzfcy.IReader(), BookModule.getContextProvider(this.bookModule)
        );
        this.printController = new zzenm(zzfcy.IReader());
        this.pageLoader = new zzeog(
                zzfcy.IReader(), BookModule.getRenderInBrowserProvider(this.bookModule)
        );
        this.pageRenderer = new zzelr(
                zzfcy.IReader(), BookModule.getLocaleProvider(this.bookModule)
        );
        // textLayout is assigned before imageLoader because imageLoader takes it. The
        // constructor's layoutHandler also reads it.
        this.textLayout = zzgvn.reading(new zzehy(BookModule.getMobileAdsSettingsProvider(this.bookModule)));
        this.imageLoader = new zzeps(
                zzfcy.IReader(), BookModule.getScheduledExecutorField(this.bookModule),
                zzcqg.IReader(), BookModule.getFileProvider(this.bookModule),
                this.readerContext, this.formatter, this.textLayout,
                BookModule.getMobileAdsSettingsProvider(this.bookModule), BookModule.getQueryInfoProvider(this.bookModule)
        );
        this.scrollState = new zzeqo(
                zzfcy.IReader(), BookModule.getContextProvider(this.bookModule)
        );
        // The assignment stores the prefsProvider wrapper in viewportState, and the cast to zzgvo
        // feeds gestureState.
        zzgvo prefsFactory = (zzgvo) (this.viewportState = zzgvp.reading(prefsProvider));
        this.gestureState = new zzeml(prefsFactory);
        this.animationState = new zzepj(this.signalClock, this.requestQueue);
        this.transitionState = new zzemv(
                zzfcy.IReader(), BookModule.getTimeoutProvider(this.bookModule),
                this.formatter, zzcqg.IReader()
        );
        this.selectionState = new zzeny(
                zzfcy.IReader(), BookModule.getInspectorProvider(this.bookModule)
        );
        this.menuState = new zzepz(
                zzfcy.IReader(), BookModule.getScheduledExecutorField(this.bookModule),
                zzcqg.IReader(), this.readerContext, this.formatter,
                BookModule.getAppContextProvider(this.bookModule)
        );
        this.toolbarState = new zzenq(zzfcy.IReader(), this.formatter);
        this.searchState = new zzelx(
                BookModule.getContextProvider(this.bookModule), BookModule.getLocaleProvider(this.bookModule),
                BookModule.getScheduledExecutorField(this.bookModule), zzfcy.IReader()
        );
        this.sidebarState = new zzekr(zzfcy.IReader(), this.formatter, BookModule.getSessionProvider(this.bookModule));
        this.dialogState = new zzekf(BookModule.getContextProvider(this.bookModule));
        this.popupState = new zzepg(
                BookModule.getContextProvider(this.bookModule), zzfcy.IReader(),
                this.formatter, BookModule.getBackgroundExecutorProvider(this.bookModule)
        );
        // The counts (37, 1) match one IReader call (timeSignal) and 37 reading calls. The 37
        // include two BookModule providers added directly, getDefaultSignalProvider and
        // getExtraSignalProvider. Adding or removing a contributor means changing the matching
        // count.
        zzgvy actionBuilder = zzgvz.IReader(37, 1);
        actionBuilder.IReader(this.timeSignal);
        actionBuilder.reading(this.binderHolder);
        actionBuilder.reading(this.headerView);
        actionBuilder.reading(this.pageSwitcher);
        actionBuilder.reading(this.scrollController);
        actionBuilder.reading(this.touchHandler);
        actionBuilder.reading(this.zoomController);
        actionBuilder.reading(this.fontController);
        actionBuilder.reading(this.brightnessController);
        actionBuilder.reading(this.nightMode);
        actionBuilder.reading(this.lineSpacing);
        actionBuilder.reading(this.paragraphSpacing);
        actionBuilder.reading(this.pageCounter);
        actionBuilder.reading(this.bookmarkStore);
        actionBuilder.reading(this.highlightStore);
        actionBuilder.reading(this.noteStore);
        actionBuilder.reading(this.searchController);
        actionBuilder.reading(this.tocController);
        actionBuilder.reading(BookModule.getDefaultSignalProvider(this.bookModule));
        actionBuilder.reading(this.dictionaryLookup);
        actionBuilder.reading(BookModule.getExtraSignalProvider(this.bookModule));
        actionBuilder.reading(this.annotationStore);
        actionBuilder.reading(this.shareController);
        actionBuilder.reading(this.printController);
        actionBuilder.reading(this.pageLoader);
        actionBuilder.reading(this.pageRenderer);
        actionBuilder.reading(this.imageLoader);
        actionBuilder.reading(this.scrollState);
        actionBuilder.reading(this.gestureState);
        actionBuilder.reading(this.animationState);
        actionBuilder.reading(this.transitionState);
        actionBuilder.reading(this.selectionState);
        actionBuilder.reading(this.menuState);
        actionBuilder.reading(this.toolbarState);
        actionBuilder.reading(this.searchState);
        actionBuilder.reading(this.sidebarState);
        actionBuilder.reading(this.dialogState);
        actionBuilder.reading(this.popupState);
        // actionState holds the built set, and stateHolder below takes it.
        this.actionState = actionBuilder.read();
        // trackerHolder is assigned here, so stateHolder and navHolder, which come after, receive
        // it. Only the constructor and novel() read it otherwise.
        this.trackerHolder = zzgvn.reading(new zzffr(BookModule.getVersionInfoProvider(this.bookModule)));
        this.stateHolder = new zzequ(
                BookModule.getContextProvider(this.bookModule), zzfcy.IReader(),
                this.actionState, this.trackerHolder,
                BookModule.getRequestConfigProvider(this.bookModule)
        );
        // contentHolder must follow stateHolder, which it takes. It combines groupState,
        // contextHolder, signalStore, contextReader, groupHolder, signalClock and formatter, and
        // adComponent later takes contentHolder.
        this.contentHolder = new zzcun(
                this.groupState, BookModule.getBackgroundExecutorProvider(this.bookModule),
                this.contextHolder, this.signalStore,
                zzdun.IReader(), this.contextReader,
                this.groupHolder, BookModule.getOptOutProvider(this.bookModule),
                this.signalClock, this.stateHolder, this.formatter
        );
        // This chain runs chapterHolder, then bodyHolder, then footerHolder, and each link takes
        // the previous one. footerHolder ends up in pageBuilder, and bodyHolder also feeds the
        // constructor's bodyAppEventListener.
        zzeaj chapterSource = (zzeaj) (this.chapterHolder = new zzeaj(
                BookModule.getContextProvider(this.bookModule), this.contentHolder,
                this.chapterClock, this.pageSetReader,
                BookModule.getOptOutProvider(this.bookModule)
        ));
        this.bodyHolder = zzgvn.reading(new zzdzy(
                chapterSource, BookModule.getOptOutProvider(this.bookModule)
        ));
        this.footerHolder = zzgvn.reading(new zzdzo(
                this.bodyHolder, zzfcy.IReader()
        ));
        // The counts (5, 2) match five reading calls and two IReader calls (jobHolder and
        // fontFactory). The set becomes pageHolder.
        zzgvy pageBuilder = zzgvz.IReader(5, 2);
        pageBuilder.reading(this.pathListener);
        pageBuilder.reading(this.counterListener);
        pageBuilder.reading(this.joiner);
        pageBuilder.IReader(this.jobHolder);
        pageBuilder.IReader(this.fontFactory);
        pageBuilder.reading(this.eventBusListener);
        pageBuilder.reading(this.footerHolder);
        zzgvz pages = (zzgvz) (this.pageHolder = pageBuilder.read());
        // listenerHolder pairs readingProvider with the page set. story() returns its value, and
        // delayBannerRenderer and bannerRequestHandler take the provider.
        this.listenerHolder = zzgvn.reading(new zzdaw(readingProvider, pages));
        // navHolder is the last field assigned here. adComponent takes it as its first argument.
        this.navHolder = new zzdvj(
                BookModule.getAppContextProvider(this.bookModule),
                BookModule.getContextProvider(this.bookModule),
                BookModule.getBackgroundExecutorProvider(this.bookModule),
                this.formatter, zzfcy.IReader(),
                zzcqg.IReader(), this.trackerHolder, this.gaugeHolder
        );
    }

    /**
     * novel returns trackerHolder's value cast to zzffq.
     */
    @Override
    public final zzffq novel() {
        return (zzffq) this.trackerHolder.zzb();
    }

    /**
     * read returns rendererRegistry's value cast to zzcri. That provider wraps the seven keyed
     * banner renderers.
     */
    @Override
    public final zzcri read() {
        return (zzcri) this.rendererRegistry.zzb();
    }

    /**
     * Like IReader, but it builds a new ReadingView with a zzcqn configuration. It also shares
     * bookModule and this component and passes null as the final argument.
     */
    @Override
    public final zzcqm reading(final zzcru adRequest, final zzcqn configuration) {
        return new ReadingView(this.bookModule, this.component, adRequest, configuration, null);
    }

    /**
     * story returns listenerHolder's value cast to zzcvk, which is built from readingProvider and
     * the page set.
     */
    @Override
    public final zzcvk story() {
        return (zzcvk) this.listenerHolder.zzb();
    }

    /**
     * Each static accessor from here to the end returns the named field unchanged and calls no
     * zzb(). The value is the provider or module itself, not what it produces.
     */
    public static zzgwb getTrackerHolder(NovelComponent component) {
        return component.trackerHolder;
    }

    /**
     * Returns the registry wrapping the one-element video lifecycle set built near the end of the
     * constructor.
     */
    public static zzgwb getVideoLifecycleRegistry(NovelComponent component) {
        return component.videoLifecycleRegistry;
    }

    public static zzgwb getWebViewLoader(NovelComponent component) {
        return component.webViewLoader;
    }

    public static zzgwb getReadingClickListener(NovelComponent component) {
        return component.readingClickListener;
    }

    public static zzgwb getReadingImpressionListener(NovelComponent component) {
        return component.readingImpressionListener;
    }

    public static zzgwb getReadingOpenListener(NovelComponent component) {
        return component.readingOpenListener;
    }

    public static zzgwb getReadingStartListener(NovelComponent component) {
        return component.readingStartListener;
    }

    public static zzgwb getReadingDisposalListener(NovelComponent component) {
        return component.readingDisposalListener;
    }

    /**
     * Returns the registry over the two position listeners, the pageSet and reading variants.
     */
    public static zzgwb getPositionListenerRegistry(NovelComponent component) {
        return component.positionListenerRegistry;
    }

    public static zzgwb getReadingLeaveListener(NovelComponent component) {
        return component.readingLeaveListener;
    }

    public static zzgwb getCounterAppEventListener(NovelComponent component) {
        return component.counterAppEventListener;
    }

    public static zzgwb getReadingAdEventListener(NovelComponent component) {
        return component.readingAdEventListener;
    }

    /**
     * These three module getters return objects passed to the constructor: readingProvider,
     * readSource and, further down, bookProvider for getDisplayModule.
     */
    public static zzdav getReadingModule(NovelComponent component) {
        return component.readingModule;
    }

    public static zzcus getSourceModule(NovelComponent component) {
        return component.sourceModule;
    }

    public static zzgwb getReadingMetadataListener(NovelComponent component) {
        return component.readingMetadataListener;
    }

    public static zzgwb getReadingVideoListener(NovelComponent component) {
        return component.readingVideoListener;
    }

    public static zzgwb getGaugeAppEventListener(NovelComponent component) {
        return component.gaugeAppEventListener;
    }

    public static zzgwb getReadingCloseListener(NovelComponent component) {
        return component.readingCloseListener;
    }

    public static zzgwb getReadingRewardListener(NovelComponent component) {
        return component.readingRewardListener;
    }

    public static zzgwb getAdSourceProvider(NovelComponent component) {
        return component.adSourceProvider;
    }

    public static zzgwb getReaderContext(NovelComponent component) {
        return component.readerContext;
    }

    public static zzgwb getContentImpressionListener(NovelComponent component) {
        return component.contentImpressionListener;
    }

    public static zzgwb getBodyAppEventListener(NovelComponent component) {
        return component.bodyAppEventListener;
    }

    public static zzgwb getContentAdEventListener(NovelComponent component) {
        return component.contentAdEventListener;
    }

    public static zzgwb getPageSetAdEventListener(NovelComponent component) {
        return component.pageSetAdEventListener;
    }

    /**
     * signalClock is non-final and comes from initialize. It is shared by collectorState,
     * pageSetHelper, animationState and contentHolder.
     */
    public static zzgwb getSignalClock(NovelComponent component) {
        return component.signalClock;
    }

    public static zzgwb getReadingFirstPartyListener(NovelComponent component) {
        return component.readingFirstPartyListener;
    }

    public static zzgwb getReadingStopListener(NovelComponent component) {
        return component.readingStopListener;
    }

    public static zzgwb getPageSetClickListener(NovelComponent component) {
        return component.pageSetClickListener;
    }

    public static zzdfh getDisplayModule(NovelComponent component) {
        return component.displayModule;
    }

    public static zzgwb getEventBusStartListener(NovelComponent component) {
        return component.eventBusStartListener;
    }

    public static zzgwb getPageSetAppEventListener(NovelComponent component) {
        return component.pageSetAppEventListener;
    }

    public static zzgwb getSourceClickListener(NovelComponent component) {
        return component.sourceClickListener;
    }

    public static zzgwb getReadingManualTrackingListener(NovelComponent component) {
        return component.readingManualTrackingListener;
    }

    public static zzgwb getCounterClickListener(NovelComponent component) {
        return component.counterClickListener;
    }

    public static zzgwb getCounterAdEventListener(NovelComponent component) {
        return component.counterAdEventListener;
    }

    public static zzgwb getReadingResumeListener(NovelComponent component) {
        return component.readingResumeListener;
    }

    public static zzgwb getAdConfigSource(NovelComponent component) {
        return component.adConfigSource;
    }

    public static zzgwb getPageSetImpressionListener(NovelComponent component) {
        return component.pageSetImpressionListener;
    }

    public static zzgwb getDisplayCloseListener(NovelComponent component) {
        return component.displayCloseListener;
    }

    /**
     * Returns the formatter built from readSource, the same instance most providers in both
     * construction phases received.
     */
    public static zzgwb getFormatter(NovelComponent component) {
        return component.formatter;
    }

    public static zzgwb getContentAppEventListener(NovelComponent component) {
        return component.contentAppEventListener;
    }

    public static zzgwb getReadingAppEventListener(NovelComponent component) {
        return component.readingAppEventListener;
    }

    /**
     * Returns the requestQueue from initialize. gaugeHolder, eventBus, animationState and
     * adSourceProvider all hold this same instance.
     */
    public static zzgwb getRequestQueue(NovelComponent component) {
        return component.requestQueue;
    }

    public static zzgwb getReadingSwipeListener(NovelComponent component) {
        return component.readingSwipeListener;
    }

    public static zzgwb getContentClickListener(NovelComponent component) {
        return component.contentClickListener;
    }

    public static zzgwb getPageSetCloseListener(NovelComponent component) {
        return component.pageSetCloseListener;
    }

    public static zzgwb getDisplayStartListener(NovelComponent component) {
        return component.displayStartListener;
    }

    /**
     * Returns requestTracker, which is built from eventRecorder and chapterState and passed to
     * bannerRequestHandler.
     */
    public static zzgwb getRequestTracker(NovelComponent component) {
        return component.requestTracker;
    }
}
