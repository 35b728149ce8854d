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

public class CenbdtUnidadIdioma {
	/**
	 * Query for insertAll function
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO "
			+ "CENBDT_UNIDAD_IDIOMA(ID_UNIDAD_IDIOMA,FEC_HOR_ACT,"
			+ "COD_USUARIO_ACT,COD_UNIDAD,COD_IDIOMA,DES_UNIDAD,DESCRIPCION,"
			+ "ARV_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Query for delete function
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_UNIDAD_IDIOMA "
			+ "WHERE ID_UNIDAD_IDIOMA=? AND OPTIMIST_LOCK=?";
	/**
	 * Query for read function
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_UNIDAD_IDIOMA "
			+ "WHERE ID_UNIDAD_IDIOMA=?";
	// Attributes
	private long idUnidadIdioma;
	private boolean idUnidadIdiomaNull = true;
	private boolean idUnidadIdiomaModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private String codIdioma;
	private boolean codIdiomaNull = true;
	private boolean codIdiomaModified = false;
	private String desUnidad;
	private boolean desUnidadNull = true;
	private boolean desUnidadModified = false;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
	private String arvUnidad;
	private boolean arvUnidadNull = true;
	private boolean arvUnidadModified = false;

	// Methods
	/**
	 * Gets idUnidadIdioma field value.
	 * 
	 * @return a idUnidadIdioma field value
	 */
	public long getIdUnidadIdioma() {
		return this.idUnidadIdioma;
	}

	/**
	 * Sets idUnidadIdioma field value.
	 * 
	 * @param _idUnidadIdioma
	 *            the idUnidadIdioma field value to set
	 */
	public void setIdUnidadIdioma(long _idUnidadIdioma) {
		this.idUnidadIdioma = _idUnidadIdioma;
		this.idUnidadIdiomaModified = true;
		this.idUnidadIdiomaNull = false;
	}

	/**
	 * Sets idUnidadIdioma field to null value.
	 */
	public void setNullIdUnidadIdioma() {
		this.idUnidadIdioma = 0;
		this.idUnidadIdiomaModified = true;
		this.idUnidadIdiomaNull = true;
	}

	/**
	 * Static method to calculate the SUM(ID_UNIDAD_IDIOMA)
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @param where
	 *            the filter criteria to apply for a conditional sum (pass it
	 *            null or "" if you don't want a filter)
	 * @return the sum(ID_UNIDAD_IDIOMA)
	 * @throws SQLException
	 */
	public static double sumIdUnidadIdioma(final Connection conn,
			final String where) throws SQLException {
		return sumByCriteria(conn, where, "ID_UNIDAD_IDIOMA");
	}

	/**
	 * Checks idUnidadIdioma field for null state.
	 * 
	 * @return <code>true</code> if idUnidadIdioma field is null,
	 *         <code>false</code> in any other case
	 */
	public boolean isNullIdUnidadIdioma() {
		return this.idUnidadIdiomaNull;
	}

	/**
	 * Gets fecHorAct field value.
	 * 
	 * @return a fecHorAct field value
	 */
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Sets fecHorAct field value.
	 * 
	 * @param _fecHorAct
	 *            the fecHorAct field value to set
	 */
	public void setFecHorAct(final Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Sets fecHorAct field value.
	 * 
	 * @param _fecHorAct
	 *            the fecHorAct field value to set
	 */
	public void setFecHorActExtended(final Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Sets fecHorAct field to null value.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Checks fecHorAct field for null state.
	 * 
	 * @return <code>true</code> if fecHorAct field is null, <code>false</code>
	 *         in any other case
	 */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/**
	 * Gets codUsuarioAct field value.
	 * 
	 * @return a codUsuarioAct field value
	 */
	public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null) {
			return "";
		} else if (this.codUsuarioAct.equals("null")) {
			return "";
		} else {
			return this.codUsuarioAct;
		}
	}

	/**
	 * Sets codUsuarioAct field value.
	 * 
	 * @param _codUsuarioAct
	 *            the codUsuarioAct field value to set
	 */
	public void setCodUsuarioAct(final String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	/**
	 * Sets codUsuarioAct field to null value.
	 */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	/**
	 * Checks codUsuarioAct field for null state.
	 * 
	 * @return <code>true</code> if codUsuarioAct field is null,
	 *         <code>false</code> in any other case
	 */
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	/**
	 * Gets optimistLock field value.
	 * 
	 * @return a optimistLock field value
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Sets optimistLock field value.
	 * 
	 * @param _optimistLock
	 *            the optimistLock field value to set
	 */
	public void setOptimistLock(final long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets optimistLock field to null value.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Static method to calculate the SUM(OPTIMIST_LOCK)
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @param where
	 *            the filter criteria to apply for a conditional sum (pass it
	 *            null or "" if you don't want a filter)
	 * @return the sum(OPTIMIST_LOCK)
	 * @throws SQLException
	 */
	public static double sumOptimistLock(final Connection conn,
			final String where) throws SQLException {
		return sumByCriteria(conn, where, "OPTIMIST_LOCK");
	}

	/**
	 * Checks optimistLock field for null state.
	 * 
	 * @return <code>true</code> if optimistLock field is null,
	 *         <code>false</code> in any other case
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Gets codUnidad field value.
	 * 
	 * @return a codUnidad field value
	 */
	public long getCodUnidad() {
		return this.codUnidad;
	}

	/**
	 * Sets codUnidad field value.
	 * 
	 * @param _codUnidad
	 *            the codUnidad field value to set
	 */
	public void setCodUnidad(final long _codUnidad) {
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	/**
	 * Sets codUnidad field to null value.
	 */
	public void setNullCodUnidad() {
		this.codUnidad = 0;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	/**
	 * Static method to calculate the SUM(COD_UNIDAD)
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @param where
	 *            the filter criteria to apply for a conditional sum (pass it
	 *            null or "" if you don't want a filter)
	 * @return the sum(COD_UNIDAD)
	 * @throws SQLException
	 */
	public static double sumCodUnidad(final Connection conn, final String where)
			throws SQLException {
		return sumByCriteria(conn, where, "COD_UNIDAD");
	}

	/**
	 * Checks codUnidad field for null state.
	 * 
	 * @return <code>true</code> if codUnidad field is null, <code>false</code>
	 *         in any other case
	 */
	public boolean isNullCodUnidad() {
		return this.codUnidadNull;
	}

	/**
	 * Gets codIdioma field value.
	 * 
	 * @return a codIdioma field value
	 */
	public String getCodIdioma() {
		if (this.codIdioma == null) {
			return "";
		} else if (this.codIdioma.equals("null")) {
			return "";
		} else {
			return this.codIdioma;
		}
	}

	/**
	 * Sets codIdioma field value.
	 * 
	 * @param _codIdioma
	 *            the codIdioma field value to set
	 */
	public void setCodIdioma(final String _codIdioma) {
		this.codIdioma = _codIdioma;
		this.codIdiomaModified = true;
		this.codIdiomaNull = (this.codIdioma == null);
	}

	/**
	 * Sets codIdioma field to null value.
	 */
	public void setNullCodIdioma() {
		this.codIdioma = null;
		this.codIdiomaModified = true;
		this.codIdiomaNull = true;
	}

	/**
	 * Checks codIdioma field for null state.
	 * 
	 * @return <code>true</code> if codIdioma field is null, <code>false</code>
	 *         in any other case
	 */
	public boolean isNullCodIdioma() {
		return this.codIdiomaNull;
	}

	/**
	 * Gets desUnidad field value.
	 * 
	 * @return a desUnidad field value
	 */
	public String getDesUnidad() {
		if (this.desUnidad == null) {
			return "";
		} else if (this.desUnidad.equals("null")) {
			return "";
		} else {
			return this.desUnidad;
		}
	}

	/**
	 * Sets desUnidad field value.
	 * 
	 * @param _desUnidad
	 *            the desUnidad field value to set
	 */
	public void setDesUnidad(final String _desUnidad) {
		this.desUnidad = _desUnidad;
		this.desUnidadModified = true;
		this.desUnidadNull = (this.desUnidad == null);
	}

	/**
	 * Sets desUnidad field to null value.
	 */
	public void setNullDesUnidad() {
		this.desUnidad = null;
		this.desUnidadModified = true;
		this.desUnidadNull = true;
	}

	/**
	 * Checks desUnidad field for null state.
	 * 
	 * @return <code>true</code> if desUnidad field is null, <code>false</code>
	 *         in any other case
	 */
	public boolean isNullDesUnidad() {
		return this.desUnidadNull;
	}

	/**
	 * Gets descripcion field value.
	 * 
	 * @return a descripcion field value
	 */
	public String getDescripcion() {
		if (this.descripcion == null) {
			return "";
		} else if (this.descripcion.equals("null")) {
			return "";
		} else {
			return this.descripcion;
		}
	}

	/**
	 * Sets descripcion field value.
	 * 
	 * @param _descripcion
	 *            the descripcion field value to set
	 */
	public void setDescripcion(final String _descripcion) {
		this.descripcion = _descripcion;
		this.descripcionModified = true;
		this.descripcionNull = (this.descripcion == null);
	}

	/**
	 * Sets descripcion field to null value.
	 */
	public void setNullDescripcion() {
		this.descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;
	}

	/**
	 * Checks descripcion field for null state.
	 * 
	 * @return <code>true</code> if descripcion field is null, <code>false</code>
	 *         in any other case
	 */
	public boolean isNullDescripcion() {
		return this.descripcionNull;
	}

	/**
	 * Gets arvUnidad field value.
	 * 
	 * @return a arvUnidad field value
	 */
	public String getArvUnidad() {
		if (this.arvUnidad == null) {
			return "";
		} else if (this.arvUnidad.equals("null")) {
			return "";
		} else {
			return this.arvUnidad;
		}
	}

	/**
	 * Sets arvUnidad field value.
	 * 
	 * @param _arvUnidad
	 *            the arvUnidad field value to set
	 */
	public void setArvUnidad(final String _arvUnidad) {
		this.arvUnidad = _arvUnidad;
		this.arvUnidadModified = true;
		this.arvUnidadNull = (this.arvUnidad == null);
	}

	/**
	 * Sets arvUnidad field to null value.
	 */
	public void setNullArvUnidad() {
		this.arvUnidad = null;
		this.arvUnidadModified = true;
		this.arvUnidadNull = true;
	}

	/**
	 * Checks arvUnidad field for null state.
	 * 
	 * @return <code>true</code> if arvUnidad field is null, <code>false</code>
	 *         in any other case
	 */
	public boolean isNullArvUnidad() {
		return this.arvUnidadNull;
	}

	/**
	 * Returns a new instance of this object with its values and state.
	 * 
	 * @return a new instance of this object.
	 */
	public CenbdtUnidadIdioma copy() {
		CenbdtUnidadIdioma newObj = new CenbdtUnidadIdioma();
		if (this.idUnidadIdiomaNull) {
			newObj.setNullIdUnidadIdioma();
		} else {
			newObj.setIdUnidadIdioma(this.getIdUnidadIdioma());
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
		if (this.codUnidadNull) {
			newObj.setNullCodUnidad();
		} else {
			newObj.setCodUnidad(this.getCodUnidad());
		}
		if (this.codIdiomaNull) {
			newObj.setNullCodIdioma();
		} else {
			newObj.setCodIdioma(this.getCodIdioma());
		}
		if (this.desUnidadNull) {
			newObj.setNullDesUnidad();
		} else {
			newObj.setDesUnidad(this.getDesUnidad());
		}
		if (this.descripcionNull) {
			newObj.setNullDescripcion();
		} else {
			newObj.setDescripcion(this.getDescripcion());
		}
		if (this.arvUnidadNull) {
			newObj.setNullArvUnidad();
		} else {
			newObj.setArvUnidad(this.getArvUnidad());
		}
		return newObj;
	}

	/**
	 * Sets all modification flags to false.
	 */
	protected void resetModifiedFlags() {
		this.idUnidadIdiomaModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.codUnidadModified = false;
		this.codIdiomaModified = false;
		this.desUnidadModified = false;
		this.descripcionModified = false;
		this.arvUnidadModified = false;
	}

	/**
	 * Sets all modification flags to true.
	 */
	protected void setModifiedFlags() {
		this.idUnidadIdiomaModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.codUnidadModified = true;
		this.codIdiomaModified = true;
		this.desUnidadModified = true;
		this.descripcionModified = true;
		this.arvUnidadModified = true;
	}

	/**
	 * Inserts the content of this object on the table.
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @return <code>true</code> if the object was successfully inserted
	 * @throws SQLException
	 */
	public boolean insert(final Connection conn) throws SQLException {
		StringBuffer strColumns = new StringBuffer(133);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if (this.idUnidadIdiomaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UNIDAD_IDIOMA");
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
		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codIdiomaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_IDIOMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.desUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.arvUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ARV_UNIDAD");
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

		StringBuffer strSentence = new StringBuffer(
				44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_UNIDAD_IDIOMA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = conn.prepareStatement(strSentence.toString());
			if (this.idUnidadIdiomaModified) {
				if (this.idUnidadIdiomaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idUnidadIdioma);
				}
				iIndex++;
			}

			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(
							this.fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}

			if (this.codUnidadModified) {
				if (this.codUnidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.codUnidad);
				}
				iIndex++;
			}

			if (this.codIdiomaModified) {
				if (this.codIdiomaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codIdioma);
				}
				iIndex++;
			}

			if (this.desUnidadModified) {
				if (this.desUnidadNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.desUnidad);
				}
				iIndex++;
			}

			if (this.descripcionModified) {
				if (this.descripcionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.descripcion);
				}
				iIndex++;
			}

			if (this.arvUnidadModified) {
				if (this.arvUnidadNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.arvUnidad);
				}
				iIndex++;
			}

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
	 * Inserts the content of this object on the table independently of its
	 * modified state.
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @return <code>true</code> if the object was successfully inserted
	 * @throws SQLException
	 */
	public boolean insertAll(final Connection conn) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = conn.prepareStatement(SQL_INSERT_ALL);
			if (this.idUnidadIdiomaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idUnidadIdioma);
			}
			iIndex++;

			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex,
						new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;

			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;

			if (this.codUnidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.codUnidad);
			}
			iIndex++;

			if (this.codIdiomaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codIdioma);
			}
			iIndex++;

			if (this.desUnidadNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.desUnidad);
			}
			iIndex++;

			if (this.descripcionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.descripcion);
			}
			iIndex++;

			if (this.arvUnidadNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.arvUnidad);
			}
			iIndex++;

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
	 * Updates the values of this object into the table.
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @return <code>true</code> if SQL UPDATE was correctly executed
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update(final Connection conn) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(151);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (this.idUnidadIdiomaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDAD_IDIOMA");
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

		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codIdiomaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_IDIOMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.desUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.arvUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ARV_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENBDT_UNIDAD_IDIOMA SET ");
			strSentence.append(strSet);
			strSentence
					.append(" WHERE ID_UNIDAD_IDIOMA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = conn.prepareStatement(strSentence.toString());
				if (this.idUnidadIdiomaModified) {
					if (this.idUnidadIdiomaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idUnidadIdioma);
					}
					iIndex++;
				}

				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,
								new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}

				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUsuarioAct);
					}
					iIndex++;
				}

				if (this.codUnidadModified) {
					if (this.codUnidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.codUnidad);
					}
					iIndex++;
				}

				if (this.codIdiomaModified) {
					if (this.codIdiomaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codIdioma);
					}
					iIndex++;
				}

				if (this.desUnidadModified) {
					if (this.desUnidadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.desUnidad);
					}
					iIndex++;
				}

				if (this.descripcionModified) {
					if (this.descripcionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.descripcion);
					}
					iIndex++;
				}

				if (this.arvUnidadModified) {
					if (this.arvUnidadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.arvUnidad);
					}
					iIndex++;
				}

				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idUnidadIdioma);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENBDT_UNIDAD_IDIOMA");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the content of this object into the table.
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @return <code>true</code> if SQL DELETE was correctly executed
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(final Connection conn) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = conn.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idUnidadIdioma);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENBDT_UNIDAD_IDIOMA");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Retrieves a row of the table.
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @param _idUnidadIdioma
	 *            the value of the primary key
	 * @return a new instance of this class with not modified state or
	 *         <code>null</code> if no row found with the provided primary key
	 * @throws SQLException
	 */
	public static CenbdtUnidadIdioma read(final Connection conn,
			final long _idUnidadIdioma) throws SQLException {
		CenbdtUnidadIdioma refCenbdtUnidadIdioma = new CenbdtUnidadIdioma();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = conn.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idUnidadIdioma);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtUnidadIdioma.loadResultSet(rs);
		} else {
			refCenbdtUnidadIdioma = null;
		}
		ps.close();

		return refCenbdtUnidadIdioma;
	}

	/**
	 * Loads the current record of the ResultSet whithin this object
	 */
	public void loadResultSet(final ResultSet rs) throws SQLException {
		this.idUnidadIdioma = rs.getLong("ID_UNIDAD_IDIOMA");
		this.idUnidadIdiomaNull = rs.wasNull();
		if (rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = rs.wasNull();
		this.codUsuarioAct = rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = rs.wasNull();
		this.optimistLock = rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = rs.wasNull();
		this.codUnidad = rs.getLong("COD_UNIDAD");
		this.codUnidadNull = rs.wasNull();
		this.codIdioma = rs.getString("COD_IDIOMA");
		this.codIdiomaNull = rs.wasNull();
		this.desUnidad = rs.getString("DES_UNIDAD");
		this.desUnidadNull = rs.wasNull();
		this.descripcion = rs.getString("DESCRIPCION");
		this.descripcionNull = rs.wasNull();
		this.arvUnidad = rs.getString("ARV_UNIDAD");
		this.arvUnidadNull = rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Searches data of the table filtered by a where clause.
	 * 
	 * <p>
	 * <b>Note</b>: It's supposed the user has declared fields properly when she
	 * passes the 'where' parameter. This means that if the user passes string
	 * fields right, this method will pass string fields right.
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @param where
	 *            the filter criteria to apply (pass it null or "" if you don't
	 *            want a filter)
	 * @param sort
	 *            the sorting criteria ("ID DESC, DATE")
	 * @return a <code>Vector</code> of <code>CenbdtUnidadIdioma</code> objects
	 *         containing de results
	 * @throws SQLException
	 */
	public static Vector search(final Connection conn, final String where,
			final String sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_UNIDAD_IDIOMA ";

		if ((where != null) && (where.trim().length() > 0)) {
			query = query + "WHERE " + where + " ";
		}
		if ((sort != null) && (sort.trim().length() > 0)) {
			query = query + " ORDER BY " + sort + " ";
		}

		Statement myStatement = conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtUnidadIdiomaes = new Vector();

		while (ls_rs.next()) {
			CenbdtUnidadIdioma myCenbdtUnidadIdioma = new CenbdtUnidadIdioma();
			myCenbdtUnidadIdioma.loadResultSet(ls_rs);
			myCenbdtUnidadIdiomaes.addElement(myCenbdtUnidadIdioma);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdtUnidadIdiomaes;
	}

	/**
	 * Searches data of the table filtered by a where clause whith an iterator.
	 * 
	 * <p>
	 * <b>Note</b>: This method WON'T CLOSE the statement and result set for you
	 * A call to the close() method for the iterator has to be made when is no
	 * longer needed. <b>Note</b>: It's supposed the user has declared fields
	 * properly when she passes the 'where' parameter. This means that if the
	 * user passes string fields right, this method will pass string fields
	 * right.
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @param where
	 *            the filter criteria to apply (pass it null or "" if you don't
	 *            want a filter)
	 * @param sort
	 *            the sorting criteria ("ID DESC, DATE")
	 * @return a iterator containing de results
	 * @throws SQLException
	 *             If a database error occours
	 */
	public static ISQLIterator searchIterator(final Connection conn,
			final String where, final String sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_UNIDAD_IDIOMA ";
		if ((where != null) && (where.trim().length() > 0)) {
			query = query + "WHERE " + where + " ";
		}
		if ((sort != null) && (sort.trim().length() > 0)) {
			query = query + " ORDER BY " + sort + " ";
		}

		Statement myStatement = conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtUnidadIdiomaes = new SQLIterator(ls_rs);
		return itCenbdtUnidadIdiomaes;
	}

	/**
	 * Static method to calculate the count(*) value on the table
	 * 
	 * @param conn
	 *            a opened Connection to the database
	 * @param where
	 *            the filter criteria to apply for a conditional count (pass it
	 *            null or "" if you don't want a filter)
	 * @return the count(*)
	 * @throws SQLException
	 */
	public static long countByCriteria(final Connection conn,
			final String where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_UNIDAD_IDIOMA ";

		if ((where != null) && (where.trim().length() > 0)) {
			query = query + "WHERE " + where + " ";
		}

		Statement myStatement = conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	private static double sumByCriteria(final Connection conn,
			final String where, final String columnName) throws SQLException {
		String query = "SELECT SUM(" + columnName
				+ ") AS SUMATORY FROM CENBDT_UNIDAD_IDIOMA ";

		if ((where != null) && (where.trim().length() > 0)) {
			query = query + "WHERE " + where + " ";
		}

		Statement myStatement = conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	private static Object functionByCriteria(final Connection conn,
			final String where, final String columnName, final String function)
			throws SQLException {
		String query = "SELECT " + function + "(" + columnName
				+ ") AS CALCULATION FROM CENBDT_UNIDAD_IDIOMA ";

		if ((where != null) && (where.trim().length() > 0)) {
			query = query + "WHERE " + where + " ";
		}

		Statement myStatement = conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Gets the maximal value of the field defined by a columnName applying an
	 * optional criteria
	 * 
	 * @param conn
	 *            an opened Connection to the database
	 * @param where
	 *            the filter criteria to apply for a conditional sum (pass it
	 *            null or "" if you don't want a filter)
	 * @param columnName
	 *            the name of the column to get the maximal value
	 * @throws SQLException
	 */
	public static Object maxByCriteria(final Connection conn,
			final String where, final String columnName) throws SQLException {
		return functionByCriteria(conn, where, columnName, "MAX");
	}

	/**
	 * Gets the minimal value of the field defined by a columnName applying an
	 * optional criteria
	 * 
	 * @param conn
	 *            an opened Connection to the database
	 * @param where
	 *            the filter criteria to apply for a conditional sum (pass it
	 *            null or "" if you don't want a filter)
	 * @param columnName
	 *            the name of the column to get the minimal value
	 * @throws SQLException
	 */
	public static Object minByCriteria(final Connection conn,
			final String where, final String columnName) throws SQLException {
		return functionByCriteria(conn, where, columnName, "MIN");
	}

	/**
	 * Gets a new Unique ID for the object and stablishes it like the new value
	 * to its ID field.
	 * 
	 * @param conn
	 *            an opened Connection to the database
	 * @throws SQLException
	 */
	public void newId(final Connection conn) throws SQLException {
		this.setIdUnidadIdioma(SequenceGeneratorManager
				.getInstance()
				.getDefaultGenerator()
				.getSequence("CENBDT_SEQ_UNIDAD_IDIOMA", this.getClass().getName(),
						conn));
	}

	/**
	 * Gets a new Unique ID for the object and stablishes it like the new value
	 * to its ID field.
	 * 
	 * @throws SQLException
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	} // END newId method

	/**
	 * ISQLIterator implementation
	 */
	static protected class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(final ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}

		@Override
		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		@Override
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtUnidadIdioma myCenbdtUnidadIdioma = new CenbdtUnidadIdioma();
				myCenbdtUnidadIdioma.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenbdtUnidadIdioma;
			}
			throw new NoSuchElementException();
		}

		@Override
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
	// END ISQLIterator implementation
}
