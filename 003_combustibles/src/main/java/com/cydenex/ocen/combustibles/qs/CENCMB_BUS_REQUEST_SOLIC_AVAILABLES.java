package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs the single query CENCMB_GET_SOLIC_AVAILABLES_QUERY against dbcencom. Call init, or execute
 * with arguments, then read the results with getResultSet or getResults, then call
 * closeStatements.
 */
public class CENCMB_BUS_REQUEST_SOLIC_AVAILABLES implements IExecutorMethod {

   private String                strError = null;
   private String                strMethodName = null;
   private Vector                vArguments = null;
   private Vector                vResultSet = null;
   /**
    * Becomes true once a caller supplies its own connection. After that, this class never takes
    * that connection from the pool or returns it.
    */
   private boolean               bSetConnection = false;
   private PreparedStatement     preparedStatement = null;
   private Pool                  refPool = Pool.getInstance();
   private Connection            conndbcencom = null;

  /**
   * For method query definition 
   * @param strMethod - Method name.
   * @param vArgumentValues - Vector of parameter value vectors.
   * @param strLanguage - The language.
   * @param strCountry - The country.   
   * @param lUserId - User error handling.
   * @param strUserName - User error handling.
   * @param lProfileId - User error handling.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
   strMethodName = strMethod;
   vArguments = vArgumentValues;
  }

  /**
   * set the connection manualy
   * @param conn - Connection
   */
  public void setConnection(Connection conn) {
      if (conn != null) {
          // Any pooled connection already held is returned first, because closeConnections skips
          // the pool once the flag is set.
          closeConnections();
          conndbcencom = conn;
          bSetConnection = true;
      }
  }

   /**
   * Get Query expected maximun number of records definition 
   */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      // There is one entry per query. The value 0 matches setMaxRows(0), which means no row limit.
      vMaxNumberOfRecords.add(0, (new Integer(0)));
      return vMaxNumberOfRecords;
   }

  /**
   * Get the query result for the query name requested 
   * @param strQueryName - Name of the query.
   * @return java.sql.ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // This is valid only after a successful execute, since vResultSet is null until then.
      // Element 0 holds the query name and its ResultSet, in that order.
      if (strQueryName.equals("CENCMB_GET_SOLIC_AVAILABLES_QUERY")) {
          return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
  }
      throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * Execute query 
   * @return boolean
   * @exception GcqsQuerySystemException 
   */
  public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute query 
   * @param nBrowseMode - Result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
   * @return boolean
   * @exception GcqsQuerySystemException 
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
     try {
        prepare(nBrowseMode);
       return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Execute query 
   * @param strMethod - Method name.
   * @param vArgumentsParam - Vector of parameter value vectors.
   * @return boolean
   * @exception GcqsQuerySystemException 
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute query 
   * @param strMethod - Method name.
   * @param vArgumentsParam - Vector of parameter value vectors.
   * @param nBrowseMode - Result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
   * @return boolean
   * @exception GcqsQuerySystemException 
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
     try {
       // Closing the previous statement also closes its result set, so results from an earlier
       // call become unusable from here on.
       closeStatements();
       strMethodName = strMethod;
       vArguments = vArgumentsParam;
       prepare(nBrowseMode);
       return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Get the query results
   * @return Vector
   */
  public Vector getResults() {
        return vResultSet;
    }

  /**
   * Close resources used by the query
   * @exception java.sql.SQLException
   */
  public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;
      try{
            if (preparedStatement != null) {
              preparedStatement.close();
        }
      } catch (SQLException sqlex) {
           strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;
    }
    // The statement is cleared even when closing it fails, so the next prepare always builds a new
    // one.
    preparedStatement = null;

    // The connection is released only if the statement closed without error. strError then holds
    // the message from whichever step failed.
    if (!bError && closeConnections()) {
       return;
    }
    throw new SQLException(strError);
   }

  /**
   * Prepare the resources for excecute queries   
   * @param nBrowseMode - Result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
   * @exception java.sql.SQLException, GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block is required, because this class runs exactly one query.
    if(vArguments.size() !=1){
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
       throw new SQLException(strError);
    }

    // nBrowseMode becomes the result set type, and the result set is always read-only. Rows whose
    // COD_ALMACEN is null match whatever warehouse code is bound second.
    preparedStatement = conndbcencom.prepareStatement(
          "SELECT"+
          " CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES AS N_CONT_SOLICITUDES ,"+
          "   CENCMB_CONT_SOLICITUDES.COD_SOLICITUD AS COD_SOLICITUD ,"+
          "   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO ,"+
          "   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS ,"+
          "   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC ,"+
          "   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS COD_TIPO_PER_DETALL ,"+
          "   CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO AS NUM_PER_ANTICIPO ,"+
          "   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO AS COD_TIPO_PER_ANTICIPO"+
          "   FROM CENCMB_CONT_SOLICITUDES"+
          "   WHERE CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = ?"+
          "   AND ( CENCMB_CONT_SOLICITUDES.COD_ALMACEN = ? OR"+
          "   CENCMB_CONT_SOLICITUDES.COD_ALMACEN IS NULL )"+
          "   AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    preparedStatement.setMaxRows(0);
  }

  /**
   * Open connections to the data base
   * @return boolean
   */
  private boolean  openConnections() {

      boolean bOk = true;
      strError = new String();
      
      if (!bSetConnection) {
          try {
                // A connection that is already held is reused instead of taking a second one from
                // the pool.
                if (conndbcencom == null) {
                conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_REQUEST_SOLIC_AVAILABLES");
            }
          } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
      }
      return bOk;
  }

  /**
   * Closes connections to the database
   * @return boolean
   */
  private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
                refPool.freeConnection("dbcencom", "CENCMB_BUS_REQUEST_SOLIC_AVAILABLES", conndbcencom);
            }
          } catch (Exception excp) {
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
        // The connection is dropped even if freeing it failed, so the next open takes a new one
        // from the pool.
        conndbcencom = null;
      }
      return bOk;
  }

  /**
   * Excecute queries
   * @return boolean
   * @exception GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
 
      try {

            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // ------------------------------------------------------------------------------------------------
            // CENCMB_GET_SOLIC_AVAILABLES_QUERY
            // ------------------------------------------------------------------------------------------------

            if (vQueryArgument.size() != 3) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                }

                // Numeric arguments arrive as strings and pass through Double. For example, "42",
                // "42.0" and "4.2e1" all bind 42, and "42.9" is truncated to 42. A non-numeric
                // string, a null, or a non-String value ends as error code -2.
                preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
                preparedStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
                // The third argument is bound as text and compared with TIPO_SOLICITUD.
                preparedStatement.setString(3, (String)vQueryArgument.get(2));

                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENCMB_GET_SOLIC_AVAILABLES_QUERY");
                vResultSetQuery.add(1, preparedStatement.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);

            // vResultSet is replaced only once the query has succeeded, so a failed call leaves
            // the earlier results in place.
            vResultSet = vResultSetAux;
            
            return true;

      } catch (SQLException sqlex) {
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
        throw ex;
      } catch (Exception ex) {
          // Error codes are -1 for database errors and -2 for any other failure, such as parsing.
          // Codes 1 and 6 pass through unchanged.
          throw new GcqsQuerySystemException(-2L, ex.toString());
      }
  }
}
