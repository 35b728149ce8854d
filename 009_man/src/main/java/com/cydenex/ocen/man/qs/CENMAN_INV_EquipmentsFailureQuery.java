/*
 * Runs one parameterized failure query against the dbcenman connection and hands its ResultSet
 * back through IExecutorMethod. init or the two-argument execute stores a single argument block.
 * prepare checks the block count, opens a pooled connection unless setConnection supplied one, and
 * splices the user's language into the SQL. executeQuerys then binds ten string arguments to
 * twelve placeholders and stores a [name, ResultSet] pair in vResultSet. Each execute first calls
 * closeStatements, and getResultSet needs a successful execute before it can read the pair.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_EquipmentsFailureQuery implements IExecutorMethod
{

	private	String			strError				= null;  		
	private String			strMethodName			= null;
	/**
	 * Outer vector of argument blocks; prepare accepts exactly one block, which executeQuerys
	 * reads as ten strings.
	 */
	private	Vector			vArguments				= null;
	/**
	 * Holds one [query name, ResultSet] vector after a successful execute, and is null before
	 * that.
	 */
	private	Vector			vResultSet				= null;	
	/**
	 * True once setConnection supplied a connection; after that, openConnections and
	 * closeConnections neither take it from the pool nor return it.
	 */
	private	boolean			bSetConnection			= false;	
	/**
	 * Upper-cased language code that replaceLanguage puts in place of LAN_i18N in the SQL.
	 */
	private String			 strLanguageUser 		= null;
	private PreparedStatement	ps0					= null;
	private Pool             refPool                 = Pool.getInstance();
	private Connection  	 conndbcenman		 	= null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	 	strMethodName   = strMethod ;			 	
	 	strLanguageUser=strLanguage.toUpperCase();
	 	vArguments 		= vArgumentValues ;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection is freed first, because
		// closeConnections stops freeing once bSetConnection is true.
		if (conn != null) {
			closeConnections(); // puede sobre escribir alguna conexion
			conndbcenman = conn;			
			bSetConnection=true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the name stored by executeQuerys is recognised, and the ResultSet is element 1 of
		// the first block; this needs a prior execute, because vResultSet is null until then.
		if(strQueryName.equals("CENMAN_INV_EQUIPMENT_FAILURE_QUERY") )
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try  {
		  // Closing first releases the previous statement and any pooled connection, so prepare
		  // starts from a fresh one.
		  closeStatements();
		  prepare(nBrowseMode);
		  return executeQuerys();
		}  catch (GcqsQuerySystemException ex) {
			throw ex;
		}  catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try  {
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			// prepare checks the block count of the new arguments stored above.
			prepare(nBrowseMode);
			return executeQuerys();
		}  catch (GcqsQuerySystemException ex) {
			throw ex;
		}  catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException	{ 
		strError = new String();
		boolean bError = false;
		
			if (this.ps0 != null) {				
				try { this.ps0.close(); } 
				catch (SQLException sqlex) {
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";				
				bError = true;
			}
		}
		this.ps0 = null;		
		// The && short-circuits, so closeConnections runs only when the statement closed without
		// error; otherwise the thrown message is the statement's, which closeConnections would
		// have reset.
		if (!bError && closeConnections())		return;	    else 			throw new SQLException(strError); 
	}		

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sQueryToken0="";

		// Exactly one block is accepted for this single statement; any other size fails with code
		// 6 before a connection is opened.
		if (vArguments.size()!= 1 ) throw  new GcqsQuerySystemException(6L,	"Arguments blocks and number queries do not match");
		if (!openConnections())			throw new SQLException(strError);
		
		// Most filters pair a value placeholder with a zero test, so 0 in the switch argument
		// makes that OR branch true and drops the filter. Subquery E walks the element tree from
		// the start id through COD_FUNCIONAL_PADRE, and adds row 0 when that id is 0.
		sQueryToken0="SELECT    CENMAN_EM_OT_AVERIAS.ID_OT_AVERIA ,    CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS ,    CENMAN_EM_OT_AVERIAS.COD_TIPO_OBJETO AS COD_OBJETO ,    (CENBDT_TRASLATE_VIEWID('M53', 'DES', CENMAN_EM_OT_AVERIAS.COD_TIPO_OBJETO, 'LAN_i18N')) AS OBJETO_DESC ,    CENMAN_TIPO_AVERIA.ID_AVERIA ,    CENMAN_TIPO_AVERIA.DES_AVERIA AS TIPO_AVERIA ,    CENMAN_EM_OT_AVERIAS.COD_SINTOMA AS COD_SINTOMA,    (CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')) AS AVERIA_DESC ,    CENMAN_EM_OT_AVERIAS.COD_EFECTO AS COD_EFECTO,    (CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')) AS EFECTO_DESC ,    CENMAN_EM_OT_AVERIAS.COD_CAUSA AS COD_CAUSA,    (CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')) AS CAUSA_DESC ,    CENMAN_EM_OT_AVERIAS.COD_AC_CORREC AS COD_AC_CORREC,    (CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')) AS AC_CORREC_DESC ,    CENBDE_V_INVENTARIO.NOM_INVENTARIO ,    CENBDE_V_INVENTARIO.COD_INVENTARIO ,    CENMAN_EM_OT_AVERIAS.ID_SECUENCIAL_INVENTARIO ,    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,    CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,    CENMAN_EM_OT_AVERIAS.ID_SECUENCIAL_ELEMENTOS   FROM    CENMAN_EM_OT_AVERIAS ,    CENMAN_TIPO_AVERIA ,    CENBDE_V_INVENTARIO ,    CENBDE_V_ELEMENTOS ,    CENMAN_EM_ORDEN_TRABAJO ,    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    UNION    SELECT 0 AS ID_SECUENCIAL_ELEMENTOS FROM DUAL WHERE 0 = ?    ) E   WHERE    ( CENMAN_EM_OT_AVERIAS.ID_SECUENCIAL_INVENTARIO = ? OR 0=? ) AND    ( CENMAN_EM_OT_AVERIAS.ID_SECUENCIAL_ELEMENTOS IN ( E.ID_SECUENCIAL_ELEMENTOS ) OR ( 0= ? ) OR 0<>? ) AND    ( CENMAN_EM_OT_AVERIAS.ID_SECUENCIAL_ELEMENTOS = ? OR 0= ? ) AND    ( CENMAN_EM_OT_AVERIAS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_EM_OT_AVERIAS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    ( CENMAN_EM_OT_AVERIAS.ID_AVERIA = CENMAN_TIPO_AVERIA.ID_AVERIA ( + ) ) AND    ( CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) AND    ( ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) BETWEEN ? AND ? )   OR ( ? = 0 ) )";
		// Every LAN_i18N (the last argument of each CENBDT_TRASLATE_VIEWID call) becomes the
		// user's language; for ES each call ends with 'ES').
		sQueryToken0 = replaceLanguage(sQueryToken0 , "LAN_i18N", strLanguageUser);

		ps0=conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   	ps0.setMaxRows(0);	  	   
	}
	
		public static String replaceLanguage(
    String aInput, 
    String aOldPattern, 
    String aNewPattern)
  {
    // An empty pattern would match at startIdx forever without advancing, so the input is returned
    // unchanged.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
 
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right for non-overlapping matches: replacing "ab" with "X" in "abab" matches
    // at 0, then at 2, and gives "XX".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
	
	
	

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
		try { 
			// The pool is asked only when no connection is held, so repeated opens reuse it.
			if (this.conndbcenman==null)
			conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_INV_EquipmentsFailureQuery");
		} catch (Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
		try { 
			if (this.conndbcenman!=null)		
			refPool.freeConnection("dbcenman", "CENMAN_INV_EquipmentsFailureQuery", conndbcenman); 
			} catch (Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	    // Cleared even when freeing fails, so the next openConnections asks the pool again.
	    conndbcenman=null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException 	
	{
	 	try {	   
			Vector vResultSetAux= new Vector(1);
			Vector vQueryArgument;			
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly ten strings. Numeric ones are parsed as Double and
			// truncated to long, so "12.9" binds as 12, and a non-numeric string is rewrapped with
			// code -2.
			if (vQueryArgument.size()!=10) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		  	// Argument 0 is both the root of the tree walk and the zero test that adds row 0 to E.
		  	ps0.setLong( 1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong( 2, (new Double((String) vQueryArgument.get(0))).longValue());

			// Placeholders 4 and 6 both take argument 3. When it is 0, the inventory filter is
			// dropped and the tree filter applies unless argument 2 is 0. When it is 7, the
			// inventory must equal argument 1 and the tree filter is dropped.
			ps0.setLong( 3, (new Double((String) vQueryArgument.get(1))).longValue());
			ps0.setLong( 4, (new Double((String) vQueryArgument.get(3))).longValue());

			ps0.setLong( 5, (new Double((String) vQueryArgument.get(2))).longValue());
			ps0.setLong( 6, (new Double((String) vQueryArgument.get(3))).longValue());
			// Exact element filter: argument 4 is the element id, applied only when argument 5 is
			// non-zero.
			ps0.setLong( 7, (new Double((String) vQueryArgument.get(4))).longValue());
			ps0.setLong( 8, (new Double((String) vQueryArgument.get(5))).longValue());
			
			// Argument 6 is matched against the work order's COD_ESTADO with no switch.
			ps0.setString(9,(String) vQueryArgument.get(6));
			// Arguments 7 and 8 bound a day range compared against FEC_AVERIA_TS truncated to the
			// day. Argument 9 at 0 drops the range, but both dates are still parsed.
			ps0.setDate( 10, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(7))).getTime()));
	        ps0.setDate( 11, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(8))).getTime()));
			ps0.setLong( 12, (new Double((String) vQueryArgument.get(9))).longValue());                          
	       
			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_EQUIPMENT_FAILURE_QUERY" );
			// The ResultSet stays open on ps0, which the next closeStatements closes.
			vResultSetQuery.add(1, ps0.executeQuery() );
			vResultSetAux.add(0, vResultSetQuery);
	 
			this.vResultSet = vResultSetAux;
	 	}  catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
	 	}  catch (GcqsQuerySystemException ex) {
			throw ex;
  		}  catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
  		}
	 return true;
	}
}
