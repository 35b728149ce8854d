package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query executor that returns the measurements of CENBDM_MEDICION_C
 * aggregated by year, filling the years without data.
 */
public class CENBDM_MEDICIONES_PERIOD_ANUAL_C implements IExecutorMethod {

//Private data
/**
    *  String to save errors when we close the statements and connections
    */
private String strError = null;

/**
    *  Attribute to store current method name.
    *  The method init will set this attribute      */
private String strMethodName = null;

/**
    *  Attribute to store Vector of arguments
    *  The method init will set this attribute
    */
private Vector vArguments = null;

/**
    *  Vector which will store the result sets of the queries
    * in the order they are executed. The return values are stored
    * in result Sets and result Sets are stored in this structure.
    * More details in the getResultSet method    */
private Vector vResultSet = null;

/**
     * Attribute to indicate if set connection has been done or not
    */
private boolean bSetConnection = false;

/**
    *  One JDBC  Prepared Satement  for each query needed
    * depending on the requested query will return a specific
    * Result Set    */
private PreparedStatement ps = null;

/**
    *  Pool of connections reference
    */
private Pool refPool=Pool.getInstance();

//Connections

//One connection for each called database
/**
    *  Connection to dbcenbdi
    */
private Connection conndbcenbdi = null;

/**
    * This method sets the private attributes for future invocations. These
    * attributes will be the executor name and the vector of arguments for the
    * executor.
    *
    * @param strMethod Name of the method group that generated an executor
    * @param vArgumentValues Vector of arguments Vector
    * @param lUserId Identifies the user that is executing the request
    * @param strUserName User name of the user whose user id is lUserId
    * @param lProfileId Identifies the session what is executing the request
    * @param strLanguage Two letter language code from user sen request
    * @param strCountry Two letter country code from user sen request
    */
public void init(String strMethod,Vector vArgumentValues,long lUserId, String strUserName,long lProfileId,
                    String strLanguage,String strCountry) {

           strMethodName=strMethod;
           vArguments=vArgumentValues;

}

public void setConnection(Connection conn){

         if(conn != null) {
        // Returns any pooled connection while bSetConnection is still false. Once it is true,
        // openConnections and closeConnections no longer touch the connection, so the caller owns
        // it. A null argument is ignored.
        closeConnections();//Not necessary to close all connections, just one necessary, but it is simple to do this
           conndbcenbdi=conn;
           bSetConnection = true;
      }//End of if
}//End of setConnection

/**
    * Returns a vector object that contains the configured number of records
    * fetched for each query. Each vector element will be an integer
    * @return Vector with max number of fetched rows for each query
    */
public Vector getMaxNumberOfRecords(){
       Vector vMaxNumberOfRecords = new Vector(1);
              vMaxNumberOfRecords.add(0,new Integer(0));

       return vMaxNumberOfRecords;
}

/**
    * This method returns a result set from the vector of result sets.
    * The vector of result sets only is filled when the executor is executed.
    * The name of the query is used to search its result set. The vector
    * contains one vector per executed query, with the name of the query
    * and the result set.
    * @return result set fetched
    * @exception NameNotFoundException
    */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
       ResultSet rsReturnSet = null;

       // Valid only after a successful execute, since vResultSet is null until then. Element 0
       // holds the query name at index 0 and its ResultSet at index 1.
       if(strQueryName.equals("CENBDM_MEDICIONES_PERIOD_ANUAL_C"))
          rsReturnSet=(ResultSet)(((Vector) vResultSet.get(0)).get(1));
       else //Name not found
           throw new NameNotFoundException(13L,strQueryName);

       return rsReturnSet;//returns the result set
   }

   /**
    * This method executes the executor. The arguments were specified while
    * calling the init method, so they are already added to the executor. For each
    * invoked query a new position in the vector of result sets is
    * generated. This position is loaded with a vector holding
    * the query name and the result set. The result sets must be accessed by
    * the getResultSet method.
    * @exception GcqsQuerySystemException
    */
public boolean execute() throws GcqsQuerySystemException{
           return this.execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

      try {     prepare(nBrowseMode);
                return executeQuerys();
    }catch (GcqsQuerySystemException ex) {
           throw ex;
    }catch (SQLException ex) {
           throw new  GcqsQuerySystemException(-1L,ex.toString());
    }

}

/**
    * This method is equivalent to invoke the init method with all the
    * argments and then invoke the execute method.
    * @exception GcqsQuerySystemException
    */
public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException{
        return this.execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException{
        // Closing first releases the previous statement. Unless the connection came from
        // setConnection, it is also returned to the pool before prepare takes one again.
        try{    closeStatements();//Close de statements
                //Set the attributes before preparing
                strMethodName=strMethod;
                vArguments=vArgumentsParam;
                prepare(nBrowseMode);
                return executeQuerys();
        }catch (GcqsQuerySystemException ex) {
           throw ex;
        }catch (SQLException ex) {
               throw new  GcqsQuerySystemException(-1L,ex.toString());
        }
}

/**
    * The getResult method returns result values from the invoked queries
    * @return vector of result sets
    */
public Vector getResults() {
         return vResultSet;
}

   /**
    * This method closes statements of the queries.
    * @exception SQLException
    */
public void closeStatements()throws SQLException{
          strError = new String();
          boolean bError = false;
          try { if (ps != null) ps.close();
          }catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                            ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
          }

          ps = null;

          if(bError == true || closeConnections() == false)
                throw new SQLException(strError);

   }

//Private methods

/**
    * This method prepares each of the queries by creating a statement.
    * Each query prepared has a group of arguments. The arguments are checked,
    * if failed a GcqsQuerySystemException is thrown.
    * @param nBrowseMode browse mode, not used
    * @exception SQLException
    * @exception GcqsQuerySystemException
    */
private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

       //Open connections if it is necessary (if not permanent connection set first)
       String strQueryPtSQL = null;
       PatternTemplateSQL ptSQL = null;
       boolean bArrayExpected = false;
       Vector vQueryArgument = null;

       // There is one query, so exactly one argument block; it must hold the start year, the end
       // year and a String array of measure codes, in that order.
       if(this.vArguments.size() != 1)
          throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

       if (openConnections() == false)
          throw new SQLException(strError);

       //Now prepare each statement
       vQueryArgument = (Vector) this.vArguments.get(0);
       if(vQueryArgument.size() != 3)
          throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

        // Real rows from CENBDM_MEDICION_C are joined by UNION ALL with one filler row per
        // requested code and year, then grouped by code and year. This makes every year in the
        // range appear for every code, even with no measurements. Example: two codes and years
        // 2019 to 2021 give six result rows. TO_DATE with only a YYYY mask does not fall on
        // January 1, so every year bound goes through TRUNC to 'Year'.
        strQueryPtSQL = "SELECT COD_MEDIDA , " +
  "  MAX( ( SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = MEDIDAS.COD_MEDIDA )) COD_DESC , " +
  "   TRUNC ( FECHA , 'Year' ) FECHA , " +
  "   SUM(VALOR) AS VALOR1 , " +
  "   SUM(FLAG) AS FLAG1 , " +
  "   SUM(OPTIMIST_LOCK) AS OPT1, MAX( ( SELECT COD_ORIGEN FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = MEDIDAS.COD_MEDIDA )) AS COD_ORIGEN " +
  "   FROM ((SELECT COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK, 1 AS MEDREAL FROM CENBDM_MEDICION_C " +
  "   WHERE COD_MEDIDA IN(? ) AND TRUNC ( FECHA , 'Year' ) " +
  "   BETWEEN TRUNC ( TO_DATE (? , 'YYYY' ) , 'Year' ) " +
  "   AND TRUNC ( TO_DATE ( ? , 'YYYY' ), 'Year' ) ) " +
  "   UNION ALL (SELECT cenbdm_medidas.cod_medida, fechas.fecha, fechas.valor, fechas.flag, fechas.optimist_lock, medreal " +
  "  FROM (SELECT ADD_MONTHS(TRUNC ( TO_DATE ( ? , 'YYYY' ), 'Year' ) , (ROWNUM -1)*12) AS fecha " +
  "   , DECODE(ROWNUM, 0, 1000, NULL)AS valor, 0 AS FLAG,0 AS OPTIMIST_LOCK, 0 AS MEDREAL " +
  "  FROM Cenbdt_tabla " +
  "   WHERE    ADD_MONTHS(TRUNC ( TO_DATE ( ? , 'YYYY' ), 'Year' ) , (ROWNUM -1)*12) " +
  "   BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY' ), 'Year' ) " +
  "   AND TRUNC ( TO_DATE ( ? , 'YYYY' ), 'Year' ) ) fechas , cenbdm_medidas " +
  "   WHERE cod_medida IN (? ) " +
  "  )) MEDIDAS " +
  "   GROUP BY COD_MEDIDA, TRUNC ( FECHA , 'Year' )" + "";
       try {
             // In the filler branch each row read from Cenbdt_tabla yields the start year plus
             // (ROWNUM-1)*12 months, so the number of years produced is bounded by that table's
             // row count. ROWNUM starts at 1, so the filler VALOR is always NULL and SUM ignores
             // it. A year with only filler rows returns VALOR1 NULL, FLAG1 0 and OPT1 0.
             ptSQL = new PatternTemplateSQL(strQueryPtSQL);
             // bArrayExpected records which kind of cast is running. A ClassCastException then
             // maps to code 11 when element 2 is not a String array, and to 12 when element 0 or 1
             // is not a String. An empty code array is refused with code 19 because the IN list
             // would have no values.
             bArrayExpected = true;
             //Check that the array is not empty
             if (((String[])vQueryArgument.get(2)).length == 0)
                  throw new  GcqsQuerySystemException(19L,"Empty arrays not allowed");
             //Set argument array
             ptSQL.setArgumentArray(0,(String[])(vQueryArgument.get(2)), 1);
             // Slots 1 to 6 take the year strings: element 0, the start year, fills slots 1, 3, 4
             // and 5; element 1, the end year, fills slots 2 and 6.
             bArrayExpected = false;
             //Set argument value
             ptSQL.setArgument(1,(String)(vQueryArgument.get(0)), 0);
             bArrayExpected = false;
             //Set argument value
             ptSQL.setArgument(2,(String)(vQueryArgument.get(1)), 0);
             bArrayExpected = false;
             //Set argument value
             ptSQL.setArgument(3,(String)(vQueryArgument.get(0)), 0);
             bArrayExpected = false;
             //Set argument value
             ptSQL.setArgument(4,(String)(vQueryArgument.get(0)), 0);
             bArrayExpected = false;
             //Set argument value
             ptSQL.setArgument(5,(String)(vQueryArgument.get(0)), 0);
             bArrayExpected = false;
             //Set argument value
             ptSQL.setArgument(6,(String)(vQueryArgument.get(1)), 0);
             // The filler branch reuses the same code array, so filler rows are produced only for
             // the requested codes.
             bArrayExpected = true;
             //Check that the array is not empty
             if (((String[])vQueryArgument.get(2)).length == 0)
                  throw new  GcqsQuerySystemException(19L,"Empty arrays not allowed");
             //Set argument array
             ptSQL.setArgumentArray(7,(String[])(vQueryArgument.get(2)), 1);

             try {
                    ps = this.conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
                    // Zero means no row limit in JDBC, matching the single 0 returned by
                    // getMaxNumberOfRecords.
                    ps.setMaxRows(0);
             }catch (NotEnoughArgumentsException neaex) {
                  throw new SQLException(neaex.toString());
             }//End of catch
       }catch (ClassCastException ex) {
                 throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, ( bArrayExpected ? "An array value" :
                      "A primitive value") + " was expected");
       }//End of catch
}

private boolean openConnections(){

         boolean bOk = true;

         strError = new String();

         if(bSetConnection != true) {
            try {  if(conndbcenbdi == null) {
              // The pool is asked only when no connection is held, so repeated prepare calls reuse
              // the same pooled connection until closeConnections.
              conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_MEDICIONES_PERIOD_ANUAL_C");
           }//End of if
           }catch (Exception excp) {
                 strError += "Msg=" + excp.getMessage()+ "\r\n";
                 bOk = false;
           }//End of catch
         }//End of if
         return bOk;
}

private boolean closeConnections(){

         boolean bOk = true;

         strError = new String();

         if(bSetConnection != true) {
             try {
              if(conndbcenbdi != null) {
                   refPool.freeConnection("dbcenbdi","CENBDM_MEDICIONES_PERIOD_ANUAL_C",conndbcenbdi);
              }//End of if
             }catch (Exception excp) {
                 strError += "Msg=" + excp.getMessage()+ "\r\n";
                 bOk = false;
             }//End of catch
             // The reference is dropped even when freeConnection fails, so the next
             // openConnections requests a new connection from the pool.
             conndbcenbdi = null;
         }//End of if

         return bOk;

}

private boolean executeQuerys() throws GcqsQuerySystemException{

          Vector vResultSetAux = null;
          Vector vResultSetQuery = null;

          try { //Create vector
                vResultSetAux = new Vector(1);
                      //QUERY1
               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0,"CENBDM_MEDICIONES_PERIOD_ANUAL_C");
               vResultSetQuery.add(1,ps.executeQuery());
               vResultSetAux.add(0,vResultSetQuery);
               //Result Sets Loaded

          }catch (SQLException sqlex) {
                 throw new GcqsQuerySystemException(-1L,sqlex.toString());
          }catch (Exception ex) {
                throw new GcqsQuerySystemException(-2L,ex.toString());
          }//End of catch
          // Assigned only after the query succeeded, so a failed execution leaves the previous
          // results in place.
          vResultSet = vResultSetAux;//Final assignation
          return true;
}

}//End of class
