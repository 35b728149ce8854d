package com.cydenex.ocen.bdi.adm.helper;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Helper methods for looking up table codes, table descriptions and column names
 * 
 */
public final class CenBdiDecofDependCtHelper {
     /** index where the column names are in the resultset*/ 
     private static final int _COLUMN_NAME=4;  
     /* variables for executing query system */
     private static final int _FIRST_RESULT = 0;
     /**
      * Query-system results are a list of entries; the first entry is itself a list whose element
      * at position 1 holds the ResultSet.
      */
     private static final int _QUERY_RESULT_POS = 1;
     /**
      * Initial capacity only; the vectors and the column list still grow past ten elements.
      */
     private static final int _MIN_VECTOR_SIZE = 10;
     private static final String _METHOD_GET_TABLENAME = "CENBDI_MET_FILTERS_GET_TABLENAME_BY_COD";
     private static final String _METHOD_GET_TABLECODE = "CENBDI_MET_FILTERS_GET_TABLECODE_BY_NAME";
     /**
      * Column labels read from the query results; getColumnNames also leaves out columns with
      * these names, compared in lower case.
      */
     private static final String _DESCRIPTION = "descripcion";
     private static final String _CODE = "codigo";
   /**
     * Get the description table by the table's code
     * @param  object ExecuteObject object with the Session and Connection objects
     * @param cod_tabla table's code parameter
     * @return table's description
     * @throws CenBusinessRuleException  
     * @throws GcqsQuerySystemException 
     * @throws SQLException 
     */
    public static String getTableNameByCod(ExecuteObject object, String cod_tabla) throws CenBusinessRuleException, 
    GcqsQuerySystemException, SQLException 
    {
      Session session = object.getSession();
      // Takes user, profile, language and country from the session and delegates; the overload
      // below can also be called with a bare Connection.
      return getTableNameByCod(object.getConnection(),
                               session.getUser().getId(),
                               session.getUser().getName(),
                               session.getProfile().getId(),
                               session.getLanguage().getLanguageCode(),
                               session.getCountry().getCountryCode(),
                               cod_tabla);
    }
    /**
     * Get the description table by the table's code
     * @param  conn Connection database connection
     * @param userId user identifier
     * @param userName user name
     * @param profileId profile identifier
     * @param language language code
     * @param country country code
     * @param cod_tabla table's code parameter
     * @return table's description 
     * @throws GcqsQuerySystemException 
     * @throws SQLException 
     */
   public static String getTableNameByCod(Connection conn,
                                          long userId,
                                          String userName,
                                          long profileId,
                                          String language,
                                          String country,
                                          String cod_tabla) 
   throws GcqsQuerySystemException, SQLException
   {
     String retval = null; 
     Vector vArg = null;
     Vector vArguments = null;
     GcqsQuerySystem querySystem = null;
     Vector qs_results = null;
     List v_results = null;
     ResultSet resultSet = null;
     
   
    vArg = new Vector(_MIN_VECTOR_SIZE);
    vArguments= new Vector(_MIN_VECTOR_SIZE);
    // The query takes a list of argument rows; this builds one row holding only the table code.
    vArg.add(cod_tabla);
    vArguments.add(vArg);
    Log.getInstance().trace("Calling QS, method " + _METHOD_GET_TABLENAME);
    querySystem = new GcqsQuerySystem(_METHOD_GET_TABLENAME,
                                      vArguments,
                                      userId,
                                      userName,
                                      profileId,
                                      language,
                                      country);
                                      
     // The query runs on the caller's connection, which is not closed here.
     querySystem.setConnection(conn);
     querySystem.execute();
     qs_results = querySystem.getResults();
     
     // Null results give a null return. A non-null result must hold at least one entry with a
     // ResultSet at position 1, or the casts and get calls fail.
     if (qs_results != null)
     {
        v_results = (List)qs_results.get(_FIRST_RESULT);
        resultSet = (ResultSet)v_results.get(_QUERY_RESULT_POS);
        // Every row is read and the last one wins; with no rows the method returns null.
        while (resultSet.next())
        {
           retval = resultSet.getString(_DESCRIPTION);
        }
        resultSet.close();
     }
     return retval;
  }
   
   /**
     * Get the table's code  
     * @param object ExecuteObject with the Session and Connection objects
     * @param nom_tabla table's description
     * @return table's code  
     * @throws CenBusinessRuleException
     * @throws GcqsQuerySystemException 
     * @throws SQLException
    */
    public static String getTableCodeByName(ExecuteObject object,
                                                          String nom_tabla)
   throws CenBusinessRuleException, GcqsQuerySystemException, SQLException 
   {
      Session session = object.getSession();
      // Language and country are passed as toString() here, not as getLanguageCode() and
      // getCountryCode() as in getTableNameByCod.
      return getTableCodeByName(object.getConnection(),
                                session.getUser().getId(),
                                session.getUser().getName(),
                                session.getProfile().getId(),
                                session.getLanguage().toString(),
                                session.getCountry().toString(),
                                nom_tabla);
    }
    
    /**
     * Get the table's code  
     * @param conn Connection database connection
     * @param userId user identifier
     * @param userName user name
     * @param profileId profile identifier
     * @param language language code
     * @param country country code
     * @param nom_tabla table's description
     * @return table's code  
     * @throws GcqsQuerySystemException 
     * @throws SQLException 
     */
  public static String getTableCodeByName(Connection conn,
                                          long userId,
                                          String userName,
                                          long profileId,
                                          String language,
                                          String country,
                                          String nom_tabla) 
  throws GcqsQuerySystemException, SQLException
  {
    String retval = null; 
    Vector vArg = null;
    Vector vArguments = null;
    GcqsQuerySystem querySystem = null;
    Vector qs_results = null;
    List v_results = null;
    ResultSet resultSet = null;
   
   
   vArg = new Vector(_MIN_VECTOR_SIZE);
   vArguments= new Vector(_MIN_VECTOR_SIZE);
   // One argument row holding only the table name.
   vArg.add(nom_tabla);
   vArguments.add(vArg);
   Log.getInstance().trace("Calling QS, method " + _METHOD_GET_TABLECODE);
   querySystem = new GcqsQuerySystem(_METHOD_GET_TABLECODE,
                                     vArguments,
                                     userId,
                                     userName,
                                     profileId,
                                     language,
                                     country);
                                     
    querySystem.setConnection(conn);
    querySystem.execute();
    qs_results = querySystem.getResults();
    
    if (qs_results != null)
    {
       v_results = (List)qs_results.get(_FIRST_RESULT);
       resultSet = (ResultSet)v_results.get(_QUERY_RESULT_POS);
       // The last matching row wins; no rows gives null.
       while (resultSet.next())
       {
          retval = resultSet.getString(_CODE);
       }
       resultSet.close();
    }
    return retval;
  }
  /**
   *  Get the table's column names, except the description and code columns
   * @param object ExecuteObject with the Session and Connection objects
   * @param tableName table's name
   * @throws SQLException 
   * @throws CenBusinessRuleException 
   * @return List 
   */
  public static List getColumnNames(ExecuteObject object, String tableName)
  throws SQLException, CenBusinessRuleException
  {
      DatabaseMetaData dbmd=null;
      ResultSet rsColumns=null;
      List retval= new ArrayList(_MIN_VECTOR_SIZE);
      String colName=null;
      // A null table name skips the metadata call and returns an empty list.
      if(tableName!=null)
      {
         dbmd= object.getConnection().getMetaData();
         // Per JDBC, an empty catalog matches tables without a catalog and a null schema pattern
         // does not narrow the search; tableName is a pattern, so _ and % act as wildcards.
         rsColumns= dbmd.getColumns("",null,tableName,null);
         if(rsColumns!=null)
         {
            while(rsColumns.next())
            {
               // Column 4 of the getColumns result is COLUMN_NAME.
               colName=(String)rsColumns.getObject(_COLUMN_NAME);
               // Compared in lower case, so DESCRIPCION or Codigo are left out as well.
               if(colName!=null && !_DESCRIPTION.equals(colName.toLowerCase())
                                && !_CODE.equals(colName.toLowerCase()))
               {
                  retval.add(colName);
               }
            }
         }
      }
      // Closed only when getColumns was called and returned a result set.
      if(rsColumns!=null)
      {
         rsColumns.close();
      }
      return retval;
  }

}
