/*
 * Maps one row of the CENBDT_WF_ACT_PROCESS_TYPE table to an object and runs the SQL that reads,
 * inserts, updates, deletes and aggregates such rows over a caller-supplied JDBC Connection. Each
 * column is held as a value plus a Null flag and a Modified flag. Setters raise Modified;
 * loadResultSet, insert, insertAll and update clear it after success, and delete sets every flag.
 * Insert and update build their column lists only from fields whose Modified flag is set.
 * OPTIMIST_LOCK acts as a row version: inserts write 1, while update and delete match on it and
 * throw GcgcCorruptedRegisterException when no row matches. Static search, count, sum, min and max
 * helpers splice caller-written SQL fragments into the query text, and searchIterator streams rows
 * through the nested SQLIterator until its close is called.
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

public class CenbdtWfActProcessType
{

	/**
	 * Each column uses three fields: the value, a Null flag that decides whether writers bind SQL
	 * NULL (primitive values hold 0 when null), and a Modified flag that decides whether insert
	 * and update include the column at all.
	 */
	private long idActPrcType;
	/**
	 * Null flags start true and Modified flags start false, so a new instance reads as all-null
	 * and insert on it writes only OPTIMIST_LOCK.
	 */
	private boolean idActPrcTypeNull = true;
	private boolean idActPrcTypeModified = false;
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
	private String codDevelop;
	private boolean codDevelopNull = true;
	private boolean codDevelopModified = false;
	private long userId;
	private boolean userIdNull = true;
	private boolean userIdModified = false;
	private String nameType;
	private boolean nameTypeNull = true;
	private boolean nameTypeModified = false;
	private long nameTypeXi18n;
	private boolean nameTypeXi18nNull = true;
	private boolean nameTypeXi18nModified = false;

	public CenbdtWfActProcessType()
	{
	}

	public long getIdActPrcType()
	{
		return idActPrcType;
	}

	/**
	 * Marks the column modified and non-null; every long setter follows this pattern, so setting a
	 * value equal to the current one still adds the column to the next insert or update.
	 */
	public void setIdActPrcType(long _idActPrcType)
	{
		idActPrcType = _idActPrcType;
		idActPrcTypeModified = true;
		idActPrcTypeNull = false;
	}

	/**
	 * Stores 0 but keeps the Null flag true, so writers bind SQL NULL rather than 0; the getter
	 * returns 0 in both cases, so use isNullIdActPrcType to tell them apart.
	 */
	public void setNullIdActPrcType()
	{
		idActPrcType = 0L;
		idActPrcTypeModified = true;
		idActPrcTypeNull = true;
	}

	/**
	 * Sums ID_ACT_PRC_TYPE over the rows matching the raw _where fragment through sumByCriteria;
	 * the other sum methods differ only in the column name.
	 */
	public static double sumIdActPrcType(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ACT_PRC_TYPE");
	}

	public boolean isNullIdActPrcType()
	{
		return idActPrcTypeNull;
	}

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(java.sql.Date _createDate)
	{
		// Routes the date through SQLLanguageHelper.simpleDateWithoutTime, and the Null flag
		// follows that helper's result rather than the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}

	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		// Stores the date exactly as passed, unlike setCreateDate; a null argument marks the
		// column null.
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

	public String getUpdateUser()
	{
		// The string getters return an empty string both for a Java null and for the literal text
		// "null", so callers that need real nullness must use the matching isNull method.
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		// The Null flag is derived from the argument, so setUpdateUser(null) has the same effect
		// as setNullUpdateUser.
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
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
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

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Normally set by insert, update and loadResultSet; setting it by hand changes which row
	 * version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public String getCodDevelop()
	{
		if (codDevelop == null)
			return "";
		if (codDevelop.equals("null"))
			return "";
		return codDevelop;
	}

	public void setCodDevelop(String _codDevelop)
	{
		codDevelop = _codDevelop;
		codDevelopModified = true;
		codDevelopNull = codDevelop == null;
	}

	public void setNullCodDevelop()
	{
		codDevelop = null;
		codDevelopModified = true;
		codDevelopNull = true;
	}

	public boolean isNullCodDevelop()
	{
		return codDevelopNull;
	}

	public long getUserId()
	{
		return userId;
	}

	public void setUserId(long _userId)
	{
		userId = _userId;
		userIdModified = true;
		userIdNull = false;
	}

	public void setNullUserId()
	{
		userId = 0L;
		userIdModified = true;
		userIdNull = true;
	}

	public static double sumUserId(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "USER_ID");
	}

	public boolean isNullUserId()
	{
		return userIdNull;
	}

	public String getNameType()
	{
		if (nameType == null)
			return "";
		if (nameType.equals("null"))
			return "";
		return nameType;
	}

	public void setNameType(String _nameType)
	{
		nameType = _nameType;
		nameTypeModified = true;
		nameTypeNull = nameType == null;
	}

	public void setNullNameType()
	{
		nameType = null;
		nameTypeModified = true;
		nameTypeNull = true;
	}

	public boolean isNullNameType()
	{
		return nameTypeNull;
	}

	public long getNameTypeXi18n()
	{
		return nameTypeXi18n;
	}

	public void setNameTypeXi18n(long _nameTypeXi18n)
	{
		nameTypeXi18n = _nameTypeXi18n;
		nameTypeXi18nModified = true;
		nameTypeXi18nNull = false;
	}

	public void setNullNameTypeXi18n()
	{
		nameTypeXi18n = 0L;
		nameTypeXi18nModified = true;
		nameTypeXi18nNull = true;
	}

	public static double sumNameTypeXi18n(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");
	}

	public boolean isNullNameTypeXi18n()
	{
		return nameTypeXi18nNull;
	}

	/**
	 * Builds the new instance through the public setters, so every field of the copy ends up
	 * marked modified whatever the source's flags were, and dates pass through setCreateDate and
	 * setUpdateDate rather than the Extended setters.
	 */
	public CenbdtWfActProcessType copy()
	{
		CenbdtWfActProcessType newObj = new CenbdtWfActProcessType();
		if (idActPrcTypeNull)
		{
			newObj.setNullIdActPrcType();
		} else
		{
			newObj.setIdActPrcType(getIdActPrcType());
		}
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		} else
		{
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		} else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		} else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		} else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		} else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (codDevelopNull)
		{
			newObj.setNullCodDevelop();
		} else
		{
			newObj.setCodDevelop(getCodDevelop());
		}
		if (userIdNull)
		{
			newObj.setNullUserId();
		} else
		{
			newObj.setUserId(getUserId());
		}
		if (nameTypeNull)
		{
			newObj.setNullNameType();
		} else
		{
			newObj.setNameType(getNameType());
		}
		if (nameTypeXi18nNull)
		{
			newObj.setNullNameTypeXi18n();
		} else
		{
			newObj.setNameTypeXi18n(getNameTypeXi18n());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then describes the stored row with nothing pending.
	 */
	protected void resetModifiedFlags()
	{
		idActPrcTypeModified = false;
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
	 * Used after delete so that a later insert of the same object writes every column, including
	 * those never changed in memory.
	 */
	protected void setModifiedFlags()
	{
		idActPrcTypeModified = true;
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
	 * Names only modified columns, binds their values in the same order, and always appends
	 * OPTIMIST_LOCK bound to 1. For example, with only NAME_TYPE modified the text is INSERT INTO
	 * CENBDT_WF_ACT_PROCESS_TYPE( "NAME_TYPE","OPTIMIST_LOCK") VALUES ( ?,?), and columns left out
	 * are not sent at all.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(147);
		StringBuffer strValues = new StringBuffer(30);
		// Separator written before each column: a space for the first and a comma afterwards,
		// which keeps the list free of a trailing comma.
		char cFirstTime = ' ';
		if (idActPrcTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ACT_PRC_TYPE");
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
		if (codDevelopModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DEVELOP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userIdModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameTypeXi18nModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME_TYPE_XI18N");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added outside the Modified checks, so it appears exactly once even when
		// setOptimistLock marked it modified, and any value set by hand is replaced by 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_ACT_PROCESS_TYPE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameter positions start at 1 and advance only for included columns; the binding blocks
		// below must stay in the same order as the column blocks above, or values land in the
		// wrong columns.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idActPrcTypeModified)
			{
				if (idActPrcTypeNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				} else
				{
					ps.setLong(iIndex, idActPrcType);
				}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				} else
				{
					// Dates are bound as Timestamps built from the millisecond value, so any time
					// part held by the Date reaches the database; nulls are bound with Types.DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				} else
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
				} else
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
				} else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (codDevelopModified)
			{
				if (codDevelopNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, codDevelop);
				}
				iIndex++;
			}
			if (userIdModified)
			{
				if (userIdNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				} else
				{
					ps.setLong(iIndex, userId);
				}
				iIndex++;
			}
			if (nameTypeModified)
			{
				if (nameTypeNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, nameType);
				}
				iIndex++;
			}
			if (nameTypeXi18nModified)
			{
				if (nameTypeXi18nNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				} else
				{
					ps.setLong(iIndex, nameTypeXi18n);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			// The object's lock becomes 1 before execution, even if executeUpdate then throws; on
			// success the flag raised here is cleared by resetModifiedFlags.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally
		{
			if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw; the method never returns false.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all ten columns regardless of Modified flags, using only the Null flags to choose
	 * NULL, so fields never set go in as NULL rather than being left out as insert would.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("INSERT INTO CENBDT_WF_ACT_PROCESS_TYPE(ID_ACT_PRC_TYPE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,NAME_TYPE_XI18N,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");
			if (idActPrcTypeNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			} else
			{
				ps.setLong(iIndex, idActPrcType);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			} else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			} else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (codDevelopNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, codDevelop);
			}
			iIndex++;
			if (userIdNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			} else
			{
				ps.setLong(iIndex, userId);
			}
			iIndex++;
			if (nameTypeNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, nameType);
			}
			iIndex++;
			if (nameTypeXi18nNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			} else
			{
				ps.setLong(iIndex, nameTypeXi18n);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * The SET list holds only modified columns plus OPTIMIST_LOCK, and the row is matched on
	 * ID_ACT_PRC_TYPE and the lock value the object currently holds. When no data column is
	 * modified, no statement runs, the flags stay as they are and true is returned.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(167);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (idActPrcTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ACT_PRC_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codDevelopModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_DEVELOP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userIdModified)
		{
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nameTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NAME_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nameTypeXi18nModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NAME_TYPE_XI18N");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// OPTIMIST_LOCK alone does not count as a change; hasColumnToUpdate becomes true only when
		// one of the nine data columns was modified.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENBDT_WF_ACT_PROCESS_TYPE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ACT_PRC_TYPE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// Binding follows the SET list order, then the new lock value, then the two WHERE
			// parameters.
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idActPrcTypeModified)
				{
					if (idActPrcTypeNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else
					{
						psUpdate.setLong(iIndex, idActPrcType);
					}
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					} else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					} else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (codDevelopModified)
				{
					if (codDevelopNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, codDevelop);
					}
					iIndex++;
				}
				if (userIdModified)
				{
					if (userIdNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else
					{
						psUpdate.setLong(iIndex, userId);
					}
					iIndex++;
				}
				if (nameTypeModified)
				{
					if (nameTypeNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, nameType);
					}
					iIndex++;
				}
				if (nameTypeXi18nModified)
				{
					if (nameTypeXi18nNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else
					{
						psUpdate.setLong(iIndex, nameTypeXi18n);
					}
					iIndex++;
				}
				// The lock counts from 1 to 99 and then wraps: a held 5 is written as 6, while a
				// held 99 is written as 1.
				if (optimistLock < 99L)
				{
					lNextOptimistLock = optimistLock + 1L;
				} else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE binds the current idActPrcType field, including a value just set
				// through setIdActPrcType, together with the lock as last read or written.
				psUpdate.setLong(iIndex, idActPrcType);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this id with this lock, for example because another
				// writer advanced the lock; the exception leaves the object's lock and flags
				// unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACT_PROCESS_TYPE");
			} finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// Only after success does the object adopt the new lock, so a later update matches the
			// value just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row matching both the id and the held lock; zero affected rows throws
	 * GcgcCorruptedRegisterException, so a delete with an outdated lock fails instead of removing
	 * a newer version.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENBDT_WF_ACT_PROCESS_TYPE WHERE ID_ACT_PRC_TYPE=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idActPrcType);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACT_PROCESS_TYPE");
		} finally
		{
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Looks up one row by its id and returns a loaded instance, or null when no row matches;
	 * closing the statement in finally also closes its result set under JDBC rules.
	 */
	public static CenbdtWfActProcessType read(Connection _connection, long _idActPrcType) throws SQLException
	{
		CenbdtWfActProcessType refCenbdtWfActProcessType = new CenbdtWfActProcessType();
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("SELECT * FROM CENBDT_WF_ACT_PROCESS_TYPE WHERE ID_ACT_PRC_TYPE=?");
			ps.setLong(iIndex, _idActPrcType);
			iIndex++;
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				refCenbdtWfActProcessType.loadResultSet(rs);
			} else
			{
				refCenbdtWfActProcessType = null;
			}
		} finally
		{
			if (ps != null)
				ps.close();
		}
		return refCenbdtWfActProcessType;
	}

	/**
	 * Reads every column by name from the cursor's current row, so the ResultSet must include all
	 * ten columns and already be positioned on a row; each Null flag comes from wasNull right
	 * after that column's read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idActPrcType = _rs.getLong("ID_ACT_PRC_TYPE");
		idActPrcTypeNull = _rs.wasNull();
		// getDate may be called twice, but both calls read the same column, so the later wasNull
		// still reports this column; a null result leaves createDate null with its flag true.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codDevelop = _rs.getString("COD_DEVELOP");
		codDevelopNull = _rs.wasNull();
		userId = _rs.getLong("USER_ID");
		userIdNull = _rs.wasNull();
		nameType = _rs.getString("NAME_TYPE");
		nameTypeNull = _rs.wasNull();
		nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
		nameTypeXi18nNull = _rs.wasNull();
		// Clearing the flags means that loading an object, calling one setter and then update
		// writes just that column.
		resetModifiedFlags();
	}

	/**
	 * Runs a plain Statement with _where and _sort inserted verbatim into the SQL text, so both
	 * must be valid SQL fragments for this table; null or whitespace-only values are omitted.
	 * Returns every matching row as a raw Vector of loaded instances, empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_ACT_PROCESS_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfActProcessTypees = new Vector();
		while (ls_rs.next())
		{
			CenbdtWfActProcessType myCenbdtWfActProcessType = new CenbdtWfActProcessType();
			myCenbdtWfActProcessType.loadResultSet(ls_rs);
			myCenbdtWfActProcessTypees.addElement(myCenbdtWfActProcessType);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfActProcessTypees;
	}

	/**
	 * Runs the same query as search, but the statement and result set stay open inside the
	 * returned SQLIterator and are released only when the caller calls its close.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_ACT_PROCESS_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfActProcessTypees = new SQLIterator(ls_rs);
		return itCenbdtWfActProcessTypees;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the unchecked next() leaves the cursor on the
	 * result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACT_PROCESS_TYPE ";
		if (_where != null && _where.trim().length() > 0)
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
	 * SUM yields one row; when no rows match, or all values are NULL, the sum is SQL NULL and
	 * getDouble returns 0 for it.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACT_PROCESS_TYPE ";
		if (_where != null && _where.trim().length() > 0)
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
	 * Applies the given aggregate name to the given column, both spliced into the SQL text.
	 * BigDecimal results become Double and Timestamp results become java.sql.Date; other types
	 * pass through as the driver returns them, and null comes back when there is no row or the
	 * aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACT_PROCESS_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp)
			{
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * MAX of the named column over rows matching _where; the result type follows
	 * functionByCriteria's conversions.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Obtains the next value of the CENBDT_SEQ_WF_ACT_PROCESS_TYPE sequence from the default
	 * generator, passing this class's name along, and stores it through setIdActPrcType so the id
	 * is marked modified and included by insert.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdActPrcType(SequenceGeneratorManager.getInstance().getDefaultGenerator().
            getSequence("CENBDT_SEQ_WF_ACT_PROCESS_TYPE", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
	 * even when the generator throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Look-ahead iterator over an open result set: ne records whether the cursor currently sits on
	 * a row that has not yet been returned.
	 */
	protected static class SQLIterator implements ISQLIterator

	{
		ResultSet rs;
		boolean ne;

		/**
		 * Advances to the first row at once, so an empty result makes hasNext false before any
		 * call to next.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row and then advances. With two rows, the constructor sets ne to true,
		 * the first next returns row one and leaves ne true, the second returns row two and sets
		 * ne false, and a third throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				CenbdtWfActProcessType myCenbdtWfActProcessType = new CenbdtWfActProcessType();
				myCenbdtWfActProcessType.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWfActProcessType;
			} else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that searchIterator created and left open for this iterator, then
		 * the ResultSet.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}
