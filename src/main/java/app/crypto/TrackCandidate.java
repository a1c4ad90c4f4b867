/*
 * Scores one track of a zzcz group as a selection candidate. The constructor derives support,
 * default and forced flags, the first matching language keyword, role overlap and a language score
 * from the track's format and the zzwj params, and compareCandidates chains these fields in a
 * fixed order. eligibility returns 1 when the track passes zzwv.this__3 for the params' l value
 * and matches by keyword, shared role, default flag, or forced flag with a language match, and 0
 * otherwise.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzwj;
import com.google.android.gms.internal.ads.zzwv;

public final class TrackCandidate extends Cursor2 implements Comparable {
    public final int score;
    public final int keywordIndex;
    public final int languageScore;
    public final boolean isDefault;
    public final boolean isForced;
    public final boolean isAuxiliary;
    public final int matchScore;
    public final int roleScore;
    public final boolean isSupported;

    public TrackCandidate(int trackIndex,
                           zzcz trackGroup,
                           int trackIndexInGroup,
                           zzwj params,
                           int formatSupportLevel,
                           @Nullable String requestedLanguage) {
        super(trackIndex, trackGroup, trackIndexInGroup);
        int roleFlags = 0;
        // The same zzwv.this__3 check as the score, with false in place of params.l.
        this.isSupported = zzwv.this__3(formatSupportLevel, false);
        int selectionFlags = format.book;
        int preferredRoleFlags = params.class__3;
        // Bit 1 of the format's book flags marks default and bit 2 marks forced; e.g. flags 3 set
        // both.
        this.isDefault = (1 & selectionFlags) != 0;
        this.isForced = (selectionFlags & 2) != 0;
        // An empty keyword list is replaced by a one-element list holding an empty string, so the
        // loop below always runs at least once.
        zzfrr languageKeywordList = params.break__3.isEmpty()
                ? zzfrr.static__3("")
                : params.break__3;
        int bestKeywordIndex = 0;
        int keywordMatchScore;
        // Stops at the first keyword with a positive zzwv.hello score; e.g. keywords [a, b] where
        // only b scores 2 give keywordIndex 1 and matchScore 2. With no match, keywordIndex
        // becomes Integer.MAX_VALUE and matchScore 0.
        while (true) {
            if (bestKeywordIndex >= languageKeywordList.size()) {
                bestKeywordIndex = Integer.MAX_VALUE;
                keywordMatchScore = 0;
                break;
            } else {
                keywordMatchScore = zzwv.hello(this.format, (String) languageKeywordList.get(bestKeywordIndex), false);
                if (keywordMatchScore > 0) {
                    break;
                } else {
                    bestKeywordIndex++;
                }
            }
        }
        this.keywordIndex = bestKeywordIndex;
        this.matchScore = keywordMatchScore;
        int trackRoleFlags = this.format.story;
        // Counts the role bits the track shares with params.class__3; e.g. track roles 0b0110
        // against preferred 0b0011 give 1.
        this.roleScore = Integer.bitCount(trackRoleFlags & preferredRoleFlags);
        int trackSelectionFlags = this.format.story;
        this.isAuxiliary = false;
        // The third argument to hello is true exactly when zzwv.if__3 returns null for the
        // requested language.
        boolean languageMissing = zzwv.if__3(requestedLanguage) == null;
        int i4 = zzwv.hello(this.format, requestedLanguage, languageMissing);
        this.languageScore = i4;
        // && binds tighter than ||, so this reads: keyword match, or no keyword list configured
        // and a shared role, or default, or forced with a positive language score.
        boolean isRoleHasMainOrCaption = this.matchScore > 0 || params.break__3.isEmpty() && this.roleScore > 0 || this.isDefault || this.isForced && i4 > 0;
        this.score = zzwv.this__3(formatSupportLevel, params.l) && isRoleHasMainOrCaption ? 1 : 0;
    }

    public final int compareCandidates(TrackCandidate other) {
        // Fields are chained in the order support, keyword index, match score, role score,
        // default, forced, language score. Keyword index uses zzfta.read().IReader() as its
        // ordering, and the forced comparison switches between zzfta.read() and its IReader()
        // variant depending on whether this candidate matched a keyword.
        zzfrg comparison = zzfrg.sorry()
                .book(this.isSupported, other.isSupported)
                .read(this.keywordIndex, other.keywordIndex, zzfta.read().IReader())
                .reading(this.matchScore, other.matchScore)
                .reading(this.roleScore, other.roleScore)
                .book(this.isDefault, other.isDefault)
                .read(this.isForced, other.isForced, this.matchScore == 0 ? zzfta.read() : zzfta.read().IReader())
                .reading(this.languageScore, other.languageScore);
        // When this candidate shares no role bits, one more story(false, false) step is appended
        // before the result is taken.
        if (this.roleScore == 0) comparison = comparison.story(false, false);
        return comparison.IReader();
    }

    @Override
    public final int compareTo(Object o) {
        // The cast means comparing with any object that is not a TrackCandidate throws
        // ClassCastException.
        return compareCandidates((TrackCandidate) o);
    }

    @Override
    public final boolean isCompatibleWith(Cursor2 other) {
        TrackCandidate candidate = (TrackCandidate) other;
        // Returns false for every TrackCandidate, so no two candidates are treated as compatible;
        // other Cursor2 types fail the cast first.
        return false;
    }

    @Override
    public final int eligibility() {
        return this.score;
    }
}
