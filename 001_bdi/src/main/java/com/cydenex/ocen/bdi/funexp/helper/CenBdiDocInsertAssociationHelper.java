/*
 * Creates and copies links between documents and entities. Each public method opens its own pooled
 * connection with auto-commit turned off and fills a request header through fillHeader. It loads
 * the error bundle for the configured language and country, inserts one association row per pair,
 * commits once, and returns the number of rows inserted. The database profile, the login name and
 * the locale all come from one properties file, which is reloaded through PropertiesLoader on
 * every call. Every failure is logged and rethrown as a BusinessRuleException with code -100, and
 * the connection is always returned to the pool in finally.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiDocInsertAssociationHelper {
    /**
     * Property keys looked up in the _szFileProperties file: the pool profile, the login whose
     * user id is stored as last modifier, and the locale parts for the error bundle.
     */
    private static final String CTE_DB = "dbProfile";
    private static final String CTE_LOGIN_NAME = "loginName";
    private static final String CTE_LANGUAGE_CODE = "languageCode";
    private static final String CTE_COUNTRY_CODE = "countryCode";

    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

    /**
     * Base name for ResourceBundle.getBundle; callers cast the loaded bundle to
     * CenBdiResourceBundle to format messages with arguments.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String _szFileProperties = "ocen.bdi.docum.CenBdiDocInsertAssociationHelper.properties";

    public CenBdiDocInsertAssociationHelper() {
    }

    /**
     * Associates every document of idDocum with every entity of idEntity.
     *
     * @param  long          idTypeEntity : Type Entity.
     * @param  ArrayList     idEntity : Array Entity Id.
     * @param  ArrayList     idDocum  : Array Document Id.
     *
     * @return int           int: the number of associations inserted.
     * @exception            BusinessRuleException.
     */
    public static int insertEntityAssociation(long idTypeEntity, ArrayList idEntity, ArrayList idDocum) throws BusinessRuleException {
        // Counts the rows inserted and becomes the return value; it is only returned when the
        // commit succeeded.
        int                        num = 0;
        ResourceBundle             errorBundle = null;
        CenRqHeaderData            header = null;
        Connection                 conn = null;
        Log                        logInstance = null;

        try {
            logInstance = Log.getInstance();
            conn = obtenerConexion("conn", errorBundle);
            header = new CenRqHeaderData();

            // fillHeader must run before the bundle lookup below, because the bundle's locale
            // comes from the header's language and country.
            fillHeader(conn, header);

            errorBundle = ResourceBundle.getBundle(_szBundleClassName,
                new Locale(header.getLanguage().getLanguageCode(),
                header.getCountry().getCountryCode()));

            CenbdtDocEntidadesDocum pCenbdtDocEntidad = null;
            long idEntidad  = 0;
            long idDocumento = 0;

            // Builds the cross product of the two lists: 2 entities and 3 documents give 6 rows
            // and a return of 6. An empty list on either side inserts nothing and returns 0. Every
            // element must be a Long, or the cast throws and the call fails with the exception
            // text.
            for (int i = 0; i < idEntity.size() ; i++) {
                idEntidad = ((Long)idEntity.get(i)).longValue();
                 for (int j = 0; j < idDocum.size() ; j++) {
                    idDocumento = ((Long)idDocum.get(j)).longValue();
                    pCenbdtDocEntidad = new CenbdtDocEntidadesDocum();
                    // Each row gets its own new id before its fields are filled.
                    pCenbdtDocEntidad.newId(conn);
                    pCenbdtDocEntidad.setIdTipoEntidad(idTypeEntity);
                    pCenbdtDocEntidad.setIdEntidad(idEntidad);
                    pCenbdtDocEntidad.setIdDocum(idDocumento);
                    pCenbdtDocEntidad.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
                    pCenbdtDocEntidad.setProgramaAct(new CenBdiDocInsertAssociationHelper().getClass().getName());
                    pCenbdtDocEntidad.setFecHorCreacionExtended(new java.sql.Date((new java.util.Date()).getTime()));
                    pCenbdtDocEntidad.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
                    // header.getConn() is the same connection as conn, since fillHeader stored it
                    // in the header, so every insert belongs to the single transaction committed
                    // below.
                    pCenbdtDocEntidad.insert(header.getConn());
                    num++;
                }
            }
            // The commit is reached only after every insert succeeded; no commit is issued on a
            // failure.
            conn.commit();

        } catch (BusinessRuleException bre) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + bre.toString() + "]");
                // A business error from fillHeader or from obtaining the connection is rewrapped
                // with its toString text and code -100.
                throw new BusinessRuleException (bre.toString(), -100);
        } catch (SQLException sqle) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
            Object[] errores = new Object[1];
            errores[0] = sqle.toString();
            throw new BusinessRuleException (((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores), -100);
        } catch (Exception e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException (e.toString(), -100);
        } finally {
            // The connection is freed under the same "conn" label used to obtain it, whether or
            // not the work succeeded.
            liberarConexion("conn", conn);
            logInstance.dump();
        }

        return num;
    }

    /**
     * This method permits transfer all the documents from an entity to another (another type or the same)
     *
     * @param  long          idTypeEntityOrigin : Type Entity Origin.
     * @param  long          idEntityOrigin : Id Entity Origin.
     * @param  long          idTypeEntityDestiny : Type Entity Destiny.
     * @param  long          idEntityDestiny : Id Entity Destiny.
     *
     * @return int           int: the number of documents transferred.
     * @exception            BusinessRuleException.
     */
    public static int copyEntityAssociation(long idTypeEntityOrigin, long idEntityOrigin, long idTypeEntityDestiny, long idEntityDestiny)
    throws BusinessRuleException {

        // Same as the coded variant with no entity code, so the copied rows get no code set.
        return copyEntityAssociationWithCodEntity( idTypeEntityOrigin, idEntityOrigin, idTypeEntityDestiny, idEntityDestiny, null);
    }

    /*** Permite traspasar todos los documentos asociados a una entidad hacia otra (mismo tipo o distinto)
     *
     * @param  long          idTypeEntityOrigin : Tipo Entidad Origen.
     * @param  long          idEntityOrigin : Id Entidad Origen.
     * @param  long          idTypeEntityDestiny : Tipo Entidad Destino.
     * @param  long          idEntityDestiny : Id Entidad Destino.
     * @param  String        codEntityDestiny: codigo de la entidad destino (si no es null)
     *
     * @return int           int: the number of documents transferred.
     * @exception            BusinessRuleException.
     * */
    public static int copyEntityAssociationWithCodEntity(long idTypeEntityOrigin, long idEntityOrigin, long idTypeEntityDestiny, long idEntityDestiny, String codEntityDestiny)
            throws BusinessRuleException {
        // Every association of the origin entity is copied to the destination entity, and the
        // origin rows are left untouched. For example, if the origin has 4 associations, 4 new
        // rows point the destination at the same documents, and the method returns 4. An origin
        // with no associations inserts nothing and returns 0.
        int                        num = 0;
        String                     sWhere = "";
        ResourceBundle             errorBundle = null;
        CenRqHeaderData            header = null;
        Connection                 conn = null;
        Log                        logInstance = null;

        try {
            logInstance = Log.getInstance();
            conn = obtenerConexion("conn", errorBundle);
            header = new CenRqHeaderData();

            fillHeader(conn, header);

            errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));

            Vector vectorEntityDocum = new Vector();
            CenbdtDocEntidadesDocum pCenbdtDocEntidad = null;
            // One object is reused for every copy; newId on each pass gives every inserted row a
            // distinct id.
            CenbdtDocEntidadesDocum pNewCenbdtDocEntidad = new CenbdtDocEntidadesDocum();

            // The filter is built from the two long arguments, so it selects by type and entity id
            // together.
            sWhere = "ID_TIPO_ENTIDAD = " + idTypeEntityOrigin + " AND ID_ENTIDAD = " + idEntityOrigin;
            vectorEntityDocum = CenbdtDocEntidadesDocum.search(header.getConn(), sWhere, null);

            for (int i=0; i < vectorEntityDocum.size(); i++) {
                pCenbdtDocEntidad = (CenbdtDocEntidadesDocum) vectorEntityDocum.get(i);
                pNewCenbdtDocEntidad.newId(conn);
                pNewCenbdtDocEntidad.setIdTipoEntidad(idTypeEntityDestiny);
                pNewCenbdtDocEntidad.setIdEntidad(idEntityDestiny);
                pNewCenbdtDocEntidad.setIdDocum(pCenbdtDocEntidad.getIdDocum());
                pNewCenbdtDocEntidad.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
                pNewCenbdtDocEntidad.setProgramaAct(new CenBdiDocInsertAssociationHelper().getClass().getName());
                pNewCenbdtDocEntidad.setFecHorCreacionExtended(new java.sql.Date((new java.util.Date()).getTime()));
                pNewCenbdtDocEntidad.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
                // The entity code is only set when one is given; with null the code field is left
                // unset.
                if( codEntityDestiny != null )
                    pNewCenbdtDocEntidad.setCodEntidad( codEntityDestiny );
                pNewCenbdtDocEntidad.insert(header.getConn());
                num++;
            }
            // A single commit covers all the copies, so either the whole batch is committed or, on
            // failure, nothing is committed.
            conn.commit();

        } catch (BusinessRuleException bre) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + bre.toString() + "]");
                throw new BusinessRuleException (bre.toString(), -100);
        } catch (SQLException sqle) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
            Object[] errores = new Object[1];
            errores[0] = sqle.toString();
            throw new BusinessRuleException (((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores), -100);
        } catch (Exception e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException (e.toString(), -100);
        } finally {
            liberarConexion("conn", conn);
            logInstance.dump();
        }

        return num;
    }

    /*** Rellena la cabecera con el usuario, idioma y pais configurados
     * @param conn: Connection bbdd
     * @param header: header's information
     * */
    private static void fillHeader(Connection conn, CenRqHeaderData header)
    throws SQLException, BusinessRuleException {
        Log                        logInstance = Log.getInstance();
        String                     sWhere = null;
        Vector                     vUser = null;
        User                       user = null;
        String                     loginName = "";
        String                     sLanguage = "";
        String                     sCountry = "";
        Language                   language;
        Country                    country;
        Properties                 propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);

        loginName = propiedades.getProperty(CTE_LOGIN_NAME);

        sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
        sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);

        // Buscar código de usuario
        sWhere = "LOGIN_NAME = '" + loginName + "'";
        vUser = GcssUser.search(conn, sWhere, "");
        // A null or empty result both count as "not found"; when several users match, only the
        // first one's id is used.
        if (vUser != null && vUser.size() > 0) {
            user = new User();
            user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
            user.setName(loginName);
        } else {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
            throw new BusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND, CEN_ERR_USER_NOT_FOUND);
        }
        // Rellenamos header con los valores obtenidos.
        language = new Language();
        language.setLanguageCode(sLanguage);
        country = new Country();
        country.setCountryCode(sCountry);

        header.setConn(conn);
        header.setUser(user);
        header.setLanguage(language);
        header.setCountry(country);
    }

    /*** Obtencion de un objeto conexion
     *
     * @param   String - assignedTo: usuario conectado a la bbdd
     * @param   ResourceBundle - errorBundle: bundle de errores a utilizar
     *
     * @return  conexion.
     * @exception   BusinessRuleException.
     */
    private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle)
    throws BusinessRuleException {
        Log                 logInstance = Log.getInstance();
        Pool                refPool = null;
        Connection          refConnection = null;
        Properties          propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
        String              profileDb = propiedades.getProperty(CTE_DB);

        try {
            refPool = Pool.getInstance();
            refConnection = refPool.getConnection(profileDb, assignedTo);
            refConnection.setAutoCommit(false);
        } catch (SQLException sqle) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
            throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
        }

        return refConnection;
    }

    /*** Liberación de la conexion especificada
     *
     * @param   String - assignedTo: usuario conectado a la bbdd
     * @param   Connection - connection : Objeto conexion
     *
     * @return  null
     */
    private static Connection liberarConexion(String assignedTo, Connection connection) {
        Properties  propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
        String      profileDb = propiedades.getProperty(CTE_DB);
        Pool        refPool = null;

        refPool = Pool.getInstance();
        refPool.freeConnection(profileDb, assignedTo, connection);

        return null;
    }
}
