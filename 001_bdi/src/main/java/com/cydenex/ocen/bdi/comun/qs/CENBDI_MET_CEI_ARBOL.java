/*
 * Runs one fixed Oracle query that lists the level-3 elements of a configured virtual tree, each
 * with its level-1 and level-2 ancestors. Those ancestors are found by walking functional parents
 * upward. The element type codes and the tree id are read from CENBDT_GLOBAL_CTE. The list can be
 * cut to the part of the virtual tree below a start element. Callers pass one argument block of
 * two numeric strings, a start element and a filter switch. execute prepares the statement on a
 * pooled or externally set connection, binds the values and stores the open result set under the
 * query name for getResultSet. closeStatements closes the statement and returns a pooled
 * connection, but not an external one.
 */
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

public class CENBDI_MET_CEI_ARBOL implements IExecutorMethod
{

    /**
     *
     * En la siguiente consulta:
     * ID_NIVEL_1 : id del elemento arbol de elementos de nivel 1
     * COD_NIVEL_1: codigo funcional del elemento arbol de elementos de nivel 1
     * NOM_NIVEL_1: nombre del elemento arbol de elementos de nivel 1
     * ID_NIVEL_2 : id del elemento arbol de elementos de nivel 2
     * COD_NIVEL_2: codigo funcional del elemento arbol de elementos de nivel 2
     * NOM_NIVEL_2: nombre del elemento arbol de elementos de nivel 2
     * ID_NIVEL_3 : id del elemento arbol de elementos de nivel 3. Corresponde 
     * al nivel de GRUPOS.
     * COD_NIVEL_3: codigo funcional del elemento arbol de elementos de nivel 3. Corresponde 
     * al nivel de GRUPOS.
     * NOM_NIVEL_3: nombre del elemento arbol de elementos de nivel 3. Corresponde 
     * al nivel de GRUPOS.
     *
     * Los parametros de entrada que recibe son los siguientes:
     * 1. ID_ELEMENTO   NUMBER   ID DEL ELEMENTO DESDE EL QUE SE RECORRE EL ARBOL VIRTUAL, SI ES 1 SE PARTE DE TODAS LAS ARE
     * 2. FILTRO        NUMBER   SI ES 0 NO SE FILTRA POR EL ARBOL VIRTUAL
     * 
     */

	private String        strError             = null;
	private String        strMethodName       = null;
	private Vector        vArguments           = null;
	private Vector        vResultSet           = null;
	/**
	 * Once setConnection has run this stays true, so the pool is never used again by this
	 * instance.
	 */
	private boolean       bSetConnection       = false;
    private PreparedStatement ps = null;
    
	private Pool refPool = Pool.getInstance();

	// Conexiones 
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		
		strMethodName       = strMethod;
		// User, profile, language and country are ignored; only the method name and arguments are
		// kept.
		vArguments           = vArgumentValues;
	}
 
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns a connection still held from the pool before adopting the caller's one.
			closeConnections();
			
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
 
	public Vector getMaxNumberOfRecords()
	{			
		
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry, 0, for the single query this class runs.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException
	{
		// Valid only after a successful execute; before that vResultSet is null and the lookup
		// throws NullPointerException.
		if (strQueryName.equals("CENBDI_QRY_CEI_ARBOL")) 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
 
	public boolean execute() 
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) 
		throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pooled connection before re-preparing; a
			// close failure becomes GcqsQuerySystemException code -1.
			closeStatements();
 			strMethodName = strMethod;
            vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements()
	throws SQLException
	{
		strError = new String();
		
        boolean bError = false;

		try
		{
			if (ps != null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+ "\r\n";
            				
			bError = true;			
		}

		// Cleared even if close failed, so prepare always builds a new statement.
		ps   = null;
	
	    if (bError || !closeConnections()) 
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException		
	{
		// Exactly one argument block, for the single query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");	
		 				
		if(!openConnections())
			throw new SQLException(strError);
		
		// Each level-1 or level-2 column is a scalar subquery that starts from the group element,
		// walks upward, and keeps the ancestor of the configured type; if more than one row
		// matches, Oracle fails the query. TARBOL walks the virtual tree downward from its start
		// set, which is every 'ARE' element when placeholder 1 equals 1, or otherwise the id in
		// placeholder 2, checked against 1 by placeholder 3. Placeholder 4 set to 0 disables the
		// membership test, and DISTINCT collapses the cross-join duplicates. If TARBOL is empty,
		// no rows come back whatever the filter.
		ps = conndbcenbdi.prepareStatement(
            "SELECT DISTINCT " +
            "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1' ) " +
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            "   START WITH ID_SECUENCIAL_ELEMENTOS = TGRUPOS.ID_SECUENCIAL_ELEMENTOS ) AS ID_NIVEL_1, " +
            "   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1' ) " +
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            "   START WITH ID_SECUENCIAL_ELEMENTOS = TGRUPOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_NIVEL_1, " +
            "   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1' ) " +
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            "   START WITH ID_SECUENCIAL_ELEMENTOS = TGRUPOS.ID_SECUENCIAL_ELEMENTOS ) AS NOM_NIVEL_1, " +
            "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2' ) " +
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            "   START WITH ID_SECUENCIAL_ELEMENTOS = TGRUPOS.ID_SECUENCIAL_ELEMENTOS ) AS ID_NIVEL_2, " +
            "   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2' ) " +
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            "   START WITH ID_SECUENCIAL_ELEMENTOS = TGRUPOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_NIVEL_2, " +
            "   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2' ) " +
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            "   START WITH ID_SECUENCIAL_ELEMENTOS = TGRUPOS.ID_SECUENCIAL_ELEMENTOS ) AS NOM_NIVEL_2, " +
            "   TGRUPOS.ID_SECUENCIAL_ELEMENTOS AS ID_NIVEL_3, " +
            "   TGRUPOS.COD_FUNCIONAL AS COD_NIVEL_3, " +
            "   TGRUPOS.NOM_FUNCIONAL AS NOM_NIVEL_3 " +
            "  FROM " +
            "   ( SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL FROM CENBDE_ELEMENTOS " +
            "   WHERE COD_TIPO_ELEMENTO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_3' ) "+
            "   AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
            "   \t \t\t\t\t\t\t \t \t\t \t\t\t \t \t\t\t\t\t\t\t WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC')) "+
            "   ) TGRUPOS, " +
            "   (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
            "   WHERE ID_ARBOL = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_CEI_ID_ARBOL_CALC') "+
            "   START WITH ID_ELEMENTO IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = 'ARE' AND ? = 1  " +
			" \t \t\t \t\t\t\t UNION  " +
			" \t \t\t\t\t\t\t SELECT TO_NUMBER ( ? ) AS ID_SECUENCIAL_ELEMENTOS FROM DUAL WHERE ? <> 1) " +
            "   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE  " +
            "  ) TARBOL " +
            "  WHERE " +
            "   (0 = ? " +
            "OR TGRUPOS.ID_SECUENCIAL_ELEMENTOS = TARBOL.ID_ELEMENTO)"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// Zero means JDBC applies no row limit.
		ps.setMaxRows(0);
	}
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

	    // Draws from the pool only when no external connection was set and none is held; a failure
	    // is recorded in strError and reported as false.
	    if(!bSetConnection)
	    {
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_CEI_ARBOL");			}
			catch(Exception excp)
			{ 
				strError += "Msg="+excp.getMessage()+"\r\n";
				
				bOk = false; 
			}
	    }

		return bOk;
	}	

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

	    if(!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_CEI_ARBOL",conndbcenbdi);
			}

			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				
				bOk = false; 
			}

			// Dropped even when freeConnection failed, so the next open asks the pool again.
			conndbcenbdi = null;

		}

		return bOk;
	}	

	private boolean executeQuerys() 
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// CENBDI_QRY_CEI_ARBOL
			vQueryArgument = ((Vector)vArguments.get(0));
			// Exactly two values: the start element id and the filter switch.
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
			// Values parse as Double and truncate, so "57.9" binds 57; a non-numeric or non-String
			// value ends as code -2.
			ps.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
			// The start element fills placeholders 1 to 3, so ("1","1") starts from all 'ARE'
			// elements, and ("57","1") starts from element 57 alone.
			ps.setLong(2,((new Double((String)vQueryArgument.get(0))).longValue()));
			ps.setLong(3,((new Double((String)vQueryArgument.get(0))).longValue()));
			// The filter fills placeholder 4; with ("57","0") every group in the configured tree
			// is returned, whatever the start element.
			ps.setLong(4,((new Double((String)vQueryArgument.get(1))).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_QRY_CEI_ARBOL");
			// The result set stays open until closeStatements closes ps, which under JDBC also
			// closes it.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query succeeds, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException((long)-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException((long)-2,ex.toString());
		}
	}
	
}
