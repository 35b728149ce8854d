/*
 * Runs one parameterised SQL search over delivery records for a supply unit and a date range, and
 * hands the open result set to a query-system caller. Callers either call init and then execute(),
 * or pass the method name and arguments straight to execute(strMethod, args). Both paths run
 * prepare, which checks the argument blocks, gets a connection and prepares the statement, and
 * then executeQuerys, which binds four string arguments and stores the ResultSet under its query
 * name. The connection comes from the pool under "dbcencom" unless setConnection supplied one, and
 * that supplied one is never freed here.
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

public class CENCMB_INIT_PAY_FACT_PRE_CC_DESB_SEARCH implements IExecutorMethod {

    /**
     * Collects error text from the last open or close attempt and becomes the message of the
     * SQLException thrown when that attempt fails; each open or close resets it.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds one argument block per query, so it must have exactly one entry, itself a Vector of
     * four strings.
     */
    private Vector vArguments = null;
    /**
     * Null until a query succeeds, then one entry: a two-element Vector of the query name and its
     * ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcencom alone, so the caller
     * keeps ownership of the connection it supplied.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_INIT_PAY_FACT_PRE_CC_DESB_SEARCH() {
        super();
    }

    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. The first call still frees any pooled connection, because the
     * flag is false until after closeConnections runs; later calls only swap the reference.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports 0, which matches the setMaxRows(0) call in prepare, where zero means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new java.util.Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the one query name is known; any other name gives NameNotFoundException with code 13.
     * Before a successful execute, vResultSet is null and this throws NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_CC_DESB_SEARCH_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Passes 1003 as the browse mode, which prepare hands to prepareStatement as the result set
     * type.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * Uses the method name and arguments stored by init. It does not close an earlier statement
     * first, unlike the three-argument form.
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod,
            Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the previous statement first and, for a pooled connection, returns it, so prepare
     * borrows a fresh one. A close failure surfaces as code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public java.util.Vector getResults() {
        return vResultSet;
    }

    /**
     * ps0 is set to null even when closing it fails. The method throws if the statement close
     * failed or if the pooled connection could not be freed.
     */
    public void closeStatements()
            throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        if (!bError && closeConnections())
            return;
        else
            throw new java.sql.SQLException(strError);
    }

    /**
     * The one query needs exactly one argument block, else code 6. nBrowseMode is used as the
     * result set type, with read-only concurrency.
     */
    private void prepare(int nBrowseMode)
            throws java.sql.SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,
                    "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }
        // The binds are: 1, the supply unit; 2 and 3, inclusive start and end dates as YYYY-MM-DD
        // text; 4, a flag. When the flag is 1, DECODE yields N_PREFACTURAS, so only deliveries
        // without one pass; any other value yields NULL, so the test always holds. CANT_CONSUMIDA
        // adds the direct consumptions of the storage element on the delivery's calendar day to
        // the blend consumptions with no simple element. NVL turns an empty sum into 0, so no
        // direct use and 5 blended gives 5. A delivery repeats once per CENCMB_CONT_DESBALANCES
        // row of its contract.
        ps0 = conndbcencom.prepareStatement( "" + 
"SELECT " + 
"  CENCMB_ENTREGAS.FECHA_RECALCULO AS FEC_ENTREGA, " + 
"  CONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA, " + 
"  CENCMB_ENTREGAS.COD_ESTADO, " + 
"  CENCMB_PETICIONES_COMB.COD_PETICION, " + 
"  CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, " + 
"  CENCMB_ENTREGAS.COD_UNIDAD_ENT, " + 
"  CENCMB_ENTREGAS.PRECIO_ENT_PAGO, " + 
"  CENCMB_ENTREGAS.COD_TERM_EN_ENT, " + 
"  CENCMB_ENTREGAS.N_ENTREGAS, " + 
"  CENCMB_ENTREGAS.COD_VERSION, " + 
"  CENCMB_ENTREGAS.OPTIMIST_LOCK, " + 
"  CENCMB_ENTREGAS.N_PETICIONES_COMB," + 
"  CENCMB_ENTREGAS.PRIMA," + 
"  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANT_NOMINADA," + 
"  CENCMB_CONT_DESBALANCES.N_CONT_DESBALANCES," + 
"  CENCMB_CONT_DESBALANCES.COD_DESBALANCE," + 
"  CENCMB_CONT_DESBALANCES.COD_PERIODICIDAD," + 
"  CENCMB_CDG.DESB_RELATIVO," + 
"  CENCMB_CDG.DESB_ACUMULADO," + 
"  CENCMB_ENTREGAS.PRECIO_PEN_DESB," + 
"  ( " + 
"   NVL((SELECT SUM(CENCMB_CONSUMOS.CANTIDAD) FROM CENCMB_CONSUMOS " + 
"   WHERE  " + 
"   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE=CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT AND " + 
"   TRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)=TRUNC(CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS)),0) " + 
"   + " + 
"   NVL((SELECT SUM(CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD) FROM CENCMB_CONSUMOS, CENCMB_CONSUMOS_COMB_MEZCLA " + 
"   WHERE " + 
"   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IS NULL AND " + 
"   TRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)=TRUNC(CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS) AND " + 
"   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS=CENCMB_CONSUMOS.N_CONSUMOS AND " + 
"   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC=CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT),0)  " + 
"  ) AS CANT_CONSUMIDA" + 
" " + 
"  FROM " + 
"  CENCMB_ENTREGAS , " + 
"  CENCMB_MARCOS_ENTREGA , " + 
"  CENCMB_PETICIONES_COMB , " + 
"  CENCMB_UNIDAD_SUMIN , " + 
"  CENCMB_CONTRATOS_COMB , " + 
" CENCMB_CONTRATOS," + 
"  CENCMB_CDG," + 
"  CENCMB_CONT_DESBALANCES" + 
" " + 
" WHERE " + 
" CENCMB_ENTREGAS.N_UNIDAD_SUMIN=?" + 
"  AND " + 
"  CENCMB_ENTREGAS.FEC_REGUL IS NULL" + 
"  AND" + 
" CENCMB_ENTREGAS.COD_VERSION=1" + 
"  AND" + 
" CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )" + 
"  AND " + 
" CENCMB_ENTREGAS.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' )" + 
"  AND " + 
"  ( " + 
"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA" + 
"  AND" + 
" CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2" + 
"  AND" + 
" CENCMB_MARCOS_ENTREGA.NUM_NODO=1" + 
"  )" + 
"  AND" + 
" CENCMB_ENTREGAS.N_CONT_DESBALANCES IS NULL" + 
"  AND " + 
" CENCMB_ENTREGAS.N_PREFACTURAS_DESB IS NULL" + 
" AND " + 
" DECODE(?, 1, CENCMB_ENTREGAS.N_PREFACTURAS, NULL) IS NULL" + 
"  " + 
" AND" + 
"  ( " + 
"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " + 
" AND" + 
" CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " + 
" AND" + 
" CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS" + 
"  )" + 
" AND" + 
" CENCMB_PETICIONES_COMB.N_PETICIONES_COMB=CENCMB_ENTREGAS.N_PETICIONES_COMB " + 
"   AND (CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NULL OR (CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NOT NULL AND " + 
"   CENCMB_ENTREGAS.N_ENTREGAS IN (SELECT CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS " + 
"   FROM CENCMB_CALIDAD_RESULTADOS)))" + 
"   AND CENCMB_CDG.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN" + 
"   AND CENCMB_CDG.FECHA_CDG = CENCMB_PETICIONES_COMB.FEC_INICIO" + 
"   AND CENCMB_CONT_DESBALANCES.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB" + 
"   AND NVL(CENCMB_CDG.DESB_SUMINISTRADOR,0) = 0" + 
"" + 
"" + 
"" + 
"" + 
"", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero removes any row limit, so every matching delivery is returned.
		ps0.setMaxRows(0);
	}

	/**
	 * With a supplied connection it does nothing. Otherwise it reuses the held connection or
	 * borrows one from the pool; on failure it returns false, which prepare turns into an
	 * SQLException.
	 */
	private boolean openConnections() {
    	boolean bOk = true;
    	strError = new String();
    	if (!bSetConnection) {
    		try {
    			if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CC_DESB_SEARCH");
    			}
    		} catch(java.lang.Exception excp) {
    			strError += "Msg=" + excp.getMessage() + "\r\n";
    			bOk = false;
    		}
    	}
		return bOk;
	}

	/**
	 * The field is cleared even if freeing fails, so the next open always borrows a new connection
	 * rather than reusing a possibly broken one.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
    	if (!bSetConnection) {
    		try {
    			if (conndbcencom != null) {
    				refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CC_DESB_SEARCH", conndbcencom);
    			}
    		} catch(java.lang.Exception excp) {
    			strError += "Msg=" + excp.getMessage() + "\r\n";
    			bOk = false;
    		}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			//CENCMB_GET_PAY_FACT_PRE_CC_DESB_SEARCH_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must have exactly four entries, in bind order, else code 1.
			if (vQueryArgument.size() != 4) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Parsed as a Double and then truncated, so "12.0" and "12.9" both bind 12.
			// Non-numeric text ends as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setString(3, (String) vQueryArgument.get(2));
			// Parsed as a Long, so decimal text such as "1.0" throws NumberFormatException and
			// ends as code -2; "1" binds 1.
			ps0.setLong(4, new Long((String) vQueryArgument.get(3)).intValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_PRE_CC_DESB_SEARCH_QUERY");
			// The ResultSet stays open and belongs to ps0, so closeStatements invalidates what
			// getResultSet returns.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,	vResultSetQuery);
			// Replaced only on success; a failed run leaves the earlier results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch(java.lang.Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
} // End class CENCMB_INIT_PAY_FACT_PRE_CC_DESB_SEARCH

/*
 End of file CENCMB_INIT_PAY_FACT_PRE_CC_DESB_SEARCH.java
*/
