/*
 * Checks that the online-resource listing parser keeps only well-formed groups, sections and
 * materials from a JSON object, and that each material it keeps is typed as an online resource.
 */
package com.calmedex.ResourceOnlineLibrary;

import static org.junit.Assert.assertEquals;

import com.calmedex.model.res.EResType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.OnlineResJsonParser;
import unnamed.OnlineResSectionGroup;

@RunWith(RobolectricTestRunner.class)
public class OnlineResJsonParserTest {

    @Test
    public void leavesOutWhatIsNotAGroupSectionOrMaterial() throws Exception {
        // A null object and a "data" value that is not an array both give an empty list, not an
        // error.
        assertEquals(0, OnlineResJsonParser.parseSectionGroups(null).size());
        assertEquals(0, OnlineResJsonParser.parseSectionGroups(new JSONObject("{\"data\": \"none\"}")).size());

        // Three entries here are malformed: the number 3 is not an object, the "Empty" group's
        // only section has no materials list, and the string "x" is not a material. All three are
        // dropped, which leaves one group holding one material.
        ArrayList<OnlineResSectionGroup> groups = OnlineResJsonParser.parseSectionGroups(new JSONObject("{\"data\": [3,"
                + " {\"title\": \"Empty\", \"sections\": [{\"title\": \"Stickers\", \"type\": \"STICKER\"}]},"
                + " {\"title\": \"Frames\", \"sections\": [{\"title\": \"Borders\", \"type\": \"BORDER\","
                + " \"materials\": [\"x\", {\"resId\": 7, \"name\": \"lace\", \"zipUrl\": \"http://h/7.fzip\"}]}]}]}"));

        assertEquals(1, groups.size());
        assertEquals("Frames", groups.get(0).title);
        assertEquals(1, groups.get(0).sections.get(0).resInfos.size());
        assertEquals(7, groups.get(0).sections.get(0).resInfos.get(0).resId);
        assertEquals(EResType.ONLINE, groups.get(0).sections.get(0).resInfos.get(0).getResType());
    }
}
