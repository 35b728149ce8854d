package com.cydenex.ocen.combustibles.domain.common;

import java.sql.Date;

/**
 * This class implements an auxiliary information object.
 *
 */
public class CenCmbGroups {

  /**
    * Instantiates a new cen cmb groups.
    */
  public CenCmbGroups(){
    super();
  }

  /** group code. */
  private long nCodGrupo = 0;

  /** cen code. */
  private long nCodCentral = 0;

  /** Functional code. */
  private String sCodFuncional = null;

  /** Description. */
  private String sDescripcion = null;

  /** Consumption period. */
  private String sPeriodoConsumo = null;

  /** Technical minimum. */
  private String sMinimoTecnico = null;

  /** Technology. */
  private String sTecnologia = null;

  /** Net maximun power. */
  private double dPotenciaMaxNeta = 0;

  /** Operator code */
  private String sCodOperador="";

  /** Is active the gruop */
  private boolean bActivo;
   
  /**
   * Is the group active
   *
   * @return true SI, false NO
   */
  public boolean getActivo(){return bActivo;}

  /**
   * Set if the group is active
   *
   * @param pbActivo boolean
   */
  public void setActivo(boolean pbActivo){bActivo = pbActivo;}

  /** Date of administrative low.*/
  private Date dFechaBajaAdminis = null;

  /**
   * Gets date of administrative low.
   *
   * @return date of administrative low
   */
  public Date getFechaBajaAdminis(){
    return dFechaBajaAdminis;
  }

  /**
   * Sets date of administrative low.
   *
   * @param dFechaBajaAdminis date of administrative low
   */
  public void setFechaBajaAdminis(Date dFechaBajaAdminis){
    this.dFechaBajaAdminis = dFechaBajaAdminis;
  }
  
  /**
   * return the operator code
   *
   * @return String
   */
  public String getCodOperador(){
    return sCodOperador;
  }

  /**
   * Operator code
   *
   * @param codOperador operator code
   */
  public void setCodOperador(String codOperador){
      sCodOperador = codOperador;
  }
  
  /**
   * Gets group code.
   *
   * @return group code
   */
  public long getNCodGrupo(){
    return nCodGrupo;
  }

  /**
   * Sets group code.
   *
   * @param nCodGrupo group code
   */
  public void setNCodGrupo(long nCodGrupo){
    this.nCodGrupo = nCodGrupo;
  }

  /**
   * Gets cen code.
   *
   * @return cen code
   */
  public long getNCodCentral(){
    return nCodCentral;
  }

  /**
   * Sets cen code.
   *
   * @param nCodCentral cen code
   */
  public void setNCodCentral(long nCodCentral){
    this.nCodCentral = nCodCentral;
  }

  /**
   * Gets functional code.
   *
   * @return functional code
   */
  public String getSCodFuncional(){
    return sCodFuncional;
  }

  /**
   * Sets functional code.
   *
   * @param sCodFuncional functional code
   */
  public void setSCodFuncional(String sCodFuncional){
    this.sCodFuncional = sCodFuncional;
  }

  /**
   * Gets description.
   *
   * @return description
   */
  public String getSDescripcion(){
    return sDescripcion;
  }

  /**
   * Sets description.
   *
   * @param sDescripcion description
   */
  public void setSDescripcion(String sDescripcion){
    this.sDescripcion = sDescripcion;
  }

  /**
   * Gets consumption period.
   *
   * @return consumption period
   */
  public String getSPeriodoConsumo(){
    return sPeriodoConsumo;
  }

  /**
   * Sets consumption period.
   *
   * @param sPeriodoConsumo consumption period
   */
  public void setSPeriodoConsumo(String sPeriodoConsumo){
    this.sPeriodoConsumo = sPeriodoConsumo;
  }

  /**
   * Gets technical minimum.
   *
   * @return technical minimum
   */
  public String getSMinimoTecnico(){
    return sMinimoTecnico;
  }

  /**
   * Sets technical minimum.
   *
   * @param sMinimoTecnico technical minimum
   */
  public void setSMinimoTecnico(String sMinimoTecnico){
    this.sMinimoTecnico = sMinimoTecnico;
  }

  /**
   * Gets technology.
   *
   * @return technology
   */
  public String getSTecnologia(){
    return sTecnologia;
  }

  /**
   * Sets technology.
   *
   * @param sTecnologia technology
   */
  public void setSTecnologia(String sTecnologia){
    this.sTecnologia = sTecnologia;
  }

  /**
   * Gets net maximun power.
   *
   * @return net maximun power
   */
  public double getPotenciaMaxNeta(){
    return dPotenciaMaxNeta;
  }

  /**
   * Sets net maximun power.
   *
   * @param potenciaMaxNeta net maximun power
   */
  public void setPotenciaMaxNeta(double potenciaMaxNeta){
    dPotenciaMaxNeta = potenciaMaxNeta;
  }

}
