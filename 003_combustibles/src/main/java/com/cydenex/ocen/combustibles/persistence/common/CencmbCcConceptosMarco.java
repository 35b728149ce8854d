package com.cydenex.ocen.combustibles.persistence.common;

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
 * Class CencmbCcConceptosMarco for table "CENCMB_CC_CONCEPTOS_MARCO".
 */
public class CencmbCcConceptosMarco {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CC_CONCEPTOS_MARCO(N_CC_CONCEPTOS_MARCO,N_USUARIO,FEC_HOR_ACT,N_CC_PRECIOS_UNITARIOS,N_CONCEPTOS_MARCO,VALORACION_ECONOMICA,PRECIO_UNITARIO,TIPO_FACTURACION,COD_CENTRAL,COD_ALMACEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENCMB_CC_CONCEPTOS_MARCO WHERE N_CC_CONCEPTOS_MARCO=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENCMB_CC_CONCEPTOS_MARCO WHERE N_CC_CONCEPTOS_MARCO=?";

	private long nCcConceptosMarco;

	private boolean nCcConceptosMarcoNull = true;

	private boolean nCcConceptosMarcoModified = false;

	private long nUsuario;

	private boolean nUsuarioNull = true;

	private boolean nUsuarioModified = false;

	private Date fecHorAct;

	private boolean fecHorActNull = true;

	private boolean fecHorActModified = false;

	private long optimistLock;

	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	private long nCcPreciosUnitarios;

	private boolean nCcPreciosUnitariosNull = true;

	private boolean nCcPreciosUnitariosModified = false;

	private long nConceptosMarco;

	private boolean nConceptosMarcoNull = true;

	private boolean nConceptosMarcoModified = false;

	private double valoracionEconomica;

	private boolean valoracionEconomicaNull = true;

	private boolean valoracionEconomicaModified = false;

	private double precioUnitario;

	private boolean precioUnitarioNull = true;

	private boolean precioUnitarioModified = false;

	private String tipoFacturacion;

	private boolean tipoFacturacionNull = true;

	private boolean tipoFacturacionModified = false;

	private long codCentral;

	private boolean codCentralNull = true;

	private boolean codCentralModified = false;

	private long codAlmacen;

	private boolean codAlmacenNull = true;

	private boolean codAlmacenModified = false;

	/**
	 * Get the field nCcConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field nCcConceptosMarco.
	 */
	public long getNCcConceptosMarco() {
		return nCcConceptosMarco;
	}

	/**
	 * Set the field nCcConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _nCcConceptosMarco  The value for the field nCcConceptosMarco.
	 */
	public void setNCcConceptosMarco(long _nCcConceptosMarco) {
		nCcConceptosMarco = _nCcConceptosMarco;
		nCcConceptosMarcoModified = true;
		nCcConceptosMarcoNull = false;
	}

	/**
	 * Set to null the field nCcConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullNCcConceptosMarco() {
		nCcConceptosMarco = 0;
		nCcConceptosMarcoModified = true;
		nCcConceptosMarcoNull = true;
	}

	/**
	 * Sum the field NCcConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumNCcConceptosMarco(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CC_CONCEPTOS_MARCO");
	}

	/**
	 * Returns if the field nCcConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullNCcConceptosMarco() {
		return nCcConceptosMarcoNull;
	}

	/**
	 * Get the field nUsuario of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field nUsuario.
	 */
	public long getNUsuario() {
		return nUsuario;
	}

	/**
	 * Set the field nUsuario of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _nUsuario  The value for the field nUsuario.
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Set to null the field nUsuario of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Sum the field NUsuario of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Returns if the field nUsuario of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/**
	 * Get the field fecHorAct of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field fecHorAct.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Set the field fecHorAct of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _fecHorAct  The value for the field fecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Set the field fecHorAct of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _fecHorAct  The value for the field fecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Set to null the field fecHorAct of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Returns if the field fecHorAct of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Get the field optimistLock of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field optimistLock.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Set the field optimistLock of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _optimistLock  The value for the field optimistLock.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set to null the field optimistLock of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum the field OptimistLock of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns if the field optimistLock of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Get the field nCcPreciosUnitarios of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field nCcPreciosUnitarios.
	 */
	public long getNCcPreciosUnitarios() {
		return nCcPreciosUnitarios;
	}

	/**
	 * Set the field nCcPreciosUnitarios of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _nCcPreciosUnitarios  The value for the field nCcPreciosUnitarios.
	 */
	public void setNCcPreciosUnitarios(long _nCcPreciosUnitarios) {
		nCcPreciosUnitarios = _nCcPreciosUnitarios;
		nCcPreciosUnitariosModified = true;
		nCcPreciosUnitariosNull = false;
	}

	/**
	 * Set to null the field nCcPreciosUnitarios of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullNCcPreciosUnitarios() {
		nCcPreciosUnitarios = 0;
		nCcPreciosUnitariosModified = true;
		nCcPreciosUnitariosNull = true;
	}

	/**
	 * Sum the field NCcPreciosUnitarios of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumNCcPreciosUnitarios(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CC_PRECIOS_UNITARIOS");
	}

	/**
	 * Returns if the field nCcPreciosUnitarios of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullNCcPreciosUnitarios() {
		return nCcPreciosUnitariosNull;
	}

	/**
	 * Get the field nConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field nConceptosMarco.
	 */
	public long getNConceptosMarco() {
		return nConceptosMarco;
	}

	/**
	 * Set the field nConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _nConceptosMarco  The value for the field nConceptosMarco.
	 */
	public void setNConceptosMarco(long _nConceptosMarco) {
		nConceptosMarco = _nConceptosMarco;
		nConceptosMarcoModified = true;
		nConceptosMarcoNull = false;
	}

	/**
	 * Set to null the field nConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullNConceptosMarco() {
		nConceptosMarco = 0;
		nConceptosMarcoModified = true;
		nConceptosMarcoNull = true;
	}

	/**
	 * Sum the field NConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumNConceptosMarco(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
	}

	/**
	 * Returns if the field nConceptosMarco of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullNConceptosMarco() {
		return nConceptosMarcoNull;
	}

	/**
	 * Get the field valoracionEconomica of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field valoracionEconomica.
	 */
	public double getValoracionEconomica() {
		return valoracionEconomica;
	}

	/**
	 * Set the field valoracionEconomica of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _valoracionEconomica  The value for the field valoracionEconomica.
	 */
	public void setValoracionEconomica(double _valoracionEconomica) {
		valoracionEconomica = _valoracionEconomica;
		valoracionEconomicaModified = true;
		valoracionEconomicaNull = false;
	}

	/**
	 * Set to null the field valoracionEconomica of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullValoracionEconomica() {
		valoracionEconomica = 0;
		valoracionEconomicaModified = true;
		valoracionEconomicaNull = true;
	}

	/**
	 * Sum the field ValoracionEconomica of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumValoracionEconomica(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VALORACION_ECONOMICA");
	}

	/**
	 * Returns if the field valoracionEconomica of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullValoracionEconomica() {
		return valoracionEconomicaNull;
	}

	/**
	 * Get the field precioUnitario of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field precioUnitario.
	 */
	public double getPrecioUnitario() {
		return precioUnitario;
	}

	/**
	 * Set the field precioUnitario of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _precioUnitario  The value for the field precioUnitario.
	 */
	public void setPrecioUnitario(double _precioUnitario) {
		precioUnitario = _precioUnitario;
		precioUnitarioModified = true;
		precioUnitarioNull = false;
	}

	/**
	 * Set to null the field precioUnitario of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullPrecioUnitario() {
		precioUnitario = 0;
		precioUnitarioModified = true;
		precioUnitarioNull = true;
	}

	/**
	 * Sum the field PrecioUnitario of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumPrecioUnitario(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PRECIO_UNITARIO");
	}

	/**
	 * Returns if the field precioUnitario of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullPrecioUnitario() {
		return precioUnitarioNull;
	}

	/**
	 * Get the field tipoFacturacion of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field tipoFacturacion.
	 */
	public String getTipoFacturacion() {
		if (tipoFacturacion == null) {
			return "";
		}

		if (tipoFacturacion.equals("null")) {
			return "";
		}
		return tipoFacturacion;
	}

	/**
	 * Set the field tipoFacturacion of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _tipoFacturacion  The value for the field tipoFacturacion.
	 */
	public void setTipoFacturacion(String _tipoFacturacion) {
		tipoFacturacion = _tipoFacturacion;
		tipoFacturacionModified = true;
		tipoFacturacionNull = tipoFacturacion == null;
	}

	/**
	 * Set to null the field tipoFacturacion of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullTipoFacturacion() {
		tipoFacturacion = null;
		tipoFacturacionModified = true;
		tipoFacturacionNull = true;
	}

	/**
	 * Returns if the field tipoFacturacion of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullTipoFacturacion() {
		return tipoFacturacionNull;
	}

	/**
	 * Get the field codCentral of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field codCentral.
	 */
	public long getCodCentral() {
		return codCentral;
	}

	/**
	 * Set the field codCentral of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _codCentral  The value for the field codCentral.
	 */
	public void setCodCentral(long _codCentral) {
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

	/**
	 * Set to null the field codCentral of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullCodCentral() {
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}

	/**
	 * Sum the field CodCentral of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumCodCentral(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	/**
	 * Returns if the field codCentral of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullCodCentral() {
		return codCentralNull;
	}

	/**
	 * Get the field codAlmacen of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @return The value of the field codAlmacen.
	 */
	public long getCodAlmacen() {
		return codAlmacen;
	}

	/**
	 * Set the field codAlmacen of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _codAlmacen  The value for the field codAlmacen.
	 */
	public void setCodAlmacen(long _codAlmacen) {
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = false;
	}

	/**
	 * Set to null the field codAlmacen of the table CENCMB_CC_CONCEPTOS_MARCO.
	 */
	public void setNullCodAlmacen() {
		codAlmacen = 0;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}

	/**
	 * Sum the field CodAlmacen of the table CENCMB_CC_CONCEPTOS_MARCO.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _where The where filter used in the sum.
	 * @return The result of the sum method.
	 * @throws SQLException An SQL error ocurred.
	 */
	public static double sumCodAlmacen(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_ALMACEN");
	}

	/**
	 * Returns if the field codAlmacen of the table CENCMB_CC_CONCEPTOS_MARCO is null.
	 * 
	 * @return <code>true</code> if the field is null, <code>false</code> if not.
	 */
	public boolean isNullCodAlmacen() {
		return codAlmacenNull;
	}

	/**
	 * Create a new CencmbCcConceptosMarco with the same data as this object.
	 * 
	 * @return A clone of this object.
	 */
	public CencmbCcConceptosMarco copy() {
		CencmbCcConceptosMarco newObj = new CencmbCcConceptosMarco();
		if (nCcConceptosMarcoNull) {
			newObj.setNullNCcConceptosMarco();
		} else {
			newObj.setNCcConceptosMarco(getNCcConceptosMarco());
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
		if (nCcPreciosUnitariosNull) {
			newObj.setNullNCcPreciosUnitarios();
		} else {
			newObj.setNCcPreciosUnitarios(getNCcPreciosUnitarios());
		}
		if (nConceptosMarcoNull) {
			newObj.setNullNConceptosMarco();
		} else {
			newObj.setNConceptosMarco(getNConceptosMarco());
		}
		if (valoracionEconomicaNull) {
			newObj.setNullValoracionEconomica();
		} else {
			newObj.setValoracionEconomica(getValoracionEconomica());
		}
		if (precioUnitarioNull) {
			newObj.setNullPrecioUnitario();
		} else {
			newObj.setPrecioUnitario(getPrecioUnitario());
		}
		if (tipoFacturacionNull) {
			newObj.setNullTipoFacturacion();
		} else {
			newObj.setTipoFacturacion(getTipoFacturacion());
		}
		if (codCentralNull) {
			newObj.setNullCodCentral();
		} else {
			newObj.setCodCentral(getCodCentral());
		}
		if (codAlmacenNull) {
			newObj.setNullCodAlmacen();
		} else {
			newObj.setCodAlmacen(getCodAlmacen());
		}
		return newObj;
	}

	/**
	 * Reset the modified flags of the columns.
	 */
	protected void resetModifiedFlags() {
		nCcConceptosMarcoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nCcPreciosUnitariosModified = false;
		nConceptosMarcoModified = false;
		valoracionEconomicaModified = false;
		precioUnitarioModified = false;
		tipoFacturacionModified = false;
		codCentralModified = false;
		codAlmacenModified = false;
	}

	/**
	 * Set all the modified flags of the columns.
	 */
	protected void setModifiedFlags() {
		nCcConceptosMarcoModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nCcPreciosUnitariosModified = true;
		nConceptosMarcoModified = true;
		valoracionEconomicaModified = true;
		precioUnitarioModified = true;
		tipoFacturacionModified = true;
		codCentralModified = true;
		codAlmacenModified = true;
	}

	/**
	 * Create a new row in the database for this object.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @return <code>true</code> if the row was inserted, <code>false</code> if not.
	 * @throws SQLException An SQL error ocurred.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(198);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (nCcConceptosMarcoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CC_CONCEPTOS_MARCO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nCcPreciosUnitariosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CC_PRECIOS_UNITARIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nConceptosMarcoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONCEPTOS_MARCO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valoracionEconomicaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALORACION_ECONOMICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (precioUnitarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRECIO_UNITARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoFacturacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_FACTURACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAlmacenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALMACEN");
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
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CC_CONCEPTOS_MARCO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nCcConceptosMarcoModified) {
				if (nCcConceptosMarcoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nCcConceptosMarco);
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
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nCcPreciosUnitariosModified) {
				if (nCcPreciosUnitariosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nCcPreciosUnitarios);
				}
				iIndex++;
			}
			if (nConceptosMarcoModified) {
				if (nConceptosMarcoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nConceptosMarco);
				}
				iIndex++;
			}
			if (valoracionEconomicaModified) {
				if (valoracionEconomicaNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valoracionEconomica);
				}
				iIndex++;
			}
			if (precioUnitarioModified) {
				if (precioUnitarioNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, precioUnitario);
				}
				iIndex++;
			}
			if (tipoFacturacionModified) {
				if (tipoFacturacionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoFacturacion);
				}
				iIndex++;
			}
			if (codCentralModified) {
				if (codCentralNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codCentral);
				}
				iIndex++;
			}
			if (codAlmacenModified) {
				if (codAlmacenNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codAlmacen);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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
	 * Create a new row in the database for this object, inserting all the columns.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @return <code>true</code> if the row was inserted, <code>false</code> if not.
	 * @throws SQLException An SQL error ocurred.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nCcConceptosMarcoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nCcConceptosMarco);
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
			if (nCcPreciosUnitariosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nCcPreciosUnitarios);
			}
			iIndex++;
			if (nConceptosMarcoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nConceptosMarco);
			}
			iIndex++;
			if (valoracionEconomicaNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valoracionEconomica);
			}
			iIndex++;
			if (precioUnitarioNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, precioUnitario);
			}
			iIndex++;
			if (tipoFacturacionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoFacturacion);
			}
			iIndex++;
			if (codCentralNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codCentral);
			}
			iIndex++;
			if (codAlmacenNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codAlmacen);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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
	 * Update in the database the registry corresponding to this object.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @return <code>true</code> if the row was updated, <code>false</code> if not.
	 * @throws SQLException An SQL error ocurred.
	 * @throws GcgcCorruptedRegisterException Another user has modified the register.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement psUpdate = null;
		StringBuffer strSet = new StringBuffer(220);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (nCcConceptosMarcoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CC_CONCEPTOS_MARCO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nCcPreciosUnitariosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CC_PRECIOS_UNITARIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nConceptosMarcoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTOS_MARCO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valoracionEconomicaModified) {
			strSet.append(cFirstTime);
			strSet.append("VALORACION_ECONOMICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (precioUnitarioModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_UNITARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoFacturacionModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_FACTURACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENCMB_CC_CONCEPTOS_MARCO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CC_CONCEPTOS_MARCO=? AND OPTIMIST_LOCK=?");
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nCcConceptosMarcoModified) {
					if (nCcConceptosMarcoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nCcConceptosMarco);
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
				if (nCcPreciosUnitariosModified) {
					if (nCcPreciosUnitariosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nCcPreciosUnitarios);
					}
					iIndex++;
				}
				if (nConceptosMarcoModified) {
					if (nConceptosMarcoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nConceptosMarco);
					}
					iIndex++;
				}
				if (valoracionEconomicaModified) {
					if (valoracionEconomicaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valoracionEconomica);
					}
					iIndex++;
				}
				if (precioUnitarioModified) {
					if (precioUnitarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioUnitario);
					}
					iIndex++;
				}
				if (tipoFacturacionModified) {
					if (tipoFacturacionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, tipoFacturacion);
					}
					iIndex++;
				}
				if (codCentralModified) {
					if (codCentralNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codCentral);
					}
					iIndex++;
				}
				if (codAlmacenModified) {
					if (codAlmacenNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codAlmacen);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nCcConceptosMarco);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CC_CONCEPTOS_MARCO");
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
	 * Delete in the database the registry corresponding to this object.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @return <code>true</code> if the row was deleted, <code>false</code> if not.
	 * @throws SQLException An SQL error ocurred.
	 * @throws GcgcCorruptedRegisterException Another user has modified the register.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nCcConceptosMarco);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CC_CONCEPTOS_MARCO");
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
	 * Return a CencmbCcConceptosMarco with the specified values.
	 * 
	 * @param _connection The connection to be used by this method.
	 * @param _nCcConceptosMarco The value of nCcConceptosMarco used to extract the data.
	 * @return The object, or <code>null</code> if it does not exists.
	 */
	public static CencmbCcConceptosMarco read(Connection _connection, long _nCcConceptosMarco) throws java.sql.SQLException {
		CencmbCcConceptosMarco refCencmbCcConceptosMarco = new CencmbCcConceptosMarco();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nCcConceptosMarco);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbCcConceptosMarco.loadResultSet(rs);
		} else {
			refCencmbCcConceptosMarco = null;
		}
		ps.close();
		return refCencmbCcConceptosMarco;
	}

	/**
	 * Loads the object using the specified ResultSet.
	 * 
	 * @param _rs The ResultSet with the data which will be used to load the object.
	 * @throws SQLException An SQLException has ocurred.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		nCcConceptosMarco = _rs.getLong("N_CC_CONCEPTOS_MARCO");
		nCcConceptosMarcoNull = _rs.wasNull();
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
		nCcPreciosUnitarios = _rs.getLong("N_CC_PRECIOS_UNITARIOS");
		nCcPreciosUnitariosNull = _rs.wasNull();
		nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
		nConceptosMarcoNull = _rs.wasNull();
		valoracionEconomica = _rs.getDouble("VALORACION_ECONOMICA");
		valoracionEconomicaNull = _rs.wasNull();
		precioUnitario = _rs.getDouble("PRECIO_UNITARIO");
		precioUnitarioNull = _rs.wasNull();
		tipoFacturacion = _rs.getString("TIPO_FACTURACION");
		tipoFacturacionNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Returns a Vector with all the data for those records of the table CENCMB_CC_CONCEPTOS_MARCO that comply with the
	 * specified criteria.
	 * 
	 * @param _connection The connection to be used this method.
	 * @param _where The SQL filter of the query.
	 * @param _sort The SQL sorting fields of the query.
	 * 
	 * @return The Vector with the records of the table that comply with the criteria.
	 * 
	 * @exception SQLException An SQLException has ocurred.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_CC_CONCEPTOS_MARCO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CencmbCcConceptosMarco myCencmbCcConceptosMarco;
		Vector myCencmbCcConceptosMarcoes = new Vector();
		while (ls_rs.next()) {
			myCencmbCcConceptosMarco = new CencmbCcConceptosMarco();
			myCencmbCcConceptosMarco.loadResultSet(ls_rs);
			myCencmbCcConceptosMarcoes.addElement(myCencmbCcConceptosMarco);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbCcConceptosMarcoes;
	}

	/**
	 * Returns an iterator over the records of the table CENCMB_CC_CONCEPTOS_MARCO that comply with the
	 * specified criteria.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where The SQL filter of the query.
	 * @param _sort The SQL sorting fields of the query.
	 * 
	 * @return The ISQLIterator with the records of the table that comply with the criteria.
	 * 
	 * @exception SQLException An SQLException has ocurred.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_CC_CONCEPTOS_MARCO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbCcConceptosMarcoes = new SQLIterator(ls_rs);
		return itCencmbCcConceptosMarcoes;
	}

	/**
	 * Returns the number of records that comply with the specified criteria.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where The SQL filter.
	 * 
	 * @return The number of records that comply with the filter.
	 * 
	 * @exception SQLException An SQLException has ocurred.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CC_CONCEPTOS_MARCO ";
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

	/**
	 * Returns the sum of a column for those records that comply with the specified criteria.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where The SQL filter.
	 * @param _columnName The name of the column to sum.
	 * 
	 * @return The sum of the column <code>_columnName</code> for those records that comply with the filter.
	 * 
	 * @exception SQLException An SQLException has ocurred.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CC_CONCEPTOS_MARCO ";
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

	/**
	 * Executes an SQL function on a column for those records that comply with the specified criteria.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where The SQL filter.
	 * @param _columnName The name of the column to calculate.
	 * @param _function The function to apply to the column.
	 * 
	 * @return The result of the function applied to the column <code>_columnName</code> for those records that comply with
	 *         the filter.
	 * 
	 * @exception SQLException An SQLException has ocurred.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CC_CONCEPTOS_MARCO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
			if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Executes the SQL function MAX on a column for those records that comply with the specified criteria.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where The SQL filter.
	 * @param _columnName The name of the column to calculate.
	 * 
	 * @return The max value in the column <code>_columnName</code> for those records that comply with the filter.
	 * 
	 * @exception SQLException An SQLException has ocurred.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Executes the SQL function MIN on a column for those records that comply with the specified criteria.
	 * 
	 * @param _connection The connection to be used.
	 * @param _where The SQL filter.
	 * @param _columnName The name of the column to calculate.
	 * 
	 * @return The min value in the column <code>_columnName</code> for those records that comply with the filter.
	 * 
	 * @exception SQLException An SQLException has ocurred.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generate a new key for the column nCcConceptosMarco of the object.
	 * 
	 * @param _connection The connection to be used.
	 * 
	 * @exception SQLException An SQLException has ocurred.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setNCcConceptosMarco(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
			"CENCMB_SEQ_CC_CONCEPTOS_MARCO",
			this.getClass().getName(),
			_connection));
	}

	/**
	 * Generate a new key for the column nCcConceptosMarco of the object.
	 */
	public void newId() throws java.sql.SQLException {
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
	 * An iterator used to retrieve the result of a query.
	 */
	protected static class SQLIterator
		implements ISQLIterator {

		ResultSet rs;

		boolean ne;

		public SQLIterator(ResultSet _rs)
			throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Return <code>true</code> if more records must be returned, <code>false</code> otherwise.
		 * 
		 * @return <code>true</code> if more records must be returned, <code>false</code> otherwise.
		 * 
		 * @exception SQLException An SQLException has ocurred.
		 */
		@Override
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Returns the next record.
		 * 
		 * @return The next CencmbCcConceptosMarco of the iteration.
		 * @exception SQLException An SQLException has ocurred.
		 */
		@Override
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbCcConceptosMarco myCencmbCcConceptosMarco = new CencmbCcConceptosMarco();
				myCencmbCcConceptosMarco.loadResultSet(rs);
				ne = rs.next();
				return myCencmbCcConceptosMarco;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the iterator.
		 * 
		 * @exception SQLException An SQLException has ocurred.
		 */
		@Override
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
