/*
 * Runs two queries for an equipment group's work-order view and exposes their open result sets by
 * query name. The first returns the group's detail row joined to its element and inventory; the
 * second returns the elements of one work order, each with a plant name found by walking up the
 * element tree. Each execute closes the earlier statements, prepares both on the dbcenman
 * connection, binds one argument block per query and stores both result sets in vResultSet. The
 * pooled connection is obtained and released here unless setConnection supplied one.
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

public class CENMAN_EM_EquipmentGroupOT_Query implements IExecutorMethod 
{
	private String strError           = null;
	private String strMethodName      = null;
	/**
	 * Two blocks in query order: the first holds the group id as a numeric string, the second
	 * holds the parameter key string followed by the work-order id as a numeric string.
	 */
	private Vector vArguments         = null;
	/**
	 * Pairs of [query name, ResultSet], detail at index 0 and work-order elements at index 1; null
	 * until an execute call succeeds.
	 */
	private Vector vResultSet         = null;
	/**
	 * Set only by setConnection with a non-null connection; from then on the pool is never asked
	 * for or given back the connection.
	 */
	private boolean bSetConnection    = false;
    private PreparedStatement ps0     = null;
    private PreparedStatement ps1     = null;
    private Pool refPool              = Pool.getInstance();
    private Connection conndbcenman   = null;
	
	public CENMAN_EM_EquipmentGroupOT_Query() 
	{ 
    }
    
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
					 long lProfileId,String strLanguage,String strCountry) 
    {
		strMethodName  	= strMethod;
		vArguments     	= vArgumentValues;
    } //init
  
	public void setConnection(Connection conn)
    {
		if (conn != null)
        {
			// Frees any connection taken from the pool by an earlier run, since bSetConnection is
			// still false at this point.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		} //if
    } //setConnection

    public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
    } //getMaxNumberOfRecords
  
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if (strQueryName.equals(QUERY_SINGLE)) 		
		{
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		} //if
		if (strQueryName.equals(QUERY_MULTIPLE)) 		
		{
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		} //if
		// Any name other than the two query constants is rejected with code 13.
		throw new NameNotFoundException(13L,strQueryName);
    } //getResultSet

    public boolean execute()              throws GcqsQuerySystemException                { return execute(ResultSet.TYPE_FORWARD_ONLY); }
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} //try
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex)             { throw new GcqsQuerySystemException(-1L,ex.toString());  }
    } //execute
  
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException 
	{ return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); }
  
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// Releasing the earlier statements and pooled connection first keeps the repeated
			// execute calls from holding several connections at once.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		  } //try
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex)             { throw new GcqsQuerySystemException(-1L,ex.toString());  }
	} //execute
  
	public Vector getResults() { return vResultSet; }
	public void closeStatements() throws SQLException 
	{
      strError = new String();
      boolean bError = false;
		
		try	 { if (ps0 != null) ps0.close(); }
        catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		try	 { if (ps1 != null) ps1.close(); }
        catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// When a statement fails to close, the throw happens without calling closeConnections, and
		// the message lists each statement failure.
		if (bError || !closeConnections()) { throw new SQLException(strError); }
	} //closeStatements
	 ////////////////////////////////////////////////////////////////////////////////
	// PRIVATE
	 ////////////////////////////////////////////////////////////////////////////////
// -----------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// Only the number of blocks is checked here; how many values each block holds is checked
		// in executeQuerys.
		if (vArguments.size() != 2) { throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); }

		if (!openConnections()) throw new SQLException(strError);
		// All three tables are inner-joined, so a group with no matching element or inventory row
		// gives an empty result.
		ps0 = conndbcenman.prepareStatement(
                                            "SELECT   CENMAN_INV_AGRUPACION.COD_AGRUPACION , "+
                                            "  CENMAN_INV_AGRUPACION.ID_AGRUPACION , "+
                                            "  CENMAN_INV_AGRUPACION.DES_AGRUPACION , "+
                                            "  CENMAN_INV_AGRUPACION.OPTIMIST_LOCK , "+
                                            "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
                                            "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+
                                            "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "+
                                            "  CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
                                            "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "+
                                            "  FROM CENMAN_INV_AGRUPACION , CENBDE_V_ELEMENTOS , CENBDE_V_INVENTARIO "+
                                            "  WHERE   CENMAN_INV_AGRUPACION.ID_AGRUPACION = ? AND "+
                                            "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
                                            "  AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO"
                                            ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0); // 0 -> Unlimited
        
		// The outer joins keep every work-order element even when it has no matching element or
		// inventory row; those columns are then null. PLANTA walks from the row's element up
		// through its parents and picks the ancestor whose type equals the code stored under the
		// given key; no such ancestor yields null, and more than one raises an Oracle error.
		ps1 = conndbcenman.prepareStatement(
                                            "SELECT DISTINCT   CENMAN_EM_OT_ELEMENTOS.ID_ELEMENTO , "+
                                            "  CENMAN_EM_OT_ELEMENTOS.NUM_ORDEN , "+
                                            "  CENMAN_EM_OT_ELEMENTOS.ID_OT , "+
                                            "  CENMAN_EM_OT_ELEMENTOS.OPTIMIST_LOCK , "+
                                            "  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "+
                                            "  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO , "+
                                            "   ( SELECT NOM_FUNCIONAL "+
                                            "  \t FROM CENBDE_V_ELEMENTOS "+
                                            "  \t WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO "+
                                            "  \t \t\t\t FROM CENBDT_V_REF_COD_PARAM "+
                                            "  \t\t\t\t WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND "+
                                            "  \t ID_SECUENCIAL_ELEMENTOS IN "+
                                            "  \t\t ( SELECT ID_SECUENCIAL_ELEMENTOS "+
                                            "  \t\tFROM CENBDE_V_ELEMENTOS "+
                                            "  \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
                                            "  \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) "+
                                            ") AS PLANTA , "+
                                            "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
                                            "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+
                                            "  CENBDE_V_INVENTARIO.COD_INVENTARIO "+
                                            "  FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS , CENBDE_V_INVENTARIO "+
                                            "  WHERE   CENMAN_EM_OT_ELEMENTOS.ID_OT = ? AND "+
                                            "  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) "+
                                            "  AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) "+
                                            "  ORDER BY NUM_ORDEN"
                                            ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0); // 0 -> Unlimited

    } //prepare
// -----------------------------------------------------------------------------
  private boolean openConnections() 
  {
    // Resets the error text so that it holds only this attempt's failure.
    boolean bOk = true; strError = new String(); 
    if (!bSetConnection)
    {
      try 
      {
        // The class name is passed with the pool name on both the get and free calls.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_EquipmentGroupOT_Query");
      } //try
      catch (Exception excp) 
      {
        strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
      } //catch
    } //if

    return bOk;
  } //openConnections
// -----------------------------------------------------------------------------
  private boolean closeConnections() 
  {
    boolean bOk = true; strError = new String(); 
    if (!bSetConnection)
    {
      try 
      {
        if (conndbcenman   != null) refPool.freeConnection("dbcenman","CENMAN_EM_EquipmentGroupOT_Query",conndbcenman);
        } //try
        catch (Exception excp) 
        {
          // The connection reference is still cleared below, so a failed release is reported but
          // not retried.
          strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
        } //catch

      conndbcenman   = null;
    } //if

    return bOk;
  } //closeConnections
// -----------------------------------------------------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			int i = 0;
			Vector vResultSetAux 		= new Vector(TOTAL_QUERIES);
			Vector vResultSetQuery;

            Vector vQueryArgument      	= (Vector)vArguments.get(i);
            if (vQueryArgument.size() != 1)
            {
              throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            } //if

            // The group id is read as a double and truncated to a long, so "7.0" binds 7; a value
            // that is not a number surfaces as error code -2.
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,QUERY_SINGLE);
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(i++,vResultSetQuery);

            Vector vQueryArgument1      	= (Vector)vArguments.get(i);
            // The second block needs exactly two values because the work-order query has two
            // placeholders, the parameter key first and the work-order id second.
            if (vQueryArgument1.size() != 2)
            {
              throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            } //if

            // Bind order follows the placeholder order in the SQL: the key used by the PLANTA
            // subquery comes before the ID_OT filter.
            ps1.setString(1,(String)vQueryArgument1.get(0));
            ps1.setLong(2,new Double((String)vQueryArgument1.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,QUERY_MULTIPLE);
			vResultSetQuery.add(1,ps1.executeQuery());
			vResultSetAux.add(i++,vResultSetQuery);

			// Stored only after both queries succeed, so getResultSet never sees one new result
			// set mixed with an old one.
			vResultSet = vResultSetAux;
			return true;

		} //try
		catch(SQLException sqlex)          { throw new GcqsQuerySystemException(-1L,sqlex.toString()); }
		catch(GcqsQuerySystemException ex) { throw ex;                                                  }
		catch(Exception ex)                { throw new GcqsQuerySystemException(-2L,ex.toString());    }
	} //executeQuerys

// Constants
	private final static String QUERY_SINGLE  			= "CENMAN_EM_EQUIPMENT_GROUP_DETAIL_QUERY";
	private final static String QUERY_MULTIPLE  		= "CENMAN_EM_EQUIPMENT_GROUP_OT_QUERY";

	private final static int TOTAL_QUERIES 				= 2;
} //CENMAN_EM_EquipmentGroupOT_Query
