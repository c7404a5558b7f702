package com.camera.function.main.filter.gartavik.json;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top level of GartaVikData.json. Gson maps fields by name, and filterData is null when the key
 * is absent.
 */
public class JsonGartaVikData implements Serializable{
    public static final long serialVersionUID = 1495352766361242662L;
    public String address;
    public String directory;
    public ArrayList<JsonFilterData> filterData;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder( "JsonGartaVikData[  address: ");
        builder.append(this.address);
        builder.append(" directory: ");
        builder.append(this.directory);
        if (this.filterData != null) {
            builder.append(" filterData: ");
            builder.append(this.filterData.toString());
        }

        builder.append(" ])");
        return builder.toString();
    }
}
