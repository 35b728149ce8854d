/*
 * Maps one row of the CENCMB_PREVIS_PAGO table to a mutable bean and moves it to and from the
 * database over JDBC. Each column is held as a value field plus a Null flag and a Modified flag;
 * setters raise both flags, loadResultSet clears the Modified flags, and the SQL builders read the
 * flags to choose columns and bind NULLs. insert and update write only modified columns, while
 * insertAll writes every column. update and delete match the row on N_PREVIS_PAGO together with
 * OPTIMIST_LOCK, so the bean must first be loaded (or given the stored lock) before either call.
 * Static finders build fresh beans from query rows, and newId fills the key from a sequence before
 * an insert.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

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

/**
 * A freshly constructed instance has every Null flag true and every Modified flag false, so it
 * stands for a row of all NULLs with nothing yet to write. Callers set values through the setters,
 * or load them with read, search or searchIterator, before calling insert, update or delete.
 * Instances carry no connection; every database method takes one as an argument and leaves
 * transaction control to the caller.
 */
public class CencmbPrevisPago {

	/**
	 * Lists all 26 data columns followed by OPTIMIST_LOCK, with exactly 27 placeholders (10 + 10 +
	 * 6 + 1). insertAll binds its parameters in this same order, so adding, removing or reordering
	 * a column here requires the same change in insertAll's binding sequence, or values land in
	 * the wrong columns.
	 */
	private static final String SQL_INSERT_ALL = "" + 
		"INSERT INTO CENCMB_PREVIS_PAGO(" +
		"N_PREVIS_PAGO," +
		"N_USUARIO," +
		"FEC_HOR_ACT," +
		"CONTABILIZADA," +
		"N_UNIDAD_SUMIN," +
		"N_MONEDA," +
		"FEC_ALTA," +
		"COD_UNIDAD," +
		"COD_PROC_CANT," +
		"COSTE_ESTIM_PREV," +
		"VALOR_ESTIM_PREV," +
		"COD_TERM_EN," +
		"VALOR_REAL_PREV," +
		"COSTE_REAL_PREV," +
		"OBSERVACIONES," +
		"CANTIDAD_REAL," +
		"COD_ESTADO_CONTAB," +
		"CANTIDAD_ESTIM_INIC," +
		"PCS," +
		"PCI," +
		"PCI_ESTIMADO," +
		"PCS_ESTIMADO," +
		"VALOR_ESTIM_PREV_ENERG," +
		"VALOR_REAL_PREV_ENERG," +
		"COD_TIPO_REVISION," +
		"VALENTTR," +
		"OPTIMIST_LOCK" +
		") VALUES(" +
		"?,?,?,?,?,?,?,?,?,?," +
		"?,?,?,?,?,?,?,?,?,?," +
		"?,?,?,?,?,?," +
		"?" +
		")";

	/**
	 * Takes two parameters, the key first and the lock second; delete binds them in that order.
	 * The row is removed only if both still match the stored values.
	 */
	private static final String SQL_DELETE = "" + 
		"DELETE FROM CENCMB_PREVIS_PAGO " +
		"WHERE N_PREVIS_PAGO=? " +
		"AND OPTIMIST_LOCK=?";

	/**
	 * Reads a single row by primary key with SELECT *, so loadResultSet must find every column it
	 * asks for by name in the result.
	 */
	private static final String SQL_READ = "" + 
		"SELECT * FROM CENCMB_PREVIS_PAGO " +
		"WHERE N_PREVIS_PAGO=?";

	/**
	 * Primary key value. update and delete put its current value in their WHERE clause, so it must
	 * hold the key of the stored row at the time of those calls.
	 */
	private long nPrevisPago;

	/**
	 * Each column uses this triplet: the value, a Null flag that starts true, and a Modified flag
	 * that starts false. The Null flag decides whether a NULL is bound; the value of a null
	 * primitive column is kept at zero or false.
	 */
	private boolean nPrevisPagoNull= true;

	/**
	 * Set by every setter and setNull method and cleared by resetModifiedFlags. insert and update
	 * include a column in their SQL only while this flag is true.
	 */
	private boolean nPrevisPagoModified= false;

	private long nUsuario;

	private boolean nUsuarioNull= true;

	private boolean nUsuarioModified= false;

	/**
	 * Holds the last-change stamp. insert and update set it to the current time when the caller
	 * has not set it, so it is sent on each of those calls.
	 */
	private Date fecHorAct;

	private boolean fecHorActNull= true;

	private boolean fecHorActModified= false;

	/**
	 * Version counter compared in the WHERE clause of update and delete. insert and insertAll
	 * start it at 1 and update cycles it from 1 up to 99 and back to 1.
	 */
	private long optimistLock;

	private boolean optimistLockNull= true;

	private boolean optimistLockModified= false;

	/**
	 * Persisted as the integer 1 for true and 0 for false; its Null flag is separate, so false
	 * alone does not say whether the column is NULL.
	 */
	private boolean contabilizada;

	private boolean contabilizadaNull= true;

	private boolean contabilizadaModified= false;

	private long nUnidadSumin;

	private boolean nUnidadSuminNull= true;

	private boolean nUnidadSuminModified= false;

	private long nMoneda;

	private boolean nMonedaNull= true;

	private boolean nMonedaModified= false;

	private Date fecAlta;

	private boolean fecAltaNull= true;

	private boolean fecAltaModified= false;

	private long codUnidad;

	private boolean codUnidadNull= true;

	private boolean codUnidadModified= false;

	/**
	 * String columns hold null when the column is NULL; their getters turn both null and the
	 * literal text "null" into an empty string.
	 */
	private String codProcCant;

	private boolean codProcCantNull= true;

	private boolean codProcCantModified= false;

	private double costeEstimPrev;

	private boolean costeEstimPrevNull= true;

	private boolean costeEstimPrevModified= false;

	private double valorEstimPrev;

	private boolean valorEstimPrevNull= true;

	private boolean valorEstimPrevModified= false;

	private String codTermEn;

	private boolean codTermEnNull= true;

	private boolean codTermEnModified= false;

	private double valorRealPrev;

	private boolean valorRealPrevNull= true;

	private boolean valorRealPrevModified= false;

	private double costeRealPrev;

	private boolean costeRealPrevNull= true;

	private boolean costeRealPrevModified= false;

	private String observaciones;

	private boolean observacionesNull= true;

	private boolean observacionesModified= false;

	private double cantidadReal;

	private boolean cantidadRealNull= true;

	private boolean cantidadRealModified= false;

	private String codEstadoContab;

	private boolean codEstadoContabNull= true;

	private boolean codEstadoContabModified= false;

	private double cantidadEstimInic;

	private boolean cantidadEstimInicNull= true;

	private boolean cantidadEstimInicModified= false;

	private double pcs;

	private boolean pcsNull= true;

	private boolean pcsModified= false;

	private double pci;

	private boolean pciNull= true;

	private boolean pciModified= false;

	private double pciEstimado;

	private boolean pciEstimadoNull= true;

	private boolean pciEstimadoModified= false;

	private double pcsEstimado;

	private boolean pcsEstimadoNull= true;

	private boolean pcsEstimadoModified= false;

	private double valorEstimPrevEnerg;

	private boolean valorEstimPrevEnergNull= true;

	private boolean valorEstimPrevEnergModified= false;

	private double valorRealPrevEnerg;

	private boolean valorRealPrevEnergNull= true;

	private boolean valorRealPrevEnergModified= false;

	private String codTipoRevision;

	private boolean codTipoRevisionNull= true;

	private boolean codTipoRevisionModified= false;

	private String valenttr;

	private boolean valenttrNull= true;

	private boolean valenttrModified= false;

	public long getNPrevisPago() {
		return nPrevisPago;
	}

	/**
	 * Stores the key and marks it present and modified, so the next insert or update includes
	 * N_PREVIS_PAGO in its column list.
	 */
	public void setNPrevisPago(long _nPrevisPago) {
		this.nPrevisPago=_nPrevisPago;
		this.nPrevisPagoModified=true;
		this.nPrevisPagoNull=false;
	}

	/**
	 * Resets the value to zero and marks it modified, so the next insert or update writes an
	 * explicit NULL rather than leaving the column out.
	 */
	public void setNullNPrevisPago() {
		this.nPrevisPago = (long) 0;
		this.nPrevisPagoModified=true;
		this.nPrevisPagoNull=true;
	}

	/**
	 * Delegates to sumByCriteria with this column name; the result is 0 when no rows match,
	 * because a NULL SUM reads back as zero from getDouble.
	 */
	public static double sumNPrevisPago(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PREVIS_PAGO");
	}

	/**
	 * Reports the Null flag, not the value; a key of 0 may be either NULL or a stored zero, and
	 * this flag tells them apart.
	 */
	public boolean isNullNPrevisPago() {
		return this.nPrevisPagoNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	/**
	 * Same pattern as the key setter: value stored, Modified and Null flags updated together so
	 * the SQL builders see a consistent state.
	 */
	public void setNUsuario(long _nUsuario) {
		this.nUsuario=_nUsuario;
		this.nUsuarioModified=true;
		this.nUsuarioNull=false;
	}

	public void setNullNUsuario() {
		this.nUsuario = (long) 0;
		this.nUsuarioModified=true;
		this.nUsuarioNull=true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	/**
	 * Returns the stored Date reference itself, which may be null when the column is NULL.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * The Null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
	 * Setting any value here stops insert and update from replacing it with the current time.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct= _fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull= (fecHorAct == null);
			  
	}

	/**
	 * Stores the argument exactly as setFecHorAct does; both paths update the same value and
	 * flags.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=(fecHorAct==null);
	}

	/**
	 * Marking the column modified means insert and update will not apply their current-time
	 * default and will bind a NULL DATE instead.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified=true;
		this.fecHorActNull=true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Called by insert, insertAll and update to record the lock value just written. Its Modified
	 * flag plays no part in column selection, because OPTIMIST_LOCK is added to every insert and
	 * update separately.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}

	/**
	 * Zeroes the lock; an update afterwards would match only rows whose OPTIMIST_LOCK equals 0.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = (long) 0;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}

	/**
	 * Sums the lock column over the matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Returns false both for a stored 0 and for NULL; use isNullContabilizada to distinguish them.
	 */
	public boolean getContabilizada() {
		return contabilizada;
	}

	public void setContabilizada(boolean _contabilizada) {
		this.contabilizada=_contabilizada;
		this.contabilizadaModified=true;
		this.contabilizadaNull=false;
	}

	/**
	 * Clears the flag to false and marks it modified so that NULL, not 0, is bound on the next
	 * write.
	 */
	public void setNullContabilizada() {
		this.contabilizada = false;
		this.contabilizadaModified=true;
		this.contabilizadaNull=true;
	}

	/**
	 * Because the builders store true as 1 and false as 0, the sum counts the true rows: rows
	 * holding 1, 0 and 1 give 2.0.
	 */
	public static double sumContabilizada(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CONTABILIZADA");
	}

	public boolean isNullContabilizada() {
		return this.contabilizadaNull;
	}

	/**
	 * Numeric accessors follow the long pattern: the getter returns 0 whenever the column is NULL.
	 */
	public long getNUnidadSumin() {
		return nUnidadSumin;
	}

	public void setNUnidadSumin(long _nUnidadSumin) {
		this.nUnidadSumin=_nUnidadSumin;
		this.nUnidadSuminModified=true;
		this.nUnidadSuminNull=false;
	}

	public void setNullNUnidadSumin() {
		this.nUnidadSumin = (long) 0;
		this.nUnidadSuminModified=true;
		this.nUnidadSuminNull=true;
	}

	public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}

	public boolean isNullNUnidadSumin() {
		return this.nUnidadSuminNull;
	}

	public long getNMoneda() {
		return nMoneda;
	}

	public void setNMoneda(long _nMoneda) {
		this.nMoneda=_nMoneda;
		this.nMonedaModified=true;
		this.nMonedaNull=false;
	}

	public void setNullNMoneda() {
		this.nMoneda = (long) 0;
		this.nMonedaModified=true;
		this.nMonedaNull=true;
	}

	public static double sumNMoneda(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_MONEDA");
	}

	public boolean isNullNMoneda() {
		return this.nMonedaNull;
	}

	/**
	 * Returns the stored reference, or null when the column is NULL.
	 */
	public Date getFecAlta() {
		return fecAlta;
	}

	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it,
	 * unlike setFecAltaExtended, which stores the argument unchanged. The Null flag is computed
	 * from the helper's result, not from the raw argument.
	 */
	public void setFecAlta(Date _fecAlta) {
		this.fecAlta= SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		this.fecAltaModified=true;
		this.fecAltaNull= (fecAlta == null);
			  
	}

	/**
	 * Keeps the given Date exactly as received; the Null flag follows whether it is null.
	 */
	public void setFecAltaExtended(Date _fecAlta) {
		this.fecAlta=_fecAlta;
		this.fecAltaModified=true;
		this.fecAltaNull=(fecAlta==null);
	}

	/**
	 * A modified NULL here makes insert and update bind a NULL of type DATE for FEC_ALTA.
	 */
	public void setNullFecAlta() {
		this.fecAlta = null;
		this.fecAltaModified=true;
		this.fecAltaNull=true;
	}

	public boolean isNullFecAlta() {
		return this.fecAltaNull;
	}

	/**
	 * Long-valued column with the same null-as-zero convention as the other numeric fields.
	 */
	public long getCodUnidad() {
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad) {
		this.codUnidad=_codUnidad;
		this.codUnidadModified=true;
		this.codUnidadNull=false;
	}

	public void setNullCodUnidad() {
		this.codUnidad = (long) 0;
		this.codUnidadModified=true;
		this.codUnidadNull=true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad() {
		return this.codUnidadNull;
	}

	/**
	 * Maps null and the literal text "null" to an empty string, so callers never receive null;
	 * isNullCodProcCant is the way to detect a NULL column.
	 */
	public String getCodProcCant() {
		if (codProcCant == null)
			return "";
		if (codProcCant.equals("null"))
			return "";
		return codProcCant;
	}

	/**
	 * An empty string counts as a value, not as NULL; only a null reference raises the Null flag.
	 */
	public void setCodProcCant(String _codProcCant) {
		this.codProcCant=_codProcCant;
		this.codProcCantModified=true;
		this.codProcCantNull= (codProcCant == null);
			  
	}

	/**
	 * Clears the reference and marks the column modified so that the next write binds a NULL
	 * VARCHAR.
	 */
	public void setNullCodProcCant() {
		this.codProcCant = null;
		this.codProcCantModified=true;
		this.codProcCantNull=true;
	}

	public boolean isNullCodProcCant() {
		return this.codProcCantNull;
	}

	/**
	 * Double columns return 0.0 when NULL; isNullCosteEstimPrev separates that from a stored zero.
	 */
	public double getCosteEstimPrev() {
		return costeEstimPrev;
	}

	public void setCosteEstimPrev(double _costeEstimPrev) {
		this.costeEstimPrev=_costeEstimPrev;
		this.costeEstimPrevModified=true;
		this.costeEstimPrevNull=false;
	}

	/**
	 * Resetting to 0 keeps the primitive in a defined state while the Null flag carries the NULL.
	 */
	public void setNullCosteEstimPrev() {
		this.costeEstimPrev = 0;
		this.costeEstimPrevModified=true;
		this.costeEstimPrevNull=true;
	}

	/**
	 * Sums COSTE_ESTIM_PREV over the rows matching the caller's filter text.
	 */
	public static double sumCosteEstimPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COSTE_ESTIM_PREV");
	}

	public boolean isNullCosteEstimPrev() {
		return this.costeEstimPrevNull;
	}

	public double getValorEstimPrev() {
		return valorEstimPrev;
	}

	public void setValorEstimPrev(double _valorEstimPrev) {
		this.valorEstimPrev=_valorEstimPrev;
		this.valorEstimPrevModified=true;
		this.valorEstimPrevNull=false;
	}

	public void setNullValorEstimPrev() {
		this.valorEstimPrev = 0;
		this.valorEstimPrevModified=true;
		this.valorEstimPrevNull=true;
	}

	public static double sumValorEstimPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_ESTIM_PREV");
	}

	public boolean isNullValorEstimPrev() {
		return this.valorEstimPrevNull;
	}

	/**
	 * Same string mapping as getCodProcCant: null or the text "null" yields an empty string.
	 */
	public String getCodTermEn() {
		if (codTermEn == null)
			return "";
		if (codTermEn.equals("null"))
			return "";
		return codTermEn;
	}

	/**
	 * Raises the Null flag only for a null argument; any string, including an empty one, is bound
	 * as text.
	 */
	public void setCodTermEn(String _codTermEn) {
		this.codTermEn=_codTermEn;
		this.codTermEnModified=true;
		this.codTermEnNull= (codTermEn == null);
			  
	}

	public void setNullCodTermEn() {
		this.codTermEn = null;
		this.codTermEnModified=true;
		this.codTermEnNull=true;
	}

	public boolean isNullCodTermEn() {
		return this.codTermEnNull;
	}

	public double getValorRealPrev() {
		return valorRealPrev;
	}

	public void setValorRealPrev(double _valorRealPrev) {
		this.valorRealPrev=_valorRealPrev;
		this.valorRealPrevModified=true;
		this.valorRealPrevNull=false;
	}

	public void setNullValorRealPrev() {
		this.valorRealPrev = 0;
		this.valorRealPrevModified=true;
		this.valorRealPrevNull=true;
	}

	public static double sumValorRealPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_REAL_PREV");
	}

	public boolean isNullValorRealPrev() {
		return this.valorRealPrevNull;
	}

	public double getCosteRealPrev() {
		return costeRealPrev;
	}

	public void setCosteRealPrev(double _costeRealPrev) {
		this.costeRealPrev=_costeRealPrev;
		this.costeRealPrevModified=true;
		this.costeRealPrevNull=false;
	}

	public void setNullCosteRealPrev() {
		this.costeRealPrev = 0;
		this.costeRealPrevModified=true;
		this.costeRealPrevNull=true;
	}

	public static double sumCosteRealPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COSTE_REAL_PREV");
	}

	public boolean isNullCosteRealPrev() {
		return this.costeRealPrevNull;
	}

	/**
	 * The getter shields callers from null and the literal "null"; the raw field is what insert,
	 * insertAll and update bind.
	 */
	public String getObservaciones() {
		if (observaciones == null)
			return "";
		if (observaciones.equals("null"))
			return "";
		return observaciones;
	}

	/**
	 * Stores the text as given; insert and update later bind it with setString unless it is null.
	 */
	public void setObservaciones(String _observaciones) {
		this.observaciones=_observaciones;
		this.observacionesModified=true;
		this.observacionesNull= (observaciones == null);
			  
	}

	public void setNullObservaciones() {
		this.observaciones = null;
		this.observacionesModified=true;
		this.observacionesNull=true;
	}

	public boolean isNullObservaciones() {
		return this.observacionesNull;
	}

	/**
	 * Double column following the null-as-zero convention; see isNullCantidadReal for NULL
	 * detection.
	 */
	public double getCantidadReal() {
		return cantidadReal;
	}

	public void setCantidadReal(double _cantidadReal) {
		this.cantidadReal=_cantidadReal;
		this.cantidadRealModified=true;
		this.cantidadRealNull=false;
	}

	public void setNullCantidadReal() {
		this.cantidadReal = 0;
		this.cantidadRealModified=true;
		this.cantidadRealNull=true;
	}

	public static double sumCantidadReal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANTIDAD_REAL");
	}

	public boolean isNullCantidadReal() {
		return this.cantidadRealNull;
	}

	/**
	 * Returns an empty string in place of null or the text "null".
	 */
	public String getCodEstadoContab() {
		if (codEstadoContab == null)
			return "";
		if (codEstadoContab.equals("null"))
			return "";
		return codEstadoContab;
	}

	/**
	 * Null argument marks the column NULL; otherwise the string is stored and will be bound as
	 * VARCHAR.
	 */
	public void setCodEstadoContab(String _codEstadoContab) {
		this.codEstadoContab=_codEstadoContab;
		this.codEstadoContabModified=true;
		this.codEstadoContabNull= (codEstadoContab == null);
			  
	}

	public void setNullCodEstadoContab() {
		this.codEstadoContab = null;
		this.codEstadoContabModified=true;
		this.codEstadoContabNull=true;
	}

	public boolean isNullCodEstadoContab() {
		return this.codEstadoContabNull;
	}

	public double getCantidadEstimInic() {
		return cantidadEstimInic;
	}

	public void setCantidadEstimInic(double _cantidadEstimInic) {
		this.cantidadEstimInic=_cantidadEstimInic;
		this.cantidadEstimInicModified=true;
		this.cantidadEstimInicNull=false;
	}

	public void setNullCantidadEstimInic() {
		this.cantidadEstimInic = 0;
		this.cantidadEstimInicModified=true;
		this.cantidadEstimInicNull=true;
	}

	public static double sumCantidadEstimInic(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANTIDAD_ESTIM_INIC");
	}

	public boolean isNullCantidadEstimInic() {
		return this.cantidadEstimInicNull;
	}

	/**
	 * PCS-related and energy-value columns below all use the same double pattern: value, Null
	 * flag, Modified flag, and a sum helper.
	 */
	public double getPcs() {
		return pcs;
	}

	public void setPcs(double _pcs) {
		this.pcs=_pcs;
		this.pcsModified=true;
		this.pcsNull=false;
	}

	public void setNullPcs() {
		this.pcs = 0;
		this.pcsModified=true;
		this.pcsNull=true;
	}

	public static double sumPcs(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PCS");
	}

	public boolean isNullPcs() {
		return this.pcsNull;
	}

	public double getPci() {
		return pci;
	}

	public void setPci(double _pci) {
		this.pci=_pci;
		this.pciModified=true;
		this.pciNull=false;
	}

	public void setNullPci() {
		this.pci = 0;
		this.pciModified=true;
		this.pciNull=true;
	}

	public static double sumPci(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PCI");
	}

	public boolean isNullPci() {
		return this.pciNull;
	}

	public double getPciEstimado() {
		return pciEstimado;
	}

	public void setPciEstimado(double _pciEstimado) {
		this.pciEstimado=_pciEstimado;
		this.pciEstimadoModified=true;
		this.pciEstimadoNull=false;
	}

	public void setNullPciEstimado() {
		this.pciEstimado = 0;
		this.pciEstimadoModified=true;
		this.pciEstimadoNull=true;
	}

	public static double sumPciEstimado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PCI_ESTIMADO");
	}

	public boolean isNullPciEstimado() {
		return this.pciEstimadoNull;
	}

	public double getPcsEstimado() {
		return pcsEstimado;
	}

	public void setPcsEstimado(double _pcsEstimado) {
		this.pcsEstimado=_pcsEstimado;
		this.pcsEstimadoModified=true;
		this.pcsEstimadoNull=false;
	}

	public void setNullPcsEstimado() {
		this.pcsEstimado = 0;
		this.pcsEstimadoModified=true;
		this.pcsEstimadoNull=true;
	}

	public static double sumPcsEstimado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PCS_ESTIMADO");
	}

	public boolean isNullPcsEstimado() {
		return this.pcsEstimadoNull;
	}

	public double getValorEstimPrevEnerg() {
		return valorEstimPrevEnerg;
	}

	public void setValorEstimPrevEnerg(double _valorEstimPrevEnerg) {
		this.valorEstimPrevEnerg=_valorEstimPrevEnerg;
		this.valorEstimPrevEnergModified=true;
		this.valorEstimPrevEnergNull=false;
	}

	public void setNullValorEstimPrevEnerg() {
		this.valorEstimPrevEnerg = 0;
		this.valorEstimPrevEnergModified=true;
		this.valorEstimPrevEnergNull=true;
	}

	public static double sumValorEstimPrevEnerg(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_ESTIM_PREV_ENERG");
	}

	public boolean isNullValorEstimPrevEnerg() {
		return this.valorEstimPrevEnergNull;
	}

	public double getValorRealPrevEnerg() {
		return valorRealPrevEnerg;
	}

	public void setValorRealPrevEnerg(double _valorRealPrevEnerg) {
		this.valorRealPrevEnerg=_valorRealPrevEnerg;
		this.valorRealPrevEnergModified=true;
		this.valorRealPrevEnergNull=false;
	}

	public void setNullValorRealPrevEnerg() {
		this.valorRealPrevEnerg = 0;
		this.valorRealPrevEnergModified=true;
		this.valorRealPrevEnergNull=true;
	}

	public static double sumValorRealPrevEnerg(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_REAL_PREV_ENERG");
	}

	public boolean isNullValorRealPrevEnerg() {
		return this.valorRealPrevEnergNull;
	}

	/**
	 * Returns an empty string for null or the literal "null".
	 */
	public String getCodTipoRevision() {
		if (codTipoRevision == null)
			return "";
		if (codTipoRevision.equals("null"))
			return "";
		return codTipoRevision;
	}

	public void setCodTipoRevision(String _codTipoRevision) {
		this.codTipoRevision=_codTipoRevision;
		this.codTipoRevisionModified=true;
		this.codTipoRevisionNull= (codTipoRevision == null);
			  
	}

	public void setNullCodTipoRevision() {
		this.codTipoRevision = null;
		this.codTipoRevisionModified=true;
		this.codTipoRevisionNull=true;
	}

	public boolean isNullCodTipoRevision() {
		return this.codTipoRevisionNull;
	}

	/**
	 * Same empty-string mapping applies to this column.
	 */
	public String getValenttr() {
		if (valenttr == null)
			return "";
		if (valenttr.equals("null"))
			return "";
		return valenttr;
	}

	/**
	 * Null flag follows the argument, so passing null is equivalent to setNullValenttr.
	 */
	public void setValenttr(String _valenttr) {
		this.valenttr=_valenttr;
		this.valenttrModified=true;
		this.valenttrNull= (valenttr == null);
			  
	}

	public void setNullValenttr() {
		this.valenttr = null;
		this.valenttrModified=true;
		this.valenttrNull=true;
	}

	public boolean isNullValenttr() {
		return this.valenttrNull;
	}

	// Methods to Clone the bean information.

	public CencmbPrevisPago copy() {
		// Builds a new bean by replaying each column through the public setters, choosing setNull
		// when this bean's Null flag is set. Since every setter and setNull raises its Modified
		// flag, every column of the copy is marked modified, so an insert of the copy lists all
		// columns.
		CencmbPrevisPago newObj= new CencmbPrevisPago();
		if(this.nPrevisPagoNull)
			newObj.setNullNPrevisPago();
		else
			newObj.setNPrevisPago(this.getNPrevisPago());
		if(this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		// Copies the stamp through setFecHorAct, so the copy's insert or update will not apply the
		// current-time default.
		if(this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		// The lock is copied too; an update of the copy matches the row only while the stored lock
		// still equals this value.
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if(this.contabilizadaNull)
			newObj.setNullContabilizada();
		else
			newObj.setContabilizada(this.getContabilizada());
		if(this.nUnidadSuminNull)
			newObj.setNullNUnidadSumin();
		else
			newObj.setNUnidadSumin(this.getNUnidadSumin());
		if(this.nMonedaNull)
			newObj.setNullNMoneda();
		else
			newObj.setNMoneda(this.getNMoneda());
		// Goes through setFecAlta, so the copied date passes through
		// SQLLanguageHelper.simpleDateWithoutTime again.
		if(this.fecAltaNull)
			newObj.setNullFecAlta();
		else
			newObj.setFecAlta(this.getFecAlta());
		if(this.codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(this.getCodUnidad());
		// String columns are copied through their getters, so the copy receives the getter's
		// mapped text rather than the raw field.
		if(this.codProcCantNull)
			newObj.setNullCodProcCant();
		else
			newObj.setCodProcCant(this.getCodProcCant());
		if(this.costeEstimPrevNull)
			newObj.setNullCosteEstimPrev();
		else
			newObj.setCosteEstimPrev(this.getCosteEstimPrev());
		if(this.valorEstimPrevNull)
			newObj.setNullValorEstimPrev();
		else
			newObj.setValorEstimPrev(this.getValorEstimPrev());
		if(this.codTermEnNull)
			newObj.setNullCodTermEn();
		else
			newObj.setCodTermEn(this.getCodTermEn());
		if(this.valorRealPrevNull)
			newObj.setNullValorRealPrev();
		else
			newObj.setValorRealPrev(this.getValorRealPrev());
		if(this.costeRealPrevNull)
			newObj.setNullCosteRealPrev();
		else
			newObj.setCosteRealPrev(this.getCosteRealPrev());
		if(this.observacionesNull)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(this.getObservaciones());
		if(this.cantidadRealNull)
			newObj.setNullCantidadReal();
		else
			newObj.setCantidadReal(this.getCantidadReal());
		if(this.codEstadoContabNull)
			newObj.setNullCodEstadoContab();
		else
			newObj.setCodEstadoContab(this.getCodEstadoContab());
		if(this.cantidadEstimInicNull)
			newObj.setNullCantidadEstimInic();
		else
			newObj.setCantidadEstimInic(this.getCantidadEstimInic());
		if(this.pcsNull)
			newObj.setNullPcs();
		else
			newObj.setPcs(this.getPcs());
		if(this.pciNull)
			newObj.setNullPci();
		else
			newObj.setPci(this.getPci());
		if(this.pciEstimadoNull)
			newObj.setNullPciEstimado();
		else
			newObj.setPciEstimado(this.getPciEstimado());
		if(this.pcsEstimadoNull)
			newObj.setNullPcsEstimado();
		else
			newObj.setPcsEstimado(this.getPcsEstimado());
		if(this.valorEstimPrevEnergNull)
			newObj.setNullValorEstimPrevEnerg();
		else
			newObj.setValorEstimPrevEnerg(this.getValorEstimPrevEnerg());
		if(this.valorRealPrevEnergNull)
			newObj.setNullValorRealPrevEnerg();
		else
			newObj.setValorRealPrevEnerg(this.getValorRealPrevEnerg());
		if(this.codTipoRevisionNull)
			newObj.setNullCodTipoRevision();
		else
			newObj.setCodTipoRevision(this.getCodTipoRevision());
		if(this.valenttrNull)
			newObj.setNullValenttr();
		else
			newObj.setValenttr(this.getValenttr());
		// The new instance shares no flags with this one; later changes to either bean do not
		// touch the other's flags.
		return newObj;
	}

	/**
	 * Marks every column as unchanged; called after a successful insert, insertAll or update and
	 * at the end of loadResultSet, so a following update sends only columns set after that point.
	 */
	protected void resetModifiedFlags() {
		this.nPrevisPagoModified=false;
		this.nUsuarioModified=false;
		this.fecHorActModified=false;
		this.optimistLockModified=false;
		this.contabilizadaModified=false;
		this.nUnidadSuminModified=false;
		this.nMonedaModified=false;
		this.fecAltaModified=false;
		this.codUnidadModified=false;
		this.codProcCantModified=false;
		this.costeEstimPrevModified=false;
		this.valorEstimPrevModified=false;
		this.codTermEnModified=false;
		this.valorRealPrevModified=false;
		this.costeRealPrevModified=false;
		this.observacionesModified=false;
		this.cantidadRealModified=false;
		this.codEstadoContabModified=false;
		this.cantidadEstimInicModified=false;
		this.pcsModified=false;
		this.pciModified=false;
		this.pciEstimadoModified=false;
		this.pcsEstimadoModified=false;
		this.valorEstimPrevEnergModified=false;
		this.valorRealPrevEnergModified=false;
		this.codTipoRevisionModified=false;
		this.valenttrModified=false;
	}

	/**
	 * Marks every column as changed; delete calls it so that a later insert of the same bean
	 * writes every column again.
	 */
	protected void setModifiedFlags() {
		this.nPrevisPagoModified=true;
		this.nUsuarioModified=true;
		this.fecHorActModified=true;
		this.optimistLockModified=true;
		this.contabilizadaModified=true;
		this.nUnidadSuminModified=true;
		this.nMonedaModified=true;
		this.fecAltaModified=true;
		this.codUnidadModified=true;
		this.codProcCantModified=true;
		this.costeEstimPrevModified=true;
		this.valorEstimPrevModified=true;
		this.codTermEnModified=true;
		this.valorRealPrevModified=true;
		this.costeRealPrevModified=true;
		this.observacionesModified=true;
		this.cantidadRealModified=true;
		this.codEstadoContabModified=true;
		this.cantidadEstimInicModified=true;
		this.pcsModified=true;
		this.pciModified=true;
		this.pciEstimadoModified=true;
		this.pcsEstimadoModified=true;
		this.valorEstimPrevEnergModified=true;
		this.valorRealPrevEnergModified=true;
		this.codTipoRevisionModified=true;
		this.valenttrModified=true;
	}

 	/**
 	 * Inserts the bean in database, including only the modified columns.
 	 */

	public boolean insert(Connection _connection) throws SQLException
	{
		// The buffer sizes are only starting capacities; StringBuffer grows as needed when more
		// columns are appended.
		StringBuffer strColumns  = new StringBuffer(426);
		StringBuffer strValues   = new StringBuffer(81);
		// Separator trick: the first appended item is preceded by a space and every later one by a
		// comma. With only the key set, the lists become
		// "N_PREVIS_PAGO","FEC_HOR_ACT","OPTIMIST_LOCK" and ?,?,? after a leading space.
		char cFirstTime = ' ';

		// Defaults the stamp to now when the caller has not touched it; because this raises
		// fecHorActModified, FEC_HOR_ACT is part of every statement this method builds.
		if (!fecHorActModified) this.setFecHorAct(new Date(System.currentTimeMillis()));

		// Each block adds a double-quoted column name and a placeholder only when the Modified
		// flag is set. The order of these blocks must stay identical to the binding blocks below,
		// because placeholders are numbered purely by position.
		if (nPrevisPagoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_PREVIS_PAGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (contabilizadaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONTABILIZADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUnidadSuminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nMonedaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MONEDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecAltaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ALTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codProcCantModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PROC_CANT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (costeEstimPrevModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_ESTIM_PREV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorEstimPrevModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ESTIM_PREV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorRealPrevModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_REAL_PREV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (costeRealPrevModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_REAL_PREV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (cantidadRealModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD_REAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codEstadoContabModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO_CONTAB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (cantidadEstimInicModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD_ESTIM_INIC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (pcsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (pciModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (pciEstimadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCI_ESTIMADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (pcsEstimadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCS_ESTIMADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorEstimPrevEnergModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ESTIM_PREV_ENERG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorRealPrevEnergModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_REAL_PREV_ENERG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTipoRevisionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_REVISION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valenttrModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALENTTR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally, so the column list is never empty and every
		// inserted row starts with a lock value.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 42 is the exact length of the fixed text: 31 for the INSERT INTO prefix with its opening
		// parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PREVIS_PAGO(").append(strColumns);
		strSentence.append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// Parameter positions start at 1 in JDBC; each bound column advances the index by one so
		// that it lines up with the placeholders appended above.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding mirrors the column list: the same Modified checks in the same order, with
			// NULL of the matching SQL type when the Null flag is set.
			if (nPrevisPagoModified) {
				if (nPrevisPagoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nPrevisPago);
				iIndex++;
			}

			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}

			// The Date is bound as a Timestamp built from its milliseconds, so any time of day
			// held in the Date is sent with it.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			// Booleans are bound as the integers 1 and 0, not as a SQL boolean.
			if (contabilizadaModified) {
				if (contabilizadaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (contabilizada)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}

			if (nUnidadSuminModified) {
				if (nUnidadSuminNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUnidadSumin);
				iIndex++;
			}

			if (nMonedaModified) {
				if (nMonedaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nMoneda);
				iIndex++;
			}

			if (fecAltaModified) {
				if (fecAltaNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
				iIndex++;
			}

			if (codUnidadModified) {
				if (codUnidadNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codUnidad);
				iIndex++;
			}

			// Strings are bound from the raw field, so a stored literal "null" is written as that
			// text, not as NULL.
			if (codProcCantModified) {
				if (codProcCantNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codProcCant);
				iIndex++;
			}

			if (costeEstimPrevModified) {
				if (costeEstimPrevNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeEstimPrev);
				iIndex++;
			}

			if (valorEstimPrevModified) {
				if (valorEstimPrevNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valorEstimPrev);
				iIndex++;
			}

			if (codTermEnModified) {
				if (codTermEnNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTermEn);
				iIndex++;
			}

			if (valorRealPrevModified) {
				if (valorRealPrevNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valorRealPrev);
				iIndex++;
			}

			if (costeRealPrevModified) {
				if (costeRealPrevNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeRealPrev);
				iIndex++;
			}

			if (observacionesModified) {
				if (observacionesNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;
			}

			if (cantidadRealModified) {
				if (cantidadRealNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantidadReal);
				iIndex++;
			}

			if (codEstadoContabModified) {
				if (codEstadoContabNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codEstadoContab);
				iIndex++;
			}

			if (cantidadEstimInicModified) {
				if (cantidadEstimInicNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantidadEstimInic);
				iIndex++;
			}

			if (pcsModified) {
				if (pcsNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, pcs);
				iIndex++;
			}

			if (pciModified) {
				if (pciNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, pci);
				iIndex++;
			}

			if (pciEstimadoModified) {
				if (pciEstimadoNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, pciEstimado);
				iIndex++;
			}

			if (pcsEstimadoModified) {
				if (pcsEstimadoNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, pcsEstimado);
				iIndex++;
			}

			if (valorEstimPrevEnergModified) {
				if (valorEstimPrevEnergNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valorEstimPrevEnerg);
				iIndex++;
			}

			if (valorRealPrevEnergModified) {
				if (valorRealPrevEnergNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valorRealPrevEnerg);
				iIndex++;
			}

			if (codTipoRevisionModified) {
				if (codTipoRevisionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoRevision);
				iIndex++;
			}

			if (valenttrModified) {
				if (valenttrNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, valenttr);
				iIndex++;
			}

			// The last placeholder is always OPTIMIST_LOCK, and a new row always starts at 1; the
			// bean records that value so a following update can match it.
			ps.setLong (iIndex, (long)1);
			this.setOptimistLock((long)1);

			// Any SQLException from here propagates after the finally block closes the statement,
			// and the Modified flags are then left intact for a retry.
			ps.executeUpdate();

		} finally {
			// Closing the statement
			if (ps != null)
				ps.close();
		}

		// Cleaning the modified flags.
		resetModifiedFlags();

		// Returns true whenever no exception was thrown; failures are reported only through
		// SQLException.
		return true;

	}

	/**
	 * Inserts the bean in database, includeing all the columns in the new register.
	 * @return true inserting the object is ok.
	 * @throws SQLException if inserting the object in the database is not ok.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Writes every column regardless of the Modified flags, using the fixed statement and
		// binding in its exact column order.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// A single fixed SQL text, so the statement string does not depend on which setters
			// were called.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if(nPrevisPagoNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nPrevisPago);
			iIndex++;
 
			if(nUsuarioNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nUsuario);
			iIndex++;
 
			// No current-time default here: an unset stamp is written as NULL.
			if(fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
 
			// Same 1 and 0 encoding as insert, written with a conditional expression.
			if(contabilizadaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex,contabilizada?1:0);
			iIndex++;
 
			if(nUnidadSuminNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nUnidadSumin);
			iIndex++;
 
			if(nMonedaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nMoneda);
			iIndex++;
 
			if(fecAltaNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
			iIndex++;
 
			if(codUnidadNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codUnidad);
			iIndex++;
 
			if(codProcCantNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codProcCant);
			iIndex++;
 
			if(costeEstimPrevNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,costeEstimPrev);
			iIndex++;
 
			if(valorEstimPrevNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,valorEstimPrev);
			iIndex++;
 
			if(codTermEnNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codTermEn);
			iIndex++;
 
			if(valorRealPrevNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,valorRealPrev);
			iIndex++;
 
			if(costeRealPrevNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,costeRealPrev);
			iIndex++;
 
			if(observacionesNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,observaciones);
			iIndex++;
 
			if(cantidadRealNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,cantidadReal);
			iIndex++;
 
			if(codEstadoContabNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codEstadoContab);
			iIndex++;
 
			if(cantidadEstimInicNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,cantidadEstimInic);
			iIndex++;
 
			if(pcsNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,pcs);
			iIndex++;
 
			if(pciNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,pci);
			iIndex++;
 
			if(pciEstimadoNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,pciEstimado);
			iIndex++;
 
			if(pcsEstimadoNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,pcsEstimado);
			iIndex++;
 
			if(valorEstimPrevEnergNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,valorEstimPrevEnerg);
			iIndex++;
 
			if(valorRealPrevEnergNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,valorRealPrevEnerg);
			iIndex++;
 
			if(codTipoRevisionNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codTipoRevision);
			iIndex++;
 
			if(valenttrNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,valenttr);
			iIndex++;

			// Binds the 27th placeholder, OPTIMIST_LOCK, to 1 and records it on the bean.
			ps.setLong (iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			// Closing the statement
			if (ps != null) ps.close();
		}

		// Cleaning the modified flags.
		resetModifiedFlags();
		// As with insert, reaching this point means the row was written; the flags are cleared so
		// only later changes count as modified.
		return true;
	}

	/**
	 * Updates the bean information on database only with the modified columns in the bean information.
	 * The bean must have all the primary key columns setted in order to find the updated register in the database.
	 * If the bean has modified no columns, nothing is updated on database.
	 * @return true
	 * @throws SQLException if updating the object in the database is not ok.
	 * @throws GcgcCorruptedRegisterException if no register matches the key and the optimistic lock.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Accumulates the comma-separated SET list, using the same leading-space-then-comma
		// separator as insert.
		StringBuffer strSet = new StringBuffer(480);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 but is replaced below, before binding, by the next lock value computed from
		// the current one.
		long lNextOptimistLock=1;

		// Because this sets fecHorActModified, FEC_HOR_ACT is always in the SET list,
		// hasColumnToUpdate is always true, and the UPDATE runs on every call even when the caller
		// changed nothing else.
		if (!fecHorActModified) this.setFecHorAct(new Date(System.currentTimeMillis()));

		// If the key itself was changed, it is written in the SET list, and the WHERE clause below
		// also binds this new value; the key must still be the stored row's key for the update to
		// match.
		if (nPrevisPagoModified) {
			strSet.append(cFirstTime);
			strSet.append( "N_PREVIS_PAGO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append( "N_USUARIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append( "FEC_HOR_ACT" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (contabilizadaModified) {
			strSet.append(cFirstTime);
			strSet.append( "CONTABILIZADA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (nUnidadSuminModified) {
			strSet.append(cFirstTime);
			strSet.append( "N_UNIDAD_SUMIN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (nMonedaModified) {
			strSet.append(cFirstTime);
			strSet.append( "N_MONEDA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (fecAltaModified) {
			strSet.append(cFirstTime);
			strSet.append( "FEC_ALTA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append( "COD_UNIDAD" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (codProcCantModified) {
			strSet.append(cFirstTime);
			strSet.append( "COD_PROC_CANT" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (costeEstimPrevModified) {
			strSet.append(cFirstTime);
			strSet.append( "COSTE_ESTIM_PREV" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (valorEstimPrevModified) {
			strSet.append(cFirstTime);
			strSet.append( "VALOR_ESTIM_PREV" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (codTermEnModified) {
			strSet.append(cFirstTime);
			strSet.append( "COD_TERM_EN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (valorRealPrevModified) {
			strSet.append(cFirstTime);
			strSet.append( "VALOR_REAL_PREV" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (costeRealPrevModified) {
			strSet.append(cFirstTime);
			strSet.append( "COSTE_REAL_PREV" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append( "OBSERVACIONES" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (cantidadRealModified) {
			strSet.append(cFirstTime);
			strSet.append( "CANTIDAD_REAL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (codEstadoContabModified) {
			strSet.append(cFirstTime);
			strSet.append( "COD_ESTADO_CONTAB" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (cantidadEstimInicModified) {
			strSet.append(cFirstTime);
			strSet.append( "CANTIDAD_ESTIM_INIC" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (pcsModified) {
			strSet.append(cFirstTime);
			strSet.append( "PCS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (pciModified) {
			strSet.append(cFirstTime);
			strSet.append( "PCI" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (pciEstimadoModified) {
			strSet.append(cFirstTime);
			strSet.append( "PCI_ESTIMADO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (pcsEstimadoModified) {
			strSet.append(cFirstTime);
			strSet.append( "PCS_ESTIMADO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (valorEstimPrevEnergModified) {
			strSet.append(cFirstTime);
			strSet.append( "VALOR_ESTIM_PREV_ENERG" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (valorRealPrevEnergModified) {
			strSet.append(cFirstTime);
			strSet.append( "VALOR_REAL_PREV_ENERG" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (codTipoRevisionModified) {
			strSet.append(cFirstTime);
			strSet.append( "COD_TIPO_REVISION" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		if (valenttrModified) {
			strSet.append(cFirstTime);
			strSet.append( "VALENTTR" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		// OPTIMIST_LOCK is always set, and it is bound after every modified column.
		strSet.append(cFirstTime);
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );

		// Guards the statement; with the time default above it is true on every call, so the else
		// path is never taken.
		if (hasColumnToUpdate) {
			// 72 is the exact length of the fixed parts: "UPDATE " and the table name (25), " SET
			// " (5), " WHERE " (7), the key name (13), "=? AND " (7), the lock name (13) and "=?"
			// (2).
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE " ).append("CENCMB_PREVIS_PAGO" );
			strSentence.append(" SET ").append(strSet).append(" WHERE " ).append("N_PREVIS_PAGO" );
			strSentence.append("=? AND " ).append("OPTIMIST_LOCK" ).append("=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				// Placeholder order is: the modified columns in declaration order, then the new
				// lock, then the key, then the old lock.
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				// Binding blocks follow the SET-list blocks one for one; keep their order in step
				// when editing.
				if (nPrevisPagoModified) {
					if (nPrevisPagoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else {
						psUpdate.setLong(iIndex, nPrevisPago);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (contabilizadaModified) {
					if (contabilizadaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else {
						if (contabilizada)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (nUnidadSuminModified) {
					if (nUnidadSuminNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else {
						psUpdate.setLong(iIndex, nUnidadSumin);
					}
					iIndex++;
				}
				if (nMonedaModified) {
					if (nMonedaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else {
						psUpdate.setLong(iIndex, nMoneda);
					}
					iIndex++;
				}
				if (fecAltaModified) {
					if (fecAltaNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
					}
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else {
						psUpdate.setLong(iIndex, codUnidad);
					}
					iIndex++;
				}
				if (codProcCantModified) {
					if (codProcCantNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else {
						psUpdate.setString(iIndex, codProcCant);
					}
					iIndex++;
				}
				if (costeEstimPrevModified) {
					if (costeEstimPrevNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, costeEstimPrev);
					}
					iIndex++;
				}
				if (valorEstimPrevModified) {
					if (valorEstimPrevNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, valorEstimPrev);
					}
					iIndex++;
				}
				if (codTermEnModified) {
					if (codTermEnNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else {
						psUpdate.setString(iIndex, codTermEn);
					}
					iIndex++;
				}
				if (valorRealPrevModified) {
					if (valorRealPrevNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, valorRealPrev);
					}
					iIndex++;
				}
				if (costeRealPrevModified) {
					if (costeRealPrevNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, costeRealPrev);
					}
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else {
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}
				if (cantidadRealModified) {
					if (cantidadRealNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, cantidadReal);
					}
					iIndex++;
				}
				if (codEstadoContabModified) {
					if (codEstadoContabNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else {
						psUpdate.setString(iIndex, codEstadoContab);
					}
					iIndex++;
				}
				if (cantidadEstimInicModified) {
					if (cantidadEstimInicNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, cantidadEstimInic);
					}
					iIndex++;
				}
				if (pcsModified) {
					if (pcsNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, pcs);
					}
					iIndex++;
				}
				if (pciModified) {
					if (pciNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, pci);
					}
					iIndex++;
				}
				if (pciEstimadoModified) {
					if (pciEstimadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, pciEstimado);
					}
					iIndex++;
				}
				if (pcsEstimadoModified) {
					if (pcsEstimadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, pcsEstimado);
					}
					iIndex++;
				}
				if (valorEstimPrevEnergModified) {
					if (valorEstimPrevEnergNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, valorEstimPrevEnerg);
					}
					iIndex++;
				}
				if (valorRealPrevEnergModified) {
					if (valorRealPrevEnergNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else {
						psUpdate.setDouble(iIndex, valorRealPrevEnerg);
					}
					iIndex++;
				}
				if (codTipoRevisionModified) {
					if (codTipoRevisionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else {
						psUpdate.setString(iIndex, codTipoRevision);
					}
					iIndex++;
				}
				if (valenttrModified) {
					if (valenttrNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else {
						psUpdate.setString(iIndex, valenttr);
					}
					iIndex++;
				}
				// The lock cycles within 1 to 99: a current value of 5 becomes 6, 98 becomes 99,
				// and 99 wraps back to 1. Any value of 99 or more also restarts at 1.
				if (optimistLock < 99)
					lNextOptimistLock=optimistLock+1;
				else
					lNextOptimistLock=1;
				// The new lock fills the OPTIMIST_LOCK=? in the SET list.
				psUpdate.setLong (iIndex, lNextOptimistLock);
				iIndex++;
				// The key and old lock fill the two WHERE placeholders, in that order.
				psUpdate.setLong (iIndex, nPrevisPago);
				iIndex++;
				// Matching on the old lock means a row changed elsewhere since this bean read it,
				// which would carry a different lock, is not updated.
				psUpdate.setLong (iIndex, optimistLock);
				// Zero affected rows means the key was not found or the lock no longer matched;
				// the exception leaves the bean's lock and Modified flags as they were.
				if (psUpdate.executeUpdate() == 0) {
					// Problem with optimistic lock
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PREVIS_PAGO" );
				}
			} finally {
				// Closes the statement whether the update succeeded or threw.
				if ( psUpdate != null ) psUpdate.close();
			}

			// Setting the new OPTIMIST_LOCK
			this.setOptimistLock(lNextOptimistLock);

			// Only reached after a successful update, so the new lock and cleared flags reflect
			// what the row now holds.
			resetModifiedFlags();

		}

		// Returns true on success; failures surface as SQLException or
		// GcgcCorruptedRegisterException.
		return true;

	}

	/**
	 * Deletes the bean information from database.
	 * The bean must have all the primary key columns setted in order to find the deleted register in the database.
	 * @return true
	 * @throws SQLException if deleting the object in the database is not ok.
	 * @throws GcgcCorruptedRegisterException if no register matches the key and the optimistic lock.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Needs the key and the lock read with the row; a bean whose lock differs from the stored
		// one cannot delete it.
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement( SQL_DELETE );

			// Binds the key and then the lock, matching the two placeholders of SQL_DELETE.
			ps.setLong(iIndex, nPrevisPago);
			iIndex++;
			ps.setLong (iIndex, optimistLock);
			// No deleted row means a missing key or a changed lock, reported as
			// GcgcCorruptedRegisterException.
			if (ps.executeUpdate() == 0) {
				// Problem with optimistic lock
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PREVIS_PAGO" );
			}

		} finally {
			// Closes the statement on both the success and the exception path.
			if (ps != null)
				ps.close();
		}

		// Mark every column as modified
		setModifiedFlags();

		// After deletion the bean keeps its values with every column marked modified.
		return true;
	}

	/**
	 * Reads the bean information from database by its primary key.
	 * @return a new CencmbPrevisPago instance with the information obtained
	 * from database, otherwise return null.
	 * @throws SQLException if reading the object in the database is not ok.
	 */
	public static CencmbPrevisPago read(Connection _connection, long _nPrevisPago) throws SQLException {
		// The instance is filled from the row if one exists; otherwise the method returns null, so
		// callers must check for null.
		CencmbPrevisPago refCencmbPrevisPago = new CencmbPrevisPago();
		PreparedStatement ps = null;
		int iIndex = 1;

		// Prepares SQL_READ with the key as its only parameter; the parameter is bound with
		// setLong.
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong(iIndex, _nPrevisPago);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		// Only the first row is used; since N_PREVIS_PAGO is matched exactly, at most one row is
		// expected.
		if (rs.next()) {
			refCencmbPrevisPago.loadResultSet(rs);
		} else {
			// No matching row yields null rather than an empty bean.
			refCencmbPrevisPago = null;
		}

		// Closing the statement also closes its result set under JDBC rules.
		ps.close();

		return refCencmbPrevisPago;
	}

	/**
	 * Load the bean information from a query to the database.
	 * @throws SQLException if loading the object information is not ok.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each value is read by column name and its Null flag taken from wasNull, which must be
		// called immediately after the read it refers to.
		nPrevisPago = _rs.getLong("N_PREVIS_PAGO");
		this.nPrevisPagoNull=_rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull=_rs.wasNull();

		// When the date is present, wasNull refers to the second getDate call and returns false;
		// when absent, the first call was the last read and wasNull returns true. A new Date is
		// built from the milliseconds so the bean holds its own object.
		if(_rs.getDate("FEC_HOR_ACT") != null)
		  fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
		  fecHorAct = null;
		// The Null flag agrees with the value: true exactly when the column read back as NULL.
		this.fecHorActNull=_rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();

		// getBoolean reads the stored 1 as true and 0 as false; a NULL reads as false with the
		// Null flag raised.
		contabilizada = _rs.getBoolean("CONTABILIZADA");
		this.contabilizadaNull=_rs.wasNull();

		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		this.nUnidadSuminNull=_rs.wasNull();

		nMoneda = _rs.getLong("N_MONEDA");
		this.nMonedaNull=_rs.wasNull();

		if(_rs.getDate("FEC_ALTA") != null)
		  fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
		else
		  fecAlta = null;
		this.fecAltaNull=_rs.wasNull();

		codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull=_rs.wasNull();

		// A NULL string column reads as a null reference, and wasNull confirms it.
		codProcCant = _rs.getString("COD_PROC_CANT");
		this.codProcCantNull=_rs.wasNull();

		// Double columns that are NULL read as 0.0 from getDouble, with the Null flag set from
		// wasNull.
		costeEstimPrev = _rs.getDouble("COSTE_ESTIM_PREV");
		this.costeEstimPrevNull=_rs.wasNull();

		valorEstimPrev = _rs.getDouble("VALOR_ESTIM_PREV");
		this.valorEstimPrevNull=_rs.wasNull();

		codTermEn = _rs.getString("COD_TERM_EN");
		this.codTermEnNull=_rs.wasNull();

		valorRealPrev = _rs.getDouble("VALOR_REAL_PREV");
		this.valorRealPrevNull=_rs.wasNull();

		costeRealPrev = _rs.getDouble("COSTE_REAL_PREV");
		this.costeRealPrevNull=_rs.wasNull();

		observaciones = _rs.getString("OBSERVACIONES");
		this.observacionesNull=_rs.wasNull();

		cantidadReal = _rs.getDouble("CANTIDAD_REAL");
		this.cantidadRealNull=_rs.wasNull();

		codEstadoContab = _rs.getString("COD_ESTADO_CONTAB");
		this.codEstadoContabNull=_rs.wasNull();

		cantidadEstimInic = _rs.getDouble("CANTIDAD_ESTIM_INIC");
		this.cantidadEstimInicNull=_rs.wasNull();

		pcs = _rs.getDouble("PCS");
		this.pcsNull=_rs.wasNull();

		pci = _rs.getDouble("PCI");
		this.pciNull=_rs.wasNull();

		pciEstimado = _rs.getDouble("PCI_ESTIMADO");
		this.pciEstimadoNull=_rs.wasNull();

		pcsEstimado = _rs.getDouble("PCS_ESTIMADO");
		this.pcsEstimadoNull=_rs.wasNull();

		valorEstimPrevEnerg = _rs.getDouble("VALOR_ESTIM_PREV_ENERG");
		this.valorEstimPrevEnergNull=_rs.wasNull();

		valorRealPrevEnerg = _rs.getDouble("VALOR_REAL_PREV_ENERG");
		this.valorRealPrevEnergNull=_rs.wasNull();

		codTipoRevision = _rs.getString("COD_TIPO_REVISION");
		this.codTipoRevisionNull=_rs.wasNull();

		valenttr = _rs.getString("VALENTTR");
		this.valenttrNull=_rs.wasNull();

		// All the columns were loaded from database
		resetModifiedFlags();
	}

	/**
	 * Find all the beans of type CencmbPrevisPago in the database
	 * that matches with the criteria written in the _where parameter and
	 * sorting by the order expresed in _sort
	 * @param _connection is the JDBC connection
	 * @param _where string that contains the filter of the objects in the database
	 * @param _sort string that contains the sort order that the database must return the objects
	 * @return a collection containing all the CencmbPrevisPago that matches with the criteria
	 * @throws SQLException if searching the objects in the database is not ok.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// The filter and sort texts are inserted verbatim as SQL after WHERE and ORDER BY, so they
		// must be valid SQL fragments using the table's column names.
		String query =  "SELECT * FROM CENCMB_PREVIS_PAGO ";
		// Null or whitespace-only filters are skipped, producing a query over the whole table.
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		// Whitespace-only sort text is ignored, leaving the row order to the database.
		if (_sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}
		// A plain Statement is used because the SQL text is assembled at runtime with no
		// parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Each row becomes a new bean with cleared Modified flags; no matches give an empty
		// Vector, never null.
		Vector myCencmbPrevisPagoes = new Vector();
		while (ls_rs.next()) {
			CencmbPrevisPago myCencmbPrevisPago = new CencmbPrevisPago();
			myCencmbPrevisPago.loadResultSet(ls_rs);
			myCencmbPrevisPagoes.addElement(myCencmbPrevisPago);
		}
		// Closes the result set and statement once all rows have been copied into beans.
		ls_rs.close();
		myStatement.close();

		return myCencmbPrevisPagoes;
	}

	/**
	 * Search for CencmbPrevisPago objects in the database
	 * @param _connection is the JDBC connection
	 * @param _where string that contains the filter for the object to search
	 * @param _sort string that contains the sort order that the database must return the objects
	 * @return an iterator that goes through the CencmbPrevisPago objects in the database that verifies the filter and sort
	 * @throws SQLException if searching the objects in the database is not ok.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds the same query as search but returns beans lazily, one row at a time.
		String query = "SELECT * FROM CENCMB_PREVIS_PAGO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}
		// The statement and result set stay open after this method returns; they belong to the
		// returned iterator, and the caller must call its close method to release them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	  // The iterator's constructor fetches the first row immediately, so an empty result gives an
	  // iterator whose hasNext is false from the start.
	  ISQLIterator itCencmbPrevisPagoes = new SQLIterator(ls_rs);
		return itCencmbPrevisPagoes;
	}

	/**
	 * Count how mach CencmbPrevisPago objects are in the database that
	 * matches with the criteria written in the _where parameter
	 * @param _connection is the JDBC connection
	 * @param _where string that contains the filter of the objects in the database
	 * @return the number of objects CencmbPrevisPago that matches with the criteria
	 * @throws SQLException if searching the objects in the database is not ok.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) returns exactly one row, so the single next call below always lands on a row;
		// an empty match gives 0.
		String query =  "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVIS_PAGO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Moves to the single aggregate row before the count is read by its alias.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Summarise the values in a column of all the objects in the database that
	 * matches with the criteria written in the _where parameter
	 * @param _connection is the JDBC connection
	 * @param _where string that contains the filter of the objects in the database
	 * @return the summary of the values in a column of all the objects in the
	 * database that matches with the criteria written in the _where parameter
	 * @throws SQLException if searching the objects in the database is not ok.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The column name and filter are concatenated into the SQL text; callers within this class
		// pass fixed column names.
		String query =  "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREVIS_PAGO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is NULL, which getDouble returns as 0.0, so an empty match and
		// a true zero total look the same.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Return a calculation for a column of all the objects in the database that
	 * matches with the criteria written in the _where parameter
	 * @param _connection is the JDBC connection
	 * @param _where string that contains the filter of the objects in the database
	 * @param _function string that contains the name of the function to calculate
	 * @return a calculation of all the objects in the
	 * database that matches with the criteria written in the _where parameter
	 * @throws SQLException if the calculation is not ok.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Runs the named aggregate function on the given column; max and min use this with MAX and
		// MIN.
		String query =  "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREVIS_PAGO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Over no matching rows, MAX and MIN still return one row holding NULL, giving a null
		// result; null is also returned when no row comes back.
		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arriving as BigDecimal are turned into Double, so callers receive a
			// Double for numeric columns such as the ones stored with setLong or setDouble.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Return the maximum value for a column of all the objects in the database that
	 * matches with the criteria written in the _where parameter
	 * @param _connection is the JDBC connection
	 * @param _where string that contains the filter of the objects in the database
	 * @return the maximum value for a column of all the objects in the
	 * database that matches with the criteria written in the _where parameter
	 * @throws SQLException if searching the objects in the database is not ok.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Returns the largest value of the named column among matching rows, as Double, Date,
		// another JDBC type, or null.
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}

	/**
	 * Return the minimum value for a column of all the objects in the database that
	 * matches with the criteria written in the _where parameter
	 * @param _connection is the JDBC connection
	 * @param _where string that contains the filter of the objects in the database
	 * @return the minimum value for a column of all the objects in the
	 * database that matches with the criteria written in the _where parameter
	 * @throws SQLException if searching the objects in the database is not ok.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Returns the smallest value of the named column among matching rows; null when no values
		// exist.
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}

	/**
	 * Methods to add a new generated id
	 */

	public void newId(Connection _connection) throws SQLException {
		// Obtains a value from the default sequence generator for the sequence
		// CENCMB_SEQ_PREVIS_PAGO, passing this class name and the caller's connection, and stores
		// it through setNPrevisPago so that insert includes the key.
		this.setNPrevisPago(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENCMB_SEQ_PREVIS_PAGO", this.getClass().getName(), _connection));
	}

	/**
	 * Methods to add a new generated id
	 */

	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool for the sequence call instead of using a
		// caller's connection.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// Returns the borrowed connection to the pool whether or not the generator threw.
			if (conn != null) refPool.freeConnection( conn );
		}
	}

	/**
	 * Walks a result set one row ahead: the constructor and each next call advance the cursor and
	 * remember whether a row is waiting.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * Shared cursor; every returned bean is loaded from its current row before it is advanced.
		 */
		ResultSet rs;
		/**
		 * True while a fetched row is waiting to be turned into a bean.
		 */
		boolean ne;

		/**
		 * Fetching the first row here is what lets hasNext answer without moving the cursor.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Stores whether the first row exists; false for an empty query result.
			ne = rs.next();
		}

		@Override
		public boolean hasNext() throws SQLException {
			// Answers from the prefetched state, so repeated calls do not skip rows.
			return ne;
		}

		@Override
		public Object next() throws SQLException {
			// Loads the waiting row into a new bean, then advances the cursor and records whether
			// another row follows.
			if (hasNext()) {
				CencmbPrevisPago myCencmbPrevisPago = new CencmbPrevisPago();
				myCencmbPrevisPago.loadResultSet( rs );
				// Advancing after loading keeps hasNext accurate for the next call.
				ne = rs.next();
				return myCencmbPrevisPago;
			} else {
		                // Calling next with no waiting row throws NoSuchElementException.
		                throw new NoSuchElementException();
		        }
		}

		@Override
		public void close() throws SQLException {
	            // Closes the owning statement first and then the result set, releasing what
	            // searchIterator left open.
	            rs.getStatement().close();
	            rs.close();
		}
	}

}
