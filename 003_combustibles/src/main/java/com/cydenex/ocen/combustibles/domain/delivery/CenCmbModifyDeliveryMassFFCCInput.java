/*
 * Holds the values of one FFCC delivery mass change as a mutable bean, with a getter and setter
 * for most fields. String fields start empty, numbers at zero and dates null, except
 * unidadSuministro, which starts null. Two setters also fill a second field: setNumeroAlbaran
 * writes its text form into codigoAlbaran, and setIdentificadorBarco copies the ship identifier
 * into unidadSuministro.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.sql.Date;

public class CenCmbModifyDeliveryMassFFCCInput {

  private String operacion = "";
  private String centralTermica = "";
  private String referencia = "";
  private String horaEntrada = "";
  private String horaSalida = "";
  private String codVagon = "";
  private String codTren = "";

  private double pesoNetoCentral = 0;
  private double pesoNetoPuerto = 0;
  private Date fechaSalida = null;
  private double tara = 0;
  private String identificadorBarco = "";
  /**
   * Has no setter of its own, so it stays null until setIdentificadorBarco runs, even though the
   * other strings start empty.
   */
  private String unidadSuministro;                // The same as identificadorBarco
  private Date fechaAlbaran = null;
  private long numeroAlbaran = 0;
  private double cantidadAlbaran = 0;
  /**
   * Text form of the delivery note; the constructor sets it empty, and it is rewritten by
   * setNumeroAlbaran or setCodigoAlbaran.
   */
  private String codigoAlbaran;

  public CenCmbModifyDeliveryMassFFCCInput() {
    this.codigoAlbaran = "";
  }

  public void setOperacion(String _operacion) { operacion = _operacion; }
  public String getOperacion() { return operacion; }

  public void setCentralTermica(String _centralTermica) { centralTermica = _centralTermica; }
  public String getCentralTermica() { return centralTermica; }

  public void setReferencia(String _referencia) { referencia = _referencia; }
  public String getReferencia() { return referencia; }

  public void setHoraEntrada(String _horaEntrada) { horaEntrada = _horaEntrada; }
  public String getHoraEntrada() { return horaEntrada; }

  public void setHoraSalida(String _horaSalida) { horaSalida = _horaSalida; }
  public String getHoraSalida() { return horaSalida; }

  public void setCodVagon(String _codVagon) { codVagon = _codVagon; }
  public String getCodVagon() { return codVagon; }

  /**
   * The accessor pair is named CodigoTren while the field is codTren, so look for either name when
   * tracing train codes.
   */
  public void setCodigoTren(String codTren) { this.codTren = codTren; }
  public String getCodigoTren() { return codTren; }

  public void setPesoNetoCentral(double _pesoNetoCentral) { pesoNetoCentral = _pesoNetoCentral; }
  public double getPesoNetoCentral() { return pesoNetoCentral; }

  public void setPesoNetoPuerto(double _pesoNetoPuerto) { pesoNetoPuerto = _pesoNetoPuerto; }
  public double getPesoNetoPuerto() { return pesoNetoPuerto; }

  public Date getFechaSalida() { return fechaSalida; }
  public void setFechaSalida(Date _fechaSalida) { fechaSalida = _fechaSalida; }

  public void setTara(double _tara) { tara = _tara; }
  public double getTara() { return tara; }

  public void setFechaAlbaran(Date _fechaAlbaran) { fechaAlbaran = _fechaAlbaran; }
  public Date getFechaAlbaran() { return fechaAlbaran; }

  /**
   * Also derives the text code, for example setNumeroAlbaran(1234) makes getCodigoAlbaran return
   * "1234".
   */
  public void setNumeroAlbaran(long _numeroAlbaran) {
    numeroAlbaran = _numeroAlbaran;
    codigoAlbaran = String.valueOf(_numeroAlbaran);
  }
  public long getNumeroAlbaran() { return numeroAlbaran; }

  public void setCantidadAlbaran(double _cantidadAlbaran) { cantidadAlbaran = _cantidadAlbaran; }
  public double getCantidadAlbaran() { return cantidadAlbaran; }

  /**
   * Writes both fields, so a later call replaces the ship identifier and the supply unit together.
   */
  public void setIdentificadorBarco(String _identificadorBarco) {
    identificadorBarco = _identificadorBarco;
    unidadSuministro = _identificadorBarco;
  }
  public String getIdentificadorBarco() { return identificadorBarco; }
  public String getUnidadSuministro() { return unidadSuministro; }

  public String getCodigoAlbaran() {
    return codigoAlbaran;
  }

  /**
   * Replaces the derived code without touching numeroAlbaran, e.g. number 1234 with code "A-1"; a
   * later setNumeroAlbaran overwrites the code again, so the last call wins.
   */
  public void setCodigoAlbaran(String codigoAlbaran) {
    this.codigoAlbaran = codigoAlbaran;
  }
}
