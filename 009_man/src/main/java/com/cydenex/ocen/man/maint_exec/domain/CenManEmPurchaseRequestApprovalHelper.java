/*
 * Applies a fixed-width, 135-character purchase-order message to the purchase requests it names,
 * and supplies the header, error-bundle and connection helpers that interface code uses.
 * interfasePurchaseCreationInNav takes a pooled connection and slices the message into request
 * number, order code, provider and total cost. It then updates every purchase request stored under
 * that request number, commits once, and frees and closes the connection. The header and
 * error-bundle builders read language, country, user and profile from one properties file, while
 * the private error builders take their locale from CenManEmInterfacesDataHelper.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionCompra;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 *  Helper de la interfase de creacion de pedidos de compra: actualiza las
 *  peticiones de compra con los datos recibidos en la trama.
 */
public class CenManEmPurchaseRequestApprovalHelper {


    /****************************
     ***    Constantes        ***
     ****************************/

    //Grupo conexion
    private static final String DB_PROFILE = "dbcenman";
    //Fichero de recursos
    private static final String _FILE_PROPERTIES = "ocen.mantenimiento.interfases.InterfaceSapABMRpto.properties";

    //Constantes recuperadas del propertiesLoader.
    private static final String CTE_LANGUAGE_CODE = "language_code";
    /**
     * Property keys read from the properties file: the language and country keys feed both
     * fillHeader and getErrorBundleBDI, while the user and profile keys are read only by
     * fillHeader.
     */
    private static final String CTE_COUNTRY_CODE = "country_code";
    private static final String CTE_USER_NAME = "user_name";
    private static final String CTE_PROFILE = "profile_id";

    //error bundle
    private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
    //Codigo de error 
    private static final int _ERROR_BUSSINES_CODE = -100;
    //Clave de error al guardar en base de datos
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    //Posicion de error en el bundle
    private static final int _INPUT = 0;
    //Longitud del campo numero de peticion
    private static final int _LEN_REQ_NUM = 10;
    //Campo OT de longitud
    private static final int _LEN_WO = 20;
    //Campo C.Tránsito de longitud
    private static final int _LEN_TRAN_CODE = 20;
    //Campo Pedido de Compra de longitud
    private static final int _LEN_PURCHASE_CODE = 20;
    //Campo Proveedor de Compra de longitud
    private static final int _LEN_PROVIDER = 50;
    //Campo Coste total
    private static final int _LEN_TOTAL_COST = 15;
    // Longitud trama
    private static final int _TRAME_LEN = 135;
    //MENSAJE DE LONGITUD DE DATOS INCORRECTA
    private static final String _ERROR_TRAME = "ErrorSizeInputData";
    //Usuario de actualizacion
    private static final String _UPDATE_USER = "int_voucher_creation";
    //Nombre de la clase
    private static final String _CLASS_NAME = "CenManEmPurchaseRequestApprovalHelper";
    //Nombre del evento
    private static final String _EVENT = "Interface Purchase Order Creation";



    //dividir el texto del coste por este valor
    private static final int _COST_FOUR_DECIMAL = 10000;

    /**
     * Message layout by character offset: request number 0-9, work order 10-29 and transit code
     * 30-49 (both skipped), purchase order 50-69, provider 70-119 and total cost 120-134, which
     * adds up to the required 135 characters. Each text field is trimmed before use.
     */
    public static ArrayList interfasePurchaseCreationInNav (String strTrama)
            throws CenBusinessRuleException {

        ArrayList aDataOut = new ArrayList();
        int iCurrentPos = 0;
        CenmanEmOtPeticionCompra pOtPetCompra = null;
        Date dFecAct = new Date(new java.util.Date().getTime());
        // The connection is taken before the length check, and the finally block below returns it
        // to the pool and closes it.
        Connection conn = Pool.getInstance().getConnection(DB_PROFILE, new CenManEmPurchaseRequestApprovalHelper().getClass().getName());

        Log.getInstance().trace("TRAMA " + strTrama);

        String strRequestNumber = null;
        String strPrchOrderCode = null;
        String strProvider = null;
        double dTotalCost = 0.0;

        // A message of any other length, shorter or longer, goes to launchException, which always
        // throws, so no field is read.
        if(strTrama.length() != _TRAME_LEN)
            launchException(_ERROR_TRAME);

        strRequestNumber = strTrama.substring(iCurrentPos, iCurrentPos +
                _LEN_REQ_NUM).trim();
        iCurrentPos += _LEN_REQ_NUM;

        // Los campos OT y C.Transito no se utilizan
        iCurrentPos += _LEN_WO;

        // Skipping both unused fields moves the cursor from 10 to 50, where the purchase order
        // code begins.
        iCurrentPos += _LEN_TRAN_CODE;

        strPrchOrderCode = strTrama.substring(iCurrentPos, iCurrentPos +
                _LEN_PURCHASE_CODE).trim();
        iCurrentPos += _LEN_PURCHASE_CODE;


        strProvider = strTrama.substring(iCurrentPos, iCurrentPos +
                _LEN_PROVIDER).trim();
        iCurrentPos += _LEN_PROVIDER;


        // The cost carries four implied decimals: "000000001234500" parses to 12345.0, and
        // dividing by 10000 gives 1.2345. A blank or non-numeric cost field makes parseDouble
        // throw NumberFormatException.
        dTotalCost = new Double(Double.parseDouble(strTrama.substring(iCurrentPos,
                iCurrentPos + _LEN_TOTAL_COST).trim())/ _COST_FOUR_DECIMAL).doubleValue();


        // The request number is placed in the COD_PET_COMPRA filter with its single quotes
        // doubled, so O'NE becomes 'O''NE' inside the literal.
        try {

            // Se recuperan las peticiones de compra del numero.
            List vPurchases = CenmanEmOtPeticionCompra.search(conn, "COD_PET_COMPRA = '"+
                    strRequestNumber.replace("'", "''")+"'", null);

            // When no request matches, nothing is updated and nothing is committed.
            if (!vPurchases.isEmpty()) {
                for (int i=0; i< vPurchases.size(); i++) {
                    pOtPetCompra = (CenmanEmOtPeticionCompra) vPurchases.get(i);
                    // update de la tabla
                    pOtPetCompra.setCodOrdenCompra(strPrchOrderCode);

                    pOtPetCompra.setProveedor(strProvider);


                    // Every matched request moves to the closed material-request state given by
                    // CenManShared, whatever state it held before.
                    pOtPetCompra.setCodEstado(CenManShared.getStateClosedMaterialRequest());

                    pOtPetCompra.setCosteTotal(dTotalCost);
                    // Creation and update dates both take the one date computed at the start of
                    // the call, so all rows of one message share it.
                    pOtPetCompra.setCreateDateExtended(dFecAct);
                    pOtPetCompra.setUpdateDateExtended(dFecAct);
                    pOtPetCompra.setUpdateProgram("CenManEmPurchaseRequestApprovalHelper");
                    pOtPetCompra.setUpdateUser("int_voucher_creation");
                    // Every row is written on the same connection, and the single commit after the
                    // loop makes all updates of one message visible together.
                    pOtPetCompra.update(conn);
                }
                conn.commit();
            }


        } catch (GcgcCorruptedRegisterException cre) {
            // Corrupted-register and SQL failures both go to treatSQLException with the
            // saving-error message.
            treatSQLException(cre);
        } catch (SQLException sql) {
            treatSQLException(sql);
        } finally {

            // The connection goes back to the pool under the same profile and class-name key it
            // was taken with, and is then also closed; a failure while closing is only logged.
            Pool.getInstance().freeConnection(DB_PROFILE, new CenManEmPurchaseRequestApprovalHelper().getClass().getName(),
                    conn);
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqlEx) {
                    Log.getInstance().info("Error cerrar conexión");

                }

            }
        }

        return aDataOut;
    }


    /**
     * metodo para crear un header a partir de una conexi&oacute;n a la base de datos
     */
    public static CenRqHeaderData getHeaderData() throws SQLException {
        // Builds a header around a new pooled connection with auto-commit switched off. The
        // connection is not released here: it travels inside the header, and freeConnection is the
        // method that hands such a connection back. A BusinessRuleException caught here is only
        // logged, and the header as built so far is returned.
        Pool dbPool = null;
        Connection conn = null;
        CenRqHeaderData header = null;

        try{
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(DB_PROFILE,  new CenManEmPurchaseRequestApprovalHelper().getClass().getName());
            conn.setAutoCommit(false);
            header = new CenRqHeaderData();
            CenManEmPurchaseRequestApprovalHelper.fillHeader(header,conn,CenManEmPurchaseRequestApprovalHelper.getErrorBundleBDI());

        }catch(BusinessRuleException ex){
            Log.getInstance().info("Error:"+ex.getExtendedErrorDescription());
        }
        return header;
    }

    /**
     * metodo para rellenar los datos necesarios para trabajar desde las interfases
     */
    public static void fillHeader(CenRqHeaderData header, Connection conn, ResourceBundle errorBundle)
            throws CenBusinessRuleException{

        // The user id stays 0 and only the user name comes from the file. The profile id must be
        // numeric, because Long.parseLong throws NumberFormatException on a missing or non-numeric
        // value.
        PropertiesLoader propertiesLoader = null;
        Properties prop = null;
        String strLanguageCode = null;
        String strCountryCode = null;
        String strLoginName = null;
        String strProfile = null;
        long userId = 0;

        //Recupera las propiedades
        propertiesLoader = PropertiesLoader.getInstance();
        prop = propertiesLoader.getProperties(_FILE_PROPERTIES);
        //Recupera las propiedades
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
        profile.setId(Long.parseLong(strProfile));

        // The caller's connection and bundle are stored as given, so whoever opened the connection
        // still owns its release.
        header.setConn(conn);
        header.setErrBundle(errorBundle);
        header.setUser(user);
        header.setLanguage(language);
        header.setProfile(profile);
        header.setCountry(country);

    }

    /**
     *  metodo para obtener el bundle de error para las interfases
     */
    public static ResourceBundle getErrorBundleBDI()throws CenBusinessRuleException{
        // Language and country codes from the properties file form the Locale; for example es and
        // ES give es_ES, and ResourceBundle.getBundle falls back to less specific locales when no
        // exact match exists. A missing property passes null to the Locale constructor, which
        // throws NullPointerException.
        ResourceBundle errorBundle = null;
        PropertiesLoader propertiesLoader = null;
        Properties prop = null;
        String bundleClass = null;
        String strLanguageCode = null;
        String strCountryCode = null;
        bundleClass =  _bundleClassName;
        //Recupera las propiedades
        propertiesLoader = PropertiesLoader.getInstance();
        prop = propertiesLoader.getProperties(_FILE_PROPERTIES);
        //Recupera las propiedades
        strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
        strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);
        //Recupera un objeto ResourceBundle
        errorBundle = ResourceBundle.getBundle(bundleClass, new Locale(strLanguageCode,
                strCountryCode));
        return errorBundle;
    }

    /**
     * metodo para la liberacion de la conexion en el pool de conexiones
     */
    public static void freeConnection(Connection connection) {
        // Returns the connection under the same profile and class-name key used by getHeaderData
        // and interfasePurchaseCreationInNav; it does not close it.
        Pool refPool = null;

        refPool = Pool.getInstance();
        refPool.freeConnection(DB_PROFILE,  new CenManEmPurchaseRequestApprovalHelper().getClass().getName(),
                connection);
    }


    /**
     * Always throws: it looks up the key's message in the locale held by
     * CenManEmInterfacesDataHelper, formats it at position 0 and wraps it with error code -100.
     */
    private static void launchException(String strKey) throws CenBusinessRuleException {

        CenBusinessRuleException bex;
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String strMESSAGE = String_helper.format(bundle.getString(strKey), _INPUT);
        bex = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey,strMESSAGE);

        throw bex;
    }

    /**
     * Builds the ErrorSavingInDB message with the event name as its argument and passes it, the
     * original exception, code -100 and the key to
     * Exception_helper.convertToCenBusinessRuleException.
     */
    private static void treatSQLException(Exception excepcion) throws
            CenBusinessRuleException {
        ResourceBundle bundle = null;


        bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String strKEY = _SAVING_ERROR;
        Object[] objARGS = {_EVENT};
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), _INPUT,
                objARGS);
        Exception_helper.convertToCenBusinessRuleException(excepcion, _ERROR_BUSSINES_CODE,
                strKEY, strMESSAGE);
    }

}
