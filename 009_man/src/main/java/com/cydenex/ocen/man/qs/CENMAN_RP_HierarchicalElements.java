/*
 * Runs one hierarchical query that starts from a given element and climbs through its revision
 * parents, ordered by level. For each element it returns the id, the planned and actual start and
 * end dates, the lock value and the level number. init stores the single argument block. An
 * execute variant then runs prepare, which checks the block, obtains a pooled or caller-supplied
 * connection and prepares the statement, and then executeQuerys, which binds the element id and
 * stores the open ResultSet for getResultSet. closeStatements closes the statement and releases a
 * pooled connection.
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

public class CENMAN_RP_HierarchicalElements implements IExecutorMethod
{
	private String				strError				= null;
	private String				strMethodName		    = null;
	private Vector				vArguments			    = null;
	/**
	 * Holds one entry, a Vector of the query name and its open ResultSet; it is null before the
	 * first successful run.
	 */
	private Vector				vResultSet				= null;
	/**
	 * Set once a caller supplies a connection; after that the pool is neither used nor given that
	 * connection.
	 */
	private boolean				bSetConnection		    = false;
	
	private PreparedStatement   statement				= null;
	
	private Pool                refPool                 = Pool.getInstance();	
	private Connection			conndbcenman		    = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;	
	}

	

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Releases a pool connection first, while bSetConnection is still false, so that
			// connection is not lost when it is replaced.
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
	 * The one accepted name gives the ResultSet stored at position 1; other names raise error 13,
	 * and a call before any execute finds no results.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_RP_HIERARCHICAL_ELEMENTS")) 
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
		
	
	
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Prepara el acceso a base de datos
            prepare(nBrowseMode);
            // Ejecuta las sentencias
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }



	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Closing first returns any pooled connection, so prepare obtains a fresh one for the new
	 * arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Close any opened statement
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepara el acceso a base de datos
			prepare(nBrowseMode);
			// Ejecuta las sentencias
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}



	public Vector getResults()
	{
		return vResultSet;
	}



	/**
	 * A failure to close the statement is thrown at once and skips the pool release; otherwise a
	 * failed release is thrown with its own message.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
	
		try
		{
			if (statement != null)
				statement.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
				
		statement = null;
		
		if (bError) //Con un error ya suficiente
			throw new SQLException(strError);
		else if (closeConnections())
		{
		}
		else
		{
			throw new SQLException(strError);
		}			
	}



	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
    		// Only one argument block is accepted; otherwise error code 6.
    		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}	
				
		if (openConnections())
		{
		}
		else
		{
			throw new SQLException(strError);
		}	
		
		// CONNECT BY PRIOR ID_PADRE_REV=ID_ELEMENTO makes each next row the revision parent of the
		// previous one, so the walk runs upward from the start element. For example, element 40
		// with parent 12, whose parent is 3, yields 40, 12 and 3 before the rows are ordered by
		// NIVEL.
		statement = conndbcenman.prepareStatement("SELECT " +
				"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
				"  CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , " +
				"  CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , " +
				"  CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO , " +
				"  CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL , " +
				"  CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,  " +
				"  ( SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL WHERE ID_NIVEL=CENMAN_RP_ELEMENTOS.ID_NIVEL ) AS NIVEL  " +
				"  FROM CENMAN_RP_ELEMENTOS  " +
				"  START WITH ID_ELEMENTO=? " +
				"  CONNECT BY PRIOR ID_PADRE_REV=ID_ELEMENTO  " +
				"  ORDER BY NIVEL",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no limit on rows.
		statement.setMaxRows(0);
	}



	/**
	 * Fetches from the pool only when there is no caller connection and none is held; errors give
	 * false plus a message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_HierarchicalElements");
					
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
				
		return bOk;

	}

	

	/**
	 * Releases only pool connections and then forgets them; a caller's connection stays open and
	 * held.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
	
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_HierarchicalElements", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

            conndbcenman = null;

		}
				
		return bOk;
	}



	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{

				Vector vResultSetAux = new Vector(1); // one per query
		    	Vector vQueryArgument = (Vector) vArguments.get(0);
				// Check number of arguments with Query requirements 
		    	if (vQueryArgument.size() != 1)
		 		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
				
				// Parsed through Double, so "40.0" binds 40 and any fraction is cut off.
				statement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
				
				Vector vResultSetQuery = new Vector(2); // one per ResultSet having
				vResultSetQuery.add(0,"CENMAN_RP_HIERARCHICAL_ELEMENTS");
				vResultSetQuery.add(1,statement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
		
			
			// Set only after success, so a failed run keeps the earlier results.
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as an id that cannot be parsed or a non-String value, get code
			// -2.
			throw new GcqsQuerySystemException(-2, ex.toString());		
		}
	}
}
