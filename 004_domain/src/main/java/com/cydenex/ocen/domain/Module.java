package com.cydenex.ocen.domain;

/**
 * RootNode.getNodeName accepts module numbers 0 to 9. Any other number makes it throw.
 */
public interface Module{

	/** @return the number of this module */
	public int getModule();

	/** @return a String representing this instance */
	public String toString();

	/** @return true if the module exists */
	public boolean exist(int module);

}
