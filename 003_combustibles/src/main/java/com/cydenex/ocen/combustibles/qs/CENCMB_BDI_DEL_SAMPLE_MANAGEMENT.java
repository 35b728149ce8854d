/*
 * Runs two read-only queries for one request and keeps their result sets for the caller: a list of
 * measures of two type codes, and a supplier list for the element id passed as the only argument.
 * A call to execute releases the old statements and any pooled connection, prepares both queries
 * again on a connection, and then runs them with the argument blocks. Results are kept as [query
 * name, ResultSet] pairs, which getResultSet and getResults read afterwards. The database
 * connection comes either from the shared pool or from setConnection, and bSetConnection decides
 * which one open and close work with.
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

public class CENCMB_BDI_DEL_SAMPLE_MANAGEMENT implements IExecutorMethod
{
	/********************************** Declarations **************************************/

	private String strError = null;
	
	private String strMethodName = null;
	/**
	 * Holds one argument block per query, in query order; each block is itself a Vector of the
	 * values for that query.
	 */
	private Vector vArguments = null;
	/**
	 * Filled by executeQuerys with two entries, each a [query name, ResultSet] pair; it stays null
	 * until the first successful run.
	 */
	private Vector vResultSet = null;

	/**
	 * Set to true once an outside connection is given; from then on openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	/********************************** Methods (IExecutorMethod) *************************/

	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument is ignored; otherwise a pooled connection held so far goes back to the
		// pool before the caller's connection replaces it.
		if(conn!=null)
		{
			closeConnections();
			this.conndbcencom=conn;
			this.bSetConnection=true;
		}            
	}
	
	/**
	 * One entry per query, in result order, each 0, matching the setMaxRows(0) calls in prepare,
	 * which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Matches the names that executeQuerys stores, so it needs a prior successful execute; index 0
	 * is the measure query, index 1 the supplier query, and any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{

		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{

		// The order matters: statements and a pooled connection are released, then prepare takes a
		// connection again, so each run starts from fresh statements; JDBC errors are wrapped as
		// code -1.
		try
		{
			//Close currently active and prepared statements
			closeStatements();
			
			//(Re) prepare statements
			prepare(nBrowseMode);
			
			//Execute prepared statements
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Close currently active and prepared statements
			closeStatements();
			
			//Set new parameters for execution
			strMethodName=strMethod;
			vArguments = vArgumentsParam;
			
			//(Re) prepare statements
			prepare(nBrowseMode);
			
			//Execute prepared statements
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	/********************************** Internal Methods **********************************/

	/**
	 *	Close all active and prepared statements.
	 */
	
	public void closeStatements() throws SQLException
	{

		// Messages from both close attempts are joined so that one SQLException can report them
		// together.
		strError=new String();
		boolean bError=false;


		try
		{
			if (ps0!=null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		finally
		{
			// Cleared even when close fails, so prepare always starts from null statements.
			ps0 = null;
		}

		try
		{
			if (ps1!=null) ps1.close();
		}
		catch (SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		finally
		{
			ps1 = null;
		}
		// The || short-circuits: if a statement failed to close, closeConnections is skipped and
		// the message holds only the statement errors; otherwise the pooled connection is returned
		// and a failure there is thrown.
		if (bError || !closeConnections())
			throw new SQLException(strError);

	}
	
	/**
	 *	(Re)prepare statements prior to execution according to arguments previously set through init().
	 */
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Two blocks are required, one per query; a mismatch raises code 6 before any connection
		// is taken.
		if (vArguments.size()!=2)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);

		//Prepare queries
		String query; 
		// Selects measures whose type code is 10 or 9, ordered by code; DESYUNIDAD is the
		// description and unit joined by a carriage return and line feed.
		query = "SELECT "
					+"  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO "
					+",   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION "
					+",   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD "
					+",   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD "
					+",   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA "
					+",   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO"
					+",  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "
				+" FROM "
					+"  CENBDM_V_MEDIDAS "
				+"  WHERE "
					+"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " 
					+"  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " 
				+"  ORDER BY "
					+"  CENBDM_V_MEDIDAS.COD_MEDIDA";
		ps0= conndbcencom.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
		// Lists suppliers whose delegation is linked to a CMB module element, keeping only those
		// where the company element of the given element is among that element's ancestors walked
		// with CONNECT BY. NOMBRE becomes description, '-' and external code when the company's
		// SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S' (for example "Fuel" and "7" give
		// "Fuel-7"), and otherwise the plain description; all three placeholders take the same
		// element id.
		query = "SELECT TEMP_TABLE.CODIGO,    "
					+"DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t "
					+"TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t "
					+"TEMP_TABLE.DESCRIPCION) AS NOMBRE,    "
					+"TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\t"
					+"TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    "
				+"FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    "
					+"CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t "
					+"CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t "
					+"CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t "
					+"CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t "
					+"(SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t "
					+"FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t "
					+"WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "
					+"AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    "
					+"AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t "
					+"AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t "
					+"FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t "
					+"WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t "
					+"AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    "
					+") AS COD_CONTRATA_INFORMES    \t "
					+"FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    "
					+"WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t "
					+"AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t "
					+"AND CEB.COD_MODULO = 'CMB'    \t "
					+"AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t "
					+"FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t"
					+"WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t"
					+"AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t "
					+"IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t "
					+"FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    "
					+"COD_FUNCIONAL_PADRE    \t\t\t\t "
					+"FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t"
					+") ELEMENTOS_VIRTU    \t\t\t "
					+"START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t "
					+"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t "
					+")   \t\t "
					+") TEMP_TABLE,    "
					+"CENCMB_PARAM_FUNC_COMB    "
				+"WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    "
				+"AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t "
					+"FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t "
					+"WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t "
					+"AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "
				+"ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
		ps1= conndbcencom.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	/**
	 *	Get a new connection from connection pool.
	 */
	
	private boolean openConnections()
	{
			// Returns false instead of throwing so that prepare can raise one SQLException with
			// strError; with an outside connection it does nothing and reports success.
			boolean bOk=true;

			strError=new String();

			if (!bSetConnection)
			try
			{
				if((conndbcencom==null))
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_BDI_DEL_SAMPLE_MANAGEMENT");
	
			}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			return bOk;
	}
	/**
	 *	Return opened connection to connection pool.
	 */
	
	private boolean closeConnections()	{
		boolean bOk=true;

		strError=new String();

		// Only a pooled connection is handed back; an outside connection stays open and stays with
		// the caller.
		if (!bSetConnection)
		{
			try
			{
				if(conndbcencom!=null)
				{
					refPool.freeConnection("dbcencom","CENCMB_BDI_DEL_SAMPLE_MANAGEMENT",conndbcencom);
					
				}
		
			}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			finally
			{
				// Cleared even when freeing fails, so the next openConnections fetches a new
				// connection.
				conndbcencom=null;
			}
		}
		return bOk;
	}

	/**
	 *	Execute all prepared statements according to arguments previously set through init().
	 *  All results will be gathered on multidimentional vector.
	 */
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are built locally and assigned to vResultSet only after both queries
			// succeed, so a failure leaves the previous value in place.
			Vector vResultSetAux=new Vector(2);
			Vector vResultSetQuery;
			Vector vQueryArgument;
			
			vQueryArgument=(Vector)vArguments.get(0);
			
			// The measure query has no placeholders, so its block must be empty.
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

						
			vQueryArgument=(Vector)vArguments.get(1);
						if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// The single value must be a String. It is parsed as a Double and truncated, so "42"
			// and "42.9" both bind 42, while a non-numeric value or another type ends in the
			// generic handler as code -2.
			ps1.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps1.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
			ps1.setLong(3,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery.add(1,ps1.executeQuery());

			vResultSetAux.add(1,vResultSetQuery);
						
			vResultSet=vResultSetAux;
				
			return true;
						
		}
		catch (SQLException sqlex)
		{
			// JDBC errors become code -1, argument errors keep their own code, and anything else
			// becomes -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
	
}
