/*
 * Maps one row of table CENBDT_HIST_DATA_VALUES to an object and runs the SQL to create, read,
 * change, remove, list and aggregate such rows over a JDBC Connection. Each column is held as a
 * value plus a null flag and a modified flag. Setters raise those flags; loadResultSet and
 * successful inserts and updates clear the modified flags. insert and update build their SQL from
 * only the modified columns. OPTIMIST_LOCK acts as a row version: inserts write 1, update matches
 * on the held value and writes the next one, and an update or delete that matches no row throws
 * GcgcCorruptedRegisterException. Static helpers run queries with caller-supplied WHERE and ORDER
 * BY text, returning loaded objects, an iterator, a count, a sum or a MAX/MIN value.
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

/**
 * Instances hold no connection of their own; each database method takes one as an argument, except
 * the no-argument newId, which borrows one from Pool.
 */
public class CenbdtHistDataValues
	{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_HIST_DATA_VALUES(ID_HIST_DATA_VALUE,ID_HIST_DATA,ID_INFO_MANAG_ROW,DATE_VALUE_TS,VALUE,COD_MEASURE,ID_CODE,YEAR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Used by delete; matching on OPTIMIST_LOCK as well as the key means a row whose version
	 * differs from the held one is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_HIST_DATA_VALUES WHERE ID_HIST_DATA_VALUE=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read; the key is the only bound parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_HIST_DATA_VALUES WHERE ID_HIST_DATA_VALUE=?";
	/**
	 * Each column is kept as three fields: the value, a Null flag meaning SQL NULL, and a Modified
	 * flag meaning insert or update must write it. Primitive columns hold 0 when null, so check
	 * the Null flag, not the value, to tell a stored zero from NULL.
	 */
	private long idHistDataValue;
	private boolean idHistDataValueNull;
	private boolean idHistDataValueModified;
	private long idHistData;
	private boolean idHistDataNull;
	private boolean idHistDataModified;
	private long idInfoManagRow;
	private boolean idInfoManagRowNull;
	private boolean idInfoManagRowModified;
	private Timestamp dateValueTs;
	private boolean dateValueTsNull;
	private boolean dateValueTsModified;
	private double value;
	private boolean valueNull;
	private boolean valueModified;
	private long codMeasure;
	private boolean codMeasureNull;
	private boolean codMeasureModified;
	private String idCode;
	private boolean idCodeNull;
	private boolean idCodeModified;
	private long year;
	private boolean yearNull;
	private boolean yearModified;
	private java.sql.Date createDate;
	private boolean createDateNull;
	private boolean createDateModified;
	private java.sql.Date updateDate;
	private boolean updateDateNull;
	private boolean updateDateModified;
	private String updateProgram;
	private boolean updateProgramNull;
	private boolean updateProgramModified;
	private String updateUser;
	private boolean updateUserNull;
	private boolean updateUserModified;
	/**
	 * Row version read from and written to OPTIMIST_LOCK; update and delete put it in their WHERE
	 * clause, and update replaces it with the next version once the row is written.
	 */
	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;
	/**
	 * Starts with every column null and nothing modified, so insert on a fresh object writes only
	 * UPDATE_DATE (stamped by insert itself) and OPTIMIST_LOCK.
	 */
	public CenbdtHistDataValues()
		{
		idHistDataValueNull = true;
		idHistDataValueModified = false;
		idHistDataNull = true;
		idHistDataModified = false;
		idInfoManagRowNull = true;
		idInfoManagRowModified = false;
		dateValueTsNull = true;
		dateValueTsModified = false;
		valueNull = true;
		valueModified = false;
		codMeasureNull = true;
		codMeasureModified = false;
		idCodeNull = true;
		idCodeModified = false;
		yearNull = true;
		yearModified = false;
		createDateNull = true;
		createDateModified = false;
		updateDateNull = true;
		updateDateModified = false;
		updateProgramNull = true;
		updateProgramModified = false;
		updateUserNull = true;
		updateUserModified = false;
		optimistLockNull = true;
		optimistLockModified = false;
		}
	public long getIdHistDataValue()
		{
		return idHistDataValue;
		}
	/**
	 * Marks the column modified and non-null; a primitive argument cannot express NULL, which is
	 * what setNullIdHistDataValue is for.
	 */
	public void setIdHistDataValue(long _idHistDataValue)
		{
		idHistDataValue = _idHistDataValue;
		idHistDataValueModified = true;
		idHistDataValueNull = false;
		}
	/**
	 * Zeroes the value so the getter returns 0, and flags it modified so the next insert or update
	 * writes SQL NULL for this column.
	 */
	public void setNullIdHistDataValue()
		{
		idHistDataValue = 0;
		idHistDataValueModified = true;
		idHistDataValueNull = true;
		}
	/**
	 * Returns SUM(ID_HIST_DATA_VALUE) over the rows matching _where, computed by sumByCriteria.
	 */
	public static double sumIdHistDataValue(Connection _connection, String _where)
			throws SQLException
		{
		return sumByCriteria(_connection, _where, "ID_HIST_DATA_VALUE");
		}
	/**
	 * True when the column holds SQL NULL, whether loaded from the database or set through
	 * setNullIdHistDataValue.
	 */
	public boolean isNullIdHistDataValue()
		{
		return idHistDataValueNull;
		}
	public long getIdHistData()
		{
		return idHistData;
		}
	public void setIdHistData(long _idHistData)
		{
		idHistData = _idHistData;
		idHistDataModified = true;
		idHistDataNull = false;
		}
	public void setNullIdHistData()
		{
		idHistData = 0;
		idHistDataModified = true;
		idHistDataNull = true;
		}
	public static double sumIdHistData(Connection _connection, String _where)
			throws SQLException
		{
		return sumByCriteria(_connection, _where, "ID_HIST_DATA");
		}
	public boolean isNullIdHistData()
		{
		return idHistDataNull;
		}
	public long getIdInfoManagRow()
		{
		return idInfoManagRow;
		}
	public void setIdInfoManagRow(long _idInfoManagRow)
		{
		idInfoManagRow = _idInfoManagRow;
		idInfoManagRowModified = true;
		idInfoManagRowNull = false;
		}
	public void setNullIdInfoManagRow()
		{
		idInfoManagRow = 0;
		idInfoManagRowModified = true;
		idInfoManagRowNull = true;
		}
	public static double sumIdInfoManagRow(Connection _connection, String _where)
			throws SQLException
		{
		return sumByCriteria(_connection, _where, "ID_INFO_MANAG_ROW");
		}
	public boolean isNullIdInfoManagRow()
		{
		return idInfoManagRowNull;
		}
	public Timestamp getDateValueTs()
		{
		return dateValueTs;
		}
	/**
	 * The null flag follows the argument, so passing null has the same effect as
	 * setNullDateValueTs.
	 */
	public void setDateValueTs(Timestamp _dateValueTs)
		{
		dateValueTs = _dateValueTs;
		dateValueTsModified = true;
		dateValueTsNull = (dateValueTs == null);
		}
	public void setNullDateValueTs()
		{
		dateValueTs = null;
		dateValueTsModified = true;
		dateValueTsNull = true;
		}
	public boolean isNullDateValueTs()
		{
		return dateValueTsNull;
		}
	public double getValue()
		{
		return value;
		}
	public void setValue(double _value)
		{
		value = _value;
		valueModified = true;
		valueNull = false;
		}
	public void setNullValue()
		{
		value = 0.0d;
		valueModified = true;
		valueNull = true;
		}
	/**
	 * SQL SUM skips rows whose VALUE is NULL; when nothing matches, SUM yields NULL and getDouble
	 * turns that into 0.0.
	 */
	public static double sumValue(Connection _connection, String _where)
			throws SQLException
		{
		return sumByCriteria(_connection, _where, "VALUE");
		}
	public boolean isNullValue()
		{
		return valueNull;
		}
	public long getCodMeasure()
		{
		return codMeasure;
		}
	public void setCodMeasure(long _codMeasure)
		{
		codMeasure = _codMeasure;
		codMeasureModified = true;
		codMeasureNull = false;
		}
	public void setNullCodMeasure()
		{
		codMeasure = 0;
		codMeasureModified = true;
		codMeasureNull = true;
		}
	public static double sumCodMeasure(Connection _connection, String _where)
			throws SQLException
		{
		return sumByCriteria(_connection, _where, "COD_MEASURE");
		}
	public boolean isNullCodMeasure()
		{
		return codMeasureNull;
		}
	/**
	 * Both a Java null and the literal text "null" come back as an empty string, so callers cannot
	 * tell them from a stored empty string; isNullIdCode gives the real state.
	 */
	public String getIdCode()
		{
		if(idCode == null)
			{
			return "";
			}
		if(idCode.equals("null"))
			{
			return "";
			}
		return idCode;
		}
	/**
	 * The null flag follows the argument, so passing null has the same effect as setNullIdCode.
	 */
	public void setIdCode(String _idCode)
		{
		idCode = _idCode;
		idCodeModified = true;
		idCodeNull = (idCode == null);
		}
	public void setNullIdCode()
		{
		idCode = null;
		idCodeModified = true;
		idCodeNull = true;
		}
	public boolean isNullIdCode()
		{
		return idCodeNull;
		}
	public long getYear()
		{
		return year;
		}
	public void setYear(long _year)
		{
		year = _year;
		yearModified = true;
		yearNull = false;
		}
	public void setNullYear()
		{
		year = 0;
		yearModified = true;
		yearNull = true;
		}
	public static double sumYear(Connection _connection, String _where)
			throws SQLException
		{
		return sumByCriteria(_connection, _where, "YEAR");
		}
	public boolean isNullYear()
		{
		return yearNull;
		}
	public java.sql.Date getCreateDate()
		{
		return createDate;
		}
	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the
	 * null flag follows that result; setCreateDateExtended stores the argument as given.
	 */
	public void setCreateDate(java.sql.Date _createDate)
		{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
		}
	public void setCreateDateExtended(java.sql.Date _createDate)
		{
		createDate = _createDate;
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
	public java.sql.Date getUpdateDate()
		{
		return updateDate;
		}
	/**
	 * Stores the argument as given, with the same body as setUpdateDateExtended; if neither is
	 * called before insert or update, those methods stamp the current time themselves.
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
		{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
		}
	public void setUpdateDateExtended(java.sql.Date _updateDate)
		{
		updateDate = _updateDate;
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
	/**
	 * Same null and "null" handling as getIdCode.
	 */
	public String getUpdateProgram()
		{
		if(updateProgram == null)
			{
			return "";
			}
		if(updateProgram.equals("null"))
			{
			return "";
			}
		return updateProgram;
		}
	public void setUpdateProgram(String _updateProgram)
		{
		updateProgram = _updateProgram;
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
	 * Same null and "null" handling as getIdCode; isNullUpdateUser gives the real state.
	 */
	public String getUpdateUser()
		{
		if(updateUser == null)
			{
			return "";
			}
		if(updateUser.equals("null"))
			{
			return "";
			}
		return updateUser;
		}
	public void setUpdateUser(String _updateUser)
		{
		updateUser = _updateUser;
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
	public long getOptimistLock()
		{
		return optimistLock;
		}
	/**
	 * insert and update overwrite this value after writing; before update or delete it is the
	 * version their WHERE clause must match.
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
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException
		{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		}
	public boolean isNullOptimistLock()
		{
		return optimistLockNull;
		}
	/**
	 * Builds the new object through the setters, so every column, null or not, comes out modified
	 * and an insert of the copy writes them all. Non-null values pass through the getters: a
	 * string equal to "null" is copied as an empty string, createDate goes through
	 * simpleDateWithoutTime again, and the dateValueTs and updateDate objects are shared with the
	 * source.
	 */
	public CenbdtHistDataValues copy()
		{
		CenbdtHistDataValues newObj = new CenbdtHistDataValues();
		if(this.idHistDataValueNull)
			newObj.setNullIdHistDataValue();
		else
			newObj.setIdHistDataValue(this.getIdHistDataValue());
		if(this.idHistDataNull)
			newObj.setNullIdHistData();
		else
			newObj.setIdHistData(this.getIdHistData());
		if(this.idInfoManagRowNull)
			newObj.setNullIdInfoManagRow();
		else
			newObj.setIdInfoManagRow(this.getIdInfoManagRow());
		if(this.dateValueTsNull)
			newObj.setNullDateValueTs();
		else
			newObj.setDateValueTs(this.getDateValueTs());
		if(this.valueNull)
			newObj.setNullValue();
		else
			newObj.setValue(this.getValue());
		if(this.codMeasureNull)
			newObj.setNullCodMeasure();
		else
			newObj.setCodMeasure(this.getCodMeasure());
		if(this.idCodeNull)
			newObj.setNullIdCode();
		else
			newObj.setIdCode(this.getIdCode());
		if(this.yearNull)
			newObj.setNullYear();
		else
			newObj.setYear(this.getYear());
		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		return newObj;
		}
	/**
	 * Called after a load or a successful insert or update, so that the object counts as matching
	 * its row and the next update sends only later changes.
	 */
	protected void resetModifiedFlags()
		{
		idHistDataValueModified = false;
		idHistDataModified = false;
		idInfoManagRowModified = false;
		dateValueTsModified = false;
		valueModified = false;
		codMeasureModified = false;
		idCodeModified = false;
		yearModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		}
	/**
	 * Used after delete so that every column counts as changed, as for a row not yet in the table.
	 */
	protected void setModifiedFlags()
		{
		idHistDataValueModified = true;
		idHistDataModified = true;
		idInfoManagRowModified = true;
		dateValueTsModified = true;
		valueModified = true;
		codMeasureModified = true;
		idCodeModified = true;
		yearModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		}
	/**
	 * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK, then binds
	 * parameters in that same column order. Example: after setIdHistDataValue and setValue on a
	 * fresh object the SQL is INSERT INTO CENBDT_HIST_DATA_VALUES(
	 * "ID_HIST_DATA_VALUE","VALUE","UPDATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?,?), with 1 bound
	 * last. Returns true or throws.
	 */
	public boolean insert(Connection _connection)
			throws SQLException
		{
		// Initial capacities only; the buffers grow if the text is longer.
		StringBuffer strColumns = new StringBuffer(186);
		StringBuffer strValues = new StringBuffer(39);
		// Separator written before each column: a space the first time, then a comma, so neither
		// list starts with a comma.
		char cFirstTime = ' ';
		// Stamps UPDATE_DATE with the current time unless the caller set it, which makes
		// UPDATE_DATE part of every insert.
		if(!this.updateDateModified)
			this.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		if(this.idHistDataValueModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_HIST_DATA_VALUE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.idHistDataModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_HIST_DATA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.idInfoManagRowModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INFO_MANAG_ROW");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.dateValueTsModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DATE_VALUE_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.valueModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VALUE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.codMeasureModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MEASURE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.idCodeModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.yearModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("YEAR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.createDateModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.updateDateModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.updateProgramModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if(this.updateUserModified)
			{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		// OPTIMIST_LOCK is added whatever its flag says, and always last, so its placeholder is
		// the final one bound below.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 47 covers the fixed SQL text around the two lists.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length()
				+ strValues.length());
		strSentence.append("INSERT INTO CENBDT_HIST_DATA_VALUES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameter position; it must advance in the same order in which the columns were appended
		// above, or values land in the wrong columns.
		int iIndex = 1;
		try
			{
			ps = _connection.prepareStatement(strSentence.toString());
			if(this.idHistDataValueModified)
				{
				if(this.idHistDataValueNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idHistDataValue);
				iIndex++;
				}
			if(this.idHistDataModified)
				{
				if(this.idHistDataNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idHistData);
				iIndex++;
				}
			if(this.idInfoManagRowModified)
				{
				if(this.idInfoManagRowNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idInfoManagRow);
				iIndex++;
				}
			if(this.dateValueTsModified)
				{
				// The Timestamp object itself is bound here, so its full precision is passed to
				// the driver.
				if(this.dateValueTsNull)
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.dateValueTs);
				iIndex++;
				}
			if(this.valueModified)
				{
				if(this.valueNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.value);
				iIndex++;
				}
			if(this.codMeasureModified)
				{
				if(this.codMeasureNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codMeasure);
				iIndex++;
				}
			if(this.idCodeModified)
				{
				if(this.idCodeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.idCode);
				iIndex++;
				}
			if(this.yearModified)
				{
				if(this.yearNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.year);
				iIndex++;
				}
			// Dates are bound as a Timestamp built from their milliseconds, while a NULL is typed
			// as DATE.
			if(this.createDateModified)
				{
				if(this.createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps
							.setTimestamp(iIndex, new Timestamp(this.createDate
									.getTime()));
				iIndex++;
				}
			if(this.updateDateModified)
				{
				if(this.updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps
							.setTimestamp(iIndex, new Timestamp(this.updateDate
									.getTime()));
				iIndex++;
				}
			if(this.updateProgramModified)
				{
				if(this.updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
				}
			if(this.updateUserModified)
				{
				if(this.updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
				}
			// New rows always start at version 1, and the object's lock is set to the same value.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
			}
		finally
			{
			if(ps != null)
				ps.close();
			}
		// Skipped when an exception is thrown, so the modified flags are then still set.
		this.resetModifiedFlags();
		return true;
		}
	/**
	 * Writes all thirteen columns regardless of modified flags, using each null flag to choose
	 * between the value and SQL NULL, with OPTIMIST_LOCK set to 1. Unlike insert it does not stamp
	 * UPDATE_DATE, so an update date never set is written as NULL.
	 */
	public boolean insertAll(Connection _connection)
			throws SQLException
		{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
			{
			ps = _connection
					.prepareStatement("INSERT INTO CENBDT_HIST_DATA_VALUES(ID_HIST_DATA_VALUE,ID_HIST_DATA,ID_INFO_MANAG_ROW,DATE_VALUE_TS,VALUE,COD_MEASURE,ID_CODE,YEAR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
			if(this.idHistDataValueNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idHistDataValue);
			iIndex++;
			if(this.idHistDataNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idHistData);
			iIndex++;
			if(this.idInfoManagRowNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idInfoManagRow);
			iIndex++;
			// Rebuilt from getTime(), so the value written keeps milliseconds but not finer
			// nanoseconds, whereas insert and update bind the object itself.
			if(this.dateValueTsNull)
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.dateValueTs
						.getTime()));
			iIndex++;
			if(this.valueNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.value);
			iIndex++;
			if(this.codMeasureNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codMeasure);
			iIndex++;
			if(this.idCodeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.idCode);
			iIndex++;
			if(this.yearNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.year);
			iIndex++;
			if(this.createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
			if(this.updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			iIndex++;
			if(this.updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if(this.updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
			}
		finally
			{
			if(ps != null)
				ps.close();
			}
		this.resetModifiedFlags();
		return true;
		}
	/**
	 * Builds UPDATE ... SET with only the modified columns plus OPTIMIST_LOCK, matches the row on
	 * the held key and version, and on success stores the new version and clears the flags. Throws
	 * GcgcCorruptedRegisterException when no row matches, for example when the key is absent or
	 * the row's version no longer equals the held one.
	 */
	public boolean update(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException
		{
		StringBuffer strSet = new StringBuffer(212);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Replaced below by the computed next version before it is bound.
		long lNextOptimistLock = 1L;
		// Same stamping as in insert: UPDATE_DATE is refreshed unless the caller set it.
		if(!this.updateDateModified)
			this.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		if(this.idHistDataValueModified)
			{
			strSet.append(cFirstTime);
			strSet.append("ID_HIST_DATA_VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.idHistDataModified)
			{
			strSet.append(cFirstTime);
			strSet.append("ID_HIST_DATA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.idInfoManagRowModified)
			{
			strSet.append(cFirstTime);
			strSet.append("ID_INFO_MANAG_ROW");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.dateValueTsModified)
			{
			strSet.append(cFirstTime);
			strSet.append("DATE_VALUE_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.valueModified)
			{
			strSet.append(cFirstTime);
			strSet.append("VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.codMeasureModified)
			{
			strSet.append(cFirstTime);
			strSet.append("COD_MEASURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.idCodeModified)
			{
			strSet.append(cFirstTime);
			strSet.append("ID_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.yearModified)
			{
			strSet.append(cFirstTime);
			strSet.append("YEAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.createDateModified)
			{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.updateDateModified)
			{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.updateProgramModified)
			{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if(this.updateUserModified)
			{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		// OPTIMIST_LOCK is always in the SET list, last, without checking its flag.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// By this point updateDateModified is true in every case, because the stamp above sets it
		// when the caller did not, so this test always passes.
		if(hasColumnToUpdate)
			{
			// 82 covers the fixed UPDATE and WHERE text around the SET list.
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENBDT_HIST_DATA_VALUES SET ");
			strSentence.append(strSet);
			strSentence
					.append(" WHERE ID_HIST_DATA_VALUE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
				{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(this.idHistDataValueModified)
					{
					if(this.idHistDataValueNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idHistDataValue);
					iIndex++;
					}
				if(this.idHistDataModified)
					{
					if(this.idHistDataNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idHistData);
					iIndex++;
					}
				if(this.idInfoManagRowModified)
					{
					if(this.idInfoManagRowNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idInfoManagRow);
					iIndex++;
					}
				if(this.dateValueTsModified)
					{
					if(this.dateValueTsNull)
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.dateValueTs);
					iIndex++;
					}
				if(this.valueModified)
					{
					if(this.valueNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.value);
					iIndex++;
					}
				if(this.codMeasureModified)
					{
					if(this.codMeasureNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codMeasure);
					iIndex++;
					}
				if(this.idCodeModified)
					{
					if(this.idCodeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.idCode);
					iIndex++;
					}
				if(this.yearModified)
					{
					if(this.yearNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.year);
					iIndex++;
					}
				if(this.createDateModified)
					{
					if(this.createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(
								this.createDate.getTime()));
					iIndex++;
					}
				if(this.updateDateModified)
					{
					if(this.updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(
								this.updateDate.getTime()));
					iIndex++;
					}
				if(this.updateProgramModified)
					{
					if(this.updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
					}
				if(this.updateUserModified)
					{
					if(this.updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
					}
				// The next version wraps within 1 to 99: 5 becomes 6, 98 becomes 99 and 99 becomes
				// 1; any held value of 99 or more becomes 1.
				if(this.optimistLock < 99L)
					{
					lNextOptimistLock = this.optimistLock + 1;
					}
				else
					{
					lNextOptimistLock = 1L;
					}
				// Binding after the SET values follows the placeholder order: new version for SET,
				// then key and current version for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idHistDataValue);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row had both this key and this version.
				if(psUpdate.executeUpdate() == 0)
					{
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENBDT_HIST_DATA_VALUES");
					}
				}
			finally
				{
				if(psUpdate != null)
					psUpdate.close();
				}
			// The object moves to the new version only after a successful execute; on an exception
			// it keeps the old version, so a retry still matches on it.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
			}
		return true;
		}
	/**
	 * Deletes the row with the held key and version, throwing GcgcCorruptedRegisterException, with
	 * the same message as update, when no row matches. The object keeps its values after deletion.
	 */
	public boolean delete(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException
		{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
			{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idHistDataValue);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if(ps.executeUpdate() == 0)
				{
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENBDT_HIST_DATA_VALUES");
				}
			}
		finally
			{
			if(ps != null)
				ps.close();
			}
		// Marks every column modified so that a later insert of this object writes the whole row
		// back.
		this.setModifiedFlags();
		return true;
		}
	/**
	 * Returns a new object loaded from the row with the given key, or null when no row has it.
	 */
	public static CenbdtHistDataValues read(Connection _connection,
			long _idHistDataValue)
			throws SQLException
		{
		CenbdtHistDataValues refCenbdtHistDataValues = new CenbdtHistDataValues();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idHistDataValue);
		iIndex++;
		// Closing the statement below also closes this ResultSet, as JDBC requires.
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenbdtHistDataValues.loadResultSet(rs);
		else
			refCenbdtHistDataValues = null;
		ps.close();
		return refCenbdtHistDataValues;
		}
	/**
	 * Loads every column of the current row by name and then clears the modified flags. Each
	 * wasNull reports on the most recent get call, so it must come right after the getter for its
	 * own column.
	 */
	public void loadResultSet(ResultSet _rs)
			throws SQLException
		{
		this.idHistDataValue = _rs.getLong("ID_HIST_DATA_VALUE");
		this.idHistDataValueNull = _rs.wasNull();
		this.idHistData = _rs.getLong("ID_HIST_DATA");
		this.idHistDataNull = _rs.wasNull();
		this.idInfoManagRow = _rs.getLong("ID_INFO_MANAG_ROW");
		this.idInfoManagRowNull = _rs.wasNull();
		// For a non-null value getTimestamp runs twice; wasNull still reports on the last read of
		// DATE_VALUE_TS in both branches.
		if(_rs.getTimestamp("DATE_VALUE_TS") != null)
			this.dateValueTs = _rs.getTimestamp("DATE_VALUE_TS");
		else
			this.dateValueTs = null;
		this.dateValueTsNull = _rs.wasNull();
		this.value = _rs.getDouble("VALUE");
		this.valueNull = _rs.wasNull();
		this.codMeasure = _rs.getLong("COD_MEASURE");
		this.codMeasureNull = _rs.wasNull();
		this.idCode = _rs.getString("ID_CODE");
		this.idCodeNull = _rs.wasNull();
		this.year = _rs.getLong("YEAR");
		this.yearNull = _rs.wasNull();
		// The date is copied into a new java.sql.Date built from its milliseconds, so the object
		// does not hold the driver's instance.
		if(_rs.getDate("CREATE_DATE") != null)
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE")
					.getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE")
					.getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.resetModifiedFlags();
		}
	/**
	 * Appends _where and _sort verbatim after WHERE and ORDER BY, leaving out null or blank parts,
	 * so passing null for both returns every row. All rows are loaded into a Vector of
	 * CenbdtHistDataValues before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where,
			String _sort)
			throws SQLException
		{
		String query = "SELECT * FROM CENBDT_HIST_DATA_VALUES ";
		// trim() only decides whether the clause is added; the untrimmed text is what gets
		// appended.
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += (" ORDER BY " + _sort + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdtHistDataValues myCenbdtHistDataValues;
		Vector myCenbdtHistDataValueses = new Vector();
		while(ls_rs.next())
			{
			myCenbdtHistDataValues = new CenbdtHistDataValues();
			myCenbdtHistDataValues.loadResultSet(ls_rs);
			myCenbdtHistDataValueses.addElement(myCenbdtHistDataValues);
			}
		ls_rs.close();
		myStatement.close();
		return myCenbdtHistDataValueses;
		}
	/**
	 * Runs the same query as search but loads rows one at a time; the Statement stays open until
	 * the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort)
			throws SQLException
		{
		String query = "SELECT * FROM CENBDT_HIST_DATA_VALUES ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += (" ORDER BY " + _sort + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtHistDataValueses = new SQLIterator(ls_rs);
		return itCenbdtHistDataValueses;
		}
	/**
	 * Counts rows matching _where, with the same handling of null or blank criteria as search.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException
		{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_HIST_DATA_VALUES ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// A COUNT(*) query always returns one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
		}
	/**
	 * _columnName is placed directly into the SQL text; the public sum methods pass fixed column
	 * names.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName)
			throws SQLException
		{
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENBDT_HIST_DATA_VALUES ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM without GROUP BY always returns one row; no matching rows give SQL NULL, which
		// getDouble reads as 0.0.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
		}
	/**
	 * Runs _function(_columnName) over matching rows, turning a BigDecimal result into a Double
	 * and a Timestamp into a java.sql.Date with the same milliseconds. Other types are returned as
	 * the driver gave them, and SQL NULL, for example when no rows match, gives null.
	 */
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException
		{
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENBDT_HIST_DATA_VALUES ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
			{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(
						((BigDecimal) obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
					obj_result = new java.sql.Date(
							((Timestamp) obj_result).getTime());
			}
		ls_rs.close();
		myStatement.close();
		return obj_result;
		}
	/**
	 * Returns the MAX of the given column over matching rows, converted as in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName)
			throws SQLException
		{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
		}
	/**
	 * Returns the MIN of the given column over matching rows, converted as in functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName)
			throws SQLException
		{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
		}
	/**
	 * Fetches the next value of sequence CENBDT_SEQ_HIST_DATA_VALUES and sets it as the key, which
	 * also marks the key modified so the next insert writes it. If the query returns no row, the
	 * key is left unchanged.
	 */
	public void newId(Connection _connection)
			throws SQLException
		{
		ResultSet rs = null;
		Statement st = null;
		try
			{
			st = _connection.createStatement();
			rs = st
					.executeQuery("SELECT CENBDT_SEQ_HIST_DATA_VALUES.NEXTVAL FROM DUAL");
			if(rs.next())
				this.setIdHistDataValue(rs.getLong(1));
			rs.close();
			}
		finally
			{
			// Closing the statement in finally also releases its ResultSet when the query or read
			// throws.
			if(st != null)
				st.close();
			}
		}
	public void newId()
			throws SQLException
		{
		// Borrows a connection from the Pool singleton and returns it in finally, even when
		// fetching the id fails.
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
				refPool.freeConnection(conn);
			}
		}
	/**
	 * Look-ahead iterator over a search result. ne tells whether rs is on an unread row: the
	 * constructor moves to the first row, and each next loads that row and moves on.
	 */
	protected static class SQLIterator
			implements
			ISQLIterator
		{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs)
				throws SQLException
			{
			rs = _rs;
			// Reading one row ahead lets hasNext answer without touching the ResultSet.
			ne = rs.next();
			}
		public boolean hasNext()
				throws SQLException
			{
			return ne;
			}
		/**
		 * Throws NoSuchElementException once the rows are used up.
		 */
		public Object next()
				throws SQLException
			{
			if(hasNext())
				{
				CenbdtHistDataValues myCenbdtHistDataValues = new CenbdtHistDataValues();
				myCenbdtHistDataValues.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtHistDataValues;
				}
			throw (new NoSuchElementException());
			}
		/**
		 * Closes the statement that produced rs and then rs itself; searchIterator relies on this,
		 * because nothing else closes its Statement.
		 */
		public void close()
				throws SQLException
			{
			rs.getStatement().close();
			rs.close();
			}
		}
	}
