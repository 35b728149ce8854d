package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.util.Properties_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

    /**
     * CenMamMethodShared - Clase con métodos comunes para todos los servlets compartidos por las aplicaciones de medida.
     */
public class CenMamMethodShared
    {

    ////////////////////  Métodos comunes a todos los servlets ////////////////////

    /**
     * Método para borrar objetos de base de datos
     * @param con Object Conexión de base de datos
     * @param className Nombre de la clase de los objetos a borrar
     * @param where Condición de búsqueda de los objetos a borrar
     * @throws SQLException Excepción de carga
     * @throws GcgcCorruptedRegisterException Excepción de carga por corrompimiento
     */
        public static void deleteObject(Connection con,String className,String where) throws SQLException, GcgcCorruptedRegisterException
    {
        // className must name a loadable class that declares a static search(Connection, String,
        // String) returning a Vector. It is called with the where condition and an empty third
        // argument. Each element found must declare delete(Connection) in its own runtime class,
        // since getDeclaredMethod skips inherited methods.
        try{
            Class[] searchParamList  = { Class.forName("java.sql.Connection"),Class.forName("java.lang.String"),Class.forName("java.lang.String") } ;
            Class[] deleteParamList = { Class.forName("java.sql.Connection") } ;
            Object[] searchArgList = { con, where, "" } ;
            Object[] deleteArgList = { con } ;

            Method searchMethod = Class.forName(className).getDeclaredMethod("search",searchParamList) ;
            Vector objectList = (Vector)searchMethod.invoke(null,searchArgList) ;
            // Objects are deleted one at a time. A failure stops the loop, and the earlier
            // deletions are left to the connection's transaction handling.
            for(int i=0;i<objectList.size();i++){
                Object persistence = objectList.elementAt(i) ;
                Method deleteMethod = persistence.getClass().getDeclaredMethod("delete",deleteParamList);
                deleteMethod.invoke(persistence,deleteArgList) ;
            }
        }catch(ClassNotFoundException e){
            // Reflection failures surface as SQLException carrying only the message; the cause is
            // not attached.
            throw new SQLException(e.getMessage()) ;
        }catch(NoSuchMethodException e){
            throw new SQLException(e.getMessage()) ;
        }catch(IllegalAccessException e){
            throw new SQLException(e.getMessage()) ;
        }catch(InvocationTargetException e){
            Throwable t = e.getTargetException() ;
            // A corrupted-register error keeps its type; any other exception thrown by search or
            // delete becomes SQLException.
            if(t instanceof GcgcCorruptedRegisterException)
                throw new GcgcCorruptedRegisterException(t.getMessage()) ;
            throw new SQLException(t.getMessage()) ;
        }
    }

    /**
     * Método para borrar objetos de base de datos de todas las clases contenidas en un Vector
     * @param con Object Conexión de base de datos
     * @param objectList Nombres de las clases
     * @param whereCondition Condición de búsqueda de los objetos a borrar
     * @throws SQLException Excepción de carga
     * @throws GcgcCorruptedRegisterException Excepción de carga por corrompimiento
     */
        public static void deleteRelatedObjects(Connection con,Vector objectList,String whereCondition) throws SQLException, GcgcCorruptedRegisterException
    {
        // Classes are processed in vector order with the same condition, and the first failure
        // stops the rest.
        for(int i=0;i<objectList.size();i++)
            deleteObject(con,(String)objectList.elementAt(i),whereCondition) ;
    }


    /**
     * Metodo para ejecutar query system
     * @param obQueryValue Object[][]
     * @param strMethodName String
     * @param strConfNode String
     * @param conn Connection
     * @return Vector con las filas obtenidas por cada query
     * @throws SQLException Error de base de datos
     * @throws GcqsQuerySystemException Error del query system
     */

    public static Vector callQuerySystem(Object[][]  obQueryValue, String strMethodName, String strConfNode, Connection conn)
        throws SQLException, GcqsQuerySystemException
    {
        String[]  obj = null;
        int inNumberOfQuerys = obQueryValue.length;
        String strElementNull = "0";
        String strUserName = Properties_helper.getPropertyFromNode(strConfNode,_USER_NAME);
        String strLanguage = Properties_helper.getPropertyFromNode(strConfNode,_LANGUAGE_CODE);
        String strCountry  = Properties_helper.getPropertyFromNode(strConfNode,_COUNTRY_CODE);
        // userId and dbProfile must be numeric strings, or Long.valueOf throws
        // NumberFormatException.
        long loUserId = Long.valueOf(Properties_helper.getPropertyFromNode(strConfNode,_USER_ID)).longValue();
        long loProfileId = Long.valueOf(Properties_helper.getPropertyFromNode(strConfNode,_PROFILE)).longValue();

        Vector vec_Results = null;
        Vector vec_ArgumentsValues = null;
        GcqsQuerySystem querySystem = null;

        vec_ArgumentsValues = new Vector();

        for(int i=0; i<inNumberOfQuerys; i++){
            int nElementsQuery = 1;
            Vector vec_ArgumentsForQuery = null;
            // A null row still yields one argument, the string "0".
            if(obQueryValue[i] == null){
                vec_ArgumentsForQuery = new Vector(nElementsQuery);
                vec_ArgumentsForQuery.addElement (strElementNull);
            }else{
                nElementsQuery = obQueryValue[i].length;
                vec_ArgumentsForQuery = new Vector(nElementsQuery);
                for(int j=0; j<nElementsQuery; j++){
                    try{
                        // String[] elements are passed as arrays, and anything else goes in as its
                        // toString(). A null element throws NullPointerException in the catch.
                        obj = (String[])(String[])obQueryValue[i][j];
                        vec_ArgumentsForQuery.addElement(obj);
                    }catch(ClassCastException e){
                        vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
                    }
                }
            }
            vec_ArgumentsValues.addElement (vec_ArgumentsForQuery);
        }

        querySystem = new GcqsQuerySystem(strMethodName
                                          ,vec_ArgumentsValues
                                          ,loUserId
                                          ,strUserName
                                          ,loProfileId
                                          ,strLanguage
                                          ,strCountry);
        querySystem.setConnection(conn);
        querySystem.execute();

        //Obtención resultados de las querys y asignación a Vector. Si no hay resultados, Vec_Results contendría un vector sin datos
        vec_Results = querySystem.getResults();

        int int_vecResultsSize = vec_Results.size();
        Vector vec_Matriz = new Vector(int_vecResultsSize);

        for(int i = 0; i<int_vecResultsSize; i++){

                Vector vec_Aux = (Vector)vec_Results.elementAt(i);
                // Each result entry holds its ResultSet at index 1.
                ResultSet rs = (ResultSet)vec_Aux.elementAt(1);

                Vector vec_rowData = new Vector();

                ResultSetMetaData rsmd = rs.getMetaData();
                int int_nColumn=rsmd.getColumnCount();
                Object[] obj_row=new Object[int_nColumn];

                while(rs.next()){
                    // A new array is created for every row, so the rows stored in the vector do
                    // not share storage.
                    obj_row=new Object[int_nColumn];
                    // JDBC columns count from 1, while the array counts from 0.
                    for(int j=1;j<=int_nColumn;j++)  obj_row[j-1]=rs.getObject(j);

                    vec_rowData.addElement (obj_row);
                }
                // Every result adds one entry, which is empty when the query returned no rows.
                vec_Matriz.addElement (vec_rowData);
        }

        // Rows are copied out first because closing the statements closes their ResultSets.
        querySystem.closeStatements();
        return vec_Matriz;
    }

    ///////////////////////  Atributos de la clase /////////////////////////
        private static final String _USER_NAME = "userName" ;
        private static final String _LANGUAGE_CODE = "languageCode" ;
        private static final String _COUNTRY_CODE = "countryCode" ;
        private static final String _USER_ID = "userId" ;
        private static final String _PROFILE = "dbProfile" ;

}
