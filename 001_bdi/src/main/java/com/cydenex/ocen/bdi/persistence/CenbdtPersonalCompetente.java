package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <p>
 * This class read the data from/write the data to the table:
 * <code>CENBDT_PERSONAL_COMPETENTE</code>
 * </p>
 * <p>
 * The purpose of this class is to isolate the application from
 * the data base access.
 * </p>
 */

public class CenbdtPersonalCompetente {

  /**
   * SQL INSERT ALL STATEMENT/
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PERSONAL_COMPETENTE(ID_PERSONAL_COMPETENTE,ID_SECUENCIAL_ELEMENTOS,CODIGO_PERSONAL,NOMBRE,FECHA_INI_ACRED,FECHA_VAL_ACRED,FECHA_FIN_ACRED,EMPRESA_ACRED,RESULTADO,COMENTARIOS,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE,UPDATE_DATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; //$NON-NLS-1$

  /**
   * SQL DELETE STATEMENT.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_PERSONAL_COMPETENTE WHERE ID_PERSONAL_COMPETENTE=? AND OPTIMIST_LOCK=?"; //$NON-NLS-1$

  /**
   * SQL READ STATEMENT.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_PERSONAL_COMPETENTE WHERE ID_PERSONAL_COMPETENTE=?"; //$NON-NLS-1$

  /**
   * Value of column <code>ID_PERSONAL_COMPETENTE</code>.
   */
  private long idPersonalCompetente;

  /**
   * Variable that manages if the value of the column
   * <code>ID_PERSONAL_COMPETENTE</code> is null.
   */
  private boolean idPersonalCompetenteNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>ID_PERSONAL_COMPETENTE</code> has changed.
   */
  private boolean idPersonalCompetenteModified = false;

  /**
   * Value of column <code>ID_SECUENCIAL_ELEMENTOS</code>.
   */
  private long idSecuencialElementos;

  /**
   * Variable that manages if the value of the column
   * <code>ID_SECUENCIAL_ELEMENTOS</code> is null.
   */
  private boolean idSecuencialElementosNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>ID_SECUENCIAL_ELEMENTOS</code> has changed.
   */
  private boolean idSecuencialElementosModified = false;

  /**
   * Value of column <code>CODIGO_PERSONAL</code>.
   */
  private String codigoPersonal;

  /**
   * Variable that manages if the value of the column
   * <code>CODIGO_PERSONAL</code> is null.
   */
  private boolean codigoPersonalNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>CODIGO_PERSONAL</code> has changed.
   */
  private boolean codigoPersonalModified = false;

  /**
   * Value of column <code>NOMBRE</code>.
   */
  private String nombre;

  /**
   * Variable that manages if the value of the column
   * <code>NOMBRE</code> is null.
   */
  private boolean nombreNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>NOMBRE</code> has changed.
   */
  private boolean nombreModified = false;

  /**
   * Value of column <code>FECHA_INI_ACRED</code>.
   */
  private Date fechaIniAcred;

  /**
   * Variable that manages if the value of the column
   * <code>FECHA_INI_ACRED</code> is null.
   */
  private boolean fechaIniAcredNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>FECHA_INI_ACRED</code> has changed.
   */
  private boolean fechaIniAcredModified = false;

  /**
   * Value of column <code>FECHA_VAL_ACRED</code>.
   */
  private Date fechaValAcred;

  /**
   * Variable that manages if the value of the column
   * <code>FECHA_VAL_ACRED</code> is null.
   */
  private boolean fechaValAcredNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>FECHA_VAL_ACRED</code> has changed.
   */
  private boolean fechaValAcredModified = false;

  /**
   * Value of column <code>FECHA_FIN_ACRED</code>.
   */
  private Date fechaFinAcred;

  /**
   * Variable that manages if the value of the column
   * <code>FECHA_FIN_ACRED</code> is null.
   */
  private boolean fechaFinAcredNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>FECHA_FIN_ACRED</code> has changed.
   */
  private boolean fechaFinAcredModified = false;

  /**
   * Value of column <code>EMPRESA_ACRED</code>.
   */
  private String empresaAcred;

  /**
   * Variable that manages if the value of the column
   * <code>EMPRESA_ACRED</code> is null.
   */
  private boolean empresaAcredNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>EMPRESA_ACRED</code> has changed.
   */
  private boolean empresaAcredModified = false;

  /**
   * Value of column <code>RESULTADO</code>.
   */
  private double resultado;

  /**
   * Variable that manages if the value of the column
   * <code>RESULTADO</code> is null.
   */
  private boolean resultadoNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>RESULTADO</code> has changed.
   */
  private boolean resultadoModified = false;

  /**
   * Value of column <code>COMENTARIOS</code>.
   */
  private String comentarios;

  /**
   * Variable that manages if the value of the column
   * <code>COMENTARIOS</code> is null.
   */
  private boolean comentariosNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>COMENTARIOS</code> has changed.
   */
  private boolean comentariosModified = false;

  /**
   * Value of column <code>UPDATE_PROGRAM</code>.
   */
  private String updateProgram;

  /**
   * Variable that manages if the value of the column
   * <code>UPDATE_PROGRAM</code> is null.
   */
  private boolean updateProgramNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>UPDATE_PROGRAM</code> has changed.
   */
  private boolean updateProgramModified = false;

  /**
   * Value of column <code>UPDATE_USER</code>.
   */
  private String updateUser;

  /**
   * Variable that manages if the value of the column
   * <code>UPDATE_USER</code> is null.
   */
  private boolean updateUserNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>UPDATE_USER</code> has changed.
   */
  private boolean updateUserModified = false;

  /**
   * Value of column <code>CREATE_DATE</code>.
   */
  private Date createDate;

  /**
   * Variable that manages if the value of the column
   * <code>CREATE_DATE</code> is null.
   */
  private boolean createDateNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>CREATE_DATE</code> has changed.
   */
  private boolean createDateModified = false;

  /**
   * Value of column <code>UPDATE_DATE</code>.
   */
  private Date updateDate;

  /**
   * Variable that manages if the value of the column
   * <code>UPDATE_DATE</code> is null.
   */
  private boolean updateDateNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>UPDATE_DATE</code> has changed.
   */
  private boolean updateDateModified = false;

  /**
   * Value of column <code>OPTIMIST_LOCK</code>.
   */
  private long optimistLock;

  /**
   * Variable that manages if the value of the column
   * <code>OPTIMIST_LOCK</code> is null.
   */
  private boolean optimistLockNull = true;

  /**
   * Variable that manages if the value of the column
   * <code>OPTIMIST_LOCK</code> has changed.
   */
  private boolean optimistLockModified = false;

  /**
   * Obtain the value of the column <code>ID_PERSONAL_COMPETENTE</code>.
   *
   * @return the value of the column <code>ID_PERSONAL_COMPETENTE</code>
   */
  public long getIdPersonalCompetente() {
    return idPersonalCompetente;
  }

  /**
   * Set <code>_idPersonalCompetente</code> into the column
   * <code>ID_PERSONAL_COMPETENTE</code>.
   *
   * @param _idPersonalCompetente value to set into the column
   *                        <code>ID_PERSONAL_COMPETENTE</code>
   */
  public void setIdPersonalCompetente(final long _idPersonalCompetente) {
    idPersonalCompetente = _idPersonalCompetente;
    idPersonalCompetenteModified = true;
    idPersonalCompetenteNull = false;
  }

  /**
   * Set the value of the column <code>ID_PERSONAL_COMPETENTE</code> to null.
   */
  public void setNullIdPersonalCompetente() {
    idPersonalCompetente = 0;
    idPersonalCompetenteModified = true;
    idPersonalCompetenteNull = true;
  }

  /**
   * Call the sum by criteria function.
   * <p>
   * This static method sums the value of the column
   * <code>ID_PERSONAL_COMPETENTE</code> of the rows that fulfill the given
   * criteria by executing a: <code>SELECT SUM(ID_PERSONAL_COMPETENTE) FROM
   * CENBDT_PERSONAL_COMPETENTE WHERE _where</code> statement.
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @return The sum of the value of the column <code>ID_PERSONAL_COMPETENTE of
   * the rows that fulfill the given criteria/code>
   * @exception SQLException if something went wrong accessing the database.
   */
  public static double sumIdPersonalCompetente(final Connection _connection,
      final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PERSONAL_COMPETENTE"); //$NON-NLS-1$
  }

  /**
   * Check if the column <code>ID_PERSONAL_COMPETENTE</code> is null.
   *
   * @return <code>true</code> if the column <code>ID_PERSONAL_COMPETENTE</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullIdPersonalCompetente() {
    return idPersonalCompetenteNull;
  }

  /**
   * Obtain the value of the column <code>ID_SECUENCIAL_ELEMENTOS</code>.
   *
   * @return the value of the column <code>ID_SECUENCIAL_ELEMENTOS</code>
   */
  public long getIdSecuencialElementos() {
    return idSecuencialElementos;
  }

  /**
   * Set <code>_idSecuencialElementos</code> into the column
   * <code>ID_SECUENCIAL_ELEMENTOS</code>.
   *
   * @param _idSecuencialElementos value to set into the column
   *                        <code>ID_SECUENCIAL_ELEMENTOS</code>
   */
  public void setIdSecuencialElementos(final long _idSecuencialElementos) {
    idSecuencialElementos = _idSecuencialElementos;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = false;
  }

  /**
   * Set the value of the column <code>ID_SECUENCIAL_ELEMENTOS</code> to null.
   */
  public void setNullIdSecuencialElementos() {
    idSecuencialElementos = 0;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;
  }

  /**
   * Call the sum by criteria function.
   * <p>
   * This static method sums the value of the column
   * <code>ID_SECUENCIAL_ELEMENTOS</code> of the rows that fulfill the given
   * criteria by executing a: <code>SELECT SUM(ID_SECUENCIAL_ELEMENTOS) FROM
   * CENBDT_PERSONAL_COMPETENTE WHERE _where</code> statement.
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @return The sum of the value of the column <code>ID_SECUENCIAL_ELEMENTOS of
   * the rows that fulfill the given criteria/code>
   * @exception SQLException if something went wrong accessing the database.
   */
  public static double sumIdSecuencialElementos(final Connection _connection,
      final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS"); //$NON-NLS-1$
  }

  /**
   * Check if the column <code>ID_SECUENCIAL_ELEMENTOS</code> is null.
   *
   * @return <code>true</code> if the column <code>ID_SECUENCIAL_ELEMENTOS</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullIdSecuencialElementos() {
    return idSecuencialElementosNull;
  }

  /**
   * Obtain the value of the column <code>CODIGO_PERSONAL</code>.
   *
   * @return the value of the column <code>CODIGO_PERSONAL</code>
   */
  public String getCodigoPersonal() {
    if(codigoPersonal==null) {
      return "";
    }
    if(codigoPersonal.equals("null")) {
      return "";
    }
    return codigoPersonal;
  }

  /**
   * Set <code>_codigoPersonal</code> into the column <code>CODIGO_PERSONAL</code>.
   *
   * @param _codigoPersonal value to set into the column
   *                        <code>CODIGO_PERSONAL</code>
   */
  public void setCodigoPersonal(final String _codigoPersonal) {
    codigoPersonal = _codigoPersonal;
    codigoPersonalModified = true;
    codigoPersonalNull = (codigoPersonal == null);
  }

  /**
   * Set the value of the column <code>CODIGO_PERSONAL</code> to null.
   */
  public void setNullCodigoPersonal() {
    codigoPersonal = null;
    codigoPersonalModified = true;
    codigoPersonalNull = true;
  }

  /**
   * Check if the column <code>CODIGO_PERSONAL</code> is null.
   *
   * @return <code>true</code> if the column <code>CODIGO_PERSONAL</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullCodigoPersonal() {
    return codigoPersonalNull;
  }

  /**
   * Obtain the value of the column <code>NOMBRE</code>.
   *
   * @return the value of the column <code>NOMBRE</code>
   */
  public String getNombre() {
    if(nombre==null) {
      return "";
    }
    if(nombre.equals("null")) {
      return "";
    }
    return nombre;
  }

  /**
   * Set <code>_nombre</code> into the column <code>NOMBRE</code>.
   *
   * @param _nombre value to set into the column
   *                        <code>NOMBRE</code>
   */
  public void setNombre(final String _nombre) {
    nombre = _nombre;
    nombreModified = true;
    nombreNull = (nombre == null);
  }

  /**
   * Set the value of the column <code>NOMBRE</code> to null.
   */
  public void setNullNombre() {
    nombre = null;
    nombreModified = true;
    nombreNull = true;
  }

  /**
   * Check if the column <code>NOMBRE</code> is null.
   *
   * @return <code>true</code> if the column <code>NOMBRE</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullNombre() {
    return nombreNull;
  }

  /**
   * Obtain the value of the column <code>FECHA_INI_ACRED</code>.
   *
   * @return the value of the column <code>FECHA_INI_ACRED</code>
   */
  public Date getFechaIniAcred() {
    return fechaIniAcred;
  }

  /**
   * Set <code>_fechaIniAcred</code> into the column
   * <code>FECHA_INI_ACRED</code>.
   * <p>
   * The value will be set without the time portion.
   * </p>
   * @param _fechaIniAcred value to set into the column
   *                        <code>FECHA_INI_ACRED</code>
   */
  public void setFechaIniAcred(final Date _fechaIniAcred) {
    fechaIniAcred = SQLLanguageHelper.simpleDateWithoutTime(_fechaIniAcred);
    fechaIniAcredModified = true;
    fechaIniAcredNull = (fechaIniAcred == null);
  }

  /**
   * Set <code>_fechaIniAcred</code> into the column
   * <code>FECHA_INI_ACRED</code>.
   * <p>
   * The value will be set <b>with</b> the time portion.
   * </p>
   * <p><b>Use it with caution</b></p>
   * @param _fechaIniAcred value to set into the column
   *                        <code>FECHA_INI_ACRED</code>
   */
  public void setFechaIniAcredExtended(final Date _fechaIniAcred) {
    fechaIniAcred = _fechaIniAcred;
    fechaIniAcredModified = true;
    fechaIniAcredNull = (fechaIniAcred == null);
  }

  /**
   * Set the value of the column <code>FECHA_INI_ACRED</code> to null.
   */
  public void setNullFechaIniAcred() {
    fechaIniAcred = null;
    fechaIniAcredModified = true;
    fechaIniAcredNull = true;
  }

  /**
   * Check if the column <code>FECHA_INI_ACRED</code> is null.
   *
   * @return <code>true</code> if the column <code>FECHA_INI_ACRED</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullFechaIniAcred() {
    return fechaIniAcredNull;
  }

  /**
   * Obtain the value of the column <code>FECHA_VAL_ACRED</code>.
   *
   * @return the value of the column <code>FECHA_VAL_ACRED</code>
   */
  public Date getFechaValAcred() {
    return fechaValAcred;
  }

  /**
   * Set <code>_fechaValAcred</code> into the column
   * <code>FECHA_VAL_ACRED</code>.
   * <p>
   * The value will be set without the time portion.
   * </p>
   * @param _fechaValAcred value to set into the column
   *                        <code>FECHA_VAL_ACRED</code>
   */
  public void setFechaValAcred(final Date _fechaValAcred) {
    fechaValAcred = SQLLanguageHelper.simpleDateWithoutTime(_fechaValAcred);
    fechaValAcredModified = true;
    fechaValAcredNull = (fechaValAcred == null);
  }

  /**
   * Set <code>_fechaValAcred</code> into the column
   * <code>FECHA_VAL_ACRED</code>.
   * <p>
   * The value will be set <b>with</b> the time portion.
   * </p>
   * <p><b>Use it with caution</b></p>
   * @param _fechaValAcred value to set into the column
   *                        <code>FECHA_VAL_ACRED</code>
   */
  public void setFechaValAcredExtended(final Date _fechaValAcred) {
    fechaValAcred = _fechaValAcred;
    fechaValAcredModified = true;
    fechaValAcredNull = (fechaValAcred == null);
  }

  /**
   * Set the value of the column <code>FECHA_VAL_ACRED</code> to null.
   */
  public void setNullFechaValAcred() {
    fechaValAcred = null;
    fechaValAcredModified = true;
    fechaValAcredNull = true;
  }

  /**
   * Check if the column <code>FECHA_VAL_ACRED</code> is null.
   *
   * @return <code>true</code> if the column <code>FECHA_VAL_ACRED</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullFechaValAcred() {
    return fechaValAcredNull;
  }

  /**
   * Obtain the value of the column <code>FECHA_FIN_ACRED</code>.
   *
   * @return the value of the column <code>FECHA_FIN_ACRED</code>
   */
  public Date getFechaFinAcred() {
    return fechaFinAcred;
  }

  /**
   * Set <code>_fechaFinAcred</code> into the column
   * <code>FECHA_FIN_ACRED</code>.
   * <p>
   * The value will be set without the time portion.
   * </p>
   * @param _fechaFinAcred value to set into the column
   *                        <code>FECHA_FIN_ACRED</code>
   */
  public void setFechaFinAcred(final Date _fechaFinAcred) {
    fechaFinAcred = SQLLanguageHelper.simpleDateWithoutTime(_fechaFinAcred);
    fechaFinAcredModified = true;
    fechaFinAcredNull = (fechaFinAcred == null);
  }

  /**
   * Set <code>_fechaFinAcred</code> into the column
   * <code>FECHA_FIN_ACRED</code>.
   * <p>
   * The value will be set <b>with</b> the time portion.
   * </p>
   * <p><b>Use it with caution</b></p>
   * @param _fechaFinAcred value to set into the column
   *                        <code>FECHA_FIN_ACRED</code>
   */
  public void setFechaFinAcredExtended(final Date _fechaFinAcred) {
    fechaFinAcred = _fechaFinAcred;
    fechaFinAcredModified = true;
    fechaFinAcredNull = (fechaFinAcred == null);
  }

  /**
   * Set the value of the column <code>FECHA_FIN_ACRED</code> to null.
   */
  public void setNullFechaFinAcred() {
    fechaFinAcred = null;
    fechaFinAcredModified = true;
    fechaFinAcredNull = true;
  }

  /**
   * Check if the column <code>FECHA_FIN_ACRED</code> is null.
   *
   * @return <code>true</code> if the column <code>FECHA_FIN_ACRED</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullFechaFinAcred() {
    return fechaFinAcredNull;
  }

  /**
   * Obtain the value of the column <code>EMPRESA_ACRED</code>.
   *
   * @return the value of the column <code>EMPRESA_ACRED</code>
   */
  public String getEmpresaAcred() {
    if(empresaAcred==null) {
      return "";
    }
    if(empresaAcred.equals("null")) {
      return "";
    }
    return empresaAcred;
  }

  /**
   * Set <code>_empresaAcred</code> into the column <code>EMPRESA_ACRED</code>.
   *
   * @param _empresaAcred value to set into the column
   *                        <code>EMPRESA_ACRED</code>
   */
  public void setEmpresaAcred(final String _empresaAcred) {
    empresaAcred = _empresaAcred;
    empresaAcredModified = true;
    empresaAcredNull = (empresaAcred == null);
  }

  /**
   * Set the value of the column <code>EMPRESA_ACRED</code> to null.
   */
  public void setNullEmpresaAcred() {
    empresaAcred = null;
    empresaAcredModified = true;
    empresaAcredNull = true;
  }

  /**
   * Check if the column <code>EMPRESA_ACRED</code> is null.
   *
   * @return <code>true</code> if the column <code>EMPRESA_ACRED</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullEmpresaAcred() {
    return empresaAcredNull;
  }

  /**
   * Obtain the value of the column <code>RESULTADO</code>.
   *
   * @return the value of the column <code>RESULTADO</code>
   */
  public double getResultado() {
    return resultado;
  }

  /**
   * Set <code>_resultado</code> into the column
   * <code>RESULTADO</code>.
   *
   * @param _resultado value to set into the column
   *                        <code>RESULTADO</code>
   */
  public void setResultado(final double _resultado) {
    resultado = _resultado;
    resultadoModified = true;
    resultadoNull = false;
  }

  /**
   * Set the value of the column <code>RESULTADO</code> to null.
   */
  public void setNullResultado() {
    resultado = 0;
    resultadoModified = true;
    resultadoNull = true;
  }

  /**
   * Call the sum by criteria function.
   * <p>
   * This static method sums the value of the column
   * <code>RESULTADO</code> of the rows that fulfill the given
   * criteria by executing a: <code>SELECT SUM(RESULTADO) FROM
   * CENBDT_PERSONAL_COMPETENTE WHERE _where</code> statement.
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @return The sum of the value of the column <code>RESULTADO of
   * the rows that fulfill the given criteria/code>
   * @exception SQLException if something went wrong accessing the database.
   */
  public static double sumResultado(final Connection _connection,
      final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "RESULTADO"); //$NON-NLS-1$
  }

  /**
   * Check if the column <code>RESULTADO</code> is null.
   *
   * @return <code>true</code> if the column <code>RESULTADO</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullResultado() {
    return resultadoNull;
  }

  /**
   * Obtain the value of the column <code>COMENTARIOS</code>.
   *
   * @return the value of the column <code>COMENTARIOS</code>
   */
  public String getComentarios() {
    if(comentarios==null) {
      return "";
    }
    if(comentarios.equals("null")) {
      return "";
    }
    return comentarios;
  }

  /**
   * Set <code>_comentarios</code> into the column <code>COMENTARIOS</code>.
   *
   * @param _comentarios value to set into the column
   *                        <code>COMENTARIOS</code>
   */
  public void setComentarios(final String _comentarios) {
    comentarios = _comentarios;
    comentariosModified = true;
    comentariosNull = (comentarios == null);
  }

  /**
   * Set the value of the column <code>COMENTARIOS</code> to null.
   */
  public void setNullComentarios() {
    comentarios = null;
    comentariosModified = true;
    comentariosNull = true;
  }

  /**
   * Check if the column <code>COMENTARIOS</code> is null.
   *
   * @return <code>true</code> if the column <code>COMENTARIOS</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullComentarios() {
    return comentariosNull;
  }

  /**
   * Obtain the value of the column <code>UPDATE_PROGRAM</code>.
   *
   * @return the value of the column <code>UPDATE_PROGRAM</code>
   */
  public String getUpdateProgram() {
    if(updateProgram==null) {
      return "";
    }
    if(updateProgram.equals("null")) {
      return "";
    }
    return updateProgram;
  }

  /**
   * Set <code>_updateProgram</code> into the column <code>UPDATE_PROGRAM</code>.
   *
   * @param _updateProgram value to set into the column
   *                        <code>UPDATE_PROGRAM</code>
   */
  public void setUpdateProgram(final String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
   * Set the value of the column <code>UPDATE_PROGRAM</code> to null.
   */
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Check if the column <code>UPDATE_PROGRAM</code> is null.
   *
   * @return <code>true</code> if the column <code>UPDATE_PROGRAM</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * Obtain the value of the column <code>UPDATE_USER</code>.
   *
   * @return the value of the column <code>UPDATE_USER</code>
   */
  public String getUpdateUser() {
    if(updateUser==null) {
      return "";
    }
    if(updateUser.equals("null")) {
      return "";
    }
    return updateUser;
  }

  /**
   * Set <code>_updateUser</code> into the column <code>UPDATE_USER</code>.
   *
   * @param _updateUser value to set into the column
   *                        <code>UPDATE_USER</code>
   */
  public void setUpdateUser(final String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
   * Set the value of the column <code>UPDATE_USER</code> to null.
   */
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Check if the column <code>UPDATE_USER</code> is null.
   *
   * @return <code>true</code> if the column <code>UPDATE_USER</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * Obtain the value of the column <code>CREATE_DATE</code>.
   *
   * @return the value of the column <code>CREATE_DATE</code>
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Set <code>_createDate</code> into the column
   * <code>CREATE_DATE</code>.
   * <p>
   * The value will be set without the time portion.
   * </p>
   * @param _createDate value to set into the column
   *                        <code>CREATE_DATE</code>
   */
  public void setCreateDate(final Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Set <code>_createDate</code> into the column
   * <code>CREATE_DATE</code>.
   * <p>
   * The value will be set <b>with</b> the time portion.
   * </p>
   * <p><b>Use it with caution</b></p>
   * @param _createDate value to set into the column
   *                        <code>CREATE_DATE</code>
   */
  public void setCreateDateExtended(final Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Set the value of the column <code>CREATE_DATE</code> to null.
   */
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Check if the column <code>CREATE_DATE</code> is null.
   *
   * @return <code>true</code> if the column <code>CREATE_DATE</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * Obtain the value of the column <code>UPDATE_DATE</code>.
   *
   * @return the value of the column <code>UPDATE_DATE</code>
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Set <code>_updateDate</code> into the column
   * <code>UPDATE_DATE</code>.
   * <p>
   * The value will be set without the time portion.
   * </p>
   * @param _updateDate value to set into the column
   *                        <code>UPDATE_DATE</code>
   */
  public void setUpdateDate(final Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Set <code>_updateDate</code> into the column
   * <code>UPDATE_DATE</code>.
   * <p>
   * The value will be set <b>with</b> the time portion.
   * </p>
   * <p><b>Use it with caution</b></p>
   * @param _updateDate value to set into the column
   *                        <code>UPDATE_DATE</code>
   */
  public void setUpdateDateExtended(final Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Set the value of the column <code>UPDATE_DATE</code> to null.
   */
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Check if the column <code>UPDATE_DATE</code> is null.
   *
   * @return <code>true</code> if the column <code>UPDATE_DATE</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Obtain the value of the column <code>OPTIMIST_LOCK</code>.
   *
   * @return the value of the column <code>OPTIMIST_LOCK</code>
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Set <code>_optimistLock</code> into the column <code>OPTIMIST_LOCK</code>.
   *
   * @param _optimistLock value to set into the column
   *                        <code>OPTIMIST_LOCK</code>
   */
  public void setOptimistLock(final long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Set the value of the column <code>OPTIMIST_LOCK</code> to null.
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Call the sum by criteria function.
   * <p>
   * This static method sums the value of the column
   * <code>OPTIMIST_LOCK</code> of the rows that fulfill the given
   * criteria by executing a: <code>SELECT SUM(OPTIMIST_LOCK) FROM
   * CENBDT_PERSONAL_COMPETENTE WHERE _where</code> statement.
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @return The sum of the value of the column <code>OPTIMIST_LOCK of
   * the rows that fulfill the given criteria/code>
   * @exception SQLException if something went wrong accessing the database.
   */
  public static double sumOptimistLock(final Connection _connection,
      final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); //$NON-NLS-1$
  }

  /**
   * Check if the column <code>OPTIMIST_LOCK</code> is null.
   *
   * @return <code>true</code> if the column <code>OPTIMIST_LOCK</code>
   * is null or <code>false</code> if not.
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * This method creates an exact copy of the data in a new object of type CenbdtPersonalCompetente.
   *
   * @return CenbdtPersonalCompetente new object
   */
  public CenbdtPersonalCompetente copy() {
    CenbdtPersonalCompetente newObj = new CenbdtPersonalCompetente();
    if (idPersonalCompetenteNull) {
      newObj.setNullIdPersonalCompetente();
    } else {
      newObj.setIdPersonalCompetente(getIdPersonalCompetente());
    }
    if (idSecuencialElementosNull) {
      newObj.setNullIdSecuencialElementos();
    } else {
      newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    }
    if (codigoPersonalNull) {
      newObj.setNullCodigoPersonal();
    } else {
      newObj.setCodigoPersonal(getCodigoPersonal());
    }
    if (nombreNull) {
      newObj.setNullNombre();
    } else {
      newObj.setNombre(getNombre());
    }
    if (fechaIniAcredNull) {
      newObj.setNullFechaIniAcred();
    } else {
      newObj.setFechaIniAcred(getFechaIniAcred());
    }
    if (fechaValAcredNull) {
      newObj.setNullFechaValAcred();
    } else {
      newObj.setFechaValAcred(getFechaValAcred());
    }
    if (fechaFinAcredNull) {
      newObj.setNullFechaFinAcred();
    } else {
      newObj.setFechaFinAcred(getFechaFinAcred());
    }
    if (empresaAcredNull) {
      newObj.setNullEmpresaAcred();
    } else {
      newObj.setEmpresaAcred(getEmpresaAcred());
    }
    if (resultadoNull) {
      newObj.setNullResultado();
    } else {
      newObj.setResultado(getResultado());
    }
    if (comentariosNull) {
      newObj.setNullComentarios();
    } else {
      newObj.setComentarios(getComentarios());
    }
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    return newObj;
  }

  /**
   * This method resets all column of type CenbdtPersonalCompetente.
   */
  protected void resetModifiedFlags() {
    idPersonalCompetenteModified = false;
    idSecuencialElementosModified = false;
    codigoPersonalModified = false;
    nombreModified = false;
    fechaIniAcredModified = false;
    fechaValAcredModified = false;
    fechaFinAcredModified = false;
    empresaAcredModified = false;
    resultadoModified = false;
    comentariosModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    createDateModified = false;
    updateDateModified = false;
    optimistLockModified = false;
  }

  /**
   * This method sets all column of type CenbdtPersonalCompetente.
   */
  protected void setModifiedFlags() {
    idPersonalCompetenteModified = true;
    idSecuencialElementosModified = true;
    codigoPersonalModified = true;
    nombreModified = true;
    fechaIniAcredModified = true;
    fechaValAcredModified = true;
    fechaFinAcredModified = true;
    empresaAcredModified = true;
    resultadoModified = true;
    comentariosModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    createDateModified = true;
    updateDateModified = true;
    optimistLockModified = true;
  }

  /**
   * This method persists in the database the modified columns of the
   * current object, plus <code>OPTIMIST_LOCK</code>.
   * <p><code>insert</code> will execute a SQL statement like:</p>
   * <p><code>
   * <br>INSERT INTO CENBDT_PERSONAL_COMPETENTE(ID_PERSONAL_COMPETENTE,
   * <br>ID_SECUENCIAL_ELEMENTOS,
   * <br>CODIGO_PERSONAL,
   * <br>NOMBRE,
   * <br>FECHA_INI_ACRED,
   * <br>FECHA_VAL_ACRED,
   * <br>FECHA_FIN_ACRED,
   * <br>EMPRESA_ACRED,
   * <br>RESULTADO,
   * <br>COMENTARIOS,
   * <br>UPDATE_PROGRAM,
   * <br>UPDATE_USER,
   * <br>CREATE_DATE,
   * <br>UPDATE_DATE,
   * <br>OPTIMIST_LOCK)
   * <br>VALUES(?,?,?,?,?,
   * <br>?,?,?,?,?,
   * <br>?,?,?,?,?)
   * </code>
   * </p>
   * @param _connection The used database connection.
   * @return <code>true</code> when the operation completes.
   * @throws SQLException if the DBMS returns an error.
   */
  public boolean insert(final Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(249);
    StringBuffer strValues = new StringBuffer(45);
    char cFirstTime = ' ';

    if (idPersonalCompetenteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_PERSONAL_COMPETENTE").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (idSecuencialElementosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (codigoPersonalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CODIGO_PERSONAL").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (nombreModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("NOMBRE").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (fechaIniAcredModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FECHA_INI_ACRED").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (fechaValAcredModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FECHA_VAL_ACRED").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (fechaFinAcredModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FECHA_FIN_ACRED").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (empresaAcredModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("EMPRESA_ACRED").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (resultadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("RESULTADO").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (comentariosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COMENTARIOS").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_PROGRAM").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_USER").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CREATE_DATE").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_DATE").append('"'); //$NON-NLS-1$
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    strColumns.append(cFirstTime);
    strColumns.append('"').append("OPTIMIST_LOCK").append('"'); //$NON-NLS-1$
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    StringBuffer strSentence =
      new StringBuffer(50 + strColumns.length() + strValues.length());

    strSentence.append("INSERT INTO CENBDT_PERSONAL_COMPETENTE("); //$NON-NLS-1$
    strSentence.append(strColumns);
    strSentence.append(") VALUES ("); //$NON-NLS-1$
    strSentence.append(strValues);
    strSentence.append(")"); //$NON-NLS-1$

    PreparedStatement ps = null;
    int iIndex = 1; // used for the SQL sentence.
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idPersonalCompetenteModified) {
        if (idPersonalCompetenteNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idPersonalCompetente);
        }
        iIndex++;
      }

      if (idSecuencialElementosModified) {
        if (idSecuencialElementosNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idSecuencialElementos);
        }
        iIndex++;
      }

      if (codigoPersonalModified) {
        if (codigoPersonalNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codigoPersonal);
        }
        iIndex++;
      }

      if (nombreModified) {
        if (nombreNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, nombre);
        }
        iIndex++;
      }

      if (fechaIniAcredModified) {
        if (fechaIniAcredNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fechaIniAcred.getTime()));
        }
        iIndex++;
      }

      if (fechaValAcredModified) {
        if (fechaValAcredNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fechaValAcred.getTime()));
        }
        iIndex++;
      }

      if (fechaFinAcredModified) {
        if (fechaFinAcredNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fechaFinAcred.getTime()));
        }
        iIndex++;
      }

      if (empresaAcredModified) {
        if (empresaAcredNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, empresaAcred);
        }
        iIndex++;
      }

      if (resultadoModified) {
        if (resultadoNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, resultado);
        }
        iIndex++;
      }

      if (comentariosModified) {
        if (comentariosNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, comentarios);
        }
        iIndex++;
      }

      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }

      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }

      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }

      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }

      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * This method persists in the database all columns  of the current object
   * independently if the column has been modified or not.
   * <p><code>insertAll</code> will execute a SQL statement like:</p>
   * <p><code>
   * <br>INSERT INTO CENBDT_PERSONAL_COMPETENTE(ID_PERSONAL_COMPETENTE,
   * <br>ID_SECUENCIAL_ELEMENTOS,
   * <br>CODIGO_PERSONAL,
   * <br>NOMBRE,
   * <br>FECHA_INI_ACRED,
   * <br>FECHA_VAL_ACRED,
   * <br>FECHA_FIN_ACRED,
   * <br>EMPRESA_ACRED,
   * <br>RESULTADO,
   * <br>COMENTARIOS,
   * <br>UPDATE_PROGRAM,
   * <br>UPDATE_USER,
   * <br>CREATE_DATE,
   * <br>UPDATE_DATE,
   * <br>OPTIMIST_LOCK)
   * <br>VALUES(?,?,?,?,?,
   * <br>?,?,?,?,?,
   * <br>?,?,?,?,?)
   * </code>
   * </p>
   * @param _connection The used database connection.
   * @return <code>true</code> when the operation completes.
   * @throws SQLException if the DBMS returns an error.
   */
  public boolean insertAll(final Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1; // used for the SQL sentence.
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idPersonalCompetenteNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idPersonalCompetente);
      }
      iIndex++;

      if (idSecuencialElementosNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idSecuencialElementos);
      }
      iIndex++;

      if (codigoPersonalNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codigoPersonal);
      }
      iIndex++;

      if (nombreNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, nombre);
      }
      iIndex++;

      if (fechaIniAcredNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fechaIniAcred.getTime()));
      }
      iIndex++;

      if (fechaValAcredNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fechaValAcred.getTime()));
      }
      iIndex++;

      if (fechaFinAcredNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fechaFinAcred.getTime()));
      }
      iIndex++;

      if (empresaAcredNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, empresaAcred);
      }
      iIndex++;

      if (resultadoNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, resultado);
      }
      iIndex++;

      if (comentariosNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, comentarios);
      }
      iIndex++;

      if (updateProgramNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;

      if (updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;

      if (createDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;

      if (updateDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;

      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * This method updates in the database the current object that has been modified.
   * <p><code>update</code> will execute a SQL statement like:</p>
   * <p><code>
   * <br>UPDATE CENBDT_PERSONAL_COMPETENTE
   * <br>SET ID_PERSONAL_COMPETENTE=?
   * <br>,ID_SECUENCIAL_ELEMENTOS=?
   * <br>,CODIGO_PERSONAL=?
   * <br>,NOMBRE=?
   * <br>,FECHA_INI_ACRED=?
   * <br>,FECHA_VAL_ACRED=?
   * <br>,FECHA_FIN_ACRED=?
   * <br>,EMPRESA_ACRED=?
   * <br>,RESULTADO=?
   * <br>,COMENTARIOS=?
   * <br>,UPDATE_PROGRAM=?
   * <br>,UPDATE_USER=?
   * <br>,CREATE_DATE=?
   * <br>,UPDATE_DATE=?
   * <br>,OPTIMIST_LOCK=?
   * <br>WHERE ID_PERSONAL_COMPETENTE=?
   * <br>AND OPTIMIST_LOCK=?
   * </code>
   * </p>
   * <p>
   * In case of finding a different value of <code>OPTIMIST_LOCK</code> in the
   * database it throws a GcgcCorruptedRegisterException.
   * </p>
   * @param _connection The used database connection.
   * @return <code>true</code> when the operation completes.
   * @exception SQLException if something went wrong accessing the database.
   * @exception GcgcCorruptedRegisterException if the value read from the database doesn't match with the currently value into the object.
   */
  public boolean update(final Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(279);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false; // determine if there is some modified column
    long lNextOptimistLock = 1;

    if (idPersonalCompetenteModified) {
      // added idPersonalCompetente column
      strSet.append(cFirstTime);
      strSet.append("ID_PERSONAL_COMPETENTE"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (idSecuencialElementosModified) {
      // added idSecuencialElementos column
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (codigoPersonalModified) {
      // added codigoPersonal column
      strSet.append(cFirstTime);
      strSet.append("CODIGO_PERSONAL"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (nombreModified) {
      // added nombre column
      strSet.append(cFirstTime);
      strSet.append("NOMBRE"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (fechaIniAcredModified) {
      // added fechaIniAcred column
      strSet.append(cFirstTime);
      strSet.append("FECHA_INI_ACRED"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (fechaValAcredModified) {
      // added fechaValAcred column
      strSet.append(cFirstTime);
      strSet.append("FECHA_VAL_ACRED"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (fechaFinAcredModified) {
      // added fechaFinAcred column
      strSet.append(cFirstTime);
      strSet.append("FECHA_FIN_ACRED"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (empresaAcredModified) {
      // added empresaAcred column
      strSet.append(cFirstTime);
      strSet.append("EMPRESA_ACRED"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (resultadoModified) {
      // added resultado column
      strSet.append(cFirstTime);
      strSet.append("RESULTADO"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (comentariosModified) {
      // added comentarios column
      strSet.append(cFirstTime);
      strSet.append("COMENTARIOS"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (updateProgramModified) {
      // added updateProgram column
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (updateUserModified) {
      // added updateUser column
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (createDateModified) {
      // added createDate column
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    if (updateDateModified) {
      // added updateDate column
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE"); //$NON-NLS-1$
      strSet.append("=?"); //$NON-NLS-1$
      cFirstTime = ','; // the next column separator must be a comma
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK"); //$NON-NLS-1$
    strSet.append("=?"); //$NON-NLS-1$

    if (hasColumnToUpdate) {
      StringBuffer strSentence =
          new StringBuffer(89 + strSet.length());
      strSentence.append("UPDATE CENBDT_PERSONAL_COMPETENTE SET "); //$NON-NLS-1$
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PERSONAL_COMPETENTE=? AND OPTIMIST_LOCK=?"); //$NON-NLS-1$
      PreparedStatement psUpdate = null;
      int iIndex = 1; // used for the SQL sentence.
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idPersonalCompetenteModified) {
          if (idPersonalCompetenteNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idPersonalCompetente);
          }
          iIndex++;
        }

        if (idSecuencialElementosModified) {
          if (idSecuencialElementosNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idSecuencialElementos);
          }
          iIndex++;
        }

        if (codigoPersonalModified) {
          if (codigoPersonalNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codigoPersonal);
          }
          iIndex++;
        }

        if (nombreModified) {
          if (nombreNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, nombre);
          }
          iIndex++;
        }

        if (fechaIniAcredModified) {
          if (fechaIniAcredNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fechaIniAcred.getTime()));
          }
          iIndex++;
        }

        if (fechaValAcredModified) {
          if (fechaValAcredNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fechaValAcred.getTime()));
          }
          iIndex++;
        }

        if (fechaFinAcredModified) {
          if (fechaFinAcredNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fechaFinAcred.getTime()));
          }
          iIndex++;
        }

        if (empresaAcredModified) {
          if (empresaAcredNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, empresaAcred);
          }
          iIndex++;
        }

        if (resultadoModified) {
          if (resultadoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, resultado);
          }
          iIndex++;
        }

        if (comentariosModified) {
          if (comentariosNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, comentarios);
          }
          iIndex++;
        }

        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }

        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }

        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }

        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }

        // calculate the new value for OPTIMIST_LOCK.
        if (optimistLock < 99){
          lNextOptimistLock = optimistLock + 1;
        }else{
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        psUpdate.setLong(iIndex, idPersonalCompetente);
        iIndex++;

        // add the original OPTIMIST_LOCK to the sentence
        psUpdate.setLong(iIndex, optimistLock);

        if (psUpdate.executeUpdate() == 0) {
          // it verify if it is a corrupted register.
          // if no rows were updated, then it means that a corrupted register happened
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PERSONAL_COMPETENTE"); //$NON-NLS-1$
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * This method deletes the current object from the database.
   * <p><code>delete</code> will execute a SQL statement like:</p>
   * <p><code>
   * <br>DELETE FROM CENBDT_PERSONAL_COMPETENTE
   * <br>WHERE ID_PERSONAL_COMPETENTE=?
   * <br>AND OPTIMIST_LOCK=?
   * </code>
   * </p>
   * @param _connection The used database connection.
   * @return <code>true</code> when the operation completes.
   * @exception SQLException if the DBMS returns an error.
   * @exception GcgcCorruptedRegisterException if the value read from the database doesn't match with the currently value into the object.
   */
  public boolean delete(final Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1; // used for the SQL sentence.
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idPersonalCompetente);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        // it verify if it is a corrupted register.
        // if no rows were deleted, then it means that a corrupted register has happened
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PERSONAL_COMPETENTE"); //$NON-NLS-1$
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * This method loads all data of an object of type CenbdtPersonalCompetente.
   * <p><code>read</code> will execute a SQL statement like:</p>
   * <p>
   * <code>SELECT * FROM CENBDT_PERSONAL_COMPETENTE WHERE<br> ID_PERSONAL_COMPETENTE=?</code>
   * </p>
   * @param _connection The used database connection.
   * @param _idPersonalCompetente Value of the column
   *                     <code>ID_PERSONAL_COMPETENTE</code> to search for.
   * @return <code>null</code> if this object doesn't exist in the database
   * or if the search has not results.
   * @exception SQLException if something went wrong accessing the database.
   */
  public static CenbdtPersonalCompetente read(final Connection _connection, final long _idPersonalCompetente)
      throws SQLException {
    CenbdtPersonalCompetente refCenbdtPersonalCompetente = new CenbdtPersonalCompetente();
    PreparedStatement ps = null;
    int iIndex = 1; // used for the SQL sentence.
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idPersonalCompetente);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtPersonalCompetente.loadResultSet(rs);
    } else {
      refCenbdtPersonalCompetente = null;
    }
    ps.close();
    return refCenbdtPersonalCompetente;
  }

  /**
   * This method loads all columns from a <code>ResultSet</code> into
   * the current instance of CenbdtPersonalCompetente.
   *
   * @param _rs is the ResultSet where the data are obtained.
   * @exception SQLException when SQL happens.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idPersonalCompetente = _rs.getLong("ID_PERSONAL_COMPETENTE"); //$NON-NLS-1$
    idPersonalCompetenteNull = _rs.wasNull();
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS"); //$NON-NLS-1$
    idSecuencialElementosNull = _rs.wasNull();
    codigoPersonal = _rs.getString("CODIGO_PERSONAL"); //$NON-NLS-1$
    codigoPersonalNull = _rs.wasNull();
    nombre = _rs.getString("NOMBRE"); //$NON-NLS-1$
    nombreNull = _rs.wasNull();
    if(_rs.getDate("FECHA_INI_ACRED") != null) {
      fechaIniAcred = new Date(_rs.getDate("FECHA_INI_ACRED").getTime()); //$NON-NLS-1$
    } else {
      fechaIniAcred = null;
    }
    fechaIniAcredNull = _rs.wasNull();
    if(_rs.getDate("FECHA_VAL_ACRED") != null) {
      fechaValAcred = new Date(_rs.getDate("FECHA_VAL_ACRED").getTime()); //$NON-NLS-1$
    } else {
      fechaValAcred = null;
    }
    fechaValAcredNull = _rs.wasNull();
    if(_rs.getDate("FECHA_FIN_ACRED") != null) {
      fechaFinAcred = new Date(_rs.getDate("FECHA_FIN_ACRED").getTime()); //$NON-NLS-1$
    } else {
      fechaFinAcred = null;
    }
    fechaFinAcredNull = _rs.wasNull();
    empresaAcred = _rs.getString("EMPRESA_ACRED"); //$NON-NLS-1$
    empresaAcredNull = _rs.wasNull();
    resultado = _rs.getDouble("RESULTADO"); //$NON-NLS-1$
    resultadoNull = _rs.wasNull();
    comentarios = _rs.getString("COMENTARIOS"); //$NON-NLS-1$
    comentariosNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM"); //$NON-NLS-1$
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER"); //$NON-NLS-1$
    updateUserNull = _rs.wasNull();
    if(_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); //$NON-NLS-1$
    } else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if(_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); //$NON-NLS-1$
    } else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK"); //$NON-NLS-1$
    optimistLockNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * This method returns a <code>Vector</code> with all the data in the
   * table data.
   * <p>
   * <code>search</code> will execute a SQL statement like:
   * <br><code>SELECT * FROM CENBDT_PERSONAL_COMPETENTE</code>
   * <br><code>WHERE <i>_where</i></code>
   * <br><code>ORDER BY <i>_sort</i></code>
   * </p>
   * <p>
   * If no data was found on the table it returns
   * a Vector with 0 elements.
   * </p>
   * @param _connection The used database connection.
   * @param _where The condition to search the data, if no condition want to be
   * used type <code>null</code> or <code>""</code>.
   * @param _sort The criteria to order the result of the query, if no order is
   * needed type <code>null</code> or <code>""</code>.
   * @exception SQLException if something went wrong accessing the database.
   * @return a Vector with all the objects of the table.
   */
  public static Vector search(final Connection _connection, final String _where, final String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENBDT_PERSONAL_COMPETENTE "; //$NON-NLS-1$
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    CenbdtPersonalCompetente myCenbdtPersonalCompetente;
    Vector myCenbdtPersonalCompetentees = new Vector();
    while (ls_rs.next()) {
      myCenbdtPersonalCompetente = new CenbdtPersonalCompetente();
      myCenbdtPersonalCompetente.loadResultSet(ls_rs);
      myCenbdtPersonalCompetentees.addElement(myCenbdtPersonalCompetente);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtPersonalCompetentees;
  }

  /**
   * This method returns an <code>ISQLIterator</code> with all the data in the
   * table data.
   * <p>
   * <code>searchIterator</code> will execute a SQL statement like:
   * <br><code>SELECT * FROM CENBDT_PERSONAL_COMPETENTE</code>
   * <br><code>WHERE <i>_where</i></code>
   * <br><code>ORDER BY <i>_sort</i></code>
   * </p>
   * <p>
   * The result instance of ISQLIterator must be closed to release the resources.
   * </p>
   * <p>
   * If no data was found on the table it returns
   * an empty ISQLIterator.
   * </p>
   * @param _connection The used database connection.
   * @param _where The condition to search the data, if no condition want to be
   * used type <code>null</code> or <code>""</code>.
   * @param _sort The criteria to order the result of the query, if no order is
   * needed type <code>null</code> or <code>""</code>.
   * @exception SQLException if something went wrong accessing the database.
   * @return an ISQLIterator with all the objects of the table.
   */
  public static ISQLIterator searchIterator(final Connection _connection,
                                            final String _where,
                                            final String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_PERSONAL_COMPETENTE "; //$NON-NLS-1$
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtPersonalCompetentees = new SQLIterator(ls_rs);
    return itCenbdtPersonalCompetentees;
  }

  /**
   * Count by criteria.
   * <p>
   * This static method count those entries that fulfill the given criteria by
   * executing a SQL statement: <code>SELECT COUNT(*) FROM
   * CENBDT_PERSONAL_COMPETENTE WHERE _where</code>
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @return the number of rows that meet the criteria.
   * @exception SQLException if something went wrong accessing the database.
   */
  public static long countByCriteria(final Connection _connection, final String _where)
      throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PERSONAL_COMPETENTE "; //$NON-NLS-1$
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT"); //$NON-NLS-1$
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Sum by criteria.
   * <p>
   * This static method sums the value of the column <code>_columnName</code> of
   * the rows that fulfill the given criteria by executing a SQL
   * statement: <code>SELECT SUM(_columnName) FROM CENBDT_PERSONAL_COMPETENTE
   * WHERE _where</code>
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @param _columnName The column where the function is applied.
   * @return the value of the sum of the column.
   * @exception SQLException if something went wrong accessing the database.
   */
  private static double sumByCriteria(final Connection _connection,
                                     final String _where,
                                     final String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PERSONAL_COMPETENTE "; //$NON-NLS-1$ //$NON-NLS-2$
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next(); // SELECT retrieves only one record
    double ld_sumatory = ls_rs.getDouble("SUMATORY"); //$NON-NLS-1$

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Function by criteria
   * <p>
   * This static method executes a SQL function in the column <code>_columnName</code> of
   * the rows that fulfill the given criteria by executing a SQL
   * statement: <code>SELECT _function(_columnName) FROM CENBDT_PERSONAL_COMPETENTE
   * WHERE _where</code>
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @param _columnName The column where the function is applied.
   * @param _function The function name.
   * @return the value calculated by the function.
   * @exception SQLException if something went wrong accessing the database.
   */
  private static Object functionByCriteria(final Connection _connection,
                                           final String _where,
                                           final String _columnName,
                                           final String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PERSONAL_COMPETENTE "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION"); //$NON-NLS-1$
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }


  /**
   * Max by criteria.
   * <p>
   * This static method computes the maximum in the column <code>_columnName</code> of
   * the rows that fulfill the given criteria by executing a SQL
   * statement: <code>SELECT MAX(_columnName) FROM CENBDT_PERSONAL_COMPETENTE
   * WHERE _where</code>
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @param _columnName The column where the function is applied.
   * @return the value maximum of the column.
   * @exception SQLException if something went wrong accessing the database.
   */
  public static Object maxByCriteria(final Connection _connection,
                                     final String _where,
                                     final String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX"); //$NON-NLS-1$
  }

  /**
   * Min by criteria.
   * <p>
   * This static method computes the minimum in the column <code>_columnName</code> of
   * the rows that fulfill the given criteria by executing a SQL
   * statement: <code>SELECT MIN(_columnName) FROM CENBDT_PERSONAL_COMPETENTE
   * WHERE _where</code>
   * </p>
   * @param _connection The used database connection.
   * @param _where The criteria written in SQL.
   * @param _columnName The column where the function is applied.
   * @return the value minimum of the column.
   * @exception SQLException if something went wrong accessing the database.
   */
  public static Object minByCriteria(final Connection _connection,
                                     final String _where,
                                     final String _columnName) throws SQLException {

    return functionByCriteria(_connection, _where, _columnName, "MIN"); //$NON-NLS-1$


  }

  /**
   * This method generates a new value of the column
   * <code>ID_PERSONAL_COMPETENTE</code> using the given connection and sets the
   * new value into this column.
   * <p>
   * The value is obtained from the sequence
   * <code>CENBDT_SEQ_PERSONAL_COMPETENTE</code> of the default generator.
   * </p>
   * @param _connection The used database connection.
   * @exception SQLException if the DBMS returns any error.
   */
  public void newId(final Connection _connection) throws SQLException {

    setIdPersonalCompetente(
        SequenceGeneratorManager.getInstance().getDefaultGenerator().
        getSequence("CENBDT_SEQ_PERSONAL_COMPETENTE", getClass().getName(), _connection)
    );
  }

  /**
   * This method generates a new value of the column
   * <code>ID_PERSONAL_COMPETENTE</code> and sets the
   * new value into this column.
   * <p>
   * The generation of the value must be supported by the underlying
   * DBMS.
   * </p>
   * <p>
   * This method calls
   * <code>newId(Connection _connection)</code> with the de
   * default connection and after it obtains a new value of the column
   * <code>ID_PERSONAL_COMPETENTE</code> and sets the
   * new value into this column.
   * </p>
   * @exception SQLException if the DBMS returns any error.
   */
  public void newId() throws SQLException {

    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   *  This inner class allows iterating CenbdtPersonalCompetente.
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs)throws SQLException {
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException{

      return ne;
    }

    public Object next() throws SQLException{
      if(hasNext()) {
        CenbdtPersonalCompetente myCenbdtPersonalCompetente;
        myCenbdtPersonalCompetente=new CenbdtPersonalCompetente();
        myCenbdtPersonalCompetente.loadResultSet(rs);
        ne=rs.next();
        return myCenbdtPersonalCompetente;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      // the statement is not kept; it is obtained from the result set
      Statement st = rs.getStatement();
      rs.close();
      if (st != null) {
        st.close();
      }
    }

  }
  // end of SQLIterator
} // end of CenbdtPersonalCompetente
