/*
 * Maps one row of table CENBDT_CORREO_PROCESO onto a mutable bean and runs its create, read,
 * update, delete and aggregate SQL over JDBC. Each column is kept as a value plus a null flag and
 * a modified flag: setters raise the flags, and insert and update build their column lists from
 * the modified flags and then clear them. OPTIMIST_LOCK acts as a row version: inserts store 1,
 * update bumps it and matches the old value in its WHERE clause, and delete also matches it.
 * Static finders build beans through loadResultSet, either all at once in a Vector or one row at a
 * time through the nested SQLIterator.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtCorreoProceso
{
	/**
	 * Contiene la sentencia INSERT de la tabla CENBDT_CORREO_PROCESO
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CORREO_PROCESO(ID_CORREO_PROCESO,FEC_HOR_ACT_TS,COD_USUARIO_ACT,COD_PROCESO,ID_NODO,ACTIVO,ID_CORREO_GRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Contiene la sentencia DELETE de la tabla CENBDT_CORREO_PROCESO
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CORREO_PROCESO WHERE ID_CORREO_PROCESO=? AND OPTIMIST_LOCK=?";
	/**
	 * Contiene la sentencia SELECT o mejor dicho el lookup de la tabla CENBDT_CORREO_PROCESO.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_CORREO_PROCESO WHERE ID_CORREO_PROCESO=?";
	/**
	 * Each column is held in three fields: the value, a Null flag telling whether the column is
	 * SQL NULL, and a Modified flag telling insert and update to write it. A new bean starts with
	 * every Null flag true and every Modified flag false, so no column is marked for writing until
	 * a setter is called. For the primitive columns the value field holds 0 or false while the
	 * Null flag is true.
	 */
	private long idCorreoProceso;
	private boolean idCorreoProcesoNull = true;
	private boolean idCorreoProcesoModified = false;
	private Timestamp fecHorActTs;
	private boolean fecHorActTsNull = true;
	private boolean fecHorActTsModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codProceso;
	private boolean codProcesoNull = true;
	private boolean codProcesoModified = false;
	private long idNodo;
	private boolean idNodoNull = true;
	private boolean idNodoModified = false;
	private boolean activo;
	private boolean activoNull = true;
	private boolean activoModified = false;
	private long idCorreoGrupo;
	private boolean idCorreoGrupoNull = true;
	private boolean idCorreoGrupoModified = false;

	/**
	 * Returns 0 both for a stored zero and for SQL NULL; isNullIdCorreoProceso tells them apart.
	 */
	public long getIdCorreoProceso() {
		return idCorreoProceso;
	}

	/**
	 * Every setter marks its column for writing by the next insert or update, even when the value
	 * is unchanged.
	 */
	public void setIdCorreoProceso(long _idCorreoProceso) {
		idCorreoProceso = _idCorreoProceso;
		idCorreoProcesoModified = true;
		idCorreoProcesoNull = false;
	}

	/**
	 * Stores 0 but marks the column NULL and modified, so insert and update bind SQL NULL for it.
	 */
	public void setNullIdCorreoProceso() {
		idCorreoProceso = 0;
		idCorreoProcesoModified = true;
		idCorreoProcesoNull = true;
	}

	/**
	 * Delegates to sumByCriteria; the _where text is appended after WHERE as given, and a match of
	 * no rows yields 0.
	 */
	public static double sumIdCorreoProceso(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CORREO_PROCESO");
	}

	public boolean isNullIdCorreoProceso() {
		return idCorreoProcesoNull;
	}

	public Timestamp getFecHorActTs() {
		return fecHorActTs;
	}

	/**
	 * Passing null has the same effect as setNullFecHorActTs, because the Null flag follows the
	 * argument.
	 */
	public void setFecHorActTs(Timestamp _fecHorActTs) {
		fecHorActTs = _fecHorActTs;
		fecHorActTsModified = true;
		fecHorActTsNull = (fecHorActTs == null);
	}

	public void setNullFecHorActTs() {
		fecHorActTs = null;
		fecHorActTsModified = true;
		fecHorActTsNull = true;
	}

	public boolean isNullFecHorActTs() {
		return fecHorActTsNull;
	}

	/**
	 * Never returns null: both a missing value and the literal text "null" come back as an empty
	 * string, so use isNullCodUsuarioAct to test for SQL NULL.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		} else {
			return codUsuarioAct;
		}
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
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

	/**
	 * Holds the row version read from OPTIMIST_LOCK; update and delete send it back in their WHERE
	 * clause, so it must be the value last loaded or written for the same row.
	 */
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

	public String getCodProceso() {
		if (codProceso == null) {
			return "";
		} else if (codProceso.equals("null")) {
			return "";
		} else {
			return codProceso;
		}
	}

	public void setCodProceso(String _codProceso) {
		codProceso = _codProceso;
		codProcesoModified = true;
		codProcesoNull = (codProceso == null);
	}

	public void setNullCodProceso() {
		codProceso = null;
		codProcesoModified = true;
		codProcesoNull = true;
	}

	public boolean isNullCodProceso() {
		return codProcesoNull;
	}

	public long getIdNodo() {
		return idNodo;
	}

	public void setIdNodo(long _idNodo) {
		idNodo = _idNodo;
		idNodoModified = true;
		idNodoNull = false;
	}

	public void setNullIdNodo() {
		idNodo = 0;
		idNodoModified = true;
		idNodoNull = true;
	}

	public static double sumIdNodo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NODO");
	}

	public boolean isNullIdNodo() {
		return idNodoNull;
	}

	/**
	 * Returns false for SQL NULL as well as for a stored 0; check isNullActivo to tell them apart.
	 */
	public boolean getActivo() {
		return activo;
	}

	public void setActivo(boolean _activo) {
		activo = _activo;
		activoModified = true;
		activoNull = false;
	}

	public void setNullActivo() {
		activo = false;
		activoModified = true;
		activoNull = true;
	}

	/**
	 * ACTIVO is written as 1 or 0, so the sum counts active rows among those matched; for example
	 * rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumActivo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ACTIVO");
	}

	public boolean isNullActivo() {
		return activoNull;
	}

	public long getIdCorreoGrupo() {
		return idCorreoGrupo;
	}

	public void setIdCorreoGrupo(long _idCorreoGrupo) {
		idCorreoGrupo = _idCorreoGrupo;
		idCorreoGrupoModified = true;
		idCorreoGrupoNull = false;
	}

	public void setNullIdCorreoGrupo() {
		idCorreoGrupo = 0;
		idCorreoGrupoModified = true;
		idCorreoGrupoNull = true;
	}

	public static double sumIdCorreoGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CORREO_GRUPO");
	}

	public boolean isNullIdCorreoGrupo() {
		return idCorreoGrupoNull;
	}

	/**
	 * Crea una copia de la presente refreencia. Si editaba un elemento antes de la llamada, ese registro no es grabado al hacer esto.
	 * @return La nueva copia lista para explotar.
	 */
	public CenbdtCorreoProceso copy () {
		// Goes through the setters, so every column of the copy ends up marked modified and a
		// later insert on the copy writes all columns.
		CenbdtCorreoProceso newObj = new CenbdtCorreoProceso();
		if (idCorreoProcesoNull) {
			newObj.setNullIdCorreoProceso();
		} else {
			newObj.setIdCorreoProceso(getIdCorreoProceso());
		}
		if (fecHorActTsNull) {
			newObj.setNullFecHorActTs();
		} else {
			newObj.setFecHorActTs(getFecHorActTs());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (codProcesoNull) {
			newObj.setNullCodProceso();
		} else {
			newObj.setCodProceso(getCodProceso());
		}
		if (idNodoNull) {
			newObj.setNullIdNodo();
		} else {
			newObj.setIdNodo(getIdNodo());
		}
		if (activoNull) {
			newObj.setNullActivo();
		} else {
			newObj.setActivo(getActivo());
		}
		if (idCorreoGrupoNull) {
			newObj.setNullIdCorreoGrupo();
		} else {
			newObj.setIdCorreoGrupo(getIdCorreoGrupo());
		}
		return newObj;
	}

	/**
	 * Resets the modified flags, this should be used after the flags were used to construct an update sentence.
	 */
	protected void resetModifiedFlags()
	{
		// Called by insert, insertAll, update and loadResultSet once the bean matches the stored
		// row, so that a later update writes only columns changed since then.
		idCorreoProcesoModified = false;
		fecHorActTsModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codProcesoModified = false;
		idNodoModified = false;
		activoModified = false;
		idCorreoGrupoModified = false;
	}

	/**
	 * Sets all the modified flags.
	 */
	protected void setModifiedFlags()
	{
		// Called by delete: once the row is gone, a following insert writes every column of the
		// bean rather than just the ones edited before.
		idCorreoProcesoModified = true;
		fecHorActTsModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codProcesoModified = true;
		idNodoModified = true;
		activoModified = true;
		idCorreoGrupoModified = true;
	}

	/**
	 * Insert the current bean into the DataBase.
	 * 
	 * @return <b>true</b> If the row was inserted.
	 * @throws java.sql.SQLException If Somethings failed during the insert.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and the placeholder list in step from the Modified flags, so
		// columns never set are left out of the statement. Example: with only ID_CORREO_PROCESO
		// and COD_PROCESO set, the text becomes INSERT INTO CENBDT_CORREO_PROCESO(
		// "ID_CORREO_PROCESO","COD_PROCESO","OPTIMIST_LOCK") VALUES ( ?,?,?). The capacities given
		// to these buffers are only size hints; the text grows as needed.
		StringBuffer strColumns = new StringBuffer(122);
		StringBuffer strValues = new StringBuffer(24);
		// Separator for the next item: a space before the first column, then a comma before each
		// later one.
		char cFirstTime = ' ';
		if (idCorreoProcesoModified) {
			// ID_CORREO_PROCESO
			strColumns.append(cFirstTime);
			// Column names are double-quoted, which makes them quoted identifiers that must match
			// the table's names exactly, case included.
			strColumns.append('"');
			strColumns.append("ID_CORREO_PROCESO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActTsModified) {
			// FEC_HOR_ACT_TS
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			// COD_USUARIO_ACT
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codProcesoModified) {
			// COD_PROCESO
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PROCESO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodoModified) {
			// ID_NODO
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activoModified) {
			// ACTIVO
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCorreoGrupoModified) {
			// ID_CORREO_GRUPO
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CORREO_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added whatever its Modified flag, because each new row starts at
		// version 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CORREO_PROCESO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Values must be bound in the same column order used to build the statement above,
			// with iIndex advanced only for columns included; adding a column means changing both
			// places alike.
			if (idCorreoProcesoModified) {
				if (idCorreoProcesoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCorreoProceso);
				}
				iIndex++ ;
			}
			if (fecHorActTsModified) {
				if (fecHorActTsNull) {
					ps.setNull(iIndex, Types.TIMESTAMP);
				} else {
					ps.setTimestamp(iIndex, fecHorActTs);
				}
				iIndex++ ;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++ ;
			}
			if (codProcesoModified) {
				if (codProcesoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codProceso);
				}
				iIndex++ ;
			}
			if (idNodoModified) {
				if (idNodoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idNodo);
				}
				iIndex++ ;
			}
			// ACTIVO is stored as the number 1 or 0, not as a SQL boolean.
			if (activoModified) {
				if (activoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (activo) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++ ;
			}
			if (idCorreoGrupoModified) {
				if (idCorreoGrupoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCorreoGrupo);
				}
				iIndex++ ;
			}
			// iIndex now points at the last placeholder, the OPTIMIST_LOCK one, however many
			// columns came before it.
			ps.setLong(iIndex, 1);
			// Keeps the bean's version equal to the 1 just written, so a following update or
			// delete matches the new row.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; clearing the flags makes a later update
		// send only new edits.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert the current bean into the DataBase.
	 * 
	 * @return <b>true</b> If the row was inserted.
	 * @throws java.sql.SQLException If Somethings failed during the insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Unlike insert, writes all eight columns with the fixed SQL_INSERT_ALL statement, binding
		// NULL for each column whose Null flag is set and ignoring the Modified flags.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idCorreoProcesoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCorreoProceso);
			}
			iIndex++ ;
			if (fecHorActTsNull) {
				ps.setNull(iIndex, Types.TIMESTAMP);
			} else {
				// Binds a new Timestamp built from the stored one's millisecond time.
				ps.setTimestamp(iIndex, new Timestamp(fecHorActTs.getTime()));
			}
			iIndex++ ;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++ ;
			if (codProcesoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codProceso);
			}
			iIndex++ ;
			if (idNodoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idNodo);
			}
			iIndex++ ;
			if (activoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (activo)?1:0);
			}
			iIndex++ ;
			if (idCorreoGrupoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCorreoGrupo);
			}
			iIndex++ ;
			// The eighth placeholder is OPTIMIST_LOCK, set to 1 as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update the current bean on the DataBase.
	 * 
	 * @return <b>true</b> If the row was updated.
	 * @throws java.sql.SQLException If Somethings failed during the update.
	 * @throws isf.persistence.GcgcCorruptedRegisterException If no row was updated (due Optimistic Lock).
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Builds a SET list from the Modified flags, adds OPTIMIST_LOCK, and limits the WHERE
		// clause to the bean's key and its current version. When no column is modified, no
		// statement runs, the flags are kept and true is still returned. When the stored row has a
		// different version or is gone, zero rows are updated and GcgcCorruptedRegisterException
		// is thrown before the bean's version or flags change.
		StringBuffer strSet = new StringBuffer(138);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// Mount the Set apart...
		if (idCorreoProcesoModified) {
			// ID_CORREO_PROCESO
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_PROCESO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActTsModified) {
			// FEC_HOR_ACT_TS
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			// COD_USUARIO_ACT
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codProcesoModified) {
			// COD_PROCESO
			strSet.append(cFirstTime);
			strSet.append("COD_PROCESO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idNodoModified) {
			// ID_NODO
			strSet.append(cFirstTime);
			strSet.append("ID_NODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activoModified) {
			// ACTIVO
			strSet.append(cFirstTime);
			strSet.append("ACTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCorreoGrupoModified) {
			// ID_CORREO_GRUPO
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The version column is appended after the modified ones but does not set
		// hasColumnToUpdate, so a bean with nothing edited does not bump the version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			strSentence.append("UPDATE CENBDT_CORREO_PROCESO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CORREO_PROCESO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Set All Columns to be Updated...
				// ID_CORREO_PROCESO
				if (idCorreoProcesoModified) {
					if (idCorreoProcesoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCorreoProceso);
					}
					iIndex++ ;
				}
				// FEC_HOR_ACT_TS
				if (fecHorActTsModified) {
					if (fecHorActTsNull) {
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex, fecHorActTs);
					}
					iIndex++ ;
				}
				// COD_USUARIO_ACT
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++ ;
				}
				// COD_PROCESO
				if (codProcesoModified) {
					if (codProcesoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codProceso);
					}
					iIndex++ ;
				}
				// ID_NODO
				if (idNodoModified) {
					if (idNodoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idNodo);
					}
					iIndex++ ;
				}
				// ACTIVO
				if (activoModified) {
					if (activoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (activo) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++ ;
				}
				// ID_CORREO_GRUPO
				if (idCorreoGrupoModified) {
					if (idCorreoGrupoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCorreoGrupo);
					}
					iIndex++ ;
				}
				// The version cycles through 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99
				// wraps to 1.
				if(optimistLock<99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++ ;
				// The last two placeholders belong to the WHERE clause: the key taken from
				// idCorreoProceso and the version the bean held before this update.
				psUpdate.setLong(iIndex, idCorreoProceso);
				iIndex++ ;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_PROCESO");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Only after a successful update does the bean take the new version, so the next
			// update or delete matches the row as now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete the current bean from the DataBase.
	 * 
	 * @return <b>true</b> If the row was deleted.
	 * @throws java.sql.SQLException If Somethings failed during the delete operation.
	 * @throws isf.persistence.GcgcCorruptedRegisterException If no row was deleted.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Deletes only when both the key and the version match; a different stored version deletes
		// nothing and raises GcgcCorruptedRegisterException.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCorreoProceso);
			iIndex++ ;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_PROCESO");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// The bean keeps its values after the row is gone; setting every Modified flag lets insert
		// write it back in full.
		setModifiedFlags();
		return true;
	}

	/**
	 * Lookup for the bean from its primaryKey.
	 *
	 * @param _connection El objeto DB para leer los datos.
	 * @throws java.sql.SQLException If Somethings failed during the read operation.
	 */
	public static CenbdtCorreoProceso read(Connection _connection, long _idCorreoProceso) throws SQLException {
		// Returns null when no row has the given key; otherwise a bean filled by loadResultSet
		// with its flags cleared. Only the first row of the result is read.
		CenbdtCorreoProceso refCenbdtCorreoProceso = new CenbdtCorreoProceso();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCorreoProceso);
		iIndex++ ;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtCorreoProceso.loadResultSet(rs);
		} else {
			refCenbdtCorreoProceso = null;
		}
		ps.close();
		return refCenbdtCorreoProceso;
	}

	/**
	 * Loads the current instance with the current record pointed by its ResultSet.
	 * @throws SQLException If there occurs an error reading the ResultSet.
	 */
	public void loadResultSet(ResultSet _rs)
			throws SQLException
	{
		// Reads the row the ResultSet currently points at; the caller must already have moved it
		// there with next(). Each wasNull call must follow the getter for its own column, since it
		// reports only on the last column read.
		idCorreoProceso = _rs.getLong("ID_CORREO_PROCESO");
		idCorreoProcesoNull = _rs.wasNull();
		// FEC_HOR_ACT_TS is read twice here, and fecHorActTsNull comes from wasNull after the
		// second read.
		if (_rs.getTimestamp("FEC_HOR_ACT_TS") != null) {
			fecHorActTs = _rs.getTimestamp("FEC_HOR_ACT_TS");
		} else {
			fecHorActTs = null;
		}
		fecHorActTsNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codProceso = _rs.getString("COD_PROCESO");
		codProcesoNull = _rs.wasNull();
		idNodo = _rs.getLong("ID_NODO");
		idNodoNull = _rs.wasNull();
		// ACTIVO is read with getBoolean, matching the 1 or 0 written by insert and update.
		activo = _rs.getBoolean("ACTIVO");
		activoNull = _rs.wasNull();
		idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
		idCorreoGrupoNull = _rs.wasNull();
		// The loaded bean matches the stored row, so no column stays marked for writing.
		resetModifiedFlags();
	}

	/**
	 * Generic search.
	 * 
	 * @throws java.sql.SQLException If Something fails during the search.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String ls_sql = "SELECT * FROM CENBDT_CORREO_PROCESO ";
		// _where and _sort are placed into the SQL text as given, after WHERE and ORDER BY; null
		// or blank values leave those clauses out. Example: _where "ACTIVO=1" and _sort "ID_NODO"
		// give SELECT * FROM CENBDT_CORREO_PROCESO WHERE ACTIVO=1  ORDER BY ID_NODO.
		if ((_where != null) && (_where.trim().length() > 0)) {
			ls_sql+= "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			ls_sql+= " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		// Each row is loaded into its own bean before the method returns; a match of no rows gives
		// an empty Vector.
		Vector myCenbdtCorreoProcesoes = new Vector();
		while (ls_rs.next()) {
			CenbdtCorreoProceso myCenbdtCorreoProceso = new CenbdtCorreoProceso();
			myCenbdtCorreoProceso.loadResultSet(ls_rs);
			myCenbdtCorreoProcesoes.addElement(myCenbdtCorreoProceso);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtCorreoProcesoes;
	}

	/**
	 * Generic search.
	 * 
	 * @throws java.sql.SQLException If Something fails during the search.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String ls_sql = "SELECT * FROM CENBDT_CORREO_PROCESO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			ls_sql+= "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			ls_sql+= " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		// The statement and result set stay open after return; the caller must call close on the
		// iterator to release them.
		ISQLIterator itCenbdtCorreoProcesoes = new SQLIterator(ls_rs);
		return itCenbdtCorreoProcesoes;
	}

	/**
	 * Count the records that match the Where argument.
	 * 
	 * @throws java.sql.SQLException If Something fails during the search.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String ls_sql = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CORREO_PROCESO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			ls_sql+= "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		// COUNT(*) with only a WHERE clause yields one row, so the cursor is moved once without
		// checking.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Function to return the SUM of the selected column.
	 * 
	 * @throws java.sql.SQLException If Something fails during the search.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String ls_sql = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CORREO_PROCESO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			ls_sql+= "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		ls_rs.next();
		// SUM over no rows is SQL NULL, which getDouble returns as 0, so an empty match gives 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Function to return some function of the selected column.
	 * 
	 * @throws java.sql.SQLException If Something fails during the search.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// _function and _columnName are written into the SQL text directly; maxByCriteria and
		// minByCriteria pass MAX and MIN. Returns null when no row comes back or the aggregate is
		// SQL NULL.
		String ls_sql = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CORREO_PROCESO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			ls_sql+= "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arriving as BigDecimal are turned into Double, and Timestamp results
			// into java.sql.Date; other types are returned as the driver gave them.
			if (obj_result instanceof BigDecimal){
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Function to return the MAX of the selected column.
	 * 
	 * @throws java.sql.SQLException If Something fails during the search.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Result as produced by functionByCriteria: a Double for numeric columns, a java.sql.Date
		// for timestamp columns, null when nothing matched.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Function to return the MIN of the selected column.
	 * 
	 * @throws java.sql.SQLException If Something fails during the search.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Define a new numerical identificator for the primary Key owned columns.
	 */
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of sequence CENBDT_SEQ_CORREO_PROCESO from the default generator
		// and sets it as the key, marking the key modified so insert writes it.
		setIdCorreoProceso(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CORREO_PROCESO", getClass().getName(), _connection));
	}

	/**
	 * Define a new numerical identificator for the primary Key owned columns, using a pooled connection.
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool and, in the finally block, returns it whenever
		// one was obtained, even when the sequence call throws.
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
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Implementation to iterate over a ResultSet.
	 * Please notice the close method will close the resources used for the search.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * rs is the open cursor; ne records whether it currently points at a row not yet returned.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moves to the first row at once, so hasNext can answer without touching the cursor.
			ne = rs.next();
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * {@inheritDoc}
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtCorreoProceso myCenbdtCorreoProceso = new CenbdtCorreoProceso();
				myCenbdtCorreoProceso.loadResultSet(rs);
				// Advances after loading, so ne tells whether the next call has a row to return.
				ne = rs.next();
				return myCenbdtCorreoProceso;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * {@inheritDoc}
		 */
		public void close() throws SQLException
		{
			// Closes the Statement that produced the cursor, then the cursor itself, releasing
			// what searchIterator left open.
			rs.getStatement().close();
			rs.close();
		}
	}

}
