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
 * Lists every correlation table by id. Its description is translated with CENBDT_TRASLATE_TEXT
 * into the language given to init.
 */
public class CENBDI_GET_TABLAS_CORRELACION implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;

	//Language for the query
	private String strLanguageUser=null;

//Statements
	private PreparedStatement ps=null;

//References to the pool manager
	private Pool refPool=Pool.getInstance();
		
//Connections
	private Connection conndbcenbdi=null;

public CENBDI_GET_TABLAS_CORRELACION()
	{
	}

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

		//Language for quering
		strLanguageUser=strLanguage.toUpperCase();

		//Arguments
		vArguments=vArgumentValues;
	}

/**
	*
	* @param conn java.sql.Connection
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Any pooled connection is released first. From then on
		// bSetConnection stays true and the caller owns the connection, so closeConnections leaves
		// it open.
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
		// Holds one entry per query, in the same order as the results vector.
		Vector vMaxNumberOfRecords=new Vector(1);		
		vMaxNumberOfRecords.add(0,new Integer(0));	
		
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
		// The query name is the same as the class name and must match the one stored in
		// executeQuerys. vResultSet is null before the first successful execute.
		if(strQueryName.equals("CENBDI_GET_TABLAS_CORRELACION"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
			// Framework errors keep their own codes. Only SQLExceptions are wrapped, with code -1.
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
		// closeStatements frees a pooled connection, so prepare opens a new one. If the close
		// fails, this throws before preparing.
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
		// Error text is collected for this call only.
		strError=new String();

		try
		{
//Close all statements if they exist

			if(ps!=null)
				ps.close();

		//Error open connection or statement
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError=true;
		}
		// Cleared even when close failed, so the same statement is never closed twice.
		ps=null;

		//Close connections if it's possible
		if(bError || !this.closeConnections())
			throw new SQLException(strError);
	}

/**
	* Prepare the statements of the parser
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// LAN_i18N inside the quoted SQL literal is replaced with the upper-cased language from
		// init. For example, "es" makes the call read
		// CENBDT_TRASLATE_TEXT(DES_TABLA_CORRELACION,'ES'). init must have run with a non-null
		// language.
		String sQuery=null;

		//The number of queries is equals to the number of Vector
		//in the first dimension
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//If a connection can not be opened
		if(!this.openConnections())
			throw new SQLException(strError);

		//Query to prepare
		sQuery="SELECT ID_TABLA_CORRELACION," +
				" CENBDT_TRASLATE_TEXT (DES_TABLA_CORRELACION,'LAN_i18N') " + 
				"AS DES_TABLA_CORRELACION" + 
				" FROM CENBDT_TABLAS_CORRELACION" + 
				" ORDER BY ID_TABLA_CORRELACION";

		//Replace the language in the SQL
		sQuery=CENBDI_GET_TABLAS_CORRELACION.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

		//Prepare statements
		ps=conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit. Unlike the parameterised query class, this statement uses
		// the requested browse mode and is read-only.
		ps.setMaxRows(0);
	}

/**	
	*
	* @param aInput java.lang.String
	* @param aOldPattern java.lang.String
	* @param aNewPattern java.lang.String
	*/
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// An empty pattern is returned untouched. Without this check, indexOf would keep matching
		// at startIdx and the loop would never end.
		if ( aOldPattern.equals("") )
			return aInput;
		
		StringBuffer result= new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx= 0;
		int idxOld= 0;
		// Matches are replaced left to right and never overlap.
		while ( (idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			// grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			// add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx= idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();	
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
				// A held connection is reused. An injected connection skips the pool entirely.
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_GET_TABLAS_CORRELACION");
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
					refPool.freeConnection("dbcenbdi","CENBDI_GET_TABLAS_CORRELACION",conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError=strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk=false;
			}
			// Set to null even if freeing failed, so the next open asks the pool again.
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
		try
		{
			//Results of all the querys
			Vector vResultSetAux=new Vector(1);

			//Result set of one query
			Vector vResultSetQuery=null;

//Argument values fot the query
			Vector vQueryArgument=null;

//Execute Query

//Query 1/1
			//Check the number of arguments
			vQueryArgument=(Vector)vArguments.get(0);
			// The single argument block must be an empty Vector. This is checked only at
			// execution, after the statement is already prepared.
			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			//Name and result set of the query are combined in one Vector
			vResultSetQuery=new Vector(2);
			
			//First position is for the name of the query
			vResultSetQuery.add(0,"CENBDI_GET_TABLAS_CORRELACION");
			
			//Second position always is a result set
			vResultSetQuery.add(1,ps.executeQuery());
			
			//Add Vector combined to the general Vector
			vResultSetAux.add(0,vResultSetQuery);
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
