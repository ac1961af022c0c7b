/*
 * Inflates the area data view into a bare activity, loads its list and checks the index data
 * behind the list adapter. It then runs the search presenter with a callback that records area
 * codes, covering a name match, a code match and an empty query.
 */
package com.velreria.xcurrency.plus.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.login.choosearea.ChooseAreaController;
import com.velreria.xcurrency.plus.login.choosearea.areadata.AreaIndexData;
import com.velreria.xcurrency.plus.login.choosearea.areadata.ChooseAreaDataView;
import com.velreria.xcurrency.plus.login.choosearea.areadata.ChooseAreaListAdapter;
import com.velreria.xcurrency.plus.login.choosearea.search.ChooseAreaSearchPresenterImpl;
import com.velreria.xcurrency.plus.login.choosearea.search.SearchDataCallback;

import core.data.area.model.AreaInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The area picker's rules: the list is sectioned by index letter, and search finds by name or code.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaPickerTest {

    @Test
    public void areasAreSectionedByLetterAndFoundByNameOrCode() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseAreaDataView view = (ChooseAreaDataView) LayoutInflater.from(activity).inflate(R.layout.plus_view_choose_area_data, null);
        activity.setContentView(view);
        // The controller callbacks are left empty because this test never selects an area or
        // resets the search.
        view.init(new ChooseAreaController() {
            @Override
            public void selectArea(AreaInfo areaInfo, boolean isSearch) {
            }

            @Override
            public void resetSearch() {
            }
        });
        // refreshList fills the adapter; the index data is read from the adapter afterwards, not
        // from the view.
        view.refreshList();
        AreaIndexData data = ((ChooseAreaListAdapter) ((ListView) view.findViewById(R.id.area_list)).getAdapter()).getData();

        String indexes = data.getIndexes();
        // For each index letter, its start position must be a section start, the first area there
        // must have an English index key beginning with that letter, and each letter must be
        // strictly greater than the one before, which rules out duplicates.
        for (int i = 0; i < indexes.length(); i++) {
            int start = data.getIndexPositions().get(indexes.charAt(i));
            assertTrue(data.getSectionStarts().contains(start));
            assertEquals(indexes.charAt(i), data.getAreas().get(start).getIndexKey("en").charAt(0));
            assertTrue(i == 0 || indexes.charAt(i - 1) < indexes.charAt(i));
        }
        // Ukraine must be the first area filed under 'U' in English.
        assertEquals("Ukraine", data.getAreas().get(data.getIndexPositions().get('U')).getName("en"));

        final List<String> found = new ArrayList<>();
        // setAreas clears the list before adding, so found holds only the latest search's codes.
        ChooseAreaSearchPresenterImpl search = new ChooseAreaSearchPresenterImpl(new SearchDataCallback() {
            @Override
            public void setAreas(List<AreaInfo> areas) {
                found.clear();
                for (AreaInfo area : areas) {
                    found.add(area.getAreaCode());
                }
            }

            @Override
            public Context getContext() {
                return activity;
            }
        });
        // "kingdom" matches by name and yields "+44", and "852" matches by code and yields "+852".
        search.search("kingdom");
        assertEquals(List.of("+44"), found);
        search.search("852");
        assertEquals(List.of("+852"), found);
        search.search("");
        // found is cleared only inside setAreas, so this passes only if an empty query still calls
        // setAreas, with an empty list.
        assertTrue(found.isEmpty());
    }
}
