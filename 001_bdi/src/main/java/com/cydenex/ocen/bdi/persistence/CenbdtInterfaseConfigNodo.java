/*
 * Maps one row of table CENBDT_INTERFASE_CONFIG_NODO to an object and moves it to and from the
 * database through JDBC. Each column is held as three fields: a value, a null flag and a modified
 * flag. Setters raise the modified flag. insert() and update() build their SQL from modified
 * columns only, and insertAll() writes every column. loadResultSet(), insert(), insertAll() and a
 * successful update() clear the flags, while delete() raises them all again. Static search, count
 * and aggregate helpers build SQL from caller-supplied WHERE and ORDER BY text and turn each row
 * into an object through loadResultSet().
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

@SuppressWarnings("all")
public class CenbdtInterfaseConfigNodo {
	/**
	 * Lists the columns in the same order that insertAll() binds its parameters; insertAll()
	 * appends the placeholder list and the closing parenthesis to this prefix.
	 */
	private static final String SQL_INSERT
		= "INSERT INTO CENBDT_INTERFASE_CONFIG_NODO(ID_INTERFASE_CONFIG_NODO,COD_INTERFASE,ID_NODO,MODULO,SIN_INTERFASE,UPDATE_PROGRAM,UPDATE_DATE,CREATE_DATE,UPDATE_USER,URL,USUARIO,ID_ZONA_HORARIA,PREFIJO,HEADER_AUTH,URL_PROXY,USER_PROXY,PWD_PROXY,PORT_PROXY,SITE_ID,ORG_ID,APIKEY) VALUES(";

	/**
	 * Used by delete(); the row is identified only by the current idInterfaseConfigNodo field
	 * value.
	 */
	private static final String SQL_DELETE
		= "DELETE FROM CENBDT_INTERFASE_CONFIG_NODO WHERE ID_INTERFASE_CONFIG_NODO=?";
	/**
	 * Used by read() to fetch one row by primary key.
	 */
	private static final String SQL_READ
		= "SELECT * FROM CENBDT_INTERFASE_CONFIG_NODO WHERE ID_INTERFASE_CONFIG_NODO=?";
	
	/**
	 * Each column follows this pattern. The Null flag starts true, so a new object reports every
	 * column as null. The Modified flag starts false, so insert() on a new object lists no columns
	 * until something is set.
	 */
	private long idInterfaseConfigNodo;
	/**
	 * For numeric columns the null flag, not the value, tells null apart from zero, because
	 * setNull and loadResultSet leave 0 in the value.
	 */
	private boolean idInterfaseConfigNodoNull = true;
	private boolean idInterfaseConfigNodoModified = false;

	
	private String codInterfase;
	private boolean codInterfaseNull = true;
	private boolean codInterfaseModified = false;

	
	private long idNodo;
	private boolean idNodoNull = true;
	private boolean idNodoModified = false;

	
	private String modulo;
	private boolean moduloNull = true;
	private boolean moduloModified = false;

	
	private String sinInterfase;
	private boolean sinInterfaseNull = true;
	private boolean sinInterfaseModified = false;

	
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	
	/**
	 * Date columns hold java.sql.Date values but are bound as Timestamp on write, so any
	 * time-of-day part the value carries is sent to the database.
	 */
	private Date   updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	
	private Date   createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	
	private String url;
	private boolean urlNull = true;
	private boolean urlModified = false;

	
	private String usuario;
	private boolean usuarioNull = true;
	private boolean usuarioModified = false;

	
	private long idZonaHoraria;
	private boolean idZonaHorariaNull = true;
	private boolean idZonaHorariaModified = false;

	
	private String prefijo;
	private boolean prefijoNull = true;
	private boolean prefijoModified = false;

	
	private String headerAuth;
	private boolean headerAuthNull = true;
	private boolean headerAuthModified = false;

	
	private String urlProxy;
	private boolean urlProxyNull = true;
	private boolean urlProxyModified = false;

	
	private String userProxy;
	private boolean userProxyNull = true;
	private boolean userProxyModified = false;

	
	private String pwdProxy;
	private boolean pwdProxyNull = true;
	private boolean pwdProxyModified = false;

	
	private String portProxy;
	private boolean portProxyNull = true;
	private boolean portProxyModified = false;

	
	private String siteId;
	private boolean siteIdNull = true;
	private boolean siteIdModified = false;

	
	private String orgId;
	private boolean orgIdNull = true;
	private boolean orgIdModified = false;
	private String apikey;
	private boolean apikeyNull = true;
	private boolean apikeyModified = false;


	
	
	/**
	 * Returns 0 both for a stored zero and for a null column; check isNullIdInterfaseConfigNodo()
	 * to tell them apart.
	 */
	public long getIdInterfaseConfigNodo() { return idInterfaseConfigNodo; }
	/**
	 * Marks the column as modified and not null, so the next insert() or update() includes it in
	 * the statement.
	 */
	public void setIdInterfaseConfigNodo(long _idInterfaseConfigNodo) {
		idInterfaseConfigNodo = _idInterfaseConfigNodo;
		idInterfaseConfigNodoModified = true;
		idInterfaseConfigNodoNull = false;
	}
	/**
	 * Sets the value to 0 and marks it modified, so the next insert() or update() writes SQL NULL
	 * for this column instead of skipping it.
	 */
	public void setNullIdInterfaseConfigNodo() {
		idInterfaseConfigNodo = 0;
		idInterfaseConfigNodoModified = true;
		idInterfaseConfigNodoNull = true;
	}
	/**
	 * Delegates to sumByCriteria with this column's name; _where is raw SQL text without the WHERE
	 * keyword, and a blank or null value sums the whole table.
	 */
	public static double sumIdInterfaseConfigNodo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INTERFASE_CONFIG_NODO");
	}
	/**
	 * Reports the flag only; a non-null column holding 0 returns false.
	 */
	public boolean isNullIdInterfaseConfigNodo() { return idInterfaseConfigNodoNull; }
	
	
	/**
	 * Maps both a Java null and the literal text "null" to an empty string, so the result cannot
	 * tell empty, null and "null" apart; use isNullCodInterfase() for that.
	 */
	public String getCodInterfase() { return ((codInterfase == null) ? "" : ((codInterfase.equals("null")) ? "" : codInterfase)); }
	public void setCodInterfase(String _codInterfase) {
		codInterfase = _codInterfase;
		codInterfaseModified = true;
		// The null flag follows the argument, so passing null has the same effect as
		// setNullCodInterfase().
		codInterfaseNull = (codInterfase == null);
	}
	public void setNullCodInterfase() {
		codInterfase = null;
		codInterfaseModified = true;
		codInterfaseNull = true;
	}
	public boolean isNullCodInterfase() { return codInterfaseNull; }
	
	
	/**
	 * Returns 0 when the column is null; isNullIdNodo() tells the two cases apart.
	 */
	public long getIdNodo() { return idNodo; }
	public void setIdNodo(long _idNodo) {
		idNodo = _idNodo;
		idNodoModified = true;
		idNodoNull = false;
	}
	public void setNullIdNodo() {
		idNodo = 0;
		idNodoModified = true;
		idNodoNull = true;
	}
	/**
	 * Same aggregation as sumIdInterfaseConfigNodo, over the ID_NODO column.
	 */
	public static double sumIdNodo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NODO");
	}
	public boolean isNullIdNodo() { return idNodoNull; }
	
	
	/**
	 * Applies the same empty-string mapping for null and the text "null" as getCodInterfase().
	 */
	public String getModulo() { return ((modulo == null) ? "" : ((modulo.equals("null")) ? "" : modulo)); }
	public void setModulo(String _modulo) {
		modulo = _modulo;
		moduloModified = true;
		moduloNull = (modulo == null);
	}
	public void setNullModulo() {
		modulo = null;
		moduloModified = true;
		moduloNull = true;
	}
	public boolean isNullModulo() { return moduloNull; }
	
	
	/**
	 * Same null-to-empty mapping as the other string getters.
	 */
	public String getSinInterfase() { return ((sinInterfase == null) ? "" : ((sinInterfase.equals("null")) ? "" : sinInterfase)); }
	public void setSinInterfase(String _sinInterfase) {
		sinInterfase = _sinInterfase;
		sinInterfaseModified = true;
		sinInterfaseNull = (sinInterfase == null);
	}
	public void setNullSinInterfase() {
		sinInterfase = null;
		sinInterfaseModified = true;
		sinInterfaseNull = true;
	}
	public boolean isNullSinInterfase() { return sinInterfaseNull; }
	
	
	/**
	 * Same null-to-empty mapping as the other string getters.
	 */
	public String getUpdateProgram() { return ((updateProgram == null) ? "" : ((updateProgram.equals("null")) ? "" : updateProgram)); }
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() { return updateProgramNull; }
	
	
	/**
	 * Returns the stored Date as is, including null; unlike the string getters it does no
	 * substitution.
	 */
	public Date getUpdateDate() { return updateDate; }
	public void setUpdateDate(Date _updateDate) {
		// Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, not
		// the argument itself, and the null flag follows that result.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 * Stores the argument unchanged, so any time part survives and is written through the
	 * Timestamp binding in insert(), insertAll() and update().
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	public boolean isNullUpdateDate() { return updateDateNull; }
	
	
	public Date getCreateDate() { return createDate; }
	public void setCreateDate(Date _createDate) {
		// Same conversion through SQLLanguageHelper.simpleDateWithoutTime as setUpdateDate(); use
		// setCreateDateExtended() to keep the value untouched.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Keeps the argument exactly as given; the null flag is true only when it is null.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	public boolean isNullCreateDate() { return createDateNull; }
	
	
	/**
	 * Same null-to-empty mapping as the other string getters.
	 */
	public String getUpdateUser() { return ((updateUser == null) ? "" : ((updateUser.equals("null")) ? "" : updateUser)); }
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	public boolean isNullUpdateUser() { return updateUserNull; }
	
	
	public String getUrl() { return ((url == null) ? "" : ((url.equals("null")) ? "" : url)); }
	public void setUrl(String _url) {
		url = _url;
		urlModified = true;
		urlNull = (url == null);
	}
	public void setNullUrl() {
		url = null;
		urlModified = true;
		urlNull = true;
	}
	public boolean isNullUrl() { return urlNull; }
	
	
	public String getUsuario() { return ((usuario == null) ? "" : ((usuario.equals("null")) ? "" : usuario)); }
	public void setUsuario(String _usuario) {
		usuario = _usuario;
		usuarioModified = true;
		usuarioNull = (usuario == null);
	}
	public void setNullUsuario() {
		usuario = null;
		usuarioModified = true;
		usuarioNull = true;
	}
	public boolean isNullUsuario() { return usuarioNull; }
	
	
	/**
	 * Returns 0 when the column is null; isNullIdZonaHoraria() separates that from a stored zero.
	 */
	public long getIdZonaHoraria() { return idZonaHoraria; }
	public void setIdZonaHoraria(long _idZonaHoraria) {
		idZonaHoraria = _idZonaHoraria;
		idZonaHorariaModified = true;
		idZonaHorariaNull = false;
	}
	public void setNullIdZonaHoraria() {
		idZonaHoraria = 0;
		idZonaHorariaModified = true;
		idZonaHorariaNull = true;
	}
	/**
	 * Same aggregation as sumIdInterfaseConfigNodo, over the ID_ZONA_HORARIA column.
	 */
	public static double sumIdZonaHoraria(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ZONA_HORARIA");
	}
	public boolean isNullIdZonaHoraria() { return idZonaHorariaNull; }
	
	
	public String getPrefijo() { return ((prefijo == null) ? "" : ((prefijo.equals("null")) ? "" : prefijo)); }
	public void setPrefijo(String _prefijo) {
		prefijo = _prefijo;
		prefijoModified = true;
		prefijoNull = (prefijo == null);
	}
	public void setNullPrefijo() {
		prefijo = null;
		prefijoModified = true;
		prefijoNull = true;
	}
	public boolean isNullPrefijo() { return prefijoNull; }
	
	
	public String getHeaderAuth() { return ((headerAuth == null) ? "" : ((headerAuth.equals("null")) ? "" : headerAuth)); }
	public void setHeaderAuth(String _headerAuth) {
		headerAuth = _headerAuth;
		headerAuthModified = true;
		headerAuthNull = (headerAuth == null);
	}
	public void setNullHeaderAuth() {
		headerAuth = null;
		headerAuthModified = true;
		headerAuthNull = true;
	}
	public boolean isNullHeaderAuth() { return headerAuthNull; }
	
	
	public String getUrlProxy() { return ((urlProxy == null) ? "" : ((urlProxy.equals("null")) ? "" : urlProxy)); }
	public void setUrlProxy(String _urlProxy) {
		urlProxy = _urlProxy;
		urlProxyModified = true;
		urlProxyNull = (urlProxy == null);
	}
	public void setNullUrlProxy() {
		urlProxy = null;
		urlProxyModified = true;
		urlProxyNull = true;
	}
	public boolean isNullUrlProxy() { return urlProxyNull; }
	
	
	public String getUserProxy() { return ((userProxy == null) ? "" : ((userProxy.equals("null")) ? "" : userProxy)); }
	public void setUserProxy(String _userProxy) {
		userProxy = _userProxy;
		userProxyModified = true;
		userProxyNull = (userProxy == null);
	}
	public void setNullUserProxy() {
		userProxy = null;
		userProxyModified = true;
		userProxyNull = true;
	}
	public boolean isNullUserProxy() { return userProxyNull; }
	
	
	public String getPwdProxy() { return ((pwdProxy == null) ? "" : ((pwdProxy.equals("null")) ? "" : pwdProxy)); }
	public void setPwdProxy(String _pwdProxy) {
		pwdProxy = _pwdProxy;
		pwdProxyModified = true;
		pwdProxyNull = (pwdProxy == null);
	}
	public void setNullPwdProxy() {
		pwdProxy = null;
		pwdProxyModified = true;
		pwdProxyNull = true;
	}
	public boolean isNullPwdProxy() { return pwdProxyNull; }
	
	
	/**
	 * The port is kept and bound as text (VARCHAR), not as a number, so no numeric check happens
	 * here.
	 */
	public String getPortProxy() { return ((portProxy == null) ? "" : ((portProxy.equals("null")) ? "" : portProxy)); }
	public void setPortProxy(String _portProxy) {
		portProxy = _portProxy;
		portProxyModified = true;
		portProxyNull = (portProxy == null);
	}
	public void setNullPortProxy() {
		portProxy = null;
		portProxyModified = true;
		portProxyNull = true;
	}
	public boolean isNullPortProxy() { return portProxyNull; }
	
	
	public String getSiteId() { return ((siteId == null) ? "" : ((siteId.equals("null")) ? "" : siteId)); }
	public void setSiteId(String _siteId) {
		siteId = _siteId;
		siteIdModified = true;
		siteIdNull = (siteId == null);
	}
	public void setNullSiteId() {
		siteId = null;
		siteIdModified = true;
		siteIdNull = true;
	}
	public boolean isNullSiteId() { return siteIdNull; }
	
	
	public String getOrgId() { return ((orgId == null) ? "" : ((orgId.equals("null")) ? "" : orgId)); }
	public void setOrgId(String _orgId) {
		orgId = _orgId;
		orgIdModified = true;
		orgIdNull = (orgId == null);
	}
	public void setNullOrgId() {
		orgId = null;
		orgIdModified = true;
		orgIdNull = true;
	}
	public boolean isNullOrgId() { return orgIdNull; }
	
	/**
	 * Applies the same empty-string mapping as the other string getters.
	 */
	public String getApikey() { return ((apikey == null) ? "" : ((apikey.equals("null")) ? "" : apikey)); }
	public void setApikey(String _apikey) {
		apikey = _apikey;
		apikeyModified = true;
		apikeyNull = (apikey == null);
	}
	public void setNullApikey() {
		apikey = null;
		apikeyModified = true;
		apikeyNull = true;
	}
	public boolean isNullApikey() { return apikeyNull; }
	

	
	
	/**
	 * Builds the copy through the public setters, so every column of the new object ends up marked
	 * modified whatever the source's flags were, and copy.insert() writes all columns. Strings
	 * pass through their getters, so a stored text "null" is copied as "". Dates pass through
	 * setUpdateDate and setCreateDate, not the Extended forms, so the copy holds what
	 * SQLLanguageHelper.simpleDateWithoutTime returns for the source date.
	 */
	public CenbdtInterfaseConfigNodo copy() {
		CenbdtInterfaseConfigNodo newObj = new CenbdtInterfaseConfigNodo();
		if (idInterfaseConfigNodoNull) newObj.setNullIdInterfaseConfigNodo(); else newObj.setIdInterfaseConfigNodo(getIdInterfaseConfigNodo());
		if (codInterfaseNull) newObj.setNullCodInterfase(); else newObj.setCodInterfase(getCodInterfase());
		if (idNodoNull) newObj.setNullIdNodo(); else newObj.setIdNodo(getIdNodo());
		if (moduloNull) newObj.setNullModulo(); else newObj.setModulo(getModulo());
		if (sinInterfaseNull) newObj.setNullSinInterfase(); else newObj.setSinInterfase(getSinInterfase());
		if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
		if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
		if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
		if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
		if (urlNull) newObj.setNullUrl(); else newObj.setUrl(getUrl());
		if (usuarioNull) newObj.setNullUsuario(); else newObj.setUsuario(getUsuario());
		if (idZonaHorariaNull) newObj.setNullIdZonaHoraria(); else newObj.setIdZonaHoraria(getIdZonaHoraria());
		if (prefijoNull) newObj.setNullPrefijo(); else newObj.setPrefijo(getPrefijo());
		if (headerAuthNull) newObj.setNullHeaderAuth(); else newObj.setHeaderAuth(getHeaderAuth());
		if (urlProxyNull) newObj.setNullUrlProxy(); else newObj.setUrlProxy(getUrlProxy());
		if (userProxyNull) newObj.setNullUserProxy(); else newObj.setUserProxy(getUserProxy());
		if (pwdProxyNull) newObj.setNullPwdProxy(); else newObj.setPwdProxy(getPwdProxy());
		if (portProxyNull) newObj.setNullPortProxy(); else newObj.setPortProxy(getPortProxy());
		if (siteIdNull) newObj.setNullSiteId(); else newObj.setSiteId(getSiteId());
		if (orgIdNull) newObj.setNullOrgId(); else newObj.setOrgId(getOrgId());
		if (apikeyNull) newObj.setNullApikey(); else newObj.setApikey(getApikey());
		return newObj;
	}
	
	
	
	
	/**
	 * Clears the pending-change state after the object and its row match: after loadResultSet(),
	 * insert(), insertAll() and a successful update(). After this, update() sends only columns
	 * changed later.
	 */
	protected void resetModifiedFlags() {
		idInterfaseConfigNodoModified = false;
		codInterfaseModified = false;
		idNodoModified = false;
		moduloModified = false;
		sinInterfaseModified = false;
		updateProgramModified = false;
		updateDateModified = false;
		createDateModified = false;
		updateUserModified = false;
		urlModified = false;
		usuarioModified = false;
		idZonaHorariaModified = false;
		prefijoModified = false;
		headerAuthModified = false;
		urlProxyModified = false;
		userProxyModified = false;
		pwdProxyModified = false;
		portProxyModified = false;
		siteIdModified = false;
		orgIdModified = false;
		apikeyModified = false;
	}

	
	/**
	 * Called by delete() so the object, with its values and null flags unchanged, can be written
	 * back in full by a later insert().
	 */
	protected void setModifiedFlags() {
		idInterfaseConfigNodoModified = true;
		codInterfaseModified = true;
		idNodoModified = true;
		moduloModified = true;
		sinInterfaseModified = true;
		updateProgramModified = true;
		updateDateModified = true;
		createDateModified = true;
		updateUserModified = true;
		urlModified = true;
		usuarioModified = true;
		idZonaHorariaModified = true;
		prefijoModified = true;
		headerAuthModified = true;
		urlProxyModified = true;
		userProxyModified = true;
		pwdProxyModified = true;
		portProxyModified = true;
		siteIdModified = true;
		orgIdModified = true;
		apikeyModified = true;
	}
	/**
	 * Builds a column list and a placeholder list from the modified flags only, then binds the
	 * values in the same column order. Example: with only idNodo and url set, the statement is
	 * INSERT INTO CENBDT_INTERFASE_CONFIG_NODO( "ID_NODO","URL") VALUES ( ?,?), with ID_NODO bound
	 * at 1 and URL at 2. With no flag set, both lists stay empty.
	 */
	public boolean insert(Connection _connection) throws SQLException {
	// The initial capacities are only sizing hints; StringBuffer grows as needed.
	StringBuffer strColumns = new StringBuffer(264);
	StringBuffer strValues = new StringBuffer(60);

	// Starts as a space and becomes a comma after the first column, so only the entries after the
	// first are preceded by a separator.
	char cFirstTime = ' ';

		if(idInterfaseConfigNodoModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, which makes them quoted identifiers
			// in SQL.
			strColumns.append('"');
			strColumns.append("ID_INTERFASE_CONFIG_NODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codInterfaseModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idNodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(moduloModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(sinInterfaseModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SIN_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(urlModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("URL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(usuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idZonaHorariaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ZONA_HORARIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(prefijoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PREFIJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(headerAuthModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HEADER_AUTH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(urlProxyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("URL_PROXY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(userProxyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_PROXY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(pwdProxyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PWD_PROXY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(portProxyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PORT_PROXY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(siteIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SITE_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(orgIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORG_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(apikeyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APIKEY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// 52 is a capacity hint for the fixed text around the two lists, not a limit.
		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INTERFASE_CONFIG_NODO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// The binding blocks below must visit the columns in exactly the same order and under the
		// same conditions as the list-building blocks above. Otherwise values land in the wrong
		// placeholders.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if(idInterfaseConfigNodoModified) {
				if(idInterfaseConfigNodoNull) {
					// A null numeric column is bound as SQL NULL of type NUMERIC, strings use
					// VARCHAR and dates use DATE, while non-null dates are bound as Timestamp.
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idInterfaseConfigNodo);					
				}
				iIndex++;
			}
			if(codInterfaseModified) {
				if(codInterfaseNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codInterfase);
				}
				iIndex++;
			}
			if(idNodoModified) {
				if(idNodoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idNodo);					
				}
				iIndex++;
			}
			if(moduloModified) {
				if(moduloNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, modulo);
				}
				iIndex++;
			}
			if(sinInterfaseModified) {
				if(sinInterfaseNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, sinInterfase);
				}
				iIndex++;
			}
			if(updateProgramModified) {
				if(updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if(updateDateModified) {
				if(updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Converts through getTime() so the full millisecond value of the Date is
					// sent.
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(createDateModified) {
				if(createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateUserModified) {
				if(updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if(urlModified) {
				if(urlNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, url);
				}
				iIndex++;
			}
			if(usuarioModified) {
				if(usuarioNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, usuario);
				}
				iIndex++;
			}
			if(idZonaHorariaModified) {
				if(idZonaHorariaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idZonaHoraria);					
				}
				iIndex++;
			}
			if(prefijoModified) {
				if(prefijoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, prefijo);
				}
				iIndex++;
			}
			if(headerAuthModified) {
				if(headerAuthNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, headerAuth);
				}
				iIndex++;
			}
			if(urlProxyModified) {
				if(urlProxyNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, urlProxy);
				}
				iIndex++;
			}
			if(userProxyModified) {
				if(userProxyNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, userProxy);
				}
				iIndex++;
			}
			if(pwdProxyModified) {
				if(pwdProxyNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, pwdProxy);
				}
				iIndex++;
			}
			if(portProxyModified) {
				if(portProxyNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, portProxy);
				}
				iIndex++;
			}
			if(siteIdModified) {
				if(siteIdNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, siteId);
				}
				iIndex++;
			}
			if(orgIdModified) {
				if(orgIdNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, orgId);
				}
				iIndex++;
			}
			if(apikeyModified) {
				if(apikeyNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, apikey);
				}
				iIndex++;
			}
			ps.executeUpdate();
		} finally {
			// Closing in finally releases the statement even when binding or execution throws.
			if(ps!= null) ps.close();
		}

		// Reached only when executeUpdate returned normally; if it threw, the flags stay set and a
		// retry sends the same columns.
		resetModifiedFlags();

		// The method returns true whenever it completes; failures surface only as SQLException.
		return true;
	}
	
	
	/**
	 * Ignores the modified flags and writes every column through the fixed SQL_INSERT statement,
	 * using each null flag to choose between SQL NULL and the value. Untouched columns on a new
	 * object are therefore written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The appended placeholders are bound in order below, one per listed column, starting
			// at index 1.
			ps = _connection.prepareStatement(SQL_INSERT + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ")");

			if(idInterfaseConfigNodoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idInterfaseConfigNodo);
			}
			iIndex++;
			if(codInterfaseNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codInterfase);
			}
			iIndex++;
			if(idNodoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idNodo);
			}
			iIndex++;
			if(moduloNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, modulo);
			}
			iIndex++;
			if(sinInterfaseNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, sinInterfase);
			}
			iIndex++;
			if(updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if(updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if(urlNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, url);
			}
			iIndex++;
			if(usuarioNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, usuario);
			}
			iIndex++;
			if(idZonaHorariaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idZonaHoraria);
			}
			iIndex++;
			if(prefijoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, prefijo);
			}
			iIndex++;
			if(headerAuthNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, headerAuth);
			}
			iIndex++;
			if(urlProxyNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, urlProxy);
			}
			iIndex++;
			if(userProxyNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, userProxy);
			}
			iIndex++;
			if(pwdProxyNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, pwdProxy);
			}
			iIndex++;
			if(portProxyNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, portProxy);
			}
			iIndex++;
			if(siteIdNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, siteId);
			}
			iIndex++;
			if(orgIdNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, orgId);
			}
			iIndex++;
			if(apikeyNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, apikey);
			}
			iIndex++;
			ps.executeUpdate();
		} finally {
			if(ps!= null) ps.close();
		}

		// Clears the modified flags only after a successful execution, as insert() does.
		resetModifiedFlags();

		return true;
	}
	

	/**
	 * Sends an UPDATE whose SET list holds only the modified columns and whose WHERE clause uses
	 * the current idInterfaseConfigNodo value. Example: with only url modified it runs UPDATE
	 * CENBDT_INTERFASE_CONFIG_NODO SET  URL=? WHERE ID_INTERFASE_CONFIG_NODO=?, with url at index
	 * 1 and the key at 2.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(304);
		// Same separator technique as insert(): a leading space before the first assignment and
		// commas before the rest.
		char cFirstTime = ' ';
		// Stays false when nothing was modified; then no statement is sent, the flags are left
		// alone and the method still returns true.
		boolean hasColumnToUpdate = false;

		if(idInterfaseConfigNodoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INTERFASE_CONFIG_NODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codInterfaseModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idNodoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(moduloModified) {
			strSet.append(cFirstTime);
			strSet.append("MODULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(sinInterfaseModified) {
			strSet.append(cFirstTime);
			strSet.append("SIN_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(urlModified) {
			strSet.append(cFirstTime);
			strSet.append("URL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(usuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idZonaHorariaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ZONA_HORARIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(prefijoModified) {
			strSet.append(cFirstTime);
			strSet.append("PREFIJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(headerAuthModified) {
			strSet.append(cFirstTime);
			strSet.append("HEADER_AUTH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(urlProxyModified) {
			strSet.append(cFirstTime);
			strSet.append("URL_PROXY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(userProxyModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_PROXY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(pwdProxyModified) {
			strSet.append(cFirstTime);
			strSet.append("PWD_PROXY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(portProxyModified) {
			strSet.append(cFirstTime);
			strSet.append("PORT_PROXY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(siteIdModified) {
			strSet.append(cFirstTime);
			strSet.append("SITE_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(orgIdModified) {
			strSet.append(cFirstTime);
			strSet.append("ORG_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(apikeyModified) {
			strSet.append(cFirstTime);
			strSet.append("APIKEY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(hasColumnToUpdate) {
			// 73 is a capacity hint for the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENBDT_INTERFASE_CONFIG_NODO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_INTERFASE_CONFIG_NODO=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
		
				// The SET values are bound in the same order and under the same conditions as the
				// SET list built above.
				if(idInterfaseConfigNodoModified) {
					if(idInterfaseConfigNodoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idInterfaseConfigNodo);
					}
					iIndex++;
				}
				if(codInterfaseModified) {
					if(codInterfaseNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codInterfase);
					}
					iIndex++;
				}
				if(idNodoModified) {
					if(idNodoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idNodo);
					}
					iIndex++;
				}
				if(moduloModified) {
					if(moduloNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, modulo);
					}
					iIndex++;
				}
				if(sinInterfaseModified) {
					if(sinInterfaseNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, sinInterfase);
					}
					iIndex++;
				}
				if(updateProgramModified) {
					if(updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if(updateDateModified) {
					if(updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(createDateModified) {
					if(createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateUserModified) {
					if(updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if(urlModified) {
					if(urlNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, url);
					}
					iIndex++;
				}
				if(usuarioModified) {
					if(usuarioNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, usuario);
					}
					iIndex++;
				}
				if(idZonaHorariaModified) {
					if(idZonaHorariaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idZonaHoraria);
					}
					iIndex++;
				}
				if(prefijoModified) {
					if(prefijoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, prefijo);
					}
					iIndex++;
				}
				if(headerAuthModified) {
					if(headerAuthNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, headerAuth);
					}
					iIndex++;
				}
				if(urlProxyModified) {
					if(urlProxyNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, urlProxy);
					}
					iIndex++;
				}
				if(userProxyModified) {
					if(userProxyNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, userProxy);
					}
					iIndex++;
				}
				if(pwdProxyModified) {
					if(pwdProxyNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, pwdProxy);
					}
					iIndex++;
				}
				if(portProxyModified) {
					if(portProxyNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, portProxy);
					}
					iIndex++;
				}
				if(siteIdModified) {
					if(siteIdNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, siteId);
					}
					iIndex++;
				}
				if(orgIdModified) {
					if(orgIdNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, orgId);
					}
					iIndex++;
				}
				if(apikeyModified) {
					if(apikeyNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, apikey);
					}
					iIndex++;
				}
				// The key is bound after all SET values, so its index is one past the last
				// modified column. It uses the field value, which is 0 if the key was set to null.
				psUpdate.setLong(iIndex, idInterfaseConfigNodo);
				iIndex++;
				// A zero row count means no row has this key. It raises
				// GcgcCorruptedRegisterException, so the flags are not reset and the pending
				// changes remain.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_CONFIG_NODO");
			} finally {
				if (psUpdate!= null) psUpdate.close();
			}
	
			// Reset only after the update matched at least one row.
			resetModifiedFlags();

		}

		return true;
	}
	
	
	/**
	 * Deletes by the current idInterfaseConfigNodo value. If no row matches,
	 * GcgcCorruptedRegisterException is thrown and the flags stay as they were.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idInterfaseConfigNodo);
			iIndex++;
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_CONFIG_NODO");
		} finally {
			if(ps!= null) ps.close();
		}

		// Marks every column modified so that a following insert() recreates the row with all of
		// the object's values.
		setModifiedFlags();
		
		return true;
	}
	
	
	/**
	 * Returns a fully loaded object with no pending changes, or null when no row has the given
	 * key. Only the first row is read.
	 */
	public static CenbdtInterfaseConfigNodo read(Connection _connection, long _idInterfaseConfigNodo) throws SQLException {
		CenbdtInterfaseConfigNodo refCenbdtInterfaseConfigNodo = new CenbdtInterfaseConfigNodo();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idInterfaseConfigNodo);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		// When the key matches, the cursor sits on the row that loadResultSet() reads.
		if (rs.next()) {
			refCenbdtInterfaseConfigNodo.loadResultSet(rs);
		} else {
			refCenbdtInterfaseConfigNodo = null;
		}
		// Under JDBC, closing the statement also closes the ResultSet it produced.
		ps.close();
		return refCenbdtInterfaseConfigNodo;
	}
	
	
	/**
	 * Reads the row the cursor is currently on, by column name, so the caller must have called
	 * next() first. Each wasNull() call refers to the getter just before it, which is why every
	 * value is read right before its flag. For numeric columns getLong returns 0 when the column
	 * is SQL NULL.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
	
		idInterfaseConfigNodo = _rs.getLong("ID_INTERFASE_CONFIG_NODO");
		idInterfaseConfigNodoNull = _rs.wasNull();
		
		
		codInterfase = _rs.getString("COD_INTERFASE");
		codInterfaseNull = _rs.wasNull();
			
		
		idNodo = _rs.getLong("ID_NODO");
		idNodoNull = _rs.wasNull();
		
		
		modulo = _rs.getString("MODULO");
		moduloNull = _rs.wasNull();
			
		
		sinInterfase = _rs.getString("SIN_INTERFASE");
		sinInterfaseNull = _rs.wasNull();
			
		
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
			
		
		// getDate is called twice when the value is present. The wasNull() below then refers to
		// the second call, and in the null branch to the first; both reflect the same column.
		if (_rs.getDate("UPDATE_DATE")!=null) 
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		
		
		
		// Same two-call pattern as UPDATE_DATE; the flag below comes from the last getDate call.
		if (_rs.getDate("CREATE_DATE")!=null) 
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		
		
		
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
			
		
		url = _rs.getString("URL");
		urlNull = _rs.wasNull();
			
		
		usuario = _rs.getString("USUARIO");
		usuarioNull = _rs.wasNull();
			
		
		idZonaHoraria = _rs.getLong("ID_ZONA_HORARIA");
		idZonaHorariaNull = _rs.wasNull();
		
		
		prefijo = _rs.getString("PREFIJO");
		prefijoNull = _rs.wasNull();
			
		
		headerAuth = _rs.getString("HEADER_AUTH");
		headerAuthNull = _rs.wasNull();
			
		
		urlProxy = _rs.getString("URL_PROXY");
		urlProxyNull = _rs.wasNull();
			
		
		userProxy = _rs.getString("USER_PROXY");
		userProxyNull = _rs.wasNull();
			
		
		pwdProxy = _rs.getString("PWD_PROXY");
		pwdProxyNull = _rs.wasNull();
			
		
		portProxy = _rs.getString("PORT_PROXY");
		portProxyNull = _rs.wasNull();
			
		
		siteId = _rs.getString("SITE_ID");
		siteIdNull = _rs.wasNull();
			
		
		orgId = _rs.getString("ORG_ID");
		orgIdNull = _rs.wasNull();
		apikey = _rs.getString("APIKEY");
		apikeyNull = _rs.wasNull();
			

		// A freshly loaded object has no pending changes, so a following update() sends nothing
		// until a setter is called.
		resetModifiedFlags();
	}
	
	/**
	 * Runs SELECT * with _where and _sort inserted verbatim after WHERE and ORDER BY; null or
	 * blank text leaves that clause out. Example: where "ID_NODO=5" and sort "MODULO" give SELECT
	 * * FROM CENBDT_INTERFASE_CONFIG_NODO WHERE ID_NODO=5  ORDER BY MODULO. All rows are loaded
	 * into the Vector at once, which is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INTERFASE_CONFIG_NODO ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInterfaseConfigNodoes = new Vector();
		// Each row becomes its own object with cleared modified flags.
		while (ls_rs.next()) {
			CenbdtInterfaseConfigNodo myCenbdtInterfaseConfigNodo = new CenbdtInterfaseConfigNodo();
			myCenbdtInterfaseConfigNodo.loadResultSet(ls_rs);
			myCenbdtInterfaseConfigNodoes.addElement(myCenbdtInterfaseConfigNodo);
		}
		// The result set and statement are closed here once the rows have been read.
		ls_rs.close();
		myStatement.close();
		return myCenbdtInterfaseConfigNodoes;
	}	
	
	/**
	 * Builds the same query as search() but returns a lazy iterator. The Statement stays open
	 * until the caller calls close() on the iterator, which closes it through the ResultSet.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INTERFASE_CONFIG_NODO ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInterfaseConfigNodoes = new SQLIterator(ls_rs);
		return itCenbdtInterfaseConfigNodoes;
	}	

	/**
	 * Counts rows that match the raw _where text, or the whole table when it is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_CONFIG_NODO ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields one row, so the cursor is advanced without checking the result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}	

	/**
	 * Sums the named column over rows matching _where. The column name is placed into the SQL text
	 * directly. SUM over no rows, or over only NULLs, yields SQL NULL, which getDouble returns as
	 * 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE_CONFIG_NODO ";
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
	 * Applies the named SQL function to the named column, both inserted into the SQL text. Returns
	 * null when there is no row or the result is SQL NULL. A BigDecimal result becomes a Double, a
	 * Timestamp becomes a java.sql.Date with the same millisecond time, and other types are
	 * returned as the driver gives them.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERFASE_CONFIG_NODO ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Example: MAX over a NUMERIC column that the driver returns as BigDecimal 42 comes
			// back as Double 42.0.
			if(obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}	

	/**
	 * Returns the largest value of the column among rows matching _where, converted as in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}	

	
	/**
	 * Returns the smallest value of the column among rows matching _where, converted as in
	 * functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}	

	
	
	/**
	 * Takes the next value of the CENBDT_SEQ_INTERFASE_CONF_NODO sequence from the default
	 * generator and stores it through the setter. That marks the key modified and not null, so
	 * insert() includes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdInterfaseConfigNodo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INTERFASE_CONF_NODO", this.getClass().getName(), _connection));
	}
	
	
	/**
	 * Borrows a connection from the Pool singleton for the sequence call and returns it in
	 * finally, even if the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	
	
	/**
	 * Reads one row ahead: ne records whether rs is positioned on a row that next() has not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
	
		/**
		 * Advancing to the first row here makes hasNext() false from the start when the query
		 * returned nothing.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException {
			return ne;
		}
	
		/**
		 * Loads the current row, then advances the cursor, so hasNext() reports on the following
		 * row. Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInterfaseConfigNodo myCenbdtInterfaseConfigNodo = new CenbdtInterfaseConfigNodo();
				myCenbdtInterfaseConfigNodo.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInterfaseConfigNodo;
			} else {
				throw new NoSuchElementException();
			}
		}
	
		/**
		 * Closes the Statement left open by searchIterator(), then the ResultSet itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
	
	
}
