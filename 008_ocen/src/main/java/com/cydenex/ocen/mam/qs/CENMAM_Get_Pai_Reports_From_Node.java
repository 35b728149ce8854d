/*
 * Runs one parameterized report query and returns its open ResultSet through the executor
 * interface. A caller supplies arguments through init or the three-argument execute, then calls
 * execute. prepare checks that there is exactly one argument block, gets a connection and builds
 * the statement. executeQuerys then binds the block's four values, runs the query and stores the
 * result as a one-block vector, which getResultSet and getResults read. The statement, the
 * connection and the result vector are instance state shared by these calls; closeStatements
 * closes the statement and, unless the connection came from setConnection, returns the connection
 * to the pool.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_Get_Pai_Reports_From_Node implements IExecutorMethod 
{	
	/**
	 * Error text built by closeStatements, openConnections and closeConnections; each resets it
	 * before use, so it holds only the latest failure.
	 */
	private String strError 				= null;
	private String strMethodName 			= null;
	private Vector vArguments 				= null;
	private Vector vResultSet 				= null;		
	/**
	 * When true, the connection came from setConnection and is never fetched from or returned to
	 * the pool.
	 */
	private boolean bSetConnection 			= false;		
	/**
	 * Statement built by prepare; it stays open so the ResultSet it produced can still be read
	 * until closeStatements.
	 */
	private PreparedStatement ps 			= null;
	private Pool refPool 					= Pool.getInstance();	
	private Connection conndbcenmam			= null;	
	
	
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName 						= strMethod; 
		vArguments 							= vArgumentValues;	
	}	
	
	
	public void setConnection(Connection conn)
	{		
		// A null connection is ignored and pool handling stays as it was. Any pooled connection is
		// released first, because closeConnections only returns it while the flag is still false.
		if(conn != null)
		{
			closeConnections();
			conndbcenmam				= conn;
			bSetConnection 				= true;
		}
	}
		

	
	public Vector getMaxNumberOfRecords()
	{				
		Vector vMaxNumberOfRecords  	= new Vector(1);		
		// One entry per query block; 0 means no row limit, matching setMaxRows in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0)); // getMaxRows = 0 (unlimited)		
		return vMaxNumberOfRecords;		
	}
	
	
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name is recognised. It must be called after a successful execute, since the
		// ResultSet sits at index 1 of the first stored block. Any other name raises code 13.
		if( strQueryName.equals("CENMAM_REPORTS_GET_PAI_FROM_NODE_QUERY") )
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
			
		throw new NameNotFoundException(13, strQueryName);	
	}
	
	
	
	public boolean execute() throws GcqsQuerySystemException 
	{						
		return execute(ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Uses the arguments stored by init; SQL errors from preparing are rewrapped with code
			// -1.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}	
		catch(java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{		
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try 
		{
			// Closing first releases the previous statement and, for a pooled connection, returns
			// it, so prepare fetches a fresh one for the new arguments.
			closeStatements();
			strMethodName 						= strMethod;
			vArguments							= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}	
		catch(java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	
	
	public void closeStatements() throws SQLException
	{
		strError						= new String();
		boolean bError					= false;
		try 
		{
			// ps is cleared afterwards even if close fails.
			if (ps != null) 
				ps.close();			
		}
		catch(SQLException sqlex)
		{
			strError 					= strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError 						= true;			
		}				
		ps								= null;
		// If closing the statement failed, no connection release is attempted and the statement
		// error is thrown. Otherwise an exception is thrown only when releasing the pooled
		// connection fails, and it carries that message.
		if( ! bError && closeConnections() ) return;
		throw new SQLException(strError);
	}
	
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{				
		// Exactly one argument block is accepted, one per query; anything else is reported with
		// code 6 before a connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, 
									"Arguments blocks and number queries do not match");
			
		// openConnections reports failure through strError; it becomes an SQLException here, which
		// execute rewraps with code -1.
		if( ! openConnections() ) throw new SQLException(strError);
		
		// Parameter 1 roots an Oracle CONNECT BY walk, so reports are kept for that tree node and
		// all its descendants. Parameters 2 and 3 bound DATE_REPORT inclusively as DD/MM/YYYY
		// text. Parameters 4 and 5 both take the element id, and 0 turns that filter off. The (+)
		// outer joins keep headers that have no history row, leaving OPTIMIST_LOCK_DESCRIPTION
		// null. Rows are sorted by focus description, then report date.
		ps								= conndbcenmam.prepareStatement
			("SELECT DISTINCT " + ' ' +
	  		 " \t CENMAM_REPORT_PAI_HEADER.ID_REPORT_PAI,  " + ' ' +	
	  		 " \t CENMAM_REPORT_PAI_HEADER.ID_REP_ELEMENT AS ID_FOCUS, " + ' ' + 
	  		 " \t CENMAM_REP_CONF_ELEMENT_PAI.DESCRIPTION_FOCUS, " + ' ' +
	  		 " \t CENMAM_REPORT_PAI_HEADER.DATE_REPORT, " + ' ' +
	  		 " \t CENMAM_REPORT_PAI_HEADER.CREATE_DATE, " + ' ' +	  				  		 
	  		 " \t CENMAM_REPORT_PAI_HEADER.UPDATE_DATE, " + ' ' +
	  		 " \t CENBDT_V_USUARIOS.DESCRIPCION AS UPDATE_USER, " + ' ' +	  		
	  		 " \t CENMAM_REPORT_PAI_HEADER.OPTIMIST_LOCK AS OPTIMIST_LOCK_HEADER, " + ' ' +
	  		 " \t CENMAM_REPORT_PAI_HISTORY.OPTIMIST_LOCK AS OPTIMIST_LOCK_DESCRIPTION, " + ' ' +
	  		 " \t CENMAM_REPORT_PAI_HEADER.CONSOLIDATED, " + ' ' +  		  		
	  		 " \t CENMAM_REPORT_PAI_HEADER.DATE_CONSOLIDATED, " + ' ' +
	  		 " \t (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENBDT_V_USUARIOS.CODIGO = " +
	  				"CENMAM_REPORT_PAI_HEADER.USER_CONSOLIDATED) AS USER_CONSOLIDATED, "+ ' ' +
	  		 " \t CENMAM_REP_CONF_ELEMENT_PAI.DRAFT AS DRAFT, " + ' ' +
	  		 " \t CENMAM_REP_CONF_ELEMENT_PAI.AUT_CONS AS AUT_CONS, " + ' ' +	
	  		 "  CENMAM_REP_CONF_ELEMENT_PAI.JOINT_CONF AS JOINT_CONF," + ' ' +
	  		 "  CENMAM_REP_CONF_ELEMENT_PAI.IS_CYCLE ," + ' ' +	  		 	  		 	  		
	  		 "  CENMAM_REP_CONF_ELEMENT_PAI.COD_INFORME_PLANTILLA," + ' ' +
	  		 "  CENMAM_REP_CONF_ELEMENT_PAI.RD815 " + ' ' +  		 
	  		 " FROM " + ' ' +
	  		 " \t CENMAM_REPORT_PAI_HEADER, " + ' ' +
	  		 " \t CENMAM_REPORT_PAI_HISTORY, " + ' ' +	  		  		 
	  		 " \t CENMAM_REP_CONF_ELEMENT_PAI, " + ' ' +
	  		 " \t CENBDT_V_USUARIOS, " + ' ' +
	  		 " \t (SELECT ID_ELEM_ARBOL " + ' ' +
	  		 " \t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " + ' ' +
	  		 " \t\t\t START WITH CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = ? " + ' ' +
	  		 " \t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ARBOL_VIRTUAL " + ' ' +	  		         
	  		 " WHERE " + ' ' +
	  		 " \t (CENMAM_REPORT_PAI_HEADER.DATE_REPORT >= TO_DATE(? , 'DD/MM/YYYY') " + ' ' +
	  		 " \t AND CENMAM_REPORT_PAI_HEADER.DATE_REPORT <= TO_DATE(? , 'DD/MM/YYYY')) " + ' ' +
	  		 " \t AND (CENMAM_REPORT_PAI_HEADER.ID_REP_ELEMENT = ? OR 0 = ? ) " + ' ' +
	  		 " \t AND (CENMAM_REPORT_PAI_HEADER.DATE_REPORT = " +
	  				 "CENMAM_REPORT_PAI_HISTORY.DATE_REPORT (+))\t " + ' ' +  		 
	  		 " \t AND (CENMAM_REPORT_PAI_HEADER.ID_REP_ELEMENT = " +
	  		 		 "CENMAM_REPORT_PAI_HISTORY.ID_REP_ELEMENT (+) )  " + ' ' +
	  		 " \t AND (CENMAM_REP_CONF_ELEMENT_PAI.ID_REP_ELEMENT = " +
	  				 "CENMAM_REPORT_PAI_HEADER.ID_REP_ELEMENT) " + ' ' +
	  		 " \t AND (CENMAM_REP_CONF_ELEMENT_PAI.ID_SEC_ELEM_GROUP = ARBOL_VIRTUAL.ID_ELEM_ARBOL) " + ' ' +
	  		 " \t AND (CENMAM_REPORT_PAI_HEADER.UPDATE_USER = " +
	  				 "TO_CHAR(CENBDT_V_USUARIOS.CODIGO) ) " + ' ' +
	  		 " ORDER BY DESCRIPTION_FOCUS, DATE_REPORT ASC", nBrowseMode,  ResultSet.CONCUR_READ_ONLY );	
		ps.setMaxRows(0); // getMaxRows = 0 (unlimited)
	}	
	
	
	
	private boolean openConnections()
	{
		boolean bOk						= true;
		strError						= new String();		
		// An externally set connection is used as is. Otherwise one is fetched from the pool only
		// when none is held, so repeated prepares reuse it.
		if(! bSetConnection)
		{		
			try 
			{
				if(conndbcenmam == null) conndbcenmam = refPool.getConnection
					("dbcenmam", "CENMAM_Get_Pai_Reports_From_Node");			
			}
			catch(Exception excp)
			{
				// The failure is not thrown here; the message is kept and false is returned for
				// prepare to raise.
				strError 				= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk 					= false; 
			}
		}	
		return bOk;		
	}
	
	
	
	private boolean closeConnections()
	{
		boolean bOk						= true;
		strError						= new String();
		if(! bSetConnection)
		{		
			try 
			{
				// Only pooled connections go back to the pool. The reference is dropped even if
				// freeing fails, so the next prepare fetches a new one.
				if(conndbcenmam != null) refPool.freeConnection
					("dbcenmam", "CENMAM_Get_Pai_Reports_From_Node", conndbcenmam);			
			}
			catch(Exception excp)
			{
				strError 				= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk 					= false; 
			}
			conndbcenmam				= null;
		}	
		return bOk;		
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{														
		try 
		{				
			Vector vResultSetAux 		= new Vector(1);			
			// A block that is not a Vector, or values that are not Strings, raise exceptions that
			// are caught below and reported with code -2.
			Vector vQueryArgument 		= (Vector) vArguments.get(0);
			// The block must hold four strings in this order: tree node id, start date, end date,
			// element id.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				
			ps.setString(1, (String) vQueryArgument.get(0));
			ps.setString(2, (String) vQueryArgument.get(1));
			ps.setString(3, (String) vQueryArgument.get(2));
			// The element id string is parsed as a double and truncated, so "12.0" binds 12 and
			// "0" binds 0, which turns off the element filter. A non-numeric value throws
			// NumberFormatException, reported as code -2. The same value fills parameters 4 and 5.
			ps.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());			
			ps.setLong(5, (new Double((String) vQueryArgument.get(3))).longValue());			
			
			// Results are one block per query: the name at index 0 and the live ResultSet at index
			// 1, which is the layout getResultSet expects.
			Vector vResultSetQuery 		= new Vector(2);		
			vResultSetQuery.add(0,"CENMAM_REPORTS_GET_PAI_FROM_NODE_QUERY");				
			vResultSetQuery.add(1, ps.executeQuery());	
			vResultSetAux.add(0, vResultSetQuery);			
			// Assigned only after the query succeeds, so a failed execute leaves the previous
			// results in place.
			vResultSet					= vResultSetAux;
			return true;		
		}
		catch(java.sql.SQLException sqlex)
		{			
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
