/*
 * Maps one row of table CENCMB_PREVPAGO_CONC to an object that holds, for each column, a value, a
 * null flag and a modified flag. Setters mark a column as modified. insert and update build their
 * SQL from the modified columns only, while insertAll always writes every column. loadResultSet
 * fills the fields from a row and clears every modified flag. OPTIMIST_LOCK works as a version
 * counter: insert sets it to 1, update and delete must find the stored value in their WHERE, and
 * update moves it forward. So an object should come from read, search or loadResultSet before it
 * is updated or deleted.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.SQLException;
import java.util.NoSuchElementException;

/**
 * Plain mutable record with no constructor of its own, so a new instance reads as all-null until
 * its setters or loadResultSet run; the static finders create instances through loadResultSet.
 */
public class CencmbPrevpagoConc {
	/**
	 * Column order here is the order insertAll binds its eleven parameters, with OPTIMIST_LOCK
	 * last; reordering either side shifts every value into the wrong column.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREVPAGO_CONC(N_PREVPAGO_CONC,N_USUARIO,FEC_HOR_ACT,"
	    + "N_PREVIS_PAGO,N_CONCEPTOS_MARCO,PORC_IVA_ESTIM,COSTE_EST_INI,IMPORTE_IVA_REAL," + "COSTE_REAL,IMPORTE_IVA_ESTIMADO,OPTIMIST_LOCK) "
	    + "VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches a row only when both the key and the stored lock equal the object's values, which is
	 * how delete detects a row that another writer changed or removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PREVPAGO_CONC WHERE N_PREVPAGO_CONC=? AND OPTIMIST_LOCK=?";
	/**
	 * SELECT * is fine here because loadResultSet looks up each column by name, not by position.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_PREVPAGO_CONC WHERE N_PREVPAGO_CONC=?";
	/**
	 * Each column uses three fields: the value, a null flag and a modified flag; insert and update
	 * read the modified flag to decide whether the column appears in the SQL at all.
	 */
	private long nPrevpagoConc;
	/**
	 * Null flags start true so an untouched column is written as SQL NULL by insertAll and
	 * reported as null by isNull; modified flags start false so insert and update leave it out.
	 */
	private boolean nPrevpagoConcNull = true;
	private boolean nPrevpagoConcModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Held as java.sql.Date but always bound as a Timestamp built from its milliseconds, so the
	 * time of day set here reaches the database.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version counter that update and delete put in their WHERE clause; insert and insertAll set
	 * it to 1 and each successful update advances it, wrapping from 99 back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nPrevisPago;
	private boolean nPrevisPagoNull = true;
	private boolean nPrevisPagoModified = false;
	private long nConceptosMarco;
	private boolean nConceptosMarcoNull = true;
	private boolean nConceptosMarcoModified = false;
	private double porcIvaEstim;
	private boolean porcIvaEstimNull = true;
	private boolean porcIvaEstimModified = false;
	private double costeEstIni;
	private boolean costeEstIniNull = true;
	private boolean costeEstIniModified = false;
	private double importeIvaReal;
	private boolean importeIvaRealNull = true;
	private boolean importeIvaRealModified = false;
	private double costeReal;
	private boolean costeRealNull = true;
	private boolean costeRealModified = false;
	private double importeIvaEstimado;
	private boolean importeIvaEstimadoNull = true;
	private boolean importeIvaEstimadoModified = false;

	public long getNPrevpagoConc() {
		return this.nPrevpagoConc;
	}
	
	/**
	 * Sets the value, clears the null flag and marks the column modified, so the next insert or
	 * update includes it even if the value equals the stored one.
	 */
	public void setNPrevpagoConc(long _nPrevpagoConc) {
		this.nPrevpagoConc = _nPrevpagoConc;
		this.nPrevpagoConcModified = true;
		this.nPrevpagoConcNull = false;
	}
	
	/**
	 * The value is reset to 0 so the getter returns 0, and the column is marked modified so the
	 * next insert or update writes SQL NULL.
	 */
	public void setNullNPrevpagoConc() {
		this.nPrevpagoConc = 0;
		this.nPrevpagoConcModified = true;
		this.nPrevpagoConcNull = true;
	}
	
	/**
	 * Delegates to sumByCriteria; _where is raw SQL text appended after WHERE, and the result is a
	 * double even though the column holds longs.
	 */
	public static double sumNPrevpagoConc(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PREVPAGO_CONC");
	}

	/**
	 * Needed because the getter returns 0 both for a stored 0 and for NULL; only this flag tells
	 * them apart.
	 */
	public boolean isNullNPrevpagoConc() {
		return this.nPrevpagoConcNull;
	}

	public long getNUsuario() {
		return this.nUsuario;
	}
	
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}
	
	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	
	public static double sumNUsuario(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}
	
	/**
	 * Unlike the long setters, a null argument is accepted and marks the column null, so the next
	 * insert or update writes NULL and skips the automatic timestamp.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	/**
	 * Behaves exactly like setFecHorAct: same assignment and flags.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}
	
	/**
	 * insert, insertAll and update bind their own lock values rather than checking this column's
	 * modified flag, so a value set here matters mainly as the expected lock in the WHERE of
	 * update and delete.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	/**
	 * Sums the lock column through sumByCriteria with the caller's raw WHERE text.
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getNPrevisPago() {
		return this.nPrevisPago;
	}
	
	public void setNPrevisPago(long _nPrevisPago) {
		this.nPrevisPago = _nPrevisPago;
		this.nPrevisPagoModified = true;
		this.nPrevisPagoNull = false;
	}
	
	public void setNullNPrevisPago() {
		this.nPrevisPago = 0;
		this.nPrevisPagoModified = true;
		this.nPrevisPagoNull = true;
	}
	
	public static double sumNPrevisPago(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PREVIS_PAGO");
	}

	public boolean isNullNPrevisPago() {
		return this.nPrevisPagoNull;
	}

	public long getNConceptosMarco() {
		return this.nConceptosMarco;
	}
	
	public void setNConceptosMarco(long _nConceptosMarco) {
		this.nConceptosMarco = _nConceptosMarco;
		this.nConceptosMarcoModified = true;
		this.nConceptosMarcoNull = false;
	}
	
	public void setNullNConceptosMarco() {
		this.nConceptosMarco = 0;
		this.nConceptosMarcoModified = true;
		this.nConceptosMarcoNull = true;
	}
	
	public static double sumNConceptosMarco(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
	}

	public boolean isNullNConceptosMarco() {
		return this.nConceptosMarcoNull;
	}

	public double getPorcIvaEstim() {
		return this.porcIvaEstim;
	}
	
	/**
	 * Stored and bound as a double; no range check is applied, so any double reaches the database
	 * as given.
	 */
	public void setPorcIvaEstim(double _porcIvaEstim) {
		this.porcIvaEstim = _porcIvaEstim;
		this.porcIvaEstimModified = true;
		this.porcIvaEstimNull = false;
	}
	
	public void setNullPorcIvaEstim() {
		this.porcIvaEstim = 0.0;
		this.porcIvaEstimModified = true;
		this.porcIvaEstimNull = true;
	}
	
	public static double sumPorcIvaEstim(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PORC_IVA_ESTIM");
	}

	public boolean isNullPorcIvaEstim() {
		return this.porcIvaEstimNull;
	}

	public double getCosteEstIni() {
		return this.costeEstIni;
	}
	
	public void setCosteEstIni(double _costeEstIni) {
		this.costeEstIni = _costeEstIni;
		this.costeEstIniModified = true;
		this.costeEstIniNull = false;
	}
	
	public void setNullCosteEstIni() {
		this.costeEstIni = 0.0;
		this.costeEstIniModified = true;
		this.costeEstIniNull = true;
	}
	
	public static double sumCosteEstIni(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COSTE_EST_INI");
	}

	public boolean isNullCosteEstIni() {
		return this.costeEstIniNull;
	}

	public double getImporteIvaReal() {
		return this.importeIvaReal;
	}
	
	public void setImporteIvaReal(double _importeIvaReal) {
		this.importeIvaReal = _importeIvaReal;
		this.importeIvaRealModified = true;
		this.importeIvaRealNull = false;
	}
	
	public void setNullImporteIvaReal() {
		this.importeIvaReal = 0.0;
		this.importeIvaRealModified = true;
		this.importeIvaRealNull = true;
	}
	
	public static double sumImporteIvaReal(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMPORTE_IVA_REAL");
	}

	public boolean isNullImporteIvaReal() {
		return this.importeIvaRealNull;
	}

	public double getCosteReal() {
		return this.costeReal;
	}
	
	public void setCosteReal(double _costeReal) {
		this.costeReal = _costeReal;
		this.costeRealModified = true;
		this.costeRealNull = false;
	}
	
	public void setNullCosteReal() {
		this.costeReal = 0.0;
		this.costeRealModified = true;
		this.costeRealNull = true;
	}
	
	public static double sumCosteReal(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COSTE_REAL");
	}

	public boolean isNullCosteReal() {
		return this.costeRealNull;
	}

	public double getImporteIvaEstimado() {
		return this.importeIvaEstimado;
	}
	
	public void setImporteIvaEstimado(double _importeIvaEstimado) {
		this.importeIvaEstimado = _importeIvaEstimado;
		this.importeIvaEstimadoModified = true;
		this.importeIvaEstimadoNull = false;
	}
	
	public void setNullImporteIvaEstimado() {
		this.importeIvaEstimado = 0.0;
		this.importeIvaEstimadoModified = true;
		this.importeIvaEstimadoNull = true;
	}
	
	public static double sumImporteIvaEstimado(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMPORTE_IVA_ESTIMADO");
	}

	public boolean isNullImporteIvaEstimado() {
		return this.importeIvaEstimadoNull;
	}

	/**
	 * Every column goes through a setter, so all eleven columns of the copy are marked modified
	 * whatever the source's flags were; an insert of the copy therefore writes each one. The
	 * copy's fecHorAct refers to the same Date object as the source.
	 */
	public CencmbPrevpagoConc copy() {
		CencmbPrevpagoConc newObj = new CencmbPrevpagoConc();
		if (this.nPrevpagoConcNull)
			newObj.setNullNPrevpagoConc();
		else
			newObj.setNPrevpagoConc(this.getNPrevpagoConc());
		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.nPrevisPagoNull)
			newObj.setNullNPrevisPago();
		else
			newObj.setNPrevisPago(this.getNPrevisPago());
		if (this.nConceptosMarcoNull)
			newObj.setNullNConceptosMarco();
		else
			newObj.setNConceptosMarco(this.getNConceptosMarco());
		if (this.porcIvaEstimNull)
			newObj.setNullPorcIvaEstim();
		else
			newObj.setPorcIvaEstim(this.getPorcIvaEstim());
		if (this.costeEstIniNull)
			newObj.setNullCosteEstIni();
		else
			newObj.setCosteEstIni(this.getCosteEstIni());
		if (this.importeIvaRealNull)
			newObj.setNullImporteIvaReal();
		else
			newObj.setImporteIvaReal(this.getImporteIvaReal());
		if (this.costeRealNull)
			newObj.setNullCosteReal();
		else
			newObj.setCosteReal(this.getCosteReal());
		if (this.importeIvaEstimadoNull)
			newObj.setNullImporteIvaEstimado();
		else
			newObj.setImporteIvaEstimado(this.getImporteIvaEstimado());
		return newObj;
	}
	
	/**
	 * Called after a successful insert, insertAll, update or loadResultSet, so the next update
	 * sends only changes made after that point.
	 */
	protected void resetModifiedFlags() {
		this.nPrevpagoConcModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.nPrevisPagoModified = false;
		this.nConceptosMarcoModified = false;
		this.porcIvaEstimModified = false;
		this.costeEstIniModified = false;
		this.importeIvaRealModified = false;
		this.costeRealModified = false;
		this.importeIvaEstimadoModified = false;
	}
	
	/**
	 * Used after delete, so an insert of the same object afterwards writes every column again, and
	 * update would list every column in its SET.
	 */
	protected void setModifiedFlags() {
		this.nPrevpagoConcModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.nPrevisPagoModified = true;
		this.nConceptosMarcoModified = true;
		this.porcIvaEstimModified = true;
		this.costeEstIniModified = true;
		this.importeIvaRealModified = true;
		this.costeRealModified = true;
		this.importeIvaEstimadoModified = true;
	}

	/**
	 * Builds the column list and placeholder list in one fixed order and then binds values in that
	 * same order; a column added to one block must be added to the other at the same position.
	 * Example: with only N_USUARIO set, the statement is INSERT INTO CENCMB_PREVPAGO_CONC(
	 * "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?). The method returns true on
	 * success; failures surface as SQLException.
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
		// Buffer sizes are only starting capacities; StringBuffer grows if the text is longer.
		StringBuffer strColumns = new StringBuffer(184);
		StringBuffer strValues = new StringBuffer(33);
		// Holds a space before the first column and a comma after it, so the lists never start
		// with a comma.
		char cFirstTime = ' ';

		// Stamps the current time only when the caller has not touched the column; an explicit
		// setNullFecHorAct leaves the flag set and keeps the column NULL.
		if (!this.fecHorActModified)
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (this.nPrevpagoConcModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which makes them case-sensitive
			// identifiers in standard SQL.
			strColumns.append('"');
			strColumns.append("N_PREVPAGO_CONC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.nPrevisPagoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_PREVIS_PAGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.nConceptosMarcoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONCEPTOS_MARCO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.porcIvaEstimModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PORC_IVA_ESTIM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.costeEstIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_EST_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.importeIvaRealModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMPORTE_IVA_REAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.costeRealModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_REAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.importeIvaEstimadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMPORTE_IVA_ESTIMADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always added last and without a flag check, so the statement always has
		// at least one column even if nothing else was set.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 44 covers the fixed INSERT, VALUES and parenthesis text; the capacity is only a hint.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PREVPAGO_CONC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.nPrevpagoConcModified) {
				if (this.nPrevpagoConcNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nPrevpagoConc);
				iIndex += 1;
			}
			if (this.nUsuarioModified) {
				if (this.nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nUsuario);
				iIndex += 1;
			}
			if (this.fecHorActModified) {
				if (this.fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex += 1;
			}
			if (this.nPrevisPagoModified) {
				if (this.nPrevisPagoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nPrevisPago);
				iIndex += 1;
			}
			if (this.nConceptosMarcoModified) {
				if (this.nConceptosMarcoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nConceptosMarco);
				iIndex += 1;
			}
			if (this.porcIvaEstimModified) {
				if (this.porcIvaEstimNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.porcIvaEstim);
				iIndex += 1;
			}
			if (this.costeEstIniModified) {
				if (this.costeEstIniNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.costeEstIni);
				iIndex += 1;
			}
			if (this.importeIvaRealModified) {
				if (this.importeIvaRealNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.importeIvaReal);
				iIndex += 1;
			}
			if (this.costeRealModified) {
				if (this.costeRealNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.costeReal);
				iIndex += 1;
			}
			if (this.importeIvaEstimadoModified) {
				if (this.importeIvaEstimadoNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.importeIvaEstimado);
				iIndex += 1;
			}
			// The lock always takes the last placeholder; the object's lock becomes 1 before
			// executeUpdate runs, so it reads 1 even if the statement then fails.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate succeeded; on an exception the finally block closes the
		// statement and the flags stay set, so a retry sends the same columns.
		this.resetModifiedFlags();
		return true;
	}
   
	/**
	 * Writes all eleven columns in SQL_INSERT_ALL order regardless of modified flags, so unset
	 * columns go in as NULL. Unlike insert, there is no automatic timestamp: a FEC_HOR_ACT never
	 * set is stored as NULL.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
		
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.nPrevpagoConcNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nPrevpagoConc);
			iIndex += 1;
			if (this.nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nUsuario);
			iIndex += 1;
			if (this.fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex += 1;
			if (this.nPrevisPagoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nPrevisPago);
			iIndex += 1;
			if (this.nConceptosMarcoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nConceptosMarco);
			iIndex += 1;
			if (this.porcIvaEstimNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.porcIvaEstim);
			iIndex += 1;
			if (this.costeEstIniNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.costeEstIni);
			iIndex += 1;
			if (this.importeIvaRealNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.importeIvaReal);
			iIndex += 1;
			if (this.costeRealNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.costeReal);
			iIndex += 1;
			if (this.importeIvaEstimadoNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.importeIvaEstimado);
			iIndex += 1;
			// Index is 11 at this point, the last placeholder of SQL_INSERT_ALL.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}
   
	/**
	 * Builds a SET list from the modified columns, always followed by OPTIMIST_LOCK, and restricts
	 * the row with WHERE key and current lock. On success the object takes the new lock value and
	 * clears its flags.
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(206);
		char cFirstTime = ' ';
		// The timestamp step below always leaves fecHorActModified true, so this ends up true on
		// every call. Even an update with no caller changes rewrites FEC_HOR_ACT and advances the
		// lock.
		boolean hasColumnToUpdate = false;
		// The lock value written into the row; it becomes the object's lock only after the
		// statement succeeds.
		long lNextOptimistLock = 1;

		if (!this.fecHorActModified)
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// The WHERE clause binds the current nPrevpagoConc field, so that field must still hold
		// the stored row's key when update runs.
		if (this.nPrevpagoConcModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREVPAGO_CONC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nPrevisPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREVIS_PAGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nConceptosMarcoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTOS_MARCO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.porcIvaEstimModified) {
			strSet.append(cFirstTime);
			strSet.append("PORC_IVA_ESTIM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.costeEstIniModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_EST_INI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.importeIvaRealModified) {
			strSet.append(cFirstTime);
			strSet.append("IMPORTE_IVA_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.costeRealModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.importeIvaEstimadoModified) {
			strSet.append(cFirstTime);
			strSet.append("IMPORTE_IVA_ESTIMADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock is always last in the SET list and is bound right after the modified columns,
		// before the two WHERE parameters.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// 76 covers the fixed UPDATE and WHERE text; the capacity is only a hint.
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENCMB_PREVPAGO_CONC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_PREVPAGO_CONC=? AND OPTIMIST_LOCK=?");

			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.nPrevpagoConcModified) {
					if (this.nPrevpagoConcNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nPrevpagoConc);
					iIndex += 1;
				}
				if (this.nUsuarioModified) {
					if (this.nUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nUsuario);
					iIndex += 1;
				}
				if (this.fecHorActModified) {
					if (this.fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex += 1;
				}
				if (this.nPrevisPagoModified) {
					if (this.nPrevisPagoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nPrevisPago);
					iIndex += 1;
				}
				if (this.nConceptosMarcoModified) {
					if (this.nConceptosMarcoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nConceptosMarco);
					iIndex += 1;
				}
				if (this.porcIvaEstimModified) {
					if (this.porcIvaEstimNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.porcIvaEstim);
					iIndex += 1;
				}
				if (this.costeEstIniModified) {
					if (this.costeEstIniNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.costeEstIni);
					iIndex += 1;
				}
				if (this.importeIvaRealModified) {
					if (this.importeIvaRealNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.importeIvaReal);
					iIndex += 1;
				}
				if (this.costeRealModified) {
					if (this.costeRealNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.costeReal);
					iIndex += 1;
				}
				if (this.importeIvaEstimadoModified) {
					if (this.importeIvaEstimadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.importeIvaEstimado);
					iIndex += 1;
				}
				// Cycles the version within 1 to 99. Example: 5 becomes 6, and 99 becomes 1. A
				// lock read as NULL is held as 0 and becomes 1.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Binding order is SET values, then the new lock, then the key and the old lock
				// for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex += 1;
				psUpdate.setLong(iIndex, this.nPrevpagoConc);
				iIndex += 1;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means the key is not in the table or the stored lock no longer equals
				// this object's lock, because another writer changed the row. The exception leaves
				// the object's lock and flags unchanged so the caller can reload the row.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_CONC");				
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// Adopting the new lock lets the same object be updated or deleted again without
			// rereading.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
   
	/**
	 * Deletes by key and current lock and throws when no row matched. Afterwards all flags are
	 * marked modified, so the object can be inserted again in full; insert then resets the lock to
	 * 1.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.nPrevpagoConc);
			iIndex += 1;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_CONC");		
		} finally {
			if (ps != null)
				ps.close();
		}
		this.setModifiedFlags();
		return true;
	}
   
	/**
	 * Returns a loaded object for the key, or null when no row has it; the key column is the only
	 * filter, so at most the first matching row is used.
	 */
	public static CencmbPrevpagoConc read(java.sql.Connection _connection, long _nPrevpagoConc) throws java.sql.SQLException {
		CencmbPrevpagoConc refCencmbPrevpagoConc = new CencmbPrevpagoConc();
		
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nPrevpagoConc);
		iIndex += 1;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbPrevpagoConc.loadResultSet(rs);
		} else {
			refCencmbPrevpagoConc = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCencmbPrevpagoConc;
	}
   
	/**
	 * Reads each column by name from the current row and follows each getter with wasNull, since
	 * getLong and getDouble return 0 for SQL NULL. It clears the modified flags at the end, so a
	 * freshly loaded object sends only later changes.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		this.nPrevpagoConc = _rs.getLong("N_PREVPAGO_CONC");
		this.nPrevpagoConcNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// getDate is called a second time to copy the value; wasNull below reflects whichever
		// getDate call ran last for this column.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.nPrevisPago = _rs.getLong("N_PREVIS_PAGO");
		this.nPrevisPagoNull = _rs.wasNull();
		this.nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
		this.nConceptosMarcoNull = _rs.wasNull();
		this.porcIvaEstim = _rs.getDouble("PORC_IVA_ESTIM");
		this.porcIvaEstimNull = _rs.wasNull();
		this.costeEstIni = _rs.getDouble("COSTE_EST_INI");
		this.costeEstIniNull = _rs.wasNull();
		this.importeIvaReal = _rs.getDouble("IMPORTE_IVA_REAL");
		this.importeIvaRealNull = _rs.wasNull();
		this.costeReal = _rs.getDouble("COSTE_REAL");
		this.costeRealNull = _rs.wasNull();
		this.importeIvaEstimado = _rs.getDouble("IMPORTE_IVA_ESTIMADO");
		this.importeIvaEstimadoNull = _rs.wasNull();
		this.resetModifiedFlags();
	}
   
	/**
	 * _where and _sort are inserted into the SQL text exactly as given; a null or blank value
	 * drops its clause. Each row becomes a new loaded object in the Vector, which is empty when
	 * nothing matches; the statement and result set are closed before returning.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_PREVPAGO_CONC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbPrevpagoConces = new java.util.Vector();
		CencmbPrevpagoConc myCencmbPrevpagoConc;
		while (ls_rs.next()) {
			myCencmbPrevpagoConc = new CencmbPrevpagoConc();
			myCencmbPrevpagoConc.loadResultSet(ls_rs);
			myCencmbPrevpagoConces.addElement(myCencmbPrevpagoConc);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPrevpagoConces;
	}
	
	/**
	 * Same query building as search, but the statement stays open: the caller must call close on
	 * the returned iterator, which closes the statement through the result set.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_PREVPAGO_CONC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCencmbPrevpagoConces = new SQLIterator(ls_rs);
		return itCencmbPrevpagoConces;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_CONC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows or over only NULLs gives NULL, which getDouble reads as 0.0, so an empty
	 * match and a real total of zero look the same. _columnName is placed into the SQL text
	 * unchanged.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREVPAGO_CONC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function and _columnName are placed into the SQL text as given. A BigDecimal result is
	 * turned into a Double and a Timestamp into java.sql.Date; other types come back as the driver
	 * returned them. The result is null when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREVPAGO_CONC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
   
	/**
	 * MAX through functionByCriteria; the returned type depends on the column, as described there.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * MIN through functionByCriteria; the returned type depends on the column, as described there.
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_PREVPAGO_CONC from the default generator,
	 * passing this class's name, and sets it as the key through the setter, which marks the key
	 * modified so insert includes it.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		this.setNPrevpagoConc(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PREVPAGO_CONC", this.getClass().getName(), _connection));
	}
   
	/**
	 * Borrows a pooled connection only for the sequence call and returns it in finally, even when
	 * the generator throws.
	 */
	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}


	/**
	 * Read-ahead iterator: ne records whether the result set sits on a row not yet returned, so
	 * hasNext never moves the cursor.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			this.rs = _rs;
			// Advances to the first row at construction, so an empty result makes hasNext false
			// from the start.
			this.ne = this.rs.next();
		}
		
		public boolean hasNext() throws java.sql.SQLException {
			return this.ne;
		}
		
		/**
		 * Loads the current row into a new object, then advances the cursor and stores whether
		 * another row exists; it throws NoSuchElementException once the rows are used up.
		 */
		public Object next() throws java.sql.SQLException {
			if (this.hasNext()) {
				CencmbPrevpagoConc myCencmbPrevpagoConc = new CencmbPrevpagoConc();
				myCencmbPrevpagoConc.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCencmbPrevpagoConc;
    		}
			throw new NoSuchElementException();
		}
		
		/**
		 * Closes the statement that produced the result set and then the result set itself,
		 * releasing what searchIterator left open.
		 */
		public void close() throws java.sql.SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
