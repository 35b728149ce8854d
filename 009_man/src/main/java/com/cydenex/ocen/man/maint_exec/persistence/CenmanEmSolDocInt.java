/*
 * Maps rows of table CENMAN_EM_SOL_DOC_INT, keyed by ID_SOLICITUD and ID_DOCUMENTO, onto a bean
 * that keeps a value, a null flag and a modified flag for every column. Setters record which
 * columns were touched, and insert and update then build their SQL from only those columns.
 * OPTIMIST_LOCK is always written: insert starts it at 1, update advances it and requires the old
 * value in its WHERE, and delete also matches on it. A row missing, or one whose lock has moved
 * on, makes update or delete throw GcgcCorruptedRegisterException. Static helpers read rows into
 * beans and run COUNT, SUM, MAX and MIN with caller-written filter text, and newId fills
 * idDocumento from a database sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 *	Source SQL Table: CENMAN_EM_SOL_DOC_INT
 */
public class CenmanEmSolDocInt {
	
	/**
	 * Fixed seven-column insert used only by insertAll; its column order is the order insertAll
	 * binds its parameters, so the two must change together.
	 */
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENMAN_EM_SOL_DOC_INT(" +
		"CREATE_DATE," +
		"UPDATE_DATE," +
		"UPDATE_USER," +
		"UPDATE_PROGRAM," +
		"ID_SOLICITUD," +
		"ID_DOCUMENTO," +
		"OPTIMIST_LOCK" +
		") VALUES(" +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?" +
		")";

	/**
	 * OPTIMIST_LOCK is part of the match, so a delete finds no row if another writer has already
	 * changed the lock since this bean was loaded.
	 */
	private static final String SQL_DELETE = 
		"DELETE FROM CENMAN_EM_SOL_DOC_INT " +
		"WHERE " +
		"ID_SOLICITUD=? AND " +
		"ID_DOCUMENTO=? AND " +
		"OPTIMIST_LOCK=?";
		
	/**
	 * Primary-key lookup used by read; the two placeholders are bound as solicitud first, then
	 * documento.
	 */
	private static final String SQL_READ = 
		"SELECT * FROM CENMAN_EM_SOL_DOC_INT WHERE " +
		"ID_SOLICITUD=? AND " +
		"ID_DOCUMENTO=?";

    // ------------------------ DECLARATION OF MEMBERS -----------------------

	/**
	 * ATTRIBUTE: createDate
	 *
	 * SQL TABLE NAME: CENMAN_EM_SOL_DOC_INT
	 *
	 * SQL COLUMN NAME: CREATE_DATE
	 * SQL COLUMN KEY: NO
	 */
	private Date createDate;
	
	 /**
	  * Every column carries this pair: the Null flag starts true and reports a missing value, and
	  * the Modified flag starts false and decides whether insert and update put the column into
	  * their SQL at all.
	  */
	 private boolean createDateNull    = true;
	 private boolean createDateModified = false;

	/**
	 * ATTRIBUTE: updateDate
	 *
	 * SQL TABLE NAME: CENMAN_EM_SOL_DOC_INT
	 *
	 * SQL COLUMN NAME: UPDATE_DATE
	 * SQL COLUMN KEY: NO
	 */
	private Date updateDate;
	
	 private boolean updateDateNull    = true;
	 private boolean updateDateModified = false;

	/**
	 * ATTRIBUTE: updateUser
	 *
	 * SQL TABLE NAME: CENMAN_EM_SOL_DOC_INT
	 *
	 * SQL COLUMN NAME: UPDATE_USER
	 * SQL COLUMN KEY: NO
	 */
	private String updateUser;
	
	 private boolean updateUserNull    = true;
	 private boolean updateUserModified = false;

	/**
	 * ATTRIBUTE: updateProgram
	 *
	 * SQL TABLE NAME: CENMAN_EM_SOL_DOC_INT
	 *
	 * SQL COLUMN NAME: UPDATE_PROGRAM
	 * SQL COLUMN KEY: NO
	 */
	private String updateProgram;
	
	 private boolean updateProgramNull    = true;
	 private boolean updateProgramModified = false;

	/**
	 * ATTRIBUTE: optimistLock
	 *
	 * SQL TABLE NAME: CENMAN_EM_SOL_DOC_INT
	 *
	 * SQL COLUMN NAME: OPTIMIST_LOCK
	 * SQL COLUMN KEY: NO
	 */
	private long optimistLock;
	
	 /**
	  * For the lock the Null flag is set false by setOptimistLock, which insert, insertAll and a
	  * successful update all call.
	  */
	 private boolean optimistLockNull    = true;
	 private boolean optimistLockModified = false;

	/**
	 * ATTRIBUTE: idSolicitud
	 *
	 * SQL TABLE NAME: CENMAN_EM_SOL_DOC_INT
	 *
	 * SQL COLUMN NAME: ID_SOLICITUD
	 * SQL COLUMN KEY: PK
	 */
	private long idSolicitud;
	
	 /**
	  * Key columns are primitive longs, so a SQL NULL or setNull call leaves 0 in the field and
	  * only the Null flag tells it apart from a real 0.
	  */
	 private boolean idSolicitudNull    = true;
	 private boolean idSolicitudModified = false;

	/**
	 * ATTRIBUTE: idDocumento
	 *
	 * SQL TABLE NAME: CENMAN_EM_SOL_DOC_INT
	 *
	 * SQL COLUMN NAME: ID_DOCUMENTO
	 * SQL COLUMN KEY: PK
	 */
	private long idDocumento;
	
	 private boolean idDocumentoNull    = true;
	 private boolean idDocumentoModified = false;

    // ------------------------ END OF DECLARATION OF MEMBERS -----------------------

    // ---------------------------GENERAL METHODS----------------------------

	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * Stores the date unchanged, marks the column for writing and derives the null flag from the
	 * argument.
	 */
	public void setCreateDate(Date _createDate)
 	{
	 	this.createDate = _createDate;

		this.createDateModified = true;
		
		if (createDate == null)
  		{
   			createDateNull =  true;
   		}
  		else
  		{
   			createDateNull =  false;
   		}
 	}

	
	/**
	 * Body matches setCreateDate: the value is stored as given, with no call to SQLLanguageHelper.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
	     this.createDate = _createDate;
	     
	     this.createDateModified = true;
	     
	     if (createDate == null)
	     {
	            createDateNull =  true;
	     }
	     else
	     {
	            createDateNull =  false;
	     }
	}
	

	/**
	 * Still marks the column modified, so a later insert or update writes an explicit NULL instead
	 * of leaving the column out.
	 */
	public void setNullCreateDate()
	{
	     this.createDate = null;

	     this.createDateModified = true;

	     createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate)
 	{
	 	// Unlike setUpdateDateExtended, the value passes through
	 	// SQLLanguageHelper.simpleDateWithoutTime first, and the null flag is taken from what that
	 	// call returns, not from the argument.
	 	this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

		this.updateDateModified = true;
		
		if (updateDate == null)
  		{
   			updateDateNull =  true;
   		}
  		else
  		{
   			updateDateNull =  false;
   		}
 	}

	
	public void setUpdateDateExtended(Date _updateDate)
	{
	     // Stores the date exactly as passed, bypassing the helper used by setUpdateDate.
	     this.updateDate = _updateDate;
	     
	     this.updateDateModified = true;
	     
	     if (updateDate == null)
	     {
	            updateDateNull =  true;
	     }
	     else
	     {
	            updateDateNull =  false;
	     }
	}
	

	public void setNullUpdateDate()
	{
	     this.updateDate = null;

	     this.updateDateModified = true;

	     updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Returns an empty string both for a null field and for the literal text "null", so callers
	 * who must tell the cases apart need isNullUpdateUser.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		else if (updateUser.equals("null")) {
			return "";
		}
		else {
			return updateUser;
		}
	}
	
	/**
	 * A literal "null" string is stored as a real value with the null flag false, even though
	 * getUpdateUser will later return an empty string for it.
	 */
	public void setUpdateUser(String _updateUser)
 	{
	 	this.updateUser = _updateUser;

		this.updateUserModified = true;
		
		if (updateUser == null)
  		{
   			updateUserNull =  true;
   		}
  		else
  		{
   			updateUserNull =  false;
   		}
 	}

	
	public void setNullUpdateUser()
	{
	     this.updateUser = null;

	     this.updateUserModified = true;

	     updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Same mapping as getUpdateUser: null and the text "null" both come back as an empty string.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		else if (updateProgram.equals("null")) {
			return "";
		}
		else {
			return updateProgram;
		}
	}
	
	public void setUpdateProgram(String _updateProgram)
 	{
	 	this.updateProgram = _updateProgram;

		this.updateProgramModified = true;
		
		if (updateProgram == null)
  		{
   			updateProgramNull =  true;
   		}
  		else
  		{
   			updateProgramNull =  false;
   		}
 	}

	
	public void setNullUpdateProgram()
	{
	     this.updateProgram = null;

	     this.updateProgramModified = true;

	     updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Any long counts as a value, so the null flag is always cleared here.
	 */
	public void setOptimistLock(long _optimistLock)
 	{
	 	this.optimistLock = _optimistLock;

		this.optimistLockModified = true;
		
		optimistLockNull =  false;
   		
 	}

	
	/**
	 * Resets the field to 0 as well, since a primitive cannot hold null.
	 */
	public void setNullOptimistLock()
	{
	     this.optimistLock = 0;

	     this.optimistLockModified = true;

	     optimistLockNull = true;
	}

	
	/**
	 * Get the sum of all in the entities that fulfill the criteria
	 * @param _connection a database connection
	 * @param _where the SQL condition to filter results (without the WHERE reserved word)
	 * @return double
	 * @throws SQLException
	 */
	 public static double sumOptimistLock(Connection _connection, String _where)
	 	throws SQLException
	 {
	    // Delegates to sumByCriteria, so a filter with no matching rows yields 0.
	    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	 }
	 
	
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getIdSolicitud() {
		return idSolicitud;
	}
	
	/**
	 * Changing the key after a read also changes which row update and delete will target, because
	 * both bind the current field values in their WHERE clauses.
	 */
	public void setIdSolicitud(long _idSolicitud)
 	{
	 	this.idSolicitud = _idSolicitud;

		this.idSolicitudModified = true;
		
		idSolicitudNull =  false;
   		
 	}

	
	public void setNullIdSolicitud()
	{
	     this.idSolicitud = 0;

	     this.idSolicitudModified = true;

	     idSolicitudNull = true;
	}

	
	/**
	 * Get the sum of all in the entities that fulfill the criteria
	 * @param _connection a database connection
	 * @param _where the SQL condition to filter results (without the WHERE reserved word)
	 * @return double
	 * @throws SQLException
	 */
	 public static double sumIdSolicitud(Connection _connection, String _where)
	 	throws SQLException
	 {
	    return sumByCriteria(_connection, _where, "ID_SOLICITUD");
	 }
	 
	
	public boolean isNullIdSolicitud()
	{
		return idSolicitudNull;
	}

	public long getIdDocumento() {
		return idDocumento;
	}
	
	public void setIdDocumento(long _idDocumento)
 	{
	 	this.idDocumento = _idDocumento;

		this.idDocumentoModified = true;
		
		idDocumentoNull =  false;
   		
 	}

	
	public void setNullIdDocumento()
	{
	     this.idDocumento = 0;

	     this.idDocumentoModified = true;

	     idDocumentoNull = true;
	}

	
	/**
	 * Get the sum of all in the entities that fulfill the criteria
	 * @param _connection a database connection
	 * @param _where the SQL condition to filter results (without the WHERE reserved word)
	 * @return double
	 * @throws SQLException
	 */
	 public static double sumIdDocumento(Connection _connection, String _where)
	 	throws SQLException
	 {
	    return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
	 }
	 
	
	public boolean isNullIdDocumento()
	{
		return idDocumentoNull;
	}

	/**
	 * Every column of the copy ends up marked modified, because each branch calls a setter, so
	 * inserting or updating the copy writes all seven columns. Strings are copied through the
	 * getters, so a field holding the text "null" becomes an empty string in the copy, and the
	 * update date passes through SQLLanguageHelper.simpleDateWithoutTime again.
	 */
	public CenmanEmSolDocInt copy()
	{
		CenmanEmSolDocInt newObj = new CenmanEmSolDocInt();
		
		
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (idSolicitudNull)
		{
			newObj.setNullIdSolicitud();
		}
		else
		{
			newObj.setIdSolicitud(this.getIdSolicitud());
		}
		if (idDocumentoNull)
		{
			newObj.setNullIdDocumento();
		}
		else
		{
			newObj.setIdDocumento(this.getIdDocumento());
		}
		return newObj;
	}
	 /**
	  * insert the bean data.
	  *
	  */
	 public boolean insert(Connection _connection)
	 	throws SQLException
	 {

	      // Every freshly inserted row starts its lock at 1, whatever the bean held before.
	      final int OPTIMIST_LOCK_INITIAL_VALUE = 1;

	 	  StringBuffer strColumns = new StringBuffer(105);
	 	  StringBuffer strValues  = new StringBuffer(21);
 	 	  char cFirstTime = ' ';

 	 	  // CREATE_DATE is filled with the current time only when no setter has touched it, so an
 	 	  // explicit setNullCreateDate still inserts NULL.
 	 	  if (!createDateModified)
 	 	  {
 	 	       setCreateDate(new Date(System.currentTimeMillis()));
 	 	  }
 	 	  
	 	  // Each modified column adds a quoted name and a placeholder; cFirstTime is a space
	 	  // before the first column and a comma after it, giving for example '
	 	  // "CREATE_DATE","ID_SOLICITUD","ID_DOCUMENTO","OPTIMIST_LOCK"' with values ' ?,?,?,?'.
	 	  if (createDateModified)
	 	  {
	 	  	strColumns.append(cFirstTime);
	 	  	strColumns.append('"');
	 	  	strColumns.append("CREATE_DATE");
	 	  	strColumns.append('"');
	 	  	
	 	  	strValues .append(cFirstTime);
	 	  	strValues .append('?');
	 	  	
	 	  	cFirstTime = ',';
	 	  }
	 	  if (updateDateModified)
	 	  {
	 	  	strColumns.append(cFirstTime);
	 	  	strColumns.append('"');
	 	  	strColumns.append("UPDATE_DATE");
	 	  	strColumns.append('"');
	 	  	
	 	  	strValues .append(cFirstTime);
	 	  	strValues .append('?');
	 	  	
	 	  	cFirstTime = ',';
	 	  }
	 	  if (updateUserModified)
	 	  {
	 	  	strColumns.append(cFirstTime);
	 	  	strColumns.append('"');
	 	  	strColumns.append("UPDATE_USER");
	 	  	strColumns.append('"');
	 	  	
	 	  	strValues .append(cFirstTime);
	 	  	strValues .append('?');
	 	  	
	 	  	cFirstTime = ',';
	 	  }
	 	  if (updateProgramModified)
	 	  {
	 	  	strColumns.append(cFirstTime);
	 	  	strColumns.append('"');
	 	  	strColumns.append("UPDATE_PROGRAM");
	 	  	strColumns.append('"');
	 	  	
	 	  	strValues .append(cFirstTime);
	 	  	strValues .append('?');
	 	  	
	 	  	cFirstTime = ',';
	 	  }
	 	  if (idSolicitudModified)
	 	  {
	 	  	strColumns.append(cFirstTime);
	 	  	strColumns.append('"');
	 	  	strColumns.append("ID_SOLICITUD");
	 	  	strColumns.append('"');
	 	  	
	 	  	strValues .append(cFirstTime);
	 	  	strValues .append('?');
	 	  	
	 	  	cFirstTime = ',';
	 	  }
	 	  if (idDocumentoModified)
	 	  {
	 	  	strColumns.append(cFirstTime);
	 	  	strColumns.append('"');
	 	  	strColumns.append("ID_DOCUMENTO");
	 	  	strColumns.append('"');
	 	  	
	 	  	strValues .append(cFirstTime);
	 	  	strValues .append('?');
	 	  	
	 	  	cFirstTime = ',';
	 	  }

	 	  // OPTIMIST_LOCK is appended last and unconditionally, so its placeholder is always the
	 	  // final one bound.
	 	  strColumns.append(cFirstTime);
	 	  strColumns.append('"');
	 	  strColumns.append("OPTIMIST_LOCK");
	 	  strColumns.append('"');
	 	  	
	 	  strValues .append(cFirstTime);
	 	  strValues .append('?');
	 	  	
	 	  cFirstTime = ',';

	 	  StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());

	 	  strSentence.append("INSERT INTO CENMAN_EM_SOL_DOC_INT(");
	 	  strSentence.append(strColumns);
	 	  strSentence.append(") VALUES (");
	 	  strSentence.append(strValues);
	 	  strSentence.append(")");

	 	  PreparedStatement ps = null;
	 	  int iIndex = 1;

	 	  try
	 	  {
				ps = _connection.prepareStatement(strSentence.toString());

	 	  		// Binding walks the columns in the same order and under the same Modified tests as
	 	  		// the column list above, so iIndex lines up with the placeholders; changing one
	 	  		// sequence without the other shifts every later parameter.
	 	  		if (createDateModified)
	 	  		{
	 	  			if (createDateNull)
	 	  			{
	 	  				ps.setNull(iIndex, Types.DATE);
	 	  			}
	 	  			else
	 	  			{			
	 	  				// Dates are bound as timestamps built from getTime, so whatever time part
	 	  				// the stored Date carries is sent; a null value is bound as Types.DATE.
	 	  				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
	 	  			}
	 	  			iIndex++;
	 	  		}
	 	  		if (updateDateModified)
	 	  		{
	 	  			if (updateDateNull)
	 	  			{
	 	  				ps.setNull(iIndex, Types.DATE);
	 	  			}
	 	  			else
	 	  			{			
	 	  				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
	 	  			}
	 	  			iIndex++;
	 	  		}
	 	  		if (updateUserModified)
	 	  		{
	 	  			if (updateUserNull)
	 	  			{
	 	  				ps.setNull(iIndex, Types.VARCHAR);
	 	  			}
	 	  			else
	 	  			{			
	 	  				ps.setString(iIndex, updateUser);
	 	  			}
	 	  			iIndex++;
	 	  		}
	 	  		if (updateProgramModified)
	 	  		{
	 	  			if (updateProgramNull)
	 	  			{
	 	  				ps.setNull(iIndex, Types.VARCHAR);
	 	  			}
	 	  			else
	 	  			{			
	 	  				ps.setString(iIndex, updateProgram);
	 	  			}
	 	  			iIndex++;
	 	  		}
	 	  		if (idSolicitudModified)
	 	  		{
	 	  			if (idSolicitudNull)
	 	  			{
	 	  				ps.setNull(iIndex, Types.NUMERIC);
	 	  			}
	 	  			else
	 	  			{			
	 	  				ps.setLong(iIndex, idSolicitud);
	 	  			}
	 	  			iIndex++;
	 	  		}
	 	  		if (idDocumentoModified)
	 	  		{
	 	  			if (idDocumentoNull)
	 	  			{
	 	  				ps.setNull(iIndex, Types.NUMERIC);
	 	  			}
	 	  			else
	 	  			{			
	 	  				ps.setLong(iIndex, idDocumento);
	 	  			}
	 	  			iIndex++;
	 	  		}

	 	  	ps.setLong(iIndex, OPTIMIST_LOCK_INITIAL_VALUE);
	 	  	// The bean's lock is set to 1 before the statement runs, so it already reads 1 even if
	 	  	// executeUpdate throws.
	 	  	setOptimistLock(OPTIMIST_LOCK_INITIAL_VALUE);
	 	  	
	 	  	ps.executeUpdate();
	 	  }
	 	  finally
	 	  {
	 	  	if (ps != null)
	 	  	{
	 	  		ps.close();
	 	  	}
	 	  }

	 	  // Modified flags are not reset here, so a later update on this bean writes the same
	 	  // columns again.
	 	  return true;
	 }

	 /**
	  * insert the bean data.
	  *
	  */
	 public boolean insertAll(Connection _connection)
	 	throws SQLException
	 {

	      final int     OPTIMIST_LOCK_INITIAL_VALUE = 1;

	 	  PreparedStatement ps = null;
	 	  int iIndex = 1;

	 	  try
	 	  {
				// Writes every column whatever its Modified flag; unlike insert, CREATE_DATE gets
				// no default, so a bean whose create date was never set inserts NULL there.
				ps = _connection.prepareStatement(SQL_INSERT_ALL);

	 	  		if (createDateNull)
	 	  		{
	 	  			ps.setNull(iIndex, Types.DATE);
	 	  		}
	 	  		else
	 	  		{			
	 	  			ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
	 	  		}
	 	  		iIndex++;
	 	  		
	 	  		if (updateDateNull)
	 	  		{
	 	  			ps.setNull(iIndex, Types.DATE);
	 	  		}
	 	  		else
	 	  		{			
	 	  			ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
	 	  		}
	 	  		iIndex++;
	 	  		
	 	  		if (updateUserNull)
	 	  		{
	 	  			ps.setNull(iIndex, Types.VARCHAR);
	 	  		}
	 	  		else
	 	  		{			
	 	  			ps.setString(iIndex, updateUser);
	 	  		}
	 	  		iIndex++;
	 	  		
	 	  		if (updateProgramNull)
	 	  		{
	 	  			ps.setNull(iIndex, Types.VARCHAR);
	 	  		}
	 	  		else
	 	  		{			
	 	  			ps.setString(iIndex, updateProgram);
	 	  		}
	 	  		iIndex++;
	 	  		
	 	  		if (idSolicitudNull)
	 	  		{
	 	  			ps.setNull(iIndex, Types.NUMERIC);
	 	  		}
	 	  		else
	 	  		{			
	 	  			ps.setLong(iIndex, idSolicitud);
	 	  		}
	 	  		iIndex++;
	 	  		
	 	  		if (idDocumentoNull)
	 	  		{
	 	  			ps.setNull(iIndex, Types.NUMERIC);
	 	  		}
	 	  		else
	 	  		{			
	 	  			ps.setLong(iIndex, idDocumento);
	 	  		}
	 	  		iIndex++;
				
	 	  	// Parameter 7 is OPTIMIST_LOCK, matching the last column of SQL_INSERT_ALL.
	 	  	ps.setLong(iIndex, OPTIMIST_LOCK_INITIAL_VALUE);
	 	  	setOptimistLock(OPTIMIST_LOCK_INITIAL_VALUE);
	 	  	
	 	  	ps.executeUpdate();
	 	  }
	 	  finally
	 	  {
	 	  	if (ps != null)
	 	  	{
	 	  		ps.close();
	 	  	}
	 	  }

	 	  return true;
	 }

	 /**
	  * update the bean data.
	  *
	  */
	 public boolean update(Connection _connection)
	 	throws SQLException, GcgcCorruptedRegisterException
	 {
	   StringBuffer strSet      = new StringBuffer(119);
	   char         cFirstTime  = ' ';
	   boolean      hasColumnToUpdate = false;

	   // The lock cycles within 1..99; despite the PK prefix these two constants only drive the
	   // lock value.
	   final int PK_INITIAL_VALUE = 1;
	   final int PK_MAX_VALUE = 99;

	   long lNextOptimistLock = PK_INITIAL_VALUE;

	   	  // SET entries come only from modified columns and use unquoted names, unlike insert;
	   	  // hasColumnToUpdate records whether any were found.
	   	  if (createDateModified)
	   	  {
	   	     strSet.append(cFirstTime);
	   	     strSet.append("CREATE_DATE");
	   	     strSet.append("=?");
	   	     cFirstTime  = ',';

	   	     hasColumnToUpdate = true;
	   	  }
  	   	  if (updateDateModified)
  	   	  {
  	   	     strSet.append(cFirstTime);
  	   	     strSet.append("UPDATE_DATE");
  	   	     strSet.append("=?");
  	   	     cFirstTime  = ',';

  	   	     hasColumnToUpdate = true;
  	   	  }
  	   	  if (updateUserModified)
  	   	  {
  	   	     strSet.append(cFirstTime);
  	   	     strSet.append("UPDATE_USER");
  	   	     strSet.append("=?");
  	   	     cFirstTime  = ',';

  	   	     hasColumnToUpdate = true;
  	   	  }
  	   	  if (updateProgramModified)
  	   	  {
  	   	     strSet.append(cFirstTime);
  	   	     strSet.append("UPDATE_PROGRAM");
  	   	     strSet.append("=?");
  	   	     cFirstTime  = ',';

  	   	     hasColumnToUpdate = true;
  	   	  }
  	   	  if (idSolicitudModified)
  	   	  {
  	   	     strSet.append(cFirstTime);
  	   	     strSet.append("ID_SOLICITUD");
  	   	     strSet.append("=?");
  	   	     cFirstTime  = ',';

  	   	     hasColumnToUpdate = true;
  	   	  }
  	   	  if (idDocumentoModified)
  	   	  {
  	   	     strSet.append(cFirstTime);
  	   	     strSet.append("ID_DOCUMENTO");
  	   	     strSet.append("=?");
  	   	     cFirstTime  = ',';

  	   	     hasColumnToUpdate = true;
  	   	  }

  	   	  // OPTIMIST_LOCK is always added to the SET list, but it alone does not set
  	   	  // hasColumnToUpdate.
  	   	  strSet.append(cFirstTime);
  	   	  strSet.append("OPTIMIST_LOCK");
  	   	  strSet.append("=?");

   	      // When no column was modified, as on a bean fresh from read, nothing is executed, the
   	      // lock is left as it is and the method still returns true.
   	      if (hasColumnToUpdate) {
   	    	  StringBuffer strSentence = new StringBuffer(93 + strSet.length());

   	    	  strSentence.append("UPDATE CENMAN_EM_SOL_DOC_INT SET ");
   	    	  strSentence.append(strSet);
   	    	  strSentence.append(" WHERE ");
   	    	  // The WHERE binds the current key fields and the lock value held before this update,
   	    	  // so a row changed by another writer no longer matches.
   	    	  strSentence.append("ID_SOLICITUD=? AND ");
   	    	  strSentence.append("ID_DOCUMENTO=? AND ");
   	    	  strSentence.append("OPTIMIST_LOCK=?");

   	    	  PreparedStatement ps = null;

   	    	  int iIndex = 1;

   	    	  try {
   	    		  ps = _connection.prepareStatement(strSentence.toString());

   	    		  if (createDateModified)
   	    		  {
   	    			  if (createDateNull)
   	    			  {
   	    				  ps.setNull(iIndex, Types.DATE);
   	    			  }
   	    			  else
   	    			  {			
   	    				  ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
   	    			  }
   	    			  iIndex++;
   	    		  }
   	    		  if (updateDateModified)
   	    		  {
   	    			  if (updateDateNull)
   	    			  {
   	    				  ps.setNull(iIndex, Types.DATE);
   	    			  }
   	    			  else
   	    			  {			
   	    				  ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
   	    			  }
   	    			  iIndex++;
   	    		  }
   	    		  if (updateUserModified)
   	    		  {
   	    			  if (updateUserNull)
   	    			  {
   	    				  ps.setNull(iIndex, Types.VARCHAR);
   	    			  }
   	    			  else
   	    			  {			
   	    				  ps.setString(iIndex, updateUser);
   	    			  }
   	    			  iIndex++;
   	    		  }
   	    		  if (updateProgramModified)
   	    		  {
   	    			  if (updateProgramNull)
   	    			  {
   	    				  ps.setNull(iIndex, Types.VARCHAR);
   	    			  }
   	    			  else
   	    			  {			
   	    				  ps.setString(iIndex, updateProgram);
   	    			  }
   	    			  iIndex++;
   	    		  }
   	    		  if (idSolicitudModified)
   	    		  {
   	    			  if (idSolicitudNull)
   	    			  {
   	    				  ps.setNull(iIndex, Types.NUMERIC);
   	    			  }
   	    			  else
   	    			  {			
   	    				  ps.setLong(iIndex, idSolicitud);
   	    			  }
   	    			  iIndex++;
   	    		  }
   	    		  if (idDocumentoModified)
   	    		  {
   	    			  if (idDocumentoNull)
   	    			  {
   	    				  ps.setNull(iIndex, Types.NUMERIC);
   	    			  }
   	    			  else
   	    			  {			
   	    				  ps.setLong(iIndex, idDocumento);
   	    			  }
   	    			  iIndex++;
   	    		  }
   		
   	    		  // Next lock is the current one plus 1 until 99, then wraps: 98 becomes 99, 99
   	    		  // becomes 1, and any stored value of 99 or more also becomes 1.
   	    		  if (optimistLock < PK_MAX_VALUE)
   	    		  {
   	    			  lNextOptimistLock = optimistLock + 1;
   	    		  }
   	    		  else
   	    		  {
   	    			  lNextOptimistLock = PK_INITIAL_VALUE;
   	    		  }

   	    		  ps.setLong(iIndex, lNextOptimistLock);
			
   	    		  iIndex++;
   	    		  // After the SET parameters come the two key fields and then the old lock, in the
   	    		  // order of the WHERE clause.
   	    		  ps.setLong(iIndex, idSolicitud);
			
   	    		  iIndex++;
   	    		  ps.setLong(iIndex, idDocumento);
			
   	    		  iIndex++;
   	    		  ps.setLong(iIndex, optimistLock);
   	    		  // Zero affected rows means the key is missing or the lock no longer matches, and
   	    		  // this is reported as GcgcCorruptedRegisterException.
   	    		  if (ps.executeUpdate() == 0)
   	    		  {
   	    			  throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SOL_DOC_INT");	 	  		
   	    		  }
   	    	  } finally {
   	    		  if (ps != null) {
   	    			  ps.close();
   	    		  }
   	    	  }

   	    	  // The bean adopts the new lock only after a successful execute, so a failed update
   	    	  // leaves it holding the old value for a retry.
   	    	  setOptimistLock(lNextOptimistLock);
   	      }

		  return true;
	 }

	 /**
	  * Delete the current row
	  */
	 public boolean delete(Connection _connection)
	 	throws SQLException, GcgcCorruptedRegisterException
	 {
	       PreparedStatement ps = null;
           int iIndex = 1;

           try
           {
        	   // Parameters are bound as key fields and then the current lock, in the order of
        	   // SQL_DELETE.
        	   ps = _connection.prepareStatement(SQL_DELETE);
        	   
        	   ps.setLong(iIndex, idSolicitud);
        	
        	   iIndex++;    			
        	   ps.setLong(iIndex, idDocumento);
        	
        	   iIndex++;    			
        	   ps.setLong(iIndex, optimistLock);
	 	  		
        	   // As in update, zero deleted rows signals a missing row or a stale lock and raises
        	   // GcgcCorruptedRegisterException.
        	   if (ps.executeUpdate() == 0)
        	   {
        		   throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SOL_DOC_INT");	 	  		
        	   }
           }
           finally
           {
        	   if (ps != null )
        	   {   		 	  		
        		   ps.close();
        	   }
           }

	 	  return true;
	 }

	 /**
	  * read the bean data using the primary key
	  * @return CenmanEmSolDocInt The read bean
	  */
	 public static CenmanEmSolDocInt read(Connection _connection
			,long _idSolicitud
			,long _idDocumento)
	 	throws SQLException
	 {
		 CenmanEmSolDocInt refCenmanEmSolDocInt  = new CenmanEmSolDocInt();
	 	 PreparedStatement ps = null;
	 	 int iIndex = 1;
	 	 ResultSet rs;

	 	 // The statement is closed only after the query succeeds; an exception from executeQuery
	 	 // or loadResultSet propagates before ps.close runs.
	 	 ps = _connection.prepareStatement(SQL_READ);
	 	 
	 	 		ps.setLong(iIndex, _idSolicitud);
	 			iIndex++;
	 	 		ps.setLong(iIndex, _idDocumento);
	 			iIndex++;
	 	 		
	 	 rs = ps.executeQuery();
	 	    	    	
	 	 // Only the first row is read, which with the full primary key in the WHERE is the single
	 	 // match.
	 	 if (rs.next())
	 	 {
	 		 refCenmanEmSolDocInt.loadResultSet(rs);
	 	 }
	 	 else
	 	 {
	 		 // A missing row returns null rather than an empty bean, so callers must check before
	 		 // use.
	 		 refCenmanEmSolDocInt = null;
	 	 }

	 	 ps.close();

	 	 return refCenmanEmSolDocInt;
	 }

	 /**
	  * Get information from the result set and load it on the object
	  *
	  * @param _rs the cursor to read
	  */
	 public void loadResultSet(ResultSet _rs)
	 	throws SQLException 
	 {
	 	// getDate is called twice per date column; wasNull afterwards reflects the second call,
	 	// which reads the same column, so the flag still matches the value.
	 	if (_rs.getDate("CREATE_DATE") != null)
	 	{
	 		createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	 	}
	 	else
	 	{
	 		createDate = null;
	 	}
	 	    	
	 	// Modified flags are left untouched, so a bean filled here and then passed to update
	 	// changes nothing until a setter is called.
	 	createDateNull = _rs.wasNull();
	 	if (_rs.getDate("UPDATE_DATE") != null)
	 	{
	 		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	 	}
	 	else
	 	{
	 		updateDate = null;
	 	}
	 	    	
	 	updateDateNull = _rs.wasNull();
	 	updateUser = _rs.getString("UPDATE_USER");
	 	    	
	 	updateUserNull = _rs.wasNull();
	 	updateProgram = _rs.getString("UPDATE_PROGRAM");
	 	    	
	 	updateProgramNull = _rs.wasNull();
	 	// getLong returns 0 for SQL NULL, so the following wasNull call is what sets the null
	 	// flag.
	 	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	 	    	
	 	optimistLockNull = _rs.wasNull();
	 	idSolicitud = _rs.getLong("ID_SOLICITUD");
	 	    	
	 	idSolicitudNull = _rs.wasNull();
	 	idDocumento = _rs.getLong("ID_DOCUMENTO");
	 	    	
	 	idDocumentoNull = _rs.wasNull();
	  }

 	 /**
 	  * Perform a search for the specified criteria and order.
 	  * @param _connection a database connection
 	  * @param _where the SQLcondition to filter results (without the WHERE reserved word)
 	  * @return Vector of CenmanEmSolDocInt
 	  * @throws SQLException
 	  */
 	 public static Vector search(Connection _connection, String _where, String _sort)
 	 	throws SQLException
 	 {
         
 		 String query = "SELECT * FROM CENMAN_EM_SOL_DOC_INT ";
         
 		 // Filter and sort text are appended verbatim, so they must be complete SQL fragments;
 		 // null or whitespace-only text simply leaves the clause out.
 		 if ((_where != null) && (_where.trim().length() > 0))
 		 {
 			 query += "WHERE " + _where + " ";        
 		 }
         
 		 if ((_sort != null) && (_sort.trim().length() > 0))
 		 {
 			 query += " ORDER BY " + _sort + " ";        
 		 }
         
 		 Statement myStatement = _connection.createStatement();
 		 ResultSet ls_rs = myStatement.executeQuery(query);
  
 		 // Each row becomes a new bean through loadResultSet; no matching rows gives an empty
 		 // Vector, not null.
 		 Vector myCenmanEmSolDocIntes = new Vector();
         
 		 while (ls_rs.next())
 		 {
			 CenmanEmSolDocInt myCenmanEmSolDocInt = new CenmanEmSolDocInt ();			
 			 myCenmanEmSolDocInt.loadResultSet(ls_rs);
 			 myCenmanEmSolDocIntes.addElement(myCenmanEmSolDocInt);
 		 }

 		 ls_rs.close();
 		 myStatement.close();

 		 return myCenmanEmSolDocIntes;
 	 }
 		
 	 /**
 	  * Get the count of all in the entities that fulfill the criteria
 	  * @param _connection a database connection
 	  * @param _where the SQL condition to filter results (without the WHERE reserved word)
 	  * @return the number of matching rows
 	  * @throws SQLException
 	  */
 	 public static long countByCriteria(Connection _connection, String _where)
 	 	throws SQLException
 	 {
 		 String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_SOL_DOC_INT " ;
        
 		 if ((_where != null) && ( _where.trim().length()>0))
 		 {
 			 query += "WHERE " + _where + " ";
 		 }
        
 		 Statement myStatement = _connection.createStatement();
 		 ResultSet ls_rs = myStatement.executeQuery(query);
 		 // COUNT(*) always returns exactly one row, so the result of next is not checked.
 		 ls_rs.next();
 		 
 		 long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
 		 ls_rs.close();
 		 
 		 myStatement.close();
 		 
 		 return ll_recordCount;
 	}
	 
	 /**
	  * Get the sum of the values of a column
	  * @param _connection a database connection
	  * @param _where the SQL condition to filter results (without the WHERE reserved word)
	  * @param _columnName the name of the column to sum
	  * @return the sum of the column
	  * @throws SQLException
	  */
	 private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	 	throws SQLException
	 {
	    	
		 String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_SOL_DOC_INT ";
	        
		 if ((_where != null) && ( _where.trim().length()>0))
		 {
			 query += "WHERE " + _where + " ";
		 }
	        
		 Statement myStatement = _connection.createStatement();
		 ResultSet ls_rs = myStatement.executeQuery(query);		 
		 ls_rs.next();
		 
		 // SUM over no rows is SQL NULL, which getDouble turns into 0, so an empty match and a
		 // true zero look the same.
		 double ld_sumatory = ls_rs.getDouble("SUMATORY");
		 ls_rs.close();
		 
		 myStatement.close();

		 return ld_sumatory;
	 }
	 
	 private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	 {
		// Function name, column name and filter are all pasted into the SQL text, so each must be
		// valid SQL for this table.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_SOL_DOC_INT ";
		        
		if ((_where != null) && ( _where.trim().length()>0))
		{
			query += "WHERE " + _where + " ";
		}
		        
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		 // Numeric results arriving as BigDecimal come back as Double, and Timestamp results as
		 // java.sql.Date built from the same milliseconds; other types pass through unchanged, and
		 // no row or a SQL NULL yields null.
		 if (ls_rs.next()){
			 obj_result =  ls_rs.getObject("CALCULATION");
			 if (obj_result instanceof BigDecimal){
				 obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			 } else if (obj_result instanceof Timestamp){
				 obj_result = new Date (((Timestamp)obj_result).getTime());
			 }
		 }
		 ls_rs.close();
		 myStatement.close();

		 return obj_result;
	 }
	 
	 /**
	  * Get the maximum value of the selected column.
	  * @param _connection a database connection
	  * @param _where the SQL condition to filter results (without the WHERE reserved word)
	  * @param _columnName the name of the column to evaluate
	  * @return a generic object that can be converted to the type of the column
	  * @throws SQLException
	  */
	 public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		 	throws SQLException
	 {
			// For example maxByCriteria(conn, "ID_SOLICITUD=5", "ID_DOCUMENTO") runs SELECT
			// MAX(ID_DOCUMENTO) AS CALCULATION FROM CENMAN_EM_SOL_DOC_INT WHERE ID_SOLICITUD=5 and
			// returns the converted object.
			return functionByCriteria(_connection, _where, _columnName, "MAX");
	 }
	 
	 /**
	  * Get the minimum value of the selected column.
	  * @param _connection a database connection
	  * @param _where the SQL condition to filter results (without the WHERE reserved word)
	  * @param _columnName the name of the column to evaluate
	  * @return a generic object that can be converted to the type of the column
	  * @throws SQLException
	  */
	
	 public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		 	throws SQLException
	 {
			// Same conversion rules as maxByCriteria, using MIN instead.
			return functionByCriteria(_connection, _where, _columnName, "MIN");
	 }

	 /**
	  * Only idDocumento receives the sequence value; idSolicitud must still be set by the caller
	  * before insert.
	  */
	 public void newId(Connection _connection)
	 	throws SQLException 
	 {

	 	ResultSet rs = null;
	 	Statement st = null;

	 	try
	 	{
	 		st = _connection.createStatement();

	 		// Each call consumes one value of the sequence CENMAN_SEQ_EM_SOL_DOC_INT, even when
	 		// the bean is never inserted.
	 		rs = st.executeQuery("SELECT CENMAN_SEQ_EM_SOL_DOC_INT.NEXTVAL FROM DUAL");
	 		// With no row returned the id stays as it was; otherwise setIdDocumento also marks the
	 		// column modified and non-null, so insert includes it.
	 		if (rs.next())
	 		{
	 			setIdDocumento(rs.getLong(1));
	 		}
	 		rs.close();
	 	}
	 	finally
	 	{
	 		if (st != null)
	 		{
	 			st.close();
	 		}
	 	}
	 }
	 
	 public void newId() throws SQLException {
     	// Borrows a connection from the shared Pool singleton for the single sequence query.
     	Pool refPool = Pool.getInstance();
     	Connection conn = null;

     	try {
     		conn = refPool.getConnection();

     		newId(conn);
     	}
     	finally {
     		// The connection goes back to the pool in finally, so it is returned even when the
     		// query throws.
     		if (conn != null) {
     			refPool.freeConnection(conn);
     		}
     	}
 	}
}
