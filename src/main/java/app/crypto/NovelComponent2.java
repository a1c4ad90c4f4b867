/*
 * Builds a fixed graph of provider objects in its constructor and hands some of them out through
 * the overridden accessors of zzdhd. The constructor reads sources from BookModule and StoryModule
 * and takes further objects from the zzcru, zzdho and zzdgb modules. It creates each provider only
 * after every provider it takes, except for one cycle that runs through zzdgy. Several zzgvy
 * builders gather module-supplied elements together with providers made here, and each result goes
 * to one consuming provider. The accessors call zzb on a stored provider and cast the result,
 * while hello assembles a zzdll directly.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcjq;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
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
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdfr;
import com.google.android.gms.internal.ads.zzdga;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzdgc;
import com.google.android.gms.internal.ads.zzdgd;
import com.google.android.gms.internal.ads.zzdge;
import com.google.android.gms.internal.ads.zzdgf;
import com.google.android.gms.internal.ads.zzdgg;
import com.google.android.gms.internal.ads.zzdgh;
import com.google.android.gms.internal.ads.zzdgi;
import com.google.android.gms.internal.ads.zzdgj;
import com.google.android.gms.internal.ads.zzdgk;
import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdgy;
import com.google.android.gms.internal.ads.zzdha;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzdhd;
import com.google.android.gms.internal.ads.zzdhj;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhr;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdih;
import com.google.android.gms.internal.ads.zzdip;
import com.google.android.gms.internal.ads.zzdix;
import com.google.android.gms.internal.ads.zzdja;
import com.google.android.gms.internal.ads.zzdku;
import com.google.android.gms.internal.ads.zzdkw;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdld;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdlk;
import com.google.android.gms.internal.ads.zzdll;
import com.google.android.gms.internal.ads.zzdlv;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzdme;
import com.google.android.gms.internal.ads.zzdmg;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzgvi;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * All state is set once in the constructor and every field is final, so an instance's provider
 * graph never changes after construction; accessors only read from it.
 */
public final class NovelComponent2 extends zzdhd {
    public final NovelComponent2 self = this;
    /**
     * Kept so that hello can ask it for a fresh zzdhn factory on each call; every other use of
     * this module happens inside the constructor.
     */
    public final BookModule bookModule;
    public final StoryModule storyModule;
    /**
     * Built by the constructor itself rather than passed in, and shared by zzctv, zzctw and zzctp
     * so that all three receive the same instance.
     */
    public final zzcth zzcthModule;
    /**
     * Read again in hello; the constructor also derives the zzdhu, zzdhp, zzdhv and zzdht
     * providers from it.
     */
    public final zzdho zzdhoModule;
    /**
     * Read again in hello; the constructor also derives the zzdgd, zzdge, zzdgc, zzdgj, zzdgg and
     * zzdgf providers from it.
     */
    public final zzdgb zzdgbModule;
    /**
     * Each remaining field holds the provider for the type in its name; a SetProvider field holds
     * the result of a zzgvy builder and is passed only to the provider that follows it.
     */
    public final zzgwb zzcoeProvider;
    public final zzgwb zzcrvProvider;
    public final zzgwb zzdgdProvider;
    public final zzgwb zzdhjProvider;
    public final zzgwb zzdgeProvider;
    public final zzgwb zzdgcProvider;
    public final zzgwb zzcodProvider;
    public final zzgwb zzcnwProvider;
    public final zzgwb zzcobProvider;
    public final zzgwb zzcoaProvider;
    public final zzgwb zzcofProvider;
    public final zzgwb zzcujProvider;
    public final zzgwb zzctvProvider;
    public final zzgwb zzcwiSetProvider;
    public final zzgwb zzcwiProvider;
    public final zzgwb zzczrProvider;
    public final zzgwb zzctjProvider;
    public final zzgwb zzcryProvider;
    public final zzgwb zzcrxProvider;
    public final zzgwb zzfakProvider;
    public final zzgwb zzdhuProvider;
    public final zzgwb zzdhpProvider;
    public final zzgwb zzcnpProvider;
    public final zzgwb zzctaProvider;
    public final zzgwb zzcwqSetProvider;
    public final zzgwb zzcwqProvider;
    public final zzgwb zzdpmProvider;
    public final zzgwb zzdzeProvider;
    public final zzgwb zzctsProvider;
    public final zzgwb zzctiProvider;
    public final zzgwb zzcszProvider;
    public final zzgwb zzcvhSetProvider;
    public final zzgwb zzcvhProvider;
    public final zzgwb zzcocProvider;
    public final zzgwb zzcttProvider;
    public final zzgwb zzctmProvider;
    public final zzgwb zzctqProvider;
    public final zzgwb zzdhrProvider;
    public final zzgwb zzdhsProvider;
    public final zzgwb zzcxsSetProvider;
    public final zzgwb zzcxsProvider;
    public final zzgwb zzcsbProvider;
    public final zzgwb zzctcProvider;
    public final zzgwb zzdhvProvider;
    public final zzgwb zzdjaProvider;
    public final zzgwb zzdgjProvider;
    public final zzgwb zzcwbSetProvider;
    public final zzgwb zzcwbProvider;
    public final zzgwb zzddbProvider;
    public final zzgwb zzcsyProvider;
    public final zzgwb zzdczSetProvider;
    public final zzgwb zzdczProvider;
    public final zzgwb zzctuProvider;
    public final zzgwb zzdcvSetProvider;
    public final zzgwb zzdcvProvider;
    public final zzgwb zzctwProvider;
    public final zzgwb zzctdProvider;
    public final zzgwb zzcwvSetProvider;
    public final zzgwb zzcwvProvider;
    public final zzgwb zzcsaProvider;
    public final zzgwb zzctpProvider;
    public final zzgwb zzctoProvider;
    public final zzgwb zzcxpSetProvider;
    public final zzgwb zzcxpProvider;
    public final zzgwb zzddnSetProvider;
    public final zzgwb zzddnProvider;
    public final zzgwb zzctrProvider;
    public final zzgwb zzczzSetProvider;
    public final zzgwb zzczzProvider;
    public final zzgwb zzctlProvider;
    public final zzgwb zzctbProvider;
    public final zzgwb zzcvwSetProvider;
    public final zzgwb zzcvwProvider;
    public final zzgwb zzctkProvider;
    public final zzgwb zzcvxSetProvider;
    public final zzgwb zzcvxProvider;
    public final zzgwb zzcrwProvider;
    public final zzgwb zzcvcProvider;
    public final zzgwb zzcwzSetProvider;
    public final zzgwb zzcwzProvider;
    public final zzgwb zzcteProvider;
    public final zzgwb zzdggProvider;
    public final zzgwb zzdihProvider;
    public final zzgwb zzcogProvider;
    public final zzgwb zzdcrSetProvider;
    public final zzgwb zzdcrProvider;
    public final zzgwb zzdgaProvider;
    public final zzgwb zzdgfProvider;
    public final zzgwb zzdgiProvider;
    public final zzgwb zzdgkProvider;
    public final zzgwb zzdipProvider;
    public final zzgwb zzdixProvider;
    public final zzgwb zzdgmProvider;
    public final zzgwb zzdhaProvider;
    public final zzgwb zzdidProvider;
    public final zzgwb zzdgyProvider;
    public final zzgwb zzdlfProvider;
    public final zzgwb zzdldProvider;
    public final zzgwb zzdlkProvider;
    public final zzgwb zzdlbProvider;
    public final zzgwb zzdliProvider;
    public final zzgwb zzdhtProvider;
    public final zzgwb zzdmaProvider;
    public final zzgwb zzdghProvider;
    public final zzgwb zzdkwProvider;
    public final zzgwb zzdmgProvider;

    /**
     * The statements must stay in dependency order, because Java rejects a read of a blank final
     * field before it is assigned, so moving a consumer above its dependency fails to compile. The
     * zzcru module is used only here, to make the zzcrv, zzcry, zzcrx and zzcrw providers, and is
     * not stored.
     */
    public NovelComponent2(BookModule bookModule, StoryModule storyModule, zzcru zzcruModule, zzdho zzdhoModule, zzdgb zzdgbModule, zzcjq zzcjqModule) {
        this.bookModule = bookModule;
        this.storyModule = storyModule;
        zzcthModule = new zzcth();
        this.zzdhoModule = zzdhoModule;
        this.zzdgbModule = zzdgbModule;
        // Most providers are wrapped with zzgvn.reading before they are stored, while others, such
        // as zzcrv just below, are stored bare; the choice is fixed per provider and decides which
        // object every consumer receives.
        zzcoeProvider = zzgvn.reading(new zzcoe(BookModule.zzcoeSource(bookModule)));
        // Kept in a local variable as well as in the field so that zzdga can later be given this
        // exact instance without reading the field.
        zzcrv zzcrvFactory = new zzcrv(zzcruModule);
        zzcrvProvider = zzcrvFactory;
        zzdgd zzdgdFactory = new zzdgd(zzdgbModule);
        zzdgdProvider = zzdgdFactory;
        // zzdhj is the first provider that combines two others; zzdge and then zzdgc are stacked
        // on top of it, and zzdgc in turn feeds zzcod, zzcof, zzcoc and zzcog.
        zzdhjProvider = zzgvn.reading(new zzdhj(zzcrvProvider, zzdgdProvider));
        zzdge zzdgeFactory = new zzdge(zzdgbModule, zzdhjProvider);
        zzdgeProvider = zzdgeFactory;
        zzdgcProvider = zzgvn.reading(new zzdgc(zzdgbModule, zzdgeProvider));
        // zzdfr.IReader() is called afresh at each place it is needed, here and for zzdgi, rather
        // than being held in a field.
        zzcodProvider = zzgvn.reading(new zzcod(BookModule.zzcodSource(bookModule), zzdgcProvider, zzdfr.IReader()));
        zzcnwProvider = zzgvn.reading(new zzcnw(BookModule.zzcnwSource(bookModule), zzcodProvider));
        zzcobProvider = zzgvn.reading(new zzcob(zzcodProvider, zzcoeProvider, zzfcw.IReader()));
        // zzcoa draws on zzcoe, zzcnw and zzcob, so all three must already exist; zzcof, zzcoc and
        // zzcog are then each built from zzcoa, zzfcy.IReader() and zzdgc.
        zzcoaProvider = zzgvn.reading(new zzcoa(zzcoeProvider, zzcnwProvider, BookModule.zzcoaFirstSource(bookModule),
                zzcobProvider, BookModule.zzcoaSecondSource(bookModule)));
        zzcofProvider = zzgvn.reading(new zzcof(zzcoaProvider, zzfcy.IReader(), zzdgcProvider));
        // zzcuj is shared by zzctv and zzctw, which each combine it with the same zzcth module
        // instance.
        zzcujProvider = zzgvn.reading(new zzcuj(StoryModule.zzcujInput(storyModule), zzcrvProvider,
                BookModule.zzcujSource(bookModule)));
        zzctvProvider = zzgvn.reading(new zzctv(zzcthModule, zzcujProvider));
        // The two arguments to zzgvz.IReader match the calls that follow: the first counts single
        // providers added with reading, the second counts collections added with IReader. Here
        // that is one reading (zzctv) and three IReader (two StoryModule element groups plus
        // zzcof), so (1, 3). Every builder below keeps this match.
        zzgvy zzcwiSet = zzgvz.IReader(1, 3);
        zzcwiSet.IReader(StoryModule.zzcwiFirstElements(storyModule));
        zzcwiSet.IReader(StoryModule.zzcwiSecondElements(storyModule));
        zzcwiSet.IReader(zzcofProvider);
        zzcwiSet.reading(zzctvProvider);
        // read finishes the builder; only the provider it returns is kept, and that provider is
        // what zzcwi wraps next.
        zzcwiSetProvider = zzcwiSet.read();
        zzcwiProvider = zzgvn.reading(new zzcwi(zzcwiSetProvider));
        // zzczr is built from a no-argument factory and then paired with
        // BookModule.zzcoaFirstSource in seven providers: zzctj, zzcti, zzctm, zzctq, zzctu, zzcto
        // and zzctl.
        zzczrProvider = zzgvn.reading(zzczr.IReader());
        zzctjProvider = zzgvn.reading(new zzctj(zzczrProvider, BookModule.zzcoaFirstSource(bookModule)));
        // zzcry and zzcrx are stored bare and passed to many consumers, among them zzfak, zzcnp,
        // zzdpm, zzdze, zzcvc, zzcte and zzdma.
        zzcryProvider = new zzcry(zzcruModule);
        zzcrxProvider = new zzcrx(zzcruModule);
        // StoryModule.zzfakInput is requested again for zzcnp and zzdga, so all three consumers
        // draw on that same source.
        zzfakProvider = zzgvn.reading(new zzfak(BookModule.zzfakFirstSource(bookModule), BookModule.zzfakSecondSource(bookModule),
                zzcrvProvider, zzcrxProvider, StoryModule.zzfakInput(storyModule)));
        zzdhuProvider = new zzdhu(zzdhoModule);
        zzdhpProvider = new zzdhp(zzdhoModule);
        // zzcnp takes fifteen arguments, so zzfak, zzdhu and zzdhp must exist before it. The five
        // providers zzcta, zzcsz, zzctc, zzctd and zzctb each pair it with zzfcy.IReader() and
        // each land in a different set below.
        zzcnpProvider = zzgvn.reading(new zzcnp(BookModule.zzcnwSource(bookModule), zzfcy.IReader(),
                BookModule.zzcoaFirstSource(bookModule), BookModule.zzcnpFirstSource(bookModule), zzcryProvider, zzcrvProvider,
                StoryModule.zzcnpFirstInput(storyModule), zzfakProvider, zzdhuProvider, zzdhpProvider,
                BookModule.zzcnpSecondSource(bookModule), StoryModule.zzcnpSecondInput(storyModule),
                BookModule.zzcnpThirdSource(bookModule), StoryModule.zzfakInput(storyModule),
                StoryModule.zzcnpThirdInput(storyModule)));
        zzctaProvider = new zzcta(zzcnpProvider, zzfcy.IReader());
        // Counts for this builder: three single providers (one StoryModule element, zzctj, zzcta)
        // and two StoryModule collections, giving (3, 2).
        zzgvy zzcwqSet = zzgvz.IReader(3, 2);
        zzcwqSet.reading(StoryModule.zzcwqElement(storyModule));
        zzcwqSet.IReader(StoryModule.zzcwqFirstElements(storyModule));
        zzcwqSet.IReader(StoryModule.zzcwqSecondElements(storyModule));
        zzcwqSet.reading(zzctjProvider);
        zzcwqSet.reading(zzctaProvider);
        zzcwqSetProvider = zzcwqSet.read();
        zzcwqProvider = zzgvn.reading(new zzcwq(zzcwqSetProvider));
        // zzdpm and zzdze share the zzcnw, zzdpm-first, zzfak-first, zzcry and zzcrv inputs.
        // Together they feed zzcts, zzctt, zzctr and zzctk, each of which also takes
        // zzfcy.IReader().
        zzdpmProvider = zzgvn.reading(new zzdpm(BookModule.zzcnwSource(bookModule), BookModule.zzdpmFirstSource(bookModule),
                BookModule.zzdpmSecondSource(bookModule), zzcryProvider, zzcrvProvider, BookModule.zzfakFirstSource(bookModule)));
        zzdzeProvider = zzgvn.reading(new zzdze(BookModule.zzcnwSource(bookModule), BookModule.zzdpmFirstSource(bookModule),
                zzcryProvider, zzcrvProvider, BookModule.zzfakFirstSource(bookModule), BookModule.zzdzeSource(bookModule),
                StoryModule.zzdzeInput(storyModule)));
        zzctsProvider = zzgvn.reading(new zzcts(zzdpmProvider, zzfcy.IReader(), zzdzeProvider));
        zzctiProvider = zzgvn.reading(new zzcti(zzczrProvider, BookModule.zzcoaFirstSource(bookModule)));
        zzcszProvider = new zzcsz(zzcnpProvider, zzfcy.IReader());
        // Five singles (two StoryModule elements, zzcts, zzcti, zzcsz) and two collections give
        // (5, 2); the resulting zzcvh provider is later taken by zzdga, zzdma and zzdmg.
        zzgvy zzcvhSet = zzgvz.IReader(5, 2);
        zzcvhSet.reading(StoryModule.zzcvhFirstElement(storyModule));
        zzcvhSet.reading(StoryModule.zzcvhSecondElement(storyModule));
        zzcvhSet.IReader(StoryModule.zzcvhFirstElements(storyModule));
        zzcvhSet.IReader(StoryModule.zzcvhSecondElements(storyModule));
        zzcvhSet.reading(zzctsProvider);
        zzcvhSet.reading(zzctiProvider);
        zzcvhSet.reading(zzcszProvider);
        zzcvhSetProvider = zzcvhSet.read();
        zzcvhProvider = zzgvn.reading(new zzcvh(zzcvhSetProvider));
        zzcocProvider = zzgvn.reading(new zzcoc(zzcoaProvider, zzfcy.IReader(), zzdgcProvider));
        zzcttProvider = zzgvn.reading(new zzctt(zzdpmProvider, zzfcy.IReader(), zzdzeProvider));
        zzctmProvider = zzgvn.reading(new zzctm(zzczrProvider, BookModule.zzcoaFirstSource(bookModule)));
        zzctqProvider = zzgvn.reading(new zzctq(zzczrProvider, BookModule.zzcoaFirstSource(bookModule)));
        // zzdhr is also passed straight to zzdgy, apart from the zzdhs wrapper that goes into the
        // zzcxs set.
        zzdhrProvider = zzgvn.reading(zzdhr.IReader());
        zzdhsProvider = new zzdhs(zzdhrProvider, zzfcy.IReader());
        // zzcxs differs from the other set consumers because it also receives zzcrv, and its
        // provider is then wrapped once more by the bare zzcsb, which goes into the zzcwb set.
        zzgvy zzcxsSet = zzgvz.IReader(2, 1);
        zzcxsSet.IReader(StoryModule.zzcxsElements(storyModule));
        zzcxsSet.reading(zzctqProvider);
        zzcxsSet.reading(zzdhsProvider);
        zzcxsSetProvider = zzcxsSet.read();
        zzcxsProvider = zzgvn.reading(new zzcxs(zzcxsSetProvider, zzcrvProvider));
        zzcsbProvider = new zzcsb(zzcxsProvider, zzfcy.IReader());
        zzctcProvider = new zzctc(zzcnpProvider, zzfcy.IReader());
        // zzdhv is held in a local variable because zzdga, zzdid and zzdgy all receive this
        // factory, and zzdja, zzdgm and the zzdl* providers use it as well.
        zzdhv zzdhvFactory = new zzdhv(zzdhoModule);
        zzdhvProvider = zzdhvFactory;
        zzdjaProvider = zzgvn.reading(new zzdja(zzdhvProvider, zzdgeProvider));
        zzdgjProvider = new zzdgj(zzdgbModule, zzdjaProvider);
        // This is the largest builder: seven singles (two StoryModule elements, zzctt, zzctm,
        // zzcsb, zzctc, zzdgj) and three collections (two StoryModule groups plus zzcoc), giving
        // (7, 3).
        zzgvy zzcwbSet = zzgvz.IReader(7, 3);
        zzcwbSet.reading(StoryModule.zzcwbFirstElement(storyModule));
        zzcwbSet.reading(StoryModule.zzcwbSecondElement(storyModule));
        zzcwbSet.IReader(StoryModule.zzcwbFirstElements(storyModule));
        zzcwbSet.IReader(StoryModule.zzcwbSecondElements(storyModule));
        zzcwbSet.IReader(zzcocProvider);
        zzcwbSet.reading(zzcttProvider);
        zzcwbSet.reading(zzctmProvider);
        zzcwbSet.reading(zzcsbProvider);
        zzcwbSet.reading(zzctcProvider);
        zzcwbSet.reading(zzdgjProvider);
        zzcwbSetProvider = zzcwbSet.read();
        zzcwbProvider = zzgvn.reading(new zzcwb(zzcwbSetProvider));
        // zzddb feeds only zzcsy, and zzcsy is the single element this set contributes beside the
        // StoryModule collection, giving (1, 1).
        zzddbProvider = zzgvn.reading(new zzddb(zzcrvProvider, BookModule.zzfakSecondSource(bookModule)));
        zzcsyProvider = new zzcsy(zzddbProvider, zzfcy.IReader());
        zzgvy zzdczSet = zzgvz.IReader(1, 1);
        zzdczSet.IReader(StoryModule.zzdczElements(storyModule));
        zzdczSet.reading(zzcsyProvider);
        zzdczSetProvider = zzdczSet.read();
        zzdczProvider = zzgvn.reading(new zzdcz(zzdczSetProvider));
        zzctuProvider = zzgvn.reading(new zzctu(zzczrProvider, BookModule.zzcoaFirstSource(bookModule)));
        zzgvy zzdcvSet = zzgvz.IReader(1, 1);
        zzdcvSet.IReader(StoryModule.zzdcvElements(storyModule));
        zzdcvSet.reading(zzctuProvider);
        zzdcvSetProvider = zzdcvSet.read();
        zzdcvProvider = zzgvn.reading(new zzdcv(zzdcvSetProvider));
        // zzctw is built like zzctv from the shared zzcth and zzcuj, but it goes into the zzcwv
        // set instead of the zzcwi set.
        zzctwProvider = zzgvn.reading(new zzctw(zzcthModule, zzcujProvider));
        zzctdProvider = new zzctd(zzcnpProvider, zzfcy.IReader());
        // Four StoryModule single elements plus zzctw and zzctd make six reading calls, and three
        // StoryModule collections make three IReader calls, so (6, 3).
        zzgvy zzcwvSet = zzgvz.IReader(6, 3);
        zzcwvSet.reading(StoryModule.zzcwvFirstElement(storyModule));
        zzcwvSet.reading(StoryModule.zzcwvSecondElement(storyModule));
        zzcwvSet.reading(StoryModule.zzcwvThirdElement(storyModule));
        zzcwvSet.IReader(StoryModule.zzcwvFirstElements(storyModule));
        zzcwvSet.IReader(StoryModule.zzcwvSecondElements(storyModule));
        zzcwvSet.IReader(StoryModule.zzcwvThirdElements(storyModule));
        zzcwvSet.reading(StoryModule.zzcwvFourthElement(storyModule));
        zzcwvSet.reading(zzctwProvider);
        zzcwvSet.reading(zzctdProvider);
        zzcwvSetProvider = zzcwvSet.read();
        zzcwvProvider = zzgvn.reading(new zzcwv(zzcwvSetProvider));
        // zzcwq is consumed here as well as by zzdma and zzdmg, so this chain, zzcsa then zzctp
        // into the zzcxp set, depends on the zzcwq set being finished first.
        zzcsaProvider = zzgvn.reading(new zzcsa(zzcwqProvider));
        zzctpProvider = new zzctp(zzcthModule, zzcsaProvider);
        zzctoProvider = zzgvn.reading(new zzcto(zzczrProvider, BookModule.zzcoaFirstSource(bookModule)));
        zzgvy zzcxpSet = zzgvz.IReader(2, 1);
        zzcxpSet.IReader(StoryModule.zzcxpElements(storyModule));
        zzcxpSet.reading(zzctpProvider);
        zzcxpSet.reading(zzctoProvider);
        zzcxpSetProvider = zzcxpSet.read();
        zzcxpProvider = zzgvn.reading(new zzcxp(zzcxpSetProvider));
        // An IReader call with a zero first argument is used when no single providers are added:
        // here only one StoryModule collection, so (0, 1).
        zzgvy zzddnSet = zzgvz.IReader(0, 1);
        zzddnSet.IReader(StoryModule.zzddnElements(storyModule));
        zzddnSetProvider = zzddnSet.read();
        zzddnProvider = zzgvn.reading(new zzddn(zzddnSetProvider));
        zzctrProvider = zzgvn.reading(new zzctr(zzdpmProvider, zzfcy.IReader(), zzdzeProvider));
        // The reverse case: a lone provider with no collections gives (1, 0); zzcvx below is built
        // the same way.
        zzgvy zzczzSet = zzgvz.IReader(1, 0);
        zzczzSet.reading(zzctrProvider);
        zzczzSetProvider = zzczzSet.read();
        zzczzProvider = zzgvn.reading(new zzczz(zzczzSetProvider));
        zzctlProvider = zzgvn.reading(new zzctl(zzczrProvider, BookModule.zzcoaFirstSource(bookModule)));
        zzctbProvider = new zzctb(zzcnpProvider, zzfcy.IReader());
        zzgvy zzcvwSet = zzgvz.IReader(2, 1);
        zzcvwSet.IReader(StoryModule.zzcvwElements(storyModule));
        zzcvwSet.reading(zzctlProvider);
        zzcvwSet.reading(zzctbProvider);
        zzcvwSetProvider = zzcvwSet.read();
        // Unlike most set consumers here, zzcvw is stored without zzgvn.reading, and that bare
        // object is what zzcvx receives together with its own one-element set.
        zzcvwProvider = new zzcvw(zzcvwSetProvider);
        zzctkProvider = zzgvn.reading(new zzctk(zzdpmProvider, zzfcy.IReader(), zzdzeProvider));
        zzgvy zzcvxSet = zzgvz.IReader(1, 0);
        zzcvxSet.reading(zzctkProvider);
        zzcvxSetProvider = zzcvxSet.read();
        zzcvxProvider = zzgvn.reading(new zzcvx(zzcvwProvider, zzcvxSetProvider, zzfcy.IReader(),
                BookModule.zzcnpFirstSource(bookModule)));
        // zzcrw is the last of the zzcru-derived providers and is reused by zzdlf, zzdld and
        // zzdlk.
        zzcrwProvider = new zzcrw(zzcruModule);
        zzcvcProvider = new zzcvc(zzcrvProvider, zzcrwProvider, StoryModule.zzcvcFirstInput(storyModule), zzcrxProvider,
                StoryModule.zzcvcSecondInput(storyModule));
        // This set uses only StoryModule sources, one collection and one single element, so (1,
        // 1), and its consumer zzcwz is stored bare.
        zzgvy zzcwzSet = zzgvz.IReader(1, 1);
        zzcwzSet.IReader(StoryModule.zzcwzElements(storyModule));
        zzcwzSet.reading(StoryModule.zzcwzElement(storyModule));
        zzcwzSetProvider = zzcwzSet.read();
        zzcwzProvider = new zzcwz(zzcwzSetProvider);
        // zzcte needs zzcwi, zzcwv, zzcvc and zzcwz, so it cannot move above any of them. It is
        // stored bare, and the same instance goes to zzdgy.
        zzcte zzcteFactory = new zzcte(zzcryProvider, zzcrvProvider, zzcwiProvider, zzcwvProvider,
                StoryModule.zzcteInput(storyModule), zzcvcProvider, zzczrProvider, zzcwzProvider);
        zzcteProvider = zzcteFactory;
        zzdgg zzdggFactory = new zzdgg(zzdgbModule);
        zzdggProvider = zzdggFactory;
        zzdihProvider = zzgvn.reading(new zzdih(zzdggProvider, BookModule.zzcoaSecondSource(bookModule)));
        zzcogProvider = zzgvn.reading(new zzcog(zzcoaProvider, zzfcy.IReader(), zzdgcProvider));
        // This builder adds only collections: the StoryModule group and zzcog, which is passed
        // with IReader rather than reading, giving (0, 2).
        zzgvy zzdcrSet = zzgvz.IReader(0, 2);
        zzdcrSet.IReader(StoryModule.zzdcrElements(storyModule));
        zzdcrSet.IReader(zzcogProvider);
        zzdcrSetProvider = zzdcrSet.read();
        zzdcrProvider = zzgvn.reading(new zzdcr(StoryModule.zzcujInput(storyModule), zzdcrSetProvider, zzcrvProvider));
        // zzdga takes eighteen arguments gathered from across the graph, including the zzcwb,
        // zzcvh and zzdcv set consumers and zzdcr, so it has to come after all of their builders.
        // It receives the local factory objects, which are the same instances held in the matching
        // fields.
        zzdgaProvider = zzgvn.reading(new zzdga(StoryModule.zzcujInput(storyModule), StoryModule.zzdgaFirstInput(storyModule),
                zzdgdFactory, zzdggFactory, zzdhvFactory, BookModule.zzcnpSecondSource(bookModule), zzcwbProvider,
                zzcvhProvider, zzdcvProvider, zzcrvFactory, BookModule.zzcodSource(bookModule),
                StoryModule.zzdgaSecondInput(storyModule), zzcoaProvider, zzdihProvider,
                BookModule.zzcoaSecondSource(bookModule), zzdcrProvider, BookModule.zzfakSecondSource(bookModule),
                StoryModule.zzfakInput(storyModule)));
        // zzdgf depends on zzdga, and zzdip is then built on both, so zzdga feeds into the zzdid
        // and zzdgy chain through zzdgf.
        zzdgf zzdgfFactory = new zzdgf(zzdgbModule, zzdgaProvider);
        zzdgfProvider = zzdgfFactory;
        zzdgiProvider = zzgvn.reading(new zzdgi(BookModule.zzcodSource(bookModule), zzdfr.IReader()));
        zzdgkProvider = zzgvn.reading(new zzdgk(zzdgiProvider, BookModule.zzcoaFirstSource(bookModule),
                StoryModule.zzcujInput(storyModule), BookModule.zzcoaSecondSource(bookModule)));
        // zzdip and zzdix both read StoryModule.zzdipInput and zzdgg, and zzdid receives both of
        // them.
        zzdipProvider = new zzdip(StoryModule.zzdipInput(storyModule), zzdggProvider, zzdgkProvider, zzdgfProvider);
        zzdixProvider = new zzdix(StoryModule.zzdipInput(storyModule), zzdggProvider);
        zzdgmProvider = new zzdgm(zzdhvProvider);
        zzdhaProvider = zzgvn.reading(new zzdha(zzdgmProvider));
        // zzdid is kept in a local variable so that zzdgy gets the identical instance, while zzdli
        // takes it through the field.
        zzdid zzdidFactory = new zzdid(BookModule.zzdidSource(bookModule), StoryModule.zzdgaSecondInput(storyModule),
                zzdgeProvider, zzdhvProvider, zzdipProvider, zzdixProvider, BookModule.zzcoaFirstSource(bookModule),
                zzfcy.IReader(), zzdhaProvider);
        zzdidProvider = zzdidFactory;
        // Placeholder that is filled in below, once the providers depending on it exist
        zzdgyProvider = new zzgvm();
        // zzdlf, zzdld, zzdlk, zzdlb and zzdli each take zzdgyProvider while it is still the
        // unfilled placeholder; they may only obtain a value from it after the assignment below.
        zzdlfProvider = zzgvn.reading(new zzdlf(zzcrwProvider, zzdgyProvider, zzdhvProvider));
        zzdldProvider = zzgvn.reading(new zzdld(zzcrwProvider, zzdgyProvider, zzdhvProvider));
        zzdlkProvider = zzgvn.reading(new zzdlk(zzcrwProvider, zzdgyProvider, zzdhvProvider,
                BookModule.zzdpmSecondSource(bookModule)));
        zzdlbProvider = zzgvn.reading(new zzdlb(zzdgyProvider, zzdhvProvider));
        zzdliProvider = zzgvn.reading(new zzdli(BookModule.zzcnwSource(bookModule), zzdhvProvider, zzdidProvider,
                zzdgyProvider));
        // zzdht is the last input zzdgy needs, which is why it is created just before the
        // placeholder is filled.
        zzdht zzdhtFactory = new zzdht(zzdhoModule, BookModule.zzcnwSource(bookModule),
                StoryModule.zzdgaSecondInput(storyModule));
        zzdhtProvider = zzdhtFactory;
        // zzgvm.IReader fills the placeholder with the real zzdgy provider. Its inputs include the
        // five zzdl* providers, which already hold a reference to that placeholder, and this
        // closes the cycle. Moving this line above them fails to compile, because the providers it
        // takes would not yet be assigned.
        zzgvm.IReader(zzdgyProvider,
                zzgvn.reading(new zzdgy(zzcteFactory, BookModule.zzcoaFirstSource(bookModule), zzdhvFactory, zzdgfFactory,
                zzdidFactory, zzdgeFactory, StoryModule.zzdgaFirstInput(storyModule), zzdlfProvider, zzdldProvider,
                zzdlkProvider, zzdlbProvider, zzdliProvider, zzdhtFactory, BookModule.zzcnpSecondSource(bookModule),
                BookModule.zzcodSource(bookModule), BookModule.zzcnwSource(bookModule), zzdhaProvider, zzdhrProvider,
                BookModule.zzdgySource(bookModule))));
        // zzdma and zzdmg take the same first five inputs, namely zzcvh, zzcwq, two StoryModule
        // inputs and zzcxp. They differ only at the end: zzdma also receives zzcrv and zzcrx,
        // while zzdmg receives zzdcv.
        zzdmaProvider = zzgvn.reading(new zzdma(zzcvhProvider, zzcwqProvider, StoryModule.zzdmaFirstInput(storyModule),
                zzcxpProvider, StoryModule.zzdmaSecondInput(storyModule), zzcrvProvider, zzcrxProvider));
        zzdghProvider = zzgvn.reading(new zzdgh(StoryModule.zzcujInput(storyModule), zzcrvProvider));
        // zzdkw reuses zzdgk, which was built earlier for zzdip, together with zzdgh.
        zzdkwProvider = zzgvn.reading(new zzdkw(BookModule.zzcoaFirstSource(bookModule), zzdgkProvider, zzdghProvider));
        zzdmgProvider = zzgvn.reading(new zzdmg(zzcvhProvider, zzcwqProvider, StoryModule.zzdmaFirstInput(storyModule),
                zzcxpProvider, StoryModule.zzdmaSecondInput(storyModule), zzdcvProvider));
    }

    /**
     * Unlike the other accessors, this one does not read a stored provider for its result. It
     * assembles a new zzdll on each call from three values and one deferred handle.
     */
    @Override
    public final zzdll hello() {
        // A new factory is requested from StoryModule on every call, so each zzdll receives the
        // zzdhn value that this call produces.
        zzdhn zzdhnValue = StoryModule.zzdhnFactory(storyModule).reading();
        // Each of the three values is passed to zzgvw.reading before it is handed on, and that
        // call's result is not used.
        zzgvw.reading(zzdhnValue);
        zzdhc zzdhcValue = zzdhoModule.IReader();
        zzgvw.reading(zzdhcValue);
        zzdlz zzdlzValue = zzdgbModule.IReader();
        zzgvw.reading(zzdlzValue);
        // zzdli goes to zzdll as the zzgvi that zzgvn.IReader returns for its provider, not as a
        // value taken with zzb, so this method makes no zzb call on it.
        zzgvi zzdliLazy = zzgvn.IReader(zzdliProvider);
        return new zzdll(zzdhnValue, zzdhcValue, zzdlzValue, zzdliLazy);
    }

    /**
     * The result comes through the placeholder that the constructor filled, so this works only on
     * a fully constructed component.
     */
    @Override
    public final zzdgx mynovel() {
        return (zzdgx) zzdgyProvider.zzb();
    }

    /**
     * Like mynovel, shll and sorry, this returns whatever zzb yields from the stored provider,
     * cast to the declared type; a value of another type would raise ClassCastException here.
     */
    @Override
    public final zzdlv shin() {
        return (zzdlv) zzdmaProvider.zzb();
    }

    @Override
    public final zzdme shll() {
        return (zzdme) zzdmgProvider.zzb();
    }

    @Override
    public final zzdku sorry() {
        return (zzdku) zzdkwProvider.zzb();
    }

    /**
     * throw null raises a NullPointerException at once, so this accessor and the six after it
     * never return a value from this component.
     */
    @Override
    public final zzcvg IReader() {
        throw null;
    }

    @Override
    public final zzcwp book() {
        throw null;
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
    public final zzcwh read() {
        throw null;
    }

    @Override
    public final zzcwa reading() {
        throw null;
    }

    @Override
    public final zzdcy story() {
        throw null;
    }
}
