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

/**
 * Runs one query that starts at a single element of cenbde_elementos and walks up through
 * cod_funcional_padre with CONNECT BY. It keeps only rows whose cod_tipo_elemento is in the given
 * list and returns them ordered by NUM_NIVEL.
 */
public class CENBDI_GET_PARENTS_BY_ELEMENT_TYPE_METHOD implements IExecutorMethod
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

public CENBDI_GET_PARENTS_BY_ELEMENT_TYPE_METHOD()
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
		// A null connection is ignored. Any pooled connection is released first so it does not
		// stay checked out. After this, bSetConnection stays true and the caller owns the
		// connection, so it is never returned to the pool here.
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
		// Holds one entry per query, in the same order as the results vector. This class runs a
		// single query.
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
		// Only works after a successful execute, because vResultSet is null until then. The name
		// must match the one stored in executeQuerys.
		if(strQueryName.equals("CENBDI_GET_PARENTS_BY_ELEMENT_TYPE_QUERY"))
		{
			// Each entry of vResultSet holds the query name at position 0 and its ResultSet at
			// position 1.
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
			// Framework errors pass through with their own codes (1, 6, 11, 12, 19). Only
			// SQLExceptions are wrapped, with code -1.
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
		// closeStatements also frees a pooled connection, so prepare gets a fresh one from the
		// pool. If the close fails, this throws before anything is prepared.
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
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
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
		// vArguments must hold exactly one block. That block is a Vector of two values: a
		// non-empty String[] of element types and a String start id, e.g. [[{"T1","T2"}, "17"]].
		// This query text has no LAN_i18N marker, so replaceLanguage returns it unchanged.
		String sQuery=null;

		//The number of queries is equals to the number of Vector
		//in the first dimension
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//If a connection can not be opened
		if(!this.openConnections())
			throw new SQLException(strError);

		//Query to prepare
		sQuery="select cod_funcional, num_nivel, cod_tipo_elemento, " +
				"id_secuencial_elementos " +
				"  from cenbde_elementos " +
				"  where cod_tipo_elemento in (? ) " +
				"  start with id_secuencial_elementos = ? " +
				"  connect by prior cod_funcional_padre = cod_funcional " +
				"  ORDER BY NUM_NIVEL";

		//Replace the language in the SQL
		sQuery=CENBDI_GET_PARENTS_BY_ELEMENT_TYPE_METHOD.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

//Get the arguments for the query
		Vector vQueryArgument=(Vector)vArguments.get(0);

		//Check the number of arguments
		if(vQueryArgument.size()!=2)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		//Tells which kind of argument failed the cast
		boolean bArrayExpected=false;

		//Generate a dynamic SQL for every query
		try
		{
			// bArrayExpected is set before each cast, so a ClassCastException reports which
			// argument had the wrong type.
			PatternTemplateSQL ptSQL=new PatternTemplateSQL(sQuery);

			//Array argument
			bArrayExpected=true;
			
			//Empy array
			if(((String[])vQueryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			ptSQL.setArgumentArray(0,(String[])vQueryArgument.get(0),0);

			//Not array argument
			bArrayExpected=false;
			ptSQL.setArgument(1,(String)vQueryArgument.get(1),1);	


			//Prepare statements
			try
			{
				// The NotEnoughArgumentsException raised by getCompleteForm becomes an
				// SQLException, which execute then reports as code -1.
				ps=conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
				// In JDBC, 0 means no limit on the number of rows.
				ps.setMaxRows(0);

			//Failed get the complete form
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		
		}

		//Catch CastClass error
		catch(ClassCastException ex)
		{
			// Code 11 means an array was expected and code 12 means a single value was expected.
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
	}

/**	
	*
	* @param aInput java.lang.String
	* @param aOldPattern java.lang.String
	* @param aNewPattern java.lang.String
	*/
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// An empty pattern is returned untouched. Without this check, indexOf would match at
		// startIdx every time and the loop would never end.
		if ( aOldPattern.equals("") )
			return aInput;
		
		StringBuffer result= new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx= 0;
		int idxOld= 0;
		// Matches are found left to right and never overlap. For example, "a LAN_i18N b LAN_i18N"
		// with "ES" gives "a ES b ES".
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
		// With an injected connection the pool is never used. Otherwise a connection is fetched
		// only if none is held, so repeated calls reuse it.
		boolean bOk=true;
		strError=new String();

		//if it is not setted the connection
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_GET_PARENTS_BY_ELEMENT_TYPE_METHOD");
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
					refPool.freeConnection("dbcenbdi","CENBDI_GET_PARENTS_BY_ELEMENT_TYPE_METHOD",conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError=strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk=false;
			}
			// Set to null even if freeing failed, so the next openConnections asks the pool again.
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
		// vResultSet is replaced only after the query has run. If the query fails, results from
		// the previous execute are kept.
		try
		{
			//Results of all the querys
			Vector vResultSetAux=new Vector(1);

			//Result set of one query
			Vector vResultSetQuery=null;

//Execute Query

//Query 1/1
			//Name and result set of the query are combined in one Vector
			vResultSetQuery=new Vector(2);
			
			//First position is for the name of the query
			vResultSetQuery.add(0,"CENBDI_GET_PARENTS_BY_ELEMENT_TYPE_QUERY");
			
			//Second position always is a result set
			vResultSetQuery.add(1,ps.executeQuery());
			
			//Add Vector combined to the general Vector
			vResultSetAux.add(0,vResultSetQuery);
//End Query

			//Results only for the retrieve actions
			vResultSet=vResultSetAux;

			// This always returns true; every failure is reported as an exception instead.
			return true;
		}

		//Capture all the possibles exceptions
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex)
		{
			// Anything other than SQLException, such as a missing statement, is reported with code
			// -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
