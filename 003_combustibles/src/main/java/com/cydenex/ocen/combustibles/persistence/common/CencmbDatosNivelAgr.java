package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This class represent the table CENCMB_DATOS_NIVEL_AGR.
*/
public class CencmbDatosNivelAgr
{
  // Data members used to store the table fields.
  private long nDatosNivelAgr;
  private boolean nDatosNivelAgrNull = true;
  private boolean nDatosNivelAgrModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long codEmpresa;
  private boolean codEmpresaNull = true;
  private boolean codEmpresaModified = false;
  private String codTipoElemAlmac;
  private boolean codTipoElemAlmacNull = true;
  private boolean codTipoElemAlmacModified = false;
  private long codUnidadEnt;
  private boolean codUnidadEntNull = true;
  private boolean codUnidadEntModified = false;
  private long codUnidadCon;
  private boolean codUnidadConNull = true;
  private boolean codUnidadConModified = false;
  private long codMagnitudEnt;
  private boolean codMagnitudEntNull = true;
  private boolean codMagnitudEntModified = false;
  private long codMagnitudCon;
  private boolean codMagnitudConNull = true;
  private boolean codMagnitudConModified = false;
  private long codTipoCombustible;
  private boolean codTipoCombustibleNull = true;
  private boolean codTipoCombustibleModified = false;
  private long codSubtipoCombustible;
  private boolean codSubtipoCombustibleNull = true;
  private boolean codSubtipoCombustibleModified = false;
  private String codTermEnEnt;
  private boolean codTermEnEntNull = true;
  private boolean codTermEnEntModified = false;
  private String codTermEnCon;
  private boolean codTermEnConNull = true;
  private boolean codTermEnConModified = false;
  private long nParamEnerg;
  private boolean nParamEnergNull = true;
  private boolean nParamEnergModified = false;
  private long nUnidadEnerg;
  private boolean nUnidadEnergNull = true;
  private boolean nUnidadEnergModified = false;
  private long codHumedadMermas;
  private boolean codHumedadMermasNull = true;
  private boolean codHumedadMermasModified = false;
  private long factorConversionPcs;
  private boolean factorConversionPcsNull = true;
  private boolean factorConversionPcsModified = false;
  private long factorConversionPci;
  private boolean factorConversionPciNull = true;
  private boolean factorConversionPciModified = false;
  private long codUnidadEnConPci;
  private boolean codUnidadEnConPciNull = true;
  private boolean codUnidadEnConPciModified = false;
  private long codUnidadEnConPcs;
  private boolean codUnidadEnConPcsNull = true;
  private boolean codUnidadEnConPcsModified = false;
  private double porcIva;
  private boolean porcIvaNull = true;
  private boolean porcIvaModified = false;
  private long codParamEnergPp;
  private boolean codParamEnergPpNull = true;
  private boolean codParamEnergPpModified = false;
  private long codUnidadEnergPp;
  private boolean codUnidadEnergPpNull = true;
  private boolean codUnidadEnergPpModified = false;
  private String codTermEnPp;
  private boolean codTermEnPpNull = true;
  private boolean codTermEnPpModified = false;
  private long codUnidadTermEnPp;
  private boolean codUnidadTermEnPpNull = true;
  private boolean codUnidadTermEnPpModified = false;
  private String codTermEnExist;
  private boolean codTermEnExistNull = true;
  private boolean codTermEnExistModified = false;
  private String codTermEnPci;
  private boolean codTermEnPciNull = true;
  private boolean codTermEnPciModified = false;
  private String codTermEnPcs;
  private boolean codTermEnPcsNull = true;
  private boolean codTermEnPcsModified = false;
  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;
  private long codParametroPciSb;
  private boolean codParametroPciSbNull = true;
  private boolean codParametroPciSbModified = false;
  private long codParametroPcsSb;
  private boolean codParametroPcsSbNull = true;
  private boolean codParametroPcsSbModified = false;
  private long codParamEnergPpto;
  private boolean codParamEnergPptoNull = true;
  private boolean codParamEnergPptoModified = false;
  private long codUnidadEnPpto;
  private boolean codUnidadEnPptoNull = true;
  private boolean codUnidadEnPptoModified = false;
  private String condTermEnPpto;
  private boolean condTermEnPptoNull = true;
  private boolean condTermEnPptoModified = false;
  private boolean flagManual;
  private boolean flagManualNull = true;
  private boolean flagManualModified = false;
  private long codCentralAgr;
  private boolean codCentralAgrNull = true;
  private boolean codCentralAgrModified = false;

  // "Insert into CENCMB_DATOS_NIVEL_AGR values" static strings.
   private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_DATOS_NIVEL_AGR(N_DATOS_NIVEL_AGR,N_USUARIO,FEC_HOR_ACT,COD_EMPRESA,COD_TIPO_ELEM_ALMAC,COD_UNIDAD_ENT,COD_UNIDAD_CON,COD_MAGNITUD_ENT,COD_MAGNITUD_CON,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,COD_TERM_EN_ENT,COD_TERM_EN_CON,N_PARAM_ENERG,N_UNIDAD_ENERG,COD_HUMEDAD_MERMAS,FACTOR_CONVERSION_PCS,FACTOR_CONVERSION_PCI,COD_UNIDAD_EN_CON_PCI,COD_UNIDAD_EN_CON_PCS,PORC_IVA,COD_PARAM_ENERG_PP,COD_UNIDAD_ENERG_PP,COD_TERM_EN_PP,COD_UNIDAD_TERM_EN_PP,COD_TERM_EN_EXIST,COD_TERM_EN_PCI,COD_TERM_EN_PCS,ID_SECUENCIAL_ELEMENTOS,COD_PARAMETRO_PCI_SB,COD_PARAMETRO_PCS_SB,COD_PARAM_ENERG_PPTO,COD_UNIDAD_EN_PPTO,COND_TERM_EN_PPTO,FLAG_MANUAL,COD_CENTRAL_AGR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  // Other static SQL strings.
  private static final String SQL_DELETE = "DELETE FROM CENCMB_DATOS_NIVEL_AGR WHERE N_DATOS_NIVEL_AGR=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENCMB_DATOS_NIVEL_AGR WHERE N_DATOS_NIVEL_AGR=?";

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getNDatosNivelAgr()
  {
    return nDatosNivelAgr;
  }

  /**
   * Set the value fot the attribute N_DATOS_NIVEL_AGR.
   *
   * @param _nDatosNivelAgr
   *            the new value
   */
  public void setNDatosNivelAgr(long _nDatosNivelAgr)
  {
    this.nDatosNivelAgr = _nDatosNivelAgr;
    this.nDatosNivelAgrModified = true;
    this.nDatosNivelAgrNull = false;
  }

  /**
   * Set the field N_DATOS_NIVEL_AGR to null.
   */
  public void setNullNDatosNivelAgr()
  {
    this.nDatosNivelAgr = 0L;
    this.nDatosNivelAgrModified = true;
    this.nDatosNivelAgrNull = true;
  }

  /**
   * Performs an sum operation over the field N_DATOS_NIVEL_AGR.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumNDatosNivelAgr(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "N_DATOS_NIVEL_AGR");
  }

  /**
   * Indicates whether N_DATOS_NIVEL_AGR field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullNDatosNivelAgr()
  {
    return this.nDatosNivelAgrNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getNUsuario()
  {
    return nUsuario;
  }

  /**
   * Set the value fot the attribute N_USUARIO.
   *
   * @param _nUsuario
   *            the new value
   */
  public void setNUsuario(long _nUsuario)
  {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }

  /**
   * Set the field N_USUARIO to null.
   */
  public void setNullNUsuario()
  {
    this.nUsuario = 0L;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }

  /**
   * Performs an sum operation over the field N_USUARIO.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumNUsuario(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  /**
   * Indicates whether N_USUARIO field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullNUsuario()
  {
    return this.nUsuarioNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public java.sql.Date getFecHorAct()
  {
    return fecHorAct;
  }

  /**
   * Set the value fot the attribute FEC_HOR_ACT.
   *
   * @param _fecHorAct
   *            the new value
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Set the value fot the attribute FEC_HOR_ACT.
   *
   * @param _fecHorAct
   *            the new value
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Set the field FEC_HOR_ACT to null.
   */
  public void setNullFecHorAct()
  {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  /**
   * Indicates whether FEC_HOR_ACT field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullFecHorAct()
  {
    return this.fecHorActNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Set the value fot the attribute OPTIMIST_LOCK.
   *
   * @param _optimistLock
   *            the new value
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Set the field OPTIMIST_LOCK to null.
   */
  public void setNullOptimistLock()
  {
    this.optimistLock = 0L;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Performs an sum operation over the field OPTIMIST_LOCK.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumOptimistLock(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Indicates whether OPTIMIST_LOCK field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodEmpresa()
  {
    return codEmpresa;
  }

  /**
   * Set the value fot the attribute COD_EMPRESA.
   *
   * @param _codEmpresa
   *            the new value
   */
  public void setCodEmpresa(long _codEmpresa)
  {
    this.codEmpresa = _codEmpresa;
    this.codEmpresaModified = true;
    this.codEmpresaNull = false;
  }

  /**
   * Set the field COD_EMPRESA to null.
   */
  public void setNullCodEmpresa()
  {
    this.codEmpresa = 0L;
    this.codEmpresaModified = true;
    this.codEmpresaNull = true;
  }

  /**
   * Performs an sum operation over the field COD_EMPRESA.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodEmpresa(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_EMPRESA");
  }

  /**
   * Indicates whether COD_EMPRESA field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodEmpresa()
  {
    return this.codEmpresaNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public String getCodTipoElemAlmac()
  {
    if (this.codTipoElemAlmac == null)
      return "";
    if (this.codTipoElemAlmac.equals("null"))
      return "";
    return this.codTipoElemAlmac;
  }

  /**
   * Set the value fot the attribute COD_TIPO_ELEM_ALMAC.
   *
   * @param _codTipoElemAlmac
   *            the new value
   */
  public void setCodTipoElemAlmac(String _codTipoElemAlmac)
  {
    this.codTipoElemAlmac = _codTipoElemAlmac;
    this.codTipoElemAlmacModified = true;
    this.codTipoElemAlmacNull = (this.codTipoElemAlmac == null);
  }

  /**
   * Set the field COD_TIPO_ELEM_ALMAC to null.
   */
  public void setNullCodTipoElemAlmac()
  {
    this.codTipoElemAlmac = null;
    this.codTipoElemAlmacModified = true;
    this.codTipoElemAlmacNull = true;
  }

  /**
   * Indicates whether COD_TIPO_ELEM_ALMAC field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodTipoElemAlmac()
  {
    return this.codTipoElemAlmacNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodUnidadEnt()
  {
    return codUnidadEnt;
  }

  /**
   * Set the value fot the attribute COD_UNIDAD_ENT.
   *
   * @param _codUnidadEnt
   *            the new value
   */
  public void setCodUnidadEnt(long _codUnidadEnt)
  {
    this.codUnidadEnt = _codUnidadEnt;
    this.codUnidadEntModified = true;
    this.codUnidadEntNull = false;
  }

  /**
   * Set the field COD_UNIDAD_ENT to null.
   */
  public void setNullCodUnidadEnt()
  {
    this.codUnidadEnt = 0L;
    this.codUnidadEntModified = true;
    this.codUnidadEntNull = true;
  }

  /**
   * Performs an sum operation over the field COD_UNIDAD_ENT.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodUnidadEnt(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_ENT");
  }

  /**
   * Indicates whether COD_UNIDAD_ENT field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodUnidadEnt()
  {
    return this.codUnidadEntNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodUnidadCon()
  {
    return codUnidadCon;
  }

  /**
   * Set the value fot the attribute COD_UNIDAD_CON.
   *
   * @param _codUnidadCon
   *            the new value
   */
  public void setCodUnidadCon(long _codUnidadCon)
  {
    this.codUnidadCon = _codUnidadCon;
    this.codUnidadConModified = true;
    this.codUnidadConNull = false;
  }

  /**
   * Set the field COD_UNIDAD_CON to null.
   */
  public void setNullCodUnidadCon()
  {
    this.codUnidadCon = 0L;
    this.codUnidadConModified = true;
    this.codUnidadConNull = true;
  }

  /**
   * Performs an sum operation over the field COD_UNIDAD_CON.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodUnidadCon(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_CON");
  }

  /**
   * Indicates whether COD_UNIDAD_CON field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodUnidadCon()
  {
    return this.codUnidadConNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodMagnitudEnt()
  {
    return codMagnitudEnt;
  }

  /**
   * Set the value fot the attribute COD_MAGNITUD_ENT.
   *
   * @param _codMagnitudEnt
   *            the new value
   */
  public void setCodMagnitudEnt(long _codMagnitudEnt)
  {
    this.codMagnitudEnt = _codMagnitudEnt;
    this.codMagnitudEntModified = true;
    this.codMagnitudEntNull = false;
  }

  /**
   * Set the field COD_MAGNITUD_ENT to null.
   */
  public void setNullCodMagnitudEnt()
  {
    this.codMagnitudEnt = 0L;
    this.codMagnitudEntModified = true;
    this.codMagnitudEntNull = true;
  }

  /**
   * Performs an sum operation over the field COD_MAGNITUD_ENT.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodMagnitudEnt(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_MAGNITUD_ENT");
  }

  /**
   * Indicates whether COD_MAGNITUD_ENT field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodMagnitudEnt()
  {
    return this.codMagnitudEntNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodMagnitudCon()
  {
    return codMagnitudCon;
  }

  /**
   * Set the value fot the attribute COD_MAGNITUD_CON.
   *
   * @param _codMagnitudCon
   *            the new value
   */
  public void setCodMagnitudCon(long _codMagnitudCon)
  {
    this.codMagnitudCon = _codMagnitudCon;
    this.codMagnitudConModified = true;
    this.codMagnitudConNull = false;
  }

  /**
   * Set the field COD_MAGNITUD_CON to null.
   */
  public void setNullCodMagnitudCon()
  {
    this.codMagnitudCon = 0L;
    this.codMagnitudConModified = true;
    this.codMagnitudConNull = true;
  }

  /**
   * Performs an sum operation over the field COD_MAGNITUD_CON.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodMagnitudCon(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_MAGNITUD_CON");
  }

  /**
   * Indicates whether COD_MAGNITUD_CON field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodMagnitudCon()
  {
    return this.codMagnitudConNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodTipoCombustible()
  {
    return codTipoCombustible;
  }

  /**
   * Set the value fot the attribute COD_TIPO_COMBUSTIBLE.
   *
   * @param _codTipoCombustible
   *            the new value
   */
  public void setCodTipoCombustible(long _codTipoCombustible)
  {
    this.codTipoCombustible = _codTipoCombustible;
    this.codTipoCombustibleModified = true;
    this.codTipoCombustibleNull = false;
  }

  /**
   * Set the field COD_TIPO_COMBUSTIBLE to null.
   */
  public void setNullCodTipoCombustible()
  {
    this.codTipoCombustible = 0L;
    this.codTipoCombustibleModified = true;
    this.codTipoCombustibleNull = true;
  }

  /**
   * Performs an sum operation over the field COD_TIPO_COMBUSTIBLE.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodTipoCombustible(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
  }

  /**
   * Indicates whether COD_TIPO_COMBUSTIBLE field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodTipoCombustible()
  {
    return this.codTipoCombustibleNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodSubtipoCombustible()
  {
    return codSubtipoCombustible;
  }

  /**
   * Set the value fot the attribute COD_SUBTIPO_COMBUSTIBLE.
   *
   * @param _codSubtipoCombustible
   *            the new value
   */
  public void setCodSubtipoCombustible(long _codSubtipoCombustible)
  {
    this.codSubtipoCombustible = _codSubtipoCombustible;
    this.codSubtipoCombustibleModified = true;
    this.codSubtipoCombustibleNull = false;
  }

  /**
   * Set the field COD_SUBTIPO_COMBUSTIBLE to null.
   */
  public void setNullCodSubtipoCombustible()
  {
    this.codSubtipoCombustible = 0L;
    this.codSubtipoCombustibleModified = true;
    this.codSubtipoCombustibleNull = true;
  }

  /**
   * Performs an sum operation over the field COD_SUBTIPO_COMBUSTIBLE.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodSubtipoCombustible(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }

  /**
   * Indicates whether COD_SUBTIPO_COMBUSTIBLE field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodSubtipoCombustible()
  {
    return this.codSubtipoCombustibleNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public String getCodTermEnEnt()
  {
    if (this.codTermEnEnt == null)
      return "";
    if (this.codTermEnEnt.equals("null"))
      return "";
    return this.codTermEnEnt;
  }

  /**
   * Set the value fot the attribute COD_TERM_EN_ENT.
   *
   * @param _codTermEnEnt
   *            the new value
   */
  public void setCodTermEnEnt(String _codTermEnEnt)
  {
    this.codTermEnEnt = _codTermEnEnt;
    this.codTermEnEntModified = true;
    this.codTermEnEntNull = (this.codTermEnEnt == null);
  }

  /**
   * Set the field COD_TERM_EN_ENT to null.
   */
  public void setNullCodTermEnEnt()
  {
    this.codTermEnEnt = null;
    this.codTermEnEntModified = true;
    this.codTermEnEntNull = true;
  }

  /**
   * Indicates whether COD_TERM_EN_ENT field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodTermEnEnt()
  {
    return this.codTermEnEntNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public String getCodTermEnCon()
  {
    if (this.codTermEnCon == null)
      return "";
    if (this.codTermEnCon.equals("null"))
      return "";
    return this.codTermEnCon;
  }

  /**
   * Set the value fot the attribute COD_TERM_EN_CON.
   *
   * @param _codTermEnCon
   *            the new value
   */
  public void setCodTermEnCon(String _codTermEnCon)
  {
    this.codTermEnCon = _codTermEnCon;
    this.codTermEnConModified = true;
    this.codTermEnConNull = (this.codTermEnCon == null);
  }

  /**
   * Set the field COD_TERM_EN_CON to null.
   */
  public void setNullCodTermEnCon()
  {
    this.codTermEnCon = null;
    this.codTermEnConModified = true;
    this.codTermEnConNull = true;
  }

  /**
   * Indicates whether COD_TERM_EN_CON field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodTermEnCon()
  {
    return this.codTermEnConNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getNParamEnerg()
  {
    return nParamEnerg;
  }

  /**
   * Set the value fot the attribute N_PARAM_ENERG.
   *
   * @param _nParamEnerg
   *            the new value
   */
  public void setNParamEnerg(long _nParamEnerg)
  {
    this.nParamEnerg = _nParamEnerg;
    this.nParamEnergModified = true;
    this.nParamEnergNull = false;
  }

  /**
   * Set the field N_PARAM_ENERG to null.
   */
  public void setNullNParamEnerg()
  {
    this.nParamEnerg = 0L;
    this.nParamEnergModified = true;
    this.nParamEnergNull = true;
  }

  /**
   * Performs an sum operation over the field N_PARAM_ENERG.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumNParamEnerg(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "N_PARAM_ENERG");
  }

  /**
   * Indicates whether N_PARAM_ENERG field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullNParamEnerg()
  {
    return this.nParamEnergNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getNUnidadEnerg()
  {
    return nUnidadEnerg;
  }

  /**
   * Set the value fot the attribute N_UNIDAD_ENERG.
   *
   * @param _nUnidadEnerg
   *            the new value
   */
  public void setNUnidadEnerg(long _nUnidadEnerg)
  {
    this.nUnidadEnerg = _nUnidadEnerg;
    this.nUnidadEnergModified = true;
    this.nUnidadEnergNull = false;
  }

  /**
   * Set the field N_UNIDAD_ENERG to null.
   */
  public void setNullNUnidadEnerg()
  {
    this.nUnidadEnerg = 0L;
    this.nUnidadEnergModified = true;
    this.nUnidadEnergNull = true;
  }

  /**
   * Performs an sum operation over the field N_UNIDAD_ENERG.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumNUnidadEnerg(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "N_UNIDAD_ENERG");
  }

  /**
   * Indicates whether N_UNIDAD_ENERG field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullNUnidadEnerg()
  {
    return this.nUnidadEnergNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodHumedadMermas()
  {
    return codHumedadMermas;
  }

  /**
   * Set the value fot the attribute COD_HUMEDAD_MERMAS.
   *
   * @param _codHumedadMermas
   *            the new value
   */
  public void setCodHumedadMermas(long _codHumedadMermas)
  {
    this.codHumedadMermas = _codHumedadMermas;
    this.codHumedadMermasModified = true;
    this.codHumedadMermasNull = false;
  }

  /**
   * Set the field COD_HUMEDAD_MERMAS to null.
   */
  public void setNullCodHumedadMermas()
  {
    this.codHumedadMermas = 0L;
    this.codHumedadMermasModified = true;
    this.codHumedadMermasNull = true;
  }

  /**
   * Performs an sum operation over the field COD_HUMEDAD_MERMAS.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodHumedadMermas(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_HUMEDAD_MERMAS");
  }

  /**
   * Indicates whether COD_HUMEDAD_MERMAS field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodHumedadMermas()
  {
    return this.codHumedadMermasNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getFactorConversionPcs()
  {
    return factorConversionPcs;
  }

  /**
   * Set the value fot the attribute FACTOR_CONVERSION_PCS.
   *
   * @param _factorConversionPcs
   *            the new value
   */
  public void setFactorConversionPcs(long _factorConversionPcs)
  {
    this.factorConversionPcs = _factorConversionPcs;
    this.factorConversionPcsModified = true;
    this.factorConversionPcsNull = false;
  }

  /**
   * Set the field FACTOR_CONVERSION_PCS to null.
   */
  public void setNullFactorConversionPcs()
  {
    this.factorConversionPcs = 0L;
    this.factorConversionPcsModified = true;
    this.factorConversionPcsNull = true;
  }

  /**
   * Performs an sum operation over the field FACTOR_CONVERSION_PCS.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumFactorConversionPcs(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "FACTOR_CONVERSION_PCS");
  }

  /**
   * Indicates whether FACTOR_CONVERSION_PCS field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullFactorConversionPcs()
  {
    return this.factorConversionPcsNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getFactorConversionPci()
  {
    return factorConversionPci;
  }

  /**
   * Set the value fot the attribute FACTOR_CONVERSION_PCI.
   *
   * @param _factorConversionPci
   *            the new value
   */
  public void setFactorConversionPci(long _factorConversionPci)
  {
    this.factorConversionPci = _factorConversionPci;
    this.factorConversionPciModified = true;
    this.factorConversionPciNull = false;
  }

  /**
   * Set the field FACTOR_CONVERSION_PCI to null.
   */
  public void setNullFactorConversionPci()
  {
    this.factorConversionPci = 0L;
    this.factorConversionPciModified = true;
    this.factorConversionPciNull = true;
  }

  /**
   * Performs an sum operation over the field FACTOR_CONVERSION_PCI.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumFactorConversionPci(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "FACTOR_CONVERSION_PCI");
  }

  /**
   * Indicates whether FACTOR_CONVERSION_PCI field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullFactorConversionPci()
  {
    return this.factorConversionPciNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodUnidadEnConPci()
  {
    return codUnidadEnConPci;
  }

  /**
   * Set the value fot the attribute COD_UNIDAD_EN_CON_PCI.
   *
   * @param _codUnidadEnConPci
   *            the new value
   */
  public void setCodUnidadEnConPci(long _codUnidadEnConPci)
  {
    this.codUnidadEnConPci = _codUnidadEnConPci;
    this.codUnidadEnConPciModified = true;
    this.codUnidadEnConPciNull = false;
  }

  /**
   * Set the field COD_UNIDAD_EN_CON_PCI to null.
   */
  public void setNullCodUnidadEnConPci()
  {
    this.codUnidadEnConPci = 0L;
    this.codUnidadEnConPciModified = true;
    this.codUnidadEnConPciNull = true;
  }

  /**
   * Performs an sum operation over the field COD_UNIDAD_EN_CON_PCI.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodUnidadEnConPci(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_EN_CON_PCI");
  }

  /**
   * Indicates whether COD_UNIDAD_EN_CON_PCI field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodUnidadEnConPci()
  {
    return this.codUnidadEnConPciNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodUnidadEnConPcs()
  {
    return codUnidadEnConPcs;
  }

  /**
   * Set the value fot the attribute COD_UNIDAD_EN_CON_PCS.
   *
   * @param _codUnidadEnConPcs
   *            the new value
   */
  public void setCodUnidadEnConPcs(long _codUnidadEnConPcs)
  {
    this.codUnidadEnConPcs = _codUnidadEnConPcs;
    this.codUnidadEnConPcsModified = true;
    this.codUnidadEnConPcsNull = false;
  }

  /**
   * Set the field COD_UNIDAD_EN_CON_PCS to null.
   */
  public void setNullCodUnidadEnConPcs()
  {
    this.codUnidadEnConPcs = 0L;
    this.codUnidadEnConPcsModified = true;
    this.codUnidadEnConPcsNull = true;
  }

  /**
   * Performs an sum operation over the field COD_UNIDAD_EN_CON_PCS.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodUnidadEnConPcs(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_EN_CON_PCS");
  }

  /**
   * Indicates whether COD_UNIDAD_EN_CON_PCS field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodUnidadEnConPcs()
  {
    return this.codUnidadEnConPcsNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public double getPorcIva()
  {
    return porcIva;
  }

  /**
   * Set the value fot the attribute PORC_IVA.
   *
   * @param _porcIva
   *            the new value
   */
  public void setPorcIva(double _porcIva)
  {
    this.porcIva = _porcIva;
    this.porcIvaModified = true;
    this.porcIvaNull = false;
  }

  /**
   * Set the field PORC_IVA to null.
   */
  public void setNullPorcIva()
  {
    this.porcIva = 0.0D;
    this.porcIvaModified = true;
    this.porcIvaNull = true;
  }

  /**
   * Performs an sum operation over the field PORC_IVA.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumPorcIva(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "PORC_IVA");
  }

  /**
   * Indicates whether PORC_IVA field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullPorcIva()
  {
    return this.porcIvaNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodParamEnergPp()
  {
    return codParamEnergPp;
  }

  /**
   * Set the value fot the attribute COD_PARAM_ENERG_PP.
   *
   * @param _codParamEnergPp
   *            the new value
   */
  public void setCodParamEnergPp(long _codParamEnergPp)
  {
    this.codParamEnergPp = _codParamEnergPp;
    this.codParamEnergPpModified = true;
    this.codParamEnergPpNull = false;
  }

  /**
   * Set the field COD_PARAM_ENERG_PP to null.
   */
  public void setNullCodParamEnergPp()
  {
    this.codParamEnergPp = 0L;
    this.codParamEnergPpModified = true;
    this.codParamEnergPpNull = true;
  }

  /**
   * Performs an sum operation over the field COD_PARAM_ENERG_PP.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodParamEnergPp(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_PARAM_ENERG_PP");
  }

  /**
   * Indicates whether COD_PARAM_ENERG_PP field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodParamEnergPp()
  {
    return this.codParamEnergPpNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodUnidadEnergPp()
  {
    return codUnidadEnergPp;
  }

  /**
   * Set the value fot the attribute COD_UNIDAD_ENERG_PP.
   *
   * @param _codUnidadEnergPp
   *            the new value
   */
  public void setCodUnidadEnergPp(long _codUnidadEnergPp)
  {
    this.codUnidadEnergPp = _codUnidadEnergPp;
    this.codUnidadEnergPpModified = true;
    this.codUnidadEnergPpNull = false;
  }

  /**
   * Set the field COD_UNIDAD_ENERG_PP to null.
   */
  public void setNullCodUnidadEnergPp()
  {
    this.codUnidadEnergPp = 0L;
    this.codUnidadEnergPpModified = true;
    this.codUnidadEnergPpNull = true;
  }

  /**
   * Performs an sum operation over the field COD_UNIDAD_ENERG_PP.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodUnidadEnergPp(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_ENERG_PP");
  }

  /**
   * Indicates whether COD_UNIDAD_ENERG_PP field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodUnidadEnergPp()
  {
    return this.codUnidadEnergPpNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public String getCodTermEnPp()
  {
    if (this.codTermEnPp == null)
      return "";
    if (this.codTermEnPp.equals("null"))
      return "";
    return this.codTermEnPp;
  }

  /**
   * Set the value fot the attribute COD_TERM_EN_PP.
   *
   * @param _codTermEnPp
   *            the new value
   */
  public void setCodTermEnPp(String _codTermEnPp)
  {
    this.codTermEnPp = _codTermEnPp;
    this.codTermEnPpModified = true;
    this.codTermEnPpNull = (this.codTermEnPp == null);
  }

  /**
   * Set the field COD_TERM_EN_PP to null.
   */
  public void setNullCodTermEnPp()
  {
    this.codTermEnPp = null;
    this.codTermEnPpModified = true;
    this.codTermEnPpNull = true;
  }

  /**
   * Indicates whether COD_TERM_EN_PP field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodTermEnPp()
  {
    return this.codTermEnPpNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodUnidadTermEnPp()
  {
    return codUnidadTermEnPp;
  }

  /**
   * Set the value fot the attribute COD_UNIDAD_TERM_EN_PP.
   *
   * @param _codUnidadTermEnPp
   *            the new value
   */
  public void setCodUnidadTermEnPp(long _codUnidadTermEnPp)
  {
    this.codUnidadTermEnPp = _codUnidadTermEnPp;
    this.codUnidadTermEnPpModified = true;
    this.codUnidadTermEnPpNull = false;
  }

  /**
   * Set the field COD_UNIDAD_TERM_EN_PP to null.
   */
  public void setNullCodUnidadTermEnPp()
  {
    this.codUnidadTermEnPp = 0L;
    this.codUnidadTermEnPpModified = true;
    this.codUnidadTermEnPpNull = true;
  }

  /**
   * Performs an sum operation over the field COD_UNIDAD_TERM_EN_PP.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodUnidadTermEnPp(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_TERM_EN_PP");
  }

  /**
   * Indicates whether COD_UNIDAD_TERM_EN_PP field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodUnidadTermEnPp()
  {
    return this.codUnidadTermEnPpNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public String getCodTermEnExist()
  {
    if (this.codTermEnExist == null)
      return "";
    if (this.codTermEnExist.equals("null"))
      return "";
    return this.codTermEnExist;
  }

  /**
   * Set the value fot the attribute COD_TERM_EN_EXIST.
   *
   * @param _codTermEnExist
   *            the new value
   */
  public void setCodTermEnExist(String _codTermEnExist)
  {
    this.codTermEnExist = _codTermEnExist;
    this.codTermEnExistModified = true;
    this.codTermEnExistNull = (this.codTermEnExist == null);
  }

  /**
   * Set the field COD_TERM_EN_EXIST to null.
   */
  public void setNullCodTermEnExist()
  {
    this.codTermEnExist = null;
    this.codTermEnExistModified = true;
    this.codTermEnExistNull = true;
  }

  /**
   * Indicates whether COD_TERM_EN_EXIST field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodTermEnExist()
  {
    return this.codTermEnExistNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public String getCodTermEnPci()
  {
    if (this.codTermEnPci == null)
      return "";
    if (this.codTermEnPci.equals("null"))
      return "";
    return this.codTermEnPci;
  }

  /**
   * Set the value fot the attribute COD_TERM_EN_PCI.
   *
   * @param _codTermEnPci
   *            the new value
   */
  public void setCodTermEnPci(String _codTermEnPci)
  {
    this.codTermEnPci = _codTermEnPci;
    this.codTermEnPciModified = true;
    this.codTermEnPciNull = (this.codTermEnPci == null);
  }

  /**
   * Set the field COD_TERM_EN_PCI to null.
   */
  public void setNullCodTermEnPci()
  {
    this.codTermEnPci = null;
    this.codTermEnPciModified = true;
    this.codTermEnPciNull = true;
  }

  /**
   * Indicates whether COD_TERM_EN_PCI field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodTermEnPci()
  {
    return this.codTermEnPciNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public String getCodTermEnPcs()
  {
    if (this.codTermEnPcs == null)
      return "";
    if (this.codTermEnPcs.equals("null"))
      return "";
    return this.codTermEnPcs;
  }

  /**
   * Set the value fot the attribute COD_TERM_EN_PCS.
   *
   * @param _codTermEnPcs
   *            the new value
   */
  public void setCodTermEnPcs(String _codTermEnPcs)
  {
    this.codTermEnPcs = _codTermEnPcs;
    this.codTermEnPcsModified = true;
    this.codTermEnPcsNull = (this.codTermEnPcs == null);
  }

  /**
   * Set the field COD_TERM_EN_PCS to null.
   */
  public void setNullCodTermEnPcs()
  {
    this.codTermEnPcs = null;
    this.codTermEnPcsModified = true;
    this.codTermEnPcsNull = true;
  }

  /**
   * Indicates whether COD_TERM_EN_PCS field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodTermEnPcs()
  {
    return this.codTermEnPcsNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getIdSecuencialElementos()
  {
    return idSecuencialElementos;
  }

  /**
   * Set the value fot the attribute ID_SECUENCIAL_ELEMENTOS.
   *
   * @param _idSecuencialElementos
   *            the new value
   */
  public void setIdSecuencialElementos(long _idSecuencialElementos)
  {
    this.idSecuencialElementos = _idSecuencialElementos;
    this.idSecuencialElementosModified = true;
    this.idSecuencialElementosNull = false;
  }

  /**
   * Set the field ID_SECUENCIAL_ELEMENTOS to null.
   */
  public void setNullIdSecuencialElementos()
  {
    this.idSecuencialElementos = 0L;
    this.idSecuencialElementosModified = true;
    this.idSecuencialElementosNull = true;
  }

  /**
   * Performs an sum operation over the field ID_SECUENCIAL_ELEMENTOS.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumIdSecuencialElementos(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  /**
   * Indicates whether ID_SECUENCIAL_ELEMENTOS field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullIdSecuencialElementos()
  {
    return this.idSecuencialElementosNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodParametroPciSb()
  {
    return codParametroPciSb;
  }

  /**
   * Set the value fot the attribute COD_PARAMETRO_PCI_SB.
   *
   * @param _codParametroPciSb
   *            the new value
   */
  public void setCodParametroPciSb(long _codParametroPciSb)
  {
    this.codParametroPciSb = _codParametroPciSb;
    this.codParametroPciSbModified = true;
    this.codParametroPciSbNull = false;
  }

  /**
   * Set the field COD_PARAMETRO_PCI_SB to null.
   */
  public void setNullCodParametroPciSb()
  {
    this.codParametroPciSb = 0L;
    this.codParametroPciSbModified = true;
    this.codParametroPciSbNull = true;
  }

  /**
   * Performs an sum operation over the field COD_PARAMETRO_PCI_SB.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodParametroPciSb(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_PARAMETRO_PCI_SB");
  }

  /**
   * Indicates whether COD_PARAMETRO_PCI_SB field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodParametroPciSb()
  {
    return this.codParametroPciSbNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodParametroPcsSb()
  {
    return codParametroPcsSb;
  }

  /**
   * Set the value fot the attribute COD_PARAMETRO_PCS_SB.
   *
   * @param _codParametroPcsSb
   *            the new value
   */
  public void setCodParametroPcsSb(long _codParametroPcsSb)
  {
    this.codParametroPcsSb = _codParametroPcsSb;
    this.codParametroPcsSbModified = true;
    this.codParametroPcsSbNull = false;
  }

  /**
   * Set the field COD_PARAMETRO_PCS_SB to null.
   */
  public void setNullCodParametroPcsSb()
  {
    this.codParametroPcsSb = 0L;
    this.codParametroPcsSbModified = true;
    this.codParametroPcsSbNull = true;
  }

  /**
   * Performs an sum operation over the field COD_PARAMETRO_PCS_SB.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodParametroPcsSb(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_PARAMETRO_PCS_SB");
  }

  /**
   * Indicates whether COD_PARAMETRO_PCS_SB field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodParametroPcsSb()
  {
    return this.codParametroPcsSbNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodParamEnergPpto()
  {
    return codParamEnergPpto;
  }

  /**
   * Set the value fot the attribute COD_PARAM_ENERG_PPTO.
   *
   * @param _codParamEnergPpto
   *            the new value
   */
  public void setCodParamEnergPpto(long _codParamEnergPpto)
  {
    this.codParamEnergPpto = _codParamEnergPpto;
    this.codParamEnergPptoModified = true;
    this.codParamEnergPptoNull = false;
  }

  /**
   * Set the field COD_PARAM_ENERG_PPTO to null.
   */
  public void setNullCodParamEnergPpto()
  {
    this.codParamEnergPpto = 0L;
    this.codParamEnergPptoModified = true;
    this.codParamEnergPptoNull = true;
  }

  /**
   * Performs an sum operation over the field COD_PARAM_ENERG_PPTO.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodParamEnergPpto(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_PARAM_ENERG_PPTO");
  }

  /**
   * Indicates whether COD_PARAM_ENERG_PPTO field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodParamEnergPpto()
  {
    return this.codParamEnergPptoNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodUnidadEnPpto()
  {
    return codUnidadEnPpto;
  }

  /**
   * Set the value fot the attribute COD_UNIDAD_EN_PPTO.
   *
   * @param _codUnidadEnPpto
   *            the new value
   */
  public void setCodUnidadEnPpto(long _codUnidadEnPpto)
  {
    this.codUnidadEnPpto = _codUnidadEnPpto;
    this.codUnidadEnPptoModified = true;
    this.codUnidadEnPptoNull = false;
  }

  /**
   * Set the field COD_UNIDAD_EN_PPTO to null.
   */
  public void setNullCodUnidadEnPpto()
  {
    this.codUnidadEnPpto = 0L;
    this.codUnidadEnPptoModified = true;
    this.codUnidadEnPptoNull = true;
  }

  /**
   * Performs an sum operation over the field COD_UNIDAD_EN_PPTO.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodUnidadEnPpto(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_EN_PPTO");
  }

  /**
   * Indicates whether COD_UNIDAD_EN_PPTO field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodUnidadEnPpto()
  {
    return this.codUnidadEnPptoNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public String getCondTermEnPpto()
  {
    if (this.condTermEnPpto == null)
      return "";
    if (this.condTermEnPpto.equals("null"))
      return "";
    return this.condTermEnPpto;
  }

  /**
   * Set the value fot the attribute COND_TERM_EN_PPTO.
   *
   * @param _condTermEnPpto
   *            the new value
   */
  public void setCondTermEnPpto(String _condTermEnPpto)
  {
    this.condTermEnPpto = _condTermEnPpto;
    this.condTermEnPptoModified = true;
    this.condTermEnPptoNull = (this.condTermEnPpto == null);
  }

  /**
   * Set the field COND_TERM_EN_PPTO to null.
   */
  public void setNullCondTermEnPpto()
  {
    this.condTermEnPpto = null;
    this.condTermEnPptoModified = true;
    this.condTermEnPptoNull = true;
  }

  /**
   * Indicates whether COND_TERM_EN_PPTO field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCondTermEnPpto()
  {
    return this.condTermEnPptoNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public boolean getFlagManual()
  {
    return flagManual;
  }

  /**
   * Set the value fot the attribute FLAG_MANUAL.
   *
   * @param _flagManual
   *            the new value
   */
  public void setFlagManual(boolean _flagManual)
  {
    this.flagManual = _flagManual;
    this.flagManualModified = true;
    this.flagManualNull = false;
  }

  /**
   * Set the field FLAG_MANUAL to null.
   */
  public void setNullFlagManual()
  {
    this.flagManual = false;
    this.flagManualModified = true;
    this.flagManualNull = true;
  }

  /**
   * Performs an sum operation over the field FLAG_MANUAL.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumFlagManual(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "FLAG_MANUAL");
  }

  /**
   * Indicates whether FLAG_MANUAL field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullFlagManual()
  {
    return this.flagManualNull;
  }

  /**
   * Get the value of the attribute.
   *
   * @return the value
   */
  public long getCodCentralAgr()
  {
    return codCentralAgr;
  }

  /**
   * Set the value fot the attribute COD_CENTRAL_AGR.
   *
   * @param _codCentralAgr
   *            the new value
   */
  public void setCodCentralAgr(long _codCentralAgr)
  {
    this.codCentralAgr = _codCentralAgr;
    this.codCentralAgrModified = true;
    this.codCentralAgrNull = false;
  }

  /**
   * Set the field COD_CENTRAL_AGR to null.
   */
  public void setNullCodCentralAgr()
  {
    this.codCentralAgr = 0L;
    this.codCentralAgrModified = true;
    this.codCentralAgrNull = true;
  }

  /**
   * Performs an sum operation over the field COD_CENTRAL_AGR.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in
            the result.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  public static double sumCodCentralAgr(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "COD_CENTRAL_AGR");
  }

  /**
   * Indicates whether COD_CENTRAL_AGR field is null or not.
   *
   * @return TRUE if the field is null
   */
  public boolean isNullCodCentralAgr()
  {
    return this.codCentralAgrNull;
  }

  /**
   * Creates a new CencmbDatosNivelAgr object with the same field values as
   * this one.
   *
   * @return copy reference
   */
  public CencmbDatosNivelAgr copy()
  {
    CencmbDatosNivelAgr newObj = new CencmbDatosNivelAgr();
    if (nDatosNivelAgrNull)
      newObj.setNullNDatosNivelAgr();
    else
      newObj.setNDatosNivelAgr(getNDatosNivelAgr());
    if (nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(getNUsuario());
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (codEmpresaNull)
      newObj.setNullCodEmpresa();
    else
      newObj.setCodEmpresa(getCodEmpresa());
    if (codTipoElemAlmacNull)
      newObj.setNullCodTipoElemAlmac();
    else
      newObj.setCodTipoElemAlmac(getCodTipoElemAlmac());
    if (codUnidadEntNull)
      newObj.setNullCodUnidadEnt();
    else
      newObj.setCodUnidadEnt(getCodUnidadEnt());
    if (codUnidadConNull)
      newObj.setNullCodUnidadCon();
    else
      newObj.setCodUnidadCon(getCodUnidadCon());
    if (codMagnitudEntNull)
      newObj.setNullCodMagnitudEnt();
    else
      newObj.setCodMagnitudEnt(getCodMagnitudEnt());
    if (codMagnitudConNull)
      newObj.setNullCodMagnitudCon();
    else
      newObj.setCodMagnitudCon(getCodMagnitudCon());
    if (codTipoCombustibleNull)
      newObj.setNullCodTipoCombustible();
    else
      newObj.setCodTipoCombustible(getCodTipoCombustible());
    if (codSubtipoCombustibleNull)
      newObj.setNullCodSubtipoCombustible();
    else
      newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
    if (codTermEnEntNull)
      newObj.setNullCodTermEnEnt();
    else
      newObj.setCodTermEnEnt(getCodTermEnEnt());
    if (codTermEnConNull)
      newObj.setNullCodTermEnCon();
    else
      newObj.setCodTermEnCon(getCodTermEnCon());
    if (nParamEnergNull)
      newObj.setNullNParamEnerg();
    else
      newObj.setNParamEnerg(getNParamEnerg());
    if (nUnidadEnergNull)
      newObj.setNullNUnidadEnerg();
    else
      newObj.setNUnidadEnerg(getNUnidadEnerg());
    if (codHumedadMermasNull)
      newObj.setNullCodHumedadMermas();
    else
      newObj.setCodHumedadMermas(getCodHumedadMermas());
    if (factorConversionPcsNull)
      newObj.setNullFactorConversionPcs();
    else
      newObj.setFactorConversionPcs(getFactorConversionPcs());
    if (factorConversionPciNull)
      newObj.setNullFactorConversionPci();
    else
      newObj.setFactorConversionPci(getFactorConversionPci());
    if (codUnidadEnConPciNull)
      newObj.setNullCodUnidadEnConPci();
    else
      newObj.setCodUnidadEnConPci(getCodUnidadEnConPci());
    if (codUnidadEnConPcsNull)
      newObj.setNullCodUnidadEnConPcs();
    else
      newObj.setCodUnidadEnConPcs(getCodUnidadEnConPcs());
    if (porcIvaNull)
      newObj.setNullPorcIva();
    else
      newObj.setPorcIva(getPorcIva());
    if (codParamEnergPpNull)
      newObj.setNullCodParamEnergPp();
    else
      newObj.setCodParamEnergPp(getCodParamEnergPp());
    if (codUnidadEnergPpNull)
      newObj.setNullCodUnidadEnergPp();
    else
      newObj.setCodUnidadEnergPp(getCodUnidadEnergPp());
    if (codTermEnPpNull)
      newObj.setNullCodTermEnPp();
    else
      newObj.setCodTermEnPp(getCodTermEnPp());
    if (codUnidadTermEnPpNull)
      newObj.setNullCodUnidadTermEnPp();
    else
      newObj.setCodUnidadTermEnPp(getCodUnidadTermEnPp());
    if (codTermEnExistNull)
      newObj.setNullCodTermEnExist();
    else
      newObj.setCodTermEnExist(getCodTermEnExist());
    if (codTermEnPciNull)
      newObj.setNullCodTermEnPci();
    else
      newObj.setCodTermEnPci(getCodTermEnPci());
    if (codTermEnPcsNull)
      newObj.setNullCodTermEnPcs();
    else
      newObj.setCodTermEnPcs(getCodTermEnPcs());
    if (idSecuencialElementosNull)
      newObj.setNullIdSecuencialElementos();
    else
      newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    if (codParametroPciSbNull)
      newObj.setNullCodParametroPciSb();
    else
      newObj.setCodParametroPciSb(getCodParametroPciSb());
    if (codParametroPcsSbNull)
      newObj.setNullCodParametroPcsSb();
    else
      newObj.setCodParametroPcsSb(getCodParametroPcsSb());
    if (codParamEnergPptoNull)
      newObj.setNullCodParamEnergPpto();
    else
      newObj.setCodParamEnergPpto(getCodParamEnergPpto());
    if (codUnidadEnPptoNull)
      newObj.setNullCodUnidadEnPpto();
    else
      newObj.setCodUnidadEnPpto(getCodUnidadEnPpto());
    if (condTermEnPptoNull)
      newObj.setNullCondTermEnPpto();
    else
      newObj.setCondTermEnPpto(getCondTermEnPpto());
    if (flagManualNull)
      newObj.setNullFlagManual();
    else
      newObj.setFlagManual(getFlagManual());
    if (codCentralAgrNull)
      newObj.setNullCodCentralAgr();
    else
      newObj.setCodCentralAgr(getCodCentralAgr());
    return newObj;
  }

  /**
   * Sets the flags of the object as not modified.
   */
  protected void resetModifiedFlags()
  {
    this.nDatosNivelAgrModified = false;
    this.nUsuarioModified = false;
    this.fecHorActModified = false;
    this.optimistLockModified = false;
    this.codEmpresaModified = false;
    this.codTipoElemAlmacModified = false;
    this.codUnidadEntModified = false;
    this.codUnidadConModified = false;
    this.codMagnitudEntModified = false;
    this.codMagnitudConModified = false;
    this.codTipoCombustibleModified = false;
    this.codSubtipoCombustibleModified = false;
    this.codTermEnEntModified = false;
    this.codTermEnConModified = false;
    this.nParamEnergModified = false;
    this.nUnidadEnergModified = false;
    this.codHumedadMermasModified = false;
    this.factorConversionPcsModified = false;
    this.factorConversionPciModified = false;
    this.codUnidadEnConPciModified = false;
    this.codUnidadEnConPcsModified = false;
    this.porcIvaModified = false;
    this.codParamEnergPpModified = false;
    this.codUnidadEnergPpModified = false;
    this.codTermEnPpModified = false;
    this.codUnidadTermEnPpModified = false;
    this.codTermEnExistModified = false;
    this.codTermEnPciModified = false;
    this.codTermEnPcsModified = false;
    this.idSecuencialElementosModified = false;
    this.codParametroPciSbModified = false;
    this.codParametroPcsSbModified = false;
    this.codParamEnergPptoModified = false;
    this.codUnidadEnPptoModified = false;
    this.condTermEnPptoModified = false;
    this.flagManualModified = false;
    this.codCentralAgrModified = false;
  }

  /**
   * Sets the flags of the object as modified.
   */
  protected void setModifiedFlags()
  {
    this.nDatosNivelAgrModified = true;
    this.nUsuarioModified = true;
    this.fecHorActModified = true;
    this.optimistLockModified = true;
    this.codEmpresaModified = true;
    this.codTipoElemAlmacModified = true;
    this.codUnidadEntModified = true;
    this.codUnidadConModified = true;
    this.codMagnitudEntModified = true;
    this.codMagnitudConModified = true;
    this.codTipoCombustibleModified = true;
    this.codSubtipoCombustibleModified = true;
    this.codTermEnEntModified = true;
    this.codTermEnConModified = true;
    this.nParamEnergModified = true;
    this.nUnidadEnergModified = true;
    this.codHumedadMermasModified = true;
    this.factorConversionPcsModified = true;
    this.factorConversionPciModified = true;
    this.codUnidadEnConPciModified = true;
    this.codUnidadEnConPcsModified = true;
    this.porcIvaModified = true;
    this.codParamEnergPpModified = true;
    this.codUnidadEnergPpModified = true;
    this.codTermEnPpModified = true;
    this.codUnidadTermEnPpModified = true;
    this.codTermEnExistModified = true;
    this.codTermEnPciModified = true;
    this.codTermEnPcsModified = true;
    this.idSecuencialElementosModified = true;
    this.codParametroPciSbModified = true;
    this.codParametroPcsSbModified = true;
    this.codParamEnergPptoModified = true;
    this.codUnidadEnPptoModified = true;
    this.condTermEnPptoModified = true;
    this.flagManualModified = true;
    this.codCentralAgrModified = true;
  }

  /**
   * Does a database insert operation.
   *
   * @param _connection Connection object to be used.
   * @return True if the record is inserted.
   * @exception SQLException if any SQL error occurs.
   */
  public boolean insert(Connection _connection)
      throws java.sql.SQLException
  {
    StringBuffer strColumns = new StringBuffer(724);
    StringBuffer strValues = new StringBuffer(111);
    char cFirstTime = ' ';
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    if (nDatosNivelAgrModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("N_DATOS_NIVEL_AGR");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (nUsuarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("N_USUARIO");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("FEC_HOR_ACT");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codEmpresaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_EMPRESA");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codTipoElemAlmacModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_TIPO_ELEM_ALMAC");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codUnidadEntModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_UNIDAD_ENT");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codUnidadConModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_UNIDAD_CON");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codMagnitudEntModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_MAGNITUD_ENT");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codMagnitudConModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_MAGNITUD_CON");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codTipoCombustibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_TIPO_COMBUSTIBLE");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codSubtipoCombustibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codTermEnEntModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_TERM_EN_ENT");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codTermEnConModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_TERM_EN_CON");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (nParamEnergModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("N_PARAM_ENERG");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (nUnidadEnergModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("N_UNIDAD_ENERG");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codHumedadMermasModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_HUMEDAD_MERMAS");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (factorConversionPcsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("FACTOR_CONVERSION_PCS");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (factorConversionPciModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("FACTOR_CONVERSION_PCI");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codUnidadEnConPciModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_UNIDAD_EN_CON_PCI");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codUnidadEnConPcsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_UNIDAD_EN_CON_PCS");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (porcIvaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("PORC_IVA");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codParamEnergPpModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_PARAM_ENERG_PP");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codUnidadEnergPpModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_UNIDAD_ENERG_PP");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codTermEnPpModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_TERM_EN_PP");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codUnidadTermEnPpModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_UNIDAD_TERM_EN_PP");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codTermEnExistModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_TERM_EN_EXIST");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codTermEnPciModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_TERM_EN_PCI");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codTermEnPcsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_TERM_EN_PCS");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (idSecuencialElementosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codParametroPciSbModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_PARAMETRO_PCI_SB");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codParametroPcsSbModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_PARAMETRO_PCS_SB");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codParamEnergPptoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_PARAM_ENERG_PPTO");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codUnidadEnPptoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_UNIDAD_EN_PPTO");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (condTermEnPptoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COND_TERM_EN_PPTO");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (flagManualModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("FLAG_MANUAL");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if (codCentralAgrModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("COD_CENTRAL_AGR");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }

    strColumns.append(cFirstTime);
    strColumns.append("\"");
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append("\"");
    strValues.append(cFirstTime);
    strValues.append("?");
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_DATOS_NIVEL_AGR(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nDatosNivelAgrModified)
      {
        if (nDatosNivelAgrNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nDatosNivelAgr);
        iIndex++;
      }
      if (nUsuarioModified)
      {
        if (nUsuarioNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nUsuario);
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (codEmpresaModified)
      {
        if (codEmpresaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codEmpresa);
        iIndex++;
      }
      if (codTipoElemAlmacModified)
      {
        if (codTipoElemAlmacNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codTipoElemAlmac);
        iIndex++;
      }
      if (codUnidadEntModified)
      {
        if (codUnidadEntNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codUnidadEnt);
        iIndex++;
      }
      if (codUnidadConModified)
      {
        if (codUnidadConNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codUnidadCon);
        iIndex++;
      }
      if (codMagnitudEntModified)
      {
        if (codMagnitudEntNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codMagnitudEnt);
        iIndex++;
      }
      if (codMagnitudConModified)
      {
        if (codMagnitudConNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codMagnitudCon);
        iIndex++;
      }
      if (codTipoCombustibleModified)
      {
        if (codTipoCombustibleNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codTipoCombustible);
        iIndex++;
      }
      if (codSubtipoCombustibleModified)
      {
        if (codSubtipoCombustibleNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codSubtipoCombustible);
        iIndex++;
      }
      if (codTermEnEntModified)
      {
        if (codTermEnEntNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codTermEnEnt);
        iIndex++;
      }
      if (codTermEnConModified)
      {
        if (codTermEnConNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codTermEnCon);
        iIndex++;
      }
      if (nParamEnergModified)
      {
        if (nParamEnergNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nParamEnerg);
        iIndex++;
      }
      if (nUnidadEnergModified)
      {
        if (nUnidadEnergNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nUnidadEnerg);
        iIndex++;
      }
      if (codHumedadMermasModified)
      {
        if (codHumedadMermasNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codHumedadMermas);
        iIndex++;
      }
      if (factorConversionPcsModified)
      {
        if (factorConversionPcsNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, factorConversionPcs);
        iIndex++;
      }
      if (factorConversionPciModified)
      {
        if (factorConversionPciNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, factorConversionPci);
        iIndex++;
      }
      if (codUnidadEnConPciModified)
      {
        if (codUnidadEnConPciNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codUnidadEnConPci);
        iIndex++;
      }
      if (codUnidadEnConPcsModified)
      {
        if (codUnidadEnConPcsNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codUnidadEnConPcs);
        iIndex++;
      }
      if (porcIvaModified)
      {
        if (porcIvaNull)
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex, porcIva);
        iIndex++;
      }
      if (codParamEnergPpModified)
      {
        if (codParamEnergPpNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codParamEnergPp);
        iIndex++;
      }
      if (codUnidadEnergPpModified)
      {
        if (codUnidadEnergPpNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codUnidadEnergPp);
        iIndex++;
      }
      if (codTermEnPpModified)
      {
        if (codTermEnPpNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codTermEnPp);
        iIndex++;
      }
      if (codUnidadTermEnPpModified)
      {
        if (codUnidadTermEnPpNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codUnidadTermEnPp);
        iIndex++;
      }
      if (codTermEnExistModified)
      {
        if (codTermEnExistNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codTermEnExist);
        iIndex++;
      }
      if (codTermEnPciModified)
      {
        if (codTermEnPciNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codTermEnPci);
        iIndex++;
      }
      if (codTermEnPcsModified)
      {
        if (codTermEnPcsNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codTermEnPcs);
        iIndex++;
      }
      if (idSecuencialElementosModified)
      {
        if (idSecuencialElementosNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idSecuencialElementos);
        iIndex++;
      }
      if (codParametroPciSbModified)
      {
        if (codParametroPciSbNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codParametroPciSb);
        iIndex++;
      }
      if (codParametroPcsSbModified)
      {
        if (codParametroPcsSbNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codParametroPcsSb);
        iIndex++;
      }
      if (codParamEnergPptoModified)
      {
        if (codParamEnergPptoNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codParamEnergPpto);
        iIndex++;
      }
      if (codUnidadEnPptoModified)
      {
        if (codUnidadEnPptoNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codUnidadEnPpto);
        iIndex++;
      }
      if (condTermEnPptoModified)
      {
        if (condTermEnPptoNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, condTermEnPpto);
        iIndex++;
      }
      if (flagManualModified)
      {
        if (flagManualNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
        {
          if (flagManual)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);
        }
        iIndex++;
      }
      if (codCentralAgrModified)
      {
        if (codCentralAgrNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codCentralAgr);
        iIndex++;
      }
      ps.setLong(iIndex, 1L);
      this.setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    // Set the modified flags to false.
    resetModifiedFlags();
    return true;
  }

  /**
   * Does a database insert all operation.
   *
   * @param _connection Connection object to be used.
   * @return True if the record is inserted.
   * @exception SQLException if any SQL error occurs.
   */
  public boolean insertAll(Connection _connection)
      throws java.sql.SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nDatosNivelAgrNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nDatosNivelAgr);
      iIndex++;
      if (nUsuarioNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nUsuario);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codEmpresaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codEmpresa);
      iIndex++;
      if (codTipoElemAlmacNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codTipoElemAlmac);
      iIndex++;
      if (codUnidadEntNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codUnidadEnt);
      iIndex++;
      if (codUnidadConNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codUnidadCon);
      iIndex++;
      if (codMagnitudEntNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codMagnitudEnt);
      iIndex++;
      if (codMagnitudConNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codMagnitudCon);
      iIndex++;
      if (codTipoCombustibleNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codTipoCombustible);
      iIndex++;
      if (codSubtipoCombustibleNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codSubtipoCombustible);
      iIndex++;
      if (codTermEnEntNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codTermEnEnt);
      iIndex++;
      if (codTermEnConNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codTermEnCon);
      iIndex++;
      if (nParamEnergNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nParamEnerg);
      iIndex++;
      if (nUnidadEnergNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nUnidadEnerg);
      iIndex++;
      if (codHumedadMermasNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codHumedadMermas);
      iIndex++;
      if (factorConversionPcsNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, factorConversionPcs);
      iIndex++;
      if (factorConversionPciNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, factorConversionPci);
      iIndex++;
      if (codUnidadEnConPciNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codUnidadEnConPci);
      iIndex++;
      if (codUnidadEnConPcsNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codUnidadEnConPcs);
      iIndex++;
      if (porcIvaNull)
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex, porcIva);
      iIndex++;
      if (codParamEnergPpNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codParamEnergPp);
      iIndex++;
      if (codUnidadEnergPpNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codUnidadEnergPp);
      iIndex++;
      if (codTermEnPpNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codTermEnPp);
      iIndex++;
      if (codUnidadTermEnPpNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codUnidadTermEnPp);
      iIndex++;
      if (codTermEnExistNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codTermEnExist);
      iIndex++;
      if (codTermEnPciNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codTermEnPci);
      iIndex++;
      if (codTermEnPcsNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codTermEnPcs);
      iIndex++;
      if (idSecuencialElementosNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idSecuencialElementos);
      iIndex++;
      if (codParametroPciSbNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codParametroPciSb);
      iIndex++;
      if (codParametroPcsSbNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codParametroPcsSb);
      iIndex++;
      if (codParamEnergPptoNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codParamEnergPpto);
      iIndex++;
      if (codUnidadEnPptoNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codUnidadEnPpto);
      iIndex++;
      if (condTermEnPptoNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, condTermEnPpto);
      iIndex++;
      if (flagManualNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex, flagManual?1:0);
      iIndex++;
      if (codCentralAgrNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codCentralAgr);
      iIndex++;
      ps.setLong(iIndex, 1L);
      this.setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    // Set the modified flags to false.
    resetModifiedFlags();
    return true;
  }

  /**
   * Does a database update operation.
   *
   * @param _connection Connection object to be used.
   * @return True if the record is updated.
   * @exception SQLException if any SQL error occurs.
   * @exception GcgcCorruptedRegisterException if the optimistic lock fails
   */
  public boolean update(Connection _connection)
      throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(798);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    if (nDatosNivelAgrModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_DATOS_NIVEL_AGR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUsuarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codEmpresaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_EMPRESA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTipoElemAlmacModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_ELEM_ALMAC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadEntModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_ENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadConModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_CON");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codMagnitudEntModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_MAGNITUD_ENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codMagnitudConModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_MAGNITUD_CON");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTipoCombustibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codSubtipoCombustibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTermEnEntModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN_ENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTermEnConModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN_CON");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nParamEnergModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_PARAM_ENERG");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUnidadEnergModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_UNIDAD_ENERG");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codHumedadMermasModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_HUMEDAD_MERMAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (factorConversionPcsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FACTOR_CONVERSION_PCS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (factorConversionPciModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FACTOR_CONVERSION_PCI");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadEnConPciModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_EN_CON_PCI");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadEnConPcsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_EN_CON_PCS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (porcIvaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("PORC_IVA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codParamEnergPpModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAM_ENERG_PP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadEnergPpModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_ENERG_PP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTermEnPpModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN_PP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadTermEnPpModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_TERM_EN_PP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTermEnExistModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN_EXIST");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTermEnPciModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN_PCI");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTermEnPcsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN_PCS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idSecuencialElementosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codParametroPciSbModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAMETRO_PCI_SB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codParametroPcsSbModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAMETRO_PCS_SB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codParamEnergPptoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAM_ENERG_PPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadEnPptoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_EN_PPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (condTermEnPptoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COND_TERM_EN_PPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (flagManualModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLAG_MANUAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCentralAgrModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRAL_AGR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (!hasColumnToUpdate)
      return true;
    StringBuffer strSentence = new StringBuffer(80 + strSet.length());
    strSentence.append("UPDATE CENCMB_DATOS_NIVEL_AGR SET ");
    strSentence.append(strSet);
    strSentence.append(" WHERE N_DATOS_NIVEL_AGR=? AND OPTIMIST_LOCK=?");
    PreparedStatement psUpdate = null;
    int iIndex = 1;
    try
    {
      psUpdate = _connection.prepareStatement(strSentence.toString());
      if (nDatosNivelAgrModified)
      {
        if (nDatosNivelAgrNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, nDatosNivelAgr);
        iIndex++;
      }
      if (nUsuarioModified)
      {
        if (nUsuarioNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, nUsuario);
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (codEmpresaModified)
      {
        if (codEmpresaNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codEmpresa);
        iIndex++;
      }
      if (codTipoElemAlmacModified)
      {
        if (codTipoElemAlmacNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, codTipoElemAlmac);
        iIndex++;
      }
      if (codUnidadEntModified)
      {
        if (codUnidadEntNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codUnidadEnt);
        iIndex++;
      }
      if (codUnidadConModified)
      {
        if (codUnidadConNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codUnidadCon);
        iIndex++;
      }
      if (codMagnitudEntModified)
      {
        if (codMagnitudEntNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codMagnitudEnt);
        iIndex++;
      }
      if (codMagnitudConModified)
      {
        if (codMagnitudConNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codMagnitudCon);
        iIndex++;
      }
      if (codTipoCombustibleModified)
      {
        if (codTipoCombustibleNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codTipoCombustible);
        iIndex++;
      }
      if (codSubtipoCombustibleModified)
      {
        if (codSubtipoCombustibleNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codSubtipoCombustible);
        iIndex++;
      }
      if (codTermEnEntModified)
      {
        if (codTermEnEntNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, codTermEnEnt);
        iIndex++;
      }
      if (codTermEnConModified)
      {
        if (codTermEnConNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, codTermEnCon);
        iIndex++;
      }
      if (nParamEnergModified)
      {
        if (nParamEnergNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, nParamEnerg);
        iIndex++;
      }
      if (nUnidadEnergModified)
      {
        if (nUnidadEnergNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, nUnidadEnerg);
        iIndex++;
      }
      if (codHumedadMermasModified)
      {
        if (codHumedadMermasNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codHumedadMermas);
        iIndex++;
      }
      if (factorConversionPcsModified)
      {
        if (factorConversionPcsNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, factorConversionPcs);
        iIndex++;
      }
      if (factorConversionPciModified)
      {
        if (factorConversionPciNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, factorConversionPci);
        iIndex++;
      }
      if (codUnidadEnConPciModified)
      {
        if (codUnidadEnConPciNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codUnidadEnConPci);
        iIndex++;
      }
      if (codUnidadEnConPcsModified)
      {
        if (codUnidadEnConPcsNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codUnidadEnConPcs);
        iIndex++;
      }
      if (porcIvaModified)
      {
        if (porcIvaNull)
          psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
        else
          psUpdate.setDouble(iIndex, porcIva);
        iIndex++;
      }
      if (codParamEnergPpModified)
      {
        if (codParamEnergPpNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codParamEnergPp);
        iIndex++;
      }
      if (codUnidadEnergPpModified)
      {
        if (codUnidadEnergPpNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codUnidadEnergPp);
        iIndex++;
      }
      if (codTermEnPpModified)
      {
        if (codTermEnPpNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, codTermEnPp);
        iIndex++;
      }
      if (codUnidadTermEnPpModified)
      {
        if (codUnidadTermEnPpNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codUnidadTermEnPp);
        iIndex++;
      }
      if (codTermEnExistModified)
      {
        if (codTermEnExistNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, codTermEnExist);
        iIndex++;
      }
      if (codTermEnPciModified)
      {
        if (codTermEnPciNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, codTermEnPci);
        iIndex++;
      }
      if (codTermEnPcsModified)
      {
        if (codTermEnPcsNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, codTermEnPcs);
        iIndex++;
      }
      if (idSecuencialElementosModified)
      {
        if (idSecuencialElementosNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, idSecuencialElementos);
        iIndex++;
      }
      if (codParametroPciSbModified)
      {
        if (codParametroPciSbNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codParametroPciSb);
        iIndex++;
      }
      if (codParametroPcsSbModified)
      {
        if (codParametroPcsSbNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codParametroPcsSb);
        iIndex++;
      }
      if (codParamEnergPptoModified)
      {
        if (codParamEnergPptoNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codParamEnergPpto);
        iIndex++;
      }
      if (codUnidadEnPptoModified)
      {
        if (codUnidadEnPptoNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codUnidadEnPpto);
        iIndex++;
      }
      if (condTermEnPptoModified)
      {
        if (condTermEnPptoNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, condTermEnPpto);
        iIndex++;
      }
      if (flagManualModified)
      {
        if (flagManualNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
        {
          if (flagManual)
            psUpdate.setInt(iIndex, 1);
          else
            psUpdate.setInt(iIndex, 0);
        }
        iIndex++;
      }
      if (codCentralAgrModified)
      {
        if (codCentralAgrNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codCentralAgr);
        iIndex++;
      }
      if (this.optimistLock < 99)
        lNextOptimistLock = this.optimistLock + 1;
      else
        lNextOptimistLock = 1L ;
      psUpdate.setLong(iIndex, lNextOptimistLock);
      iIndex++;
      psUpdate.setLong(iIndex, nDatosNivelAgr);
      iIndex++;
      psUpdate.setLong(iIndex, this.optimistLock);
      if (psUpdate.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_DATOS_NIVEL_AGR");
    }
    finally
    {
      if (psUpdate != null)
        psUpdate.close();
    }
    this.setOptimistLock(lNextOptimistLock);
    // Set the modified flags to false.
    resetModifiedFlags();
    return true;
  }

  /**
   * Does a database delete operation.
   *
   * @param _connection Connection object to be used.
   * @return True if the record is deleted.
   * @exception SQLException if any SQL error occurs.
   * @exception GcgcCorruptedRegisterException if the optimistic lock fails
   */
  public boolean delete(Connection _connection)
      throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nDatosNivelAgr);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_DATOS_NIVEL_AGR");
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Finds a register in the database with the argument passed as primary key.
   */
  public static CencmbDatosNivelAgr read(Connection _connection,
      long _nDatosNivelAgr)
      throws java.sql.SQLException
  {
    CencmbDatosNivelAgr refCencmbDatosNivelAgr = new CencmbDatosNivelAgr();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nDatosNivelAgr);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCencmbDatosNivelAgr.loadResultSet(rs);
    else
      refCencmbDatosNivelAgr = null;
    ps.close();
    return refCencmbDatosNivelAgr;
  }

  /**
   * Retrieves the attributes from an open result set of rows from the database
   * to fill the fields of the object.
   *
   * @param _rs ResultSet already opened to get the information from.
   * @exception SQLException if any SQL error occurs.
   */
  public void loadResultSet(ResultSet _rs)
      throws java.sql.SQLException
  {
    nDatosNivelAgr = _rs.getLong("N_DATOS_NIVEL_AGR");
    nDatosNivelAgrNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null)
      fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codEmpresa = _rs.getLong("COD_EMPRESA");
    codEmpresaNull = _rs.wasNull();
    codTipoElemAlmac = _rs.getString("COD_TIPO_ELEM_ALMAC");
    codTipoElemAlmacNull = _rs.wasNull();
    codUnidadEnt = _rs.getLong("COD_UNIDAD_ENT");
    codUnidadEntNull = _rs.wasNull();
    codUnidadCon = _rs.getLong("COD_UNIDAD_CON");
    codUnidadConNull = _rs.wasNull();
    codMagnitudEnt = _rs.getLong("COD_MAGNITUD_ENT");
    codMagnitudEntNull = _rs.wasNull();
    codMagnitudCon = _rs.getLong("COD_MAGNITUD_CON");
    codMagnitudConNull = _rs.wasNull();
    codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    codTipoCombustibleNull = _rs.wasNull();
    codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    codSubtipoCombustibleNull = _rs.wasNull();
    codTermEnEnt = _rs.getString("COD_TERM_EN_ENT");
    codTermEnEntNull = _rs.wasNull();
    codTermEnCon = _rs.getString("COD_TERM_EN_CON");
    codTermEnConNull = _rs.wasNull();
    nParamEnerg = _rs.getLong("N_PARAM_ENERG");
    nParamEnergNull = _rs.wasNull();
    nUnidadEnerg = _rs.getLong("N_UNIDAD_ENERG");
    nUnidadEnergNull = _rs.wasNull();
    codHumedadMermas = _rs.getLong("COD_HUMEDAD_MERMAS");
    codHumedadMermasNull = _rs.wasNull();
    factorConversionPcs = _rs.getLong("FACTOR_CONVERSION_PCS");
    factorConversionPcsNull = _rs.wasNull();
    factorConversionPci = _rs.getLong("FACTOR_CONVERSION_PCI");
    factorConversionPciNull = _rs.wasNull();
    codUnidadEnConPci = _rs.getLong("COD_UNIDAD_EN_CON_PCI");
    codUnidadEnConPciNull = _rs.wasNull();
    codUnidadEnConPcs = _rs.getLong("COD_UNIDAD_EN_CON_PCS");
    codUnidadEnConPcsNull = _rs.wasNull();
    porcIva = _rs.getDouble("PORC_IVA");
    porcIvaNull = _rs.wasNull();
    codParamEnergPp = _rs.getLong("COD_PARAM_ENERG_PP");
    codParamEnergPpNull = _rs.wasNull();
    codUnidadEnergPp = _rs.getLong("COD_UNIDAD_ENERG_PP");
    codUnidadEnergPpNull = _rs.wasNull();
    codTermEnPp = _rs.getString("COD_TERM_EN_PP");
    codTermEnPpNull = _rs.wasNull();
    codUnidadTermEnPp = _rs.getLong("COD_UNIDAD_TERM_EN_PP");
    codUnidadTermEnPpNull = _rs.wasNull();
    codTermEnExist = _rs.getString("COD_TERM_EN_EXIST");
    codTermEnExistNull = _rs.wasNull();
    codTermEnPci = _rs.getString("COD_TERM_EN_PCI");
    codTermEnPciNull = _rs.wasNull();
    codTermEnPcs = _rs.getString("COD_TERM_EN_PCS");
    codTermEnPcsNull = _rs.wasNull();
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();
    codParametroPciSb = _rs.getLong("COD_PARAMETRO_PCI_SB");
    codParametroPciSbNull = _rs.wasNull();
    codParametroPcsSb = _rs.getLong("COD_PARAMETRO_PCS_SB");
    codParametroPcsSbNull = _rs.wasNull();
    codParamEnergPpto = _rs.getLong("COD_PARAM_ENERG_PPTO");
    codParamEnergPptoNull = _rs.wasNull();
    codUnidadEnPpto = _rs.getLong("COD_UNIDAD_EN_PPTO");
    codUnidadEnPptoNull = _rs.wasNull();
    condTermEnPpto = _rs.getString("COND_TERM_EN_PPTO");
    condTermEnPptoNull = _rs.wasNull();
    flagManual = _rs.getBoolean("FLAG_MANUAL");
    flagManualNull = _rs.wasNull();
    codCentralAgr = _rs.getLong("COD_CENTRAL_AGR");
    codCentralAgrNull = _rs.wasNull();
    // Set the modified flags to false.
    resetModifiedFlags();
  }

  /**
   * Method used to find a list of registers in the database. The retrieved
   * information is stored in a vector of CencmbDatosNivelAgr.
   *
   * @param _connection Connection object to be used.
   * @param _where The 'where' statement to identify the elements to be
                 retrieved.
   * @param _sort The 'sort by' statement to sort the results.
   * @return A vector of CencmbDatosNivelAgr object.
   * @exception SQLException if any SQL error occurs.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
      throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENCMB_DATOS_NIVEL_AGR ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbDatosNivelAgres = new Vector();
    CencmbDatosNivelAgr myCencmbDatosNivelAgr;
    while(ls_rs.next())
    {
      myCencmbDatosNivelAgr = new CencmbDatosNivelAgr();
      myCencmbDatosNivelAgr.loadResultSet(ls_rs);
      myCencmbDatosNivelAgres.addElement(myCencmbDatosNivelAgr);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbDatosNivelAgres;
  }

  /**
   * Method used to obtain an iterator of registers in the database.
   *
   * @param _connection Connection object to be used.
   * @param _where The 'where' statement to identify the elements to be
                 retrieved.
   * @param _sort The 'sort by' statement to sort the results.
   * @return An iterator of CencmbDatosNivelAgr objects.
   * @exception SQLException if any SQL error occurs.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where,
      String _sort)
      throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENCMB_DATOS_NIVEL_AGR ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbDatosNivelAgres = new SQLIterator(ls_rs);
    return itCencmbDatosNivelAgres;
  }

  /**
   * Performs an count operation over the table.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in the
                 result.
   * @return the count value.
   * @exception SQLException if any SQL error occurs.
   */
  public static long countByCriteria(Connection _connection, String _where)
      throws java.sql.SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_DATOS_NIVEL_AGR ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Performs an sum operation over a field.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in the
                 result.
   * @param _columnName Name of the column whose values will be summed.
   * @return The 'sum' operation value.
   * @exception SQLException if any SQL error occurs.
   */
  private static double sumByCriteria(Connection _connection, String _where,
      String _columnName)
      throws java.sql.SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_DATOS_NIVEL_AGR ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Performs an function operation over one column, and it's useful when using
   * the aggregate functions of Sql.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in the
                 result.
   * @param _columnName Name of the column whose values will be used to apply the
                 function.
   * @param _function SQL function to be done to the column. Common functions are:
                 MAX, MIN, GROUP_CONCAT...
   * @return A column object that is the result of applying the function to the
           column values.
   * @exception SQLException if any SQL error occurs.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
      String _columnName,
      String _function)
      throws java.sql.SQLException
  {
    String query = "SELECT " + _function +
        "(" + _columnName + ") AS CALCULATION FROM CENCMB_DATOS_NIVEL_AGR ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if(obj_result instanceof java.sql.Timestamp)
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Performs an max operation over a column, and it's useful when using
   * the Sql function.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in the
                 result.
   * @param _columnName Name of the column whose values will be used to apply the
                 Max Sql function.
   * @return A column object that is the result of applying the function to the
            column values.
   * @exception SQLException if any SQL error occurs.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
      String _columnName)
      throws java.sql.SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Performs an min operation over a column, and it's useful when using
   * the Sql function.
   *
   * @param _connection Connection object to be used.
   * @param _where Criteria the rows have to match in order to be included in the
                 result.
   * @param _columnName Name of the column whose values will be used to apply the
                 Min Sql function.
   * @return A column object that is the result of applying the function to the
            column values.
   * @exception SQLException if any SQL error occurs.
   */
  public static Object minByCriteria(Connection _connection, String _where,
      String _columnName)
      throws java.sql.SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Set a new value for the primary key taken from the
   * CENCMB_SEQ_DATOS_NIVEL_AGR sequence.
   *
   * @param _connection Connection object to be used.
   */
  public void newId(Connection _connection)
      throws java.sql.SQLException
  {
    setNDatosNivelAgr(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_DATOS_NIVEL_AGR", getClass().getName(), _connection));
  }

  /**
   * Set a new value for the primary key taken from the
   * CENCMB_SEQ_DATOS_NIVEL_AGR sequence, using a connection from the pool.
   */
  public void newId()
      throws java.sql.SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn= refPool.getConnection();
      newId(conn);
    }
    finally
    {
     if (conn != null)
       refPool.freeConnection(conn);
    }
  }

  /**
  * Implements an Iterator to the results gotten from a query on
  * the CENCMB_DATOS_NIVEL_AGR table.
  */
  protected static class SQLIterator implements ISQLIterator
  {
    /**
    * ResultSet of the query.
    */
    ResultSet rs;

    /**
    * Flag to check if we have reached the end of the set.
    */
    boolean ne;

    /**
    * Constructor of the iterator.
    *
    * @param _rs ResultSet with the rows.
    * @throws SQLException
    */
    public SQLIterator (ResultSet _rs) throws java.sql.SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    /**
    * Indicates if there are more rows.
    * @return Value of the ne flag, true when there are more rows.
    */
    public boolean hasNext() throws java.sql.SQLException
    {
      return ne;
    }

    /**
    * Returns the next object item.
    * @return The object.
    * @throws NoSuchElementException There are no more elements.
    * @throws SQLException Any sql error.
    */
    public Object next() throws java.sql.SQLException
    {
      if (hasNext())
      {
        CencmbDatosNivelAgr myCencmbDatosNivelAgr = new CencmbDatosNivelAgr();
        myCencmbDatosNivelAgr.loadResultSet(rs);
        ne = rs.next();
        return myCencmbDatosNivelAgr;
      }
      else
        throw new NoSuchElementException();
    }

    /**
    * Closes the iterator and free the resources.
    * @throws SQLException
    */
    public void close() throws java.sql.SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
