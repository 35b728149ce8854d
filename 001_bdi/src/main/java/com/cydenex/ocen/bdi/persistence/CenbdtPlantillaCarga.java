/*
 * Maps one row of the CENBDT_PLANTILLA_CARGA table to an object and moves it to and from the
 * database over a JDBC Connection that the caller supplies. Each of its 26 columns is held as a
 * value plus a null flag and a modified flag. Setters update both flags. insert and update build
 * their SQL from the modified columns plus OPTIMIST_LOCK and then clear the flags, and
 * loadResultSet fills every column from a row and clears them as well. OPTIMIST_LOCK works as a
 * row version: inserts write 1, update and delete match the current value in their WHERE clause
 * and throw GcgcCorruptedRegisterException when no row matches, and update advances it. Static
 * helpers run searches, counts, sums and MAX/MIN over SQL conditions written by the caller, and
 * newId takes the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Every column uses the same three fields: the value, a Null flag and a Modified flag. A newly
 * constructed object has every Null flag true and every Modified flag false, so calling insert on
 * it writes only the OPTIMIST_LOCK column.
 */
public class CenbdtPlantillaCarga {

	//---------------------------------------------------------------------
	// Constants
	//---------------------------------------------------------------------

	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_PLANTILLA_CARGA(ID_PLANTILLA_CARGA,ID_TIPO_PLANTILLA,CODIGO,DESCRIPCION,ACTIVO,ACCESO,ID_SERVIDOR,RUTA,NOMBRE_FICHERO,BORRAR_FICHERO,RENOMBRAR_FICHERO,PREFIJO_FICHERO,PERIODICIDAD,HORA,EMAIL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,RENOMBRAR_ERROR,PREFIJO_ERROR,CONVERTIR_CSV,SEPARADOR_CSV,CONCEPTO,EMAIL_INFO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Both the key and the row version must match. A row whose OPTIMIST_LOCK has changed since
	 * this object was loaded is not deleted, and delete then reports this by throwing.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_PLANTILLA_CARGA WHERE ID_PLANTILLA_CARGA=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects every column. loadResultSet reads them by name, so the physical column order of the
	 * table does not affect loading.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_PLANTILLA_CARGA WHERE ID_PLANTILLA_CARGA=?";

	//---------------------------------------------------------------------
	// Instance variables
	//---------------------------------------------------------------------

	private long idPlantillaCarga;
	/**
	 * Starts true, so a new object reports the key as null until a setter, newId or loadResultSet
	 * fills it. The long value stays 0 in the meantime.
	 */
	private boolean idPlantillaCargaNull = true;
	/**
	 * The Modified flags decide which columns insert and update write. Setters turn them on, and a
	 * successful write or a load turns them off.
	 */
	private boolean idPlantillaCargaModified = false;

	private long idTipoPlantilla;
	private boolean idTipoPlantillaNull = true;
	private boolean idTipoPlantillaModified = false;

	private String codigo;
	private boolean codigoNull = true;
	private boolean codigoModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

	/**
	 * Boolean columns are written as NUMERIC 1 or 0 and read back with getBoolean, so true is
	 * stored as 1 and read back as true.
	 */
	private boolean activo;
	private boolean activoNull = true;
	private boolean activoModified = false;

	private String acceso;
	private boolean accesoNull = true;
	private boolean accesoModified = false;

	private long idServidor;
	private boolean idServidorNull = true;
	private boolean idServidorModified = false;

	private String ruta;
	private boolean rutaNull = true;
	private boolean rutaModified = false;

	private String nombreFichero;
	private boolean nombreFicheroNull = true;
	private boolean nombreFicheroModified = false;

	private boolean borrarFichero;
	private boolean borrarFicheroNull = true;
	private boolean borrarFicheroModified = false;

	private boolean renombrarFichero;
	private boolean renombrarFicheroNull = true;
	private boolean renombrarFicheroModified = false;

	private String prefijoFichero;
	private boolean prefijoFicheroNull = true;
	private boolean prefijoFicheroModified = false;

	private String periodicidad;
	private boolean periodicidadNull = true;
	private boolean periodicidadModified = false;

	private String hora;
	private boolean horaNull = true;
	private boolean horaModified = false;

	private String email;
	private boolean emailNull = true;
	private boolean emailModified = false;

	/**
	 * Held as a java.sql.Date but bound as a Timestamp built from its millisecond value, so any
	 * time of day it carries is also sent to the database.
	 */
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

	/**
	 * Row version. insert and insertAll set it to 1, update moves it through 1..99, and update and
	 * delete compare it in their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private boolean renombrarError;
	private boolean renombrarErrorNull = true;
	private boolean renombrarErrorModified = false;

	private String prefijoError;
	private boolean prefijoErrorNull = true;
	private boolean prefijoErrorModified = false;

	private boolean convertirCsv;
	private boolean convertirCsvNull = true;
	private boolean convertirCsvModified = false;

	private String separadorCsv;
	private boolean separadorCsvNull = true;
	private boolean separadorCsvModified = false;

	private String concepto;
	private boolean conceptoNull = true;
	private boolean conceptoModified = false;

	private String emailInfo;
	private boolean emailInfoNull = true;
	private boolean emailInfoModified = false;

	public long getIdPlantillaCarga() {
		return idPlantillaCarga;
	}

	/**
	 * Changing the key also marks it modified, so the next update includes ID_PLANTILLA_CARGA in
	 * its SET list.
	 */
	public void setIdPlantillaCarga(long _idPlantillaCarga) {
		idPlantillaCarga = _idPlantillaCarga;
		idPlantillaCargaModified = true;
		idPlantillaCargaNull = false;
	}

	/**
	 * Zeroes the value but still marks the column modified, so the next insert or update binds SQL
	 * NULL for it instead of leaving it out.
	 */
	public void setNullIdPlantillaCarga() {
		idPlantillaCarga = 0;
		idPlantillaCargaModified = true;
		idPlantillaCargaNull = true;
	}

	/**
	 * Returns the database SUM of the column over the rows that match _where, a raw SQL condition;
	 * null or blank means all rows. See sumByCriteria for the 0.0 result when no row matches.
	 */
	public static double sumIdPlantillaCarga(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PLANTILLA_CARGA");
	}

	public boolean isNullIdPlantillaCarga() {
		return idPlantillaCargaNull;
	}

	public long getIdTipoPlantilla() {
		return idTipoPlantilla;
	}

	public void setIdTipoPlantilla(long _idTipoPlantilla) {
		idTipoPlantilla = _idTipoPlantilla;
		idTipoPlantillaModified = true;
		idTipoPlantillaNull = false;
	}

	public void setNullIdTipoPlantilla() {
		idTipoPlantilla = 0;
		idTipoPlantillaModified = true;
		idTipoPlantillaNull = true;
	}

	public static double sumIdTipoPlantilla(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TIPO_PLANTILLA");
	}

	public boolean isNullIdTipoPlantilla() {
		return idTipoPlantillaNull;
	}

	/**
	 * Returns an empty string both for Java null and for the literal text "null". isNullCodigo
	 * separates the Java null case, but a stored "null" text counts as non-null there.
	 */
	public String getCodigo() {
		if(codigo == null)
			return "";
		if(codigo.equals("null"))
			return "";
		return codigo;
	}

	/**
	 * Passing null behaves like setNullCodigo: the null flag follows the argument, and the column
	 * is marked modified either way.
	 */
	public void setCodigo(String _codigo) {
		codigo = _codigo;
		codigoModified = true;
		codigoNull = (codigo == null);
	}

	public void setNullCodigo() {
		codigo = null;
		codigoModified = true;
		codigoNull = true;
	}

	public boolean isNullCodigo() {
		return codigoNull;
	}

	/**
	 * Same empty-string rule as getCodigo. Every String getter in this class follows it, so none
	 * of them returns null.
	 */
	public String getDescripcion() {
		if(descripcion == null)
			return "";
		if(descripcion.equals("null"))
			return "";
		return descripcion;
	}

	public void setDescripcion(String _descripcion) {
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
	}

	public void setNullDescripcion() {
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion() {
		return descripcionNull;
	}

	/**
	 * Returns false both for a stored 0 and for a null column. Use isNullActivo to tell the two
	 * apart.
	 */
	public boolean getActivo() {
		return activo;
	}

	public void setActivo(boolean _activo) {
		activo = _activo;
		activoModified = true;
		activoNull = false;
	}

	public void setNullActivo() {
		activo = false;
		activoModified = true;
		activoNull = true;
	}

	/**
	 * ACTIVO holds 1 or 0, so this sum counts the matching rows whose flag is 1. For example,
	 * three active and two inactive rows give 3.0.
	 */
	public static double sumActivo(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ACTIVO");
	}

	public boolean isNullActivo() {
		return activoNull;
	}

	public String getAcceso() {
		if(acceso == null)
			return "";
		if(acceso.equals("null"))
			return "";
		return acceso;
	}

	public void setAcceso(String _acceso) {
		acceso = _acceso;
		accesoModified = true;
		accesoNull = (acceso == null);
	}

	public void setNullAcceso() {
		acceso = null;
		accesoModified = true;
		accesoNull = true;
	}

	public boolean isNullAcceso() {
		return accesoNull;
	}

	/**
	 * A null column also returns 0 here, because setNullIdServidor and loadResultSet both leave 0
	 * in the field. isNullIdServidor tells them apart.
	 */
	public long getIdServidor() {
		return idServidor;
	}

	public void setIdServidor(long _idServidor) {
		idServidor = _idServidor;
		idServidorModified = true;
		idServidorNull = false;
	}

	public void setNullIdServidor() {
		idServidor = 0;
		idServidorModified = true;
		idServidorNull = true;
	}

	public static double sumIdServidor(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SERVIDOR");
	}

	public boolean isNullIdServidor() {
		return idServidorNull;
	}

	public String getRuta() {
		if(ruta == null)
			return "";
		if(ruta.equals("null"))
			return "";
		return ruta;
	}

	public void setRuta(String _ruta) {
		ruta = _ruta;
		rutaModified = true;
		rutaNull = (ruta == null);
	}

	public void setNullRuta() {
		ruta = null;
		rutaModified = true;
		rutaNull = true;
	}

	public boolean isNullRuta() {
		return rutaNull;
	}

	public String getNombreFichero() {
		if(nombreFichero == null)
			return "";
		if(nombreFichero.equals("null"))
			return "";
		return nombreFichero;
	}

	public void setNombreFichero(String _nombreFichero) {
		nombreFichero = _nombreFichero;
		nombreFicheroModified = true;
		nombreFicheroNull = (nombreFichero == null);
	}

	public void setNullNombreFichero() {
		nombreFichero = null;
		nombreFicheroModified = true;
		nombreFicheroNull = true;
	}

	public boolean isNullNombreFichero() {
		return nombreFicheroNull;
	}

	public boolean getBorrarFichero() {
		return borrarFichero;
	}

	/**
	 * false is still a non-null value: it is written as 0. Only setNullBorrarFichero makes the
	 * column write SQL NULL.
	 */
	public void setBorrarFichero(boolean _borrarFichero) {
		borrarFichero = _borrarFichero;
		borrarFicheroModified = true;
		borrarFicheroNull = false;
	}

	/**
	 * The field falls back to false, so getBorrarFichero cannot tell this state from a false
	 * value; isNullBorrarFichero can.
	 */
	public void setNullBorrarFichero() {
		borrarFichero = false;
		borrarFicheroModified = true;
		borrarFicheroNull = true;
	}

	public static double sumBorrarFichero(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "BORRAR_FICHERO");
	}

	public boolean isNullBorrarFichero() {
		return borrarFicheroNull;
	}

	public boolean getRenombrarFichero() {
		return renombrarFichero;
	}

	public void setRenombrarFichero(boolean _renombrarFichero) {
		renombrarFichero = _renombrarFichero;
		renombrarFicheroModified = true;
		renombrarFicheroNull = false;
	}

	public void setNullRenombrarFichero() {
		renombrarFichero = false;
		renombrarFicheroModified = true;
		renombrarFicheroNull = true;
	}

	public static double sumRenombrarFichero(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "RENOMBRAR_FICHERO");
	}

	public boolean isNullRenombrarFichero() {
		return renombrarFicheroNull;
	}

	public String getPrefijoFichero() {
		if(prefijoFichero == null)
			return "";
		if(prefijoFichero.equals("null"))
			return "";
		return prefijoFichero;
	}

	public void setPrefijoFichero(String _prefijoFichero) {
		prefijoFichero = _prefijoFichero;
		prefijoFicheroModified = true;
		prefijoFicheroNull = (prefijoFichero == null);
	}

	public void setNullPrefijoFichero() {
		prefijoFichero = null;
		prefijoFicheroModified = true;
		prefijoFicheroNull = true;
	}

	public boolean isNullPrefijoFichero() {
		return prefijoFicheroNull;
	}

	public String getPeriodicidad() {
		if(periodicidad == null)
			return "";
		if(periodicidad.equals("null"))
			return "";
		return periodicidad;
	}

	public void setPeriodicidad(String _periodicidad) {
		periodicidad = _periodicidad;
		periodicidadModified = true;
		periodicidadNull = (periodicidad == null);
	}

	public void setNullPeriodicidad() {
		periodicidad = null;
		periodicidadModified = true;
		periodicidadNull = true;
	}

	public boolean isNullPeriodicidad() {
		return periodicidadNull;
	}

	public String getHora() {
		if(hora == null)
			return "";
		if(hora.equals("null"))
			return "";
		return hora;
	}

	public void setHora(String _hora) {
		hora = _hora;
		horaModified = true;
		horaNull = (hora == null);
	}

	public void setNullHora() {
		hora = null;
		horaModified = true;
		horaNull = true;
	}

	public boolean isNullHora() {
		return horaNull;
	}

	public String getEmail() {
		if(email == null)
			return "";
		if(email.equals("null"))
			return "";
		return email;
	}

	public void setEmail(String _email) {
		email = _email;
		emailModified = true;
		emailNull = (email == null);
	}

	public void setNullEmail() {
		email = null;
		emailModified = true;
		emailNull = true;
	}

	public boolean isNullEmail() {
		return emailNull;
	}

	/**
	 * Returns the held object itself, or null when the column is null. This differs from the
	 * String getters, which never return null.
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself. The null flag is taken from that result, not from the argument.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate= SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the argument exactly as given, without the helper call that setCreateDate makes.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Same helper path as setCreateDate, applied to UPDATE_DATE.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate= SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Stores UPDATE_DATE without the helper call, like setCreateDateExtended.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public String getUpdateProgram() {
		if(updateProgram == null)
			return "";
		if(updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public String getUpdateUser() {
		if(updateUser == null)
			return "";
		if(updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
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
	 * Setting the Modified flag here has no effect on the SQL. insert and update always handle
	 * OPTIMIST_LOCK themselves, and update checks only the other columns' flags.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * The total of row versions, computed the same way as the other column sums.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public boolean getRenombrarError() {
		return renombrarError;
	}

	public void setRenombrarError(boolean _renombrarError) {
		renombrarError = _renombrarError;
		renombrarErrorModified = true;
		renombrarErrorNull = false;
	}

	public void setNullRenombrarError() {
		renombrarError = false;
		renombrarErrorModified = true;
		renombrarErrorNull = true;
	}

	public static double sumRenombrarError(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "RENOMBRAR_ERROR");
	}

	public boolean isNullRenombrarError() {
		return renombrarErrorNull;
	}

	public String getPrefijoError() {
		if(prefijoError == null)
			return "";
		if(prefijoError.equals("null"))
			return "";
		return prefijoError;
	}

	public void setPrefijoError(String _prefijoError) {
		prefijoError = _prefijoError;
		prefijoErrorModified = true;
		prefijoErrorNull = (prefijoError == null);
	}

	public void setNullPrefijoError() {
		prefijoError = null;
		prefijoErrorModified = true;
		prefijoErrorNull = true;
	}

	public boolean isNullPrefijoError() {
		return prefijoErrorNull;
	}

	public boolean getConvertirCsv() {
		return convertirCsv;
	}

	public void setConvertirCsv(boolean _convertirCsv) {
		convertirCsv = _convertirCsv;
		convertirCsvModified = true;
		convertirCsvNull = false;
	}

	public void setNullConvertirCsv() {
		convertirCsv = false;
		convertirCsvModified = true;
		convertirCsvNull = true;
	}

	public static double sumConvertirCsv(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "CONVERTIR_CSV");
	}

	public boolean isNullConvertirCsv() {
		return convertirCsvNull;
	}

	public String getSeparadorCsv() {
		if(separadorCsv == null)
			return "";
		if(separadorCsv.equals("null"))
			return "";
		return separadorCsv;
	}

	public void setSeparadorCsv(String _separadorCsv) {
		separadorCsv = _separadorCsv;
		separadorCsvModified = true;
		separadorCsvNull = (separadorCsv == null);
	}

	public void setNullSeparadorCsv() {
		separadorCsv = null;
		separadorCsvModified = true;
		separadorCsvNull = true;
	}

	public boolean isNullSeparadorCsv() {
		return separadorCsvNull;
	}

	public String getConcepto() {
		if(concepto == null)
			return "";
		if(concepto.equals("null"))
			return "";
		return concepto;
	}

	public void setConcepto(String _concepto) {
		concepto = _concepto;
		conceptoModified = true;
		conceptoNull = (concepto == null);
	}

	public void setNullConcepto() {
		concepto = null;
		conceptoModified = true;
		conceptoNull = true;
	}

	public boolean isNullConcepto() {
		return conceptoNull;
	}

	public String getEmailInfo() {
		if(emailInfo == null)
			return "";
		if(emailInfo.equals("null"))
			return "";
		return emailInfo;
	}

	public void setEmailInfo(String _emailInfo) {
		emailInfo = _emailInfo;
		emailInfoModified = true;
		emailInfoNull = (emailInfo == null);
	}

	public void setNullEmailInfo() {
		emailInfo = null;
		emailInfoModified = true;
		emailInfoNull = true;
	}

	public boolean isNullEmailInfo() {
		return emailInfoNull;
	}

	/**
	 * Builds a new object with the same values and null states as this one. It does not load
	 * anything from the database.
	 */
	public CenbdtPlantillaCarga copy() {
		CenbdtPlantillaCarga newObj = new CenbdtPlantillaCarga();
		// Each column is copied through the public setters, so every Modified flag of the copy is
		// set and an insert of the copy writes all columns.
		if(idPlantillaCargaNull)
			newObj.setNullIdPlantillaCarga();
		else newObj.setIdPlantillaCarga(getIdPlantillaCarga());

		if(idTipoPlantillaNull)
			newObj.setNullIdTipoPlantilla();
		else newObj.setIdTipoPlantilla(getIdTipoPlantilla());

		// String columns pass through their getters, so a non-null "null" text reaches the copy as
		// an empty string.
		if(codigoNull)
			newObj.setNullCodigo();
		else newObj.setCodigo(getCodigo());

		if(descripcionNull)
			newObj.setNullDescripcion();
		else newObj.setDescripcion(getDescripcion());

		if(activoNull)
			newObj.setNullActivo();
		else newObj.setActivo(getActivo());

		if(accesoNull)
			newObj.setNullAcceso();
		else newObj.setAcceso(getAcceso());

		if(idServidorNull)
			newObj.setNullIdServidor();
		else newObj.setIdServidor(getIdServidor());

		if(rutaNull)
			newObj.setNullRuta();
		else newObj.setRuta(getRuta());

		if(nombreFicheroNull)
			newObj.setNullNombreFichero();
		else newObj.setNombreFichero(getNombreFichero());

		if(borrarFicheroNull)
			newObj.setNullBorrarFichero();
		else newObj.setBorrarFichero(getBorrarFichero());

		if(renombrarFicheroNull)
			newObj.setNullRenombrarFichero();
		else newObj.setRenombrarFichero(getRenombrarFichero());

		if(prefijoFicheroNull)
			newObj.setNullPrefijoFichero();
		else newObj.setPrefijoFichero(getPrefijoFichero());

		if(periodicidadNull)
			newObj.setNullPeriodicidad();
		else newObj.setPeriodicidad(getPeriodicidad());

		if(horaNull)
			newObj.setNullHora();
		else newObj.setHora(getHora());

		if(emailNull)
			newObj.setNullEmail();
		else newObj.setEmail(getEmail());

		// Dates pass through setCreateDate and setUpdateDate, not the Extended setters, so the
		// copy holds the helper's result for each original date.
		if(createDateNull)
			newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());

		if(updateDateNull)
			newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());

		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());

		if(updateUserNull)
			newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());

		// The row version is copied too, so an update or delete on the copy matches the same row
		// version as the original.
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		if(renombrarErrorNull)
			newObj.setNullRenombrarError();
		else newObj.setRenombrarError(getRenombrarError());

		if(prefijoErrorNull)
			newObj.setNullPrefijoError();
		else newObj.setPrefijoError(getPrefijoError());

		if(convertirCsvNull)
			newObj.setNullConvertirCsv();
		else newObj.setConvertirCsv(getConvertirCsv());

		if(separadorCsvNull)
			newObj.setNullSeparadorCsv();
		else newObj.setSeparadorCsv(getSeparadorCsv());

		if(conceptoNull)
			newObj.setNullConcepto();
		else newObj.setConcepto(getConcepto());

		if(emailInfoNull)
			newObj.setNullEmailInfo();
		else newObj.setEmailInfo(getEmailInfo());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet. After
	 * it runs, update writes nothing until a setter changes a column again.
	 */
	protected void resetModifiedFlags() {
		idPlantillaCargaModified = false;
		idTipoPlantillaModified = false;
		codigoModified = false;
		descripcionModified = false;
		activoModified = false;
		accesoModified = false;
		idServidorModified = false;
		rutaModified = false;
		nombreFicheroModified = false;
		borrarFicheroModified = false;
		renombrarFicheroModified = false;
		prefijoFicheroModified = false;
		periodicidadModified = false;
		horaModified = false;
		emailModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		renombrarErrorModified = false;
		prefijoErrorModified = false;
		convertirCsvModified = false;
		separadorCsvModified = false;
		conceptoModified = false;
		emailInfoModified = false;
	}

	//---------------------------------------------------------------------
	// Class methods
	//---------------------------------------------------------------------

	protected void setModifiedFlags() {
		// Marks every column, the lock included, as modified. delete calls this, so an insert
		// after a delete writes the whole object back.
		idPlantillaCargaModified = true;
		idTipoPlantillaModified = true;
		codigoModified = true;
		descripcionModified = true;
		activoModified = true;
		accesoModified = true;
		idServidorModified = true;
		rutaModified = true;
		nombreFicheroModified = true;
		borrarFicheroModified = true;
		renombrarFicheroModified = true;
		prefijoFicheroModified = true;
		periodicidadModified = true;
		horaModified = true;
		emailModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		renombrarErrorModified = true;
		prefijoErrorModified = true;
		convertirCsvModified = true;
		separadorCsvModified = true;
		conceptoModified = true;
		emailInfoModified = true;
	}

	/**
	 * Inserts a row naming only the modified columns plus OPTIMIST_LOCK, binds values in the same
	 * order, writes 1 as the lock and then clears the Modified flags. Returns true whenever no
	 * SQLException is thrown.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		// These capacities are only starting sizes; the buffers grow if the text is longer.
		StringBuffer strColumns = new StringBuffer(370);
		StringBuffer strValues = new StringBuffer(78);
		// Separator written before the next entry: a space before the first column and a comma
		// before each later one, so neither list starts with a comma.
		char cFirstTime = ' ';
		if (idPlantillaCargaModified) {
			// Column names are wrapped in double quotes, which makes them quoted SQL identifiers
			// that are matched exactly as spelled.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PLANTILLA_CARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoPlantillaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO_PLANTILLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codigoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (accesoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACCESO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idServidorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SERVIDOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (rutaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RUTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nombreFicheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_FICHERO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (borrarFicheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BORRAR_FICHERO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (renombrarFicheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RENOMBRAR_FICHERO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (prefijoFicheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PREFIJO_FICHERO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodicidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERIODICIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (horaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (emailModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EMAIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (renombrarErrorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RENOMBRAR_ERROR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (prefijoErrorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PREFIJO_ERROR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (convertirCsvModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONVERTIR_CSV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (separadorCsvModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SEPARADOR_CSV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (conceptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (emailInfoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EMAIL_INFO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added. With only codigo modified, the lists become
		// "CODIGO","OPTIMIST_LOCK" and ?,?. With nothing modified, the statement inserts the lock
		// column alone.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 46 is the length of the fixed text appended below: 35 for the INSERT prefix, 10 for the
		// VALUES separator and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_PLANTILLA_CARGA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The binding pass below tests the same flags in the same order as the pass above,
			// which keeps each parameter index aligned with its column. Reordering one pass alone
			// would put values into the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
			if (idPlantillaCargaModified) {
				// The SQL NULL type is chosen by column kind: NUMERIC for numbers and booleans,
				// VARCHAR for text and DATE for dates.
				if (idPlantillaCargaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idPlantillaCarga);
				iIndex++;
			}
			if (idTipoPlantillaModified) {
				if (idTipoPlantillaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idTipoPlantilla);
				iIndex++;
			}
			if (codigoModified) {
				if (codigoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codigo);
				iIndex++;
			}
			if (descripcionModified) {
				if (descripcionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, descripcion);
				iIndex++;
			}
			if (activoModified) {
				// Booleans are sent as 1 or 0 so they fit a NUMERIC column.
				if (activoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(activo) ps.setInt(iIndex,1);
				else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (accesoModified) {
				if (accesoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, acceso);
				iIndex++;
			}
			if (idServidorModified) {
				if (idServidorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idServidor);
				iIndex++;
			}
			if (rutaModified) {
				if (rutaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, ruta);
				iIndex++;
			}
			if (nombreFicheroModified) {
				if (nombreFicheroNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, nombreFichero);
				iIndex++;
			}
			if (borrarFicheroModified) {
				if (borrarFicheroNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(borrarFichero) ps.setInt(iIndex,1);
				else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (renombrarFicheroModified) {
				if (renombrarFicheroNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(renombrarFichero) ps.setInt(iIndex,1);
				else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (prefijoFicheroModified) {
				if (prefijoFicheroNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, prefijoFichero);
				iIndex++;
			}
			if (periodicidadModified) {
				if (periodicidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, periodicidad);
				iIndex++;
			}
			if (horaModified) {
				if (horaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, hora);
				iIndex++;
			}
			if (emailModified) {
				if (emailNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, email);
				iIndex++;
			}
			if (createDateModified) {
				// A null flag that is false guarantees a non-null date here, because every date
				// setter and loadResultSet derive the flag from the stored reference.
				if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (renombrarErrorModified) {
				if (renombrarErrorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(renombrarError) ps.setInt(iIndex,1);
				else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (prefijoErrorModified) {
				if (prefijoErrorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, prefijoError);
				iIndex++;
			}
			if (convertirCsvModified) {
				if (convertirCsvNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(convertirCsv) ps.setInt(iIndex,1);
				else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (separadorCsvModified) {
				if (separadorCsvNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, separadorCsv);
				iIndex++;
			}
			if (conceptoModified) {
				if (conceptoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, concepto);
				iIndex++;
			}
			if (emailInfoModified) {
				if (emailInfoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, emailInfo);
				iIndex++;
			}
			// iIndex now points one past the last modified column, which is the placeholder for
			// the lock appended last above.
			ps.setLong(iIndex, (long) 1);
			// Sets the object's lock to 1 to match the row being written. This also sets its
			// Modified flag, which resetModifiedFlags clears again on success.
			setOptimistLock( (long) 1);
			ps.executeUpdate();
		} finally {
			// The statement is closed whether or not executeUpdate succeeded. If it threw,
			// resetModifiedFlags below is never reached and the flags stay set.
			if(ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column with the fixed SQL_INSERT_ALL statement and ignores the Modified flags.
	 * A column that was never set is written as NULL, because its Null flag starts true.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Binding follows the column list in SQL_INSERT_ALL, not the order in which the fields
			// are declared. OPTIMIST_LOCK is declared before renombrarError but is bound last
			// here.
			if (idPlantillaCargaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idPlantillaCarga);
			iIndex++;

			if (idTipoPlantillaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idTipoPlantilla);
			iIndex++;

			if (codigoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codigo);
			iIndex++;

			if (descripcionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, descripcion);
			iIndex++;

			if (activoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setInt(iIndex, activo ? 1 : 0);
			iIndex++;

			if (accesoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, acceso);
			iIndex++;

			if (idServidorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idServidor);
			iIndex++;

			if (rutaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, ruta);
			iIndex++;

			if (nombreFicheroNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, nombreFichero);
			iIndex++;

			if (borrarFicheroNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setInt(iIndex, borrarFichero ? 1 : 0);
			iIndex++;

			if (renombrarFicheroNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setInt(iIndex, renombrarFichero ? 1 : 0);
			iIndex++;

			if (prefijoFicheroNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, prefijoFichero);
			iIndex++;

			if (periodicidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, periodicidad);
			iIndex++;

			if (horaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, hora);
			iIndex++;

			if (emailNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, email);
			iIndex++;

			if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;

			if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;

			if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			iIndex++;

			if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;

			if (renombrarErrorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setInt(iIndex, renombrarError ? 1 : 0);
			iIndex++;

			if (prefijoErrorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, prefijoError);
			iIndex++;

			if (convertirCsvNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setInt(iIndex, convertirCsv ? 1 : 0);
			iIndex++;

			if (separadorCsvNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, separadorCsv);
			iIndex++;

			if (conceptoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, concepto);
			iIndex++;

			if (emailInfoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, emailInfo);
			iIndex++;

			// Parameter 26 is the lock, which is always 1 for a new row.
			ps.setLong(iIndex, 1);
			setOptimistLock((long) 1);
			ps.executeUpdate();
		} finally {
			if(ps!=null) ps.close();
		}
		// As in insert, the flags are cleared only after executeUpdate returns normally.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes the modified columns to the row with the same key and lock, advances the lock and
	 * clears the flags. Returns true early, without touching the database, when no data column is
	 * modified.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(422);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Placeholder value only; it is recomputed from optimistLock before it is bound.
		long lNextOptimistLock = 1;
		if (idPlantillaCargaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTILLA_CARGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTipoPlantillaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_PLANTILLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codigoModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activoModified) {
			strSet.append(cFirstTime);
			strSet.append("ACTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (accesoModified) {
			strSet.append(cFirstTime);
			strSet.append("ACCESO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idServidorModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SERVIDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (rutaModified) {
			strSet.append(cFirstTime);
			strSet.append("RUTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nombreFicheroModified) {
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_FICHERO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (borrarFicheroModified) {
			strSet.append(cFirstTime);
			strSet.append("BORRAR_FICHERO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (renombrarFicheroModified) {
			strSet.append(cFirstTime);
			strSet.append("RENOMBRAR_FICHERO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (prefijoFicheroModified) {
			strSet.append(cFirstTime);
			strSet.append("PREFIJO_FICHERO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodicidadModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODICIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (horaModified) {
			strSet.append(cFirstTime);
			strSet.append("HORA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (emailModified) {
			strSet.append(cFirstTime);
			strSet.append("EMAIL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (renombrarErrorModified) {
			strSet.append(cFirstTime);
			strSet.append("RENOMBRAR_ERROR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (prefijoErrorModified) {
			strSet.append(cFirstTime);
			strSet.append("PREFIJO_ERROR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (convertirCsvModified) {
			strSet.append(cFirstTime);
			strSet.append("CONVERTIR_CSV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (separadorCsvModified) {
			strSet.append(cFirstTime);
			strSet.append("SEPARADOR_CSV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (conceptoModified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (emailInfoModified) {
			strSet.append(cFirstTime);
			strSet.append("EMAIL_INFO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is always the last SET item, so the next lock value is bound right
		// after the data columns.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Only the data columns' flags set hasColumnToUpdate. A change to optimistLock alone
		// leaves it false, and nothing is written.
		if (!hasColumnToUpdate) return true;
		// 81 is the length of the fixed text: 34 for the UPDATE prefix and 47 for the WHERE
		// clause.
		StringBuffer strSentence = new StringBuffer(81 + strSet.length());
		strSentence.append("UPDATE CENBDT_PLANTILLA_CARGA SET ");
		strSentence.append(strSet);
		// The WHERE clause binds the key field and the lock as currently held. A row whose lock
		// was advanced by another writer matches nothing, and the exception below is thrown.
		strSentence.append(" WHERE ID_PLANTILLA_CARGA=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			// As in insert, this binding pass repeats the SET pass's flag checks in the same order
			// so the indexes stay aligned.
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (idPlantillaCargaModified) {
				if (idPlantillaCargaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else psUpdate.setLong(iIndex, idPlantillaCarga);
				iIndex++;
			}
			if (idTipoPlantillaModified) {
				if (idTipoPlantillaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else psUpdate.setLong(iIndex, idTipoPlantilla);
				iIndex++;
			}
			if (codigoModified) {
				if (codigoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, codigo);
				iIndex++;
			}
			if (descripcionModified) {
				if (descripcionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, descripcion);
				iIndex++;
			}
			if (activoModified) {
				if (activoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(activo) psUpdate.setInt(iIndex,1);
				else psUpdate.setInt(iIndex,0);
				iIndex++;
			}
			if (accesoModified) {
				if (accesoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, acceso);
				iIndex++;
			}
			if (idServidorModified) {
				if (idServidorNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else psUpdate.setLong(iIndex, idServidor);
				iIndex++;
			}
			if (rutaModified) {
				if (rutaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, ruta);
				iIndex++;
			}
			if (nombreFicheroModified) {
				if (nombreFicheroNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, nombreFichero);
				iIndex++;
			}
			if (borrarFicheroModified) {
				if (borrarFicheroNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(borrarFichero) psUpdate.setInt(iIndex,1);
				else psUpdate.setInt(iIndex,0);
				iIndex++;
			}
			if (renombrarFicheroModified) {
				if (renombrarFicheroNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(renombrarFichero) psUpdate.setInt(iIndex,1);
				else psUpdate.setInt(iIndex,0);
				iIndex++;
			}
			if (prefijoFicheroModified) {
				if (prefijoFicheroNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, prefijoFichero);
				iIndex++;
			}
			if (periodicidadModified) {
				if (periodicidadNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, periodicidad);
				iIndex++;
			}
			if (horaModified) {
				if (horaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, hora);
				iIndex++;
			}
			if (emailModified) {
				if (emailNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, email);
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, updateUser);
				iIndex++;
			}
			if (renombrarErrorModified) {
				if (renombrarErrorNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(renombrarError) psUpdate.setInt(iIndex,1);
				else psUpdate.setInt(iIndex,0);
				iIndex++;
			}
			if (prefijoErrorModified) {
				if (prefijoErrorNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, prefijoError);
				iIndex++;
			}
			if (convertirCsvModified) {
				if (convertirCsvNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(convertirCsv) psUpdate.setInt(iIndex,1);
				else psUpdate.setInt(iIndex,0);
				iIndex++;
			}
			if (separadorCsvModified) {
				if (separadorCsvNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, separadorCsv);
				iIndex++;
			}
			if (conceptoModified) {
				if (conceptoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, concepto);
				iIndex++;
			}
			if (emailInfoModified) {
				if (emailInfoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, emailInfo);
				iIndex++;
			}
			// Optimistic lock cycles from 1 to 99
			if(optimistLock < 99) lNextOptimistLock = optimistLock + 1;
			else lNextOptimistLock = 1;
			// For example, lock 42 writes 43 and lock 99 writes 1. A lock of 0 also gives 1, and
			// so does any value above 99.
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			// The two WHERE parameters come after the SET parameters: the key first, then the lock
			// as it was before this update.
			psUpdate.setLong(iIndex, idPlantillaCarga);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);

			// Zero affected rows means no row has this key with this lock. The exception leaves
			// this object's lock and Modified flags unchanged.
			if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANTILLA_CARGA");
		} finally {
			if(psUpdate!=null) psUpdate.close();
		}
		// The object takes the new lock only after the row was written, so a later update or
		// delete on this object matches the row again.
		this.setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Deletes the row that matches both the key and the current lock. Throws
	 * GcgcCorruptedRegisterException when no row matches, and marks every column modified on
	 * success.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idPlantillaCarga);
			iIndex++;
			// The lock as held in memory. After a successful update it equals the value that
			// update wrote.
			ps.setLong(iIndex, optimistLock);
			int numDeleted = ps.executeUpdate();
			if (numDeleted == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANTILLA_CARGA");
			}
		} finally {
			if(ps!=null) ps.close();
		}
		// After a delete every column counts as modified, so insert would write the whole object
		// back, with the lock reset to 1.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns an object loaded from the row with this key, or null when no row has it. The
	 * returned object has no Modified flags set.
	 */
	public static CenbdtPlantillaCarga read(
		Connection _connection,
		long _idPlantillaCarga)
		throws SQLException {
		CenbdtPlantillaCarga refCenbdtPlantillaCarga = new CenbdtPlantillaCarga();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPlantillaCarga);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row of the result is loaded.
		if (rs.next()) {
			refCenbdtPlantillaCarga.loadResultSet(rs);
		} else {
			refCenbdtPlantillaCarga = null;
		}
		// Under JDBC, closing the statement also closes the result set it produced.
		ps.close();
		return refCenbdtPlantillaCarga;
	}

	/**
	 * Reads the current row of _rs into every field by column name. The caller positions the
	 * cursor first, as read, search and SQLIterator do with next().
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException {
		idPlantillaCarga = _rs.getLong("ID_PLANTILLA_CARGA");
		// wasNull reports on the get call just before it, so each null flag must be read straight
		// after its column. getLong and getBoolean return 0 and false for SQL NULL, which is why
		// the separate flag is needed.
		idPlantillaCargaNull = _rs.wasNull();
		idTipoPlantilla = _rs.getLong("ID_TIPO_PLANTILLA");
		idTipoPlantillaNull = _rs.wasNull();
		codigo = _rs.getString("CODIGO");
		codigoNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		// The 1 or 0 written by insert and update reads back here as true or false.
		activo = _rs.getBoolean("ACTIVO");
		activoNull = _rs.wasNull();
		acceso = _rs.getString("ACCESO");
		accesoNull = _rs.wasNull();
		idServidor = _rs.getLong("ID_SERVIDOR");
		idServidorNull = _rs.wasNull();
		ruta = _rs.getString("RUTA");
		rutaNull = _rs.wasNull();
		nombreFichero = _rs.getString("NOMBRE_FICHERO");
		nombreFicheroNull = _rs.wasNull();
		borrarFichero = _rs.getBoolean("BORRAR_FICHERO");
		borrarFicheroNull = _rs.wasNull();
		renombrarFichero = _rs.getBoolean("RENOMBRAR_FICHERO");
		renombrarFicheroNull = _rs.wasNull();
		prefijoFichero = _rs.getString("PREFIJO_FICHERO");
		prefijoFicheroNull = _rs.wasNull();
		periodicidad = _rs.getString("PERIODICIDAD");
		periodicidadNull = _rs.wasNull();
		hora = _rs.getString("HORA");
		horaNull = _rs.wasNull();
		email = _rs.getString("EMAIL");
		emailNull = _rs.wasNull();
		// For a non-null value getDate is called twice, and wasNull below reports on the second
		// call. For a null value there is a single call, and wasNull reports true.
		if (_rs.getDate("CREATE_DATE") != null) {
			// The value is wrapped in a new java.sql.Date built from its millisecond value.
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		renombrarError = _rs.getBoolean("RENOMBRAR_ERROR");
		renombrarErrorNull = _rs.wasNull();
		prefijoError = _rs.getString("PREFIJO_ERROR");
		prefijoErrorNull = _rs.wasNull();
		convertirCsv = _rs.getBoolean("CONVERTIR_CSV");
		convertirCsvNull = _rs.wasNull();
		separadorCsv = _rs.getString("SEPARADOR_CSV");
		separadorCsvNull = _rs.wasNull();
		concepto = _rs.getString("CONCEPTO");
		conceptoNull = _rs.wasNull();
		emailInfo = _rs.getString("EMAIL_INFO");
		emailInfoNull = _rs.wasNull();
		// Clearing the flags last means a freshly loaded object writes nothing on update until a
		// setter changes a column.
		resetModifiedFlags();

	}

	//---------------------------------------------------------------------
	// Search methods
	//---------------------------------------------------------------------

	public static Vector search(
		Connection _connection,
		String _where,
		String _sort)
		throws SQLException {
		// _where and _sort are appended as raw SQL text, not as bound parameters, and a null or
		// blank value drops its clause. For example, "ACTIVO=1" and "CODIGO" give SELECT * FROM
		// CENBDT_PLANTILLA_CARGA WHERE ACTIVO=1 ORDER BY CODIGO.
		String query = "SELECT * FROM CENBDT_PLANTILLA_CARGA ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtPlantillaCargaes = new Vector();
		// Each row becomes a separate loaded object. The Vector is empty when nothing matches.
		while (ls_rs.next()) {
			CenbdtPlantillaCarga myCenbdtPlantillaCarga = new CenbdtPlantillaCarga();
			myCenbdtPlantillaCarga.loadResultSet(ls_rs);
			myCenbdtPlantillaCargaes.addElement(myCenbdtPlantillaCarga);
		}
		// The result set is closed before its statement.
		ls_rs.close();
		myStatement.close();
		return myCenbdtPlantillaCargaes;
	}

	/**
	 * Runs the same query as search but returns the open result set wrapped in SQLIterator, which
	 * loads rows one at a time. The statement stays open until the caller calls close on the
	 * iterator.
	 */
	public static ISQLIterator searchIterator(
		Connection _connection,
		String _where,
		String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENBDT_PLANTILLA_CARGA ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves to the first row.
		ISQLIterator itCenbdtPlantillaCargaes = new SQLIterator(ls_rs);
		return itCenbdtPlantillaCargaes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call below is enough. When no
	 * row matches, the result is 0.
	 */
	public static long countByCriteria(
		Connection _connection,
		String _where)
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANTILLA_CARGA ";
		if (_where != null && _where.trim().length() > 0)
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
	 * _columnName goes into the SQL unquoted; the per-column sum methods pass fixed names. SUM
	 * over no rows yields SQL NULL, which getDouble returns as 0.0, so "no match" and a true total
	 * of zero look the same.
	 */
	private static double sumByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PLANTILLA_CARGA ";
		if (_where != null && _where.trim().length() > 0)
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
	 * _function is placed in front of the column, so any single-argument SQL aggregate can be run
	 * this way. maxByCriteria and minByCriteria pass MAX and MIN.
	 */
	private static Object functionByCriteria(
		Connection _connection,
		String _where,
		String _columnName,
		String _function)
		throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PLANTILLA_CARGA ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Stays null when no row comes back or when the aggregate itself is SQL NULL, as MAX over
		// no matching rows is.
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date, the
			// type the date fields here use. Any other type is returned as the driver gave it.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of the named column over the matching rows, typed as
	 * functionByCriteria describes. For example, a numeric key column that the driver returns as
	 * BigDecimal comes back as a Double.
	 */
	public static Object maxByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Smallest value of the named column, with the same typing and null rules as maxByCriteria.
	 */
	public static Object minByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Asks the default generator of SequenceGeneratorManager for a value of the sequence named
	 * CENBDT_SEQ_PLANTILLA_CARGA, passing this class's name and the caller's connection. The value
	 * is stored as the key and marked modified, so insert writes it.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
   		setIdPlantillaCarga(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PLANTILLA_CARGA", this.getClass().getName(), _connection));
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the Pool singleton. The finally
	 * block returns the connection to the pool even when the sequence call fails.
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne tells whether the result set is on a row that has not been returned
	 * yet.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs)throws SQLException {
			rs = _rs;
			// Moving to the first row here lets hasNext answer correctly before next has ever been
			// called.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row, then advances so that hasNext answers for the following row. Past
		 * the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtPlantillaCarga myCenbdtPlantillaCarga = new CenbdtPlantillaCarga();
				myCenbdtPlantillaCarga.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtPlantillaCarga;
			} else throw new NoSuchElementException();
		}
		/**
		 * Closes the statement that produced the result set, then the result set itself. Callers
		 * of searchIterator must call this to release the statement.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
