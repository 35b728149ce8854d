/*
 * Runs one SQL query that lists staff attached to the element trees of a given person's nodes,
 * with translated team and service descriptions, and returns it through IExecutorMethod. Calls go
 * through init, an optional setConnection, then execute. execute calls prepare to check the
 * argument blocks, get a connection and prepare the statement. It then calls executeQuerys to bind
 * the two string arguments and store the open ResultSet under the name
 * CENMAN_QRY_LISTADO_TECNICOS2. Statement, connection and results are instance state shared by
 * these calls, and closeStatements closes the statement and returns a pooled connection.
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

public class CENMAN_MET_LISTADO_TECNICOS2 implements IExecutorMethod 
{

	//Attributes
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one block, itself a Vector of exactly two Strings.
	 */
	private Vector vArguments = null;		//array de arrays de argumentos
	/**
	 * Stays null until an execute succeeds, so getResultSet and getResults must follow one.
	 */
	private Vector vResultSet = null;		//Array de queries; cada una de 2 posiciones 
											//posicion 0 nombre de la query
											//posicion 1 resultset
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0=null;
	/**
	 * Connections are taken from and returned to this pool as "dbcenman" only when no external
	 * connection was set.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	//Methods
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#init(String, Vector, long, String, long, String, String)
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased for use as the replacement text in replaceLanguage.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection(Connection)
	 */
	public void setConnection(Connection conn)
	{
		if( conn != null )
		{
			// bSetConnection is still false here, so any pooled connection is freed first. Once it
			// is set, the open and close helpers leave the connection alone.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
	 */
	public Vector getMaxNumberOfRecords()
	{
		//Max records for query in position 0 of vector
		//zero for all records
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		//Buscamos la query por el nombre parametro que se la haya asignado
		if(strQueryName.equals("CENMAN_QRY_LISTADO_TECNICOS2"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
	        // No closeStatements call happens here, so an already held connection is reused by
	        // prepare.
	        prepare(nBrowseMode);
        	return executeQuerys();
	    }
	    catch (GcqsQuerySystemException ex)
        {
        	//throw exception without caught twice
            throw ex;
        }
        catch (SQLException ex)
        {
         	// Only SQL errors are wrapped, with code -1; query-system errors keep their own code.
         	throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String method, Vector vArguments)
	 */
    //Manejo en batch
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String method, Vector vArguments, int mode)
	 */
    //Manejo en batch
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
       	try {
        		// Returns the earlier pooled connection, so prepare obtains a new one for the new
        		// arguments.
        		closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
           	//throw exception without caught twice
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
		// closeConnections resets strError again, so only one failure message reaches the thrown
		// exception.
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
				ps0.close();
			}
			catch(SQLException _sqlex)
			{
				strError = strError + "Msg=" + _sqlex.getMessage() + ", Error code=" + _sqlex.getErrorCode() + ", State=" + _sqlex.getSQLState() + "\r\n";
				bError = true;
			}
		// Nulled regardless of close errors, so a later call does not close it again.
		ps0=null;
		// The connection is released only when the statement closed cleanly, and a failure in
		// either step throws.
		if(!bError){
				if(closeConnections() == true)
						return;
			}
		throw new SQLException(strError);
	}

	//not public Methods******************************************************************************************
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sQueryToken0="";
			
		// A count other than one block fails with code 6 before any connection is taken.
		if(vArguments.size()!= 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(openConnections() == false)
			throw new SQLException(strError);

		//properties for every query
sQueryToken0 = "SELECT cod_equip_tbjo,"+
			"    CENBDT_TRASLATE_VIEWID('M09', 'DES', cod_equip_tbjo, ? ) AS Des_equipo,"+
			"    Cod_categoria,"+
			"    cod_personal,"+
			"    nombre, COD_SERVICIO,"+
			"    CENBDT_TRASLATE_VIEWID('M04', 'DES', COD_SERVICIO, ? ) AS DES_SERV_EJEC"+
			"   FROM CENMAN_PERSONAL, CENMAN_PERS_NODO"+
			"   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_PERS_NODO.ID_PERSONAL"+
			"    AND CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS"+
			"    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_PERSONAL, CENMAN_PERS_NODO WHERE cod_personal = ? AND CENMAN_PERSONAL.ID_PERSONAL = CENMAN_PERS_NODO.ID_PERSONAL)"+
			"    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE)"+
			"    AND COD_CONTRATISTA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_ITOWER_cod_rol_field_technician')";

		//Replace for iNLS
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The query joins CENMAN_PERSONAL with CENMAN_PERS_NODO. It keeps people on nodes in the
		// trees that start at the nodes of the person matching the third parameter, with each
		// child's COD_FUNCIONAL_PADRE equal to its parent's COD_FUNCIONAL. It also keeps only rows
		// whose COD_CONTRATISTA equals the VALOR stored in CENBDT_GLOBAL_CTE for the named
		// constant.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero tells JDBC not to cap the rows, in line with getMaxNumberOfRecords.
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) 
	{
	        // An empty pattern would be found at the same index forever, so the input comes back
	        // unchanged.
	        if ( aOldPattern.equals("") ) return aInput; 

	        StringBuffer result = new StringBuffer();
	        int startIdx = 0;
	        int idxOld = 0;
	        // Each match is replaced by copying the preceding text and then the new pattern. For
	        // example, "x LAN_i18N y" with "EN" becomes "x EN y".
	        while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ){ 
	            result.append( aInput.substring(startIdx,idxOld) );
	            result.append( aNewPattern );
	            startIdx = idxOld + aOldPattern.length();
	        }
		// Adds whatever follows the last match, or all of the input when there was none.
		result.append( aInput.substring(startIdx) );
	    	return result.toString();
	}	

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection == false)
		{		
			try 
			{ 
				// Holding on to an existing connection means repeated prepare calls take only one
				// connection from the pool.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_MET_LISTADO_TECNICOS2");
			}		
			
			catch(Exception excp)   
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;			
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection == false)
		{		
			try 
			{ 
				if(conndbcenman != null)
					refPool.freeConnection( "dbcenman", "CENMAN_MET_LISTADO_TECNICOS2", conndbcenman);
			}		
			catch(Exception excp)   
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;			
			}
			// Cleared even after a failed release, so openConnections will request a new one.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{		
		try 
		{
			Vector vResultSetAux = new Vector(1); 
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly two values are required, otherwise the call fails with code 1.
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
			// The first value fills both the first and second placeholders, the last parameter of
			// each CENBDT_TRASLATE_VIEWID call, and the second value fills the cod_personal
			// filter. For example, block ["A","P7"] binds "A", "A", "P7". A non-String element
			// raises ClassCastException, which becomes code -2.
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(0));
			ps0.setString(3, (String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_TECNICOS2");
			// The open ResultSet is tied to ps0 and is ended when closeStatements closes the
			// statement.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query ran, so a failure keeps any earlier results.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			//throw exception without caught twice
			throw ex;
		}
		//Catch general exception
		catch (Exception ex)
		{
         	throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
