/*
 * Runs three read-only queries and hands back their open result sets by query name. The queries
 * return quality-parameter measures, the suppliers for a given element, and currencies. The
 * connection comes from the pool "dbcencom" unless a caller supplies one through setConnection.
 * init or an execute overload stores the method name and a Vector of three argument Vectors.
 * execute prepares all three statements, runs them in order and stores each result as a [name,
 * ResultSet] pair at index 0, 1 and 2 of vResultSet. closeStatements must come after the results
 * are read, since closing a statement closes its ResultSet.
 */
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

public class CENCMB_BDI_DEL_DELIVERY_DETAIL implements isf.domain.gcqs.IExecutorMethod
{
/**
 * Collects failure messages; openConnections and closeConnections each reset it to empty.
 */
private String strError=null;
private String strMethodName=null;
private Vector vArguments=null;
private Vector vResultSet=null;
/**
 * Becomes true once a caller hands in a connection; from then on openConnections and
 * closeConnections neither take from nor return to the pool.
 */
private boolean bSetConnection=false;
/**
 * One statement per query, in the same order as the argument blocks and result slots.
 */
private PreparedStatement ps0=null;
private PreparedStatement ps1=null;
private PreparedStatement ps2=null;
private Pool  refPool=Pool.getInstance();
private Connection conndbcencom=null;

public void init(String strMethod, Vector vArguments, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName=strMethod;
	this.vArguments=vArguments;
}

/**
 * A null connection is ignored. Before switching, closeConnections gives back any pooled
 * connection, which it does only while the flag is still false.
 */
public void setConnection(Connection conn)
{
	if(conn!=null)
	{
		closeConnections();
		conndbcencom=conn;
		bSetConnection=true;
	}
}

/**
 * Holds one entry per query, all zero, which matches the setMaxRows(0) each statement gets in
 * prepare.
 */
public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords=new Vector(3);
	
	vMaxNumberOfRecords.add(0,new Integer(0));
	vMaxNumberOfRecords.add(1,new Integer(0));
	vMaxNumberOfRecords.add(2,new Integer(0));
	
	return vMaxNumberOfRecords;
}

/**
 * Each name maps to a fixed slot filled by executeQuerys, so this must follow a successful
 * execute; an unknown name throws code 13.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	throw new NameNotFoundException(13,strQueryName);
}

public boolean execute() throws isf.util.GcqsQuerySystemException
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Uses the name and arguments stored by init. nBrowseMode is passed to prepareStatement as the
 * result set type, e.g. ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results. SQL errors are
 * rethrown with code -1.
 */
public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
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

public boolean execute(String strMethod, Vector vArguments) throws isf.util.GcqsQuerySystemException
{
	return execute(strMethod,vArguments,ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Closes the previous statements first, so a repeated call does not keep the old ones open. Their
 * earlier result sets close with them.
 */
public boolean execute(String strMethod, Vector vArguments, int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
	try
	{
		closeStatements();
		strMethodName=strMethod;
		this.vArguments=vArguments;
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

/**
 * Each statement is closed in its own try, so one failure does not skip the others. Messages pile
 * up in strError and are thrown together as one SQLException.
 */
public void closeStatements() throws SQLException
{
	boolean bError=false;
	
	strError=new String();
	
	try
	{
		if(ps0!=null)
			ps0.close();
	}
	catch(SQLException sqlex)
	{
		strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	ps0=null;
	
	try
	{
		if(ps1!=null)
			ps1.close();
	}
	catch(SQLException sqlex)
	{
		strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	ps1=null;
	
	try
	{
		if(ps2!=null)
			ps2.close();
	}
	catch(SQLException sqlex)
	{
		strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	ps2=null;
	
	// Because of the short-circuit ||, closeConnections runs only when every statement closed
	// without error.
	if(bError || !closeConnections())
		throw new SQLException(strError);
}

private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
{
	// Number queries
	if(vArguments.size()!=3)
		throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
	
	// A pool failure surfaces as SQLException carrying the pool message, which execute turns into
	// code -1.
	if (!openConnections())
		throw new SQLException(strError);
	
	// Selects measures of type 9 or 10. DESYUNIDAD puts the description and the unit on two lines,
	// joined by carriage return and line feed.
	ps0=conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , "+
																			"CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , "+
																			"CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , "+
																			"CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , "+
																			"CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , "+		
																			"CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,"+
																			" CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "+
																		" FROM   CENBDM_V_MEDIDAS "+ 
																		 " WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10  "+
                                     " OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9  "+
																		" ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA",
																		nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	// Zero means no row limit in JDBC.
	ps0.setMaxRows(0);
	
	// All three placeholders take the same element id. CONNECT BY walks up from each delegation's
	// BDI element through COD_FUNCIONAL_PADRE, and a supplier is kept when the element's company
	// element lies on that chain. NOMBRE appends the external code when the company's
	// SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S': description "North" and code "7" give
	// "North-7". COD_CONTRATA_INFORMES is the trimmed external code whose type is set by
	// TIPO_EXT_INF_COMB.
	ps1=conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO, "+
	"   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   "+
	"		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,   "+
	"		 TEMP_TABLE.DESCRIPCION) AS NOMBRE,   "+
	"			TEMP_TABLE.DESCRIPCION AS DESCRIPCION,   "+
	"       	TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES   "+
	"   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, "+
	"   	CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,   "+
	"			 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,  "+
	"			 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,  "+
	"			 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,   "+
	"			 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)   "+
	"			 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB   "+
	"			 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA   "+
	"   	AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM   "+
	"   	AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'  "+
	"			 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA  "+
	"		 	 	 	 	 	 	 	 	 	 	 	 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP  "+
	"			 	 	 	 	 	 	 	 	 	 	 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?  "+ 		
	"			 	 	 	 	 	 	 	 	 	 	 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "+
	"			 ) AS COD_CONTRATA_INFORMES   "+
	"   	FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB   "+
	"			WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA  "+
	"   	AND CD.COD_DELEGACION = CEB.COD_DELEGACION   "+
	"			AND CEB.COD_MODULO = 'CMB'   "+
	"			AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS   "+
	" 				FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   "+
	"				 		WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?  "+  
	"				 		AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  "+ 	
	"			 	IN (SELECT ID_SECUENCIAL_ELEMENTOS   "+
	" 				FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, "+ 
   "					COD_FUNCIONAL_PADRE   "+
	" 				FROM CENBDE_ELEMENTOS ELEM_DOWN  "+
	" 				) ELEMENTOS_VIRTU   "+
	" 				START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI   "+
	" 				CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  "+ 	
	" 			 )  "+
	" 			 	) TEMP_TABLE, "+
	" 	CENCMB_PARAM_FUNC_COMB   "+
	" 	WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'   "+
	"	AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   "+
	"					 		 		 		 				 		FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   "+
	"					 		 		 		 				 		WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?  "+
	"					 		 		 		 				 		AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  "+
	"    ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
 	ps1.setMaxRows(0);
	
	// Takes no parameters and reads the whole currency view.
	ps2=conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE "+
																		"FROM CENBDT_V_MONEDAS",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	ps2.setMaxRows(0);
}

/**
 * Takes a pooled connection only when none was supplied and none is already held, so repeated
 * prepares reuse one connection.
 */
private boolean openConnections()
{
	boolean	bOk=true;
	
	strError=new String();
	
	if(!bSetConnection)
	{
		try
		{
			if(conndbcencom==null)
				conndbcencom=refPool.getConnection("dbcencom","CENCMB_BDI_DEL_DELIVERY_DETAIL");
		}
		catch(Exception excp)
		{
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
	}
	
	return bOk;
}

/**
 * Gives back and forgets only a pool-owned connection; a caller-supplied one stays open and
 * referenced.
 */
private boolean closeConnections()
{
	boolean	bOk=true;
	
	strError=new String();
	
	if(!bSetConnection)
	{
		try
		{
			if(conndbcencom!=null)
				refPool.freeConnection("dbcencom","CENCMB_BDI_DEL_DELIVERY_DETAIL",conndbcencom);
		}
		catch(Exception excp)
		{
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		
		conndbcencom=null;
	}
	
	return bOk;
}

/**
 * Checks the argument counts per block as 0, 1 and 0. Any other count throws code 1 before later
 * queries run, though earlier result sets are already open.
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector vQueryArgument;
		Vector vResultSetQuery;
		Vector vResultSetAux = new Vector(3);
		
//------------ Query: CENCMB_GET_QUALITY_PARAMETER_QUERY --------------------------------------------

		vQueryArgument=(Vector)vArguments.get(0);
		if(vQueryArgument.size()!=0)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		vResultSetQuery=new Vector(2);
		vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);
 
//------------ Query: CENCMB_GET_SUPPLIER_LIST_QUERY --------------------------------------------

		vQueryArgument=(Vector)vArguments.get(1);
		if(vQueryArgument.size()!=1)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// The argument must be a String. It is parsed as a Double and truncated, so "1234.0" gives
		// 1234 and "12.9" gives 12. A non-numeric value fails with code -2.
		ps1.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
 
		ps1.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
 
		ps1.setLong(3,new Double((String)vQueryArgument.get(0)).longValue());
		vResultSetQuery=new Vector(2);
		vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
		vResultSetQuery.add(1,ps1.executeQuery());
		vResultSetAux.add(1,vResultSetQuery);
 
//------------ Query: CENCMB_GET_CONTRACT_CURRENCY_QUERY --------------------------------------------

		vQueryArgument=(Vector)vArguments.get(2);
		if(vQueryArgument.size()!=0)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		vResultSetQuery=new Vector(2);
		vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
		vResultSetQuery.add(1,ps2.executeQuery());
		vResultSetAux.add(2,vResultSetQuery);
 	
		
		// Assigned only after all three queries succeed; if any step throws, the field keeps its
		// earlier value.
		vResultSet=vResultSetAux;
		
		return true;
	}
	catch(SQLException sqlex)
	{
		// Code -1 marks database errors; other unexpected failures, such as a bad cast or number
		// format, become code -2.
		throw new GcqsQuerySystemException(-1,sqlex.toString());
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(Exception ex)
	{
		throw new GcqsQuerySystemException(-2,ex.toString());
	}
}
}
