package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Verificaciones comunes sobre vistas, fechas y parametrizacion.
 */
public class CenManVerifications
{

    /**
     * verifica una consulta y la vista en la que se efectuó el refrescar.
     * 
     * @param   obFindValue         dato para la consulta de la vista.
     * @param   strMethodName       nombre del metodo GCQS.
     * @param   strUserName         nombre de usuario.
     * @param   strLanguage         lenguaje.
     * @param   strCountry          pais de la compañia.
     * @param   loUserId            id del usuario.
     * @param   loProfileId         id del perfil.
     * @param   resourceBundle      bundle de mensajes.
     * @param   conn                conexion a la BD, no debe ser cerrada.
     * @throws CenBusinessRuleException cen business rule exception
     * @throws SQLException sql exception
     * @throws InvalidRequest invalid request
     * @throws InvalidResult invalid result
     * @throws MissingMandatoryFieldException missing mandatory field
     * @throws InvalidValueFormatException invalid value format
     * @throws GcqsQuerySystemException gcqs query system exception
     * @throws DeviceException device exception
     */

    public static void VerifyViews(
        Object obFindValue, 
        String strMethodName, 
        String strUserName, 
        String strLanguage, 
        String strCountry, 
        long loUserId, 
        long loProfileId, 
        ResourceBundle resourceBundle, 
        Connection conn) 
        throws CenBusinessRuleException, SQLException, InvalidRequest,
                    InvalidResult, MissingMandatoryFieldException,
                    InvalidValueFormatException, GcqsQuerySystemException,
                    DeviceException
    {
        /** Simulando un objeto arr_Input = new Object[1][1];. */
        Object[][] arr_Input = new Object[1][1];
        
        // ahora ingresaremos el valor obFindValue para su consulta
        arr_Input[0][0] = obFindValue;

        // arr_Input has one non-null row, so the count column of the single result is always read
        // and checked.
        callVerifyViews(arr_Input, strMethodName, strUserName, strLanguage, strCountry, 
                        loUserId, loProfileId, resourceBundle, arr_Input, conn);
    }

    /**
     * verifica una o mas consultas de una o mas vistas en un refrescar.
     * 
     * ejemplo:
     * 
     * <br>
     * Object [][] obQueryValue = new Object [nQueryViews] [nArgument];
     * <br>
     * obQueryValue[0][0] = strNomDiagrama;<br>
     * obQueryValue[0][1] = daFecBusqueda;<br>
     * obQueryValue[0][2] = strNomInstepro;<br>
     * obQueryValue[0][3] = new Long(loIdEmpresa);<br>
     * obQueryValue[0][4] = strEjeTematicoTr;<br>
     * obQueryValue[0][5] = new Long(loIdTipoTransporte);<br>
     * obQueryValue[0][6] = adTrans01;<br>
     * obQueryValue[0][7] = new Long(loIdRuta);<br>
     * obQueryValue[0][8] = new Long(loIdNodo);<br>
     * obQueryValue[0][9] = strNomSistemaInf;
     * 
     * @param  obFindValue dato para la consulta de la vista.
     * @param  strMethodName nombre del metodo GCQS.
     * @param  strUserName nombre de usuario.
     * @param  strLanguage lenguaje.
     * @param  strCountry pais de la compañia.
     * @param  loUserId id del usuario.
     * @param  loProfileId id del perfil.
     * @param  resourceBundle bundle de mensajes.
     * @param  conn conexion a la BD, no debe ser cerrada.
     * @throws CenBusinessRuleException cen business rule exception
     * @throws SQLException sql exception
     * @throws InvalidRequest invalid request
     * @throws InvalidResult invalid result
     * @throws MissingMandatoryFieldException missing mandatory field
     * @throws InvalidValueFormatException invalid value format
     * @throws GcqsQuerySystemException gcqs query system exception
     * @throws DeviceException device exception
     */

    public static void VerifyViews(
        Object[][] obFindValue, 
        String strMethodName, 
        String strUserName, 
        String strLanguage, 
        String strCountry, 
        long loUserId, 
        long loProfileId, 
        ResourceBundle resourceBundle, 
        Connection conn) 
        throws CenBusinessRuleException, SQLException, InvalidRequest,
                    InvalidResult, MissingMandatoryFieldException,
                    InvalidValueFormatException, GcqsQuerySystemException,
                    DeviceException
    {

        /** Simulando un objeto arr_Input. */
        Object[][] arr_Input = (Object[][]) null;
        
        // The same array serves as the query arguments and as arr_Input. So a null row both sends
        // the single argument "0" and skips the count check for that result.
        arr_Input = obFindValue;

        callVerifyViews(arr_Input, strMethodName, strUserName, strLanguage, strCountry, 
                        loUserId, loProfileId, resourceBundle, arr_Input, conn);
    }

    /**
     * llama a una o varias vistas mediante gcqs para realizar la verificacion de uno o mas
     * refrescar.
     * 
     * @param  obQueryValue listado de querys
     * @param  strMethodName nombre del metodo
     * @param  strUserName nombre de usuario
     * @param  strLanguage lenguaje
     * @param  strCountry pais
     * @param  loUserId user id
     * @param  loProfileId profile id
     * @param  resourceBundle bundle
     * @param  arr_Input objeto de busqueda
     * @param  conn conexion (no deberia cerrarse en esta funcion)
     * @throws CenBusinessRuleException cen business rule exception
     * @throws SQLException sql exception
     * @throws InvalidRequest invalid request
     * @throws InvalidResult invalid result
     * @throws MissingMandatoryFieldException missing mandatory field
     * @throws InvalidValueFormatException invalid value format
     * @throws GcqsQuerySystemException gcqs query system exception
     * @throws DeviceException device exception
     */

    public static void callVerifyViews(
        Object[][] obQueryValue, 
        String strMethodName, 
        String strUserName, 
        String strLanguage, 
        String strCountry, 
        long loUserId, 
        long loProfileId, 
        ResourceBundle resourceBundle, 
        Object[][] arr_Input, 
        Connection conn) 
        throws CenBusinessRuleException, SQLException, InvalidRequest,
                    InvalidResult, MissingMandatoryFieldException,
                    InvalidValueFormatException, GcqsQuerySystemException,
                    DeviceException
    {
        // obtenemos el numero de querys de la vista.
        int inNumberOfQuerys = obQueryValue.length;
        // valor usado cuando una consulta no trae argumentos.
        String strElementNull = "0";
        
        // objetos genericos del querySystem.
        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        
        // Creando el objeto de query contra el gcqsSystem.
        GcqsQuerySystem            querySystem = null;
        
        vec_ArgumentsValues = new Vector();

        // One argument Vector is built per input row, in row order. The count check below indexes
        // arr_Input by result position, so it relies on results coming back in this same order.
        for (int i = 0; i < inNumberOfQuerys; i++)
        {
            // En esta asignacion se debe cambiar el numero un numero menor en caso de que todos
            // los valores de la matriz lleguen a ser nulos.
            int nElementsQuery = 1;
            
            Vector vec_ArgumentsForQuery = null;

            // Si la posicion obQueryValue[i] viene nula entonces se procede a crear un arreglo
            // con un solo indice ingresandole un 0.
            if (obQueryValue[i] == null)
            {
                // A null row still sends one argument, the text "0", so the query receives an
                // argument list for every position.
                vec_ArgumentsForQuery = new Vector(nElementsQuery);
                vec_ArgumentsForQuery.addElement(strElementNull);
            }
            else
            {
                nElementsQuery = obQueryValue[i].length;
                vec_ArgumentsForQuery = new Vector(nElementsQuery);
                
                for (int j = 0; j < nElementsQuery; j++)
                {
                    // Each argument is sent as its toString(). A null element inside a non-null
                    // row throws NullPointerException before any query runs.
                    vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
                }
            }
            
            vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
        }

        try
        {

            // All queries go in one GcqsQuerySystem call. Each element of getResults is a Vector
            // with the query name at index 0 and its ResultSet at index 1.
            querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, 
                                                strUserName, loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vec_Results = querySystem.getResults();
            
            // The loop runs over every returned result, not over the input rows. This matters when
            // their counts differ.
            for (int i = 0; i < vec_Results.size(); i++)
            {
                Vector vec_Aux =  (Vector) vec_Results.elementAt(i);
                // Parametro 0 del vector de vectores es el titulo de la consulta.
                String strQueryName = (String) vec_Aux.elementAt(0);
                // Obteniendo el resultado.
                ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
                
                // Only the first row is read, and the return of next() is not tested. The view is
                // expected to return exactly one row that holds the count column.
                rs.next();
                
                // The default of 1 means a query whose arr_Input row is null always passes without
                // its count being read. Only rows given with values are checked against zero.
                long loContador = 1;
                if (arr_Input[i] != null){
                    loContador = rs.getLong(CenManShared.getManVerifyCount());
                }
                // The first query with a zero count stops the loop and throws code -100 with the
                // ErrorRefreshData text as both messages. Later results are not checked.
                if (loContador == 0)
                {
                    // Lanza Business Rule Exception.
                    throw new CenBusinessRuleException(-100,
                                                            resourceBundle.getString("ErrorRefreshData"),
                                                            resourceBundle.getString("ErrorRefreshData"));
                }
            }
        }
        catch (GcqsQuerySystemException gsqe)
        {
            // lanzamos la excepcion
            throw gsqe;
        }
        finally
        {
            // Statements are closed on both success and failure. The connection is left open and
            // stays with the caller.
            querySystem.closeStatements();
        }
    }
    
    /**
     * realiza una llamada a una vista y retorna un vector por cada elemento consultado.
     * 
     * @param   obQueryValue        Listado de querys a consultar.
     * @param   strMethodName       Nombre del metodo.
     * @param   strUserName         Nombre de usuario.
     * @param   strLanguage         Lenguaje de sesion.
     * @param   strCountry          Pais de la compañia.
     * @param   loUserId            User id.
     * @param   loProfileId         Profile id.
     * @param   resourceBundle      Resource bundle.
     * @param   conn                conexion.
     * @throws SQLException sql exception
     * @throws InvalidRequest invalid request
     * @throws GcqsQuerySystemException gcqs query system exception
     */
    public static java.util.Vector callQuerySystem(        
        Object[][] obQueryValue, 
        String strMethodName, 
        String strUserName, 
        String strLanguage, 
        String strCountry, 
        long loUserId, 
        long loProfileId, 
        java.util.ResourceBundle resourceBundle, 
        java.sql.Connection conn) 
        throws SQLException,
                     isf.servlets.InvalidRequest,
                     isf.util.GcqsQuerySystemException
    {
        // argumento de tipo arreglo de String, cuando el valor lo es.
        String[] obj = null;

        // obtenemos el numero de querys de la vista.
        int inNumberOfQuerys = obQueryValue.length;
        // valor usado cuando una consulta no trae argumentos.
        String strElementNull = "0";
        
        // objetos genericos del querySystem.
        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        // Para manejar una matriz de resultados.
        Vector vec_Matriz = null;
        
        // Creando el objeto de query contra el gcqsSystem.
        GcqsQuerySystem            querySystem = null;

        try
        {
            vec_ArgumentsValues = new Vector();

            for (int i = 0; i < inNumberOfQuerys; i++)
            {
                // En esta asignacion se debe cambiar el numero un numero menor en caso de que todos
                // los valores de la matriz lleguen a ser nulos.
                int nElementsQuery = 1;
                
                Vector vec_ArgumentsForQuery = null;

                // Si la posicion obQueryValue[i] viene nula entonces se procede a crear un arreglo
                // con un solo indice ingresandole un 0.
                if (obQueryValue[i] == null)
                {
                    // The null-row rule matches callVerifyViews: one argument, the text "0".
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    vec_ArgumentsForQuery.addElement(strElementNull);
                }
                else
                {
                    nElementsQuery = obQueryValue[i].length;
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    
                    for (int j = 0; j < nElementsQuery; j++)
                    {
                        try
                        {
                            // An element that is a String[] is passed as the array itself, as one
                            // multi-valued argument; anything else fails the cast and is passed as
                            // its toString(). The ClassCastException serves as the type test. A
                            // null element passes the cast, so it is added as a null entry rather
                            // than throwing.
                            obj = (String[]) ((String[]) obQueryValue[i][j]);
                            vec_ArgumentsForQuery.addElement(obj);
                        }
                        catch (ClassCastException cce)
                        {
                            vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
                        }
                    }
                }
                
                vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
            }

            querySystem = 
                    new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, 
                                        loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vec_Results = querySystem.getResults();
            
            int int_vecResultsSize = vec_Results.size();
            // The result has one entry per ResultSet, in the order getResults returns them. Each
            // entry is a Vector of Object[] rows, with JDBC column j stored at index j-1. For
            // example, a view with 2 rows of 3 columns gives one Vector holding two Object[3].
            vec_Matriz = new Vector(int_vecResultsSize);
            for (int i = 0; i < int_vecResultsSize; i++)
            {
                Vector vec_Aux =  (Vector) vec_Results.elementAt(i);
                
                // Obteniendo el resultado.
                ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
                
                Vector vec_rowData = new Vector();
                
                ResultSetMetaData rsmd = rs.getMetaData();
                int int_nColumn =  rsmd.getColumnCount();
                Object[] obj_row = new Object[int_nColumn];
                
                while (rs.next()) 
                {
                    // A fresh array is needed for every row because the Vector stores the
                    // reference. Reusing one array would leave every stored row equal to the last
                    // one read.
                    obj_row = new Object[int_nColumn];
                    
                    for (int j = 1; j <= int_nColumn; j++) 
                    {
                        obj_row[j-1] = rs.getObject(j);
                    }
                    vec_rowData.addElement(obj_row);
                }
                vec_Matriz.addElement(vec_rowData);
            }
        }
        catch (SQLException sqle)
        {
            // The exceptions are rethrown unchanged; the catch blocks only let the finally close
            // the statements.
            throw sqle;
        }
        catch (GcqsQuerySystemException gqse)
        {
            throw gqse;
        }
        finally
        {
            // This runs before the return, so the rows must already be copied out of the
            // ResultSets. The returned matrix holds plain objects and no ResultSet.
            querySystem.closeStatements();
        }
        
        return vec_Matriz;
    }
    
    /**
     * realiza una llamada a una vista y retorna un vector por cada elemento consultado.
     * 
     * @param   _obQueryValue           Listado de querys a consultar.
     * @param   _strMethodName          Nombre del metodo.
     * @param   _request                Request.
     * @param   _resourceBundle         Resource bundle.
     * @param   _conn                   conexion.
     * @throws SQLException sql exception
     * @throws InvalidRequest invalid request
     * @throws GcqsQuerySystemException gcqs query system exception
     */
    public static Vector callQuerySystem(        
        Object[][] _obQueryValue, 
        String _strMethodName, 
        Request _request,
        ResourceBundle _resourceBundle,
        Connection _conn) 
    throws SQLException, InvalidRequest, GcqsQuerySystemException
    {
        // Se definen las variables a enviar al GcqsQuerySystem.
        String strUserName      = _request.getUser().getName();
        // The user name, language, country, user id and profile id are taken from the request, and
        // the work is delegated to the overload that takes them one by one.
        String strLanguage      = _request.getLanguage().getLanguageCode();
        String strCountry       = _request.getCountry().getCountryCode();
        long   loUserId         = _request.getUser().getId();
        long   loProfileId      = _request.getProfile().getId();
        
        return callQuerySystem(_obQueryValue, _strMethodName, 
                               strUserName, strLanguage, strCountry, loUserId, 
                               loProfileId, _resourceBundle, _conn);
    }
    
    
    /**
     * realiza una llamada a una vista y retorna un vector por cada elemento consultado.
     * 
     * @param obQueryValue dato para la consulta de la vista.
     * @param strMethodName nombre del metodo gcqs.
     * @param conn conexion a la base de datos.
     * @param object execute object.
     * @throws CenBusinessRuleException cen business rule exception
     * @return Vector vector
     */
    public static java.util.Vector callQuerySystem(        
        Object[][] obQueryValue, 
        String strMethodName, 
        ExecuteObject object,
        Connection conn) 
        throws CenBusinessRuleException
    {

        // obtenemos el numero de querys de la vista.
        int inNumberOfQuerys = obQueryValue.length;
        // valor usado cuando una consulta no trae argumentos.
        String strElementNull = "0";
        
        // objetos genericos del querySystem.
        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        // Para manejar una matriz de resultados.
        Vector vec_Matriz = null;
        
        // Creando el objeto de query contra el gcqsSystem.
        GcqsQuerySystem querySystem = null;

        // Any SQLException, InvalidRequest or GcqsQuerySystemException raised in this block is
        // turned into CenBusinessRuleException -100 with the ErrorCallingQuerySystem text. The
        // original exception is not attached.
        try
        {
            // se obtienen los datos para el GcqsQuerySystem.
            String strUserName = object.getRequest().getUser().getName();
            // The session data is read inside the try block, but failures from these getters are
            // not among the exceptions converted below.
            String strLanguage = object.getRequest().getLanguage().getLanguageCode();
            String strCountry = object.getRequest().getCountry().getCountryCode();
            long loUserId = object.getRequest().getUser().getId();
            long loProfileId = object.getRequest().getProfile().getId();

            vec_ArgumentsValues = new Vector();

            for (int i = 0; i < inNumberOfQuerys; i++)
            {
                // En esta asignacion se debe cambiar el numero un numero menor en caso de que todos
                // los valores de la matriz lleguen a ser nulos.
                int nElementsQuery = 1;
                
                Vector vec_ArgumentsForQuery = null;

                // Si la posicion obQueryValue[i] viene nula entonces se procede a crear un arreglo
                // con un solo indice ingresandole un 0.
                if (obQueryValue[i] == null)
                {
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    vec_ArgumentsForQuery.addElement(strElementNull);
                }
                else
                {
                    nElementsQuery = obQueryValue[i].length;
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    
                    for (int j = 0; j < nElementsQuery; j++)
                    {
                        try
                        {
                            String[] obj = (String[]) obQueryValue[i][j];
                            vec_ArgumentsForQuery.addElement(obj); 
                        }
                        catch (ClassCastException cce)
                        {
                            vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
                        }
                    }
                }
                
                vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
            }

            querySystem = 
                    new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, 
                                        loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vec_Results = querySystem.getResults();
            
            int int_vecResultsSize = vec_Results.size();
            vec_Matriz = new Vector(int_vecResultsSize);
            for (int i = 0; i < int_vecResultsSize; i++)
            {
                Vector vec_Aux =  (Vector) vec_Results.elementAt(i);
                
                // Obteniendo el resultado.
                ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
                
                Vector vec_rowData = new Vector();
                
                ResultSetMetaData rsmd = rs.getMetaData();
                int int_nColumn =  rsmd.getColumnCount();
                Object[] obj_row = new Object[int_nColumn];
                
                while (rs.next()) 
                {
                    obj_row = new Object[int_nColumn];
                    
                    for (int j = 1; j <= int_nColumn; j++) 
                    {
                        obj_row[j-1] = rs.getObject(j);
                    }
                    vec_rowData.addElement(obj_row);
                }
                // The Vector of rows is added even when it is empty, so positions in the returned
                // matrix still line up with the results.
                vec_Matriz.addElement(vec_rowData);
            }
        }
        catch (SQLException sqle)
        {
            // Lanza Business Rule Exception.
            throw new CenBusinessRuleException(-100,
                                                    object.getBundleValue("ErrorCallingQuerySystem"),
                                                    object.getBundleValue("ErrorCallingQuerySystem"));
        }
        catch (InvalidRequest ire)
        {
            // Lanza Business Rule Exception.
            throw new CenBusinessRuleException(-100,
                                                    object.getBundleValue("ErrorCallingQuerySystem"),
                                                    object.getBundleValue("ErrorCallingQuerySystem"));
        }
        catch (GcqsQuerySystemException gqse)
        {
            // Lanza Business Rule Exception.
            throw new CenBusinessRuleException(-100,
                                                    object.getBundleValue("ErrorCallingQuerySystem"),
                                                    object.getBundleValue("ErrorCallingQuerySystem"));
        }
        finally
        {
            // A SQLException from closing is also converted. Because it is thrown from finally, it
            // replaces any exception already leaving the try block.
            try 
            {
                querySystem.closeStatements();   
            }
            catch (SQLException sqle)
            {
                // Lanza Business Rule Exception.
                throw new CenBusinessRuleException(-100,
                                                        object.getBundleValue("ErrorCallingQuerySystem"),
                                                        object.getBundleValue("ErrorCallingQuerySystem"));
            }
        }
        
        // The value returned is the matrix built in the try block; every failure path throws
        // instead.
        return vec_Matriz;
    }
    
    /**
     * realiza una llamada a una vista y retorna el contador obtenido.
     * 
     * @param   obFindValue               dato para la consulta de la vista.
     * @param   strMethodName             nombre del metodo gcqs.
     * @param   strUserName               nombre de usuario.
     * @param   strLanguage               lenguaje.
     * @param   strCountry                pais de la compañia.
     * @param   loUserId                  id del usuario.
     * @param   loProfileId               id del perfil.
     * @param   resourceBundle            bundle de mensajes.
     * @param   conn                conexion a la BD, no debe ser cerrada.
     * @throws CenBusinessRuleException cen business rule exception
     * @throws SQLException sql exception
     * @throws InvalidRequest invalid request
     * @throws InvalidResult invalid result
     * @throws MissingMandatoryFieldException missing mandatory field
     * @throws InvalidValueFormatException invalid value format
     * @throws GcqsQuerySystemException gcqs query system exception
     * @throws DeviceException device error
     * 
     * @return long contador de la vista.
     */

    public static long CountVerifyCondition(
        Object obFindValue, 
        String strMethodName, 
        String strUserName, 
        String strLanguage, 
        String strCountry, 
        long loUserId, 
        long loProfileId, 
        ResourceBundle resourceBundle, 
        Connection conn) throws CenBusinessRuleException, SQLException, InvalidRequest,
                    InvalidResult, MissingMandatoryFieldException,
                    InvalidValueFormatException, GcqsQuerySystemException,
                    DeviceException
    {        
        // variable para el valor obtenido de la vista.
        long loContador;
        
        // objetos genericos del querySystem.
        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        
        // Creando el objeto de query contra el gcqsSystem.
        GcqsQuerySystem            querySystem = null;
        

        // numero de argumentos de la consulta.
        int nElementsQuery = 1;
            
        Vector vec_ArgumentsForQuery1 = null;
        
        // se crea un arreglo con un solo indice donde se encuentra el dato para la consulta, 
        // el cual es el argumento.
        vec_ArgumentsForQuery1 = new Vector(nElementsQuery);
        // Exactly one argument is sent, as the toString() of obFindValue. A null value throws
        // NullPointerException before the query is built.
        vec_ArgumentsForQuery1.addElement(obFindValue.toString());
        
        // ingresando el argumento en un vector 2D.
        vec_ArgumentsValues = new Vector();
        vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

        try
        {

            querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, 
                                                strUserName, loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vec_Results = querySystem.getResults();
            // Only the first result is used; any further results from the method are ignored.
            Vector vec_Aux =  (Vector) vec_Results.elementAt(0);
            
            // Obteniendo el resultado.
            ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
                
            rs.next();
                
            // A zero count is returned to the caller here, not thrown as in callVerifyViews. The
            // caller decides what zero means.
            loContador = rs.getLong(CenManShared.getManVerifyCount());
            
        }
        catch (GcqsQuerySystemException gsqe)
        {
            // lanzamos la excepcion
            throw gsqe;
        }
        finally
        {
            querySystem.closeStatements();
        }
        
        return loContador;
    }

    /**
     * verifica si el primer rango de fechas esta contenido en el segundo.
     * 
     * @param   daInt1Inf           fecha minima del primer rango.
     * @param   daInt1Sup           fecha maxima del primer rango.
     * @param   daInt2Inf           fecha minima del segundo rango.
     * @param   daInt2Sup           fecha maxima del segundo rango.
     * @param   resourceBundle      resourcebundle.
     * @throws CenBusinessRuleException cen business rule exception
     * @return boolean
     */
    public static boolean verifyIntervalDates(
        java.sql.Date daInt1Inf, 
        java.sql.Date daInt1Sup, 
        java.sql.Date daInt2Inf, 
        java.sql.Date daInt2Sup, 
        java.util.ResourceBundle resourceBundle) throws CenBusinessRuleException
    {
        /* Ambos extremos del primer intervalo deben estar dentro del segundo
         * intervalo.
         */

        int intDate = compareTwoDates(daInt1Inf, daInt1Sup);
        // Both ends of interval 1 are tested inclusively against interval 2. The order of interval
        // 2 itself is never checked.
        boolean intInf = betweenTwoDates(daInt2Inf, daInt2Sup, daInt1Inf);
        boolean intSup = betweenTwoDates(daInt2Inf, daInt2Sup, daInt1Sup);

        // Equal start and end dates are accepted. With interval 2 = [5, 20], an interval 1 of [10,
        // 20] returns true, [10, 25] returns false, and [20, 10] throws DateInfGreaterDateSup.
        if (intDate <= 0)
        {
            if (intInf && intSup)
            {
                return true;
            }
            return false;
        }
        else
        {
            // Si esto ocurre el rango de Fecha inferior es mayor al superior.
            // Lanza Business Rule Exception.
            throw new CenBusinessRuleException(-100,
                                                    resourceBundle.getString("DateInfGreaterDateSup"),
                                                    resourceBundle.getString("DateInfGreaterDateSup"));
        }
    }

    /**
     * verifica que el objeto leido de la tabla no sea nulo.
     * 
     * @param   obTable       objeto leido de la tabla.
     * @param   resourceBundle      bundle de mensajes.
     * @throws CenBusinessRuleException cen business rule exception
     */
    public static void verifyReadTable(
        Object obTable, java.util.ResourceBundle resourceBundle) throws CenBusinessRuleException
    {
        // Only null is rejected; any non-null object passes, whatever its contents.
        if (null == obTable)
        {
            throw new CenBusinessRuleException(-100,
                                                    resourceBundle.getString("CantFindEntity"),
                                                    resourceBundle.getString("CantFindEntity"));
        }
    }

    /**
     * verifica que el objeto leido de la tabla no sea nulo.
     * 
     * @param   obTable         objeto leido de la tabla.
     * @param   object          execute object
     * @throws CenBusinessRuleException cen business rule exception
     */
    public static void verifyReadTable(Object obTable, ExecuteObject object)
        throws CenBusinessRuleException
    {
        // This is the same check as the ResourceBundle overload, with the message text taken from
        // the ExecuteObject.
        if (null == obTable)
        {
            throw new CenBusinessRuleException(-100,
                                                    object.getBundleValue("CantFindEntity"),
                                                    object.getBundleValue("CantFindEntity"));
        }
    }

    /**
     * compara dos fechan para establecer cual es mayor que la otra.
     * 
     * @param   daIntOne primera fecha.
     * @param   daIntTwo segunda fecha.
     * 
     * @return int int
     */
    public static int compareTwoDates(java.sql.Date daIntOne, java.sql.Date daIntTwo)
    {
        /* Verifica si la fecha daIntOne es mayor (1), menor (-1) o igual (0) a la
         * fecha daIntTwo.
         */
        java.util.Calendar calIntOne = null;
        java.util.Calendar calIntTwo = null;

        // Obtenemos una instancia de la clase Calendar que contiene la fecha y hora de hoy.
        calIntOne = java.util.Calendar.getInstance();
        calIntTwo = java.util.Calendar.getInstance();

        // Establecemos el objeto al date.
        calIntOne.setTime(daIntOne);
        calIntTwo.setTime(daIntTwo);

        // Obtenemos los valores de ambos objetos (Date y Calendar)
        Integer inYearOne = new Integer(calIntOne.get(java.util.Calendar.YEAR));
        Integer inMonthOne =
            new Integer(calIntOne.get(java.util.Calendar.MONTH));
        Integer inDayOne =
            new Integer(calIntOne.get(java.util.Calendar.DATE));

        Integer inYearTwo = new Integer(calIntTwo.get(java.util.Calendar.YEAR));
        Integer inMonthTwo =
            new Integer(calIntTwo.get(java.util.Calendar.MONTH));
        Integer inDayTwo =
            new Integer(calIntTwo.get(java.util.Calendar.DATE));

        int intCompYear = inYearOne.compareTo(inYearTwo);
        int intCompMonth = inMonthOne.compareTo(inMonthTwo);
        int intCompDay = inDayOne.compareTo(inDayTwo);

        // The comparison is lexicographic: year first, then month, then day. The month is only
        // compared, never shown, so its zero-based Calendar value does no harm.
        if (intCompYear > 0)
        {
            return 1;
        }
        else if (intCompYear < 0)
        {
            return -1;
        }
        else if (intCompMonth > 0)
        {
            return 1;
        }
        else if (intCompMonth < 0)
        {
            return -1;
        }
        else if (intCompDay > 0)
        {
            return 1;
        }
        else if (intCompDay < 0)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * verifica sí datVerify esta en un rango comprendido entre daIntInf y daIntSup.
     * 
     * @param   daIntInf  primera fecha del intervalo.
     * @param   daIntSup  segunda fecha del intervalo.
     * @param   datVerify fecha a comprobar.
     * 
     * @return boolean 
     */
    public static boolean betweenTwoDates(java.sql.Date  daIntInf, java.sql.Date  daIntSup, java.sql.Date  datVerify)
    {
        int intIntInf = compareTwoDates(datVerify, daIntInf);
        int intIntSup = compareTwoDates(datVerify, daIntSup);

        // Both ends are inclusive. If daIntInf is later than daIntSup, no date satisfies both
        // tests and the result is always false.
        if ((intIntInf >= 0) && (intIntSup <= 0))
        {
            return true;
        }
        return false;
    }
    
    /**
     * verifica sí el valor de strParametro equivale al valor habilitado para saber si esta
     * instalado o no.
     * 
     * @param   conn   conexion a la BD .
     * @param   bundle resourceBundle.
     * @param   strParametro         Parametro a verificar.
     * 
     * @return boolean true, cuando el parametrizador esta instalado para estrParametro
     * @throws BusinessRuleException bussiness rule exception
     * @throws SQLException sql exception 
     */
    public static boolean checkParametrizationInstalation(Connection conn, ResourceBundle bundle,
                                                          String strParametro) 
    throws SQLException, BusinessRuleException 
    {    
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        // se escapan las comillas simples del parametro para el filtro.
        String strParametroSeguro = strParametro == null ? null : strParametro.replace("'", "''");
   
        // se buscan parametros.
        vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro=\'" + strParametroSeguro + "\'" 
                                                        + " and id_secuencial_empresa=" + 1, null);   
        
        // Exactly one row must match. Zero rows and duplicate rows both raise
        // BusinessRuleException with ErrorParametroNoEsta and -100. The filter always fixes
        // id_secuencial_empresa to 1.
        if(vecParam.size() == 1)
        {
            // se obtiene el parametro.
            pParametrizacionInstalc = 
                    (CenmanParametrizacionInstalc) vecParam.elementAt(0);  
            // se verifica su valor.
            if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                // Only a value equal to CenManShared.getManEnabled() returns true; any other
                // stored value returns false.
                booResult = true;
            }                           
        }
        else
        {
            // The same message text is used whether no row or several rows matched.
            throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"),
                                            -100L);
        }
        
        return booResult;
    }    
}
