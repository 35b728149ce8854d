package com.cydenex.ocen.combustibles.qs;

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
 * GCQS executor that runs six read-only queries over the dbcencom connection. It returns each as a
 * [name, ResultSet] pair. Error codes: 1 wrong argument count, 6 wrong number of blocks, -1
 * SQLException, -2 any other failure, 13 unknown query name.
 */
public class CENCMB_CONS_HYSTORICS_SIMPLE implements IExecutorMethod {
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
private boolean bSetConnection = false;
private String strLanguageUser = null;
private PreparedStatement ps0 = null;
private PreparedStatement ps1 = null;
private PreparedStatement ps2 = null;
private PreparedStatement ps3 = null;
private PreparedStatement ps4 = null;
private PreparedStatement ps5 = null;

private Pool refPool = Pool.getInstance();
private Connection conndbcencom = null;

public CENCMB_CONS_HYSTORICS_SIMPLE()
{
	super();
}
/**
Main executor initialization.
@param strMethod Name of the GCQS method that is going to be executed.
@param vArgumentValues Vector.  vArgumentValues[0] Vector - Arguments for the first query.
							  vArgumentValues[n] Vector - Arguments for th last query.
@param lUserId Internal Id of the user.
@param strUserName Name of the user. This is supplied by the caller.
@param lProfileId Canonical profile of the user.
@param strLanguage ISO code of the language used by the user (EN, SP, ...).
@param strCountry ISO code of the country of the user (USA, ...).
*/
public void init(String strMethod, Vector vArgumentValues, long lUserId,
		 String strUserName, long lProfileId, String strLanguage, String strCountry)
{
    //Initialize attributes of the executor
	strMethodName = strMethod;
	// Throws NullPointerException when strLanguage is null. The upper-cased value is used only as
	// the replacement for LAN_i18N.
	strLanguageUser=strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}
/**
Sets an external connection with the database.
@param conn Connection.
*/
public void setConnection(Connection conn)
{
	if (conn!=null)
	{
		// The old pooled connection is released while bSetConnection is still false. After the
		// flag is set, open and close never touch the pool, and the caller owns the connection. A
		// null connection is ignored.
		closeConnections();
		conndbcencom = conn;
		bSetConnection=true;
	}
}
/**
Gets the maximun limit of retrieved records for each query.
Note that the value given as limit for every query is always zero (ps.setMaxRows(0)).
@return Vector - Vector with an entry per query. "0 - No maximun limit", a value no 0 - The limit
											   of records for that query.
*/
public Vector getMaxNumberOfRecords()
{
	// One entry per query, in query order; 0 matches the setMaxRows(0) used in prepare.
	Vector vMaxNumberOfRecords=new Vector(6);
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	vMaxNumberOfRecords.add(2, new Integer(0));
	vMaxNumberOfRecords.add(3, new Integer(0));
	vMaxNumberOfRecords.add(4, new Integer(0));
	vMaxNumberOfRecords.add(5, new Integer(0));
	return vMaxNumberOfRecords;
}
/**
Gets a recordset obtained for one of the queries in the method.
@param strQueryName Name of the query.
@return ResultSet - Recordset of the query.
*/
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// Indexes follow the order in which executeQuerys fills vResultSetAux. An unknown name raises
	// code 13.
	if (strQueryName.compareTo("CENCMB_GET_BDI_USERS_QUERY")==0)
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	if (strQueryName.compareTo("CENCMB_TABLE_TCB_QUERY")==0)
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	if (strQueryName.compareTo("CENCMB_TABLE_SCB_QUERY")==0)
		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	if (strQueryName.compareTo("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")==0)
		return (ResultSet)((Vector)vResultSet.get(3)).get(1);
	if (strQueryName.compareTo("CENCMB_GET_CONS_CONSUMO_SIMPLE")==0)
		return (ResultSet)((Vector)vResultSet.get(4)).get(1);
	if (strQueryName.compareTo("CENCMB_GET_CONS_HYSTORICS_QUERY")==0)
		return (ResultSet)((Vector)vResultSet.get(5)).get(1);
	throw new NameNotFoundException(13L, strQueryName);
}
/**
Executes the queries in the method (in BROWSE mode).
@return boolean - true The method has been executed successfully, false otherwise.
*/
public boolean execute() throws GcqsQuerySystemException
{
    // Defaults to forward-only cursors.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
}
/**
Executes the queries in the method (in specific mode).
@param nBrowseMode ResultSet.TYPE_FORWARD_ONLY | ResultSet.TYPE_SCROLL_INSENSITIVE.
@return boolean - true The method has been executed successfully, false otherwise.
*/
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		closeStatements();
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex2)
	{
		throw ex2;
	}
	catch(SQLException ex)
	{
		// SQLExceptions from preparing or opening the connection surface as code -1.
		throw new GcqsQuerySystemException(-1L,
		ex.toString());
    }
}
/**
Executes the queries in the method passing new values for the input parameters (in BROWSE mode).
@param strMethod Name of the GCQS method to execute
@param vArgumentsParam Vector.
			   vArgumentsParam[0] Vector - Arguments for the first query.
			   vArgumentsParam[n] Vector - Arguments for th last query.
@return boolean - true The method has been executed successfully, false otherwise.
*/
public boolean execute(String strMethod, Vector vArgumentsParam)
							throws GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}
/**
Executes the queries in the method passing new values for the input parameters (in specific mode).
@param strMethod Name of the GCQS method to execute
@param vArgumentsParam Vector.
			   vArgumentsParam[0] Vector - Arguments for the first query.
			   vArgumentsParam[n] Vector - Arguments for th last query.
@param nBrowseMode ResultSet.TYPE_FORWARD_ONLY | ResultSet.TYPE_SCROLL_INSENSITIVE.
@return boolean - true The method has been executed successfully, false otherwise.
*/
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
							throws GcqsQuerySystemException
{
	try
	{
		// Releases the previous statements and the pooled connection; prepare then obtains a
		// connection again.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex2)
	{
		throw ex2;
	}
	catch(SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L,
		ex.toString());
    }
}
/**
Gets the retrieved records from the database.
@return Vector with the results of the queries in the method.
		Vector.
		      vResults[0] Vector - The 1st position is the name of the query.
								   The 2nd position is the result of the query (a ResultSet).
		...
	    	  vResults[n] Vector - The 1st position is the name of the query.
								   The 2nd position is the result of the query (a ResultSet).
*/
public Vector getResults()
{
	return vResultSet;
}
/**
Closes all the embedded statements and frees the pooled connection.
*/
public void closeStatements() throws SQLException
{
	// Error text is rebuilt from scratch on every call.
	strError = new String();
	boolean bError=false;
	// Each close has its own try, so one failure does not stop the rest. Each field is nulled
	// whatever the outcome.
	try
	{
		if (ps0!=null)
			ps0.close();
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
														+ ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps0 = null;
	try
	{
		if (ps1!=null)
			ps1.close();
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
														+ ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps1 = null;
	try
	{
		if (ps2!=null)
			ps2.close();
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
														+ ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps2 = null;
	try
	{
		if (ps3!=null)
			ps3.close();
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
														+ ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps3 = null;
	try
	{
		if (ps4!=null)
			ps4.close();
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
														+ ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps4 = null;
	try
	{
		if (ps5!=null)
			ps5.close();
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
														+ ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps5 = null;
// The && short-circuits when a statement close failed. In that case the connection is not freed
// and strError keeps the statement messages. Otherwise closeConnections resets strError to its own
// message.
if ((bError==false) && (closeConnections()==true))
	return;
else
	throw new SQLException(strError);
}
/**
Prepares all the querys in the method.
@exception isf.util.GcqsQuerySystemException
@exception java.sql.SQLException
*/
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
    //Check parameters
	if (vArguments.size()!=6)
		throw new GcqsQuerySystemException(6L,
									"Arguments blocks and number queries do not match");
    //Create SQL statements
	if (openConnections()==false)
		throw new SQLException(strError);
// A failure in any prepareStatement leaves the earlier statements of this run open in their fields
// until closeStatements.
String sQueryToken0="SELECT   CENBDT_V_USUARIOS_CL.CODIGO ,   CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN ,   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,   CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE   FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL   WHERE   CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO";
sQueryToken0=replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
	ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);
String sQueryToken1="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
sQueryToken1=replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
	ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps1.setMaxRows(0);
String sQueryToken2="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
sQueryToken2=replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
	ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps2.setMaxRows(0);
String sQueryToken3="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
sQueryToken3=replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
	ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps3.setMaxRows(0);
// Only 'SIM' consumptions are returned. The test quality join is an outer join (+), but a history
// row of type 'CON' must exist, because the highest N_HISTORICO is taken; otherwise no row is
// returned.
String sQueryToken4="SELECT    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.N_USUARIO ,    CENCMB_CONSUMOS.COD_EMPRESA ,    CENCMB_CONSUMOS.FEC_HOR_ACT ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS.N_USUARIO_REGUL ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_ALTA ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    CENCMB_CONSUMOS.AUTOMATICO ,    CENCMB_CONSUMOS.N_REGUL_CALIB ,    CENCMB_CONSUMOS.CALIDAD_DEFECTO ,    CENCMB_CONSUMOS.ELEMENTO_CALIDAD ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS.SUBELEMENTO ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ,    CENCMB_HISTORICOS.OBSERVACIONES ,    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE   FROM    CENCMB_CONSUMOS ,    CENCMB_TEST_CALIDAD , CENCMB_HISTORICOS   WHERE    CENCMB_CONSUMOS.N_CONSUMOS = ? AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )";
sQueryToken4=replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
	ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps4.setMaxRows(0);
// Returns the history of every consumption that shares the COD_CONSUMO of the given N_CONSUMOS,
// filtered by the document type in argument 2.
String sQueryToken5="SELECT    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_HISTORICOS.FEC_CAMBIO ,    CENCMB_HISTORICOS.N_USUARIO_PROCESO ,    CENCMB_HISTORICOS.OBSERVACIONES   FROM    CENCMB_HISTORICOS , CENCMB_CONSUMOS   WHERE   CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_HISTORICOS.N_CONSUMOS   AND   CENCMB_HISTORICOS.N_CONSUMOS IN     ( SELECT \tCENCMB_CONSUMOS.N_CONSUMOS FROM \tCENCMB_CONSUMOS WHERE CENCMB_CONSUMOS.COD_CONSUMO = ( SELECT CENCMB_CONSUMOS.COD_CONSUMO FROM CENCMB_CONSUMOS WHERE CENCMB_CONSUMOS.N_CONSUMOS = ? \t ) )    AND   CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = ?";
sQueryToken5=replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
	ps5 = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps5.setMaxRows(0);
}
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
	  // An empty pattern would match at every index and never advance, so the input is returned as
	  // is.
	  if (aOldPattern.equals("")) 
	  {
		return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these  
	  //chunks always end where aOldPattern begins  
	  int startIdx = 0;
	  int idxOld = 0;
	  // Matches are replaced left to right without overlap, e.g. ("A_X_B_X", "X", "EN") gives
	  // "A_EN_B_EN".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
	  {
		//grab a part of aInput which does not include aOldPattern        
		result.append( aInput.substring(startIdx, idxOld) );
		//add aNewPattern to take place of aOldPattern        
		result.append( aNewPattern );
		//reset the startIdx to just after the current match, to see        
		//if there are any further matches        
		startIdx = idxOld + aOldPattern.length();
	  }
	  //the final chunk will go to the end of aInput    
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
  }
private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();
	if(!bSetConnection){
	try
	{
		// An existing connection is reused. With an external connection set, nothing is opened.
		if(conndbcencom == null)
			conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CONS_HYSTORICS_SIMPLE");
	}
	catch (Exception excp)
	{
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
	}
return bOk;
}
private boolean closeConnections()
{
	boolean bOk = true;
	strError = new String();
	if(!bSetConnection){
	try
	{
		if(conndbcencom != null)
			refPool.freeConnection("dbcencom", "CENCMB_CONS_HYSTORICS_SIMPLE", conndbcencom);
	}
	catch (Exception excp)
	{
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
	// Nulled even when freeing fails, so the next openConnections asks the pool for a fresh
	// connection.
	conndbcencom = null;
	}
	return bOk;
}
/* 
Executes all the queries.
@return boolean - true The method has been executed successfully, false otherwise.
@exception isf.util.GcqsQuerySystemException
*/
private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
    {
		// 1st QUERY: 		
		Vector vResultSetAux=new Vector(6);
       	Vector vQueryArgument = (Vector)vArguments.get(0);
		// The users query takes no arguments, so its block must be empty.
		if (vQueryArgument.size()>0)
				throw new GcqsQuerySystemException(1L,
											"Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
vQueryArgument = (Vector)vArguments.get(1);
if (vQueryArgument.size()!=1)
		throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
// Both placeholders get the same language code, so NVL(COD_IDIOMA, x) = x keeps rows whose
// COD_IDIOMA is null as well as rows whose COD_IDIOMA equals x.
ps1.setString(	1, 	(String)vQueryArgument.get(0));
ps1.setString(	2, 	(String)vQueryArgument.get(0));
Vector vResultSetQuery1 = new Vector(2);
vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");
vResultSetQuery1.add(1, ps1.executeQuery());
vResultSetAux.add(1, vResultSetQuery1);
vQueryArgument = (Vector)vArguments.get(2);
if (vQueryArgument.size()!=1)
		throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
ps2.setString(	1, 	(String)vQueryArgument.get(0));
ps2.setString(	2, 	(String)vQueryArgument.get(0));
Vector vResultSetQuery2 = new Vector(2);
vResultSetQuery2.add(0, "CENCMB_TABLE_SCB_QUERY");
vResultSetQuery2.add(1, ps2.executeQuery());
vResultSetAux.add(2, vResultSetQuery2);
vQueryArgument = (Vector)vArguments.get(3);
if (vQueryArgument.size()!=1)
		throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
// Same rule as the type query, applied to each joined view. Placeholders 1-2 belong to the subtype
// view and 3-4 to the fuel view, all bound from one argument.
ps3.setString(	1, 	(String)vQueryArgument.get(0));
ps3.setString(	2, 	(String)vQueryArgument.get(0));
ps3.setString(	3, 	(String)vQueryArgument.get(0));
ps3.setString(	4, 	(String)vQueryArgument.get(0));
Vector vResultSetQuery3 = new Vector(2);
vResultSetQuery3.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
vResultSetQuery3.add(1, ps3.executeQuery());
vResultSetAux.add(3, vResultSetQuery3);
vQueryArgument = (Vector)vArguments.get(4);
if (vQueryArgument.size()!=1)
		throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
// The argument is parsed as a Double and truncated, so "12.7" binds 12. A non-numeric or null
// string fails here and is reported as code -2 by the generic catch.
ps4.setLong(	1, 	new Double((String)vQueryArgument.get(0)).longValue());
Vector vResultSetQuery4 = new Vector(2);
vResultSetQuery4.add(0, "CENCMB_GET_CONS_CONSUMO_SIMPLE");
vResultSetQuery4.add(1, ps4.executeQuery());
vResultSetAux.add(4, vResultSetQuery4);
vQueryArgument = (Vector)vArguments.get(5);
// The history query needs two arguments: the numeric N_CONSUMOS and the document type.
if (vQueryArgument.size()!=2)
		throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
ps5.setLong(	1, 	new Double((String)vQueryArgument.get(0)).longValue());
ps5.setString(	2, 	(String)vQueryArgument.get(1));
Vector vResultSetQuery5 = new Vector(2);
vResultSetQuery5.add(0, "CENCMB_GET_CONS_HYSTORICS_QUERY");
vResultSetQuery5.add(1, ps5.executeQuery());
vResultSetAux.add(5, vResultSetQuery5);
// vResultSet is replaced only after all six queries succeed. On any failure getResults keeps the
// previous results, even though earlier queries in this run were already executed.
vResultSet = vResultSetAux;
		return true;
	}
	catch(SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L,
										sqlex.toString());
    }
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(Exception ex)
	{
		throw new GcqsQuerySystemException(-2L,
									ex.toString());
	}
}

}
