/*
 * Maps one row of table CENCMB_PPT_ENERGIA onto an object that keeps, for each of its ten columns,
 * a value, a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * build their SQL from the modified columns only. loadResultSet, insert, insertAll and a
 * successful update clear the flags, and delete raises them all. OPTIMIST_LOCK acts as a version
 * counter: inserts write 1, and update and delete match the row on the lock value held in memory.
 * Static helpers read, search, count, sum and aggregate rows, with the caller's WHERE and ORDER BY
 * text pasted into the query as given.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class CencmbPptEnergia {

	/**
	 * Lists all ten columns in a fixed order; insertAll binds its parameters in exactly this
	 * order, so a column added here needs its binding added there at the same position.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_ENERGIA(ID_ENERGIA,ID_PRESUPUESTO,ID_CFG_UNID_PRESUP,CENTRAL,GRUPO,ID_UNIDAD,N_USUARIO,FEC_HOR_ACT,COD_TERM_EN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Removes the row only if its lock still equals the value this object holds, so a row changed
	 * elsewhere since it was read is left alone.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_ENERGIA WHERE ID_ENERGIA=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_ENERGIA WHERE ID_ENERGIA=?";

	/**
	 * Each column keeps three fields: the value, a null flag that starts true so an unset column
	 * counts as SQL NULL, and a modified flag that decides whether insert and update send the
	 * column.
	 */
	private long idEnergia;
	private boolean idEnergiaNull = true;
	private boolean idEnergiaModified = false;

	private long idPresupuesto;
	private boolean idPresupuestoNull = true;
	private boolean idPresupuestoModified = false;

	private long idCfgUnidPresup;
	private boolean idCfgUnidPresupNull = true;
	private boolean idCfgUnidPresupModified = false;

	private long central;
	private boolean centralNull = true;
	private boolean centralModified = false;

	private long grupo;
	private boolean grupoNull = true;
	private boolean grupoModified = false;

	private long idUnidad;
	private boolean idUnidadNull = true;
	private boolean idUnidadModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Version counter compared in the WHERE clause of update and delete; insert sets it to 1 and
	 * update advances it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;

	public long getIdEnergia() {
		return idEnergia;
	}

	/**
	 * Clears the null flag and marks the column modified, so the next insert or update sends this
	 * value.
	 */
	public void setIdEnergia(long _idEnergia) {
		this.idEnergia = _idEnergia;
		this.idEnergiaModified = true;
		this.idEnergiaNull = false;
	}

	/**
	 * Stores 0 as a placeholder; the null flag, not the value, makes insert and update bind SQL
	 * NULL.
	 */
	public void setNullIdEnergia() {
		this.idEnergia = 0;
		this.idEnergiaModified = true;
		this.idEnergiaNull = true;
	}

	/**
	 * Adds up the column over the rows matching the raw WHERE text; see sumByCriteria for the
	 * empty case.
	 */
	public static double sumIdEnergia(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_ENERGIA");
	}

	public boolean isNullIdEnergia() {
		return idEnergiaNull;
	}

	public long getIdPresupuesto() {
		return idPresupuesto;
	}

	public void setIdPresupuesto(long _idPresupuesto) {
		this.idPresupuesto = _idPresupuesto;
		this.idPresupuestoModified = true;
		this.idPresupuestoNull = false;
	}

	public void setNullIdPresupuesto() {
		this.idPresupuesto = 0;
		this.idPresupuestoModified = true;
		this.idPresupuestoNull = true;
	}

	public static double sumIdPresupuesto(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
	}

	public boolean isNullIdPresupuesto() {
		return idPresupuestoNull;
	}

	public long getIdCfgUnidPresup() {
		return idCfgUnidPresup;
	}

	public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
		this.idCfgUnidPresup = _idCfgUnidPresup;
		this.idCfgUnidPresupModified = true;
		this.idCfgUnidPresupNull = false;
	}

	public void setNullIdCfgUnidPresup() {
		this.idCfgUnidPresup = 0;
		this.idCfgUnidPresupModified = true;
		this.idCfgUnidPresupNull = true;
	}

	public static double sumIdCfgUnidPresup(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP");
	}

	public boolean isNullIdCfgUnidPresup() {
		return idCfgUnidPresupNull;
	}

	public long getCentral() {
		return central;
	}

	public void setCentral(long _central) {
		this.central = _central;
		this.centralModified = true;
		this.centralNull = false;
	}

	public void setNullCentral() {
		this.central = 0;
		this.centralModified = true;
		this.centralNull = true;
	}

	public static double sumCentral(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "CENTRAL");
	}

	public boolean isNullCentral() {
		return centralNull;
	}

	public long getGrupo() {
		return grupo;
	}

	public void setGrupo(long _grupo) {
		this.grupo = _grupo;
		this.grupoModified = true;
		this.grupoNull = false;
	}

	public void setNullGrupo() {
		this.grupo = 0;
		this.grupoModified = true;
		this.grupoNull = true;
	}

	public static double sumGrupo(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "GRUPO");
	}

	public boolean isNullGrupo() {
		return grupoNull;
	}

	public long getIdUnidad() {
		return idUnidad;
	}

	public void setIdUnidad(long _idUnidad) {
		this.idUnidad = _idUnidad;
		this.idUnidadModified = true;
		this.idUnidadNull = false;
	}

	public void setNullIdUnidad() {
		this.idUnidad = 0;
		this.idUnidadModified = true;
		this.idUnidadNull = true;
	}

	public static double sumIdUnidad(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_UNIDAD");
	}

	public boolean isNullIdUnidad() {
		return idUnidadNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * A null argument raises the null flag, so this setter also serves to clear the date.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Has the same body as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Returns "" both when the value is null and when it holds the literal text "null", so callers
	 * never get null back.
	 */
	public String getCodTermEn() {
		if (this.codTermEn == null)
			return "";

		if (this.codTermEn.equals("null"))
			return "";

		return this.codTermEn;
	}

	/**
	 * Unlike the numeric setters, a null argument marks the column as SQL NULL rather than storing
	 * a value.
	 */
	public void setCodTermEn(String _codTermEn) {
		this.codTermEn = _codTermEn;
		this.codTermEnModified = true;
		this.codTermEnNull = (codTermEn == null);
	}

	public void setNullCodTermEn() {
		this.codTermEn = null;
		this.codTermEnModified = true;
		this.codTermEnNull = true;
	}

	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}

	/**
	 * Builds a new object through the setters, so every column of the copy is marked modified
	 * whatever the source's flags were, and an insert of the copy sends all columns. COD_TERM_EN
	 * is copied through its getter, so a stored "null" text arrives as "".
	 */
	public CencmbPptEnergia copy() {
		CencmbPptEnergia newObj = new CencmbPptEnergia();

		if (idEnergiaNull) {
			newObj.setNullIdEnergia();
		} else {
			newObj.setIdEnergia(getIdEnergia());
		}

		if (idPresupuestoNull) {
			newObj.setNullIdPresupuesto();
		} else {
			newObj.setIdPresupuesto(getIdPresupuesto());
		}

		if (idCfgUnidPresupNull) {
			newObj.setNullIdCfgUnidPresup();
		} else {
			newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());
		}

		if (centralNull) {
			newObj.setNullCentral();
		} else {
			newObj.setCentral(getCentral());
		}

		if (grupoNull) {
			newObj.setNullGrupo();
		} else {
			newObj.setGrupo(getGrupo());
		}

		if (idUnidadNull) {
			newObj.setNullIdUnidad();
		} else {
			newObj.setIdUnidad(getIdUnidad());
		}

		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}

		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}

		if (codTermEnNull) {
			newObj.setNullCodTermEn();
		} else {
			newObj.setCodTermEn(getCodTermEn());
		}

		return newObj;
	}

	/**
	 * Called after a successful write or a load, so only later setter calls count as changes.
	 */
	protected void resetModifiedFlags() {
		this.idEnergiaModified = false;
		this.idPresupuestoModified = false;
		this.idCfgUnidPresupModified = false;
		this.centralModified = false;
		this.grupoModified = false;
		this.idUnidadModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codTermEnModified = false;

	}

	/**
	 * Used after delete so a later insert of the same object sends every column again.
	 */
	protected void setModifiedFlags() {
		this.idEnergiaModified = true;
		this.idPresupuestoModified = true;
		this.idCfgUnidPresupModified = true;
		this.centralModified = true;
		this.grupoModified = true;
		this.idUnidadModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codTermEnModified = true;
	}

	/**
	 * Builds an INSERT holding only the modified columns plus OPTIMIST_LOCK, then binds values in
	 * the same order the columns were appended. The first column gets a leading space and each
	 * later one a comma: with ID_ENERGIA and COD_TERM_EN set, the list is
	 * "ID_ENERGIA","FEC_HOR_ACT","COD_TERM_EN","OPTIMIST_LOCK", because the date is stamped
	 * automatically.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(137);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';

		// Stamps the current time when the caller has not set the date; setFecHorAct also marks it
		// modified, so the column joins the statement below.
		if (!fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idEnergiaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_ENERGIA").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPresupuestoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_PRESUPUESTO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCfgUnidPresupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_CFG_UNID_PRESUP").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (centralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CENTRAL").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (grupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("GRUPO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_UNIDAD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_TERM_EN").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added last, after the optional columns, and is bound to 1 below.
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The 42 added to the capacity covers the fixed INSERT text around the two lists.
		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PPT_ENERGIA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameter positions start at 1 and advance only for columns included above, so the
		// checks below must run in the same order as the column list.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idEnergiaModified) {
				if (idEnergiaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idEnergia);
				}
				iIndex++;
			}
			if (idPresupuestoModified) {
				if (idPresupuestoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPresupuesto);
				}
				iIndex++;
			}
			if (idCfgUnidPresupModified) {
				if (idCfgUnidPresupNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCfgUnidPresup);
				}
				iIndex++;
			}
			if (centralModified) {
				if (centralNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, central);
				}
				iIndex++;
			}
			if (grupoModified) {
				if (grupoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, grupo);
				}
				iIndex++;
			}
			if (idUnidadModified) {
				if (idUnidadNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idUnidad);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Binds as a Timestamp built from the milliseconds, so the time of day held in
					// the Date is sent too.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codTermEnModified) {
				if (codTermEnNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTermEn);
				}
				iIndex++;
			}
			// The lock placeholder is the last one, at the position left after the optional
			// columns.
			ps.setLong(iIndex, 1);
			// Sets the in-memory lock before executing; if executeUpdate throws,
			// resetModifiedFlags is skipped and the modified flags stay raised for a retry.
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
	 * Sends all ten columns through the fixed SQL_INSERT_ALL, binding SQL NULL wherever a null
	 * flag is set, whatever the modified flags say; the date is not stamped here, so an unset
	 * FEC_HOR_ACT is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idEnergiaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idEnergia);
			}
			iIndex++;
			if (idPresupuestoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idPresupuesto);
			}
			iIndex++;
			if (idCfgUnidPresupNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCfgUnidPresup);
			}
			iIndex++;
			if (centralNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, central);
			}
			iIndex++;
			if (grupoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, grupo);
			}
			iIndex++;
			if (idUnidadNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idUnidad);
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codTermEnNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTermEn);
			}
			iIndex++;
			// Position 10, the last placeholder, receives the starting lock value 1.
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
	 * Builds an UPDATE whose SET list holds the modified columns and a new lock value, and whose
	 * WHERE clause matches on ID_ENERGIA and the lock held in memory. Zero updated rows raise
	 * GcgcCorruptedRegisterException; in that case neither the lock nor the flags change in
	 * memory.
	 */
	public boolean update(Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(157);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Stamps the current time unless the caller set the date; setting it marks the column
		// modified, so it is written in the SET list.
		if (!fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idEnergiaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ENERGIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPresupuestoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PRESUPUESTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCfgUnidPresupModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CFG_UNID_PRESUP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (centralModified) {
			strSet.append(cFirstTime);
			strSet.append("CENTRAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (grupoModified) {
			strSet.append(cFirstTime);
			strSet.append("GRUPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTermEnModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always added to the SET list after any modified columns, taking their
		// separator, and is bound to the next lock value.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			// The 69 added to the capacity covers the fixed UPDATE prefix and the WHERE suffix.
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENCMB_PPT_ENERGIA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ENERGIA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idEnergiaModified) {
					if (idEnergiaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idEnergia);
					}
					iIndex++;
				}
				if (idPresupuestoModified) {
					if (idPresupuestoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idPresupuesto);
					}
					iIndex++;
				}
				if (idCfgUnidPresupModified) {
					if (idCfgUnidPresupNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCfgUnidPresup);
					}
					iIndex++;
				}
				if (centralModified) {
					if (centralNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, central);
					}
					iIndex++;
				}
				if (grupoModified) {
					if (grupoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, grupo);
					}
					iIndex++;
				}
				if (idUnidadModified) {
					if (idUnidadNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idUnidad);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codTermEnModified) {
					if (codTermEnNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTermEn);
					}
					iIndex++;
				}
				// the lock counter wraps back to 1 after 99
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// For a held lock of 42 the SET receives 43 while the WHERE still checks 42; for
				// 99 the SET receives 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// Binds the id value held in memory now, after any setIdEnergia call, as the row
				// to match.
				psUpdate.setLong(iIndex, this.idEnergia);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this id with this lock value, either because it is
				// gone or because its lock has moved on.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENCMB_PPT_ENERGIA");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Advances the in-memory lock only after the row was written, so a following update
			// matches on the new value.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by id and lock value; zero deleted rows raise GcgcCorruptedRegisterException with
	 * the same message update uses.
	 */
	public boolean delete(Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idEnergia);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENCMB_PPT_ENERGIA");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id, otherwise a loaded object whose modified flags
	 * are all clear.
	 */
	public static CencmbPptEnergia read(Connection _connection, long _idEnergia) throws java.sql.SQLException {
		CencmbPptEnergia refCencmbPptEnergia = new CencmbPptEnergia();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEnergia);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbPptEnergia.loadResultSet(rs);
		} else {
			refCencmbPptEnergia = null;
		}
		ps.close();
		return refCencmbPptEnergia;
	}

	/**
	 * Reads every column by name and takes each null flag from wasNull right after that column's
	 * get, so the get and wasNull pairs must stay adjacent. It ends by clearing the modified
	 * flags, so the loaded state counts as unchanged.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		idEnergia = _rs.getLong("ID_ENERGIA");
		idEnergiaNull = _rs.wasNull();
		idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
		idPresupuestoNull = _rs.wasNull();
		idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
		idCfgUnidPresupNull = _rs.wasNull();
		central = _rs.getLong("CENTRAL");
		centralNull = _rs.wasNull();
		grupo = _rs.getLong("GRUPO");
		grupoNull = _rs.wasNull();
		idUnidad = _rs.getLong("ID_UNIDAD");
		idUnidadNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice when the value is present; wasNull below reflects the second
		// call, which read the same column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Appends the WHERE and ORDER BY text as given; null or blank strings skip the clause. The
	 * whole result is loaded into a Vector of objects before the statement is closed.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_PPT_ENERGIA ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbPptEnergiaes = new java.util.Vector();
		while (ls_rs.next()) {
			CencmbPptEnergia myCencmbPptEnergia = new CencmbPptEnergia();
			myCencmbPptEnergia.loadResultSet(ls_rs);
			myCencmbPptEnergiaes.addElement(myCencmbPptEnergia);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPptEnergiaes;
	}

	/**
	 * Leaves the statement and result set open for the returned iterator, which loads one object
	 * per next call; the caller must call close on it to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_PPT_ENERGIA ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPptEnergiaes = new SQLIterator(ls_rs);
		return itCencmbPptEnergiaes;
	}

	/**
	 * COUNT(*) always yields one row, so the single next call lands on the value without a check.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_ENERGIA ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is concatenated into the SQL text. SUM over no matching rows gives SQL NULL,
	 * which getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_ENERGIA ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an SQL aggregate named by _function on the given column. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date; other types pass through as the driver
	 * returns them, and null is returned when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_ENERGIA ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = Double.valueOf(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_PPT_ENERGIA from the default generator and
	 * stores it through setIdEnergia, which marks the id modified for the next insert.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		this.setIdEnergia(
				isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_ENERGIA", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection for the sequence call and returns it to the pool in finally,
	 * even when the call throws.
	 */
	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Walks an open result set one row at a time; ne records whether the cursor sits on a row not
	 * yet handed out.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
		 * Advances to the first row right away, so hasNext is correct before any next call and is
		 * false on an empty result.
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		@Override
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the current row and only then advances the cursor, so the returned object never
		 * reflects the following row; past the end it throws NoSuchElementException.
		 */
		@Override
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CencmbPptEnergia myCencmbPptEnergia = new CencmbPptEnergia();
				myCencmbPptEnergia.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPptEnergia;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement obtained from the result set before closing the result set itself,
		 * releasing what searchIterator left open.
		 */
		@Override
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
