package com.cydenex.ocen.combustibles.persistence.cont_comb;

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

public class CencmbContCombObservac {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_COMB_OBSERVAC(N_CONT_COMB_OBSERVAC,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS,COD_ESTADO,FEC_CAMBIO,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_COMB_OBSERVAC WHERE N_CONT_COMB_OBSERVAC=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_COMB_OBSERVAC WHERE N_CONT_COMB_OBSERVAC=?";

	// Primary Keys
	private long nContCombObservac;
	private boolean nContCombObservacNull = true;
	private boolean nContCombObservacModified = false;

	// Attributes
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	// Detail
	private long nContratos;
	private boolean nContratosNull = true;
	private boolean nContratosModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private Date fecCambio;
	private boolean fecCambioNull = true;
	private boolean fecCambioModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;


 	
 	/*
 	 *	Returns the value for the nContCombObservac primary key attribute.
 	 *
 	 *		@return long nContCombObservac
 	 */
	public long getNContCombObservac() {
		return this.nContCombObservac;
	}

	
 	/*
 	 *	Sets the value for the nContCombObservac primary key attribute.
 	 *
 	 *		@param _nContCombObservac
 	 */
	public void setNContCombObservac(long _nContCombObservac) {
		this.nContCombObservac = _nContCombObservac;
		this.nContCombObservacModified = true;
		this.nContCombObservacNull = false;
	}

	
 	/*
 	 * Sets to null the value for the nContCombObservac primary key attribute.
 	 */
	public void setNullNContCombObservac() {
		this.nContCombObservac = 0;
		this.nContCombObservacModified = true;
		this.nContCombObservacNull = true;
	}

	
 	/*
 	 *	Returns the result of applying SUM over the nContCombObservac column 
 	 *  for all the register over the table CENCMB_CONT_COMB_OBSERVAC.
 	 *
 	 *	@param _connection the connection to use for the query, never null
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return the result of the SUM function
 	 *
 	 */
	public static double sumNContCombObservac( Connection _connection, String _where ) throws SQLException {
  		return sumByCriteria( _connection, _where, "N_CONT_COMB_OBSERVAC" );
	}

	
 	/*
 	 *	Returns if the value for the nContCombObservac primary key attribute is null.
 	 *
 	 *		@return true if the value is null, false otherwise
 	 */
	public boolean isNullNContCombObservac() {
		return this.nContCombObservacNull;
	}

	
 	/*
 	 *	Returns the value for the nUsuario attribute.
 	 *
 	 *		@return long nUsuario
 	 */
	public long getNUsuario() {
		return this.nUsuario;
	}

	
 	/*
 	 *	Sets the value for the nUsuario attribute.
 	 *
 	 *		@param _nUsuario
 	 */
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	
 	/*
 	 * Sets to null the value for the nUsuario attribute.
 	 */
	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	
 	/*
 	 *	Returns the result of applying SUM over the nUsuario column 
 	 *  for all the register over the table CENCMB_CONT_COMB_OBSERVAC.
 	 *
 	 *	@param _connection the connection to use for the query, never null
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return the result of the SUM function
 	 *
 	 */
	public static double sumNUsuario( Connection _connection, String _where ) throws SQLException {
  		return sumByCriteria( _connection, _where, "N_USUARIO" );
	}

	
 	/*
 	 *	Returns if the value for the nUsuario attribute is null.
 	 *
 	 *		@return true if the value is null, false otherwise
 	 */
	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	
 	/*
 	 *	Returns the value for the fecHorAct attribute.
 	 *
 	 *		@return sql.Date fecHorAct
 	 */
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	
 	/*
 	 *	Sets the value for the fecHorAct attribute.
 	 *
 	 *		@param _fecHorAct
 	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = ( this.fecHorAct == null );
	}

	
 	/*
 	 * Sets the value for the fecHorAct attribute as received.
 	 *
 	 *		@param _fecHorAct
 	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = ( this.fecHorAct == null );
	}

	
 	/*
 	 * Sets to null the value for the fecHorAct attribute.
 	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	
 	/*
 	 *	Returns if the value for the fecHorAct attribute is null.
 	 *
 	 *		@return true if the value is null, false otherwise
 	 */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	
 	/*
 	 *	Returns the value for the optimistLock attribute.
 	 *
 	 *		@return long optimistLock
 	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	
 	/*
 	 *	Sets the value for the optimistLock attribute.
 	 *
 	 *		@param _optimistLock
 	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	
 	/*
 	 * Sets to null the value for the optimistLock attribute.
 	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	
 	/*
 	 *	Returns the result of applying SUM over the optimistLock column 
 	 *  for all the register over the table CENCMB_CONT_COMB_OBSERVAC.
 	 *
 	 *	@param _connection the connection to use for the query, never null
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return the result of the SUM function
 	 *
 	 */
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
  		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}

	
 	/*
 	 *	Returns if the value for the optimistLock attribute is null.
 	 *
 	 *		@return true if the value is null, false otherwise
 	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	
 	/*
 	 *	Returns the value for the nContratos attribute.
 	 *
 	 *		@return long nContratos
 	 */
	public long getNContratos() {
		return this.nContratos;
	}

	
 	/*
 	 *	Sets the value for the nContratos attribute.
 	 *
 	 *		@param _nContratos
 	 */
	public void setNContratos(long _nContratos) {
		this.nContratos = _nContratos;
		this.nContratosModified = true;
		this.nContratosNull = false;
	}

	
 	/*
 	 * Sets to null the value for the nContratos attribute.
 	 */
	public void setNullNContratos() {
		this.nContratos = 0;
		this.nContratosModified = true;
		this.nContratosNull = true;
	}

	
 	/*
 	 *	Returns the result of applying SUM over the nContratos column 
 	 *  for all the register over the table CENCMB_CONT_COMB_OBSERVAC.
 	 *
 	 *	@param _connection the connection to use for the query, never null
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return the result of the SUM function
 	 *
 	 */
	public static double sumNContratos( Connection _connection, String _where ) throws SQLException {
  		return sumByCriteria( _connection, _where, "N_CONTRATOS" );
	}

	
 	/*
 	 *	Returns if the value for the nContratos attribute is null.
 	 *
 	 *		@return true if the value is null, false otherwise
 	 */
	public boolean isNullNContratos() {
		return this.nContratosNull;
	}

	
 	/*
 	 *	Returns the value for the codEstado attribute.
 	 *
 	 *		@return String codEstado
 	 */
	public String getCodEstado() {
		if( this.codEstado == null ) {
			return "";
		} else if( this.codEstado.equals("null") ) {
			return "";
		} else {
			return this.codEstado;
		}
	}

	
 	/*
 	 *	Sets the value for the codEstado attribute.
 	 *
 	 *		@param _codEstado
 	 */
	public void setCodEstado(String _codEstado) {
		this.codEstado = _codEstado;
		this.codEstadoModified = true;
		this.codEstadoNull = ( this.codEstado == null );
	}

	
 	/*
 	 * Sets to null the value for the codEstado attribute.
 	 */
	public void setNullCodEstado() {
		this.codEstado = null;
		this.codEstadoModified = true;
		this.codEstadoNull = true;
	}

	
 	/*
 	 *	Returns if the value for the codEstado attribute is null.
 	 *
 	 *		@return true if the value is null, false otherwise
 	 */
	public boolean isNullCodEstado() {
		return this.codEstadoNull;
	}

	
 	/*
 	 *	Returns the value for the fecCambio attribute.
 	 *
 	 *		@return sql.Date fecCambio
 	 */
	public Date getFecCambio() {
		return this.fecCambio;
	}

	
 	/*
 	 *	Sets the value for the fecCambio attribute, without the time part.
 	 *
 	 *		@param _fecCambio
 	 */
	public void setFecCambio(Date _fecCambio) {
		this.fecCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecCambio);
		this.fecCambioModified = true;
		this.fecCambioNull = ( this.fecCambio == null );
	}

	
 	/*
 	 * Sets the value for the fecCambio attribute as received, keeping the time part.
 	 *
 	 *		@param _fecCambio
 	 */
	public void setFecCambioExtended(Date _fecCambio) {
		this.fecCambio = _fecCambio;
		this.fecCambioModified = true;
		this.fecCambioNull = ( this.fecCambio == null );
	}

	
 	/*
 	 * Sets to null the value for the fecCambio attribute.
 	 */
	public void setNullFecCambio() {
		this.fecCambio = null;
		this.fecCambioModified = true;
		this.fecCambioNull = true;
	}

	
 	/*
 	 *	Returns if the value for the fecCambio attribute is null.
 	 *
 	 *		@return true if the value is null, false otherwise
 	 */
	public boolean isNullFecCambio() {
		return this.fecCambioNull;
	}

	
 	/*
 	 *	Returns the value for the observaciones attribute.
 	 *
 	 *		@return String observaciones
 	 */
	public String getObservaciones() {
		if( this.observaciones == null ) {
			return "";
		} else if( this.observaciones.equals("null") ) {
			return "";
		} else {
			return this.observaciones;
		}
	}

	
 	/*
 	 *	Sets the value for the observaciones attribute.
 	 *
 	 *		@param _observaciones
 	 */
	public void setObservaciones(String _observaciones) {
		this.observaciones = _observaciones;
		this.observacionesModified = true;
		this.observacionesNull = ( this.observaciones == null );
	}

	
 	/*
 	 * Sets to null the value for the observaciones attribute.
 	 */
	public void setNullObservaciones() {
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	
 	/*
 	 *	Returns if the value for the observaciones attribute is null.
 	 *
 	 *		@return true if the value is null, false otherwise
 	 */
	public boolean isNullObservaciones() {
		return this.observacionesNull;
	}

 	
	public CencmbContCombObservac copy() {
		CencmbContCombObservac newObj = new CencmbContCombObservac();

		if( this.nContCombObservacNull ) {
			newObj.setNullNContCombObservac();
		} else {
			newObj.setNContCombObservac(this.getNContCombObservac());
		}
		if( this.nUsuarioNull ) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(this.getNUsuario());
		}
		if( this.fecHorActNull ) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if( this.optimistLockNull ) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if( this.nContratosNull ) {
			newObj.setNullNContratos();
		} else {
			newObj.setNContratos(this.getNContratos());
		}
		if( this.codEstadoNull ) {
			newObj.setNullCodEstado();
		} else {
			newObj.setCodEstado(this.getCodEstado());
		}
		if( this.fecCambioNull ) {
			newObj.setNullFecCambio();
		} else {
			newObj.setFecCambio(this.getFecCambio());
		}
		if( this.observacionesNull ) {
			newObj.setNullObservaciones();
		} else {
			newObj.setObservaciones(this.getObservaciones());
		}

		return newObj;
	}


	/*
	 *	Reset the modification flags for all the primary keys and attributes.
	 *  It is only used internally by the persistence layer and not intended to be used by programmers.
	 */
	protected void resetModifiedFlags() {
		this.nContCombObservacModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.nContratosModified = false;
		this.codEstadoModified = false;
		this.fecCambioModified = false;
		this.observacionesModified = false;
	}
	
	
	/*
	 *	Set the modification flags for all the primary keys and attributes.
	 *  It is only used internally by the persistence layer and not intended to be used by programmers.
	 */
	protected void setModifiedFlags() {
		this.nContCombObservacModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.nContratosModified = true;
		this.codEstadoModified = true;
		this.fecCambioModified = true;
		this.observacionesModified = true;
	}
	
	
 	/**
 	 *	Inserts the modified attributes into the table CENCMB_CONT_COMB_OBSERVAC.
 	 *
 	 *	@param _connection the connection to use for the execution, never null
 	 *
 	 *	@return true
 	 */
 	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(121);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		int iIndex = 1;

		if( !fecHorActModified ) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if( this.nContCombObservacModified ) {
			strColumns.append(cFirstTime).append('"').append("N_CONT_COMB_OBSERVAC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.nUsuarioModified ) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.fecHorActModified ) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.nContratosModified ) {
			strColumns.append(cFirstTime).append('"').append("N_CONTRATOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.codEstadoModified ) {
			strColumns.append(cFirstTime).append('"').append("COD_ESTADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.fecCambioModified ) {
			strColumns.append(cFirstTime).append('"').append("FEC_CAMBIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.observacionesModified ) {
			strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_COMB_OBSERVAC(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if( this.nContCombObservacModified ) {
				if( this.nContCombObservacNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nContCombObservac);
				}
				iIndex++;
			}
			if( this.nUsuarioModified ) {
				if( this.nUsuarioNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nUsuario);
				}
				iIndex++;
			}
			if( this.fecHorActModified ) {
				if( this.fecHorActNull ) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if( this.nContratosModified ) {
				if( this.nContratosNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nContratos);
				}
				iIndex++;
			}
			if( this.codEstadoModified ) {
				if( this.codEstadoNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codEstado);
				}
				iIndex++;
			}
			if( this.fecCambioModified ) {
				if( this.fecCambioNull ) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.fecCambio.getTime()));
				}
				iIndex++;
			}
			if( this.observacionesModified ) {
				if( this.observacionesNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.observaciones);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1); // OPTIMIST_LOCK
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if(ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	
 	/**
 	 *	Inserts all the attributes of the table.
 	 *
 	 *	@param _connection the connection to use for the execution, never null
 	 *
 	 *	@return true
 	 */
 	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if( this.nContCombObservacNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nContCombObservac);
			}
			iIndex++;
			if( this.nUsuarioNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nUsuario);
			}
			iIndex++;
			if( this.fecHorActNull ) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if( this.nContratosNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nContratos);
			}
			iIndex++;
			if( this.codEstadoNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codEstado);
			}
			iIndex++;
			if( this.fecCambioNull ) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fecCambio.getTime()));
			}
			iIndex++;
			if( this.observacionesNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.observaciones);
			}
			iIndex++;
			ps.setLong(iIndex, 1); // OPTIMIST_LOCK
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
 	 *	Updates the modified attributes of the register and increments the optimistLock.
 	 *
 	 *	@param _connection the connection to use for the execution, never null
 	 *
 	 *	@return true
 	 *	@exception GcgcCorruptedRegisterException if the optimistLock column value on the database don't match with the one in the instance
 	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(137);
		char cFirstTime = ' ';
		int iIndex = 1;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if( !fecHorActModified ) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if( this.nContCombObservacModified ) {
			strSet.append(cFirstTime).append("N_CONT_COMB_OBSERVAC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.nUsuarioModified ) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.fecHorActModified ) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.nContratosModified ) {
			strSet.append(cFirstTime).append("N_CONTRATOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.codEstadoModified ) {
			strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.fecCambioModified ) {
			strSet.append(cFirstTime).append("FEC_CAMBIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.observacionesModified ) {
			strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONT_COMB_OBSERVAC SET ").append(strSet).append(" WHERE N_CONT_COMB_OBSERVAC=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if( this.nContCombObservacModified ) {
					if( this.nContCombObservacNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.nContCombObservac);
					}
					iIndex++;
				}
				if( this.nUsuarioModified ) {
					if( this.nUsuarioNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.nUsuario);
					}
					iIndex++;
				}
				if( this.fecHorActModified ) {
					if( this.fecHorActNull ) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if( this.nContratosModified ) {
					if( this.nContratosNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.nContratos);
					}
					iIndex++;
				}
				if( this.codEstadoModified ) {
					if( this.codEstadoNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codEstado);
					}
					iIndex++;
				}
				if( this.fecCambioModified ) {
					if( this.fecCambioNull ) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fecCambio.getTime()));
					}
					iIndex++;
				}
				if( this.observacionesModified ) {
					if( this.observacionesNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.observaciones);
					}
					iIndex++;
				}
				if( this.optimistLock < 99 ) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.nContCombObservac);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if ( psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_OBSERVAC");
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
 	 *	Deletes the register identified by the primary key and the optimistLock.
 	 *
 	 *	@param _connection the connection to use for the execution, never null
 	 *
 	 *	@return true
 	 *	@exception GcgcCorruptedRegisterException if the optimistLock column value on the database don't match with the one in the instance
 	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.nContCombObservac);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if ( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_OBSERVAC");
			}
		} finally {
			if(ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}
	

 	/*
 	 *	Reads the register identified by the argument and returns the object with the values.
 	 *
 	 *	@param _connection the connection to use for the read
 	 *
 	 *	@return the loaded object, or null if the register doesn't exist
 	 */
	public static CencmbContCombObservac read(Connection _connection, long _nContCombObservac) throws SQLException {
		CencmbContCombObservac refCencmbContCombObservac = new CencmbContCombObservac();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nContCombObservac);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbContCombObservac.loadResultSet(rs);
		} else {
			refCencmbContCombObservac = null;
		}
		ps.close();
		return refCencmbContCombObservac;
	}

	
 	/*
 	 *	Get the values from a ResultSet and stores it into the object.
 	 *
 	 *	@param _rs the ResultSet with the values to assign to the instance
 	 *
 	 *	@exception SQLException if any column doesn't exists or it is not convertible on the ResultSet
 	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.nContCombObservac = _rs.getLong("N_CONT_COMB_OBSERVAC");
		this.nContCombObservacNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		if( _rs.getDate("FEC_HOR_ACT") != null ) {
			this.fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.nContratos = _rs.getLong("N_CONTRATOS");
		this.nContratosNull = _rs.wasNull();
		this.codEstado = _rs.getString("COD_ESTADO");
		this.codEstadoNull = _rs.wasNull();
		if( _rs.getDate("FEC_CAMBIO") != null ) {
			this.fecCambio = new Date((_rs.getDate("FEC_CAMBIO")).getTime());
		} else {
			this.fecCambio = null;
		}
		this.fecCambioNull = _rs.wasNull();
		this.observaciones = _rs.getString("OBSERVACIONES");
		this.observacionesNull = _rs.wasNull();

		this.resetModifiedFlags();
	}

	
 	/*
 	 *	Reads all the registers returned for the where clause received.
 	 *
 	 *	@param _connection the connection to use for the search
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *	@param _sort the orderBy clause for the query, may be null or blank for any default order on the database
 	 *
 	 *	@return Vector with all the matching registers
 	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONT_COMB_OBSERVAC ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbContCombObservaces = new Vector();
		
		while (ls_rs.next()) {
			CencmbContCombObservac myCencmbContCombObservac = new CencmbContCombObservac();
			myCencmbContCombObservac.loadResultSet(ls_rs);
			myCencmbContCombObservaces.addElement(myCencmbContCombObservac);
		}	
		
		ls_rs.close();
		myStatement.close();
		return myCencmbContCombObservaces;
	}


 	/*
 	 *	Executes the query and returns a SQLIterator that allows
 	 *  to iterate over the registers returned for the where clause, loading  an instance of the persistent object
 	 *  per iteration.
 	 *
 	 *	@param _connection the connection to use for the search
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *	@param _sort the orderBy clause for the query, may be null or blank for any default order on the database
 	 *
 	 *	@return SQLIterator with all the matching registers
 	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONT_COMB_OBSERVAC ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbContCombObservaces = new SQLIterator(ls_rs);

		return itCencmbContCombObservaces;
	}


	/*
 	 *	Returns the number of registers returned for a where clause received, without
 	 *  loading the information.
 	 *
 	 *	@param _connection the connection to use for the search
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return Long with the number of matching registers
 	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_COMB_OBSERVAC ";
		if(_where != null && _where.trim().length() > 0) {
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
 	 *	Returns the result of the SUM for the column and where clause received.
 	 *
 	 *	@param _connection the connection to use for the search
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return Double with the result of the SUM
 	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_COMB_OBSERVAC ";
		if(_where != null && _where.trim().length() > 0) {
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
 	 *	Returns the result of the function received for the column and where clause received.
 	 *  -Don't use really this function for SUM use the equivalent sumByCriteria.
 	 *
 	 *	@param _connection the connection to use for the search
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return Double or Date with the result of the function, null if there is no row
 	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_COMB_OBSERVAC ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal ) {
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			} else if ( obj_result instanceof Timestamp ) {
				obj_result = new Date( ((Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	
 	/**
 	 *	Returns the result of the MAX function for the column and where clause received.
 	 *  can return Double or Date Object depending on the SQL Type of the column.
 	 *
 	 *	@param _connection the connection to use for the search
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return Object with the result of the MAX
 	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}


	/**
 	 *	Returns the result of the MIN function for the column and where clause received.
	 *  can return Double or Date Object depending on the SQL Type of the column.
 	 *
 	 *	@param _connection the connection to use for the search
 	 *	@param _where the where clause for the query without "WHERE", may be null or blank for any register
 	 *
 	 *	@return Object with the result of the MIN
 	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}

	
	/*
	 *	Selects the next id from the sequence and assigns it to the primary key.
	 *  It's the user responsibility to call this method before any insert operation (insert(), insertAll()) if required.
	 *
	 *	@param _connection the connection to use for the search
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CONT_COMB_OBSERVAC.NEXTVAL FROM DUAL");
			if ( rs.next() ) 
				this.setNContCombObservac(rs.getLong(1));
			rs.close();
		} finally {
			if ( st != null ) 
				st.close();
		}
	}


	/*
	 *	Selects the next id from the sequence and assigns it to the primary key, using a connection from the pool.
	 *  It's the user responsibility to call this method before any insert operation (insert(), insertAll()) if required.
	 *
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId( conn );
		} finally {
			if ( conn != null ) {
				refPool.freeConnection(conn);
			}
		}
	}


	
	/**
	 *	Inner Class that implements an ISQLIterator by using a persistent object.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 *	Returns if the iterator has a next object properly loaded.
		 *
		 *	@return true if it has next false otherwise
		 */
		@Override
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 *	Returns the current object instance and loads the next.
		 *
		 *	@return the object persistent instance
		 *	@exception NoSuchElementException if not existent 
		 */
		@Override
		public Object next() throws SQLException {
			if ( this.hasNext() ) {
				CencmbContCombObservac myCencmbContCombObservac = new CencmbContCombObservac();
				myCencmbContCombObservac.loadResultSet(rs);
				ne = rs.next();
				return myCencmbContCombObservac;
			}
			throw new NoSuchElementException();
		}
		
		/**
		 *	Closes the ResultSet and its Statement.
		 */
		@Override
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}		
	}

}
