/*
 * Maps one row of the CENBDE_EE_CAT_COLOR table to an object and runs that table's SQL through
 * JDBC. Each column is held as a value, a null flag and a modified flag. Setters set the modified
 * flag. insert and update write only the modified columns and then clear the flags, and
 * loadResultSet fills the values and clears the flags too. The OPTIMIST_LOCK column is written on
 * every insert and update and is matched by update and delete, so a row changed since it was read
 * makes them throw. The static search, count and aggregate methods add caller-supplied WHERE and
 * ORDER BY text to the query as it is.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence class
 */
public class CenbdeEeCatColor
{
	/**
	 * Its column order is the order insertAll binds its ten parameters in, so a change to one must
	 * be made in both.
	 */
	private static final String SQL_INSERT_ALL       = "INSERT INTO CENBDE_EE_CAT_COLOR(ID_EE_CAT_COLOR,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_COLOR,RAL_CODE,DES_COLOR,REFLECTIVITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only while its OPTIMIST_LOCK still equals the value held in this object.
	 */
	private static final String SQL_DELETE           = "DELETE FROM CENBDE_EE_CAT_COLOR WHERE ID_EE_CAT_COLOR=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ             = "SELECT * FROM CENBDE_EE_CAT_COLOR WHERE ID_EE_CAT_COLOR=?";

	/**
	 * Every column has three fields: the value, a null flag that starts true, and a modified flag
	 * that starts false. The SQL builders read only the flags. For primitive columns the value
	 * field is 0 when null, so callers must check isNull before trusting the getter.
	 */
	private long m_idEeCatColor;
	private boolean idEeCatColorNull = true;
	private boolean idEeCatColorModified = false;
	private Date m_createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date m_updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String m_updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String m_updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long m_optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String m_codColor;
	private boolean codColorNull = true;
	private boolean codColorModified = false;
	private long m_ralCode;
	private boolean ralCodeNull = true;
	private boolean ralCodeModified = false;
	private String m_desColor;
	private boolean desColorNull = true;
	private boolean desColorModified = false;
	private double m_reflectivity;
	private boolean reflectivityNull = true;
	private boolean reflectivityModified = false;

	public long getIdEeCatColor()
	{
		return m_idEeCatColor;
	}

	public void setIdEeCatColor(long _idEeCatColor)
	{
		// Clears the null flag and marks the column modified, so the next insert or update writes
		// this value.
		m_idEeCatColor = _idEeCatColor;
		idEeCatColorModified = true;
		idEeCatColorNull = false;
	}

	public void setNullIdEeCatColor()
	{
		// Marks the column modified with the null flag set, so insert and update bind SQL NULL for
		// it rather than 0.
		m_idEeCatColor = 0;
		idEeCatColorModified = true;
		idEeCatColorNull = true;
	}

	public static double sumIdEeCatColor(Connection _connection, String _where) throws SQLException
	{
		// Goes through sumByCriteria, so an empty match or an all-null column gives 0.0.
		return sumByCriteria(_connection, _where, "ID_EE_CAT_COLOR");
	}

	public boolean isNullIdEeCatColor()
	{
		return idEeCatColorNull;
	}


	public Date getCreateDate()
	{
		return m_createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		m_createDate = _createDate;
		createDateModified = true;
		// The null flag follows the argument, so passing null here is the same as calling
		// setNullCreateDate.
		createDateNull = (m_createDate == null);
	}

	public void setCreateDateExtended(Date _createDate)
	{
		m_createDate = _createDate;
		createDateModified = true;
		createDateNull = (m_createDate == null);
	}

	public void setNullCreateDate()
	{
		m_createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}


	public Date getUpdateDate()
	{
		return m_updateDate;
	}

	public void setUpdateDate(Date _updateDate)
	{
		// Stores the result of SQLLanguageHelper.simpleDateWithoutTime, and the null flag is
		// worked out from that result rather than from the argument.
		m_updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (m_updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		// Stores the date exactly as given, unlike setUpdateDate.
		m_updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (m_updateDate == null);
	}

	public void setNullUpdateDate()
	{
		m_updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}


	public String getUpdateUser()
	{
		// A null value and the literal text "null" both come back as "". Use isNullUpdateUser to
		// tell a stored null from an empty string.
		if (m_updateUser == null) return "";
		if (m_updateUser.equals("null")) return "";
		return m_updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		m_updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (m_updateUser == null);
	}

	public void setNullUpdateUser()
	{
		m_updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}


	public String getUpdateProgram()
	{
		if (m_updateProgram == null) return "";
		if (m_updateProgram.equals("null")) return "";
		return m_updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		m_updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (m_updateProgram == null);
	}

	public void setNullUpdateProgram()
	{
		m_updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}


	public long getOptimistLock()
	{
		return m_optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		m_optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		m_optimistLock = 0;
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


	public String getCodColor()
	{
		// insert and update bind m_codColor directly, not this getter, so a stored "null" string
		// is written to the database as is.
		if (m_codColor == null) return "";
		if (m_codColor.equals("null")) return "";
		return m_codColor;
	}

	public void setCodColor(String _codColor)
	{
		m_codColor = _codColor;
		codColorModified = true;
		codColorNull = (m_codColor == null);
	}

	public void setNullCodColor()
	{
		m_codColor = null;
		codColorModified = true;
		codColorNull = true;
	}

	public boolean isNullCodColor()
	{
		return codColorNull;
	}


	public long getRalCode()
	{
		return m_ralCode;
	}

	public void setRalCode(long _ralCode)
	{
		m_ralCode = _ralCode;
		ralCodeModified = true;
		ralCodeNull = false;
	}

	public void setNullRalCode()
	{
		m_ralCode = 0;
		ralCodeModified = true;
		ralCodeNull = true;
	}

	public static double sumRalCode(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "RAL_CODE");
	}

	public boolean isNullRalCode()
	{
		return ralCodeNull;
	}


	public String getDesColor()
	{
		if (m_desColor == null) return "";
		if (m_desColor.equals("null")) return "";
		return m_desColor;
	}

	public void setDesColor(String _desColor)
	{
		m_desColor = _desColor;
		desColorModified = true;
		desColorNull = (m_desColor == null);
	}

	public void setNullDesColor()
	{
		m_desColor = null;
		desColorModified = true;
		desColorNull = true;
	}

	public boolean isNullDesColor()
	{
		return desColorNull;
	}


	public double getReflectivity()
	{
		return m_reflectivity;
	}

	public void setReflectivity(double _reflectivity)
	{
		m_reflectivity = _reflectivity;
		reflectivityModified = true;
		reflectivityNull = false;
	}

	public void setNullReflectivity()
	{
		m_reflectivity = 0;
		reflectivityModified = true;
		reflectivityNull = true;
	}

	public static double sumReflectivity(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "REFLECTIVITY");
	}

	public boolean isNullReflectivity()
	{
		return reflectivityNull;
	}


	/**
	 * Rebuilds every column through the public setters, so every modified flag in the copy is true
	 * and an insert of it writes every column. Two cases differ from the source. String columns go
	 * through their getters, so a stored "null" string becomes "" in the copy with its null flag
	 * false. updateDate goes through setUpdateDate, not the Extended form.
	 */
	public CenbdeEeCatColor copy()
	{
		CenbdeEeCatColor newObj = new CenbdeEeCatColor();
		if (idEeCatColorNull) newObj.setNullIdEeCatColor();
		else newObj.setIdEeCatColor(this.getIdEeCatColor());
		if (createDateNull) newObj.setNullCreateDate();
		else newObj.setCreateDate(this.getCreateDate());
		if (updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(this.getUpdateDate());
		if (updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(this.getUpdateUser());
		if (updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(this.getUpdateProgram());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());
		if (codColorNull) newObj.setNullCodColor();
		else newObj.setCodColor(this.getCodColor());
		if (ralCodeNull) newObj.setNullRalCode();
		else newObj.setRalCode(this.getRalCode());
		if (desColorNull) newObj.setNullDesColor();
		else newObj.setDesColor(this.getDesColor());
		if (reflectivityNull) newObj.setNullReflectivity();
		else newObj.setReflectivity(this.getReflectivity());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then counts as matching its row.
	 */
	protected void resetModifiedFlags()
	{
		idEeCatColorModified = false;

		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		codColorModified = false;
		ralCodeModified = false;
		desColorModified = false;
		reflectivityModified = false;
	}

	/**
	 * Called by delete, so that after a row is deleted every column counts as modified and a later
	 * insert writes them all again.
	 */
	protected void setModifiedFlags()
	{
		idEeCatColorModified = true;

		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codColorModified = true;
		ralCodeModified = true;
		desColorModified = true;
		reflectivityModified = true;
	}


	/**
	 * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK. The binding loop
	 * below must visit the columns in the same order as this builder, or values land in the wrong
	 * columns.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(143); 
		StringBuffer strValues = new StringBuffer(30); 
		// The separator is a space before the first column and a comma after it. With only
		// COD_COLOR set, the columns come out as ' "CREATE_DATE","COD_COLOR","OPTIMIST_LOCK"' and
		// the values as ' ?,?,?'.
		char cFirstTime = ' ';
		// Insert values
		if (!createDateModified) setCreateDate(new Date(System.currentTimeMillis()));

		// Column names are wrapped in double quotes here, so the database reads them as exact,
		// case-sensitive identifiers.
		if (idEeCatColorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_EE_CAT_COLOR"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codColorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_COLOR"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ralCodeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RAL_CODE"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desColorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_COLOR"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (reflectivityModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REFLECTIVITY"); 
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added last, and by this point createDate is always included. The
		// separator before it is therefore always a comma.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK"); 
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_EE_CAT_COLOR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idEeCatColorModified) {
				if (this.idEeCatColorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, this.getIdEeCatColor());
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(this.getCreateDate().getTime()));
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(this.getUpdateDate().getTime()));
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, m_updateUser);
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, m_updateProgram);
				iIndex++;
			}
			if (this.codColorModified) {
				if (this.codColorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, m_codColor);
				iIndex++;
			}
			if (this.ralCodeModified) {
				if (this.ralCodeNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, this.getRalCode());
				iIndex++;
			}
			if (this.desColorModified) {
				if (this.desColorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, m_desColor);
				iIndex++;
			}
			if (this.reflectivityModified) {
				if (this.reflectivityNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, this.getReflectivity());
				iIndex++;
			}
			// A new row always starts with lock value 1. The object is set to match, and the flag
			// that setOptimistLock sets is cleared by the reset after execution.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Binds all ten columns in SQL_INSERT_ALL order, whatever their modified flags. A column whose
	 * null flag is set is bound as SQL NULL. Unlike insert, it does not fill CREATE_DATE with the
	 * current time.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idEeCatColorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, m_idEeCatColor);
			iIndex++;
			if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(m_createDate.getTime()));
			iIndex++;
			if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(m_updateDate.getTime()));
			iIndex++;
			if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, m_updateUser);
			iIndex++;
			if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, m_updateProgram);
			iIndex++;
			if (codColorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, m_codColor);
			iIndex++;
			if (ralCodeNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, m_ralCode);
			iIndex++;
			if (desColorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, m_desColor);
			iIndex++;
			if (reflectivityNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, m_reflectivity);
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}


	/**
	 * Builds an UPDATE whose SET list names the modified columns plus OPTIMIST_LOCK, guarded by
	 * ID_EE_CAT_COLOR and the lock value read earlier. When no column other than the lock is
	 * modified, no SQL runs and true is still returned.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(163); 
		char cFirstTime = ' ';
		// The OPTIMIST_LOCK flag is not checked here, so the lock alone never makes the statement
		// run.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idEeCatColorModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_EE_CAT_COLOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codColorModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_COLOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ralCodeModified) {
			strSet.append(cFirstTime);
			strSet.append("RAL_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desColorModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_COLOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (reflectivityModified) {
			strSet.append(cFirstTime);
			strSet.append("REFLECTIVITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock is always the last SET item, so its parameter follows those of the modified
		// columns, and the WHERE parameters come after it.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENBDE_EE_CAT_COLOR SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_EE_CAT_COLOR=? AND ");
			strSentence.append("OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idEeCatColorModified) {
					if (this.idEeCatColorNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.getIdEeCatColor());
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(this.getCreateDate().getTime()));
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(this.getUpdateDate().getTime()));
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, m_updateUser);
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, m_updateProgram);
					iIndex++;
				}
				if (this.codColorModified) {
					if (this.codColorNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, m_codColor);
					iIndex++;
				}
				if (this.ralCodeModified) {
					if (this.ralCodeNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.getRalCode());
					iIndex++;
				}
				if (this.desColorModified) {
					if (this.desColorNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, m_desColor);
					iIndex++;
				}
				if (this.reflectivityModified) {
					if (this.reflectivityNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, this.getReflectivity());
					iIndex++;
				}
				// The lock counts from 1 to 99 and then wraps. A held value of 5 writes 6, 98
				// writes 99, and 99 or anything larger writes 1.
				if (m_optimistLock < 99) lNextOptimistLock = m_optimistLock + 1;
				else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE uses the id held in memory now, and the lock value held before this
				// update.
				psUpdate.setLong(iIndex, this.getIdEeCatColor());
				iIndex++;
				psUpdate.setLong(iIndex, m_optimistLock);
				// Zero rows means no row has this id with the expected lock value. The exception
				// is thrown before the in-memory lock and the flags change, so the object keeps
				// its pre-update state.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_COLOR");
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The held lock is advanced only after success, so it matches the row for the next
			// update or delete. The reset that follows clears the modified flag this setter has
			// just set.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by id and current lock value. Zero rows affected throws, in which case the modified
	 * flags are left as they were.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.getIdEeCatColor());
			iIndex++;
			ps.setLong(iIndex, this.getOptimistLock());
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_COLOR");
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key. Otherwise the first row is loaded, which leaves
	 * all modified flags cleared.
	 */
	public static CenbdeEeCatColor read(Connection _connection, long _idEeCatColor) throws SQLException
	{
		CenbdeEeCatColor refCenbdeEeCatColor = new CenbdeEeCatColor();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEeCatColor);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdeEeCatColor.loadResultSet(rs);
		} else {
			refCenbdeEeCatColor = null;
		}
		ps.close();
		return refCenbdeEeCatColor;
	}

	/**
	 * Reads each column by name and takes its null flag from wasNull right after the read. Because
	 * the modified flags are cleared at the end, a freshly loaded object sends nothing on update
	 * until a setter is called.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		m_idEeCatColor = _rs.getLong("ID_EE_CAT_COLOR");
		idEeCatColorNull = _rs.wasNull();
		// When the date is present it is read twice, and wasNull below reports on the second read.
		// Either way the flag matches the value stored.
		if (_rs.getDate("CREATE_DATE") != null) m_createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else m_createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) m_updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else m_updateDate = null;
		updateDateNull = _rs.wasNull();
		m_updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		m_updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		m_optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		m_codColor = _rs.getString("COD_COLOR");
		codColorNull = _rs.wasNull();
		m_ralCode = _rs.getLong("RAL_CODE");
		ralCodeNull = _rs.wasNull();
		m_desColor = _rs.getString("DES_COLOR");
		desColorNull = _rs.wasNull();
		m_reflectivity = _rs.getDouble("REFLECTIVITY");
		reflectivityNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Adds _where and _sort to the query text as they are. A null, empty or all-blank value leaves
	 * out its clause. Returns a Vector of loaded objects, which is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_EE_CAT_COLOR ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeEeCatColores = new Vector();
		while(ls_rs.next())	{
			CenbdeEeCatColor myCenbdeEeCatColor = new CenbdeEeCatColor();
			myCenbdeEeCatColor.loadResultSet(ls_rs);
			myCenbdeEeCatColores.addElement(myCenbdeEeCatColor);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeEeCatColores;
	}


	/**
	 * Runs the same query as search but returns an iterator over the open result set. The
	 * Statement stays open until the iterator's close, which closes it through rs.getStatement(),
	 * so callers must call close.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_EE_CAT_COLOR ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeEeCatColores = new SQLIterator(ls_rs);
		return itCenbdeEeCatColores;
	}

	/**
	 * COUNT(*) always gives exactly one row, so the single next() call always finds a value, which
	 * is 0 when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_EE_CAT_COLOR ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * _columnName goes into the SQL text unquoted. SUM yields SQL NULL when no row matches, and
	 * getDouble turns that into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_EE_CAT_COLOR ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * _function and _columnName both go into the SQL text as they are. A BigDecimal result comes
	 * back as a Double and a Timestamp as a java.sql.Date. Other types pass through, and SQL NULL
	 * or no row gives null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_EE_CAT_COLOR ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp) obj_result).getTime());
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
	 * Takes the next value of the CENBDE_SEQ_EE_CAT_COLOR sequence from the default generator,
	 * passing this class's name. It stores the value through setIdEeCatColor, so the id is marked
	 * modified and insert will include it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdEeCatColor(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_EE_CAT_COLOR", this.getClass().getName(), _connection));
	}


	/**
	 * Borrows a pooled connection just to fetch the id and hands it back in finally, even when the
	 * fetch throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}


	/**
	 * Iterates lazily over a search result, building one object per row. It holds one row ahead,
	 * so hasNext needs no database call.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean hasNextRow;
		
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moves to the first row at once, so an empty result gives hasNext false from the
			// start.
			hasNextRow = rs.next();
		}
		
		public boolean hasNext() throws SQLException
		{
			return hasNextRow;
		}
		public Object next() throws SQLException
		{
			// Loads the current row before moving the cursor on, so loadResultSet always reads the
			// row that hasNextRow said was there. When no row is left, it throws
			// NoSuchElementException.
			if (hasNext()) {
				CenbdeEeCatColor myCenbdeEeCatColor = new CenbdeEeCatColor();
				myCenbdeEeCatColor.loadResultSet(rs);
				hasNextRow = rs.next();
				return myCenbdeEeCatColor;
			}
			else {
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException
		{
			// The Statement is reached through the result set, since searchIterator keeps no other
			// reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}
}
