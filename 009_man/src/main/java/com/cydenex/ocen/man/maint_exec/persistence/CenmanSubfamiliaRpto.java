/*
 * Maps one row of table CENMAN_SUBFAMILIA_RPTO to an object and back, with setters that record
 * changes and null states in two bit masks. insert, update and delete use those masks to build
 * statements that touch only changed columns. They keep an OPTIMIST_LOCK counter that update and
 * delete match in their WHERE clauses, so a write fails when the row was changed elsewhere. read,
 * search and searchIterator build objects through loadResultSet, which clears the change mask;
 * static helpers count, sum, max and min over caller-supplied WHERE text, and newId fills the key
 * from a database sequence before an insert.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Bean que implementa el Patron Active Record, para la tabla CENMAN_SUBFAMILIA_RPTO
 */
public class CenmanSubfamiliaRpto {
	/**
	 * Lists all eight columns in the order insertAll binds its parameters; OPTIMIST_LOCK is last
	 * and always receives 1.
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_SUBFAMILIA_RPTO" +
			"(CODIGO,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SUBFAMILIA_RPTO,OPTIMIST_LOCK)" +
			" VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Matching on both key and lock means a row whose lock has moved on since it was read is not
	 * deleted, and delete then throws.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENMAN_SUBFAMILIA_RPTO WHERE ID_SUBFAMILIA_RPTO=? AND OPTIMIST_LOCK=?";

	/**
	 * Only the first returned row is used by read.
	 */
	private final static String SQL_READ = "SELECT * FROM CENMAN_SUBFAMILIA_RPTO WHERE ID_SUBFAMILIA_RPTO=?";

	private String codigo;

	private String descripcion;

	/**
	 * Counter compared in the WHERE of update and delete; insert sets it to 1 and update advances
	 * it up to 99 and then wraps back to 1.
	 */
	private long optimistLock;

	private Date createDate;

	private Date updateDate;

	private String updateProgram;

	private String updateUser;

	private long idSubfamiliaRpto;

  /**
   * One bit per column marks it as SQL NULL: 0x1 CODIGO, 0x2 DESCRIPCION, 0x4 OPTIMIST_LOCK, 0x8
   * CREATE_DATE, 0x10 UPDATE_DATE, 0x20 UPDATE_PROGRAM, 0x40 UPDATE_USER, 0x80 ID_SUBFAMILIA_RPTO.
   * Starting at 0xFF makes a new object all-null until a setter or loadResultSet clears a bit.
   */
  private byte __flagsNul = (byte) 0xFF;
  /**
   * Same bit layout, marking columns set since the last load or write; insert and update only
   * write columns whose bit is set. Starting at zero means a fresh object has nothing pending.
   */
  private byte __flagsMod = (byte) 0x00;

	/**
	 * Both a null field and the literal text "null" read back as an empty string, so use
	 * isNullCodigo to tell a SQL NULL apart.
	 */
	public String getCodigo() {
		if(codigo==null){
			return "";
		}else if(codigo.equals("null")){
			return "";
		}else{
			return codigo;
		}
	}

	/**
	 * Marks the column changed and sets or clears its null bit from the argument, so passing null
	 * has the same effect as setNullCodigo.
	 */
	public void setCodigo(String _codigo) {
		codigo=_codigo;
		__flagsMod |= 0x1;
		__flagsNul = codigo==null?
				(byte)(__flagsNul |  0x1):
				(byte)(__flagsNul & ~0x1);
	}

	public void setNullCodigo() {
		codigo=null;
		__flagsMod |= 0x1;
		__flagsNul = (byte)(__flagsNul | 0x1);
	}

	/**
	 * Reads the null bit only, so it reflects the last setter call or load, not the string's
	 * content.
	 */
	public boolean isNullCodigo() {
		return ( __flagsNul & 0x1 ) != 0;
	}

	/**
	 * Same empty-string rule as getCodigo; isNullDescripcion tells a stored NULL from an empty
	 * value.
	 */
	public String getDescripcion() {
		if(descripcion==null){
			return "";
		}else if(descripcion.equals("null")){
			return "";
		}else{
			return descripcion;
		}
	}

	public void setDescripcion(String _descripcion) {
		descripcion=_descripcion;
		__flagsMod |= 0x2;
		__flagsNul = descripcion==null?
				(byte)(__flagsNul |  0x2):
				(byte)(__flagsNul & ~0x2);
	}

	public void setNullDescripcion() {
		descripcion=null;
		__flagsMod |= 0x2;
		__flagsNul = (byte)(__flagsNul | 0x2);
	}

	public boolean isNullDescripcion() {
		return ( __flagsNul & 0x2 ) != 0;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Clears the null bit even for zero, since a primitive cannot hold null; insert and update
	 * call this themselves when they write the lock.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		__flagsMod |= 0x4;
		__flagsNul = (byte)(__flagsNul & ~0x4);
	}

	/**
	 * Stores 0 as well, so isNullOptimistLock, not the value, tells a NULL apart.
	 */
	public void setNullOptimistLock() {
		optimistLock=0;
		__flagsMod |= 0x4;
		__flagsNul = (byte)(__flagsNul |  0x4);
	}

	/**
	 * Sums the column over rows matching _where; see sumByCriteria for what an empty match
	 * returns.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return ( __flagsNul & 0x4 ) != 0;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, while
	 * setCreateDateExtended stores the argument as given; both mark bit 0x8.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.__flagsMod |= 0x8;
		this.__flagsNul = this.createDate==null?
				(byte)(this.__flagsNul |  0x8):
				(byte)(this.__flagsNul & ~0x8);
	}

	/**
	 * Keeps the Date object as passed, so any time part it carries reaches the Timestamp that
	 * insert and update send.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.__flagsMod |= 0x8;
		this.__flagsNul = this.createDate==null?
				(byte)(this.__flagsNul |  0x8):
				(byte)(this.__flagsNul & ~0x8);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		this.__flagsMod |= 0x8;
		this.__flagsNul = (byte)(this.__flagsNul | 0x8);
	}

	public boolean isNullCreateDate() {
		return ( this.__flagsNul & 0x8 ) != 0;
	}

	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Same split as the create-date setters: this one passes the value through
	 * SQLLanguageHelper.simpleDateWithoutTime, the Extended one does not.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.__flagsMod |= 0x10;
		this.__flagsNul = this.updateDate==null?
				(byte)(this.__flagsNul |  0x10):
				(byte)(this.__flagsNul & ~0x10);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.__flagsMod |= 0x10;
		this.__flagsNul = this.updateDate==null?
				(byte)(this.__flagsNul |  0x10):
				(byte)(this.__flagsNul & ~0x10);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.__flagsMod |= 0x10;
		this.__flagsNul = (byte)(this.__flagsNul | 0x10);
	}

	public boolean isNullUpdateDate() {
		return ( this.__flagsNul & 0x10 ) != 0;
	}

	public String getUpdateProgram() {
		if(updateProgram==null){
			return "";
		}else if(updateProgram.equals("null")){
			return "";
		}else{
			return updateProgram;
		}
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram=_updateProgram;
		__flagsMod |= 0x20;
		__flagsNul = updateProgram==null?
				(byte)(__flagsNul |  0x20):
				(byte)(__flagsNul & ~0x20);
	}

	public void setNullUpdateProgram() {
		updateProgram=null;
		__flagsMod |= 0x20;
		__flagsNul = (byte)(__flagsNul | 0x20);
	}

	public boolean isNullUpdateProgram() {
		return ( __flagsNul & 0x20 ) != 0;
	}

	public String getUpdateUser() {
		if(updateUser==null){
			return "";
		}else if(updateUser.equals("null")){
			return "";
		}else{
			return updateUser;
		}
	}

	public void setUpdateUser(String _updateUser) {
		updateUser=_updateUser;
		__flagsMod |= 0x40;
		__flagsNul = updateUser==null?
				(byte)(__flagsNul |  0x40):
				(byte)(__flagsNul & ~0x40);
	}

	public void setNullUpdateUser() {
		updateUser=null;
		__flagsMod |= 0x40;
		__flagsNul = (byte)(__flagsNul | 0x40);
	}

	public boolean isNullUpdateUser() {
		return ( __flagsNul & 0x40 ) != 0;
	}

	/**
	 * Returns 0 when the key is NULL; check isNullIdSubfamiliaRpto to tell the two apart.
	 */
	public long getIdSubfamiliaRpto() {
		return idSubfamiliaRpto;
	}

	/**
	 * Used by newId; update and delete bind this field in their WHERE clause, so changing it makes
	 * them target the row with the new key.
	 */
	public void setIdSubfamiliaRpto(long _idSubfamiliaRpto) {
		idSubfamiliaRpto=_idSubfamiliaRpto;
		__flagsMod |= 0x80;
		__flagsNul = (byte)(__flagsNul & ~0x80);
	}

	public void setNullIdSubfamiliaRpto() {
		idSubfamiliaRpto=0;
		__flagsMod |= 0x80;
		__flagsNul = (byte)(__flagsNul |  0x80);
	}

	public static double sumIdSubfamiliaRpto(Connection _connection, String _where)
			throws SQLException{
		return sumByCriteria(_connection, _where, "ID_SUBFAMILIA_RPTO");
	}

	public boolean isNullIdSubfamiliaRpto() {
		return ( __flagsNul & 0x80 ) != 0;
	}

	/**
	 * Copies through the public setters, so every change bit ends up set and insert on the copy
	 * writes every column. Values pass through the getters: a string holding "null" becomes an
	 * empty, non-null string, and dates are stored via setCreateDate and setUpdateDate rather than
	 * the Extended setters.
	 */
	public CenmanSubfamiliaRpto copy(){
		CenmanSubfamiliaRpto newObj = new CenmanSubfamiliaRpto();
		if( ( __flagsNul & 0x1 ) != 0 )
			newObj.setNullCodigo();
		else
			newObj.setCodigo(getCodigo());

		if( ( __flagsNul & 0x2 ) != 0 )
			newObj.setNullDescripcion();
		else
			newObj.setDescripcion(getDescripcion());

		if( ( __flagsNul & 0x4 ) != 0 )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if( ( __flagsNul & 0x8 ) != 0 )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if( ( __flagsNul & 0x10 ) != 0 )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		if( ( __flagsNul & 0x20 ) != 0 )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if( ( __flagsNul & 0x40 ) != 0 )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if( ( __flagsNul & 0x80 ) != 0 )
			newObj.setNullIdSubfamiliaRpto();
		else
			newObj.setIdSubfamiliaRpto(getIdSubfamiliaRpto());

		return newObj;
	}
	
	/**
	 * Called after a successful write or a load so later update calls see no pending columns.
	 */
	protected void resetModifiedFlags(){
		__flagsMod = (byte) (__flagsMod & ~0x1);
		__flagsMod = (byte) (__flagsMod & ~0x2);
		__flagsMod = (byte) (__flagsMod & ~0x4);
		__flagsMod = (byte) (__flagsMod & ~0x8);
		__flagsMod = (byte) (__flagsMod & ~0x10);
		__flagsMod = (byte) (__flagsMod & ~0x20);
		__flagsMod = (byte) (__flagsMod & ~0x40);
		__flagsMod = (byte) (__flagsMod & ~0x80);
	}
	
	/**
	 * Called after delete so a following insert writes every column again.
	 */
	protected void setModifiedFlags(){
		__flagsMod = (byte) (__flagsMod | 0x1);
		__flagsMod = (byte) (__flagsMod | 0x2);
		__flagsMod = (byte) (__flagsMod | 0x4);
		__flagsMod = (byte) (__flagsMod | 0x8);
		__flagsMod = (byte) (__flagsMod | 0x10);
		__flagsMod = (byte) (__flagsMod | 0x20);
		__flagsMod = (byte) (__flagsMod | 0x40);
		__flagsMod = (byte) (__flagsMod | 0x80);
	}

	/**
	 * Builds an INSERT naming only the columns whose change bit is set, then binds values by
	 * testing the same bits in the same order; the two passes must stay aligned or parameters
	 * shift. Example: after setCodigo and newId the column list is '
	 * "CODIGO","ID_SUBFAMILIA_RPTO","OPTIMIST_LOCK"' with values ' ?,?,?'.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns = new StringBuffer(119);
		StringBuffer strValues = new StringBuffer(24);
		// Holds a space before the first column and a comma after it, so the list never starts
		// with a comma.
		char cFirstTime = ' ';

		if( ( __flagsMod & 0x1 ) != 0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if( ( __flagsMod & 0x2 ) != 0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if( ( __flagsMod & 0x8 ) != 0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if( ( __flagsMod & 0x10 ) != 0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if( ( __flagsMod & 0x20 ) != 0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if( ( __flagsMod & 0x40 ) != 0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if( ( __flagsMod & 0x80 ) != 0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SUBFAMILIA_RPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended whatever its change bit, and is bound to 1 below.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_SUBFAMILIA_RPTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameter position, advanced only for columns included in the column list.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if( ( __flagsMod & 0x1 ) != 0 ){
				if( ( __flagsNul & 0x1 ) != 0 ){
					ps.setNull(iIndex, Types.VARCHAR);
				}else{
					ps.setString(iIndex, codigo);
				}
				iIndex++; 
			}
			if( ( __flagsMod & 0x2 ) != 0 ){
				if( ( __flagsNul & 0x2 ) != 0 ){
					ps.setNull(iIndex, Types.VARCHAR);
				}else{
					ps.setString(iIndex, descripcion);
				}
				iIndex++; 
			}
			if( ( __flagsMod & 0x8 ) != 0 ){
				if( ( __flagsNul & 0x8 ) != 0 ){
					ps.setNull(iIndex, Types.DATE);
				}else{
					// A non-null date is sent as a Timestamp built from its milliseconds, while a
					// null one is typed as DATE.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++; 
			}
			if( ( __flagsMod & 0x10 ) != 0 ){
				if( ( __flagsNul & 0x10 ) != 0 ){
					ps.setNull(iIndex, Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++; 
			}
			if( ( __flagsMod & 0x20 ) != 0 ){
				if( ( __flagsNul & 0x20 ) != 0 ){
					ps.setNull(iIndex, Types.VARCHAR);
				}else{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++; 
			}
			if( ( __flagsMod & 0x40 ) != 0 ){
				if( ( __flagsNul & 0x40 ) != 0 ){
					ps.setNull(iIndex, Types.VARCHAR);
				}else{
					ps.setString(iIndex, updateUser);
				}
				iIndex++; 
			}
			if( ( __flagsMod & 0x80 ) != 0 ){
				if( ( __flagsNul & 0x80 ) != 0 ){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, idSubfamiliaRpto);
				}
				iIndex++; 
			}
			ps.setLong(iIndex, 1);
			// Keeps the in-memory lock equal to the 1 written, so a later update or delete matches
			// the new row.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {            
			if(ps!=null)
				ps.close();
		}

		// Reached only when executeUpdate did not throw; clears pending changes, including the
		// lock bit set just above.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns through SQL_INSERT_ALL whatever the change bits, using the null
	 * bits to send NULL; the lock is again forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if( ( __flagsNul & 0x1 ) != 0 ){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, codigo);
			}
			iIndex++;
			if( ( __flagsNul & 0x2 ) != 0 ){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, descripcion);
			}
			iIndex++;
			if( ( __flagsNul & 0x8 ) != 0 ){
				ps.setNull(iIndex, Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if( ( __flagsNul & 0x10 ) != 0 ){
				ps.setNull(iIndex, Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if( ( __flagsNul & 0x20 ) != 0 ){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if( ( __flagsNul & 0x40 ) != 0 ){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if( ( __flagsNul & 0x80 ) != 0 ){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, idSubfamiliaRpto);
			}
			iIndex++;
			// Position 8 is OPTIMIST_LOCK in SQL_INSERT_ALL.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {            
			if(ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds SET from the changed columns plus OPTIMIST_LOCK, and matches the row by key and
	 * current lock. If no column besides the lock has changed, nothing is sent and true is
	 * returned with the lock left as is.
	 */
	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(135);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if( ( __flagsMod & 0x1 ) != 0 ){
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( ( __flagsMod & 0x2 ) != 0 ){
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( ( __flagsMod & 0x8 ) != 0 ){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( ( __flagsMod & 0x10 ) != 0 ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( ( __flagsMod & 0x20 ) != 0 ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( ( __flagsMod & 0x40 ) != 0 ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( ( __flagsMod & 0x80 ) != 0 ){
			strSet.append(cFirstTime);
			strSet.append("ID_SUBFAMILIA_RPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			// The lock assignment is appended before hasColumnToUpdate is checked, but the text is
			// only used when another column changed.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENMAN_SUBFAMILIA_RPTO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SUBFAMILIA_RPTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if( ( __flagsMod & 0x1 ) != 0 ){
					if( ( __flagsNul & 0x1 ) != 0 ){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, codigo);
					}
					iIndex++;
				}
				if( ( __flagsMod & 0x2 ) != 0 ){
					if( ( __flagsNul & 0x2 ) != 0 ){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, descripcion);
					}
					iIndex++;
				}
				if( ( __flagsMod & 0x8 ) != 0 ){
					if( ( __flagsNul & 0x8 ) != 0 ){
						psUpdate.setNull(iIndex, Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if( ( __flagsMod & 0x10 ) != 0 ){
					if( ( __flagsNul & 0x10 ) != 0 ){
						psUpdate.setNull(iIndex, Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if( ( __flagsMod & 0x20 ) != 0 ){
					if( ( __flagsNul & 0x20 ) != 0 ){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if( ( __flagsMod & 0x40 ) != 0 ){
					if( ( __flagsNul & 0x40 ) != 0 ){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if( ( __flagsMod & 0x80 ) != 0 ){
					if( ( __flagsNul & 0x80 ) != 0 ){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, idSubfamiliaRpto);
					}
					iIndex++;
				}
				// The lock runs from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 becomes
				// 1.
				if (optimistLock < 99)
					lNextOptimistLock = (long) optimistLock +1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key and the old lock fill the WHERE placeholders after all SET values.
				psUpdate.setLong(iIndex, idSubfamiliaRpto);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock value, for example because
				// another writer already moved the lock on; the object's lock and change bits are
				// then left unchanged.
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_SUBFAMILIA_RPTO");
			} finally {            
				if(psUpdate!=null)
					psUpdate.close();
			}
			// Adopts the new lock so the next update or delete matches what was just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and lock, throwing when no row matched; on success every change bit is set,
	 * so a later insert re-creates the row with all columns.
	 */
	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSubfamiliaRpto);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_SUBFAMILIA_RPTO");
		} finally {            
			if(ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key; otherwise the object is filled by loadResultSet
	 * and has no pending changes.
	 */
	public static CenmanSubfamiliaRpto read (Connection _connection, 
			long _idSubfamiliaRpto) 
	throws SQLException{
		CenmanSubfamiliaRpto refCenmanSubfamiliaRpto = new CenmanSubfamiliaRpto();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSubfamiliaRpto);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenmanSubfamiliaRpto.loadResultSet(rs);
		else
			refCenmanSubfamiliaRpto = null;
		ps.close();
		return refCenmanSubfamiliaRpto;
	}

	/**
	 * Reads every column from the current row, setting each null bit from wasNull, since getLong
	 * yields 0 for NULL and only the bit tells it apart. The change mask is cleared at the end, so
	 * a following update writes nothing until a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		codigo = _rs.getString("CODIGO");
		__flagsNul = _rs.wasNull()?
				(byte)(__flagsNul |  0x1):
				(byte)(__flagsNul & ~0x1);

		descripcion = _rs.getString("DESCRIPCION");
		__flagsNul = _rs.wasNull()?
				(byte)(__flagsNul |  0x2):
				(byte)(__flagsNul & ~0x2);

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = _rs.wasNull()?
				(byte)(__flagsNul |  0x4):
				(byte)(__flagsNul & ~0x4);

		// The date is copied into a new java.sql.Date from its milliseconds; wasNull below reports
		// on the last getDate call.
		if (_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		__flagsNul = _rs.wasNull()?
				(byte)(__flagsNul |  0x8):
				(byte)(__flagsNul & ~0x8);

		if (_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		__flagsNul = _rs.wasNull()?
				(byte)(__flagsNul |  0x10):
				(byte)(__flagsNul & ~0x10);

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = _rs.wasNull()?
				(byte)(__flagsNul |  0x20):
				(byte)(__flagsNul & ~0x20);

		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = _rs.wasNull()?
				(byte)(__flagsNul |  0x40):
				(byte)(__flagsNul & ~0x40);

		idSubfamiliaRpto = _rs.getLong("ID_SUBFAMILIA_RPTO");
		__flagsNul = _rs.wasNull()?
				(byte)(__flagsNul |  0x80):
				(byte)(__flagsNul & ~0x80);

		resetModifiedFlags();
	}

	/**
	 * _where and _sort are placed into the SQL text as given and are left out when null or blank.
	 * Returns an empty Vector when no row matches; the statement and result set are closed before
	 * returning.
	 */
	public static Vector search (Connection _connection, 
			String _where, 
			String _sort) 
	throws SQLException{
		String query = "SELECT * FROM CENMAN_SUBFAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0){
			query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanSubfamiliaRptoes = new Vector();
		while (ls_rs.next()){
			CenmanSubfamiliaRpto myCenmanSubfamiliaRpto = new CenmanSubfamiliaRpto();
			myCenmanSubfamiliaRpto.loadResultSet(ls_rs);
			myCenmanSubfamiliaRptoes.addElement(myCenmanSubfamiliaRpto);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanSubfamiliaRptoes;
	}

	/**
	 * Same query as search, but rows become objects one at a time; the statement stays open until
	 * the caller closes the returned iterator.
	 */
	public static ISQLIterator searchIterator (Connection _connection, 
			String _where, 
			String _sort) 
	throws SQLException{
		
		String query = "SELECT * FROM CENMAN_SUBFAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0){
			query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanSubfamiliaRptoes = new SQLIterator(ls_rs);
		
		return itCenmanSubfamiliaRptoes;
	}

	
	/**
	 * Reads one row ahead: ne tells whether the result set is positioned on an unread row.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			// Advancing here lets hasNext answer without touching the result set.
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException{
			return ne;
		}
		/**
		 * Loads the current row, then advances, and throws NoSuchElementException once rows run
		 * out.
		 */
		public Object next() throws SQLException{
			if(hasNext()){
				CenmanSubfamiliaRpto myCenmanSubfamiliaRpto = new CenmanSubfamiliaRpto();
				myCenmanSubfamiliaRpto.loadResultSet(rs);
				ne = rs.next();
				return myCenmanSubfamiliaRpto;
			}else{
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * Closes the statement behind the result set, which searchIterator leaves open.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
		
	}

	/**
	 * COUNT(*) always yields one row, so the single next call is enough; zero matches return 0.
	 */
	public static long countByCriteria(Connection _connection, 
			String _where) 
	throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_SUBFAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows gives NULL, which getDouble reports as 0.0, so an empty match and
	 * a true zero sum look the same.
	 */
	private static double sumByCriteria(Connection _connection, 
			String _where,
			String _columnName) 
	throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_SUBFAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the given aggregate to the column; a BigDecimal result comes back as Double and a
	 * Timestamp as java.sql.Date, other types as the driver returns them. The result is null when
	 * the aggregate is NULL, as MAX and MIN are over no rows.
	 */
	private static Object functionByCriteria(Connection _connection, 
			String _where,
			String _columnName,
			String _function) 
	throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_SUBFAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal){
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof Timestamp){
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, 
			String _where,
			String _columnName) 
	throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, 
			String _where,
			String _columnName) 
	throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_SUBFAMILIA_RPTO from the default generator,
	 * passing this class name, and stores it via setIdSubfamiliaRpto so insert includes the key.
	 */
	public void newId(Connection _connection) throws SQLException{
		setIdSubfamiliaRpto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_SUBFAMILIA_RPTO", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from Pool for the sequence call and hands it back in finally, even if
	 * the call throws.
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}
 
}
