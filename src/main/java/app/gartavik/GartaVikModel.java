/*
 * Turns the parsed shop JSON into a flat model in its constructor. It copies the address, passed
 * through ka.a, and the directory, and keeps the filter class list. It counts classes and declared
 * groups, and expands every group of every class into a FilterGroupInfo in list order. Nothing is
 * recomputed later, so changing filterData afterwards leaves the counts and groups out of step
 * with it.
 */
package app.gartavik;

import b.x.ka;

import com.camera.function.main.filter.gartavik.json.JsonFilterData;
import com.camera.function.main.filter.gartavik.json.JsonFilterGroupData;
import com.camera.function.main.filter.gartavik.json.JsonGartaVikData;

import java.util.ArrayList;

/**
 * 滤镜商店的Model
 */
public class GartaVikModel {
    
    public String address;
    
    public String directory;
 
    // 滤镜类的数量
    public int filterGroupClassTotalAmount;
    
    // 滤镜种类的数量
    public int filterGroupTotalAmount;
    
    public ArrayList<JsonFilterData> filterData;
    
    public ArrayList<FilterGroupInfo> groups;
    
    public GartaVikModel(JsonGartaVikData jsonGartaVikData) {
        this.address = ka.a(jsonGartaVikData.address);
        this.directory = jsonGartaVikData.directory;
        
        this.filterData = jsonGartaVikData.filterData;
     
        // The total comes from each class's declared filterGroupSubClassAmount, not from counting
        // its sub list, so it can differ from groups.size(). For example, classes declaring 3 and
        // 2 give a total of 5 and a class count of 2.
        if (this.filterData == null || this.filterData.size() == 0) {
            this.filterGroupTotalAmount = 0;
        } else {
            int sum = 0;
            for (int i = 0, size = filterData.size(); i < size; i++) {
                JsonFilterData data = filterData.get(i);
                sum += data.filterGroupSubClassAmount;
            }
            
            this.filterGroupTotalAmount = sum;
        }
        
        this.filterGroupClassTotalAmount = 
                this.filterData == null ? 0 : this.filterData.size();
        
        // A null or empty class list still yields an empty, non-null groups list.
        if (filterData == null || filterData.size() == 0) {
            groups = new ArrayList<>();
        } else {
            groups = new ArrayList<>();
            for (int i = 0, size = filterData.size(); i < size; i++) {
                JsonFilterData data = filterData.get(i);
                ArrayList<JsonFilterGroupData> subGroupDataList = data.filterGroupSubClass;
                // A class with a null sub list adds no groups, but it still counts toward
                // filterGroupClassTotalAmount and adds its declared amount to the total.
                if (subGroupDataList == null) {
                    continue;
                }

                for (int j = 0, subSize = subGroupDataList.size(); j < subSize; j++) {
                    JsonFilterGroupData subGroup = subGroupDataList.get(j);
                    FilterGroupInfo info = new FilterGroupInfo();
                    // The parts are joined with no separator: address "A/" and directory "B" give
                    // "A/B.zip". Any slash between them must already be in one of the two values.
                    info.url = new StringBuilder().append(address)
                            .append(subGroup.filterGroupLocalDirectory)
                            .append(".zip").toString();
                    info.filterClass = data.filterGroupClass;
                    info.filterGroupSubclass = subGroup.filterGroupName;
                    info.localDirectory = subGroup.filterGroupLocalDirectory;
                    info.totalAmount = subGroup.totalAmount;
                    info.size = subGroup.size;
                    
                    groups.add(info);
                }
            }
        }
    }
    
    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("GartaVikMode: filterAddress - ")
                  .append(address)
                  .append(", filterDirectory - ")
                  .append(directory)
                  .append(", filterGroupTotalAmount - ")
                  .append(filterGroupTotalAmount)
                  .append(", filterGroupClassTotalAmount - ")
                  .append(filterGroupClassTotalAmount);
        
        // The constructor always sets groups, so this check only matters if the public field is
        // later set to null.
        if (groups != null) {
            strBuilder.append(", ");
            strBuilder.append(groups.toString());
        }
        
        return strBuilder.toString();
    }
}
