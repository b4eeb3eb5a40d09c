/*
 * Draws the bundled logo.png at the map canvas's top-left corner. The image is read once and kept
 * in a static field shared by every instance.
 */
package CalreZa.Classes.Miccelaneous;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class MapRenderLogo extends MapRenderer {
	
	private static BufferedImage logo;
	
	@Override
	public void render(MapView map, MapCanvas canvas, Player player) {
		// Рисуем логотип плагина (logo.png из jar)
		if (logo == null) {
			try {
				logo = ImageIO.read(MapRenderLogo.class.getResource("/logo.png"));
			} catch (IOException e) {
				// The field stays null after a failed read, so the next render tries again.
				return;
			}
		}
		canvas.drawImage(0, 0, logo);
	}
}
