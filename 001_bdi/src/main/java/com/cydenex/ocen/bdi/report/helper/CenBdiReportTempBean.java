package com.cydenex.ocen.bdi.report.helper;

import java.io.OutputStream;

/**
 * Bean temporal utilizado para guardar los datos de un informe generado.
 * 
 */
public class CenBdiReportTempBean {

  /**
   * A plain holder with no validation; every field starts as null.
   */
  private String strSec;
  /**
   * This is a Long, so the template code is null until set.
   */
  private Long	 loCodInformePlantilla;
  private String strNameFile;
  private String strDescription;
  /**
   * The bean stores the stream it is given and never closes it; whoever set it is responsible for
   * closing it.
   */
  private OutputStream outStream;
  private String strExtension;
  private String strCodClassReport;
  private String strNamePanel;

  /**
 * Método get
 * @return Cadena
 */
public String getSec() {
    return strSec;
  }

  /**
 * Método set
 * @param strSec string
 */
public void setSec(String strSec) { 
    this.strSec = strSec;
  }
  
  /**
 * Método get
 * @return Long
 */
public Long getCodInformePlantilla(){
    return loCodInformePlantilla;
  }

  /**
 * Método set
 * @param loCodInformePlantilla long
 */
public void  setCodInformePlantilla(Long loCodInformePlantilla){ 
    this.loCodInformePlantilla = loCodInformePlantilla;
  }

  /**
 * Método get
 * @return Cadena
 */
public String getNameFile() {
    return strNameFile;
  }

  /**
 * Método set
 * @param strNameFile string
 */
public void setNameFile(String strNameFile) {
    this.strNameFile = strNameFile;
  }
  
  /**
 * Método get
 * @return Cadena
 */
public String getDescription(){
    return strDescription;
  }

  /**
 * Método set
 * @param strDescription string
 */
public void setDescription(String strDescription) {
    this.strDescription = strDescription;
  }

  /**
 * Método get
 * @return outstream
 */
public OutputStream getOutStream(){
    // Returns the stored instance itself, so writes through it reach the same stream.
    return outStream;
  }

  /**
 * Método set
 * @param outStream outputstream
 */
public void setOutStream(OutputStream outStream){
    this.outStream = outStream;
  }

  /**
 * Método get
 * @return Cadena
 */
public String getExtension(){
    return strExtension;
  }
  
  /**
 * Método set
 * @param strExtension string
 */
public void setExtension(String strExtension){
    this.strExtension = strExtension;
  }
  
  public String getCodClassReport() {
    return strCodClassReport;
  }

  public void setCodClassReport(String strCodClassReport) {
    this.strCodClassReport = strCodClassReport;
  }
}
