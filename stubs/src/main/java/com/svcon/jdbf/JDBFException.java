// Stand-in for the svcon JDBF reader of DBF files (no registry serves it).
package com.svcon.jdbf;

public class JDBFException extends Exception {
	public JDBFException(String message) {
		super(message);
	}
	public JDBFException(Throwable cause) {
		super(cause);
	}
}
