/*
 * Maps rows of the CENBDT_DOCUM table to objects and back over JDBC. Beside each column value the
 * object keeps a flag for SQL NULL and a flag for whether the column changed since the last load
 * or write. Setters raise both flags, insert and update build their SQL only from columns whose
 * changed flag is set, and a successful insert, insertAll, update or loadResultSet clears the
 * changed flags again, while delete sets all of them. Concurrency rests on the OPTIMIST_LOCK
 * column: inserts write 1, each update must match the lock held in memory and moves it one step
 * forward, wrapping from 99 back to 1, and a write that touches no row raises
 * GcgcCorruptedRegisterException. Static helpers read one row by id, search with caller-supplied
 * WHERE and ORDER BY text into a Vector or a lazy iterator, and compute counts, sums, maxima and
 * minima.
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
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

//========================================================================================================
// Tabla: CENBDT_DOCUM
// Desc : Clase CENBDT_DOCUM
//========================================================================================================

public class CenbdtDocum {

	// Sentencias SQL.
	private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_DOCUM(ID_DOCUM,COD_DOCUM,VERSION,COD_ESTADO,FEC_HOR_ACT,COD_USUARIO_ACT,PATH_DOCUM,PROGRAMA_ACT,FEC_HOR_CREACION,FECHA_VERSION,DESC_DOCUM,TIPO_DOCUM,GENERACION_PROPIA,FABRICANTE_DOCUM,OBSERVACIONES,ULTIMA_VERSION,RESPONSABLE_DOCUM,UBICACION_FISICA,COD_DOCUM_EXT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the id and the lock held in memory still match the row, so a row
	 * written by someone else since it was read is left in place and delete reports it.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENBDT_DOCUM WHERE ID_DOCUM=? AND OPTIMIST_LOCK=?";
	/**
	 * Reads every column of at most one row; loadResultSet picks columns out by name, so their
	 * order in the table does not matter.
	 */
	private final static String SQL_READ = "SELECT * FROM CENBDT_DOCUM WHERE ID_DOCUM=?";

	// Atributos y sus banderas de existencia.
	private long idDocum;
	/**
	 * Every column is held as three fields: the value, a Null flag that starts true so an
	 * untouched object reads as all NULL, and a Modified flag that starts false and decides
	 * whether insert and update send the column. Primitive columns keep 0 or false while NULL, so
	 * test the Null flag rather than the value.
	 */
	private boolean idDocumNull = true;
	private boolean idDocumModified = false;

	private java.lang.String codDocum;
	private boolean codDocumNull = true;
	private boolean codDocumModified = false;

	private long version;
	private boolean versionNull = true;
	private boolean versionModified = false;

	private java.lang.String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private java.lang.String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Lock counter matched by update and delete; insert and insertAll always write 1 whatever was
	 * set here, and a successful update replaces it with the next value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private java.lang.String pathDocum;
	private boolean pathDocumNull = true;
	private boolean pathDocumModified = false;

	private java.lang.String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;

	private java.sql.Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;

	private java.sql.Date fechaVersion;
	private boolean fechaVersionNull = true;
	private boolean fechaVersionModified = false;

	private java.lang.String descDocum;
	private boolean descDocumNull = true;
	private boolean descDocumModified = false;

	private java.lang.String tipoDocum;
	private boolean tipoDocumNull = true;
	private boolean tipoDocumModified = false;

	/**
	 * Boolean columns are written as the numbers 1 and 0 and read back with getBoolean, which maps
	 * that stored number to true or false.
	 */
	private boolean generacionPropia;
	private boolean generacionPropiaNull = true;
	private boolean generacionPropiaModified = false;

	private java.lang.String fabricanteDocum;
	private boolean fabricanteDocumNull = true;
	private boolean fabricanteDocumModified = false;

	private java.lang.String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;

	private boolean ultimaVersion;
	private boolean ultimaVersionNull = true;
	private boolean ultimaVersionModified = false;

	private java.lang.String responsableDocum;
	private boolean responsableDocumNull = true;
	private boolean responsableDocumModified = false;

	private java.lang.String ubicacionFisica;
	private boolean ubicacionFisicaNull = true;
	private boolean ubicacionFisicaModified = false;

	private java.lang.String codDocumExt;
	private boolean codDocumExtNull = true;
	private boolean codDocumExtModified = false;

	// Constructor
	public CenbdtDocum() {
	}

	// Getters, Setters y Checks de Nulo.
	public long getIdDocum() {
		return idDocum;
	}

	/**
	 * Any setter marks the column for the next insert or update even when the value is unchanged;
	 * a long can never be null, so the Null flag is simply cleared.
	 */
	public void setIdDocum(long _idDocum) {
		idDocum = _idDocum;
		idDocumModified = true;
		idDocumNull = false;
	}

	/**
	 * Stores 0 as well as the flag, so getIdDocum returns 0 for a NULL id; insert and update then
	 * bind SQL NULL, while delete binds the raw 0.
	 */
	public void setNullIdDocum() {
		idDocum = 0;
		idDocumModified = true;
		idDocumNull = true;
	}

	// Suma (sumatory) de idDocum
	public static double sumIdDocum(Connection _connection, String _where) throws java.sql.SQLException {
		// Delegates to sumByCriteria with the column name fixed; the result comes back as a double
		// even though the column is held as a long here.
		return sumByCriteria(_connection, _where, "ID_DOCUM");
	}

	public boolean isNullIdDocum() {
		return idDocumNull;
	}

	public java.lang.String getCodDocum() {
		// Returns an empty string both for a NULL column and for the literal text "null", so
		// callers never get null back; isNullCodDocum is the way to tell NULL from empty.
		if (codDocum == null)
			return "";
		if (codDocum.equals("null"))
			return "";
		return codDocum;
	}

	public void setCodDocum(java.lang.String _codDocum) {
		codDocum = _codDocum;
		codDocumModified = true;
		// The Null flag follows the argument, so passing null has the same effect as
		// setNullCodDocum.
		codDocumNull = (codDocum == null) ? true : false;
	}

	public void setNullCodDocum() {
		codDocum = null;
		codDocumModified = true;
		codDocumNull = true;
	}

	public boolean isNullCodDocum() {
		return codDocumNull;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long _version) {
		version = _version;
		versionModified = true;
		versionNull = false;
	}

	public void setNullVersion() {
		version = 0;
		versionModified = true;
		versionNull = true;
	}

	// Suma (sumatory) de version
	public static double sumVersion(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VERSION");
	}

	public boolean isNullVersion() {
		return versionNull;
	}

	public java.lang.String getCodEstado() {
		if (codEstado == null)
			return "";
		if (codEstado.equals("null"))
			return "";
		return codEstado;
	}

	public void setCodEstado(java.lang.String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null) ? true : false;
	}

	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
		return codEstadoNull;
	}

	/**
	 * Returns the stored Date object itself, or null when the column is NULL.
	 */
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(java.sql.Date _fecHorAct) {
		// Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument,
		// and the Null flag is taken from that result; setFecHorActExtended stores the argument
		// unchanged.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null) ? true : false;
	}

	/**
	 * Stores the argument as given, without the helper; copy uses this variant so a copied date is
	 * not passed through the helper a second time.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null) ? true : false;
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public java.lang.String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(java.lang.String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null) ? true : false;
	}

	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Sets the lock that the next update or delete must find in the row; insert ignores this value
	 * and writes 1.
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

	// Suma (sumatory) de optimistLock
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public java.lang.String getPathDocum() {
		if (pathDocum == null)
			return "";
		if (pathDocum.equals("null"))
			return "";
		return pathDocum;
	}

	public void setPathDocum(java.lang.String _pathDocum) {
		pathDocum = _pathDocum;
		pathDocumModified = true;
		pathDocumNull = (pathDocum == null) ? true : false;
	}

	public void setNullPathDocum() {
		pathDocum = null;
		pathDocumModified = true;
		pathDocumNull = true;
	}

	public boolean isNullPathDocum() {
		return pathDocumNull;
	}

	public java.lang.String getProgramaAct() {
		if (programaAct == null)
			return "";
		if (programaAct.equals("null"))
			return "";
		return programaAct;
	}

	public void setProgramaAct(java.lang.String _programaAct) {
		programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null) ? true : false;
	}

	public void setNullProgramaAct() {
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}

	public boolean isNullProgramaAct() {
		return programaActNull;
	}

	public java.sql.Date getFecHorCreacion() {
		return fecHorCreacion;
	}

	public void setFecHorCreacion(java.sql.Date _fecHorCreacion) {
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null) ? true : false;
	}

	public void setFecHorCreacionExtended(java.sql.Date _fecHorCreacion) {
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null) ? true : false;
	}

	public void setNullFecHorCreacion() {
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}

	public java.sql.Date getFechaVersion() {
		return fechaVersion;
	}

	public void setFechaVersion(java.sql.Date _fechaVersion) {
		fechaVersion = SQLLanguageHelper.simpleDateWithoutTime(_fechaVersion);
		fechaVersionModified = true;
		fechaVersionNull = (fechaVersion == null) ? true : false;
	}

	public void setFechaVersionExtended(java.sql.Date _fechaVersion) {
		fechaVersion = _fechaVersion;
		fechaVersionModified = true;
		fechaVersionNull = (fechaVersion == null) ? true : false;
	}

	public void setNullFechaVersion() {
		fechaVersion = null;
		fechaVersionModified = true;
		fechaVersionNull = true;
	}

	public boolean isNullFechaVersion() {
		return fechaVersionNull;
	}

	public java.lang.String getDescDocum() {
		if (descDocum == null)
			return "";
		if (descDocum.equals("null"))
			return "";
		return descDocum;
	}

	public void setDescDocum(java.lang.String _descDocum) {
		descDocum = _descDocum;
		descDocumModified = true;
		descDocumNull = (descDocum == null) ? true : false;
	}

	public void setNullDescDocum() {
		descDocum = null;
		descDocumModified = true;
		descDocumNull = true;
	}

	public boolean isNullDescDocum() {
		return descDocumNull;
	}

	public java.lang.String getTipoDocum() {
		if (tipoDocum == null)
			return "";
		if (tipoDocum.equals("null"))
			return "";
		return tipoDocum;
	}

	public void setTipoDocum(java.lang.String _tipoDocum) {
		tipoDocum = _tipoDocum;
		tipoDocumModified = true;
		tipoDocumNull = (tipoDocum == null) ? true : false;
	}

	public void setNullTipoDocum() {
		tipoDocum = null;
		tipoDocumModified = true;
		tipoDocumNull = true;
	}

	public boolean isNullTipoDocum() {
		return tipoDocumNull;
	}

	public boolean getGeneracionPropia() {
		return generacionPropia;
	}

	public void setGeneracionPropia(boolean _generacionPropia) {
		generacionPropia = _generacionPropia;
		generacionPropiaModified = true;
		generacionPropiaNull = false;
	}

	public void setNullGeneracionPropia() {
		generacionPropia = false;
		generacionPropiaModified = true;
		generacionPropiaNull = true;
	}

	// Suma (sumatory) de generacionPropia
	public static double sumGeneracionPropia(Connection _connection, String _where) throws java.sql.SQLException {
		// GENERACION_PROPIA holds 1 or 0, so its sum counts the rows that are true; for rows
		// holding 1, 0 and 1 the result is 2.0.
		return sumByCriteria(_connection, _where, "GENERACION_PROPIA");
	}

	public boolean isNullGeneracionPropia() {
		return generacionPropiaNull;
	}

	public java.lang.String getFabricanteDocum() {
		if (fabricanteDocum == null)
			return "";
		if (fabricanteDocum.equals("null"))
			return "";
		return fabricanteDocum;
	}

	public void setFabricanteDocum(java.lang.String _fabricanteDocum) {
		fabricanteDocum = _fabricanteDocum;
		fabricanteDocumModified = true;
		fabricanteDocumNull = (fabricanteDocum == null) ? true : false;
	}

	public void setNullFabricanteDocum() {
		fabricanteDocum = null;
		fabricanteDocumModified = true;
		fabricanteDocumNull = true;
	}

	public boolean isNullFabricanteDocum() {
		return fabricanteDocumNull;
	}

	public java.lang.String getObservaciones() {
		if (observaciones == null)
			return "";
		if (observaciones.equals("null"))
			return "";
		return observaciones;
	}

	public void setObservaciones(java.lang.String _observaciones) {
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones == null) ? true : false;
	}

	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}

	public boolean isNullObservaciones() {
		return observacionesNull;
	}

	public boolean getUltimaVersion() {
		return ultimaVersion;
	}

	public void setUltimaVersion(boolean _ultimaVersion) {
		ultimaVersion = _ultimaVersion;
		ultimaVersionModified = true;
		ultimaVersionNull = false;
	}

	public void setNullUltimaVersion() {
		ultimaVersion = false;
		ultimaVersionModified = true;
		ultimaVersionNull = true;
	}

	// Suma (sumatory) de ultimaVersion
	public static double sumUltimaVersion(Connection _connection, String _where) throws java.sql.SQLException {
		// Like sumGeneracionPropia, this counts the rows whose ULTIMA_VERSION is stored as 1.
		return sumByCriteria(_connection, _where, "ULTIMA_VERSION");
	}

	public boolean isNullUltimaVersion() {
		return ultimaVersionNull;
	}

	public java.lang.String getResponsableDocum() {
		if (responsableDocum == null)
			return "";
		if (responsableDocum.equals("null"))
			return "";
		return responsableDocum;
	}

	public void setResponsableDocum(java.lang.String _responsableDocum) {
		responsableDocum = _responsableDocum;
		responsableDocumModified = true;
		responsableDocumNull = (responsableDocum == null) ? true : false;
	}

	public void setNullResponsableDocum() {
		responsableDocum = null;
		responsableDocumModified = true;
		responsableDocumNull = true;
	}

	public boolean isNullResponsableDocum() {
		return responsableDocumNull;
	}

	public java.lang.String getUbicacionFisica() {
		if (ubicacionFisica == null)
			return "";
		if (ubicacionFisica.equals("null"))
			return "";
		return ubicacionFisica;
	}

	public void setUbicacionFisica(java.lang.String _ubicacionFisica) {
		ubicacionFisica = _ubicacionFisica;
		ubicacionFisicaModified = true;
		ubicacionFisicaNull = (ubicacionFisica == null) ? true : false;
	}

	public void setNullUbicacionFisica() {
		ubicacionFisica = null;
		ubicacionFisicaModified = true;
		ubicacionFisicaNull = true;
	}

	public boolean isNullUbicacionFisica() {
		return ubicacionFisicaNull;
	}

	public java.lang.String getCodDocumExt() {
		if (codDocumExt == null)
			return "";
		if (codDocumExt.equals("null"))
			return "";
		return codDocumExt;
	}

	public void setCodDocumExt(java.lang.String _codDocumExt) {
		codDocumExt = _codDocumExt;
		codDocumExtModified = true;
		codDocumExtNull = (codDocumExt == null) ? true : false;
	}

	public void setNullCodDocumExt() {
		codDocumExt = null;
		codDocumExtModified = true;
		codDocumExtNull = true;
	}

	public boolean isNullCodDocumExt() {
		return codDocumExtNull;
	}

	/**
	 * Builds a new object through the public setters, so every column of the copy is marked
	 * modified and inserting the copy writes all columns. String values travel through the
	 * getters, so a string field holding the text "null" arrives as an empty string with its Null
	 * flag cleared. The three dates go through the Extended setters, so the copy refers to the
	 * same Date objects as the source.
	 */
	public CenbdtDocum copy() {
		CenbdtDocum newObj = new CenbdtDocum();

		if (idDocumNull) newObj.setNullIdDocum(); else newObj.setIdDocum(getIdDocum());
		if (codDocumNull) newObj.setNullCodDocum(); else newObj.setCodDocum(getCodDocum());
		if (versionNull) newObj.setNullVersion(); else newObj.setVersion(getVersion());
		if (codEstadoNull) newObj.setNullCodEstado(); else newObj.setCodEstado(getCodEstado());
		if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorActExtended(getFecHorAct());
		if (codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if (pathDocumNull) newObj.setNullPathDocum(); else newObj.setPathDocum(getPathDocum());
		if (programaActNull) newObj.setNullProgramaAct(); else newObj.setProgramaAct(getProgramaAct());
		if (fecHorCreacionNull) newObj.setNullFecHorCreacion(); else newObj.setFecHorCreacionExtended(getFecHorCreacion());
		if (fechaVersionNull) newObj.setNullFechaVersion(); else newObj.setFechaVersionExtended(getFechaVersion());
		if (descDocumNull) newObj.setNullDescDocum(); else newObj.setDescDocum(getDescDocum());
		if (tipoDocumNull) newObj.setNullTipoDocum(); else newObj.setTipoDocum(getTipoDocum());
		if (generacionPropiaNull) newObj.setNullGeneracionPropia(); else newObj.setGeneracionPropia(getGeneracionPropia());
		if (fabricanteDocumNull) newObj.setNullFabricanteDocum(); else newObj.setFabricanteDocum(getFabricanteDocum());
		if (observacionesNull) newObj.setNullObservaciones(); else newObj.setObservaciones(getObservaciones());
		if (ultimaVersionNull) newObj.setNullUltimaVersion(); else newObj.setUltimaVersion(getUltimaVersion());
		if (responsableDocumNull) newObj.setNullResponsableDocum(); else newObj.setResponsableDocum(getResponsableDocum());
		if (ubicacionFisicaNull) newObj.setNullUbicacionFisica(); else newObj.setUbicacionFisica(getUbicacionFisica());
		if (codDocumExtNull) newObj.setNullCodDocumExt(); else newObj.setCodDocumExt(getCodDocumExt());

		return newObj;
	}

	/**
	 * Called after each successful insert, insertAll, update and loadResultSet so the object
	 * counts as in step with its row; values and Null flags are left as they are.
	 */
	protected void resetModifiedFlags() {
		idDocumModified = false;
		codDocumModified = false;
		versionModified = false;
		codEstadoModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		pathDocumModified = false;
		programaActModified = false;
		fecHorCreacionModified = false;
		fechaVersionModified = false;
		descDocumModified = false;
		tipoDocumModified = false;
		generacionPropiaModified = false;
		fabricanteDocumModified = false;
		observacionesModified = false;
		ultimaVersionModified = false;
		responsableDocumModified = false;
		ubicacionFisicaModified = false;
		codDocumExtModified = false;
	}

	/**
	 * Used by delete so that the same object, inserted again, writes every column instead of only
	 * OPTIMIST_LOCK.
	 */
	protected void setModifiedFlags() {
		idDocumModified = true;
		codDocumModified = true;
		versionModified = true;
		codEstadoModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		pathDocumModified = true;
		programaActModified = true;
		fecHorCreacionModified = true;
		fechaVersionModified = true;
		descDocumModified = true;
		tipoDocumModified = true;
		generacionPropiaModified = true;
		fabricanteDocumModified = true;
		observacionesModified = true;
		ultimaVersionModified = true;
		responsableDocumModified = true;
		ubicacionFisicaModified = true;
		codDocumExtModified = true;
	}

	// Métodos de Persistencia genericos.
	// -----------------------------------------------------------------------
	public boolean insert(Connection _connection)
	     throws java.sql.SQLException {
		// Initial capacities are only sizing hints; the buffers grow if the column list is longer.
		StringBuffer strColumns = new StringBuffer(310);
		StringBuffer strValues = new StringBuffer(60);

		// Separator for the next item: a space before the first column, then a comma, so neither
		// list starts with a comma. With only COD_DOCUM modified the lists become
		// "COD_DOCUM","OPTIMIST_LOCK" and  ?,? with a leading space.
		char cFirstTime = ' ';

		// Each block adds its column and placeholder only when the field was set since the last
		// load or write; columns left out of the statement are filled by the database with its
		// default or NULL.
		if (idDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (versionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VERSION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO");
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
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (pathDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PATH_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (programaActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaVersionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FECHA_VERSION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESC_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (generacionPropiaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("GENERACION_PROPIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fabricanteDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FABRICANTE_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ultimaVersionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ULTIMA_VERSION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (responsableDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("RESPONSABLE_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ubicacionFisicaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UBICACION_FISICA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codDocumExtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_DOCUM_EXT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is added unconditionally and last, so an object with no modified column
		// still yields a valid INSERT of just the lock, and its placeholder is always the final
		// one.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 36 is the length of the fixed text appended below: 25 for the opening up to the bracket,
		// 10 for the VALUES part and 1 for the closing bracket.
		StringBuffer strSentence = new StringBuffer(36+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_DOCUM(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameter positions start at 1 and advance only for columns added above; the binding
		// blocks must keep the same order and conditions as the column blocks or values land in
		// the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idDocumModified) {
				if (idDocumNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idDocum);
				iIndex++;
			}

			if (codDocumModified) {
				if (codDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codDocum);
				iIndex++;
			}

			if (versionModified) {
				if (versionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, version);
				iIndex++;
			}

			if (codEstadoModified) {
				if (codEstadoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codEstado);
				iIndex++;
			}

			// Dates are bound as timestamps built from the millisecond value, so any time of day
			// held in the date is sent too; a NULL is declared with type DATE.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}

			if (pathDocumModified) {
				if (pathDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, pathDocum);
				iIndex++;
			}

			if (programaActModified) {
				if (programaActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, programaAct);
				iIndex++;
			}

			if (fecHorCreacionModified) {
				if (fecHorCreacionNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				iIndex++;
			}

			if (fechaVersionModified) {
				if (fechaVersionNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaVersion.getTime()));
				iIndex++;
			}

			if (descDocumModified) {
				if (descDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, descDocum);
				iIndex++;
			}

			if (tipoDocumModified) {
				if (tipoDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, tipoDocum);
				iIndex++;
			}

			// Booleans go out as 1 or 0, and a NULL is declared as NUMERIC.
			if (generacionPropiaModified) {
				if (generacionPropiaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					if (generacionPropia)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}

			if (fabricanteDocumModified) {
				if (fabricanteDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, fabricanteDocum);
				iIndex++;
			}

			if (observacionesModified) {
				if (observacionesNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;
			}

			if (ultimaVersionModified) {
				if (ultimaVersionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					if (ultimaVersion)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}

			if (responsableDocumModified) {
				if (responsableDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, responsableDocum);
				iIndex++;
			}

			if (ubicacionFisicaModified) {
				if (ubicacionFisicaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, ubicacionFisica);
				iIndex++;
			}

			if (codDocumExtModified) {
				if (codDocumExtNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codDocumExt);
				iIndex++;
			}

			// iIndex now points one past the last bound column, which is the OPTIMIST_LOCK
			// placeholder; a new row always starts with lock 1 and the object's lock is set to
			// match before execution.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// Closing in finally releases the statement whether or not executeUpdate throws; on an
			// exception the flags below are not reset, so a retry sends the same columns.
			if (ps != null) ps.close();
		}

		resetModifiedFlags();

		// Always true; a failed insert is reported only through the SQLException.
		return true;
	} // insert

	/**
	 * Writes all twenty columns in the fixed order of SQL_INSERT_ALL, ignoring the modified flags,
	 * so a column never set is written as NULL rather than left to the database default. The
	 * bindings below mirror that column list exactly and end with OPTIMIST_LOCK at position 20.
	 */
	public boolean insertAll(Connection _connection)
	     throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

				if (idDocumNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idDocum);
				iIndex++;

				if (codDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codDocum);
				iIndex++;

				if (versionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, version);
				iIndex++;

				if (codEstadoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codEstado);
				iIndex++;

				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;

				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;

				if (pathDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, pathDocum);
				iIndex++;

				if (programaActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, programaAct);
				iIndex++;

				if (fecHorCreacionNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				iIndex++;

				if (fechaVersionNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaVersion.getTime()));
				iIndex++;

				if (descDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, descDocum);
				iIndex++;

				if (tipoDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, tipoDocum);
				iIndex++;

				// Same 1 or 0 mapping as in insert, written as a conditional expression.
				if (generacionPropiaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, generacionPropia?1:0);
				iIndex++;

				if (fabricanteDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, fabricanteDocum);
				iIndex++;

				if (observacionesNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;

				if (ultimaVersionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, ultimaVersion?1:0);
				iIndex++;

				if (responsableDocumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, responsableDocum);
				iIndex++;

				if (ubicacionFisicaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, ubicacionFisica);
				iIndex++;

				if (codDocumExtNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codDocumExt);
				iIndex++;


			// Position 20, the last placeholder; as in insert, a new row's lock is 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		// As after insert, the flags are cleared only when executeUpdate returned without
		// throwing.
		resetModifiedFlags();

		return true;
	} // insertAll

	/**
	 * Sends only the modified columns and moves the lock forward; when no data column is modified,
	 * no statement runs and the method still returns true with flags and lock untouched.
	 */
	public boolean update(Connection _connection)
	     throws java.sql.SQLException, GcgcCorruptedRegisterException {
	    StringBuffer strSet = new StringBuffer(350);
		char cFirstTime = ' ';
		// Stays false unless at least one data column is modified; OPTIMIST_LOCK never counts
		// because it is appended to every SET list anyway.
		boolean hasColumnToUpdate = false;
		// Lock value the row receives if the update succeeds.
		long lNextOptimistLock = 1;

		if (idDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (versionModified) {
			strSet.append(cFirstTime);
			strSet.append("VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pathDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("PATH_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("DESC_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (generacionPropiaModified) {
			strSet.append(cFirstTime);
			strSet.append("GENERACION_PROPIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fabricanteDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("FABRICANTE_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ultimaVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("ULTIMA_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (responsableDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("RESPONSABLE_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ubicacionFisicaModified) {
			strSet.append(cFirstTime);
			strSet.append("UBICACION_FISICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codDocumExtModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DOCUM_EXT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK closes every SET list, so its placeholder always follows the data columns
		// and comes before the two WHERE placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// 61 is the length of the fixed text: 24 for the UPDATE ... SET prefix and 37 for the
			// WHERE clause.
			StringBuffer strSentence = new StringBuffer(61+strSet.length());
			strSentence.append("UPDATE CENBDT_DOCUM SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DOCUM=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

					if (idDocumModified) {
						if (idDocumNull)
							psUpdate.setNull(iIndex, Types.NUMERIC);
						else
							psUpdate.setLong(iIndex, idDocum);
						iIndex++;
					}

					if (codDocumModified) {
						if (codDocumNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, codDocum);
						iIndex++;
					}

					if (versionModified) {
						if (versionNull)
							psUpdate.setNull(iIndex, Types.NUMERIC);
						else
							psUpdate.setLong(iIndex, version);
						iIndex++;
					}

					if (codEstadoModified) {
						if (codEstadoNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, codEstado);
						iIndex++;
					}

					if (fecHorActModified) {
						if (fecHorActNull)
							psUpdate.setNull(iIndex, Types.DATE);
						else
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
						iIndex++;
					}

					if (codUsuarioActModified) {
						if (codUsuarioActNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, codUsuarioAct);
						iIndex++;
					}

					if (pathDocumModified) {
						if (pathDocumNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, pathDocum);
						iIndex++;
					}

					if (programaActModified) {
						if (programaActNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, programaAct);
						iIndex++;
					}

					if (fecHorCreacionModified) {
						if (fecHorCreacionNull)
							psUpdate.setNull(iIndex, Types.DATE);
						else
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
						iIndex++;
					}

					if (fechaVersionModified) {
						if (fechaVersionNull)
							psUpdate.setNull(iIndex, Types.DATE);
						else
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaVersion.getTime()));
						iIndex++;
					}

					if (descDocumModified) {
						if (descDocumNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, descDocum);
						iIndex++;
					}

					if (tipoDocumModified) {
						if (tipoDocumNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, tipoDocum);
						iIndex++;
					}

					if (generacionPropiaModified) {
						if (generacionPropiaNull)
							psUpdate.setNull(iIndex, Types.NUMERIC);
						else
							if (generacionPropia)
								psUpdate.setInt(iIndex, 1);
							else
								psUpdate.setInt(iIndex, 0);
						iIndex++;
					}

					if (fabricanteDocumModified) {
						if (fabricanteDocumNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, fabricanteDocum);
						iIndex++;
					}

					if (observacionesModified) {
						if (observacionesNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, observaciones);
						iIndex++;
					}

					if (ultimaVersionModified) {
						if (ultimaVersionNull)
							psUpdate.setNull(iIndex, Types.NUMERIC);
						else
							if (ultimaVersion)
								psUpdate.setInt(iIndex, 1);
							else
								psUpdate.setInt(iIndex, 0);
						iIndex++;
					}

					if (responsableDocumModified) {
						if (responsableDocumNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, responsableDocum);
						iIndex++;
					}

					if (ubicacionFisicaModified) {
						if (ubicacionFisicaNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, ubicacionFisica);
						iIndex++;
					}

					if (codDocumExtModified) {
						if (codDocumExtNull)
							psUpdate.setNull(iIndex, Types.VARCHAR);
						else
							psUpdate.setString(iIndex, codDocumExt);
						iIndex++;
					}


				// The lock counts up and wraps: a lock of 5 becomes 6, 98 becomes 99, and 99 or
				// anything above it becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				// Placeholder order after the SET columns: the new lock, then the id and the old
				// lock for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The row is found by the id held in memory together with the lock it had when
				// last read or written by this object.
				psUpdate.setLong(iIndex, idDocum);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);

				// No matching row means the row was removed or its lock changed since this object
				// last read or wrote it; the exception leaves the in-memory lock and flags
				// unchanged.
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOCUM");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}

			// The object takes the new lock only after the row has been written, so its lock keeps
			// matching the row for the next update or delete.
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}

		return true;
	} // update

	/**
	 * Removes the row only if both id and lock still match the values in memory; Null flags are
	 * not consulted, so a NULL id or lock is bound as 0.
	 */
	public boolean delete(Connection _connection)
	     throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idDocum);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			// No deleted row raises the same exception as update, with the same message text.
			if (ps.executeUpdate()==0)
				 throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOCUM");
		} finally {
			if (ps != null) ps.close();
		}

		// Marks every column modified so that inserting this object again writes all its values.
		setModifiedFlags();

		return true;
	} // delete

	/**
	 * Returns the row with the given id as a fresh object with clean modified flags, or null when
	 * no row has that id; only the first row of the result is loaded.
	 */
	public static CenbdtDocum read(
		Connection _connection,
		long _idDocum)
	     throws java.sql.SQLException {
		CenbdtDocum refCenbdtDocum = new CenbdtDocum();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idDocum);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtDocum.loadResultSet(rs);
		else
			refCenbdtDocum = null;
		ps.close();
		return refCenbdtDocum;
	} // read

	/**
	 * Copies the current row into this object by column name, so the result set must carry all
	 * twenty columns, as SELECT * does. Each wasNull call reports on the get just before it, so
	 * every value read must stay directly above its flag.
	 */
	public void loadResultSet(ResultSet _rs)
	     throws java.sql.SQLException {
		idDocum = _rs.getLong("ID_DOCUM");
		idDocumNull = _rs.wasNull();
		codDocum = _rs.getString("COD_DOCUM");
		codDocumNull = _rs.wasNull();
		version = _rs.getLong("VERSION");
		versionNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		// The timestamp is read again to build the Date, which keeps the time of day; the wasNull
		// below reports on that second read, or on the test itself when the column is NULL.
		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		pathDocum = _rs.getString("PATH_DOCUM");
		pathDocumNull = _rs.wasNull();
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_CREACION") != null)
			fecHorCreacion = new java.sql.Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		else
			fecHorCreacion = null;
		fecHorCreacionNull = _rs.wasNull();
		if (_rs.getTimestamp("FECHA_VERSION") != null)
			fechaVersion = new java.sql.Date(_rs.getTimestamp("FECHA_VERSION").getTime());
		else
			fechaVersion = null;
		fechaVersionNull = _rs.wasNull();
		descDocum = _rs.getString("DESC_DOCUM");
		descDocumNull = _rs.wasNull();
		tipoDocum = _rs.getString("TIPO_DOCUM");
		tipoDocumNull = _rs.wasNull();
		// getBoolean turns the stored number into true or false; a NULL reads as false with the
		// Null flag set.
		generacionPropia = _rs.getBoolean("GENERACION_PROPIA");
		generacionPropiaNull = _rs.wasNull();
		fabricanteDocum = _rs.getString("FABRICANTE_DOCUM");
		fabricanteDocumNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		ultimaVersion = _rs.getBoolean("ULTIMA_VERSION");
		ultimaVersionNull = _rs.wasNull();
		responsableDocum = _rs.getString("RESPONSABLE_DOCUM");
		responsableDocumNull = _rs.wasNull();
		ubicacionFisica = _rs.getString("UBICACION_FISICA");
		ubicacionFisicaNull = _rs.wasNull();
		codDocumExt = _rs.getString("COD_DOCUM_EXT");
		codDocumExtNull = _rs.wasNull();

		// A freshly loaded object has no modified columns, so an update right after loading does
		// nothing until a setter is called.
		resetModifiedFlags();
	} // loadResultSet

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as given, so both must be
	 * valid SQL for this table; null or blank strings drop the clause. All rows are loaded into a
	 * Vector of CenbdtDocum before the statement closes, so an empty result gives an empty Vector,
	 * never null. For a where of VERSION > 1 and a sort of ID_DOCUM the query is SELECT * FROM
	 * CENBDT_DOCUM WHERE VERSION > 1 followed by ORDER BY ID_DOCUM.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	     throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_DOCUM ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtDocumes = new Vector();

		while (ls_rs.next()) {
			CenbdtDocum myCenbdtDocum = new CenbdtDocum();
			myCenbdtDocum.loadResultSet(ls_rs);
			myCenbdtDocumes.addElement(myCenbdtDocum);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtDocumes;
	} // search

	/**
	 * Builds the same query as search but hands the open result set to an SQLIterator instead of
	 * reading it all; the caller owns the statement and result set from here and releases both
	 * through the iterator's close.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	     throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_DOCUM ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The iterator's constructor already moves to the first row.
		ISQLIterator itCenbdtDocumes = new SQLIterator(ls_rs);
		return itCenbdtDocumes;
	} // searchIterator

	// Cuenta de los registros agrupados por criteria method
	public static long countByCriteria(Connection _connection, String _where)
	     throws java.sql.SQLException {
		// COUNT(*) always yields exactly one row, so next is called without checking its result; a
		// where that matches nothing gives 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DOCUM ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		long ll_recordCount = 0;
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	} // countByCriteria

	// Suma (sumatory) de los campos agrupados por criteria method
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException {
		// The column name is put into the SQL text; this private method is called only from the
		// sum methods above, each with a fixed column name.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DOCUM ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		double ld_sumatory = 0.0;
		ls_rs.next();
		// SUM returns one row; when no row matches its value is SQL NULL, which getDouble reports
		// as 0.0.
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	} // sumByCriteria

	// Operacion generica alternativa del select
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws java.sql.SQLException {
		// Builds SELECT function(column) with both names inserted as text; the two callers pass
		// MAX or MIN together with the caller's column name.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DOCUM ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arriving as BigDecimal become a Double and timestamps become a
			// java.sql.Date, matching the field types; any other type is returned as the driver
			// gave it, and a NULL result or no row gives null.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	} // functionByCriteria

	// Maximo de los campos agrupados por criteria method
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException {
		// Returns a Double for numeric columns, a java.sql.Date for timestamp columns, or null
		// when nothing matches; the column name goes into the SQL as given.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	} // maxByCriteria

	// Minimo de los campos agrupados por criteria method
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	} // minByCriteria

	public void newId(Connection _connection)
	     throws java.sql.SQLException {
		// Takes the next value of the CENBDT_SEQ_DOCUM sequence from the default generator,
		// passing this class name along, and stores it through setIdDocum so the id is non-null
		// and marked for the next insert.
		setIdDocum(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_DOCUM", this.getClass().getName(), _connection));
	}

	public void newId()
	     throws java.sql.SQLException {
		// Borrows a connection from the shared Pool for the sequence call and returns it in
		// finally, even when the call throws.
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
	 * Walks a result set one row ahead: ne records whether a current row is waiting, so hasNext
	 * answers without touching the result set.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs)
		     throws java.sql.SQLException {
			rs = _rs;
			// Moves to the first row at once; for an empty result ne is false from the start and
			// next throws NoSuchElementException.
			ne = rs.next();
		}

		public boolean hasNext()
		     throws java.sql.SQLException {
			return ne;
		}

		public Object next()
		     throws java.sql.SQLException {
			if (hasNext()) {
				CenbdtDocum myCenbdtDocum = new CenbdtDocum();
				// Loads the current row first, then advances, so ne always describes the row the
				// following call will return.
				myCenbdtDocum.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtDocum;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close()
			   throws java.sql.SQLException {
			// Closes the statement that produced the result set, which this iterator received open
			// from searchIterator, and then the result set itself.
			rs.getStatement().close();
			rs.close();
		}

	}

} // Fin de la clase
