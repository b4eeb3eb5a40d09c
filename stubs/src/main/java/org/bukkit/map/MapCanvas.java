// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
// A map's 128x128 pixels; -1 where nothing was drawn.
package org.bukkit.map;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Arrays;

public class MapCanvas {
	private final int[] pixels = new int[128 * 128];

	public MapCanvas() {
		Arrays.fill(pixels, -1);
	}

	public void drawImage(int x, int y, Image image) {
		BufferedImage picture = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		picture.getGraphics().drawImage(image, 0, 0, null);
		for (int px = 0; px < picture.getWidth() && x + px < 128; px++) {
			for (int py = 0; py < picture.getHeight() && y + py < 128; py++) {
				int argb = picture.getRGB(px, py);
				if ((argb >>> 24) != 0) {
					pixels[(y + py) * 128 + x + px] = argb & 0xFFFFFF;
				}
			}
		}
	}

	/** How many pixels were drawn. */
	public int countDrawn() {
		int drawn = 0;
		for (int pixel : pixels) {
			if (pixel != -1) {
				drawn++;
			}
		}
		return drawn;
	}
}
