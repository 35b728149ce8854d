package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtCorreoDestinatarios
{
  // Insert command.
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_CORREO_DESTINATARIOS(ID_CORREO_DESTINATARIOS,FEC_HOR_ACT,COD_USUARIO_ACT,NOMBRE,EMAIL,ENVIAR,ID_CORREO_CONCEPTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  // Delete command.
  private static final String SQL_DELETE =
    "DELETE FROM CENBDT_CORREO_DESTINATARIOS WHERE ID_CORREO_DESTINATARIOS=? AND OPTIMIST_LOCK=?";
  // Read command.
  private static final String SQL_READ =
    "SELECT * FROM CENBDT_CORREO_DESTINATARIOS WHERE ID_CORREO_DESTINATARIOS=?";

  // CENBDT_CORREO_DESTINATARIOS.ID_CORREO_DESTINATARIOS
  private long idCorreoDestinatarios;
  private boolean idCorreoDestinatariosNull = true;
  private boolean idCorreoDestinatariosModified = false;
  // CENBDT_CORREO_DESTINATARIOS.FEC_HOR_ACT
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  // CENBDT_CORREO_DESTINATARIOS.COD_USUARIO_ACT
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  // CENBDT_CORREO_DESTINATARIOS.OPTIMIST_LOCK
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  // CENBDT_CORREO_DESTINATARIOS.NOMBRE
  private String nombre;
  private boolean nombreNull = true;
  private boolean nombreModified = false;
  // CENBDT_CORREO_DESTINATARIOS.EMAIL
  private String email;
  private boolean emailNull = true;
  private boolean emailModified = false;
  // CENBDT_CORREO_DESTINATARIOS.ENVIAR
  private boolean enviar;
  private boolean enviarNull = true;
  private boolean enviarModified = false;
  // CENBDT_CORREO_DESTINATARIOS.ID_CORREO_CONCEPTOS
  private long idCorreoConceptos;
  private boolean idCorreoConceptosNull = true;
  private boolean idCorreoConceptosModified = false;


  /**
   * Obtains the attribute idCorreoDestinatarios.
   * @return Long
   */
  public long getIdCorreoDestinatarios()
  {
    return idCorreoDestinatarios;
  }


  /**
   * Sets the attribute idCorreoDestinatarios.
   * @param _idCorreoDestinatarios value to set in the attribute.
   */
  public void setIdCorreoDestinatarios(long _idCorreoDestinatarios)
  {
    idCorreoDestinatarios = _idCorreoDestinatarios;
    idCorreoDestinatariosModified = true;
    idCorreoDestinatariosNull = false;
  }


  /**
   * Sets null in the attribute idCorreoDestinatarios.
   */
  public void setNullIdCorreoDestinatarios()
  {
    idCorreoDestinatarios = 0;
    idCorreoDestinatariosModified = true;
    idCorreoDestinatariosNull = true;
  }


  /**
   * Returns the sum of the attribute idCorreoDestinatarios.
   * @param _connection The connection to the database.
   * @param _where The filter. You may pass an empty string or null if you don't want to filter.
   * @throws SQLException if it could not sum.
   * @return double
   */
  public static double sumIdCorreoDestinatarios(Connection _connection, String _where)
  throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_CORREO_DESTINATARIOS");
  }


  /**
   * Indicates if the attribute idCorreoDestinatarios is null.
   * @return Boolean
   */
  public boolean isNullIdCorreoDestinatarios()
  {
    return idCorreoDestinatariosNull;
  }


  /**
   * Obtains the attribute fecHorAct.
   * @return Date
   */
  public Date getFecHorAct()
  {
    return (fecHorAct);
  }


  /**
   * Sets the attribute fecHorAct.
   * @param _fecHorAct value to set in the attribute.
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }


  /**
   * Sets the attribute fecHorAct.
   * @param _fecHorAct value to set in the attribute.
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = ( fecHorAct == null );
  }

  /**
   * Sets null in the attribute fecHorAct.
   */
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }


  /**
   * Indicates if the attribute fecHorAct is null.
   * @return Boolean
   */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }


  /**
   * Obtains the attribute codUsuarioAct.
      * If the attribute is null will return "".
   * @return String
   */
  public String getCodUsuarioAct()
  {
        if(codUsuarioAct == null ){
          return "" ;
        } else if (codUsuarioAct.equals( "null" )){
          return "" ;
        }
    return codUsuarioAct;
  }


  /**
   * Sets the attribute codUsuarioAct.
   * @param _codUsuarioAct value to set in the attribute.
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }


  /**
   * Sets null in the attribute codUsuarioAct.
   */
  public void setNullCodUsuarioAct()
  {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }


  /**
   * Indicates if the attribute codUsuarioAct is null.
   * @return Boolean
   */
  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }


  /**
   * Obtains the attribute optimistLock.
   * @return Long
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }


  /**
   * Sets the attribute optimistLock.
   * @param _optimistLock value to set in the attribute.
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }


  /**
   * Sets null in the attribute optimistLock.
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }


  /**
   * Returns the sum of the attribute optimistLock.
   * @param _connection The connection to the database.
   * @param _where The filter. You may pass an empty string or null if you don't want to filter.
   * @throws SQLException if it could not sum.
   * @return double
   */
  public static double sumOptimistLock(Connection _connection, String _where)
  throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  /**
   * Indicates if the attribute optimistLock is null.
   * @return Boolean
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }


  /**
   * Obtains the attribute nombre.
      * If the attribute is null will return "".
   * @return String
   */
  public String getNombre()
  {
        if(nombre == null ){
          return "" ;
        } else if (nombre.equals( "null" )){
          return "" ;
        }
    return nombre;
  }


  /**
   * Sets the attribute nombre.
   * @param _nombre value to set in the attribute.
   */
  public void setNombre(String _nombre)
  {
    nombre = _nombre;
    nombreModified = true;
    nombreNull = (nombre == null);
  }


  /**
   * Sets null in the attribute nombre.
   */
  public void setNullNombre()
  {
    nombre = null;
    nombreModified = true;
    nombreNull = true;
  }


  /**
   * Indicates if the attribute nombre is null.
   * @return Boolean
   */
  public boolean isNullNombre()
  {
    return nombreNull;
  }


  /**
   * Obtains the attribute email.
      * If the attribute is null will return "".
   * @return String
   */
  public String getEmail()
  {
        if(email == null ){
          return "" ;
        } else if (email.equals( "null" )){
          return "" ;
        }
    return email;
  }


  /**
   * Sets the attribute email.
   * @param _email value to set in the attribute.
   */
  public void setEmail(String _email)
  {
    email = _email;
    emailModified = true;
    emailNull = (email == null);
  }


  /**
   * Sets null in the attribute email.
   */
  public void setNullEmail()
  {
    email = null;
    emailModified = true;
    emailNull = true;
  }


  /**
   * Indicates if the attribute email is null.
   * @return Boolean
   */
  public boolean isNullEmail()
  {
    return emailNull;
  }


  /**
   * Obtains the attribute enviar.
   * @return boolean
   */
  public boolean getEnviar()
  {
    return enviar;
  }


  /**
   * Sets the attribute enviar.
   * @param _enviar value to set in the attribute.
   */
  public void setEnviar(boolean _enviar)
  {
    enviar = _enviar;
    enviarModified = true;
    enviarNull = false;
  }


  /**
   * Sets null in the attribute enviar.
   */
  public void setNullEnviar()
  {
    enviar = false;
    enviarModified = true;
    enviarNull = true;
  }


  /**
   * Returns the sum of the attribute enviar.
   * @param _connection The connection to the database.
   * @param _where The filter. You may pass an empty string or null if you don't want to filter.
   * @throws SQLException if it could not sum.
   * @return double
   */
  public static double sumEnviar(Connection _connection, String _where)
  throws SQLException
  {
    return sumByCriteria(_connection, _where, "ENVIAR");
  }


  /**
   * Indicates if the attribute enviar is null.
   * @return Boolean
   */
  public boolean isNullEnviar()
  {
    return enviarNull;
  }


  /**
   * Obtains the attribute idCorreoConceptos.
   * @return Long
   */
  public long getIdCorreoConceptos()
  {
    return idCorreoConceptos;
  }


  /**
   * Sets the attribute idCorreoConceptos.
   * @param _idCorreoConceptos value to set in the attribute.
   */
  public void setIdCorreoConceptos(long _idCorreoConceptos)
  {
    idCorreoConceptos = _idCorreoConceptos;
    idCorreoConceptosModified = true;
    idCorreoConceptosNull = false;
  }


  /**
   * Sets null in the attribute idCorreoConceptos.
   */
  public void setNullIdCorreoConceptos()
  {
    idCorreoConceptos = 0;
    idCorreoConceptosModified = true;
    idCorreoConceptosNull = true;
  }


  /**
   * Returns the sum of the attribute idCorreoConceptos.
   * @param _connection The connection to the database.
   * @param _where The filter. You may pass an empty string or null if you don't want to filter.
   * @throws SQLException if it could not sum.
   * @return double
   */
  public static double sumIdCorreoConceptos(Connection _connection, String _where)
  throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_CORREO_CONCEPTOS");
  }


  /**
   * Indicates if the attribute idCorreoConceptos is null.
   * @return Boolean
   */
  public boolean isNullIdCorreoConceptos()
  {
    return idCorreoConceptosNull;
  }


  public CenbdtCorreoDestinatarios()
  {
  }


  /**
   * Returns a new object with the same attribute values of this object.
   * @return CenbdtCorreoDestinatarios
   */
  public CenbdtCorreoDestinatarios copy()
  {
    CenbdtCorreoDestinatarios newObj = new CenbdtCorreoDestinatarios();
    if (idCorreoDestinatariosNull)
    {
      newObj.setNullIdCorreoDestinatarios();
    }
    else
    {
      newObj.setIdCorreoDestinatarios(getIdCorreoDestinatarios());
    }
    if (fecHorActNull)
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (codUsuarioActNull)
    {
      newObj.setNullCodUsuarioAct();
    }
    else
    {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (nombreNull)
    {
      newObj.setNullNombre();
    }
    else
    {
      newObj.setNombre(getNombre());
    }
    if (emailNull)
    {
      newObj.setNullEmail();
    }
    else
    {
      newObj.setEmail(getEmail());
    }
    if (enviarNull)
    {
      newObj.setNullEnviar();
    }
    else
    {
      newObj.setEnviar(getEnviar());
    }
    if (idCorreoConceptosNull)
    {
      newObj.setNullIdCorreoConceptos();
    }
    else
    {
      newObj.setIdCorreoConceptos(getIdCorreoConceptos());
    }
    return newObj;
  }


  /**
   * Sets to false all the modification flags in this object.
   */
  protected void resetModifiedFlags()
  {
    idCorreoDestinatariosModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    nombreModified = false;
    emailModified = false;
    enviarModified = false;
    idCorreoConceptosModified = false;
  }


  /**
   * Sets true all the modification flags in this object.
   */
  protected void setModifiedFlags()
  {
    idCorreoDestinatariosModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    nombreModified = true;
    emailModified = true;
    enviarModified = true;
    idCorreoConceptosModified = true;
  }


  /**
   * Inserts the attributes of this object (only those which were modified) in the
   * database as a new row.
   * @param _connection The connection to the database.
   * @throws SQLException If there was an error inserting the row.
   * @return Boolean
   */
  public boolean insert(Connection _connection)
  throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(122);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';
    if (idCorreoDestinatariosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CORREO_DESTINATARIOS");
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
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nombreModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NOMBRE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (emailModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("EMAIL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (enviarModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ENVIAR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idCorreoConceptosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CORREO_CONCEPTOS");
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
    StringBuffer strSentence =
      new StringBuffer(51 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_CORREO_DESTINATARIOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idCorreoDestinatariosModified)
      {
        if (idCorreoDestinatariosNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idCorreoDestinatarios);
        }
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codUsuarioAct);
        }
        iIndex++;
      }
      if (nombreModified)
      {
        if (nombreNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, nombre);
        }
        iIndex++;
      }
      if (emailModified)
      {
        if (emailNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, email);
        }
        iIndex++;
      }
      if (enviarModified)
      {
        if (enviarNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
                  if (enviar == true) {
                    ps.setInt(iIndex, 1);
                  } else {
                    ps.setInt(iIndex, 0);
                  }
        }
        iIndex++;
      }
      if (idCorreoConceptosModified)
      {
        if (idCorreoConceptosNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idCorreoConceptos);
        }
        iIndex++;
      }
      // Adds the optimistic lock usage.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L );
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }


  /**
   * Inserts all the attributes of this object in the database as a new row.
   * @param _connection The connection to the database.
   * @throws SQLException If there was an error inserting the row.
   * @return Boolean
   */
  public boolean insertAll(Connection _connection)
  throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(CenbdtCorreoDestinatarios.SQL_INSERT_ALL);
      if (idCorreoDestinatariosNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
         ps.setLong(iIndex, idCorreoDestinatarios);
      }
      iIndex++;
      if (fecHorActNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codUsuarioActNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
         ps.setString(iIndex, codUsuarioAct);
      }
      iIndex++;
      if (nombreNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
         ps.setString(iIndex, nombre);
      }
      iIndex++;
      if (emailNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
         ps.setString(iIndex, email);
      }
      iIndex++;
      if (enviarNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
            ps.setInt(iIndex, (enviar ? 1 : 0));
      }
      iIndex++;
      if (idCorreoConceptosNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
         ps.setLong(iIndex, idCorreoConceptos);
      }
      iIndex++;
      // Adds the optimistic lock usage.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L );
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }


  /**
   * Updates the attributes of this object (only those which were modified) in the
   * database.
   * @param _connection The connection to the database.
   * @throws SQLException If there was an error updating the row.
   * @throws GcgcCorruptedRegisterException If the optimistic lock check failed.
   * @return Boolean
   */
  public boolean update(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(138);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    if (idCorreoDestinatariosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_CORREO_DESTINATARIOS");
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
    if (nombreModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NOMBRE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (emailModified)
    {
      strSet.append(cFirstTime);
      strSet.append("EMAIL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (enviarModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ENVIAR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idCorreoConceptosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_CORREO_CONCEPTOS");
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
        new StringBuffer(91 + strSet.length());
      strSentence.append("UPDATE CENBDT_CORREO_DESTINATARIOS");
      strSentence.append(" SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CORREO_DESTINATARIOS=?");
      strSentence.append(" AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idCorreoDestinatariosModified)
        {
          if (idCorreoDestinatariosNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idCorreoDestinatarios);
          }
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codUsuarioAct);
          }
          iIndex++;
        }
        if (nombreModified)
        {
          if (nombreNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, nombre);
          }
          iIndex++;
        }
        if (emailModified)
        {
          if (emailNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, email);
          }
          iIndex++;
        }
        if (enviarModified)
        {
          if (enviarNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
                  if (enviar == true) {
                    psUpdate.setInt(iIndex, 1);
                  } else {
                    psUpdate.setInt(iIndex, 0);
                  }
          }
          iIndex++;
        }
        if (idCorreoConceptosModified)
        {
          if (idCorreoConceptosNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idCorreoConceptos);
          }
          iIndex++;
        }
        // Adds the optimistic lock usage.
        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1L;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idCorreoDestinatarios);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate()==0)
        {
          throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENBDT_CORREO_DESTINATARIOS");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }


  /**
   * Deletes a row in the database with the same primary key of this object.
   * @param _connection The connection to the database.
   * @throws SQLException If there was an error deleting the row.
   * @throws GcgcCorruptedRegisterException If the optimistic lock check failed.
   * @return Boolean
   */
  public boolean delete(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(CenbdtCorreoDestinatarios.SQL_DELETE);
      ps.setLong(iIndex, idCorreoDestinatarios);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0)
      {
        throw new GcgcCorruptedRegisterException(
        "No rows updated in table CENBDT_CORREO_DESTINATARIOS");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }


  /**
   * Returns the object with primary key conditions same as the parameters values,
   * or null if the object doesn't exist in the table.
   * @param _connection The connection to the database.
   * @param _idCorreoDestinatarios The value for search for the column
   *          ID_CORREO_DESTINATARIOS.
   * @throws SQLException If there was an error reading the row.
   * @return CenbdtCorreoDestinatarios
   */
  public static CenbdtCorreoDestinatarios read(Connection _connection, long _idCorreoDestinatarios)
  throws SQLException
  {
    CenbdtCorreoDestinatarios refCenbdtCorreoDestinatarios =
      new CenbdtCorreoDestinatarios();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(CenbdtCorreoDestinatarios.SQL_READ);
    ps.setLong(iIndex, _idCorreoDestinatarios);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenbdtCorreoDestinatarios.loadResultSet(rs);
    }
    else
    {
      refCenbdtCorreoDestinatarios = null;
    }
    ps.close();
    return refCenbdtCorreoDestinatarios;
  }


  /**
   * Loads the attributes of this object from a ResultSet. You must reposition the
   * ResultSet cursor before using this method.
   * @param _rs The actual ResultSet cursor.
   * @throws SQLException If there was an error reading the registry.
   */
  public void loadResultSet(ResultSet _rs)
  throws SQLException
  {
    idCorreoDestinatarios = _rs.getLong("ID_CORREO_DESTINATARIOS");
    idCorreoDestinatariosNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null)
    {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nombre = _rs.getString("NOMBRE");
    nombreNull = _rs.wasNull();
    email = _rs.getString("EMAIL");
    emailNull = _rs.wasNull();
    enviar = _rs.getBoolean("ENVIAR");
    enviarNull = _rs.wasNull();
    idCorreoConceptos = _rs.getLong("ID_CORREO_CONCEPTOS");
    idCorreoConceptosNull = _rs.wasNull();
    resetModifiedFlags();
  }


  /**
   * Searches for objects that meet the specified criteria.
   * @param _connection The connection to the database.
   * @param _where The criteria which will be used for filtering.
   *           May use SQL as needed.
              <br>Example: <i>nuervdt.attr1 = 'value' and ruev.attr2 = 'value2'</i>.
   * @param _sort The criteria which will be used for sorting.
              <br>Example: <i>ID_CORREO_DESTINATARIOS ASC</i>.
   * @throws SQLException If there was an error searching the row.
   * @return Vector
   */
  public static Vector search(Connection _connection, String _where, String _sort)
  throws SQLException
  {
    String query = "SELECT * FROM CENBDT_CORREO_DESTINATARIOS ";
    if (_where != null && _where.trim().length() > 0)
    {
      query = query + "WHERE " + _where + " ";
    }
    if (_sort!=null && _sort.trim().length()>0)
    {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtCorreoDestinatarioses = new Vector();
    while (ls_rs.next())
    {
      CenbdtCorreoDestinatarios myCenbdtCorreoDestinatarios = new CenbdtCorreoDestinatarios();
      myCenbdtCorreoDestinatarios.loadResultSet(ls_rs);
      myCenbdtCorreoDestinatarioses.addElement(myCenbdtCorreoDestinatarios);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtCorreoDestinatarioses;
  }


  /**
   * Searches for objects that meet the specified criteria. Returns a ISQLIterator
   * object to access the result set.
   * @param _connection The connection to the database.
   * @param _where The criteria which will be used for filtering.
   *           May use SQL as needed.
                <br>Example: <i>nuervdt.attr1 = 'value' and ruev.attr2 = 'value2'</i>.
   * @param _sort The criteria which will be used for sorting.
                <br>Example: <i>ID_CORREO_DESTINATARIOS ASC</i>.
   * @throws SQLException If there was an error searching the row.
   * @return ISQLIterator
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
  throws SQLException
  {
    String query = "SELECT * FROM CENBDT_CORREO_DESTINATARIOS ";
    if (_where != null && _where.trim().length() > 0)
    {
      query = query + "WHERE " + _where + " ";
    }
    if (_sort!=null && _sort.trim().length()>0)
    {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtCorreoDestinatarioses = new SQLIterator(ls_rs);
    return itCenbdtCorreoDestinatarioses;
  }


  /**
   * Returns the number of rows in the table that match the specified criteria.
   * @param _connection The connection to the database.
   * @param _where The criteria which will be used for filtering.
   *           May use SQL as needed.
              <br>Example: <i>nuervdt.attr1 = 'value' and ruev.attr2 = 'value2'</i>.
   * @throws SQLException If there was an error executing the query.
   * @return Long
   */
  public static long countByCriteria(Connection _connection, String _where)
  throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CORREO_DESTINATARIOS ";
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
   * Returns the summatory of a given column in the table using specified criteria.
   * @param _connection The connection to the database.
   * @param _where The criteria which will be used for filtering.
   *           May use SQL as needed.
              <br>Example: <i>nuervdt.attr1 = 'value' and ruev.attr2 = 'value2'</i>.
   * @param _columnName The name of the column to perform the sumatory.
   * @throws SQLException If there was an error executing the query.
   * @return Double
   */
  private static double sumByCriteria(Connection _connection, String _where,
  String _columnName)
  throws SQLException
  {
    String query = "SELECT SUM(" + _columnName +
                   ") AS SUMATORY FROM CENBDT_CORREO_DESTINATARIOS ";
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


  /**
   * Perform an aggregate function on a given column in the table using specified
   * criteria.
   * @param _connection The connection to the database.
   * @param _where The criteria which will be used for filtering.
   *           May use SQL as needed.
              <br>Example: <i>nuervdt.attr1 = 'value' and ruev.attr2 = 'value2'</i>.
   * @param _columnName The name of the column to perform the sumatory.
   * @param _function The aggregate function.
   * @throws SQLException If there was an error executing the query.
   * @return Object
   */
  private static Object functionByCriteria(Connection _connection, String _where,
  String _columnName, String _function)
  throws SQLException
  {
    String query = "SELECT " + _function +  "(" + _columnName +
                   ") AS CALCULATION FROM CENBDT_CORREO_DESTINATARIOS ";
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
      if (obj_result instanceof java.math.BigDecimal )
      {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }


  /**
   * Returns the maximum value of a column using specified criteria.
   * @param _connection The connection to the database.
   * @param _where The criteria which will be used for filtering.
   *           May use SQL as needed.
                <br>Example: <i>nuervdt.attr1 = 'value' and ruev.attr2 = 'value2'</i>.
   * @param _columnName The name of the column to perform the search.
   * @throws SQLException If there was an error executing the query.
   * @return Object
   */
  public static Object maxByCriteria(Connection _connection, String _where,
  String _columnName)
  throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  /**
   * Returns the minimum value of a column using specified criteria.
   * @param _connection The connection to the database.
   * @param _where The criteria which will be used for filtering.
   *           May use SQL as needed.
                <br>Example: <i>nuervdt.attr1 = 'value' and ruev.attr2 = 'value2'</i>.
   * @param _columnName The name of the column to perform the search.
   * @throws SQLException If there was an error executing the query.
   * @return Object
   */
  public static Object minByCriteria(Connection _connection, String _where,
  String _columnName)
  throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /**
   * Assigns a new sequence to this object.
   * @param _connection The connection to the database.
   * @throws SQLException If there was an error with the data base.
   */
  public void newId(Connection _connection)
  throws SQLException
  {
    setIdCorreoDestinatarios(SequenceGeneratorManager.getInstance().
                             getDefaultGenerator().getSequence("CENBDT_SEQ_CORREO_DESTINA",
      this.getClass().getName(), _connection));
  }


  /**
   * Assigns a new sequence to this object.
   * @throws SQLException If there was an error with the data base.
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
      if (conn != null)
      {
        refPool.freeConnection(conn);
      }
    }
  }



  // Iterator for CenbdtCorreoDestinatarios.
  protected static class SQLIterator
  implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;


    /**
     * Constructor.
     * @param _rs The ResultSet cursor.
     * @throws SQLException If there was an error reading the data.
     */
    public SQLIterator(ResultSet _rs)
    throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }


    /**
     * Returns true if exists more data in the iteration.
     * @throws SQLException If there was an error reading the data.
     * @return boolean
     */
    public boolean hasNext()
    throws SQLException
    {
      return ne;
    }


    /**
     * Returns the next object of the iteration.
     * @throws SQLException If there was an error reading the data.
     * @return Object
     */
    public Object next()
    throws SQLException
    {
      if (hasNext())
      {
        CenbdtCorreoDestinatarios myCenbdtCorreoDestinatarios = new CenbdtCorreoDestinatarios();
        myCenbdtCorreoDestinatarios.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtCorreoDestinatarios;
      }
      throw new NoSuchElementException();
    }


    /**
     * Closes the iterator.
     * @exception SQLException If there was an error reading the data.
     */
    public void close()
    throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
