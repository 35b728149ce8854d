/*
 * Maps one row of table CENBDT_TIT_PARC_IG_REL to an object with nine columns, each kept as a
 * value, a null flag and a modified flag that the setters, loads and writes keep in step. Records
 * enter through read, search, searchIterator or SQLIterator, all of which fill fields through
 * loadResultSet and clear the modified flags. Callers then change fields and call insert or
 * update, which write only modified columns, or insertAll, which writes every column. An
 * OPTIMIST_LOCK counter guards writes: inserts store 1, update advances it and matches the old
 * value, and update and delete throw GcgcCorruptedRegisterException when no row matches. Static
 * helpers count, sum or take MIN/MAX over rows chosen by caller-supplied WHERE text, and newId
 * draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * There is no explicit constructor, so a new instance starts with every column flagged null and
 * none flagged modified; an insert on such an object writes only OPTIMIST_LOCK.
 */
public class CenbdtTitParcIgRel
{
	/**
	 * The nine placeholders are bound by insertAll in exactly this column order, with
	 * OPTIMIST_LOCK last, so any column added here needs a matching bind step there.
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIT_PARC_IG_REL(ID_TIT_PARC_IG_REL,ID_PARC_TIT,ID_INFO_MANAGEMENT,ID_MANAGE_CRITERIA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key means a row changed by someone else since it
	 * was loaded no longer matches, and delete then sees zero affected rows.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENBDT_TIT_PARC_IG_REL WHERE ID_TIT_PARC_IG_REL=? AND OPTIMIST_LOCK=?";
	/**
	 * The SELECT * result is read by column name in loadResultSet, so column order in the table
	 * does not matter.
	 */
	private final static String SQL_READ = "SELECT * FROM CENBDT_TIT_PARC_IG_REL WHERE ID_TIT_PARC_IG_REL=?";

	/**
	 * Every column uses the same three-part state: the value, a Null flag that starts true, and a
	 * Modified flag that starts false; insert and update read the Modified flag to choose columns
	 * and the Null flag to choose between setNull and a typed bind.
	 */
	private long idTitParcIgRel;
	private boolean idTitParcIgRelNull = true;
	private boolean idTitParcIgRelModified = false;
	private long idParcTit;
	private boolean idParcTitNull = true;
	private boolean idParcTitModified = false;
	private long idInfoManagement;
	private boolean idInfoManagementNull = true;
	private boolean idInfoManagementModified = false;
	private long idManageCriteria;
	private boolean idManageCriteriaNull = true;
	private boolean idManageCriteriaModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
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


	/**
	 * Getter for Alias
	 */
	public long getIdTitParcIgRel()
	{
		return this.idTitParcIgRel;
	}


	/**
	 * Setter for Alias
	 */
	public void setIdTitParcIgRel(long _idTitParcIgRel)
	{
		// Setting a value always clears the null flag and marks the column modified, so the next
		// insert or update includes it even if the value is unchanged.
		this.idTitParcIgRel = _idTitParcIgRel;
		this.idTitParcIgRelModified = true;
		this.idTitParcIgRelNull = false;
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullIdTitParcIgRel()
	{
		// The value is zeroed, but the null flag is what insert and update check, so they bind SQL
		// NULL rather than 0.
		this.idTitParcIgRel = 0L;
		this.idTitParcIgRelModified = true;
		this.idTitParcIgRelNull = true;
	}

	/**
	 * Sum value of All records accordint to criteria
	 */
	public static double sumIdTitParcIgRel(Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria with a fixed column name; the WHERE text is passed through as
		// written.
		return sumByCriteria(_connection,_where,"ID_TIT_PARC_IG_REL");
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullIdTitParcIgRel()
	{
		return this.idTitParcIgRelNull;
	}


	/**
	 * Getter for Alias
	 */
	public long getIdParcTit()
	{
		return this.idParcTit;
	}


	/**
	 * Setter for Alias
	 */
	public void setIdParcTit(long _idParcTit)
	{
		this.idParcTit = _idParcTit;
		this.idParcTitModified = true;
		this.idParcTitNull = false;
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullIdParcTit()
	{
		this.idParcTit = 0L;
		this.idParcTitModified = true;
		this.idParcTitNull = true;
	}

	/**
	 * Sum value of All records accordint to criteria
	 */
	public static double sumIdParcTit(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PARC_TIT");
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullIdParcTit()
	{
		return this.idParcTitNull;
	}


	/**
	 * Getter for Alias
	 */
	public long getIdInfoManagement()
	{
		return this.idInfoManagement;
	}


	/**
	 * Setter for Alias
	 */
	public void setIdInfoManagement(long _idInfoManagement)
	{
		this.idInfoManagement = _idInfoManagement;
		this.idInfoManagementModified = true;
		this.idInfoManagementNull = false;
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullIdInfoManagement()
	{
		this.idInfoManagement = 0L;
		this.idInfoManagementModified = true;
		this.idInfoManagementNull = true;
	}

	/**
	 * Sum value of All records accordint to criteria
	 */
	public static double sumIdInfoManagement(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_INFO_MANAGEMENT");
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullIdInfoManagement()
	{
		return this.idInfoManagementNull;
	}


	/**
	 * Getter for Alias
	 */
	public long getIdManageCriteria()
	{
		return this.idManageCriteria;
	}


	/**
	 * Setter for Alias
	 */
	public void setIdManageCriteria(long _idManageCriteria)
	{
		this.idManageCriteria = _idManageCriteria;
		this.idManageCriteriaModified = true;
		this.idManageCriteriaNull = false;
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullIdManageCriteria()
	{
		this.idManageCriteria = 0L;
		this.idManageCriteriaModified = true;
		this.idManageCriteriaNull = true;
	}

	/**
	 * Sum value of All records accordint to criteria
	 */
	public static double sumIdManageCriteria(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_MANAGE_CRITERIA");
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullIdManageCriteria()
	{
		return this.idManageCriteriaNull;
	}


	/**
	 * Getter for Alias
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}


	/**
	 * Setter for Alias
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sum value of All records accordint to criteria
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}


	/**
	 * Getter for Alias
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}


	/**
	 * Setter for Alias
	 */
	public void setCreateDate(Date _createDate)
	{
		// The date is stored as returned by SQLLanguageHelper.simpleDateWithoutTime, and the null
		// flag follows that result, so a null input leaves the column null but still marked
		// modified.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}


	public void setCreateDateExtended(Date _createDate)
	{
		// Unlike setCreateDate, the given Date is stored without passing through
		// SQLLanguageHelper, so whatever time part it carries reaches the Timestamp bound by
		// insert and update.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}


	public Date getUpdateDate()
	{
		return this.updateDate;
	}


	/**
	 * Setter for Alias
	 */
	public void setUpdateDate(Date _updateDate)
	{
		// Same handling as setCreateDate: the stored value comes from
		// SQLLanguageHelper.simpleDateWithoutTime and the null flag follows it.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}


	public void setUpdateDateExtended(Date _updateDate)
	{
		// Stores the Date as given, so its time part is kept when insert or update binds it as a
		// Timestamp.
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}


	public String getUpdateProgram()
	{
		// Both a real null and the literal text "null" read back as an empty string, while
		// isNullUpdateProgram still reports only the stored null flag; for example a stored "null"
		// gives "" here but false there.
		if (this.updateProgram == null)
			return "";
		if (this.updateProgram.equals("null"))
			return "";
		
		return this.updateProgram;
	}


	/**
	 * Setter for Alias
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		// The null flag follows the argument, so passing null behaves like setNullUpdateProgram.
		this.updateProgramNull = (this.updateProgram == null);
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}


	public String getUpdateUser()
	{
		// Same mapping as getUpdateProgram: null and the text "null" both come back as "".
		if (this.updateUser == null)
			return "";
		if (this.updateUser.equals("null"))
			return "";
		
		return this.updateUser;
	}


	/**
	 * Setter for Alias
	 */
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		// The null flag follows the argument, so passing null behaves like setNullUpdateUser.
		this.updateUserNull = (this.updateUser == null);
	}


	/**
	 * Reset value and mark as modified
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}


	/**
	 * Check the value o null
	 */
	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}


	/**
	 * Make a deep copy of this Record
	 */
	public CenbdtTitParcIgRel copy()
	{
		// Each field is copied through the public setters, so every non-null column in the copy is
		// marked modified and the copy can be passed straight to insert.
		CenbdtTitParcIgRel newObj = new CenbdtTitParcIgRel();
		if (this.idTitParcIgRelNull)
		{
			newObj.setNullIdTitParcIgRel();
		}
		else newObj.setIdTitParcIgRel(this.getIdTitParcIgRel());
		if (this.idParcTitNull)
		{
			newObj.setNullIdParcTit();
		}
		else newObj.setIdParcTit(this.getIdParcTit());
		if (this.idInfoManagementNull)
		{
			newObj.setNullIdInfoManagement();
		}
		else newObj.setIdInfoManagement(this.getIdInfoManagement());
		if (this.idManageCriteriaNull)
		{
			newObj.setNullIdManageCriteria();
		}
		else newObj.setIdManageCriteria(this.getIdManageCriteria());
		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else newObj.setOptimistLock(this.getOptimistLock());
		// Dates are copied through setCreateDate and setUpdateDate, so the copy holds the value as
		// returned by SQLLanguageHelper.simpleDateWithoutTime rather than the exact source value.
		if (this.createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else newObj.setCreateDate(this.getCreateDate());
		if (this.updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else newObj.setUpdateDate(this.getUpdateDate());
		// The string is read through getUpdateProgram, so a source value of "null" becomes "" in
		// the copy, with its null flag false.
		if (this.updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else newObj.setUpdateProgram(this.getUpdateProgram());
		if (this.updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else newObj.setUpdateUser(this.getUpdateUser());
		return newObj;
	}


	/**
	 * Reset all modified flags
	 */
	protected void resetModifiedFlags()
	{
		// Called after each successful insert, insertAll, update and loadResultSet so that the
		// object's fields count as matching the stored row.
		this.idTitParcIgRelModified = false;
		this.idParcTitModified = false;
		this.idInfoManagementModified = false;
		this.idManageCriteriaModified = false;
		this.optimistLockModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
	}


	/**
	 * Mark all fields as modified
	 */
	protected void setModifiedFlags()
	{
		// Used after delete so that every column, including nulls, counts as changed; a following
		// insert then writes the whole record back.
		this.idTitParcIgRelModified = true;
		this.idParcTitModified = true;
		this.idInfoManagementModified = true;
		this.idManageCriteriaModified = true;
		this.optimistLockModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
	}


	/**
	 * Try to insert a new record to the DB, whith the modified fields values
	 */
	// the optimist lock is added in the method
	public boolean insert(Connection _connection) throws SQLException
	{
		// The initial capacities only size the buffers; they grow if more text is appended.
		StringBuffer strColumns = new StringBuffer(152);
		StringBuffer strValues = new StringBuffer(27);
		// The separator starts as a space and turns into a comma after the first column, so the
		// lists need no trimming; with only ID_PARC_TIT and UPDATE_USER modified the statement is
		// INSERT INTO CENBDT_TIT_PARC_IG_REL( "ID_PARC_TIT","UPDATE_USER","OPTIMIST_LOCK") VALUES
		// ( ?,?,?).
		char cFirstTime = ' ';
		if (this.idTitParcIgRelModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_TIT_PARC_IG_REL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.idParcTitModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_PARC_TIT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.idInfoManagementModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_INFO_MANAGEMENT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.idManageCriteriaModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_MANAGE_CRITERIA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last, whatever its modified flag, so the lock
		// placeholder is always the final parameter.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_TIT_PARC_IG_REL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameters are bound in the same fixed column order the lists were built in, and iIndex
		// advances only for modified columns, so both sequences must test the same flags in the
		// same order.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idTitParcIgRelModified)
			{
				if (this.idTitParcIgRelNull) 
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else 
				{
					ps.setLong(iIndex,this.idTitParcIgRel);
				}
			iIndex++;
			}
			if (this.idParcTitModified)
			{
				if (this.idParcTitNull) 
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else 
				{
					ps.setLong(iIndex,this.idParcTit);
				}
			iIndex++;
			}
			if (this.idInfoManagementModified)
			{
				if (this.idInfoManagementNull) 
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else 
				{
					ps.setLong(iIndex,this.idInfoManagement);
				}
			iIndex++;
			}
			if (this.idManageCriteriaModified)
			{
				if (this.idManageCriteriaNull) 
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else 
				{
					ps.setLong(iIndex,this.idManageCriteria);
				}
			iIndex++;
			}
			if (this.createDateModified)
			{
				if (this.createDateNull) 
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else 
				{
					// The Date is widened to a Timestamp from its millisecond value, so any time
					// part it carries is sent.
					ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
			iIndex++;
			}
			if (this.updateDateModified)
			{
				if (this.updateDateNull) 
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else 
				{
					ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
			iIndex++;
			}
			if (this.updateProgramModified)
			{
				if (this.updateProgramNull) 
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else 
				{
					ps.setString(iIndex,this.updateProgram);
				}
			iIndex++;
			}
			if (this.updateUserModified)
			{
				if (this.updateUserNull) 
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else 
				{
					ps.setString(iIndex,this.updateUser);
				}
			iIndex++;
			}
			// Every insert stores lock value 1, ignoring the object's current optimistLock.
			ps.setLong(iIndex,1L);
			// The object takes lock 1 before the statement runs, so a failed insert still leaves
			// optimistLock at 1 while keeping its modified flags.
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		// Flags are cleared only after executeUpdate returns; an SQLException skips this line,
		// leaving the flags set for a retry.
		this.resetModifiedFlags();
		return true;
	}


	/**
	 * Try to insert a new record to the DB, whith the actual fields values
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		// Unlike insert, all nine columns are always written, with SQL NULL wherever the null flag
		// is set, and the modified flags are not consulted.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idTitParcIgRelNull) 
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else 
			{
				ps.setLong(iIndex,this.idTitParcIgRel);
			}
			iIndex++;
			if (this.idParcTitNull) 
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else 
			{
				ps.setLong(iIndex,this.idParcTit);
			}
			iIndex++;
			if (this.idInfoManagementNull) 
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else 
			{
				ps.setLong(iIndex,this.idInfoManagement);
			}
			iIndex++;
			if (this.idManageCriteriaNull) 
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else 
			{
				ps.setLong(iIndex,this.idManageCriteria);
			}
			iIndex++;
			if (this.createDateNull) 
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else 
			{
				ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) 
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else 
			{
				ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateProgramNull) 
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else 
			{
				ps.setString(iIndex,this.updateProgram);
			}
			iIndex++;
			if (this.updateUserNull) 
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else 
			{
				ps.setString(iIndex,this.updateUser);
			}
			iIndex++;
			// The ninth placeholder, OPTIMIST_LOCK, always receives 1, as in insert.
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}


	/**
	 * Try to update the record in the DB, whith the modified fields values
	 */
	// the optimist lock is added in the method
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Builds a SET list of only the modified columns plus OPTIMIST_LOCK, then binds those
		// values followed by the key and the old lock for the WHERE clause.
		StringBuffer strSet = new StringBuffer(170);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 so the value is defined, but it is always recomputed before binding.
		long lNextOptimistLock = 1L;
		if (this.idTitParcIgRelModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TIT_PARC_IG_REL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idParcTitModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARC_TIT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idInfoManagementModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INFO_MANAGEMENT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idManageCriteriaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_MANAGE_CRITERIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is appended whether or not any other column was modified; without
		// other columns the statement is never run.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		// With no modified columns nothing is sent, optimistLock stays as it was, and the method
		// still returns true.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(81+strSet.length());
			strSentence.append("UPDATE CENBDT_TIT_PARC_IG_REL SET ");
			strSentence.append(strSet);
			// Adds two parameters after the SET values: the key, then the lock the object
			// currently holds.
			strSentence.append(" WHERE ID_TIT_PARC_IG_REL=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (this.idTitParcIgRelModified)
				{
					if (this.idTitParcIgRelNull) 
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else 
					{
						psUpdate.setLong(iIndex,this.idTitParcIgRel);
					}
				iIndex++;
				}
				if (this.idParcTitModified)
				{
					if (this.idParcTitNull) 
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else 
					{
						psUpdate.setLong(iIndex,this.idParcTit);
					}
				iIndex++;
				}
				if (this.idInfoManagementModified)
				{
					if (this.idInfoManagementNull) 
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else 
					{
						psUpdate.setLong(iIndex,this.idInfoManagement);
					}
				iIndex++;
				}
				if (this.idManageCriteriaModified)
				{
					if (this.idManageCriteriaNull) 
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else 
					{
						psUpdate.setLong(iIndex,this.idManageCriteria);
					}
				iIndex++;
				}
				if (this.createDateModified)
				{
					if (this.createDateNull) 
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else 
					{
						psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
					}
				iIndex++;
				}
				if (this.updateDateModified)
				{
					if (this.updateDateNull) 
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else 
					{
						psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
					}
				iIndex++;
				}
				if (this.updateProgramModified)
				{
					if (this.updateProgramNull) 
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else 
					{
						psUpdate.setString(iIndex,this.updateProgram);
					}
				iIndex++;
				}
				if (this.updateUserModified)
				{
					if (this.updateUserNull) 
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else 
					{
						psUpdate.setString(iIndex,this.updateUser);
					}
				iIndex++;
				}
				// The optimist lock cycles from 1 to 99
				if (this.optimistLock < 99L)
				{
					// For example a loaded lock of 98 becomes 99, 99 wraps to 1, and a lock of 0
					// (a null lock, or a new object) becomes 1.
					lNextOptimistLock = this.optimistLock + 1L;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key bound in the WHERE clause is the object's current idTitParcIgRel.
				psUpdate.setLong(iIndex,this.idTitParcIgRel);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				// Zero affected rows means no row has this key with the old lock value, so the
				// method throws instead of returning false.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIT_PARC_IG_REL");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			// The new lock and cleared flags are applied only after the row was updated; on an
			// exception both stay as they were, so the same old lock is matched on retry.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}


	/**
	 * Try to delete the record from the DB, using its key and optimist lock
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds the key and then the lock the object holds; both must match the stored row.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.idTitParcIgRel);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			// A missing key or a lock changed by another update leaves zero rows deleted and
			// raises the exception; the message text is the same as in update.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIT_PARC_IG_REL");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}
		// After a successful delete the object keeps its values but marks every column modified,
		// so calling insert recreates the row with the same key and lock 1.
		this.setModifiedFlags();
		return true;
	}


	/**
	 * Static method to retrieve a object from the database given the key
	 */
	public static CenbdtTitParcIgRel read(Connection _connection, long _idTitParcIgRel) throws SQLException
	{
		// Returns a loaded object when a row exists and null otherwise, so callers must check for
		// null.
		CenbdtTitParcIgRel refCenbdtTitParcIgRel = new CenbdtTitParcIgRel();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idTitParcIgRel);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtTitParcIgRel.loadResultSet(rs);
		}
		else
		{
			refCenbdtTitParcIgRel = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules; neither is closed if
		// executeQuery or loadResultSet throws.
		ps.close();
		return refCenbdtTitParcIgRel;
	}


	/**
	 * Load all fields from the given the result set
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Reads the row the caller's cursor is on and does not move it, which is why search and
		// SQLIterator call next themselves.
		this.idTitParcIgRel = _rs.getLong("ID_TIT_PARC_IG_REL");
		// wasNull refers to the last column read, so each null flag is set right after its own get
		// call; a SQL NULL number reads as 0 with the flag true.
		this.idTitParcIgRelNull = _rs.wasNull();
		this.idParcTit = _rs.getLong("ID_PARC_TIT");
		this.idParcTitNull = _rs.wasNull();
		this.idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
		this.idInfoManagementNull = _rs.wasNull();
		this.idManageCriteria = _rs.getLong("ID_MANAGE_CRITERIA");
		this.idManageCriteriaNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// getDate is called twice and the result copied into a new java.sql.Date; the null flag
		// below reflects the most recent getDate call on this column.
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		// Strings are stored as returned, so a NULL column is stored as null and read back as ""
		// by getUpdateProgram.
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();

		// A freshly loaded object has nothing marked modified, so update sends nothing until a
		// setter is called.
		this.resetModifiedFlags();
	}


	/**
	 * Search all records that meet de given criteria
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// The WHERE and ORDER BY texts are inserted into the SQL as written, so callers pass SQL
		// fragments without the keywords; null or blank text drops the clause.
		String query;
		query = "SELECT * FROM CENBDT_TIT_PARC_IG_REL ";
		if (_where != null && _where.trim().length() > 0) query +=  "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query +=  " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Each row becomes a new loaded object; when no rows match, an empty Vector is returned.
		Vector myCenbdtTitParcIgReles = new Vector();
		while (ls_rs.next())
		{
			CenbdtTitParcIgRel myCenbdtTitParcIgRel = new CenbdtTitParcIgRel();
			myCenbdtTitParcIgRel.loadResultSet(ls_rs);
			myCenbdtTitParcIgReles.addElement(myCenbdtTitParcIgRel);
		}
		// The ResultSet and Statement are closed here only on the normal path.
		ls_rs.close();
		myStatement.close();
		return myCenbdtTitParcIgReles;
	}


	/**
	 * Search all records that meet de given criteria and return a iterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query;
		query = "SELECT * FROM CENBDT_TIT_PARC_IG_REL ";
		if (_where != null && _where.trim().length() > 0) query +=  "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query +=  " ORDER BY " + _sort + " ";
		// The Statement is not closed here; it stays open for the returned iterator, whose close
		// method closes it.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTitParcIgReles;
		// The iterator moves to the first row during construction, so an empty result is reported
		// by the first hasNext call.
		itCenbdtTitParcIgReles = new SQLIterator(ls_rs);
		return itCenbdtTitParcIgReles;
	}


	/**
	 * Count records by criteria
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query;
		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIT_PARC_IG_REL ";
		if (_where != null && _where.trim().length() > 0) query +=  "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so next is called without checking its result;
		// no matches gives 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * Sum values by criteria
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query;
		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIT_PARC_IG_REL ";
		if (_where != null && _where.trim().length() > 0) query +=  "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0, so an empty match
		// and a true zero sum both give 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	 * Apply the given SQL aggregate function to a column by criteria
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query;
		// Both the function name and the column name are placed into the SQL text as given.
		query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIT_PARC_IG_REL ";
		if (_where != null && _where.trim().length() > 0) query +=  "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results coming back as BigDecimal become Double and Timestamps become
			// java.sql.Date; any other type is returned as the driver gave it, and a NULL
			// aggregate returns null.
			if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Get the maximum value of a Field by criteria
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Returns null when nothing matches, a Double for numeric columns returned as BigDecimal,
		// or a java.sql.Date for Timestamp results.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}


	/**
	 * Get the minimum value of a Field by criteria
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Same conversions as maxByCriteria, using MIN.
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}


	/**
	 * Get a new id to be use in this object
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of sequence CENBDT_SEQ_TIT_PARC_IG_REL using the NEXTVAL FROM DUAL
		// form of Oracle SQL.
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_TIT_PARC_IG_REL.NEXTVAL FROM DUAL");
			if(rs.next())
			{
				// Uses the setter, so the key is marked modified and a following insert writes it;
				// if the query returns no row the key is left unchanged.
				this.setIdTitParcIgRel(rs.getLong(1));
			}
			// The ResultSet is closed only on the normal path; the finally block closes the
			// Statement.
			rs.close();
		}
		finally
		{
			if (st != null) st.close();
		}
	}


	/**
	 * Get a new id to be use in this object
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool just to fetch the sequence value.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			// The connection goes back to the pool even if newId(conn) throws; the caller's own
			// transaction is not involved.
			if (conn != null) refPool.freeConnection(conn);
		}
	}


	/**
	 * Iterator-Pattern used for traverse the recordset
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * ne holds whether the cursor stands on an unread row, which makes the iterator read one
		 * row ahead.
		 */
		ResultSet rs;
		boolean ne;
	
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Advancing here puts the cursor on the first row so hasNext can answer without moving
			// it; for a two-row result, ne is true here, stays true after the first next call, and
			// turns false after the second.
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
	
		/**
		 * Loads the current row before advancing, so the object returned is always the row hasNext
		 * just reported.
		 */
		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				CenbdtTitParcIgRel myCenbdtTitParcIgRel = new CenbdtTitParcIgRel();
				myCenbdtTitParcIgRel.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtTitParcIgRel;
			}
			else throw new NoSuchElementException();
		}
	
		public void close() throws SQLException
		{
			// Closes the Statement that searchIterator left open, then the ResultSet; callers must
			// call close once they finish iterating.
			rs.getStatement().close();
			rs.close();
		}
	}
}
