// Stand-in for the old JDK JPEG codec (gone from the JDK); hands on to ImageIO.
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException {
	public ImageFormatException(String message) {
		super(message);
	}
}
