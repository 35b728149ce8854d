/*
 * Maps one row of the CENMAN_EM_TAREAS table to an object and writes it back, keeping three fields
 * for each column: the value, a null flag and a modified flag. Setters raise the modified flag,
 * and insert and update build their SQL only from flagged columns. After a successful write, and
 * after loadResultSet fills every field from a row, the flags are cleared, so the object counts as
 * matching its row. OPTIMIST_LOCK acts as a version number: inserts write 1, while update and
 * delete put the in-memory value in their WHERE clause and throw GcgcCorruptedRegisterException
 * when no row matches. Static helpers run SELECT, COUNT, SUM, MAX and MIN queries from
 * caller-supplied WHERE and ORDER BY text, and newId takes the key from a named sequence.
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
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Persistence object for the table CENMAN_EM_TAREAS.
 */
public class CenmanEmTareas {
	/**
	 * insertAll uses this fixed column list, and its thirteen placeholders are bound in exactly
	 * this order, so a column added here needs a matching bind at the same position in insertAll.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_EM_TAREAS(" + "ID_TAREA,"
			+ "CREATE_DATE,"
			+ "UPDATE_DATE,"
			+ "UPDATE_USER,"
			+ "UPDATE_PROGRAM,"
			+ "ID_SECUENCIAL_ELEMENTOS,"
			+ "COD_TAREA,"
			+ "DES_TAREA,"
			+ "ID_TIPO_TAREA,"
			+ "COD_CLASE_TAREA,"
			+ "COD_GRUPO_TEC,"
			+ "FLG_OBLIGATORIO,"
			+ "OPTIMIST_LOCK)"
			+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both key and version, so a row whose OPTIMIST_LOCK has changed since this object
	 * read it is left untouched, and delete turns the zero-row result into an exception.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_EM_TAREAS WHERE ID_TAREA=? AND OPTIMIST_LOCK=?";
	/**
	 * Uses SELECT *, and loadResultSet reads columns by name, so the order of columns in the table
	 * does not matter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENMAN_EM_TAREAS WHERE ID_TAREA=?";

	/**
	 * Every column follows the same pattern: the value, a Null flag that starts true so a new
	 * object reads as all SQL NULL, and a Modified flag that starts false, which decides whether
	 * insert and update include the column.
	 */
	private long idTarea;
	private boolean idTareaNull = true;
	private boolean idTareaModified = false;

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * Version counter bound in the WHERE clause of update and delete; update moves it through the
	 * range 1 to 99 and then wraps.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	private String codTarea;
	private boolean codTareaNull = true;
	private boolean codTareaModified = false;

	private String desTarea;
	private boolean desTareaNull = true;
	private boolean desTareaModified = false;

	private long idTipoTarea;
	private boolean idTipoTareaNull = true;
	private boolean idTipoTareaModified = false;

	private String codClaseTarea;
	private boolean codClaseTareaNull = true;
	private boolean codClaseTareaModified = false;

	private String codGrupoTec;
	private boolean codGrupoTecNull = true;
	private boolean codGrupoTecModified = false;

	private boolean flgObligatorio;
	private boolean flgObligatorioNull = true;
	private boolean flgObligatorioModified = false;

	public long getIdTarea(
	) {
		return idTarea;
	}

	public void setIdTarea(
		long _idTarea)
	{
		// Setting a value always clears the null flag, since a primitive long cannot itself hold
		// NULL.
		idTarea = _idTarea;
		idTareaModified = true;
		idTareaNull = false;
	}

	public void setNullIdTarea(
	) {
		// The value drops to 0 but the column stays flagged as modified, so insert and update send
		// an explicit SQL NULL instead of leaving the column out.
		idTarea = 0;
		idTareaModified = true;
		idTareaNull = true;
	}

	/**
	 * Sums the column over the rows matching _where; sumByCriteria shows how the WHERE text is
	 * used and what an empty match returns.
	 */
	public static double sumIdTarea(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TAREA");
	}

	public boolean isNullIdTarea(
	) {
		return idTareaNull;
	}

	public Date getCreateDate(
	) {
		return createDate;
	}

	public void setCreateDate(
		Date _createDate)
	{
		// The helper strips the time of day. setCreateDateExtended instead stores the value
		// unchanged, and the null flag here is derived from the result rather than from the
		// argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (boolean)(createDate == null);
	}

	public void setCreateDateExtended(
		Date _createDate)
	{
		// Keeps the time of day; insert and update bind dates as Timestamp, so that time is sent
		// to the database.
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (boolean)(createDate == null);
	}

	public void setNullCreateDate(
	) {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate(
	) {
		return createDateNull;
	}

	public Date getUpdateDate(
	) {
		return updateDate;
	}

	public void setUpdateDate(
		Date _updateDate)
	{
		// Same truncation as setCreateDate; use setUpdateDateExtended to keep the time of day.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (boolean)(updateDate == null);
	}

	public void setUpdateDateExtended(
		Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (boolean)(updateDate == null);
	}

	public void setNullUpdateDate(
	) {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate(
	) {
		return updateDateNull;
	}

	public String getUpdateUser(
	) {
		// Returns "" both for a null field and for the literal text "null", so to test for SQL
		// NULL use isNullUpdateUser instead of comparing the returned string.
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(
		String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		// The null flag follows the argument, so setUpdateUser(null) has the same effect as
		// setNullUpdateUser.
		updateUserNull = (boolean)(updateUser == null);
	}

	public void setNullUpdateUser(
	) {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser(
	) {
		return updateUserNull;
	}

	public String getUpdateProgram(
	) {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(
		String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (boolean)(updateProgram == null);
	}

	public void setNullUpdateProgram(
	) {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram(
	) {
		return updateProgramNull;
	}

	public long getOptimistLock(
	) {
		return optimistLock;
	}

	public void setOptimistLock(
		long _optimistLock)
	{
		// Changing the version changes which row version update and delete will match; insert and
		// update call this themselves once the write has run.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock(
	) {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(
	) {
		return optimistLockNull;
	}

	public long getIdSecuencialElementos(
	) {
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos(
		long _idSecuencialElementos)
	{
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos(
	) {
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	public static double sumIdSecuencialElementos(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos(
	) {
		return idSecuencialElementosNull;
	}

	public String getCodTarea(
	) {
		// Same "" mapping for null and for the text "null" as getUpdateUser; isNullCodTarea tells
		// them apart.
		if (codTarea == null)
			return "";
		if (codTarea.equals("null"))
			return "";
		return codTarea;
	}

	public void setCodTarea(
		String _codTarea)
	{
		codTarea = _codTarea;
		codTareaModified = true;
		codTareaNull = (boolean)(codTarea == null);
	}

	public void setNullCodTarea(
	) {
		codTarea = null;
		codTareaModified = true;
		codTareaNull = true;
	}

	public boolean isNullCodTarea(
	) {
		return codTareaNull;
	}

	public String getDesTarea(
	) {
		if (desTarea == null)
			return "";
		if (desTarea.equals("null"))
			return "";
		return desTarea;
	}

	public void setDesTarea(
		String _desTarea)
	{
		desTarea = _desTarea;
		desTareaModified = true;
		desTareaNull = (boolean)(desTarea == null);
	}

	public void setNullDesTarea(
	) {
		desTarea = null;
		desTareaModified = true;
		desTareaNull = true;
	}

	public boolean isNullDesTarea(
	) {
		return desTareaNull;
	}

	public long getIdTipoTarea(
	) {
		return idTipoTarea;
	}

	public void setIdTipoTarea(
		long _idTipoTarea)
	{
		idTipoTarea = _idTipoTarea;
		idTipoTareaModified = true;
		idTipoTareaNull = false;
	}

	public void setNullIdTipoTarea(
	) {
		idTipoTarea = 0;
		idTipoTareaModified = true;
		idTipoTareaNull = true;
	}

	public static double sumIdTipoTarea(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TIPO_TAREA");
	}

	public boolean isNullIdTipoTarea(
	) {
		return idTipoTareaNull;
	}

	public String getCodClaseTarea(
	) {
		if (codClaseTarea == null)
			return "";
		if (codClaseTarea.equals("null"))
			return "";
		return codClaseTarea;
	}

	public void setCodClaseTarea(
		String _codClaseTarea)
	{
		codClaseTarea = _codClaseTarea;
		codClaseTareaModified = true;
		codClaseTareaNull = (boolean)(codClaseTarea == null);
	}

	public void setNullCodClaseTarea(
	) {
		codClaseTarea = null;
		codClaseTareaModified = true;
		codClaseTareaNull = true;
	}

	public boolean isNullCodClaseTarea(
	) {
		return codClaseTareaNull;
	}

	public String getCodGrupoTec(
	) {
		if (codGrupoTec == null)
			return "";
		if (codGrupoTec.equals("null"))
			return "";
		return codGrupoTec;
	}

	public void setCodGrupoTec(
		String _codGrupoTec)
	{
		codGrupoTec = _codGrupoTec;
		codGrupoTecModified = true;
		codGrupoTecNull = (boolean)(codGrupoTec == null);
	}

	public void setNullCodGrupoTec(
	) {
		codGrupoTec = null;
		codGrupoTecModified = true;
		codGrupoTecNull = true;
	}

	public boolean isNullCodGrupoTec(
	) {
		return codGrupoTecNull;
	}

	public boolean getFlgObligatorio(
	) {
		// Returns false while the column is null, so check isNullFlgObligatorio first to tell a
		// false flag from NULL.
		return flgObligatorio;
	}

	public void setFlgObligatorio(
		boolean _flgObligatorio)
	{
		flgObligatorio = _flgObligatorio;
		flgObligatorioModified = true;
		flgObligatorioNull = false;
	}

	public void setNullFlgObligatorio(
	) {
		flgObligatorio = false;
		flgObligatorioModified = true;
		flgObligatorioNull = true;
	}

	public static double sumFlgObligatorio(
		Connection _connection,
		String _where)
		throws SQLException
	{
		// insert, insertAll and update store this flag as 1 or 0, so for rows written that way the
		// sum counts the rows with the flag set.
		return sumByCriteria(_connection, _where, "FLG_OBLIGATORIO");
	}

	public boolean isNullFlgObligatorio(
	) {
		return flgObligatorioNull;
	}

	public CenmanEmTareas copy(
	) {
		// Every value goes through the public setters, so each column of the copy is flagged as
		// modified whatever this object's flags are, and insert on the copy writes every column.
		// Strings pass through the getters, so stored text "null" arrives in the copy as "". Dates
		// pass through setCreateDate and setUpdateDate, so the copy drops the time of day.
		CenmanEmTareas newObj = new CenmanEmTareas();

		if (idTareaNull)
			newObj.setNullIdTarea();
		else
			newObj.setIdTarea(getIdTarea());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if (codTareaNull)
			newObj.setNullCodTarea();
		else
			newObj.setCodTarea(getCodTarea());
		if (desTareaNull)
			newObj.setNullDesTarea();
		else
			newObj.setDesTarea(getDesTarea());
		if (idTipoTareaNull)
			newObj.setNullIdTipoTarea();
		else
			newObj.setIdTipoTarea(getIdTipoTarea());
		if (codClaseTareaNull)
			newObj.setNullCodClaseTarea();
		else
			newObj.setCodClaseTarea(getCodClaseTarea());
		if (codGrupoTecNull)
			newObj.setNullCodGrupoTec();
		else
			newObj.setCodGrupoTec(getCodGrupoTec());
		if (flgObligatorioNull)
			newObj.setNullFlgObligatorio();
		else
			newObj.setFlgObligatorio(getFlgObligatorio());

		return newObj;
	}

	protected void resetModifiedFlags(
	) {
		// Called after a successful insert, insertAll or update, and at the end of loadResultSet,
		// so a following update sends only later changes.
		idTareaModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idSecuencialElementosModified = false;
		codTareaModified = false;
		desTareaModified = false;
		idTipoTareaModified = false;
		codClaseTareaModified = false;
		codGrupoTecModified = false;
		flgObligatorioModified = false;
	}

	protected void setModifiedFlags(
	) {
		// Called after delete, so a later insert on the same object writes every column again.
		idTareaModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idSecuencialElementosModified = true;
		codTareaModified = true;
		desTareaModified = true;
		idTipoTareaModified = true;
		codClaseTareaModified = true;
		codGrupoTecModified = true;
		flgObligatorioModified = true;
	}

	public boolean insert(
		Connection _connection)
		throws SQLException
	{
		// Columns and placeholders grow in step, one '?' per quoted column name. The bind section
		// below checks the same flags in the same order, so iIndex lines up with each placeholder.
		// For example, if only idTarea and codTarea are modified, the text is INSERT INTO
		// CENMAN_EM_TAREAS( "ID_TAREA","COD_TAREA","OPTIMIST_LOCK") VALUES ( ?,?,?), bound as
		// idTarea, codTarea, then 1.
		StringBuffer strColumns = new StringBuffer(204);
		StringBuffer strValues = new StringBuffer(39);
		// The separator starts as a space and becomes a comma after the first column, so the list
		// never begins with a comma.
		char cFirstTime = ' ';

		if (idTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ID_TAREA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ID_SECUENCIAL_ELEMENTOS").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("COD_TAREA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("DES_TAREA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ID_TIPO_TAREA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codClaseTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("COD_CLASE_TAREA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codGrupoTecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("COD_GRUPO_TEC").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgObligatorioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FLG_OBLIGATORIO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Column OPTIMIST_LOCK is always modified.
		strColumns.append(cFirstTime);
		// Appended last without checking its flag, so its value always takes the final
		// placeholder.
		strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence =
			new StringBuffer(40 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ").append("CENMAN_EM_TAREAS").append('(');
		strSentence.append(strColumns);
		strSentence.append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// A modified column with its null flag set is bound with setNull and its SQL type; the
			// value is used otherwise.
			if (idTareaModified) {
				if (idTareaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idTarea);
				iIndex++;
			}
			if (createDateModified) {
				// Dates are bound as a Timestamp built from getTime(), so any time of day held in
				// the field reaches the column.
				if (createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
			}
			if (codTareaModified) {
				if (codTareaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTarea);
				iIndex++;
			}
			if (desTareaModified) {
				if (desTareaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, desTarea);
				iIndex++;
			}
			if (idTipoTareaModified) {
				if (idTipoTareaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idTipoTarea);
				iIndex++;
			}
			if (codClaseTareaModified) {
				if (codClaseTareaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codClaseTarea);
				iIndex++;
			}
			if (codGrupoTecModified) {
				if (codGrupoTecNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codGrupoTec);
				iIndex++;
			}
			if (flgObligatorioModified) {
				if (flgObligatorioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					// Booleans are stored as the numbers 1 and 0.
					if (flgObligatorio)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			// The row always starts at version 1, and the in-memory value is set to match so that
			// an update or delete right after finds the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			// If this throws, the finally block closes the statement and the flags stay set, but
			// optimistLock already holds 1.
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		// Reached only after executeUpdate returns normally.
		resetModifiedFlags();
		return true;
	}

	public boolean insertAll(
		Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Ignores the modified flags and binds all thirteen placeholders in SQL_INSERT_ALL
			// order; each null flag sends SQL NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idTareaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idTarea);
			iIndex++;

			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;

			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;

			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;

			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			if (idSecuencialElementosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;

			if (codTareaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTarea);
			iIndex++;

			if (desTareaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, desTarea);
			iIndex++;

			if (idTipoTareaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idTipoTarea);
			iIndex++;

			if (codClaseTareaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codClaseTarea);
			iIndex++;

			if (codGrupoTecNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codGrupoTec);
			iIndex++;

			if (flgObligatorioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgObligatorio ? 1 : 0);
			iIndex++;

			// As in insert, the version starts at 1 and the field is updated to match.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	public boolean update(
		Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		// SET lists only modified columns plus OPTIMIST_LOCK, and WHERE matches ID_TAREA together
		// with the version held now. For example, with only desTarea modified and optimistLock 4,
		// the text is UPDATE CENMAN_EM_TAREAS SET  DES_TAREA=?,OPTIMIST_LOCK=? WHERE ID_TAREA=?
		// AND OPTIMIST_LOCK=?, bound as desTarea, 5, idTarea, 4.
		StringBuffer strSet = new StringBuffer(230);
		char cFirstTime = ' ';
		// OPTIMIST_LOCK is not counted here; if no other column is modified, nothing is sent and
		// the version stays the same.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1; // 1 is the default value.

		// When ID_TAREA is modified it appears in SET, and the WHERE clause also binds the field's
		// current value, so the row is located by that value.
		if (idTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TAREA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TAREA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_TAREA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTipoTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_TAREA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codClaseTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CLASE_TAREA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codGrupoTecModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO_TEC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgObligatorioModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_OBLIGATORIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Column OPTIMIST_LOCK always has to be updated.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");

		// The statement is only executed when some other column was modified.
		if (hasColumnToUpdate) {
			// 65 is the fixed text: 7 for "UPDATE ", 16 for the table name, 5 for " SET ", 17 for
			// " WHERE ID_TAREA=?" and 20 for " AND OPTIMIST_LOCK=?".
			StringBuffer strSentence = new StringBuffer(65 + strSet.length());
			strSentence.append("UPDATE ").append("CENMAN_EM_TAREAS").append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TAREA=?").append(" AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// The SET values are bound in the same flag order used to build strSet, so each
				// placeholder gets its own column's value.
				if (idTareaModified) {
					if (idTareaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idTarea);
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSecuencialElementos);
					iIndex++;
				}
				if (codTareaModified) {
					if (codTareaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTarea);
					iIndex++;
				}
				if (desTareaModified) {
					if (desTareaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desTarea);
					iIndex++;
				}
				if (idTipoTareaModified) {
					if (idTipoTareaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idTipoTarea);
					iIndex++;
				}
				if (codClaseTareaModified) {
					if (codClaseTareaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codClaseTarea);
					iIndex++;
				}
				if (codGrupoTecModified) {
					if (codGrupoTecNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codGrupoTec);
					iIndex++;
				}
				if (flgObligatorioModified) {
					if (flgObligatorioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else {
						if (flgObligatorio)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				// OPTIMIST_LOCK column always has to be modified.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// The next version is optimistLock + 1 below 99 and 1 otherwise. For example, 5
				// gives 6, 99 gives 1, and a lock of 0 that was never loaded gives 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE values come after every SET value: first the key, then the old
				// version, matching the placeholder order of the sentence.
				psUpdate.setLong(iIndex, idTarea);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);// This have to be the last.

				int retUpdate = psUpdate.executeUpdate();

				// Zero rows means that no row has this key with this version, for example after
				// another write raised the version. The exception skips the lines below, so the
				// in-memory version and flags are left as they were.
				if (retUpdate == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_TAREAS");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// Only after a successful write does the object take on the new version and count as
			// matching its row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		// Also returns true when nothing needed writing; failures come back as exceptions.
		return true;
	}

	public boolean delete(
		Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Binds the key first and the version second, matching SQL_DELETE.
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idTarea);
			iIndex++;
			ps.setLong(iIndex, optimistLock);// This have to be the last.

			// Zero rows means that the key is missing or that the version no longer matches
			// optimistLock.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_TAREAS");
		} finally {
			if (ps != null)
				ps.close();
		}

		// Fields keep their values after the row is gone; only the flags change.
		setModifiedFlags();
		return true;
	}

	public static CenmanEmTareas read(
		Connection _connection,
		long _idTarea)
		throws SQLException
	{
		// Returns null when no row has this key; otherwise returns an object filled from the first
		// row, with no modified flags set.
		CenmanEmTareas refCenmanEmTareas = new CenmanEmTareas();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);


		ps.setLong(iIndex, _idTarea);
		iIndex++;

		rs = ps.executeQuery();

		if (rs.next())
			refCenmanEmTareas.loadResultSet(rs);
		else
			refCenmanEmTareas = null;

		// Under JDBC rules, closing the statement also closes the result set it produced.
		ps.close();

		return refCenmanEmTareas;
	}

	public void loadResultSet(
		ResultSet _rs
	)
		throws SQLException
	{
		// Each wasNull call reports on the column read just before it, so every get call must stay
		// directly followed by its wasNull.
		idTarea = _rs.getLong("ID_TAREA");
		idTareaNull = _rs.wasNull();
		// getDate is called twice. The field is copied from the second call, and wasNull below
		// refers to that second read.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		codTarea = _rs.getString("COD_TAREA");
		codTareaNull = _rs.wasNull();
		desTarea = _rs.getString("DES_TAREA");
		desTareaNull = _rs.wasNull();
		idTipoTarea = _rs.getLong("ID_TIPO_TAREA");
		idTipoTareaNull = _rs.wasNull();
		codClaseTarea = _rs.getString("COD_CLASE_TAREA");
		codClaseTareaNull = _rs.wasNull();
		codGrupoTec = _rs.getString("COD_GRUPO_TEC");
		codGrupoTecNull = _rs.wasNull();
		// A stored 1 reads back as true and 0 as false; NULL reads as false with the null flag
		// set.
		flgObligatorio = _rs.getBoolean("FLG_OBLIGATORIO");
		flgObligatorioNull = _rs.wasNull();

		// A freshly loaded object counts as matching its row, so update sends only later changes.
		resetModifiedFlags();
	}

	public static Vector search(
		Connection _connection,
		String _where,
		String _sort)
		throws SQLException
	{
		// _where and _sort are placed into the SQL as is; a null or blank value leaves out its
		// clause, and any text given must be valid SQL for this table.
		String query = "SELECT * FROM CENMAN_EM_TAREAS ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmanEmTareases = new Vector();
		// Builds one object per row in result order; no match gives an empty Vector, not null.
		while (ls_rs.next()) {
			CenmanEmTareas myCenmanEmTareas = new CenmanEmTareas();
			myCenmanEmTareas.loadResultSet(ls_rs);

			myCenmanEmTareases.addElement(myCenmanEmTareas);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmanEmTareases;
	}

	/**
	 * Runs the same query as search, but SQLIterator builds the objects one at a time; the
	 * statement stays open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator(
		Connection _connection,
		String _where,
		String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_TAREAS ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanEmTareases = new SQLIterator(ls_rs);

		return itCenmanEmTareases;
	}

	public static long countByCriteria(
		Connection _connection,
		String _where)
		throws SQLException
	{
		// Uses the same WHERE handling as search.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_TAREAS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) always returns exactly one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	private static double sumByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		// The column name and the WHERE text are placed into the SQL directly.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_TAREAS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		// SUM over no rows, or over only NULLs, gives SQL NULL, which getDouble returns as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	private static Object functionByCriteria(
		Connection _connection,
		String _where,
		String _columnName,
		String _function)
		throws SQLException
	{
		// Builds text such as SELECT MAX(ID_TAREA) AS CALCULATION FROM CENMAN_EM_TAREAS, followed
		// by the optional WHERE clause.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION" + " FROM " + "CENMAN_EM_TAREAS"
			+ " ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		// Converts BigDecimal results to Double and Timestamp results to java.sql.Date with the
		// same millisecond value; other types come back as the driver gives them, and no row or
		// SQL NULL gives null.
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

	public static Object maxByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		// The type of the result depends on the column, so callers cast it according to the
		// conversions in functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of sequence CENMAN_SEQ_EM_TAREAS from the default generator over
		// the given connection and stores it through setIdTarea, which flags the key as modified
		// for insert.
		this.setIdTarea(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_TAREAS",
			getClass().getName(),
			_connection));
	}

	public void newId() throws SQLException {
		// Borrows a connection from the shared pool just for the sequence call; the finally block
		// returns it even when the call fails.
		Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();

			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	/**
	 * Reads one row ahead: ne records whether the cursor is on a row that next has not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(
			ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			// The first row is fetched in the constructor, so hasNext answers without moving the
			// cursor.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			CenmanEmTareas myCenmanEmTareas;

			// Loads the current row before advancing, so the object reflects the row that hasNext
			// reported; once the rows run out, next throws NoSuchElementException.
			if (hasNext()) {
				myCenmanEmTareas = new CenmanEmTareas();
				myCenmanEmTareas.loadResultSet(rs);
				ne = rs.next();
			} else
				throw new java.util.NoSuchElementException();

			return myCenmanEmTareas;
		}

		public void close() throws SQLException {
			// Closes the statement that searchIterator opened and that owns the result set, then
			// the result set itself.
			rs.getStatement().close();
			rs.close();
		}

	}
}
