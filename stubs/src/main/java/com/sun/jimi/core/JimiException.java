// Stand-in for Sun's Jimi image library (no registry serves it).
package com.sun.jimi.core;

public class JimiException extends Exception {
	public JimiException(String message) {
		super(message);
	}
}
