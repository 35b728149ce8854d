/*
 * Runs one read-only query that lists, for a given date, the consumption ratio details of type
 * 'FIR' whose total is not zero, each with PCS and PCI values rounded to two decimals. It returns
 * the open ResultSet under the name CENCMB_PCS_PCI_RATIOS_CONSUMES_TSC. The caller passes the
 * method name and arguments through init or an execute overload. prepare then checks the argument
 * blocks, gets a connection and prepares the statement, and executeQuerys binds the single date
 * argument and stores the result in vResultSet. Connections come from the shared pool under the
 * key dbcencom unless setConnection supplied one, in which case the pool is never touched.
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

public class CENCMB_QUALITY_CONSUMES_RATIOS implements IExecutorMethod
{
    /**
     * Holds messages from the last open, close or statement-close step; each of those steps resets
     * it, so only that step's errors remain.
     */
    private String strError = null;  			// Detalle de error en la Ejecución
    private String strMethodName = null;  		// Nombre del método
    private Vector vArguments = null; 			// Array de componentes para cada query a ejecutar
    /**
     * Set by executeQuerys to a one-entry Vector whose entry is a two-element Vector: the query
     * name, then the ResultSet; null until the first successful run.
     */
    private Vector vResultSet = null; 			// Array de resultados solicitados
    /**
     * True once setConnection got a non-null connection; from then on openConnections and
     * closeConnections leave the pool and conndbcencom alone, so the caller owns that connection.
     */
    private boolean bSetConnection = false;		// Aviso de conexiones
    private String strLanguageUser = null;
    // Controles para querys
    private PreparedStatement preparedStatement = null;
    private Pool refPool = null;
    // Conexion Preparar querys

    private Connection conndbcencom = null;

    public CENCMB_QUALITY_CONSUMES_RATIOS()
    {
        // Se obtiene la referencia al pool de conexiones
        refPool = Pool.getInstance();
    }

    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName = strMethod;
        // toUpperCase throws a NullPointerException on a null language; the upper-cased value is
        // what replaceLanguage puts into the SQL in prepare.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(	Connection conn	)
    {
        if (conn!=null)
        {
            // Returns any pooled connection before adopting the caller's one; this must run while
            // bSetConnection is still false, otherwise closeConnections would skip the release.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords(	)
    {
        Vector vMaxNumberOfRecords = new Vector (1);
        // A single 0, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this name is known; the ResultSet is element 1 of the first entry built by
        // executeQuerys, so it is available only after a successful execute, and any other name
        // gives error 13.
        if (strQueryName.equals("CENCMB_PCS_PCI_RATIOS_CONSUMES_TSC"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute(	) throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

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
            // SQL failures from prepare are wrapped with code -1, keeping the driver text from
            // toString.
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) 	throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) 	throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement, and JDBC closes its ResultSet with it, then returns a
            // pooled connection, so an earlier run's results can no longer be read; prepare
            // fetches a connection again.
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
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public Vector getResults(	)
    {
        return vResultSet;
    }

    public void closeStatements(	) throws SQLException
    {
        SQLException sqlex;

        strError = new String();
        boolean bError = false;
        try
        {
            if (preparedStatement != null) preparedStatement.close();
        }
        catch (SQLException ex)
        {
            sqlex = ex;
            strError += "Msg=" + sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close it again.
        preparedStatement = null;
        if ( bError || !closeConnections() )
        {
            throw new SQLException(strError);
        }
    }

    private void prepare (	int nBrowseMode	)
            throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is accepted because the class runs a single query; any other
        // count is error 6.
        if (vArguments.size() != 1)
        {
            throw new GcqsQuerySystemException(	6L,
                    "Arguments blocks and number queries do not match"	);
        }

        // A failed pool fetch becomes an SQLException carrying the pool message, which execute
        // turns into code -1.
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        // Two nested DECODEs pick each value. A subtype equal to the COD_GASOLEO parameter takes
        // the PCS_GASOLEO or PCI_GASOLEO parameter, and one equal to COD_FUELOLEO takes the
        // FUELOLEO parameter. Any other subtype takes VALOR from CENCMB_CALIDAD_RATIOS for the
        // parameter that CENCMB_DATOS_NIVEL_AGR names for that fuel type and subtype, or for the
        // type alone when the AGR subtype is null. The single placeholder is the date, parsed as
        // YYYY/MM/DD.
        String sQuery =
                "SELECT " +
                        "   COD_CENTRAL, " +
                        "   COD_GRUPO, " +
                        "   DET.COD_TIPO_COMBUSTIBLE, " +
                        "   DET.COD_SUBTIPO_COMBUSTIBLE, " +
                        "   DET.N_COMBUSTIBLE, " +
                        "   CANTIDAD_TOTAL_CONSUMO CANTIDAD, " +
                        "   ROUND(( " +
                        "   DECODE(DET.COD_SUBTIPO_COMBUSTIBLE, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_GASOLEO'), (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCS_GASOLEO'), " +
                        "   DECODE(DET.COD_SUBTIPO_COMBUSTIBLE, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_FUELOLEO'), (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCS_FUELOLEO'), " +
                        "   (SELECT VALOR FROM CENCMB_CALIDAD_RATIOS CAL, CENCMB_DATOS_NIVEL_AGR AGR " +
                        "    WHERE CAL.N_DET_RATIOS_CONSUMO = DET.N_DET_RATIOS_CONSUMO " +
                        "   AND CAL.COD_PARAMETRO = AGR.COD_PARAMETRO_PCS_SB " +
                        "   AND DET.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE " +
                        "   AND (DET.COD_SUBTIPO_COMBUSTIBLE = AGR.COD_SUBTIPO_COMBUSTIBLE OR AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL)) " +
                        "   ) " +
                        "   ) " +
                        "   ),2) PCS, " +
                        "   ROUND(( " +
                        "   DECODE(DET.COD_SUBTIPO_COMBUSTIBLE, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_GASOLEO'), (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCI_GASOLEO'), " +
                        "   DECODE(DET.COD_SUBTIPO_COMBUSTIBLE, (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_FUELOLEO'), (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PCI_FUELOLEO'), " +
                        "   (SELECT VALOR FROM CENCMB_CALIDAD_RATIOS CAL, CENCMB_DATOS_NIVEL_AGR AGR " +
                        "    WHERE CAL.N_DET_RATIOS_CONSUMO = DET.N_DET_RATIOS_CONSUMO " +
                        "   AND CAL.COD_PARAMETRO = AGR.COD_PARAMETRO_PCI_SB " +
                        "   AND DET.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE " +
                        "   AND (DET.COD_SUBTIPO_COMBUSTIBLE = AGR.COD_SUBTIPO_COMBUSTIBLE OR AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL)) " +
                        "   ) " +
                        "   ) " +
                        "   ),2) PCI " +
                        "  FROM " +
                        "   CENCMB_RATIOS_CONSUMO, " +
                        "   CENCMB_RATIOS_CONSUMO_GRUPO, " +
                        "   CENCMB_DET_RATIOS_CONSUMO DET " +
                        "  WHERE " +
                        "   CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO " +
                        "   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO = DET.N_RATIOS_CONSUMO_GRUPO " +
                        "   AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = 'FIR' " +
                        "   AND FEC_RATIO = TO_DATE(? , 'YYYY/MM/DD') " +
                        "   AND CANTIDAD_TOTAL_CONSUMO <> 0" ;

        // Replaces each LAN_i18N marker in the SQL with the user's upper-cased language before the
        // statement is prepared.
        sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
        // Scroll mode comes from the caller; concurrency is fixed to read-only.
        preparedStatement = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }

    /**
     * Replaces each non-overlapping match left to right, resuming after the match, so inserted
     * text is never rescanned: replacing "ab" with "X" in "abab-ab" gives "XX-X". An empty pattern
     * returns the input unchanged, which also avoids an endless loop, because indexOf finds an
     * empty string at every position.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if ( aOldPattern.equals("")){
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections(	)
    {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // Draws from the pool only when no caller connection is set and none is held, so
                // repeated prepares without closeStatements reuse the same pooled connection.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection	(	"dbcencom",
                            "CENCMB_QUALITY_CONSUMES_RATIOS"	);
            }
            catch (Exception excp)
            {
                // Any pool failure is caught and reported only through the false result and
                // strError.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections(	)
    {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                    refPool.freeConnection	(	"dbcencom",
                            "CENCMB_QUALITY_CONSUMES_RATIOS",
                            conndbcencom	);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeConnection failed, so the next openConnections fetches a fresh
            // one.
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        SQLException sqlex;
        Exception ex;
        Vector vResultSetAux; 
        Vector vQueryArgument;
        Vector vResultSetQuery;

        try
        {
            vResultSetAux = new Vector(1);
            vQueryArgument = (Vector)	vArguments.get(0);
            // The block must hold exactly one value, the date string; any other size is error 1.
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(	1L,
                        "Invalid number of arguments"	);
            }
            // A non-String value fails the cast with ClassCastException, which the last catch
            // reports as error -2.
            preparedStatement.setString(1,(String) vQueryArgument.get(0));
            vResultSetQuery = new Vector (2);
            vResultSetQuery.add(0,"CENCMB_PCS_PCI_RATIOS_CONSUMES_TSC");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous entry in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlEx)
        {
            sqlex = sqlEx;
            // Driver errors while binding or running the query are reported as code -1; the
            // GcqsQuerySystemException raised above passes through unchanged.
            throw new GcqsQuerySystemException(	-1L,sqlex.toString());
        }
        catch (GcqsQuerySystemException gcExcp)
        {
            throw gcExcp;
        }
        catch (Exception exception)
        {
            ex = exception;
            throw new GcqsQuerySystemException(	-2L,ex.toString());
        }
    }
}
