/*
 * Looks up, for one supply unit number, the date one month after the latest FEC_RATIO among
 * consumption ratios of the central element that parents the warehouse of the unit's delivery
 * frame, with element and frame type codes read from CENBDT_GLOBAL_CTE. Callers hand over one
 * argument block through init or the argument-taking execute. execute then closes the previous
 * statement, prepare checks the block count, obtains a connection and prepares the SQL, and
 * executeQuerys binds the unit number and stores the open ResultSet. The statement, connection and
 * result vector are instance fields shared by these steps, so the getters only make sense after a
 * successful execute.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_GET_FIRST_OPEN_DAY_BY_US implements IExecutorMethod {

	private String strError=null;
	private String strMethodName=null;
	/**
	 * List of argument blocks. prepare demands exactly one block, and executeQuerys reads it as a
	 * Vector of String values.
	 */
	private Vector vArguments=null;
	/**
	 * After a successful execute this holds one entry, itself a two-element Vector of query name
	 * then open ResultSet. It is null before the first execute.
	 */
	private Vector vResultSet=null;
	
	/**
	 * Set once setConnection injects a connection. From then on openConnections and
	 * closeConnections never borrow or free, so whoever injected the connection must release it.
	 */
	private boolean bSetConnection=false;

	private java.sql.PreparedStatement ps0=null;

	private Pool refPool=Pool.getInstance();
	private java.sql.Connection conndbcencom=null;
 
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a connection previously borrowed from
			// the pool is returned before the injected one replaces it.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);

		// Reports a limit of 0 for the single query, matching the setMaxRows(0) call in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this exact name is recognised, and any other name raises code 13. Before a
		// successful execute vResultSet is null, so this call cannot succeed.
		if(strQueryName.equals("CENCMB_QRY_GAS_GET_FIRST_OPEN_DAY_BY_US"))
		return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the old statement and, in pooled mode, the old connection
			// before prepare acquires new ones.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{   
			closeStatements();

			this.strMethodName=strMethod;
			this.vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}     
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;

		try
		{
			if(ps0 != null)
				ps0.close();
		}catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}

		ps0=null;

		// Throws only after both the statement close and the connection release have been
		// attempted, so a failing close still lets the connection go back.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new SQLException(strError);

/** start of sql query section **/
ps0 = conndbcencom.prepareStatement(
 							       "SELECT ADD_MONTHS(MAX(FEC_RATIO),1) as FECHA" +
		                           "   FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES," +
 							       "   \t CENBDE_ELEMENTOS GRUPOS, CENCMB_RATIOS_CONSUMO RATIOS" + 
		                           "   WHERE" + 
		                           "   US.N_UNIDAD_SUMIN = ? AND" + 
		                           "   US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND" + 
 							       "   ME.COD_TIPO_MARCO = (SELECT VALOR" +
 							       			"   \t\t\t\tFROM CENBDT_GLOBAL_CTE" +
 							       			"   \t\t\t\tWHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND" +
		                           "   ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND" +
		                           "   CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR" +
 							       					 "   \t\t\t\t\t FROM CENBDT_GLOBAL_CTE" +
 							       					 "   \t\t\t\t\t WHERE GLOBAL_CTE =" +
 							       					 "   \t\t\t\t\t 'CMB_central_element_type_bdi') AND" +
		                           "   ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND" +
 							       "   GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR" +
 							       "   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE" +
 							       "   \t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND" +
 							       "   GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND" +
 							       "   RATIOS.COD_CENTRAL = CENTRALES.ID_SECUENCIAL_ELEMENTOS"
		                           ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// With no matching rows the MAX aggregate still yields one row, and its FECHA is null. In
		// JDBC a max-rows value of 0 means no limit.
		ps0.setMaxRows(0);
	/** end of sql query section **/
	}

	private boolean openConnections()
	{	
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection) {
			try
			{
				if ( conndbcencom==null ){
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_FIRST_OPEN_DAY_BY_US"); 
				}
			}catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_FIRST_OPEN_DAY_BY_US",conndbcencom);
			}catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			// Cleared even when freeing failed, so the next openConnections borrows afresh.
			conndbcencom=null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=null;
			int j=0;
			Vector vQueryArgument=null;
                        		
			vQueryArgument = (Vector) this.vArguments.get(0);

			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The text is parsed as a Double and then truncated, so "42" and "42.9" both bind 42.
			// Non-numeric text throws NumberFormatException, which is reported below as code -2.
			ps0.setLong(1 + j, new Double((String) vQueryArgument.get(0)).longValue());
		
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_FIRST_OPEN_DAY_BY_US");
			// The ResultSet stays open for the caller. It is closed together with ps0 by the next
			// closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			vResultSet=vResultSetAux;
		}catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
                }

		return true;
	}	
}
