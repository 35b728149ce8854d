/*
 * Maps single rows of table CENBDE_HISTORICO_VCARAC_TIPO to objects and back through JDBC. Each
 * column is kept as a value plus a Null flag and a Modified flag. Setters raise those flags,
 * insert and update build their SQL from the Modified flags, and loadResultSet and successful
 * writes clear them. OPTIMIST_LOCK works as a version check: insert writes 1, update writes the
 * next value in a 1..99 cycle, and both update and delete match only a row whose lock still equals
 * the in-memory one. Static helpers build SELECT, COUNT, SUM, MIN and MAX queries by appending
 * caller-supplied WHERE and ORDER BY text, and SQLIterator streams rows one object at a time.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdeHistoricoVcaracTipo {
	/**
	 * The column order here fixes the binding order in insertAll: nine placeholders, with
	 * OPTIMIST_LOCK always last.
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENBDE_HISTORICO_VCARAC_TIPO(ID_HISTORICO_VCARAC_TIPO,ID_SECUENCIAL_INVENTARIO,ID_TIPO_RESTO,COD_USUARIO_ACT,VALOR_CARACTERISTICA,FEC_HOR_CAMBIO,OBSERVACION,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on the lock as well as the key means a copy whose lock is stale deletes nothing,
	 * and delete then reports that as an exception.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENBDE_HISTORICO_VCARAC_TIPO WHERE ID_HISTORICO_VCARAC_TIPO=? AND OPTIMIST_LOCK=?";
	private final static String SQL_READ = "SELECT * FROM CENBDE_HISTORICO_VCARAC_TIPO WHERE ID_HISTORICO_VCARAC_TIPO=?";
	/**
	 * Every column uses three fields. Null starts true, so a column never set binds as SQL NULL.
	 * Modified starts false, so insert and update leave out columns never touched.
	 */
	private long idHistoricoVcaracTipo;
	private boolean idHistoricoVcaracTipoNull=true;
	private boolean idHistoricoVcaracTipoModified=false;
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull=true;
	private boolean idSecuencialInventarioModified=false;
	private long idTipoResto;
	private boolean idTipoRestoNull=true;
	private boolean idTipoRestoModified=false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String valorCaracteristica;
	private boolean valorCaracteristicaNull=true;
	private boolean valorCaracteristicaModified=false;
	private java.sql.Date fecHorCambio;
	private boolean fecHorCambioNull=true;
	private boolean fecHorCambioModified=false;
	private String observacion;
	private boolean observacionNull=true;
	private boolean observacionModified=false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

	public long getIdHistoricoVcaracTipo() {
		return idHistoricoVcaracTipo;
	}
	/**
	 * Marks the column modified and non-null, so the next insert or update binds this value.
	 */
	public void setIdHistoricoVcaracTipo(long _idHistoricoVcaracTipo) {
		idHistoricoVcaracTipo = _idHistoricoVcaracTipo;
		idHistoricoVcaracTipoModified=true;
		idHistoricoVcaracTipoNull=false;
	}
	/**
	 * The 0 stored here is never written, because a true Null flag makes insert and update bind
	 * SQL NULL instead.
	 */
	public void setNullIdHistoricoVcaracTipo() {
		idHistoricoVcaracTipo=0;
		idHistoricoVcaracTipoModified=true;
		idHistoricoVcaracTipoNull=true;
	}
	/**
	 * Forwards to sum(); _where is raw SQL text placed after WHERE.
	 */
	public static double sumIdHistoricoVcaracTipo(Connection _connection,String _where) throws SQLException {
		return sum(_connection,_where,"ID_HISTORICO_VCARAC_TIPO");
	}	
	public boolean isNullIdHistoricoVcaracTipo() {
		return idHistoricoVcaracTipoNull;
	}
	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		idSecuencialInventario = _idSecuencialInventario;
		idSecuencialInventarioModified=true;
		idSecuencialInventarioNull=false;
	}
	public void setNullIdSecuencialInventario() {
		idSecuencialInventario=0;
		idSecuencialInventarioModified=true;
		idSecuencialInventarioNull=true;
	}
	public static double sumIdSecuencialInventario(Connection _connection,String _where) throws SQLException {
		return sum(_connection,_where,"ID_SECUENCIAL_INVENTARIO");
	}	
	public boolean isNullIdSecuencialInventario() {
		return idSecuencialInventarioNull;
	}
	public long getIdTipoResto() {
		return idTipoResto;
	}
	public void setIdTipoResto(long _idTipoResto) {
		idTipoResto = _idTipoResto;
		idTipoRestoModified=true;
		idTipoRestoNull=false;
	}
	public void setNullIdTipoResto() {
		idTipoResto=0;
		idTipoRestoModified=true;
		idTipoRestoNull=true;
	}
	public static double sumIdTipoResto(Connection _connection,String _where) throws SQLException {
		return sum(_connection,_where,"ID_TIPO_RESTO");
	}	
	public boolean isNullIdTipoResto() {
		return idTipoRestoNull;
	}
	/**
	 * Both a real null and the literal text "null" come back as "", so callers cannot tell them
	 * apart through this getter.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct==null) {
			return "";
		}
		else if (codUsuarioAct.equals("null")) {
			return "";
		}
		return codUsuarioAct;
	}
	/**
	 * The Null flag follows the argument, so passing null has the same effect as
	 * setNullCodUsuarioAct.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified=true;
		codUsuarioActNull=(codUsuarioAct==null);
	}
	public void setNullCodUsuarioAct() {
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sum(_connection,_where,"OPTIMIST_LOCK");
	}	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	public String getValorCaracteristica() {
		if (valorCaracteristica==null) {
			return "";
		}
		else if (valorCaracteristica.equals("null")) {
			return "";
		}
		return valorCaracteristica;
	}
	public void setValorCaracteristica(String _valorCaracteristica) {
		valorCaracteristica = _valorCaracteristica;
		valorCaracteristicaModified=true;
		valorCaracteristicaNull=(valorCaracteristica==null);
	}
	public void setNullValorCaracteristica() {
		valorCaracteristica=null;
		valorCaracteristicaModified=true;
		valorCaracteristicaNull=true;
	}
	public boolean isNullValorCaracteristica() {
		return valorCaracteristicaNull;
	}
	public java.sql.Date getFecHorCambio() {
		return fecHorCambio;
	}
	public void setFecHorCambio(java.sql.Date _fecHorCambio) {
		// Unlike setFecHorCambioExtended, this passes the date through
		// SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null flag is taken from
		// that result.
		fecHorCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCambio);
		fecHorCambioModified=true;
		fecHorCambioNull=(fecHorCambio==null);
	}
	/**
	 * Stores the date exactly as given, with no call to the helper.
	 */
	public void setFecHorCambioExtended(java.sql.Date _fecHorCambio) {
		fecHorCambio = _fecHorCambio;
		fecHorCambioModified=true;
		fecHorCambioNull=(fecHorCambio==null);
	}
	public void setNullFecHorCambio() {
		fecHorCambio=null;
		fecHorCambioModified=true;
		fecHorCambioNull=true;
	}
	public boolean isNullFecHorCambio() {
		return fecHorCambioNull;
	}
	public String getObservacion() {
		if (observacion==null) {
			return "";
		}
		else if (observacion.equals("null")) {
			return "";
		}
		return observacion;
	}
	public void setObservacion(String _observacion) {
		observacion = _observacion;
		observacionModified=true;
		observacionNull=(observacion==null);
	}
	public void setNullObservacion() {
		observacion=null;
		observacionModified=true;
		observacionNull=true;
	}
	public boolean isNullObservacion() {
		return observacionNull;
	}
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Stores the value unchanged, with the same body as setFecHorActExtended.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	public void setNullFecHorAct() {
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * whatever the source flags were, and an insert of the copy sends all columns. String columns
	 * go through the getters, so a stored "null" text becomes "". fecHorCambio passes through the
	 * helper again, and fecHorAct is the same Date instance as in the source.
	 */
	public CenbdeHistoricoVcaracTipo copy() {
		CenbdeHistoricoVcaracTipo newObj=new CenbdeHistoricoVcaracTipo();
		if (idHistoricoVcaracTipoNull) {
			newObj.setNullIdHistoricoVcaracTipo();
		}
		else {
			newObj.setIdHistoricoVcaracTipo(this.getIdHistoricoVcaracTipo());
		}
		if (idSecuencialInventarioNull) {
			newObj.setNullIdSecuencialInventario();
		}
		else {
			newObj.setIdSecuencialInventario(this.getIdSecuencialInventario());
		}
		if (idTipoRestoNull) {
			newObj.setNullIdTipoResto();
		}
		else {
			newObj.setIdTipoResto(this.getIdTipoResto());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (valorCaracteristicaNull) {
			newObj.setNullValorCaracteristica();
		}
		else {
			newObj.setValorCaracteristica(this.getValorCaracteristica());
		}
		if (fecHorCambioNull) {
			newObj.setNullFecHorCambio();
		}
		else {
			newObj.setFecHorCambio(this.getFecHorCambio());
		}
		if (observacionNull) {
			newObj.setNullObservacion();
		}
		else {
			newObj.setObservacion(this.getObservacion());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		return newObj;
	}
	/**
	 * Called after a successful insert, update or load, so that only later setter calls count as
	 * pending changes.
	 */
	protected void resetModifiedFlags() {
		idHistoricoVcaracTipoModified=false;
		idSecuencialInventarioModified=false;
		idTipoRestoModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		valorCaracteristicaModified=false;
		fecHorCambioModified=false;
		observacionModified=false;
		fecHorActModified=false;
	}
	/**
	 * Used by delete, so the in-memory values are all treated as pending for any later write.
	 */
	protected void setModifiedFlags() {
		idHistoricoVcaracTipoModified=true;
		idSecuencialInventarioModified=true;
		idTipoRestoModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		valorCaracteristicaModified=true;
		fecHorCambioModified=true;
		observacionModified=true;
		fecHorActModified=true;
	}
	/**
	 * Lists only the modified columns, in fixed field order, then always adds OPTIMIST_LOCK.
	 * Example: with only the id and valorCaracteristica set, the SQL is INSERT INTO
	 * CENBDE_HISTORICO_VCARAC_TIPO(
	 * "ID_HISTORICO_VCARAC_TIPO","VALOR_CARACTERISTICA","OPTIMIST_LOCK") VALUES ( ?,?,?), and the
	 * lock is bound as 1. Unset columns are left out, not sent as NULL.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(172);
		StringBuffer strValues = new StringBuffer(27);
		// Starts as a space so the first entry has no leading comma. It becomes a comma once any
		// column is added.
		char cFirstTime = ' ';
		if (idHistoricoVcaracTipoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_HISTORICO_VCARAC_TIPO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoRestoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TIPO_RESTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorCaracteristicaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VALOR_CARACTERISTICA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorCambioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_CAMBIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("OBSERVACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// The lock column is appended whatever optimistLockModified says. Any lock value the
		// caller set is replaced by 1.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(52+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDE_HISTORICO_VCARAC_TIPO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound under the same flags and in the same order as the column
			// list above. A branch out of step would shift every later placeholder.
			if (idHistoricoVcaracTipoModified) {
				if (this.idHistoricoVcaracTipoNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.idHistoricoVcaracTipo);
				}
				iIndex++;
			}
			if (idSecuencialInventarioModified) {
				if (this.idSecuencialInventarioNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.idSecuencialInventario);
				}
				iIndex++;
			}
			if (idTipoRestoModified) {
				if (this.idTipoRestoNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,this.idTipoResto);
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.codUsuarioAct );
				}
				iIndex++;
			}
			if (valorCaracteristicaModified) {
				if (this.valorCaracteristicaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.valorCaracteristica );
				}
				iIndex++;
			}
			if (fecHorCambioModified) {
				if (this.fecHorCambioNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else {
					// Binding a Timestamp built from getTime() sends the full millisecond value,
					// including any time of day.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorCambio.getTime()));
				}
				iIndex++;
			}
			if (observacionModified) {
				if (this.observacionNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,this.observacion );
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			// The last placeholder is the lock. The local lock is set to 1 before executeUpdate,
			// so later update and delete calls match the new row. If the insert throws, the object
			// already holds lock 1 while its Modified flags stay set.
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally {
			if (ps!=null) {
				ps.close();
			}
		}
		// Reached only on success. After an exception the flags remain, so a retry sends the same
		// columns again.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all nine columns whatever the Modified flags say. Columns never set go as SQL NULL
	 * because their Null flags start true. The lock is forced to 1 as in insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idHistoricoVcaracTipoNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.idHistoricoVcaracTipo);
			}
			iIndex++;
			if (this.idSecuencialInventarioNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.idSecuencialInventario);
			}
			iIndex++;
			if (this.idTipoRestoNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,this.idTipoResto);
			}
			iIndex++;
			if (this.codUsuarioActNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.codUsuarioAct );
			}
			iIndex++;
			if (this.valorCaracteristicaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.valorCaracteristica );
			}
			iIndex++;
			if (this.fecHorCambioNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorCambio.getTime()));
			}
			iIndex++;
			if (this.observacionNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,this.observacion );
			}
			iIndex++;
			if (this.fecHorActNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally {
			if (ps!=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Builds SET from the modified data columns and always adds OPTIMIST_LOCK. If no data column
	 * was modified, no SQL runs and the method still returns true. Example: with only observacion
	 * modified and lock 5, the SQL sets OBSERVACION=?,OPTIMIST_LOCK=? WHERE
	 * ID_HISTORICO_VCARAC_TIPO=? AND OPTIMIST_LOCK=?, binding the text, 6, the id and 5.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(190);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1L;
		if (idHistoricoVcaracTipoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_HISTORICO_VCARAC_TIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idTipoRestoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_RESTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (valorCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_CARACTERISTICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (fecHorCambioModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (observacionModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Only data columns set hasColumnToUpdate. A changed lock value alone does not start an
		// update.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(93+strSet.length());
			strSentence.append("UPDATE CENBDE_HISTORICO_VCARAC_TIPO SET ");
			strSentence.append(strSet);
			// The WHERE binds the in-memory id through the getter. If setIdHistoricoVcaracTipo was
			// called since the load, the row is looked up by that new value.
			strSentence.append(" WHERE ID_HISTORICO_VCARAC_TIPO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idHistoricoVcaracTipoModified) {
					if (this.idHistoricoVcaracTipoNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.idHistoricoVcaracTipo);
					}
					iIndex++;
				}
				if (idSecuencialInventarioModified) {
					if (this.idSecuencialInventarioNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.idSecuencialInventario);
					}
					iIndex++;
				}
				if (idTipoRestoModified) {
					if (this.idTipoRestoNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,this.idTipoResto);
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.codUsuarioAct );
					}
					iIndex++;
				}
				if (valorCaracteristicaModified) {
					if (this.valorCaracteristicaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.valorCaracteristica );
					}
					iIndex++;
				}
				if (fecHorCambioModified) {
					if (this.fecHorCambioNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorCambio.getTime()));
					}
					iIndex++;
				}
				if (observacionModified) {
					if (this.observacionNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,this.observacion );
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				// The lock cycles within 1..99: 5 becomes 6, 98 becomes 99, 99 wraps to 1. A lock
				// of 0, as left by a NULL column, becomes 1.
				if (this.optimistLock<99) {
					lNextOptimistLock=this.optimistLock+1;
				}
				else {
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,this.getIdHistoricoVcaracTipo());
				iIndex++;
				psUpdate.setLong(iIndex,this.getOptimistLock());
				// Zero rows means no row has this id with this lock, for example because another
				// writer already moved the lock. The exception leaves the local lock and flags
				// unchanged, so the caller can reload and retry.
				int iUpdated = psUpdate.executeUpdate();
				if (iUpdated==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HISTORICO_VCARAC_TIPO");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The local lock moves on only after the row was written, so it keeps matching the
			// database for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes by the in-memory id and lock and throws when no row matches. Afterwards every
	 * Modified flag is set, so a following insert would send every column with its current value.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.idHistoricoVcaracTipo);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			int iDeleted = ps.executeUpdate();
			if (iDeleted==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HISTORICO_VCARAC_TIPO");
			}
		}
		finally {
			if (ps!=null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the given id, and otherwise a loaded object with all Modified
	 * flags clear. Closing the statement also closes its result set, as JDBC defines.
	 */
	public static CenbdeHistoricoVcaracTipo read(Connection _connection, long _idHistoricoVcaracTipo) throws SQLException {
		CenbdeHistoricoVcaracTipo refCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idHistoricoVcaracTipo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdeHistoricoVcaracTipo.loadResultSet(rs);
		}
		else {
			refCenbdeHistoricoVcaracTipo=null;
		}
		ps.close();
		return refCenbdeHistoricoVcaracTipo;
	}
	/**
	 * Reads each column by name and checks wasNull right after it, because getLong returns 0 for
	 * SQL NULL. Ends by clearing the Modified flags, so the object counts as unchanged relative to
	 * the row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idHistoricoVcaracTipo = _rs.getLong("ID_HISTORICO_VCARAC_TIPO");
		this.idHistoricoVcaracTipoNull = _rs.wasNull();
		this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = _rs.wasNull();
		this.idTipoResto = _rs.getLong("ID_TIPO_RESTO");
		this.idTipoRestoNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.valorCaracteristica = _rs.getString("VALOR_CARACTERISTICA");
		this.valorCaracteristicaNull = _rs.wasNull();
		// getDate serves only as a null test. The value is then read with getTimestamp so the
		// stored millis keep the time of day.
		if (_rs.getDate("FEC_HOR_CAMBIO") !=null) {
			this.fecHorCambio = new java.sql.Date(_rs.getTimestamp("FEC_HOR_CAMBIO").getTime());
		}
		else {
			this.fecHorCambio=null;
		}
		// wasNull refers to the last read: getTimestamp when a value exists, getDate when the
		// column is NULL.
		this.fecHorCambioNull = _rs.wasNull();
		this.observacion = _rs.getString("OBSERVACION");
		this.observacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") !=null) {
			this.fecHorAct = new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}
		else {
			this.fecHorAct=null;
		}
		this.fecHorActNull = _rs.wasNull();
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are appended verbatim, and null or blank values leave their clause out.
	 * Example: where "ID_TIPO_RESTO=3" and sort "FEC_HOR_CAMBIO DESC" give SELECT * FROM
	 * CENBDE_HISTORICO_VCARAC_TIPO WHERE ID_TIPO_RESTO=3  ORDER BY FEC_HOR_CAMBIO DESC. All
	 * matching rows are loaded into the returned Vector before the statement closes.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query="SELECT * FROM CENBDE_HISTORICO_VCARAC_TIPO ";
		if (_where!=null&&_where.trim().length()>0) {
			query=query+"WHERE "+_where+" ";
		}
		if (_sort!=null&&_sort.trim().length()>0) {
			query=query+" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeHistoricoVcaracTipoes = new Vector();
		while (ls_rs.next()) {
			CenbdeHistoricoVcaracTipo myCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
			myCenbdeHistoricoVcaracTipo.loadResultSet(ls_rs);
			myCenbdeHistoricoVcaracTipoes.addElement(myCenbdeHistoricoVcaracTipo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeHistoricoVcaracTipoes;
	}
	/**
	 * Builds the same query as search but leaves the statement and result set open inside the
	 * iterator. The caller must call the iterator's close to release both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query="SELECT * FROM CENBDE_HISTORICO_VCARAC_TIPO ";
		if (_where!=null&&_where.trim().length()>0) {
			query=query+"WHERE "+_where+" ";
		}
		if (_sort!=null&&_sort.trim().length()>0) {
			query=query+" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeHistoricoVcaracTipoes = new SQLIterator(ls_rs);
		return itCenbdeHistoricoVcaracTipoes;
	}
	/**
	 * COUNT(*) always yields exactly one row, so the result of next() is not checked.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_HISTORICO_VCARAC_TIPO ";
		if (_where!=null&&_where.trim().length()>0) {
			query=query+"WHERE "+_where+" ";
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
	 * The column name is concatenated into the SQL. When no row matches, or all values are NULL,
	 * SUM gives NULL and getDouble turns it into 0.
	 */
	private static double sum(Connection _connection,String _where,String _columnName) throws SQLException {
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDE_HISTORICO_VCARAC_TIPO ";
		if (_where!=null&&_where.trim().length()>0) {
			query=query+"WHERE "+_where+" ";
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
	 * _function and _columnName are pasted into the SQL text. BigDecimal results become Double and
	 * Timestamp results become java.sql.Date, while other types come back as the driver returns
	 * them. A NULL aggregate, as over zero rows, gives null.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDE_HISTORICO_VCARAC_TIPO ";
		if (_where!=null&&_where.trim().length()>0) {
			query=query+"WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp) {
				obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}	
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	/**
	 * Takes the next value of sequence CENBDE_SEQ_HISTORICO_VCARAC_TI from the default generator,
	 * passing this class name, and stores it through the setter so the id counts as modified for
	 * the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdHistoricoVcaracTipo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_HISTORICO_VCARAC_TI",this.getClass().getName(),_connection));
	}
	/**
	 * Borrows a connection from the shared Pool and hands it back in finally, even when the
	 * generator throws.
	 */
	public void newId() throws SQLException {
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try {
			conn=refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}
	/**
	 * Reads one row ahead: ne records whether the cursor currently sits on a row that has not yet
	 * been returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs=_rs;
			// Advancing once here lets hasNext answer without moving the cursor. An empty result
			// makes ne false from the start.
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object, then advances, so ne describes the following
		 * row. Calling it after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdeHistoricoVcaracTipo myCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
				myCenbdeHistoricoVcaracTipo.loadResultSet(rs);
				ne=rs.next();
				return myCenbdeHistoricoVcaracTipo;
			}
			else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement taken from the result set, then the result set itself, releasing
		 * what searchIterator left open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
