package com.cydenex.ocen.combustibles.persistence.cont_serv;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbContservObservac
{
  //---------------------------------------------------------------------------
  // Class

  /**
   * SQL sentence to insert all the fields, included nulls and auto calculated fields
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTSERV_OBSERVAC(N_CONTSERV_OBSERVAC,N_USUARIO,FEC_HOR_ACT,N_CONT_SERVICIOS,COD_ESTADO,FEC_CAMBIO,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

  /**
   * SQL sentence to delete current instance
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTSERV_OBSERVAC WHERE N_CONTSERV_OBSERVAC=? AND OPTIMIST_LOCK=?";

  /**
   * SQL sentence to read the current instance
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_CONTSERV_OBSERVAC WHERE N_CONTSERV_OBSERVAC=?";

  //---------------------------------------------------------------------------
  // Attributes

  private long nContservObservac;
  private boolean nContservObservacNull = true;
  private boolean nContservObservacModified = false;
  
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  
  private long nContServicios;
  private boolean nContServiciosNull = true;
  private boolean nContServiciosModified = false;
  
  private String codEstado;
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;
  
  private Date fecCambio;
  private boolean fecCambioNull = true;
  private boolean fecCambioModified = false;
  
  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;
  
  
  //---------------------------------------------------------------------------
  // Properties
  //---------------------------------------------------------------------------
  
  /**
   * Gets the value for the propertyNContservObservacdoc
   * @return The value of the propertyNContservObservac
   */
  public long getNContservObservac()
  {
    return nContservObservac;
  }
  
  /**
   * Sets the value for the propertyNContservObservac
   * @param _nContservObservac Value to set
   */
  public void setNContservObservac(long _nContservObservac)
  {
    nContservObservac = _nContservObservac;
    nContservObservacModified = true;
    nContservObservacNull = false;
  }
  
  /**
   * Sets the propert NContservObservac as null
   */
  public void setNullNContservObservac()
  {
    nContservObservac = 0;
    nContservObservacModified = true;
    nContservObservacNull = true;
  }
  
  /**
   * Sum all the not null values of the property NContservObservac
   * @param _connection database connection
   * @return The current sum
   * @param _where where condition
   * @throws java.sql.SQLException
   */
  public static double sumNContservObservac(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_CONTSERV_OBSERVAC");
  }
  
  /**
   * Checks if contains null
   * @return true if is null
   */
  public boolean isNullNContservObservac()
  {
    return nContservObservacNull;
  }
  
  /**
   * Gets the value for the propertyNUsuariodoc
   * @return The value of the propertyNUsuario
   */
  public long getNUsuario()
  {
    return nUsuario;
  }
  
  /**
   * Sets the value for the propertyNUsuario
   * @param _nUsuario Value to set
   */
  public void setNUsuario(long _nUsuario)
  {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }
  
  /**
   * Sets the propert NUsuario as null
   */
  public void setNullNUsuario()
  {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }
  
  /**
   * Sum all the not null values of the property NUsuario
   * @param _connection database connection
   * @return The current sum
   * @param _where where condition
   * @throws java.sql.SQLException
   */
  public static double sumNUsuario(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_USUARIO");
  }
  
  /**
   * Checks if contains null
   * @return true if is null
   */
  public boolean isNullNUsuario()
  {
    return nUsuarioNull;
  }
  
  /**
   * Gets the value for the propertyFecHorActdoc
   * @return The value of the propertyFecHorAct
   */
  public Date getFecHorAct()
  {
    return fecHorAct;
  }
  
  /**
   * Sets the value for the propertyFecHorAct
   * @param _fecHorAct Value to set
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  
  /**
   * Sets the value for the propertyFecHorAct, extended version
   * @param _fecHorAct Value to set
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  
  /**
   * Sets the propert FecHorAct as null
   */
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }
  
  /**
   * Checks if contains null
   * @return true if is null
   */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }
  
  /**
   * Gets the value for the propertyOptimistLockdoc
   * @return The value of the propertyOptimistLock
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }
  
  /**
   * Sets the value for the propertyOptimistLock
   * @param _optimistLock Value to set
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
  /**
   * Sets the propert OptimistLock as null
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  
  /**
   * Sum all the not null values of the property OptimistLock
   * @param _connection database connection
   * @return The current sum
   * @param _where where condition
   * @throws java.sql.SQLException
   */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  
  /**
   * Checks if contains null
   * @return true if is null
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }
  
  /**
   * Gets the value for the propertyNContServiciosdoc
   * @return The value of the propertyNContServicios
   */
  public long getNContServicios()
  {
    return nContServicios;
  }
  
  /**
   * Sets the value for the propertyNContServicios
   * @param _nContServicios Value to set
   */
  public void setNContServicios(long _nContServicios)
  {
    nContServicios = _nContServicios;
    nContServiciosModified = true;
    nContServiciosNull = false;
  }
  
  /**
   * Sets the propert NContServicios as null
   */
  public void setNullNContServicios()
  {
    nContServicios = 0;
    nContServiciosModified = true;
    nContServiciosNull = true;
  }
  
  /**
   * Sum all the not null values of the property NContServicios
   * @param _connection database connection
   * @return The current sum
   * @param _where where condition
   * @throws java.sql.SQLException
   */
  public static double sumNContServicios(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_CONT_SERVICIOS");
  }
  
  /**
   * Checks if contains null
   * @return true if is null
   */
  public boolean isNullNContServicios()
  {
    return nContServiciosNull;
  }
  
  /**
   * Gets the value for the propertyCodEstadodoc
   * @return The value of the propertyCodEstado
   */
  public String getCodEstado()
  {
    if (codEstado == null) return "";
    if (codEstado.equals("null")) return "";
    return codEstado;
  }
  
  /**
   * Sets the value for the propertyCodEstado
   * @param _codEstado Value to set
   */
  public void setCodEstado(String _codEstado)
  {
    codEstado = _codEstado;
    codEstadoModified = true;
    codEstadoNull = (codEstado == null);
  }
  
  /**
   * Sets the propert CodEstado as null
   */
  public void setNullCodEstado()
  {
    codEstado = null;
    codEstadoModified = true;
    codEstadoNull = true;
  }
  
  /**
   * Checks if contains null
   * @return true if is null
   */
  public boolean isNullCodEstado()
  {
    return codEstadoNull;
  }
  
  /**
   * Gets the value for the propertyFecCambiodoc
   * @return The value of the propertyFecCambio
   */
  public Date getFecCambio()
  {
    return fecCambio;
  }
  
  /**
   * Sets the value for the propertyFecCambio
   * @param _fecCambio Value to set
   */
  public void setFecCambio(Date _fecCambio)
  {
    fecCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecCambio);
    fecCambioModified = true;
    fecCambioNull = (fecCambio == null);
  }
  
  /**
   * Sets the value for the propertyFecCambio, extended version
   * @param _fecCambio Value to set
   */
  public void setFecCambioExtended(Date _fecCambio)
  {
    fecCambio = _fecCambio;
    fecCambioModified = true;
    fecCambioNull = (fecCambio == null);
  }
  
  /**
   * Sets the propert FecCambio as null
   */
  public void setNullFecCambio()
  {
    fecCambio = null;
    fecCambioModified = true;
    fecCambioNull = true;
  }
  
  /**
   * Checks if contains null
   * @return true if is null
   */
  public boolean isNullFecCambio()
  {
    return fecCambioNull;
  }
  
  /**
   * Gets the value for the propertyObservacionesdoc
   * @return The value of the propertyObservaciones
   */
  public String getObservaciones()
  {
    if (observaciones == null) return "";
    if (observaciones.equals("null")) return "";
    return observaciones;
  }
  
  /**
   * Sets the value for the propertyObservaciones
   * @param _observaciones Value to set
   */
  public void setObservaciones(String _observaciones)
  {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = (observaciones == null);
  }
  
  /**
   * Sets the propert Observaciones as null
   */
  public void setNullObservaciones()
  {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }
  
  /**
   * Checks if contains null
   * @return true if is null
   */
  public boolean isNullObservaciones()
  {
    return observacionesNull;
  }
  
  
  //---------------------------------------------------------------------------
  // Extended functionality

  /**
   * Copy the values of a register into a new instance
   * @return A copied instance
   */
  public CencmbContservObservac copy()
  {
    CencmbContservObservac newObj = new CencmbContservObservac();
    if (nContservObservacNull)
    {
      newObj.setNullNContservObservac();
    }
    else
    {
      newObj.setNContservObservac(getNContservObservac());
    }
    if (nUsuarioNull)
    {
      newObj.setNullNUsuario();
    }
    else
    {
      newObj.setNUsuario(getNUsuario());
    }
    if (fecHorActNull)
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (nContServiciosNull)
    {
      newObj.setNullNContServicios();
    }
    else
    {
      newObj.setNContServicios(getNContServicios());
    }
    if (codEstadoNull)
    {
      newObj.setNullCodEstado();
    }
    else
    {
      newObj.setCodEstado(getCodEstado());
    }
    if (fecCambioNull)
    {
      newObj.setNullFecCambio();
    }
    else
    {
      newObj.setFecCambio(getFecCambio());
    }
    if (observacionesNull)
    {
      newObj.setNullObservaciones();
    }
    else
    {
      newObj.setObservaciones(getObservaciones());
    }
    return newObj;
  }
  
  /**
   * Sets all the modification flags in false
   */
  protected void resetModifiedFlags()
  {
    nContservObservacModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    nContServiciosModified = false;
    codEstadoModified = false;
    fecCambioModified = false;
    observacionesModified = false;
  }
  
  /**
   * Sets all the modification flags in true
   */
  protected void setModifiedFlags()
  {
    nContservObservacModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    nContServiciosModified = true;
    codEstadoModified = true;
    fecCambioModified = true;
    observacionesModified = true;
  }
  /**
   * Insert the register
   * @param _connection database connection
   * @return true if the operation finishes correctly
   * @throws java.sql.SQLException if a database error occurs
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    // Build the sentence
    StringBuffer strColumns = new StringBuffer(125);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';

    if (!fecHorActModified)
    {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (nContservObservacModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONTSERV_OBSERVAC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nContServiciosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONT_SERVICIOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codEstadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecCambioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_CAMBIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (observacionesModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONTSERV_OBSERVAC(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Make it
      ps = _connection.prepareStatement(strSentence.toString());

      // Set the values
      if (nContservObservacModified)
      {
        if (nContservObservacNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,nContservObservac);
        }
        iIndex++;
      }
      if (nUsuarioModified)
      {
        if (nUsuarioNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,nUsuario);
        }
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

        }
        iIndex++;
      }
      if (nContServiciosModified)
      {
        if (nContServiciosNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,nContServicios);
        }
        iIndex++;
      }
      if (codEstadoModified)
      {
        if (codEstadoNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,codEstado);
        }
        iIndex++;
      }
      if (fecCambioModified)
      {
        if (fecCambioNull)
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new Timestamp(fecCambio.getTime()));

        }
        iIndex++;
      }
      if (observacionesModified)
      {
        if (observacionesNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,observaciones);
        }
        iIndex++;
      }
      ps.setLong(iIndex,1);
      setOptimistLock((long)1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }

    // reset modification flags
    resetModifiedFlags();

    return true;
  }
  /**
   * Insert the register, including nulls and auto calculated fields
   * @param _connection database connection
   * @return true if the operation finishes correctly
   * @throws java.sql.SQLException if a database error occurs
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Make it
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // Set the values
      if (nContservObservacNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,nContservObservac);
      }
      iIndex++;
      if (nUsuarioNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,nUsuario);
      }
      iIndex++;
      if (fecHorActNull)
      {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

      }
      iIndex++;
      if (nContServiciosNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,nContServicios);
      }
      iIndex++;
      if (codEstadoNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,codEstado);
      }
      iIndex++;
      if (fecCambioNull)
      {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(fecCambio.getTime()));

      }
      iIndex++;
      if (observacionesNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,observaciones);
      }
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock((long)1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }

    // reset modification flags
    resetModifiedFlags();

    return true;
  }
  /**
   * Updates the current register
   * @param _connection database connection
   * @return true if the operation finishes correctly
   * @throws java.sql.SQLException if a database error occurs
   * @throws isf.persistence.GcgcCorruptedRegisterException if the register was modified
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    // Build the sentence
    StringBuffer strSet = new StringBuffer(141);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    PreparedStatement psUpdate = null;
    long lNextOptimistLock = 1; // Default optimist lock
    if (!fecHorActModified)
    {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (nContservObservacModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_CONTSERV_OBSERVAC");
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
    if (nContServiciosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_CONT_SERVICIOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codEstadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecCambioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_CAMBIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified)
    {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    // Update row
    if (hasColumnToUpdate)
    {

      StringBuffer strSentence = new StringBuffer(84 + strSet.length());
      strSentence.append("UPDATE CENCMB_CONTSERV_OBSERVAC SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_CONTSERV_OBSERVAC=? AND OPTIMIST_LOCK=?");
      int iIndex = 1;
      try
      {
        // Make it
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Set the values
        if (nContservObservacModified)
        {
          if (nContservObservacNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,nContservObservac);
          }
          iIndex++;
        }
        if (nUsuarioModified)
        {
          if (nUsuarioNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,nUsuario);
          }
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

          }
          iIndex++;
        }
        if (nContServiciosModified)
        {
          if (nContServiciosNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,nContServicios);
          }
          iIndex++;
        }
        if (codEstadoModified)
        {
          if (codEstadoNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,codEstado);
          }
          iIndex++;
        }
        if (fecCambioModified)
        {
          if (fecCambioNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecCambio.getTime()));

          }
          iIndex++;
        }
        if (observacionesModified)
        {
          if (observacionesNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,observaciones);
          }
          iIndex++;
        }
        // Optimist lock
        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
            psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,nContservObservac);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Execute the Update
        int iResult = psUpdate.executeUpdate();
        if (iResult == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_OBSERVAC");
        }
      }
      finally
      {
        if (psUpdate != null) psUpdate.close();
      }
      // Set the new optimist lock
      setOptimistLock((long)lNextOptimistLock);

      // reset modification flags
      resetModifiedFlags();
    }
    return true;
  }
  /**
   * Delete the register
   * @param _connection database connection
   * @return true if the operation finishes correctly
   * @throws java.sql.SQLException if a database error occurs
   * @throws isf.persistence.GcgcCorruptedRegisterException if a the register was updated
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    // delete the register
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Make it
      ps = _connection.prepareStatement(SQL_DELETE);

      // Set the values
      ps.setLong(iIndex,nContservObservac);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      int iResult = ps.executeUpdate();
      if (iResult == 0)
      {
        // No rows deleted
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_OBSERVAC");
      }
    }
    finally
    {
      if (ps != null) ps.close();
    }

    setModifiedFlags();

    return true;
  }
  /**
   * Reads and loads the register from the table
   * @param _connection database connection
   * @param _nContservObservac PK value
   * @return Reference to the loaded instance
   * @throws java.sql.SQLException if a database error occurs
   */
  public static CencmbContservObservac read(Connection _connection, long _nContservObservac)
    throws SQLException
  {
    CencmbContservObservac refCencmbContservObservac = new CencmbContservObservac();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_nContservObservac);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCencmbContservObservac.loadResultSet(rs);
    }
    else
    {
      refCencmbContservObservac = null;
    }
    ps.close();
    return refCencmbContservObservac;
  }
  /**
   * Load every field in the corresponding field.
   * @param _rs the ResultSet
   * @throws java.sql.SQLException if a database error occurs
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    nContservObservac = _rs.getLong("N_CONTSERV_OBSERVAC");
    nContservObservacNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) 
    {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nContServicios = _rs.getLong("N_CONT_SERVICIOS");
    nContServiciosNull = _rs.wasNull();
    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();
    if (_rs.getDate("FEC_CAMBIO") != null) 
    {
      fecCambio = new Date(_rs.getDate("FEC_CAMBIO").getTime());
    }
    else
    {
      fecCambio = null;
    }
    fecCambioNull = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    resetModifiedFlags();
  }
  /**
   * Gets all the registers matching the where condition
   * @param _connection database connection
   * @param _where Where condition
   * @param _sort Order by condition
   * @throws java.sql.SQLException if a database error occurs
   * @return A vector with the elements
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CONTSERV_OBSERVAC ";
    if (_where != null && _where.trim().length() > 0)
    {
      query = query + "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0)
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCencmbContservObservaces = new Vector();
    while (ls_rs.next())
    {
      CencmbContservObservac myCencmbContservObservac = new CencmbContservObservac();
      myCencmbContservObservac.loadResultSet(ls_rs);
      myCencmbContservObservaces.addElement(myCencmbContservObservac);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbContservObservaces;
  }
  /**
   * Gets all the registers matching the where condition
   * @param _connection database connection
   * @param _where Where condition
   * @param _sort Order by condition
   * @throws java.sql.SQLException if a database error occurs
   * @return An iterator to access the elements
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CONTSERV_OBSERVAC ";
    if (_where != null && _where.trim().length() > 0)
    {
      query = query + "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0)
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbContservObservaces = new SQLIterator(ls_rs);
    return itCencmbContservObservaces;
  }
  /**
   * Counts how many rows match the retults condition
   * @param _connection database connection
   * @param _where Where condition
   * @return how many rows match the result condition
   * @throws java.sql.SQLException if a database error occurs
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_OBSERVAC ";
    if (_where != null && _where.trim().length() > 0)
    {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   * Sums the values of a column in the rows matching the condition
   * @param _connection database connection
   * @param _where Where condition
   * @param _columnName Column to sum
   * @return the sum of the column in the matching rows
   * @throws java.sql.SQLException if a database error occurs
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTSERV_OBSERVAC ";
    if (_where != null && _where.trim().length() > 0)
    {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTSERV_OBSERVAC ";
    if (_where != null && _where.trim().length() > 0)
    {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
  public void newId(Connection _connection)
    throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;

    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENCMB_SEQ_CONTSERV_OBSERVAC.NEXTVAL FROM DUAL");
      if (rs.next()) 
      {
        setNContservObservac(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if (st != null) st.close();
    }
  }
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
  
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs)
      throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }
    
    public boolean hasNext()
      throws SQLException
    {
      return ne;
    }
    
    public Object next()
      throws SQLException
    {
      if (hasNext())
      {
        CencmbContservObservac myCencmbContservObservac = new CencmbContservObservac();
        myCencmbContservObservac.loadResultSet(rs);
        ne = rs.next();
        return myCencmbContservObservac;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }
    
    public void close()
      throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
