/*
 * Maps one row of table CENMAN_ML_CARACT_VAL to an object and reads and writes it over JDBC. Two
 * bytes of bit flags run the persistence: __flagsNul marks which of the eight columns hold SQL
 * NULL, and __flagsMod marks which columns were set since the last load or save. insert and update
 * build their SQL only from modified columns, while insertAll always writes all of them and
 * loadResultSet refills the fields and clears the modified bits. The OPTIMIST_LOCK column is
 * written as 1 on insert, moves 1 to 99 and back to 1 on each update, and must match for update
 * and delete to affect a row. Static helpers run searches, counts and aggregates over
 * caller-supplied WHERE and ORDER BY text, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_legal.persistence;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenmanMlCaractVal
{
	private static final String SQL_INSERT_ALL
		= "INSERT INTO CENMAN_ML_CARACT_VAL(ID_ML_CARACT_VAL,ID_ML_CARACT,DES_VALOR,UPDATE_DATE,UPDATE_USER,CREATE_DATE,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE
		= "DELETE FROM CENMAN_ML_CARACT_VAL WHERE ID_ML_CARACT_VAL=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ
		= "SELECT * FROM CENMAN_ML_CARACT_VAL WHERE ID_ML_CARACT_VAL=?";

	private long idMlCaractVal;
	private long idMlCaract;
	private String desValor;
	private java.sql.Date updateDate;
	private String updateUser;
	private java.sql.Date createDate;
	private long optimistLock;
	private String updateProgram;
	/**
	 * One bit per column: 0x01 ID_ML_CARACT_VAL, 0x02 ID_ML_CARACT, 0x04 DES_VALOR, 0x08
	 * UPDATE_DATE, 0x10 UPDATE_USER, 0x20 CREATE_DATE, 0x40 OPTIMIST_LOCK, 0x80 UPDATE_PROGRAM; a
	 * set bit means NULL. It starts at 0xFF, so a new object has every column null.
	 */
	private byte __flagsNul = (byte)0xFF;
	/**
	 * Same bit layout as __flagsNul, but a set bit means the column was assigned since the last
	 * load, insert or update; it starts at zero, so nothing counts as modified.
	 */
	private byte __flagsMod = (byte)0x00;

	/**
	 * Method 'getIdMlCaractVal'
	 * 
	 * @return long
	 */
	public long getIdMlCaractVal()
	{
		return idMlCaractVal;
	}

	/**
	 * Method 'setIdMlCaractVal'
	 * 
	 * @param _idMlCaractVal
	 */
	public void setIdMlCaractVal(long _idMlCaractVal)
	{
		// Each setter sets its bit in __flagsMod and clears the same bit in __flagsNul; here 0xFE
		// is every bit except 0x01.
		idMlCaractVal = _idMlCaractVal;
		__flagsMod |= 0x01;
		__flagsNul &= (byte)0xFE;
	}

	/**
	 * Method 'setNullIdMlCaractVal'
	 */
	public void setNullIdMlCaractVal()
	{
		// A primitive cannot hold NULL, so the field becomes 0 and only the null bit records the
		// difference; callers must use isNullIdMlCaractVal to tell a NULL from a real 0.
		idMlCaractVal = 0;
		__flagsMod |= 0x01;
		__flagsNul |= 0x01;
	}

	/**
	 * Method 'sumIdMlCaractVal'
	 * 
	 * @param _connection Database connection
	 * @param _where Where clause
	 * @return sum of idMlCaractVal
	 * @throws SQLException
	 */
	public static double sumIdMlCaractVal(Connection _connection,
			String _where) throws SQLException
	{
		// Delegates to sumByCriteria; a null or blank _where sums over the whole table.
		return sumByCriteria(_connection, _where, "ID_ML_CARACT_VAL");
	}

	/**
	 * Method 'isNullIdMlCaractVal'
	 * 
	 * @return boolean
	 */
	public boolean isNullIdMlCaractVal()
	{
		return ((__flagsNul & 0x01) != 0);
	}

	/**
	 * Method 'getIdMlCaract'
	 * 
	 * @return long
	 */
	public long getIdMlCaract()
	{
		return idMlCaract;
	}

	/**
	 * Method 'setIdMlCaract'
	 * 
	 * @param _idMlCaract
	 */
	public void setIdMlCaract(long _idMlCaract)
	{
		idMlCaract = _idMlCaract;
		__flagsMod |= 0x02;
		__flagsNul &= (byte)0xFD;
	}

	/**
	 * Method 'setNullIdMlCaract'
	 */
	public void setNullIdMlCaract()
	{
		idMlCaract = 0;
		__flagsMod |= 0x02;
		__flagsNul |= 0x02;
	}

	/**
	 * Method 'sumIdMlCaract'
	 * 
	 * @param _connection Database connection
	 * @param _where Where clause
	 * @return sum of idMlCaract
	 * @throws SQLException
	 */
	public static double sumIdMlCaract(Connection _connection,
			String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ML_CARACT");
	}

	/**
	 * Method 'isNullIdMlCaract'
	 * 
	 * @return boolean
	 */
	public boolean isNullIdMlCaract()
	{
		return ((__flagsNul & 0x02) != 0);
	}

	/**
	 * Method 'getDesValor'
	 * 
	 * @return String
	 */
	public String getDesValor()
	{
		// Both a Java null and the four-character text "null" come back as an empty string, so
		// this getter cannot tell them apart; isNullDesValor reports the real NULL state.
		if (desValor == null)
			return "";
		else if (desValor.equals("null"))
			return "";
		else
			return desValor;
	}

	/**
	 * Method 'setDesValor'
	 * 
	 * @param _desValor
	 */
	public void setDesValor(String _desValor)
	{
		desValor = _desValor;
		__flagsMod |= 0x04;
		// Passing null here has the same effect as setNullDesValor: the null bit is set, and any
		// non-null string, even an empty one, clears it.
		__flagsNul = (desValor == null)? (byte)(__flagsNul | 0x04):
				(byte)(__flagsNul & 0xFB);
	}

	/**
	 * Method 'setNullDesValor'
	 */
	public void setNullDesValor()
	{
		desValor = null;
		__flagsMod |= 0x04;
		__flagsNul |= 0x04;
	}

	/**
	 * Method 'isNullDesValor'
	 * 
	 * @return boolean
	 */
	public boolean isNullDesValor()
	{
		return ((__flagsNul & 0x04) != 0);
	}

	/**
	 * Method 'getUpdateDate'
	 * 
	 * @return java.sql.Date
	 */
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Method 'setUpdateDate'
	 * 
	 * @param _updateDate
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		// The value is passed through SQLLanguageHelper.simpleDateWithoutTime before storing, and
		// the null bit follows that helper's result; setUpdateDateExtended below stores the
		// argument unchanged.
		updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x08;
		__flagsNul = (updateDate == null)? (byte)(__flagsNul | 0x08):
				(byte)(__flagsNul & 0xF7);
	}

	/**
	 * Method 'setUpdateDateExtended'
	 * 
	 * @param _updateDate
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		// Unlike setUpdateDate, the date is kept exactly as given.
		updateDate = _updateDate;
		__flagsMod |= 0x08;
		__flagsNul = (updateDate == null)? (byte)(__flagsNul | 0x08):
				(byte)(__flagsNul & 0xF7);
	}

	/**
	 * Method 'setNullUpdateDate'
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod |= 0x08;
		__flagsNul |= 0x08;
	}

	/**
	 * Method 'isNullUpdateDate'
	 * 
	 * @return boolean
	 */
	public boolean isNullUpdateDate()
	{
		return ((__flagsNul & 0x08) != 0);
	}

	/**
	 * Method 'getUpdateUser'
	 * 
	 * @return String
	 */
	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";
		else if (updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}

	/**
	 * Method 'setUpdateUser'
	 * 
	 * @param _updateUser
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		__flagsMod |= 0x10;
		__flagsNul = (updateUser == null)? (byte)(__flagsNul | 0x10):
				(byte)(__flagsNul & 0xEF);
	}

	/**
	 * Method 'setNullUpdateUser'
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod |= 0x10;
		__flagsNul |= 0x10;
	}

	/**
	 * Method 'isNullUpdateUser'
	 * 
	 * @return boolean
	 */
	public boolean isNullUpdateUser()
	{
		return ((__flagsNul & 0x10) != 0);
	}

	/**
	 * Method 'getCreateDate'
	 * 
	 * @return java.sql.Date
	 */
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Method 'setCreateDate'
	 * 
	 * @param _createDate
	 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x20;
		__flagsNul = (createDate == null)? (byte)(__flagsNul | 0x20):
				(byte)(__flagsNul & 0xDF);
	}

	/**
	 * Method 'setCreateDateExtended'
	 * 
	 * @param _createDate
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate = _createDate;
		__flagsMod |= 0x20;
		__flagsNul = (createDate == null)? (byte)(__flagsNul | 0x20):
				(byte)(__flagsNul & 0xDF);
	}

	/**
	 * Method 'setNullCreateDate'
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod |= 0x20;
		__flagsNul |= 0x20;
	}

	/**
	 * Method 'isNullCreateDate'
	 * 
	 * @return boolean
	 */
	public boolean isNullCreateDate()
	{
		return ((__flagsNul & 0x20) != 0);
	}

	/**
	 * Method 'getOptimistLock'
	 * 
	 * @return long
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Method 'setOptimistLock'
	 * 
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		// insert and insertAll call this with 1, and update calls it with the next lock value
		// after a successful write.
		optimistLock = _optimistLock;
		__flagsMod |= 0x40;
		__flagsNul &= (byte)0xBF;
	}

	/**
	 * Method 'setNullOptimistLock'
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		__flagsMod |= 0x40;
		__flagsNul |= 0x40;
	}

	/**
	 * Method 'sumOptimistLock'
	 * 
	 * @param _connection Database connection
	 * @param _where Where clause
	 * @return sum of optimistLock
	 * @throws SQLException
	 */
	public static double sumOptimistLock(Connection _connection,
			String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Method 'isNullOptimistLock'
	 * 
	 * @return boolean
	 */
	public boolean isNullOptimistLock()
	{
		return ((__flagsNul & 0x40) != 0);
	}

	/**
	 * Method 'getUpdateProgram'
	 * 
	 * @return String
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		else if (updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}

	/**
	 * Method 'setUpdateProgram'
	 * 
	 * @param _updateProgram
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		__flagsMod |= 0x80;
		// 0x7F clears only the top bit, which belongs to UPDATE_PROGRAM.
		__flagsNul = (updateProgram == null)? (byte)(__flagsNul | 0x80):
				(byte)(__flagsNul & 0x7F);
	}

	/**
	 * Method 'setNullUpdateProgram'
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod |= 0x80;
		__flagsNul |= 0x80;
	}

	/**
	 * Method 'isNullUpdateProgram'
	 * 
	 * @return boolean
	 */
	public boolean isNullUpdateProgram()
	{
		return ((__flagsNul & 0x80) != 0);
	}

/**
	 * Method 'copy'
	 */
	public CenmanMlCaractVal copy()
	{
		// Every setter and setNull method marks its column as modified, so the copy has all eight
		// modified bits set and an insert of it writes every column.
		CenmanMlCaractVal newObj = new CenmanMlCaractVal();
		
		if ((__flagsNul & 0x01) != 0)
			newObj.setNullIdMlCaractVal();
		else
			newObj.setIdMlCaractVal(getIdMlCaractVal());
		if ((__flagsNul & 0x02) != 0)
			newObj.setNullIdMlCaract();
		else
			newObj.setIdMlCaract(getIdMlCaract());
		// Non-null values are copied through the getter, so a DES_VALOR holding the text "null"
		// arrives in the copy as an empty string.
		if ((__flagsNul & 0x04) != 0)
			newObj.setNullDesValor();
		else
			newObj.setDesValor(getDesValor());
		if ((__flagsNul & 0x08) != 0)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if ((__flagsNul & 0x10) != 0)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul & 0x20) != 0)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if ((__flagsNul & 0x40) != 0)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul & 0x80) != 0)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		return newObj;
	}

	/**
	 * Method 'resetModifiedFlags'
	 */
	protected void resetModifiedFlags()
	{
		// The eight masks each clear one bit; the net effect is __flagsMod == 0.
		__flagsMod &= (byte)0xFE;
		__flagsMod &= (byte)0xFD;
		__flagsMod &= (byte)0xFB;
		__flagsMod &= (byte)0xF7;
		__flagsMod &= (byte)0xEF;
		__flagsMod &= (byte)0xDF;
		__flagsMod &= (byte)0xBF;
		__flagsMod &= (byte)0x7F;
	}

	/**
	 * Method 'setModifiedFlags'
	 */
	protected void setModifiedFlags()
	{
		// The net effect is all eight bits set, so the next insert or update lists every column.
		__flagsMod |= 0x01;
		__flagsMod |= 0x02;
		__flagsMod |= 0x04;
		__flagsMod |= 0x08;
		__flagsMod |= 0x10;
		__flagsMod |= 0x20;
		__flagsMod |= 0x40;
		__flagsMod |= 0x80;
	}

	/**
	 * Method 'insert'
	 * 
	 * @param _connection
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// The sizes are only initial capacities; the buffers grow if the text is longer.
		StringBuffer strColumns = new StringBuffer(121);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';

		if ((__flagsMod & 0x01) != 0)
		{
			// cFirstTime is a space before the first column and a comma after it, so the list
			// needs no trailing-comma cleanup.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ML_CARACT_VAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x02) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ML_CARACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x04) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x08) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x20) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Bit 0x40 is skipped here on purpose: OPTIMIST_LOCK is appended unconditionally below.
		if ((__flagsMod & 0x80) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Example: with only bits 0x01 and 0x04 modified, the sentence becomes INSERT INTO
		// CENMAN_ML_CARACT_VAL( "ID_ML_CARACT_VAL","DES_VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 44 covers the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_ML_CARACT_VAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Parameters must be bound with the same flag tests and in the same order as the
			// column list above, or the placeholder indexes shift onto the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 0x01) != 0)
			{
				if ((__flagsNul & 0x01) != 0)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idMlCaractVal);
				iIndex++;
			}
			if ((__flagsMod & 0x02) != 0)
			{
				if ((__flagsNul & 0x02) != 0)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idMlCaract);
				iIndex++;
			}
			if ((__flagsMod & 0x04) != 0)
			{
				if ((__flagsNul & 0x04) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, desValor);
				iIndex++;
			}
			if ((__flagsMod & 0x08) != 0)
			{
				// The null bit guards against dereferencing a null date; the setters keep the bit
				// in step with the field.
				if ((__flagsNul & 0x08) != 0)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x10) != 0)
			{
				if ((__flagsNul & 0x10) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 0x20) != 0)
			{
				if ((__flagsNul & 0x20) != 0)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x80) != 0)
			{
				if ((__flagsNul & 0x80) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			// The lock placeholder is always last; a new row always starts at 1 whatever
			// optimistLock held before.
			ps.setLong(iIndex, 1);
			// This runs before executeUpdate, so if the statement throws, the object already holds
			// lock 1 and its modified flags stay set.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Reached only after a successful execute; later updates then send only columns changed
		// after this point.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Method 'insertAll'
	 * 
	 * @param _connection
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// SQL_INSERT_ALL lists all eight columns, so every parameter is bound from the null
			// bits alone and __flagsMod is ignored.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 0x01) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idMlCaractVal);
			iIndex++;
			if ((__flagsNul & 0x02) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idMlCaract);
			iIndex++;
			if ((__flagsNul & 0x04) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, desValor);
			iIndex++;
			if ((__flagsNul & 0x08) != 0)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul & 0x10) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if ((__flagsNul & 0x20) != 0)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			// UPDATE_PROGRAM comes seventh in SQL_INSERT_ALL, ahead of OPTIMIST_LOCK, even though
			// it is bit 0x80.
			if ((__flagsNul & 0x80) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Method 'update'
	 * 
	 * @param _connection
	 * @return boolean
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(137);
		char cFirstTime = ' ';
		// Stays false when only the lock would change; then no statement runs and the method
		// returns true without touching the flags.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ((__flagsMod & 0x01) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ML_CARACT_VAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x02) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ML_CARACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x04) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x08) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x10) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x20) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x80) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always in the SET list, because every successful update moves the lock
		// forward.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			// 77 covers the fixed UPDATE, WHERE and AND text.
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENMAN_ML_CARACT_VAL SET ");
			strSentence.append(strSet);
			// Column names are unquoted here, unlike in insert.
			strSentence.append(" WHERE ID_ML_CARACT_VAL=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 0x01) != 0)
				{
					if ((__flagsNul & 0x01) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idMlCaractVal);
					iIndex++;
				}
				if ((__flagsMod & 0x02) != 0)
				{
					if ((__flagsNul & 0x02) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idMlCaract);
					iIndex++;
				}
				if ((__flagsMod & 0x04) != 0)
				{
					if ((__flagsNul & 0x04) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desValor);
					iIndex++;
				}
				if ((__flagsMod & 0x08) != 0)
				{
					if ((__flagsNul & 0x08) != 0)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x10) != 0)
				{
					if ((__flagsNul & 0x10) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((__flagsMod & 0x20) != 0)
				{
					if ((__flagsNul & 0x20) != 0)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x80) != 0)
				{
					if ((__flagsNul & 0x80) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				// The lock cycles within 1 to 99: 5 becomes 6, and 99 becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause binds the in-memory key and the lock value held before this
				// update.
				psUpdate.setLong(iIndex, idMlCaractVal);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means either no row has this key or its OPTIMIST_LOCK differs from the
				// value held here; both cases raise GcgcCorruptedRegisterException.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_CARACT_VAL");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// The new lock is stored only after the row was written, so a failed update leaves the
			// object with its old lock.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Method 'delete'
	 * 
	 * @param _connection
	 * @return boolean
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// The row is deleted only when both the key and the held lock match; zero rows raises
			// the same exception as update.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idMlCaractVal);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_CARACT_VAL");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// After a delete, every column is marked modified, so a later insert of this object writes
		// all of its columns.
		setModifiedFlags();
		return true;
	}

	/**
	 * Method 'read'
	 * 
	 * @param _connection
	 * @param _idMlCaractVal
	 * @return CenmanMlCaractVal
	 * @throws SQLException
	 */
	public static CenmanMlCaractVal read(Connection _connection, long _idMlCaractVal)
			throws SQLException
	{
		CenmanMlCaractVal refCenmanMlCaractVal = new CenmanMlCaractVal();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idMlCaractVal);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first matching row is loaded; no match yields null rather than an empty object.
		if (rs.next())
			refCenmanMlCaractVal.loadResultSet(rs);
		else
			refCenmanMlCaractVal = null;
		// The ResultSet is not closed explicitly; closing the statement closes it under JDBC
		// rules.
		ps.close();
		return refCenmanMlCaractVal;
	}

	/**
	 * Method 'loadResultSet'
	 * 
	 * @param _rs
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// getLong returns 0 for SQL NULL, so wasNull right after each read decides that column's
		// null bit.
		idMlCaractVal = _rs.getLong("ID_ML_CARACT_VAL");
		__flagsNul = (_rs.wasNull())? (byte)(__flagsNul |
				0x01): (byte)(__flagsNul & 0xFE);
		
		idMlCaract = _rs.getLong("ID_ML_CARACT");
		__flagsNul = (_rs.wasNull())? (byte)(__flagsNul |
				0x02): (byte)(__flagsNul & 0xFD);
		
		desValor = _rs.getString("DES_VALOR");
		__flagsNul = (_rs.wasNull())? (byte)(__flagsNul |
				0x04): (byte)(__flagsNul & 0xFB);
		
		// getDate is called twice for a non-null value, and wasNull below reflects the last call;
		// for NULL only the first call runs, so the bit is still correct.
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		__flagsNul = (_rs.wasNull())? (byte)(__flagsNul |
				0x08): (byte)(__flagsNul & 0xF7);
		
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (_rs.wasNull())? (byte)(__flagsNul |
				0x10): (byte)(__flagsNul & 0xEF);
		
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		__flagsNul = (_rs.wasNull())? (byte)(__flagsNul |
				0x20): (byte)(__flagsNul & 0xDF);
		
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (_rs.wasNull())? (byte)(__flagsNul |
				0x40): (byte)(__flagsNul & 0xBF);
		
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (_rs.wasNull())? (byte)(__flagsNul |
				0x80): (byte)(__flagsNul & 0x7F);
		
		// A freshly loaded object has no modified columns, so update does nothing until a setter
		// is called.
		resetModifiedFlags();
	}

	/**
	 * Method 'search'
	 * 
	 * @param _connection
	 * @param _where
	 * @param _sort
	 * @return Vector
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENMAN_ML_CARACT_VAL ";

		// _where and _sort are appended verbatim; null or blank text leaves the clause out.
		// Example: search(c, "ID_ML_CARACT=3", "DES_VALOR") runs SELECT * FROM
		// CENMAN_ML_CARACT_VAL WHERE ID_ML_CARACT=3  ORDER BY DES_VALOR .
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			 query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanMlCaractVales = new Vector();

		// Every matching row is loaded into memory before returning; an empty result gives an
		// empty Vector.
		while (ls_rs.next())
		{
			CenmanMlCaractVal myCenmanMlCaractVal = new CenmanMlCaractVal();
			myCenmanMlCaractVal.loadResultSet(ls_rs);
			myCenmanMlCaractVales.addElement(myCenmanMlCaractVal);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanMlCaractVales;
	}

	/**
	 * Method 'searchIterator'
	 * 
	 * @param _connection
	 * @param _where
	 * @param _sort
	 * @return ISQLIterator
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENMAN_ML_CARACT_VAL ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement and result set stay open inside the iterator; the caller must call its
		// close method to release them.
		ISQLIterator itCenmanMlCaractVales = new SQLIterator(ls_rs);
		return itCenmanMlCaractVales;
	}

	/**
	 * Method 'countByCriteria'
	 * 
	 * @param _connection
	 * @param _where
	 * @return long
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_CARACT_VAL ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Method 'sumByCriteria'
	 * 
	 * @param _connection
	 * @param _where
	 * @param _columnName
	 * @return sum of columnName
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_CARACT_VAL ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows yields SQL NULL, and getDouble maps that to 0.0, so an empty match
		// returns 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Method 'functionByCriteria'
	 * 
	 * @param _connection
	 * @param _where
	 * @param _columnName
	 * @param _function
	 * @return Object
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws SQLException
	{
		// Builds, for example, SELECT MAX(ID_ML_CARACT) AS CALCULATION FROM CENMAN_ML_CARACT_VAL;
		// _columnName and _function go into the text unchecked.
		String query = "SELECT " + _function + "(" + _columnName +
				") AS CALCULATION FROM CENMAN_ML_CARACT_VAL ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date; other
			// types are returned as the driver gives them, and a NULL result, such as MAX over no
			// rows, stays null.
			if (obj_result instanceof java.math.BigDecimal)
			obj_result= new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
			obj_result= new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Method 'maxByCriteria'
	 * 
	 * @param _connection
	 * @param _where
	 * @param _columnName
	 * @return Object
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException
	{
		// The result type depends on the column: numbers come back as Double when the driver
		// returns BigDecimal, and timestamps come back as java.sql.Date.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Method 'minByCriteria'
	 * 
	 * @param _connection
	 * @param _where
	 * @param _columnName
	 * @return Object
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Method 'newId'
	 * 
	 * @param _connection
	 * @throws SQLException
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException
	{
		// Goes through setIdMlCaractVal, so the new key is marked modified and non-null and is
		// written by the next insert.
		setIdMlCaractVal(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENMAN_SEQ_ML_CARACT_VAL", this.getClass().getName(), _connection));
	}

	/**
	 * Method 'newId'
	 * 
	 * @throws SQLException
	 */
	public void newId() throws java.sql.SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		
		try
		{
			// Borrows a pooled connection only for the sequence call and hands it back in finally,
			// even when newId throws.
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterator over the rows of a CENMAN_ML_CARACT_VAL query
	 *
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while the cursor sits on a row that next() has not yet returned.
		 */
		boolean ne;

		/**
	 	* Method 'SQLIterator'
		 *
	 	* @param _rs
	 	* @throws SQLException
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the cursor.
			ne = rs.next();
		}

		/**
	 	* Method 'hasNext'
		 *
	 	* @return boolean
	 	* @throws SQLException
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
	 	* Method 'next'
		 *
	 	* @return Object
	 	* @throws SQLException
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanMlCaractVal myCenmanMlCaractVal = new CenmanMlCaractVal();
				myCenmanMlCaractVal.loadResultSet(rs);
				// The row is loaded before the cursor moves, and the result of the move becomes
				// the next hasNext answer.
				ne = rs.next();
				return myCenmanMlCaractVal;
			}
			// Calling next after the last row raises NoSuchElementException, as java.util.Iterator
			// does.
			throw new java.util.NoSuchElementException();
		}

		/**
	 	* Method 'close'
		 *
	 	* @throws SQLException
		 */
		public void close() throws SQLException
		{
			// The owning statement is taken from the result set because searchIterator keeps no
			// other reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}
}
