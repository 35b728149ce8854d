package com.cydenex.ocen.lab.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

public class CenLabCheckVersion {

  public CenLabCheckVersion() {

  }

  /**
  * For debug purpose.
  *
  * @return String Dumped DomainObject values.
  *
  */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
  * For getting the version tag.
  *
  * @return String the version tag of this domain class.
  *
  */
  public String getVersionTag() {
    String strVersion = "";

    // Fixed literal, so every call returns the same text and also writes it to the trace log.
    final String tagVersion = "$Name: not supported by cvs2svn $";
    strVersion = "version : " + tagVersion;
    Log.getInstance().trace(strVersion);
    return strVersion;
  }
}
