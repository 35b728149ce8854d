/*
 * Loads three parameterless code lists from the table metadata on one connection, each row shaped
 * as CODE, DESCRIPTION and FILTER: table ids, distinct table names, and field names with the table
 * id that uses them. The FILTER of the id list holds a table name, which is a code of the name
 * list, and the FILTER of the field list holds a table id, which is a code of the id list. Each
 * execute prepares the three statements, checks that every argument block is empty, runs them and
 * keeps name/ResultSet pairs that getResultSet finds by name. The connection comes from the pool
 * unless setConnection supplied one.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ADM_DECOD_DEPENDENCIAS implements IExecutorMethod
{

	private String          strError   				= null;
    private String          strMethodName 			= null;
    private Vector          vArguments 				= null;
    private Vector          vResultSet 				= null;
    /**
     * Becomes true once a caller supplies the connection; after that, the pool is neither used nor
     * given a connection back.
     */
    private boolean         bSetConnection 			= false;
	/**
	 * ps0, ps1 and ps2 run the id, name and field lists, in that order.
	 */
	private PreparedStatement ps0						= null;
	private PreparedStatement ps1						= null;
	private PreparedStatement ps2						= null;
    private Pool            refPool 					= Pool.getInstance();
    private Connection      conndbcenbdi 				= null;
    
    public CENBDI_BDI_ADM_DECOD_DEPENDENCIAS()
    {
    }
	
	//Metodes de la interficie
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
    	strMethodName = strMethod;
    	vArguments = vArgumentValues;
    }
	
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. closeConnections runs before the flag is set, so any
		// pooled connection held from earlier is returned first.
		if (conn != null)
		{
			 //-- Close my connections
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// One zero per query, in the same order as the three statements.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each name maps to a fixed position in vResultSet, which is filled only by a successful
		// execute.
		if(strQueryName.equals("CENBDI_BDI_ADM_DECOD_DEP_IDTAB"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENBDI_BDI_ADM_DECOD_DEP_TABLA"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if(strQueryName.equals("CENBDI_BDI_ADM_DECOD_DEP_CAMPO"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{          
		// Unlike the three-argument overload, this one calls prepare without closeStatements
		// first, so ps0 to ps2 are simply reassigned.
		try
		{
			//-- Prepare querys
			prepare(nBrowseMode);

			//-- Execute querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also returns a pooled connection, which prepare borrows again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

            //-- Prepare querys
            prepare(nBrowseMode);

			//-- Execute querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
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
		// bError tells us that we found an exception closing my DB resources
		strError = new String();

		// Each statement is closed in its own try, so one failure does not keep the others open.
		boolean bError=false;

		//1 close statement for query CENBDI_BDI_ADM_DECOD_DEP_IDTAB
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		// Set to null even when close failed, so prepare always creates new statements.
		ps0 = null;

		//2 close statement for query CENBDI_BDI_ADM_DECOD_DEP_TABLA
		try
		{
			if(ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		ps1 = null;

		//3 close statement for query CENBDI_BDI_ADM_DECOD_DEP_CAMPO
		try
		{
			if(ps2 != null)
				ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		ps2 = null;

		//4 Final close try
		if(bError || !closeConnections())
		{
			// With short-circuit evaluation, closeConnections runs only when all three statements
			// closed cleanly; otherwise the message lists the statement errors.
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//-- Check Arguments and nummber of querys are equals
		if(vArguments.size() != 3)
		{
			// Exactly three argument blocks are required, one per query, even though none of the
			// queries takes parameters.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		//-- Get connection's
		if(!openConnections())
		{
			throw new SQLException(strError);
		}

    	// Blank or null table names fall back to 'CENBDT_TABLA', because Oracle's TRIM turns an
    	// all-blank string into NULL, which NVL then replaces.
    	ps0 = conndbcenbdi.prepareStatement("SELECT IDTAB AS CODE ,   \t IDTAB AS DESCRIPTION ,   \t NVL ( TRIM ( NOMBRE_TABLA ) , 'CENBDT_TABLA' ) AS FILTER   FROM CENBDT_TABLA_DESCRIPTOR   ORDER BY NOMBRE_TABLA , IDTAB", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
		// Applies the same fallback as ps0, so its codes match the FILTER values of ps0; an empty
		// literal is NULL in Oracle, so FILTER is null here.
		ps1 = conndbcenbdi.prepareStatement("SELECT DISTINCT NVL ( TRIM ( NOMBRE_TABLA ) , 'CENBDT_TABLA' ) AS CODE ,   \t NVL ( TRIM ( NOMBRE_TABLA ) , 'CENBDT_TABLA' ) AS DESCRIPTION ,   \t '' AS FILTER   FROM CENBDT_TABLA_DESCRIPTOR   ORDER BY DESCRIPTION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		
		// Lists each field name once per table id that maintains it, so FILTER narrows the fields
		// to one table.
		ps2 = conndbcenbdi.prepareStatement("SELECT DISTINCT   \t C.NOMBRE_CAMPO AS CODE ,   \t C.NOMBRE_CAMPO AS DESCRIPTION ,   \t M.IDTAB AS FILTER   FROM CENBDT_TABLA_CAMPOS C , CENBDT_TABLA_MTO M   WHERE C.ID_TABLA_CAMPO = M.ID_TABLA_CAMPO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

	}
	
	private boolean  openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// If we haven't been given connections
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi == null)
				{
					// Borrows only when no connection is held, under the pool name and this
					// class's name, the same pair used to free it.
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_ADM_DECOD_DEPENDENCIAS");
				}
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError = new String();

		// If we haven't been given this connection
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi != null)
				{
					// Only a connection borrowed here is returned; one from setConnection stays
					// open for its caller.
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_ADM_DECOD_DEPENDENCIAS",conndbcenbdi);
				}
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			// Cleared even if freeing failed, so the next open borrows a new one.
			conndbcenbdi = null;
		}

		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//-- Set the Vector with the ResultSets
			Vector vResultSetAux = new Vector(3);


			//-- Argument block of each query
			Vector vQueryArgument = null;

			vQueryArgument = (Vector)vArguments.get(0);
			// Every block must be empty, since no statement has parameters; any value fails with
			// code 1 before that query runs.
			if (vQueryArgument.size() != 0)
			{
				throw new GcqsQuerySystemException(1L ,  "Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_DECOD_DEP_IDTAB");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 0)
			{
				throw new GcqsQuerySystemException(1L ,  "Invalid number of arguments");
			}

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDI_BDI_ADM_DECOD_DEP_TABLA");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 0)
			{
				throw new GcqsQuerySystemException(1L ,  "Invalid number of arguments");
			}

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENBDI_BDI_ADM_DECOD_DEP_CAMPO");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			// Assigned only after all three queries succeed, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			 throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			 throw ex;
		}
		catch(Exception ex)
		{
			 // Failures other than SQL and argument errors, such as a block that is not a Vector,
			 // become code -2.
			 throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}
}
