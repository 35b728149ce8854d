/*
 * Runs two Oracle queries over the same filter through one executor call and keeps their result
 * sets by name. The first totals automatic simple consumptions with no regularization date, per
 * group, year and storage element; the second computes weighted quality results per parameter for
 * those same consumptions. Callers pass two argument blocks of four values each, and prepare
 * validates them and binds them into PatternTemplateSQL templates. executeQuerys then runs both
 * statements and stores the named results, which getResultSet and getResults hand out. The
 * connection comes from the "dbcencom" pool unless one is injected through setConnection;
 * closeStatements closes both statements and returns a pooled connection.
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

public class CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_ANU implements IExecutorMethod
{
    /**
     * Reset to empty at the start of closeStatements, openConnections and closeConnections; it
     * builds the message text of the SQLException thrown when opening or closing fails.
     */
    private String              strError = null;

    private String              strMethodName = null;
    /**
     * vResultSet stays null until the first successful executeQuerys; after that it holds two
     * entries, each a Vector of [query name, ResultSet], in the order getResultSet indexes.
     */
    private Vector              vArguments = null, vResultSet = null;
    /**
     * True once a caller has injected a connection; from then on openConnections and
     * closeConnections leave the pool alone.
     */
    private boolean             bSetConnection = false;

    private PreparedStatement   consumptionStatement = null,
                                qualityStatement = null;

    private Pool                refPool = Pool.getInstance();
    private Connection          conndbcencom = null;




    /**
     * Only stores the method name and the argument blocks; the user, profile and locale values are
     * not kept, and nothing is prepared until execute runs.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry
    ){
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }




	/**
	 * A null connection is ignored. closeConnections runs before the flag is set, so a connection
	 * taken from the pool is returned first; its result is not checked.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			this.closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}




	/**
	 * Always a new two-entry Vector holding 0 and 0.
	 */
	public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }




    /**
     * Needs a successful execute first, because vResultSet is only filled there; index 0 and 1
     * match the order in executeQuerys. An unknown name raises code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_ANU_AUT_QUERY"))
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_ANU_AUTQ"))
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
        else
            throw new NameNotFoundException(13L,strQueryName);
    }




	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }




	/**
	 * Uses the method name and arguments stored by init or by an earlier execute.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so its own error code survives; only SQLException is wrapped with
			// code -1.
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}




	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }




	/**
	 * Closes the earlier statements and any pooled connection before taking the new arguments. If
	 * that close fails, the SQLException is wrapped and the new arguments are never stored;
	 * prepare then opens a connection again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.closeStatements();

			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);

			return this.executeQuerys();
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
	 * Returns the same Vector the object holds, not a copy.
	 */
	public Vector getResults()
	{
		return this.vResultSet;
	}




	/**
	 * Each statement is closed in its own try, so a failure on the first still lets the second be
	 * closed; both fields are cleared either way.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

        try
        {
            if (this.consumptionStatement != null)
                this.consumptionStatement.close();
        }
        catch (SQLException ex)
        {
            strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
            bError = true;
        }
        this.consumptionStatement = null;

        try
        {
            if (this.qualityStatement != null)
                this.qualityStatement.close();
        }
        catch (SQLException ex)
        {
            strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
            bError = true;
        }
        this.qualityStatement = null;

        if (bError || !this.closeConnections()) throw new SQLException(strError);
	}




	/**
	 * Precondition: exactly two argument blocks (consumption first, quality second); any other
	 * count is code 6.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		if (this.vArguments.size() != 2) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!this.openConnections()) throw new SQLException(strError);


		//  ********************  ARGUMENTS BLOCK  ********************
		
		Vector vConsumptionArgument = (Vector)this.vArguments.get(0);
		// Each block needs four values: group code array, start date string, end timestamp string,
		// storage element array.
		if (vConsumptionArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Records which kind of cast comes next, so a ClassCastException becomes code 11 (array
		// expected) or 12 (single value expected).
		boolean bArrayExpected = false;

		try
		{

			// REGULARIZADO is 0 when the highest COD_VERSION in a group is 1, and 1 otherwise.
			// Columns that have no value here are typed NULL placeholders.
			PatternTemplateSQL consumptionTemplate = new PatternTemplateSQL(
			"SELECT"+
			"    DECODE ( MAX ( CENCMB_CONSUMOS_AUT.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,"+
			"    TO_NUMBER ( NULL ) N_CONSUMOS ,"+
			"    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,"+
			"    TO_CHAR ( NULL ) AS COD_CONSUMO ,"+
			"    TO_NUMBER ( NULL ) AS COD_VERSION ,"+
			"    TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,"+
			"    TO_CHAR ( NULL ) AS COD_PER_CONSUMO ,"+
			"    CENCMB_CONSUMOS_AUT.COD_GRUPO ,"+
			"    TO_NUMBER ( NULL ) N_TEST_CALIDAD ,"+
			"    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'YYYY' ) AS DATE_CONSUMO ,"+
			"    CENCMB_CONSUMOS_AUT.FEC_REGUL ,"+
			"    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,"+
			"    SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD ) AS CANTIDAD ,"+
			"    0 AS IND_PRINCIPAL ,"+
			"    TO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,"+
			"    TO_DATE ( NULL ) AS FEC_RECALCULO ,"+
			"    TO_CHAR ( NULL ) AS CRITERIO_CALIDAD "+
			"  FROM"+
			"    CENCMB_CONSUMOS_AUT "+
			"  WHERE"+
			"    CENCMB_CONSUMOS_AUT.COD_GRUPO IN ( ? ) AND"+
			"    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND"+
			"    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS <= ? AND"+
			"    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND"+
			"    CENCMB_CONSUMOS_AUT.FEC_REGUL IS NULL AND"+
			"    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM' "+
			"  GROUP BY"+
			"    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO ,"+
			"    CENCMB_CONSUMOS_AUT.COD_GRUPO ,"+
			"    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'YYYY' ) ,"+
			"    CENCMB_CONSUMOS_AUT.FEC_REGUL ,"+
			"    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE "+
			"  ORDER BY DATE_CONSUMO , COD_TIPO_CONSUMO , IND_PRINCIPAL DESC");
			bArrayExpected = true;
			// An empty array is rejected with code 19 before binding, since it would leave the IN
			// list with no values.
			if (((String[])vConsumptionArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");			consumptionTemplate.setArgumentArray(0, (String[])vConsumptionArgument.get(0), 1);

			bArrayExpected = false;
			consumptionTemplate.setArgument(1, (String)vConsumptionArgument.get(1), 0);

			bArrayExpected = false;
			// The end bound is placed into the SQL as a TO_DATE expression, so the value goes
			// through escapeLiteral to stay a single quoted literal.
			consumptionTemplate.setArgument(2, "TO_DATE('" + escapeLiteral((String)vConsumptionArgument.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.?')", 1);

			bArrayExpected = true;
			if (((String[])vConsumptionArgument.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");			consumptionTemplate.setArgumentArray(3, (String[])vConsumptionArgument.get(3), 1);


			try
			{
				// getCompleteForm can report a placeholder that has no argument; that is turned
				// into a SQLException and wrapped by execute.
				this.consumptionStatement = this.conndbcencom.prepareStatement(consumptionTemplate.getCompleteForm());
				this.consumptionStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}

		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}


		//  ********************  ARGUMENTS BLOCK  ********************
		
		Vector vQualityArgument = (Vector)this.vArguments.get(1);
		// The quality block is checked on its own; the consumption block does not supply its
		// values.
		if (vQualityArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		boolean bQualityArrayExpected = false;

		try
		{

			// RESULTADO is SUM(qty*result*factor) divided by SUM(qty*factor), counting only rows
			// with a result and a nonzero qty. With qty 10, result 2, factor 1 and qty 30, result
			// 4, factor 1 this gives 140/40 = 3.5. FACTOR_HUMEDAD is the qty-weighted factor over
			// rows whose factor is not 1, and a zero sum becomes 1. With qty 10, factor 0.9 and
			// qty 30, factor 1 this gives 9/10 = 0.9; if every factor is 1 the result is 1/1 = 1.
			PatternTemplateSQL qualityTemplate = new PatternTemplateSQL(
			"SELECT"+
			"    TO_NUMBER ( NULL ) AS N_CALIDAD_RESULTADOS ,"+
			"    CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,"+
			"    ( SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) / SUM ( DECODE(CENCMB_CONSUMOS_AUT.CANTIDAD,0,NULL,CENCMB_CONSUMOS_AUT.CANTIDAD) * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO , NULL , NULL , 1 ) ) ) ) AS RESULTADO ,"+
			"    DECODE ( SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CONSUMOS_AUT.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CONSUMOS_AUT.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,"+
			"    SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO , NULL , NULL , 1 ) ) ) AS CANTIDAD ,"+
			"    TO_NUMBER ( NULL ) AS N_CONSUMOS ,"+
			"    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,"+
			"    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'YYYY' ) AS DATE_CONSUMO ,"+
			"    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,"+
			"    CENCMB_CONSUMOS_AUT.COD_GRUPO "+
			"  FROM"+
			"    CENCMB_CALIDAD_CONSUMOS_AUT , CENCMB_CONSUMOS_AUT , CENCMB_MUESTRAS_CONSUMOS_AUT "+
			"  WHERE"+
			"    CENCMB_CONSUMOS_AUT.COD_GRUPO IN ( ? ) AND"+
			"    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND"+
			"    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS <= ? AND"+
			"    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND"+
			"    CENCMB_CONSUMOS_AUT.FEC_REGUL IS NULL AND"+
			"    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM' AND"+
			"    CENCMB_CONSUMOS_AUT.N_CONSUMOS =CENCMB_MUESTRAS_CONSUMOS_AUT.N_CONSUMOS AND"+
			"    CENCMB_CALIDAD_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS "+
			"  GROUP BY"+
			"    CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,"+
			"    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'YYYY' ) ,"+
			"    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE ,"+
			"    CENCMB_CONSUMOS_AUT.COD_GRUPO");
			bQualityArrayExpected = true;
			if (((String[])vQualityArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");			qualityTemplate.setArgumentArray(0, (String[])vQualityArgument.get(0), 1);

			bQualityArrayExpected = false;
			qualityTemplate.setArgument(1, (String)vQualityArgument.get(1), 0);

			bQualityArrayExpected = false;
			// Same inlined, escaped end bound as the consumption query.
			qualityTemplate.setArgument(2, "TO_DATE('" + escapeLiteral((String)vQualityArgument.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.?')", 1);

			bQualityArrayExpected = true;
			if (((String[])vQualityArgument.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");			qualityTemplate.setArgumentArray(3, (String[])vQualityArgument.get(3), 1);


			try
			{
				// If this fails, the consumption statement prepared above stays open until the
				// next closeStatements.
				this.qualityStatement = this.conndbcencom.prepareStatement(qualityTemplate.getCompleteForm());
				this.qualityStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}

		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bQualityArrayExpected ? 11L : 12L,
				(bQualityArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}

	}




	/**
	 * Doubles each single quote, so O'X becomes O''X; null passes through as null.
	 */
	private static String escapeLiteral(String strValue)
	{
		return (strValue == null) ? null : strValue.replaceAll("'", "''");
	}




	/**
	 * Returns false with the pool's message when a pooled connection cannot be obtained. An
	 * injected connection is never replaced, and a connection already held is reused.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
        if (!this.bSetConnection)
    		try
    		{
    			if (this.conndbcencom == null) this.conndbcencom = this.refPool.getConnection("dbcencom","CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_ANU");
    		}
    		catch (Exception excp)
    		{
    			strError += "Msg=" + excp.getMessage() + "\r\n";
    			bOk = false;
    		}

		return bOk;
	}




	/**
	 * Only a pooled connection is returned and cleared. An injected one is neither closed nor
	 * cleared here, because the caller owns it.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
        if (!this.bSetConnection){
    		try
    		{
    			if (this.conndbcencom != null) this.refPool.freeConnection("dbcencom","CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_ANU",this.conndbcencom);
    		}
    		catch (Exception excp)
    		{
    			strError += "Msg=" + excp.getMessage() + "\r\n";
    			bOk = false;
    		}
    		this.conndbcencom = null;
        }

		return bOk;
	}




	/**
	 * Runs the consumption query first, then the quality query. vResultSet is replaced only after
	 * both succeed, so a failure keeps the previous results. SQL errors become code -1 and any
	 * other exception becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{

			Vector vResultSetAux = new Vector(2), vResultSetQuery = null;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_ANU_AUT_QUERY");
            vResultSetQuery.add(1,this.consumptionStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);



			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_ANU_AUTQ");
            vResultSetQuery.add(1,this.qualityStatement.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

    }




}
