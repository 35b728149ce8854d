/*
 * Holds one set of stock values for a date, with a getter and setter for every field and no
 * validation, conversion or behaviour of its own.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.sql.Date;

public class CenCmbExistence {

    /**
     * Stays null until setFecha is called. The setter keeps the caller's java.sql.Date reference,
     * so later changes to that Date object show through getFecha.
     */
    private Date fecha;
    /**
     * Numeric fields start at 0 and nothing records whether they were set, so an unset value
     * cannot be told apart from a stored zero.
     */
    private long central;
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

    /**
     * These three ids are set independently of the fields above, and nothing keeps them consistent
     * with each other.
     */
    private long almacen;
    private long nUnidadSumin;
    private long nMarcosEntrega;

    public Date getFecha() {
      return fecha;
    }

    public void setFecha(Date fecha) {
      this.fecha = fecha;
    }

    public long getCentral() {
      return central;
    }

    public void setCentral(long central) {
      this.central = central;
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

    /**
     * The pci and pcs accessors use upper-case names while the fields are lower case, so callers
     * must use getPCI/setPCI and getPCS/setPCS.
     */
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

    public long getAlmacen() {
      return almacen;
    }

    public void setAlmacen(long almacen) {
      this.almacen = almacen;
    }

    public long getNUnidadSumin() {
      return nUnidadSumin;
    }

    public void setNUnidadSumin(long nUnidadSumin) {
      this.nUnidadSumin = nUnidadSumin;
    }

    public long getNMarcosEntrega() {
      return nMarcosEntrega;
    }

    public void setNMarcosEntrega(long nMarcosEntrega) {
      this.nMarcosEntrega = nMarcosEntrega;
    }
}
