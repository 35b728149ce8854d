package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * bdi Cenbdt Interfase Fich Sal Table
 */
public class CenbdtInterfaseFichSal {

	//
	// Static statements strings
	//
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERFASE_FICH_SAL(ID_INTERFASE,FEC_HOR_ACT,COD_USUARIO_ACT,TIPO_ACCESO,RUTA_ACCESO,NOMBRE_MAQUINA,"
													+ "PUERTO_FTP,NOMBRE_FICHERO,USUARIO_ACCESO,PASSWORD_ACCESO,CAMPOS_IDA,SEP_CAMPOS_IDA,LONG_CAMPOS_IDA,"
													+ "MANDAR_FICHERO_CONFIRM,EXTENSION_CONFIRM,SALTO_LINEA,MODE_TRANSFER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERFASE_FICH_SAL WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_INTERFASE_FICH_SAL WHERE ID_INTERFASE=?";

	//
	//	Object attributes
	//
	private long idInterfase;

	private boolean idInterfaseNull = true;
	private boolean idInterfaseModified = false;

	private java.sql.Date fecHorAct;

	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;

	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String tipoAcceso;
	private boolean tipoAccesoNull = true;
	private boolean tipoAccesoModified = false;

	private String rutaAcceso;
	private boolean rutaAccesoNull = true;
	private boolean rutaAccesoModified = false;

	private String nombreMaquina;
	private boolean nombreMaquinaNull = true;
	private boolean nombreMaquinaModified = false;

	private long puertoFtp;

	private boolean puertoFtpNull = true;
	private boolean puertoFtpModified = false;

	private String nombreFichero;
	private boolean nombreFicheroNull = true;
	private boolean nombreFicheroModified = false;

	private String usuarioAcceso;
	private boolean usuarioAccesoNull = true;
	private boolean usuarioAccesoModified = false;

	private String passwordAcceso;
	private boolean passwordAccesoNull = true;
	private boolean passwordAccesoModified = false;

	private long camposIda;

	private boolean camposIdaNull = true;
	private boolean camposIdaModified = false;

	private long sepCamposIda;

	private boolean sepCamposIdaNull = true;
	private boolean sepCamposIdaModified = false;

	private long longCamposIda;

	private boolean longCamposIdaNull = true;
	private boolean longCamposIdaModified = false;

	private boolean mandarFicheroConfirm;

	private boolean mandarFicheroConfirmNull = true;
	private boolean mandarFicheroConfirmModified = false;

	private String extensionConfirm;
	private boolean extensionConfirmNull = true;
	private boolean extensionConfirmModified = false;

	private String saltoLinea;
	private boolean saltoLineaNull = true;
	private boolean saltoLineaModified = false;

	private String modeTransfer;
	private boolean modeTransferNull = true;
	private boolean modeTransferModified = false;



	//
	// Accesor methods
	//

	/**
	 * Accessor method for idInterfase
	 * @return attribute
	 */
	public long getIdInterfase() {
		return idInterfase;
	}

	/**
	 * Set method for idInterfase
	 * @param _idInterfase The new idInterfase value
	 */
	public void setIdInterfase(long _idInterfase) {
		idInterfase = _idInterfase;
		idInterfaseModified = true;
		idInterfaseNull = false;
	}

	/**
	 * Sets null idInterfase
	 */
	public void setNullIdInterfase() {
		idInterfase = 0;
		idInterfaseModified = true;
		idInterfaseNull = true;
	}

	/**
	 * Adds idInterfase values
	 * @return The sum of the values
	 */
	public static double sumIdInterfase(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_INTERFASE");
	}

	/**
	 * Checks if is null idInterfase
	 * @return is null
	 */
	public boolean isNullIdInterfase() {
		return idInterfaseNull;
	}
	/**
	 * Accessor method for fecHorAct
	 * @return attribute
	 */
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Set method for fecHorAct
	 * @param _fecHorAct The new fecHorAct value
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set method for fecHorAct
	 * @param _fecHorAct The new fecHorAct value
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Sets null fecHorAct
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Checks if is null fecHorAct
	 * @return is null
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	/**
	 * Accessor method for codUsuarioAct
	 * @return attribute
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}

	/**
	 * Set method for codUsuarioAct
	 * @param _codUsuarioAct The new codUsuarioAct value
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = codUsuarioAct == null;
	}

	/**
	 * Sets null codUsuarioAct
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 * Checks if is null codUsuarioAct
	 * @return is null
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	/**
	 * Accessor method for optimistLock
	 * @return attribute
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Set method for optimistLock
	 * @param _optimistLock The new optimistLock value
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets null optimistLock
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Adds optimistLock values
	 * @return The sum of the values
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Checks if is null optimistLock
	 * @return is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/**
	 * Accessor method for tipoAcceso
	 * @return attribute
	 */
	public String getTipoAcceso() {
		if (tipoAcceso == null)
			return "";
		if (tipoAcceso.equals("null"))
			return "";
		return tipoAcceso;
	}

	/**
	 * Set method for tipoAcceso
	 * @param _tipoAcceso The new tipoAcceso value
	 */
	public void setTipoAcceso(String _tipoAcceso) {
		tipoAcceso = _tipoAcceso;
		tipoAccesoModified = true;
		tipoAccesoNull = tipoAcceso == null;
	}

	/**
	 * Sets null tipoAcceso
	 */
	public void setNullTipoAcceso() {
		tipoAcceso = null;
		tipoAccesoModified = true;
		tipoAccesoNull = true;
	}

	/**
	 * Checks if is null tipoAcceso
	 * @return is null
	 */
	public boolean isNullTipoAcceso() {
		return tipoAccesoNull;
	}
	/**
	 * Accessor method for rutaAcceso
	 * @return attribute
	 */
	public String getRutaAcceso() {
		if (rutaAcceso == null)
			return "";
		if (rutaAcceso.equals("null"))
			return "";
		return rutaAcceso;
	}

	/**
	 * Set method for rutaAcceso
	 * @param _rutaAcceso The new rutaAcceso value
	 */
	public void setRutaAcceso(String _rutaAcceso) {
		rutaAcceso = _rutaAcceso;
		rutaAccesoModified = true;
		rutaAccesoNull = rutaAcceso == null;
	}

	/**
	 * Sets null rutaAcceso
	 */
	public void setNullRutaAcceso() {
		rutaAcceso = null;
		rutaAccesoModified = true;
		rutaAccesoNull = true;
	}

	/**
	 * Checks if is null rutaAcceso
	 * @return is null
	 */
	public boolean isNullRutaAcceso() {
		return rutaAccesoNull;
	}
	/**
	 * Accessor method for nombreMaquina
	 * @return attribute
	 */
	public String getNombreMaquina() {
		if (nombreMaquina == null)
			return "";
		if (nombreMaquina.equals("null"))
			return "";
		return nombreMaquina;
	}

	/**
	 * Set method for nombreMaquina
	 * @param _nombreMaquina The new nombreMaquina value
	 */
	public void setNombreMaquina(String _nombreMaquina) {
		nombreMaquina = _nombreMaquina;
		nombreMaquinaModified = true;
		nombreMaquinaNull = nombreMaquina == null;
	}

	/**
	 * Sets null nombreMaquina
	 */
	public void setNullNombreMaquina() {
		nombreMaquina = null;
		nombreMaquinaModified = true;
		nombreMaquinaNull = true;
	}

	/**
	 * Checks if is null nombreMaquina
	 * @return is null
	 */
	public boolean isNullNombreMaquina() {
		return nombreMaquinaNull;
	}
	/**
	 * Accessor method for puertoFtp
	 * @return attribute
	 */
	public long getPuertoFtp() {
		return puertoFtp;
	}

	/**
	 * Set method for puertoFtp
	 * @param _puertoFtp The new puertoFtp value
	 */
	public void setPuertoFtp(long _puertoFtp) {
		puertoFtp = _puertoFtp;
		puertoFtpModified = true;
		puertoFtpNull = false;
	}

	/**
	 * Sets null puertoFtp
	 */
	public void setNullPuertoFtp() {
		puertoFtp = 0;
		puertoFtpModified = true;
		puertoFtpNull = true;
	}

	/**
	 * Adds puertoFtp values
	 * @return The sum of the values
	 */
	public static double sumPuertoFtp(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "PUERTO_FTP");
	}

	/**
	 * Checks if is null puertoFtp
	 * @return is null
	 */
	public boolean isNullPuertoFtp() {
		return puertoFtpNull;
	}
	/**
	 * Accessor method for nombreFichero
	 * @return attribute
	 */
	public String getNombreFichero() {
		if (nombreFichero == null)
			return "";
		if (nombreFichero.equals("null"))
			return "";
		return nombreFichero;
	}

	/**
	 * Set method for nombreFichero
	 * @param _nombreFichero The new nombreFichero value
	 */
	public void setNombreFichero(String _nombreFichero) {
		nombreFichero = _nombreFichero;
		nombreFicheroModified = true;
		nombreFicheroNull = nombreFichero == null;
	}

	/**
	 * Sets null nombreFichero
	 */
	public void setNullNombreFichero() {
		nombreFichero = null;
		nombreFicheroModified = true;
		nombreFicheroNull = true;
	}

	/**
	 * Checks if is null nombreFichero
	 * @return is null
	 */
	public boolean isNullNombreFichero() {
		return nombreFicheroNull;
	}
	/**
	 * Accessor method for usuarioAcceso
	 * @return attribute
	 */
	public String getUsuarioAcceso() {
		if (usuarioAcceso == null)
			return "";
		if (usuarioAcceso.equals("null"))
			return "";
		return usuarioAcceso;
	}

	/**
	 * Set method for usuarioAcceso
	 * @param _usuarioAcceso The new usuarioAcceso value
	 */
	public void setUsuarioAcceso(String _usuarioAcceso) {
		usuarioAcceso = _usuarioAcceso;
		usuarioAccesoModified = true;
		usuarioAccesoNull = usuarioAcceso == null;
	}

	/**
	 * Sets null usuarioAcceso
	 */
	public void setNullUsuarioAcceso() {
		usuarioAcceso = null;
		usuarioAccesoModified = true;
		usuarioAccesoNull = true;
	}

	/**
	 * Checks if is null usuarioAcceso
	 * @return is null
	 */
	public boolean isNullUsuarioAcceso() {
		return usuarioAccesoNull;
	}
	/**
	 * Accessor method for passwordAcceso
	 * @return attribute
	 */
	public String getPasswordAcceso() {
		if (passwordAcceso == null)
			return "";
		if (passwordAcceso.equals("null"))
			return "";
		return passwordAcceso;
	}

	/**
	 * Set method for passwordAcceso
	 * @param _passwordAcceso The new passwordAcceso value
	 */
	public void setPasswordAcceso(String _passwordAcceso) {
		passwordAcceso = _passwordAcceso;
		passwordAccesoModified = true;
		passwordAccesoNull = passwordAcceso == null;
	}

	/**
	 * Sets null passwordAcceso
	 */
	public void setNullPasswordAcceso() {
		passwordAcceso = null;
		passwordAccesoModified = true;
		passwordAccesoNull = true;
	}

	/**
	 * Checks if is null passwordAcceso
	 * @return is null
	 */
	public boolean isNullPasswordAcceso() {
		return passwordAccesoNull;
	}
	/**
	 * Accessor method for camposIda
	 * @return attribute
	 */
	public long getCamposIda() {
		return camposIda;
	}

	/**
	 * Set method for camposIda
	 * @param _camposIda The new camposIda value
	 */
	public void setCamposIda(long _camposIda) {
		camposIda = _camposIda;
		camposIdaModified = true;
		camposIdaNull = false;
	}

	/**
	 * Sets null camposIda
	 */
	public void setNullCamposIda() {
		camposIda = 0;
		camposIdaModified = true;
		camposIdaNull = true;
	}

	/**
	 * Adds camposIda values
	 * @return The sum of the values
	 */
	public static double sumCamposIda(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "CAMPOS_IDA");
	}

	/**
	 * Checks if is null camposIda
	 * @return is null
	 */
	public boolean isNullCamposIda() {
		return camposIdaNull;
	}
	/**
	 * Accessor method for sepCamposIda
	 * @return attribute
	 */
	public long getSepCamposIda() {
		return sepCamposIda;
	}

	/**
	 * Set method for sepCamposIda
	 * @param _sepCamposIda The new sepCamposIda value
	 */
	public void setSepCamposIda(long _sepCamposIda) {
		sepCamposIda = _sepCamposIda;
		sepCamposIdaModified = true;
		sepCamposIdaNull = false;
	}

	/**
	 * Sets null sepCamposIda
	 */
	public void setNullSepCamposIda() {
		sepCamposIda = 0;
		sepCamposIdaModified = true;
		sepCamposIdaNull = true;
	}

	/**
	 * Adds sepCamposIda values
	 * @return The sum of the values
	 */
	public static double sumSepCamposIda(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "SEP_CAMPOS_IDA");
	}

	/**
	 * Checks if is null sepCamposIda
	 * @return is null
	 */
	public boolean isNullSepCamposIda() {
		return sepCamposIdaNull;
	}
	/**
	 * Accessor method for longCamposIda
	 * @return attribute
	 */
	public long getLongCamposIda() {
		return longCamposIda;
	}

	/**
	 * Set method for longCamposIda
	 * @param _longCamposIda The new longCamposIda value
	 */
	public void setLongCamposIda(long _longCamposIda) {
		longCamposIda = _longCamposIda;
		longCamposIdaModified = true;
		longCamposIdaNull = false;
	}

	/**
	 * Sets null longCamposIda
	 */
	public void setNullLongCamposIda() {
		longCamposIda = 0;
		longCamposIdaModified = true;
		longCamposIdaNull = true;
	}

	/**
	 * Adds longCamposIda values
	 * @return The sum of the values
	 */
	public static double sumLongCamposIda(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "LONG_CAMPOS_IDA");
	}

	/**
	 * Checks if is null longCamposIda
	 * @return is null
	 */
	public boolean isNullLongCamposIda() {
		return longCamposIdaNull;
	}
	/**
	 * Accessor method for mandarFicheroConfirm
	 * @return attribute
	 */
	public boolean getMandarFicheroConfirm() {
		return mandarFicheroConfirm;
	}

	/**
	 * Set method for mandarFicheroConfirm
	 * @param _mandarFicheroConfirm The new mandarFicheroConfirm value
	 */
	public void setMandarFicheroConfirm(boolean _mandarFicheroConfirm) {
		mandarFicheroConfirm = _mandarFicheroConfirm;
		mandarFicheroConfirmModified = true;
		mandarFicheroConfirmNull = false;
	}

	/**
	 * Sets null mandarFicheroConfirm
	 */
	public void setNullMandarFicheroConfirm() {
		mandarFicheroConfirm = false;
		mandarFicheroConfirmModified = true;
		mandarFicheroConfirmNull = true;
	}

	/**
	 * Adds mandarFicheroConfirm values
	 * @return The sum of the values
	 */
	public static double sumMandarFicheroConfirm(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "MANDAR_FICHERO_CONFIRM");
	}

	/**
	 * Checks if is null mandarFicheroConfirm
	 * @return is null
	 */
	public boolean isNullMandarFicheroConfirm() {
		return mandarFicheroConfirmNull;
	}
	/**
	 * Accessor method for extensionConfirm
	 * @return attribute
	 */
	public String getExtensionConfirm() {
		if (extensionConfirm == null)
			return "";
		if (extensionConfirm.equals("null"))
			return "";
		return extensionConfirm;
	}

	/**
	 * Set method for extensionConfirm
	 * @param _extensionConfirm The new extensionConfirm value
	 */
	public void setExtensionConfirm(String _extensionConfirm) {
		extensionConfirm = _extensionConfirm;
		extensionConfirmModified = true;
		extensionConfirmNull = extensionConfirm == null;
	}

	/**
	 * Sets null extensionConfirm
	 */
	public void setNullExtensionConfirm() {
		extensionConfirm = null;
		extensionConfirmModified = true;
		extensionConfirmNull = true;
	}

	/**
	 * Checks if is null extensionConfirm
	 * @return is null
	 */
	public boolean isNullExtensionConfirm() {
		return extensionConfirmNull;
	}
	/**
	 * Accessor method for saltoLinea
	 * @return attribute
	 */
	public String getSaltoLinea() {
		if (saltoLinea == null)
			return "";
		if (saltoLinea.equals("null"))
			return "";
		return saltoLinea;
	}

	/**
	 * Set method for saltoLinea
	 * @param _saltoLinea The new saltoLinea value
	 */
	public void setSaltoLinea(String _saltoLinea) {
		saltoLinea = _saltoLinea;
		saltoLineaModified = true;
		saltoLineaNull = saltoLinea == null;
	}

	/**
	 * Sets null saltoLinea
	 */
	public void setNullSaltoLinea() {
		saltoLinea = null;
		saltoLineaModified = true;
		saltoLineaNull = true;
	}

	/**
	 * Checks if is null saltoLinea
	 * @return is null
	 */
	public boolean isNullSaltoLinea() {
		return saltoLineaNull;
	}
	/**
	 * Accessor method for modeTransfer
	 * @return attribute
	 */
	public String getModeTransfer() {
		if (modeTransfer == null)
			return "";
		if (modeTransfer.equals("null"))
			return "";
		return modeTransfer;
	}

	/**
	 * Set method for modeTransfer
	 * @param _modeTransfer The new modeTransfer value
	 */
	public void setModeTransfer(String _modeTransfer) {
		modeTransfer = _modeTransfer;
		modeTransferModified = true;
		modeTransferNull = modeTransfer == null;
	}

	/**
	 * Sets null modeTransfer
	 */
	public void setNullModeTransfer() {
		modeTransfer = null;
		modeTransferModified = true;
		modeTransferNull = true;
	}

	/**
	 * Checks if is null modeTransfer
	 * @return is null
	 */
	public boolean isNullModeTransfer() {
		return modeTransferNull;
	}


	/**
	 * Makes a copy of the object calling the empty constructor and then
	 * calling each of the set methods
	 * @return copy
	 */
	public CenbdtInterfaseFichSal copy() {
		CenbdtInterfaseFichSal newObj = new CenbdtInterfaseFichSal();
		if (idInterfaseNull) {
			newObj.setNullIdInterfase();
		}
		else {
			newObj.setIdInterfase(getIdInterfase());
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
		if (tipoAccesoNull) {
			newObj.setNullTipoAcceso();
		}
		else {
			newObj.setTipoAcceso(getTipoAcceso());
		}
		if (rutaAccesoNull) {
			newObj.setNullRutaAcceso();
		}
		else {
			newObj.setRutaAcceso(getRutaAcceso());
		}
		if (nombreMaquinaNull) {
			newObj.setNullNombreMaquina();
		}
		else {
			newObj.setNombreMaquina(getNombreMaquina());
		}
		if (puertoFtpNull) {
			newObj.setNullPuertoFtp();
		}
		else {
			newObj.setPuertoFtp(getPuertoFtp());
		}
		if (nombreFicheroNull) {
			newObj.setNullNombreFichero();
		}
		else {
			newObj.setNombreFichero(getNombreFichero());
		}
		if (usuarioAccesoNull) {
			newObj.setNullUsuarioAcceso();
		}
		else {
			newObj.setUsuarioAcceso(getUsuarioAcceso());
		}
		if (passwordAccesoNull) {
			newObj.setNullPasswordAcceso();
		}
		else {
			newObj.setPasswordAcceso(getPasswordAcceso());
		}
		if (camposIdaNull) {
			newObj.setNullCamposIda();
		}
		else {
			newObj.setCamposIda(getCamposIda());
		}
		if (sepCamposIdaNull) {
			newObj.setNullSepCamposIda();
		}
		else {
			newObj.setSepCamposIda(getSepCamposIda());
		}
		if (longCamposIdaNull) {
			newObj.setNullLongCamposIda();
		}
		else {
			newObj.setLongCamposIda(getLongCamposIda());
		}
		if (mandarFicheroConfirmNull) {
			newObj.setNullMandarFicheroConfirm();
		}
		else {
			newObj.setMandarFicheroConfirm(getMandarFicheroConfirm());
		}
		if (extensionConfirmNull) {
			newObj.setNullExtensionConfirm();
		}
		else {
			newObj.setExtensionConfirm(getExtensionConfirm());
		}
		if (saltoLineaNull) {
			newObj.setNullSaltoLinea();
		}
		else {
			newObj.setSaltoLinea(getSaltoLinea());
		}
		if (modeTransferNull) {
			newObj.setNullModeTransfer();
		}
		else {
			newObj.setModeTransfer(getModeTransfer());
		}
		return newObj;
	}

	/**
	 * Marks all the fields of the object as non modified. This method is called
	 * internally and normally shouldnt be called by the application programmer.
	 */
	protected void resetModifiedFlags() {
		this.idInterfaseModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.tipoAccesoModified = false;
		this.rutaAccesoModified = false;
		this.nombreMaquinaModified = false;
		this.puertoFtpModified = false;
		this.nombreFicheroModified = false;
		this.usuarioAccesoModified = false;
		this.passwordAccesoModified = false;
		this.camposIdaModified = false;
		this.sepCamposIdaModified = false;
		this.longCamposIdaModified = false;
		this.mandarFicheroConfirmModified = false;
		this.extensionConfirmModified = false;
		this.saltoLineaModified = false;
		this.modeTransferModified = false;
	}


	/**
	 * Marks all the fields of the object as modified. This method is called
	 * internally and normally shouldnt be called by the application programmer.
	 */
	protected void setModifiedFlags() {
		this.idInterfaseModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.tipoAccesoModified = true;
		this.rutaAccesoModified = true;
		this.nombreMaquinaModified = true;
		this.puertoFtpModified = true;
		this.nombreFicheroModified = true;
		this.usuarioAccesoModified = true;
		this.passwordAccesoModified = true;
		this.camposIdaModified = true;
		this.sepCamposIdaModified = true;
		this.longCamposIdaModified = true;
		this.mandarFicheroConfirmModified = true;
		this.extensionConfirmModified = true;
		this.saltoLineaModified = true;
		this.modeTransferModified = true;
	}


	/**
	 * Creates a new row in the table with the modified fields of the object
	 * @return true if inserted
	 * @throws SQLException 
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(296);
		StringBuffer strValues = new StringBuffer(54);

		char cFirstTime=' ';
		PreparedStatement ps = null;
		int iIndex = 1;

		// Establish last modification date
		if (fecHorActModified == false) {
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (this.idInterfaseModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INTERFASE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.tipoAccesoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_ACCESO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.rutaAccesoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("RUTA_ACCESO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.nombreMaquinaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOMBRE_MAQUINA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.puertoFtpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PUERTO_FTP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.nombreFicheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOMBRE_FICHERO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.usuarioAccesoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("USUARIO_ACCESO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.passwordAccesoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PASSWORD_ACCESO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.camposIdaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CAMPOS_IDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.sepCamposIdaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("SEP_CAMPOS_IDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.longCamposIdaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LONG_CAMPOS_IDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.mandarFicheroConfirmModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MANDAR_FICHERO_CONFIRM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.extensionConfirmModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("EXTENSION_CONFIRM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.saltoLineaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("SALTO_LINEA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.modeTransferModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MODE_TRANSFER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('\"');
			strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_INTERFASE_FICH_SAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idInterfaseModified) {
				if (idInterfaseNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idInterfase);
				}
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (this.tipoAccesoModified) {
				if (tipoAccesoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, tipoAcceso);
				}
				iIndex++;
			}
			if (this.rutaAccesoModified) {
				if (rutaAccesoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, rutaAcceso);
				}
				iIndex++;
			}
			if (this.nombreMaquinaModified) {
				if (nombreMaquinaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, nombreMaquina);
				}
				iIndex++;
			}
			if (this.puertoFtpModified) {
				if (puertoFtpNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, puertoFtp);
				}
				iIndex++;
			}
			if (this.nombreFicheroModified) {
				if (nombreFicheroNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, nombreFichero);
				}
				iIndex++;
			}
			if (this.usuarioAccesoModified) {
				if (usuarioAccesoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, usuarioAcceso);
				}
				iIndex++;
			}
			if (this.passwordAccesoModified) {
				if (passwordAccesoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, passwordAcceso);
				}
				iIndex++;
			}
			if (this.camposIdaModified) {
				if (camposIdaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, camposIda);
				}
				iIndex++;
			}
			if (this.sepCamposIdaModified) {
				if (sepCamposIdaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, sepCamposIda);
				}
				iIndex++;
			}
			if (this.longCamposIdaModified) {
				if (longCamposIdaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, longCamposIda);
				}
				iIndex++;
			}
			if (this.mandarFicheroConfirmModified) {
				if (mandarFicheroConfirmNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					if (mandarFicheroConfirm==true)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (this.extensionConfirmModified) {
				if (extensionConfirmNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, extensionConfirm);
				}
				iIndex++;
			}
			if (this.saltoLineaModified) {
				if (saltoLineaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, saltoLinea);
				}
				iIndex++;
			}
			if (this.modeTransferModified) {
				if (modeTransferNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, modeTransfer);
				}
				iIndex++;
			}
			// First optimistLock is always 1
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

			ps.executeUpdate();
		} finally {
			// Release PreparedStatement
			if (ps!= null) {
				ps.close();
			}
		}

		// Resets flags to the values as db
		resetModifiedFlags();

		// Success
		return true;
	}

	/**
	 * Creates a new row in the table with the values of the object
	 * @return true if inserted
	 * @throws SQLException 
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);


			if (idInterfaseNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idInterfase);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (tipoAccesoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, tipoAcceso);
			}
			iIndex++;
			if (rutaAccesoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, rutaAcceso);
			}
			iIndex++;
			if (nombreMaquinaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, nombreMaquina);
			}
			iIndex++;
			if (puertoFtpNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, puertoFtp);
			}
			iIndex++;
			if (nombreFicheroNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, nombreFichero);
			}
			iIndex++;
			if (usuarioAccesoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, usuarioAcceso);
			}
			iIndex++;
			if (passwordAccesoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, passwordAcceso);
			}
			iIndex++;
			if (camposIdaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, camposIda);
			}
			iIndex++;
			if (sepCamposIdaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, sepCamposIda);
			}
			iIndex++;
			if (longCamposIdaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, longCamposIda);
			}
			iIndex++;
			if (mandarFicheroConfirmNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, mandarFicheroConfirm ? 1 : 0 );
			}
			iIndex++;
			if (extensionConfirmNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, extensionConfirm);
			}
			iIndex++;
			if (saltoLineaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, saltoLinea);
			}
			iIndex++;
			if (modeTransferNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, modeTransfer);
			}
			iIndex++;
			// First optimistLock is always 1
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

			ps.executeUpdate();
		} finally {
			// Release PreparedStatement
			if (ps!= null) {
				ps.close();
			}
		}

		// Resets flags to the values as db
		resetModifiedFlags();

		// Success
		return true;
	}

	/**
	 * Updates the row in the table if the object has any change
	 * @return true
	 * @throws SQLException ,GcgcCorruptedRegisterException 
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(332);
		char cFirstTime=' ';
		PreparedStatement psUpdate = null;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock=1;

		int iIndex = 1;

		// Establish last modification date
		if (fecHorActModified == false) {
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if (this.idInterfaseModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("ID_INTERFASE");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.fecHorActModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.codUsuarioActModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.tipoAccesoModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("TIPO_ACCESO");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.rutaAccesoModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("RUTA_ACCESO");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.nombreMaquinaModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("NOMBRE_MAQUINA");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.puertoFtpModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("PUERTO_FTP");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.nombreFicheroModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("NOMBRE_FICHERO");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.usuarioAccesoModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("USUARIO_ACCESO");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.passwordAccesoModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("PASSWORD_ACCESO");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.camposIdaModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("CAMPOS_IDA");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.sepCamposIdaModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("SEP_CAMPOS_IDA");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.longCamposIdaModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("LONG_CAMPOS_IDA");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.mandarFicheroConfirmModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("MANDAR_FICHERO_CONFIRM");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.extensionConfirmModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("EXTENSION_CONFIRM");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.saltoLineaModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("SALTO_LINEA");
			strSet.append("=?");
			cFirstTime=',';
		}
		if (this.modeTransferModified) {
			// check to know if there are columns to be updated
			hasColumnToUpdate = true;

			strSet.append(cFirstTime);
			strSet.append("MODE_TRANSFER");
			strSet.append("=?");
			cFirstTime=',';
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// Checks if any needs to be updated
		if (hasColumnToUpdate == false) {
			return true;
		}

		StringBuffer strSentence = new StringBuffer(78+strSet.length());
		strSentence.append("UPDATE CENBDT_INTERFASE_FICH_SAL SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?");

		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());


			if (this.idInterfaseModified) {
				if (idInterfaseNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, idInterfase);
				}
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (fecHorActNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codUsuarioActModified) {
				if (codUsuarioActNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (this.tipoAccesoModified) {
				if (tipoAccesoNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, tipoAcceso);
				}
				iIndex++;
			}
			if (this.rutaAccesoModified) {
				if (rutaAccesoNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, rutaAcceso);
				}
				iIndex++;
			}
			if (this.nombreMaquinaModified) {
				if (nombreMaquinaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, nombreMaquina);
				}
				iIndex++;
			}
			if (this.puertoFtpModified) {
				if (puertoFtpNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, puertoFtp);
				}
				iIndex++;
			}
			if (this.nombreFicheroModified) {
				if (nombreFicheroNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, nombreFichero);
				}
				iIndex++;
			}
			if (this.usuarioAccesoModified) {
				if (usuarioAccesoNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, usuarioAcceso);
				}
				iIndex++;
			}
			if (this.passwordAccesoModified) {
				if (passwordAccesoNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, passwordAcceso);
				}
				iIndex++;
			}
			if (this.camposIdaModified) {
				if (camposIdaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, camposIda);
				}
				iIndex++;
			}
			if (this.sepCamposIdaModified) {
				if (sepCamposIdaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, sepCamposIda);
				}
				iIndex++;
			}
			if (this.longCamposIdaModified) {
				if (longCamposIdaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, longCamposIda);
				}
				iIndex++;
			}
			if (this.mandarFicheroConfirmModified) {
				if (mandarFicheroConfirmNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					if (mandarFicheroConfirm==true)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (this.extensionConfirmModified) {
				if (extensionConfirmNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, extensionConfirm);
				}
				iIndex++;
			}
			if (this.saltoLineaModified) {
				if (saltoLineaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, saltoLinea);
				}
				iIndex++;
			}
			if (this.modeTransferModified) {
				if (modeTransferNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, modeTransfer);
				}
				iIndex++;
			}
			// Calculates the new optimist locking value
			if (optimistLock < 99)
				lNextOptimistLock=optimistLock+1;
			else
				lNextOptimistLock=1;
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;

			// where
			psUpdate.setLong(iIndex, idInterfase);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_FICH_SAL");
			}
		} finally {
			// Release PreparedStatement
			if (psUpdate!= null) {
				psUpdate.close();
			}
		}

		// Updates the value of the optimist locking after update
		setOptimistLock(lNextOptimistLock);

		// Resets flags to the values as db
		resetModifiedFlags();

		// Success
		return true;
	}


	/**
	 * Deletes the row if it is in the table
	 * @return true if deleted
	 * @throws SQLException ,GcgcCorruptedRegisterException 
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idInterfase);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_FICH_SAL");
			}
		} finally {
			// Release PreparedStatement
			if (ps!= null) {
				ps.close();
			}
		}

		// Set the modified fields to true so if you want you can reuse all the
		// data to do an insert
		setModifiedFlags();
		// Success
		return true;
	}

	/**
	 * Utility method to read using all the primary key fields
	 * @return obj if found or null if not found
	 * @throws SQLException 
	 */
	public static CenbdtInterfaseFichSal read(Connection _connection, long _idInterfase) throws SQLException {
		CenbdtInterfaseFichSal refCenbdtInterfaseFichSal = new CenbdtInterfaseFichSal();
		PreparedStatement ps;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idInterfase);
		iIndex++;
		rs = ps.executeQuery();
		// If there are records loads data
		if (rs.next()) {
			refCenbdtInterfaseFichSal.loadResultSet(rs);
		}
		else {
			refCenbdtInterfaseFichSal = null;
		}
		ps.close();
		return refCenbdtInterfaseFichSal;
	}

	/**
	 * Loads data from a ResultSet
	 * @throws SQLException 
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		this.idInterfase = _rs.getLong("ID_INTERFASE");
		this.idInterfaseNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.tipoAcceso = _rs.getString("TIPO_ACCESO");
		this.tipoAccesoNull = _rs.wasNull();
		this.rutaAcceso = _rs.getString("RUTA_ACCESO");
		this.rutaAccesoNull = _rs.wasNull();
		this.nombreMaquina = _rs.getString("NOMBRE_MAQUINA");
		this.nombreMaquinaNull = _rs.wasNull();
		this.puertoFtp = _rs.getLong("PUERTO_FTP");
		this.puertoFtpNull = _rs.wasNull();
		this.nombreFichero = _rs.getString("NOMBRE_FICHERO");
		this.nombreFicheroNull = _rs.wasNull();
		this.usuarioAcceso = _rs.getString("USUARIO_ACCESO");
		this.usuarioAccesoNull = _rs.wasNull();
		this.passwordAcceso = _rs.getString("PASSWORD_ACCESO");
		this.passwordAccesoNull = _rs.wasNull();
		this.camposIda = _rs.getLong("CAMPOS_IDA");
		this.camposIdaNull = _rs.wasNull();
		this.sepCamposIda = _rs.getLong("SEP_CAMPOS_IDA");
		this.sepCamposIdaNull = _rs.wasNull();
		this.longCamposIda = _rs.getLong("LONG_CAMPOS_IDA");
		this.longCamposIdaNull = _rs.wasNull();
		this.mandarFicheroConfirm = _rs.getBoolean("MANDAR_FICHERO_CONFIRM");
		this.mandarFicheroConfirmNull = _rs.wasNull();
		this.extensionConfirm = _rs.getString("EXTENSION_CONFIRM");
		this.extensionConfirmNull = _rs.wasNull();
		this.saltoLinea = _rs.getString("SALTO_LINEA");
		this.saltoLineaNull = _rs.wasNull();
		this.modeTransfer = _rs.getString("MODE_TRANSFER");
		this.modeTransferNull = _rs.wasNull();

		// Resets flags to the values as db
		resetModifiedFlags();
	}

	/**
	 * @param _connection the connection
	 * @param _where the where statement without where
	 * @param _sort the sort statement without order by
	 * @return a vector with the results of the search
	 * @throws SQLException 
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INTERFASE_FICH_SAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdtInterfaseFichSales = new Vector();
        CenbdtInterfaseFichSal myCenbdtInterfaseFichSal;
        while (ls_rs.next()) {
			myCenbdtInterfaseFichSal = new CenbdtInterfaseFichSal();
			myCenbdtInterfaseFichSal.loadResultSet(ls_rs);
			myCenbdtInterfaseFichSales.addElement(myCenbdtInterfaseFichSal);
		}

		// Close ResultSet
		ls_rs.close();
		myStatement.close();

		return myCenbdtInterfaseFichSales;
	}

	/**
	 * @param _connection the connection
	 * @param _where the where statement without where
	 * @param _sort the sort statement without order by
	 * @return an iterator over the results of the search
	 * @throws SQLException 
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INTERFASE_FICH_SAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdtInterfaseFichSales = new SQLIterator(ls_rs);

		return itCenbdtInterfaseFichSales;
	}

	/**
	 * @param _connection the connection
	 * @param _where the where statement without where
	 * @return the number of rows matching the criteria
	 * @throws SQLException 
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_FICH_SAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		long ll_recordCount;
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		// Close ResultSet
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	/**
	 * @param _connection the connection
	 * @param _where the where statement without where
	 * @param _columnName the column name to add
	 * @return the sum of the column values for the matching rows
	 * @throws SQLException 
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE_FICH_SAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		double ld_sumatory;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		// Close ResultSet
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * @param _connection the connection
	 * @param _where the where statement without where
	 * @param _columnName the column name to search
	 * @param _function the function to apply
	 * @return the result of the method
	 * @throws SQLException 
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERFASE_FICH_SAL ";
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
			}
			else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		// Close ResultSet
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * @param _connection the connection
	 * @param _where the where statement without where
	 * @param _columnName the column name to search
	 * @return the result of the method
	 * @throws SQLException 
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * @param _connection the connection
	 * @param _where the where statement without where
	 * @param _columnName the column name to search
	 * @return the result of the method
	 * @throws SQLException 
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generates a new primary key value using the default sequence generator
	 * @throws SQLException 
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {

		this.setIdInterfase(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_PK_INTERFASE_FICH_SAL", this.getClass().getName(), _connection));


	}

	/**
	 * Generates a new primary key value using the default sequence generator
	 * and a connection taken from the pool
	 * @throws SQLException 
	 */
	public void newId() throws java.sql.SQLException {

		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * This class implements a simple SQL iterator
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInterfaseFichSal myCenbdtInterfaseFichSal = new CenbdtInterfaseFichSal();
				myCenbdtInterfaseFichSal.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInterfaseFichSal;
			}
			else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
