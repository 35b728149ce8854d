package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool= Pool.getInstance();
	private Connection conndbcencom = null;



	/* Description: Initializes the query
	* Arguments: strMethodName
	* Name of the executor method to be invoked.
	* vArgumentValues
	* This vector object contains sub vectors, one for each query in the method,
	* each of these sub vectors contains the arguments values for each query.
	* Returns: void
	*/
	public void init( String strMethodName,
	                  Vector vArgumentValues,
	                  long lUserId,
	                  String strUserName,
	                  long lProfileId,
	                  String strLanguage,
	                  String strCountry )
	{
		this.strMethodName = strMethodName;
		this.vArguments = vArgumentValues;
	}




	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			this.closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}




	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}




	public ResultSet getResultSet( String strQueryName)
	throws isf.domain.gcqs.NameNotFoundException
	{
		if ( strQueryName.equals("CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_QUERY") )
		{
			return (ResultSet)( (Vector)( vResultSet.get(0)) ).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}




	public boolean execute()
	throws isf.util.GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}




	public boolean execute( int nTypeResultSet )
	throws isf.util.GcqsQuerySystemException
	{
		try
		{
			//Prepares the arguments that are going to be passed
			//in the queries statements.
			this.prepare(nTypeResultSet);
			//Executes the statements.
			return this.executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}




	public boolean execute( String strMethodName, Vector vArguments )
	throws isf.util.GcqsQuerySystemException
	{
		return this.execute(strMethodName,vArguments,ResultSet.TYPE_FORWARD_ONLY);
	}




	public boolean execute( String strMethodName,
	                        Vector vArguments,
	                        int nTypeResultSet )
	throws isf.util.GcqsQuerySystemException
	{
		try
		{
			this.closeStatements();
			this.strMethodName = strMethodName;
			this.vArguments = vArguments;
			this.prepare(nTypeResultSet);
			return this.executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}




	public Vector getResults()
	{
		return this.vResultSet;
	}




	public void closeStatements()
	throws SQLException
	{
		boolean bError = false;
		this.strError = new String();
		try
		{
			if ( this.ps0 != null )
				this.ps0.close();
		}
		catch ( SQLException sqlex )
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", " +
			           "Error code=" + sqlex.getErrorCode() + ", " +
			           "State=" + sqlex.getSQLState() +
			           "\r\n";
			bError = true;
		}
		this.ps0 = null;
		if ( bError  ||  !this.closeConnections() )
			throw new SQLException(this.strError);
	}




	/* Description: Initializes the SQL statments into the executor method.
	* This method also takes advantage to validate the arguments structures
	* of each query that is about to be executed.
	* Arguments: nTypeResultSet
	* Type of the object ResultSet that the queries are going to return.
	* Returns: void
	*/
	private void prepare( int nTypeResultSet )
	throws SQLException,
	       GcqsQuerySystemException
	{
		//Validates the number of sub vectors in the vArguments object.
		if ( this.vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L,
			                                   "Arguments blocks and number queries do not match" );
		//Opens the connections.
		if ( !this.openConnections() )
			throw new SQLException(strError);
		Vector vQueryArgument;
		vQueryArgument = (Vector)this.vArguments.get(0);
		//Validate the number of arguments for a query
		if ( vQueryArgument.size() != 5 )
			throw new GcqsQuerySystemException(1L,
			                                   "Invalid number of arguments"
			                                  );
		//Prepares the statements and validates the types of arguments passed
		//to this method.
		//In this case there is one set of arguments (one statement)
		boolean bArrayExpected = false;
		String strFechaRatio = null;
		//Prepares the statement.
		try
		{
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL( "SELECT "+
			        "  	 RC.COD_CENTRAL, "+
			        "  	 RCG.COD_GRUPO, "+
			        "  	 DRC.COD_TIPO_COMBUSTIBLE AS TIPO_COMB, "+
			        "  	 DRC.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO_COMB, "+
			        "  	 DRC.N_COMBUSTIBLE AS COMB, "+
			        "  	 TRUNC(RC.FEC_RATIO, 'MONTH') AS FECHA, "+
			        "  	 DRC.CANTIDAD_TOTAL_CONSUMO, "+
			        "  	 DRC.COSTE_TOTAL_CONSUMO "+
			        "  FROM "+
			        "  	CENCMB_RATIOS_CONSUMO RC, "+
			        "  	CENCMB_RATIOS_CONSUMO_GRUPO RCG, "+
			        "  	CENCMB_DET_RATIOS_CONSUMO DRC "+
			        "  WHERE RC.COD_CENTRAL IN (? ) "+
			        "  	 AND TRUNC(RC.FEC_RATIO, 'YEAR')=TRUNC(? , 'YEAR') "+
			        "  	 AND RC.N_RATIOS_CONSUMO = RCG.N_RATIOS_CONSUMO "+
			        "  	 AND RCG.COD_GRUPO IN (? ) "+
			        "  	 AND RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO "+
			        "  	 AND DRC.COD_SUBTIPO_COMBUSTIBLE = ? "+
					"   AND RC.COD_TIPO_RATIO = ? " +
			        "  ORDER BY RC.COD_CENTRAL, "+
			        "  \t\t DRC.COD_TIPO_COMBUSTIBLE, "+
			        "  \t \t DRC.COD_SUBTIPO_COMBUSTIBLE, "+
			        "  \t \t DRC.N_COMBUSTIBLE, "+
			        "  \t\t RC.FEC_RATIO , "+
			        "  \t \t RCG.COD_GRUPO" ) ;
			bArrayExpected = true;
			if ( ((String[])(String[])vQueryArgument.get(0)).length == 0 )
				throw new GcqsQuerySystemException(19L,
				                                   "Empty arrays not allowed");
			ptSQL0.setArgumentArray(0,(String[])(String[])vQueryArgument.get(0),0);

			bArrayExpected = false;
			strFechaRatio = (String)vQueryArgument.get(1);
			ptSQL0.setArgument(1,"TO_DATE(?, "+ "'YYYY-MM-DD')",1);

			bArrayExpected = true;
			if ( ((String[])(String[])vQueryArgument.get(2)).length == 0 )
				throw new GcqsQuerySystemException(19L,
				                                   "Empty arrays not allowed");
			ptSQL0.setArgumentArray(2,(String[])(String[])vQueryArgument.get(2),1);

			bArrayExpected = false;
			ptSQL0.setArgument(3,(String)vQueryArgument.get(3),1);

			bArrayExpected = false;
			ptSQL0.setArgument(4,(String)vQueryArgument.get(4),0);


			try
			{
				ps0 = this.conndbcencom.prepareStatement( ptSQL0.getCompleteForm() );
				ps0.setString(1, strFechaRatio);
				ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch ( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( bArrayExpected?
			                                   11L:
			                                   12L,
			                                   (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
	}




	/* Description: Gets the connection to the DB
	* Returns: true if the connection is available
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom == null )
					conndbcencom=this.refPool.getConnection("dbcencom","CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_METHOD");
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}




	/* Description: Frees connection to the DB
	* Returns: true if the connection was freed without errors
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom != null )
					refPool.freeConnection("dbcencom", "CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_METHOD", conndbcencom);
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}




	/* Description: Executes de queries of the current executor method.
	* Returns: true when the queries have been executed
	*/
	private boolean executeQuerys()
	throws isf.util.GcqsQuerySystemException
	{

		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery;


			vResultSetQuery= new Vector (2);
			vResultSetQuery.add(0,"CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);
			this.vResultSet=vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
