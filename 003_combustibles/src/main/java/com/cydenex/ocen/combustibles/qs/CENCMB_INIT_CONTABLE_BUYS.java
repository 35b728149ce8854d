/*
 * Runs seven fixed read-only SQL queries as one batch against a database connection and hands back
 * their open result sets by query name. A caller supplies a Vector of seven argument Vectors, one
 * per query in a fixed order, through init or through the execute overload that takes a method
 * name and arguments. Each execute closes the previous statements, prepares all seven, binds each
 * argument block and runs the queries, then stores one pair of name and ResultSet per query in
 * vResultSet. getResultSet maps a query name to its slot in that Vector, and getResults returns
 * the whole Vector. The connection is either borrowed from the "dbcencom" pool and handed back in
 * closeStatements, or supplied through setConnection, in which case this class never frees it.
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

public class CENCMB_INIT_CONTABLE_BUYS implements IExecutorMethod { 
    /**
     * Holds the error text built by closeStatements, openConnections and closeConnections; each of
     * those methods resets it to empty before appending, and it is used as the message of the
     * SQLException they cause.
     */
    private String strError = null;
    /**
     * Only stored by init and by the execute overload taking a method name; no query depends on
     * it.
     */
    private String strMethodName = null;
    /**
     * Expected to hold exactly seven Vectors, where index i holds the arguments for query i in the
     * order executeQuerys runs them; the block sizes must be 1, 1, 1, 1, 1, 0 and 1.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful execute; afterwards each of its seven entries is a
     * two-element Vector holding the query name at 0 and the open ResultSet at 1.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection receives a non-null connection and is never reset, so from
     * then on openConnections and closeConnections leave the pool alone.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language code given to init, passed to replaceLanguage as the text that replaces
     * the "LAN_i18N" marker in each query.
     */
    private String strLanguageUser = null;

    /**
     * One statement per query; prepare creates all seven on every execute and closeStatements
     * closes and nulls them, which also closes any ResultSet they produced.
     */
    private PreparedStatement stmtAvailableFuel = null;
    private PreparedStatement stmtContractCse = null;
    private PreparedStatement stmtPayConceptData = null;
    private PreparedStatement stmtTableScb = null;
    private PreparedStatement stmtTableTcb = null;
    private PreparedStatement stmtContractCurrency = null;
    private PreparedStatement stmtSupplierList = null;

    /**
     * Pool singleton obtained when the object is built; used only by openConnections and
     * closeConnections.
     */
    private Pool refPool=Pool.getInstance();
    /**
     * Either a connection borrowed from the pool by openConnections or one handed in by
     * setConnection; bSetConnection tells which.
     */
    private Connection conndbcencom=null;
    

    /**
     * Nothing is set here; state comes from init, setConnection and the execute overloads.
     */
    public CENCMB_INIT_CONTABLE_BUYS() {

    }

    
    /**
     * Only stores the method name, arguments and language; no query runs until execute.
     * strLanguage must not be null, because toUpperCase is called on it directly.
     */
    public void init(String strMethod,Vector vArgumentValues,
                     long lUserId,String strUserName,
                     long lProfileId,String strLanguage,String strCountry) {
        
        strMethodName=strMethod;
        strLanguageUser=strLanguage.toUpperCase();
        vArguments=vArgumentValues;
    } // init
          
    /**
     * A null connection is ignored and keeps the current mode. For a non-null one,
     * closeConnections runs before bSetConnection is set, so a connection borrowed from the pool
     * is still handed back; swapping the two steps would leave that pooled connection unreturned.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            closeConnections();
            conndbcencom=conn;
            bSetConnection=true;
        } // if 
    } // setConnection
  
    /**
     * Returns one zero per query, in the same order as getResultSet, matching the setMaxRows(0)
     * that prepare gives every statement, where zero means no row limit in JDBC.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords=new Vector(7);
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
     * The index in each branch must match the position at which executeQuerys adds that query.
     * Names must match exactly, spelling included; an unknown name throws NameNotFoundException
     * with code 13, a null name throws NullPointerException, and a known name before any
     * successful execute fails on the null vResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);
        if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(6)).get(1);

        // The name of query does not exist.
        throw new NameNotFoundException(13,strQueryName);
    } // getResultSet

    
    /**
     * Defaults to a forward-only result set, the cheapest browse mode JDBC offers.
     */
    public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY); 
    } // execute
  
    /**
     * Closing first releases the old statements and, for a pooled connection, hands it back, so
     * prepare borrows a fresh one. Any SQLException from closing or preparing is wrapped with code
     * -1, while GcqsQuerySystemException from the argument checks passes through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        } // catch
    } // execute

    /**
     * Same as execute(), but first replaces the stored method name and arguments.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam)
                                         throws GcqsQuerySystemException {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); 
    } // execute

    /**
     * The new method name and arguments are stored only after closeStatements succeeds; if closing
     * throws, the object keeps the old ones and nothing runs.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
                                         throws GcqsQuerySystemException {

        try {
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        } // catch
    } // execute

    /**
     * Returns the stored Vector itself; its result sets stay usable only until the next execute or
     * closeStatements closes their statements.
     */
    public Vector getResults() {
      return vResultSet;
    } // getResults

    /**
     * Each statement is closed in its own try block so a failure on one still lets the others
     * close, and each field is nulled whatever the outcome. The method throws SQLException if any
     * close failed or the pooled connection could not be handed back.
     */
    public void closeStatements() throws SQLException {
        strError=new String();
        boolean bError=false;

        try {
          if (stmtAvailableFuel!=null) stmtAvailableFuel.close();
        } catch(SQLException sqlex) {
          strError+="Msg="+sqlex.getMessage()+
                     ", Error code="+sqlex.getErrorCode()+
                     ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        } // catch
        stmtAvailableFuel=null;

        try {
          if (stmtContractCse!=null) stmtContractCse.close();
        } catch(SQLException sqlex) {
          strError+="Msg="+sqlex.getMessage()+
                     ", Error code="+sqlex.getErrorCode()+
                     ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        } // catch
        stmtContractCse=null;

        try {
          if (stmtPayConceptData!=null) stmtPayConceptData.close();
        } catch(SQLException sqlex) {
          strError+="Msg="+sqlex.getMessage()+
                     ", Error code="+sqlex.getErrorCode()+
                     ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        } // catch
        stmtPayConceptData=null;

        try {
          if (stmtTableScb!=null) stmtTableScb.close();
        } catch(SQLException sqlex) {
          strError+="Msg="+sqlex.getMessage()+
                     ", Error code="+sqlex.getErrorCode()+
                     ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        } // catch
        stmtTableScb=null;

        try {
          if (stmtTableTcb!=null) stmtTableTcb.close();
        } catch(SQLException sqlex) {
          strError+="Msg="+sqlex.getMessage()+
                     ", Error code="+sqlex.getErrorCode()+
                     ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        } // catch
        stmtTableTcb=null;

        try {
          if (stmtContractCurrency!=null) stmtContractCurrency.close();
        } catch(SQLException sqlex) {
          strError+="Msg="+sqlex.getMessage()+
                     ", Error code="+sqlex.getErrorCode()+
                     ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        } // catch
        stmtContractCurrency=null;

        try {
          if (stmtSupplierList!=null) stmtSupplierList.close();
        } catch(SQLException sqlex) {
          strError+="Msg="+sqlex.getMessage()+
                     ", Error code="+sqlex.getErrorCode()+
                     ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        } // catch
        stmtSupplierList=null;

        if (bError || !closeConnections()) 
          throw new SQLException(strError);
    } // closeStatements

    /**
     * The count of argument blocks is checked before a connection is taken, so a wrong shape fails
     * with code 6 without touching the database. Every statement is prepared with the caller's
     * browse mode and read-only concurrency.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        if (vArguments.size()!=7)
          throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        if (!openConnections())
          throw new SQLException(strError);

        //
        // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
        //
        String sqlAvailableFuel="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
                               +"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
                               +"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
                               +"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
                               +"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
                               +"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
                               +"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
                               +"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        // Both placeholder pairs receive the same language argument. With "ES", a row whose
        // COD_IDIOMA is null gives NVL(null,'ES') = 'ES' and is kept, a row with 'ES' is kept, and
        // a row with 'EN' is dropped, so rows without a language match every language.
        sqlAvailableFuel = replaceLanguage(sqlAvailableFuel, "LAN_i18N", strLanguageUser);
        stmtAvailableFuel = conndbcencom.prepareStatement(sqlAvailableFuel,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero removes any row limit, matching the zeros getMaxNumberOfRecords reports.
        stmtAvailableFuel.setMaxRows(0);

        //
        // CENCMB_GET_CONTRACT_CSE_QUERY
        //
        String sqlContractCse="SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS "
                             +"  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS "
                             +"  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND "
                             +"  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
        // Inner join of CENBDT_V_CSE codes with service concepts, so only codes present in
        // CENCMB_SERVICIOS_CONCEPTOS are returned; the two placeholders apply the same
        // null-tolerant language filter as the fuel query.
        sqlContractCse = replaceLanguage(sqlContractCse, "LAN_i18N", strLanguageUser);
        stmtContractCse = conndbcencom.prepareStatement(sqlContractCse,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtContractCse.setMaxRows(0);

        //
        // CENCMB_GET_PAY_CONCEPT_DATA_QUERY
        //
        String sqlPayConceptData="SELECT   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   "
                                     +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   "
                                     +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   "
                                     +"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   "
                                     +"\tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   "
                                     +"\tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   "
                                     +"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   "
                                     +"\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   "
                                     +"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   "
                                     +"\t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   "
                                     +"\t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   "
                                     +"\t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   "
                                     +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   "
                                     +"\tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   "
                                     +"\tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   "
                                     +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   "
                                     +"\tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   "
                                     +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   "
                                     +"\tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   "
                                     +"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   "
                                     +"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   "
                                     +"\tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   "
                                     +"\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   "
                                     +"\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
                                     +"\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   "
                                     +"\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   "
                                     +"\t)   "
                                     +"\t +   "
                                     +"\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   "
                                     +"\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "
                                     +"\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   "
                                     +"\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)"
                                     +") AS CLAUSULAS_MAKEUP,   "
                                     + "\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   "
                                     + "\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
                                     + "\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   "
                                     + "\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   "
                                     + "\t)   "
                                     + "\t +   "
                                     + "\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   "
                                     + "\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "
                                     + "\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   "
                                     + "\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD "
                                     +"  FROM   "
                                     +"\tCENCMB_UNIDAD_SUMIN ,   "
                                     +"\tCENCMB_MARCOS_ENTREGA ,   "
                                     +"\tCENCMB_CONCEPTOS_MARCO ,   "
                                     +"\tCENCMB_CONT_SERVICIOS ,   "
                                     +"\tCENCMB_CONTRATOS ,   "
                                     +"\tCENCMB_CONTRATOS_COMB ,   "
                                     +"\tCENCMB_CONT_COMB_ALMAC ,   "
                                     +"\tCENCMB_CONTMARCO_COMB ,   "
                                     +"\tCENCMB_CONT_SOLICITUDES "
                                     +"  WHERE   "
                                     +"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   "
                                     +"\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   "
                                     +"\tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   "
                                     +"\tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   "
                                     +"\tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   "
                                     +"\tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "
                                     +"\tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   "
                                     +"\tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   "
                                     +"\tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   "
                                     +"\t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   "
                                     +"\t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   "
                                     +"\t\t\tAND   "
                                     +"\t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   "
                                     +"\t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   "
                                     +"\t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   "
                                     +"\t\t)   "
                                     +"\tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   "
                                     +"\tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
        // Its single placeholder selects one N_CONCEPTOS_MARCO. The DECODE chains take contract
        // data from the service contract when N_CONT_SERVICIOS is set, else from CENCMB_CONTRATOS
        // when N_CONTRATOS is set, else empty. NUM_MARCOS is NUM_NIVEL minus one for marco types
        // 'EC', 'EA' and 'VE', so level 3 of type 'EA' gives 2, while other types give 3. Each
        // CLAUSULAS column adds two counts of 'TOP' limits, one from the contract and one from the
        // supply unit.
        sqlPayConceptData = replaceLanguage(sqlPayConceptData, "LAN_i18N", strLanguageUser);
        // The ( + ) markers are Oracle outer joins, so a concept without contracts still returns
        // its marco and supply unit. For 'MAR' contracts a row is kept only when the contract's
        // storage matches the marco's delivery storage, or the marco type is 'VE'. The
        // N_PREVIS_PAGO and COD_TIPO_REVISION subqueries must find at most one row per supply
        // unit, as Oracle raises an error for a scalar subquery returning several rows.
        stmtPayConceptData = conndbcencom.prepareStatement(sqlPayConceptData,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtPayConceptData.setMaxRows(0);

        //
        // CENCMB_TABLE_SCB_QUERY
        //
        String sqlTableScb="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
                          +"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
                          +"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "
                          +"  WHERE "
                          +"  NVL(COD_IDIOMA, ? ) = ?";
        // Lists fuel subtypes with the same two-placeholder language filter, so rows without a
        // language code appear for every language.
        sqlTableScb = replaceLanguage(sqlTableScb, "LAN_i18N", strLanguageUser);
        stmtTableScb = conndbcencom.prepareStatement(sqlTableScb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtTableScb.setMaxRows(0);

        //
        // CENCMB_TABLE_TCB_QUERY
        //
        String sqlTableTcb="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
                          +"  WHERE "
                          +"  NVL(COD_IDIOMA, ? ) = ?";

        // Lists fuel types with the same two-placeholder language filter as the subtype query.
        sqlTableTcb = replaceLanguage(sqlTableTcb, "LAN_i18N", strLanguageUser);
        stmtTableTcb = conndbcencom.prepareStatement(sqlTableTcb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtTableTcb.setMaxRows(0);

        //
        // CENCMB_GET_CONTRACT_CURRENCY_QUERY
        //
        String sqlContractCurrency="SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
        // Has no placeholders, which is why executeQuerys requires its argument block to be empty.
        sqlContractCurrency = replaceLanguage(sqlContractCurrency, "LAN_i18N", strLanguageUser);
        stmtContractCurrency = conndbcencom.prepareStatement(sqlContractCurrency,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtContractCurrency.setMaxRows(0);

        //
        // CENCMB_GET_SUPPLIER_LIST_QUERY
        //
        String sqlSupplierList="SELECT TEMP_TABLE.CODIGO, "
                              +"   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   "
                              +"\t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    "
                              +"\t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE, "
                              +"   TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    "
                              +"\t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES "
                              +"   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, "
                              +"   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    "
                              +"\t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   " //TEMP_TABLE.CODIGO_EXTERNO
                              +"\t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   " //TEMP_TABLE.DESCRIPCION
                              +"\t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    "
                              +"\t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    "
                              +"\t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    "
                              +"\t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA   "
                              +" AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM   "
                              +" AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   "
                              +"\t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   "
                              +"\t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   "
                              +"\t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   "
                              +"\t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    "
                              +") AS COD_CONTRATA_INFORMES    "
                              +"\t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB "
                              +"   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "
                              +"\t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    "
                              +"\t AND CEB.COD_MODULO = 'CMB'    "
                              +"\t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    "
                              +"\t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    "
                              +"\t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    "
                              +"\t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "
                              +"\t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    "
                              +"\t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, "
                              +"   COD_FUNCIONAL_PADRE    "
                              +"\t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   "
                              +"\t\t\t\t\t) ELEMENTOS_VIRTU    "
                              +"\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    "
                              +"\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
                              +"\t\t\t )   "
                              +"\t\t ) TEMP_TABLE,    "
                              +"CENCMB_PARAM_FUNC_COMB    "
                              +"WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    "
                              +"AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    "
                              +"\t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    "
                              +"\t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    "
                              +"\t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "
                              +"ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";

        // All three placeholders receive the same element id. Suppliers are kept when their
        // delegation has a 'CMB' module element and the value looked up for the given element is
        // in the chain that CONNECT BY walks from that element up through its parents. A supplier
        // with DESCRIPCION "X" and external code "123" gets NOMBRE "X-123" when the
        // 'SUPPLIER_LIST_INVEST_DESCRIPTION' parameter is 'S', otherwise "X". Because that
        // parameter row is joined in, no rows come back when the company lacks it.
        sqlSupplierList = replaceLanguage(sqlSupplierList, "LAN_i18N", strLanguageUser);
        stmtSupplierList = conndbcencom.prepareStatement(sqlSupplierList,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtSupplierList.setMaxRows(0);
    } // prepare

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; "a
     * LAN_i18N b LAN_i18N" with "ES" becomes "a ES b ES". An empty pattern returns the input at
     * once, because indexOf("", i) returns i and the loop would never advance. Text without the
     * pattern comes back unchanged.
     */
    public static String replaceLanguage(String aInput, 
                                         String aOldPattern, 
                                         String aNewPattern){
        if ( aOldPattern.equals("")) {      
          return aInput;        
        } // if
        StringBuffer result = new StringBuffer();        
        int startIdx = 0;        
        int idxOld = 0;        
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {   
          result.append(aInput.substring(startIdx, idxOld));     
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();        
        } // while
        result.append(aInput.substring(startIdx));        
        return result.toString();    
    } // replaceLanguage



    /**
     * Borrows from the pool only when no connection was supplied and none is held, so repeated
     * calls reuse the held one. A failure from the pool returns false with its message in
     * strError, which prepare turns into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk=true;
        strError=new String();

        if (!bSetConnection) {
          try {
              if (conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_CONTABLE_BUYS");
          } catch(Exception excp) {
              strError+="Msg="+excp.getMessage()+"\r\n";
              bOk=false;
          } // catch
        } // if
        return bOk;
    } // openConnections
  
    /**
     * For a pooled connection, the field is cleared even if handing it back threw, so the next
     * openConnections always borrows a fresh one. A connection given through setConnection is
     * neither freed nor cleared.
     */
    private boolean closeConnections() {
        boolean bOk=true;
        strError=new String();

        if (!bSetConnection) {
          try {
              if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_INIT_CONTABLE_BUYS",conndbcencom);
          } catch(Exception excp) {
              strError+="Msg="+excp.getMessage()+"\r\n";
              bOk=false;
          } // catch
          conndbcencom=null;
        } // if
        return bOk;
    } // closeConnections


    /**
     * Results are gathered in a local Vector and published to vResultSet only after all seven
     * queries succeed; a failure midway leaves vResultSet holding the previous run's entries.
     * Wrong block sizes give code 1, SQL errors code -1, and anything else, such as a failed cast
     * or an unparsable number, code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux=new Vector(7);

            //
            // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
            //

            Vector vFuelArguments=(Vector)vArguments.get(0);
            if (vFuelArguments.size()!=1)
              throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // The language code fills all four placeholders, two for each NVL comparison.
            stmtAvailableFuel.setString(1,(String)vFuelArguments.get(0));
            stmtAvailableFuel.setString(2,(String)vFuelArguments.get(0));
            stmtAvailableFuel.setString(3,(String)vFuelArguments.get(0));
            stmtAvailableFuel.setString(4,(String)vFuelArguments.get(0));
            Vector vFuelResultSet=new Vector(2);
            vFuelResultSet.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vFuelResultSet.add(1,stmtAvailableFuel.executeQuery());
            vResultSetAux.add(0,vFuelResultSet);

            //
            // CENCMB_GET_CONTRACT_CSE_QUERY
            //

            Vector vContractCseArguments=(Vector)vArguments.get(1);
            if (vContractCseArguments.size()!=1)
              throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            stmtContractCse.setString(1,(String)vContractCseArguments.get(0));
            stmtContractCse.setString(2,(String)vContractCseArguments.get(0));
            Vector vContractCseResultSet=new Vector(2);
            vContractCseResultSet.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
            vContractCseResultSet.add(1,stmtContractCse.executeQuery());
            vResultSetAux.add(1,vContractCseResultSet);

            //
            // CENCMB_GET_PAY_CONCEPT_DATA_QUERY
            //

            Vector vPayConceptArguments=(Vector)vArguments.get(2);
            if (vPayConceptArguments.size()!=1)
              throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // The id string is parsed as a Double and truncated, so "42.9" binds 42 and "1e3"
            // binds 1000; a non-numeric or null string ends the run with code -2.
            stmtPayConceptData.setLong(1,(new Double((String)vPayConceptArguments.get(0))).longValue());
            Vector vPayConceptResultSet=new Vector(2);
            vPayConceptResultSet.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
            vPayConceptResultSet.add(1,stmtPayConceptData.executeQuery());
            vResultSetAux.add(2,vPayConceptResultSet);

            //
            // CENCMB_TABLE_SCB_QUERY
            //

            Vector vTableScbArguments=(Vector)vArguments.get(3);
            if (vTableScbArguments.size()!=1)
              throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            stmtTableScb.setString(1,(String)vTableScbArguments.get(0));
            stmtTableScb.setString(2,(String)vTableScbArguments.get(0));
            Vector vTableScbResultSet=new Vector(2);
            vTableScbResultSet.add(0,"CENCMB_TABLE_SCB_QUERY");
            vTableScbResultSet.add(1,stmtTableScb.executeQuery());
            vResultSetAux.add(3,vTableScbResultSet);

            //
            // CENCMB_TABLE_TCB_QUERY
            //

            Vector vTableTcbArguments=(Vector)vArguments.get(4);
            if (vTableTcbArguments.size()!=1)
              throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            stmtTableTcb.setString(1,(String)vTableTcbArguments.get(0));
            stmtTableTcb.setString(2,(String)vTableTcbArguments.get(0));
            Vector vTableTcbResultSet=new Vector(2);
            vTableTcbResultSet.add(0,"CENCMB_TABLE_TCB_QUERY");
            vTableTcbResultSet.add(1,stmtTableTcb.executeQuery());
            vResultSetAux.add(4,vTableTcbResultSet);

            //
            // CENCMB_GET_CONTRACT_CURRENCY_QUERY
            //

            Vector vContractCurrencyArguments=(Vector)vArguments.get(5);
            // This block must be empty, because the currency query has no placeholders.
            if (vContractCurrencyArguments.size()!=0)
              throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            Vector vContractCurrencyResultSet=new Vector(2);
            vContractCurrencyResultSet.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vContractCurrencyResultSet.add(1,stmtContractCurrency.executeQuery());
            vResultSetAux.add(5,vContractCurrencyResultSet);

            //
            // CENCMB_GET_SUPPLIER_LIST_QUERY
            //

            Vector vSupplierArguments=(Vector)vArguments.get(6);
            if (vSupplierArguments.size()!=1)
              throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // The same element id, parsed and truncated like the concept id, fills all three
            // placeholders of the supplier query.
            stmtSupplierList.setLong(1,(new Double((String)vSupplierArguments.get(0))).longValue());
            stmtSupplierList.setLong(2,(new Double((String)vSupplierArguments.get(0))).longValue());
            stmtSupplierList.setLong(3,(new Double((String)vSupplierArguments.get(0))).longValue());
            Vector vSupplierResultSet=new Vector(2);
            vSupplierResultSet.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
            vSupplierResultSet.add(1,stmtSupplierList.executeQuery());
            vResultSetAux.add(6,vSupplierResultSet);

            // Assigned only here, after every query has run, so callers never see a partly filled
            // result Vector.
            vResultSet=vResultSetAux;
            // Return success.
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        } // catch
    } // executeQuerys


} // CENCMB_INIT_CONTABLE_BUYS
