/*
 * Reads, in one run, seven result sets centred on one CENCMB_CONTRATOS row chosen by N_CONTRATOS.
 * They are language-filtered fuel-type and fuel lists, that row's general data, its
 * CENCMB_CONTRATOS_COMB rows, the currency list, its CENCMB_CONT_COMB_PAGOS rows and all
 * CENCMB_TIPOS_CONTRATOS rows. Callers pass seven argument blocks through init or the execute
 * overload that takes them. prepare checks the block count, gets a connection and prepares seven
 * read-only statements, then executeQuerys binds each block to its statement in the same order and
 * stores each ResultSet in a fixed slot, which getResultSet and getResults hand out. A pooled
 * connection is returned by closeStatements, while one given through setConnection stays the
 * caller's to manage.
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

public class CENCMB_INIT_COMB_CONTRACT_PAYMENT implements IExecutorMethod {

    /**
     * strError gathers close or pool failure messages so they can be thrown as one SQLException
     * text; openConnections, closeConnections and closeStatements each reset it at their start.
     */
    private String
                strError = null,
                strMethodName = null;

    /**
     * vArguments holds seven Vectors, one per query in slot order, each with that query's bind
     * values as strings. vResultSet holds seven two-element Vectors of query name and ResultSet,
     * or null before the first successful run.
     */
    private Vector
                vArguments = null,
                vResultSet = null;

    /**
     * Becomes true once setConnection supplies a connection; from then on openConnections and
     * closeConnections leave the pool alone.
     */
    private boolean
                bSetConnection = false;

    private String
	 				strLanguageUser = null;

    /**
     * One statement per query; prepare fills them and closeStatements closes and nulls them, so
     * they are only usable between those two calls.
     */
    private PreparedStatement
                psTableTcb = null,
                psGeneralData = null,
                psAvailableFuel = null,
                psIncludedFuel = null,
                psCurrency = null,
                psPayment = null,
                psContractTypes = null;

    private Pool
                refPool = Pool.getInstance();

    /**
     * Holds either a pooled connection taken under the "dbcencom" name or one supplied through
     * setConnection.
     */
    private Connection
                conndbcencom = null;

    /**
     * Only the method name, the upper-cased language and the argument blocks are kept; strLanguage
     * must be non-null or toUpperCase throws.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
	    strLanguageUser = strLanguage.toUpperCase();
	 	vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. While bSetConnection is still false, closeConnections first
     * hands any pooled connection back; once it is true, a later call just replaces the field
     * without touching the pool.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns seven entries, one per query slot in the order getResultSet uses, each zero.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(7);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        vMaxNumberOfRecords.add(5,new Integer(0));
        vMaxNumberOfRecords.add(6,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Each slot is a Vector of query name and ResultSet, so the ResultSet is element 1. Calling
     * this before a successful execute fails on the null vResultSet, and an unknown name throws
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
            if (strQueryName.equals ("CENCMB_TABLE_TCB_QUERY")) {
          return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }
      else if (strQueryName.equals ("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY")) {
          return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
      }
      else if (strQueryName.equals ("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
          return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
      }
      else if (strQueryName.equals ("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY")) {
          return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
      }
      else if (strQueryName.equals ("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
          return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
      }
      else if (strQueryName.equals ("CENCMB_GET_COMB_CONTRACT_PAYMENT_QUERY")) {
          return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
      }
      else if (strQueryName.equals ("CENCMB_TIPOS_CONTRATOS_QUERY")) {
          return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
      }
      else throw new NameNotFoundException(13L,strQueryName);
    }

    /**
     * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default every result set can
     * only be read forward.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * Uses the method name and argument blocks stored by init or an earlier execute, and passes
     * nBrowseMode as the result set type to every prepareStatement. SQL errors are wrapped with
     * code -1, while query system exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
         catch (GcqsQuerySystemException ex) {
                throw ex;
            }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod,
                           Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }
    
    /**
     * closeStatements runs first, which also returns a pooled connection, and prepare then takes a
     * fresh one. If that cleanup throws, the new method name and arguments are never stored and
     * the failure surfaces as code -1.
     */
    public boolean execute(String strMethod,
                           Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare(nBrowseMode);
            return executeQuerys();
        }
         catch (GcqsQuerySystemException ex) {
            throw ex;
         }
        catch (SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
    }

    public Vector getResults() {
            return vResultSet;
    }

    /**
     * Every statement is tried even if an earlier close fails, and each field is nulled either
     * way, so prepare always starts from empty slots. Closing a statement also closes its
     * ResultSet, so result sets obtained from getResultSet can no longer be read after this call.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
            try {
            if (psTableTcb != null) psTableTcb.close();
            }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "+ "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
            }
        psTableTcb = null;
        try {
            if (psGeneralData != null) psGeneralData.close();
            }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "+ "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
            }
        psGeneralData = null;
        try {
            if (psAvailableFuel != null) psAvailableFuel.close();
            }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "+ "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
            }
        psAvailableFuel = null;
        try {
            if (psIncludedFuel != null) psIncludedFuel.close();
            }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "+ "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
            }
        psIncludedFuel = null;
        try {
            if (psCurrency != null) psCurrency.close();
            }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "+ "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
            }
        psCurrency = null;
        try {
            if (psPayment != null) psPayment.close();
            }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "+ "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
            }
        psPayment = null;
        try {
            if (psContractTypes != null) psContractTypes.close();
            }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "+ "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
            }
        psContractTypes = null;
            // Because of the short-circuit, closeConnections runs only when all seven closes
            // succeeded. If any close failed, the thrown text lists the statement errors and the
            // connection field is left as it was; otherwise a pool release failure alone produces
            // the exception.
            if (bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

            // One argument block per statement: executeQuerys reads indexes 0 to 6. A mismatch is
            // reported with code 6 before any connection is taken.
            if (vArguments.size() != 7)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
            
            if (!openConnections())
            throw new SQLException(strError);
    		
        // Both placeholders get the same language code, and NVL turns a null COD_IDIOMA into that
        // code. With "ES" bound, a row with no language and a row marked ES both match, while a
        // row marked EN does not.
        String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA " +
        					"FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
							"WHERE   NVL(COD_IDIOMA, ? ) = ?";
			// replaceLanguage swaps each LAN_i18N token in the text for the upper-cased user
			// language before the text is prepared; each query below goes through the same step.
			sQueryTcb = CENCMB_INIT_COMB_CONTRACT_PAYMENT.replaceLanguage(sQueryTcb, "LAN_i18N", strLanguageUser);
        // setMaxRows(0) means no row limit in JDBC; the same call follows every statement below.
        psTableTcb = conndbcencom.prepareStatement(sQueryTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTableTcb.setMaxRows(0);

            // Selects one CENCMB_CONTRATOS row by its single N_CONTRATOS placeholder.
            // VAR_PRECIOS_BY_DEL is 0 when the contract has no CENCMB_CONT_ENT_DETALLE rows.
            // Otherwise it is 1 only when that row count equals the count of those rows joined to
            // a CENCMB_CONT_COMB_PRECIOS row with a formula or value, so 3 and 3 give 1 while 3
            // and 2 give 0. EXISTS_PRICES_WITHOUT_DEL becomes 1 as soon as one price row has a
            // null N_CONT_ENT_DETALLE.
            String sQueryGeneralData = "SELECT   " +
					 "CENCMB_CONTRATOS.N_CONTRATOS ,   " +
					 "CENCMB_CONTRATOS.COD_CONTRATO,   " +
					 "CENCMB_CONTRATOS.DES_CONTRATO,   " +
					 "CENCMB_CONTRATOS.FEC_FIRMA ,   " +
					 "CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,   " +
					 "CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO,   " +
					 "CENCMB_CONTRATOS.COD_ESTADO ,   " +
					 "CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   " +
					 "CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,   " +
					 "CENCMB_CONTRATOS.RENOVACION ,   " +
					 "CENCMB_CONTRATOS.NUM_RENOV ,   " +
					 "CENCMB_CONTRATOS.FEC_PRIM_VIGEN ,   " +
					 "CENCMB_CONTRATOS.N_SUMIN ,   " +
					 "CENCMB_CONTRATOS.PUNTO_ENTREGA ,   " +
					 "CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE ,   " +
					 "CENCMB_CONTRATOS.OPTIMIST_LOCK ,   " +
					 "CENCMB_CONTRATOS.VAR_ENTREGAS ,   " +
					 "CENCMB_CONTRATOS.VAR_PRECIOS ,   " +
					 "DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET " +
				 	 "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB " +
				 	 "   AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, " +
				 	 "   (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC " +
                     "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB "+
                     "AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND " +
					 "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL,   " +
				 	 "DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND " +
					 "   PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL,   " +
					 "CENCMB_CONTRATOS.VAR_PAGOS ,   " +
					 "CENCMB_CONTRATOS.VAR_CALIDAD ,   " +
					 "CENCMB_CONTRATOS.VAR_SOLICITUDES ,   " +
					 "CENCMB_CONTRATOS.VAR_CANTIDAD ,   " +
					 "CENCMB_CONTRATOS.FECHA_ADJUDICACION,   " +
                                         "CENCMB_CONTRATOS.CANT_MAXIMA,   "+
                                         "CENCMB_CONTRATOS.COD_UNIDAD,   "+
                                         "CENCMB_CONTRATOS.URL_CC_PDF,   "+
                         				"DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES,   " +
                                         "( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS )"+
                                         " FROM CENCMB_CONCEPTOS_MARCO"+
                                         "    WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) )"+
                                        " AS N_MARCOS_ASOCIADOS,   "+
										  "(SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM   "+
										  "WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN,   " +
										  "CENCMB_CONTRATOS.TIPO_GESTION,   " +
										 "(SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT,   " +
										 "CENCMB_CONTRATOS.LIST_EMP_INF   " +
											"FROM   " +
											"CENCMB_CONTRATOS   " +
											"WHERE   " +
											"CENCMB_CONTRATOS.N_CONTRATOS = ?";


		    // In the text above, COD_ALMACEN is filled only when COD_TIPO_CONTRATO is 'SUM' and is
		    // null otherwise. COD_ALMAC_UNIT takes the highest COD_ALMACEN for the contract
		    // whatever its type, and N_MARCOS_ASOCIADOS counts its CENCMB_CONCEPTOS_MARCO rows.
		    sQueryGeneralData = CENCMB_INIT_COMB_CONTRACT_PAYMENT.replaceLanguage(sQueryGeneralData, "LAN_i18N", strLanguageUser);
            psGeneralData = conndbcencom.prepareStatement(sQueryGeneralData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            psGeneralData.setMaxRows(0);
    		
        // Joins each fuel to its subtype. The four placeholders form two language pairs, one for
        // each view, so a row is returned only when both the fuel and its subtype have no language
        // or the bound one.
        String sQueryAvailableFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
									"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
									"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   " +
									"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   " +
									"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
									"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
									"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
									"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        sQueryAvailableFuel = CENCMB_INIT_COMB_CONTRACT_PAYMENT.replaceLanguage(sQueryAvailableFuel, "LAN_i18N", strLanguageUser);
        psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psAvailableFuel.setMaxRows(0);
        
		    // Placeholder order is COD_EMPRESA, N_CONTRATOS, then two language pairs, matching the
		    // six binds in executeQuerys. The ELEMENTOS view starts at the CENBDE_EMPRESA element
		    // for the bound code and, through CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
		    // COD_FUNCIONAL, climbs to each parent in turn. Only CENCMB_INF_COMBUSTIBLES rows on
		    // that chain join in. NUM_PETICIONES counts distinct CENCMB_PETICIONES_COMB rows
		    // reached through CENCMB_CONT_SOLICITUDES.
		    String sQueryIncludedFuel = "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS , CENCMB_CONTRATOS.COD_CONTRATO , CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ,   " +
				 			"CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ,   " +
				 			"CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT ,   " +
				 			"CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS ,   " +
				 			"CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS ,   " +
				 			"CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD ,   " +
				 			"CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS ,   " +
				 			"CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO ,   " +
				 			"CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL ,   " +
				 			"CENCMB_CONTRATOS_COMB.N_MONEDA , \t   " +
         				"CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   " +
				 			"CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , \t   " +
         				"CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE ,   " +
				 			"CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , \t   " +
         				"CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   " +
              "CENCMB_CONTRATOS_COMB.IND_PROVISIONAL,   " +
         				"CENCMB_CONTRATOS_COMB.COD_MAGNITUD , \t   " +
         				"CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE ,   " +
         				"CENCMB_CONTRATOS_COMB.COD_UNIDAD , \t   " +
         				"CENCMB_CONTRATOS_COMB.NUM_ENTRADAS ,   " +
                        "CENCMB_CONTRATOS_COMB.INCOTERM , \t   " +
         				"CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS ,   " +
         				"CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , \t   " +
					"CENCMB_CONTRATOS_COMB.COD_CONDICION_PAGO,   " +
					"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , \t   " +
					"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , \t   " +
					"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , \t    " +
              "( SELECT COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ) " +
           "   FROM CENCMB_PETICIONES_COMB , CENCMB_CONT_SOLICITUDES " +
           "   WHERE CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES " +
           "   AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB"+
           "\t ) AS NUM_PETICIONES,   " +
				"CENCMB_CONTRATOS_COMB.COD_TIPO_PROVEEDOR,   " +
				"CENCMB_CONTRATOS_COMB.COD_PROVEEDOR_INF,   " +
				"CENCMB_CONTRATOS_COMB.COD_COMBUSTIBLE_INF,   " +
                                "CENCMB_CONTRATOS_COMB.COD_PROCEDENCIA,   " +
                                "CENCMB_CONTRATOS_COMB.COD_TIPO_MERCADO,   "+
                                "CENCMB_INF_COMBUSTIBLES.COD_COMB_INF_OF || ' ' || "+
                                "CENCMB_INF_COMBUSTIBLES. NOMBRE_COMB_INF_OF as COD_COMBUSTIBLE_INF2,   " +
                              	"CENCMB_CONTRATOS_COMB.COD_MINA,   " +
                                "CENCMB_CONTRATOS_COMB.COD_PUERTO_CARGA   " +
								"FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES, "+
							"   CENCMB_INF_COMBUSTIBLES,    "+
							"(   " +
							"SELECT    "+
							"ID_SECUENCIAL_ELEMENTOS   "+
							"FROM   "+
							"\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "+
							"\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "+
							"\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "+
							"\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
							") ELEMENTOS   "+
							"WHERE    "+
							"CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND \t    " + 
							"CENCMB_CONTRATOS.N_CONTRATOS = ? AND \t    " + 
							"CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND \t    " + 
							"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND \t    " + 
							"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE   "+

               "AND CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE (+)= CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE   " +
               "AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   " +
					"AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?";


		        sQueryIncludedFuel = CENCMB_INIT_COMB_CONTRACT_PAYMENT.replaceLanguage(sQueryIncludedFuel, "LAN_i18N", strLanguageUser);
            psIncludedFuel = conndbcencom.prepareStatement(sQueryIncludedFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            psIncludedFuel.setMaxRows(0);
            
            // Takes no placeholders, matching the empty argument block 4.
            String sQueryCurrency = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
		        sQueryCurrency = CENCMB_INIT_COMB_CONTRACT_PAYMENT.replaceLanguage(sQueryCurrency, "LAN_i18N", strLanguageUser);
            psCurrency = conndbcencom.prepareStatement(sQueryCurrency, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            psCurrency.setMaxRows(0);
    		
            // The single placeholder is N_CONTRATOS. The (+) outer join keeps a
            // CENCMB_CONT_COMB_PAGOS row with no CENCMB_CONT_COMB_PAGOS_TIPOS rows, returning it
            // once with null type columns, while a row with two type rows appears twice.
            String sQueryPayment = "SELECT   " +
           	 "\t CENCMB_CONT_COMB_PAGOS.N_CONTRATOS_COMB,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS.N_CONT_COMB_PAGOS,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS.N_MONEDA,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS.PORCENTAJE,   " +
           	 "\t CENCMB_CONTRATOS_COMB.IND_PROVISIONAL,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS.OPTIMIST_LOCK,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS_TIPOS.N_CONT_COMB_PAGOS_TIPOS,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS_TIPOS.COD_TIPO_PAGO,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS_TIPOS.NUM_PERIODOS,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS_TIPOS.COD_TIPO_PERIODO,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS_TIPOS.PORCENTAJE AS PORCENTAJE_TIPOS,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS_TIPOS.OPTIMIST_LOCK AS OPTIMIST_LOCK_TIPOS,   " +
           	 "\t CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL   " +
           	 "FROM   " +
           	 "\t CENCMB_CONTRATOS,   " +
           	 "\t CENCMB_CONTRATOS_COMB,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS,   " +
           	 "\t CENCMB_CONT_COMB_PAGOS_TIPOS   " +
           	 "WHERE   " +
           	 "\t CENCMB_CONTRATOS.N_CONTRATOS = ?   " +
           	 "\t AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   " +
           	 "\t AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_COMB_PAGOS.N_CONTRATOS_COMB   " +
           	 "\t AND CENCMB_CONT_COMB_PAGOS_TIPOS.N_CONT_COMB_PAGOS(+) =CENCMB_CONT_COMB_PAGOS.N_CONT_COMB_PAGOS";

            sQueryPayment = CENCMB_INIT_COMB_CONTRACT_PAYMENT.replaceLanguage(sQueryPayment, "LAN_i18N", strLanguageUser);
            psPayment = conndbcencom.prepareStatement(sQueryPayment, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            psPayment.setMaxRows(0);
    		
            // Takes no placeholders, matching the empty block 6; SELECT * returns whatever columns
            // the table has.
            String sQueryContractTypes = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";
            sQueryContractTypes = CENCMB_INIT_COMB_CONTRACT_PAYMENT.replaceLanguage(sQueryContractTypes, "LAN_i18N", strLanguageUser);
            psContractTypes = conndbcencom.prepareStatement(sQueryContractTypes, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psContractTypes.setMaxRows(0);
    }

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and copies
	 * everything else unchanged. For example ("A LAN_i18N B LAN_i18N", "LAN_i18N", "ES") gives "A
	 * ES B ES". A null input or pattern throws.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,String aNewPattern){

		// indexOf of an empty pattern matches at every position without moving startIdx forward,
		// so the loop would never end; returning early avoids that.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Resuming right after the match means the inserted replacement text is never searched
			// again.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

    /**
     * With a supplied connection nothing is done and true is returned. Otherwise an existing
     * connection is reused and only a null field leads to a pool request. Any exception becomes a
     * false return with its message in strError, which prepare turns into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_PAYMENT");
                }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
                }
            }
        return bOk;
   }

    /**
     * Only pooled connections are returned. The field is nulled even when freeing fails, so the
     * next openConnections asks the pool again, and a supplied connection is left open and
     * assigned.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_PAYMENT", conndbcencom);
                }
        catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Checks, binds and runs each block in slot order, and a count mismatch throws code 1. Results
     * go into a local Vector and replace vResultSet only after all seven queries succeed, so a
     * failure leaves earlier results in place. SQL errors map to -1, and other exceptions, such as
     * a value that is not a number or not a String, map to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
         try {

        	 Vector vResultSetAux = new Vector(7);
        	 // Block 0 must hold exactly one value, the language code, used for both TCB
        	 // placeholders.
        	 Vector vQueryArgument = (Vector) vArguments.get(0);
             if (vQueryArgument.size()!=1)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
             psTableTcb.setString(1, (String) vQueryArgument.get(0));
psTableTcb.setString(2, (String) vQueryArgument.get(0));

             Vector vResultSetQuery = new Vector(2);
             vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
             vResultSetQuery.add(1,psTableTcb.executeQuery());
              vResultSetAux.add(0,vResultSetQuery);
             Vector vQueryArgument1 = (Vector) vArguments.get(1);
             if (vQueryArgument1.size()!=1)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
             // Numeric arguments arrive as strings, are parsed as Double and then truncated to
             // long, so "125" and "125.0" bind 125 and "125.9" also binds 125. A non-numeric
             // string ends the run with code -2.
             psGeneralData.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());

             Vector vResultSetQuery1 = new Vector(2);
             vResultSetQuery1.add(0,"CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
             vResultSetQuery1.add(1,psGeneralData.executeQuery());
              vResultSetAux.add(1,vResultSetQuery1);
             Vector vQueryArgument2 = (Vector) vArguments.get(2);
             if (vQueryArgument2.size()!=1)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
             // The one value fills all four placeholders, the two language pairs of the fuel
             // query.
             psAvailableFuel.setString(1, (String) vQueryArgument2.get(0));
 			psAvailableFuel.setString(2, (String) vQueryArgument2.get(0));
 			psAvailableFuel.setString(3, (String) vQueryArgument2.get(0));
 			psAvailableFuel.setString(4, (String) vQueryArgument2.get(0));
             Vector vResultSetQuery2 = new Vector(2);
             vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
             vResultSetQuery2.add(1,psAvailableFuel.executeQuery());
              vResultSetAux.add(2,vResultSetQuery2);
             Vector vQueryArgument3 = (Vector) vArguments.get(3);
             if (vQueryArgument3.size()!=3)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
             // Block 3 needs three values. Index 0 is bound as a long to the COD_EMPRESA
             // placeholder, index 1 is the N_CONTRATOS value, and index 2 is the language used for
             // all four language placeholders.
             psIncludedFuel.setLong(1, (new Double((String) vQueryArgument3.get(0))).longValue());
             psIncludedFuel.setLong(2, (new Double((String) vQueryArgument3.get(1))).longValue());
             psIncludedFuel.setString(3, (String) vQueryArgument3.get(2));
 			psIncludedFuel.setString(4, (String) vQueryArgument3.get(2));
 			psIncludedFuel.setString(5, (String) vQueryArgument3.get(2));
 			psIncludedFuel.setString(6, (String) vQueryArgument3.get(2));
             Vector vResultSetQuery3 = new Vector(2);
             vResultSetQuery3.add(0,"CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY");
             vResultSetQuery3.add(1,psIncludedFuel.executeQuery());
              vResultSetAux.add(3,vResultSetQuery3);
             Vector vQueryArgument4 = (Vector) vArguments.get(4);
             // Blocks 4 and 6 must be empty because their queries take no parameters; a non-empty
             // block still throws code 1.
             if (vQueryArgument4.size()!=0)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
             Vector vResultSetQuery4 = new Vector(2);
             vResultSetQuery4.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
             vResultSetQuery4.add(1,psCurrency.executeQuery());
              vResultSetAux.add(4,vResultSetQuery4);
             Vector vQueryArgument5 = (Vector) vArguments.get(5);
             if (vQueryArgument5.size()!=1)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
             // Binds the N_CONTRATOS value for the payment query, truncated the same way as for
             // the general data query.
             psPayment.setLong(1, (new Double((String) vQueryArgument5.get(0))).longValue());

             Vector vResultSetQuery5 = new Vector(2);
             vResultSetQuery5.add(0,"CENCMB_GET_COMB_CONTRACT_PAYMENT_QUERY");
             vResultSetQuery5.add(1,psPayment.executeQuery());
              vResultSetAux.add(5,vResultSetQuery5);
             Vector vQueryArgument6 = (Vector) vArguments.get(6);
             if (vQueryArgument6.size()!=0)
                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
             Vector vResultSetQuery6 = new Vector(2);
             vResultSetQuery6.add(0,"CENCMB_TIPOS_CONTRATOS_QUERY");
             vResultSetQuery6.add(1,psContractTypes.executeQuery());
              vResultSetAux.add(6,vResultSetQuery6);
	        // Swapped in only here, once every slot from 0 to 6 is filled.
	        vResultSet = vResultSetAux;
         return true;
         }
         catch (SQLException sqlex) {
                throw new GcqsQuerySystemException(-1L, sqlex.toString());
              }
         catch (GcqsQuerySystemException ex) {
                throw ex;
         }
         catch (Exception ex) {
                throw new GcqsQuerySystemException(-2L, ex.toString());
             }
    }
}
