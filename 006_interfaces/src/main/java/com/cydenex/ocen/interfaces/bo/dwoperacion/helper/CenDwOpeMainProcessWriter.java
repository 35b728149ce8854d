/*
 * Runs a batch job that takes a BO interface group and a processing date from the command line,
 * reads the interfaces configured for that group through a named query-system call, and runs each
 * one. For each configured row it first runs a data interface with the date, and, when that
 * returns records, a file interface that writes them under a date-stamped file name. main drives
 * the whole run: it takes a pooled connection with obtenerConexion, fills one CenRqHeaderData with
 * fillHeader, reads the rows with getQSMethodString and loops over them. That header and its
 * connection are shared by every call, swapped for a fresh connection before each row, and
 * released in a finally block through liberarConexion.
 */
package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * CenDwOpeMainProcessWriter.java
 * This program is the main process that launches the BO data and file interfaces.
 * This class is called from a batch. 
 * Its call is done by a main function
 *
 */
public class CenDwOpeMainProcessWriter 
{
    
    /**
     * Keys looked up in the properties file named by _szFileProperties: the pool profile, the
     * login used to build the header, and the language, country and profile id put into it.
     */
    private static final String CTE_DB = "dbProfile";
    private static final String CTE_LOGIN_NAME = "loginName";
    private static final String CTE_LANGUAGE_CODE = "languageCode";
    private static final String CTE_COUNTRY_CODE = "countryCode";
    private static final String CTE_PROFILE = "profileQS";
    /**
     * Message key placed in the BusinessRuleException thrown when a SQLException reaches main or
     * obtenerConexion.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    /**
     * Message of the plain Exception that fillHeader throws when no user matches the configured
     * login.
     */
    private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

    private static final String _szBundleClassName = 
    "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String _szFileProperties = new String(
    "ocen.interfaces.bo.dwoperacion.main.properties");
    private static final String _BATCH_PROCESSS_NAME = "CenDwOpeMainProcessWriter";
    
    /**
     * Method name handed to GcqsQuerySystem, and the name of the result set read back after it
     * executes; both are used together in getQSMethodString.
     */
    private static final String QS_METHOD_GET_BO_DATA_STRING = "CENBDI_BDM_GET_INF_BO";
    private static final String QS_QUERY_GET_BO_DATA_STRING = "CENBDI_BDM_CONSULTA_BO_INT";
    private static final int _NUMBER_COLUMNS_QS = 5;

    /**
     * One-based JDBC column positions read in getQSMethodString; each row list keeps them in this
     * order, so main reads them back by zero-based indexes 0 to 4.
     */
    private static final int _POS_RS_INT_DATA = 1;
    private static final int _POS_RS_INT_FILE = 2;
    private static final int _POS_RS_NAME_FILE = 3;
    private static final int _POS_RS_MASC_DATE = 4;
    private static final int _POS_RS_ORDEN = 5;
    
    /**
     * Labels passed beside the arguments: DATE pairs with the single date sent to the data
     * interface, and REGISTRO is repeated once for each record sent to the file interface.
     */
    private static final String _LABEL_INT_DATA = "DATE";
    private static final String _LABEL_INT_FILE = "REGISTRO";

    private static final String _ERROR_PARAMETROS_NUM = 
    "Numero de parametros incorrecto. Se deben pasar dos argumentos a la funcion main (<grupo de interfases>,<fecha>)";
    /**
     * Pattern the second command-line argument must match, with a colon between the date part and
     * the time part; a value that does not match makes parse throw, and the generic catch in main
     * rewraps that as a BusinessRuleException with code -100.
     */
    private static final String _szDateParseString = "yyyy-MM-dd:HH:mm:ss";

    /**
     * This method is the main process of the batch program. It call to all other
     * methods. 
     * It calls to get the sql statements and execute it in order to get the different
     * interfaces data to be treated and executed.
     * @param args pGroup: the group of BO to be processed
     * pFecha: The date to be processed
     * @exception 
     * BusinessRuleException: any error
     */
    public static void main(String args[]) throws BusinessRuleException
    {
        CenRqHeaderData cdHeader = null;
        Connection conn = null;
        Log logInstance = null;                        // Instancia del log
        SimpleDateFormat fmtDateFormatter = null;

        ArrayList rowsContent = null;
        ArrayList columnContent = null;
            
        String zsColIntData = null;
        String zsColIntFile = null;
        String zsColNameFile = null;
        String zsColMascDate = null;
        String zsColOrden = null;
               
        ArrayList alOutputData = null;

        ArrayList alInputArgumentsData = null;
        ArrayList alInputLabelsData = null;
        ArrayList alInputArgumentsFich = null;
        ArrayList alInputLabelsFich = null;

        ArrayList alResultOutputData = null;
        CenBdiInterfaceData cdOptionalInterfaceData = null;

        String pGroup = null;
        String pFecha = null;
        Date pFechaFormat = null;

        String zsLogTraceTime = null;
        int iTotal = 0;
        int iConta = 0;
        SimpleDateFormat fmtDateFormatMask = null;
        String zsNameMask = null;

        String zsFechaMask = null;
        String zsalOutputDataName = null;
        boolean bRetrieveData = false;

        int iPosIni = -1;
        int iPosFin = -1;

        try  
        {
        
            // These argument and label lists, and the optional interface data, are created once
            // and cleared or overwritten on every row rather than recreated.
            alInputArgumentsData = new ArrayList();
            alInputLabelsData = new ArrayList();
            alInputArgumentsFich = new ArrayList(); 
            alInputLabelsFich = new ArrayList();
            cdOptionalInterfaceData = new CenBdiInterfaceData();

            logInstance = Log.getInstance();    
        
            fmtDateFormatter = new SimpleDateFormat(_szDateParseString);
            
            // The connection and the header are set up before the argument count is checked, so a
            // configuration or user lookup failure is reported even when the arguments are wrong.
            conn = obtenerConexion("conn");

            cdHeader = new CenRqHeaderData();
            fillHeader(conn,cdHeader);

            logInstance.trace("[" + 
            new Timestamp(System.currentTimeMillis()).toString() + 
            "]: Inicio de la sección principal de la Funcion " + _BATCH_PROCESSS_NAME);

            // Exactly two arguments are required: the interface group and the date; anything else
            // ends the run with code -100 before any row is read.
            if (args.length != 2)
            {
                // ERROR
                logInstance.error("[" + 
                new Timestamp(System.currentTimeMillis()).toString()+
                "]: Error [" + _ERROR_PARAMETROS_NUM + "]");
                throw new BusinessRuleException(_ERROR_PARAMETROS_NUM,-100);
            }

            pGroup = args[0];
            pFecha = args[1];
            // The parsed Date is the value sent to every data interface and used for every
            // file-name mask; the raw string is only logged.
            pFechaFormat = fmtDateFormatter.parse(pFecha);

            zsLogTraceTime = "[" + 
            new Timestamp(System.currentTimeMillis()).toString() + "]";
            logInstance.trace(
            zsLogTraceTime + 
            ": Se han recibido los siguientes parametros: " 
            + zsLogTraceTime + "     pGroup       " + "[" + pGroup + "]" + 
            zsLogTraceTime + "     pFecha       " + "[" + pFecha + "]" +
            zsLogTraceTime + "     pFechaFormat " + "[" + pFechaFormat.toString() + "]" );

            logInstance.trace(
            zsLogTraceTime + 
            ": Se accede a la funcion que recupera la informacion de la query ");
            // Each element returned is a five-string list in the order data interface, file
            // interface, file name, date mask and order; an empty group gives an empty list and
            // the loop below does nothing.
            rowsContent = getQSMethodString(cdHeader,QS_METHOD_GET_BO_DATA_STRING,
            QS_QUERY_GET_BO_DATA_STRING,pGroup);

            zsLogTraceTime = "[" + 
            new Timestamp(System.currentTimeMillis()).toString() + "]";
            logInstance.trace(
            zsLogTraceTime + 
            ": Se vuelve de la funcion que recupera la informacion de la query con [" + 
            new Integer(rowsContent.size()).toString() + "] registros");

            iTotal = rowsContent.size();
            for (iConta = 0; iConta < iTotal; iConta++)
            {

                // Each row starts on a fresh pooled connection, and the shared header is pointed
                // at it, so every interface launch for that row runs on that connection.
                liberarConexion("conn",conn);
                conn = obtenerConexion("conn");
                cdHeader.setConn(conn);

                columnContent = (ArrayList)rowsContent.get(iConta);

                zsColIntData = (String)columnContent.get(0);
                zsColIntFile = (String)columnContent.get(1);
                zsColNameFile = (String)columnContent.get(2);
                zsColMascDate = (String)columnContent.get(3);
                zsColOrden = (String)columnContent.get(4);

                zsLogTraceTime = "[" + 
                new Timestamp(System.currentTimeMillis()).toString() + "]";
                logInstance.trace(
                zsLogTraceTime + 
                ": Procesando el registro [" + 
                new Integer(iConta + 1).toString() + "]. Con los datos: ");
                logInstance.trace(
                zsLogTraceTime + "     zsColIntData  " + "[" + zsColIntData + "]");
                logInstance.trace(
                zsLogTraceTime + "     zsColIntFile  " + "[" + zsColIntFile + "]");
                logInstance.trace(
                zsLogTraceTime + "     zsColNameFile  " + "[" + zsColNameFile + "]");
                logInstance.trace(
                zsLogTraceTime + "     zsColMascDate  " + "[" + zsColMascDate + "]");
                logInstance.trace(
                zsLogTraceTime + "     zsColOrden  " + "[" + zsColOrden + "]");
                
                alInputArgumentsData.clear();
                alInputLabelsData.clear();

                // The data interface always receives a single argument, the processing date,
                // labelled DATE.
                alInputArgumentsData.add(pFechaFormat);    
                alInputLabelsData.add(_LABEL_INT_DATA);
                    
                // The date mask is stored with one delimiter character at each end, which
                // substring strips before it is used as a SimpleDateFormat pattern; for example a
                // mask "[yyyyMMdd]" becomes the pattern yyyyMMdd, which formats the processing
                // date as eight digits.
                if (zsColMascDate != null && zsColNameFile != null)
                {
                    fmtDateFormatMask = new SimpleDateFormat(
                    zsColMascDate.substring(1,zsColMascDate.length()-1));
                    zsFechaMask = fmtDateFormatMask.format(pFechaFormat, 
                    new StringBuffer(), new FieldPosition(0)).toString();

                    // Componemos el nombre del fichero con la fecha
                    zsNameMask = zsColNameFile;
                    // The whole mask text, delimiters included, is searched for in the file name;
                    // for "BO_[yyyyMMdd].txt" the mask starts at index 3 and ends at 3 + 10 = 13,
                    // giving "BO_" plus the eight formatted digits plus ".txt". The substitution
                    // happens only when the mask occurs at an index above zero; otherwise the name
                    // keeps its text.
                    iPosIni = zsNameMask.indexOf(zsColMascDate);
                    iPosFin = iPosIni + zsColMascDate.length();
                    if ((iPosIni > 0) && (iPosFin > 0) && (iPosFin > iPosIni))
                        zsColNameFile = zsNameMask.substring(0,iPosIni) + zsFechaMask 
                            + zsNameMask.substring(iPosFin);
                }

                zsLogTraceTime = "[" + 
                new Timestamp(System.currentTimeMillis()).toString() + "]";
                // This log line shows the zero-based row index, while the earlier one shows the
                // one-based count.
                logInstance.trace(
                zsLogTraceTime + 
                ": Procesando el registro [" + new Integer(iConta).toString() + 
                "]. Componiendo el nombre del fichero: ");

                logInstance.trace(
                zsLogTraceTime + 
                "  -  zsColNameFile  " + "[" + zsNameMask + "]");
                logInstance.trace(
                zsLogTraceTime + 
                "  -  zsColMascDate  " + "[" + zsColMascDate + "]");
                logInstance.trace(
                zsLogTraceTime + 
                "  -  pFecha         " + "[" + pFecha + "]");
                logInstance.trace(
                zsLogTraceTime + 
                "  /  szFechaMask    " + "[" + zsFechaMask + "]");
                logInstance.trace(
                zsLogTraceTime + 
                "     Resultado      " + "[" + zsColNameFile + "]");
                
                logInstance.trace(
                zsLogTraceTime + 
                ": Ejecutando la interfase de Datos ");

                // The data interface is launched only when the row names one; if the launch
                // throws, the error is logged, the result is treated as null and processing goes
                // on with the next steps.
                if (zsColIntData!= null)
                {
                    try 
                    {
                        alOutputData = CenBdiInterfaceLaunchHelper.launchInterface(
                                cdHeader, zsColIntData, alInputArgumentsData, 
                                alInputLabelsData);
                    }                            
                    catch (Exception e)
                    {
                        logInstance.error("[" + 
                            new Timestamp(System.currentTimeMillis()).toString() + 
                            "]: Se ha producido un error en la llamada a la interfaz de Datos. Se continua. Error [" +
                            e.toString() + "]");
                            alOutputData = null;
                    }
                    
                    zsLogTraceTime = "[" + 
                    new Timestamp(System.currentTimeMillis()).toString() + "]";
                    logInstance.trace(
                    zsLogTraceTime + 
                    ": Inicio de comprobaciones, despues de la llamada a la interfaz de Datos ");

                    // A usable data result must be a non-empty list whose first element is a list
                    // of at least two items, with "RESULT" as the first item; the second item, the
                    // records, replaces alOutputData. Any other shape turns it into null.
                    if (alOutputData != null)
                    {
                        if(alOutputData.size()>0)
                        {
                            alResultOutputData = (ArrayList)alOutputData.get(0);

                            if (alResultOutputData != null)
                            {
                                if(alResultOutputData.size()>1)
                                {
                                    zsalOutputDataName = (String)alResultOutputData.get(0);
                                    if (zsalOutputDataName != null)
                                    {
                                        if(zsalOutputDataName.compareTo("RESULT") == 0)
                                        {
                                            alOutputData = (ArrayList)alResultOutputData.get(1);
                                        } 
                                        else
                                            alOutputData = null;
                                    } 
                                    else
                                        alOutputData = null;
                                } 
                                else
                                    alOutputData = null;
                            } 
                            else
                                alOutputData = null;
                        }
                        else
                            alOutputData = null;
                    }
                }
                    
                zsLogTraceTime = "[" + 
                new Timestamp(System.currentTimeMillis()).toString() + "]";

                // bRetrieveData is reset for every row and becomes true only when the unwrapped
                // record list has at least one element, which is what gates the file interface.
                bRetrieveData = false;
                logInstance.trace(
                zsLogTraceTime + 
                ": El resultado de la interfaz de datos es  : " +
                (alOutputData!=null?" not null":" null"));
                if (alOutputData != null)
                {
                    logInstance.trace(
                    zsLogTraceTime + 
                    ": El tamaño del resultado de la interfaz de datos es  : " +
                    new Integer(alOutputData.size()).toString());

                    if (alOutputData.size()>0)
                        bRetrieveData = true;
                }
                
                zsLogTraceTime = "[" + 
                new Timestamp(System.currentTimeMillis()).toString() + "]";
                logInstance.trace(
                zsLogTraceTime + 
                ": La interfase de Datos se ha ejecutado : " +
                (bRetrieveData?" con datos":" sin datos"));
                
                if (bRetrieveData)
                {
                    logInstance.trace(
                    zsLogTraceTime + 
                    ": Ejecutando la interfase de fichero ");
                    // The file interface takes the record list itself as its argument list, with
                    // one REGISTRO label for each record, so the two lists always have the same
                    // length.
                    alInputArgumentsFich.clear();
                    alInputLabelsFich.clear();
                    alInputArgumentsFich = alOutputData;

                    int iTotalLabels = alOutputData.size();
                    for (int iContaLabels = 0; iContaLabels < iTotalLabels; iContaLabels++)
                        alInputLabelsFich.add(_LABEL_INT_FILE);
                    
                    // The shared optional interface data carries the file interface id and the
                    // row's composed file name, overwritten for each row before the launch; a
                    // failed launch is logged and leaves alOutputData null, which the next trace
                    // reports as errors.
                    if (zsColIntFile != null)
                    {
                        try 
                        {
                            cdOptionalInterfaceData.setNewFileName(zsColNameFile);
                            cdOptionalInterfaceData.setSzInterfaceId(zsColIntFile);
                            alOutputData = CenBdiInterfaceLaunchHelper.launchInterface(
                                cdHeader, alInputArgumentsFich, alInputLabelsFich, 
                                cdOptionalInterfaceData);
                        }                            
                        catch (Exception e)
                        {
                            logInstance.error("[" + 
                                new Timestamp(System.currentTimeMillis()).toString() + 
                                "]: Se ha producido un error en la llamada a la interfaz de Ficheros. Se continua. Error [" +
                                e.toString() + "]");
                            alOutputData = null;
                        }
                    }
                    logInstance.trace(
                    zsLogTraceTime + 
                    ": La interfase de fichero ejecutada." + (alOutputData==null?"Con Errores.":"Sin Errores."));
                }
            }
        } 
        catch (SQLException e) 
        {
            // Database errors are rethrown with CEN_ERR_OPERATING_DB, business rule errors pass
            // through unchanged, and anything else, such as a date that fails to parse, is wrapped
            // with code -100; all three are logged first.
            logInstance.error("[" + 
            new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + 
            e.toString() + "]");
            throw new BusinessRuleException(-100,CEN_ERR_OPERATING_DB,e.toString());
        }
        catch (BusinessRuleException e) 
        {
            logInstance.error("[" + 
            new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + 
            e.toString() + "]");
            throw e;
        }
        catch (Exception e) 
        {
            logInstance.error("[" + 
            new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + 
            e.toString() + "]");
            throw new BusinessRuleException(e.toString(),-100);
        }
        finally
        {
            // Runs on success and on failure: it traces the pool state, returns the current
            // connection to the pool and dumps the log.
            CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);
            liberarConexion("conn",conn);
            logInstance.dump();
        }
        
        // Reached only when the loop finished without an exception escaping the try block.
        logInstance.trace("[" + 
        new Timestamp(System.currentTimeMillis()).toString() + 
        "]: FIN de la Funcion " + _BATCH_PROCESSS_NAME);
    }
    
  /**
   * This method fills the parameter CenRqHeaderData with the profile, user,
   * language and country
   *
   * @param conn is a connection to the data base.
   * @param pHeader is the header object to be filled
   * @exception Exception if the user is not found
   */
   private static void fillHeader(Connection conn, CenRqHeaderData pHeader) 
        throws SQLException, Exception 
    {
        String loginName = null;
        String szProfile = null;
        String sCountry = null;
        String sLanguage = null;
        String sWhere = null;
        // Every value used to build the header comes from the same properties file as the database
        // profile.
        Log logInstance = Log.getInstance();
        Vector vUser = null;
        Properties propiedades = 
            PropertiesLoader.getInstance().getProperties(
                _szFileProperties);
            
        loginName = propiedades.getProperty(CTE_LOGIN_NAME);
        sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
        sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
        szProfile = propiedades.getProperty(CTE_PROFILE);
        
        // The user is looked up by a WHERE clause with the configured login name placed between
        // quotes, and the first match supplies the user id.
        sWhere = "LOGIN_NAME = '" + loginName+"'";
        vUser = GcssUser.search(conn, sWhere, "");
        
        if (vUser != null && vUser.size()>0)
        {
            Profile profile = new Profile();
            // The profile id is parsed with Long.valueOf, so a non-numeric profileQS value throws
            // NumberFormatException, which main rewraps with code -100.
            profile.setId(Long.valueOf(szProfile));
            
            User user = new User();
            user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
            user.setName(loginName);
            
            Language language = new Language();
            language.setLanguageCode(sLanguage);
               
            Country country = new Country();
            country.setCountryCode(sCountry);
              
            // The connection stored here is the one main obtained at start-up; main later replaces
            // it with setConn for each row.
            pHeader.setConn(conn);
            pHeader.setUser(user);
            pHeader.setLanguage(language);
            pHeader.setCountry(country);
            pHeader.setProfile(profile);                
        }
        else 
        {
            //ERROR
            logInstance.error("[" + 
            new Timestamp(System.currentTimeMillis()).toString() + 
            "]: Error: User not found.");
            // No matching user ends the job, since main catches this as a generic exception and
            // rethrows it as a BusinessRuleException.
            throw new Exception(CEN_ERR_USER_NOT_FOUND);
        }            
    }

  /**
   * This method gets a  connection to the data base
   *
   * @return refConnection is a connection to the data base.
   * @exception BusinessRuleException for any error
   */
    private static Connection obtenerConexion(String assignedTo)
        throws BusinessRuleException
    {
        Log logInstance = Log.getInstance();
        Pool refPool = null;
        Connection refConnection = null;
        Properties propiedades = 
            PropertiesLoader.getInstance().getProperties(
                _szFileProperties);
        // The pool profile comes from dbProfile, and assignedTo tags the connection so
        // liberarConexion can hand it back under the same profile and tag.
        String profileDb = propiedades.getProperty(CTE_DB); 
        
        try
        {
            refPool = isf.db.Pool.getInstance();
            refConnection = refPool.getConnection(profileDb, assignedTo);
            // Auto-commit is switched off on every connection handed out, so changes made on it
            // are not committed automatically.
            refConnection.setAutoCommit(false);
            return refConnection;
        }
        catch (SQLException sqle)
        {
            logInstance.error("[" + 
            new Timestamp(System.currentTimeMillis()).toString() + 
            "]: Error [" + sqle.toString() + "]");
            // A pool SQLException becomes a BusinessRuleException with code -100 and
            // CEN_ERR_OPERATING_DB, which main passes on unchanged.
            throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, sqle.toString());
        }
    }
    
  /**
   * This method is in charge of the release of an active connection to the
   * data base
   *
   * @return null: to inhibit the use of the connection that has been released
   */
    private static Connection liberarConexion(String assignedTo, 
        Connection connection)
    {
        Properties propiedades = PropertiesLoader.getInstance().getProperties(
                _szFileProperties);
        String profileDb = propiedades.getProperty(CTE_DB);

        Pool refPool = null;
        refPool = isf.db.Pool.getInstance();
        // Frees the connection under the same dbProfile profile and tag used to obtain it; the
        // null it returns is not used by main.
        refPool.freeConnection(profileDb, assignedTo, connection);
        return null;
    }

  /**
   * This method gets the interfaces to be executed for a group of BO.
   * It makes a call to the method that executes the query
   * It process the results (same amount of columns)
   *
   * @param stHeader is a CenRqHeaderData object, that has the conn property set
   * @param szMethod is the name of the method to made the call
   * @param szQuery is the name of the result set to make the query
   * @param sProcess is the group of BO to be processed
   *
   * @return a list of rows, each row is a list with the column values
   * @exception return a business rule excepetion in case of error 
   */
    private static ArrayList getQSMethodString (CenRqHeaderData stHeader,
                                                    String szMethod,
                                                    String szQuery,
                                                    String sProcess)
        throws BusinessRuleException 
    {
        StringBuffer szSQLQuery = new StringBuffer();
        GcqsQuerySystem querySystem = null;
        ResultSet rsetObtained = null;
        Vector vArgumentsList = null;
        Vector vArgumentsQuery = null;
        vArgumentsList = new Vector();
        vArgumentsQuery = new Vector();
        // The query system takes a list of argument lists; here the outer vector holds a single
        // inner vector whose only argument is the group name.
        vArgumentsQuery.add(sProcess);

        ArrayList rowsContent = null;
        ArrayList columnContent = null;
        rowsContent = new ArrayList();

        Log logInstance = Log.getInstance();

        try
        {
            vArgumentsList.addElement(vArgumentsQuery);
            // User id, user name, profile id, language and country come from the header filled by
            // fillHeader, so this method needs fillHeader to have run first.
            querySystem = new GcqsQuerySystem 
            (
                szMethod, 
                vArgumentsList,
                stHeader.getUser().getId(),
                stHeader.getUser().getName(),
                stHeader.getProfile().getId(),
                stHeader.getLanguage().getLanguageCode(),
                stHeader.getCountry().getCountryCode()
            );
            querySystem.setConnection(stHeader.getConn());
            querySystem.execute();
            // After execute, the rows are read from the result set named by szQuery rather than
            // from a single default result.
            rsetObtained = querySystem.getResultSet(szQuery);
            
            while (rsetObtained.next())
            {
                // Each row is read into a new list of five strings in column order 1 to 5; null
                // column values are kept as null entries.
                columnContent = new ArrayList();
                columnContent.add(rsetObtained.getString(_POS_RS_INT_DATA));
                columnContent.add(rsetObtained.getString(_POS_RS_INT_FILE));
                columnContent.add(rsetObtained.getString(_POS_RS_NAME_FILE));
                columnContent.add(rsetObtained.getString(_POS_RS_MASC_DATE));
                columnContent.add(rsetObtained.getString(_POS_RS_ORDEN));
                rowsContent.add(columnContent);
            }

        }
        catch (SQLException e) 
        {
                logInstance.error("[" + 
                    new Timestamp(System.currentTimeMillis()).toString() + 
                    "]: Error [" + e.toString() + "]");
                // SQL and query-system errors are logged and rewrapped as BusinessRuleException
                // with code -100.
                throw new isf.servlets.BusinessRuleException(e.toString(), -100);
        }
        catch (isf.util.GcqsQuerySystemException e) 
        {
                    logInstance.error("[" + 
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" + e.toString() + "]");
                    throw new isf.servlets.BusinessRuleException(e.toString(), -100);
        }
        finally 
        {
            // The result set and the query statements are closed whether or not the query
            // succeeded; a SQLException while closing is also turned into a BusinessRuleException,
            // which replaces any exception already being thrown.
            try {
                if (rsetObtained != null) {
                  rsetObtained.close();
                }
                if (querySystem != null) {
                  querySystem.closeStatements();
                }
            }
            catch (SQLException e) {
                    logInstance.error("[" + 
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" + e.toString() + "]");
                    throw new isf.servlets.BusinessRuleException(e.toString(), -100);
            }
        }
        // Returned only when the query and the closing both succeeded; an empty list means the
        // group has no configured interfaces.
        return rowsContent;
    }

}
