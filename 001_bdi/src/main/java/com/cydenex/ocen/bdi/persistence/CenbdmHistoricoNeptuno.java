/*
 * Maps one row of table CENBDM_HISTORICO_NEPTUNO to an object that keeps, for each column, a
 * value, a null flag and a modified flag, and reads and writes that row over a JDBC connection.
 * Setters mark columns as modified. insert and update then build SQL that contains only the
 * modified columns, and clear the flags once the write succeeds. loadResultSet fills an object
 * from a row and also clears the flags, so read, search and the iterator all return objects that
 * hold no pending changes. OPTIMIST_LOCK acts as a version: insert writes 1, update must match it
 * and then advances it, and delete must match it. The static count, sum, max and min helpers run
 * aggregate queries over a caller-supplied filter.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each of the eleven columns has three fields, and every persistence method walks the columns in
 * one fixed order: ID_HISTORICO_NEPTUNO, COD_USUARIO_ACT, FEC_HOR_ACT, CREATE_DATE,
 * UPDATE_PROGRAM, ID_SECUENCIAL_ELEMENTOS, FEC_PERTENECIENTE, USUARIO_SOLICITO, FEC_GENERACION,
 * USUARIO_ID, with OPTIMIST_LOCK last. The column text and the parameter binding must follow that
 * same order, or values land in the wrong placeholders.
 */
public class CenbdmHistoricoNeptuno {
	//-- Insert all SQL Sentence constant
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDM_HISTORICO_NEPTUNO(ID_HISTORICO_NEPTUNO,COD_USUARIO_ACT,FEC_HOR_ACT,CREATE_DATE,UPDATE_PROGRAM,ID_SECUENCIAL_ELEMENTOS,FEC_PERTENECIENTE,USUARIO_SOLICITO,FEC_GENERACION,USUARIO_ID,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	//-- Delete SQL Sentence string
	private static final String SQL_DELETE =
		"DELETE FROM CENBDM_HISTORICO_NEPTUNO WHERE ID_HISTORICO_NEPTUNO=? AND OPTIMIST_LOCK=?";

	//-- Read SQL Sentence string
	private static final String SQL_READ =
		"SELECT * FROM CENBDM_HISTORICO_NEPTUNO WHERE ID_HISTORICO_NEPTUNO=?";

	//-- Properties declaration
	private long idHistoricoNeptuno;
	/**
	 * The Null flag starts true and means the column holds SQL NULL. The Modified flag starts
	 * false and decides whether insert and update put the column into their statements. While a
	 * primitive column is null its field holds 0, so callers must check isNull before trusting the
	 * getter.
	 */
	private boolean idHistoricoNeptunoNull = true;
	private boolean idHistoricoNeptunoModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	/**
	 * Version counter for optimistic locking. insert sets it to 1, update matches on it and
	 * advances it, and delete matches on it. Its Modified flag is never read when SQL is built.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	private Date fecPerteneciente;
	private boolean fecPertenecienteNull = true;
	private boolean fecPertenecienteModified = false;

	private String usuarioSolicito;
	private boolean usuarioSolicitoNull = true;
	private boolean usuarioSolicitoModified = false;

	private Date fecGeneracion;
	private boolean fecGeneracionNull = true;
	private boolean fecGeneracionModified = false;

	private long usuarioId;
	private boolean usuarioIdNull = true;
	private boolean usuarioIdModified = false;
	
	/**
	 * A new instance has every Null flag true and every Modified flag false, so calling insert on
	 * it at once writes only OPTIMIST_LOCK.
	 */
	public CenbdmHistoricoNeptuno() {
		super();
	}

	//--------------------------------------------------------------------
	//-- Getters & Setters
	//--------------------------------------------------------------------

	public long getIdHistoricoNeptuno() {
		return idHistoricoNeptuno;
	}

	/**
	 * Marks the column modified and non-null. The same value is the key that update and delete
	 * match in their WHERE clauses.
	 */
	public void setIdHistoricoNeptuno(long _idHistoricoNeptuno) {
		this.idHistoricoNeptuno = _idHistoricoNeptuno;
		this.idHistoricoNeptunoModified = true;
		this.idHistoricoNeptunoNull = false;
	}

	/**
	 * Stores 0 only as a placeholder. insert and update test the Null flag before the value, so
	 * they bind a typed SQL NULL instead.
	 */
	public void setNullIdHistoricoNeptuno() {
		this.idHistoricoNeptuno = 0L;
		this.idHistoricoNeptunoModified = true;
		this.idHistoricoNeptunoNull = true;
	}

	/**
	 * Sums the column over the rows that match _where. See sumByCriteria for what an empty match
	 * returns.
	 */
	public static double sumIdHistoricoNeptuno(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_HISTORICO_NEPTUNO");
	}

	/**
	 * This flag, not the getter, tells a real 0 apart from a null column.
	 */
	public boolean isNullIdHistoricoNeptuno() {
		return this.idHistoricoNeptunoNull;
	}

	public String getCodUsuarioAct() {
		// A Java null and the literal text "null" both read back as an empty string. The getter
		// alone therefore cannot tell an empty value from a missing one; use isNullCodUsuarioAct
		// for that.
		if (this.codUsuarioAct == null) return "";
		if (this.codUsuarioAct.equals("null")) return "";
		return this.codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		// Passing null has the same effect as setNullCodUsuarioAct: the column is still marked
		// modified and is written as SQL NULL.
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	/**
	 * Returns the stored reference as is. Date getters do no empty mapping, so a null column gives
	 * null.
	 */
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		// The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// whereas setFecHorActExtended keeps the argument unchanged. The Null flag follows the
		// stored result, not the argument.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct) {
		// Stores the Date as given. insert and update bind it as a Timestamp built from getTime,
		// so any time of day the value carries reaches the database.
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

	public Date getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(Date _createDate) {
		// Takes the same helper path as setFecHorAct; use setCreateDateExtended to store the value
		// untouched.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert overwrites this value with 1, and a successful update replaces it with the next
	 * version, so callers set it only to match a known row version.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Used when the version must be sent as SQL NULL. update still binds the field value 0 in its
	 * WHERE clause.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public String getUpdateProgram() {
		if (this.updateProgram == null) return "";
		// Same empty-string mapping for null and for "null" as getCodUsuarioAct.
		if (this.updateProgram.equals("null")) return "";
		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = 0L;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	public static double sumIdSecuencialElementos(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos() {
		return this.idSecuencialElementosNull;
	}

	public Date getFecPerteneciente() {
		return this.fecPerteneciente;
	}

	public void setFecPerteneciente(Date _fecPerteneciente) {
		// Same helper path as the other non-Extended date setters.
		this.fecPerteneciente = SQLLanguageHelper.simpleDateWithoutTime(_fecPerteneciente);
		this.fecPertenecienteModified = true;
		this.fecPertenecienteNull = (this.fecPerteneciente == null);
	}

	/**
	 * Keeps the Date exactly as passed, time part included.
	 */
	public void setFecPertenecienteExtended(Date _fecPerteneciente) {
		this.fecPerteneciente = _fecPerteneciente;
		this.fecPertenecienteModified = true;
		this.fecPertenecienteNull = (this.fecPerteneciente == null);
	}

	public void setNullFecPerteneciente() {
		this.fecPerteneciente = null;
		this.fecPertenecienteModified = true;
		this.fecPertenecienteNull = true;
	}

	public boolean isNullFecPerteneciente() {
		return this.fecPertenecienteNull;
	}

	public String getUsuarioSolicito() {
		if (this.usuarioSolicito == null) return "";
		if (this.usuarioSolicito.equals("null")) return "";
		// Same empty-string mapping as the other string getters.
		return this.usuarioSolicito;
	}

	public void setUsuarioSolicito(String _usuarioSolicito) {
		this.usuarioSolicito = _usuarioSolicito;
		this.usuarioSolicitoModified = true;
		this.usuarioSolicitoNull = (this.usuarioSolicito == null);
	}

	public void setNullUsuarioSolicito() {
		this.usuarioSolicito = null;
		this.usuarioSolicitoModified = true;
		this.usuarioSolicitoNull = true;
	}

	public boolean isNullUsuarioSolicito() {
		return this.usuarioSolicitoNull;
	}

	public Date getFecGeneracion() {
		return this.fecGeneracion;
	}

	public void setFecGeneracion(Date _fecGeneracion) {
		// Goes through simpleDateWithoutTime; setFecGeneracionExtended bypasses it.
		this.fecGeneracion = SQLLanguageHelper.simpleDateWithoutTime(_fecGeneracion);
		this.fecGeneracionModified = true;
		this.fecGeneracionNull = (this.fecGeneracion == null);
	}

	public void setFecGeneracionExtended(Date _fecGeneracion) {
		this.fecGeneracion = _fecGeneracion;
		this.fecGeneracionModified = true;
		this.fecGeneracionNull = (this.fecGeneracion == null);
	}

	public void setNullFecGeneracion() {
		this.fecGeneracion = null;
		this.fecGeneracionModified = true;
		this.fecGeneracionNull = true;
	}

	public boolean isNullFecGeneracion() {
		return this.fecGeneracionNull;
	}

	public long getUsuarioId() {
		return usuarioId;
	}

	/**
	 * Marks USUARIO_ID modified and non-null, so the next insert or update includes it.
	 */
	public void setUsuarioId(long _usuarioId) {
		this.usuarioId = _usuarioId;
		this.usuarioIdModified = true;
		this.usuarioIdNull = false;
	}

	public void setNullUsuarioId() {
		this.usuarioId = 0L;
		this.usuarioIdModified = true;
		this.usuarioIdNull = true;
	}

	public static double sumUsuarioId(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"USUARIO_ID");
	}

	public boolean isNullUsuarioId() {
		return this.usuarioIdNull;
	}

	/**
	  *	Get a copy of the entity
	  *
	  * @return A copy of the entity
	  */
	public CenbdmHistoricoNeptuno copy() {
		// The copy is built through the public setters, so every column of newObj is marked
		// modified, even when the source was freshly loaded. An insert of the copy therefore
		// writes every column.
		CenbdmHistoricoNeptuno newObj = new CenbdmHistoricoNeptuno();

		if (this.idHistoricoNeptunoNull) {
			newObj.setNullIdHistoricoNeptuno();
		}
		else {
			newObj.setIdHistoricoNeptuno(getIdHistoricoNeptuno());
		}

		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
			// Goes through the getter, so a source value of "null" arrives in the copy as an empty
			// string.
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}

		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			// Uses the non-Extended setter, so the date passes through simpleDateWithoutTime again
			// rather than being copied exactly as stored.
			newObj.setFecHorAct(getFecHorAct());
		}

		if (this.createDateNull) {
			newObj.setNullCreateDate();
		}
		else {
			newObj.setCreateDate(getCreateDate());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(getOptimistLock());
		}

		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		}
		else {
			newObj.setUpdateProgram(getUpdateProgram());
		}

		if (this.idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		}
		else {
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}

		if (this.fecPertenecienteNull) {
			newObj.setNullFecPerteneciente();
		}
		else {
			newObj.setFecPerteneciente(getFecPerteneciente());
		}

		if (this.usuarioSolicitoNull) {
			newObj.setNullUsuarioSolicito();
		}
		else {
			newObj.setUsuarioSolicito(getUsuarioSolicito());
		}

		if (this.fecGeneracionNull) {
			newObj.setNullFecGeneracion();
		}
		else {
			newObj.setFecGeneracion(getFecGeneracion());
		}

		if (this.usuarioIdNull) {
			newObj.setNullUsuarioId();
		}
		else {
			newObj.setUsuarioId(getUsuarioId());
		}

		return newObj;
	}

	/**
	  *	Reset all modified flags for the entity
	  */
	protected void resetModifiedFlags() {
		// Called after each successful insert, insertAll, update and loadResultSet. From then on
		// the object counts as matching the row, and a later update sends only the columns set
		// afterwards.
		this.idHistoricoNeptunoModified = false;
		this.codUsuarioActModified = false;
		this.fecHorActModified = false;
		this.createDateModified = false;
		this.optimistLockModified = false;
		this.updateProgramModified = false;
		this.idSecuencialElementosModified = false;
		this.fecPertenecienteModified = false;
		this.usuarioSolicitoModified = false;
		this.fecGeneracionModified = false;
		this.usuarioIdModified = false;
	}

	/**
	  *	Set all modified flags for the entity
	  */
	protected void setModifiedFlags() {
		// Called after delete so that every column counts as changed again, and a following insert
		// writes all of them.
		this.idHistoricoNeptunoModified = true;
		this.codUsuarioActModified = true;
		this.fecHorActModified = true;
		this.createDateModified = true;
		this.optimistLockModified = true;
		this.updateProgramModified = true;
		this.idSecuencialElementosModified = true;
		this.fecPertenecienteModified = true;
		this.usuarioSolicitoModified = true;
		this.fecGeneracionModified = true;
		this.usuarioIdModified = true;
	}


	//--------------------------------------------------------------------
	//-- Persistence methods
	//--------------------------------------------------------------------

	/**
	  * Persist the modified columns of the entity.
	  * The persistence operation performed is INSERT
	  *
	  * @param _connection	Database connection
	  *
	  * @exception SQLException	if a database error occurs
	  */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(197);
		StringBuffer strValues = new StringBuffer(33);
		// cFirstTime is a space before the first column and a comma after it, which keeps the list
		// free of a leading comma. Example: with only COD_USUARIO_ACT and USUARIO_ID modified, the
		// sentence becomes INSERT INTO CENBDM_HISTORICO_NEPTUNO(
		// "COD_USUARIO_ACT","USUARIO_ID","OPTIMIST_LOCK") VALUES ( ?,?,?).
		char cFirstTime=' ';
		PreparedStatement ps = null;
		String strSentence;
		int iIndex = 1;

		if (this.idHistoricoNeptunoModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, so in standard SQL the database matches
			// them as quoted, case-sensitive identifiers.
			strColumns.append('"');
			strColumns.append("ID_HISTORICO_NEPTUNO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			// One placeholder is added per listed column in the same pass, so the two lists always
			// have the same length.
			strValues.append('?');

			cFirstTime = ',';
		}

		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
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

		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (this.idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (this.fecPertenecienteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PERTENECIENTE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (this.usuarioSolicitoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USUARIO_SOLICITO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (this.fecGeneracionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_GENERACION");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (this.usuarioIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USUARIO_ID");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally, whatever its Modified flag, so even an entity
		// with no modified column inserts a row that holds only the version.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');

		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime = ',';

		// 48 is the length of the fixed SQL text around the two lists; it only sets the initial
		// capacity.
		strSentence = new StringBuffer(48 + strColumns.length() + strValues.length()).
						append("INSERT INTO CENBDM_HISTORICO_NEPTUNO(").
						append(strColumns).
						append(") VALUES (").
						append(strValues).
						append(")").toString();
		try {
			ps = _connection.prepareStatement(strSentence);

			// Binding walks the same flags in the same order as the list building above, and
			// iIndex advances only for columns that were listed. If the two passes disagreed,
			// every later value would shift by one placeholder.
			if (this.idHistoricoNeptunoModified) {
				// The Null flag wins over the stored value, so a column set to null is sent as a
				// typed SQL NULL.
				if (this.idHistoricoNeptunoNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idHistoricoNeptuno);
				iIndex++;
			}

			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.codUsuarioAct);
				iIndex++;
			}

			// Dates are sent as Timestamps of the stored milliseconds, which keeps any time part
			// the field holds.
			if (this.fecHorActModified) {
				if (this.fecHorActNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}

			if (this.createDateModified) {
				if (this.createDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}

			if (this.updateProgramModified) {
				if (this.updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateProgram);
				iIndex++;
			}

			if (this.idSecuencialElementosModified) {
				if (this.idSecuencialElementosNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idSecuencialElementos);
				iIndex++;
			}

			if (this.fecPertenecienteModified) {
				if (this.fecPertenecienteNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPerteneciente.getTime()));
				iIndex++;
			}

			if (this.usuarioSolicitoModified) {
				if (this.usuarioSolicitoNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.usuarioSolicito);
				iIndex++;
			}

			if (this.fecGeneracionModified) {
				if (this.fecGeneracionNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecGeneracion.getTime()));
				iIndex++;
			}

			if (this.usuarioIdModified) {
				if (this.usuarioIdNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.usuarioId);
				iIndex++;
			}

			// The last placeholder is OPTIMIST_LOCK and always receives 1. The field is set to 1
			// before executeUpdate, so it already reads 1 even if the statement then fails.
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			// Closing in finally releases the statement whether or not executeUpdate threw. The
			// flags below are reset only on success, so a failed insert keeps the same column set
			// for a retry.
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();

		// Returns true on every path that does not throw.
		return true;
	}

	/**
	  * Persist the entity using complete insert sentence
	  *
	  * @param _connection	Database connection
	  *
	  * @exception SQLException	if a database error occurs
	  */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Uses the fixed eleven-column statement and ignores the Modified flags. Every column
			// is bound from its Null flag and its value, in the order of SQL_INSERT_ALL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idHistoricoNeptunoNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idHistoricoNeptuno);
			iIndex++;

			if (this.codUsuarioActNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.codUsuarioAct);
			iIndex++;

			if (this.fecHorActNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;

			if (this.createDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;

			if (this.updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateProgram);
			iIndex++;

			if (this.idSecuencialElementosNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idSecuencialElementos);
			iIndex++;

			if (this.fecPertenecienteNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPerteneciente.getTime()));
			iIndex++;

			if (this.usuarioSolicitoNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.usuarioSolicito);
			iIndex++;

			if (this.fecGeneracionNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecGeneracion.getTime()));
			iIndex++;

			if (this.usuarioIdNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.usuarioId);
			iIndex++;

			// The version is forced to 1 here as well, whatever the current field value.
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null)
				ps.close();
		}

		// Clears the flags so that a later update sends only columns changed after this insert.
		resetModifiedFlags();

		return true;
	}

	/**
	  * Persist the modified columns of the entity.
	  * The persistence operation performed is UPDATE
	  *
	  * @param _connection	Database connection
	  *
	  * @exception SQLException	if a database error occurs
	  * @exception GcgcCorruptedRegisterException if there is an optimistic lock error
	  */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Collects COLUMN=? pairs only for modified columns, using the same space-then-comma
		// separator as insert.
		StringBuffer strSet = new StringBuffer(219);
		char cFirstTime=' ';
		String strSentence;
		PreparedStatement psUpdate = null;
		// Becomes true only for data columns; OPTIMIST_LOCK by itself never triggers a statement.
		boolean hasColumnToUpdate = false;
		int iIndex = 1;
		// Next version used when the current one has reached 99 or more.
		long lNextOptimistLock = 1;

		if (this.idHistoricoNeptunoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_HISTORICO_NEPTUNO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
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

		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecPertenecienteModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_PERTENECIENTE");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.usuarioSolicitoModified) {
			strSet.append(cFirstTime);
			strSet.append("USUARIO_SOLICITO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecGeneracionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_GENERACION");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.usuarioIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USUARIO_ID");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK=? is always the last SET item, so every update that runs advances the
		// version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


		// With nothing modified, no SQL is sent, the version and flags stay as they are, and the
		// method still returns true.
		if (hasColumnToUpdate) {
			// Example: with only USUARIO_ID modified and optimistLock 4, the statement is UPDATE
			// CENBDM_HISTORICO_NEPTUNO SET  USUARIO_ID=?,OPTIMIST_LOCK=? WHERE
			// ID_HISTORICO_NEPTUNO=? AND OPTIMIST_LOCK=?, bound with usuarioId, 5, the id and 4.
			// The number 85 only sets the initial capacity.
			strSentence = new StringBuffer(85 + strSet.length()).append("UPDATE CENBDM_HISTORICO_NEPTUNO SET ").append(strSet).append(" WHERE ID_HISTORICO_NEPTUNO=? AND OPTIMIST_LOCK=?").toString();

			try {
				psUpdate = _connection.prepareStatement(strSentence);

				// Parameters are bound in the order the SET list was built, so iIndex lines up
				// with each placeholder.
				if (this.idHistoricoNeptunoModified) {
					if (this.idHistoricoNeptunoNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idHistoricoNeptuno);
					iIndex++;
				}

				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.codUsuarioAct);
					iIndex++;
				}

				if (this.fecHorActModified) {
					if (this.fecHorActNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}

				if (this.createDateModified) {
					if (this.createDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}

				if (this.updateProgramModified) {
					if (this.updateProgramNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.updateProgram);
					iIndex++;
				}

				if (this.idSecuencialElementosModified) {
					if (this.idSecuencialElementosNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idSecuencialElementos);
					iIndex++;
				}

				if (this.fecPertenecienteModified) {
					if (this.fecPertenecienteNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPerteneciente.getTime()));
					iIndex++;
				}

				if (this.usuarioSolicitoModified) {
					if (this.usuarioSolicitoNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.usuarioSolicito);
					iIndex++;
				}

				if (this.fecGeneracionModified) {
					if (this.fecGeneracionNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecGeneracion.getTime()));
					iIndex++;
				}

				if (this.usuarioIdModified) {
					if (this.usuarioIdNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.usuarioId);
					iIndex++;
				}

				// The version cycles within 1 to 99. Below 99 it goes up by one, so 4 becomes 5;
				// at 99 or above it falls back to 1.
				if (this.optimistLock<99) {
					lNextOptimistLock = this.optimistLock + 1;
				}

				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// The WHERE clause takes the id field as it is now, together with the version held
				// before this update. If another writer changed the version since this object was
				// loaded, no row matches.
				psUpdate.setLong(iIndex,this.idHistoricoNeptuno);
				iIndex++;

				psUpdate.setLong(iIndex,this.optimistLock);

				// Zero affected rows is reported as GcgcCorruptedRegisterException. The version
				// and flags are then left unchanged, so the caller can reload and retry.
				if (psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_HISTORICO_NEPTUNO");
			}
			finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// The object adopts the new version only after a successful write, which keeps it in
			// step with the row for the next update or delete.
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}

		return true;
	}

	/**
	  * Delete the entity.
	  * The persistence operation performed is DELETE
	  *
	  * @param _connection	Database connection
	  *
	  * @exception SQLException	if a database error occurs
	  * @exception GcgcCorruptedRegisterException if there is an optimistic lock error
	  */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			// Matches on the id and on the version held by this object, so a row that another
			// writer changed since loading is left in place.
			ps.setLong(iIndex,this.idHistoricoNeptuno);
			iIndex++;

			ps.setLong(iIndex,this.optimistLock);

			// When no row is deleted, because the id is absent or the version differs,
			// GcgcCorruptedRegisterException is raised.
			if (ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_HISTORICO_NEPTUNO");
		}
		finally {
			if (ps != null)
				ps.close();
		}

		// The fields keep their values but every column is marked modified, so insert on this
		// object would write all of them again.
		setModifiedFlags();

		return true;
	}


	//--------------------------------------------------------------------
	//-- Static method for entity loading
	//--------------------------------------------------------------------

	/**
	  * Load a permanent copy of the record into an CenbdmHistoricoNeptuno object
	  *
	  * @param _connection			Database connection
	  * @param _idHistoricoNeptuno	The id of the record
	  *
	  * @return returns a new CenbdmHistoricoNeptuno object with values read from database
	  *
	  * @exception SQLException	if a database error occurs
	  */
	public static CenbdmHistoricoNeptuno read(Connection _connection,long _idHistoricoNeptuno) throws SQLException {
		// Returns a newly loaded object, or null when no row has the id, so callers must check for
		// null.
		CenbdmHistoricoNeptuno refCenbdmHistoricoNeptuno = new CenbdmHistoricoNeptuno();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_idHistoricoNeptuno);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// Only the first row is used; ID_HISTORICO_NEPTUNO is the lookup key.
		if (rs.next()) {
			refCenbdmHistoricoNeptuno.loadResultSet(rs);
		}
		else {
			refCenbdmHistoricoNeptuno = null;
		}

		// Under JDBC rules, closing the statement also closes its ResultSet.
		ps.close();

		return refCenbdmHistoricoNeptuno;
	}

	/**
	  * Load values of the object from a ResultSet
	  *
	  * @param _rs	ResultSet to load values from
	  *
	  * @exception SQLException	if a database error occurs
	  */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// getLong returns 0 for SQL NULL, so the Null flag taken from wasNull right after each
		// read is what tells a real 0 apart from a null column.
		this.idHistoricoNeptuno = _rs.getLong("ID_HISTORICO_NEPTUNO");
		this.idHistoricoNeptunoNull = _rs.wasNull();

		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();

		// Each date column is fetched a second time so it can be copied into a new Date. wasNull
		// afterwards refers to the last getDate call, which read the same column.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();

		if (_rs.getDate("CREATE_DATE")!=null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();

		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();

		if (_rs.getDate("FEC_PERTENECIENTE")!=null)
			this.fecPerteneciente = new Date(_rs.getDate("FEC_PERTENECIENTE").getTime());
		else
			this.fecPerteneciente = null;
		this.fecPertenecienteNull = _rs.wasNull();

		this.usuarioSolicito = _rs.getString("USUARIO_SOLICITO");
		this.usuarioSolicitoNull = _rs.wasNull();

		if (_rs.getDate("FEC_GENERACION")!=null)
			this.fecGeneracion = new Date(_rs.getDate("FEC_GENERACION").getTime());
		else
			this.fecGeneracion = null;
		this.fecGeneracionNull = _rs.wasNull();

		this.usuarioId = _rs.getLong("USUARIO_ID");
		this.usuarioIdNull = _rs.wasNull();

		// Clearing the flags marks the object as matching the row, so an update right after
		// loading sends only columns set later.
		resetModifiedFlags();
	}


	//--------------------------------------------------------------------
	//-- Static method for entity collection loading
	//--------------------------------------------------------------------

	/**
	  * Load a collection of permantent copies into a set of CenbdmHistoricoNeptuno objects
	  *
	  * @param _connection	Database connection
	  * @param _where		The where text to apply to the query
	  * @param _sort		The sort clause of the query
	  *
	  * @return the collection of CenbdmHistoricoNeptuno objects
	  * @exception SQLException	if a database error occurs
	  */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_HISTORICO_NEPTUNO ";
		Statement myStatement = null;
		ResultSet ls_rs = null;
		Vector myCenbdmHistoricoNeptunoes;
		CenbdmHistoricoNeptuno myCenbdmHistoricoNeptuno;

		// _where goes after WHERE exactly as given, without the keyword, so it must be a SQL
		// condition written against this table's column names. A null or blank value leaves out
		// the clause and selects every row.
		if (_where != null)
			if (_where.trim().length()>0)
				query += "WHERE " + _where + " ";

		// The sort text is placed after ORDER BY unchanged. A null or blank value gives the
		// database's own row order.
		if (_sort != null)
			if (_sort.trim().length()>0)
				query += " ORDER BY " + _sort + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		// Each row becomes its own loaded instance. An empty result gives an empty Vector, never
		// null.
		myCenbdmHistoricoNeptunoes = new Vector();

		while(ls_rs.next()) {
			myCenbdmHistoricoNeptuno = new CenbdmHistoricoNeptuno();

			myCenbdmHistoricoNeptuno.loadResultSet(ls_rs);

			myCenbdmHistoricoNeptunoes.addElement(myCenbdmHistoricoNeptuno);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdmHistoricoNeptunoes;
	}


	//--------------------------------------------------------------------
	//-- Static method for entity iterator
	//--------------------------------------------------------------------

	/**
	  * Get an iterator for Entity objects for a selection
	  *
	  * @param _connection	Database connection
	  * @param _where		The where text to apply to the query
	  * @param _sort		The sort clause of the query
	  *
	  * @return an iterator over CenbdmHistoricoNeptuno objects
	  * @exception SQLException	if a database error occurs
	  */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
		// Unlike search, this method reads no rows itself. The statement and ResultSet stay open
		// and are handed to SQLIterator, so the caller must call close() on the iterator to
		// release them.
		String query = "SELECT * FROM CENBDM_HISTORICO_NEPTUNO ";
		Statement myStatement = null;
		ResultSet ls_rs = null;
		ISQLIterator itCenbdmHistoricoNeptunoes;

		if (_where != null)
			if (_where.trim().length()>0)
				query += "WHERE " + _where + " ";

		if (_sort != null)
			if (_sort.trim().length()>0)
				query += " ORDER BY " + _sort + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		itCenbdmHistoricoNeptunoes = new SQLIterator(ls_rs);

		return itCenbdmHistoricoNeptunoes;
	}

	/**
	 * Look-ahead iterator: ne says whether the ResultSet is positioned on a row that has not yet
	 * been returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the database. With
			// two rows: the constructor sets ne to true, the first next loads row 1 and advances
			// (ne stays true), the second loads row 2 and advances (ne false), and a third call
			// throws NoSuchElementException.
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdmHistoricoNeptuno myCenbdmHistoricoNeptuno = new CenbdmHistoricoNeptuno();

				myCenbdmHistoricoNeptuno.loadResultSet(this.rs);

				// The cursor moves only after the current row has been copied, because
				// loadResultSet reads from the current position.
				this.ne = this.rs.next();

				return myCenbdmHistoricoNeptuno;
			}
			else throw new NoSuchElementException();
		}

		/**
		 * Closes the statement reached through the ResultSet, then the ResultSet itself, which
		 * releases what searchIterator left open.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}


	//--------------------------------------------------------------------
	//-- Public static counting & aggregates gathering method
	//--------------------------------------------------------------------

	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		// Same optional WHERE handling as search, with no sort.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_HISTORICO_NEPTUNO ";
		Statement myStatement = null;
		ResultSet ls_rs = null;
		long ll_recordCount;

		if (_where != null)
			if (_where.trim().length()>0)
				query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next() is called without checking its result.
		ls_rs.next();

		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	//--------------------------------------------------------------------
	//-- Method to gather aggregate values and maximums
	//--------------------------------------------------------------------

	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// The column name and _where are joined into the SQL as given. Only the public sum methods
		// call this, each with a fixed column name.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_HISTORICO_NEPTUNO ";
		Statement myStatement = null;
		ResultSet ls_rs = null;
		double ld_sumatory;

		if (_where != null)
			if (_where.trim().length()>0)
				query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		// SUM over no matching rows is NULL in SQL, and getDouble reports SQL NULL as 0, so an
		// empty match returns 0.0.
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Runs one aggregate function over a column and normalises the result type. BigDecimal becomes
	 * Double and Timestamp becomes java.sql.Date; other types pass through, and an aggregate of no
	 * rows gives null.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_HISTORICO_NEPTUNO ";
		Statement myStatement = null;
		ResultSet ls_rs = null;
		Object obj_result = null;

		if (_where != null)
			if (_where.trim().length()>0)
				query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * _columnName is inserted into the SQL as given. The result is null when no row matches,
	 * otherwise the normalised value from functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Same as maxByCriteria but with MIN.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	  * Generate a new ID for the entity, using the default generator
	  *
	  * @param _connection	Database connection
	  *
	  * @exception SQLException	if a database error occurs
	  */
	public void newId(Connection _connection) throws SQLException {
		// Asks the default generator for the next value of sequence CENBDM_SEQ_HISTORICO_NEPTUNO,
		// passing this class name. The value is stored through the setter, so the id is marked
		// modified and is included in the next insert.
		setIdHistoricoNeptuno(SequenceGeneratorManager.getInstance().getDefaultGenerator().
								getSequence("CENBDM_SEQ_HISTORICO_NEPTUNO",
											this.getClass().getName(),
											_connection));
	}

	/**
	  * Generate a new ID for the entity, using the default generator and
	  * obtaining a DB connection from the connection pool.
	  *
	  * @exception SQLException	if a database error occurs
	  */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool just for the sequence call.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();

			newId(conn);
		}
		finally {
			// The connection goes back to the pool in finally, even when the generator throws.
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
}
