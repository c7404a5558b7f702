/*
 * Names a group of images and holds their list. The one-argument constructor leaves images null,
 * so code that adds to it must first create the list, as ImageScanTask does.
 */
package app.picker.model;

import com.image.singleselector.entry.Image;

import java.util.ArrayList;

public class Folder {
    public String name;
    public ArrayList<Image> images;

    public Folder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", images=" + images +
                '}';
    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }
}
