/*
 * Runs four read-only Oracle queries on a pooled "dbcencom" connection, or on one supplied through
 * setConnection, and hands their open result sets to a report: deliveries with a unit price, the
 * quality results of those deliveries, the parameters of a fuel's quality test, and the latest
 * consumption ratio date per central. Each execute prepares all four statements, binds each one
 * from its own block of string arguments and stores each result as a name/result-set pair.
 * getResultSet and getResults read those pairs, so they are only usable after a successful
 * execute. The statements, the result sets they own and any pooled connection stay open until
 * closeStatements is called.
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

/**
 * Holds one set of statements and results at a time; each execute replaces the prepared statements
 * and, on success, the stored results.
 */
public class CENCMB_QUARTERLY_REPORT_IMPORTS implements IExecutorMethod
{

    /**
     * Error text built while closing statements or getting or releasing the connection; it is
     * reset at the start of each of those steps and becomes the message of the SQLException they
     * lead to.
     */
    private String strError        = null;
    private String strMethodName   = null;
    /**
     * Four argument blocks, one Vector of String values per query, in the order delivery, quality,
     * primary test, max ratio date; prepare rejects any other count.
     */
    private Vector vArguments      = null;
    /**
     * Four two-element Vectors, each holding the query name at index 0 and its open ResultSet at
     * index 1.
     */
    private Vector vResultSet      = null;
    /**
     * Becomes true once a caller supplies a connection; from then on openConnections and
     * closeConnections leave the connection alone, so this instance no longer uses the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psDelivery = null;
    private PreparedStatement psQuality = null;
    private PreparedStatement psPrimaryTest = null;
    private PreparedStatement psMaxFecRatio = null;
    private Pool refPool           = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_QUARTERLY_REPORT_IMPORTS()
    {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
      // Only the method name and argument blocks are kept; the user, profile and locale values are
      // ignored.
      strMethodName = strMethod;
      vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // A null argument is ignored. A pooled connection still held is returned to the pool
            // before the caller's connection is taken over; once bSetConnection is true that call
            // does nothing, so an earlier supplied connection is dropped, not closed.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    public Vector getMaxNumberOfRecords()
    {
        // One zero per query, in the same order as the result pairs.
        Vector vMaxNumberOfRecords = new Vector(4);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));

        return vMaxNumberOfRecords;
    }


    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Each query name maps to a fixed slot in vResultSet, and the ResultSet at index 1 of that
        // pair is returned. Before a successful execute vResultSet is null, so a call then throws
        // NullPointerException; an unknown name throws NameNotFoundException with code 13.
        if (strQueryName.equals("CENCMB_QUARTERLY_REPORT_IMPORTS_DELIVERY_QUERY"))
        	{
	            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	    }
        else if (strQueryName.equals("CENCMB_QUARTERLY_REPORT_IMPORTS_QUALITY_QUERY"))
        	{
	            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	    }
        else if (strQueryName.equals("CENCMB_GET_PRIMARY_TEST_BY_FUEL_QUERY"))
    		{
            		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    		}
    		else if (strQueryName.equals("CENCMB_GET_MAX_FEC_RATIO_FOR_CENTRALS_BY_PERIOD"))
    		{
            		return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    		}
        else throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // Defaults to a forward-only cursor; the browse mode is passed to every prepareStatement
        // call.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Uses the method name and arguments stored by init; connection and prepare errors
            // come out as code -1, while argument errors keep their own codes.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqse)
        {
            throw gcqse;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing the earlier statements also closes their result sets and returns a pooled
            // connection, which prepare then borrows again; if closing fails, the SQLException is
            // wrapped with code -1 and nothing new runs.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqse)
        {
            throw gcqse;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public Vector getResults()
    {
        // Returns the name/ResultSet pairs, or null before the first successful execute.
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        // Each statement is closed in its own try, so one failure does not stop the rest; messages
        // accumulate in strError and every field is nulled either way.
        strError = new String();
        boolean bError = false;

        try{
            if (psDelivery != null) psDelivery.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" +  sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDelivery = null;
	try{
            if (psQuality != null) psQuality.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" +  sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQuality = null;
	try{
            if (psPrimaryTest != null) psPrimaryTest.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" +  sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPrimaryTest = null;
	try{
            if (psMaxFecRatio != null) psMaxFecRatio.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" +  sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psMaxFecRatio = null;

        // Because of short-circuit evaluation, closeConnections only runs when all four statements
        // closed without error; the thrown message then holds either the statement errors or,
        // since closeConnections resets strError, only the connection error.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Each of the four queries needs its own argument block; the size of each block is checked
        // later in executeQuerys.
        if (vArguments.size() != 4)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // A failure to get a pooled connection surfaces here as an SQLException carrying the
        // pool's message.
        if (!openConnections())
            throw new SQLException(strError);

	  // Selects deliveries whose supply unit and frame link to a ratio of the given type and
	  // company inside the months window, for fuels flagged INF_TRIM_IMPORTACIONES = 1 and frames
	  // of the given type, skipping regularised deliveries and the excluded reference, with the
	  // recalculation month equal to the ratio month. FECHA is the delivery note date when the
	  // contract's delivery mode equals the first parameter, else the delivery day. PRECIO divides
	  // summed pre-invoice amounts of the given type by the paid quantity, e.g. 1500 / 300 = 5; a
	  // null or zero quantity yields 0 instead of dividing.
	  psDelivery = conndbcencom.prepareStatement(
 		  "SELECT " +
           "(SELECT DESCRIPCION FROM CENBDT_V_EMPRESAS WHERE CODIGO = ENT.COD_EMPRESA) AS DES_EMPRESA, " +
           "TO_CHAR(NULL) AS TIPO, " +
           "TO_CHAR(NULL) AS NUMERO, " +
           "DECODE((SELECT MODO_CONT_ENT FROM CENCMB_CONT_ENTREGAS WHERE N_CONTRATOS_COMB = US.N_CONTRATOS_COMB), " +
     			" ? , ENT.FECHA_ALBARAN, TRUNC(ENT.FEC_HOR_ENTREGA_TS,'DD')) AS FECHA, " +
           "(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ENT.COD_ALMACEN) AS DES_ALMACEN, " +
           "(SELECT ME.COD_ID_MEDIO_ENT FROM CENCMB_MEDIO_ENTREGA ME WHERE ME.N_ENTREGAS = ENT.N_ENTREGAS AND ME.COD_VERSION = ENT.COD_VERSION) AS BARCO, " +
           "TO_CHAR(NULL) AS ORIGEN, " +
           "TO_CHAR(NULL) AS CARBON, " +
           "ROUND(ENT.CANTIDAD_ENT_PAGO,3) AS CANTIDAD, " +
           "DECODE(NVL(ENT.CANTIDAD_ENT_PAGO,0),0,0, " +
    		" ROUND((SELECT SUM(IMP_PREFACT2) FROM CENCMB_PREFACTURAS " +
    		" WHERE CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN " +
    		" AND CENCMB_PREFACTURAS.COD_TIPO_PREF = ? )/ENT.CANTIDAD_ENT_PAGO,6)) AS PRECIO, " +
           "TO_CHAR(NULL) AS PRECIO_CIF, " +
           "ENT.N_UNIDAD_SUMIN, " +
           "ENT.N_ENTREGAS, " +
           "ENT.COD_UNIDAD_ENT, " +
           "(SELECT UNID.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV UNID WHERE UNID.CODIGO (+) = ENT.COD_UNIDAD_ENT) AS DES_UNIDAD_ENT " +
  		"FROM " +
  		" CENCMB_ENTREGAS ENT, " +
  		" (SELECT " +
    		" DISTINCT " +
    		" RATIO.FEC_RATIO, " +
    		" VCUS.N_MARCOS_ENTREGA, " +
    		" US.N_UNIDAD_SUMIN, " +
    	   " US.N_CONTRATOS_COMB " +
  		" FROM " +
    		" CENCMB_RATIOS_CONSUMO RATIO, " +
    		" CENCMB_VALOR_COMPRA_US VCUS, " +
 		" CENCMB_UNIDAD_SUMIN US, " +
    		" CENCMB_MARCOS_ENTREGA ME, " +
    		" CENCMB_INF_COMBUSTIBLES INF " +
  		" WHERE " +
 		" RATIO.COD_TIPO_RATIO = ? " +
 		" AND " +
 		" RATIO.COD_EMPRESA = ? " +
    		" AND " +
    		" MONTHS_BETWEEN(RATIO.FEC_RATIO, ? ) BETWEEN ? AND ? " +
    		" AND " +
    		" US.N_COMBUSTIBLE = INF.N_COMBUSTIBLE " +
    		" AND " +
    		" US.COD_TIPO_COMBUSTIBLE = ? " +
    		" AND " +
    		" US.COD_SUBTIPO_COMBUSTIBLE = ? " +
    		" AND " +
    		" US.N_COMBUSTIBLE = ? " +
    		" AND " +
    		" INF.INF_TRIM_IMPORTACIONES = 1 " +
 		" AND " +
 		" VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
 		" AND " +
 		" US.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN " +
 		" AND " +
 		" ME.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA " +
 		" AND " +
 		" ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
 		" AND " +
 		" ME.COD_TIPO_MARCO = ? " +
         " ) US " +
  		"WHERE " +
 		" ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
 		" AND " +
 		" ENT.COD_REFERENCIA <> ? " +
         " AND " +
         " ENT.FEC_REGUL IS NULL " +
 		" AND " +
 		" ENT.N_MARCOS_ENTREGA = US.N_MARCOS_ENTREGA " +
 		" AND " +
 		" TRUNC(ENT.FECHA_RECALCULO,'MM') = TRUNC(US.FEC_RATIO, 'MM') " +
 		"/*EL ORDEN ES IMPORTANTE PARA QUE LA CLASE QUE GENERA EL INFORME FUNCIONE CORRECTAMENTE*/ " +
 		"ORDER BY FECHA ASC, N_ENTREGAS ASC",
 		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	  // A max row count of 0 means no limit in JDBC, so every matching row is returned.
	  psDelivery.setMaxRows(0);

         // Repeats the delivery selection, then joins each delivery's quality results of the same
         // version to the parameters of the test of the given test type for the delivery's fuel
         // type and subtype. The outer join on CENBDM_V_MEDIDAS keeps parameters that have no
         // measure entry, with null descriptions. Its placeholders are the delivery query's
         // without the pre-invoice type, plus the test type at the end.
         psQuality = conndbcencom.prepareStatement(
        "SELECT " +
        "DECODE((SELECT MODO_CONT_ENT FROM CENCMB_CONT_ENTREGAS WHERE N_CONTRATOS_COMB = US.N_CONTRATOS_COMB), " +
        " ? , ENT.FECHA_ALBARAN, TRUNC(ENT.FEC_HOR_ENTREGA_TS,'DD')) AS FECHA, " +
        "ENT.N_ENTREGAS, " +
        "CAL.COD_PARAMETRO, " +
        "PTCAL.ORDEN, " +
        "CAL.RESULTADO, " +
        "CAL.COD_UNIDAD, " +
        "UNIDAD.DES_MEDIDA AS DES_PARAM, " +
        "UNIDAD.ARV_UNIDAD AS DES_UNIDAD " +
        "FROM " +
        "CENCMB_ENTREGAS ENT, " +
        "(SELECT " +
        "DISTINCT " +
        "RATIO.FEC_RATIO, " +
        "VCUS.N_MARCOS_ENTREGA, " +
        "US.N_UNIDAD_SUMIN, " +
        "US.N_CONTRATOS_COMB " +
        "FROM " +
        "CENCMB_RATIOS_CONSUMO RATIO, " +
        "CENCMB_VALOR_COMPRA_US VCUS, " +
        "CENCMB_UNIDAD_SUMIN US, " +
        "CENCMB_MARCOS_ENTREGA ME, " +
        "CENCMB_INF_COMBUSTIBLES INF " +
        "WHERE " +
        "RATIO.COD_TIPO_RATIO = ? " +
   	    "AND " +
    	"RATIO.COD_EMPRESA = ? " +
        "AND " +
        "MONTHS_BETWEEN(RATIO.FEC_RATIO, ? ) BETWEEN ? AND ? " +
 	    "AND " +
        "US.N_COMBUSTIBLE = INF.N_COMBUSTIBLE " +
 	    "AND " +
        "US.COD_TIPO_COMBUSTIBLE = ? " +
   	    "AND " +
        "US.COD_SUBTIPO_COMBUSTIBLE = ? " +
   	    "AND " +
        "US.N_COMBUSTIBLE = ? " +
   	    "AND " +
    	"INF.INF_TRIM_IMPORTACIONES = 1 " +
        "AND " +
        "VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
        "AND " +
        "US.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN " +
        "AND " +
        "ME.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA " +
        "AND " +
        "ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
        "AND " +
        "ME.COD_TIPO_MARCO = ? " +
        " ) US, " +
        "CENCMB_CALIDAD_RESULTADOS CAL, " +
        "CENCMB_DATOS_NIVEL_AGR NAGR, "	+
        "CENCMB_TEST_CALIDAD_NIVEL_AGR TNAGR, "	+
        "CENCMB_PARAM_TEST_CALIDAD PTCAL, " +
        "CENBDM_V_MEDIDAS UNIDAD " +
        "WHERE " +
        "ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
 	    "AND " +
        " ENT.COD_REFERENCIA <> ? " +
        " AND " +
       " ENT.FEC_REGUL IS NULL " +
        "AND " +
        "ENT.N_MARCOS_ENTREGA = US.N_MARCOS_ENTREGA " +
        "AND " +
        "TRUNC(ENT.FECHA_RECALCULO,'MM') = TRUNC(US.FEC_RATIO, 'MM') " +
        "AND " +
        "CAL.N_ENTREGAS = ENT.N_ENTREGAS " +
        "AND " +
        "CAL.COD_VERSION = ENT.COD_VERSION " +
        "AND " +
        /* the subtype may be empty on the aggregation level; the delivery's subtype is used then */
        "NAGR.COD_TIPO_COMBUSTIBLE = ENT.COD_TIPO_COMBUSTIBLE " +
        "AND  " +
        "NVL(NAGR.COD_SUBTIPO_COMBUSTIBLE, ENT.COD_SUBTIPO_COMBUSTIBLE) = ENT.COD_SUBTIPO_COMBUSTIBLE " +
        "AND " +
 	    "TNAGR.N_DATOS_NIVEL_AGR=NAGR.N_DATOS_NIVEL_AGR " +
 	    "AND " +
 	    "TNAGR.COD_TIPO_TEST= ? " +
        "AND " +
        "PTCAL.N_TEST_CALIDAD=TNAGR.N_TEST_CALIDAD " +
        "AND " +
        "CAL.COD_PARAMETRO=PTCAL.COD_PARAMETRO " +
        "AND " +
    	"UNIDAD.COD_MEDIDA (+) = PTCAL.COD_PARAMETRO " +
        "/*EL ORDEN ES IMPORTANTE PARA QUE LA CLASE QUE GENERA EL INFORME FUNCIONE CORRECTAMENTE*/ " +
        "ORDER BY FECHA ASC, N_ENTREGAS ASC, ORDEN ASC",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
       psQuality.setMaxRows(0);

          // Lists the parameters of the test of the given type for a fuel type and subtype, in
          // test order, with DES_LARGA joining the measure description and its unit. The subtype
          // fills both the NVL default and the comparison, so a level with no subtype matches any
          // subtype: for subtype 5, a null level subtype gives 5 = 5 and matches, while a level
          // subtype of 7 does not.
          psPrimaryTest = conndbcencom.prepareStatement(
               	  "SELECT " +
             "UNIDAD.COD_PARAM AS COD_PARAMETRO, " +
             "PTCAL.ORDEN, " +
             "UNIDAD.DES_MEDIDA AS DES_PARAM, " +
             "UNIDAD.ARV_UNIDAD AS DES_UNIDAD, " +
             "UNIDAD.DES_MEDIDA || ' ' || UNIDAD.ARV_UNIDAD AS DES_LARGA " +
             "FROM " +
        	" CENCMB_DATOS_NIVEL_AGR NAGR, " +
		" CENCMB_TEST_CALIDAD_NIVEL_AGR TNAGR, " +
		" CENCMB_PARAM_TEST_CALIDAD PTCAL, " +
             "CENBDM_V_MEDIDAS UNIDAD " +
               "WHERE " +
               "NAGR.COD_TIPO_COMBUSTIBLE = ? " +
        	"AND " +
        	"NVL(NAGR.COD_SUBTIPO_COMBUSTIBLE, ? ) = ? " +
 	    	"AND " +
 	    	"TNAGR.N_DATOS_NIVEL_AGR=NAGR.N_DATOS_NIVEL_AGR " +
 	    	"AND " +
 	    	"TNAGR.COD_TIPO_TEST= ? " +
 	    	"AND " +
 	    	"PTCAL.N_TEST_CALIDAD=TNAGR.N_TEST_CALIDAD " +
        	"AND " +
            "UNIDAD.COD_MEDIDA (+) = PTCAL.COD_PARAMETRO " +
            "ORDER BY ORDEN ASC",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
       psPrimaryTest.setMaxRows(0);

       /* a subtype or fuel argument of 0 disables that filter */
       psMaxFecRatio = conndbcencom.prepareStatement(
        "SELECT RATIO.COD_CENTRAL , MAX(RATIO.FEC_RATIO) AS MAX_FEC_RATIO " +
        " FROM " +
 	    "  CENCMB_RATIOS_CONSUMO RATIO, " +
 	    "  CENCMB_UNIDAD_SUMIN US, " +
 	    "  CENCMB_MARCOS_ENTREGA ME, " +
 	    "  CENCMB_VALOR_COMPRA_US VCUS " +
        " WHERE " +
 	    "  RATIO.COD_EMPRESA = ? " +
        "  AND US.COD_TIPO_COMBUSTIBLE = ? " +
        "  AND (? = 0 OR US.COD_SUBTIPO_COMBUSTIBLE = ? ) " +
        "  AND (? = 0 OR US.N_COMBUSTIBLE = ? ) " +
 	    "  AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
 	    "  AND VCUS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
 	    "  AND VCUS.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " +
 	    "  AND RATIO.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO " +
 	    "  AND RATIO.COD_TIPO_RATIO = ? " +
 	    "  AND MONTHS_BETWEEN(RATIO.FEC_RATIO, ? ) <= ? " +
        " GROUP BY RATIO.COD_CENTRAL " +
        " ORDER BY MAX_FEC_RATIO ASC",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
       // The statement above returns, for each central, the latest date of a ratio of the given
       // type linked to the company's supply units of that fuel type through their frames,
       // counting only ratios at most the given number of months after the reference date, ordered
       // by that latest date, earliest first.
       psMaxFecRatio.setMaxRows(0);

    }



    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                // A connection already held is reused; only when none is held is one borrowed from
                // the pool. With a supplied connection, true is returned without any check.
                if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_QUARTERLY_REPORT_IMPORTS");

            }
            catch(Exception excp)
            {
                // Any exception from the pool becomes a false result plus a message, which prepare
                // rethrows as SQLException.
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

        // Only a pooled connection is released; a caller-supplied one is kept and stays open.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom !=null)
                {
                    refPool.freeConnection("dbcencom", "CENCMB_QUARTERLY_REPORT_IMPORTS", conndbcencom);
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even when releasing failed, so the next openConnections borrows
            // a new connection.
            conndbcencom =null;
        }

        return bOk;

    }


    /**
     * Binds and runs the four statements in order, each from its own argument block, with numbers
     * parsed from strings through Double and truncated to long.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(4);
            Vector vQueryArgument=null;
            vQueryArgument = (Vector)vArguments.get(0);
            // Block 0 needs 12 strings, matched in order to the delivery placeholders; a wrong
            // size stops the run with code 1 before the delivery query runs.
            if (vQueryArgument.size() != 12)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            psDelivery.setString(1, (String)vQueryArgument.get(0));
            psDelivery.setString(2, (String)vQueryArgument.get(1));
            psDelivery.setString(3, (String)vQueryArgument.get(2));
            // Numeric arguments go through Double, so "12" and "12.0" both bind 12 and "3.7" binds
            // 3; text that is not a number raises NumberFormatException, reported with code -2.
            psDelivery.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
            // The reference date for MONTHS_BETWEEN is parsed from its string by DateConverse and
            // bound as a java.sql.Date.
            psDelivery.setDate(5, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
            psDelivery.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
            // Indices 5 and 6 are the lower and upper bounds of MONTHS_BETWEEN(ratio date,
            // reference date); bounds 0 and 2 select ratios dated from the reference date up to
            // two months after it.
            psDelivery.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
            // Indices 7 to 9 are the fuel type, subtype and fuel number, each compared for
            // equality, so unlike the max ratio query a 0 here does not disable a filter.
            psDelivery.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
            psDelivery.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
            psDelivery.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
            psDelivery.setString(11, (String)vQueryArgument.get(10));
            psDelivery.setString(12, (String)vQueryArgument.get(11));

        	Vector vResultSetQuery = new Vector(2);
        	vResultSetQuery.add(0, "CENCMB_QUARTERLY_REPORT_IMPORTS_DELIVERY_QUERY");
        	// The result set stays open and owned by psDelivery until closeStatements closes it.
        	vResultSetQuery.add(1, psDelivery.executeQuery());
        	vResultSetAux.add(0, vResultSetQuery);

            // Block 1 follows the same layout without the pre-invoice type, with the test type as
            // its last value.
            vQueryArgument = (Vector)vArguments.get(1);
            if (vQueryArgument.size() != 12)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

	    psQuality.setString(1, (String)vQueryArgument.get(0));
 	    psQuality.setString(2, (String)vQueryArgument.get(1));
 	    psQuality.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
 	    psQuality.setDate(4, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
 	    psQuality.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
 	    psQuality.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
 	    psQuality.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
 	    psQuality.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
 	    psQuality.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
 	    psQuality.setString(10, (String)vQueryArgument.get(9));
            psQuality.setString(11, (String)vQueryArgument.get(10));
            psQuality.setString(12, (String)vQueryArgument.get(11));

        	Vector vResultSetQuery1 = new Vector(2);
        	vResultSetQuery1.add(0, "CENCMB_QUARTERLY_REPORT_IMPORTS_QUALITY_QUERY");
        	vResultSetQuery1.add(1, psQuality.executeQuery());
        	vResultSetAux.add(1, vResultSetQuery1);

            // Block 2 holds the fuel type, the subtype, bound to both NVL placeholders, and the
            // test type.
            vQueryArgument = (Vector)vArguments.get(2);
            if (vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            psPrimaryTest.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
	    psPrimaryTest.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            psPrimaryTest.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
            psPrimaryTest.setString(4, (String)vQueryArgument.get(2));

        	Vector vResultSetQuery2 = new Vector(2);
        	vResultSetQuery2.add(0, "CENCMB_GET_PRIMARY_TEST_BY_FUEL_QUERY");
        	vResultSetQuery2.add(1, psPrimaryTest.executeQuery());
        	vResultSetAux.add(2, vResultSetQuery2);

            // Block 3 has 7 values but fills 9 placeholders: the subtype and the fuel number are
            // each bound twice, once for the zero test and once for the comparison.
            vQueryArgument = (Vector)vArguments.get(3);
            if (vQueryArgument.size() != 7)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            psMaxFecRatio.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
	    psMaxFecRatio.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
	    psMaxFecRatio.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            psMaxFecRatio.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
            psMaxFecRatio.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
            psMaxFecRatio.setLong(6, new Double((String)vQueryArgument.get(3)).longValue());
            psMaxFecRatio.setString(7, (String)vQueryArgument.get(4));
	    psMaxFecRatio.setDate(8, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
	    psMaxFecRatio.setLong(9, new Double((String)vQueryArgument.get(6)).longValue());

        	Vector vResultSetQuery3 = new Vector(2);
        	vResultSetQuery3.add(0, "CENCMB_GET_MAX_FEC_RATIO_FOR_CENTRALS_BY_PERIOD");
        	vResultSetQuery3.add(1, psMaxFecRatio.executeQuery());
        	vResultSetAux.add(3, vResultSetQuery3);

            // Results are published only after all four queries succeed, so on any failure
            // vResultSet keeps its previous value.
            vResultSet = vResultSetAux;
            return true;

        }
        catch(SQLException sqlex)
        {
            // SQL errors map to code -1, argument count errors keep code 1, and anything else,
            // such as a bad number or a non-String argument, maps to -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException gcqse)
        {
            throw gcqse;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

    }

}
