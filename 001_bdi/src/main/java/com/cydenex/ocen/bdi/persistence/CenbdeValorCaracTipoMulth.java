package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * CenbdeValorCaracTipoMulth Class
 */
public class CenbdeValorCaracTipoMulth
{
  /**
   * Fixed INSERT SQL sentence (to save the entire bean)
   */
  private static final String SQL_INSERT_ALL =
      "INSERT INTO CENBDE_VALOR_CARAC_TIPO_MULTH" +
      "(ID_VALOR_CARAC_TIPO,ORDEN,FEC_HOR_INI,FEC_HOR_ACT,COD_USUARIO_ACT," +
      "VALOR_CARACTERISTICA,FEC_HOR_FIN,OPTIMIST_LOCK) " +
      "VALUES(?,?,?,?,?,?,?,?)";
  /**
   * Fixed DELETE SQL sentence
   */
  private static final String SQL_DELETE =
      "DELETE FROM CENBDE_VALOR_CARAC_TIPO_MULTH " +
      "WHERE ID_VALOR_CARAC_TIPO=? AND ORDEN=? AND FEC_HOR_INI=? AND OPTIMIST_LOCK=?";
  /**
   * Fixed SELECT SQL sentence (to load the entire bean)
   */
  private static final String SQL_READ =
      "SELECT * FROM CENBDE_VALOR_CARAC_TIPO_MULTH " +
      "WHERE ID_VALOR_CARAC_TIPO=? AND ORDEN=? AND FEC_HOR_INI=?";

  /**
   * Field property
   */
  private long idValorCaracTipo;
  /**
   * Field property
   */
  private boolean idValorCaracTipoNull = true;
  /**
   * True if "idValorCaracTipo" has been modified
   */
  private boolean idValorCaracTipoModified = false;
  /**
   * Field property
   */
  private long orden;
  /**
   * Field property
   */
  private boolean ordenNull = true;
  /**
   * True if "orden" has been modified
   */
  private boolean ordenModified = false;
  /**
   * Field property
   */
  private Date fecHorIni;
  /**
   * Field property
   */
  private boolean fecHorIniNull = true;
  /**
   * True if "fecHorIni" has been modified
   */
  private boolean fecHorIniModified = false;
  /**
   * Field property
   */
  private Date fecHorAct;
  /**
   * Field property
   */
  private boolean fecHorActNull = true;
  /**
   * True if "fecHorAct" has been modified
   */
  private boolean fecHorActModified = false;
  /**
   * Field property
   */
  private String codUsuarioAct;
  /**
   * Field property
   */
  private boolean codUsuarioActNull = true;
  /**
   * True if "codUsuarioAct" has been modified
   */
  private boolean codUsuarioActModified = false;
  /**
   * Field property
   */
  private long optimistLock;
  /**
   * Field property
   */
  private boolean optimistLockNull = true;
  /**
   * True if "optimistLock" has been modified
   */
  private boolean optimistLockModified = false;
  /**
   * Field property
   */
  private String valorCaracteristica;
  /**
   * Field property
   */
  private boolean valorCaracteristicaNull = true;
  /**
   * True if "valorCaracteristica" has been modified
   */
  private boolean valorCaracteristicaModified = false;
  /**
   * Field property
   */
  private Date fecHorFin;
  /**
   * Field property
   */
  private boolean fecHorFinNull = true;
  /**
   * True if "fecHorFin" has been modified
   */
  private boolean fecHorFinModified = false;

  /**
   * Get the "IdValorCaracTipo" field value
   */
  public long getIdValorCaracTipo()
  {
    return this.idValorCaracTipo;
  }
  /**
   * Set the "IdValorCaracTipo" field value
   * @param _idValorCaracTipo Field Value
   */
  public void setIdValorCaracTipo(long _idValorCaracTipo)
  {
    this.idValorCaracTipo = _idValorCaracTipo;
    this.idValorCaracTipoModified = true;
    this.idValorCaracTipoNull = false;
  }
  /**
   * Set the "IdValorCaracTipo" field to null value
   */
  public void setNullIdValorCaracTipo()
  {
    this.idValorCaracTipo = 0;
    this.idValorCaracTipoModified = true;
    this.idValorCaracTipoNull = true;
  }

  /**
   * Return the sum of ID_VALOR_CARAC_TIPO for the rows that satisfies to _where clause.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @exception java.sql.SQLException In case the sql (SELECT SUM(NAME)
   * FROM CENBDE_VALOR_CARAC_TIPO_MULTH WHERE xxx) fails.
   */
  public static double sumIdValorCaracTipo(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_VALOR_CARAC_TIPO");
  }

  /**
   * Verify if the field is null.
   */
  public boolean isNullIdValorCaracTipo()
  {
    return idValorCaracTipoNull;
  }

  /**
   * Get the "Orden" field value
   */
  public long getOrden()
  {
    return this.orden;
  }
  /**
   * Set the "Orden" field value
   * @param _orden Field Value
   */
  public void setOrden(long _orden)
  {
    this.orden = _orden;
    this.ordenModified = true;
    this.ordenNull = false;
  }
  /**
   * Set the "Orden" field to null value
   */
  public void setNullOrden()
  {
    this.orden = 0;
    this.ordenModified = true;
    this.ordenNull = true;
  }

  /**
   * Return the sum of ORDEN for the rows that satisfies to _where clause.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @exception java.sql.SQLException In case the sql (SELECT SUM(NAME)
   * FROM CENBDE_VALOR_CARAC_TIPO_MULTH WHERE xxx) fails.
   */
  public static double sumOrden(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ORDEN");
  }

  /**
   * Verify if the field is null.
   */
  public boolean isNullOrden()
  {
    return ordenNull;
  }

  /**
   * Get the "FecHorIni" field value
   */
  public Date getFecHorIni()
  {
    return this.fecHorIni;
  }
  /**
   * Set the "FecHorIni" field value
   * @param _fecHorIni Field Value
   */
  public void setFecHorIni(Date _fecHorIni)
  {
    this.fecHorIni = SQLLanguageHelper.simpleDateWithoutTime(_fecHorIni);
    this.fecHorIniModified = true;
    this.fecHorIniNull = (this.fecHorIni == null);
  }
  /**
   * Set the "FecHorIni" field value
   * @param _fecHorIni Field Value
   */
  public void setFecHorIniExtended(Date _fecHorIni)
  {
    this.fecHorIni = _fecHorIni;
    this.fecHorIniModified = true;
    this.fecHorIniNull = (this.fecHorIni == null);
  }
  /**
   * Set the "FecHorIni" field to null value
   */
  public void setNullFecHorIni()
  {
    this.fecHorIni = null;
    this.fecHorIniModified = true;
    this.fecHorIniNull = true;
  }

  /**
   * Verify if the field is null.
   */
  public boolean isNullFecHorIni()
  {
    return fecHorIniNull;
  }

  /**
   * Get the "FecHorAct" field value
   */
  public Date getFecHorAct()
  {
    return this.fecHorAct;
  }
  /**
   * Set the "FecHorAct" field value
   * @param _fecHorAct Field Value
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }
  /**
   * Set the "FecHorAct" field value
   * @param _fecHorAct Field Value
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }
  /**
   * Set the "FecHorAct" field to null value
   */
  public void setNullFecHorAct()
  {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  /**
   * Verify if the field is null.
   */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  /**
   * Get the "CodUsuarioAct" field value
   */
  public String getCodUsuarioAct()
  {
    if (this.codUsuarioAct == null) return "";
    if (this.codUsuarioAct.equals("null")) return "";
    return this.codUsuarioAct;
  }
  /**
   * Set the "CodUsuarioAct" field value
   * @param _codUsuarioAct Field Value
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    this.codUsuarioAct = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = (this.codUsuarioAct == null);
  }
  /**
   * Set the "CodUsuarioAct" field to null value
   */
  public void setNullCodUsuarioAct()
  {
    this.codUsuarioAct = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }

  /**
   * Verify if the field is null.
   */
  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  /**
   * Get the "OptimistLock" field value
   */
  public long getOptimistLock()
  {
    return this.optimistLock;
  }
  /**
   * Set the "OptimistLock" field value
   * @param _optimistLock Field Value
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }
  /**
   * Set the "OptimistLock" field to null value
   */
  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Return the sum of OPTIMIST_LOCK for the rows that satisfies to _where clause.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @exception java.sql.SQLException In case the sql (SELECT SUM(NAME)
   * FROM CENBDE_VALOR_CARAC_TIPO_MULTH WHERE xxx) fails.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Verify if the field is null.
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Get the "ValorCaracteristica" field value
   */
  public String getValorCaracteristica()
  {
    if (this.valorCaracteristica == null) return "";
    if (this.valorCaracteristica.equals("null")) return "";
    return this.valorCaracteristica;
  }
  /**
   * Set the "ValorCaracteristica" field value
   * @param _valorCaracteristica Field Value
   */
  public void setValorCaracteristica(String _valorCaracteristica)
  {
    this.valorCaracteristica = _valorCaracteristica;
    this.valorCaracteristicaModified = true;
    this.valorCaracteristicaNull = (this.valorCaracteristica == null);
  }
  /**
   * Set the "ValorCaracteristica" field to null value
   */
  public void setNullValorCaracteristica()
  {
    this.valorCaracteristica = null;
    this.valorCaracteristicaModified = true;
    this.valorCaracteristicaNull = true;
  }

  /**
   * Verify if the field is null.
   */
  public boolean isNullValorCaracteristica()
  {
    return valorCaracteristicaNull;
  }

  /**
   * Get the "FecHorFin" field value
   */
  public Date getFecHorFin()
  {
    return this.fecHorFin;
  }
  /**
   * Set the "FecHorFin" field value
   * @param _fecHorFin Field Value
   */
  public void setFecHorFin(Date _fecHorFin)
  {
    this.fecHorFin = SQLLanguageHelper.simpleDateWithoutTime(_fecHorFin);
    this.fecHorFinModified = true;
    this.fecHorFinNull = (this.fecHorFin == null);
  }
  /**
   * Set the "FecHorFin" field value
   * @param _fecHorFin Field Value
   */
  public void setFecHorFinExtended(Date _fecHorFin)
  {
    this.fecHorFin = _fecHorFin;
    this.fecHorFinModified = true;
    this.fecHorFinNull = (this.fecHorFin == null);
  }
  /**
   * Set the "FecHorFin" field to null value
   */
  public void setNullFecHorFin()
  {
    this.fecHorFin = null;
    this.fecHorFinModified = true;
    this.fecHorFinNull = true;
  }

  /**
   * Verify if the field is null.
   */
  public boolean isNullFecHorFin()
  {
    return fecHorFinNull;
  }

  /**
   * Returns a copy of this bean
   */
  public CenbdeValorCaracTipoMulth copy()
  {
    CenbdeValorCaracTipoMulth newObj = new CenbdeValorCaracTipoMulth();
    if (this.idValorCaracTipoNull) newObj.setNullIdValorCaracTipo();
    else newObj.setIdValorCaracTipo(this.getIdValorCaracTipo());
    if (this.ordenNull) newObj.setNullOrden();
    else newObj.setOrden(this.getOrden());
    if (this.fecHorIniNull) newObj.setNullFecHorIni();
    else newObj.setFecHorIniExtended(this.getFecHorIni());
    if (this.fecHorActNull) newObj.setNullFecHorAct();
    else newObj.setFecHorActExtended(this.getFecHorAct());
    if (this.codUsuarioActNull) newObj.setNullCodUsuarioAct();
    else newObj.setCodUsuarioAct(this.getCodUsuarioAct());
    if (this.optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(this.getOptimistLock());
    if (this.valorCaracteristicaNull) newObj.setNullValorCaracteristica();
    else newObj.setValorCaracteristica(this.getValorCaracteristica());
    if (this.fecHorFinNull) newObj.setNullFecHorFin();
    else newObj.setFecHorFinExtended(this.getFecHorFin());
    return newObj;
  }

  /**
   * Insert the bean to the database.
   * Only the modified fields and the optimistic lock are written.
   * With this method you can specify the PK values.
   * Use this method with care. You have to specify every field, that doesn't have a default value, when you
   * insert the bean to the database.
   * @param _connection DB Connection
   * @exception java.sql.SQLException If there is an SQL problem.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(129);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';
    if (idValorCaracTipoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_VALOR_CARAC_TIPO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (ordenModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ORDEN");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorIniModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_INI");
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
    if (valorCaracteristicaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VALOR_CARACTERISTICA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorFinModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_FIN");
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
    StringBuffer strSentence =
        new StringBuffer(53
                         + strColumns.length()
                         + strValues.length());
    strSentence.append("INSERT INTO CENBDE_VALOR_CARAC_TIPO_MULTH(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idValorCaracTipoModified)
      {
        if (idValorCaracTipoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, idValorCaracTipo);
        iIndex++;
      }
      if (ordenModified)
      {
        if (ordenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, orden);
        iIndex++;
      }
      if (fecHorIniModified)
      {
        if (fecHorIniNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp(fecHorIni.getTime()));
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, codUsuarioAct);
        iIndex++;
      }
      if (valorCaracteristicaModified)
      {
        if (valorCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, valorCaracteristica);
        iIndex++;
      }
      if (fecHorFinModified)
      {
        if (fecHorFinNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp(fecHorFin.getTime()));
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Insert the bean to the database.
   * This method is similar to insert but writes every field using a fixed SQL sentence.
   * @param _connection DB Connection
   * @exception java.sql.SQLException If there is an SQL problem.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idValorCaracTipoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, idValorCaracTipo);
      iIndex++;
      if (ordenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, orden);
      iIndex++;
      if (fecHorIniNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new Timestamp(fecHorIni.getTime()));
      iIndex++;
      if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, codUsuarioAct);
      iIndex++;
      if (valorCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, valorCaracteristica);
      iIndex++;
      if (fecHorFinNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new Timestamp(fecHorFin.getTime()));
      iIndex++;
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Update the bean contents in the database.
   * Only the modified fields are saved, together with the next optimistic lock value.
   * The row is located by the current PK values and optimistic lock.
   * Nothing is done when no field has been modified.
   * @param _connection DB Connection
   * @exception java.sql.SQLException If there is an SQL problem.
   * @exception GcgcCorruptedRegisterException When no record was modified in the table
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(145);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    if (idValorCaracTipoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_VALOR_CARAC_TIPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (ordenModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorIniModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_INI");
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
    if (valorCaracteristicaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("VALOR_CARACTERISTICA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorFinModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_FIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence =
          new StringBuffer(119
                           + strSet.length());
      strSentence.append("UPDATE CENBDE_VALOR_CARAC_TIPO_MULTH SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_VALOR_CARAC_TIPO=? AND ORDEN=? AND FEC_HOR_INI=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
        // Update the bean
        ps = _connection.prepareStatement(strSentence.toString());
        if (idValorCaracTipoModified)
        {
          if (idValorCaracTipoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else ps.setLong(iIndex, idValorCaracTipo);
          iIndex++;
        }
        if (ordenModified)
        {
          if (ordenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else ps.setLong(iIndex, orden);
          iIndex++;
        }
        if (fecHorIniModified)
        {
          if (fecHorIniNull) ps.setNull(iIndex, java.sql.Types.DATE);
          else ps.setTimestamp(iIndex, new Timestamp(fecHorIni.getTime()));
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
          else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else ps.setString(iIndex, codUsuarioAct);
          iIndex++;
        }
        if (valorCaracteristicaModified)
        {
          if (valorCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else ps.setString(iIndex, valorCaracteristica);
          iIndex++;
        }
        if (fecHorFinModified)
        {
          if (fecHorFinNull) ps.setNull(iIndex, java.sql.Types.DATE);
          else ps.setTimestamp(iIndex, new Timestamp(fecHorFin.getTime()));
          iIndex++;
        }
        if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
        else lNextOptimistLock = 1;
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // Position in PK
        ps.setLong(iIndex, idValorCaracTipo);
        iIndex++;
        ps.setLong(iIndex, orden);
        iIndex++;
        ps.setTimestamp(iIndex, new Timestamp(fecHorIni.getTime()));
        iIndex++;
        // Position in OptimistLock
        ps.setLong(iIndex, optimistLock);
        if (ps.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_VALOR_CARAC_TIPO_MULTH");
        }
      }
      finally
      {
        if (ps != null) ps.close();
      }
      this.setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Delete this object from database.
   * @param _connection DB Connection
   * @exception java.sql.SQLException If an SQL problem occurs.
   * @exception GcgcCorruptedRegisterException When no record was modified in the table
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idValorCaracTipo);
      iIndex++;
      ps.setLong(iIndex, orden);
      iIndex++;
      ps.setTimestamp(iIndex, new Timestamp(fecHorIni.getTime()));
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_VALOR_CARAC_TIPO_MULTH");
      }
    }
    finally
    {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Get the values of a row of the table CENBDE_VALOR_CARAC_TIPO_MULTH and returns an CenbdeValorCaracTipoMulth object with the data.
   * Returns null when no row matches.
   * @param _connection DB Connection
   * @param _idValorCaracTipo
   * @param _orden
   * @param _fecHorIni
   */
  public static CenbdeValorCaracTipoMulth read(Connection _connection, long _idValorCaracTipo, long _orden, Date _fecHorIni) throws SQLException
  {
    CenbdeValorCaracTipoMulth refCenbdeValorCaracTipoMulth = new CenbdeValorCaracTipoMulth();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idValorCaracTipo);
    iIndex++;
    ps.setLong(iIndex, _orden);
    iIndex++;
    ps.setTimestamp(iIndex, new Timestamp(_fecHorIni.getTime()));
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenbdeValorCaracTipoMulth.loadResultSet(rs);
    }
    else
    {
      refCenbdeValorCaracTipoMulth = null;
    }
    ps.close();
    return refCenbdeValorCaracTipoMulth;
  }

  /**
   * Loads a row of the table CENBDE_VALOR_CARAC_TIPO_MULTH.
   * @param _rs Result set positioned on the row
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    this.idValorCaracTipo = _rs.getLong("ID_VALOR_CARAC_TIPO");
    this.idValorCaracTipoNull = _rs.wasNull();
    this.orden = _rs.getLong("ORDEN");
    this.ordenNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_INI") != null)
      this.fecHorIni = new Date(_rs.getTimestamp("FEC_HOR_INI").getTime());
    else
      this.fecHorIni = null;
    this.fecHorIniNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_ACT") != null)
      this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
    else
      this.fecHorAct = null;
    this.fecHorActNull = _rs.wasNull();
    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.valorCaracteristica = _rs.getString("VALOR_CARACTERISTICA");
    this.valorCaracteristicaNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_FIN") != null)
      this.fecHorFin = new Date(_rs.getTimestamp("FEC_HOR_FIN").getTime());
    else
      this.fecHorFin = null;
    this.fecHorFinNull = _rs.wasNull();
  }

  /**
   * Return a vector with all the rows of the table CENBDE_VALOR_CARAC_TIPO_MULTH
   * that satisfies the _where criteria.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @param _sort SQL Sort clause
   * @exception java.sql.SQLException In case the sql fails.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDE_VALOR_CARAC_TIPO_MULTH ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdeValorCaracTipoMulthes = new Vector<CenbdeValorCaracTipoMulth>();
    while (ls_rs.next())
    {
      CenbdeValorCaracTipoMulth myCenbdeValorCaracTipoMulth = new CenbdeValorCaracTipoMulth();
      myCenbdeValorCaracTipoMulth.loadResultSet(ls_rs);
      myCenbdeValorCaracTipoMulthes.addElement(myCenbdeValorCaracTipoMulth);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdeValorCaracTipoMulthes;
  }

  /**
   * Return the number of elements that satisfies to _where clause.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @exception java.sql.SQLException In case the sql (SELECT COUNT(*)
   * FROM CENBDE_VALOR_CARAC_TIPO_MULTH WHERE xxx) fails.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_VALOR_CARAC_TIPO_MULTH ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Return the sum of a numeric field for the rows that satisfies
   * to _where clause.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @param _columnName SQL Column Name
   * @exception java.sql.SQLException In case the sql (SELECT SUM(NAME)
   * FROM CENBDE_VALOR_CARAC_TIPO_MULTH WHERE xxx) fails.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_VALOR_CARAC_TIPO_MULTH ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Returns a function value for the rows that satisfies
   * to _where clause.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @param _columnName SQL Column Name
   * @param _function SQL Function
   * @exception java.sql.SQLException In case the sql (SELECT function(NAME)
   * FROM CENBDE_VALOR_CARAC_TIPO_MULTH WHERE xxx) fails.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_VALOR_CARAC_TIPO_MULTH ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // Convert decimals to Double and timestamps to Date
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Return the maximum contents of a field for the rows that satisfies
   * to _where clause.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @param _columnName SQL Column Name
   * @exception java.sql.SQLException In case the sql (SELECT MAX(NAME)
   * FROM CENBDE_VALOR_CARAC_TIPO_MULTH WHERE xxx) fails.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Return the minimum contents of a field for the rows that satisfies
   * to _where clause.
   * @param _connection DB Connection
   * @param _where SQL Where clause
   * @param _columnName SQL Column Name
   * @exception java.sql.SQLException In case the sql (SELECT MIN(NAME)
   * FROM CENBDE_VALOR_CARAC_TIPO_MULTH WHERE xxx) fails.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Does nothing for this table; the primary key is not generated.
   * @param _connection DB Connection
   * @exception java.sql.SQLException If an SQL problem occurs.
   */
  public void newId(Connection _connection) throws SQLException
  {
  }

  /**
   * Calls newId(Connection) with a connection obtained from the default
   * pool of the application.
   * @exception java.sql.SQLException If an SQL problem occurs.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally
    {
      if (conn != null) refPool.freeConnection(conn);
    }
  }

}
