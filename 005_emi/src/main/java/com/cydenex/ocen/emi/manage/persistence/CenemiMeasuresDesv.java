/*
 * Maps rows of table CENEMI_MEASURES_DESV to objects and runs their inserts, updates, deletes,
 * lookups and aggregate queries over JDBC. Each of the thirteen columns is held as a value, a null
 * flag and a modified flag. Setters raise the modified flag; insert and update build their column
 * lists from those flags and clear them after a successful write, and loadResultSet clears them
 * too. OPTIMIST_LOCK acts as a row version: inserts store 1, update advances it in a 1..99 cycle,
 * and both update and delete match the row by ID_MEASURE_DESV plus the lock value held in memory,
 * throwing GcgcCorruptedRegisterException when nothing matches. New keys come from sequence
 * CENEMI_SEQ_MEASURES_DESV through newId, and searchIterator streams rows through the inner
 * SQLIterator, which the caller must close.
 */
package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection of their own; every database method takes the Connection to use,
 * except the no-argument newId, which borrows one from Pool and gives it back.
 */
public class CenemiMeasuresDesv
{

  // ========================================================================
  // ATTRIBUTES
  // Attributes of table CENEMI_MEASURES_DESV
  // ========================================================================

  private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_MEASURES_DESV"
    + "(ID_MEASURE_DESV,COD_MEDIDA,COD_FOR_INI,COD_FOR_FIN,STRING_DATE,ID_COMMODITY,"
    + "ID_OPERATION_TYPE,ID_COMMERCIAL_UNIT,"
    + "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK)"
    + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Matches on both the key and the lock value, so a row whose lock changed after this object read
   * it is left in place, and delete reports the zero affected rows as an error.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENEMI_MEASURES_DESV WHERE ID_MEASURE_DESV=? AND OPTIMIST_LOCK=?";

  /**
   * Selects every column because loadResultSet reads each of the thirteen by name; a narrower
   * select list would make those lookups fail.
   */
  private static final String SQL_READ =
    "SELECT * FROM CENEMI_MEASURES_DESV WHERE ID_MEASURE_DESV=?";

  // ========================================================================
  // ID_MEASURE_DESV attribute metadata
  // ========================================================================
  
  private long idMeasureDesv;
  /**
   * Starts true, so a freshly constructed object reports this column as null until a setter or
   * loadResultSet fills it, and insertAll binds SQL NULL for it.
   */
  private boolean idMeasureDesvNull = true;
  /**
   * Starts false; insert and update include this column only while the flag is true, and it is
   * cleared again after each successful write or load.
   */
  private boolean idMeasureDesvModified = false;
  
  public long getIdMeasureDesv()
  {
    return this.idMeasureDesv;
  }

  public void setIdMeasureDesv( long _idMeasureDesv )
  {
    // Any call, even with the current value, marks the column modified, so the next update
    // rewrites it.
    this.idMeasureDesv = _idMeasureDesv;
    this.idMeasureDesvModified = true;
    this.idMeasureDesvNull = false;
  }
  
  public void setNullIdMeasureDesv()
  {
    // The primitive cannot hold null, so 0 is stored and the separate flag carries the null state;
    // getIdMeasureDesv returns 0 in that case, and callers must ask isNullIdMeasureDesv to tell a
    // real 0 from null.
    this.idMeasureDesv = 0;
    this.idMeasureDesvModified = true;
    this.idMeasureDesvNull = true;
  }
    
  /**
   * Calculate the sum of all values of idMeasureDesv
   */

  public static double sumIdMeasureDesv
    ( Connection _connection
    , String     _where )
  throws SQLException
  {
    // Delegates to sumByCriteria with a fixed column name; _where is pasted after WHERE as raw SQL
    // text, and a null or blank _where sums the whole table.
    return CenemiMeasuresDesv.sumByCriteria
    ( _connection
    , _where
    , "ID_MEASURE_DESV" );
  }
  
  public boolean isNullIdMeasureDesv()
  {
    return( this.idMeasureDesvNull );
  }
  
  // ========================================================================
  // COD_MEDIDA attribute metadata
  // ========================================================================
  
  private long codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;
  
  public long getCodMedida()
  {
    return this.codMedida;
  }

  public void setCodMedida( long _codMedida )
  {
    // The numeric columns COD_MEDIDA, COD_FOR_INI, COD_FOR_FIN and OPTIMIST_LOCK follow the same
    // pattern as ID_MEASURE_DESV: value, null flag and modified flag always change together.
    this.codMedida = _codMedida;
    this.codMedidaModified = true;
    this.codMedidaNull = false;
  }
  
  public void setNullCodMedida()
  {
    this.codMedida = 0;
    this.codMedidaModified = true;
    this.codMedidaNull = true;
  }
    
  /**
   * Calculate the sum of all values of codMedida
   */

  public static double sumCodMedida
    ( Connection _connection
    , String     _where )
  throws SQLException
  {
    return CenemiMeasuresDesv.sumByCriteria
    ( _connection
    , _where
    , "COD_MEDIDA" );
  }
  
  public boolean isNullCodMedida()
  {
    return( this.codMedidaNull );
  }
  
  // ========================================================================
  // COD_FOR_INI attribute metadata
  // ========================================================================
  
  private long codForIni;
  private boolean codForIniNull = true;
  private boolean codForIniModified = false;
  
  public long getCodForIni()
  {
    return this.codForIni;
  }

  public void setCodForIni( long _codForIni )
  {
    this.codForIni = _codForIni;
    this.codForIniModified = true;
    this.codForIniNull = false;
  }
  
  public void setNullCodForIni()
  {
    this.codForIni = 0;
    this.codForIniModified = true;
    this.codForIniNull = true;
  }
    
  /**
   * Calculate the sum of all values of codForIni
   */

  public static double sumCodForIni
    ( Connection _connection
    , String     _where )
  throws SQLException
  {
    return CenemiMeasuresDesv.sumByCriteria
    ( _connection
    , _where
    , "COD_FOR_INI" );
  }
  
  public boolean isNullCodForIni()
  {
    return( this.codForIniNull );
  }
  
  // ========================================================================
  // COD_FOR_FIN attribute metadata
  // ========================================================================
  
  private long codForFin;
  private boolean codForFinNull = true;
  private boolean codForFinModified = false;
  
  public long getCodForFin()
  {
    return this.codForFin;
  }

  public void setCodForFin( long _codForFin )
  {
    this.codForFin = _codForFin;
    this.codForFinModified = true;
    this.codForFinNull = false;
  }
  
  public void setNullCodForFin()
  {
    this.codForFin = 0;
    this.codForFinModified = true;
    this.codForFinNull = true;
  }
    
  /**
   * Calculate the sum of all values of codForFin
   */

  public static double sumCodForFin
    ( Connection _connection
    , String     _where )
  throws SQLException
  {
    return CenemiMeasuresDesv.sumByCriteria
    ( _connection
    , _where
    , "COD_FOR_FIN" );
  }
  
  public boolean isNullCodForFin()
  {
    return( this.codForFinNull );
  }
  
  // ========================================================================
  // STRING_DATE attribute metadata
  // ========================================================================
  
  private String stringDate;
  private boolean stringDateNull = true;
  private boolean stringDateModified = false;
  
  public String getStringDate()
  {
    // A null field and a field holding the literal text "null" both come back as "", so the getter
    // alone cannot show which case applies; isNullStringDate stays false for the literal text.
    if( this.stringDate == null ) return ("");
    if( this.stringDate.equals("null") ) return "";
    return this.stringDate;
  }

  public void setStringDate( String _stringDate )
  {
    this.stringDate = _stringDate;
    this.stringDateModified = true;
    // The null flag is derived from the argument, so setStringDate(null) has the same effect as
    // setNullStringDate.
    this.stringDateNull = ( stringDate == null );
  }
  
  public void setNullStringDate()
  {
    this.stringDate = null;
    this.stringDateModified = true;
    this.stringDateNull = true;
  }
    
  
  public boolean isNullStringDate()
  {
    return( this.stringDateNull );
  }
  
  // ========================================================================
  // ID_COMMODITY attribute metadata
  // ========================================================================
  
  private String idCommodity;
  private boolean idCommodityNull = true;
  private boolean idCommodityModified = false;
  
  public String getIdCommodity()
  {
    // Same normalisation as the other string getters: null and the literal "null" both read as "".
    if( this.idCommodity == null ) return ("");
    if( this.idCommodity.equals("null") ) return "";
    return this.idCommodity;
  }

  public void setIdCommodity( String _idCommodity )
  {
    this.idCommodity = _idCommodity;
    this.idCommodityModified = true;
    // As with every string column, passing null here marks the column null and modified, and
    // insert or update then binds SQL NULL of type VARCHAR.
    this.idCommodityNull = ( idCommodity == null );
  }
  
  public void setNullIdCommodity()
  {
    this.idCommodity = null;
    this.idCommodityModified = true;
    this.idCommodityNull = true;
  }
    
  
  public boolean isNullIdCommodity()
  {
    return( this.idCommodityNull );
  }
  
  // ========================================================================
  // ID_OPERATION_TYPE attribute metadata
  // ========================================================================
  
  private String idOperationType;
  private boolean idOperationTypeNull = true;
  private boolean idOperationTypeModified = false;
  
  public String getIdOperationType()
  {
    if( this.idOperationType == null ) return ("");
    if( this.idOperationType.equals("null") ) return "";
    return this.idOperationType;
  }

  public void setIdOperationType( String _idOperationType )
  {
    this.idOperationType = _idOperationType;
    this.idOperationTypeModified = true;
    this.idOperationTypeNull = ( idOperationType == null );
  }
  
  public void setNullIdOperationType()
  {
    this.idOperationType = null;
    this.idOperationTypeModified = true;
    this.idOperationTypeNull = true;
  }
    
  
  public boolean isNullIdOperationType()
  {
    return( this.idOperationTypeNull );
  }
  
  // ========================================================================
  // ID_COMMERCIAL_UNIT attribute metadata
  // ========================================================================
  
  private String idCommercialUnit;
  private boolean idCommercialUnitNull = true;
  private boolean idCommercialUnitModified = false;
  
  public String getIdCommercialUnit()
  {
    if( this.idCommercialUnit == null ) return ("");
    if( this.idCommercialUnit.equals("null") ) return "";
    return this.idCommercialUnit;
  }

  public void setIdCommercialUnit( String _idCommercialUnit )
  {
    this.idCommercialUnit = _idCommercialUnit;
    this.idCommercialUnitModified = true;
    this.idCommercialUnitNull = ( idCommercialUnit == null );
  }
  
  public void setNullIdCommercialUnit()
  {
    this.idCommercialUnit = null;
    this.idCommercialUnitModified = true;
    this.idCommercialUnitNull = true;
  }
    
  
  public boolean isNullIdCommercialUnit()
  {
    return( this.idCommercialUnitNull );
  }
  
  // ========================================================================
  // CREATE_DATE attribute metadata
  // ========================================================================
  
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  
  public java.sql.Date getCreateDate()
  {
    return this.createDate;
  }

  public void setCreateDate( java.sql.Date _createDate )
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    // The value is stored as given; insert fills CREATE_DATE with the current time only when this
    // column was never set since the last reset.
    this.createDateNull = ( createDate == null );
  }
  
  public void setCreateDateExtended( java.sql.Date _createDate )
  {
    // Same body as setCreateDate: the date is stored unchanged and the null flag follows the
    // argument.
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = ( createDate == null );
  }
  
  public void setNullCreateDate()
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }
    
  
  public boolean isNullCreateDate()
  {
    return( this.createDateNull );
  }
  
  // ========================================================================
  // UPDATE_DATE attribute metadata
  // ========================================================================
  
  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  
  public java.sql.Date getUpdateDate()
  {
    return this.updateDate;
  }

  public void setUpdateDate( java.sql.Date _updateDate )
  {
    // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
    // the null flag is taken from that stored result, not from the argument.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
    this.updateDateModified = true;
    this.updateDateNull = ( updateDate == null );
  }
  
  public void setUpdateDateExtended( java.sql.Date _updateDate )
  {
    // Unlike setUpdateDate, this stores the date exactly as passed, with no helper applied.
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = ( updateDate == null );
  }
  
  public void setNullUpdateDate()
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }
    
  
  public boolean isNullUpdateDate()
  {
    return( this.updateDateNull );
  }
  
  // ========================================================================
  // UPDATE_PROGRAM attribute metadata
  // ========================================================================
  
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  
  public String getUpdateProgram()
  {
    if( this.updateProgram == null ) return ("");
    if( this.updateProgram.equals("null") ) return "";
    return this.updateProgram;
  }

  public void setUpdateProgram( String _updateProgram )
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    // UPDATE_PROGRAM and UPDATE_USER are plain columns here; nothing in insert or update fills
    // them automatically, so callers must set them before writing.
    this.updateProgramNull = ( updateProgram == null );
  }
  
  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }
    
  
  public boolean isNullUpdateProgram()
  {
    return( this.updateProgramNull );
  }
  
  // ========================================================================
  // UPDATE_USER attribute metadata
  // ========================================================================
  
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  
  public String getUpdateUser()
  {
    if( this.updateUser == null ) return ("");
    if( this.updateUser.equals("null") ) return "";
    return this.updateUser;
  }

  public void setUpdateUser( String _updateUser )
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = ( updateUser == null );
  }
  
  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }
    
  
  public boolean isNullUpdateUser()
  {
    return( this.updateUserNull );
  }
  
  // ========================================================================
  // OPTIMIST_LOCK attribute metadata
  // ========================================================================
  
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  
  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  public void setOptimistLock( long _optimistLock )
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    // Writes through this setter only change the in-memory value; insert and insertAll always bind
    // 1 for the column, and update binds the next value in its cycle, so the value set here
    // matters only as the match key in update and delete.
    this.optimistLockNull = false;
  }
  
  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }
    
  /**
   * Calculate the sum of all values of optimistLock
   */

  public static double sumOptimistLock
    ( Connection _connection
    , String     _where )
  throws SQLException
  {
    // OPTIMIST_LOCK values stay within 1..99 for rows written by this class, so the sum grows with
    // the row count and how often rows were updated.
    return CenemiMeasuresDesv.sumByCriteria
    ( _connection
    , _where
    , "OPTIMIST_LOCK" );
  }
  
  public boolean isNullOptimistLock()
  {
    return( this.optimistLockNull );
  }
  
  // ========================================================================
  // PUBLIC METHODS
  // These methods are general methods to make basic operations
  // ========================================================================

  public CenemiMeasuresDesv copy()
  {
    // The new object starts with every null flag true and every modified flag false; each branch
    // below calls a setter, so all thirteen columns end up marked modified and an insert of the
    // copy writes every column.
    CenemiMeasuresDesv newObj = new CenemiMeasuresDesv();
    
    if( this.idMeasureDesvNull )
      newObj.setNullIdMeasureDesv();
    else 
      newObj.setIdMeasureDesv
      ( this.getIdMeasureDesv() );
    
    if( this.codMedidaNull )
      newObj.setNullCodMedida();
    else 
      newObj.setCodMedida
      ( this.getCodMedida() );
    
    if( this.codForIniNull )
      newObj.setNullCodForIni();
    else 
      newObj.setCodForIni
      ( this.getCodForIni() );
    
    if( this.codForFinNull )
      newObj.setNullCodForFin();
    else 
      newObj.setCodForFin
      ( this.getCodForFin() );
    
    // The getter is used for the value, so a source holding the literal "null" is copied as "" and
    // the copy's null flag is false.
    if( this.stringDateNull )
      newObj.setNullStringDate();
    else 
      newObj.setStringDate
      ( this.getStringDate() );
    
    if( this.idCommodityNull )
      newObj.setNullIdCommodity();
    else 
      newObj.setIdCommodity
      ( this.getIdCommodity() );
    
    if( this.idOperationTypeNull )
      newObj.setNullIdOperationType();
    else 
      newObj.setIdOperationType
      ( this.getIdOperationType() );
    
    if( this.idCommercialUnitNull )
      newObj.setNullIdCommercialUnit();
    else 
      newObj.setIdCommercialUnit
      ( this.getIdCommercialUnit() );
    
    if( this.createDateNull )
      newObj.setNullCreateDate();
    else 
      newObj.setCreateDate
      ( this.getCreateDate() );
    
    // Going through setUpdateDate applies SQLLanguageHelper.simpleDateWithoutTime to the copied
    // value, whereas the source may have been filled by setUpdateDateExtended or loadResultSet
    // without it.
    if( this.updateDateNull )
      newObj.setNullUpdateDate();
    else 
      newObj.setUpdateDate
      ( this.getUpdateDate() );
    
    if( this.updateProgramNull )
      newObj.setNullUpdateProgram();
    else 
      newObj.setUpdateProgram
      ( this.getUpdateProgram() );
    
    if( this.updateUserNull )
      newObj.setNullUpdateUser();
    else 
      newObj.setUpdateUser
      ( this.getUpdateUser() );
    
    if( this.optimistLockNull )
      newObj.setNullOptimistLock();
    else 
      newObj.setOptimistLock
      ( this.getOptimistLock() );
    
    return newObj;
  }
  
  protected void resetModifiedFlags()
  {
    // Called after a successful insert, insertAll, update or load, so that a later update writes
    // only changes made afterwards.
    this.idMeasureDesvModified = false;
    this.codMedidaModified = false;
    this.codForIniModified = false;
    this.codForFinModified = false;
    this.stringDateModified = false;
    this.idCommodityModified = false;
    this.idOperationTypeModified = false;
    this.idCommercialUnitModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.optimistLockModified = false;
  }
  
  protected void setModifiedFlags()
  {
    // Used after delete, so that inserting the same object again writes every column instead of
    // only those changed since the last load.
    this.idMeasureDesvModified = true;
    this.codMedidaModified = true;
    this.codForIniModified = true;
    this.codForFinModified = true;
    this.stringDateModified = true;
    this.idCommodityModified = true;
    this.idOperationTypeModified = true;
    this.idCommercialUnitModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.optimistLockModified = true;
  }
  
  /*
   * Method insert - Inserts this CenemiMeasuresDesv to the database
   * 
   * NOTE: This method INSERTS ONLY the modified fields. If you need to
   *       insert a complete object use insertAll() method instead.
   * 
   * @param _connection
   * @return true
   * @throws SQLException
   */
  
  public boolean insert(
    final Connection _connection )
  throws SQLException
  {
    
    // Both sizes are only starting capacities; StringBuffer grows if the appended column names and
    // placeholders exceed them.
    StringBuffer strColumns = new StringBuffer( 204 );
    StringBuffer strValues = new StringBuffer( 39 );
    
    // Starts as a space so the first column gets a harmless leading blank, then becomes a comma so
    // every later column and placeholder is separated correctly.
    char cFirstTime = ' ';
    
    int iIndex = 1;
    
    // Runs before the column list is built so CREATE_DATE is always included; together with the
    // lock column this means the column list is never empty, even when no setter was called.
    if( !this.createDateModified )
    {
      this.setCreateDate(
        new java.sql.Date(
          System.currentTimeMillis() ) );
    }
    
    
    if( idMeasureDesvModified )
    {
      // Column names are wrapped in double quotes, making them quoted identifiers that the
      // database matches exactly as written in upper case.
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "ID_MEASURE_DESV" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( codMedidaModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "COD_MEDIDA" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( codForIniModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "COD_FOR_INI" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( codForFinModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "COD_FOR_FIN" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    // The order of these blocks must match the binding blocks below exactly, because parameters
    // are bound by position; adding a column means adding it in the same place in both sequences.
    if( stringDateModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "STRING_DATE" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( idCommodityModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "ID_COMMODITY" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( idOperationTypeModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "ID_OPERATION_TYPE" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( idCommercialUnitModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "ID_COMMERCIAL_UNIT" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( createDateModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "CREATE_DATE" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( updateDateModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "UPDATE_DATE" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( updateProgramModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "UPDATE_PROGRAM" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( updateUserModified )
    {
      strColumns.append( cFirstTime ); strColumns.append('"');
      strColumns.append( "UPDATE_USER" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    // Appended without any flag test, so every insert writes OPTIMIST_LOCK; the comma in
    // cFirstTime is safe because at least CREATE_DATE precedes it.
    strColumns.append( cFirstTime ); strColumns.append('"');
    strColumns.append( "OPTIMIST_LOCK" );
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
 
    // 44 is the length of the fixed text: 33 characters for the INSERT prefix with its
    // parenthesis, 10 for the VALUES part and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer( 44 + strColumns.length()
      + strValues.length() );
     
    // Example: if only idMeasureDesv and codMedida were set, the statement names ID_MEASURE_DESV,
    // COD_MEDIDA, CREATE_DATE and OPTIMIST_LOCK with four placeholders, bound as indexes 1 to 4.
    strSentence.append( "INSERT INTO CENEMI_MEASURES_DESV(" );
    strSentence.append( strColumns );
    strSentence.append( ") VALUES (" );
    strSentence.append( strValues );
    strSentence.append( ")" );
    
    PreparedStatement ps = null;
    
    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );

      // iIndex advances only inside the blocks that run, so it stays aligned with the placeholders
      // emitted for the modified columns.
      if( idMeasureDesvModified )
      {
        if( idMeasureDesvNull )
          ps.setNull(iIndex, Types.NUMERIC);
        else ps.setLong(iIndex, idMeasureDesv);
        iIndex++;
      }
      
      if( codMedidaModified )
      {
        if( codMedidaNull )
          ps.setNull(iIndex, Types.NUMERIC);
        else ps.setLong(iIndex, codMedida);
        iIndex++;
      }
      
      if( codForIniModified )
      {
        if( codForIniNull )
          ps.setNull(iIndex, Types.NUMERIC);
        else ps.setLong(iIndex, codForIni);
        iIndex++;
      }
      
      if( codForFinModified )
      {
        if( codForFinNull )
          ps.setNull(iIndex, Types.NUMERIC);
        else ps.setLong(iIndex, codForFin);
        iIndex++;
      }
      
      if( stringDateModified )
      {
        if( stringDateNull )
          ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, stringDate);
        iIndex++;
      }
      
      if( idCommodityModified )
      {
        if( idCommodityNull )
          ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, idCommodity);
        iIndex++;
      }
      
      if( idOperationTypeModified )
      {
        if( idOperationTypeNull )
          ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, idOperationType);
        iIndex++;
      }
      
      if( idCommercialUnitModified )
      {
        if( idCommercialUnitNull )
          ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, idCommercialUnit);
        iIndex++;
      }
      
      if( createDateModified )
      {
        if( createDateNull )
          ps.setNull(iIndex, Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp( createDate.getTime() ) );
        iIndex++;
      }
      
      if( updateDateModified )
      {
        if( updateDateNull )
          ps.setNull(iIndex, Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime() ) );
        iIndex++;
      }
      
      if( updateProgramModified )
      {
        if( updateProgramNull )
          ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      
      if( updateUserModified )
      {
        if( updateUserNull )
          ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, updateUser);
        iIndex++;
      }
      
      // Optimist Lock initialization
      ps.setLong(iIndex,1);
      // The field is set before executeUpdate runs, so if the insert fails the object already
      // holds lock 1 while its modified flags remain set.
      this.setOptimistLock( 1 );
      
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null )
        ps.close();
    }
    // Reached only when executeUpdate did not throw; the finally block closes the statement in
    // either case.
    this.resetModifiedFlags();
    return true;
  }
  
  /**
   * Performs a standard INSERT to the database. But inserts all the fields
   * of this object.
   */
  
  public boolean insertAll( final Connection _connection )
  throws SQLException
  {    
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try
    {
      // SQL_INSERT_ALL lists all thirteen columns in a fixed order, and the bindings below follow
      // that same order from index 1 to 13 regardless of the modified flags.
      ps = _connection.prepareStatement( SQL_INSERT_ALL );

      if( idMeasureDesvNull )
        ps.setNull(iIndex, Types.NUMERIC);
      else ps.setLong(iIndex, idMeasureDesv);
      iIndex++;
      
      if( codMedidaNull )
        ps.setNull(iIndex, Types.NUMERIC);
      else ps.setLong(iIndex, codMedida);
      iIndex++;
      
      if( codForIniNull )
        ps.setNull(iIndex, Types.NUMERIC);
      else ps.setLong(iIndex, codForIni);
      iIndex++;
      
      if( codForFinNull )
        ps.setNull(iIndex, Types.NUMERIC);
      else ps.setLong(iIndex, codForFin);
      iIndex++;
      
      if( stringDateNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, stringDate);
      iIndex++;
      
      if( idCommodityNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, idCommodity);
      iIndex++;
      
      if( idOperationTypeNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, idOperationType);
      iIndex++;
      
      if( idCommercialUnitNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, idCommercialUnit);
      iIndex++;
      
      if( createDateNull )
        ps.setNull(iIndex, Types.DATE);
      else ps.setTimestamp(iIndex, new Timestamp( createDate.getTime() ) );
      iIndex++;
      
      if( updateDateNull )
        ps.setNull(iIndex, Types.DATE);
      else ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime() ) );
      iIndex++;
      
      if( updateProgramNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, updateProgram);
      iIndex++;
      
      if( updateUserNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, updateUser);
      iIndex++;
      
      // Optimist Lock initialization
      ps.setLong(iIndex,1);
      // As in insert, the lock column receives 1 whatever value the field held, and the field is
      // updated to match before the statement runs.
      this.setOptimistLock( 1 );
      
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null )
        ps.close();
    }
    this.resetModifiedFlags();
    return true;
  }
  
  /*
   * Method update
   * Updates an existing CenemiMeasuresDesv entity in database with the
   * values of this object.
   *
   * Notes: This update will be done only with modified fields
   * 
   * @param _connection
   * @return true
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  
  public boolean update(
    final Connection _connection )
  throws SQLException, GcgcCorruptedRegisterException
  
  {
    // 230 is a starting capacity for the SET list; it grows as needed.
    StringBuffer strSet = new StringBuffer( 230 );
    
    char cFirstTime = ' ';
    
    // Tracks whether any column other than the lock was modified; the lock column is always
    // appended but does not by itself trigger a write.
    boolean hasColumnToUpdate = false;
    
    int iIndex = 1;
    
    long lNextOptimistLock = 1;
    
    // A changed ID_MEASURE_DESV is both written in SET and bound in the WHERE clause from the same
    // field, so the WHERE clause matches on the new value.
    if( idMeasureDesvModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "ID_MEASURE_DESV" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( codMedidaModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "COD_MEDIDA" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( codForIniModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "COD_FOR_INI" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( codForFinModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "COD_FOR_FIN" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( stringDateModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "STRING_DATE" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( idCommodityModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "ID_COMMODITY" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( idOperationTypeModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "ID_OPERATION_TYPE" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( idCommercialUnitModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "ID_COMMERCIAL_UNIT" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( createDateModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "CREATE_DATE" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( updateDateModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_DATE" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( updateProgramModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_PROGRAM" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( updateUserModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_USER" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    // Appended unconditionally after the modified columns, so it is always the last SET
    // placeholder and is bound right after them.
    strSet.append( cFirstTime );
    strSet.append( "OPTIMIST_LOCK" );
    strSet.append( "=?" );
    
    // When nothing but the lock would change, no statement is built or run, the lock and flags
    // stay as they are, and the method still returns true.
    if( hasColumnToUpdate )
    {
    // 76 is the length of the fixed text: 32 for the UPDATE prefix, 7 for the WHERE keyword with
    // its blanks, 15 for the key name and 22 for the lock condition.
    StringBuffer strSentence =
      new StringBuffer( 76 + strSet.length() );
    
    strSentence.append( "UPDATE CENEMI_MEASURES_DESV SET " );
    strSentence.append( strSet );
    strSentence.append( " WHERE " );
    strSentence.append( "ID_MEASURE_DESV" );
    strSentence.append( "=? AND OPTIMIST_LOCK=?" );
    
    PreparedStatement psUpdate = null;

    try
    {
      psUpdate = _connection.prepareStatement( strSentence.toString() );
      
      // Binding order mirrors the SET list built above; the three trailing parameters are the new
      // lock, the key and the old lock, in that order.
      if( idMeasureDesvModified )
      {
        if( idMeasureDesvNull )
          psUpdate.setNull( iIndex, Types.NUMERIC);
        else psUpdate.setLong( iIndex, idMeasureDesv);
        iIndex++;
      }
      
      if( codMedidaModified )
      {
        if( codMedidaNull )
          psUpdate.setNull( iIndex, Types.NUMERIC);
        else psUpdate.setLong( iIndex, codMedida);
        iIndex++;
      }
      
      if( codForIniModified )
      {
        if( codForIniNull )
          psUpdate.setNull( iIndex, Types.NUMERIC);
        else psUpdate.setLong( iIndex, codForIni);
        iIndex++;
      }
      
      if( codForFinModified )
      {
        if( codForFinNull )
          psUpdate.setNull( iIndex, Types.NUMERIC);
        else psUpdate.setLong( iIndex, codForFin);
        iIndex++;
      }
      
      if( stringDateModified )
      {
        if( stringDateNull )
          psUpdate.setNull( iIndex, Types.VARCHAR);
        else psUpdate.setString( iIndex, stringDate);
        iIndex++;
      }
      
      if( idCommodityModified )
      {
        if( idCommodityNull )
          psUpdate.setNull( iIndex, Types.VARCHAR);
        else psUpdate.setString( iIndex, idCommodity);
        iIndex++;
      }
      
      if( idOperationTypeModified )
      {
        if( idOperationTypeNull )
          psUpdate.setNull( iIndex, Types.VARCHAR);
        else psUpdate.setString( iIndex, idOperationType);
        iIndex++;
      }
      
      if( idCommercialUnitModified )
      {
        if( idCommercialUnitNull )
          psUpdate.setNull( iIndex, Types.VARCHAR);
        else psUpdate.setString( iIndex, idCommercialUnit);
        iIndex++;
      }
      
      if( createDateModified )
      {
        if( createDateNull )
          psUpdate.setNull( iIndex, Types.DATE);
        else psUpdate.setTimestamp( iIndex,
          new Timestamp( createDate.getTime()));
        iIndex++;
      }
      
      if( updateDateModified )
      {
        if( updateDateNull )
          psUpdate.setNull( iIndex, Types.DATE);
        else psUpdate.setTimestamp( iIndex,
          new Timestamp( updateDate.getTime()));
        iIndex++;
      }
      
      if( updateProgramModified )
      {
        if( updateProgramNull )
          psUpdate.setNull( iIndex, Types.VARCHAR);
        else psUpdate.setString( iIndex, updateProgram);
        iIndex++;
      }
      
      if( updateUserModified )
      {
        if( updateUserNull )
          psUpdate.setNull( iIndex, Types.VARCHAR);
        else psUpdate.setString( iIndex, updateUser);
        iIndex++;
      }
      
      // Optimist Lock update
      if( optimistLock < 99 )
        lNextOptimistLock = optimistLock + 1;
      else
        lNextOptimistLock = 1;
      psUpdate.setLong( iIndex, lNextOptimistLock );
      iIndex++;
      
      
      // Binds the key and the lock value this object last read or wrote, so the row only matches
      // if no other writer advanced the lock in between.
      psUpdate.setLong( iIndex, idMeasureDesv);
      iIndex++;
      
      psUpdate.setLong( iIndex, optimistLock);
      
      // Zero rows means the key was not found or its lock no longer equals the in-memory value;
      // the exception skips the lines after the finally block, so the object keeps its old lock
      // and modified flags.
      if( psUpdate.executeUpdate() == 0 )
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENEMI_MEASURES_DESV");
    }
    finally
    {
      if( psUpdate != null )
        psUpdate.close();
    }
    // The new lock is stored only after success so the next update or delete of this object
    // matches the row as it now stands.
    this.setOptimistLock( lNextOptimistLock );
    this.resetModifiedFlags();
    }
    return true;
  }

  /**
   * Method delete
   * Deletes the CenemiMeasuresDesv matching this object in the database.
   *
   * @param _connection
   * @return true
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */

  public boolean delete(
    final Connection _connection )    
  throws SQLException, GcgcCorruptedRegisterException
  {
    
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try
    {      
      ps = _connection.prepareStatement( SQL_DELETE );
                  
      // Only the key and the lock are bound; other fields play no part in which row is deleted.
      ps.setLong(iIndex, idMeasureDesv);
      iIndex++;
      
      ps.setLong(iIndex, optimistLock);
      // Zero affected rows raises GcgcCorruptedRegisterException, covering both a missing key and
      // a stale lock value.
      if( ps.executeUpdate() == 0 )
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENEMI_MEASURES_DESV" );
    }
    finally
    {
      if( ps != null )
        ps.close();
    }
    // After a successful delete every column is flagged as modified, so insert on this object
    // would recreate the row with all its current values.
    this.setModifiedFlags();
    return true;
  }

  /** 
   * Method read
   * Gets the correspondent CenemiMeasuresDesv entity
   * From the database
   *
   * @param _connection
   * @param _idMeasureDesv
   * @return CenemiMeasuresDesv matching entity, or null if not found
   * @throws SQLException
   */

  public static CenemiMeasuresDesv read(
    final Connection _connection,
    final long       _idMeasureDesv)
  throws SQLException
  {
    
    // The object is created up front and loaded from the first row; the key query is expected to
    // return at most one row, and any further rows are ignored.
    CenemiMeasuresDesv refCenemiMeasuresDesv = new CenemiMeasuresDesv();
    PreparedStatement ps = null;
    int iIndex = 1;


    ps = _connection.prepareStatement( SQL_READ );
    ps.setLong(iIndex, _idMeasureDesv);
    iIndex++;    


    ResultSet rs = ps.executeQuery();

    // When no row matches, null is returned instead of an empty object, so callers must test the
    // result before using it.
    if( rs.next() )
    {
      refCenemiMeasuresDesv.loadResultSet( rs );
    }
    else
    {
      // Register not found, then null is returned
      refCenemiMeasuresDesv = null;
    }
    ps.close();
    return refCenemiMeasuresDesv;
  }
  
  /** 
   * Load a ResultSet inside this object
   * 
   * @param _rs
   * @exception SQLException
   */
  
  public void loadResultSet( final ResultSet _rs )
  throws SQLException
  {
 
    // Each getter is followed at once by wasNull, which reports only on the most recent read, so a
    // getter and its wasNull must stay adjacent.
    this.idMeasureDesv = _rs.getLong("ID_MEASURE_DESV" );
	this.idMeasureDesvNull = _rs.wasNull();
    this.codMedida = _rs.getLong("COD_MEDIDA" );
	this.codMedidaNull = _rs.wasNull();
    this.codForIni = _rs.getLong("COD_FOR_INI" );
	this.codForIniNull = _rs.wasNull();
    this.codForFin = _rs.getLong("COD_FOR_FIN" );
	this.codForFinNull = _rs.wasNull();
    this.stringDate = _rs.getString("STRING_DATE" );
	this.stringDateNull = _rs.wasNull();
    this.idCommodity = _rs.getString("ID_COMMODITY" );
	this.idCommodityNull = _rs.wasNull();
    this.idOperationType = _rs.getString("ID_OPERATION_TYPE" );
	this.idOperationTypeNull = _rs.wasNull();
    this.idCommercialUnit = _rs.getString("ID_COMMERCIAL_UNIT" );
	this.idCommercialUnitNull = _rs.wasNull();
	// getDate is called twice here; the second call is the most recent read, so the wasNull after
	// this block reflects it. A fresh java.sql.Date is built from the millisecond value.
	if(_rs.getDate("CREATE_DATE") != null )
		this.createDate =
			new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
	else this.createDate = null;

	this.createDateNull = _rs.wasNull();
	if(_rs.getDate("UPDATE_DATE") != null )
		this.updateDate =
			new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
	else this.updateDate = null;

	this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM" );
	this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER" );
	this.updateUserNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK" );
	this.optimistLockNull = _rs.wasNull();
    // Resetting here means a freshly loaded object has no pending changes, and update writes only
    // what the caller sets afterwards.
    resetModifiedFlags();
  }

  /**
   *  Finds all CenemiMeasuresDesv in the database matching
   *  a simple WHERE sentence.
   * 
   * @param _connection
   * @param _where
   * @param _sort
   * @return Vector of CenemiMeasuresDesv matching result
   * @exception SQLException
   */

  public static Vector search
  ( final Connection _connection
  , String           _where
  , String           _sort )
  throws SQLException
  {
    // _where and _sort are appended as raw SQL text; null or blank values leave out the WHERE or
    // ORDER BY clause, so search(conn, null, null) returns the whole table.
    String query = "SELECT * FROM CENEMI_MEASURES_DESV ";
    
    if( _where != null )
      if( _where.trim().length() > 0 )
      query += "WHERE " + _where + " ";
    
    if( _sort != null )
      if( _sort.trim().length() > 0 )
      query += " ORDER BY " + _sort + " ";
    Statement myStatement =  _connection.createStatement ();
    ResultSet ls_rs =  myStatement.executeQuery( query );
    // Every matching row is loaded into memory before returning; for large results searchIterator
    // reads rows one at a time instead.
    Vector myCenemiMeasuresDesves = new Vector ();
    
    while ( ls_rs.next() )
    {
      CenemiMeasuresDesv myCenemiMeasuresDesv = new CenemiMeasuresDesv();
      myCenemiMeasuresDesv.loadResultSet( ls_rs );
      myCenemiMeasuresDesves.addElement ( myCenemiMeasuresDesv );
    }
    
    // The result set and statement are closed here only after the loop completes; the Vector holds
    // detached objects that no longer need them.
    ls_rs.close();
    myStatement.close();
    return( myCenemiMeasuresDesves );
  }  
  
  /**
   * Finds and get an Iterator with the CenemiMeasuresDesv related resultSet
   * 
   * NOTE: IMPORTANT: Be sure to close the iterator when you finished using it.
   * 
   * @param _connection
   * @param _where
   * @param _sort
   * @return Iterator of CenemiMeasuresDesv matching result
   * @throws SQLException
   */
    
  public static ISQLIterator searchIterator(
    final Connection _connection
    , String         _where
    , String         _sort )
  throws SQLException
  {
    String query = "SELECT * FROM CENEMI_MEASURES_DESV ";
     
    if( _where != null )
      if( _where.trim().length() > 0 )
      query += "WHERE " + _where + " ";
    
    if( _sort != null )
      if( _sort.trim().length() > 0 )
      query += " ORDER BY " + _sort + " ";
    // The statement is left open on purpose because SQLIterator still reads from its result set;
    // it is closed only through the iterator's close method.
    Statement myStatement =  _connection.createStatement ();
    ResultSet ls_rs =  myStatement.executeQuery( query );
    ISQLIterator itCenemiMeasuresDesves = new SQLIterator( ls_rs );
    return( itCenemiMeasuresDesves );
  }
  
  
  /**
   * Method countByCriteria
   * Gets the count of CenemiMeasuresDesv entities where some criteria is being
   * accomplished.
   *
   * @param _connection
   * @param _where
   * @return the count.
   * @throws SQLException
   */
 
  public static long countByCriteria
    ( final Connection _connection
    , String           _where )    
  throws SQLException
  {
    // COUNT(*) always yields exactly one row, even when nothing matches, so the single next call
    // is enough and the result is 0 for no matches.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_MEASURES_DESV ";
    
    if( _where != null )
      if( _where.trim().length() > 0 )
      query += "WHERE " + _where + " ";
    
    Statement myStatement =  _connection.createStatement ();
    ResultSet ls_rs =  myStatement.executeQuery( query );
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
    ls_rs.close();
    myStatement.close();
    return( ll_recordCount );
  } 
  
  /**
   * sumByCriteria
   * This is a private static helper method, used internally to calculate the
   * sum of a column based in a criteria.
   * 
   * @param _connection
   * @param _where
   * @param _columnName
   * @return sumatory
   * @throws SQLException
   */

  private static double sumByCriteria(
    final Connection _connection,
    String           _where,
    String           _columnName )
  throws SQLException
  {
    // _columnName is inserted directly into the SQL, so it must be a valid column name of this
    // table; the public sum methods pass fixed names.
    String query ="SELECT SUM("+_columnName+") AS SUMATORY FROM CENEMI_MEASURES_DESV ";
    if( _where != null )
      if( _where.trim().length() > 0 )
      query += "WHERE " + _where + " ";
    
    Statement myStatement =  _connection.createStatement ();
    ResultSet ls_rs =  myStatement.executeQuery( query );
    // SUM also yields one row; over zero matching rows or only NULL values it is SQL NULL, which
    // getDouble reads as 0.0, so an empty match returns 0.
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();
    return( ld_sumatory );
  }
  
  /**
   * functionByCriteria
   * This is a private static helper method, used internally to calculate the 
   * aggregate value based on values of a column based in a criteria under an
   * specific function
   * 
   * @param _connection
   * @param _where
   * @param _columnName
   * @param _function
   * @return the aggregate value, or null if no row was returned
   * @throws SQLException
   */
  
  private static Object functionByCriteria(
    final Connection _connection,
    String           _where,
    String           _columnName,
    String           _function )
  throws SQLException
  {
    // Example: with _function "MAX" and _columnName "UPDATE_DATE" the query reads SELECT
    // MAX(UPDATE_DATE) AS CALCULATION FROM the table, followed by any WHERE clause.
    String query
      = "SELECT " + _function + "(" + _columnName
      + ") AS CALCULATION FROM CENEMI_MEASURES_DESV ";

    if( _where != null )
      if( _where.trim().length() > 0 )
      query += "WHERE " + _where + " ";
    
    Statement myStatement =  _connection.createStatement ();
    ResultSet ls_rs =  myStatement.executeQuery( query );
    Object obj_result = null;
    // The result stays null when no row comes back or the aggregate is SQL NULL, as MAX or MIN
    // give over zero matching rows.
    if( ls_rs.next() )
    {
       obj_result = ls_rs.getObject( "CALCULATION" );
       // BigDecimal results become Double and Timestamp results become java.sql.Date; any other
       // type, such as a String, is returned as the driver gave it.
       if( obj_result instanceof java.math.BigDecimal )
         obj_result = new Double ( ((java.math.BigDecimal)obj_result).doubleValue() );
       else
       if( obj_result instanceof java.sql.Timestamp )
         obj_result = new java.sql.Date (((java.sql.Timestamp) obj_result).getTime() );
    }
    ls_rs.close();
    myStatement.close();
    return( obj_result );
  }
  
  /**
   * maxByCriteria
   * Retrieves the maximum value of a column, based in a criteria.
   * 
   * @param _connection
   * @param _where
   * @param _columnName
   * @return MAX of the column, based in criteria.
   * @throws SQLException
   */

  public static Object maxByCriteria(
    final Connection _connection
    ,       String   _where
    ,       String   _columnName )
  throws SQLException
  {
    // The return type is Object because the column may be numeric, a date or text; callers cast
    // according to the column they pass.
    return( CenemiMeasuresDesv.functionByCriteria(
      _connection, _where, _columnName, "MAX") );
  }
  
  /**
   * minByCriteria
   * Retrieves the minimum value of a column, based in a criteria.
   *
   * @param _connection
   * @param _where
   * @param _columnName
   * @return MIN of the column, based in criteria.
   * @throws SQLException
   */
  
  public static Object minByCriteria(
    final Connection _connection
    ,       String   _where
    ,       String   _columnName )
  throws SQLException
  {
    return( CenemiMeasuresDesv.functionByCriteria(
      _connection, _where, _columnName, "MIN" ) );
  }  

  /**
   * newId gets a new id number from the database sequence
   * CENEMI_SEQ_MEASURES_DESV
   *
   * @param _connection
   * @throws SQLException
   */
  public void newId( final Connection _connection ) throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;
    try
    {
      st = _connection.createStatement();
      // The sequence is read with NEXTVAL FROM DUAL, so each call consumes a value from
      // CENEMI_SEQ_MEASURES_DESV even if the object is never inserted.
      rs = st.executeQuery( "SELECT CENEMI_SEQ_MEASURES_DESV.NEXTVAL FROM DUAL" );
      // Going through the setter marks the key as set and modified, so the next insert includes
      // ID_MEASURE_DESV; if no row came back, the key keeps its previous value.
      if( rs.next() )
        this.setIdMeasureDesv( rs.getLong( 1 ) );
      rs.close();
    }
    finally
    {
      // Closing the statement in the finally block also releases its result set under JDBC rules
      // when the query or read throws before rs.close runs.
      if( st!= null ) st.close();
    }
  }
  
  /**
   * newId gets a new id number from the database sequence
   * CENEMI_SEQ_MEASURES_DESV, using a pooled connection
   *
   * @throws SQLException
   */
  
  public void newId( ) throws SQLException
  {
    Pool refPool = Pool.getInstance(); 
    Connection conn = null;
    try
    {
      // The borrowed connection is handed back to the pool in the finally block even when the
      // sequence query throws.
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if( conn != null ) refPool.freeConnection(conn);
    }
  }

  /**
   * Inner Iterator class.
   */

  protected static class SQLIterator implements ISQLIterator
  {
    /**
     * The iterator reads from the live cursor, so the result set and its statement must stay open
     * until close is called.
     */
    ResultSet rs;
    /**
     * Look-ahead flag: true while the cursor sits on a row that next has not yet returned.
     */
    boolean ne;
    public SQLIterator( ResultSet _rs ) throws SQLException
    {
      this.rs = _rs;
      // The cursor is advanced once here so hasNext can answer without moving it; an empty result
      // makes the flag false from the start.
      this.ne = rs.next();
    }
    public boolean hasNext() throws SQLException
    {
      return ne;
    }
    public Object next() throws SQLException
    {
      if( hasNext() )
      {
        CenemiMeasuresDesv myCenemiMeasuresDesv = new CenemiMeasuresDesv();
        // The current row is loaded before the cursor moves, then the flag is refreshed for the
        // following row; calling next after the last row throws NoSuchElementException.
        myCenemiMeasuresDesv.loadResultSet( rs );
        ne = rs.next();
        return( myCenemiMeasuresDesv );
      }
      else
      {
        throw new NoSuchElementException();
      }
    }
    public void close() throws SQLException
    {
      // The statement is fetched before the result set is closed, so the statement opened by
      // searchIterator can be closed as well.
      Statement st = rs.getStatement();
      rs.close();
      st.close();
    }
  }
}
