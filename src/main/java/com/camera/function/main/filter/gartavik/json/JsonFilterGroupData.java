/*
 * Holds one downloadable filter group as read from the JSON data: name, local directory name, item
 * total and size text. toString prints every field, nulls included.
 */
package com.camera.function.main.filter.gartavik.json;

import java.io.Serializable;

public class JsonFilterGroupData implements Serializable {
    public static final long serialVersionUID = -5450501002093908824L;
    public String filterGroupName;
    public String filterGroupLocalDirectory;
    public int totalAmount;
    /**
     * Kept as text exactly as read, not as a number.
     */
    public String size;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonFilterGroupData[  filterGroupName:");
        builder.append(this.filterGroupName);
        builder.append(" filterGroupLocalDirectory:");
        builder.append(this.filterGroupLocalDirectory);
        builder.append(" totalAmount:");
        builder.append(this.totalAmount);
        builder.append(" size:");
        builder.append(this.size);
        builder.append(" ]");
        return builder.toString();
    }
}
