/*
 * Maps one row of table CENCMB_MUESTRAS_CONSUMOS to an object and runs the SQL that reads,
 * inserts, updates, deletes and aggregates such rows over a JDBC connection the caller supplies.
 * Each column is held as a value plus a null flag and a modified flag. Setters raise the modified
 * flag; insert and update build their column lists from those flags and then clear them through
 * resetModifiedFlags. OPTIMIST_LOCK serves as a row version: inserts write 1, while update and
 * delete match on the held value and update advances it. Static search, count, sum, max and min
 * methods append caller-written WHERE text to fixed SELECTs, and newId takes the key from a named
 * database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;

/**
 * A new instance starts with every column null and unmodified, so its getters return 0, null or ""
 * until loadResultSet or a setter fills it.
 */
public class CencmbMuestrasConsumos {
	
	/**
	 * Full-row insert text used by insertAll: 19 columns with 19 placeholders, and insertAll's
	 * binding sequence must follow this column order exactly. OPTIMIST_LOCK is the last
	 * placeholder and always receives 1.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MUESTRAS_CONSUMOS(N_MUESTRAS_CONSUMOS,N_USUARIO,FEC_HOR_ACT,COD_LUGAR_MUESTREO,TIPO_MUESTRA,COD_MUESTRA,COD_ANALISIS,FEC_ANALISIS,TIPO_ANALISIS,COD_EJEC_ANALISIS,COD_ESTADO,SELECCIONADA,CANT_PONDER,COD_VERSION,N_CONSUMOS,N_CONSUMOS_COMB_MEZCLA,COD_LABORATORIO,TIPO_REPETICION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the lock version, so a row whose lock was advanced by an update
	 * after this object was loaded is not touched, and delete sees zero affected rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_MUESTRAS_CONSUMOS WHERE N_MUESTRAS_CONSUMOS=? AND OPTIMIST_LOCK=?";
	/**
	 * SELECT * lets loadResultSet pick columns by name, so the physical column order of the table
	 * does not matter to read.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_MUESTRAS_CONSUMOS WHERE N_MUESTRAS_CONSUMOS=?";

	/**
	 * Each column uses three fields: the value; a Null flag that stays true until a setter or
	 * loadResultSet supplies a non-null value; and a Modified flag that selects the column for the
	 * next insert or update. While a primitive column is null its value is 0, so callers must use
	 * isNull to tell a stored zero from a missing value.
	 */
	private long nMuestrasConsumos;
	private boolean nMuestrasConsumosNull = true;
	private boolean nMuestrasConsumosModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Row version read from OPTIMIST_LOCK. update and delete place it in their WHERE clause.
	 * insert, insertAll and update replace it with the version they wrote: 1 on insert, and the
	 * next value of a 1 to 99 cycle on update.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codLugarMuestreo;
	private boolean codLugarMuestreoNull = true;
	private boolean codLugarMuestreoModified = false;

	private String tipoMuestra;
	private boolean tipoMuestraNull = true;
	private boolean tipoMuestraModified = false;

	private String codMuestra;
	private boolean codMuestraNull = true;
	private boolean codMuestraModified = false;

	private String codAnalisis;
	private boolean codAnalisisNull = true;
	private boolean codAnalisisModified = false;

	private java.sql.Date fecAnalisis;
	private boolean fecAnalisisNull = true;
	private boolean fecAnalisisModified = false;

	private String tipoAnalisis;
	private boolean tipoAnalisisNull = true;
	private boolean tipoAnalisisModified = false;

	private String codEjecAnalisis;
	private boolean codEjecAnalisisNull = true;
	private boolean codEjecAnalisisModified = false;

	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private String seleccionada;
	private boolean seleccionadaNull = true;
	private boolean seleccionadaModified = false;

	/**
	 * The only floating-point column. It is bound with setDouble and Types.DOUBLE, where the other
	 * numeric columns use setLong and NUMERIC.
	 */
	private double cantPonder;
	private boolean cantPonderNull = true;
	private boolean cantPonderModified = false;

	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;

	private long nConsumos;
	private boolean nConsumosNull = true;
	private boolean nConsumosModified = false;

	private long nConsumosCombMezcla;
	private boolean nConsumosCombMezclaNull = true;
	private boolean nConsumosCombMezclaModified = false;

	private long codLaboratorio;
	private boolean codLaboratorioNull = true;
	private boolean codLaboratorioModified = false;

	private String tipoRepeticion;
	private boolean tipoRepeticionNull = true;
	private boolean tipoRepeticionModified = false;

	public CencmbMuestrasConsumos() {
	}

	public long getNMuestrasConsumos() {
		return this.nMuestrasConsumos;
	}

	/**
	 * Marks the key modified even when the value is unchanged. insert will then list
	 * N_MUESTRAS_CONSUMOS, and update will write it into the SET clause as well as using it in the
	 * WHERE clause.
	 */
	public void setNMuestrasConsumos(long _nMuestrasConsumos) {
		this.nMuestrasConsumos	= _nMuestrasConsumos;
		this.nMuestrasConsumosModified = true;
		this.nMuestrasConsumosNull = false;
	}

	/**
	 * Stores 0 and raises both flags, so the next insert or update binds SQL NULL for this column
	 * rather than 0.
	 */
	public void setNullNMuestrasConsumos() {
		this.nMuestrasConsumos	= 0L;
		this.nMuestrasConsumosModified = true;
		this.nMuestrasConsumosNull = true;
	}

	/**
	 * Sums N_MUESTRAS_CONSUMOS over the rows that the WHERE text selects, through sumByCriteria.
	 * When no rows match, the result is 0.0.
	 */
	public static double sumNMuestrasConsumos(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return CencmbMuestrasConsumos.sumByCriteria(_connection, _where, "N_MUESTRAS_CONSUMOS");
	}

	public boolean isNullNMuestrasConsumos() {
		return nMuestrasConsumosNull;
	}

	public long getNUsuario() {
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario	= _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario	= 0L;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return CencmbMuestrasConsumos.sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Stores the given Date reference itself. Passing null leaves the column null but still
	 * modified, which stops insert and update from stamping the current time and makes them write
	 * NULL.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct	= _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Has the same effect as setFecHorAct. Unlike the FecAnalisis pair, neither variant changes
	 * the value passed in.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct	= _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Marks FEC_HOR_ACT as modified with no value, so insert and update skip their current-time
	 * stamp and write NULL.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct	= null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * insert and insertAll ignore this value and write 1. update and delete use it as the expected
	 * version in their WHERE clause, so setting it by hand changes which row version they will
	 * match.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock	= _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock	= 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return CencmbMuestrasConsumos.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Returns "" both for a null field and for the literal text "null", so callers cannot tell
	 * either case from an empty string. isNullCodLugarMuestreo reports only a true null.
	 */
	public String getCodLugarMuestreo() {
		if (this.codLugarMuestreo == null)
			return "";
		if (this.codLugarMuestreo.equals("null"))
			return "";

		return this.codLugarMuestreo;
	}

	/**
	 * The Null flag follows the argument, so passing null acts like setNullCodLugarMuestreo. An
	 * empty string stays non-null and is written to the database as "".
	 */
	public void setCodLugarMuestreo(String _codLugarMuestreo) {
		this.codLugarMuestreo	= _codLugarMuestreo;
		this.codLugarMuestreoModified = true;
		this.codLugarMuestreoNull = (this.codLugarMuestreo == null);
	}

	public void setNullCodLugarMuestreo() {
		this.codLugarMuestreo	= null;
		this.codLugarMuestreoModified = true;
		this.codLugarMuestreoNull = true;
	}

	public boolean isNullCodLugarMuestreo() {
		return codLugarMuestreoNull;
	}

	/**
	 * Uses the same mapping as the other text getters: a null field or the text "null" comes back
	 * as "".
	 */
	public String getTipoMuestra() {
		if (this.tipoMuestra == null)
			return "";
		if (this.tipoMuestra.equals("null"))
			return "";

		return this.tipoMuestra;
	}

	public void setTipoMuestra(String _tipoMuestra) {
		this.tipoMuestra	= _tipoMuestra;
		this.tipoMuestraModified = true;
		this.tipoMuestraNull = (this.tipoMuestra == null);
	}

	public void setNullTipoMuestra() {
		this.tipoMuestra	= null;
		this.tipoMuestraModified = true;
		this.tipoMuestraNull = true;
	}

	public boolean isNullTipoMuestra() {
		return tipoMuestraNull;
	}

	public String getCodMuestra() {
		if (this.codMuestra == null)
			return "";
		if (this.codMuestra.equals("null"))
			return "";

		return this.codMuestra;
	}

	public void setCodMuestra(String _codMuestra) {
		this.codMuestra	= _codMuestra;
		this.codMuestraModified = true;
		this.codMuestraNull = (this.codMuestra == null);
	}

	public void setNullCodMuestra() {
		this.codMuestra	= null;
		this.codMuestraModified = true;
		this.codMuestraNull = true;
	}

	public boolean isNullCodMuestra() {
		return codMuestraNull;
	}

	public String getCodAnalisis() {
		if (this.codAnalisis == null)
			return "";
		if (this.codAnalisis.equals("null"))
			return "";

		return this.codAnalisis;
	}

	public void setCodAnalisis(String _codAnalisis) {
		this.codAnalisis	= _codAnalisis;
		this.codAnalisisModified = true;
		this.codAnalisisNull = (this.codAnalisis == null);
	}

	public void setNullCodAnalisis() {
		this.codAnalisis	= null;
		this.codAnalisisModified = true;
		this.codAnalisisNull = true;
	}

	public boolean isNullCodAnalisis() {
		return codAnalisisNull;
	}

	public java.sql.Date getFecAnalisis() {
		return this.fecAnalisis;
	}

	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null
	 * flag is taken from the helper's result rather than from the argument. copy() also goes
	 * through this setter.
	 */
	public void setFecAnalisis(java.sql.Date _fecAnalisis) {
		this.fecAnalisis	= SQLLanguageHelper.simpleDateWithoutTime(_fecAnalisis);
		this.fecAnalisisModified = true;
		this.fecAnalisisNull = (this.fecAnalisis == null);
	}

	/**
	 * Stores the argument unchanged and skips the helper that setFecAnalisis applies. Use this
	 * when the exact value given must reach FEC_ANALISIS.
	 */
	public void setFecAnalisisExtended(java.sql.Date _fecAnalisis) {
		this.fecAnalisis	= _fecAnalisis;
		this.fecAnalisisModified = true;
		this.fecAnalisisNull = (this.fecAnalisis == null);
	}

	public void setNullFecAnalisis() {
		this.fecAnalisis	= null;
		this.fecAnalisisModified = true;
		this.fecAnalisisNull = true;
	}

	public boolean isNullFecAnalisis() {
		return fecAnalisisNull;
	}

	public String getTipoAnalisis() {
		if (this.tipoAnalisis == null)
			return "";
		if (this.tipoAnalisis.equals("null"))
			return "";

		return this.tipoAnalisis;
	}

	public void setTipoAnalisis(String _tipoAnalisis) {
		this.tipoAnalisis	= _tipoAnalisis;
		this.tipoAnalisisModified = true;
		this.tipoAnalisisNull = (this.tipoAnalisis == null);
	}

	public void setNullTipoAnalisis() {
		this.tipoAnalisis	= null;
		this.tipoAnalisisModified = true;
		this.tipoAnalisisNull = true;
	}

	public boolean isNullTipoAnalisis() {
		return tipoAnalisisNull;
	}

	public String getCodEjecAnalisis() {
		if (this.codEjecAnalisis == null)
			return "";
		if (this.codEjecAnalisis.equals("null"))
			return "";

		return this.codEjecAnalisis;
	}

	public void setCodEjecAnalisis(String _codEjecAnalisis) {
		this.codEjecAnalisis	= _codEjecAnalisis;
		this.codEjecAnalisisModified = true;
		this.codEjecAnalisisNull = (this.codEjecAnalisis == null);
	}

	public void setNullCodEjecAnalisis() {
		this.codEjecAnalisis	= null;
		this.codEjecAnalisisModified = true;
		this.codEjecAnalisisNull = true;
	}

	public boolean isNullCodEjecAnalisis() {
		return codEjecAnalisisNull;
	}

	public String getCodEstado() {
		if (this.codEstado == null)
			return "";
		if (this.codEstado.equals("null"))
			return "";

		return this.codEstado;
	}

	public void setCodEstado(String _codEstado) {
		this.codEstado	= _codEstado;
		this.codEstadoModified = true;
		this.codEstadoNull = (this.codEstado == null);
	}

	public void setNullCodEstado() {
		this.codEstado	= null;
		this.codEstadoModified = true;
		this.codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
		return codEstadoNull;
	}

	public String getSeleccionada() {
		if (this.seleccionada == null)
			return "";
		if (this.seleccionada.equals("null"))
			return "";

		return this.seleccionada;
	}

	public void setSeleccionada(String _seleccionada) {
		this.seleccionada	= _seleccionada;
		this.seleccionadaModified = true;
		this.seleccionadaNull = (this.seleccionada == null);
	}

	public void setNullSeleccionada() {
		this.seleccionada	= null;
		this.seleccionadaModified = true;
		this.seleccionadaNull = true;
	}

	public boolean isNullSeleccionada() {
		return seleccionadaNull;
	}

	public double getCantPonder() {
		return this.cantPonder;
	}

	public void setCantPonder(double _cantPonder) {
		this.cantPonder	= _cantPonder;
		this.cantPonderModified = true;
		this.cantPonderNull = false;
	}

	public void setNullCantPonder() {
		this.cantPonder	= 0.0;
		this.cantPonderModified = true;
		this.cantPonderNull = true;
	}

	/**
	 * Unlike the other sums, this one runs over a fractional column; the double result keeps its
	 * fraction, e.g. rows of 1.5 and 2.5 sum to 4.0.
	 */
	public static double sumCantPonder(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return CencmbMuestrasConsumos.sumByCriteria(_connection, _where, "CANT_PONDER");
	}

	public boolean isNullCantPonder() {
		return cantPonderNull;
	}

	public long getCodVersion() {
		return this.codVersion;
	}

	public void setCodVersion(long _codVersion) {
		this.codVersion	= _codVersion;
		this.codVersionModified = true;
		this.codVersionNull = false;
	}

	public void setNullCodVersion() {
		this.codVersion	= 0L;
		this.codVersionModified = true;
		this.codVersionNull = true;
	}

	public static double sumCodVersion(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return CencmbMuestrasConsumos.sumByCriteria(_connection, _where, "COD_VERSION");
	}

	public boolean isNullCodVersion() {
		return codVersionNull;
	}

	public long getNConsumos() {
		return this.nConsumos;
	}

	public void setNConsumos(long _nConsumos) {
		this.nConsumos	= _nConsumos;
		this.nConsumosModified = true;
		this.nConsumosNull = false;
	}

	public void setNullNConsumos() {
		this.nConsumos	= 0L;
		this.nConsumosModified = true;
		this.nConsumosNull = true;
	}

	public static double sumNConsumos(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return CencmbMuestrasConsumos.sumByCriteria(_connection, _where, "N_CONSUMOS");
	}

	public boolean isNullNConsumos() {
		return nConsumosNull;
	}

	public long getNConsumosCombMezcla() {
		return this.nConsumosCombMezcla;
	}

	public void setNConsumosCombMezcla(long _nConsumosCombMezcla) {
		this.nConsumosCombMezcla	= _nConsumosCombMezcla;
		this.nConsumosCombMezclaModified = true;
		this.nConsumosCombMezclaNull = false;
	}

	public void setNullNConsumosCombMezcla() {
		this.nConsumosCombMezcla	= 0L;
		this.nConsumosCombMezclaModified = true;
		this.nConsumosCombMezclaNull = true;
	}

	public static double sumNConsumosCombMezcla(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return CencmbMuestrasConsumos.sumByCriteria(_connection, _where, "N_CONSUMOS_COMB_MEZCLA");
	}

	public boolean isNullNConsumosCombMezcla() {
		return nConsumosCombMezclaNull;
	}

	public long getCodLaboratorio() {
		return this.codLaboratorio;
	}

	public void setCodLaboratorio(long _codLaboratorio) {
		this.codLaboratorio	= _codLaboratorio;
		this.codLaboratorioModified = true;
		this.codLaboratorioNull = false;
	}

	public void setNullCodLaboratorio() {
		this.codLaboratorio	= 0L;
		this.codLaboratorioModified = true;
		this.codLaboratorioNull = true;
	}

	public static double sumCodLaboratorio(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return CencmbMuestrasConsumos.sumByCriteria(_connection, _where, "COD_LABORATORIO");
	}

	public boolean isNullCodLaboratorio() {
		return codLaboratorioNull;
	}

	public String getTipoRepeticion() {
		if (this.tipoRepeticion == null)
			return "";
		if (this.tipoRepeticion.equals("null"))
			return "";

		return this.tipoRepeticion;
	}

	public void setTipoRepeticion(String _tipoRepeticion) {
		this.tipoRepeticion	= _tipoRepeticion;
		this.tipoRepeticionModified = true;
		this.tipoRepeticionNull = (this.tipoRepeticion == null);
	}

	public void setNullTipoRepeticion() {
		this.tipoRepeticion	= null;
		this.tipoRepeticionModified = true;
		this.tipoRepeticionNull = true;
	}

	public boolean isNullTipoRepeticion() {
		return tipoRepeticionNull;
	}

	/**
	 * Builds a new instance through the public setters, so every column of the copy is marked
	 * modified and an insert on it writes all columns. Non-null text is read through the getters,
	 * so a field holding "null" is copied as "". FEC_HOR_ACT shares the same Date object, and
	 * FEC_ANALISIS passes again through setFecAnalisis's helper.
	 */
	public com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos copy() {
		com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos newObj = new com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos();

		// The Null flag, not the value, chooses the branch, so a null primitive is copied as null
		// rather than as 0.
		if (nMuestrasConsumosNull == true)
			newObj.setNullNMuestrasConsumos();
		else
			newObj.setNMuestrasConsumos(getNMuestrasConsumos());

		if (nUsuarioNull == true)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());

		if (fecHorActNull == true)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (optimistLockNull == true)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (codLugarMuestreoNull == true)
			newObj.setNullCodLugarMuestreo();
		else
			newObj.setCodLugarMuestreo(getCodLugarMuestreo());

		if (tipoMuestraNull == true)
			newObj.setNullTipoMuestra();
		else
			newObj.setTipoMuestra(getTipoMuestra());

		if (codMuestraNull == true)
			newObj.setNullCodMuestra();
		else
			newObj.setCodMuestra(getCodMuestra());

		if (codAnalisisNull == true)
			newObj.setNullCodAnalisis();
		else
			newObj.setCodAnalisis(getCodAnalisis());

		if (fecAnalisisNull == true)
			newObj.setNullFecAnalisis();
		else
			newObj.setFecAnalisis(getFecAnalisis());

		if (tipoAnalisisNull == true)
			newObj.setNullTipoAnalisis();
		else
			newObj.setTipoAnalisis(getTipoAnalisis());

		if (codEjecAnalisisNull == true)
			newObj.setNullCodEjecAnalisis();
		else
			newObj.setCodEjecAnalisis(getCodEjecAnalisis());

		if (codEstadoNull == true)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());

		if (seleccionadaNull == true)
			newObj.setNullSeleccionada();
		else
			newObj.setSeleccionada(getSeleccionada());

		if (cantPonderNull == true)
			newObj.setNullCantPonder();
		else
			newObj.setCantPonder(getCantPonder());

		if (codVersionNull == true)
			newObj.setNullCodVersion();
		else
			newObj.setCodVersion(getCodVersion());

		if (nConsumosNull == true)
			newObj.setNullNConsumos();
		else
			newObj.setNConsumos(getNConsumos());

		if (nConsumosCombMezclaNull == true)
			newObj.setNullNConsumosCombMezcla();
		else
			newObj.setNConsumosCombMezcla(getNConsumosCombMezcla());

		if (codLaboratorioNull == true)
			newObj.setNullCodLaboratorio();
		else
			newObj.setCodLaboratorio(getCodLaboratorio());

		if (tipoRepeticionNull == true)
			newObj.setNullTipoRepeticion();
		else
			newObj.setTipoRepeticion(getTipoRepeticion());

		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update, and at the end of loadResultSet. The
	 * object then counts as matching the stored row, so the next update writes only columns
	 * changed afterwards, plus FEC_HOR_ACT and OPTIMIST_LOCK, which update always writes.
	 */
	protected void resetModifiedFlags() {
		this.nMuestrasConsumosModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codLugarMuestreoModified = false;
		this.tipoMuestraModified = false;
		this.codMuestraModified = false;
		this.codAnalisisModified = false;
		this.fecAnalisisModified = false;
		this.tipoAnalisisModified = false;
		this.codEjecAnalisisModified = false;
		this.codEstadoModified = false;
		this.seleccionadaModified = false;
		this.cantPonderModified = false;
		this.codVersionModified = false;
		this.nConsumosModified = false;
		this.nConsumosCombMezclaModified = false;
		this.codLaboratorioModified = false;
		this.tipoRepeticionModified = false;
	}

	/**
	 * Runs after delete. Inserting the same object again then lists every column, and columns that
	 * are still null are bound as SQL NULL.
	 */
	protected void setModifiedFlags() {
		this.nMuestrasConsumosModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codLugarMuestreoModified = true;
		this.tipoMuestraModified = true;
		this.codMuestraModified = true;
		this.codAnalisisModified = true;
		this.fecAnalisisModified = true;
		this.tipoAnalisisModified = true;
		this.codEjecAnalisisModified = true;
		this.codEstadoModified = true;
		this.seleccionadaModified = true;
		this.cantPonderModified = true;
		this.codVersionModified = true;
		this.nConsumosModified = true;
		this.nConsumosCombMezclaModified = true;
		this.codLaboratorioModified = true;
		this.tipoRepeticionModified = true;
	}

	/**
	 * Builds an INSERT that names only modified columns, binds them in the same order, and always
	 * appends OPTIMIST_LOCK bound to 1. For example, after newId() and setNUsuario(7) on a fresh
	 * object, the text becomes INSERT INTO CENCMB_MUESTRAS_CONSUMOS(
	 * "N_MUESTRAS_CONSUMOS","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?,?). Omitted
	 * columns get whatever the table defines for them.
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(310);
		StringBuffer strValues = new StringBuffer(57);	// N.Columns * 3
		// Separator written before each column: a space before the first one and a comma before
		// each later one, so neither list starts with a comma.
		char cFirstTime = ' ';

		// Stamps FEC_HOR_ACT with the current time unless the caller already set it or nulled it.
		// Because setFecHorAct marks the column modified, the FEC_HOR_ACT block below always adds
		// it.
		if (this.fecHorActModified == false)		setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (nMuestrasConsumosModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MUESTRAS_CONSUMOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codLugarMuestreoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_LUGAR_MUESTREO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoMuestraModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_MUESTRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codMuestraModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MUESTRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAnalisisModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ANALISIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecAnalisisModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ANALISIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoAnalisisModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_ANALISIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEjecAnalisisModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EJEC_ANALISIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (seleccionadaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SELECCIONADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cantPonderModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_PONDER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codVersionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nConsumosModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONSUMOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nConsumosCombMezclaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONSUMOS_COMB_MEZCLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codLaboratorioModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_LABORATORIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoRepeticionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_REPETICION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended last and outside the flag checks. The binding code therefore
		// places the lock value after every other parameter.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The 48 only sizes the buffer for the fixed INSERT text around the two lists;
		// StringBuffer grows if that is not enough.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_MUESTRAS_CONSUMOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// JDBC parameters start at 1. iIndex advances only for columns that were listed, so each
		// binding block below must test the same flag, in the same order, as the matching column
		// block above.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nMuestrasConsumosModified == true) {
				if (nMuestrasConsumosNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nMuestrasConsumos);

				iIndex++;
			}
			if (nUsuarioModified == true) {
				if (nUsuarioNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);

				iIndex++;
			}
			if (fecHorActModified == true) {
				// Date columns are written with setTimestamp, built from the held millisecond
				// value, so any time part in the java.sql.Date reaches the database. A null is
				// typed as DATE.
				if (fecHorActNull == true)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

				iIndex++;
			}
			if (codLugarMuestreoModified == true) {
				if (codLugarMuestreoNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codLugarMuestreo);

				iIndex++;
			}
			if (tipoMuestraModified == true) {
				if (tipoMuestraNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, tipoMuestra);

				iIndex++;
			}
			if (codMuestraModified == true) {
				if (codMuestraNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codMuestra);

				iIndex++;
			}
			if (codAnalisisModified == true) {
				if (codAnalisisNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codAnalisis);

				iIndex++;
			}
			if (fecAnalisisModified == true) {
				if (fecAnalisisNull == true)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAnalisis.getTime()));

				iIndex++;
			}
			if (tipoAnalisisModified == true) {
				if (tipoAnalisisNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, tipoAnalisis);

				iIndex++;
			}
			if (codEjecAnalisisModified == true) {
				if (codEjecAnalisisNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codEjecAnalisis);

				iIndex++;
			}
			if (codEstadoModified == true) {
				if (codEstadoNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codEstado);

				iIndex++;
			}
			if (seleccionadaModified == true) {
				if (seleccionadaNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, seleccionada);

				iIndex++;
			}
			if (cantPonderModified == true) {
				if (cantPonderNull == true)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantPonder);

				iIndex++;
			}
			if (codVersionModified == true) {
				if (codVersionNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codVersion);

				iIndex++;
			}
			if (nConsumosModified == true) {
				if (nConsumosNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nConsumos);

				iIndex++;
			}
			if (nConsumosCombMezclaModified == true) {
				if (nConsumosCombMezclaNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nConsumosCombMezcla);

				iIndex++;
			}
			if (codLaboratorioModified == true) {
				if (codLaboratorioNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codLaboratorio);

				iIndex++;
			}
			if (tipoRepeticionModified == true) {
				if (tipoRepeticionNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, tipoRepeticion);

				iIndex++;
			}
			// The in-memory lock becomes 1 before executeUpdate. If the statement then fails, the
			// object still reports 1 and its modified flags stay raised, because
			// resetModifiedFlags runs only after success.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// Closing in finally releases the statement whether or not the insert fails; any
			// SQLException still propagates to the caller.
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column through the fixed SQL_INSERT_ALL text and ignores the modified flags.
	 * Only the Null flags decide between a value and SQL NULL.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(CencmbMuestrasConsumos.SQL_INSERT_ALL);

			if (nMuestrasConsumosNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nMuestrasConsumos);

			iIndex++;

			if (nUsuarioNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);

			iIndex++;

			// Unlike insert, insertAll never stamps FEC_HOR_ACT, so an object whose FEC_HOR_ACT
			// was never set is stored with NULL in that column.
			if (fecHorActNull == true)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

			iIndex++;

			if (codLugarMuestreoNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codLugarMuestreo);

			iIndex++;

			if (tipoMuestraNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tipoMuestra);

			iIndex++;

			if (codMuestraNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codMuestra);

			iIndex++;

			if (codAnalisisNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codAnalisis);

			iIndex++;

			if (fecAnalisisNull == true)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAnalisis.getTime()));

			iIndex++;

			if (tipoAnalisisNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tipoAnalisis);

			iIndex++;

			if (codEjecAnalisisNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codEjecAnalisis);

			iIndex++;

			if (codEstadoNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codEstado);

			iIndex++;

			if (seleccionadaNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, seleccionada);

			iIndex++;

			if (cantPonderNull == true)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, cantPonder);

			iIndex++;

			if (codVersionNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codVersion);

			iIndex++;

			if (nConsumosNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nConsumos);

			iIndex++;

			if (nConsumosCombMezclaNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nConsumosCombMezcla);

			iIndex++;

			if (codLaboratorioNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codLaboratorio);

			iIndex++;

			if (tipoRepeticionNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tipoRepeticion);

			iIndex++;

			// Parameter 19 is OPTIMIST_LOCK, and it is always 1, as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only modified columns to the row whose key and lock match the held values, and
	 * advances the lock. It throws GcgcCorruptedRegisterException when no row matches: either the
	 * key is absent or another update has already advanced OPTIMIST_LOCK.
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(348);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// FEC_HOR_ACT gets the current time unless the caller set it, as in insert. This also
		// means the SET list always contains at least that column.
		if (this.fecHorActModified == false) 		setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// Unlike insert, update writes column names unquoted in the SET list.
		if (nMuestrasConsumosModified == true) {
			strSet.append(cFirstTime);
			strSet.append("N_MUESTRAS_CONSUMOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified == true) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified == true) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codLugarMuestreoModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_LUGAR_MUESTREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoMuestraModified == true) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_MUESTRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMuestraModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_MUESTRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAnalisisModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_ANALISIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecAnalisisModified == true) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ANALISIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoAnalisisModified == true) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_ANALISIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEjecAnalisisModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_EJEC_ANALISIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (seleccionadaModified == true) {
			strSet.append(cFirstTime);
			strSet.append("SELECCIONADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cantPonderModified == true) {
			strSet.append(cFirstTime);
			strSet.append("CANT_PONDER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codVersionModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nConsumosModified == true) {
			strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nConsumosCombMezclaModified == true) {
			strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS_COMB_MEZCLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codLaboratorioModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_LABORATORIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoRepeticionModified == true) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_REPETICION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When this check is false, no statement runs, the lock and flags stay as they are, and
		// true is still returned.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENCMB_MUESTRAS_CONSUMOS SET ");
			strSentence.append(strSet);
			// The two WHERE parameters follow the SET parameters. With only FEC_HOR_ACT modified,
			// the text is UPDATE CENCMB_MUESTRAS_CONSUMOS SET  FEC_HOR_ACT=?,OPTIMIST_LOCK=? WHERE
			// N_MUESTRAS_CONSUMOS=? AND OPTIMIST_LOCK=?, which has four parameters.
			strSentence.append(" WHERE N_MUESTRAS_CONSUMOS=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
	
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nMuestrasConsumosModified == true) {
					if (nMuestrasConsumosNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nMuestrasConsumos);
					iIndex++;
				}
				if (nUsuarioModified == true) {
					if (nUsuarioNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified == true) {
					if (fecHorActNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codLugarMuestreoModified == true) {
					if (codLugarMuestreoNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codLugarMuestreo);
					iIndex++;
				}
				if (tipoMuestraModified == true) {
					if (tipoMuestraNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoMuestra);
					iIndex++;
				}
				if (codMuestraModified == true) {
					if (codMuestraNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codMuestra);
					iIndex++;
				}
				if (codAnalisisModified == true) {
					if (codAnalisisNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codAnalisis);
					iIndex++;
				}
				if (fecAnalisisModified == true) {
					if (fecAnalisisNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAnalisis.getTime()));
					iIndex++;
				}
				if (tipoAnalisisModified == true) {
					if (tipoAnalisisNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoAnalisis);
					iIndex++;
				}
				if (codEjecAnalisisModified == true) {
					if (codEjecAnalisisNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codEjecAnalisis);
					iIndex++;
				}
				if (codEstadoModified == true) {
					if (codEstadoNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codEstado);
					iIndex++;
				}
				if (seleccionadaModified == true) {
					if (seleccionadaNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, seleccionada);
					iIndex++;
				}
				if (cantPonderModified == true) {
					if (cantPonderNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cantPonder);
					iIndex++;
				}
				if (codVersionModified == true) {
					if (codVersionNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codVersion);
					iIndex++;
				}
				if (nConsumosModified == true) {
					if (nConsumosNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nConsumos);
					iIndex++;
				}
				if (nConsumosCombMezclaModified == true) {
					if (nConsumosCombMezclaNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nConsumosCombMezcla);
					iIndex++;
				}
				if (codLaboratorioModified == true) {
					if (codLaboratorioNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codLaboratorio);
					iIndex++;
				}
				if (tipoRepeticionModified == true) {
					if (tipoRepeticionNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoRepeticion);
					iIndex++;
				}
				// The lock cycles from 1 to 99. A held 5 writes 6, and a held 99 writes 1. A held
				// 0, as on an object never loaded, writes 1 and matches only a row whose lock is
				// 0.
				if (optimistLock< 99)
					lNextOptimistLock= optimistLock+ 1;
				else
					lNextOptimistLock= 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause binds the in-memory key. If N_MUESTRAS_CONSUMOS was changed
				// through its setter, that new value is both written by SET and used to look up
				// the row.
				psUpdate.setLong(iIndex, nMuestrasConsumos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows is reported as GcgcCorruptedRegisterException. The object
				// keeps its old lock and its modified flags, so the caller can reload the row and
				// reapply its changes.
				if (psUpdate.executeUpdate() == 0)
					throw (new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_MUESTRAS_CONSUMOS"));
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// The held lock advances only after the statement succeeds, so this object can be
			// updated or deleted again right away with the version it just wrote.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Removes the row that matches the key and the held lock. Zero affected rows means the row is
	 * gone or was updated elsewhere, and is reported as GcgcCorruptedRegisterException.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nMuestrasConsumos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw (new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_MUESTRAS_CONSUMOS"));
		} finally {
			if (ps != null)
				ps.close();
		}
		// The fields keep their values after the row is removed. Raising every modified flag lets
		// insert recreate the row with all columns.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded instance for the key, or null when no row has it. The result set is closed
	 * along with its statement, as JDBC specifies.
	 */
	public static com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos read(java.sql.Connection _connection,  long _nMuestrasConsumos) throws java.sql.SQLException {
		com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos refCencmbMuestrasConsumos = new com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nMuestrasConsumos);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCencmbMuestrasConsumos.loadResultSet(rs);
		else
			refCencmbMuestrasConsumos = null;

		ps.close();

		return refCencmbMuestrasConsumos;
	}

	/**
	 * Copies the current row of a cursor that the caller has already positioned (read, search or
	 * SQLIterator), reading columns by name. The cursor is not moved, and all modified flags are
	 * cleared at the end.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {

		this.nMuestrasConsumos = _rs.getLong("N_MUESTRAS_CONSUMOS");
		// wasNull refers to the column read most recently, so each check must directly follow its
		// getter; moving a getter between a pair would corrupt a Null flag.
		this.nMuestrasConsumosNull= _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull= _rs.wasNull();
		// getDate is called twice for a non-null date, and the wasNull check below follows the
		// last of those calls, so the flag still describes FEC_HOR_ACT. The stored Date is a new
		// object built from the column's milliseconds.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;

		this.fecHorActNull= _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull= _rs.wasNull();
		// getString returns null on SQL NULL, so for text columns the field and its Null flag
		// always agree after loading.
		this.codLugarMuestreo = _rs.getString("COD_LUGAR_MUESTREO");
		this.codLugarMuestreoNull= _rs.wasNull();
		this.tipoMuestra = _rs.getString("TIPO_MUESTRA");
		this.tipoMuestraNull= _rs.wasNull();
		this.codMuestra = _rs.getString("COD_MUESTRA");
		this.codMuestraNull= _rs.wasNull();
		this.codAnalisis = _rs.getString("COD_ANALISIS");
		this.codAnalisisNull= _rs.wasNull();
		if (_rs.getDate("FEC_ANALISIS") != null)
			this.fecAnalisis = new java.sql.Date(_rs.getDate("FEC_ANALISIS").getTime());
		else
			this.fecAnalisis = null;

		this.fecAnalisisNull= _rs.wasNull();
		this.tipoAnalisis = _rs.getString("TIPO_ANALISIS");
		this.tipoAnalisisNull= _rs.wasNull();
		this.codEjecAnalisis = _rs.getString("COD_EJEC_ANALISIS");
		this.codEjecAnalisisNull= _rs.wasNull();
		this.codEstado = _rs.getString("COD_ESTADO");
		this.codEstadoNull= _rs.wasNull();
		this.seleccionada = _rs.getString("SELECCIONADA");
		this.seleccionadaNull= _rs.wasNull();
		this.cantPonder = _rs.getDouble("CANT_PONDER");
		this.cantPonderNull= _rs.wasNull();
		this.codVersion = _rs.getLong("COD_VERSION");
		this.codVersionNull= _rs.wasNull();
		this.nConsumos = _rs.getLong("N_CONSUMOS");
		this.nConsumosNull= _rs.wasNull();
		this.nConsumosCombMezcla = _rs.getLong("N_CONSUMOS_COMB_MEZCLA");
		this.nConsumosCombMezclaNull= _rs.wasNull();
		this.codLaboratorio = _rs.getLong("COD_LABORATORIO");
		this.codLaboratorioNull= _rs.wasNull();
		this.tipoRepeticion = _rs.getString("TIPO_REPETICION");
		this.tipoRepeticionNull= _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY texts appended as given, and loads every
	 * row into a Vector of instances with cleared modified flags. A null or blank text omits its
	 * clause, and no matching rows gives an empty Vector. For example, search(c, "COD_ESTADO='A'",
	 * "FEC_ANALISIS") adds WHERE COD_ESTADO='A' and ORDER BY FEC_ANALISIS.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_MUESTRAS_CONSUMOS ";

		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbMuestrasConsumoses = new java.util.Vector();
		while (ls_rs.next()) {
			com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos myCencmbMuestrasConsumos = new com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos();

			myCencmbMuestrasConsumos.loadResultSet(ls_rs);
			
			myCencmbMuestrasConsumoses.addElement(myCencmbMuestrasConsumos);
		}
		// The result set and statement are closed only after every row has been loaded into the
		// Vector.
		ls_rs.close();
		myStatement.close();

		return myCencmbMuestrasConsumoses;
	}

	/**
	 * Runs the same query as search but loads rows lazily. The statement stays open, so the caller
	 * must call close on the returned iterator to release both the statement and the result set.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_MUESTRAS_CONSUMOS ";

		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbMuestrasConsumoses = new SQLIterator(ls_rs);

		return itCencmbMuestrasConsumoses;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next() is not tested; when nothing matches, the
	 * count is 0.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MUESTRAS_CONSUMOS ";

		if ((_where != null) && (_where.trim().length() > 0))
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
	 * The column name is placed into the SQL text, and only the sum methods above supply it. SUM
	 * over no rows is SQL NULL, which getDouble returns as 0.0, so an empty match looks the same
	 * as a true zero total.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MUESTRAS_CONSUMOS ";

		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		// getDouble turns an SQL NULL total into 0.0 here.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Generic aggregate behind maxByCriteria and minByCriteria. BigDecimal results come back as
	 * Double and Timestamp results as java.sql.Date; other types are returned as the driver gives
	 * them. A NULL aggregate, such as MAX over no matching rows, returns null.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MUESTRAS_CONSUMOS ";

		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			// Converting the two types means callers receive a Double or a java.sql.Date instead
			// of the driver's BigDecimal or Timestamp.
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double( ( (java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date( ( (java.sql.Timestamp) obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Accepts any column name. For example, maxByCriteria(c, null, "FEC_ANALISIS") returns the
	 * latest FEC_ANALISIS, as a java.sql.Date when the driver reports it as a Timestamp.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_MUESTRAS_CONSUMOS from the default generator,
	 * passing this class name, and stores it as the key with the modified flag raised. Call it
	 * before insert so the key column is listed.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		setNMuestrasConsumos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_MUESTRAS_CONSUMOS", getClass().getName(), _connection));
	}

	/**
	 * Runs the sequence call on its own pooled connection rather than one the caller holds, and
	 * returns that connection to the pool in finally, even when the call fails.
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();

		java.sql.Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}


	/**
	 * Read-ahead cursor over a result set: ne records whether the cursor currently sits on a row
	 * that has not yet been returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		java.sql.ResultSet rs;

		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {

			rs = _rs;
		
			// This first rs.next() places the cursor on the first row, so hasNext can answer
			// without moving it. An empty result sets ne to false at once.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {

			return ne;
		}

		/**
		 * Loads the current row into a new instance, then advances the cursor ready for the
		 * following call. Once the rows are exhausted, it throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {

			if (hasNext()) {
				
				com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos myCencmbMuestrasConsumos = new com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos();
				
				myCencmbMuestrasConsumos.loadResultSet(rs);

				ne = rs.next();

				return myCencmbMuestrasConsumos;
			
			} else {
				
				throw (new NoSuchElementException());		
			}
		}

		public void close() throws java.sql.SQLException {

			// Closes the statement obtained from the result set, which searchIterator left open.
			// Under JDBC, closing a statement also closes its current result set.
			rs.getStatement().close();
			
			rs.close();
		}
	
	}
	
}
