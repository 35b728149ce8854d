package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import java.sql.Date;

/**
 *  Datos de una linea de la prevision de pago
 *
 */

public class CenCmbPrevPago {

  /**  Fecha de la linea */
  private Date fecha;

  /** Origen de la linea */
  private String origen;

  /** Numero de puerto */
  private long puerto;

  /** Codigo de central */
  private long codCentral;

  /** Codigo de tipo de instalacion */
  private long tipoInst;

  /** Codigo de descripcion de tipo de instalacion */
  private long descInst;

  /** Numero de tipo de combustible */
  private int tipoComb;

  /** Numero de subtipo de combustible */
  private int subTipoCombustible;

  /** Numero de combustible */
  private int combustible;

  /** Codigo de proveedor */
  private String suministrador;

  /** Numero de unidad de sumministro */
  private int unidadSuministro;

  /** Codigo de concepto de coste */
  private String concepCos;

  /** Codigo de concepto debe */
  private String concepDebe;

  /** Codigo de concepto haber */
  private String concepHaber;

  /** Coste estimado */
  private double costeEstim;

  /** Coste real */
  private double costeReal;

  /** Importe SAP */
  private double importeSAP;

  /** Constructor vacio */
  public CenCmbPrevPago() {

  }

  // GETS y SETS de cada uno de los campos

  public Date getFecha() {
    return fecha;
  }

  public void setFecha(Date fecha) {
    this.fecha = fecha;
  }

  public String getOrigen() {
    return origen;
  }

  public void setOrigen(String origen) {
    this.origen = origen;
  }

  public long getPuerto() {
    return puerto;
  }

  public void setPuerto(long puerto) {
    this.puerto = puerto;
  }

  public long getCodCentral() {
    return codCentral;
  }

  public void setCodCentral(long codCentral) {
    this.codCentral = codCentral;
  }

  public long getTipoInst() {
    return tipoInst;
  }

  public void setTipoInst(long tipoInst) {
    this.tipoInst = tipoInst;
  }

  public long getDescInst() {
    return descInst;
  }

  public void setDescInst(long descInst) {
    this.descInst = descInst;
  }

  public int getTipoComb() {
    return tipoComb;
  }

  public void setTipoComb(int tipoComb) {
    this.tipoComb = tipoComb;
  }

  public int getSubTipoCombustible() {
    return subTipoCombustible;
  }

  public void setSubTipoCombustible(int subTipoCombustible) {
    this.subTipoCombustible = subTipoCombustible;
  }

  public int getCombustible() {
    return combustible;
  }

  public void setCombustible(int combustible) {
    this.combustible = combustible;
  }

  public String getSuministrador() {
    return suministrador;
  }

  public void setSuministrador(String suministrador) {
    this.suministrador = suministrador;
  }

  public int getUnidadSuministro() {
    return unidadSuministro;
  }

  public void setUnidadSuministro(int unidadSuministro) {
    this.unidadSuministro = unidadSuministro;
  }

  public String getConcepCos() {
    return concepCos;
  }

  public void setConcepCos(String concepCos) {
    this.concepCos = concepCos;
  }

  public String getConcepDebe() {
    return concepDebe;
  }

  public void setConcepDebe(String concepDebe) {
    this.concepDebe = concepDebe;
  }

  public String getConcepHaber() {
    return concepHaber;
  }

  public void setConcepHaber(String concepHaber) {
    this.concepHaber = concepHaber;
  }

  public double getCosteEstim() {
    return costeEstim;
  }

  public void setCosteEstim(double costeEstim) {
    this.costeEstim = costeEstim;
  }

  public double getCosteReal() {
    return costeReal;
  }

  public void setCosteReal(double costeReal) {
    this.costeReal = costeReal;
  }

  public double getImporteSAP() {
    return importeSAP;
  }

  public void setImporteSAP(double importeSAP) {
    this.importeSAP = importeSAP;
  }


}
