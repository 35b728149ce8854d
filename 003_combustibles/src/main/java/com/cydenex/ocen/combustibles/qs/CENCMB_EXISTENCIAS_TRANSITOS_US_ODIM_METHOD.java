/*
 * Runs two read-only report queries over a pooled or caller-supplied JDBC connection and returns
 * their open result sets by name. A caller first calls init, and optionally setConnection. One of
 * the execute overloads then prepares both statements, binds the two argument blocks and stores
 * each result set in a two-slot vector, which getResultSet or getResults reads. closeStatements
 * closes the statements and, when the connection came from the pool, releases it. The first query
 * sums transit quantities per record date, supply unit and delivery frame, with quality results
 * beside them. The second values the latest transit quantity of each month at a real or an
 * estimated price.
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

public class CENCMB_EXISTENCIAS_TRANSITOS_US_ODIM_METHOD implements  IExecutorMethod {

    /**
     * Collects error text from the latest open, release or close step; openConnections and
     * closeConnections reset it, and callers throw it as the message of an SQLException.
     */
    private String strError=null; 
    private String strMethodName=null;
    private Vector vArguments=null; 
    private Vector vResultSet=null;

    /**
     * Set once setConnection adopts a connection; after that openConnections never fetches from
     * the pool and closeConnections never frees or clears the connection.
     */
    private boolean bSetConnection=false; 
    private String strLanguageUser=null;
    /**
     * Its result set fills slot 0 of vResultSet; closing a JDBC statement also closes its current
     * result set, so results must be read before closeStatements.
     */
    private PreparedStatement mainStatement=null; 
    /**
     * Takes two placeholders and feeds slot 1 of vResultSet.
     */
    private PreparedStatement validationStatement=null;
    private Pool refPool=Pool.getInstance(); 
    private Connection dbConnection=null;

    /**
     * Only the method name, the upper-cased language and the argument vector are kept; user,
     * profile and country are not stored. A null language fails in toUpperCase.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) { 
        strMethodName=strMethod; 
        strLanguageUser=strLanguage.toUpperCase(); 
        vArguments=vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise a held pooled connection is freed first, while
     * bSetConnection is still false, and the given one is adopted; this class never frees an
     * adopted connection.
     */
    public void setConnection(Connection conn) { 
        if (conn!=null) { 
            closeConnections(); 
            dbConnection=conn; 
            bSetConnection=true;
        }
    }

    /**
     * Returns a new two-element vector with 0 at both indexes, one entry for each of the two
     * queries.
     */
    public Vector getMaxNumberOfRecords() { 
        Vector vMaxNumberOfRecords=new Vector(2); 
        vMaxNumberOfRecords.add (0,new Integer(0));
        vMaxNumberOfRecords.add (1,new Integer(0)); 
        return vMaxNumberOfRecords;
    }

    /**
     * Each slot holds a [name, ResultSet] pair, so element 1 is the result set. The comparison is
     * case-sensitive, vResultSet stays null until an execute succeeds, and an unknown name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
         if (strQueryName.equals ("CENCMB_EXISTENCIAS_TRANSITOS_US_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
         else if (strQueryName.equals ("CENCMB_EXISTENCIAS_TRANSITOS_US_VAL_QUERY")) return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
         else 
            throw new NameNotFoundException(13L,strQueryName);
    }

    /**
     * Uses forward-only browsing and the method name and arguments stored by init.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * nBrowseMode goes straight to prepareStatement as the result set type, for example
     * ResultSet.TYPE_SCROLL_INSENSITIVE. GcqsQuerySystemException passes through unchanged, and an
     * SQLException becomes code -1. Unlike the overload that takes a method name, this one does
     * not close the earlier statements before preparing new ones.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare (nBrowseMode); 
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) { 
            throw ex;
        }
        catch (SQLException ex) { 
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Forward-only variant that swaps in a new method name and arguments before running.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try { 
           // Closing first also frees a pooled connection, which prepare then fetches again. A
           // failed close stops the run with code -1 before the new name and arguments are stored.
           closeStatements(); 
           strMethodName=strMethod; 
           vArguments=vArgumentsParam; 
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
     * Each statement is closed and set to null even if the other close failed; every failure
     * appends its message, vendor code and SQL state to strError.
     */
    public void closeStatements() throws SQLException {
        strError=new String(); 
        boolean bError=false; 
        try {
            if(mainStatement!=null) mainStatement.close();
        }
        catch (SQLException sqlex) { 
            strError=strError+"Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n"; 
            bError=true;
        } 
        mainStatement=null; 
        try {
            if(validationStatement!=null) validationStatement.close();
        }
        catch (SQLException sqlex) { 
            strError=strError+"Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n"; 
            bError=true;
        } 
        validationStatement=null; 
        // The short-circuit calls closeConnections only when both closes succeeded; otherwise the
        // statement messages are thrown. When only the release fails, closeConnections has reset
        // strError, so the message holds just the release error.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    /**
     * Prepares both statements on the current connection; executeQuerys must run afterwards to
     * bind the placeholders prepared here.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The outer vector needs exactly two blocks, one per query; executeQuerys checks the size
        // of each block.
        if( vArguments.size()!=2) { 
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }
        // On failure strError holds the pool's exception message, which becomes the SQLException
        // text.
        if(!openConnections()) throw new SQLException(strError); 
        // Placeholders in order: four COD_EMPRESA values for the CENIZAS, AZUFRE, HUMEDAD and
        // VOLATILES subqueries, then the inclusive FEC_REGISTRO range as 'YYYY-MM-DD' text. Rows
        // with null or zero CANT_TRANS are dropped, and frames need a COD_TIPO_MARCO listed under
        // the two CENBDT_GLOBAL_CTE keys. Each quality column is a scalar subquery over deliveries
        // with null FEC_REGUL for level-2 frames of the same supply unit. Oracle raises an error
        // if any of them returns more than one row.
        String mainQuery = "SELECT " +
        "   TRAN.FEC_REGISTRO, " +
        "   US.N_UNIDAD_SUMIN, " +
        "   ME.N_MARCOS_ENTREGA, " +
        "   ME.COD_ALMACEN_ENTREGAS, " +
        "   US.COD_TIPO_COMBUSTIBLE, " +
        "   US.COD_SUBTIPO_COMBUSTIBLE, " +
        "   US.N_COMBUSTIBLE, " +
        "   SUM(TRAN.CANT_TRANS) AS CANTIDAD, " +
        "   TRAN.COD_UNIDAD, " +
        "   ( " +
        "   SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR " +
        "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
        "   AND ENT.FEC_REGUL IS NULL AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL) " +
        "   AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MAR.NUM_NIVEL = 2 " +
        "   ) AS PCI, " +
        "   ( " +
        "   SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR " +
        "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
        "   AND ENT.FEC_REGUL IS NULL AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL) " +
        "   AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MAR.NUM_NIVEL = 2 " +
        "   ) AS PCS, " +
        "   ( " +
        "   SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR " +
        "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
        "   AND ENT.FEC_REGUL IS NULL AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? ) " +
        "   AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MAR.NUM_NIVEL = 2 " +
        "   ) AS CENIZAS, " +
        "   ( " +
        "   SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR " +
        "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
        "   AND ENT.FEC_REGUL IS NULL AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? ) " +
        "   AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MAR.NUM_NIVEL = 2 " +
        "   ) AS AZUFRE, " +
        "   ( " +
        "   SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR " +
        "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
        "   AND ENT.FEC_REGUL IS NULL AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? ) " +
        "   AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MAR.NUM_NIVEL = 2 " +
        "   ) AS HUMEDAD, " +
        "   ( " +
        "   SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR " +
        "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
        "   AND ENT.FEC_REGUL IS NULL AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? ) " +
        "   AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MAR.NUM_NIVEL = 2 " +
        "   ) AS VOLATILES " +
        "  FROM " +
        "   CENCMB_MERM_TRAN_RECH_VIRT TRAN, " +
        "   CENCMB_MARCOS_ENTREGA ME, " +
        "   CENCMB_UNIDAD_SUMIN US " +
        "  WHERE " +
        "   TRAN.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " +
        "   AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
        "   AND TRAN.FEC_REGISTRO >= TO_DATE(? , 'YYYY-MM-DD') AND TRAN.FEC_REGISTRO <= TO_DATE(? , 'YYYY-MM-DD') " +
        "   AND TRAN.CANT_TRANS IS NOT NULL AND TRAN.CANT_TRANS <> 0 " +
        "   AND ME.COD_TIPO_MARCO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_su_frame_type_intermediate', 'CMB_su_frame_type_origin')) " +
        "  GROUP BY " +
        "   TRAN.FEC_REGISTRO, US.N_UNIDAD_SUMIN, ME.N_MARCOS_ENTREGA, ME.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, TRAN.COD_UNIDAD " +
        "  ORDER BY TRAN.FEC_REGISTRO, US.N_UNIDAD_SUMIN, ME.COD_ALMACEN_ENTREGAS";      mainQuery=replaceLanguage(mainQuery, "LAN_i18N", strLanguageUser); 
        // Read-only statement that uses the caller's result set type.
        mainStatement=dbConnection.prepareStatement(mainQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY); 
        // In JDBC a limit of zero means no row limit.
        mainStatement.setMaxRows (0); 
        // Both placeholders take the same 'YYYY-MM-DD' date. Ratios count from one month before
        // January of that date's year up to the last day of its month, so a date in May covers the
        // previous December through the end of May. Only 'FIR' ratios count. For each ratio month,
        // the transit row used is the one with the latest FEC_REGISTRO whose month-truncated date
        // equals FEC_RATIO.
        String validationQuery = "SELECT " +
        "   RATIO.FEC_RATIO AS FECHA , " +
        "   US.N_UNIDAD_SUMIN, " +
        "   ME.COD_ALMACEN_ENTREGAS COD_ALMACEN, " +
        "   US.COD_TIPO_COMBUSTIBLE,US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, " +
        "   SUM(TRAN.CANT_TRANS * DECODE (US.COD_ESTADO,'CER', " +
        "   DECODE ( TO_CHAR(US.FEC_CIERRE_CONTABLE , 'YYYY-MM'), TO_CHAR(RATIO.FEC_RATIO,'YYYY-MM') , " +
        "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL), " +
        "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) , " +
        "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) )) AS VALOR_EXIST " +
        "  FROM " +
        "   ( " +
        "   SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA, MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US " +
        "   FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS " +
        "   WHERE RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY'), -1) AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) " +
        "   AND RATIO.COD_TIPO_RATIO = 'FIR' AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
        "   GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA " +
        "   ) RATIO, " +
        "   CENCMB_MARCOS_ENTREGA ME, " +
        "   CENCMB_UNIDAD_SUMIN US, " +
        "   CENCMB_MERM_TRAN_RECH_VIRT TRAN, " +
        "   CENCMB_PREVIS_PAGO, " +
        "   CENCMB_PREVPAGO_REPARTO " +
        "  WHERE " +
        "   US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN " +
        "   AND ME.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA " +
        "   AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
        "   AND ME.COD_TIPO_MARCO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_su_frame_type_intermediate', 'CMB_su_frame_type_origin')) " +
        "   AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
        "   AND CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) = CENCMB_PREVIS_PAGO.N_PREVIS_PAGO " +
        "   AND " +
        "   ( " +
        "   (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'SREV' AND " +
        "   ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = ME.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) " +
        "   OR " +
        "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND ME.COD_ALMACEN_ENTREGAS IS NULL))) " +
        "   OR " +
        "   (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'RMEN' AND " +
        "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = ME.COD_ALMACEN_ENTREGAS " +
        "   OR " +
        "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND ME.COD_ALMACEN_ENTREGAS IS NULL)) " +
        "   AND CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO) " +
        "   ) " +
        "   AND TRAN.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN " +
        "   AND TRAN.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " +
        "   AND TRAN.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE V.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN " +
        "    AND V.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA AND TRUNC(V.FEC_REGISTRO, 'MM') = RATIO.FEC_RATIO) " +
        "  GROUP BY " +
        "   RATIO.FEC_RATIO, US.N_UNIDAD_SUMIN, ME.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE , US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE " +
        "  ORDER BY " +
        "   RATIO.FEC_RATIO, US.N_UNIDAD_SUMIN, ME.COD_ALMACEN_ENTREGAS";      validationQuery=replaceLanguage(validationQuery, "LAN_i18N", strLanguageUser); 
        // In the query above, VALOR_EXIST uses the real value only when COD_ESTADO is 'CER' and
        // FEC_CIERRE_CONTABLE falls in the ratio month; otherwise it uses the estimate. A VALENTTR
        // of 'TOTAL' takes the CENCMB_PREVIS_PAGO column, and any other value takes the
        // CENCMB_PREVPAGO_REPARTO one. The outer-joined distribution row must match the frame's
        // warehouse, or both must be null. For 'SREV' a missing distribution row also passes,
        // while 'RMEN' also needs MES equal to FEC_RATIO.
        validationStatement=dbConnection.prepareStatement(validationQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY); 
        validationStatement.setMaxRows (0);
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; replacing
     * "ab" with "X" in "abcab" gives "XcX".
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) { 
        if (aOldPattern.equals("")) return aInput; // um possível endless loop...
        StringBuffer result = new StringBuffer(); 
        int startIdx = 0; 
        int idxOld = 0; 
        // Only the input is searched, resuming just past each match, so inserted text is never
        // re-scanned. For "aaa" and pattern "aa" there is one match and a trailing "a" is copied
        // as is.
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) { 
            result.append( aInput.substring( startIdx, idxOld ) ); 
            result.append( aNewPattern ); 
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) ); 
        return result.toString();
    }

    /**
     * Fetches from the pool only when no connection was supplied and none is held, so repeated
     * calls reuse the same pooled connection. Any exception turns into a false return with its
     * message in strError.
     */
    private boolean openConnections() { 
        boolean bOk=true; 
        strError=new String(); 
        if (bSetConnection == false) {
            try {
                // Requested under the pool name "dbcencom" and this class's name, the same pair
                // closeConnections passes to freeConnection.
                if (dbConnection==null) dbConnection=refPool.getConnection("dbcencom", "CENCMB_EXISTENCIAS_TRANSITOS_US_ODIM_METHOD");
            }
            catch(Exception excp) { 
                strError=strError+"Msg="+excp.getMessage(); 
                strError+="\r\n"; 
                bOk=false;
            }
        }
        return bOk;
    }

     /**
      * Frees only a pooled connection; with a supplied connection nothing happens and the result
      * is true.
      */
     private boolean closeConnections() { 
         boolean bOk=true; 
         strError=new String(); 
         if (bSetConnection == false) { 
            try { 
                 if (dbConnection != null) refPool.freeConnection("dbcencom","CENCMB_EXISTENCIAS_TRANSITOS_US_ODIM_METHOD",dbConnection);
            }
            catch(Exception excp) { 
                strError=strError+"Msg="+excp.getMessage(); 
                strError+="\r\n"; 
                bOk=false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            dbConnection=null;
        }
        return bOk;
   }

   /**
    * vResultSet is replaced only after both queries succeed, so a failure leaves the earlier
    * results referenced. Argument-count errors use code 1 and SQLException uses code -1. Any other
    * exception, such as a ClassCastException from a non-String argument, uses code -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException { 
       try { 
           Vector vResultSetAux= new Vector(2); 
           Vector vQueryArgument=(Vector) vArguments.get(0); 
           // Block 0 needs three strings. Element 0 fills placeholders 1 to 4, the COD_EMPRESA
           // filters, and elements 1 and 2 fill the start and end dates at 5 and 6.
           if( vQueryArgument.size()!=3) { 
               throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
           }
           // Parameters binding for query 0 with index 0
           mainStatement.setString(1,(String) vQueryArgument.get(0));
           mainStatement.setString(2,(String) vQueryArgument.get(0));
           mainStatement.setString(3,(String) vQueryArgument.get(0));
           mainStatement.setString(4,(String) vQueryArgument.get(0));
           mainStatement.setString(5,(String) vQueryArgument.get(1));
           mainStatement.setString(6,(String) vQueryArgument.get(2));
           // Each slot is a [query name, ResultSet] pair, the shape getResultSet reads.
           Vector vResultSetQuery=new Vector (2); 
           vResultSetQuery.add (0,"CENCMB_EXISTENCIAS_TRANSITOS_US_QUERY"); 
           // This result set stays open while the validation query runs; both remain tied to their
           // statements until closeStatements.
           vResultSetQuery.add (1,mainStatement.executeQuery()); 
           vResultSetAux.add (0, vResultSetQuery);
           // Parameters binding for query 1 with index 1
           Vector validationArgument =(Vector) vArguments.get(1); 
           // Block 1 holds a single 'YYYY-MM-DD' string, which is bound to both placeholders of
           // the validation query.
           if( validationArgument.size()!=1) { 
               throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
           }
           validationStatement.setString(1,(String) validationArgument.get(0));
           validationStatement.setString(2,(String) validationArgument.get(0));
           Vector vResultSetQuery1=new Vector (2); 
           vResultSetQuery1.add (0,"CENCMB_EXISTENCIAS_TRANSITOS_US_VAL_QUERY"); 
           vResultSetQuery1.add (1,validationStatement.executeQuery()); 
           vResultSetAux.add (1, vResultSetQuery1); 
           vResultSet=vResultSetAux; 
           return true;
       }
       catch(java.sql.SQLException  sqlex) { 
           throw new GcqsQuerySystemException(-1L, sqlex.toString());
       }
       catch(GcqsQuerySystemException ex) { 
           throw ex;
       }
       catch(Exception ex) { 
           throw new GcqsQuerySystemException(-2L, ex.toString());
       }
   }
}
