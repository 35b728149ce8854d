/*
 * Runs a fixed pair of SQL queries against the "dbcenbdi" database and returns their open result
 * sets by query name. The first query returns CENBDT_SYP_NODO rows for the given users, minus the
 * rows the users' profile configuration would produce. The second returns configured entries whose
 * outer-joined node row is missing or has ACTIVO of 0 or null. Arguments arrive as a vector of two
 * blocks, set by init or by the three-argument execute. Each execute closes the previous
 * statements, rebuilds both SQL texts through PatternTemplateSQL, runs them and stores the
 * results. Callers then read getResultSet or getResults and finish with closeStatements, which
 * also returns a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_SYP_NODO_METHOD implements IExecutorMethod
{      
	/**
	 * Holds collected error text; openConnections and closeConnections each reset it to empty, and
	 * thrown SQLExceptions carry it as their message.
	 */
	private String strError			 	= null;
    private String strMethodName 	 	= null;
    /**
     * Holds two argument blocks. Block 0 is {section, entry type, String[] user ids}. Block 1 is
     * {String[] user ids, String[] profile node ids, section, entry type}. prepare requires 2
     * blocks, then sizes 3 and 4.
     */
    private Vector vArguments 		 	= null;
    /**
     * After a successful run, holds two Vectors shaped [query name, ResultSet], with the delete
     * query first; it stays null until the first execute succeeds.
     */
    private Vector vResultSet 		 	= null;        
    /**
     * Becomes true once a caller supplies a connection and never returns to false, after which the
     * pool is neither asked for a connection nor given one back.
     */
    private boolean bSetConnection 		= false;    
    //Sql statements
	private PreparedStatement deleteStatement = null;
	private PreparedStatement registersStatement = null;
	private Pool refPool= Pool.getInstance();
	
	/**
	 * Either the caller's connection or one borrowed from the pool; prepare uses it to create both
	 * statements.
	 */
	private Connection conndbcenbdi = null;
	
	/**
		<p><h3>PUBLIC INTERFACE METHODS</h3></p>
	*/
	
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String
				strUserName, long lProfileId, String strLanguage, String
				strCountry)
	{	      	            		
		// Only the method name and the argument blocks are kept; execute() later reads vArguments.
		strMethodName = strMethod;       
		vArguments = vArgumentValues; 
	}

	public void setConnection(Connection conn)
	{
	 	// A null connection is ignored, so the current connection mode stays as it is.
	 	if (conn!= null)
	 	{
	 		// Returns a connection previously borrowed from the pool before it is replaced; if a
	 		// caller connection was already set, this does nothing.
	 		closeConnections();
	 		conndbcenbdi = conn;
	 		bSetConnection = true;
	 	}
	}
    
	public Vector getMaxNumberOfRecords()
	{
	      // Both slots are always 0, and the statements themselves also set no row limit.
	      Vector vMaxNumberOfRecords = new Vector(2);
	      vMaxNumberOfRecords.add(0, new Integer(0));
	      vMaxNumberOfRecords.add(1, new Integer(0));
	      return vMaxNumberOfRecords;
	}    
	
	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException
	{
		// Names map to fixed positions in vResultSet, with the delete query at 0 and the registers
		// query at 1, so a successful execute must come first.
		if(strQueryName.equals("CENBDI_SYP_GET_SYP_NODO_DELETE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		
		if(strQueryName.equals("CENBDI_SYP_GET_SYP_NODO_REGISTERS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		
		// Any other name, including one differing only in letter case, fails with code 13.
		throw new NameNotFoundException(13L, 
				strQueryName);
	}
    
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statements also closes their JDBC result sets, so result sets from
			// the previous run become unusable. It also returns a pooled connection, which prepare
			// borrows again.
			closeStatements();
			prepare(nBrowseMode);	     	
	    	return executeQuerys();            
		}
	    catch(GcqsQuerySystemException ex)
	    {
	        // Passed on unchanged so its own code is kept; only SQLExceptions are wrapped, with
	        // code -1.
	        throw ex;    
	    }
		catch(SQLException ex)
	    {
	        throw new GcqsQuerySystemException(-1L, 
	        		ex.toString());
	    }	    			
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, 
			int nBrowseMode) throws GcqsQuerySystemException
	{		
		try
		{				
			closeStatements();			
			// The new method name and arguments replace the stored ones, so a later execute()
			// without arguments reruns with them.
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
	        throw new GcqsQuerySystemException(-1L, 
	        		ex.toString());
	    }	    				
	}
	
    public Vector getResults()
    {
    	return vResultSet;
    }        
    
    
	public void closeStatements() throws SQLException
	{	
		strError = new String();
		boolean bError = false;
		/*Close deleteStatement, and registersStatement */
        
		try
		{
			// Each statement is closed in its own try, so a failure on the first still lets the
			// second be closed; both fields are nulled either way.
			if(deleteStatement != null)
				deleteStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+
				sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
		    bError = true;
		}
		deleteStatement =null;
		
        
		try
		{
			if(registersStatement != null)
				registersStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+
				sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
		    bError = true;
		}
		registersStatement =null;
    
		// Also returns a borrowed connection, and throws if either statement failed to close or
		// the pool release failed.
		if(bError || (!closeConnections()) )
		{
		    throw new SQLException(strError);								
		}   
	}
						                      
	/**
		<p><h3>PRIVATE METHODS</h3></p>
	*/
      
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{   
		//Check the number of arguments
		if(vArguments.size() != 2)
		{
			// Code 6 when the block count is not exactly two, one block per query.
			throw new GcqsQuerySystemException(6L, 
					"Arguments blocks and number queries do not match");
		}
		//Open connection to the data base
		if(!openConnections())
		{
			// The message is the pool error text gathered by openConnections.
			throw new SQLException(strError);
		}
		//Prepare the query CENBDI_SYP_GET_SYP_NODO_DELETE_QUERY        
		Vector vQueryArgument = (Vector) vArguments.get(0);
		//Check the number of query arguments
		if(vQueryArgument.size() != 3)
		{
			// Block 0 must hold exactly three items: section, entry type and the String[] of user
			// ids.
			throw new GcqsQuerySystemException(1L, 
					"Invalid number of arguments");
		}
		PatternTemplateSQL deleteQueryTemplate = null;  
		// bArrayExpected records what the next cast expects, so a ClassCastException below is
		// reported as code 11 (array expected) or 12 (single String expected).
		boolean bArrayExpected = false; 
		try
		{   
			deleteQueryTemplate = new PatternTemplateSQL(
					"SELECT    "+                             
					"NODO.NOMBRE_ACCION ,    "+
					"NODO.NOMBRE_PANEL ,    "+
					"NODO.COD_FUNCIONAL ,    "+
					"NODO.FLAG_EMPRESA ,    "+
					"NODO.USER_ID   "+
					"FROM    "+
					"CENBDT_SYP_NODO NODO   "+
					"WHERE    "+
					"NODO.USER_ID IN ( ? )   "+
					"MINUS   "+
					"Select ( Select OBJET from CENBDT_SYP_CONFIG_ENT where ID_ENTRADA = ENT.ID_ENTRADA ) AS NOMBRE_ACCION ,    "+
					"( Select Decode ( TYPE_ENTRADA , 3 , OBJET ,    "+
					"4 , ( Select OBJET    "+
					"from CENBDT_SYP_CONFIG_ENT    "+
					"where ID_ENTRADA = ENTP.ID_ENTRADA_PARENT ) , '' )    "+
					"from CENBDT_SYP_CONFIG_ENT ENTP    "+
					"where ID_ENTRADA = ( Select ID_ENTRADA_PARENT    "+
					"from CENBDT_SYP_CONFIG_ENT    "+
					"where ID_ENTRADA = ENT.ID_ENTRADA ) ) AS NOMBRE_PANEL ,    "+
					"To_Char ( DECODE ( ENT.ID_NODO , 0 , 1 , ENT.ID_NODO ) ) AS COD_FUNCIONAL ,    "+
					"Decode ( ENT.ID_NODO , 0 , 'S' , 'N' ) AS FLAG_EMPRESA ,    "+
					"USU.USER_ID AS USER_ID    "+ 
					"from CENBDT_SYP_PERFIL_NODE_ENT ENT ,    "+
					"CENBDT_CONFIG_USU_SYP USU    "+
					"where ENT.ID_PERFIL_NODE = USU.ID_PERFIL_NODE AND    "+
					"USU.USER_ID IN ( ? ) AND    "+
					"ENT.ID_ENTRADA in    "+
					"( Select ID_ENTRADA    "+
					"from CENBDT_SYP_CONFIG_ENT    "+
					"where SECTION_ENTRADA = ? AND    "+
					"TYPE_ENTRADA in ( ? + 1 , 5 )    "+
					"/* ? */    "+
					")"
			);
			bArrayExpected = true;
			// An empty array is refused with code 19 before binding; the same user array is
			// checked again before each of its three uses.
			if(((String[])vQueryArgument.get(2)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, 
						"Empty arrays not allowed");
			}
			// The user ids fill both IN lists, so the MINUS compares node rows and configured rows
			// for the same users.
			deleteQueryTemplate.setArgumentArray(0, (String[]) vQueryArgument.get(2), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(2)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, 
						"Empty arrays not allowed");
			}
			deleteQueryTemplate.setArgumentArray(1, (String[]) vQueryArgument.get(2), 1);
			bArrayExpected = false;
			deleteQueryTemplate.setArgument(2,(String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			deleteQueryTemplate.setArgument(3,(String)vQueryArgument.get(1), 0);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(2)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, 
						"Empty arrays not allowed");
			}
    				deleteQueryTemplate.setArgumentArray(4, (String[]) vQueryArgument.get(2), 1);
			try
			{
				// No JDBC parameters are set afterwards, so getCompleteForm must return SQL with
				// every value already in the text. An unfilled marker raises
				// NotEnoughArgumentsException, which is rewrapped as an SQLException.
				deleteStatement = conndbcenbdi.prepareStatement(deleteQueryTemplate.getCompleteForm());
				// Under JDBC, 0 means no row limit.
				deleteStatement.setMaxRows (0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
					(bArrayExpected)?11L:		            
					12L, ((bArrayExpected)?
							"An array value" : "A primitive value") + " was expected");
		}		
		//Prepare query CENBDI_SYP_GET_SYP_NODO_REGISTERS_QUERY
		Vector vQueryArgument1 = (Vector) vArguments.get(1);
		//Check the query argument length
		if(vQueryArgument1.size() != 4)
		{
			// Block 1 must hold exactly four items: the user ids array, the profile node ids
			// array, the section and the entry type.
			throw new GcqsQuerySystemException(1L, 
					"Invalid number of arguments");
		}
		PatternTemplateSQL registersQueryTemplate = null;  
		bArrayExpected = false; 
		try
		{   
			// Markers in order are: 0 the type for the CONNECT BY panel lookup, 1 user ids for the
			// configuration, 2 section, 3 excluded type, 4 user ids again, 5 profile node ids, 6
			// section, 7 excluded type. The (+) outer join keeps entries without a node row,
			// giving ACTIVO_EN_NODO null. The final WHERE keeps those rows plus rows whose node
			// has ACTIVO 0.
			registersQueryTemplate = new PatternTemplateSQL(
					"SELECT DISTINCT * FROM   "+                                
					"(SELECT TABLA_SYP_NODE_ENT.*,   "+
					"\t NODE.ACTIVO AS ACTIVO_EN_NODO   "+
					"FROM   "+
					"\t\t(SELECT   "+
					"\t\t\tENT.OBJET AS NOMBRE_ACCION,   "+
					"\t\t\t(SELECT ENTRADA.OBJET FROM CENBDT_SYP_CONFIG_ENT ENTRADA   "+
					"\t\t\t WHERE ENTRADA.TYPE_ENTRADA = ?   "+
					"\t\t\t START WITH ENTRADA.ID_ENTRADA = ENT.ID_ENTRADA   "+
					"\t\t\t CONNECT BY PRIOR ENTRADA.ID_ENTRADA_PARENT = ENTRADA.ID_ENTRADA   "+
					"\t\t\t ) AS NOMBRE_PANEL,   "+
					"\t\t\tDECODE (NODE_ENT.ID_NODO,0,1,NODE_ENT.ID_NODO) AS COD_FUNCIONAL,   "+
					"\t\t\tDECODE (NODE_ENT.ID_NODO,0,'S','N') AS FLAG_EMPRESA,   "+
					"\t\t\t1 AS ACTIVO,   "+
					"\t\t\tUSU.USER_ID   "+
					"\t\tFROM   "+
					"\t\t\tCENBDT_SYP_PERFIL_NODE_ENT NODE_ENT,   "+
					"\t\t\t (SELECT * FROM   "+
					"\t\t\t \t\t CENBDT_SYP_CONFIG_ENT CONFIG_ENT,   "+
					"\t\t\t\t\t CENBDT_SYP_CONFIG_MOD MOD   "+
					"\t\t\t WHERE   "+
					"\t\t\t \t \tMOD.ID_CONFIG = (SELECT DISTINCT ID_CONFIG FROM CENBDT_CONFIG_USU USU WHERE USU.USER_ID IN (? ))   "+
					"\t\t\t\t\tAND   "+
					"\t\t\t\t\tCONFIG_ENT.ID_ITEM = MOD.ID_ITEM   "+
					"\t\t\t\t\tAND   "+
					"\t\t\t \t\tCONFIG_ENT.SECTION_ENTRADA = ?   "+
					"\t\t\t \t\tAND   "+
					"\t\t\t \t\tCONFIG_ENT.TYPE_ENTRADA <> ?   "+
					"\t\t\t ) ENT,\t\t\t   "+			  
					"\t \t\tCENBDT_CONFIG_USU USU   "+
					"\t\tWHERE   "+ 
					"\t\t\t \t USU.USER_ID IN (? )   "+
					"\t\t\t AND NODE_ENT.ID_PERFIL_NODE IN (? )   "+
					"\t\t\t AND ENT.ID_ENTRADA = NODE_ENT.ID_ENTRADA   "+
					"\t\t\t AND ENT.SECTION_ENTRADA = ?   "+
					"\t\t\t AND ENT.TYPE_ENTRADA <> ? ) TABLA_SYP_NODE_ENT,   "+
					"CENBDT_SYP_NODO NODE   "+
					"WHERE    "+
					"NODE.USER_ID (+) = TABLA_SYP_NODE_ENT.USER_ID AND   "+
					"\t NODE.COD_FUNCIONAL(+) = TABLA_SYP_NODE_ENT.COD_FUNCIONAL AND   "+
					"\t NODE.NOMBRE_ACCION (+) = TABLA_SYP_NODE_ENT.NOMBRE_ACCION AND   "+
					"\t NODE.NOMBRE_PANEL (+) = TABLA_SYP_NODE_ENT.NOMBRE_PANEL AND   "+
					"\t NODE.FLAG_EMPRESA (+) = TABLA_SYP_NODE_ENT.FLAG_EMPRESA) TABLA   " +
					"WHERE    " +
					"TABLA.ACTIVO_EN_NODO = 0 OR    "+
					"TABLA.ACTIVO_EN_NODO IS NULL"
			);
			bArrayExpected = false;
			// Item 3, the entry type, fills markers 0, 3 and 7, so the same type both picks the
			// panel ancestor and is excluded from the entries.
			registersQueryTemplate.setArgument(0,(String)vQueryArgument1.get(3), 0);
			bArrayExpected = true;
			if(((String[])vQueryArgument1.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, 
						"Empty arrays not allowed");
			}
    				registersQueryTemplate.setArgumentArray(1, (String[]) vQueryArgument1.get(0), 1);
    				bArrayExpected = false;
			registersQueryTemplate.setArgument(2,(String)vQueryArgument1.get(2), 0);
			bArrayExpected = false;
			registersQueryTemplate.setArgument(3,(String)vQueryArgument1.get(3), 0);
			bArrayExpected = true;
			if(((String[])vQueryArgument1.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, 
						"Empty arrays not allowed");
			}
    				registersQueryTemplate.setArgumentArray(4, (String[]) vQueryArgument1.get(0), 1);
    				bArrayExpected = true;
			if(((String[])vQueryArgument1.get(1)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, 
						"Empty arrays not allowed");
			}
    				// Profile node ids come from item 1 and fill only marker 5; like the user
    				// arrays, they must not be empty.
    				registersQueryTemplate.setArgumentArray(5, (String[]) vQueryArgument1.get(1), 1);
    				bArrayExpected = false;
			registersQueryTemplate.setArgument(6,(String)vQueryArgument1.get(2), 0);
			bArrayExpected = false;
			registersQueryTemplate.setArgument(7,(String)vQueryArgument1.get(3), 0);
			try
			{                                  
				registersStatement = 
					conndbcenbdi.prepareStatement(
					registersQueryTemplate.getCompleteForm());
				registersStatement.setMaxRows (0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
					(bArrayExpected)?11L:		            
					12L, ((bArrayExpected)?
							"An array value" : "A primitive value") + " was expected");
		}
	}	           	    	            
            
	/**
	 * Borrows from the pool only when no caller connection was set and none is held. A failure
	 * becomes false, with the message in strError, rather than an exception.
	 */
	private boolean openConnections()
	{	        	    	        
		boolean bOk=true;			
		strError = new String();       		
		if(!bSetConnection)
		{			
			try{				
				if( conndbcenbdi == null)
				{  conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_SYP_NODO_METHOD"); 
				}
			}catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;    	            
	}
    
	/**
	 * Returns the borrowed connection and clears the field so openConnections borrows afresh. A
	 * caller's connection is left open and untouched.
	 */
	private boolean closeConnections()
	{	        	
		boolean bOk=true;					
		strError = new String();                   
		if(!bSetConnection)
		{									
			try{				
				if(conndbcenbdi != null)						
					refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_SYP_NODO_METHOD",conndbcenbdi);				
			}catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}	
		return bOk;
	}
       
	private boolean executeQuerys() throws GcqsQuerySystemException
	{                                	             	        	        
		try
		{			
			// The result vector is built aside and published to vResultSet only after both queries
			// ran, so a failure in the second query does not leave a half-filled result.
			Vector vResultSetAux = new Vector(2);
            	// Execution of query CENBDI_SYP_GET_SYP_NODO_DELETE_QUERY    
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_GET_SYP_NODO_DELETE_QUERY");
			// The ResultSet stays open and tied to deleteStatement until the next execute or
			// closeStatements.
			vResultSetQuery.add(1, deleteStatement.executeQuery());	                	
			vResultSetAux.add(0, vResultSetQuery);
            	// Execution of query CENBDI_SYP_GET_SYP_NODO_REGISTERS_QUERY    
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDI_SYP_GET_SYP_NODO_REGISTERS_QUERY");
			vResultSetQuery1.add(1, registersStatement.executeQuery());	                	
			vResultSetAux.add(1, vResultSetQuery1);
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any other exception is reported with code -2; SQL failures use -1.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}            
		return true;
	}    
}
