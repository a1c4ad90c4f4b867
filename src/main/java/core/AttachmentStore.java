/*
 * Keeps user attachments per crash type in two maps, one general and one for session attachments,
 * along with custom string parameters and an optional crash filter. The add and remove methods
 * treat CrashType.ALL as a fan-out to six concrete types: LAUNCH, JAVA, CUSTOM_JAVA, NATIVE, ANR
 * and DART. A lookup with ALL therefore finds nothing unless a ByType method was called with ALL
 * directly. Lists are created on the first add for a type and returned live by the getters, which
 * return null for types never added.
 */
package core;

import androidx.annotation.Nullable;

import com.ralnevan.insight.AttachUserData;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentStore {

    /**
     * Each value is an ArrayList. Once created, a type's list stays in the map even after it is
     * emptied.
     */
    public Map<CrashType, List<AttachUserData>> attachments = new HashMap<CrashType, List<AttachUserData>>();
    public Map<CrashType, List<AttachUserData>> sessionAttachments =
            new HashMap<CrashType, List<AttachUserData>>();
    /**
     * putAll means a later value replaces an earlier one under the same key.
     */
    public Map<String, String> customParams = new HashMap<String, String>();
    public ICrashFilter filter = null;

    @Nullable
    public List<AttachUserData> getAttachments(CrashType crashType) {
        // Returns the stored list itself, so a caller's changes alter the store. Returns null when
        // nothing was ever added for this type.
        return attachments.get(crashType);
    }

    public void removeAttachment(CrashType type, AttachUserData data) {
        // ALL expands to the same six types that addAttachment fills, so an add followed by a
        // remove with ALL clears every copy.
        if (type == CrashType.ALL) {
            removeAttachmentByType(CrashType.LAUNCH, data);
            removeAttachmentByType(CrashType.JAVA, data);
            removeAttachmentByType(CrashType.CUSTOM_JAVA, data);
            removeAttachmentByType(CrashType.NATIVE, data);
            removeAttachmentByType(CrashType.ANR, data);
            removeAttachmentByType(CrashType.DART, data);
        } else {
            removeAttachmentByType(type, data);
        }
    }

    public final void removeAttachmentByType(CrashType type, AttachUserData data) {
        // List.remove drops only the first equal element, so data added twice needs two removals.
        // Types with no list are ignored.
        List<AttachUserData> list = attachments.get(type);
        if (list != null) {
            list.remove(data);
        }
    }

    public void removeSessionAttachment(CrashType type, AttachUserData data) {
        if (type == CrashType.ALL) {
            removeSessionAttachmentByType(CrashType.LAUNCH, data);
            removeSessionAttachmentByType(CrashType.JAVA, data);
            removeSessionAttachmentByType(CrashType.CUSTOM_JAVA, data);
            removeSessionAttachmentByType(CrashType.NATIVE, data);
            removeSessionAttachmentByType(CrashType.ANR, data);
            removeSessionAttachmentByType(CrashType.DART, data);
        } else {
            removeSessionAttachmentByType(type, data);
        }
    }

    public final void removeSessionAttachmentByType(CrashType type, AttachUserData data) {
        List<AttachUserData> list = sessionAttachments.get(type);
        if (list != null) {
            list.remove(data);
        }
    }

    @Nullable
    public List<AttachUserData> getSessionAttachments(CrashType crashType) {
        return sessionAttachments.get(crashType);
    }

    public void addCustomParams(Map<? extends String, ? extends String> params) {
        // Copies the given entries into the live map returned by getCustomParams.
        this.customParams.putAll(params);
    }

    @Nullable
    public ICrashFilter getFilter() {
        return filter;
    }

    /**
     * Adding the same object twice keeps two entries; with ALL, one object ends up in six lists.
     */
    public void addAttachment(AttachUserData data, CrashType type) {
        if (type == CrashType.ALL) {
            addAttachmentByType(CrashType.LAUNCH, data);
            addAttachmentByType(CrashType.JAVA, data);
            addAttachmentByType(CrashType.CUSTOM_JAVA, data);
            addAttachmentByType(CrashType.NATIVE, data);
            addAttachmentByType(CrashType.ANR, data);
            addAttachmentByType(CrashType.DART, data);
        } else {
            addAttachmentByType(type, data);
        }
    }

    public Map<String, String> getCustomParams() {
        return this.customParams;
    }

    public final void addAttachmentByType(CrashType type, AttachUserData data) {
        List<AttachUserData> attachUserDatas;
        // The first add for a type creates and registers the list, and later adds append to it.
        if (attachments.get(type) == null) {
            attachUserDatas = new ArrayList<AttachUserData>();
            attachments.put(type, attachUserDatas);
        } else {
            attachUserDatas = attachments.get(type);
        }
        attachUserDatas.add(data);
    }

    public final void addSessionAttachmentByType(CrashType type, AttachUserData data) {
        List<AttachUserData> attachUserDatas;
        if (sessionAttachments.get(type) == null) {
            attachUserDatas = new ArrayList<AttachUserData>();
            sessionAttachments.put(type, attachUserDatas);
        } else {
            attachUserDatas = sessionAttachments.get(type);
        }
        attachUserDatas.add(data);
    }

    /**
     * Mirrors addAttachment, but writes to the session map, which the general getters never read.
     */
    public void addSessionAttachment(AttachUserData data, CrashType type) {
        if (type == CrashType.ALL) {
            addSessionAttachmentByType(CrashType.LAUNCH, data);
            addSessionAttachmentByType(CrashType.JAVA, data);
            addSessionAttachmentByType(CrashType.CUSTOM_JAVA, data);
            addSessionAttachmentByType(CrashType.NATIVE, data);
            addSessionAttachmentByType(CrashType.ANR, data);
            addSessionAttachmentByType(CrashType.DART, data);
        } else {
            addSessionAttachmentByType(type, data);
        }
    }

    public void setFilter(ICrashFilter filter) {
        this.filter = filter;
    }
}
