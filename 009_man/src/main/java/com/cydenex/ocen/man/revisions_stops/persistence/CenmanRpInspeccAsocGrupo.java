/*
 * Maps one row of the CENMAN_RP_INSPECC_ASOC_GRUPO table to a Java object and runs its insert,
 * update, delete and query statements over a JDBC connection the caller passes in. Each column is
 * held as a value plus a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their column lists from those flags, so only touched columns are
 * written. OPTIMIST_LOCK works as a row version: inserts store 1, while update and delete match on
 * the version held in memory and throw GcgcCorruptedRegisterException when no row matches. Objects
 * come back through read, search or the lazy SQLIterator, each of which fills them with
 * loadResultSet and clears their modified flags.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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

/**
 * A fresh instance has every null flag true and every modified flag false. Passing it straight to
 * insert therefore writes only OPTIMIST_LOCK, while passing it to update runs no statement.
 */
public class CenmanRpInspeccAsocGrupo{
	/**
	 * Lists all thirteen columns in the exact order insertAll binds its parameters, so adding or
	 * moving a column means changing both places.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_INSPECC_ASOC_GRUPO(ID_INSPECCION_ASOC_GRUPO,ID_INSPECCION_GRUPO,COD_TIPO_INSPECCION,DURACION,PERIODO,COD_UNIDAD_PER,HOLGURA,COD_UNIDAD_HOL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both the key and the version, so a row whose OPTIMIST_LOCK has changed since this
	 * object last read or wrote it is not removed, and delete sees zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_INSPECC_ASOC_GRUPO WHERE ID_INSPECCION_ASOC_GRUPO=? AND OPTIMIST_LOCK=?";
	/**
	 * SELECT * is safe against column order here because loadResultSet reads every column by name
	 * rather than by position.
	 */
	private static final String SQL_READ  = "SELECT * FROM CENMAN_RP_INSPECC_ASOC_GRUPO WHERE ID_INSPECCION_ASOC_GRUPO=?";
	/**
	 * Each column uses three fields: value, null flag and modified flag. For primitive long
	 * columns the value cannot express SQL NULL, so the null flag alone decides whether insert and
	 * update bind NULL or the value.
	 */
	private long idInspeccionAsocGrupo;
	/**
	 * Starts true, so a column never set is bound as NULL by insertAll.
	 */
	private boolean idInspeccionAsocGrupoNull = true;
	/**
	 * Starts false, so insert and update leave an untouched column out of their statements.
	 */
	private boolean idInspeccionAsocGrupoModified = false;
	private long idInspeccionGrupo;
	private boolean idInspeccionGrupoNull = true;
	private boolean idInspeccionGrupoModified = false;
	private String codTipoInspeccion;
	private boolean codTipoInspeccionNull = true;
	private boolean codTipoInspeccionModified = false;
	private long duracion;
	private boolean duracionNull = true;
	private boolean duracionModified = false;
	private long periodo;
	private boolean periodoNull = true;
	private boolean periodoModified = false;
	private String codUnidadPer;
	private boolean codUnidadPerNull = true;
	private boolean codUnidadPerModified = false;
	private long holgura;
	private boolean holguraNull = true;
	private boolean holguraModified = false;
	private String codUnidadHol;
	private boolean codUnidadHolNull = true;
	private boolean codUnidadHolModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Row version that update and delete put in their WHERE clause. Versions written by this class
	 * run from 1 to 99, but a value read from the table is kept as it is.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdInspeccionAsocGrupo() {
		return this.idInspeccionAsocGrupo;
	}

	/**
	 * Marks the key as modified and not null. A later update then sends this value in the SET list
	 * and also uses it in the WHERE clause, because the WHERE clause reads the same field.
	 */
	public void setIdInspeccionAsocGrupo(long _idInspeccionAsocGrupo) {
		this.idInspeccionAsocGrupo = _idInspeccionAsocGrupo;
		this.idInspeccionAsocGrupoModified = true;
		this.idInspeccionAsocGrupoNull = false;
	}

	/**
	 * Sets the value to 0 and the null flag to true, so the next insert or update binds NULL for
	 * this column instead of 0.
	 */
	public void setNullIdInspeccionAsocGrupo() {
		this.idInspeccionAsocGrupo = 0;
		this.idInspeccionAsocGrupoModified = true;
		this.idInspeccionAsocGrupoNull = true;
	}

	/**
	 * Like the other sum methods for numeric columns, this passes a fixed column name to
	 * sumByCriteria. The caller supplies only the WHERE text.
	 */
	public static double sumIdInspeccionAsocGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INSPECCION_ASOC_GRUPO");
	}

	public boolean isNullIdInspeccionAsocGrupo() {
		return this.idInspeccionAsocGrupoNull;
	}
	public long getIdInspeccionGrupo() {
		return this.idInspeccionGrupo;
	}

	public void setIdInspeccionGrupo(long _idInspeccionGrupo) {
		this.idInspeccionGrupo = _idInspeccionGrupo;
		this.idInspeccionGrupoModified = true;
		this.idInspeccionGrupoNull = false;
	}

	public void setNullIdInspeccionGrupo() {
		this.idInspeccionGrupo = 0;
		this.idInspeccionGrupoModified = true;
		this.idInspeccionGrupoNull = true;
	}

	public static double sumIdInspeccionGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INSPECCION_GRUPO");
	}

	public boolean isNullIdInspeccionGrupo() {
		return this.idInspeccionGrupoNull;
	}
	/**
	 * Returns "" both for SQL NULL and for the literal text "null", so the result cannot tell
	 * those apart from a stored empty string. Use isNullCodTipoInspeccion to detect NULL.
	 */
	public String getCodTipoInspeccion() {
		if (this.codTipoInspeccion==null) {
			return "";
		}
		if (this.codTipoInspeccion.equals("null")) {
			return "";
		}
		return this.codTipoInspeccion;
	}

	/**
	 * The null flag is derived from the argument, so passing null behaves the same as
	 * setNullCodTipoInspeccion.
	 */
	public void setCodTipoInspeccion(String _codTipoInspeccion) {
		this.codTipoInspeccion = _codTipoInspeccion;
		this.codTipoInspeccionModified = true;
		this.codTipoInspeccionNull = (this.codTipoInspeccion == null);
	}

	public void setNullCodTipoInspeccion() {
		this.codTipoInspeccion = null;
		this.codTipoInspeccionModified = true;
		this.codTipoInspeccionNull = true;
	}

	public boolean isNullCodTipoInspeccion() {
		return this.codTipoInspeccionNull;
	}
	public long getDuracion() {
		return this.duracion;
	}

	public void setDuracion(long _duracion) {
		this.duracion = _duracion;
		this.duracionModified = true;
		this.duracionNull = false;
	}

	public void setNullDuracion() {
		this.duracion = 0;
		this.duracionModified = true;
		this.duracionNull = true;
	}

	public static double sumDuracion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DURACION");
	}

	public boolean isNullDuracion() {
		return this.duracionNull;
	}
	public long getPeriodo() {
		return this.periodo;
	}

	public void setPeriodo(long _periodo) {
		this.periodo = _periodo;
		this.periodoModified = true;
		this.periodoNull = false;
	}

	public void setNullPeriodo() {
		this.periodo = 0;
		this.periodoModified = true;
		this.periodoNull = true;
	}

	public static double sumPeriodo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PERIODO");
	}

	public boolean isNullPeriodo() {
		return this.periodoNull;
	}
	/**
	 * Same mapping as the other string getters: null or the text "null" comes back as "".
	 */
	public String getCodUnidadPer() {
		if (this.codUnidadPer==null) {
			return "";
		}
		if (this.codUnidadPer.equals("null")) {
			return "";
		}
		return this.codUnidadPer;
	}

	public void setCodUnidadPer(String _codUnidadPer) {
		this.codUnidadPer = _codUnidadPer;
		this.codUnidadPerModified = true;
		this.codUnidadPerNull = (this.codUnidadPer == null);
	}

	public void setNullCodUnidadPer() {
		this.codUnidadPer = null;
		this.codUnidadPerModified = true;
		this.codUnidadPerNull = true;
	}

	public boolean isNullCodUnidadPer() {
		return this.codUnidadPerNull;
	}
	public long getHolgura() {
		return this.holgura;
	}

	public void setHolgura(long _holgura) {
		this.holgura = _holgura;
		this.holguraModified = true;
		this.holguraNull = false;
	}

	public void setNullHolgura() {
		this.holgura = 0;
		this.holguraModified = true;
		this.holguraNull = true;
	}

	public static double sumHolgura(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "HOLGURA");
	}

	public boolean isNullHolgura() {
		return this.holguraNull;
	}
	public String getCodUnidadHol() {
		if (this.codUnidadHol==null) {
			return "";
		}
		if (this.codUnidadHol.equals("null")) {
			return "";
		}
		return this.codUnidadHol;
	}

	public void setCodUnidadHol(String _codUnidadHol) {
		this.codUnidadHol = _codUnidadHol;
		this.codUnidadHolModified = true;
		this.codUnidadHolNull = (this.codUnidadHol == null);
	}

	public void setNullCodUnidadHol() {
		this.codUnidadHol = null;
		this.codUnidadHolModified = true;
		this.codUnidadHolNull = true;
	}

	public boolean isNullCodUnidadHol() {
		return this.codUnidadHolNull;
	}
	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the
	 * argument itself. The null flag follows that returned value.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Stores the argument unchanged, unlike setCreateDate, which first passes it through
	 * SQLLanguageHelper.simpleDateWithoutTime.
	 */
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
	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Passes the value through the same helper as setCreateDate. Use setUpdateDateExtended to
	 * store it unchanged.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}
	/**
	 * Applies the same "" mapping as the other string getters.
	 */
	public String getUpdateProgram() {
		if (this.updateProgram==null) {
			return "";
		}
		if (this.updateProgram.equals("null")) {
			return "";
		}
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
	public String getUpdateUser() {
		if (this.updateUser==null) {
			return "";
		}
		if (this.updateUser.equals("null")) {
			return "";
		}
		return this.updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Raises optimistLockModified, but update does not count that flag when deciding whether to
	 * run. Insert binds 1 whatever value is set here.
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
	 * Sums the version column with the same delegation as the other sum methods.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}
	/**
	 * Returns a CenmanRpInspeccAsocGrupo with the same data as this CenmanRpInspeccAsocGrupo
	 * @return Copy of this object
	 **/
	public CenmanRpInspeccAsocGrupo copy() {
		// Every branch calls a setter, so each modified flag in the copy ends up true, and
		// inserting the copy writes all thirteen columns.
		CenmanRpInspeccAsocGrupo newObj = new CenmanRpInspeccAsocGrupo();
		if (this.idInspeccionAsocGrupoNull) {
			newObj.setNullIdInspeccionAsocGrupo();
		} else {
			newObj.setIdInspeccionAsocGrupo(this.getIdInspeccionAsocGrupo());
		}
		if (this.idInspeccionGrupoNull) {
			newObj.setNullIdInspeccionGrupo();
		} else {
			newObj.setIdInspeccionGrupo(this.getIdInspeccionGrupo());
		}
		if (this.codTipoInspeccionNull) {
			newObj.setNullCodTipoInspeccion();
		} else {
			// Copies through the getter, so a held text "null" becomes "" in the copy while its
			// null flag stays false.
			newObj.setCodTipoInspeccion(this.getCodTipoInspeccion());
		}
		if (this.duracionNull) {
			newObj.setNullDuracion();
		} else {
			newObj.setDuracion(this.getDuracion());
		}
		if (this.periodoNull) {
			newObj.setNullPeriodo();
		} else {
			newObj.setPeriodo(this.getPeriodo());
		}
		if (this.codUnidadPerNull) {
			newObj.setNullCodUnidadPer();
		} else {
			newObj.setCodUnidadPer(this.getCodUnidadPer());
		}
		if (this.holguraNull) {
			newObj.setNullHolgura();
		} else {
			newObj.setHolgura(this.getHolgura());
		}
		if (this.codUnidadHolNull) {
			newObj.setNullCodUnidadHol();
		} else {
			newObj.setCodUnidadHol(this.getCodUnidadHol());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			// Goes through setCreateDate, so the copied date passes through simpleDateWithoutTime
			// instead of being copied raw. The same applies to updateDate below.
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}
	/**
	 * Runs after each successful insert, insertAll, update and load. A later update then sends
	 * only the columns changed after that point.
	 */
	protected void resetModifiedFlags () {
		this.idInspeccionAsocGrupoModified = false;
		this.idInspeccionGrupoModified = false;
		this.codTipoInspeccionModified = false;
		this.duracionModified = false;
		this.periodoModified = false;
		this.codUnidadPerModified = false;
		this.holguraModified = false;
		this.codUnidadHolModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Used by delete so that every column counts as changed afterwards.
	 */
	protected void setModifiedFlags () {
		this.idInspeccionAsocGrupoModified = true;
		this.idInspeccionGrupoModified = true;
		this.codTipoInspeccionModified = true;
		this.duracionModified = true;
		this.periodoModified = true;
		this.codUnidadPerModified = true;
		this.holguraModified = true;
		this.codUnidadHolModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Inserts the modified columns of this CenmanRpInspeccAsocGrupo to the database
	 * @param _connection Database connection to use
	 * @return true
	 * @exception SQLException if an error occurs while inserting this CenmanRpInspeccAsocGrupo
	 **/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(211);
		StringBuffer strValues = new StringBuffer(39);
		// The separator starts as a space and becomes a comma after the first column is added. For
		// example, with only the key and DURACION modified, the lists become `
		// "ID_INSPECCION_ASOC_GRUPO","DURACION","OPTIMIST_LOCK"` and ` ?,?,?`.
		char cFirstTime = ' ';
		if (this.idInspeccionAsocGrupoModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes. Under standard SQL, quoted identifiers
			// are case-sensitive, so these upper-case names must match the table's names exactly.
			strColumns.append('"');
			strColumns.append("ID_INSPECCION_ASOC_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.idInspeccionGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INSPECCION_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.codTipoInspeccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_INSPECCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.duracionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DURACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.periodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.codUnidadPerModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_PER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.holguraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HOLGURA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.codUnidadHolModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_HOL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		};
		// OPTIMIST_LOCK is appended unconditionally, so the column list is never empty, even when
		// nothing else was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The number is only an initial capacity and does not limit the statement's length.
		StringBuffer strSentence = new StringBuffer(52+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_RP_INSPECC_ASOC_GRUPO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameters are bound in the same order the columns were listed. Each block below repeats
		// the matching modified test, so the placeholders and bound values stay aligned one to
		// one.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idInspeccionAsocGrupoModified) {
				// A column that is modified but marked null is bound as a typed NULL, not skipped,
				// so the statement still writes it.
				if (this.idInspeccionAsocGrupoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idInspeccionAsocGrupo);
				}
				iIndex ++;
			}
			if (this.idInspeccionGrupoModified) {
				if (this.idInspeccionGrupoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idInspeccionGrupo);
				}
				iIndex ++;
			}
			if (this.codTipoInspeccionModified) {
				if (this.codTipoInspeccionNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codTipoInspeccion);
				}
				iIndex ++;
			}
			if (this.duracionModified) {
				if (this.duracionNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.duracion);
				}
				iIndex ++;
			}
			if (this.periodoModified) {
				if (this.periodoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.periodo);
				}
				iIndex ++;
			}
			if (this.codUnidadPerModified) {
				if (this.codUnidadPerNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUnidadPer);
				}
				iIndex ++;
			}
			if (this.holguraModified) {
				if (this.holguraNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.holgura);
				}
				iIndex ++;
			}
			if (this.codUnidadHolModified) {
				if (this.codUnidadHolNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUnidadHol);
				}
				iIndex ++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					// Converts the java.sql.Date to a Timestamp with the same milliseconds, so any
					// time of day held in the field is sent as well.
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex ++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex ++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex ++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex ++;
			}
			// The version is always bound as 1, ignoring the field. Because the field is set
			// before executeUpdate, a failed insert leaves the object holding 1 while its modified
			// flags stay raised.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}		
		}
		// Flags are cleared only after executeUpdate returns. If it throws, the object still
		// reports its pending changes.
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Inserts all columns of this CenmanRpInspeccAsocGrupo to the database
	 * @param _connection Database connection to use
	 * @return true
	 * @exception SQLException if an error occurs while inserting this CenmanRpInspeccAsocGrupo
	 **/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Ignores the modified flags and binds every column from its null flag. Columns never
			// set are therefore written as NULL rather than left out of the statement.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idInspeccionAsocGrupoNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idInspeccionAsocGrupo);
			}
			iIndex++;		
			if (this.idInspeccionGrupoNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idInspeccionGrupo);
			}
			iIndex++;		
			if (this.codTipoInspeccionNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codTipoInspeccion);
			}
			iIndex++;		
			if (this.duracionNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.duracion);
			}
			iIndex++;		
			if (this.periodoNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.periodo);
			}
			iIndex++;		
			if (this.codUnidadPerNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUnidadPer);
			}
			iIndex++;		
			if (this.holguraNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.holgura);
			}
			iIndex++;		
			if (this.codUnidadHolNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUnidadHol);
			}
			iIndex++;		
			if (this.createDateNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;		
			if (this.updateDateNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;		
			if (this.updateProgramNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;		
			if (this.updateUserNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;		
			// Like insert, this writes version 1 and sets the field before executing.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}		
		}
		this.resetModifiedFlags();
		return true;
	}	
	/**
	 * Updates the status of this CenmanRpInspeccAsocGrupo to the database
	 * @param _connection Database connection to use
	 * @return true
	 * @exception SQLException if an error occurs while updating this CenmanRpInspeccAsocGrupo
	 * @exception GcgcCorruptedRegisterException if no row was updated (implies that the data used in the where was corrupted)
	 **/
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(237);
		char cFirstTime = ' ';
		// Stays false when only OPTIMIST_LOCK would be set. In that case no statement runs, the
		// version is not bumped, and update still returns true.
		boolean hasColumnToUpdate = false;
		// Starts at 1 but is recomputed below before use.
		long lNextOptimistLock = 1;
		if (this.idInspeccionAsocGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INSPECCION_ASOC_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idInspeccionGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INSPECCION_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codTipoInspeccionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_INSPECCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.duracionModified) {
			strSet.append(cFirstTime);
			strSet.append("DURACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.periodoModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUnidadPerModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_PER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.holguraModified) {
			strSet.append(cFirstTime);
			strSet.append("HOLGURA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUnidadHolModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_HOL");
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
		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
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
		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The new version is always part of the SET list, so every executed update also changes
		// OPTIMIST_LOCK.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(93 + strSet.length());
			strSentence.append("UPDATE CENMAN_RP_INSPECC_ASOC_GRUPO SET ");
			strSentence.append(strSet);
			// The WHERE clause uses the current key field and the held version. If the key was
			// changed through its setter, the statement looks for a row with the new key.
			strSentence.append(" WHERE ID_INSPECCION_ASOC_GRUPO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idInspeccionAsocGrupoModified) {
					if (this.idInspeccionAsocGrupoNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idInspeccionAsocGrupo);
					}
					iIndex ++;
				}
				if (this.idInspeccionGrupoModified) {
					if (this.idInspeccionGrupoNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idInspeccionGrupo);
					}
					iIndex ++;
				}
				if (this.codTipoInspeccionModified) {
					if (this.codTipoInspeccionNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codTipoInspeccion);
					}
					iIndex ++;
				}
				if (this.duracionModified) {
					if (this.duracionNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.duracion);
					}
					iIndex ++;
				}
				if (this.periodoModified) {
					if (this.periodoNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.periodo);
					}
					iIndex ++;
				}
				if (this.codUnidadPerModified) {
					if (this.codUnidadPerNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUnidadPer);
					}
					iIndex ++;
				}
				if (this.holguraModified) {
					if (this.holguraNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.holgura);
					}
					iIndex ++;
				}
				if (this.codUnidadHolModified) {
					if (this.codUnidadHolNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUnidadHol);
					}
					iIndex ++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex ++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex ++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex ++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex ++;
				}
				// The version wraps after 99. For example, 5 becomes 6, 98 becomes 99, and 99
				// becomes 1. A value of 99 or more read from the table also becomes 1.
				if (this.optimistLock<99) {
					lNextOptimistLock = this.optimistLock+1;
				} else {
					lNextOptimistLock = 1;
				}
				// Binding order after the SET columns is: the new version, then the key, then the
				// old version, matching the placeholders in the WHERE clause.
				psUpdate.setLong(iIndex ,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex ,this.idInspeccionAsocGrupo);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				// Zero rows means the key did not match or the version changed. The exception is
				// thrown before the in-memory version and flags change, so the object keeps its
				// old state.
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_INSPECC_ASOC_GRUPO");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// setOptimistLock raises its modified flag, and resetModifiedFlags clears it again on
			// the next line, so no change is left pending.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Deletes this CenmanRpInspeccAsocGrupo from the database 
	 * @param _connection Database connection to use
	 * @return true
	 * @exception SQLException if an error occurs while deleting this CenmanRpInspeccAsocGrupo
	 * @exception GcgcCorruptedRegisterException if no row was deleted (implies that the data used in the where was corrupted)
	 **/
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Uses the key and version held in memory. After a successful update these are the
			// values just written.
			ps.setLong(iIndex ,this.idInspeccionAsocGrupo);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_INSPECC_ASOC_GRUPO");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// After deletion every modified flag is raised. An insert that follows would therefore
		// write all columns with the values still held.
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Reads a CenmanRpInspeccAsocGrupo from the database
	 * @param _connection Database connection to use
	 * @param _idInspeccionAsocGrupo Value of idInspeccionAsocGrupo to search for
	 * @return A new CenmanRpInspeccAsocGrupo. Null if no CenmanRpInspeccAsocGrupo was found
	 * @exception SQLException if an error occurs while reading the register
	 **/
	public static CenmanRpInspeccAsocGrupo read(Connection _connection, long _idInspeccionAsocGrupo) throws SQLException {
		CenmanRpInspeccAsocGrupo refCenmanRpInspeccAsocGrupo = new CenmanRpInspeccAsocGrupo();
		PreparedStatement ps = null;
		int iIndex = 1;
		// The key is bound as a parameter rather than written into the SQL text.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex ,_idInspeccionAsocGrupo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first matching row is loaded, and any further rows are ignored.
		if (rs.next()) {
			refCenmanRpInspeccAsocGrupo.loadResultSet(rs);
		} else {
			// A missing row is reported by returning null rather than by an exception.
			refCenmanRpInspeccAsocGrupo = null;
		}
		// Under JDBC, closing the statement also closes the ResultSet it produced.
		ps.close();
		return refCenmanRpInspeccAsocGrupo;
	}

	/**
	 * Loads the information in this CenmanRpInspeccAsocGrupo from the current row of the ResultSet
	 * @param _rs ResultSet where the data is located
	 * @exception SQLException if an error occurs while loading the information in this CenmanRpInspeccAsocGrupo
	 **/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each wasNull call must directly follow the getter for its column, because it reports
		// only the most recent read.
		this.idInspeccionAsocGrupo = _rs.getLong("ID_INSPECCION_ASOC_GRUPO");
		this.idInspeccionAsocGrupoNull = _rs.wasNull();
		this.idInspeccionGrupo = _rs.getLong("ID_INSPECCION_GRUPO");
		this.idInspeccionGrupoNull = _rs.wasNull();
		this.codTipoInspeccion = _rs.getString("COD_TIPO_INSPECCION");
		this.codTipoInspeccionNull = _rs.wasNull();
		this.duracion = _rs.getLong("DURACION");
		this.duracionNull = _rs.wasNull();
		this.periodo = _rs.getLong("PERIODO");
		this.periodoNull = _rs.wasNull();
		this.codUnidadPer = _rs.getString("COD_UNIDAD_PER");
		this.codUnidadPerNull = _rs.wasNull();
		this.holgura = _rs.getLong("HOLGURA");
		this.holguraNull = _rs.wasNull();
		this.codUnidadHol = _rs.getString("COD_UNIDAD_HOL");
		this.codUnidadHolNull = _rs.wasNull();
		// getDate is called twice when a value is present. The wasNull after the block still
		// reflects CREATE_DATE, because the last read was that column either way. The value is
		// rewrapped in a new Date object.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// A freshly loaded object has no pending changes, so update runs nothing until some setter
		// is called.
		this.resetModifiedFlags();
	}

	/**
	 * Performs a search in  CENMAN_RP_INSPECC_ASOC_GRUPO and returns all located items.
	 * @param _connection Database connection to use
	 * @param _where Where clause. Can be null or empty if no filter is desired
	 * @param _sort Sort criteria. Can be null or empty if no order is desired
	 * @return A Vector of CenmanRpInspeccAsocGrupo with all found objects
	 * @exception SQLException if an error occurs while getting the information from the database
	 **/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// The WHERE and ORDER BY texts are inserted as written, so they must use SQL column names,
		// not Java field names. Blank or whitespace-only text skips the clause.
		String query = "SELECT * FROM CENMAN_RP_INSPECC_ASOC_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Every matching row is loaded into memory before returning. searchIterator builds the
		// objects one at a time instead.
		Vector myCenmanRpInspeccAsocGrupoes = new Vector();
		while (ls_rs.next()) {
			CenmanRpInspeccAsocGrupo myCenmanRpInspeccAsocGrupo = new CenmanRpInspeccAsocGrupo();
			myCenmanRpInspeccAsocGrupo.loadResultSet(ls_rs);
			myCenmanRpInspeccAsocGrupoes.addElement(myCenmanRpInspeccAsocGrupo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpInspeccAsocGrupoes;
	}
	/**
	 * Performs a search in  CENMAN_RP_INSPECC_ASOC_GRUPO and returns all located items but it returns it as an iterator.
	 * @param _connection Database connection to use
	 * @param _where Where clause. Can be null or empty if no filter is desired
	 * @param _sort Sort criteria. Can be null or empty if no order is desired
	 * @return An iterator of CenmanRpInspeccAsocGrupo with all found objects
	 * @exception SQLException if an error occurs while getting the information from the database
	 **/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_INSPECC_ASOC_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement stays open behind the iterator, and the caller must call close on it. The
		// iterator reads the first row as soon as it is built.
		ISQLIterator itCenmanRpInspeccAsocGrupoes = new SQLIterator(ls_rs);
		return itCenmanRpInspeccAsocGrupoes;
	}
	
	/**
	 * Counts how many records exists in  CENMAN_RP_INSPECC_ASOC_GRUPO with the given where clause
	 * @param _connection Database connectino to use
	 * @param _where Where clause. Can be null or empty if no filter is desired
	 * @return Number of records in  CENMAN_RP_INSPECC_ASOC_GRUPO
	 * @exception SQLException if an error occurs while getting the information from the database
	 **/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// Like search, this inserts the WHERE text directly into the query.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_INSPECC_ASOC_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) returns one row even when nothing matches, so the next() result is not checked
		// and the count comes back as 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Gets the sumatory of a column in  CENMAN_RP_INSPECC_ASOC_GRUPO with the given where clause
	 * @param _connection Database connectino to use
	 * @param _where Where clause. Can be null or empty if no filter is desired
	 * @param _columnName Name of the column to obtain the sumatory
	 * @return Sumatory of the column
	 * @exception SQLException if an error occurs while getting the information from the database
	 **/
 	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The column name is written into the SQL text. Only the sum methods call this, each
		// passing a fixed column name.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RP_INSPECC_ASOC_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows is SQL NULL, and getDouble maps NULL to 0. An empty match therefore
		// returns 0.0, the same as a real total of zero.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Gets the result of a function for a column in  CENMAN_RP_INSPECC_ASOC_GRUPO with the given where clause
	 * @param _connection Database connectino to use
	 * @param _where Where clause. Can be null or empty if no filter is desired
	 * @param _columnName Name of the column to apply the function to
	 * @param _function Function to apply on the column
	 * @return Value of the function. A Double if the result is a BigDecimal, a Date if it is a Timestamp
	 * @exception SQLException if an error occurs while getting the information from the database
	 **/
 	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Both the function name and the column name are written into the SQL text, so any SQL
		// aggregate could be placed here.
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RP_INSPECC_ASOC_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Returns null when no row comes back or when the aggregate is NULL, for example MAX over
		// an empty match.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date with the same
			// milliseconds. Any other type, such as a String from a text column, is returned
			// exactly as the driver gives it.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());;
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Gets the max value of a column in  CENMAN_RP_INSPECC_ASOC_GRUPO with the given where clause
	 * @param _connection Database connectino to use
	 * @param _where Where clause. Can be null or empty if no filter is desired
	 * @param _columnName Name of the column to obtain the max value
	 * @return Max value of the given column. Can be a Double if the column is a number or a Date if the column is a date
	 * @exception SQLException if an error occurs while getting the information from the database
	 **/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Returns a Double, a Date, another driver type or null, as described for
		// functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Gets the min value of a column in  CENMAN_RP_INSPECC_ASOC_GRUPO with the given where clause
	 * @param _connection Database connectino to use
	 * @param _where Where clause. Can be null or empty if no filter is desired
	 * @param _columnName Name of the column to obtain the min value
	 * @return Min value of the given column. Can be a Double if the column is a number or a Date if the column is a date
	 * @exception SQLException if an error occurs while getting the information from the database
	 **/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}	
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value from the default sequence generator, passing the sequence name,
		// this class's name and the connection. The setter marks the key modified, so a following
		// insert includes it.
		this.setIdInspeccionAsocGrupo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_INSPEC_ASOC_GRU", this.getClass().getName(), _connection));
	}
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool and returns it in the finally block, even if
		// fetching the sequence value throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn!=null) {
				refPool.freeConnection(conn);
			}
		}
	}
	/**
	 * A look-ahead iterator over an open ResultSet that builds one object per row only when next
	 * is called.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while the cursor sits on a row that has not yet been turned into an object.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Moving to the first row here makes hasNext false at once for an empty result.
			this.ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return this.ne;
		}
		/**
		 * Loads the current row, then moves the cursor forward, so hasNext always describes the
		 * row the next call will return. Calling next after the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenmanRpInspeccAsocGrupo myCenmanRpInspeccAsocGrupo = new CenmanRpInspeccAsocGrupo();
				myCenmanRpInspeccAsocGrupo.loadResultSet(this.rs);
				this.ne = rs.next();
				return myCenmanRpInspeccAsocGrupo;
			}
			throw new NoSuchElementException();
		}
		public void close() throws SQLException {
			// Closes the statement that owns the ResultSet and then the ResultSet itself. Without
			// this call the statement opened by searchIterator stays open.
			this.rs.getStatement().close();
			this.rs.close();
		}		
	}
}
