package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Persitent object mapped to table CENBDT_PLANIF_HISTORICO
 */

public class CenbdtPlanifHistorico 
{

  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PLANIF_HISTORICO(ID_PLANIF_HISTORICO,COD_TIPO_ENTIDAD,COD_ESTADO_COMPLETADO,COD_ESTADO_RECHAZADO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_PLANIF_HISTORICO WHERE ID_PLANIF_HISTORICO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_PLANIF_HISTORICO WHERE ID_PLANIF_HISTORICO=?";

  // ---------------- Members

  private long idPlanifHistorico;
  private boolean idPlanifHistoricoNull = true;  
  private boolean idPlanifHistoricoModified = false;

  private String codTipoEntidad;
  private boolean codTipoEntidadNull = true;  
  private boolean codTipoEntidadModified = false;

  private String codEstadoCompletado;
  private boolean codEstadoCompletadoNull = true;  
  private boolean codEstadoCompletadoModified = false;

  private String codEstadoRechazado;
  private boolean codEstadoRechazadoNull = true;  
  private boolean codEstadoRechazadoModified = false;

  private java.sql.Date createDate;
  private boolean createDateNull = true;  
  private boolean createDateModified = false;

  private java.sql.Date updateDate;
  private boolean updateDateNull = true;  
  private boolean updateDateModified = false;

  private String updateUser;
  private boolean updateUserNull = true;  
  private boolean updateUserModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;  
  private boolean updateProgramModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;  
  private boolean optimistLockModified = false;

  // ---------------- Methods

  /**
   * Default constructor.
   */

  public CenbdtPlanifHistorico()
  {

  }

  // ---------------- Accessors

  // Primary Key: ID_PLANIF_HISTORICO

  /**
   * Gets datum for primary key field IDPLANIFHISTORICO.
   * @return lValue the value of IDPLANIFHISTORICO column (pk)
   */

  public long getIdPlanifHistorico() 
  {
    return idPlanifHistorico;
  }

  /**
   * Sets datum for primary key field IDPLANIFHISTORICO.
   */

  public void setIdPlanifHistorico( long _idPlanifHistorico ) 
  {
    idPlanifHistorico = _idPlanifHistorico;
    idPlanifHistoricoModified = true;
    idPlanifHistoricoNull = false;
  }

  /**
   * Set the primary key to null
   */

  public void setNullIdPlanifHistorico()
  {
    idPlanifHistorico = 0;
    idPlanifHistoricoModified = true;
    idPlanifHistoricoNull = true;
  }

  /** 
   * Executes SUM on field IDPLANIFHISTORICO.
   * @param _where SQL where clause to filter the query (without the word where)
   * @return sum of the filtered registers of ID_PLANIF_HISTORICO column
   */

  public static double sumIdPlanifHistorico( Connection _connection,
                                    String _where )
    throws SQLException
  {    
    return sumByCriteria( _connection, _where, "ID_PLANIF_HISTORICO" );
  }

  /**
   * Test if IDPLANIFHISTORICO has null value
   */

  public boolean isNullIdPlanifHistorico()
  {
    return idPlanifHistoricoNull;
  }

  /**
   * Gets datum for field CODTIPOENTIDAD
   * @return the value of COD_TIPO_ENTIDAD column
   */

  public String getCodTipoEntidad() 
  {
    if ( codTipoEntidad == null ) 
      return "";
    if ( codTipoEntidad.equals( "null" ) ) 
      return "";
    return codTipoEntidad;
  }

  /**
   * Sets datum for field CODTIPOENTIDAD.
   * @param  _codTipoEntidad the new value
   *              for column COD_TIPO_ENTIDAD
   */

  public void setCodTipoEntidad( String _codTipoEntidad ) 
  {

    codTipoEntidad = _codTipoEntidad;
    codTipoEntidadModified = true;
    codTipoEntidadNull = (codTipoEntidad == null);
  }

  /**
   * Sets null to codTipoEntidad field
   */

  public void setNullCodTipoEntidad()
  {
    codTipoEntidad = null;
    codTipoEntidadModified = true;
    codTipoEntidadNull = true;
  }

  /**
   * Test if CODTIPOENTIDAD has null value
   */

  public boolean isNullCodTipoEntidad()
  {
    return codTipoEntidadNull;
  }

  /**
   * Gets datum for field CODESTADOCOMPLETADO
   * @return the value of COD_ESTADO_COMPLETADO column
   */

  public String getCodEstadoCompletado() 
  {
    if ( codEstadoCompletado == null ) 
      return "";
    if ( codEstadoCompletado.equals( "null" ) ) 
      return "";
    return codEstadoCompletado;
  }

  /**
   * Sets datum for field CODESTADOCOMPLETADO.
   * @param  _codEstadoCompletado the new value
   *              for column COD_ESTADO_COMPLETADO
   */

  public void setCodEstadoCompletado( String _codEstadoCompletado ) 
  {

    codEstadoCompletado = _codEstadoCompletado;
    codEstadoCompletadoModified = true;
    codEstadoCompletadoNull = (codEstadoCompletado == null);
  }

  /**
   * Sets null to codEstadoCompletado field
   */

  public void setNullCodEstadoCompletado()
  {
    codEstadoCompletado = null;
    codEstadoCompletadoModified = true;
    codEstadoCompletadoNull = true;
  }

  /**
   * Test if CODESTADOCOMPLETADO has null value
   */

  public boolean isNullCodEstadoCompletado()
  {
    return codEstadoCompletadoNull;
  }

  /**
   * Gets datum for field CODESTADORECHAZADO
   * @return the value of COD_ESTADO_RECHAZADO column
   */

  public String getCodEstadoRechazado() 
  {
    if ( codEstadoRechazado == null ) 
      return "";
    if ( codEstadoRechazado.equals( "null" ) ) 
      return "";
    return codEstadoRechazado;
  }

  /**
   * Sets datum for field CODESTADORECHAZADO.
   * @param  _codEstadoRechazado the new value
   *              for column COD_ESTADO_RECHAZADO
   */

  public void setCodEstadoRechazado( String _codEstadoRechazado ) 
  {

    codEstadoRechazado = _codEstadoRechazado;
    codEstadoRechazadoModified = true;
    codEstadoRechazadoNull = (codEstadoRechazado == null);
  }

  /**
   * Sets null to codEstadoRechazado field
   */

  public void setNullCodEstadoRechazado()
  {
    codEstadoRechazado = null;
    codEstadoRechazadoModified = true;
    codEstadoRechazadoNull = true;
  }

  /**
   * Test if CODESTADORECHAZADO has null value
   */

  public boolean isNullCodEstadoRechazado()
  {
    return codEstadoRechazadoNull;
  }

  /**
   * Gets datum for field CREATEDATE
   * @return the value of CREATE_DATE column
   */

  public java.sql.Date getCreateDate() 
  {
    return createDate;
  }

  /**
   * Sets datum for field CREATEDATE.
   * @param  _createDate the new value
   *              for column CREATE_DATE
   * Time values for this timestamp are set to zero.
   * Set the value using setCreateDateExtended if time values must be kept.
   */

  public void setCreateDate( java.sql.Date _createDate ) 
  {

    createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _createDate );
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Sets datum for field CREATEDATE keeping time values.
   * @param  _createDate the new value
   *              for column CREATE_DATE
   */

  public void setCreateDateExtended( java.sql.Date _createDate ) 
  {

    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Set attribute to null
   */

  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Test if CREATEDATE has null value
   */

  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  /**
   * Gets datum for field UPDATEDATE
   * @return the value of UPDATE_DATE column
   */

  public java.sql.Date getUpdateDate() 
  {
    return updateDate;
  }

  /**
   * Sets datum for field UPDATEDATE.
   * @param  _updateDate the new value
   *              for column UPDATE_DATE
   * Time values for this timestamp are set to zero.
   * Set the value using setUpdateDateExtended if time values must be kept.
   */

  public void setUpdateDate( java.sql.Date _updateDate ) 
  {

    updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Sets datum for field UPDATEDATE keeping time values.
   * @param  _updateDate the new value
   *              for column UPDATE_DATE
   */

  public void setUpdateDateExtended( java.sql.Date _updateDate ) 
  {

    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Set attribute to null
   */

  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Test if UPDATEDATE has null value
   */

  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
   * Gets datum for field UPDATEUSER
   * @return the value of UPDATE_USER column
   */

  public String getUpdateUser() 
  {
    if ( updateUser == null ) 
      return "";
    if ( updateUser.equals( "null" ) ) 
      return "";
    return updateUser;
  }

  /**
   * Sets datum for field UPDATEUSER.
   * @param  _updateUser the new value
   *              for column UPDATE_USER
   */

  public void setUpdateUser( String _updateUser ) 
  {

    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
   * Sets null to updateUser field
   */

  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Test if UPDATEUSER has null value
   */

  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  /**
   * Gets datum for field UPDATEPROGRAM
   * @return the value of UPDATE_PROGRAM column
   */

  public String getUpdateProgram() 
  {
    if ( updateProgram == null ) 
      return "";
    if ( updateProgram.equals( "null" ) ) 
      return "";
    return updateProgram;
  }

  /**
   * Sets datum for field UPDATEPROGRAM.
   * @param  _updateProgram the new value
   *              for column UPDATE_PROGRAM
   */

  public void setUpdateProgram( String _updateProgram ) 
  {

    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
   * Sets null to updateProgram field
   */

  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Test if UPDATEPROGRAM has null value
   */

  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  /**
   * Gets datum for field OPTIMISTLOCK
   * @return the value of OPTIMIST_LOCK column
   */

  public long getOptimistLock() 
  {
    return optimistLock;
  }

  /**
   * Sets datum for field OPTIMISTLOCK.
   * @param  _optimistLock the new value
   *              for column OPTIMIST_LOCK
   */

  public void setOptimistLock( long _optimistLock ) 
  {

    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Sets null to optimistLock field
   */

  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /** 
   * Executes SUM on field OPTIMISTLOCK.
   * @param _where SQL where clause to filter the query (without the word where)
   * @return sum of the filtered registers of OPTIMIST_LOCK column
   */

  public static double sumOptimistLock( Connection _connection,
                                    String _where )
    throws SQLException
  {    
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }

  /**
   * Test if OPTIMISTLOCK has null value
   */

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Makes a copy of this object, optimist lock included
   */
  public CenbdtPlanifHistorico copy()
  {
    CenbdtPlanifHistorico newObj = new CenbdtPlanifHistorico();

    if (idPlanifHistoricoNull) newObj.setNullIdPlanifHistorico();
    else newObj.setIdPlanifHistorico(getIdPlanifHistorico());

    if (codTipoEntidadNull) newObj.setNullCodTipoEntidad();
    else newObj.setCodTipoEntidad(getCodTipoEntidad());

    if (codEstadoCompletadoNull) newObj.setNullCodEstadoCompletado();
    else newObj.setCodEstadoCompletado(getCodEstadoCompletado());

    if (codEstadoRechazadoNull) newObj.setNullCodEstadoRechazado();
    else newObj.setCodEstadoRechazado(getCodEstadoRechazado());

    if (createDateNull) newObj.setNullCreateDate();
    else newObj.setCreateDate(getCreateDate());

    if (updateDateNull) newObj.setNullUpdateDate();
    else newObj.setUpdateDate(getUpdateDate());

    if (updateUserNull) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(getUpdateUser());

    if (updateProgramNull) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(getUpdateProgram());

    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());

    return newObj;
  }

  /**
   * Modified flags set to false
   */
  protected void resetModifiedFlags()
  {
    idPlanifHistoricoModified = false;
    codTipoEntidadModified = false;
    codEstadoCompletadoModified = false;
    codEstadoRechazadoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
  }

  /**
   * Modified flags set to true
   */
  protected void setModifiedFlags()
  {
    idPlanifHistoricoModified = true;
    codTipoEntidadModified = true;
    codEstadoCompletadoModified = true;
    codEstadoRechazadoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
  }

  /**
   * Insertion used when autogenerated primary keys
   */
  public boolean insert( Connection _connection )
    throws SQLException
  {
    StringBuffer strColumns = new StringBuffer( 163 );
    StringBuffer strValues = new StringBuffer( 27 );
    char cFirstTime = ' ';

    // Creates the insert statement           

    if ( idPlanifHistoricoModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "ID_PLANIF_HISTORICO" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );

      cFirstTime = ',';
    }

    if ( codTipoEntidadModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "COD_TIPO_ENTIDAD" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );

      cFirstTime = ',';
    }

    if ( codEstadoCompletadoModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "COD_ESTADO_COMPLETADO" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );

      cFirstTime = ',';
    }

    if ( codEstadoRechazadoModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "COD_ESTADO_RECHAZADO" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );

      cFirstTime = ',';
    }

    if ( createDateModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "CREATE_DATE" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );

      cFirstTime = ',';
    }

    if ( updateDateModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_DATE" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );

      cFirstTime = ',';
    }

    if ( updateUserModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_USER" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );

      cFirstTime = ',';
    }

    if ( updateProgramModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_PROGRAM" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );

      cFirstTime = ',';
    }

    strColumns.append( cFirstTime );
    strColumns.append( '"' );
    strColumns.append( "OPTIMIST_LOCK" );
    strColumns.append( '"' );

    strValues.append( cFirstTime );
    strValues.append( '?' );

    cFirstTime = ',';

    // Builds the insert statement

    int iLength = 47 + strColumns.length() + strValues.length();
    StringBuffer strSentence = new StringBuffer( iLength );
    strSentence.append( "INSERT INTO CENBDT_PLANIF_HISTORICO(" );
    strSentence.append( strColumns );
    strSentence.append( ") VALUES (" );
    strSentence.append( strValues );
    strSentence.append( ")" );

    // Prepares the statement

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );

      if ( idPlanifHistoricoModified )
      {
        if ( idPlanifHistoricoNull )
        {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, idPlanifHistorico );
        }
        iIndex++;
      }

      if ( codTipoEntidadModified )
      {
        if ( codTipoEntidadNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR );
        }
        else
        {
          ps.setString( iIndex, codTipoEntidad );
        }
        iIndex++;
      }

      if ( codEstadoCompletadoModified )
      {
        if ( codEstadoCompletadoNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR );
        }
        else
        {
          ps.setString( iIndex, codEstadoCompletado );
        }
        iIndex++;
      }

      if ( codEstadoRechazadoModified )
      {
        if ( codEstadoRechazadoNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR );
        }
        else
        {
          ps.setString( iIndex, codEstadoRechazado );
        }
        iIndex++;
      }

      if ( createDateModified )
      {
        if ( createDateNull )
        {
          ps.setNull( iIndex, java.sql.Types.DATE );
        }
        else
        {
          ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
        }
        iIndex++;
      }

      if ( updateDateModified )
      {
        if ( updateDateNull )
        {
          ps.setNull( iIndex, java.sql.Types.DATE );
        }
        else
        {
          ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
        }
        iIndex++;
      }

      if ( updateUserModified )
      {
        if ( updateUserNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR );
        }
        else
        {
          ps.setString( iIndex, updateUser );
        }
        iIndex++;
      }

      if ( updateProgramModified )
      {
        if ( updateProgramNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR );
        }
        else
        {
          ps.setString( iIndex, updateProgram );
        }
        iIndex++;
      }

      // Initializes the optimist lock.

      ps.setLong( iIndex, 1 );
      setOptimistLock( 1 );

      // It calls the database.

      ps.executeUpdate();
    }
    finally
    {
      if ( ps != null )
        ps.close();
    }

    // Reset all the modified flags, because the 
    // object has been stored into the db

    resetModifiedFlags();

    // Everything was ok

    return true;
  }

  /**
   * Insertion used when no autogenerated primary keys
   */
  public boolean insertAll( Connection _connection )
    throws SQLException
  {
    // Prepares the statement

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );

      if ( idPlanifHistoricoNull )
      {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, idPlanifHistorico );
      }
      iIndex++;

      if ( codTipoEntidadNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR );
      }
      else
      {
        ps.setString( iIndex, codTipoEntidad );
      }
      iIndex++;

      if ( codEstadoCompletadoNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR );
      }
      else
      {
        ps.setString( iIndex, codEstadoCompletado );
      }
      iIndex++;

      if ( codEstadoRechazadoNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR );
      }
      else
      {
        ps.setString( iIndex, codEstadoRechazado );
      }
      iIndex++;

      if ( createDateNull )
      {
        ps.setNull( iIndex, java.sql.Types.DATE );
      }
      else
      {
        ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
      }
      iIndex++;

      if ( updateDateNull )
      {
        ps.setNull( iIndex, java.sql.Types.DATE );
      }
      else
      {
        ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
      }
      iIndex++;

      if ( updateUserNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR );
      }
      else
      {
        ps.setString( iIndex, updateUser );
      }
      iIndex++;

      if ( updateProgramNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR );
      }
      else
      {
        ps.setString( iIndex, updateProgram );
      }
      iIndex++;

      // Initializes the optimist lock.

      ps.setLong( iIndex, 1 );
      setOptimistLock( 1 );

      // It calls the database.

      ps.executeUpdate();
    }
    finally
    {
      if ( ps != null )
        ps.close();
    }

    // Reset all the modified flags, because the 
    // object has been stored into the db

    resetModifiedFlags();

    // Everything was ok

    return true;
  }

  /**
   * Updates the object into database
   */
  public boolean update( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer( 181 );
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // Creates the set clause

    if ( idPlanifHistoricoModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "ID_PLANIF_HISTORICO" );
      strSet.append( "=?" );

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( codTipoEntidadModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "COD_TIPO_ENTIDAD" );
      strSet.append( "=?" );

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( codEstadoCompletadoModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "COD_ESTADO_COMPLETADO" );
      strSet.append( "=?" );

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( codEstadoRechazadoModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "COD_ESTADO_RECHAZADO" );
      strSet.append( "=?" );

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( createDateModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "CREATE_DATE" );
      strSet.append( "=?" );

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( updateDateModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_DATE" );
      strSet.append( "=?" );

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( updateUserModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_USER" );
      strSet.append( "=?" );

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( updateProgramModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_PROGRAM" );
      strSet.append( "=?" );

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // ALWAYS set optimistLock column

    strSet.append( cFirstTime );
    strSet.append( "OPTIMIST_LOCK" );
    strSet.append( "=?" );

    // If not entries to update, we do nothing

    if ( hasColumnToUpdate )
    {
      // Builds the update statement

      int iLength = 83 + strSet.length();
      StringBuffer strSentence = new StringBuffer( iLength );
      strSentence.append( "UPDATE CENBDT_PLANIF_HISTORICO SET " );
      strSentence.append( strSet );
      strSentence.append( " WHERE ID_PLANIF_HISTORICO=? AND OPTIMIST_LOCK=?" );

      // Prepares the statement

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement( strSentence.toString() );

        if ( idPlanifHistoricoModified )
        {
          if ( idPlanifHistoricoNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, idPlanifHistorico );
          }
          iIndex++;
        }

        if ( codTipoEntidadModified )
        {
          if ( codTipoEntidadNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          }
          else
          {
            psUpdate.setString( iIndex, codTipoEntidad );
          }
          iIndex++;
        }

        if ( codEstadoCompletadoModified )
        {
          if ( codEstadoCompletadoNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          }
          else
          {
            psUpdate.setString( iIndex, codEstadoCompletado );
          }
          iIndex++;
        }

        if ( codEstadoRechazadoModified )
        {
          if ( codEstadoRechazadoNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          }
          else
          {
            psUpdate.setString( iIndex, codEstadoRechazado );
          }
          iIndex++;
        }

        if ( createDateModified )
        {
          if ( createDateNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.DATE );
          }
          else
          {
            psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
          }
          iIndex++;
        }

        if ( updateDateModified )
        {
          if ( updateDateNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.DATE );
          }
          else
          {
            psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
          }
          iIndex++;
        }

        if ( updateUserModified )
        {
          if ( updateUserNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          }
          else
          {
            psUpdate.setString( iIndex, updateUser );
          }
          iIndex++;
        }

        if ( updateProgramModified )
        {
          if ( updateProgramNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          }
          else
          {
            psUpdate.setString( iIndex, updateProgram );
          }
          iIndex++;
        }

        // OPTIMIST_LOCK modification

        if ( optimistLock < 99 )
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;

        psUpdate.setLong( iIndex, lNextOptimistLock );
        iIndex++;

        // Fills the entries of the WHERE clause with the primary key
        // and the current OPTIMIST_LOCK value

        psUpdate.setLong( iIndex, idPlanifHistorico );
        iIndex++;

        psUpdate.setLong( iIndex, optimistLock );

        // It executes in the database

        if ( psUpdate.executeUpdate() == 0 )
        {
          String sMsg = "No rows updated in table CENBDT_PLANIF_HISTORICO";
          throw new GcgcCorruptedRegisterException( sMsg );
        }

      }
      finally
      {
        if ( psUpdate != null )
          psUpdate.close();
      }

      // OPTIMIST LOCK updates

      setOptimistLock( lNextOptimistLock );

      // Reset all the modified flags, because the
      // object has been stored into the db

      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the object from database
   */
  public boolean delete( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException
  {
    // Prepares the statement

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( SQL_DELETE );

      // Fills the entries of the WHERE clause
            
      ps.setLong( iIndex, idPlanifHistorico );
      iIndex++;
            
      ps.setLong( iIndex, optimistLock );

      // It executes in the database

      if ( ps.executeUpdate() == 0 )
      {
        String sMsg = "No rows updated in table CENBDT_PLANIF_HISTORICO";
        throw new GcgcCorruptedRegisterException( sMsg );
      }

    }
    finally
    {
      if ( ps != null )
        ps.close();
    }

    // If the object has no register in db, we marked
    // it as if all attributes are modified.

    setModifiedFlags();

    // Everything is ok

    return true;
  }

  /**
   * Reads the object from table
   */
  public static CenbdtPlanifHistorico read( Connection _connection, long _idPlanifHistorico )
    throws SQLException 
  {
    CenbdtPlanifHistorico refCenbdtPlanifHistorico = new CenbdtPlanifHistorico();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement( SQL_READ );

    ps.setLong( iIndex, _idPlanifHistorico );
    iIndex++;

    // Executes the query

    java.sql.ResultSet rs = ps.executeQuery();
    if ( rs.next() )
    {
      // Fills in the atributes

      refCenbdtPlanifHistorico.loadResultSet( rs );
    }
    else
    {
      refCenbdtPlanifHistorico = null;
    }

    // Closes the statement
    ps.close();
    return refCenbdtPlanifHistorico;
  }

  /**
   * load attributes from resultset
   */
  public void loadResultSet( ResultSet _rs )
      throws SQLException
  {
    idPlanifHistorico = _rs.getLong( "ID_PLANIF_HISTORICO" );
    idPlanifHistoricoNull = _rs.wasNull();
    codTipoEntidad = _rs.getString( "COD_TIPO_ENTIDAD" );
    codTipoEntidadNull = _rs.wasNull();
    codEstadoCompletado = _rs.getString( "COD_ESTADO_COMPLETADO" );
    codEstadoCompletadoNull = _rs.wasNull();
    codEstadoRechazado = _rs.getString( "COD_ESTADO_RECHAZADO" );
    codEstadoRechazadoNull = _rs.wasNull();
    if ( _rs.getDate( "CREATE_DATE" ) != null )
      createDate = new Date( _rs.getDate( "CREATE_DATE" ).getTime() );
    else 
      createDate = null;
    createDateNull = _rs.wasNull();
    if ( _rs.getDate( "UPDATE_DATE" ) != null )
      updateDate = new Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
    else 
      updateDate = null;
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString( "UPDATE_USER" );
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString( "UPDATE_PROGRAM" );
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
    optimistLockNull = _rs.wasNull();

    // Reset all modified flags, because the status of the
    // object is a result of a read from database method.

    resetModifiedFlags();
  }

  /**
   * Selects the fields into an array of data objects.
   */
  public static Vector search( Connection _connection, String _where, String _sort )
    throws SQLException 
  {
    // Creates the select statement

    String query = "SELECT * FROM CENBDT_PLANIF_HISTORICO ";
    if ( _where != null && _where.trim().length()>0 )
      query += "WHERE " + _where + " ";
    if ( _sort != null && _sort.trim().length()>0 )
      query += " ORDER BY " + _sort + " ";

    // Creates the statement

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );

    // Iterates over the result set extracting the objects
    // into an array (Vector).

    Vector myCenbdtPlanifHistoricoes = new Vector();

    while ( ls_rs.next() )
    {
      CenbdtPlanifHistorico myCenbdtPlanifHistorico = new CenbdtPlanifHistorico();
      myCenbdtPlanifHistorico.loadResultSet( ls_rs );
      myCenbdtPlanifHistoricoes.addElement( myCenbdtPlanifHistorico );
    }

    // Closes the recordset and the statement

    ls_rs.close();
    myStatement.close();

    // Everything is ok

    return myCenbdtPlanifHistoricoes;
  }

  /**
   * Selects the fields into an iterator of data objects.
   */
  public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )
    throws SQLException 
  {
    // Creates the select statement

    String query = "SELECT * FROM CENBDT_PLANIF_HISTORICO ";
    if ( _where != null && _where.trim().length()>0 )
      query += "WHERE " + _where + " ";
    if ( _sort != null && _sort.trim().length()>0 )
      query += " ORDER BY " + _sort + " ";

    // Creates the statement

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );

    // Creates the iterator

    ISQLIterator itCenbdtPlanifHistoricoes = 
        new CenbdtPlanifHistorico.SQLIterator( ls_rs );

    // Everything is ok

    return itCenbdtPlanifHistoricoes;
  }

  /** 
   * Executes COUNT on table CENBDT_PLANIF_HISTORICO.
   * @param _where SQL where clause to filter the query (without the word where)
   * @return number of registers of table CENBDT_PLANIF_HISTORICO that match with the criteria
   */

  public static long countByCriteria( Connection _connection,
                                    String _where )
    throws SQLException
  {
    // Creates the sql statement
    String sTmp = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANIF_HISTORICO ";
    if ( _where != null && _where.trim().length()>0 )
      sTmp += "WHERE " + _where + " ";

    // Creates the statement
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( sTmp );

    // Iterates over the result set (we know there is only one
    // row). The result is extracted as a long.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );

    // Closes the recordset and the statement
    ls_rs.close();
    myStatement.close();

    // Everything is ok
    return ll_recordCount;
  }

  /** 
   * Executes SUM on table CENBDT_PLANIF_HISTORICO.
   * @param _where SQL where clause to filter the query (without the word where)
   * @return results of column <b>_columnName<b> filtered by the condition
   */

  private static double sumByCriteria( Connection _connection,
                                    String _where, 
                                    String _columnName )
    throws SQLException
  {
    // Creates the sql statement                                    
    String sTmp = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PLANIF_HISTORICO ";
    if ( _where != null && _where.trim().length()>0 )
      sTmp += "WHERE " + _where + " ";

    // Creates the statement                                                                       
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( sTmp );

    // Iterates over the result set (we know there is only one
    // row). The result is extracted as a double.                                                  
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );

    // Closes the recordset and the statement                                                      
    ls_rs.close();
    myStatement.close();

    // Everything is ok                                                                            
    return ld_sumatory;
  }

  /** 
   * Executes selected function of a column in table CENBDT_PLANIF_HISTORICO.
   * @param _where SQL where clause to filter the query (without the word where)
   * @return results of function <b>_function</b> that work with the column <b>_columnName<b> filtered by the condition
   */

  private static Object functionByCriteria( Connection _connection,
                                    String _where, 
                                    String _columnName,
                                    String _function )
    throws SQLException
  {
    // Creates the sql statement                                    
    String sTmp = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
                  "FROM CENBDT_PLANIF_HISTORICO ";
    if ( _where != null && _where.trim().length()>0 )
      sTmp += "WHERE " + _where + " ";

    // Creates the statement                                                                       
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( sTmp );

    // Iterates over the result set (we know there is only one
    // row). The result is extracted as an Object.                                                
    Object obj_result = null;
    if ( ls_rs.next() )
    {
      obj_result = ls_rs.getObject( "CALCULATION" );
      if ( obj_result instanceof BigDecimal )
        obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
      else if ( obj_result instanceof java.sql.Timestamp )
        obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
    }

    // Closes the recordset and the statement                                                      
    ls_rs.close();
    myStatement.close();

    // Everything is ok                                                                            
    return obj_result;
  }

  /** 
   * Executes MAX on a column in table CENBDT_PLANIF_HISTORICO.
   * @param _where SQL where clause to filter the query (without the word where)
   * @return maximum value of column <b>_columnName</b> filtered by the condition
   */

  public static Object maxByCriteria( Connection _connection,
                                    String _where, 
                                    String _columnName )
    throws SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }

  /** 
   * Executes MIN on a column in table CENBDT_PLANIF_HISTORICO.
   * @param _where SQL where clause to filter the query (without the word where)
   * @return minimum value of column <b>_columnName</b> filtered by the condition
   */

  public static Object minByCriteria( Connection _connection,
                                    String _where, 
                                    String _columnName )
    throws SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }
  public void newId( Connection _connection )
    throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;

    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery( "SELECT CENBDT_SEQ_PLANIF_HISTORICO.NEXTVAL FROM DUAL" );

      if ( rs.next() )
      {
        setIdPlanifHistorico(rs.getLong(1));
      }

      // Closes the recordset

      rs.close();
    }
    finally
    {
      if ( st != null )
        st.close();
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
      newId( conn );
    }
    finally
    {
      if ( conn != null )
        refPool.freeConnection( conn );
    }    
  }

  // ******************************************************************** ISQLIterator

  /**
   * ISQLIterator implementation as a wrapper of a result set.
   */

  protected static class SQLIterator implements ISQLIterator
  {
    // Members

    ResultSet rs;
    boolean ne;

    // Methods

    /**
     * Constructor that stores a reference of the resultset.
     */
    public SQLIterator( ResultSet _rs ) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    /**
     * ISQLIterator interface implementation. If there are more
     * registers
     */
    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * ISQLIterator interface implementation.
     */
    public Object next() throws SQLException
    {
      if ( hasNext() )
      {
        CenbdtPlanifHistorico myCenbdtPlanifHistorico = new CenbdtPlanifHistorico();   
        myCenbdtPlanifHistorico.loadResultSet( rs );
        ne = rs.next();
        return myCenbdtPlanifHistorico;
      }
      else
      {
        throw new java.util.NoSuchElementException();
      }
    }

    /**
     * ISQLIterator interface implementation.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }

  }
}
