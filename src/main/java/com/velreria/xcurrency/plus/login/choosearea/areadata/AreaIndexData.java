package com.velreria.xcurrency.plus.login.choosearea.areadata;

import core.data.area.model.AreaInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The area list in order, the rows where each letter section starts, and the index letters.
 */
public class AreaIndexData {

    private final List<AreaInfo> areas;
    private final Set<Integer> sectionStarts;
    private final HashMap<Character, Integer> indexPositions;
    private final String indexes;

    public AreaIndexData(List<AreaInfo> areas, Set<Integer> sectionStarts,
            HashMap<Character, Integer> indexPositions, String indexes) {
        this.areas = areas;
        this.sectionStarts = sectionStarts;
        this.indexPositions = indexPositions;
        this.indexes = indexes;
    }

    public List<AreaInfo> getAreas() {
        return areas;
    }

    /**
     * The row positions that start a section.
     */
    public Set<Integer> getSectionStarts() {
        return sectionStarts;
    }

    /**
     * Each index letter to the row its section starts at.
     */
    public HashMap<Character, Integer> getIndexPositions() {
        return indexPositions;
    }

    /**
     * The index letters in list order, one per section.
     */
    public String getIndexes() {
        return indexes;
    }
}
