/*
 * Fetches the CENCMB_CONT_DIA_GAS rows of one contract, turning the stored HORA_COMIENZO hour into
 * a time value. The caller passes a single argument block holding one numeric string for
 * N_CONTRATOS. prepare borrows or reuses the "dbcencom" connection and prepares the statement,
 * executeQuerys binds the contract number and stores the ResultSet under its query name, and
 * getResultSet reads it back. closeStatements closes the statement and returns a pooled
 * connection, but leaves a caller-supplied one open.
 */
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

public class CENCMB_GET_CONT_DIA_GAS_METHOD implements IExecutorMethod {
   // Result strings
   private String strError=null;
   private String strMethodName=null;
   // Input parameters
   private Vector vArguments=null;
   // Result vector
   private Vector vResultSet=null;
   /**
    * Set by setConnection; while true, this class neither borrows nor frees the connection.
    */
   private boolean bSetConnection=false;
   //Queries Statements
   private PreparedStatement ps=null;
   private Pool refPool=Pool.getInstance();
   // Connections
   private Connection conndbcencom=null;

   public CENCMB_GET_CONT_DIA_GAS_METHOD() {
   }

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName=strMethod;
      vArguments=vArgumentValues;
   }

   /**
    * Any pooled connection still held is freed before the caller's connection replaces it; null is
    * ignored.
    */
   public void setConnection(Connection conn) {
    if (conn!=null) {
       closeConnections();
       conndbcencom=conn;
       bSetConnection=true;
    }
   }


   /**
    * One entry, since there is one query; 0 matches setMaxRows(0), which means no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords=new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * The only result entry is a [name, ResultSet] pair at index 0; a successful execute must come
    * first.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_CONT_DIA_GAS_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException(13,strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
       return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Uses the argument block stored by init and a caller-chosen cursor type.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
     try {
        //Initializes ps and conndbcencom
        prepare(nBrowseMode);
	    return executeQuerys();

    } catch (GcqsQuerySystemException ex) {
        throw ex;
     } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
     }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first releases the prior statement and pooled connection; a failed close becomes code
   * -1 and stops the run.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // call close to break with the dependence order beetween
         // execute(...),getResultSet(...),close() if we reuse this IExecutorMethod
         closeStatements();
         // Init the strMethodName and Arguments
         strMethodName=strMethod;
         vArguments=vArgumentsParam;
         // Initializes ps and conndbcencom
         prepare(nBrowseMode);
         return executeQuerys();
     } catch (GcqsQuerySystemException ex) {
        throw ex;
     } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
     }
  }

    public Vector getResults() {
       return vResultSet;
    }

   /**
    * strError gathers the statement close failure. If that close fails, closeConnections is
    * skipped and the exception carries the statement message; otherwise a pool failure replaces
    * strError and is thrown.
    */
   public void closeStatements() throws SQLException {
          strError=new String();
	  boolean bError=false;
     try {
        if (ps!=null) ps.close();
     } catch (SQLException sqlex) {
        strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
     }
     ps=null;

    if (bError==false && closeConnections()==true) return;
     else throw new SQLException(strError);
  }


  /**
   * The contract number is bound later in executeQuerys, so this method only checks the block
   * count and builds the statement.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
   // Must be (1) argument block, one per query.
   if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L,
                                                             "Arguments blocks and number queries do not match");
   if (openConnections()!=true) throw new SQLException(strError);
   // to_char(HORA_COMIENZO) || '-00-00' read with 'hh24-mi-ss' turns an hour such as 7 into
   // "7-00-00", which is 07:00:00.
   ps=conndbcencom.prepareStatement("SELECT " +
"  \t N_CONT_DIA_GAS, FEC_INI, FEC_FIN," +
"\t to_date(to_char(HORA_COMIENZO) || '-00-00' , 'hh24-mi-ss' ) as HORA_COMIENZO, OPTIMIST_LOCK " +
"  FROM " +
"  \tCENCMB_CONT_DIA_GAS " +
"  WHERE " +
"  \t N_CONTRATOS = ?"
                                                         ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
   ps.setMaxRows(0);
    return;
  }

  /**
   * Borrows only when no caller connection is set and none is held; failure is reported through
   * strError and a false result.
   */
  private boolean openConnections() {
     boolean bOk=true; strError=new String();
     if (bSetConnection==false) {
        try {
             if (conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom", "CENCMB_GET_CONT_DIA_GAS_METHOD");
         } catch (Exception excp) { strError=strError+"Msg="+excp.getMessage()+"\r\n"; bOk=false; }
     }
     return bOk;
  }

  /**
   * Frees and nulls only a pooled connection.
   */
  private boolean closeConnections() {
      boolean bOk=true; strError=new String();
      if (bSetConnection==false){
	  try {
		if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_GET_CONT_DIA_GAS_METHOD",conndbcencom);
	  } catch (Exception excp) { strError=strError+"Msg="+excp.getMessage()+"\r\n"; bOk=false; }
	  conndbcencom=null;
      }
    return bOk;
  }

  /**
   * vResultSet is replaced only after the query succeeds, so a failure keeps the earlier results.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
        Vector vResultSetAux=new Vector(1);
        Vector vQueryArgument=(Vector)vArguments.get(0);
        // Must be (1) query argument parameters.(n_contratos)
        if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,
                                                                      "Invalid number of arguments");
        // n_contratos comes as a numeric string
        ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
          Vector vResultSetQuery=new Vector(2);
          vResultSetQuery.add(0,"CENCMB_GET_CONT_DIA_GAS_QUERY");
          vResultSetQuery.add(1,ps.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);

        vResultSet=vResultSetAux;
        return true;
      } catch (SQLException sqlex) {
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) { throw ex; }
      catch (Exception ex) {
          throw new GcqsQuerySystemException(-2L, ex.toString());
      }
  }

}
