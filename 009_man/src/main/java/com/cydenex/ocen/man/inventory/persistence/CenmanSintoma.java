/*
 * Maps one row of CENMAN_SINTOMA to an object and reads and writes it over JDBC. Each column has a
 * field plus one bit in nullFlags (the column is SQL NULL) and one in modFlags (the column was set
 * since the last load or write), with bits 1 to 128 in the order ID_SINTOMA, ID_AVERIA,
 * COD_SINTOMA, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK. Setters raise
 * bits, insert and update build their SQL from the modified bits, and a successful load, insert or
 * update clears modFlags. OPTIMIST_LOCK acts as a row version that update and delete match and
 * update advances. Static methods run criteria queries and build objects through loadResultSet.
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

public class CenmanSintoma {
	/**
	 * Lists all eight columns in field order; insertAll binds one placeholder per column in that
	 * same order.
	 */
	private static final String SQL_INSERT_ALL=
		"INSERT INTO CENMAN_SINTOMA(ID_SINTOMA,ID_AVERIA,COD_SINTOMA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the id and the version held by the object, so a row whose version has moved on
	 * is not deleted.
	 */
	private static final String SQL_DELETE=
		"DELETE FROM CENMAN_SINTOMA WHERE ID_SINTOMA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ=
		"SELECT * FROM CENMAN_SINTOMA WHERE ID_SINTOMA=?";

	private long idSintoma;
	private long idAveria;
	private String codSintoma;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Row version: insert and insertAll write 1, each update advances it by one up to 99 and then
	 * wraps back to 1.
	 */
	private long optimistLock;
	
	/**
	 * <p>Masks to manage the state of the columns. We separate them because
	 * null values make up a state by themselves and we want to manage this scenario.
	 */
	private byte nullFlags = (byte)0xFF, modFlags = (byte)0x00;
	
	public long getIdSintoma(){
		return idSintoma;
	}
	
	/**
	 * Marks the column as set and not null, so the next insert or update includes it.
	 */
	public void setIdSintoma(long _idSintoma){
		this.idSintoma = _idSintoma;
		modFlags |= (byte)(1);
		// (byte)0xFF is -1, so -1 - 1 = -2, binary 11111110, which clears only bit 1 and keeps the
		// other null bits.
		nullFlags &= (byte)0xFF - (byte)(1);
	}

	/**
	 * A primitive long cannot hold SQL NULL, so the field is zeroed and the null bit alone records
	 * the NULL for insert and update.
	 */
	public void setNullIdSintoma(){
		this.idSintoma = 0;
		modFlags |= (byte)(1);
		nullFlags |= (byte)(1);
	}

	/**
	 * Delegates to sumByCriteria; _where is raw SQL text without the WHERE keyword.
	 */
	public static double sumIdSintoma(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_SINTOMA");
	}
	
	public boolean isNullIdSintoma(){
		return (nullFlags & (byte)1) != 0;
	}
	
	public long getIdAveria(){
		return idAveria;
	}
	
	public void setIdAveria(long _idAveria){
		this.idAveria = _idAveria;
		modFlags |= (byte)(2);
		nullFlags &= (byte)0xFF - (byte)(2);
	}

	public void setNullIdAveria(){
		this.idAveria = 0;
		modFlags |= (byte)(2);
		nullFlags |= (byte)(2);
	}

	public static double sumIdAveria(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_AVERIA");
	}
	
	public boolean isNullIdAveria(){
		return (nullFlags & (byte)2) != 0;
	}
	
	/**
	 * Returns an empty string both for a null field and for the text "null"; use isNullCodSintoma
	 * to tell an SQL NULL apart from a real value.
	 */
	public String getCodSintoma(){
		if (codSintoma == null) return "";
		else if (codSintoma.equals("null")) return "";
		return codSintoma;
	}
	
	public void setCodSintoma(String _codSintoma){
		this.codSintoma = _codSintoma;
		modFlags |= (byte)(4);
		// A null argument raises the null bit instead of clearing it, so setCodSintoma(null)
		// leaves the same state as setNullCodSintoma.
		nullFlags = (byte)((codSintoma == null)? (nullFlags | (byte)4) : (nullFlags & ((byte)0xFF - (byte)4)));
	}

	public void setNullCodSintoma(){
		this.codSintoma = null;
		modFlags |= (byte)(4);
		nullFlags |= (byte)(4);
	}

	public boolean isNullCodSintoma(){
		return (nullFlags & (byte)4) != 0;
	}
	
	public Date getCreateDate(){
		return createDate;
	}
	
	public void setCreateDate(Date _createDate){
		// The argument passes through SQLLanguageHelper.simpleDateWithoutTime, and the null bit is
		// decided from the stored result, not from the argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		modFlags |= (byte)(8);
		nullFlags = (byte)((createDate == null)? (nullFlags | (byte)8) : (nullFlags & ((byte)0xFF - (byte)8)));
	}

	/**
	 * Unlike setCreateDate, stores the given value as is, without the helper.
	 */
	public void setCreateDateExtended(Date _createDate){
		this.createDate = _createDate;
		modFlags |= (byte)(8);
		nullFlags = (byte)((createDate == null)? (nullFlags | (byte)8) : (nullFlags & ((byte)0xFF - (byte)8)));
	}
	
	public void setNullCreateDate(){
		this.createDate = null;
		modFlags |= (byte)(8);
		nullFlags |= (byte)(8);
	}

	public boolean isNullCreateDate(){
		return (nullFlags & (byte)8) != 0;
	}
	
	public Date getUpdateDate(){
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate){
		// Same handling as setCreateDate, applied to UPDATE_DATE and bit 16.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		modFlags |= (byte)(16);
		nullFlags = (byte)((updateDate == null)? (nullFlags | (byte)16) : (nullFlags & ((byte)0xFF - (byte)16)));
	}

	/**
	 * Same as setCreateDateExtended: the value is stored without passing through the helper.
	 */
	public void setUpdateDateExtended(Date _updateDate){
		this.updateDate = _updateDate;
		modFlags |= (byte)(16);
		nullFlags = (byte)((updateDate == null)? (nullFlags | (byte)16) : (nullFlags & ((byte)0xFF - (byte)16)));
	}
	
	public void setNullUpdateDate(){
		this.updateDate = null;
		modFlags |= (byte)(16);
		nullFlags |= (byte)(16);
	}

	public boolean isNullUpdateDate(){
		return (nullFlags & (byte)16) != 0;
	}
	
	/**
	 * Like getCodSintoma, returns an empty string for null or the text "null".
	 */
	public String getUpdateUser(){
		if (updateUser == null) return "";
		else if (updateUser.equals("null")) return "";
		return updateUser;
	}
	
	public void setUpdateUser(String _updateUser){
		this.updateUser = _updateUser;
		modFlags |= (byte)(32);
		nullFlags = (byte)((updateUser == null)? (nullFlags | (byte)32) : (nullFlags & ((byte)0xFF - (byte)32)));
	}

	public void setNullUpdateUser(){
		this.updateUser = null;
		modFlags |= (byte)(32);
		nullFlags |= (byte)(32);
	}

	public boolean isNullUpdateUser(){
		return (nullFlags & (byte)32) != 0;
	}
	
	/**
	 * Like getCodSintoma, returns an empty string for null or the text "null".
	 */
	public String getUpdateProgram(){
		if (updateProgram == null) return "";
		else if (updateProgram.equals("null")) return "";
		return updateProgram;
	}
	
	public void setUpdateProgram(String _updateProgram){
		this.updateProgram = _updateProgram;
		modFlags |= (byte)(64);
		nullFlags = (byte)((updateProgram == null)? (nullFlags | (byte)64) : (nullFlags & ((byte)0xFF - (byte)64)));
	}

	public void setNullUpdateProgram(){
		this.updateProgram = null;
		modFlags |= (byte)(64);
		nullFlags |= (byte)(64);
	}

	public boolean isNullUpdateProgram(){
		return (nullFlags & (byte)64) != 0;
	}
	
	public long getOptimistLock(){
		return optimistLock;
	}
	
	public void setOptimistLock(long _optimistLock){
		this.optimistLock = _optimistLock;
		modFlags |= (byte)(128);
		// (byte)128 is -128, and -1 - (-128) = 127, binary 01111111, so only the top bit is
		// cleared.
		nullFlags &= (byte)0xFF - (byte)(128);
	}

	public void setNullOptimistLock(){
		this.optimistLock = 0;
		modFlags |= (byte)(128);
		nullFlags |= (byte)(128);
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock(){
		return (nullFlags & (byte)128) != 0;
	}
	
	/**
	 * Rebuilds each column through its setter or its setNull method, so every modFlags bit of the
	 * copy is set and an insert of the copy writes all columns. String columns go through the
	 * getters, so a stored "null" text is copied as an empty string, and dates pass through the
	 * date helper again.
	 */
	public CenmanSintoma copy(){
		CenmanSintoma newObj = new CenmanSintoma();
		if((nullFlags & (byte)1) != 0) newObj.setNullIdSintoma();
		else newObj.setIdSintoma(getIdSintoma());
		if((nullFlags & (byte)2) != 0) newObj.setNullIdAveria();
		else newObj.setIdAveria(getIdAveria());
		if((nullFlags & (byte)4) != 0) newObj.setNullCodSintoma();
		else newObj.setCodSintoma(getCodSintoma());
		if((nullFlags & (byte)8) != 0) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());
		if((nullFlags & (byte)16) != 0) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		if((nullFlags & (byte)32) != 0) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if((nullFlags & (byte)64) != 0) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());
		if((nullFlags & (byte)128) != 0) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}
	
	/**
	 * Clears all eight bits, leaving modFlags at 0; nullFlags is untouched.
	 */
	protected void resetModifiedFlags(){
		modFlags &= (byte)0xFF - (byte)(1);
		modFlags &= (byte)0xFF - (byte)(2);
		modFlags &= (byte)0xFF - (byte)(4);
		modFlags &= (byte)0xFF - (byte)(8);
		modFlags &= (byte)0xFF - (byte)(16);
		modFlags &= (byte)0xFF - (byte)(32);
		modFlags &= (byte)0xFF - (byte)(64);
		modFlags &= (byte)0xFF - (byte)(128);
	}
	
	/**
	 * Sets all eight bits, so the next insert or update treats every column as changed.
	 */
	protected void setModifiedFlags(){
		modFlags |= (byte)(1);
		modFlags |= (byte)(2);
		modFlags |= (byte)(4);
		modFlags |= (byte)(8);
		modFlags |= (byte)(16);
		modFlags |= (byte)(32);
		modFlags |= (byte)(64);
		modFlags |= (byte)(128);
	}
	
	/**
	 * Writes only the columns whose modFlags bit is set, plus OPTIMIST_LOCK. For example, after
	 * setIdSintoma and setCodSintoma the statement is INSERT INTO CENMAN_SINTOMA(
	 * "ID_SINTOMA","COD_SINTOMA","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		StringBuffer strColumns = new StringBuffer(114);
		StringBuffer strValues = new StringBuffer(24);
		// Separator placed before each item: a space before the first item, then a comma after any
		// column is added.
		char cFirstTime = ' ';
		StringBuffer strSentence;

		if ((modFlags & (byte)(1)) != 0){
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which SQL treats as quoted identifiers,
			// so they must match the stored names exactly.
			strColumns.append('"');
			strColumns.append("ID_SINTOMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ((modFlags & (byte)(2)) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_AVERIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ((modFlags & (byte)(4)) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SINTOMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ((modFlags & (byte)(8)) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ((modFlags & (byte)(16)) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ((modFlags & (byte)(32)) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ((modFlags & (byte)(64)) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
			// Added whatever the state of bit 128, so every insert writes a version even when no
			// other column was set.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			
		strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_SINTOMA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Parameters must be bound in the same bit order used to build the column list so that
		// iIndex lines up with each placeholder.
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if ((modFlags & (byte)(1)) != 0){
				if ((nullFlags & (byte)(1)) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idSintoma);
				iIndex++;
			}
			
			if ((modFlags & (byte)(2)) != 0){
				if ((nullFlags & (byte)(2)) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idAveria);
				iIndex++;
			}
			
			if ((modFlags & (byte)(4)) != 0){
				if ((nullFlags & (byte)(4)) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codSintoma);
				iIndex++;
			}
			
			if ((modFlags & (byte)(8)) != 0){
				if ((nullFlags & (byte)(8)) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			
			if ((modFlags & (byte)(16)) != 0){
				if ((nullFlags & (byte)(16)) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			
			if ((modFlags & (byte)(32)) != 0){
				if ((nullFlags & (byte)(32)) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			
			if ((modFlags & (byte)(64)) != 0){
				if ((nullFlags & (byte)(64)) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			
				// The inserted row always starts at version 1, and the field is set to match. This
				// happens before executeUpdate, so the field reads 1 even if the insert fails.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);
			
			ps.executeUpdate(); 
		}
		finally{
			if (ps != null) ps.close();
		}
		// Reached only when executeUpdate does not throw; after a failure modFlags stays as it
		// was, and a retry writes the same columns.
		resetModifiedFlags();
		return true;
	}

	
	/**
	 * Binds all eight columns whatever modFlags holds. Because nullFlags starts at 0xFF, any
	 * column never set goes in as NULL, and the version is written as 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((nullFlags & (byte)(1)) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idSintoma);
			iIndex++;
			if ((nullFlags & (byte)(2)) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idAveria);
			iIndex++;
			if ((nullFlags & (byte)(4)) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codSintoma);
			iIndex++;
			if ((nullFlags & (byte)(8)) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ((nullFlags & (byte)(16)) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ((nullFlags & (byte)(32)) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;
			if ((nullFlags & (byte)(64)) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate(); 
		}
		finally{
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	
	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK and matches the row by id and
	 * by the version the object holds. For example, with only COD_SINTOMA modified it runs UPDATE
	 * CENMAN_SINTOMA SET  COD_SINTOMA=?,OPTIMIST_LOCK=? WHERE ID_SINTOMA=? AND OPTIMIST_LOCK=?.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		// Default next version, used when the current version has reached 99.
		long lNextOptimistLock = 1;
		StringBuffer strSet = new StringBuffer(130);
		char cFirstTime = ' ';
		StringBuffer strSentence;
		boolean hasColumnToUpdate = false;
		
		if ((modFlags & (byte)(1)) != 0){
			strSet.append(cFirstTime);
			strSet.append("ID_SINTOMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ((modFlags & (byte)(2)) != 0){
			strSet.append(cFirstTime);
			strSet.append("ID_AVERIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ((modFlags & (byte)(4)) != 0){
			strSet.append(cFirstTime);
			strSet.append("COD_SINTOMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ((modFlags & (byte)(8)) != 0){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ((modFlags & (byte)(16)) != 0){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ((modFlags & (byte)(32)) != 0){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ((modFlags & (byte)(64)) != 0){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// The version column is always appended, but on its own it does not count as a column to
		// update.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When no column other than the version is modified, no statement runs, modFlags is kept
		// and the method still returns true.
		if(hasColumnToUpdate){
		
			strSentence = new StringBuffer(65 + strSet.length());
			strSentence.append("UPDATE CENMAN_SINTOMA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SINTOMA=?");
		strSentence.append(" AND OPTIMIST_LOCK=?");
		
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((modFlags & (byte)(1)) != 0){
					if ((nullFlags & (byte)(1)) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idSintoma);
					iIndex++;
				}
				
				if ((modFlags & (byte)(2)) != 0){
					if ((nullFlags & (byte)(2)) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idAveria);
					iIndex++;
				}
				
				if ((modFlags & (byte)(4)) != 0){
					if ((nullFlags & (byte)(4)) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codSintoma);
					iIndex++;
				}
				
				if ((modFlags & (byte)(8)) != 0){
					if ((nullFlags & (byte)(8)) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				
				if ((modFlags & (byte)(16)) != 0){
					if ((nullFlags & (byte)(16)) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				
				if ((modFlags & (byte)(32)) != 0){
					if ((nullFlags & (byte)(32)) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				
				if ((modFlags & (byte)(64)) != 0){
					if ((nullFlags & (byte)(64)) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				
				// For example, a version of 5 becomes 6 and 98 becomes 99, while 99 wraps to 1.
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the idSintoma field as it is now, followed by the version
				// read before this update.
				psUpdate.setLong(iIndex, idSintoma);
				iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this id and version, because it was changed or
				// deleted after this object last read or wrote it.
				if(psUpdate.executeUpdate() == 0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_SINTOMA");
				}
			}
			finally{
				if (psUpdate != null) psUpdate.close();
			}
			// Takes on the new version only after the row was written. setOptimistLock raises bit
			// 128, and the reset that follows clears it again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	
	/**
	 * Deletes the row by id and version and throws when no row matches. The field values are kept
	 * afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSintoma);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_SINTOMA");
			}
		}
		finally{
			if (ps != null) ps.close();
		}
		// Marks every column as modified so that a later insert of this object writes all of its
		// values.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Returns null when no row has the given id; otherwise the object is filled by loadResultSet
	 * with modFlags cleared.
	 */
	public static CenmanSintoma read(Connection _connection, long _idSintoma) throws SQLException{
		CenmanSintoma refCenmanSintoma = new CenmanSintoma();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSintoma);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) refCenmanSintoma.loadResultSet(rs);
		else refCenmanSintoma = null;
		ps.close();
		return refCenmanSintoma;
	}
	
	/**
	 * Reads the current row of the result set. After each get call, wasNull reports whether that
	 * column was SQL NULL and sets or clears the matching nullFlags bit.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idSintoma = _rs.getLong("ID_SINTOMA");
		nullFlags = _rs.wasNull()? (byte)(nullFlags | (byte)(1)):(byte)(nullFlags & (byte)0xFF - (byte)(1));
		idAveria = _rs.getLong("ID_AVERIA");
		nullFlags = _rs.wasNull()? (byte)(nullFlags | (byte)(2)):(byte)(nullFlags & (byte)0xFF - (byte)(2));
		codSintoma = _rs.getString("COD_SINTOMA");
		nullFlags = _rs.wasNull()? (byte)(nullFlags | (byte)(4)):(byte)(nullFlags & (byte)0xFF - (byte)(4));
		// getDate is called twice when the value is not null; wasNull on the next line reflects
		// the last of those calls, which reads the same column.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		nullFlags = _rs.wasNull()? (byte)(nullFlags | (byte)(8)):(byte)(nullFlags & (byte)0xFF - (byte)(8));
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		nullFlags = _rs.wasNull()? (byte)(nullFlags | (byte)(16)):(byte)(nullFlags & (byte)0xFF - (byte)(16));
		updateUser = _rs.getString("UPDATE_USER");
		nullFlags = _rs.wasNull()? (byte)(nullFlags | (byte)(32)):(byte)(nullFlags & (byte)0xFF - (byte)(32));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		nullFlags = _rs.wasNull()? (byte)(nullFlags | (byte)(64)):(byte)(nullFlags & (byte)0xFF - (byte)(64));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		nullFlags = _rs.wasNull()? (byte)(nullFlags | (byte)(128)):(byte)(nullFlags & (byte)0xFF - (byte)(128));
		// A freshly loaded object has no modified columns, so update does nothing until a setter
		// runs.
		resetModifiedFlags();
		return;
	}
	
	/**
	 * _where and _sort are SQL text added as given, after WHERE and ORDER BY; a null or blank
	 * value leaves that clause out. Returns a Vector of loaded objects, which is empty when no row
	 * matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENMAN_SINTOMA ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanSintomaes = new Vector();
		while(ls_rs.next()) {
			CenmanSintoma myCenmanSintoma = new CenmanSintoma();
			myCenmanSintoma.loadResultSet(ls_rs);
			myCenmanSintomaes.addElement(myCenmanSintoma);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanSintomaes;
	}
	
	/**
	 * Leaves the statement and result set open; the caller must call close on the returned
	 * iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENMAN_SINTOMA ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanSintomaes = new SQLIterator(ls_rs);
		return itCenmanSintomaes;
	}
	
	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_SINTOMA ";
		if (_where != null && _where.trim().length() > 0){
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
	 * SUM over no rows gives SQL NULL, which JDBC getDouble returns as 0, so an empty match yields
	 * 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_SINTOMA ";
		if (_where != null && _where.trim().length() > 0){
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
	 * _function and _columnName are placed into the SQL as given. Returns null when there is no
	 * row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_SINTOMA ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			// A numeric BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date; any
			// other type is returned as the driver gave it.
			if(obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Takes the next value of the CENMAN_SEQ_SINTOMA sequence through the default generator and
	 * sets it as the id, which also marks that column as modified.
	 */
	public void newId(Connection _connection) throws SQLException{
		setIdSintoma(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_SINTOMA",this.getClass().getName(),_connection));
	}
	
	/**
	 * Borrows a connection from Pool for the sequence call and hands it back in finally, even when
	 * the call throws.
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether the result set is positioned on a row that next has
	 * not returned yet.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			// Moves to the first row at once, so hasNext is correct before next is ever called.
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException{
			return ne;
		}
		
		/**
		 * Loads the current row and then advances, and throws NoSuchElementException once the rows
		 * are used up.
		 */
		public Object next() throws SQLException{
			if(hasNext()){
				CenmanSintoma myCenmanSintoma = new CenmanSintoma();
				myCenmanSintoma.loadResultSet(rs);
				ne = rs.next();
				return myCenmanSintoma;
			}
			else throw new NoSuchElementException();
		}
		
		/**
		 * Closes the statement opened by searchIterator and then the result set; the result set is
		 * fetched from its statement, so it must still be reachable at that point.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}
