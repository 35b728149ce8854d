package com.cydenex.ocen.combustibles.persistence.budgets;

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

public class CencmbPptCfgPresup {

	/* ********		Columns		******** */

	private long idCfgPresup;
	private boolean idCfgPresupNull = true;
	private boolean idCfgPresupModified = false;;

	private String codCfgPresup;
	private boolean codCfgPresupNull = true;
	private boolean codCfgPresupModified = false;;

	private String desCfgPresup;
	private boolean desCfgPresupNull = true;
	private boolean desCfgPresupModified = false;;

	private long anyo;
	private boolean anyoNull = true;
	private boolean anyoModified = false;;

	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;;

	private String codTipoDesglose;
	private boolean codTipoDesgloseNull = true;
	private boolean codTipoDesgloseModified = false;;

	private String codTipoReparto;
	private boolean codTipoRepartoNull = true;
	private boolean codTipoRepartoModified = false;;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;;

	private String codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;;

	private String codTipoCarga;
	private boolean codTipoCargaNull = true;
	private boolean codTipoCargaModified = false;;

	private String codTipoServicios;
	private boolean codTipoServiciosNull = true;
	private boolean codTipoServiciosModified = false;;

	/* ********		SQL Sentences		******** */

	/**
* Standard Sql Insert Statement
*/
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CFG_PRESUP(ID_CFG_PRESUP,COD_CFG_PRESUP,DES_CFG_PRESUP,ANYO,COD_ESTADO,COD_TIPO_DESGLOSE,COD_TIPO_REPARTO,N_USUARIO,FEC_HOR_ACT,COD_EMPRESA,COD_TIPO_CARGA,COD_TIPO_SERVICIOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
* Standard Sql Delete Statement
*/
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CFG_PRESUP WHERE ID_CFG_PRESUP=? AND OPTIMIST_LOCK=?";

	/**
* Standard Sql Select Statement
*/
	private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CFG_PRESUP WHERE ID_CFG_PRESUP=?";

/* ********		Properties		******** */


	/**
	 * Get 'ID_CFG_PRESUP'.
	 *
	 * @return	'ID_CFG_PRESUP'
	 */
	public long getIdCfgPresup() {
		return idCfgPresup;
	}
	/**
	 * Set 'ID_CFG_PRESUP'.
	 *
	 * @param _idCfgPresup	'ID_CFG_PRESUP'.
	 */
	public void setIdCfgPresup(long _idCfgPresup) {
		idCfgPresup = _idCfgPresup;
		idCfgPresupModified = true;
		idCfgPresupNull = false;
	}
	/**
	 * Set 'ID_CFG_PRESUP' to null.
	 */
	public void setNullIdCfgPresup() {
		idCfgPresup = 0;
		idCfgPresupModified = true;
		idCfgPresupNull = true;
	}
	public static double sumIdCfgPresup(Connection _connection, String _where) throws SQLException {
               return CencmbPptCfgPresup.sumByCriteria(_connection, _where, "ID_CFG_PRESUP");
        }

	/**
	 * Test if 'ID_CFG_PRESUP' is null.
	 *
	 * @return	true if 'ID_CFG_PRESUP' is not set to any value.
	 */
	public boolean isNullIdCfgPresup() {
		return idCfgPresupNull;
	}



	/**
	 * Get 'COD_CFG_PRESUP'.
	 *
	 * @return	'COD_CFG_PRESUP'
	 */
	public String getCodCfgPresup() {
		if (codCfgPresup == null) {
			return "";
		}
		if (codCfgPresup.equals("null")) {
			return "";
		} else {
			return codCfgPresup;
		}
	}
	/**
	 * Set 'COD_CFG_PRESUP'.
	 *
	 * @param _codCfgPresup	'COD_CFG_PRESUP'.
	 */
	public void setCodCfgPresup(String _codCfgPresup) {
		codCfgPresup = _codCfgPresup;
		codCfgPresupModified = true;
		codCfgPresupNull = (codCfgPresup == null);
	}
	/**
	 * Set 'COD_CFG_PRESUP' to null.
	 */
	public void setNullCodCfgPresup() {
		codCfgPresup = null;
		codCfgPresupModified = true;
		codCfgPresupNull = true;
	}

	/**
	 * Test if 'COD_CFG_PRESUP' is null.
	 *
	 * @return	true if 'COD_CFG_PRESUP' is not set to any value.
	 */
	public boolean isNullCodCfgPresup() {
		return codCfgPresupNull;
	}



	/**
	 * Get 'DES_CFG_PRESUP'.
	 *
	 * @return	'DES_CFG_PRESUP'
	 */
	public String getDesCfgPresup() {
		if (desCfgPresup == null) {
			return "";
		}
		if (desCfgPresup.equals("null")) {
			return "";
		} else {
			return desCfgPresup;
		}
	}
	/**
	 * Set 'DES_CFG_PRESUP'.
	 *
	 * @param _desCfgPresup	'DES_CFG_PRESUP'.
	 */
	public void setDesCfgPresup(String _desCfgPresup) {
		desCfgPresup = _desCfgPresup;
		desCfgPresupModified = true;
		desCfgPresupNull = (desCfgPresup == null);
	}
	/**
	 * Set 'DES_CFG_PRESUP' to null.
	 */
	public void setNullDesCfgPresup() {
		desCfgPresup = null;
		desCfgPresupModified = true;
		desCfgPresupNull = true;
	}

	/**
	 * Test if 'DES_CFG_PRESUP' is null.
	 *
	 * @return	true if 'DES_CFG_PRESUP' is not set to any value.
	 */
	public boolean isNullDesCfgPresup() {
		return desCfgPresupNull;
	}



	/**
	 * Get 'ANYO'.
	 *
	 * @return	'ANYO'
	 */
	public long getAnyo() {
		return anyo;
	}
	/**
	 * Set 'ANYO'.
	 *
	 * @param _anyo	'ANYO'.
	 */
	public void setAnyo(long _anyo) {
		anyo = _anyo;
		anyoModified = true;
		anyoNull = false;
	}
	/**
	 * Set 'ANYO' to null.
	 */
	public void setNullAnyo() {
		anyo = 0;
		anyoModified = true;
		anyoNull = true;
	}
	public static double sumAnyo(Connection _connection, String _where) throws SQLException {
               return CencmbPptCfgPresup.sumByCriteria(_connection, _where, "ANYO");
        }

	/**
	 * Test if 'ANYO' is null.
	 *
	 * @return	true if 'ANYO' is not set to any value.
	 */
	public boolean isNullAnyo() {
		return anyoNull;
	}



	/**
	 * Get 'COD_ESTADO'.
	 *
	 * @return	'COD_ESTADO'
	 */
	public String getCodEstado() {
		if (codEstado == null) {
			return "";
		}
		if (codEstado.equals("null")) {
			return "";
		} else {
			return codEstado;
		}
	}
	/**
	 * Set 'COD_ESTADO'.
	 *
	 * @param _codEstado	'COD_ESTADO'.
	 */
	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}
	/**
	 * Set 'COD_ESTADO' to null.
	 */
	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	/**
	 * Test if 'COD_ESTADO' is null.
	 *
	 * @return	true if 'COD_ESTADO' is not set to any value.
	 */
	public boolean isNullCodEstado() {
		return codEstadoNull;
	}



	/**
	 * Get 'COD_TIPO_DESGLOSE'.
	 *
	 * @return	'COD_TIPO_DESGLOSE'
	 */
	public String getCodTipoDesglose() {
		if (codTipoDesglose == null) {
			return "";
		}
		if (codTipoDesglose.equals("null")) {
			return "";
		} else {
			return codTipoDesglose;
		}
	}
	/**
	 * Set 'COD_TIPO_DESGLOSE'.
	 *
	 * @param _codTipoDesglose	'COD_TIPO_DESGLOSE'.
	 */
	public void setCodTipoDesglose(String _codTipoDesglose) {
		codTipoDesglose = _codTipoDesglose;
		codTipoDesgloseModified = true;
		codTipoDesgloseNull = (codTipoDesglose == null);
	}
	/**
	 * Set 'COD_TIPO_DESGLOSE' to null.
	 */
	public void setNullCodTipoDesglose() {
		codTipoDesglose = null;
		codTipoDesgloseModified = true;
		codTipoDesgloseNull = true;
	}

	/**
	 * Test if 'COD_TIPO_DESGLOSE' is null.
	 *
	 * @return	true if 'COD_TIPO_DESGLOSE' is not set to any value.
	 */
	public boolean isNullCodTipoDesglose() {
		return codTipoDesgloseNull;
	}



	/**
	 * Get 'COD_TIPO_REPARTO'.
	 *
	 * @return	'COD_TIPO_REPARTO'
	 */
	public String getCodTipoReparto() {
		if (codTipoReparto == null) {
			return "";
		}
		if (codTipoReparto.equals("null")) {
			return "";
		} else {
			return codTipoReparto;
		}
	}
	/**
	 * Set 'COD_TIPO_REPARTO'.
	 *
	 * @param _codTipoReparto	'COD_TIPO_REPARTO'.
	 */
	public void setCodTipoReparto(String _codTipoReparto) {
		codTipoReparto = _codTipoReparto;
		codTipoRepartoModified = true;
		codTipoRepartoNull = (codTipoReparto == null);
	}
	/**
	 * Set 'COD_TIPO_REPARTO' to null.
	 */
	public void setNullCodTipoReparto() {
		codTipoReparto = null;
		codTipoRepartoModified = true;
		codTipoRepartoNull = true;
	}

	/**
	 * Test if 'COD_TIPO_REPARTO' is null.
	 *
	 * @return	true if 'COD_TIPO_REPARTO' is not set to any value.
	 */
	public boolean isNullCodTipoReparto() {
		return codTipoRepartoNull;
	}



	/**
	 * Get 'N_USUARIO'.
	 *
	 * @return	'N_USUARIO'
	 */
	public long getNUsuario() {
		return nUsuario;
	}
	/**
	 * Set 'N_USUARIO'.
	 *
	 * @param _nUsuario	'N_USUARIO'.
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	/**
	 * Set 'N_USUARIO' to null.
	 */
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
               return CencmbPptCfgPresup.sumByCriteria(_connection, _where, "N_USUARIO");
        }

	/**
	 * Test if 'N_USUARIO' is null.
	 *
	 * @return	true if 'N_USUARIO' is not set to any value.
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}



	/**
	 * Get 'FEC_HOR_ACT'.
	 *
	 * @return	'FEC_HOR_ACT'
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Set 'FEC_HOR_ACT'.
	 *
	 * @param _fecHorAct	'FEC_HOR_ACT'.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * Set 'FEC_HOR_ACT'.
	 *
	 * @param _fecHorAct	'FEC_HOR_ACT'.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * Set 'FEC_HOR_ACT' to null.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Test if 'FEC_HOR_ACT' is null.
	 *
	 * @return	true if 'FEC_HOR_ACT' is not set to any value.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}



	/**
	 * Get 'OPTIMIST_LOCK'.
	 *
	 * @return	'OPTIMIST_LOCK'
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Set 'OPTIMIST_LOCK'.
	 *
	 * @param _optimistLock	'OPTIMIST_LOCK'.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * Set 'OPTIMIST_LOCK' to null.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
               return CencmbPptCfgPresup.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
        }

	/**
	 * Test if 'OPTIMIST_LOCK' is null.
	 *
	 * @return	true if 'OPTIMIST_LOCK' is not set to any value.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}



	/**
	 * Get 'COD_EMPRESA'.
	 *
	 * @return	'COD_EMPRESA'
	 */
	public String getCodEmpresa() {
		if (codEmpresa == null) {
			return "";
		}
		if (codEmpresa.equals("null")) {
			return "";
		} else {
			return codEmpresa;
		}
	}
	/**
	 * Set 'COD_EMPRESA'.
	 *
	 * @param _codEmpresa	'COD_EMPRESA'.
	 */
	public void setCodEmpresa(String _codEmpresa) {
		codEmpresa = _codEmpresa;
		codEmpresaModified = true;
		codEmpresaNull = (codEmpresa == null);
	}
	/**
	 * Set 'COD_EMPRESA' to null.
	 */
	public void setNullCodEmpresa() {
		codEmpresa = null;
		codEmpresaModified = true;
		codEmpresaNull = true;
	}

	/**
	 * Test if 'COD_EMPRESA' is null.
	 *
	 * @return	true if 'COD_EMPRESA' is not set to any value.
	 */
	public boolean isNullCodEmpresa() {
		return codEmpresaNull;
	}



	/**
	 * Get 'COD_TIPO_CARGA'.
	 *
	 * @return	'COD_TIPO_CARGA'
	 */
	public String getCodTipoCarga() {
		if (codTipoCarga == null) {
			return "";
		}
		if (codTipoCarga.equals("null")) {
			return "";
		} else {
			return codTipoCarga;
		}
	}
	/**
	 * Set 'COD_TIPO_CARGA'.
	 *
	 * @param _codTipoCarga	'COD_TIPO_CARGA'.
	 */
	public void setCodTipoCarga(String _codTipoCarga) {
		codTipoCarga = _codTipoCarga;
		codTipoCargaModified = true;
		codTipoCargaNull = (codTipoCarga == null);
	}
	/**
	 * Set 'COD_TIPO_CARGA' to null.
	 */
	public void setNullCodTipoCarga() {
		codTipoCarga = null;
		codTipoCargaModified = true;
		codTipoCargaNull = true;
	}

	/**
	 * Test if 'COD_TIPO_CARGA' is null.
	 *
	 * @return	true if 'COD_TIPO_CARGA' is not set to any value.
	 */
	public boolean isNullCodTipoCarga() {
		return codTipoCargaNull;
	}



	/**
	 * Get 'COD_TIPO_SERVICIOS'.
	 *
	 * @return	'COD_TIPO_SERVICIOS'
	 */
	public String getCodTipoServicios() {
		if (codTipoServicios == null) {
			return "";
		}
		if (codTipoServicios.equals("null")) {
			return "";
		} else {
			return codTipoServicios;
		}
	}
	/**
	 * Set 'COD_TIPO_SERVICIOS'.
	 *
	 * @param _codTipoServicios	'COD_TIPO_SERVICIOS'.
	 */
	public void setCodTipoServicios(String _codTipoServicios) {
		codTipoServicios = _codTipoServicios;
		codTipoServiciosModified = true;
		codTipoServiciosNull = (codTipoServicios == null);
	}
	/**
	 * Set 'COD_TIPO_SERVICIOS' to null.
	 */
	public void setNullCodTipoServicios() {
		codTipoServicios = null;
		codTipoServiciosModified = true;
		codTipoServiciosNull = true;
	}

	/**
	 * Test if 'COD_TIPO_SERVICIOS' is null.
	 *
	 * @return	true if 'COD_TIPO_SERVICIOS' is not set to any value.
	 */
	public boolean isNullCodTipoServicios() {
		return codTipoServiciosNull;
	}


/**
 * Make a copy of the object.
 *
 * @return a copy of this object
*/
public CencmbPptCfgPresup copy() {
	CencmbPptCfgPresup newObj = new CencmbPptCfgPresup();
	if (idCfgPresupNull) {
		newObj.setNullIdCfgPresup();
	} else {
	newObj.setIdCfgPresup(getIdCfgPresup());
	}
	if (codCfgPresupNull) {
		newObj.setNullCodCfgPresup();
	} else {
	newObj.setCodCfgPresup(getCodCfgPresup());
	}
	if (desCfgPresupNull) {
		newObj.setNullDesCfgPresup();
	} else {
	newObj.setDesCfgPresup(getDesCfgPresup());
	}
	if (anyoNull) {
		newObj.setNullAnyo();
	} else {
	newObj.setAnyo(getAnyo());
	}
	if (codEstadoNull) {
		newObj.setNullCodEstado();
	} else {
	newObj.setCodEstado(getCodEstado());
	}
	if (codTipoDesgloseNull) {
		newObj.setNullCodTipoDesglose();
	} else {
	newObj.setCodTipoDesglose(getCodTipoDesglose());
	}
	if (codTipoRepartoNull) {
		newObj.setNullCodTipoReparto();
	} else {
	newObj.setCodTipoReparto(getCodTipoReparto());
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
	if (codEmpresaNull) {
		newObj.setNullCodEmpresa();
	} else {
	newObj.setCodEmpresa(getCodEmpresa());
	}
	if (codTipoCargaNull) {
		newObj.setNullCodTipoCarga();
	} else {
	newObj.setCodTipoCarga(getCodTipoCarga());
	}
	if (codTipoServiciosNull) {
		newObj.setNullCodTipoServicios();
	} else {
	newObj.setCodTipoServicios(getCodTipoServicios());
	}
	return newObj;
}

	/* ********		Utilities		******** */

	/**
	 * Reset the modified attributes.
	 */
	protected void resetModifiedFlags() {
		idCfgPresupModified = false;
		codCfgPresupModified = false;
		desCfgPresupModified = false;
		anyoModified = false;
		codEstadoModified = false;
		codTipoDesgloseModified = false;
		codTipoRepartoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codEmpresaModified = false;
		codTipoCargaModified = false;
		codTipoServiciosModified = false;
	}

	/**
	 * Set all attributes flagged as modified.
	 */
	protected void setModifiedFlags() {
		idCfgPresupModified = true;
		codCfgPresupModified = true;
		desCfgPresupModified = true;
		anyoModified = true;
		codEstadoModified = true;
		codTipoDesgloseModified = true;
		codTipoRepartoModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codEmpresaModified = true;
		codTipoCargaModified = true;
		codTipoServiciosModified = true;
	}


/**
 * Insert the object into the database.
 * Note: it is only neccessary to especify modified columns
 *
 * @param connection Database connection
 * @exception SQLException if some error occours
 */
public boolean insert(Connection _connection) throws SQLException {
	StringBuffer strColumns = new StringBuffer(203);
	StringBuffer strValues = new StringBuffer(39);
	char cFirstTime = ' ';
	if (!fecHorActModified)
		setFecHorAct(new Date(System.currentTimeMillis()));
	if (idCfgPresupModified) {
		strColumns.append(cFirstTime).append('"').append(("ID_CFG_PRESUP")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (codCfgPresupModified) {
		strColumns.append(cFirstTime).append('"').append(("COD_CFG_PRESUP")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (desCfgPresupModified) {
		strColumns.append(cFirstTime).append('"').append(("DES_CFG_PRESUP")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (anyoModified) {
		strColumns.append(cFirstTime).append('"').append(("ANYO")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (codEstadoModified) {
		strColumns.append(cFirstTime).append('"').append(("COD_ESTADO")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (codTipoDesgloseModified) {
		strColumns.append(cFirstTime).append('"').append(("COD_TIPO_DESGLOSE")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (codTipoRepartoModified) {
		strColumns.append(cFirstTime).append('"').append(("COD_TIPO_REPARTO")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (nUsuarioModified) {
		strColumns.append(cFirstTime).append('"').append(("N_USUARIO")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (fecHorActModified) {
		strColumns.append(cFirstTime).append('"').append(("FEC_HOR_ACT")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (codEmpresaModified) {
		strColumns.append(cFirstTime).append('"').append(("COD_EMPRESA")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (codTipoCargaModified) {
		strColumns.append(cFirstTime).append('"').append(("COD_TIPO_CARGA")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (codTipoServiciosModified) {
		strColumns.append(cFirstTime).append('"').append(("COD_TIPO_SERVICIOS")).append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	strColumns.append(cFirstTime).append('"').append(("OPTIMIST_LOCK")).append('"');
	strValues.append(cFirstTime).append('?');
	cFirstTime = ',';
	StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO " + ("CENCMB_PPT_CFG_PRESUP") + "(").append(strColumns).
		append(") VALUES (").append(strValues).append(")");

	PreparedStatement ps = null;
	int iIndex = 1;
	try {
		ps = _connection.prepareStatement(strSentence.toString());
		if (idCfgPresupModified) {
		if (idCfgPresupNull) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, idCfgPresup);
		}
			iIndex++;
		}
		if (codCfgPresupModified) {
		if (codCfgPresupNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codCfgPresup);
		}
			iIndex++;
		}
		if (desCfgPresupModified) {
		if (desCfgPresupNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, desCfgPresup);
		}
			iIndex++;
		}
		if (anyoModified) {
		if (anyoNull) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, anyo);
		}
			iIndex++;
		}
		if (codEstadoModified) {
		if (codEstadoNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codEstado);
		}
			iIndex++;
		}
		if (codTipoDesgloseModified) {
		if (codTipoDesgloseNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codTipoDesglose);
		}
			iIndex++;
		}
		if (codTipoRepartoModified) {
		if (codTipoRepartoNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codTipoReparto);
		}
			iIndex++;
		}
		if (nUsuarioModified) {
		if (nUsuarioNull) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, nUsuario);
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
		if (codEmpresaModified) {
		if (codEmpresaNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codEmpresa);
		}
			iIndex++;
		}
		if (codTipoCargaModified) {
		if (codTipoCargaNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codTipoCarga);
		}
			iIndex++;
		}
		if (codTipoServiciosModified) {
		if (codTipoServiciosNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codTipoServicios);
		}
			iIndex++;
		}
		// OPTIMIST_LOCK
		ps.setLong(iIndex, 1);
		setOptimistLock(1);
		ps.executeUpdate();
	}
	finally {
		if (ps != null) {
			ps.close();
		}
	}
	resetModifiedFlags();
	return true;
}

/**
 * Insert the object into the database, setting every column.
 *
 * @param connection Database connection
 * @exception SQLException if some error occours
 */
 public boolean insertAll(Connection _connection) throws SQLException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
		ps = _connection.prepareStatement(SQL_INSERT_ALL);
		if (idCfgPresupNull) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, idCfgPresup);
		}
		iIndex++;

		if (codCfgPresupNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codCfgPresup);
		}
		iIndex++;

		if (desCfgPresupNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, desCfgPresup);
		}
		iIndex++;

		if (anyoNull) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, anyo);
		}
		iIndex++;

		if (codEstadoNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codEstado);
		}
		iIndex++;

		if (codTipoDesgloseNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codTipoDesglose);
		}
		iIndex++;

		if (codTipoRepartoNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codTipoReparto);
		}
		iIndex++;

		if (nUsuarioNull) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, nUsuario);
		}
		iIndex++;

		if (fecHorActNull) {
			ps.setNull(iIndex, Types.DATE);
		} else {
			ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
		}
		iIndex++;

		if (codEmpresaNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codEmpresa);
		}
		iIndex++;

		if (codTipoCargaNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codTipoCarga);
		}
		iIndex++;

		if (codTipoServiciosNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codTipoServicios);
		}
		iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
		ps.executeUpdate();
	}
	finally {
		if (ps != null) {
			ps.close();
		}
	}
	resetModifiedFlags();
	return true;
}

/**
 * Update the object into the database.
 * Only update the tracked modified columns.
 *
 * @param connection Database connection
 * @exception SQLException if some error occours
 * @exception GcgcCorruptedRegisterException if no row matches the key and lock
 */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(229);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1;
	if (!fecHorActModified)
		setFecHorAct(new Date(System.currentTimeMillis()));
	if (idCfgPresupModified) {
		strSet.append(cFirstTime).
		append("ID_CFG_PRESUP").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (codCfgPresupModified) {
		strSet.append(cFirstTime).
		append("COD_CFG_PRESUP").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (desCfgPresupModified) {
		strSet.append(cFirstTime).
		append("DES_CFG_PRESUP").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (anyoModified) {
		strSet.append(cFirstTime).
		append("ANYO").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (codEstadoModified) {
		strSet.append(cFirstTime).
		append("COD_ESTADO").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (codTipoDesgloseModified) {
		strSet.append(cFirstTime).
		append("COD_TIPO_DESGLOSE").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (codTipoRepartoModified) {
		strSet.append(cFirstTime).
		append("COD_TIPO_REPARTO").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (nUsuarioModified) {
		strSet.append(cFirstTime).
		append("N_USUARIO").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (fecHorActModified) {
		strSet.append(cFirstTime).
		append("FEC_HOR_ACT").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (codEmpresaModified) {
		strSet.append(cFirstTime).
		append("COD_EMPRESA").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (codTipoCargaModified) {
		strSet.append(cFirstTime).
		append("COD_TIPO_CARGA").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (codTipoServiciosModified) {
		strSet.append(cFirstTime).
		append("COD_TIPO_SERVICIOS").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
		strSet.append(cFirstTime).
		append("OPTIMIST_LOCK").append("=?");
	if (hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(75 + strSet.length());
		strSentence.append("UPDATE " + ("CENCMB_PPT_CFG_PRESUP") + " SET ").
			append(strSet).append(" WHERE ID_CFG_PRESUP=?" + " AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
		if (idCfgPresupModified) {
    	if (idCfgPresupNull) {
    		psUpdate.setNull(iIndex, Types.NUMERIC);
    	} else {
    		psUpdate.setLong(iIndex, idCfgPresup);
    	}
			iIndex++;
		}
		if (codCfgPresupModified) {
    	if (codCfgPresupNull) {
    		psUpdate.setNull(iIndex, Types.VARCHAR);
    	} else {
    		psUpdate.setString(iIndex, codCfgPresup);
    	}
			iIndex++;
		}
		if (desCfgPresupModified) {
    	if (desCfgPresupNull) {
    		psUpdate.setNull(iIndex, Types.VARCHAR);
    	} else {
    		psUpdate.setString(iIndex, desCfgPresup);
    	}
			iIndex++;
		}
		if (anyoModified) {
    	if (anyoNull) {
    		psUpdate.setNull(iIndex, Types.NUMERIC);
    	} else {
    		psUpdate.setLong(iIndex, anyo);
    	}
			iIndex++;
		}
		if (codEstadoModified) {
    	if (codEstadoNull) {
    		psUpdate.setNull(iIndex, Types.VARCHAR);
    	} else {
    		psUpdate.setString(iIndex, codEstado);
    	}
			iIndex++;
		}
		if (codTipoDesgloseModified) {
    	if (codTipoDesgloseNull) {
    		psUpdate.setNull(iIndex, Types.VARCHAR);
    	} else {
    		psUpdate.setString(iIndex, codTipoDesglose);
    	}
			iIndex++;
		}
		if (codTipoRepartoModified) {
    	if (codTipoRepartoNull) {
    		psUpdate.setNull(iIndex, Types.VARCHAR);
    	} else {
    		psUpdate.setString(iIndex, codTipoReparto);
    	}
			iIndex++;
		}
		if (nUsuarioModified) {
    	if (nUsuarioNull) {
    		psUpdate.setNull(iIndex, Types.NUMERIC);
    	} else {
    		psUpdate.setLong(iIndex, nUsuario);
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
		if (codEmpresaModified) {
    	if (codEmpresaNull) {
    		psUpdate.setNull(iIndex, Types.VARCHAR);
    	} else {
    		psUpdate.setString(iIndex, codEmpresa);
    	}
			iIndex++;
		}
		if (codTipoCargaModified) {
    	if (codTipoCargaNull) {
    		psUpdate.setNull(iIndex, Types.VARCHAR);
    	} else {
    		psUpdate.setString(iIndex, codTipoCarga);
    	}
			iIndex++;
		}
		if (codTipoServiciosModified) {
    	if (codTipoServiciosNull) {
    		psUpdate.setNull(iIndex, Types.VARCHAR);
    	} else {
    		psUpdate.setString(iIndex, codTipoServicios);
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
			psUpdate.setLong(iIndex, idCfgPresup);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table " + ("CENCMB_PPT_CFG_PRESUP"));
			}
		}
		finally {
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
 * Delete the object into the database only if it
 * has not been deleted previously
 *
 * @param connection Database connection
 * @exception SQLException if some error occours
 * @exception GcgcCorruptedRegisterException if the register has been modified previously
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
		ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex, idCfgPresup);
		iIndex++;
		ps.setLong(iIndex, optimistLock);
		if (ps.executeUpdate() == 0) {
			throw new GcgcCorruptedRegisterException("No rows updated in table " + ("CENCMB_PPT_CFG_PRESUP"));
		}
	}
	finally {
		if (ps != null) {
			ps.close();
		}
	}
	setModifiedFlags();
	return true;
}

/**
 * Read the CencmbPptCfgPresup from the database.
 *
 * @param connection Database connection
 * @exception SQLException if some error occours
 * @return the record matching the key
 */
public static CencmbPptCfgPresup read(Connection _connection, long _idCfgPresup) throws SQLException {
	CencmbPptCfgPresup refCencmbPptCfgPresup = new CencmbPptCfgPresup();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex, _idCfgPresup);
	iIndex++;
	ResultSet rs = ps.executeQuery();
	if (rs.next()) {
		refCencmbPptCfgPresup.loadResultSet(rs);
	} else {
		refCencmbPptCfgPresup = null;
	}
	ps.close();
	return refCencmbPptCfgPresup;
}

	public void loadResultSet(ResultSet _rs) throws SQLException {
		idCfgPresup = _rs.getLong ("ID_CFG_PRESUP");
		idCfgPresupNull = _rs.wasNull();
		codCfgPresup = _rs.getString ("COD_CFG_PRESUP");
		codCfgPresupNull = _rs.wasNull();
		desCfgPresup = _rs.getString ("DES_CFG_PRESUP");
		desCfgPresupNull = _rs.wasNull();
		anyo = _rs.getLong ("ANYO");
		anyoNull = _rs.wasNull();
		codEstado = _rs.getString ("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		codTipoDesglose = _rs.getString ("COD_TIPO_DESGLOSE");
		codTipoDesgloseNull = _rs.wasNull();
		codTipoReparto = _rs.getString ("COD_TIPO_REPARTO");
		codTipoRepartoNull = _rs.wasNull();
		nUsuario = _rs.getLong ("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate ("FEC_HOR_ACT")!=null) {
		fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong ("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codEmpresa = _rs.getString ("COD_EMPRESA");
		codEmpresaNull = _rs.wasNull();
		codTipoCarga = _rs.getString ("COD_TIPO_CARGA");
		codTipoCargaNull = _rs.wasNull();
		codTipoServicios = _rs.getString ("COD_TIPO_SERVICIOS");
		codTipoServiciosNull = _rs.wasNull();
	resetModifiedFlags();
}

/**
 * Read a set of CencmbPptCfgPresup from the database.
 *
 * @param connection	Connection DB
 * @param _where		String with the where statements
 * @param _sort			String with the sort expression
 * @return	Vector		All the read CencmbPptCfgPresup and loaded
 * se traen en cursores en memoria, por lo tanto no se recomienda realizarlo con muchos registros de una vez
*/
public static Vector  search (Connection _connection, String _where, String _sort) throws SQLException{
	String query;
	query = "SELECT * FROM CENCMB_PPT_CFG_PRESUP ";
	if ((_where != null) && (_where.trim().length() > 0)) {
		query += "WHERE " + _where + ' ';
	} 
	if ((_sort!=null) && (_sort.trim().length()>0)) {
		query += " ORDER BY " + _sort + ' ';
	}
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Vector myCencmbPptCfgPresupes = new Vector();
	while(ls_rs.next()) {
		CencmbPptCfgPresup myCencmbPptCfgPresup = new CencmbPptCfgPresup();
		myCencmbPptCfgPresup.loadResultSet(ls_rs);
		myCencmbPptCfgPresupes.addElement(myCencmbPptCfgPresup);
	}
	ls_rs.close();
	myStatement.close();
	return myCencmbPptCfgPresupes;
}
/**
 * Read a set of CencmbPptCfgPresup from the database.
 * To close the Iterator:iterator.close();
 *
 * @param connection	Connection DB
 * @param _where		String with the where statements
 * @param _sort			String with the sort expression
 * @return	ISQLIterator	Iterator over the read CencmbPptCfgPresup
*/
public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException {
	String query;
	query = "SELECT * FROM CENCMB_PPT_CFG_PRESUP ";
	if ((_where != null) && (_where.trim().length() > 0)) {
		query += "WHERE " + _where + ' ';
	} 
	if ((_sort!=null) && (_sort.trim().length()>0)) {
		query += " ORDER BY " + _sort + ' ';
	}
 	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ISQLIterator itCencmbPptCfgPresupes = new CencmbPptCfgPresup.SQLIterator(ls_rs);
	return itCencmbPptCfgPresupes;
}
/**
 * Inner class "SQLIterator", it implements the interface ISQLIterator.
 * It loads one CencmbPptCfgPresup per row of the result set.
 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return this.ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbPptCfgPresup myCencmbPptCfgPresup = new CencmbPptCfgPresup();
				myCencmbPptCfgPresup.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPptCfgPresup;
			}
			throw new NoSuchElementException();
		}
		public void close()  throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}


/**
 * Return the numbar of CencmbPptCfgPresup records matching the criteria
 *
 * @param connection Database connection
 * @exception SQLException if some error occours
 * @return the number of records
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	String query;
	query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_PRESUP ";
	if ((_where != null) && (_where.trim().length() > 0)) {
		query += "WHERE " + _where + ' ';
	}
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       String query;
       query = "SELECT SUM("+ _columnName +") AS SUMATORY FROM CENCMB_PPT_CFG_PRESUP ";
       if ((_where != null) && (_where.trim().length() > 0)) {
           query += "WHERE " + _where + ' ';
       }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);
       ls_rs.next();
       double ld_sumatory = ls_rs.getDouble("SUMATORY");
       ls_rs.close();
       myStatement.close();
       return ld_sumatory;
}
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	String query;
	query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CFG_PRESUP ";
	if ((_where != null) && (_where.trim().length() > 0)) {
		query += "WHERE " + _where + ' ';
	}
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if(ls_rs.next()){
		obj_result = ls_rs.getObject("CALCULATION");
		if(obj_result instanceof BigDecimal){
			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
		} else if(obj_result instanceof Timestamp){
			obj_result = new Date(((Timestamp)obj_result).getTime());
		}
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return CencmbPptCfgPresup.functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return CencmbPptCfgPresup.functionByCriteria(_connection, _where, _columnName, "MIN");
	}
/**
 * Make a get from the sequence generator and set the property.
 * This method is intended to be called before an insert sentence
 *
 * @exception SQLException if some error occours
 */
public void newId(Connection _connection) throws SQLException {
	setIdCfgPresup(SequenceGeneratorManager.getInstance().getDefaultGenerator().
		getSequence("CENCMB_SEQ_PPT_CFG_PRESUP", getClass().getName(), _connection));
}
/**
 * Make a get from the sequence generator and set the property.
 * This method is intended to be called before an insert sentence
 * This method gets a new Connection (it will come back to the DB Pool)
 *
 * @exception SQLException if some error occours
 */
public void newId() throws SQLException {
	Pool refPool = Pool.getInstance();
	Connection conn = null;
	try {
		conn = refPool.getConnection();
		newId(conn);
	} finally {
		if (conn != null) refPool.freeConnection(conn);
	}
}
}
