package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtSypConfig {

// Constantes para las sentencias SQL
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_SYP_CONFIG(ID_CONFIG,FEC_HOR_ACT,COD_USUARIO,COD_CONFIG,DES_CONFIG,ESTADO,ID_CONTEXTO,URL_HELP,URL_COMPANY,DIR_COMPANY_IMAGE,DIR_COMPANY_LOGO,INITIAL_PANEL,CLIENT_TIMEOUT,CFG_LANGUAGE,CFG_COUNTRY,DATE_FORMAT,DECIMAL_FORMAT,COMPRESSION,MAIL_SUPPORT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_SYP_CONFIG WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_SYP_CONFIG WHERE ID_CONFIG=?";


	private long	idConfig;
	private boolean	idConfigNull	= true;
	private boolean idConfigModified = false;
	private Date	fecHorAct;
	private boolean	fecHorActNull	= true;
	private boolean fecHorActModified = false;
	private String	codUsuario;
	private boolean	codUsuarioNull	= true;
	private boolean codUsuarioModified = false;
	private long	optimistLock;
	private boolean	optimistLockNull	= true;
	private boolean optimistLockModified = false;
	private long	codConfig;
	private boolean	codConfigNull	= true;
	private boolean codConfigModified = false;
	private String	desConfig;
	private boolean	desConfigNull	= true;
	private boolean desConfigModified = false;
	private String	estado;
	private boolean	estadoNull	= true;
	private boolean estadoModified = false;
	private long	idContexto;
	private boolean	idContextoNull	= true;
	private boolean idContextoModified = false;
	private String	urlHelp;
	private boolean	urlHelpNull	= true;
	private boolean urlHelpModified = false;
	private String	urlCompany;
	private boolean	urlCompanyNull	= true;
	private boolean urlCompanyModified = false;
	private String	dirCompanyImage;
	private boolean	dirCompanyImageNull	= true;
	private boolean dirCompanyImageModified = false;
	private String	dirCompanyLogo;
	private boolean	dirCompanyLogoNull	= true;
	private boolean dirCompanyLogoModified = false;
	private String	initialPanel;
	private boolean	initialPanelNull	= true;
	private boolean initialPanelModified = false;
	private long	clientTimeout;
	private boolean	clientTimeoutNull	= true;
	private boolean clientTimeoutModified = false;
	private String	cfgLanguage;
	private boolean	cfgLanguageNull	= true;
	private boolean cfgLanguageModified = false;
	private String	cfgCountry;
	private boolean	cfgCountryNull	= true;
	private boolean cfgCountryModified = false;
	private String	dateFormat;
	private boolean	dateFormatNull	= true;
	private boolean dateFormatModified = false;
	private String	decimalFormat;
	private boolean	decimalFormatNull	= true;
	private boolean decimalFormatModified = false;
	private String	compression;
	private boolean	compressionNull	= true;
	private boolean compressionModified = false;
	private String	mailSupport;
	private boolean	mailSupportNull	= true;
	private boolean mailSupportModified = false;

	/**
	 * Este metodo devuelve el valor del atributo idConfig.
	 *
	 * @return el valor de idConfig
	*/
	public long getIdConfig() {
		return idConfig;
	}
	
	/**
	 * El metodo setIdConfig asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _idConfig 
	*/
	public void setIdConfig(long _idConfig) {
		this.idConfig = _idConfig;
		this.idConfigModified = true;
		this.idConfigNull = false;
	}

	/**
	 * El metodo setNullIdConfig fija la columna a null
	 *
	*/
	public void setNullIdConfig() {
		this.idConfig = 0;
		this.idConfigModified = true;
		this.idConfigNull = true;
	}

	/**
	 * El metodo sumIdConfig devuelve la suma de los valores de una columna
	 *
	 * @param _connection 
	 * @param _where 
	 * @return a double
	*/
	public static double sumIdConfig(Connection _connection,String _where) throws SQLException {
		return CenbdtSypConfig.sumByCriteria(_connection,_where,"ID_CONFIG");
	}

	/**
	 * Este metodo indica si el atributo idConfig es nulo o no.
	 *
	 * @return el isNullIdConfig
	*/
	public boolean isNullIdConfig() {
		return idConfigNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo fecHorAct.
	 *
	 * @return el valor de fecHorAct
	*/
	public Date getFecHorAct() {
		return fecHorAct;
	}
	
	/**
	 * El metodo setFecHorAct asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _fecHorAct 
	*/
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**
	 * Este metodo asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _fecHorAct 
	*/
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**
	 * El metodo setNullFecHorAct fija la columna a null
	 *
	*/
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Este metodo indica si el atributo fecHorAct es nulo o no.
	 *
	 * @return el isNullFecHorAct
	*/
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo codUsuario, o "" si es nulo.
	 *
	 * @return el valor de codUsuario
	*/
	public String getCodUsuario() {
		if (this.codUsuario == null) {
			return "";
		} else {
			if (this.codUsuario.equals("null")) {
				return "";
			} else {
				return codUsuario;
			}
		}
	}
	
	/**
	 * El metodo setCodUsuario asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _codUsuario 
	*/
	public void setCodUsuario(String _codUsuario) {
		this.codUsuario = _codUsuario;
		this.codUsuarioModified = true;
		this.codUsuarioNull = this.codUsuario == null;
	}

	/**
	 * El metodo setNullCodUsuario fija la columna a null
	 *
	*/
	public void setNullCodUsuario() {
		this.codUsuario = null;
		this.codUsuarioModified = true;
		this.codUsuarioNull = true;
	}

	/**
	 * Este metodo indica si el atributo codUsuario es nulo o no.
	 *
	 * @return el isNullCodUsuario
	*/
	public boolean isNullCodUsuario() {
		return codUsuarioNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo optimistLock.
	 *
	 * @return el valor de optimistLock
	*/
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * El metodo setOptimistLock asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _optimistLock 
	*/
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * El metodo setNullOptimistLock fija la columna a null
	 *
	*/
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * El metodo sumOptimistLock devuelve la suma de los valores de una columna
	 *
	 * @param _connection 
	 * @param _where 
	 * @return a double
	*/
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return CenbdtSypConfig.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Este metodo indica si el atributo optimistLock es nulo o no.
	 *
	 * @return el isNullOptimistLock
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo codConfig.
	 *
	 * @return el valor de codConfig
	*/
	public long getCodConfig() {
		return codConfig;
	}
	
	/**
	 * El metodo setCodConfig asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _codConfig 
	*/
	public void setCodConfig(long _codConfig) {
		this.codConfig = _codConfig;
		this.codConfigModified = true;
		this.codConfigNull = false;
	}

	/**
	 * El metodo setNullCodConfig fija la columna a null
	 *
	*/
	public void setNullCodConfig() {
		this.codConfig = 0;
		this.codConfigModified = true;
		this.codConfigNull = true;
	}

	/**
	 * El metodo sumCodConfig devuelve la suma de los valores de una columna
	 *
	 * @param _connection 
	 * @param _where 
	 * @return a double
	*/
	public static double sumCodConfig(Connection _connection,String _where) throws SQLException {
		return CenbdtSypConfig.sumByCriteria(_connection,_where,"COD_CONFIG");
	}

	/**
	 * Este metodo indica si el atributo codConfig es nulo o no.
	 *
	 * @return el isNullCodConfig
	*/
	public boolean isNullCodConfig() {
		return codConfigNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo desConfig, o "" si es nulo.
	 *
	 * @return el valor de desConfig
	*/
	public String getDesConfig() {
		if (this.desConfig == null) {
			return "";
		} else {
			if (this.desConfig.equals("null")) {
				return "";
			} else {
				return desConfig;
			}
		}
	}
	
	/**
	 * El metodo setDesConfig asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _desConfig 
	*/
	public void setDesConfig(String _desConfig) {
		this.desConfig = _desConfig;
		this.desConfigModified = true;
		this.desConfigNull = this.desConfig == null;
	}

	/**
	 * El metodo setNullDesConfig fija la columna a null
	 *
	*/
	public void setNullDesConfig() {
		this.desConfig = null;
		this.desConfigModified = true;
		this.desConfigNull = true;
	}

	/**
	 * Este metodo indica si el atributo desConfig es nulo o no.
	 *
	 * @return el isNullDesConfig
	*/
	public boolean isNullDesConfig() {
		return desConfigNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo estado, o "" si es nulo.
	 *
	 * @return el valor de estado
	*/
	public String getEstado() {
		if (this.estado == null) {
			return "";
		} else {
			if (this.estado.equals("null")) {
				return "";
			} else {
				return estado;
			}
		}
	}
	
	/**
	 * El metodo setEstado asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _estado 
	*/
	public void setEstado(String _estado) {
		this.estado = _estado;
		this.estadoModified = true;
		this.estadoNull = this.estado == null;
	}

	/**
	 * El metodo setNullEstado fija la columna a null
	 *
	*/
	public void setNullEstado() {
		this.estado = null;
		this.estadoModified = true;
		this.estadoNull = true;
	}

	/**
	 * Este metodo indica si el atributo estado es nulo o no.
	 *
	 * @return el isNullEstado
	*/
	public boolean isNullEstado() {
		return estadoNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo idContexto.
	 *
	 * @return el valor de idContexto
	*/
	public long getIdContexto() {
		return idContexto;
	}
	
	/**
	 * El metodo setIdContexto asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _idContexto 
	*/
	public void setIdContexto(long _idContexto) {
		this.idContexto = _idContexto;
		this.idContextoModified = true;
		this.idContextoNull = false;
	}

	/**
	 * El metodo setNullIdContexto fija la columna a null
	 *
	*/
	public void setNullIdContexto() {
		this.idContexto = 0;
		this.idContextoModified = true;
		this.idContextoNull = true;
	}

	/**
	 * El metodo sumIdContexto devuelve la suma de los valores de una columna
	 *
	 * @param _connection 
	 * @param _where 
	 * @return a double
	*/
	public static double sumIdContexto(Connection _connection,String _where) throws SQLException {
		return CenbdtSypConfig.sumByCriteria(_connection,_where,"ID_CONTEXTO");
	}

	/**
	 * Este metodo indica si el atributo idContexto es nulo o no.
	 *
	 * @return el isNullIdContexto
	*/
	public boolean isNullIdContexto() {
		return idContextoNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo urlHelp, o "" si es nulo.
	 *
	 * @return el valor de urlHelp
	*/
	public String getUrlHelp() {
		if (this.urlHelp == null) {
			return "";
		} else {
			if (this.urlHelp.equals("null")) {
				return "";
			} else {
				return urlHelp;
			}
		}
	}
	
	/**
	 * El metodo setUrlHelp asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _urlHelp 
	*/
	public void setUrlHelp(String _urlHelp) {
		this.urlHelp = _urlHelp;
		this.urlHelpModified = true;
		this.urlHelpNull = this.urlHelp == null;
	}

	/**
	 * El metodo setNullUrlHelp fija la columna a null
	 *
	*/
	public void setNullUrlHelp() {
		this.urlHelp = null;
		this.urlHelpModified = true;
		this.urlHelpNull = true;
	}

	/**
	 * Este metodo indica si el atributo urlHelp es nulo o no.
	 *
	 * @return el isNullUrlHelp
	*/
	public boolean isNullUrlHelp() {
		return urlHelpNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo urlCompany, o "" si es nulo.
	 *
	 * @return el valor de urlCompany
	*/
	public String getUrlCompany() {
		if (this.urlCompany == null) {
			return "";
		} else {
			if (this.urlCompany.equals("null")) {
				return "";
			} else {
				return urlCompany;
			}
		}
	}
	
	/**
	 * El metodo setUrlCompany asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _urlCompany 
	*/
	public void setUrlCompany(String _urlCompany) {
		this.urlCompany = _urlCompany;
		this.urlCompanyModified = true;
		this.urlCompanyNull = this.urlCompany == null;
	}

	/**
	 * El metodo setNullUrlCompany fija la columna a null
	 *
	*/
	public void setNullUrlCompany() {
		this.urlCompany = null;
		this.urlCompanyModified = true;
		this.urlCompanyNull = true;
	}

	/**
	 * Este metodo indica si el atributo urlCompany es nulo o no.
	 *
	 * @return el isNullUrlCompany
	*/
	public boolean isNullUrlCompany() {
		return urlCompanyNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo dirCompanyImage, o "" si es nulo.
	 *
	 * @return el valor de dirCompanyImage
	*/
	public String getDirCompanyImage() {
		if (this.dirCompanyImage == null) {
			return "";
		} else {
			if (this.dirCompanyImage.equals("null")) {
				return "";
			} else {
				return dirCompanyImage;
			}
		}
	}
	
	/**
	 * El metodo setDirCompanyImage asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _dirCompanyImage 
	*/
	public void setDirCompanyImage(String _dirCompanyImage) {
		this.dirCompanyImage = _dirCompanyImage;
		this.dirCompanyImageModified = true;
		this.dirCompanyImageNull = this.dirCompanyImage == null;
	}

	/**
	 * El metodo setNullDirCompanyImage fija la columna a null
	 *
	*/
	public void setNullDirCompanyImage() {
		this.dirCompanyImage = null;
		this.dirCompanyImageModified = true;
		this.dirCompanyImageNull = true;
	}

	/**
	 * Este metodo indica si el atributo dirCompanyImage es nulo o no.
	 *
	 * @return el isNullDirCompanyImage
	*/
	public boolean isNullDirCompanyImage() {
		return dirCompanyImageNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo dirCompanyLogo, o "" si es nulo.
	 *
	 * @return el valor de dirCompanyLogo
	*/
	public String getDirCompanyLogo() {
		if (this.dirCompanyLogo == null) {
			return "";
		} else {
			if (this.dirCompanyLogo.equals("null")) {
				return "";
			} else {
				return dirCompanyLogo;
			}
		}
	}
	
	/**
	 * El metodo setDirCompanyLogo asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _dirCompanyLogo 
	*/
	public void setDirCompanyLogo(String _dirCompanyLogo) {
		this.dirCompanyLogo = _dirCompanyLogo;
		this.dirCompanyLogoModified = true;
		this.dirCompanyLogoNull = this.dirCompanyLogo == null;
	}

	/**
	 * El metodo setNullDirCompanyLogo fija la columna a null
	 *
	*/
	public void setNullDirCompanyLogo() {
		this.dirCompanyLogo = null;
		this.dirCompanyLogoModified = true;
		this.dirCompanyLogoNull = true;
	}

	/**
	 * Este metodo indica si el atributo dirCompanyLogo es nulo o no.
	 *
	 * @return el isNullDirCompanyLogo
	*/
	public boolean isNullDirCompanyLogo() {
		return dirCompanyLogoNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo initialPanel, o "" si es nulo.
	 *
	 * @return el valor de initialPanel
	*/
	public String getInitialPanel() {
		if (this.initialPanel == null) {
			return "";
		} else {
			if (this.initialPanel.equals("null")) {
				return "";
			} else {
				return initialPanel;
			}
		}
	}
	
	/**
	 * El metodo setInitialPanel asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _initialPanel 
	*/
	public void setInitialPanel(String _initialPanel) {
		this.initialPanel = _initialPanel;
		this.initialPanelModified = true;
		this.initialPanelNull = this.initialPanel == null;
	}

	/**
	 * El metodo setNullInitialPanel fija la columna a null
	 *
	*/
	public void setNullInitialPanel() {
		this.initialPanel = null;
		this.initialPanelModified = true;
		this.initialPanelNull = true;
	}

	/**
	 * Este metodo indica si el atributo initialPanel es nulo o no.
	 *
	 * @return el isNullInitialPanel
	*/
	public boolean isNullInitialPanel() {
		return initialPanelNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo clientTimeout.
	 *
	 * @return el valor de clientTimeout
	*/
	public long getClientTimeout() {
		return clientTimeout;
	}
	
	/**
	 * El metodo setClientTimeout asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _clientTimeout 
	*/
	public void setClientTimeout(long _clientTimeout) {
		this.clientTimeout = _clientTimeout;
		this.clientTimeoutModified = true;
		this.clientTimeoutNull = false;
	}

	/**
	 * El metodo setNullClientTimeout fija la columna a null
	 *
	*/
	public void setNullClientTimeout() {
		this.clientTimeout = 0;
		this.clientTimeoutModified = true;
		this.clientTimeoutNull = true;
	}

	/**
	 * El metodo sumClientTimeout devuelve la suma de los valores de una columna
	 *
	 * @param _connection 
	 * @param _where 
	 * @return a double
	*/
	public static double sumClientTimeout(Connection _connection,String _where) throws SQLException {
		return CenbdtSypConfig.sumByCriteria(_connection,_where,"CLIENT_TIMEOUT");
	}

	/**
	 * Este metodo indica si el atributo clientTimeout es nulo o no.
	 *
	 * @return el isNullClientTimeout
	*/
	public boolean isNullClientTimeout() {
		return clientTimeoutNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo cfgLanguage, o "" si es nulo.
	 *
	 * @return el valor de cfgLanguage
	*/
	public String getCfgLanguage() {
		if (this.cfgLanguage == null) {
			return "";
		} else {
			if (this.cfgLanguage.equals("null")) {
				return "";
			} else {
				return cfgLanguage;
			}
		}
	}
	
	/**
	 * El metodo setCfgLanguage asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _cfgLanguage 
	*/
	public void setCfgLanguage(String _cfgLanguage) {
		this.cfgLanguage = _cfgLanguage;
		this.cfgLanguageModified = true;
		this.cfgLanguageNull = this.cfgLanguage == null;
	}

	/**
	 * El metodo setNullCfgLanguage fija la columna a null
	 *
	*/
	public void setNullCfgLanguage() {
		this.cfgLanguage = null;
		this.cfgLanguageModified = true;
		this.cfgLanguageNull = true;
	}

	/**
	 * Este metodo indica si el atributo cfgLanguage es nulo o no.
	 *
	 * @return el isNullCfgLanguage
	*/
	public boolean isNullCfgLanguage() {
		return cfgLanguageNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo cfgCountry, o "" si es nulo.
	 *
	 * @return el valor de cfgCountry
	*/
	public String getCfgCountry() {
		if (this.cfgCountry == null) {
			return "";
		} else {
			if (this.cfgCountry.equals("null")) {
				return "";
			} else {
				return cfgCountry;
			}
		}
	}
	
	/**
	 * El metodo setCfgCountry asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _cfgCountry 
	*/
	public void setCfgCountry(String _cfgCountry) {
		this.cfgCountry = _cfgCountry;
		this.cfgCountryModified = true;
		this.cfgCountryNull = this.cfgCountry == null;
	}

	/**
	 * El metodo setNullCfgCountry fija la columna a null
	 *
	*/
	public void setNullCfgCountry() {
		this.cfgCountry = null;
		this.cfgCountryModified = true;
		this.cfgCountryNull = true;
	}

	/**
	 * Este metodo indica si el atributo cfgCountry es nulo o no.
	 *
	 * @return el isNullCfgCountry
	*/
	public boolean isNullCfgCountry() {
		return cfgCountryNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo dateFormat, o "" si es nulo.
	 *
	 * @return el valor de dateFormat
	*/
	public String getDateFormat() {
		if (this.dateFormat == null) {
			return "";
		} else {
			if (this.dateFormat.equals("null")) {
				return "";
			} else {
				return dateFormat;
			}
		}
	}
	
	/**
	 * El metodo setDateFormat asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _dateFormat 
	*/
	public void setDateFormat(String _dateFormat) {
		this.dateFormat = _dateFormat;
		this.dateFormatModified = true;
		this.dateFormatNull = this.dateFormat == null;
	}

	/**
	 * El metodo setNullDateFormat fija la columna a null
	 *
	*/
	public void setNullDateFormat() {
		this.dateFormat = null;
		this.dateFormatModified = true;
		this.dateFormatNull = true;
	}

	/**
	 * Este metodo indica si el atributo dateFormat es nulo o no.
	 *
	 * @return el isNullDateFormat
	*/
	public boolean isNullDateFormat() {
		return dateFormatNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo decimalFormat, o "" si es nulo.
	 *
	 * @return el valor de decimalFormat
	*/
	public String getDecimalFormat() {
		if (this.decimalFormat == null) {
			return "";
		} else {
			if (this.decimalFormat.equals("null")) {
				return "";
			} else {
				return decimalFormat;
			}
		}
	}
	
	/**
	 * El metodo setDecimalFormat asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _decimalFormat 
	*/
	public void setDecimalFormat(String _decimalFormat) {
		this.decimalFormat = _decimalFormat;
		this.decimalFormatModified = true;
		this.decimalFormatNull = this.decimalFormat == null;
	}

	/**
	 * El metodo setNullDecimalFormat fija la columna a null
	 *
	*/
	public void setNullDecimalFormat() {
		this.decimalFormat = null;
		this.decimalFormatModified = true;
		this.decimalFormatNull = true;
	}

	/**
	 * Este metodo indica si el atributo decimalFormat es nulo o no.
	 *
	 * @return el isNullDecimalFormat
	*/
	public boolean isNullDecimalFormat() {
		return decimalFormatNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo compression, o "" si es nulo.
	 *
	 * @return el valor de compression
	*/
	public String getCompression() {
		if (this.compression == null) {
			return "";
		} else {
			if (this.compression.equals("null")) {
				return "";
			} else {
				return compression;
			}
		}
	}
	
	/**
	 * El metodo setCompression asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _compression 
	*/
	public void setCompression(String _compression) {
		this.compression = _compression;
		this.compressionModified = true;
		this.compressionNull = this.compression == null;
	}

	/**
	 * El metodo setNullCompression fija la columna a null
	 *
	*/
	public void setNullCompression() {
		this.compression = null;
		this.compressionModified = true;
		this.compressionNull = true;
	}

	/**
	 * Este metodo indica si el atributo compression es nulo o no.
	 *
	 * @return el isNullCompression
	*/
	public boolean isNullCompression() {
		return compressionNull;
	}

	/**
	 * Este metodo devuelve el valor del atributo mailSupport, o "" si es nulo.
	 *
	 * @return el valor de mailSupport
	*/
	public String getMailSupport() {
		if (this.mailSupport == null) {
			return "";
		} else {
			if (this.mailSupport.equals("null")) {
				return "";
			} else {
				return mailSupport;
			}
		}
	}
	
	/**
	 * El metodo setMailSupport asigna el valor del parametro al atributo correspondiente
	 *
	 * @param _mailSupport 
	*/
	public void setMailSupport(String _mailSupport) {
		this.mailSupport = _mailSupport;
		this.mailSupportModified = true;
		this.mailSupportNull = this.mailSupport == null;
	}

	/**
	 * El metodo setNullMailSupport fija la columna a null
	 *
	*/
	public void setNullMailSupport() {
		this.mailSupport = null;
		this.mailSupportModified = true;
		this.mailSupportNull = true;
	}

	/**
	 * Este metodo indica si el atributo mailSupport es nulo o no.
	 *
	 * @return el isNullMailSupport
	*/
	public boolean isNullMailSupport() {
		return mailSupportNull;
	}

	/**
	 * El metodo copy crea un objeto nuevo con los mismos valores que el objeto original
	 *
	 * @return a CenbdtSypConfig
	*/
	public CenbdtSypConfig copy() {
		CenbdtSypConfig newObj = new CenbdtSypConfig();
		if(idConfigNull) {
			newObj.setNullIdConfig();
		} else {
			newObj.setIdConfig(getIdConfig());
		}
		if(fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if(codUsuarioNull) {
			newObj.setNullCodUsuario();
		} else {
			newObj.setCodUsuario(getCodUsuario());
		}
		if(optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if(codConfigNull) {
			newObj.setNullCodConfig();
		} else {
			newObj.setCodConfig(getCodConfig());
		}
		if(desConfigNull) {
			newObj.setNullDesConfig();
		} else {
			newObj.setDesConfig(getDesConfig());
		}
		if(estadoNull) {
			newObj.setNullEstado();
		} else {
			newObj.setEstado(getEstado());
		}
		if(idContextoNull) {
			newObj.setNullIdContexto();
		} else {
			newObj.setIdContexto(getIdContexto());
		}
		if(urlHelpNull) {
			newObj.setNullUrlHelp();
		} else {
			newObj.setUrlHelp(getUrlHelp());
		}
		if(urlCompanyNull) {
			newObj.setNullUrlCompany();
		} else {
			newObj.setUrlCompany(getUrlCompany());
		}
		if(dirCompanyImageNull) {
			newObj.setNullDirCompanyImage();
		} else {
			newObj.setDirCompanyImage(getDirCompanyImage());
		}
		if(dirCompanyLogoNull) {
			newObj.setNullDirCompanyLogo();
		} else {
			newObj.setDirCompanyLogo(getDirCompanyLogo());
		}
		if(initialPanelNull) {
			newObj.setNullInitialPanel();
		} else {
			newObj.setInitialPanel(getInitialPanel());
		}
		if(clientTimeoutNull) {
			newObj.setNullClientTimeout();
		} else {
			newObj.setClientTimeout(getClientTimeout());
		}
		if(cfgLanguageNull) {
			newObj.setNullCfgLanguage();
		} else {
			newObj.setCfgLanguage(getCfgLanguage());
		}
		if(cfgCountryNull) {
			newObj.setNullCfgCountry();
		} else {
			newObj.setCfgCountry(getCfgCountry());
		}
		if(dateFormatNull) {
			newObj.setNullDateFormat();
		} else {
			newObj.setDateFormat(getDateFormat());
		}
		if(decimalFormatNull) {
			newObj.setNullDecimalFormat();
		} else {
			newObj.setDecimalFormat(getDecimalFormat());
		}
		if(compressionNull) {
			newObj.setNullCompression();
		} else {
			newObj.setCompression(getCompression());
		}
		if(mailSupportNull) {
			newObj.setNullMailSupport();
		} else {
			newObj.setMailSupport(getMailSupport());
		}

		return newObj;
	}

	/**
	 * El metodo resetModifiedFlags resetea los flags de modificado para todos los atributos
	 *
	*/
	protected void resetModifiedFlags() {
		idConfigModified = false;
		fecHorActModified = false;
		codUsuarioModified = false;
		optimistLockModified = false;
		codConfigModified = false;
		desConfigModified = false;
		estadoModified = false;
		idContextoModified = false;
		urlHelpModified = false;
		urlCompanyModified = false;
		dirCompanyImageModified = false;
		dirCompanyLogoModified = false;
		initialPanelModified = false;
		clientTimeoutModified = false;
		cfgLanguageModified = false;
		cfgCountryModified = false;
		dateFormatModified = false;
		decimalFormatModified = false;
		compressionModified = false;
		mailSupportModified = false;
	}
	
	/**
	 * El metodo setModifiedFlags fija los flags de modificado para todos los atributos
	 *
	*/
	protected void setModifiedFlags() {
		idConfigModified = true;
		fecHorActModified = true;
		codUsuarioModified = true;
		optimistLockModified = true;
		codConfigModified = true;
		desConfigModified = true;
		estadoModified = true;
		idContextoModified = true;
		urlHelpModified = true;
		urlCompanyModified = true;
		dirCompanyImageModified = true;
		dirCompanyLogoModified = true;
		initialPanelModified = true;
		clientTimeoutModified = true;
		cfgLanguageModified = true;
		cfgCountryModified = true;
		dateFormatModified = true;
		decimalFormatModified = true;
		compressionModified = true;
		mailSupportModified = true;
	}
	
	/**
	 * Inserta las columnas que han sido modificadas en la base de datos
	 *
	 * @param _connection 
	 * @return a boolean
	*/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(291);
		StringBuffer strValues = new StringBuffer(60);
		char cFirstTime = ' ';

		if (! fecHorActModified ) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idConfigModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_CONFIG").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUsuarioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codConfigModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_CONFIG").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desConfigModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DES_CONFIG").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (estadoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ESTADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idContextoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_CONTEXTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (urlHelpModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("URL_HELP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (urlCompanyModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("URL_COMPANY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (dirCompanyImageModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DIR_COMPANY_IMAGE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (dirCompanyLogoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DIR_COMPANY_LOGO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (initialPanelModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("INITIAL_PANEL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (clientTimeoutModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CLIENT_TIMEOUT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (cfgLanguageModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CFG_LANGUAGE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (cfgCountryModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CFG_COUNTRY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (dateFormatModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DATE_FORMAT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (decimalFormatModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DECIMAL_FORMAT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (compressionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COMPRESSION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (mailSupportModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("MAIL_SUPPORT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// Construccion de la sentencia
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_SYP_CONFIG(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		// Sentencia SQL
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idConfigModified ) {
				if (idConfigNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idConfig);
				}
				iIndex++;
			}
			if (fecHorActModified ) {
				if (fecHorActNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioModified ) {
				if (codUsuarioNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.codUsuario);
				}
				iIndex++;
			}
			if (codConfigModified ) {
				if (codConfigNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codConfig);
				}
				iIndex++;
			}
			if (desConfigModified ) {
				if (desConfigNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.desConfig);
				}
				iIndex++;
			}
			if (estadoModified ) {
				if (estadoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.estado);
				}
				iIndex++;
			}
			if (idContextoModified ) {
				if (idContextoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idContexto);
				}
				iIndex++;
			}
			if (urlHelpModified ) {
				if (urlHelpNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.urlHelp);
				}
				iIndex++;
			}
			if (urlCompanyModified ) {
				if (urlCompanyNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.urlCompany);
				}
				iIndex++;
			}
			if (dirCompanyImageModified ) {
				if (dirCompanyImageNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.dirCompanyImage);
				}
				iIndex++;
			}
			if (dirCompanyLogoModified ) {
				if (dirCompanyLogoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.dirCompanyLogo);
				}
				iIndex++;
			}
			if (initialPanelModified ) {
				if (initialPanelNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.initialPanel);
				}
				iIndex++;
			}
			if (clientTimeoutModified ) {
				if (clientTimeoutNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.clientTimeout);
				}
				iIndex++;
			}
			if (cfgLanguageModified ) {
				if (cfgLanguageNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.cfgLanguage);
				}
				iIndex++;
			}
			if (cfgCountryModified ) {
				if (cfgCountryNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.cfgCountry);
				}
				iIndex++;
			}
			if (dateFormatModified ) {
				if (dateFormatNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.dateFormat);
				}
				iIndex++;
			}
			if (decimalFormatModified ) {
				if (decimalFormatNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.decimalFormat);
				}
				iIndex++;
			}
			if (compressionModified ) {
				if (compressionNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.compression);
				}
				iIndex++;
			}
			if (mailSupportModified ) {
				if (mailSupportNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.mailSupport);
				}
				iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Inserta todas las columnas en la base de datos
	 *
	 * @param _connection 
	 * @return a boolean
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idConfigNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.idConfig);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.codUsuario);
			}
			iIndex++;
			if (codConfigNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codConfig);
			}
			iIndex++;
			if (desConfigNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.desConfig);
			}
			iIndex++;
			if (estadoNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.estado);
			}
			iIndex++;
			if (idContextoNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.idContexto);
			}
			iIndex++;
			if (urlHelpNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.urlHelp);
			}
			iIndex++;
			if (urlCompanyNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.urlCompany);
			}
			iIndex++;
			if (dirCompanyImageNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.dirCompanyImage);
			}
			iIndex++;
			if (dirCompanyLogoNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.dirCompanyLogo);
			}
			iIndex++;
			if (initialPanelNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.initialPanel);
			}
			iIndex++;
			if (clientTimeoutNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.clientTimeout);
			}
			iIndex++;
			if (cfgLanguageNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.cfgLanguage);
			}
			iIndex++;
			if (cfgCountryNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.cfgCountry);
			}
			iIndex++;
			if (dateFormatNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.dateFormat);
			}
			iIndex++;
			if (decimalFormatNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.decimalFormat);
			}
			iIndex++;
			if (compressionNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.compression);
			}
			iIndex++;
			if (mailSupportNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.mailSupport);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Actualiza las columnas que han sido modificadas en la base de datos
	 *
	 * @param _connection 
	 * @return a boolean
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(331);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (! fecHorActModified ) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idConfigModified ) {
			strSet.append(cFirstTime).append("ID_CONFIG").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified ) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioModified ) {
			strSet.append(cFirstTime).append("COD_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConfigModified ) {
			strSet.append(cFirstTime).append("COD_CONFIG").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desConfigModified ) {
			strSet.append(cFirstTime).append("DES_CONFIG").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (estadoModified ) {
			strSet.append(cFirstTime).append("ESTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idContextoModified ) {
			strSet.append(cFirstTime).append("ID_CONTEXTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (urlHelpModified ) {
			strSet.append(cFirstTime).append("URL_HELP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (urlCompanyModified ) {
			strSet.append(cFirstTime).append("URL_COMPANY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dirCompanyImageModified ) {
			strSet.append(cFirstTime).append("DIR_COMPANY_IMAGE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dirCompanyLogoModified ) {
			strSet.append(cFirstTime).append("DIR_COMPANY_LOGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (initialPanelModified ) {
			strSet.append(cFirstTime).append("INITIAL_PANEL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (clientTimeoutModified ) {
			strSet.append(cFirstTime).append("CLIENT_TIMEOUT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cfgLanguageModified ) {
			strSet.append(cFirstTime).append("CFG_LANGUAGE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cfgCountryModified ) {
			strSet.append(cFirstTime).append("CFG_COUNTRY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dateFormatModified ) {
			strSet.append(cFirstTime).append("DATE_FORMAT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (decimalFormatModified ) {
			strSet.append(cFirstTime).append("DECIMAL_FORMAT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (compressionModified ) {
			strSet.append(cFirstTime).append("COMPRESSION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (mailSupportModified ) {
			strSet.append(cFirstTime).append("MAIL_SUPPORT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// Ejecucion de la sentencia
		if (hasColumnToUpdate) {
			// Construccion de la sentencia
			StringBuffer strSentence = new StringBuffer(67 + strSet.length());
			strSentence.append("UPDATE CENBDT_SYP_CONFIG SET ").append(strSet).append(" WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?");

			// Sentencia SQL
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idConfigModified ) {
					if (idConfigNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.idConfig);
					}
					iIndex++;
				}
				if (fecHorActModified ) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioModified ) {
					if (codUsuarioNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.codUsuario);
					}
					iIndex++;
				}
				if (codConfigModified ) {
					if (codConfigNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.codConfig);
					}
					iIndex++;
				}
				if (desConfigModified ) {
					if (desConfigNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.desConfig);
					}
					iIndex++;
				}
				if (estadoModified ) {
					if (estadoNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.estado);
					}
					iIndex++;
				}
				if (idContextoModified ) {
					if (idContextoNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.idContexto);
					}
					iIndex++;
				}
				if (urlHelpModified ) {
					if (urlHelpNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.urlHelp);
					}
					iIndex++;
				}
				if (urlCompanyModified ) {
					if (urlCompanyNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.urlCompany);
					}
					iIndex++;
				}
				if (dirCompanyImageModified ) {
					if (dirCompanyImageNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.dirCompanyImage);
					}
					iIndex++;
				}
				if (dirCompanyLogoModified ) {
					if (dirCompanyLogoNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.dirCompanyLogo);
					}
					iIndex++;
				}
				if (initialPanelModified ) {
					if (initialPanelNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.initialPanel);
					}
					iIndex++;
				}
				if (clientTimeoutModified ) {
					if (clientTimeoutNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.clientTimeout);
					}
					iIndex++;
				}
				if (cfgLanguageModified ) {
					if (cfgLanguageNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.cfgLanguage);
					}
					iIndex++;
				}
				if (cfgCountryModified ) {
					if (cfgCountryNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.cfgCountry);
					}
					iIndex++;
				}
				if (dateFormatModified ) {
					if (dateFormatNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.dateFormat);
					}
					iIndex++;
				}
				if (decimalFormatModified ) {
					if (decimalFormatNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.decimalFormat);
					}
					iIndex++;
				}
				if (compressionModified ) {
					if (compressionNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.compression);
					}
					iIndex++;
				}
				if (mailSupportModified ) {
					if (mailSupportNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.mailSupport);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idConfig);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_SYP_CONFIG");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
	return true;
	}

	/**
	 * Borra la fila con el código de acceso a la base de datos
	 *
	 * @param _connection 
	 * @return a boolean
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idConfig);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_SYP_CONFIG");
			}
		} finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Lee la fila con el código de acceso a la base de datos y la devuelve
	 *
	 * @param _connection 
	 * @param _idConfig 
	 * @return a CenbdtSypConfig
	*/
	public static CenbdtSypConfig read(Connection _connection, long _idConfig) throws SQLException {
		CenbdtSypConfig refCenbdtSypConfig = new CenbdtSypConfig();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idConfig);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if (rs.next()) {
			refCenbdtSypConfig.loadResultSet(rs);
		} else {
			refCenbdtSypConfig = null;
		}
		ps.close();
		return refCenbdtSypConfig;
	}

	/**
	 * El metodo loadResultSet carga el objeto del resultSet
	 *
	 * @param _rs 
	 * @throws SQLException
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		
		this.idConfig = _rs.getLong("ID_CONFIG");
		this.idConfigNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuario = _rs.getString("COD_USUARIO");
		this.codUsuarioNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codConfig = _rs.getLong("COD_CONFIG");
		this.codConfigNull = _rs.wasNull();
		this.desConfig = _rs.getString("DES_CONFIG");
		this.desConfigNull = _rs.wasNull();
		this.estado = _rs.getString("ESTADO");
		this.estadoNull = _rs.wasNull();
		this.idContexto = _rs.getLong("ID_CONTEXTO");
		this.idContextoNull = _rs.wasNull();
		this.urlHelp = _rs.getString("URL_HELP");
		this.urlHelpNull = _rs.wasNull();
		this.urlCompany = _rs.getString("URL_COMPANY");
		this.urlCompanyNull = _rs.wasNull();
		this.dirCompanyImage = _rs.getString("DIR_COMPANY_IMAGE");
		this.dirCompanyImageNull = _rs.wasNull();
		this.dirCompanyLogo = _rs.getString("DIR_COMPANY_LOGO");
		this.dirCompanyLogoNull = _rs.wasNull();
		this.initialPanel = _rs.getString("INITIAL_PANEL");
		this.initialPanelNull = _rs.wasNull();
		this.clientTimeout = _rs.getLong("CLIENT_TIMEOUT");
		this.clientTimeoutNull = _rs.wasNull();
		this.cfgLanguage = _rs.getString("CFG_LANGUAGE");
		this.cfgLanguageNull = _rs.wasNull();
		this.cfgCountry = _rs.getString("CFG_COUNTRY");
		this.cfgCountryNull = _rs.wasNull();
		this.dateFormat = _rs.getString("DATE_FORMAT");
		this.dateFormatNull = _rs.wasNull();
		this.decimalFormat = _rs.getString("DECIMAL_FORMAT");
		this.decimalFormatNull = _rs.wasNull();
		this.compression = _rs.getString("COMPRESSION");
		this.compressionNull = _rs.wasNull();
		this.mailSupport = _rs.getString("MAIL_SUPPORT");
		this.mailSupportNull = _rs.wasNull();
		
		resetModifiedFlags();
	}
	
	/**
	 * El metodo search devuelve un vector de los objetos que cumplan el criterio de busqueda y estan ordenados
	 *
	 * @param _connection 
	 * @param _where 
	 * @param _sort 
	 * @return a Vector
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_SYP_CONFIG ";
		
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtSypConfiges = new Vector<>();
		while (ls_rs.next()) {
			CenbdtSypConfig myCenbdtSypConfig = new CenbdtSypConfig();
			myCenbdtSypConfig.loadResultSet(ls_rs);
			myCenbdtSypConfiges.addElement(myCenbdtSypConfig);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtSypConfiges;
	}

	/**
	 * El metodo searchIterator devuelve un iterador con los objetos que cumplan el criterio de busqueda y estan ordenados
	 *
	 * @param _connection 
	 * @param _where 
	 * @param _sort 
	 * @return a ISQLIterator
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_SYP_CONFIG ";
		
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtSypConfiges =new CenbdtSypConfig.SQLIterator(ls_rs);
		return itCenbdtSypConfiges;
	}

	/**
	 * El metodo countByCriteria implementa una consulta de SQL count
	 *
	 * @param _connection 
	 * @param _where 
	 * @return a long
	*/
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_CONFIG ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * El metodo sumByCriteria implementa una consulta de SQL sum
	 *
	 * @param _connection 
	 * @param _where 
	 * @param _columnName 
	 * @return a double
	*/
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SYP_CONFIG ";

		if (_where != null && _where.trim().length() > 0) 
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Este metodo ejecuta la funcion de agregacion indicada sobre la columna, filtrando con el where
	 *
	 * @param _connection 
	 * @param _where 
	 * @param _columnName 
	 * @param _function 
	 * @return a Object
	*/
	private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SYP_CONFIG ";
		if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * El metodo maxByCriteria implementa una consulta de SQL max
	 *
	 * @param _connection 
	 * @param _where 
	 * @param _columnName 
	 * @return a Object
	*/
	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		return CenbdtSypConfig.functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * El metodo minByCriteria implementa una consulta de SQL min
	 *
	 * @param _connection 
	 * @param _where 
	 * @param _columnName 
	 * @return a Object
	*/
	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		return CenbdtSypConfig.functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * El metodo newId obtiene el siguiente identificador de la secuencia CENBDT_SEQ_SYP_CONFIG y lo asigna a idConfig
	 *
	 * @param _connection 
	*/
	public void newId(Connection _connection) throws SQLException {
		this.setIdConfig(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_SYP_CONFIG",this.getClass().getName(),_connection));
	}
	
	/**
	 * El metodo newId obtiene el siguiente identificador de la secuencia CENBDT_SEQ_SYP_CONFIG usando una conexion del pool
	 *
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
	
//-------------------------------------------------------------------------------------
	// Gestion de iteradores
	//-------------------------------------------------------------------------------------
	protected static class SQLIterator implements ISQLIterator {
		
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtSypConfig myCenbdtSypConfig = new CenbdtSypConfig();
				myCenbdtSypConfig.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtSypConfig;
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
