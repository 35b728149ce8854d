package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers shared by maintenance code: parameter reads, period and date arithmetic,
 * reflective cascade deletion and query-system calls.
 */
public class CenManMethodShared
{
    // Constants for properties
    private static final String QUERY_SYSTEM_CALL = "ocen.mantenimiento.query_system_call";
    private static final String USER_NAME = "user_name";
    private static final String LANGUAGE_CODE = "language_code";
    private static final String COUNTRY_CODE = "country_code";
    private static final String USER_ID = "user_id";
    private static final String PROFILE = "profile_id";

    /*************************************************************************
    	method                  : readBooleanInstallationParameter
    	Description             : Recuperaciï¿½n de un parametro boolean de instalaciï¿½n
    	Parameters:
    				Str_codParam    -   Cï¿½digo para el parï¿½metro a buscar
                    conn            -   Conexion a la base de datos

    	Return Value            : El valor del parametro
    	Process:
    			o Recuperamos el parï¿½metro con la condiciï¿½n
    			o Devolvemos el valor recuperado

    *************************************************************************/

    public static boolean readBooleanInstallationParameter(String Str_codParametro, Connection conn, ResourceBundle resourceBundle)
            throws BusinessRuleException, SQLException
    {
        CenmanParametrizacionInstalc cenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
        Vector vec_parametros = new Vector();
        boolean boo_resultado = false;
        // Doubling single quotes keeps the code inside one SQL string literal, so A'B becomes
        // 'A''B'; String.valueOf turns a null code into the text "null".
        String Str_condicion = " COD_PARAMETRO='" + String.valueOf(Str_codParametro).replace("'", "''") + "'";

        vec_parametros = cenmanParametrizacionInstalc.search(conn, Str_condicion, "");
        if (vec_parametros != null)
        {
            if (vec_parametros.size() > 0)
            {
                cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc) vec_parametros.elementAt(0);
            }
        }
        // When the search finds nothing, this check runs on the freshly built instance; when
        // several rows match, only the first is used.
        if (!cenmanParametrizacionInstalc.isNullValor())
        {
            // Only a value equal, case-sensitively, to CenManShared.getManEnabled() gives true;
            // any other non-null value gives false.
            if (cenmanParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                boo_resultado = true;
            }
            else
            {
                boo_resultado = false;
            }
        }
        else
        {
            // A null value is a business error, code -100, with the ErrorParametroNoEsta bundle
            // text.
            throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"), -100);
        }
        return boo_resultado;
    }


    /*************************************************************************
       method                  : readInstallationParameter
       Description             : Recuperaciï¿½n de un parï¿½metro de instalaciï¿½n
       Parameters:
               Str_codParametro     -   Cï¿½digo para el parï¿½metro a buscar
               conn         -   Conexion a la base de datos

       Return Value            : El valor del parametro
       Process:
               o Recuperamos el parï¿½metro con la condiciï¿½n
               o Devolvemos el valor recuperado
       *************************************************************************/

    public static String readInstallationParameter(String Str_codParametro, Connection conn)
            throws BusinessRuleException, SQLException
    {
        CenmanParametrizacionInstalc cenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
        Vector vec_parametros = new Vector();
        boolean boo_resultado = false;
        String Str_condicion = " COD_PARAMETRO='" + String.valueOf(Str_codParametro).replace("'", "''") + "'";

        vec_parametros = cenmanParametrizacionInstalc.search(conn, Str_condicion, "");
        if (vec_parametros != null)
        {
            if (vec_parametros.size() > 0)
            {
                cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc) vec_parametros.elementAt(0);
            }
        }
        // Unlike the boolean and general readers there is no null check: the value of the first
        // row, or of the blank instance when nothing matches, is returned as is.
        return cenmanParametrizacionInstalc.getValor();
    }

    /******************************************************************************************
    method      : calculaNumeroDiasPeriodo
    Description : Funcion que calcula el numero de dias totales que comprende el periodo
    Parameters  :
                    strUndPeriodo           -   Unidades del periodo
                    loCanPeriodo            -   Cantidad de las unidades

    return      : long                      -   Numero de dias totales del periodo
    Process     :
                    o ver los dias totales dependiendo de la unidad de medida
                    o devolvemos el numero total de dias
	******************************************************************************************/
    public static long calculaNumeroDiasPeriodo(String strUndPeriodo,
                                                long loCanPeriodo, ResourceBundle resourceBundle) throws CenBusinessRuleException
    {
        long loNumTotalDias = 0;

        // The unit is compared ignoring case and a null unit throws NullPointerException; the day
        // unit returns the count unchanged, e.g. 5 gives 5, and the other products are not
        // range-checked, so a long overflow wraps silently.
        if (strUndPeriodo.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoYear()))
            loNumTotalDias = loCanPeriodo * CenManShared.getManNumerDaysEquivalentYear();
        else
        if (strUndPeriodo.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoMonth()))
            loNumTotalDias = loCanPeriodo * CenManShared.getManNumerDaysEquivalentMonth();
        else
        if (strUndPeriodo.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoWeek()))
            loNumTotalDias = loCanPeriodo * CenManShared.getManNumerDaysEquivalentWeek();
        else
        if (strUndPeriodo.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoDay()))
            loNumTotalDias = loCanPeriodo;
        else
        {
            // Any unit other than year, month, week or day is rejected with code -100; the bundle
            // key itself is passed as the second argument.
            CenBusinessRuleException e =
                    new CenBusinessRuleException(-100, "ErrorUndPerType",
                                                 resourceBundle.getString("ErrorUndPerType"));
            throw e;
        }

        return loNumTotalDias;
    }

    /******************************************************************************************
     method      : calculaNumeroDiasPeriodo
     Description : Funcion que calcula el numero de dias totales que comprende el periodo
     Parameters  :
                     strUndPeriodo           -   Unidades del periodo
                     loCanPeriodo            -   Cantidad de las unidades

     return      : long                      -   Numero de dias totales del periodo
     Process     :
                     o ver los dias totales dependiendo de la unidad de medida
                     o devolvemos el numero total de dias
             ******************************************************************************************/
    public static long calculaNumeroDiasPeriodo(String strUndPeriodo,
                                                long loCanPeriodo, ExecuteObject object) throws CenBusinessRuleException
    {
        long loNumTotalDias = 0;

        // Same rules as the ResourceBundle overload; only the source of the error text differs.
        if (strUndPeriodo.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoYear()))
            loNumTotalDias = loCanPeriodo * CenManShared.getManNumerDaysEquivalentYear();
        else
        if (strUndPeriodo.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoMonth()))
            loNumTotalDias = loCanPeriodo * CenManShared.getManNumerDaysEquivalentMonth();
        else
        if (strUndPeriodo.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoWeek()))
            loNumTotalDias = loCanPeriodo * CenManShared.getManNumerDaysEquivalentWeek();
        else if (strUndPeriodo.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoDay())) {
            loNumTotalDias = loCanPeriodo;
        } else {
            // Here both the second argument and the message are the bundle text obtained through
            // the ExecuteObject.
            CenBusinessRuleException e =
                    new CenBusinessRuleException(-100, object.getBundleValue("ErrorUndPerType"),
                            object.getBundleValue("ErrorUndPerType"));
            throw e;
        }

        return loNumTotalDias;
    }

    /******************************************************************************************
     method         : addDaysDate
     Description    : adds days to a date and returns a date
     Parameters:
             dateFecTemp - date
             intNumberDays - days to be added
     *******************************************************************************************/
    public static Date addDaysDate(Date dateFecTemp, int intNumberDays,
                                   ResourceBundle resourceBundle) throws
            BusinessRuleException
    {
        // The bundle is not used; the result is the same as the two-argument overload.
        Date dateFinal = null;
        //Add days to the desired date
        dateFinal = addDaysDate(dateFecTemp, intNumberDays);
        return dateFinal;
    }

    /******************************************************************************************
     method         : addDaysDate
     Description    : adds days to a date and returns a date
     Parameters:
             dateFecTemp - date
             intNumberDays - days to be added
     *******************************************************************************************/
    public static Date addDaysDate(Date dateFecTemp, int intNumberDays)
    {
        Calendar calAddDaysDate = null;
        Date dateFinal = null;

        //Pass the date to a calendar to add days

        calAddDaysDate = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone; a null date throws
        // NullPointerException.
        calAddDaysDate.setTime(dateFecTemp);
        // Adding to DATE carries into month and year, so adding 1 to the last day of a month gives
        // the first day of the next; a negative count subtracts days.
        calAddDaysDate.add(Calendar.DATE, intNumberDays);
        // Rebuilt from milliseconds, so the time-of-day part of the input is kept.
        dateFinal = new Date(calAddDaysDate.getTime().getTime());
        return dateFinal;
    }

    /*************************************************************************
    	method          : deleteObject
    	Description     : Delete object related to current object
    	Parameters:

    	Return Value    :
    	Process         :   - Search the objects of the class with the condition
                            - Delete each object found
    *************************************************************************/
    public static void deleteObject(Connection con, String className, String where) throws
            SQLException,
            GcgcCorruptedRegisterException
    {
        // Reflective delete: className must name a class that declares (not inherits) a static
        // search(Connection, String, String) returning a Vector, and each found element's class
        // must itself declare delete(Connection); deletes run one at a time on the given
        // connection and nothing is committed here.
        try
        {
            java.lang.reflect.Method method;
            Object elementItem;
            // getDeclaredMethod matches parameter types exactly, so the target methods must take
            // exactly Connection, String, String and Connection, with no subtypes or widening.
            java.lang.Class[] searchParamList =
            {
            Class.forName("java.sql.Connection"), Class.forName(
                    "java.lang.String"), Class.forName("java.lang.String")};
            java.lang.Class[] deleteParamList =
            {
            Class.forName("java.sql.Connection")};
            java.lang.Object[] searchArgList =
            {
            con, where, ""};
            java.lang.Object[] deleteArgList =
            {
            con};
            Vector objectList;

            method =
                    Class.forName(className).getDeclaredMethod("search", searchParamList);
            // A null target works only because search is static; the where text goes through
            // unchanged and the third argument is always an empty string.
            objectList = (Vector)method.invoke(null, searchArgList);
            for (int i = 0; i < objectList.size(); i++)
            {
                elementItem = objectList.elementAt(i);
                // The lookup runs on each element's runtime class, so a subclass returned by
                // search must declare delete itself.
                method = elementItem.getClass().getDeclaredMethod("delete", deleteParamList);
                method.invoke(elementItem, deleteArgList);
            }
        }
        catch (ClassNotFoundException e)
        {
            throw new SQLException(e.getMessage());
        }
        catch (NoSuchMethodException e)
        {
            throw new SQLException(e.getMessage());
        }
        catch (IllegalAccessException e)
        {
            throw new SQLException(e.getMessage());
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            // The exception thrown inside search or delete is unwrapped; a corrupted-register
            // failure keeps its type, while every other cause, like the reflection errors above,
            // reaches the caller as an SQLException carrying only the message.
            Throwable t = e.getTargetException();
            if (t instanceof GcgcCorruptedRegisterException)
            {
                throw new GcgcCorruptedRegisterException(t.getMessage());
            }

            throw new SQLException(t.getMessage());
        }
    }

    /*************************************************************************
       method          : deleteRelatedObjects
       Description     : Delete all objects related to current object
       Parameters:

       Return Value    :
       Process         :   - Delete the objects of each class in the list
                             matching the condition
   *************************************************************************/
    public static void deleteRelatedObjects(Connection con, Vector objectList,
                                            String whereCondition) throws SQLException,
                                                                          GcgcCorruptedRegisterException
    {
        // Every entry must be a fully qualified class name String; the same where condition is
        // applied to each class, and classes are processed in list order, so a failure stops the
        // loop after earlier classes were already deleted.
        for (int i = 0; i < objectList.size(); i++)
        {
            deleteObject(con, (String)objectList.elementAt(i), whereCondition);
        }
    }

    /*************************************************************************
    	method                  : readGeneralParameter
    	Description             : Recuperaciï¿½n de un parï¿½metro general
    	Parameters:
    				Str_codParam    -   Cï¿½digo para el parï¿½metro a buscar
                    conn        -   Conexion a la base de datos

    	Return Value            : El valor del parametro
    	Process:
    			o Recuperamos el parï¿½metro con la condiciï¿½n
    			o Devolvemos el valor recuperado
    	*************************************************************************/
    public static String readGeneralParameter(String Str_codParam,
                                              Connection conn, ResourceBundle resourceBundle) throws
            BusinessRuleException,
            SQLException
    {
        CenmanParametrizacionGeneral pCenmanParametrizacionGeneral =
                new CenmanParametrizacionGeneral();
        Vector vec_parameter = new Vector();
        String str_result = "";
        // Quotes doubled for the same reason as in the installation parameter readers.
        String Str_condition = " COD_PARAMETRO='" + String.valueOf(Str_codParam).replace("'", "''") + "'";

        vec_parameter = CenmanParametrizacionGeneral.search(conn, Str_condition, "");
        if (vec_parameter != null)
        {
            if (vec_parameter.size() > 0)
            {
                pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral)
                                                vec_parameter.elementAt(0);
            }
        }
        // As in readBooleanInstallationParameter, a missing row is checked on the blank instance
        // and a null value raises ErrorParametroNoEsta with code -100.
        if (!pCenmanParametrizacionGeneral.isNullValor())
        {
            str_result = pCenmanParametrizacionGeneral.getValor();
        }
        else
        {
            throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"), -100);
        }
        return str_result;
    }

    /******************************************************************************************
     method          : returnDescription
     Description     : returns the description for code
     Parameters:
             strCodState - cod
             strMethodName - query to be used
     Process         : calls a query system
     *******************************************************************************************/
    public static String returnDescription(String strCodState,
                                           String strMethodName,
                                           String strUserName,
                                           String strLanguage,
                                           String strCountry, long loUserId,
                                           long loProfileId,
                                           ResourceBundle resourceBundle,
                                           Connection conn) throws
            GcqsQuerySystemException,
            SQLException,
            CenBusinessRuleException
    {
        // Sends the code as the only value of a single argument list and reads the description
        // column, named by getEmKeyCodeDesc, from the first row of the first result set.
        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        Vector vec_ArgumentsForQuery = null;
        GcqsQuerySystem querySystem = null;
        String strDescriptionState = null;
//Create arguments for query system
        vec_ArgumentsValues = new Vector();
        vec_ArgumentsForQuery = new Vector(1);
        vec_ArgumentsForQuery.addElement(strCodState);
        vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
        try
        {
//Call the query system
            querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues,
                                              loUserId, strUserName, loProfileId,
                                              strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
//Assign the results to a Vector
            vec_Results = querySystem.getResults();
            Vector vec_Aux = (Vector)vec_Results.elementAt(0);
            String strQueryName = (String)vec_Aux.elementAt(0);
            ResultSet rs = (ResultSet)vec_Aux.elementAt(1);
            //Assign value to an attribute
            rs.next();
            strDescriptionState = rs.getString(CenManShared.getEmKeyCodeDesc());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown unchanged; the finally block closes the query statements on every path,
            // while the connection belongs to the caller and stays open.
            throw ex;
        }
        finally
        {
            querySystem.closeStatements();
        }
        return strDescriptionState;
    }

    /*************************************************************************
    	method                  : obtainXMLParamForQS
    	Description             : recibe un array con los parametros de la consulta al sistema
                                  de consultas y los devuelve preparados en formato XML
    	Parameters:

    	Return Value            : parï¿½metros en formato XML
    	Process:


    	*************************************************************************/
    public static String obtainXMLParamForQS(String strMethodName,
                                             String[][] strParameters)
    {
        // Returns null when strParameters is null; each inner array becomes one ArgumentList and
        // each value one argument, e.g. method M with {{"a","b"}} gives
        // <method>M</method><ArgumentList><argument value="a"></argument><argument
        // value="b"></argument></ArgumentList>.
        String strXMLResult = null;
        String strArg = null;

        if (strParameters != null)
        {
            //Construcciï¿½n del XML que se pasara al sistema de consultas
            strArg = "<method>" + strMethodName + "</method>";
            for (int i = 0; i < strParameters.length; i++)
            {
                strArg = strArg + "<ArgumentList>";
                for (int j = 0; j < strParameters[i].length; j++)
                {
                    // Values are inserted verbatim, so callers must pass text that is already
                    // valid inside a double-quoted XML attribute.
                    strArg = strArg + "<argument value=\"" + strParameters[i][j] + "\"></argument>";
                }

                strArg = strArg + "</ArgumentList>";
            }

            // The attributes of the content element are fixed in this code and do not depend on
            // the arguments.
            strXMLResult = XMLHelper.getHeader() +
                           "<content method=" + "\"execut-e\"" +
                           " sessionId=" +
                           "\"apphost.example--125762f5:f4d83ae2de:-5192\"" +
                           " authorityId=" + "\"apphost.example.db.ssn-1\"" +
                           " user=" + "\"10122\"" + " userName=" +
                           "\"Demo OCEN MT\"" + " language=" + "\"es\"" +
                           " country=" + "\"ES\"" + ">" + strArg +
                           "</content>";
        }
        return strXMLResult;
    }

    /*************************************************************************
    	method                  : obtainColumnDataFromQuerySystemXML
    	Description             :
    	Parameters:

    	Return Value            : devuelve una matriz en la cuï¿½l tenemos cada una de las querys (dimensiona), una
                                  fila por cada registro que nos ha devuelto, y en cada columna el valor del
                                  dato de la fila
    	*************************************************************************/
    public static Vector obtainColumnDataFromQuerySystemXML(String strXMLIn,
            String[] strQueryNames, String[][] strColumnNames)
    {
        // Returns null unless all three inputs are non-null; otherwise one entry per query name,
        // in the same order, where strColumnNames[i] lists the attribute names read for query i
        // and so needs at least as many rows as strQueryNames.
        Vector vecResult = null;
        String strXMLResult[][] = null;
        int intNumberOfQueries = 0;
        String[][] strDataQS = null;
        Node node, nodeRow;
        Node nodeField = null;
        NamedNodeMap nameAtr = null;
        int intNumRows = 0;
        NodeList nodeListRows = null;

        if (strXMLIn != null && strQueryNames != null && strColumnNames != null)
        {

            //Se pasa la cadena que viene a un DOM
            Document document = DOMHelper.stringToDOM(strXMLIn);

            intNumberOfQueries = strQueryNames.length;

            vecResult = new Vector();

            for (int i = 0; i < intNumberOfQueries; i++)
            {
                strDataQS = null;
                //Obtenemos la cadena de XML correspondiente a esa query
                NodeList nodelist = DOMHelper.getNodeListByKey(document,
                        strQueryNames[i]);

                if (nodelist != null)
                {
                    node = nodelist.item(0);
                    if (node.hasChildNodes())
                    {
                        nodeListRows = node.getChildNodes();
                        intNumRows = nodeListRows.getLength();

                        // Each child of the first node found for the query is one row, giving a
                        // String[rows][columns] matrix; a row without one of the named attributes
                        // fails with a NullPointerException at getNodeValue.
                        strDataQS = new String[intNumRows][strColumnNames[i].
                                          length];

                        for (int j = 0; j < intNumRows; j++)
                        {
                            // obtengo el <row..../>  correspondientes a cada COD_CLAVE CENTRALITA
                            nodeRow = nodeListRows.item(j);

                            if (node.hasChildNodes())
                            {
                                nameAtr = nodeRow.getAttributes();

                                //obtengo el valor del campo de esa key que quiero obtener
                                for (int k = 0; k < strColumnNames[i].length;
                                                k++)
                                {
                                    nodeField = nameAtr.getNamedItem(
                                            strColumnNames[i][k]);
                                    strDataQS[j][k] = nodeField.getNodeValue();
                                } //FIN FOR COLUMNAS

                            }
                        } //FIN DE FOR FILAS
                    }
                }
                vecResult.addElement(strDataQS);
            } //FIN DE FOR QUERYS
        }
        return vecResult;
    }

    public static long getCentralIdAssociated(long lo_id_sec_elem, Request request) throws
            GcqsQuerySystemException, SQLException, InvalidRequest, CenBusinessRuleException
    {
    	// The request is not used; the lookup borrows its own pooled connection.
    	return getCentralIdAssociated(lo_id_sec_elem);
    }

    /******************************************************************************************
       method              : getCentralIdAssociated
       Description         : Method to read an CODES from other DB (only read, no create)
       Parameters:

       Process             :
       o query call
       *******************************************************************************************/
    public static long getCentralIdAssociated(long lo_id_sec_elem) throws
            GcqsQuerySystemException,
            SQLException, CenBusinessRuleException, InvalidRequest
    {
        // Borrows a connection from the dbcenman pool under this class name and looks up the first
        // column of the first row of the first result; returns 0 when the query gives no result or
        // no row.
        Object[][] queryParams = null;
        List queryResult = null;
        List queryNumberOne = null;
        Iterator iterator = null;
        Object[] record = null;
        long lo_id_secuencial_elementos = 0;
        Connection conn = null;

        //Preparamos los parï¿½metros de la consulta
        queryParams = new Object[1][2];
        queryParams[0][0] = CenManShared.getCodClaveCentral();
        queryParams[0][1] = new Long(lo_id_sec_elem);

        //Valores para el sistema de consulta, read from properties
        String user = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, USER_NAME);
        String language = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, LANGUAGE_CODE);
        String country = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, COUNTRY_CODE);
        String userId = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, USER_ID); //not used
        String profileId = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, PROFILE); //not used

        ResourceBundle resourceBundle = null;
        // The bundle locale comes from the configured language and country; the same values are
        // passed to the query system, with 0 for both the user and profile identifiers.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                                  new java.util.Locale(language,
                country));

        try
        {
            //Search central id within the database
            conn = Pool.getInstance().getConnection("dbcenman",
                    new CenManMethodShared().
                    getClass().getName());

            queryResult = CenManVerifications.callQuerySystem(queryParams,
                    "Cenman_Central_Connected_Associated",
                    (user + ""),
                    language, country, 0, 0, resourceBundle, conn);

            //query result data verification
            if (queryResult != null)
            {
                //number one
                queryNumberOne = (List)queryResult.get(0);
                iterator = queryNumberOne.iterator();
                if (iterator.hasNext())
                {
                    record = (Object[])iterator.next();
                    // The value is read through its string form, so 123 stored as any numeric type
                    // gives 123L; a non-numeric value throws NumberFormatException.
                    lo_id_secuencial_elementos = new Long(record[0] + "").longValue();
                }
            }
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (InvalidRequest ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            // Freed in finally with the same pool name and owner key used to borrow it, so the
            // connection goes back even when the query fails.
            Pool.getInstance().freeConnection("dbcenman", new CenManMethodShared().getClass().
                                              getName(), conn);
        }
        return lo_id_secuencial_elementos;
    }

    /******************************************************************************************
      method              : getCentralIdAssociatedWithConn
      Description         : Method to read an CODES from other DB (only read, no create)
      Parameters:

      Process             :
      o query call
      *******************************************************************************************/
    public static long getCentralIdAssociatedWithConn(long lo_id_sec_elem, Connection conn) throws
            GcqsQuerySystemException,
            SQLException, CenBusinessRuleException, InvalidRequest
    {
        // Same lookup as getCentralIdAssociated but on the caller's connection, which stays open;
        // the caller owns its lifecycle.
        Object[][] queryParams = null;
        List queryResult = null;
        List queryNumberOne = null;
        Iterator iterator = null;
        Object[] record = null;
        long lo_id_secuencial_elementos = 0;

        //Preparamos los parï¿½metros de la consulta
        queryParams = new Object[1][2];
        queryParams[0][0] = CenManShared.getCodClaveCentral();
        queryParams[0][1] = new Long(lo_id_sec_elem);

        //Valores para el sistema de consulta, read from properties
        String user = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, USER_NAME);
        String language = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, LANGUAGE_CODE);
        String country = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, COUNTRY_CODE);
        String userId = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, USER_ID); //not used
        String profileId = Properties_helper.getPropertyFromNode(QUERY_SYSTEM_CALL, PROFILE); //not used

        ResourceBundle resourceBundle = null;
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                                  new java.util.Locale(language,
                country));

        try
        {
            //Search central id within the database
            queryResult = CenManVerifications.callQuerySystem(queryParams,
                    "Cenman_Central_Connected_Associated",
                    (user + ""),
                    language, country, 0, 0, resourceBundle,
                    conn);

            //query result data verification
            if (queryResult != null)
            {
                //number one
                queryNumberOne = (List)queryResult.get(0);
                iterator = queryNumberOne.iterator();
                if (iterator.hasNext())
                {
                    record = (Object[])iterator.next();
                    lo_id_secuencial_elementos = new Long(record[0] + "").longValue();
                }
            }
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (InvalidRequest ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw ex;
        }

        return lo_id_secuencial_elementos;
    }

    /**
     * Logs the request user and document; an InvalidRequest is only printed and never reaches the
     * caller.
     */
    public static void showInformation(Request request)
    {
        try
        {
            Log.getInstance().info("User:::"+request.getUser());
            Log.getInstance().info("DOM:::"+request.getDocument());
        }
        catch (InvalidRequest e)
        {
            e.printStackTrace();
        }
    }
}
