/*
 * Maps one row of table CENMAN_EM_OT_SEMAFOROS, keyed by ID_OT, to an object that holds each
 * column as a value, a null flag and a modified flag. Setters mark a column modified. insert and
 * update build their SQL from the modified columns only, and then clear the flags; loadResultSet
 * fills every field from a row and also clears them. OPTIMIST_LOCK acts as a version counter:
 * insert writes 1, update writes the next value but matches the current one, and delete matches
 * the current one, so stale objects fail. Static helpers run SELECT, COUNT, SUM, MIN and MAX with
 * caller-supplied WHERE text, and SQLIterator loads rows one at a time. The usual order is read or
 * search, then setters, then update or delete.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmOtSemaforos {

	/**
	 * Sixteen placeholders, bound by insertAll in exactly this column order. OPTIMIST_LOCK is the
	 * sixteenth, after the five MOTIVO columns. Adding a column here means adding a placeholder
	 * and a matching bind step in insertAll at the same position.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_EM_OT_SEMAFOROS(ID_OT,FLG_SEM_EST_PAQUETE,FLG_SEM_EST_ETIQUETAS,FLG_SEM_EST_PERM_PCI,FLG_SEM_EST_PERM_PTR,"
		+ "FLG_SEM_EST_PERM_ESP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,"
		+ "MOTIVO_SEM_PAQUETE,MOTIVO_SEM_ETIQUETAS,MOTIVO_SEM_PERM_PCI,MOTIVO_SEM_PERM_PTR,MOTIVO_SEM_PERM_ESP,"
		+ "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;
	/**
	 * Matching both the key and the lock means a row whose lock has moved since this object read
	 * it is not deleted; delete then sees zero rows and throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_SEMAFOROS WHERE ID_OT=? AND OPTIMIST_LOCK=?" ;
	/**
	 * loadResultSet reads columns by name, so the column order that SELECT * returns does not
	 * matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_SEMAFOROS WHERE ID_OT=?" ;

	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true so a new object
	 * reads as all-null, and a Modified flag that starts false. While a column is null its value
	 * field holds 0, false or null.
	 */
	private long idOt ;
	private boolean idOtNull = true ;
	private boolean idOtModified = false ;
	/**
	 * Unlike the other FLG columns this one is a boolean. It is written as 1 or 0 and read back
	 * with getBoolean.
	 */
	private boolean flgSemEstPaquete ;
	private boolean flgSemEstPaqueteNull = true ;
	private boolean flgSemEstPaqueteModified = false ;
	/**
	 * Held as a long and written with setLong, so any numeric value is kept, not just 0 or 1.
	 */
	private long flgSemEstEtiquetas ;
	private boolean flgSemEstEtiquetasNull = true ;
	private boolean flgSemEstEtiquetasModified = false ;
	private long flgSemEstPermPci ;
	private boolean flgSemEstPermPciNull = true ;
	private boolean flgSemEstPermPciModified = false ;
	private long flgSemEstPermPtr ;
	private boolean flgSemEstPermPtrNull = true ;
	private boolean flgSemEstPermPtrModified = false ;
	private long flgSemEstPermEsp ;
	private boolean flgSemEstPermEspNull = true ;
	private boolean flgSemEstPermEspModified = false ;
	/**
	 * Stored as java.sql.Date but written as a Timestamp built from getTime, so the full
	 * millisecond value reaches the database.
	 */
	private java.sql.Date createDate ;
	private boolean createDateNull = true ;
	private boolean createDateModified = false ;
	private java.sql.Date updateDate ;
	private boolean updateDateNull = true ;
	private boolean updateDateModified = false ;
	private long updateUser ;
	private boolean updateUserNull = true ;
	private boolean updateUserModified = false ;
	/**
	 * getUpdateProgram hides null and the text "null" behind an empty string, so updateProgramNull
	 * is the only way to tell null apart.
	 */
	private String updateProgram ;
	private boolean updateProgramNull = true ;
	private boolean updateProgramModified = false ;
	/**
	 * Version counter for optimistic locking. insert, insertAll and update always write it,
	 * whatever optimistLockModified says, and update and delete use it in their WHERE clause.
	 */
	private long optimistLock ;
	private boolean optimistLockNull = true ;
	private boolean optimistLockModified = false ;
	private long motivoSemPaquete ;
	private boolean motivoSemPaqueteNull = true ;
	private boolean motivoSemPaqueteModified = false ;
	private long motivoSemEtiquetas ;
	private boolean motivoSemEtiquetasNull = true ;
	private boolean motivoSemEtiquetasModified = false ;
	private long motivoSemPermPci ;
	private boolean motivoSemPermPciNull = true ;
	private boolean motivoSemPermPciModified = false ;
	private long motivoSemPermPtr ;
	private boolean motivoSemPermPtrNull = true ;
	private boolean motivoSemPermPtrModified = false ;
	private long motivoSemPermEsp ;
	private boolean motivoSemPermEspNull = true ;
	private boolean motivoSemPermEspModified = false ;

	/**
	 * Getter of the property <tt>idOt</tt>
	 *
	 * @return Returns the idOt.
	 */
	public long getIdOt() {
		// Returns 0 when the column is null; check isNullIdOt to tell SQL NULL apart from a real
		// 0.
		return idOt ;
	}

	/**
	 * Setter of the property <tt>idOt</tt>
	 *
	 * @param _idOt
	 */
	public void setIdOt(long _idOt) {
		// Marks the column modified even if the value is unchanged, so the next insert or update
		// always sends ID_OT.
		this.idOt = _idOt ;
		idOtModified = true ;
		idOtNull = false ;
	}

	/**
	 * The column stays marked modified, so the next insert or update writes SQL NULL rather than
	 * leaving ID_OT out.
	 */
	public void setNullIdOt() {
		this.idOt = 0 ;
		idOtModified = true ;
		idOtNull = true ;
	}

	/**
	 * Delegates to sumByCriteria with the fixed column name. If no rows match, SUM yields NULL and
	 * getDouble turns that into 0.0.
	 */
	public static double sumIdOt(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_OT") ;
	}

	public boolean isNullIdOt() {
		return idOtNull ;
	}

	/**
	 * Getter of the property <tt>flgSemEstPaquete</tt>
	 *
	 * @return Returns the flgSemEstPaquete.
	 */
	public boolean getFlgSemEstPaquete() {
		return flgSemEstPaquete ;
	}

	/**
	 * Setter of the property <tt>flgSemEstPaquete</tt>
	 *
	 * @param _flgSemEstPaquete
	 */
	public void setFlgSemEstPaquete(boolean _flgSemEstPaquete) {
		// Sets the value and clears the null flag. The next insert or update then binds 1 for true
		// and 0 for false.
		this.flgSemEstPaquete = _flgSemEstPaquete ;
		flgSemEstPaqueteModified = true ;
		flgSemEstPaqueteNull = false ;
	}

	public void setNullFlgSemEstPaquete() {
		// Stores false as the value, so getFlgSemEstPaquete cannot tell null from false; use
		// isNullFlgSemEstPaquete for that.
		this.flgSemEstPaquete = false ;
		flgSemEstPaqueteModified = true ;
		flgSemEstPaqueteNull = true ;
	}

	/**
	 * For rows written by this class, which stores 1 or 0, the sum counts the true rows. For
	 * example, stored values 1, 0 and 1 give 2.0.
	 */
	public static double sumFlgSemEstPaquete(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "FLG_SEM_EST_PAQUETE") ;
	}

	public boolean isNullFlgSemEstPaquete() {
		return flgSemEstPaqueteNull ;
	}

	/**
	 * Getter of the property <tt>flgSemEstEtiquetas</tt>
	 *
	 * @return Returns the flgSemEstEtiquetas.
	 */
	public long getFlgSemEstEtiquetas() {
		return flgSemEstEtiquetas ;
	}

	/**
	 * Setter of the property <tt>flgSemEstEtiquetas</tt>
	 *
	 * @param _flgSemEstEtiquetas
	 */
	public void setFlgSemEstEtiquetas(long _flgSemEstEtiquetas) {
		// Any long is accepted; no range is checked before it is bound with setLong.
		this.flgSemEstEtiquetas = _flgSemEstEtiquetas ;
		flgSemEstEtiquetasModified = true ;
		flgSemEstEtiquetasNull = false ;
	}

	public void setNullFlgSemEstEtiquetas() {
		// Null is held as 0 plus the null flag; insert and update look at the flag and bind NULL,
		// not the 0.
		this.flgSemEstEtiquetas = 0 ;
		flgSemEstEtiquetasModified = true ;
		flgSemEstEtiquetasNull = true ;
	}

	public static double sumFlgSemEstEtiquetas(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "FLG_SEM_EST_ETIQUETAS") ;
	}

	public boolean isNullFlgSemEstEtiquetas() {
		return flgSemEstEtiquetasNull ;
	}

	/**
	 * Getter of the property <tt>flgSemEstPermPci</tt>
	 *
	 * @return Returns the flgSemEstPermPci.
	 */
	public long getFlgSemEstPermPci() {
		// Returns the raw numeric value; a result of 0 may mean SQL NULL unless
		// isNullFlgSemEstPermPci is false.
		return flgSemEstPermPci ;
	}

	/**
	 * Setter of the property <tt>flgSemEstPermPci</tt>
	 *
	 * @param _flgSemEstPermPci
	 */
	public void setFlgSemEstPermPci(long _flgSemEstPermPci) {
		this.flgSemEstPermPci = _flgSemEstPermPci ;
		flgSemEstPermPciModified = true ;
		flgSemEstPermPciNull = false ;
	}

	public void setNullFlgSemEstPermPci() {
		this.flgSemEstPermPci = 0 ;
		flgSemEstPermPciModified = true ;
		flgSemEstPermPciNull = true ;
	}

	/**
	 * The sum includes only non-null values, since SQL SUM skips NULLs.
	 */
	public static double sumFlgSemEstPermPci(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "FLG_SEM_EST_PERM_PCI") ;
	}

	public boolean isNullFlgSemEstPermPci() {
		return flgSemEstPermPciNull ;
	}

	/**
	 * Getter of the property <tt>flgSemEstPermPtr</tt>
	 *
	 * @return Returns the flgSemEstPermPtr.
	 */
	public long getFlgSemEstPermPtr() {
		// Same scheme as the other FLG long columns: the raw value, 0 when null.
		return flgSemEstPermPtr ;
	}

	/**
	 * Setter of the property <tt>flgSemEstPermPtr</tt>
	 *
	 * @param _flgSemEstPermPtr
	 */
	public void setFlgSemEstPermPtr(long _flgSemEstPermPtr) {
		this.flgSemEstPermPtr = _flgSemEstPermPtr ;
		flgSemEstPermPtrModified = true ;
		flgSemEstPermPtrNull = false ;
	}

	public void setNullFlgSemEstPermPtr() {
		this.flgSemEstPermPtr = 0 ;
		flgSemEstPermPtrModified = true ;
		flgSemEstPermPtrNull = true ;
	}

	public static double sumFlgSemEstPermPtr(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "FLG_SEM_EST_PERM_PTR") ;
	}

	public boolean isNullFlgSemEstPermPtr() {
		return flgSemEstPermPtrNull ;
	}

	/**
	 * Getter of the property <tt>flgSemEstPermEsp</tt>
	 *
	 * @return Returns the flgSemEstPermEsp.
	 */
	public long getFlgSemEstPermEsp() {
		// Returns 0 for a null column, like every numeric getter here.
		return flgSemEstPermEsp ;
	}

	/**
	 * Setter of the property <tt>flgSemEstPermEsp</tt>
	 *
	 * @param _flgSemEstPermEsp
	 */
	public void setFlgSemEstPermEsp(long _flgSemEstPermEsp) {
		this.flgSemEstPermEsp = _flgSemEstPermEsp ;
		flgSemEstPermEspModified = true ;
		flgSemEstPermEspNull = false ;
	}

	public void setNullFlgSemEstPermEsp() {
		this.flgSemEstPermEsp = 0 ;
		flgSemEstPermEspModified = true ;
		flgSemEstPermEspNull = true ;
	}

	public static double sumFlgSemEstPermEsp(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "FLG_SEM_EST_PERM_ESP") ;
	}

	public boolean isNullFlgSemEstPermEsp() {
		return flgSemEstPermEspNull ;
	}

	/**
	 * Getter of the property <tt>createDate</tt>
	 *
	 * @return Returns the createDate.
	 */
	public java.sql.Date getCreateDate() {
		return createDate ;
	}

	/**
	 * Setter of the property <tt>createDate</tt>
	 *
	 * @param _createDate
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		// The value is first passed through SQLLanguageHelper.simpleDateWithoutTime, and the null
		// flag follows that result: if the helper returns null, the column is marked null.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate) ;
		createDateModified = true ;
		createDateNull = (this.createDate == null) ;
	}

	public void setCreateDateExtended(java.sql.Date _createDate) {
		// Unlike setCreateDate this keeps the caller's Date reference unchanged, so a later change
		// to that Date object by the caller also changes this field.
		this.createDate = _createDate ;
		createDateModified = true ;
		createDateNull = (this.createDate == null) ;
	}

	public void setNullCreateDate() {
		// Marks the column modified, so insert and update bind NULL with type DATE.
		this.createDate = null ;
		createDateModified = true ;
		createDateNull = true ;
	}

	public boolean isNullCreateDate() {
		return createDateNull ;
	}

	/**
	 * Getter of the property <tt>updateDate</tt>
	 *
	 * @return Returns the updateDate.
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate ;
	}

	/**
	 * Setter of the property <tt>updateDate</tt>
	 *
	 * @param _updateDate
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		// Same path as setCreateDate: the helper result is stored and the null flag follows it.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate) ;
		updateDateModified = true ;
		updateDateNull = (this.updateDate == null) ;
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		// Stores the caller's reference unchanged, without the helper step that setUpdateDate
		// applies.
		this.updateDate = _updateDate ;
		updateDateModified = true ;
		updateDateNull = (this.updateDate == null) ;
	}

	public void setNullUpdateDate() {
		this.updateDate = null ;
		updateDateModified = true ;
		updateDateNull = true ;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull ;
	}

	/**
	 * Getter of the property <tt>updateUser</tt>
	 *
	 * @return Returns the updateUser.
	 */
	public long getUpdateUser() {
		// Returns 0 when the column is null; isNullUpdateUser tells the two apart.
		return updateUser ;
	}

	/**
	 * Setter of the property <tt>updateUser</tt>
	 *
	 * @param _updateUser
	 */
	public void setUpdateUser(long _updateUser) {
		this.updateUser = _updateUser ;
		updateUserModified = true ;
		updateUserNull = false ;
	}

	public void setNullUpdateUser() {
		this.updateUser = 0 ;
		updateUserModified = true ;
		updateUserNull = true ;
	}

	/**
	 * The sum runs over the numeric UPDATE_USER values of the rows that match.
	 */
	public static double sumUpdateUser(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "UPDATE_USER") ;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull ;
	}

	/**
	 * Getter of the property <tt>updateProgram</tt>
	 *
	 * @return Returns the updateProgram.
	 */
	public String getUpdateProgram() {
		// A null field and the literal text "null" both come back as an empty string, so callers
		// never get null from this getter.
		if (updateProgram == null) {
			return "" ;
		}
		if (updateProgram.equals("null")) {
			return "" ;
		}
		return updateProgram ;
	}

	/**
	 * Setter of the property <tt>updateProgram</tt>
	 *
	 * @param _updateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram ;
		updateProgramModified = true ;
		// Passing null has the same effect as setNullUpdateProgram: the null flag is derived from
		// the argument.
		updateProgramNull = (this.updateProgram == null) ;
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null ;
		updateProgramModified = true ;
		updateProgramNull = true ;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull ;
	}

	/**
	 * Getter of the property <tt>optimistLock</tt>
	 *
	 * @return Returns the optimistLock.
	 */
	public long getOptimistLock() {
		// After a successful insert this is 1, and after each successful update it holds the value
		// just written.
		return optimistLock ;
	}

	/**
	 * Setter of the property <tt>optimistLock</tt>
	 *
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		// Calling this alone does not make update run: hasColumnToUpdate ignores
		// optimistLockModified. A value set here is used as the expected lock in the next update
		// or delete WHERE clause.
		this.optimistLock = _optimistLock ;
		optimistLockModified = true ;
		optimistLockNull = false ;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0 ;
		optimistLockModified = true ;
		optimistLockNull = true ;
	}

	/**
	 * Sums the lock values of the matching rows.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK") ;
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull ;
	}

	/**
	 * Getter of the property <tt>motivoSemPaquete</tt>
	 *
	 * @return Returns the motivoSemPaquete.
	 */
	public long getMotivoSemPaquete() {
		return motivoSemPaquete ;
	}

	/**
	 * Setter of the property <tt>motivoSemPaquete</tt>
	 *
	 * @param _motivoSemPaquete
	 */
	public void setMotivoSemPaquete(long _motivoSemPaquete) {
		// Like the other MOTIVO columns this is a plain long with no range check.
		this.motivoSemPaquete = _motivoSemPaquete ;
		motivoSemPaqueteModified = true ;
		motivoSemPaqueteNull = false ;
	}

	public void setNullMotivoSemPaquete() {
		this.motivoSemPaquete = 0 ;
		motivoSemPaqueteModified = true ;
		motivoSemPaqueteNull = true ;
	}

	/**
	 * Runs SUM over MOTIVO_SEM_PAQUETE for the rows that match _where.
	 */
	public static double sumMotivoSemPaquete(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "MOTIVO_SEM_PAQUETE") ;
	}

	public boolean isNullMotivoSemPaquete() {
		return motivoSemPaqueteNull ;
	}

	/**
	 * Getter of the property <tt>motivoSemEtiquetas</tt>
	 *
	 * @return Returns the motivoSemEtiquetas.
	 */
	public long getMotivoSemEtiquetas() {
		return motivoSemEtiquetas ;
	}

	/**
	 * Setter of the property <tt>motivoSemEtiquetas</tt>
	 *
	 * @param _motivoSemEtiquetas
	 */
	public void setMotivoSemEtiquetas(long _motivoSemEtiquetas) {
		this.motivoSemEtiquetas = _motivoSemEtiquetas ;
		motivoSemEtiquetasModified = true ;
		motivoSemEtiquetasNull = false ;
	}

	public void setNullMotivoSemEtiquetas() {
		this.motivoSemEtiquetas = 0 ;
		motivoSemEtiquetasModified = true ;
		motivoSemEtiquetasNull = true ;
	}

	/**
	 * Sums the column over the matching rows; 0.0 when none match.
	 */
	public static double sumMotivoSemEtiquetas(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "MOTIVO_SEM_ETIQUETAS") ;
	}

	public boolean isNullMotivoSemEtiquetas() {
		return motivoSemEtiquetasNull ;
	}

	/**
	 * Getter of the property <tt>motivoSemPermPci</tt>
	 *
	 * @return Returns the motivoSemPermPci.
	 */
	public long getMotivoSemPermPci() {
		return motivoSemPermPci ;
	}

	/**
	 * Setter of the property <tt>motivoSemPermPci</tt>
	 *
	 * @param _motivoSemPermPci
	 */
	public void setMotivoSemPermPci(long _motivoSemPermPci) {
		this.motivoSemPermPci = _motivoSemPermPci ;
		motivoSemPermPciModified = true ;
		motivoSemPermPciNull = false ;
	}

	public void setNullMotivoSemPermPci() {
		this.motivoSemPermPci = 0 ;
		motivoSemPermPciModified = true ;
		motivoSemPermPciNull = true ;
	}

	/**
	 * Sums MOTIVO_SEM_PERM_PCI over the rows that _where selects.
	 */
	public static double sumMotivoSemPermPci(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "MOTIVO_SEM_PERM_PCI") ;
	}

	public boolean isNullMotivoSemPermPci() {
		return motivoSemPermPciNull ;
	}

	/**
	 * Getter of the property <tt>motivoSemPermPtr</tt>
	 *
	 * @return Returns the motivoSemPermPtr.
	 */
	public long getMotivoSemPermPtr() {
		return motivoSemPermPtr ;
	}

	/**
	 * Setter of the property <tt>motivoSemPermPtr</tt>
	 *
	 * @param _motivoSemPermPtr
	 */
	public void setMotivoSemPermPtr(long _motivoSemPermPtr) {
		this.motivoSemPermPtr = _motivoSemPermPtr ;
		motivoSemPermPtrModified = true ;
		motivoSemPermPtrNull = false ;
	}

	public void setNullMotivoSemPermPtr() {
		this.motivoSemPermPtr = 0 ;
		motivoSemPermPtrModified = true ;
		motivoSemPermPtrNull = true ;
	}

	/**
	 * Sums MOTIVO_SEM_PERM_PTR for the matching rows.
	 */
	public static double sumMotivoSemPermPtr(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "MOTIVO_SEM_PERM_PTR") ;
	}

	public boolean isNullMotivoSemPermPtr() {
		return motivoSemPermPtrNull ;
	}

	/**
	 * Getter of the property <tt>motivoSemPermEsp</tt>
	 *
	 * @return Returns the motivoSemPermEsp.
	 */
	public long getMotivoSemPermEsp() {
		return motivoSemPermEsp ;
	}

	/**
	 * Setter of the property <tt>motivoSemPermEsp</tt>
	 *
	 * @param _motivoSemPermEsp
	 */
	public void setMotivoSemPermEsp(long _motivoSemPermEsp) {
		this.motivoSemPermEsp = _motivoSemPermEsp ;
		motivoSemPermEspModified = true ;
		motivoSemPermEspNull = false ;
	}

	public void setNullMotivoSemPermEsp() {
		this.motivoSemPermEsp = 0 ;
		motivoSemPermEspModified = true ;
		motivoSemPermEspNull = true ;
	}

	/**
	 * Sums MOTIVO_SEM_PERM_ESP; NULL values are skipped by SUM.
	 */
	public static double sumMotivoSemPermEsp(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "MOTIVO_SEM_PERM_ESP") ;
	}

	public boolean isNullMotivoSemPermEsp() {
		return motivoSemPermEspNull ;
	}

	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified, whatever the source's flags. An insert of the copy therefore writes all columns.
	 * Dates go through setCreateDate and setUpdateDate, so the helper is applied again rather than
	 * the Extended setters being used.
	 */
	public CenmanEmOtSemaforos copy() {

		CenmanEmOtSemaforos newObj = new CenmanEmOtSemaforos() ;

		if (this.idOtNull) {
			newObj.setNullIdOt() ;
		} else {
			newObj.setIdOt(this.getIdOt()) ;
		}

		if (this.flgSemEstPaqueteNull) {
			newObj.setNullFlgSemEstPaquete() ;
		} else {
			newObj.setFlgSemEstPaquete(this.getFlgSemEstPaquete()) ;
		}

		if (this.flgSemEstEtiquetasNull) {
			newObj.setNullFlgSemEstEtiquetas() ;
		} else {
			newObj.setFlgSemEstEtiquetas(this.getFlgSemEstEtiquetas()) ;
		}

		if (this.flgSemEstPermPciNull) {
			newObj.setNullFlgSemEstPermPci() ;
		} else {
			newObj.setFlgSemEstPermPci(this.getFlgSemEstPermPci()) ;
		}

		if (this.flgSemEstPermPtrNull) {
			newObj.setNullFlgSemEstPermPtr() ;
		} else {
			newObj.setFlgSemEstPermPtr(this.getFlgSemEstPermPtr()) ;
		}

		if (this.flgSemEstPermEspNull) {
			newObj.setNullFlgSemEstPermEsp() ;
		} else {
			newObj.setFlgSemEstPermEsp(this.getFlgSemEstPermEsp()) ;
		}

		if (this.createDateNull) {
			newObj.setNullCreateDate() ;
		} else {
			newObj.setCreateDate(this.getCreateDate()) ;
		}

		if (this.updateDateNull) {
			newObj.setNullUpdateDate() ;
		} else {
			newObj.setUpdateDate(this.getUpdateDate()) ;
		}

		if (this.updateUserNull) {
			newObj.setNullUpdateUser() ;
		} else {
			newObj.setUpdateUser(this.getUpdateUser()) ;
		}

		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram() ;
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram()) ;
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock() ;
		} else {
			newObj.setOptimistLock(this.getOptimistLock()) ;
		}

		if (this.motivoSemPaqueteNull) {
			newObj.setNullMotivoSemPaquete() ;
		} else {
			newObj.setMotivoSemPaquete(this.getMotivoSemPaquete()) ;
		}

		if (this.motivoSemEtiquetasNull) {
			newObj.setNullMotivoSemEtiquetas() ;
		} else {
			newObj.setMotivoSemEtiquetas(this.getMotivoSemEtiquetas()) ;
		}

		if (this.motivoSemPermPciNull) {
			newObj.setNullMotivoSemPermPci() ;
		} else {
			newObj.setMotivoSemPermPci(this.getMotivoSemPermPci()) ;
		}

		if (this.motivoSemPermPtrNull) {
			newObj.setNullMotivoSemPermPtr() ;
		} else {
			newObj.setMotivoSemPermPtr(this.getMotivoSemPermPtr()) ;
		}

		if (this.motivoSemPermEspNull) {
			newObj.setNullMotivoSemPermEsp() ;
		} else {
			newObj.setMotivoSemPermEsp(this.getMotivoSemPermEsp()) ;
		}

		return newObj ;
	}

	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update, and at the end of loadResultSet,
		// so a later update sends only the changes made after that point.
		this.idOtModified = false ;
		this.flgSemEstPaqueteModified = false ;
		this.flgSemEstEtiquetasModified = false ;
		this.flgSemEstPermPciModified = false ;
		this.flgSemEstPermPtrModified = false ;
		this.flgSemEstPermEspModified = false ;
		this.createDateModified = false ;
		this.updateDateModified = false ;
		this.updateUserModified = false ;
		this.updateProgramModified = false ;
		this.optimistLockModified = false ;
		this.motivoSemPaqueteModified = false ;
		this.motivoSemEtiquetasModified = false ;
		this.motivoSemPermPciModified = false ;
		this.motivoSemPermPtrModified = false ;
		this.motivoSemPermEspModified = false ;
	}

	protected void setModifiedFlags() {
		// Called after a successful delete, so a later insert on the same object writes every
		// column and recreates the full row.
		this.idOtModified = true ;
		this.flgSemEstPaqueteModified = true ;
		this.flgSemEstEtiquetasModified = true ;
		this.flgSemEstPermPciModified = true ;
		this.flgSemEstPermPtrModified = true ;
		this.flgSemEstPermEspModified = true ;
		this.createDateModified = true ;
		this.updateDateModified = true ;
		this.updateUserModified = true ;
		this.updateProgramModified = true ;
		this.optimistLockModified = true ;
		this.motivoSemPaqueteModified = true ;
		this.motivoSemEtiquetasModified = true ;
		this.motivoSemPermPciModified = true ;
		this.motivoSemPermPtrModified = true ;
		this.motivoSemPermEspModified = true ;
	}

	/** Inserts the object, passing only the modified columns plus the optimistic lock
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// The two buffers hold the column list and the placeholder list, built in step. The
		// initial capacities are only sizing hints and grow as needed.
		StringBuffer strColumns = new StringBuffer(308) ;
		StringBuffer strValues = new StringBuffer(48) ;
		// The separator is a space before the first column and a comma after it. With only ID_OT
		// and UPDATE_USER modified, the columns become ' "ID_OT","UPDATE_USER","OPTIMIST_LOCK"'
		// and the values ' ?,?,?'.
		char cFirstTime = ' ' ;

		if (this.idOtModified) {
			strColumns.append(cFirstTime) ;
			// Column names are wrapped in double quotes here, while update and the fixed
			// statements use them unquoted.
			strColumns.append('"') ;
			strColumns.append("ID_OT") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.flgSemEstPaqueteModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("FLG_SEM_EST_PAQUETE") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.flgSemEstEtiquetasModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("FLG_SEM_EST_ETIQUETAS") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.flgSemEstPermPciModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("FLG_SEM_EST_PERM_PCI") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.flgSemEstPermPtrModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("FLG_SEM_EST_PERM_PTR") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.flgSemEstPermEspModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("FLG_SEM_EST_PERM_ESP") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.createDateModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("CREATE_DATE") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.updateDateModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("UPDATE_DATE") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.updateUserModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("UPDATE_USER") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.updateProgramModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("UPDATE_PROGRAM") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.motivoSemPaqueteModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("MOTIVO_SEM_PAQUETE") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.motivoSemEtiquetasModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("MOTIVO_SEM_ETIQUETAS") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.motivoSemPermPciModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("MOTIVO_SEM_PERM_PCI") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.motivoSemPermPtrModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("MOTIVO_SEM_PERM_PTR") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		if (this.motivoSemPermEspModified) {
			strColumns.append(cFirstTime) ;
			strColumns.append('"') ;
			strColumns.append("MOTIVO_SEM_PERM_ESP") ;
			strColumns.append('"') ;
			strValues.append(cFirstTime) ;
			strValues.append('?') ;
			cFirstTime = ',' ;
		}

		// OPTIMIST_LOCK is always appended last. If nothing was modified, the statement inserts
		// only the lock column.
		strColumns.append(cFirstTime) ;
		strColumns.append('"') ;
		strColumns.append("OPTIMIST_LOCK") ;
		strColumns.append('"') ;
		strValues.append(cFirstTime) ;
		strValues.append('?') ;
		cFirstTime = ',' ;

		// 46 is a rough allowance for the fixed INSERT text around the two lists; StringBuffer
		// grows if it is short.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length()) ;
		strSentence.append("INSERT INTO CENMAN_EM_OT_SEMAFOROS(") ;
		strSentence.append(strColumns) ;
		strSentence.append(") VALUES (") ;
		strSentence.append(strValues) ;
		strSentence.append(")") ;

		java.sql.PreparedStatement ps = null ;
		// Placeholders are numbered from 1, and iIndex advances only for modified columns. The
		// bind blocks must test the same flags in the same order as the column-building blocks
		// above, or values land in the wrong columns.
		int iIndex = 1 ;
		try {
			ps = _connection.prepareStatement(strSentence.toString()) ;

			if (this.idOtModified) {
				if (this.idOtNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.idOt) ;
				}
				iIndex++ ;
			}

			if (this.flgSemEstPaqueteModified) {
				if (this.flgSemEstPaqueteNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					// The boolean is stored numerically, 1 for true and 0 for false, which
					// loadResultSet reads back with getBoolean.
					if (this.flgSemEstPaquete) {
						ps.setInt(iIndex, 1) ;
					} else {
						ps.setInt(iIndex, 0) ;
					}
				}
				iIndex++ ;
			}

			if (this.flgSemEstEtiquetasModified) {
				if (this.flgSemEstEtiquetasNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.flgSemEstEtiquetas) ;
				}
				iIndex++ ;
			}

			if (this.flgSemEstPermPciModified) {
				if (this.flgSemEstPermPciNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.flgSemEstPermPci) ;
				}
				iIndex++ ;
			}

			if (this.flgSemEstPermPtrModified) {
				if (this.flgSemEstPermPtrNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.flgSemEstPermPtr) ;
				}
				iIndex++ ;
			}

			if (this.flgSemEstPermEspModified) {
				if (this.flgSemEstPermEspNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.flgSemEstPermEsp) ;
				}
				iIndex++ ;
			}

			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE) ;
				} else {
					// The Date's millisecond value is wrapped in a Timestamp before binding, so
					// any time part is kept.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime())) ;
				}
				iIndex++ ;
			}

			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE) ;
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime())) ;
				}
				iIndex++ ;
			}

			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.updateUser) ;
				}
				iIndex++ ;
			}

			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR) ;
				} else {
					// The raw field is bound here, not getUpdateProgram, so the text "null" is
					// written as that text.
					ps.setString(iIndex, this.updateProgram) ;
				}
				iIndex++ ;
			}

			if (this.motivoSemPaqueteModified) {
				if (this.motivoSemPaqueteNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.motivoSemPaquete) ;
				}
				iIndex++ ;
			}

			if (this.motivoSemEtiquetasModified) {
				if (this.motivoSemEtiquetasNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.motivoSemEtiquetas) ;
				}
				iIndex++ ;
			}

			if (this.motivoSemPermPciModified) {
				if (this.motivoSemPermPciNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.motivoSemPermPci) ;
				}
				iIndex++ ;
			}

			if (this.motivoSemPermPtrModified) {
				if (this.motivoSemPermPtrNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.motivoSemPermPtr) ;
				}
				iIndex++ ;
			}

			if (this.motivoSemPermEspModified) {
				if (this.motivoSemPermEspNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
				} else {
					ps.setLong(iIndex, this.motivoSemPermEsp) ;
				}
				iIndex++ ;
			}

			// The lock takes the last placeholder and is always 1. The field is set to 1 before
			// executeUpdate runs, so it already reads 1 if the statement throws, and in that case
			// the modified flags stay set because resetModifiedFlags is never reached.
			ps.setLong(iIndex, 1) ;
			setOptimistLock(1) ;
			ps.executeUpdate() ;
		} finally {
			if (ps != null)
				ps.close() ;
		}

		// Reached only after executeUpdate succeeds. The method always returns true, and failures
		// surface as SQLException.
		resetModifiedFlags() ;
		return true ;
	}

	/**
	 * It inserts all the elements of the class.
	 * It is not necessary to previously know which element is filled
	 * out or empty, all the element of the class will pass to the database
	 * @param _connection connection to a databases
	 * @return true
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {

		// Binds all sixteen placeholders of SQL_INSERT_ALL and ignores the modified flags; only
		// the null flags decide between NULL and a value. On a fresh object every column is NULL
		// except the lock, which is 1.
		java.sql.PreparedStatement ps = null ;
		int iIndex = 1 ;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL) ;

			if (this.idOtNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.idOt) ;
			}
			iIndex++ ;
			if (this.flgSemEstPaqueteNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				// Same 1 or 0 encoding as insert uses for this boolean column.
				ps.setInt(iIndex, this.flgSemEstPaquete ? 1 : 0) ;
			}
			iIndex++ ;
			if (this.flgSemEstEtiquetasNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.flgSemEstEtiquetas) ;
			}
			iIndex++ ;
			if (this.flgSemEstPermPciNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.flgSemEstPermPci) ;
			}
			iIndex++ ;
			if (this.flgSemEstPermPtrNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.flgSemEstPermPtr) ;
			}
			iIndex++ ;
			if (this.flgSemEstPermEspNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.flgSemEstPermEsp) ;
			}
			iIndex++ ;
			if (this.createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE) ;
			} else {
				// Written as a Timestamp from the stored milliseconds, as in insert.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime())) ;
			}
			iIndex++ ;
			if (this.updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE) ;
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime())) ;
			}
			iIndex++ ;
			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.updateUser) ;
			}
			iIndex++ ;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR) ;
			} else {
				// The raw field is bound, so only a real null becomes SQL NULL.
				ps.setString(iIndex, this.updateProgram) ;
			}
			iIndex++ ;
			if (this.motivoSemPaqueteNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.motivoSemPaquete) ;
			}
			iIndex++ ;
			if (this.motivoSemEtiquetasNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.motivoSemEtiquetas) ;
			}
			iIndex++ ;
			if (this.motivoSemPermPciNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.motivoSemPermPci) ;
			}
			iIndex++ ;
			if (this.motivoSemPermPtrNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.motivoSemPermPtr) ;
			}
			iIndex++ ;
			if (this.motivoSemPermEspNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC) ;
			} else {
				ps.setLong(iIndex, this.motivoSemPermEsp) ;
			}
			iIndex++ ;
			// The sixteenth placeholder, the lock, starts at 1 as in insert. The field is updated
			// before executing, so it holds 1 even if the statement fails.
			ps.setLong(iIndex, 1) ;
			setOptimistLock(1) ;
			ps.executeUpdate() ;
		} finally {
			if (ps != null)
				ps.close() ;
		}
		// Clears every modified flag, so a following update sends only later changes.
		resetModifiedFlags() ;
		return true ;
	}

	/** Updates the modified columns of the object in the database, checking the optimistic lock
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		// Builds "SET col=?,..." from the modified columns, then always appends OPTIMIST_LOCK=?.
		// With only UPDATE_USER modified and lock 5, the statement is "UPDATE
		// CENMAN_EM_OT_SEMAFOROS SET  UPDATE_USER=?,OPTIMIST_LOCK=? WHERE ID_OT=? AND
		// OPTIMIST_LOCK=?", bound with the user, 6, idOt and 5.
		StringBuffer strSet = new StringBuffer(340) ;
		char cFirstTime = ' ' ;
		// Becomes true only for data columns. The lock alone does not count, so an object with no
		// data changes runs no statement.
		boolean hasColumnToUpdate = false ;
		// Stays 1 unless the current lock is below 99, which gives the wrap-around.
		long lNextOptimistLock = 1 ;

		if (this.idOtModified) {
			strSet.append(cFirstTime) ;
			strSet.append("ID_OT") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.flgSemEstPaqueteModified) {
			strSet.append(cFirstTime) ;
			strSet.append("FLG_SEM_EST_PAQUETE") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.flgSemEstEtiquetasModified) {
			strSet.append(cFirstTime) ;
			strSet.append("FLG_SEM_EST_ETIQUETAS") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.flgSemEstPermPciModified) {
			strSet.append(cFirstTime) ;
			strSet.append("FLG_SEM_EST_PERM_PCI") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.flgSemEstPermPtrModified) {
			strSet.append(cFirstTime) ;
			strSet.append("FLG_SEM_EST_PERM_PTR") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.flgSemEstPermEspModified) {
			strSet.append(cFirstTime) ;
			strSet.append("FLG_SEM_EST_PERM_ESP") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.createDateModified) {
			strSet.append(cFirstTime) ;
			strSet.append("CREATE_DATE") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.updateDateModified) {
			strSet.append(cFirstTime) ;
			strSet.append("UPDATE_DATE") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.updateUserModified) {
			strSet.append(cFirstTime) ;
			strSet.append("UPDATE_USER") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.updateProgramModified) {
			strSet.append(cFirstTime) ;
			strSet.append("UPDATE_PROGRAM") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.motivoSemPaqueteModified) {
			strSet.append(cFirstTime) ;
			strSet.append("MOTIVO_SEM_PAQUETE") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.motivoSemEtiquetasModified) {
			strSet.append(cFirstTime) ;
			strSet.append("MOTIVO_SEM_ETIQUETAS") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.motivoSemPermPciModified) {
			strSet.append(cFirstTime) ;
			strSet.append("MOTIVO_SEM_PERM_PCI") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.motivoSemPermPtrModified) {
			strSet.append(cFirstTime) ;
			strSet.append("MOTIVO_SEM_PERM_PTR") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if (this.motivoSemPermEspModified) {
			strSet.append(cFirstTime) ;
			strSet.append("MOTIVO_SEM_PERM_ESP") ;
			strSet.append("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		strSet.append(cFirstTime) ;
		strSet.append("OPTIMIST_LOCK") ;
		strSet.append("=?") ;

		// With nothing modified no statement runs, the lock and flags are left as they are, and
		// the method still returns true.
		if (hasColumnToUpdate) {
			// 68 is a sizing allowance for the fixed UPDATE and WHERE text; the buffer grows if
			// needed.
			StringBuffer strSentence = new StringBuffer(68 + strSet.length()) ;
			strSentence.append("UPDATE CENMAN_EM_OT_SEMAFOROS SET ") ;
			strSentence.append(strSet) ;
			strSentence.append(" WHERE ID_OT=? AND OPTIMIST_LOCK=?") ;

			java.sql.PreparedStatement psUpdate = null ;
			int iIndex = 1 ;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString()) ;

				// These binds must follow the same flags and order as the SET list above, so
				// placeholder numbers line up with columns.
				if (this.idOtModified) {
					if (this.idOtNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.idOt) ;
					}
					iIndex++ ;
				}

				if (this.flgSemEstPaqueteModified) {
					if (this.flgSemEstPaqueteNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						if (this.flgSemEstPaquete) {
							psUpdate.setInt(iIndex, 1) ;
						} else {
							psUpdate.setInt(iIndex, 0) ;
						}
					}
					iIndex++ ;
				}

				if (this.flgSemEstEtiquetasModified) {
					if (this.flgSemEstEtiquetasNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.flgSemEstEtiquetas) ;
					}
					iIndex++ ;
				}

				if (this.flgSemEstPermPciModified) {
					if (this.flgSemEstPermPciNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.flgSemEstPermPci) ;
					}
					iIndex++ ;
				}

				if (this.flgSemEstPermPtrModified) {
					if (this.flgSemEstPermPtrNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.flgSemEstPermPtr) ;
					}
					iIndex++ ;
				}

				if (this.flgSemEstPermEspModified) {
					if (this.flgSemEstPermEspNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.flgSemEstPermEsp) ;
					}
					iIndex++ ;
				}

				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE) ;
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime())) ;
					}
					iIndex++ ;
				}

				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE) ;
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime())) ;
					}
					iIndex++ ;
				}

				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.updateUser) ;
					}
					iIndex++ ;
				}

				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR) ;
					} else {
						psUpdate.setString(iIndex, this.updateProgram) ;
					}
					iIndex++ ;
				}

				if (this.motivoSemPaqueteModified) {
					if (this.motivoSemPaqueteNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.motivoSemPaquete) ;
					}
					iIndex++ ;
				}

				if (this.motivoSemEtiquetasModified) {
					if (this.motivoSemEtiquetasNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.motivoSemEtiquetas) ;
					}
					iIndex++ ;
				}

				if (this.motivoSemPermPciModified) {
					if (this.motivoSemPermPciNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.motivoSemPermPci) ;
					}
					iIndex++ ;
				}

				if (this.motivoSemPermPtrModified) {
					if (this.motivoSemPermPtrNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.motivoSemPermPtr) ;
					}
					iIndex++ ;
				}

				if (this.motivoSemPermEspModified) {
					if (this.motivoSemPermEspNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC) ;
					} else {
						psUpdate.setLong(iIndex, this.motivoSemPermEsp) ;
					}
					iIndex++ ;
				}

				// the lock cycles from 99 back to 1
				if (this.optimistLock < 99) {
					// Lock 5 becomes 6 and 98 becomes 99; at 99 the test fails and the default 1
					// is used, so 99 wraps to 1.
					lNextOptimistLock = this.optimistLock + 1 ;
				}
				// The new lock fills the OPTIMIST_LOCK=? placeholder at the end of the SET list.
				psUpdate.setLong(iIndex, lNextOptimistLock) ;
				iIndex++ ;
				// The WHERE clause gets the current key and the lock this object last read or
				// wrote. The row matches only if its stored lock still equals that value.
				psUpdate.setLong(iIndex, this.idOt) ;
				iIndex++ ;
				psUpdate.setLong(iIndex, this.optimistLock) ;



				// Zero rows means the row is gone or its lock was changed by another write since
				// this object loaded it. The exception skips the lock advance and flag reset
				// below, so the same object keeps failing until it is re-read.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_SEMAFOROS") ;
			} finally {
				if (psUpdate != null)
					psUpdate.close() ;
			}
			// The in-memory lock advances only after the row was updated, keeping the object in
			// step with the stored version for the next update.
			setOptimistLock(lNextOptimistLock) ;
			resetModifiedFlags() ;
		}
		return true ;
	}

	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

		java.sql.PreparedStatement ps = null ;
		int iIndex = 1 ;
		try {
			// Binds idOt and optimistLock directly, whatever their null flags, so a never-loaded
			// object matches on key 0 and lock 0.
			ps = _connection.prepareStatement(SQL_DELETE) ;

			ps.setLong(iIndex, this.idOt) ;
			iIndex++ ;
			ps.setLong(iIndex, this.optimistLock) ;



			// Zero rows deleted, because the key is missing or the lock has moved, raises
			// GcgcCorruptedRegisterException.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_SEMAFOROS") ;
		} finally {
			if (ps != null)
				ps.close() ;
		}
		// After deletion every column is marked modified so the object can be inserted again in
		// full; insert then resets the lock to 1.
		setModifiedFlags() ;
		return true ;
	}

	/**
	 * Returns a loaded object for the first row with this key, or null when no row exists. The
	 * result set is not closed on its own but through the statement's close, since closing a JDBC
	 * Statement closes its current ResultSet.
	 */
	public static CenmanEmOtSemaforos read(Connection _connection, long _idOt) throws java.sql.SQLException {
		CenmanEmOtSemaforos refCenmanEmOtSemaforos = new CenmanEmOtSemaforos() ;
		java.sql.PreparedStatement ps = null ;
		int iIndex = 1 ;
		ps = _connection.prepareStatement(SQL_READ) ;

		ps.setLong(iIndex, _idOt) ;
		iIndex++ ;

		java.sql.ResultSet rs = ps.executeQuery() ;
		if (rs.next()) {
			// loadResultSet expects the cursor on a row, which the true result of rs.next()
			// guarantees here.
			refCenmanEmOtSemaforos.loadResultSet(rs) ;
		} else {
			refCenmanEmOtSemaforos = null ;
		}
		ps.close() ;
		return refCenmanEmOtSemaforos ;
	}

	/**
	 * Copies the current row into the fields by column name; the caller must already have moved
	 * the cursor onto a row. Each wasNull call directly follows the get it refers to, which is why
	 * getter and null check alternate.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		this.idOt = _rs.getLong("ID_OT") ;
		this.idOtNull = _rs.wasNull() ;
		// Values 1 and 0 written by insert and update read back as true and false.
		this.flgSemEstPaquete = _rs.getBoolean("FLG_SEM_EST_PAQUETE") ;
		this.flgSemEstPaqueteNull = _rs.wasNull() ;
		this.flgSemEstEtiquetas = _rs.getLong("FLG_SEM_EST_ETIQUETAS") ;
		this.flgSemEstEtiquetasNull = _rs.wasNull() ;
		this.flgSemEstPermPci = _rs.getLong("FLG_SEM_EST_PERM_PCI") ;
		this.flgSemEstPermPciNull = _rs.wasNull() ;
		this.flgSemEstPermPtr = _rs.getLong("FLG_SEM_EST_PERM_PTR") ;
		this.flgSemEstPermPtrNull = _rs.wasNull() ;
		this.flgSemEstPermEsp = _rs.getLong("FLG_SEM_EST_PERM_ESP") ;
		this.flgSemEstPermEspNull = _rs.wasNull() ;
		// getDate is called twice, once to test and once to copy. The copy is a new Date built
		// from getTime, so the field does not share the driver's object.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime()) ;
		} else {
			this.createDate = null ;
		}
		// wasNull refers to the last getDate call, the second one when the value is present and
		// the only one otherwise.
		this.createDateNull = _rs.wasNull() ;
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime()) ;
		} else {
			this.updateDate = null ;
		}
		this.updateDateNull = _rs.wasNull() ;
		this.updateUser = _rs.getLong("UPDATE_USER") ;
		this.updateUserNull = _rs.wasNull() ;
		this.updateProgram = _rs.getString("UPDATE_PROGRAM") ;
		this.updateProgramNull = _rs.wasNull() ;
		// The lock read here is what update and delete later match on, so an object must be loaded
		// before either can succeed against an existing row.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK") ;
		this.optimistLockNull = _rs.wasNull() ;
		this.motivoSemPaquete = _rs.getLong("MOTIVO_SEM_PAQUETE") ;
		this.motivoSemPaqueteNull = _rs.wasNull() ;
		this.motivoSemEtiquetas = _rs.getLong("MOTIVO_SEM_ETIQUETAS") ;
		this.motivoSemEtiquetasNull = _rs.wasNull() ;
		this.motivoSemPermPci = _rs.getLong("MOTIVO_SEM_PERM_PCI") ;
		this.motivoSemPermPciNull = _rs.wasNull() ;
		this.motivoSemPermPtr = _rs.getLong("MOTIVO_SEM_PERM_PTR") ;
		this.motivoSemPermPtrNull = _rs.wasNull() ;
		this.motivoSemPermEsp = _rs.getLong("MOTIVO_SEM_PERM_ESP") ;
		this.motivoSemPermEspNull = _rs.wasNull() ;

		// A freshly loaded object has no modified columns, so an immediate update runs no
		// statement.
		resetModifiedFlags() ;
	}

	/**
	 * _where and _sort are pasted into the SQL as given, so they must be valid SQL fragments using
	 * the table's column names. A null or blank value leaves out that clause. For where "ID_OT >
	 * 10" and sort "ID_OT" the query is "SELECT * FROM CENMAN_EM_OT_SEMAFOROS WHERE ID_OT > 10
	 * ORDER BY ID_OT ".
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {

		String query = "SELECT * FROM CENMAN_EM_OT_SEMAFOROS " ;
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " " ;
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " " ;
		}

		java.sql.Statement myStatement = _connection.createStatement() ;
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query) ;
		// Every matching row is loaded into memory as its own object, with no modified flags,
		// before the method returns; an empty match gives an empty Vector.
		java.util.Vector myCenmanEmOtSemaforoses = new java.util.Vector() ;

		while (ls_rs.next()) {
			CenmanEmOtSemaforos myCenmanEmOtSemaforos = new CenmanEmOtSemaforos() ;
			myCenmanEmOtSemaforos.loadResultSet(ls_rs) ;
			myCenmanEmOtSemaforoses.addElement(myCenmanEmOtSemaforos) ;
		}

		// Both are closed only after the loop finishes normally.
		ls_rs.close() ;
		myStatement.close() ;
		return myCenmanEmOtSemaforoses ;
	}

	/**
	 * Builds the same query as search, but returns without reading rows. The statement and result
	 * set stay open inside the iterator, so the caller must call its close method when done.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_SEMAFOROS " ;
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " " ;
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " " ;
		}
		java.sql.Statement myStatement = _connection.createStatement() ;
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query) ;
		ISQLIterator itCenmanEmOtSemaforoses = new SQLIterator(ls_rs) ;
		return itCenmanEmOtSemaforoses ;
	}

	/**
	 * A COUNT(*) query always returns exactly one row, even when nothing matches, so next() is
	 * called without a check. For example, with no WHERE on a table of 3 rows it returns 3.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_SEMAFOROS " ;
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " " ;
		}

		java.sql.Statement myStatement = _connection.createStatement() ;
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query) ;

		ls_rs.next() ;
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT") ;

		ls_rs.close() ;
		myStatement.close() ;
		return ll_recordCount ;
	}

	/**
	 * The column name and WHERE text are inserted as SQL text. SUM over no matching rows yields
	 * NULL, which getDouble returns as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_SEMAFOROS " ;
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " " ;
		}

		java.sql.Statement myStatement = _connection.createStatement() ;
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query) ;

		ls_rs.next() ;
		double ld_sumatory = ls_rs.getDouble("SUMATORY") ;

		ls_rs.close() ;
		myStatement.close() ;

		return ld_sumatory ;
	}

	/**
	 * _function and _columnName become part of the SQL. The result is converted for convenience: a
	 * BigDecimal becomes a Double, a Timestamp becomes a java.sql.Date with the same milliseconds,
	 * and any other type is returned as the driver gave it. With no matching rows the aggregate is
	 * NULL and the method returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_SEMAFOROS " ;
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " " ;
		}

		java.sql.Statement myStatement = _connection.createStatement() ;
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query) ;

		Object obj_result = null ;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION") ;
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue()) ;
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime()) ;
			}
		}

		ls_rs.close() ;
		myStatement.close() ;
		return obj_result ;
	}
	
	/**
	 * Unlike the per-column sum methods, the column name here is free text supplied by the caller.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX") ;
	}

	/**
	 * Same as maxByCriteria but with MIN; returns null when no row matches.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN") ;
	}

	public void newId(Connection _connection) throws java.sql.SQLException {
	}

	public void newId() throws java.sql.SQLException {
		// Borrows a connection from the shared Pool and returns it in the finally block, even when
		// newId(conn) throws. The null check covers a failing getConnection.
		Pool refPool = Pool.getInstance() ;
		Connection conn = null ;
		try {
			conn = refPool.getConnection() ;
			newId(conn) ;
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn) ;
			}
		}
	}

	/**
	 * Reads one row ahead: ne records whether the cursor sits on a row not yet returned. hasNext
	 * never moves the cursor, and next loads the current row and then advances. With two rows the
	 * constructor sets ne to true, the first next returns row one with ne still true, the second
	 * returns row two and sets ne to false, and a third next throws NoSuchElementException.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs ;
		boolean ne ;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs ;
			// Advancing here puts the cursor on the first row, so hasNext can answer without side
			// effects.
			ne = rs.next() ;
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne ;
		}

		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanEmOtSemaforos myCenmanEmOtSemaforos = new CenmanEmOtSemaforos() ;
				myCenmanEmOtSemaforos.loadResultSet(rs) ;
				// The cursor advances only after the row has been copied, since loadResultSet
				// reads the current position.
				ne = rs.next() ;
				return myCenmanEmOtSemaforos ;
			} else {
				throw new NoSuchElementException() ;
			}
		}

		public void close() throws java.sql.SQLException {
			// Closes the Statement that searchIterator created, which this iterator is the only
			// holder of, and then the result set.
			rs.getStatement().close() ;
			rs.close() ;
		}
	}

}
