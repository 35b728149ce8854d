package com.cydenex.ocen.bdi.comun.helper;

import java.io.File;
import java.util.List;

/**
 * Class to describe the interface data.
 *
 */
public class CenBdiInterfaceData {
	
	/**
	 * The interface data.
	 */
	private long lInterfaceId = 0L;
	
	/**
	 * The interface data is null.
	 */
	private boolean bInterfaceIdNull = true;
	
	/**
	 * The interface data.
	 */
	private String szSzInterfaceId = null;
	
	/**
	 * The interface data is null.
	 */
	private boolean bSzInterfaceIdNull = true;
	
	/**
	 * The interface data.
	 */
	private String szInterfaceCod = null;
	
	/**
	 * The interface data is null.
	 */
	private boolean bInterfaceCodNull = true;
	
	/**
	 * The interface data.
	 */
	private String szNewFileName = null;
	
	/**
	 * The interface data is null.
	 */
	private boolean bNewFileNameNull = true;

	/**
	 * Whether a line feed is written at the end of the file.
	 */
	private boolean bLineFeedAtEndOfFile = true;

	/**
	 * Line feed string.
	 */
	private String sLineFeed = "";

	/**
	 * Maximum number of files.
	 */
	private int iMaxNumFiles = 0;
	
	/**
	 * List of file descriptors.
	 */
	private List lstFiles = null;
	/**
	 * These credentials are plain fields without the null flags used for the ids. They are stored
	 * and returned exactly as set.
	 */
	private String userAuthentication = null;
	private String passwordAuthentication = null;

	/** Used for to indicate if the interface use dynamic labels (true) or not. (false) */
	private boolean bDynamicLabels = false;
	
	
	/**
	 * Constructor por defecto.
	 */
	public CenBdiInterfaceData() {
	}
	
	/**
	 * It sets a given interface data.
	 */
	public void setInterfaceId( long lData ) {
		// Any value, including 0, clears the null flag. Only initInterfaceId or initAll mark the
		// id null again.
		lInterfaceId = lData;
		bInterfaceIdNull = false;
	} // setInterfaceId

	public String getUserAuthentication() {
		return userAuthentication;
	}

	public void setUserAuthentication(String userAuthentication) {
		this.userAuthentication = userAuthentication;
	}

	public String getPasswordAuthentication() {
		return passwordAuthentication;
	}

	public void setPasswordAuthentication(String passwordAuthentication) {
		this.passwordAuthentication = passwordAuthentication;
	}

	/**
	 * It sets a given interface data.
	 */
	public void setSzInterfaceId( String szData ) {
		// A null argument is ignored, so the previous value and flag remain. Use initSzInterfaceId
		// to clear them.
		if( szData != null ){
			// If 'szData' is not null, then store it in 'szSzInterfaceId'.
			szSzInterfaceId = szData;
			bSzInterfaceIdNull = false;
		} // if
	} // setSzInterfaceId

	/**
	 * It sets a given interface data's code.
	 */
	public void setInterfaceCod( String szData ) {
		// A null code is ignored; initInterfaceCod clears it.
		if( szData != null ){
			// If 'szData' is not null, then store it in 'szInterfaceCod'.
			szInterfaceCod = szData;
			bInterfaceCodNull = false;
		} // if
	} // setInterfaceCod

	/**
	 * It sets a given interface data's new file name.
	 */
	public void setNewFileName( String szData ) {
		// A null name is ignored; initNewFileName clears it.
		if( szData != null ){
			// If 'szData' is not null, then store it in 'szNewFileName'.
			szNewFileName = szData;
			bNewFileNameNull = false;
		} // if
	} // setNewFileName	
	
	/**
	 * It returns the interface data.
	 */
	public long getInterfaceId() {
		return lInterfaceId;
	} // getInterfaceId() 
	
	/**
	 * It returns the interface data.
	 */
	public String getSzInterfaceId() {
		return szSzInterfaceId;
	} // getSzInterfaceId()
	
	/**
	 * It returns the interface data's code.
	 */
	public String getInterfaceCod() {
		return szInterfaceCod;
	} // getInterfaceCod()

	/**
	 * It returns the interface data.
	 */
	public String getNewFileName() {
		return szNewFileName;
	} // getNewFileName
	
	/**
	 * It tells if the interface is null.
	 */
	public boolean getInterfaceIdIsNull() { return bInterfaceIdNull; }
	
	/**
	 * It tells if the interface is null.
	 */
	public boolean getSzInterfaceIdIsNull() { return bSzInterfaceIdNull; }
	
	/**
	 * It tells if the interface is null.
	 */
	public boolean getInterfaceCodIsNull() { return bInterfaceCodNull; }
	
	/**
	 * It tells if the interface is null.
	 */
	public boolean getNewFileNameIsNull() { return bNewFileNameNull; }

	/**
	 * It returns the list of files contained in the interface.
	 */
	public List getFiles() {
		// Returns the stored list itself, which is null until setFiles is called.
		return lstFiles;
	} // getFiles
	
	/**
	 * Sets the list of files contained in the interface.
	 */
	public void setFiles( List lstFiles ) {
		this.lstFiles = lstFiles;
	} // setFiles

	/**
	 * Returns the maximun number of files of the interface.
	 */
	public int getMaxNumFiles() {
		return this.iMaxNumFiles;
	} // getMaxNumFiles
	
	/**
	 * Sets the maximun number of files of the interface.
	 */
	public void setMaxNumFiles( int maxNumFiles ) {
		this.iMaxNumFiles = maxNumFiles;
	} // setMaxNumFiles
	
	public boolean getLineFeedAtEndOfFile() {
		return bLineFeedAtEndOfFile;
	} // getLineFeedAtEndOfFile
	
	public void setLineFeedAtEndOfFile( boolean lineFeedAtEndOfFile ) {
		this.bLineFeedAtEndOfFile = lineFeedAtEndOfFile;
	} // setLineFeedAtEndOfFile
	
	public String getLineFeed() {
		// A null stored through setLineFeed is returned as an empty string, so callers never
		// receive null.
		return sLineFeed == null ? "" : sLineFeed;
	} // getLineFeed
	
	public void setLineFeed( String sLineFeed ) {
		this.sLineFeed = sLineFeed;
	} // setLineFeed

	public boolean getDynamicLabels(){
		return bDynamicLabels;
	} // getDynamicLabels
	
	public void setDynamicLabels( boolean dynamicLabels ){
		this.bDynamicLabels = dynamicLabels;
	} // setDynamicLabels
		
	
	/**
	 * It initates the information of the interface.
	 */
	public void initInterfaceId() {
		lInterfaceId = 0L;
		bInterfaceIdNull = true;
	} // initInterfaceId (long)
	
	/**
	 * It initates the interface.
	 */
	public void initSzInterfaceId() {
		szSzInterfaceId = null;
		bSzInterfaceIdNull = true;
	} // initSzInterfaceId (String)
	
	/**
	 * It initates the interface's code.
	 */
	public void initInterfaceCod() {
		szInterfaceCod = null;
		bInterfaceCodNull = true;
	} // initInterfaceCod ()

	/**
	 * It initates the interface's new file name.
	 */
	public void initNewFileName() {
		szNewFileName = null;
		bNewFileNameNull = true;
	} // initNewFileName ()
	
	
	/**
	 * It initates the interface data.
	 */
	public void initAll() {
		// Resets only the id, string id, code and new file name with their flags. Files, the file
		// limit, the line-feed settings, dynamic labels and credentials keep their values.
		lInterfaceId = 0L;
		bInterfaceIdNull = true;
		szSzInterfaceId = null;
		bSzInterfaceIdNull = true;
		szInterfaceCod = null;
		bInterfaceCodNull = true;
		szNewFileName = null;
		bNewFileNameNull = true;
	} // initAll
	

	
	
	/**
	 * Class that describes a file, containing its status and its descriptor.
	 *
	 */
	public static class InterfaceFile {
		/**
		 * Status of the file.
		 */
		private boolean bOK = true;
		
		/**
		 * Descriptor of the file.
		 */
		private File fFile = null;
		
		public InterfaceFile( boolean bOK, File fFile ) {
			this.bOK = bOK;
			this.fFile = fFile;
		} // InterfaceFile
		
		public boolean getOK() {
			return bOK;
		} // getOK
		
		public File getFile() {
			return fFile;
		} // getFile
		
	} // InterfaceFile
	
}
