package com.cydenex.ocen.combustibles.domain.ratios;

import java.util.Vector;

/**
 * Class CenCmbRatiosQuality<br>
 * 
 * Class to manage the quality values for the consumes or stocks<br>
 */
public class CenCmbRatiosQuality {

	/** if exist humidity parameter */
	private boolean existHumidityParam = false;
	/** quality information */
	private Vector vecQuality = null;

	/**
	 * Constructor.
	 * 
	 * @param quality Vector with the quality data
	 * @param existHumidity true if exist humidity parameter<br>
	 *                      false in other case
	 */
	public CenCmbRatiosQuality(Vector quality, boolean existHumidity) {
		this.existHumidityParam = existHumidity;
		// The vector is kept by reference, so later changes made by the caller show through get
		// and size.
		this.vecQuality = quality;
	}

	/**
	 * @return true if exist humidity parameter false in other case.
	 * */
	public boolean existHumidityParam( ) {
		return this.existHumidityParam;
	}
	
	/**
	 * @param i index
	 * @return object in the index i
	 * */
	public Object get(int i) {
		// Unlike size, this does not treat a null vector as empty.
		return this.vecQuality.get(i);
	}
	
	/**
	 * @return quality values sizes
	 * */
	public int size() {
		// A null vector counts as zero entries.
		int sizeQua = 0;
		if (vecQuality != null)
			sizeQua = vecQuality.size();
		return sizeQua;
	}

}
