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
 * Runs the single parameterless query CENCMB_QRY_GET_RELA_US_CENT_SUMIN on the dbcencom pool.
 * Results are a Vector holding one Vector of [query name, ResultSet]. A connection given to
 * setConnection stays the caller's and is never returned to the pool here.
 */
public class CENCMB_MET_GET_RELA_US_CENT_SUMIN implements IExecutorMethod 
{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	* Allows to instantiate an object with the parameters established in the <code>IExecutorMethod</code>; 
	* @param  strMethod, string with method's name
	* @param  vArgumentValues, Vector with the arguments value used into the method
	* @param  lUserId, long representing an user data base identifier
	* @param  strUserName, string with an user name
	* @param  lProfileId, long representing a profile used
	* @param  strLanguage, string with the locale language
	* @param  strCountry, string with the locale country
	*/
	public void init(String strMethod, Vector vArgumentValues,
	long lUserId, String strUserName, long lProfileId,
	String strLanguage, String strCountry)		
	{	
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	* Allows set the database connection used, i.e. form the pool connections; 
	* @param  conn, JDBC Connection object;
	*/
	public void setConnection(Connection conn)
	{	
		// A null connection is ignored. A pooled connection held so far is released first.
		// bSetConnection then stops openConnections and closeConnections from using the pool.
		if(conn!=null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection=true;
		}
	}

	/**
	* Allows get the max numbers of records that can query by query of a method; 
	* @return Vector with the max numbers of records by query; 
	*/
	public Vector getMaxNumberOfRecords()
	{	
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query. The 0 matches setMaxRows(0) in prepare, which in JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Allows get the Query Result set identify by name; 
	* @param  strQueryName, String with the query name;
	* @return ResultSet object, according with the query name received; 
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Call only after a successful execute, since vResultSet is null before then. Any other
		// name gives error 13.
		if(strQueryName.equals("CENCMB_QRY_GET_RELA_US_CENT_SUMIN"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		else
			throw new NameNotFoundException(13L, strQueryName);

	}

	/**
	* Allows execute the methods's processes; 
	* @return Boolean value indicating if the process was correct;
	* Exceptions:
			SQL exception
			Others exceptions
	*/
	public boolean execute()throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Allows execute the methods's processes; 
	* @param int ResultSet mode value;
	* @return Boolean value indicating if the process was correct;
	* Exceptions:
			SQL exception
			Others exceptions
	*/
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments from init and does not close an earlier statement.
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

	/**
	* Allows execute the methods's processes; 
	* @param  String with method's name;
	* @param  vArgumentsParam, Vector with the arguments value;
	* @return Boolean value indicating if the process was correct;
 	* Excepciones:
			SQL exception;
			Others exceptions;
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}	

	/**
	* Allows execute the methods's processes; 
	* @param  String with method's name;
	* @param  vArgumentsParam, Vector with the arguments value;
	* @param int ResultSet mode value;
	* @return Boolean value indicating if the process was correct;
 	* Excepciones:
			SQL exception;
			Others exceptions;
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statement also closes its ResultSet and releases a pooled
			// connection, so a rerun does not hold two. On failure, the new arguments are not
			// stored.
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

	/**
	* Allows get the Query Result set identify by name; 
	* @return Vector with all querys information. The Vector structure is: Vector by querys; Vector with
	* the name query, and the Result Set returned. 
	*/
	public Vector getResults()
	{	
		return vResultSet;
	}


	/**
	* Allows close the PreparedStatements and their database connection objects; 
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try{ if(ps0!=null) ps0.close();  }
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()
			+", Error code="+sqlex.getErrorCode()
			+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even after a failed close. The && below releases the connection only after a
		// clean close, so strError keeps the first failure's message.
		ps0=null;

		/* Closes connections */
		if(!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);    

	}

	/**
	* Allows add to the <code>PreparedStatement</code>, the attributes to be added statement 
	* of each querys; 
	* @param int ResultSet mode value;
	* Exceptions:
			SQL exception
			others exceptions
	*/
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{

		// One argument block is still required even though the query binds nothing. Otherwise
		// error 6 is raised before a connection is borrowed.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		/* open Connections  */
		if(!openConnections())
			throw new SQLException(strError);    

		// Every code is looked up by name in CENBDT_GLOBAL_CTE. Each lookup must return at most
		// one row, or the query fails. A missing name yields null, which matches no row. The (+)
		// is an Oracle outer join, so supply units without a group row are kept, and the IS NULL
		// test lets their null USA.COD_ESTADO pass. DISTINCT collapses duplicates that arise when
		// several CENCMB_MARCOS_ENTREGA rows link the same unit to the same central. Callers read
		// the aliases COD_CENTRAL, ID_UNIDAD_SUMINISTRO and SUMINISTRADOR, and rows are ordered by
		// the first two of these.
		ps0 = conndbcencom.prepareStatement(
			"SELECT DISTINCT "
			+ " \tUS.COD_TIPO_COMBUSTIBLE, "
			+ " \tUS.COD_SUBTIPO_COMBUSTIBLE, "
			+ " \tUS.N_COMBUSTIBLE, "
			+ " \tCENTRAL.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL, "
			+ " \tUS.N_UNIDAD_SUMIN ID_UNIDAD_SUMINISTRO, "
			+ " \tSU.COD_CONTRATA SUMINISTRADOR, "
			+ " \tUS.N_UNIDAD_SUMIN_AGRUP "
			+ " FROM CENCMB_UNIDAD_SUMIN US, "
			+ " \tCENCMB_UNIDAD_SUMIN_AGRUP USA, "
			+ " \tCENBDT_V_SUMINISTRADORES SU, "
			+ " \tCENCMB_CONTRATOS_COMB CC, "
			+ " \tCENCMB_CONTRATOS C, "
			+ " \tCENBDE_V_ELEMENTOS ALMACEN,  "
			+ " \tCENBDE_V_ELEMENTOS CENTRAL, "
			+ " \tCENCMB_MARCOS_ENTREGA MARCOS "
			+ " WHERE  "
			+ " \tUS.N_CONTRATOS_COMB = CC.N_CONTRATOS_COMB "
			+ " \tAND CC.N_CONTRATOS = C.N_CONTRATOS "
			+ " \tAND C.N_SUMIN = SU.COD_CONTRATA "
			+ " \tAND US.N_UNIDAD_SUMIN_AGRUP = USA.N_UNIDAD_SUMIN_AGRUP (+) "
			+ " \tAND MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS "
			+ " \tAND MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+ " \tAND ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL             "
			+ "     AND CENTRAL.COD_TIPO_ELEMENTO = (SELECT VALOR "
			+ " FROM CENBDT_GLOBAL_CTE  "
			+ " \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_central_element_type_bdi') "
			+ " \tAND (USA.COD_ESTADO IS NULL OR USA.COD_ESTADO <> (SELECT VALOR  "
			+ " \t\tFROM CENBDT_GLOBAL_CTE "
			+ " \t\tWHERE GLOBAL_CTE = 'CMB_agr_udsumin_state_bor')) "
			+ " \tAND ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR  "
			+ " \t\tFROM CENBDT_GLOBAL_CTE  "
			+ " \t\tWHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')  "
			+ " \tAND (US.COD_ESTADO = (SELECT VALOR  "
			+ " \t\tFROM CENBDT_GLOBAL_CTE "
			+ " \t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi') "
			+ " \tOR US.COD_ESTADO = (SELECT VALOR  "
			+ " \t\tFROM CENBDT_GLOBAL_CTE "
			+ " \t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') "
			+ " \tOR US.COD_ESTADO = (SELECT VALOR  "
			+ " \t\tFROM CENBDT_GLOBAL_CTE "
			+ " \t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cer') "
			+ " \tOR US.COD_ESTADO = (SELECT VALOR  "
			+ " \tFROM CENBDT_GLOBAL_CTE "
			+ " \t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cfi')) "
			+ " \tAND US.COD_TIPO_UD_SUMIN = (SELECT VALOR  "
			+ " \t\tFROM CENBDT_GLOBAL_CTE "
			+ " \t\tWHERE GLOBAL_CTE = 'CMB_su_type_us_buy') "
			+ " \tORDER BY ID_UNIDAD_SUMINISTRO, COD_CENTRAL"
			,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	 private boolean openConnections()
	 {
		boolean bOk= true;
		strError = new String();
		
		// A caller's connection is used as is. Otherwise a held connection is reused, so it is
		// borrowed only once.
		if(!bSetConnection)
		{
			try{
				if(conndbcencom==null)
				conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GET_RELA_US_CENT_SUMIN");
				
			 }catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			 }
		}
		return bOk;
	 }
	 
	 private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// A caller's connection is never freed or dropped. A pooled one is dropped even if freeing
		// it fails.
		if(!bSetConnection)
		{
			try{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GET_RELA_US_CENT_SUMIN",
					conndbcencom);
				 
			 }catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			 }
			 conndbcencom = null;
		}
		return bOk;
	}    	
	/**
	* Allows execute the querys one by one, according with the <code>PreparedStatement<code>, 
	* arguments and initializing the structure where the query results will be added. 
	*/
	private boolean executeQuerys()throws GcqsQuerySystemException
	{

		try
		{	
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			
			// The query has no parameters, so the single block must be empty. Any value in it
			// gives error 1.
			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GET_RELA_US_CENT_SUMIN");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Set only after the query ran, so a failed run keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures become error -1 and anything else becomes -2. Error 1 passes through
			// unchanged.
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
