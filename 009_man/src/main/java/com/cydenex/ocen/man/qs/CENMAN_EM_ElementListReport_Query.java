/*
 * Runs two Oracle hierarchical queries over the element tree for an element-list report and hands
 * their open result sets to the caller. The first lists every element under a root as an indented
 * text line; the second lists the distinct level labels found in the same subtree. A call goes
 * execute, then closeStatements, then prepare, then executeQuerys, which stores both result sets
 * in vResultSet for getResultSet and getResults. The connection is taken from and returned to the
 * pool unless setConnection supplied one, which the caller then owns.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_ElementListReport_Query implements IExecutorMethod 
{
	private String strError           = null;
	private String strMethodName      = null;
	/**
	 * Holds two argument blocks, one per query and in query order; each block is a Vector holding
	 * one numeric string, the root element id.
	 */
	private Vector vArguments         = null;
	/**
	 * Holds two pairs of [query name, ResultSet], with QUERY_SINGLE at index 0 and QUERY_MULTIPLE
	 * at index 1; it stays null until an execute call succeeds.
	 */
	private Vector vResultSet         = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone, so the supplied
	 * connection is never released to the pool here.
	 */
	private boolean bSetConnection    = false;
    private PreparedStatement ps0     = null;
    private PreparedStatement ps1     = null;
    private Pool refPool              = Pool.getInstance();
    private Connection conndbcenman   = null;
	
	public CENMAN_EM_ElementListReport_Query() 
	{ 
    }
    
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
					 long lProfileId,String strLanguage,String strCountry) 
    {
		strMethodName  	= strMethod;
		vArguments     	= vArgumentValues;
    } //init
  
	public void setConnection(Connection conn)
    {
		if (conn != null)
        {
			// Runs while bSetConnection is still false, so a pooled connection held from an
			// earlier run is freed before the external one replaces it; a null argument changes
			// nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		} //if
    } //setConnection

    public Vector getMaxNumberOfRecords() 
	{
		// Returns one entry per query, in query order, both 0, which matches the setMaxRows(0)
		// calls in prepare.
		Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
    } //getMaxNumberOfRecords
  
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Needs a prior successful execute; before that vResultSet is null and the lookup fails
		// with a NullPointerException.
		if (strQueryName.equals(QUERY_SINGLE)) 		
		{
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		} //if
		if (strQueryName.equals(QUERY_MULTIPLE)) 		
		{
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		} //if
		throw new NameNotFoundException(13L,strQueryName);
    } //getResultSet

    public boolean execute()              throws GcqsQuerySystemException                { return execute(ResultSet.TYPE_FORWARD_ONLY); }
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// Closes the statements and result sets of any earlier run before new statements are
			// prepared on a freshly obtained connection.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} //try
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex)             { throw new GcqsQuerySystemException(-1L,ex.toString());  }
    } //execute
  
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException 
	{ return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); }
  
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		  } //try
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex)             { throw new GcqsQuerySystemException(-1L,ex.toString());  }
	} //execute
  
	public Vector getResults() { return vResultSet; }
	public void closeStatements() throws SQLException 
	{
      // Collects a message for each statement that fails to close, so a failure on ps0 does not
      // stop ps1 from being closed.
      strError = new String();
      boolean bError = false;
		
		try	 { if (ps0 != null) ps0.close(); }
        catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		try	 { if (ps1 != null) ps1.close(); }
        catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// closeConnections runs only when both statements closed without error, and its own
		// failure text replaces strError before the throw.
		if (bError || !closeConnections()) { throw new SQLException(strError); }
	} //closeStatements
	 ////////////////////////////////////////////////////////////////////////////////
	// PRIVATE
	 ////////////////////////////////////////////////////////////////////////////////
// -----------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// The check is on the number of blocks only; each block's size is checked later in
		// executeQuerys.
		if (vArguments.size() != 2) { throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); }

		if (!openConnections()) throw new SQLException(strError);
		// LEVEL 1 is the root, so a level-3 element gets 20 leading spaces, and a 6-character code
		// is padded with 9 more so names line up in one column. Oracle applies the deletion filter
		// after CONNECT BY, so deleted rows are dropped but their descendants still appear. Rows
		// are sorted by code, not by tree walk.
		ps0 = conndbcenman.prepareStatement(
                                            "SELECT   LPAD ( ' ' , 10* ( LEVEL-1 ) ) || COD_FUNCIONAL || LPAD ( ' ' , 15- ( LENGTH ( COD_FUNCIONAL ) ) ) ||NOM_FUNCIONAL AS DESCRIPCION , "+
                                            "  COD_FUNCIONAL_PADRE , LEVEL - 1 AS NUM_NIVEL , COD_FUNCIONAL "+
                                            "  FROM   CENBDE_V_ELEMENTOS "+
                                            "  WHERE   CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO = 0 "+
                                            "  START WITH   ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
                                            "  ORDER BY COD_FUNCIONAL "+
                                            "  /*ORDER BY NUM_NIVEL */",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0); // 0 -> Unlimited
        
		// Walks the same subtree from the same kind of root id but has no deletion filter, and
		// turns each distinct value into a label such as 'NIVEL 2'.
		ps1 = conndbcenman.prepareStatement(
                                            "SELECT DISTINCT    ( 'NIVEL ' ||NUM_NIVEL ) AS NUM_NIVEL "+
                                            "  FROM CENBDE_V_ELEMENTOS START WITH   ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
                                            "  ORDER BY NUM_NIVEL",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0); // 0 -> Unlimited

    } //prepare
// -----------------------------------------------------------------------------
  private boolean openConnections() 
  {
    boolean bOk = true; strError = new String(); 
    if (!bSetConnection)
    {
      try 
      {
        // Reuses a connection already held and asks the pool only when there is none.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_ElementListReport_Query");
      } //try
      catch (Exception excp) 
      {
        strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
      } //catch
    } //if

    return bOk;
  } //openConnections
// -----------------------------------------------------------------------------
  private boolean closeConnections() 
  {
    boolean bOk = true; strError = new String(); 
    if (!bSetConnection)
    {
      try 
      {
        if (conndbcenman   != null) refPool.freeConnection("dbcenman","CENMAN_EM_ElementListReport_Query",conndbcenman);
        } //try
        catch (Exception excp) 
        {
          strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
        } //catch

      // Cleared even when freeing fails, so a later openConnections asks the pool for a new
      // connection.
      conndbcenman   = null;
    } //if

    return bOk;
  } //closeConnections
// -----------------------------------------------------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			int i = 0;
			Vector vResultSetAux 		= new Vector(TOTAL_QUERIES);
			Vector vResultSetQuery;

            Vector vQueryArgument      	= (Vector)vArguments.get(i);
            if (vQueryArgument.size() != 1)
            {
              throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            } //if

            // The string is parsed as a double and truncated, so "42" and "42.0" both bind 42 and
            // "12.9" binds 12; a null or non-numeric value raises an exception that surfaces as
            // error code -2.
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,QUERY_SINGLE);
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(i++,vResultSetQuery);

            Vector vQueryArgument1      	= (Vector)vArguments.get(i);
            if (vQueryArgument1.size() != 1)
            {
              throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            } //if

            ps1.setLong(1,new Double((String)vQueryArgument1.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,QUERY_MULTIPLE);
			vResultSetQuery.add(1,ps1.executeQuery());
			vResultSetAux.add(i++,vResultSetQuery);

			// Assigned only after both queries have run, so a failure partway leaves vResultSet as
			// it was.
			vResultSet = vResultSetAux;
			return true;

		} //try
		catch(SQLException sqlex)          { throw new GcqsQuerySystemException(-1L,sqlex.toString()); }
		catch(GcqsQuerySystemException ex) { throw ex;                                                  }
		catch(Exception ex)                { throw new GcqsQuerySystemException(-2L,ex.toString());    }
	} //executeQuerys

// Constants
	private final static String QUERY_SINGLE  			= "CENMAN_EM_ELEMENT_LIST_REPORT_QUERY";
	private final static String QUERY_MULTIPLE  		= "CENMAN_EM_ELEMENT_LEVELS_LIST_REPORT_QUERY";

	private final static int TOTAL_QUERIES 				= 2;
} //CENMAN_EM_ElementListReport_Query
