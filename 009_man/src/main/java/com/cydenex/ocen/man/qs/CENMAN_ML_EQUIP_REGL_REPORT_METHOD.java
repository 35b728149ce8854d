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

/**
 * Runs one report query through a single prepared statement. The connection comes either from the
 * caller through setConnection or from the pool.
 */
public class CENMAN_ML_EQUIP_REGL_REPORT_METHOD implements IExecutorMethod  {

//---------------------------------- Members -----------------------------------

	private String 				strError = null;
	private String 				strMethodName = null;
	private Vector 				vArguments = null;
	private Vector 				vResultSet = null;
	
	private boolean				bSetConnection = false;
	private String				strLanguageUser= null;
	
	private PreparedStatement 	psQuery = null;

	private Pool 		 	 	refPool = Pool.getInstance();
	private Connection       	conndbcenman = null;

//---------------------------------- Methods -----------------------------------

/**
 *  Initializes the method with its name, arguments and user language.
 * 
 *  @param strMethod 			   strMethod
 *  @param vArgumentValues		   vArgumentValues
 *  @param lUserId				   lUserId
 *  @param strUserName			   strUserName
 *  @param lProfileId              lProfileId
 *  @param strLanguage			   strLanguage
 *  @param strCountry              strCountry
 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry){

		strMethodName = strMethod;
		// The language is uppercased only here and is read in prepare, so init must run before any
		// execute. A null language fails on this line.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

/**
 *  Function for SetConnection object.
 *
 *  @param conn <code>Connection</code> conn
 */

	public void setConnection(Connection conn){

		if(conn != null)
		{
			// Any pooled connection is returned before the caller's connection is adopted. Once
			// the flag is set, openConnections and closeConnections leave the connection alone, so
			// the caller owns it. A null argument changes nothing.
			closeConnections();//Cerrar las conexiones anteriores, si existen
			
			conndbcenman = conn;
			bSetConnection	= true; 
		}
	}
	
/**
 *  Function for get maximum number of records.
 *
 * @return Vector Vector
 */

	public Vector getMaxNumberOfRecords(){
	
		Vector vMaxNumberOfRecords = new Vector(1); 
		// Holds one entry with the value 0, for the single query.
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
		
	}

/**
 *  Function for get Resultset.
 *
 *  @param strQueryName strQueryName
 *  @return ResultSet ResultSet
 * @throws NameNotFoundException 
 */

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_ML_EQUIP_REGL_REPORT_QUERY")){ 
			// Each result entry holds the query name at index 0 and its ResultSet at index 1. This
			// fails while vResultSet is still null, before any execute has succeeded.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			}
		else
			throw new NameNotFoundException(13,strQueryName); 
	}
	
	
/**
 *  Function for execute methods.
 *
 *  @return boolean
 * @throws GcqsQuerySystemException 
 */

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 *  Function for execute methods.
 *
 *  @param nBrowseMode nBrowseMode
 *  @return boolean
 * @throws GcqsQuerySystemException 
 */

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){ throw ex;}
		catch(SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());} 
	}

/**
 *  Function for execute methods.
 *
 *  @param strMethod strMethod
 *  @param vArgumentsParam             vArgumentsParam
 *  @return boolean   Return
 * @throws GcqsQuerySystemException 
 */

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 *  Function for execute methods.
 *
 *  @param strMethod             strMethod
 *  @param vArgumentsParam       vArgumentsParam
 *  @param nBrowseMode           nBrowseMode
 *  @return boolean
 * @throws GcqsQuerySystemException 
 */

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try { 
			// Closing first releases the previous statement and returns a pooled connection, so
			// prepare starts from a fresh one.
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){ throw ex;}
		catch(SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());} 
	}

/**
 *  Function for get Resultset.
 *
 *  @return Vector
 */

	public Vector getResults (){
		return vResultSet;
	}
	
/**
 * Function for close Statements.
 * @throws SQLException 
 */

	public void closeStatements() throws SQLException{
	//------------------------------ CloseStatements -------------------------------
	//
	// This function closes the results set and the prepared statements, and frees
	// the connection to the database
	//
	//-------------------------------------------------------------------------------
	
		strError = new String();
		boolean	bError = false;
		try {
			if(psQuery != null)
				psQuery.close();
		}catch(SQLException sqlex){ 
				strError += 	"Msg=" + sqlex.getMessage() + 
							", Error code=" + 	sqlex.getErrorCode() + 
							", State=" + 		sqlex.getSQLState() + "\r\n"; 
				bError = true; 
			}
		// The statement is cleared even when close failed, so a closed statement is never reused.
		psQuery = null;
		
		// closeConnections runs only when the statement closed without error, so strError holds
		// whichever failure happened.
		if(!bError && closeConnections()) return;
		else throw new SQLException(strError);
	}

//------------------------------ Prepare ------------------------------------------
	//
	// Prepara las queries contra la base de datos.
	//
	//-------------------------------------------------------------------------------

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

 		// The method expects one argument block, because it runs exactly one query.
 		if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");							  

		if(!openConnections()) throw new SQLException(strError);

		String sQuery = "SELECT DISTINCT " +
							"  DES_SUBTIPO_EQUIPO, COD_FUNCIONAL, NOM_FUNCIONAL, COD_INVENTARIO, " +
							"  NOM_INVENTARIO,   CENBDT_TRASLATE_VIEWID('M25', 'DES', COD_TIPO_EQUIPO, 'LAN_i18N') AS TIPO_EQUIPO, " +
							"  NUM_IDENTIFICACION " +
							"   FROM CENMAN_ML_REGLAMENTO_EQUIPOS,CENMAN_ML_REGL_TIPO_EQUIPO,CENMAN_ML_REGLAMENTO, " +
							"  (SELECT CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL, NOM_FUNCIONAL, " +
							"  COD_INVENTARIO, NOM_INVENTARIO " +
							"  FROM CENBDE_INVENTARIO, " +
							"  (SELECT ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F " +
							"  FROM CENBDE_ELEMENTOS " +
							"  START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
							"  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " +
							"  WHERE ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO) INVENTARIO " +
							"  WHERE " +
							"   INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO " +
							"  AND CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO " +
							"  AND CENMAN_ML_REGLAMENTO.ID_REGLAMENTO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO " +
							"  AND CENMAN_ML_REGLAMENTO.COD_REGLAMENTO = ? " +
							"  AND (0=? OR COD_INVENTARIO LIKE ? ) " +
							"  AND (0=? OR COD_FUNCIONAL LIKE ? ) " +
							"  AND (0= ? OR (CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO IN( " +
							"   (SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_AGRUPACION IN( " +
							"   SELECT ID_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE 0= ? OR COD_AGRUPACION LIKE ? ))))) " +
							"  AND (0=? OR COD_TIPO_EQUIPO LIKE ? ) " +
							"  ORDER BY COD_FUNCIONAL";
		// Sustituir el literal de lenguaje diana por el lenguaje elegido
		// (las comillas simples se duplican para no romper el literal SQL)
		sQuery = replaceLanguage( sQuery, 
								  "LAN_i18N", 
								  strLanguageUser.replace("'", "''") );		

		psQuery = conndbcenman.prepareStatement(sQuery ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);		
		// Under JDBC, 0 sets no row limit.
		psQuery.setMaxRows(0);		
	}

/**
 * Method for replace  Language.
 *
 * @param aInput 		Input the data in 
 * @param aOldPattern   Set of the alternative pattern
 * @param aNewPattern	Reset the new-Pattern
 * @return String
 */  
	public static String replaceLanguage(String aInput,
                               String aOldPattern,
                               String aNewPattern) {
		// An empty pattern returns the input unchanged. Without this check, indexOf would match at
		// the same index every time and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Every non-overlapping occurrence is replaced from left to right, so "x LAN_i18N y
		// LAN_i18N" with "ES" becomes "x ES y ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
//------------------------------ openConnections --------------------------------
	//
	// Abre las conexiones contra la base de datos
	//
	//-------------------------------------------------------------------------------

	private boolean openConnections(){
	
		boolean	bOk = true;
		
		strError = new String(); 

		// With a caller-supplied connection nothing is opened. A pooled connection that is still
		// held is reused instead of being fetched again.
		if(!bSetConnection){				
			
			try { 
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_EQUIP_REGL_REPORT_METHOD");  
			}
			catch(Exception excp){ 	strError += 	"Msg=" + excp.getMessage() +"\r\n"; 
							   		bOk = false; }

		}
		return bOk;
	}
//------------------------------ CloseConnections --------------------------------
	//
	// Cierra las conexiones contra la base de datos
	//
	//-------------------------------------------------------------------------------

	private boolean closeConnections(){
	
		boolean	bOk = true;
		
		strError = new String(); 
	
		if(!bSetConnection){				

			try{
				if(conndbcenman != null) 
					refPool.freeConnection("dbcenman","CENMAN_ML_EQUIP_REGL_REPORT_METHOD",conndbcenman);}
				catch(Exception excp) { 	strError += "Msg=" + excp.getMessage() +"\r\n"; 
									bOk = false; }
				// The connection is dropped even if freeing it failed, so the next open fetches a
				// new one.
				conndbcenman = null;
		}
		
		return bOk;
	}

//------------------------------ ExecuteQuerys --------------------------------
	//
	// Execute the querys
	//
	//------------------------------------------------------------------------------

	private boolean executeQuerys() throws GcqsQuerySystemException{
	
		try{ 
			java.sql.ResultSet 	rs;
			Vector 				vResultSetAux = new Vector(1);
			Vector 				vQueryArgument;

			//-----------------------------------------------------
			//	Parameters for CENMAN_ML_EQUIP_REGL_REPORT_QUERY 
			//-----------------------------------------------------
			vQueryArgument = (Vector)vArguments.get(0); 
			// Exactly ten values are expected.
			if( vQueryArgument.size() != 10 )  
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");							  

			// Numeric arguments arrive as strings, are parsed as doubles and then truncated: "12"
			// gives 12 and "12.9" gives 12. A non-numeric string throws NumberFormatException,
			// which is reported as code -2. A flag of 0 switches off the LIKE filter that follows
			// it.
			psQuery.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			psQuery.setString(2,(String)vQueryArgument.get(1));
			psQuery.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(4,(String)vQueryArgument.get(3));
			psQuery.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
			psQuery.setString(6,(String)vQueryArgument.get(5));
			psQuery.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
			// Argument 6 is bound twice, to placeholders 7 and 8, because the grouping filter
			// tests its flag both outside and inside the nested subquery. That is how ten
			// arguments fill eleven placeholders.
			psQuery.setLong(8,(new Double((String)vQueryArgument.get(6))).longValue());
			psQuery.setString(9,(String)vQueryArgument.get(7));
			psQuery.setLong(10,(new Double((String)vQueryArgument.get(8))).longValue());
			psQuery.setString(11,(String)vQueryArgument.get(9));
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_EQUIP_REGL_REPORT_QUERY");  
			rs = psQuery.executeQuery();
			vResultSetQuery.add(1,rs);
			vResultSetAux.add(0,vResultSetQuery); 
		
			// Results are replaced only after the query succeeds. On failure the previous vector
			// is kept.
			vResultSet = 	vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1,sqlex.toString()); }
		catch(GcqsQuerySystemException ex){ throw ex; }
		catch(Exception ex) {throw new GcqsQuerySystemException(-2,ex.toString());}
	}

}
