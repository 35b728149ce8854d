package com.cydenex.ocen.bdi.comun.qs;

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
 * Lists each distinct receive queue of the JMS interfaces. The query takes no parameters.
 */
public class CENBDT_MET_INTERF_JMS_QUEUE implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    private PreparedStatement ps = null;

    private Pool refPool = isf.db.Pool.getInstance();
    private Connection conndbcenbdi = null;

	/**
	 * Set the vector of parameters of the QS class
	 * 
	 * @param strMethod Name of the method to be executed
	 * @param vArgumentValues Vector of vectors which contain the arguments of the method to be executed
	 * @param lUserId User identification
	 * @param strUserName User name
	 * @param lProfileId User profile
	 * @param strLanguage Language
	 * @param strCountry Country
	 */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
      }

	/**
	 * Uses the given connection instead of one taken from the pool.
	 * 
	 * @param conn Database connection which will be used by the method
	 */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise any pool connection held so far is returned
        // first, and the given connection is never freed here; its caller owns it.
        if (conn != null) {
            this.closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
      }

	/**
	 * Obtain the maximum number of records to be returned per each query.
	 * 
	 * @return The Vector which contains all maximum numbers of records for each query
	 */
    public Vector getMaxNumberOfRecords() {
        // There is a single entry for the single query. The 0 matches setMaxRows(0) in prepare,
        // which JDBC reads as no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
      }

	/**
	 * Obtain an object type 'ResultSet' after calling the execute method
	 * 
	 * @param strQueryName Name of the query
	 */
    public ResultSet getResultSet(String strQueryName)
    						throws NameNotFoundException {
	  // This is valid only after a successful execute. The single entry is a [name, ResultSet]
	  // pair, hence get(1).
	  if (strQueryName.equals("CENBDT_QRY_INTERF_JMS_QUEUE"))
		  return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);

      throw new NameNotFoundException(13L, strQueryName);
      }

	/**
	 * Executes the methods as per the init parameters
	 * 
	 * @return TRUE
	 */
    public boolean execute()
	                throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
      }

	/**
	 * Executes the methods as per the init parameters.
	 * 
	 * @param nBrowseMode ResultSet type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 * @return TRUE
	 */
    public boolean execute(int nBrowseMode)
                    throws GcqsQuerySystemException {
      try {
        this.prepare(nBrowseMode);
        return this.executeQuerys();
        }
      catch (GcqsQuerySystemException ex) {
        throw ex;
        }
      catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
        }
      }

	/**
	 * Executes a named method with optionally specified parameters
	 * 
	 * @param strMethod Name of the method to be executed
	 * @param vArgumentsParam Parameters for the method
	 * @return TRUE
	 */
    public boolean execute(String strMethod, Vector vArgumentsParam)
                      throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
      }

	/**
	 * Executes a named method with optionally specified parameters
	 * 
	 * @param strMethod Name of the method to be executed
	 * @param vArgumentsParam Parameters for the method
	 * @param nBrowseMode ResultSet type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 * @return TRUE
	 */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                      throws GcqsQuerySystemException {
      try {
        this.closeStatements();
        this.strMethodName = strMethod;
        this.vArguments = vArgumentsParam;
        this.prepare(nBrowseMode);
        return this.executeQuerys();
        }
      catch (GcqsQuerySystemException ex) {
        throw ex;
        }
      catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
        }
      }

	/**
	 * Retrieves the results of the query
	 * 
	 * @return Vector containing the objects type 'ResultSet'
	 */
    public Vector getResults() {
        return this.vResultSet;
      }

	/**
	 * Closes the QS class statements and its related connection (closes only if the connection was
	 * not set by the method 'setConnection')
	 */
    public void closeStatements()
             throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
          // The statement is set to null even when its close fails, so the next prepare builds a
          // new one.
          if (this.ps != null) ps.close();
          }
        catch (SQLException sqlex) {
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                      ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
          }
        this.ps = null;
        if (bError || !this.closeConnections())
          throw new SQLException(this.strError);
      }

    private void prepare(int nBrowseMode)
                throws SQLException,
                       GcqsQuerySystemException {
       // Check the arguments
       if (this.vArguments.size() != 1)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       if (!this.openConnections())
         throw new SQLException(this.strError);
      ps = conndbcenbdi.prepareStatement("SELECT DISTINCT JMS.COD_COLA_RECEPCION "+
                                            "  \t   FROM CENBDT_INTERFASE_JMS JMS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
          try {
            if (this.conndbcenbdi == null)
              conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_INTERF_JMS_QUEUE");
            }
          catch (Exception excp) {
            this.strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
            }
          }
        return bOk;
      }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
          try {
            if (this.conndbcenbdi != null)
              this.refPool.freeConnection("dbcenbdi", "CENBDT_MET_INTERF_JMS_QUEUE", conndbcenbdi);
            }
          catch (Exception excp) {
            this.strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
            }
          // The field is cleared even if freeing fails, so the same connection is never handed
          // back twice.
          this.conndbcenbdi = null;
          }
        return bOk;
      }

    private boolean executeQuerys()
                throws GcqsQuerySystemException {
      try {
        Vector vResultSetAux = new Vector(1);
        
            // Vector for the results of query: CENBDT_QRY_INTERF_JMS_QUEUE
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // The block must be present but empty; any value in it is rejected with code 1.
            if (vQueryArgument.size() != 0)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_QRY_INTERF_JMS_QUEUE");
            vResultSetQuery.add(1, this.ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

        // Results are published only after the query has run, so a failure leaves the previous
        // results in place.
        this.vResultSet = vResultSetAux;
        return true;
        }
      catch (SQLException sqlex) {
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
      catch (GcqsQuerySystemException ex) {
        throw ex;
        }
      catch (Exception ex) {
        throw new GcqsQuerySystemException(-2L, ex.toString());
        }
      }
}
