/*
 * Maps one row of table CENBDT_WF_ACTION_TYPE to an object and reads and writes that row through
 * JDBC. Each column has three fields: its value, a flag saying whether it is SQL NULL, and a flag
 * saying whether it changed since the last load or write. insert and update build their SQL from
 * the changed flags, so only touched columns are written, while insertAll writes every column. The
 * OPTIMIST_LOCK column is an optimistic-lock counter: update and delete match the row by id plus
 * the lock value held in memory, and fail with GcgcCorruptedRegisterException when no row matches.
 * Static methods run searches and aggregates from a caller-supplied WHERE text, and a nested
 * iterator streams search rows one at a time.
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

public class CenbdtWfActionType {
// constants

// SQL methods constants

private final static String SQL_INSERT_ALL = 		"INSERT INTO CENBDT_WF_ACTION_TYPE" +
										   		 		"(" +
										   		 			"ID_ACTION_TYPE," +
															"CREATE_DATE," +
															"UPDATE_DATE," +
															"UPDATE_USER," +
															"UPDATE_PROGRAM," +
															"COD_DEVELOP," +
															"USER_ID," +
															"NAME_TYPE," +
															"NAME_TYPE_XI18N," +
															"OPTIMIST_LOCK" +
											   			 ") " +
										   		 	  "VALUES" +
										   	 		   "(?,?,?,?,?,?,?,?,?,?)";

/**
 * Binds the in-memory id and lock, so the delete only succeeds while the stored lock still equals
 * the value this object last read or wrote.
 */
private final static String SQL_DELETE =	"DELETE FROM CENBDT_WF_ACTION_TYPE WHERE ID_ACTION_TYPE=? AND OPTIMIST_LOCK=?";

/**
 * Returns all columns, which loadResultSet then reads by name.
 */
private final static String SQL_READ =		"SELECT * FROM CENBDT_WF_ACTION_TYPE WHERE ID_ACTION_TYPE=?";

// columns from the table CENBDT_WF_ACTION_TYPE
private  long			idActionType;
/**
 * Every column follows the same pattern as this one: a new object starts with each value unset,
 * each Null flag true and each Modified flag false, so an insert on a fresh object writes only
 * OPTIMIST_LOCK.
 */
private boolean 		idActionTypeNull = true;
private boolean			idActionTypeModified = false;
private  Date			createDate;
private boolean 		createDateNull = true;
private boolean			createDateModified = false;
private  Date			updateDate;
private boolean 		updateDateNull = true;
private boolean			updateDateModified = false;
private  String			updateUser;
private boolean 		updateUserNull = true;
private boolean			updateUserModified = false;
private  String			updateProgram;
private boolean 		updateProgramNull = true;
private boolean			updateProgramModified = false;
/**
 * After insert or insertAll this holds 1, and after each successful update it cycles through 1 to
 * 99.
 */
private  long			optimistLock;
private boolean 		optimistLockNull = true;
private boolean			optimistLockModified = false;
private  String			codDevelop;
private boolean 		codDevelopNull = true;
private boolean			codDevelopModified = false;
private  long			userId;
private boolean 		userIdNull = true;
private boolean			userIdModified = false;
private  String			nameType;
private boolean 		nameTypeNull = true;
private boolean			nameTypeModified = false;
private  long			nameTypeXi18n;
private boolean 		nameTypeXi18nNull = true;
private boolean			nameTypeXi18nModified = false;

// constructors


public CenbdtWfActionType()
{

}

// getters & setters

public long getIdActionType() { return idActionType; }
/**
 * Any setter marks its column changed even when the value is unchanged, so the column is included
 * in the next insert or update.
 */
public void setIdActionType(long _idActionType) { idActionType = _idActionType; idActionTypeModified = true; idActionTypeNull = false; }
/**
 * The long is zeroed only as a placeholder; the Null flag is what makes insert and update bind SQL
 * NULL.
 */
public void setNullIdActionType() { idActionType = 0L; idActionTypeModified = true; idActionTypeNull = true; }
/**
 * Returns SUM(ID_ACTION_TYPE) over the rows matching _where, through sumByCriteria, so an empty
 * match gives 0.0.
 */
public static double sumIdActionType(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "ID_ACTION_TYPE"); }
public boolean isNullIdActionType() { return idActionTypeNull; }

public Date getCreateDate() { return createDate; }
/**
 * The Null flag follows the value after SQLLanguageHelper.simpleDateWithoutTime has run, so
 * passing null marks the column NULL.
 */
public void setCreateDate(Date _createDate) { createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); createDateModified = true; createDateNull = createDate == null; }
// allows the user to specify a time portion on the date
public void setCreateDateExtended(Date _createDate) { createDate = _createDate; createDateModified = true; createDateNull = createDate == null; }
public void setNullCreateDate() { createDate = null; createDateModified = true; createDateNull = true; }
public boolean isNullCreateDate() { return createDateNull; }

public Date getUpdateDate() { return updateDate; }
public void setUpdateDate(Date _updateDate) { updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); updateDateModified = true; updateDateNull = updateDate == null; }
// allows the user to specify a time portion on the date
public void setUpdateDateExtended(Date _updateDate) { updateDate = _updateDate; updateDateModified = true; updateDateNull = updateDate == null; }
public void setNullUpdateDate() { updateDate = null; updateDateModified = true; updateDateNull = true; }
public boolean isNullUpdateDate() { return updateDateNull; }

/**
 * Returns an empty string both for a null value and for the literal text "null"; isNullUpdateUser
 * is the way to tell a real SQL NULL apart.
 */
public String getUpdateUser() { if (updateUser == null) { return ""; } else if (updateUser.equals("null")) { return "";} else { return updateUser; }  }
public void setUpdateUser(String _updateUser) { updateUser = _updateUser; updateUserModified = true; updateUserNull = updateUser == null; }
public void setNullUpdateUser() { updateUser = null; updateUserModified = true; updateUserNull = true; }
public boolean isNullUpdateUser() { return updateUserNull; }

public String getUpdateProgram() { if (updateProgram == null) { return ""; } else if (updateProgram.equals("null")) { return "";} else { return updateProgram; }  }
public void setUpdateProgram(String _updateProgram) { updateProgram = _updateProgram; updateProgramModified = true; updateProgramNull = updateProgram == null; }
public void setNullUpdateProgram() { updateProgram = null; updateProgramModified = true; updateProgramNull = true; }
public boolean isNullUpdateProgram() { return updateProgramNull; }

public long getOptimistLock() { return optimistLock; }
public void setOptimistLock(long _optimistLock) { optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false; }
public void setNullOptimistLock() { optimistLock = 0L; optimistLockModified = true; optimistLockNull = true; }
public static double sumOptimistLock(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); }
public boolean isNullOptimistLock() { return optimistLockNull; }

public String getCodDevelop() { if (codDevelop == null) { return ""; } else if (codDevelop.equals("null")) { return "";} else { return codDevelop; }  }
public void setCodDevelop(String _codDevelop) { codDevelop = _codDevelop; codDevelopModified = true; codDevelopNull = codDevelop == null; }
public void setNullCodDevelop() { codDevelop = null; codDevelopModified = true; codDevelopNull = true; }
public boolean isNullCodDevelop() { return codDevelopNull; }

public long getUserId() { return userId; }
public void setUserId(long _userId) { userId = _userId; userIdModified = true; userIdNull = false; }
public void setNullUserId() { userId = 0L; userIdModified = true; userIdNull = true; }
public static double sumUserId(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "USER_ID"); }
public boolean isNullUserId() { return userIdNull; }

public String getNameType() { if (nameType == null) { return ""; } else if (nameType.equals("null")) { return "";} else { return nameType; }  }
public void setNameType(String _nameType) { nameType = _nameType; nameTypeModified = true; nameTypeNull = nameType == null; }
public void setNullNameType() { nameType = null; nameTypeModified = true; nameTypeNull = true; }
public boolean isNullNameType() { return nameTypeNull; }

public long getNameTypeXi18n() { return nameTypeXi18n; }
public void setNameTypeXi18n(long _nameTypeXi18n) { nameTypeXi18n = _nameTypeXi18n; nameTypeXi18nModified = true; nameTypeXi18nNull = false; }
public void setNullNameTypeXi18n() { nameTypeXi18n = 0L; nameTypeXi18nModified = true; nameTypeXi18nNull = true; }
public static double sumNameTypeXi18n(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N"); }
public boolean isNullNameTypeXi18n() { return nameTypeXi18nNull; }

// copy
public CenbdtWfActionType copy()
{
     // Every setter and setNull call marks its column changed, so the copy has all ten Modified
     // flags true and an insert of it writes every column.
     CenbdtWfActionType newObj = new CenbdtWfActionType();

     if (idActionTypeNull) { newObj.setNullIdActionType(); } else { newObj.setIdActionType(getIdActionType()); }
     // Dates are copied through setCreateDate and setUpdateDate rather than the Extended setters,
     // so SQLLanguageHelper.simpleDateWithoutTime is applied again to the copied value.
     if (createDateNull) { newObj.setNullCreateDate(); } else { newObj.setCreateDate(getCreateDate()); }
     if (updateDateNull) { newObj.setNullUpdateDate(); } else { newObj.setUpdateDate(getUpdateDate()); }
     // String columns are copied through their getters, so a stored text "null" arrives in the
     // copy as an empty string.
     if (updateUserNull) { newObj.setNullUpdateUser(); } else { newObj.setUpdateUser(getUpdateUser()); }
     if (updateProgramNull) { newObj.setNullUpdateProgram(); } else { newObj.setUpdateProgram(getUpdateProgram()); }
     if (optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
     if (codDevelopNull) { newObj.setNullCodDevelop(); } else { newObj.setCodDevelop(getCodDevelop()); }
     if (userIdNull) { newObj.setNullUserId(); } else { newObj.setUserId(getUserId()); }
     if (nameTypeNull) { newObj.setNullNameType(); } else { newObj.setNameType(getNameType()); }
     if (nameTypeXi18nNull) { newObj.setNullNameTypeXi18n(); } else { newObj.setNameTypeXi18n(getNameTypeXi18n()); }

     return newObj;
}
/**
 * Run after insert, insertAll, a successful update and loadResultSet, so the object then counts as
 * in step with the stored row.
 */
protected void resetModifiedFlags()
{
     idActionTypeModified = false;
     createDateModified = false;
     updateDateModified = false;
     updateUserModified = false;
     updateProgramModified = false;
     optimistLockModified = false;
     codDevelopModified = false;
     userIdModified = false;
     nameTypeModified = false;
     nameTypeXi18nModified = false;
}

/**
 * Run after delete, so a later insert of the same object writes every column again.
 */
protected void setModifiedFlags()
{
     idActionTypeModified = true;
     createDateModified = true;
     updateDateModified = true;
     updateUserModified = true;
     updateProgramModified = true;
     optimistLockModified = true;
     codDevelopModified = true;
     userIdModified = true;
     nameTypeModified = true;
     nameTypeXi18nModified = true;
}

/**
 * Builds the column list and the placeholder list in a single pass, using cFirstTime as the
 * separator: it is a blank before the first entry and a comma after it. Example: with only
 * nameType changed, the columns become "NAME_TYPE","OPTIMIST_LOCK" and the values become ?,?.
 */
public boolean insert(Connection _connection) throws SQLException
{
     int iIndex = 1;
     StringBuffer strColumns = new StringBuffer( 146 );
     StringBuffer strValues = new StringBuffer( 30 );
     char cFirstTime = ' ';
     // optimistLockModified is never checked here; the lock column is always appended last, after
     // this chain.
     if ( idActionTypeModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "ID_ACTION_TYPE" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     if ( createDateModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "CREATE_DATE" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     if ( updateDateModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "UPDATE_DATE" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     if ( updateUserModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "UPDATE_USER" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     if ( updateProgramModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "UPDATE_PROGRAM" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     if ( codDevelopModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "COD_DEVELOP" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     if ( userIdModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "USER_ID" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     if ( nameTypeModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "NAME_TYPE" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     if ( nameTypeXi18nModified )
     {
          strColumns.append( cFirstTime );
          strColumns.append( '\"' );
          strColumns.append( "NAME_TYPE_XI18N" );
          strColumns.append( '\"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
     }
     // The lock column is added even when no other column changed, so the statement always has at
     // least one column.
     strColumns.append( cFirstTime );
     strColumns.append( '\"' );
     strColumns.append( "OPTIMIST_LOCK" );
     strColumns.append( '\"' );
     strValues.append( cFirstTime );
     strValues.append( '?' );
     cFirstTime = ',';

     // build sentence
     StringBuffer strSentence = new StringBuffer( 45 + strColumns.length() + strValues.length() );
     strSentence.append( "INSERT INTO CENBDT_WF_ACTION_TYPE(" );
     strSentence.append( strColumns );
     strSentence.append( ") VALUES (" );
     strSentence.append( strValues );
     strSentence.append( ")" );

     PreparedStatement ps = null;
     iIndex = 1;
     try
     {
          // Column names are double-quoted here, so they are matched exactly as written in upper
          // case.
          ps = _connection.prepareStatement(strSentence.toString());
          // Parameters must be bound in the same flag order that built the column list, because
          // iIndex advances only for the columns that were included.
          if ( idActionTypeModified )
          {
               if (idActionTypeNull) { ps.setNull(iIndex,Types.NUMERIC); } else { ps.setLong(iIndex,idActionType);}
               iIndex++;
          }
          if ( createDateModified )
          {
               // A null date is bound as Types.DATE, but a present date is bound as a Timestamp,
               // so any time part the Date carries is sent too.
               if (createDateNull) { ps.setNull(iIndex,Types.DATE); } else { ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));}
               iIndex++;
          }
          if ( updateDateModified )
          {
               if (updateDateNull) { ps.setNull(iIndex,Types.DATE); } else { ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));}
               iIndex++;
          }
          if ( updateUserModified )
          {
               if (updateUserNull) { ps.setNull(iIndex,Types.VARCHAR); } else { ps.setString(iIndex,updateUser);}
               iIndex++;
          }
          if ( updateProgramModified )
          {
               if (updateProgramNull) { ps.setNull(iIndex,Types.VARCHAR); } else { ps.setString(iIndex,updateProgram);}
               iIndex++;
          }
          if ( codDevelopModified )
          {
               if (codDevelopNull) { ps.setNull(iIndex,Types.VARCHAR); } else { ps.setString(iIndex,codDevelop);}
               iIndex++;
          }
          if ( userIdModified )
          {
               if (userIdNull) { ps.setNull(iIndex,Types.NUMERIC); } else { ps.setLong(iIndex,userId);}
               iIndex++;
          }
          if ( nameTypeModified )
          {
               if (nameTypeNull) { ps.setNull(iIndex,Types.VARCHAR); } else { ps.setString(iIndex,nameType);}
               iIndex++;
          }
          if ( nameTypeXi18nModified )
          {
               if (nameTypeXi18nNull) { ps.setNull(iIndex,Types.NUMERIC); } else { ps.setLong(iIndex,nameTypeXi18n);}
               iIndex++;
          }
          // The last placeholder is always the lock, and a new row always starts at 1.
          ps.setLong(iIndex,1L);
          // adjust the optimist lock
          setOptimistLock(1L);
          // The field is already 1 at this point, so if executeUpdate throws, the object holds
          // lock 1 and keeps its modified flags set.
          ps.executeUpdate();
     }
     finally
     {
          if (ps != null) ps.close();
     }
     // Runs only after a successful execute, because an exception leaves the finally block and
     // skips it.
     resetModifiedFlags();
     return true;
}
/**
 * Writes all ten columns whatever the modified flags say; unset columns are sent as SQL NULL and
 * the lock is sent as 1.
 */
public boolean insertAll(Connection _connection) throws SQLException
{
     int iIndex = 1;

     PreparedStatement ps = null;
     iIndex = 1;
     try
     {
          // The binding order below has to match the column order in SQL_INSERT_ALL, with the lock
          // column last.
          ps = _connection.prepareStatement(SQL_INSERT_ALL);
          if (idActionTypeNull) { ps.setNull(iIndex,Types.NUMERIC); } else { ps.setLong(iIndex,idActionType);}
          iIndex++;
          if (createDateNull) { ps.setNull(iIndex,Types.DATE); } else { ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));}
          iIndex++;
          if (updateDateNull) { ps.setNull(iIndex,Types.DATE); } else { ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));}
          iIndex++;
          if (updateUserNull) { ps.setNull(iIndex,Types.VARCHAR); } else { ps.setString(iIndex,updateUser);}
          iIndex++;
          if (updateProgramNull) { ps.setNull(iIndex,Types.VARCHAR); } else { ps.setString(iIndex,updateProgram);}
          iIndex++;
          if (codDevelopNull) { ps.setNull(iIndex,Types.VARCHAR); } else { ps.setString(iIndex,codDevelop);}
          iIndex++;
          if (userIdNull) { ps.setNull(iIndex,Types.NUMERIC); } else { ps.setLong(iIndex,userId);}
          iIndex++;
          if (nameTypeNull) { ps.setNull(iIndex,Types.VARCHAR); } else { ps.setString(iIndex,nameType);}
          iIndex++;
          if (nameTypeXi18nNull) { ps.setNull(iIndex,Types.NUMERIC); } else { ps.setLong(iIndex,nameTypeXi18n);}
          iIndex++;
          ps.setLong(iIndex,1L);
          // adjust the optimist lock
          setOptimistLock(1L);
          ps.executeUpdate();
     }
     finally
     {
          if (ps != null) ps.close();
     }
     resetModifiedFlags();
     return true;
}

/**
 * Sets only the changed columns plus a new lock value, matching the row by the in-memory id and
 * the old lock; it returns true in every case that does not throw.
 */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
{
     int iIndex = 1;
     StringBuffer strSet = new StringBuffer( 166 );
     char cFirstTime = ' ';
     boolean hasColumnToUpdate = false;
     // Starts at 1 and is overwritten below before it is bound.
     long lNextOptimistLock = 1L;

     if ( idActionTypeModified )
     {
          strSet.append( cFirstTime );
          strSet.append( "ID_ACTION_TYPE" );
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
     if ( codDevelopModified )
     {
          strSet.append( cFirstTime );
          strSet.append( "COD_DEVELOP" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
     }
     if ( userIdModified )
     {
          strSet.append( cFirstTime );
          strSet.append( "USER_ID" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
     }
     if ( nameTypeModified )
     {
          strSet.append( cFirstTime );
          strSet.append( "NAME_TYPE" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
     }
     if ( nameTypeXi18nModified )
     {
          strSet.append( cFirstTime );
          strSet.append( "NAME_TYPE_XI18N" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
     }
     // The SET clause always ends with OPTIMIST_LOCK=?, whether or not optimistLockModified is
     // set.
     strSet.append( cFirstTime );
     strSet.append( "OPTIMIST_LOCK" );
     strSet.append( "=?" );
     // When no data column changed, nothing is executed and the lock stays as it was, even though
     // OPTIMIST_LOCK is already in strSet.
     if ( hasColumnToUpdate )
     {
          // build sentence
          StringBuffer strSentence = new StringBuffer( 76 + strSet.length());
          strSentence.append( "UPDATE CENBDT_WF_ACTION_TYPE SET ");
          strSentence.append( strSet);
          strSentence.append( " WHERE ID_ACTION_TYPE=? AND OPTIMIST_LOCK=?" );

          PreparedStatement psUpdate = null;
          iIndex = 1;
          try
          {
               psUpdate = _connection.prepareStatement(strSentence.toString());
               if ( idActionTypeModified )
               {
                    if (idActionTypeNull) { psUpdate.setNull( iIndex, Types.NUMERIC ); } else { psUpdate.setLong( iIndex, idActionType ); }
                    iIndex++;
               }
               if ( createDateModified )
               {
                    if (createDateNull) { psUpdate.setNull( iIndex, Types.DATE ); } else { psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) ); }
                    iIndex++;
               }
               if ( updateDateModified )
               {
                    if (updateDateNull) { psUpdate.setNull( iIndex, Types.DATE ); } else { psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) ); }
                    iIndex++;
               }
               if ( updateUserModified )
               {
                    if (updateUserNull) { psUpdate.setNull( iIndex, Types.VARCHAR ); } else { psUpdate.setString( iIndex, updateUser ); }
                    iIndex++;
               }
               if ( updateProgramModified )
               {
                    if (updateProgramNull) { psUpdate.setNull( iIndex, Types.VARCHAR ); } else { psUpdate.setString( iIndex, updateProgram ); }
                    iIndex++;
               }
               if ( codDevelopModified )
               {
                    if (codDevelopNull) { psUpdate.setNull( iIndex, Types.VARCHAR ); } else { psUpdate.setString( iIndex, codDevelop ); }
                    iIndex++;
               }
               if ( userIdModified )
               {
                    if (userIdNull) { psUpdate.setNull( iIndex, Types.NUMERIC ); } else { psUpdate.setLong( iIndex, userId ); }
                    iIndex++;
               }
               if ( nameTypeModified )
               {
                    if (nameTypeNull) { psUpdate.setNull( iIndex, Types.VARCHAR ); } else { psUpdate.setString( iIndex, nameType ); }
                    iIndex++;
               }
               if ( nameTypeXi18nModified )
               {
                    if (nameTypeXi18nNull) { psUpdate.setNull( iIndex, Types.NUMERIC ); } else { psUpdate.setLong( iIndex, nameTypeXi18n ); }
                    iIndex++;
               }
               // calculate the optimist lock
               if (optimistLock < 99L)
               {
                    lNextOptimistLock = optimistLock + 1L;
               }
               else
               {
                    lNextOptimistLock = 1L;
               }
               // The placeholders come in this order: the new lock in the SET clause, then the id
               // and the old lock in the WHERE clause.
               psUpdate.setLong(iIndex,lNextOptimistLock);
               iIndex++;
               // Binds the current idActionType field, so the row is matched by whatever id the
               // object holds in memory.
               psUpdate.setLong( iIndex, idActionType );
               iIndex++;
               psUpdate.setLong( iIndex, optimistLock );
               // Zero rows means no row has this id with this lock, for example after another
               // writer has already changed the lock, and the call throws instead of overwriting.
               if ( psUpdate.executeUpdate() == 0 )
               {
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_WF_ACTION_TYPE" );
               }
          }
          finally
          {
               if (psUpdate != null) psUpdate.close();
          }
          // set optimist lock
          setOptimistLock(lNextOptimistLock);
          // Stores the new lock only after a successful execute, so a failed update leaves the old
          // lock for a retry. It also clears every modified flag, including the one
          // setOptimistLock just raised.
          resetModifiedFlags();
     }
     return true;
}

/**
 * Removes the row only if both the id and the in-memory lock still match; zero affected rows
 * throws GcgcCorruptedRegisterException.
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
{
     int iIndex = 1;

     PreparedStatement ps = null;
     iIndex = 1;
     try
     {
          ps = _connection.prepareStatement(SQL_DELETE);
          ps.setLong(iIndex,idActionType);
          iIndex++;
          ps.setLong(iIndex,optimistLock);
          if ( ps.executeUpdate() == 0 ) {
               throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_WF_ACTION_TYPE" );
          }
     }
     finally
     {
          if (ps != null) ps.close();
     }
     // All flags are set so that the object could be written again with insert and include every
     // column.
     setModifiedFlags();
     return true;
}

/**
 * Returns a fully loaded object with clean modified flags, or null when no row has the given id.
 */
public static CenbdtWfActionType read(Connection _connection, long _idActionType) throws SQLException
{
     int iIndex = 1;

     CenbdtWfActionType refCenbdtWfActionType = new CenbdtWfActionType();
     PreparedStatement ps = null;
     iIndex = 1;
     ps = _connection.prepareStatement(SQL_READ);
     ps.setLong(iIndex, _idActionType);
     iIndex++;

     ResultSet rs = ps.executeQuery();

     if (rs.next())
     {
          refCenbdtWfActionType.loadResultSet(rs);
     }
     else
     {
          // The caller gets null rather than an empty object, so a missing row can be told apart
          // from a row full of NULLs.
          refCenbdtWfActionType = null;
     }
     ps.close();

     return refCenbdtWfActionType;
}

/**
 * Fills every field from the current row of _rs and does not advance the cursor; the caller must
 * already have positioned it, as read, search and SQLIterator do.
 */
public void loadResultSet(ResultSet _rs) throws SQLException
{
     // attribute 'idActionType'
     idActionType =_rs.getLong("ID_ACTION_TYPE");
     // getLong returns 0 for SQL NULL, so wasNull must be called right after each getter to record
     // whether the value was really NULL.
     idActionTypeNull = _rs.wasNull();
     // attribute 'createDate'
     if (_rs.getDate("CREATE_DATE") != null)
     {
         // Wraps the value in a new java.sql.Date built from its milliseconds, so the field does
         // not keep the object the driver returned.
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
     }
     else
     {
         createDate = null;
     }
     createDateNull = _rs.wasNull();
     // attribute 'updateDate'
     if (_rs.getDate("UPDATE_DATE") != null)
     {
         updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
     }
     else
     {
         updateDate = null;
     }
     updateDateNull = _rs.wasNull();
     // attribute 'updateUser'
     updateUser = _rs.getString("UPDATE_USER");
     updateUserNull = _rs.wasNull();
     // attribute 'updateProgram'
     updateProgram = _rs.getString("UPDATE_PROGRAM");
     updateProgramNull = _rs.wasNull();
     // attribute 'optimistLock'
     optimistLock =_rs.getLong("OPTIMIST_LOCK");
     optimistLockNull = _rs.wasNull();
     // attribute 'codDevelop'
     codDevelop = _rs.getString("COD_DEVELOP");
     codDevelopNull = _rs.wasNull();
     // attribute 'userId'
     userId =_rs.getLong("USER_ID");
     userIdNull = _rs.wasNull();
     // attribute 'nameType'
     nameType = _rs.getString("NAME_TYPE");
     nameTypeNull = _rs.wasNull();
     // attribute 'nameTypeXi18n'
     nameTypeXi18n =_rs.getLong("NAME_TYPE_XI18N");
     nameTypeXi18nNull = _rs.wasNull();
     // A freshly loaded object counts as unchanged, so a following update sends only the columns
     // set after loading.
     resetModifiedFlags();
}

/**
 * Loads every matching row eagerly into a Vector of CenbdtWfActionType; no match gives an empty
 * Vector, not null.
 */
public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
{
     String query = "SELECT * FROM CENBDT_WF_ACTION_TYPE ";
     CenbdtWfActionType myCenbdtWfActionType;

     // _where and _sort are raw SQL fragments given without their WHERE and ORDER BY keywords;
     // null or blank text leaves that clause out.
     if (_where != null && _where.trim().length() > 0) {
          query = query + "WHERE " + _where + " ";
     }

     if (_sort != null && _sort.trim().length() > 0) {
          query = query + " ORDER BY " + _sort + " ";
     }

     Statement myStatement = _connection.createStatement();
     ResultSet ls_rs = myStatement.executeQuery( query );

     Vector myCenbdtWfActionTypees = new Vector();

     // Each row gets its own object, loaded by loadResultSet, so every element comes back with
     // clean modified flags.
     while (ls_rs.next()) {
          myCenbdtWfActionType = new CenbdtWfActionType();
          myCenbdtWfActionType.loadResultSet(ls_rs);
          myCenbdtWfActionTypees.addElement(myCenbdtWfActionType);
     }
     // close the resultset
     ls_rs.close();
     // close the statement which generated it
     myStatement.close();

     return myCenbdtWfActionTypees;
}

/**
 * Unlike search, this leaves the Statement and ResultSet open and hands them to the iterator; the
 * caller must call close on it to release both.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
{
     String query = "SELECT * FROM CENBDT_WF_ACTION_TYPE ";
     if (_where != null && _where.trim().length() > 0) {
          query = query + "WHERE " + _where + " ";
     }
     if (_sort != null && _sort.trim().length() > 0) {
          query = query + " ORDER BY " + _sort + " ";
     }
     Statement myStatement = _connection.createStatement();
     ResultSet ls_rs = myStatement.executeQuery(query);
     // The iterator's constructor already moves the cursor to the first row.
     ISQLIterator itCenbdtWfActionTypees =new SQLIterator(ls_rs);
     return itCenbdtWfActionTypees;
}

/**
 * Counts rows matching _where; with null or blank text it counts the whole table.
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException
{
     String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_TYPE ";
     long ll_recordCount;

     if (_where != null && _where.trim().length() > 0) {
          query = query + "WHERE " + _where + " ";
     }

     Statement myStatement = _connection.createStatement();
     ResultSet ls_rs = myStatement.executeQuery( query );

     // COUNT(*) without GROUP BY always returns exactly one row, so the result of next is not
     // checked.
     ls_rs.next();
     ll_recordCount = ls_rs.getLong("RECORD_COUNT");
     // close the resultset
     ls_rs.close();
     // close the statement which generated it
     myStatement.close();

     return ll_recordCount;
}

/**
 * Shared helper behind the sum wrappers; _columnName is placed into the SQL as written.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
     String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION_TYPE ";
     double ld_sumatory;

     if (_where != null && _where.trim().length() > 0) {
          query = query + "WHERE " + _where + " ";
     }

     Statement myStatement = _connection.createStatement();
     ResultSet ls_rs = myStatement.executeQuery( query );

     ls_rs.next();
     // SUM over no rows gives SQL NULL, which getDouble reads as 0.0, so an empty match and a true
     // sum of zero look the same.
     ld_sumatory = ls_rs.getDouble("SUMATORY");
     // close the resultset
     ls_rs.close();
     // close the statement which generated it
     myStatement.close();

     return ld_sumatory;
}

/**
 * Runs _function on _columnName and normalises the result: BigDecimal becomes Double, Timestamp
 * becomes java.sql.Date, and any other type comes back as the driver returned it.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
{
     String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION_TYPE ";
     Object obj_result;

     if (_where != null && _where.trim().length() > 0) {
          query = query + "WHERE " + _where + " ";
     }

     Statement myStatement = _connection.createStatement();
     ResultSet ls_rs = myStatement.executeQuery( query );

     obj_result = null;
     if (ls_rs.next())
     {
          // getObject returns null for SQL NULL, so MAX or MIN over no rows yields null.
          obj_result = ls_rs.getObject("CALCULATION");
          if (obj_result instanceof BigDecimal)
          {
               // Example: a NUMERIC result of 12.50 comes back as the Double 12.5.
               obj_result = new Double(((BigDecimal)obj_result).doubleValue());
          }
          else if (obj_result instanceof Timestamp)
          {
               // Turns a Timestamp into java.sql.Date, matching the type the date getters use; the
               // milliseconds are kept.
               obj_result = new Date(((Timestamp)obj_result).getTime());
          }
     }
     // close the resultset
     ls_rs.close();
     // close the statement which generated it
     myStatement.close();

     return obj_result;
}

/**
 * Returns MAX of the named column over rows matching _where, typed as functionByCriteria
 * describes.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
     return functionByCriteria(_connection, _where, _columnName, "MAX");
}

/**
 * Returns MIN of the named column over rows matching _where, typed as functionByCriteria
 * describes.
 */
public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
     return functionByCriteria(_connection, _where, _columnName, "MIN");
}

// utilities

public  void newId(Connection _connection) throws SQLException
{
     // type of sequence generator: Sequence
     setIdActionType(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_ACTION_TYPE", getClass().getName(), _connection));
}

/**
 * Borrows a connection from the Pool singleton and delegates to newId(Connection), which sets
 * idActionType from the sequence CENBDT_SEQ_WF_ACTION_TYPE and marks the id changed and non-null.
 */
public  void newId() throws SQLException
{
     Connection conn = null;
     Pool refPool = Pool.getInstance();
     try
     {
          conn = refPool.getConnection();
          newId(conn);
     }
     finally
     {
          // The connection goes back to the pool in finally, so it is returned even when getting
          // the sequence value throws.
          if (conn != null) refPool.freeConnection(conn);
     }
}
// iterator over the rows of a search
protected static class SQLIterator implements ISQLIterator
{
     /**
      * Holds the cursor taken over from searchIterator; the iterator closes it, and its Statement,
      * in close.
      */
     ResultSet rs = null;
     /**
      * Read-ahead flag: true while rs is positioned on a row that next has not returned yet.
      */
     boolean   ne = false;

     public SQLIterator(ResultSet _rs) throws SQLException
     {
          rs = _rs;
          // Reads ahead once, so hasNext answers from the flag without touching the cursor; an
          // empty result gives false at once.
          ne = rs.next();
     }

     public boolean hasNext() throws SQLException
     {
          return ne;
     }

     /**
      * Loads the current row into a new object and then advances, so ne always describes the next
      * row to hand out.
      */
     public Object next() throws SQLException
     {
          if ( hasNext() )
          {
               CenbdtWfActionType myCenbdtWfActionType = new CenbdtWfActionType();
               myCenbdtWfActionType.loadResultSet(rs);
               ne = rs.next();
               return myCenbdtWfActionType;
          }
          else
          {
               // Reached when next is called after the last row, as with java.util.Iterator.
               throw new NoSuchElementException();
          }
     }

     public void close() throws SQLException
     {
          // Closes the Statement that produced rs first, then rs itself, so callers need only this
          // single call to release both.
          rs.getStatement().close();
          rs.close();
     }
}

}
