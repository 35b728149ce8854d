package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/** 
 * This class in an implementation of business logic.
 * Objects of this class have SQL persistence capabilities.
 */
public class CenmanCamposEnvInfMaestra
{

  /**
   * Insert statement with every column of the table.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CAMPOS_ENV_INF_MAESTRA(ID_CAMPOS_ENVIO,ID_TABLAS_ENVIO,NOMBRE_CAMPO,DESC_CAMPO,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

  /**
   * Delete statement by key and optimistic lock.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_CAMPOS_ENV_INF_MAESTRA WHERE ID_CAMPOS_ENVIO=?"
      + " AND OPTIMIST_LOCK=?";

  /**
   * Select statement by key.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_CAMPOS_ENV_INF_MAESTRA WHERE ID_CAMPOS_ENVIO=?";

  //cenman_campos_env_inf_maestra.id_campos_envio
  /** 
   * Identificador único Identifier:
   */
  private long idCamposEnvio;
  private boolean idCamposEnvioNull = true;
  private boolean idCamposEnvioModified = false;

  //cenman_campos_env_inf_maestra.id_tablas_envio
  /** 
   * Identificador único Identifier de tablas_envio:
   */
  private long idTablasEnvio;
  private boolean idTablasEnvioNull = true;
  private boolean idTablasEnvioModified = false;

  //cenman_campos_env_inf_maestra.nombre_campo
  /** 
   * Nombre del Campo:
   */
  private String nombreCampo;
  private boolean nombreCampoNull = true;
  private boolean nombreCampoModified = false;

  //cenman_campos_env_inf_maestra.desc_campo
  /** 
   * Descripcion del campo:
   */
  private String descCampo;
  private boolean descCampoNull = true;
  private boolean descCampoModified = false;

  //cenman_campos_env_inf_maestra.orden
  /** 
   * Orden del campo en la tabla:
   */
  private long orden;
  private boolean ordenNull = true;
  private boolean ordenModified = false;

  //cenman_campos_env_inf_maestra.create_date
  /** 
   * Fecha de creación:
   */
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  //cenman_campos_env_inf_maestra.update_date
  /** 
   * Fecha de actualización:
   */
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  //cenman_campos_env_inf_maestra.update_program
  /** 
   * Nombre del Programa que lo actualizó:
   */
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  //cenman_campos_env_inf_maestra.update_user
  /** 
   * Usuario que actualizó:
   */
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  //cenman_campos_env_inf_maestra.optimist_lock
  /** 
   * Nivel de bloqueo optimista:
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  /**
   * Default constructor
   */
  public CenmanCamposEnvInfMaestra()
  {
  }

  /**
   * Returns field IdCamposEnvio.
   */
  public long getIdCamposEnvio()
  {
    return(idCamposEnvio);
  }

  /**
   * Sets field IdCamposEnvio, and sets object as modified.
   * @param _idCamposEnvio IdCamposEnvio value
   */
  public void setIdCamposEnvio(long _idCamposEnvio)
  {
    idCamposEnvio = _idCamposEnvio;
    idCamposEnvioModified = true;
    idCamposEnvioNull = false;
  }

  /**
   * Sets field IdCamposEnvio as null
   */
  public void setNullIdCamposEnvio()
  {
    idCamposEnvio = 0;
    idCamposEnvioModified = true;
    idCamposEnvioNull = true;
  }

  /**
   * Returns the SQL sum of all rows in table, considering a filter and just for IdCamposEnvio column.
   * @return The SQL sum of all rows in table, according to the filter.
   * @param _where A String with the filter condition.
   * @param _connection Connection to database
   * @exception SQLException Errors connecting to database
   */
  public static double sumIdCamposEnvio(Connection _connection, String _where) throws java.sql.SQLException
  {
    return( sumByCriteria(_connection, _where, "ID_CAMPOS_ENVIO") );
  }

  /**
   * Returns true is IdCamposEnvio was not set.
   * @return true if is IdCamposEnvio was not set
   */
  public boolean isNullIdCamposEnvio()
  {
    return( idCamposEnvioNull );
  }

  /**
   * Returns field IdTablasEnvio.
   */
  public long getIdTablasEnvio()
  {
    return(idTablasEnvio);
  }

  /**
   * Sets field IdTablasEnvio, and sets object as modified.
   * @param _idTablasEnvio IdTablasEnvio value
   */
  public void setIdTablasEnvio(long _idTablasEnvio)
  {
    idTablasEnvio = _idTablasEnvio;
    idTablasEnvioModified = true;
    idTablasEnvioNull = false;
  }

  /**
   * Sets field IdTablasEnvio as null
   */
  public void setNullIdTablasEnvio()
  {
    idTablasEnvio = 0;
    idTablasEnvioModified = true;
    idTablasEnvioNull = true;
  }

  /**
   * Returns the SQL sum of all rows in table, considering a filter and just for IdTablasEnvio column.
   * @return The SQL sum of all rows in table, according to the filter.
   * @param _where A String with the filter condition.
   * @param _connection Connection to database
   * @exception SQLException Errors connecting to database
   */
  public static double sumIdTablasEnvio(Connection _connection, String _where) throws java.sql.SQLException
  {
    return( sumByCriteria(_connection, _where, "ID_TABLAS_ENVIO") );
  }

  /**
   * Returns true is IdTablasEnvio was not set.
   * @return true if is IdTablasEnvio was not set
   */
  public boolean isNullIdTablasEnvio()
  {
    return( idTablasEnvioNull );
  }

  /**
   * Returns field NombreCampo.
   */
  public String getNombreCampo()
  {
    if( nombreCampo == null ) { return("");}
    if( nombreCampo.equals("null") ) { return("");}
    return(nombreCampo);
  }

  /**
   * Sets field NombreCampo, and sets object as modified.
   * @param _nombreCampo NombreCampo value
   */
  public void setNombreCampo(String _nombreCampo)
  {
    nombreCampo = _nombreCampo;
    nombreCampoModified = true;
    nombreCampoNull = ( nombreCampo == null );
  }

  /**
   * Sets field NombreCampo as null
   */
  public void setNullNombreCampo()
  {
    nombreCampo = null;
    nombreCampoModified = true;
    nombreCampoNull = true;
  }

  /**
   * Returns true is NombreCampo was not set.
   * @return true if is NombreCampo was not set
   */
  public boolean isNullNombreCampo()
  {
    return( nombreCampoNull );
  }

  /**
   * Returns field DescCampo.
   */
  public String getDescCampo()
  {
    if( descCampo == null ) { return("");}
    if( descCampo.equals("null") ) { return("");}
    return(descCampo);
  }

  /**
   * Sets field DescCampo, and sets object as modified.
   * @param _descCampo DescCampo value
   */
  public void setDescCampo(String _descCampo)
  {
    descCampo = _descCampo;
    descCampoModified = true;
    descCampoNull = ( descCampo == null );
  }

  /**
   * Sets field DescCampo as null
   */
  public void setNullDescCampo()
  {
    descCampo = null;
    descCampoModified = true;
    descCampoNull = true;
  }

  /**
   * Returns true is DescCampo was not set.
   * @return true if is DescCampo was not set
   */
  public boolean isNullDescCampo()
  {
    return( descCampoNull );
  }

  /**
   * Returns field Orden.
   */
  public long getOrden()
  {
    return(orden);
  }

  /**
   * Sets field Orden, and sets object as modified.
   * @param _orden Orden value
   */
  public void setOrden(long _orden)
  {
    orden = _orden;
    ordenModified = true;
    ordenNull = false;
  }

  /**
   * Sets field Orden as null
   */
  public void setNullOrden()
  {
    orden = 0;
    ordenModified = true;
    ordenNull = true;
  }

  /**
   * Returns the SQL sum of all rows in table, considering a filter and just for Orden column.
   * @return The SQL sum of all rows in table, according to the filter.
   * @param _where A String with the filter condition.
   * @param _connection Connection to database
   * @exception SQLException Errors connecting to database
   */
  public static double sumOrden(Connection _connection, String _where) throws java.sql.SQLException
  {
    return( sumByCriteria(_connection, _where, "ORDEN") );
  }

  /**
   * Returns true is Orden was not set.
   * @return true if is Orden was not set
   */
  public boolean isNullOrden()
  {
    return( ordenNull );
  }

  /**
   * Returns field CreateDate.
   */
  public Date getCreateDate()
  {
    return(createDate);
  }

  /**
   * Sets field CreateDate, and sets object as modified.
   * @param _createDate CreateDate value
   */
  public void setCreateDate(Date _createDate)
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = ( createDate == null );
  }

  /**
   * Sets field CreateDate, and sets object as modified.
   * @param _createDate CreateDate value
   */
  public void setCreateDateExtended(Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = ( createDate == null );
  }

  /**
   * Sets field CreateDate as null
   */
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Returns true is CreateDate was not set.
   * @return true if is CreateDate was not set
   */
  public boolean isNullCreateDate()
  {
    return( createDateNull );
  }

  /**
   * Returns field UpdateDate.
   */
  public Date getUpdateDate()
  {
    return(updateDate);
  }

  /**
   * Sets field UpdateDate, and sets object as modified.
   * @param _updateDate UpdateDate value
   */
  public void setUpdateDate(Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }

  /**
   * Sets field UpdateDate, and sets object as modified.
   * @param _updateDate UpdateDate value
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }

  /**
   * Sets field UpdateDate as null
   */
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Returns true is UpdateDate was not set.
   * @return true if is UpdateDate was not set
   */
  public boolean isNullUpdateDate()
  {
    return( updateDateNull );
  }

  /**
   * Returns field UpdateProgram.
   */
  public String getUpdateProgram()
  {
    if( updateProgram == null ) { return("");}
    if( updateProgram.equals("null") ) { return("");}
    return(updateProgram);
  }

  /**
   * Sets field UpdateProgram, and sets object as modified.
   * @param _updateProgram UpdateProgram value
   */
  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = ( updateProgram == null );
  }

  /**
   * Sets field UpdateProgram as null
   */
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Returns true is UpdateProgram was not set.
   * @return true if is UpdateProgram was not set
   */
  public boolean isNullUpdateProgram()
  {
    return( updateProgramNull );
  }

  /**
   * Returns field UpdateUser.
   */
  public String getUpdateUser()
  {
    if( updateUser == null ) { return("");}
    if( updateUser.equals("null") ) { return("");}
    return(updateUser);
  }

  /**
   * Sets field UpdateUser, and sets object as modified.
   * @param _updateUser UpdateUser value
   */
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = ( updateUser == null );
  }

  /**
   * Sets field UpdateUser as null
   */
  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Returns true is UpdateUser was not set.
   * @return true if is UpdateUser was not set
   */
  public boolean isNullUpdateUser()
  {
    return( updateUserNull );
  }

  /**
   * Returns field OptimistLock.
   */
  public long getOptimistLock()
  {
    return(optimistLock);
  }

  /**
   * Sets field OptimistLock, and sets object as modified.
   * @param _optimistLock OptimistLock value
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Sets field OptimistLock as null
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Returns the SQL sum of all rows in table, considering a filter and just for OptimistLock column.
   * @return The SQL sum of all rows in table, according to the filter.
   * @param _where A String with the filter condition.
   * @param _connection Connection to database
   * @exception SQLException Errors connecting to database
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
  {
    return( sumByCriteria(_connection, _where, "OPTIMIST_LOCK") );
  }

  /**
   * Returns true is OptimistLock was not set.
   * @return true if is OptimistLock was not set
   */
  public boolean isNullOptimistLock()
  {
    return( optimistLockNull );
  }

  /**
   * Copies all the object fields, keys included, in a new CenmanCamposEnvInfMaestra Object.
   * @return New CenmanCamposEnvInfMaestra Object with the same values than the source one.
   */
  public CenmanCamposEnvInfMaestra copy()
  {
    CenmanCamposEnvInfMaestra newObj = new CenmanCamposEnvInfMaestra();

    if( idCamposEnvioNull ) { newObj.setNullIdCamposEnvio(); }
    else { newObj.setIdCamposEnvio( getIdCamposEnvio() ); }

    if( idTablasEnvioNull ) { newObj.setNullIdTablasEnvio(); }
    else { newObj.setIdTablasEnvio( getIdTablasEnvio() ); }

    if( nombreCampoNull ) { newObj.setNullNombreCampo(); }
    else { newObj.setNombreCampo( getNombreCampo() ); }

    if( descCampoNull ) { newObj.setNullDescCampo(); }
    else { newObj.setDescCampo( getDescCampo() ); }

    if( ordenNull ) { newObj.setNullOrden(); }
    else { newObj.setOrden( getOrden() ); }

    if( createDateNull ) { newObj.setNullCreateDate(); }
    else { newObj.setCreateDate( getCreateDate() ); }

    if( updateDateNull ) { newObj.setNullUpdateDate(); }
    else { newObj.setUpdateDate( getUpdateDate() ); }

    if( updateProgramNull ) { newObj.setNullUpdateProgram(); }
    else { newObj.setUpdateProgram( getUpdateProgram() ); }

    if( updateUserNull ) { newObj.setNullUpdateUser(); }
    else { newObj.setUpdateUser( getUpdateUser() ); }

    if( optimistLockNull ) { newObj.setNullOptimistLock(); }
    else { newObj.setOptimistLock( getOptimistLock() ); }

    return( newObj );
  }

  /**
   * Set all the modification flags in false.
   */
  protected void resetModifiedFlags()
  {
    idCamposEnvioModified = false;
    idTablasEnvioModified = false;
    nombreCampoModified = false;
    descCampoModified = false;
    ordenModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
  }

  /**
   * Set all the modification flags in true.
   */
  protected void setModifiedFlags()
  {
    idCamposEnvioModified = true;
    idTablasEnvioModified = true;
    nombreCampoModified = true;
    descCampoModified = true;
    ordenModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
  }

  /**
   * Writes the modified attributes in database table named cenman_campos_env_inf_maestra. The optimistic lock is set to 1.
   * @param _connection The connection to be used to run this command.
   * @return <code>true</code> if the record was inserted successfully
   * @exception SQLException Errors working with database
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    java.sql.PreparedStatement ps = null;

    StringBuffer strColumns = new StringBuffer(147);
    StringBuffer strValues = new StringBuffer(30);

    char cFirstTime = ' ';
    if( idCamposEnvioModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_CAMPOS_ENVIO"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if( idTablasEnvioModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_TABLAS_ENVIO"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if( nombreCampoModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("NOMBRE_CAMPO"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if( descCampoModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("DESC_CAMPO"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if( ordenModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ORDEN"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if( createDateModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("CREATE_DATE"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if( updateDateModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_DATE"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if( updateProgramModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if( updateUserModified ) { strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_USER"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_CAMPOS_ENV_INF_MAESTRA(").append(strColumns).append(")").append(" VALUES (").append(strValues).append(")");

    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if( idCamposEnvioModified ) { if( idCamposEnvioNull ) { ps.setNull(iIndex, java.sql.Types.NUMERIC);} else { ps.setLong(iIndex, idCamposEnvio); } iIndex++; }
      if( idTablasEnvioModified ) { if( idTablasEnvioNull ) { ps.setNull(iIndex, java.sql.Types.NUMERIC);} else { ps.setLong(iIndex, idTablasEnvio); } iIndex++; }
      if( nombreCampoModified ) { if( nombreCampoNull ) { ps.setNull(iIndex, java.sql.Types.VARCHAR);} else { ps.setString(iIndex, nombreCampo); } iIndex++; }
      if( descCampoModified ) { if( descCampoNull ) { ps.setNull(iIndex, java.sql.Types.VARCHAR);} else { ps.setString(iIndex, descCampo); } iIndex++; }
      if( ordenModified ) { if( ordenNull ) { ps.setNull(iIndex, java.sql.Types.NUMERIC);} else { ps.setLong(iIndex, orden); } iIndex++; }
      if( createDateModified ) { if( createDateNull ) { ps.setNull(iIndex, java.sql.Types.DATE);} else { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); } iIndex++; }
      if( updateDateModified ) { if( updateDateNull ) { ps.setNull(iIndex, java.sql.Types.DATE);} else { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); } iIndex++; }
      if( updateProgramModified ) { if( updateProgramNull ) { ps.setNull(iIndex, java.sql.Types.VARCHAR);} else { ps.setString(iIndex, updateProgram); } iIndex++; }
      if( updateUserModified ) { if( updateUserNull ) { ps.setNull(iIndex, java.sql.Types.VARCHAR);} else { ps.setString(iIndex, updateUser); } iIndex++; }
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if( ps != null ) { ps.close(); }
    }

    resetModifiedFlags();
    return(true);
  }

  /**
   * Inserts all columns stored in memory into the database (not only the modifed ones). 
   * @param _connection The connection to be used to run this command.
   * @return <code>true</code> if the record was inserted successfully
   * @exception SQLException Errors working with database
   */
  public boolean insertAll(Connection _connection) throws java.sql.SQLException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if( idCamposEnvioNull ) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idCamposEnvio); }iIndex++;
      if( idTablasEnvioNull ) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idTablasEnvio); }iIndex++;
      if( nombreCampoNull ) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, nombreCampo); }iIndex++;
      if( descCampoNull ) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, descCampo); }iIndex++;
      if( ordenNull ) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, orden); }iIndex++;
      if( createDateNull ) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }iIndex++;
      if( updateDateNull ) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }iIndex++;
      if( updateProgramNull ) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, updateProgram); }iIndex++;
      if( updateUserNull ) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, updateUser); }iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if( ps != null ) { ps.close(); }
    }

    resetModifiedFlags();
    return(true);
  }

  /**
   * Writes all the columns that had modifications in table. Oprimistic lock is used.
   * @param _connection The connection to be used to run this command.
   * @return <code>true</code> if the record was updated successfully
   * @exception SQLException Errors working with database
   * @exception GcgcCorruptedRegisterException Table's locking exception
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(167);

    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if( idCamposEnvioModified ) { strSet.append(cFirstTime); strSet.append("ID_CAMPOS_ENVIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    if( idTablasEnvioModified ) { strSet.append(cFirstTime); strSet.append("ID_TABLAS_ENVIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    if( nombreCampoModified ) { strSet.append(cFirstTime); strSet.append("NOMBRE_CAMPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    if( descCampoModified ) { strSet.append(cFirstTime); strSet.append("DESC_CAMPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    if( ordenModified ) { strSet.append(cFirstTime); strSet.append("ORDEN"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    if( createDateModified ) { strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    if( updateDateModified ) { strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    if( updateProgramModified ) { strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    if( updateUserModified ) { strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;}
    strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

    if(  hasColumnToUpdate )
    {
      StringBuffer strSentence = new StringBuffer(85 + strSet.length());
      strSentence.append("UPDATE CENMAN_CAMPOS_ENV_INF_MAESTRA SET ").append(strSet).append(" WHERE ID_CAMPOS_ENVIO=? AND OPTIMIST_LOCK=?");

      java.sql.PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if( idCamposEnvioModified ){ if( idCamposEnvioNull ) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else { psUpdate.setLong(iIndex, idCamposEnvio); } iIndex++; }
        if( idTablasEnvioModified ){ if( idTablasEnvioNull ) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else { psUpdate.setLong(iIndex, idTablasEnvio); } iIndex++; }
        if( nombreCampoModified ){ if( nombreCampoNull ) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else { psUpdate.setString(iIndex, nombreCampo); } iIndex++; }
        if( descCampoModified ){ if( descCampoNull ) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else { psUpdate.setString(iIndex, descCampo); } iIndex++; }
        if( ordenModified ){ if( ordenNull ) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else { psUpdate.setLong(iIndex, orden); } iIndex++; }
        if( createDateModified ){ if( createDateNull ) { psUpdate.setNull(iIndex, java.sql.Types.DATE);} else { psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); } iIndex++; }
        if( updateDateModified ){ if( updateDateNull ) { psUpdate.setNull(iIndex, java.sql.Types.DATE);} else { psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); } iIndex++; }
        if( updateProgramModified ){ if( updateProgramNull ) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else { psUpdate.setString(iIndex, updateProgram); } iIndex++; }
        if( updateUserModified ){ if( updateUserNull ) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else { psUpdate.setString(iIndex, updateUser); } iIndex++; }

        if( optimistLock < 99 ) { lNextOptimistLock = optimistLock + 1; } else { lNextOptimistLock = 1; }
        psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
        psUpdate.setLong(iIndex, idCamposEnvio); iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if( psUpdate.executeUpdate() == 0 )
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CAMPOS_ENV_INF_MAESTRA");
        }
      }
      finally
      {
        if( psUpdate != null ) { psUpdate.close(); }
      }

      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return(true);
  }

  /**
   * Delete one row designed by the keys. The optimistic lock is also used.
   * @param _connection The connection to be used to run this command.
   * @return <code>true</code> if records were deleted successfully
   * @exception SQLException Errors working with database
   * @exception GcgcCorruptedRegisterException Table's locking exception
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idCamposEnvio); iIndex++;
      ps.setLong(iIndex, optimistLock);
      if( ps.executeUpdate() == 0 )
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CAMPOS_ENV_INF_MAESTRA");
      }
    }
    finally
    {
      if( ps != null ) { ps.close(); }
    }
    setModifiedFlags();
    return(true);
  }

  /**
   * Load one row in an object of this class.
   * @param _connection The connection to be used to run this command.
   * @param _idCamposEnvio Key of the row to read
   * @return <code>null</code> if not exits, filled object if exist.
   * @exception SQLException Errors working with database
   */
  public static CenmanCamposEnvInfMaestra read(Connection _connection, long _idCamposEnvio) throws SQLException
  {
    CenmanCamposEnvInfMaestra refCenmanCamposEnvInfMaestra = new CenmanCamposEnvInfMaestra();
    java.sql.PreparedStatement ps = null;

    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idCamposEnvio); iIndex++;
    ResultSet rs = ps.executeQuery();
    if( rs.next() )
    {
      refCenmanCamposEnvInfMaestra.loadResultSet(rs);
    }
    else
    {
      refCenmanCamposEnvInfMaestra = null;
    }
    ps.close();
    return(refCenmanCamposEnvInfMaestra);
  }

  /**
   * Load object field's with ResultSet values.
   * @param _rs ResultSet, generally from database.
   * @exception SQLException Errors working with database
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idCamposEnvio = _rs.getLong("ID_CAMPOS_ENVIO"); idCamposEnvioNull = _rs.wasNull();;
    idTablasEnvio = _rs.getLong("ID_TABLAS_ENVIO"); idTablasEnvioNull = _rs.wasNull();;
    nombreCampo = _rs.getString("NOMBRE_CAMPO"); nombreCampoNull = _rs.wasNull();;
    descCampo = _rs.getString("DESC_CAMPO"); descCampoNull = _rs.wasNull();;
    orden = _rs.getLong("ORDEN"); ordenNull = _rs.wasNull();;
    if (_rs.getDate("CREATE_DATE") != null) { createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); } else { createDate = null; } createDateNull = _rs.wasNull();;
    if (_rs.getDate("UPDATE_DATE") != null) { updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); } else { updateDate = null; } updateDateNull = _rs.wasNull();;
    updateProgram = _rs.getString("UPDATE_PROGRAM"); updateProgramNull = _rs.wasNull();;
    updateUser = _rs.getString("UPDATE_USER"); updateUserNull = _rs.wasNull();;
    optimistLock = _rs.getLong("OPTIMIST_LOCK"); optimistLockNull = _rs.wasNull();;
    resetModifiedFlags();
  }

  /**
   * Search rows in database. Complete ResultSet was loaded into a vector. So,
   * in cases with a high number of rows in table, this method must be avoided.
   * @param _connection The connection to be used to run this command.
   * @param _where SQL text condition
   * @param _sort Order criteria
   * @return Vector with objects complete af data.
   * @exception SQLException Errors working with database
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_CAMPOS_ENV_INF_MAESTRA ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    if( _sort != null && _sort.trim().length() > 0 )
    {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanCamposEnvInfMaestraes = new Vector();

    CenmanCamposEnvInfMaestra myCenmanCamposEnvInfMaestra;
    while( ls_rs.next() )
    {
      myCenmanCamposEnvInfMaestra = new CenmanCamposEnvInfMaestra();
      myCenmanCamposEnvInfMaestra.loadResultSet(ls_rs);
      myCenmanCamposEnvInfMaestraes.addElement(myCenmanCamposEnvInfMaestra);
    }

    ls_rs.close();
    myStatement.close();
    return(myCenmanCamposEnvInfMaestraes);
  }

  /**
   * Search rows in database. The ResultSet is not loaded at once; each row is
   * loaded into a new object as the iterator advances. The caller must close
   * the iterator.
   * @param _connection The connection to be used to run this command.
   * @param _where SQL text condition
   * @param _sort Order criteria
   * @return Iterator over the matching objects.
   * @exception SQLException Errors working with database
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_CAMPOS_ENV_INF_MAESTRA ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    if( _sort != null && _sort.trim().length() > 0 )
    {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanCamposEnvInfMaestraes = new SQLIterator(ls_rs);
    return( itCenmanCamposEnvInfMaestraes );
  }

  /**
   * Returns the number of rows of a resultset with a special condition.
   * @return The number of rows of a resultset with a special condition.
   * @param _where A string with the special condition.
   * @param _connection The connection to be used to run this command.
   * @exception SQLException Errors working with database
   */
  public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CAMPOS_ENV_INF_MAESTRA ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return(ll_recordCount);
  }

  /**
   * Returns the SQL sum of all rows in table according to the filter and at least one column.
   * @return The SQL sum of all rows in table, according to the filter.
   * @param _where A String with the filter condition.
   * @param _connection Connection to database.
   * @param _columnName The column name to be used.
   * @exception SQLException Errors working with database
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CAMPOS_ENV_INF_MAESTRA ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return(ld_sumatory);
  }

  /**
   * Returns the SQL function over all rows in table, according to the filter, at least one column, and determined function.
   * @return The function calculation over all rows in table, according to the filter.
   * @param _where A String with the filter condition.
   * @param _connection Connection to database.
   * @param _columnName The column name to be used.
   * @param _function The function to be used.
   * @exception SQLException Errors working with database
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CAMPOS_ENV_INF_MAESTRA ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if( ls_rs.next() )
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if( obj_result instanceof java.math.BigDecimal ) { obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue()); }
      else if( obj_result instanceof java.sql.Timestamp ) { obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());}
    }
    ls_rs.close();
    myStatement.close();
    return(obj_result);
  }

  /**
   * Returns the SQL max over all rows in table, according to the filter and at least one column.
   * @return The max over all rows in table, according to the filter.
   * @param _where A String with the filter condition.
   * @param _connection Connection to database.
   * @param _columnName The column name to be used.
   * @exception SQLException Errors working with database.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return( functionByCriteria(_connection, _where, _columnName, "MAX") );
  }

  /**
   * Returns the SQL min over all rows in table, according to the filter and at least one column.
   * @return The min over all rows in table, according to the filter.
   * @param _where A String with the filter condition.
   * @param _connection Connection to database.
   * @param _columnName The column name to be used.
   * @exception SQLException Errors working with database.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return( functionByCriteria(_connection, _where, _columnName, "MIN") );
  }

  /**
   * Assigns a new IdCamposEnvio taken from the default sequence generator, using the given connection.
   * Nothing is written to the table.
   * @param _connection Connection to database
   * @exception SQLException Errors connecting to database.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdCamposEnvio( isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_CAMPOS_ENV_INF_MAESTRA", getClass().getName(), _connection) );
  }

  /**
   * Assigns a new IdCamposEnvio taken from the default sequence generator, using a pooled connection.
   * Nothing is written to the table.
   * @exception SQLException Errors connecting to database.
   */
  public void newId() throws SQLException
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
      if( conn != null ) { refPool.freeConnection(conn); }
    }
  }


  protected static class SQLIterator implements ISQLIterator
  {
    java.sql.ResultSet rs;
    boolean ne;

    public SQLIterator(java.sql.ResultSet _rs) throws SQLException { rs=_rs; ne=rs.next(); }
    public boolean hasNext() throws SQLException { return( ne ); }

    public Object next() throws SQLException
    {
      if( hasNext() )
      {
        CenmanCamposEnvInfMaestra myCenmanCamposEnvInfMaestra = new CenmanCamposEnvInfMaestra();
        myCenmanCamposEnvInfMaestra.loadResultSet( rs );
        ne=rs.next();
        return(myCenmanCamposEnvInfMaestra);
      }
      else
      {
        throw new NoSuchElementException();
      }
    }
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
