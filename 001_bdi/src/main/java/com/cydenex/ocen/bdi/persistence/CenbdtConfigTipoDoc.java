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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * CENBDT_CONFIG_TIPO_DOC. It is the persistent class for the
 * CENBDT_CONFIG_TIPO_DOC database table.
 */
@SuppressWarnings({ "serial", "unused" })
public class CenbdtConfigTipoDoc {

	// FIELDS
	/** identifier field */
	private long idConfigDoc;

	/** nullable persistent field */
	private boolean idConfigDocNull = true;

	/** modifiable persistent field */
	private boolean idConfigDocModified = false;

	/** nullable persistent field */
	private Date fecHorAct;

	/** nullable persistent field */
	private boolean fecHorActNull = true;

	/** modifiable persistent field */
	private boolean fecHorActModified = false;

	/** nullable persistent field */
	private String codUsuarioAct;

	/** nullable persistent field */
	private boolean codUsuarioActNull = true;

	/** modifiable persistent field */
	private boolean codUsuarioActModified = false;

	/** optimist lock field */
	private long optimistLock;

	/** nullable persistent field */
	private boolean optimistLockNull = true;

	/** modifiable persistent field */
	private boolean optimistLockModified = false;

	/** nullable persistent field */
	private String codigo;

	/** nullable persistent field */
	private boolean codigoNull = true;

	/** modifiable persistent field */
	private boolean codigoModified = false;

	/** nullable persistent field */
	private String descripcion;

	/** nullable persistent field */
	private boolean descripcionNull = true;

	/** modifiable persistent field */
	private boolean descripcionModified = false;

	/** nullable persistent field */
	private String codArea;

	/** nullable persistent field */
	private boolean codAreaNull = true;

	/** modifiable persistent field */
	private boolean codAreaModified = false;

	/** nullable persistent field */
	private String area;

	/** nullable persistent field */
	private boolean areaNull = true;

	/** modifiable persistent field */
	private boolean areaModified = false;

	// CONSTANTS
	/** sql sentence for inserting all fields. */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONFIG_TIPO_DOC(ID_CONFIG_DOC,FEC_HOR_ACT,COD_USUARIO_ACT,CODIGO,DESCRIPCION,COD_AREA,AREA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	/** sql sentence for deleting a row. */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CONFIG_TIPO_DOC WHERE ID_CONFIG_DOC=? AND OPTIMIST_LOCK=?";

	/** sql sentence for reading all fields. */
	private static final String SQL_READ = "SELECT * FROM CENBDT_CONFIG_TIPO_DOC WHERE ID_CONFIG_DOC=?";

	// PROPERTIES
	/**
	 * Returns the idConfigDoc.
	 * 
	 * @return idConfigDoc
	 */
	public long getIdConfigDoc() {
		return this.idConfigDoc;
	}

	/**
	 * Sets the idConfigDoc to idConfigDoc.
	 * 
	 * @param _idConfigDoc The idConfigDoc to set.
	 */
	public void setIdConfigDoc(long _idConfigDoc) {
		this.idConfigDoc = _idConfigDoc;
		this.idConfigDocModified = true;
		this.idConfigDocNull = false;
	}

	/**
	 * Sets the idConfigDoc to null.
	 */
	public void setNullIdConfigDoc() {
		this.idConfigDoc = 0;
		this.idConfigDocModified = true;
		this.idConfigDocNull = true;
	}

	/**
	 * Calculates the sumatory by ID_CONFIG_DOC for the table.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where      The filter criteria.
	 * @return the sumatory
	 * @throws SQLException
	 */
	public static double sumIdConfigDoc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONFIG_DOC");
	}

	/**
	 * Returns the idConfigDocNull.
	 * 
	 * @return idConfigDocNull
	 */
	public boolean isNullIdConfigDoc() {
		return this.idConfigDocNull;
	}

	/**
	 * Returns the fecHorAct.
	 * 
	 * @return fecHorAct
	 */
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Sets the fecHorAct to fecHorAct.
	 * 
	 * @param _fecHorAct The fecHorAct to set.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		if (this.fecHorAct == null) {
			this.fecHorActNull = true;
		} else {
			this.fecHorActNull = false;
		}
	}

	/**
	 * Sets the fecHorAct to fecHorAct.
	 * 
	 * @param _fecHorAct The fecHorAct to set.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		if (this.fecHorAct == null) {
			this.fecHorActNull = true;
		} else {
			this.fecHorActNull = false;
		}
	}

	/**
	 * Sets the fecHorAct to null.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Returns the fecHorActNull.
	 * 
	 * @return fecHorActNull
	 */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/**
	 * Returns the codUsuarioAct.
	 * 
	 * @return codUsuarioAct
	 */
	public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null) {
			return "";
		}
		if (this.codUsuarioAct.equals("null")) {
			return "";
		}
		return this.codUsuarioAct;
	}

	/**
	 * Sets the codUsuarioAct to codUsuarioAct.
	 * 
	 * @param _codUsuarioAct The codUsuarioAct to set.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		if (this.codUsuarioAct == null) {
			this.codUsuarioActNull = true;
		} else {
			this.codUsuarioActNull = false;
		}
	}

	/**
	 * Sets the codUsuarioAct to null.
	 */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	/**
	 * Returns the codUsuarioActNull.
	 * 
	 * @return codUsuarioActNull
	 */
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	/**
	 * Gets the optimistLock.
	 * 
	 * @return optimistLock
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Sets the optimistLock to optimistLock.
	 * 
	 * @param _optimistLock The optimistLock to set.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets the optimistLock to null.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Calculates the sumatory by OPTIMIST_LOCK for the table.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where      The filter criteria.
	 * @return the sumatory
	 * @throws SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Gets the optimistLockNull.
	 * 
	 * @return optimistLockNull
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Returns the codigo.
	 * 
	 * @return codigo
	 */
	public String getCodigo() {
		if (this.codigo == null) {
			return "";
		}
		if (this.codigo.equals("null")) {
			return "";
		}
		return this.codigo;
	}

	/**
	 * Sets the codigo to codigo.
	 * 
	 * @param _codigo The codigo to set.
	 */
	public void setCodigo(String _codigo) {
		this.codigo = _codigo;
		this.codigoModified = true;
		if (this.codigo == null) {
			this.codigoNull = true;
		} else {
			this.codigoNull = false;
		}
	}

	/**
	 * Sets the codigo to null.
	 */
	public void setNullCodigo() {
		this.codigo = null;
		this.codigoModified = true;
		this.codigoNull = true;
	}

	/**
	 * Returns the codigoNull.
	 * 
	 * @return codigoNull
	 */
	public boolean isNullCodigo() {
		return this.codigoNull;
	}

	/**
	 * Returns the descripcion.
	 * 
	 * @return descripcion
	 */
	public String getDescripcion() {
		if (this.descripcion == null) {
			return "";
		}
		if (this.descripcion.equals("null")) {
			return "";
		}
		return this.descripcion;
	}

	/**
	 * Sets the descripcion to descripcion.
	 * 
	 * @param _descripcion The descripcion to set.
	 */
	public void setDescripcion(String _descripcion) {
		this.descripcion = _descripcion;
		this.descripcionModified = true;
		if (this.descripcion == null) {
			this.descripcionNull = true;
		} else {
			this.descripcionNull = false;
		}
	}

	/**
	 * Sets the descripcion to null.
	 */
	public void setNullDescripcion() {
		this.descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;
	}

	/**
	 * Returns the descripcionNull.
	 * 
	 * @return descripcionNull
	 */
	public boolean isNullDescripcion() {
		return this.descripcionNull;
	}

	/**
	 * Returns the codArea.
	 * 
	 * @return codArea
	 */
	public String getCodArea() {
		if (this.codArea == null) {
			return "";
		}
		if (this.codArea.equals("null")) {
			return "";
		}
		return this.codArea;
	}

	/**
	 * Sets the codArea to codArea.
	 * 
	 * @param _codArea The codArea to set.
	 */
	public void setCodArea(String _codArea) {
		this.codArea = _codArea;
		this.codAreaModified = true;
		if (this.codArea == null) {
			this.codAreaNull = true;
		} else {
			this.codAreaNull = false;
		}
	}

	/**
	 * Sets the codArea to null.
	 */
	public void setNullCodArea() {
		this.codArea = null;
		this.codAreaModified = true;
		this.codAreaNull = true;
	}

	/**
	 * Returns the codAreaNull.
	 * 
	 * @return codAreaNull
	 */
	public boolean isNullCodArea() {
		return this.codAreaNull;
	}

	/**
	 * Returns the area.
	 * 
	 * @return area
	 */
	public String getArea() {
		if (this.area == null) {
			return "";
		}
		if (this.area.equals("null")) {
			return "";
		}
		return this.area;
	}

	/**
	 * Sets the area to area.
	 * 
	 * @param _area The area to set.
	 */
	public void setArea(String _area) {
		this.area = _area;
		this.areaModified = true;
		if (this.area == null) {
			this.areaNull = true;
		} else {
			this.areaNull = false;
		}
	}

	/**
	 * Sets the area to null.
	 */
	public void setNullArea() {
		this.area = null;
		this.areaModified = true;
		this.areaNull = true;
	}

	/**
	 * Returns the areaNull.
	 * 
	 * @return areaNull
	 */
	public boolean isNullArea() {
		return this.areaNull;
	}

	// UTILITY METHODS
	/**
	 * Creates a new CenbdtConfigTipoDoc that is a copy of the current instance.
	 * 
	 * @return a copy of the current CenbdtConfigTipoDoc.
	 */
	public CenbdtConfigTipoDoc copy() {
		CenbdtConfigTipoDoc newObj = new CenbdtConfigTipoDoc();

		if (this.idConfigDocNull) {
			newObj.setNullIdConfigDoc();
		} else {
			newObj.setIdConfigDoc(this.getIdConfigDoc());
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
		if (this.codigoNull) {
			newObj.setNullCodigo();
		} else {
			newObj.setCodigo(this.getCodigo());
		}
		if (this.descripcionNull) {
			newObj.setNullDescripcion();
		} else {
			newObj.setDescripcion(this.getDescripcion());
		}
		if (this.codAreaNull) {
			newObj.setNullCodArea();
		} else {
			newObj.setCodArea(this.getCodArea());
		}
		if (this.areaNull) {
			newObj.setNullArea();
		} else {
			newObj.setArea(this.getArea());
		}
		return newObj;
	}

	/** Resets the modified flags. */
	protected void resetModifiedFlags() {
		this.idConfigDocModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.codigoModified = false;
		this.descripcionModified = false;
		this.codAreaModified = false;
		this.areaModified = false;
	}

	/** Sets the modified flags for all elements. */
	protected void setModifiedFlags() {
		this.idConfigDocModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.codigoModified = true;
		this.descripcionModified = true;
		this.codAreaModified = true;
		this.areaModified = true;
	}

	/**
	 * Insert an object in the database.
	 * 
	 * @return true if success
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(105);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';

		if (this.idConfigDocModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONFIG_DOC");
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

		if (this.codigoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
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

		if (this.codAreaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_AREA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.areaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("AREA");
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

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CONFIG_TIPO_DOC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idConfigDocModified) {
				if (this.idConfigDocNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idConfigDoc);
				}
				iIndex++;
			}

			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}

			if (this.codigoModified) {
				if (this.codigoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codigo);
				}
				iIndex++;
			}

			if (this.descripcionModified) {
				if (this.descripcionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.descripcion);
				}
				iIndex++;
			}

			if (this.codAreaModified) {
				if (this.codAreaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codArea);
				}
				iIndex++;
			}

			if (this.areaModified) {
				if (this.areaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.area);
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
	 * Insert an object in the database using all fields.
	 * 
	 * @return true if success
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idConfigDocNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idConfigDoc);
			}
			iIndex++;

			if (this.fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;

			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;

			if (this.codigoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codigo);
			}
			iIndex++;

			if (this.descripcionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.descripcion);
			}
			iIndex++;

			if (this.codAreaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codArea);
			}
			iIndex++;

			if (this.areaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.area);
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
	 * Update the object in the database. If there is no modified fields then it
	 * does nothing.
	 * 
	 * @return true if success.
	 * @throws SQLException                   if an error ocurrs in the update
	 * @throws GcgcCorruptedRegisterException if no row was updated
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(121);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (this.idConfigDocModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONFIG_DOC");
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

		if (this.codigoModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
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

		if (this.codAreaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_AREA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.areaModified) {
			strSet.append(cFirstTime);
			strSet.append("AREA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENBDT_CONFIG_TIPO_DOC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CONFIG_DOC=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idConfigDocModified) {
					if (this.idConfigDocNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idConfigDoc);
					}
					iIndex++;
				}

				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}

				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUsuarioAct);
					}
					iIndex++;
				}

				if (this.codigoModified) {
					if (this.codigoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codigo);
					}
					iIndex++;
				}

				if (this.descripcionModified) {
					if (this.descripcionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.descripcion);
					}
					iIndex++;
				}

				if (this.codAreaModified) {
					if (this.codAreaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codArea);
					}
					iIndex++;
				}

				if (this.areaModified) {
					if (this.areaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.area);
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
				psUpdate.setLong(iIndex, this.idConfigDoc);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENBDT_CONFIG_TIPO_DOC");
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
	 * Delete the object from the database.
	 * 
	 * @return true if success.
	 * @throws SQLException                   if an error ocurrs in the delete
	 * @throws GcgcCorruptedRegisterException if no row was deleted.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idConfigDoc);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_TIPO_DOC");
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
	 * Load an object from the database.
	 * 
	 * @return the object read from the database, null if the register doesn't
	 *         exists.
	 * @throws SQLException if an error ocurrs.
	 */
	public static CenbdtConfigTipoDoc read(Connection _connection, long _idConfigDoc)
			throws java.sql.SQLException {
		CenbdtConfigTipoDoc refCenbdtConfigTipoDoc = new CenbdtConfigTipoDoc();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idConfigDoc);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenbdtConfigTipoDoc.loadResultSet(rs);
		} else {
			refCenbdtConfigTipoDoc = null;
		}

		ps.close();

		return refCenbdtConfigTipoDoc;
	}

	/**
	 * Load the object variables from the result set. This method does not advance
	 * the cursor.
	 * 
	 * @param _rs The input ResultSet.
	 * @throws SQLException if an error ocurrs.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		this.idConfigDoc = _rs.getLong("ID_CONFIG_DOC");
		this.idConfigDocNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codigo = _rs.getString("CODIGO");
		this.codigoNull = _rs.wasNull();
		this.descripcion = _rs.getString("DESCRIPCION");
		this.descripcionNull = _rs.wasNull();
		this.codArea = _rs.getString("COD_AREA");
		this.codAreaNull = _rs.wasNull();
		this.area = _rs.getString("AREA");
		this.areaNull = _rs.wasNull();

		this.resetModifiedFlags();
	}

	/**
	 * Returns a Vector of all the "CenbdtConfigTipoDoc" objects that satisfy
	 * the filter criteria.
	 * 
	 * @param _connection La conexion a usar.
	 * @param _where The filter criteria.
	 * @param _sort The order criteria.
	 * @return Vector with all the selected objets.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException {
		String query = "SELECT * FROM CENBDT_CONFIG_TIPO_DOC ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtConfigTipoDoces = new Vector();
		while (ls_rs.next()) {
			CenbdtConfigTipoDoc myCenbdtConfigTipoDoc = new CenbdtConfigTipoDoc();
			myCenbdtConfigTipoDoc.loadResultSet(ls_rs);
			myCenbdtConfigTipoDoces.addElement(myCenbdtConfigTipoDoc);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtConfigTipoDoces;
	}

	/**
	 * Returns an iterator that can be used for reading the objects that satisfy
	 * the filter criteria, one by one. Not all the rows are retrieved at the same
	 * time, allowing larger reads.
	 * 
	 * @param _connection
	 *          The connection to be used.
	 * @param _where
	 *          The filter criteria.
	 * @param _sort
	 *          The order criteria.
	 * @return Iterator that allows looping over the selected objects.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where,
			String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_CONFIG_TIPO_DOC ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtConfigTipoDoces = new SQLIterator(ls_rs);
		return itCenbdtConfigTipoDoces;
	}

	/**
	 * Count the rows of the table that satisfy the filter criteria.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where      The filter criteria.
	 * @return the number of rows matching the criteria
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_TIPO_DOC ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		long ll_recordCount;

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Calculates the sumatory for a column. It can be filtered by the selection
	 * criteria.
	 * 
	 * @param _connection  The connection to be used.
	 * @param _where       The filter criteria.
	 * @param _columnName The column to be summed.
	 * @return the sumatory
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONFIG_TIPO_DOC ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		double ld_sumatory;

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Gets a unique field resulting from a function. It can be filtered by the
	 * selection criteria.
	 * 
	 * @param _connection
	 *          The connection to be used.
	 * @param _where
	 *          The filter criteria.
	 * @param _columnName
	 *          The column to be used.
	 * @param _function
	 *          The function (MAX or MIN).
	 * @return the calculated value
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONFIG_TIPO_DOC ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Object obj_result;

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Calculates the maximum value for a column. It can be filtered by the
	 * selection criteria.
	 * 
	 * @param _connection
	 *          The connection to be used.
	 * @param _where
	 *          The filter criteria.
	 * @param _columnName
	 *          The column to be used.
	 * @return the maximum value
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Calculates the minimun value for a column. It can be filtered by the selection
	 * criteria.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where      The filter criteria.
	 * @param _columnName The column to be used.
	 * @return the minimun value
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	// SEQUENCE MANAGEMENT METHODS

	/**
	 * Asigna un nuevo id al registro. Este nuevo id se asegura que no esta siendo
	 * usado por ningun otro registro.
	 * 
	 * @param _connection La conexion a utilizar.
	 * @throws SQLException Cualquier error de SQL (por ejemplo, clave duplicada)
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdConfigDoc(SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENBDT_SEQ_CONFIG_TIPO_DOC", getClass().getName(), _connection));
	}

	/**
	 * Asigna un nuevo id al registro. Este nuevo id se asegura que no esta siendo
	 * usado por ningun otro registro.
	 * 
	 * @throws SQLException Cualquier error de SQL (por ejemplo, clave duplicada)
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	// PRIVATE CLASSES

	/**
	 * Implementation of an iterator over a result set.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * Constructs an Iterator for reading the results of a SELECT
		 * sentence.
		 *
		 * @param _rs Received ResultSet
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Gets if there are more items.
		 *
		 * @return true if there are more elements, false if not
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Gets the next item of the iteration.
		 *
		 * @return the next element
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtConfigTipoDoc myCenbdtConfigTipoDoc = new CenbdtConfigTipoDoc();

				myCenbdtConfigTipoDoc.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtConfigTipoDoc;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the iterator.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
