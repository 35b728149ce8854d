/*
 * Plain holder of settings for a sheet-based job: two sheet names with their indexes, a list of
 * data strings, a DB profile and three option flags.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.util.List;

public class CenBdiPreventiveMaintenanceDBSounderBean {

  public CenBdiPreventiveMaintenanceDBSounderBean() {}

  public void setDataSheetName(String strName) { strDATASHEETNAME = strName; }
  public void setDataSheetRowIndex(int iIndex) { iDATASHEETINDEX = iIndex; }
  public void setDMLSheetName(String strName) { strDMLSHEETNAME = strName; }
  public void setDMLSheetCellIndex(int iIndex) { iDMLSHEETINDEX = iIndex; }
  /**
   * The three option flags start true, and these change methods only ever set them to false;
   * nothing on an instance sets them back.
   */
  public void changeStyleOption() { bSTYLES = false; }
  /**
   * The list reference is kept as given, so later changes made by the caller show through
   * getStoredData.
   */
  public void storeData(List<String> lData) { lDATA = lData; }
  public void chagetLastRowOption() { bLASTSTANDINGROW = false; }
  public void changeLastCellOption() { bLASTSTANDINGCELL = false; }
  public void setDbProfile(String strProfile){ strDBPROFILE = strProfile; }

  public String getDataSheetName() { return strDATASHEETNAME; }
  public int getDataSheetRowIndex() { return iDATASHEETINDEX; }
  public String getDMLSheetName() { return strDMLSHEETNAME; }
  public int getDMLSheetCellIndex() { return iDMLSHEETINDEX; }
  public boolean applyStyleOption() { return bSTYLES; }
  public List<String> getStoredData() { return lDATA; }
  public boolean getLastRowOption() { return bLASTSTANDINGROW; }
  public boolean getLastCellOption() { return bLASTSTANDINGCELL; }
  public String getDbProfile(){ return strDBPROFILE; }

  /**
   * Names stay null and indexes stay -1 until their setters are called.
   */
  private String strDATASHEETNAME = null;
  private int iDATASHEETINDEX = -1;
  private String strDMLSHEETNAME = null;
  private int iDMLSHEETINDEX = -1;
  private boolean bSTYLES = true;
  private List<String> lDATA = null;
  private boolean bLASTSTANDINGROW = true;
  private boolean bLASTSTANDINGCELL = true;
  private String strDBPROFILE = null;

}
