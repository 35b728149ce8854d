/*
 * Maps one row of CENMAN_CONFIG_ESTADOS_LOGBOOK onto an object and writes it back through JDBC.
 * Each column keeps a value, a null flag and a modified flag; insert and update build their SQL
 * from the modified flags, while insertAll always writes every column. OPTIMIST_LOCK guards
 * concurrent writes: inserts store 1, each update moves it one step through 1..99, and update and
 * delete only touch the row whose stored lock still equals the object's. Static methods read one
 * row by key, search with caller-written WHERE and ORDER BY text, and count or aggregate rows. The
 * caller supplies and owns the Connection; only newId() with no argument borrows one from Pool.
 */
package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Class Bean to the table CENMAN_CONFIG_ESTADOS_LOGBOOK.
 */
public class CenmanConfigEstadosLogbook
{
 /**
  * Placeholder order here (id, sequence, state, dates, user, program, lock) is the order insertAll
  * binds its parameters, so both must change together.
  */
 private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CONFIG_ESTADOS_LOGBOOK(ID_CONFIG_ESTADOS_LOGBOOK,ID_SECUENCIAL_ELEMENTOS,COD_ESTADO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
 /**
  * Deletes only when both key and lock match, so a row changed by another writer since it was read
  * is left alone.
  */
 private static final String SQL_DELETE = "DELETE FROM CENMAN_CONFIG_ESTADOS_LOGBOOK WHERE ID_CONFIG_ESTADOS_LOGBOOK=? AND OPTIMIST_LOCK=?";
 private static final String SQL_READ = "SELECT * FROM CENMAN_CONFIG_ESTADOS_LOGBOOK WHERE ID_CONFIG_ESTADOS_LOGBOOK=?";

 //Attributes
 // Primary key
 private long idConfigEstadosLogbook;
 /**
  * Each column keeps a null flag that starts true, so a new object reads as all-null, and a
  * modified flag that starts false; only columns whose modified flag is set appear in insert and
  * update statements.
  */
 private boolean idConfigEstadosLogbookNull = true;
 private boolean idConfigEstadosLogbookModified = false;
 // Columns
 private long idSecuencialElementos;
 private boolean idSecuencialElementosNull = true;
 private boolean idSecuencialElementosModified = false;
 private String codEstado;
 private boolean codEstadoNull = true;
 private boolean codEstadoModified = false;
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

 public long getIdConfigEstadosLogbook()
 {
  return idConfigEstadosLogbook;
 }

 /**
  * Marks the column as set and changed, so the next insert or update writes this value.
  */
 public void setIdConfigEstadosLogbook(long _idConfigEstadosLogbook)
 {
  idConfigEstadosLogbook = _idConfigEstadosLogbook;
  idConfigEstadosLogbookModified = true;
  idConfigEstadosLogbookNull = false;
 }

 /**
  * Stores 0 but sets the null flag, so writers send SQL NULL rather than 0; the column still
  * counts as changed.
  */
 public void setNullIdConfigEstadosLogbook()
 {
  idConfigEstadosLogbook = 0;
  idConfigEstadosLogbookModified = true;
  idConfigEstadosLogbookNull = true;
 }
 
 /**
  * Sums this column over the rows matched by _where, which is inserted as raw SQL text after
  * WHERE; null or blank text sums the whole table.
  */
 public static double sumIdConfigEstadosLogbook(Connection _connection, String _where ) throws java.sql.SQLException
 {
  return sumByCriteria(_connection,_where,"ID_CONFIG_ESTADOS_LOGBOOK");
 }

 public boolean isNullIdConfigEstadosLogbook()
 {
  return idConfigEstadosLogbookNull;
 }

 public long getIdSecuencialElementos()
 {
  return idSecuencialElementos;
 }

 public void setIdSecuencialElementos(long _idSecuencialElementos)
 {
  idSecuencialElementos = _idSecuencialElementos;
  idSecuencialElementosModified = true;
  idSecuencialElementosNull = false;
 }

 public void setNullIdSecuencialElementos()
 {
  idSecuencialElementos = 0;
  idSecuencialElementosModified = true;
  idSecuencialElementosNull = true;
 }
 
 public static double sumIdSecuencialElementos(Connection _connection, String _where ) throws java.sql.SQLException
 {
  return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
 }

 public boolean isNullIdSecuencialElementos()
 {
  return idSecuencialElementosNull;
 }

 /**
  * Returns an empty string both when the field is null and when it holds the text "null", so
  * callers that must tell an empty value from SQL NULL should use isNullCodEstado.
  */
 public String getCodEstado()
 {
  if ( codEstado == null )
   return "";
  else
  {
   if ( codEstado.equals("null") )
    return "";
   else
    return codEstado;
  }
 }

 /**
  * A null argument sets the null flag, so passing null behaves like setNullCodEstado.
  */
 public void setCodEstado(String _codEstado)
 {
  codEstado = _codEstado;
  codEstadoModified = true;
  codEstadoNull = codEstado == null;
 }

 public void setNullCodEstado()
 {
  codEstado = null;
  codEstadoModified = true;
  codEstadoNull = true;
 }

 public boolean isNullCodEstado()
 {
  return codEstadoNull;
 }

 public java.sql.Date getCreateDate()
 {
  return createDate;
 }

 /**
  * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, and the null flag is taken from
  * that result rather than from the argument.
  */
 public void setCreateDate(java.sql.Date _createDate)
 {
  createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
  createDateModified = true;
  createDateNull = createDate == null;
 }

 /**
  * Stores the date exactly as given, without the helper call used by setCreateDate.
  */
 public void setCreateDateExtended(java.sql.Date _createDate)
 {
  createDate = _createDate;
  createDateModified = true;
  createDateNull = createDate == null;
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

 public java.sql.Date getUpdateDate()
 {
  return updateDate;
 }

 /**
  * Same as setCreateDate: the stored value and null flag come from
  * SQLLanguageHelper.simpleDateWithoutTime.
  */
 public void setUpdateDate(java.sql.Date _updateDate)
 {
  updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
  updateDateModified = true;
  updateDateNull = updateDate == null;
 }

 public void setUpdateDateExtended(java.sql.Date _updateDate)
 {
  updateDate = _updateDate;
  updateDateModified = true;
  updateDateNull = updateDate == null;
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

 /**
  * Like getCodEstado, returns an empty string for a null field and for the literal text "null".
  */
 public String getUpdateUser()
 {
  if ( updateUser == null )
   return "";
  else
  {
   if ( updateUser.equals("null") )
    return "";
   else
    return updateUser;
  }
 }

 public void setUpdateUser(String _updateUser)
 {
  updateUser = _updateUser;
  updateUserModified = true;
  updateUserNull = updateUser == null;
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
  else
  {
   if ( updateProgram.equals("null") )
    return "";
   else
    return updateProgram;
  }
 }

 public void setUpdateProgram(String _updateProgram)
 {
  updateProgram = _updateProgram;
  updateProgramModified = true;
  updateProgramNull = updateProgram == null;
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

 /**
  * Holds the lock value last read or written; update and delete compare it with the stored row.
  */
 public long getOptimistLock()
 {
  return optimistLock;
 }

 public void setOptimistLock(long _optimistLock)
 {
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
 
 public static double sumOptimistLock(Connection _connection, String _where ) throws java.sql.SQLException
 {
  return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
 }

 public boolean isNullOptimistLock()
 {
  return optimistLockNull;
 }



 /**
  * Rebuilds the object through the setters, so every column of the copy is marked modified even
  * when the source had no pending changes; an insert or update of the copy writes all columns.
  * String values pass through the getters, so a field holding the text "null" arrives as an empty
  * string, and dates pass through setCreateDate and setUpdateDate rather than the Extended
  * setters.
  */
 public CenmanConfigEstadosLogbook copy()
 {
  CenmanConfigEstadosLogbook newObj = new CenmanConfigEstadosLogbook(); 
  if ( idConfigEstadosLogbookNull )
   newObj.setNullIdConfigEstadosLogbook();
  else
   newObj.setIdConfigEstadosLogbook(getIdConfigEstadosLogbook());
  if ( idSecuencialElementosNull )
   newObj.setNullIdSecuencialElementos();
  else
   newObj.setIdSecuencialElementos(getIdSecuencialElementos());
  if ( codEstadoNull )
   newObj.setNullCodEstado();
  else
   newObj.setCodEstado(getCodEstado());
  if ( createDateNull )
   newObj.setNullCreateDate();
  else
   newObj.setCreateDate(getCreateDate());
  if ( updateDateNull )
   newObj.setNullUpdateDate();
  else
   newObj.setUpdateDate(getUpdateDate());
  if ( updateUserNull )
   newObj.setNullUpdateUser();
  else
   newObj.setUpdateUser(getUpdateUser());
  if ( updateProgramNull )
   newObj.setNullUpdateProgram();
  else
   newObj.setUpdateProgram(getUpdateProgram());
  if ( optimistLockNull )
   newObj.setNullOptimistLock();
  else
   newObj.setOptimistLock(getOptimistLock());
  return newObj;
 }

 /**
  * Runs after a successful insert, update or load, so that a later update only sends columns
  * changed after that point.
  */
 protected void resetModifiedFlags()
 {
  idConfigEstadosLogbookModified = false;
  idSecuencialElementosModified = false;
  codEstadoModified = false;
  createDateModified = false;
  updateDateModified = false;
  updateUserModified = false;
  updateProgramModified = false;
  optimistLockModified = false;
 }

 /**
  * Runs after delete, so that inserting the same object again writes every column.
  */
 protected void setModifiedFlags()
 {
  idConfigEstadosLogbookModified = true;
  idSecuencialElementosModified = true;
  codEstadoModified = true;
  createDateModified = true;
  updateDateModified = true;
  updateUserModified = true;
  updateProgramModified = true;
  optimistLockModified = true;
 }

 /**
  * Builds an INSERT naming only modified columns plus OPTIMIST_LOCK, which is always present. With
  * just the id and codEstado set, the column list is '
  * "ID_CONFIG_ESTADOS_LOGBOOK","COD_ESTADO","OPTIMIST_LOCK"' and the values ' ?,?,?'. Columns left
  * out take whatever the table supplies for them. Always returns true; failures surface as
  * SQLException.
  */
 public boolean insert(Connection _connection) throws java.sql.SQLException
 {
  // Build the insert
  StringBuffer strColumns = new StringBuffer(142); 
  StringBuffer strValues = new StringBuffer(24);
  // Starts as a space and becomes a comma after the first column, so separators go only between
  // items and the list needs no trimming.
  char cFirstTime=' ';
  if ( idConfigEstadosLogbookModified )
  {
   strColumns.append( cFirstTime );
   strColumns.append('\"');
   strColumns.append("ID_CONFIG_ESTADOS_LOGBOOK");
   strColumns.append('\"');
   strValues.append( cFirstTime );
   strValues.append( '?' );
   cFirstTime = ',';
  }
  if ( idSecuencialElementosModified )
  {
   strColumns.append( cFirstTime );
   strColumns.append('\"');
   strColumns.append("ID_SECUENCIAL_ELEMENTOS");
   strColumns.append('\"');
   strValues.append( cFirstTime );
   strValues.append( '?' );
   cFirstTime = ',';
  }
  if ( codEstadoModified )
  {
   strColumns.append( cFirstTime );
   strColumns.append('\"');
   strColumns.append("COD_ESTADO");
   strColumns.append('\"');
   strValues.append( cFirstTime );
   strValues.append( '?' );
   cFirstTime = ',';
  }
  if ( createDateModified )
  {
   strColumns.append( cFirstTime );
   strColumns.append('\"');
   strColumns.append("CREATE_DATE");
   strColumns.append('\"');
   strValues.append( cFirstTime );
   strValues.append( '?' );
   cFirstTime = ',';
  }
  if ( updateDateModified )
  {
   strColumns.append( cFirstTime );
   strColumns.append('\"');
   strColumns.append("UPDATE_DATE");
   strColumns.append('\"');
   strValues.append( cFirstTime );
   strValues.append( '?' );
   cFirstTime = ',';
  }
  if ( updateUserModified )
  {
   strColumns.append( cFirstTime );
   strColumns.append('\"');
   strColumns.append("UPDATE_USER");
   strColumns.append('\"');
   strValues.append( cFirstTime );
   strValues.append( '?' );
   cFirstTime = ',';
  }
  if ( updateProgramModified )
  {
   strColumns.append( cFirstTime );
   strColumns.append('\"');
   strColumns.append("UPDATE_PROGRAM");
   strColumns.append('\"');
   strValues.append( cFirstTime );
   strValues.append( '?' );
   cFirstTime = ',';
  }
  // OPTIMIST_LOCK is appended outside the flag checks, so the list is never empty and its
  // placeholder is always the last one.
  strColumns.append( cFirstTime );
  strColumns.append('\"');
  strColumns.append("OPTIMIST_LOCK");
  strColumns.append('\"');
  strValues.append( cFirstTime );
  strValues.append( '?' );
  cFirstTime = ',';
  
  // 53 is the length of the fixed text wrapped around the two lists, so the buffer normally needs
  // no growth.
  StringBuffer strSentence = new StringBuffer(53+strColumns.length()+strValues.length());
  strSentence.append("INSERT INTO CENMAN_CONFIG_ESTADOS_LOGBOOK(");
  strSentence.append(strColumns);
  strSentence.append(") VALUES (");
  strSentence.append(strValues);
  strSentence.append(")");

  // Execute query
  java.sql.PreparedStatement ps = null;
  // Parameters are bound in the same order and under the same flag checks as the column list, so
  // index N matches the Nth placeholder; changing one sequence without the other misaligns every
  // later value.
  int iIndex=1;
  try
  {
   ps=_connection.prepareStatement(strSentence.toString());
   if ( idConfigEstadosLogbookModified )
   {
    if ( idConfigEstadosLogbookNull )
     ps.setNull(iIndex,java.sql.Types.NUMERIC);
    else
     ps.setLong(iIndex,idConfigEstadosLogbook);
    iIndex++;
   }
   if ( idSecuencialElementosModified )
   {
    if ( idSecuencialElementosNull )
     ps.setNull(iIndex,java.sql.Types.NUMERIC);
    else
     ps.setLong(iIndex,idSecuencialElementos);
    iIndex++;
   }
   if ( codEstadoModified )
   {
    if ( codEstadoNull )
     ps.setNull(iIndex,java.sql.Types.VARCHAR);
    else
     ps.setString(iIndex,codEstado);
    iIndex++;
   }
   if ( createDateModified )
   {
    // Dates are bound as Timestamps built from getTime, so any time of day held by the Date is
    // passed to the driver.
    if ( createDateNull )
     ps.setNull(iIndex,java.sql.Types.DATE);
    else
     ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
    iIndex++;
   }
   if ( updateDateModified )
   {
    if ( updateDateNull )
     ps.setNull(iIndex,java.sql.Types.DATE);
    else
     ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
    iIndex++;
   }
   if ( updateUserModified )
   {
    if ( updateUserNull )
     ps.setNull(iIndex,java.sql.Types.VARCHAR);
    else
     ps.setString(iIndex,updateUser);
    iIndex++;
   }
   if ( updateProgramModified )
   {
    if ( updateProgramNull )
     ps.setNull(iIndex,java.sql.Types.VARCHAR);
    else
     ps.setString(iIndex,updateProgram);
    iIndex++;
   }
   // The lock is always inserted as 1, whatever the field held, and the field is set to 1 before
   // executing so the object matches the row it writes.
   ps.setLong(iIndex,1);
   setOptimistLock(1);
   ps.executeUpdate();
  }
  finally
  {
   // Closing in finally releases the statement even when binding or execution throws; in that case
   // the flag reset below is skipped, so the modified flags stay set for a retry.
   if ( ps != null )
    ps.close();
  }
  
  // Reset the flags
  resetModifiedFlags();
  
  return true;
 }

 /**
  * Binds all eight columns in SQL_INSERT_ALL order, ignoring the modified flags; columns never set
  * go in as SQL NULL. The lock is again stored as 1 and the flags are cleared only after the
  * statement succeeds.
  */
 public boolean insertAll(Connection _connection) throws java.sql.SQLException
 {
  // Execute query
  java.sql.PreparedStatement ps = null;
  int iIndex=1;
  try
  {
   ps=_connection.prepareStatement(SQL_INSERT_ALL);
   if ( idConfigEstadosLogbookNull )
    ps.setNull(iIndex,java.sql.Types.NUMERIC);
   else
    ps.setLong(iIndex,idConfigEstadosLogbook);
   iIndex++;
   if ( idSecuencialElementosNull )
    ps.setNull(iIndex,java.sql.Types.NUMERIC);
   else
    ps.setLong(iIndex,idSecuencialElementos);
   iIndex++;
   if ( codEstadoNull )
    ps.setNull(iIndex,java.sql.Types.VARCHAR);
   else
    ps.setString(iIndex,codEstado);
   iIndex++;
   if ( createDateNull )
    ps.setNull(iIndex,java.sql.Types.DATE);
   else
    ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
   iIndex++;
   if ( updateDateNull )
    ps.setNull(iIndex,java.sql.Types.DATE);
   else
    ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
   iIndex++;
   if ( updateUserNull )
    ps.setNull(iIndex,java.sql.Types.VARCHAR);
   else
    ps.setString(iIndex,updateUser);
   iIndex++;
   if ( updateProgramNull )
    ps.setNull(iIndex,java.sql.Types.VARCHAR);
   else
    ps.setString(iIndex,updateProgram);
   iIndex++;
   ps.setLong(iIndex,1);
   setOptimistLock(1);
   ps.executeUpdate();
  }
  finally
  {
   if ( ps != null )
    ps.close();
  }
  
  // Reset the flags
  resetModifiedFlags();
  
  return true;
 }

 /**
  * Writes only modified columns, always sets a new OPTIMIST_LOCK, and matches on key and current
  * lock. If no column is modified, no statement runs and the method still returns true. Zero
  * updated rows means the row is gone or its lock moved since it was read, and
  * GcgcCorruptedRegisterException is thrown; the object's lock and flags are then left as they
  * were.
  */
 public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
 {
  // Perform the update
  StringBuffer strSet = new StringBuffer(158); 
  char cFirstTime=' ';
  boolean hasColumnToUpdate=false;
  // Computed later from the current lock; only used when a statement is built.
  long lNextOptimistLock=1;
  if ( idConfigEstadosLogbookModified )
  {
   strSet.append(cFirstTime);
   strSet.append("ID_CONFIG_ESTADOS_LOGBOOK");
   strSet.append("=?");
   cFirstTime=',';
   hasColumnToUpdate = true;
  }
  if ( idSecuencialElementosModified )
  {
   strSet.append(cFirstTime);
   strSet.append("ID_SECUENCIAL_ELEMENTOS");
   strSet.append("=?");
   cFirstTime=',';
   hasColumnToUpdate = true;
  }
  if ( codEstadoModified )
  {
   strSet.append(cFirstTime);
   strSet.append("COD_ESTADO");
   strSet.append("=?");
   cFirstTime=',';
   hasColumnToUpdate = true;
  }
  if ( createDateModified )
  {
   strSet.append(cFirstTime);
   strSet.append("CREATE_DATE");
   strSet.append("=?");
   cFirstTime=',';
   hasColumnToUpdate = true;
  }
  if ( updateDateModified )
  {
   strSet.append(cFirstTime);
   strSet.append("UPDATE_DATE");
   strSet.append("=?");
   cFirstTime=',';
   hasColumnToUpdate = true;
  }
  if ( updateUserModified )
  {
   strSet.append(cFirstTime);
   strSet.append("UPDATE_USER");
   strSet.append("=?");
   cFirstTime=',';
   hasColumnToUpdate = true;
  }
  if ( updateProgramModified )
  {
   strSet.append(cFirstTime);
   strSet.append("UPDATE_PROGRAM");
   strSet.append("=?");
   cFirstTime=',';
   hasColumnToUpdate = true;
  }
  strSet.append(cFirstTime);
  strSet.append("OPTIMIST_LOCK");
  strSet.append("=?");
  // The lock placeholder alone does not justify an UPDATE, so a bean with no changes skips the
  // database round trip.
  if ( hasColumnToUpdate )
  {
   // 95 is the length of the fixed UPDATE prefix and WHERE suffix around the SET list.
   StringBuffer strSentence = new StringBuffer(95+strSet.length()); 
   strSentence.append("UPDATE CENMAN_CONFIG_ESTADOS_LOGBOOK SET ");
   strSentence.append(strSet);
   strSentence.append(" WHERE ID_CONFIG_ESTADOS_LOGBOOK=? AND OPTIMIST_LOCK=?");
   
   java.sql.PreparedStatement psUpdate = null;
   int iIndex=1;
   try
   {
    psUpdate = _connection.prepareStatement(strSentence.toString());
    if ( idConfigEstadosLogbookModified )
    {
     if ( idConfigEstadosLogbookNull )
      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
     else
      psUpdate.setLong(iIndex,idConfigEstadosLogbook);
     iIndex++;
    }
    if ( idSecuencialElementosModified )
    {
     if ( idSecuencialElementosNull )
      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
     else
      psUpdate.setLong(iIndex,idSecuencialElementos);
     iIndex++;
    }
    if ( codEstadoModified )
    {
     if ( codEstadoNull )
      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
     else
      psUpdate.setString(iIndex,codEstado);
     iIndex++;
    }
    if ( createDateModified )
    {
     if ( createDateNull )
      psUpdate.setNull(iIndex,java.sql.Types.DATE);
     else
      psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
     iIndex++;
    }
    if ( updateDateModified )
    {
     if ( updateDateNull )
      psUpdate.setNull(iIndex,java.sql.Types.DATE);
     else
      psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
     iIndex++;
    }
    if ( updateUserModified )
    {
     if ( updateUserNull )
      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
     else
      psUpdate.setString(iIndex,updateUser);
     iIndex++;
    }
    if ( updateProgramModified )
    {
     if ( updateProgramNull )
      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
     else
      psUpdate.setString(iIndex,updateProgram);
     iIndex++;
    }
    // The optimistic lock cycles from 1 to 99
    if ( optimistLock<99L )
     lNextOptimistLock=optimistLock+1L;
    else
     lNextOptimistLock=1;
    // Worked values: a lock of 5 becomes 6, 98 becomes 99, and 99 wraps to 1. After success the
    // new value is copied into the field; that setter marks the lock modified, which is why
    // resetModifiedFlags must run after it and not before.
    psUpdate.setLong(iIndex,lNextOptimistLock);
    iIndex++;
    // The WHERE key comes from the same field as any SET value for the key, so the row matched is
    // the one whose id equals the current field value.
    psUpdate.setLong(iIndex,idConfigEstadosLogbook);
    iIndex++;
    psUpdate.setLong(iIndex,optimistLock);
    // executeUpdate returns the matched row count; 0 means key and old lock matched no row.
    if ( psUpdate.executeUpdate() == 0 )
    {
     throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CONFIG_ESTADOS_LOGBOOK");
    }
   }
   finally
   {
    // The statement is closed even when the lock check throws, and the setOptimistLock and flag
    // reset after this block run only on success.
    if ( psUpdate != null )
     psUpdate.close();
   }
   // The update was successful, so increase the new value
   setOptimistLock(lNextOptimistLock);
   //Reset the flags
   resetModifiedFlags();
  }
  
  return true;
 }

 /**
  * Deletes by key and current lock; zero affected rows throws GcgcCorruptedRegisterException. The
  * field values stay in the object, and all columns are marked modified so a later insert
  * recreates the full row.
  */
 public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
 {
  // Execute query
  java.sql.PreparedStatement ps = null;
  int iIndex=1;
  try
  {
   ps = _connection.prepareStatement(SQL_DELETE);
   ps.setLong(iIndex,idConfigEstadosLogbook);
   iIndex++;
   ps.setLong(iIndex,optimistLock);
   if ( ps.executeUpdate() == 0 )
   {
    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CONFIG_ESTADOS_LOGBOOK");
   }
  }
  finally
  {
   if ( ps != null )
    ps.close();
  }

  // Set the modified flags
  setModifiedFlags();

  return true;
 }
 
 /**
  * Returns a loaded object for the first matching row, or null when no row has that key; no lock
  * or null flags are checked here.
  */
 public static CenmanConfigEstadosLogbook read(Connection _connection, long _idConfigEstadosLogbook) throws java.sql.SQLException
 {
  CenmanConfigEstadosLogbook refCenmanConfigEstadosLogbook = new CenmanConfigEstadosLogbook();
  java.sql.PreparedStatement ps = null;
  int iIndex=1;
  ps = _connection.prepareStatement(SQL_READ);
  ps.setLong(iIndex,_idConfigEstadosLogbook);
  iIndex++;
  java.sql.ResultSet rs = ps.executeQuery();
  // Only the first row is used; the key lookup is expected to match at most one.
  if ( rs.next() )
  {
   refCenmanConfigEstadosLogbook.loadResultSet(rs);
  }
  else
  {
   refCenmanConfigEstadosLogbook = null;
  }
  ps.close();
  return refCenmanConfigEstadosLogbook;
 }
 
 /**
  * Fills every field by column name and sets each null flag from wasNull, which reports on the
  * most recent getter call only, so each flag must be read straight after its own column. For
  * dates getDate is called a second time before wasNull, and the value is rebuilt as a
  * java.sql.Date from its millisecond time. All modified flags are cleared at the end, so a
  * freshly loaded object has no pending changes.
  */
 public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
 {
  idConfigEstadosLogbook = _rs.getLong("ID_CONFIG_ESTADOS_LOGBOOK");
  idConfigEstadosLogbookNull = _rs.wasNull();
  idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
  idSecuencialElementosNull = _rs.wasNull();
  codEstado = _rs.getString("COD_ESTADO");
  codEstadoNull = _rs.wasNull();
  if ( _rs.getDate("CREATE_DATE") != null )
   createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime()  );
  else
   createDate = null;
  createDateNull = _rs.wasNull();
  if ( _rs.getDate("UPDATE_DATE") != null )
   updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime()  );
  else
   updateDate = null;
  updateDateNull = _rs.wasNull();
  updateUser = _rs.getString("UPDATE_USER");
  updateUserNull = _rs.wasNull();
  updateProgram = _rs.getString("UPDATE_PROGRAM");
  updateProgramNull = _rs.wasNull();
  optimistLock = _rs.getLong("OPTIMIST_LOCK");
  optimistLockNull = _rs.wasNull();
  // Reset the flags
  resetModifiedFlags();
 }
 
 /**
  * Returns one loaded object per matching row, in result order, as a Vector that is empty when
  * nothing matches. _where and _sort are inserted as raw SQL text; null or blank values leave out
  * the WHERE or ORDER BY clause.
  */
 public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
 {
  String query = "SELECT * FROM CENMAN_CONFIG_ESTADOS_LOGBOOK ";
  if ( _where != null && _where.trim().length() > 0 )
   query += "WHERE " + _where + " ";
    
  if ( _sort != null && _sort.trim().length() > 0 )
   query += " ORDER BY " + _sort + " ";
   
  // All rows are loaded before the statement is closed, so the returned objects do not depend on
  // the open result set.
  java.sql.Statement myStatement = _connection.createStatement();
  java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
  
  Vector myCenmanConfigEstadosLogbookes = new Vector();
  while( ls_rs.next() )
  {
   CenmanConfigEstadosLogbook myCenmanConfigEstadosLogbook = new CenmanConfigEstadosLogbook();
   myCenmanConfigEstadosLogbook.loadResultSet(ls_rs);
   myCenmanConfigEstadosLogbookes.addElement(myCenmanConfigEstadosLogbook);
  }
  ls_rs.close();
  myStatement.close();

  return myCenmanConfigEstadosLogbookes;
 }

 /**
  * Returns an iterator over the open result set, so the statement stays open until the caller
  * calls close on the iterator; the connection must stay open until then too.
  */
 public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
 {
  String query = "SELECT * FROM CENMAN_CONFIG_ESTADOS_LOGBOOK ";
  if ( _where != null && _where.trim().length() > 0 )
   query += "WHERE " + _where + " ";
    
  if ( _sort != null && _sort.trim().length() > 0 )
   query += " ORDER BY " + _sort + " ";
   
  java.sql.Statement myStatement = _connection.createStatement();
  java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
  ISQLIterator itCenmanConfigEstadosLogbookes = new CenmanConfigEstadosLogbook.SQLIterator(ls_rs);

  return itCenmanConfigEstadosLogbookes;
 }

 /**
  * COUNT(*) without GROUP BY returns exactly one row, so next is called once without checking its
  * result.
  */
 public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
 {
  String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CONFIG_ESTADOS_LOGBOOK ";
  if ( _where != null && _where.trim().length() > 0 )
   query += "WHERE " + _where + " ";
    
  java.sql.Statement myStatement = _connection.createStatement();
  java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
  ls_rs.next();
  long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
  ls_rs.close();
  myStatement.close();

  return ll_recordCount;
 }

 /**
  * Aggregates one column named by the caller, with the same raw _where handling as search.
  * getDouble returns 0 for SQL NULL, so a WHERE that matches no rows yields 0.0.
  */
 private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
 {
  String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CONFIG_ESTADOS_LOGBOOK ";
  if ( _where != null && _where.trim().length() > 0 )
   query += "WHERE " + _where + " ";
    
  java.sql.Statement myStatement = _connection.createStatement();
  java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
  ls_rs.next();
  double ld_sumatory = ls_rs.getDouble("SUMATORY");
  ls_rs.close();
  myStatement.close();

  return ld_sumatory;
 }

 /**
  * Runs _function on _columnName, both inserted as raw SQL text. BigDecimal results become Double
  * and Timestamp results become java.sql.Date; other types are returned as the driver gave them,
  * and SQL NULL or no row gives null.
  */
 private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
 {
  String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CONFIG_ESTADOS_LOGBOOK ";
  if ( _where != null && _where.trim().length() > 0 )
   query += "WHERE " + _where + " ";
    
  java.sql.Statement myStatement = _connection.createStatement();
  java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
  Object obj_result=null;
  if ( ls_rs.next() )
  {
   obj_result=ls_rs.getObject("CALCULATION");
   if ( obj_result instanceof java.math.BigDecimal )
   {
    obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
   }
   else
   if ( obj_result instanceof java.sql.Timestamp )
   {
    obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
   }
  }
  ls_rs.close();
  myStatement.close();

  return obj_result;
 }

 /**
  * Largest value of the named column over the rows matched by _where, typed as described for
  * functionByCriteria.
  */
 public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
 {
  return functionByCriteria(_connection,_where,_columnName,"MAX");
 }

 public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
 {
  return functionByCriteria(_connection,_where,_columnName,"MIN");
 }

 /**
  * Takes the next value of sequence CENMAN_SEQ_CONFIG_ESTADOS_LB from the default generator,
  * passing this class's name, and stores it as the key, which also marks the key modified for the
  * next insert.
  */
 public void newId(Connection _connection) throws SQLException
 {
  setIdConfigEstadosLogbook( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CONFIG_ESTADOS_LB",this.getClass().getName(),_connection));
 }

 /**
  * Borrows a connection from Pool for the sequence call and returns it in finally, so the
  * connection goes back to the pool even when newId(conn) throws.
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
   if ( conn != null )
    refPool.freeConnection(conn);
  }
 }

 /**
  * Reads one row ahead: ne records whether the result set is positioned on a row that next has not
  * yet returned.
  */
 protected static class SQLIterator implements ISQLIterator
 {
  java.sql.ResultSet rs;
  boolean ne;
  /**
   * Advancing once here lets hasNext answer without moving the cursor; an empty result leaves ne
   * false from the start.
   */
  public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
  {
   rs = _rs;
   ne = rs.next();
  }

  public boolean hasNext() throws java.sql.SQLException
  {
   return ne;
  }

  /**
   * Loads the current row, then advances so ne describes the following row; calling it after the
   * rows run out throws NoSuchElementException.
   */
  public Object next() throws java.sql.SQLException
  {
   if ( hasNext() )
   {
    CenmanConfigEstadosLogbook myCenmanConfigEstadosLogbook = new CenmanConfigEstadosLogbook();
    myCenmanConfigEstadosLogbook.loadResultSet(rs);
    ne=rs.next();
    return myCenmanConfigEstadosLogbook;
   }
   else
   {
    throw new java.util.NoSuchElementException();
   }
  }

  /**
   * Closes the owning statement through the result set first, since searchIterator keeps no other
   * reference to it.
   */
  public void close() throws java.sql.SQLException
  {
   rs.getStatement().close();
   rs.close();
  }
 }

}
