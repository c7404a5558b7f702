/*
 * Pairs an album name with its Image entries; the one-argument constructor leaves images null, and
 * toString then prints null.
 */
package app.folder;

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
        return "Folder{name='" + this.name + '\'' + ", images=" + this.images + '}';
    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }
}
