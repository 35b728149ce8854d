/*
 * Records a report of check values for a configured S6 model in the database and answers with one
 * notification that carries an OK/KO code, a bundle message and a measure code. setChecksReportS6
 * calls processReportS6, which opens a pooled connection with auto-commit off and builds the
 * header that getMessage relies on. It then loads the alarm status into the static lStatus,
 * validates the configuration and passes each check to updateInsertData. updateInsertData finds or
 * creates the model row and inserts or updates its characteristics, and checkAlarm creates or
 * deletes alarm rows when a flag moves into or out of the not-OK value. The connection is
 * committed only when every check succeeds, and the finally block always rolls back and frees it,
 * so one failing check discards the whole report.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.sap.helper.CenSapModelS6FlagsHelper;
import com.cydenex.ocen.sap.persistence.CensapConfS6;
import com.cydenex.ocen.sap.persistence.CensapConfS6Characteristics;
import com.cydenex.ocen.sap.persistence.CensapModelS6;
import com.cydenex.ocen.sap.persistence.CensapModelS6Charact;
import com.cydenex.ocen.sap.persistence.CensapS6Alarms;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenSapResourceBundle;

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
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * All behaviour is static. The one piece of mutable state shared between calls is lStatus, which
 * processReportS6 overwrites before any alarm is created or deleted.
 */
public class CenSapIntTibcoPwayReportS6
{

    /**
     * createConnection and freeConnection both read the database profile from this node, so a
     * connection goes back to the pool profile it was taken from.
     */
    private static final String _NODE_PROPERTY = "ocen.sap.general";
    /**
     * fillHeader reads the language and country codes from this node to build the header and
     * choose the message bundle locale.
     */
    private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.sap";
    private static final String _PROFILE = "dbProfileName";
    /**
     * Serves both as the owner tag when taking and freeing pooled connections and as the
     * update-program audit value on written rows.
     */
    private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenSapIntTibcoPwayReportS6";
    /**
     * getMessage casts the loaded bundle to CenSapResourceBundle, so this base name must resolve
     * to that class.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenSapResourceBundle";
    private static final String _LOGIN_NAME = "loginName";
    private static final String _LANGUAGE_CODE = "language_code";
    private static final String _COUNTRY_CODE = "country_code";
    /**
     * Audit user on model, characteristic and alarm rows, and also the user name placed in the
     * header.
     */
    private static final String _USER_PWAY = "PWAY";
    private static final String CEN_ERR_USER_NOT_FOUND = "ErrorUserNotValid";

    /**
     * Keys looked up in the header's error bundle by getMessage. The OK key is used only on the
     * success path of updateInsertData; the KO keys each name the reason a report or check was
     * rejected.
     */
    private static final String OK_INSERT_CHECK = "PwayS6OKInsertedCheck";
    private static final String KO_MODEL_NOT_CONFIG = "PwayS6KOModelNotConfigurated";
    private static final String KO_INSERT_CHECK_ERROR = "PwayS6KOInsertedCheckError";
    private static final String KO_MODEL_COMPLETE = "PwayS6KOModelComplete";
    private static final String KO_MODEL_NO_PWAY = "PwayS6KONoPway";
    private static final String KO_MODEL_NO_ACTIVE = "PwayS6KONoActive";

    /**
     * setNotifyData writes one of these as codSuccess, and processReportS6 compares it with _OK to
     * decide whether to keep looping and whether to commit.
     */
    private static final String _OK = "OK";
    private static final String _KO = "KO";

    /**
     * Identifies the reference code parameter whose value processReportS6 parses into lStatus on
     * every call.
     */
    private static final long _REF_COD_PARAM_STATUS = 74;


    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Entry point. The returned list always holds exactly one element: the notification built by
     * processReportS6.
     */
    public static ArrayList setChecksReportS6(CenTibPwayReportS6Data tibPwayReportS6Data)
    {

        CenTibPwayReportS6NEData tibPwayReportS6NEData = null;
        ArrayList aLNeData = new ArrayList(1);
        tibPwayReportS6NEData = processReportS6(tibPwayReportS6Data);
        aLNeData.add(tibPwayReportS6NEData);
        return aLNeData;
    }

    private static CenTibPwayReportS6NEData processReportS6(CenTibPwayReportS6Data tibPwayReportS6Data)
    {

        // Starts as an empty result. Every branch below replaces it, either with setNotifyData
        // output or with the result of updateInsertData.
        CenTibPwayReportS6NEData tibPwayReportS6NEData = new CenTibPwayReportS6NEData();
        CenTibPwayCheckValueListData tibPwayCheckValueListData = null;
        CensapConfS6 pCenSapConfS6 = null;
        ArrayList alCheckValueListData = null;
        List vModelS6 = null;
        int intNumElements = 0;
        Connection conn = null;
        CenRqHeaderData header = new CenRqHeaderData();
        String strMessage = null;
        String strWhere = null;
        boolean booOk = true;

        try
        {
            // The header must be filled before any getMessage call, because the messages come from
            // the bundle stored in the header.
            conn = createConnection();
            fillHeader(conn, header);

            // The status read next goes into the static lStatus. createAlarm writes it into new
            // alarms and deleteAlarm compares against it, so it must be loaded before any check is
            // processed.
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - BEGIN processReportS6");

            //obtener el status
            lStatus = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(header.getConn(),
            _REF_COD_PARAM_STATUS,
            header.getLanguage().getLanguageCode(),
            header.getCountry().getCountryCode()));

            // Without a model id nothing is looked up. The KO result takes its measure code from
            // the first check, or -1 when there is none.
            if (tibPwayReportS6Data.getIdModS6IsNull())
            {
                booOk = false;
                strMessage = getMessage(header, KO_MODEL_NOT_CONFIG);
                Log.getInstance().error(" ERROR INTERFASE 64 PWAY-ESIM. " + strMessage);
                tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false, strMessage);
            }
            else
            {
                Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - ID_CONF S6 " + tibPwayReportS6Data.getIdModS6());
                strWhere = "ID_CONF = " + tibPwayReportS6Data.getIdModS6();
                // The configuration is found by its numeric ID_CONF, and only the first matching
                // row is used.
                vModelS6 = CensapConfS6.search(conn, strWhere, null);
                if (!vModelS6.isEmpty())
                {
                    Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Model S6 exists");
                    pCenSapConfS6 = (CensapConfS6) vModelS6.get(0);
                    // Both flags must be true. activePway is tested first, so a configuration
                    // failing both is reported with KO_MODEL_NO_PWAY.
                    if (pCenSapConfS6.getActivePway())
                    {
                        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Active Pway");
                        if (pCenSapConfS6.getActive())
                        {
                            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Active");
                            alCheckValueListData = tibPwayReportS6Data.getListValueCheck();
                            intNumElements = alCheckValueListData.size();
                            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - NumChecks: " + intNumElements);
                            // The loop stops at the first check whose result is not OK, and the
                            // result returned is the one from the last processed check. Example:
                            // with three checks where the second gets KO_MODEL_COMPLETE, the loop
                            // ends after i=1, the third check is never read and nothing is
                            // committed.
                            for (int i = 0; i < intNumElements && booOk; i++)
                            {
                                tibPwayCheckValueListData = (CenTibPwayCheckValueListData) alCheckValueListData.get(i);
                                // Both codes are required. idCheck is matched against COD_CHECK,
                                // and codCheck is mapped to the characteristic type in
                                // updateInsertData.
                                if (!tibPwayCheckValueListData.getCodCheckIsNull()
                                    && !tibPwayCheckValueListData.getIdCheckIsNull())
                                {
                                    Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - call updateInsert");
                                    tibPwayReportS6NEData = updateInsertData(header,
                                        pCenSapConfS6,
                                        tibPwayReportS6Data,
                                        tibPwayCheckValueListData,
                                        tibPwayReportS6NEData);
                                }
                                else
                                {
                                    booOk = false;
                                    strMessage = getMessage(header, KO_INSERT_CHECK_ERROR);
                                    Log.getInstance().error(" ERROR INTREFASE 64 PWAY-ESIM. " + strMessage);
                                    tibPwayReportS6NEData = setNotifyData(tibPwayCheckValueListData.getIdCheck(),
                                        tibPwayCheckValueListData.getCodCheck(),
                                        tibPwayCheckValueListData.getCodMeasure(),
                                        false,
                                        strMessage);
                                }
                                // Recomputed after each check so that a KO from updateInsertData
                                // both ends the loop and blocks the commit.
                                booOk = _OK.equals(tibPwayReportS6NEData.getCodSuccess());
                            }

                            // An empty check list is treated as a failed report rather than as a
                            // successful one with nothing to do.
                            if (intNumElements == 0)
                            {
                                booOk = false;
                                strMessage = getMessage(header, KO_INSERT_CHECK_ERROR);
                                Log.getInstance().error(" ERROR INTREFASE 64 PWAY-ESIM. " + strMessage);
                                tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false,
                                    strMessage);
                            }
                        }
                        else
                        {
                            booOk = false;
                            strMessage = getMessage(header, KO_MODEL_NO_ACTIVE);
                            Log.getInstance().error(" ERROR INTERFASE 64 PWAY-ESIM. " + strMessage);
                            tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false,
                                strMessage);
                        }
                    }
                    else
                    {
                        booOk = false;
                        strMessage = getMessage(header, KO_MODEL_NO_PWAY);
                        Log.getInstance().error(" ERROR INTERFASE 64 PWAY-ESIM. " + strMessage);
                        tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false, strMessage);
                    }
                }
                else
                {
                    booOk = false;
                    strMessage = getMessage(header, KO_MODEL_NOT_CONFIG);
                    Log.getInstance().error(" ERROR INTERFASE 64 PWAY-ESIM. " + strMessage);
                    tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false, strMessage);
                }
            }
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - previous commit");
            // A commit happens only when every check returned OK. After a commit the rollback in
            // the finally block has nothing to undo; on any KO it discards the models,
            // characteristics and alarms written by earlier checks.
            if (booOk)
                conn.commit();

            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - end processReportS6");
        }
        catch (SQLException ex)
        {
            // An exception skips the commit. Every handler reports the same generic insert-error
            // KO, with the measure code taken from the first check.
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTREFASE 64 PWAY-ESIM. " + ex);
            strMessage = getMessage(header, KO_INSERT_CHECK_ERROR);
            tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false, strMessage);
        }
        catch (GcgcCorruptedRegisterException ex)
        {
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 64 PWAY-ESIM. " + ex);
            strMessage = getMessage(header, KO_INSERT_CHECK_ERROR);
            tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false, strMessage);
        }
        catch (BusinessRuleException ex)
        {

            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 64 PWAY-ESIM. " + ex);
            strMessage = getMessage(header, KO_INSERT_CHECK_ERROR);
            tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false, strMessage);
        }
        catch (Exception ex)
        {

            // Also catches runtime failures from updateInsertData, for example a
            // NumberFormatException when the check value is not numeric or a null report date.
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 64 PWAY-ESIM. " + ex);
            strMessage = getMessage(header, KO_INSERT_CHECK_ERROR);
            tibPwayReportS6NEData = setNotifyData(null, null, getCodMeasurePway(tibPwayReportS6Data), false, strMessage);
        }
        finally
        {
            // Rollback is always attempted. A rollback failure is only logged, so the connection
            // is still returned to the pool.
            if (conn != null)
            {
                try
                {
                    conn.rollback();
                }
                catch (Exception e)
                {
                    Log.getInstance().error("Error in rollback");
                }
                freeConnection(conn);
            }
        }

        // These echo fields are copied after the finally block, so they appear on every outcome,
        // including exception results.
        if (!tibPwayReportS6Data.getDateReportIsNull())
            tibPwayReportS6NEData.setDateReport(tibPwayReportS6Data.getDateReport());

        tibPwayReportS6NEData.setIdModS6(tibPwayReportS6Data.getIdModS6());
        tibPwayReportS6NEData.setIdMsg(tibPwayReportS6Data.getIdMsg());
        return tibPwayReportS6NEData;
    }

    /**
     * Writes one check into the model for the report's configuration and timestamp, using the
     * connection in the header, and returns an OK result. It returns KO_MODEL_COMPLETE when the
     * model is no longer in the incomplete state. Database and business-rule exceptions are thrown
     * to processReportS6.
     */
    private static CenTibPwayReportS6NEData updateInsertData(CenRqHeaderData header,
        CensapConfS6 pCenSapConfS6,
        CenTibPwayReportS6Data tibPwayReportS6Data,
        CenTibPwayCheckValueListData tibPwayCheckValueListData,
        CenTibPwayReportS6NEData tibPwayReportS6NEData) throws SQLException,
        GcgcCorruptedRegisterException,
        BusinessRuleException
    {

        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Begin updateInsertData");
        Connection conn = null;
        long lIdModelS6 = 0;
        String strIdCheck = null;
        String strCodCheck = null;
        long lCodMeasure = 0;
        String strNoteCheck = null;
        String strValueCheck = null;
        Date dateReport = null;
        String strNameUser = null;
        String strMessage = null;
        String strWhere = null;
        String strOrder = null;
        String strDate = null;

        String strTipoCheck = null;
        List vVector = null;
        List vVectorCharac = null;
        boolean bEnc = false;

        // The pattern matches the TO_DATE mask in the model query, so the date string round-trips
        // to the second. Milliseconds are dropped, so two reports in the same second resolve to
        // the same model.
        DateFormat dfFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // Supplies the origin, state and block values compared and written below, and performs the
        // final flag update.
        CenSapModelS6FlagsHelper flagsHelper = new CenSapModelS6FlagsHelper(header);
        Long prevFlgCheck = null; //Flag previo a la modificación
        //obtenemos los datos
        conn = header.getConn();
        lIdModelS6 = tibPwayReportS6Data.getIdModS6();
        strIdCheck = tibPwayCheckValueListData.getIdCheck();
        strCodCheck = tibPwayCheckValueListData.getCodCheck();
        lCodMeasure = tibPwayCheckValueListData.getCodMeasure();
        strNoteCheck = tibPwayCheckValueListData.getNoteCheck();
        strValueCheck = tibPwayCheckValueListData.getValueCheck();
        dateReport = tibPwayReportS6Data.getDateReport();
        strNameUser = tibPwayReportS6Data.getNameUser();

        CensapModelS6Charact pCensapModelS6Charact = null;
        CensapModelS6 pCensapModelS6 = null;
        CensapConfS6Characteristics pCensapConfChar = null;
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - IdModS6: " + lIdModelS6);
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - TipoCheck: " + strCodCheck);
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - codMeasure: " + lCodMeasure);
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - noteCheck: " + strNoteCheck);
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - valueCheck: " + strValueCheck);
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - dateReport: " + dateReport);
        // The codCheck received is mapped to a characteristic type: the first table code gives
        // type 1, the second gives type 2, and any other value falls through to type 3.
        // processReportS6 has already rejected a null codCheck, which would otherwise throw here.
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - nameUser: " + strNameUser);
        //comprobamos si nos dan el check o el tipo charac
        if (strCodCheck.equals(CenBdiShared.getTablaCheck1()))
            strTipoCheck = CenBdiShared.getTipoCheck1();
        else if (strCodCheck.equals(CenBdiShared.getTablaCheck2()))
            strTipoCheck = CenBdiShared.getTipoCheck2();
        else
            strTipoCheck = CenBdiShared.getTipoCheck3();

        //hacemos el select:
        java.sql.Date sqlDate = new java.sql.Date(dateReport.getTime());
        // The report date must not be null. getTime above and format here would throw, which
        // processReportS6 turns into a generic KO.
        strDate = dfFormat.format(dateReport);
        // A model is identified by configuration, creation time to the second and Pway origin, so
        // a repeated report for the same configuration and time updates the same model instead of
        // creating a second one.
        strWhere = "ID_CONF = " + lIdModelS6 + " AND CREATE_DATE = " + "TO_DATE('" + strDate + "', 'YYYY/MM/DD HH24:MI:SS') AND ORIGIN = '" + flagsHelper.getOriginPway() + "'";
        vVector = CensapModelS6.search(conn, strWhere, null);
        //comprobamos si nos devuelve algo
        if (vVector.isEmpty()) //no existe -> insert
        {
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Modelo no existe");
            // A new model gets its id from newId before insert. It takes its node and report type
            // from the configuration and starts in the incomplete state, so the state test below
            // always passes for it.
            pCensapModelS6 = new CensapModelS6();
            pCensapModelS6.newId(conn);
            pCensapModelS6.setIdConf(lIdModelS6);
            pCensapModelS6.setIdNode(pCenSapConfS6.getIdSecuencialElementos());
            pCensapModelS6.setReportType(pCenSapConfS6.getTipoInforme());
            pCensapModelS6.setCreateDateExtended(sqlDate);
            pCensapModelS6.setFecHorCreExtended(new java.sql.Date(System.currentTimeMillis()));
            pCensapModelS6.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pCensapModelS6.setUpdateUser(_USER_PWAY);
            pCensapModelS6.setUpdateProgram(_CLASS_NAME);
            pCensapModelS6.setUserReport(strNameUser);
            pCensapModelS6.setGenerate(true);
            pCensapModelS6.setOrigin(flagsHelper.getOriginPway());
            pCensapModelS6.setState(flagsHelper.getStateIncomplete());
            pCensapModelS6.setBlock(flagsHelper.getBlocked());

            // The model row must exist first, because every characteristic inserted below
            // references its getIdModel.
            pCensapModelS6.insert(conn);
            bEnc = false;
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Modelo insertado");
        }
        else
        {
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Modelo existe");
            //el model existe y tiene el IDCONF, cogemos el primero
            pCensapModelS6 = (CensapModelS6) vVector.get(0);
            // The first matching model is used. Only its audit fields are changed on the object,
            // and this method issues no update call for it.
            pCensapModelS6.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pCensapModelS6.setUpdateUser(_USER_PWAY);
            pCensapModelS6.setUpdateProgram(_CLASS_NAME);
            bEnc = true;
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Modelo actualizado");
        }
        // A model that is no longer incomplete rejects the check. No characteristic or alarm is
        // written for it, and the KO ends the loop in processReportS6.
        if (pCensapModelS6.getState().equals(flagsHelper.getStateIncomplete()))
        {
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Modelo no completo");
            pCensapModelS6.setLogo(pCenSapConfS6.getLogo());
            if (!bEnc) //insert
            {
                Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Insertar caracteristica");
                //buscamos las caract. configuradas para ese ID_CONF
                strWhere = "ID_CONF = " + lIdModelS6;
                strOrder = "ID_CHARACTERISTIC";
                vVectorCharac = CensapConfS6Characteristics.search(conn, strWhere, strOrder);
                //hacemos un bucle para rellenar un por uno esos datos.
                for (int i = 0; i < vVectorCharac.size(); i++)
                {
                    //sacamos un elemento del 0 al tamanio
                    pCensapModelS6Charact = new CensapModelS6Charact();
                    // On the first report for a model, every configured characteristic gets a row,
                    // not just the reported one.
                    pCensapConfChar = (CensapConfS6Characteristics) vVectorCharac.get(i);
                    pCensapModelS6Charact.newId(conn);
                    pCensapModelS6Charact.setCodCheck(pCensapConfChar.getCodCheck());
                    pCensapModelS6Charact.setCodTypeCharac(pCensapConfChar.getCodTypeCharac());
                    pCensapModelS6Charact.setIdModel(pCensapModelS6.getIdModel());
                    //si coincide con el check que viene del Bus se usa su valor, si no, el de por defecto
                    if (pCensapConfChar.getCodCheck().equals(strIdCheck) && pCensapConfChar.getCodTypeCharac().equals(strTipoCheck))
                    {
                        // new Long(String) throws NumberFormatException for a non-numeric value,
                        // which makes the whole report KO.
                        pCensapModelS6Charact.setFlgCheck(new Long(strValueCheck));
                        pCensapModelS6Charact.setNote(strNoteCheck);
                    }
                    else
                        pCensapModelS6Charact.setFlgCheck(CenBdiShared.getS6DefaultFlgCheck());

                    pCensapModelS6Charact.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
                    pCensapModelS6Charact.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                    pCensapModelS6Charact.setUpdateProgram(_CLASS_NAME);
                    pCensapModelS6Charact.setUpdateUser(_USER_PWAY);
                    // Newly inserted characteristics start at optimistic lock value 1.
                    pCensapModelS6Charact.setOptimistLock(1);

                    // Each inserted row goes to checkAlarm with a null previous flag, so a row
                    // starting at the not-OK value raises an alarm when its configuration asks for
                    // one.
                    pCensapModelS6Charact.insert(conn);
                    Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Caract. insertada");
                    //checkear si genero alarma o eliminar (pasar pModelS6, pModelS6Charact y null)
                    checkAlarm(pCensapModelS6, pCensapModelS6Charact, null, header);
                }
            }
            else //update
            {
                Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Actualizar caract.");
                //buscamos la caract para ese idModel y el que me da el bus, update
                strWhere = "ID_MODEL = " + pCensapModelS6.getIdModel() + " AND COD_CHECK = '" + strIdCheck.replace("'", "''") + "' " + "AND COD_TYPE_CHARAC = '" + strTipoCheck + "'";
                vVector = CensapModelS6Charact.search(conn, strWhere, null);
                //comprobamos si nos devuelve algo
                if (!vVector.isEmpty())
                {
                    pCensapModelS6Charact = (CensapModelS6Charact) vVector.get(0);
                    //Guardamos el valor previo
                    prevFlgCheck = new Long(pCensapModelS6Charact.getFlgCheck());
                    pCensapModelS6Charact.setFlgCheck(new Long(strValueCheck));
                    pCensapModelS6Charact.setNote(strNoteCheck);
                    pCensapModelS6Charact.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                    pCensapModelS6Charact.setUpdateProgram(_CLASS_NAME);
                    pCensapModelS6Charact.setUpdateUser(_USER_PWAY);
                    pCensapModelS6Charact.setCodCheck(strIdCheck);
                    pCensapModelS6Charact.setCodTypeCharac(strTipoCheck);
                    pCensapModelS6Charact.setIdModel(pCensapModelS6.getIdModel());
                    // The lock value is passed back unchanged, exactly as it was read with the
                    // row.
                    pCensapModelS6Charact.setOptimistLock(pCensapModelS6Charact.getOptimistLock());
                    pCensapModelS6Charact.update(conn);
                    Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Caract. actualizada");
                    checkAlarm(pCensapModelS6, pCensapModelS6Charact, prevFlgCheck, header);
                }
            }
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - updateFlag.");
            // Runs after the characteristic writes on both the insert and update paths, with the
            // model as found or created.
            flagsHelper.updateFlag(header, pCensapModelS6, 2, true);
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - call setNotifyData");
            // The success result echoes the check codes and the measure code along with the OK
            // message.
            tibPwayReportS6NEData = setNotifyData(strIdCheck, strCodCheck, lCodMeasure, true, getMessage(header, OK_INSERT_CHECK));
        }
        else
        {
            strMessage = getMessage(header, KO_MODEL_COMPLETE);
            Log.getInstance().error(" ERROR INTERFASE 64 PWAY-ESIM. " + strMessage);
            // The KO result carries only the measure code and the model-complete message.
            tibPwayReportS6NEData = setNotifyData(null, null, lCodMeasure, false, strMessage);
        }
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - end updateInsertData");
        return tibPwayReportS6NEData;
    }

    /**
     * Decides from the previous and new flag of one characteristic whether to create or delete its
     * alarm. Both actions apply only when the configured characteristic has generateAlarm set.
     */
    private static void checkAlarm(CensapModelS6 pCensapModelS6,
        CensapModelS6Charact pCensapModelS6Charact,
        Long llPrevCheck,
        CenRqHeaderData header) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        CensapConfS6Characteristics pConfS6Characteristics = null;
        List vCharac = null;

        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Begin checkAlarm");
        //Buscamos la caracteristica para comprobar si genera alarma
        vCharac = CensapConfS6Characteristics.search(header.getConn(), "id_conf = " + pCensapModelS6.getIdConf() + " and cod_check = '" + pCensapModelS6Charact.getCodCheck().replace("'", "''") + "' and cod_type_charac='" + pCensapModelS6Charact.getCodTypeCharac().replace("'", "''") + "'",
            null);

        // The configured characteristic is found by the model's configuration, check code and
        // type. If there is none, no alarm action is taken.
        if (!vCharac.isEmpty())
        {
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Existen Caracteristicas");
            // An alarm is created when the new flag is the not-OK value and the previous one was
            // absent or different. It is deleted when the flag leaves the not-OK value. Examples:
            // OK then not-OK creates; not-OK then not-OK does nothing; not-OK then OK deletes; a
            // new row with the not-OK value creates.
            pConfS6Characteristics = (CensapConfS6Characteristics) vCharac.get(0);
            //creamos la alarma
            if (pCensapModelS6Charact.getFlgCheck() == CenBdiShared.getReportS6NoOk()
                && (llPrevCheck == null || llPrevCheck.longValue() != CenBdiShared.getReportS6NoOk()) //Es una modificación pero hay que crear alarma
                && pConfS6Characteristics.getGenerateAlarm())
            {
                Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - call createAlarm");
                createAlarm(pCensapModelS6Charact, pCensapModelS6.getCreateDate(), header);
            } //eliminamos la alarma si ya existe una...
            else
            {
                Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - checkAlarm else");
                // A null previous flag never leads to deletion, so freshly inserted
                // characteristics can only create alarms.
                if (pCensapModelS6Charact.getFlgCheck() != CenBdiShared.getReportS6NoOk()
                    && llPrevCheck != null
                    && llPrevCheck.longValue() == CenBdiShared.getReportS6NoOk() //Modificacion pero hay que borrar la alarma
                    && pConfS6Characteristics.getGenerateAlarm())
                {
                    Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - call deleteAlarm");
                    deleteAlarm(pCensapModelS6Charact, header);
                }
            }
        }
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - end checkAlarm");
    }

    /**
     * Keeps at most one alarm per characteristic. When any alarm already exists for it, whatever
     * its status, nothing is inserted.
     */
    private static void createAlarm(CensapModelS6Charact pCensapModelS6Charact,
        java.sql.Date dtDateReportS6,
        CenRqHeaderData header) throws CenBusinessRuleException,
        SQLException
    {
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Begin createAlarm");
        CensapS6Alarms refAlarm = null;

        //Comprobamos si existe una alarma para esta caracteristica (ninguna mas)
        if (!existAlarm(pCensapModelS6Charact, header))
        {
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - Alarma no existe");
            refAlarm = new CensapS6Alarms();
            refAlarm.newId(header.getConn());
            refAlarm.setIdCharacteristic(pCensapModelS6Charact.getIdCharacteristic());
            refAlarm.setCodCheck(pCensapModelS6Charact.getCodCheck());
            // The alarm date is the model's creation date, which is the report time, not the time
            // of processing.
            refAlarm.setAlarmDateExtended(dtDateReportS6);
            refAlarm.setFecHoraActExtended(new java.sql.Date(System.currentTimeMillis()));
            refAlarm.setCodUsuarioAct(_USER_PWAY);
            // The status loaded by processReportS6 for this call. deleteAlarm later removes only
            // alarms that still carry it.
            refAlarm.setEstado(lStatus);
            refAlarm.setOptimistLock(1);
            refAlarm.insert(header.getConn());
        }
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - end createAlarm");
    }

    /**
     * Any alarm row for the characteristic id counts, regardless of its status.
     */
    private static boolean existAlarm(CensapModelS6Charact pCensapModelS6Charact,
        CenRqHeaderData header) throws SQLException
    {
        boolean boExist = false;
        List vAlarms = null;

        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - begin existAlarm");
        vAlarms = CensapS6Alarms.search(header.getConn(), "ID_CHARACTERISTIC = " + pCensapModelS6Charact.getIdCharacteristic(), "");
        if (!vAlarms.isEmpty())
            boExist = true;

        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - end existAlarm");

        return boExist;
    }

    /**
     * Looks only at the first alarm found for the characteristic. It deletes that alarm only if
     * its status still equals lStatus.
     */
    private static void deleteAlarm(CensapModelS6Charact pCensapModelS6Charact,
        CenRqHeaderData header) throws CenBusinessRuleException,
        SQLException,
        GcgcCorruptedRegisterException
    {
        CensapS6Alarms refAlarm = null;
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - begin deleteAlarm");
        if (existAlarm(pCensapModelS6Charact, header))
        {
            Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - alarma existe");
            List vAlarms = null;
            vAlarms = CensapS6Alarms.search(header.getConn(), "ID_CHARACTERISTIC = " + pCensapModelS6Charact.getIdCharacteristic(), "");
            refAlarm = (CensapS6Alarms) vAlarms.get(0);
            // Example: if lStatus is 1 and the alarm's status has since changed to another value,
            // the alarm is kept.
            if (refAlarm.getEstado() == lStatus)
            {
                Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - delete alarm");
                refAlarm.delete(header.getConn());
            }
        }
        Log.getInstance().trace(" INTERFASE 64 PWAY-ESIM. - end deleteAlarm");
    }

    /**
     * Builds a fresh result every time. codSuccess is OK only when booResult is true, the
     * description is set only for a non-null message, and the measure code is always set.
     */
    private static CenTibPwayReportS6NEData setNotifyData(String strIdCheck,
        String strCodCheck,
        long lCodMeasure,
        boolean booResult,
        String strMessage)
    {

        CenTibPwayReportS6NEData tibPwayReportS6NEData = new CenTibPwayReportS6NEData();
        if (booResult)
        {
            tibPwayReportS6NEData.setCodSuccess(_OK);
        }
        else
        {
            tibPwayReportS6NEData.setCodSuccess(_KO);
        }

        if (strMessage != null)
            tibPwayReportS6NEData.setDesSuccess(strMessage);

        tibPwayReportS6NEData.setCodMeasure(lCodMeasure);

        return tibPwayReportS6NEData;
    }

    /**
     * Fills the header with the connection, a fixed PWAY user, the interface language and country,
     * and the message bundle for that locale. getMessage fails until the bundle is in place.
     */
    private static void fillHeader(Connection conn, CenRqHeaderData header) throws SQLException,
        CenBusinessRuleException
    {

        //obtenemos las propiedades de la interfaz
        Properties propiedades = PropertiesLoader.getInstance().getProperties(_NODE_PROPERTY_INTERFACE);

        String sLanguage = propiedades.getProperty(_LANGUAGE_CODE);
        String sCountry = propiedades.getProperty(_COUNTRY_CODE);

        //montamos el header:
        User user = new User();
        user.setId(0);
        user.setName(_USER_PWAY);

        Language language = new Language();
        language.setLanguageCode(sLanguage);
        Country country = new Country();
        country.setCountryCode(sCountry);

        Profile prof = new Profile(-1);

        // The locale is built from the interface properties, so messages come out in the language
        // configured for the interface.
        ResourceBundle bundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(sLanguage, sCountry));
        header.setConn(conn);
        header.setUser(user);
        header.setLanguage(language);
        header.setCountry(country);
        header.setProfile(prof);
        header.setErrBundle(bundle);
    }

    /**
     * Takes a pooled connection for the configured profile and turns auto-commit off.
     * processReportS6 relies on this to commit or roll back a whole report as one unit.
     */
    private static Connection createConnection() throws SQLException
    {

        Connection conn = null;
        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
        conn.setAutoCommit(false);
        return conn;
    }

    /**
     * Reads the profile name again, so it must stay the same between taking and freeing the
     * connection.
     */
    private static void freeConnection(Connection conn)
    {

        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
    }

    /**
     * Resolves a message key through the bundle stored by fillHeader.
     */
    private static String getMessage(CenRqHeaderData header, String strKey)
    {

        String strMessage = null;
        strMessage = ((CenSapResourceBundle) header.getErrBundle()).getString(strKey);
        return strMessage;
    }

    /**
     * Returns the measure code of the first check, or -1 when the report is null, the list is null
     * or empty, or that measure is null. Example: a first check with measure 7 gives 7, even if
     * later checks carry other values.
     */
    private static long getCodMeasurePway(CenTibPwayReportS6Data tibPwayReportS6Data)
    {

        long lCodMeasure = -1L;
        List lstValueCheck = null;
        CenTibPwayCheckValueListData tibPwayCheckValueListData = null;

        if (tibPwayReportS6Data != null)
        {
            lstValueCheck = tibPwayReportS6Data.getListValueCheck();
            if (lstValueCheck != null && !lstValueCheck.isEmpty())
            {
                tibPwayCheckValueListData = (CenTibPwayCheckValueListData) lstValueCheck.get(0);
                if (!tibPwayCheckValueListData.getCodMeasureIsNull())
                    lCodMeasure = tibPwayCheckValueListData.getCodMeasure();
            }
        }

        return lCodMeasure;
    }

    /**
     * Shared across calls. It starts at 1 and is overwritten at the start of each processReportS6
     * with the parsed reference parameter; createAlarm and deleteAlarm read it.
     */
    private static long lStatus = 1; // valor por defecto
}
