/*
 * Lists distinct rows of cenbdt_v_man_centro_sap (codigo, descripcion, des_larga, nodo) that
 * cenman_almacen and cenman_rpto_almacen link to a given id_rpto, and whose nodo lies on the chain
 * from a given cenbde_elementos row through its cod_funcional_padre links. Callers pass one
 * argument block of two numeric strings: the id_rpto first and the starting element id second.
 * execute calls prepare to check the block, take a connection and prepare the SQL, then
 * executeQuerys to bind both ids and run the query. The connection comes from the pool under
 * dbcenman unless setConnection supplies one, and the result set stays readable until
 * closeStatements.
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

public class CENMAN_GET_RPTO_CENTRO_DATA_METHOD implements IExecutorMethod
{
    /**
     * Holds error text from the latest open or close step, used as the message of the thrown
     * SQLException.
     */
    private String strError = null;
    private String strMethodName = null;

    /**
     * Holds one argument block per query. The single block must hold two Strings: index 0 for
     * id_rpto and index 1 for the starting element.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection. When set, the helpers neither request nor return pooled connections.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased copy of the language passed to init.
     */
    private String strLanguageUser = null;
        
        // Prepared statements
    private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	
    private Connection conndbcenman = null;
       
	public void init (String strMethod, Vector vArgumentValues,
                          long lUserId, String strUserName,
                          long lProfileId, String strLanguage, String strCountry) {
            
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();        
        vArguments = vArgumentValues;
	}

    /**
     * A null connection is ignored. Otherwise a pooled connection held is returned first, and the
     * given one is then kept as external.
     */
    public void setConnection (Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
	        
    /**
     * Works only after a successful execute, because vResultSet is null before that. Any name
     * other than the exact query name throws code 13.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_GET_RPTO_CENTRO_DATA_QUERY"))
        { 
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        
        throw new NameNotFoundException(13L, strQueryName);
    }

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	    
    /**
     * Uses the arguments from init and reuses a connection already held. An SQLException is
     * wrapped as code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // closeStatements also returns a pooled connection, so prepare below takes a fresh
            // one. The new vArguments are assigned first, so prepare checks them.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;   // This vector is an instance's variable, not a new one!
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        
        // The statement's result set closes with it, so callers read all rows before calling this.
        try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        ps0 = null;
        
        // The && keeps a statement-close error as the thrown message. Otherwise the message comes
        // from closeConnections, which resets strError.
        if (!bError && closeConnections())
            return;
        
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one block is required, one per query; any other count fails with code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // Obtaining connection and creating statements
		if (!openConnections())
			throw new SQLException(strError);
		
		// Construccion QueryToken de entrada		
		String sQueryToken0 = "select distinct cenbdt_v_man_centro_sap.codigo, cenbdt_v_man_centro_sap.descripcion,    "+
			"cenbdt_v_man_centro_sap.des_larga, cenbdt_v_man_centro_sap.nodo   " +
			"from cenman_rpto_almacen, cenman_almacen, cenbdt_v_man_centro_sap,    " +
			"(select id_secuencial_elementos from cenbde_elementos connect by prior cod_funcional_padre = cod_funcional    "+
			"start with id_secuencial_elementos = ? ) elementos   " + 
			"where cenman_rpto_almacen.cod_almacen = cenman_almacen.codigo    " +
			"and cenman_rpto_almacen.id_rpto = ?    " + 
			"and cenbdt_v_man_centro_sap.codigo = cenman_almacen.cod_centro    " +
			"and CENBDT_V_MAN_CENTRO_SAP.nodo = elementos.id_secuencial_elementos";
		           
		sQueryToken0 = this.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        // The CONNECT BY subquery starts at the element whose id_secuencial_elementos is bound to
        // the first ?, then repeatedly moves to the row whose cod_funcional equals the previous
        // row's cod_funcional_padre. The walk therefore yields that element and every row reached
        // upward from it. DISTINCT removes centres matched through several cenman_rpto_almacen
        // rows.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }   
    
	/**
	 * Replaces each non-overlapping occurrence from left to right. An empty pattern returns the
	 * input unchanged, because an empty match would never advance startIdx.
	 */
	public static String replaceLanguage (String aInput,String aOldPattern,String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}	
            
    /// <summary>
    /// Open connections to database
    /// </summary>
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        // With an external connection, nothing is fetched. Otherwise a pooled connection is
        // requested only when none is held.
        if (!bSetConnection)
		{
			 try
             {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GET_RPTO_CENTRO_DATA_METHOD" );
             }
             catch( Exception excp )
			 {
                strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			 }	
		}

        return bOk;
    }
    
    /// <summary>
    /// Close connections to database
    /// </summary>        
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        // A pooled connection is returned and the field cleared, even when returning it fails. An
        // external one is kept.
        if (!bSetConnection)
        {
            try
			{
				if (conndbcenman != null)
                     refPool.freeConnection( "dbcenman", "CENMAN_GET_RPTO_CENTRO_DATA_METHOD", conndbcenman );
			}
			catch( Exception excp )
			{
                strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly two values; any other size fails with code 1.
            if (vQueryArgument.size() != 2) 
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                    
            // Binding is crossed: index 1 fills the first placeholder (START WITH) and index 0
            // fills the id_rpto placeholder. For the block ["345", "12"], the walk starts at
            // element 12 and id_rpto is 345. Each value is parsed as a Double and truncated, so
            // "12.0" binds 12.
            ps0.setLong( 1 , new Double((String)vQueryArgument.get(1)).longValue());
            ps0.setLong( 2 , new Double((String)vQueryArgument.get(0)).longValue());
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_RPTO_CENTRO_DATA_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            // Replaced only after the query has run, so a failed run keeps the previous results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            // SQL errors become code -1. Parsing or cast failures in the block reach the last
            // handler and become code -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
