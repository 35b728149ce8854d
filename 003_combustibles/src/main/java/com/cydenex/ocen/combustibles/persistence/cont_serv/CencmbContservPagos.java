/*
 * Maps one row of table CENCMB_CONTSERV_PAGOS to an object that keeps, for each column, a value, a
 * null flag and a modified flag. Setters raise the modified flag. insert and update then build
 * their SQL only from modified columns, binding parameters in the same order the column list was
 * built, and clear the flags after a successful write. An OPTIMIST_LOCK counter guards update and
 * delete: insert writes it as 1, update advances it and wraps after 99, and both operations throw
 * when no row matches the key and lock. Static helpers read a row by key, search with
 * caller-supplied WHERE and ORDER BY text into a Vector or a lazy iterator, compute COUNT, SUM,
 * MAX or MIN, and draw new keys from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false. Passed straight to
 * insert, it writes only the FEC_HOR_ACT stamp and OPTIMIST_LOCK.
 */
public class CencmbContservPagos {

	// ---------------------------------------------------------------------
	// SQL instructions for the persistence operations.
	// ---------------------------------------------------------------------
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTSERV_PAGOS(N_CONTSERV_PAGOS,N_USUARIO,FEC_HOR_ACT,PER_AGRUP_PAGOS,COMPLETO_PAGOS,N_CONT_SERVICIOS,N_CONTSERV_CONCEPTOS,N_CONT_SERV_ALMAC,INSP_CARGA,PAGO_FRACCIONADO,COD_CONDICION_PAGO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both the key and the lock value. A row whose lock was advanced by another update
	 * since this object read it is left in place, and delete throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTSERV_PAGOS WHERE N_CONTSERV_PAGOS=? AND OPTIMIST_LOCK=?";
	/**
	 * The SELECT * result is read by column name in loadResultSet, so the order of columns in the
	 * table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONTSERV_PAGOS WHERE N_CONTSERV_PAGOS=?";

	/** N_CONTSERV_PAGOS*/
	private long nContservPagos;
	/**
	 * Each column has three fields: the value, a null flag that stays true until a value is set or
	 * loaded, and a modified flag that decides whether insert and update include the column. A
	 * primitive cannot hold null, so this flag is the only record of SQL NULL; setNull stores 0 or
	 * false beside it.
	 */
	private boolean nContservPagosNull = true;
	private boolean nContservPagosModified = false;
	/** N_USUARIO*/
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/** FEC_HOR_ACT*/
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/** OPTIMIST_LOCK*/
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/** PER_AGRUP_PAGOS*/
	private String perAgrupPagos;
	private boolean perAgrupPagosNull = true;
	private boolean perAgrupPagosModified = false;
	/** COMPLETO_PAGOS*/
	private boolean completoPagos;
	private boolean completoPagosNull = true;
	private boolean completoPagosModified = false;
	/** N_CONT_SERVICIOS*/
	private long nContServicios;
	private boolean nContServiciosNull = true;
	private boolean nContServiciosModified = false;
	/** N_CONTSERV_CONCEPTOS*/
	private long nContservConceptos;
	private boolean nContservConceptosNull = true;
	private boolean nContservConceptosModified = false;
	/** N_CONT_SERV_ALMAC*/
	private long nContServAlmac;
	private boolean nContServAlmacNull = true;
	private boolean nContServAlmacModified = false;
	/** INSP_CARGA*/
	private long inspCarga;
	private boolean inspCargaNull = true;
	private boolean inspCargaModified = false;
	/** PAGO_FRACCIONADO*/
	private boolean pagoFraccionado;
	private boolean pagoFraccionadoNull = true;
	private boolean pagoFraccionadoModified = false;
	/** COD_CONDICION_PAGO*/
	private String codCondicionPago;
	private boolean codCondicionPagoNull = true;
	private boolean codCondicionPagoModified = false;

	// ---------------------------------------------------------------------
	// Public methods to setup and read values of each property.
	// ---------------------------------------------------------------------
	// Field: N_CONTSERV_PAGOS
	public long getNContservPagos() {
		return nContservPagos;
	}
	/**
	 * Setting any value, including 0, clears the null flag and marks the column for the next
	 * insert or update.
	 */
	public void setNContservPagos(long _nContservPagos) {
		nContservPagos = _nContservPagos;
		nContservPagosModified = true;
		nContservPagosNull = false;
	}
	/**
	 * Marks the column modified, so the next insert or update writes SQL NULL instead of leaving
	 * the column out.
	 */
	public void setNullNContservPagos() {
		nContservPagos = 0;
		nContservPagosModified = true;
		nContservPagosNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column's name. _where is inserted into the SQL text as
	 * given.
	 */
	public static double sumNContservPagos(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTSERV_PAGOS");
		
	}
	
	/**
	 * The getter returns 0 both for a stored 0 and for NULL; only this flag tells the two apart.
	 */
	public boolean isNullNContservPagos() {
		return nContservPagosNull;
	}
	
	// Field: N_USUARIO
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

	public static double sumNUsuario(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
		
	}
	
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	
	// Field: FEC_HOR_ACT
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * null is accepted and counts as setting NULL, because the null flag follows the argument.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	/**
	 * Performs the same three assignments as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	/**
	 * After insert or update, the flag is false unless the caller nulled the column, because both
	 * methods stamp the column when it was not modified.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	
	// Field: OPTIMIST_LOCK
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * insert and insertAll call this with 1, and update calls it with the next counter value. A
	 * value set here changes which row version update and delete will match.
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

	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		
	}
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	// Field: PER_AGRUP_PAGOS
	public String getPerAgrupPagos() {
		// Returns "" both for NULL and for the literal text "null". Use isNullPerAgrupPagos to
		// tell NULL from an empty value.
		if (perAgrupPagos == null) return "";
		if (perAgrupPagos.equals("null")) return "";
		return perAgrupPagos;
	}
	public void setPerAgrupPagos(String _perAgrupPagos) {
		perAgrupPagos = _perAgrupPagos;
		perAgrupPagosModified = true;
		// The null flag follows only the reference. A non-null "null" string is therefore stored
		// and written as text, even though the getter shows it as "".
		perAgrupPagosNull = perAgrupPagos == null;
	}
	public void setNullPerAgrupPagos() {
		perAgrupPagos = null;
		perAgrupPagosModified = true;
		perAgrupPagosNull = true;
	}
	public boolean isNullPerAgrupPagos() {
		return perAgrupPagosNull;
	}

	
	// Field: COMPLETO_PAGOS
	public boolean getCompletoPagos() {
		return completoPagos;
	}
	/**
	 * insert and update store the value as 1 or 0. loadResultSet reads it back with getBoolean.
	 */
	public void setCompletoPagos(boolean _completoPagos) {
		completoPagos = _completoPagos;
		completoPagosModified = true;
		completoPagosNull = false;
	}
	public void setNullCompletoPagos() {
		completoPagos = false;
		completoPagosModified = true;
		completoPagosNull = true;
	}

	/**
	 * Because true is written as 1 and false as 0, the sum counts true rows. For example, rows
	 * holding 1, 0 and 1 give 2.0.
	 */
	public static double sumCompletoPagos(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COMPLETO_PAGOS");
		
	}
	
	public boolean isNullCompletoPagos() {
		return completoPagosNull;
	}
	
	// Field: N_CONT_SERVICIOS
	public long getNContServicios() {
		return nContServicios;
	}
	public void setNContServicios(long _nContServicios) {
		nContServicios = _nContServicios;
		nContServiciosModified = true;
		nContServiciosNull = false;
	}
	public void setNullNContServicios() {
		nContServicios = 0;
		nContServiciosModified = true;
		nContServiciosNull = true;
	}

	public static double sumNContServicios(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
		
	}
	
	public boolean isNullNContServicios() {
		return nContServiciosNull;
	}
	
	// Field: N_CONTSERV_CONCEPTOS
	public long getNContservConceptos() {
		return nContservConceptos;
	}
	public void setNContservConceptos(long _nContservConceptos) {
		nContservConceptos = _nContservConceptos;
		nContservConceptosModified = true;
		nContservConceptosNull = false;
	}
	public void setNullNContservConceptos() {
		nContservConceptos = 0;
		nContservConceptosModified = true;
		nContservConceptosNull = true;
	}

	public static double sumNContservConceptos(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTSERV_CONCEPTOS");
		
	}
	
	public boolean isNullNContservConceptos() {
		return nContservConceptosNull;
	}
	
	// Field: N_CONT_SERV_ALMAC
	public long getNContServAlmac() {
		return nContServAlmac;
	}
	public void setNContServAlmac(long _nContServAlmac) {
		nContServAlmac = _nContServAlmac;
		nContServAlmacModified = true;
		nContServAlmacNull = false;
	}
	public void setNullNContServAlmac() {
		nContServAlmac = 0;
		nContServAlmacModified = true;
		nContServAlmacNull = true;
	}

	public static double sumNContServAlmac(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_SERV_ALMAC");
		
	}
	
	public boolean isNullNContServAlmac() {
		return nContServAlmacNull;
	}
	
	// Field: INSP_CARGA
	public long getInspCarga() {
		return inspCarga;
	}
	public void setInspCarga(long _inspCarga) {
		inspCarga = _inspCarga;
		inspCargaModified = true;
		inspCargaNull = false;
	}
	public void setNullInspCarga() {
		inspCarga = 0;
		inspCargaModified = true;
		inspCargaNull = true;
	}

	public static double sumInspCarga(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "INSP_CARGA");
		
	}
	
	public boolean isNullInspCarga() {
		return inspCargaNull;
	}
	
	// Field: PAGO_FRACCIONADO
	public boolean getPagoFraccionado() {
		return pagoFraccionado;
	}
	public void setPagoFraccionado(boolean _pagoFraccionado) {
		pagoFraccionado = _pagoFraccionado;
		pagoFraccionadoModified = true;
		pagoFraccionadoNull = false;
	}
	public void setNullPagoFraccionado() {
		pagoFraccionado = false;
		pagoFraccionadoModified = true;
		pagoFraccionadoNull = true;
	}

	/**
	 * The same 1/0 counting as sumCompletoPagos applies here.
	 */
	public static double sumPagoFraccionado(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PAGO_FRACCIONADO");
		
	}
	
	public boolean isNullPagoFraccionado() {
		return pagoFraccionadoNull;
	}
	
	// Field: COD_CONDICION_PAGO
	public String getCodCondicionPago() {
		// Behaves like getPerAgrupPagos: NULL and the text "null" both come back as "".
		if (codCondicionPago == null) return "";
		if (codCondicionPago.equals("null")) return "";
		return codCondicionPago;
	}
	public void setCodCondicionPago(String _codCondicionPago) {
		codCondicionPago = _codCondicionPago;
		codCondicionPagoModified = true;
		codCondicionPagoNull = codCondicionPago == null;
	}
	public void setNullCodCondicionPago() {
		codCondicionPago = null;
		codCondicionPagoModified = true;
		codCondicionPagoNull = true;
	}
	public boolean isNullCodCondicionPago() {
		return codCondicionPagoNull;
	}

	
	// ---------------------------------------------------------------------
	// Clones the current data object
	// ---------------------------------------------------------------------
	public CencmbContservPagos copy() {
		// Builds the copy through the public setters, so every column in the copy is marked
		// modified, including those copied as null. Passing the copy to insert therefore writes
		// every column. String columns go through their getters, so a stored text "null" arrives
		// in the copy as "".
		CencmbContservPagos newObj = new CencmbContservPagos();
		if (nContservPagosNull) newObj.setNullNContservPagos(); else newObj.setNContservPagos(getNContservPagos()); 
		if (nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario()); 
		if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct()); 
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock()); 
		if (perAgrupPagosNull) newObj.setNullPerAgrupPagos(); else newObj.setPerAgrupPagos(getPerAgrupPagos()); 
		if (completoPagosNull) newObj.setNullCompletoPagos(); else newObj.setCompletoPagos(getCompletoPagos()); 
		if (nContServiciosNull) newObj.setNullNContServicios(); else newObj.setNContServicios(getNContServicios()); 
		if (nContservConceptosNull) newObj.setNullNContservConceptos(); else newObj.setNContservConceptos(getNContservConceptos()); 
		if (nContServAlmacNull) newObj.setNullNContServAlmac(); else newObj.setNContServAlmac(getNContServAlmac()); 
		if (inspCargaNull) newObj.setNullInspCarga(); else newObj.setInspCarga(getInspCarga()); 
		if (pagoFraccionadoNull) newObj.setNullPagoFraccionado(); else newObj.setPagoFraccionado(getPagoFraccionado()); 
		if (codCondicionPagoNull) newObj.setNullCodCondicionPago(); else newObj.setCodCondicionPago(getCodCondicionPago()); 
		return newObj;
	}

	// ---------------------------------------------------------------------
	// Function to reset all modified flags.
	// ---------------------------------------------------------------------
	protected void resetModifiedFlags() {
		nContservPagosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		perAgrupPagosModified = false;
		completoPagosModified = false;
		nContServiciosModified = false;
		nContservConceptosModified = false;
		nContServAlmacModified = false;
		inspCargaModified = false;
		pagoFraccionadoModified = false;
		codCondicionPagoModified = false;
	}

	// ---------------------------------------------------------------------
	// Function to setup all modified flags.
	// ---------------------------------------------------------------------
	protected void setModifiedFlags() {
		nContservPagosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		perAgrupPagosModified = true;
		completoPagosModified = true;
		nContServiciosModified = true;
		nContservConceptosModified = true;
		nContServAlmacModified = true;
		inspCargaModified = true;
		pagoFraccionadoModified = true;
		codCondicionPagoModified = true;
	}

	// ---------------------------------------------------------------------
	// Persistence operations: INSERT, DELETE, UPDATE, READ
	// ---------------------------------------------------------------------

	/**
	 * Inserts the current object in database.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException { 
		StringBuffer strColumns = new StringBuffer(211);
		StringBuffer strValues = new StringBuffer(36);
		// The separator starts as a space and becomes a comma after the first column, which yields
		// a list with no leading comma.
		char cFirstTime = ' ';
		// Stamps FEC_HOR_ACT with the current time unless the caller set or nulled it.
		// setFecHorAct marks the column modified, so it is always part of the statement.
		if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		// Columns whose modified flag is clear are left out of the statement, so the database
		// supplies their values. For example, after only setNContservPagos and setNUsuario, the
		// list is "N_CONTSERV_PAGOS","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" with four
		// placeholders.
		if (nContservPagosModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONTSERV_PAGOS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (perAgrupPagosModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PER_AGRUP_PAGOS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (completoPagosModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COMPLETO_PAGOS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (nContServiciosModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONT_SERVICIOS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (nContservConceptosModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONTSERV_CONCEPTOS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (nContServAlmacModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONT_SERV_ALMAC"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (inspCargaModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("INSP_CARGA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (pagoFraccionadoModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PAGO_FRACCIONADO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codCondicionPagoModified) { 
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_CONDICION_PAGO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
			// OPTIMIST_LOCK is appended unconditionally and last, matching the final parameter
			// bound further down.
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		// 45 is the length of the fixed text added around the two lists. The capacities are only
		// sizing hints for StringBuffer.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONTSERV_PAGOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound in the same order, and under the same flags, as the columns
			// were listed. Adding a column means editing both blocks in step; otherwise the
			// placeholders shift.
			if (nContservPagosModified) {
				if (nContservPagosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nContservPagos);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			// The Date's milliseconds are bound as a Timestamp, so any time of day the Date
			// carries is sent. NULL is declared with type DATE.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (perAgrupPagosModified) {
				if (perAgrupPagosNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, perAgrupPagos);
				iIndex++;
			}
			// Booleans are written as 1 or 0, and NULL is declared NUMERIC.
			if (completoPagosModified) {
				if (completoPagosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (completoPagos)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);
				iIndex++;
			}
			if (nContServiciosModified) {
				if (nContServiciosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nContServicios);
				iIndex++;
			}
			if (nContservConceptosModified) {
				if (nContservConceptosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nContservConceptos);
				iIndex++;
			}
			if (nContServAlmacModified) {
				if (nContServAlmacNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nContServAlmac);
				iIndex++;
			}
			if (inspCargaModified) {
				if (inspCargaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, inspCarga);
				iIndex++;
			}
			if (pagoFraccionadoModified) {
				if (pagoFraccionadoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (pagoFraccionado)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);
				iIndex++;
			}
			if (codCondicionPagoModified) {
				if (codCondicionPagoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codCondicionPago);
				iIndex++;
			}
				// Every inserted row starts with lock value 1. The object's own lock is set to
				// match, so a later update or delete finds the row.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
			ps.close();
		}
		// Flags are cleared only after executeUpdate returns. If it throws, the flags stay set and
		// the same changes can be retried.
		resetModifiedFlags();
		return true;
	} // end of 'insert' method

	/**
	 * Inserts the current object in database with all its columns.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException { 
		// Binds all eleven data columns plus OPTIMIST_LOCK in the order of SQL_INSERT_ALL,
		// ignoring the modified flags. Any column whose null flag is set is written as NULL.
		// Unlike insert, this method does not stamp FEC_HOR_ACT, so an object that never set it
		// writes NULL there.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nContservPagosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nContservPagos);
			iIndex++;
			if (nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (perAgrupPagosNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, perAgrupPagos);
			iIndex++;
			if (completoPagosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex,completoPagos?1:0);
			iIndex++;
			if (nContServiciosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nContServicios);
			iIndex++;
			if (nContservConceptosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nContservConceptos);
			iIndex++;
			if (nContServAlmacNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nContServAlmac);
			iIndex++;
			if (inspCargaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, inspCarga);
			iIndex++;
			if (pagoFraccionadoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex,pagoFraccionado?1:0);
			iIndex++;
			if (codCondicionPagoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codCondicionPago);
			iIndex++;
				// Uses the same starting lock of 1 as insert, placed in the twelfth and last slot
				// of SQL_INSERT_ALL.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	} // end of 'insertAll' method

	/**
	 * Update the values of this object in database.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException { 
		StringBuffer strSet = new StringBuffer(235);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Overwritten with the counter's successor before binding; 1 is the value used when the
		// counter wraps.
		long lNextOptimistLock = 1;
		// Stamps the time the same way insert does. Because this marks FEC_HOR_ACT modified, the
		// SET list always holds at least that column and hasColumnToUpdate is always true by the
		// time it is checked.
		if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		if (nContservPagosModified) { 
			strSet.append(cFirstTime);
			strSet.append("N_CONTSERV_PAGOS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) { 
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) { 
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perAgrupPagosModified) { 
			strSet.append(cFirstTime);
			strSet.append("PER_AGRUP_PAGOS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (completoPagosModified) { 
			strSet.append(cFirstTime);
			strSet.append("COMPLETO_PAGOS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContServiciosModified) { 
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERVICIOS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContservConceptosModified) { 
			strSet.append(cFirstTime);
			strSet.append("N_CONTSERV_CONCEPTOS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContServAlmacModified) { 
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERV_ALMAC"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (inspCargaModified) { 
			strSet.append(cFirstTime);
			strSet.append("INSP_CARGA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pagoFraccionadoModified) { 
			strSet.append(cFirstTime);
			strSet.append("PAGO_FRACCIONADO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCondicionPagoModified) { 
			strSet.append(cFirstTime);
			strSet.append("COD_CONDICION_PAGO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			// OPTIMIST_LOCK is always set last, after the comma left by the previous column.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONTSERV_PAGOS SET ");
			strSentence.append(strSet);
			// The row is found by the key held in the object and by the lock value it was loaded
			// with or last wrote. If the key field was changed with setNContservPagos, the WHERE
			// clause uses the new value.
			strSentence.append(" WHERE N_CONTSERV_PAGOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
			if (nContservPagosModified) {
				if (nContservPagosNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, nContservPagos);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (perAgrupPagosModified) {
				if (perAgrupPagosNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, perAgrupPagos);
				iIndex++;
			}
			if (completoPagosModified) {
				if (completoPagosNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (completoPagos)
					psUpdate.setInt(iIndex,1);
				else
					psUpdate.setInt(iIndex,0);
				iIndex++;
			}
			if (nContServiciosModified) {
				if (nContServiciosNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, nContServicios);
				iIndex++;
			}
			if (nContservConceptosModified) {
				if (nContservConceptosNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, nContservConceptos);
				iIndex++;
			}
			if (nContServAlmacModified) {
				if (nContServAlmacNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, nContServAlmac);
				iIndex++;
			}
			if (inspCargaModified) {
				if (inspCargaNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, inspCarga);
				iIndex++;
			}
			if (pagoFraccionadoModified) {
				if (pagoFraccionadoNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (pagoFraccionado)
					psUpdate.setInt(iIndex,1);
				else
					psUpdate.setInt(iIndex,0);
				iIndex++;
			}
			if (codCondicionPagoModified) {
				if (codCondicionPagoNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codCondicionPago);
				iIndex++;
			}
				// The lock counter wraps around after 99
				if (getOptimistLock()<99)
					lNextOptimistLock = getOptimistLock() + 1;
				else
					lNextOptimistLock = 1;
				// For example, a lock of 5 writes 6 and matches WHERE OPTIMIST_LOCK=5, while a
				// lock of 99 writes 1. The old value is still in optimistLock at this point and is
				// bound last, for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nContservPagos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means the key is absent or the row's lock differs from this
				// object's. The exception leaves the object's lock and modified flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PAGOS");
				}
			} finally {
				if (psUpdate != null) 
				psUpdate.close();
			}
			// The object adopts the new lock only after the row was written, so a second update
			// from the same object matches the row again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	} // end of 'update' method

	/**
	 * Deletes the current object in database.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException { 
		// Needs the key and the lock that the object last read or wrote. Zero deleted rows raises
		// the same exception as update.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nContservPagos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PAGOS");
			}
		} finally {
			if (ps != null) ps.close();
		}
		// Marks every column modified, so a following insert recreates the row with all its
		// columns rather than only those changed since the load.
		setModifiedFlags();
		return true;
	} // end of 'delete' method

	/**
	 * Reads one data from database.
	 */
	public static CencmbContservPagos read(Connection _connection, long _nContservPagos) throws java.sql.SQLException { 
		// Returns null rather than throwing when no row has the key.
		CencmbContservPagos refCencmbContservPagos = new CencmbContservPagos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nContservPagos);
		iIndex++;
		// Under JDBC, closing the statement below also closes this result set.
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			// loadResultSet copies the current row and clears the modified flags. The loaded
			// object's next update therefore writes only FEC_HOR_ACT, OPTIMIST_LOCK and whatever
			// is set afterwards.
			refCencmbContservPagos.loadResultSet(rs);
		} else {
			refCencmbContservPagos = null;
		}
		ps.close();
		return refCencmbContservPagos;
	} // end of 'read' method

	// ---------------------------------------------------------------------
	// Auxiliary methods
	// ---------------------------------------------------------------------

	/**
	 *  Loads a CencmbContservPagos object from the supplied
	 *  <code>_rs</code><code>ResultSet</code>.
	*/
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		// Each wasNull call reports on the getter called just before it, so every read must be
		// followed immediately by its flag, with no other read in between.
		nContservPagos = _rs.getLong("N_CONTSERV_PAGOS");
		nContservPagosNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice for this column. The flag below reads wasNull after the second
		// call, which reads the same column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		perAgrupPagos = _rs.getString("PER_AGRUP_PAGOS");
		perAgrupPagosNull = _rs.wasNull();
		// getBoolean maps a stored 1 to true and 0 to false. NULL reads as false, with its flag
		// set.
		completoPagos = _rs.getBoolean("COMPLETO_PAGOS");
		completoPagosNull = _rs.wasNull();
		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		nContServiciosNull = _rs.wasNull();
		nContservConceptos = _rs.getLong("N_CONTSERV_CONCEPTOS");
		nContservConceptosNull = _rs.wasNull();
		nContServAlmac = _rs.getLong("N_CONT_SERV_ALMAC");
		nContServAlmacNull = _rs.wasNull();
		inspCarga = _rs.getLong("INSP_CARGA");
		inspCargaNull = _rs.wasNull();
		pagoFraccionado = _rs.getBoolean("PAGO_FRACCIONADO");
		pagoFraccionadoNull = _rs.wasNull();
		codCondicionPago = _rs.getString("COD_CONDICION_PAGO");
		codCondicionPagoNull = _rs.wasNull();
		// The freshly loaded state counts as unchanged, so an update right after a load writes no
		// data column except the time stamp.
		resetModifiedFlags();
	}

	/**
	 * Searches all CencmbContservPagos objects in database.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException { 
		// _where and _sort are inserted into the SQL text as given, so they must be valid SQL
		// fragments that use this table's column names. A null or blank value drops its clause.
		String query = "SELECT * FROM CENCMB_CONTSERV_PAGOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbContservPagoses = new java.util.Vector();
		// Each row becomes a new object with clear modified flags. All rows are loaded before the
		// method returns, and the statement is closed afterwards.
		while (ls_rs.next())  {
			CencmbContservPagos myCencmbContservPagos = new CencmbContservPagos();
			myCencmbContservPagos.loadResultSet(ls_rs);
			myCencmbContservPagoses.addElement(myCencmbContservPagos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContservPagoses;
	} // end of 'search' method

	/**
	 * Searches all CencmbContservPagos objects in database.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException { 
		// Builds the same query as search but returns a lazy iterator. The statement stays open
		// until the caller calls close on the iterator.
		String query = "SELECT * FROM CENCMB_CONTSERV_PAGOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbContservPagoses = new SQLIterator(ls_rs);
		return itCencmbContservPagoses;
	} // end of 'searchIterator' method

	/**
	 * Returns the count of records in table
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException { 
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_PAGOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	} // end of 'countByCriteria' method


	/**
	 * Returns the sum of a column over the records in table
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException { 
		// _columnName is inserted into the SQL text as given. SUM over no matching rows gives
		// NULL, which getDouble reads as 0.0, so an empty match looks the same as a real zero.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONTSERV_PAGOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	} // end of 'sumByCriteria' method


	/**
	 * Returns the requested function'd value of a field in table
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException { 
		// Returns null when no row comes back or when the aggregate itself is NULL, for example
		// MAX over an empty match.
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONTSERV_PAGOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as BigDecimal and are converted to Double. Timestamp results
			// become java.sql.Date with the same milliseconds. Any other type passes through as
			// the driver returned it.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	} // end of 'functionByCriteria' method


	/**
	 * Returns the requested function'd value of a field in table
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException { 
		// _columnName is a column of this table, passed as text. The result type follows the
		// conversions in functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	} // end of 'maxByCriteria' method

	/**
	 * Returns the requested function'd value of a field in table
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException { 
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	} // end of 'minByCriteria' method

	/**
	 * Gets an unique id for this object.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		// Draws the next value of sequence CENCMB_SEQ_CONTSERV_PAGOS through the default generator
		// and stores it as the key, marked modified so insert includes it. Call it on a new object
		// before insert.
		setNContservPagos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTSERV_PAGOS", getClass().getName(), _connection));
	} // end of 'newId' method

	/**
	 * Gets an unique id for this object.
	 */
	public void newId() throws java.sql.SQLException {
		// Borrows a connection from the shared Pool for the sequence call and frees it in finally,
		// so the connection is returned even when newId fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	} // end of 'newId' method

	/**
	 * Keeps the cursor one row ahead: ne records whether the row under the cursor exists and has
	 * not yet been returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// The first row is fetched here, so for an empty result hasNext is false from the
			// start.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		public Object next() throws java.sql.SQLException {
			// Calling next when hasNext is false throws NoSuchElementException rather than
			// returning null.
			if (hasNext()) {
				CencmbContservPagos myCencmbContservPagos = new CencmbContservPagos();
				myCencmbContservPagos.loadResultSet(rs);
				// Advances only after loading, so the following hasNext call answers without
				// touching the database.
				ne = rs.next();
				return myCencmbContservPagos;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException {
			// Closes the statement that searchIterator left open, which also releases its result
			// set. Callers must call close once they are done iterating.
			rs.getStatement().close();
			rs.close();
		}
	}
}
