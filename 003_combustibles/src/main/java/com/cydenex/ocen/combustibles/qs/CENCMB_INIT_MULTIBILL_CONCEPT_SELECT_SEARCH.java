/*
 * Runs two parameterised Oracle searches over supply units, their delivery frames and frame
 * concepts, and hands back open result sets to a generic query executor. A caller either supplies
 * a connection through setConnection or lets the class borrow one from the pool. Each execute call
 * runs prepare, which checks and binds the argument blocks, and then executeQuerys, which runs
 * both statements in a fixed order. The result sets stay open until closeStatements is called.
 * closeStatements also gives a pooled connection back, and a later execute with new arguments
 * calls it first so that the connection can be reopened.
 */
package com.cydenex.ocen.combustibles.qs;

/**
 * Holds all of one search call's state in instance fields, so a single instance serves one
 * sequence of calls at a time.
 */
public class CENCMB_INIT_MULTIBILL_CONCEPT_SELECT_SEARCH implements isf.domain.gcqs.IExecutorMethod{
    /**
     * Error text gathered by the connection and statement cleanup helpers, and used as the message
     * of the SQLException they trigger. Each helper resets it before use.
     */
    private  java.lang.String strError                = null;
    private  java.lang.String strMethodName = null;
    /**
     * Must hold exactly two argument blocks: index 0 for the concepts query and index 1 for the
     * supply-unit query, each a Vector of 11 elements.
     */
    private java.util.Vector vArguments             = null;
    /**
     * Two entries, each a two-element Vector of query name and open ResultSet, in the order the
     * queries run.
     */
    private java.util.Vector vResultSet             = null;
    /**
     * True once a caller-owned connection is installed. From then on the pool helpers neither
     * fetch nor free the connection.
     */
    private boolean bSetConnection                  = false;

    private java.lang.String strLanguageUser = null;

    private java.sql.PreparedStatement psConcepts                 = null;
    private java.sql.PreparedStatement psSu                 = null;
  
    private isf.db.Pool refPool                    = isf.db.Pool.getInstance();

    private java.sql.Connection conndbcencom               = null;

    public  void init(java.lang.String strMethod,java.util.Vector vArgumentValues,
                      long lUserId,java.lang.String strUserName,long lProfileId,
                          java.lang.String strLanguage,java.lang.String strCountry) 
    {
            strMethodName = strMethod;
            // A null language would throw NullPointerException here, because toUpperCase is called
            // on it directly.
            strLanguageUser = strLanguage.toUpperCase(); 
            vArguments = vArgumentValues;    
    }

    public  void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored, and whatever connection is current stays in use.
        if (conn != null)
        {
            // Frees a connection previously borrowed from the pool, while bSetConnection is still
            // false, so that it isn't lost when the field is overwritten.
            closeConnections();

            conndbcencom      = conn;
            bSetConnection = true;
        }
    }

    public  java.util.Vector getMaxNumberOfRecords()
    {
        // Builds a new Vector with Integer zeros at positions 0 and 1 on every call.
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);
        vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
        vMaxNumberOfRecords.add(1,new java.lang.Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps a query name to its position in vResultSet and returns element 1 of that pair. Calling
     * this before a successful execute fails with NullPointerException, because vResultSet is
     * still null.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
    {
        if( strQueryName.equals("CENCMB_GET_MULTIBILL_CONCEPTS_SEARCH_QUERY"))
        {
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        }else
        if( strQueryName.equals("CENCMB_GET_MULTIBILL_SU_SEARCH_QUERY"))
        {
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
        }else
        {
            // Any other name, including one differing only in letter case, is reported with code
            // 13.
            throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
        }
    }    

    public boolean execute() throws isf.util.GcqsQuerySystemException 
    {
        // Forward-only is the default browse mode for the no-argument form.
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }    

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException 
    {
        try 
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }catch(isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }catch(java.sql.SQLException ex)   
        {
            // SQL failures from prepare, such as a failed connection or a prepareStatement error,
            // reach the caller as code -1. Query-system exceptions pass through unchanged.
            throw new isf.util.GcqsQuerySystemException(-1 , ex.toString());
        }
    }    

    public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam)
         throws isf.util.GcqsQuerySystemException 
    {
            return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }    

    public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) 
                                throws isf.util.GcqsQuerySystemException
    {
        try 
        {
            // Closes the previous statements and frees a pooled connection before the new
            // arguments are bound. prepare then opens a fresh connection through openConnections.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }catch(isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }catch(java.sql.SQLException ex)   
        {
            throw new isf.util.GcqsQuerySystemException(-1 , ex.toString());
        }
    }

    public java.util.Vector getResults() 
    {
        // Null until executeQuerys has run.
        return vResultSet;
    }        

    public void closeStatements() throws java.sql.SQLException 
    {
        // Each statement is closed in its own try block, so a failure on the first doesn't stop
        // the second from closing. Both references are nulled either way.
        strError = new String();
        boolean bError = false;

        try
        {
             if (psConcepts != null) psConcepts.close();
        }catch(java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }        
        psConcepts = null;

        try
        {
             if (psSu != null) psSu.close();
        }catch(java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }        
        psSu = null;

        // Because || short-circuits, closeConnections runs only when both statement closes
        // succeeded. The exception therefore carries either the statement messages or the pool's
        // message.
        if (bError == true || closeConnections() == false)
        {
             throw new java.sql.SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException 
    { 
        // Each of the two queries needs its own argument block. Any other count is rejected with
        // code 6 before a connection is opened.
        if (vArguments.size() != 2)
            throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        // openConnections returns false only when the pool throws, and strError then holds that
        // exception's message.
        if (openConnections() == false) throw new java.sql.SQLException(strError);

        // First query: CENCMB_GET_MULTIBILL_CONCEPTS_SEARCH_QUERY
        String sQueryConcepts = 
            "SELECT   \t" +
            "CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \t" +
            "CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   \t" +
            "CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \t" +
            "CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \t" +
            "CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \t" +
            "CENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \t" +
            "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) , CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ) AS N_CONTRATO ,   \t" +
            "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \t" +
            "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.DES_CONTRATO ) , CENCMB_CONT_SERVICIOS.DES_CONT_SERV ) AS DES_CONTRATO ,   \t" +
            "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ) , '' ) AS COD_FACTUR_REAL ,   \t" +
            "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \t" +
            "CENCMB_MARCOS_ENTREGA.COD_MARCO ,   \t" +
            "CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \t" +
            "CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   \t" +
            "CENCMB_MARCOS_ENTREGA.NUM_NODO ,   \t" +
            "CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN,   \t" +
            "CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t" +
            "CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   \t" +
            "EMP_DES_CONTRATA   FROM   \t" +
            "CENCMB_UNIDAD_SUMIN ,   \t" +
            "CENCMB_MARCOS_ENTREGA ,   \t" +
            "CENCMB_CONCEPTOS_MARCO ,   \t" +
            "CENCMB_CONT_SERVICIOS ,   \t" +
            "CENCMB_CONTRATOS ,   \t" +
            "CENCMB_CONTRATOS_COMB,   \t" +
            "CENBDT_V_SUMINISTRADORES   WHERE   \t" +
            "CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+) = CENCMB_CONCEPTOS_MARCO.N_SUMIN   \t" +
            "AND ('%'= ? OR CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ? )   \t" +
            "AND ('%'= ? OR CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN= ? )   \t" +
            "AND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( ? )   \t" +
            "AND ('%'= ? OR to_char(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE)= ? )   \t" +
            "AND ('1'= ? OR to_char(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) IN (? ))   \t" +
            "AND ('%'= ? OR to_char(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE)= ? )   \t" +
            "AND CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   \t" +
            "AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \t" +
            "AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t" +
            "AND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \t" +
            "AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \t" +
            "AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \t" +
            "AND   \t" + 
            "EXISTS   \t" + 
            "\t(SELECT NULL   \t" + 
            "\t FROM CENCMB_MARCOS_ENTREGA MARCO   \t" + 
            "\t WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t" +
            "\t (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR   \t" +
            "\t MARCO.COD_ALMACEN_EXPED IN (? )))   \t" +
            "AND (? = 0 OR CENCMB_CONCEPTOS_MARCO.N_SUMIN = ? )   " +
            "ORDER BY CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO";
        // Replaces every occurrence of the language token with the uppercased user language before
        // the text is parsed into a template.
        sQueryConcepts = replaceLanguage(sQueryConcepts,"LAN_i18N",strLanguageUser);

        //Prepare the datatypes used for the argumented query
        java.util.Vector vQueryArgumentConcepts = (java.util.Vector)vArguments.get(0);
        // Within a block, positions 2, 5 and 9 must be String arrays and the rest Strings.
        // Position 4 is compared with '1', position 10 with 0, and positions 7 and 8 are dates in
        // YYYY-MM-DD form.
        if (vQueryArgumentConcepts.size() != 11) throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

        // Records whether the cast in progress is to a String array or to a String. If a
        // ClassCastException occurs, the catch below can then report code 11 (array expected) or
        // 12 (scalar expected).
        boolean bArrayExpected = false;
        try
        {
            isf.domain.gcqs.PatternTemplateSQL ptSqlConcepts = 
                new isf.domain.gcqs.PatternTemplateSQL(sQueryConcepts);

            // Parameter '0'.
            bArrayExpected = false;
            // Each optional filter is written as "'%' = ? OR column = ?", so the same value fills
            // two placeholders. Passing "%" makes the first test true and switches the filter off;
            // for example, "%" at position 0 matches every unit code.
            ptSqlConcepts.setArgument(0,(java.lang.String)vQueryArgumentConcepts.get(0),0);
            bArrayExpected = false;
            ptSqlConcepts.setArgument(1,(java.lang.String)vQueryArgumentConcepts.get(0),0);

            bArrayExpected = false;
            ptSqlConcepts.setArgument(2,(java.lang.String)vQueryArgumentConcepts.get(1),0);
            bArrayExpected = false;
            ptSqlConcepts.setArgument(3,(java.lang.String)vQueryArgumentConcepts.get(1),0);

            bArrayExpected = true;
            // An empty list would render as "IN ( )", which Oracle rejects, so it is refused up
            // front with code 19.
            if (((java.lang.String[])vQueryArgumentConcepts.get(2)).length == 0) 
                throw new isf.util.GcqsQuerySystemException(
                  19,"Empty arrays not allowed");  
            ptSqlConcepts.setArgumentArray(4,(java.lang.String[])vQueryArgumentConcepts.get(2),0);

            bArrayExpected = false;
            ptSqlConcepts.setArgument(5,(java.lang.String)vQueryArgumentConcepts.get(3),0);
            bArrayExpected = false;
            ptSqlConcepts.setArgument(6,(java.lang.String)vQueryArgumentConcepts.get(3),0);

            bArrayExpected = false;
            // Fills "'1' = ?" in the subtype filter. A value of "1" disables the subtype list
            // bound next.
            ptSqlConcepts.setArgument(7,(java.lang.String)vQueryArgumentConcepts.get(4),0);

            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgumentConcepts.get(5)).length == 0) 
                throw new isf.util.GcqsQuerySystemException(
                  19,"Empty arrays not allowed");  
            ptSqlConcepts.setArgumentArray(8,(java.lang.String[])vQueryArgumentConcepts.get(5),0);

            bArrayExpected = false;
            ptSqlConcepts.setArgument(9,(java.lang.String)vQueryArgumentConcepts.get(6),0);
            bArrayExpected = false;
            ptSqlConcepts.setArgument(10,(java.lang.String)vQueryArgumentConcepts.get(6),0);

            bArrayExpected = false;
            // Positions 7 and 8 are the lower and upper bounds of FEC_ALTA, converted with TO_DATE
            // using YYYY-MM-DD. BETWEEN includes both ends.
            ptSqlConcepts.setArgument(11,(java.lang.String)vQueryArgumentConcepts.get(7),0);

            bArrayExpected = false;
            ptSqlConcepts.setArgument(12,(java.lang.String)vQueryArgumentConcepts.get(8),0);
            
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgumentConcepts.get(9)).length == 0) 
                throw new isf.util.GcqsQuerySystemException(
                  19,"Empty arrays not allowed");  
            // The same warehouse list fills both the delivery-warehouse and dispatch-warehouse IN
            // lists of the EXISTS subquery. A unit qualifies if any of its frames matches either
            // list.
            ptSqlConcepts.setArgumentArray(13,(java.lang.String[])vQueryArgumentConcepts.get(9),
                1);
            
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgumentConcepts.get(9)).length == 0) 
                throw new isf.util.GcqsQuerySystemException(
                  19,"Empty arrays not allowed");  
            ptSqlConcepts.setArgumentArray(14,(java.lang.String[])vQueryArgumentConcepts.get(9),
                1);

            bArrayExpected = false;
            // The supplier value fills "? = 0 OR N_SUMIN = ?", so 0 returns concepts of every
            // supplier.
            ptSqlConcepts.setArgument(15,(java.lang.String)vQueryArgumentConcepts.get(10),
                1);
            bArrayExpected = false;
            ptSqlConcepts.setArgument(16,(java.lang.String)vQueryArgumentConcepts.get(10),
                1);

            try 
            {
                // getCompleteForm can throw NotEnoughArgumentsException if a placeholder is left
                // unbound. It is rethrown as an SQLException, which the execute methods report as
                // code -1.
                psConcepts = conndbcencom.prepareStatement(
                  ptSqlConcepts.getCompleteForm());
                // Set the specified number of rows returned as a result (0-unlimited.)
                psConcepts.setMaxRows( 0);
            }catch(isf.util.NotEnoughArgumentsException neaex) 
            {
               throw new java.sql.SQLException(neaex.toString());
            } 
        }catch(java.lang.ClassCastException ex)
        {
            // Any ClassCastException inside the binding block is mapped here. The flag shows which
            // kind of value the failing position expected.
            throw new isf.util.GcqsQuerySystemException(
                bArrayExpected == true? 
                11:
                12,
                (bArrayExpected == true? "An array value":"A primitive value") + " was expected");  
        }

        // Next query: CENCMB_GET_MULTIBILL_SU_SEARCH_QUERY 
        String sQuerySu = 
            "SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.OBSERVACIONES ,   CENCMB_UNIDAD_SUMIN.MERMAS ,   CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS ,   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ,   (SELECT COUNT(N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS NUM_MARCOS   FROM   CENCMB_UNIDAD_SUMIN   WHERE    (   '%'= ?   OR   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ?    )" +
            "   AND    (   '%'= ?   OR   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN= ?    )" +
            "   AND   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( ? )" +
            "   AND    (   '%'= ?   OR   to_char(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE)= ?    )" +
            "   AND    (   '1'= ?   OR   to_char(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) IN (? )    )" +
            "   AND    (   '%'= ?   OR   to_char(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE)= ?    )" +
            "   AND   CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )" +
            "   AND   EXISTS   (SELECT NULL " +
            "   FROM CENCMB_MARCOS_ENTREGA MARCO, CENCMB_CONCEPTOS_MARCO CMARCO " +
            "   WHERE " +
            "   MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
            "   AND " +
            "   (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR " + 
            "   MARCO.COD_ALMACEN_EXPED IN (? ) OR MARCO.COD_ALMACEN_ENTREGAS IS NULL) " +
            "   AND " +
            "   CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA " +
            "   AND " +
            "   CMARCO.N_SUMIN = ? )"
        ;
        sQuerySu = replaceLanguage(sQuerySu,"LAN_i18N",strLanguageUser);

        //Prepare the datatypes used for the argumented query
        java.util.Vector vQueryArgumentSu = (java.util.Vector)vArguments.get(1);
        // Checked separately, so a wrong size in the second block is reported only after the first
        // statement has already been prepared.
        if (vQueryArgumentSu.size() != 11) throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

        boolean bArrayExpectedSu = false;
        try
        {
            isf.domain.gcqs.PatternTemplateSQL ptSqlSu = 
                new isf.domain.gcqs.PatternTemplateSQL(sQuerySu);

            // Parameter '0'.
            bArrayExpectedSu = false;
            ptSqlSu.setArgument(0,(java.lang.String)vQueryArgumentSu.get(0),0);
            bArrayExpectedSu = false;
            ptSqlSu.setArgument(1,(java.lang.String)vQueryArgumentSu.get(0),0);

            bArrayExpectedSu = false;
            ptSqlSu.setArgument(2,(java.lang.String)vQueryArgumentSu.get(1),0);
            bArrayExpectedSu = false;
            ptSqlSu.setArgument(3,(java.lang.String)vQueryArgumentSu.get(1),0);

            bArrayExpectedSu = true;
            if (((java.lang.String[])vQueryArgumentSu.get(2)).length == 0) 
                throw new isf.util.GcqsQuerySystemException(
                19,"Empty arrays not allowed");  
            ptSqlSu.setArgumentArray(4,(java.lang.String[])vQueryArgumentSu.get(2),0);

            bArrayExpectedSu = false;
            ptSqlSu.setArgument(5,(java.lang.String)vQueryArgumentSu.get(3),0);
            bArrayExpectedSu = false;
            ptSqlSu.setArgument(6,(java.lang.String)vQueryArgumentSu.get(3),0);

            bArrayExpectedSu = false;
            ptSqlSu.setArgument(7,(java.lang.String)vQueryArgumentSu.get(4),0);

            bArrayExpectedSu = true;
            if (((java.lang.String[])vQueryArgumentSu.get(5)).length == 0) 
                throw new isf.util.GcqsQuerySystemException(
                    19,"Empty arrays not allowed");  
            ptSqlSu.setArgumentArray(8,(java.lang.String[])vQueryArgumentSu.get(5),0);

            bArrayExpectedSu = false;
            ptSqlSu.setArgument(9,(java.lang.String)vQueryArgumentSu.get(6),0);
            bArrayExpectedSu = false;
            ptSqlSu.setArgument(10,(java.lang.String)vQueryArgumentSu.get(6),0);

            bArrayExpectedSu = false;
            ptSqlSu.setArgument(11,(java.lang.String)vQueryArgumentSu.get(7),0);

            bArrayExpectedSu = false;
            // Positions 11 and 12 bind the FEC_ALTA date range, just as in the concepts query.
            ptSqlSu.setArgument(12,(java.lang.String)vQueryArgumentSu.get(8),0);

            bArrayExpectedSu = true;
            if (((java.lang.String[])vQueryArgumentSu.get(9)).length == 0) 
                throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");  
            // This query also accepts frames with no delivery warehouse, through the IS NULL
            // branch written in the SQL above.
            ptSqlSu.setArgumentArray(13,(java.lang.String[])vQueryArgumentSu.get(9),1);

            bArrayExpectedSu = true;
            if (((java.lang.String[])vQueryArgumentSu.get(9)).length == 0) 
                throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");  
            ptSqlSu.setArgumentArray(14,(java.lang.String[])vQueryArgumentSu.get(9),1);

            bArrayExpectedSu = false;
            // The supplier comparison here has no "? = 0" bypass, so only units with at least one
            // frame concept for this supplier are returned.
            ptSqlSu.setArgument(15,(java.lang.String)vQueryArgumentSu.get(10),1);

            try 
            {
                psSu = conndbcencom.prepareStatement(
                    ptSqlSu.getCompleteForm());
                // Set the specified number of rows returned as a result (0-unlimited.)
                psSu.setMaxRows( 0);
            }catch(isf.util.NotEnoughArgumentsException neaex) 
            {
               throw new java.sql.SQLException(neaex.toString());
            } 
        }catch(java.lang.ClassCastException ex)
        {
            throw new isf.util.GcqsQuerySystemException(
                bArrayExpectedSu == true? 
                11:
                12,
                (bArrayExpectedSu == true? "An array value":"A primitive value") + " was expected");  
        }
    }     
    
    /**
     * Copies the input and replaces every non-overlapping occurrence of aOldPattern, scanning left
     * to right. For example, "A_LAN_i18N_B" with pattern "LAN_i18N" and "ES" gives "A_ES_B".
     */
    public static String replaceLanguage (
        String aInput,
        String aOldPattern,
        String aNewPattern
    ){
        // An empty pattern would be found by indexOf at every startIdx without startIdx ever
        // advancing, so the input is returned unchanged instead.
        if ( aOldPattern.equals("") ){
        return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
    
        // Resumes the search after the match, so text that came from aNewPattern is never searched
        // again.
        startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when nothing matched.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }        

    private boolean openConnections() 
    {                       
         
        boolean bOk = true;
        strError = new String();

        // Open the connection if it wasn't set by the caller.
        if (bSetConnection == false)
        {
            try 
            {
                if (conndbcencom == null)  
                {                             
                    // Reuses an existing pooled connection and borrows one only when the field is
                    // null. The "dbcencom" name picks the pool entry, and the second argument is
                    // the class name.
                    conndbcencom     = refPool.getConnection("dbcencom", "CENCMB_INIT_MULTIBILL_CONCEPT_SELECT_SEARCH");
                }
            }
            catch(java.lang.Exception excp)   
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
        // Clears any error text gathered before this call. When closeStatements calls it, this
        // happens only after both statement closes have succeeded.
        strError = new String();    

        // A connection set by the caller is not returned to the pool.
        if (bSetConnection == false)
        {
            try 
            {
                if (conndbcencom != null)  
                {
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_MULTIBILL_CONCEPT_SELECT_SEARCH", conndbcencom);
                }
            }
            catch(java.lang.Exception excp)   
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections borrows a new
            // connection.
            conndbcencom    = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
            try 
            {
                java.util.Vector vResultSetAux =  new java.util.Vector(2);
                java.util.Vector vResultSetQuery = null;
                
                vResultSetQuery = new java.util.Vector(2);

                vResultSetQuery.add(0,"CENCMB_GET_MULTIBILL_CONCEPTS_SEARCH_QUERY");
                // The concepts query always runs first and the supply-unit query second. This
                // order matches the indexes that getResultSet reads.
                vResultSetQuery.add(1,psConcepts.executeQuery());
                vResultSetAux.add(0,vResultSetQuery);

                vResultSetQuery = new java.util.Vector(2);
                vResultSetQuery.add(0,"CENCMB_GET_MULTIBILL_SU_SEARCH_QUERY");
                vResultSetQuery.add(1,psSu.executeQuery());
                vResultSetAux.add(1,vResultSetQuery);

                // Assigned only after both queries succeed, so a failure in either leaves the
                // previous results untouched. The first result set, already open at that point, is
                // not closed here.
                vResultSet = vResultSetAux;  

                return true;
            }catch(java.sql.SQLException sqlex) 
            {
                // Database errors become code -1. Any other exception becomes -2, for example a
                // NullPointerException when a statement was never prepared.
                throw new isf.util.GcqsQuerySystemException(-1 , sqlex.toString());
            }catch( java.lang.Exception ex )
            {
                throw new isf.util.GcqsQuerySystemException(-2 , ex.toString());
            } 
    }
}
