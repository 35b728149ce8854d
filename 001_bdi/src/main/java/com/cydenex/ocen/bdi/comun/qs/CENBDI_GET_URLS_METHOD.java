package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs two queries that take no parameters. The first returns NOMBRE_MAQUINA of the output-file
 * interfaces whose COD_INTERFASE equals the global constant MAM_COD_INTERFASE_BATCH_MEDIDAS. The
 * second reads constant OPE_URL_INDISP, whose value is the name of another constant, and returns
 * that constant's value.
 */
public class CENBDI_GET_URLS_METHOD implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;

//Statements
	private PreparedStatement psReportMam=null;
	private PreparedStatement psIndispOpe=null;
		
//References to the pool manager
	private Pool refPool=Pool.getInstance();
		
//Connections
	private Connection conndbcenbdi=null;

	/**
		*
		* @param strMethod java.lang.String
		* @param vArgumentValues java.util.Vector
*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
	long lProfileId, String strLanguage, String strCountry)
	{
		//Method Name
		strMethodName=strMethod;
		
		//Arguments
		vArguments=vArgumentValues;
	}

/**
	*
	* @param conn java.sql.Connection
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Any pooled connection is released first. After this, the
		// caller owns the connection and it is never freed here.
		if(conn!=null)
		{
			//Close connections if it's necessary
			this.closeConnections();

			//Assign the connection
			conndbcenbdi=conn;

			//Set specific connection
			bSetConnection=true;
		}
	}

/**
	* Return the max number of records for a resultset created from a query
	* This method is necessary, because a instance variable could be used in the statement
	* @return java.util.Vector
	*/
	public Vector getMaxNumberOfRecords()
	{
		// Holds one entry per query, in the same order as vResultSet: REPORT_MAM at 0 and
		// INDISP_OPE at 1.
		Vector vMaxNumberOfRecords=new Vector(2);		
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));	
		
		return vMaxNumberOfRecords;
	}

/**
	*
	* @return java.sql.ResultSet
	* @param strQueryName java.lang.String
	* @exception isf.domain.gcqs.NameNotFoundException If the query name is not known.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// These indexes must follow the order in which executeQuerys adds results. vResultSet is
		// null before a successful execute.
		if(strQueryName.equals("CENBDI_GET_URLS_REPORT_MAM_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENBDI_GET_URLS_INDISP_OPE_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}

/**
	*
	* @return boolean
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

/**
	* It is used to execute the selects
	* @return boolean
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Prepare the sentences
			this.prepare(nBrowseMode);
			
			//Execute the statements
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Framework errors keep their codes. SQLExceptions become code -1.
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

/**
	* It is used to execute the selects
	* @param strMethod java.lang.String
	* @param vArgumentsParam java.util.Vector
	* @return boolean
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

/**
	* It is used to execute the selects
	* @param strMethod java.lang.String
	* @param vArgumentsParam java.util.Vector
	* @return boolean
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Closing also frees a pooled connection, so prepare fetches a fresh one.
		try
		{
			//Close the connections
			this.closeStatements();

			//New values for the attributes
			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			//Prepare the sentences and open the connection
			this.prepare(nBrowseMode);

			//Execute the statements
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

/**
	* Return the resultset in a vector
	*/
	public Vector getResults()
	{
		return vResultSet;
	}

/**
	* Close the statements of the method
	*/
	public void closeStatements() throws SQLException
	{
		//Error string
		boolean bError=false;
		strError=new String();

		// Each statement is closed in its own try block, so a failure on the first still lets the
		// second close. Both are set to null either way.
		try
		{
			//Close all statements if they exist
			if(psReportMam!=null)
				psReportMam.close();
			//Error open connection or statement
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError=true;
		}
		psReportMam=null;

		try
		{
			//Close all statements if they exist
			if(psIndispOpe!=null)
				psIndispOpe.close();
			//Error open connection or statement
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError=true;
		}
		psIndispOpe=null;

		//Close connections if it's possible
		if(bError || !this.closeConnections())
			throw new SQLException(strError);
	}

/**
	* Prepare the statements of the parser
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//The number of queries is equals to the number of Vector
		//in the first dimension
		if(vArguments.size()!=2)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//If a connection can not be opened
		if(!this.openConnections())
			throw new SQLException(strError);

//Query 1/2
		//Prepare statements
		psReportMam=conndbcenbdi.prepareStatement(
			"select CENBDT_INTERFASE_FICH_SAL.NOMBRE_MAQUINA as URL from   " + 
			"\t\tcenbdt_global_cte,  " + 
			"\t\tcenbdt_interfase,  " + 
			"\t\tCENBDT_INTERFASE_FICH_SAL  " + 
			"\t\twhere  " + 
			"\t\tcenbdt_global_cte.valor = cenbdt_interfase.COD_INTERFASE  " + 
			"\t\tand cenbdt_interfase.ID_INTERFASE = CENBDT_INTERFASE_FICH_SAL.ID_INTERFASE  " + 
			"\t\tand cenbdt_global_cte.global_cte = 'MAM_COD_INTERFASE_BATCH_MEDIDAS'" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit.
		psReportMam.setMaxRows(0);

//Query 2/2
		//Prepare statements
		psIndispOpe=conndbcenbdi.prepareStatement(
			"select valor as URL from cenbdt_global_cte " + 
			" where global_cte =  (select valor as name_cte from cenbdt_global_cte where global_cte = 'OPE_URL_INDISP')" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psIndispOpe.setMaxRows(0);
	}

/**
	* Open the connection to the database
	*/
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		//if it is not setted the connection
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_GET_URLS_METHOD");
			}
			catch(Exception excp)
			{
				strError=strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

/**
	* Close the connection to the database
	*/
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		//if it is not setted the connection
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDI_GET_URLS_METHOD",conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError=strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk=false;
			}
			conndbcenbdi=null;
		}
		return bOk;
	}

/**
	*
	* @return boolean
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Each argument block is checked just before its own query runs. If the second check
		// fails, the first query has already been executed.
		try
		{
			//Results of all the querys
			Vector vResultSetAux=new Vector(2);

			//Result set of one query
			Vector vResultSetQuery=null;

			//Argument values fot the query
			Vector vQueryArgument=null;

			//Execute Query

//Query 1/2
			//Check the number of arguments
			vQueryArgument=(Vector)vArguments.get(0);
			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

//Name and result set of the query are combined in one Vector
			vResultSetQuery=new Vector(2);

			//First position is for the name of the query
			vResultSetQuery.add(0,"CENBDI_GET_URLS_REPORT_MAM_QUERY");
			
			//Second position always is a result set
			vResultSetQuery.add(1,psReportMam.executeQuery());

			//Add Vector combined to the general Vector
			vResultSetAux.add(0,vResultSetQuery);
//End Query

//Query 2/2
			//Check the number of arguments
			vQueryArgument=(Vector)vArguments.get(1);
			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

//Name and result set of the query are combined in one Vector
			vResultSetQuery=new Vector(2);

			//First position is for the name of the query
			vResultSetQuery.add(0,"CENBDI_GET_URLS_INDISP_OPE_QUERY");
			
			//Second position always is a result set
			vResultSetQuery.add(1,psIndispOpe.executeQuery());

			//Add Vector combined to the general Vector
			vResultSetAux.add(1,vResultSetQuery);
//End Query

			//Results only for the retrieve actions
			vResultSet=vResultSetAux;

			return true;
		}

		//Capture all the possibles exceptions
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// This catch must stay before catch(Exception) so that code 1 is not rewrapped as -2.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
