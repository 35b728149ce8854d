package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

public class CenCmbCheckVersion {

	/*(non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * This method is called to display the version of the code in the logs.
	 */
	public String getVersionTag()
	{
		String strVersion = "";
		strVersion = "$Name: not supported by cvs2svn $";		
		strVersion = "version : " + strVersion;
		
		Log.getInstance().trace(strVersion);
		
		return strVersion;
	}


}
