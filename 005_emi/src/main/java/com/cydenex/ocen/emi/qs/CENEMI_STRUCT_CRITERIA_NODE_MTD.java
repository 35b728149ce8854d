/*
 * Runs one hierarchical SQL query over the management criteria table for a panel name, a starting
 * tree element and a sequence element, and returns the rows through the IExecutorMethod interface.
 * Callers store the method name and argument block through init or the two-argument execute, then
 * call execute, which closes the previous statement, opens or reuses a connection, prepares the
 * statement and binds its parameters. The open ResultSet is kept in a nested Vector under the
 * query name, read back with getResultSet or getResults. A connection taken from the pool under
 * "dbcenemi" is freed in closeConnections, while one given through setConnection is never freed
 * here.
 */
package com.cydenex.ocen.emi.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;
import java.util.Vector;

public class CENEMI_STRUCT_CRITERIA_NODE_MTD implements IExecutorMethod {
  /**
   * Collects error text; openConnections and closeConnections each reset it to an empty string
   * before appending.
   */
  private String strError = null;
    private String strMethodName = null;
    /**
     * Outer Vector of argument blocks; prepare accepts exactly one block, and executeQuerys
     * expects that block to hold three Strings.
     */
    private Vector vArguments = null;
    /**
     * Holds one entry, a two-element Vector of the query name and its open ResultSet; null until
     * the first successful execute.
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave the pool alone and keep the caller's
     * connection.
     */
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement preparedStatement = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenemi = null; 
    
    /**
     * Only the method name and arguments are kept; the user, profile and locale values are
     * ignored.
     */
    public void init( String strMethod, Vector vArgumentValues,
      long lUserId, String strUserName, long lProfileId, 
      String strLanguage, String strCountry )
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    /**
     * Any connection held from the pool is released before the given one is adopted; a null
     * argument changes nothing.
     */
    public void setConnection(java.sql.Connection conn){
		if (conn != null) {
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	};

    /**
     * Always reports a single entry of 0.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords;
        vMaxNumberOfRecords = new Vector(1);
        
        vMaxNumberOfRecords.add(0,new Integer(0));
        
        return vMaxNumberOfRecords;
    }

    /**
     * Only "CENEMI_STRUCT_CRITERIA_NODE_QRY" is recognised, answered from index 1 of the first
     * entry in vResultSet; any other name raises NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException {
        
        if(strQueryName.equals("CENEMI_STRUCT_CRITERIA_NODE_QRY")) {
          return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        
        else {
	  throw new isf.domain.gcqs.NameNotFoundException(
          13L,strQueryName);
        }
   
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Errors already in GcqsQuerySystemException form pass through unchanged, while SQLException
     * is wrapped with code -1.
     */
    public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
    {
        try {
            closeStatements();
            prepare(nBrowseMode);
        
            return executeQuerys();
        }
        catch(isf.util.GcqsQuerySystemException ex) {
          throw ex;
        }
        catch (java.sql.SQLException ex)
        {
          throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 
        ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The stored method name and arguments are replaced before preparing, so a later no-argument
     * execute reuses them.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, 
    int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
    {
        try {
            
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);
	  return executeQuerys();}
        catch(isf.util.GcqsQuerySystemException ex) {
          throw ex;
        }
        catch (java.sql.SQLException ex)
        {
          throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    
    /**
     * Closing the statement also closes its ResultSet, so rows from an earlier execute can no
     * longer be read afterwards.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(preparedStatement != null)
            preparedStatement.close();
        }
        catch(java.sql.SQLException sqlex)
        {
            strError +=
            "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
            ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        
        // Cleared even when close failed, so the next call does not try to close the same
        // statement again.
        preparedStatement = null;
        
        if((!bError) && (closeConnections()))
          return;
        throw new java.sql.SQLException(strError);
    }

    private void prepare(int nBrowseMode)
    throws java.sql.SQLException, isf.util.GcqsQuerySystemException
    {
	
    // One argument block per query; this class runs a single query, so any other count fails with
    // code 6.
    if((vArguments.size() != 1))
    throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    
	if(!openConnections())
          throw new java.sql.SQLException(strError);

    // Parameters 1 and 2 are the panel name used to pick criteria types, either from the panel's
    // configured info types or, for a panel with no configuration rows, from its module; 3 and 4
    // walk the panel's virtual tree from the start element; 5 limits roots to one sequence
    // element. The outer CONNECT BY then descends from those roots, and LEVEL - 1 gives them nivel
    // 0.
    preparedStatement = conndbcenemi.prepareStatement("SELECT description, id_manage_criteria, id_parent_manage_criteria, "+
                 "   id_seq_element, LEVEL - 1 AS nivel, id_criteria_type, id_manage_criteria as id_manage_criteria2 "+
                 "   FROM cenemi_management_criteria "+
                 "   WHERE id_seq_element IS NOT NULL "+
                 "  START WITH id_manage_criteria IN ( "+
                 "   SELECT cenemi_management_criteria.id_manage_criteria "+
                 "   FROM cenemi_management_criteria "+
                 "   WHERE id_criteria_type IN ( "+
                 "   SELECT cenemi_info_management.id_criteria_type_row "+
                 "   FROM cenemi_info_management, "+
                 "   cenemi_panel_conf_info, "+
                 "   cenemi_panel_configuration "+
                 "   WHERE cenemi_info_management.id_type_info_manage = "+
                 "   cenemi_panel_conf_info.id_type_info_manage "+
                 "   AND cenemi_panel_conf_info.id_panel_configuration = "+
                 "   cenemi_panel_configuration.id_panel_configuration "+
                 "   AND cenemi_panel_configuration.name_panel = ? "+
                 "   UNION "+
                 "   SELECT cenemi_info_management.id_criteria_type_row "+
                 "   FROM cenemi_info_management "+
                 "   WHERE cenemi_info_management.cod_module = "+
                 "   (SELECT cod_module "+
                 "   FROM cenemi_panel_configuration "+
                 "   WHERE cenemi_panel_configuration.id_panel_configuration NOT IN ( "+
                 "   SELECT id_panel_configuration "+
                 "   FROM cenemi_panel_conf_info) "+
                 "   AND cenemi_panel_configuration.name_panel = "+
                 "   ? )) "+
                 "   AND ( id_seq_element IN ( "+
                 "   SELECT id_elemento "+
                 "   FROM cenbdt_v_arbol_virtual_elem "+
                 "   START WITH id_elemento = ? "+
                 "   AND id_arbol = "+
                 "   (SELECT id_virtual_tree "+
                 "   FROM cenemi_panel_configuration "+
                 "   WHERE name_panel = ? ) "+
                 "   CONNECT BY PRIOR id_elem_arbol = "+
                 "   id_elem_arbol_padre) "+
                 "   AND id_seq_element = ? "+
                 "   ) "+
                 "   START WITH id_parent_manage_criteria IS NULL "+
                 "   CONNECT BY PRIOR id_manage_criteria = id_parent_manage_criteria) "+
                 "  CONNECT BY PRIOR id_manage_criteria = id_parent_manage_criteria",
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
   
    // A limit of 0 means no row limit in JDBC.
    preparedStatement.setMaxRows(0);
   
        
    }
	/**
	 * A pooled connection is fetched only when none was supplied and none is already held; a pool
	 * failure gives false with its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
      try {
            if (conndbcenemi == null) conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_STRUCT_CRITERIA_NODE_MTD");
          }
          
          catch (java.lang.Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
          }
		
		return bOk;
	}
    
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    
    if(!bSetConnection) {
      try {
            if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_STRUCT_CRITERIA_NODE_MTD", conndbcenemi);
          }
          
          catch (java.lang.Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
          }
    
    
      // Nulled even when freeing failed, so the next openConnections fetches a fresh connection.
      conndbcenemi = null;
    }
     
    return bOk;
  }
  
  private boolean executeQuerys()
  throws isf.util.GcqsQuerySystemException {
      try {
          Vector vResultSetQuery;
          Vector vResultSetAux = new Vector(1);
          
          Vector vQueryArgument;
          
            vQueryArgument = ((Vector)vArguments.get(0));
            // The block must hold exactly three values; otherwise the call fails with code 1.
            if((vQueryArgument.size() != 3))
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

            // argument 1 is the panel name, 0 the starting tree element, 2 the sequence element
            preparedStatement.setString(1,(String)vQueryArgument.get(1));
            preparedStatement.setString(2,(String)vQueryArgument.get(1));
            // Numeric arguments arrive as Strings, parsed as Double and truncated: "42" binds 42
            // and "7.9" binds 7; text that is not a number raises NumberFormatException, wrapped
            // with code -2 by the final catch.
            preparedStatement.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());
            preparedStatement.setString(4,(String)vQueryArgument.get(1));
            preparedStatement.setLong(5,(new Double((String)vQueryArgument.get(2))).longValue());  
          
          // Layout read by getResultSet: index 0 holds the query name and index 1 the ResultSet.
          vResultSetQuery = new Vector(2);
          vResultSetQuery.add(0,"CENEMI_STRUCT_CRITERIA_NODE_QRY");
          vResultSetQuery.add(1,preparedStatement.executeQuery());
                    
          vResultSetAux.add(0,vResultSetQuery);
          
        // Assigned only after executeQuery returns, so a failure leaves the previous Vector in
        // place.
        vResultSet = vResultSetAux;
        
        return true;
        
      }
      catch (java.sql.SQLException sqlex) {
        // SQL errors map to code -1, other unexpected exceptions to -2, and this class's own
        // errors keep their codes.
        throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());

      }
      catch(isf.util.GcqsQuerySystemException ex) {
        throw ex;
      }
      catch (java.lang.Exception ex) {
        throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
      }
    
  }

}
