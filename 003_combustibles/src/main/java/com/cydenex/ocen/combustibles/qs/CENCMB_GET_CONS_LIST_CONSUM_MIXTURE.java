/*
 * Builds and runs one Oracle query that lists mixture consumptions for a set of groups, a period
 * code and a date window, giving each mixture header row followed by its component rows. A caller
 * either calls init and then execute(), or calls execute with a method name and arguments. Both
 * paths go through prepare, which checks the argument block, opens a connection and fills the SQL
 * template, and then through executeQuerys, which runs the statement and stores its ResultSet. The
 * statement, the connection and the result vector are instance state kept between calls, and
 * closeStatements ends a run.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_CONS_LIST_CONSUM_MIXTURE implements IExecutorMethod {

    // *********************** Miembros internos ********************************
    //Data members...
    private String strError                         = null; //Conservar mensajes de error
    private String strMethodName                    = null;
    private Vector   vArguments                   = null;
    private Vector   vResultSet                   = null;
    private boolean bSetConnection                = false; //Determina si usar Pool de nosotros o la conexión seteada por el llamador
    private String strLanguageUser                = null; //Cargado en init
    private PreparedStatement psQuery               = null;
    private Pool refPool                            = Pool.getInstance();
    /**
     * Either taken lazily from the pool under the name dbcencom or supplied through setConnection;
     * only a pooled connection is ever freed by this class.
     */
    private Connection conndbcencom                    = null;

    //-----------------------------------------------------------------------------
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
        strMethodName         = strMethod;
        // strLanguage must not be null; the upper-cased value is what replaceLanguage puts in
        // place of the LAN_i18N marker in prepare.
        strLanguageUser       = strLanguage.toUpperCase();
        vArguments            = vArgumentValues; 
    }    
    
    //---
    //set the connection
    public void setConnection(Connection conn){    
        if(conn != null){
            // Any pooled connection held so far is given back before the switch; once
            // bSetConnection is true, openConnections and closeConnections leave this connection
            // untouched, so the caller keeps ownership of it.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
  
    //-----------------------------------------------------------------------------     
    public Vector getMaxNumberOfRecords(){      
        Vector vMaxNumberOfRecords = new Vector(1);
        // Zero is the only value given, matching setMaxRows(0) in prepare, which JDBC treats as no
        // row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));               
        return vMaxNumberOfRecords;       
    }

    //---
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
        // Only this one name is known; it must match the label stored by executeQuerys. execute
        // must have succeeded first, because vResultSet stays null until then, and the ResultSet
        // sits at index 1 of the first inner vector.
        if(strQueryName.equals("CENCMB_GET_CONS_LIST_CONSUM_MIXTURE_QUERY"))   
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);                 
        else
            throw new NameNotFoundException(13L,strQueryName);       
    }  

    //-----------------------------------------------------------------------------
    public boolean execute() throws GcqsQuerySystemException {
        //Forward
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    //---
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try{
            //Pool init
            prepare(nBrowseMode);

            //Executes query(s)
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            // Argument and template errors already carry their own codes and pass through
            // unchanged; only SQLException is wrapped, with code -1.
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    } 
    
    //-----------------------------------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        //Forward
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    //---
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try{
            //Pool init
            closeStatements();

            // closeStatements above has already closed the previous statement and released a
            // pooled connection, so prepare opens one again for these new arguments.
            strMethodName   = strMethod;      
            vArguments      = vArgumentsParam;

            prepare(nBrowseMode);
            
            //Executes query(s)
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }     
    
    //-----------------------------------------------------------------------------
    public Vector getResults() {              
        return vResultSet;
    }
    
    //-----------------------------------------------------------------------------
    public void closeStatements() throws SQLException {
        // Rebuilt on every close so that messages from an earlier run do not carry over.
        strError        = new String();
        boolean bError  = false;

        try{if(psQuery != null) psQuery.close();} catch(SQLException sqlex){bError  = true; strError +="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;}
        // Cleared even when close failed, so a later close never touches this statement again;
        // closing it also closes any ResultSet handed out by getResultSet.
        psQuery = null;

        // Throws SQLException carrying strError if the statement close failed or, failing that, if
        // freeing the connection failed.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    //-----------------------------------------------------------------------------
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        
        //Prepara la sentencia contra la BBDD
        if(vArguments.size() != 1)            
            throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

        // Exactly one argument block is accepted because only one query runs (code 6 otherwise);
        // when the connection cannot be opened, openConnections has left the reason in strError.
        if(!openConnections()){
            throw new SQLException(strError); //No define un error propio
        }
    
	 // A UNION of two branches over CENCMB_CONSUMOS joined to CENCMB_CONSUMOS_COMB_MEZCLA. The
	 // first gives one 'MEZ' header row per consumption, and UNION drops the copies the join makes
	 // for each component; the second gives one row per component with a null COD_TIPO_CONSUMO,
	 // which Oracle sorts after 'MEZ'. Each branch has 12 placeholders. When the mode value is 2,
	 // CANTIDAD and CANTIDAD_FACTURABLE for version N > 1 become the change from version N-1 (150
	 // after 100 gives 50), or 0 if no earlier version exists.
	 String sQuery= "SELECT   DECODE ( CENCMB_CONSUMOS.COD_VERSION , 1 , 0 , 1 ) AS REGULARIZADO ,    CENCMB_CONSUMOS.N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    'MEZ' AS COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO AS DATE_CONSUMO ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    DECODE(? , 2,   (CASE CENCMB_CONSUMOS.COD_VERSION    WHEN 1 THEN CENCMB_CONSUMOS.CANTIDAD    ELSE NVL((CENCMB_CONSUMOS.CANTIDAD -   (SELECT CON.CANTIDAD FROM CENCMB_CONSUMOS CON WHERE CON.COD_CONSUMO = CENCMB_CONSUMOS.COD_CONSUMO AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)    END), CENCMB_CONSUMOS.CANTIDAD) CANTIDAD ,    0 AS IND_PRINCIPAL ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.AUTOMATICO ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    NULL AS SUBELEMENTO,   (SELECT COUNT(*) FROM CENCMB_CALIDAD_CONSUMOS CAL_CON WHERE CAL_CON.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND ALARMA_CALIDAD = 1) ALARMA_CALIDAD ,    DECODE(? , 2,   (CASE CENCMB_CONSUMOS.COD_VERSION    WHEN 1 THEN CENCMB_CONSUMOS.CANTIDAD_FACTURABLE    ELSE NVL((CENCMB_CONSUMOS.CANTIDAD_FACTURABLE -   (SELECT CON.CANTIDAD_FACTURABLE FROM CENCMB_CONSUMOS CON WHERE CON.COD_CONSUMO = CENCMB_CONSUMOS.COD_CONSUMO AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)    END), CENCMB_CONSUMOS.CANTIDAD_FACTURABLE) CANTIDAD_FACTURABLE   FROM    CENCMB_CONSUMOS, CENCMB_CONSUMOS_COMB_MEZCLA   WHERE   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND    ((CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND ? = 1) OR    (CENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_RECALCULO <= ? AND ? = 2)) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS.COD_PER_CONSUMO = ? AND    (    ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR    ( ? = 1 )    )   UNION   SELECT    DECODE ( CENCMB_CONSUMOS.COD_VERSION , 1 , 0 , 1 ) AS REGULARIZADO ,    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO AS DATE_CONSUMO ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC ,    DECODE(? , 2,   (CASE CENCMB_CONSUMOS.COD_VERSION    WHEN 1 THEN CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD    ELSE NVL((CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD -   (SELECT MEZ.CANTIDAD FROM CENCMB_CONSUMOS_COMB_MEZCLA MEZ, CENCMB_CONSUMOS CON WHERE MEZ.COD_CONSUMO = CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AND CON.N_CONSUMOS = MEZ.N_CONSUMOS AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)    END), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD) CANTIDAD,    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.AUTOMATICO ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,   CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO,   (SELECT COUNT(*) FROM CENCMB_CALIDAD_CONSUMOS CAL_CON    WHERE CAL_CON.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA   AND ALARMA_CALIDAD = 1) ALARMA_CALIDAD,    DECODE(? , 2,   (CASE CENCMB_CONSUMOS.COD_VERSION    WHEN 1 THEN CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE    ELSE NVL((CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE -   (SELECT MEZ.CANTIDAD_FACTURABLE FROM CENCMB_CONSUMOS_COMB_MEZCLA MEZ, CENCMB_CONSUMOS CON WHERE MEZ.COD_CONSUMO = CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AND CON.N_CONSUMOS = MEZ.N_CONSUMOS AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)    END), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE) CANTIDAD_FACTURABLE   FROM    CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND    ((CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND ? = 1) OR    (CENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_RECALCULO <= ? AND ? = 2)) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS.COD_PER_CONSUMO = ? AND    (    ( ? = 0 AND CENCMB_CONSUMOS.FEC_REGUL IS NULL ) OR    ( ? = 1 )    ) AND    CENCMB_CONSUMOS.N_CONSUMOS=CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS   ORDER BY DATE_CONSUMO , COD_TIPO_CONSUMO , IND_PRINCIPAL DESC";
	 Vector vQueryArgument = null;
         
         //I18N support
         sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);       
	 
         //Query 1
         vQueryArgument = (Vector)vArguments.get(0);   
         // Indexes 0 and 6 are String[] group lists for the two branches. Indexes 1, 2, 3, 4 and 5
         // are the start date, end bound, period code and two regularisation flags of branch 1,
         // indexes 7, 8, 10, 11 and 12 the same for branch 2, and index 9 is the mode both share.
         if(vQueryArgument.size() != 13)           
            throw new GcqsQuerySystemException (1L,"Invalid number of arguments");
        
         // Set before each cast so that the catch below can tell whether a String[] or a String
         // failed to cast.
         boolean bArrayExpected = false;
         try{
            PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
            bArrayExpected = false;
            // Index 9 fills both DECODE mode slots and later also picks the date column: 1 filters
            // on FEC_HOR_CONSUMO, 2 on FEC_RECALCULO, and any other value matches no row.
            ptSQL.setArgument(0,(String)vQueryArgument.get(9),1);
            bArrayExpected = false;
            ptSQL.setArgument(1,(String)vQueryArgument.get(9),1);
            
            bArrayExpected = true;
            // An empty group list is rejected with code 19 before it reaches the IN clause.
            if(((String[])vQueryArgument.get(0)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQL.setArgumentArray(2,(String[])vQueryArgument.get(0),1);
            
            bArrayExpected = false;
            // The third argument is 0 for the start dates, which sit inside TO_DATE(?,
            // 'YYYY-MM-DD') in the text, and for the period codes, and 1 for the mode, the flags
            // and the prebuilt TO_DATE expressions.
            ptSQL.setArgument(3,(String)vQueryArgument.get(1),0);
            bArrayExpected = false;
            // The end bound goes in as a complete TO_DATE expression; single quotes in the value
            // are doubled by replaceLanguage, so O'K becomes O''K, and a null value turns into the
            // text null.
            ptSQL.setArgument(4,"TO_DATE('" +  replaceLanguage(String.valueOf((String)vQueryArgument.get(2)), "'", "''") + "', 'YYYY-MM-DD HH24:MI:SS.???')" ,1);
            bArrayExpected = false;
            ptSQL.setArgument(5,(String)vQueryArgument.get(9),1);
            bArrayExpected = false;
            ptSQL.setArgument(6,(String)vQueryArgument.get(1),0);
            bArrayExpected = false;
            ptSQL.setArgument(7,"TO_DATE('" +  replaceLanguage(String.valueOf((String)vQueryArgument.get(2)), "'", "''") + "', 'YYYY-MM-DD HH24:MI:SS.???')" ,1);
            bArrayExpected = false;
            ptSQL.setArgument(8,(String)vQueryArgument.get(9),1);
            
            bArrayExpected = false;
            // Period code for branch 1. The next two values feed (? = 0 AND FEC_REGUL IS NULL) OR
            // (? = 1), so 0 in index 4 keeps rows without FEC_REGUL, while 1 in index 5 keeps
            // every row.
            ptSQL.setArgument(9,(String)vQueryArgument.get(3),0);
            bArrayExpected = false;
            ptSQL.setArgument(10,(String)vQueryArgument.get(4),1);
            bArrayExpected = false;
            ptSQL.setArgument(11,(String)vQueryArgument.get(5),1);
            bArrayExpected = false;
            // Branch 2 begins here: placeholders 12 to 23 take indexes 9, 9, 6, 7, 8, 9, 7, 8, 9,
            // 10, 11 and 12, the same layout as branch 1.
            ptSQL.setArgument(12,(String)vQueryArgument.get(9),1);
            bArrayExpected = false;
            ptSQL.setArgument(13,(String)vQueryArgument.get(9),1);
            
            bArrayExpected = true;
            if(((String[])vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQL.setArgumentArray(14,(String[])vQueryArgument.get(6),1);
            bArrayExpected = false;
            ptSQL.setArgument(15,(String)vQueryArgument.get(7),0);
            bArrayExpected = false;
            ptSQL.setArgument(16,"TO_DATE('" +  replaceLanguage(String.valueOf((String)vQueryArgument.get(8)), "'", "''") + "', 'YYYY-MM-DD HH24:MI:SS.???')" ,1);
            bArrayExpected = false;
            ptSQL.setArgument(17,(String)vQueryArgument.get(9),1);
            
            bArrayExpected = false;
            ptSQL.setArgument(18,(String)vQueryArgument.get(7),0);
            bArrayExpected = false;
            ptSQL.setArgument(19,"TO_DATE('" +  replaceLanguage(String.valueOf((String)vQueryArgument.get(8)), "'", "''") + "', 'YYYY-MM-DD HH24:MI:SS.???')" ,1);
            bArrayExpected = false;
            ptSQL.setArgument(20,(String)vQueryArgument.get(9),1);
            bArrayExpected = false;
            ptSQL.setArgument(21,(String)vQueryArgument.get(10),0);
            bArrayExpected = false;
            ptSQL.setArgument(22,(String)vQueryArgument.get(11),1);
            bArrayExpected = false;
            ptSQL.setArgument(23,(String)vQueryArgument.get(12),1);	
  
            try{
                // psQuery gets no setXxx calls afterwards, so every value reaches the database
                // only through the text that getCompleteForm returns; a
                // NotEnoughArgumentsException from it becomes an SQLException, which execute wraps
                // with code -1.
                psQuery = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                psQuery.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex){
                throw new SQLException(neaex.toString());
            } 
        }
        catch(ClassCastException ex) {
            // Any cast failure in the block ends up here, and the flag's last value names the kind
            // that was expected; a plain String in index 0 gives code 11.
            throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value": "A primitive value") + " was expected");
        }      
    }

    //-----------------------------------------------------------------------------
    public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern){        
        //check arguments
        if ((aOldPattern.equals("")))
            return aInput;
        
        //build a new string by inserting the new word where the old found
        StringBuffer result  = new StringBuffer();
        // An empty pattern returns the input at once; without that check indexOf would keep
        // finding it at startIdx and startIdx would never advance. aInput and aOldPattern must not
        // be null.
        int startIdx    = 0;
        int idxOld      = 0;

        // Replaces every non-overlapping match from left to right: replaceLanguage("a'b'", "'",
        // "''") finds index 1, appends a and '' and moves to 2, then finds 3, appends b and '' and
        // moves to 4, and finally appends the empty tail, giving a''b''.
        while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
            // keep the "old" from inital pos to the found position
            result.append(aInput.substring(startIdx, idxOld));
            
            // append the "new" string
            result.append(aNewPattern);
           
            // it's important to start from the end of patter found
            startIdx = idxOld + aOldPattern.length();
        }
    
        // append rest of string
        result.append(aInput.substring(startIdx));
        
        return result.toString();
    }    

    //-----------------------------------------------------------------------------
    //Methods used internally...
    //-----------------------------------------------------------------------------    
    private boolean openConnections(){    
        boolean bOk = true;
        strError    = new String();

        // A caller-set connection is used as it is; otherwise the pool is asked only when no
        // connection is held, so repeated opens reuse the same one.
        if(!bSetConnection){
            try{if(conndbcencom == null){ conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_MIXTURE");}} catch(Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
        }

        return bOk;
    }

    //---
    private boolean closeConnections(){    
        boolean bOk = true;
        strError    = new String();

        if(!bSetConnection){
            // The reference is cleared after the free attempt even when it failed, so the next
            // openConnections asks the pool again.
            try{if(conndbcencom != null){ refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_MIXTURE", conndbcencom);}} catch(Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
            conndbcencom = null;
        }

        return bOk;
    }
    
    //---
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try{
            // Holds a one-element vector of [query name, ResultSet], the shape getResultSet reads;
            // vResultSet is assigned only after executeQuery returns.
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;         

            //Query 1
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_CONS_LIST_CONSUM_MIXTURE_QUERY");
            vResultSetQuery.add(1,psQuery.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vResultSet  = vResultSetAux;  

            return true;
        }
        catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception ex){
            // Any other exception from the run is wrapped with code -2, leaving -1 for SQL errors.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }  
    }
}
