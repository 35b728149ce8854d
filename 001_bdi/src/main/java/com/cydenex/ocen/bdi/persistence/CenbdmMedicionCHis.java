/*
 * Maps rows of table CENBDM_MEDICION_C_HIS to objects and runs its SQL through plain JDBC. Each
 * column is held as three fields: a value, a Null flag and a Modified flag. Setters set the flags,
 * and loadResultSet fills every field from a row and then clears the Modified flags. insert and
 * update write only the columns marked modified, while insertAll writes all of them. OPTIMIST_LOCK
 * acts as a version counter that update and delete compare in their WHERE clause. Static search,
 * count, sum, min and max helpers take raw WHERE text, and searchIterator streams rows through
 * SQLIterator, which the caller must close.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
 * A row is located by five columns, COD_PART_MES_AGR, COD_MEDIDA, ORDEN_MODIF, FECHA and
 * CALEN_DESP, which are the keys in every WHERE clause of read, update and delete.
 */
public class CenbdmMedicionCHis {
	/**
	 * Column order here fixes the order in which insertAll binds its eleven parameters, with
	 * OPTIMIST_LOCK last; reordering either side shifts values into the wrong columns.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDM_MEDICION_C_HIS(COD_PART_MES_AGR,COD_MEDIDA,ORDEN_MODIF,FECHA,CALEN_DESP,FEC_HOR_ACT" +
		",COD_USUARIO_ACT,VALOR,FLAG,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The sixth condition compares OPTIMIST_LOCK with the in-memory value, so a row whose lock was
	 * bumped by another update since this object was loaded is not deleted.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDM_MEDICION_C_HIS WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND ORDEN_MODIF=? " +
		"AND FECHA=? AND CALEN_DESP=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENBDM_MEDICION_C_HIS WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND ORDEN_MODIF=? " +
		"AND FECHA=? AND CALEN_DESP=?";
	/**
	 * Each column uses the same three fields: the value, a Null flag that starts true so an
	 * untouched field counts as SQL NULL, and a Modified flag that starts false and decides
	 * whether insert and update include the column.
	 */
	private long codPartMesAgr;
	private boolean codPartMesAgrNull = true;
	private boolean codPartMesAgrModified = false;
	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
	private long ordenModif;
	private boolean ordenModifNull = true;
	private boolean ordenModifModified = false;
	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private long calenDesp;
	private boolean calenDespNull = true;
	private boolean calenDespModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	private long flag;
	private boolean flagNull = true;
	private boolean flagModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	public CenbdmMedicionCHis() {
	}
	// Get & Set for COD_PART_MES_AGR.
	public long getCodPartMesAgr() {
		return codPartMesAgr;
	}
	/**
	 * Any set, even to the current value, marks the column modified, so the next insert or update
	 * writes it.
	 */
	public void setCodPartMesAgr(long _codPartMesAgr) {
		codPartMesAgr = _codPartMesAgr;
		codPartMesAgrModified = true;
		codPartMesAgrNull = false;
	}
	/**
	 * The primitive is zeroed, so getCodPartMesAgr returns 0 for both NULL and a real zero; only
	 * isNullCodPartMesAgr tells them apart.
	 */
	public void setNullCodPartMesAgr() {
		codPartMesAgr = 0;
		codPartMesAgrModified = true;
		codPartMesAgrNull = true;
	}
	/**
	 * Delegates to sumByCriteria with this column's name; _where is pasted in as SQL text, and the
	 * other sum methods follow the same pattern for their columns.
	 */
	public static double sumCodPartMesAgr(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_PART_MES_AGR");
	}
	public boolean isNullCodPartMesAgr() {
		return codPartMesAgrNull;
	}
	// Get & Set for COD_MEDIDA.
	public long getCodMedida() {
		return codMedida;
	}
	public void setCodMedida(long _codMedida) {
		codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
	}
	public void setNullCodMedida() {
		codMedida = 0;
		codMedidaModified = true;
		codMedidaNull = true;
	}
	public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA");
	}
	public boolean isNullCodMedida() {
		return codMedidaNull;
	}
	// Get & Set for ORDEN_MODIF.
	public long getOrdenModif() {
		return ordenModif;
	}
	public void setOrdenModif(long _ordenModif) {
		ordenModif = _ordenModif;
		ordenModifModified = true;
		ordenModifNull = false;
	}
	public void setNullOrdenModif() {
		ordenModif = 0;
		ordenModifModified = true;
		ordenModifNull = true;
	}
	public static double sumOrdenModif(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ORDEN_MODIF");
	}
	public boolean isNullOrdenModif() {
		return ordenModifNull;
	}
	// Get & Set for FECHA.
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date _fecha) {
		// The value goes through SQLLanguageHelper.simpleDateWithoutTime, and the Null flag
		// follows that result, so passing null marks the column NULL.
		fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	/**
	 * Unlike setFecha, stores the Date exactly as given without going through the helper.
	 */
	public void setFechaExtended(Date _fecha) {
		fecha = _fecha;
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	public void setNullFecha() {
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}
	public boolean isNullFecha() {
		return fechaNull;
	}
	// Get & Set for CALEN_DESP.
	public long getCalenDesp() {
		return calenDesp;
	}
	public void setCalenDesp(long _calenDesp) {
		calenDesp = _calenDesp;
		calenDespModified = true;
		calenDespNull = false;
	}
	public void setNullCalenDesp() {
		calenDesp = 0;
		calenDespModified = true;
		calenDespNull = true;
	}
	public static double sumCalenDesp(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CALEN_DESP");
	}
	public boolean isNullCalenDesp() {
		return calenDespNull;
	}
	// Get & Set for FEC_HOR_ACT.
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Same pairing as FECHA: this setter goes through the helper, while setFecHorActExtended keeps
	 * the value as given.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	// Get & Set for COD_USUARIO_ACT.
	public String getCodUsuarioAct() {
		// Returns "" both for NULL and for the literal text "null", so callers that need to tell
		// these apart must use isNullCodUsuarioAct.
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}
	public void setCodUsuarioAct(String _codUsuarioAct) {
		// Only a null argument marks the column NULL; an empty string is stored and written as a
		// real value.
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	// Get & Set for OPTIMIST_LOCK.
	public long getOptimistLock() {
		return optimistLock;
	}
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
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	// Get & Set for VALOR.
	public double getValor() {
		return valor;
	}
	public void setValor(double _valor) {
		valor = _valor;
		valorModified = true;
		valorNull = false;
	}
	public void setNullValor() {
		valor = 0.0;
		valorModified = true;
		valorNull = true;
	}
	public static double sumValor(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR");
	}
	public boolean isNullValor() {
		return valorNull;
	}
	// Get & Set for FLAG.
	public long getFlag() {
		return flag;
	}
	public void setFlag(long _flag) {
		flag = _flag;
		flagModified = true;
		flagNull = false;
	}
	public void setNullFlag() {
		flag = 0;
		flagModified = true;
		flagNull = true;
	}
	public static double sumFlag(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLAG");
	}
	public boolean isNullFlag() {
		return flagNull;
	}
	// Get & Set for OBSERVACIONES.
	public String getObservaciones() {
		// Same rule as getCodUsuarioAct: NULL and the text "null" both read back as "".
		if (observaciones == null)
			return "";
		if (observaciones.equals("null"))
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
	/**
	 * Because every field is copied through a setter, the copy has all columns marked modified, so
	 * its insert or update writes them all. Copying through the getters also means that strings
	 * holding "null" arrive as "", and that dates set with the Extended setters are passed through
	 * the helper again by setFecha and setFecHorAct.
	 */
	public CenbdmMedicionCHis copy() {
		CenbdmMedicionCHis obj1 = new CenbdmMedicionCHis();
		if (codPartMesAgrNull)
			obj1.setNullCodPartMesAgr();
		else
			obj1.setCodPartMesAgr(getCodPartMesAgr());
		if (codMedidaNull)
			obj1.setNullCodMedida();
		else
			obj1.setCodMedida(getCodMedida());
		if (ordenModifNull)
			obj1.setNullOrdenModif();
		else
			obj1.setOrdenModif(getOrdenModif());
		if (fechaNull)
			obj1.setNullFecha();
		else
			obj1.setFecha(getFecha());
		if (calenDespNull)
			obj1.setNullCalenDesp();
		else
			obj1.setCalenDesp(getCalenDesp());
		if (fecHorActNull)
			obj1.setNullFecHorAct();
		else
			obj1.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull)
			obj1.setNullCodUsuarioAct();
		else
			obj1.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull)
			obj1.setNullOptimistLock();
		else
			obj1.setOptimistLock(getOptimistLock());
		if (valorNull)
			obj1.setNullValor();
		else
			obj1.setValor(getValor());
		if (flagNull)
			obj1.setNullFlag();
		else
			obj1.setFlag(getFlag());
		if (observacionesNull)
			obj1.setNullObservaciones();
		else
			obj1.setObservaciones(getObservaciones());
		return obj1;
	}
	/* Reset modified flags */
	protected void resetModifiedFlags() {
		codPartMesAgrModified = false;
		codMedidaModified = false;
		ordenModifModified = false;
		fechaModified = false;
		calenDespModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		valorModified = false;
		flagModified = false;
		observacionesModified = false;
	}
	/* Set modified flags */
   protected void setModifiedFlags() {
		codPartMesAgrModified = true;
		codMedidaModified = true;
		ordenModifModified = true;
		fechaModified = true;
		calenDespModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		valorModified = true;
		flagModified = true;
		observacionesModified = true;
	}
	/**
	 * Builds the column list and the placeholder list in step and then binds values in the same
	 * order. Because of this, a column set only through a null setter is written as NULL, while a
	 * column never touched is left out and gets whatever default the table applies.
	 */
	public boolean insert(Connection _conn) throws SQLException {
		StringBuffer strColumns = new StringBuffer(146);
		StringBuffer strValues = new StringBuffer(33);
		// The separator starts as a space and becomes a comma after the first column, so no
		// leading comma is produced.
		char cFirstTime = ' ';
		if (codPartMesAgrModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PART_MES_AGR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ordenModifModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN_MODIF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (calenDespModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CALEN_DESP");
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
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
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
		if (flagModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG");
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
		// OPTIMIST_LOCK is always added last. If no column was modified, the separator is still a
		// space and the statement inserts only the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// Example: with only codMedida and valor set, the text is INSERT INTO
		// CENBDM_MEDICION_C_HIS( "COD_MEDIDA","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?), with
		// codMedida bound at 1, valor at 2 and the lock at 3.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDICION_C_HIS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameter indexes advance only for modified columns, so the checks below must repeat the
		// exact order used to build the column list.
		int iIndex = 1;
		try {
			ps = _conn.prepareStatement(strSentence.toString());
			if (codPartMesAgrModified) {
				if (codPartMesAgrNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codPartMesAgr);
				iIndex++;
			}
			if (codMedidaModified) {
				if (codMedidaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codMedida);
				iIndex++;
			}
			if (ordenModifModified) {
				if (ordenModifNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, ordenModif);
				iIndex++;
			}
			if (fechaModified) {
				if (fechaNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
				iIndex++;
			}
			if (calenDespModified) {
				if (calenDespNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, calenDesp);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if (valorModified) {
				if (valorNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, valor);
				iIndex++;
			}
			if (flagModified) {
				if (flagNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, flag);
				iIndex++;
			}
			if (observacionesModified) {
				if (observacionesNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;
			}
			// A new row always starts with lock 1, whatever optimistLock held before, and the
			// object is updated to match before execution.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// execute statement
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only if executeUpdate did not throw, so a failed insert keeps the Modified flags
		// for a retry.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all eleven columns with SQL_INSERT_ALL, whatever the Modified flags say, so untouched
	 * fields go in as NULL. The lock is again forced to 1.
	 */
	public boolean insertAll(Connection _conn) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _conn.prepareStatement(SQL_INSERT_ALL);
			if (codPartMesAgrNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codPartMesAgr);
				iIndex++;
			if (codMedidaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codMedida);
				iIndex++;
			if (ordenModifNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, ordenModif);
				iIndex++;
			if (fechaNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
				iIndex++;
			if (calenDespNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, calenDesp);
				iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			if (valorNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, valor);
				iIndex++;
			if (flagNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, flag);
				iIndex++;
			if (observacionesNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
				iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// execute statement
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Builds a SET list from the modified columns plus the next lock value, then matches the row
	 * on the five keys and the current lock. If another writer changed the lock first, zero rows
	 * match and the call throws.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(168);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (codPartMesAgrModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PART_MES_AGR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordenModifModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN_MODIF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (calenDespModified) {
			strSet.append(cFirstTime);
			strSet.append("CALEN_DESP");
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
		if (valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flagModified) {
			strSet.append(cFirstTime);
			strSet.append("FLAG");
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
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no modified column, no statement runs and the method still returns true, so the
		// lock is not bumped.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(142 + strSet.length());
			strSentence.append("UPDATE CENBDM_MEDICION_C_HIS SET ");
			strSentence.append(strSet);
			strSentence.append(
				" WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND ORDEN_MODIF=? AND FECHA=? AND CALEN_DESP=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (codPartMesAgrModified) {
					if (codPartMesAgrNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codPartMesAgr);
					iIndex++;
				}
				if (codMedidaModified) {
					if (codMedidaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codMedida);
					iIndex++;
				}
				if (ordenModifModified) {
					if (ordenModifNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, ordenModif);
					iIndex++;
				}
				if (fechaModified) {
					if (fechaNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
					iIndex++;
				}
				if (calenDespModified) {
					if (calenDespNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, calenDesp);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if (valorModified) {
					if (valorNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valor);
					iIndex++;
				}
				if (flagModified) {
					if (flagNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, flag);
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, observaciones);
					iIndex++;
				}
				// The lock cycles from 1 to 99: for example, 5 becomes 6 and 99 becomes 1, and any
				// value of 99 or more also restarts at 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE keys are bound from the current fields, the same values just sent in
				// SET. A key changed in memory is therefore looked up by its new value, and a key
				// marked NULL is bound as 0.
				psUpdate.setLong(iIndex, codPartMesAgr);
				iIndex++;
				psUpdate.setLong(iIndex, codMedida);
				iIndex++;
				psUpdate.setLong(iIndex, ordenModif);
				iIndex++;
				// fecha must be non-null here, because getTime is called on it directly.
				psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
				iIndex++;
				psUpdate.setLong(iIndex, calenDesp);
				iIndex++;
				// The old lock goes into WHERE while the new one went into SET, so the row matches
				// only if no one else has bumped the lock since it was read.
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means either no row has these keys or its lock differs; in either case
				// the in-memory lock and flags are left unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_C_HIS");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new lock value only after the row really changed, so a
			// following update matches it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes by the five keys and the current lock, and throws GcgcCorruptedRegisterException
	 * when nothing matched. fecha must be non-null.
	 */
	public boolean delete(Connection _conn) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _conn.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codPartMesAgr);
			iIndex++;
			ps.setLong(iIndex, codMedida);
			iIndex++;
			ps.setLong(iIndex, ordenModif);
			iIndex++;
			ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
			iIndex++;
			ps.setLong(iIndex, calenDesp);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_C_HIS");
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns the row with the given keys, or null when there is none. Only the first matching row
	 * is loaded, and FECHA is compared as a Timestamp built from _fecha.
	 */
	public static CenbdmMedicionCHis read(Connection _conn, long _codPartMesAgr, long _codMedida, long _ordenModif, Date _fecha, long _calenDesp) throws SQLException {
		CenbdmMedicionCHis refCenbdmMedicionCHis = new CenbdmMedicionCHis();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _conn.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codPartMesAgr);
		iIndex++;
		ps.setLong(iIndex, _codMedida);
		iIndex++;
		ps.setLong(iIndex, _ordenModif);
		iIndex++;
		ps.setTimestamp(iIndex, new Timestamp(_fecha.getTime()));
		iIndex++;
		ps.setLong(iIndex, _calenDesp);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdmMedicionCHis.loadResultSet(rs);
		else
			refCenbdmMedicionCHis = null;
		ps.close();
		return refCenbdmMedicionCHis;
	}
	/**
	 * Fills every field from the current row of _rs, using wasNull right after each read to set
	 * the Null flag. It then clears the Modified flags, so a loaded object only writes what is
	 * changed later.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
	    codPartMesAgr = _rs.getLong("COD_PART_MES_AGR");
	    codPartMesAgrNull = _rs.wasNull();
	    codMedida = _rs.getLong("COD_MEDIDA");
	    codMedidaNull = _rs.wasNull();
	    ordenModif = _rs.getLong("ORDEN_MODIF");
	    ordenModifNull = _rs.wasNull();
	    // getDate serves only as the NULL test; the value is taken with getTimestamp, so the time
	    // of day stored in the column is kept.
	    if (_rs.getDate("FECHA") != null)
			fecha = new Date(_rs.getTimestamp("FECHA").getTime());
		else
			fecha = null;
	    // wasNull refers to the last read made, which is getTimestamp for a present value and
	    // getDate for NULL, and either way it matches the check above.
	    fechaNull = _rs.wasNull();
	    calenDesp = _rs.getLong("CALEN_DESP");
	    calenDespNull = _rs.wasNull();
	    if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
	    fecHorActNull = _rs.wasNull();
	    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
	    codUsuarioActNull = _rs.wasNull();
	    optimistLock = _rs.getLong("OPTIMIST_LOCK");
	    optimistLockNull = _rs.wasNull();
	    valor = _rs.getDouble("VALOR");
	    valorNull = _rs.wasNull();
	    flag = _rs.getLong("FLAG");
	    flagNull = _rs.wasNull();
	    observaciones = _rs.getString("OBSERVACIONES");
	    observacionesNull = _rs.wasNull();
		// Reset all modified flags
		resetModifiedFlags();
	}
	/**
	 * Loads every matching row into a Vector, which is empty when nothing matches. _where and
	 * _sort are inserted verbatim as SQL text after WHERE and ORDER BY, and either is skipped when
	 * null or blank.
	 */
	public static Vector search(Connection _conn, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MEDICION_C_HIS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmMedicionCHises = new Vector();
		while (ls_rs.next())
		{
			CenbdmMedicionCHis myCenbdmMedicionCHis = new CenbdmMedicionCHis();
			myCenbdmMedicionCHis.loadResultSet(ls_rs);
			myCenbdmMedicionCHises.addElement(myCenbdmMedicionCHis);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMedicionCHises;
	}
	/**
	 * The Statement is left open and owned by the returned iterator; the caller must call its
	 * close so that the Statement and ResultSet are released.
	 */
	public static ISQLIterator searchIterator(Connection _conn, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MEDICION_C_HIS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmMedicionCHises = new SQLIterator(ls_rs);
		return itCenbdmMedicionCHises;
	}
	/**
	 * COUNT always yields exactly one row, so the single next call never finds an empty result,
	 * even when no rows match.
	 */
	public static long countByCriteria(Connection _conn, String _where) throws SQLException {
		long ll_recordCount = 0;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICION_C_HIS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Shared by the per-column sum methods. _columnName and _where go straight into the SQL text.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		double ld_sumatory = 0;
		String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENBDM_MEDICION_C_HIS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows is SQL NULL, and getDouble turns that into 0.0, so an empty match
		// returns 0 rather than null.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Runs an aggregate named by _function over one column and returns a single value. It returns
	 * null when the aggregate is NULL, for example MAX over no rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		Object obj_result = null;
		String query = "SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENBDM_MEDICION_C_HIS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal from the driver becomes a Double and a Timestamp becomes a
			// java.sql.Date; any other type is returned as the driver gave it.
			if(obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if(obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * _columnName may be any column; the result type depends on it, for example a Double for VALOR
	 * or a Date for FECHA.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	public void newId(Connection _connection) throws SQLException {
	}
	/**
	 * Takes a connection from the Pool singleton, runs newId(Connection) on it and returns it to
	 * the pool in finally, even if that call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	/**
	 * Wraps an open ResultSet and turns it into a cursor of CenbdmMedicionCHis objects, creating
	 * one object per row only when next is called.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * Holds whether the cursor currently sits on an unread row; each read of a row advances it
		 * one row further.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// The first row is fetched here, so hasNext is correct before any call to next, and an
			// empty result gives false at once.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row and only then advances, so the returned object is never
		 * overwritten by the next row. When no rows are left it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdmMedicionCHis myCenbdmMedicionCHis = new CenbdmMedicionCHis();
				myCenbdmMedicionCHis.loadResultSet(rs);
				ne = rs.next();
				return myCenbdmMedicionCHis;
			}
			throw new NoSuchElementException();
		}
		/**
		 * Closes the Statement that searchIterator created and left open, then the ResultSet; the
		 * ResultSet is closed second because getStatement needs it still open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
