/*
 * Runs one query that lists lab parameters, filtered by a description pattern and a type code and
 * sorted by description, and hands the open result set to the caller through IExecutorMethod. The
 * caller calls init with argument blocks, may call setConnection, then calls an execute overload.
 * Execute runs prepare, which checks the blocks, gets a connection from the pool unless one was
 * supplied, and builds the statement. It then runs executeQuerys, which binds the filters and
 * stores the name and result-set pair. getResultSet or getResults read that pair, and
 * closeStatements releases the statement and any pooled connection.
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

public class CENLAB_OBTAIN_LIST_PARAM_METHOD implements IExecutorMethod {



  /**
   * Collects the messages from the last open, close or statement-close step; each of those steps
   * resets it before it starts.
   */
  private String strError               = null;
  private String strMethodName          = null;
  private Vector vArguments             = null;
  private Vector vResultSet             = null;
  /**
   * Becomes true once the caller supplies its own connection; after that, openConnections and
   * closeConnections return at once, so the pool is never used and the caller keeps ownership of
   * that connection.
   */
  private boolean bSetConnection        = false;
  private String strLanguageUser        = null;
  
  private PreparedStatement psQuery     = null;
  private Pool refPool                  = Pool.getInstance();
  private Connection conndbcenlab       = null;




  public CENLAB_OBTAIN_LIST_PARAM_METHOD() {}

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

    // Returns any connection taken from the pool before the caller's connection is adopted; this
    // must run while bSetConnection is still false, or closeConnections would return early and
    // keep the pooled connection.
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
    if (strQueryName.equals("CENLAB_OBTAIN_LIST_PARAM_QUERY")) {
            // This needs a successful execute first, since vResultSet is null until then; element
            // 0 is the name and result-set pair, so index 1 is the result set, and any other query
            // name raises NameNotFoundException.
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
                // Closing first drops the previous statement, and with it its result set, and
                // returns a pooled connection, so each call with new arguments starts from a fresh
                // statement.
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

        psQuery = null;

        if (bError)
            throw new SQLException(strError);

        if (!closeConnections())
            throw new SQLException(strError);
  }



  // private auxiliary methods
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // One argument block is required because this class runs a single query; a vector holding two
    // blocks fails here with code 6L before any connection is opened.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // The (+) is Oracle outer-join syntax, so parameters with no matching CENBDT_FOR row are still
    // listed. Each filter has the form "? IS NULL OR ...", so a null value switches that filter
    // off; executeQuerys binds the same value to both placeholders of a pair.
    String sQuery = "SELECT   ID_PARAMETER, DESCRIPTION,DEFINITION_PARAM,COD_TYPE_PARAM,COD_CLASS_PARAM, "+
		"  CENLAB_PARAMETER.COD_FOR, "+
		"  DECODE(CENLAB_PARAMETER.COD_FOR, '', '', CENBDT_FOR.DES_FOR || ' --- [' || CENBDT_FOR.DES_IDI_STR || ']') AS DES_FOR, "+
		"  SHOW_PANEL_TASK,DECIMAL_NUMBER,COD_PARAM_CMB,CALCULATE_ORDER, "+ 
		"  ORDER_SHOW_PANEL,DEP_DELIVERY,DEP_CONSUME,REL_TASK, "+ 
		"  CENLAB_PARAMETER.OPTIMIST_LOCK "+
		"  FROM "+
		"  CENLAB_PARAMETER, CENBDT_FOR "+
		"  WHERE "+
		"  CENLAB_PARAMETER.COD_FOR = CENBDT_FOR.COD_FOR(+) "+
		"  AND (? IS NULL OR DESCRIPTION LIKE ? ) "+
		"  AND (? IS NULL OR COD_TYPE_PARAM = ? ) "+
		"  ORDER BY DESCRIPTION";
	sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
	this.psQuery=conndbcenlab.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psQuery.setMaxRows(0);
  }

  /**
   * Copies the text up to each match, appends the replacement and resumes just past the match. For
   * example, input "A_X_B" with pattern "X" and replacement "ES" gives "A_ES_B". An empty pattern
   * returns early because indexOf would keep matching at the same index.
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
        	// The pool is asked only when no connection is held, so repeated executes reuse one
        	// connection until closeConnections clears it; a pool failure leaves false and a
        	// message, which prepare throws as an SQLException.
        	if (this.conndbcenlab == null)
                this.conndbcenlab = this.refPool.getConnection("dbcenlab","CENLAB_OBTAIN_LIST_PARAM_METHOD");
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
                	 this.refPool.freeConnection("dbcenlab","CENLAB_OBTAIN_LIST_PARAM_METHOD",this.conndbcenlab);
        }
        catch (Exception excp) {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
        }

        this.conndbcenlab = null;


        return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
                Vector vResultSetAux=null;
                Vector vQueryArgument=null;

                vResultSetAux=new Vector(1);


                // CENLAB_OBTAIN_LIST_PARAM_QUERY
                vQueryArgument=(Vector) vArguments.get(0);

                // The block must hold exactly two strings: element 0 is the LIKE pattern for
                // DESCRIPTION and element 1 is the COD_TYPE_PARAM value. A non-String element
                // fails the cast below and is rewrapped with code -2L.
                if (vQueryArgument.size() != 2)
                    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");


                psQuery.setString(1,(String)vQueryArgument.get(0));
                psQuery.setString(2,(String)vQueryArgument.get(0));

                psQuery.setString(3,(String)vQueryArgument.get(1));
                psQuery.setString(4,(String)vQueryArgument.get(1));

                Vector vResultSetQuery=new Vector(2);
                    vResultSetQuery.add(0,"CENLAB_OBTAIN_LIST_PARAM_QUERY");
                    // The result set stays tied to psQuery and remains readable until
                    // closeStatements closes that statement.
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
