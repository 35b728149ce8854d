/*
 * Maps rows of the CENBDT_TYPE_INFO_MANAGE table to objects and writes them back through JDBC.
 * Each column has a value field, a null flag and a modified flag. Setters raise both flags,
 * loadResultSet fills values and clears the modified flags, and insert and update read the
 * modified flags to choose which columns go into the SQL they build. update and delete match on
 * the key plus OPTIMIST_LOCK, so the object must hold the lock value currently stored for its row.
 * Static helpers run searches, counts, sums and MIN/MAX with caller-supplied WHERE and ORDER BY
 * text, and newId draws the key from a database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtTypeInfoManage
{
	/**
	 * The column order here must match the bind order in insertAll, which binds
	 * ID_TYPE_INFO_MANAGE first and OPTIMIST_LOCK eleventh.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TYPE_INFO_MANAGE(ID_TYPE_INFO_MANAGE,ID_SORT_TYPE,DESCRIPTION,ACTIVE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,SHOW_NODE,COD_TEMPLATE_EXCEL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matching on both key and lock means a row whose lock has moved on since this object was
	 * loaded is not removed, and delete then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDT_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE=?";

	private long idTypeInfoManage;
	/**
	 * Null flags start true, so a new object reports every column as null until it is set.
	 * Modified flags start false, so insert writes only the columns set since construction, plus
	 * OPTIMIST_LOCK.
	 */
	private boolean idTypeInfoManageNull = true;
	private boolean idTypeInfoManageModified = false;

	private long idSortType;
	private boolean idSortTypeNull = true;
	private boolean idSortTypeModified = false;

	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;

	private boolean active;
	private boolean activeNull = true;
	private boolean activeModified = false;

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
	 * Version counter for the row. insert stores 1, and each successful update advances it through
	 * 1..99 before wrapping back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private boolean showNode;
	private boolean showNodeNull = true;
	private boolean showNodeModified = false;

	private String codTemplateExcel;
	private boolean codTemplateExcelNull = true;
	private boolean codTemplateExcelModified = false;

	public long getIdTypeInfoManage()
	{
		return idTypeInfoManage;
	}

	public void setIdTypeInfoManage(long _idTypeInfoManage)
	{
		this.idTypeInfoManage = _idTypeInfoManage;
		this.idTypeInfoManageModified = true;
		this.idTypeInfoManageNull = false;
	}

	/**
	 * The value is reset to 0 and marked modified, so the next insert or update binds SQL NULL for
	 * this column instead of leaving it out.
	 */
	public void setNullIdTypeInfoManage()
	{
		this.idTypeInfoManage = 0;
		this.idTypeInfoManageModified = true;
		this.idTypeInfoManageNull = true;
	}

	/**
	 * Sums the column over the rows matching _where. The text is pasted after WHERE as raw SQL,
	 * and a null or blank string sums the whole table.
	 */
	public static double sumIdTypeInfoManage(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TYPE_INFO_MANAGE");
	}

	public boolean isNullIdTypeInfoManage()
	{
		return this.idTypeInfoManageNull;
	}

	public long getIdSortType()
	{
		return idSortType;
	}

	public void setIdSortType(long _idSortType)
	{
		this.idSortType = _idSortType;
		this.idSortTypeModified = true;
		this.idSortTypeNull = false;
	}

	public void setNullIdSortType()
	{
		this.idSortType = 0;
		this.idSortTypeModified = true;
		this.idSortTypeNull = true;
	}

	public static double sumIdSortType(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SORT_TYPE");
	}

	public boolean isNullIdSortType()
	{
		return this.idSortTypeNull;
	}

	/**
	 * Returns "" both for a Java null and for the literal text "null", so callers cannot tell
	 * these apart from an empty description. isNullDescription reports the real null state.
	 */
	public String getDescription()
	{
		if (this.description == null)
		{
			return "";
		}
		else
		{
			if (this.description.equals("null"))
			{
				return "";
			}
			else
			{
				return this.description;
			}
		}
	}

	/**
	 * Passing null here has the same effect as setNullDescription, because the null flag follows
	 * the argument.
	 */
	public void setDescription(String _description)
	{
		this.description = _description;
		this.descriptionModified = true;
		this.descriptionNull = this.description == null;
	}

	public void setNullDescription()
	{
		this.description = null;
		this.descriptionModified = true;
		this.descriptionNull = true;
	}

	public boolean isNullDescription()
	{
		return this.descriptionNull;
	}

	/**
	 * Returns false when the column is null as well as when it is false, so check isNullActive
	 * first.
	 */
	public boolean getActive()
	{
		return active;
	}

	public void setActive(boolean _active)
	{
		this.active = _active;
		this.activeModified = true;
		this.activeNull = false;
	}

	public void setNullActive()
	{
		this.active = false;
		this.activeModified = true;
		this.activeNull = true;
	}

	/**
	 * insert and update store this flag as 1 or 0, so for rows written that way the sum is the
	 * count of active rows among those matched.
	 */
	public static double sumActive(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ACTIVE");
	}

	public boolean isNullActive()
	{
		return this.activeNull;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Unlike setCreateDateExtended, the argument goes through
	 * SQLLanguageHelper.simpleDateWithoutTime before it is stored. The null flag follows that
	 * helper's result, not the raw argument.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	
	/**
	 * Stores the Date exactly as given. insert and update later bind it as a Timestamp built from
	 * its millisecond value.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}

	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}

	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Same path as setCreateDate: the value goes through simpleDateWithoutTime, and the null flag
	 * follows the helper's result.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}

	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}

	/**
	 * As with getDescription, null and the text "null" both come back as "".
	 */
	public String getUpdateProgram()
	{
		if (this.updateProgram == null)
		{
			return "";
		}
		else
		{
			if (this.updateProgram.equals("null"))
			{
				return "";
			}
			else
			{
				return this.updateProgram;
			}
		}
	}

	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = this.updateProgram == null;
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}

	/**
	 * As with getDescription, null and the text "null" both come back as "".
	 */
	public String getUpdateUser()
	{
		if (this.updateUser == null)
		{
			return "";
		}
		else
		{
			if (this.updateUser.equals("null"))
			{
				return "";
			}
			else
			{
				return this.updateUser;
			}
		}
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser == null;
	}

	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Changing this by hand changes the lock value that update and delete put in their WHERE
	 * clause.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	 * Returns false for a null column too. isNullShowNode distinguishes the two cases.
	 */
	public boolean getShowNode()
	{
		return showNode;
	}

	public void setShowNode(boolean _showNode)
	{
		this.showNode = _showNode;
		this.showNodeModified = true;
		this.showNodeNull = false;
	}

	public void setNullShowNode()
	{
		this.showNode = false;
		this.showNodeModified = true;
		this.showNodeNull = true;
	}

	/**
	 * insert and update store this flag as 1 or 0, so the sum counts the matched rows stored with
	 * 1.
	 */
	public static double sumShowNode(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "SHOW_NODE");
	}

	public boolean isNullShowNode()
	{
		return this.showNodeNull;
	}

	/**
	 * As with getDescription, null and the text "null" both come back as "".
	 */
	public String getCodTemplateExcel()
	{
		if (this.codTemplateExcel == null)
		{
			return "";
		}
		else
		{
			if (this.codTemplateExcel.equals("null"))
			{
				return "";
			}
			else
			{
				return this.codTemplateExcel;
			}
		}
	}

	public void setCodTemplateExcel(String _codTemplateExcel)
	{
		this.codTemplateExcel = _codTemplateExcel;
		this.codTemplateExcelModified = true;
		this.codTemplateExcelNull = this.codTemplateExcel == null;
	}

	public void setNullCodTemplateExcel()
	{
		this.codTemplateExcel = null;
		this.codTemplateExcelModified = true;
		this.codTemplateExcelNull = true;
	}

	public boolean isNullCodTemplateExcel()
	{
		return this.codTemplateExcelNull;
	}

	/**
	 * Retorna una c˛pia exacta del objecte.
	 *
	 * @return C˛pia exacta del objecte
	 */
	public CenbdtTypeInfoManage copy()
	{
		// Goes through the public setters, so every column of the copy is marked modified whatever
		// the source's flags were. Strings pass through the getters, so a stored "null" text
		// arrives as "". Dates go through setCreateDate and setUpdateDate, not the Extended
		// variants.
		CenbdtTypeInfoManage newObj = new CenbdtTypeInfoManage();
		if (this.isNullIdTypeInfoManage())
		{
			newObj.setNullIdTypeInfoManage();
		}
		else
		{
			newObj.setIdTypeInfoManage(this.getIdTypeInfoManage());
		}
		if (this.isNullIdSortType())
		{
			newObj.setNullIdSortType();
		}
		else
		{
			newObj.setIdSortType(this.getIdSortType());
		}
		if (this.isNullDescription())
		{
			newObj.setNullDescription();
		}
		else
		{
			newObj.setDescription(this.getDescription());
		}
		if (this.isNullActive())
		{
			newObj.setNullActive();
		}
		else
		{
			newObj.setActive(this.getActive());
		}
		if (this.isNullCreateDate())
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.isNullUpdateDate())
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.isNullUpdateProgram())
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.isNullUpdateUser())
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.isNullOptimistLock())
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.isNullShowNode())
		{
			newObj.setNullShowNode();
		}
		else
		{
			newObj.setShowNode(this.getShowNode());
		}
		if (this.isNullCodTemplateExcel())
		{
			newObj.setNullCodTemplateExcel();
		}
		else
		{
			newObj.setCodTemplateExcel(this.getCodTemplateExcel());
		}
		return newObj;

	}

	/**
	 * Called after a successful insert, insertAll, update or loadResultSet, so a later update
	 * sends only changes made after that point.
	 */
	protected void resetModifiedFlags()
	{
		this.idTypeInfoManageModified = false;
		this.idSortTypeModified = false;
		this.descriptionModified = false;
		this.activeModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.showNodeModified = false;
		this.codTemplateExcelModified = false;
	}

	/**
	 * delete calls this after removing the row, so an insert that follows would write every column
	 * again.
	 */
	protected void setModifiedFlags()
	{
		this.idTypeInfoManageModified = true;
		this.idSortTypeModified = true;
		this.descriptionModified = true;
		this.activeModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.showNodeModified = true;
		this.codTemplateExcelModified = true;
	}

	/**
	 * Builds the column and value lists from the modified flags. For example, after only
	 * setIdTypeInfoManage and setDescription, the statement is INSERT INTO
	 * CENBDT_TYPE_INFO_MANAGE( "ID_TYPE_INFO_MANAGE","DESCRIPTION","OPTIMIST_LOCK") VALUES (
	 * ?,?,?). Columns never set are left out of the statement.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(168);
		StringBuffer strValues = new StringBuffer(33);
		// A space before the first entry and a comma before each later one, so neither list starts
		// with a comma.
		char cFirstTime = ' ';
		int iIndex;
		if (idTypeInfoManageModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TYPE_INFO_MANAGE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSortTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SORT_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACTIVE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (showNodeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SHOW_NODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTemplateExcelModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TEMPLATE_EXCEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column even
		// when nothing was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_TYPE_INFO_MANAGE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// The bindings below repeat the flag checks above in the same order. iIndex advances only
		// for columns that were appended, which keeps each parameter on its placeholder.
		iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idTypeInfoManageModified)
			{
				if (idTypeInfoManageNull)
					ps.setNull(iIndex, 2);
				else
					ps.setLong(iIndex, idTypeInfoManage);
				iIndex++;
			}
			if (idSortTypeModified)
			{
				if (idSortTypeNull)
					ps.setNull(iIndex, 2);
				else
					ps.setLong(iIndex, idSortType);
				iIndex++;
			}
			if (descriptionModified)
			{
				if (descriptionNull)
					ps.setNull(iIndex, 12);
				else
					ps.setString(iIndex, description);
				iIndex++;
			}
			// Booleans are bound as the integers 1 and 0.
			if (activeModified)
			{
				if (activeNull)
					ps.setNull(iIndex, 2);
				else
					if (active)
					{
						ps.setInt(iIndex, 1);
					}
					else
					{
						ps.setInt(iIndex, 0);
					}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex, 91);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex, 91);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex, 12);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex, 12);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (showNodeModified)
			{
				if (showNodeNull)
					ps.setNull(iIndex, 2);
				else
					if (showNode)
					{
						ps.setInt(iIndex, 1);
					}
					else
					{
						ps.setInt(iIndex, 0);
					}
				iIndex++;
			}
			if (codTemplateExcelModified)
			{
				if (codTemplateExcelNull)
					ps.setNull(iIndex, 12);
				else
					ps.setString(iIndex, codTemplateExcel);
				iIndex++;
			}
			// A new row always gets lock 1, and the object takes the same value so a later update
			// or delete matches it. The field is set before executeUpdate runs, so it reads 1 even
			// if the insert then fails.
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Flags are cleared only after the statement succeeds. An exception leaves them set, so a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eleven columns whatever the modified flags say, with the null flags choosing
	 * between the value and SQL NULL. The lock is again forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idTypeInfoManageNull)
			{
				ps.setNull(iIndex, 2);
			}
			else
			{
				ps.setLong(iIndex, idTypeInfoManage);
			}
			iIndex++;
			if (idSortTypeNull)
			{
				ps.setNull(iIndex, 2);
			}
			else
			{
				ps.setLong(iIndex, idSortType);
			}
			iIndex++;
			if (descriptionNull)
			{
				ps.setNull(iIndex, 12);
			}
			else
			{
				ps.setString(iIndex, description);
			}
			iIndex++;
			if (activeNull)
			{
				ps.setNull(iIndex, 2);
			}
			else
			{
				ps.setInt(iIndex, (active) ? 1 : 0);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, 91);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, 91);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, 12);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, 12);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (showNodeNull)
			{
				ps.setNull(iIndex, 2);
			}
			else
			{
				ps.setInt(iIndex, (showNode) ? 1 : 0);
			}
			iIndex++;
			if (codTemplateExcelNull)
			{
				ps.setNull(iIndex, 12);
			}
			else
			{
				ps.setString(iIndex, codTemplateExcel);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * The SET list holds the modified columns plus OPTIMIST_LOCK, and the WHERE clause matches the
	 * current id field and the lock the object holds. When no data column was modified, no
	 * statement runs and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(190);
		char cFirstTime = ' ';
		// Only data columns raise this flag. A changed OPTIMIST_LOCK alone does not cause an
		// update.
		boolean hasColumnToUpdate = false;
		int iIndex;
		long lNextOptimistLock = 1;
		if (idTypeInfoManageModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "ID_TYPE_INFO_MANAGE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSortTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "ID_SORT_TYPE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "DESCRIPTION");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activeModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "ACTIVE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "CREATE_DATE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "UPDATE_DATE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "UPDATE_PROGRAM");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "UPDATE_USER");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (showNodeModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "SHOW_NODE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTemplateExcelModified)
		{
			strSet.append(cFirstTime);
			strSet.append( "COD_TEMPLATE_EXCEL");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append( "OPTIMIST_LOCK");
		strSet.append( "=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENBDT_TYPE_INFO_MANAGE SET ");
			strSentence.append(strSet);
			// The id bound here is the field's current value, which is the new one if
			// setIdTypeInfoManage was called since the load.
			strSentence.append(" WHERE ID_TYPE_INFO_MANAGE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ( idTypeInfoManageModified)
				{
					if ( idTypeInfoManageNull)
						psUpdate.setNull(iIndex, 2);
					else
						psUpdate.setLong(iIndex,  idTypeInfoManage);
					iIndex++;
				}
				if ( idSortTypeModified)
				{
					if ( idSortTypeNull)
						psUpdate.setNull(iIndex, 2);
					else
						psUpdate.setLong(iIndex,  idSortType);
					iIndex++;
				}
				if ( descriptionModified)
				{
					if ( descriptionNull)
						psUpdate.setNull(iIndex, 12);
					else
						psUpdate.setString(iIndex,  description);
					iIndex++;
				}
				if ( activeModified)
				{
					if ( activeNull)
						psUpdate.setNull(iIndex, 2);
					else
						if ( active)
						{
							psUpdate.setInt(iIndex, 1);
						}
						else
						{
							psUpdate.setInt(iIndex, 0);
						}
					iIndex++;
				}
				if ( createDateModified)
				{
					if ( createDateNull)
						psUpdate.setNull(iIndex, 91);
					else
						psUpdate.setTimestamp(iIndex,  new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ( updateDateModified)
				{
					if ( updateDateNull)
						psUpdate.setNull(iIndex, 91);
					else
						psUpdate.setTimestamp(iIndex,  new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ( updateProgramModified)
				{
					if ( updateProgramNull)
						psUpdate.setNull(iIndex, 12);
					else
						psUpdate.setString(iIndex,  updateProgram);
					iIndex++;
				}
				if ( updateUserModified)
				{
					if ( updateUserNull)
						psUpdate.setNull(iIndex, 12);
					else
						psUpdate.setString(iIndex,  updateUser);
					iIndex++;
				}
				if ( showNodeModified)
				{
					if ( showNodeNull)
						psUpdate.setNull(iIndex, 2);
					else
						if ( showNode)
						{
							psUpdate.setInt(iIndex, 1);
						}
						else
						{
							psUpdate.setInt(iIndex, 0);
						}
					iIndex++;
				}
				if ( codTemplateExcelModified)
				{
					if ( codTemplateExcelNull)
						psUpdate.setNull(iIndex, 12);
					else
						psUpdate.setString(iIndex,  codTemplateExcel);
					iIndex++;
				}
				// The lock cycles within 1..99: 5 becomes 6, 98 becomes 99, and 99 or any larger
				// value becomes 1.
				if ( optimistLock < 99L)
				{
					lNextOptimistLock = optimistLock + 1L;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				// Parameter order after the data columns: the new lock for SET, then the id and
				// the old lock for WHERE.
				psUpdate.setLong(iIndex,  lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,  idTypeInfoManage);
				iIndex++;
				psUpdate.setLong(iIndex,  optimistLock);
				// Zero rows means no row has this id with the lock the object holds. The exception
				// leaves the object's lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_TYPE_INFO_MANAGE");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The object takes the new lock only after success, so its next update or delete
			// matches the stored row.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by id and the lock the object holds, and throws GcgcCorruptedRegisterException when
	 * no row matched.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idTypeInfoManage);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TYPE_INFO_MANAGE");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Every column is marked modified after the row is gone.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id. Otherwise it returns an object loaded through
	 * loadResultSet with all modified flags cleared, so it is ready for update or delete.
	 */
	public static CenbdtTypeInfoManage read(Connection _connection, long _idTypeInfoManage) throws SQLException
	{
		CenbdtTypeInfoManage refCenbdtTypeInfoManage = new CenbdtTypeInfoManage();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idTypeInfoManage);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next() == true)
		{
			refCenbdtTypeInfoManage.loadResultSet(rs);
		}
		else
		{
			refCenbdtTypeInfoManage = null;
		}
		ps.close();
		return refCenbdtTypeInfoManage;
	}

	/**
	 * Reads the current row by column name. Each wasNull call follows its own getter, so every
	 * null flag describes the right column. Null numeric and boolean columns leave 0 or false in
	 * the value field. Clearing the modified flags at the end makes a freshly loaded object count
	 * as unchanged.
	 */
	public void loadResultSet( ResultSet _rs) throws SQLException
	{
		idTypeInfoManage = _rs.getLong("ID_TYPE_INFO_MANAGE");
		idTypeInfoManageNull = _rs.wasNull();
		idSortType = _rs.getLong("ID_SORT_TYPE");
		idSortTypeNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		active = _rs.getBoolean("ACTIVE");
		activeNull = _rs.wasNull();
		// When the column is set, getDate is called twice and the field gets a new Date with the
		// same milliseconds. wasNull below reflects the last getDate call, which returned null
		// exactly when the column is null.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
			createDate = null;
		}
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
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		showNode = _rs.getBoolean("SHOW_NODE");
		showNodeNull = _rs.wasNull();
		codTemplateExcel = _rs.getString("COD_TEMPLATE_EXCEL");
		codTemplateExcelNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Appends the WHERE and ORDER BY text only when it is non-blank. For example, search(c,
	 * "ACTIVE=1", "DESCRIPTION") runs SELECT * FROM CENBDT_TYPE_INFO_MANAGE WHERE ACTIVE=1  ORDER
	 * BY DESCRIPTION. All rows are loaded into the Vector at once, and an empty result gives an
	 * empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TYPE_INFO_MANAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtTypeInfoManagees = new Vector();
		while (ls_rs.next())
		{
			CenbdtTypeInfoManage myCenbdtTypeInfoManage = new CenbdtTypeInfoManage();
			myCenbdtTypeInfoManage.loadResultSet( ls_rs);
			myCenbdtTypeInfoManagees.addElement(myCenbdtTypeInfoManage);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtTypeInfoManagees;
	}

	/**
	 * Builds the same query as search but reads rows lazily. The statement stays open, and the
	 * caller closes it through the iterator's close method.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TYPE_INFO_MANAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTypeInfoManagees = new SQLIterator( ls_rs);
		return itCenbdtTypeInfoManagees;
	}

	/**
	 * COUNT(*) always returns exactly one row, so the result of next is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TYPE_INFO_MANAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows gives SQL NULL, which getDouble turns into 0.0, so an empty match
	 * returns 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TYPE_INFO_MANAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Splices the function and column names into the SQL. A BigDecimal result becomes a Double
	 * (e.g. 42 becomes 42.0), a Timestamp becomes a Date with the same milliseconds, and any other
	 * type is returned as the driver gives it. The result is null when no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TYPE_INFO_MANAGE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else
			{
				if (obj_result instanceof Timestamp)
				{
					obj_result = new Date(((Timestamp) obj_result).getTime());
				}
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
	 * Takes the next value of sequence CENBDT_SEQ_TYPE_INFO_MAN and stores it through
	 * setIdTypeInfoManage, which marks the key modified so insert includes it. If the query
	 * returns no row, the id stays as it was.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_TYPE_INFO_MAN.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				this.setIdTypeInfoManage(rs.getLong(1));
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

	/**
	 * Borrows a connection from the Pool and hands it back in the finally block, even when the
	 * query fails.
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
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Keeps a one-row lookahead: ne is true while the result set is positioned on a row not yet
	 * returned by next.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		/**
		 * Moving to the first row here lets hasNext answer without moving the cursor. An empty
		 * result makes hasNext false straight away.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Builds an object from the current row, then advances the cursor and records whether
		 * another row exists. Once the rows are used up, it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtTypeInfoManage myCenbdtTypeInfoManage = new CenbdtTypeInfoManage();
				myCenbdtTypeInfoManage.loadResultSet( rs);
				ne = rs.next();
				return myCenbdtTypeInfoManage;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself, since
		 * searchIterator leaves both open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
