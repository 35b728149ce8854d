/*
 * Maps one row of table CENMAM_REP_CONF_MEASURES_JCCM to an object and reads and writes it through
 * JDBC, alongside static search, count and aggregate queries over the table. Each column is held
 * as a value field plus a null flag and a modified flag. Setters raise the modified flag, insert
 * and update build their column lists from those flags, and loading or a successful write clears
 * them again. Update and delete match the row on ID_MEASURES_JCCM together with the OPTIMIST_LOCK
 * value the object currently holds, so that lock must come from the last read, insert or update.
 * The static query methods place caller-supplied where and sort text into the SQL unchanged.
 */
package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenmamRepConfMeasuresJccm {
	/**
	 * Lists all nine columns in the same order in which insertAll binds its placeholders, so the
	 * two must change together.
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_MEASURES_JCCM(ID_MEASURES_JCCM,ID_REP_MEASURES,ID_PARAMETER_JCCM,ORDER_MEASURE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both the key and the lock value, so a row whose lock was changed by another write
	 * is not deleted and zero rows are reported.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_MEASURES_JCCM WHERE ID_MEASURES_JCCM=? AND OPTIMIST_LOCK=?";
	private final static String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_MEASURES_JCCM WHERE ID_MEASURES_JCCM=?";
	/**
	 * Each column uses three fields: the value, a null flag that starts true and a modified flag
	 * that starts false. A fresh object therefore reports every column as null, and nothing is
	 * marked for writing until a setter runs.
	 */
	private long idMeasuresJccm;
	private boolean idMeasuresJccmNull = true;
	private boolean idMeasuresJccmModified = false;
	private long idRepMeasures;
	private boolean idRepMeasuresNull = true;
	private boolean idRepMeasuresModified = false;
	private long idParameterJccm;
	private boolean idParameterJccmNull = true;
	private boolean idParameterJccmModified = false;
	private long orderMeasure;
	private boolean orderMeasureNull = true;
	private boolean orderMeasureModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	/**
	 * Creates a new instance of CenmamRepConfMeasuresJccm
	 */
	public CenmamRepConfMeasuresJccm() {
	}
	
	public long getIdMeasuresJccm()
	{
		return idMeasuresJccm;
	}
	
	/**
	 * Marks the column as modified and non-null, so the next insert or update includes it with
	 * this value.
	 */
	public void setIdMeasuresJccm(long _idMeasuresJccm)
	{
		idMeasuresJccm = _idMeasuresJccm;
		idMeasuresJccmModified = true;
		idMeasuresJccmNull = false;
	}
	
	/**
	 * Zeroes the value but keeps the column modified, so the next insert or update writes SQL NULL
	 * instead of leaving the column out.
	 */
	public void setNullIdMeasuresJccm()
	{
		idMeasuresJccm = 0;
		idMeasuresJccmModified = true;
		idMeasuresJccmNull = true;
	}
	
	
	/**
	 * Delegates to sumByCriteria. An empty or null _where sums the whole table, and any other text
	 * is used as the WHERE clause as given.
	 */
	public static double sumIdMeasuresJccm(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_MEASURES_JCCM");
	}
		
	public boolean isNullIdMeasuresJccm()
	{
		return idMeasuresJccmNull;
	}
	
	public long getIdRepMeasures()
	{
		return idRepMeasures;
	}
	
	/**
	 * Works like setIdMeasuresJccm: sets the value, clears the null flag and marks the column for
	 * the next write.
	 */
	public void setIdRepMeasures(long _idRepMeasures)
	{
		idRepMeasures = _idRepMeasures;
		idRepMeasuresModified = true;
		idRepMeasuresNull = false;
	}
	
	public void setNullIdRepMeasures()
	{
		idRepMeasures = 0;
		idRepMeasuresModified = true;
		idRepMeasuresNull = true;
	}
	
	
	public static double sumIdRepMeasures(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_REP_MEASURES");
	}
		
	public boolean isNullIdRepMeasures()
	{
		return idRepMeasuresNull;
	}
	
	public long getIdParameterJccm()
	{
		return idParameterJccm;
	}
	
	public void setIdParameterJccm(long _idParameterJccm)
	{
		idParameterJccm = _idParameterJccm;
		idParameterJccmModified = true;
		idParameterJccmNull = false;
	}
	
	public void setNullIdParameterJccm()
	{
		idParameterJccm = 0;
		idParameterJccmModified = true;
		idParameterJccmNull = true;
	}
	
	
	public static double sumIdParameterJccm(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PARAMETER_JCCM");
	}
		
	public boolean isNullIdParameterJccm()
	{
		return idParameterJccmNull;
	}
	
	public long getOrderMeasure()
	{
		return orderMeasure;
	}
	
	/**
	 * Like the other long setters, this has no null form; setNullOrderMeasure is the only way to
	 * write NULL.
	 */
	public void setOrderMeasure(long _orderMeasure)
	{
		orderMeasure = _orderMeasure;
		orderMeasureModified = true;
		orderMeasureNull = false;
	}
	
	public void setNullOrderMeasure()
	{
		orderMeasure = 0;
		orderMeasureModified = true;
		orderMeasureNull = true;
	}
	
	
	public static double sumOrderMeasure(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ORDER_MEASURE");
	}
		
	public boolean isNullOrderMeasure()
	{
		return orderMeasureNull;
	}
	
	public Date getCreateDate()
	{
		return createDate;
	}
	
	/**
	 * Unlike the long setters, a null argument sets the null flag directly, so no separate setNull
	 * call is needed.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		if(createDate == null)
			createDateNull = true;
		else
			createDateNull = false;
	}
	
	/**
	 * Does exactly what setCreateDate does; the date is stored as given, time part included.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		if(createDate == null)
			createDateNull = true;
		else
			createDateNull = false;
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
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
	 * the null flag follows that result. setUpdateDateExtended is the path that keeps the argument
	 * unchanged.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		if(updateDate == null)
			updateDateNull = true;
		else
			updateDateNull = false;
	}
	
	/**
	 * Stores the date as passed, without the SQLLanguageHelper step that setUpdateDate applies.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		if(updateDate == null)
			updateDateNull = true;
		else
			updateDateNull = false;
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
	 * Returns "" both for a null field and for the literal text "null", so callers cannot tell
	 * these apart from an empty string; isNullUpdateProgram reports the real null flag.
	 */
	public String getUpdateProgram()
	{
		if(updateProgram == null)
			return "";
		else if(updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}
	
	/**
	 * A null argument sets the null flag, and a non-null value, including "null" or "", is stored
	 * and later written as given.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		if(updateProgram == null)
			updateProgramNull = true;
		else
			updateProgramNull = false;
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
	 * Same mapping as getUpdateProgram: null and the text "null" both come back as "".
	 */
	public String getUpdateUser()
	{
		if(updateUser == null)
			return "";
		else if(updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}
	
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		if(updateUser == null)
			updateUserNull = true;
		else
			updateUserNull = false;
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
	
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * insert, insertAll and update overwrite this value themselves, so setting it by hand matters
	 * mainly for choosing which lock value update and delete match against.
	 */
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
	
	
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
		
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Rebuilds each column through its setter or setNull method, so every modified flag on the
	 * copy is true and an insert of the copy writes all nine columns. Values pass through the
	 * getters and setters: an updateProgram or updateUser holding the text "null" becomes "" in
	 * the copy, and updateDate goes through setUpdateDate and so through
	 * SQLLanguageHelper.simpleDateWithoutTime.
	 */
	public CenmamRepConfMeasuresJccm copy()
	{
		CenmamRepConfMeasuresJccm newObj = new CenmamRepConfMeasuresJccm();
		
		if(idMeasuresJccmNull)
			newObj.setNullIdMeasuresJccm();
		else
			newObj.setIdMeasuresJccm(getIdMeasuresJccm());
		if(idRepMeasuresNull)
			newObj.setNullIdRepMeasures();
		else
			newObj.setIdRepMeasures(getIdRepMeasures());
		if(idParameterJccmNull)
			newObj.setNullIdParameterJccm();
		else
			newObj.setIdParameterJccm(getIdParameterJccm());
		if(orderMeasureNull)
			newObj.setNullOrderMeasure();
		else
			newObj.setOrderMeasure(getOrderMeasure());
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		
		return newObj;
	}
	
	
	/**
	 * Runs after a successful insert, insertAll or update and after loadResultSet, so a later
	 * update sends only columns changed since then.
	 */
	protected void resetModifiedFlags()
	{
		idMeasuresJccmModified = false;
		idRepMeasuresModified = false;
		idParameterJccmModified = false;
		orderMeasureModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}
	
	
	/**
	 * Runs after delete, so inserting the same object again writes every column rather than only
	 * those changed before the delete.
	 */
	protected void setModifiedFlags()
	{
		idMeasuresJccmModified = true;
		idRepMeasuresModified = true;
		idParameterJccmModified = true;
		orderMeasureModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}
	
	
	/**
	 * Builds an INSERT naming only the modified columns, so unmodified ones are left to the
	 * table's defaults, and always adds OPTIMIST_LOCK with the value 1. Example: with only the key
	 * and orderMeasure set, the column list is `
	 * "ID_MEASURES_JCCM","ORDER_MEASURE","OPTIMIST_LOCK"` and the values list is ` ?,?,?`.
	 */
	public boolean insert(Connection _connection)
	throws SQLException
	{
		// The numbers passed to the buffers are only initial capacities; the buffers grow as
		// needed.
		StringBuffer strColumns = new StringBuffer(148);
		StringBuffer strValues = new StringBuffer(27);
		// Starts as a space so the first column gets no leading comma, then becomes a comma for
		// every later one.
		char cFirstTime = ' ';
		if (idMeasuresJccmModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("ID_MEASURES_JCCM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		
		if (idRepMeasuresModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("ID_REP_MEASURES");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		
		if (idParameterJccmModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("ID_PARAMETER_JCCM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		
		if (orderMeasureModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("ORDER_MEASURE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		
		if (createDateModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		
		// Appended unconditionally, so even an object with no modified column produces a valid
		// INSERT that writes only OPTIMIST_LOCK.
		strColumns.append(cFirstTime);	strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_REP_CONF_MEASURES_JCCM(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding must test the modified flags in the same order the columns were appended
			// above, because iIndex advances only for included columns and otherwise values would
			// land in the wrong placeholders.
			if(idMeasuresJccmModified)
			{
				if(idMeasuresJccmNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idMeasuresJccm);
				iIndex++;
			}
			if(idRepMeasuresModified)
			{
				if(idRepMeasuresNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idRepMeasures);
				iIndex++;
			}
			if(idParameterJccmModified)
			{
				if(idParameterJccmNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idParameterJccm);
				iIndex++;
			}
			if(orderMeasureModified)
			{
				if(orderMeasureNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,orderMeasure);
				iIndex++;
			}
			if(createDateModified)
			{
				// Dates are bound as Timestamp built from getTime(), so any time part held in the
				// field is sent, while a null is typed as DATE.
				if(createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp ( createDate.getTime() ));
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp ( updateDate.getTime() ));
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			// Fills the last placeholder, always OPTIMIST_LOCK, and sets the object's lock to the
			// same value so a following update or delete matches the new row.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw; on an exception the modified flags stay
		// set, so a retry sends the same columns.
		resetModifiedFlags();
		return true;
		
	}
	
	/**
	 * Writes all nine columns whatever the modified flags say, with each null flag choosing
	 * between SQL NULL and the value; the lock is written as 1, as in insert.
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idMeasuresJccmNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idMeasuresJccm);
			iIndex++;
			if(idRepMeasuresNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idRepMeasures);
			iIndex++;
			if(idParameterJccmNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idParameterJccm);
			iIndex++;
			if(orderMeasureNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,orderMeasure);
			iIndex++;
			if(createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp ( createDate.getTime() ));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp ( updateDate.getTime() ));
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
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
	 * Builds an UPDATE whose SET list holds the modified columns plus a new OPTIMIST_LOCK and
	 * whose WHERE clause matches the key and the current lock. When no column is modified, no
	 * statement runs and the method still returns true.
	 */
	public boolean update(java.sql.Connection _connection)
	throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		// Builds the set statement part of the UPDATE SQL sentence
		StringBuffer strSet = new StringBuffer(166);
		char cFirstTime = ' ';
		// Set only by real data columns; OPTIMIST_LOCK is always appended below but on its own
		// does not cause an update.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (idMeasuresJccmModified)
		{
			strSet.append(cFirstTime);strSet.append("ID_MEASURES_JCCM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (idRepMeasuresModified)
		{
			strSet.append(cFirstTime);strSet.append("ID_REP_MEASURES");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (idParameterJccmModified)
		{
			strSet.append(cFirstTime);strSet.append("ID_PARAMETER_JCCM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (orderMeasureModified)
		{
			strSet.append(cFirstTime);strSet.append("ORDER_MEASURE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (createDateModified)
		{
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (updateDateModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (updateUserModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// After the data columns, the lock is always the last SET item, which is why its value is
		// bound right after the data values and before the two WHERE values.
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

        if(hasColumnToUpdate)
        {
			// Within the try block, the data values are bound in the same flag order used to build
			// strSet, keeping placeholders and values aligned.
			StringBuffer strSentence = new StringBuffer (86 + strSet.length());
			strSentence.append("UPDATE CENMAM_REP_CONF_MEASURES_JCCM SET ");
			strSentence.append(strSet);
			strSentence.append(
			" WHERE ID_MEASURES_JCCM=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				// Generates and executes the UPDATE SQL sentence
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idMeasuresJccmModified)
				{
					if(idMeasuresJccmNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idMeasuresJccm);
					iIndex++;
				}
				if(idRepMeasuresModified)
				{
					if(idRepMeasuresNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idRepMeasures);
					iIndex++;
				}
				if(idParameterJccmModified)
				{
					if(idParameterJccmNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idParameterJccm);
					iIndex++;
				}
				if(orderMeasureModified)
				{
					if(orderMeasureNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, orderMeasure);
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp ( createDate.getTime() ));
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp ( updateDate.getTime() ));
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				// The new lock counts up to 99 and then wraps: 5 gives 6, 98 gives 99 and 99 gives
				// 1. Any value of 99 or more also restarts at 1.
				if(optimistLock < 99){
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key takes the object's current idMeasuresJccm, so if the key was
				// changed through its setter, the new value is used both in SET and to find the
				// row.
				psUpdate.setLong(iIndex, idMeasuresJccm);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				
				// Zero rows means no row had this key with this lock value. The exception leaves
				// the object's lock and modified flags as they were.
				if (psUpdate.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_JCCM");
			}
			finally
			{
				if(psUpdate != null)
					psUpdate.close();
			}
			
			// The new lock is stored only after the row was written, so the object keeps matching
			// the row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		
		return true;
	}
	
	
	/**
	 * Deletes by key and current lock and throws GcgcCorruptedRegisterException when nothing
	 * matched. Afterwards every column is marked modified so the object can be inserted again in
	 * full.
	 */
	public boolean delete(java.sql.Connection _connection)
	throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idMeasuresJccm);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_JCCM");
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		setModifiedFlags();
		
		return true;
	}
	
	/**
	 * Returns null when no row has the key, and otherwise a loaded object with clear modified
	 * flags. Closing the statement also closes its result set under JDBC.
	 */
	public static CenmamRepConfMeasuresJccm read(java.sql.Connection _connection, long _idMeasuresJccm)
	throws SQLException
	{
		CenmamRepConfMeasuresJccm refCenmamRepConfMeasuresJccm = new CenmamRepConfMeasuresJccm();
		
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idMeasuresJccm);
		iIndex++;
		
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next())
			(refCenmamRepConfMeasuresJccm).loadResultSet(rs);
		else
			refCenmamRepConfMeasuresJccm = null;
		
		ps.close();
		
		return refCenmamRepConfMeasuresJccm;
	}
	
	/**
	 * Fills every field from the current row by column name. After each getLong, wasNull separates
	 * a stored 0 from SQL NULL, since getLong returns 0 for both.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		idMeasuresJccm = _rs.getLong("ID_MEASURES_JCCM");
		idMeasuresJccmNull = _rs.wasNull();
		
		idRepMeasures = _rs.getLong("ID_REP_MEASURES");
		idRepMeasuresNull = _rs.wasNull();
		
		idParameterJccm = _rs.getLong("ID_PARAMETER_JCCM");
		idParameterJccmNull = _rs.wasNull();
		
		orderMeasure = _rs.getLong("ORDER_MEASURE");
		orderMeasureNull = _rs.wasNull();
		
		// getDate is called twice when the column is not null, and wasNull below refers to the
		// last call, which read the same column.
		if(_rs.getDate("CREATE_DATE") != null)
		{
			// Copies the value into a new java.sql.Date from its millisecond time, so the object
			// does not keep the Date returned by the driver.
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		
		createDateNull = _rs.wasNull();
		
		if(_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		
		updateDateNull = _rs.wasNull();
		
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		// A freshly loaded object has nothing pending, so an update right after loading sends no
		// statement until a setter runs.
		resetModifiedFlags();
	}
	
	/**
	 * Loads every matching row into a Vector, which is empty when nothing matches. Null or blank
	 * _where and _sort are skipped, and any other text is placed after WHERE and ORDER BY as
	 * given.
	 */
	public static Vector search(java.sql.Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_JCCM ";
		
	    if ((_where != null) && ( _where.trim().length() > 0))
	    {
	        query += "WHERE " + _where + " ";
	    }
	    
		if ((_sort != null) && (_sort.trim().length() > 0))
	    {
	        query += " ORDER BY " + _sort + " ";
	    }
		
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		
    	Vector myCenmamRepConfMeasuresJccmes = new Vector();
    	
    	while (ls_rs.next())
    	{
    		CenmamRepConfMeasuresJccm myCenmamRepConfMeasuresJccm = new CenmamRepConfMeasuresJccm();
    		myCenmamRepConfMeasuresJccm.loadResultSet(ls_rs);
    		
    	    myCenmamRepConfMeasuresJccmes.addElement(myCenmamRepConfMeasuresJccm);
    	}
    	ls_rs.close();
    	myStatement.close();
    	
    	return myCenmamRepConfMeasuresJccmes;
	}
	
	/**
	 * Builds the same query as search but returns rows lazily. The statement and result set stay
	 * open until the caller closes the returned iterator.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_JCCM ";
		
	    if ((_where != null) && ( _where.trim().length() > 0))
	    {
	        query += "WHERE " + _where + " ";
	    }
	    
		if ((_sort != null) && (_sort.trim().length() > 0))
	    {
	        query += " ORDER BY " + _sort + " ";
	    }
		
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		
    	ISQLIterator itCenmamRepConfMeasuresJccmes = new SQLIterator(ls_rs);
    	
    	return itCenmamRepConfMeasuresJccmes;
	}
	/**
	 * COUNT(*) always returns exactly one row, so the single next() call is enough; an empty or
	 * null _where counts the whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_MEASURES_JCCM ";
		
	    if ((_where!=null) && ( _where.trim().length() > 0 )) 
	        query += "WHERE " + _where + " ";
	    
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
   	
    	ls_rs.close();
    	myStatement.close();
    	return ll_recordCount;
	}
	
	/**
	 * _columnName is placed into the SQL as given. When SUM yields NULL, because no rows match or
	 * all values are null, getDouble returns 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_MEASURES_JCCM ";
	 	    
	    if ((_where!=null) && ( _where.trim().length() > 0 )) 
	        query += "WHERE " + _where + " ";
	    
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
	 	    
	    ls_rs.close();
	    myStatement.close();
	    return ld_sumatory;
	}
	/**
	 * Applies the given SQL function to the column over the matching rows. A BigDecimal result
	 * becomes a Double and a Timestamp becomes a java.sql.Date; other types come back unchanged,
	 * and null is returned when there is no row or the function yields NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException
		{
			String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_MEASURES_JCCM ";
		 	    
		    if ((_where!=null) && ( _where.trim().length() > 0 )) 
		        query += "WHERE " + _where + " ";
		    
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Object obj_result = null;
			
			if (ls_rs.next())
			{
				obj_result = ls_rs.getObject("CALCULATION");
				if (obj_result instanceof java.math.BigDecimal)
				{
					obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
				}
				else if (obj_result instanceof java.sql.Timestamp)
				{
					obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
				}
			}
			
		    ls_rs.close();
		    myStatement.close();
		    
		    return obj_result;
		}
		/**
		 * Passes "MAX" to functionByCriteria, so the result type follows that method's
		 * conversions.
		 */
		public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
		{
			 return functionByCriteria(_connection,_where,_columnName,"MAX");
		}
			
		/**
		 * Passes "MIN" to functionByCriteria, with the same result conversions as maxByCriteria.
		 */
		public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
		{
			 return functionByCriteria(_connection,_where,_columnName,"MIN");
		}

		/**
		 * Takes the next value of sequence CENMAM_SEQ_REP_CONF_MEA_JCCM through DUAL and stores it
		 * with setIdMeasuresJccm, marking the key for the next insert. If the query returns no
		 * row, the key is left unchanged.
		 */
		public void newId(Connection _connection)
		throws SQLException
		{
			ResultSet rs = null;
			Statement st = null;
			try {
				st = _connection.createStatement();
				rs = st.executeQuery("SELECT CENMAM_SEQ_REP_CONF_MEA_JCCM.NEXTVAL FROM DUAL");
				if (rs.next())
				{
					setIdMeasuresJccm(rs.getLong(1)); 
				}
				rs.close();
			}
			finally
			{
				if(st != null)
					st.close();
			}
		}
		
		/**
		 * Borrows a connection from the Pool singleton for the sequence query and returns it in
		 * the finally block, whether or not the query succeeded.
		 */
		public void newId()
		throws SQLException
		{
		    Pool refPool = Pool.getInstance();
			Connection conn = null;
		
			try {
				conn = refPool.getConnection();
				this.newId(conn);
			}
			finally
			{
				if (conn != null) refPool.freeConnection(conn);
			}
		}
		
	/**
	 * Walks a result set one row ahead: ne records whether the row the cursor currently sits on
	 * has yet to be handed out.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		
		/**
		 * Moves to the first row at once, so hasNext is already false for an empty result.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 * Loads the current row into a new object, then advances the cursor so ne describes the
		 * following row. When no row is left, NoSuchElementException is thrown.
		 */
		public Object next() throws SQLException {
			
			if (hasNext()) 
			{
				CenmamRepConfMeasuresJccm myCenmamRepConfMeasuresJccm = new CenmamRepConfMeasuresJccm();
				myCenmamRepConfMeasuresJccm.loadResultSet(rs);
				ne = rs.next();
				return myCenmamRepConfMeasuresJccm;
			}
			else
				throw new java.util.NoSuchElementException();
		}
		
		/**
		 * Close the iterator and free all the resources used by it.
		 */
		public void close() throws SQLException {
			// Closes the statement that produced the result set, which under JDBC also closes the
			// result set; the later rs.close() on an already closed result set has no further
			// effect.
			rs.getStatement().close();
			
			rs.close();
		}
	}
}
