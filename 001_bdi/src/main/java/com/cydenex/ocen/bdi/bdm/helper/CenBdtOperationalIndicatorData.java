/*
 * Holds the values of one operational indicator and hands them out by column name, which is how
 * CenBdtConfigFileHelper.generateFile fills each line of a file. The setters and getters store the
 * values as given; getValorCampo maps the configured field names to them, boxing the numeric ones.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.util.Date;

/**
 * <p>Description: Clase que almacena datos de un indicador operativo BDT</p>
 */

public class CenBdtOperationalIndicatorData {

  /**
   * Numeric values start at zero and the others at null until they are set.
   */
  private long codMedida = 0;
  private String codIndOperativo = null;
  private String codInstalacion = null;
  private String tipoRatio = null;
  private String unidadMedida = null;
  /**
   * Returned as a Double by getValorCampo, the only type a NUMBER field's formatting accepts.
   */
  private double valor = 0;
  /**
   * Returned under the name PERIODO, so this is the value a DATE field, including the special
   * month-year format, receives.
   */
  private Date fechaInicio = null;

  /**
   * Field names matched exactly, case included, against the names in the file field configuration;
   * COD_INDICADOR maps to codIndOperativo.
   */
  private static final String cteCodMedida = "COD_MEDIDA";
  private static final String cteCodIndicador = "COD_INDICADOR";
  private static final String cteCodInstalacion = "COD_INSTALACION";
  private static final String cteTipoRatio = "TIPO_RATIO";
  private static final String cteUnidadMedida = "UNIDAD_MEDIDA";
  private static final String cteValor = "VALOR";
  private static final String ctePeriodo = "PERIODO";

  //**********************************************************************************************************************************
  /**
   * @return long
   */
  public long getCodMedida() {
    return codMedida;
  }
  /**
   * @param codMedida The codMedida to set.
   */
  public void setCodMedida(long codMedida) {
    this.codMedida = codMedida;
  }

  //**********************************************************************************************************************************
  /**
   * @return String
   */
  public String getCodIndOperativo() {
    return codIndOperativo;
  }
  /**
   * @param codIndOperativo The codIndOperativo to set.
   */
  public void setCodIndOperativo(String codIndOperativo) {
    this.codIndOperativo = codIndOperativo;
  }

  //**********************************************************************************************************************************
  /**
   * @return String
   */
  public String getCodInstalacion() {
    return codInstalacion;
  }
  /**
   * @param codInstalacion The codInstalacion to set.
   */
  public void setCodInstalacion(String codInstalacion) {
    this.codInstalacion = codInstalacion;
  }

  //**********************************************************************************************************************************
  /**
   * @return String
   */
  public String getTipoRatio() {
    return tipoRatio;
  }
  /**
   * @param tipoRatio The tipoRatio to set.
   */
  public void setTipoRatio(String tipoRatio) {
    this.tipoRatio = tipoRatio;
  }

  //**********************************************************************************************************************************
  /**
   * @return String
   */
  public String getUnidadMedida() {
    return unidadMedida;
  }
  /**
   * @param unidadMedida The unidadMedida to set.
   */
  public void setUnidadMedida(String unidadMedida) {
    this.unidadMedida = unidadMedida;
  }

  //**********************************************************************************************************************************
  /**
   * @return double
   */
  public double getValor() {
    return valor;
  }
  /**
   * @param valor The valor to set.
   */
  public void setValor(double valor) {
    this.valor = valor;
  }

  //**********************************************************************************************************************************
  /**
   * @return Date
   */
  public Date getFechaInicio() {
    return fechaInicio;
  }
  /**
   * @param fechaInicio The fechaInicio to set.
   */
  public void setFechaInicio(Date fechaInicio) {
    this.fechaInicio = fechaInicio;
  }

  //**********************************************************************************************************************************
  public Object getValorCampo(String sNombreCampo)
  {
    // An unknown name leaves this null and is returned as such.
    Object o = null;
    // The tests are separate ifs, not else-ifs, but the names differ so at most one matches; a
    // null name throws NullPointerException here.
    if ( sNombreCampo.equals(cteCodMedida) )
      o = new Long(codMedida);
    if ( sNombreCampo.equals(cteCodIndicador) )
      o = codIndOperativo;
    if ( sNombreCampo.equals(cteCodInstalacion) )
      o = codInstalacion;
    if ( sNombreCampo.equals(cteTipoRatio) )
      o = tipoRatio;
    if ( sNombreCampo.equals(cteUnidadMedida) )
      o = unidadMedida;
    // Numbers are boxed: COD_MEDIDA as Long, VALOR as Double, so only VALOR passes the Double cast
    // applied to a NUMBER field.
    if ( sNombreCampo.equals(cteValor) )
      o = new Double(valor);
    if ( sNombreCampo.equals(ctePeriodo) )
      o = fechaInicio;

    return o;
  }
}
