package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
* Persistence for table 'CENBDT_REG_DOC_ENTIDAD'
*/

public class CenbdtRegDocEntidad {

	// Constants.
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_REG_DOC_ENTIDAD(ID_REG_DOC_ENTIDAD,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,ID_REGISTRO_DOCUMENTAL,ID_RD_ENTIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_REG_DOC_ENTIDAD WHERE ID_REG_DOC_ENTIDAD=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_REG_DOC_ENTIDAD WHERE ID_REG_DOC_ENTIDAD=?";

	// Variables.
	private long idRegDocEntidad; // PRIMARY KEY
	private boolean idRegDocEntidadNull = true;
	private boolean idRegDocEntidadModified = false;

	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idRegistroDocumental;
	private boolean idRegistroDocumentalNull = true;
	private boolean idRegistroDocumentalModified = false;

	private long idRdEntidad;
	private boolean idRdEntidadNull = true;
	private boolean idRdEntidadModified = false;

	/**
	* getIdRegDocEntidad
	* @generated
	*/
	public long getIdRegDocEntidad() {
		return idRegDocEntidad;
	}

	/**
	* setIdRegDocEntidad
	* @param "idRegDocEntidad"
	* @generated
	*/
	public void setIdRegDocEntidad(long _idRegDocEntidad) {
		this.idRegDocEntidad = _idRegDocEntidad;
		idRegDocEntidadModified = true;
		idRegDocEntidadNull = false;
	}

	/**
	* setNullIdRegDocEntidad
	* @generated
	*/
	public void setNullIdRegDocEntidad() {
		this.idRegDocEntidad = 0L;
		idRegDocEntidadModified = true;
		idRegDocEntidadNull = true;
	}

	/**
	* Sumation for IdRegDocEntidad
	* @generated
	*/
	public static double sumIdRegDocEntidad(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_REG_DOC_ENTIDAD");
	}

	/**
	* isNullIdRegDocEntidad
	* @generated
	*/
	public boolean isNullIdRegDocEntidad() {
		return idRegDocEntidadNull;
	}

	/**
	* getFecHorCreacion
	* @generated
	*/
	public Date getFecHorCreacion() {
		return fecHorCreacion;
	}

	/**
	* setFecHorCreacion
	* @param "fecHorCreacion"
	* @generated
	*/
	public void setFecHorCreacion(Date _fecHorCreacion) {
		this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	* setFecHorCreacionExtended
	* Date precision is up to millisecond
	* @param "fecHorCreacion"
	* @generated
	*/
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	* setNullFecHorCreacion
	* @generated
	*/
	public void setNullFecHorCreacion() {
		this.fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	/**
	* isNullFecHorCreacion
	* @generated
	*/
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}

	/**
	* getFecHorAct
	* @generated
	*/
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	* setFecHorAct
	* @param "fecHorAct"
	* @generated
	*/
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	* setFecHorActExtended
	* Date precision is up to millisecond
	* @param "fecHorAct"
	* @generated
	*/
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	* setNullFecHorAct
	* @generated
	*/
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	* isNullFecHorAct
	* @generated
	*/
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	* getCodUsuarioAct
	* @generated
	*/
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) return "";
		if (codUsuarioAct.equals("null")) return "";
		return codUsuarioAct;
	}

	/**
	* setCodUsuarioAct
	* @param "codUsuarioAct"
	* @generated
	*/
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/**
	* setNullCodUsuarioAct
	* @generated
	*/
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	* isNullCodUsuarioAct
	* @generated
	*/
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/**
	* getOptimistLock
	* @generated
	*/
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	* setOptimistLock
	* @param "optimistLock"
	* @generated
	*/
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	* setNullOptimistLock
	* @generated
	*/
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	* Sumation for OptimistLock
	* @generated
	*/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	* isNullOptimistLock
	* @generated
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	* getIdRegistroDocumental
	* @generated
	*/
	public long getIdRegistroDocumental() {
		return idRegistroDocumental;
	}

	/**
	* setIdRegistroDocumental
	* @param "idRegistroDocumental"
	* @generated
	*/
	public void setIdRegistroDocumental(long _idRegistroDocumental) {
		this.idRegistroDocumental = _idRegistroDocumental;
		idRegistroDocumentalModified = true;
		idRegistroDocumentalNull = false;
	}

	/**
	* setNullIdRegistroDocumental
	* @generated
	*/
	public void setNullIdRegistroDocumental() {
		this.idRegistroDocumental = 0L;
		idRegistroDocumentalModified = true;
		idRegistroDocumentalNull = true;
	}

	/**
	* Sumation for IdRegistroDocumental
	* @generated
	*/
	public static double sumIdRegistroDocumental(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_REGISTRO_DOCUMENTAL");
	}

	/**
	* isNullIdRegistroDocumental
	* @generated
	*/
	public boolean isNullIdRegistroDocumental() {
		return idRegistroDocumentalNull;
	}

	/**
	* getIdRdEntidad
	* @generated
	*/
	public long getIdRdEntidad() {
		return idRdEntidad;
	}

	/**
	* setIdRdEntidad
	* @param "idRdEntidad"
	* @generated
	*/
	public void setIdRdEntidad(long _idRdEntidad) {
		this.idRdEntidad = _idRdEntidad;
		idRdEntidadModified = true;
		idRdEntidadNull = false;
	}

	/**
	* setNullIdRdEntidad
	* @generated
	*/
	public void setNullIdRdEntidad() {
		this.idRdEntidad = 0L;
		idRdEntidadModified = true;
		idRdEntidadNull = true;
	}

	/**
	* Sumation for IdRdEntidad
	* @generated
	*/
	public static double sumIdRdEntidad(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_RD_ENTIDAD");
	}

	/**
	* isNullIdRdEntidad
	* @generated
	*/
	public boolean isNullIdRdEntidad() {
		return idRdEntidadNull;
	}

	/**
	* copy the row to another row
	* @generated
	*/
	public CenbdtRegDocEntidad copy() {
		CenbdtRegDocEntidad newObj = new CenbdtRegDocEntidad();

		if (idRegDocEntidadNull) {
			newObj.setNullIdRegDocEntidad();
		}
		else {
		    newObj.setIdRegDocEntidad(getIdRegDocEntidad());
		}

		if (fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		}
		else {
		    newObj.setFecHorCreacion(getFecHorCreacion());
		}

		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
		    newObj.setFecHorAct(getFecHorAct());
		}

		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
		    newObj.setCodUsuarioAct(getCodUsuarioAct());
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
		    newObj.setOptimistLock(getOptimistLock());
		}

		if (idRegistroDocumentalNull) {
			newObj.setNullIdRegistroDocumental();
		}
		else {
		    newObj.setIdRegistroDocumental(getIdRegistroDocumental());
		}

		if (idRdEntidadNull) {
			newObj.setNullIdRdEntidad();
		}
		else {
		    newObj.setIdRdEntidad(getIdRdEntidad());
		}

		return newObj;
	}

	protected void resetModifiedFlags() {
		idRegDocEntidadModified = false;
		fecHorCreacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idRegistroDocumentalModified = false;
		idRdEntidadModified = false;
	}

	protected void setModifiedFlags() {
		idRegDocEntidadModified = true;
		fecHorCreacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idRegistroDocumentalModified = true;
		idRdEntidadModified = true;
	}

	/**
	* insert a new row in the database
	* @precondition idRegDocEntidad cannot be null
	* @generated
	*/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(129);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idRegDocEntidadModified) {
			strColumns.append(cFirstTime);
		   	strColumns.append('\"').append("ID_REG_DOC_ENTIDAD").append('\"');
		    strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime);
		   	strColumns.append('\"').append("FEC_HOR_CREACION").append('\"');
		    strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
		   	strColumns.append('\"').append("FEC_HOR_ACT").append('\"');
		    strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
		   	strColumns.append('\"').append("COD_USUARIO_ACT").append('\"');
		    strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idRegistroDocumentalModified) {
			strColumns.append(cFirstTime);
		   	strColumns.append('\"').append("ID_REGISTRO_DOCUMENTAL").append('\"');
		    strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idRdEntidadModified) {
			strColumns.append(cFirstTime);
		   	strColumns.append('\"').append("ID_RD_ENTIDAD").append('\"');
		    strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_REG_DOC_ENTIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(')');

		PreparedStatement ps = null;

		int iIndex = 1;
		try {

			ps = _connection.prepareStatement(strSentence.toString());

			if (idRegDocEntidadModified) {
				if (idRegDocEntidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idRegDocEntidad);
				}
				iIndex++;
			}
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (idRegistroDocumentalModified) {
				if (idRegistroDocumentalNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idRegistroDocumental);
				}
				iIndex++;
			}
			if (idRdEntidadModified) {
				if (idRdEntidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idRdEntidad);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);

			ps.executeUpdate();

		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();

		return true;

	}

	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idRegDocEntidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRegDocEntidad);
			}
			iIndex++;
			if (fecHorCreacionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (idRegistroDocumentalNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRegistroDocumental);
			}
			iIndex++;
			if (idRdEntidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRdEntidad);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);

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
	* update a row in the database
	* @precondition idRegDocEntidad cannot be null
	* @generated
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(143);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idRegDocEntidadModified) {
			strSet.append(cFirstTime);
			   	strSet.append("ID_REG_DOC_ENTIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			   	strSet.append("FEC_HOR_CREACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			   	strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			   	strSet.append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRegistroDocumentalModified) {
			strSet.append(cFirstTime);
			   	strSet.append("ID_REGISTRO_DOCUMENTAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRdEntidadModified) {
			strSet.append(cFirstTime);
			   	strSet.append("ID_RD_ENTIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
   		strSet.append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENBDT_REG_DOC_ENTIDAD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REG_DOC_ENTIDAD=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idRegDocEntidadModified) {
					if (idRegDocEntidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRegDocEntidad);
					}
					iIndex++;
				}
				if (fecHorCreacionModified) {
					if (fecHorCreacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (idRegistroDocumentalModified) {
					if (idRegistroDocumentalNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRegistroDocumental);
					}
					iIndex++;
				}
				if (idRdEntidadModified) {
					if (idRdEntidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRdEntidad);
					}
					iIndex++;
				}

				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, idRegDocEntidad);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_REG_DOC_ENTIDAD");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		}
		return true;
	}

	/**
	* delete a row from the database
	* @generated
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idRegDocEntidad);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_REG_DOC_ENTIDAD");

		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();

		return true;

	}

	public static CenbdtRegDocEntidad read(
		Connection _connection,
		long _idRegDocEntidad)
		throws SQLException {
		CenbdtRegDocEntidad refCenbdtRegDocEntidad = new CenbdtRegDocEntidad();
		PreparedStatement ps = null;
		ResultSet rs;

		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRegDocEntidad);
		iIndex++;

		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtRegDocEntidad.loadResultSet(rs);
		} else {
			refCenbdtRegDocEntidad = null;
		}

		ps.close();

		return refCenbdtRegDocEntidad;
	}

	/**
	* loadResultSet
	* Load record on resultSet
	* @precondition ResultSet is in a valid row
	* @postcondition resetModifiedFlags() and isNull() values are updated.
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idRegDocEntidad = _rs.getLong("ID_REG_DOC_ENTIDAD");
		idRegDocEntidadNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_CREACION") != null) {
			fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		} else {
			fecHorCreacion = null;
		}
		fecHorCreacionNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		idRegistroDocumental = _rs.getLong("ID_REGISTRO_DOCUMENTAL");
		idRegistroDocumentalNull = _rs.wasNull();

		idRdEntidad = _rs.getLong("ID_RD_ENTIDAD");
		idRdEntidadNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	* search specific objects in the database
	* @generated
	* @return Vector It is composed by CenbdtRegDocEntidad elements.
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	    String query = "SELECT * FROM CENBDT_REG_DOC_ENTIDAD ";
		    if (_where != null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
		    if (_sort != null && _sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}
		    Statement myStatement = _connection.createStatement();
		    ResultSet ls_rs = myStatement.executeQuery(query);
		    Vector myCenbdtRegDocEntidades = new Vector();
		    while (ls_rs.next()) {
				CenbdtRegDocEntidad myCenbdtRegDocEntidad = new CenbdtRegDocEntidad();
				myCenbdtRegDocEntidad.loadResultSet(ls_rs);
				myCenbdtRegDocEntidades.addElement(myCenbdtRegDocEntidad);
			}
		    ls_rs.close();
		    myStatement.close();

		    return myCenbdtRegDocEntidades;
	}

	/**
	* search with iterators
	* @param _connection Any database connection.
	* @param _where optional, can be null.
	* @param _sort Optional, can be null.
	* @generated
	* @return ISQLIterator It is composed by CenbdtRegDocEntidad elements.
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	    String query = "SELECT * FROM CENBDT_REG_DOC_ENTIDAD ";
		    if (_where != null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
		    if (_sort != null && _sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}
		    Statement myStatement = _connection.createStatement();
		    ResultSet ls_rs = myStatement.executeQuery(query);
		
		    ISQLIterator itCenbdtRegDocEntidades = new SQLIterator(ls_rs);
		
		    return itCenbdtRegDocEntidades;
	}

	/**
	* countByCriteria
	* @generated
	*/
	public static long countByCriteria(
		Connection _connection,
		String _where)
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_REG_DOC_ENTIDAD ";
		if (_where != null && _where.trim().length() > 0) {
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
	* sumByCriteria
	* @generated
	*/
	private static double sumByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_REG_DOC_ENTIDAD ";
		if (_where != null && _where.trim().length() > 0) {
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
	* functionByCriteria
	* @return Object, the result of group function.
	* @generated
	*/
	private static Object functionByCriteria(
		Connection _connection,
		String _where,
		String _columnName,
		String _function)
		throws SQLException {
		String query =
			"SELECT "
				+ _function
				+ "("
				+ _columnName
				+ ") AS CALCULATION FROM CENBDT_REG_DOC_ENTIDAD ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else
				if (obj_result instanceof Timestamp) {
					obj_result = new Date(((Timestamp) obj_result).getTime());
				}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;

	}

	/**
	* Maximum for a specified property
	* @generated
	*/
	public static Object maxByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	* Minimum for a specified property
	* @generated
	*/
	public static Object minByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_REG_DOC_ENTIDAD.NEXTVAL FROM DUAL");
			if (rs.next())
				setIdRegDocEntidad(rs.getLong(1));

			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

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

	/**
	 * SQLIterator
	 * @generated
 	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		* Iterator constructor
		* @generated
		*/
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtRegDocEntidad myCenbdtRegDocEntidad = new CenbdtRegDocEntidad();
				myCenbdtRegDocEntidad.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtRegDocEntidad;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
