/*
 * Runs one query that returns, for a single analysis id, the distinct parameters that have a
 * non-null value in that analysis, ordered by their calculate order, and exposes the open result
 * set through IExecutorMethod. init records the argument blocks, and setConnection may inject a
 * caller-owned connection that bypasses the pool. Every execute passes through prepare, which
 * checks the blocks, opens a connection and compiles the SQL, and then executeQuerys, which parses
 * and binds the id and stores the name and result-set pair. closeStatements closes the statement
 * and returns any pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_OBTAIN_ORDER_PARAM_ANALYSIS_METHOD implements IExecutorMethod{

  private String strError               = null;
  private String strMethodName          = null;
  private Vector vArguments             = null;
  private Vector vResultSet             = null;
  /**
   * Becomes true only through setConnection; while true, the open and close helpers leave the
   * connection alone.
   */
  private boolean bSetConnection        = false;
  
  private PreparedStatement psQuery     = null;
  private Pool refPool                  = Pool.getInstance();
  private Connection conndbcenlab       = null;

  public CENLAB_OBTAIN_ORDER_PARAM_ANALYSIS_METHOD() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
                strMethodName=strMethod;

                // Language and user details are ignored here, because the SQL text has no
                // language-dependent part.
                vArguments=vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn == null)
      return;

    // Must run before bSetConnection is set, otherwise a pooled connection held from an earlier
    // execute would not be freed.
    closeConnections();

    conndbcenlab = conn;
    
    bSetConnection=true;
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords=new Vector(1);

        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
  {
    if (strQueryName.equals("CENLAB_OBTAIN_ORDER_PARAM_ANALYSIS_QUERY")) {
            // This needs a successful execute first; index 1 of the stored pair is the ResultSet.
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));



        }
        else
            throw new NameNotFoundException(13L,strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
                // Runs with the arguments from init; SQLExceptions from connecting or preparing
                // become GcqsQuerySystemException code -1L.
                prepare(nBrowseMode);

                return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
                throw ex;
    }
    catch (SQLException ex) {
                throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
  throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
  throws GcqsQuerySystemException
  {
    try {
                // Resets the statement and any pooled connection before switching to the new
                // arguments.
                closeStatements();

                strMethodName=strMethod;
                vArguments=vArgumentsParam;

                prepare(nBrowseMode);

                return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
                throw ex;
    }
    catch (SQLException ex) {
                throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }


  public Vector getResults()
  {
        return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
        strError=new String();
        boolean bError=false;

        try {
                if (psQuery != null)
                    psQuery.close();
        }
        catch (SQLException sqlex) {
                strError=strError+"Msg="+sqlex.getMessage()+
                                  ", Error code="+sqlex.getErrorCode()+
                                  ", State="+sqlex.getSQLState()+"\r\n";
                bError=true;
        }

        // Nulled even if close threw, so the failed statement is not closed again on the next
        // call.
        psQuery = null;

        if (bError)
            throw new SQLException(strError);

        if (!closeConnections())
            throw new SQLException(strError);
  }





  // private auxiliary methods
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // Exactly one block is accepted because there is one query; otherwise the call fails with code
    // 6L.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // DISTINCT applies to the pair of id and calculate order, so a parameter that appears in
    // several analysis rows is returned once.
    psQuery=conndbcenlab.prepareStatement("select distinct cenlab_analysis_parameter.id_parameter, cenlab_parameter.calculate_order "+
                                            "  from   cenlab_analysis_parameter, cenlab_parameter "+
                                            "where   cenlab_analysis_parameter.id_analysis = ? and "+
                                            "  cenlab_analysis_parameter.value is not null and "+
                                            "  cenlab_analysis_parameter.id_parameter = cenlab_parameter.id_parameter "+
                                            "order by cenlab_parameter.calculate_order",
                                          nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psQuery.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk=true;

        strError=new String();

        if (bSetConnection)
            return true;

        try {
                // A connection is requested only when none is held, and a failure is recorded in
                // strError and returned as false.
                if (this.conndbcenlab == null)
                	this.conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_OBTAIN_ORDER_PARAM_ANALYSIS_METHOD");
        }
        catch (Exception excp) {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
        }

        return bOk;
  }

  private boolean closeConnections()
  {
        boolean bOk=true;

        strError=new String();

        if (bSetConnection)
            return true;

        try {
                if (this.conndbcenlab != null)
                	this.refPool.freeConnection("dbcenlab","CENLAB_OBTAIN_ORDER_PARAM_ANALYSIS_METHOD",this.conndbcenlab);
        }
        catch (Exception excp) {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
        }

        // Always cleared, so the next open gets a fresh connection from the pool.
        this.conndbcenlab = null;


        return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
                Vector vResultSetAux=null;
                Vector vQueryArgument=null;

                vResultSetAux=new Vector(1);


                // CENLAB_OBTAIN_ORDER_PARAM_ANALYSIS_QUERY
                vQueryArgument=(Vector) vArguments.get(0);

                // The block must contain exactly one element, the analysis id as a String.
                if (vQueryArgument.size() != 1)
                    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");


                // The id is parsed as a Double and truncated, so "12" and "12.7" both bind 12.
                // Text such as "abc" raises NumberFormatException, which the generic handler
                // rewraps with code -2L.
                psQuery.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());



                Vector vResultSetQuery=new Vector(2);
                    vResultSetQuery.add(0,"CENLAB_OBTAIN_ORDER_PARAM_ANALYSIS_QUERY");
                    // The result set stays open on psQuery, so the caller can read it until
                    // closeStatements runs.
                    vResultSetQuery.add(1,psQuery.executeQuery());
                vResultSetAux.add(0,vResultSetQuery);


          vResultSet=vResultSetAux;
          return true;
    }
    catch (SQLException sqlex) {
                throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
                throw ex;
    }
    catch (Exception ex) {
                throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
