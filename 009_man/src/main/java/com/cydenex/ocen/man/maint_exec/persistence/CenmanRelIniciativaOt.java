/*
 * Maps rows of table CENMAN_REL_INICIATIVA_OT, keyed by ID_OT and ID_INICIATIVA, to a mutable
 * object and writes them back over JDBC. Each column has a value field, a null flag and a modified
 * flag. Setters raise the modified flag, while loading a row or a successful insert or update
 * clears it, and insert and update bind only modified columns in the same order they built the SQL
 * text. OPTIMIST_LOCK holds a version: inserts write 1, and update and delete match on the current
 * value and throw GcgcCorruptedRegisterException when no row matches. Static finders turn
 * caller-supplied WHERE and ORDER BY text into a Vector of objects or a lazy iterator over the
 * open ResultSet.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * A new instance has every column flagged null and unmodified, so calling insert on it without any
 * setter writes only OPTIMIST_LOCK.
 */
public class CenmanRelIniciativaOt {


	// Insert sentence
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_REL_INICIATIVA_OT(ID_OT,ID_INICIATIVA,CREATE_DATE,UPDATE_DATE," +
												 "UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)"; 

	// Delete sentence
	private static final String SQL_DELETE = "DELETE FROM CENMAN_REL_INICIATIVA_OT WHERE ID_OT=? AND ID_INICIATIVA=? AND OPTIMIST_LOCK=?";

	// Read sentence
	private static final String SQL_READ = "SELECT * FROM CENMAN_REL_INICIATIVA_OT WHERE ID_OT=? AND ID_INICIATIVA=?";

	private long idOt;
	/**
	 * The null flag starts true, so the key reads as null until it is set or loaded; the modified
	 * flag decides whether insert and update include the column.
	 */
	private boolean idOtNull = true;
	private boolean idOtModified = false;
	public long getIdOt()
	{
		return idOt;
	}
	public void setIdOt(long _idOt)
	{
		this.idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}
	/**
	 * Stores 0 with the null flag raised, so getIdOt returns 0 here and callers must use
	 * isNullIdOt to tell this apart from a real 0.
	 */
	public void setNullIdOt()
	{
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}
	/**
	 * Delegates to sumByCriteria; SQL SUM over no matching rows is NULL, which getDouble reads as
	 * 0.0, so an empty match returns 0.
	 */
	public static double sumIdOt(Connection _connection,String _where)
	throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_OT");
  }

	public boolean isNullIdOt()
	{
		return idOtNull;
	}
	private long idIniciativa;
	private boolean idIniciativaNull = true;
	private boolean idIniciativaModified = false;
	public long getIdIniciativa()
	{
		return idIniciativa;
	}
	public void setIdIniciativa(long _idIniciativa)
	{
		this.idIniciativa = _idIniciativa;
		idIniciativaModified = true;
		idIniciativaNull = false;
	}
	public void setNullIdIniciativa()
	{
		idIniciativa = 0;
		idIniciativaModified = true;
		idIniciativaNull = true;
	}
	public static double sumIdIniciativa(Connection _connection,String _where)
	throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_INICIATIVA");
  }

	public boolean isNullIdIniciativa()
	{
		return idIniciativaNull;
	}
	/**
	 * Version counter: insert writes 1 and update advances it from 1 up to 99, then wraps back to
	 * 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	public long getOptimistLock()
	{
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection,String _where)
	throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	public Date getCreateDate()
	{
		return createDate;
	}
	/**
	 * Stores what SQLLanguageHelper.simpleDateWithoutTime returns, and derives the null flag from
	 * that stored value rather than from the argument.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Keeps the argument as given, so any time-of-day part reaches the Timestamp bound by insert
	 * and update.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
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
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	public Date getUpdateDate()
	{
		return updateDate;
	}
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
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
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Returns "" both for a Java null and for the literal text "null", so callers cannot tell
	 * those apart from an empty value; isNullUpdateUser reports only the flag.
	 */
	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";

		return updateUser;
	}
	/**
	 * The null flag follows the argument, so passing null acts like setNullUpdateUser.
	 */
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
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
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";

		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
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
	 * Rebuilds the copy through the public setters, so every column of the copy is flagged
	 * modified whatever the source flags were. Dates go through setCreateDate and setUpdateDate,
	 * which apply simpleDateWithoutTime again. Strings pass through the getters, so a stored
	 * "null" text becomes "" in the copy.
	 */
	public CenmanRelIniciativaOt copy()
	{
		CenmanRelIniciativaOt newObj;
	 newObj = new CenmanRelIniciativaOt();
	 if (this.idOtNull)
		newObj.setNullIdOt();
	 else
		newObj.setIdOt(this.getIdOt());
	 if (this.idIniciativaNull)
		newObj.setNullIdIniciativa();
	 else
		newObj.setIdIniciativa(this.getIdIniciativa());
	 if (this.optimistLockNull)
		newObj.setNullOptimistLock();
	 else
		newObj.setOptimistLock(this.getOptimistLock());
	 if (this.createDateNull)
		newObj.setNullCreateDate();
	 else
		newObj.setCreateDate(this.getCreateDate());
	 if (this.updateDateNull)
		newObj.setNullUpdateDate();
	 else
		newObj.setUpdateDate(this.getUpdateDate());
	 if (this.updateUserNull)
		newObj.setNullUpdateUser();
	 else
		newObj.setUpdateUser(this.getUpdateUser());
	 if (this.updateProgramNull)
		newObj.setNullUpdateProgram();
	 else
		newObj.setUpdateProgram(this.getUpdateProgram());

	 return newObj;
	}

	/**
	 * Called after a successful write or a load, so that later calls treat the object as matching
	 * its row.
	 */
	protected void resetModifiedFlags()
	{
		idOtModified = false;
		idIniciativaModified = false;
		optimistLockModified = false;

		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
	}

	/**
	 * Used after delete so that a later insert writes every column again.
	 */
	protected void setModifiedFlags()
	{
		idOtModified = true;
		idIniciativaModified = true;
		optimistLockModified = true;

		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
	}
	/**
	 * Builds the column and placeholder lists from the modified flags. For example, after setIdOt
	 * and setIdIniciativa only, the text is INSERT INTO CENMAN_REL_INICIATIVA_OT(
	 * "ID_OT","ID_INICIATIVA","OPTIMIST_LOCK") VALUES ( ?,?,?). Column names are double-quoted,
	 * which makes them case-sensitive identifiers in standard SQL.
	 */
	public boolean insert(Connection _connection)
	throws SQLException
	{
	StringBuffer strColumns	= new StringBuffer(99);
	StringBuffer strValues	= new StringBuffer(21);
	// The separator starts as a space and becomes a comma after the first column, so commas fall
	// only between items.
	char cFirstTime	= ' ';

	if(idOtModified)
		{
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_OT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime	= ',';
		}
	if(idIniciativaModified)
		{
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_INICIATIVA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime	= ',';
		}
	if(createDateModified)
		{
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("CREATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime	= ',';
		}
	if(updateDateModified)
		{
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime	= ',';
		}
	if(updateUserModified)
		{
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_USER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime	= ',';
		}
	if(updateProgramModified)
		{
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_PROGRAM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime	= ',';
		}
	// OPTIMIST_LOCK is appended unconditionally, so the column list is never empty even when no
	// setter was called.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime	= ',';

		
	// The 48 is only a capacity hint for the fixed text; StringBuffer grows if the hint is short.
	StringBuffer strSentence	=	new StringBuffer(48+strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO CENMAN_REL_INICIATIVA_OT(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");

	PreparedStatement ps	= null; 
		

	int iIndex	= 1;
	try
		{
		// Parameters must be bound in the same order the columns were appended above, so adding a
		// column means changing both blocks.
		ps	=	_connection.prepareStatement(strSentence.toString());
		if(idOtModified)
		{
			if(idOtNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idOt);
			iIndex++;
			}
		if(idIniciativaModified)
		{
			if(idIniciativaNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idIniciativa);
			iIndex++;
			}
		if(createDateModified)
		{
			if(createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
			}
		if(updateDateModified)
		{
			if(updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
			}
		if(updateUserModified)
		{
			if(updateUserNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			}
		if(updateProgramModified)
		{
			if(updateProgramNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			}

		// The version is always bound as 1, whatever the field held. The field is set before
		// executeUpdate, so a failing insert still leaves the object holding 1 with its modified
		// flags still raised.
		ps.setLong(iIndex,1);
		setOptimistLock(1);
		ps.executeUpdate();
		}
	finally
		{
		if(ps != null)
			ps.close();
		}

	// Reached only if executeUpdate did not throw; clearing the flags means a following update
	// without setter calls executes nothing.
	resetModifiedFlags();

	// Always true; failure is reported only by exception.
	return true;
	}


	
	/**
	 * Writes all six data columns whatever the modified flags say; columns never set go in as SQL
	 * NULL, because their null flags start true.
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException
	{


	PreparedStatement ps	= null; 
		

	int iIndex	= 1;
	try
		{
		ps	=	_connection.prepareStatement(CenmanRelIniciativaOt.SQL_INSERT_ALL);
		if(idOtNull)
			ps.setNull(iIndex,Types.NUMERIC);
		else
			ps.setLong(iIndex,idOt);
		iIndex++;
		if(idIniciativaNull)
			ps.setNull(iIndex,Types.NUMERIC);
		else
			ps.setLong(iIndex,idIniciativa);
		iIndex++;
		if(createDateNull)
			ps.setNull(iIndex,Types.DATE);
		else
			ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
		iIndex++;
		if(updateDateNull)
			ps.setNull(iIndex,Types.DATE);
		else
			ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
		iIndex++;
		if(updateUserNull)
			ps.setNull(iIndex,Types.VARCHAR);
		else
			ps.setString(iIndex,updateUser);
		iIndex++;
		if(updateProgramNull)
			ps.setNull(iIndex,Types.VARCHAR);
		else
			ps.setString(iIndex,updateProgram);
		iIndex++;

		ps.setLong(iIndex,1);
		setOptimistLock(1);
		ps.executeUpdate();
		}
	finally
		{
		if(ps != null)
			ps.close();
		}

	resetModifiedFlags();

	return true;
	}








	/**
	 * The SET clause lists the modified columns plus OPTIMIST_LOCK, and the WHERE clause matches
	 * both keys and the current version. With no data column modified, nothing is executed, the
	 * version stays put and the method returns true.
	 */
	public boolean update(Connection _connection)
	throws SQLException,GcgcCorruptedRegisterException
	{
	StringBuffer strSet	= new StringBuffer(113);
	char cFirstTime	= ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1;

	if(idOtModified)
		{
		strSet.append(cFirstTime);
		strSet.append("ID_OT");
		strSet.append("=?");
		cFirstTime	= ',';
		hasColumnToUpdate = true;
		}
		
	if(idIniciativaModified)
		{
		strSet.append(cFirstTime);
		strSet.append("ID_INICIATIVA");
		strSet.append("=?");
		cFirstTime	= ',';
		hasColumnToUpdate = true;
		}
		
	if(createDateModified)
		{
		strSet.append(cFirstTime);
		strSet.append("CREATE_DATE");
		strSet.append("=?");
		cFirstTime	= ',';
		hasColumnToUpdate = true;
		}
		
	if(updateDateModified)
		{
		strSet.append(cFirstTime);
		strSet.append("UPDATE_DATE");
		strSet.append("=?");
		cFirstTime	= ',';
		hasColumnToUpdate = true;
		}
		
	if(updateUserModified)
		{
		strSet.append(cFirstTime);
		strSet.append("UPDATE_USER");
		strSet.append("=?");
		cFirstTime	= ',';
		hasColumnToUpdate = true;
		}
		
	if(updateProgramModified)
		{
		strSet.append(cFirstTime);
		strSet.append("UPDATE_PROGRAM");
		strSet.append("=?");
		cFirstTime	= ',';
		hasColumnToUpdate = true;
		}
		
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");

	// OPTIMIST_LOCK alone does not count as a change, so a call with nothing modified skips the
	// database.
	if (hasColumnToUpdate)
		{
		StringBuffer strSentence = new StringBuffer(90+strSet.length());
		strSentence.append("UPDATE CENMAN_REL_INICIATIVA_OT SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_OT=? AND ID_INICIATIVA=? AND OPTIMIST_LOCK=?");
		
		//	update the record
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try
			{
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if(idOtModified)
			{
			if(idOtNull)
				psUpdate.setNull(iIndex,Types.NUMERIC);
			else
				psUpdate.setLong(iIndex,idOt);
				iIndex++;
				}
			if(idIniciativaModified)
			{
			if(idIniciativaNull)
				psUpdate.setNull(iIndex,Types.NUMERIC);
			else
				psUpdate.setLong(iIndex,idIniciativa);
				iIndex++;
				}
			if(createDateModified)
			{
			if(createDateNull)
				psUpdate.setNull(iIndex,Types.DATE);
			else
				psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
				}
			if(updateDateModified)
			{
			if(updateDateNull)
				psUpdate.setNull(iIndex,Types.DATE);
			else
				psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
				}
			if(updateUserModified)
			{
			if(updateUserNull)
				psUpdate.setNull(iIndex,Types.VARCHAR);
			else
				psUpdate.setString(iIndex,updateUser);
				iIndex++;
				}
			if(updateProgramModified)
			{
			if(updateProgramNull)
				psUpdate.setNull(iIndex,Types.VARCHAR);
			else
				psUpdate.setString(iIndex,updateProgram);
				iIndex++;
				}

			// For example, a version of 5 binds SET OPTIMIST_LOCK=6 WHERE ... OPTIMIST_LOCK=5; 99
			// wraps to 1.
			if (optimistLock < 99)
				lNextOptimistLock = optimistLock + 1;
			else
				lNextOptimistLock = 1;
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			
		// The WHERE parameters follow all the SET parameters, and their key values come from the
		// current fields.
		psUpdate.setLong(iIndex,this.idOt);
		iIndex++;
		psUpdate.setLong(iIndex,this.idIniciativa);
		iIndex++;
		psUpdate.setLong(iIndex,optimistLock);
		// Zero rows means the row is gone or its version differs from the loaded one. Throwing
		// here leaves the version and the modified flags unchanged, because the lines after the
		// finally block are skipped.
		if (psUpdate.executeUpdate() == 0)
		{
			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_REL_INICIATIVA_OT");
		}

		}
	finally
		{
		if (psUpdate != null)
			psUpdate.close();
		}
	// The version advances only after the statement affected a row, keeping the object in step
	// with the stored version.
	setOptimistLock(lNextOptimistLock);
 
	resetModifiedFlags();
		}
	return true;
	}

	/**
	 * Deletes by both keys and the current version, and throws when no row matched. After success
	 * every column is flagged modified, so insert on the same object writes all columns again.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
	PreparedStatement ps	= null; 
		

	int iIndex	= 1;
	try
		{
		ps	=	_connection.prepareStatement(CenmanRelIniciativaOt.SQL_DELETE);
		ps.setLong(iIndex,this.idOt);
		iIndex++;
		ps.setLong(iIndex,this.idIniciativa);
		iIndex++;
		ps.setLong(iIndex,optimistLock);
		if (ps.executeUpdate() == 0)
		{
			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_REL_INICIATIVA_OT");
		}

 		}
	finally
		{
		if (ps != null)
			ps.close();
		}
	setModifiedFlags();

	return true;
	}
	/**
	 * Returns null when no row has the given keys. Otherwise it returns an object loaded by
	 * loadResultSet, with its modified flags cleared.
	 */
	public static CenmanRelIniciativaOt read(Connection _connection,long _idOt,long _idIniciativa)
	throws SQLException
	{
	CenmanRelIniciativaOt refCenmanRelIniciativaOt = new CenmanRelIniciativaOt();

	PreparedStatement ps	= null; 
		

	int iIndex	= 1;

	ps	=	_connection.prepareStatement(CenmanRelIniciativaOt.SQL_READ);
	ps.setLong(iIndex,_idOt);
	iIndex++;
	ps.setLong(iIndex,_idIniciativa);
	iIndex++;

	ResultSet rs = ps.executeQuery();
	if (rs.next())
		{
		refCenmanRelIniciativaOt.loadResultSet(rs);
		}
	else
		refCenmanRelIniciativaOt = null;
	// Under JDBC, closing the statement also closes its ResultSet.
	ps.close();

 	return	refCenmanRelIniciativaOt;
	}
	/**
	 * Reads the current row by column name and takes each null flag from wasNull right after that
	 * column's getter. Dates are copied into new java.sql.Date instances. Modified flags end up
	 * cleared.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
 	idOt = _rs.getLong("ID_OT");
	idOtNull = _rs.wasNull();
 	idIniciativa = _rs.getLong("ID_INICIATIVA");
	idIniciativaNull = _rs.wasNull();
 	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
 	// getDate is called twice; wasNull then reflects the second call, so the null flag agrees with
 	// the branch taken.
 	if (_rs.getDate("CREATE_DATE")!=null)
		createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	else
		createDate = null;
	createDateNull = _rs.wasNull();
 	if (_rs.getDate("UPDATE_DATE")!=null)
		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	else
		updateDate = null;
	updateDateNull = _rs.wasNull();
 	updateUser = _rs.getString("UPDATE_USER");
	updateUserNull = _rs.wasNull();
 	updateProgram = _rs.getString("UPDATE_PROGRAM");
	updateProgramNull = _rs.wasNull();
 


	resetModifiedFlags();
	}
	/**
	 * Appends the where and sort text verbatim after WHERE and ORDER BY, and drops each clause
	 * when it is null or blank. Reads every row into the Vector before closing the result set and
	 * statement.
	 */
	public static Vector search(Connection _connection,String _where,String _sort)
	throws SQLException
	{
	String query = new String("SELECT * FROM CENMAN_REL_INICIATIVA_OT ");
	if (_where != null && _where.trim().length()>0)
		query += "WHERE " + _where + " ";
	if(_sort != null && _sort.trim().length()>0)
		query += " ORDER BY "+_sort+" ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

	Vector myCenmanRelIniciativaOtes = new Vector();
	while (ls_rs.next())
		{
		CenmanRelIniciativaOt myCenmanRelIniciativaOt = new CenmanRelIniciativaOt();
		myCenmanRelIniciativaOt.loadResultSet(ls_rs);
		myCenmanRelIniciativaOtes.addElement(myCenmanRelIniciativaOt);
		}
	ls_rs.close();
	myStatement.close();

	return	myCenmanRelIniciativaOtes;
	}
	/**
	 * The returned iterator owns the open statement and ResultSet, so the caller must call its
	 * close method to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
	throws SQLException
	{
	String query = new String("SELECT * FROM CENMAN_REL_INICIATIVA_OT ");
	if (_where != null && _where.trim().length()>0)
		query += "WHERE " + _where + " ";
	if(_sort != null && _sort.trim().length()>0)
		query += " ORDER BY "+_sort+" ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

	ISQLIterator itCenmanRelIniciativaOtes = new CenmanRelIniciativaOt.SQLIterator(ls_rs);

	return	itCenmanRelIniciativaOtes;
	}
	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection,String _where)
	throws SQLException
	{
	String query = new String("SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_REL_INICIATIVA_OT ");
	if (_where != null && _where.trim().length()>0)
		query += "WHERE " + _where + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

	long ll_recordCount = 0;
	ls_rs.next();
	ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();

	return	ll_recordCount;
	}



	/**
	 * Shared by the three public sum methods; a NULL sum is read by getDouble as 0.0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
	throws SQLException
  {
    String query	= new String("SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_REL_INICIATIVA_OT ");
    if (_where != null && _where.trim().length() >0)
      query	+=	"WHERE "+_where+" ";
    java.sql.Statement myStatement	= _connection.createStatement();
    java.sql.ResultSet ls_rs	= myStatement.executeQuery(query);

    double ld_sumatory	= 0; 
    ls_rs.next();
    ld_sumatory	= ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
	}


  /**
   * Runs any aggregate named by _function over _columnName. A BigDecimal result becomes a Double
   * and a Timestamp becomes a java.sql.Date; other types are returned as the driver gives them,
   * and a SQL NULL gives null.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
  throws SQLException
  {
    String query	= new String("SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_REL_INICIATIVA_OT ");
    if (_where != null && _where.trim().length() >0)
      query	+=	"WHERE "+_where+" ";
    java.sql.Statement myStatement	= _connection.createStatement();
    java.sql.ResultSet ls_rs	= myStatement.executeQuery(query);

    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result	= ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();  
    myStatement.close();

    return obj_result;
  }

  /**
   * Returns null when no row matches, since MAX over an empty set is NULL.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns null when no row matches, since MIN over an empty set is NULL.
   */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

	/**
	 * Fills only ID_INICIATIVA, from sequence CENMAN_SEQ_AC_MEJORA_INIC, passing this class name
	 * to the generator; ID_OT is left untouched. The setter also marks the column modified.
	 */
	public void newId(Connection _connection)
    throws SQLException
  {
		setIdIniciativa(SequenceGeneratorManager.getInstance()
			.getDefaultGenerator()
			.getSequence("CENMAN_SEQ_AC_MEJORA_INIC", this.getClass().getName(), _connection));
  }


  /**
   * Borrows a connection from the Pool and hands it back in finally, even when fetching the
   * sequence throws.
   */
  public void newId()
    throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
			this.newId(conn);
    }
    finally
    {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

	// Inner class to iterate
	protected static class SQLIterator implements ISQLIterator
	{
    // Class attributes
    ResultSet rs;
    /**
     * Holds whether rs sits on an unread row; the constructor advances once, so hasNext can answer
     * without moving the cursor.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs)
        throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext()
        throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row, then advances the cursor for the next call; past the end it throws
     * NoSuchElementException.
     */
    public Object next()
        throws SQLException
    {
      if (hasNext())
      {
        CenmanRelIniciativaOt myCenmanRelIniciativaOt = new CenmanRelIniciativaOt();
        myCenmanRelIniciativaOt.loadResultSet(rs);
        ne = rs.next();
        return myCenmanRelIniciativaOt;
      }
      else
        throw new java.util.NoSuchElementException();
    }

    /**
     * Closes the statement that produced rs first, then rs itself.
     */
    public void close()
        throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }

  }
  
}
