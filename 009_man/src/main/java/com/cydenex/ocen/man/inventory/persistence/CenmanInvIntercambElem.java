/*
 * Maps one row of table CENMAN_INV_INTERCAMB_ELEM to an object with eight column fields and reads
 * and writes that row over a JDBC Connection. Two bytes of bit flags track, per column, whether
 * the value is SQL NULL and whether it was set since the last load or save. insert and update use
 * the modified bits to choose which columns enter the SQL, and read, search and SQLIterator fill
 * objects through loadResultSet. OPTIMIST_LOCK is a version counter: insert stores 1, each update
 * raises it, and update and delete match on ID_INTERCAMB plus the counter. Static helpers count,
 * sum, or take MAX/MIN over rows picked by a caller-supplied WHERE text.
 */
package com.cydenex.ocen.man.inventory.persistence;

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
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanInvIntercambElem  {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_INTERCAMB_ELEM(ID_INTERCAMB,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENMAN_INV_INTERCAMB_ELEM WHERE ID_INTERCAMB=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAN_INV_INTERCAMB_ELEM WHERE ID_INTERCAMB=?";

	/**
	 * Column values; each field owns one flag bit, in this order: ID_INTERCAMB 1,
	 * ID_SECUENCIAL_INVENTARIO 2, ID_SECUENCIAL_ELEMENTOS 4, CREATE_DATE 8, UPDATE_DATE 16,
	 * UPDATE_USER 32, UPDATE_PROGRAM 64, OPTIMIST_LOCK 128.
	 */
	private long idIntercamb;
	private long idSecuencialInventario;
	private long idSecuencialElementos;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;

	// Bits de control de valor nulo en los atributos de la clase
	// 1=Nulo
	//0=No es Nulo
	private byte __flagsNul;

	// Bits de control de atributo modificado en los atributos de la clase
	// 1=modificado
	//0=No modificado
	private byte __flagsMod;

	// Constructor
	public CenmanInvIntercambElem() {
		// A new object starts with every column marked NULL (all eight bits set) and none marked
		// modified, so insert on a fresh object writes only OPTIMIST_LOCK.
		__flagsNul = (byte)0xff;
		__flagsMod = 0;
	}

	public long getIdIntercamb() {
		return idIntercamb;
	}
	public  void setIdIntercamb(long _idIntercamb){
		idIntercamb = _idIntercamb;
		// Every setter both marks the column modified and clears its NULL bit, so the value is
		// sent by the next insert or update.
		__flagsMod |= (1L);
		__flagsNul &= (~(1L));
	}
	public  void setNullIdIntercamb(){
		// The numeric field is zeroed, but it is the NULL bit, not the 0, that makes insert and
		// update bind SQL NULL.
		idIntercamb = 0L;
		__flagsMod |= (1L);
		__flagsNul |= (1L);
	}
	public static double sumIdIntercamb(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		// Sums the column over the rows matching the WHERE text; see sumByCriteria.
		return sumByCriteria(_connection, _where, "ID_INTERCAMB");
	}
	public boolean isNullIdIntercamb(){
		// Bit 128 on a byte is still read correctly here and for OPTIMIST_LOCK because the byte's
		// sign extension keeps that bit set in the long.
		return (__flagsNul & (1L))!=0L;
	}

	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}
	public  void setIdSecuencialInventario(long _idSecuencialInventario){
		idSecuencialInventario = _idSecuencialInventario;
		__flagsMod |= (2L);
		__flagsNul &= (~(2L));
	}
	public  void setNullIdSecuencialInventario(){
		idSecuencialInventario = 0L;
		__flagsMod |= (2L);
		__flagsNul |= (2L);
	}
	public static double sumIdSecuencialInventario(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}
	public boolean isNullIdSecuencialInventario(){
		return (__flagsNul & (2L))!=0L;
	}

	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}
	public  void setIdSecuencialElementos(long _idSecuencialElementos){
		idSecuencialElementos = _idSecuencialElementos;
		__flagsMod |= (4L);
		__flagsNul &= (~(4L));
	}
	public  void setNullIdSecuencialElementos(){
		idSecuencialElementos = 0L;
		__flagsMod |= (4L);
		__flagsNul |= (4L);
	}
	public static double sumIdSecuencialElementos(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}
	public boolean isNullIdSecuencialElementos(){
		return (__flagsNul & (4L))!=0L;
	}

	public java.sql.Date getCreateDate() {
		return createDate;
	}
	public  void setCreateDate(java.sql.Date _createDate){
		// Unlike setCreateDateExtended, the value passes through
		// SQLLanguageHelper.simpleDateWithoutTime first; the NULL bit follows whatever that
		// returns.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= (8L);
		// A null argument marks the column NULL instead of failing, so setCreateDate(null) acts
		// like setNullCreateDate.
		__flagsNul = (byte) ((createDate==null)?(__flagsNul | (8L)):(__flagsNul & (~(8L))));
	}
	public  void setCreateDateExtended(java.sql.Date _createDate){
		createDate = _createDate;
		__flagsMod |= (8L);
		__flagsNul = (byte) ((createDate==null)?(__flagsNul | (8L)):(__flagsNul & (~(8L))));
	}
	public  void setNullCreateDate(){
		createDate = null;
		__flagsMod |= (8L);
		__flagsNul |= (8L);
	}
	public boolean isNullCreateDate(){
		return (__flagsNul & (8L))!=0L;
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}
	public  void setUpdateDate(java.sql.Date _updateDate){
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= (16L);
		__flagsNul = (byte) ((updateDate==null)?(__flagsNul | (16L)):(__flagsNul & (~(16L))));
	}
	public  void setUpdateDateExtended(java.sql.Date _updateDate){
		updateDate = _updateDate;
		__flagsMod |= (16L);
		__flagsNul = (byte) ((updateDate==null)?(__flagsNul | (16L)):(__flagsNul & (~(16L))));
	}
	public  void setNullUpdateDate(){
		updateDate = null;
		__flagsMod |= (16L);
		__flagsNul |= (16L);
	}
	public boolean isNullUpdateDate(){
		return (__flagsNul & (16L))!=0L;
	}

	public String getUpdateUser() {
		// Both a Java null and the literal text "null" come back as "", so callers cannot tell
		// these apart from an empty value through the getter; isNullUpdateUser tells real NULL.
		if(updateUser==null)
			return "";
		else if( updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}
	/**
	 * Passing null marks the column NULL; the text "null" is stored as given and only hidden by
	 * the getter.
	 */
	public  void setUpdateUser(String _updateUser){
		updateUser = _updateUser;
		__flagsMod |= (32L);
		__flagsNul = (byte) ((updateUser==null)?(__flagsNul | (32L)):(__flagsNul & (~(32L))));
	}
	public  void setNullUpdateUser(){
		updateUser = null;
		__flagsMod |= (32L);
		__flagsNul |= (32L);
	}
	public boolean isNullUpdateUser(){
		return (__flagsNul & (32L))!=0L;
	}

	public String getUpdateProgram() {
		// Same rule as getUpdateUser: null and "null" both yield "".
		if(updateProgram==null)
			return "";
		else if( updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}
	public  void setUpdateProgram(String _updateProgram){
		updateProgram = _updateProgram;
		__flagsMod |= (64L);
		__flagsNul = (byte) ((updateProgram==null)?(__flagsNul | (64L)):(__flagsNul & (~(64L))));
	}
	public  void setNullUpdateProgram(){
		updateProgram = null;
		__flagsMod |= (64L);
		__flagsNul |= (64L);
	}
	public boolean isNullUpdateProgram(){
		return (__flagsNul & (64L))!=0L;
	}

	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Used by insert, insertAll and update to record the counter they wrote, which marks bit 128
	 * modified until resetModifiedFlags runs.
	 */
	public  void setOptimistLock(long _optimistLock){
		optimistLock = _optimistLock;
		__flagsMod |= (128L);
		__flagsNul &= (~(128L));
	}
	public  void setNullOptimistLock(){
		optimistLock = 0L;
		__flagsMod |= (128L);
		__flagsNul |= (128L);
	}
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return (__flagsNul & (128L))!=0L;
	}

	/**
	 * Copies each column through its public setter, so the copy has every modified bit set and its
	 * next insert or update sends all eight columns. Strings go through the getters, so a stored
	 * "null" text becomes "", and dates go through setCreateDate and setUpdateDate rather than the
	 * Extended setters.
	 */
	public CenmanInvIntercambElem copy() {
		CenmanInvIntercambElem newObj = new CenmanInvIntercambElem();

		if((__flagsNul & (1L))!=0L)
			newObj.setNullIdIntercamb();
		else newObj.setIdIntercamb( getIdIntercamb() );

		if((__flagsNul & (2L))!=0L)
			newObj.setNullIdSecuencialInventario();
		else newObj.setIdSecuencialInventario( getIdSecuencialInventario() );

		if((__flagsNul & (4L))!=0L)
			newObj.setNullIdSecuencialElementos();
		else newObj.setIdSecuencialElementos( getIdSecuencialElementos() );

		if((__flagsNul & (8L))!=0L)
			newObj.setNullCreateDate();
		else newObj.setCreateDate( getCreateDate() );

		if((__flagsNul & (16L))!=0L)
			newObj.setNullUpdateDate();
		else newObj.setUpdateDate( getUpdateDate() );

		if((__flagsNul & (32L))!=0L)
			newObj.setNullUpdateUser();
		else newObj.setUpdateUser( getUpdateUser() );

		if((__flagsNul & (64L))!=0L)
			newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram( getUpdateProgram() );

		if((__flagsNul & (128L))!=0L)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock( getOptimistLock() );

		return newObj;
	}

	/**
	 * Called after a successful save or a load; afterwards update has nothing to send until a
	 * setter runs again.
	 */
	protected void resetModifiedFlags() {
		__flagsMod &= (~(1L));
		__flagsMod &= (~(2L));
		__flagsMod &= (~(4L));
		__flagsMod &= (~(8L));
		__flagsMod &= (~(16L));
		__flagsMod &= (~(32L));
		__flagsMod &= (~(64L));
		__flagsMod &= (~(128L));
	}
	/**
	 * Marks all columns modified; delete uses this so a later insert of the same object writes
	 * every column.
	 */
	protected void setModifiedFlags() {
		__flagsMod |= (1L);
		__flagsMod |= (2L);
		__flagsMod |= (4L);
		__flagsMod |= (8L);
		__flagsMod |= (16L);
		__flagsMod |= (32L);
		__flagsMod |= (64L);
		__flagsMod |= (128L);
	}


	/**
	 * Builds an INSERT holding only the modified columns plus OPTIMIST_LOCK, then binds parameters
	 * in the same column order. cFirstTime starts as a space and turns into a comma after the
	 * first column, so no leading comma appears; with no modified columns the SQL is just the
	 * OPTIMIST_LOCK column.
	 */
	public boolean insert( Connection _connection )
		throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(143);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';

		if((this.__flagsMod & (1L))!=0L) {
			strColumns.append(cFirstTime).append('"').append("ID_INTERCAMB").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((this.__flagsMod & (2L))!=0L) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_INVENTARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((this.__flagsMod & (4L))!=0L) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((this.__flagsMod & (8L))!=0L) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((this.__flagsMod & (16L))!=0L) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((this.__flagsMod & (32L))!=0L) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((this.__flagsMod & (64L))!=0L) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always included whatever its flags say, and is bound to 1 below.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_INV_INTERCAMB_ELEM(");
		strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The binding blocks below must test the same modified bits in the same order as the
			// column list above, or placeholders and values shift out of step.
			ps = _connection.prepareStatement(strSentence.toString());
			if ((this.__flagsMod & (1L))!=0L) {
				if((this.__flagsNul & (1L))!=0L) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idIntercamb);
				}
				iIndex++;
			}
			if ((this.__flagsMod & (2L))!=0L) {
				if((this.__flagsNul & (2L))!=0L) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialInventario);
				}
				iIndex++;
			}
			if ((this.__flagsMod & (4L))!=0L) {
				if((this.__flagsNul & (4L))!=0L) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialElementos);
				}
				iIndex++;
			}
			if ((this.__flagsMod & (8L))!=0L) {
				if((this.__flagsNul & (8L))!=0L) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					// A non-NULL date is sent as a Timestamp built from its milliseconds, so any
					// time part the field holds is kept.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if ((this.__flagsMod & (16L))!=0L) {
				if((this.__flagsNul & (16L))!=0L) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if ((this.__flagsMod & (32L))!=0L) {
				if((this.__flagsNul & (32L))!=0L) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if ((this.__flagsMod & (64L))!=0L) {
				if((this.__flagsNul & (64L))!=0L) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			// The field becomes 1 before executeUpdate runs, so it is already 1 even if the
			// statement throws; the modified bits are cleared only after success.
			setOptimistLock( 1L);
		    ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns with the fixed SQL_INSERT_ALL text regardless of modified bits;
	 * NULL bits choose setNull per column, and OPTIMIST_LOCK is again forced to 1.
	 */
	public boolean insertAll( Connection _connection )
		throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
				if((this.__flagsNul & (1L))!=0L) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idIntercamb);
				}
				iIndex++;
				if((this.__flagsNul & (2L))!=0L) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialInventario);
				}
				iIndex++;
				if((this.__flagsNul & (4L))!=0L) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialElementos);
				}
				iIndex++;
				if((this.__flagsNul & (8L))!=0L) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;
				if((this.__flagsNul & (16L))!=0L) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
				if((this.__flagsNul & (32L))!=0L) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
				if((this.__flagsNul & (64L))!=0L) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock( 1L);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK and whose
	 * WHERE matches the key and the current counter. If no column other than the lock is modified,
	 * nothing is sent, no state changes, and true is returned.
	 */
	public boolean update(Connection _connection )
		throws java.sql.SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(159);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if ((this.__flagsMod & (1L))!=0L) {
			strSet.append(cFirstTime).append("ID_INTERCAMB").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & (2L))!=0L) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_INVENTARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & (4L))!=0L) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & (8L))!=0L) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & (16L))!=0L) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & (32L))!=0L) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((this.__flagsMod & (64L))!=0L) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENMAN_INV_INTERCAMB_ELEM SET ");
			// The capacity sum only sizes the buffer; the WHERE text fixes the last two parameters
			// as key then old counter.
			strSentence.append(strSet).append(" WHERE ID_INTERCAMB=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((this.__flagsMod & (1L))!=0L) {
					if((this.__flagsNul & (1L))!=0L) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idIntercamb);
					}
					iIndex++;
				}
				if ((this.__flagsMod & (2L))!=0L) {
					if((this.__flagsNul & (2L))!=0L) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSecuencialInventario);
					}
					iIndex++;
				}
				if ((this.__flagsMod & (4L))!=0L) {
					if((this.__flagsNul & (4L))!=0L) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSecuencialElementos);
					}
					iIndex++;
				}
				if ((this.__flagsMod & (8L))!=0L) {
					if((this.__flagsNul & (8L))!=0L) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if ((this.__flagsMod & (16L))!=0L) {
					if((this.__flagsNul & (16L))!=0L) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if ((this.__flagsMod & (32L))!=0L) {
					if((this.__flagsNul & (32L))!=0L) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if ((this.__flagsMod & (64L))!=0L) {
					if((this.__flagsNul & (64L))!=0L) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				// The counter cycles 1 to 99: 5 becomes 6, 99 wraps to 1.
				lNextOptimistLock = (optimistLock<99L)?(optimistLock + 1L):1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key is the current idIntercamb field, so if setIdIntercamb was called the
				// WHERE matches the new value, not the one loaded.
				psUpdate.setLong(iIndex, idIntercamb);
				iIndex++;

				// Matching the old counter means the row is changed only if no other writer bumped
				// OPTIMIST_LOCK since this object was loaded or saved.
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means the key is gone or the counter differs; the exception leaves the
				// local counter and modified bits untouched.
				if(psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_INTERCAMB_ELEM");
				}
			} finally {
				if (psUpdate!=null) psUpdate.close();
			}
			// Only after success does the object take the new counter, so a second update matches
			// the row it just wrote.
			setOptimistLock( lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes by key and counter using SQL_DELETE; a missing row or a counter mismatch raises
	 * GcgcCorruptedRegisterException. The field values stay in the object.
	 */
	public boolean delete( Connection _connection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, idIntercamb );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_INTERCAMB_ELEM");
		} finally {
			if (ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns the row with the given key, or null when none matches; if several rows share the
	 * key, only the first one returned is loaded.
	 */
	public static CenmanInvIntercambElem read(Connection _connection, long _idIntercamb )
		throws java.sql.SQLException {
		CenmanInvIntercambElem refCenmanInvIntercambElem = new CenmanInvIntercambElem();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong(iIndex, _idIntercamb);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()) {
			refCenmanInvIntercambElem.loadResultSet(rs);
		} else {
			refCenmanInvIntercambElem = null;
		}
		ps.close();
		return refCenmanInvIntercambElem;
	}
	/**
	 * Reads each column by name and sets its NULL bit from wasNull, then clears all modified bits
	 * so the object counts as unchanged.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		this.idIntercamb = _rs.getLong("ID_INTERCAMB");
		this.__flagsNul = (byte) (_rs.wasNull()?(this.__flagsNul | (1L)):(this.__flagsNul & (~(1L))));
		this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.__flagsNul = (byte) (_rs.wasNull()?(this.__flagsNul | (2L)):(this.__flagsNul & (~(2L))));
		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.__flagsNul = (byte) (_rs.wasNull()?(this.__flagsNul | (4L)):(this.__flagsNul & (~(4L))));
		// getDate is called twice for a non-NULL value; wasNull after the second call still
		// reports on this column, so the NULL bit below stays correct.
		if(_rs.getDate("CREATE_DATE")!=null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.__flagsNul = (byte) (_rs.wasNull()?(this.__flagsNul | (8L)):(this.__flagsNul & (~(8L))));
		if(_rs.getDate("UPDATE_DATE")!=null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.__flagsNul = (byte) (_rs.wasNull()?(this.__flagsNul | (16L)):(this.__flagsNul & (~(16L))));
		this.updateUser = _rs.getString("UPDATE_USER");
		this.__flagsNul = (byte) (_rs.wasNull()?(this.__flagsNul | (32L)):(this.__flagsNul & (~(32L))));
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.__flagsNul = (byte) (_rs.wasNull()?(this.__flagsNul | (64L)):(this.__flagsNul & (~(64L))));
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.__flagsNul = (byte) (_rs.wasNull()?(this.__flagsNul | (128L)):(this.__flagsNul & (~(128L))));
		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort verbatim after WHERE and ORDER BY; null or blank text omits the
	 * clause. Every row is loaded into a Vector before the statement is closed.
	 */
	public static Vector search( Connection _connection, String _where, String _sort )
		throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_INV_INTERCAMB_ELEM ";
		if( _where != null && _where.trim().length()> 0) {
			query += "WHERE " + _where + " ";
		}
		if( _sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement ls_sql = _connection.createStatement();
		ResultSet ls_rs = ls_sql.executeQuery(query);
		Vector myCenmanInvIntercambElemes = new Vector();
		while( ls_rs.next() ) {
			CenmanInvIntercambElem myCenmanInvIntercambElem = new CenmanInvIntercambElem();
			myCenmanInvIntercambElem.loadResultSet(ls_rs);
			myCenmanInvIntercambElemes.addElement(myCenmanInvIntercambElem);
		}
		ls_rs.close();
		ls_sql.close();
		return myCenmanInvIntercambElemes;
	}
	
	/**
	 * Same query building as search, but rows are loaded lazily; the Statement stays open until
	 * the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )
	throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_INV_INTERCAMB_ELEM ";
		if( _where != null && _where.trim().length()> 0) {
			query += "WHERE " + _where + " ";
		}
		if( _sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement ls_sql = _connection.createStatement();
		ResultSet ls_rs = ls_sql.executeQuery(query);
		ISQLIterator itCenmanInvIntercambElemes = new SQLIterator(ls_rs);
		return itCenmanInvIntercambElemes;
	}
	
	/**
	 * COUNT(*) always yields one row, so the single next() call is enough even when nothing
	 * matches.
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_INTERCAMB_ELEM ";
		if( _where != null && _where.trim().length()> 0) {
			query += "WHERE " + _where + " ";
		}
		Statement ls_sql =_connection.createStatement();
		ResultSet ls_rs = ls_sql.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		ls_sql.close();
		return ll_recordCount;
	}

	/**
	 * _columnName is inserted into the SQL verbatim. When no rows match, SUM gives SQL NULL and
	 * getDouble returns 0.0, so an empty match and a true zero look the same.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_INV_INTERCAMB_ELEM ";
		if( _where != null && _where.trim().length()> 0) {
			query += "WHERE " + _where + " ";
		}
		Statement ls_sql =_connection.createStatement();
		ResultSet ls_rs = ls_sql.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		ls_sql.close();
		return ld_sumatory;
	}

	/**
	 * Applies _function to _columnName over the matching rows and normalises the type: BigDecimal
	 * becomes Double and Timestamp becomes java.sql.Date, other types are returned as the driver
	 * gives them. A NULL result, such as MAX over no rows, returns null.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_INTERCAMB_ELEM ";
		if( _where != null && _where.trim().length()> 0) {
			query += "WHERE " + _where + " ";
		}
		Statement ls_sql =_connection.createStatement();
		ResultSet ls_rs = ls_sql.executeQuery(query);
		Object obj_result = null;
		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject( "CALCULATION" );
			if( obj_result instanceof java.math.BigDecimal ) obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			else if( obj_result instanceof java.sql.Timestamp ) obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
		}
		ls_rs.close();
		ls_sql.close();
		return obj_result;
	}

	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_INV_INTERCAMB_ELEM from the default generator
	 * and stores it through setIdIntercamb, which marks the key modified for the next insert.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setIdIntercamb( SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence("CENMAN_SEQ_INV_INTERCAMB_ELEM", getClass().getName(), _connection) );
	}
	/**
	 * Borrows a connection from the shared Pool for the sequence call and hands it back in
	 * finally, even when the call throws.
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) {
				refPool.freeConnection(conn);
			}
		}
	}


	/**
	 * Clase interior que implementa un iterador sobre los resultados de un ResultSet.
	 * <p>Esta clase no es cerrada de forma implícita, por lo que se debe usar el metodo {@link #close} para liberar todos los recursos
	 * proporcionados por la conexión.
	 * <p>Las instancias de esta clase se obtienen invocando al metodo searchIterator de la tabla.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * ne holds whether the cursor is on a row not yet returned; the constructor advances once
		 * so hasNext can answer without moving the cursor.
		 */
		ResultSet rs;
		boolean ne;

		/**
		 * Crea un nuevo iterador sobre los resultados especificados en el ResultSet.
		 * @param _rs Resultset donde están los elementos que son iterados.
		 * @throws SQLException
		 */
		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Obtiene el siguiente elemento iterable.
		 * @return	El objeto simbolico obtenido
		 * @throws SQLException
		 */
		public Object next() throws java.sql.SQLException {
			// Loads the current row, then advances, so ne always describes the row the following
			// call will return.
			if (hasNext()) {
				CenmanInvIntercambElem myCenmanInvIntercambElem = new CenmanInvIntercambElem();
				myCenmanInvIntercambElem.loadResultSet(rs);
				ne = rs.next();
				return myCenmanInvIntercambElem;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException {
			// The statement is closed first because searchIterator gives no other handle to it.
			rs.getStatement().close();
			rs.close();
		}
	}

}
