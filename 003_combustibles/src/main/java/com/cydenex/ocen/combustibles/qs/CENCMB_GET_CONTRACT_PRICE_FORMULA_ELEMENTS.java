/*
 * Runs six read-only queries on one database connection and returns their open result sets, each
 * filed under a query name: fuel types, one fuel contract, one service contract, one formula, all
 * currencies, and the price-formula elements of a price line. A caller first sets the method name,
 * language and six argument blocks through init, and may pass its own connection through
 * setConnection. An execute overload then calls prepare, which checks the block count, opens a
 * pooled connection if none was given and prepares the statements, and then executeQuerys, which
 * binds each block and collects [name, ResultSet] pairs. The results stay readable until
 * closeStatements closes the statements and returns any pooled connection.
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

public class CENCMB_GET_CONTRACT_PRICE_FORMULA_ELEMENTS implements IExecutorMethod {
    /**
     * Holds error text from the last open, close or statement-close attempt; openConnections and
     * closeConnections reset it to empty before they run.
     */
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet =null;
    /**
     * True once a caller has supplied a connection; from then on openConnections and
     * closeConnections leave the pool alone, and the caller owns the connection's lifetime.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * Each statement below fills one fixed slot (0 to 5) of vResultSet, in the order getResultSet
     * expects.
     */
    private PreparedStatement psFuelTypes =null;
    private PreparedStatement psContract =null;
    private PreparedStatement psServiceContract =null;
    private PreparedStatement psFormula =null;
    private PreparedStatement psCurrencies =null;
    private PreparedStatement psFormulaElements =null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom =null;


    public CENCMB_GET_CONTRACT_PRICE_FORMULA_ELEMENTS() {
    }
    /**
     * Only the method name, the upper-cased language and the argument blocks are kept; the user,
     * profile and country values are not used by this class, and a null language fails at
     * toUpperCase.
     */
    public  void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
        strMethodName=strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments=vArgumentValues;
    }
    /**
     * A null connection is ignored. Otherwise any pooled connection held so far is released first,
     * while bSetConnection is still false, so it goes back to the pool before the caller's
     * connection replaces it. The result of that release is not checked.
     */
    public  void setConnection(Connection conn){
        if(conn != null){
            closeConnections();
            conndbcencom = conn;
            bSetConnection=true;
        }
    }
    /**
     * Gives one Integer per query slot, all set to 0, in the same order as the six result slots.
     */
    public  Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(6);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * Maps a query name to its fixed slot; each slot is a two-element Vector whose element 1 is
     * the ResultSet. vResultSet is null until a first execute has succeeded, so calling this
     * earlier ends in a NullPointerException. An unknown name throws NameNotFoundException with
     * code 13.
     */
    public  ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }else if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }else if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }else if(strQueryName.equals("CENCMB_CENBDI_COMUN_FOR")){
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }else if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        }else if(strQueryName.equals("CENCMB_GET_CONTRACT_PRICE_FORMULA_ELEM_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);
        }
        else{
            throw new NameNotFoundException(13, strQueryName);
        }
    }
    public boolean execute() throws GcqsQuerySystemException{
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result sets can
        // only be read forward.
        return execute(1003);
    }
    /**
     * Uses the blocks from init and does not close statements from an earlier run before preparing
     * new ones. Driver errors become GcqsQuerySystemException code -1; the framework's own
     * exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod,vArgumentsParam,1003);
    }
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try{
            // Closing first releases the previous statements and, with them, their result sets,
            // and returns a pooled connection before prepare fetches one again. A failed close
            // stops the call here as code -1.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    public Vector getResults(){
        return vResultSet;
    }
    /**
     * Each statement is closed in its own try block, so one failure does not keep the rest open,
     * and every field is set to null whether its close worked or not. Ends with closeConnections,
     * and throws SQLException if any close failed or the pooled connection could not be returned.
     */
    public  void closeStatements() throws SQLException{
        strError=new String();
        boolean bError=false;
        try{
            if(psFuelTypes!=null)
                psFuelTypes.close();
        }catch(SQLException sqlex){
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psFuelTypes=null;
        try{
            if(psContract!=null)
                psContract.close();
        }catch(SQLException sqlex){
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psContract=null;
        try{
            if(psServiceContract!=null)
                psServiceContract.close();
        }catch(SQLException sqlex){
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psServiceContract=null;
        try{
            if(psFormula!=null)
                psFormula.close();
        }catch(SQLException sqlex){
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psFormula=null;
        try{
            if(psCurrencies!=null)
                psCurrencies.close();
        }catch(SQLException sqlex){
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psCurrencies=null;
        try{
            if(psFormulaElements!=null)
                psFormulaElements.close();
        }catch(SQLException sqlex){
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psFormulaElements=null;
        // closeConnections runs even when bError is already true, because it comes first in this
        // condition's evaluation order only when bError is false; with bError true the ||
        // short-circuits and the connection is left as it is.
        if(bError || !closeConnections()){
            throw new SQLException(strError);
        }
    }
    private  void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // One argument block is needed per query; any other count fails here with code 6, before a
        // connection is opened.
        if(vArguments.size()!=6){
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }
        // A failed pool fetch becomes an SQLException carrying the text recorded by
        // openConnections.
        if(!openConnections()){
            throw new SQLException(strError);
        }
        // Both placeholders receive the same language code, so rows whose COD_IDIOMA is null
        // always match through NVL, and other rows match only when their language equals the
        // argument.
        String sQueryToken0="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "+
            "  WHERE "+
            "  NVL(COD_IDIOMA, ? ) = ?";
        sQueryToken0= replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        psFuelTypes = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // A max-rows value of 0 means no limit in JDBC; every statement here sets it.
        psFuelTypes.setMaxRows(0);
        // VAR_PRECIOS_BY_DEL uses DECODE(a, 0, 0, b, 1, 0): it is 0 when the contract has no
        // delivery-detail rows, 1 when that count a equals the count b of detail rows joined to a
        // price with a formula or a value, and 0 otherwise. For example, a = 3 and b = 3 gives 1,
        // and a = 3 and b = 2 gives 0. EXISTS_PRICES_WITHOUT_DEL is 1 when at least one price row
        // has no delivery detail. In Oracle '' is NULL, so VAR_OBSERVACIONES is 0 for null or
        // blank observations and 1 otherwise. COD_ALMACEN is filled only for contracts of type
        // 'SUM', while COD_ALMAC_UNIT takes the MAX so it always yields a single value.
        String sQueryToken1="SELECT "+
            "  CENCMB_CONTRATOS.N_CONTRATOS , "+
            "  CENCMB_CONTRATOS.COD_CONTRATO, "+
            "  CENCMB_CONTRATOS.DES_CONTRATO, "+
            "  CENCMB_CONTRATOS.FEC_FIRMA , "+
            "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO , "+
            "  CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO, "+
            "  CENCMB_CONTRATOS.COD_ESTADO , "+
            "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "+
            "  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "+
            "  CENCMB_CONTRATOS.RENOVACION , "+
            "  CENCMB_CONTRATOS.NUM_RENOV , "+
            "  CENCMB_CONTRATOS.FEC_PRIM_VIGEN , "+
            "  CENCMB_CONTRATOS.N_SUMIN , "+
            "  CENCMB_CONTRATOS.PUNTO_ENTREGA , "+
            "  CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE , "+
            "  CENCMB_CONTRATOS.OPTIMIST_LOCK , "+
            "  CENCMB_CONTRATOS.VAR_ENTREGAS , "+
            "  CENCMB_CONTRATOS.VAR_PRECIOS , "+
            "  DECODE "+
            "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "+
            "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB "+
            "   AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "+
            "   (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "+
            "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "+
            "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL, "+
            "  DECODE "+
            "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND "+
            "   PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, "+
            "  CENCMB_CONTRATOS.VAR_PAGOS , "+
            "  CENCMB_CONTRATOS.VAR_CALIDAD , "+
            "  CENCMB_CONTRATOS.VAR_SOLICITUDES , "+
            "  CENCMB_CONTRATOS.VAR_CANTIDAD , "+
            "  CENCMB_CONTRATOS.FECHA_ADJUDICACION, "+
            "  CENCMB_CONTRATOS.CANT_MAXIMA, "+
            "  CENCMB_CONTRATOS.COD_UNIDAD, "+
            "  CENCMB_CONTRATOS.URL_CC_PDF, "+
            "  DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, "+
            "  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO "+
            "   WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS, "+
            "  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM "+
            "  WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, "+
            "  CENCMB_CONTRATOS.TIPO_GESTION, "+
            "  (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT, "+
            "  CENCMB_CONTRATOS.LIST_EMP_INF "+
            "  FROM "+
            "  CENCMB_CONTRATOS "+
            "  WHERE "+
            "  CENCMB_CONTRATOS.N_CONTRATOS = ?";
        sQueryToken1= replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        psContract = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psContract.setMaxRows(0);
        String sQueryToken2="SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL, "+
            "  CENCMB_CONT_SERVICIOS.PRIMER_PAGO, "+
            "  CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO, "+
            "  CENCMB_CONT_SERVICIOS.RATIO_CARGA, "+
            "  CENCMB_CONT_SERVICIOS.RATIO_DESCARGA, "+
            "  CENCMB_CONT_SERVICIOS.RATIO_DEMORA, "+
            "  CENCMB_CONT_SERVICIOS.AGRUPACION_FAC, "+
            "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS, "+
            "  CENCMB_CONT_SERVICIOS.COD_CONTRATO, "+
            "  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO, "+
            "  CENCMB_CONT_SERVICIOS.COD_ESTADO, "+
            "  CENCMB_CONT_SERVICIOS.DES_CONT_SERV , "+
            "  CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE, "+
            "  CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA, "+
            "  CENCMB_CONT_SERVICIOS.RENOVACION, "+
            "  CENCMB_CONT_SERVICIOS.N_SUMIN, "+
            "  CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO, "+
            "  CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , "+
            "  CENCMB_CONT_SERVICIOS.COD_EMPRESA, "+
            "  CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK, "+
            "  CENCMB_CONT_SERVICIOS.NUM_RENOV, "+
            "  CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN, "+
            "  CENCMB_CONT_SERVICIOS.OBSERVACIONES, "+
            "  CENCMB_CONT_SERVICIOS.COND_RESCISION, "+
            "  CENCMB_CONT_SERVICIOS.FEC_FIRMA, "+
            "  CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS, "+
            "  CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION, "+
            "  CENCMB_CONT_SERVICIOS.URL_SC_PDF , "+
            "  CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO, "+
            "  CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER, "+
            "  CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM, "+
            "  CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC, "+
            "  CENCMB_CONT_SERVICIOS.PAGO_BROKER, "+
            "  CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED, "+
            "  CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE, "+
            "  CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE, "+
            "  CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE "+
            "  FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?";
        sQueryToken2= replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
        psServiceContract = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psServiceContract.setMaxRows(0);
        // The formula code is bound as a long in executeQuerys, not as a string.
        String sQueryToken3="SELECT * FROM CENBDT_FOR WHERE COD_FOR = ?";
        sQueryToken3= replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
        psFormula = conndbcencom.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psFormula.setMaxRows(0);
        String sQueryToken4="SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
        sQueryToken4= replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
        psCurrencies = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psCurrencies.setMaxRows(0);
        // Each branch is switched on by its own non-zero guard. Block 5 is ["priceId",
        // "serviceDetailId"]: the first value is bound to slots 1 and 2, the second to slots 3 and
        // 4. With ["15", "0"] only elements of fuel price 15 match; with ["0", "42"] only those of
        // service price detail 42. If both values are non-zero, rows matching either one are
        // returned.
        String sQueryToken5="select "+
            "   ELEM.N_CONT_PRICE_FORM_ELEMS, "+
            "   ELEM.OPTIMIST_LOCK, "+
            "   ELEM.N_CONTRATOS_COMB, "+
            "   ELEM.N_CONT_COMB_PRECIOS, "+
            "   ELEM.N_CONTSERV_PRECIOS_DET, "+
            "   ELEM.COD_FORMULA, "+
            "   ELEM.N_CONCEPTO, "+
            "  (select CON.NOM_CONCEPTO from CENCMB_CONCEPTOS CON where CON.N_CONCEPTO = ELEM.N_CONCEPTO) as NOM_CONCEPTO, "+
            "   ELEM.FEC_DESDE, "+
            "   ELEM.FEC_HASTA, "+
            "   ELEM.FACTOR_MULT, "+
            "   ELEM.FACTOR_SUM, "+
            "   ELEM.N_MONEDA, "+
            "   ELEM.ORDEN "+
            "  from "+
            "   CENCMB_CONT_PRICE_FORM_ELEMS ELEM "+
            "  where "+
            "   (ELEM.N_CONT_COMB_PRECIOS = ? and (? <> 0 )) "+
            "   or "+
            "   (ELEM.N_CONTSERV_PRECIOS_DET = ? and (? <> 0))";
        sQueryToken5= replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser);
        psFormulaElements = conndbcencom.prepareStatement(sQueryToken5,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psFormulaElements.setMaxRows(0);
    }
    /**
     * Replaces every non-overlapping match from left to right and copies the text between matches
     * unchanged; for example "A LAN_i18N B" with "ES" gives "A ES B". An empty pattern returns the
     * input at once, because indexOf("") matches at every index and startIdx would never move
     * forward.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }
    /**
     * With a caller-supplied connection this does nothing and reports success. Otherwise it
     * fetches a connection from the "dbcencom" pool only if none is held, and turns any exception
     * into false plus a message in strError.
     */
    private  boolean openConnections(){
        boolean bOk=true;
        strError=new String();
        if(!bSetConnection){
            try{
                if(conndbcencom==null)
                    conndbcencom=refPool.getConnection("dbcencom", "CENCMB_GET_CONTRACT_PRICE_FORMULA_ELEMENTS");
            }catch(Exception excp){
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }
    /**
     * The connection field is set to null even when freeing fails, so the next openConnections
     * fetches a fresh one rather than reusing one the pool may still count as lent out. A
     * caller-supplied connection is never released here.
     */
    private  boolean closeConnections(){
        boolean bOk=true;
        strError=new String();
        if(!bSetConnection){
            try{
                if(conndbcencom!=null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_CONTRACT_PRICE_FORMULA_ELEMENTS",conndbcencom);
            }catch(Exception excp){
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            conndbcencom=null;
        }
        return bOk;
    }
    /**
     * Results are built in a local Vector and only stored in vResultSet after all six queries have
     * run, so a failure partway leaves vResultSet holding the previous run. Every argument must be
     * a String. Numeric ids go through Double and are cut to a long, so "12.0" and "12.7" both
     * bind 12. A non-numeric or non-String value raises a runtime exception, which is reported as
     * code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            Vector vResultSetAux = new Vector(6);
            Vector vQueryArgument;
            Vector vResultSetQuery;
            //FUEL TYPES
            vQueryArgument=(Vector)vArguments.get(0);
            // Each block's size is checked against the placeholders its query needs; a mismatch is
            // code 1.
            if(vQueryArgument.size()!=1){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // The one language argument fills both placeholders of the NVL comparison.
            psFuelTypes.setString(1,(String)vQueryArgument.get(0));
            psFuelTypes.setString(2,(String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1,psFuelTypes.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);   
            //COMBUSTIBLE CONTRACT
            vQueryArgument=(Vector)vArguments.get(1);
            if(vQueryArgument.size()!=1){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // The contract id is bound as a long after going through Double, so "7" and "7.0" both
            // become 7.
            psContract.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
            vResultSetQuery.add(1,psContract.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);
            //SERVICE CONTRACT
            vQueryArgument=(Vector)vArguments.get(2);
            if(vQueryArgument.size()!=1){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // The service-contract id is bound the same way as the contract id.
            psServiceContract.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
            vResultSetQuery.add(1,psServiceContract.executeQuery());
            vResultSetAux.add(2,vResultSetQuery);
            //FORMULA
            vQueryArgument=(Vector)vArguments.get(3);
            if(vQueryArgument.size()!=1){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }    
            // The formula code goes through the same Double-to-long parsing as the other ids.
            psFormula.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_CENBDI_COMUN_FOR");
            vResultSetQuery.add(1,psFormula.executeQuery());
            vResultSetAux.add(3,vResultSetQuery);
            //CURRENCIES
            vQueryArgument=(Vector)vArguments.get(4);
            // The currency query has no placeholders, so its block must be empty.
            if(vQueryArgument.size()!=0){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vResultSetQuery.add(1,psCurrencies.executeQuery());
            vResultSetAux.add(4,vResultSetQuery);
            //FORMULA ELEMENTS    
            vQueryArgument=(Vector)vArguments.get(5);
            // Exactly two values are required, even when one of them is 0 to switch its branch
            // off.
            if(vQueryArgument.size()!=2){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }    
            psFormulaElements.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            psFormulaElements.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
            psFormulaElements.setLong(3,new Double((String)vQueryArgument.get(1)).longValue());
            psFormulaElements.setLong(4,new Double((String)vQueryArgument.get(1)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_PRICE_FORMULA_ELEM_QUERY");
            vResultSetQuery.add(1,psFormulaElements.executeQuery());
            vResultSetAux.add(5,vResultSetQuery);        
            // The result sets stay open after this returns; they remain usable until
            // closeStatements or a later three-argument execute closes their statements.
            vResultSet =vResultSetAux;
            return true;
        }catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
