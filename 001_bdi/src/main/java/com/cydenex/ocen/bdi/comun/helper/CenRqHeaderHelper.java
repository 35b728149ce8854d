package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtLanguage;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.lang.LocaleUtils;

/**
 * Utilitario que genera el objeto de cabecera de los requerimientos y obtiene las conexiones del BDI.
 */
public class CenRqHeaderHelper {

  /** Nombre del resource bundle del BDI **/
  private static final String BUNDLE_BDI = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  /** Clave del mensaje de error de base de datos **/
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

  /**
   * Retorna el componente de cabecera
   * 
   * @param conn
   *          . Objeto de conexion
   * @return cabecera del requerimiento.
   * @throws CenBusinessRuleException
   */
  public static CenRqHeaderData getHeaderBDI(Connection conn) throws CenBusinessRuleException {
    List lstUser = null;
    long lUserId = 0;
    String szLogin = null;
    String szLanguage = null;
    String szCountry = null;
    CenRqHeaderData header = new CenRqHeaderData();

    szLanguage = CenFilePropertiesHelper.getLanguageBDI();
    szCountry = CenFilePropertiesHelper.getCountryBDI();

    header.setLanguage(new Language(szLanguage));
    header.setCountry(new Country(szCountry));
    header.setErrBundle(getBundleBDI());
    // The caller keeps ownership of this connection; this method neither commits nor frees it.
    header.setConn(conn);

    szLogin = CenFilePropertiesHelper.getUserBDI();
    try {
      // If the login is not found or the search throws, the user id stays 0 and the header is
      // still returned; the failure is only logged.
      lstUser = GcssUser.search(header.getConn(), "LOGIN_NAME = '" + szLogin + "'", ""); //$NON-NLS-1$ //$NON-NLS-2$
      // setear el id solo si se encontro el usuario
      if (!lstUser.isEmpty()) {
        lUserId = ((GcssUser) lstUser.get(0)).getUserId();
      }

    } catch (Exception e) {
      Log.getInstance().error("User not found");
    }

    User user = new User();
    user.setId(lUserId);
    user.setName(szLogin);
    header.setUser(user);

    Profile profile = new Profile();
    // The profile id is always -1, whatever the user.
    profile.setId(-1);
    header.setProfile(profile);

    return header;
  }

  /**
   * Retorna el componente de cabecera
   * 
   * @param requester
   *          : Nombra de la Clase que crea la conexion
   * @return cabecera del requerimiento.
   * @throws CenBusinessRuleException
   */
  public static CenRqHeaderData getHeaderBDI(String requester) throws CenBusinessRuleException {
    List lstUser = null;
    long lUserId = 0;
    String szLogin = null;
    String szLanguage = null;
    String szCountry = null;
    CenRqHeaderData header = new CenRqHeaderData();
    // recoger el lenguage y country del property file
    szLanguage = CenFilePropertiesHelper.getLanguageBDI();
    szCountry = CenFilePropertiesHelper.getCountryBDI();
    header.setLanguage(new Language(szLanguage));
    header.setCountry(new Country(szCountry));
    // setear el resource bundle
    header.setErrBundle(getBundleBDI());
    // setear el conn
    header.setConn(getConnBDI(requester));

    // setear el login y el id del usuario
    szLogin = CenFilePropertiesHelper.getUserBDI();
    try {
      lstUser = GcssUser.search(header.getConn(), "LOGIN_NAME = '" + szLogin + "'", ""); //$NON-NLS-1$ //$NON-NLS-2$
      // setear el id solo si se encontro el usuario
      if (!lstUser.isEmpty()) {
        lUserId = ((GcssUser) lstUser.get(0)).getUserId();
      }

    } catch (Exception e) {
      Log.getInstance().error("User not found");
    }
    User user = new User();
    user.setId(lUserId);
    user.setName(szLogin);
    header.setUser(user);
    Profile profile = new Profile();
    profile.setId(-1);
    header.setProfile(profile);
    return header;

  }

  /** Metodo que obtiene los bundles BDI **/
  public static CenBdiResourceBundle getBundleBDI() throws CenBusinessRuleException {
    String szLanguage = null;
    String szCountry = null;

    szLanguage = CenFilePropertiesHelper.getLanguageBDI();
    szCountry = CenFilePropertiesHelper.getCountryBDI();
    // The cast requires the bundle found for the configured locale to be a CenBdiResourceBundle.
    return (CenBdiResourceBundle) ResourceBundle.getBundle(BUNDLE_BDI, new Locale(szLanguage, szCountry));
  }

  /**
   * Metodo obtiene el objeto de conexión.
   * 
   * @param requester
   *          : Nombra de la Clase que crea la conexion
   * @return Connection.
   * @throws CenBusinessRuleException
   */
  public static Connection getConnBDI(String requester) throws CenBusinessRuleException {
    Pool dbPool = null;
    String db = null;
    Connection conn = null;
    ResourceBundle bundle = null;

    bundle = getBundleBDI();
    db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
    dbPool = Pool.getInstance();

    conn = dbPool.getConnection(db, requester);

    try {
      // Connections are handed out with autocommit off, so the caller must commit or roll back
      // before freeing them.
      conn.setAutoCommit(false);
    } catch (SQLException e) {
      // SQL errors surface as business exceptions with code -100 and the localized database error
      // message.
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) bundle)
          .getString(CEN_ERR_OPERATING_DB));
    }

    return conn;
  }

  /**
   * Metodo release la conexion.
   * 
   * @param conn
   *          . Objeto de Conexion
   * @param requester
   *          : Nombra de la Clase que crea la conexion
   * @throws CenBusinessRuleException
   */
  public static void freeConnBDI(Connection conn, String requester) throws CenBusinessRuleException {
    Pool dbPool = null;
    String db = null;
    ResourceBundle bundle = null;

    bundle = getBundleBDI();
    // The pool name is resolved the same way as in getConnBDI, so this returns connections to the
    // BDI profile only; a connection from getConnModuleFromTableName belongs to the profile of its
    // table.
    db = CenFilePropertiesHelper.getProfileNameBDI(bundle);

    dbPool = Pool.getInstance();
    dbPool.freeConnection(db, requester, conn);
  }

  /**
   * Obtiene una conexion al perfil de base de datos que corresponde al prefijo de la tabla.
   * 
   * @param tableName
   * @param requester
   * @return conexion sin autocommit, o null si no se indica tabla
   * @throws CenBusinessRuleException
   */
  public static Connection getConnModuleFromTableName(String tableName, String requester) throws CenBusinessRuleException {
    String dbProfile = null;
    Connection conn = null;
    ResourceBundle bundle = null;

    // A null or empty table name returns null without touching the pool.
    if (tableName != null && !"".equals(tableName)) { //$NON-NLS-1$
      bundle = getBundleBDI();
      dbProfile = getProfileFromTableName(tableName);

      conn = Pool.getInstance().getConnection(dbProfile, requester);

      try {
        conn.setAutoCommit(false);
      } catch (SQLException e) {
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) bundle)
            .getString(CEN_ERR_OPERATING_DB));
      }
    }

    return conn;
  }

  /**
   * Obtiene el perfil de base de datos segun el prefijo (antes del primer "_") del nombre de la tabla.
   * 
   * @param tableName
   * @return nombre del perfil, o null si no se indica tabla
   * @throws CenBusinessRuleException
   */
  public static String getProfileFromTableName(String tableName) throws CenBusinessRuleException {
    String dbProfile = null;
    String tablePrefix = null;
    ResourceBundle bundle = null;

    if (tableName != null && !"".equals(tableName)) { //$NON-NLS-1$
      bundle = getBundleBDI();
      // The prefix is the upper-cased text before the first underscore, so "cenope_orders" maps to
      // "CENOPE"; a name without an underscore is compared whole.
      tablePrefix = tableName.toUpperCase().split("_")[0];
      if ("CENBDE".equals(tablePrefix) || "CENBDM".equals(tablePrefix) || "CENBDT".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameBDI(bundle);
      } else if ("CENOPE".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameOPE(bundle);
      } else if ("CENCMB".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameCMB(bundle);
      } else if ("CENMAN".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameMTO(bundle);
      } else if ("CENMAM".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameMAM(bundle);
      } else if ("CENEMI".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameEMI(bundle);
      } else if ("CENLAB".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameLAB(bundle);
      } else if ("CENSAP".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameSAP(bundle);
      } else if ("CENSHP".equals(tablePrefix)) {
        dbProfile = CenFilePropertiesHelper.getProfileNameSHP(bundle);
      } else {
        dbProfile = CenFilePropertiesHelper.getProfileNameBDI(bundle);
      }
    }
    return dbProfile;

  }

  /**
   * Busca el usuario primero por su id y, si no se encuentra, por su login.
   * 
   * @param user
   * @return usuario encontrado o null
   */
  public static GcssUser userValidation(String user) throws CenBusinessRuleException {
    Connection conn = null;
    List<GcssUser> lstUser = null;
    GcssUser pUser = null;

    try {
      conn = getConnBDI(CenRqHeaderHelper.class.getName());
      try {
        // solo se busca por id si el valor es numerico
        if (user != null && user.matches("-?\\d+")) {
          lstUser = GcssUser.search(conn, "USER_ID = " + user, null); //$NON-NLS-1$
        }
      } catch (SQLException e1) {
        lstUser = null;
      }
      // The login search runs when the id search was skipped, failed or found nothing, so "42"
      // matches the user with id 42 before one whose login is "42".
      if (lstUser == null || lstUser.isEmpty()) {
        // Single quotes are doubled to keep the login inside the SQL literal, so "a'b" becomes
        // "a''b".
        lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + (user == null ? null : user.replace("'", "''")) + "'", null); //$NON-NLS-1$ //$NON-NLS-2$
      }
      // With several matches the first one returned is used.
      pUser = lstUser.isEmpty() ? null : lstUser.get(0);
    } catch (SQLException e) {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, getBundleBDI().getString(
          CEN_ERR_OPERATING_DB));
    } finally {
      // The connection is freed on every path, including when the lookup throws.
      freeConnBDI(conn, CenRqHeaderHelper.class.getName());
    }
    return pUser;
  }

  /**
   * Importante: El formato de locale es LENG [_COUNTRY [_VARIANT]] ejemplo: es_PE
   * 
   * @param locale
   * @return true si el idioma y pais del locale existen en la tabla de idiomas
   */
  public static boolean localeValidation(String locale) throws CenBusinessRuleException {
    Connection conn = null;
    List<CenbdtLanguage> lstLanguage = null;
    boolean bLocaleValid = false;
    Locale l = null;

    // A null or empty locale returns false without opening a connection.
    if (locale != null && !"".equals(locale)) {
      try {
        conn = getConnBDI(CenRqHeaderHelper.class.getName());
        // A malformed locale string makes toLocale throw IllegalArgumentException, which is
        // reported as invalid; "es_PE" yields language "es" and country "PE".
        l = LocaleUtils.toLocale(locale);
        // Both sides are upper-cased, so the comparison ignores case.
        lstLanguage = CenbdtLanguage.search(conn, "UPPER(LANGUAGE_CODE) = '" + l.getLanguage().toUpperCase() //$NON-NLS-1$
            + "' AND UPPER(COUNTRY_CODE) = '" + l.getCountry().toUpperCase() + "'", null); //$NON-NLS-1$ //$NON-NLS-2$
        bLocaleValid = !lstLanguage.isEmpty();
      } catch (IllegalArgumentException e) {
        bLocaleValid = false;
      } catch (SQLException e1) {
        throw Exception_helper.convertToCenBusinessRuleException(e1, -100, CEN_ERR_OPERATING_DB, getBundleBDI().getString(
            CEN_ERR_OPERATING_DB));
      } finally {
        freeConnBDI(conn, CenRqHeaderHelper.class.getName());
      }
    }
    return bLocaleValid;
  }

  /**
   * Obtiene el locale del usuario; en caso de error retorna el locale por defecto.
   * 
   * @return locale del usuario
   */
  public static Locale getUserLocale(long userId) throws CenBusinessRuleException {
    Connection conn = null;
    Locale l = null;

    l = Locale.getDefault();

    try {
      conn = getConnBDI(CenRqHeaderHelper.class.getName());
      l = CenBdiUserHelper.getUserLocale(conn, userId, true);
    } catch (Exception e) {
      // Any failure, including getting the connection, falls back to the JVM default locale.
      l = Locale.getDefault();
    } finally {
      freeConnBDI(conn, CenRqHeaderHelper.class.getName());
    }
    return l;
  }

}
