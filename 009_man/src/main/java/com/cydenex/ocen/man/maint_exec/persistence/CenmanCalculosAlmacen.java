/*
 * Maps one row of the CENMAN_CALCULOS_ALMACEN table to an object whose ten columns each carry a
 * value, a null flag and a modified flag. Setters mark a column as modified; insert and update
 * build their SQL from the modified columns only, bind parameters in one fixed column order, then
 * clear the flags. OPTIMIST_LOCK works as a version counter: inserts write 1, while update and
 * delete match the row on both the id and the lock this object holds, and update writes the next
 * value. Static methods read one row by id, search, count, sum, and take max or min over
 * caller-supplied WHERE text. newId fills the id from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class CenmanCalculosAlmacen 
{
	/**
	 * Lists all ten columns in the same order that insertAll binds them, so a new column must be
	 * added here and in insertAll at the same position.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CALCULOS_ALMACEN(ID_CALCULO_ALMACEN,COD_CALCULO,DES_CALCULO,TIPO_CALCULO,CALCULO_SQL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both the id and the lock means a row whose lock changed after this object loaded
	 * it is not deleted, and delete then reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_CALCULOS_ALMACEN WHERE ID_CALCULO_ALMACEN=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_CALCULOS_ALMACEN WHERE ID_CALCULO_ALMACEN=?";
	/**
	 * Every column has the same three fields: the value, a Null flag that starts true, and a
	 * Modified flag that starts false. A fresh object therefore has nothing flagged, and insert
	 * writes only OPTIMIST_LOCK until setters are called.
	 */
	private long idCalculoAlmacen;
	private boolean idCalculoAlmacenNull = true;
	private boolean idCalculoAlmacenModified = false;
	private String codCalculo;
	private boolean codCalculoNull = true;
	private boolean codCalculoModified = false;
	private String desCalculo;
	private boolean desCalculoNull = true;
	private boolean desCalculoModified = false;
	private String tipoCalculo;
	private boolean tipoCalculoNull = true;
	private boolean tipoCalculoModified = false;
	private String calculoSql;
	private boolean calculoSqlNull = true;
	private boolean calculoSqlModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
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
	
	// idCalculoAlmacen getter and setter
	public long getIdCalculoAlmacen()
	{
		return idCalculoAlmacen;
	}
	/**
	 * Marks the column both modified and not null, so the next insert or update writes this value.
	 */
	public void setIdCalculoAlmacen(long _idCalculoAlmacen)
	{
		idCalculoAlmacen = _idCalculoAlmacen;
		idCalculoAlmacenModified = true;
		idCalculoAlmacenNull = false;
	}
	public void setNullIdCalculoAlmacen()
	{
		// The value is zeroed, but only the null flag makes insert and update bind SQL NULL here
		// instead of 0.
		idCalculoAlmacen = 0;
		idCalculoAlmacenModified = true;
		idCalculoAlmacenNull = true;
	}
	/**
	 * Delegates to sumByCriteria, which places _where after WHERE exactly as given, or omits the
	 * clause when it is null or blank.
	 */
	public static double sumIdCalculoAlmacen(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CALCULO_ALMACEN");
	}
	public boolean isNullIdCalculoAlmacen()
	{
		return idCalculoAlmacenNull;
	}

	// codCalculo getter and setter
	public String getCodCalculo()
	{
		// Both a null field and the literal text "null" come back as "", so an empty result cannot
		// tell them apart; isNullCodCalculo reports the real null state.
		if(codCalculo == null)return "";
		if(codCalculo.equals("null"))return "";
		return codCalculo;
	}
	public void setCodCalculo(String _codCalculo)
	{
		codCalculo = _codCalculo;
		codCalculoModified = true;
		// Passing null counts as setting null: the flag turns true and insert or update binds SQL
		// NULL for this column.
		codCalculoNull = ( codCalculo == null );
	}
	public void setNullCodCalculo()
	{
		codCalculo = null;
		codCalculoModified = true;
		codCalculoNull = true;
	}
	public boolean isNullCodCalculo()
	{
		return codCalculoNull;
	}

	// desCalculo getter and setter
	public String getDesCalculo()
	{
		if(desCalculo == null)return "";
		if(desCalculo.equals("null"))return "";
		return desCalculo;
	}
	public void setDesCalculo(String _desCalculo)
	{
		desCalculo = _desCalculo;
		desCalculoModified = true;
		desCalculoNull = ( desCalculo == null );
	}
	public void setNullDesCalculo()
	{
		desCalculo = null;
		desCalculoModified = true;
		desCalculoNull = true;
	}
	public boolean isNullDesCalculo()
	{
		return desCalculoNull;
	}

	// tipoCalculo getter and setter
	public String getTipoCalculo()
	{
		if(tipoCalculo == null)return "";
		if(tipoCalculo.equals("null"))return "";
		return tipoCalculo;
	}
	public void setTipoCalculo(String _tipoCalculo)
	{
		tipoCalculo = _tipoCalculo;
		tipoCalculoModified = true;
		tipoCalculoNull = ( tipoCalculo == null );
	}
	public void setNullTipoCalculo()
	{
		tipoCalculo = null;
		tipoCalculoModified = true;
		tipoCalculoNull = true;
	}
	public boolean isNullTipoCalculo()
	{
		return tipoCalculoNull;
	}

	// calculoSql getter and setter
	public String getCalculoSql()
	{
		if(calculoSql == null)return "";
		if(calculoSql.equals("null"))return "";
		return calculoSql;
	}
	public void setCalculoSql(String _calculoSql)
	{
		calculoSql = _calculoSql;
		calculoSqlModified = true;
		calculoSqlNull = ( calculoSql == null );
	}
	public void setNullCalculoSql()
	{
		calculoSql = null;
		calculoSqlModified = true;
		calculoSqlNull = true;
	}
	public boolean isNullCalculoSql()
	{
		return calculoSqlNull;
	}

	// createDate getter and setter
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}
	/** Format the date to 00:00:00.000*/
	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		// The null flag is taken from the value after the helper runs, not from the argument.
		createDateNull = ( createDate == null );
	}
	/**
	 * Sets the date without stripping the time.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		// Keeps the time part; insert and update bind dates as a Timestamp built from getTime, so
		// that time reaches the column.
		createDate = _createDate;
		createDateModified = true;
		createDateNull = ( createDate == null );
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

	// updateDate getter and setter
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}
	/** Format the date to 00:00:00.000*/
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = ( updateDate == null );
	}
	/**
	 * Sets the date without stripping the time.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = ( updateDate == null );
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

	// updateProgram getter and setter
	public String getUpdateProgram()
	{
		if(updateProgram == null)return "";
		if(updateProgram.equals("null"))return "";
		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = ( updateProgram == null );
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

	// updateUser getter and setter
	public String getUpdateUser()
	{
		if(updateUser == null)return "";
		if(updateUser.equals("null"))return "";
		return updateUser;
	}
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = ( updateUser == null );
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

	// optimistLock getter and setter
	public long getOptimistLock()
	{
		return optimistLock;
	}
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
	public static double sumOptimistLock(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	/**
	 * Every column goes through a public setter, so the copy has all ten columns flagged as
	 * modified and an insert of it writes each of them. String columns pass through the getters,
	 * so a stored "null" text arrives as "" with its null flag false, and dates pass through
	 * setCreateDate and setUpdateDate, which drop the time of day.
	 */
	public CenmanCalculosAlmacen copy()
	{
		CenmanCalculosAlmacen newObj = new CenmanCalculosAlmacen();
		if(idCalculoAlmacenNull)
			newObj.setNullIdCalculoAlmacen();
		else
			newObj.setIdCalculoAlmacen(getIdCalculoAlmacen());
		if(codCalculoNull)
			newObj.setNullCodCalculo();
		else
			newObj.setCodCalculo(getCodCalculo());
		if(desCalculoNull)
			newObj.setNullDesCalculo();
		else
			newObj.setDesCalculo(getDesCalculo());
		if(tipoCalculoNull)
			newObj.setNullTipoCalculo();
		else
			newObj.setTipoCalculo(getTipoCalculo());
		if(calculoSqlNull)
			newObj.setNullCalculoSql();
		else
			newObj.setCalculoSql(getCalculoSql());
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
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so an
	 * object that matches the database has nothing pending.
	 */
	protected void resetModifiedFlags()
	{
		idCalculoAlmacenModified = false;
		codCalculoModified = false;
		desCalculoModified = false;
		tipoCalculoModified = false;
		calculoSqlModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}
	/**
	 * Used after delete, so that a later insert of the same object writes every column again
	 * instead of only those changed since loading.
	 */
	protected void setModifiedFlags()
	{
		idCalculoAlmacenModified = true;
		codCalculoModified = true;
		desCalculoModified = true;
		tipoCalculoModified = true;
		calculoSqlModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}
	public boolean insert(Connection _connection)throws SQLException
	{
		// The capacities are only starting sizes; StringBuffer grows when more is appended.
		StringBuffer strColumns = new StringBuffer(153);
		StringBuffer strValues = new StringBuffer(30);
		// cFirstTime puts a space before the first column and a comma before each later one. For
		// example, with only COD_CALCULO and DES_CALCULO modified, the lists become
		// "COD_CALCULO","DES_CALCULO","OPTIMIST_LOCK" and  ?,?,?.
		char cFirstTime = ' ';
		int iIndex = 1;
		if(idCalculoAlmacenModified)
		{
			strColumns.append((char)cFirstTime);
			// Names are wrapped in double quotes, which in standard SQL makes them exact,
			// case-sensitive identifiers.
			strColumns.append('"');
			strColumns.append("ID_CALCULO_ALMACEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if(codCalculoModified)
		{
			strColumns.append((char)cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CALCULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if(desCalculoModified)
		{
			strColumns.append((char)cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_CALCULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if(tipoCalculoModified)
		{
			strColumns.append((char)cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_CALCULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if(calculoSqlModified)
		{
			strColumns.append((char)cFirstTime);
			strColumns.append('"');
			strColumns.append("CALCULO_SQL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append((char)cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append((char)cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if(updateProgramModified)
		{
			strColumns.append((char)cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append((char)cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its flags say, so the column list is never empty and
		// every new row gets a lock value.
		strColumns.append((char)cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append("?");
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_CALCULOS_ALMACEN(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound in the same order and under the same conditions as the
			// columns were appended above; iIndex advances only for modified columns so each value
			// meets its own placeholder.
			if(idCalculoAlmacenModified)
			{
				if(idCalculoAlmacenNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idCalculoAlmacen);
				iIndex += 1;
			}
			if(codCalculoModified)
			{
				if(codCalculoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codCalculo);
				iIndex += 1;
			}
			if(desCalculoModified)
			{
				if(desCalculoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, desCalculo);
				iIndex += 1;
			}
			if(tipoCalculoModified)
			{
				if(tipoCalculoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, tipoCalculo);
				iIndex += 1;
			}
			if(calculoSqlModified)
			{
				if(calculoSqlNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, calculoSql);
				iIndex += 1;
			}
			if(createDateModified)
			{
				if(createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex += 1;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex += 1;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex += 1;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex += 1;
			}
			// Whatever optimistLock held before, the new row gets 1, and the object is set to
			// match so a following update or delete finds the row.
			ps.setLong(iIndex, (long)1);
			setOptimistLock((long)1);
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )ps.close();
		}
		// Reached only when executeUpdate returned normally; if it throws, the flags stay set and
		// a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all ten columns whatever the modified flags say, binding SQL NULL for each column
	 * whose null flag is set.
	 */
	public boolean insertAll(Connection _connection)throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idCalculoAlmacenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idCalculoAlmacen);
			iIndex += 1;
			if(codCalculoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codCalculo);
			iIndex += 1;
			if(desCalculoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, desCalculo);
			iIndex += 1;
			if(tipoCalculoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, tipoCalculo);
			iIndex += 1;
			if(calculoSqlNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, calculoSql);
			iIndex += 1;
			if(createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex += 1;
			if(updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex += 1;
			if(updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex += 1;
			if(updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex += 1;
			ps.setLong(iIndex, (long)1);
			setOptimistLock((long)1);
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Throws GcgcCorruptedRegisterException when no row has this id together with the held lock.
	 */
	public boolean update(Connection _connection)throws SQLException, GcgcCorruptedRegisterException
	{
		final String SQL_PREFIX = "UPDATE CENMAN_CALCULOS_ALMACEN SET ";
		final String SQL_POSFIX = " WHERE ID_CALCULO_ALMACEN=? AND OPTIMIST_LOCK=?";
		StringBuffer strSet = new StringBuffer(173);
		char cFirstTime = ' ';
		// hasColumnToUpdate becomes true only when some column other than the lock is modified.
		// When it stays false, no SQL runs, the lock and flags are left as they are, and the
		// method still returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idCalculoAlmacenModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CALCULO_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codCalculoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CALCULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(desCalculoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_CALCULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(tipoCalculoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_CALCULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(calculoSqlModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CALCULO_SQL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock is always the last SET entry, so its parameter follows every modified column
		// and comes just before the two WHERE parameters.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer(SQL_PREFIX.length() + SQL_POSFIX.length() + strSet.length());
			strSentence.append(SQL_PREFIX);
			strSentence.append(strSet);
			strSentence.append(SQL_POSFIX);
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idCalculoAlmacenModified)
				{
					if(idCalculoAlmacenNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idCalculoAlmacen);
					iIndex += 1;
				}
				if(codCalculoModified)
				{
					if(codCalculoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codCalculo);
					iIndex += 1;
				}
				if(desCalculoModified)
				{
					if(desCalculoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desCalculo);
					iIndex += 1;
				}
				if(tipoCalculoModified)
				{
					if(tipoCalculoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoCalculo);
					iIndex += 1;
				}
				if(calculoSqlModified)
				{
					if(calculoSqlNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, calculoSql);
					iIndex += 1;
				}
				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex += 1;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex += 1;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex += 1;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex += 1;
				}
				// The lock cycles through 1 to 99: a held value of 5 writes 6, and 99 writes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex += 1;
				// The WHERE id binds the field's current value, so when the id was modified the
				// row is looked up by the new id, the same value the SET clause writes.
				psUpdate.setLong(iIndex, idCalculoAlmacen);
				iIndex += 1;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means either no row has this id or the row's lock no longer equals the
				// one held here. The exception leaves this object's lock and flags unchanged.
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CALCULOS_ALMACEN");
			}
			finally
			{
				if( psUpdate != null )psUpdate.close();
			}
			// The local lock moves forward only after the statement succeeds, so the next update
			// or delete matches the version just written.
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Matches the row by id and the held lock; zero rows raises GcgcCorruptedRegisterException,
	 * and the statement is closed either way.
	 */
	public boolean delete(Connection _connection)throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCalculoAlmacen);
			iIndex += 1;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CALCULOS_ALMACEN");
		}
		finally
		{
			if( ps != null )ps.close();
		}
		// After removal every column is flagged as modified, so the object again describes a row
		// not yet stored.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the given id; otherwise the returned object holds the row with
	 * all modified flags clear.
	 */
	public static CenmanCalculosAlmacen read(Connection _connection,long _idCalculoAlmacen)throws SQLException
	{
		CenmanCalculosAlmacen refCenmanCalculosAlmacen = new CenmanCalculosAlmacen();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCalculoAlmacen);iIndex += 1;
		rs = ps.executeQuery();
		if(rs.next())
		refCenmanCalculosAlmacen.loadResultSet(rs);
		else
		refCenmanCalculosAlmacen = null;
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCenmanCalculosAlmacen;
	}
	public void loadResultSet(ResultSet _rs)throws SQLException
	{
		// wasNull reports on the last column read, so each one must follow its own getter at once.
		// getLong returns 0 for SQL NULL, and only the flag records that the column was null.
		idCalculoAlmacen = _rs.getLong("ID_CALCULO_ALMACEN");		idCalculoAlmacenNull = _rs.wasNull();
		codCalculo = _rs.getString("COD_CALCULO");		codCalculoNull = _rs.wasNull();
		desCalculo = _rs.getString("DES_CALCULO");		desCalculoNull = _rs.wasNull();
		tipoCalculo = _rs.getString("TIPO_CALCULO");		tipoCalculoNull = _rs.wasNull();
		calculoSql = _rs.getString("CALCULO_SQL");		calculoSqlNull = _rs.wasNull();
		// The column is read twice; the null flag comes from the second read, and a new Date is
		// built from the driver's value.
		createDate = (_rs.getDate("CREATE_DATE")!=null)?new java.sql.Date(_rs.getDate("CREATE_DATE").getTime()):null;		createDateNull = _rs.wasNull();
		updateDate = (_rs.getDate("UPDATE_DATE")!=null)?new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime()):null;		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");		optimistLockNull = _rs.wasNull();
		// A freshly loaded object has nothing modified, so calling update before any setter runs
		// no SQL.
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are placed into the SQL text as given, without their keywords, and each
	 * clause is left out when its text is null or blank. The result is a Vector of loaded objects,
	 * empty when no rows match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)throws SQLException
	{
		String query = "SELECT * FROM CENMAN_CALCULOS_ALMACEN ";		if( _where != null && _where.trim().length() > 0 )
		query += ("WHERE " + _where + " ");
		if( _sort != null && _sort.trim().length() > 0 )
		query += (" ORDER BY " + _sort + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanCalculosAlmacenes = new Vector();
		while(ls_rs.next())
		{
			CenmanCalculosAlmacen myCenmanCalculosAlmacen = new CenmanCalculosAlmacen();
			myCenmanCalculosAlmacen.loadResultSet(ls_rs);
			myCenmanCalculosAlmacenes.addElement(myCenmanCalculosAlmacen);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanCalculosAlmacenes;
	}
	/**
	 * The statement and result set stay open after return; the caller must call close on the
	 * iterator to release both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)throws SQLException
	{
		String query = "SELECT * FROM CENMAN_CALCULOS_ALMACEN ";		if( _where != null && _where.trim().length() > 0 )
		query += ("WHERE " + _where + " ");
		if( _sort != null && _sort.trim().length() > 0 )
		query += (" ORDER BY " + _sort + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanCalculosAlmacenes = new SQLIterator(ls_rs);
		return itCenmanCalculosAlmacenes;
	}
	/**
	 * Reads one row ahead: the constructor and each next call advance the result set, and ne
	 * records whether a current row exists. hasNext is therefore only a flag check, and next
	 * throws NoSuchElementException once the rows run out.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs)throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext()throws SQLException
		{
			return ne;
		}
		public Object next()throws SQLException
		{
			if(hasNext())
			{
				CenmanCalculosAlmacen myCenmanCalculosAlmacen = new CenmanCalculosAlmacen();
				myCenmanCalculosAlmacen.loadResultSet(rs);
				// Advancing after the row has been copied into the new object keeps ne true only
				// while another row is waiting.
				ne = rs.next();
				return myCenmanCalculosAlmacen;
			}
			else
				throw new java.util.NoSuchElementException();
		}
		public void close()throws SQLException
		{
			// The owning statement is taken from the result set, so the iterator needs no separate
			// reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}
	/**
	 * COUNT(*) always yields one row, even when nothing matches, so next is called without a
	 * check.
	 */
	public static long countByCriteria(Connection _connection, String _where)throws SQLException
	{
		long ll_recordCount = 0;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CALCULOS_ALMACEN ";		if( _where != null && _where.trim().length() > 0 )
		query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)throws SQLException
	{
		double ld_sumatory = 0;
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CALCULOS_ALMACEN ";		if( _where != null && _where.trim().length() > 0 )
		query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows gives SQL NULL, and getDouble turns that into 0, so an empty match
		// returns 0.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * _function and _columnName are placed into the SQL text as given. The result is null when the
	 * aggregate is SQL NULL; a BigDecimal is returned as a Double and a Timestamp as a
	 * java.sql.Date that keeps the same milliseconds.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)throws SQLException
	{
		Object obj_result = null;
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CALCULOS_ALMACEN ";		if( _where != null && _where.trim().length() > 0 )
		query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
				obj_result = new Double( ((java.math.BigDecimal) obj_result).doubleValue() );
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date( ((java.sql.Timestamp) obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/** Method to generate new ids by using the default generator*/
	public void newId(Connection _connection)throws SQLException
	{
		// Takes the next value of the CENMAN_SEQ_CALCULOS_ALMACEN sequence through the default
		// generator and stores it with setIdCalculoAlmacen, which marks the id as modified so the
		// next insert writes it.
		setIdCalculoAlmacen(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CALCULOS_ALMACEN", getClass().getName(), _connection));
	}
	/** Method to generate new ids by using the default generator*/
	public void newId()throws SQLException
	{
		// Borrows a connection from the shared Pool and returns it in finally, so it is freed even
		// when the sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if(conn != null)refPool.freeConnection(conn);
		}
	}
}
