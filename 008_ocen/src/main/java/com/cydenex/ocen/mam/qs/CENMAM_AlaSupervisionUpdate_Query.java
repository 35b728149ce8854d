package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * For one alarm, runs one query that returns each measure the alarm depends on, together with the
 * alarm's accumulated value at its latest dated entry. The argument block holds three numeric
 * strings: [0] the cycle, [1] a flag that drops the cycle filter when it is 1, and [2] the alarm
 * id. The connection comes from the pool under "dbcenmam" unless one is handed in through
 * setConnection, in which case it is never freed or closed here.
 */
public class CENMAM_AlaSupervisionUpdate_Query implements IExecutorMethod  {


          //==========================================================================
          //========================= VALORES DE ALARMA PARA REC =====================
          //==========================================================================
          //CONSULTA: OBTIENE LOS VALORES DE ALARMA PARA PROCESO DE REC, TOMANDO
          //          LA ÚLTIMA FECHA CON VALOR ACUMULADO DE LA ALARMA
	  //==========================================================================



          /**
           * Member that stores an accumulated error message
           */
          private String strError = null;

          /**
           * Member that stores the method name
           */
          private String strMethodName = null;

          /**
           * Member that stores the vector of arguments of the querys
           */
          private Vector vArguments = null;

          /**
           * Member that stores the vector of result sets of the querys
           */
          private Vector vResultSet = null;

          /**
           * Member that controls if the connection was given
           */
          private boolean bSetConnection = false;

          /**
           * Member that stores the prepared statements
           */
          private PreparedStatement ps0 = null;

          /**
           * A reference object to the connections pool
           */
          private Pool refPool = Pool.getInstance();

          /**
           * A reference to the connection of this method
           */
          private java.sql.Connection conndbcenmam = null;

          /**
           * Default Constructor
           */
          public CENMAM_AlaSupervisionUpdate_Query ()
          {
          }




          /**
           * This method stores the method name and the argument values
           * @param strMethod	The name of method
           * @param vArgumentValues Argument values
           * @param lUserId The Id of the query user
           * @param strUserName The name of the query user
           * @param lProfileId The profile Id of the query user
           * @param strLanguage The language of the query user
           * @param strCountry The country of the query user
           */
          public void init(
                           String strMethod,
                           Vector vArgumentValues,
                           long lUserId,
                           String strUserName,
                           long lProfileId,
                           String strLanguage,
                           String strCountry)
          {

                  strMethodName = strMethod;
                  // vArguments must hold exactly one block of three Strings. Nothing is checked
                  // until execute runs.
                  vArguments = vArgumentValues;

          }// end of init




          /**
           * Use this method to give a connection previusly obtained
           * @param conn A JDBC connection
           */
          public void setConnection(java.sql.Connection conn )
          {

                  if ( conn != null )
                  {
                          // Order matters. closeConnections runs while bSetConnection is still
                          // false, so any pooled connection held so far goes back to the pool
                          // first. A null conn is ignored.
                          closeConnections();
                          conndbcenmam = conn;
                          // From here on closeConnections neither frees nor clears conndbcenmam,
                          // so closing it is left to the caller.
                          bSetConnection = true;
                  }

          }// end of setConnection




          /**
           * This method returns a vector with all maximum number of records of all querys of this method.
	   * The order of vector is the order which querys are defined.
           * @return     A Vector with the maximum number of records of all querys
           */
          public Vector getMaxNumberOfRecords()
          {

                  Vector vMaxNumberOfRecords    = new Vector(1);

                  // MAXIMUM NUMBER OF RECORDS
                  // -------------------------
                      vMaxNumberOfRecords.add(0,new Integer(0));	// QUERY:  CENMAM_ALA_SUPERVISION_RECALC_QUERY


                  // There is one entry per query, in query order. 0 means no row limit, as in
                  // setMaxRows.
                  return vMaxNumberOfRecords;

          }// end of getMaxNumberOfRecords




          /**
           * This method returns a result set using his name
           * @param strQueryName    The query name
           * @return  A result set that link with a query
           * @exception NameNotFoundException If the name does not exists
           */
          public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
          {
                  // Query  1: CENMAM_ALA_SUPERVISION_RECALC_QUERY
                  if ( strQueryName.equals("CENMAM_ALA_SUPERVISION_RECALC_QUERY") )
                  {
                        // Only this exact, case-sensitive name is known. It differs from the class
                        // name, so callers must use this string. Before a successful execute
                        // vResultSet is null and this throws NullPointerException. The ResultSet
                        // is no longer usable once closeStatements closes ps0.
                        return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
                  }

                  //EXCEPTION
                  throw new NameNotFoundException(13L,strQueryName);

          }// end of getResultSet




          /**
           * Executes the method with the arguments given at init
           * @return          Success/Failure
           * @exception GcqsQuerySystemException Any error
           */
          public boolean execute() throws GcqsQuerySystemException
          {

                  return execute( ResultSet.TYPE_FORWARD_ONLY );

          }// end of execute




          /**
           * Executes the method with the arguments given at init
           * @param nBrowseMode	The type of result set
           * @return          Success/Failure
           * @exception GcqsQuerySystemException Any error
           */
          public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
          {

                  // Uses the arguments stored by init. An SQLException becomes code -1. If init
                  // was never called, the NullPointerException from prepare is not wrapped.
                  try
                  {
                          //
                          // Prepare the querys and connections
                          //
                          prepare(nBrowseMode);
                          //
                          // Execute the querys
                          //
                          return executeQuerys();

                  }
                  catch (GcqsQuerySystemException ex)
                  {
                          throw ex;
                  }
                  catch (java.sql.SQLException ex)
                  {
                          throw new GcqsQuerySystemException(-1L,ex.toString());
                  }

          }// end of execute




          /**
           * Executes the method with the given arguments at the argument of this method
           * @param strMethod         The query id
           * @param vArgumentsParam   = The query arguments
           * @return          Success/Failure
           * @exception GcqsQuerySystemException Any error
           */
          public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
          {

                  return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );

          }// end of execute




          /**
           * Executes the method with the given arguments at the argument of this method
           * @param strMethod	The query id
           * @param vArgumentsParam   = The query arguments
           * @param nBrowseMode The type of result set
           * @return True if this method was executed OK
           * @exception GcqsQuerySystemException Any error
           */
          public boolean execute(String strMethod,
                                 Vector vArgumentsParam,
                                 int nBrowseMode) throws GcqsQuerySystemException
          {

                  try
                  {
                          // First releases the previous statement, its result set and any pooled
                          // connection. A failure to close aborts the run as code -1.
                          closeStatements();
                          // Modification of arguments
                          strMethodName = strMethod;
                          vArguments    = vArgumentsParam;
                          //
                          // Prepare the querys and connections
                          //
                          prepare(nBrowseMode);
                          //
                          // Execute the querys
                          //
                          return executeQuerys();

                  }
                  catch (GcqsQuerySystemException ex)
                  {
                          throw ex;
                  }
                  catch (java.sql.SQLException ex)
                  {
                          throw new GcqsQuerySystemException(-1L,ex.toString());
                  }

          }// end of execute




          /**
           * This method gets all querys result set. This is the first level vector.
	   * The index zero is the results of the first query.
           * For each query its vector of results, the first field is the query name
           * and the second field is a ResultSet.
           * @return Query Results
           */
          public Vector getResults()
          {
                  return vResultSet;
          }




          /**
           * This method closes a list of prepared statement
           * @exception SQLException if any error exists
           */
          public void closeStatements() throws java.sql.SQLException
          {

                  // Reset the error string
                  strError     = new String();
                  // Error control
		  boolean bError = false;

                  try {
                      if ( ps0 != null )
                            ps0.close();
                  }
                  catch (java.sql.SQLException sqlex)
                  {
                          strError += "Msg=" + sqlex.getMessage() +
                                      ", Error code=" + sqlex.getErrorCode() +
                                      ", State=" + sqlex.getSQLState() + "\r\n";

                          // Exist errors
                          bError = true;
                  }
                  // ps0 is cleared even when close failed, so a later prepare never reuses that
                  // statement.
                  ps0 = null;


                  // Because of ||, closeConnections runs only when the statement closed without
                  // error. Either failure throws SQLException.
                  if ( (bError) || (! closeConnections()) )
                          throw new java.sql.SQLException(strError);

          }// end of closeStatements




          /**
           * Supporting method for prepare all querys
           * @param nBrowseMode   The type of result set
           * @exception SQLException if any error exists
           * @exception GcqsQuerySystemException if any error exists
           */
          private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
          {

                  //
                  // Check the arguments blocks with the number of querys
                  //
                  if ( vArguments.size() != 1 )
                  {
                          // There is one argument block per query and one query here. Code 6 is
                          // raised before any connection is opened.
                          throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
                  }

                  //
                  // Open connections
                  //
                  if (! openConnections()) {
                          throw new java.sql.SQLException(strError); }

                  //SQL QUERY
                  // -------
                      ps0 = conndbcenmam.prepareStatement("SELECT  "+
		      "  ID_ALARM,  "+
		      "  (SELECT VALUE_ACUMULATED FROM CENMAM_ALARM_VALUES WHERE CENMAM_ALARM_VALUES.DATE_ALARM_TS = ALARM_VALUES.DATE_ALARM_TS  "+
		      "  AND CENMAM_ALARM_VALUES.ID_ALARM = ? ) AS VALUE, "+
		      "  ID_MEASURE, "+
		      "  COD_TYPE_MEA "+
		      "  FROM CENMAM_ALA_MEASURE_DEP, "+
		      "  (SELECT MAX(DATE_ALARM_TS) AS DATE_ALARM_TS FROM CENMAM_ALARM_VALUES WHERE ID_ALARM = ? AND  "+
		      "  (CYCLE = ? OR ? = 1) AND VALUE_ACUMULATED IS NOT NULL ) ALARM_VALUES  "+
		      "  WHERE CENMAM_ALA_MEASURE_DEP.ID_ALARM = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

                      // ALARM_VALUES always has exactly one row, because MAX without GROUP BY
                      // returns a row even when nothing matches. With no dated value, every
                      // dependent measure is still returned, with a null VALUE and a null date. An
                      // alarm with no rows in CENMAM_ALA_MEASURE_DEP returns no rows. Entries with
                      // a null VALUE_ACUMULATED never count as the latest date.
                      ps0.setMaxRows(0);
                  // -------




          }// end of prepare




          /**
           * This method open all connections of a query method.
           * @return     Success/Failure
           */
          private boolean openConnections()
          {
                  boolean bOk = true;

                  // Reset the error string
                  strError = new String();

                  // A handed-in connection is used as it is. In pool mode a connection is fetched
                  // only when none is held.
                  if ( ! bSetConnection )
                  {
                          try {
                               // Get the connection to this method
                               if (conndbcenmam == null)
                                  conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_AlaSupervisionUpdate_Query");

                          }
                          catch (Exception excp)
                          {
                                  strError += "Msg=" + excp.getMessage() + "\r\n";
                                  // A pool failure is reported through the return value and
                                  // strError, not thrown.
                                  bOk = false;
                          }

                  }

                  return bOk;

          }// end of openConnections




          /**
           * This method close all connections of a query method.
           * @return     Success/Failure
           */
          private boolean closeConnections()
          {
                  boolean bOk = true;

                  // Reset the error string
                  strError = new String();

                  // Close the connection to referred database
                  try {
                        if ( ! bSetConnection )
                        {
                              if (conndbcenmam != null) {
                                 refPool.freeConnection("dbcenmam","CENMAM_AlaSupervisionUpdate_Query",conndbcenmam);
                              }
                        }
                  }
                  catch (Exception excp)
                  {
                          strError += "Msg=" + excp.getMessage() + "\r\n";
                          // The failure is returned, not thrown. In pool mode the field is still
                          // cleared below.
                          bOk = false;
                  }
                  // A given connection is kept
                  if ( ! bSetConnection )
                          conndbcenmam = null;

                  return bOk;

          }// end of closeConnections




          /**
           * Supporting method for execute the querys
           * @return     Success/Failure
           * @exception GcqsQuerySystemException if any error exists
           */
          private boolean executeQuerys() throws GcqsQuerySystemException
          {

                  try
                  {

                          // Query results vector
                          Vector vResultSetAux = new Vector(1);

                          // Auxiliar Vector
                          Vector vQueryArgument;


                          // -------- QUERY 1

                          // Check the arguments of the query
                          vQueryArgument = (Vector)vArguments.get(0);
                          // Expects exactly three values, or code 1 is raised. Each value is
                          // parsed as a Double and truncated toward zero by longValue, so "125.0"
                          // binds 125 and "2.7" binds 2. A null, non-numeric or non-String value
                          // ends as code -2.
                          if (vQueryArgument.size() != 3 )
                          {
                                  //Bad arguments
                                  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                          }
                          // Set the arguments
                          ps0.setLong(1,new Double((String)vQueryArgument.get(2)).longValue());
                          // Parameters 1 and 2 both take the alarm id, [2]. Parameter 1 is used in
                          // the VALUE subquery and parameter 2 in the MAX(DATE_ALARM_TS) subquery.
                          ps0.setLong(2,new Double((String)vQueryArgument.get(2)).longValue());
                          // The cycle, [0], is compared with CYCLE.
                          ps0.setLong(3,new Double((String)vQueryArgument.get(0)).longValue());
                          // The flag, [1], fills "? = 1". With ["3","0","125"] only cycle 3 of
                          // alarm 125 is searched; with ["3","1","125"] any cycle is searched.
                          ps0.setLong(4,new Double((String)vQueryArgument.get(1)).longValue());
                          // The alarm id again, which selects the rows of CENMAM_ALA_MEASURE_DEP;
                          // each dependent measure gives one result row.
                          ps0.setLong(5,new Double((String)vQueryArgument.get(2)).longValue());

                          // Execute the query and add results
                          Vector vResultSetQuery = new Vector(2);
                          vResultSetQuery.add(0,"CENMAM_ALA_SUPERVISION_RECALC_QUERY");
                          // The entry is [query name, ResultSet], which is the layout getResultSet
                          // reads at index 1.
                          vResultSetQuery.add(1,ps0.executeQuery());
                          vResultSetAux.add(0,vResultSetQuery);


                          // Copy the results
                          vResultSet= vResultSetAux;

	                  // vResultSet is replaced only after the query has run, so a failure leaves
	                  // the previous vector in place. Code 1 passes through, SQL errors become -1,
	                  // and anything else becomes -2.
	                  return true;

                  }// end try of Main event block
                  catch (java.sql.SQLException sqlex)
                  {
                          // SQL exception
                          throw new GcqsQuerySystemException(-1L,sqlex.toString());
                  }
                  catch (GcqsQuerySystemException ex)
                  {
                          // Method exceptions
                          throw ex;
                  }
                  catch (Exception ex)
                  {
                          // Others
                          throw new GcqsQuerySystemException(-2L,ex.toString());
                  }

          }// end of executeQuerys

}// end of the class
