/*
 * Loads spare-part master data from an interface into the maintenance tables and reports part
 * removals by mail. The upsert methods (part classes, units, parts, warehouses and their company
 * and node links, part–node and part–warehouse rows, initial movements) look a row up by code
 * first and insert only when it is missing. The removal methods delete a part's links to work
 * orders, maintenance actions, kits, inventory breakdowns and warehouses, and return the codes of
 * what they touched; prepareMail joins those codes into text that sendMail then mails. Every
 * method is static and works on a caller-supplied Connection. Only validarDespiecesIncorrectos
 * commits, so the caller decides when the rest of the writes are committed.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGruposDet;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanGrupoRpto;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanRptoKit;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvDespieces;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFamiliaRpto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanSubfamiliaRpto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUnidadesMedida;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManBatchIntSapABMRptoHelper {

  /**
   * Pool name used both to borrow the connection in getHeaderData and to return it in
   * freeConnection; the two must match.
   */
  private static final String DB = "dbcenman";
  /**
   * Properties file read by fillHeader, getErrorBundleBDI and sendMailWarehouses for the language,
   * country, login name and profile of the batch run.
   */
  private static final String SZ_FILE_PROPERTIES_GENERAL = "ocen.mantenimiento.interfases.InterfaceSapABMRpto.properties";

  /**
   * Keys looked up in the properties file above. profile_id must hold a number, because fillHeader
   * parses it with Long.parseLong.
   */
  private static final String CTE_LANGUAGE_CODE = "language_code";
  private static final String CTE_COUNTRY_CODE = "country_code";
  private static final String CTE_USER_NAME = "user_name";
  private static final String CTE_PROFILE = "profile_id";
  /**
   * Resource bundle that supplies the error texts in the header and the warehouse mail subject and
   * body texts in sendMailWarehouses.
   */
  private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenManResourceBundle";

  /**
   * Audit user stamped on every row these helpers create or update. insertVistaFabricante also
   * writes it as the updating user code of manufacturer rows.
   */
  private static final String _UPDATE_USER = "interfase_ABMRpto";
  private static final String _COD_RPTO = " COD_RPTO = '";

  /**
   * Keys into the maintenance bundle. sendMailWarehouses uses the Imp variants when booImp is true
   * and the plain ones otherwise.
   */
  private static final String _TEXTO_MSG_ALM = "TextoCuerpo";
  private static final String _TEXTO_ASUNTO = "TextoAsunto";
  private static final String _TEXTO_MSG_ALM_IMP = "TextoCuerpoImp";
  private static final String _TEXTO_ASUNTO_IMP = "TextoAsuntoImp";

  private static final long _ID_SEC_EMP = 1L;
  private static final String _CLASS_NAME = "CenManBatchIntSapABMRptoHelper";

    // Duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escapeSql(String value) {
        // Every search in this class that embeds a code between quotes passes it through here. For
        // example, O'NEIL becomes O''NEIL, so the quote does not end the literal. A null value
        // comes back as null, and string concatenation then writes it as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds the header for a batch run: borrows a pooled connection, turns autocommit off and
     * fills the header from the properties file and the error bundle. The connection stays open
     * inside the header, and the caller returns it with freeConnection. When one of the caught
     * exceptions occurs, its stack trace is printed and whatever header exists is returned. That
     * header is null if getConnection failed, and an unfilled header if the bundle or fillHeader
     * failed.
     */
    public static CenRqHeaderData getHeaderData() throws SQLException {
        Pool dbPool = null;
        Connection conn = null;
        CenRqHeaderData header = null;

        try {
            dbPool = Pool.getInstance();
            // The class name is the consumer key for the pool; freeConnection passes the same key
            // when it hands the connection back.
            conn = dbPool.getConnection(DB, (new CenManBatchIntSapABMRptoHelper()).getClass().getName());
            // With autocommit off, every insert, update and delete the helpers run on this
            // connection stays pending until someone commits. validarDespiecesIncorrectos commits
            // this connection at its end.
            conn.setAutoCommit(false);

            header = new CenRqHeaderData();
            fillHeader(header, conn, getErrorBundleBDI());

        } catch (SQLException sqle) {
            sqle.printStackTrace();
        } catch (BusinessRuleException ex) {
            ex.printStackTrace();
        }
        return header;
    }

    /**
     * Fills a request header with identity data from the properties file rather than from a
     * logged-in session. It sets the login name, language, country and profile, plus the given
     * connection and error bundle. validarDespiecesIncorrectos and its query-system helpers later
     * read all of these values back from the header.
     */
    public static void fillHeader(CenRqHeaderData header, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException {

        PropertiesLoader propertiesLoader = null;
        Properties prop = null;

        String strLanguageCode = null;
        String strCountryCode = null;
        String strLoginName = null;
        String strProfile = null;
        // The user id is never read from the properties, so it stays 0.
        // validarDespiecesIncorrectos writes String.valueOf of it, that is "0", as the update user
        // of the orders it corrects.
        long userId = 0;

        propertiesLoader = PropertiesLoader.getInstance();
        prop = propertiesLoader.getProperties(SZ_FILE_PROPERTIES_GENERAL);

        strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
        strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);
        strLoginName = prop.getProperty(CTE_USER_NAME);
        strProfile = prop.getProperty(CTE_PROFILE);

        User user = new User();
        user.setName(strLoginName);
        user.setId(userId);

        Language language = new Language();
        language.setLanguageCode(strLanguageCode);

        Country country = new Country();
        country.setCountryCode(strCountryCode);

        Profile profile = new Profile();
        // Long.parseLong throws NumberFormatException if profile_id is missing or not numeric, and
        // nothing here catches it.
        profile.setId(Long.parseLong(strProfile));

        header.setConn(conn);
        header.setErrBundle(errorBundle);

        header.setUser(user);
        header.setLanguage(language);
        header.setProfile(profile);
        header.setCountry(country);
    }

    /**
     * Loads the maintenance error bundle for the locale given by the language and country codes in
     * the properties file. ResourceBundle.getBundle throws MissingResourceException if no bundle
     * is found for that class and locale.
     */
    public static ResourceBundle getErrorBundleBDI() throws CenBusinessRuleException {
        ResourceBundle errorBundle = null;
        PropertiesLoader propertiesLoader = null;
        Properties prop = null;

        String bundleClass = null;
        String strLanguageCode = null;
        String strCountryCode = null;

        bundleClass = _bundleClassName;

        propertiesLoader = PropertiesLoader.getInstance();
        prop = propertiesLoader.getProperties(SZ_FILE_PROPERTIES_GENERAL);

        strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
        strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);

        errorBundle = ResourceBundle.getBundle(bundleClass, new Locale(strLanguageCode, strCountryCode));
        return errorBundle;
    }

    /**
     * Returns the connection to the pool under the same pool name and consumer key that
     * getHeaderData used. It neither commits nor rolls back, so the caller must do that first or
     * pending writes are left to the pool.
     */
    public static void freeConnection(Connection connection) {
        Pool refPool = null;

        refPool = Pool.getInstance();
        refPool.freeConnection(DB, (new CenManBatchIntSapABMRptoHelper()).getClass().getName(), connection);
    }

    /**
     * Makes sure a part class with code strSubFam exists. Which table receives it depends on the
     * installation check: subfamilies when it is false, families when it is true. insertRepuesto
     * makes the same choice for the column it fills, so both must be called under the same
     * installation setting. An existing row is left unchanged, and its description is not
     * refreshed from strDescSubFam.
     */
    public static void insertClaRpto(String strSubFam, String strDescSubFam, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        CenmanSubfamiliaRpto pCenmanSubfamiliaRpto = null;
        CenmanFamiliaRpto pCenmanFamiliaRpto = null;
        List vecAux = null;
        // Verifico si KPLC
        boolean booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazLogKplc(conn);
        if (!booInterfazKplc) {

            vecAux = CenmanSubfamiliaRpto.search(conn, " CODIGO = '" + escapeSql(strSubFam) + "'", "");

            // A null or empty result means the code is unknown; a code that is already present
            // produces no insert, so repeated runs do not duplicate classes.
            if (vecAux == null || vecAux.isEmpty()) {
                // Se crea una nueva clase de repuesto y se inserta
                pCenmanSubfamiliaRpto = new CenmanSubfamiliaRpto();

                // newId is called before the setters so that the key is taken from the connection
                // before the row is filled and inserted.
                pCenmanSubfamiliaRpto.newId(conn);
                pCenmanSubfamiliaRpto.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanSubfamiliaRpto.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanSubfamiliaRpto.setUpdateUser(_UPDATE_USER);
                pCenmanSubfamiliaRpto.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

                pCenmanSubfamiliaRpto.setCodigo(strSubFam);
                pCenmanSubfamiliaRpto.setDescripcion(strDescSubFam);

                // Insertar subfamilia rpto
                pCenmanSubfamiliaRpto.insert(conn);
            }
        } else {
            // es KPLC
            vecAux = CenmanFamiliaRpto.search(conn, "CODIGO = '" + escapeSql(strSubFam) + "'", "");
            if (vecAux == null || vecAux.isEmpty()) {
                // Se crea una nueva clase de repuesto y se inserta
                pCenmanFamiliaRpto = new CenmanFamiliaRpto();

                pCenmanFamiliaRpto.newId(conn);
                pCenmanFamiliaRpto.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanFamiliaRpto.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanFamiliaRpto.setUpdateUser(_UPDATE_USER);
                pCenmanFamiliaRpto.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

                pCenmanFamiliaRpto.setCodigo(strSubFam);
                pCenmanFamiliaRpto.setDescripcion(strDescSubFam);

                // Insertar familia rpto
                pCenmanFamiliaRpto.insert(conn);
            }
        }
    }

    /**
     * Makes sure a unit of measure with this code exists. It inserts one when the code is missing
     * and never changes an existing unit's description.
     */
    public static void insertUnidadesMedida(String strCodUnidadMed, String strDesMed, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecAux = null;
        CenmanUnidadesMedida pCenmanUnidadesMedida = null;

        vecAux = CenmanUnidadesMedida.search(conn, "CODIGO = '" + escapeSql(strCodUnidadMed) + "'", "");
        if (vecAux == null || vecAux.isEmpty()) {
            // Se crea una nueva unidad de medida y se inserta
            pCenmanUnidadesMedida = new CenmanUnidadesMedida();
            pCenmanUnidadesMedida.newId(conn);

            pCenmanUnidadesMedida.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanUnidadesMedida.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanUnidadesMedida.setUpdateUser(_UPDATE_USER);
            pCenmanUnidadesMedida.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

            pCenmanUnidadesMedida.setCodigo(strCodUnidadMed);
            pCenmanUnidadesMedida.setDescripcion(strDesMed);

            pCenmanUnidadesMedida.insert(conn);
        }
    }

    /**
     * Upserts a part keyed on COD_RPTO, using the first match. Both paths set the class code into
     * the family column when the installation check is true, and into the subfamily column
     * otherwise. Both paths also set the status to the active value, so a part that deleteRepuesto
     * marked BAJA becomes active again if the interface sends it again. Only the insert path nulls
     * the other classification column; an update leaves it as it was.
     */
    public static void insertRepuesto(String strCodRpto, String strDesMat, String strCodClase, String strTipUnidadMedida, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;

        boolean booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazLogKplc(conn);

        CenmanRepuesto pCenmanRepuesto = null;

        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO ='" + escapeSql(strCodRpto) + "'", "");
        if (vecRepuestos != null && !vecRepuestos.isEmpty()) {
            pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
        }

        if (pCenmanRepuesto != null && !vecRepuestos.isEmpty()) {
            // Actualiza
            pCenmanRepuesto.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanRepuesto.setUpdateUser(_UPDATE_USER);
            pCenmanRepuesto.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

            // Rewriting the code with the value that was just used to find the row leaves it
            // unchanged, unless the database matched it in a looser way.
            pCenmanRepuesto.setCodRpto(strCodRpto);
            if (booInterfazKplc) {
                pCenmanRepuesto.setCodFamilia(strCodClase);
            } else {
                pCenmanRepuesto.setCodSubfamilia(strCodClase);
            }

            // Solo se sobreescribe la descripcion alternativa si coincide con la
            // descripcion actual
            if (pCenmanRepuesto.getDesRpto().equals(pCenmanRepuesto.getDesRptoAlt())) {
                pCenmanRepuesto.setDesRpto(strDesMat);
                pCenmanRepuesto.setDesRptoAlt(strDesMat);
            } else {
                pCenmanRepuesto.setDesRpto(strDesMat);
            }

            pCenmanRepuesto.setUMedida(strTipUnidadMedida);
            pCenmanRepuesto.setCodEstado(CenManShared.getRptoStatusActive());
            pCenmanRepuesto.update(conn);

        } else {
            // No esta dada de alta y la insertamos
            pCenmanRepuesto = new CenmanRepuesto();
            // On insert, the alternative code and the alternative description start equal to the
            // interface values. The equality check on the update path relies on this, so the
            // alternative keeps following the main description until someone edits it.
            pCenmanRepuesto.newId(conn);

            pCenmanRepuesto.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanRepuesto.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanRepuesto.setUpdateUser(_UPDATE_USER);
            pCenmanRepuesto.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

            pCenmanRepuesto.setCodRpto(strCodRpto);
            pCenmanRepuesto.setCodRptoAlt(strCodRpto);
            pCenmanRepuesto.setDesRpto(strDesMat);
            pCenmanRepuesto.setDesRptoAlt(strDesMat);
            // The family/subfamily choice by booInterfazKplc is the same as on the update path
            // above.
            if (booInterfazKplc) {
                // al repuesto le asignamos familia
                pCenmanRepuesto.setCodFamilia(strCodClase);
                // The other classification column is set to null so that a new part carries only
                // one of family or subfamily.
                pCenmanRepuesto.setNullCodSubfamilia();
            } else {
                pCenmanRepuesto.setCodSubfamilia(strCodClase);
                pCenmanRepuesto.setNullCodFamilia();
            }

            pCenmanRepuesto.setCodEstado(CenManShared.getRptoStatusActive());
            pCenmanRepuesto.setUMedida(strTipUnidadMedida);
            // A new part is created with no organization; nothing in this class sets one later.
            pCenmanRepuesto.setNullOrganizacion();

            pCenmanRepuesto.insert(conn);
        }
    }

    /**
     * Creates a warehouse only when its code is unknown. The new warehouse takes its code as its
     * description, starts active, and gets a link to the materials node and a link to strEmpresa
     * if those links are missing. When the warehouse already exists, nothing is done here,
     * including the company link; insertAlmacenEmpresa adds such links on its own.
     */
    public static void insertAlmacen(String strCodAlmacen, String strEmpresa, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecAux = null;
        CenmanAlmacen pCenmanAlmacen = null;

        vecAux = CenmanAlmacen.search(conn, "CODIGO = '" + escapeSql(strCodAlmacen) + "'", "");
        if (vecAux == null || vecAux.isEmpty()) {
                pCenmanAlmacen = new CenmanAlmacen();
                pCenmanAlmacen.newId(conn);
                pCenmanAlmacen.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanAlmacen.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanAlmacen.setUpdateUser(_UPDATE_USER);
                pCenmanAlmacen.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

                pCenmanAlmacen.setCodigo(strCodAlmacen);

                pCenmanAlmacen.setDescripcion(strCodAlmacen);

                // Active is stored as true; checkWarehouseActivated reads this same flag back.
                pCenmanAlmacen.setCodEstado(true);
                pCenmanAlmacen.insert(conn);

                // Se asocia el almacen al nodo de materiales si no lo esta ya
                List lstAlmNodo = CenmanAlmacenNodo.search(conn, " COD_ALMACEN = '"+escapeSql(strCodAlmacen)+"' AND ID_NODO = "
                    +CenManShared.getNodeAbmMateriales(), null);
                if (lstAlmNodo.isEmpty()){
                    CenmanAlmacenNodo pCenmanAlmacenNodo = new CenmanAlmacenNodo();
                    pCenmanAlmacenNodo.newId(conn);
                    pCenmanAlmacenNodo.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
                    pCenmanAlmacenNodo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                    pCenmanAlmacenNodo.setUpdateUser(_UPDATE_USER);
                    pCenmanAlmacenNodo.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());
                    pCenmanAlmacenNodo.setIdNodo(CenManShared.getNodeAbmMateriales());
                    pCenmanAlmacenNodo.setCodAlmacen(strCodAlmacen);
                    pCenmanAlmacenNodo.setFlgAlmacenDefecto(false);
                    pCenmanAlmacenNodo.insert(conn);
                }

                // The company link is inserted with optimistic lock value 1. insertAlmacenEmpresa
                // creates the same kind of row without setting the lock.
                List lstAlmEmp = CenmanAlmacenEmpresa.search(conn,"COD_ALMACEN  = '"+escapeSql(strCodAlmacen)+"' AND COD_EMPRESA = '"+escapeSql(strEmpresa)+"'", null);
               if (lstAlmEmp.isEmpty()){
                CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = new CenmanAlmacenEmpresa();
                pCenmanAlmacenEmpresa.newId(conn);
                pCenmanAlmacenEmpresa.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanAlmacenEmpresa.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanAlmacenEmpresa.setUpdateUser(_UPDATE_USER);
                pCenmanAlmacenEmpresa.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

                pCenmanAlmacenEmpresa.setCodAlmacen(strCodAlmacen);
                pCenmanAlmacenEmpresa.setOptimistLock(1L);
                pCenmanAlmacenEmpresa.setCodEmpresa(strEmpresa);

                pCenmanAlmacenEmpresa.insert(conn);}
        }
    }

    /**
     * Creates a warehouse–company link when that exact pair is missing. Unlike insertAlmacen, it
     * works for warehouses that already exist and does not check that the warehouse or the company
     * exists.
     */
    public static void insertAlmacenEmpresa(String strCodAlmacen, String strCodEmpresa, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecAux = null;
        CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;

        vecAux = CenmanAlmacenEmpresa.search(conn, " COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "' AND COD_EMPRESA = '" + escapeSql(strCodEmpresa) + "'", "");
        if (vecAux == null || vecAux.isEmpty()) {
            // Se crea una nueva relacion almacen-empresa y se inserta
            pCenmanAlmacenEmpresa = new CenmanAlmacenEmpresa();
            pCenmanAlmacenEmpresa.newId(conn);

            pCenmanAlmacenEmpresa.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanAlmacenEmpresa.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanAlmacenEmpresa.setUpdateUser(_UPDATE_USER);
            pCenmanAlmacenEmpresa.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

            pCenmanAlmacenEmpresa.setCodAlmacen(strCodAlmacen);
            pCenmanAlmacenEmpresa.setCodEmpresa(strCodEmpresa);

            pCenmanAlmacenEmpresa.insert(conn);
        }
    }

    /**
     * For each node linked to the warehouse, ensures the part has a part–node row there. The part
     * must already exist, because the lookup below takes element 0 of the result. A warehouse with
     * no node links leaves the loop empty, so nothing is written.
     */
    public static void insertRptoNodo(String strCodAlmacen, String strCodRpto, String strPartNumber, String strCodFab, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecNodos = new Vector();
        List vecRepuestos = null;

        // Nos quedamos con los nodos a los que esta asociado el almacen
        String strWhere = "cod_almacen = '" + escapeSql(strCodAlmacen) + "'";
        vecNodos = CenmanAlmacenNodo.search(conn, strWhere, null);

        CenmanRepuesto pCenmanRepuesto = null;
        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO= '" + escapeSql(strCodRpto) + "'", "");
        // If no part has this code, get(0) on an empty list throws IndexOutOfBoundsException. So
        // insertRepuesto must run first for the same code.
        pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
        long lonIdRpto = pCenmanRepuesto.getIdRpto();
        int intSize = vecNodos.size();
        for (int i = 0; i < intSize; i++) {
            CenmanAlmacenNodo pCenmanAlmacenNodo = (CenmanAlmacenNodo) vecNodos.get(i);
            long lonIdNodo = pCenmanAlmacenNodo.getIdNodo();
            strWhere = "id_nodo = " + lonIdNodo + " AND id_rpto = " + lonIdRpto;
            // Example: the warehouse is linked to nodes 10 and 20, and the part already has a row
            // for node 10 only. Node 10 takes the update branch and node 20 gets a new row.
            long lonNum = CenmanRptoNodo.countByCriteria(conn, strWhere);
            if (lonNum == 0) {
                CenmanRptoNodo pCenmanRptoNodo = new CenmanRptoNodo();
                pCenmanRptoNodo.newId(conn);
                pCenmanRptoNodo.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanRptoNodo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanRptoNodo.setCreateUser(_UPDATE_USER);
                pCenmanRptoNodo.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

                pCenmanRptoNodo.setIdRpto(lonIdRpto);
                pCenmanRptoNodo.setIdNodo(lonIdNodo);
                // Empty or null part numbers and manufacturer codes are left unset on a new row
                // instead of being stored as empty strings.
                if (strPartNumber != null && !strPartNumber.equals("")){
                   pCenmanRptoNodo.setRefFabricante(strPartNumber);
                }
                if (strCodFab != null && !strCodFab.equals("")){
                    pCenmanRptoNodo.setCodFabricante(strCodFab);
                }

                pCenmanRptoNodo.insert(conn);
            } else {
                // If both values are empty, the existing row is not written at all and its audit
                // fields stay as they were.
                if ((strPartNumber != null && !strPartNumber.equals("")) || (strCodFab != null && !strCodFab.equals(""))) {
                    // Se actualiza si los campos son diferentes de null para modificar los que
                    // sean
                    // diferentes de null
                    List vRptoNodo = CenmanRptoNodo.search(conn, strWhere, "");
                    for (int j = 0; j < vRptoNodo.size(); j++) {
                        CenmanRptoNodo pCenmanRptoNodo = (CenmanRptoNodo) vRptoNodo.get(j);
                        if (strPartNumber != null && !strPartNumber.equals("")) {
                            pCenmanRptoNodo.setRefFabricante(strPartNumber);
                        }
                        if (strCodFab != null && !strCodFab.equals("")) {
                            pCenmanRptoNodo.setCodFabricante(strCodFab);
                        }

                        pCenmanRptoNodo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                        pCenmanRptoNodo.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

                        pCenmanRptoNodo.update(conn);
                    }
                }
            }
        }
    }

    /**
     * Upserts the part–warehouse row from interface text, keyed by part id and warehouse code. The
     * part must already exist, because element 0 of the search is read. New rows start with null
     * pending quantity and null stock. On update, only non-empty inputs overwrite stored values,
     * and the row is written only if at least one input was non-empty.
     */
    public static void insertRepuestoAlmacen(String strCodAlmacen, String strCodRepuesto, String strUbicacion, String strPrecioDesde, String strFechaDesde,
            Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;
        List vecRptoAlmacen = null;
        boolean booUpdate = false;

        CenmanRepuesto pCenmanRepuesto = null;
        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO= '" + escapeSql(strCodRepuesto) + "'", "");
        pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
        long lonIdRpto = pCenmanRepuesto.getIdRpto();

        CenmanRptoAlmacen pCenmanRptoAlmacen = null;
        vecRptoAlmacen = CenmanRptoAlmacen.search(conn, " ID_RPTO = " + lonIdRpto + " AND COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "'", "");
        if (vecRptoAlmacen != null && !vecRptoAlmacen.isEmpty()) {
            pCenmanRptoAlmacen = (CenmanRptoAlmacen) vecRptoAlmacen.get(0);
        }

        if (pCenmanRptoAlmacen == null) {
            pCenmanRptoAlmacen = new CenmanRptoAlmacen();
            pCenmanRptoAlmacen.newId(conn);
            pCenmanRptoAlmacen.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanRptoAlmacen.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanRptoAlmacen.setUpdateUser(_UPDATE_USER);
            pCenmanRptoAlmacen.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

            pCenmanRptoAlmacen.setIdRpto(lonIdRpto);
            pCenmanRptoAlmacen.setCodAlmacen(strCodAlmacen);

            pCenmanRptoAlmacen.setNullCantidadPte();
            pCenmanRptoAlmacen.setNullStock();

            if (strUbicacion != null && !strUbicacion.equals("")) {
                pCenmanRptoAlmacen.setUbicacion(strUbicacion);
            }

            if (strPrecioDesde != null && !strPrecioDesde.equals("")) {
                                try {
                    // The price text is in hundredths: for example, "1250" parses to 1250.0 and is
                    // stored as 12.5.
                    pCenmanRptoAlmacen.setPrecioDesde(Double.parseDouble(strPrecioDesde) / 100D);
                                } catch (NumberFormatException ex) {
                    // Text that Double.parseDouble rejects, such as "12,50", stores a null price
                    // instead of aborting the insert.
                    pCenmanRptoAlmacen.setNullPrecioDesde();
                }
            }

            if (strFechaDesde != null && !strFechaDesde.equals("")) {
                setValidoDesde(pCenmanRptoAlmacen, strFechaDesde);
            }

            pCenmanRptoAlmacen.insert(conn);

        } else {
            // Actualizamos campos no nulos
            if (strUbicacion != null && !strUbicacion.equals("")) {
                pCenmanRptoAlmacen.setUbicacion(strUbicacion);
                booUpdate = true;
            }
            if (strPrecioDesde != null && !strPrecioDesde.equals("")) {
                // The flag is set before parsing, so even an unparsable price causes an update
                // that clears the stored price.
                booUpdate = true;
                                try {
                    pCenmanRptoAlmacen.setPrecioDesde(Double.parseDouble(strPrecioDesde) / 100D);
                                } catch (NumberFormatException ex) {
                    pCenmanRptoAlmacen.setNullPrecioDesde();
                }
            }
            if (strFechaDesde != null && !strFechaDesde.equals("")) {
                booUpdate = true;
                setValidoDesde(pCenmanRptoAlmacen, strFechaDesde);
            }
            // When all three inputs are empty, no update is issued and the update date, user and
            // program stay as they were.
            if (booUpdate) {
                pCenmanRptoAlmacen.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenmanRptoAlmacen.setUpdateUser(_UPDATE_USER);
                pCenmanRptoAlmacen.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());
                pCenmanRptoAlmacen.update(conn);
            }
        }
    }

    /**
     * Sets the valid-from date of a part in a warehouse from interface text yyyyMMdd, the same on
     * insert and on update. A zero date ("0" or "00000000") stores null. A default
     * SimpleDateFormat is lenient, so out-of-range fields roll over instead of failing; for
     * example, month 13 moves into the next year. Only text that cannot be parsed at all raises
     * ParseException and stores null.
     */
    private static void setValidoDesde(CenmanRptoAlmacen pCenmanRptoAlmacen, String strFechaDesde) {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        java.util.Date dFecDesde = null;
        try {
            // Una fecha a cero se guarda como nula
            if(strFechaDesde.equals("0") || strFechaDesde.equals("00000000"))
            {
                pCenmanRptoAlmacen.setNullValidoDesde();
            } else {
                dFecDesde = sdf.parse(strFechaDesde);
                pCenmanRptoAlmacen.setValidoDesde(new Date(dFecDesde.getTime()));
            }
        } catch (ParseException ex) {
            pCenmanRptoAlmacen.setNullValidoDesde();

        }
    }

    /**
     * Typed variant of the part–warehouse upsert. A price that is zero or negative is never
     * stored: a new row leaves it unset and an existing row keeps its old price. For example, 0.0
     * keeps the old price and 3.75 replaces it. The date argument behaves differently: null stores
     * a null valid-from on both paths.
     */
    public static void insertRepuestoAlmacen(String strCodAlmacen, String strCodRepuesto, String strUbicacion, double dblPrecioDesde, java.util.Date datFecDesde,
            Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;
        List vecRptoAlmacen = null;

        CenmanRepuesto pCenmanRepuesto = null;
        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO= '" + escapeSql(strCodRepuesto) + "'", "");
        pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
        long lonIdRpto = pCenmanRepuesto.getIdRpto();

        CenmanRptoAlmacen pCenmanRptoAlmacen = null;
        vecRptoAlmacen = CenmanRptoAlmacen.search(conn, " ID_RPTO = " + lonIdRpto + " AND COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "'", "");
        if (vecRptoAlmacen != null && !vecRptoAlmacen.isEmpty()) {
            pCenmanRptoAlmacen = (CenmanRptoAlmacen) vecRptoAlmacen.get(0);
        }

        // Like the text variant, a new row starts with null pending quantity and null stock.
        if (pCenmanRptoAlmacen == null) {
            pCenmanRptoAlmacen = new CenmanRptoAlmacen();
            pCenmanRptoAlmacen.newId(conn);
            pCenmanRptoAlmacen.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanRptoAlmacen.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanRptoAlmacen.setUpdateUser(_UPDATE_USER);
            pCenmanRptoAlmacen.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

            pCenmanRptoAlmacen.setIdRpto(lonIdRpto);
            pCenmanRptoAlmacen.setCodAlmacen(strCodAlmacen);

            pCenmanRptoAlmacen.setNullCantidadPte();
            pCenmanRptoAlmacen.setNullStock();

            if (strUbicacion != null && !"".equals(strUbicacion)) {
                pCenmanRptoAlmacen.setUbicacion(strUbicacion);
            }

            if (dblPrecioDesde > 0) {
                pCenmanRptoAlmacen.setPrecioDesde(dblPrecioDesde);
            }

            if (datFecDesde != null) {
                pCenmanRptoAlmacen.setValidoDesde(new Date(datFecDesde.getTime()));
            } else {
                pCenmanRptoAlmacen.setNullValidoDesde();

            }

            pCenmanRptoAlmacen.insert(conn);

        } else {
            // Actualizamos campos no nulos
            if (strUbicacion != null && !"".equals(strUbicacion)) {
                pCenmanRptoAlmacen.setUbicacion(strUbicacion);
            }
            if (dblPrecioDesde > 0) {
                pCenmanRptoAlmacen.setPrecioDesde(dblPrecioDesde);
            }
            // Unlike location and price, a null date here clears the stored valid-from value, so
            // the row is always updated.
            if (datFecDesde != null) {
                pCenmanRptoAlmacen.setValidoDesde(new Date(datFecDesde.getTime()));
            } else {
                pCenmanRptoAlmacen.setNullValidoDesde();
            }

            // This variant always writes the row and refreshes its audit fields, even when
            // location and price were left untouched.
            pCenmanRptoAlmacen.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenmanRptoAlmacen.setUpdateUser(_UPDATE_USER);
            pCenmanRptoAlmacen.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());
            pCenmanRptoAlmacen.update(conn);
        }
    }

    /**
     * Add initial movements to the received RPTO in the received WAREHOUSE.
     *
     * @param strCodAlmacen
     * @param strCodRepuesto
     * @param conn
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public static void insertRptoMovimientos(String strCodAlmacen, String strCodRepuesto, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;
        CenmanRepuesto pCenmanRepuesto = null;

        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO = '" + escapeSql(strCodRepuesto) + "'", "");
        pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
        long lonIdRpto = pCenmanRepuesto.getIdRpto();
        //Check if the movements does exists ever
        List vRegs = CenmanRptoMovimientos.search(conn, "id_rpto = " + lonIdRpto + " and cod_almacen = '" + escapeSql(strCodAlmacen) + "'", null);
        // Once any movement exists for this part and warehouse, the method returns without
        // writing. So however often the batch repeats, it creates at most one initial movement per
        // pair.
        if (!vRegs.isEmpty()) {
            return;
        }

        CenmanRptoMovimientos pCenmanRptoMovimientos = new CenmanRptoMovimientos();
        pCenmanRptoMovimientos.newId(conn);
        pCenmanRptoMovimientos.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
        pCenmanRptoMovimientos.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
        pCenmanRptoMovimientos.setUpdateUser(_UPDATE_USER);
        pCenmanRptoMovimientos.setUpdateProgram((new CenManBatchIntSapABMRptoHelper()).getClass().getName());

        pCenmanRptoMovimientos.setCodAlmacen(strCodAlmacen);
        pCenmanRptoMovimientos.setIdRpto(lonIdRpto);
        // The initial movement has no quantity, and its movement date is the current time.
        pCenmanRptoMovimientos.setNullCanMovida();
        pCenmanRptoMovimientos.setFecMovimiento(new Date((new java.util.Date()).getTime()));
        //Type of movement is inserted in the warehouse
        pCenmanRptoMovimientos.setCodTipoMov(CenManShared.getRptoMovementInsert());

        pCenmanRptoMovimientos.insert(conn);

    }

    /**
     * Marks a part as removed by setting its status to BAJA, but only when it has no
     * part–warehouse rows in any warehouse. It returns true only in that case. An unknown code or
     * a part still stocked somewhere returns false and writes nothing. deleteRptoAlmacen removes
     * those rows, so this can only succeed after the part has been taken out of every warehouse.
     */
    public static boolean deleteRepuesto(String strCodRepuesto, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;
        boolean booDelete = false;
        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO = '" + escapeSql(strCodRepuesto) + "'", "");

        Log.getInstance().info("Baja repuesto->" + strCodRepuesto);
        if (!vecRepuestos.isEmpty()) {

            CenmanRepuesto pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
            // Comprobamos que no esté asociado a ningún almacén

            List lstRptoAlmacen = CenmanRptoAlmacen.search(conn, "ID_RPTO = " + pCenmanRepuesto.getIdRpto(), "");
            Log.getInstance().info("Lista repuestos->" + lstRptoAlmacen.size() + " - " + pCenmanRepuesto.getIdRpto());
            if (lstRptoAlmacen.isEmpty()) {
                // No hay nada asociado, se marca el repuesto como baja
                pCenmanRepuesto.setUpdateProgram("interfase_ABMRpto");
                pCenmanRepuesto.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                // Cambiar estado
                pCenmanRepuesto.setCodEstado("BAJA");
                pCenmanRepuesto.update(conn);
                booDelete = true;
            }
        }

        return booDelete;
    }

    /**
     * Deletes the planned part rows of work orders for this part in this warehouse, and returns
     * one work order number per deleted row for the removal mail. An order with several rows
     * appears several times. An unknown part code returns null and a part with no rows returns an
     * empty array; prepareMail accepts both.
     */
    public static long[] deleteEmOtPrRepuestos(String strCodRepuesto, String strCodAlmacen, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;
        List vecEmOtPrRepuestos = null;
        List vecEmOrdenTrabajo = null;
        long lArray[] = null;
        CenmanRepuesto pCenmanRepuesto = null;

        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO = '" + escapeSql(strCodRepuesto) + "'", "");
        if (!vecRepuestos.isEmpty()) {
            pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
            long lonIdRpto = pCenmanRepuesto.getIdRpto();

            CenmanEmOtPrRepuestos pCenmanEmOtPrRepuestos = null;
            vecEmOtPrRepuestos = CenmanEmOtPrRepuestos.search(conn, "COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "' AND ID_RPTO = " + lonIdRpto, "");
            int iSize = vecEmOtPrRepuestos.size();
            lArray = new long[iSize];
            for (int i = 0; i < iSize; i++) {
                pCenmanEmOtPrRepuestos = (CenmanEmOtPrRepuestos) vecEmOtPrRepuestos.get(i);
                long lonIdOt = pCenmanEmOtPrRepuestos.getIdOt();
                CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
                vecEmOrdenTrabajo = CenmanEmOrdenTrabajo.search(conn, "ID_OT = " + lonIdOt, "");
                // Only a null search result is skipped, and it leaves the slot at 0. The planned
                // row is still deleted either way.
                if (vecEmOrdenTrabajo != null) {
                    pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo) vecEmOrdenTrabajo.get(0);
                    long lonNumOt = pCenmanEmOrdenTrabajo.getNumOt();
                    lArray[i] = lonNumOt;
                    Log.getInstance().info("A\u00c3\u00b1adiendo ot=" + lArray[i]);
                }
                // The row is deleted after its order number has been read, inside the loop, so
                // each deleted row produces exactly one slot.
                pCenmanEmOtPrRepuestos.delete(conn);
            }

        }
        return lArray;
    }

    /**
     * Same pattern as deleteEmOtPrRepuestos, for maintenance actions: it deletes the action–part
     * rows for this part and warehouse and returns one action code per deleted row. The result is
     * null for an unknown part and empty when there are no rows. A null action search leaves its
     * slot null, which prepareMail then writes as the text null.
     */
    public static String[] deleteEmAcMtoRepuestos(String strCodRepuesto, String strCodAlmacen, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;
        List vecEmAcMtoRepuestos = null;
        List vecEmAccionMantenimiento = null;
        String sArray[] = null;
        CenmanRepuesto pCenmanRepuesto = null;

        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO = '" + escapeSql(strCodRepuesto) + "'", "");
        if (!vecRepuestos.isEmpty()) {
            pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
            long lonIdRpto = pCenmanRepuesto.getIdRpto();

            CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos = null;
            vecEmAcMtoRepuestos = CenmanEmAcMtoRepuestos.search(conn, "COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "' AND ID_RPTO = " + lonIdRpto, "");
            int iSize = vecEmAcMtoRepuestos.size();
            sArray = new String[iSize];
            for (int i = 0; i < iSize; i++) {
                pCenmanEmAcMtoRepuestos = (CenmanEmAcMtoRepuestos) vecEmAcMtoRepuestos.get(i);
                long lonIdAccionMto = pCenmanEmAcMtoRepuestos.getIdAccionMto();
                CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
                vecEmAccionMantenimiento = CenmanEmAccionMantenimiento.search(conn, "ID_ACCION_MTO = " + lonIdAccionMto, "");
                if (vecEmAccionMantenimiento != null) {
                    pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento) vecEmAccionMantenimiento.get(0);
                    String strCodAccionMto = pCenmanEmAccionMantenimiento.getCodAccionMto();
                    sArray[i] = strCodAccionMto;
                    Log.getInstance().info("A\u00c3\u00b1adiendo am=" + sArray[i]);
                }
                pCenmanEmAcMtoRepuestos.delete(conn);
            }

        }
        return sArray;
    }

    /**
     * Removes the part from every kit, regardless of warehouse, and returns one group code per
     * deleted kit row. The result is null for an unknown part code and empty when the part belongs
     * to no kit.
     */
    public static String[] deleteRptoKit(String strCodRepuesto, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;
        List vecRptoKit = null;
        List vecGrupoRpto = null;
        String sArray[] = null;
        CenmanRepuesto pCenmanRepuesto = null;

        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO = '" + escapeSql(strCodRepuesto) + "'", "");
        if (!vecRepuestos.isEmpty()) {
            pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
            long lonIdRpto = pCenmanRepuesto.getIdRpto();

            CenmanRptoKit pCenmanRptoKit = null;
            vecRptoKit = CenmanRptoKit.search(conn, "ID_RPTO = " + lonIdRpto, "");
            int iSize = vecRptoKit.size();
            sArray = new String[iSize];
            for (int i = 0; i < iSize; i++) {
                pCenmanRptoKit = (CenmanRptoKit) vecRptoKit.get(i);
                long lonIdGrupoRpto = pCenmanRptoKit.getIdGrupoRpto();
                CenmanGrupoRpto pCenmanGrupoRpto = null;
                vecGrupoRpto = CenmanGrupoRpto.search(conn, "ID_GRUPO_RPTO = " + lonIdGrupoRpto, "");
                if (vecGrupoRpto != null) {
                    pCenmanGrupoRpto = (CenmanGrupoRpto) vecGrupoRpto.get(0);
                    String strCodKit = pCenmanGrupoRpto.getCodGrupo();
                    sArray[i] = strCodKit;
                    Log.getInstance().info("A\u00c3\u00b1adiendo kit=" + sArray[i]);
                }
                pCenmanRptoKit.delete(conn);
            }

        }
        return sArray;
    }

    /**
     * Deletes every inventory breakdown row that uses the part, again regardless of warehouse, and
     * returns the inventory code of each deleted row. The result is null for an unknown part code.
     */
    public static String[] deleteInvDespiece(String strCodRepuesto, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecRepuestos = null;
        List vecDespieces = null;
        List vecInventario = null;
        String sArray[] = null;
        CenmanRepuesto pCenmanRepuesto = null;

        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO = '" + escapeSql(strCodRepuesto) + "'", "");
        if (!vecRepuestos.isEmpty()) {
            pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
            long lonIdRpto = pCenmanRepuesto.getIdRpto();

            CenmanInvDespieces pCenmanInvDespieces = null;
            vecDespieces = CenmanInvDespieces.search(conn, "ID_RPTO = " + lonIdRpto, "");
            int iSize = vecDespieces.size();
            sArray = new String[iSize];
            for (int i = 0; i < iSize; i++) {
                pCenmanInvDespieces = (CenmanInvDespieces) vecDespieces.get(i);
                long lonIdSecuencialInventario = pCenmanInvDespieces.getIdSecuencialInventario();
                CenbdeInventario pCenbdeInventario = null;
                vecInventario = CenbdeInventario.search(conn, "ID_SECUENCIAL_INVENTARIO = " + lonIdSecuencialInventario, "");
                if (vecInventario != null) {
                    pCenbdeInventario = (CenbdeInventario) vecInventario.get(0);
                    String strCodInventario = pCenbdeInventario.getCodInventario();
                    sArray[i] = strCodInventario;
                    Log.getInstance().info("A\u00c3\u00b1adiendo des=" + sArray[i]);
                }
                pCenmanInvDespieces.delete(conn);
            }

        }
        return sArray;
    }

    /**
     * Removes the part from one warehouse and returns the ids of the part–warehouse rows it
     * deleted (null for an unknown part code). It then deletes the part's part–node rows for each
     * node of the warehouse, unless another warehouse that still holds the part is linked to the
     * same node.
     */
    public static long[] deleteRptoAlmacen(String strCodAlmacen, String strCodRepuesto, Connection conn)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        CenmanRptoNodo pRptoNodo = null;
        CenmanAlmacenNodo pAlmacenNodo = null;
        List vecRepuestos = null;
        List vecRptoAlmacen = null;
        List vRptoNodo = null;
        List vAlmNodo = null;
        long lArray[] = null;
        CenmanRepuesto pCenmanRepuesto = null;

        vecRepuestos = CenmanRepuesto.search(conn, " COD_RPTO = '" + escapeSql(strCodRepuesto) + "'", "");
        if (!vecRepuestos.isEmpty()) {
            pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
            long lonIdRpto = pCenmanRepuesto.getIdRpto();

            CenmanRptoAlmacen pCenmanRptoAlmacen = null;
            vecRptoAlmacen = CenmanRptoAlmacen.search(conn, "COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "' AND ID_RPTO = " + lonIdRpto, "");
            int iSize = vecRptoAlmacen.size();
            lArray = new long[iSize];
            for (int i = 0; i < iSize; i++) {
                pCenmanRptoAlmacen = (CenmanRptoAlmacen) vecRptoAlmacen.get(i);
                long lonIdRptoAlm = pCenmanRptoAlmacen.getIdRptoAlm();
                lArray[i] = lonIdRptoAlm;
                pCenmanRptoAlmacen.delete(conn);
            }
            // Se borran las rpto_nodo asociadas al repuesto y a los nodos del almacen
            vAlmNodo = CenmanAlmacenNodo.search(conn, "COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "'", null);
            for (int i = 0; i < vAlmNodo.size(); i++) {
                pAlmacenNodo = (CenmanAlmacenNodo) vAlmNodo.get(i);
                // Solo hay que borrar todos los nodos del repuesto-almacén si no existe ya el
                // nodo asignado a otro almacén.
                // Se comprueba para todos los repuesto-almacenes.
                if (!comprobarAsocOtroAlm(pAlmacenNodo.getCodAlmacen(), lonIdRpto, pAlmacenNodo.getIdNodo(), conn)) {
                    vRptoNodo = CenmanRptoNodo.search(conn, "ID_RPTO = " + lonIdRpto + " AND ID_NODO = " + pAlmacenNodo.getIdNodo(), null);
                    // Las borramos todas
                    iSize = vRptoNodo.size();
                    for (int j = 0; j < iSize; j++) {
                        pRptoNodo = (CenmanRptoNodo) vRptoNodo.get(j);
                        pRptoNodo.delete(conn);
                    }

                }
            }

        }
        return lArray;
    }

    /**
     * Returns true when some other warehouse that has a part–warehouse row for this part is linked
     * to the given node. It returns false when no other warehouse holds the part or none of them
     * is on that node. A warehouse is "other" when its code differs from strCodAlm.
     */
    private static boolean comprobarAsocOtroAlm(String strCodAlm, long lIdRpto, long lIdNodo, Connection conn) throws SQLException {
        boolean booRetorno = false;
        List vRptoAlm = null;
        List vRptoNodo = null;
        CenmanRptoAlmacen pRptoAlm = null;

        // Obtiene la lista de almacenes asociado al repuesto a excepción del actual
        vRptoAlm = CenmanRptoAlmacen.search(conn, "ID_RPTO = " + lIdRpto + " AND COD_ALMACEN <> '" + escapeSql(strCodAlm) + "'", null);
        for (int i = 0; i < vRptoAlm.size(); i++) {
            pRptoAlm = (CenmanRptoAlmacen) vRptoAlm.get(i);
            vRptoNodo = CenmanAlmacenNodo.search(conn, "COD_ALMACEN = '" + escapeSql(pRptoAlm.getCodAlmacen()) + "' AND ID_NODO = " + lIdNodo, null);
            // Si es mayor de cero, significa, que algún almacén está asociado al propio
            // nodo que le pasa como parámetro
            if (vRptoNodo.size() > 0) {
                booRetorno = true;

            }
        }

        return booRetorno;
    }

    /**
     * Builds the body of the removal mail from the results of the delete methods. Each array
     * becomes a comma-separated list with no trailing comma, and null arrays count as empty. Text
     * is produced only if at least one array has an element; otherwise the result is an empty
     * string. For example, lOT {101, 102} yields 101,102, and a 0 slot left by
     * deleteEmOtPrRepuestos prints as 0.
     */
    public static String prepareMail(java.util.Date dFechaFichero, String strCodRepuesto, String strDesMat, long[] lOT, String[] sCodAccionMto, String[] sCodGrupoRpto,
            String[] sCodInventario, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        // Creamos el string para el mensaje que incluirá las OT, AM, KIT y despieces.
        String strCuerpoMensaje = "";
        StringBuffer strListOT = new StringBuffer();
        StringBuffer strListAction = new StringBuffer();
        StringBuffer strListKit = new StringBuffer();
        StringBuffer strListDespiece = new StringBuffer();
        boolean booEnv = false;
        if (lOT != null) {
            Log.getInstance().info("Ots=" + lOT.length);
            for (int i = 0; i < lOT.length; i++) {
                booEnv = true;
                // Every element except the last is followed by a comma. An array of length 1 takes
                // only the else branch, so it gets no separator.
                if (i != (lOT.length - 1)) {
                    strListOT.append(lOT[i]);
                    strListOT.append(',');
                } else {
                    strListOT.append(lOT[i]);
                }
                Log.getInstance().info("Ot>" + strListOT);
            }
        }

        if (sCodAccionMto != null) {
            Log.getInstance().info("Ams=" + sCodAccionMto.length);
            for (int i = 0; i < sCodAccionMto.length; i++) {
                booEnv = true;
                if (i != (sCodAccionMto.length - 1)) {
                    strListAction.append(sCodAccionMto[i]);
                    strListAction.append(',');
                } else {
                    strListAction.append(sCodAccionMto[i]);
                }
                Log.getInstance().info("Am>" + strListAction);
            }
        }

        if (sCodGrupoRpto != null) {
            Log.getInstance().info("Grupo=" + sCodGrupoRpto.length);
            for (int i = 0; i < sCodGrupoRpto.length; i++) {
                booEnv = true;
                if (i != (sCodGrupoRpto.length - 1)) {
                    strListKit.append(sCodGrupoRpto[i]);
                    strListKit.append(',');
                } else {
                    strListKit.append(sCodGrupoRpto[i]);
                }
                Log.getInstance().info("Grupo>" + strListKit);
            }
        }

        if (sCodInventario != null) {
            Log.getInstance().info("Inv=" + sCodInventario.length);
            for (int i = 0; i < sCodInventario.length; i++) {
                booEnv = true;
                if (i != (sCodInventario.length - 1)) {
                    strListDespiece.append(sCodInventario[i]);
                    strListDespiece.append(',');
                } else {
                    strListDespiece.append(sCodInventario[i]);
                }
                Log.getInstance().info("Inv>" + strListDespiece);
            }
        }

        // Once any array has an element, all four labels are written, so the labels of empty lists
        // appear with nothing after them.
        if (booEnv) {
            // Se rellena el mensaje
            strCuerpoMensaje = "\n\r" + "Repuesto C\u00c3\u00b3digo: " + strCodRepuesto + "\n\r" + "Repuesto Descripci\u00c3\u00b3n: " + strDesMat + "\n\r" + "\u00c3\u201crdenes de trabajo asociadas: "
                    + strListOT + "\n\r" + "Acciones de mantenimiento asociadas: " + strListAction + "\n\r" + "Grupos de repuesto asociados: " + strListKit + "\n\r"
                    + "Despiece de elementos: " + strListDespiece;

        }
        Log.getInstance().info("mensaje>" + strCuerpoMensaje);
        return strCuerpoMensaje;

    }

    /**
     * Mails the removal text to a group of addresses. The group id is the value of the
     * installation parameter from getManGroupUsersInterfaceSAP. Each group detail gives a mail id,
     * and each mail id gives an address. That parameter, and a mail row for every detail, must
     * exist, because element 0 of each search is read. Every non-null, non-empty address gets the
     * same subject, with the body prefixed by the file date.
     */
    public static void sendMail(String strMensaje, java.util.Date dFechaFichero, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        List vecParamInstalc = null;
        List vecCorreoGruposDet = null;
        List vecCorreoElectronico = null;
        long lIdCorreo[] = null;

        String sListMail[] = null;

        ResourceBundle errorBundle = null;
        String bundleClass = null;
        bundleClass = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
        errorBundle = ResourceBundle.getBundle(bundleClass, new Locale("language_code", "country_code"));

        CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = null;
        vecParamInstalc = CenmanParametrizacionInstalc.search(conn, "COD_PARAMETRO = " + CenManShared.getManGroupUsersInterfaceSAP(), "");
        pCenmanParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParamInstalc.get(0);
        String strParamInstalcValor = pCenmanParametrizacionInstalc.getValor();

        CenbdtCorreoGruposDet pCenbdtCorreoGruposDet = null;
        // The parameter value is spliced in without quotes, so it has to be numeric text for the
        // search to work.
        vecCorreoGruposDet = CenbdtCorreoGruposDet.search(conn, "ID_CORREO_GRUPO = " + strParamInstalcValor, "");
        int iSize = vecCorreoGruposDet.size();
        lIdCorreo = new long[iSize];

        for (int i = 0; i < iSize; i++) {
            pCenbdtCorreoGruposDet = (CenbdtCorreoGruposDet) vecCorreoGruposDet.get(i);
            lIdCorreo[i] = pCenbdtCorreoGruposDet.getIdCorreoElectronico();
        }

        sListMail = new String[lIdCorreo.length];
        for (int i = 0; i < lIdCorreo.length; i++) {
            CenbdtCorreoElectronico pCenbdtCorreoElectronico = null;
            vecCorreoElectronico = CenbdtCorreoElectronico.search(conn, "ID_CORREO_ELECTRONICO = " + lIdCorreo[i], "");
            pCenbdtCorreoElectronico = (CenbdtCorreoElectronico) vecCorreoElectronico.get(0);
            sListMail[i] = pCenbdtCorreoElectronico.getDireccionCorreo();

        }

        // Preparar mensaje
        String strCuerpoMensaje = "";
        // The file date is written with Date.toString, so its format follows the JVM default and
        // not the interface format.
        strCuerpoMensaje = "El Proceso con fecha " + dFechaFichero + " ha realizado las siguentes bajas:" + strMensaje;
        String strAsunto = "Proceso diario de baja de repuestos";
        Log.getInstance().info("mensaje>" + strCuerpoMensaje);
        CenMailHelper mailHelper = new CenMailHelper(errorBundle);
        for (int i = 0; i < sListMail.length; i++) {
            String strDestinatario = sListMail[i];
            Log.getInstance().info("Enviando correo a: " + strDestinatario);
            // The try is inside the loop, so a failure for one recipient is printed and the
            // remaining recipients are still mailed.
            try {
                if (strDestinatario != null && strCuerpoMensaje != null) {
                    if (!strDestinatario.equals("")) {
                        mailHelper.sendMail(strDestinatario, strAsunto, strCuerpoMensaje);
                    }
                }
            } catch (BusinessRuleException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Adds a manufacturer to the generic code table under table id I0A when that code is not
     * already there. The short and long descriptions both take strDesFab. An existing code keeps
     * its description.
     */
    public static void insertVistaFabricante(String strCodFab, String strDesFab, Connection conn) throws SQLException {
        CenbdtTabla pTabla = null;

        List vTabla = CenbdtTabla.search(conn, "IDTAB = 'I0A' AND COD = '" + escapeSql(strCodFab) + "'", null);
        if (vTabla.isEmpty()) {
            // HAY QUE INSERTAR EL FABRICANTE ASOCIADO AL RPTO_NODO
            pTabla = new CenbdtTabla();
            pTabla.newId(conn);
            pTabla.setCod(strCodFab);
            pTabla.setDes(strDesFab);
            pTabla.setDesLarga(strDesFab);
            pTabla.setIdtab("I0A");
            pTabla.setFecHorAct(new Date((new java.util.Date()).getTime()));
            pTabla.setCodUsuarioAct(_UPDATE_USER);
            pTabla.insert(conn);

        }

    }

    /**
     * Returns the stored status flag of the warehouse, or true when the code is unknown. An
     * unknown warehouse therefore counts as active for callers.
     */
    public static boolean checkWarehouseActivated(String strWarehouseCode, Connection conn) throws SQLException {
        boolean booRetorno = true;

        List vAlmacen = CenmanAlmacen.search(conn, "CODIGO = '" + escapeSql(strWarehouseCode) + "'", null);
        if (!vAlmacen.isEmpty()) {
            CenmanAlmacen pAlmacen = (CenmanAlmacen) vAlmacen.get(0);
            booRetorno = pAlmacen.getCodEstado();
        }

        return booRetorno;
    }

    /**
     * Mails a list of warehouse lines to a mail group chosen by booImp: the IntSalDev group when
     * it is true and the IntAbmRpto group otherwise. The body starts with the intro text from the
     * maintenance bundle, followed by each non-null element of arrLstRptos on its own line.
     * Elements are cast to String. The try encloses the whole send loop, so an exception for one
     * recipient is logged and the later recipients get no mail.
     */
    public static void sendMailWarehouses(List arrLstRptos, java.util.Date dFechaFichero, boolean booImp, Connection conn) throws CenBusinessRuleException, SQLException,
            GcgcCorruptedRegisterException {
        List vecCorreoGruposDet = null;
        List vecCorreoElectronico = null;
        long lIdCorreo[] = null;
        long lIdGrupoCorreo = -1;
        String sListMail[] = null;

        StringBuilder strCuerpoMensaje = new StringBuilder(256);

        ResourceBundle errorBundle = null;
        ResourceBundle errorBundleMto = null;
        String bundleClass = null;

        String bundleClassMto = null;
        bundleClass = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
        bundleClassMto = _bundleClassName;
        PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
        Properties prop = propertiesLoader.getProperties(SZ_FILE_PROPERTIES_GENERAL);

        String strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
        String strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);

        errorBundle = ResourceBundle.getBundle(bundleClass, new Locale("language_code", "country_code"));
        // The mail texts come from the maintenance bundle in the locale from the properties file;
        // the other bundle is only handed to CenMailHelper.
        errorBundleMto = ResourceBundle.getBundle(bundleClassMto, new Locale(strLanguageCode, strCountryCode));

        CenbdtCorreoGruposDet pCenbdtCorreoGruposDet = null;

        if (booImp) {
            lIdGrupoCorreo = CenManShared.getIdGrupoRptoIntSalDev();
        } else {
            lIdGrupoCorreo = CenManShared.getIdGrupoRptoIntAbmRpto();
        }

        vecCorreoGruposDet = CenbdtCorreoGruposDet.search(conn, "ID_CORREO_GRUPO = " + lIdGrupoCorreo, null);
        int iSize = vecCorreoGruposDet.size();
        lIdCorreo = new long[iSize];

        for (int i = 0; i < iSize; i++) {
            pCenbdtCorreoGruposDet = (CenbdtCorreoGruposDet) vecCorreoGruposDet.get(i);
            lIdCorreo[i] = pCenbdtCorreoGruposDet.getIdCorreoElectronico();
        }

        sListMail = new String[lIdCorreo.length];
        for (int i = 0; i < lIdCorreo.length; i++) {
            CenbdtCorreoElectronico pCenbdtCorreoElectronico = null;
            vecCorreoElectronico = CenbdtCorreoElectronico.search(conn, "ID_CORREO_ELECTRONICO = " + lIdCorreo[i], "");
            pCenbdtCorreoElectronico = (CenbdtCorreoElectronico) vecCorreoElectronico.get(0);
            sListMail[i] = pCenbdtCorreoElectronico.getDireccionCorreo();

        }

        // Preparar mensaje
        if (booImp) {
            strCuerpoMensaje.append(errorBundleMto.getString(_TEXTO_MSG_ALM_IMP)).append('\n').append('\r');
        } else {
            strCuerpoMensaje.append(errorBundleMto.getString(_TEXTO_MSG_ALM)).append('\n').append('\r');
        }

        // Null entries are skipped, so they leave no blank line in the body.
        long lTam = arrLstRptos.size();
        for (int i = 0; i < lTam; i++) {
            if (arrLstRptos.get(i) != null) {
                strCuerpoMensaje.append((String) arrLstRptos.get(i)).append('\n').append('\r');
            }
        }

        String strAsunto;
        if (booImp) {
            strAsunto = errorBundleMto.getString(_TEXTO_ASUNTO_IMP);
        } else {
            strAsunto = errorBundleMto.getString(_TEXTO_ASUNTO);
        }
        Log.getInstance().info("mensaje>" + strCuerpoMensaje);
        CenMailHelper mailHelper = new CenMailHelper(errorBundle);
        try {
            for (int i = 0; i < sListMail.length; i++) {
                String strDestinatario = sListMail[i];
                Log.getInstance().info("Enviando correo a: " + strDestinatario);
                if (strDestinatario != null && strCuerpoMensaje != null) {
                    if (!"".equals(strDestinatario)) {
                        mailHelper.sendMail(strDestinatario, strAsunto, strCuerpoMensaje.toString());
                    }
                }

            }
        } catch (BusinessRuleException ex) {
            Log.getInstance().info("Error: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Finds the work orders flagged as having an incorrect breakdown and clears the flag on each
     * one where two conditions hold: the breakdown validation parameter is enabled for its plant
     * or grouping node, and the query reports no mismatching parts. Orders that fail either check
     * keep the flag.
     */
    public static void validarDespiecesIncorrectos(CenRqHeaderData header) throws SQLException, InvalidRequest, CenBusinessRuleException, GcqsQuerySystemException,
            GcgcCorruptedRegisterException {
        long lTam = 0;
        CenmanEmOrdenTrabajo pOt = null;
        Date dFecAct = new Date(System.currentTimeMillis());

        // buscar las ots que tengan la marca de despiece incorrecto
        List lstOts = CenmanEmOrdenTrabajo.search(header.getConn(), "Flg_Desp_Incorr = 1", null);
        lTam = lstOts.size();
        if (!lstOts.isEmpty()) {
            // For all OTs as incorrect repairs
            for (int i = 0; i < lTam; i++) {
                pOt = (CenmanEmOrdenTrabajo) lstOts.get(i);
                Log.getInstance().info("Revisando ot con despiece incorrecto ID_OT=" + pOt.getIdOt());
                // Solo si el parametro de instalacion de validacion del despiece esta activado.
                if (checkParamInstalcActActDesp(pOt.getIdPlanta(), pOt.getIdAgrupacion(), header)) {
                    // Si ningun repuesto de la ot deja de coincidir se desmarca el despiece incorrecto
                    if (obtenerRepuestosNoCoinciden(pOt.getIdOt(), header) == 0) {
                        Log.getInstance().info("Corrigiendo ot con despiece correcto ID_OT=" + pOt.getIdOt());
                        pOt.setFlgDespIncorr(false);
                        pOt.setUpdateDateExtended(dFecAct);
                        // The update user is the header's user id as text; with a header from
                        // fillHeader this is "0".
                        pOt.setUpdateUser(String.valueOf(header.getUser().getId()));
                        pOt.setUpdateProgram("CenManBatchIntSapABMRptoHelper");
                        pOt.update(header.getConn());
                    }
                }

            }
        }

        // The commit runs even when no order changed, and it also commits any other pending writes
        // made earlier on the same connection by this class's helpers.
        header.getConn().commit();
    }

    /**
     * Decides whether breakdown validation applies to an order. The node is the plant when
     * lIdPlanta > 0; otherwise it is the element of the grouping when lIdAgrupacion > 0 and the
     * grouping exists; otherwise it is 0. For example, plant 0 with grouping 33 reads grouping 33
     * and uses its element id. The result is true when any returned row's second column, turned
     * into text, equals getManEnabled.
     */
    private static boolean checkParamInstalcActActDesp(long lIdPlanta, long lIdAgrupacion, CenRqHeaderData header) throws CenBusinessRuleException, SQLException,
            InvalidRequest, GcqsQuerySystemException {
        boolean booResult = false;

        List vecValue = null;
        long lTam = 0;
        String strValor = null;
        long lIdElem = 0;

        // Se tiene que verificar que el parametro esta activo en nodo para poder
        // hacer la comprobacion

        // Preparar el parametro
        CenmanInvAgrupacion pAgrup = null;
        if (lIdPlanta > 0) {
            lIdElem = lIdPlanta;
        } else if (lIdAgrupacion > 0) {
            pAgrup = CenmanInvAgrupacion.read(header.getConn(), lIdAgrupacion);
            if (pAgrup != null) {
                lIdElem = pAgrup.getIdSecuencialElementos();
            }
        }

        Object[][] obQueryValue = new Object[1][3];
        obQueryValue[0][0] = lIdElem;// id elem
        obQueryValue[0][1] = CenManShared.getManCodParamActActDesp();// cod_param_instalc
        // The query takes three parameters: the node, the parameter code and the sequence, which
        // is always 1 here.
        obQueryValue[0][2] = 1L;// secuencial

        // execute the query system
        List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD", header.getUser().getName(), header.getLanguage()
                .getLanguageCode(), header.getCountry().getCountryCode(), header.getUser().getId(), header.getProfile().getId(), header.getErrBundle(), header.getConn());

        if (!vecQS.isEmpty()) {
            // loop through the results
            vecValue = (Vector) ((Vector) vecQS).elementAt(0);
            lTam = vecValue.size();
            for (int i = 0; i < lTam; i++) {
                Object[] objRow = (Object[]) ((Vector) vecValue).elementAt(i);
                if (objRow != null && objRow.length > 0) {
                    strValor = String.valueOf(objRow[1]);
                    if (strValor.equals(CenManShared.getManEnabled())) {
                        booResult = true;
                        break;
                    }
                }
            }
        }

        return booResult;
    }

    // Devuelve el numero de repuestos de la ot cuyo despiece no coincide con la ubicacion actual
    private static long obtenerRepuestosNoCoinciden(long lIdOt, CenRqHeaderData header) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
        long lRetorno = 0;

        List vecValue = null;

        // Preparar el query
        Object[][] obQueryValue = new Object[1][1];
        obQueryValue[0][0] = lIdOt;

        // execute the query system
        List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD", header.getUser().getName(), header.getLanguage()
                .getLanguageCode(), header.getCountry().getCountryCode(), header.getUser().getId(), header.getProfile().getId(), header.getErrBundle(), header.getConn());

        if (!vecQS.isEmpty()) {
            vecValue = (Vector) ((Vector) vecQS).elementAt(0);
            lRetorno = vecValue.size();
        }

        return lRetorno;
    }
}
