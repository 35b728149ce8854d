/*
 * Runs one query that lists the sample-type links of a single parameter id, each with its sample
 * type's description and ordered by link id, and exposes the open result set through
 * IExecutorMethod. init stores the argument blocks and language, and setConnection may inject a
 * caller-owned connection. Each execute goes through prepare, which validates the blocks, obtains
 * a connection and builds the statement, and then executeQuerys, which binds the id and records
 * the name and result-set pair. closeStatements ends the cycle by closing the statement and
 * returning a pooled connection.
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

public class CENLAB_OBTAIN_LIST_TYPE_SAMPLE_METHOD implements IExecutorMethod {



  private String strError               = null;
  private String strMethodName          = null;
  private Vector vArguments             = null;
  /**
   * Holds a one-element vector whose element 0 is the pair of query name and ResultSet; both
   * getResultSet and getResults depend on this layout.
   */
  private Vector vResultSet             = null;
  /**
   * When true, the connection belongs to the caller and is never fetched from or returned to the
   * pool.
   */
  private boolean bSetConnection        = false;
  private String strLanguageUser        = null;
  
  private PreparedStatement psQuery     = null;
  private Pool refPool                  = Pool.getInstance();
  private Connection conndbcenlab       = null;




  public CENLAB_OBTAIN_LIST_TYPE_SAMPLE_METHOD() {}

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
                strMethodName=strMethod;

                strLanguageUser=strLanguage.toUpperCase();
                vArguments=vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn == null)
      return;

    // Runs before the flag is set so that a pool connection already held is handed back instead of
    // being dropped.
    closeConnections();

    conndbcenlab = conn;
    
    bSetConnection=true;
  }

  public Vector getMaxNumberOfRecords()
  {
    // Holds one entry for the single query, 0, which matches the setMaxRows(0) in prepare; under
    // JDBC that means no row limit.
    Vector vMaxNumberOfRecords=new Vector(1);

        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
  {
    if (strQueryName.equals("CENLAB_OBTAIN_LIST_TYPE_SAMPLE_QUERY")) {
            // This reads the pair stored by executeQuerys, so it needs a prior successful execute;
            // any other name raises NameNotFoundException with code 13L.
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
                // Uses the arguments given to init and leaves any earlier statement in place;
                // argument errors pass through unchanged, and SQLExceptions are rewrapped with
                // code -1L.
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
                // Closes the previous statement and a pooled connection before the new arguments
                // are stored, so prepare then opens afresh.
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

        // Cleared even after a failed close, so a repeated call does not close the same statement
        // twice.
        psQuery = null;

        if (bError)
            throw new SQLException(strError);

        // Reached only when the statement closed without error; an injected connection stays open
        // because closeConnections returns true at once in that case.
        if (!closeConnections())
            throw new SQLException(strError);
  }



  // private auxiliary methods
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // One block is expected for the one query; any other count fails with code 6L before a
    // connection is requested.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // This is an inner join, so a link whose ID_TYPE_SAMPLE has no CENLAB_TYPE_SAMPLE row is left
    // out; the single placeholder takes the parameter id.
    String sQuery = "SELECT"+
    		"    SP.ID_TYPE_SAMPLE_PARAM ,"+
    		"    SP.ID_TYPE_SAMPLE,"+  
    		"    SP.ID_PARAMETER,"+ 
    		"    SP.OPTIMIST_LOCK,"+
    		"    S.DESCRIPTION"+
    		"   FROM"+
    		"    CENLAB_TYPE_SAMPLE_PARAM SP," +
    		"    CENLAB_TYPE_SAMPLE S"+
    		"   WHERE"+
    		"    ID_PARAMETER = ?"+
    		"    AND SP.ID_TYPE_SAMPLE = S.ID_TYPE_SAMPLE"+
    		"   ORDER BY"+
    		"    SP.ID_TYPE_SAMPLE_PARAM";
    
    sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
	this.psQuery=conndbcenlab.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psQuery.setMaxRows(0);
  }

  /**
   * Replaces every occurrence of the pattern from left to right without rescanning inserted text;
   * for example "LAN_i18N_T" with "EN" becomes "EN_T". An empty pattern returns the input
   * unchanged.
   */
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
     if ( aOldPattern.equals("") ){
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        startIdx = idxOld + aOldPattern.length();
     }
     result.append( aInput.substring(startIdx) );
     return result.toString();
  }
  
  private boolean openConnections()
  {
    boolean bOk=true;

        strError=new String();

        if (bSetConnection)
            return true;

        try {
        	// The pool is consulted only when no connection is held; a failure becomes false plus
        	// a message in strError, which prepare throws as an SQLException.
        	if (this.conndbcenlab == null)
                this.conndbcenlab = this.refPool.getConnection("dbcenlab","CENLAB_OBTAIN_LIST_TYPE_SAMPLE_METHOD");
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
                	 this.refPool.freeConnection("dbcenlab","CENLAB_OBTAIN_LIST_TYPE_SAMPLE_METHOD",this.conndbcenlab);
        }
        catch (Exception excp) {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
        }

        // Cleared whether or not freeConnection succeeded, so the next openConnections fetches a
        // new one.
        this.conndbcenlab = null;


        return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
                Vector vResultSetAux=null;
                Vector vQueryArgument=null;

                vResultSetAux=new Vector(1);


                // CENLAB_OBTAIN_LIST_TYPE_SAMPLE_QUERY
                vQueryArgument=(Vector) vArguments.get(0);

                // The block must contain exactly one element, the parameter id as a String; it is
                // bound with setString, and a non-String element fails the cast and is rewrapped
                // with code -2L.
                if (vQueryArgument.size() != 1)
                    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");


                psQuery.setString(1,(String)vQueryArgument.get(0));



                Vector vResultSetQuery=new Vector(2);
                    vResultSetQuery.add(0,"CENLAB_OBTAIN_LIST_TYPE_SAMPLE_QUERY");
                    // The result set remains open on psQuery until closeStatements closes that
                    // statement.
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
