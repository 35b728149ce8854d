// Stand-in for the old JDK JPEG codec (gone from the JDK); hands on to ImageIO.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {
	void encode(BufferedImage image) throws IOException, ImageFormatException;
}
