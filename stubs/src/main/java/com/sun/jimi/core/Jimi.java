// Stand-in for Sun's Jimi image library (no registry serves it); hands on to ImageIO.
package com.sun.jimi.core;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

// reads and writes through ImageIO (TIFF, JPEG, PNG, GIF, BMP as the JDK reads them).
public class Jimi {
	public static Image getImage(String fileName) {
		try {
			return ImageIO.read(new File(fileName));
		} catch (IOException e) {
			return null;
		}
	}
	public static void putImage(Image image, String fileName) throws JimiException {
		if (image == null) {
			throw new JimiException("No image to write: " + fileName);
		}
		String format = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		if (format.equals("jpg")) {
			format = "jpeg";
		}
		BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		buffered.createGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
		try {
			if (!ImageIO.write(buffered, format, new File(fileName))) {
				throw new JimiException("No writer for format " + format);
			}
		} catch (IOException e) {
			throw new JimiException(e.getMessage());
		}
	}
}
