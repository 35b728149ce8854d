/*
 * Lists, for one element, work requests and work orders from the request and order tables,
 * filtered by a request state and four order states, and returns them as one read-only result set.
 * A caller runs init, may call setConnection, then calls an execute overload, reads the rows
 * through getResultSet or getResults, and ends with closeStatements. prepare checks the argument
 * block, opens a pooled connection unless one was supplied, writes the language into the SQL and
 * prepares it. executeQuerys then binds six strings to seventeen placeholders and stores the
 * result set. The connection, statement and result vector are instance state shared by these
 * steps, so an instance runs one query at a time.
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

public class CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT implements IExecutorMethod
{
	/**
	 * Messages from the last connection or statement step; openConnections, closeConnections and
	 * closeStatements each start it empty.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one inner Vector of six strings; prepare and executeQuerys reject any
	 * other size.
	 */
	private Vector vArguments = null;
	/**
	 * After a run, a one-entry Vector whose entry pairs the query name with the open ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on no connection is taken from
	 * or returned to the pool, so the caller owns it.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased user language that replaces every LAN_i18N marker in the SQL; it stays null
	 * until init runs, so init must come before the execute overloads.
	 */
	private String strLanguageUser = null;

	//Query block, one object for each query
private PreparedStatement ps0 = null;

/**
 * Used only when no connection was supplied; connections are taken and returned under the name
 * dbcenman.
 */
private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod,
		Vector vArgumentValues, 
		long lUserId, 
		String strUserName, 
		long lProfileId,
		String strLanguage,
		String strCountry)
	{	
		strMethodName = strMethod;
		//Quotes doubled: the language is written into a SQL literal
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}

	/**
	 * On the first call bSetConnection is still false, so closeConnections hands back any pooled
	 * connection before the supplied one replaces it; a null argument is ignored and pooling stays
	 * on.
	 */
	public void setConnection(Connection conn)
	{	
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		/*Returns a Vector with 0: no maximal number of records*/

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute; the name must equal the one stored by executeQuerys,
	 * or error 13 is raised.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		/*Returns the result set*/
		if( strQueryName.equals("CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);		
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Reuses the arguments given to init and does not close a statement from an earlier run; the
	 * overload taking a method name closes it first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		/*Execute each query and return the result set*/
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first returns the old statement and the pooled connection before preparing again; a
	 * failing close surfaces here as error -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		/*Execute each query and return the result set*/
		
		try
		{
			closeStatements(); //Close the prepared statement already open
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		/*Returns a Vector with the result sets*/
		return vResultSet;
	}

	/**
	 * ps0 is cleared even when closing it fails, then the pooled connection is returned; a
	 * SQLException is thrown if either step failed.
	 */
	public void closeStatements() throws SQLException
	{
		/*Close all the statements and the connection*/
	    strError = new String();
		boolean bError = false;

		//Close statements block
		try
		{
			if( ps0 != null )
				ps0.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	/**
	 * Fails with error 6 unless exactly one argument block is given, before any connection is
	 * opened.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		/*Prepare all the statements*/
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if( !openConnections() )
			throw new SQLException(strError);

		//Query Token
		String sQueryToken0="SELECT NUM_SOLICITUD , " 
+"    DES_SOLICITUD , " 
+"    NUM_OT , " 
+"    DES_TRABAJO , " 
+"    FEC_GENERACION_TS , " 
+"    FEC_REAL_INICIO_TS , " 
+"    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion "
+"FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , "
+"    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO , " 
+"    CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD , " 
+"    ID_OT , " 
+"    CENMAN_EM_SOLICITUD_TRABAJO.CREATE_DATE AS CREATE_DATE , " 
+"    1 AS ORDEN "  
+"  FROM CENMAN_EM_SOLICITUD_TRABAJO , CENMAN_EM_ORDEN_TRABAJO " 
+"  WHERE CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? " 
+"   AND CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? " 
+"   AND CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ( + ) " 
+"   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IS NULL ) " 
+"  UNION ALL " 
+"  SELECT 0 AS NUM_SOLICITUD , " 
+"   '' AS DES_SOLICITUD , " 
+"  NUM_OT , " 
+"  DES_TRABAJO , " 
+"  FEC_GENERACION_TS , " 
+"  FEC_REAL_INICIO_TS , " 
+"  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and num_orden = 1 ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , " 
+"  CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO , " 
+"        0 AS ID_SOLICITUD , " 
+"        ID_OT , CENMAN_EM_ORDEN_TRABAJO.CREATE_DATE AS CREATE_DATE , 3 AS ORDEN "  
+"  FROM CENMAN_EM_ORDEN_TRABAJO  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? AND ID_SOLICITUD IS NULL " 
+"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) " 
+"  UNION ALL " 
+" SELECT NUM_SOLICITUD , " 
+"   DES_SOLICITUD , " 
+"   NUM_OT , " 
+"   DES_TRABAJO , " 
+" FEC_GENERACION_TS , " 
+"  FEC_REAL_INICIO_TS , " 
+"(SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , " 
+"  CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO , " 
+"   CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD , " 
+"  ID_OT , " 
+"   CENMAN_EM_SOLICITUD_TRABAJO.CREATE_DATE AS CREATE_DATE , " 
+"   2 AS ORDEN "  
+"  FROM CENMAN_EM_SOLICITUD_TRABAJO , CENMAN_EM_ORDEN_TRABAJO " 
+" WHERE CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO <> ? " 
+"   AND CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? " 
+"   AND CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD " 
+"   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " 
+"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) " 
+" ORDER BY ORDEN , CREATE_DATE DESC";


// Three UNION ALL branches are tagged by ORDEN. Branch 1 covers requests in the given state whose
// linked order is in one of the four states or missing, since the outer join keeps requests
// without an order. Branch 3 covers orders with no request, shown with request number and id 0.
// Branch 2 covers requests not in the given state whose order is in one of the four states. ORDER
// BY puts ORDEN 1, then 2, then 3, each newest first.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		//Create the statement
		ps0 = conndbcenman.prepareStatement(sQueryToken0, 
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A max-rows value of zero means no row limit, matching getMaxNumberOfRecords.
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right; for example
	 * replaceLanguage("aXbX", "X", "ES") returns "aESbES". An empty pattern returns the input
	 * unchanged, since with a zero-length pattern startIdx would never advance and the loop would
	 * not end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if ( aOldPattern.equals("")  ) return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}



	private boolean openConnections()
	{
		/*Open the connection*/
		boolean bOk = true;
		strError = new String();

		// A supplied connection is used as is and never fetched from the pool.
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT");

			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * The field is cleared even when freeing fails, so a later openConnections fetches a fresh
	 * connection; a supplied connection is left untouched.
	 */
	private boolean closeConnections()
	{
		/*Close the connection*/
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman!=null )
				{
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT", conndbcenman);
				}
			}
			catch(Exception excp)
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
		/*Execute all the queries*/
		try
		{
			Vector vResultSetAux =  new Vector(1);
			Vector vQueryArgument = null;

			//Query 0
			vQueryArgument = (Vector)vArguments.get(0);
			// The six strings are the request state, the element id and four order states.
			if( vQueryArgument.size() != 6 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Placeholders follow the SQL order: 1 to 6 bind branch one (request state, element
			// id, four order states), 7 to 11 bind the orders-only branch (element id, four order
			// states), and 12 to 17 repeat branch one's values for the last branch.
			ps0.setString(1,(String)vQueryArgument.get(0));
			// The element id is parsed as a Double and truncated, so "42.9" binds 42; an
			// unparsable string ends as error -2 through the generic catch.
			ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setString(3,(String)vQueryArgument.get(2));
			ps0.setString(4,(String)vQueryArgument.get(3));
			ps0.setString(5,(String)vQueryArgument.get(4));
			ps0.setString(6,(String)vQueryArgument.get(5));
			ps0.setLong(7,new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setString(8,(String)vQueryArgument.get(2));
			ps0.setString(9,(String)vQueryArgument.get(3));
			ps0.setString(10,(String)vQueryArgument.get(4));
			ps0.setString(11,(String)vQueryArgument.get(5));
			ps0.setString(12,(String)vQueryArgument.get(0));
			ps0.setLong(13,new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setString(14,(String)vQueryArgument.get(2));
			ps0.setString(15,(String)vQueryArgument.get(3));
			ps0.setString(16,(String)vQueryArgument.get(4));
			ps0.setString(17,(String)vQueryArgument.get(5));
			// Stored as name, then result set, which is the layout getResultSet reads; closing the
			// statement through closeStatements also closes this result set.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after the query succeeds, so a failed run keeps the previous result
			// vector.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
