package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Clase que representa a la tabla CENBDT_DOC_ENTIDADES_DOCUM
 */
public class CenbdtDocEntidadesDocum
{

  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_DOC_ENTIDADES_DOCUM(ID_ENTIDADES_DOCUM,ID_DOCUM,ID_TIPO_ENTIDAD,ID_ENTIDAD,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,FEC_HOR_CREACION,COD_ENTIDAD,PROTEGIDO,SEND_MOBILE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE =
    "DELETE FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_ENTIDADES_DOCUM=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ =
    "SELECT * FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_ENTIDADES_DOCUM=?";

  // Propiedades de la tabla separadas por tipos
  // Propiedades tipo NUMBER
  private long idEntidadesDocum;
  private boolean idEntidadesDocumNull = true;
  private boolean idEntidadesDocumModified = false;
  private long idDocum;
  private boolean idDocumNull = true;
  private boolean idDocumModified = false;
  private long idTipoEntidad;
  private boolean idTipoEntidadNull = true;
  private boolean idTipoEntidadModified = false;
  private long idEntidad;
  private boolean idEntidadNull = true;
  private boolean idEntidadModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long protegido;
  private boolean protegidoNull = true;
  private boolean protegidoModified = false;
  private boolean sendMobile;
  private boolean sendMobileNull = true;
  private boolean sendMobileModified = false;

  // Propiedades tipo DATE
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private Date fecHorCreacion;
  private boolean fecHorCreacionNull = true;
  private boolean fecHorCreacionModified = false;

  // Propiedades tipo VARCHARX
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  private String programaAct;
  private boolean programaActNull = true;
  private boolean programaActModified = false;
  private String codEntidad;
  private boolean codEntidadNull = true;
  private boolean codEntidadModified = false;

  // Comienzo de los métodos
  /**
   * Get method
   *
   * @return Object value of the property idEntidadesDocum
   */
  public long getIdEntidadesDocum()
  {
    return this.idEntidadesDocum;
  }

  /**
   * Set method
   *
   * @param _idEntidadesDocum the value tha the property will be established
   */
  public void setIdEntidadesDocum(long _idEntidadesDocum)
  {
    this.idEntidadesDocum = _idEntidadesDocum;
    this.idEntidadesDocumModified = true;
    this.idEntidadesDocumNull = false;
  }

  /**
   * Null value setter method
   */
  public void setNullIdEntidadesDocum()
  {
    this.idEntidadesDocum = 0;
    this.idEntidadesDocumModified = true;
    this.idEntidadesDocumNull = true;
  }

  /**
   * Obtain the sumary of the records for the property idEntidadesDocum , according to the condition that you specify.
   *
   * @param _connection database conection
   * @param _where condition to use in the sentence
   *
   * @return Double the value of the sumatory
   */
  public static double sumIdEntidadesDocum(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_ENTIDADES_DOCUM");
  }

  /**
   * Null value getter
   */
  public boolean isNullIdEntidadesDocum()
  {
    return idEntidadesDocumNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property idDocum
   */
  public long getIdDocum()
  {
    return this.idDocum;
  }

  /**
   * Set method
   *
   * @param _idDocum the value tha the property will be established
   */
  public void setIdDocum(long _idDocum)
  {
    this.idDocum = _idDocum;
    this.idDocumModified = true;
    this.idDocumNull = false;
  }

  /**
   * Null value setter method
   */
  public void setNullIdDocum()
  {
    this.idDocum = 0;
    this.idDocumModified = true;
    this.idDocumNull = true;
  }

  /**
   * Obtain the sumary of the records for the property idDocum , according to the condition that you specify.
   *
   * @param _connection database conection
   * @param _where condition to use in the sentence
   *
   * @return Double the value of the sumatory
   */
  public static double sumIdDocum(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_DOCUM");
  }

  /**
   * Null value getter
   */
  public boolean isNullIdDocum()
  {
    return idDocumNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property idTipoEntidad
   */
  public long getIdTipoEntidad()
  {
    return this.idTipoEntidad;
  }

  /**
   * Set method
   *
   * @param _idTipoEntidad the value tha the property will be established
   */
  public void setIdTipoEntidad(long _idTipoEntidad)
  {
    this.idTipoEntidad = _idTipoEntidad;
    this.idTipoEntidadModified = true;
    this.idTipoEntidadNull = false;
  }

  /**
   * Null value setter method
   */
  public void setNullIdTipoEntidad()
  {
    this.idTipoEntidad = 0;
    this.idTipoEntidadModified = true;
    this.idTipoEntidadNull = true;
  }

  /**
   * Obtain the sumary of the records for the property idTipoEntidad , according to the condition that you specify.
   *
   * @param _connection database conection
   * @param _where condition to use in the sentence
   *
   * @return Double the value of the sumatory
   */
  public static double sumIdTipoEntidad(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_TIPO_ENTIDAD");
  }

  /**
   * Null value getter
   */
  public boolean isNullIdTipoEntidad()
  {
    return idTipoEntidadNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property idEntidad
   */
  public long getIdEntidad()
  {
    return this.idEntidad;
  }

  /**
   * Set method
   *
   * @param _idEntidad the value tha the property will be established
   */
  public void setIdEntidad(long _idEntidad)
  {
    this.idEntidad = _idEntidad;
    this.idEntidadModified = true;
    this.idEntidadNull = false;
  }

  /**
   * Null value setter method
   */
  public void setNullIdEntidad()
  {
    this.idEntidad = 0;
    this.idEntidadModified = true;
    this.idEntidadNull = true;
  }

  /**
   * Obtain the sumary of the records for the property idEntidad , according to the condition that you specify.
   *
   * @param _connection database conection
   * @param _where condition to use in the sentence
   *
   * @return Double the value of the sumatory
   */
  public static double sumIdEntidad(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_ENTIDAD");
  }

  /**
   * Null value getter
   */
  public boolean isNullIdEntidad()
  {
    return idEntidadNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property fecHorAct
   */
  public Date getFecHorAct()
  {
    return this.fecHorAct;
  }

  /**
   * Set method. The time of the Date isn't important, so it is cleared. If you need all the fields you must use setFecHorActExtended
   *
   * @param _fecHorAct the value tha the property will be established
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null) ? true : false;
  }

  /**
   * Set method. The complete information is stored
   *
   * @param _fecHorAct the value tha the property will be established
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null) ? true : false;
  }

  /**
   * Null value setter method
   */
  public void setNullFecHorAct()
  {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  /**
   * Null value getter
   */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property codUsuarioAct
   */
  public String getCodUsuarioAct()
  {
    if (this.codUsuarioAct == null)
      return "";

    if (this.codUsuarioAct.equals("null"))
      return "";

    return this.codUsuarioAct;
  }

  /**
   * Set method
   *
   * @param _codUsuarioAct the value tha the property will be established
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    this.codUsuarioAct = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = (codUsuarioAct == null) ? true : false;
  }

  /**
   * Null value setter method
   */
  public void setNullCodUsuarioAct()
  {
    this.codUsuarioAct = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }

  /**
   * Null value getter
   */
  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property optimistLock
   */
  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  /**
   * Set method
   *
   * @param _optimistLock the value tha the property will be established
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Null value setter method
   */
  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Obtain the sumary of the records for the property optimistLock , according to the condition that you specify.
   *
   * @param _connection database conection
   * @param _where condition to use in the sentence
   *
   * @return Double the value of the sumatory
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Null value getter
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property programaAct
   */
  public String getProgramaAct()
  {
    if (this.programaAct == null)
      return "";

    if (this.programaAct.equals("null"))
      return "";

    return this.programaAct;
  }

  /**
   * Set method
   *
   * @param _programaAct the value tha the property will be established
   */
  public void setProgramaAct(String _programaAct)
  {
    this.programaAct = _programaAct;
    this.programaActModified = true;
    this.programaActNull = (programaAct == null) ? true : false;
  }

  /**
   * Null value setter method
   */
  public void setNullProgramaAct()
  {
    this.programaAct = null;
    this.programaActModified = true;
    this.programaActNull = true;
  }

  /**
   * Null value getter
   */
  public boolean isNullProgramaAct()
  {
    return programaActNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property fecHorCreacion
   */
  public Date getFecHorCreacion()
  {
    return this.fecHorCreacion;
  }

  /**
   * Set method. The time of the Date isn't important, so it is cleared. If you need all the fields you must use setFecHorCreacionExtended
   *
   * @param _fecHorCreacion the value tha the property will be established
   */
  public void setFecHorCreacion(Date _fecHorCreacion)
  {
    this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
    this.fecHorCreacionModified = true;
    this.fecHorCreacionNull = (fecHorCreacion == null) ? true : false;
  }

  /**
   * Set method. The complete information is stored
   *
   * @param _fecHorCreacion the value tha the property will be established
   */
  public void setFecHorCreacionExtended(Date _fecHorCreacion)
  {
    this.fecHorCreacion = _fecHorCreacion;
    this.fecHorCreacionModified = true;
    this.fecHorCreacionNull = (fecHorCreacion == null) ? true : false;
  }

  /**
   * Null value setter method
   */
  public void setNullFecHorCreacion()
  {
    this.fecHorCreacion = null;
    this.fecHorCreacionModified = true;
    this.fecHorCreacionNull = true;
  }

  /**
   * Null value getter
   */
  public boolean isNullFecHorCreacion()
  {
    return fecHorCreacionNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property codEntidad
   */
  public String getCodEntidad()
  {
    if (this.codEntidad == null)
      return "";

    if (this.codEntidad.equals("null"))
      return "";

    return this.codEntidad;
  }

  /**
   * Set method
   *
   * @param _codEntidad the value tha the property will be established
   */
  public void setCodEntidad(String _codEntidad)
  {
    this.codEntidad = _codEntidad;
    this.codEntidadModified = true;
    this.codEntidadNull = (codEntidad == null) ? true : false;
  }

  /**
   * Null value setter method
   */
  public void setNullCodEntidad()
  {
    this.codEntidad = null;
    this.codEntidadModified = true;
    this.codEntidadNull = true;
  }

  /**
   * Null value getter
   */
  public boolean isNullCodEntidad()
  {
    return codEntidadNull;
  }

  /**
   * Get method
   *
   * @return Object value of the property protegido
   */
  public long getProtegido()
  {
    return this.protegido;
  }

  /**
   * Set method
   *
   * @param _protegido the value tha the property will be established
   */
  public void setProtegido(long _protegido)
  {
    this.protegido = _protegido;
    this.protegidoModified = true;
    this.protegidoNull = false;
  }

  /**
   * Null value setter method
   */
  public void setNullProtegido()
  {
    this.protegido = 0;
    this.protegidoModified = true;
    this.protegidoNull = true;
  }

  /**
   * Obtain the sumary of the records for the property protegido , according to the condition that you specify.
   *
   * @param _connection database conection
   * @param _where condition to use in the sentence
   *
   * @return Double the value of the sumatory
   */
  public static double sumProtegido(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PROTEGIDO");
  }

  /**
   * Null value getter
   */
  public boolean isNullProtegido()
  {
    return protegidoNull;
  }
  /**
   * Get method
   *
   * @return Object value of the property sendMobile
   */
  public boolean getSendMobile()
  {
    return this.sendMobile;
  }

  /**
   * Set method
   *
   * @param _sendMobile the value tha the property will be established
   */
  public void setSendMobile(boolean _sendMobile)
  {
    this.sendMobile = _sendMobile;
    this.sendMobileModified = true;
    this.sendMobileNull = false;
  }

  /**
   * Null value setter method
   */
  public void setNullSendMobile()
  {
    this.sendMobile = false;
    this.sendMobileModified = true;
    this.sendMobileNull = true;
  }

  /**
   * Obtain the sumary of the records for the property sendMobile , according to the condition that you specify.
   *
   * @param _connection database conection
   * @param _where condition to use in the sentence
   *
   * @return Double the value of the sumatory
   */
  public static double sumSendMobile(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "SEND_MOBILE");
  }

  /**
   * Null value getter
   */
  public boolean isNullSendMobile()
  {
    return sendMobileNull;
  }

  /**
   * Returns a new object filled with the values of this object
   */
  public CenbdtDocEntidadesDocum copy()
  {
    CenbdtDocEntidadesDocum newObj = new CenbdtDocEntidadesDocum();

    if (idEntidadesDocumNull)
      newObj.setNullIdEntidadesDocum();
    else
      newObj.setIdEntidadesDocum(this.getIdEntidadesDocum());

    if (idDocumNull)
      newObj.setNullIdDocum();
    else
      newObj.setIdDocum(this.getIdDocum());

    if (idTipoEntidadNull)
      newObj.setNullIdTipoEntidad();
    else
      newObj.setIdTipoEntidad(this.getIdTipoEntidad());

    if (idEntidadNull)
      newObj.setNullIdEntidad();
    else
      newObj.setIdEntidad(this.getIdEntidad());

    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorActExtended(this.getFecHorAct());

    if (codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct(this.getCodUsuarioAct());

    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());

    if (programaActNull)
      newObj.setNullProgramaAct();
    else
      newObj.setProgramaAct(this.getProgramaAct());

    if (fecHorCreacionNull)
      newObj.setNullFecHorCreacion();
    else
      newObj.setFecHorCreacionExtended(this.getFecHorCreacion());

    if (codEntidadNull)
      newObj.setNullCodEntidad();
    else
      newObj.setCodEntidad(this.getCodEntidad());

    if (protegidoNull)
      newObj.setNullProtegido();
    else
      newObj.setProtegido(this.getProtegido());
    if (sendMobileNull)
      newObj.setNullSendMobile();
    else
      newObj.setSendMobile(this.getSendMobile());

    return newObj;
  }

  /**
   * Set the reference to false, to those variables that are set after any insert, update o delete
   */
  protected void resetModifiedFlags()
  {
    idEntidadesDocumModified = false;
    idDocumModified = false;
    idTipoEntidadModified = false;
    idEntidadModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    programaActModified = false;
    fecHorCreacionModified = false;
    codEntidadModified = false;
    protegidoModified = false;
    sendMobileModified = false;
  }

  /**
   * Set the reference to true for all the modified flags
   */
  protected void setModifiedFlags()
  {
    idEntidadesDocumModified = true;
    idDocumModified = true;
    idTipoEntidadModified = true;
    idEntidadModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    programaActModified = true;
    fecHorCreacionModified = true;
    codEntidadModified = true;
    protegidoModified = true;
    sendMobileModified = true;
  }

  /**
   * Insert the information of this object in the database
   *
   * @param _connection database conection
   *
   * @return boolean true if the insert was satisfactory
   *
   * @throws SQLException
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(3 * 57);
    StringBuffer strValues = new StringBuffer(3 * 11);
    PreparedStatement ps = null;
    int iIndex = 1;
    char cFirstTime = ' ';

    // Columns of the query are constructed with the information of the modified
    if (idEntidadesDocumModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_ENTIDADES_DOCUM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DOCUM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idTipoEntidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_TIPO_ENTIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idEntidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_ENTIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (programaActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("PROGRAMA_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorCreacionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_CREACION");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codEntidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_ENTIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (protegidoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("PROTEGIDO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (sendMobileModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("SEND_MOBILE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // Final construction of the sentence
    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_DOC_ENTIDADES_DOCUM(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      // Assignment of the modifications
      if (idEntidadesDocumModified)
      {
        if (idEntidadesDocumNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idEntidadesDocum);
        iIndex++;
      }
      if (idDocumModified)
      {
        if (idDocumNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idDocum);
        iIndex++;
      }
      if (idTipoEntidadModified)
      {
        if (idTipoEntidadNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idTipoEntidad);
        iIndex++;
      }
      if (idEntidadModified)
      {
        if (idEntidadNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idEntidad);
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codUsuarioAct);
        iIndex++;
      }
      if (programaActModified)
      {
        if (programaActNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, programaAct);
        iIndex++;
      }
      if (fecHorCreacionModified)
      {
        if (fecHorCreacionNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
        iIndex++;
      }
      if (codEntidadModified)
      {
        if (codEntidadNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codEntidad);
        iIndex++;
      }
      if (protegidoModified)
      {
        if (protegidoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, protegido);
        iIndex++;
      }
      if (sendMobileModified)
      {
        if (sendMobileNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setInt(iIndex, sendMobile ? 1 : 0);
        iIndex++;
      }

      // If the registor is inserted the optimist lock is changed
      ps.setLong(iIndex, 1l);
      this.setOptimistLock(1l);

      // The sentence is executed
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    this.resetModifiedFlags();

    return true;
  }

  /**
   * Insert the information of this object in the database
   *
   * <li> The order and quantity of the fields is determined
   *
   * @param _connection database conection
   *
   * @return boolean true if the insert was satisfactory
   *
   * @throws SQLException
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idEntidadesDocumNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idEntidadesDocum);
      iIndex++;
      if (idDocumNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idDocum);
      iIndex++;
      if (idTipoEntidadNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idTipoEntidad);
      iIndex++;
      if (idEntidadNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idEntidad);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codUsuarioActNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codUsuarioAct);
      iIndex++;
      if (programaActNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, programaAct);
      iIndex++;
      if (fecHorCreacionNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
      iIndex++;
      if (codEntidadNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codEntidad);
      iIndex++;
      if (protegidoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, protegido);
      iIndex++;
      if (sendMobileNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, sendMobile ? 1 : 0);
      iIndex++;

      // If the registor is inserted the optimist lock is changed
      ps.setLong(iIndex, 1l);
      this.setOptimistLock(1l);

      // The sentence is executed
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    this.resetModifiedFlags();

    return true;
  }

  /**
   * Updates the database information of this object
   *
   * @param _connection database conection
   *
   * @return boolean true if the update was satisfactory
   *
   * @throws SQLException
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(193);
    PreparedStatement psUpdate = null;
    int iIndex = 1;
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;

    // Columns of the query are constructed with the information of the modified
    if (idEntidadesDocumModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ENTIDADES_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idTipoEntidadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_TIPO_ENTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idEntidadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ENTIDAD");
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
    if (codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (programaActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("PROGRAMA_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorCreacionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_CREACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codEntidadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ENTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (protegidoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("PROTEGIDO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (sendMobileModified)
    {
      strSet.append(cFirstTime);
      strSet.append("SEND_MOBILE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate)
    {
      // Final construction of the sentence
      StringBuffer strSentence = new StringBuffer(85 + strSet.length());
      strSentence.append("UPDATE CENBDT_DOC_ENTIDADES_DOCUM SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ENTIDADES_DOCUM=? AND OPTIMIST_LOCK=?");

      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Assignment of the modifications
        if (idEntidadesDocumModified)
        {
          if (idEntidadesDocumNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idEntidadesDocum);
          iIndex++;
        }
        if (idDocumModified)
        {
          if (idDocumNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idDocum);
          iIndex++;
        }
        if (idTipoEntidadModified)
        {
          if (idTipoEntidadNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idTipoEntidad);
          iIndex++;
        }
        if (idEntidadModified)
        {
          if (idEntidadNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idEntidad);
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codUsuarioAct);
          iIndex++;
        }
        if (programaActModified)
        {
          if (programaActNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, programaAct);
          iIndex++;
        }
        if (fecHorCreacionModified)
        {
          if (fecHorCreacionNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
          iIndex++;
        }
        if (codEntidadModified)
        {
          if (codEntidadNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codEntidad);
          iIndex++;
        }
        if (protegidoModified)
        {
          if (protegidoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, protegido);
          iIndex++;
        }
        if (sendMobileModified)
        {
          if (sendMobileNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, sendMobile ? 1 : 0);
          iIndex++;
        }

        // Every time there is an update the optimist lock is modified
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // Assignment of the restrictions
        psUpdate.setLong(iIndex, idEntidadesDocum);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // The sentence is executed
        if (psUpdate.executeUpdate() == 0)
        {
          // In my senteces there are several where clauses, if 0 is updated there is a conflict of info
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOC_ENTIDADES_DOCUM");
        }
      }
      finally
      {
        if (psUpdate != null)
          psUpdate.close();
      }

      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }

    return true;
  }

  /**
   * Delete from the data base the information of this object
   *
   * @param _connection database conection
   *
   * @return boolean true if the delete was satisfactory
   *
   * @throws SQLException
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idEntidadesDocum);
      iIndex++;

      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0)
      {
        // In my senteces there are several where clauses, if 0 is updated there is a conflict of info
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOC_ENTIDADES_DOCUM");
      }
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    this.setModifiedFlags();

    return true;
  }

  /**
   * Read from the database a tuple, and retrieves the result to a loaded object of this class
   *
   * @param _connection database conection
   * @param _idEntidadesDocum
   *
   * @return CenbdtDocEntidadesDocum the object that represents the result of the query
   *
   * @throws SQLException
   */

  public static CenbdtDocEntidadesDocum read(Connection _connection, long _idEntidadesDocum)
    throws SQLException
  {
    CenbdtDocEntidadesDocum refCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _idEntidadesDocum);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    if (rs.next())
      refCenbdtDocEntidadesDocum.loadResultSet(rs);
    else
      refCenbdtDocEntidadesDocum = null;

    ps.close();

    return refCenbdtDocEntidadesDocum;
  }

  /**
   * Fill the object with the information of the record indicated in the conection
   *
   * @throws java.sql.SQLException If there is an error during the process
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    idEntidadesDocum = _rs.getLong("ID_ENTIDADES_DOCUM");
    idEntidadesDocumNull = _rs.wasNull();
    idDocum = _rs.getLong("ID_DOCUM");
    idDocumNull = _rs.wasNull();
    idTipoEntidad = _rs.getLong("ID_TIPO_ENTIDAD");
    idTipoEntidadNull = _rs.wasNull();
    idEntidad = _rs.getLong("ID_ENTIDAD");
    idEntidadNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    programaAct = _rs.getString("PROGRAMA_ACT");
    programaActNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_CREACION") != null)
      fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
    else
      fecHorCreacion = null;
    fecHorCreacionNull = _rs.wasNull();
    codEntidad = _rs.getString("COD_ENTIDAD");
    codEntidadNull = _rs.wasNull();
    protegido = _rs.getLong("PROTEGIDO");
    protegidoNull = _rs.wasNull();
    sendMobile = _rs.getBoolean("SEND_MOBILE");
    sendMobileNull = _rs.wasNull();

    this.resetModifiedFlags();
  }

  /**
   * Returns a vector of CenbdtDocEntidadesDocum which have a tuple with similar values, according a filter and an order
   *
   * @param _where criteria that will be used to generate the query
   * @param _sort criteria that will be used to sort the results
   *
   * @return Vector that contains all the search results, represented for CenbdtDocEntidadesDocum objects
   *
   * @throws SQLException If there is an error during the process
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_DOC_ENTIDADES_DOCUM ";

    // Build WHERE statement
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    // Build ORDER BY statement
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtDocEntidadesDocumes = new Vector();

    while (ls_rs.next())
    {
      CenbdtDocEntidadesDocum myCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();

      myCenbdtDocEntidadesDocum.loadResultSet(ls_rs);
      myCenbdtDocEntidadesDocumes.addElement(myCenbdtDocEntidadesDocum);
    }
    ls_rs.close();
    myStatement.close();

    return myCenbdtDocEntidadesDocumes;
  }

  /**
   * Returns an ISQLIterator of CenbdtDocEntidadesDocum which have a tuple with similar values, according a filter and an order
   *
   * <li> Return CenbdtDocEntidadesDocum objects
   *
   * @param _where criteria that will be used to generate the query
   * @param _sort criteria that will be used to sort the results
   *
   * @return ISQLIterator over the search results, represented for CenbdtDocEntidadesDocum objects
   *
   * @throws SQLException If there is an error during the process
   */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
     throws SQLException
   {
     String query = "SELECT * FROM CENBDT_DOC_ENTIDADES_DOCUM ";

     // Build WHERE statement
     if (_where != null && _where.trim().length() > 0)
       query = query + "WHERE " + _where + " ";

     // Build ORDER BY statement
     if (_sort != null && _sort.trim().length() > 0)
       query = query + " ORDER BY " + _sort + " ";
     Statement myStatement = _connection.createStatement();
     ResultSet ls_rs = myStatement.executeQuery(query);
       ISQLIterator itCenbdtDocEntidadesDocumes = new SQLIterator(ls_rs);

     return itCenbdtDocEntidadesDocumes;
   }

  /**
   * Obtain the number of the records that match the condition that you specify
   *
   * @param _where criteria that will be used to generate the query
   *
   * @return number of hits
   *
   * @throws SQLException If there is an error during the process
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DOC_ENTIDADES_DOCUM ";

    // Build WHERE statement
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
   * Abstract helper to obtain the sumary of the records that match the condition that you specify
   *
   * @param _where criteria that will be used to generate the query
   *
   * @return sumatory of the column
   *
   * @throws SQLException If there is an error during the process
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DOC_ENTIDADES_DOCUM ";

    // Build WHERE statement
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
   * Abstract helper to obtain the result of a function to the records that match the condition that you specify.
   *
   * @param _where criteria that will be used to generate the query
   *
   * @return result of the function applied to the column
   *
   * @throws SQLException If there is an error during the process
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DOC_ENTIDADES_DOCUM ";

    // Build WHERE statement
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
      else if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Obtain the maximum value of the records that match the condition that you specify
   *
   * @param _where criteria that will be used to generate the query
   *
   * @return Object value of the function: Double, String or Date.
   *
   * @throws SQLException If there is an error during the process
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Obtain the minimum value of the records that match the condition that you specify
   *
   * @param _where criteria that will be used to generate the query
   *
   * @return Object value of the function: Double, String or Date.
   *
   * @throws SQLException If there is an error during the process
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Obtain an unique id and put it in this object
   *
   * <li> Use the sequence CENBDT_SEQ_DOC_ENTIDADES_DOCUM in ORACLE
   *
   * @param _connection Connection for obtain a new Id
   *
   * @throws SQLException If there is an error during the process
   */
  public void newId(Connection _connection)
    throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;

    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_DOC_ENTIDADES_DOCUM.NEXTVAL FROM DUAL");
      if (rs.next())
      {
        setIdEntidadesDocum(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if (st != null)
        st.close();
    }
  }

  /**
   * Obtain an unique id and put it in this object
   *
   * <li> Use the sequence CENBDT_SEQ_DOC_ENTIDADES_DOCUM in ORACLE
   *
   * @throws SQLException If there is an error during the process
   */
   public void newId()
     throws SQLException
   {
     Pool refPool = Pool.getInstance();
     Connection conn = null;

     try
     {
       conn = refPool.getConnection();
       newId(conn);
     }
     finally
     {
       if (conn != null) refPool.freeConnection(conn);
     }
   }

   /**
    * Iterator of the objects
    *
    * @see isf.persistence.ISQLIterator
    */
   protected static class SQLIterator
     implements ISQLIterator
   {
     ResultSet rs;
     boolean ne;

     /**
       * Constructor
       */
     public SQLIterator(ResultSet _rs)
       throws SQLException
     {
       rs = _rs;
       ne = rs.next();
     }

     /**
       * Verify if exists more elements
       */
     public boolean hasNext()
       throws SQLException
     {
       return ne;
     }

     /**
       * Return the next element of the list
       */
     public Object next()
       throws SQLException
     {
       if (hasNext())
       {
         CenbdtDocEntidadesDocum myCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();
         myCenbdtDocEntidadesDocum.loadResultSet(rs);
         ne = rs.next();

         return myCenbdtDocEntidadesDocum;
       }
       else
         throw new NoSuchElementException();
     }

     /**
      * Close the iterator
      */
  public void close()
     throws SQLException
  {
      rs.getStatement().close();
      rs.close();
  }
   }
}
