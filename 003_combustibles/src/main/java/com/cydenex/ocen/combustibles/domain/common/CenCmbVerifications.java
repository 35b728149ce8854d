package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that run several query system calls in one go and copy every result set into
 * plain Vectors of row arrays.
 */
public class CenCmbVerifications {
    /**
    *
    * This method allows to call many query system calls and get a matrix of Vectors with the results.
    *
    * @param obQueryValue The values for every query to be called (matrix of value Objects)
    * @param strMethodName Name of the query system method to call
    * @param strUserName The name of the user.
    * @param strLanguage The default language.
    * @param strCountry The default country.
    * @param loUserId The user Id.
    * @param loProfileId The profile Id.
    * @param resourceBundle The used resourceBundle
    * @param conn The connection to use
    * @return Vector a matrix of results in Vector objects (a vector for each query on the call)
    * @throws SQLException
    * @throws GcqsQuerySystemException
    * @throws InvalidRequest
    */
    public static Vector callQuerySystem(Object[][] obQueryValue,
            String strMethodName,
            String strUserName,
            String strLanguage,
            String strCountry,
            long loUserId,
            long loProfileId,
            ResourceBundle resourceBundle,
            Connection conn) throws SQLException,
           InvalidRequest,
           GcqsQuerySystemException {

        // Builds one argument Vector per query, runs them all in one call, then copies each result
        // set into a Vector of Object[] rows.
        String[] obj = null;
        // A null entry in the query matrix is sent as this single argument, so that query still
        // gets an argument Vector.
        String strElementNull = "0";
        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        Vector vec_Matriz = null;
        GcqsQuerySystem querySystem = null;

        vec_ArgumentsValues = new Vector();
        try {
            int inNumberOfQuerys = obQueryValue.length;
            for (int i = 0; i < inNumberOfQuerys; i++) {
                int nElementsQuery = 1;
                Vector vec_ArgumentsForQuery = null;
                // A null row still adds an argument Vector, so the argument list keeps one entry
                // per query and the results stay in query order.
                if (obQueryValue[i] == null) {
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    vec_ArgumentsForQuery.addElement(strElementNull);
                } else {
                    nElementsQuery = obQueryValue[i].length;
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    for (int j = 0; j < nElementsQuery; j++) {
                        try {
                            // A String[] element is passed on as an array argument, and any other
                            // element is passed as its toString(). A null element casts without
                            // error and is added as null.
                            obj = (String[])(String[])obQueryValue[i][j];
                            vec_ArgumentsForQuery.addElement(obj);
                        } catch (ClassCastException e) {
                            vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
                        }
                    }
                }
                vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
            }
            // The query system is built only after every query's arguments are collected.
            querySystem =
                    new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage,
                                        strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vec_Results = querySystem.getResults();
            int int_vecResultsSize = vec_Results.size();
            vec_Matriz = new Vector(int_vecResultsSize);
            for (int i = 0; i < int_vecResultsSize; i++) {
                Vector vec_Aux = (Vector)vec_Results.elementAt(i);
                // Each result entry is a Vector whose element at index 1 holds the ResultSet for
                // that query.
                ResultSet rs = (ResultSet)vec_Aux.elementAt(1);
                Vector vec_rowData = new Vector();
                ResultSetMetaData rsmd = rs.getMetaData();
                int int_nColumn = rsmd.getColumnCount();
                Object[] obj_row = new Object[int_nColumn];
                while (rs.next()) {
                    // A new array is needed for each row because the Vector keeps the reference.
                    // Reusing one array would make every stored row show the last row read.
                    obj_row = new Object[int_nColumn];
                    // JDBC columns are numbered from 1, so column j goes into slot j - 1.
                    for (int j = 1; j <= int_nColumn; j++) {
                        obj_row[j - 1] = rs.getObject(j);
                    }
                    vec_rowData.addElement(obj_row);
                }
                // A query with no rows still adds an empty Vector, so result index i always
                // matches query i.
                vec_Matriz.addElement(vec_rowData);
            }
        } catch (SQLException ex) {
            throw ex;
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } finally {
            // Rows are copied before the statements are closed, because closing a JDBC statement
            // also closes its ResultSet. Closing here in finally also releases the statements when
            // a call fails.
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
            } catch (SQLException ex) {
                throw ex;
            }
        }
        return vec_Matriz;

    }


    /**
    *
    * This method allows to call many query system calls and get a matrix of Vectors with the results.
    *
    * @param obQueryValue The values for every query to be called
    * @param strMethodName Name of the query system method to call
    * @param strUserName The name of the user.
    * @param strLanguage The default language.
    * @param strCountry The default country.
    * @param loUserId The user Id.
    * @param loProfileId The profile Id.
    * @param resourceBundle The used resourceBundle
    * @param conn The connection to use
    * @return Vector a matrix of results in Vector objects (a vector for each query on the call)
    * @throws SQLException
    * @throws GcqsQuerySystemException
    * @throws InvalidRequest
    */
    public static Vector callQuerySystem(Object[] obQueryValue,
            String strMethodName,
            String strUserName,
            String strLanguage,
            String strCountry,
            long loUserId,
            long loProfileId,
            ResourceBundle resourceBundle,
            Connection conn) throws SQLException,
           InvalidRequest,
           GcqsQuerySystemException {

        // Same as the Object[][] overload, but each non-null element of obQueryValue must itself
        // be an Object[] holding that query's values.
        String[] obj = null;
        String strElementNull = "0";
        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        Vector vec_Matriz = null;
        GcqsQuerySystem querySystem = null;

        vec_ArgumentsValues = new Vector();
        try {
            int inNumberOfQuerys = obQueryValue.length;
            for (int i = 0; i < inNumberOfQuerys; i++) {
                int nElementsQuery = 1;
                Vector vec_ArgumentsForQuery = null;
                if (obQueryValue[i] == null) {
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    vec_ArgumentsForQuery.addElement(strElementNull);
                } else {
                    // The element is cast to Object[] here. This cast sits outside the inner try,
                    // so its ClassCastException is not turned into a toString() argument.
                    nElementsQuery = ((Object[])obQueryValue[i]).length;
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    for (int j = 0; j < nElementsQuery; j++) {
                        try {
                            // A String[] value goes in as an array argument, and any other value
                            // goes in as its toString().
                            obj = (String[])((Object[])obQueryValue[i])[j];
                            vec_ArgumentsForQuery.addElement(obj);
                        } catch (ClassCastException e) {
                            vec_ArgumentsForQuery.addElement(((Object[])obQueryValue[i])[j].toString());
                        }
                    }
                }
                vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
            }
            querySystem =
                    new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage,
                                        strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vec_Results = querySystem.getResults();
            int int_vecResultsSize = vec_Results.size();
            vec_Matriz = new Vector(int_vecResultsSize);
            for (int i = 0; i < int_vecResultsSize; i++) {
                Vector vec_Aux = (Vector)vec_Results.elementAt(i);
                ResultSet rs = (ResultSet)vec_Aux.elementAt(1);
                Vector vec_rowData = new Vector();
                ResultSetMetaData rsmd = rs.getMetaData();
                int int_nColumn = rsmd.getColumnCount();
                Object[] obj_row = new Object[int_nColumn];
                while (rs.next()) {
                    obj_row = new Object[int_nColumn];
                    for (int j = 1; j <= int_nColumn; j++) {
                        obj_row[j - 1] = rs.getObject(j);
                    }
                    vec_rowData.addElement(obj_row);
                }
                vec_Matriz.addElement(vec_rowData);
            }
        } catch (SQLException ex) {
            throw ex;
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } finally {
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
            } catch (SQLException ex) {
                throw ex;
            }
        }
        return vec_Matriz;
    }


    /**
    *
    * This method allows to call many query system calls and get a matrix of Vectors with the results.
    *
    * @param _obQueryValue The values for every query
    * @param _strMethodName Name of the query system method to call
    * @param _request Request object supplying the user, profile, language and country
    * @param _resourceBundle the resource bundle
    * @param _conn The connection set
    * @return Vector a matrix of results in Vector objects (a vector for each query on the call)
    * @throws SQLException
    * @throws GcqsQuerySystemException
    * @throws InvalidRequest
    */
    public static Vector callQuerySystem(Object[][] _obQueryValue,
            String _strMethodName,
            Request _request,
            ResourceBundle _resourceBundle,
            Connection _conn) throws SQLException,
           InvalidRequest,
           GcqsQuerySystemException {
        //User data for the query system.
        String strUserName = _request.getUser().getName();
        String strLanguage = _request.getLanguage().getLanguageCode();
        String strCountry = _request.getCountry().getCountryCode();
        long loUserId = _request.getUser().getId();
        long loProfileId = _request.getProfile().getId();

        // Reads user, profile, language and country from the request, then delegates. The resource
        // bundle is passed on unchanged.
        return callQuerySystem(_obQueryValue,
                               _strMethodName,
                               strUserName,
                               strLanguage,
                               strCountry,
                               loUserId,
                               loProfileId,
                               _resourceBundle,
                               _conn);
    }


    /**
     * This method allows to call many query system calls and get a matrix of Vectors with the results.
     *
     * @param obQueryValue <code>Object[][]</code> The values for every query
     * @param strMethodName <code>String</code> Name of the query system method to call
     * @param object <code>ExecuteObject</code> Object supplying the request data and the bundle messages
     * @param conn <code>Connection</code> The connection set
     * @return <code>Vector</code> a matrix of results in Vector objects (a vector for each query on the call)
     * @throws CenBusinessRuleException
     */
    public static Vector callQuerySystem(Object[][] obQueryValue,
            String strMethodName,
            ExecuteObject object,
            Connection conn) throws CenBusinessRuleException {
        // Same flow as the other overloads, but request data comes from the ExecuteObject. Every
        // SQL, request or query system failure becomes a CenBusinessRuleException with
        // ERROR_BUSSINES_CODE and the "ErrorCallingQuerySystem" bundle text.
        String[] obj = null;
        // Read before the try block, so a null obQueryValue throws NullPointerException rather
        // than CenBusinessRuleException.
        int inNumberOfQuerys = obQueryValue.length;
        String strElementNull = "0";
        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        Vector vec_Matriz = null;
        GcqsQuerySystem querySystem = null;
        String strUserName;
        String strLanguage;
        String strCountry;
        long loUserId;
        long loProfileId;
        vec_ArgumentsValues = new Vector();

        try {
            // Request data is read inside the try block, so an InvalidRequest raised here is
            // reported like any other query system failure.
            strUserName = object.getRequest().getUser().getName();
            strLanguage = object.getRequest().getLanguage().getLanguageCode();
            strCountry = object.getRequest().getCountry().getCountryCode();
            loUserId = object.getRequest().getUser().getId();
            loProfileId = object.getRequest().getProfile().getId();

            for (int i = 0; i < inNumberOfQuerys; i++) {
                int nElementsQuery = 1;
                Vector vec_ArgumentsForQuery = null;
                if (obQueryValue[i] == null) {
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    vec_ArgumentsForQuery.addElement(strElementNull);
                } else {
                    nElementsQuery = obQueryValue[i].length;
                    vec_ArgumentsForQuery = new Vector(nElementsQuery);
                    for (int j = 0; j < nElementsQuery; j++) {
                        try {
                            obj = (String[])(String[])obQueryValue[i][j];
                            vec_ArgumentsForQuery.addElement(obj);
                        } catch (ClassCastException e) {
                            vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
                        }
                    }
                }
                vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
            }
            querySystem =
                    new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage,
                                        strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vec_Results = querySystem.getResults();
            int int_vecResultsSize = vec_Results.size();
            vec_Matriz = new Vector(int_vecResultsSize);
            for (int i = 0; i < int_vecResultsSize; i++) {
                Vector vec_Aux = (Vector)vec_Results.elementAt(i);
                ResultSet rs = (ResultSet)vec_Aux.elementAt(1);
                Vector vec_rowData = new Vector();
                ResultSetMetaData rsmd = rs.getMetaData();
                int int_nColumn = rsmd.getColumnCount();
                Object[] obj_row = new Object[int_nColumn];
                while (rs.next()) {
                    obj_row = new Object[int_nColumn];
                    for (int j = 1; j <= int_nColumn; j++) {
                        obj_row[j - 1] = rs.getObject(j);
                    }
                    vec_rowData.addElement(obj_row);
                }
                vec_Matriz.addElement(vec_rowData);
            }
        } catch (SQLException e) {
            // The same bundle text is used for both message arguments, whatever the cause.
            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,
                                               object.getBundleValue("ErrorCallingQuerySystem"),
                                               object.getBundleValue("ErrorCallingQuerySystem"));
        } catch (InvalidRequest e) {
            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,
                                               object.getBundleValue("ErrorCallingQuerySystem"),
                                               object.getBundleValue("ErrorCallingQuerySystem"));
        } catch (GcqsQuerySystemException e) {
            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,
                                               object.getBundleValue("ErrorCallingQuerySystem"),
                                               object.getBundleValue("ErrorCallingQuerySystem"));
        } finally {
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
            } catch (SQLException ex) {
                // A failure while closing statements maps to the same code and message as a
                // failure during the call.
                throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,
                                                   object.getBundleValue("ErrorCallingQuerySystem"),
                                                   object.getBundleValue("ErrorCallingQuerySystem"));

            }
        }
        return vec_Matriz;
    }

    /**
     * Error code given to every CenBusinessRuleException raised by the ExecuteObject overload.
     */
    public static final int ERROR_BUSSINES_CODE=-100;

}
