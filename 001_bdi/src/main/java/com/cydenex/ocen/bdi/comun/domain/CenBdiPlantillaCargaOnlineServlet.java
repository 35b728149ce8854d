/*
 * Accepts an uploaded load-template file over HTTP and stores it as a new row of
 * Cenbdt_Plantilla_Carga_Online. doPost, which doGet also reaches, opens a pooled connection
 * through fillHeader and checks that all five request parameters are non-empty. It then calls
 * saveTemplate, which reads the raw request body, inserts the row and writes the bytes into its
 * PLANTILLA_CARGA column by one of two paths chosen by CenBdiShared. The work runs in one
 * transaction that is committed only after saveTemplate returns. freeConnection hands the
 * connection back to the pool on every exit, and a missing parameter or a caught SQL or register
 * error ends in a 403 reply.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCargaOnline;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdiPlantillaCargaOnlineServlet extends HttpServlet {

    private static final long serialVersionUID = -8008860602546865066L;

    /**
     * Properties file loaded by both fillHeader and freeConnection; its _CTE_DB key names the pool
     * profile used both to take and to return the connection.
     */
    private static final String _SZFILEPROPERTIES = "ocen.bdi.comun.CenBdiPlantillaCargaOnline.properties";

    private static final String _CTE_DB = "dbProfile";

    private static final String _CTE_LANGUAGE_CODE = "languageCode";

    private static final String _CTE_COUNTRY_CODE = "countryCode";

    /**
     * Owner name passed to the pool both when a connection is taken and when it is given back.
     */
    private static final String _CLASSNAME =
        "com.cydenex.ocen.bdi.comun.domain.CenBdiPlantillaCargaOnline" ;

    private final static String _PARAM_FICHERO    = "fichero";

    private final static String _PARAM_ID_PLANTILLA_CARGA = "id_plantilla_carga";

    private final static String _PARAM_USER_ID = "user_id";

    private final static String _PARAM_TIPO_CARGA = "tipo_carga";

    private final static String _PARAM_ID_PLANT_CARGA_ONLINE = "id_plant_carga_online";


    private static final String _ERROR_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";

    private static final String ERROR = "]: Error [";

    /**
     * Prefix of the row filter given to CampoBinarioOracle; saveTemplate appends the new id, so id
     * 42 gives "ID_PLANTILLA_CARGA_ONLINE = 42".
     */
    private static final String _FIELD_ID_DOCUMENTO                = "ID_PLANTILLA_CARGA_ONLINE = " ;

    private static final String _TABLE_NAME                        = "Cenbdt_Plantilla_Carga_Online" ;
    private static final String _FIELD_DOCUMENT                    = "PLANTILLA_CARGA" ;


    public CenBdiPlantillaCargaOnlineServlet() {

    }

    /**
     * GET requests take the same path as POST, so they also read the body and store a row.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws IOException {

        doPost(req,res);
    }

    @Override
    public String toString () {
        return com.cydenex.ocen.util.ObjectAnalyzer.toString(this,false,true);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws IOException {

        Connection conn         = null;
        CenRqHeaderData  headerData       = null;
        Log        log                    = Log.getInstance();
        ResourceBundle errorBundle        = null;
        String strNameFile = null;
        String strUserId = null;
        String strIdPlantillaCarga = null;
        String strIdPlantillaCargaOnline = null;
        String strMessage = null;
        String strExtendedMessage = null;
        String strTipoCarga = null;
        // Set by any missing parameter or by a caught error; the finally block turns it into the
        // 403 reply.
        boolean bGotError = false;

        try {

            headerData = new CenRqHeaderData();
            CenBdiPlantillaCargaOnlineServlet.fillHeader(headerData);
            conn = headerData.getConn();
            // Auto-commit is off so the insert and the later blob write are made permanent
            // together at the commit below.
            conn.setAutoCommit(false);

            log.info("Entra en el servlet CenBdiPlantillaCargaOnlineServlet");

            errorBundle = headerData.getErrBundle();
            strNameFile = req.getParameter(this._PARAM_FICHERO);
            strIdPlantillaCargaOnline = req.getParameter(this._PARAM_ID_PLANT_CARGA_ONLINE);
            strIdPlantillaCarga = req.getParameter(this._PARAM_ID_PLANTILLA_CARGA);
            strUserId = req.getParameter(this._PARAM_USER_ID);
            strTipoCarga = req.getParameter(this._PARAM_TIPO_CARGA);

            // Each check only logs and sets the flag, so every missing parameter is logged before
            // the request is rejected; no check stops the ones after it.
            if (strNameFile == null || strNameFile.equals("")){
                log.info("Error, no se indica el nombre del fichero");
                bGotError = true;
            }
            if (strIdPlantillaCargaOnline == null || strIdPlantillaCargaOnline.equals("")){
                log.info("Error, no se indica el id_plantilla_carga_online");
                bGotError = true;
            }
            if (strIdPlantillaCarga == null || strIdPlantillaCarga.equals("")){
                log.info("Error, no se indica el id_plantilla_carga");
                bGotError = true;
            }
            if (strUserId == null || strUserId.equals("")){
                log.info("Error, no se indica el user_id");
                bGotError = true;
            }
            if (strTipoCarga == null || strTipoCarga.equals("")){
                log.info("Error, no se indica el tipo de carga");
                bGotError = true;
            }

            // The body is read and the row written only when all five parameters are present.
            if (!bGotError){
                long idNewPlantillaCargaOnline = saveTemplate(req,conn,strNameFile,strIdPlantillaCargaOnline, strIdPlantillaCarga, strUserId, strTipoCarga);
                conn.commit();
                log.info("Almacenada plantilla de carga Online Excel [ID_PLANTILLA_CARGA_ONLINE: " + idNewPlantillaCargaOnline + "]");
            }

            log.info("Finaliza el servlet");

        } catch (SQLException e) {
            // The bundle message and the stack trace are logged as two separate lines, each
            // stamped with the current time in the form "[time]: Error [text]".
            strMessage = errorBundle.getString(this._ERROR_QUERY_SYSTEM);
            strExtendedMessage = Exception_helper.getStackTrace(e);
            log.error(
                "["
                    + (new Timestamp(System.currentTimeMillis())).toString()
                    + ERROR
                    + strMessage
                    + "]");
            log.error(
                "["
                    + (new Timestamp(System.currentTimeMillis())).toString()
                    + ERROR
                    + strExtendedMessage
                    + "]");
            bGotError = true;
              // The return still runs the finally block, which frees the connection and sends the
              // 403.
              return;
        } catch (GcgcCorruptedRegisterException e) {
            // Handled exactly like the SQL error, with the same bundle message.
            strMessage = errorBundle.getString(this._ERROR_QUERY_SYSTEM);
            strExtendedMessage = Exception_helper.getStackTrace(e);
            log.error(
                "["
                    + (new Timestamp(System.currentTimeMillis())).toString()
                    + ERROR
                    + strMessage
                    + "]");
            log.error(
                "["
                    + (new Timestamp(System.currentTimeMillis())).toString()
                    + ERROR
                    + strExtendedMessage
                    + "]");
            bGotError = true;
              return;

         } finally{
             // Runs on every exit, including the early returns and an IOException or unchecked
             // exception leaving doPost; in those last two cases bGotError is still false, so no
             // 403 is sent here.
             freeConnection(headerData);

            if (bGotError){
                res.setContentType("text/html");
                // Every rejected or failed request gets SC_FORBIDDEN with a generic text; the
                // details appear only in the log.
                res.sendError(HttpServletResponse.SC_FORBIDDEN,
                    "Servlet Error, revisar log del servidor web");
            }


        }

    }

    /**
     * Inserts the row for the upload and stores the request body as its file, returning the row
     * id, which is the value of id_plant_carga_online. A non-numeric id parameter throws
     * NumberFormatException after the body is read but before any insert.
     */
    private long saveTemplate(HttpServletRequest req, Connection conn, String strNameFile, String strIdPlantillaCargaOnline,
        String strIdPlantillaCarga, String strUserId, String strTipoCarga) throws SQLException, IOException, GcgcCorruptedRegisterException{

        ByteArrayOutputStream out = null;
        ServletInputStream input = null;
        byte[] bin = null;

        out = new ByteArrayOutputStream();
        input = req.getInputStream();
        // Copies the whole request body one byte at a time until read returns -1; an empty body
        // gives a zero-length array.
        for(int i;(i = input.read()) != -1;)
        {
            out.write(i);
        }
        bin = new byte[out.toByteArray().length];
        // bin ends up as the array returned by this second toByteArray call.
        bin = out.toByteArray();

        CenbdtPlantillaCargaOnline newPlantillaCargaOnline = new CenbdtPlantillaCargaOnline();
        newPlantillaCargaOnline.setIdPlantillaCargaOnline(new Long(strIdPlantillaCargaOnline));
        newPlantillaCargaOnline.setIdPlantillaCarga(new Long(strIdPlantillaCarga));
        newPlantillaCargaOnline.setTipoCarga(strTipoCarga);
        // A new row starts with procesado 0 and OptimistLock 1.
        newPlantillaCargaOnline.setProcesado(0L);
        newPlantillaCargaOnline.setNombreFichero(strNameFile);
        // The update stamp is the current time stored as a java.sql.Date.
        newPlantillaCargaOnline.setFecHorActExtended(new Date((new java.util.Date(System.currentTimeMillis())).getTime()));
        newPlantillaCargaOnline.setCodUsuarioAct(strUserId);
        newPlantillaCargaOnline.setOptimistLock(1L);
        // The row is inserted first without the file; one of the two branches below then adds the
        // bytes to it.
        newPlantillaCargaOnline.insert(conn);
        // The CenBdiShared flag picks the path: false sets the bytes on the entity and updates the
        // row through it, while true writes them through CampoBinarioOracle, which finds the row
        // by table, column and the id filter.
        if (!CenBdiShared.getActiveSaveBlobWithJdbc()) {
            Log.getInstance().detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: weblogic jdbc connection false");
            newPlantillaCargaOnline.setPlantillaCarga(bin);
            newPlantillaCargaOnline.update(conn);
        }else{
            Log.getInstance().detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: weblogic jdbc connection true");
            StringBuffer strBuffer = new StringBuffer(CenBdiPlantillaCargaOnlineServlet._FIELD_ID_DOCUMENTO);
            strBuffer.append(newPlantillaCargaOnline.getIdPlantillaCargaOnline());
            CampoBinarioOracle pCB = new CampoBinarioOracle ();
            try {
                // Copies bin into a new stream sized to its length, the form that
                // escribirCampoBinario takes.
                ByteArrayOutputStream baos = new ByteArrayOutputStream(bin.length);
                baos.write(bin,0,bin.length);
                pCB.escribirCampoBinario(baos, conn,
                                         CenBdiPlantillaCargaOnlineServlet._TABLE_NAME,
                                          CenBdiPlantillaCargaOnlineServlet._FIELD_DOCUMENT, strBuffer.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // The row inserted above is not kept without its file: freeing the connection would commit it.
                conn.rollback();
                // Rethrown as SQLException so the SQL handler in doPost logs it and answers 403.
                throw new SQLException(e.toString(), e);
            }
        }
        return newPlantillaCargaOnline.getIdPlantillaCargaOnline();
    }

    /**
     * Fills headerData with a pooled connection, the error bundle for the chosen locale, the
     * language, the country, a new Profile and a user. The profile name, language and country come
     * from the properties file; if reading them throws, the defaults dbcenbdi, es and ES are used
     * and a user with id -1 is created, otherwise the user stays null.
     */
    private static void fillHeader(CenRqHeaderData headerData){

        Connection         conn          = null;
        PropertiesLoader   propertiesLoader            = null;
        Properties         propComun                   = null;
        ResourceBundle     bundle        = null;
        String             strDBProfileBDI            = null;
        Profile            profile       = null;
        Locale             locale        = null;
        Language           language      = null;
        Country            country       = null;
        User               user          = null;

        propertiesLoader= PropertiesLoader.getInstance();
        propComun = propertiesLoader.getProperties(_SZFILEPROPERTIES);

        try
        {
            strDBProfileBDI     = propComun.getProperty(_CTE_DB);
            language = new Language(propComun.getProperty(_CTE_LANGUAGE_CODE));
            country = new Country (propComun.getProperty(_CTE_COUNTRY_CODE));
            locale = new Locale(language.getLanguageCode(),country.getCountryCode());
        }
        catch (Exception e)
        {
            strDBProfileBDI     = "dbcenbdi";
            language = new Language("es");
            country = new Country("ES");
            locale = new Locale(language.getLanguageCode(),country.getCountryCode());
            user  = new User(-1L, "USRCARGA01");
        }
        // Taken outside the try, so a failure here is not covered by the fallback values.
        conn = Pool.getInstance().getConnection(strDBProfileBDI,_CLASSNAME);
        // The bundle is picked by locale, for example es_ES on the fallback path.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);
        profile       = new Profile();
        headerData.setConn(conn);
        headerData.setErrBundle(bundle);
        headerData.setUser(user);
        headerData.setLanguage(language);
        headerData.setProfile(profile);
        headerData.setCountry(country);
    }

    /**
     * Returns the connection to the pool under the profile read again from the properties file,
     * and only when the header exists and its connection is still open. Any exception is logged,
     * not thrown, so the finally block in doPost goes on to send its reply.
     */
    private static void freeConnection(CenRqHeaderData headerData){

        PropertiesLoader   propertiesLoader            = null;
        Properties         propComun                   = null;


        propertiesLoader= PropertiesLoader.getInstance();
        propComun = propertiesLoader.getProperties(_SZFILEPROPERTIES);


        try
        {
            if((headerData != null) &&
                (headerData.getConn() != null) &&
                !headerData.getConn().isClosed())
            {
                Pool.getInstance().freeConnection(propComun.getProperty(_CTE_DB) , _CLASSNAME , headerData.getConn());
            }
        }
        catch (Exception ex)
        {
            Log.getInstance().error("Exception: " + ex.toString());
        }
    }

}
