package com.cydenex.ocen.man.maint_exec.persistence;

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

/**
 * JavaBeans class for persistence handling.
 * Represents table CENMAN_ACCIONES_ENTIDAD in database.
 */
public class CenmanAccionesEntidad
{  
  private String codEntidad;
  private boolean codEntidadNull = true;
  private boolean codEntidadModified = false;
  private long codAccion;
  private boolean codAccionNull = true;
  private boolean codAccionModified = false;
  private String codAccionWf;
  private boolean codAccionWfNull = true;
  private boolean codAccionWfModified = false;
  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;
  private long orden;
  private boolean ordenNull = true;
  private boolean ordenModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private long updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String desCodAccion;
  private boolean desCodAccionNull = true;
  private boolean desCodAccionModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
   
  private static final String SQL_INSERT_ALL= "INSERT INTO "+
                                              "CENMAN_ACCIONES_ENTIDAD(COD_ENTIDAD,COD_ACCION,COD_ACCION_WF,ID_SECUENCIAL_ELEMENTOS,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DES_COD_ACCION,DESCRIPCION,OPTIMIST_LOCK) "+
                                              "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
   
  private static final String SQL_DELETE = "DELETE FROM CENMAN_ACCIONES_ENTIDAD "+
                                           "WHERE COD_ENTIDAD=? AND COD_ACCION=? AND COD_ACCION_WF=? AND ID_SECUENCIAL_ELEMENTOS=? AND ORDEN=? AND "+
                                           "OPTIMIST_LOCK=?";
  
  private static final String SQL_READ = "SELECT * FROM CENMAN_ACCIONES_ENTIDAD "+
                                         "WHERE COD_ENTIDAD=? AND COD_ACCION=? AND COD_ACCION_WF=? AND ID_SECUENCIAL_ELEMENTOS=? AND "+
                                         "ORDEN=?";
  
  /**
   * Returns the value of COD_ENTIDAD column.
   * @return COD_ENTIDAD. 
   */
  public String getCodEntidad()
  {
      if( codEntidad==null ) { return ""; }
      if( codEntidad.equals("null") ) { return ""; }
      return codEntidad; 
  }
  
  /**
   * Sets the value of COD_ENTIDAD column.
   * To reset it use setNullCodEntidad.
   * @param _codEntidad value to be set as COD_ENTIDAD. 
   */
  public void setCodEntidad( final String _codEntidad)  
  {
      codEntidad = _codEntidad;
      codEntidadModified = true;
      codEntidadNull = (codEntidad == null);
  }
   
  /**
   * Changes value in COD_ENTIDAD column to null.
   * To set it to a not null value use setCodEntidad.
   * @see setCodEntidad 
   */
  public void setNullCodEntidad()
  {
    codEntidad = null;
    codEntidadModified = true;
    codEntidadNull = true;
  }
  
  /**
   * Checks if value in COD_ENTIDAD column is null.
   * @return TRUE if value in COD_ENTIDAD column is null, FALSE if value is not null. 
   */
  public boolean isNullCodEntidad()
  {
      return( codEntidadNull );
  }

  
  /**
   * Returns the value of COD_ACCION column.
   * @return COD_ACCION. 
   */
  public long getCodAccion()
  {
      return( codAccion );
  }
  
  /**
   * Sets the value of COD_ACCION column.
   * To reset it use setNullCodAccion.
   * @param _codAccion value to be set as COD_ACCION. 
   */
  public void setCodAccion( final long _codAccion)  
  {
      codAccion = _codAccion;
      codAccionModified = true;
      codAccionNull = false;
  }
   
  /**
   * Changes value in COD_ACCION column to null.
   * To set it to a not null value use setCodAccion.
   * @see setCodAccion 
   */
  public void setNullCodAccion()
  {
    codAccion = 0;
    codAccionModified = true;
    codAccionNull = true;
  }
  /**
   * Calculates a sum for COD_ACCION column. 
   * @param _connection Active conection.
   * @param _where Criteria used for the sum ( without the WHERE keyword ).
   * @return Sum for COD_ACCION column.  
   */
  public static double sumCodAccion(final Connection _connection, final String _where) throws SQLException
  {
    return( sumByCriteria(_connection, _where, "COD_ACCION" ) );
  }

  /**
   * Checks if value in COD_ACCION column is null.
   * @return TRUE if value in COD_ACCION column is null, FALSE if value is not null. 
   */
  public boolean isNullCodAccion()
  {
      return( codAccionNull );
  }

  
  /**
   * Returns the value of COD_ACCION_WF column.
   * @return COD_ACCION_WF. 
   */
  public String getCodAccionWf()
  {
      if( codAccionWf==null ) { return ""; }
      if( codAccionWf.equals("null") ) { return ""; }
      return codAccionWf; 
  }
  
  /**
   * Sets the value of COD_ACCION_WF column.
   * To reset it use setNullCodAccionWf.
   * @param _codAccionWf value to be set as COD_ACCION_WF. 
   */
  public void setCodAccionWf( final String _codAccionWf)  
  {
      codAccionWf = _codAccionWf;
      codAccionWfModified = true;
      codAccionWfNull = (codAccionWf == null);
  }
   
  /**
   * Changes value in COD_ACCION_WF column to null.
   * To set it to a not null value use setCodAccionWf.
   * @see setCodAccionWf 
   */
  public void setNullCodAccionWf()
  {
    codAccionWf = null;
    codAccionWfModified = true;
    codAccionWfNull = true;
  }
  
  /**
   * Checks if value in COD_ACCION_WF column is null.
   * @return TRUE if value in COD_ACCION_WF column is null, FALSE if value is not null. 
   */
  public boolean isNullCodAccionWf()
  {
      return( codAccionWfNull );
  }

  
  /**
   * Returns the value of ID_SECUENCIAL_ELEMENTOS column.
   * @return ID_SECUENCIAL_ELEMENTOS. 
   */
  public long getIdSecuencialElementos()
  {
      return( idSecuencialElementos );
  }
  
  /**
   * Sets the value of ID_SECUENCIAL_ELEMENTOS column.
   * To reset it use setNullIdSecuencialElementos.
   * @param _idSecuencialElementos value to be set as ID_SECUENCIAL_ELEMENTOS. 
   */
  public void setIdSecuencialElementos( final long _idSecuencialElementos)  
  {
      idSecuencialElementos = _idSecuencialElementos;
      idSecuencialElementosModified = true;
      idSecuencialElementosNull = false;
  }
   
  /**
   * Changes value in ID_SECUENCIAL_ELEMENTOS column to null.
   * To set it to a not null value use setIdSecuencialElementos.
   * @see setIdSecuencialElementos 
   */
  public void setNullIdSecuencialElementos()
  {
    idSecuencialElementos = 0;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;
  }
  /**
   * Calculates a sum for ID_SECUENCIAL_ELEMENTOS column. 
   * @param _connection Active conection.
   * @param _where Criteria used for the sum ( without the WHERE keyword ).
   * @return Sum for ID_SECUENCIAL_ELEMENTOS column.  
   */
  public static double sumIdSecuencialElementos(final Connection _connection, final String _where) throws SQLException
  {
    return( sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS" ) );
  }

  /**
   * Checks if value in ID_SECUENCIAL_ELEMENTOS column is null.
   * @return TRUE if value in ID_SECUENCIAL_ELEMENTOS column is null, FALSE if value is not null. 
   */
  public boolean isNullIdSecuencialElementos()
  {
      return( idSecuencialElementosNull );
  }

  
  /**
   * Returns the value of ORDEN column.
   * @return ORDEN. 
   */
  public long getOrden()
  {
      return( orden );
  }
  
  /**
   * Sets the value of ORDEN column.
   * To reset it use setNullOrden.
   * @param _orden value to be set as ORDEN. 
   */
  public void setOrden( final long _orden)  
  {
      orden = _orden;
      ordenModified = true;
      ordenNull = false;
  }
   
  /**
   * Changes value in ORDEN column to null.
   * To set it to a not null value use setOrden.
   * @see setOrden 
   */
  public void setNullOrden()
  {
    orden = 0;
    ordenModified = true;
    ordenNull = true;
  }
  /**
   * Calculates a sum for ORDEN column. 
   * @param _connection Active conection.
   * @param _where Criteria used for the sum ( without the WHERE keyword ).
   * @return Sum for ORDEN column.  
   */
  public static double sumOrden(final Connection _connection, final String _where) throws SQLException
  {
    return( sumByCriteria(_connection, _where, "ORDEN" ) );
  }

  /**
   * Checks if value in ORDEN column is null.
   * @return TRUE if value in ORDEN column is null, FALSE if value is not null. 
   */
  public boolean isNullOrden()
  {
      return( ordenNull );
  }

  
  /**
   * Returns the value of CREATE_DATE column.
   * @return CREATE_DATE value. 
   */
  public Date getCreateDate()
  {
      return( createDate );
  }
  
  /**
   * Sets the value of CREATE_DATE column. Time and time zone will be ignored.
   * To reset it use setNullCreateDate.
   * If you want to save time and time zone use setCreateDateExtended.
   * @param _createDate value to be set as CREATE_DATE.
   * @see setCreateDateExtended
   */
  public void setCreateDate( final Date _createDate)  
  {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
  }

  /**
   * Sets the value of CREATE_DATE column. Time and time zone will be saved.
   * To reset it use setNullCreateDate.
   * If you don't want to save time and time zone use setCreateDate.
   * @param _createDate value to be set as CREATE_DATE.
   * @see setCreateDate
   */
  public void setCreateDateExtended( final Date _createDate)  
  {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
  }
   
  /**
   * Changes value in CREATE_DATE column to null.
   * To set it to a not null value use setCreateDate.
   * @see setCreateDate 
   */
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }
  
  /**
   * Checks if value in CREATE_DATE column is null.
   * @return TRUE if value in CREATE_DATE column is null, FALSE if value is not null. 
   */
  public boolean isNullCreateDate()
  {
      return( createDateNull );
  }

  
  /**
   * Returns the value of UPDATE_DATE column.
   * @return UPDATE_DATE value. 
   */
  public Date getUpdateDate()
  {
      return( updateDate );
  }
  
  /**
   * Sets the value of UPDATE_DATE column. Time and time zone will be ignored.
   * To reset it use setNullUpdateDate.
   * If you want to save time and time zone use setUpdateDateExtended.
   * @param _updateDate value to be set as UPDATE_DATE.
   * @see setUpdateDateExtended
   */
  public void setUpdateDate( final Date _updateDate)  
  {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
  }

  /**
   * Sets the value of UPDATE_DATE column. Time and time zone will be saved.
   * To reset it use setNullUpdateDate.
   * If you don't want to save time and time zone use setUpdateDate.
   * @param _updateDate value to be set as UPDATE_DATE.
   * @see setUpdateDate
   */
  public void setUpdateDateExtended( final Date _updateDate)  
  {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
  }
   
  /**
   * Changes value in UPDATE_DATE column to null.
   * To set it to a not null value use setUpdateDate.
   * @see setUpdateDate 
   */
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }
  
  /**
   * Checks if value in UPDATE_DATE column is null.
   * @return TRUE if value in UPDATE_DATE column is null, FALSE if value is not null. 
   */
  public boolean isNullUpdateDate()
  {
      return( updateDateNull );
  }

  
  /**
   * Returns the value of UPDATE_PROGRAM column.
   * @return UPDATE_PROGRAM. 
   */
  public String getUpdateProgram()
  {
      if( updateProgram==null ) { return ""; }
      if( updateProgram.equals("null") ) { return ""; }
      return updateProgram; 
  }
  
  /**
   * Sets the value of UPDATE_PROGRAM column.
   * To reset it use setNullUpdateProgram.
   * @param _updateProgram value to be set as UPDATE_PROGRAM. 
   */
  public void setUpdateProgram( final String _updateProgram)  
  {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
  }
   
  /**
   * Changes value in UPDATE_PROGRAM column to null.
   * To set it to a not null value use setUpdateProgram.
   * @see setUpdateProgram 
   */
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }
  
  /**
   * Checks if value in UPDATE_PROGRAM column is null.
   * @return TRUE if value in UPDATE_PROGRAM column is null, FALSE if value is not null. 
   */
  public boolean isNullUpdateProgram()
  {
      return( updateProgramNull );
  }

  
  /**
   * Returns the value of UPDATE_USER column.
   * @return UPDATE_USER. 
   */
  public long getUpdateUser()
  {
      return( updateUser );
  }
  
  /**
   * Sets the value of UPDATE_USER column.
   * To reset it use setNullUpdateUser.
   * @param _updateUser value to be set as UPDATE_USER. 
   */
  public void setUpdateUser( final long _updateUser)  
  {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = false;
  }
   
  /**
   * Changes value in UPDATE_USER column to null.
   * To set it to a not null value use setUpdateUser.
   * @see setUpdateUser 
   */
  public void setNullUpdateUser()
  {
    updateUser = 0;
    updateUserModified = true;
    updateUserNull = true;
  }
  /**
   * Calculates a sum for UPDATE_USER column. 
   * @param _connection Active conection.
   * @param _where Criteria used for the sum ( without the WHERE keyword ).
   * @return Sum for UPDATE_USER column.  
   */
  public static double sumUpdateUser(final Connection _connection, final String _where) throws SQLException
  {
    return( sumByCriteria(_connection, _where, "UPDATE_USER" ) );
  }

  /**
   * Checks if value in UPDATE_USER column is null.
   * @return TRUE if value in UPDATE_USER column is null, FALSE if value is not null. 
   */
  public boolean isNullUpdateUser()
  {
      return( updateUserNull );
  }

  
  /**
   * Returns the value of OPTIMIST_LOCK column.
   * @return OPTIMIST_LOCK. 
   */
  public long getOptimistLock()
  {
      return( optimistLock );
  }
  
  /**
   * Sets the value of OPTIMIST_LOCK column.
   * To reset it use setNullOptimistLock.
   * @param _optimistLock value to be set as OPTIMIST_LOCK. 
   */
  public void setOptimistLock( final long _optimistLock)  
  {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
  }
   
  /**
   * Changes value in OPTIMIST_LOCK column to null.
   * To set it to a not null value use setOptimistLock.
   * @see setOptimistLock 
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  /**
   * Calculates a sum for OPTIMIST_LOCK column. 
   * @param _connection Active conection.
   * @param _where Criteria used for the sum ( without the WHERE keyword ).
   * @return Sum for OPTIMIST_LOCK column.  
   */
  public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException
  {
    return( sumByCriteria(_connection, _where, "OPTIMIST_LOCK" ) );
  }

  /**
   * Checks if value in OPTIMIST_LOCK column is null.
   * @return TRUE if value in OPTIMIST_LOCK column is null, FALSE if value is not null. 
   */
  public boolean isNullOptimistLock()
  {
      return( optimistLockNull );
  }

  
  /**
   * Returns the value of DES_COD_ACCION column.
   * @return DES_COD_ACCION. 
   */
  public String getDesCodAccion()
  {
      if( desCodAccion==null ) { return ""; }
      if( desCodAccion.equals("null") ) { return ""; }
      return desCodAccion; 
  }
  
  /**
   * Sets the value of DES_COD_ACCION column.
   * To reset it use setNullDesCodAccion.
   * @param _desCodAccion value to be set as DES_COD_ACCION. 
   */
  public void setDesCodAccion( final String _desCodAccion)  
  {
      desCodAccion = _desCodAccion;
      desCodAccionModified = true;
      desCodAccionNull = (desCodAccion == null);
  }
   
  /**
   * Changes value in DES_COD_ACCION column to null.
   * To set it to a not null value use setDesCodAccion.
   * @see setDesCodAccion 
   */
  public void setNullDesCodAccion()
  {
    desCodAccion = null;
    desCodAccionModified = true;
    desCodAccionNull = true;
  }
  
  /**
   * Checks if value in DES_COD_ACCION column is null.
   * @return TRUE if value in DES_COD_ACCION column is null, FALSE if value is not null. 
   */
  public boolean isNullDesCodAccion()
  {
      return( desCodAccionNull );
  }

  
  /**
   * Returns the value of DESCRIPCION column.
   * @return DESCRIPCION. 
   */
  public String getDescripcion()
  {
      if( descripcion==null ) { return ""; }
      if( descripcion.equals("null") ) { return ""; }
      return descripcion; 
  }
  
  /**
   * Sets the value of DESCRIPCION column.
   * To reset it use setNullDescripcion.
   * @param _descripcion value to be set as DESCRIPCION. 
   */
  public void setDescripcion( final String _descripcion)  
  {
      descripcion = _descripcion;
      descripcionModified = true;
      descripcionNull = (descripcion == null);
  }
   
  /**
   * Changes value in DESCRIPCION column to null.
   * To set it to a not null value use setDescripcion.
   * @see setDescripcion 
   */
  public void setNullDescripcion()
  {
    descripcion = null;
    descripcionModified = true;
    descripcionNull = true;
  }
  
  /**
   * Checks if value in DESCRIPCION column is null.
   * @return TRUE if value in DESCRIPCION column is null, FALSE if value is not null. 
   */
  public boolean isNullDescripcion()
  {
      return( descripcionNull );
  }
  
  /**
   * @return A copy of the current object.
   */
  public CenmanAccionesEntidad copy()
  {
  	CenmanAccionesEntidad newObj = new CenmanAccionesEntidad();

    if( codEntidadNull )
    { newObj.setNullCodEntidad(); }
    else
    { newObj.setCodEntidad( getCodEntidad()); }
    
    if( codAccionNull )
    { newObj.setNullCodAccion(); }
    else
    { newObj.setCodAccion( getCodAccion()); }
    
    if( codAccionWfNull )
    { newObj.setNullCodAccionWf(); }
    else
    { newObj.setCodAccionWf( getCodAccionWf()); }
    
    if( idSecuencialElementosNull )
    { newObj.setNullIdSecuencialElementos(); }
    else
    { newObj.setIdSecuencialElementos( getIdSecuencialElementos()); }
    
    if( ordenNull )
    { newObj.setNullOrden(); }
    else
    { newObj.setOrden( getOrden()); }
    
    if( createDateNull )
    { newObj.setNullCreateDate(); }
    else
    { newObj.setCreateDate( getCreateDate()); }
    
    if( updateDateNull )
    { newObj.setNullUpdateDate(); }
    else
    { newObj.setUpdateDate( getUpdateDate()); }
    
    if( updateProgramNull )
    { newObj.setNullUpdateProgram(); }
    else
    { newObj.setUpdateProgram( getUpdateProgram()); }
    
    if( updateUserNull )
    { newObj.setNullUpdateUser(); }
    else
    { newObj.setUpdateUser( getUpdateUser()); }
    
    if( optimistLockNull )
    { newObj.setNullOptimistLock(); }
    else
    { newObj.setOptimistLock( getOptimistLock()); }
    
    if( desCodAccionNull )
    { newObj.setNullDesCodAccion(); }
    else
    { newObj.setDesCodAccion( getDesCodAccion()); }
    
    if( descripcionNull )
    { newObj.setNullDescripcion(); }
    else
    { newObj.setDescripcion( getDescripcion()); }
    
  	return newObj;
  }
  
  /**
   * Resets all modified flags.
   */
  protected void resetModifiedFlags()
  {
    codEntidadModified =
    codAccionModified =
    codAccionWfModified =
    idSecuencialElementosModified =
    ordenModified =
    createDateModified =
    updateDateModified =
    updateProgramModified =
    updateUserModified =
    optimistLockModified =
    desCodAccionModified =
    descripcionModified =
    false;  
  }
  
  /**
   * Sets all modified flags.
   */
  protected void setModifiedFlags()
  {
    codEntidadModified =
    codAccionModified =
    codAccionWfModified =
    idSecuencialElementosModified =
    ordenModified =
    createDateModified =
    updateDateModified =
    updateProgramModified =
    updateUserModified =
    optimistLockModified =
    desCodAccionModified =
    descripcionModified =
    true;  
  }
  
  /**
   * Inserts an object in database. <BR>
   * Only modified columns are included in the INSERT sentence. <BR>
   * This method does not use sequences. To use pre defined 
   * sequences you can extend this class and override this method.
   * @param _connection Active connection object.
   * @return TRUE. 
   * @throws SQLException
   */
  public boolean insert(Connection _connection) throws SQLException
  {    
    StringBuffer strColumns = new StringBuffer(183);
    StringBuffer strValues = new StringBuffer(36);
    PreparedStatement ps = null;
    char cFirstTime= ' ';
    int iIndex= 1;
    String strSentence = null;
    
    if( codEntidadModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ENTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( codAccionModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ACCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( codAccionWfModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ACCION_WF");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( idSecuencialElementosModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( ordenModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( createDateModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( updateDateModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( updateProgramModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( updateUserModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( desCodAccionModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_COD_ACCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if( descripcionModified )
    {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    
    strSentence = new StringBuffer(47+strColumns.length()+strValues.length())
                                         .append("INSERT INTO CENMAN_ACCIONES_ENTIDAD(")
                                         .append(strColumns)
                                         .append(") VALUES (")
                                         .append(strValues)
                                         .append(")").toString();
    
    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );

      if( codEntidadModified )
      {
        if( codEntidadNull )
        { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
        else
        { ps.setString(iIndex, codEntidad); }
        iIndex++;
      }
      
      if( codAccionModified )
      {
        if( codAccionNull )
        { ps.setNull(iIndex, java.sql.Types.NUMERIC); }
        else
        { ps.setLong(iIndex, codAccion); }
        iIndex++;
      }
      
      if( codAccionWfModified )
      {
        if( codAccionWfNull )
        { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
        else
        { ps.setString(iIndex, codAccionWf); }
        iIndex++;
      }
      
      if( idSecuencialElementosModified )
      {
        if( idSecuencialElementosNull )
        { ps.setNull(iIndex, java.sql.Types.NUMERIC); }
        else
        { ps.setLong(iIndex, idSecuencialElementos); }
        iIndex++;
      }
      
      if( ordenModified )
      {
        if( ordenNull )
        { ps.setNull(iIndex, java.sql.Types.NUMERIC); }
        else
        { ps.setLong(iIndex, orden); }
        iIndex++;
      }
      
      if( createDateModified )
      {
        if( createDateNull )
        { ps.setNull(iIndex, java.sql.Types.DATE); }
        else
        { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
        iIndex++;
      }
      
      if( updateDateModified )
      {
        if( updateDateNull )
        { ps.setNull(iIndex, java.sql.Types.DATE); }
        else
        { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
        iIndex++;
      }
      
      if( updateProgramModified )
      {
        if( updateProgramNull )
        { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
        else
        { ps.setString(iIndex, updateProgram); }
        iIndex++;
      }
      
      if( updateUserModified )
      {
        if( updateUserNull )
        { ps.setNull(iIndex, java.sql.Types.NUMERIC); }
        else
        { ps.setLong(iIndex, updateUser); }
        iIndex++;
      }
      
      if( desCodAccionModified )
      {
        if( desCodAccionNull )
        { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
        else
        { ps.setString(iIndex, desCodAccion); }
        iIndex++;
      }
      
      if( descripcionModified )
      {
        if( descripcionNull )
        { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
        else
        { ps.setString(iIndex, descripcion); }
        iIndex++;
      }
    
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null ) { ps.close(); }
    }
    resetModifiedFlags();
         
    return true;
  }

  /**
   * Inserts an object in database. <BR>   
   * Does not use any predefined OID or sequence.<BR>
   * All column values are included in the INSERT SQL sentence, even if they are null.<BR>
   * If you're not sure that values are not null please check the isNull<i>Xxx</i> methods.<BR>
   * The optimist lock column will be initialized to 1.<BR> 
   * @param _connection Active connection object.
   * @see isNullXxx
   * @return TRUE. 
   * @throws SQLException
   */
  public boolean insertAll(Connection _connection)
            throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex= 1;
        
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if( codEntidadNull )
      { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
      else
      { ps.setString(iIndex, codEntidad); }
      iIndex++;
      
      if( codAccionNull )
      { ps.setNull(iIndex, java.sql.Types.NUMERIC); }
      else
      { ps.setLong(iIndex, codAccion); }
      iIndex++;
      
      if( codAccionWfNull )
      { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
      else
      { ps.setString(iIndex, codAccionWf); }
      iIndex++;
      
      if( idSecuencialElementosNull )
      { ps.setNull(iIndex, java.sql.Types.NUMERIC); }
      else
      { ps.setLong(iIndex, idSecuencialElementos); }
      iIndex++;
      
      if( ordenNull )
      { ps.setNull(iIndex, java.sql.Types.NUMERIC); }
      else
      { ps.setLong(iIndex, orden); }
      iIndex++;
      
      if( createDateNull )
      { ps.setNull(iIndex, java.sql.Types.DATE); }
      else
      { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
      iIndex++;
      
      if( updateDateNull )
      { ps.setNull(iIndex, java.sql.Types.DATE); }
      else
      { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
      iIndex++;
      
      if( updateProgramNull )
      { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
      else
      { ps.setString(iIndex, updateProgram); }
      iIndex++;
      
      if( updateUserNull )
      { ps.setNull(iIndex, java.sql.Types.NUMERIC); }
      else
      { ps.setLong(iIndex, updateUser); }
      iIndex++;
      
      if( desCodAccionNull )
      { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
      else
      { ps.setString(iIndex, desCodAccion); }
      iIndex++;
      
      if( descripcionNull )
      { ps.setNull(iIndex, java.sql.Types.VARCHAR); }
      else
      { ps.setString(iIndex, descripcion); }
      iIndex++;
    
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null ) { ps.close(); }
    }
    resetModifiedFlags();
    
    return true;
  }
  
  /**
   * Updates object in database. <BR>
   * Only modified columns are included in the UPDATE sentence. <BR>
   * If no columns are modified, no UPDATE SQL sentence is executed.<BR>
   * The "Optimist lock" column is an integer from 1 to 99.<BR>
   * It is increased on every update and wraps back to 1 after 99.<BR>  
   * @param _connection Active connection object.
   * @return TRUE. 
   * @throws SQLException  
   * @throws GcgcCorruptedRegisterException 
   */
  public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
  {    
    StringBuffer strSet = new StringBuffer(207);
    StringBuffer strSentence = null;
    PreparedStatement psUpdate = null;
    int iIndex= 1;
    char cFirstTime= ' ';
    long lNextOptimistLock= 1;
    boolean hasColumnToUpdate= false;

    if( codEntidadModified )
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ENTIDAD");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( codAccionModified )
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ACCION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( codAccionWfModified )
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ACCION_WF");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( idSecuencialElementosModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( ordenModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( createDateModified )
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( updateDateModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( updateProgramModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( updateUserModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( desCodAccionModified )
    {
      strSet.append(cFirstTime);
      strSet.append("DES_COD_ACCION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }

    if( descripcionModified )
    {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPCION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate= true;
    }


    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    //only run the UPDATE when some column was modified
    if(hasColumnToUpdate)
    {    
      strSentence = new StringBuffer(154+strSet.length())
                        .append("UPDATE CENMAN_ACCIONES_ENTIDAD SET ")
                        .append(strSet)
                        .append(" WHERE COD_ENTIDAD=? AND COD_ACCION=? AND COD_ACCION_WF=? AND ID_SECUENCIAL_ELEMENTOS=? AND ORDEN=? AND OPTIMIST_LOCK=?");
    
      try
      {
        psUpdate = _connection.prepareStatement( strSentence.toString() );
        
  
          if( codEntidadModified )
          {
            if( codEntidadNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.VARCHAR); }
            else
            { psUpdate.setString(iIndex,  codEntidad); }
            iIndex++;
          }
  
          if( codAccionModified )
          {
            if( codAccionNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.NUMERIC); }
            else
            { psUpdate.setLong(iIndex,  codAccion); }
            iIndex++;
          }
  
          if( codAccionWfModified )
          {
            if( codAccionWfNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.VARCHAR); }
            else
            { psUpdate.setString(iIndex,  codAccionWf); }
            iIndex++;
          }
  
          if( idSecuencialElementosModified )
          {
            if( idSecuencialElementosNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.NUMERIC); }
            else
            { psUpdate.setLong(iIndex,  idSecuencialElementos); }
            iIndex++;
          }
  
          if( ordenModified )
          {
            if( ordenNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.NUMERIC); }
            else
            { psUpdate.setLong(iIndex,  orden); }
            iIndex++;
          }
  
          if( createDateModified )
          {
            if( createDateNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.DATE); }
            else
            { psUpdate.setTimestamp(iIndex,  new java.sql.Timestamp(createDate.getTime())); }
            iIndex++;
          }
  
          if( updateDateModified )
          {
            if( updateDateNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.DATE); }
            else
            { psUpdate.setTimestamp(iIndex,  new java.sql.Timestamp(updateDate.getTime())); }
            iIndex++;
          }
  
          if( updateProgramModified )
          {
            if( updateProgramNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.VARCHAR); }
            else
            { psUpdate.setString(iIndex,  updateProgram); }
            iIndex++;
          }
  
          if( updateUserModified )
          {
            if( updateUserNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.NUMERIC); }
            else
            { psUpdate.setLong(iIndex,  updateUser); }
            iIndex++;
          }
  
          if( desCodAccionModified )
          {
            if( desCodAccionNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.VARCHAR); }
            else
            { psUpdate.setString(iIndex,  desCodAccion); }
            iIndex++;
          }
  
          if( descripcionModified )
          {
            if( descripcionNull )
            { psUpdate.setNull(iIndex,  java.sql.Types.VARCHAR); }
            else
            { psUpdate.setString(iIndex,  descripcion); }
            iIndex++;
          }
     
        //update the OPTIMIST_LOCK column
        if( optimistLock < 99 )
        {
          lNextOptimistLock= optimistLock+1;
        }
        else
        { lNextOptimistLock= 1; }
        psUpdate.setLong(iIndex,  lNextOptimistLock);iIndex++;
        
        //Set the PK columns for the WHERE condition.
        psUpdate.setString(iIndex, codEntidad ); iIndex++;

        psUpdate.setLong(iIndex, codAccion ); iIndex++;

        psUpdate.setString(iIndex, codAccionWf ); iIndex++;

        psUpdate.setLong(iIndex, idSecuencialElementos ); iIndex++;

        psUpdate.setLong(iIndex, orden ); iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if( psUpdate.executeUpdate() == 0 )
        {
          throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_ACCIONES_ENTIDAD");
        }
      }
      finally
      {
        if( psUpdate != null) { psUpdate.close(); }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    
    return true;
  }

  /**
   * Deletes an object from database.<BR>
   * @param _connection Active connection object.
   * @return TRUE. 
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException 
   */
  public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex= 1;
    try
    {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setString(iIndex, codEntidad); iIndex++;
         ps.setLong(iIndex, codAccion); iIndex++;
         ps.setString(iIndex, codAccionWf); iIndex++;
         ps.setLong(iIndex, idSecuencialElementos); iIndex++;
         ps.setLong(iIndex, orden); iIndex++;
         ps.setLong(iIndex, optimistLock); 
         if( ps.executeUpdate() == 0 )
         {
           throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_ACCIONES_ENTIDAD");
         }
    }
    finally
    {
      if( ps != null ) { ps.close(); }
    }
    setModifiedFlags();
    
    return true;    
  }
  
  /**
   * Retrieves an object from database<BR>
   * @param _connection Active connection object.
   * @return Mapped object from database, null if none found.
   * @throws SQLException
   */
  public static CenmanAccionesEntidad read(Connection _connection, final String _codEntidad, final long _codAccion, final String _codAccionWf, final long _idSecuencialElementos, final long _orden)
                           throws SQLException
  {
    CenmanAccionesEntidad refCenmanAccionesEntidad = new CenmanAccionesEntidad();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex= 1;
    
    ps = _connection.prepareStatement(SQL_READ);
       ps.setString(iIndex, _codEntidad); iIndex++;
       ps.setLong(iIndex, _codAccion); iIndex++;
       ps.setString(iIndex, _codAccionWf); iIndex++;
       ps.setLong(iIndex, _idSecuencialElementos); iIndex++;
       ps.setLong(iIndex, _orden); iIndex++;
    
    rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanAccionesEntidad.loadResultSet(rs);
    }
    else //No record was found 
    {
      refCenmanAccionesEntidad = null;
    }
    ps.close();
    return refCenmanAccionesEntidad;
  }
    
  /**
   * Maps an object with current record in ResultSet.<BR>
   * @param _rs ResultSet object.
   * @throws SQLException
   */  
  public void loadResultSet(ResultSet _rs)
              throws SQLException
  {
  	codEntidad = _rs.getString("COD_ENTIDAD");
    codEntidadNull = _rs.wasNull();
    
    codAccion = _rs.getLong("COD_ACCION");
    codAccionNull = _rs.wasNull();
    
    codAccionWf = _rs.getString("COD_ACCION_WF");
    codAccionWfNull = _rs.wasNull();
    
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();
    
    orden = _rs.getLong("ORDEN");
    ordenNull = _rs.wasNull();
    
    if(_rs.getDate("CREATE_DATE") != null)
    { createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); }
    else
    { createDate = null; }
    createDateNull = _rs.wasNull();
    
    if(_rs.getDate("UPDATE_DATE") != null)
    { updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); }
    else
    { updateDate = null; }
    updateDateNull = _rs.wasNull();
    
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    
    updateUser = _rs.getLong("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    
    desCodAccion = _rs.getString("DES_COD_ACCION");
    desCodAccionNull = _rs.wasNull();
    
    descripcion = _rs.getString("DESCRIPCION");
    descripcionNull = _rs.wasNull();
    
    resetModifiedFlags();

  }  
  
  /**
   * Searches for every CenmanAccionesEntidad object.
   * @return Vector with every mapped CenmanAccionesEntidad object. 
   * @throws SQLException
   */
  public static Vector search(Connection _connection, String _where, String _sort)
                throws SQLException
  {
    String query = "SELECT * FROM CENMAN_ACCIONES_ENTIDAD ";
    Statement myStatement;
    ResultSet ls_rs;
    
    if( (_where!=null) && (_where.trim().length()>0) )
    {
      query += "WHERE "+_where+" ";
    }
    if( (_sort!=null) && (_sort.trim().length()>0) )
    {
      query += " ORDER BY "+_sort+" ";
    }
    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);

    Vector myCenmanAccionesEntidades= new Vector();
    CenmanAccionesEntidad myCenmanAccionesEntidad;
    while (ls_rs.next())
    {
      myCenmanAccionesEntidad = new CenmanAccionesEntidad();
      myCenmanAccionesEntidad.loadResultSet(ls_rs);
      //Agrego el objeto al vector resultado
      myCenmanAccionesEntidades.addElement(myCenmanAccionesEntidad);
    }
    ls_rs.close();
    myStatement.close();

    return myCenmanAccionesEntidades;
  }


  protected static class SQLIterator
          implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs= _rs;
      ne= rs.next();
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
        CenmanAccionesEntidad myCenmanAccionesEntidad = new CenmanAccionesEntidad();
        myCenmanAccionesEntidad.loadResultSet(rs);
        ne= rs.next();
        return myCenmanAccionesEntidad;
      }
      else
        throw new NoSuchElementException();
    }

    public void close()
            throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }

  }

  /**
   * Searches for every CenmanAccionesEntidad object.
   * Iterator is returned, it performs lazy loading.
   * @return ISQLIterator with every mapped CenmanAccionesEntidad object. 
   * @throws SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
              throws SQLException
  {
    String query = "SELECT * FROM CENMAN_ACCIONES_ENTIDAD ";
    Statement myStatement;
    ResultSet ls_rs;

    if( (_where!=null) && (_where.trim().length()>0) )
    {
      query += "WHERE "+_where+" ";
    }
    if( (_sort!=null) && (_sort.trim().length()>0) )
    {
      query += " ORDER BY "+_sort+" ";
    }
    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanAccionesEntidades= new SQLIterator(ls_rs);
    return itCenmanAccionesEntidades;
  }

  /**
   * Calculates the count of records that meets the WHERE criteria.
   * If no criteria is specified ( _where = null or an empty String )
   * all records are counted.
   * @param _connection Active connection.
   * @param _where Criteria used for counting ( without the WHERE keyword ).
   * @return Number of records that meets the criteria.
   * @throws SQLException 
   */
  public static long countByCriteria(Connection _connection, String _where)
          throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ACCIONES_ENTIDAD ";
    Statement myStatement;
    ResultSet ls_rs;
    long ll_recordCount;

    if( (_where!=null) && (_where.trim().length()>0) )
    {
      query += "WHERE "+_where+" ";
    }
    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Calculates a summatory against the CENMAN_ACCIONES_ENTIDAD table.
   * If no criteria is specified ( _where = null or an empty String )
   * all records are used.
   * @param _connection Active connection.
   * @param _where Criteria used for counting ( without the WHERE keyword ).
   * @param _columnName Name of the column to be used for the summatory.
   * @return Summatory of the selected column that meets the criteria.
   * @throws SQLException 
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_ACCIONES_ENTIDAD ";
    Statement myStatement;
    ResultSet ls_rs;
    double ld_sumatory;

    if( (_where!=null) && (_where.trim().length()>0) )
    {
      query += "WHERE "+_where+" ";
    }
    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Calculates a function against the CENMAN_ACCIONES_ENTIDAD table.
   * Return type will depend on the function being calculated.
   * If no criteria is specified ( _where = null or an empty String )
   * all records are used.
   * @param _connection Active connection.
   * @param _where Criteria used for counting ( without the WHERE keyword ).
   * @param _columnName Name of the column to be used for the summatory.
   * @param _function Function to be executed, e.g. MAX or MIN.
   * @return Result of applying a function to the selected column that meets the criteria. 
   * @throws SQLException 
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function )
          throws SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_ACCIONES_ENTIDAD ";
    Statement myStatement;
    ResultSet ls_rs;
    Object obj_result= null;

    if( (_where!=null) && (_where.trim().length()>0) )
    {
      query += "WHERE "+_where+" ";
    }
    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    if(ls_rs.next())
    {
      obj_result= ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal )
      {
        obj_result= new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if( obj_result instanceof Timestamp )
      {
        obj_result= new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Calculates the column maximun value against the CENMAN_ACCIONES_ENTIDAD table.
   * The type of the returned object will depend on the column type.
   * If no criteria is specified ( _where = null or an empty String )
   * all records are used.
   * @param _connection Active connection.
   * @param _where Criteria used for counting ( without the WHERE keyword ).
   * @param _columnName Name of the column to be used for the summatory.
   * @return Result of applying a function to the selected column that meets the criteria.
   * @throws SQLException
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Calculates the column minimun value against the CENMAN_ACCIONES_ENTIDAD table.
   * The type of the returned object will depend on the column type.
   * If no criteria is specified ( _where = null or an empty String ) 
   * all records are used.
   * @param _connection Active connection.
   * @param _where Criteria used for counting ( without the WHERE keyword ).
   * @param _columnName Name of the column to be used for the summatory.
   * @return Result of applying a function to the selected column that meets the criteria.
   * @throws SQLException
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  // Attention!!!
  // If the table has an OID column, the following methods need to be replaced.
  // Method newId( Connection ) receives and active connection and sets an
  // OID id for the CenmanAccionesEntidad object.
  // Method newId() is similar to the previous method, but it asumes that no 
  // connection was created when calling it. When executed, a connection is 
  // retrieved from the connection pool, the first method is called using 
  // that connection, and finally the connection is returned to the pool.
  
  public void newId( Connection _connection )
    throws SQLException
  {
  }

  /**
   * Method newID.<BR>
   * Asumes no connection is active.<BR>
   * It is included to provide independence from connections.<BR>
   * If a connection is active use newID( Connection _connection )
   * instead.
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
      if( conn != null) { refPool.freeConnection(conn); }
    }


  }
  

}
