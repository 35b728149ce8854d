package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/////////////////////////////////////////////////////////////////
/**
 * This class executes the CENCMB_GET_RATIO_CLAUSES_CARRY_FORWARD GcqsSystem Method
 *	<b>METHOD_DESCRIPTION:</b><br>
 *  Return the supply contracts and supply units whose limit clause of the given type has a carry forward
 validity and where the ratio date corresponds to the end of a clause period (only December)
 */
public class CENCMB_GET_RATIO_CLAUSES_CARRY_FORWARD implements IExecutorMethod
{
	/**
	*	String with the lastest error produced in the execution
	*/
	private String strError=null;
	/**
	*	String with the name of the method to execute
	*/
	private String strMethodName=null;
	/**
	*	Vector to save the arguments passed in the call
	*/
	private Vector vArguments=null;
	/**
	*	Vector to save the set of resuls obtained after each query
	*/
	private Vector vResultSet=null;
	/**
	*	Boolean that indicates if the connection is or not passed by the caller
	*/
	private boolean bSetConnection=false;
	/**
	*	This attribute save the active instance of the pool of connections
	*/
	private Pool refPool=Pool.getInstance();
	/**
	*	This attribute save the reference to a connection
	*/
	private Connection conndbcencom=null;
	/**
	*	This attribute save the reference to the PreparedStatement object
	*/
	private PreparedStatement psContracts=null;
	/**
	*	This attribute save the reference to the PreparedStatement object
	*/
	private PreparedStatement psUnits=null;


	/**
	*	This method saves the passed values in the global variables of the class
	*
	*	@param strMethod	String with the name of the method
	*	@param vArgumentValues	 Vector with the sets of arguments of each query
	*	@param lUserId	Long with the user identification
	*	@param strUserName	String with the user name
	*	@param lProfileId	Long with the user profile identification
	*	@param strLanguage	String with the user language
	*	@param strCountry	String with the user country
	*
	*	@return void
	*/
	public void init(
		String strMethod,						// String with the name of the method
		Vector vArgumentValues,					// Vector with the sets of arguments of each query
		long lUserId,							// Long with the user identification
		String strUserName,						// String with the user name
		long lProfileId,						// Long with the user profile identification
		String strLanguage,						// String with the user language
		String strCountry)						// String with the user country
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}	// End of init().

	/**
	*	This method saves the passed value in the global variable of the class
	*
	*	@param conn	This argument corresponds with the reference to a connection
	*
	*	@return void
	*/
	public void setConnection(
		java.sql.Connection conn)				// This argument corresponds with the reference to a connection
	{
		// A null connection is ignored and leaves the current connection mode unchanged.
		if (conn!=null)
		{
			// Any pooled connection is released before the caller's one is adopted. bSetConnection
			// is never cleared afterwards, so from then on this class neither takes nor frees
			// connections; the caller owns that connection.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}	// End of setConnection().

	/**
	*	This method usually ask to the methods about the maximum number of records of each query that they can return
	*
	*	@return the maximum number of records of each query that this class returns
	*/
	public java.util.Vector getMaxNumberOfRecords()
	{
		// Create the vector that contains the maximum number of records of each query (all the same)
		Vector vMaxNumberOfRecords=new Vector(2);
		// One entry per query, in the same order as the results. 0 matches the setMaxRows(0) used
		// when preparing, which under JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}	// End of getMaxNumberOfRecords().

	/**
	*	This method is used by the caller to retrieve the ResultSets
	*
	*	@param strQueryName	String with the name of the query
	*
	*	@return Object ResultSet with the result of the execution of the query
	*
	*	@exception NameNotFoundException if the name of the query is incorrect
	*/
	public java.sql.ResultSet getResultSet(
		java.lang.String strQueryName)	// String with the name of the query
		throws isf.domain.gcqs.NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet is null until then. Index 0
		// holds the contracts query and index 1 the supply units query, each stored as name and
		// ResultSet.
		ResultSet rs=null;
		// For first query
		if (strQueryName.equals("CENCMB_GET_RATIO_CONTRACTS_CARRY_FORWARD_QUERY"))
		{
			// Return ResultSet of the first query
			rs=(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		// For second query
		else if (strQueryName.equals("CENCMB_GET_RATIO_US_CARRY_FORWARD_QUERY"))
		{
			// Return ResultSet of the second query
			rs=(ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		// The name is incorrect
		else
		{
			// Raise exception
			throw new NameNotFoundException(13L,strQueryName);
		}
		// Return the ResultSet
		return rs;
	}	// End of getResultSet().

	/**
	*	This method execute the queries defined in the method that is called by default with
	*	the ResultSet type and Concurrency defined
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it happens some error
	*/
	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		// Return the execution of the queries with the default ResultSet type to forward only
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}	// End of execute().

	/**
	*	This method execute the queries defined in the method that is called by default with
	*	the ResultSet type defined
	*
	*	@param nBrowseMode Integer with the mode of visualisation of the ResultSet objects
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it happens some error
	*/
	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments stored by init. Unlike the three-argument execute, it does not
			// close earlier statements first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Argument and setup errors pass through unchanged; only SQLException is wrapped, with
			// code -1.
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}	// End of execute().

	/**
	*	This method execute the queries defined in the method that is called with the arguments
	*	of each query
	*
	*	@param strMethod	String with the name of the method
	*	@param vArgumentsParam	 Vector with the sets of arguments of each query
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it happens some error
	*/
	public boolean execute(
		java.lang.String strMethod,		// String with the name of the method
		java.util.Vector vArgumentsParam)	// Vector with the sets of arguments of each query
		throws isf.util.GcqsQuerySystemException
	{
		// Return the execution of the queries with the arguments passed and the default ResultSet type to forward only
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}	// End of execute().

	/**
	*	This method execute the queries defined in the method that is called with the arguments
	*	of each query and the ResultSet type passed
	*
	*	@param strMethod	String with the name of the method
	*	@param vArgumentsParam	 Vector with the sets of arguments of each query
	*	@param nBrowseMode Integer with the mode of visualisation of the ResultSet objects
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it happens some error
	*/
	public boolean execute(
		java.lang.String strMethod,		// String with the name of the method
		java.util.Vector vArgumentsParam,	// Vector with the sets of arguments of each query
		int nBrowseMode)						// Integer with the mode of visualisation of the ResultSet objects
		throws isf.util.GcqsQuerySystemException
	{
		// Statements and any pooled connection are released before the new arguments are stored.
		// If releasing fails, the method stops with code -1 and the previous name and arguments
		// stay.
		try
		{
			// Close the objects of connection
			closeStatements();
			// Save the name of the method in the global variable
			strMethodName=strMethod;
			// Save the vector of arguments in the global variable
			vArguments=vArgumentsParam;
			// Prepare again the objects
			prepare(nBrowseMode);
			// Execute the queries specified
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}	// End of execute().

	/**
	*	This method returns a vector with the results generated by this query execution
	*
	*	@return Vector with the name of the query and the result of the execution
	*/
	public java.util.Vector getResults()
	{
		// Same vector that getResultSet reads; it stays null until execute succeeds.
		return vResultSet;
	}	// End of getResults().

	/**
	*	This method close the connection and the statement objects
	*
	*	@return void
	*
	*	@exception SQLException if it happens any error
	*/
	public void closeStatements()
		throws java.sql.SQLException
	{
		strError=new String();
		boolean bError=false;
		// Try to close the PreparedStatements
		try	{ if (psContracts!=null) psContracts.close(); } catch (SQLException sqlex)	{ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";	 bError=true; }
		// Cleared even when close failed, so prepare always builds a new statement.
		psContracts=null;
		try	{ if (psUnits!=null) psUnits.close(); } catch (SQLException sqlex)	{ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";	 bError=true; }
		psUnits=null;
		// If there was an error or the connection could not be released...
		if (bError || (!closeConnections()))
			// Raise exception
			throw (new SQLException(strError));
	}	// End of closeStatements().

	/**
	*	This method create the set of objects needed to execute the queries
	*
	*	@return void
	*
	*	@exception SQLException if it happens an error in the connection to the database
	*	@exception GcqsQuerySystemException if it happens another error
	*/
  private void prepare(
		int nBrowseMode)						// Integer with the mode of visualisation of the ResultSet objects
		throws SQLException, GcqsQuerySystemException
	{
		// If the number of arguments blocks is distinct of the number of queries defined
		if (vArguments.size()!=2)
			// Raise exception
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// If it is not possible to open the connections
		if (!openConnections())
			// Raise exception
			throw (new SQLException(strError));

		// Create statement for gets supply contracts affected
		psContracts=conndbcencom.prepareStatement(
			"SELECT DISTINCT /* DISTINCT NECESARIO PORQUE UN CONTRATO PUEDE TENER VARIAS US */ "+
			"  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "+
			"  FROM "+
			"  CENCMB_RATIOS_CONSUMO, "+
			"  CENCMB_VALOR_COMPRA_US, "+
			"  CENCMB_UNIDAD_SUMIN, "+
			"  CENCMB_CONTRATOS_COMB, "+
			"  CENCMB_CONTCANT_LIMITES, "+
			"  CENCMB_CONTRATOS "+
			"  WHERE "+
			"  CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ? "+
			"  AND   /* MES DEL RATIO IGUAL A DICIEMBRE */ "+
			"  TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'MM') = '12' "+
			"  AND   CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO "+
			"  AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN "+
			"  AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
			"  AND   CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "+
			"  AND   CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE = ? "+
			"  AND   CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL "+
			"  AND   CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
			"  AND   /* COMPROBAR QUE LA FECHA DEL RATIO ES EL FIN DE UN PERIODO DEFINIDO EN LA CLAUSULA */ "+
			"  /* MODULO((AÑO RATIO - AÑO INICIO VIGENCIA CONTRATO) / AÑOS PERIODO) = (AÑOS PERIODO - 1) */ "+
			"  MOD( "+
			"   (TO_NUMBER(TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY'))-TO_NUMBER(TO_CHAR(CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE,'YYYY'))), "+
			"   DECODE(CENCMB_CONTCANT_LIMITES.COD_PERIODO, ? , 1, ? , 2, ? , 3, ? , 4, ? , 5, ? , 7)) "+
			"   = (DECODE(CENCMB_CONTCANT_LIMITES.COD_PERIODO, ? , 1, ? , 2, ? , 3, ? , 4, ? , 5, ? , 7) - 1)",
			nBrowseMode,											// Set the mode of visualisation of the ResultSet objects
			ResultSet.CONCUR_READ_ONLY);		// Set the type of visualisation of the ResultSet objects
		// Set the maximum number of rows in the ResultSet
		psContracts.setMaxRows(0);
		
		// Create statement for gets US affected
		psUnits=conndbcencom.prepareStatement(
			"SELECT DISTINCT "+
			"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
			"  FROM "+
			"  CENCMB_RATIOS_CONSUMO, "+
			"  CENCMB_VALOR_COMPRA_US, "+
			"  CENCMB_UNIDAD_SUMIN, "+
			"  CENCMB_CONTRATOS_COMB, "+
			"  CENCMB_CLAUSULA_TOP_US, "+
			"  CENCMB_CONTRATOS "+
			"  WHERE "+
			"  CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ? "+
			"  AND   /* MES DEL RATIO IGUAL A DICIEMBRE */ "+
			"  TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'MM') = '12' "+
			"  AND   CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO "+
			"  AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN "+
			"  AND   CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
			"  AND   CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE = ? "+
			"  AND   CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL "+
			"  AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
			"  AND   CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
			"  AND   /* COMPROBAR QUE LA FECHA DEL RATIO ES EL FIN DE UN PERIODO DEFINIDO EN LA CLAUSULA */ "+
			"  /* MODULO((AÑO RATIO - AÑO INICIO VIGENCIA CONTRATO) / AÑOS PERIODO) = (AÑOS PERIODO - 1) */ "+
			"  MOD( "+
			"   (TO_NUMBER(TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY'))-TO_NUMBER(TO_CHAR(CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE,'YYYY'))), "+
			"   DECODE(CENCMB_CLAUSULA_TOP_US.COD_PERIODO, ? , 1, ? , 2, ? , 3, ? , 4, ? , 5, ? , 7)) "+
			"   = (DECODE(CENCMB_CLAUSULA_TOP_US.COD_PERIODO, ? , 1, ? , 2, ? , 3, ? , 4, ? , 5, ? , 7) - 1)",
			nBrowseMode,											// Set the mode of visualisation of the ResultSet objects
			ResultSet.CONCUR_READ_ONLY);		// Set the type of visualisation of the ResultSet objects
		// Set the maximum number of rows in the ResultSet
		psUnits.setMaxRows(0);
	}	// End of prepare().

	/**
	*	This method acquire the object of connection to the data base requested
	*	This method sets the next attributes:
	*	conndbcencom, with the "DBCENCOM" connection
	*
	*	@return a boolean indicating if all connections have been open without error
	*/
	private boolean openConnections()
	{
		// With a caller-supplied connection nothing is opened and the result is always true.
		boolean bOk=true;
		strError=new String();
		// If we have to open the connection
		if (!bSetConnection)
		{
			// Try to open the connection
			try
			{
				// A pooled connection already held is reused, so repeated execute calls without
				// closeStatements take only one connection from the pool.
				if (conndbcencom == null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_RATIO_CLAUSES_CARRY_FORWARD");
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}	// End of openConnections().

	/**
	*	This method release the object of connection to the data base requested
	*
	*	@return a boolean indicating if the connection has been released without error
	*/
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		// If the connection was not passed by the caller
		if (!bSetConnection)
		{
			// Try to close the connection
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_RATIO_CLAUSES_CARRY_FORWARD", conndbcencom);
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next open asks the pool for a new connection.
			// A caller-supplied connection is never cleared here.
			conndbcencom=null;
		}
		return bOk;
	}	// End of closeConnections().

	/**
	*	This method execute the queries
	*
	*	@return true if the queries have been executed without error
	*
	*	@exception GcqsQuerySystemException if it has not been prepared conditions for the execution or it happens a SQLException or other exception
	*/
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		// Results are built in a local vector and replace vResultSet only after both queries have
		// run, so a failure leaves the previous results in place. The ratio id arrives as a String
		// and goes through Double before longValue, so "15.0" binds as 15 and "15.7" is truncated
		// to 15.
		try
		{
			// Create the vector to save the results
			Vector vResultSetAux=new Vector(2);

			// Get the arguments of the first query (supply contracts)
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// If it is not all right the structure of the vector
			if (vQueryArgument.size()!=8)
			{
				// Raise exception
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}			
			// Set the parameters to supply contracts
			psContracts.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Binding order must follow the placeholders. Parameter 1 is the ratio id and 2 is the
			// limit type. Parameters 3 to 8 are the six period codes that the first DECODE maps to
			// 1, 2, 3, 4, 5 and 7 years. All eight arguments must be Strings, or the cast fails
			// with code -2.
			psContracts.setString(2,(String)vQueryArgument.get(1));
			psContracts.setString(3,(String)vQueryArgument.get(2));
			psContracts.setString(4,(String)vQueryArgument.get(3));
			psContracts.setString(5,(String)vQueryArgument.get(4));
			psContracts.setString(6,(String)vQueryArgument.get(5));
			psContracts.setString(7,(String)vQueryArgument.get(6));
			psContracts.setString(8,(String)vQueryArgument.get(7));
			// Parameters 9 to 14 reuse arguments 2 to 7, so both DECODEs translate the period code
			// the same way. For example, take a contract valid from 2020 and a code mapped to 3
			// years. A December 2022 ratio gives MOD(2,3)=2, which equals 3-1, so it matches;
			// December 2023 gives 0 and does not. A COD_PERIODO equal to none of the six codes
			// makes DECODE return NULL, so that row is left out.
			psContracts.setString(9,(String)vQueryArgument.get(2));
			psContracts.setString(10,(String)vQueryArgument.get(3));
			psContracts.setString(11,(String)vQueryArgument.get(4));
			psContracts.setString(12,(String)vQueryArgument.get(5));
			psContracts.setString(13,(String)vQueryArgument.get(6));
			psContracts.setString(14,(String)vQueryArgument.get(7));

			// Create the vector for save the data of the query
			Vector vResultSetQuery=new Vector(2);
			// Query's name
			vResultSetQuery.add(0,"CENCMB_GET_RATIO_CONTRACTS_CARRY_FORWARD_QUERY");
			// ResultSet
			vResultSetQuery.add(1,psContracts.executeQuery());
			// Save the vector data in the global vector of results
			vResultSetAux.add(0,vResultSetQuery);

			// Get the arguments of the second query (US)
			Vector vQueryArgumentUnits=(Vector)vArguments.get(1);
			// If it is not all right the structure of the vector
			if (vQueryArgumentUnits.size()!=8)
			{
				// Raise exception
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}			
			// Set the parameters to US
			psUnits.setLong(1,(new Double((String)vQueryArgumentUnits.get(0))).longValue());
			// Same binding layout as the contracts query, but taken from the second argument
			// block. Each block is checked on its own and must hold exactly eight elements.
			psUnits.setString(2,(String)vQueryArgumentUnits.get(1));
			psUnits.setString(3,(String)vQueryArgumentUnits.get(2));
			psUnits.setString(4,(String)vQueryArgumentUnits.get(3));
			psUnits.setString(5,(String)vQueryArgumentUnits.get(4));
			psUnits.setString(6,(String)vQueryArgumentUnits.get(5));
			psUnits.setString(7,(String)vQueryArgumentUnits.get(6));
			psUnits.setString(8,(String)vQueryArgumentUnits.get(7));
			psUnits.setString(9,(String)vQueryArgumentUnits.get(2));
			psUnits.setString(10,(String)vQueryArgumentUnits.get(3));
			psUnits.setString(11,(String)vQueryArgumentUnits.get(4));
			psUnits.setString(12,(String)vQueryArgumentUnits.get(5));
			psUnits.setString(13,(String)vQueryArgumentUnits.get(6));
			psUnits.setString(14,(String)vQueryArgumentUnits.get(7));

			// Create the vector for save the data of the query
			vResultSetQuery=new Vector(2);
			// Query's name
			vResultSetQuery.add(0,"CENCMB_GET_RATIO_US_CARRY_FORWARD_QUERY");
			// ResultSet
			vResultSetQuery.add(1,psUnits.executeQuery());
			// Save the vector data in the global vector of results
			vResultSetAux.add(1,vResultSetQuery);

			// Save the global vector of result sets with the new vector generated
			vResultSet=vResultSetAux;

			// Return true because no error has occurred
			return true;
		}
		catch (SQLException sqlex)
		{
			// Error codes are -1 for database errors and 1 for a wrong argument count, which is
			// passed on unchanged below. Anything else gets -2, such as a non-numeric ratio id or
			// a non-String argument.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}	// End of executeQuerys().

}	// End of CENCMB_GET_RATIO_CLAUSES_CARRY_FORWARD.
