/*
 * Static effect registries plus three record types, each carrying a name, a numeric type and a
 * path; effects starts as an empty list when the class loads.
 */
package app.camera.effect;

import java.util.ArrayList;
import java.util.List;

public class EffectRegistry {

	public static class EffectInfo {
		public String name;
		public int type;
		public String path;

		public EffectInfo(String id, int type, String thumbPath, String path, String name) {
			this.name = id;
			this.type = type;
			this.path = path;
		}
	}

	public static List<EffectResource> effects;

	static {
		effects = new ArrayList<>();
	}
	
	
	public static class EffectEntry {
		public String name;
		public int type;
		public String path;
	}
	
	public static List<EffectEntry> resources;
					
	public static class EffectResource {
		public String name;
		public int type;
		public String path;
		
		/**
		 * The name field receives the id argument.
		 */
		public EffectResource(String id,int type, String zipPath, String thumbPath) {
			this.name = id;
			this.type=type;
			this.path = zipPath;
		}
		
		/**
		 * Built from name alone, so a resource named glow gives effects/thumbs/glow.png.
		 */
		public String getThumbnailPath() {
			return "effects/thumbs/" + name + ".png";
		}
	}

}
