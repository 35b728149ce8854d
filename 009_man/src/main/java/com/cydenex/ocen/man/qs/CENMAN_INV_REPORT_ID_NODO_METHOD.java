/*
 * Runs one fixed Oracle report query that lists work-order stops for an element and for every
 * element below it in the COD_FUNCIONAL hierarchy, and hands back the open result set through the
 * IExecutorMethod contract. Callers either call init and then execute(), or call execute with a
 * name and argument vector, which first closes whatever the previous run left open. prepare checks
 * the argument block, gets a connection and builds the statement; executeQuerys binds the seven
 * arguments and runs it. The result set stays tied to preparedStatement and conndbcenman until
 * closeStatements, and bSetConnection decides whether that connection came from the pool here or
 * from the caller.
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

public class CENMAN_INV_REPORT_ID_NODO_METHOD implements IExecutorMethod
{
  private String						strMethodName  = null;
  private Vector						vArguments	   = null;
  private Vector						vResultSet	   = null;
  /**
   * Set true by setConnection and never set back to false in this class, so once a caller supplies
   * a connection, closeStatements neither frees nor forgets the connection from then on.
   */
  private boolean						bSetConnection = false;
  /**
   * Left open after executeQuerys, because closing a JDBC statement also closes the result set
   * that getResultSet hands out.
   */
  private PreparedStatement     preparedStatement=null;
  private Pool refPool=Pool.getInstance();
  private Connection conndbcenman=null;
 
	/**
	 * @exception 	None
	 * Stores the method name and the argument values
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * @exception 	None
	 * This method is invoked to set the connection to use
	 */
	public void setConnection(Connection conn)
	{
		
    // A connection taken from the pool by prepare is given back before being replaced; one
    // supplied earlier by a caller is left untouched.
    if (conndbcenman!=null && !bSetConnection)
    {
      refPool.freeConnection("dbcenman","CENMAN_INV_REPORT_ID_NODO_METHOD",conndbcenman);
    }
    
		conndbcenman = conn;
		bSetConnection = true;
	}
	/**
	 * @exception 	None
	 * This method is invoked to get the Max num of records of queries		
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Holds one entry because there is one query; its value 0 matches the setMaxRows(0) used
		// in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
    
	//===========================================================================
	/**
	 *  @exception  NameNotFoundException if the query name is unknown
	 *  This method is invoked to access the resultset
	 *
	 *  @return     Object of the resultset.
	 */
	//===========================================================================
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this one name is known. vResultSet holds [name, ResultSet] at index 0, so this
		// works only after a successful execute.
		if(strQueryName.equals("CENMAN_INV_REPORT_QUERY_ID_NODO"))
 		{
		    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
		    throw new NameNotFoundException(13, strQueryName);
		}
	}
	/**
	 * This method is invoked to execute a query
	 *
	 * @return boolean	
	 * @exception GcqsQuerySystemException	
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);		
	}
	/**
	 * This method is invoked to execute a query
	 *
	 * @param nBrowseMode	-- type of cursor
	 * @return boolean	
	 * @exception GcqsQuerySystemException	
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	  try
	  {
		  // Reuses the arguments given to init and does not close a statement from an earlier run,
		  // unlike the three-argument overload.
		  prepare(nBrowseMode);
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
	/**
	 * This method is invoked to execute a query
	 *
	 * @param strMethod		-- query name
	 * @param vArgumentsParam -- input parameters
	 * @return boolean	
	 * @exception GcqsQuerySystemException	
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * This method is invoked to execute a query
	 *
	 * @param strMethod		-- query name
	 * @param vArgumentsParam -- input parameters
	 * @param nBrowseMode -- type of cursor
	 * @return boolean	
	 * @exception GcqsQuerySystemException	
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
	  try
	  {
		  // Closes the prior statement and releases a pooled connection before the arguments are
		  // switched, so each run starts with a fresh statement; an error here becomes code -1 and
		  // the query is not run.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	/**
	 * This method is invoked to get the resultsets
	 *
	 * @return Vector of all the resultsets
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	/**
	 * This method is invoked to close the statements
	 * 
	 * @exception SQLException
	 */
	public void closeStatements() throws SQLException
	{
		String strError = new String();
		boolean bError = false;

		try
	    {
		    if(preparedStatement != null)
			{
				preparedStatement.close();
			}
		}
	    catch (SQLException sqlex)
	    {
		    // Errors are collected rather than thrown so that the connection is still released;
		    // all messages leave together in one SQLException at the end.
		    strError = strError + "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState()
				+ "\r\n";
		    bError = true;
	    }

	preparedStatement = null;
	
	// only connections taken from the pool here are given back
	if (!bSetConnection)
	{
		try
		{
		  if (conndbcenman!=null)
		  {
		    refPool.freeConnection("dbcenman","CENMAN_INV_REPORT_ID_NODO_METHOD",conndbcenman);
		  }
		}
		catch (Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bError = true;
		}
		// Cleared only for pooled connections; a caller's connection stays, so the next prepare
		// reuses it.
		conndbcenman = null;
	}
	
	if (bError)
    {
	    throw new SQLException(strError);
    }
	}
	/**
	 * @exception 	SQLException, GcqsQuerySystemException
	 * This method prepares the query with the parameters
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	        // Exactly one argument block is expected, one per query; the size of that block is
	        // checked later in executeQuerys.
	        if (vArguments.size() != 1)
			{
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			}

	
	// A pooled connection is taken only when none is held, so a caller-supplied or leftover
	// connection is reused.
	if (conndbcenman==null)
  {
	  conndbcenman = refPool.getConnection("dbcenman"," getClass().getName()");
  }
  // Two branches are joined by UNION, which also drops duplicate rows: the first links a
  // work-order element to its stop through OT.ID_PARADA, the second through
  // cenman_em_ot_lista_paradas. Each branch keeps only elements in the subtree built by START WITH
  // the given element and CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE, and only stops
  // with both start and end set. Each takes FEC_PUESTA_SERVICIO from the given root element, not
  // from the row's element. HYPERLINK is the stop start as MM.YYYY text, and each branch has eight
  // placeholders.
  preparedStatement=conndbcenman.prepareStatement("select TRAB.NUM_OT "
	+" ,    PAR.FEC_PARADA_INICIO_TS FEC_INI_TS "
	+" ,    PAR.FEC_PARADA_FIN_TS FEC_FIN_TS "
	+" ,    PAR.HRS_PARADA "
	+" ,    ( SELECT VINV.FEC_PUESTA_SERVICIO FROM cenbde_v_inventario VINV "
  +" , cenbde_v_elementos VELEM WHERE VELEM.id_secuencial_elementos=? AND VELEM.id_secuencial_inventario=VINV.id_secuencial_inventario ) FEC_PUESTA_SERVICIO "
	+" ,    TO_CHAR ( PAR.FEC_PARADA_INICIO_TS , 'MM.YYYY' ) HYPERLINK "
	+" FROM cenbde_v_elementos ELE "
	+" ,    cenbde_v_inventario INV "
	+" ,    cenman_em_ot_elementos OT "
	+" ,    cenman_em_orden_trabajo TRAB "
	+" ,    cenman_em_ot_paradas PAR "
  + " ,    ( SELECT ID_SECUENCIAL_ELEMENTOS "
  + " 		   FROM CENBDE_V_ELEMENTOS "
  + " 		   START WITH id_secuencial_elementos = ? "
  + " 		   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEM "
	+" where INV.id_secuencial_inventario=ELE.id_secuencial_inventario "
	+" AND OT.id_secuencial_elementos=ELE.id_secuencial_elementos "
	+" AND OT.ID_PARADA=PAR.ID_PARADA "
	+" AND PAR.FEC_PARADA_INICIO_TS IS NOT NULL "
	+" AND PAR.FEC_PARADA_FIN_TS IS NOT NULL "
	+" AND TRAB.ID_OT=OT.ID_OT "
  + " AND OT.ID_SECUENCIAL_ELEMENTOS=ELEM.ID_SECUENCIAL_ELEMENTOS "
	+" AND (? = 0 OR ELE.COD_TIPO_ELEMENTO = ? "
	+" OR ELE.COD_TIPO_ELEMENTO = ? OR ELE.COD_TIPO_ELEMENTO = ? "
	+" OR ELE.COD_TIPO_ELEMENTO = ? OR ELE.COD_TIPO_ELEMENTO = ? ) "
	+" union "
	+" select TRAB.NUM_OT "
	+" ,    PAR.FEC_PARADA_INICIO_TS FEC_INI_TS "
	+" ,    PAR.FEC_PARADA_FIN_TS FEC_FIN_TS "
	+" ,    PAR.HRS_PARADA "
  +" ,    ( SELECT VINV.FEC_PUESTA_SERVICIO FROM cenbde_v_inventario VINV "
  +" , cenbde_v_elementos VELEM WHERE VELEM.id_secuencial_elementos=? AND VELEM.id_secuencial_inventario=VINV.id_secuencial_inventario ) FEC_PUESTA_SERVICIO "
	+" ,    TO_CHAR ( PAR.FEC_PARADA_INICIO_TS , 'MM.YYYY' ) HYPERLINK "
	+" FROM cenbde_v_elementos ELE "
	+" ,    cenbde_v_inventario INV "
	+" ,    cenman_em_ot_elementos OT "
	+" ,    cenman_em_orden_trabajo TRAB "
  +" ,    cenman_em_ot_lista_paradas LIST_PAR "
  +" ,    cenman_em_ot_paradas PAR "
  + " ,    ( SELECT ID_SECUENCIAL_ELEMENTOS "
  + " 		   FROM CENBDE_V_ELEMENTOS "
  + " 		   START WITH id_secuencial_elementos = ? "
  + " 		   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEM "
	+" where INV.id_secuencial_inventario=ELE.id_secuencial_inventario "
	+" AND OT.id_secuencial_elementos=ELE.id_secuencial_elementos "
	+" AND OT.ID_OT=LIST_PAR.ID_OT "
+" AND PAR.ID_PARADA = LIST_PAR.ID_PARADA "
	+" AND PAR.FEC_PARADA_INICIO_TS IS NOT NULL "
	+" AND PAR.FEC_PARADA_FIN_TS IS NOT NULL "
	+" AND TRAB.ID_OT=OT.ID_OT "
  + " AND OT.ID_SECUENCIAL_ELEMENTOS=ELEM.ID_SECUENCIAL_ELEMENTOS "
	+" AND (? = 0 OR ELE.COD_TIPO_ELEMENTO = ? "
	+" OR ELE.COD_TIPO_ELEMENTO = ? OR ELE.COD_TIPO_ELEMENTO = ? "
	+" OR ELE.COD_TIPO_ELEMENTO = ? OR ELE.COD_TIPO_ELEMENTO = ? ) "
	+" ORDER BY FEC_INI_TS ",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// Under JDBC, zero means no limit on the number of rows.
		preparedStatement.setMaxRows(0);
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
	        /** Query */
	        Vector                  vResultSetQuery;

	        
			/** Auxiliary Objects */
			Vector					vResultSetAux = new Vector(1);

			
			//--------------------- CENMAN_INV_REPORT_QUERY_ID_NODO -------------------------
		    Vector vQueryArgument = (Vector)vArguments.get(0);
		    // The seven strings are, in order: the element id, the type-filter switch and five
		    // element type codes.
		    if (vQueryArgument.size() != 7)
		    {
		        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		    }
        // Placeholders are bound in the order they appear in the SQL text: the service-date
        // subquery id, the START WITH id, the "? = 0" switch, then the five codes. Numbers pass
        // through Double, so "42.0" binds as 42 and "42.9" is cut to 42; text that is not a number
        // throws NumberFormatException, reported as code -2. When the switch is 0, the codes are
        // ignored and every element type matches.
        preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
        preparedStatement.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
        preparedStatement.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
        preparedStatement.setString(4, (String)vQueryArgument.get(2));
        preparedStatement.setString(5, (String)vQueryArgument.get(3));
        preparedStatement.setString(6, (String)vQueryArgument.get(4));
        preparedStatement.setString(7, (String)vQueryArgument.get(5));
        preparedStatement.setString(8, (String)vQueryArgument.get(6));
        // The same eight values are bound again for the second UNION branch, at placeholders 9 to
        // 16.
        preparedStatement.setLong(9, new Double((String)vQueryArgument.get(0)).longValue());
        preparedStatement.setLong(10, new Double((String)vQueryArgument.get(0)).longValue());
        preparedStatement.setLong(11, new Double((String)vQueryArgument.get(1)).longValue());
        preparedStatement.setString(12, (String)vQueryArgument.get(2));
        preparedStatement.setString(13, (String)vQueryArgument.get(3));
        preparedStatement.setString(14, (String)vQueryArgument.get(4));
        preparedStatement.setString(15, (String)vQueryArgument.get(5));
        preparedStatement.setString(16, (String)vQueryArgument.get(6));

        vResultSetQuery = new Vector(2);
		    vResultSetQuery.add(0, "CENMAN_INV_REPORT_QUERY_ID_NODO");
			  // The result set is stored still open, paired with the query name that getResultSet
			  // checks.
			  vResultSetQuery.add(1, preparedStatement.executeQuery());
			
		    vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
	            // Database errors map to code -1; anything else, such as bad number text or an
	            // argument that is not a String, maps to -2 below.
	            throw new GcqsQuerySystemException(-1, sqlex.toString());
	    }
	    catch (GcqsQuerySystemException ex) {
	            throw ex;
	    }
	    catch (Exception ex) {
	            throw new GcqsQuerySystemException(-2, ex.toString());
	    }
	 }
	
	
}
