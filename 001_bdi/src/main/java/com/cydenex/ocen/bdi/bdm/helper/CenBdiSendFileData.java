/*
 * Holds the data for sending one file: its name, content, format and an online flag, plus an id, a
 * java.sql.Date, a sequence string, an estimated time and a periodicity. Every field is read and
 * written through plain accessors, and there is no validation or derived state.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Date;


public class CenBdiSendFileData{
  private long lFileId = 0;
  private String szFileName = null;
  private String szFileContent = null;
  private String szFileFormat = null;
  private boolean bOnline = false;
  private Date dtFileDate = null;
  private String szSequencePte = null;
  private long lEstimatedTime = 0;
  private long lFilePeriodicity = 0;

  /**
   * Only the name, content, format and online flag are set here. The id, estimated time and
   * periodicity stay 0, and the date and sequence stay null, until their setters are called.
   */
  public CenBdiSendFileData(
      final String strFileName,
      final String strFileContent,
      final String strFileFormat,
      final boolean online) {
    this.szFileName = strFileName;
    this.szFileContent = strFileContent;
    this.szFileFormat = strFileFormat;
    this.bOnline = online;
  }

  public boolean isOnline() {
    return this.bOnline;
  }
  public void setOnline(boolean online){
    this.bOnline = online;
  }
  public String getFileContent() {
    return this.szFileContent;
  }
  public void setFileContent(String fileContent) {
    this.szFileContent = fileContent;
  }
  public String getFileFormat() {
    return this.szFileFormat;
  }
 
  public void setFileFormat(String fileFormat) {
    this.szFileFormat = fileFormat;
  }
  public String getFileName() {
    return this.szFileName;
  }
  public void setFileName(String fileName) {
    this.szFileName = fileName;
  }
  public Date getFileDate() {
    return this.dtFileDate;
  }
  public void setFileDate(Date fileDate) {
    this.dtFileDate = fileDate;
  }
  public String getSequencePte() {
    return this.szSequencePte;
  }
  public void setSequencePte(String sequencePte) {
    this.szSequencePte = sequencePte;
  }

  public long getEstimatedTime() {
    return this.lEstimatedTime;
  }
  public void setEstimatedTime(long estimatedTime) {
    this.lEstimatedTime = estimatedTime;
  }

  public long getFilePeriodicity() {
    return this.lFilePeriodicity;
  }
  public void setFilePeriodicity(long filePeriodicity) {
    this.lFilePeriodicity = filePeriodicity;
  }

  /**
   * Summarises the file in bracketed fields such as [Id:0][Name:...]. It leaves out the content
   * and the online flag, so large file bodies do not end up in the text.
   */
  @Override
  public String toString(){
    final StringBuffer sbResult = new StringBuffer(100);
    sbResult.append("[Id:");
    sbResult.append(this.lFileId);
    sbResult.append("][Name:");
    sbResult.append(this.szFileName);
    sbResult.append("][Format:");
    sbResult.append(this.szFileFormat);
    sbResult.append("][Date:");
    sbResult.append(this.dtFileDate);
    sbResult.append("][SeqPte:");
    sbResult.append(this.szSequencePte);
    sbResult.append("][EstTime:");
    sbResult.append(this.lEstimatedTime);
    sbResult.append("][Period:");
    sbResult.append(this.lFilePeriodicity);
    sbResult.append("] ");
    return (sbResult.toString());
  }

  public long getFileId() {
    return this.lFileId;
  }
 
  public void setFileId(long fileId) {
    this.lFileId = fileId;
  }


}
