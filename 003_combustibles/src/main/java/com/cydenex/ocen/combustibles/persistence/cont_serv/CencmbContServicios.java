/*
 * Maps one row of the CENCMB_CONT_SERVICIOS table onto a mutable Java object and holds the JDBC
 * code that reads, inserts, updates, deletes and aggregates those rows. Each column is kept as a
 * value plus a Null flag and a Modified flag. Setters raise Modified, while loadResultSet and
 * successful writes clear it, and insert and update build their column lists from those flags so
 * only touched columns are sent. Writes carry an OPTIMIST_LOCK counter that insert starts at 1 and
 * update advances; update and delete match on N_CONT_SERVICIOS plus that counter. Static helpers
 * run search, count, sum, max and min queries from caller-supplied WHERE and ORDER BY text, and
 * the nested SQLIterator walks an open ResultSet row by row.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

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
 * A new instance starts with every Null flag true and every Modified flag false. Inserting one
 * straight after construction therefore sends only FEC_HOR_ACT, which insert fills in, and
 * OPTIMIST_LOCK, which insert always writes.
 */
public class CencmbContServicios {

	// Attributes
	private long nContServicios;
	/**
	 * The primitive long cannot itself express SQL NULL, so this flag carries that state. It stays
	 * true until a value is set or a non-NULL value is loaded, and while it is true
	 * getNContServicios returns 0, so 0 and NULL can only be told apart through
	 * isNullNContServicios.
	 */
	private boolean nContServiciosNull = true;
	/**
	 * When true, insert and update put N_CONT_SERVICIOS in the statement they build; when false,
	 * the column is left out entirely. Every other column below follows the same value, Null and
	 * Modified triple, and the two flags must be kept in step by the setters.
	 */
	private boolean nContServiciosModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Row timestamp. Insert and update fill it with the current time when it has not been set or
	 * nulled explicitly, and unlike the other date columns neither of its setters strips the time
	 * of day.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Row version counter. Insert writes 1, update writes the next value in the range 1 to 99 and
	 * matches on the current one, and delete matches on it too. Its Modified flag is never
	 * consulted when any statement is built.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codContrato;
	private boolean codContratoNull = true;
	private boolean codContratoModified = false;
	private String codTipoServicio;
	private boolean codTipoServicioNull = true;
	private boolean codTipoServicioModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private String desContServ;
	private boolean desContServNull = true;
	private boolean desContServModified = false;
	private java.sql.Date fecVigenciaDesde;
	private boolean fecVigenciaDesdeNull = true;
	private boolean fecVigenciaDesdeModified = false;
	private java.sql.Date fecVigenciaHasta;
	private boolean fecVigenciaHastaNull = true;
	private boolean fecVigenciaHastaModified = false;
	/**
	 * Boolean columns such as this one are written as NUMERIC 1 or 0 and read back with
	 * getBoolean. While the Null flag is true the field holds false, which looks the same as a
	 * stored 0 unless the flag is checked.
	 */
	private boolean renovacion;
	private boolean renovacionNull = true;
	private boolean renovacionModified = false;
	private long nSumin;
	private boolean nSuminNull = true;
	private boolean nSuminModified = false;
	private String codCondContrato;
	private boolean codCondContratoNull = true;
	private boolean codCondContratoModified = false;
	private String codCondPagos;
	private boolean codCondPagosNull = true;
	private boolean codCondPagosModified = false;
	private long codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;
	private String almacIncluidos;
	private boolean almacIncluidosNull = true;
	private boolean almacIncluidosModified = false;
	private long numRenov;
	private boolean numRenovNull = true;
	private boolean numRenovModified = false;
	private java.sql.Date fecPrimVigen;
	private boolean fecPrimVigenNull = true;
	private boolean fecPrimVigenModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private String condRescision;
	private boolean condRescisionNull = true;
	private boolean condRescisionModified = false;
	private java.sql.Date fecFirma;
	private boolean fecFirmaNull = true;
	private boolean fecFirmaModified = false;
	private String agrupacionFac;
	private boolean agrupacionFacNull = true;
	private boolean agrupacionFacModified = false;
	private java.sql.Date fechaPagoBl;
	private boolean fechaPagoBlNull = true;
	private boolean fechaPagoBlModified = false;
	private long primerPago;
	private boolean primerPagoNull = true;
	private boolean primerPagoModified = false;
	/**
	 * Held as text and bound as VARCHAR, unlike the java.sql.Date columns, so it gets the
	 * empty-string rule in its getter and no time trimming in its setter.
	 */
	private String fechaSegundoPago;
	private boolean fechaSegundoPagoNull = true;
	private boolean fechaSegundoPagoModified = false;
	private long ratioCarga;
	private boolean ratioCargaNull = true;
	private boolean ratioCargaModified = false;
	private long ratioDescarga;
	private boolean ratioDescargaNull = true;
	private boolean ratioDescargaModified = false;
	private long ratioDemora;
	private boolean ratioDemoraNull = true;
	private boolean ratioDemoraModified = false;
	private java.sql.Date fechaAdjudicacion;
	private boolean fechaAdjudicacionNull = true;
	private boolean fechaAdjudicacionModified = false;
	private String urlScPdf;
	private boolean urlScPdfNull = true;
	private boolean urlScPdfModified = false;
	private String codTipoContrato;
	private boolean codTipoContratoNull = true;
	private boolean codTipoContratoModified = false;
	private long numViajesFirm;
	private boolean numViajesFirmNull = true;
	private boolean numViajesFirmModified = false;
	private long numViajesOpc;
	private boolean numViajesOpcNull = true;
	private boolean numViajesOpcModified = false;
	private long nSuminBroker;
	private boolean nSuminBrokerNull = true;
	private boolean nSuminBrokerModified = false;
	private boolean pagoBroker;
	private boolean pagoBrokerNull = true;
	private boolean pagoBrokerModified = false;
	private boolean accesoTercerosRed;
	private boolean accesoTercerosRedNull = true;
	private boolean accesoTercerosRedModified = false;
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	/**
	 * The last data column. Insert, insertAll, update, loadResultSet and copy each handle it last,
	 * and in insert and update OPTIMIST_LOCK follows it, so new columns must be added at the same
	 * position in every one of those lists.
	 */
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;

	// Getters and Setters
	public long getNContServicios() {
		// Returns the raw primitive, so a stored zero and SQL NULL both come back as 0; check
		// isNullNContServicios first when the difference matters.
		return nContServicios;
	}

	/**
	 * Marks the key as modified, so insert sends it and update also writes it into its SET list.
	 * newId stores the value it obtains from the sequence generator through this method.
	 */
	public void setNContServicios(long _nContServicios) {
		nContServicios = _nContServicios;
		nContServiciosModified = true;
		nContServiciosNull = false;
	}

	/**
	 * Zeroes the value and flags it NULL but still marks it modified, so the next insert or update
	 * writes an explicit NULL instead of leaving the column out.
	 */
	public void setNullNContServicios() {
		nContServicios = 0;
		nContServiciosModified = true;
		nContServiciosNull = true;
	}

	/**
	 * Delegates to sumByCriteria with a fixed column name. _where is raw SQL without the WHERE
	 * keyword, and null or blank text sums over the whole table.
	 */
	public static double sumNContServicios(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
	}

	/**
	 * Reports the state left by the last set, setNull or load; a newly built object answers true
	 * here and in every other isNull method.
	 */
	public boolean isNullNContServicios() {
		return nContServiciosNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Stores the reference as given, time of day included. The Null flag is computed from the
	 * argument, so passing null has the same effect as setNullFecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Identical to setFecHorAct. For this column neither setter trims the time, whereas for the
	 * other date columns only the plain setter does.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Once FEC_HOR_ACT is marked both null and modified, insert and update no longer fill in the
	 * current time, so the row is written with a NULL timestamp.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Holds the counter as last loaded or written through this object. Update and delete bind it
	 * in their WHERE clause to check that the row has not been rewritten since.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Setting this by hand changes which row version update and delete will match. Insert
	 * overwrites it with 1 in any case.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Zeroes the counter. Insert still writes 1, but update and delete would then look for
	 * OPTIMIST_LOCK equal to 0, and update would write 1 as the next value.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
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
	 * Never returns null. A Java null and the four-character text null both come back as the empty
	 * string, so isNullCodContrato is the only way to tell them from a stored empty value.
	 * Example: a field holding "null" reads as "" while its Null flag stays false.
	 */
	public String getCodContrato() {
		if (codContrato == null)
			return "";
		if (codContrato.compareTo("null") == 0)
			return "";
		return codContrato;
	}

	/**
	 * Stores the argument unchanged, so the text "null" is kept and written to the database even
	 * though the getter hides it. Only a Java null sets the Null flag.
	 */
	public void setCodContrato(String _codContrato) {
		codContrato = _codContrato;
		codContratoModified = true;
		codContratoNull = (codContrato == null);
	}

	public void setNullCodContrato() {
		codContrato = null;
		codContratoModified = true;
		codContratoNull = true;
	}

	public boolean isNullCodContrato() {
		return codContratoNull;
	}

	/**
	 * Uses the same normalisation as getCodContrato: a Java null and the text "null" both read as
	 * "".
	 */
	public String getCodTipoServicio() {
		if (codTipoServicio == null)
			return "";
		if (codTipoServicio.compareTo("null") == 0)
			return "";
		return codTipoServicio;
	}

	public void setCodTipoServicio(String _codTipoServicio) {
		codTipoServicio = _codTipoServicio;
		codTipoServicioModified = true;
		codTipoServicioNull = (codTipoServicio == null);
	}

	public void setNullCodTipoServicio() {
		codTipoServicio = null;
		codTipoServicioModified = true;
		codTipoServicioNull = true;
	}

	public boolean isNullCodTipoServicio() {
		return codTipoServicioNull;
	}

	public String getCodEstado() {
		if (codEstado == null)
			return "";
		if (codEstado.compareTo("null") == 0)
			return "";
		return codEstado;
	}

	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}

	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
		return codEstadoNull;
	}

	public String getDesContServ() {
		if (desContServ == null)
			return "";
		if (desContServ.compareTo("null") == 0)
			return "";
		return desContServ;
	}

	public void setDesContServ(String _desContServ) {
		desContServ = _desContServ;
		desContServModified = true;
		desContServNull = (desContServ == null);
	}

	public void setNullDesContServ() {
		desContServ = null;
		desContServModified = true;
		desContServNull = true;
	}

	public boolean isNullDesContServ() {
		return desContServNull;
	}

	/**
	 * Returns the stored object itself. java.sql.Date is mutable, so changing it in place does not
	 * set the Modified flag, and on its own that change does not make update write the column.
	 */
	public java.sql.Date getFecVigenciaDesde() {
		return fecVigenciaDesde;
	}

	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null
	 * flag is taken from that result rather than from the argument.
	 */
	public void setFecVigenciaDesde(java.sql.Date _fecVigenciaDesde) {
		fecVigenciaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecVigenciaDesde);
		fecVigenciaDesdeModified = true;
		fecVigenciaDesdeNull = (fecVigenciaDesde == null);
	}

	/**
	 * Stores the argument untouched, with whatever time portion it carries. This is the variant to
	 * use when the full value must reach the database, since insert and update bind dates as
	 * Timestamps.
	 */
	public void setFecVigenciaDesdeExtended(java.sql.Date _fecVigenciaDesde) {
		fecVigenciaDesde = _fecVigenciaDesde;
		fecVigenciaDesdeModified = true;
		fecVigenciaDesdeNull = (fecVigenciaDesde == null);
	}

	public void setNullFecVigenciaDesde() {
		fecVigenciaDesde = null;
		fecVigenciaDesdeModified = true;
		fecVigenciaDesdeNull = true;
	}

	public boolean isNullFecVigenciaDesde() {
		return fecVigenciaDesdeNull;
	}

	public java.sql.Date getFecVigenciaHasta() {
		return fecVigenciaHasta;
	}

	/**
	 * Same path as setFecVigenciaDesde: the helper runs first, then the Null flag is taken from
	 * the stored result.
	 */
	public void setFecVigenciaHasta(java.sql.Date _fecVigenciaHasta) {
		fecVigenciaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecVigenciaHasta);
		fecVigenciaHastaModified = true;
		fecVigenciaHastaNull = (fecVigenciaHasta == null);
	}

	public void setFecVigenciaHastaExtended(java.sql.Date _fecVigenciaHasta) {
		fecVigenciaHasta = _fecVigenciaHasta;
		fecVigenciaHastaModified = true;
		fecVigenciaHastaNull = (fecVigenciaHasta == null);
	}

	public void setNullFecVigenciaHasta() {
		fecVigenciaHasta = null;
		fecVigenciaHastaModified = true;
		fecVigenciaHastaNull = true;
	}

	public boolean isNullFecVigenciaHasta() {
		return fecVigenciaHastaNull;
	}

	/**
	 * Returns false both when the column holds 0 and when it is NULL; isNullRenovacion separates
	 * the two cases.
	 */
	public boolean getRenovacion() {
		return renovacion;
	}

	/**
	 * Any argument, false included, clears the Null flag. Only setNullRenovacion or loading a NULL
	 * makes the column NULL again.
	 */
	public void setRenovacion(boolean _renovacion) {
		renovacion = _renovacion;
		renovacionModified = true;
		renovacionNull = false;
	}

	/**
	 * Resets the field to false and marks it NULL, so insert and update bind a NUMERIC NULL
	 * instead of 0.
	 */
	public void setNullRenovacion() {
		renovacion = false;
		renovacionModified = true;
		renovacionNull = true;
	}

	/**
	 * Adds up the stored 1 and 0 values, so the result is the number of matching rows with the
	 * flag set. Example: rows holding 1, 0, NULL and 1 give 2.0, because SQL SUM skips NULL.
	 */
	public static double sumRenovacion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "RENOVACION");
	}

	public boolean isNullRenovacion() {
		return renovacionNull;
	}

	public long getNSumin() {
		return nSumin;
	}

	public void setNSumin(long _nSumin) {
		nSumin = _nSumin;
		nSuminModified = true;
		nSuminNull = false;
	}

	public void setNullNSumin() {
		nSumin = 0;
		nSuminModified = true;
		nSuminNull = true;
	}

	public static double sumNSumin(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_SUMIN");
	}

	public boolean isNullNSumin() {
		return nSuminNull;
	}

	public String getCodCondContrato() {
		if (codCondContrato == null)
			return "";
		if (codCondContrato.compareTo("null") == 0)
			return "";
		return codCondContrato;
	}

	public void setCodCondContrato(String _codCondContrato) {
		codCondContrato = _codCondContrato;
		codCondContratoModified = true;
		codCondContratoNull = (codCondContrato == null);
	}

	public void setNullCodCondContrato() {
		codCondContrato = null;
		codCondContratoModified = true;
		codCondContratoNull = true;
	}

	public boolean isNullCodCondContrato() {
		return codCondContratoNull;
	}

	public String getCodCondPagos() {
		if (codCondPagos == null)
			return "";
		if (codCondPagos.compareTo("null") == 0)
			return "";
		return codCondPagos;
	}

	public void setCodCondPagos(String _codCondPagos) {
		codCondPagos = _codCondPagos;
		codCondPagosModified = true;
		codCondPagosNull = (codCondPagos == null);
	}

	public void setNullCodCondPagos() {
		codCondPagos = null;
		codCondPagosModified = true;
		codCondPagosNull = true;
	}

	public boolean isNullCodCondPagos() {
		return codCondPagosNull;
	}

	public long getCodEmpresa() {
		return codEmpresa;
	}

	public void setCodEmpresa(long _codEmpresa) {
		codEmpresa = _codEmpresa;
		codEmpresaModified = true;
		codEmpresaNull = false;
	}

	public void setNullCodEmpresa() {
		codEmpresa = 0;
		codEmpresaModified = true;
		codEmpresaNull = true;
	}

	public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_EMPRESA");
	}

	public boolean isNullCodEmpresa() {
		return codEmpresaNull;
	}

	public String getAlmacIncluidos() {
		if (almacIncluidos == null)
			return "";
		if (almacIncluidos.compareTo("null") == 0)
			return "";
		return almacIncluidos;
	}

	public void setAlmacIncluidos(String _almacIncluidos) {
		almacIncluidos = _almacIncluidos;
		almacIncluidosModified = true;
		almacIncluidosNull = (almacIncluidos == null);
	}

	public void setNullAlmacIncluidos() {
		almacIncluidos = null;
		almacIncluidosModified = true;
		almacIncluidosNull = true;
	}

	public boolean isNullAlmacIncluidos() {
		return almacIncluidosNull;
	}

	public long getNumRenov() {
		return numRenov;
	}

	public void setNumRenov(long _numRenov) {
		numRenov = _numRenov;
		numRenovModified = true;
		numRenovNull = false;
	}

	public void setNullNumRenov() {
		numRenov = 0;
		numRenovModified = true;
		numRenovNull = true;
	}

	/**
	 * Adds NUM_RENOV over the matching rows. When no row matches, SQL SUM yields NULL and
	 * sumByCriteria turns that into 0.0.
	 */
	public static double sumNumRenov(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_RENOV");
	}

	public boolean isNullNumRenov() {
		return numRenovNull;
	}

	public java.sql.Date getFecPrimVigen() {
		return fecPrimVigen;
	}

	/**
	 * Trims through the same helper as the other plain date setters. The Null flag follows the
	 * trimmed result.
	 */
	public void setFecPrimVigen(java.sql.Date _fecPrimVigen) {
		fecPrimVigen = SQLLanguageHelper.simpleDateWithoutTime(_fecPrimVigen);
		fecPrimVigenModified = true;
		fecPrimVigenNull = (fecPrimVigen == null);
	}

	public void setFecPrimVigenExtended(java.sql.Date _fecPrimVigen) {
		fecPrimVigen = _fecPrimVigen;
		fecPrimVigenModified = true;
		fecPrimVigenNull = (fecPrimVigen == null);
	}

	public void setNullFecPrimVigen() {
		fecPrimVigen = null;
		fecPrimVigenModified = true;
		fecPrimVigenNull = true;
	}

	public boolean isNullFecPrimVigen() {
		return fecPrimVigenNull;
	}

	public String getObservaciones() {
		if (observaciones == null)
			return "";
		if (observaciones.compareTo("null") == 0)
			return "";
		return observaciones;
	}

	public void setObservaciones(String _observaciones) {
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones == null);
	}

	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}

	public boolean isNullObservaciones() {
		return observacionesNull;
	}

	public String getCondRescision() {
		if (condRescision == null)
			return "";
		if (condRescision.compareTo("null") == 0)
			return "";
		return condRescision;
	}

	public void setCondRescision(String _condRescision) {
		condRescision = _condRescision;
		condRescisionModified = true;
		condRescisionNull = (condRescision == null);
	}

	public void setNullCondRescision() {
		condRescision = null;
		condRescisionModified = true;
		condRescisionNull = true;
	}

	public boolean isNullCondRescision() {
		return condRescisionNull;
	}

	public java.sql.Date getFecFirma() {
		return fecFirma;
	}

	public void setFecFirma(java.sql.Date _fecFirma) {
		fecFirma = SQLLanguageHelper.simpleDateWithoutTime(_fecFirma);
		fecFirmaModified = true;
		fecFirmaNull = (fecFirma == null);
	}

	public void setFecFirmaExtended(java.sql.Date _fecFirma) {
		fecFirma = _fecFirma;
		fecFirmaModified = true;
		fecFirmaNull = (fecFirma == null);
	}

	public void setNullFecFirma() {
		fecFirma = null;
		fecFirmaModified = true;
		fecFirmaNull = true;
	}

	public boolean isNullFecFirma() {
		return fecFirmaNull;
	}

	public String getAgrupacionFac() {
		if (agrupacionFac == null)
			return "";
		if (agrupacionFac.compareTo("null") == 0)
			return "";
		return agrupacionFac;
	}

	public void setAgrupacionFac(String _agrupacionFac) {
		agrupacionFac = _agrupacionFac;
		agrupacionFacModified = true;
		agrupacionFacNull = (agrupacionFac == null);
	}

	public void setNullAgrupacionFac() {
		agrupacionFac = null;
		agrupacionFacModified = true;
		agrupacionFacNull = true;
	}

	public boolean isNullAgrupacionFac() {
		return agrupacionFacNull;
	}

	public java.sql.Date getFechaPagoBl() {
		return fechaPagoBl;
	}

	/**
	 * Goes through simpleDateWithoutTime like the other plain date setters; setFechaPagoBlExtended
	 * keeps the value as given.
	 */
	public void setFechaPagoBl(java.sql.Date _fechaPagoBl) {
		fechaPagoBl = SQLLanguageHelper.simpleDateWithoutTime(_fechaPagoBl);
		fechaPagoBlModified = true;
		fechaPagoBlNull = (fechaPagoBl == null);
	}

	public void setFechaPagoBlExtended(java.sql.Date _fechaPagoBl) {
		fechaPagoBl = _fechaPagoBl;
		fechaPagoBlModified = true;
		fechaPagoBlNull = (fechaPagoBl == null);
	}

	public void setNullFechaPagoBl() {
		fechaPagoBl = null;
		fechaPagoBlModified = true;
		fechaPagoBlNull = true;
	}

	public boolean isNullFechaPagoBl() {
		return fechaPagoBlNull;
	}

	public long getPrimerPago() {
		return primerPago;
	}

	public void setPrimerPago(long _primerPago) {
		primerPago = _primerPago;
		primerPagoModified = true;
		primerPagoNull = false;
	}

	public void setNullPrimerPago() {
		primerPago = 0;
		primerPagoModified = true;
		primerPagoNull = true;
	}

	public static double sumPrimerPago(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PRIMER_PAGO");
	}

	public boolean isNullPrimerPago() {
		return primerPagoNull;
	}

	/**
	 * The text is returned as stored, apart from the empty-string rule; any date parsing is left
	 * to the caller.
	 */
	public String getFechaSegundoPago() {
		if (fechaSegundoPago == null)
			return "";
		if (fechaSegundoPago.compareTo("null") == 0)
			return "";
		return fechaSegundoPago;
	}

	/**
	 * No format check is made, so the text goes to the VARCHAR column exactly as passed.
	 */
	public void setFechaSegundoPago(String _fechaSegundoPago) {
		fechaSegundoPago = _fechaSegundoPago;
		fechaSegundoPagoModified = true;
		fechaSegundoPagoNull = (fechaSegundoPago == null);
	}

	public void setNullFechaSegundoPago() {
		fechaSegundoPago = null;
		fechaSegundoPagoModified = true;
		fechaSegundoPagoNull = true;
	}

	public boolean isNullFechaSegundoPago() {
		return fechaSegundoPagoNull;
	}

	public long getRatioCarga() {
		return ratioCarga;
	}

	public void setRatioCarga(long _ratioCarga) {
		ratioCarga = _ratioCarga;
		ratioCargaModified = true;
		ratioCargaNull = false;
	}

	public void setNullRatioCarga() {
		ratioCarga = 0;
		ratioCargaModified = true;
		ratioCargaNull = true;
	}

	public static double sumRatioCarga(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "RATIO_CARGA");
	}

	public boolean isNullRatioCarga() {
		return ratioCargaNull;
	}

	public long getRatioDescarga() {
		return ratioDescarga;
	}

	public void setRatioDescarga(long _ratioDescarga) {
		ratioDescarga = _ratioDescarga;
		ratioDescargaModified = true;
		ratioDescargaNull = false;
	}

	public void setNullRatioDescarga() {
		ratioDescarga = 0;
		ratioDescargaModified = true;
		ratioDescargaNull = true;
	}

	public static double sumRatioDescarga(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "RATIO_DESCARGA");
	}

	public boolean isNullRatioDescarga() {
		return ratioDescargaNull;
	}

	public long getRatioDemora() {
		return ratioDemora;
	}

	public void setRatioDemora(long _ratioDemora) {
		ratioDemora = _ratioDemora;
		ratioDemoraModified = true;
		ratioDemoraNull = false;
	}

	public void setNullRatioDemora() {
		ratioDemora = 0;
		ratioDemoraModified = true;
		ratioDemoraNull = true;
	}

	public static double sumRatioDemora(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "RATIO_DEMORA");
	}

	public boolean isNullRatioDemora() {
		return ratioDemoraNull;
	}

	public java.sql.Date getFechaAdjudicacion() {
		return fechaAdjudicacion;
	}

	public void setFechaAdjudicacion(java.sql.Date _fechaAdjudicacion) {
		fechaAdjudicacion = SQLLanguageHelper.simpleDateWithoutTime(_fechaAdjudicacion);
		fechaAdjudicacionModified = true;
		fechaAdjudicacionNull = (fechaAdjudicacion == null);
	}

	public void setFechaAdjudicacionExtended(java.sql.Date _fechaAdjudicacion) {
		fechaAdjudicacion = _fechaAdjudicacion;
		fechaAdjudicacionModified = true;
		fechaAdjudicacionNull = (fechaAdjudicacion == null);
	}

	public void setNullFechaAdjudicacion() {
		fechaAdjudicacion = null;
		fechaAdjudicacionModified = true;
		fechaAdjudicacionNull = true;
	}

	public boolean isNullFechaAdjudicacion() {
		return fechaAdjudicacionNull;
	}

	public String getUrlScPdf() {
		if (urlScPdf == null)
			return "";
		if (urlScPdf.compareTo("null") == 0)
			return "";
		return urlScPdf;
	}

	public void setUrlScPdf(String _urlScPdf) {
		urlScPdf = _urlScPdf;
		urlScPdfModified = true;
		urlScPdfNull = (urlScPdf == null);
	}

	public void setNullUrlScPdf() {
		urlScPdf = null;
		urlScPdfModified = true;
		urlScPdfNull = true;
	}

	public boolean isNullUrlScPdf() {
		return urlScPdfNull;
	}

	public String getCodTipoContrato() {
		if (codTipoContrato == null)
			return "";
		if (codTipoContrato.compareTo("null") == 0)
			return "";
		return codTipoContrato;
	}

	public void setCodTipoContrato(String _codTipoContrato) {
		codTipoContrato = _codTipoContrato;
		codTipoContratoModified = true;
		codTipoContratoNull = (codTipoContrato == null);
	}

	public void setNullCodTipoContrato() {
		codTipoContrato = null;
		codTipoContratoModified = true;
		codTipoContratoNull = true;
	}

	public boolean isNullCodTipoContrato() {
		return codTipoContratoNull;
	}

	public long getNumViajesFirm() {
		return numViajesFirm;
	}

	public void setNumViajesFirm(long _numViajesFirm) {
		numViajesFirm = _numViajesFirm;
		numViajesFirmModified = true;
		numViajesFirmNull = false;
	}

	public void setNullNumViajesFirm() {
		numViajesFirm = 0;
		numViajesFirmModified = true;
		numViajesFirmNull = true;
	}

	public static double sumNumViajesFirm(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_VIAJES_FIRM");
	}

	public boolean isNullNumViajesFirm() {
		return numViajesFirmNull;
	}

	public long getNumViajesOpc() {
		return numViajesOpc;
	}

	public void setNumViajesOpc(long _numViajesOpc) {
		numViajesOpc = _numViajesOpc;
		numViajesOpcModified = true;
		numViajesOpcNull = false;
	}

	public void setNullNumViajesOpc() {
		numViajesOpc = 0;
		numViajesOpcModified = true;
		numViajesOpcNull = true;
	}

	public static double sumNumViajesOpc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_VIAJES_OPC");
	}

	public boolean isNullNumViajesOpc() {
		return numViajesOpcNull;
	}

	public long getNSuminBroker() {
		return nSuminBroker;
	}

	public void setNSuminBroker(long _nSuminBroker) {
		nSuminBroker = _nSuminBroker;
		nSuminBrokerModified = true;
		nSuminBrokerNull = false;
	}

	public void setNullNSuminBroker() {
		nSuminBroker = 0;
		nSuminBrokerModified = true;
		nSuminBrokerNull = true;
	}

	public static double sumNSuminBroker(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_SUMIN_BROKER");
	}

	public boolean isNullNSuminBroker() {
		return nSuminBrokerNull;
	}

	public boolean getPagoBroker() {
		return pagoBroker;
	}

	public void setPagoBroker(boolean _pagoBroker) {
		pagoBroker = _pagoBroker;
		pagoBrokerModified = true;
		pagoBrokerNull = false;
	}

	public void setNullPagoBroker() {
		pagoBroker = false;
		pagoBrokerModified = true;
		pagoBrokerNull = true;
	}

	/**
	 * Like sumRenovacion, this adds up 1 and 0 values and so counts the matching rows where
	 * PAGO_BROKER is set.
	 */
	public static double sumPagoBroker(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PAGO_BROKER");
	}

	public boolean isNullPagoBroker() {
		return pagoBrokerNull;
	}

	public boolean getAccesoTercerosRed() {
		return accesoTercerosRed;
	}

	public void setAccesoTercerosRed(boolean _accesoTercerosRed) {
		accesoTercerosRed = _accesoTercerosRed;
		accesoTercerosRedModified = true;
		accesoTercerosRedNull = false;
	}

	public void setNullAccesoTercerosRed() {
		accesoTercerosRed = false;
		accesoTercerosRedModified = true;
		accesoTercerosRedNull = true;
	}

	/**
	 * Counts the matching rows whose ACCESO_TERCEROS_RED is stored as 1, using the same summing of
	 * 1 and 0 values.
	 */
	public static double sumAccesoTercerosRed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ACCESO_TERCEROS_RED");
	}

	public boolean isNullAccesoTercerosRed() {
		return accesoTercerosRedNull;
	}

	public long getCodTipoCombustible() {
		return codTipoCombustible;
	}

	public void setCodTipoCombustible(long _codTipoCombustible) {
		codTipoCombustible = _codTipoCombustible;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = false;
	}

	public void setNullCodTipoCombustible() {
		codTipoCombustible = 0;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = true;
	}

	public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}

	public boolean isNullCodTipoCombustible() {
		return codTipoCombustibleNull;
	}

	public long getCodSubtipoCombustible() {
		return codSubtipoCombustible;
	}

	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
		codSubtipoCombustible = _codSubtipoCombustible;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = false;
	}

	public void setNullCodSubtipoCombustible() {
		codSubtipoCombustible = 0;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = true;
	}

	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullCodSubtipoCombustible() {
		return codSubtipoCombustibleNull;
	}

	public long getNCombustible() {
		return nCombustible;
	}

	public void setNCombustible(long _nCombustible) {
		nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}

	public void setNullNCombustible() {
		nCombustible = 0;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}

	public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}

	public boolean isNullNCombustible() {
		return nCombustibleNull;
	}

	// Cloning
	public CencmbContServicios copy() {
		// The new object starts with every column null. Each field is then replayed through the
		// public setters, so every column of the copy ends up marked modified and an insert of the
		// copy writes all of them.
		CencmbContServicios newObj = new CencmbContServicios();

		// Each pair keeps NULL as NULL through the setNull method. Otherwise the value is read
		// through the getter and written back through the setter.
		if (nContServiciosNull)
			newObj.setNullNContServicios();
		else
			newObj.setNContServicios(getNContServicios());
		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		// setFecHorAct stores the reference it receives, so the copy and the original share the
		// same java.sql.Date object for FEC_HOR_ACT.
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		// The counter is copied too, so update or delete on the copy match the same row version as
		// the original.
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		// Because the getter is used, a string column holding the text "null" arrives in the copy
		// as "" with its Null flag false. The same applies to every string column below.
		if (codContratoNull)
			newObj.setNullCodContrato();
		else
			newObj.setCodContrato(getCodContrato());
		if (codTipoServicioNull)
			newObj.setNullCodTipoServicio();
		else
			newObj.setCodTipoServicio(getCodTipoServicio());
		if (codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());
		if (desContServNull)
			newObj.setNullDesContServ();
		else
			newObj.setDesContServ(getDesContServ());
		// The non-Extended date setter is used here, so the value passes through
		// simpleDateWithoutTime again on its way into the copy.
		if (fecVigenciaDesdeNull)
			newObj.setNullFecVigenciaDesde();
		else
			newObj.setFecVigenciaDesde(getFecVigenciaDesde());
		if (fecVigenciaHastaNull)
			newObj.setNullFecVigenciaHasta();
		else
			newObj.setFecVigenciaHasta(getFecVigenciaHasta());
		if (renovacionNull)
			newObj.setNullRenovacion();
		else
			newObj.setRenovacion(getRenovacion());
		if (nSuminNull)
			newObj.setNullNSumin();
		else
			newObj.setNSumin(getNSumin());
		if (codCondContratoNull)
			newObj.setNullCodCondContrato();
		else
			newObj.setCodCondContrato(getCodCondContrato());
		if (codCondPagosNull)
			newObj.setNullCodCondPagos();
		else
			newObj.setCodCondPagos(getCodCondPagos());
		if (codEmpresaNull)
			newObj.setNullCodEmpresa();
		else
			newObj.setCodEmpresa(getCodEmpresa());
		if (almacIncluidosNull)
			newObj.setNullAlmacIncluidos();
		else
			newObj.setAlmacIncluidos(getAlmacIncluidos());
		if (numRenovNull)
			newObj.setNullNumRenov();
		else
			newObj.setNumRenov(getNumRenov());
		if (fecPrimVigenNull)
			newObj.setNullFecPrimVigen();
		else
			newObj.setFecPrimVigen(getFecPrimVigen());
		if (observacionesNull)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(getObservaciones());
		if (condRescisionNull)
			newObj.setNullCondRescision();
		else
			newObj.setCondRescision(getCondRescision());
		if (fecFirmaNull)
			newObj.setNullFecFirma();
		else
			newObj.setFecFirma(getFecFirma());
		if (agrupacionFacNull)
			newObj.setNullAgrupacionFac();
		else
			newObj.setAgrupacionFac(getAgrupacionFac());
		if (fechaPagoBlNull)
			newObj.setNullFechaPagoBl();
		else
			newObj.setFechaPagoBl(getFechaPagoBl());
		if (primerPagoNull)
			newObj.setNullPrimerPago();
		else
			newObj.setPrimerPago(getPrimerPago());
		if (fechaSegundoPagoNull)
			newObj.setNullFechaSegundoPago();
		else
			newObj.setFechaSegundoPago(getFechaSegundoPago());
		if (ratioCargaNull)
			newObj.setNullRatioCarga();
		else
			newObj.setRatioCarga(getRatioCarga());
		if (ratioDescargaNull)
			newObj.setNullRatioDescarga();
		else
			newObj.setRatioDescarga(getRatioDescarga());
		if (ratioDemoraNull)
			newObj.setNullRatioDemora();
		else
			newObj.setRatioDemora(getRatioDemora());
		if (fechaAdjudicacionNull)
			newObj.setNullFechaAdjudicacion();
		else
			newObj.setFechaAdjudicacion(getFechaAdjudicacion());
		if (urlScPdfNull)
			newObj.setNullUrlScPdf();
		else
			newObj.setUrlScPdf(getUrlScPdf());
		if (codTipoContratoNull)
			newObj.setNullCodTipoContrato();
		else
			newObj.setCodTipoContrato(getCodTipoContrato());
		if (numViajesFirmNull)
			newObj.setNullNumViajesFirm();
		else
			newObj.setNumViajesFirm(getNumViajesFirm());
		if (numViajesOpcNull)
			newObj.setNullNumViajesOpc();
		else
			newObj.setNumViajesOpc(getNumViajesOpc());
		if (nSuminBrokerNull)
			newObj.setNullNSuminBroker();
		else
			newObj.setNSuminBroker(getNSuminBroker());
		if (pagoBrokerNull)
			newObj.setNullPagoBroker();
		else
			newObj.setPagoBroker(getPagoBroker());
		if (accesoTercerosRedNull)
			newObj.setNullAccesoTercerosRed();
		else
			newObj.setAccesoTercerosRed(getAccesoTercerosRed());
		if (codTipoCombustibleNull)
			newObj.setNullCodTipoCombustible();
		else
			newObj.setCodTipoCombustible(getCodTipoCombustible());
		if (codSubtipoCombustibleNull)
			newObj.setNullCodSubtipoCombustible();
		else
			newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
		if (nCombustibleNull)
			newObj.setNullNCombustible();
		else
			newObj.setNCombustible(getNCombustible());

		// Nothing reaches the database until insert, insertAll or update is called on the returned
		// object.
		return newObj;
	}

	/**
	 * Clears every Modified flag after a load or a successful write, so the next update sends only
	 * columns changed afterwards. Values and Null flags are left untouched.
	 */
	protected void resetModifiedFlags() {
		nContServiciosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codContratoModified = false;
		codTipoServicioModified = false;
		codEstadoModified = false;
		desContServModified = false;
		fecVigenciaDesdeModified = false;
		fecVigenciaHastaModified = false;
		renovacionModified = false;
		nSuminModified = false;
		codCondContratoModified = false;
		codCondPagosModified = false;
		codEmpresaModified = false;
		almacIncluidosModified = false;
		numRenovModified = false;
		fecPrimVigenModified = false;
		observacionesModified = false;
		condRescisionModified = false;
		fecFirmaModified = false;
		agrupacionFacModified = false;
		fechaPagoBlModified = false;
		primerPagoModified = false;
		fechaSegundoPagoModified = false;
		ratioCargaModified = false;
		ratioDescargaModified = false;
		ratioDemoraModified = false;
		fechaAdjudicacionModified = false;
		urlScPdfModified = false;
		codTipoContratoModified = false;
		numViajesFirmModified = false;
		numViajesOpcModified = false;
		nSuminBrokerModified = false;
		pagoBrokerModified = false;
		accesoTercerosRedModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		nCombustibleModified = false;
	}

	/**
	 * Marks every column modified. delete calls this, so after a successful delete a following
	 * insert of the same object writes all columns, with NULL columns sent as explicit NULLs.
	 */
	protected void setModifiedFlags() {
		nContServiciosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codContratoModified = true;
		codTipoServicioModified = true;
		codEstadoModified = true;
		desContServModified = true;
		fecVigenciaDesdeModified = true;
		fecVigenciaHastaModified = true;
		renovacionModified = true;
		nSuminModified = true;
		codCondContratoModified = true;
		codCondPagosModified = true;
		codEmpresaModified = true;
		almacIncluidosModified = true;
		numRenovModified = true;
		fecPrimVigenModified = true;
		observacionesModified = true;
		condRescisionModified = true;
		fecFirmaModified = true;
		agrupacionFacModified = true;
		fechaPagoBlModified = true;
		primerPagoModified = true;
		fechaSegundoPagoModified = true;
		ratioCargaModified = true;
		ratioDescargaModified = true;
		ratioDemoraModified = true;
		fechaAdjudicacionModified = true;
		urlScPdfModified = true;
		codTipoContratoModified = true;
		numViajesFirmModified = true;
		numViajesOpcModified = true;
		nSuminBrokerModified = true;
		pagoBrokerModified = true;
		accesoTercerosRedModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		nCombustibleModified = true;
	}

	// Insertion
	public boolean insert(Connection _connection) throws SQLException {
		// These figures only set the starting capacity; StringBuffer grows past them when needed.
		StringBuffer strColumns = new StringBuffer(654);
		StringBuffer strValues = new StringBuffer(117);
		// Holds the separator for the next item: a space before the first column and a comma after
		// it, so neither list starts with a comma. Example: with only FEC_HOR_ACT marked, the
		// columns become ' "FEC_HOR_ACT","OPTIMIST_LOCK"' and the values ' ?,?'.
		char cFirstTime = ' ';

		// Stamps the row time when the caller has not touched it. setFecHorAct also marks the
		// column modified, so FEC_HOR_ACT is part of every insert unless it was explicitly nulled.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// Names are wrapped in double quotes as delimited identifiers, so their exact upper-case
		// spelling must match the table definition. The unquoted insertAll and update statements
		// rely on the same names.
		if (nContServiciosModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONT_SERVICIOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// By this point the flag is always true, either set by the caller or by the default just
		// above.
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codContratoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_CONTRATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoServicioModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_SERVICIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_ESTADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desContServModified) {
			strColumns.append(cFirstTime).append('"').append("DES_CONT_SERV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecVigenciaDesdeModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_VIGENCIA_DESDE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecVigenciaHastaModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_VIGENCIA_HASTA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (renovacionModified) {
			strColumns.append(cFirstTime).append('"').append("RENOVACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nSuminModified) {
			strColumns.append(cFirstTime).append('"').append("N_SUMIN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codCondContratoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_COND_CONTRATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codCondPagosModified) {
			strColumns.append(cFirstTime).append('"').append("COD_COND_PAGOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codEmpresaModified) {
			strColumns.append(cFirstTime).append('"').append("COD_EMPRESA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (almacIncluidosModified) {
			strColumns.append(cFirstTime).append('"').append("ALMAC_INCLUIDOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (numRenovModified) {
			strColumns.append(cFirstTime).append('"').append("NUM_RENOV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecPrimVigenModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_PRIM_VIGEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (condRescisionModified) {
			strColumns.append(cFirstTime).append('"').append("COND_RESCISION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecFirmaModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_FIRMA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (agrupacionFacModified) {
			strColumns.append(cFirstTime).append('"').append("AGRUPACION_FAC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fechaPagoBlModified) {
			strColumns.append(cFirstTime).append('"').append("FECHA_PAGO_BL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (primerPagoModified) {
			strColumns.append(cFirstTime).append('"').append("PRIMER_PAGO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fechaSegundoPagoModified) {
			strColumns.append(cFirstTime).append('"').append("FECHA_SEGUNDO_PAGO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (ratioCargaModified) {
			strColumns.append(cFirstTime).append('"').append("RATIO_CARGA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (ratioDescargaModified) {
			strColumns.append(cFirstTime).append('"').append("RATIO_DESCARGA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (ratioDemoraModified) {
			strColumns.append(cFirstTime).append('"').append("RATIO_DEMORA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fechaAdjudicacionModified) {
			strColumns.append(cFirstTime).append('"').append("FECHA_ADJUDICACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (urlScPdfModified) {
			strColumns.append(cFirstTime).append('"').append("URL_SC_PDF").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoContratoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_CONTRATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (numViajesFirmModified) {
			strColumns.append(cFirstTime).append('"').append("NUM_VIAJES_FIRM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (numViajesOpcModified) {
			strColumns.append(cFirstTime).append('"').append("NUM_VIAJES_OPC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nSuminBrokerModified) {
			strColumns.append(cFirstTime).append('"').append("N_SUMIN_BROKER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (pagoBrokerModified) {
			strColumns.append(cFirstTime).append('"').append("PAGO_BROKER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (accesoTercerosRedModified) {
			strColumns.append(cFirstTime).append('"').append("ACCESO_TERCEROS_RED").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoCombustibleModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codSubtipoCombustibleModified) {
			strColumns.append(cFirstTime).append('"').append("COD_SUBTIPO_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nCombustibleModified) {
			strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended after all data columns without checking any flag. FEC_HOR_ACT
		// always precedes it, so cFirstTime is already a comma here.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// 45 is the length of the fixed INSERT text around the two lists, so the buffer is sized
		// to hold the finished statement.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_SERVICIOS(").append(strColumns).append(") VALUES (").append(strValues)
				.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Binding walks the same columns in the same order as the list building above. iIndex
			// advances only for marked columns, so the two sequences must change together or
			// values land in the wrong placeholders.
			ps = _connection.prepareStatement(strSentence.toString());
			// Example: with N_CONT_SERVICIOS, FEC_HOR_ACT and RENOVACION marked, they bind at
			// indexes 1, 2 and 3, and OPTIMIST_LOCK binds at 4.
			if (nContServiciosModified) {
				if (nContServiciosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nContServicios);
				++iIndex;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				++iIndex;
			}
			// Dates are bound as Timestamps built from the millisecond value, so any time of day
			// held in the field reaches the database. NULL is sent typed as DATE.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				++iIndex;
			}
			if (codContratoModified) {
				if (codContratoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codContrato);
				++iIndex;
			}
			if (codTipoServicioModified) {
				if (codTipoServicioNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoServicio);
				++iIndex;
			}
			if (codEstadoModified) {
				if (codEstadoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codEstado);
				++iIndex;
			}
			if (desContServModified) {
				if (desContServNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desContServ);
				++iIndex;
			}
			if (fecVigenciaDesdeModified) {
				if (fecVigenciaDesdeNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaDesde.getTime()));
				++iIndex;
			}
			if (fecVigenciaHastaModified) {
				if (fecVigenciaHastaNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaHasta.getTime()));
				++iIndex;
			}
			// Booleans go out as integers, true as 1 and false as 0, and NULL is typed as NUMERIC,
			// matching what loadResultSet reads back with getBoolean.
			if (renovacionModified) {
				if (renovacionNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (renovacion == true)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				++iIndex;
			}
			if (nSuminModified) {
				if (nSuminNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nSumin);
				++iIndex;
			}
			if (codCondContratoModified) {
				if (codCondContratoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codCondContrato);
				++iIndex;
			}
			if (codCondPagosModified) {
				if (codCondPagosNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codCondPagos);
				++iIndex;
			}
			if (codEmpresaModified) {
				if (codEmpresaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codEmpresa);
				++iIndex;
			}
			if (almacIncluidosModified) {
				if (almacIncluidosNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, almacIncluidos);
				++iIndex;
			}
			if (numRenovModified) {
				if (numRenovNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, numRenov);
				++iIndex;
			}
			if (fecPrimVigenModified) {
				if (fecPrimVigenNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrimVigen.getTime()));
				++iIndex;
			}
			if (observacionesModified) {
				if (observacionesNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				++iIndex;
			}
			if (condRescisionModified) {
				if (condRescisionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, condRescision);
				++iIndex;
			}
			if (fecFirmaModified) {
				if (fecFirmaNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirma.getTime()));
				++iIndex;
			}
			if (agrupacionFacModified) {
				if (agrupacionFacNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, agrupacionFac);
				++iIndex;
			}
			if (fechaPagoBlModified) {
				if (fechaPagoBlNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaPagoBl.getTime()));
				++iIndex;
			}
			if (primerPagoModified) {
				if (primerPagoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, primerPago);
				++iIndex;
			}
			// This column is bound as VARCHAR, matching its String field, rather than as a date.
			if (fechaSegundoPagoModified) {
				if (fechaSegundoPagoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, fechaSegundoPago);
				++iIndex;
			}
			if (ratioCargaModified) {
				if (ratioCargaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, ratioCarga);
				++iIndex;
			}
			if (ratioDescargaModified) {
				if (ratioDescargaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, ratioDescarga);
				++iIndex;
			}
			if (ratioDemoraModified) {
				if (ratioDemoraNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, ratioDemora);
				++iIndex;
			}
			if (fechaAdjudicacionModified) {
				if (fechaAdjudicacionNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaAdjudicacion.getTime()));
				++iIndex;
			}
			if (urlScPdfModified) {
				if (urlScPdfNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, urlScPdf);
				++iIndex;
			}
			if (codTipoContratoModified) {
				if (codTipoContratoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoContrato);
				++iIndex;
			}
			if (numViajesFirmModified) {
				if (numViajesFirmNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, numViajesFirm);
				++iIndex;
			}
			if (numViajesOpcModified) {
				if (numViajesOpcNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, numViajesOpc);
				++iIndex;
			}
			if (nSuminBrokerModified) {
				if (nSuminBrokerNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nSuminBroker);
				++iIndex;
			}
			if (pagoBrokerModified) {
				if (pagoBrokerNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (pagoBroker == true)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				++iIndex;
			}
			if (accesoTercerosRedModified) {
				if (accesoTercerosRedNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (accesoTercerosRed == true)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				++iIndex;
			}
			if (codTipoCombustibleModified) {
				if (codTipoCombustibleNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codTipoCombustible);
				++iIndex;
			}
			if (codSubtipoCombustibleModified) {
				if (codSubtipoCombustibleNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codSubtipoCombustible);
				++iIndex;
			}
			if (nCombustibleModified) {
				if (nCombustibleNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nCombustible);
				++iIndex;
			}
			// A new row always gets counter 1, whatever the field held before, and the field is
			// set to match. setOptimistLock marks the column modified, but resetModifiedFlags
			// below clears that again.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			++iIndex;

			// The affected-row count is not used here. Any SQLException from prepare, bind or
			// execute propagates after the finally block closes the statement.
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Flags are cleared only after a successful execute. When an exception escapes they stay
		// set, so a retry sends the same columns.
		resetModifiedFlags();

		return true;
	}

	// Insertion with all columns
	public boolean insertAll(Connection _connection) throws SQLException {
		// Writes every column whatever its Modified flag, through one fixed statement with a
		// placeholder per column; columns never set go in as NULL, since their Null flags start
		// true. Unlike insert, FEC_HOR_ACT is not defaulted to the current time here.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The column list, the placeholders and the binding steps below must stay in the same
			// order, ending with OPTIMIST_LOCK, because iIndex simply counts up through them.
			ps = _connection.prepareStatement(
					"INSERT INTO CENCMB_CONT_SERVICIOS(N_CONT_SERVICIOS,N_USUARIO,FEC_HOR_ACT,COD_CONTRATO,COD_TIPO_SERVICIO,"
							+ "COD_ESTADO,DES_CONT_SERV,FEC_VIGENCIA_DESDE,FEC_VIGENCIA_HASTA,RENOVACION,N_SUMIN,"
							+ "COD_COND_CONTRATO,COD_COND_PAGOS,COD_EMPRESA,ALMAC_INCLUIDOS,NUM_RENOV,FEC_PRIM_VIGEN,"
							+ "OBSERVACIONES,COND_RESCISION,FEC_FIRMA,AGRUPACION_FAC,FECHA_PAGO_BL,PRIMER_PAGO,FECHA_SEGUNDO_PAGO,"
							+ "RATIO_CARGA,RATIO_DESCARGA,RATIO_DEMORA,FECHA_ADJUDICACION,URL_SC_PDF,COD_TIPO_CONTRATO,NUM_VIAJES_FIRM,"
							+ "NUM_VIAJES_OPC,N_SUMIN_BROKER,PAGO_BROKER,ACCESO_TERCEROS_RED,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,"
							+ "N_COMBUSTIBLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			if (nContServiciosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nContServicios);
			++iIndex;
			if (nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			++iIndex;
			// Without the default used by insert, an unset FEC_HOR_ACT is written here as NULL.
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			++iIndex;
			if (codContratoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codContrato);
			++iIndex;
			if (codTipoServicioNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoServicio);
			++iIndex;
			if (codEstadoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codEstado);
			++iIndex;
			if (desContServNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desContServ);
			++iIndex;
			if (fecVigenciaDesdeNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaDesde.getTime()));
			++iIndex;
			if (fecVigenciaHastaNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaHasta.getTime()));
			++iIndex;
			// The ternary gives the same 1 and 0 encoding as the if and else form in insert and
			// update.
			if (renovacionNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, renovacion == true ? 1 : 0);
			++iIndex;
			if (nSuminNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nSumin);
			++iIndex;
			if (codCondContratoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codCondContrato);
			++iIndex;
			if (codCondPagosNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codCondPagos);
			++iIndex;
			if (codEmpresaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codEmpresa);
			++iIndex;
			if (almacIncluidosNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, almacIncluidos);
			++iIndex;
			if (numRenovNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, numRenov);
			++iIndex;
			if (fecPrimVigenNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrimVigen.getTime()));
			++iIndex;
			if (observacionesNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			++iIndex;
			if (condRescisionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, condRescision);
			++iIndex;
			if (fecFirmaNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirma.getTime()));
			++iIndex;
			if (agrupacionFacNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, agrupacionFac);
			++iIndex;
			if (fechaPagoBlNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaPagoBl.getTime()));
			++iIndex;
			if (primerPagoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, primerPago);
			++iIndex;
			if (fechaSegundoPagoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, fechaSegundoPago);
			++iIndex;
			if (ratioCargaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, ratioCarga);
			++iIndex;
			if (ratioDescargaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, ratioDescarga);
			++iIndex;
			if (ratioDemoraNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, ratioDemora);
			++iIndex;
			if (fechaAdjudicacionNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaAdjudicacion.getTime()));
			++iIndex;
			if (urlScPdfNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, urlScPdf);
			++iIndex;
			if (codTipoContratoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoContrato);
			++iIndex;
			if (numViajesFirmNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, numViajesFirm);
			++iIndex;
			if (numViajesOpcNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, numViajesOpc);
			++iIndex;
			if (nSuminBrokerNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nSuminBroker);
			++iIndex;
			if (pagoBrokerNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, pagoBroker == true ? 1 : 0);
			++iIndex;
			if (accesoTercerosRedNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, accesoTercerosRed == true ? 1 : 0);
			++iIndex;
			if (codTipoCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codTipoCombustible);
			++iIndex;
			if (codSubtipoCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codSubtipoCombustible);
			++iIndex;
			if (nCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nCombustible);
			++iIndex;
			// As in insert, a new row starts at counter 1 and the field is set to match.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			++iIndex;

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Leaves the object with no pending changes, so a following update sends only later edits
		// plus FEC_HOR_ACT and the counter.
		resetModifiedFlags();

		return true;
	}

	// Update
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Starting capacity only; the buffer grows as the SET list is built.
		StringBuffer strSet = new StringBuffer(732);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// This starting value is replaced before use; the real next counter is computed just
		// before binding.
		long lNextOptimistLock = 1;

		// Set modified date to system date
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// Each marked column adds NAME=? to the SET list, unquoted here unlike in insert, and
		// hasColumnToUpdate records that at least one was added.
		if (nContServiciosModified) {
			strSet.append(cFirstTime).append("N_CONT_SERVICIOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Always true here, because of the FEC_HOR_ACT default just above.
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codContratoModified) {
			strSet.append(cFirstTime).append("COD_CONTRATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoServicioModified) {
			strSet.append(cFirstTime).append("COD_TIPO_SERVICIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desContServModified) {
			strSet.append(cFirstTime).append("DES_CONT_SERV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecVigenciaDesdeModified) {
			strSet.append(cFirstTime).append("FEC_VIGENCIA_DESDE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecVigenciaHastaModified) {
			strSet.append(cFirstTime).append("FEC_VIGENCIA_HASTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (renovacionModified) {
			strSet.append(cFirstTime).append("RENOVACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nSuminModified) {
			strSet.append(cFirstTime).append("N_SUMIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCondContratoModified) {
			strSet.append(cFirstTime).append("COD_COND_CONTRATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCondPagosModified) {
			strSet.append(cFirstTime).append("COD_COND_PAGOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEmpresaModified) {
			strSet.append(cFirstTime).append("COD_EMPRESA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (almacIncluidosModified) {
			strSet.append(cFirstTime).append("ALMAC_INCLUIDOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numRenovModified) {
			strSet.append(cFirstTime).append("NUM_RENOV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecPrimVigenModified) {
			strSet.append(cFirstTime).append("FEC_PRIM_VIGEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (condRescisionModified) {
			strSet.append(cFirstTime).append("COND_RESCISION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecFirmaModified) {
			strSet.append(cFirstTime).append("FEC_FIRMA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (agrupacionFacModified) {
			strSet.append(cFirstTime).append("AGRUPACION_FAC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaPagoBlModified) {
			strSet.append(cFirstTime).append("FECHA_PAGO_BL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (primerPagoModified) {
			strSet.append(cFirstTime).append("PRIMER_PAGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaSegundoPagoModified) {
			strSet.append(cFirstTime).append("FECHA_SEGUNDO_PAGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ratioCargaModified) {
			strSet.append(cFirstTime).append("RATIO_CARGA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ratioDescargaModified) {
			strSet.append(cFirstTime).append("RATIO_DESCARGA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ratioDemoraModified) {
			strSet.append(cFirstTime).append("RATIO_DEMORA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaAdjudicacionModified) {
			strSet.append(cFirstTime).append("FECHA_ADJUDICACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (urlScPdfModified) {
			strSet.append(cFirstTime).append("URL_SC_PDF").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoContratoModified) {
			strSet.append(cFirstTime).append("COD_TIPO_CONTRATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numViajesFirmModified) {
			strSet.append(cFirstTime).append("NUM_VIAJES_FIRM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numViajesOpcModified) {
			strSet.append(cFirstTime).append("NUM_VIAJES_OPC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nSuminBrokerModified) {
			strSet.append(cFirstTime).append("N_SUMIN_BROKER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pagoBrokerModified) {
			strSet.append(cFirstTime).append("PAGO_BROKER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (accesoTercerosRedModified) {
			strSet.append(cFirstTime).append("ACCESO_TERCEROS_RED").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoCombustibleModified) {
			strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSubtipoCombustibleModified) {
			strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nCombustibleModified) {
			strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? always closes the SET list, so every successful update also advances the
		// counter.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// Because FEC_HOR_ACT is marked on every call, this test always passes as the code stands,
		// so the statement always runs and the counter always advances.
		if (hasColumnToUpdate) {
			// 78 is the length of the fixed UPDATE text plus the WHERE clause, so the buffer is
			// sized to the finished statement.
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONT_SERVICIOS SET ").append(strSet).append(
					" WHERE N_CONT_SERVICIOS=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				// Binding follows the SET list in the same order. The two remaining placeholders
				// after the data columns are the new counter and then the two WHERE values.
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nContServiciosModified) {
					if (nContServiciosNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nContServicios);
					++iIndex;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					++iIndex;
				}
				// Bound as a Timestamp, so the full time from the default, time of day included,
				// reaches the database.
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					++iIndex;
				}
				if (codContratoModified) {
					if (codContratoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codContrato);
					++iIndex;
				}
				if (codTipoServicioModified) {
					if (codTipoServicioNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipoServicio);
					++iIndex;
				}
				if (codEstadoModified) {
					if (codEstadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codEstado);
					++iIndex;
				}
				if (desContServModified) {
					if (desContServNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desContServ);
					++iIndex;
				}
				if (fecVigenciaDesdeModified) {
					if (fecVigenciaDesdeNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaDesde.getTime()));
					++iIndex;
				}
				if (fecVigenciaHastaModified) {
					if (fecVigenciaHastaNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaHasta.getTime()));
					++iIndex;
				}
				// Booleans are sent as 1 or 0 here too, with NULL typed as NUMERIC.
				if (renovacionModified) {
					if (renovacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (renovacion == true)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					++iIndex;
				}
				if (nSuminModified) {
					if (nSuminNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nSumin);
					++iIndex;
				}
				if (codCondContratoModified) {
					if (codCondContratoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codCondContrato);
					++iIndex;
				}
				if (codCondPagosModified) {
					if (codCondPagosNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codCondPagos);
					++iIndex;
				}
				if (codEmpresaModified) {
					if (codEmpresaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codEmpresa);
					++iIndex;
				}
				if (almacIncluidosModified) {
					if (almacIncluidosNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, almacIncluidos);
					++iIndex;
				}
				if (numRenovModified) {
					if (numRenovNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numRenov);
					++iIndex;
				}
				if (fecPrimVigenModified) {
					if (fecPrimVigenNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPrimVigen.getTime()));
					++iIndex;
				}
				if (observacionesModified) {
					if (observacionesNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, observaciones);
					++iIndex;
				}
				if (condRescisionModified) {
					if (condRescisionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, condRescision);
					++iIndex;
				}
				if (fecFirmaModified) {
					if (fecFirmaNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFirma.getTime()));
					++iIndex;
				}
				if (agrupacionFacModified) {
					if (agrupacionFacNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, agrupacionFac);
					++iIndex;
				}
				if (fechaPagoBlModified) {
					if (fechaPagoBlNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaPagoBl.getTime()));
					++iIndex;
				}
				if (primerPagoModified) {
					if (primerPagoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, primerPago);
					++iIndex;
				}
				if (fechaSegundoPagoModified) {
					if (fechaSegundoPagoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, fechaSegundoPago);
					++iIndex;
				}
				if (ratioCargaModified) {
					if (ratioCargaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, ratioCarga);
					++iIndex;
				}
				if (ratioDescargaModified) {
					if (ratioDescargaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, ratioDescarga);
					++iIndex;
				}
				if (ratioDemoraModified) {
					if (ratioDemoraNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, ratioDemora);
					++iIndex;
				}
				if (fechaAdjudicacionModified) {
					if (fechaAdjudicacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaAdjudicacion.getTime()));
					++iIndex;
				}
				if (urlScPdfModified) {
					if (urlScPdfNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, urlScPdf);
					++iIndex;
				}
				if (codTipoContratoModified) {
					if (codTipoContratoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipoContrato);
					++iIndex;
				}
				if (numViajesFirmModified) {
					if (numViajesFirmNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numViajesFirm);
					++iIndex;
				}
				if (numViajesOpcModified) {
					if (numViajesOpcNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numViajesOpc);
					++iIndex;
				}
				if (nSuminBrokerModified) {
					if (nSuminBrokerNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nSuminBroker);
					++iIndex;
				}
				if (pagoBrokerModified) {
					if (pagoBrokerNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (pagoBroker == true)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					++iIndex;
				}
				if (accesoTercerosRedModified) {
					if (accesoTercerosRedNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (accesoTercerosRed == true)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					++iIndex;
				}
				if (codTipoCombustibleModified) {
					if (codTipoCombustibleNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codTipoCombustible);
					++iIndex;
				}
				if (codSubtipoCombustibleModified) {
					if (codSubtipoCombustibleNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codSubtipoCombustible);
					++iIndex;
				}
				if (nCombustibleModified) {
					if (nCombustibleNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nCombustible);
					++iIndex;
				}
				// Set OptimistLock
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// The next counter, computed just above, stays in the range 1 to 99: 5 becomes 6
				// and 99 becomes 1. It fills the OPTIMIST_LOCK placeholder that follows the last
				// data column.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				// Where values
				psUpdate.setLong(iIndex, nContServicios);
				++iIndex;
				// The WHERE side binds the counter held before this call. The update matches only
				// if the row's OPTIMIST_LOCK has not moved since this object last loaded or wrote
				// it; for a never-loaded object that value is 0.
				psUpdate.setLong(iIndex, optimistLock);

				// Zero affected rows means the key is absent or the counter has moved on. The
				// exception is raised before the counter and flags are updated, so the object
				// keeps its old counter and pending changes, although FEC_HOR_ACT may already hold
				// the new time.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_SERVICIOS");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The in-memory counter follows the database only after a successful execute, so the
			// next update or delete matches the version just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		// Returns true on every normal exit; failure is reported only through exceptions.
		return true;
	}

	// Delete
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Matches on both key and counter, so a row rewritten since this object's last read or
			// write is not removed.
			ps = _connection.prepareStatement("DELETE FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS=? AND OPTIMIST_LOCK=?");
			// Where values
			ps.setLong(iIndex, nContServicios);
			++iIndex;
			ps.setLong(iIndex, optimistLock);

			// No matching row raises GcgcCorruptedRegisterException, with the same message text
			// that update uses.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_SERVICIOS");
		} finally {
			if (ps != null)
				ps.close();
		}
		// After a successful delete every column counts as modified, and the values stay in
		// memory, so inserting this object again writes the whole row as it was held.
		setModifiedFlags();

		return true;
	}

	// Read
	public static CencmbContServicios read(Connection _connection, long _nContServicios) throws SQLException {
		// Returns a loaded object for the given key, or null when no row has it. The key column is
		// the only criterion.
		CencmbContServicios refCencmbContServicios = new CencmbContServicios();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS=?");
		// Where values
		ps.setLong(iIndex, _nContServicios);
		++iIndex;
		// Only the first row is used. SELECT * supplies every column that loadResultSet fetches by
		// name.
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCencmbContServicios.loadResultSet(rs);
		else
			refCencmbContServicios = null;
		// Closing the PreparedStatement also closes the ResultSet it produced, as JDBC defines.
		ps.close();
		return refCencmbContServicios;
	}

	// Load
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		// Reads by column name from the row the cursor is on, so the caller must already have
		// advanced it with next. A column missing from the result set makes the driver throw.
		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		nContServiciosNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		nUsuarioNull = _rs.wasNull();
		// getDate is called once to test and once to copy, and the copy is a new java.sql.Date
		// built from the milliseconds. wasNull below reflects the most recent read of this column.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		// When the date is NULL the field is set to null and wasNull is true, so the field and its
		// flag agree.
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		optimistLockNull = _rs.wasNull();
		// getString already returns null for SQL NULL, so for string columns the flag simply
		// mirrors whether the field is null.
		codContrato = _rs.getString("COD_CONTRATO");
		codContratoNull = _rs.wasNull();
		codTipoServicio = _rs.getString("COD_TIPO_SERVICIO");
		codTipoServicioNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		desContServ = _rs.getString("DES_CONT_SERV");
		desContServNull = _rs.wasNull();
		if (_rs.getDate("FEC_VIGENCIA_DESDE") != null)
			fecVigenciaDesde = new java.sql.Date(_rs.getDate("FEC_VIGENCIA_DESDE").getTime());
		else
			fecVigenciaDesde = null;
		fecVigenciaDesdeNull = _rs.wasNull();
		if (_rs.getDate("FEC_VIGENCIA_HASTA") != null)
			fecVigenciaHasta = new java.sql.Date(_rs.getDate("FEC_VIGENCIA_HASTA").getTime());
		else
			fecVigenciaHasta = null;
		fecVigenciaHastaNull = _rs.wasNull();
		// getBoolean converts the stored number. wasNull has to be read straight after it, before
		// any other column is fetched, because it reports only the latest read.
		renovacion = _rs.getBoolean("RENOVACION");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		renovacionNull = _rs.wasNull();
		nSumin = _rs.getLong("N_SUMIN");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		nSuminNull = _rs.wasNull();
		codCondContrato = _rs.getString("COD_COND_CONTRATO");
		codCondContratoNull = _rs.wasNull();
		codCondPagos = _rs.getString("COD_COND_PAGOS");
		codCondPagosNull = _rs.wasNull();
		codEmpresa = _rs.getLong("COD_EMPRESA");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		codEmpresaNull = _rs.wasNull();
		almacIncluidos = _rs.getString("ALMAC_INCLUIDOS");
		almacIncluidosNull = _rs.wasNull();
		numRenov = _rs.getLong("NUM_RENOV");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		numRenovNull = _rs.wasNull();
		if (_rs.getDate("FEC_PRIM_VIGEN") != null)
			fecPrimVigen = new java.sql.Date(_rs.getDate("FEC_PRIM_VIGEN").getTime());
		else
			fecPrimVigen = null;
		fecPrimVigenNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		condRescision = _rs.getString("COND_RESCISION");
		condRescisionNull = _rs.wasNull();
		if (_rs.getDate("FEC_FIRMA") != null)
			fecFirma = new java.sql.Date(_rs.getDate("FEC_FIRMA").getTime());
		else
			fecFirma = null;
		fecFirmaNull = _rs.wasNull();
		agrupacionFac = _rs.getString("AGRUPACION_FAC");
		agrupacionFacNull = _rs.wasNull();
		if (_rs.getDate("FECHA_PAGO_BL") != null)
			fechaPagoBl = new java.sql.Date(_rs.getDate("FECHA_PAGO_BL").getTime());
		else
			fechaPagoBl = null;
		fechaPagoBlNull = _rs.wasNull();
		primerPago = _rs.getLong("PRIMER_PAGO");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		primerPagoNull = _rs.wasNull();
		// Read back as plain text, matching the VARCHAR binding used on writes.
		fechaSegundoPago = _rs.getString("FECHA_SEGUNDO_PAGO");
		fechaSegundoPagoNull = _rs.wasNull();
		ratioCarga = _rs.getLong("RATIO_CARGA");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		ratioCargaNull = _rs.wasNull();
		ratioDescarga = _rs.getLong("RATIO_DESCARGA");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		ratioDescargaNull = _rs.wasNull();
		ratioDemora = _rs.getLong("RATIO_DEMORA");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		ratioDemoraNull = _rs.wasNull();
		if (_rs.getDate("FECHA_ADJUDICACION") != null)
			fechaAdjudicacion = new java.sql.Date(_rs.getDate("FECHA_ADJUDICACION").getTime());
		else
			fechaAdjudicacion = null;
		fechaAdjudicacionNull = _rs.wasNull();
		urlScPdf = _rs.getString("URL_SC_PDF");
		urlScPdfNull = _rs.wasNull();
		codTipoContrato = _rs.getString("COD_TIPO_CONTRATO");
		codTipoContratoNull = _rs.wasNull();
		numViajesFirm = _rs.getLong("NUM_VIAJES_FIRM");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		numViajesFirmNull = _rs.wasNull();
		numViajesOpc = _rs.getLong("NUM_VIAJES_OPC");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		numViajesOpcNull = _rs.wasNull();
		nSuminBroker = _rs.getLong("N_SUMIN_BROKER");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		nSuminBrokerNull = _rs.wasNull();
		pagoBroker = _rs.getBoolean("PAGO_BROKER");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		pagoBrokerNull = _rs.wasNull();
		accesoTercerosRed = _rs.getBoolean("ACCESO_TERCEROS_RED");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		accesoTercerosRedNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		codSubtipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		// "wasNull" control (a way to include null values in a primitive
		// numeric datatype such as "long")
		nCombustibleNull = _rs.wasNull();
		// Clearing the Modified flags last marks the object as matching the database row. An
		// update straight after a load therefore sends only FEC_HOR_ACT, columns set afterwards,
		// and the counter.
		resetModifiedFlags();
	}

	// Search all by Criteria and Sorted
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// Build the query
		String query = "SELECT * FROM CENCMB_CONT_SERVICIOS ";
		// _where and _sort are SQL fragments inserted verbatim after WHERE and ORDER BY, and null
		// or blank text skips the clause. Example: "COD_ESTADO='A'" and "FEC_FIRMA DESC" produce
		// SELECT * FROM CENCMB_CONT_SERVICIOS WHERE COD_ESTADO='A' ORDER BY FEC_FIRMA DESC.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		// Every matching row is loaded into memory at once. searchIterator reads the same query
		// one row at a time instead.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The raw Vector holds CencmbContServicios objects in result order, and it is empty when
		// nothing matches.
		Vector myCencmbContServicioses = new Vector();
		while (ls_rs.next()) {
			CencmbContServicios myCencmbContServicios = new CencmbContServicios();
			myCencmbContServicios.loadResultSet(ls_rs);
			myCencmbContServicioses.addElement(myCencmbContServicios);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContServicioses;
	}

	// Search by Criteria and Sorted
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Build the query
		String query = "SELECT * FROM CENCMB_CONT_SERVICIOS ";
		// Builds the same query text as search, so the same rules for _where and _sort apply.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		// The statement is not closed here. The returned iterator owns it and the result set, and
		// the caller must call close on the iterator to release both.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The iterator reads the first row while it is constructed, so an empty result gives
		// hasNext false straight away.
		ISQLIterator itCencmbContServicioses = new SQLIterator(ls_rs);
		return itCencmbContServicioses;
	}

	// Count by Criteria
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// Build the query
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_SERVICIOS ";
		// _where follows the same rule as in search: raw SQL after WHERE, skipped when null or
		// blank.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) with no GROUP BY yields exactly one row, so next is called without checking the
		// result. With no matches RECORD_COUNT is 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	// Sum by Criteria
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Build the query
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_SERVICIOS ";
		// _columnName is spliced into SUM(...) as given. The public sum methods each pass a fixed
		// column name of this table.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// getDouble maps a NULL sum, when nothing matches or every value is NULL, to 0.0, so an
		// empty match looks like a true zero total.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	// Any Function by Criteria (max or min)
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Build the query
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_SERVICIOS ";
		// _function is spliced in as the SQL function name and _columnName as its argument.
		// maxByCriteria and minByCriteria supply MAX and MIN.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// An aggregate with no GROUP BY returns one row, so next is normally true. With no
		// matching rows the value is SQL NULL and null is returned.
		if (ls_rs.next()) {
			// Numeric results that come back as BigDecimal become Double, and Timestamps become
			// java.sql.Date. Other types, such as strings or driver-specific integers, pass
			// through unchanged.
			obj_result = ls_rs.getObject("CALCULATION");
			// Convert BigDecimal objects to Doubles
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			// Convert Timestamp to Date type objects
			else if (obj_result instanceof Timestamp)
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	// Max by Criteria
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Returns null when nothing matches. Example: MAX over N_CONT_SERVICIOS values 3, 7 and 5
		// gives 7.0 when the driver reports the result as a BigDecimal.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	// Min by Criteria
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Same path as maxByCriteria, with MIN as the function and the same type conversions on
		// the result.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	// newId using a database connection
	public void newId(Connection _connection) throws SQLException {
		// Asks the default generator of SequenceGeneratorManager for the next value of
		// CENCMB_SEQ_CONT_SERVICIOS, passing this class name and the caller's connection. The
		// value is stored through setNContServicios, so the key is marked for the next insert.
		setNContServicios(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONT_SERVICIOS", this
				.getClass().getName(), _connection));
	}

	// newId without using as parameter a database connection
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool for a single sequence fetch.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// The connection goes back to the pool in finally, so a failing sequence call does not
			// keep it. conn stays null if getConnection itself failed, and then nothing is
			// returned to the pool.
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	// Iterates over a ResultSet, loading one CencmbContServicios per row
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The open result set being walked. While ne is true its cursor sits on the row that the
		 * next call to next will return.
		 */
		ResultSet rs;

		/**
		 * Holds the outcome of the latest rs.next(). True means a row has been reached but not yet
		 * turned into an object.
		 */
		boolean ne;

		/**
		 * Reads ahead one row at once, so hasNext can answer without moving the cursor.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Returns the cached flag without touching the cursor, so repeated calls have no side
		 * effects.
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances the cursor. After the last row ne
		 * becomes false, and a further call throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CencmbContServicios myCencmbContServicios = new CencmbContServicios();
				myCencmbContServicios.loadResultSet(rs);
				ne = rs.next();
				return myCencmbContServicios;
			} else
				throw new NoSuchElementException();
		}

		/**
		 * getStatement must run before rs.close, because JDBC throws when getStatement is called
		 * on a closed result set. The owning Statement is closed first, then the result set.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
