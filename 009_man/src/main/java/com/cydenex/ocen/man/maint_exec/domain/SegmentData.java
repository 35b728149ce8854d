/*
 * Holds one segment's company code, code, description, number and status as plain fields, with
 * setters and getters that store and return values unchecked.
 */
package com.cydenex.ocen.man.maint_exec.domain;

class SegmentData {
  private String _company_code = null;
  private String _segment_code = null;
  private String _segment_desc = null;
  private int _segment_number = 0;
  private String _segment_status = null;

  /**
   * Replaces the null field initialisers with new empty strings, so a new instance returns
   * non-null zero-length strings and number 0 until a setter is called.
   */
  SegmentData() {
    _company_code = new String();
    _segment_code = new String();
    _segment_desc = new String();
    _segment_number = 0;
    _segment_status = new String();
  }

  public void setCompanyCode(String strCompanyCode) {
    _company_code = strCompanyCode;
  }

  public void setSegmentCode(String strSegmentCode) {
    _segment_code = strSegmentCode;
  }

  public void setSegmentDesc(String strSegmentDesc) {
    _segment_desc = strSegmentDesc;
  }

  public void setSegmentNumber(int iSegmentNumber) {
    _segment_number = iSegmentNumber;
  }

  public void setSegmentSatus(String strStatus) {
    _segment_status = strStatus;
  }

  public String getCompanyCode() {
    return _company_code;
  }

  public String getSegmentCode() {
    return _segment_code;
  }

  public String getSegmentDesc() {
    return _segment_desc;
  }

  public int getSegmentNumber() {
    return _segment_number;
  }

  public String getSegmentSatus() {
    return _segment_status;
  }

}
