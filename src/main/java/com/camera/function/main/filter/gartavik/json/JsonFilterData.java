/*
 * Holds one filter class from the JSON data: its name, its subgroups and a separately stored
 * subgroup count. Gson fills the fields by name.
 */
package com.camera.function.main.filter.gartavik.json;

import java.io.Serializable;
import java.util.ArrayList;

public class JsonFilterData implements Serializable {
    public static final long serialVersionUID = -4629181588039377356L;
    public String filterGroupClass;
    public ArrayList<JsonFilterGroupData> filterGroupSubClass;
    public int filterGroupSubClassAmount;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonFilterData[  filterGroupClass: ");
        builder.append(this.filterGroupClass);
        // The count is printed even when the list is absent, so the two can disagree without
        // failing.
        if (this.filterGroupSubClass != null) {
            builder.append(" filterGroupSubClass: ");
            builder.append(this.filterGroupSubClass);
        }

        builder.append(" filterGroupSubClassAmount: ").append(this.filterGroupSubClassAmount).append(" ]");
        return builder.toString();
    }
}
