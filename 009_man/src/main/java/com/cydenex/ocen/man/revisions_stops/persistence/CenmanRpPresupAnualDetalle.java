/*
 * Maps one row of table CENMAN_RP_PRESUP_ANUAL_DETALLE to an object holding one value per column
 * plus a null flag and a modified flag, and runs JDBC insert, update, delete and read statements
 * for it. Setters mark a column modified, insert and update build their SQL from just those
 * columns, and a successful write or a load from a ResultSet clears the flags again. OPTIMIST_LOCK
 * serves as a version number: insert writes 1, update advances it, and both update and delete
 * require the stored value to match, throwing GcgcCorruptedRegisterException when no row matches.
 * Static methods build SELECT, COUNT, SUM, MAX and MIN queries from caller-supplied WHERE and
 * ORDER BY text, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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

public class CenmanRpPresupAnualDetalle 	{
	/**
	 * Thirteen placeholders in table column order; insertAll binds them in exactly this order, so
	 * adding or moving a column means changing both the string and the binding sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_PRESUP_ANUAL_DETALLE(ID_PRESUP_ANUAL_DETALLE,ID_PRESUP_ANUAL,ID_SECUENCIAL_ELEMENTOS,ANO,MES,HORAS_FUNC,NUM_ARRANQUES,PROD_MENSUAL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on the lock as well as the key means a row whose lock was advanced by another
	 * update since this object was read is left alone, and delete then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_PRESUP_ANUAL_DETALLE WHERE ID_PRESUP_ANUAL_DETALLE=? AND OPTIMIST_LOCK=?";
	/**
	 * Used only by read, which binds the single key parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_PRESUP_ANUAL_DETALLE WHERE ID_PRESUP_ANUAL_DETALLE=?"; 
	/**
	 * Each column is held as three fields: the value, a Null flag that stays true until a setter
	 * or loadResultSet gives it a value, and a Modified flag that insert and update check to
	 * decide whether the column goes into the statement at all.
	 */
	private long idPresupAnualDetalle;
	private boolean idPresupAnualDetalleNull = true;
	private boolean idPresupAnualDetalleModified = false;
  	private long idPresupAnual;
	private boolean idPresupAnualNull = true;
	private boolean idPresupAnualModified = false;
  	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
  	private long ano;
	private boolean anoNull = true;
	private boolean anoModified = false;
  	private long mes;
	private boolean mesNull = true;
	private boolean mesModified = false;
  	private long horasFunc;
	private boolean horasFuncNull = true;
	private boolean horasFuncModified = false;
  	private long numArranques;
	private boolean numArranquesNull = true;
	private boolean numArranquesModified = false;
  	/**
  	 * The only floating-point column; it is bound and nulled with the DOUBLE SQL type, while the
  	 * other numeric columns use NUMERIC.
  	 */
  	private double prodMensual;
	private boolean prodMensualNull = true;
	private boolean prodMensualModified = false;
  	/**
  	 * Held as java.sql.Date but written through setTimestamp built from getTime, so any
  	 * time-of-day part the Date carries is sent to the database.
  	 */
  	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
  	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
  	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
  	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
  	/**
  	 * Version counter checked by update and delete; insert and insertAll set it to 1, and update
  	 * moves it through 1 to 99 and back to 1.
  	 */
  	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
  
	public long getIdPresupAnualDetalle() {
	  return idPresupAnualDetalle;
	}
	/**
	 * Marks the column modified and non-null, so the next insert or update includes it.
	 */
	public void setIdPresupAnualDetalle(long _idPresupAnualDetalle) {
	  idPresupAnualDetalle = _idPresupAnualDetalle;
	  idPresupAnualDetalleModified = true;
	  idPresupAnualDetalleNull = false;
	}
	/**
	 * The value becomes 0 but the Null flag makes insert and update bind SQL NULL; since the
	 * getter then returns 0, callers need isNullIdPresupAnualDetalle to tell a null column from a
	 * stored zero.
	 */
	public void setNullIdPresupAnualDetalle() {
	  idPresupAnualDetalle = 0L;
	  idPresupAnualDetalleModified = true;
	  idPresupAnualDetalleNull = true;
	}
	/**
	 * Static helper that sums the column over the rows matching _where, which is appended as raw
	 * SQL after WHERE; an empty or null _where sums the whole table.
	 */
	public static double sumIdPresupAnualDetalle(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PRESUP_ANUAL_DETALLE");
	}
	public boolean isNullIdPresupAnualDetalle() {
	  return idPresupAnualDetalleNull;
	}
  
	public long getIdPresupAnual() {
	  return idPresupAnual;
	}
	public void setIdPresupAnual(long _idPresupAnual) {
	  idPresupAnual = _idPresupAnual;
	  idPresupAnualModified = true;
	  idPresupAnualNull = false;
	}
	public void setNullIdPresupAnual() {
	  idPresupAnual = 0L;
	  idPresupAnualModified = true;
	  idPresupAnualNull = true;
	}
	public static double sumIdPresupAnual(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PRESUP_ANUAL");
	}
	public boolean isNullIdPresupAnual() {
	  return idPresupAnualNull;
	}
  
	public long getIdSecuencialElementos() {
	  return idSecuencialElementos;
	}
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
	  idSecuencialElementos = _idSecuencialElementos;
	  idSecuencialElementosModified = true;
	  idSecuencialElementosNull = false;
	}
	public void setNullIdSecuencialElementos() {
	  idSecuencialElementos = 0L;
	  idSecuencialElementosModified = true;
	  idSecuencialElementosNull = true;
	}
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}
	public boolean isNullIdSecuencialElementos() {
	  return idSecuencialElementosNull;
	}
  
	public long getAno() {
	  return ano;
	}
	public void setAno(long _ano) {
	  ano = _ano;
	  anoModified = true;
	  anoNull = false;
	}
	public void setNullAno() {
	  ano = 0L;
	  anoModified = true;
	  anoNull = true;
	}
	public static double sumAno(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ANO");
	}
	public boolean isNullAno() {
	  return anoNull;
	}
  
	public long getMes() {
	  return mes;
	}
	public void setMes(long _mes) {
	  mes = _mes;
	  mesModified = true;
	  mesNull = false;
	}
	public void setNullMes() {
	  mes = 0L;
	  mesModified = true;
	  mesNull = true;
	}
	public static double sumMes(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MES");
	}
	public boolean isNullMes() {
	  return mesNull;
	}
  
	public long getHorasFunc() {
	  return horasFunc;
	}
	public void setHorasFunc(long _horasFunc) {
	  horasFunc = _horasFunc;
	  horasFuncModified = true;
	  horasFuncNull = false;
	}
	public void setNullHorasFunc() {
	  horasFunc = 0L;
	  horasFuncModified = true;
	  horasFuncNull = true;
	}
	public static double sumHorasFunc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "HORAS_FUNC");
	}
	public boolean isNullHorasFunc() {
	  return horasFuncNull;
	}
  
	public long getNumArranques() {
	  return numArranques;
	}
	public void setNumArranques(long _numArranques) {
	  numArranques = _numArranques;
	  numArranquesModified = true;
	  numArranquesNull = false;
	}
	public void setNullNumArranques() {
	  numArranques = 0L;
	  numArranquesModified = true;
	  numArranquesNull = true;
	}
	public static double sumNumArranques(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_ARRANQUES");
	}
	public boolean isNullNumArranques() {
	  return numArranquesNull;
	}
  
	public double getProdMensual() {
	  return prodMensual;
	}
	public void setProdMensual(double _prodMensual) {
	  prodMensual = _prodMensual;
	  prodMensualModified = true;
	  prodMensualNull = false;
	}
	public void setNullProdMensual() {
	  prodMensual = 0.0;
	  prodMensualModified = true;
	  prodMensualNull = true;
	}
	public static double sumProdMensual(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PROD_MENSUAL");
	}
	public boolean isNullProdMensual() {
	  return prodMensualNull;
	}
  
	public Date getCreateDate() {
	  return createDate;
	}
	/**
	 * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before being stored, and
	 * the Null flag follows what the helper returned, so a null argument leaves the column marked
	 * null yet modified.
	 */
	public void setCreateDate(Date _createDate) {
	  createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	  createDateModified = true;
	  createDateNull = createDate == null; 
	}
	/**
	 * Stores the argument unchanged, bypassing the helper used by setCreateDate; null still marks
	 * the column null.
	 */
	public void setCreateDateExtended(Date _createDate) {
	  createDate = _createDate;
	  createDateModified = true;
	  createDateNull = createDate == null;
	}
	public void setNullCreateDate() {
	  createDate = null;
	  createDateModified = true;
	  createDateNull = true;
	}
	public boolean isNullCreateDate() {
	  return createDateNull;
	}
  
	public Date getUpdateDate() {
	  return updateDate;
	}
	/**
	 * Same treatment as setCreateDate: the value goes through simpleDateWithoutTime and the Null
	 * flag follows the result.
	 */
	public void setUpdateDate(Date _updateDate) {
	  updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	  updateDateModified = true;
	  updateDateNull = updateDate == null; 
	}
	/**
	 * Stores the update date exactly as given, without the helper.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
	  updateDate = _updateDate;
	  updateDateModified = true;
	  updateDateNull = updateDate == null;
	}
	public void setNullUpdateDate() {
	  updateDate = null;
	  updateDateModified = true;
	  updateDateNull = true;
	}
	public boolean isNullUpdateDate() {
	  return updateDateNull;
	}
  
	/**
	 * Returns an empty string both when the field is null and when it holds the four-letter text
	 * "null", so only isNullUpdateProgram shows whether the column is really null.
	 */
	public String getUpdateProgram() {
	  if (updateProgram == null)  
		return "";
	  if( updateProgram.equals("null") ) 
		return "";
	  return updateProgram;
	}
	/**
	 * A null argument sets the Null flag; an empty string counts as a real value and is written as
	 * such.
	 */
	public void setUpdateProgram(String _updateProgram) {
	  updateProgram = _updateProgram;
	  updateProgramModified = true;
	  updateProgramNull = updateProgram == null;
	}
	public void setNullUpdateProgram() {
	  updateProgram = null;
	  updateProgramModified = true;
	  updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() {
	  return updateProgramNull;
	}
  
	/**
	 * Same mapping as getUpdateProgram: null or the text "null" both come back as an empty string.
	 */
	public String getUpdateUser() {
	  if (updateUser == null)  
		return "";
	  if( updateUser.equals("null") ) 
		return "";
	  return updateUser;
	}
	public void setUpdateUser(String _updateUser) {
	  updateUser = _updateUser;
	  updateUserModified = true;
	  updateUserNull = updateUser == null;
	}
	public void setNullUpdateUser() {
	  updateUser = null;
	  updateUserModified = true;
	  updateUserNull = true;
	}
	public boolean isNullUpdateUser() {
	  return updateUserNull;
	}
  
	public long getOptimistLock() {
	  return optimistLock;
	}
	/**
	 * insert, insertAll and update call this after writing so the object carries the version now
	 * stored in the row; setting it by hand changes which row version update and delete will
	 * match.
	 */
	public void setOptimistLock(long _optimistLock) {
	  optimistLock = _optimistLock;
	  optimistLockModified = true;
	  optimistLockNull = false;
	}
	public void setNullOptimistLock() {
	  optimistLock = 0L;
	  optimistLockModified = true;
	  optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
	  return optimistLockNull;
	}
  	/**
  	 * Rebuilds each column through the public setters, so every column of the copy is marked
  	 * modified whatever the source's flags were, and inserting the copy writes all columns. Dates
  	 * pass through setCreateDate and setUpdateDate again, applying simpleDateWithoutTime, and
  	 * strings pass through their getters, so a stored "null" text arrives in the copy as an empty,
  	 * non-null string.
  	 */
  	public CenmanRpPresupAnualDetalle copy() {
		CenmanRpPresupAnualDetalle newObj = new CenmanRpPresupAnualDetalle();
		if( idPresupAnualDetalleNull )
			newObj.setNullIdPresupAnualDetalle();
		else
			newObj.setIdPresupAnualDetalle(getIdPresupAnualDetalle());
		if( idPresupAnualNull )
			newObj.setNullIdPresupAnual();
		else
			newObj.setIdPresupAnual(getIdPresupAnual());
		if( idSecuencialElementosNull )
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if( anoNull )
			newObj.setNullAno();
		else
			newObj.setAno(getAno());
		if( mesNull )
			newObj.setNullMes();
		else
			newObj.setMes(getMes());
		if( horasFuncNull )
			newObj.setNullHorasFunc();
		else
			newObj.setHorasFunc(getHorasFunc());
		if( numArranquesNull )
			newObj.setNullNumArranques();
		else
			newObj.setNumArranques(getNumArranques());
		if( prodMensualNull )
			newObj.setNullProdMensual();
		else
			newObj.setProdMensual(getProdMensual());
		if( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
	    return newObj;
  	}
	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * that the object then reports no pending changes relative to the row.
	 */
	protected void resetModifiedFlags() {
		idPresupAnualDetalleModified = false;
  		idPresupAnualModified = false;
  		idSecuencialElementosModified = false;
  		anoModified = false;
  		mesModified = false;
  		horasFuncModified = false;
  		numArranquesModified = false;
  		prodMensualModified = false;
  		createDateModified = false;
  		updateDateModified = false;
  		updateProgramModified = false;
  		updateUserModified = false;
  		optimistLockModified = false;
	}
	/**
	 * Used by delete so that an object whose row was removed writes every column if inserted
	 * again.
	 */
	protected void setModifiedFlags() {
		idPresupAnualDetalleModified = true;
  		idPresupAnualModified = true;
  		idSecuencialElementosModified = true;
  		anoModified = true;
  		mesModified = true;
  		horasFuncModified = true;
  		numArranquesModified = true;
  		prodMensualModified = true;
  		createDateModified = true;
  		updateDateModified = true;
  		updateProgramModified = true;
  		updateUserModified = true;
  		optimistLockModified = true;
	}
  	/**
  	 * Builds the column list and the placeholder list in one pass over the Modified flags.
  	 * cFirstTime is a space before the first entry and a comma afterwards, which avoids a leading
  	 * comma; for example, with only ano and mes modified the result is columns
  	 * "ANO","MES","OPTIMIST_LOCK" and values ?,?,?.
  	 */
  	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(201);
		StringBuffer strValues = new StringBuffer(39);
		char cFirstTime = ' ';
		if( idPresupAnualDetalleModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PRESUP_ANUAL_DETALLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idPresupAnualModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PRESUP_ANUAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idSecuencialElementosModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( anoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ANO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( mesModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( horasFuncModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORAS_FUNC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( numArranquesModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_ARRANQUES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( prodMensualModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROD_MENSUAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( createDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateProgramModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateUserModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, even if nothing else is modified, so the
		// statement never has an empty column list.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The number is only an initial capacity; StringBuffer grows as needed, so a longer
		// statement still fits.
		StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_RP_PRESUP_ANUAL_DETALLE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null; 
 		int iIndex = 1;
		try { 
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding repeats the same flag tests in the same order as the column list, which
			// keeps iIndex aligned with the placeholders; reordering one block without the
			// matching one would bind values to the wrong columns.
			if( idPresupAnualDetalleModified ) {
				if( idPresupAnualDetalleNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPresupAnualDetalle);
				iIndex++;
			}
			if( idPresupAnualModified ) {
				if( idPresupAnualNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPresupAnual);
				iIndex++;
			}
			if( idSecuencialElementosModified ) {
				if( idSecuencialElementosNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
			}
			if( anoModified ) {
				if( anoNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, ano);
				iIndex++;
			}
			if( mesModified ) {
				if( mesNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, mes);
				iIndex++;
			}
			if( horasFuncModified ) {
				if( horasFuncNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, horasFunc);
				iIndex++;
			}
			if( numArranquesModified ) {
				if( numArranquesNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, numArranques);
				iIndex++;
			}
			if( prodMensualModified ) {
				if( prodMensualNull )
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, prodMensual);
				iIndex++;
			}
			if( createDateModified ) {
				// A null date is bound with the DATE type, while a present date is sent as a
				// Timestamp.
				if( createDateNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
				iIndex++;
			}
			if( updateDateModified ) {
				if( updateDateNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()) );
				iIndex++;
			}
			if( updateProgramModified ) {
				if( updateProgramNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if( updateUserModified ) {
				if( updateUserNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			// The lock is bound as 1 and also set on the object before executeUpdate runs; if the
			// statement then fails, the object already shows lock 1 and its modified flags,
			// including the lock's own, remain set.
			ps.setLong(iIndex, 1L);
			setOptimistLock( 1L );
			ps.executeUpdate(); 
 	 	} finally {
 			// The statement is closed whether or not execution succeeded; the flags are reset only
 			// when no exception escaped.
 			if( ps != null )
				ps.close();
 		} 
		resetModifiedFlags();
		return true;
  	}
 	/**
 	 * Writes every column regardless of Modified flags, using only the Null flags to choose
 	 * between NULL and the value, with the lock again fixed at 1.
 	 */
 	public boolean insertAll(Connection _connection) throws SQLException { 
 		PreparedStatement ps = null; 
 		int iIndex = 1;
		try { 
	 		ps = _connection.prepareStatement(SQL_INSERT_ALL); 
 			if( idPresupAnualDetalleNull )
 				ps.setNull(iIndex, java.sql.Types.NUMERIC);
 			else
 				ps.setLong(iIndex, idPresupAnualDetalle);
 			iIndex++;
 			if( idPresupAnualNull )
 				ps.setNull(iIndex, java.sql.Types.NUMERIC);
 			else
 				ps.setLong(iIndex, idPresupAnual);
 			iIndex++;
 			if( idSecuencialElementosNull )
 				ps.setNull(iIndex, java.sql.Types.NUMERIC);
 			else
 				ps.setLong(iIndex, idSecuencialElementos);
 			iIndex++;
 			if( anoNull )
 				ps.setNull(iIndex, java.sql.Types.NUMERIC);
 			else
 				ps.setLong(iIndex, ano);
 			iIndex++;
 			if( mesNull )
 				ps.setNull(iIndex, java.sql.Types.NUMERIC);
 			else
 				ps.setLong(iIndex, mes);
 			iIndex++;
 			if( horasFuncNull )
 				ps.setNull(iIndex, java.sql.Types.NUMERIC);
 			else
 				ps.setLong(iIndex, horasFunc);
 			iIndex++;
 			if( numArranquesNull )
 				ps.setNull(iIndex, java.sql.Types.NUMERIC);
 			else
 				ps.setLong(iIndex, numArranques);
 			iIndex++;
 			if( prodMensualNull )
 				ps.setNull(iIndex, java.sql.Types.DOUBLE);
 			else
 				ps.setDouble(iIndex, prodMensual);
 			iIndex++;
 			if( createDateNull )
 				ps.setNull(iIndex, java.sql.Types.DATE);
 			else
 				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
 			iIndex++;
 			if( updateDateNull )
 				ps.setNull(iIndex, java.sql.Types.DATE);
 			else
 				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()) );
 			iIndex++;
 			if( updateProgramNull )
 				ps.setNull(iIndex, java.sql.Types.VARCHAR);
 			else
 				ps.setString(iIndex, updateProgram);
 			iIndex++;
 			if( updateUserNull )
 				ps.setNull(iIndex, java.sql.Types.VARCHAR);
 			else
 				ps.setString(iIndex, updateUser);
 			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock( 1L );
 			ps.executeUpdate(); 
 	 	} finally {
 			if( ps != null )
				ps.close();
 		} 
		resetModifiedFlags();
		return true;
 	}
 	/**
 	 * Sets only modified columns plus OPTIMIST_LOCK, and restricts the row by key and by the lock
 	 * value the object currently holds, giving optimistic concurrency between writers.
 	 */
 	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
 		StringBuffer strSet = new StringBuffer(227);
 		char cFirstTime = ' ';
 		boolean hasColumnToUpdate = false;
		// Initial value only; it is recomputed from optimistLock just before binding.
		long lNextOptimistLock = 1L;
 		if( idPresupAnualDetalleModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("ID_PRESUP_ANUAL_DETALLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( idPresupAnualModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("ID_PRESUP_ANUAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( idSecuencialElementosModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( anoModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("ANO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( mesModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("MES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( horasFuncModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("HORAS_FUNC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( numArranquesModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("NUM_ARRANQUES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( prodMensualModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("PROD_MENSUAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( createDateModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( updateDateModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( updateProgramModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
 		if( updateUserModified ) {
 			strSet.append(cFirstTime);
 			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
 		}
		strSet.append(cFirstTime);
 		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
 		// With no data column modified, no statement is executed, the lock is not advanced and the
 		// method still returns true.
 		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(94+strSet.length());
			strSentence.append("UPDATE CENMAN_RP_PRESUP_ANUAL_DETALLE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PRESUP_ANUAL_DETALLE=? AND OPTIMIST_LOCK=?");
   			PreparedStatement psUpdate = null; 
 			int iIndex = 1;
			try { 
   				psUpdate = _connection.prepareStatement(strSentence.toString()); 
 				if( idPresupAnualDetalleModified ) {
 					if( idPresupAnualDetalleNull )
 						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
 					else
 						psUpdate.setLong(iIndex, idPresupAnualDetalle);
 					iIndex++;
 				}
 				if( idPresupAnualModified ) {
 					if( idPresupAnualNull )
 						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
 					else
 						psUpdate.setLong(iIndex, idPresupAnual);
 					iIndex++;
 				}
 				if( idSecuencialElementosModified ) {
 					if( idSecuencialElementosNull )
 						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
 					else
 						psUpdate.setLong(iIndex, idSecuencialElementos);
 					iIndex++;
 				}
 				if( anoModified ) {
 					if( anoNull )
 						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
 					else
 						psUpdate.setLong(iIndex, ano);
 					iIndex++;
 				}
 				if( mesModified ) {
 					if( mesNull )
 						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
 					else
 						psUpdate.setLong(iIndex, mes);
 					iIndex++;
 				}
 				if( horasFuncModified ) {
 					if( horasFuncNull )
 						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
 					else
 						psUpdate.setLong(iIndex, horasFunc);
 					iIndex++;
 				}
 				if( numArranquesModified ) {
 					if( numArranquesNull )
 						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
 					else
 						psUpdate.setLong(iIndex, numArranques);
 					iIndex++;
 				}
 				if( prodMensualModified ) {
 					if( prodMensualNull )
 						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
 					else
 						psUpdate.setDouble(iIndex, prodMensual);
 					iIndex++;
 				}
 				if( createDateModified ) {
 					if( createDateNull )
 						psUpdate.setNull(iIndex, java.sql.Types.DATE);
 					else
 						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
 					iIndex++;
 				}
 				if( updateDateModified ) {
 					if( updateDateNull )
 						psUpdate.setNull(iIndex, java.sql.Types.DATE);
 					else
 						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()) );
 					iIndex++;
 				}
 				if( updateProgramModified ) {
 					if( updateProgramNull )
 						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
 					else
 						psUpdate.setString(iIndex, updateProgram);
 					iIndex++;
 				}
 				if( updateUserModified ) {
 					if( updateUserNull )
 						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
 					else
 						psUpdate.setString(iIndex, updateUser);
 					iIndex++;
 				}
				// Next version wraps within 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99
				// becomes 1.
				if( optimistLock < 99L )
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock );
 				iIndex++;
 			// The WHERE parameters take the key and lock currently held in memory, the lock being
 			// the value before this update advances it.
 			psUpdate.setLong( iIndex, idPresupAnualDetalle ) ;
 				iIndex++;
				psUpdate.setLong( iIndex, optimistLock ) ;
 				int iUpdatedRows = psUpdate.executeUpdate(); 
	 			// Zero updated rows means no row has that key with that lock, for instance because
	 			// another writer advanced the lock first; the exception leaves the object's lock
	 			// and modified flags unchanged.
	 			if( iUpdatedRows == 0 ) 
 				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PRESUP_ANUAL_DETALLE");
 			} finally {
 				if( psUpdate != null )
 					psUpdate.close();
 			} 
			// After success the object adopts the new lock and clears its flags, so a second
			// update without further changes executes nothing.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
 		} 
 		return true;
  	}
 	/**
 	 * Deletes by key and current lock, throwing the same exception as update when no row matched.
 	 */
 	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
 		PreparedStatement ps = null; 
 		int iIndex = 1;
		try { 
   			ps = _connection.prepareStatement(SQL_DELETE); 
 			ps.setLong( iIndex, idPresupAnualDetalle ) ;
 			iIndex++;
			ps.setLong( iIndex, optimistLock ) ;
			if( ps.executeUpdate() == 0 )
 			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PRESUP_ANUAL_DETALLE");
 		} finally {
 			if( ps != null )
 				ps.close();
 		} 
		// All flags are set after a successful delete so that re-inserting the object writes every
		// column.
		setModifiedFlags();
 		return true;
 	}
 	/**
 	 * Returns a fully loaded object with all modified flags clear, or null when no row has the
 	 * given key.
 	 */
 	public static CenmanRpPresupAnualDetalle read(Connection _connection, long _idPresupAnualDetalle) throws SQLException {
		CenmanRpPresupAnualDetalle refCenmanRpPresupAnualDetalle = new CenmanRpPresupAnualDetalle();
   		PreparedStatement ps = null; 
		int iIndex = 1;
 		ps = _connection.prepareStatement(SQL_READ); 
		ps.setLong( iIndex, _idPresupAnualDetalle ) ;
		iIndex++;
		ResultSet rs = ps.executeQuery(); 
 		if( rs.next() )
 			refCenmanRpPresupAnualDetalle.loadResultSet(rs);
 		else
 			refCenmanRpPresupAnualDetalle = null;
 		ps.close();
 		return refCenmanRpPresupAnualDetalle;
 	}
 	/**
 	 * Reads the current row by column name without moving the cursor. Each Null flag comes from
 	 * wasNull right after its column is read, so a NULL numeric column yields 0 with the flag set.
 	 */
 	public void loadResultSet(ResultSet _rs) throws SQLException {
		idPresupAnualDetalle = _rs.getLong("ID_PRESUP_ANUAL_DETALLE");
		idPresupAnualDetalleNull = _rs.wasNull();
		idPresupAnual = _rs.getLong("ID_PRESUP_ANUAL");
		idPresupAnualNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		ano = _rs.getLong("ANO");
		anoNull = _rs.wasNull();
		mes = _rs.getLong("MES");
		mesNull = _rs.wasNull();
		horasFunc = _rs.getLong("HORAS_FUNC");
		horasFuncNull = _rs.wasNull();
		numArranques = _rs.getLong("NUM_ARRANQUES");
		numArranquesNull = _rs.wasNull();
		prodMensual = _rs.getDouble("PROD_MENSUAL");
		prodMensualNull = _rs.wasNull();
		// A non-null date is read twice and copied into a new Date; the Null flag uses wasNull
		// from whichever getDate call ran last.
		if(_rs.getDate("CREATE_DATE") != null )
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null )
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Clearing the flags means a later update sends only the columns changed after loading.
		resetModifiedFlags();
 	}
 	/**
 	 * Appends WHERE and ORDER BY text only when it is non-null and not blank, loads each row into
 	 * a new object in result order, and closes the result set and statement before returning the
 	 * Vector.
 	 */
 	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_PRESUP_ANUAL_DETALLE ";
		if( _where != null  && _where.trim().length() > 0 )
			query = query + "WHERE " + _where + " ";
		if( _sort != null  && _sort.trim().length() > 0 )
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement(); 
  		ResultSet ls_rs = myStatement.executeQuery(query); 
 		Vector myCenmanRpPresupAnualDetallees = new Vector();
 		while (ls_rs.next()){
 			CenmanRpPresupAnualDetalle myCenmanRpPresupAnualDetalle= new CenmanRpPresupAnualDetalle();
 			myCenmanRpPresupAnualDetalle.loadResultSet(ls_rs);
			myCenmanRpPresupAnualDetallees.addElement(myCenmanRpPresupAnualDetalle) ;
 		}
 		ls_rs.close();
		myStatement.close();
   		return myCenmanRpPresupAnualDetallees;
 	}
 	/**
 	 * Unlike search, the statement and result set stay open; the returned iterator owns them, and
 	 * the caller must call its close to release the statement.
 	 */
 	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_PRESUP_ANUAL_DETALLE ";
		if( _where != null  && _where.trim().length() > 0 )
			query = query + "WHERE " + _where + " ";
		if( _sort != null  && _sort.trim().length() > 0 )
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
  		ResultSet ls_rs = myStatement.executeQuery(query); 
 		ISQLIterator itCenmanRpPresupAnualDetallees = new SQLIterator(ls_rs);
   		return itCenmanRpPresupAnualDetallees;
 	}
 	/**
 	 * COUNT(*) returns exactly one row even when nothing matches, so the cursor is advanced once
 	 * without checking and a match-nothing filter gives 0.
 	 */
 	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_PRESUP_ANUAL_DETALLE ";
		if( _where != null  && _where.trim().length() > 0 )
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement(); 
  		ResultSet ls_rs = myStatement.executeQuery(query); 
 		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
 		ls_rs.close();
		myStatement.close();
   		return ll_recordCount;
	}
 	/**
 	 * The column name and filter are concatenated into the query text. SUM over no matching rows
 	 * yields SQL NULL, which getDouble reports as 0.
 	 */
 	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_PRESUP_ANUAL_DETALLE ";
		if( _where != null  && _where.trim().length() > 0 )
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement(); 
  		ResultSet ls_rs = myStatement.executeQuery(query); 
 		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
 		ls_rs.close();
		myStatement.close();
   		return ld_sumatory;
	}
 	/**
 	 * Runs any single-column aggregate named by _function. BigDecimal results are turned into
 	 * Double and Timestamp results into java.sql.Date; other types are returned as the driver
 	 * delivers them, and a NULL aggregate returns null.
 	 */
 	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_PRESUP_ANUAL_DETALLE ";
		if( _where != null  && _where.trim().length() > 0 )
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement(); 
  		ResultSet ls_rs = myStatement.executeQuery(query); 
 		Object obj_result = null;
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			} else if (obj_result instanceof  Timestamp) {
				obj_result = new Date( ((Timestamp)obj_result).getTime() );
			} 
		}
 		ls_rs.close();
		myStatement.close();
   		return obj_result;
	}
 	/**
 	 * MAX of the given column over matching rows, with the type conversions of functionByCriteria.
 	 */
 	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX"); 
	}
 	/**
 	 * MIN of the given column, converted the same way as maxByCriteria.
 	 */
 	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN"); 
	}
 	/**
 	 * Takes the next value of sequence CENMAN_SEQ_RP_PRE_AN_DET from the default generator,
 	 * passing this class name and the connection, and stores it through the setter, so the key is
 	 * marked modified for the following insert.
 	 */
 	public void newId(Connection _connection) throws SQLException {
		setIdPresupAnualDetalle(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_PRE_AN_DET",getClass().getName(),_connection));
 	}
 	/**
 	 * Borrows a connection from the pool for the sequence call and returns it in the finally
 	 * block, also when the call throws.
 	 */
 	public void newId() throws SQLException {
  		Pool refPool = Pool.getInstance();
  		Connection conn = null;
  		try {
   			conn = refPool.getConnection();
   			newId(conn);
  		} finally {
   			if( conn != null )
    			refPool.freeConnection(conn);
 		}
	}
 	/**
 	 * Read-ahead iterator: ne records whether the cursor sits on a row not yet handed out.
 	 */
 	protected static class SQLIterator implements ISQLIterator  {
  		ResultSet rs;
  		boolean ne;
  		public SQLIterator (ResultSet _rs) throws SQLException {
   			rs = _rs;
   			// Advancing in the constructor lets hasNext answer before the first next call; an
   			// empty result makes ne false immediately.
   			ne =  rs.next();
  		}
  		public boolean hasNext() throws SQLException {
	   		return ne;
  		}
  		/**
  		 * Loads the current row into a new object, then advances the cursor to set ne for the
  		 * following call; called past the end, it throws NoSuchElementException.
  		 */
  		public Object next() throws SQLException {
	   		if( hasNext() ) {
    			CenmanRpPresupAnualDetalle myCenmanRpPresupAnualDetalle= new CenmanRpPresupAnualDetalle();
    			myCenmanRpPresupAnualDetalle.loadResultSet(rs);
    			ne =  rs.next();
    			return myCenmanRpPresupAnualDetalle;
   			}
   			throw new NoSuchElementException();
  		}
  		/**
  		 * Closes the statement obtained from the result set and then the result set itself,
  		 * releasing what searchIterator left open.
  		 */
  		public void close() throws SQLException {
   			rs.getStatement().close();
			rs.close();
  		}
 	}
}
