/*
 * Runs five fixed read-only SQL queries over the fuel delivery tables in one batch and hands back
 * each result set under a query name. The caller supplies five argument blocks through init or
 * execute. execute first closes any previous statements. prepare then opens a pooled connection,
 * unless setConnection supplied one, and builds all five statements. executeQuerys binds the
 * remaining parameters, runs the queries in order and stores their result sets. getResultSet and
 * getResults read that stored vector, whose result sets stay open until closeStatements or the
 * next execute closes their statements and returns the pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each query slot from 0 to 4 uses the same index for its argument block in vArguments, its
 * statement ps0 to ps4 and its entry in vResultSet.
 */
public class CENCMB_INIT_DEL_LOT_LIFT implements IExecutorMethod {
     /**
      * Error text built by closeStatements, openConnections and closeConnections; each of them
      * resets it to empty before appending, and the text is then carried by the SQLException it
      * leads to.
      */
     private String strError = null;
     private java.lang.String strMethodName = null;
     /**
      * Five argument blocks, one Vector per query slot: block 0 holds four strings, blocks 1 and 2
      * each hold one String array, and blocks 3 and 4 hold three strings each; prepare and
      * executeQuerys check these shapes.
      */
     private java.util.Vector vArguments = null;
     /**
      * Each entry is a two-element Vector holding the query name and its ResultSet, in slot order.
      */
     private java.util.Vector vResultSet = null;
     /**
      * True once setConnection adopted a caller's connection; from then on openConnections and
      * closeConnections neither take nor release pooled connections, and nothing sets it back to
      * false.
      */
     private boolean bSetConnection = false;
     private java.lang.String strLanguageUser = null;
     private java.sql.PreparedStatement ps0 = null;
     private java.sql.PreparedStatement ps1 = null;
     private java.sql.PreparedStatement ps2 = null;
     private java.sql.PreparedStatement ps3 = null;
     private java.sql.PreparedStatement ps4 = null;
     /**
      * Pool singleton from which the connection named dbcencom is borrowed and to which it is
      * returned.
      */
     private isf.db.Pool refPool = isf.db.Pool.getInstance();
     private java.sql.Connection conndbcencom = null;

    /**
     * Stores the method name, argument blocks and upper-cased language for a later execute(); the
     * user, profile and country values are not kept. strLanguage must be non-null because
     * toUpperCase is called on it.
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // A null connection is ignored. Otherwise any pooled connection held so far is
            // released first, while the flag is still false, so it goes back to the pool before
            // the field is overwritten.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    /**
     * Returns five zeros, one per query slot in getResultSet order, the same value each statement
     * gets from setMaxRows in prepare, which JDBC reads as no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Maps each of the five fixed names, compared case-sensitively, to its slot in vResultSet and
     * returns the ResultSet at position 1 of that entry; position 0 holds the name itself. It
     * reads the vector filled by the last successful execute, so one must have run first. An
     * unknown name raises NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_DEL_LIFT_MAX_PAYMENT_DATE_QUERY"))
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_GET_DEL_LOT_DELIVERY_LIFT_QUERY"))
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENCMB_GET_DEL_LOT_LIFT_QUERY"))
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENCMB_GET_DEL_LOT_LIFT_SU_QUERY"))
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(3)).get(1);
        if (strQueryName.equals("CENCMB_GET_DEL_STORAGES_CENTRALS_ALL_UD_QUERY"))
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(4)).get(1);
        throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }


    /**
     * Uses forward-only cursors; the argument blocks must already have been set by init.
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Closes the previous statements and pooled connection, then prepares all five statements on a
     * fresh connection and runs them. A GcqsQuerySystemException passes through with its own code,
     * while an SQLException from closing, opening or preparing becomes code -1.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            closeStatements();
            // The method name and arguments are replaced only after the old statements closed; if
            // closing throws, both fields keep their previous values.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    /**
     * Returns the stored vector itself, so changes made by the caller show in later getResultSet
     * calls; it is null before the first successful execute.
     */
    public java.util.Vector getResults() {
        return vResultSet;
    }


    /**
     * Closes all five statements, which by JDBC also closes their current result sets, then
     * returns a pooled connection. Each close has its own try so one failure does not stop the
     * rest, and its message, error code and SQL state are appended to strError.
     */
    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null)
                ps0.close();
        }
        catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        // Each field is cleared even after a failed close, so a later call does not try to close
        // the same statement again.
        ps0 = null;
        try {
            if (ps1 != null)
                ps1.close();
        }
        catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps1 = null;
        try {
            if (ps2 != null)
                ps2.close();
        }
        catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps2 = null;
        try {
            if (ps3 != null)
                ps3.close();
        }
        catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps3 = null;
        try {
            if (ps4 != null)
                ps4.close();
        }
        catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps4 = null;
        // The && short-circuits, so closeConnections runs only when every close succeeded; this
        // also keeps strError holding the statement messages, which closeConnections would
        // otherwise reset.
        if (!bError && closeConnections())
            return;
        // Reached when any close failed or the pooled connection could not be returned; the
        // exception carries the gathered messages.
        throw new SQLException(strError);
    }


    /**
     * Checks the block count, opens the connection and prepares all five statements with the given
     * cursor type and read-only concurrency. Blocks 1 and 2 are validated and bound here because
     * their value counts decide how many markers ps1 and ps2 get; blocks 0, 3 and 4 are bound
     * later in executeQuerys.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        // Exactly five argument blocks are required, one per query; otherwise code 6.
        if (vArguments.size() != 5)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // The connection must exist before any prepareStatement call; strError carries the pool's
        // message.
        if (!openConnections())
            throw new java.sql.SQLException(strError);
        // For each supply unit in state CUR with the given fuel number, yields the latest
        // FEC_HASTA among CENCMB_COMPR_PAGO rows not in state ANU and, in the second branch, among
        // CENCMB_PREFACTURAS rows not in state ANU, for a CC concept with the given N_SUMIN,
        // contract type and delivery storage. UNION drops only identical rows, so a unit whose two
        // maximum dates differ yields two rows, one per table.
        String sQueryToken0 = 
            "SELECT   " +
            "	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
            "	MAX ( CENCMB_COMPR_PAGO.FEC_HASTA ) AS MAX_PAYMENT_DATE   " +
            "FROM   " +
            "	CENCMB_COMPR_PAGO ,   " +
            "	CENCMB_UNIDAD_SUMIN ,   " +
            "	CENCMB_MARCOS_ENTREGA ,   " +
            "	CENCMB_CONCEPTOS_MARCO ,   " +
            "	CENCMB_CONTRATOS ,   " +
            "	CENCMB_CONTRATOS_COMB   " +
            "WHERE   " +
            "	CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR'   " +
            "	AND   " +
            "	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE=?   " +
            "	AND   " +
            "	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "	AND   " +
            "	 (   " +
            "	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC'   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.N_SUMIN=?   " +
            "	 )   " +
            "	AND   " +
            "	 (   " +
            "	CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "	AND   " +
            "	CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   " +
            "	AND   " +
            "	CENCMB_COMPR_PAGO.COD_ESTADO <> 'ANU'   " +
            "	 )   " +
            "	AND   " +
            "	 (   " +
            "	CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
            "	AND   " +
            "	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS   " +
            "	AND   " +
            "	CENCMB_CONTRATOS.COD_TIPO_CONTRATO=?   " +
            "	 )   " +
            "	AND   " +
            "	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=?   " +
            "GROUP BY CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "UNION   " +
            "SELECT   " +
            "	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
            "	MAX ( CENCMB_PREFACTURAS.FEC_HASTA ) AS MAX_PAYMENT_DATE   " +
            "FROM   " +
            "	CENCMB_PREFACTURAS ,   " +
            "	CENCMB_UNIDAD_SUMIN ,   " +
            "	CENCMB_MARCOS_ENTREGA ,   " +
            "	CENCMB_CONCEPTOS_MARCO ,   " +
            "	CENCMB_CONTRATOS ,   " +
            "	CENCMB_CONTRATOS_COMB   " +
            "WHERE   " +
            "	CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR'   " +
            "	AND   " +
            "	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE=?   " +
            "	AND   " +
            "	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "	AND   " +
            "	 (   " +
            "	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC'   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.N_SUMIN=?   " +
            "	 )   " +
            "	AND   " +
            "	 (   " +
            "	CENCMB_PREFACTURAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "	AND   " +
            "	CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   " +
            "	AND   " +
            "	CENCMB_PREFACTURAS.COD_ESTADO <> 'ANU'   " +
            "	 )   " +
            "	AND   " +
            "	 (   " +
            "	CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
            "	AND   " +
            "	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS   " +
            "	AND   " +
            "	CENCMB_CONTRATOS.COD_TIPO_CONTRATO=?   " +
            "	 )   " +
            "	AND   " +
            "	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=?   " +
            "GROUP BY CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" ;
        // Every LAN_i18N marker in the text is replaced by the user's upper-cased language code
        // before preparing.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // ps0 receives its eight parameters later, in executeQuerys, from block 0.
        ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0); // No row limit.
        // Lists deliveries in state REC in the given lots, where the lot has COD_VERSION 1 and no
        // FEC_REGUL, the unit is not in CFI or CER and the contract is VIG or CUR. The scalar
        // subquery takes MOTIVO_CAMBIO from the ENT history row with the latest FEC_HOR_ACT for
        // the same delivery, version and state whose motive is RML, CIL or NER. The outer
        // MOTIVO_CAMBIO IS NOT NULL filter drops deliveries with no such row.
        String sQueryToken1 = 
            "SELECT   " +
            "A.N_ENTREGAS ,   " +
            "A.COD_VERSION ,   " +
            "A.N_ENTREGAS_LOTE ,   " +
            "A.COD_VERSION_LOTE ,   " +
            "A.COD_ESTADO ,   " +
            "A.CANTIDAD_ENTREGA ,   " +
            "A.COD_UNIDAD_ENT ,   " +
            "A.FEC_ENTREGA ,   " +
            "A.N_UNIDAD_SUMIN ,   " +
            "A.OPTIMIST_LOCK ,   " +
            "A.COD_TERM_EN_CON ,   " +
            "A.COD_UNIDAD_EXIST ,   " +
            "A.COD_TERM_EN_ENT ,   " +
            "A.MOTIVO_CAMBIO ,   " +
            "A.FECHA_RECALCULO   " +
            "FROM    " +
            "(   " +
            "	SELECT   " +
            "	DISTINCT CENCMB_ENTREGAS.N_ENTREGAS ,   " +
            "	CENCMB_ENTREGAS.COD_VERSION ,   " +
            "	CENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   " +
            "	CENCMB_ENTREGAS.COD_VERSION_LOTE ,   " +
            "	CENCMB_ENTREGAS.COD_ESTADO ,   " +
            "	CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA ,   " +
            "	CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   " +
            "	CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   " +
            "	CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   " +
            "	CENCMB_ENTREGAS.OPTIMIST_LOCK ,   " +
            "	CENCMB_ENTREGAS.COD_TERM_EN_CON ,   " +
            "	CENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   " +
            "	CENCMB_ENTREGAS.COD_TERM_EN_ENT ,    " +
            "CENCMB_ENTREGAS.FECHA_RECALCULO ,   " +
            "	 (   " +
            "		SELECT CENCMB_HISTORICOS.MOTIVO_CAMBIO FROM CENCMB_HISTORICOS   " +
            "		WHERE (   " +
            "			CENCMB_HISTORICOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS   " +
            "			AND CENCMB_HISTORICOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION   " +
            "			AND CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='ENT'   " +
            "			AND CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS.COD_ESTADO   " +
            "			AND CENCMB_HISTORICOS.MOTIVO_CAMBIO IN ( 'RML' , 'CIL' , 'NER' )   " +
            "			AND CENCMB_HISTORICOS.FEC_HOR_ACT =   " +
            "			 (   " +
            "				SELECT MAX ( CENCMB_HISTORICOS.FEC_HOR_ACT ) FROM CENCMB_HISTORICOS   " +
            "				WHERE CENCMB_HISTORICOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS   " +
            "				AND CENCMB_HISTORICOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION   " +
            "				AND CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='ENT'   " +
            "				AND CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS.COD_ESTADO   " +
            "				AND CENCMB_HISTORICOS.MOTIVO_CAMBIO IN ( 'RML' , 'CIL' , 'NER' ) ) )   " +
            "	 ) AS MOTIVO_CAMBIO   " +
            "	FROM   " +
            "	CENCMB_ENTREGAS ,   " +
            "	CENCMB_ENTREGAS_LOTES ,   " +
            "	CENCMB_UNIDAD_SUMIN ,   " +
            "	CENCMB_MARCOS_ENTREGA ,   " +
            "	CENCMB_CONTRATOS_COMB ,   " +
            "	CENCMB_CONTRATOS   " +
            "	WHERE   " +
            "	CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE IN ( ? )   " +
            "	AND CENCMB_ENTREGAS_LOTES.COD_VERSION=1   " +
            "	AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL   " +
            "	AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE   " +
            "	AND CENCMB_ENTREGAS.COD_ESTADO='REC'   " +
            "	AND (   " +
            "		CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " +
            "		AND (   " +
            "			(CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO')   " +
            "			OR   " +
            "			(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL')   " +
            "			)   " +
            "	)   " +
            "	AND (   " +
            "		CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   " +
            "		AND CENCMB_UNIDAD_SUMIN.COD_ESTADO NOT IN ( 'CFI' , 'CER' )   " +
            "		AND (   " +
            "			(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB)   " +
            "			OR   " +
            "			(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB IN   " +
            "				(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   " +
            "				 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'))   " +
            "		)   " +
            "		AND CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS   " +
            "		AND CENCMB_CONTRATOS.COD_ESTADO IN ( 'VIG' , 'CUR' )   " +
            "	)    " +
            ") A   " +
            "WHERE   " +
            "A.MOTIVO_CAMBIO IS NOT NULL";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        // Block 1 must hold exactly one element, the String array of lot numbers; otherwise code
        // 1.
        Vector vQueryArgument = (Vector) vArguments.get(1);
        if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        boolean bArrayExpected = false;
        try {
            // The flag is set before the cast, so a block-1 element that is not a String[] is
            // reported as code 11. An empty array fails with code 19; without that check,
            // expandInPlaceholders would still leave one marker that no loop pass binds.
            bArrayExpected = true;
            String[] aValues1 = (java.lang.String[]) vQueryArgument.get(0);
            if (aValues1.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            // Like ps0, ps3 and ps4, this statement takes nBrowseMode and is read-only. Its
            // values are bound now as strings at positions 1 to n, not in executeQuerys.
            ps1 = conndbcencom.prepareStatement(expandInPlaceholders(sQueryToken1, aValues1.length), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps1.setMaxRows(0); // No row limit.
            for (int i = 0; i < aValues1.length; i++)
                ps1.setString(i + 1, aValues1[i]);
        }
        catch (java.lang.ClassCastException ex) {
            // The ClassCastException becomes a GcqsQuerySystemException, which execute passes on
            // unchanged.
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
        // Returns the lots themselves, one row per distinct lot and motive. A lot qualifies when
        // it has version 1, state REC and no FEC_REGUL, and holds at least one REC delivery
        // without FEC_REGUL that meets the same unit and contract rules as query 1. MOTIVO_CAMBIO
        // comes from the LOT history row with the latest FEC_HOR_ACT for that lot and the lot's
        // state, so a lot with no such row is left out by the join. FEC_LOTE and HORA_LOTE both
        // read FEC_HOR_LOTE_TS.
        String sQueryToken2 = 
            "SELECT   " +
            "DISTINCT CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE,   " +
            "CENCMB_ENTREGAS_LOTES.COD_VERSION,   " +
            "CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK,   " +
            "CENCMB_ENTREGAS_LOTES.COD_LOTE,   " +
            "CENCMB_ENTREGAS_LOTES.COD_ESTADO,   " +
            "CENCMB_ENTREGAS_LOTES.CANTIDAD,   " +
            "CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT,   " +
            "CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE,   " +
            "CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE,   " +
            "CENCMB_ENTREGAS_LOTES.FEC_REGUL,   " +
            "CENCMB_HISTORICOS.MOTIVO_CAMBIO   " +
            "FROM   " +
            "CENCMB_ENTREGAS,   " +
            "CENCMB_ENTREGAS_LOTES,   " +
            "CENCMB_UNIDAD_SUMIN,   " +
            "CENCMB_MARCOS_ENTREGA,   " +
            "CENCMB_HISTORICOS,   " +
            "CENCMB_CONTRATOS_COMB,   " +
            "CENCMB_CONTRATOS   " +
            "WHERE   " +
            "CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE IN ( ? )   " +
            "AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL   " +
            "AND CENCMB_ENTREGAS_LOTES.COD_VERSION = 1   " +
            "AND CENCMB_ENTREGAS_LOTES.COD_ESTADO='REC'   " +
            "AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE   " +
            "AND CENCMB_ENTREGAS.COD_ESTADO='REC'   " +
            "AND (   " +
            "	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " +
            "	AND (   " +
            "		(CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO')   " +
            "		OR   " +
            "		(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL')   " +
            "	)   " +
            ")   " +
            "AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   " +
            "AND (   " +
            "	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   " +
            "	AND	CENCMB_UNIDAD_SUMIN.COD_ESTADO NOT IN ( 'CFI','CER' )   " +
            "	AND (   " +
            "		(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB)   " +
            "		OR   " +
            "		(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB IN   " +
            "			(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   " +
            "			 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'))   " +
            "		)   " +
            "	AND	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS   " +
            "	AND	CENCMB_CONTRATOS.COD_ESTADO IN ( 'VIG','CUR' )   " +
            ")   " +
            "AND (   " +
            "	CENCMB_HISTORICOS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS.N_ENTREGAS_LOTE   " +
            "	AND	CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='LOT'   " +
            "	AND	CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS_LOTES.COD_ESTADO   " +
            "	AND	CENCMB_HISTORICOS.FEC_HOR_ACT =   " +
            "	(   " +
            "		SELECT MAX(CENCMB_HISTORICOS.FEC_HOR_ACT) FROM CENCMB_HISTORICOS   " +
            "		WHERE CENCMB_HISTORICOS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS.N_ENTREGAS_LOTE   " +
            "		AND CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='LOT'   " +
            "		AND CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS_LOTES.COD_ESTADO   " +
            "	) )";
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        // Block 2 carries its own lot array, checked and bound to ps2 the same way as block 1 but
        // independently, so the two lists may differ.
        Vector vQueryArgument1 = (Vector) vArguments.get(2);
        if (vQueryArgument1.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        boolean bArrayExpected1 = false;
        try {
            bArrayExpected1 = true;
            String[] aValues2 = (java.lang.String[]) vQueryArgument1.get(0);
            if (aValues2.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            // Prepared like ps1: caller's cursor type, values bound here.
            ps2 = conndbcencom.prepareStatement(expandInPlaceholders(sQueryToken2, aValues2.length), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps2.setMaxRows(0); // No row limit.
            for (int i = 0; i < aValues2.length; i++)
                ps2.setString(i + 1, aValues2[i]);
        }
        catch (java.lang.ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected1 ? 11 : 12, (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
        }
        // Lists supply units in state CUR or ABI for the given fuel number with their binding
        // frame, contract type, currency and unit, where the contract is VIG or CUR and the frame
        // has a CC concept for the given N_SUMIN. A frame qualifies either as type EO with no
        // delivery storage, or when its delivery storage equals the parameter and a
        // CENCMB_CONT_COMB_ALMAC row links that storage to the contract. The markers are fuel
        // number, storage and N_SUMIN, in that order.
        String sQueryToken3 = 
            "SELECT   " +
            "	DISTINCT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   " +
            "	CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,   " +
            "	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,   " +
            "	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   " +
            "	CENCMB_UNIDAD_SUMIN.COD_ESTADO,   " +
            "	CENCMB_UNIDAD_SUMIN.FEC_ALTA,   " +
            "	CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,   " +
            "	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   " +
            "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   " +
            "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   " +
            "	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   " +
            "	VINCULANTE.N_MARCOS_ENTREGA,   " +
            "	VINCULANTE.COD_ALMACEN_ENTREGAS,   " +
            "	VINCULANTE.COD_ALMACEN_EXPED,   " +
            "	VINCULANTE.COD_MODO_EXPED,   " +
            "	CENCMB_CONTRATOS.COD_TIPO_CONTRATO,   " +
            "	CENCMB_CONTRATOS_COMB.N_MONEDA,   " +
            "	CENCMB_CONTRATOS_COMB.COD_UNIDAD   " +
            "FROM   " +
            "	CENCMB_UNIDAD_SUMIN,   " +
            "	CENCMB_MARCOS_ENTREGA VINCULANTE,   " +
            "	CENCMB_CONCEPTOS_MARCO,   " +
            "	CENCMB_CONTRATOS_COMB,   " +
            "	CENCMB_CONTRATOS,   " +
            "	CENCMB_CONT_COMB_ALMAC   " +
            "WHERE   " +
            "	CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','ABI')   " +
            "	AND   " +
            "	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE=?   " +
            "	AND   " +
            "	CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
            "	AND   " +
            "	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS   " +
            "	AND   " +
            "	CENCMB_CONTRATOS.COD_ESTADO IN ('VIG','CUR')   " +
            "	AND   " +
            "	VINCULANTE.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "	AND   " +
            "	(   " +
            "	(   " +
            "	VINCULANTE.COD_TIPO_MARCO='EO'   " +
            "	AND   " +
            "	VINCULANTE.COD_ALMACEN_ENTREGAS IS NULL   " +
            "	)   " +
            "	OR   " +
            "	(   " +
            "	VINCULANTE.COD_ALMACEN_ENTREGAS=?   " +
            "	AND   " +
            "	CENCMB_CONT_COMB_ALMAC.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS   " +
            "	AND   " +
            "	CENCMB_CONT_COMB_ALMAC.COD_ALMACEN=VINCULANTE.COD_ALMACEN_ENTREGAS   " +
            "	)   " +
            "	)   " +
            "	AND   " +
            "	(   " +
            "	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=VINCULANTE.N_MARCOS_ENTREGA   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC'   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.N_SUMIN=? )";
        sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
        // Bound from block 3 in executeQuerys, all three values as longs, the storage code
        // included.
        ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0); // No row limit.
        // Uses the same unit selection as query 3 and lists each unit with the storages of its EC
        // and EA frames. DECODE, an Oracle function, picks COD_ALMACEN_EXPED when COD_TIPO_MARCO
        // is EA and COD_ALMACEN_ENTREGAS otherwise, so an EA frame reports its dispatch storage
        // under the delivery column name. The ALMACEN alias carries the storage test, VINCULANTE
        // the CC concept test, and the unaliased table the returned frames.
        String sQueryToken4 = 
            "SELECT DISTINCT   " +
            "	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN ,   " +
            "	DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EA' , CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED , CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ) AS COD_ALMACEN_ENTREGAS   " +
            "FROM   " +
            "	CENCMB_UNIDAD_SUMIN ,   " +
            "	CENCMB_MARCOS_ENTREGA ALMACEN ,   " +
            "	CENCMB_MARCOS_ENTREGA VINCULANTE ,   " +
            "	CENCMB_MARCOS_ENTREGA ,   " +
            "	CENCMB_CONCEPTOS_MARCO ,   " +
            "	CENCMB_CONTRATOS_COMB ,   " +
            "	CENCMB_CONTRATOS ,   " +
            "	CENCMB_CONT_COMB_ALMAC   " +
            "WHERE   " +
            "	CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CUR' , 'ABI' )   " +
            "	AND   " +
            "	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE=?   " +
            "	AND    CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
            "	AND   " +
            "	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS   " +
            "	AND   " +
            "	CENCMB_CONTRATOS.COD_ESTADO IN ( 'VIG' , 'CUR' )   " +
            "	AND   " +
            "	ALMACEN.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "	AND   " +
            "	 (   " +
            "		 (   " +
            "		ALMACEN.COD_TIPO_MARCO='EO'   " +
            "		AND   " +
            "		ALMACEN.COD_ALMACEN_ENTREGAS IS NULL   " +
            "		 )   " +
            "	OR   " +
            "		 (   " +
            "		ALMACEN.COD_ALMACEN_ENTREGAS=?   " +
            "		AND   " +
            "		CENCMB_CONT_COMB_ALMAC.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS   " +
            "		AND   " +
            "		CENCMB_CONT_COMB_ALMAC.COD_ALMACEN=ALMACEN.COD_ALMACEN_ENTREGAS   " +
            "		 )   " +
            "	 )   " +
            "	AND   " +
            "	 (   " +
            "	VINCULANTE.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=VINCULANTE.N_MARCOS_ENTREGA   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC'   " +
            "	AND   " +
            "	CENCMB_CONCEPTOS_MARCO.N_SUMIN=? )   " +
            "	AND   " +
            "	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "	AND   " +
            "	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EC' , 'EA' )";
        sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
        // Bound from block 4 as three longs, in the order fuel number, storage and N_SUMIN.
        ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps4.setMaxRows(0); // No row limit.
    }


    /**
     * Builds nCount comma-separated markers and puts them in place of every exact IN ( ? ) text;
     * for nCount 3 the result is IN ( ?, ?, ? ). The match needs those exact spaces, so literal
     * lists such as IN ( 'RML' , 'CIL' , 'NER' ) are left alone, and nCount below 2 keeps a single
     * marker.
     */
    private static String expandInPlaceholders(String strQuery, int nCount) {
        StringBuffer sbMarks = new StringBuffer("?");
        for (int i = 1; i < nCount; i++)
            sbMarks.append(", ?");
        return replaceLanguage(strQuery, "IN ( ? )", "IN ( " + sbMarks.toString() + " )");
    }


    /**
     * This method is used to replace language strings.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern returns the input unchanged; indexOf with an empty string would match
        // at startIdx every time without advancing, and the loop would never end.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Scans left to right for non-overlapping matches and copies the text between them; for
        // input a?b?, pattern ? and replacement x, the result is axbx. The search continues in the
        // input after each match, so inserted text is never searched again.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }


    /**
     * Borrows a connection from the pool only when none was supplied by setConnection and none is
     * held yet; a failure is recorded in strError and reported as false instead of thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_LOT_LIFT");
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * Returns a pooled connection to the pool; a connection supplied through setConnection is left
     * untouched and kept.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_LOT_LIFT", conndbcencom);
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage()+"\r\n";
                bOk = false;
            }
            // The field is cleared even when freeConnection threw, so the next openConnections
            // borrows a new connection.
            conndbcencom = null;
        }
        return bOk;
    }


    /**
     * Binds blocks 0, 3 and 4 and runs the five statements in slot order, pairing each result set
     * with its name. Block 3 and block 4 are checked only after ps0, ps1 and ps2 have already run.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(5);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Block 0 must hold exactly four strings: fuel number, N_SUMIN, contract type code and
            // delivery storage.
            if (vQueryArgument.size() != 4)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // Numeric strings are parsed through Double and truncated to long, so 12.9 binds as 12
            // and 1E3 as 1000; a non-numeric string throws NumberFormatException and surfaces as
            // code -2.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            ps0.setString(3, (String) vQueryArgument.get(2));
            ps0.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
            // Markers 5 to 8 repeat markers 1 to 4 because the UNION's second branch has the same
            // four conditions as the first.
            ps0.setLong(5, (new Double((String) vQueryArgument.get(0))).longValue());
            ps0.setLong(6, (new Double((String) vQueryArgument.get(1))).longValue());
            ps0.setString(7, (String) vQueryArgument.get(2));
            ps0.setLong(8, (new Double((String) vQueryArgument.get(3))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_DEL_LIFT_MAX_PAYMENT_DATE_QUERY");
            // executeQuery runs at once; the stored ResultSet stays tied to ps0 and remains open
            // until that statement is closed.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_DEL_LOT_DELIVERY_LIFT_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_DEL_LOT_LIFT_QUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);
            // Blocks 3 and 4 must each hold exactly three values; otherwise code 1.
            Vector vQueryArgument1 = (Vector) vArguments.get(3);
            if (vQueryArgument1.size() != 3)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps3.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
            ps3.setLong(2, (new Double((String) vQueryArgument1.get(1))).longValue());
            ps3.setLong(3, (new Double((String) vQueryArgument1.get(2))).longValue());
            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0, "CENCMB_GET_DEL_LOT_LIFT_SU_QUERY");
            vResultSetQuery3.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);
            Vector vQueryArgument2 = (Vector) vArguments.get(4);
            if (vQueryArgument2.size() != 3)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps4.setLong(1, (new Double((String) vQueryArgument2.get(0))).longValue());
            ps4.setLong(2, (new Double((String) vQueryArgument2.get(1))).longValue());
            ps4.setLong(3, (new Double((String) vQueryArgument2.get(2))).longValue());
            Vector vResultSetQuery4 = new Vector(2);
            vResultSetQuery4.add(0, "CENCMB_GET_DEL_STORAGES_CENTRALS_ALL_UD_QUERY");
            vResultSetQuery4.add(1, ps4.executeQuery());
            vResultSetAux.add(4, vResultSetQuery4);
            // Replaced only when all five queries ran, so a failure leaves the previous results
            // visible to getResultSet.
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }


}
