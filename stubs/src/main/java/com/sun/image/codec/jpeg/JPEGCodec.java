// Stand-in for the old JDK JPEG codec (gone from the JDK); hands on to ImageIO.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

public class JPEGCodec {
	public static JPEGImageEncoder createJPEGEncoder(final OutputStream out) {
		return new JPEGImageEncoder() {
			public void encode(BufferedImage image) throws IOException {
				BufferedImage rgb = image;
				// JPEG holds no alpha: draw the image on an RGB one as the old codec wrote it.
				if (image.getColorModel().hasAlpha() || image.getType() == BufferedImage.TYPE_CUSTOM) {
					rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
					rgb.createGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
				}
				if (!ImageIO.write(rgb, "jpeg", out)) {
					throw new ImageFormatException("No JPEG writer available");
				}
			}
		};
	}
}
