/*
 * Maps one row of table CENCMB_CARGA_TRENES onto a mutable bean and runs the SQL that reads,
 * inserts, updates, deletes and aggregates those rows over a caller-supplied JDBC Connection. Each
 * column keeps a value, a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their column lists from those flags, so only touched columns are
 * written. OPTIMIST_LOCK carries a version counter: insert writes 1, update and delete match it in
 * the WHERE clause, and update advances it. The static search, count, sum, min and max helpers
 * append caller WHERE and ORDER BY text to fixed SELECT statements, and results come back as
 * beans, a Vector or a forward-only iterator.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * A bean for one row, with persistence methods. An instance carries no connection; every database
 * method takes one from the caller, and the caller keeps its ownership and its transaction and
 * commit handling. Instances hold per-column state that changes on every setter call, so one
 * instance should not be shared across threads without outside locking.
 */
public class CencmbCargaTrenes 
{
	/**
	 * Lists 26 columns with 26 placeholders, and OPTIMIST_LOCK is last. insertAll binds parameters
	 * 1 to 26 in exactly this order. Adding, removing or reordering a column here means changing
	 * insertAll's bind sequence the same way, or values land in the wrong columns.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CARGA_TRENES(N_CARGA_TRENES,N_USUARIO,FEC_HOR_ACT,N_UNIDAD_SUMIN,FECHA_CARGA_PUERTO_TS,FECHA_CARGA_CENTRAL_TS,EXPEDIENTE_RENFE,NUMERACION,NUMERO_VAGONES,BASCULA_PUERTO,BASCULA_CENTRAL,COD_UNIDAD,HORA_INICIO_PESADA_PUERTO_TS,HORA_FIN_PESADA_PUERTO_TS,HORA_INICIO_PESADA_CENTRAL_TS,HORA_FIN_PESADA_CENTRAL_TS,VALIDACION_DESCARGA_PUERTO,VALIDACION_DESCARGA_CENTRAL,N_ENTREGAS,COD_VERSION,PRIMER_VAGON_TREN,ULTIMO_VAGON_PRI_SEMI,PRIMER_VAGON_ULT_SEMI,ULTIMO_VAGON_TREN,EXPEDIENTE_OCEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes by key only when the stored lock still equals the bean's optimistLock, so a row
	 * changed by someone else since it was read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CARGA_TRENES WHERE N_CARGA_TRENES=? AND OPTIMIST_LOCK=?";
	/**
	 * loadResultSet reads columns by name, not by position, so the column order that SELECT *
	 * returns does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CARGA_TRENES WHERE N_CARGA_TRENES=?";

	// Attributes
	private long nCargaTrenes;
	/**
	 * Each xxxNull flag starts true, so a fresh instance reports every column as SQL NULL. It is
	 * needed because the primitive fields cannot tell 0, 0.0 or false apart from NULL:
	 * getNCargaTrenes returns 0 in both cases, and only isNullNCargaTrenes tells them apart.
	 */
	private boolean nCargaTrenesNull = true;
	/**
	 * Each xxxModified flag starts false. insert and update include a column only when its flag is
	 * true. Setters set it, loadResultSet and a successful insert or update clear it through
	 * resetModifiedFlags, and delete sets it again through setModifiedFlags.
	 */
	private boolean nCargaTrenesModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version counter for optimistic locking. insert and insertAll store 1, update binds it in its
	 * WHERE clause and then stores the next value, and delete binds it in SQL_DELETE. Its modified
	 * flag is never read by insert or update.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	private Timestamp fechaCargaPuertoTs;
	private boolean fechaCargaPuertoTsNull = true;
	private boolean fechaCargaPuertoTsModified = false;
	private Timestamp fechaCargaCentralTs;
	private boolean fechaCargaCentralTsNull = true;
	private boolean fechaCargaCentralTsModified = false;
	private String expedienteRenfe;
	private boolean expedienteRenfeNull = true;
	private boolean expedienteRenfeModified = false;
	private long numeracion;
	private boolean numeracionNull = true;
	private boolean numeracionModified = false;
	private long numeroVagones;
	private boolean numeroVagonesNull = true;
	private boolean numeroVagonesModified = false;
	/**
	 * The scale readings are held as double, and a null reading is stored as 0.0 with
	 * basculaPuertoNull set to true.
	 */
	private double basculaPuerto;
	private boolean basculaPuertoNull = true;
	private boolean basculaPuertoModified = false;
	private double basculaCentral;
	private boolean basculaCentralNull = true;
	private boolean basculaCentralModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private Timestamp horaInicioPesadaPuertoTs;
	private boolean horaInicioPesadaPuertoTsNull = true;
	private boolean horaInicioPesadaPuertoTsModified = false;
	private Timestamp horaFinPesadaPuertoTs;
	private boolean horaFinPesadaPuertoTsNull = true;
	private boolean horaFinPesadaPuertoTsModified = false;
	private Timestamp horaInicioPesadaCentralTs;
	private boolean horaInicioPesadaCentralTsNull = true;
	private boolean horaInicioPesadaCentralTsModified = false;
	private Timestamp horaFinPesadaCentralTs;
	private boolean horaFinPesadaCentralTsNull = true;
	private boolean horaFinPesadaCentralTsModified = false;
	/**
	 * Held in Java as boolean but written to the database as the integer 1 or 0, and NULL when the
	 * null flag is set. loadResultSet reads it back with getBoolean.
	 */
	private boolean validacionDescargaPuerto;
	private boolean validacionDescargaPuertoNull = true;
	private boolean validacionDescargaPuertoModified = false;
	private boolean validacionDescargaCentral;
	private boolean validacionDescargaCentralNull = true;
	private boolean validacionDescargaCentralModified = false;
	private long nEntregas;
	private boolean nEntregasNull = true;
	private boolean nEntregasModified = false;
	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	private long primerVagonTren;
	private boolean primerVagonTrenNull = true;
	private boolean primerVagonTrenModified = false;
	private long ultimoVagonPriSemi;
	private boolean ultimoVagonPriSemiNull = true;
	private boolean ultimoVagonPriSemiModified = false;
	private long primerVagonUltSemi;
	private boolean primerVagonUltSemiNull = true;
	private boolean primerVagonUltSemiModified = false;
	private long ultimoVagonTren;
	private boolean ultimoVagonTrenNull = true;
	private boolean ultimoVagonTrenModified = false;
	private String expedienteOcen;
	private boolean expedienteOcenNull = true;
	private boolean expedienteOcenModified = false;

	/**
	 * <p>Gets N_CARGA_TRENES. Carga trenes.</p>
	 * @return long - N_CARGA_TRENES
	 */
	public long getNCargaTrenes() {
		return nCargaTrenes;
	}

	/**
	 * <p>Sets N_CARGA_TRENES.</p>
	 * @param _nCargaTrenes - N_CARGA_TRENES
	 */
	public void setNCargaTrenes(long _nCargaTrenes) {
		// Every non-null setter follows this pattern: store the value, mark the column for the
		// next insert or update, and clear the null flag. The key can be set here by hand or
		// through newId.
		nCargaTrenes = _nCargaTrenes;
		nCargaTrenesModified = true;
		nCargaTrenesNull = false;
	}

	/**
	 * <p>Sets N_CARGA_TRENES to null</p>
	 */
	public void setNullNCargaTrenes() {
		// Clearing a column still marks it modified. The next insert or update then binds an
		// explicit SQL NULL instead of leaving the column out of the statement.
		nCargaTrenes = 0;
		nCargaTrenesModified = true;
		nCargaTrenesNull = true;
	}

	/**
	 * <p>Sum N_CARGA_TRENES with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - N_CARGA_TRENES
	 * @throws SQLException
	 */
	public static double sumNCargaTrenes (Connection _connection, String _where) throws SQLException {
		// Each sumXxx method passes one fixed column name to sumByCriteria. The result is a double
		// even for integer columns, and it is 0.0 when no row matches the filter.
		return sumByCriteria(_connection, _where, "N_CARGA_TRENES");
	}

	/**
	 * <p>Is N_CARGA_TRENES null?</p>
	 * @return boolean - is N_CARGA_TRENES null
	 */
	public boolean isNullNCargaTrenes() {
		return nCargaTrenesNull;
	}

	/**
	 * <p>Gets N_USUARIO. Usuario que realiza la ultima accion.</p>
	 * @return long - N_USUARIO
	 */
	public long getNUsuario() {
		return nUsuario;
	}

	/**
	 * <p>Sets N_USUARIO.</p>
	 * @param _nUsuario - N_USUARIO
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * <p>Sets N_USUARIO to null</p>
	 */
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * <p>Sum N_USUARIO with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - N_USUARIO
	 * @throws SQLException
	 */
	public static double sumNUsuario (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * <p>Is N_USUARIO null?</p>
	 * @return boolean - is N_USUARIO null
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/**
	 * <p>Gets FEC_HOR_ACT. Fecha de la ultima accion.</p>
	 * @return Date - FEC_HOR_ACT
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * <p>Sets FEC_HOR_ACT.</p>
	 * @param _fecHorAct - FEC_HOR_ACT
	 */
	public void setFecHorAct(Date _fecHorAct) {
		// Passing null here has the same effect as setNullFecHorAct: the null flag is computed
		// from the argument, and the column is still marked modified.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * <p>Sets FEC_HOR_ACT.</p>
	 * @param _fecHorAct - FEC_HOR_ACT including millisecond info
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		// Has the same body as setFecHorAct. The milliseconds in the Date survive here because
		// insert and update bind this field through new Timestamp(fecHorAct.getTime()).
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * <p>Sets FEC_HOR_ACT to null</p>
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * <p>Is FEC_HOR_ACT null?</p>
	 * @return boolean - is FEC_HOR_ACT null
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * <p>Gets OPTIMIST_LOCK. </p>
	 * @return long - OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * <p>Sets OPTIMIST_LOCK.</p>
	 * @param _optimistLock - OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * <p>Sets OPTIMIST_LOCK to null</p>
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * <p>Sum OPTIMIST_LOCK with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - OPTIMIST_LOCK
	 * @throws SQLException
	 */
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
		// Sums the version counters of the matching rows. Each counter stays between 1 and 99 as
		// update advances it, so for example two rows at 3 and 7 give 10.0.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * <p>Is OPTIMIST_LOCK null?</p>
	 * @return boolean - is OPTIMIST_LOCK null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * <p>Gets N_UNIDAD_SUMIN. Unidad de suministro.</p>
	 * @return long - N_UNIDAD_SUMIN
	 */
	public long getNUnidadSumin() {
		return nUnidadSumin;
	}

	/**
	 * <p>Sets N_UNIDAD_SUMIN.</p>
	 * @param _nUnidadSumin - N_UNIDAD_SUMIN
	 */
	public void setNUnidadSumin(long _nUnidadSumin) {
		nUnidadSumin = _nUnidadSumin;
		nUnidadSuminModified = true;
		nUnidadSuminNull = false;
	}

	/**
	 * <p>Sets N_UNIDAD_SUMIN to null</p>
	 */
	public void setNullNUnidadSumin() {
		nUnidadSumin = 0;
		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
	}

	/**
	 * <p>Sum N_UNIDAD_SUMIN with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - N_UNIDAD_SUMIN
	 * @throws SQLException
	 */
	public static double sumNUnidadSumin (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}

	/**
	 * <p>Is N_UNIDAD_SUMIN null?</p>
	 * @return boolean - is N_UNIDAD_SUMIN null
	 */
	public boolean isNullNUnidadSumin() {
		return nUnidadSuminNull;
	}

	/**
	 * <p>Gets FECHA_CARGA_PUERTO_TS. Fecha y hora de la carga en el puerto.</p>
	 * @return Timestamp - FECHA_CARGA_PUERTO_TS
	 */
	public Timestamp getFechaCargaPuertoTs() {
		return fechaCargaPuertoTs;
	}

	/**
	 * <p>Sets FECHA_CARGA_PUERTO_TS.</p>
	 * @param _fechaCargaPuertoTs - FECHA_CARGA_PUERTO_TS
	 */
	public void setFechaCargaPuertoTs(Timestamp _fechaCargaPuertoTs) {
		fechaCargaPuertoTs = _fechaCargaPuertoTs;
		fechaCargaPuertoTsModified = true;
		fechaCargaPuertoTsNull = (fechaCargaPuertoTs == null);
	}

	/**
	 * <p>Sets FECHA_CARGA_PUERTO_TS to null</p>
	 */
	public void setNullFechaCargaPuertoTs() {
		fechaCargaPuertoTs = null;
		fechaCargaPuertoTsModified = true;
		fechaCargaPuertoTsNull = true;
	}

	/**
	 * <p>Is FECHA_CARGA_PUERTO_TS null?</p>
	 * @return boolean - is FECHA_CARGA_PUERTO_TS null
	 */
	public boolean isNullFechaCargaPuertoTs() {
		return fechaCargaPuertoTsNull;
	}

	/**
	 * <p>Gets FECHA_CARGA_CENTRAL_TS. Fecha y hora de la carga en Central.</p>
	 * @return Timestamp - FECHA_CARGA_CENTRAL_TS
	 */
	public Timestamp getFechaCargaCentralTs() {
		return fechaCargaCentralTs;
	}

	/**
	 * <p>Sets FECHA_CARGA_CENTRAL_TS.</p>
	 * @param _fechaCargaCentralTs - FECHA_CARGA_CENTRAL_TS
	 */
	public void setFechaCargaCentralTs(Timestamp _fechaCargaCentralTs) {
		fechaCargaCentralTs = _fechaCargaCentralTs;
		fechaCargaCentralTsModified = true;
		fechaCargaCentralTsNull = (fechaCargaCentralTs == null);
	}

	/**
	 * <p>Sets FECHA_CARGA_CENTRAL_TS to null</p>
	 */
	public void setNullFechaCargaCentralTs() {
		fechaCargaCentralTs = null;
		fechaCargaCentralTsModified = true;
		fechaCargaCentralTsNull = true;
	}

	/**
	 * <p>Is FECHA_CARGA_CENTRAL_TS null?</p>
	 * @return boolean - is FECHA_CARGA_CENTRAL_TS null
	 */
	public boolean isNullFechaCargaCentralTs() {
		return fechaCargaCentralTsNull;
	}

	/**
	 * <p>Gets EXPEDIENTE_RENFE. Expediente RENFE.</p>
	 * @return String - EXPEDIENTE_RENFE
	 */
	public String getExpedienteRenfe() {
		// Maps both a Java null and the literal text "null" to an empty string, so callers never
		// receive null. To tell an empty value from SQL NULL, callers should use
		// isNullExpedienteRenfe instead of this getter.
		if (expedienteRenfe==null){
			return "";
		}
		if (expedienteRenfe.equals("null")){
			return "";
		}
		return expedienteRenfe;
	}

	/**
	 * <p>Sets EXPEDIENTE_RENFE.</p>
	 * @param _expedienteRenfe - EXPEDIENTE_RENFE
	 */
	public void setExpedienteRenfe(String _expedienteRenfe) {
		// The null flag follows only a Java null. A string "null" counts as a real value: insert
		// and update write it as that text, and the getter shows it as "".
		expedienteRenfe = _expedienteRenfe;
		expedienteRenfeModified = true;
		expedienteRenfeNull = (expedienteRenfe == null);
	}

	/**
	 * <p>Sets EXPEDIENTE_RENFE to null</p>
	 */
	public void setNullExpedienteRenfe() {
		expedienteRenfe = null;
		expedienteRenfeModified = true;
		expedienteRenfeNull = true;
	}

	/**
	 * <p>Is EXPEDIENTE_RENFE null?</p>
	 * @return boolean - is EXPEDIENTE_RENFE null
	 */
	public boolean isNullExpedienteRenfe() {
		return expedienteRenfeNull;
	}

	/**
	 * <p>Gets NUMERACION.</p>
	 * @return long - NUMERACION
	 */
	public long getNumeracion() {
		return numeracion;
	}

	/**
	 * <p>Sets NUMERACION.</p>
	 * @param _numeracion - NUMERACION
	 */
	public void setNumeracion(long _numeracion) {
		numeracion = _numeracion;
		numeracionModified = true;
		numeracionNull = false;
	}

	/**
	 * <p>Sets NUMERACION to null</p>
	 */
	public void setNullNumeracion() {
		numeracion = 0;
		numeracionModified = true;
		numeracionNull = true;
	}

	/**
	 * <p>Sum NUMERACION with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - NUMERACION
	 * @throws SQLException
	 */
	public static double sumNumeracion (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUMERACION");
	}

	/**
	 * <p>Is NUMERACION null?</p>
	 * @return boolean - is NUMERACION null
	 */
	public boolean isNullNumeracion() {
		return numeracionNull;
	}

	/**
	 * <p>Gets NUMERO_VAGONES. Número de vagones.</p>
	 * @return long - NUMERO_VAGONES
	 */
	public long getNumeroVagones() {
		return numeroVagones;
	}

	/**
	 * <p>Sets NUMERO_VAGONES.</p>
	 * @param _numeroVagones - NUMERO_VAGONES
	 */
	public void setNumeroVagones(long _numeroVagones) {
		numeroVagones = _numeroVagones;
		numeroVagonesModified = true;
		numeroVagonesNull = false;
	}

	/**
	 * <p>Sets NUMERO_VAGONES to null</p>
	 */
	public void setNullNumeroVagones() {
		numeroVagones = 0;
		numeroVagonesModified = true;
		numeroVagonesNull = true;
	}

	/**
	 * <p>Sum NUMERO_VAGONES with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - NUMERO_VAGONES
	 * @throws SQLException
	 */
	public static double sumNumeroVagones (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUMERO_VAGONES");
	}

	/**
	 * <p>Is NUMERO_VAGONES null?</p>
	 * @return boolean - is NUMERO_VAGONES null
	 */
	public boolean isNullNumeroVagones() {
		return numeroVagonesNull;
	}

	/**
	 * <p>Gets BASCULA_PUERTO. Báscula tomada en el puerto.</p>
	 * @return double - BASCULA_PUERTO
	 */
	public double getBasculaPuerto() {
		return basculaPuerto;
	}

	/**
	 * <p>Sets BASCULA_PUERTO.</p>
	 * @param _basculaPuerto - BASCULA_PUERTO
	 */
	public void setBasculaPuerto(double _basculaPuerto) {
		basculaPuerto = _basculaPuerto;
		basculaPuertoModified = true;
		basculaPuertoNull = false;
	}

	/**
	 * <p>Sets BASCULA_PUERTO to null</p>
	 */
	public void setNullBasculaPuerto() {
		// Stores 0.0 in place of the missing reading. sumByCriteria works in SQL, so SUM skips
		// NULL rows rather than adding this 0.0.
		basculaPuerto = 0.0D;
		basculaPuertoModified = true;
		basculaPuertoNull = true;
	}

	/**
	 * <p>Sum BASCULA_PUERTO with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - BASCULA_PUERTO
	 * @throws SQLException
	 */
	public static double sumBasculaPuerto (Connection _connection, String _where) throws SQLException {
		// Example: three matching rows with BASCULA_PUERTO 10.5, NULL and 4.5 give SUM = 15.0,
		// because SQL SUM ignores the NULL row.
		return sumByCriteria(_connection, _where, "BASCULA_PUERTO");
	}

	/**
	 * <p>Is BASCULA_PUERTO null?</p>
	 * @return boolean - is BASCULA_PUERTO null
	 */
	public boolean isNullBasculaPuerto() {
		return basculaPuertoNull;
	}

	/**
	 * <p>Gets BASCULA_CENTRAL. Báscula tomada en central.</p>
	 * @return double - BASCULA_CENTRAL
	 */
	public double getBasculaCentral() {
		return basculaCentral;
	}

	/**
	 * <p>Sets BASCULA_CENTRAL.</p>
	 * @param _basculaCentral - BASCULA_CENTRAL
	 */
	public void setBasculaCentral(double _basculaCentral) {
		basculaCentral = _basculaCentral;
		basculaCentralModified = true;
		basculaCentralNull = false;
	}

	/**
	 * <p>Sets BASCULA_CENTRAL to null</p>
	 */
	public void setNullBasculaCentral() {
		basculaCentral = 0.0D;
		basculaCentralModified = true;
		basculaCentralNull = true;
	}

	/**
	 * <p>Sum BASCULA_CENTRAL with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - BASCULA_CENTRAL
	 * @throws SQLException
	 */
	public static double sumBasculaCentral (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "BASCULA_CENTRAL");
	}

	/**
	 * <p>Is BASCULA_CENTRAL null?</p>
	 * @return boolean - is BASCULA_CENTRAL null
	 */
	public boolean isNullBasculaCentral() {
		return basculaCentralNull;
	}

	/**
	 * <p>Gets COD_UNIDAD. Código de Unidad.</p>
	 * @return long - COD_UNIDAD
	 */
	public long getCodUnidad() {
		return codUnidad;
	}

	/**
	 * <p>Sets COD_UNIDAD.</p>
	 * @param _codUnidad - COD_UNIDAD
	 */
	public void setCodUnidad(long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	/**
	 * <p>Sets COD_UNIDAD to null</p>
	 */
	public void setNullCodUnidad() {
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	/**
	 * <p>Sum COD_UNIDAD with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - COD_UNIDAD
	 * @throws SQLException
	 */
	public static double sumCodUnidad (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	/**
	 * <p>Is COD_UNIDAD null?</p>
	 * @return boolean - is COD_UNIDAD null
	 */
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

	/**
	 * <p>Gets HORA_INICIO_PESADA_PUERTO_TS. Hora en que se inicia la pesada de los vagones en la parte del puerto.</p>
	 * @return Timestamp - HORA_INICIO_PESADA_PUERTO_TS
	 */
	public Timestamp getHoraInicioPesadaPuertoTs() {
		return horaInicioPesadaPuertoTs;
	}

	/**
	 * <p>Sets HORA_INICIO_PESADA_PUERTO_TS.</p>
	 * @param _horaInicioPesadaPuertoTs - HORA_INICIO_PESADA_PUERTO_TS
	 */
	public void setHoraInicioPesadaPuertoTs(Timestamp _horaInicioPesadaPuertoTs) {
		horaInicioPesadaPuertoTs = _horaInicioPesadaPuertoTs;
		horaInicioPesadaPuertoTsModified = true;
		horaInicioPesadaPuertoTsNull = (horaInicioPesadaPuertoTs == null);
	}

	/**
	 * <p>Sets HORA_INICIO_PESADA_PUERTO_TS to null</p>
	 */
	public void setNullHoraInicioPesadaPuertoTs() {
		horaInicioPesadaPuertoTs = null;
		horaInicioPesadaPuertoTsModified = true;
		horaInicioPesadaPuertoTsNull = true;
	}

	/**
	 * <p>Is HORA_INICIO_PESADA_PUERTO_TS null?</p>
	 * @return boolean - is HORA_INICIO_PESADA_PUERTO_TS null
	 */
	public boolean isNullHoraInicioPesadaPuertoTs() {
		return horaInicioPesadaPuertoTsNull;
	}

	/**
	 * <p>Gets HORA_FIN_PESADA_PUERTO_TS. Hora en que se finaliza la pesada de los vagones en la parte del puerto.</p>
	 * @return Timestamp - HORA_FIN_PESADA_PUERTO_TS
	 */
	public Timestamp getHoraFinPesadaPuertoTs() {
		return horaFinPesadaPuertoTs;
	}

	/**
	 * <p>Sets HORA_FIN_PESADA_PUERTO_TS.</p>
	 * @param _horaFinPesadaPuertoTs - HORA_FIN_PESADA_PUERTO_TS
	 */
	public void setHoraFinPesadaPuertoTs(Timestamp _horaFinPesadaPuertoTs) {
		horaFinPesadaPuertoTs = _horaFinPesadaPuertoTs;
		horaFinPesadaPuertoTsModified = true;
		horaFinPesadaPuertoTsNull = (horaFinPesadaPuertoTs == null);
	}

	/**
	 * <p>Sets HORA_FIN_PESADA_PUERTO_TS to null</p>
	 */
	public void setNullHoraFinPesadaPuertoTs() {
		horaFinPesadaPuertoTs = null;
		horaFinPesadaPuertoTsModified = true;
		horaFinPesadaPuertoTsNull = true;
	}

	/**
	 * <p>Is HORA_FIN_PESADA_PUERTO_TS null?</p>
	 * @return boolean - is HORA_FIN_PESADA_PUERTO_TS null
	 */
	public boolean isNullHoraFinPesadaPuertoTs() {
		return horaFinPesadaPuertoTsNull;
	}

	/**
	 * <p>Gets HORA_INICIO_PESADA_CENTRAL_TS. Hora en que se inicia la pesada de los vagones en central.</p>
	 * @return Timestamp - HORA_INICIO_PESADA_CENTRAL_TS
	 */
	public Timestamp getHoraInicioPesadaCentralTs() {
		return horaInicioPesadaCentralTs;
	}

	/**
	 * <p>Sets HORA_INICIO_PESADA_CENTRAL_TS.</p>
	 * @param _horaInicioPesadaCentralTs - HORA_INICIO_PESADA_CENTRAL_TS
	 */
	public void setHoraInicioPesadaCentralTs(Timestamp _horaInicioPesadaCentralTs) {
		horaInicioPesadaCentralTs = _horaInicioPesadaCentralTs;
		horaInicioPesadaCentralTsModified = true;
		horaInicioPesadaCentralTsNull = (horaInicioPesadaCentralTs == null);
	}

	/**
	 * <p>Sets HORA_INICIO_PESADA_CENTRAL_TS to null</p>
	 */
	public void setNullHoraInicioPesadaCentralTs() {
		horaInicioPesadaCentralTs = null;
		horaInicioPesadaCentralTsModified = true;
		horaInicioPesadaCentralTsNull = true;
	}

	/**
	 * <p>Is HORA_INICIO_PESADA_CENTRAL_TS null?</p>
	 * @return boolean - is HORA_INICIO_PESADA_CENTRAL_TS null
	 */
	public boolean isNullHoraInicioPesadaCentralTs() {
		return horaInicioPesadaCentralTsNull;
	}

	/**
	 * <p>Gets HORA_FIN_PESADA_CENTRAL_TS. Hora en que se finaliza la pesada de los vagones en central.</p>
	 * @return Timestamp - HORA_FIN_PESADA_CENTRAL_TS
	 */
	public Timestamp getHoraFinPesadaCentralTs() {
		return horaFinPesadaCentralTs;
	}

	/**
	 * <p>Sets HORA_FIN_PESADA_CENTRAL_TS.</p>
	 * @param _horaFinPesadaCentralTs - HORA_FIN_PESADA_CENTRAL_TS
	 */
	public void setHoraFinPesadaCentralTs(Timestamp _horaFinPesadaCentralTs) {
		horaFinPesadaCentralTs = _horaFinPesadaCentralTs;
		horaFinPesadaCentralTsModified = true;
		horaFinPesadaCentralTsNull = (horaFinPesadaCentralTs == null);
	}

	/**
	 * <p>Sets HORA_FIN_PESADA_CENTRAL_TS to null</p>
	 */
	public void setNullHoraFinPesadaCentralTs() {
		horaFinPesadaCentralTs = null;
		horaFinPesadaCentralTsModified = true;
		horaFinPesadaCentralTsNull = true;
	}

	/**
	 * <p>Is HORA_FIN_PESADA_CENTRAL_TS null?</p>
	 * @return boolean - is HORA_FIN_PESADA_CENTRAL_TS null
	 */
	public boolean isNullHoraFinPesadaCentralTs() {
		return horaFinPesadaCentralTsNull;
	}

	/**
	 * <p>Gets VALIDACION_DESCARGA_PUERTO. Validación de la descarga en el puerto.</p>
	 * @return boolean - VALIDACION_DESCARGA_PUERTO
	 */
	public boolean getValidacionDescargaPuerto() {
		// Returns false both for a stored 0 and for NULL. isNullValidacionDescargaPuerto separates
		// the two.
		return validacionDescargaPuerto;
	}

	/**
	 * <p>Sets VALIDACION_DESCARGA_PUERTO.</p>
	 * @param _validacionDescargaPuerto - VALIDACION_DESCARGA_PUERTO
	 */
	public void setValidacionDescargaPuerto(boolean _validacionDescargaPuerto) {
		validacionDescargaPuerto = _validacionDescargaPuerto;
		validacionDescargaPuertoModified = true;
		validacionDescargaPuertoNull = false;
	}

	/**
	 * <p>Sets VALIDACION_DESCARGA_PUERTO to null</p>
	 */
	public void setNullValidacionDescargaPuerto() {
		// A null validation is kept as false plus the null flag. It is written as SQL NULL, not as
		// 0.
		validacionDescargaPuerto = false;
		validacionDescargaPuertoModified = true;
		validacionDescargaPuertoNull = true;
	}

	/**
	 * <p>Sum VALIDACION_DESCARGA_PUERTO with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - VALIDACION_DESCARGA_PUERTO
	 * @throws SQLException
	 */
	public static double sumValidacionDescargaPuerto (Connection _connection, String _where) throws SQLException {
		// The column is stored as 1 or 0, so the sum counts the validated rows. For example, rows
		// with 1, 0 and 1 give 2.0, and NULL rows add nothing.
		return sumByCriteria(_connection, _where, "VALIDACION_DESCARGA_PUERTO");
	}

	/**
	 * <p>Is VALIDACION_DESCARGA_PUERTO null?</p>
	 * @return boolean - is VALIDACION_DESCARGA_PUERTO null
	 */
	public boolean isNullValidacionDescargaPuerto() {
		return validacionDescargaPuertoNull;
	}

	/**
	 * <p>Gets VALIDACION_DESCARGA_CENTRAL. Validación de la descarga en el centro.</p>
	 * @return boolean - VALIDACION_DESCARGA_CENTRAL
	 */
	public boolean getValidacionDescargaCentral() {
		return validacionDescargaCentral;
	}

	/**
	 * <p>Sets VALIDACION_DESCARGA_CENTRAL.</p>
	 * @param _validacionDescargaCentral - VALIDACION_DESCARGA_CENTRAL
	 */
	public void setValidacionDescargaCentral(boolean _validacionDescargaCentral) {
		validacionDescargaCentral = _validacionDescargaCentral;
		validacionDescargaCentralModified = true;
		validacionDescargaCentralNull = false;
	}

	/**
	 * <p>Sets VALIDACION_DESCARGA_CENTRAL to null</p>
	 */
	public void setNullValidacionDescargaCentral() {
		validacionDescargaCentral = false;
		validacionDescargaCentralModified = true;
		validacionDescargaCentralNull = true;
	}

	/**
	 * <p>Sum VALIDACION_DESCARGA_CENTRAL with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - VALIDACION_DESCARGA_CENTRAL
	 * @throws SQLException
	 */
	public static double sumValidacionDescargaCentral (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALIDACION_DESCARGA_CENTRAL");
	}

	/**
	 * <p>Is VALIDACION_DESCARGA_CENTRAL null?</p>
	 * @return boolean - is VALIDACION_DESCARGA_CENTRAL null
	 */
	public boolean isNullValidacionDescargaCentral() {
		return validacionDescargaCentralNull;
	}

	/**
	 * <p>Gets N_ENTREGAS. Número de Entregas.</p>
	 * @return long - N_ENTREGAS
	 */
	public long getNEntregas() {
		return nEntregas;
	}

	/**
	 * <p>Sets N_ENTREGAS.</p>
	 * @param _nEntregas - N_ENTREGAS
	 */
	public void setNEntregas(long _nEntregas) {
		nEntregas = _nEntregas;
		nEntregasModified = true;
		nEntregasNull = false;
	}

	/**
	 * <p>Sets N_ENTREGAS to null</p>
	 */
	public void setNullNEntregas() {
		nEntregas = 0;
		nEntregasModified = true;
		nEntregasNull = true;
	}

	/**
	 * <p>Sum N_ENTREGAS with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - N_ENTREGAS
	 * @throws SQLException
	 */
	public static double sumNEntregas (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_ENTREGAS");
	}

	/**
	 * <p>Is N_ENTREGAS null?</p>
	 * @return boolean - is N_ENTREGAS null
	 */
	public boolean isNullNEntregas() {
		return nEntregasNull;
	}

	/**
	 * <p>Gets COD_VERSION.</p>
	 * @return long - COD_VERSION
	 */
	public long getCodVersion() {
		return codVersion;
	}

	/**
	 * <p>Sets COD_VERSION.</p>
	 * @param _codVersion - COD_VERSION
	 */
	public void setCodVersion(long _codVersion) {
		codVersion = _codVersion;
		codVersionModified = true;
		codVersionNull = false;
	}

	/**
	 * <p>Sets COD_VERSION to null</p>
	 */
	public void setNullCodVersion() {
		codVersion = 0;
		codVersionModified = true;
		codVersionNull = true;
	}

	/**
	 * <p>Sum COD_VERSION with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - COD_VERSION
	 * @throws SQLException
	 */
	public static double sumCodVersion (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_VERSION");
	}

	/**
	 * <p>Is COD_VERSION null?</p>
	 * @return boolean - is COD_VERSION null
	 */
	public boolean isNullCodVersion() {
		return codVersionNull;
	}

	/**
	 * <p>Gets PRIMER_VAGON_TREN. Número de primer vagón.</p>
	 * @return long - PRIMER_VAGON_TREN
	 */
	public long getPrimerVagonTren() {
		return primerVagonTren;
	}

	/**
	 * <p>Sets PRIMER_VAGON_TREN.</p>
	 * @param _primerVagonTren - PRIMER_VAGON_TREN
	 */
	public void setPrimerVagonTren(long _primerVagonTren) {
		primerVagonTren = _primerVagonTren;
		primerVagonTrenModified = true;
		primerVagonTrenNull = false;
	}

	/**
	 * <p>Sets PRIMER_VAGON_TREN to null</p>
	 */
	public void setNullPrimerVagonTren() {
		primerVagonTren = 0;
		primerVagonTrenModified = true;
		primerVagonTrenNull = true;
	}

	/**
	 * <p>Sum PRIMER_VAGON_TREN with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - PRIMER_VAGON_TREN
	 * @throws SQLException
	 */
	public static double sumPrimerVagonTren (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PRIMER_VAGON_TREN");
	}

	/**
	 * <p>Is PRIMER_VAGON_TREN null?</p>
	 * @return boolean - is PRIMER_VAGON_TREN null
	 */
	public boolean isNullPrimerVagonTren() {
		return primerVagonTrenNull;
	}

	/**
	 * <p>Gets ULTIMO_VAGON_PRI_SEMI. Número de último vagón del primer semi.</p>
	 * @return long - ULTIMO_VAGON_PRI_SEMI
	 */
	public long getUltimoVagonPriSemi() {
		return ultimoVagonPriSemi;
	}

	/**
	 * <p>Sets ULTIMO_VAGON_PRI_SEMI.</p>
	 * @param _ultimoVagonPriSemi - ULTIMO_VAGON_PRI_SEMI
	 */
	public void setUltimoVagonPriSemi(long _ultimoVagonPriSemi) {
		ultimoVagonPriSemi = _ultimoVagonPriSemi;
		ultimoVagonPriSemiModified = true;
		ultimoVagonPriSemiNull = false;
	}

	/**
	 * <p>Sets ULTIMO_VAGON_PRI_SEMI to null</p>
	 */
	public void setNullUltimoVagonPriSemi() {
		ultimoVagonPriSemi = 0;
		ultimoVagonPriSemiModified = true;
		ultimoVagonPriSemiNull = true;
	}

	/**
	 * <p>Sum ULTIMO_VAGON_PRI_SEMI with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - ULTIMO_VAGON_PRI_SEMI
	 * @throws SQLException
	 */
	public static double sumUltimoVagonPriSemi (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ULTIMO_VAGON_PRI_SEMI");
	}

	/**
	 * <p>Is ULTIMO_VAGON_PRI_SEMI null?</p>
	 * @return boolean - is ULTIMO_VAGON_PRI_SEMI null
	 */
	public boolean isNullUltimoVagonPriSemi() {
		return ultimoVagonPriSemiNull;
	}

	/**
	 * <p>Gets PRIMER_VAGON_ULT_SEMI. Número de  primer vagón del último semi.</p>
	 * @return long - PRIMER_VAGON_ULT_SEMI
	 */
	public long getPrimerVagonUltSemi() {
		return primerVagonUltSemi;
	}

	/**
	 * <p>Sets PRIMER_VAGON_ULT_SEMI.</p>
	 * @param _primerVagonUltSemi - PRIMER_VAGON_ULT_SEMI
	 */
	public void setPrimerVagonUltSemi(long _primerVagonUltSemi) {
		primerVagonUltSemi = _primerVagonUltSemi;
		primerVagonUltSemiModified = true;
		primerVagonUltSemiNull = false;
	}

	/**
	 * <p>Sets PRIMER_VAGON_ULT_SEMI to null</p>
	 */
	public void setNullPrimerVagonUltSemi() {
		primerVagonUltSemi = 0;
		primerVagonUltSemiModified = true;
		primerVagonUltSemiNull = true;
	}

	/**
	 * <p>Sum PRIMER_VAGON_ULT_SEMI with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - PRIMER_VAGON_ULT_SEMI
	 * @throws SQLException
	 */
	public static double sumPrimerVagonUltSemi (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PRIMER_VAGON_ULT_SEMI");
	}

	/**
	 * <p>Is PRIMER_VAGON_ULT_SEMI null?</p>
	 * @return boolean - is PRIMER_VAGON_ULT_SEMI null
	 */
	public boolean isNullPrimerVagonUltSemi() {
		return primerVagonUltSemiNull;
	}

	/**
	 * <p>Gets ULTIMO_VAGON_TREN. Número de último vagón del tren.</p>
	 * @return long - ULTIMO_VAGON_TREN
	 */
	public long getUltimoVagonTren() {
		return ultimoVagonTren;
	}

	/**
	 * <p>Sets ULTIMO_VAGON_TREN.</p>
	 * @param _ultimoVagonTren - ULTIMO_VAGON_TREN
	 */
	public void setUltimoVagonTren(long _ultimoVagonTren) {
		ultimoVagonTren = _ultimoVagonTren;
		ultimoVagonTrenModified = true;
		ultimoVagonTrenNull = false;
	}

	/**
	 * <p>Sets ULTIMO_VAGON_TREN to null</p>
	 */
	public void setNullUltimoVagonTren() {
		ultimoVagonTren = 0;
		ultimoVagonTrenModified = true;
		ultimoVagonTrenNull = true;
	}

	/**
	 * <p>Sum ULTIMO_VAGON_TREN with a filter.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @return double - ULTIMO_VAGON_TREN
	 * @throws SQLException
	 */
	public static double sumUltimoVagonTren (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ULTIMO_VAGON_TREN");
	}

	/**
	 * <p>Is ULTIMO_VAGON_TREN null?</p>
	 * @return boolean - is ULTIMO_VAGON_TREN null
	 */
	public boolean isNullUltimoVagonTren() {
		return ultimoVagonTrenNull;
	}

	/**
	 * <p>Gets EXPEDIENTE_OCEN. Expediente OCEN.</p>
	 * @return String - EXPEDIENTE_OCEN
	 */
	public String getExpedienteOcen() {
		// Same mapping as getExpedienteRenfe: null and the text "null" both come back as "".
		if (expedienteOcen==null){
			return "";
		}
		if (expedienteOcen.equals("null")){
			return "";
		}
		return expedienteOcen;
	}

	/**
	 * <p>Sets EXPEDIENTE_OCEN.</p>
	 * @param _expedienteOcen - EXPEDIENTE_OCEN
	 */
	public void setExpedienteOcen(String _expedienteOcen) {
		expedienteOcen = _expedienteOcen;
		expedienteOcenModified = true;
		expedienteOcenNull = (expedienteOcen == null);
	}

	/**
	 * <p>Sets EXPEDIENTE_OCEN to null</p>
	 */
	public void setNullExpedienteOcen() {
		expedienteOcen = null;
		expedienteOcenModified = true;
		expedienteOcenNull = true;
	}

	/**
	 * <p>Is EXPEDIENTE_OCEN null?</p>
	 * @return boolean - is EXPEDIENTE_OCEN null
	 */
	public boolean isNullExpedienteOcen() {
		return expedienteOcenNull;
	}

	/**
	 * <p>Method to clone a instance.</p>
	 * @return CencmbCargaTrenes
	 */
	public CencmbCargaTrenes copy(){
		// Builds a new bean through the public setters, not by copying fields. Every one of the 26
		// columns therefore ends up marked modified in the copy, and calling insert on it writes
		// every column, with NULL columns bound as explicit NULLs. The copied OPTIMIST_LOCK is
		// ignored by insert, which writes 1.
		CencmbCargaTrenes newObj = new CencmbCargaTrenes();
			// Setting values
			if (nCargaTrenesNull){
				newObj.setNullNCargaTrenes();
			}else{
				newObj.setNCargaTrenes(this.getNCargaTrenes());
			}
			if (nUsuarioNull){
				newObj.setNullNUsuario();
			}else{
				newObj.setNUsuario(this.getNUsuario());
			}
			if (fecHorActNull){
				newObj.setNullFecHorAct();
			}else{
				newObj.setFecHorAct(this.getFecHorAct());
			}
			if (optimistLockNull){
				newObj.setNullOptimistLock();
			}else{
				newObj.setOptimistLock(this.getOptimistLock());
			}
			if (nUnidadSuminNull){
				newObj.setNullNUnidadSumin();
			}else{
				newObj.setNUnidadSumin(this.getNUnidadSumin());
			}
			if (fechaCargaPuertoTsNull){
				newObj.setNullFechaCargaPuertoTs();
			}else{
				newObj.setFechaCargaPuertoTs(this.getFechaCargaPuertoTs());
			}
			if (fechaCargaCentralTsNull){
				newObj.setNullFechaCargaCentralTs();
			}else{
				newObj.setFechaCargaCentralTs(this.getFechaCargaCentralTs());
			}
			if (expedienteRenfeNull){
				newObj.setNullExpedienteRenfe();
			}else{
				// Copies through the mapping getter, so a source value of "null" becomes "" in the
				// copy, while the null flag stays false.
				newObj.setExpedienteRenfe(this.getExpedienteRenfe());
			}
			if (numeracionNull){
				newObj.setNullNumeracion();
			}else{
				newObj.setNumeracion(this.getNumeracion());
			}
			if (numeroVagonesNull){
				newObj.setNullNumeroVagones();
			}else{
				newObj.setNumeroVagones(this.getNumeroVagones());
			}
			if (basculaPuertoNull){
				newObj.setNullBasculaPuerto();
			}else{
				newObj.setBasculaPuerto(this.getBasculaPuerto());
			}
			if (basculaCentralNull){
				newObj.setNullBasculaCentral();
			}else{
				newObj.setBasculaCentral(this.getBasculaCentral());
			}
			if (codUnidadNull){
				newObj.setNullCodUnidad();
			}else{
				newObj.setCodUnidad(this.getCodUnidad());
			}
			if (horaInicioPesadaPuertoTsNull){
				newObj.setNullHoraInicioPesadaPuertoTs();
			}else{
				newObj.setHoraInicioPesadaPuertoTs(this.getHoraInicioPesadaPuertoTs());
			}
			if (horaFinPesadaPuertoTsNull){
				newObj.setNullHoraFinPesadaPuertoTs();
			}else{
				newObj.setHoraFinPesadaPuertoTs(this.getHoraFinPesadaPuertoTs());
			}
			if (horaInicioPesadaCentralTsNull){
				newObj.setNullHoraInicioPesadaCentralTs();
			}else{
				newObj.setHoraInicioPesadaCentralTs(this.getHoraInicioPesadaCentralTs());
			}
			if (horaFinPesadaCentralTsNull){
				newObj.setNullHoraFinPesadaCentralTs();
			}else{
				newObj.setHoraFinPesadaCentralTs(this.getHoraFinPesadaCentralTs());
			}
			if (validacionDescargaPuertoNull){
				newObj.setNullValidacionDescargaPuerto();
			}else{
				newObj.setValidacionDescargaPuerto(this.getValidacionDescargaPuerto());
			}
			if (validacionDescargaCentralNull){
				newObj.setNullValidacionDescargaCentral();
			}else{
				newObj.setValidacionDescargaCentral(this.getValidacionDescargaCentral());
			}
			if (nEntregasNull){
				newObj.setNullNEntregas();
			}else{
				newObj.setNEntregas(this.getNEntregas());
			}
			if (codVersionNull){
				newObj.setNullCodVersion();
			}else{
				newObj.setCodVersion(this.getCodVersion());
			}
			if (primerVagonTrenNull){
				newObj.setNullPrimerVagonTren();
			}else{
				newObj.setPrimerVagonTren(this.getPrimerVagonTren());
			}
			if (ultimoVagonPriSemiNull){
				newObj.setNullUltimoVagonPriSemi();
			}else{
				newObj.setUltimoVagonPriSemi(this.getUltimoVagonPriSemi());
			}
			if (primerVagonUltSemiNull){
				newObj.setNullPrimerVagonUltSemi();
			}else{
				newObj.setPrimerVagonUltSemi(this.getPrimerVagonUltSemi());
			}
			if (ultimoVagonTrenNull){
				newObj.setNullUltimoVagonTren();
			}else{
				newObj.setUltimoVagonTren(this.getUltimoVagonTren());
			}
			if (expedienteOcenNull){
				newObj.setNullExpedienteOcen();
			}else{
				newObj.setExpedienteOcen(this.getExpedienteOcen());
			}
			return newObj;
	}

	/**
	 * <p>Method to reset modification flags. After an entry select this method is called automatically.</p>
	 */
	protected void resetModifiedFlags() {
		// Called after loading and after a successful insert or update, so the next update sends
		// only the columns changed since then. optimistLockModified is not in this list.
		nCargaTrenesModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nUnidadSuminModified = false;
		fechaCargaPuertoTsModified = false;
		fechaCargaCentralTsModified = false;
		expedienteRenfeModified = false;
		numeracionModified = false;
		numeroVagonesModified = false;
		basculaPuertoModified = false;
		basculaCentralModified = false;
		codUnidadModified = false;
		horaInicioPesadaPuertoTsModified = false;
		horaFinPesadaPuertoTsModified = false;
		horaInicioPesadaCentralTsModified = false;
		horaFinPesadaCentralTsModified = false;
		validacionDescargaPuertoModified = false;
		validacionDescargaCentralModified = false;
		nEntregasModified = false;
		codVersionModified = false;
		primerVagonTrenModified = false;
		ultimoVagonPriSemiModified = false;
		primerVagonUltSemiModified = false;
		ultimoVagonTrenModified = false;
		expedienteOcenModified = false;
	}

	/**
	 * <p>Method to set modification flags. After an entry delete this method is called automatically.</p>
	 */
	protected void setModifiedFlags() {
		// Runs after a successful delete. All 26 flags are marked, so calling insert on the same
		// bean rebuilds the row with every column, including those that were never changed.
		nCargaTrenesModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nUnidadSuminModified = true;
		fechaCargaPuertoTsModified = true;
		fechaCargaCentralTsModified = true;
		expedienteRenfeModified = true;
		numeracionModified = true;
		numeroVagonesModified = true;
		basculaPuertoModified = true;
		basculaCentralModified = true;
		codUnidadModified = true;
		horaInicioPesadaPuertoTsModified = true;
		horaFinPesadaPuertoTsModified = true;
		horaInicioPesadaCentralTsModified = true;
		horaFinPesadaCentralTsModified = true;
		validacionDescargaPuertoModified = true;
		validacionDescargaCentralModified = true;
		nEntregasModified = true;
		codVersionModified = true;
		primerVagonTrenModified = true;
		ultimoVagonPriSemiModified = true;
		primerVagonUltSemiModified = true;
		ultimoVagonTrenModified = true;
		expedienteOcenModified = true;
	}

	/**
	 * <p>Persist a instance of CencmbCargaTrenes in database.</p>
	 * @param _connection - Database connection
	 * @return boolean - operation succesful or not
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException {	
		// The numbers passed to the StringBuffers are only initial capacities, and the buffers
		// grow as needed. strColumns collects the column names and strValues collects one
		// placeholder for each name.
		StringBuffer strColumns = new StringBuffer(534);
		StringBuffer strValues = new StringBuffer(78);
		// Separator for the next item: a space before the first included column, then a comma. For
		// example, with only N_CARGA_TRENES and N_USUARIO set, strColumns becomes the text space
		// "N_CARGA_TRENES","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and strValues becomes the
		// text space ?,?,?,?
		char cFirstTime = ' ';
		
		// Preparing ...
		if (!fecHorActModified){
			// When the caller has not set FEC_HOR_ACT, it is stamped with the current time. This
			// also marks it modified, so the column always appears in the INSERT.
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		
		// Preparing columns
		if (nCargaTrenesModified){
			// Column names are wrapped in double quotes here, so the database matches them as
			// quoted identifiers. update's SET list leaves them unquoted.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CARGA_TRENES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUnidadSuminModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaCargaPuertoTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_CARGA_PUERTO_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaCargaCentralTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_CARGA_CENTRAL_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (expedienteRenfeModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXPEDIENTE_RENFE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numeracionModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUMERACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numeroVagonesModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUMERO_VAGONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (basculaPuertoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BASCULA_PUERTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (basculaCentralModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BASCULA_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (horaInicioPesadaPuertoTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORA_INICIO_PESADA_PUERTO_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (horaFinPesadaPuertoTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORA_FIN_PESADA_PUERTO_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (horaInicioPesadaCentralTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORA_INICIO_PESADA_CENTRAL_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (horaFinPesadaCentralTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HORA_FIN_PESADA_CENTRAL_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (validacionDescargaPuertoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALIDACION_DESCARGA_PUERTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (validacionDescargaCentralModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALIDACION_DESCARGA_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nEntregasModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_ENTREGAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codVersionModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (primerVagonTrenModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRIMER_VAGON_TREN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ultimoVagonPriSemiModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ULTIMO_VAGON_PRI_SEMI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (primerVagonUltSemiModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRIMER_VAGON_ULT_SEMI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ultimoVagonTrenModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ULTIMO_VAGON_TREN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (expedienteOcenModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXPEDIENTE_OCEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever the modified flags say, so every insert sets the
		// version counter, and it is always the last placeholder.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// Preparing sentence
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length()); 
		// The assembled statement has the form INSERT INTO CENCMB_CARGA_TRENES(
		// "A","B",...,"OPTIMIST_LOCK") VALUES ( ?,?,...,?), with one placeholder for each listed
		// column.
		strSentence.append("INSERT INTO CENCMB_CARGA_TRENES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps=null;
		int iIndex = 1;
		// The finally block closes the statement on both success and failure. The connection
		// itself is left open for the caller.
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			// Setting values
			if (nCargaTrenesModified){
				if (nCargaTrenesNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, nCargaTrenes);
				}
				iIndex++;
			}
			if (nUsuarioModified){
				if (nUsuarioNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified){
				if (fecHorActNull){
					ps.setNull(iIndex, Types.DATE);
				}else{
					// The value is sent as a Timestamp built from the Date's milliseconds, so the
					// time of day is included. A null value is bound with type DATE.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nUnidadSuminModified){
				if (nUnidadSuminNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, nUnidadSumin);
				}
				iIndex++;
			}
			if (fechaCargaPuertoTsModified){
				if (fechaCargaPuertoTsNull){
					ps.setNull(iIndex, Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex, fechaCargaPuertoTs);
				}
				iIndex++;
			}
			if (fechaCargaCentralTsModified){
				if (fechaCargaCentralTsNull){
					ps.setNull(iIndex, Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex, fechaCargaCentralTs);
				}
				iIndex++;
			}
			if (expedienteRenfeModified){
				if (expedienteRenfeNull){
					ps.setNull(iIndex, Types.VARCHAR);
				}else{
					ps.setString(iIndex, expedienteRenfe);
				}
				iIndex++;
			}
			if (numeracionModified){
				if (numeracionNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, numeracion);
				}
				iIndex++;
			}
			if (numeroVagonesModified){
				if (numeroVagonesNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, numeroVagones);
				}
				iIndex++;
			}
			if (basculaPuertoModified){
				if (basculaPuertoNull){
					ps.setNull(iIndex, Types.DOUBLE);
				}else{
					ps.setDouble(iIndex, basculaPuerto);
				}
				iIndex++;
			}
			if (basculaCentralModified){
				if (basculaCentralNull){
					ps.setNull(iIndex, Types.DOUBLE);
				}else{
					ps.setDouble(iIndex, basculaCentral);
				}
				iIndex++;
			}
			if (codUnidadModified){
				if (codUnidadNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, codUnidad);
				}
				iIndex++;
			}
			if (horaInicioPesadaPuertoTsModified){
				if (horaInicioPesadaPuertoTsNull){
					ps.setNull(iIndex, Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex, horaInicioPesadaPuertoTs);
				}
				iIndex++;
			}
			if (horaFinPesadaPuertoTsModified){
				if (horaFinPesadaPuertoTsNull){
					ps.setNull(iIndex, Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex, horaFinPesadaPuertoTs);
				}
				iIndex++;
			}
			if (horaInicioPesadaCentralTsModified){
				if (horaInicioPesadaCentralTsNull){
					ps.setNull(iIndex, Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex, horaInicioPesadaCentralTs);
				}
				iIndex++;
			}
			if (horaFinPesadaCentralTsModified){
				if (horaFinPesadaCentralTsNull){
					ps.setNull(iIndex, Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex, horaFinPesadaCentralTs);
				}
				iIndex++;
			}
			if (validacionDescargaPuertoModified){
				if (validacionDescargaPuertoNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else if (validacionDescargaPuerto){
					ps.setInt(iIndex, 1); //NUMERIC
				}else{
					ps.setInt(iIndex, 0); //NUMERIC
				}
				iIndex++;
			}
			if (validacionDescargaCentralModified){
				if (validacionDescargaCentralNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else if (validacionDescargaCentral){
					ps.setInt(iIndex, 1); //NUMERIC
				}else{
					ps.setInt(iIndex, 0); //NUMERIC
				}
				iIndex++;
			}
			if (nEntregasModified){
				if (nEntregasNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, nEntregas);
				}
				iIndex++;
			}
			if (codVersionModified){
				if (codVersionNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, codVersion);
				}
				iIndex++;
			}
			if (primerVagonTrenModified){
				if (primerVagonTrenNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, primerVagonTren);
				}
				iIndex++;
			}
			if (ultimoVagonPriSemiModified){
				if (ultimoVagonPriSemiNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, ultimoVagonPriSemi);
				}
				iIndex++;
			}
			if (primerVagonUltSemiModified){
				if (primerVagonUltSemiNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, primerVagonUltSemi);
				}
				iIndex++;
			}
			if (ultimoVagonTrenModified){
				if (ultimoVagonTrenNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					ps.setLong(iIndex, ultimoVagonTren);
				}
				iIndex++;
			}
			if (expedienteOcenModified){
				if (expedienteOcenNull){
					ps.setNull(iIndex, Types.VARCHAR);
				}else{
					ps.setString(iIndex, expedienteOcen);
				}
				iIndex++;
			}
			// Set default OPTIMIST_LOCK
			ps.setLong(iIndex,1);
			// Set default OPTIMIST_LOCK in bean
			setOptimistLock(1);
			// The bean's lock has already been set to 1 before this runs. If execution throws, the
			// modified flags stay as they were, because resetModifiedFlags is skipped, so a retry
			// sends the same columns again.
			ps.executeUpdate();
		}finally{
			if (ps!=null){
				ps.close();
			}
		}
		// Clearing the flags only after a successful execute means a later update on this bean
		// sends only columns changed after this insert.
		resetModifiedFlags();
		// Returns true on every path that reaches here. A failed insert surfaces as an
		// SQLException instead of a false result.
		return true;
	}

	/**
	 * <p>Persist a instance of CencmbCargaTrenes in database.</p>
	 * @param _connection - Database connection
	 * @return boolean - operation succesful or not
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Unlike insert, this writes all 25 data columns no matter what the modified flags say.
		// Columns whose null flag is set get explicit NULLs, and FEC_HOR_ACT is not stamped with
		// the current time when it is null.
		PreparedStatement ps=null;
		int iIndex = 1;
		try{
			// Uses the fixed SQL_INSERT_ALL, so no statement text is built at run time. Parameters
			// 1 to 25 follow that constant's column order, and parameter 26 is OPTIMIST_LOCK.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Setting values
			if (nCargaTrenesNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, nCargaTrenes);
			}
			iIndex++;
			if (nUsuarioNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull){
				ps.setNull(iIndex, Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nUnidadSuminNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, nUnidadSumin);
			}
			iIndex++;
			if (fechaCargaPuertoTsNull){
				ps.setNull(iIndex, Types.TIMESTAMP);
			}else{
				// Timestamps are rebound through new Timestamp(getTime()), which carries
				// millisecond precision. insert and update pass the stored Timestamp object
				// directly instead.
				ps.setTimestamp(iIndex, new Timestamp(fechaCargaPuertoTs.getTime()));
			}
			iIndex++;
			if (fechaCargaCentralTsNull){
				ps.setNull(iIndex, Types.TIMESTAMP);
			}else{
				ps.setTimestamp(iIndex, new Timestamp(fechaCargaCentralTs.getTime()));
			}
			iIndex++;
			if (expedienteRenfeNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, expedienteRenfe);
			}
			iIndex++;
			if (numeracionNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, numeracion);
			}
			iIndex++;
			if (numeroVagonesNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, numeroVagones);
			}
			iIndex++;
			if (basculaPuertoNull){
				ps.setNull(iIndex, Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, basculaPuerto);
			}
			iIndex++;
			if (basculaCentralNull){
				ps.setNull(iIndex, Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, basculaCentral);
			}
			iIndex++;
			if (codUnidadNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, codUnidad);
			}
			iIndex++;
			if (horaInicioPesadaPuertoTsNull){
				ps.setNull(iIndex, Types.TIMESTAMP);
			}else{
				ps.setTimestamp(iIndex, new Timestamp(horaInicioPesadaPuertoTs.getTime()));
			}
			iIndex++;
			if (horaFinPesadaPuertoTsNull){
				ps.setNull(iIndex, Types.TIMESTAMP);
			}else{
				ps.setTimestamp(iIndex, new Timestamp(horaFinPesadaPuertoTs.getTime()));
			}
			iIndex++;
			if (horaInicioPesadaCentralTsNull){
				ps.setNull(iIndex, Types.TIMESTAMP);
			}else{
				ps.setTimestamp(iIndex, new Timestamp(horaInicioPesadaCentralTs.getTime()));
			}
			iIndex++;
			if (horaFinPesadaCentralTsNull){
				ps.setNull(iIndex, Types.TIMESTAMP);
			}else{
				ps.setTimestamp(iIndex, new Timestamp(horaFinPesadaCentralTs.getTime()));
			}
			iIndex++;
			if (validacionDescargaPuertoNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				// Writes 1 or 0 through the same boolean-to-integer mapping that insert uses.
				ps.setInt(iIndex, validacionDescargaPuerto?1:0); //NUMERIC
			}
			iIndex++;
			if (validacionDescargaCentralNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setInt(iIndex, validacionDescargaCentral?1:0); //NUMERIC
			}
			iIndex++;
			if (nEntregasNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, nEntregas);
			}
			iIndex++;
			if (codVersionNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, codVersion);
			}
			iIndex++;
			if (primerVagonTrenNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, primerVagonTren);
			}
			iIndex++;
			if (ultimoVagonPriSemiNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, ultimoVagonPriSemi);
			}
			iIndex++;
			if (primerVagonUltSemiNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, primerVagonUltSemi);
			}
			iIndex++;
			if (ultimoVagonTrenNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, ultimoVagonTren);
			}
			iIndex++;
			if (expedienteOcenNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, expedienteOcen);
			}
			iIndex++;
			// Set default OPTIMIST_LOCK
			ps.setLong(iIndex,1);
			// Set default OPTIMIST_LOCK in bean
			setOptimistLock(1);
			// As in insert, the bean's lock is already 1 before the statement runs.
			ps.executeUpdate();
		}finally{
			if (ps!=null){
				ps.close();
			}
		}
		// Marks the bean as matching the database, so a following update sends only later changes.
		resetModifiedFlags();
		return true;
	}

	/**
	 * <p>Updates a instance in database.</p>
	 * @param _connection - Database connection
	 * @return boolean - operation succesful or not
	 * @throws SQLException, GcgcCorruptedRegisterException
	 */
	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// strSet collects the entries of the form COLUMN=? for each modified column. The capacity
		// number only presizes the buffer.
		StringBuffer strSet = new StringBuffer(586);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the version that will be written. It is computed from optimistLock later in the
		// method, just before binding.
		long lNextOptimistLock = 1;
		// Preparing ...
		if (!fecHorActModified){
			// Refreshes FEC_HOR_ACT to the current time unless the caller set it explicitly.
			// Because of this step, FEC_HOR_ACT is part of the SET list.
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		// Preparing columns
		if (nCargaTrenesModified){
			// Same separator logic as insert, starting with a space and then using commas.
			// hasColumnToUpdate records that at least one real data column was added.
			strSet.append(cFirstTime);
			strSet.append("N_CARGA_TRENES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUnidadSuminModified){
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaCargaPuertoTsModified){
			strSet.append(cFirstTime);
			strSet.append("FECHA_CARGA_PUERTO_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaCargaCentralTsModified){
			strSet.append(cFirstTime);
			strSet.append("FECHA_CARGA_CENTRAL_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (expedienteRenfeModified){
			strSet.append(cFirstTime);
			strSet.append("EXPEDIENTE_RENFE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numeracionModified){
			strSet.append(cFirstTime);
			strSet.append("NUMERACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numeroVagonesModified){
			strSet.append(cFirstTime);
			strSet.append("NUMERO_VAGONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (basculaPuertoModified){
			strSet.append(cFirstTime);
			strSet.append("BASCULA_PUERTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (basculaCentralModified){
			strSet.append(cFirstTime);
			strSet.append("BASCULA_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified){
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (horaInicioPesadaPuertoTsModified){
			strSet.append(cFirstTime);
			strSet.append("HORA_INICIO_PESADA_PUERTO_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (horaFinPesadaPuertoTsModified){
			strSet.append(cFirstTime);
			strSet.append("HORA_FIN_PESADA_PUERTO_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (horaInicioPesadaCentralTsModified){
			strSet.append(cFirstTime);
			strSet.append("HORA_INICIO_PESADA_CENTRAL_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (horaFinPesadaCentralTsModified){
			strSet.append(cFirstTime);
			strSet.append("HORA_FIN_PESADA_CENTRAL_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (validacionDescargaPuertoModified){
			strSet.append(cFirstTime);
			strSet.append("VALIDACION_DESCARGA_PUERTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (validacionDescargaCentralModified){
			strSet.append(cFirstTime);
			strSet.append("VALIDACION_DESCARGA_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nEntregasModified){
			strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codVersionModified){
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (primerVagonTrenModified){
			strSet.append(cFirstTime);
			strSet.append("PRIMER_VAGON_TREN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ultimoVagonPriSemiModified){
			strSet.append(cFirstTime);
			strSet.append("ULTIMO_VAGON_PRI_SEMI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (primerVagonUltSemiModified){
			strSet.append(cFirstTime);
			strSet.append("PRIMER_VAGON_ULT_SEMI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ultimoVagonTrenModified){
			strSet.append(cFirstTime);
			strSet.append("ULTIMO_VAGON_TREN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (expedienteOcenModified){
			strSet.append(cFirstTime);
			strSet.append("EXPEDIENTE_OCEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is always the last SET item, so each update writes a new version into
		// the row.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Preparing sentence
		if (hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(74 + strSet.length()); 
			strSentence.append("UPDATE CENCMB_CARGA_TRENES SET ");
			strSentence.append(strSet);
			// The row is matched on both key and current version. A row whose version has moved on
			// since this bean was loaded is left alone, and zero rows are reported.
			strSentence.append(" WHERE N_CARGA_TRENES=? AND OPTIMIST_LOCK=?");
		
			PreparedStatement psUpdate=null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Data parameters are bound in exactly the order that the SET list was built, each
				// one only when its modified flag is true.
				if (nCargaTrenesModified){
					if (nCargaTrenesNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, nCargaTrenes);
					}
					iIndex++;
				}
				if (nUsuarioModified){
					if (nUsuarioNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified){
					if (fecHorActNull){
						psUpdate.setNull(iIndex, Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (nUnidadSuminModified){
					if (nUnidadSuminNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, nUnidadSumin);
					}
					iIndex++;
				}
				if (fechaCargaPuertoTsModified){
					if (fechaCargaPuertoTsNull){
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}else{
						psUpdate.setTimestamp(iIndex, fechaCargaPuertoTs);
					}
					iIndex++;
				}
				if (fechaCargaCentralTsModified){
					if (fechaCargaCentralTsNull){
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}else{
						psUpdate.setTimestamp(iIndex, fechaCargaCentralTs);
					}
					iIndex++;
				}
				if (expedienteRenfeModified){
					if (expedienteRenfeNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, expedienteRenfe);
					}
					iIndex++;
				}
				if (numeracionModified){
					if (numeracionNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, numeracion);
					}
					iIndex++;
				}
				if (numeroVagonesModified){
					if (numeroVagonesNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, numeroVagones);
					}
					iIndex++;
				}
				if (basculaPuertoModified){
					if (basculaPuertoNull){
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, basculaPuerto);
					}
					iIndex++;
				}
				if (basculaCentralModified){
					if (basculaCentralNull){
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, basculaCentral);
					}
					iIndex++;
				}
				if (codUnidadModified){
					if (codUnidadNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, codUnidad);
					}
					iIndex++;
				}
				if (horaInicioPesadaPuertoTsModified){
					if (horaInicioPesadaPuertoTsNull){
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}else{
						psUpdate.setTimestamp(iIndex, horaInicioPesadaPuertoTs);
					}
					iIndex++;
				}
				if (horaFinPesadaPuertoTsModified){
					if (horaFinPesadaPuertoTsNull){
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}else{
						psUpdate.setTimestamp(iIndex, horaFinPesadaPuertoTs);
					}
					iIndex++;
				}
				if (horaInicioPesadaCentralTsModified){
					if (horaInicioPesadaCentralTsNull){
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}else{
						psUpdate.setTimestamp(iIndex, horaInicioPesadaCentralTs);
					}
					iIndex++;
				}
				if (horaFinPesadaCentralTsModified){
					if (horaFinPesadaCentralTsNull){
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}else{
						psUpdate.setTimestamp(iIndex, horaFinPesadaCentralTs);
					}
					iIndex++;
				}
				if (validacionDescargaPuertoModified){
					if (validacionDescargaPuertoNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else if (validacionDescargaPuerto){
						psUpdate.setInt(iIndex, 1); //NUMERIC
					}else{
						psUpdate.setInt(iIndex, 0); //NUMERIC
					}
					iIndex++;
				}
				if (validacionDescargaCentralModified){
					if (validacionDescargaCentralNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else if (validacionDescargaCentral){
						psUpdate.setInt(iIndex, 1); //NUMERIC
					}else{
						psUpdate.setInt(iIndex, 0); //NUMERIC
					}
					iIndex++;
				}
				if (nEntregasModified){
					if (nEntregasNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, nEntregas);
					}
					iIndex++;
				}
				if (codVersionModified){
					if (codVersionNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, codVersion);
					}
					iIndex++;
				}
				if (primerVagonTrenModified){
					if (primerVagonTrenNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, primerVagonTren);
					}
					iIndex++;
				}
				if (ultimoVagonPriSemiModified){
					if (ultimoVagonPriSemiNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, ultimoVagonPriSemi);
					}
					iIndex++;
				}
				if (primerVagonUltSemiModified){
					if (primerVagonUltSemiNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, primerVagonUltSemi);
					}
					iIndex++;
				}
				if (ultimoVagonTrenModified){
					if (ultimoVagonTrenNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, ultimoVagonTren);
					}
					iIndex++;
				}
				if (expedienteOcenModified){
					if (expedienteOcenNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, expedienteOcen);
					}
					iIndex++;
				}
				// The version cycles through 1 to 99. For example, optimistLock 5 writes 6, 98
				// writes 99, and 99 wraps around to 1. A negative or zero lock also just adds one:
				// 0 writes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The last two parameters fill the WHERE clause with the bean's key and its
				// pre-update version, not with the new one.
				psUpdate.setLong(iIndex, nCargaTrenes);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means the key is missing or the version no longer matches.
				// The exception skips the lock advance and the flag reset below, so the bean keeps
				// its old version and its pending changes.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CARGA_TRENES");
				}
			}finally{
				if (psUpdate!=null){
					psUpdate.close();
				}
			}
			// The bean adopts the new version only after the database accepted it. This keeps the
			// bean's optimistLock equal to the stored value for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		// Returns true both when an update ran and when nothing was updated. Conflicts are
		// reported through GcgcCorruptedRegisterException.
		return true;
	}

	/**
	 * <p>Delete a instance from database. Columnnames for keys are nCargaTrenes.</p>
	 * @param _connection - Database connection
	 * @return boolean - operation succesful or not
	 * @throws SQLException, GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Binds the key and the current version into SQL_DELETE. Modified flags play no part in
		// the delete statement.
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nCargaTrenes);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// No deleted row means the key is absent or the version differs, which is the same
			// optimistic-lock check that update makes.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CARGA_TRENES");
			}
		}finally{
			if (ps!=null){
				ps.close();
			}
		}
		// Reached only after a row was removed. All flags are marked so the bean can be inserted
		// again in full.
		setModifiedFlags();
		return true;
	}

	/**
	 * <p>Reads a instance of CencmbCargaTrenes using a database connection.</p>
	 * @param _connection - Database connection
	 * @param _nCargaTrenes - N_CARGA_TRENES
	 * @return CencmbCargaTrenes
	 * @throws SQLException
	 */
	public static CencmbCargaTrenes read(Connection _connection, long _nCargaTrenes) throws SQLException{
		// Returns a freshly loaded bean, or null when no row has the given key. Callers must check
		// for null before using the result.
		CencmbCargaTrenes refCencmbCargaTrenes = new CencmbCargaTrenes();
		PreparedStatement ps=null;
		ResultSet rs=null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nCargaTrenes);
		iIndex++;
		rs = ps.executeQuery();
		
		// Only the first row is read. Because N_CARGA_TRENES is the lookup column, at most one row
		// is expected.
		if (rs.next()){
			refCencmbCargaTrenes.loadResultSet(rs);
		}else{
			// A missing row is reported by returning null, not by throwing an exception.
			refCencmbCargaTrenes = null;
		}
		// Under JDBC, closing the statement also closes its ResultSet.
		ps.close();
		return refCencmbCargaTrenes;
	}

	/**
	 * <p>Loads a instance of CencmbCargaTrenes from a ResultSet.</p>
	 * @param _rs - ResultSet where data is
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		// After each get, wasNull is checked, so a NULL numeric column sets its null flag and
		// leaves 0 or 0.0 in the value. wasNull reports only on the most recent get, so each check
		// must directly follow the read of its own column.
		nCargaTrenes = _rs.getLong("N_CARGA_TRENES");
		nCargaTrenesNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The column is read twice when not null. The wasNull check below reflects the second
		// read, which gives the same nullness.
		if (_rs.getDate("FEC_HOR_ACT")!=null){
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}else{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();
		// The same double read applies to every timestamp column. A NULL column leaves the field
		// null and sets its null flag.
		if (_rs.getTimestamp("FECHA_CARGA_PUERTO_TS")!=null){
			fechaCargaPuertoTs = _rs.getTimestamp("FECHA_CARGA_PUERTO_TS");
		}else{
			fechaCargaPuertoTs = null;
		}
		fechaCargaPuertoTsNull = _rs.wasNull();
		if (_rs.getTimestamp("FECHA_CARGA_CENTRAL_TS")!=null){
			fechaCargaCentralTs = _rs.getTimestamp("FECHA_CARGA_CENTRAL_TS");
		}else{
			fechaCargaCentralTs = null;
		}
		fechaCargaCentralTsNull = _rs.wasNull();
		// String columns keep null as a Java null. The getters later turn that null into "".
		expedienteRenfe = _rs.getString("EXPEDIENTE_RENFE");
		expedienteRenfeNull = _rs.wasNull();
		numeracion = _rs.getLong("NUMERACION");
		numeracionNull = _rs.wasNull();
		numeroVagones = _rs.getLong("NUMERO_VAGONES");
		numeroVagonesNull = _rs.wasNull();
		basculaPuerto = _rs.getDouble("BASCULA_PUERTO");
		basculaPuertoNull = _rs.wasNull();
		basculaCentral = _rs.getDouble("BASCULA_CENTRAL");
		basculaCentralNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		if (_rs.getTimestamp("HORA_INICIO_PESADA_PUERTO_TS")!=null){
			horaInicioPesadaPuertoTs = _rs.getTimestamp("HORA_INICIO_PESADA_PUERTO_TS");
		}else{
			horaInicioPesadaPuertoTs = null;
		}
		horaInicioPesadaPuertoTsNull = _rs.wasNull();
		if (_rs.getTimestamp("HORA_FIN_PESADA_PUERTO_TS")!=null){
			horaFinPesadaPuertoTs = _rs.getTimestamp("HORA_FIN_PESADA_PUERTO_TS");
		}else{
			horaFinPesadaPuertoTs = null;
		}
		horaFinPesadaPuertoTsNull = _rs.wasNull();
		if (_rs.getTimestamp("HORA_INICIO_PESADA_CENTRAL_TS")!=null){
			horaInicioPesadaCentralTs = _rs.getTimestamp("HORA_INICIO_PESADA_CENTRAL_TS");
		}else{
			horaInicioPesadaCentralTs = null;
		}
		horaInicioPesadaCentralTsNull = _rs.wasNull();
		if (_rs.getTimestamp("HORA_FIN_PESADA_CENTRAL_TS")!=null){
			horaFinPesadaCentralTs = _rs.getTimestamp("HORA_FIN_PESADA_CENTRAL_TS");
		}else{
			horaFinPesadaCentralTs = null;
		}
		horaFinPesadaCentralTsNull = _rs.wasNull();
		// The stored 1 or 0 is turned back into a boolean by the driver's getBoolean, and a NULL
		// gives false with the null flag set.
		validacionDescargaPuerto = _rs.getBoolean("VALIDACION_DESCARGA_PUERTO");
		validacionDescargaPuertoNull = _rs.wasNull();
		validacionDescargaCentral = _rs.getBoolean("VALIDACION_DESCARGA_CENTRAL");
		validacionDescargaCentralNull = _rs.wasNull();
		nEntregas = _rs.getLong("N_ENTREGAS");
		nEntregasNull = _rs.wasNull();
		codVersion = _rs.getLong("COD_VERSION");
		codVersionNull = _rs.wasNull();
		primerVagonTren = _rs.getLong("PRIMER_VAGON_TREN");
		primerVagonTrenNull = _rs.wasNull();
		ultimoVagonPriSemi = _rs.getLong("ULTIMO_VAGON_PRI_SEMI");
		ultimoVagonPriSemiNull = _rs.wasNull();
		primerVagonUltSemi = _rs.getLong("PRIMER_VAGON_ULT_SEMI");
		primerVagonUltSemiNull = _rs.wasNull();
		ultimoVagonTren = _rs.getLong("ULTIMO_VAGON_TREN");
		ultimoVagonTrenNull = _rs.wasNull();
		expedienteOcen = _rs.getString("EXPEDIENTE_OCEN");
		expedienteOcenNull = _rs.wasNull();
		// A freshly loaded bean has no pending changes, so a later update writes only the columns
		// the caller changes afterwards, plus FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}

	/**
	 * <p>Searches instances of CencmbCargaTrenes in database.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @param _sort - Sort clause
	 * @return Vector
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		// Loads every matching row into memory at once. searchIterator is the streaming
		// alternative.
		String query = "SELECT * FROM CENCMB_CARGA_TRENES ";
		// The caller's WHERE text is appended exactly as given, without the keyword WHERE. It must
		// be valid SQL for this table. A null or blank filter returns all rows.
		if (_where!=null && _where.trim().length()>0){
			query +="WHERE "+_where+" ";
		}
		// The sort text is appended after ORDER BY as given. A null or blank value leaves the
		// order up to the database.
		if (_sort!=null && _sort.trim().length()>0){
			query +=" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbCargaTreneses = new Vector();
		// Each row becomes its own bean, loaded by loadResultSet with its flags cleared.
		while (ls_rs.next()){
			CencmbCargaTrenes myCencmbCargaTrenes = new CencmbCargaTrenes();
			myCencmbCargaTrenes.loadResultSet(ls_rs);
			myCencmbCargaTreneses.addElement(myCencmbCargaTrenes);
		}
		// The ResultSet and the statement are closed before returning. The returned beans no
		// longer depend on the connection.
		ls_rs.close();
		myStatement.close();
		return myCencmbCargaTreneses;
	}

	/**
	 * <p>Creates a ISQLIterator of CencmbCargaTrenes from a ResultSet.</p>
	 * @param _connection - Database connection
	 * @param _where - Where clause
	 * @param _sort - Sort clause
	 * @return ISQLIterator
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		// Builds the same query as search but returns rows lazily. The statement stays open until
		// the caller calls close on the iterator.
		String query = "SELECT * FROM CENCMB_CARGA_TRENES ";
		if (_where!=null && _where.trim().length()>0){
			query +="WHERE "+_where+" ";
		}
		if (_sort!=null && _sort.trim().length()>0){
			query +=" ORDER BY "+_sort+" ";
		}
		// This statement is not closed here. Ownership passes to the SQLIterator, whose close
		// method closes it through rs.getStatement().
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbCargaTreneses = new SQLIterator(ls_rs);
		return itCencmbCargaTreneses;
	}

	/**
	 * Counts matching rows with the same verbatim WHERE handling as search. An empty table or a
	 * filter that matches nothing returns 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CARGA_TRENES ";
		if (_where!=null && _where.trim().length()>0){
			query +="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// COUNT(*) without GROUP BY always yields one row, so next() is called without checking
		// its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Runs SUM on one column under the caller's filter. The column name is inserted into the SQL
	 * text, and the public wrappers pass only fixed names.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CARGA_TRENES ";
		if (_where!=null && _where.trim().length()>0){
			query +="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// SUM over no rows or only NULL values returns SQL NULL, which getDouble reports as 0.0,
		// so an empty match gives 0.0.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an SQL aggregate such as MAX or MIN to one column and returns the driver's value.
	 * Returns null when no row comes back or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CARGA_TRENES ";
		if (_where!=null && _where.trim().length()>0){
			query +="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results returned as BigDecimal are turned into Double. For example,
			// MAX(BASCULA_PUERTO) = 12.5 returns Double 12.5, and a very large or very precise
			// decimal may lose precision.
			if (obj_result instanceof java.math.BigDecimal){
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}else if (obj_result instanceof java.sql.Timestamp){
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of the named column among the filtered rows, converted as
	 * described in functionByCriteria.
	 */
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the smallest value of the named column, with the same conversions and the same null
	 * result when nothing matches.
	 */
	public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_CARGA_TRENES through the shared default
	 * generator, passing this class's name, and stores it as the key. This marks the key modified,
	 * so a following insert includes it.
	 */
	public void newId (Connection _connection) throws SQLException {
		this.setNCargaTrenes(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CARGA_TRENES",this.getClass().getName(),_connection));
	}

	/**
	 * Same as newId(Connection), but it borrows a connection from the shared Pool for the call.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		// Recurso conexión
		Connection conn=null;
		
			try{
				// A connection borrowed here must go back to the pool, which the finally block
				// does even when getting the sequence value throws.
				conn = refPool.getConnection();
				this.newId(conn);
			}finally{
				if (conn!=null){
					refPool.freeConnection(conn);
				}
			}
	}

	/**
	 * A forward-only iterator over the ResultSet from searchIterator, yielding one newly loaded
	 * bean for each row. The caller must call close to release both the ResultSet and its
	 * statement.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		/**
		 * Holds the result of the last rs.next(). The cursor is therefore always one row ahead, so
		 * hasNext can answer without moving it.
		 */
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at construction time. An empty result gives ne = false
			// straight away.
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException{
			return ne;
		}
	
		/**
		 * Loads the current row into a new bean and then advances the cursor. The next row is read
		 * before this bean is returned.
		 */
		public Object next() throws SQLException{
			if (hasNext()){
				CencmbCargaTrenes myCencmbCargaTrenes = new CencmbCargaTrenes();
				myCencmbCargaTrenes.loadResultSet(rs);
				// Advancing here keeps ne in step for the next hasNext call. When it returns
				// false, the rows are exhausted.
				ne = rs.next();
				return myCencmbCargaTrenes;
			}else{
				// Calling next after the last row throws, in line with the java.util.Iterator
				// contract.
				throw new NoSuchElementException();
			}
		}
		
		/**
		 * Closes the statement that produced the ResultSet and then the ResultSet itself. This is
		 * the only place where the statement opened in searchIterator is closed.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}	
}
