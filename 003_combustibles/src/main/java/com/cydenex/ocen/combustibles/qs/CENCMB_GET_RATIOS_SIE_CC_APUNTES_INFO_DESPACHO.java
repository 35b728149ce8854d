/*
 * Runs two parameterized SQL queries in one call and hands back their open result sets by query
 * name. The arguments arrive as a Vector of two blocks of seven strings, one block per query,
 * either through init followed by execute or directly through execute(method, arguments). prepare
 * checks the block count, obtains a connection and prepares both statements; executeQuerys then
 * binds each block, runs both queries and stores the results, which getResultSet reads. The
 * connection comes from the shared pool unless setConnection supplied one, and closeStatements
 * closes both statements and returns a pooled connection, which also ends the result sets.
 */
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

public class CENCMB_GET_RATIOS_SIE_CC_APUNTES_INFO_DESPACHO
    implements IExecutorMethod
{
	
	/**
	 * The pool reference is fetched once here; the connection itself stays null until
	 * setConnection or the first prepare.
	 */
	public CENCMB_GET_RATIOS_SIE_CC_APUNTES_INFO_DESPACHO()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        ps1 = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    public void init(String method, Vector arguments, long userId, String userName, long profileId, String language, String country)
    {
        strMethodName = method;
        vArguments = arguments;
    }

    /**
     * closeConnections runs while bSetConnection is still false, so a connection taken earlier
     * from the pool is returned before being replaced. After this the caller owns the connection
     * and the pool is never used again. A null argument changes nothing.
     */
    public void setConnection(Connection connection)
    {
        if(connection != null)
        {
            closeConnections();
            conndbcencom = connection;
            bSetConnection = true;
        }
    }

    /**
     * Returns two zero entries, one for each query.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector maxRecords = new Vector(2);
        maxRecords.add(0, new Integer(0));
        maxRecords.add(1, new Integer(0));
        return maxRecords;
    }

    /**
     * Index 0 holds the first query's [name, ResultSet] pair and index 1 the second's. Before a
     * successful execute vResultSet is null, so this throws NullPointerException; any other name
     * raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String queryName)
        throws NameNotFoundException
    {
        if(queryName.equals("CENCMB_GET_RATIOS_SIE_CC_APUNTES"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if(queryName.equals("CENCMB_QRY_GET_INFO_DESPACHO"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else
            throw new NameNotFoundException(13L, queryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }

    /**
     * Uses the method and arguments stored by init. A GcqsQuerySystemException passes through with
     * its own code; a SQLException from preparing becomes code -1.
     */
    public boolean execute(int browseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            prepare(browseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException queryException)
        {
            throw queryException;
        }
        catch(SQLException sqlException)
        {
            throw new GcqsQuerySystemException(-1L, sqlException.toString());
        }
    }

    public boolean execute(String method, Vector arguments)
        throws GcqsQuerySystemException
    {
        return execute(method, arguments, 1003);
    }

    public boolean execute(String method, Vector arguments, int browseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statements first, and with them any result sets from an earlier
            // run, before new arguments are stored.
            closeStatements();
            strMethodName = method;
            vArguments = arguments;
            prepare(browseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException queryException)
        {
            throw queryException;
        }
        catch(SQLException sqlException)
        {
            throw new GcqsQuerySystemException(-1L, sqlException.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try, so a failure on the first still attempts the
     * second. Both references are nulled even when close fails, and every error message is
     * appended to strError.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean error = false;
        try
        {
            if(ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlException)
        {
            strError += "Msg=" + sqlException.getMessage() + ", Error code=" + sqlException.getErrorCode() + ", State=" + sqlException.getSQLState() + "\r\n";
            error = true;
        }
        ps0 = null;
        try
        {
            if(ps1 != null)
                ps1.close();
        }
        catch(SQLException sqlException)
        {
            strError += "Msg=" + sqlException.getMessage() + ", Error code=" + sqlException.getErrorCode() + ", State=" + sqlException.getSQLState() + "\r\n";
            error = true;
        }
        ps1 = null;
        // The || short-circuits: closeConnections runs only when both statements closed without
        // error, and the thrown message is whichever error text was gathered last.
        if(error || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int browseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly two argument blocks are required, one per statement; anything else fails with
        // code 6 before any connection is opened.
        if(vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // The result set type is browseMode, and 1007 is JDBC's CONCUR_READ_ONLY. Each "X = ? OR 0
        // = ?" pair turns a filter off when its switch is bound to 0. The company subquery keeps
        // only its first row through ROWNUM = 1. Entries with no COD_GRUPO match every UUPP row,
        // and a null UUPP subtype matches any subtype. DISTINCT removes the duplicates these joins
        // create. TIPO_PEAJE is preferred over COD_TIPO_OPERACION, and 'EI' is shown as 'EC'.
        ps0 = conndbcencom.prepareStatement("SELECT DISTINCT N_RATIOS_SIE_CC_APUNTES,    N_USUARIO,    OPTIMIST_LOCK,    FEC_HOR_ACT,    N_RATIOS_CONSUMO,   DECODE(NVL(APUNTES.TIPO_PEAJE, APUNTES.COD_TIPO_OPERACION),'EI','EC', NVL(TIPO_PEAJE, APUNTES.COD_TIPO_OPERACION)) AS COD_TIPO_OPERACION,    DOC_SOPORTE,    REFERENCIA,    IMPORTE,    APUNTES.COD_GRUPO,    APUNTES.COD_TIPO_COMBUSTIBLE,    APUNTES.COD_SUBTIPO_COMBUSTIBLE,    N_COMBUSTIBLE,    SECUENCIA_HECHO,    FECHA_TRANSITOS ,   N_SUMIN   FROM CENCMB_RATIOS_SIE_CC_APUNTES APUNTES,   \t (SELECT COD_CENTRAL, COD_GRUPO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, COD_TIPO_OPERACION FROM CENCMB_SIE_CC_UUPP WHERE ENVIO_SIE = 1 AND COD_EMPRESA_SIE = (SELECT UUPP.COD_EMPRESA_SIE FROM CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_SIE_CC_UUPP UUPP   WHERE RATIOS.COD_CENTRAL = UUPP.COD_CENTRAL AND (RATIOS.N_RATIOS_CONSUMO = ? OR 0 = ? ) AND ROWNUM = 1)) UUPP   WHERE (N_RATIOS_CONSUMO = ? OR 0 = ? ) AND   \t (APUNTES.COD_TIPO_OPERACION = UUPP.COD_TIPO_OPERACION) AND   \t ((FECHA_TRANSITOS BETWEEN ? AND ? ) OR 0 = ? ) AND   \t ((APUNTES.COD_GRUPO = UUPP.COD_GRUPO AND APUNTES.COD_TIPO_COMBUSTIBLE = UUPP.COD_TIPO_COMBUSTIBLE AND (UUPP.COD_SUBTIPO_COMBUSTIBLE IS NULL OR (APUNTES.COD_SUBTIPO_COMBUSTIBLE = UUPP.COD_SUBTIPO_COMBUSTIBLE)))   \t OR (APUNTES.COD_GRUPO IS NULL))   AND SEC_HECHO_RETORNO IS NULL   AND ((? = ? AND APUNTES.TIPO_INFORMACION = ? ) OR    (? <> ? AND NVL(APUNTES.TIPO_INFORMACION, ? ) <> ? ))   ORDER BY DOC_SOPORTE", browseMode, 1007);
        // A maximum of 0 means no row limit under JDBC.
        ps0.setMaxRows(0);
        // The period matches on year and month only, so any day of the wanted month selects that
        // month's rows. The (+) outer join keeps rows that have no subtype. A nonzero fourth
        // parameter requires COD_CENTRAL to be set and a nonzero fifth requires it to be null, so
        // both nonzero returns no rows.
        ps1 = conndbcencom.prepareStatement("SELECT   INFO_DES.N_INFO_DESPACHO,   INFO_DES.OPTIMIST_LOCK,   INFO_DES.N_RATIOS_CONSUMO,   INFO_DES.COD_TIPO_COMBUSTIBLE,   TIPO_COMBUS.DESCRIPCION DES_TIPO,   INFO_DES.COD_SUBTIPO_COMBUSTIBLE,   SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   INFO_DES.PERIODO,   INFO_DES.COD_CENTRAL,   (SELECT ELEM.NOM_FUNCIONAL   \tFROM CENBDE_ELEMENTOS ELEM   \tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = INFO_DES.COD_CENTRAL) DES_CENTRAL,   INFO_DES.COD_GRUPO,   (SELECT ELEM.NOM_FUNCIONAL   \tFROM CENBDE_ELEMENTOS ELEM   \tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = INFO_DES.COD_GRUPO) DES_GRUPO,   INFO_DES.FLAG_ACTIVO,   INFO_DES.VAL_EXISTENCIAS,   INFO_DES.FLAG_VAL_EXISTENCIAS,   INFO_DES.VAL_COMPRAS,   INFO_DES.FLAG_VAL_COMPRAS,   INFO_DES.VAL_CONSUMOS,   INFO_DES.FLAG_VAL_CONSUMOS,   INFO_DES.VAL_REGUL_EXISTENCIAS,   INFO_DES.FLAG_VAL_REGUL_EXISTENCIAS,   INFO_DES.CANT_EXISTENCIAS,   INFO_DES.CANT_COMPRAS,   INFO_DES.TERM_EXISTENCIAS,   INFO_DES.FLAG_TERM_EXISTENCIAS,   INFO_DES.CANT_EXPEDICIONES,   INFO_DES.CANT_TRASVASES,   INFO_DES.CANT_REGUL_EXISTENCIAS,   INFO_DES.CANT_REGUL_COMPRAS,   INFO_DES.CANT_REGUL_CONSUMOS,   INFO_DES.CANT_CONSUMOS,   INFO_DES.TERM_COMPRAS,   INFO_DES.FLAG_TERM_COMPRAS,   INFO_DES.TERM_CONSUMOS,   INFO_DES.FLAG_TERM_CONSUMOS,   INFO_DES.TERM_CONSUMOS_PILA,   INFO_DES.FLAG_TERM_CONSUMOS_PILA,   INFO_DES.TERM_EXPEDICIONES,   INFO_DES.FLAG_TERM_EXPEDICIONES,   INFO_DES.TERM_TRASVASES,   INFO_DES.FLAG_TERM_TRASVASES,   INFO_DES.TERM_REGUL_EXISTENCIAS,   INFO_DES.FLAG_TERM_REGUL_EXISTENCIAS,   INFO_DES.TERM_REGUL_COMPRAS,   INFO_DES.FLAG_TERM_REGUL_COMPRAS,   INFO_DES.TERM_REGUL_CONSUMOS_PILA,   INFO_DES.FLAG_TERM_REGUL_CONSUMOS_PILA,   UNIDADES.DESCRIPCION DES_UNIDAD,   INFO_DES.UNIDAD_FISICA,   INFO_DES.FLAG_CANT_EXISTENCIAS,   INFO_DES.FLAG_CANT_COMPRAS,   INFO_DES.FLAG_CANT_CONSUMOS,   INFO_DES.FLAG_CANT_REGUL_EXISTENCIAS,   INFO_DES.FLAG_CANT_REGUL_COMPRAS,   INFO_DES.FLAG_CANT_REGUL_CONSUMOS,   INFO_DES.VAL_PEAJE_FIJO,   INFO_DES.VAL_PEAJE_VAR,   INFO_DES.FLAG_VAL_PEAJE_FIJO,   INFO_DES.FLAG_VAL_PEAJE_VAR   FROM   CENCMB_INFO_DESPACHO INFO_DES,   CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   CENBDT_V_UNIDADES_ABRV UNIDADES   WHERE   TO_CHAR(PERIODO,'YYYY-MM') = TO_CHAR( ? , 'YYYY-MM')   AND (0 = ? OR INFO_DES.COD_CENTRAL = ? )   AND (0 = ? OR INFO_DES.COD_CENTRAL IS NOT NULL)   AND (0 = ? OR INFO_DES.COD_CENTRAL IS NULL)   AND INFO_DES.COD_TIPO_COMBUSTIBLE = TIPO_COMBUS.N_TIPO_COMBUSTIBLE   AND INFO_DES.COD_SUBTIPO_COMBUSTIBLE = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+)   AND INFO_DES.UNIDAD_FISICA = UNIDADES.CODIGO   AND INFO_DES.FLAG_ACTIVO = 1   AND ((? = ? AND INFO_DES.TIPO_INFORMACION = ? ) OR    (? <> ? AND NVL(INFO_DES.TIPO_INFORMACION, ? ) <> ? ))   ORDER BY   DES_CENTRAL,   DES_GRUPO,   DES_TIPO,   DES_SUBTIPO", browseMode, 1007);
        ps1.setMaxRows(0);
    }

    /**
     * Takes a pool connection only when the caller has not supplied one, and reuses one already
     * held. strError is reset here, which drops earlier messages.
     */
    private boolean openConnections()
    {
        boolean ok = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_RATIOS_SIE_CC_APUNTES_INFO_DESPACHO");
            }
            catch(Exception exception)
            {
                strError += "Msg=" + exception.getMessage() + "\r\n";
                ok = false;
            }
        return ok;
    }

    /**
     * A caller-supplied connection is left open. A pooled one is released and the field is cleared
     * even when releasing fails, so the next prepare fetches a fresh connection.
     */
    private boolean closeConnections()
    {
        boolean ok = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_RATIOS_SIE_CC_APUNTES_INFO_DESPACHO", conndbcencom);
            }
            catch(Exception exception)
            {
                strError += "Msg=" + exception.getMessage() + "\r\n";
                ok = false;
            }
            conndbcencom = null;
        }
        return ok;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector results = new Vector(2);
            Vector queryArguments = (Vector)vArguments.get(0);
            // Each block must hold exactly seven entries; otherwise code 1.
            if(queryArguments.size() != 7)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Numeric arguments are parsed as Double and truncated, so "3.7" binds 3. Non-numeric
            // text raises NumberFormatException, which becomes code -2 below.
            ps0.setLong(1,   new Double((String) queryArguments.get(0)).longValue());
	        ps0.setLong(2,   new Double((String) queryArguments.get(1)).longValue());
	        // Parameters 1 and 2 feed the company subquery and parameters 3 and 4 repeat the same
	        // id and switch for the outer filter on N_RATIOS_CONSUMO.
	        ps0.setLong(3,   new Double((String) queryArguments.get(0)).longValue());
	        ps0.setLong(4,   new Double((String) queryArguments.get(1)).longValue());
	        ps0.setDate(5,   new Date(DateConverse.stringToDate((String)queryArguments.get(2)).getTime()));
	        ps0.setDate(6,   new Date(DateConverse.stringToDate((String)queryArguments.get(3)).getTime()));
	        // When entry 4 is 0 the date window in parameters 5 and 6 is ignored.
	        ps0.setLong(7,   new Double((String) queryArguments.get(4)).longValue());
	        // Parameters 8 to 14 fill the information-type test. With entries 5 and 6 both "X",
	        // only rows typed "X" pass. With "X" and "Y", rows typed anything but "Y" pass, and
	        // rows with a null type are read as "X" and kept.
	        ps0.setString(8, (String)queryArguments.get(5));
	        ps0.setString(9, (String)queryArguments.get(6));
	        ps0.setString(10, (String)queryArguments.get(6));
	        ps0.setString(11, (String)queryArguments.get(5));
	        ps0.setString(12, (String)queryArguments.get(6));
	        ps0.setString(13, (String)queryArguments.get(5));
	        ps0.setString(14, (String)queryArguments.get(6));
            Vector queryResult = new Vector(2);
            queryResult.add(0, "CENCMB_GET_RATIOS_SIE_CC_APUNTES");
            queryResult.add(1, ps0.executeQuery());
            results.add(0, queryResult);
            
            Vector queryArguments1 = (Vector)vArguments.get(1);
            if(queryArguments1.size() != 7)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            
            ps1.setDate(1, new Date(DateConverse.stringToDate((String)queryArguments1.get(0)).getTime()));
                // Entry 1 is the switch for central filtering: 0 returns every central, and any
                // other value requires COD_CENTRAL to equal entry 2.
                ps1.setLong(2,   new Double((String) queryArguments1.get(1)).longValue());
                ps1.setLong(3,   new Double((String) queryArguments1.get(2)).longValue());
                ps1.setLong(4,   new Double((String) queryArguments1.get(3)).longValue());
                ps1.setLong(5,   new Double((String) queryArguments1.get(4)).longValue());
                // Same information-type pattern as the first query, with entries 5 and 6.
                ps1.setString(6, (String)queryArguments1.get(5));
                ps1.setString(7, (String)queryArguments1.get(6));
                ps1.setString(8, (String)queryArguments1.get(6));
                ps1.setString(9, (String)queryArguments1.get(5));
                ps1.setString(10, (String)queryArguments1.get(6));
                ps1.setString(11, (String)queryArguments1.get(5));
                ps1.setString(12, (String)queryArguments1.get(6));
            Vector queryResult1 = new Vector(2);
            queryResult1.add(0, "CENCMB_QRY_GET_INFO_DESPACHO");
            queryResult1.add(1, ps1.executeQuery());
            results.add(1, queryResult1);
            // Assigned only after both queries have run, so a failure on the second keeps the
            // previous results visible to getResultSet.
            vResultSet = results;
            return true;
        }
        catch(SQLException sqlException)
        {
            throw new GcqsQuerySystemException(-1L, sqlException.toString());
        }
        catch(GcqsQuerySystemException queryException)
        {
            throw queryException;
        }
        catch(Exception exception)
        {
            throw new GcqsQuerySystemException(-2L, exception.toString());
        }
    }

    /**
     * Holds error text built by the close and open helpers; it is reset on every call to them.
     */
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    /**
     * Two [query name, ResultSet] pairs, or null until the first successful run.
     */
    private Vector vResultSet;
    /**
     * True once setConnection has handed in a connection, which stops openConnections and
     * closeConnections from touching the pool.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private PreparedStatement ps1;
    private Pool refPool;
    private Connection conndbcencom;
}
