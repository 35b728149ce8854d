/*
 * Builds, stores, resends and deletes operational-indicator validation files for a technology,
 * using static methods that share one JDBC connection taken from the request header. A technology
 * code is first resolved from an element identifier through the query system. Indicator
 * definitions are then read and matched with their measured values, and the technology's file
 * configuration is looked up so its helper can render the text. The text is saved as a row in
 * Cenbdt_Indicadores_Valida. On the send paths it is also written to a local directory and pushed
 * by FTP together with a dated trace copy. initialize turns auto-commit off on the connection it
 * receives, so each storing or deleting path commits explicitly.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.domain.CenBdtSendOperationalIndicators;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmValidacionIndicadoresOpeRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigFicheros;
import com.cydenex.ocen.bdi.persistence.CenbdtIndicadoresValida;
import com.cydenex.ocen.bdi.persistence.CenbdtTecnologias;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Static-only helper with no instance or mutable state; the only shared values are the constants
 * below, and each call works on the connection and header it is given.
 */
public class CenBdtValidacionIndicadoresOpeHelper
{
    /**
     * Constant used by Method 'getficheroConfigFileHelper'.
     */
    private static final String CEN_ERR_NOT_FILES_CONFIGURATED = "There is no file configured.";
    /**
     * Constant used by Method 'getficheroConfigFileHelper'.
     */
    private static final String CEN_ERR_OPERATING_DB_GET_CONFIG_FILES = "ErrorOperatingDatabase: Method 'generateFile': ";
    /**
     * Constant used by Method 'getficheroConfigFileHelper'.
     */
    private static final String FICH_REG_ONLINE = "O";
    /**
     * Constant used by Method 'sendFiles'.
     */
    private static final String OPEN_FTP_ASCII = "ascii";
    /**
     * Constant used by Method 'sendFiles'.
     */
    private static final String ERR_FTP_CONNECTION_ERROR = "FTPConnectionError: ";

    /**
     * Constant used for create System call request.
     */
    private static final String _BDI_GRAPH_BATCH = "ocen.bdi.comun.query_system_call";
    /**
     * Constant used for create System call request.
     */
    private static final String _USER_NAME = "user_name";
    /**
     * Constant used for create System call request.
     */
    private static final String _LANGUAGE_CODE = "language_code";
    /**
     * Constant used for create System call request.
     */
    private static final String _COUNTRY_CODE = "country_code";
    /**
     * Constant used for create System call request.
     */
    private static final String _USER_ID = "user_id";
    /**
     * Constant used for create System call request.
     */
    private static final String _PROFILE_ID = "profile_id";

    /**
     * Constant used by Method 'getOperationalIndicatorsQuery'.
     */
    private static final String NOT_INDICATORS_CONFIGURATED = "No data set of operational indicators";
    /**
     * Constant used by Method 'getOperationalIndicatorsQuery'.
     */
    private static final String NOT_DATA_FOR_ALL_INDICATORS = "No data was returned for all indicators";
    /**
     * Constant used by Method 'generateOperationalIndicators'.
     */
    private static final String CEN_ERR_GET_INDICATORS_FILE = "Error al generar el fichero: ";
    /**
     * Constant used by Method 'sendOperationalIndicators'.
     */
    private static final String CEN_ERR_GET_INDICATORS_DATA = "Error al obtener el fichero de validaci\u00f3n de indicadores Operativos para la tecnolog\u00eda: ";
    /**
     * Constant used by Method 'generateSendOperationalIndicators'.
     */
    private static final String FILE_PROPERTIES = "ocen.bdi.bdm.CenBdtSendOperationalIndicators";
    /**
     * Constant used by Method 'generateSendOperationalIndicators'.
     */
    private static final String PATH = "path";
    /**
     * Constant used by Method 'setValidacionIndicadoresOpe'.
     */
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

    /**
     * Constant used for identifying TABLE name in BLOB Insertion Method.
     */
    private static final String _TABLE_NAME = "Cenbdt_Indicadores_Valida";
    /**
     * Constant used for identifying BLOB field name in BLOB Insertion Method.
     */
    private static final String _FIELD_DOCUMENT = "FICHERO";
    /**
     * Constant used for identifying SELECT condition (LEFT ALU) in BLOB Insertion Method.
     */
    private static final String _FIELD_ID_DOCUMENTO = "ID_IND_VALIDA =";

    /**
     * Returns a CenBdtConfigFileHelper object
     *
     * @param conn a database connection
     * @param lCodTecnologia technology code to be treated
     * @return an CenBdtConfigFileHelper object
     * @exception Exception
     */
    public static CenBdtConfigFileHelper getficheroConfigFileHelper(Connection conn,
                                                                    String lCodTecnologia,
                                                                    Log logInstance) throws Exception
    {
        CenbdtConfigFicheros ficheroConfigFicheros = null;
        CenBdtConfigFileHelper ficheroConfigFileHelper = null;
        ArrayList lstFicheros = null;
        String stWhere = null;
        String codeFichero = null;

        try
        {
            logInstance.info("Recupera informaci\u00f3n sobre el ficheros " + lCodTecnologia + " que tiene que generar");
            // The file code comes from the technology row rather than from the caller, so an
            // unknown technology fails inside that lookup with the no-file-configured message
            // before this query runs.
            codeFichero = CenBdtValidacionIndicadoresOpeHelper.getIndicatorCodeFichero(conn,lCodTecnologia,logInstance);
            // Restricts to configuration rows for that file code whose upper-cased PROCESO matches
            // FICH_REG_ONLINE; the pattern has no wildcards, so LIKE acts as an equality test
            // here.
            stWhere = "CODE_FICHERO IN ('" + quoteLiteral(codeFichero) + "') AND UPPER(PROCESO) LIKE '" + FICH_REG_ONLINE + "'";
            lstFicheros = new ArrayList(CenbdtConfigFicheros.search(conn, stWhere, null));
            // A missing configuration is an error rather than a null result, so null is returned
            // only when the first row lacks a file code.
            if (lstFicheros.isEmpty())
            {
                throw new Exception(CenBdtValidacionIndicadoresOpeHelper.CEN_ERR_NOT_FILES_CONFIGURATED);
            }

            // Only the first matching row is used; further rows for the same code and process are
            // ignored.
            ficheroConfigFicheros = (CenbdtConfigFicheros)lstFicheros.get(0);

            if (ficheroConfigFicheros != null && !ficheroConfigFicheros.isNullCodeFichero())
            {
                ficheroConfigFileHelper = new CenBdtConfigFileHelper(ficheroConfigFicheros);
            }
        }
        catch (SQLException e)
        {
            // SQL failures are rethrown as a plain Exception carrying the database-error prefix
            // and the SQLException's text; the no-configuration Exception thrown above is not
            // caught here and passes through unchanged.
            throw new Exception(CenBdtValidacionIndicadoresOpeHelper.CEN_ERR_OPERATING_DB_GET_CONFIG_FILES + e.toString());
        }

        return ficheroConfigFileHelper;
    }

    /**
     * Returns the file code configured for a technology
     *
     * @param conn a database connection
     * @param lCodTecnologia technology code to be treated
     * @return a code fichero data
     * @exception Exception
     */
    private static String getIndicatorCodeFichero(Connection conn,
                                                  String lCodTecnologia,
                                                  Log logInstance) throws Exception
    {
        CenbdtTecnologias tecnologias = null;
        String stWhere = null;
        String codeFichero = null;
        ArrayList lstecnologias = null;
        try
        {
            // Compares the upper-cased COD_TEC_VALIDA against the code exactly as passed in, after
            // quote doubling; the caller's code is not upper-cased here.
            stWhere = "UPPER(COD_TEC_VALIDA) LIKE '" + quoteLiteral(lCodTecnologia) + "'";
            lstecnologias = new ArrayList(CenbdtTecnologias.search(conn, stWhere, null));

            // An unknown technology reuses the no-file-configured message, so both lookup failures
            // produce the same text.
            if (lstecnologias.isEmpty())
            {
                throw new Exception(CenBdtValidacionIndicadoresOpeHelper.CEN_ERR_NOT_FILES_CONFIGURATED);
            }

            // Only the first technology row counts, and its file code is returned as is, including
            // when it is null.
            tecnologias = (CenbdtTecnologias)lstecnologias.get(0);

            if (tecnologias != null)
            {
                codeFichero = tecnologias.getCodeFichero();
            }
        }
        catch (SQLException e)
        {
            // Same SQL wrapping and message prefix as in getficheroConfigFileHelper.
            throw new Exception(CenBdtValidacionIndicadoresOpeHelper.CEN_ERR_OPERATING_DB_GET_CONFIG_FILES + e.toString());
        }

        return codeFichero;
    }

    /**
     * Returns a vector with sames OperationalIndicatorData objects that generate a file.
     * @param rqIndicadores indicators of the request;
     * @return OperationalIndicatorData ArrayList
     * @exception InvalidRequest
     */

    public static ArrayList getOperationalIndicators(ICenBdmValidacionIndicadoresOpeRequest.Indicadores rqIndicadores,
                                                     Log logInstance) throws InvalidRequest
    {
        CenBdtOperationalIndicatorData indicator = null;
        ArrayList lstOperationalIndicator = new ArrayList();
        indicator = new CenBdtOperationalIndicatorData();
        // Copies each request indicator, in request order, into its own fresh data object so no
        // two list entries share an instance; a request with zero indicators yields an empty list.
        for (int i = 0;i < rqIndicadores.getIndicadorCount();i++)
        {
            indicator = new CenBdtOperationalIndicatorData();
            indicator.setCodMedida(rqIndicadores.getIndicador(i).getCodMedida());
            indicator.setCodIndOperativo(rqIndicadores.getIndicador(i).getCodIndicador());
            indicator.setCodInstalacion(rqIndicadores.getIndicador(i).getCodInstalacion());
            indicator.setTipoRatio(rqIndicadores.getIndicador(i).getTipoRatio());
            indicator.setUnidadMedida(rqIndicadores.getIndicador(i).getUnidadMedida());
            indicator.setValor(rqIndicadores.getIndicador(i).getValor());
            indicator.setFechaInicio(rqIndicadores.getIndicador(i).getFechaInicio());
            lstOperationalIndicator.add(indicator);
        }
        return lstOperationalIndicator;
    }

    /**
     * Stores a record in the 'CENBDT_INDICADORES_VALIDA' table
     * @param conn Database connection
     * @param fichero file non validar to be stored
     * @param rq data of the validation request
     * @param header CenRqHeaderData
     * @param logInstance Log object
     * @param sNombreFichero fichero's name
     * @return an CenbdtIndicadoresValida object.
     * @exception InvalidRequest
     */

    public static CenbdtIndicadoresValida setValidacionIndicadoresOpe(Connection conn,
                                                                      byte[] fichero,
                                                                      ICenBdmValidacionIndicadoresOpeRequest rq,
                                                                      CenRqHeaderData header,
                                                                      Log logInstance,
                                                                      String sNombreFichero) throws InvalidRequest,
                                                                                                    SQLException,
                                                                                                    GcgcCorruptedRegisterException
    {
        // Only the period date and the technology code come from the validation part of the
        // request; the user written to both audit columns comes from rq.getUser().
        ICenBdmValidacionIndicadoresOpeRequest.Validacion rqValidacion = rq.getValidacion();
        Date dFechaValidacion = null;
        String sCodTecnologia = null;

        // The period date is dereferenced during the java.sql.Date conversion below, so a request
        // without one fails before the row is inserted.
        dFechaValidacion = rqValidacion.getFechaPeriodo();
        sCodTecnologia = rqValidacion.getCodTecnologia();
        CenbdtIndicadoresValida newIndicadoresValida = new CenbdtIndicadoresValida();
        // Assigns the new row identifier before the insert; the BLOB branch later uses this
        // identifier to find the row again.
        newIndicadoresValida.newId(conn);
        // Concatenating with an empty string turns the numeric user id into its decimal text, e.g.
        // id 37 becomes "37".
        newIndicadoresValida.setCodUsuarioAct(new String("") + rq.getUser().getId());
        // The update time and the validation time both take the current clock value and are stored
        // as java.sql.Date values.
        newIndicadoresValida.setFecHorActExtended(new java.sql.Date((new Date(System.currentTimeMillis())).getTime()));
        newIndicadoresValida.setFechaHorUsuValidaExtended(new java.sql.Date((new Date(System.currentTimeMillis())).getTime()));
        // New rows start at optimistic-lock version 1.
        newIndicadoresValida.setOptimistLock(1L);
        newIndicadoresValida.setCodTecValida(sCodTecnologia);
        newIndicadoresValida.setFechaPeriodoValidaExtended(new java.sql.Date(dFechaValidacion.getTime()));
        newIndicadoresValida.setCodUsuValida(new String("") + rq.getUser().getId());
        newIndicadoresValida.setNombreFichero(sNombreFichero);
        // The row is inserted without file contents, and one of the two branches below attaches
        // the bytes afterwards, so the row exists before its BLOB is written.
        newIndicadoresValida.insert(conn);
        // The shared flag chooses how the BLOB is written: when it is off, the entity's own update
        // carries the bytes; when it is on, CampoBinarioOracle writes them into the FICHERO column
        // of the row selected by the built condition.
        if(!CenBdiShared.getActiveSaveBlobWithJdbc())
        {
            // The log lines in both branches only record which branch ran, with a timestamp
            // prefix.
            Log.getInstance().detail("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: weblogic jdbc connection false");
            newIndicadoresValida.setFichero(fichero);
            newIndicadoresValida.update(conn); 
        }
        else
        {
            Log.getInstance().detail("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: weblogic jdbc connection true");
            StringBuffer strBuffer = new StringBuffer(_FIELD_ID_DOCUMENTO);
            // Builds the row condition by appending the new identifier, e.g. identifier 42 gives
            // "ID_IND_VALIDA =42".
            strBuffer.append(newIndicadoresValida.getIdIndValida());        

            CampoBinarioOracle pCB = new CampoBinarioOracle();
            try
            {
                // The whole array is copied into a stream sized to its length, since
                // escribirCampoBinario is called with a ByteArrayOutputStream; a null fichero
                // fails here and ends up in the catch below.
                ByteArrayOutputStream baos = new ByteArrayOutputStream(fichero.length);
                baos.write(fichero,0,fichero.length);
                pCB.escribirCampoBinario(baos,conn, _TABLE_NAME, _FIELD_DOCUMENT, strBuffer.toString());
            }
            catch (Exception e)
            {
                // Failures in the BLOB write are logged through the header's log, then converted
                // using code -100, the CEN_ERR_EXECUTING_METHOD key and its text from the header's
                // error bundle.
                header.getLog().error(e.toString());
                e.printStackTrace();
                Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_METHOD,((CenOpeResourceBundle)header.getErrBundle()).getString(CEN_ERR_EXECUTING_METHOD));
            }
        }  
        
        // The commit goes through header.getConn(), not the conn argument, so the insert is
        // committed here only when both are the same connection.
        header.getConn().commit();
        logInstance.info("Almacenado fichero validaci\u00f3n de indicadores Operativos: [" + sCodTecnologia + "] + [" + dFechaValidacion + "]");
        return newIndicadoresValida;
    }

    /**
     * Stores a record in the 'CENBDT_INDICADORES_VALIDA' table
     * @param conn Database connection
     * @param fichero file non validar to be stored
     * @param header CenRqHeaderData
     * @param logInstance Log object
     * @param sNombreFichero fichero's name
     * @param dFechaValida validation period date
     * @param sCodTec technology code
     * @return an CenbdtIndicadoresValida object.
     * @exception InvalidRequest
     */

    public static CenbdtIndicadoresValida setValidacionIndicadoresOpe(Connection conn,
                                                                      byte[] fichero,
                                                                      CenRqHeaderData header,
                                                                      Log logInstance,
                                                                      String sNombreFichero,
                                                                      Date dFechaValida,
                                                                      String sCodTec) throws InvalidRequest,
                                                                                             SQLException
    {
        // Unlike the request-based overload, the period date and technology code arrive as
        // arguments and the user id comes from the header.
        Date dFechaValidacion = dFechaValida;
        String sCodTecnologia = sCodTec;
        CenbdtIndicadoresValida newIndicadoresValida = new CenbdtIndicadoresValida();
        newIndicadoresValida.newId(conn);
        newIndicadoresValida.setCodUsuarioAct(new String("") + header.getUser().getId());
        newIndicadoresValida.setFecHorActExtended(new java.sql.Date((new Date(System.currentTimeMillis())).getTime()));
        newIndicadoresValida.setFechaHorUsuValidaExtended(new java.sql.Date((new Date(System.currentTimeMillis())).getTime()));
        newIndicadoresValida.setOptimistLock(1L);
        newIndicadoresValida.setCodTecValida(sCodTecnologia);
        newIndicadoresValida.setFechaPeriodoValidaExtended(new java.sql.Date(dFechaValidacion.getTime()));
        newIndicadoresValida.setCodUsuValida(new String("") + header.getUser().getId());
        // The bytes are set on the entity before the insert and no separate BLOB step follows,
        // unlike in the other overload.
        newIndicadoresValida.setFichero(fichero);
        newIndicadoresValida.setNombreFichero(sNombreFichero);
        newIndicadoresValida.insert(conn);
        // The callers in this class pass header.getConn() as conn, so this commit covers the
        // insert just made.
        header.getConn().commit();
        logInstance.info("Almacenado fichero validaci\u00f3n de indicadores Operativos: [" + sCodTecnologia + "] + [" + dFechaValidacion + "]");
        return newIndicadoresValida;
    }
    /**
     * Send a file using FTPCommandInterpreter
     *
     * @param ficheroConfigFileHelper CenBdtConfigFileHelper;
     * @param sRutaLocal local path;
     * @param lstFicheros file names;
     * @exception Exception
     */
    public static void sendFiles(CenBdtConfigFileHelper ficheroConfigFileHelper,
                                 String sRutaLocal,
                                 ArrayList lstFicheros) throws Exception
    {
        String sRutaRemota = null;
        String sNombreMaquina = null;
        String sUsuarioAcceso = null;
        String sPasswordAcceso = null;
        // Transfers are opened in ASCII mode, which matches the text files the generating methods
        // write.
        String sFTPOpen = OPEN_FTP_ASCII;
        FTPCommandInterpreter ftpCommand;
        // The remote directory, host, user and password all come from the technology's file
        // configuration; the caller supplies only the local directory.
        sRutaRemota = ficheroConfigFileHelper.getsRuta();
        sNombreMaquina = ficheroConfigFileHelper.getsNombreMaquina();
        sUsuarioAcceso = ficheroConfigFileHelper.getsUsuarioAcceso();
        sPasswordAcceso = ficheroConfigFileHelper.getsPasswordAcceso();

        try
        {
            // An empty list skips the FTP session entirely, so no connection is opened.
            if (!lstFicheros.isEmpty())
            {
                // The connection is opened once and both directories are set before the loop, so
                // every listed file goes from sRutaLocal to the same remote directory.
                ftpCommand = CenBdtSendOperationalIndicators.openFTPConnection(sNombreMaquina, sUsuarioAcceso, sPasswordAcceso, sFTPOpen);
                CenBdtSendOperationalIndicators.setFTPRemoteAndLocalDirectories(ftpCommand, sRutaRemota, sRutaLocal);
                for (int i = 0; i < lstFicheros.size(); i++)
                {
                    String sFichero = (String)lstFicheros.get(i);
                    // Each name is transferred in list order over the one open session.
                    CenBdtSendOperationalIndicators.executeFTPOperations(ftpCommand, null, sFichero, null, null);
                }
                CenBdtSendOperationalIndicators.closeFTPConnection(ftpCommand);
            }
        }
        catch (Exception e)
        {
            // Any failure, from opening through closing, is rethrown as a plain Exception whose
            // message is ERR_FTP_CONNECTION_ERROR followed by the original exception's text.
            throw new Exception(ERR_FTP_CONNECTION_ERROR + e.toString());
        }

    }

    /**
     * Generate, store and send the OperationalIndicator file.
     * @param header CenRqHeaderData;
     * @param fechaConsolidado consolidation date of OperationalIndicator
     * @param idSecuencialElementos circutest code to be treated
     * @return an boolean object
     * @exception Exception
     */
    public static Boolean generateSendOperationalIndicators(CenRqHeaderData header,
                                                            Timestamp fechaConsolidado,
                                                            long idSecuencialElementos) throws Exception
    {
        // Stays false, and every successful path returns it; failures show up as exceptions
        // instead.
        Boolean resultado = false;
        CenBdtConfigFileHelper ficheroConfigFileHelper = null;
        StringBuffer sTextFile = null;
        String sCodTecnologia = null;
        ArrayList lstOperationalIndicators = new ArrayList();
        // All database work in this method runs on the header's connection, whose auto-commit
        // getCodTecnologia turns off through initialize.
        Connection con = header.getConn();
        byte[] fichero = null;
        String sAuxDate = "";
        String sNombreFichero = null;
        String sNombreFicheroTraza = null;

        Log logInstance = Log.getInstance();

        // Resolves the technology for the element identifier; when the query system returns
        // nothing, the technology code is null.
        sCodTecnologia = CenBdtValidacionIndicadoresOpeHelper.getCodTecnologia(con,idSecuencialElementos);

        logInstance.info("Generado fichero validaci\u00f3n de indicadores Operativos: [" + sCodTecnologia + "] + [" + fechaConsolidado + "]");

        try
        {
            // Indicators come back with their values already matched and their start dates set to
            // the first day of the consolidation month; an empty list means no indicator is
            // defined for the technology and aborts the run.
            lstOperationalIndicators = CenBdtValidacionIndicadoresOpeHelper.getOperationalIndicatorsQuery(header,sCodTecnologia,fechaConsolidado,logInstance);
            if (!lstOperationalIndicators.isEmpty())
            {
                // The configuration is looked up only when there is data, and its helper renders
                // the whole file text from the indicator list.
                ficheroConfigFileHelper = CenBdtValidacionIndicadoresOpeHelper.getficheroConfigFileHelper(header.getConn(),sCodTecnologia,logInstance);
                sTextFile = ficheroConfigFileHelper.generateFile(header,lstOperationalIndicators);
            }
            else
            {
                throw new Exception(NOT_INDICATORS_CONFIGURATED);
            }
        }
        catch (Exception e)
        {
            // Every failure while gathering or rendering, including the empty-list case just
            // above, surfaces with the CEN_ERR_GET_INDICATORS_FILE prefix, and the original
            // exception type is not kept.
            throw new Exception(CEN_ERR_GET_INDICATORS_FILE + e.toString());
        }

        // The text is stored as bytes in the platform default charset; sendOperationalIndicators
        // later decodes them back to text.
        fichero = sTextFile.toString().getBytes();

        int iNumFichero = 1;

        Date dtLaunchDate = null;

        // Formatting today's date as dd/MM/yyyy and parsing it back drops the time of day, which
        // leaves midnight of the launch day.
        dtLaunchDate = new Date();
        SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
        String sLaunchDate = (String)formatDate.format(dtLaunchDate);
        dtLaunchDate = (Date)formatDate.parse(sLaunchDate);

        SimpleDateFormat dfFormatoFecha = new SimpleDateFormat("yyyyMMdd");
        // The launch day, not the consolidation date, is what goes into the trace file name.
        sAuxDate = (String)dfFormatoFecha.format(dtLaunchDate);

        // The number is fixed at 1, so with a configured name N and extension E the file is N_1E
        // and its trace copy is N_1.<yyyyMMdd>E, the date being the launch day.
        sNombreFichero = ficheroConfigFileHelper.getsNombreFichero() + "_" + iNumFichero + ficheroConfigFileHelper.getsExtension();
        sNombreFicheroTraza = ficheroConfigFileHelper.getsNombreFichero() + "_" + iNumFichero + "." + sAuxDate + ficheroConfigFileHelper.getsExtension();

        // The local directory comes from the path property of FILE_PROPERTIES. It serves both as
        // the place the files are written and as the FTP local directory.
        Properties properties = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
        String sRutaLocal = (String)properties.getProperty(PATH);

        // The files are written locally before the database row is stored, so a later database or
        // FTP failure leaves whatever writeFile produced in place.
        CenBdtSendOperationalIndicators.writeFile(sRutaLocal,sNombreFichero,sNombreFicheroTraza,sTextFile);

        // The stored row records the consolidation date as its validation period and the undated
        // file name, not the trace name.
        CenBdtValidacionIndicadoresOpeHelper.setValidacionIndicadoresOpe(con,fichero,header,logInstance,sNombreFichero,new Date(fechaConsolidado.getTime()),sCodTecnologia);
        header.getConn().commit();
        ArrayList lstFicheros = new ArrayList();
        lstFicheros.add(sNombreFichero);
        lstFicheros.add(sNombreFicheroTraza);
        // FTP runs only after the row is committed, so a transfer failure throws from sendFiles
        // while the row stays stored.
        CenBdtValidacionIndicadoresOpeHelper.sendFiles(ficheroConfigFileHelper,sRutaLocal,lstFicheros);
        logInstance.info("Enviado fichero validaci\u00f3n de indicadores Operativos: [" + sNombreFichero + "] + [" + fechaConsolidado + "]");
        return resultado;
    }

    /**
     * Generate and store the OperationalIndicator file.
     * @param header CenRqHeaderData;
     * @param fechaConsolidado consolidation date of OperationalIndicator
     * @param idSecuencialElementos circutest code to be treated
     * @return the identifier of the stored record
     * @exception Exception
     */
    public static long generateOperationalIndicators(CenRqHeaderData header,
                                                     Timestamp fechaConsolidado,
                                                     long idSecuencialElementos) throws Exception
    {
        // Follows the same steps as generateSendOperationalIndicators up to storing the row, but
        // writes no local files and sends nothing.
        CenBdtConfigFileHelper ficheroConfigFileHelper = null;
        StringBuffer sTextFile = null;
        String sCodTecnologia = null;
        ArrayList lstOperationalIndicators = new ArrayList();
        Connection con = header.getConn();
        byte[] fichero = null;
        String sAuxDate = "";
        String sNombreFichero = null;
        Log logInstance = Log.getInstance();

        sCodTecnologia = CenBdtValidacionIndicadoresOpeHelper.getCodTecnologia(con,idSecuencialElementos);

        logInstance.info("Generado fichero validaci\u00f3n de indicadores Operativos: [" + sCodTecnologia + "] + [" + fechaConsolidado + "]");

        try
        {
            lstOperationalIndicators = CenBdtValidacionIndicadoresOpeHelper.getOperationalIndicatorsQuery(header,sCodTecnologia,fechaConsolidado,logInstance);
            if (!lstOperationalIndicators.isEmpty())
            {
                ficheroConfigFileHelper = CenBdtValidacionIndicadoresOpeHelper.getficheroConfigFileHelper(header.getConn(),sCodTecnologia,logInstance);
                sTextFile = ficheroConfigFileHelper.generateFile(header,lstOperationalIndicators);
            }
            else
            {
                throw new Exception(NOT_INDICATORS_CONFIGURATED);
            }
        }
        catch (Exception e)
        {
            throw new Exception(CEN_ERR_GET_INDICATORS_FILE + e.toString());
        }
        fichero = sTextFile.toString().getBytes();
        int iNumFichero = 1;
        Date dtLaunchDate = null;
        dtLaunchDate = new Date();
        SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
        String sLaunchDate = (String)formatDate.format(dtLaunchDate);
        dtLaunchDate = (Date)formatDate.parse(sLaunchDate);
        SimpleDateFormat dfFormatoFecha = new SimpleDateFormat("yyyyMMdd");
        // sAuxDate is computed as in the send variant, but no trace name is built here and only
        // the undated name is stored.
        sAuxDate = (String)dfFormatoFecha.format(dtLaunchDate);
        sNombreFichero = ficheroConfigFileHelper.getsNombreFichero() + "_" + iNumFichero + ficheroConfigFileHelper.getsExtension();
        // The identifier of the newly inserted row becomes this method's result.
        CenbdtIndicadoresValida indicadoresValida = CenBdtValidacionIndicadoresOpeHelper.setValidacionIndicadoresOpe(con,fichero,header,logInstance,sNombreFichero,new Date(fechaConsolidado.getTime()),sCodTecnologia);
        header.getConn().commit();
        logInstance.info("Generado fichero validaci\u00f3n de indicadores Operativos: [" + sNombreFichero + "] + [" + fechaConsolidado + "]");
        return indicadoresValida.getIdIndValida();
    }

    /**
     * Delete the OperationalIndicator of the database .
     * @param header CenRqHeaderData;
     * @param fechaConsolidado consolidation date of OperationalIndicator
     * @param idSecuencialElementos circutest code to be treated
     * @return an boolean object
     * @exception Exception
     */
    public static boolean deleteOperationalIndicators(CenRqHeaderData header,
                                                    Timestamp fechaConsolidado,
                                                    long idSecuencialElementos) throws Exception
    {
        CenbdtIndicadoresValida indicadoresValida = null;
        boolean bResultDelete = false;
        List lIndicadores = null;
        String sCodTecnologia = CenBdtValidacionIndicadoresOpeHelper.getCodTecnologia(header.getConn(),idSecuencialElementos);
        // Matches rows by technology code and exact period. The consolidation timestamp is
        // rendered as full text and turned back into a date with the yyyy-mm-dd hh24:mi:ss mask,
        // so a stored period that differs even by seconds does not match.
        lIndicadores = CenbdtIndicadoresValida.search(header.getConn(),"COD_TEC_VALIDA = '" + quoteLiteral(sCodTecnologia) + "' AND " + 
                                                                       "FECHA_PERIODO_VALIDA = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fechaConsolidado) + "','yyyy-mm-dd hh24:mi:ss')","");
        // Returns true only when at least one row is found. Each row is deleted on the header's
        // connection, and a single commit after the loop makes the deletes land together.
        if (!lIndicadores.isEmpty()) 
        {
            bResultDelete = true;
            for (int i = 0; i < lIndicadores.size(); i++) 
            {
                indicadoresValida = (CenbdtIndicadoresValida)lIndicadores.get(i);
                indicadoresValida.delete(header.getConn());            
            }
            header.getConn().commit();
        } else bResultDelete = false;
        return bResultDelete;
    }
    
    /**
     * Send the OperationalIndicator file.
     * @param header CenRqHeaderData;
     * @param fechaConsolidado consolidation date of OperationalIndicator
     * @param idSecuencialElementos circutest code to be treated
     * @return an boolean object
     * @exception Exception
     */
    public static Boolean sendOperationalIndicators(CenRqHeaderData header,
                                                    Timestamp fechaConsolidado,
                                                    long idSecuencialElementos) throws Exception
    {
        // Resends a file already stored: nothing is regenerated from indicator data here.
        Boolean resultado = false;
        CenBdtConfigFileHelper ficheroConfigFileHelper = null;
        StringBuffer sTextFile = null;
        String sCodTecnologia = null;
        ArrayList lstOperationalIndicators = new ArrayList();
        Connection con = header.getConn();
        byte[] fichero = null;
        String sAuxDate = "";
        String sNombreFichero = null;
        String sNombreFicheroTraza = null;
        Log logInstance = Log.getInstance();

        sCodTecnologia = CenBdtValidacionIndicadoresOpeHelper.getCodTecnologia(con,idSecuencialElementos);
        List lIndicadores = null;
        
        // Uses the same technology-and-exact-period criteria as deleteOperationalIndicators.
        lIndicadores = CenbdtIndicadoresValida.search(header.getConn(),"COD_TEC_VALIDA = '" + quoteLiteral(sCodTecnologia) + "' AND " + 
                                                                       "FECHA_PERIODO_VALIDA = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fechaConsolidado) + "','yyyy-mm-dd hh24:mi:ss')","");
        if(!lIndicadores.isEmpty()) 
        {
            // When several rows share the technology and period, only the first one returned is
            // sent.
            CenbdtIndicadoresValida indicadoresValida = (CenbdtIndicadoresValida)lIndicadores.get(0);           
            logInstance.info("Obtenido el fichero de validaci\u00f3n de indicadores Operativos: [" + sCodTecnologia + "] + [" + indicadoresValida.getNombreFichero() + "]");
            fichero = indicadoresValida.getFichero();
            // Decodes the stored bytes with the encoding of a reader created over standard input,
            // which is the platform default charset, the same one getBytes used when the file was
            // generated.
            InputStreamReader isr = new InputStreamReader(System.in);
            String sText = new String(fichero,isr.getEncoding());            
            sTextFile = new StringBuffer();
            sTextFile.append(sText);            

            // The configuration is still needed for the trace name and for the FTP host, user,
            // password and remote directory.
            ficheroConfigFileHelper = CenBdtValidacionIndicadoresOpeHelper.getficheroConfigFileHelper(header.getConn(),sCodTecnologia,logInstance);

            int iNumFichero = 1;

            Date dtLaunchDate = null;

            dtLaunchDate = new Date();
            SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
            String sLaunchDate = (String)formatDate.format(dtLaunchDate);
            dtLaunchDate = (Date)formatDate.parse(sLaunchDate);

            SimpleDateFormat dfFormatoFecha = new SimpleDateFormat("yyyyMMdd");
            sAuxDate = (String)dfFormatoFecha.format(dtLaunchDate);
            // The main file keeps the name stored with the row, while the trace name is rebuilt
            // from the current configuration and today's date, so it can differ from the trace
            // sent at generation time.
            sNombreFichero = indicadoresValida.getNombreFichero();
            sNombreFicheroTraza = ficheroConfigFileHelper.getsNombreFichero() + "_" + iNumFichero + "." + sAuxDate + ficheroConfigFileHelper.getsExtension();

            Properties properties = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
            String sRutaLocal = (String)properties.getProperty(PATH);

            CenBdtSendOperationalIndicators.writeFile(sRutaLocal,sNombreFichero,sNombreFicheroTraza,sTextFile);

            ArrayList lstFicheros = new ArrayList();
            lstFicheros.add(sNombreFichero);
            lstFicheros.add(sNombreFicheroTraza);
            CenBdtValidacionIndicadoresOpeHelper.sendFiles(ficheroConfigFileHelper,sRutaLocal,lstFicheros);
            logInstance.info("Enviado fichero validaci\u00f3n de indicadores Operativos: [" + sNombreFichero + "] + [" + fechaConsolidado + "]");
            return resultado;
        }
        else
        {
            // Finding nothing stored for the technology and period is an error that names the
            // technology code.
            throw new Exception(CEN_ERR_GET_INDICATORS_DATA + sCodTecnologia);
        }
    }

    /**
     * Returns a technology code
     *
     * @param con a database connection
     * @param idSecuencialElementos circutest code to be treated
     * @return an String object
     * @exception Exception
     */
    private static String getCodTecnologia(Connection con,
                                           long idSecuencialElementos) throws Exception
    {
        String codTecnologia = null;
        String[] strList = null;
        Object[][] obQueryValue = new Object[1][3];

        String strMethodName = "CENBDT_MET_GET_INDIC_TECNOLOGIAS";
        CenRqHeaderData header = null;
        List queryNumberOne = null;
        List listRows = null;

        Iterator iterator = null;
        Object[] record = null;

        // The query-system call takes one parameter row: 0 and 1 as its first two entries, the
        // same pair getOperationalIndicatorsQuery passes last, then the element identifier.
        obQueryValue[0][0] = new Long(0L);
        obQueryValue[0][1] = new Long(1L);
        obQueryValue[0][2] = new Long(idSecuencialElementos);
        // A fresh batch header is built from configuration for the query call; building it also
        // turns auto-commit off on con.
        header = CenBdtValidacionIndicadoresOpeHelper.initialize(con);

        List vecQS = CenBdiQueryHelper.callQuerySystem(obQueryValue,strMethodName,header,con);

        // A null result is only logged, and the technology code returned is then null.
        if (vecQS == null)
            Log.getInstance().detail("Error al ejecutar la consulta: " + strMethodName);
        else
        {
            // Only the first result set is read, and only its first row; an empty first result set
            // makes iterator.next() throw NoSuchElementException.
            queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();

            record = (Object[])((Object[])iterator.next());

            // The technology code is the third column of that row.
            codTecnologia = record[2].toString();

        }

        return codTecnologia;
    }

    /**
     * Method that initializes a CenRqHeaderData.
     *
     * @param conn a database connection
     * @return an CenRqHeaderData object.
     * @exception SQLException
     */
    private static CenRqHeaderData initialize(Connection conn) throws SQLException
    {
        Pool dbPool = null;
        ResourceBundle errorBundle = null;
        User user = null;
        Profile profile = null;
        Country country = null;
        Language language = null;
        CenRqHeaderData batchSessionObject = null;

        // The batch identity is read from the query_system_call node of the properties; user_id
        // and profile_id must be numeric text, otherwise Long.parseLong throws
        // NumberFormatException.
        String strUserName = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_USER_NAME);
        String strLanguage = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_LANGUAGE_CODE);
        String strCountry = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_COUNTRY_CODE);
        String userId = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_USER_ID);
        String profileId = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_PROFILE_ID);

        dbPool = Pool.getInstance();

        // Auto-commit is switched off on the caller's connection and stays off after return, which
        // is why every storing path in this class commits explicitly.
        conn.setAutoCommit(false);

        user = new User();
        user.setId(Long.parseLong(userId));
        user.setName(strUserName);

        country = new Country();
        country.setCountryCode(strCountry);

        language = new Language();
        language.setLanguageCode(strLanguage);

        profile = new Profile();
        profile.setId(Long.parseLong(profileId));

        // The error bundle is loaded for a locale built from the configured language and country
        // codes.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));
        // The header wraps the same connection passed in, so queries made through it share the
        // caller's transaction.
        batchSessionObject = new CenRqHeaderData(conn,user,profile,language,country);
        batchSessionObject.setErrBundle(errorBundle);
        return batchSessionObject;
    }

    /**
     * Returns a vector with sames OperationalIndicatorData objects that generate a file.
     *
     * @param header CenRqHeaderData;
     * @param sCodTecnologia technology code to be treated
     * @param fechaConsolidado consolidation date of OperationalIndicator
     * @param logInstance Log object
     * @return OperationalIndicatorData ArrayList
     * @exception Exception
     */

    private static ArrayList getOperationalIndicatorsQuery(CenRqHeaderData header,
                                                           String sCodTecnologia,
                                                           Date fechaConsolidado,
                                                           Log logInstance) throws Exception
    {
        String[] strList = null;
        Object[][] obQueryValue = new Object[1][4];

        String strMethodName = "CENBDT_MET_GET_INDIC_OPERA_TEC";
        CenRqHeaderData headerQs = null;
        List queryNumberOne = null;

        ArrayList lstOperationalIndicator = new ArrayList();
        ArrayList lstReadings = new ArrayList();
        CenBdtOperationalIndicatorData indicator = null;
        List listRows = null;

        Iterator iterator = null;
        Object[] record = null;

        // Parameter row: the technology code, the consolidation date as yyyy-MM-dd text, then 0
        // and 1 as in getCodTecnologia.
        obQueryValue[0][0] = sCodTecnologia;

        DateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sFechaConsolidado = dtFormat.format(fechaConsolidado);
        obQueryValue[0][1] = dtFormat.format(fechaConsolidado);
        obQueryValue[0][2] = new Long(0L);
        obQueryValue[0][3] = new Long(1L);
        // A separate batch header from initialize is used for the query system, while the caller's
        // header is still used to read measurements.
        headerQs = CenBdtValidacionIndicadoresOpeHelper.initialize(header.getConn());

        List vecQS = CenBdiQueryHelper.callQuerySystem(obQueryValue,strMethodName,headerQs,header.getConn());

        if (vecQS == null)
            logInstance.info("Error al ejecutar la consulta: " + strMethodName);
        else
        {
            // Each row of the first result set becomes one indicator. Columns 0, 2, 4, 6 and 7
            // give measure code, indicator code, installation, ratio type and unit, and a null in
            // any of them makes toString throw.
            queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();

            while (iterator.hasNext())
            {
                record = (Object[])((Object[])iterator.next());
                indicator = new CenBdtOperationalIndicatorData();
                indicator.setCodMedida(new Long(record[0].toString()));
                indicator.setCodIndOperativo(record[2].toString());
                indicator.setCodInstalacion(record[4].toString());
                indicator.setTipoRatio(record[6].toString());
                indicator.setUnidadMedida(record[7].toString());
                lstOperationalIndicator.add(indicator);
            }            
        }

        // Measurements are fetched only when there are indicators; otherwise the reading list
        // stays empty and the method returns an empty indicator list.
        if (!lstOperationalIndicator.isEmpty())
            lstReadings = CenBdtSendOperationalIndicators.getMeasurementsOperationalIndicators(header,lstOperationalIndicator,fechaConsolidado);
        else
            logInstance.info(NOT_INDICATORS_CONFIGURATED);

        // Only counts are compared, so this logs whenever fewer or more readings than indicators
        // come back, and the run continues either way.
        if (lstOperationalIndicator.size() != lstReadings.size())
            logInstance.info(NOT_DATA_FOR_ALL_INDICATORS);
        long lCodMedida;
        double dValMedida;
        // For each indicator, the readings are scanned for the first one with the same measure
        // code and its value is copied; setting j to the list size ends the scan. For example,
        // indicators 10 and 20 with a single reading 20 → 5.0 leave indicator 10 without a value
        // and give indicator 20 the value 5.0.
        for (int i = 0;i < lstOperationalIndicator.size();i++)
        {
            indicator = (CenBdtOperationalIndicatorData)lstOperationalIndicator.get(i);
            for (int j = 0;j < lstReadings.size();j++)
            {
                CenBdiMeasureInterfReturnData medida = (CenBdiMeasureInterfReturnData)lstReadings.get(j);
                lCodMedida = medida.getMeasureCode();
                dValMedida = medida.getMeasureValue();

                if (indicator.getCodMedida() == lCodMedida)
                {
                    indicator.setValor(dValMedida);
                    j = lstReadings.size();
                }
            }

            // Every indicator, matched or not, gets the first day of the consolidation month as
            // its start date.
            indicator.setFechaInicio(new Date(getFechaMedicion(fechaConsolidado).getTime()));
        }
        return lstOperationalIndicator;
    }

    /**
     * Returns the first day of the month of the consolidation date
     *
     * @param fechaConsolidado consolidation date of OperationalIndicator
     * @return a Timestamp
     */
    private static Timestamp getFechaMedicion(Date fechaConsolidado)
    {
        // Delegates unchanged to getFechaMedicionInicioMes.
        return getFechaMedicionInicioMes(fechaConsolidado);
    }

    /**
     * Escapes a value to be placed inside a quoted SQL string literal.
     *
     * @param value the value to be quoted
     * @return the value with single quotes doubled
     */
    private static String quoteLiteral(String value)
    {
        // Doubles each single quote so the value cannot close the surrounding SQL literal, e.g.
        // O'B becomes O''B. A null value passes through as null, which string concatenation then
        // writes as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns the first day of the month of the given date
     *
     * @param fechaConsolidado consolidation date of OperationalIndicator
     * @return a Timestamp
     */
    private static Timestamp getFechaMedicionInicioMes(Date fechaConsolidado)
    {
        Timestamp dtFechaMedicion = null;
        Calendar cal = new GregorianCalendar();
        // Uses a Gregorian calendar in the default time zone and changes only the day field, so
        // the time of day is kept; for example, the 15th of a month at 10:30 becomes the 1st of
        // the same month at 10:30.
        cal.setTimeInMillis(fechaConsolidado.getTime());
        cal.set(Calendar.DAY_OF_MONTH,1);
        dtFechaMedicion = new Timestamp(cal.getTimeInMillis());
        return dtFechaMedicion;
    }
}
