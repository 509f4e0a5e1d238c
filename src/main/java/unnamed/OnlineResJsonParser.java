/*
 * Turns the online library's JSON listing into groups of sections, each holding its materials.
 * parseSectionGroups walks the "data" array and builds one group per object entry, passing each
 * entry of the group's "sections" to parseSection. parseSection maps the section's type name to an
 * EOnlineResType and builds one TResInfo per material object. A section whose type cannot be
 * mapped comes back as null, and a group left with no sections is not returned. All field reads go
 * through JsonFieldReader.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the online library listing:
 * {"data": [{"title", "sections": [{"title", "type" (an EOnlineResType name), "icon", "updateTime",
 * "materials": [{"resId", "name", "icon", "zipUrl", "version", "needSharing", "otherAppStoreId"}]}]}]}.
 * Sections of an unknown type and entries that are not objects are left out.
 */
public class OnlineResJsonParser {

    /** The groups of the listing; empty, never null, when it holds none. */
    public static ArrayList<OnlineResSectionGroup> parseSectionGroups(JSONObject json) {
        ArrayList<OnlineResSectionGroup> groups = new ArrayList<OnlineResSectionGroup>();
        // A null listing is answered before any field is read.
        if (json == null) {
            return groups;
        }
        JSONArray groupArray = JsonFieldReader.getJSONArray(json, "data");
        for (int i = 0; i < groupArray.length(); i++) {
            JSONObject groupJson = JsonFieldReader.getJSONObjectAt(groupArray, i);
            if (groupJson == null) {
                continue;
            }
            OnlineResSectionGroup group = new OnlineResSectionGroup();
            group.title = JsonFieldReader.getString(groupJson, "title");
            JSONArray sectionArray = JsonFieldReader.getJSONArray(groupJson, "sections");
            for (int j = 0; j < sectionArray.length(); j++) {
                OnlineResSection section = parseSection(JsonFieldReader.getJSONObjectAt(sectionArray, j));
                if (section != null) {
                    group.sections.add(section);
                }
            }
            // A group whose sections were all dropped is left out too. For example, a group whose
            // only section has type "FOO" gets null from parseSection and so never reaches the
            // result.
            if (group.sections.size() > 0) {
                groups.add(group);
            }
        }
        return groups;
    }

    private static OnlineResSection parseSection(JSONObject json) {
        if (json == null) {
            return null;
        }
        OnlineResSection section = new OnlineResSection();
        try {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            // Catching it drops the whole section, materials included, instead of failing the
            // whole listing.
            section.resType = EOnlineResType.valueOf(JsonFieldReader.getString(json, "type"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        section.title = JsonFieldReader.getString(json, "title");
        section.icon = JsonFieldReader.getString(json, "icon");
        section.updateTime = JsonFieldReader.getLong(json, "updateTime");
        JSONArray materials = JsonFieldReader.getJSONArray(json, "materials");
        for (int i = 0; i < materials.length(); i++) {
            JSONObject material = JsonFieldReader.getJSONObjectAt(materials, i);
            if (material == null) {
                continue;
            }
            // A fresh TResInfo is built for each material object, so sections never share entries.
            TResInfo info = new TResInfo();
            info.resId = JsonFieldReader.getInt(material, "resId");
            info.name = JsonFieldReader.getString(material, "name");
            info.icon = JsonFieldReader.getString(material, "icon");
            info.zipUrl = JsonFieldReader.getString(material, "zipUrl");
            info.version = JsonFieldReader.getString(material, "version");
            info.needSharing = JsonFieldReader.getBoolean(material, "needSharing");
            info.otherAppStoreId = JsonFieldReader.getString(material, "otherAppStoreId");
            // Every material read here is tagged EResType.ONLINE, whatever the type of its
            // section.
            info.setResType(EResType.ONLINE);
            section.resInfos.add(info);
        }
        return section;
    }
}
