/*
 * Maps one row of CENMAN_EM_PARTE_OTROS to an object and runs its insert, update, delete and query
 * statements over JDBC. Two 16-bit masks hold the shared state: __flagsNul marks which of the 13
 * columns are SQL NULL, and __flagsMod marks which were assigned since the last load or write.
 * Setters update both masks. Insert and update build their column lists from __flagsMod and bind
 * either NULL or the value according to __flagsNul. OPTIMIST_LOCK acts as a version counter:
 * inserts store 1, each update writes the next value and matches the old one in its WHERE clause,
 * and delete also needs a matching value. Static helpers run SELECT, COUNT, SUM, MAX and MIN over
 * caller-supplied where and sort text, and the nested SQLIterator loads rows one at a time from an
 * open result set.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Mutable record with one field per column. A new instance starts with every column null and none
 * modified, so it has to be filled through setters, loadResultSet or newId before it is written.
 */
public class CenmanEmParteOtros {

	/**
	 * Fixed thirteen-column insert used by insertAll. Its placeholder order is the order in which
	 * insertAll binds values, with OPTIMIST_LOCK last, so the two must change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PARTE_OTROS(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PARTE,COD_AMBITO,TIPO_OTROS,CAN_REAL,IMP_UNITARIO,OBSERVACIONES,COD_CONCEPTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both key and version, so a row whose lock has moved on since this object last saw it
	 * is not removed and the statement affects zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PARTE_OTROS WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?";
	/**
	 * Primary-key lookup used by read, with the key as its only parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PARTE_OTROS WHERE ID_RECURSO=?";
	/**
	 * Row key. update, delete and read all locate the row by this value.
	 */
	private long idRecurso;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Version counter copied from OPTIMIST_LOCK. update puts it in the WHERE clause and then
	 * replaces it with the next value in the cycle 1 to 99.
	 */
	private long optimistLock;
	private long idParte;
	private String codAmbito;
	private String tipoOtros;
	/**
	 * Primitive field, so a NULL column is held as 0 here and told apart only by bit 0x0200 of
	 * __flagsNul.
	 */
	private double canReal;
	private double impUnitario;
	private String observaciones;
	private String codConcepto;
	/**
	 * A set bit means the column is SQL NULL. Bits 0x0001 to 0x1000 follow the order ID_RECURSO,
	 * CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK, ID_PARTE, COD_AMBITO,
	 * TIPO_OTROS, CAN_REAL, IMP_UNITARIO, OBSERVACIONES, COD_CONCEPTO. The mask starts at all
	 * ones, so every column of a new object is null.
	 */
	private short __flagsNul = (short) 0xFFFF;
	/**
	 * A set bit means the column was assigned since the last load, insert or update and must be
	 * written. It uses the same bit layout as __flagsNul and starts at zero.
	 */
	private short __flagsMod = (short) 0x0;

	public long getIdRecurso() {
		return this.idRecurso;
	}

	/**
	 * Marks the key both modified and non-null. A long cannot hold null, so bit 0x0001 of
	 * __flagsNul is the only record of nullness.
	 */
	public void setIdRecurso(long _idRecurso) {
		this.idRecurso = _idRecurso;
		__flagsMod |= 0x0001;
		__flagsNul &= 0xFFFE;
	}

	/**
	 * Zeroes the field but flags it null, so inserts and updates bind SQL NULL rather than 0.
	 */
	public void setNullIdRecurso() {
		this.idRecurso = 0;
		__flagsMod |= 0x0001;
		__flagsNul |= 0x0001;
	}

	/**
	 * Totals ID_RECURSO over the rows matching _where. See sumByCriteria for what an empty match
	 * returns.
	 */
	public static double sumIdRecurso(java.sql.Connection _connection,
			String _where) throws java.sql.SQLException {

		return sumByCriteria(_connection, _where, "ID_RECURSO");
	}

	/**
	 * Reads the bit, not the value, so a key set to 0 through setIdRecurso still counts as
	 * non-null.
	 */
	public boolean isNullIdRecurso() {

		return (__flagsNul & 0x0001) != 0x0000;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Stores the date returned by SQLLanguageHelper.simpleDateWithoutTime and derives the null bit
	 * from that stored result, so a null argument ends up flagged null.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x0002;
		__flagsNul = (short) (createDate == null ? __flagsNul | 0x0002
				: __flagsNul & 0xFFFD);
	}

	/**
	 * Same as setCreateDate, but keeps the argument exactly as given instead of passing it through
	 * the helper.
	 */
	public void setCreateDateExtended(Date _createDate) {

		this.createDate = _createDate;
		__flagsMod |= 0x0002;
		__flagsNul = (short) (createDate == null ? __flagsNul | 0x0002
				: __flagsNul & 0xFFFD);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		__flagsMod |= 0x0002;
		__flagsNul |= 0x0002;
	}

	public boolean isNullCreateDate() {

		return (__flagsNul & 0x0002) != 0x0000;
	}

	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Same handling as setCreateDate, applied to UPDATE_DATE and bit 0x0004.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x0004;
		__flagsNul = (short) (updateDate == null ? __flagsNul | 0x0004
				: __flagsNul & 0xFFFB);
	}

	/**
	 * Keeps the argument unchanged, like setCreateDateExtended, for UPDATE_DATE.
	 */
	public void setUpdateDateExtended(Date _updateDate) {

		this.updateDate = _updateDate;
		__flagsMod |= 0x0004;
		__flagsNul = (short) (updateDate == null ? __flagsNul | 0x0004
				: __flagsNul & 0xFFFB);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		__flagsMod |= 0x0004;
		__flagsNul |= 0x0004;
	}

	public boolean isNullUpdateDate() {

		return (__flagsNul & 0x0004) != 0x0000;
	}

	/**
	 * Returns "" both for a null field and for the literal text "null", so callers cannot tell
	 * those apart from an empty string. isNullUpdateUser reports the real NULL state.
	 */
	public String getUpdateUser() {
		if (this.updateUser == null) {
			return "";
		}
		if (this.updateUser.equals("null")) {
			return "";
		}
		return this.updateUser;
	}

	/**
	 * A null argument sets the null bit. Any other string, including "" or "null", is stored and
	 * written exactly as given.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		__flagsMod |= 0x0008;
		__flagsNul = (short) (updateUser == null ? __flagsNul | 0x0008
				: __flagsNul & 0xFFF7);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		__flagsMod |= 0x0008;
		__flagsNul |= 0x0008;
	}

	public boolean isNullUpdateUser() {

		return (__flagsNul & 0x0008) != 0x0000;
	}

	/**
	 * Same "" mapping as getUpdateUser.
	 */
	public String getUpdateProgram() {
		if (this.updateProgram == null) {
			return "";
		}
		if (this.updateProgram.equals("null")) {
			return "";
		}
		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		__flagsMod |= 0x0010;
		__flagsNul = (short) (updateProgram == null ? __flagsNul | 0x0010
				: __flagsNul & 0xFFEF);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		__flagsMod |= 0x0010;
		__flagsNul |= 0x0010;
	}

	public boolean isNullUpdateProgram() {

		return (__flagsNul & 0x0010) != 0x0000;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Normally set by insert, insertAll and update. Setting it by hand changes which version the
	 * next update or delete must find in the row.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		__flagsMod |= 0x0020;
		__flagsNul &= 0xFFDF;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		__flagsMod |= 0x0020;
		__flagsNul |= 0x0020;
	}

	/**
	 * Totals OPTIMIST_LOCK over matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(java.sql.Connection _connection,
			String _where) throws java.sql.SQLException {

		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {

		return (__flagsNul & 0x0020) != 0x0000;
	}

	public long getIdParte() {
		return this.idParte;
	}

	/**
	 * Marks ID_PARTE modified and non-null. setNullIdParte is the only way to make it NULL.
	 */
	public void setIdParte(long _idParte) {
		this.idParte = _idParte;
		__flagsMod |= 0x0040;
		__flagsNul &= 0xFFBF;
	}

	public void setNullIdParte() {
		this.idParte = 0;
		__flagsMod |= 0x0040;
		__flagsNul |= 0x0040;
	}

	public static double sumIdParte(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException {

		return sumByCriteria(_connection, _where, "ID_PARTE");
	}

	public boolean isNullIdParte() {

		return (__flagsNul & 0x0040) != 0x0000;
	}

	/**
	 * Null and the text "null" both come back as "", as in getUpdateUser.
	 */
	public String getCodAmbito() {
		if (this.codAmbito == null) {
			return "";
		}
		if (this.codAmbito.equals("null")) {
			return "";
		}
		return this.codAmbito;
	}

	public void setCodAmbito(String _codAmbito) {
		this.codAmbito = _codAmbito;
		__flagsMod |= 0x0080;
		__flagsNul = (short) (codAmbito == null ? __flagsNul | 0x0080
				: __flagsNul & 0xFF7F);
	}

	public void setNullCodAmbito() {
		this.codAmbito = null;
		__flagsMod |= 0x0080;
		__flagsNul |= 0x0080;
	}

	public boolean isNullCodAmbito() {

		return (__flagsNul & 0x0080) != 0x0000;
	}

	public String getTipoOtros() {
		if (this.tipoOtros == null) {
			return "";
		}
		if (this.tipoOtros.equals("null")) {
			return "";
		}
		return this.tipoOtros;
	}

	public void setTipoOtros(String _tipoOtros) {
		this.tipoOtros = _tipoOtros;
		__flagsMod |= 0x0100;
		__flagsNul = (short) (tipoOtros == null ? __flagsNul | 0x0100
				: __flagsNul & 0xFEFF);
	}

	public void setNullTipoOtros() {
		this.tipoOtros = null;
		__flagsMod |= 0x0100;
		__flagsNul |= 0x0100;
	}

	public boolean isNullTipoOtros() {

		return (__flagsNul & 0x0100) != 0x0000;
	}

	/**
	 * Returns 0 for a NULL column. Call isNullCanReal to tell a NULL apart from a real zero.
	 */
	public double getCanReal() {
		return this.canReal;
	}

	/**
	 * Clears bit 0x0200 of __flagsNul, so even 0 is written as a value, not as NULL.
	 */
	public void setCanReal(double _canReal) {
		this.canReal = _canReal;
		__flagsMod |= 0x0200;
		__flagsNul &= 0xFDFF;
	}

	public void setNullCanReal() {
		this.canReal = 0;
		__flagsMod |= 0x0200;
		__flagsNul |= 0x0200;
	}

	public static double sumCanReal(java.sql.Connection _connection,
			String _where) throws java.sql.SQLException {

		return sumByCriteria(_connection, _where, "CAN_REAL");
	}

	public boolean isNullCanReal() {

		return (__flagsNul & 0x0200) != 0x0000;
	}

	/**
	 * Returns 0 when IMP_UNITARIO is NULL. Check isNullImpUnitario to tell the two apart.
	 */
	public double getImpUnitario() {
		return this.impUnitario;
	}

	public void setImpUnitario(double _impUnitario) {
		this.impUnitario = _impUnitario;
		__flagsMod |= 0x0400;
		__flagsNul &= 0xFBFF;
	}

	public void setNullImpUnitario() {
		this.impUnitario = 0;
		__flagsMod |= 0x0400;
		__flagsNul |= 0x0400;
	}

	public static double sumImpUnitario(java.sql.Connection _connection,
			String _where) throws java.sql.SQLException {

		return sumByCriteria(_connection, _where, "IMP_UNITARIO");
	}

	public boolean isNullImpUnitario() {

		return (__flagsNul & 0x0400) != 0x0000;
	}

	public String getObservaciones() {
		if (this.observaciones == null) {
			return "";
		}
		if (this.observaciones.equals("null")) {
			return "";
		}
		return this.observaciones;
	}

	public void setObservaciones(String _observaciones) {
		this.observaciones = _observaciones;
		__flagsMod |= 0x0800;
		__flagsNul = (short) (observaciones == null ? __flagsNul | 0x0800
				: __flagsNul & 0xF7FF);
	}

	public void setNullObservaciones() {
		this.observaciones = null;
		__flagsMod |= 0x0800;
		__flagsNul |= 0x0800;
	}

	public boolean isNullObservaciones() {

		return (__flagsNul & 0x0800) != 0x0000;
	}

	public String getCodConcepto() {
		if (this.codConcepto == null) {
			return "";
		}
		if (this.codConcepto.equals("null")) {
			return "";
		}
		return this.codConcepto;
	}

	public void setCodConcepto(String _codConcepto) {
		this.codConcepto = _codConcepto;
		__flagsMod |= 0x1000;
		__flagsNul = (short) (codConcepto == null ? __flagsNul | 0x1000
				: __flagsNul & 0xEFFF);
	}

	public void setNullCodConcepto() {
		this.codConcepto = null;
		__flagsMod |= 0x1000;
		__flagsNul |= 0x1000;
	}

	public boolean isNullCodConcepto() {

		return (__flagsNul & 0x1000) != 0x0000;
	}

	/**
	 * Builds a separate object field by field through the public setters, so every column in the
	 * copy, null or not, is flagged modified and an insert of it writes them all. Strings pass
	 * through the getters, so a stored "null" text becomes "". Dates pass through setCreateDate
	 * and setUpdateDate, so they go through SQLLanguageHelper again.
	 */
	public CenmanEmParteOtros copy() {
		CenmanEmParteOtros newObj = new CenmanEmParteOtros();
		if ((__flagsNul & 0x0001) != 0x0000) {
			newObj.setNullIdRecurso();
		} else {
			newObj.setIdRecurso(this.getIdRecurso());
		}
		if ((__flagsNul & 0x0002) != 0x0000) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if ((__flagsNul & 0x0004) != 0x0000) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if ((__flagsNul & 0x0008) != 0x0000) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if ((__flagsNul & 0x0010) != 0x0000) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if ((__flagsNul & 0x0020) != 0x0000) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if ((__flagsNul & 0x0040) != 0x0000) {
			newObj.setNullIdParte();
		} else {
			newObj.setIdParte(this.getIdParte());
		}
		if ((__flagsNul & 0x0080) != 0x0000) {
			newObj.setNullCodAmbito();
		} else {
			newObj.setCodAmbito(this.getCodAmbito());
		}
		if ((__flagsNul & 0x0100) != 0x0000) {
			newObj.setNullTipoOtros();
		} else {
			newObj.setTipoOtros(this.getTipoOtros());
		}
		if ((__flagsNul & 0x0200) != 0x0000) {
			newObj.setNullCanReal();
		} else {
			newObj.setCanReal(this.getCanReal());
		}
		if ((__flagsNul & 0x0400) != 0x0000) {
			newObj.setNullImpUnitario();
		} else {
			newObj.setImpUnitario(this.getImpUnitario());
		}
		if ((__flagsNul & 0x0800) != 0x0000) {
			newObj.setNullObservaciones();
		} else {
			newObj.setObservaciones(this.getObservaciones());
		}
		if ((__flagsNul & 0x1000) != 0x0000) {
			newObj.setNullCodConcepto();
		} else {
			newObj.setCodConcepto(this.getCodConcepto());
		}
		return newObj;
	}

	/**
	 * Clears bits 0x0001 to 0x1000 one at a time. No other bits are ever set, so __flagsMod ends
	 * at 0. It runs after a successful write or load, so a later update sends only changes made
	 * after that point.
	 */
	protected void resetModifiedFlags() {
		__flagsMod &= 0xFFFE;
		__flagsMod &= 0xFFFD;
		__flagsMod &= 0xFFFB;
		__flagsMod &= 0xFFF7;
		__flagsMod &= 0xFFEF;
		__flagsMod &= 0xFFDF;
		__flagsMod &= 0xFFBF;
		__flagsMod &= 0xFF7F;
		__flagsMod &= 0xFEFF;
		__flagsMod &= 0xFDFF;
		__flagsMod &= 0xFBFF;
		__flagsMod &= 0xF7FF;
		__flagsMod &= 0xEFFF;
	}

	/**
	 * Sets all 13 modified bits at once. delete relies on this.
	 */
	protected void setModifiedFlags() {
		__flagsMod |= 0x0001;
		__flagsMod |= 0x0002;
		__flagsMod |= 0x0004;
		__flagsMod |= 0x0008;
		__flagsMod |= 0x0010;
		__flagsMod |= 0x0020;
		__flagsMod |= 0x0040;
		__flagsMod |= 0x0080;
		__flagsMod |= 0x0100;
		__flagsMod |= 0x0200;
		__flagsMod |= 0x0400;
		__flagsMod |= 0x0800;
		__flagsMod |= 0x1000;
	}

	/**
	 * Writes only the columns flagged in __flagsMod, so any column left out of the statement gets
	 * whatever the table supplies. OPTIMIST_LOCK is always written, as 1. Returns true whenever no
	 * exception is thrown.
	 */
	public boolean insert(java.sql.Connection _connection)
			throws java.sql.SQLException {
		// The numbers are only initial capacities. The buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(182);
		StringBuffer strValues = new StringBuffer(39);
		// A space before the first item and a comma after it, so the list never needs a trailing
		// separator removed. Example: with only ID_RECURSO and CAN_REAL modified, the columns read
		// ' "ID_RECURSO","CAN_REAL","OPTIMIST_LOCK"' and the values read ' ?,?,?'.
		char cFirstTime = ' ';
		if ((__flagsMod & 0x0001) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RECURSO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0002) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0004) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0008) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0010) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Bit 0x0020 is skipped on purpose here. OPTIMIST_LOCK is appended unconditionally after
		// the loop.
		if ((__flagsMod & 0x0040) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0080) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_AMBITO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0100) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_OTROS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0200) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAN_REAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0400) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_UNITARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0800) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x1000) != 0x0000) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Always appended, so the statement has at least one column even when nothing else was
		// modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 45 is the combined length of the fixed text written around the two lists below.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length()
				+ strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PARTE_OTROS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Placeholder position. Each block below must test the same bits in the same order as the
		// column list above, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 0x0001) != 0x0000) {
				if ((__flagsNul & 0x0001) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idRecurso);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0002) != 0x0000) {
				if ((__flagsNul & 0x0002) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Non-null dates are bound as timestamps built from the stored milliseconds,
					// while the NULL branch uses type DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate
							.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0004) != 0x0000) {
				if ((__flagsNul & 0x0004) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate
							.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0008) != 0x0000) {
				if ((__flagsNul & 0x0008) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0010) != 0x0000) {
				if ((__flagsNul & 0x0010) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0040) != 0x0000) {
				if ((__flagsNul & 0x0040) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idParte);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0080) != 0x0000) {
				if ((__flagsNul & 0x0080) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codAmbito);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0100) != 0x0000) {
				if ((__flagsNul & 0x0100) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.tipoOtros);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0200) != 0x0000) {
				if ((__flagsNul & 0x0200) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.canReal);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0400) != 0x0000) {
				if ((__flagsNul & 0x0400) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.impUnitario);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x0800) != 0x0000) {
				if ((__flagsNul & 0x0800) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.observaciones);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x1000) != 0x0000) {
				if ((__flagsNul & 0x1000) != 0x0000) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codConcepto);
				}
				iIndex++;
			}
			// The lock placeholder is always the last one. The field is set to match so the object
			// agrees with the new row.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate returns normally. If it throws, the flags stay set and a
		// retry writes the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column regardless of __flagsMod and chooses NULL or the value for each one from
	 * __flagsNul. OPTIMIST_LOCK is always 1.
	 */
	public boolean insertAll(java.sql.Connection _connection)
			throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 0x0001) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idRecurso);
			}
			iIndex++;
			// The setters and loadResultSet keep this bit in step with the field, so the non-null
			// branch always has a date to read.
			if ((__flagsNul & 0x0002) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate
						.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x0004) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate
						.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 0x0008) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if ((__flagsNul & 0x0010) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if ((__flagsNul & 0x0040) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idParte);
			}
			iIndex++;
			if ((__flagsNul & 0x0080) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codAmbito);
			}
			iIndex++;
			if ((__flagsNul & 0x0100) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.tipoOtros);
			}
			iIndex++;
			if ((__flagsNul & 0x0200) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.canReal);
			}
			iIndex++;
			if ((__flagsNul & 0x0400) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.impUnitario);
			}
			iIndex++;
			if ((__flagsNul & 0x0800) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.observaciones);
			}
			iIndex++;
			if ((__flagsNul & 0x1000) != 0x0000) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codConcepto);
			}
			iIndex++;
			// The thirteenth placeholder is OPTIMIST_LOCK, which is last in SQL_INSERT_ALL.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sends an UPDATE with only the modified columns plus the next lock value, matched on key and
	 * current lock. With nothing modified it runs no statement and still returns true, leaving the
	 * lock unchanged.
	 */
	public boolean update(java.sql.Connection _connection)
			throws java.sql.SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(208);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Placeholder only. It is recomputed from optimistLock before it is bound.
		long lNextOptimistLock = 1;
		if ((__flagsMod & 0x0001) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("ID_RECURSO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0002) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0004) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0008) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0010) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0040) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("ID_PARTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0080) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("COD_AMBITO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0100) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_OTROS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0200) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("CAN_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0400) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("IMP_UNITARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0800) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x1000) != 0x0000) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is appended even when no column changed, but hasColumnToUpdate below
		// still decides whether any statement runs.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			// 72 is the length of the fixed UPDATE text plus the WHERE clause.
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PARTE_OTROS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binds in the same bit order used to build the SET list, so each placeholder
				// matches its column.
				if ((__flagsMod & 0x0001) != 0x0000) {
					if ((__flagsNul & 0x0001) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idRecurso);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0002) != 0x0000) {
					if ((__flagsNul & 0x0002) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0004) != 0x0000) {
					if ((__flagsNul & 0x0004) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0008) != 0x0000) {
					if ((__flagsNul & 0x0008) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0010) != 0x0000) {
					if ((__flagsNul & 0x0010) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0040) != 0x0000) {
					if ((__flagsNul & 0x0040) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idParte);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0080) != 0x0000) {
					if ((__flagsNul & 0x0080) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codAmbito);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0100) != 0x0000) {
					if ((__flagsNul & 0x0100) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.tipoOtros);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0200) != 0x0000) {
					if ((__flagsNul & 0x0200) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.canReal);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0400) != 0x0000) {
					if ((__flagsNul & 0x0400) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.impUnitario);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x0800) != 0x0000) {
					if ((__flagsNul & 0x0800) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.observaciones);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x1000) != 0x0000) {
					if ((__flagsNul & 0x1000) != 0x0000) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codConcepto);
					}
					iIndex++;
				}
				// The counter cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to
				// 1. Any stored value of 99 or more also becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The last two placeholders belong to the WHERE clause: first the key, then the
				// lock value this object was loaded or last written with.
				psUpdate.setLong(iIndex, this.idRecurso);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row holds this key with this lock, either because it is gone
				// or because another update has already moved the lock. The exception skips the
				// lines below, so the object keeps its old lock and modified flags.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENMAN_EM_PARTE_OTROS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Stored only after success, so the next update or delete matches the value now in the
			// row.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and current lock. Zero affected rows raises GcgcCorruptedRegisterException,
	 * as in update. Field values are left in place.
	 */
	public boolean delete(java.sql.Connection _connection)
			throws java.sql.SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idRecurso);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENMAN_EM_PARTE_OTROS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Every column now counts as modified, so calling insert on this object afterwards writes
		// all of them back.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the key, or null when no row matches. Only the first row of the
	 * result is read.
	 */
	public static CenmanEmParteOtros read(java.sql.Connection _connection,
			long _idRecurso) throws java.sql.SQLException {
		CenmanEmParteOtros refCenmanEmParteOtros = new CenmanEmParteOtros();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRecurso);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmParteOtros.loadResultSet(rs);
		} else {
			refCenmanEmParteOtros = null;
		}
		ps.close();
		return refCenmanEmParteOtros;
	}

	/**
	 * Copies the current row by column name, so any result set with these columns works, including
	 * the SELECT * queries here. Each wasNull call follows the getter for its own column, so the
	 * null bits match the row. A NULL numeric column leaves 0 in its field.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		this.idRecurso = _rs.getLong("ID_RECURSO");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0001 : __flagsNul & 0xFFFE);
		// getDate runs twice here. The wasNull below refers to the second call, which reads the
		// same column, so the bit is still correct.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE")
					.getTime());
		} else {
			this.createDate = null;
		}
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0002 : __flagsNul & 0xFFFD);
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE")
					.getTime());
		} else {
			this.updateDate = null;
		}
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0004 : __flagsNul & 0xFFFB);
		this.updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0008 : __flagsNul & 0xFFF7);
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0010 : __flagsNul & 0xFFEF);
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0020 : __flagsNul & 0xFFDF);
		this.idParte = _rs.getLong("ID_PARTE");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0040 : __flagsNul & 0xFFBF);
		this.codAmbito = _rs.getString("COD_AMBITO");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0080 : __flagsNul & 0xFF7F);
		this.tipoOtros = _rs.getString("TIPO_OTROS");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0100 : __flagsNul & 0xFEFF);
		this.canReal = _rs.getDouble("CAN_REAL");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0200 : __flagsNul & 0xFDFF);
		this.impUnitario = _rs.getDouble("IMP_UNITARIO");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0400 : __flagsNul & 0xFBFF);
		this.observaciones = _rs.getString("OBSERVACIONES");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0800 : __flagsNul & 0xF7FF);
		this.codConcepto = _rs.getString("COD_CONCEPTO");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x1000 : __flagsNul & 0xEFFF);
		// A freshly loaded object has nothing modified, so update sends nothing until a setter
		// runs.
		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort as given when they contain non-blank text, then loads every row
	 * into a Vector, which is empty when nothing matches. Example: _where "ID_PARTE=7" and _sort
	 * "ID_RECURSO" give "SELECT * FROM CENMAN_EM_PARTE_OTROS WHERE ID_PARTE=7  ORDER BY ID_RECURSO
	 * ".
	 */
	public static Vector search(java.sql.Connection _connection, String _where,
			String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_PARTE_OTROS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmParteOtroses = new Vector();
		// Creates a new object for each row, because loadResultSet overwrites every field and mask
		// of the object it fills.
		while (ls_rs.next()) {
			CenmanEmParteOtros myCenmanEmParteOtros = new CenmanEmParteOtros();
			myCenmanEmParteOtros.loadResultSet(ls_rs);
			myCenmanEmParteOtroses.addElement(myCenmanEmParteOtros);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmParteOtroses;
	}

	/**
	 * Builds the same query as search, but returns an iterator over the open result set instead of
	 * loading all rows. The statement stays open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection,
			String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_PARTE_OTROS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmParteOtroses = new SQLIterator(ls_rs);
		return itCenmanEmParteOtroses;
	}

	/**
	 * COUNT(*) always yields exactly one row, so a single next() is enough, and an empty match
	 * gives 0.
	 */
	public static long countByCriteria(java.sql.Connection _connection,
			String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_OTROS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName is placed into the SQL as given. When no rows match, SUM yields NULL and
	 * getDouble returns 0, so an empty match reads as 0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENMAN_EM_PARTE_OTROS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies _function, such as MAX or MIN, to one column and returns the single value.
	 * BigDecimal becomes Double and Timestamp becomes java.sql.Date. Other types come back as the
	 * driver returns them, and NULL comes back as null.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,
			String _where, String _columnName, String _function)
			throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENMAN_EM_PARTE_OTROS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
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
	 * Returns null when no row matches, since MAX over no rows is NULL.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_EM_PARTE_OTROS from the default generator,
	 * passing this class's name, and sets it as the key. That also flags ID_RECURSO modified, so
	 * the next insert writes it.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		this.setIdRecurso(SequenceGeneratorManager.getInstance()
				.getDefaultGenerator().getSequence(
						"CENMAN_SEQ_EM_PARTE_OTROS", this.getClass().getName(),
						_connection));
	}

	/**
	 * Borrows a pool connection for the call and returns it in finally, even if the generator
	 * throws.
	 */
	public void newId() throws java.sql.SQLException {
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
	 * Reads one row ahead. ne tells whether the result set is positioned on a row not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		java.sql.ResultSet rs;
		boolean ne;

		/**
		 * Advances to the first row at once, so hasNext is already correct before the first call
		 * to next.
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the current row and then advances. After the last row, ne becomes false and
		 * further calls throw NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanEmParteOtros myCenmanEmParteOtros = new CenmanEmParteOtros();
				myCenmanEmParteOtros.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmParteOtros;
			} else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself, since
		 * searchIterator leaves both open.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
