/*
 * Maps one row of table CENBDT_WF_ACTION_DOC to an object and runs its SQL through JDBC. Every
 * column has a value field, a null flag and a modified flag. Setters raise the modified flag,
 * insert and update send only flagged columns, and a load or a successful write clears the flags.
 * OPTIMIST_LOCK works as a version number: insert writes 1, update writes the next value and
 * matches only the row whose lock equals the one held, and delete also matches on it. Static
 * helpers return lists, iterators, counts and aggregates for caller-supplied WHERE text, and newId
 * takes the key from a sequence.
 */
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtWfActionDoc  {
    
  /**
   * The column order here fixes the bind order used by insertAll: ten data columns, then
   * OPTIMIST_LOCK as the eleventh parameter.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_DOC" +
	  "(ID_ACTION_DOC,CREATE_DATE,UPDATE_DATE,UPDATE_USER," +
	  "UPDATE_PROGRAM,COD_ACTION,ID_SECTOR,DOC_TYPE,NUM_COPIES," +
	  "IND_ORIGINAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Removes the row only when both the key and the held lock match, so a row whose lock has moved
   * on is not deleted and zero rows are reported.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_DOC" +
	  " WHERE ID_ACTION_DOC=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION_DOC" +
	  " WHERE ID_ACTION_DOC=?";

  /**
   * Each column keeps three fields. The value; a Null flag that starts true, so an unset column
   * reads as null; and a Modified flag that starts false, so an untouched column is left out of
   * insert and update. Numeric columns hold 0 while null.
   */
  private long idActionDoc;
  private boolean idActionDocNull = true;
  private boolean idActionDocModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  /**
   * Version used for optimistic locking: insert and update bind it themselves, and update and
   * delete match against the value held here.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String codAction;
  private boolean codActionNull = true;
  private boolean codActionModified = false;
  private long idSector;
  private boolean idSectorNull = true;
  private boolean idSectorModified = false;
  private String docType;
  private boolean docTypeNull = true;
  private boolean docTypeModified = false;
  private long numCopies;
  private boolean numCopiesNull = true;
  private boolean numCopiesModified = false;
  private boolean indOriginal;
  private boolean indOriginalNull = true;
  private boolean indOriginalModified = false;
  
  public long getIdActionDoc()
  {
    return idActionDoc;
  }

  public void setIdActionDoc( long _idActionDoc )
  {
    // Every value setter marks its column modified and non-null, so the next insert or update
    // sends it.
    idActionDoc = _idActionDoc;
    idActionDocModified = true;
    idActionDocNull = false;
  }
  
  public void setNullIdActionDoc()
  {
    // Null setters still mark the column modified, so insert or update writes an explicit SQL NULL
    // instead of leaving the column out.
    idActionDoc = 0;
    idActionDocModified = true;
    idActionDocNull = true;
  }
  
  /**
   * Obtiene la suma de las columna ID_ACTION_DOC.
   */
  public static double sumIdActionDoc( 
	  Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria( _connection, _where, "ID_ACTION_DOC" );
  }


  public boolean isNullIdActionDoc()
  {
    return idActionDocNull;
  }
  
  public Date getCreateDate()
  {
    return createDate;
  }

  /**
   * Con la hora truncada (solo fecha, el resto 0).
   */
  public void setCreateDate( Date _createDate )
  {
    // The null flag follows the stored result of simpleDateWithoutTime rather than the argument
    // itself.
    createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
    createDateModified = true;
    createDateNull = ( createDate == null );
    
  }
  /**
   * Asigna la fecha/hora, sin truncar.
   */
  public void setCreateDateExtended( Date _createDate )
  {
    // The time of day is kept here, and insert and update send it as a Timestamp.
    createDate = _createDate;
    createDateModified = true;
    createDateNull = ( createDate == null );
  }
  
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }
  
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  
  public Date getUpdateDate()
  {
    return updateDate;
  }

  /**
   * Con la hora truncada (solo fecha, el resto 0).
   */
  public void setUpdateDate( Date _updateDate )
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
    
  }
  /**
   * Asigna la fecha/hora, sin truncar.
   */
  public void setUpdateDateExtended( Date _updateDate )
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }
  
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }
  
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  
  public String getUpdateUser()
  {
	// Both null and the literal text "null" come back as an empty string, so isNullUpdateUser,
	// which reads the flag, is the way to tell a missing value from an empty one.
	if ( updateUser == null )
	  return "";
	if ( updateUser.equals("null") )
	  return "";
    return updateUser;
  }

  public void setUpdateUser( String _updateUser )
  {
    // A null argument raises the null flag; an empty string is stored as a non-null value.
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = ( updateUser == null );
  }
  
  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }
  
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  
  public String getUpdateProgram()
  {
	if ( updateProgram == null )
	  return "";
	if ( updateProgram.equals("null") )
	  return "";
    return updateProgram;
  }

  public void setUpdateProgram( String _updateProgram )
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = ( updateProgram == null );
  }
  
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }
  
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  
  public long getOptimistLock()
  {
    return optimistLock;
  }

  public void setOptimistLock( long _optimistLock )
  {
    // insert, update and loadResultSet set this themselves; a value put here by hand is what the
    // next update or delete matches against.
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  
  /**
   * Obtiene la suma de las columna OPTIMIST_LOCK.
   */
  public static double sumOptimistLock( 
	  Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }


  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }
  
  public String getCodAction()
  {
	if ( codAction == null )
	  return "";
	if ( codAction.equals("null") )
	  return "";
    return codAction;
  }

  public void setCodAction( String _codAction )
  {
    codAction = _codAction;
    codActionModified = true;
    codActionNull = ( codAction == null );
  }
  
  public void setNullCodAction()
  {
    codAction = null;
    codActionModified = true;
    codActionNull = true;
  }
  
  public boolean isNullCodAction()
  {
    return codActionNull;
  }
  
  public long getIdSector()
  {
    return idSector;
  }

  public void setIdSector( long _idSector )
  {
    idSector = _idSector;
    idSectorModified = true;
    idSectorNull = false;
  }
  
  public void setNullIdSector()
  {
    idSector = 0;
    idSectorModified = true;
    idSectorNull = true;
  }
  
  /**
   * Obtiene la suma de las columna ID_SECTOR.
   */
  public static double sumIdSector( 
	  Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria( _connection, _where, "ID_SECTOR" );
  }


  public boolean isNullIdSector()
  {
    return idSectorNull;
  }
  
  public String getDocType()
  {
	if ( docType == null )
	  return "";
	if ( docType.equals("null") )
	  return "";
    return docType;
  }

  public void setDocType( String _docType )
  {
    docType = _docType;
    docTypeModified = true;
    docTypeNull = ( docType == null );
  }
  
  public void setNullDocType()
  {
    docType = null;
    docTypeModified = true;
    docTypeNull = true;
  }
  
  public boolean isNullDocType()
  {
    return docTypeNull;
  }
  
  public long getNumCopies()
  {
    return numCopies;
  }

  public void setNumCopies( long _numCopies )
  {
    numCopies = _numCopies;
    numCopiesModified = true;
    numCopiesNull = false;
  }
  
  public void setNullNumCopies()
  {
    numCopies = 0;
    numCopiesModified = true;
    numCopiesNull = true;
  }
  
  /**
   * Obtiene la suma de las columna NUM_COPIES.
   */
  public static double sumNumCopies( 
	  Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria( _connection, _where, "NUM_COPIES" );
  }


  public boolean isNullNumCopies()
  {
    return numCopiesNull;
  }
  
  /**
   * IND_ORIGINAL is read with getBoolean and written as 1 or 0 in a NUMERIC parameter.
   */
  public boolean getIndOriginal()
  {
    return indOriginal;
  }

  public void setIndOriginal( boolean _indOriginal )
  {
    indOriginal = _indOriginal;
    indOriginalModified = true;
    indOriginalNull = false;
  }
  
  public void setNullIndOriginal()
  {
    indOriginal = false;
    indOriginalModified = true;
    indOriginalNull = true;
  }
  
  /**
   * Obtiene la suma de las columna IND_ORIGINAL.
   */
  public static double sumIndOriginal( 
	  Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria( _connection, _where, "IND_ORIGINAL" );
  }


  public boolean isNullIndOriginal()
  {
    return indOriginalNull;
  }
  
  public CenbdtWfActionDoc copy()
  {
    // Copies field by field through the public setters, so every column of the copy is marked
    // modified and inserting it writes all columns. Dates pass through setCreateDate and
    // setUpdateDate, which truncate the time. String columns go through the getters, so a stored
    // "null" text becomes an empty string.
    CenbdtWfActionDoc newObj = new CenbdtWfActionDoc();
    
    if ( this.idActionDocNull )
      newObj.setNullIdActionDoc();
    else
      newObj.setIdActionDoc( this.getIdActionDoc() );

    if ( this.createDateNull )
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate( this.getCreateDate() );

    if ( this.updateDateNull )
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate( this.getUpdateDate() );

    if ( this.updateUserNull )
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser( this.getUpdateUser() );

    if ( this.updateProgramNull )
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram( this.getUpdateProgram() );

    if ( this.optimistLockNull )
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock( this.getOptimistLock() );

    if ( this.codActionNull )
      newObj.setNullCodAction();
    else
      newObj.setCodAction( this.getCodAction() );

    if ( this.idSectorNull )
      newObj.setNullIdSector();
    else
      newObj.setIdSector( this.getIdSector() );

    if ( this.docTypeNull )
      newObj.setNullDocType();
    else
      newObj.setDocType( this.getDocType() );

    if ( this.numCopiesNull )
      newObj.setNullNumCopies();
    else
      newObj.setNumCopies( this.getNumCopies() );

    if ( this.indOriginalNull )
      newObj.setNullIndOriginal();
    else
      newObj.setIndOriginal( this.getIndOriginal() );

    
    return newObj;
  }

  /**
   * Called after a load and after a successful insert or update, so only changes made afterwards
   * go into the next update.
   */
  protected void resetModifiedFlags(){
    idActionDocModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    codActionModified = false;
    idSectorModified = false;
    docTypeModified = false;
    numCopiesModified = false;
    indOriginalModified = false;
  }
  
  /**
   * Called after a successful delete, so an insert on the same object sends every column again.
   */
  protected void setModifiedFlags(){
    idActionDocModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    codActionModified = true;
    idSectorModified = true;
    docTypeModified = true;
    numCopiesModified = true;
    indOriginalModified = true;
  }
  
  /**
   * Inserts only the flagged columns plus OPTIMIST_LOCK; omitted columns get whatever the table
   * supplies for them.
   */
  public boolean insert(Connection _connection)throws SQLException
  {
    // Builds the quoted column list and the matching placeholder list in step. cFirstTime is a
    // space before the first entry and a comma after it, so no leading comma appears. With only
    // ID_ACTION_DOC and DOC_TYPE modified, the lists become '
    // "ID_ACTION_DOC","DOC_TYPE","OPTIMIST_LOCK"' and ' ?,?,?'.
    StringBuffer strColumns = new StringBuffer(155);
    StringBuffer strValues = new StringBuffer(33);
    char cFirstTime = ' ';
    if ( idActionDocModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ACTION_DOC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( createDateModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateDateModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateUserModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateProgramModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( codActionModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ACTION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( idSectorModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECTOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( docTypeModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DOC_TYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( numCopiesModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_COPIES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( indOriginalModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IND_ORIGINAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended whatever its flag says, so every insert carries it; when no data
    // column is modified it is the only column.
    strColumns.append(cFirstTime);
    strColumns.append("\"OPTIMIST_LOCK\"");
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 44 is only the starting capacity; the buffer grows if the text is longer.
    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + 
	strValues.length());

    strSentence.append("INSERT INTO CENBDT_WF_ACTION_DOC").append("(");
    strSentence.append(strColumns);
    strSentence.append(")").append(" VALUES ").append("(");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );

    // Parameters must be bound in the same column order as the lists above, and iIndex advances
    // only for the columns that were appended.
    if ( idActionDocModified){
      if ( idActionDocNull )
        ps.setNull( iIndex , Types.NUMERIC );
      else
        ps.setLong( iIndex , idActionDoc );      
      iIndex++;
    }
    // Dates are bound as Timestamp, so any time of day inside the Date is kept; null dates are
    // bound as Types.DATE.
    if ( createDateModified){
      if ( createDateNull )
        ps.setNull( iIndex , Types.DATE );
      else
        ps.setTimestamp( iIndex , 
	      new java.sql.Timestamp(createDate.getTime()) );      
      iIndex++;
    }
    if ( updateDateModified){
      if ( updateDateNull )
        ps.setNull( iIndex , Types.DATE );
      else
        ps.setTimestamp( iIndex , 
	      new java.sql.Timestamp(updateDate.getTime()) );      
      iIndex++;
    }
    if ( updateUserModified){
      if ( updateUserNull )
        ps.setNull( iIndex , Types.VARCHAR );
      else
        ps.setString( iIndex , updateUser );      
      iIndex++;
    }
    if ( updateProgramModified){
      if ( updateProgramNull )
        ps.setNull( iIndex , Types.VARCHAR );
      else
        ps.setString( iIndex , updateProgram );      
      iIndex++;
    }
    if ( codActionModified){
      if ( codActionNull )
        ps.setNull( iIndex , Types.VARCHAR );
      else
        ps.setString( iIndex , codAction );      
      iIndex++;
    }
    if ( idSectorModified){
      if ( idSectorNull )
        ps.setNull( iIndex , Types.NUMERIC );
      else
        ps.setLong( iIndex , idSector );      
      iIndex++;
    }
    if ( docTypeModified){
      if ( docTypeNull )
        ps.setNull( iIndex , Types.VARCHAR );
      else
        ps.setString( iIndex , docType );      
      iIndex++;
    }
    if ( numCopiesModified){
      if ( numCopiesNull )
        ps.setNull( iIndex , Types.NUMERIC );
      else
        ps.setLong( iIndex , numCopies );      
      iIndex++;
    }
    // True goes out as 1 and false as 0.
    if ( indOriginalModified){
      if ( indOriginalNull )
        ps.setNull( iIndex , Types.NUMERIC );
      else
        if (indOriginal)
          ps.setInt( iIndex , 1 );
        else
          ps.setInt( iIndex , 0 );
      iIndex++;
    }
      
      // The new row starts at lock 1 and the object takes that value, which is what a later update
      // or delete matches.
      ps.setLong( iIndex, 1 );
      this.setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if ( ps != null )
        ps.close();
    }
    // Reached only when executeUpdate did not throw; the statement is closed in finally either
    // way.
    resetModifiedFlags();
    return true;
  }
  /**
   * Insercion de todas las columnas (rellena los nulos con nulos)
   */
  public boolean insertAll( Connection _connection ) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try
    {
      // Binds all eleven parameters in SQL_INSERT_ALL order without looking at the modified flags,
      // so unset columns are written as NULL.
      ps = _connection.prepareStatement( SQL_INSERT_ALL );
      
      if ( idActionDocNull )
        ps.setNull( iIndex , Types.NUMERIC );
      else
        ps.setLong( iIndex , idActionDoc );      
      iIndex++;
      if ( createDateNull )
        ps.setNull( iIndex , Types.DATE );
      else
        ps.setTimestamp( iIndex , 
	      new java.sql.Timestamp(createDate.getTime()) );      
      iIndex++;
      if ( updateDateNull )
        ps.setNull( iIndex , Types.DATE );
      else
        ps.setTimestamp( iIndex , 
	      new java.sql.Timestamp(updateDate.getTime()) );      
      iIndex++;
      if ( updateUserNull )
        ps.setNull( iIndex , Types.VARCHAR );
      else
        ps.setString( iIndex , updateUser );      
      iIndex++;
      if ( updateProgramNull )
        ps.setNull( iIndex , Types.VARCHAR );
      else
        ps.setString( iIndex , updateProgram );      
      iIndex++;
      if ( codActionNull )
        ps.setNull( iIndex , Types.VARCHAR );
      else
        ps.setString( iIndex , codAction );      
      iIndex++;
      if ( idSectorNull )
        ps.setNull( iIndex , Types.NUMERIC );
      else
        ps.setLong( iIndex , idSector );      
      iIndex++;
      if ( docTypeNull )
        ps.setNull( iIndex , Types.VARCHAR );
      else
        ps.setString( iIndex , docType );      
      iIndex++;
      if ( numCopiesNull )
        ps.setNull( iIndex , Types.NUMERIC );
      else
        ps.setLong( iIndex , numCopies );      
      iIndex++;
      if ( indOriginalNull )
        ps.setNull( iIndex , Types.NUMERIC );
      else
        ps.setInt( iIndex , indOriginal ? 1 : 0 );      
      iIndex++;
      
      // The lock starts at 1, as in insert.
      ps.setLong( iIndex, 1 );
      this.setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if ( ps != null )
        ps.close();
    }
    
    resetModifiedFlags();    
    return true;
  }

  /**
   * Sends only the columns changed since the last load or write, guarded by the optimistic lock.
   */
  public boolean update( Connection _connection ) throws SQLException, 
  GcgcCorruptedRegisterException
  {
    // SET entries use unquoted column names, unlike insert's quoted ones, and are joined with the
    // same space-then-comma scheme.
    StringBuffer strSet = new StringBuffer(177);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;

    long lNextOptimistLock = 1; /* campo de lock optimista */
    if ( idActionDocModified ){
      strSet.append(cFirstTime);
      strSet.append("ID_ACTION_DOC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( createDateModified ){
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( updateDateModified ){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( updateUserModified ){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( updateProgramModified ){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( codActionModified ){
      strSet.append(cFirstTime);
      strSet.append("COD_ACTION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( idSectorModified ){
      strSet.append(cFirstTime);
      strSet.append("ID_SECTOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( docTypeModified ){
      strSet.append(cFirstTime);
      strSet.append("DOC_TYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( numCopiesModified ){
      strSet.append(cFirstTime);
      strSet.append("NUM_COPIES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
    if ( indOriginalModified ){
      strSet.append(cFirstTime);
      strSet.append("IND_ORIGINAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
	}
      // OPTIMIST_LOCK=? always ends the SET list, whatever else was changed.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK=?");
      
    // When no data column is modified nothing runs: the method returns true, the lock stays as it
    // is and the flags are not reset.
    if ( hasColumnToUpdate )
    {
      // The result has the form UPDATE CENBDT_WF_ACTION_DOC SET <changed columns>,OPTIMIST_LOCK=?
      // WHERE ID_ACTION_DOC=? AND OPTIMIST_LOCK=?.
      StringBuffer strSentence = new StringBuffer(74 + strSet.length());
      strSentence.append("UPDATE CENBDT_WF_ACTION_DOC").append(" SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ACTION_DOC=?").append(" AND ");
      strSentence.append("OPTIMIST_LOCK").append("=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      
      try
      {
      psUpdate = _connection.prepareStatement( strSentence.toString() );

    if ( idActionDocModified){
      if ( idActionDocNull )
        psUpdate.setNull( iIndex , Types.NUMERIC );
      else
        psUpdate.setLong( iIndex , idActionDoc );      
      iIndex++;
    }
    if ( createDateModified){
      if ( createDateNull )
        psUpdate.setNull( iIndex , Types.DATE );
      else
        psUpdate.setTimestamp( iIndex , 
	      new java.sql.Timestamp(createDate.getTime()) );      
      iIndex++;
    }
    if ( updateDateModified){
      if ( updateDateNull )
        psUpdate.setNull( iIndex , Types.DATE );
      else
        psUpdate.setTimestamp( iIndex , 
	      new java.sql.Timestamp(updateDate.getTime()) );      
      iIndex++;
    }
    if ( updateUserModified){
      if ( updateUserNull )
        psUpdate.setNull( iIndex , Types.VARCHAR );
      else
        psUpdate.setString( iIndex , updateUser );      
      iIndex++;
    }
    if ( updateProgramModified){
      if ( updateProgramNull )
        psUpdate.setNull( iIndex , Types.VARCHAR );
      else
        psUpdate.setString( iIndex , updateProgram );      
      iIndex++;
    }
    if ( codActionModified){
      if ( codActionNull )
        psUpdate.setNull( iIndex , Types.VARCHAR );
      else
        psUpdate.setString( iIndex , codAction );      
      iIndex++;
    }
    if ( idSectorModified){
      if ( idSectorNull )
        psUpdate.setNull( iIndex , Types.NUMERIC );
      else
        psUpdate.setLong( iIndex , idSector );      
      iIndex++;
    }
    if ( docTypeModified){
      if ( docTypeNull )
        psUpdate.setNull( iIndex , Types.VARCHAR );
      else
        psUpdate.setString( iIndex , docType );      
      iIndex++;
    }
    if ( numCopiesModified){
      if ( numCopiesNull )
        psUpdate.setNull( iIndex , Types.NUMERIC );
      else
        psUpdate.setLong( iIndex , numCopies );      
      iIndex++;
    }
    if ( indOriginalModified){
      if ( indOriginalNull )
        psUpdate.setNull( iIndex , Types.NUMERIC );
      else
        if (indOriginal)
          psUpdate.setInt( iIndex , 1 );
        else
          psUpdate.setInt( iIndex , 0 );
      iIndex++;
    }
     
    // The lock cycles through 1 to 99: a held value of 5 becomes 6, and 99 wraps back to 1.
    if ( optimistLock < 99L )
      lNextOptimistLock = optimistLock + 1L;
    else    
      lNextOptimistLock = 1L;
      
    // After the changed columns, the binds are the new lock for SET, then the current idActionDoc
    // and the lock held before this call for the WHERE clause.
    psUpdate.setLong( iIndex, lNextOptimistLock );
    iIndex++;     
     
      psUpdate.setLong( iIndex, idActionDoc );
      iIndex++;
      psUpdate.setLong( iIndex, optimistLock );
      

      // Zero rows means no row has this key with the held lock, for example because another update
      // already advanced it. The exception skips the code below, so the object keeps its old lock
      // and its flags.
      if ( psUpdate.executeUpdate() == 0 )
      {
        throw new GcgcCorruptedRegisterException(
		  "No rows updated in table " + "CENBDT_WF_ACTION_DOC" );
      }
      }
      finally
      {
        if ( psUpdate != null )
          psUpdate.close();
	  }
	  // Only after a successful update does the object take the new lock, so its next update or
	  // delete matches the row as it is now stored.
	  this.setOptimistLock(lNextOptimistLock);
	  resetModifiedFlags();    
    }

    return true;
  }

  public boolean delete( Connection _connection ) throws SQLException, 
  GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try
    {
      // Binds the key and the held lock; zero affected rows raises the same exception as update.
      ps = _connection.prepareStatement( SQL_DELETE );
      
      ps.setLong( iIndex, idActionDoc );
      iIndex++;
      ps.setLong( iIndex, optimistLock );

      if ( ps.executeUpdate() == 0 )
      {
        throw new GcgcCorruptedRegisterException(
		  "No rows updated in table " + "CENBDT_WF_ACTION_DOC" );
      }
    }
    finally
    {
      if ( ps != null )
        ps.close();
    }
    
    setModifiedFlags();
    return true;
  }
  
  public static CenbdtWfActionDoc read( Connection _connection,
	  long _idActionDoc
	  ) throws SQLException
  {
    CenbdtWfActionDoc refCenbdtWfActionDoc = new CenbdtWfActionDoc();

    PreparedStatement ps = null;
    int iIndex = 1;
    // The result is null when no row has the key; otherwise the single row is loaded and its flags
    // are cleared.
    ps = _connection.prepareStatement( SQL_READ );

    ps.setLong( iIndex, _idActionDoc );
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if ( rs.next() )
    {
      refCenbdtWfActionDoc.loadResultSet( rs );
    }
    else
    {
      refCenbdtWfActionDoc = null;
    }
    // Closing the statement also closes its result set under JDBC.
    ps.close();
    return refCenbdtWfActionDoc;
    
  }
  
  public void loadResultSet( ResultSet _rs ) throws SQLException
  {
    // Columns are read by name, so the column order of SELECT * does not matter. Each get is
    // followed by wasNull, because getLong and getBoolean return 0 or false for SQL NULL and only
    // wasNull tells the two apart.
    idActionDoc = _rs.getLong("ID_ACTION_DOC");
    idActionDocNull = _rs.wasNull();
      // getDate is called twice when a value is present. wasNull below then refers to the second
      // call, and in the null branch to the first, so both cases set the flag. The new Date gives
      // the object its own instance.
      if (_rs.getDate("CREATE_DATE") != null)
        createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
        createDate = null;
    createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE") != null)
        updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
        updateDate = null;
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codAction = _rs.getString("COD_ACTION");
    codActionNull = _rs.wasNull();
    idSector = _rs.getLong("ID_SECTOR");
    idSectorNull = _rs.wasNull();
    docType = _rs.getString("DOC_TYPE");
    docTypeNull = _rs.wasNull();
    numCopies = _rs.getLong("NUM_COPIES");
    numCopiesNull = _rs.wasNull();
    indOriginal = _rs.getBoolean("IND_ORIGINAL");
    indOriginalNull = _rs.wasNull();
    
    // A freshly loaded object counts as unchanged, so an update right after it sends only what is
    // set later.
    resetModifiedFlags();    
  }

  /**
   * Realiza una consulta con el criterio indicado <code>_where.</code>
   * @param _connection Objeto Connection sobre el que se ejecutar&aacute la 
   * operaci&oacute;n.
   * @param _where Condici&oacute;n del WHERE.
   * @param _sort Condici&oacute;n del ORDER BY.
   */
  public static Vector search( Connection _connection, String _where,
	  String _sort ) throws SQLException
  {
    // _where and _sort are appended as raw SQL text, and null or all-blank values are left out.
    // With both given, the query reads SELECT * FROM CENBDT_WF_ACTION_DOC WHERE <where>  ORDER BY
    // <sort>.
    String query = "SELECT * FROM CENBDT_WF_ACTION_DOC ";

    if ( ( _where != null ) &&
         ( _where.trim().length() > 0 ) )
      query += "WHERE " + _where + " ";

    if ( ( _sort != null ) &&
         ( _sort.trim().length() > 0 ) )
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery( query );

    CenbdtWfActionDoc myCenbdtWfActionDoc;
    Vector myCenbdtWfActionDoces = new Vector();
    // Every row is loaded before the statement closes; when nothing matches, the Vector is empty.
    while( ls_rs.next() )
    {
      myCenbdtWfActionDoc = new CenbdtWfActionDoc();
      myCenbdtWfActionDoc.loadResultSet(ls_rs);
      myCenbdtWfActionDoces.addElement(myCenbdtWfActionDoc);
    }

    ls_rs.close();
    myStatement.close();

    return myCenbdtWfActionDoces;
  }

  /**
   * Realiza una consulta con el criterio indicado <code>_where.</code> y como 
   * valor de retorno un iterador.
   * @param _connection Objeto Connection sobre el que se ejecutar&aacute la 
   * operaci&oacute;n.
   * @param _where Condici&oacute;n del WHERE.
   * @param _sort Condici&oacute;n del ORDER BY.
   */
  public static ISQLIterator searchIterator( Connection _connection, 
	  String _where, String _sort ) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_WF_ACTION_DOC ";

    if ( ( _where != null ) &&
         ( _where.trim().length() > 0 ) )
      query += "WHERE " + _where + " ";

    if ( ( _sort != null ) &&
         ( _sort.trim().length() > 0 ) )
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery( query );

    // The statement stays open for the iterator, so the caller must call its close, which closes
    // both the statement and the result set.
    ISQLIterator itCenbdtWfActionDoces = new SQLIterator(ls_rs);

    return itCenbdtWfActionDoces;
  }

  /**
   * Devuelve el n&uacute;mero de filas que cumplen la condicion especificada.
   */
  public static long countByCriteria( Connection _connection, String _where )
      throws SQLException
  {
      // Builds its WHERE clause the same way as search.
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_DOC ";
      if (_where != null && _where.trim().length() > 0)
          query = query + "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      // COUNT(*) always yields exactly one row, so next() is called without a check.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
  }

  /**
   * Obtiene la suma de los valores de la columna <code>_columnName</code> en las filas que cumplen la condicion dada
   */
  private static double sumByCriteria( Connection _connection
	, String _where, String _columnName )
	  throws SQLException
  {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION_DOC ";
      if (_where != null && _where.trim().length() > 0)
          query = query + "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      ls_rs.next();
      // SUM over no matching rows gives SQL NULL, which getDouble reads as 0, so an empty match
      // returns 0.0.
      double ld_sumatory = ls_rs.getDouble("SUMATORY");

      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
  }
  
  private static Object functionByCriteria( Connection _connection
	, String _where, String _columnName, String _function )
	  throws SQLException
  {
      // _function and _columnName are placed in the SQL as text; maxByCriteria and minByCriteria
      // pass MAX and MIN.
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION_DOC ";

      if (_where != null && _where.trim().length() > 0)
          query = query + "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      Object obj_result = null;
      // The result is null when no row comes back or when the aggregate is SQL NULL, as with MAX
      // over no matching rows.
      if( ls_rs.next() )
      {
        obj_result = ls_rs.getObject( "CALCULATION" );
        // BigDecimal results become Double and Timestamp results become java.sql.Date; any other
        // type is returned as the driver gave it.
        if( obj_result instanceof BigDecimal )
        {
          obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
        }
        else if( obj_result instanceof Timestamp )
        {
          obj_result = new Date( ((Timestamp)obj_result).getTime() );
        }
      }

      ls_rs.close();
      myStatement.close();
      return obj_result;
  }
  
	/**
	 * Returns an Object whose type depends on the column: Double for values the driver reports as
	 * BigDecimal, Date for timestamps, null when nothing matches.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

  public void newId(Connection _connection)
      throws SQLException
  {
    // The next value comes from the default generator's CENBDT_SEQ_WF_ACTION_DOC sequence, with
    // the class name passed along. setIdActionDoc marks the key modified, so a following insert
    // includes it.
    setIdActionDoc(
      SequenceGeneratorManager.getInstance().getDefaultGenerator().
        getSequence( "CENBDT_SEQ_WF_ACTION_DOC", 
                     getClass().getName(), _connection ) );
  }

  public void newId()
      throws SQLException
  {
    // Borrows a pooled connection and returns it in finally, even when fetching the sequence
    // throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try{
      conn = refPool.getConnection();
      this.newId( conn );
    } finally {
      if (conn!=null){
        refPool.freeConnection(conn);
      }
    } 
  }
  
  protected static class SQLIterator 
  implements ISQLIterator
  {
    ResultSet rs;
    /**
     * The iterator reads one row ahead; ne records whether rs is positioned on a row not yet
     * returned.
     */
    boolean ne;
  
    public SQLIterator( ResultSet _rs ) throws SQLException
    { 
	  rs = _rs;
      // The first row is read at once, so hasNext is true only when the query returned at least
      // one row.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    public Object next() throws SQLException
    {
      if ( this.hasNext() )
      {
        CenbdtWfActionDoc myCenbdtWfActionDoc = new CenbdtWfActionDoc();
        // Loads the current row, then advances so that ne reflects the following row; calling next
        // past the end throws NoSuchElementException.
        myCenbdtWfActionDoc.loadResultSet( this.rs );
        this.ne = this.rs.next();
        return myCenbdtWfActionDoc;
      }
      else
      {
        throw new NoSuchElementException();
      }
	}
	
	public void close() throws SQLException
	{
	  // The statement is reached through the result set, because searchIterator passes only the
	  // ResultSet to the iterator.
	  this.rs.getStatement().close();
	  this.rs.close();
	}
	
  }
}
