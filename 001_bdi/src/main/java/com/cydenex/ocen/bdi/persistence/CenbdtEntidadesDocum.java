/*
 * Maps one row of table CENBDT_ENTIDADES_DOCUM to an object and moves it to and from the database
 * over a caller-supplied connection. Each column keeps a value, a null flag and a modified flag;
 * insert and update write only the flagged columns, then clear every flag. OPTIMIST_LOCK is a row
 * version: insert writes 1, update advances it, and update and delete both match it, throwing
 * GcgcCorruptedRegisterException when no row matches. loadResultSet fills objects for read, search
 * and the iterator, and static helpers count, sum, min or max rows under caller-given conditions.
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
 *
 * Persistent class for the table CENBDT_ENTIDADES_DOCUM.
 */

public class CenbdtEntidadesDocum {
	/**
	 * Fixed statement naming all nine columns. insertAll binds its placeholders in exactly this
	 * column order, so adding or moving a column here needs the same change in insertAll.
	 */
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENBDT_ENTIDADES_DOCUM(" + 
			"ID_ENTIDADES_DOCUM," + 
			"ID_DOCUM," + 
			"ID_ENTIDAD," + 
			"FEC_HOR_ACT," + 
			"COD_USUARIO_ACT," + 
			"TIPO_ENTIDAD," + 
			"PROGRAMA_ACT," + 
			"FEC_HOR_CREACION," + 
			"OPTIMIST_LOCK" + 
		") VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Used by delete: a row is removed only when both its id and its current version match, so an
	 * object holding an older version removes nothing.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_ENTIDADES_DOCUM WHERE ID_ENTIDADES_DOCUM=? AND OPTIMIST_LOCK=?";

	/**
	 * Used by read. SELECT * lets loadResultSet pick columns by name, so the column order in the
	 * table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_ENTIDADES_DOCUM WHERE ID_ENTIDADES_DOCUM=?";

	/**
	 * Every column below has three fields: the value, a Null flag that starts true, and a Modified
	 * flag that starts false. A new object therefore reports every column as null and nothing
	 * pending. The flags, not the value, decide what insert and update write and whether SQL NULL
	 * is bound.
	 */
	private long idEntidadesDocum;
	private boolean idEntidadesDocumNull = true;
	private boolean idEntidadesDocumModified = false;
	private long idDocum;
	private boolean idDocumNull = true;
	private boolean idDocumModified = false;
	private String idEntidad;
	private boolean idEntidadNull = true;
	private boolean idEntidadModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String tipoEntidad;
	private boolean tipoEntidadNull = true;
	private boolean tipoEntidadModified = false;
	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;

	
	/** Returns the ID_ENTIDADES_DOCUM column.
	*/ 
	public long getIdEntidadesDocum() {
		return idEntidadesDocum;
	}

	/** Sets the ID_ENTIDADES_DOCUM column.
	*/ 
	public void setIdEntidadesDocum(long _idEntidadesDocum) {
		idEntidadesDocum = _idEntidadesDocum;
		// Marking the column modified puts it into the column list of the next insert or update.
		idEntidadesDocumModified = true;
		idEntidadesDocumNull = false;
	}

	/** Set to null state of the ID_ENTIDADES_DOCUM column.
	* @see #setIdEntidadesDocum(long _idEntidadesDocum)
	*/ 
	public void setNullIdEntidadesDocum() {
		// A long cannot hold Java null, so the value drops to 0 and only the Null flag makes
		// insert and update bind SQL NULL.
		idEntidadesDocum = 0;
		idEntidadesDocumModified = true;
		idEntidadesDocumNull = true;
	}

	/**
	 * Adds up the column over the rows matching _where, which is pasted into the SQL as written;
	 * see sumByCriteria for the zero result when nothing matches.
	 */
	public static double sumIdEntidadesDocum(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ENTIDADES_DOCUM");
	}

	/** Tests wheter the column ID_ENTIDADES_DOCUM is null.
	*/ 
	public boolean isNullIdEntidadesDocum() {
		return idEntidadesDocumNull;
	}

	/** Returns the ID_DOCUM column.
	*/ 
	public long getIdDocum() {
		return idDocum;
	}

	/** Sets the ID_DOCUM column.
	*/ 
	public void setIdDocum(long _idDocum) {
		idDocum = _idDocum;
		idDocumModified = true;
		idDocumNull = false;
	}

	/** Set to null state of the ID_DOCUM column.
	* @see #setIdDocum(long _idDocum)
	*/ 
	public void setNullIdDocum() {
		idDocum = 0;
		idDocumModified = true;
		idDocumNull = true;
	}

	/**
	 * Same as sumIdEntidadesDocum, but over ID_DOCUM.
	 */
	public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DOCUM");
	}

	/** Tests wheter the column ID_DOCUM is null.
	*/ 
	public boolean isNullIdDocum() {
		return idDocumNull;
	}

	/** Returns the ID_ENTIDAD column.
	*/ 
	public String getIdEntidad() {
		// Callers never get null here: both a missing value and the literal text "null" come back
		// as an empty string, so isNullIdEntidad is the way to tell a real null apart.
		if (idEntidad == null) return "";
		if (idEntidad.equals("null")) return "";
		return idEntidad;
	}

	/** Sets the ID_ENTIDAD column.
	*/ 
	public void setIdEntidad(String _idEntidad) {
		idEntidad = _idEntidad;
		idEntidadModified = true;
		// Passing null has the same effect as setNullIdEntidad, because the Null flag follows the
		// argument.
		idEntidadNull = ( idEntidad == null);
	}

	/** Set to null state of the ID_ENTIDAD column.
	* @see #setIdEntidad(String _idEntidad)
	*/ 
	public void setNullIdEntidad() {
		idEntidad = null;
		idEntidadModified = true;
		idEntidadNull = true;
	}

	/** Tests wheter the column ID_ENTIDAD is null.
	*/ 
	public boolean isNullIdEntidad() {
		return idEntidadNull;
	}

	/** Returns the FEC_HOR_ACT column.
	*/ 
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/** Sets the FEC_HOR_ACT column.
	*/ 
	public void setFecHorAct(Date _fecHorAct) {
		// The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// while setFecHorActExtended stores it as given. The Null flag is taken from the stored
		// result, not from the argument.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null);
	}

	/** Sets the FEC_HOR_ACT column.
	*/ 
	public void setFecHorActExtended(Date _fecHorAct) {
		// Stores the given Date object itself. copy uses this variant, so the original and the
		// copy share one Date instance.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null);
	}

	/** Set to null state of the FEC_HOR_ACT column.
	* @see #setFecHorAct(Date _fecHorAct)
	*/ 
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/** Tests wheter the column FEC_HOR_ACT is null.
	*/ 
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/** Returns the COD_USUARIO_ACT column.
	*/ 
	public String getCodUsuarioAct() {
		// As with getIdEntidad, both null and the text "null" read back as an empty string.
		if (codUsuarioAct == null) return "";
		if (codUsuarioAct.equals("null")) return "";
		return codUsuarioAct;
	}

	/** Sets the COD_USUARIO_ACT column.
	*/ 
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = ( codUsuarioAct == null);
	}

	/** Set to null state of the COD_USUARIO_ACT column.
	* @see #setCodUsuarioAct(String _codUsuarioAct)
	*/ 
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/** Tests wheter the column COD_USUARIO_ACT is null.
	*/ 
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/** Returns the OPTIMIST_LOCK column.
	*/ 
	public long getOptimistLock() {
		return optimistLock;
	}

	/** Sets the OPTIMIST_LOCK column.
	*/ 
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		// The lock is normally set by insert, update and loadResultSet. A value set here is what
		// update and delete match against in their WHERE clauses.
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** Set to null state of the OPTIMIST_LOCK column.
	* @see #setOptimistLock(long _optimistLock)
	*/ 
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums the version counters of the matching rows under the same caller-written _where rules as
	 * the other sum helpers.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** Tests wheter the column OPTIMIST_LOCK is null.
	*/ 
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** Returns the TIPO_ENTIDAD column.
	*/ 
	public String getTipoEntidad() {
		// Null and the text "null" both read back as an empty string.
		if (tipoEntidad == null) return "";
		if (tipoEntidad.equals("null")) return "";
		return tipoEntidad;
	}

	/** Sets the TIPO_ENTIDAD column.
	*/ 
	public void setTipoEntidad(String _tipoEntidad) {
		tipoEntidad = _tipoEntidad;
		tipoEntidadModified = true;
		tipoEntidadNull = ( tipoEntidad == null);
	}

	/** Set to null state of the TIPO_ENTIDAD column.
	* @see #setTipoEntidad(String _tipoEntidad)
	*/ 
	public void setNullTipoEntidad() {
		tipoEntidad = null;
		tipoEntidadModified = true;
		tipoEntidadNull = true;
	}

	/** Tests wheter the column TIPO_ENTIDAD is null.
	*/ 
	public boolean isNullTipoEntidad() {
		return tipoEntidadNull;
	}

	/** Returns the PROGRAMA_ACT column.
	*/ 
	public String getProgramaAct() {
		// Null and the text "null" both read back as an empty string.
		if (programaAct == null) return "";
		if (programaAct.equals("null")) return "";
		return programaAct;
	}

	/** Sets the PROGRAMA_ACT column.
	*/ 
	public void setProgramaAct(String _programaAct) {
		programaAct = _programaAct;
		programaActModified = true;
		programaActNull = ( programaAct == null);
	}

	/** Set to null state of the PROGRAMA_ACT column.
	* @see #setProgramaAct(String _programaAct)
	*/ 
	public void setNullProgramaAct() {
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}

	/** Tests wheter the column PROGRAMA_ACT is null.
	*/ 
	public boolean isNullProgramaAct() {
		return programaActNull;
	}

	/** Returns the FEC_HOR_CREACION column.
	*/ 
	public Date getFecHorCreacion() {
		return fecHorCreacion;
	}

	/** Sets the FEC_HOR_CREACION column.
	*/ 
	public void setFecHorCreacion(Date _fecHorCreacion) {
		// Passes the date through the same helper as setFecHorAct; the Extended variant below
		// stores it unchanged.
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = ( fecHorCreacion == null);
	}

	/** Sets the FEC_HOR_CREACION column.
	*/ 
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		// Stores the given Date object itself, which copy relies on to carry the value across
		// without passing it through the helper.
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = ( fecHorCreacion == null);
	}

	/** Set to null state of the FEC_HOR_CREACION column.
	* @see #setFecHorCreacion(Date _fecHorCreacion)
	*/ 
	public void setNullFecHorCreacion() {
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	/** Tests wheter the column FEC_HOR_CREACION is null.
	*/ 
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}


	/**
	 * Returns a new CenbdtEntidadesDocum with the same values than this one.
	 */
	public CenbdtEntidadesDocum copy() {
		// Each column is copied through its public setter, so the new object ends with all nine
		// Modified flags raised and writes every column on insert. String columns come through
		// their getters, so a stored text "null" arrives in the copy as an empty string.
		CenbdtEntidadesDocum newObj = new CenbdtEntidadesDocum();
		if (idEntidadesDocumNull) 
			newObj.setNullIdEntidadesDocum();
		else
			newObj.setIdEntidadesDocum(getIdEntidadesDocum());
		if (idDocumNull) 
			newObj.setNullIdDocum();
		else
			newObj.setIdDocum(getIdDocum());
		if (idEntidadNull) 
			newObj.setNullIdEntidad();
		else
			newObj.setIdEntidad(getIdEntidad());
		if (fecHorActNull) 
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorActExtended(getFecHorAct());
		if (codUsuarioActNull) 
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull) 
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (tipoEntidadNull) 
			newObj.setNullTipoEntidad();
		else
			newObj.setTipoEntidad(getTipoEntidad());
		if (programaActNull) 
			newObj.setNullProgramaAct();
		else
			newObj.setProgramaAct(getProgramaAct());
		if (fecHorCreacionNull) 
			newObj.setNullFecHorCreacion();
		else
			newObj.setFecHorCreacionExtended(getFecHorCreacion());
		return newObj;
	}

	/**
	 * Called after a successful insert or an executed update and after loading a row, so the
	 * object then counts as matching the database.
	 */
	protected void resetModifiedFlags() {
		idEntidadesDocumModified = false;
		idDocumModified = false;
		idEntidadModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		tipoEntidadModified = false;
		programaActModified = false;
		fecHorCreacionModified = false;
	}

	/**
	 * Raised after delete so that a later insert of the same object writes every column, including
	 * those not changed since loading.
	 */
	protected void setModifiedFlags() {
		idEntidadesDocumModified = true;
		idDocumModified = true;
		idEntidadModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		tipoEntidadModified = true;
		programaActModified = true;
		fecHorCreacionModified = true;
	}

			public boolean insert(Connection _connection) throws SQLException {
				// Builds the column list and a matching placeholder list side by side. cFirstTime
				// is a space before the first entry and a comma after it, so no trailing separator
				// is left. The buffer capacities are only starting sizes. Example: with only
				// ID_ENTIDADES_DOCUM and ID_DOCUM modified, the statement becomes INSERT INTO
				// CENBDT_ENTIDADES_DOCUM( "ID_ENTIDADES_DOCUM","ID_DOCUM","OPTIMIST_LOCK") VALUES
				// ( ?,?,?).
				StringBuffer strColumns = new StringBuffer(142);
				StringBuffer strValues = new StringBuffer(27);
				char cFirstTime = ' ';
				if (idEntidadesDocumModified) {
					strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_ENTIDADES_DOCUM"); strColumns.append('"'); 
					strValues.append(cFirstTime); strValues.append('?');
					cFirstTime = ',';
				}				if (idDocumModified) {
					strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_DOCUM"); strColumns.append('"'); 
					strValues.append(cFirstTime); strValues.append('?');
					cFirstTime = ',';
				}				if (idEntidadModified) {
					strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_ENTIDAD"); strColumns.append('"'); 
					strValues.append(cFirstTime); strValues.append('?');
					cFirstTime = ',';
				}				if (fecHorActModified) {
					strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"'); 
					strValues.append(cFirstTime); strValues.append('?');
					cFirstTime = ',';
				}				if (codUsuarioActModified) {
					strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"'); 
					strValues.append(cFirstTime); strValues.append('?');
					cFirstTime = ',';
				}				if (tipoEntidadModified) {
					strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TIPO_ENTIDAD"); strColumns.append('"'); 
					strValues.append(cFirstTime); strValues.append('?');
					cFirstTime = ',';
				}				if (programaActModified) {
					strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PROGRAMA_ACT"); strColumns.append('"'); 
					strValues.append(cFirstTime); strValues.append('?');
					cFirstTime = ',';
				}				if (fecHorCreacionModified) {
					strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_CREACION"); strColumns.append('"'); 
					strValues.append(cFirstTime); strValues.append('?');
					cFirstTime = ',';
				}				strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"'); 
				strValues.append(cFirstTime); strValues.append('?');
				cFirstTime = ',';
				
				StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
				strSentence.append("INSERT INTO CENBDT_ENTIDADES_DOCUM("); strSentence.append(strColumns); 
				strSentence.append(") VALUES ("); strSentence.append(strValues); strSentence.append(")");
				PreparedStatement ps = null;
				int iIndex = 1;
				try {
					ps = _connection.prepareStatement(strSentence.toString());
					// Parameters must be bound in the same order, and under the same conditions,
					// as the columns were appended above. iIndex counts the placeholders filled so
					// far.
					if (idEntidadesDocumModified) {
					if (idEntidadesDocumNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else ps.setLong(iIndex, idEntidadesDocum);
					iIndex++;
				}					if (idDocumModified) {
					if (idDocumNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else ps.setLong(iIndex, idDocum);
					iIndex++;
				}					if (idEntidadModified) {
					if (idEntidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else ps.setString(iIndex, idEntidad);
					iIndex++;
				}					if (fecHorActModified) {
					// Dates are bound as timestamps built from the stored milliseconds, so any
					// time of day kept in the field reaches the database. A null is declared as
					// DATE.
					if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
					else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}					if (codUsuarioActModified) {
					if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else ps.setString(iIndex, codUsuarioAct);
					iIndex++;
				}					if (tipoEntidadModified) {
					if (tipoEntidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else ps.setString(iIndex, tipoEntidad);
					iIndex++;
				}					if (programaActModified) {
					if (programaActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else ps.setString(iIndex, programaAct);
					iIndex++;
				}					if (fecHorCreacionModified) {
					if (fecHorCreacionNull) ps.setNull(iIndex, java.sql.Types.DATE);
					else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
					iIndex++;
				}
				// A new row always starts at version 1, and the object takes the same value.
				// setOptimistLock raises its flag, and resetModifiedFlags below clears it again.
				ps.setLong(iIndex, 1); setOptimistLock(1);
				ps.executeUpdate();
				}
				finally {
					// The statement is closed even when execution throws. In that case the flags
					// are not reset, so the pending changes remain for another attempt.
					if (ps != null) ps.close();
				}
				resetModifiedFlags();
				return true;							}
	
				/**
				 * Writes all nine columns with SQL_INSERT_ALL regardless of the Modified flags.
				 * Only the Null flags decide between a value and SQL NULL, and OPTIMIST_LOCK is
				 * again fixed at 1.
				 */
				public boolean insertAll(Connection _connection) throws SQLException {
					PreparedStatement ps = null;
					int iIndex = 1;
					try {
						ps = _connection.prepareStatement(SQL_INSERT_ALL);
						if (idEntidadesDocumNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
						else ps.setLong(iIndex, idEntidadesDocum);
						iIndex++;
						if (idDocumNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
						else ps.setLong(iIndex, idDocum);
						iIndex++;
						if (idEntidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
						else ps.setString(iIndex, idEntidad);
						iIndex++;
						if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
						else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
						iIndex++;
						if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
						else ps.setString(iIndex, codUsuarioAct);
						iIndex++;
						if (tipoEntidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
						else ps.setString(iIndex, tipoEntidad);
						iIndex++;
						if (programaActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
						else ps.setString(iIndex, programaAct);
						iIndex++;
						if (fecHorCreacionNull) ps.setNull(iIndex, java.sql.Types.DATE);
						else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
						iIndex++;
						ps.setLong(iIndex, 1); setOptimistLock(1);
						ps.executeUpdate();
					}
					finally {
						if (ps != null) ps.close();
					}
					resetModifiedFlags();
					return true;							}
	
		public boolean update(Connection _connection) throws SQLException , GcgcCorruptedRegisterException {
			// The SET list holds every modified column followed by OPTIMIST_LOCK.
			// hasColumnToUpdate records whether anything besides the lock was added.
			StringBuffer strSet = new StringBuffer(160);
			char cFirstTime = ' ';
			boolean hasColumnToUpdate = false;
			long lNextOptimistLock = 1;
			if (idEntidadesDocumModified) {
				strSet.append(cFirstTime); strSet.append("ID_ENTIDADES_DOCUM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}			if (idDocumModified) {
				strSet.append(cFirstTime); strSet.append("ID_DOCUM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}			if (idEntidadModified) {
				strSet.append(cFirstTime); strSet.append("ID_ENTIDAD"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}			if (fecHorActModified) {
				strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}			if (codUsuarioActModified) {
				strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}			if (tipoEntidadModified) {
				strSet.append(cFirstTime); strSet.append("TIPO_ENTIDAD"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}			if (programaActModified) {
				strSet.append(cFirstTime); strSet.append("PROGRAMA_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}			if (fecHorCreacionModified) {
				strSet.append(cFirstTime); strSet.append("FEC_HOR_CREACION"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}			strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
			// When no column is flagged, no statement runs and the method still returns true,
			// leaving the version untouched.
			if (hasColumnToUpdate) {
				StringBuffer strSentence = new StringBuffer(81+strSet.length());
				strSentence.append("UPDATE CENBDT_ENTIDADES_DOCUM SET "); strSentence.append(strSet); 
				// The row is matched on both the id and the version held in this object, so a row
				// whose version changed since it was read no longer matches.
				strSentence.append(" WHERE ID_ENTIDADES_DOCUM=? AND OPTIMIST_LOCK=?");
				PreparedStatement psUpdate = null;
				int iIndex = 1;
				try {
					psUpdate = _connection.prepareStatement(strSentence.toString());
					if (idEntidadesDocumModified) {
					if (idEntidadesDocumNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idEntidadesDocum);
					iIndex++;
					}
					if (idDocumModified) {
					if (idDocumNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idDocum);
					iIndex++;
					}
					if (idEntidadModified) {
					if (idEntidadNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, idEntidad);
					iIndex++;
					}
					if (fecHorActModified) {
					if (fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
					}
					if (codUsuarioActModified) {
					if (codUsuarioActNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
					}
					if (tipoEntidadModified) {
					if (tipoEntidadNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, tipoEntidad);
					iIndex++;
					}
					if (programaActModified) {
					if (programaActNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, programaAct);
					iIndex++;
					}
					if (fecHorCreacionModified) {
					if (fecHorCreacionNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
					iIndex++;
					}
					// The version counts from 1 up to 99 and then starts again at 1. Example: 5
					// becomes 6, 98 becomes 99, and 99 becomes 1.
					if (optimistLock < 99) {
						lNextOptimistLock = optimistLock+1;
					}
					else {
						lNextOptimistLock = 1;
					}
					// The last three placeholders are, in order, the new version in SET, then the
					// id and the old version in WHERE.
					psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
					psUpdate.setLong(iIndex, idEntidadesDocum); iIndex++;
					psUpdate.setLong(iIndex, optimistLock);
					// Zero rows means the id does not exist or its version has moved on. Either
					// way the object keeps its old version and its flags.
					if (psUpdate.executeUpdate() == 0) {
						throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ENTIDADES_DOCUM");
					}
				}
				finally {
					if (psUpdate != null) psUpdate.close();
				}
				// The object adopts the new version only after a successful write, so its next
				// update or delete matches the row it just wrote.
				setOptimistLock(lNextOptimistLock);
				resetModifiedFlags();
			}
			return true;							}
	
		/**
		 * Removes the row matched by id and current version. When zero rows are removed it throws
		 * GcgcCorruptedRegisterException with the same message as update.
		 */
		public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(SQL_DELETE);
				ps.setLong(iIndex, idEntidadesDocum); iIndex++;
				ps.setLong(iIndex, optimistLock);
				if (ps.executeUpdate() == 0) {
						throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ENTIDADES_DOCUM");
				}
			}
			finally {
				if (ps != null) ps.close();
			}
			// Every column is flagged again after deletion, so the object can be inserted back
			// with all its values.
			setModifiedFlags();
			return true;							}
	
		/**
		 * Loads the row with the given id, or returns null when there is none. Only the first row
		 * returned is used.
		 */
		public static CenbdtEntidadesDocum read(Connection _connection, long _idEntidadesDocum) throws SQLException {
			CenbdtEntidadesDocum refCenbdtEntidadesDocum = new CenbdtEntidadesDocum();
			PreparedStatement ps = null;
			ResultSet rs = null;
			int iIndex = 1;
			ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idEntidadesDocum); iIndex++;
			rs = ps.executeQuery();
			if (rs.next()) {
				refCenbdtEntidadesDocum.loadResultSet(rs);
			} 
			else {
				refCenbdtEntidadesDocum = null;
			}
			ps.close();
			return refCenbdtEntidadesDocum;							}
	
		public void loadResultSet(ResultSet _rs) throws SQLException {
			// Each value is read by column name and followed at once by wasNull, which reports on
			// the last getter call. Numeric columns read as 0 when SQL NULL, so the Null flags
			// carry the real state.
			idEntidadesDocum = _rs.getLong("ID_ENTIDADES_DOCUM");
			idEntidadesDocumNull = _rs.wasNull();
			idDocum = _rs.getLong("ID_DOCUM");
			idDocumNull = _rs.wasNull();
			idEntidad = _rs.getString("ID_ENTIDAD");
			idEntidadNull = _rs.wasNull();
			// The timestamp is kept to the millisecond in a java.sql.Date. When it is not null the
			// column is read twice, and wasNull below reports on the second read.
			if (_rs.getTimestamp("FEC_HOR_ACT") != null)
				fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
			else
				fecHorAct = null;
			fecHorActNull = _rs.wasNull();
			codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
			codUsuarioActNull = _rs.wasNull();
			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();
			tipoEntidad = _rs.getString("TIPO_ENTIDAD");
			tipoEntidadNull = _rs.wasNull();
			programaAct = _rs.getString("PROGRAMA_ACT");
			programaActNull = _rs.wasNull();
			if (_rs.getTimestamp("FEC_HOR_CREACION") != null)
				fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
			else
				fecHorCreacion = null;
			fecHorCreacionNull = _rs.wasNull();
			// A freshly loaded object has nothing pending, so an update made right after loading
			// sends no statement.
			resetModifiedFlags();
		}
	
		/**
		 * _where and _sort are appended to the SQL text unchanged, so they are given without the
		 * WHERE or ORDER BY keywords, and each is skipped when null or blank. Example:
		 * "ID_DOCUM=7" and "FEC_HOR_ACT" give SELECT * FROM CENBDT_ENTIDADES_DOCUM WHERE
		 * ID_DOCUM=7  ORDER BY FEC_HOR_ACT. All rows are loaded before the statement closes, and
		 * an empty result gives an empty Vector.
		 */
		public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
			String query = "SELECT * FROM CENBDT_ENTIDADES_DOCUM ";
			if (_where!= null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
			if (_sort!= null && _sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Vector myCenbdtEntidadesDocumes = new Vector();
			while(ls_rs.next()) {
				CenbdtEntidadesDocum myCenbdtEntidadesDocum = new CenbdtEntidadesDocum();
				myCenbdtEntidadesDocum.loadResultSet(ls_rs);
				myCenbdtEntidadesDocumes.addElement(myCenbdtEntidadesDocum);
			}
			ls_rs.close();
			myStatement.close();
			return myCenbdtEntidadesDocumes;
		}

		/**
		 * Unlike search, this loads rows one at a time as next is called, and the statement stays
		 * open. The caller must call close on the returned iterator to release it.
		 */
		public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
			String query = "SELECT * FROM CENBDT_ENTIDADES_DOCUM ";
			if (_where!= null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
			if (_sort!= null && _sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ISQLIterator itCenbdtEntidadesDocumes = new SQLIterator(ls_rs);
			return itCenbdtEntidadesDocumes;
		}

		/**
		 * COUNT(*) always yields one row, so the single next call finds it. The result is 0 when
		 * nothing matches.
		 */
		public static long countByCriteria(Connection _connection, String _where) throws SQLException {
			String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ENTIDADES_DOCUM ";
			if (_where!= null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ls_rs.next();
			long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
			return ll_recordCount;
		}

		/**
		 * _columnName goes into the SQL as written. SUM over no matching rows yields SQL NULL,
		 * which getDouble turns into 0.
		 */
		private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
			String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ENTIDADES_DOCUM ";
			if (_where!= null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ls_rs.next();
			double ld_sumatory = ls_rs.getDouble("SUMATORY");
			ls_rs.close();
			myStatement.close();
			return ld_sumatory;
		}

		/**
		 * Returns null when no row comes back or the result is SQL NULL. A Timestamp becomes a
		 * java.sql.Date, a BigDecimal becomes a Double, and any other type is returned as the
		 * driver gives it. Example: MAX over ID_DOCUM values 3 and 8, returned as a BigDecimal,
		 * gives the Double 8.0.
		 */
		private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
			String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ENTIDADES_DOCUM ";
			if (_where!= null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Object obj_result = null;
			if (ls_rs.next()) {
				obj_result = ls_rs.getObject("CALCULATION");
				if (obj_result instanceof Timestamp) {
					obj_result = new Date(((Timestamp)obj_result).getTime());
				} else if (obj_result instanceof BigDecimal) {
					obj_result = new Double(((BigDecimal)obj_result).doubleValue());
				}
			}
			ls_rs.close();
			myStatement.close();
			return obj_result;
		}

		/**
		 * Public entry point that passes MAX to functionByCriteria; the caller names the column.
		 */
		public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
			return functionByCriteria(_connection, _where, _columnName, "MAX");
		}

		/**
		 * Public entry point that passes MIN to functionByCriteria; the caller names the column.
		 */
		public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
			return functionByCriteria(_connection, _where, _columnName, "MIN");
		}
	

		/**
		 * Takes the next value of sequence CENBDT_SEQ_ENTIDADES_DOCUM from the default generator
		 * on the given connection and sets it as the id. This marks the id modified and non-null
		 * for the next insert.
		 */
		public void newId(Connection _connection) throws SQLException {
			setIdEntidadesDocum(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_ENTIDADES_DOCUM", getClass().getName(), _connection));
		}

		/**
		 * Same as newId(Connection), but borrows a connection from the shared Pool and hands it
		 * back in the finally block, even when getting the value fails.
		 */
		public void newId() throws SQLException {
			Pool refPool = Pool.getInstance();
			Connection conn = null;
			try {
				conn = refPool.getConnection();
				newId(conn);
			}
			finally {
				if (conn != null) refPool.freeConnection(conn);
			}
		}

	/**
	 * Walks a result set produced by searchIterator, reading one row ahead. ne holds whether the
	 * cursor currently sits on an unread row.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the cursor.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object before advancing, then records whether another
		 * row exists. Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtEntidadesDocum myCenbdtEntidadesDocum = new CenbdtEntidadesDocum();
				myCenbdtEntidadesDocum.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtEntidadesDocum;
			}
			else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			// Also closes the statement that produced the result set, because searchIterator left
			// it open.
			rs.getStatement().close();
			rs.close();
		}
	}

}
