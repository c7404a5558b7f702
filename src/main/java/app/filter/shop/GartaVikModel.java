/*
 * Turns parsed JSON filter data into a flat list of FilterGroupInfo entries plus two totals. The
 * constructor decodes the base address with EventLogger.decryptString, builds each group's
 * download URL from it, and counts classes and declared subgroups. toString prints the address,
 * directory, totals and group list in one line.
 */
package app.filter.shop;

import com.camera.function.main.filter.gartavik.json.JsonFilterData;
import com.camera.function.main.filter.gartavik.json.JsonFilterGroupData;
import com.camera.function.main.filter.gartavik.json.JsonGartaVikData;

import app.camera.listener.EventLogger;

import java.util.ArrayList;

public class GartaVikModel {
    public String filterAddress;
    public String filterDirectory;

    public ArrayList<JsonFilterData> filterData;
    public int groupTotalAmount;
    public int groupClassTotalAmount;

    public ArrayList<FilterGroupInfo> filterGroups;

    public GartaVikModel(JsonGartaVikData jsonGartaVikData) {
        filterAddress = EventLogger.decryptString(jsonGartaVikData.address);
        filterDirectory = jsonGartaVikData.directory;
        // Stored as the same list object the JSON data holds; no copy is made here.
        filterData = jsonGartaVikData.filterData;

        if (filterData == null || filterData.size() == 0) {
            groupTotalAmount = 0;
        } else {
            // Sums each class's declared filterGroupSubClassAmount rather than counting list
            // entries, so this total can differ from filterGroups.size() when a declared amount
            // disagrees with its list or a class's list is null.
            int filterDataSize = filterData.size();
            int groupTotal = 0;
            for (int i = 0; i < filterDataSize; i++) {
                JsonFilterData jsonFilterData = filterData.get(i);
                groupTotal += jsonFilterData.filterGroupSubClassAmount;
            }
            groupTotalAmount = groupTotal;
        }

        // One class per filterData entry; null data gives 0.
        groupClassTotalAmount = filterData == null ? 0 : filterData.size();

        if (filterData == null || filterData.size() == 0) {
            filterGroups = new ArrayList<FilterGroupInfo>();
        } else {
            ArrayList<FilterGroupInfo> filterGroupInfos = new ArrayList<>();
            int filterDataSize = filterData.size();

            for (int i = 0; i < filterDataSize; i++) {
                JsonFilterData jsonFilterData = filterData.get(i);
                ArrayList<JsonFilterGroupData> jsonFilterGroupDatas = jsonFilterData.filterGroupSubClass;

                // A class with no subclass list adds no groups but still counts toward
                // groupClassTotalAmount.
                if (jsonFilterGroupDatas == null) continue;

                int filterGroupDatasSize = jsonFilterGroupDatas.size();

                for (int j = 0; j < filterGroupDatasSize; j++) {
                    JsonFilterGroupData jsonFilterGroupData = jsonFilterGroupDatas.get(j);
                    FilterGroupInfo filterGroupInfo = new FilterGroupInfo();
                    // The URL is the decoded address followed by the local directory and ".zip"; a
                    // local directory of season gives the address followed by season.zip.
                    filterGroupInfo.url = filterAddress + jsonFilterGroupData.filterGroupLocalDirectory + ".zip";
                    filterGroupInfo.filterClass = jsonFilterData.filterGroupClass;
                    filterGroupInfo.filterGroupSubclass = jsonFilterGroupData.filterGroupName;
                    filterGroupInfo.localDirectory = jsonFilterGroupData.filterGroupLocalDirectory;
                    filterGroupInfo.totalAmount = jsonFilterGroupData.totalAmount;
                    filterGroupInfo.sizeLabel = jsonFilterGroupData.size;
                    filterGroupInfos.add(filterGroupInfo);
                }
            }
            filterGroups = filterGroupInfos;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GartaVikMode: ");
        sb.append("filterAddress - ").append(filterAddress).append(", ");
        sb.append("filterDirectory - ").append(filterDirectory).append(", ");
        sb.append("filterGroupTotalAmount - ").append(groupTotalAmount).append(", ");
        sb.append("filterGroupClassTotalAmount - ").append(groupClassTotalAmount);
        if (filterGroups != null) {
            sb.append(", ").append(filterGroups.toString());
        }
        return sb.toString();
    }
}
