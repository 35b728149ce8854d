/*
 * Maps one row of the CENMAN_RP_PLANIFICACION table to an object and runs that row's SQL: insert,
 * full insert, update, delete, read by key, and static search, count, sum, max and min queries.
 * Two short bit masks record, per column, whether the value is NULL and whether it changed since
 * the last load or successful write. insert and update build their SQL only from changed columns,
 * and loadResultSet and successful writes clear the changed bits. Every write sets or checks
 * OPTIMIST_LOCK, so update and delete reach a row only if its lock still equals the value this
 * object last read or wrote. The static queries paste caller-supplied WHERE and ORDER BY text
 * straight into the SQL.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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

/**
 * A new instance starts with every column NULL and none modified; the usual paths are to set
 * values, call newId for a key and insert, or to obtain an instance from read or search and then
 * update or delete it.
 */
public class CenmanRpPlanificacion 
{
 /**
  * The column order here fixes the bind order in insertAll: nine data columns first, then
  * OPTIMIST_LOCK as parameter 10.
  */
 private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_PLANIFICACION(ID_PLANIF,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PLAN_TBJO,ID_ELEMENTO,ID_OT,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
 /**
  * Matching on both key and lock makes the delete affect no row when another writer has changed
  * the lock since this object read it.
  */
 private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_PLANIFICACION WHERE ID_PLANIF=? AND OPTIMIST_LOCK=?";
 private static final String SQL_READ = "SELECT * FROM CENMAN_RP_PLANIFICACION WHERE ID_PLANIF=?";
 /**
  * Primary key; update, delete and read locate the row by this value.
  */
 private long idPlanif;
 private Date createDate;
 private Date updateDate;
 private String updateUser;
 private String updateProgram;
 /**
  * Version counter checked by update and delete and replaced after each successful write; insert
  * and insertAll always store 1.
  */
 private long optimistLock;
 private long idPlanTbjo;
 private long idElemento;
 private long idOt;
 private String observaciones;

 // One bit per column: __flagsNul marks NULL values, __flagsMod marks modified columns
 private short __flagsNul = (short)0xFFFF;
 /**
  * Bit layout: 1 ID_PLANIF, 2 CREATE_DATE, 4 UPDATE_DATE, 8 UPDATE_USER, 0x10 UPDATE_PROGRAM, 0x20
  * OPTIMIST_LOCK, 0x40 ID_PLAN_TBJO, 0x80 ID_ELEMENTO, 0x100 ID_OT, 0x200 OBSERVACIONES; the
  * 0xFFFF start value makes every column NULL.
  */
 private short __flagsMod = (short)0x0000;

 public long getIdPlanif(){ return this.idPlanif; };
 /**
  * The mask 65534 is 0xFFFE, every bit but bit 0, so a primitive setter can only clear the null
  * bit; each clear mask in this class is 0xFFFF minus the column's bit.
  */
 public void setIdPlanif(long _idPlanif){ this.idPlanif = _idPlanif; __flagsNul &= 65534; __flagsMod |= 1L;};
 /**
  * The field becomes 0, so getIdPlanif cannot tell NULL from a real 0; only isNullIdPlanif can.
  */
 public void setNullIdPlanif(){ this.idPlanif = 0; __flagsNul |= 1L; __flagsMod |= 1L;};
 /**
  * Delegates to sumByCriteria, so a WHERE that matches no rows yields 0.
  */
 public static double sumIdPlanif(Connection _connection, String _where) throws SQLException {return sumByCriteria(_connection, _where, "ID_PLANIF");};
 public boolean isNullIdPlanif(){ return (__flagsNul & 1L) != 0L; }; 

 public Date getCreateDate(){ return this.createDate; };
 /**
  * The value passes through SQLLanguageHelper.simpleDateWithoutTime; if the stored result is null,
  * the null bit is set again, so a null argument has the same effect as setNullCreateDate.
  */
 public void setCreateDate(Date _createDate){ this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); __flagsNul &= 65533; __flagsMod |= 2L; if(this.createDate == null){__flagsNul |= 2L;};}; 
 /**
  * Unlike setCreateDate, stores the argument as given, without the helper.
  */
 public void setCreateDateExtended(Date _createDate){ this.createDate = _createDate; __flagsNul &= 65533; __flagsMod |= 2L; if(this.createDate == null){__flagsNul |= 2L;}};
 public void setNullCreateDate(){ this.createDate = null; __flagsNul |= 2L; __flagsMod |= 2L;};
 public boolean isNullCreateDate(){ return (__flagsNul & 2L) != 0L; };

 public Date getUpdateDate(){ return this.updateDate; };
 public void setUpdateDate(Date _updateDate){ this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); __flagsNul &= 65531; __flagsMod |= 4L; if(this.updateDate == null){__flagsNul |= 4L;};}; 
 public void setUpdateDateExtended(Date _updateDate){ this.updateDate = _updateDate; __flagsNul &= 65531; __flagsMod |= 4L; if(this.updateDate == null){__flagsNul |= 4L;}};
 public void setNullUpdateDate(){ this.updateDate = null; __flagsNul |= 4L; __flagsMod |= 4L;};
 public boolean isNullUpdateDate(){ return (__flagsNul & 4L) != 0L; };

 /**
  * Returns "" both for SQL NULL and for the literal text "null", so callers must use
  * isNullUpdateUser to see a real NULL.
  */
 public String getUpdateUser()
 {
 	if(updateUser==null) return "";
 	if(updateUser.equals("null")) return "";
 	return updateUser;
 };

 public void setUpdateUser(String _updateUser){ this.updateUser = _updateUser; __flagsNul &= 65527; __flagsMod |= 8L; if(this.updateUser == null){__flagsNul |= 8L;};}; 
 public void setNullUpdateUser(){ this.updateUser = null; __flagsNul |= 8L; __flagsMod |= 8L;};
 public boolean isNullUpdateUser(){ return (__flagsNul & 8L) != 0L; };

 public String getUpdateProgram()
 {
 	if(updateProgram==null) return "";
 	if(updateProgram.equals("null")) return "";
 	return updateProgram;
 };

 public void setUpdateProgram(String _updateProgram){ this.updateProgram = _updateProgram; __flagsNul &= 65519; __flagsMod |= 0x10L; if(this.updateProgram == null){__flagsNul |= 0x10L;};}; 
 public void setNullUpdateProgram(){ this.updateProgram = null; __flagsNul |= 0x10L; __flagsMod |= 0x10L;};
 public boolean isNullUpdateProgram(){ return (__flagsNul & 0x10L) != 0L; };

 public long getOptimistLock(){ return this.optimistLock; };
 /**
  * Marks bit 0x20 as modified, but insert and update never test that bit; they always bind the
  * lock themselves.
  */
 public void setOptimistLock(long _optimistLock){ this.optimistLock = _optimistLock; __flagsNul &= 65503; __flagsMod |= 0x20L;};
 public void setNullOptimistLock(){ this.optimistLock = 0; __flagsNul |= 0x20L; __flagsMod |= 0x20L;};
 public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");};
 public boolean isNullOptimistLock(){ return (__flagsNul & 0x20L) != 0L; }; 

 public long getIdPlanTbjo(){ return this.idPlanTbjo; };
 public void setIdPlanTbjo(long _idPlanTbjo){ this.idPlanTbjo = _idPlanTbjo; __flagsNul &= 65471; __flagsMod |= 0x40L;};
 public void setNullIdPlanTbjo(){ this.idPlanTbjo = 0; __flagsNul |= 0x40L; __flagsMod |= 0x40L;};
 public static double sumIdPlanTbjo(Connection _connection, String _where) throws SQLException {return sumByCriteria(_connection, _where, "ID_PLAN_TBJO");};
 public boolean isNullIdPlanTbjo(){ return (__flagsNul & 0x40L) != 0L; }; 

 public long getIdElemento(){ return this.idElemento; };
 public void setIdElemento(long _idElemento){ this.idElemento = _idElemento; __flagsNul &= 65407; __flagsMod |= 0x80L;};
 public void setNullIdElemento(){ this.idElemento = 0; __flagsNul |= 0x80L; __flagsMod |= 0x80L;};
 public static double sumIdElemento(Connection _connection, String _where) throws SQLException {return sumByCriteria(_connection, _where, "ID_ELEMENTO");};
 public boolean isNullIdElemento(){ return (__flagsNul & 0x80L) != 0L; }; 

 public long getIdOt(){ return this.idOt; };
 public void setIdOt(long _idOt){ this.idOt = _idOt; __flagsNul &= 65279; __flagsMod |= 0x100L;};
 public void setNullIdOt(){ this.idOt = 0; __flagsNul |= 0x100L; __flagsMod |= 0x100L;};
 public static double sumIdOt(Connection _connection, String _where) throws SQLException {return sumByCriteria(_connection, _where, "ID_OT");};
 public boolean isNullIdOt(){ return (__flagsNul & 0x100L) != 0L; }; 

 public String getObservaciones()
 {
 	if(observaciones==null) return "";
 	if(observaciones.equals("null")) return "";
 	return observaciones;
 };

 public void setObservaciones(String _observaciones){ this.observaciones = _observaciones; __flagsNul &= 65023; __flagsMod |= 0x200L; if(this.observaciones == null){__flagsNul |= 0x200L;};}; 
 public void setNullObservaciones(){ this.observaciones = null; __flagsNul |= 0x200L; __flagsMod |= 0x200L;};
 public boolean isNullObservaciones(){ return (__flagsNul & 0x200L) != 0L; };

 /**
  * Builds a new object by calling each setter or setNull method, so every column of the copy is
  * marked modified and a later insert on it sends all ten columns.
  */
 public CenmanRpPlanificacion copy() 
{ 
 CenmanRpPlanificacion newObj; 

 newObj = new CenmanRpPlanificacion();
 
 if ((__flagsNul & 1L) != 0L) newObj.setNullIdPlanif();
 else newObj.setIdPlanif(this.getIdPlanif());
 
 // Dates go through setCreateDate and setUpdateDate, so the copy holds whatever
 // SQLLanguageHelper.simpleDateWithoutTime returns, not the original Date object.
 if ((__flagsNul & 2L) != 0L) newObj.setNullCreateDate();
 else newObj.setCreateDate(this.getCreateDate());
 
 if ((__flagsNul & 4L) != 0L) newObj.setNullUpdateDate();
 else newObj.setUpdateDate(this.getUpdateDate());
 // String columns are copied through their getters, so a stored literal "null" becomes "" in the
 // copy.
 if ((__flagsNul & 8L) != 0L) newObj.setNullUpdateUser();
 else newObj.setUpdateUser(this.getUpdateUser());
 if ((__flagsNul & 0x10L) != 0L) newObj.setNullUpdateProgram();
 else newObj.setUpdateProgram(this.getUpdateProgram());
 if ((__flagsNul & 0x20L) != 0L) newObj.setNullOptimistLock();
 else newObj.setOptimistLock(this.getOptimistLock());
 if ((__flagsNul & 0x40L) != 0L) newObj.setNullIdPlanTbjo();
 else newObj.setIdPlanTbjo(this.getIdPlanTbjo());
 if ((__flagsNul & 0x80L) != 0L) newObj.setNullIdElemento();
 else newObj.setIdElemento(this.getIdElemento());
 if ((__flagsNul & 0x100L) != 0L) newObj.setNullIdOt();
 else newObj.setIdOt(this.getIdOt());
 if ((__flagsNul & 0x200L) != 0L) newObj.setNullObservaciones();
 else newObj.setObservaciones(this.getObservaciones());

 return newObj;
}

 /**
  * Clears bits 0 to 9 one mask at a time; for example 65023 is 0xFDFF and clears 0x200; the null
  * flags are left as they are.
  */
 protected void resetModifiedFlags(){ __flagsMod &= 65534;
 __flagsMod &= 65533;
 __flagsMod &= 65531;
 __flagsMod &= 65527;
 __flagsMod &= 65519;
 __flagsMod &= 65503;
 __flagsMod &= 65471;
 __flagsMod &= 65407;
 __flagsMod &= 65279;
 __flagsMod &= 65023;
 }; 

 /**
  * Marks all ten columns modified without touching values or null flags.
  */
 protected void setModifiedFlags(){ __flagsMod |= 1L;
 __flagsMod |= 2L;
 __flagsMod |= 4L;
 __flagsMod |= 8L;
 __flagsMod |= 0x10L;
 __flagsMod |= 0x20L;
 __flagsMod |= 0x40L;
 __flagsMod |= 0x80L;
 __flagsMod |= 0x100L;
 __flagsMod |= 0x200L;
 }; 

/**
 * Writes only the modified columns, so unmodified columns get their database defaults;
 * OPTIMIST_LOCK is always included and set to 1.
 */
public boolean insert(Connection _connection) throws SQLException
{
 StringBuffer strColumns = new StringBuffer(140);
 StringBuffer strValues = new StringBuffer(30);
 // Separator for the next column: a space before the first entry, a comma before every later one.
 char cFirstTime = ' ';
 if((__flagsMod & 1L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("ID_PLANIF");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 if((__flagsMod & 2L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("CREATE_DATE");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 if((__flagsMod & 4L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("UPDATE_DATE");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 if((__flagsMod & 8L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("UPDATE_USER");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 if((__flagsMod & 0x10L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("UPDATE_PROGRAM");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 if((__flagsMod & 0x40L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("ID_PLAN_TBJO");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 if((__flagsMod & 0x80L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("ID_ELEMENTO");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 if((__flagsMod & 0x100L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("ID_OT");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 if((__flagsMod & 0x200L) != 0L)
 {
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("OBSERVACIONES");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }
 {
  // OPTIMIST_LOCK is added after every data column whatever its modified bit, so it is always the
  // last placeholder; with only ID_PLANIF and ID_OT modified the text is INSERT INTO
  // CENMAN_RP_PLANIFICACION( "ID_PLANIF","ID_OT","OPTIMIST_LOCK") VALUES ( ?,?,?).
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("OPTIMIST_LOCK");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
 }

 // 47 is the length of the fixed text: 36 for the INSERT prefix, 10 for ") VALUES (" and 1 for the
 // closing parenthesis.
 StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());

 strSentence.append("INSERT INTO CENMAN_RP_PLANIFICACION(");
 strSentence.append(strColumns);
 strSentence.append(") VALUES (");
 strSentence.append(strValues);
 strSentence.append(")");

 PreparedStatement ps = null;
 int iIndex = 1;

 try
 {
  ps = _connection.prepareStatement(strSentence.toString());
  // Parameters must be bound in the same column order and under the same modified tests as the
  // column list above, or values land in the wrong columns.
  if((__flagsMod & 1L) != 0)
  {
   if((__flagsNul & 1L) != 0)
   {
    ps.setNull(iIndex, Types.NUMERIC);
    
   }
   else
   {
    ps.setLong(iIndex, this.idPlanif);
    
   }
   iIndex++;
  }
  if((__flagsMod & 2L) != 0)
  {
   if((__flagsNul & 2L) != 0)
   {
    ps.setNull(iIndex, Types.DATE);
    
   }
   else
   {
    // Non-null dates are bound as Timestamp built from getTime, so any time part in the Date is
    // passed to the driver.
    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime())); 
   }
   iIndex++;
  }
  if((__flagsMod & 4L) != 0)
  {
   if((__flagsNul & 4L) != 0)
   {
    ps.setNull(iIndex, Types.DATE);
    
   }
   else
   {
    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime())); 
   }
   iIndex++;
  }
  if((__flagsMod & 8L) != 0)
  {
   if((__flagsNul & 8L) != 0)
   {
    ps.setNull(iIndex, Types.VARCHAR);
    
   }
   else
   {
    ps.setString(iIndex, this.updateUser); 
   }
   iIndex++;
  }
  if((__flagsMod & 0x10L) != 0)
  {
   if((__flagsNul & 0x10L) != 0)
   {
    ps.setNull(iIndex, Types.VARCHAR);
    
   }
   else
   {
    ps.setString(iIndex, this.updateProgram); 
   }
   iIndex++;
  }
  if((__flagsMod & 0x40L) != 0)
  {
   if((__flagsNul & 0x40L) != 0)
   {
    ps.setNull(iIndex, Types.NUMERIC);
    
   }
   else
   {
    ps.setLong(iIndex, this.idPlanTbjo);
    
   }
   iIndex++;
  }
  if((__flagsMod & 0x80L) != 0)
  {
   if((__flagsNul & 0x80L) != 0)
   {
    ps.setNull(iIndex, Types.NUMERIC);
    
   }
   else
   {
    ps.setLong(iIndex, this.idElemento);
    
   }
   iIndex++;
  }
  if((__flagsMod & 0x100L) != 0)
  {
   if((__flagsNul & 0x100L) != 0)
   {
    ps.setNull(iIndex, Types.NUMERIC);
    
   }
   else
   {
    ps.setLong(iIndex, this.idOt);
    
   }
   iIndex++;
  }
  if((__flagsMod & 0x200L) != 0)
  {
   if((__flagsNul & 0x200L) != 0)
   {
    ps.setNull(iIndex, Types.VARCHAR);
    
   }
   else
   {
    ps.setString(iIndex, this.observaciones); 
   }
   iIndex++;
  }
  // The lock is always the last parameter and starts at 1 for a new row.
  ps.setLong(iIndex, 1);
  // The in-memory lock becomes 1 before the statement runs, so if executeUpdate throws, the object
  // already holds 1 and keeps its modified flags.
  setOptimistLock(1);
  ps.executeUpdate();
 }
 finally
 {
  if(ps != null) ps.close();
 }

 // Reached only after a successful executeUpdate; later updates then send only the columns changed
 // after this insert.
 this.resetModifiedFlags();
 return true;
}

/**
 * Writes all ten columns whatever the modified flags say, using only the null flags; NULL columns
 * are sent as SQL NULL instead of being left to database defaults.
 */
public boolean insertAll(Connection _connection) throws SQLException
{
 PreparedStatement ps = null;
 int iIndex = 1;
 try
 {
  ps = _connection.prepareStatement(SQL_INSERT_ALL);
  if((__flagsNul & 1L) != 0)
  {
   ps.setNull(iIndex, Types.NUMERIC);
   
  }
  else
  {
   ps.setLong(iIndex, this.idPlanif);
   
  }
  iIndex++;
  if((__flagsNul & 2L) != 0)
  {
   ps.setNull(iIndex, Types.DATE);
   
  }
  else
  {
   ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime())); 
  }
  iIndex++;
  if((__flagsNul & 4L) != 0)
  {
   ps.setNull(iIndex, Types.DATE);
   
  }
  else
  {
   ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime())); 
  }
  iIndex++;
  if((__flagsNul & 8L) != 0)
  {
   ps.setNull(iIndex, Types.VARCHAR);
   
  }
  else
  {
   ps.setString(iIndex, this.updateUser); 
  }
  iIndex++;
  if((__flagsNul & 0x10L) != 0)
  {
   ps.setNull(iIndex, Types.VARCHAR);
   
  }
  else
  {
   ps.setString(iIndex, this.updateProgram); 
  }
  iIndex++;
  if((__flagsNul & 0x40L) != 0)
  {
   ps.setNull(iIndex, Types.NUMERIC);
   
  }
  else
  {
   ps.setLong(iIndex, this.idPlanTbjo);
   
  }
  iIndex++;
  if((__flagsNul & 0x80L) != 0)
  {
   ps.setNull(iIndex, Types.NUMERIC);
   
  }
  else
  {
   ps.setLong(iIndex, this.idElemento);
   
  }
  iIndex++;
  if((__flagsNul & 0x100L) != 0)
  {
   ps.setNull(iIndex, Types.NUMERIC);
   
  }
  else
  {
   ps.setLong(iIndex, this.idOt);
   
  }
  iIndex++;
  if((__flagsNul & 0x200L) != 0)
  {
   ps.setNull(iIndex, Types.VARCHAR);
   
  }
  else
  {
   ps.setString(iIndex, this.observaciones); 
  }
  iIndex++;
  // Parameter 10 is OPTIMIST_LOCK, the last column in SQL_INSERT_ALL.
  ps.setLong(iIndex, 1);
  setOptimistLock(1);
  ps.executeUpdate();
 }
 finally
 {
  if(ps != null) ps.close();
 }

 this.resetModifiedFlags();
 return true;
}

/**
 * Sends only modified columns plus a new lock value, and matches the row by key and current lock;
 * returns true both when a row was updated and when nothing was modified.
 */
public boolean update(Connection _connection) throws SQLException , GcgcCorruptedRegisterException
{
 StringBuffer strSet = new StringBuffer(160);
 char cFirstTime = ' ';
 // Becomes true only for a modified data column; bit 0x20 is never tested, so a change to the lock
 // alone does not start an update.
 boolean hasColumnToUpdate = false;
 long lNextOptimistLock = 1L;

 if((__flagsMod & 1L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("ID_PLANIF");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }
 if((__flagsMod & 2L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("CREATE_DATE");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }
 if((__flagsMod & 4L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("UPDATE_DATE");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }
 if((__flagsMod & 8L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("UPDATE_USER");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }
 if((__flagsMod & 0x10L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("UPDATE_PROGRAM");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }
 if((__flagsMod & 0x40L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("ID_PLAN_TBJO");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }
 if((__flagsMod & 0x80L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("ID_ELEMENTO");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }
 if((__flagsMod & 0x100L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("ID_OT");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }
 if((__flagsMod & 0x200L) != 0)
 {
  strSet.append(cFirstTime);
  strSet.append("OBSERVACIONES");
  strSet.append("=?");
  cFirstTime = ',';
  hasColumnToUpdate= true;
 }

 {
  // OPTIMIST_LOCK is always the last SET item, bound to the next lock value.
  strSet.append(cFirstTime);
  strSet.append("OPTIMIST_LOCK");
  strSet.append("=?");
 }
 // With no modified data column no SQL runs and the lock and flags stay as they were.
 if(hasColumnToUpdate)
 {

  // 73 is the fixed text length: 35 for the UPDATE prefix and 38 for the WHERE clause.
  StringBuffer strSentence = new StringBuffer(73 + strSet.length());
  strSentence.append("UPDATE CENMAN_RP_PLANIFICACION SET ");
  strSentence.append(strSet);
  // The key bound here is the current idPlanif field, so the row is found by the in-memory key.
  strSentence.append(" WHERE ID_PLANIF=? AND OPTIMIST_LOCK=?");

  PreparedStatement psUpdate = null;
  int iIndex = 1;

  try
  {
   psUpdate = _connection.prepareStatement(strSentence.toString());
   if((__flagsMod & 1L) != 0)
   {
    if((__flagsNul & 1L) != 0)
    {
     psUpdate.setNull(iIndex, Types.NUMERIC);
     
    }
    else
    {
     psUpdate.setLong(iIndex, this.idPlanif);
     
    }
    iIndex++;
   }
   if((__flagsMod & 2L) != 0)
   {
    if((__flagsNul & 2L) != 0)
    {
     psUpdate.setNull(iIndex, Types.DATE);
     
    }
    else
    {
     psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime())); 
    }
    iIndex++;
   }
   if((__flagsMod & 4L) != 0)
   {
    if((__flagsNul & 4L) != 0)
    {
     psUpdate.setNull(iIndex, Types.DATE);
     
    }
    else
    {
     psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime())); 
    }
    iIndex++;
   }
   if((__flagsMod & 8L) != 0)
   {
    if((__flagsNul & 8L) != 0)
    {
     psUpdate.setNull(iIndex, Types.VARCHAR);
     
    }
    else
    {
     psUpdate.setString(iIndex, this.updateUser); 
    }
    iIndex++;
   }
   if((__flagsMod & 0x10L) != 0)
   {
    if((__flagsNul & 0x10L) != 0)
    {
     psUpdate.setNull(iIndex, Types.VARCHAR);
     
    }
    else
    {
     psUpdate.setString(iIndex, this.updateProgram); 
    }
    iIndex++;
   }
   if((__flagsMod & 0x40L) != 0)
   {
    if((__flagsNul & 0x40L) != 0)
    {
     psUpdate.setNull(iIndex, Types.NUMERIC);
     
    }
    else
    {
     psUpdate.setLong(iIndex, this.idPlanTbjo);
     
    }
    iIndex++;
   }
   if((__flagsMod & 0x80L) != 0)
   {
    if((__flagsNul & 0x80L) != 0)
    {
     psUpdate.setNull(iIndex, Types.NUMERIC);
     
    }
    else
    {
     psUpdate.setLong(iIndex, this.idElemento);
     
    }
    iIndex++;
   }
   if((__flagsMod & 0x100L) != 0)
   {
    if((__flagsNul & 0x100L) != 0)
    {
     psUpdate.setNull(iIndex, Types.NUMERIC);
     
    }
    else
    {
     psUpdate.setLong(iIndex, this.idOt);
     
    }
    iIndex++;
   }
   if((__flagsMod & 0x200L) != 0)
   {
    if((__flagsNul & 0x200L) != 0)
    {
     psUpdate.setNull(iIndex, Types.VARCHAR);
     
    }
    else
    {
     psUpdate.setString(iIndex, this.observaciones); 
    }
    iIndex++;
   }

   // Optimistic lock counter cycles from 1 to 99
   if(this.optimistLock < 99) lNextOptimistLock = this.optimistLock + 1;
   else lNextOptimistLock = 1L;
   // For example a lock of 5 becomes 6, 99 wraps to 1, and 0 (a NULL or never-set lock) becomes 1.
   psUpdate.setLong(iIndex,  lNextOptimistLock);
   iIndex++;
   // After the SET values come the key and then the old lock for the WHERE clause.
   psUpdate.setLong(iIndex, this.idPlanif);
   iIndex++;
   psUpdate.setLong(iIndex, this.optimistLock);
   // Zero rows means no row had this key with this lock, because it was deleted or another writer
   // changed its lock; the exception leaves the object's lock and flags unchanged.
   if(psUpdate.executeUpdate() == 0) 
    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PLANIFICACION");
  }
  finally
  {
   if(psUpdate != null) psUpdate.close();
  }

  // Only after the row was updated does the object take the new lock, so its next update or delete
  // matches the stored row.
  this.setOptimistLock(lNextOptimistLock); 
  this.resetModifiedFlags();
 }
 return true;
}

/**
 * Removes the row only if its key and lock still match this object; throws
 * GcgcCorruptedRegisterException when no row matched.
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
{
 PreparedStatement ps = null;
 int iIndex = 1;

 try
 {
  ps = _connection.prepareStatement(SQL_DELETE);
  ps.setLong(iIndex, this.idPlanif);
  iIndex++;
  ps.setLong(iIndex, this.optimistLock);
  if(ps.executeUpdate() == 0) 
   throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PLANIFICACION");
 }
 finally
 {
  if(ps != null) ps.close();
 }

 // Marks every column modified, so a later insert of this object sends all its columns again.
 this.setModifiedFlags();
 return true;
}

/**
 * Returns null when no row has the key; if several matched, only the first would be loaded.
 */
public static CenmanRpPlanificacion read(Connection _connection, long _idPlanif) throws SQLException
{
 CenmanRpPlanificacion refCenmanRpPlanificacion = new CenmanRpPlanificacion();
 PreparedStatement ps = null;
 int iIndex = 1;
 ps = _connection.prepareStatement(SQL_READ);

 ps.setLong(iIndex, _idPlanif);
 iIndex++;
 ResultSet rs = ps.executeQuery();
 // Closing the statement below also closes this ResultSet under JDBC rules.
 if(rs.next()) refCenmanRpPlanificacion.loadResultSet(rs); 
 else refCenmanRpPlanificacion = null;

 ps.close();
 return refCenmanRpPlanificacion;
}

/**
 * Reads the current row by column name into the fields and sets each null bit from wasNull,
 * because getLong returns 0 for SQL NULL.
 */
public void loadResultSet(ResultSet _rs) throws SQLException
{
 this.idPlanif = _rs.getLong("ID_PLANIF");
 if(_rs.wasNull()) __flagsNul |= 1L; else __flagsNul &= 65534; 
// getDate is called again inside the branch, so wasNull below refers to that second read of the
// same column; loaded dates do not pass through SQLLanguageHelper.
if(_rs.getDate("CREATE_DATE")!= null)
{
 this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
}
else
{
 this.createDate = null;
}
 if(_rs.wasNull()) __flagsNul |= 2L; else __flagsNul &= 65533; 
if(_rs.getDate("UPDATE_DATE")!= null)
{
 this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
}
else
{
 this.updateDate = null;
}
 if(_rs.wasNull()) __flagsNul |= 4L; else __flagsNul &= 65531; 
 this.updateUser = _rs.getString("UPDATE_USER");
 if(_rs.wasNull()) __flagsNul |= 8L; else __flagsNul &= 65527; 
 this.updateProgram = _rs.getString("UPDATE_PROGRAM");
 if(_rs.wasNull()) __flagsNul |= 0x10L; else __flagsNul &= 65519; 
 // The stored lock is loaded here and later checked by update and delete.
 this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
 if(_rs.wasNull()) __flagsNul |= 0x20L; else __flagsNul &= 65503; 
 this.idPlanTbjo = _rs.getLong("ID_PLAN_TBJO");
 if(_rs.wasNull()) __flagsNul |= 0x40L; else __flagsNul &= 65471; 
 this.idElemento = _rs.getLong("ID_ELEMENTO");
 if(_rs.wasNull()) __flagsNul |= 0x80L; else __flagsNul &= 65407; 
 this.idOt = _rs.getLong("ID_OT");
 if(_rs.wasNull()) __flagsNul |= 0x100L; else __flagsNul &= 65279; 
 this.observaciones = _rs.getString("OBSERVACIONES");
 if(_rs.wasNull()) __flagsNul |= 0x200L; else __flagsNul &= 65023; 

 // A freshly loaded object has no pending changes, so update writes nothing until a setter is
 // called.
 this.resetModifiedFlags();
}

/**
 * Loads every matching row into a Vector at once; _where and _sort are inserted as raw SQL text,
 * and null or blank values drop that clause.
 */
public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
{
 String query="SELECT * FROM CENMAN_RP_PLANIFICACION ";
 if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
 if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
 Statement myStatement = _connection.createStatement();
 ResultSet ls_rs = myStatement.executeQuery(query);
 Vector myCenmanRpPlanificaciones = new Vector();
 while(ls_rs.next()) 
 {
  CenmanRpPlanificacion myCenmanRpPlanificacion = new CenmanRpPlanificacion();
  myCenmanRpPlanificacion.loadResultSet(ls_rs);
  myCenmanRpPlanificaciones.addElement(myCenmanRpPlanificacion);
 }
 ls_rs.close();
 myStatement.close();
 return myCenmanRpPlanificaciones;
}

/**
 * Leaves the Statement and ResultSet open for the returned iterator; the caller must call its
 * close method to release them.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
{
 String query="SELECT * FROM CENMAN_RP_PLANIFICACION ";
 if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
 if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
 Statement myStatement = _connection.createStatement();
 ResultSet ls_rs = myStatement.executeQuery(query);
 ISQLIterator itCenmanRpPlanificaciones = new CenmanRpPlanificacion.SQLIterator(ls_rs);
 return itCenmanRpPlanificaciones;
}

/**
 * Returns the number of rows matching the raw WHERE text, or of all rows when it is null or blank.
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException
{
 String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_PLANIFICACION ";
 if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
 Statement myStatement = _connection.createStatement();
 ResultSet ls_rs = myStatement.executeQuery(query);
 // COUNT(*) without GROUP BY always returns one row, so next is not checked.
 ls_rs.next();
 long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
 ls_rs.close();
 myStatement.close();
 return ll_recordCount;
}

/**
 * Sums any column named by _columnName; when the WHERE matches no rows SUM is NULL and getDouble
 * returns 0.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
 String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RP_PLANIFICACION ";
 if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
 Statement myStatement = _connection.createStatement();
 ResultSet ls_rs = myStatement.executeQuery(query);
 ls_rs.next();
 double ld_sumatory = ls_rs.getDouble("SUMATORY");
 ls_rs.close();
 myStatement.close();
 return ld_sumatory;
}

/**
 * Runs an aggregate such as MAX or MIN, with the function and column names pasted into the SQL
 * text.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
{
 String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RP_PLANIFICACION ";
 if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
 Statement myStatement = _connection.createStatement();
 ResultSet ls_rs = myStatement.executeQuery(query);
 Object obj_result = null;
 if(ls_rs.next())
 {
  obj_result = ls_rs.getObject("CALCULATION");
  // BigDecimal results become Double and Timestamp results become java.sql.Date; any other type is
  // returned as the driver gives it, and SQL NULL or no row gives null.
  if(obj_result instanceof BigDecimal)
  {
   obj_result = new Double(((BigDecimal)obj_result).doubleValue());
  }
  else if(obj_result instanceof Timestamp)
  {
   obj_result = new Date(((Timestamp)obj_result).getTime());
  }
 }
 ls_rs.close();
 myStatement.close();
 return obj_result;
}

public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
 return functionByCriteria(_connection, _where, _columnName, "MAX");
}

public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
 return functionByCriteria(_connection, _where, _columnName, "MIN");
}

 /**
  * Takes the next value of sequence CENMAN_SEQ_RP_PLANIFICACION on the given connection and stores
  * it through setIdPlanif, marking ID_PLANIF as modified and non-null.
  */
 public void newId(Connection _connection) throws SQLException
{
 this.setIdPlanif(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_PLANIFICACION", this.getClass().getName(), _connection));
} 

/**
 * Borrows a pool connection only for the sequence call and returns it in finally, even when the
 * call throws.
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
  if(conn != null)
  {
   refPool.freeConnection(conn);
  }
 }
}

/**
 * Wraps an open ResultSet and turns one row at a time into an object; ne holds whether a current
 * row is waiting to be returned.
 */
protected static class SQLIterator implements ISQLIterator
{
 ResultSet rs;
 boolean ne;
 public SQLIterator(ResultSet _rs) throws SQLException
 {
  this.rs = _rs;
  // Moves to the first row at once, so hasNext can answer from ne without touching the ResultSet.
  ne =  this.rs.next();
 }
 public boolean hasNext() throws SQLException
 {
  return ne;
 }
 /**
  * Loads the current row first and only then advances, so ne always describes the row the next
  * call will return.
  */
 public Object next() throws SQLException
 {
  if(this.hasNext())
  {
   CenmanRpPlanificacion myCenmanRpPlanificacion = new CenmanRpPlanificacion();
   myCenmanRpPlanificacion.loadResultSet(rs);
   ne = rs.next();
   return myCenmanRpPlanificacion;
  }
  else
  {
   throw new NoSuchElementException();
  }
 }
 /**
  * Closes the Statement that created the ResultSet, which is only reachable through it, and then
  * the ResultSet.
  */
 public void close() throws SQLException
 {
  rs.getStatement().close();
  rs.close();
 }
}
 } //end class CenmanRpPlanificacion
