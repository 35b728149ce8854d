package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query, CENCMB_TOP_GET_CONSUM_ACUM_US, returning one row per calendar month with
 * consumption totals for the TOP clause number passed as argument 2.
 */
public class CENCMB_MET_TOP_GET_CONSUM_US implements IExecutorMethod
{
	private String			strError		= null;
  	private String			strMethodName 	= null;
  	private Vector			vArguments		= null;
  	private Vector			vResultSet		= null;
	private boolean			bSetConnection 	= false;
	private PreparedStatement ps0 			= null;

	private Pool refPool 					= Pool.getInstance();
	private Connection conndbcencom 		= null;

	/** 
	 * Method that establishes parameters being used to given values.
	 * vArgumentValues holds one block, a vector with the values sent to the query,
	 * bound to the query parameters through their position.
	 */
		public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
		{
			this.strMethodName = strMethod;
			this.vArguments = vArgumentValues;
		} // init

	/**
	 * Method, that if it is required, eastablishes a non-copy working connection to you database.
	 * @param conn Working Database Connection.
	 */	 
		public void setConnection( Connection conn )
	{
		// A null connection is ignored, and the object keeps whatever mode it was in.
		if(conn != null)
		{
			// Returns any pooled connection before adopting the caller's; from then on the caller
			// owns the connection and the pool is no longer used.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}	 
	
	/**
	 * Method, that returns a Vector whose only field contains the maximum number
	 * of records that we want in the Result Set, here 0.
	 * @return A Vector with one field.
	 */	 

		public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0) in prepare, meaning no row limit in JDBC.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Method that returns a ResultSet from a specific query from a set.
	 * @param strQueryName Name of the query from which data is asked.
	 * @return A ResultSet
	 */	 

		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute; vResultSet is null until then.
		if (strQueryName.equals("CENCMB_TOP_GET_CONSUM_ACUM_US"))
		  return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
		  throw new NameNotFoundException(13L, strQueryName);
	}
	
	/** 
	* Method that executes an IQuerySystem.java implemented class, in our case a GCQS System Method
	* @return Returns true in first case due to being always successful. 
	* @throws GcqsQuerySystemException if occur any error.
	*/

		public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the arguments given to init.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	  * This method is similar to the previous one, and it allows to establish by parameter how the ResultSets will be browsed later, and even though this function can vary this behavior
	  * with the use of the java.sql.ResultSet.getType() method. 
	  * @param 	iType can have three possibles values 	advancing only cursor (value = 1003), scrolling cursor (value = 1004) and indeterminated sensible to changes in data (value = 1005).
	  * @return Returns true in first case due to being always successful.
	  * @throws GcqsQuerySystemException if occur any error.
	  */  

		public boolean execute(int iType) throws GcqsQuerySystemException
	{
		try
		{
			// Prepare execution
			prepare(iType);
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
	} // execute

	/** 
	* Method similar to the previous one, but in this case, the methods to be executed are delivered by the first parameter.
	* @param strMethod Name of the method to be executed, must be a method that handle a querys system.
	* @return	Returns true if the querys system was ok.
	* @throws 	GcqsQuerySystemException if occur any error.
	*/
		public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Method that executes a method from the IQuerySystem.java interface, and it sets the parameters in function
	* of data delivered in the first one.
	* @param strMethod Name of the method to be executed, must be a method that handle a querys system.
	* @param vArgumentsParam Vector of Querys System´s arguments.
	* @param iType possible values are 1003 no scrollable, 1004 scrollable, 1005 sensible.
	* @return	Returns true if the querys system was ok.
	* @throws 	GcqsQuerySystemException if occur any error.
	*/	
		public boolean execute(String strMethod, Vector vArgumentsParam, 
							   int iType) throws GcqsQuerySystemException
	{
		try
		{
			// Closing ps0 also closes its ResultSet, so read the previous results before executing
			// again.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			// Prepare execution
			prepare(iType);
			return executeQuerys();
		}	// try
    catch (GcqsQuerySystemException ex)
    {
    	throw ex;
    }
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}	// catch
	} // execute
		
	/**
	 * Method that returns all Result Sets obtained for the querys system.
	 * @return	A vector with the results.
	 */
		public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * In charge to close the preparated statements used
	 * and to release the connection.
	 */
		public void closeStatements() throws SQLException
	{	
		// closeConnections clears strError again, so a failure there reports only its own message.
		this.strError = new String();	
		boolean bError = false;
	try
	{
	  if (ps0 != null)
	    ps0.close();
	} 
	catch (SQLException sqlex)
	{
  	    this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";		
  	    bError = true;
	}

	  // Cleared even when close failed, so the statement is never closed twice.
	  ps0 = null;

	  if (!bError)
	  {
		  // The connection is released only when the statement closed cleanly.
		  if (closeConnections())
	      return;
	  }

	  throw new SQLException(this.strError);
	} // closeStatements()
	
	/**
	 * Responsible to create the statement to later on use it to send
	 * data results.
	 * @param iType possible values are 1003 no scrollable, 1004 scrollable, 1005 sensible.
	 */
	private void prepare(int iType) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is allowed; error 6 otherwise.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, 
					 	   "Arguments blocks and number queries do not match"); 

		if(!openConnections())
			throw new SQLException(strError);


	// Three UNION ALL branches: deliveries of the supply unit, regularisations of the clause, and
	// added quantities of the unit. Each fills only its own columns. Grouping by 'MM' alone merges
	// the same month of different years. Example for month '03' with delivery 100, regularisation
	// 20, added 5: CONSUM_ACUM 100, CANT_REGUL 20, CONSUM_REGUL 120, CANT_ADD_ACUM 5, CONSUM_TOTAL
	// 125.
	ps0 =
	    conndbcencom.prepareStatement(
	      "SELECT   \tMES,   \tMAX(CON_MINIMO) AS CON_MINIMO,   \tSUM(CANT_REGUL) AS CANT_REGUL,\t   \tSUM(CONSUM) AS CONSUM_ACUM,   \tSUM(CONSUM_REGUL) AS CONSUM_REGUL,   \tSUM(CANT_ADD) AS CANT_ADD_ACUM,    \tSUM(CONSUM_TOTAL) AS CONSUM_TOTAL   FROM (   \tSELECT   \tTO_CHAR(ENTREGAS.FECHA_RECALCULO, 'MM') AS MES,   \tTOP_US.VAL_MAX AS CON_MINIMO,   \t0 AS CANT_REGUL,\t   \tNVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM,   \tNVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM_REGUL,   \tNVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM_TOTAL,   \t0 AS CANT_ADD   \tFROM   \tCENCMB_UNIDAD_SUMIN US,   \tCENCMB_ENTREGAS ENTREGAS,   \tCENCMB_CLAUSULA_TOP_US TOP_US   \tWHERE   \tTOP_US.N_CLAUSULA_TOP_US = ? AND   \tTOP_US.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND   \tENTREGAS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND   \tENTREGAS.COD_ESTADO = ? \tAND   \tENTREGAS.COD_TIPO_MOVIMIENTO = ? AND   \tENTREGAS.FECHA_RECALCULO >= ? AND   \tENTREGAS.FECHA_RECALCULO <= ?   " +
	      "union all\t   \tSELECT   \tTO_CHAR(REGUL.FEC_REGUL, 'MM') AS MES,   \tTOP_US.VAL_MAX AS CON_MINIMO,   \tNVL(REGUL.CANTIDAD_REG,0) AS CANT_REGUL,\t   \t0 AS CONSUM,   \tNVL(REGUL.CANTIDAD_REG,0) AS CONSUM_REGUL,    \tNVL(REGUL.CANTIDAD_REG,0) AS CONSUM_TOTAL,   \t0 AS CANT_ADD   \tFROM   \tCENCMB_REGUL_TOP REGUL,   \tCENCMB_CLAUSULA_TOP_US TOP_US   \tWHERE   \tTOP_US.N_CLAUSULA_TOP_US = ? AND   \tREGUL.N_CLAUSULA_TOP_US = TOP_US.N_CLAUSULA_TOP_US AND   \tREGUL.FEC_REGUL >= ? AND   \tREGUL.FEC_REGUL <= ?   union all\t   \tSELECT   \tTO_CHAR(CANT.FEC_ALTA, 'MM') AS MES,   \tTOP_US.VAL_MAX AS CON_MINIMO,   \t0 AS CANT_REGUL,\t   \t0 AS CONSUM,   \t0 AS CONSUM_REGUL,    \tNVL(CANT.CANT_ANA,0) AS CONSUM_TOTAL,   \tNVL(CANT.CANT_ANA,0) AS CANT_ADD   \tFROM   \tCENCMB_CANT_ANA_TOP CANT,   \tCENCMB_CLAUSULA_TOP_US TOP_US   \tWHERE   \tTOP_US.N_CLAUSULA_TOP_US = ? AND   \tCANT.N_UNIDAD_SUMIN = TOP_US.N_UNIDAD_SUMIN AND   \tCANT.FEC_ALTA >= ? AND   \tCANT.FEC_ALTA <= ? \t   )   GROUP BY MES",
	       iType, ResultSet.CONCUR_READ_ONLY);
	// 0 means no limit on rows returned.
	ps0.setMaxRows(0);
	} // prepare


	/**
	 * Depending of the working mode this method order the object to open access to 
	 * database
	 * @return	true if the process was ok.
	 */
		private boolean openConnections()
	{
    boolean bOk = true;
    strError = new String();
    
    // With a caller-supplied connection, nothing is opened and the call always succeeds.
    if(!bSetConnection)
    {
	    try
	    {
	    	// An already held pooled connection is reused.
	    	if(conndbcencom == null)
			conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_TOP_GET_CONSUM_US");
		}
		catch(Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
    }

	  return bOk;
	} // openConnections	

	/**
	 * Contrary to the previous one, will order to close connections.
	 * @return	true if the process was ok.
	 */
		private boolean closeConnections()
	{	
    boolean bOk = true;
    strError = new String();
 
    // A caller-supplied connection is left open for its owner.
    if(!bSetConnection)
    {
		try
		{
			if(conndbcencom != null)
				refPool.freeConnection("dbcencom", "CENCMB_MET_TOP_GET_CONSUM_US", conndbcencom);
		}
		catch(Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		
		// Dropped even when freeing failed, so the next open asks the pool again.
		conndbcencom = null;
    }
    
	  return bOk;
	} // closeConnections

	/**
	 * This method is in charge to execute the query.
	 * @return	Return true if it works ok.
	 * @throws GcqsQuerySystemException if occur any error.
	 */
		private boolean executeQuerys() throws GcqsQuerySystemException 
	{ 
		try
		{
      		// Stored only at the end, so a failure keeps the previous results.
      		Vector vResultSetAux = new Vector(1);
      		Vector vQueryArgument = null;			
      		
				vQueryArgument = (Vector) this.vArguments.get(0);

			// The block holds state code, movement type code, clause number, start date and end
			// date, in that order.
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		  		// The clause number is parsed as a double and truncated: "42.9" binds 42.
		  		ps0.setLong(1, new Double((String) vQueryArgument.get(2)).longValue());
		  		ps0.setString(2, (String) vQueryArgument.get(0));
		  		ps0.setString(3, (String) vQueryArgument.get(1));
		  		ps0.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
		  		ps0.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));

		  		// Second branch: the same clause number and date range.
		  		ps0.setLong(6, new Double((String) vQueryArgument.get(2)).longValue());
		  		ps0.setDate(7, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
		  		ps0.setDate(8, new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));

		  		// Third branch: the same clause number and date range.
		  		ps0.setLong(9, new Double((String) vQueryArgument.get(2)).longValue());
		  		ps0.setDate(10, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
		  		ps0.setDate(11, new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));

	  		Vector vResultSetQuery = new Vector(2);			
      		vResultSetQuery.add(0, "CENCMB_TOP_GET_CONSUM_ACUM_US");			
      		vResultSetQuery.add(1, ps0.executeQuery());
      		vResultSetAux.add(0, vResultSetQuery);			

      	// Layout: element 0 is a vector of [query name, ResultSet].
      	vResultSet = vResultSetAux;
	  	return(true);
		} // try
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} // catch
    catch (GcqsQuerySystemException ex)
		{
		  throw ex;
		} // catch
		catch(Exception ex)
		{
		  // Casting, number parsing and date parsing failures end here with code -2.
		  throw new GcqsQuerySystemException(-2L, ex.toString());
		} // catch
	} // executeQuerys
} // class
