package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * ************** <br>
 * METHOD DEFINITION <br>
 * ************** <br>
 * The execute methods in QS_baseQuerySystem return one result set;
 * if the method design return several resultsets
 * this class must control the reading of each result set
 * and define the implementation in the method
**/

public class CENMAN_EM_GET_KPI_COSTES_MTO_OT_METHOD implements IExecutorMethod {
    private String strError         = null;    
    private String strMethodName    = null;
    private Vector vArguments       = null;
    private Vector vResultSet       = null;
    private boolean bSetConnection  = false;
    private String strLanguageUser  = null;
    private PreparedStatement ps0   = null;    
    private PreparedStatement ps1   = null;    
    private PreparedStatement ps2   = null;    
    private Pool refPool            = Pool.getInstance();
    private Connection conndbcenman = null;
    

    public void init(String strMethod, Vector vArgumentValues, 
                     long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry) {
        this.strMethodName   = strMethod;
        /* Set language from user */
        strLanguageUser      = strLanguage.toUpperCase(); 
        /* Values set in the arguments tag */
        vArguments           = vArgumentValues;
    }
    
        
    /**
     * This method indicates the external connection object. This method must be invoked when
     * CallMethod doesn't create the connection object and has not been configured in
     * the metho/qs file.  However, if the connection object has been set in the configuration
     * file this connection will be closed and replaced by this connection. 
     * @param conn external connection object
     **/
    public void setConnection(Connection conn) {
        if (conn!=null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
        
    
    
    /**
     * This method returns the defined maximun number of records for the queries. This method
     * is defined for performance reasons. This method should be used when the methos/qs xml file
     * file doesn't include the maximun number of records.
     * @return a vector with the defined maximun number of records for the queries. 
     **/
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    
    
    /**
     * allow to obtain a result set specifying the name of the query
     * @param strQueryName the name of the query that obtains the result set 
     * @throws NameNotFoundException if the query doesnt exist in the method
     **/
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        //returns the correct resultset for a query name
        if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY")) {
            return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
        } else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY")) {
            return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
        } else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_CASO_QUERY")) {
            return ((ResultSet)((Vector)vResultSet.get(2)).get(1));
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }
    
    
    /**
     * execute the method in a 1003 modo. 
     * @return true once the queries have been executed
     * @throws GcqsQuerySystemException if an exception occurs with the database
     **/
    public boolean execute() throws GcqsQuerySystemException {
        return (execute((int)ResultSet.TYPE_FORWARD_ONLY));
    }
    
    
    
    /**
     * execute the method specifying the browse mode. 
     * @param nBrowseMode browse mode; the statements are prepared with the driver defaults
     * @return true once the queries have been executed
     * @throws GcqsQuerySystemException if an exception occurs with the database
     **/
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        } 
    }
    
    
    
    /**
     * this method allow to reuse the current method specifying a new method name and arguments, 
     * the resultset return by this method use resulset constant by default
     * @param strMethod a methodname to execute
     * @param vArgumentsParam arguments for the method
     * @return true once the queries have been executed
     * @throws GcqsQuerySystemException if an exception occurs with the database
     **/
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return (execute(strMethod, vArgumentsParam, (int)ResultSet.TYPE_FORWARD_ONLY));
    }
    
    
    
    /**
     * allow to reuse the current method specifying a new method name and arguments,
     * the resulset return by this method use nBrowseMode
     * @param strMethod a methodname to execute
     * @param vArgumentsParam arguments for the method
     * @return true once the queries have been executed
     * @throws GcqsQuerySystemException if an exception occurs with the database
     **/    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            /* change the method call and the arguments for the method to run */
            strMethodName = strMethod;
            vArguments = vArgumentsParam;                         
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }
    
    
    
    /**
     * return the result set of the method
     * @return a Vector with the resulset object
     **/
    public Vector getResults() {
        return vResultSet;
    }
        
    
    
    /**
     * This method allow to close all statements contains in the method. 
     * Note: The close method on a Statement object is NOT the same as committing or 
     * rolling back the current transaction, even if the Statement object has 
     * already been closed, the user still has to commit or rollback the current 
     * transaction
     * @throws SQLException if an exception occurs with the database
     **/
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            
            if (ps0!=null) { ps0.close(); }

        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + 
                        ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        try {
            
            if (ps1!=null) { ps1.close(); }

        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + 
                        ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try {
            
            if (ps2!=null) { ps2.close(); }

        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + 
                        ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }
    
    
    
    /**
     * create the statemente for all query in the method
     * @param nBrowseMode browse mode; the statements are prepared with the driver defaults
     * @throws SQLException if an exception occurs with the database
     * @throws GcqsQuerySystemException if anexception occurs with the user argument
     **/
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");            
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        String sQueryToken0 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " + 
                              "  FROM CENMAN_EM_ORDEN_TRABAJO " + 
                              "  WHERE exists ( " + 
                              "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " + 
                              "   WHERE COD_FUNCIONAL = ? " + 
                              "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " + 
                              "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " + 
                              "  AND FEC_GENERACION_TS BETWEEN ? AND ? " + 
                              "  AND FEC_PREV_INICIO_TS IS NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " + 
                              "  AND FEC_GENERACION_TS <> ? " + 
                              "  UNION ALL " + 
                              "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " + 
                              "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM " + 
                              "  WHERE exists ( " + 
                              "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " + 
                              "   WHERE COD_FUNCIONAL = ? " + 
                              "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " + 
                              "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " + 
                              "  AND FEC_GENERACION_TS BETWEEN ? AND ? " + 
                              "  AND FEC_PREV_INICIO_TS IS NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " + 
                              "  AND FEC_GENERACION_TS <> ?";	
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
	    Vector vQueryArgument = (Vector)vArguments.get(0);
        if (vQueryArgument.size()!=4) { 
            throw new GcqsQuerySystemException(1L, 
                                               "Invalid number of arguments");                        
        }
        boolean bArrayExpected = false;
        try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
            bArrayExpected = false;
            ptSQL0.setArgument(0,(String)vQueryArgument.get(0),0);
            bArrayExpected = false;
            ptSQL0.setArgument(1,toDateExpression((String)vQueryArgument.get(1)),1);
            bArrayExpected = false;
            ptSQL0.setArgument(2,toDateExpression((String)vQueryArgument.get(2)),1);
            bArrayExpected = true;
            /* validation for array size greater than 0 */
            if (((String[])vQueryArgument.get(3)).length==0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed"); 
            }
            ptSQL0.setArgumentArray(3,(String[])vQueryArgument.get(3),0);
            bArrayExpected = false;
            ptSQL0.setArgument(4,toDateExpression((String)vQueryArgument.get(2)),1);
            bArrayExpected = false;
            ptSQL0.setArgument(5,(String)vQueryArgument.get(0),0);
            bArrayExpected = false;
            ptSQL0.setArgument(6,toDateExpression((String)vQueryArgument.get(1)),1);
            bArrayExpected = false;
            ptSQL0.setArgument(7,toDateExpression((String)vQueryArgument.get(2)),1);
            bArrayExpected = true;
            /* validation for array size greater than 0 */
            if (((String[])vQueryArgument.get(3)).length==0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed"); 
            }
            ptSQL0.setArgumentArray(8,(String[])vQueryArgument.get(3),0);
            bArrayExpected = false;
            ptSQL0.setArgument(9,toDateExpression((String)vQueryArgument.get(2)),1);
            try {
                ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
                ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected)?11L
                                                               :12L, 
                                               (bArrayExpected)?new String("An array value") + 
                                                                " was expected"
                                                               :new String("A primitive value") + 
                                                                " was expected");
        }
        
        String sQueryToken1 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " + 
                              "  FROM CENMAN_EM_ORDEN_TRABAJO, " + 
                              "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
                              "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " + 
                              "  WHERE FEC_PREV_INICIO_TS BETWEEN ? AND ? " + 
                              "  AND FEC_PREV_INICIO_TS IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " + 
                              "  AND FEC_PREV_INICIO_TS <> ? " + 
                              "  UNION ALL " + 
                              "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " + 
                              "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " + 
                              "  ( SELECT id_secuencial_elementos FROM CENBDE_ELEMENTOS VELEM " + 
                              "   START WITH COD_FUNCIONAL = ? " + 
                              "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " + 
                              "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " + 
                              "  AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " + 
                              "  AND FEC_PREV_INICIO_TS IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " + 
                              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " + 
                              "  AND FEC_PREV_INICIO_TS <> ?";	
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
	    Vector vQueryArgument1 = (Vector)vArguments.get(1);
        if (vQueryArgument1.size()!=4) { 
            throw new GcqsQuerySystemException(1L, 
                                               "Invalid number of arguments");                        
        }
        boolean bArrayExpected1 = false;
        try {
            PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(0,(String)vQueryArgument1.get(0),0);
            bArrayExpected1 = false;
            ptSQL1.setArgument(1,toDateExpression((String)vQueryArgument1.get(1)),1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(2,toDateExpression((String)vQueryArgument1.get(2)),1);
            bArrayExpected1 = true;
            /* validation for array size greater than 0 */
            if (((String[])vQueryArgument1.get(3)).length==0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed"); 
            }
            ptSQL1.setArgumentArray(3,(String[])vQueryArgument1.get(3),0);
            bArrayExpected1 = false;
            ptSQL1.setArgument(4,toDateExpression((String)vQueryArgument1.get(2)),1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(5,(String)vQueryArgument1.get(0),0);
            bArrayExpected1 = false;
            ptSQL1.setArgument(6,toDateExpression((String)vQueryArgument1.get(1)),1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(7,toDateExpression((String)vQueryArgument1.get(2)),1);
            bArrayExpected1 = true;
            /* validation for array size greater than 0 */
            if (((String[])vQueryArgument1.get(3)).length==0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed"); 
            }
            ptSQL1.setArgumentArray(8,(String[])vQueryArgument1.get(3),0);
            bArrayExpected1 = false;
            ptSQL1.setArgument(9,toDateExpression((String)vQueryArgument1.get(2)),1);
            try {
                ps1 = conndbcenman.prepareStatement(ptSQL1.getCompleteForm());
                ps1.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected1)?11L
                                                               :12L, 
                                               (bArrayExpected1)?new String("An array value") + 
                                                                " was expected"
                                                               :new String("A primitive value") + 
                                                                " was expected");
        }
        
        String sQueryToken2 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " + 
                              "  FROM CENMAN_EM_ORDEN_TRABAJO, " + 
                              "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
                              "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " + 
                              "  WHERE FEC_PREV_INICIO_TS BETWEEN ? AND ? " + 
                              "  AND FEC_PREV_INICIO_TS IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IN ( " + 
                              "  SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " + 
                              "  FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_CASO, CENBDT_V_EM_AC_MTO_CASO WHERE FLG_GEN_CASO = 1 " + 
                              "   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO " + 
                              "   AND CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = CENBDT_V_EM_AC_MTO_CASO.CODIGO " + 
                              "   AND CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION LIKE ? " + 
                              "  ) " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " + 
                              "  AND FEC_PREV_INICIO_TS <> ? " + 
                              "  UNION ALL " + 
                              "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " + 
                              "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " + 
                              "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
                              "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " + 
                              "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " + 
                              "  AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " + 
                              "  AND FEC_PREV_INICIO_TS IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IN ( " + 
                              "  SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " + 
                              "  FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_CASO, CENBDT_V_EM_AC_MTO_CASO WHERE FLG_GEN_CASO = 1 " + 
                              "   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO " + 
                              "   AND CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = CENBDT_V_EM_AC_MTO_CASO.CODIGO " + 
                              "   AND CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION LIKE ? ) " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " + 
                              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " + 
                              "  AND FEC_PREV_INICIO_TS <> ?";	
        sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
	    Vector vQueryArgument2 = (Vector)vArguments.get(2);
        if (vQueryArgument2.size()!=5) { 
            throw new GcqsQuerySystemException(1L, 
                                               "Invalid number of arguments");                        
        }
        boolean bArrayExpected2 = false;
        try {
            PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
            bArrayExpected2 = false;
            ptSQL2.setArgument(0,(String)vQueryArgument2.get(0),0);
            bArrayExpected2 = false;
            ptSQL2.setArgument(1,toDateExpression((String)vQueryArgument2.get(1)),1);
            bArrayExpected2 = false;
            ptSQL2.setArgument(2,toDateExpression((String)vQueryArgument2.get(2)),1);
            bArrayExpected2 = false;
            ptSQL2.setArgument(3,(String)vQueryArgument2.get(3),0);
            bArrayExpected2 = true;
            /* validation for array size greater than 0 */
            if (((String[])vQueryArgument2.get(4)).length==0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed"); 
            }
            ptSQL2.setArgumentArray(4,(String[])vQueryArgument2.get(4),0);
            bArrayExpected2 = false;
            ptSQL2.setArgument(5,toDateExpression((String)vQueryArgument2.get(2)),1);
            bArrayExpected2 = false;
            ptSQL2.setArgument(6,(String)vQueryArgument2.get(0),0);
            bArrayExpected2 = false;
            ptSQL2.setArgument(7,toDateExpression((String)vQueryArgument2.get(1)),1);
            bArrayExpected2 = false;
            ptSQL2.setArgument(8,toDateExpression((String)vQueryArgument2.get(2)),1);
            bArrayExpected2 = false;
            ptSQL2.setArgument(9,(String)vQueryArgument2.get(3),0);
            bArrayExpected2 = true;
            /* validation for array size greater than 0 */
            if (((String[])vQueryArgument2.get(4)).length==0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed"); 
            }
            ptSQL2.setArgumentArray(10,(String[])vQueryArgument2.get(4),0);
            bArrayExpected2 = false;
            ptSQL2.setArgument(11,toDateExpression((String)vQueryArgument2.get(2)),1);
            try {
                ps2 = conndbcenman.prepareStatement(ptSQL2.getCompleteForm());
                ps2.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected2)?11L
                                                               :12L, 
                                               (bArrayExpected2)?new String("An array value") + 
                                                                " was expected"
                                                               :new String("A primitive value") + 
                                                                " was expected");
        }
        
    }	
    
    
    
    /**
     * replaces every occurrence of a pattern by another pattern (case sensitive)
     * @param aInput The string where the pattern is looked for and replaced
     * @param aOldPattern The OLD pattern which has to be replaced
     * @param aNewPattern The NEW pattern will replace the OLD one   
     * @return String A new string with the pattern replaced
     **/
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        if (aOldPattern.equals("")){
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }	

    private static String toDateExpression(String strDate) {
        return "TO_DATE('" + replaceLanguage(String.valueOf(strDate), "'", "''") + "', 'YYYY-MM-DD')";
    }

            
    
    /**
     * This method obtains the dbcenman connection from the pool unless an external
     * connection has been set. It also checks if the connection is already created 
     * in the case of a multiple call for the same method.
     * @return true if the connections has been obtained, otherwise return false
     **/
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                /* obtain the dbcenman connection */
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_COSTES_MTO_OT_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
        

    
    /**
     * This method returns the dbcenman connection to the pool unless an external
     * connection has been set.
     * @return true if the connections has been closed, otherwise return false
     **/
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection){
            try {
                /* close dbcenman connection */
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_COSTES_MTO_OT_METHOD", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }
    

    /**
     * executes all queries defined in the method 
     * which obtains the resultsets.
     * @return true once all queries have been executed
     * @throws GcqsQuerySystemException if any query fails
     **/
    private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
	    Vector vResultSetAux = new Vector(3);

                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY");
                vResultSetQuery.add(1,ps0.executeQuery());
                vResultSetAux.add(0,vResultSetQuery);

		        Vector vResultSetQuery1 = new Vector(2);
                vResultSetQuery1.add(0,"CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY");
                vResultSetQuery1.add(1,ps1.executeQuery());
                vResultSetAux.add(1,vResultSetQuery1);

		        Vector vResultSetQuery2 = new Vector(2);
                vResultSetQuery2.add(0,"CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_CASO_QUERY");
                vResultSetQuery2.add(1,ps2.executeQuery());
                vResultSetAux.add(2,vResultSetQuery2);

            vResultSet = vResultSetAux;
	    return (true);
	} catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, 
                                               sqlex.toString());
	} catch(Exception ex){
            throw new GcqsQuerySystemException(-2L, 
                                               ex.toString());
	}
    }
                          
    
}
