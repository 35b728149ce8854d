/*
 * Maps one row of table CENMAN_EFECTO onto an object with eight columns, keeping two bit masks
 * beside the values: one records which fields were set since the last load or write, the other
 * which fields are SQL NULL. Setters set a field's modified bit and set or clear its null bit.
 * insert and update build their SQL only from modified columns, while insertAll writes every
 * column. Inserts store OPTIMIST_LOCK as 1; update and delete match the lock value held in memory
 * and throw GcgcCorruptedRegisterException when no row matches. The static read, search,
 * searchIterator and aggregate helpers query the table and rebuild objects through loadResultSet,
 * which clears the modified mask.
 */
package com.cydenex.ocen.man.inventory.persistence;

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

public class CenmanEfecto 
{

	/**
	 * __flagsMod:
	 * Describes wich field are modified (like as boolean array).
	 * Bit0 = idEfecto
	 * Bit1 = idSintoma
	 * Bit2 = codEfecto
	 * Bit3 = createDate
	 * Bit4 = updateDate
	 * Bit5 = updateUser
	 * Bit6 = updateProgram
	 * Bit7 = optimistLock
	 */
	private byte __flagsMod;
	/**
	 * __flagsNul:
	 * Describes wich field are null (like as boolean array).
	 * Bit0 = idEfecto
	 * Bit1 = idSintoma
	 * Bit2 = codEfecto
	 * Bit3 = createDate
	 * Bit4 = updateDate
	 * Bit5 = updateUser
	 * Bit6 = updateProgram
	 * Bit7 = optimistLock
	 */
	private byte __flagsNul;

	/**
	 * Numeric fields hold 0 while their null bit is set, so test isNullIdEfecto and its siblings
	 * rather than comparing with 0.
	 */
	private long   idEfecto; 
	private long   idSintoma; 
	/**
	 * String fields may hold a Java null, but their getters never return null.
	 */
	private String codEfecto; 
	/**
	 * Dates are java.sql.Date; the plain setters pass the value through
	 * SQLLanguageHelper.simpleDateWithoutTime, while the Extended setters store it as given.
	 */
	private Date   createDate; 
	private Date   updateDate; 
	private String updateUser; 
	private String updateProgram; 
	/**
	 * Version counter that update and delete compare in their WHERE clause; insert sets it to 1
	 * and update moves it forward.
	 */
	private long   optimistLock; 
	
	public CenmanEfecto()
	{
		// All fields start as null and unmodified.
		__flagsNul = (byte)0xFF;
		__flagsMod = 0;
	}

	public long getIdEfecto() 
	{
		return this.idEfecto;
	}
	
	public void setIdEfecto (long _idEfecto) 
	{
		this.idEfecto = _idEfecto;
		// Bit 0x01 in both masks belongs to idEfecto: OR marks it modified, and AND with 0xFE
		// clears only its null bit. Every other setter follows the same pattern with its own bit,
		// for example 0x04 and 0xFB for codEfecto.
		__flagsMod = (byte)(__flagsMod | 0x01);
		__flagsNul = (byte)(__flagsNul & 0xFE);
	}

	/**
	 * Sets the idEfecto to null;
	 */
	public void setNullIdEfecto() {
		// The stored 0 is only a placeholder; insert and update check the null bit and bind SQL
		// NULL for this field.
		this.idEfecto= 0;
		__flagsMod = (byte)(__flagsMod | 0x01);
		__flagsNul = (byte)(__flagsNul | 0x01);
	}

	public static double sumIdEfecto(Connection _connection, String _where) throws SQLException {
		// Runs SUM over ID_EFECTO for the rows matching _where; see sumByCriteria for the case
		// where no rows match.
		return sumByCriteria(_connection, _where, "ID_EFECTO");
	}
	public boolean isNullIdEfecto()
	{
		return ((__flagsNul & 0x01) != 0);
	}
	public long getIdSintoma() 
	{
		return this.idSintoma;
	}
	
	public void setIdSintoma (long _idSintoma) 
	{
		// Same pattern as setIdEfecto, using bit 0x02 and mask 0xFD.
		this.idSintoma = _idSintoma;
		__flagsMod = (byte)(__flagsMod | 0x02);
		__flagsNul = (byte)(__flagsNul & 0xFD);
	}

	/**
	 * Sets the idSintoma to null;
	 */
	public void setNullIdSintoma() {
		this.idSintoma= 0;
		__flagsMod = (byte)(__flagsMod | 0x02);
		__flagsNul = (byte)(__flagsNul | 0x02);
	}

	public static double sumIdSintoma(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SINTOMA");
	}
	public boolean isNullIdSintoma()
	{
		return ((__flagsNul & 0x02) != 0);
	}
	public String getCodEfecto() 
	{
		// A Java null and the literal text "null" both come back as an empty string, so this
		// getter can't tell them apart; use isNullCodEfecto for that.
		if (this.codEfecto == null)
		{
			return "";
		}
		else
		{
			if (this.codEfecto.equals("null"))
			{
				return "";
			}
			else
			{
				return this.codEfecto;
			}
		}
	}
	
	public void setCodEfecto (String _codEfecto) 
	{
		this.codEfecto = _codEfecto;
		__flagsMod = (byte)(__flagsMod | 0x04);
		// Passing null here has the same effect as setNullCodEfecto, because the null bit follows
		// the argument.
		__flagsNul = (byte)((codEfecto == null) ? (__flagsNul | 0x04) : (__flagsNul & 0xFB));
	}

	/**
	 * Sets the codEfecto to null;
	 */
	public void setNullCodEfecto() {
		this.codEfecto= null;
		__flagsMod = (byte)(__flagsMod | 0x04);
		__flagsNul = (byte)(__flagsNul | 0x04);
	}

	public boolean isNullCodEfecto()
	{
		return ((__flagsNul & 0x04) != 0);
	}
	public Date getCreateDate() 
	{
		return this.createDate;
	}
	
	public void setCreateDate (Date _createDate) 
	{
		// The null check below reads the field after the helper call, so the null bit reflects
		// what the helper returned.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod = (byte)(__flagsMod | 0x08);
		__flagsNul = (byte)((createDate == null) ? (__flagsNul | 0x08) : (__flagsNul & 0xF7));
	}

	/**
	 * Sets the createDate porting the time.
	 */
	public void setCreateDateExtended (Date _createDate) {
		// Stores the Date object exactly as passed, without calling simpleDateWithoutTime.
		this.createDate = _createDate;
		__flagsMod = (byte)(__flagsMod | 0x08);
		__flagsNul = (byte)((createDate == null) ? (__flagsNul | 0x08) : (__flagsNul & 0xF7));
	}

	/**
	 * Sets the createDate to null;
	 */
	public void setNullCreateDate() {
		this.createDate= null;
		__flagsMod = (byte)(__flagsMod | 0x08);
		__flagsNul = (byte)(__flagsNul | 0x08);
	}

	public boolean isNullCreateDate()
	{
		return ((__flagsNul & 0x08) != 0);
	}
	public Date getUpdateDate() 
	{
		return this.updateDate;
	}
	
	public void setUpdateDate (Date _updateDate) 
	{
		// Same handling as setCreateDate, using bit 0x10 and mask 0xEF.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod = (byte)(__flagsMod | 0x10);
		__flagsNul = (byte)((updateDate == null) ? (__flagsNul | 0x10) : (__flagsNul & 0xEF));
	}

	/**
	 * Sets the updateDate porting the time.
	 */
	public void setUpdateDateExtended (Date _updateDate) {
		this.updateDate = _updateDate;
		__flagsMod = (byte)(__flagsMod | 0x10);
		__flagsNul = (byte)((updateDate == null) ? (__flagsNul | 0x10) : (__flagsNul & 0xEF));
	}

	/**
	 * Sets the updateDate to null;
	 */
	public void setNullUpdateDate() {
		this.updateDate= null;
		__flagsMod = (byte)(__flagsMod | 0x10);
		__flagsNul = (byte)(__flagsNul | 0x10);
	}

	public boolean isNullUpdateDate()
	{
		return ((__flagsNul & 0x10) != 0);
	}
	public String getUpdateUser() 
	{
		// Same empty-string mapping as getCodEfecto, for a null value or the text "null".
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
	
	public void setUpdateUser (String _updateUser) 
	{
		this.updateUser = _updateUser;
		__flagsMod = (byte)(__flagsMod | 0x20);
		// A null argument sets bit 0x20 in the null mask; any other value clears it with 0xDF.
		__flagsNul = (byte)((updateUser == null) ? (__flagsNul | 0x20) : (__flagsNul & 0xDF));
	}

	/**
	 * Sets the updateUser to null;
	 */
	public void setNullUpdateUser() {
		this.updateUser= null;
		__flagsMod = (byte)(__flagsMod | 0x20);
		__flagsNul = (byte)(__flagsNul | 0x20);
	}

	public boolean isNullUpdateUser()
	{
		return ((__flagsNul & 0x20) != 0);
	}
	public String getUpdateProgram() 
	{
		// Same empty-string mapping as getCodEfecto.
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
	
	public void setUpdateProgram (String _updateProgram) 
	{
		this.updateProgram = _updateProgram;
		__flagsMod = (byte)(__flagsMod | 0x40);
		__flagsNul = (byte)((updateProgram == null) ? (__flagsNul | 0x40) : (__flagsNul & 0xBF));
	}

	/**
	 * Sets the updateProgram to null;
	 */
	public void setNullUpdateProgram() {
		this.updateProgram= null;
		__flagsMod = (byte)(__flagsMod | 0x40);
		__flagsNul = (byte)(__flagsNul | 0x40);
	}

	public boolean isNullUpdateProgram()
	{
		return ((__flagsNul & 0x40) != 0);
	}
	public long getOptimistLock() 
	{
		return this.optimistLock;
	}
	
	public void setOptimistLock (long _optimistLock) 
	{
		this.optimistLock = _optimistLock;
		__flagsMod = (byte)(__flagsMod | 0x80);
		__flagsNul = (byte)(__flagsNul & 0x7F);
	}

	/**
	 * Sets the optimistLock to null;
	 */
	public void setNullOptimistLock() {
		this.optimistLock= 0;
		__flagsMod = (byte)(__flagsMod | 0x80);
		__flagsNul = (byte)(__flagsNul | 0x80);
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return ((__flagsNul & 0x80) != 0);
	}
	/**
	 * Builds a new object by replaying each field through the public setters, so every modified
	 * bit of the copy ends up set, whatever this object's modified mask holds. Because the getters
	 * are used, a non-null string field holding the text "null" is copied as an empty string.
	 * Dates go through the plain setters and so through simpleDateWithoutTime.
	 */
	public CenmanEfecto copy()
	{
		CenmanEfecto newObj = new CenmanEfecto();
		if ((__flagsNul & 0x01) != 0) {
			newObj.setNullIdEfecto();
		} else {
			newObj.setIdEfecto(this.getIdEfecto());
		}
		if ((__flagsNul & 0x02) != 0) {
			newObj.setNullIdSintoma();
		} else {
			newObj.setIdSintoma(this.getIdSintoma());
		}
		if ((__flagsNul & 0x04) != 0) {
			newObj.setNullCodEfecto();
		} else {
			newObj.setCodEfecto(this.getCodEfecto());
		}
		if ((__flagsNul & 0x08) != 0) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if ((__flagsNul & 0x10) != 0) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if ((__flagsNul & 0x20) != 0) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if ((__flagsNul & 0x40) != 0) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if ((__flagsNul & 0x80) != 0) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;

	}
	
	// construction of the insert or update statements

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EFECTO(ID_EFECTO,ID_SINTOMA,COD_EFECTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)"; 
	/**
	 * Removes a row only when both its id and its OPTIMIST_LOCK still equal the values this object
	 * holds.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EFECTO WHERE ID_EFECTO=? AND OPTIMIST_LOCK=?"; 
	/**
	 * Used by read; SELECT * works because loadResultSet reads each column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EFECTO WHERE ID_EFECTO=?"; 

	/**
	 * Clears all eight modified bits one mask at a time, leaving __flagsMod at 0; called after a
	 * successful write or a load.
	 */
	protected void resetModifiedFlags() {
		__flagsMod = (byte)(__flagsMod & 0xFE);
		__flagsMod = (byte)(__flagsMod & 0xFD);
		__flagsMod = (byte)(__flagsMod & 0xFB);
		__flagsMod = (byte)(__flagsMod & 0xF7);
		__flagsMod = (byte)(__flagsMod & 0xEF);
		__flagsMod = (byte)(__flagsMod & 0xDF);
		__flagsMod = (byte)(__flagsMod & 0xBF);
		__flagsMod = (byte)(__flagsMod & 0x7F);
	}

	/**
	 * Sets all eight modified bits, so __flagsMod becomes 0xFF and the next insert or update lists
	 * every column.
	 */
	protected void setModifiedFlags() {
		__flagsMod = (byte)(__flagsMod | 0x01);
		__flagsMod = (byte)(__flagsMod | 0x02);
		__flagsMod = (byte)(__flagsMod | 0x04);
		__flagsMod = (byte)(__flagsMod | 0x08);
		__flagsMod = (byte)(__flagsMod | 0x10);
		__flagsMod = (byte)(__flagsMod | 0x20);
		__flagsMod = (byte)(__flagsMod | 0x40);
		__flagsMod = (byte)(__flagsMod | 0x80);
	}

	/**
	 * Builds an INSERT that names only the columns whose modified bit is set, plus OPTIMIST_LOCK,
	 * then binds values in the same order. For example, after setIdEfecto and setCodEfecto on a
	 * new object the text is INSERT INTO CENMAN_EFECTO( "ID_EFECTO","COD_EFECTO","OPTIMIST_LOCK")
	 * VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException 
	{
		// These sizes are only initial capacities; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(113);
		StringBuffer strValues  = new StringBuffer(24);
		// Separator written before the next item: a space before the first column and a comma
		// after that, so no trailing comma has to be trimmed.
		char cFirstTime = ' ';

		if ((__flagsMod & 0x01) != 0) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, but not in update.
			strColumns.append('"');
			strColumns.append("ID_EFECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x02) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SINTOMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x04) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EFECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x08) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x20) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x40) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK column is always written.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 37 is the length of the fixed text around the two lists: 26 characters for the INSERT
		// prefix, 10 for the VALUES part and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(37 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EFECTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Prepare and execute the statement
		PreparedStatement ps = null;
		// Placeholders are numbered in the same bit order used to build the column list above. The
		// two sequences must stay in step, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if ((__flagsMod & 0x01) != 0) {
				// A field that is modified and null is bound as SQL NULL, with a type code chosen
				// by the kind of column.
				if ((__flagsNul & 0x01) != 0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idEfecto);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x02) != 0) {
				if ((__flagsNul & 0x02) != 0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idSintoma);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x04) != 0) {
				if ((__flagsNul & 0x04) != 0) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,codEfecto);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x08) != 0) {
				if ((__flagsNul & 0x08) != 0) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// createDate can't be null here, because every setter sets the null bit
					// whenever it stores null. The value is sent as a Timestamp built from
					// getTime, so any time part the Date carries is kept.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x10) != 0) {
				if ((__flagsNul & 0x10) != 0) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x20) != 0) {
				if ((__flagsNul & 0x20) != 0) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x40) != 0) {
				if ((__flagsNul & 0x40) != 0) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			// A new row always starts with OPTIMIST_LOCK = 1.
			ps.setLong(iIndex, 1);
			// The in-memory lock is set to match the new row so that a later update or delete
			// finds it; setOptimistLock also sets bit 0x80, which resetModifiedFlags clears
			// afterwards.
			setOptimistLock(1);

			// If this throws, the flag reset below is skipped and the modified bits stay set,
			// although optimistLock is already 1.
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Resets modified data flags.
		resetModifiedFlags();

		// Returns true whenever it returns; failures surface as SQLException.
		return true;
	}

	/**
	 * Inserts all fields in CENMAN_EFECTO.
	 * The fields will be inserted with his current value, or null if the field is null.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Ignores the modified mask: all eight placeholders of SQL_INSERT_ALL are bound in its
		// column order, and only the null mask decides between a value and SQL NULL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if ((__flagsNul & 0x01) != 0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idEfecto);
			}
			iIndex++;
			if ((__flagsNul & 0x02) != 0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idSintoma);
			}
			iIndex++;
			if ((__flagsNul & 0x04) != 0) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,codEfecto);
			}
			iIndex++;
			if ((__flagsNul & 0x08) != 0) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x10) != 0) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x20) != 0) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if ((__flagsNul & 0x40) != 0) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			// A new row always starts with OPTIMIST_LOCK = 1.
			ps.setLong(iIndex, 1);
			// Same lock handling as insert: the stored row and the object both hold 1.
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Resets modified data flags.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Builds an UPDATE whose SET lists the modified columns plus OPTIMIST_LOCK and that matches
	 * the row by ID_EFECTO and the lock value held in memory. On success it moves the lock forward
	 * and clears the modified mask.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(129);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1; // Start with 1 if the column reachs the maximum value.

		if ((__flagsMod & 0x01) != 0) {
			strSet.append(cFirstTime);
			strSet.append("ID_EFECTO");
			strSet.append("=?");
			cFirstTime = ',';
			// Only the seven data columns count as a change; OPTIMIST_LOCK is always in SET but
			// doesn't set hasColumnToUpdate.
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x02) != 0) {
			strSet.append(cFirstTime);
			strSet.append("ID_SINTOMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x04) != 0) {
			strSet.append(cFirstTime);
			strSet.append("COD_EFECTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x08) != 0) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x10) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x20) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x40) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK column is always written.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// If no column has changed, we shouldn't execute the SQL to update
		if (!hasColumnToUpdate) {
			// Returns true without touching the database, and the modified mask is not cleared.
			return true;
		}

		// 63 is the length of the fixed text: 25 characters before the SET list and 38 after it.
		StringBuffer strSentence = new StringBuffer(63 + strSet.length());
		strSentence.append("UPDATE CENMAN_EFECTO SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_EFECTO=? AND OPTIMIST_LOCK=?");

		// Prepare and execute the statement
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());

			if ((__flagsMod & 0x01) != 0) {
				if ((__flagsNul & 0x01) != 0) {
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex,idEfecto);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x02) != 0) {
				if ((__flagsNul & 0x02) != 0) {
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex,idSintoma);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x04) != 0) {
				if ((__flagsNul & 0x04) != 0) {
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,codEfecto);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x08) != 0) {
				if ((__flagsNul & 0x08) != 0) {
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x10) != 0) {
				if ((__flagsNul & 0x10) != 0) {
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x20) != 0) {
				if ((__flagsNul & 0x20) != 0) {
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x40) != 0) {
				if ((__flagsNul & 0x40) != 0) {
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			// OPTIMIST_LOCK cycles from 1 to 99.
			if (optimistLock < 99) {
				// Example: a held lock of 5 writes 6, while a lock of 99 or more keeps the default
				// 1, so the value wraps back to 1 instead of growing.
				lNextOptimistLock = optimistLock + 1;
			}

			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;

			// WHERE clause.
			psUpdate.setLong(iIndex, idEfecto);
			iIndex++;
			// The WHERE binds the lock value this object last read or wrote, not the new one, so a
			// row that another writer changed since then no longer matches.
			psUpdate.setLong(iIndex, optimistLock);

			// Zero rows means no row has this id with this lock value, for example because it was
			// deleted or updated elsewhere. The exception leaves optimistLock and the modified
			// mask unchanged.
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EFECTO");
			}
		} finally {
			if (psUpdate != null) {
				psUpdate.close();
			}
		}

		// The object takes the new lock value only after the row is written, so it stays equal to
		// the stored value.
		setOptimistLock(lNextOptimistLock);

		// Resets modified data flags.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Deletes the row whose id and lock match this object; if no row is affected it throws
	 * GcgcCorruptedRegisterException, as update does.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Prepare and execute the statement
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idEfecto);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EFECTO");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Marks all fields as modified.
		setModifiedFlags();

		// The values of the data are not cleared. Carries a semantic of 'deleted' value.
		return true;
	}

	/**
	 * Returns the row with the given id as a new object, or null when none exists; only the first
	 * row of the result is used.
	 */
	public static CenmanEfecto read(Connection _connection, long _idEfecto) throws SQLException 
	{
		CenmanEfecto refCenmanEfecto = new CenmanEfecto();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEfecto);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEfecto.loadResultSet(rs);
		} else {
			refCenmanEfecto = null;
		}
		// Under JDBC rules, closing the statement also closes its result set.
		ps.close();
		return refCenmanEfecto;
	}

	/**
	 * Reads columns by name and sets or clears each null bit from wasNull right after the matching
	 * get. It then clears all modified bits, so a loaded object writes nothing on update until a
	 * setter is called. The caller must position the cursor, because this method never calls next.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idEfecto = _rs.getLong("ID_EFECTO");
		__flagsNul = (byte)((_rs.wasNull()) ? (__flagsNul | 0x01) : (__flagsNul & 0xFE));

		idSintoma = _rs.getLong("ID_SINTOMA");
		__flagsNul = (byte)((_rs.wasNull()) ? (__flagsNul |  0x02) : (__flagsNul & 0xFD));

		codEfecto = _rs.getString("COD_EFECTO");
		__flagsNul = (byte)((_rs.wasNull()) ? (__flagsNul |  0x04) : (__flagsNul & 0xFB));

		// getDate is called twice: wasNull below refers to the second call, and the value is
		// copied into a new Date object.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		__flagsNul = (byte)((_rs.wasNull()) ? (__flagsNul | 0x08) : (__flagsNul & 0xF7));

		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		__flagsNul = (byte)((_rs.wasNull()) ? (__flagsNul | 0x10) : (__flagsNul & 0xEF));

		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (byte)((_rs.wasNull()) ? (__flagsNul |  0x20) : (__flagsNul & 0xDF));

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (byte)((_rs.wasNull()) ? (__flagsNul |  0x40) : (__flagsNul & 0xBF));

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (byte)((_rs.wasNull()) ? (__flagsNul |  0x80) : (__flagsNul & 0x7F));

		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort to the SQL as they are; null or whitespace-only values are left
	 * out. Every matching row is loaded into the returned Vector before the statement is closed,
	 * so an empty result gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EFECTO ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query = query + "WHERE " + _where + " ";
			}
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0) {
				query = query + " ORDER BY " + _sort + " ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEfectoes = new Vector();
		while (ls_rs.next())
		{
			CenmanEfecto myCenmanEfecto = new CenmanEfecto();
			myCenmanEfecto.loadResultSet(ls_rs);
			myCenmanEfectoes.addElement(myCenmanEfecto);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEfectoes;
	}

	/**
	 * Uses the same query text as search, but SQLIterator builds the rows one at a time and keeps
	 * the statement and result set open until its close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EFECTO ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query = query + "WHERE " + _where + " ";
			}
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0) {
				query = query + " ORDER BY " + _sort + " ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEfectoes = new SQLIterator(ls_rs);
		return itCenmanEfectoes;
	}

	/**
	 * Retrieves the number of CenmanEfecto rows which verifies the criteria.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) always returns exactly one row, so a single next() call is enough.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EFECTO ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query = query + "WHERE " + _where + " ";
			}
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
	 * Retrieves the sumatory by column of CenmanEfecto rows which match the criteria.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// _columnName is placed directly into the SQL text. When no rows match, SUM is SQL NULL
		// and getDouble returns 0, so an empty selection reads as 0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EFECTO ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query = query + "WHERE " + _where + " ";
			}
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
	 * Retrieves an aggregate function (MAX,MIN) by column of CenmanEfecto rows which match the criteria.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Returns null when there is no row or the aggregate is NULL, for example MAX over no
		// rows. A BigDecimal result becomes a Double, a Timestamp becomes a java.sql.Date, and any
		// other type is returned as the driver gives it.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EFECTO ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query = query + "WHERE " + _where + " ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Retrieves the MAX(_columnName) of CenmanEfecto rows which match the criteria.
	 * An attempt to use Double or Date is made.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Retrieves the MIN(_columnName) of CenmanEfecto rows which match the criteria.
	 * An attempt to use Double or Date is made.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Set the corporative key new id generated.
	 */
	public void newId(Connection _connection) throws SQLException {

		// Takes the next value of sequence CENMAN_SEQ_EFECTO from the default generator, passing
		// this class name, and stores it through setIdEfecto so the id is marked modified and not
		// null. The row still has to be written by insert.
		this.setIdEfecto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EFECTO",getClass().getName(),_connection));

	}

	/**
	 * Set the corporative key new id generated.
	 */
	public void newId() throws SQLException {

		// Borrows a connection from the Pool and returns it in finally, even when the generator
		// throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}

	}

	/**
	 * Iterates over the rows of a result set as CenmanEfecto objects.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * ne tells whether the cursor sits on a row not yet returned; the constructor and each
		 * next() fill it as a lookahead.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// Advances once so that hasNext can answer without moving the cursor; an empty result
			// makes ne false from the start.
			this.ne = this.rs.next();

		}
		
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
					CenmanEfecto myCenmanEfecto = new CenmanEfecto();
					// Loads the current row before advancing, so each returned object reflects
					// exactly one row.
					myCenmanEfecto.loadResultSet(this.rs);
					this.ne = this.rs.next();
					return  myCenmanEfecto;
			}
			else
			{
				// Calling next after the last row throws instead of returning null.
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the result set and its statement.
		 */
		public void close() throws SQLException
		{
			// This is the statement created in searchIterator; closing it also closes this result
			// set under JDBC rules.
			rs.getStatement().close();
			rs.close();
		}
	}
}
