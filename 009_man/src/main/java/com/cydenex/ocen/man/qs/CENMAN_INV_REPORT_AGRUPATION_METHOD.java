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

/**
 * Runs the single query CENMAN_INV_REPORT_AGRUPATION_QUERY for one grouping and returns the stops
 * of the work orders on its elements. It expects one argument block of seven strings.
 */
public class CENMAN_INV_REPORT_AGRUPATION_METHOD implements IExecutorMethod
{
  private String						strMethodName  = null;
  private Vector						vArguments	   = null;
  private Vector						vResultSet	   = null;
  /**
   * Becomes true once a connection is supplied from outside, and false again when prepare takes
   * one from the pool. While true, closeStatements never returns the connection to the pool.
   */
  private boolean						bSetConnection = false;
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
		
    // A connection already held goes back to the pool before the supplied one replaces it.
    if (conndbcenman!=null)
    {
      refPool.freeConnection("dbcenman","CENMAN_INV_REPORT_AGRUPATION_METHOD",conndbcenman);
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
		// There is one entry per query. The 0 matches setMaxRows(0), which means no row limit.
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
		if(strQueryName.equals("CENMAN_INV_REPORT_AGRUPATION_QUERY"))
 		{
		    // vResultSet holds one [name, ResultSet] pair. It stays null until a run succeeds, so
		    // calling this first throws NullPointerException.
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
		// Uses the arguments stored by init and a forward-only cursor.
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
		  // Drops the statement left by an earlier run before a new one is prepared.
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

		// Both the statement close and the connection return are attempted. Their errors are
		// joined and thrown afterwards as one SQLException.
		try
	    {
		    if(preparedStatement != null)
			{
				preparedStatement.close();
			}
		}
	    catch (SQLException sqlex)
	    {
		    strError = strError + "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState()
				+ "\r\n";
		    bError = true;
	    }

	// Cleared even when close failed, so a failed statement is never reused.
	preparedStatement = null;
	
	// only connections taken from the pool here are given back
	if (!bSetConnection)
	{
		try
		{
		  if (conndbcenman!=null)
		  {
		    refPool.freeConnection("dbcenman","CENMAN_INV_REPORT_AGRUPATION_METHOD",conndbcenman);
		  }
		}
		catch (Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bError = true;
		}
	}
	
	conndbcenman = null;
	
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
	        // This class runs exactly one query, so exactly one argument block is accepted. Any
	        // other count gives error code 6.
	        if (vArguments.size() != 1)
			{
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			}

	
	if (conndbcenman==null)
  {
	  // Taken from the pool only when no connection is held.
	  conndbcenman = refPool.getConnection("dbcenman"," getClass().getName()");
	  bSetConnection = false;
  }
  // The first branch finds stops linked directly through OT.ID_PARADA. The second finds them
  // through the list table LIST_PAR. UNION drops duplicate rows, and ORDER BY sorts the merged
  // result by stop start. Only stops with both start and end timestamps appear. HYPERLINK is the
  // start as month.year. Each branch has seven placeholders: grouping id, filter flag, then five
  // element type codes.
  preparedStatement=conndbcenman.prepareStatement("select TRAB.NUM_OT "
	+" ,    PAR.FEC_PARADA_INICIO_TS FEC_INI_TS "
	+" ,    PAR.FEC_PARADA_FIN_TS FEC_FIN_TS "
	+" ,    PAR.HRS_PARADA "
	+" ,    INV.FEC_PUESTA_SERVICIO "
	+" ,    TO_CHAR ( PAR.FEC_PARADA_INICIO_TS , 'MM.YYYY' ) HYPERLINK "
	+" FROM cenman_inv_agrup_inventario AGRUP "
	+" ,    cenbde_v_elementos ELE "
	+" ,    cenbde_v_inventario INV "
	+" ,    cenman_em_ot_elementos OT "
	+" ,    cenman_em_orden_trabajo TRAB "
	+" ,    cenman_em_ot_paradas PAR"
	+" ,    cenman_em_orden_trabajo " 
	+" where AGRUP.id_agrupacion = ? "
	+" AND cenman_em_orden_trabajo.id_ot = OT.id_ot " 
	+" AND AGRUP.id_secuencial_elementos = ELE.id_secuencial_elementos "
	+" AND ELE.id_secuencial_inventario = INV.id_secuencial_inventario "
	+" AND OT.id_secuencial_elementos=ELE.id_secuencial_elementos "
+" AND OT.ID_PARADA=PAR.ID_PARADA "
	+" AND PAR.FEC_PARADA_INICIO_TS IS NOT NULL "
	+" AND PAR.FEC_PARADA_FIN_TS IS NOT NULL "
	+" AND TRAB.ID_OT=OT.ID_OT "
	+" AND (? = 0 OR ELE.COD_TIPO_ELEMENTO = ? "
	+" OR ELE.COD_TIPO_ELEMENTO = ? OR ELE.COD_TIPO_ELEMENTO = ? "
	+" OR ELE.COD_TIPO_ELEMENTO = ? OR ELE.COD_TIPO_ELEMENTO = ? ) "
	+" union "
	+" select TRAB.NUM_OT "
	+" ,    PAR.FEC_PARADA_INICIO_TS FEC_INI_TS "
	+" ,    PAR.FEC_PARADA_FIN_TS FEC_FIN_TS "
	+" ,    PAR.HRS_PARADA "
	+" ,    INV.FEC_PUESTA_SERVICIO "
	+" ,    TO_CHAR ( PAR.FEC_PARADA_INICIO_TS , 'MM.YYYY' ) HYPERLINK "
	+" FROM cenman_inv_agrup_inventario AGRUP "
	+" ,    cenbde_v_elementos ELE "
	+" ,    cenbde_v_inventario INV "
	+" ,    cenman_em_ot_elementos OT "
	+" ,    cenman_em_orden_trabajo TRAB "
	+" ,    cenman_em_ot_paradas PAR"
	+" ,    cenman_em_orden_trabajo " 
	+" ,    cenman_em_ot_lista_paradas LIST_PAR "
	+" where AGRUP.id_agrupacion = ? "
	+" AND cenman_em_orden_trabajo.id_ot = OT.id_ot " 
	+" AND AGRUP.id_secuencial_elementos = OT.id_secuencial_elementos "
	+" AND ELE.id_secuencial_inventario = INV.id_secuencial_inventario "
	+" AND OT.id_secuencial_elementos=ELE.id_secuencial_elementos "
	+" AND OT.ID_OT=LIST_PAR.ID_OT "
+" AND PAR.ID_PARADA = LIST_PAR.ID_PARADA "
	+" AND PAR.FEC_PARADA_INICIO_TS IS NOT NULL "
	+" AND PAR.FEC_PARADA_FIN_TS IS NOT NULL "
	+" AND TRAB.ID_OT=OT.ID_OT "
	+" AND (? = 0 OR ELE.COD_TIPO_ELEMENTO = ? "
	+" OR ELE.COD_TIPO_ELEMENTO = ? OR ELE.COD_TIPO_ELEMENTO = ? "
	+" OR ELE.COD_TIPO_ELEMENTO = ? OR ELE.COD_TIPO_ELEMENTO = ? ) "
	+" ORDER BY FEC_INI_TS ",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// 0 removes any row limit, matching getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
	        /** Query */
	        Vector                  vResultSetQuery;

	        
			/** Auxiliary Objects */
			Vector					vResultSetAux = new Vector(1);

			
			//--------------------- CENMAN_INV_REPORT_AGRUPATION_QUERY -------------------------
		    Vector vQueryArgument = (Vector)vArguments.get(0);
		    // Expected order is grouping id, element type filter flag, then five element type
		    // codes.
		    if (vQueryArgument.size() != 7)
		    {
		        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		    }
		    // Numeric arguments are parsed as Double and truncated, so "42.9" becomes 42. A null,
		    // non-numeric or non-String value fails here and surfaces as code -2.
		    preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		    // A flag of 0 turns the element type filter off. Any other value keeps only rows whose
		    // type equals one of the five codes.
		    preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
		    preparedStatement.setString(3, (String)vQueryArgument.get(2));
		    preparedStatement.setString(4, (String)vQueryArgument.get(3));
		    preparedStatement.setString(5, (String)vQueryArgument.get(4));
		    preparedStatement.setString(6, (String)vQueryArgument.get(5));
		    preparedStatement.setString(7, (String)vQueryArgument.get(6));
		    // The second UNION branch takes the same seven values again, at positions 8 to 14.
		    preparedStatement.setLong(8, new Double((String)vQueryArgument.get(0)).longValue());
		    preparedStatement.setLong(9, new Double((String)vQueryArgument.get(1)).longValue());
		    preparedStatement.setString(10, (String)vQueryArgument.get(2));
		    preparedStatement.setString(11, (String)vQueryArgument.get(3));
		    preparedStatement.setString(12, (String)vQueryArgument.get(4));
		    preparedStatement.setString(13, (String)vQueryArgument.get(5));
		    preparedStatement.setString(14, (String)vQueryArgument.get(6));
		
		    vResultSetQuery = new Vector(2);
		    vResultSetQuery.add(0, "CENMAN_INV_REPORT_AGRUPATION_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			
		    vResultSetAux.add(0, vResultSetQuery);
			
			// Replaced only after the query has run, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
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
