/*
 * Runs two read-only queries per call and hands back their open result sets. The first lists
 * supply units with their delivery frames, filtered by fuel and warehouse. The second selects
 * deliveries whose ids come from a string array. Arguments arrive in init or the argument-taking
 * execute, as two blocks: block 0 holds five strings for the filter and block 1 holds one String
 * array. Each execute prepares both statements on a pooled connection, or on one supplied through
 * setConnection, then runs them; results are read by name or as the raw vector. closeStatements
 * releases the statements and returns a pooled connection.
 */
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

public class CENCMB_INIT_UNIT_SUM_DESTINY implements IExecutorMethod
{
	private String strError						= null;
	private String strMethodName				= null;
	private Vector vArguments					= null;
	/**
	 * Holds two [query name, ResultSet] pairs, filter at index 0 and deliveries at index 1; it
	 * stays null until executeQuerys first succeeds.
	 */
	private Vector vResultSet					= null;

	/**
	 * When true, the connection belongs to the caller, so openConnections and closeConnections
	 * leave it alone.
	 */
	private boolean bSetConnection				= false;

	private PreparedStatement psFilter			= null;
	private PreparedStatement psQuantity		= null;

	private Pool refPool						= Pool.getInstance();

	private Connection conndbcencom	= null;


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
	strMethodName = strMethod;
	vArguments    = vArgumentValues;

    }

    /**
     * A null argument is ignored. Any pooled connection still held is returned to the pool before
     * the caller's connection replaces it.
     */
    public void setConnection(Connection conn)
    {
	if (conn != null)
	{
		closeConnections();

        	conndbcencom = conn;

            	bSetConnection = true;
	}
    }

    /**
     * Both entries are zero, the same value passed to setMaxRows on both statements, which in JDBC
     * means no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
	Vector vMaxNumberOfRecords = new Vector(2);

	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));

	return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the two query names to its slot in vResultSet; any other name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
	if      (strQueryName.equals("CENCMB_GET_DEL_DELIVERY_AUTH_SU_FILTER_QUERY"))
	{
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	}
	else if (strQueryName.equals("CENCMB_GET_DEL_CANTIDAD_ORIGEN"))
	{
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	}
	else
            throw new NameNotFoundException(13L, strQueryName);
    }

   public boolean execute() throws GcqsQuerySystemException
   {
	return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * nBrowseMode becomes the result set type of the filter statement only; the delivery statement
    * is prepared with driver defaults. Unlike the overload taking arguments, this one does not
    * close statements from an earlier run first.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
    	try
    	{
			prepare(nBrowseMode);

			return executeQuerys();
    	}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
    	catch(SQLException ex)
    	{
    		throw new GcqsQuerySystemException(-1L, ex.toString());
    	}
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
    	return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
    	try
    	{
    		// Closing here also returns a pooled connection, which prepare then takes again; a
    		// close failure surfaces as code -1.
    		closeStatements();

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
    		throw new GcqsQuerySystemException(-1L, ex.toString());
    	}
    }

    public Vector getResults()
    {
	return vResultSet;
    }

    /**
     * Both statements are closed and nulled even if the first close fails, and the messages from
     * both failures are collected in strError.
     */
    public void closeStatements() throws SQLException
    {
		strError = new String();
		boolean bError = false;

	    try
	    {
	    	if (psFilter != null)
				psFilter.close();
	    }
	    catch (SQLException sqlex)
	    {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
	    }

	    psFilter = null;

	    try
	    {
	    	if (psQuantity != null)
				psQuantity.close();
	    }
	    catch (SQLException sqlex)
	    {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
	    }

    	psQuantity = null;

    	// Short-circuit evaluation matters here. After a statement close error the connection is
    	// not released, and the thrown message lists the statement errors. Otherwise
    	// closeConnections runs, and its own message replaces strError.
    	if (bError || (closeConnections() == false))
			throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
		Vector   vQueryArgument = null;

		// Parámetros: bloque 0 para el filtro, bloque 1 con el array de entregas
		if (vArguments.size() != 2)
        	throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new SQLException(strError);

		// Keeps units whose state is ABI or CUR and that match fuel type, subtype, fuel number and
		// delivery warehouse, excluding the unit given in the fifth parameter. The Oracle (+)
		// outer join to nomination requests keeps units without one; for them, DECODE yields
		// REQUEST_BY_NOMINATIONS 0.
		psFilter = conndbcencom.prepareStatement( "SELECT   '1' AS DESTINY_CHECK,"
														+ "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,"
														+ "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,"
														+ "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,"
														+ "   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,"
														+ "   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,"
														+ "   CENCMB_UNIDAD_SUMIN.FEC_ALTA ,"
														+ "   CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,"
														+ "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"
														+ "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"
														+ "   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,"
														+ "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,"
														+ "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,"
														+ "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,"
														+ "   CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,"
														+ "   CENCMB_MARCOS_ENTREGA.COD_MARCO,"
														+ "   CENCMB_MARCOS_ENTREGA.NOM_MARCO AS NOMBRE,"
														+ "   0 AS CHECK_NOMINACIONES,"
														+ "   DECODE(CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES, NULL, 0, 1) AS REQUEST_BY_NOMINATIONS"
														+ "   FROM   CENCMB_UNIDAD_SUMIN ,"
														+ "   CENCMB_MARCOS_ENTREGA,"
														+ "   CENCMB_CONT_SOLICITUDES"
														+ "   WHERE   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"
														+ "   AND (   CENCMB_UNIDAD_SUMIN.COD_ESTADO='ABI'"
														+ "   OR   CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR'"
														+ "    )"
														+ "   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE= ?"
														+ "   AND CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE= ?"
														+ "   AND CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE= ?"
														+ "   AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=?"
														+ "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN <> ?"
														+ "   AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB (+)= CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"
														+ "   AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD (+) = 'NOM'"
														+ "   ORDER BY   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

		psFilter.setMaxRows(0);

		vQueryArgument = (Vector)vArguments.get(1);

		// Block 1 must hold exactly one element, the array of delivery ids.
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected = false;

		try
		{
		    	PatternTemplateSQL ptSQL1 = new PatternTemplateSQL("SELECT *"
														+ "   FROM CENCMB_ENTREGAS"
														+ "   WHERE N_ENTREGAS IN (? )");

			// Set before the String[] cast, so a failed cast reports code 11, "An array value was
			// expected".
			bArrayExpected = true;

			// An empty id array is rejected with code 19.
			if (((String[])(String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

				// The array supplies the single IN placeholder. The statement is then prepared
				// from getCompleteForm with no further bound parameters. A
				// NotEnoughArgumentsException from that call is rethrown as an SQLException.
				ptSQL1.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 0);

		    	try
		    	{
		        	psQuantity = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
				psQuantity.setMaxRows(0);
		    	}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
	    	throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
    }

    /**
     * A pool connection is requested only for pooled use with no connection held yet; an existing
     * one is reused. On failure it returns false with the message in strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

    	strError = new String();

    	if (bSetConnection == false)
	{
    		try
            	{
			if (conndbcencom == null)
                		conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_UNIT_SUM_DESTINY");
            	}
		catch (Exception excp)
            	{
                	strError += "Msg=" + excp.getMessage() + "\r\n";

                	bOk = false;
            	}
    	}

    	return bOk;
    }

    /**
     * Only a pooled connection is freed and nulled; a caller-supplied connection stays open and
     * referenced.
     */
    private boolean closeConnections()
    {
	boolean bOk = true;

	strError = new String();

	if (bSetConnection == false)
	{
		try
		{
	    		if (conndbcencom != null)
        			refPool.freeConnection("dbcencom", "CENCMB_INIT_UNIT_SUM_DESTINY", conndbcencom);
		}
		catch (Exception excp)
		{
	    		strError += "Msg=" + excp.getMessage() + "\r\n";

	    		bOk = false;
		}
	
		conndbcencom = null;

    	}

    	return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
		try
		{
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Block 0 must hold exactly five values, bound in order to the five placeholders of
			// the filter.
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			psFilter.setString(1, (String)vQueryArgument.get(0));
			psFilter.setString(2, (String)vQueryArgument.get(1));
			psFilter.setString(3, (String)vQueryArgument.get(2));
			psFilter.setString(4, (String)vQueryArgument.get(3));
			// The unit id is parsed as a Double and truncated, so "42.9" binds 42. Non-numeric
			// text raises NumberFormatException, which is reported as code -2.
			psFilter.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENCMB_GET_DEL_DELIVERY_AUTH_SU_FILTER_QUERY");
			vResultSetQuery.add(1, psFilter.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			Vector vResultSetQuery1 = new Vector(2);

			vResultSetQuery1.add(0, "CENCMB_GET_DEL_CANTIDAD_ORIGEN");
			vResultSetQuery1.add(1, psQuantity.executeQuery());

			vResultSetAux.add(1, vResultSetQuery1);

			// vResultSet is replaced only after both queries ran, so a failure leaves the previous
			// results in place. The result sets stay open until their statements are closed.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
	    	throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
           	throw new GcqsQuerySystemException(-2L, ex.toString());
		}
    }
}
