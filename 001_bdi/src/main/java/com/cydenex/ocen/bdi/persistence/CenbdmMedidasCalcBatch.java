/*
 * Maps one row of table CENBDM_MEDIDAS_CALC_BATCH, keyed by ID_BATCH, to an object in which each
 * of the thirteen columns has a value field, a null flag and a modified flag. Setters mark a
 * column as modified and set its null flag. insert and update build their column lists only from
 * modified columns, bind values in that same fixed order, and clear the flags afterwards;
 * loadResultSet fills every field from a row and also clears them. OPTIMIST_LOCK acts as a version
 * counter: inserts store 1, update and delete match the row on both ID_BATCH and the in-memory
 * lock, and update advances it. Static methods run counts, sums, MIN/MAX and searches with
 * caller-supplied WHERE text, returning either a filled Vector or a lazy iterator that the caller
 * must close.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdmMedidasCalcBatch {

	/* CONSTANT SQL STATEMENTS */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDAS_CALC_BATCH(ID_BATCH,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MEDIDA,F_ACTIVO,FECHA_INI,FECHA_FIN,NUM_PERIODOS,PERIOD_RECUP,ID_ZONA_HORARIA,HORA_BASE_EJEC,MINUTO_BASE_EJEC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Both placeholders are bound from the in-memory idBatch and optimistLock, so the delete
	 * matches only if the row still carries the lock value this object last read or wrote.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDAS_CALC_BATCH WHERE ID_BATCH=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so that loadResultSet can look each one up by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDAS_CALC_BATCH WHERE ID_BATCH=?"; 

	/* MEMBER PROPERTIES */
	private long idBatch;
	/** Flag that indicates if the idBatch is null */
	private boolean idBatchNull;
	/**
	 * Set by every setter and setNull method. insert and update write a column only while its flag
	 * is true, and resetModifiedFlags clears all of these flags after a successful write or load.
	 */
	private boolean idBatchModified = false;

	/**
	 * Held as java.sql.Date. setFecHorAct strips the time part through SQLLanguageHelper while
	 * setFecHorActExtended keeps it, and every write binds the full millisecond value as a
	 * Timestamp.
	 */
	private Date fecHorAct;
	/** Flag that indicates if the fecHorAct is null */
	private boolean fecHorActNull;
	private boolean fecHorActModified = false;

	/**
	 * May hold the literal text "null". The getter reports that as an empty string, but writes
	 * send the stored text as it is.
	 */
	private String codUsuarioAct;
	/** Flag that indicates if the codUsuarioAct is null */
	private boolean codUsuarioActNull;
	private boolean codUsuarioActModified = false;

	/**
	 * Version counter compared by update and delete. Insert sets it to 1 and a successful update
	 * advances it, so it must come from a read or an earlier write before those calls.
	 */
	private long optimistLock;
	/** Flag that indicates if the optimistLock is null */
	private boolean optimistLockNull;
	private boolean optimistLockModified = false;

	/**
	 * Numeric columns like this hold 0 while their null flag is set, so test isNullCodMedida
	 * rather than comparing the value with 0.
	 */
	private long codMedida;
	/** Flag that indicates if the codMedida is null */
	private boolean codMedidaNull;
	private boolean codMedidaModified = false;

	/**
	 * Same null and "null"-text handling as codUsuarioAct.
	 */
	private String fActivo;
	/** Flag that indicates if the fActivo is null */
	private boolean fActivoNull;
	private boolean fActivoModified = false;

	/**
	 * Truncated to the date by setFechaIni and kept whole by setFechaIniExtended.
	 */
	private Date fechaIni;
	/** Flag that indicates if the fechaIni is null */
	private boolean fechaIniNull;
	private boolean fechaIniModified = false;

	private Date fechaFin;
	/** Flag that indicates if the fechaFin is null */
	private boolean fechaFinNull;
	private boolean fechaFinModified = false;

	private long numPeriodos;
	/** Flag that indicates if the numPeriodos is null */
	private boolean numPeriodosNull;
	private boolean numPeriodosModified = false;

	private long periodRecup;
	/** Flag that indicates if the periodRecup is null */
	private boolean periodRecupNull;
	private boolean periodRecupModified = false;

	private long idZonaHoraria;
	/** Flag that indicates if the idZonaHoraria is null */
	private boolean idZonaHorariaNull;
	private boolean idZonaHorariaModified = false;

	private long horaBaseEjec;
	/** Flag that indicates if the horaBaseEjec is null */
	private boolean horaBaseEjecNull;
	private boolean horaBaseEjecModified = false;

	private long minutoBaseEjec;
	/** Flag that indicates if the minutoBaseEjec is null */
	private boolean minutoBaseEjecNull;
	private boolean minutoBaseEjecModified = false;

	public long getIdBatch() {
		return this.idBatch;
	}

	/**
	 * Any primitive value clears the null flag; only setNullIdBatch makes the column write as SQL
	 * NULL.
	 */
	public void setIdBatch(long _idBatch) {
		this.idBatch = _idBatch;
		this.idBatchModified = true;
		this.idBatchNull = false;
	}

	/**
	 * Zeroes the value so the getter returns 0, but writes bind SQL NULL because they test the
	 * flag, not the value.
	 */
	public void setNullIdBatch() {
		this.idBatch = 0L;
		this.idBatchModified = true;
		this.idBatchNull = true;
	}
	/**
	 * Returns 0 when no rows match or all values are NULL, since SUM then yields NULL and JDBC
	 * getDouble reports NULL as 0.
	 */
	public static double sumIdBatch(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "ID_BATCH");
	}
	public boolean isNullIdBatch() {
		return this.idBatchNull;
	}

	/**
	 * Returns the stored reference itself, so a caller that mutates the returned Date changes this
	 * object without setting the modified flag.
	 */
	public Date getFecHorAct() {
		return (this.fecHorAct);
	}

	/**
	 * The null flag follows the result of simpleDateWithoutTime, not the argument.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**
	 * Keeps the time of day; use this when the full timestamp must reach the database.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/**
	 * Both a Java null and the four-character text "null" come back as an empty string, so the
	 * result alone cannot tell SQL NULL from an empty value; use isNullCodUsuarioAct for that.
	 */
	public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null) return "";
		if (this.codUsuarioAct.equals("null")) return "";
		return this.codUsuarioAct;
	}

	/**
	 * Unlike the numeric setters, passing null here marks the column as NULL, which has the same
	 * effect as setNullCodUsuarioAct.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = this.codUsuarioAct == null;
	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Normally called by insert, insertAll and update after their writes. Setting it by hand
	 * changes which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/**
	 * OPTIMIST_LOCK is never part of the modified-flag logic in insert or update, but it can still
	 * be summed like any numeric column.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getCodMedida() {
		return this.codMedida;
	}

	public void setCodMedida(long _codMedida) {
		this.codMedida = _codMedida;
		this.codMedidaModified = true;
		this.codMedidaNull = false;
	}

	public void setNullCodMedida() {
		this.codMedida = 0L;
		this.codMedidaModified = true;
		this.codMedidaNull = true;
	}
	public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "COD_MEDIDA");
	}
	public boolean isNullCodMedida() {
		return this.codMedidaNull;
	}

	/**
	 * Same empty-string mapping as getCodUsuarioAct.
	 */
	public String getFActivo() {
		if (this.fActivo == null) return "";
		if (this.fActivo.equals("null")) return "";
		return this.fActivo;
	}

	public void setFActivo(String _fActivo) {
		this.fActivo = _fActivo;
		this.fActivoModified = true;
		this.fActivoNull = this.fActivo == null;
	}

	public void setNullFActivo() {
		this.fActivo = null;
		this.fActivoModified = true;
		this.fActivoNull = true;
	}

	public boolean isNullFActivo() {
		return this.fActivoNull;
	}

	public Date getFechaIni() {
		return (this.fechaIni);
	}

	/**
	 * Truncates to the date through SQLLanguageHelper; setFechaIniExtended keeps the time.
	 */
	public void setFechaIni(Date _fechaIni) {
		this.fechaIni = SQLLanguageHelper.simpleDateWithoutTime(_fechaIni);
		this.fechaIniModified = true;
		this.fechaIniNull = this.fechaIni == null;
	}

	public void setFechaIniExtended(Date _fechaIni) {
		this.fechaIni = _fechaIni;
		this.fechaIniModified = true;
		this.fechaIniNull = this.fechaIni == null;
	}

	public void setNullFechaIni() {
		this.fechaIni = null;
		this.fechaIniModified = true;
		this.fechaIniNull = true;
	}

	public boolean isNullFechaIni() {
		return this.fechaIniNull;
	}

	public Date getFechaFin() {
		return (this.fechaFin);
	}

	/**
	 * Truncates to the date; setFechaFinExtended keeps the time.
	 */
	public void setFechaFin(Date _fechaFin) {
		this.fechaFin = SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
		this.fechaFinModified = true;
		this.fechaFinNull = this.fechaFin == null;
	}

	public void setFechaFinExtended(Date _fechaFin) {
		this.fechaFin = _fechaFin;
		this.fechaFinModified = true;
		this.fechaFinNull = this.fechaFin == null;
	}

	public void setNullFechaFin() {
		this.fechaFin = null;
		this.fechaFinModified = true;
		this.fechaFinNull = true;
	}

	public boolean isNullFechaFin() {
		return this.fechaFinNull;
	}

	public long getNumPeriodos() {
		return this.numPeriodos;
	}

	/**
	 * Clears the null flag for any value, including 0 and negatives; no range check is made.
	 */
	public void setNumPeriodos(long _numPeriodos) {
		this.numPeriodos = _numPeriodos;
		this.numPeriodosModified = true;
		this.numPeriodosNull = false;
	}

	public void setNullNumPeriodos() {
		this.numPeriodos = 0L;
		this.numPeriodosModified = true;
		this.numPeriodosNull = true;
	}
	public static double sumNumPeriodos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "NUM_PERIODOS");
	}
	public boolean isNullNumPeriodos() {
		return this.numPeriodosNull;
	}

	public long getPeriodRecup() {
		return this.periodRecup;
	}

	public void setPeriodRecup(long _periodRecup) {
		this.periodRecup = _periodRecup;
		this.periodRecupModified = true;
		this.periodRecupNull = false;
	}

	public void setNullPeriodRecup() {
		this.periodRecup = 0L;
		this.periodRecupModified = true;
		this.periodRecupNull = true;
	}
	public static double sumPeriodRecup(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "PERIOD_RECUP");
	}
	public boolean isNullPeriodRecup() {
		return this.periodRecupNull;
	}

	public long getIdZonaHoraria() {
		return this.idZonaHoraria;
	}

	public void setIdZonaHoraria(long _idZonaHoraria) {
		this.idZonaHoraria = _idZonaHoraria;
		this.idZonaHorariaModified = true;
		this.idZonaHorariaNull = false;
	}

	public void setNullIdZonaHoraria() {
		this.idZonaHoraria = 0L;
		this.idZonaHorariaModified = true;
		this.idZonaHorariaNull = true;
	}
	public static double sumIdZonaHoraria(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "ID_ZONA_HORARIA");
	}
	public boolean isNullIdZonaHoraria() {
		return this.idZonaHorariaNull;
	}

	public long getHoraBaseEjec() {
		return this.horaBaseEjec;
	}

	/**
	 * Any long is stored and written without a range check.
	 */
	public void setHoraBaseEjec(long _horaBaseEjec) {
		this.horaBaseEjec = _horaBaseEjec;
		this.horaBaseEjecModified = true;
		this.horaBaseEjecNull = false;
	}

	public void setNullHoraBaseEjec() {
		this.horaBaseEjec = 0L;
		this.horaBaseEjecModified = true;
		this.horaBaseEjecNull = true;
	}
	public static double sumHoraBaseEjec(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "HORA_BASE_EJEC");
	}
	public boolean isNullHoraBaseEjec() {
		return this.horaBaseEjecNull;
	}

	public long getMinutoBaseEjec() {
		return this.minutoBaseEjec;
	}

	public void setMinutoBaseEjec(long _minutoBaseEjec) {
		this.minutoBaseEjec = _minutoBaseEjec;
		this.minutoBaseEjecModified = true;
		this.minutoBaseEjecNull = false;
	}

	public void setNullMinutoBaseEjec() {
		this.minutoBaseEjec = 0L;
		this.minutoBaseEjecModified = true;
		this.minutoBaseEjecNull = true;
	}
	public static double sumMinutoBaseEjec(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "MINUTO_BASE_EJEC");
	}
	public boolean isNullMinutoBaseEjec() {
		return this.minutoBaseEjecNull;
	}






	/* CONSTRUCTOR: all properties start as null */
	public CenbdmMedidasCalcBatch ()
	{
		// Every column starts null and unmodified, so an insert right after construction writes
		// only OPTIMIST_LOCK unless setters were called first.
		this.idBatchNull=true;
		this.fecHorActNull=true;
		this.codUsuarioActNull=true;
		this.optimistLockNull=true;
		this.codMedidaNull=true;
		this.fActivoNull=true;
		this.fechaIniNull=true;
		this.fechaFinNull=true;
		this.numPeriodosNull=true;
		this.periodRecupNull=true;
		this.idZonaHorariaNull=true;
		this.horaBaseEjecNull=true;
		this.minutoBaseEjecNull=true;

	}
	/** Copies this object. Properties that can be null are initialized to null
	*/
	public CenbdmMedidasCalcBatch copy()
	{
		// Each column goes through its setter or setNull method, so the copy has every modified
		// flag set, and an insert or update on it sends all columns.
		CenbdmMedidasCalcBatch newObj = new CenbdmMedidasCalcBatch();
		if (this.idBatchNull) {
			newObj.setNullIdBatch();
		} else {
			newObj.setIdBatch(this.getIdBatch());
		}
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.codMedidaNull) {
			newObj.setNullCodMedida();
		} else {
			newObj.setCodMedida(this.getCodMedida());
		}
		if (this.fActivoNull) {
			newObj.setNullFActivo();
		} else {
			newObj.setFActivo(this.getFActivo());
		}
		if (this.fechaIniNull) {
			newObj.setNullFechaIni();
		} else {
			newObj.setFechaIni(this.getFechaIni());
		}
		if (this.fechaFinNull) {
			newObj.setNullFechaFin();
		} else {
			newObj.setFechaFin(this.getFechaFin());
		}
		if (this.numPeriodosNull) {
			newObj.setNullNumPeriodos();
		} else {
			newObj.setNumPeriodos(this.getNumPeriodos());
		}
		if (this.periodRecupNull) {
			newObj.setNullPeriodRecup();
		} else {
			newObj.setPeriodRecup(this.getPeriodRecup());
		}
		if (this.idZonaHorariaNull) {
			newObj.setNullIdZonaHoraria();
		} else {
			newObj.setIdZonaHoraria(this.getIdZonaHoraria());
		}
		if (this.horaBaseEjecNull) {
			newObj.setNullHoraBaseEjec();
		} else {
			newObj.setHoraBaseEjec(this.getHoraBaseEjec());
		}
		if (this.minutoBaseEjecNull) {
			newObj.setNullMinutoBaseEjec();
		} else {
			newObj.setMinutoBaseEjec(this.getMinutoBaseEjec());
		}

		return newObj;
	}

	/* RESET */
	protected void resetModifiedFlags()
	{
		// Called after insert, insertAll, a successful update and loadResultSet, so a following
		// update sends only the columns changed since then.
		this.idBatchModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.codMedidaModified = false;
		this.fActivoModified = false;
		this.fechaIniModified = false;
		this.fechaFinModified = false;
		this.numPeriodosModified = false;
		this.periodRecupModified = false;
		this.idZonaHorariaModified = false;
		this.horaBaseEjecModified = false;
		this.minutoBaseEjecModified = false;

	}
	/** Sets all modified flags */
	protected void setModifiedFlags()
	{
		// Used by delete. Afterwards, an update would list every column in its SET clause but
		// match on the deleted row's key and lock, find no row and throw.
		this.idBatchModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.codMedidaModified = true;
		this.fActivoModified = true;
		this.fechaIniModified = true;
		this.fechaFinModified = true;
		this.numPeriodosModified = true;
		this.periodRecupModified = true;
		this.idZonaHorariaModified = true;
		this.horaBaseEjecModified = true;
		this.minutoBaseEjecModified = true;

	}

	/** 
	Inserts this object into the database, only flagged parameters are considered.
	*/
	public boolean insert(Connection _connection) throws SQLException
	{
		// Column and placeholder lists are built in parallel from the modified flags. cFirstTime
		// is a space before the first entry and a comma after it, giving for example '
		// "ID_BATCH","COD_MEDIDA","OPTIMIST_LOCK"' and ' ?,?,?'.
		StringBuffer strColumns = new StringBuffer(191);
		StringBuffer strValues = new StringBuffer(39);
		char cFirstTime = ' ';

		if (idBatchModified)
		{
			// Column names are double-quoted here, unlike in update; in standard SQL that makes
			// them exact-case identifiers.
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_BATCH"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codMedidaModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_MEDIDA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fActivoModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("F_ACTIVO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaIniModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_INI"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaFinModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_FIN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (numPeriodosModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NUM_PERIODOS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (periodRecupModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PERIOD_RECUP"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (idZonaHorariaModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_ZONA_HORARIA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (horaBaseEjecModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("HORA_BASE_EJEC"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (minutoBaseEjecModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("MINUTO_BASE_EJEC"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended last regardless of optimistLockModified. The statement
		// therefore always has at least one column, and the final placeholder is always the lock.
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		// With only idBatch set, the result is INSERT INTO CENBDM_MEDIDAS_CALC_BATCH(
		// "ID_BATCH","OPTIMIST_LOCK") VALUES ( ?,?).
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDIDAS_CALC_BATCH(");
		strSentence.append(strColumns); strSentence.append(") VALUES (");
		strSentence.append(strValues); strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
			
		try {
			// Binding must visit the flags in exactly the order used to build the column list,
			// because iIndex counts placeholders by position.
			ps = _connection.prepareStatement(strSentence.toString());
			if (idBatchModified)
			{
				if (this.idBatchNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idBatch);
				}
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// A Timestamp built from the millisecond value is bound, so whatever time of
					// day the Date carries is sent.
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}
			if (codMedidaModified)
			{
				if (this.codMedidaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.codMedida);
				}
				iIndex++;
			}
			if (fActivoModified)
			{
				if (this.fActivoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.fActivo);
				}
				iIndex++;
			}
			if (fechaIniModified)
			{
				if (this.fechaIniNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.fechaIni.getTime()));
				}
				iIndex++;
			}
			if (fechaFinModified)
			{
				if (this.fechaFinNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.fechaFin.getTime()));
				}
				iIndex++;
			}
			if (numPeriodosModified)
			{
				if (this.numPeriodosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.numPeriodos);
				}
				iIndex++;
			}
			if (periodRecupModified)
			{
				if (this.periodRecupNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.periodRecup);
				}
				iIndex++;
			}
			if (idZonaHorariaModified)
			{
				if (this.idZonaHorariaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idZonaHoraria);
				}
				iIndex++;
			}
			if (horaBaseEjecModified)
			{
				if (this.horaBaseEjecNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.horaBaseEjec);
				}
				iIndex++;
			}
			if (minutoBaseEjecModified)
			{
				if (this.minutoBaseEjecNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.minutoBaseEjec);
				}
				iIndex++;
			}

			// The row is always created with lock 1, whatever the field held before, and the field
			// is set to match so a later update or delete targets version 1.
			ps.setLong(iIndex, 1);
			this.setOptimistLock( 1);

			ps.executeUpdate();

		} finally {
			if (ps != null) ps.close();
		}
		// Reached only when no SQLException was thrown; the method always returns true, so failure
		// is reported only by exception.
		resetModifiedFlags();
		return true;
	}



	/**
	Inserts this object into the database, even null properties are been considered.
	the primary key have to be provided, the optimist lock is init to 1.
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		// Binds all thirteen placeholders in SQL_INSERT_ALL order, ignoring modified flags.
		// Columns whose null flag is set are written as SQL NULL rather than omitted.
		PreparedStatement ps = null;
		int iIndex = 1;
			
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idBatchNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idBatch);
			}
			iIndex++;

			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;

			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;

			if (this.codMedidaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.codMedida);
			}
			iIndex++;

			if (this.fActivoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.fActivo);
			}
			iIndex++;

			if (this.fechaIniNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fechaIni.getTime()));
			}
			iIndex++;

			if (this.fechaFinNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fechaFin.getTime()));
			}
			iIndex++;

			if (this.numPeriodosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.numPeriodos);
			}
			iIndex++;

			if (this.periodRecupNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.periodRecup);
			}
			iIndex++;

			if (this.idZonaHorariaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idZonaHoraria);
			}
			iIndex++;

			if (this.horaBaseEjecNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.horaBaseEjec);
			}
			iIndex++;

			if (this.minutoBaseEjecNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.minutoBaseEjec);
			}
			iIndex++;

			// The thirteenth placeholder is OPTIMIST_LOCK, always bound to 1.
			ps.setLong(iIndex, 1);
			this.setOptimistLock( 1);

			ps.executeUpdate();

		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** 
	Updates this object into the database, only flagged parameters are considered.
	We use the primary keys and the optimist lock as where condition.
	@exception GcgcCorruptedRegisterException if the row has been modificated or nou 
			exist.
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// The SET clause lists the modified columns plus OPTIMIST_LOCK. If no other column is
		// modified, hasColumnToUpdate stays false, no statement runs, and the method still returns
		// true.
		StringBuffer strSet = new StringBuffer(217);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// This initial 1 is replaced before use by the value computed from optimistLock just
		// before execution.
		long lNextOptimistLock = 1;

		if (idBatchModified)
		{
			// Names are unquoted here; with idBatch and codMedida modified the clause reads "
			// ID_BATCH=?,COD_MEDIDA=?,OPTIMIST_LOCK=?".
			strSet.append(cFirstTime); strSet.append("ID_BATCH"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (codMedidaModified)
		{
			strSet.append(cFirstTime); strSet.append("COD_MEDIDA"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (fActivoModified)
		{
			strSet.append(cFirstTime); strSet.append("F_ACTIVO"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (fechaIniModified)
		{
			strSet.append(cFirstTime); strSet.append("FECHA_INI"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (fechaFinModified)
		{
			strSet.append(cFirstTime); strSet.append("FECHA_FIN"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (numPeriodosModified)
		{
			strSet.append(cFirstTime); strSet.append("NUM_PERIODOS"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (periodRecupModified)
		{
			strSet.append(cFirstTime); strSet.append("PERIOD_RECUP"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (idZonaHorariaModified)
		{
			strSet.append(cFirstTime); strSet.append("ID_ZONA_HORARIA"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (horaBaseEjecModified)
		{
			strSet.append(cFirstTime); strSet.append("HORA_BASE_EJEC"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (minutoBaseEjecModified)
		{
			strSet.append(cFirstTime); strSet.append("MINUTO_BASE_EJEC"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		// The lock assignment is always appended; hasColumnToUpdate decides whether the statement
		// runs at all.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(74 + strSet.length());
			strSentence.append("UPDATE CENBDM_MEDIDAS_CALC_BATCH SET ");
			strSentence.append(strSet);
			// The row is matched on the key and the lock value this object holds, so a row changed
			// by another writer since it was read no longer matches.
			strSentence.append(" WHERE ID_BATCH=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Same flag order as the SET clause, so each value lands on its placeholder.
				if (idBatchModified)
				{
					if (this.idBatchNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idBatch);
					}
					iIndex++;
				}

				if (fecHorActModified)
				{
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUsuarioAct);
					}
					iIndex++;
				}
				if (codMedidaModified)
				{
					if (this.codMedidaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.codMedida);
					}
					iIndex++;
				}
				if (fActivoModified)
				{
					if (this.fActivoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.fActivo);
					}
					iIndex++;
				}
				if (fechaIniModified)
				{
					if (this.fechaIniNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fechaIni.getTime()));
					}
					iIndex++;
				}
				if (fechaFinModified)
				{
					if (this.fechaFinNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fechaFin.getTime()));
					}
					iIndex++;
				}
				if (numPeriodosModified)
				{
					if (this.numPeriodosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.numPeriodos);
					}
					iIndex++;
				}
				if (periodRecupModified)
				{
					if (this.periodRecupNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.periodRecup);
					}
					iIndex++;
				}
				if (idZonaHorariaModified)
				{
					if (this.idZonaHorariaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idZonaHoraria);
					}
					iIndex++;
				}
				if (horaBaseEjecModified)
				{
					if (this.horaBaseEjecNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.horaBaseEjec);
					}
					iIndex++;
				}
				if (minutoBaseEjecModified)
				{
					if (this.minutoBaseEjecNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.minutoBaseEjec);
					}
					iIndex++;
				}
				// With values from 1, the lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99,
				// and 99 wraps to 1. Any value of 99 or more also gives 1.
				if (this.optimistLock < 99)lNextOptimistLock = this.optimistLock + 1;
				else lNextOptimistLock = 1;
				// Binds the new lock for SET, then ID_BATCH and the old lock for WHERE, matching
				// the last three placeholders.
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex, idBatch); iIndex++;
				psUpdate.setLong(iIndex, optimistLock);


				// Zero rows means the key is absent or the lock has changed since this object read
				// it. The exception skips the code below, so the field and flags keep their
				// previous state.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_CALC_BATCH");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			// Advanced only after a successful write, so the next update or delete matches the
			// row's new lock.
			this.setOptimistLock( lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/** 
	Deletes this object, we use the primary keys as 'where' condition, and we 
	verify the optimist lock
	@exception GcgcCorruptedRegisterException if the row has been modificated or nou 
			exist.
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
			
		try
		{
			// Modified flags play no part here; only the current idBatch and optimistLock are
			// bound.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idBatch); iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows means the key is missing or the stored lock no longer equals this object's
			// value.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_CALC_BATCH");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}
		this.setModifiedFlags();  // To avoid any next operation in the object
		return true;
	}

	/** 
	Reads this object from database, we use the key that uniquely identify the record 
	'where' condition. If there is no such record null is returned.
	*/
	
	public static CenbdmMedidasCalcBatch read(Connection _connection, long _idBatch) throws SQLException
	{
		// Returns null when no row has the key; otherwise it returns an object loaded from the
		// row, with all modified flags clear.
		CenbdmMedidasCalcBatch refCenbdmMedidasCalcBatch = new CenbdmMedidasCalcBatch();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idBatch); iIndex++;
		
		ResultSet rs = ps.executeQuery();
		// Only the first matching row is loaded.
		if (rs.next())
			refCenbdmMedidasCalcBatch.loadResultSet(rs);
		else
			refCenbdmMedidasCalcBatch = null;
		// Under JDBC, closing the statement also closes its open ResultSet.
		ps.close();
		return refCenbdmMedidasCalcBatch;
	}

	/** Loads this object from the current row of the ResultSet */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each getter is followed at once by wasNull, which reports on the most recent column
		// read; moving either call would set the wrong null flag.
		this.idBatch = _rs.getLong("ID_BATCH");
		this.idBatchNull = _rs.wasNull();

		// getDate is called twice when the value is present, and the wasNull below then refers to
		// the second call; when the value is NULL it refers to the first call and the field stays
		// null.
		if (_rs.getDate("FEC_HOR_ACT") != null) { this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); } else { this.fecHorAct = null; }
		this.fecHorActNull = _rs.wasNull();

		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.codMedida = _rs.getLong("COD_MEDIDA");
		this.codMedidaNull = _rs.wasNull();

		this.fActivo = _rs.getString("F_ACTIVO");
		this.fActivoNull = _rs.wasNull();

		if (_rs.getDate("FECHA_INI") != null) { this.fechaIni = new Date(_rs.getDate("FECHA_INI").getTime()); } else { this.fechaIni = null; }
		this.fechaIniNull = _rs.wasNull();

		if (_rs.getDate("FECHA_FIN") != null) { this.fechaFin = new Date(_rs.getDate("FECHA_FIN").getTime()); } else { this.fechaFin = null; }
		this.fechaFinNull = _rs.wasNull();

		this.numPeriodos = _rs.getLong("NUM_PERIODOS");
		this.numPeriodosNull = _rs.wasNull();

		this.periodRecup = _rs.getLong("PERIOD_RECUP");
		this.periodRecupNull = _rs.wasNull();

		this.idZonaHoraria = _rs.getLong("ID_ZONA_HORARIA");
		this.idZonaHorariaNull = _rs.wasNull();

		this.horaBaseEjec = _rs.getLong("HORA_BASE_EJEC");
		this.horaBaseEjecNull = _rs.wasNull();

		this.minutoBaseEjec = _rs.getLong("MINUTO_BASE_EJEC");
		this.minutoBaseEjecNull = _rs.wasNull();
		// Clearing the flags here means a freshly loaded object updates nothing until a setter is
		// called.
		resetModifiedFlags();
		return;
	}

	
	/**
	Search CenbdmMedidasCalcBatches objects into the database.
	@param _where is the 'where' condition, null is valid.
	@param _sort a list of coluns to sort.
	@return an initialized vector of 'CenbdmMedidasCalcBatch' objects.
	*/
	@SuppressWarnings("unchecked")
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// The where and sort texts are inserted into the SQL as given, so they must be valid SQL
		// fragments for this table; a null or blank value omits its clause.
		String query = "SELECT * FROM CENBDM_MEDIDAS_CALC_BATCH ";
		if (_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
		if (_sort!=null&&_sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// Every row is loaded before returning, so the whole result is held in memory;
		// searchIterator loads one row per next() call instead.
		Vector myCenbdmMedidasCalcBatches = new Vector();
		while(ls_rs.next())
		{
			CenbdmMedidasCalcBatch myCenbdmMedidasCalcBatch = new CenbdmMedidasCalcBatch();
			myCenbdmMedidasCalcBatch.loadResultSet(ls_rs);
			myCenbdmMedidasCalcBatches.addElement(myCenbdmMedidasCalcBatch);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMedidasCalcBatches;
	}

	
	/**
	Returns an iterator for the CenbdmMedidasCalcBatches objects into the database.
	IMPORTANT !!! CLOSE THE ITERATOR WHEN THE OPERATIONS ARE FINISHED
	@param _where is the 'where' condition, null is valid.
	@param _sort a list of coluns to sort.
	@return an ISQLIterator interface iterator for 'CenbdmMedidasCalcBatch' objects.
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		// Builds the same query as search, but the Statement and ResultSet stay open and pass to
		// SQLIterator. Its close() closes both, so that cleanup belongs to the caller.
		String query = "SELECT * FROM CENBDM_MEDIDAS_CALC_BATCH ";
		if (_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
		if (_sort!=null&&_sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		ISQLIterator itCenbdmMedidasCalcBatches = new SQLIterator(ls_rs);
		return itCenbdmMedidasCalcBatches;
	}

	/**
	Counts CenbdmMedidasCalcBatches objects into the database.
	@param _where is the 'where' condition, null is valid.
	@return the number of registers.
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// COUNT(*) without GROUP BY returns exactly one row, which is why next() is called without
		// checking its result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_CALC_BATCH ";
		if (_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	Returns the sumatory of 'columnName' for record that matches the criteria.
	@param _where is the 'where' condition, null is valid.
	@param _columnName is the column name involved in the sumatory.
	@return the sumatory.
	*/
	@SuppressWarnings("deprecation")
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// _columnName is concatenated into the SQL; the only callers are the public sum methods,
		// each passing a fixed column name.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_MEDIDAS_CALC_BATCH ";
		if (_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows or only NULLs yields NULL, which getDouble returns as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	Returns the result of executing the function indicating as parameter on 'columnName' for record that matches the criteria.
	@param _where is the 'where' condition, null is valid.
	@param _columnName is the column name involved.
	@param _function is the function that will be apply.
	@return the result of the function.
	*/
	@SuppressWarnings("deprecation")
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// _function and _columnName are both inserted into the SQL; the callers in this class pass
		// only MAX and MIN.
		String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENBDM_MEDIDAS_CALC_BATCH ";
		if (_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Stays null when the query returns no row.
		Object obj_result = null; 
		if (ls_rs.next())
		{	
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double, so MAX(NUM_PERIODOS) returned as BigDecimal 12
			// comes back as 12.0. Timestamp results become java.sql.Date with the same
			// milliseconds. Other types are returned as the driver gives them, and SQL NULL stays
			// null.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	Returns the MAX of 'columnName' for record that matches the criteria.
	@param _where is the 'where' condition, null is valid.
	@param _columnName is the column name involved.
	@return the result of aplying MAX.
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The result type follows the conversions in functionByCriteria: Double for numeric
		// columns, Date for timestamp columns, and null when nothing matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	Returns the MIN of 'columnName' for record that matches the criteria.
	@param _where is the 'where' condition, null is valid.
	@param _columnName is the column name involved.
	@return the result of aplying MIN.
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/** 
	 * Gets a new id for this object.
	 *
	 * @exception SQLException if something goes wrong, it will be exported
	 * to the client.
	 *
	 */

	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of the CENBDM_SEQ_MEDIDAS_CALC_BATCH sequence from the default
		// generator, passing this class name, and stores it through setIdBatch so the next insert
		// includes it.
		setIdBatch(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDIDAS_CALC_BATCH", getClass().getName(), _connection));
	}


	/** 
	 * Gets a new id for this object.
	 *
	 * @exception SQLException if something goes wrong, it will be exported
	 * to the client.
	 *
	 */

	public void newId() throws SQLException
	{
		// Borrows a connection from the Pool singleton and returns it in finally, even when the
		// sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/** 
		Clase interna que implementa un ResultSetIterator para la clase.
		close() cierra el result set y el statement contenidos en el iterador.
		*/
	protected static class SQLIterator implements ISQLIterator {
		
		/** Result set being iterated */
		ResultSet rs;
		/**
		 * Holds whether the ResultSet is positioned on an unread row; the constructor and next()
		 * move the cursor one row ahead, so hasNext needs no database call.
		 */
		boolean ne; 
		
		/** Inicializador */
		public SQLIterator(ResultSet _rs) throws  SQLException {
			rs = _rs;
			// Moves to the first row at construction, so an empty result makes hasNext false
			// straight away.
			ne = rs.next();
		}
		
		public boolean hasNext() throws  SQLException {
			return ne;
		}
		
		public Object next() throws  SQLException
		{
			// Loads the current row, then advances the cursor before returning. Calling next when
			// hasNext is false throws NoSuchElementException.
			if (hasNext())
			{
				CenbdmMedidasCalcBatch myCenbdmMedidasCalcBatch = new CenbdmMedidasCalcBatch();
				myCenbdmMedidasCalcBatch.loadResultSet(rs);
				ne = rs.next();
				return (Object)myCenbdmMedidasCalcBatch;
			}
			else throw new NoSuchElementException();
		}
		public void close() throws  SQLException {
			// The statement is fetched from the ResultSet before anything is closed, since JDBC
			// getStatement throws on a closed ResultSet.
			rs.getStatement().close();
			rs.close();
		}
	}

}
