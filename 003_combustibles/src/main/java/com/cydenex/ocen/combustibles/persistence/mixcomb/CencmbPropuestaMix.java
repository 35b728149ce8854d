/*
 * Maps single rows of the CENCMB_PROPUESTA_MIX table to a mutable bean and runs the table's
 * insert, update, delete, read and query statements over a JDBC Connection supplied by the caller.
 * Each column is held as a value plus a Null flag and a Modified flag: setters raise both flags as
 * fits, loadResultSet fills them from a row, and insert and update build their SQL from only the
 * columns flagged as modified. The OPTIMIST_LOCK column carries a counter from 1 to 99. Inserts
 * write 1, update and delete match the row on ID_PROPUESTA plus the lock the bean holds, and
 * update advances it. Rows come back either eagerly as a Vector or lazily through the nested
 * SQLIterator, which the caller must close; static helpers count rows or compute SUM, MAX and MIN
 * over WHERE fragments from the caller, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.mixcomb;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The bean class of the CENCMB_PROPUESTA_MIX table.
 *  Contiene el detalle de la elección de mix de combustibles.
 * 
 * @ebean:"autoNaming"
 */
@SuppressWarnings({"unused","rawtypes"})
public class CencmbPropuestaMix {

	// The SQL sentences reserved for this class
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PROPUESTA_MIX(ID_PROPUESTA,ID_SECUENCIAL_ELEMENTOS,FEC_INI,FEC_FIN,FEC_ACTUALIZACION,COD_USUARIO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	// Matching on both the key and the lock value means a row whose lock has moved on since this
	// bean read it is not deleted, and delete then sees zero affected rows.
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PROPUESTA_MIX WHERE ID_PROPUESTA=? AND OPTIMIST_LOCK=?";

	// Binds only the key, so read gets at most the rows sharing that ID_PROPUESTA and keeps just
	// the first.
	private static final String SQL_READ = "SELECT * FROM CENCMB_PROPUESTA_MIX WHERE ID_PROPUESTA=?";
	
	// Fields of the table
	private long idPropuesta;
	// Null flags start true, so a fresh bean treats every column as SQL NULL until a setter or
	// loadResultSet clears the flag; while the flag is true the primitive value (0 here) is
	// ignored by insert and update.
	private boolean idPropuestaNull=true;
	// Modified flags start false; insert and update include a column only when its flag is true,
	// so an untouched column is left to the database default on insert and left unchanged on
	// update.
	private boolean idPropuestaModified=false;

	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull=true;
	private boolean idSecuencialElementosModified=false;

	private Date fecIni;
	// Same value/Null/Modified triple as the other columns; for Date fields the Null flag mirrors
	// whether the stored reference is null.
	private boolean fecIniNull=true;
	private boolean fecIniModified=false;

	private Date fecFin;
	private boolean fecFinNull=true;
	private boolean fecFinModified=false;

	private Date fecActualizacion;
	private boolean fecActualizacionNull=true;
	private boolean fecActualizacionModified=false;

	// String columns use the same triple; the getter hides null, but the Null flag keeps the real
	// state for insert and update.
	private String codUsuario;
	private boolean codUsuarioNull=true;
	private boolean codUsuarioModified=false;

	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	private long optimistLock;
	// OPTIMIST_LOCK is bound by insert, insertAll and update regardless of this flag or of
	// optimistLockModified.
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	/**
	 * ID de la propuesta
	 * -@return long
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public long getIdPropuesta(){
		return idPropuesta;
	}
	/**
	 * ID de la propuesta
	 * -@param _idPropuesta
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setIdPropuesta(long _idPropuesta){
		// Any long, including 0, counts as a real value here: the Null flag is cleared, so insert
		// and update bind it with setLong rather than as NULL.
		this.idPropuesta=_idPropuesta;
		this.idPropuestaModified=true;
	
		this.idPropuestaNull=false;
	}
	/**
	 * ID de la propuesta
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullIdPropuesta(){
		// The value is zeroed, but what insert and update consult is the Null flag, so the column
		// is sent as SQL NULL, not as 0.
		this.idPropuesta=0;
		this.idPropuestaModified=true;
	
		this.idPropuestaNull=true;
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@return double
	 * -@throws SQLException. 
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public static double sumIdPropuesta(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria with the column name fixed, so the caller only supplies the
		// WHERE fragment; a blank or null fragment sums over the whole table.
		return sumByCriteria(_connection, _where, "ID_PROPUESTA");
	}

	/**
	 * ID de la propuesta
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullIdPropuesta(){
		return idPropuestaNull;
	}

	/**
	 * ID secuencial de los elementos del mix de combustible
	 * -@return long
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public long getIdSecuencialElementos(){
		return idSecuencialElementos;
	}
	/**
	 * ID secuencial de los elementos del mix de combustible
	 * -@param _idSecuencialElementos
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos){
		// Same pattern as setIdPropuesta: stores the value, marks it modified and clears the Null
		// flag.
		this.idSecuencialElementos=_idSecuencialElementos;
		this.idSecuencialElementosModified=true;
	
		this.idSecuencialElementosNull=false;
	}
	/**
	 * ID secuencial de los elementos del mix de combustible
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullIdSecuencialElementos(){
		this.idSecuencialElementos=0;
		this.idSecuencialElementosModified=true;
	
		this.idSecuencialElementosNull=true;
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@return double
	 * -@throws SQLException. 
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/**
	 * ID secuencial de los elementos del mix de combustible
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullIdSecuencialElementos(){
		return idSecuencialElementosNull;
	}

	/**
	 * Fecha de inicio de la propuesta
	 * -@return Date
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public Date getFecIni(){
		return fecIni;
	}
	/**
	 * Fecha de inicio de la propuesta
	 * -@param _fecIni
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setFecIni(Date _fecIni){
		// The argument passes through SQLLanguageHelper.simpleDateWithoutTime before being stored,
		// and the Null flag is taken from what the helper returned, not from the argument itself.
		this.fecIni=SQLLanguageHelper.simpleDateWithoutTime(_fecIni);
		this.fecIniModified=true;
	
		this.fecIniNull=(this.fecIni==null);
	}
	/**
	 * Fecha de inicio de la propuesta
	 * -@param _fecIni
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setFecIniExtended(Date _fecIni){
		// Unlike setFecIni, the Extended variant stores the reference exactly as given without
		// going through the helper.
		this.fecIni=_fecIni;
		this.fecIniModified=true;
	
		this.fecIniNull=(this.fecIni==null);
	}
	/**
	 * Fecha de inicio de la propuesta
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullFecIni(){
		// Clearing marks the column modified, so a following update writes NULL into FEC_INI.
		this.fecIni=null;
		this.fecIniModified=true;
	
		this.fecIniNull=true;
	}

	/**
	 * Fecha de inicio de la propuesta
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullFecIni(){
		return fecIniNull;
	}

	/**
	 * Fecha de fin de la propuesta
	 * -@return Date
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public Date getFecFin(){
		return fecFin;
	}
	/**
	 * Fecha de fin de la propuesta
	 * -@param _fecFin
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setFecFin(Date _fecFin){
		// Same helper pass as setFecIni; FEC_FIN is bound later as a Timestamp built from whatever
		// this stores.
		this.fecFin=SQLLanguageHelper.simpleDateWithoutTime(_fecFin);
		this.fecFinModified=true;
	
		this.fecFinNull=(this.fecFin==null);
	}
	/**
	 * Fecha de fin de la propuesta
	 * -@param _fecFin
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setFecFinExtended(Date _fecFin){
		this.fecFin=_fecFin;
		this.fecFinModified=true;
	
		this.fecFinNull=(this.fecFin==null);
	}
	/**
	 * Fecha de fin de la propuesta
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullFecFin(){
		this.fecFin=null;
		this.fecFinModified=true;
	
		this.fecFinNull=true;
	}

	/**
	 * Fecha de fin de la propuesta
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullFecFin(){
		return fecFinNull;
	}

	/**
	 * Fecha de actualización
	 * -@return Date
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public Date getFecActualizacion(){
		return fecActualizacion;
	}
	/**
	 * Fecha de actualización
	 * -@param _fecActualizacion
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setFecActualizacion(Date _fecActualizacion){
		// Stored through the helper; note that loadResultSet fills this field from getTimestamp
		// rather than getDate.
		this.fecActualizacion=SQLLanguageHelper.simpleDateWithoutTime(_fecActualizacion);
		this.fecActualizacionModified=true;
	
		this.fecActualizacionNull=(this.fecActualizacion==null);
	}
	/**
	 * Fecha de actualización
	 * -@param _fecActualizacion
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setFecActualizacionExtended(Date _fecActualizacion){
		this.fecActualizacion=_fecActualizacion;
		this.fecActualizacionModified=true;
	
		this.fecActualizacionNull=(this.fecActualizacion==null);
	}
	/**
	 * Fecha de actualización
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullFecActualizacion(){
		this.fecActualizacion=null;
		this.fecActualizacionModified=true;
	
		this.fecActualizacionNull=true;
	}

	/**
	 * Fecha de actualización
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullFecActualizacion(){
		return fecActualizacionNull;
	}

	/**
	 * Usuario registro de la propuesta
	 * -@return String
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public String getCodUsuario(){
		// Both a Java null and the literal text "null" come back as an empty string, so callers
		// must use isNullCodUsuario to tell a missing value apart from a blank one.
		if (codUsuario == null) return "";
		if (codUsuario.equals("null")) return "";
		return codUsuario;
	}
	/**
	 * Usuario registro de la propuesta
	 * -@param _codUsuario
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setCodUsuario(String _codUsuario){
		this.codUsuario=_codUsuario;
		this.codUsuarioModified=true;
	
		// The Null flag follows the argument: setCodUsuario(null) behaves like setNullCodUsuario,
		// while an empty string is a real, non-null value.
		this.codUsuarioNull=(this.codUsuario==null);
	}

	/**
	 * Usuario registro de la propuesta
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullCodUsuario(){
		this.codUsuario=null;
		this.codUsuarioModified=true;
	
		this.codUsuarioNull=true;
	}

	/**
	 * Usuario registro de la propuesta
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullCodUsuario(){
		return codUsuarioNull;
	}

	/**
	 * Gets the (non-auditable) create timestamp for the record
	 * -@return Date
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public Date getCreateDate(){
		return createDate;
	}
	/**
	 * Gets the (non-auditable) create timestamp for the record
	 * -@param _createDate
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setCreateDate(Date _createDate){
		// CREATE_DATE follows the same helper-then-flag pattern; nothing in this class fills it
		// automatically on insert.
		this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified=true;
	
		this.createDateNull=(this.createDate==null);
	}
	/**
	 * Gets the (non-auditable) create timestamp for the record
	 * -@param _createDate
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setCreateDateExtended(Date _createDate){
		this.createDate=_createDate;
		this.createDateModified=true;
	
		this.createDateNull=(this.createDate==null);
	}
	/**
	 * Gets the (non-auditable) create timestamp for the record
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullCreateDate(){
		this.createDate=null;
		this.createDateModified=true;
	
		this.createDateNull=true;
	}

	/**
	 * Gets the (non-auditable) create timestamp for the record
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullCreateDate(){
		return createDateNull;
	}

	/**
	 * Gets the (non-auditable) timestamp of last update.
	 * -@return Date
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public Date getUpdateDate(){
		return updateDate;
	}
	/**
	 * Gets the (non-auditable) timestamp of last update.
	 * -@param _updateDate
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setUpdateDate(Date _updateDate){
		// UPDATE_DATE likewise is only written when the caller sets it; update does not stamp it.
		this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified=true;
	
		this.updateDateNull=(this.updateDate==null);
	}
	/**
	 * Gets the (non-auditable) timestamp of last update.
	 * -@param _updateDate
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setUpdateDateExtended(Date _updateDate){
		this.updateDate=_updateDate;
		this.updateDateModified=true;
	
		this.updateDateNull=(this.updateDate==null);
	}
	/**
	 * Gets the (non-auditable) timestamp of last update.
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullUpdateDate(){
		this.updateDate=null;
		this.updateDateModified=true;
	
		this.updateDateNull=true;
	}

	/**
	 * Gets the (non-auditable) timestamp of last update.
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullUpdateDate(){
		return updateDateNull;
	}

	/**
	 * Gets the (non-auditable) process that updated the record.
	 * -@return String
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public String getUpdateProgram(){
		// Same mapping as getCodUsuario: null and the text "null" both read back as "".
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}
	/**
	 * Gets the (non-auditable) process that updated the record.
	 * -@param _updateProgram
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setUpdateProgram(String _updateProgram){
		this.updateProgram=_updateProgram;
		this.updateProgramModified=true;
	
		this.updateProgramNull=(this.updateProgram==null);
	}

	/**
	 * Gets the (non-auditable) process that updated the record.
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullUpdateProgram(){
		this.updateProgram=null;
		this.updateProgramModified=true;
	
		this.updateProgramNull=true;
	}

	/**
	 * Gets the (non-auditable) process that updated the record.
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}

	/**
	 * Gets the (non-auditable) user that updated the record.
	 * -@return String
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public String getUpdateUser(){
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}
	/**
	 * Gets the (non-auditable) user that updated the record.
	 * -@param _updateUser
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setUpdateUser(String _updateUser){
		// Non-null strings, empty ones included, clear the Null flag and are bound with setString.
		this.updateUser=_updateUser;
		this.updateUserModified=true;
	
		this.updateUserNull=(this.updateUser==null);
	}

	/**
	 * Gets the (non-auditable) user that updated the record.
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullUpdateUser(){
		this.updateUser=null;
		this.updateUserModified=true;
	
		this.updateUserNull=true;
	}

	/**
	 * Gets the (non-auditable) user that updated the record.
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullUpdateUser(){
		return updateUserNull;
	}

	/**
	 * Optimistic locking field. Ranges from 01..99. Each update sets it to the next sequential value.
	 * -@return long
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public long getOptimistLock(){
		// Holds the lock last loaded, inserted or advanced by update; update and delete send this
		// value in their WHERE clause, so changing it by hand makes them miss the row.
		return optimistLock;
	}
	/**
	 * Optimistic locking field. Ranges from 01..99. Each update sets it to the next sequential value.
	 * -@param _optimistLock
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setOptimistLock(long _optimistLock){
		// Insert and update call this themselves after binding the lock, which is why
		// optimistLockModified can be true briefly before the modified flags are reset.
		this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
	
		this.optimistLockNull=false;
	}
	/**
	 * Optimistic locking field. Ranges from 01..99. Each update sets it to the next sequential value.
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public void setNullOptimistLock(){
		this.optimistLock=0;
		this.optimistLockModified=true;
	
		this.optimistLockNull=true;
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@return double
	 * -@throws SQLException. 
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		// Sums the lock column itself through sumByCriteria over the rows matching the caller's
		// WHERE fragment.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Optimistic locking field. Ranges from 01..99. Each update sets it to the next sequential value.
	 * -@return boolean
	 * @ebean:"transient=true" 
	 */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	 * -@return CencmbPropuestaMix
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public CencmbPropuestaMix copy(){
		// Every column is copied through the public setters, so each one ends up flagged as
		// modified in the new bean; a later insert on the copy writes all columns.
		CencmbPropuestaMix newObj=new CencmbPropuestaMix();
	
		if (this.idPropuestaNull)
			newObj.setNullIdPropuesta();
		else
			newObj.setIdPropuesta(this.getIdPropuesta());
	
		if (this.idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
	
		// Dates go through setFecIni and friends rather than the Extended variants, so a value
		// stored with setFecIniExtended is passed through the helper again in the copy.
		if (this.fecIniNull)
			newObj.setNullFecIni();
		else
			newObj.setFecIni(this.getFecIni());
	
		if (this.fecFinNull)
			newObj.setNullFecFin();
		else
			newObj.setFecFin(this.getFecFin());
	
		if (this.fecActualizacionNull)
			newObj.setNullFecActualizacion();
		else
			newObj.setFecActualizacion(this.getFecActualizacion());
	
		// The getter is used, so a stored literal "null" arrives in the copy as an empty, non-null
		// string.
		if (this.codUsuarioNull)
			newObj.setNullCodUsuario();
		else
			newObj.setCodUsuario(this.getCodUsuario());
	
		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
	
		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
	
		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
	
		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
	
		// The copy keeps the source's lock value, so update or delete on the copy targets the same
		// row version as the original.
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
	
		return newObj;
	}

	// Marks the bean as matching the database row: run after a successful insert, insertAll or
	// update and at the end of loadResultSet, so the next update sends only columns changed
	// afterwards.
	protected void resetModifiedFlags(){
		this.idPropuestaModified=false;
		this.idSecuencialElementosModified=false;
		this.fecIniModified=false;
		this.fecFinModified=false;
		this.fecActualizacionModified=false;
		this.codUsuarioModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateProgramModified=false;
		this.updateUserModified=false;
		this.optimistLockModified=false;
	}
	
	// Run after a successful delete, so a later insert on the same bean writes every column back,
	// recreating the row from the bean.
	protected void setModifiedFlags(){
		this.idPropuestaModified=true;
		this.idSecuencialElementosModified=true;
		this.fecIniModified=true;
		this.fecFinModified=true;
		this.fecActualizacionModified=true;
		this.codUsuarioModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateProgramModified=true;
		this.updateUserModified=true;
		this.optimistLockModified=true;
	}
	
	
	/**
	 * -@param _connection
	 * -@return boolean
	 * -@throws SQLException. 
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The capacities are only starting sizes; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(170);
		StringBuffer strValues = new StringBuffer(33);
		// The separator starts as a space and becomes a comma after the first column, giving a
		// list without a leading comma; for example, with only ID_PROPUESTA and FEC_INI modified
		// the columns read ' "ID_PROPUESTA","FEC_INI","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime = ' ';
	
		if (this.idPropuestaModified){
			// Column names are wrapped in double quotes, making them quoted identifiers in the
			// generated INSERT.
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_PROPUESTA");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idSecuencialElementosModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_SECUENCIAL_ELEMENTOS");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecIniModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_INI");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecFinModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_FIN");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecActualizacionModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_ACTUALIZACION");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUsuarioModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last whatever the flags say, so even a bean with
		// nothing modified yields a one-column insert of the lock.
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';
	
		// The extra 44 only sizes the buffer for the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
	
		strSentence.append("INSERT INTO CENCMB_PROPUESTA_MIX(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
	
		// Placeholders are numbered from 1, and the binding blocks below must test the same flags
		// in the same order as the list above so each value lands on its own column.
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
	
			if (this.idPropuestaModified){
				if (this.idPropuestaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idPropuesta);
				iIndex++;
			}	
	
			if (this.idSecuencialElementosModified){
				if (this.idSecuencialElementosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idSecuencialElementos);
				iIndex++;
			}	
	
			// Dates are bound as Timestamps built from the stored millisecond value, while NULLs
			// are typed as DATE.
			if (this.fecIniModified){
				if (this.fecIniNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.fecIni.getTime()));
				iIndex++;
			}	
	
			if (this.fecFinModified){
				if (this.fecFinNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.fecFin.getTime()));
				iIndex++;
			}	
	
			if (this.fecActualizacionModified){
				if (this.fecActualizacionNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.fecActualizacion.getTime()));
				iIndex++;
			}	
	
			// Strings are bound as VARCHAR; an empty string is sent as is, not as NULL.
			if (this.codUsuarioModified){
				if (this.codUsuarioNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUsuario);
				iIndex++;
			}	
	
			if (this.createDateModified){
				if (this.createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
			}	
	
			if (this.updateDateModified){
				if (this.updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
			}	
	
			if (this.updateProgramModified){
				if (this.updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}	
	
			if (this.updateUserModified){
				if (this.updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			// After the modified columns, iIndex points at the last placeholder, which always gets
			// the starting lock value 1.
			ps.setLong(iIndex, 1);
			// The bean's lock is set before executeUpdate; if the statement throws, the reset
			// below is skipped, so the modified flags stay set while optimistLock already holds 1.
			this.setOptimistLock(1);
	
			ps.executeUpdate();
		} finally {
			if (ps!=null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw, so flags are cleared only for a written
		// row.
		resetModifiedFlags();
	
		// Always true on return; failures come out as SQLException instead.
		return true;
	}

	/**
	 * -@param _connection
	 * -@return boolean
	 * -@throws SQLException. 
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Binds all eleven placeholders of SQL_INSERT_ALL in its column order, ignoring the
			// modified flags, so every column is written, NULL where the Null flag is set.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
	
			if (this.idPropuestaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idPropuesta);
			iIndex++;
	
			if (this.idSecuencialElementosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idSecuencialElementos);
			iIndex++;
	
			if (this.fecIniNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.fecIni.getTime()));
			iIndex++;
	
			if (this.fecFinNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.fecFin.getTime()));
			iIndex++;
	
			if (this.fecActualizacionNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.fecActualizacion.getTime()));
			iIndex++;
	
			if (this.codUsuarioNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codUsuario);
			iIndex++;
	
			if (this.createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
	
			if (this.updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			iIndex++;
	
			if (this.updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
	
			if (this.updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			// The eleventh placeholder is OPTIMIST_LOCK, again fixed at 1.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
	
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
	
		return true;
	}

	/**
	 * -@param _connection
	 * -@return boolean
	 * -@throws SQLException
	 * -@throws GcgcCorruptedRegisterException. 
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		// Builds "COL=?" pairs only for modified columns, then binds them in the same order,
		// followed by the new lock, the key and the old lock.
		StringBuffer strSet = new StringBuffer(192);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Overwritten before use whenever the statement is built; the default is never sent.
		long lNextOptimistLock = 1;
	
		// Changing ID_PROPUESTA is allowed here; the WHERE below then binds the bean's current
		// idPropuesta, which is the new value after setIdPropuesta.
		if (this.idPropuestaModified){
			strSet.append(cFirstTime);
			strSet.append("ID_PROPUESTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.idSecuencialElementosModified){
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.fecIniModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_INI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.fecFinModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.fecActualizacionModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_ACTUALIZACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.codUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock pair is appended every time but does not set hasColumnToUpdate, so it alone
		// never triggers a statement.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
	
		// With no modified column no SQL runs, the lock stays as it is and the method still
		// returns true.
		if (hasColumnToUpdate) {
			// The extra 73 sizes the buffer for the UPDATE prefix and WHERE text around the SET
			// list.
			StringBuffer strSentence=new StringBuffer(73+strSet.length());
			strSentence.append("UPDATE CENCMB_PROPUESTA_MIX SET ");
			strSentence.append(strSet);
			// The last two placeholders identify the row by key and by the lock this bean last
			// saw, giving optimistic concurrency: a row updated elsewhere in the meantime carries
			// a different lock.
			strSentence.append(" WHERE ID_PROPUESTA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate=_connection.prepareStatement(strSentence.toString());
	
				if (this.idPropuestaModified){
					if (this.idPropuestaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idPropuesta);
					iIndex++;
				}
	
				if (this.idSecuencialElementosModified){
					if (this.idSecuencialElementosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idSecuencialElementos);
					iIndex++;
				}
	
				if (this.fecIniModified){
					if (this.fecIniNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fecIni.getTime()));
					iIndex++;
				}
	
				if (this.fecFinModified){
					if (this.fecFinNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fecFin.getTime()));
					iIndex++;
				}
	
				if (this.fecActualizacionModified){
					if (this.fecActualizacionNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fecActualizacion.getTime()));
					iIndex++;
				}
	
				if (this.codUsuarioModified){
					if (this.codUsuarioNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codUsuario);
					iIndex++;
				}
	
				if (this.createDateModified){
					if (this.createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
				}
	
				if (this.updateDateModified){
					if (this.updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
	
				if (this.updateProgramModified){
					if (this.updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
	
				if (this.updateUserModified){
					if (this.updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				// Counts 1 to 99 and then wraps: a lock of 98 becomes 99, and a lock of 99 becomes
				// 1 rather than 100.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// The new lock fills the OPTIMIST_LOCK=? placeholder that closes the SET list.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex ++;

				// Key and old lock fill the WHERE placeholders, in that order.
				psUpdate.setLong(iIndex, this.idPropuesta);
				iIndex ++;
				psUpdate.setLong(iIndex, this.optimistLock);
	
				// Zero rows means either no row with this key or a lock that no longer matches;
				// both raise the same exception and leave the bean's lock and flags untouched.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PROPUESTA_MIX");
			} finally {
				if (psUpdate!=null)
					psUpdate.close();
			}
			// Only after the row was written does the bean take the new lock, so the next update
			// or delete matches the value now stored.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * -@param _connection
	 * -@return boolean
	 * -@throws SQLException
	 * -@throws GcgcCorruptedRegisterException. 
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Uses the key and lock held in memory; the modified flags play no part here.
			ps = _connection.prepareStatement(SQL_DELETE);
	
			ps.setLong(iIndex, this.idPropuesta);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
	
			// A missing row or a stale lock leaves zero rows deleted and raises the exception,
			// which skips setModifiedFlags below.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PROPUESTA_MIX");
	
		} finally {
			if (ps != null)
				ps.close();
		}
		// Flags every column as modified so the bean can be inserted again with all its values.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * -@param _connection
	 * -@param _idPropuesta
	 * -@return CencmbPropuestaMix
	 * -@throws SQLException. 
	 * @ebean:"getterModifier=[public],setterModifier=[public],transient=false" 
	 */
	public static CencmbPropuestaMix read(Connection _connection, long _idPropuesta) throws SQLException {
		// Returns a new bean filled from the first matching row, or null when no row has this key.
		CencmbPropuestaMix refCencmbPropuestaMix = new CencmbPropuestaMix();
	
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
	
		ps = _connection.prepareStatement(SQL_READ);
	
		ps.setLong(iIndex, _idPropuesta);
		iIndex++;
	
		rs = ps.executeQuery();
		// Only the first row is loaded; any further rows with the same key are not read.
		if (rs.next())
			refCencmbPropuestaMix.loadResultSet(rs);
		else
			refCencmbPropuestaMix = null;
	
		// The statement is closed only on this normal path; an exception from executeQuery or
		// loadResultSet leaves this method before it.
		ps.close();
		return refCencmbPropuestaMix;
	}

	/**
	 * -@param _rs
	 * -@throws SQLException. 
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		// Each getter is followed by wasNull so the Null flag reflects SQL NULL even for
		// primitives, where getLong returns 0 for NULL.
		this.idPropuesta=_rs.getLong("ID_PROPUESTA");
		this.idPropuestaNull=_rs.wasNull();

		this.idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull=_rs.wasNull();

		// Date columns are copied into new java.sql.Date objects from the driver's millisecond
		// value.
		if (_rs.getDate("FEC_INI")!=null)
			this.fecIni=new Date(_rs.getDate("FEC_INI").getTime());
		else
			this.fecIni=null;
		// wasNull reports on the last getter called, here the getDate for FEC_INI, so the flag
		// matches whether the column was NULL.
		this.fecIniNull=_rs.wasNull();

		if (_rs.getDate("FEC_FIN")!=null)
			this.fecFin=new Date(_rs.getDate("FEC_FIN").getTime());
		else
			this.fecFin=null;
		this.fecFinNull=_rs.wasNull();

		// FEC_ACTUALIZACION is tested with getDate but its value is taken from getTimestamp, so it
		// carries the timestamp's full millisecond value.
		if (_rs.getDate("FEC_ACTUALIZACION")!=null)
			this.fecActualizacion=new Date(_rs.getTimestamp("FEC_ACTUALIZACION").getTime());
		else
			this.fecActualizacion=null;
		this.fecActualizacionNull=_rs.wasNull();

		// Strings are stored as returned; a NULL column leaves the field null with the flag set.
		this.codUsuario=_rs.getString("COD_USUARIO");
		this.codUsuarioNull=_rs.wasNull();

		if (_rs.getDate("CREATE_DATE")!=null)
			this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate=null;
		this.createDateNull=_rs.wasNull();

		if (_rs.getDate("UPDATE_DATE")!=null)
			this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate=null;
		this.updateDateNull=_rs.wasNull();

		this.updateProgram=_rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull=_rs.wasNull();

		this.updateUser=_rs.getString("UPDATE_USER");
		this.updateUserNull=_rs.wasNull();

		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
	
		// A freshly loaded bean counts as unchanged, so an immediate update runs no SQL.
		this.resetModifiedFlags();
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@param _sort
	 * -@return Vector
	 * -@throws SQLException. 
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	
		// The WHERE and ORDER BY texts are appended verbatim, without bind parameters; for example
		// _where "ID_PROPUESTA=5" and _sort "FEC_INI" give "SELECT * FROM CENCMB_PROPUESTA_MIX
		// WHERE ID_PROPUESTA=5  ORDER BY FEC_INI ".
		String query = "SELECT * FROM CENCMB_PROPUESTA_MIX ";
		// Null, empty and whitespace-only fragments are skipped, so a blank filter selects the
		// whole table.
		if ((_where != null)&&(_where.trim().length()>0))
			query+="WHERE "+_where+" ";
		if ((_sort != null)&&(_sort.trim().length()>0))
			query+=" ORDER BY "+_sort+" ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	
		// Holds one bean per row in result order; stays empty when nothing matches.
		Vector myCencmbPropuestaMixes = new Vector();
		while (ls_rs.next()) {
			CencmbPropuestaMix myCencmbPropuestaMix = new CencmbPropuestaMix();
			myCencmbPropuestaMix.loadResultSet(ls_rs);
			myCencmbPropuestaMixes.addElement(myCencmbPropuestaMix);
		}
	
		// The result set and statement are closed only on the normal path; an exception while
		// loading rows leaves this method before these lines.
		ls_rs.close();
		myStatement.close();
	
		return myCencmbPropuestaMixes;
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@param _sort
	 * -@return ISQLIterator
	 * -@throws SQLException. 
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	
		// Builds the same query as search, but hands the open result set to SQLIterator instead of
		// reading all rows now.
		String query = "SELECT * FROM CENCMB_PROPUESTA_MIX ";
		if ((_where != null)&&(_where.trim().length()>0))
			query+="WHERE "+_where+" ";
		if ((_sort != null)&&(_sort.trim().length()>0))
			query+=" ORDER BY "+_sort+" ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	
		// The statement stays open; the caller must call close on the returned iterator, which
		// closes both statement and result set.
		ISQLIterator itCencmbPropuestaMixes = new SQLIterator(ls_rs);
	
		return itCencmbPropuestaMixes;
	}

	///////////////////////////////
	// Static methods
	///////////////////////////////
	/**
	 * -@param _connection
	 * -@param _where
	 * -@return long
	 * -@throws SQLException. 
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		long ll_recordCount = 0;
	
		// COUNT(*) always yields one row, so the single next() below always finds a value, 0 for
		// an empty match.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PROPUESTA_MIX ";
		if ((_where != null)&&(_where.trim().length()>0))
			query += "WHERE "+_where+" ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Only one row is expected, so the return of next() is not checked.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	
		ls_rs.close();
		myStatement.close();
	
		return ll_recordCount;
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@param _columnName
	 * -@return double
	 * -@throws SQLException. 
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		double ld_sumatory = 0;
	
		// The column name is placed directly into the SQL, so it must be a valid column of this
		// table.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PROPUESTA_MIX ";
		if ((_where != null)&&(_where.trim().length()>0))
			query += "WHERE "+_where+" ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble turns into 0, so an empty match
		// and a true zero sum look the same.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
	
		ls_rs.close();
		myStatement.close();
	
		return ld_sumatory;
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@param _columnName
	 * -@param _function
	 * -@return Object
	 * -@throws SQLException. 
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		Object obj_result = null;
	
		// Both the function and the column are placed directly into the SQL; MAX and MIN are the
		// only functions passed in by this class.
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PROPUESTA_MIX ";
		if ((_where != null)&&(_where.trim().length()>0))
			query += "WHERE "+_where+" ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Stays null when there is no row or the aggregate is NULL, as MAX or MIN over no matching
		// rows is.
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results come back from the driver as BigDecimal and are turned into Double,
			// and Timestamps into java.sql.Date; other types are returned as the driver gave them.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
	
		ls_rs.close();
		myStatement.close();
	
		return obj_result;
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@param _columnName
	 * -@return Object
	 * -@throws SQLException. 
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Returns an Object whose type depends on the column: a Double for numeric columns, a Date
		// for timestamp results, or null when nothing matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * -@param _connection
	 * -@param _where
	 * -@param _columnName
	 * -@return Object
	 * -@throws SQLException. 
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Same conversions and null result as maxByCriteria, using MIN.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	
	/**
	 * -@param _connection
	 * -@throws SQLException. 
	 */
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of the sequence CENCMB_SEQ_PROPUESTA_MIX, passing this class's name
		// and the given connection, and stores it through setIdPropuesta, so the key is flagged as
		// modified for the next insert.
		this.setIdPropuesta(
			SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENCMB_SEQ_PROPUESTA_MIX", this.getClass().getName(), _connection)
		);
	}

	/**
	 * -@throws SQLException. 
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool just for the sequence call.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			// Returns the connection to the pool even when the sequence call throws; a failed
			// getConnection leaves conn null and nothing is freed.
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	///////////////////////////////////////
	//  Class for iterate sql result sets
	///////////////////////////////////////
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The open result set being walked; rows are read from it one at a time by next.
		 */
		ResultSet rs;
	
		/**
		 * Caches the outcome of the last rs.next(), so hasNext can answer without moving the
		 * cursor.
		 */
		boolean nextAvailable;
	
		/**
		 * Reads ahead one row at construction, so an empty result gives hasNext false at once.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			nextAvailable = rs.next();
		}
	
		public boolean hasNext() throws SQLException {
			return nextAvailable;
		}
	
		/**
		 * Loads the current row and then moves ahead; with two rows, the first call returns row 1,
		 * the second returns row 2 and sets nextAvailable false, and a third call throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbPropuestaMix myCencmbPropuestaMix = new CencmbPropuestaMix();
				myCencmbPropuestaMix.loadResultSet(rs);
	
				// The cursor moves only after loadResultSet has read the current row, since the
				// bean reads columns from the row the cursor is on.
				nextAvailable = rs.next();
	
				return myCencmbPropuestaMix;
	
			} else {
				throw new NoSuchElementException();
			}
		}
	
		/**
		 * Closes the statement found through the result set before the result set; this is what
		 * releases the Statement that searchIterator opened.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
