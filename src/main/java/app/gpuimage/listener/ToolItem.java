/*
 * Plain holder for one tool entry: a name, a display label and an icon resource. ToolAdapter reads
 * the label and icon.
 */
package app.gpuimage.listener;

public class ToolItem {

  public String name;

  public void setLabel(String label) {
    this.label = label;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  public String label;

  public void setName(String name) {
    this.name = name;
  }

  public int iconRes;
}
