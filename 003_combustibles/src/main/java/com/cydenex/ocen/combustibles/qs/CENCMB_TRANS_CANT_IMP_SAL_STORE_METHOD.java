/*
 * Runs one read-only query. For each CENCMB_UNIDAD_SUMIN row linked to an 'EA' row of
 * CENCMB_MARCOS_ENTREGA whose N_MARCO_ANT points at another row of that table, it returns the fuel
 * codes, the month of each 'FIR' ratio, the purchase quantity, and the estimated cost minus summed
 * pre-invoice amounts. Arguments arrive through init or the argument-taking execute. Execute
 * prepares the statement on a pooled or injected connection and runs it, and getResultSet or
 * getResults then return the open result set. closeStatements closes the statement and returns a
 * pooled connection, after which the results can no longer be read.
 */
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

public class CENCMB_TRANS_CANT_IMP_SAL_STORE_METHOD implements IExecutorMethod 
{
	/**
	 * Holds the error text built by openConnections, closeConnections and closeStatements, each of
	 * which resets it to empty before appending.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;		//array de argumentos. Cada elemento es un array de Strings
	/**
	 * Set only by executeQuerys after the query has run, with its single pair at index 0.
	 */
	private Vector vResultSet = null; 		//array de pares (nombre de consulta, ResultSet)
	/**
	 * Becomes true once setConnection receives a non-null connection. From then on the pool is
	 * never used and nothing sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init and used only as the replacement text in prepare.
	 */
	private String strLanguageUser = null;

    //Declare statements
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;	


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // A null strLanguage makes toUpperCase throw NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    //Para utilizar la clase en el contexto de otra transaccion
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Returns any connection already taken from the pool before adopting the caller's
            // connection, which this class then never frees.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    //Para paginacion
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Holds one zero entry, matching the single query.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Needs a successful execute first, because vResultSet is null until then. Any other name
        // throws code 13.
        if (strQueryName.equals("CENCMB_TRANS_CANT_IMP_SAL_STORE_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException
    {
        // Defaults to forward-only browsing. nBrowseMode becomes the result set type passed to
        // prepareStatement.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Uses the arguments stored by init and builds the statement afresh.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;                           //relanza la excepcion
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and, in pooled mode, hands the connection back so that
            // prepare fetches one again. A failure here surfaces as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;                           //relanza la excepcion
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public Vector getResults()
    {
        return this.vResultSet;
    }


    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not retry it.
        ps0 = null;
        // Turns a failed statement close, or a failed return of the connection, into a single
        // SQLException carrying the collected messages.
        if ((bError) || (!closeConnections())) throw new SQLException(strError);
    }


    //-------------- PRIVATE -------------------

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Expects exactly one argument block, one per query, and throws code 6 otherwise.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // Fails before any SQL is built when no connection is available. In the query below, both
        // placeholders get the same date: a date in May selects ratios from the first day of that
        // year through the last day of May.
        if (!openConnections()) throw new SQLException(strError);
        //Prepare statements

        String sQueryToken0 = "SELECT "
           + "   NULL AS COD_CENTRAL , "
		   + "   MARCOS_ORI.COD_ALMACEN_ENTREGAS, "
		   + "   US_EA.COD_TIPO_COMBUSTIBLE , "
		   + "   US_EA.COD_SUBTIPO_COMBUSTIBLE , "
		   + "   TO_CHAR ( RATIOS.FEC_RATIO , 'YYYY-MM' ) AS FECHA , "
		   + "   COMPRAS.COMPRAS_PERIODO CANT_SALIDAS, "
		   + "   (COMPRAS.COSTE_ESTIMADO_PER - DECODE( "
		   + "   (SELECT SUM(IMP_PREFACT2) FROM CENCMB_PREFACTURAS "
		   + "   WHERE N_UNIDAD_SUMIN = US_EA .N_UNIDAD_SUMIN "
		   + "   AND FEC_REGUL IS NULL "
		   + "   AND COD_ESTADO = 'CON' AND COD_TIPO_PREF IN ('SER','LIB') "
		   + "   AND FEC_DESDE = RATIOS.FEC_RATIO), NULL, 0, "
		   + "(SELECT SUM(IMP_PREFACT2) FROM CENCMB_PREFACTURAS "
		   + "   WHERE N_UNIDAD_SUMIN = US_EA .N_UNIDAD_SUMIN "
		   + "   AND FEC_REGUL IS NULL "
		   + "   AND COD_ESTADO = 'CON' AND COD_TIPO_PREF IN ('SER','LIB') "
		   + "   AND FEC_DESDE = RATIOS.FEC_RATIO)) "
		   + "   ) IMP_SALIDAS "
		   + "  FROM "
		   + "   CENCMB_RATIOS_CONSUMO RATIOS, "
		   + "   CENCMB_VALOR_COMPRA_US COMPRAS, "
		   + "   CENCMB_MARCOS_ENTREGA MARCOS_EA, "
		   + "   CENCMB_MARCOS_ENTREGA MARCOS_ORI, "
		   + "   CENCMB_UNIDAD_SUMIN US_EA "
		   + "  WHERE "
		   + "   RATIOS.COD_TIPO_RATIO='FIR' "
		   + "   AND RATIOS.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' )) "
		   + "   AND RATIOS.N_RATIOS_CONSUMO = COMPRAS.N_RATIOS_CONSUMO "
		   + "   AND COMPRAS.N_MARCOS_ENTREGA = MARCOS_EA.N_MARCOS_ENTREGA "
		   + "   AND MARCOS_EA.COD_TIPO_MARCO = 'EA' "
		   + "   AND TIPO_SALIDA = 'ET' "
		   + "   AND MARCOS_EA.N_MARCO_ANT IS NOT NULL "
		   + "   AND MARCOS_EA.N_MARCO_ANT = MARCOS_ORI.N_MARCOS_ENTREGA "
		   + "   AND MARCOS_EA.N_UNIDAD_SUMIN = US_EA.N_UNIDAD_SUMIN";


        // In the query above, DECODE turns a NULL sum (no matching pre-invoices) into 0 so that
        // IMP_SALIDAS is not NULL. A cost of 100 with no matches gives 100, and with matches
        // summing 30 it gives 70.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, a value of 0 means no row limit.
        ps0.setMaxRows(0);
    }

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // Returning early on an empty pattern matters, because indexOf would otherwise keep
        // matching at startIdx and the loop would never advance.
        if (aOldPattern.equals(""))
            return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Copies the text between matches and appends the replacement after each one. For example,
        // "aXbX" with "X" replaced by "YY" gives "aYYbYY".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)    {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        // With an injected connection this does nothing and returns true. Otherwise a pooled
        // connection is fetched only when none is held, so repeated calls reuse it.
        if  (!bSetConnection) {
		    try
		    {
		        if  (conndbcencom == null)
		        	conndbcencom = refPool.getConnection("dbcencom","CENCMB_TRANS_CANT_IMP_SAL_STORE_METHOD");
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
        strError = new String();
		// Only pooled connections go back to the pool, and the field is nulled even if the return
		// fails.
		if  (!bSetConnection) {
		    try
		    {
		        if  (conndbcencom != null)
		        	refPool.freeConnection("dbcencom","CENCMB_TRANS_CANT_IMP_SAL_STORE_METHOD", conndbcencom);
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
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            //Executamos la consulta 1
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold one 'YYYY-MM-DD' string, which is bound as both the start and
            // the end of the range.
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps0.setString(1, (String) vQueryArgument.get(0));
            ps0.setString(2, (String) vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TRANS_CANT_IMP_SAL_STORE_QUERY");
            // The result set stays tied to ps0 and open until closeStatements runs.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after the query succeeds, so a failure leaves the previous results in
            // place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;                           //relanza la excepcion
        }
        catch (Exception ex)
        {
            // Anything else, such as a non-String argument raising ClassCastException, becomes
            // code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
