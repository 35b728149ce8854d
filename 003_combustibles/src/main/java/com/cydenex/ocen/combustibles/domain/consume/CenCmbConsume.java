/*
 * Holds one consumption record: date, plant, group, fuel type, subtype and fuel, a quantity with
 * its unit code, the values pci, pcs, cenizasSS, azufreSB, humedadSB and volatilesSS, an amount
 * and a count. It is a plain data holder whose getters and setters do no checks or conversions.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.sql.Date;

public class CenCmbConsume {

  private Date fecha;
  private long central;
  private long grupo;
  private long tipoCombustible;
  private long subTipoCombustible;
  private long combustible;
  private double cantidad;
  private long codUnidad;
  private double pci;
  private double pcs;
  private double cenizasSS;
  private double azufreSB;
  private double humedadSB;
  private double volatilesSS;
  private double importe;
  private long numConsumos;   //Num. consumos de esta fecha, grupo, tipo combustible, subtipo y combustible

  /**
   * Leaves every numeric field at 0 and fecha null until the setters run.
   */
  public CenCmbConsume() {
  }
  public Date getFecha() {
    return fecha;
  }
  /**
   * Stores the given reference without copying; java.sql.Date is mutable, so later changes made by
   * the caller show through getFecha.
   */
  public void setFecha(Date fecha) {
    this.fecha = fecha;
  }
  public long getCentral() {
    return central;
  }
  public void setCentral(long central) {
    this.central = central;
  }
  public long getGrupo() {
    return grupo;
  }
  public void setGrupo(long grupo) {
    this.grupo = grupo;
  }
  public long getTipoCombustible() {
    return tipoCombustible;
  }
  public void setTipoCombustible(long tipoCombustible) {
    this.tipoCombustible = tipoCombustible;
  }
  public long getSubTipoCombustible() {
    return subTipoCombustible;
  }
  public void setSubTipoCombustible(long subTipoCombustible) {
    this.subTipoCombustible = subTipoCombustible;
  }
  public long getCombustible() {
    return combustible;
  }
  public void setCombustible(long combustible) {
    this.combustible = combustible;
  }
  public double getCantidad() {
    return cantidad;
  }
  public void setCantidad(double cantidad) {
    this.cantidad = cantidad;
  }
  public long getCodUnidad() {
    return codUnidad;
  }
  public void setCodUnidad(long codUnidad) {
    this.codUnidad = codUnidad;
  }
  public double getPCI() {
    return pci;
  }
  public void setPCI(double pci) {
    this.pci = pci;
  }
  public double getPCS() {
    return pcs;
  }
  public void setPCS(double pcs) {
    this.pcs = pcs;
  }
  public double getCenizasSS() {
    return cenizasSS;
  }
  public void setCenizasSS(double cenizasSS) {
    this.cenizasSS = cenizasSS;
  }
  public double getAzufreSB() {
    return azufreSB;
  }
  public void setAzufreSB(double azufreSB) {
    this.azufreSB = azufreSB;
  }
  public double getHumedadSB() {
    return humedadSB;
  }
  public void setHumedadSB(double humedadSB) {
    this.humedadSB = humedadSB;
  }
  public double getVolatilesSS() {
    return volatilesSS;
  }
  public void setVolatilesSS(double volatilesSS) {
    this.volatilesSS = volatilesSS;
  }
  public double getImporte() {
    return importe;
  }
  public void setImporte(double importe) {
    this.importe = importe;
  }
  public long getNumConsumos() {
    return numConsumos;
  }
  public void setNumConsumos(long numConsumos) {
    this.numConsumos = numConsumos;
  }
 }
