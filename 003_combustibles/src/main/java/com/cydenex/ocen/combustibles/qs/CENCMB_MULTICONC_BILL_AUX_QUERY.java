/*
 * Runs two read-only lookups: the suppliers linked through contract delegations to elements of the
 * CMB module, and the full currency list. The supplier list is filtered by one element id, and its
 * display name and reporting code are shaped by company parameters. Arguments come from init or
 * the three-argument execute as two blocks: one element id for the supplier query and none for the
 * currency query. execute prepares both statements on a pooled or supplied connection, runs them,
 * and stores [name, ResultSet] pairs that getResultSet reads by query name. closeStatements closes
 * the statements and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MULTICONC_BILL_AUX_QUERY implements IExecutorMethod 
{		
	/**
	 * Collects close and pool failure messages for one pass; it is reset at each open, close and
	 * statement-close, and its text becomes the SQLException message.
	 */
	private String strError= null;
	private String strMethodName= null;
	/**
	 * Expected to hold exactly two blocks: index 0 with the one element id for the supplier query,
	 * and index 1 empty for the currency query.
	 */
	private Vector vArguments= null;
	/**
	 * Null until the first successful run; afterwards it holds [query name, ResultSet] pairs, with
	 * the supplier list at index 0 and currencies at index 1.
	 */
	private Vector vResultSet= null;

	/**
	 * Once true, the connection belongs to the caller, so this object neither fetches it from the
	 * pool nor frees it.
	 */
	private boolean bSetConnection= false;
	private PreparedStatement psSupplierList= null;
	private PreparedStatement psCurrency= null;

	// Internal connection
	private Pool refPool= Pool.getInstance();
	private Connection conndbcencom= null;

	public void init(String	  strMethod,
			 			Vector 	  vArgumentValues,
						long 		  lUserId, 
						String	  strUserName,
						long		  lProfileId, 
						String    strLanguage,	
						String 	  strCountry)
	{	
		strMethodName= strMethod;
		vArguments= vArgumentValues;
	}	

	/**
	 * A null argument is ignored. A pooled connection already held is released first, and from
	 * then on the supplied connection is used as is.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcencom= conn;
			bSetConnection= true;
		}
	}	

	/**
	 * Holds one zero per query, in getResultSet order, matching the setMaxRows(0) calls, which in
	 * JDBC mean no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords= new Vector(2);
		// Max # of records in query CENCMB_GET_SUPPLIER_LIST_QUERY
		vMaxNumberOfRecords.add(0, new 	Integer(0));
		// Max # of records in query CENCMB_GET_CONTRACT_CURRENCY_QUERY		
		vMaxNumberOfRecords.add(1, new 	Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Must follow a successful execute, since it reads vResultSet by position. Unknown names throw
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException 
	{
		if( strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY") )
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		if( strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY") )			
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute()										
		throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Relies on arguments already stored by init and does not close statements from an earlier run
	 * before preparing new ones.
	 */
	public boolean execute(int nBrowseMode)										
		throws isf.util.GcqsQuerySystemException
	{
		boolean bResults= false;			
		try 
		{
			prepare(nBrowseMode);
			bResults= this.executeQuerys();					
		}
		catch(isf.util.GcqsQuerySystemException ex)		
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());	
		}
		return bResults;
	}

	public boolean execute(String  strMethod,
				 			 	  Vector  vArgumentsParam )		
		throws isf.util.GcqsQuerySystemException
	{		
	 return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, which also frees a pooled connection, so prepare opens a fresh
	 * one for the new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)																			
		throws isf.util.GcqsQuerySystemException
	{
		boolean bResults= false;
		try	
		{
		 closeStatements();
		 strMethodName= strMethod;	
		 vArguments= vArgumentsParam;
		 prepare(nBrowseMode);
		 bResults= this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)		
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());	
		}
		return bResults;
	}
				
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Both statements are closed in separate try blocks and nulled even if closing fails; all
	 * messages are joined into one SQLException.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError= new String();
		boolean bError= false;
		try
		{
			if( psSupplierList!=null )
				psSupplierList.close();
		}
		catch(SQLException sqlex)
		{
			strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError= true;
		}
		psSupplierList= null;
		try
		{
			if( psCurrency!=null )
				psCurrency.close();
		}
		catch(SQLException sqlex)
		{
			strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError= true;
		}
		psCurrency= null;

		if( bError )
			throw new SQLException(strError);
		if( !closeConnections() )		
			throw new SQLException(strError);
	}

	// Auxiliar functions	
	private void prepare(int nBrowseMode)
		throws SQLException, isf.util.GcqsQuerySystemException 
	{
		// A block count other than two is reported with code 6 before any connection is taken.
		if(vArguments.size() != 2)																
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// A pool failure surfaces as a SQLException carrying the message openConnections left in
		// strError, which execute turns into code -1.
		if( !openConnections() )
			throw new SQLException(strError);

		// A supplier qualifies when one of its delegations is linked to a CMB element whose chain,
		// climbing through COD_FUNCIONAL_PADRE from that element, contains the company element id
		// found through the given element; DISTINCT collapses repeats. NOMBRE appends the external
		// code to the description only when the company's SUPPLIER_LIST_INVEST_DESCRIPTION value
		// is 'S', and COD_CONTRATA_INFORMES is the trimmed code whose type TIPO_EXT_INF_COMB
		// names. The final join to CENCMB_PARAM_FUNC_COMB is an inner join, so a company without
		// that row yields no suppliers; UPPER makes the sort ignore letter case.
		psSupplierList = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,   "+
		" DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',  "+
		" \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,   "+
		" \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,   "+
		" TEMP_TABLE.DESCRIPCION AS DESCRIPCION,   "+
		" \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES   "+
		" FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,   "+
		" CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,   "+
		" \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,  "+
		" \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,  "+
		" \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,   "+
		" \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)   "+
		" \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB   "+
		" \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA   "+
		" AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM   "+
		" AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'  "+
		" \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA  "+
		" \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP  "+
		" \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?  "+
		" \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "+
		" ) AS COD_CONTRATA_INFORMES   "+
		" \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB   "+
		" WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA   "+
		" \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION   "+
		" \t AND CEB.COD_MODULO = 'CMB'   "+
		" \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS   "+
		" \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   "+
		" \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   "+
		" \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  "+
		" \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS   "+
		" \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,   "+
		" COD_FUNCIONAL_PADRE   "+
		" \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN  "+
		" \t\t\t\t\t) ELEMENTOS_VIRTU   "+
		" \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI   "+
		" \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  "+
		" \t\t\t )  "+
		" \t\t ) TEMP_TABLE,   "+
		" CENCMB_PARAM_FUNC_COMB   "+
		" WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'   "+
		" AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   "+
		" \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   "+
		" \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   "+
		" \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  "+
		" ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplierList.setMaxRows(0);

		// Has no placeholders and no filter, so it returns every row of CENBDT_V_MONEDAS as code
		// and name.
		psCurrency = conndbcencom.prepareStatement("SELECT"+
		" CENBDT_V_MONEDAS.CODIGO AS N_MONEDA ,"+
		" CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE"+
		" FROM"+
		" CENBDT_V_MONEDAS",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCurrency.setMaxRows(0);

	}		

	/**
	 * Fetches from the pool only when the connection is not caller-supplied and none is held yet.
	 * A failure is returned as false, with its message in strError.
	 */
	private boolean openConnections() 																
	{							
		boolean bOk= true;
		strError= new String();
	
		if(!bSetConnection) 				
		{							
			// Get connection from the pool
			try 						
			{						
				if(conndbcencom==null)									
				conndbcencom= refPool.getConnection("dbcencom", "CENCMB_MULTICONC_BILL_AUX_QUERY");	
			}						
			catch(Exception excp)
			{																				
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";							
				bOk= false;									
			}						
		}							
		return bOk;							
	}																		

	private boolean closeConnections()								
	{							
		boolean bOk= true;
		strError= new String();
	
		if(!bSetConnection) 				
		{							
			// Free connection to conndbcencom
			try 						
			{						
				if(conndbcencom!=null)									
					refPool.freeConnection("dbcencom", "CENCMB_MULTICONC_BILL_AUX_QUERY", conndbcencom);
			}						
			catch(Exception excp)
			{				
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";			
				bOk= false;									
			}						
			// Cleared even when the pool refuses it, so the next open requests a new connection.
			conndbcencom= null;				
		}							
		return bOk;							
	}																

	/**
	 * Fills a local vector and publishes it to vResultSet only when both queries succeed, so an
	 * error keeps earlier results. A wrong block size throws code 1, SQL errors code -1, and any
	 * other exception, such as a bad cast or number, code -2.
	 */
	private boolean executeQuerys()																			
		throws isf.util.GcqsQuerySystemException
	{
		Vector vResultSetQuery= null;
		Vector vResultSetAux= null; 
		try	
		{
			vResultSetAux= new Vector(2);

			// Querys in CENCMB_GET_SUPPLIER_LIST_QUERY block												
			// Querys in CENCMB_GET_SUPPLIER_LIST_QUERY block - Argumentos for vArguments block number 0
			Vector vQueryArgument= (Vector) vArguments.get(0);

			// Querys in CENCMB_GET_SUPPLIER_LIST_QUERY block - Argumentos for vArguments block number 0
			if( vQueryArgument.size() != 1 )
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			// All three placeholders take the same element id, each parsed through Double and
			// truncated, so "1500" or "1500.0" binds 1500 three times. A non-numeric value ends in
			// code -2.
			psSupplierList.setLong(1, new Double( (String) vQueryArgument.get(0)).longValue());
			psSupplierList.setLong(2, new Double( (String) vQueryArgument.get(0)).longValue());
			psSupplierList.setLong(3, new Double( (String) vQueryArgument.get(0)).longValue());

			// Querys in CENCMB_GET_SUPPLIER_LIST_QUERY block - Results for vResultSetQuery block number 0			
			vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery.add(1, psSupplierList.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Querys in CENCMB_GET_CONTRACT_CURRENCY_QUERY block				
			Vector vCurrencyArgument= (Vector) vArguments.get(1);

			// Querys in CENCMB_GET_CONTRACT_CURRENCY_QUERY block - Argumentos for vArguments block number 1
			if( vCurrencyArgument.size() != 0 )
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Querys in CENCMB_GET_CONTRACT_CURRENCY_QUERY block - Results for vCurrencyResultSetQuery block number 1
			Vector vCurrencyResultSetQuery= new Vector(2);
			// Reached only when block 1 is empty, since the currency query has no placeholders to
			// bind.
			vCurrencyResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vCurrencyResultSetQuery.add(1, psCurrency.executeQuery());
			vResultSetAux.add(1, vCurrencyResultSetQuery);

			// Replaces the previous results only at this point, after both cursors are open.
			vResultSet= vResultSetAux;											

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		}				
		catch(isf.util.GcqsQuerySystemException ex)		
		{
			throw ex;
		}
		catch(Exception ex)			
		{
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}			
}
