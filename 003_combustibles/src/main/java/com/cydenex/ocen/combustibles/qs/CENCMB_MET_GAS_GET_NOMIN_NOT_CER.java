/*
 * Lists the distinct start dates, as DD/MM/YYYY text, of CENCMB_PETICIONES_COMB requests whose
 * request type matches one global constant and whose state differs from another, with optional
 * supply unit and grouped unit filters and a start or end date inside a given range. Arguments
 * arrive via init or the argument-taking execute. prepare validates them and prepares the
 * statement on a pooled or injected connection, and executeQuerys binds eight placeholders from
 * four values and keeps the open ResultSet. Statement, connection and results are instance fields
 * reused across calls.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_GET_NOMIN_NOT_CER implements IExecutorMethod {

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	
	/**
	 * When true, the connection came from setConnection, and the pool-handling methods leave it
	 * untouched.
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
			// Returns any pool connection before adopting the injected one. A null argument skips
			// all of this.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The ResultSet is found at a fixed position: the first block, element 1.
		if(strQueryName.equals("CENCMB_QRY_GAS_GET_NOMIN_NOT_CER"))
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
			// Works from the arguments stored by init. prepare reassigns ps0, and openConnections
			// reuses a connection already held.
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
			// Runs before the arguments are replaced, so the earlier statement and pooled
			// connection are released first.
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

		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query. Any other count
		// raises code 6 before a connection is requested.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new SQLException(strError);

/** start of sql query section **/
		ps0 = conndbcencom.prepareStatement(
				                   "SELECT DISTINCT(TO_CHAR(FEC_INICIO, 'DD/MM/YYYY')) FEC_INICIO" +
                                     "   FROM CENCMB_PETICIONES_COMB" +
                                     "   WHERE (N_UNIDAD_SUMIN = ? OR 0 = ? ) AND" +
 				                     "   \t (N_UNIDAD_SUMIN_AGRUP = ? OR 0 = ? ) AND" +                   
									 "   \t COD_ESTADO <> (SELECT VALOR" +
									 "   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE" +
									 "   \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_cer' AND" + 
                                     "   \t\t\t\t\t\t MODULOS = 'CMB') AND" +
									 "   \t TIPO_SOLICITUD = (SELECT VALOR" +
									 "   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE" +
									 "   \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code' AND" + 
                                     "   \t\t\t\t\t\t MODULOS = 'CMB') AND" +
                                     "   \t (FEC_INICIO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') OR" +
                                     "   \t FEC_FIN BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD'))"
				                   ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                                      
                                   
		// Each filter written as column = ? OR 0 = ? receives the same number twice, so 0 switches
		// it off. For example, unit 0 gives 0 = 0 and every unit matches. The range strings go
		// through TO_DATE with YYYY-MM-DD, and BETWEEN includes both bounds.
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
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_NOMIN_NOT_CER"); 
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
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_NOMIN_NOT_CER",conndbcencom);
			}catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			// Dropped regardless of whether freeing succeeded, so the next open borrows a new
			// connection.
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

			// The expected values are unit, grouped unit, range start and range end, in that
			// order.
			if(vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// For example, "15" binds 15 twice, so the clause becomes N_UNIDAD_SUMIN = 15 OR 0 =
			// 15, which restricts the rows to unit 15.
			ps0.setLong(1 + j, new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setLong(2 + j, new Double((String) vQueryArgument.get(0)).longValue());

			ps0.setLong(3 + j, new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setLong(4 + j, new Double((String) vQueryArgument.get(1)).longValue());
				
 		    // Start and end are bound first for the FEC_INICIO range and again for the FEC_FIN
 		    // range. A request therefore qualifies when either of its dates lies inside the range.
 		    ps0.setString(5 + j, (String) vQueryArgument.get(2));
 		    ps0.setString(6 + j, (String) vQueryArgument.get(3));

 		    ps0.setString(7 + j, (String) vQueryArgument.get(2));
 		    ps0.setString(8 + j, (String) vQueryArgument.get(3));

 		    vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_NOMIN_NOT_CER");
			// The ResultSet is left open and is only closed when closeStatements closes ps0.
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
			// Failures such as non-numeric unit text or a non-String value become code -2. SQL
			// errors become -1.
			throw new GcqsQuerySystemException(-2,ex.toString());
                }

		return true;
	}	
}
