/*
 * Runs one read-only query that lists each generic price table, with its id, code, description and
 * generic flag, that has at least one tariff for a given contractor code. The caller's argument
 * blocks come through init or the three-argument execute. prepare checks that there is one block,
 * gets or reuses a connection and prepares ps0. executeQuerys binds the contractor code and stores
 * the ResultSet under a fixed name that getResultSet expects. bSetConnection decides whether the
 * "dbcenman" pool connection is taken and freed here or belongs to the caller.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_WEB_PRICE_TABLES_GEN_BY_CONTRACT_METHOD implements IExecutorMethod 
{
	//ATTRIBUTES
	private String strError = null;
	private String strMethodName = null;
	/**
	 * The caller's argument blocks: one Vector per query, whose elements are the bind values as
	 * strings.
	 */
	private Vector vArguments = null;
	/**
	 * A list of one entry, [query name, ResultSet], once executeQuerys succeeds; null before that.
	 */
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;  

	
	// Constructor
	public CENMAN_WEB_PRICE_TABLES_GEN_BY_CONTRACT_METHOD()
	{
		// Does nothing
	
	}	 	
	
	public void init(
		String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A pooled connection already held is freed first; passing null keeps the current connection
	 * and mode.
	 */
	public void setConnection (Connection conn) 
	{
		if (conn != null) 
		{
			closeConnections();
			conndbcenman = conn;    
			bSetConnection = true;
		}	
	}
	
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}		
	 
	/**
	 * Reads slot 1 of the first entry, so execute must have succeeded first; any other name fails
	 * with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if (strQueryName.equals("CENMAN_WEB_PRICE_TABLES_GEN_BY_CONTRACT_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} 
		else 
		{
			throw new NameNotFoundException(13, strQueryName);
		}
	}
   
 	public boolean execute() throws GcqsQuerySystemException 
	{
		 //Execute without update lock
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
 	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}
 	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closing first releases the previous statement and pooled connection; if that fails, the
	 * error is rewrapped as code -1 and the new arguments are never used.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try 
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}
		
	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;
		try 
		{
			if (ps0 != null) 
			{
				ps0.close();
			}
		}
		catch (SQLException sqlex) 
		{
			strError += "Msg="+ sqlex.getMessage()+ ", Error code="+ sqlex.getErrorCode()+ ", State="+ sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		// ps0 is cleared even after a failed close; the connection is released only when the
		// statement closed without error.
		ps0 = null;
		if (!(bError)) 
		{
			if (closeConnections()) 
			{
				return;
			}
		}
		throw new SQLException(strError);
	}
 	
 	// Private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		// One block is required for the single query; two blocks, for example, fail with code 6
		// before any connection work.
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}			
		if (openConnections() != true) 
		{
			throw new SQLException(strError);
		}		
		
		// PS0		
		ps0 = conndbcenman.prepareStatement( 
			"SELECT DISTINCT   \t "+
			"CENMAN_CP_GENERICO.ID_CUADRO_GEN,   \t "+
			"CENMAN_CP_GENERICO.COD_CUADRO,   \t "+
			"CENMAN_CP_GENERICO.DES_CUADRO,   \t "+
			"CENMAN_CP_GENERICO.FLAG_GENERICO   "+
			"FROM   \t"+
			"CENMAN_CP_GENERICO, CENMAN_CP_GENERICO_CAT, CENMAN_CP_GENERICO_TARIFA   "+
		    "WHERE   \t "+
			"CENMAN_CP_GENERICO.ID_CUADRO_GEN = CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN   "+
			"AND CENMAN_CP_GENERICO_CAT.ID_CAT_C_PRECIOS_GENERICO = CENMAN_CP_GENERICO_TARIFA.ID_CAT_C_PRECIOS_GENERICO   "+
			"AND CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA = ?"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY	
		); 
		
	
		// Passing 0 means no row limit in JDBC; DISTINCT in the SQL already folds a table with
		// several matching tariffs into one row.
		ps0.setMaxRows(0);
		
	}

	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();
		// An injected connection is never replaced from the pool, and a pooled one already held is
		// reused.
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenman == null) 
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_WEB_PRICE_TABLES_GEN_BY_CONTRACT_METHOD");      
				}
			}
			catch (Exception excp) 
			{
				strError += "Msg="+ excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}	   
		return bOk;   
	}
   
	private boolean closeConnections() 
	{
		boolean	bOk = true;
		strError = new String();
		// Only a pooled connection is freed and nulled, and it is nulled even if freeing it threw.
		if (!bSetConnection)
		{
			try 
			{
				if (conndbcenman != null)
				{                    
					refPool.freeConnection("dbcenman", "CENMAN_WEB_PRICE_TABLES_GEN_BY_CONTRACT_METHOD", conndbcenman);  
				}            
			}
			catch (Exception excp) 
			{
				strError += "Msg="+ excp.getMessage()+ "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}		          
		return bOk;
	}   
	
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try 
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Exactly one value, the contractor code, is accepted and bound as text with no
			// numeric parsing; a block with two values fails with code 1.
			if (vQueryArgument.size() != 1) 
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			ps0.setString(1, (String) vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_PRICE_TABLES_GEN_BY_CONTRACT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery()); 	
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after executeQuery returned, so a failed run leaves the earlier
			// results readable.
			vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} 
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException( -2, ex.toString());
		}
	}
		
}
