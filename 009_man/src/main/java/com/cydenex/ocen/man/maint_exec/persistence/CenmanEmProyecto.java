/*
 * Maps one row of table CENMAN_EM_PROYECTO to an object over JDBC. It does single-row insert,
 * update, delete and read by key, plus search, count, sum, min and max queries that take
 * caller-supplied criteria. Each column owns one bit in two shared short masks: __flagsNul records
 * which columns hold SQL NULL, and __flagsMod records which columns were set since the last load
 * or successful write. Setters raise these bits, insert and update build their column lists and
 * bind their parameters from them, and loadResultSet or a successful write clears the modified
 * mask. Update and delete match OPTIMIST_LOCK as well as ID_PROYECTO, so the object must still
 * carry the lock value last read or written for them to find the row. newId fills the key from a
 * named sequence before an insert.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.Vector;

/**
 * One instance holds one row; the bit for each column is the same in both masks: idProyecto 0x1,
 * createDate 0x2, updateDate 0x4, updateUser 0x8, updateProgram 0x10, optimistLock 0x20,
 * codProyecto 0x40, desProyecto 0x80, flgIndicador 0x100, idNodoGestion 0x200.
 */
public class CenmanEmProyecto 
{
	// ==== Insert Query ==============================================
	private static final String SQL_INSERT_ALL = 
	"INSERT INTO CENMAN_EM_PROYECTO(ID_PROYECTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_PROYECTO,DES_PROYECTO,FLG_INDICADOR,ID_NODO_GESTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	// ==== Delete Query (Primaries) ==================================
	private static final String SQL_DELETE = 
	"DELETE FROM CENMAN_EM_PROYECTO WHERE ID_PROYECTO=? AND OPTIMIST_LOCK=?";

	// ==== Read Query (Primaries) ====================================
	private static final String SQL_READ = 
	"SELECT * FROM CENMAN_EM_PROYECTO WHERE ID_PROYECTO=?";


	// ==== Fields ====================================================
	private long idProyecto;
	/**
	 * Holds whatever the setter stored: setCreateDate passes the value through
	 * SQLLanguageHelper.simpleDateWithoutTime, while setCreateDateExtended and loadResultSet store
	 * it unchanged.
	 */
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Version counter checked in the WHERE clause of update and delete; insert and insertAll set
	 * it to 1 and update advances it within the range 1 to 99.
	 */
	private long optimistLock;
	private String codProyecto;
	private String desProyecto;
	private boolean flgIndicador;
	private long idNodoGestion;

	/**
	 * Starts with every bit set, so a new object reports every column as null until a setter or
	 * loadResultSet clears its bit; bits above 0x200 stay set and are never read. Example: after
	 * setIdProyecto(5) the mask is -1 & ~1 = -2, so isNullIdProyecto is false while
	 * isNullCreateDate is still true.
	 */
	private short __flagsNul = -1;
	/**
	 * Starts with no column marked, so insert on a fresh object lists only OPTIMIST_LOCK and
	 * update on it sends nothing.
	 */
	private short __flagsMod = 0;

	
	// ================================================================
	// ==================== GENERATING ACESSORS =======================
	// ================================================================
	// Field: idProyecto
	// ================================================================
	public long getIdProyecto() {
		return this.idProyecto;
	}
	public void setIdProyecto(long _idProyecto) {
		// A primitive long cannot hold null, so the cleared bit in __flagsNul is the only record
		// that this column is non-null.
		this.idProyecto = _idProyecto;
		__flagsMod |= 1;
		__flagsNul &= ~((short) 1);
	}
	public void setNullIdProyecto() {
		// The field becomes 0, but insert and update test the null bit and bind SQL NULL, not the
		// 0.
		this.idProyecto = 0L;
		__flagsMod |= 1;
		__flagsNul |= 1;
	}
	/**
	 * Delegates to sumByCriteria; _where is placed verbatim after WHERE, and null or blank sums
	 * the whole table.
	 */
	public static double sumIdProyecto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PROYECTO");
	}
	public boolean isNullIdProyecto() {
		return (__flagsNul & 1) != 0;
	}
	
	// ================================================================
	// Field: createDate
	// ================================================================
	public java.sql.Date getCreateDate() {
		return this.createDate;
	}
	public void setCreateDate(java.sql.Date _createDate) {
		// The null bit is decided from the value stored after conversion, not from the argument,
		// and the column is marked modified even if the value is unchanged.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 2;
		__flagsNul = (createDate == null) ? (short)(__flagsNul | 2) : (short)(__flagsNul & ~((short) 2));
	}
	public void setCreateDateExtended(java.sql.Date _createDate) {
		// Keeps the time of day; insert and update bind it as a Timestamp built from its
		// milliseconds, so that time reaches the database.
		this.createDate = _createDate;
		__flagsMod |= 2;
		__flagsNul = (createDate == null) ? (short)(__flagsNul | 2) : (short)(__flagsNul & ~((short) 2));
	}
	public void setNullCreateDate() {
		// Both masks are updated, so the next insert or update writes NULL to CREATE_DATE.
		this.createDate = null;
		__flagsMod |= 2;
		__flagsNul |= 2;
	}
	public boolean isNullCreateDate() {
		return (__flagsNul & 2) != 0;
	}
	
	// ================================================================
	// Field: updateDate
	// ================================================================
	public java.sql.Date getUpdateDate() {
		return this.updateDate;
	}
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 4;
		__flagsNul = (updateDate == null) ? (short)(__flagsNul | 4) : (short)(__flagsNul & ~((short) 4));
	}
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
		__flagsMod |= 4;
		__flagsNul = (updateDate == null) ? (short)(__flagsNul | 4) : (short)(__flagsNul & ~((short) 4));
	}
	public void setNullUpdateDate() {
		this.updateDate = null;
		__flagsMod |= 4;
		__flagsNul |= 4;
	}
	public boolean isNullUpdateDate() {
		return (__flagsNul & 4) != 0;
	}
	
	// ================================================================
	// Field: updateUser
	// ================================================================
	public String getUpdateUser() {
		// Returns "" both for a null field and for the literal text "null", so callers cannot tell
		// those apart from a real empty string; isNullUpdateUser reads the mask instead.
		if (updateUser==null)
		return "";
	if (updateUser.equals("null"))
		return "";
		return this.updateUser;
	}
	public void setUpdateUser(String _updateUser) {
		// A null argument sets the null bit, so setUpdateUser(null) has the same effect as
		// setNullUpdateUser.
		this.updateUser = _updateUser;
		__flagsMod |= 8;
		__flagsNul = (updateUser == null) ? (short)(__flagsNul | 8) : (short)(__flagsNul & ~((short) 8));
	}
	public void setNullUpdateUser() {
		this.updateUser = null;
		__flagsMod |= 8;
		__flagsNul |= 8;
	}
	public boolean isNullUpdateUser() {
		return (__flagsNul & 8) != 0;
	}
	
	// ================================================================
	// Field: updateProgram
	// ================================================================
	public String getUpdateProgram() {
		if (updateProgram==null)
		return "";
	if (updateProgram.equals("null"))
		return "";
		return this.updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		__flagsMod |= 0x10;
		__flagsNul = (updateProgram == null) ? (short)(__flagsNul | 0x10) : (short)(__flagsNul & ~((short) 0x10));
	}
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		__flagsMod |= 0x10;
		__flagsNul |= 0x10;
	}
	public boolean isNullUpdateProgram() {
		return (__flagsNul & 0x10) != 0;
	}
	
	// ================================================================
	// Field: optimistLock
	// ================================================================
	public long getOptimistLock() {
		return this.optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		__flagsMod |= 0x20;
		__flagsNul &= ~((short) 0x20);
	}
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		__flagsMod |= 0x20;
		__flagsNul |= 0x20;
	}
	/**
	 * Sums the version counters of matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return (__flagsNul & 0x20) != 0;
	}
	
	// ================================================================
	// Field: codProyecto
	// ================================================================
	public String getCodProyecto() {
		if (codProyecto==null)
		return "";
	if (codProyecto.equals("null"))
		return "";
		return this.codProyecto;
	}
	public void setCodProyecto(String _codProyecto) {
		this.codProyecto = _codProyecto;
		__flagsMod |= 0x40;
		__flagsNul = (codProyecto == null) ? (short)(__flagsNul | 0x40) : (short)(__flagsNul & ~((short) 0x40));
	}
	public void setNullCodProyecto() {
		this.codProyecto = null;
		__flagsMod |= 0x40;
		__flagsNul |= 0x40;
	}
	public boolean isNullCodProyecto() {
		return (__flagsNul & 0x40) != 0;
	}
	
	// ================================================================
	// Field: desProyecto
	// ================================================================
	public String getDesProyecto() {
		if (desProyecto==null)
		return "";
	if (desProyecto.equals("null"))
		return "";
		return this.desProyecto;
	}
	public void setDesProyecto(String _desProyecto) {
		this.desProyecto = _desProyecto;
		__flagsMod |= 0x80;
		__flagsNul = (desProyecto == null) ? (short)(__flagsNul | 0x80) : (short)(__flagsNul & ~((short) 0x80));
	}
	public void setNullDesProyecto() {
		this.desProyecto = null;
		__flagsMod |= 0x80;
		__flagsNul |= 0x80;
	}
	public boolean isNullDesProyecto() {
		return (__flagsNul & 0x80) != 0;
	}
	
	// ================================================================
	// Field: flgIndicador
	// ================================================================
	public boolean getFlgIndicador() {
		// When the column is null this returns false, the same as a stored false; only
		// isNullFlgIndicador separates the two.
		return this.flgIndicador;
	}
	public void setFlgIndicador(boolean _flgIndicador) {
		this.flgIndicador = _flgIndicador;
		__flagsMod |= 0x100;
		__flagsNul &= ~((short) 0x100);
	}
	public void setNullFlgIndicador() {
		// Stores false but flags the column null, so insert and update bind SQL NULL instead of 0.
		this.flgIndicador = false;
		__flagsMod |= 0x100;
		__flagsNul |= 0x100;
	}
	public static double sumFlgIndicador(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_INDICADOR");
	}
	public boolean isNullFlgIndicador() {
		return (__flagsNul & 0x100) != 0;
	}
	
	// ================================================================
	// Field: idNodoGestion
	// ================================================================
	public long getIdNodoGestion() {
		return this.idNodoGestion;
	}
	public void setIdNodoGestion(long _idNodoGestion) {
		this.idNodoGestion = _idNodoGestion;
		__flagsMod |= 0x200;
		__flagsNul &= ~((short) 0x200);
	}
	public void setNullIdNodoGestion() {
		this.idNodoGestion = 0L;
		__flagsMod |= 0x200;
		__flagsNul |= 0x200;
	}
	public static double sumIdNodoGestion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NODO_GESTION");
	}
	public boolean isNullIdNodoGestion() {
		return (__flagsNul & 0x200) != 0;
	}
	
	// ================================================================
	// =============== END OF GENERATING ACESSORS =====================
	// ================================================================


	// ==== Copy ======================================================
	public CenmanEmProyecto copy() {
		// Copies every column through its public setter or setNull method, so each of the ten
		// columns in the copy is marked modified whatever the source's modified mask was, and a
		// later insert of the copy lists all columns. Strings go through the getters, so a literal
		// "null" text becomes "", and dates go through setCreateDate and setUpdateDate rather than
		// the Extended setters, so they pass the same helper conversion as a normal set.
		CenmanEmProyecto newObj = new CenmanEmProyecto();
		
		if ((__flagsNul & 1) != 0) newObj.setNullIdProyecto();
		else newObj.setIdProyecto(getIdProyecto());
		if ((__flagsNul & 2) != 0) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());
		if ((__flagsNul & 4) != 0) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		if ((__flagsNul & 8) != 0) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul & 0x10) != 0) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());
		if ((__flagsNul & 0x20) != 0) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul & 0x40) != 0) newObj.setNullCodProyecto();
		else newObj.setCodProyecto(getCodProyecto());
		if ((__flagsNul & 0x80) != 0) newObj.setNullDesProyecto();
		else newObj.setDesProyecto(getDesProyecto());
		if ((__flagsNul & 0x100) != 0) newObj.setNullFlgIndicador();
		else newObj.setFlgIndicador(getFlgIndicador());
		if ((__flagsNul & 0x200) != 0) newObj.setNullIdNodoGestion();
		else newObj.setIdNodoGestion(getIdNodoGestion());
		
		return newObj;
	}

	/** Marks all the columns as unmodified **/
	protected void resetModifiedFlags() {
		// Each statement clears one column bit; together they clear bits 0x1 to 0x200 and leave
		// the null mask alone. Called after loadResultSet and after each successful insert,
		// insertAll or update.
		__flagsMod &= ~((short) 0x1);
		__flagsMod &= ~((short) 0x2);
		__flagsMod &= ~((short) 0x4);
		__flagsMod &= ~((short) 0x8);
		__flagsMod &= ~((short) 0x10);
		__flagsMod &= ~((short) 0x20);
		__flagsMod &= ~((short) 0x40);
		__flagsMod &= ~((short) 0x80);
		__flagsMod &= ~((short) 0x100);
		__flagsMod &= ~((short) 0x200);
	}

	/** Marks all the columns as modified **/
	protected void setModifiedFlags() {
		// Used after delete so that every column of the object counts as modified.
		__flagsMod |= 0x1;
		__flagsMod |= 0x2;
		__flagsMod |= 0x4;
		__flagsMod |= 0x8;
		__flagsMod |= 0x10;
		__flagsMod |= 0x20;
		__flagsMod |= 0x40;
		__flagsMod |= 0x80;
		__flagsMod |= 0x100;
		__flagsMod |= 0x200;
	}


	// ==== Inserts one record and resets all their modified flags
	public boolean insert(Connection _connection) throws SQLException 
	{
		// Only columns whose modified bit is set are listed, so unset columns are left to the
		// table's defaults; OPTIMIST_LOCK is always appended last and always bound to 1, and its
		// own 0x20 bit is never tested here. Example: after setIdProyecto(7) and
		// setCodProyecto("A") the sentence is INSERT INTO CENMAN_EM_PROYECTO(
		// "ID_PROYECTO","COD_PROYECTO","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strColumns = new StringBuffer(153);
		StringBuffer strValues = new StringBuffer(30);
		PreparedStatement ps = null;
		// Holds a space before the first item and a comma after it, so the lists never start with
		// a comma.
		char cFirstTime = ' ';
		// Parameter positions follow the same column order as the appends above; a column added to
		// one block has to go into the other at the same place or values bind to the wrong
		// columns.
		int iIndex = 1;
		StringBuffer strSentence = null;

		if ((__flagsMod & 0x1) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PROYECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 0x2) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 0x4) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 0x8) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 0x10) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 0x40) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PROYECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 0x80) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_PROYECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 0x100) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_INDICADOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 0x200) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO_GESTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 42 only presizes the buffer for the fixed text; the buffer grows if needed.
		strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PROYECTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding re-tests the same modified bits in the same order as the column list, so
			// each ? gets its own column's value or SQL NULL.
			if ((__flagsMod & 0x1) != 0)
			{
				if ((__flagsNul & 0x1) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idProyecto);
				++iIndex;
			}

			if ((__flagsMod & 0x2) != 0)
			{
				if ((__flagsNul & 0x2) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				++iIndex;
			}

			if ((__flagsMod & 0x4) != 0)
			{
				if ((__flagsNul & 0x4) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				++iIndex;
			}

			if ((__flagsMod & 0x8) != 0)
			{
				if ((__flagsNul & 0x8) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				++iIndex;
			}

			if ((__flagsMod & 0x10) != 0)
			{
				if ((__flagsNul & 0x10) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateProgram);
				++iIndex;
			}

			if ((__flagsMod & 0x40) != 0)
			{
				if ((__flagsNul & 0x40) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codProyecto);
				++iIndex;
			}

			if ((__flagsMod & 0x80) != 0)
			{
				if ((__flagsNul & 0x80) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, desProyecto);
				++iIndex;
			}

			if ((__flagsMod & 0x100) != 0)
			{
				// The boolean is written as the integer 1 or 0, and SQL NULL is bound as NUMERIC.
				if ((__flagsNul & 0x100) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (flgIndicador) ps.setInt(iIndex, 1); 	else ps.setInt(iIndex, 0);
				++iIndex;
			}

			if ((__flagsMod & 0x200) != 0)
			{
				if ((__flagsNul & 0x200) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idNodoGestion);
				++iIndex;
			}

			// The lock is bound as 1 and also set on the object before executeUpdate; if the
			// statement throws, the object already holds 1 and keeps its modified flags because
			// the reset below is skipped.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
		// Runs only after executeUpdate succeeds, which also clears the 0x20 bit raised by
		// setOptimistLock; on an exception the modified flags stay, so a retry builds the same
		// statement.
		resetModifiedFlags();
		// Returns true on every path that does not throw.
		return true;
	}


	/**
	 * Writes all ten columns whatever the modified mask holds, choosing between value and SQL NULL
	 * from the null mask alone; OPTIMIST_LOCK is bound to 1 as in insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException 
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Binds in the order of SQL_INSERT_ALL, not in the order of the mask bits.
			if ((__flagsNul & 0x1) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idProyecto);
			++iIndex;

			if ((__flagsNul & 0x2) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			++iIndex;

			if ((__flagsNul & 0x4) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			++iIndex;

			if ((__flagsNul & 0x8) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			++iIndex;

			if ((__flagsNul & 0x10) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			++iIndex;

			if ((__flagsNul & 0x40) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codProyecto);
			++iIndex;

			if ((__flagsNul & 0x80) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, desProyecto);
			++iIndex;

			if ((__flagsNul & 0x100) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setInt(iIndex, flgIndicador ? 1 : 0);
			++iIndex;

			if ((__flagsNul & 0x200) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idNodoGestion);
			++iIndex;

			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
		resetModifiedFlags();
		return true;
	}

	// ==== Updates one record and resets all their modified flags
	public boolean update(Connection _connection) throws SQLException , GcgcCorruptedRegisterException 
	{
		// SET holds only modified columns plus OPTIMIST_LOCK, and WHERE matches the key and lock
		// currently held by the object. Example: with only desProyecto modified and lock 4 the
		// sentence is UPDATE CENMAN_EM_PROYECTO SET  DES_PROYECTO=?,OPTIMIST_LOCK=? WHERE
		// ID_PROYECTO=? AND OPTIMIST_LOCK=?, bound to the description, 5, the key and 4.
		StringBuffer strSet = new StringBuffer(173);
		StringBuffer strSentence = null;
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		char cFirstTime = ' ';
		// Only data column bits turn this on; a change to optimistLock alone does not make the
		// statement run.
		boolean hasColumnToUpdate = false;
		// Stays 1 when the current lock is 99 or more, so the counter cycles: 5 becomes 6, 98
		// becomes 99, 99 becomes 1.
		long lNextOptimistLock = 1;

		if ((__flagsMod & 0x1) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PROYECTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 0x2) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 0x4) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 0x8) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 0x10) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 0x40) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PROYECTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 0x80) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_PROYECTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 0x100) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_INDICADOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 0x200) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_GESTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is appended unconditionally, after any comma left by the last data column.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// This is to prevent that a non modified record is updated
		if (hasColumnToUpdate)
		{
			strSentence = new StringBuffer(70 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PROYECTO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PROYECTO=? AND OPTIMIST_LOCK=?");

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ((__flagsMod & 0x1) != 0)
				{
					if ((__flagsNul & 0x1) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idProyecto);
					++iIndex;
				}

				if ((__flagsMod & 0x2) != 0)
				{
					if ((__flagsNul & 0x2) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					++iIndex;
				}

				if ((__flagsMod & 0x4) != 0)
				{
					if ((__flagsNul & 0x4) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					++iIndex;
				}

				if ((__flagsMod & 0x8) != 0)
				{
					if ((__flagsNul & 0x8) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, updateUser);
					++iIndex;
				}

				if ((__flagsMod & 0x10) != 0)
				{
					if ((__flagsNul & 0x10) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, updateProgram);
					++iIndex;
				}

				if ((__flagsMod & 0x40) != 0)
				{
					if ((__flagsNul & 0x40) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codProyecto);
					++iIndex;
				}

				if ((__flagsMod & 0x80) != 0)
				{
					if ((__flagsNul & 0x80) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, desProyecto);
					++iIndex;
				}

				if ((__flagsMod & 0x100) != 0)
				{
					if ((__flagsNul & 0x100) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (flgIndicador) psUpdate.setInt(iIndex, 1); 	else psUpdate.setInt(iIndex, 0);
					++iIndex;
				}

				if ((__flagsMod & 0x200) != 0)
				{
					if ((__flagsNul & 0x200) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idNodoGestion);
					++iIndex;
				}

				// Three trailing parameters follow the SET values: the next lock, then the key and
				// the current lock for the WHERE clause.
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				psUpdate.setLong(iIndex, idProyecto);
				++iIndex;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has both this key and this lock, for example a row
				// deleted or updated by someone else since it was read; the exception leaves the
				// object's lock and modified flags untouched.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PROYECTO");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			// The object's lock moves to the new value only after the row was written, so a
			// following update or delete matches the row as stored now.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		// Also returns true when nothing was modified and no statement ran.
		return true;
	}


	// ==== Deletes one record using the primary keys =================
	public boolean delete(Connection _connection) throws SQLException , GcgcCorruptedRegisterException 
	{
		// No modified or null check is made; idProyecto and optimistLock are bound as held, so the
		// lock must match the stored row.
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idProyecto);
			++iIndex;
			ps.setLong(iIndex, optimistLock);
			// Zero rows raises the same exception as update, meaning the key is gone or the lock
			// has moved on.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PROYECTO");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
		// The object keeps its field values and has every column marked modified, so a later
		// insert would write all of them.
		setModifiedFlags();
		return true;
	}


	// ==== Reads one record using the primary keys ===================
	public static CenmanEmProyecto read(Connection _connection, 
			long _idProyecto) throws SQLException
	{
		// Returns null when no row has the key; otherwise a new object loaded from the first row
		// with no columns marked modified.
		CenmanEmProyecto refCenmanEmProyecto = new CenmanEmProyecto();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idProyecto);
		++iIndex;
		rs = ps.executeQuery();
		if (rs.next()) {
			// loadResultSet reads the row at the cursor, so it must follow a true rs.next().
			refCenmanEmProyecto.loadResultSet(rs);
		}
		else
		{
			refCenmanEmProyecto = null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCenmanEmProyecto;
	}


	// ==== Read Instance =============================================
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Reads columns by name from the current row; each wasNull call must come straight after
		// its own getter, because it reports only the most recent read. For NULL numeric columns
		// JDBC returns 0 or false, so the null mask carries the real state.
		idProyecto = _rs.getLong("ID_PROYECTO");
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x1) : (short)(__flagsNul & ~((short) 0x1));
		// A non-null date is re-wrapped in a new java.sql.Date from its milliseconds and is not
		// passed through the helper that setCreateDate uses; the wasNull below refers to the last
		// getDate call in either branch.
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x2) : (short)(__flagsNul & ~((short) 0x2));
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x4) : (short)(__flagsNul & ~((short) 0x4));
		this.updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x8) : (short)(__flagsNul & ~((short) 0x8));
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x10) : (short)(__flagsNul & ~((short) 0x10));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x20) : (short)(__flagsNul & ~((short) 0x20));
		this.codProyecto = _rs.getString("COD_PROYECTO");
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x40) : (short)(__flagsNul & ~((short) 0x40));
		this.desProyecto = _rs.getString("DES_PROYECTO");
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x80) : (short)(__flagsNul & ~((short) 0x80));
		// The stored 1 or 0 written by insert and update is read back through the driver's
		// getBoolean conversion.
		flgIndicador = _rs.getBoolean("FLG_INDICADOR");
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x100) : (short)(__flagsNul & ~((short) 0x100));
		idNodoGestion = _rs.getLong("ID_NODO_GESTION");
		__flagsNul = (_rs.wasNull()) ? (short)(__flagsNul | 0x200) : (short)(__flagsNul & ~((short) 0x200));

		// A freshly loaded object has no modified columns, so calling update on it does nothing
		// until a setter runs.
		resetModifiedFlags();
	}


	// ==== Searches for records in table =============================
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// _where and _sort are appended verbatim, and null or blank ones are skipped. Example:
		// search(c, "COD_PROYECTO='A'", "DES_PROYECTO") runs SELECT * FROM CENMAN_EM_PROYECTO
		// WHERE COD_PROYECTO='A'  ORDER BY DES_PROYECTO and returns a raw Vector of loaded
		// objects, empty when no row matches.
		String query = "SELECT * FROM CENMAN_EM_PROYECTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmProyectoes = new Vector();
		CenmanEmProyecto myCenmanEmProyecto;

		while (ls_rs.next())
		{
			myCenmanEmProyecto = new CenmanEmProyecto();
			myCenmanEmProyecto.loadResultSet(ls_rs);
			myCenmanEmProyectoes.addElement(myCenmanEmProyecto);
		}
		// All rows are loaded before closing, so the returned objects do not depend on the result
		// set.
		ls_rs.close();
		myStatement.close();

		return myCenmanEmProyectoes;
	}


	// ==== Searches for records in table =============================
	public static ISQLIterator searchIterator(Connection _connection, 
			String _where, String _sort
		) throws SQLException
	{
		// Builds the same query as search, but leaves the statement and result set open; rows are
		// loaded lazily by the iterator, and its close() releases them.
		String query = "SELECT * FROM CENMAN_EM_PROYECTO ";

		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator already positions itself on the first row, so hasNext is accurate right
		// away.
		ISQLIterator itCenmanEmProyectoes = new SQLIterator(ls_rs);

		return itCenmanEmProyectoes;
	}


	// ==== Counts the records in table that match the criteria =======
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// COUNT(*) always yields exactly one row, so next() is called without a check.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PROYECTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount;

		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	//// ==== Sumatory all the records in table that match the criteria ===========
	private static double sumByCriteria(Connection _connection, String _where, 
			String _columnName
		) throws SQLException
	{
		// The column name and _where are concatenated into the SQL. SUM over no matching rows is
		// SQL NULL, which getDouble returns as 0.0, so an empty match and a true zero look the
		// same.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PROYECTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;

		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	//// ==== get the function of all the records in table ===========
	private static Object functionByCriteria(Connection _connection, String _where, 
			String _columnName, String _function
		) throws SQLException
	{
		// Builds SELECT _function(_columnName) with the same optional WHERE; the result is null
		// when there is no row or the aggregate is SQL NULL.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PROYECTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if(ls_rs.next())
		{
			// BigDecimal becomes Double and Timestamp becomes java.sql.Date with the same
			// milliseconds; any other type is returned as the driver gives it.
			obj_result = ls_rs.getObject("CALCULATION");
			// Translate the database types into Java standard types
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}


	//// ==== get the maximun of all the records in table ===========
	public static Object maxByCriteria(Connection _connection, String _where, 
			String _columnName
		) throws SQLException
	{
		// Runs functionByCriteria with MAX, so an empty match returns null.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	//// ==== get the minimun of all the records in table ===========
	public static Object minByCriteria(Connection _connection, String _where, 
			String _columnName
	) throws SQLException
	{
		// Runs functionByCriteria with MIN, with the same null result for an empty match.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Reads one row ahead: the constructor moves to the first row, ne records whether a current
	 * row exists, and next loads that row and then advances. Example with two rows: the
	 * constructor sets ne true, the first next returns row 1, the second returns row 2 and sets ne
	 * false, and a third throws NoSuchElementException.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws SQLException
		{
			// Takes over the result set; the caller's close() on this iterator is what releases
			// it.
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			// Does not touch the cursor, so it can be called any number of times between next
			// calls.
			return ne;
		}

		public java.lang.Object next() throws SQLException
		{
			// The row is loaded before rs.next(), because advancing first would skip the current
			// row.
			if (hasNext())
			{
				CenmanEmProyecto myCenmanEmProyecto = new CenmanEmProyecto();
				myCenmanEmProyecto.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmProyecto;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// The statement is taken from the result set because searchIterator keeps no other
			// reference to it; closing it first also closes its result set under JDBC rules.
			rs.getStatement().close();
			rs.close();
		}
	}


	// ==== generates a new "autoincremental" column ==================
		public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of sequence CENMAN_SEQ_EM_PROYECTO from the default generator,
		// passing this class's name, and stores it through setIdProyecto, so the key is marked
		// modified and non-null and the next insert includes it.
		setIdProyecto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PROYECTO", getClass().getName(), _connection));
	}

	public void newId() throws SQLException
	{
		// Borrows a connection from the shared pool for the sequence call and returns it in the
		// finally block even when the call throws; if getConnection itself fails, conn stays null
		// and nothing is returned.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

}
