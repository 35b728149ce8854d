package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_WO_COUNT_BY_PRIORITY implements IExecutorMethod
{
////////////////////////////////////////////////////////////////////////////
//    LOCAL PRIVATE DATA MEMBERS DECLARATION
////////////////////////////////////////////////////////////////////////////

	/**
	 * String that stores configuration errors.
	 */
	private String strError = null;
	/**
	 * Holds the name of the method to be executed.
	 */
	private String strMethodName = null;
	/**
	 * Holds the values of the arguments for the method being executed.
	 */
	private Vector vArguments = null;
	/**
	 * Vector of vectors to hold the result set.
	 */
	private Vector vResultSet = null;
	/**
	 * Boolean that specifies whether (true) the connections werepassed by the
	 * user or not (false).
	 */
	private boolean bSetConnection = false;
	/**
	 * Holds the prepared statement.
	 */
	private java.sql.PreparedStatement preparedStatement = null;
	/**
	 * Holds a reference to the pool objects
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds the connection to the dbcenman database.
	 */
	private java.sql.Connection conndbcenman = null;

////////////////////////////////////////////////////////////////////////////
//    PUBLIC INTERFACE METHODS DECLARATION
////////////////////////////////////////////////////////////////////////////

	/**
	 * Updates the instance with initialization data on method execution.
	 *
	 * @param strMethod Name of the method to execute.
	 * @param vArgumentValues Vector of vectors with the values of the parameters
	 * in the query file by order of appearence.
     * @param lUserId The user identifier
	 * @param strUserName The user name
	 * @param lProfileId The profile id
	 * @param strLanguage The language
	 * @param strCountry The country
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Tells the executor not to request JDBC connection, meaning the
	 * connection should be provided via this mehtod..
	 *
	 * @param conn Connection that will be used by the query.
	 *
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
    public void setConnection(java.sql.Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Return the value of the maximum number of records this methods can
	 * return. This method is a template definition, it will return an
	 * array of zeros with size equal to the amount of queries that the
	 * specific executor method holds.
	 *
	 * @return A vector of integers.
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Gives access to the result sets built by the query execution if desired
	 * to comply with JDBC Interface. The only valid query name is
	 * CENMAN_EM_GET_WO_COUNT_BY_PRIORITY.
	 *
	 * @param strQueryName Name of the query to get the result set for.
	 * @exception NameNotFoundException If there is an invalid query name.
     * @return Result set object.
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_GET_WO_COUNT_BY_PRIORITY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	/**
	 * Executes the method with the parameters specified during
	 * initialization. This method is meant for use when complying to
	 * JDBC interface is desired, with default browse scroll attributes.
	 *
	 * @return <b>true</b> if the method execution was successfull or
	 * <b>false</b> otherwise.
	 *
	 * @exception isf.util.GcqsQuerySystemException If the user passed
	 * by arguments a number of argument blocks less than the number
	 * of queries in the executor method.
	 *
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the method with the parameters specified during
	 * initialization. This method is meant for use when complying to
	 * JDBC interface is desired.
	 *
	 * @param nBrowseMode Defines whether the result set obtained from the
	 * query will have forward only mode or scroll mode.
	 * @return <b>true</b> if the method execution was successfull or
	 * <b>false</b> otherwise.
	 *
	 * @exception isf.util.GcqsQuerySystemException If the user passed
	 * by arguments a number of argument blocks less than the number
	 * of queries in the executor method.
	 *
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Executes the method with the parameters specified during
	 * initialization. This method is meant for use when complying to
	 * JDBC interface is desired, with default browse scroll attributes.
	 *
	 * @param strMethod Name of the method to execute.
	 * @param vArgumentsParam Vector of vectors with the values of the parameters
	 * in the query file by order of appearence.
	 * @return <b>true</b> if the method execution was successfull or
	 * <b>false</b> otherwise.
	 *
	 * @exception isf.util.GcqsQuerySystemException If the user passed
	 * by arguments a number of argument blocks less than the number
	 * of queries in the executor method.
	 *
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the method with the parameters specified during
	 * initialization. This method is meant for use when complying to
	 * JDBC interface is desired, with default browse scroll attributes.
	 *
	 * @param strMethod Name of the method to execute.
	 * @param vArgumentsParam Vector of vectors with the values of the parameters
	 * in the query file by order of appearance.
	 * @param nBrowseMode Defines whether the result set obtained from the
	 * query will have forward only mode or scroll mode.
	 * @return <b>true</b> if the method execution was successfull or
	 * <b>false</b> otherwise.
	 *
	 * @exception isf.util.GcqsQuerySystemException If the user passed
	 * by arguments a number of argument blocks less than the number
	 * of queries in the executor method.
	 *
	 * @see isf.domain.gcqs.IExecutorMethod
  */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
		closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
    }
    //
    // Pass on GcqsQuerySystemException to user
    //
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    //
    // Turn a SQLException into a GcqsQuerySystemException
    //
    catch(SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

	/**
	 * Obtains a result vector containing all the result sets obtained
	 * by the execution of this method.
	 *
	 * @return Vector containing as many elements as queries the method
	 * holds.
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the prepared statements used to run the queries.
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		//
		// Close Prepareds
		//
		try
		{
			if(preparedStatement != null)
				preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=";
			strError += sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		if(bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

////////////////////////////////////////////////////////////////////////////
//    PRIVATE HELPER METHODS DECLARATION
////////////////////////////////////////////////////////////////////////////

	/**
	 * Prepares a statement for running a query.
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException
	{
		Vector vQueryArgument = null;
		boolean bArrayExpected = false;

		if(vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new java.sql.SQLException(strError);

			vQueryArgument = (Vector)vArguments.get(0);
			//
			// Assign Arguments
			//
			if(vQueryArgument.size() != 7)
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			try
			{
				isf.domain.gcqs.PatternTemplateSQL patternTemplate = null;
				patternTemplate = new isf.domain.gcqs.PatternTemplateSQL("" +
					"SELECT COD_PRIORIDAD, SUM (NUM), SUM (HORAS) " +
					"FROM " +
					"(   SELECT COD_PRIORIDAD, COUNT(COD_PRIORIDAD) AS NUM, SUM (HORAS_PERSONAL_EXTERNO) AS HORAS   " +
						"FROM CENMAN_EM_ORDEN_TRABAJO,   " +
						"\t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS   " +
						"WHERE FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS < ?   " +
          		"AND COD_SERV_EJEC IN (? )   " +
          		"AND COD_PRIORIDAD IN (? )   " +
          		"AND ID_TIPO_TBJO IN (? )   " +
					"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   " +
					"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " +
					"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? )   " +
						"GROUP BY COD_PRIORIDAD   " +
					"UNION ALL   " +
						"SELECT COD_PRIORIDAD, COUNT(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (HORAS_PERSONAL_EXTERNO *   " +
						"\t (SELECT COUNT (ID_OT) FROM CENMAN_EM_OT_ELEMENTOS   " +
						"\t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_ELEMENTO = OTELEM.ID_ELEMENTO) /    " +
						"\t (SELECT COUNT(*) AS NUM_ELEMENTS FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) ) AS HORAS   " +
						"FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS OTELEM,   " +
						"\t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS   " +
						"WHERE FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS < ?   " +
						"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " +
						"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   " +
						"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT   " +
						"AND OTELEM.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " +
          			"AND COD_SERV_EJEC IN (? )   " +
          			"AND COD_PRIORIDAD IN (? )   " +
          			"AND ID_TIPO_TBJO IN (? )   " +
						"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? )   " +
						"GROUP BY COD_PRIORIDAD )   " +
					"GROUP BY COD_PRIORIDAD" +
					"");
				bArrayExpected = false;
				patternTemplate.setArgument(0,(String)vQueryArgument.get(0),0);
				bArrayExpected = false;
				patternTemplate.setArgument(1,toDateExpression((String)vQueryArgument.get(1)),1);
				bArrayExpected = false;
				patternTemplate.setArgument(2,toDateExpression((String)vQueryArgument.get(2)) + " + 1",1);
				bArrayExpected = true;
				if((((String[])vQueryArgument.get(3)).length) == 0)
					throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
				patternTemplate.setArgumentArray(3,(String[])vQueryArgument.get(3),0);
				bArrayExpected = true;
				if((((String[])vQueryArgument.get(4)).length) == 0)
					throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
				patternTemplate.setArgumentArray(4,(String[])vQueryArgument.get(4),0);
				bArrayExpected = true;
				if((((String[])vQueryArgument.get(5)).length) == 0)
					throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
				patternTemplate.setArgumentArray(5,(String[])vQueryArgument.get(5),1);
				bArrayExpected = true;
				if((((String[])vQueryArgument.get(6)).length) == 0)
					throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
				patternTemplate.setArgumentArray(6,(String[])vQueryArgument.get(6),0);
				bArrayExpected = false;
				patternTemplate.setArgument(7,(String)vQueryArgument.get(0),0);
				bArrayExpected = false;
				patternTemplate.setArgument(8,toDateExpression((String)vQueryArgument.get(1)),1);
				bArrayExpected = false;
				patternTemplate.setArgument(9,toDateExpression((String)vQueryArgument.get(2)) + " + 1",1);
				bArrayExpected = true;
				if((((String[])vQueryArgument.get(3)).length) == 0)
					throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
				patternTemplate.setArgumentArray(10,(String[])vQueryArgument.get(3),0);
				bArrayExpected = true;
				if((((String[])vQueryArgument.get(4)).length) == 0)
					throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
				patternTemplate.setArgumentArray(11,(String[])vQueryArgument.get(4),0);
				bArrayExpected = true;
				if((((String[])vQueryArgument.get(5)).length) == 0)
					throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
				patternTemplate.setArgumentArray(12,(String[])vQueryArgument.get(5),1);
				bArrayExpected = true;
				if((((String[])vQueryArgument.get(6)).length) == 0)
					throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
				patternTemplate.setArgumentArray(13,(String[])vQueryArgument.get(6),0);
				try
				{
					preparedStatement = conndbcenman.prepareStatement(patternTemplate.getCompleteForm(),nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
					//
					// Set max number of rows
					//
					preparedStatement.setMaxRows(0);
				}
				//
				// We do not expect this exception to raise because all the arguments should have been assigned at this point.
				//
				catch(isf.util.NotEnoughArgumentsException neaex)
				{
					throw new java.sql.SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new isf.util.GcqsQuerySystemException((bArrayExpected ? 11L : 12L),(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}

	}

	/**
	 * Builds a TO_DATE expression for the given date text, quoting it as an
	 * SQL string literal.
	 */
	private static String toDateExpression(String strDate)
	{
		String strValue = String.valueOf(strDate);
		return "TO_DATE('" + strValue.replaceAll("'", "''") + "', 'YYYY-MM-DD')";
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		
		if(!bSetConnection)
		{
			//
			// Open Connection
			//
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_WO_COUNT_BY_PRIORITY");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		//
		// Initialize strError variable
		//
		strError = new String();
		
		if(!bSetConnection)
		{
			//
			// Close Connection
			//
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_GET_WO_COUNT_BY_PRIORITY",conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_WO_COUNT_BY_PRIORITY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			//
			// Assign all result sets to member variable
			//
			vResultSet = vResultSetAux;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch(Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException( -2L, ex.toString() );
		}
		return true;
	}
}
