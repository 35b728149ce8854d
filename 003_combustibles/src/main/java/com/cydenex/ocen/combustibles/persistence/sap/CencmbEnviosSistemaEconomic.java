package com.cydenex.ocen.combustibles.persistence.sap;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbEnviosSistemaEconomic {
	
	/**
	 * Insert sentence with all the columns.
	 */
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENCMB_ENVIOS_SISTEMA_ECONOMIC(N_ENVIO_SISTEMA_ECONOMICO,N_USUARIO,FEC_HOR_ACT,MES,N_CONFIG_ENVIO_SIE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)"; 
	
	/**
	 * Delete query.
	 */
	private static final String SQL_DELETE = 
		"DELETE FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC WHERE N_ENVIO_SISTEMA_ECONOMICO=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Read query.
	 */
	private static final String SQL_READ = 
		"SELECT * FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC WHERE N_ENVIO_SISTEMA_ECONOMICO=?";

	/**
	 * Instance attribute that holds the column N_ENVIO_SISTEMA_ECONOMICO
	 */
	private long nEnvioSistemaEconomico;
	/**
	 * This flag stores whether the attribute nEnvioSistemaEconomico is null or not 
	 */
	private boolean nEnvioSistemaEconomicoNull = true;
	/**
	 * Flags the attribute nEnvioSistemaEconomico as modified since last update/insert
	 */
	private boolean nEnvioSistemaEconomicoModified = false;
	/**
	 * Instance attribute that holds the column N_USUARIO
	 */
	private long nUsuario;
	/**
	 * This flag stores whether the attribute nUsuario is null or not 
	 */
	private boolean nUsuarioNull = true;
	/**
	 * Flags the attribute nUsuario as modified since last update/insert
	 */
	private boolean nUsuarioModified = false;
	/**
	 * Instance attribute that holds the column FEC_HOR_ACT
	 */
	private Date fecHorAct;
	/**
	 * This flag stores whether the attribute fecHorAct is null or not 
	 */
	private boolean fecHorActNull = true;
	/**
	 * Flags the attribute fecHorAct as modified since last update/insert
	 */
	private boolean fecHorActModified = false;
	/**
	 * Instance attribute that holds the column OPTIMIST_LOCK
	 */
	private long optimistLock;
	/**
	 * This flag stores whether the attribute optimistLock is null or not 
	 */
	private boolean optimistLockNull = true;
	/**
	 * Flags the attribute optimistLock as modified since last update/insert
	 */
	private boolean optimistLockModified = false;
	/**
	 * Instance attribute that holds the column MES
	 */
	private Date mes;
	/**
	 * This flag stores whether the attribute mes is null or not 
	 */
	private boolean mesNull = true;
	/**
	 * Flags the attribute mes as modified since last update/insert
	 */
	private boolean mesModified = false;
	/**
	 * Instance attribute that holds the column N_CONFIG_ENVIO_SIE
	 */
	private long nConfigEnvioSie;
	/**
	 * This flag stores whether the attribute nConfigEnvioSie is null or not 
	 */
	private boolean nConfigEnvioSieNull = true;
	/**
	 * Flags the attribute nConfigEnvioSie as modified since last update/insert
	 */
	private boolean nConfigEnvioSieModified = false;
	
	/** Getter method for the attribute nEnvioSistemaEconomico
	 * @return nEnvioSistemaEconomico
	 */
	public long getNEnvioSistemaEconomico() {
		return nEnvioSistemaEconomico;
	}
	
	/** Setter method for the attribute nEnvioSistemaEconomico
	 * @param _nEnvioSistemaEconomico
	 */
	public void setNEnvioSistemaEconomico(long _nEnvioSistemaEconomico) {
		nEnvioSistemaEconomico = _nEnvioSistemaEconomico;
		nEnvioSistemaEconomicoModified = true;
		nEnvioSistemaEconomicoNull = false;
	}
	
	/**
	 * Set this field to null
	 */
	public void setNullNEnvioSistemaEconomico() {
		nEnvioSistemaEconomico = 0L;
		nEnvioSistemaEconomicoModified = true;
		nEnvioSistemaEconomicoNull = true;
	}
	
	/** Getter method for retrieving the sum of a the column N_ENVIO_SISTEMA_ECONOMICO
	 * @param _connection The connection against a database
	 * @param _where The query condition
	 * @return the sum of the column
	 * @throws SQLException If a SQL error occurs
	 */
	public static double sumNEnvioSistemaEconomico(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_ENVIO_SISTEMA_ECONOMICO");
	}
	
	/**
	 * @return if the field nEnvioSistemaEconomico is null
	 */
	public boolean isNullNEnvioSistemaEconomico() {
		return nEnvioSistemaEconomicoNull;
	}
	/** Getter method for the attribute nUsuario
	 * @return nUsuario
	 */
	public long getNUsuario() {
		return nUsuario;
	}
	
	/** Setter method for the attribute nUsuario
	 * @param _nUsuario
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	
	/**
	 * Set this field to null
	 */
	public void setNullNUsuario() {
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	
	/** Getter method for retrieving the sum of a the column N_USUARIO
	 * @param _connection The connection against a database
	 * @param _where The query condition
	 * @return the sum of the column
	 * @throws SQLException If a SQL error occurs
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	
	/**
	 * @return if the field nUsuario is null
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	/** Getter method for the attribute fecHorAct
	 * @return fecHorAct
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	
	/** Setter method for the attribute fecHorAct
	 * @param _fecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
	/**
	 * Set the value of fecHorAct including the time values (hour, minute and seconds)
	 * @param _fecHorAct the value to be set
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
	/**
	 * Set this field to null
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	
	/**
	 * @return if the field fecHorAct is null
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	/** Getter method for the attribute optimistLock
	 * @return optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/** Setter method for the attribute optimistLock
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Set this field to null
	 */
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/** Getter method for retrieving the sum of a the column OPTIMIST_LOCK
	 * @param _connection The connection against a database
	 * @param _where The query condition
	 * @return the sum of the column
	 * @throws SQLException If a SQL error occurs
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * @return if the field optimistLock is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/** Getter method for the attribute mes
	 * @return mes
	 */
	public Date getMes() {
		return mes;
	}
	
	/** Setter method for the attribute mes
	 * @param _mes
	 */
	public void setMes(Date _mes) {
		mes = SQLLanguageHelper.simpleDateWithoutTime(_mes);
		mesModified = true;
		mesNull = (mes == null);
	}
	
	/**
	 * Set the value of mes including the time values (hour, minute and seconds)
	 * @param _mes the value to be set
	 */
	public void setMesExtended(Date _mes) {
		mes = _mes;
		mesModified = true;
		mesNull = (mes == null);
	}
	
	/**
	 * Set this field to null
	 */
	public void setNullMes() {
		mes = null;
		mesModified = true;
		mesNull = true;
	}
	
	/**
	 * @return if the field mes is null
	 */
	public boolean isNullMes() {
		return mesNull;
	}
	/** Getter method for the attribute nConfigEnvioSie
	 * @return nConfigEnvioSie
	 */
	public long getNConfigEnvioSie() {
		return nConfigEnvioSie;
	}
	
	/** Setter method for the attribute nConfigEnvioSie
	 * @param _nConfigEnvioSie
	 */
	public void setNConfigEnvioSie(long _nConfigEnvioSie) {
		nConfigEnvioSie = _nConfigEnvioSie;
		nConfigEnvioSieModified = true;
		nConfigEnvioSieNull = false;
	}
	
	/**
	 * Set this field to null
	 */
	public void setNullNConfigEnvioSie() {
		nConfigEnvioSie = 0L;
		nConfigEnvioSieModified = true;
		nConfigEnvioSieNull = true;
	}
	
	/** Getter method for retrieving the sum of a the column N_CONFIG_ENVIO_SIE
	 * @param _connection The connection against a database
	 * @param _where The query condition
	 * @return the sum of the column
	 * @throws SQLException If a SQL error occurs
	 */
	public static double sumNConfigEnvioSie(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONFIG_ENVIO_SIE");
	}
	
	/**
	 * @return if the field nConfigEnvioSie is null
	 */
	public boolean isNullNConfigEnvioSie() {
		return nConfigEnvioSieNull;
	}
	
	/**
	 * Clone this object making a defensive copy
	 * @return a copy of this object
	 */
	public CencmbEnviosSistemaEconomic copy() {
		CencmbEnviosSistemaEconomic newObj = new CencmbEnviosSistemaEconomic();
		if (nEnvioSistemaEconomicoNull) {
			newObj.setNullNEnvioSistemaEconomico();
		} else {
			newObj.setNEnvioSistemaEconomico(getNEnvioSistemaEconomico());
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
		if (mesNull) {
			newObj.setNullMes();
		} else {
			newObj.setMes(getMes());
		}
		if (nConfigEnvioSieNull) {
			newObj.setNullNConfigEnvioSie();
		} else {
			newObj.setNConfigEnvioSie(getNConfigEnvioSie());
		}
		return newObj;
	}
	
	/**
	 * Reset the 'modified' flag of all the fields
	 */
	protected void resetModifiedFlags() {
		nEnvioSistemaEconomicoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		mesModified = false;
		nConfigEnvioSieModified = false;
	}
	
	/**
	 * Set the 'modified' flag of all the fields
	 */
	protected void setModifiedFlags() {
		nEnvioSistemaEconomicoModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		mesModified = true;
		nConfigEnvioSieModified = true;
	}
	
	/** Inserts this object as a new row in the database
	 * @param _connection The connection against a database
	 * @return true if the operation is successful (the execution doesn't throw exceptions)
	 * @throws SQLException If a SQL error occurs
	 */
	public boolean insert(Connection _connection) throws SQLException {
		/** Build a new String with the columns to be modified */
		StringBuffer strColumns = new StringBuffer(97);
		StringBuffer strValues = new StringBuffer(18);
		char cFirstTime = ' ';
		// add the creation date if it has not been modified yet
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (nEnvioSistemaEconomicoModified) {
			strColumns.append(cFirstTime).append('"').append("N_ENVIO_SISTEMA_ECONOMICO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (mesModified) {
			strColumns.append(cFirstTime).append('"').append("MES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nConfigEnvioSieModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONFIG_ENVIO_SIE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		/* The StringBuffer initial capacity must calculate the length of the literal part that is fixed + the length of all the pieces of the query that change. Expressed as an equation its:
			54 (constant part of the sentence)+strColumns.length()+strValues.length()*/
		StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_ENVIOS_SISTEMA_ECONOMIC(");
		strSentence.append(strColumns).append(") VALUES (");
		strSentence.append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// prepare the statement
			ps = _connection.prepareStatement(strSentence.toString());
			if (nEnvioSistemaEconomicoModified) {
				if (nEnvioSistemaEconomicoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nEnvioSistemaEconomico);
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
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (mesModified) {
				if (mesNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(mes.getTime()));
				}
				iIndex++;
			}
			if (nConfigEnvioSieModified) {
				if (nConfigEnvioSieNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nConfigEnvioSie);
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

	/** Inserts this object as a new row in the database. All the attributes are treated as
	 * modified
	 * @param _connection The connection against a database
	 * @return true if the operation is successful (the execution doesn't throw exceptions)
	 * @throws SQLException If a SQL error occurs
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// prepare the statement
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nEnvioSistemaEconomicoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nEnvioSistemaEconomico);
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
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (mesNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(mes.getTime()));
			}
			iIndex++;
			if (nConfigEnvioSieNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nConfigEnvioSie);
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

	/** Updates the existing row with the new values
	 * @param _connection The connection against a database
	 * @return true if the operation is successful (the execution doesn't throw exceptions)
	 * @throws SQLException If a SQL error occurs
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(109);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// add the modification date if it has not been modified yet
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (nEnvioSistemaEconomicoModified) {
			strSet.append(cFirstTime).append("N_ENVIO_SISTEMA_ECONOMICO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (mesModified) {
			strSet.append(cFirstTime).append("MES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nConfigEnvioSieModified) {
			strSet.append(cFirstTime).append("N_CONFIG_ENVIO_SIE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			/* The StringBuffer initial capacity must calculate the length of the literal part that is fixed + the length of all the pieces of the query that change. Expressed as an equation its:
				96 (constant part of the sentence)+strSet.length()*/
			StringBuffer strSentence = new StringBuffer(96+strSet.length());
			strSentence.append("UPDATE CENCMB_ENVIOS_SISTEMA_ECONOMIC SET ");
			strSentence.append(strSet).append(" WHERE N_ENVIO_SISTEMA_ECONOMICO=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				// prepare the statement
				ps = _connection.prepareStatement(strSentence.toString());
				if (nEnvioSistemaEconomicoModified) {
					if (nEnvioSistemaEconomicoNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nEnvioSistemaEconomico);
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
						ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (mesModified) {
					if (mesNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(mes.getTime()));
					}
					iIndex++;
				}
				if (nConfigEnvioSieModified) {
					if (nConfigEnvioSieNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nConfigEnvioSie);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				ps.setLong(iIndex++, lNextOptimistLock);
				ps.setLong(iIndex++, nEnvioSistemaEconomico);
				ps.setLong(iIndex++, optimistLock);
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENVIOS_SISTEMA_ECONOMIC");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/** Deletes this object from the database table
	 * @param _connection The connection against a database
	 * @return true if the operation is successful (the execution doesn't throw exceptions)
	 * @throws SQLException If a SQL error occurs
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, nEnvioSistemaEconomico);
			ps.setLong(iIndex++, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENVIOS_SISTEMA_ECONOMIC");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/** Reads from the database the row which pk matches the parameter that's sent
	 * @param _connection The connection against a database
	 * @param _nEnvioSistemaEconomico the primary key
	 * @return a CencmbEnviosSistemaEconomic object
	 * @throws SQLException If a SQL error occurs
	 */
	public static CencmbEnviosSistemaEconomic read(Connection _connection, long _nEnvioSistemaEconomico) throws SQLException {
		CencmbEnviosSistemaEconomic refCencmbEnviosSistemaEconomic = new CencmbEnviosSistemaEconomic();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _nEnvioSistemaEconomico);
		ResultSet rs = ps.executeQuery();
		if(rs.next()) {
			refCencmbEnviosSistemaEconomic.loadResultSet(rs);
		} else {
			refCencmbEnviosSistemaEconomic = null;
		}
		ps.close();
		return refCencmbEnviosSistemaEconomic;
	}
	
	/** Loads the data of this object from a ResultSet
	 * @param _rs the ResultSet with the current data
	 * @throws SQLException If a SQL error occurs
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nEnvioSistemaEconomico = _rs.getLong("N_ENVIO_SISTEMA_ECONOMICO");
		nEnvioSistemaEconomicoNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if (_rs.getDate("MES") != null) {
			mes = new Date(_rs.getDate("MES").getTime());
		} else {
			mes = null;
		}
		mesNull = _rs.wasNull();
		nConfigEnvioSie = _rs.getLong("N_CONFIG_ENVIO_SIE");
		nConfigEnvioSieNull = _rs.wasNull();
		resetModifiedFlags();
	}
	
	/** Returns a list of CencmbEnviosSistemaEconomic objects which the criteria matches the parameter
	 * @param _connection The connection against a database
	 * @param _where the data selection criteria
	 * @param _sort the sort criteria
	 * @return a CencmbEnviosSistemaEconomic vector
	 * @throws SQLException If a SQL error occurs
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbEnviosSistemaEconomices = new Vector();
		CencmbEnviosSistemaEconomic myCencmbEnviosSistemaEconomic;
		while (ls_rs.next()) {
			myCencmbEnviosSistemaEconomic = new CencmbEnviosSistemaEconomic();
			myCencmbEnviosSistemaEconomic.loadResultSet(ls_rs);
			myCencmbEnviosSistemaEconomices.addElement(myCencmbEnviosSistemaEconomic);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbEnviosSistemaEconomices;
	}
	
	/** Returns a list of CencmbEnviosSistemaEconomic objects which the criteria matches the parameter
	 * @param _connection The connection against a database
	 * @param _where the data selection criteria
	 * @param _sort the sort criteria
	 * @return a CencmbEnviosSistemaEconomic iterator
	 * @throws SQLException If a SQL error occurs
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbEnviosSistemaEconomices = new SQLIterator(ls_rs);
		return itCencmbEnviosSistemaEconomices;
	}
	
	/** Returns the number of records which the criteria matches the parameter
	 * @param _connection The connection against a database
	 * @param _where the data selection criteria
	 * @return the number of records with the specified condition
	 * @throws SQLException If a SQL error occurs
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	
	/** Returns a sum of a column of numeric type which the criteria matches the parameter
	 * @param _connection The connection against a database
	 * @param _where the data selection criteria
	 * @param _columnName the name of the column to be computed
	 * @return the sum of all the column values with the specified condition
	 * @throws SQLException If a SQL error occurs
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	
	/** Gets a scalar operation of a column which the criteria matches the parameter
	 * @param _connection The connection against a database
	 * @param _where the data selection criteria
	 * @param _columnName the name of the column to be computed
	 * @param _function the function to execute
	 * @return the result of the operation
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/** Gets the maximum value of a column whose the criteria matches the parameter
	 * @param _connection The connection against a database
	 * @param _where the data selection criteria
	 * @param _columnName the name of the column to be computed
	 * @return the maximum value of the column specified
	 * @throws SQLException If a SQL error occurs
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/** Gets the minimum value of a column whose the criteria matches the parameter
	 * @param _connection The connection against a database
	 * @param _where the data selection criteria
	 * @param _columnName the name of the column to be computed
	 * @return the minimum value of the column specified
	 * @throws SQLException If a SQL error occurs
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/** Sets a new value for the primary key, using the Oracle sequence and its specific SQL syntax
	 * @param _connection The connection against a database
	 * @throws SQLException If a SQL error occurs
	 */
	public void newId(Connection _connection) throws SQLException {
		java.sql.Connection conn = null;
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_ENVIOS_SISTEMA_ECON.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setNEnvioSistemaEconomico(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}
	
	/** Sets a new value for the primary key, using the Oracle sequence and its specific SQL syntax
	 * using a new connection from the default pool
	 * @throws SQLException If a SQL error occurs
	 * @see #newId(Connection)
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
	
	/**
	 * @see isf.persistence.ISQLIterator
	 */
	protected static class SQLIterator implements ISQLIterator {
		/** The JDBC ResulteSet */
		ResultSet rs;
		/** Whether the collection has a next element */
		boolean ne;
		
		/** Standard constructor */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		/** Checks if there are elements to iterate
		 * @return true if the collection has more elements
		 * @throws SQLException If a SQL error occurs
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/** Gets the next element
		 * @return the next element
		 * @throws SQLException If a SQL error occurs
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbEnviosSistemaEconomic myCencmbEnviosSistemaEconomic = new CencmbEnviosSistemaEconomic();
				myCencmbEnviosSistemaEconomic.loadResultSet(rs);
				ne = rs.next();
				return myCencmbEnviosSistemaEconomic;
			}
			throw new java.util.NoSuchElementException();
		}
		
		/** Closes the collection freeing all the allocated resources
		 * @throws SQLException If a SQL error occurs
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
