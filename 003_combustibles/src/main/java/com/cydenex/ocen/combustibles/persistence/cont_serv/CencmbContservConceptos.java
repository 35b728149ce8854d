/*
 * Maps one row of the CENCMB_CONTSERV_CONCEPTOS table to an object and carries out its insert,
 * update, delete and lookups through JDBC. Each column is held as a value, a null flag and a
 * modified flag. Setters raise the modified flag, while loadResultSet and successful writes clear
 * it, so insert and update send only the columns changed since the last load or write.
 * OPTIMIST_LOCK acts as a version number: inserts start it at 1, update advances it, and both
 * update and delete match the key together with the version held in memory, throwing when no row
 * matches. Static search, count, sum, min and max helpers build queries from caller-supplied WHERE
 * and ORDER BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.ResultSet;

public class CencmbContservConceptos {

	/**
	 * insertAll binds these fourteen columns in exactly this order, with OPTIMIST_LOCK last, so
	 * adding or reordering a column needs the same change in that binding sequence.
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTSERV_CONCEPTOS(N_CONTSERV_CONCEPTOS,N_USUARIO,FEC_HOR_ACT,N_CONT_SERVICIOS,N_CONCEPTO,TIPO_FACTURACION,APLICACION_FAC,BANDA_MAX,BANDA_MIN,PENALIZACION,COD_FOR_CANTIDAD_VAR,VALOR,COD_FOR_FECHA_ENT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching OPTIMIST_LOCK as well as the key means a row whose version has moved on since this
	 * object was loaded is not deleted; delete then sees zero rows and throws.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENCMB_CONTSERV_CONCEPTOS WHERE N_CONTSERV_CONCEPTOS=? AND OPTIMIST_LOCK=?";
	/**
	 * Used only by read, which takes just the first row returned.
	 */
	private final static String SQL_READ = "SELECT * FROM CENCMB_CONTSERV_CONCEPTOS WHERE N_CONTSERV_CONCEPTOS=?";

	// fields
	private long nContservConceptos;
	/**
	 * Every column follows this three-field pattern: the value, a Null flag that starts true so a
	 * fresh object reads as all-null, and a Modified flag that decides whether insert and update
	 * include the column. Numeric columns hold 0 while null, so the Null flag, not the value,
	 * tells a stored zero from SQL NULL. This field is the key that update, delete and read put in
	 * their WHERE clause.
	 */
	private boolean nContservConceptosNull = true;
	private boolean nContservConceptosModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Version counter written to OPTIMIST_LOCK: insert and insertAll set it to 1, update moves it
	 * through 1 to 99 and back to 1, and update and delete match on it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nContServicios;
	private boolean nContServiciosNull = true;
	private boolean nContServiciosModified = false;

	private String nConcepto;
	private boolean nConceptoNull = true;
	private boolean nConceptoModified = false;

	private String tipoFacturacion;
	private boolean tipoFacturacionNull = true;
	private boolean tipoFacturacionModified = false;

	private String aplicacionFac;
	private boolean aplicacionFacNull = true;
	private boolean aplicacionFacModified = false;

	private double bandaMax;
	private boolean bandaMaxNull = true;
	private boolean bandaMaxModified = false;

	private double bandaMin;
	private boolean bandaMinNull = true;
	private boolean bandaMinModified = false;

	private double penalizacion;
	private boolean penalizacionNull = true;
	private boolean penalizacionModified = false;

	private long codForCantidadVar;
	private boolean codForCantidadVarNull = true;
	private boolean codForCantidadVarModified = false;

	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	private long codForFechaEnt;
	private boolean codForFechaEntNull = true;
	private boolean codForFechaEntModified = false;

	// getter methods

	public long getNContservConceptos() {
		return nContservConceptos;
	}

	// setter methods
	public void setNContservConceptos(long _nContservConceptos) {
		// Any value, including 0, clears the Null flag and marks the column for the next insert or
		// update.
		nContservConceptos = _nContservConceptos;
		nContservConceptosModified = true;
		nContservConceptosNull = false;
	}

	// setter methods
	public void setNullNContservConceptos() {
		// The column stays marked modified, so the next insert or update writes an explicit SQL
		// NULL rather than leaving the column out.
		nContservConceptos = 0;
		nContservConceptosModified = true;
		nContservConceptosNull = true;
	}

	/** Returns the sum of all non null NContservConceptoses that match with the criteria */
	public static double sumNContservConceptos (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		// Delegates to sumByCriteria with the column name; like every sum helper here, it returns
		// a double even for integer columns.
		return sumByCriteria(_connection, _where, "N_CONTSERV_CONCEPTOS");
	}

	/**
	 * The getter returns 0 for a null key, so this flag is the only way to tell "never set" from a
	 * real 0.
	 */
	public boolean isNullNContservConceptos() {
		return nContservConceptosNull;
	}

	// getter methods

	public long getNUsuario() {
		return nUsuario;
	}

	// setter methods
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	// setter methods
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/** Returns the sum of all non null NUsuarios that match with the criteria */
	public static double sumNUsuario (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	// getter methods

	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	// setter methods
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// A null argument marks the column both null and modified, the same result as
		// setNullFecHorAct.
		fecHorActNull = (null == fecHorAct);
	}

	// extended setter
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		// Has exactly the same effect as setFecHorAct: it stores the date, marks the column
		// modified and derives the null flag from the argument.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (null == fecHorAct);
	}

	// setter methods
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	// getter methods

	public long getOptimistLock() {
		return optimistLock;
	}

	// setter methods
	public void setOptimistLock(long _optimistLock) {
		// Changing this by hand alters the version that update and delete match on; a value
		// different from the stored one makes them find no row and throw.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	// setter methods
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Returns the sum of all non null OptimistLocks that match with the criteria */
	public static double sumOptimistLock (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	// getter methods

	public long getNContServicios() {
		return nContServicios;
	}

	// setter methods
	public void setNContServicios(long _nContServicios) {
		nContServicios = _nContServicios;
		nContServiciosModified = true;
		nContServiciosNull = false;
	}

	// setter methods
	public void setNullNContServicios() {
		nContServicios = 0;
		nContServiciosModified = true;
		nContServiciosNull = true;
	}

	/** Returns the sum of all non null NContServicioses that match with the criteria */
	public static double sumNContServicios (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
	}

	public boolean isNullNContServicios() {
		return nContServiciosNull;
	}

	// getter methods

	public String getNConcepto() {
		// Returns "" both for a null value and for the literal text "null", so this getter cannot
		// tell them apart; isNullNConcepto reports the real null state.
		if (this.nConcepto == null) {
			return "";
		}
		else if (this.nConcepto.equals("null")) {
			return "";
		}
		return nConcepto;
	}

	// setter methods
	public void setNConcepto(String _nConcepto) {
		nConcepto = _nConcepto;
		nConceptoModified = true;
		// A null argument marks the column null while still flagging it modified, so the next
		// write stores SQL NULL.
		nConceptoNull = (null == nConcepto);
	}

	// setter methods
	public void setNullNConcepto() {
		nConcepto = null;
		nConceptoModified = true;
		nConceptoNull = true;
	}

	public boolean isNullNConcepto() {
		return nConceptoNull;
	}

	// getter methods

	public String getTipoFacturacion() {
		// Same rule as getNConcepto: a null value or the text "null" reads as "".
		if (this.tipoFacturacion == null) {
			return "";
		}
		else if (this.tipoFacturacion.equals("null")) {
			return "";
		}
		return tipoFacturacion;
	}

	// setter methods
	public void setTipoFacturacion(String _tipoFacturacion) {
		tipoFacturacion = _tipoFacturacion;
		tipoFacturacionModified = true;
		tipoFacturacionNull = (null == tipoFacturacion);
	}

	// setter methods
	public void setNullTipoFacturacion() {
		tipoFacturacion = null;
		tipoFacturacionModified = true;
		tipoFacturacionNull = true;
	}

	public boolean isNullTipoFacturacion() {
		return tipoFacturacionNull;
	}

	// getter methods

	public String getAplicacionFac() {
		// Same rule as getNConcepto: a null value or the text "null" reads as "".
		if (this.aplicacionFac == null) {
			return "";
		}
		else if (this.aplicacionFac.equals("null")) {
			return "";
		}
		return aplicacionFac;
	}

	// setter methods
	public void setAplicacionFac(String _aplicacionFac) {
		aplicacionFac = _aplicacionFac;
		aplicacionFacModified = true;
		aplicacionFacNull = (null == aplicacionFac);
	}

	// setter methods
	public void setNullAplicacionFac() {
		aplicacionFac = null;
		aplicacionFacModified = true;
		aplicacionFacNull = true;
	}

	public boolean isNullAplicacionFac() {
		return aplicacionFacNull;
	}

	// getter methods

	public double getBandaMax() {
		return bandaMax;
	}

	// setter methods
	public void setBandaMax(double _bandaMax) {
		bandaMax = _bandaMax;
		bandaMaxModified = true;
		bandaMaxNull = false;
	}

	// setter methods
	public void setNullBandaMax() {
		bandaMax = 0;
		bandaMaxModified = true;
		bandaMaxNull = true;
	}

	/** Returns the sum of all non null BandaMaxs that match with the criteria */
	public static double sumBandaMax (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "BANDA_MAX");
	}

	public boolean isNullBandaMax() {
		return bandaMaxNull;
	}

	// getter methods

	public double getBandaMin() {
		return bandaMin;
	}

	// setter methods
	public void setBandaMin(double _bandaMin) {
		bandaMin = _bandaMin;
		bandaMinModified = true;
		bandaMinNull = false;
	}

	// setter methods
	public void setNullBandaMin() {
		bandaMin = 0;
		bandaMinModified = true;
		bandaMinNull = true;
	}

	/** Returns the sum of all non null BandaMins that match with the criteria */
	public static double sumBandaMin (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "BANDA_MIN");
	}

	public boolean isNullBandaMin() {
		return bandaMinNull;
	}

	// getter methods

	public double getPenalizacion() {
		return penalizacion;
	}

	// setter methods
	public void setPenalizacion(double _penalizacion) {
		penalizacion = _penalizacion;
		penalizacionModified = true;
		penalizacionNull = false;
	}

	// setter methods
	public void setNullPenalizacion() {
		penalizacion = 0;
		penalizacionModified = true;
		penalizacionNull = true;
	}

	/** Returns the sum of all non null Penalizacions that match with the criteria */
	public static double sumPenalizacion (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PENALIZACION");
	}

	public boolean isNullPenalizacion() {
		return penalizacionNull;
	}

	// getter methods

	public long getCodForCantidadVar() {
		return codForCantidadVar;
	}

	// setter methods
	public void setCodForCantidadVar(long _codForCantidadVar) {
		codForCantidadVar = _codForCantidadVar;
		codForCantidadVarModified = true;
		codForCantidadVarNull = false;
	}

	// setter methods
	public void setNullCodForCantidadVar() {
		codForCantidadVar = 0;
		codForCantidadVarModified = true;
		codForCantidadVarNull = true;
	}

	/** Returns the sum of all non null CodForCantidadVars that match with the criteria */
	public static double sumCodForCantidadVar (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_FOR_CANTIDAD_VAR");
	}

	public boolean isNullCodForCantidadVar() {
		return codForCantidadVarNull;
	}

	// getter methods

	public double getValor() {
		return valor;
	}

	// setter methods
	public void setValor(double _valor) {
		valor = _valor;
		valorModified = true;
		valorNull = false;
	}

	// setter methods
	public void setNullValor() {
		valor = 0;
		valorModified = true;
		valorNull = true;
	}

	/** Returns the sum of all non null Valors that match with the criteria */
	public static double sumValor (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VALOR");
	}

	public boolean isNullValor() {
		return valorNull;
	}

	// getter methods

	public long getCodForFechaEnt() {
		return codForFechaEnt;
	}

	// setter methods
	public void setCodForFechaEnt(long _codForFechaEnt) {
		codForFechaEnt = _codForFechaEnt;
		codForFechaEntModified = true;
		codForFechaEntNull = false;
	}

	// setter methods
	public void setNullCodForFechaEnt() {
		codForFechaEnt = 0;
		codForFechaEntModified = true;
		codForFechaEntNull = true;
	}

	/** Returns the sum of all non null CodForFechaEnts that match with the criteria */
	public static double sumCodForFechaEnt (java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_FOR_FECHA_ENT");
	}

	public boolean isNullCodForFechaEnt() {
		return codForFechaEntNull;
	}

	// returns an exact copy of the current object
	public CencmbContservConceptos copy() {
		// Every field goes through its setter or setNull method, and both raise the Modified flag,
		// so the copy has all fourteen columns marked modified whatever the source's flags were.
		// The copy keeps the source's key and version, so inserting it writes every column and
		// updating it rewrites every column of that same row.
		CencmbContservConceptos newObj = new CencmbContservConceptos();
		if (nContservConceptosNull) {
			newObj.setNullNContservConceptos();
		}
		else {
			newObj.setNContservConceptos(getNContservConceptos());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		}
		else {
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (nContServiciosNull) {
			newObj.setNullNContServicios();
		}
		else {
			newObj.setNContServicios(getNContServicios());
		}
		if (nConceptoNull) {
			newObj.setNullNConcepto();
		}
		else {
			newObj.setNConcepto(getNConcepto());
		}
		if (tipoFacturacionNull) {
			newObj.setNullTipoFacturacion();
		}
		else {
			newObj.setTipoFacturacion(getTipoFacturacion());
		}
		if (aplicacionFacNull) {
			newObj.setNullAplicacionFac();
		}
		else {
			newObj.setAplicacionFac(getAplicacionFac());
		}
		if (bandaMaxNull) {
			newObj.setNullBandaMax();
		}
		else {
			newObj.setBandaMax(getBandaMax());
		}
		if (bandaMinNull) {
			newObj.setNullBandaMin();
		}
		else {
			newObj.setBandaMin(getBandaMin());
		}
		if (penalizacionNull) {
			newObj.setNullPenalizacion();
		}
		else {
			newObj.setPenalizacion(getPenalizacion());
		}
		if (codForCantidadVarNull) {
			newObj.setNullCodForCantidadVar();
		}
		else {
			newObj.setCodForCantidadVar(getCodForCantidadVar());
		}
		if (valorNull) {
			newObj.setNullValor();
		}
		else {
			newObj.setValor(getValor());
		}
		if (codForFechaEntNull) {
			newObj.setNullCodForFechaEnt();
		}
		else {
			newObj.setCodForFechaEnt(getCodForFechaEnt());
		}
		return newObj;
	}

	protected void resetModifiedFlags() {
		// Called after loadResultSet and after a successful insert, insertAll or update, so the
		// object then counts as matching the stored row and a later update sends only changes made
		// after this point.
		nContservConceptosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nContServiciosModified = false;
		nConceptoModified = false;
		tipoFacturacionModified = false;
		aplicacionFacModified = false;
		bandaMaxModified = false;
		bandaMinModified = false;
		penalizacionModified = false;
		codForCantidadVarModified = false;
		valorModified = false;
		codForFechaEntModified = false;
	}

	protected void setModifiedFlags() {
		// Called after delete so that every column, the key included, counts as changed; a later
		// insert of the same object writes the full row again.
		nContservConceptosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nContServiciosModified = true;
		nConceptoModified = true;
		tipoFacturacionModified = true;
		aplicacionFacModified = true;
		bandaMaxModified = true;
		bandaMinModified = true;
		penalizacionModified = true;
		codForCantidadVarModified = true;
		valorModified = true;
		codForFechaEntModified = true;
	}

	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
		// Builds the column list and the matching "?" list side by side. cFirstTime starts as a
		// space and becomes a comma after the first column, so separators appear only between
		// entries.
		StringBuffer strColumns = new StringBuffer(223);
		StringBuffer strValues = new StringBuffer(42);
		char cFirstTime = ' ';
		// When the caller has not set FEC_HOR_ACT, it is stamped with the current time so the
		// column is always written; an explicit date, or an explicit setNullFecHorAct, is kept as
		// given.
		if (!fecHorActModified) { // for non null default
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		// Only modified columns are named. Example: after setNContservConceptos and setNUsuario
		// alone, the columns are N_CONTSERV_CONCEPTOS, N_USUARIO, FEC_HOR_ACT and OPTIMIST_LOCK,
		// with four placeholders.
		if (nContservConceptosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONTSERV_CONCEPTOS");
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
		if (nContServiciosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_SERVICIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nConceptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoFacturacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_FACTURACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (aplicacionFacModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APLICACION_FAC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (bandaMaxModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BANDA_MAX");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (bandaMinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BANDA_MIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (penalizacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PENALIZACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codForCantidadVarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FOR_CANTIDAD_VAR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codForFechaEntModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FOR_FECHA_ENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// non null optimistic Lock
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is appended regardless of its Modified flag, always as the last column,
		// and is bound to 1 below, so a value given through setOptimistLock is not used by insert.
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// Each column name is wrapped in double quotes, so the text takes the form INSERT INTO
		// CENCMB_CONTSERV_CONCEPTOS( "A","B") VALUES ( ?,?).
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONTSERV_CONCEPTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound in the same order and under the same Modified tests as the
			// column list above, so each index lines up with its column; changing one block
			// without the other shifts every later parameter.
			int iIndex = 1;
			if (nContservConceptosModified) {
				if (nContservConceptosNull) {
					// NULL binds use one SQL type per kind of field: NUMERIC for longs, DATE for
					// the date, VARCHAR for strings and DOUBLE for doubles.
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nContservConceptos);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					// The java.sql.Date is sent as a Timestamp built from its millisecond time, so
					// the time of day it carries reaches the column.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nContServiciosModified) {
				if (nContServiciosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nContServicios);
				}
				iIndex++;
			}
			if (nConceptoModified) {
				if (nConceptoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, nConcepto);
				}
				iIndex++;
			}
			if (tipoFacturacionModified) {
				if (tipoFacturacionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, tipoFacturacion);
				}
				iIndex++;
			}
			if (aplicacionFacModified) {
				if (aplicacionFacNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, aplicacionFac);
				}
				iIndex++;
			}
			if (bandaMaxModified) {
				if (bandaMaxNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, bandaMax);
				}
				iIndex++;
			}
			if (bandaMinModified) {
				if (bandaMinNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, bandaMin);
				}
				iIndex++;
			}
			if (penalizacionModified) {
				if (penalizacionNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, penalizacion);
				}
				iIndex++;
			}
			if (codForCantidadVarModified) {
				if (codForCantidadVarNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codForCantidadVar);
				}
				iIndex++;
			}
			if (valorModified) {
				if (valorNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, valor);
				}
				iIndex++;
			}
			if (codForFechaEntModified) {
				if (codForFechaEntNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codForFechaEnt);
				}
				iIndex++;
			}
			// optimistic Lock init
			ps.setLong(iIndex, 1);
			// The new row always starts at version 1, and the object records the same value so a
			// following update or delete matches it.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// The statement is closed even when executeUpdate throws; in that case the modified
			// flags are not reset, so the pending changes stay marked.
			if (ps != null) {
				ps.close();	
			}
		}
		// Once the flags are cleared, calling insert again would name only FEC_HOR_ACT (restamped)
		// and OPTIMIST_LOCK.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Unlike insert, this writes all fourteen columns whatever their Modified flags, binding SQL
	 * NULL for each column whose Null flag is set. It does not stamp FEC_HOR_ACT, so a date that
	 * was never set goes in as NULL.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			int iIndex = 1;
			if (nContservConceptosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nContservConceptos);
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nContServiciosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nContServicios);
			}
			iIndex++;
			if (nConceptoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, nConcepto);
			}
			iIndex++;
			if (tipoFacturacionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, tipoFacturacion);
			}
			iIndex++;
			if (aplicacionFacNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, aplicacionFac);
			}
			iIndex++;
			if (bandaMaxNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, bandaMax);
			}
			iIndex++;
			if (bandaMinNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, bandaMin);
			}
			iIndex++;
			if (penalizacionNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, penalizacion);
			}
			iIndex++;
			if (codForCantidadVarNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codForCantidadVar);
			}
			iIndex++;
			if (valorNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, valor);
			}
			iIndex++;
			if (codForFechaEntNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codForFechaEnt);
			}
			iIndex++;
			// optimistic Locking initialized
			ps.setLong(iIndex, 1);
			// The version starts at 1 here as well, matching the literal bound as the last
			// parameter.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if(ps!=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		// Builds the SET list from modified columns in the same order the binding below follows;
		// OPTIMIST_LOCK is always added last and receives the next version.
		StringBuffer strSet = new StringBuffer(251);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the version to write; it is computed inside the try from the version in memory.
		long lNextOptimistLock = 1;
		// As in insert, an unset FEC_HOR_ACT is restamped with the current time, so each update
		// records when it ran unless the caller set the date explicitly.
		if (!fecHorActModified) { // for non null default
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		// Example: after a load followed by setValor(10.5), the SET text becomes "
		// FEC_HOR_ACT=?,VALOR=?,OPTIMIST_LOCK=?".
		if (nContservConceptosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONTSERV_CONCEPTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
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
		if (nContServiciosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERVICIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nConceptoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoFacturacionModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_FACTURACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (aplicacionFacModified) {
			strSet.append(cFirstTime);
			strSet.append("APLICACION_FAC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (bandaMaxModified) {
			strSet.append(cFirstTime);
			strSet.append("BANDA_MAX");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (bandaMinModified) {
			strSet.append(cFirstTime);
			strSet.append("BANDA_MIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (penalizacionModified) {
			strSet.append(cFirstTime);
			strSet.append("PENALIZACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForCantidadVarModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FOR_CANTIDAD_VAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForFechaEntModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FOR_FECHA_ENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// optimistic locking
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// if has columns
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONTSERV_CONCEPTOS SET ");
			strSentence.append(strSet);
			// The row is located by the key and by the version held in memory, which is the
			// version read by loadResultSet or last written by this object.
			strSentence.append(" WHERE N_CONTSERV_CONCEPTOS=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				int iIndex = 1;
				// Binding mirrors the SET list order exactly; an index drift would put values into
				// the wrong columns or into the WHERE parameters.
				if (nContservConceptosModified) {
					if (nContservConceptosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nContservConceptos);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (nContServiciosModified) {
					if (nContServiciosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nContServicios);
					}
					iIndex++;
				}
				if (nConceptoModified) {
					if (nConceptoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, nConcepto);
					}
					iIndex++;
				}
				if (tipoFacturacionModified) {
					if (tipoFacturacionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoFacturacion);
					}
					iIndex++;
				}
				if (aplicacionFacModified) {
					if (aplicacionFacNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, aplicacionFac);
					}
					iIndex++;
				}
				if (bandaMaxModified) {
					if (bandaMaxNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, bandaMax);
					}
					iIndex++;
				}
				if (bandaMinModified) {
					if (bandaMinNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, bandaMin);
					}
					iIndex++;
				}
				if (penalizacionModified) {
					if (penalizacionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, penalizacion);
					}
					iIndex++;
				}
				if (codForCantidadVarModified) {
					if (codForCantidadVarNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codForCantidadVar);
					}
					iIndex++;
				}
				if (valorModified) {
					if (valorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, valor);
					}
					iIndex++;
				}
				if (codForFechaEntModified) {
					if (codForFechaEntNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codForFechaEnt);
					}
					iIndex++;
				}
				// optimistic lock update
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// optimistic block
				psUpdate.setLong(iIndex, nContservConceptos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				int iRowsAffected = psUpdate.executeUpdate();
				// Zero rows means no row has this key with this version, for example because
				// another writer advanced the version after this object was read. The exception
				// leaves the object's version and flags unchanged, so retrying without re-reading
				// meets the same mismatch.
				if (iRowsAffected == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_CONCEPTOS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new version only after a successful execute, so the next update
			// or delete matches the row as just written.
			setOptimistLock(lNextOptimistLock); 
			resetModifiedFlags();
		}
		// returns without error
		return true;
	}

	/**
	 * Deletes by key and in-memory version, and throws GcgcCorruptedRegisterException when no row
	 * matches, leaving the object's flags unchanged in that case.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			int iIndex = 1;
			ps.setLong(iIndex, nContservConceptos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int iRowsAffected = ps.executeUpdate();
			if (iRowsAffected == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_CONCEPTOS");
			}
		} finally {
			if (ps != null) {
				ps.close();	
			}
		}
		setModifiedFlags();
		// returns without error
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise returns a fully loaded object with no
	 * modified flags set, ready for update or delete.
	 */
	public static CencmbContservConceptos read(java.sql.Connection _connection, long _nContservConceptos) throws java.sql.SQLException {
		CencmbContservConceptos refCencmbContservConceptos = new CencmbContservConceptos();
		java.sql.PreparedStatement ps = null;
		ps = _connection.prepareStatement(SQL_READ);
		int iIndex = 1;
		ps.setLong(iIndex, _nContservConceptos);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbContservConceptos.loadResultSet(rs);
		}
		else {
			// no rows found
			refCencmbContservConceptos = null;
		}
		// Under JDBC rules, closing the statement also closes its ResultSet.
		ps.close();
		return refCencmbContservConceptos;
	}

	/**
	 * The cursor must already sit on a row and is not moved. Each Null flag is taken from wasNull
	 * right after the matching get, because wasNull reports only on the most recent read; numeric
	 * NULLs arrive as 0 with the flag set.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		nContservConceptos = _rs.getLong("N_CONTSERV_CONCEPTOS");
		nContservConceptosNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The date is read twice, and the stored value is a new java.sql.Date built from its
		// millisecond time. The Null flag below comes from wasNull after these getDate calls, so
		// it agrees with the test here.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		nContServiciosNull = _rs.wasNull();
		nConcepto = _rs.getString("N_CONCEPTO");
		nConceptoNull = _rs.wasNull();
		tipoFacturacion = _rs.getString("TIPO_FACTURACION");
		tipoFacturacionNull = _rs.wasNull();
		aplicacionFac = _rs.getString("APLICACION_FAC");
		aplicacionFacNull = _rs.wasNull();
		bandaMax = _rs.getDouble("BANDA_MAX");
		bandaMaxNull = _rs.wasNull();
		bandaMin = _rs.getDouble("BANDA_MIN");
		bandaMinNull = _rs.wasNull();
		penalizacion = _rs.getDouble("PENALIZACION");
		penalizacionNull = _rs.wasNull();
		codForCantidadVar = _rs.getLong("COD_FOR_CANTIDAD_VAR");
		codForCantidadVarNull = _rs.wasNull();
		valor = _rs.getDouble("VALOR");
		valorNull = _rs.wasNull();
		codForFechaEnt = _rs.getLong("COD_FOR_FECHA_ENT");
		codForFechaEntNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Returns a raw Vector of loaded objects in the order the query yields them, empty when
	 * nothing matches. _where and _sort are placed into the SQL text as given; a null or
	 * whitespace-only value leaves its clause out.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_CONTSERV_CONCEPTOS ";
		// Example: _where "N_CONT_SERVICIOS = 7" and _sort "N_CONCEPTO" produce SELECT * FROM
		// CENCMB_CONTSERV_CONCEPTOS WHERE N_CONT_SERVICIOS = 7  ORDER BY N_CONCEPTO.
		if ((_where != null) && (_where.trim().length() > 0)) {
		   query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
		   query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbContservConceptoses = new java.util.Vector();
		while (ls_rs.next()) {
			CencmbContservConceptos myCencmbContservConceptos = new CencmbContservConceptos();
			myCencmbContservConceptos.loadResultSet(ls_rs);
			myCencmbContservConceptoses.addElement(myCencmbContservConceptos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContservConceptoses;
	}

	/**
	 * Builds the same query text as search, but rows are loaded one at a time by the returned
	 * iterator. The iterator takes over the Statement and ResultSet, which stay open until its
	 * close is called.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_CONTSERV_CONCEPTOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
		   query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
		   query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// SQLIterator reads the first row at once, so the query has already run and the cursor is
		// positioned when this returns.
		ISQLIterator itCencmbContservConceptoses = new SQLIterator(ls_rs);
		return itCencmbContservConceptoses;
	}

	/**
	 * COUNT(*) yields exactly one row, so the single next() call lands on it; the count is 0 when
	 * nothing matches.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_CONCEPTOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
		   query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM skips SQL NULLs. When no row matches, SUM yields NULL and getDouble turns it into 0.0,
	 * so an empty match and a true zero total look alike. _columnName is placed into the SQL text
	 * as given.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTSERV_CONCEPTOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
		   query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the named aggregate to one column. A BigDecimal result becomes a Double and a
	 * Timestamp becomes a java.sql.Date; any other type is returned unchanged, and a SQL NULL
	 * result, such as MAX over no rows, comes back as null.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTSERV_CONCEPTOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
		   query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** Returns the max of all non null columnNames that match with the criteria */
	public static Object maxByCriteria (java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		// Callers must cast the Object according to the conversions in functionByCriteria, for
		// example Double when the driver returns BigDecimal.
		return functionByCriteria (_connection, _where, _columnName, "MAX");
	}

	/** Returns the min of all non null columnNames that match with the criteria */
	public static Object minByCriteria (java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENCMB_SEQ_CONTSERV_CONCEPTOS sequence from the default
	 * generator, passing this class's name, and stores it through setNContservConceptos, which
	 * marks the key non-null and modified so a following insert includes it.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		setNContservConceptos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTSERV_CONCEPTOS", getClass().getName(), _connection));
	}

	public void newId() throws java.sql.SQLException {
		// Borrows a connection from the shared Pool for the sequence call and hands it back in the
		// finally block, also when the call throws; if no connection was obtained, nothing is
		// handed back.
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterator with one row of lookahead: ne records whether the cursor sits on a row that has not
	 * yet been returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// The constructor already advances to the first row, so an empty result makes hasNext
			// false from the start.
			ne = rs.next();
		}
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object and then advances the cursor; calling it after
		 * the last row throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CencmbContservConceptos myCencmbContservConceptos = new CencmbContservConceptos();
				myCencmbContservConceptos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbContservConceptos;
			}
			else {
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws java.sql.SQLException {
			// Closes the owning Statement before the ResultSet. JDBC closes a statement's
			// ResultSet along with it, so this releases both objects opened by searchIterator.
			rs.getStatement().close();
			rs.close();
		}
	}

}
