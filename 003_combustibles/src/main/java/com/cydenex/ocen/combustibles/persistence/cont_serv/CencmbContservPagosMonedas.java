package com.cydenex.ocen.combustibles.persistence.cont_serv;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML operations for table: CENCMB_CONTSERV_PAGOS_MONEDAS
 */
public class CencmbContservPagosMonedas {

	/**
	 * Use newId() method to generate the last ID.
	 */
	private long nContservPagosMonedas;
	private boolean nContservPagosMonedasNull = true;
	private boolean nContservPagosMonedasModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * This lock is used for optimistic locking.
	 * This field is used only internally.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nContservPagos;
	private boolean nContservPagosNull = true;
	private boolean nContservPagosModified = false;
	private long nMoneda;
	private boolean nMonedaNull = true;
	private boolean nMonedaModified = false;
	private double porcentaje;
	private boolean porcentajeNull = true;
	private boolean porcentajeModified = false;
	private long nContServicios;
	private boolean nContServiciosNull = true;
	private boolean nContServiciosModified = false;
	private long nContservConceptos;
	private boolean nContservConceptosNull = true;
	private boolean nContservConceptosModified = false;
	private long nContServAlmac;
	private boolean nContServAlmacNull = true;
	private boolean nContServAlmacModified = false;

	

	
	/**
	 * Get nContservPagosMonedas.
	 * 
	 * => Use newId() method to generate the last ID.
	 */
	public long getNContservPagosMonedas() {
		return nContservPagosMonedas;
	}

	/**
	 * Set nContservPagosMonedas.
	 * 
	 * <p>Use newId() method to generate the last ID.</p>
	 * @param _nContservPagosMonedas <code>long</code> with the value.
	 */
	public void setNContservPagosMonedas(long _nContservPagosMonedas) {
		nContservPagosMonedas = _nContservPagosMonedas;
		nContservPagosMonedasModified = true;
		nContservPagosMonedasNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field nContservPagosMonedas.
	 */
	public void setNullNContservPagosMonedas() {
		nContservPagosMonedas = 0;
		nContservPagosMonedasModified = true;
		nContservPagosMonedasNull = true;
	}

	/**
	 * Sum all values of the field nContservPagosMonedas.
	 */
	public static double sumNContservPagosMonedas(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"N_CONTSERV_PAGOS_MONEDAS");
	}

	/**
	 * Indicates whether the value of nContservPagosMonedas is null.
	 */
	public boolean isNullNContservPagosMonedas() {
		return nContservPagosMonedasNull;
	}
	

	
	/**
	 * Get nUsuario.
	 */
	public long getNUsuario() {
		return nUsuario;
	}

	/**
	 * Set nUsuario.
	 * 
	 * @param _nUsuario <code>long</code> with the value.
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field nUsuario.
	 */
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Sum all values of the field nUsuario.
	 */
	public static double sumNUsuario(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	/**
	 * Indicates whether the value of nUsuario is null.
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	

	
	/**
	 * Get fecHorAct.
	 */
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Set fecHorAct.
	 * 
	 * <p>This is for simple dates without time, the hour attributes are 0.</p>
	 * @param _fecHorAct <code>java.sql.Date</code> with the value.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * <p>Set fecHorAct.</p>
	 * <p>Use this for extended dates with time, the hour attributes are not cleaned.</p>
	 * @param _fecHorAct <code>java.sql.Date</code> with the value.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set internally the value <code>null</code> for the field fecHorAct.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	

	/**
	 * Indicates whether the value of fecHorAct is null.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	

	
	/**
	 * Get optimistLock.
	 * 
	 * => This lock is used for optimistic locking.
	 * => This field is used only internally.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Set optimistLock.
	 * 
	 * <p>This lock is used for optimistic locking.</p>
	 * <p>This field is used only internally.</p>
	 * @param _optimistLock <code>long</code> with the value.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field optimistLock.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum all values of the field optimistLock.
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Indicates whether the value of optimistLock is null.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	

	
	/**
	 * Get nContservPagos.
	 */
	public long getNContservPagos() {
		return nContservPagos;
	}

	/**
	 * Set nContservPagos.
	 * 
	 * @param _nContservPagos <code>long</code> with the value.
	 */
	public void setNContservPagos(long _nContservPagos) {
		nContservPagos = _nContservPagos;
		nContservPagosModified = true;
		nContservPagosNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field nContservPagos.
	 */
	public void setNullNContservPagos() {
		nContservPagos = 0;
		nContservPagosModified = true;
		nContservPagosNull = true;
	}

	/**
	 * Sum all values of the field nContservPagos.
	 */
	public static double sumNContservPagos(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"N_CONTSERV_PAGOS");
	}

	/**
	 * Indicates whether the value of nContservPagos is null.
	 */
	public boolean isNullNContservPagos() {
		return nContservPagosNull;
	}
	

	
	/**
	 * Get nMoneda.
	 */
	public long getNMoneda() {
		return nMoneda;
	}

	/**
	 * Set nMoneda.
	 * 
	 * @param _nMoneda <code>long</code> with the value.
	 */
	public void setNMoneda(long _nMoneda) {
		nMoneda = _nMoneda;
		nMonedaModified = true;
		nMonedaNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field nMoneda.
	 */
	public void setNullNMoneda() {
		nMoneda = 0;
		nMonedaModified = true;
		nMonedaNull = true;
	}

	/**
	 * Sum all values of the field nMoneda.
	 */
	public static double sumNMoneda(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"N_MONEDA");
	}

	/**
	 * Indicates whether the value of nMoneda is null.
	 */
	public boolean isNullNMoneda() {
		return nMonedaNull;
	}
	

	
	/**
	 * Get porcentaje.
	 */
	public double getPorcentaje() {
		return porcentaje;
	}

	/**
	 * Set porcentaje.
	 * 
	 * @param _porcentaje <code>double</code> with the value.
	 */
	public void setPorcentaje(double _porcentaje) {
		porcentaje = _porcentaje;
		porcentajeModified = true;
		porcentajeNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field porcentaje.
	 */
	public void setNullPorcentaje() {
		porcentaje = 0;
		porcentajeModified = true;
		porcentajeNull = true;
	}

	/**
	 * Sum all values of the field porcentaje.
	 */
	public static double sumPorcentaje(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"PORCENTAJE");
	}

	/**
	 * Indicates whether the value of porcentaje is null.
	 */
	public boolean isNullPorcentaje() {
		return porcentajeNull;
	}
	

	
	/**
	 * Get nContServicios.
	 */
	public long getNContServicios() {
		return nContServicios;
	}

	/**
	 * Set nContServicios.
	 * 
	 * @param _nContServicios <code>long</code> with the value.
	 */
	public void setNContServicios(long _nContServicios) {
		nContServicios = _nContServicios;
		nContServiciosModified = true;
		nContServiciosNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field nContServicios.
	 */
	public void setNullNContServicios() {
		nContServicios = 0;
		nContServiciosModified = true;
		nContServiciosNull = true;
	}

	/**
	 * Sum all values of the field nContServicios.
	 */
	public static double sumNContServicios(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"N_CONT_SERVICIOS");
	}

	/**
	 * Indicates whether the value of nContServicios is null.
	 */
	public boolean isNullNContServicios() {
		return nContServiciosNull;
	}
	

	
	/**
	 * Get nContservConceptos.
	 */
	public long getNContservConceptos() {
		return nContservConceptos;
	}

	/**
	 * Set nContservConceptos.
	 * 
	 * @param _nContservConceptos <code>long</code> with the value.
	 */
	public void setNContservConceptos(long _nContservConceptos) {
		nContservConceptos = _nContservConceptos;
		nContservConceptosModified = true;
		nContservConceptosNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field nContservConceptos.
	 */
	public void setNullNContservConceptos() {
		nContservConceptos = 0;
		nContservConceptosModified = true;
		nContservConceptosNull = true;
	}

	/**
	 * Sum all values of the field nContservConceptos.
	 */
	public static double sumNContservConceptos(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"N_CONTSERV_CONCEPTOS");
	}

	/**
	 * Indicates whether the value of nContservConceptos is null.
	 */
	public boolean isNullNContservConceptos() {
		return nContservConceptosNull;
	}
	

	
	/**
	 * Get nContServAlmac.
	 */
	public long getNContServAlmac() {
		return nContServAlmac;
	}

	/**
	 * Set nContServAlmac.
	 * 
	 * @param _nContServAlmac <code>long</code> with the value.
	 */
	public void setNContServAlmac(long _nContServAlmac) {
		nContServAlmac = _nContServAlmac;
		nContServAlmacModified = true;
		nContServAlmacNull = false;
	}

	/**
	 * Set internally the value <code>null</code> for the field nContServAlmac.
	 */
	public void setNullNContServAlmac() {
		nContServAlmac = 0;
		nContServAlmacModified = true;
		nContServAlmacNull = true;
	}

	/**
	 * Sum all values of the field nContServAlmac.
	 */
	public static double sumNContServAlmac(Connection _connection,String _where) throws SQLException  {
		return sumByCriteria(_connection,_where,"N_CONT_SERV_ALMAC");
	}

	/**
	 * Indicates whether the value of nContServAlmac is null.
	 */
	public boolean isNullNContServAlmac() {
		return nContServAlmacNull;
	}

	/**
	 * Makes a new CencmbContservPagosMonedas with the same attributes as this one.
	 * @return CencmbContservPagosMonedas new reference.
	 */
	public CencmbContservPagosMonedas copy() {
		CencmbContservPagosMonedas newObj = new CencmbContservPagosMonedas();
	
        if (nContservPagosMonedasNull) {
            newObj.setNullNContservPagosMonedas();
        } else {
			newObj.setNContservPagosMonedas(getNContservPagosMonedas());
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
	
        if (nContservPagosNull) {
            newObj.setNullNContservPagos();
        } else {
			newObj.setNContservPagos(getNContservPagos());
		}
	
        if (nMonedaNull) {
            newObj.setNullNMoneda();
        } else {
			newObj.setNMoneda(getNMoneda());
		}
	
        if (porcentajeNull) {
            newObj.setNullPorcentaje();
        } else {
			newObj.setPorcentaje(getPorcentaje());
		}
	
        if (nContServiciosNull) {
            newObj.setNullNContServicios();
        } else {
			newObj.setNContServicios(getNContServicios());
		}
	
        if (nContservConceptosNull) {
            newObj.setNullNContservConceptos();
        } else {
			newObj.setNContservConceptos(getNContservConceptos());
		}
	
        if (nContServAlmacNull) {
            newObj.setNullNContServAlmac();
        } else {
			newObj.setNContServAlmac(getNContServAlmac());
		}
	

		return newObj;
	}

	/**
	 * INSERT SQL Sentence.
	 */
	private static final String SQL_INSERT_ALL =
			"INSERT INTO CENCMB_CONTSERV_PAGOS_MONEDAS"
					+ "(N_CONTSERV_PAGOS_MONEDAS,N_USUARIO,FEC_HOR_ACT,N_CONTSERV_PAGOS,N_MONEDA,PORCENTAJE,N_CONT_SERVICIOS,N_CONTSERV_CONCEPTOS,N_CONT_SERV_ALMAC,OPTIMIST_LOCK)"
					+ " VALUES"
					+ "(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * DELETE SQL Sentence.
	 */
	private static final String SQL_DELETE =
			"DELETE FROM CENCMB_CONTSERV_PAGOS_MONEDAS WHERE N_CONTSERV_PAGOS_MONEDAS=? AND OPTIMIST_LOCK=?";
	/**
	 * SELECT SQL Sentence.
	 */
	private static final String SQL_READ =
			"SELECT * FROM CENCMB_CONTSERV_PAGOS_MONEDAS WHERE N_CONTSERV_PAGOS_MONEDAS=?";

	/**
	 * Insert this entity in the table.
	 * 
	 * => Only the modified fields are inserted, plus the optimistic lock.
	 * 
	 * @param _connection the connection to the database.
	 * @return <code>true</code> if there is no exception.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(174); /* Must estimate a value. */
		StringBuffer strValues = new StringBuffer(30); /* Must estimate also a value */
		char cFirstTime = ' ';
	

		if (nContservPagosMonedasModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONTSERV_PAGOS_MONEDAS").append('"');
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
		if (nContservPagosModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONTSERV_PAGOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nMonedaModified) {
			strColumns.append(cFirstTime).append('"').append("N_MONEDA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (porcentajeModified) {
			strColumns.append(cFirstTime).append('"').append("PORCENTAJE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nContServiciosModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONT_SERVICIOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nContservConceptosModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONTSERV_CONCEPTOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nContServAlmacModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONT_SERV_ALMAC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONTSERV_PAGOS_MONEDAS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (nContservPagosMonedasModified) {
				if (nContservPagosMonedasNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
				ps.setLong(iIndex,nContservPagosMonedas);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
				ps.setLong(iIndex,nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nContservPagosModified) {
				if (nContservPagosNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
				ps.setLong(iIndex,nContservPagos);
				}
				iIndex++;
			}
			if (nMonedaModified) {
				if (nMonedaNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
				ps.setLong(iIndex,nMoneda);
				}
				iIndex++;
			}
			if (porcentajeModified) {
				if (porcentajeNull) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
				ps.setDouble(iIndex,porcentaje);
				}
				iIndex++;
			}
			if (nContServiciosModified) {
				if (nContServiciosNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
				ps.setLong(iIndex,nContServicios);
				}
				iIndex++;
			}
			if (nContservConceptosModified) {
				if (nContservConceptosNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
				ps.setLong(iIndex,nContservConceptos);
				}
				iIndex++;
			}
			if (nContServAlmacModified) {
				if (nContServAlmacNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
				ps.setLong(iIndex,nContServAlmac);
				}
				iIndex++;
			}
			
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}

	

		}

		return true;
	}

	/**
	 * Insert this entity in the table.
	 * 
	 * => Must set all field's values.
	 * 
	 * @param _connection the connection to the database.
	 * @return <code>true</code> if there is no exception.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

        if (nContservPagosMonedasNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
				ps.setLong(iIndex,nContservPagosMonedas);
			}
			iIndex++;
        if (nUsuarioNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;
        if (fecHorActNull) {
            ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
			ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        }
			iIndex++;
        if (nContservPagosNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
				ps.setLong(iIndex,nContservPagos);
			}
			iIndex++;
        if (nMonedaNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
				ps.setLong(iIndex,nMoneda);
			}
			iIndex++;
        if (porcentajeNull) {
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } else {
				ps.setDouble(iIndex,porcentaje);
			}
			iIndex++;
        if (nContServiciosNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
				ps.setLong(iIndex,nContServicios);
			}
			iIndex++;
        if (nContservConceptosNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
				ps.setLong(iIndex,nContservConceptos);
			}
			iIndex++;
        if (nContServAlmacNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
				ps.setLong(iIndex,nContServAlmac);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		
		}

		return true;
	}

	/**
	 * Save this entity in the table.
	 * 
	 * => This is made with optimistic locking. 
	 * => nContservPagosMonedas and optimistLock are used to match.
	 * => Do not update the optimistLock by yourself.
	 * => Do not update the IDs.
	 * 
	 * @param _connection the connection to the database.
	 * @return <code>true</code> if there is no exception.
	 * @exception SQLException there is a problem accessing the database.
	 * @exception GcgcCorruptedRegisterException If no row matched the key and optimistic lock.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		char cFirstTime = ' ';
		StringBuffer strSet = new StringBuffer(194); /* Must estimate a value. */
		StringBuffer strSentence = null;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (nContservPagosMonedasModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("N_CONTSERV_PAGOS_MONEDAS").append("=?");
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
		}
		if (nContservPagosModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("N_CONTSERV_PAGOS").append("=?");
			cFirstTime = ',';
		}
		if (nMonedaModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("N_MONEDA").append("=?");
			cFirstTime = ',';
		}
		if (porcentajeModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("PORCENTAJE").append("=?");
			cFirstTime = ',';
		}
		if (nContServiciosModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("N_CONT_SERVICIOS").append("=?");
			cFirstTime = ',';
		}
		if (nContservConceptosModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("N_CONTSERV_CONCEPTOS").append("=?");
			cFirstTime = ',';
		}
		if (nContServAlmacModified) {
			hasColumnToUpdate = true;
			strSet.append(cFirstTime).append("N_CONT_SERV_ALMAC").append("=?");
			cFirstTime = ',';
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?"); // always modified

		if (hasColumnToUpdate) {
			strSentence = new StringBuffer(94 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONTSERV_PAGOS_MONEDAS SET ").append(strSet).append(
				" WHERE N_CONTSERV_PAGOS_MONEDAS=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;

			try {
				ps = _connection.prepareStatement(strSentence.toString());

				if (nContservPagosMonedasModified) {
					if (nContservPagosMonedasNull) {
						ps.setNull(iIndex++,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex++,nContservPagosMonedas);
					}
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						ps.setNull(iIndex++,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex++,nUsuario);
					}
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						ps.setNull(iIndex++,java.sql.Types.DATE);
					} else {
					ps.setTimestamp(iIndex++,new java.sql.Timestamp(fecHorAct.getTime()));
					}
				}
				if (nContservPagosModified) {
					if (nContservPagosNull) {
						ps.setNull(iIndex++,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex++,nContservPagos);
					}
				}
				if (nMonedaModified) {
					if (nMonedaNull) {
						ps.setNull(iIndex++,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex++,nMoneda);
					}
				}
				if (porcentajeModified) {
					if (porcentajeNull) {
						ps.setNull(iIndex++,java.sql.Types.DOUBLE);
					} else {
					ps.setDouble(iIndex++,porcentaje);
					}
				}
				if (nContServiciosModified) {
					if (nContServiciosNull) {
						ps.setNull(iIndex++,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex++,nContServicios);
					}
				}
				if (nContservConceptosModified) {
					if (nContservConceptosNull) {
						ps.setNull(iIndex++,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex++,nContservConceptos);
					}
				}
				if (nContServAlmacModified) {
					if (nContServAlmacNull) {
						ps.setNull(iIndex++,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex++,nContServAlmac);
					}
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				
				ps.setLong(iIndex++,lNextOptimistLock); // OPTIMIST_LOCK in SET CLAUSE
				ps.setLong(iIndex++,nContservPagosMonedas);
				ps.setLong(iIndex,optimistLock);

				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PAGOS_MONEDAS");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
		
			
			}

			setOptimistLock(lNextOptimistLock);

	
			

		}

		return true;
	}

	/**
	 * Deletes this entity from the database.
	 * 
	 * => It uses optimistic locking based in nContservPagosMonedas and optimistLock.
	 * 
	 * @param _connection the connection to the database.
	 * @return <code>true</code> if there is no exception.
	 * @exception SQLException there is a problem accessing the database.
	 * @exception GcgcCorruptedRegisterException When OPTIMIST_LOCK has changed.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nContservPagosMonedas);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

			if (ps.executeUpdate() == 0) {
				// OPTIMIST LOCK Failed!
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PAGOS_MONEDAS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}


		}

		return true;
	}

	/**
	 * Loads a CencmbContservPagosMonedas from the database.
	 * @param _connection the connection to the database.
	 * @param _nContservPagosMonedas <code>long</code> to indicate the value of the key. 
	 * @return CencmbContservPagosMonedas reference to the entity, or <code>null</code> if not found.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public static CencmbContservPagosMonedas read(Connection _connection, long _nContservPagosMonedas) throws SQLException {
		CencmbContservPagosMonedas refCencmbContservPagosMonedas = new CencmbContservPagosMonedas();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		/* Key definition */

		ps = _connection.prepareStatement(CencmbContservPagosMonedas.SQL_READ);
		ps.setLong(iIndex,_nContservPagosMonedas);
		iIndex++;

		rs = ps.executeQuery();

		if (rs.next()) {
			refCencmbContservPagosMonedas.loadResultSet(rs);
		} else {
			refCencmbContservPagosMonedas = null;
		}

		ps.close();

		return refCencmbContservPagosMonedas;
	}

	/**
	 * Load data of this bean from the current row of a resultset.
	 * @param _rs <code>ResultSet</code> already executed.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nContservPagosMonedas = _rs.getLong("N_CONTSERV_PAGOS_MONEDAS");
		nContservPagosMonedasNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nContservPagos = _rs.getLong("N_CONTSERV_PAGOS");
		nContservPagosNull = _rs.wasNull();
		nMoneda = _rs.getLong("N_MONEDA");
		nMonedaNull = _rs.wasNull();
		porcentaje = _rs.getDouble("PORCENTAJE");
		porcentajeNull = _rs.wasNull();
		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		nContServiciosNull = _rs.wasNull();
		nContservConceptos = _rs.getLong("N_CONTSERV_CONCEPTOS");
		nContservConceptosNull = _rs.wasNull();
		nContServAlmac = _rs.getLong("N_CONT_SERV_ALMAC");
		nContServAlmacNull = _rs.wasNull();
	}

	/**
	 * Returns a Vector of CencmbContservPagosMonedas representing the result set of a query.
	 * @param _connection the connection to the database.
	 * @param _where condition for the select.
	 * @param _sort condition for the order by.
	 * @return a vector with all the occurences of the criteria.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONTSERV_PAGOS_MONEDAS ";
		ResultSet ls_rs;
		CencmbContservPagosMonedas myCencmbContservPagosMonedas;
		Statement myStatement;
		Vector myCencmbContservPagosMonedases;

		if ((_where != null) && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		myCencmbContservPagosMonedases = new Vector();
		while (ls_rs.next()) {
			myCencmbContservPagosMonedas = new CencmbContservPagosMonedas();
			myCencmbContservPagosMonedas.loadResultSet(ls_rs);
			myCencmbContservPagosMonedases.addElement(myCencmbContservPagosMonedas);
		}
		ls_rs.close();
		myStatement.close();

		return myCencmbContservPagosMonedases;
	}

	/**
	 * Returns the number of elements accomplishing where criteria.
	 * @param _connection the connection to the database.
	 * @param _where condition for the select.
	 * @return number of elements that accomplish the condition.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_PAGOS_MONEDAS ";
		ResultSet ls_rs;
		Statement myStatement;
		long ll_recordCount;

		if ((_where != null) && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Returns the sumatory of a field in the table, depending of the criteria.
	 * @param _connection the connection to the database.
	 * @param _where condition for the select.
	 * @param _columnName column's name.
	 * @return sumatory of the column.
	 * @exception SQLException there is a problem accessing the database.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY"
				+ " FROM CENCMB_CONTSERV_PAGOS_MONEDAS ";
		ResultSet ls_rs;
		Statement myStatement;
		double ld_sumatory;

		if ((_where != null) && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Returns the results of a function in the table, depending of the criteria.
	 * @param _connection the connection to the database.
	 * @param _where condition for the select.
	 * @param _columnName column's name.
	 * @param _function name of the function.
	 * @return result of the function.
	 * @exception SQLException there is a problem accessing the database.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION"
				+ " FROM CENCMB_CONTSERV_PAGOS_MONEDAS ";
		ResultSet ls_rs;
		Statement myStatement;
		Object obj_result = null;

		if ((_where != null) && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Returns the maximum value of a column for a criteria.
	 * @param _connection the connection to the database.
	 * @param _where condition for the select.
	 * @param _columnName column's name.
	 * @return maximum value in the criteria.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Returns the minimum value of a column for a criteria.
	 * @param _connection the connection to the database.
	 * @param _where condition for the select.
	 * @param _columnName column's name.
	 * @return minimum value in the criteria.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Generate a new ID for the table from its sequence.
	 * @param _connection the connection to the database.
	 * @exception SQLException there is a problem accessing the database.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CONTSERV_PAGOS_MONE.NEXTVAL FROM DUAL");

			if (rs.next()) {
				setNContservPagosMonedas(rs.getLong(1));
			}

			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}

	
		}
	}

	/**
	 * Generate a new ID for the table with a connection from the pool.
	 * @exception SQLException there is a problem accessing the database.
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
}
