/*
 * Counts the CENCMB_ENTREGAS rows for one supply unit with fec_hor_entrega_ts inside a date range,
 * flag_por_defecto equal to 1 and entrega_repartida equal to 0. A caller supplies one block of
 * three string values. execute prepares the statement on a pooled or injected connection, and
 * executeQuerys parses and binds the values and stores the open ResultSet for getResults or
 * getResultSet. Connection ownership follows bSetConnection: pooled connections are borrowed and
 * freed here, injected ones never are.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_GET_NUM_DEL_NOT_DISTRIBUTED implements IExecutorMethod {

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	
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
			closeConnections();
			conndbcencom=conn;
			// After this flag is set, openConnections and closeConnections skip the pool entirely.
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
		// The stored structure is a Vector holding one Vector of name and ResultSet. The ResultSet
		// is element 1 of that inner Vector.
		if(strQueryName.equals("CENCMB_QRY_GAS_GET_NUM_DEL_NOT_DISTRIBUTED"))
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
			// Uses the arguments kept by init and prepares over whatever connection is already
			// held.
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
			// Releases the prior statement and pooled connection before the new arguments take
			// effect.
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
		// Only a single argument block is allowed, otherwise code 6.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new SQLException(strError);

/** start of sql query section **/
		ps0 = conndbcencom.prepareStatement(	"select count(1) as NUMERO_ENTREGAS from cencmb_entregas where N_UNIDAD_SUMIN = ?" +
												"   and fec_hor_entrega_ts between ? and ?" + 
												"   and flag_por_defecto = 1 and entrega_repartida = 0"
				                   ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                                      
                                   
		// count(1) with no GROUP BY always returns exactly one row, so a range with no matching
		// deliveries yields NUMERO_ENTREGAS 0 rather than an empty result. BETWEEN includes both
		// bounds.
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
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_NUM_DEL_NOT_DISTRIBUTED"); 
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
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_NUM_DEL_NOT_DISTRIBUTED",conndbcencom);
			}catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			// Cleared even on a failed release, so a later open borrows again.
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

			// The values are the unit number, the range start and the range end. Any other count
			// raises code 1.
			if(vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Parsed through Double and then truncated, so "7.0" binds 7.
			ps0.setLong(1 + j, new Double((String) vQueryArgument.get(0)).longValue());
			// Each date string is parsed by isf.util.DateConverse.stringToDate, then carried
			// through its epoch milliseconds into java.sql.Date. Any exception during this step is
			// reported as code -2.
			ps0.setDate(2 + j, new java.sql.Date((isf.util.DateConverse.stringToDate((String) vQueryArgument.get(1))).getTime()));
			ps0.setDate(3 + j, new java.sql.Date((isf.util.DateConverse.stringToDate((String) vQueryArgument.get(2))).getTime()));

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_NUM_DEL_NOT_DISTRIBUTED");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			// Set only after the query runs, so a failed execute leaves the previous vector in
			// place.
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
