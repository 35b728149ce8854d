/*
 * Runs three fixed read-only SQL queries for a named panel and hands their result sets back by
 * query name. `init` or the parameterised `execute` stores the argument blocks. Each `execute`
 * first closes statements from the previous run, then `prepare` checks the blocks, gets a
 * connection and prepares all three statements. `executeQuerys` then binds the arguments, runs the
 * statements and stores name/ResultSet pairs that `getResultSet` and `getResults` read. The
 * connection comes from the pool under the name "dbcenbdi" unless `setConnection` supplied one, in
 * which case `bSetConnection` makes the class leave it open.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query method.
 */

public class CENBDT_IG_MANAGE_INFO_EMI_METHOD implements IExecutorMethod {
   /* {colb} Variables */
        private String strError = null;
        /**
         * Last method name passed to `init` or `execute`; it is stored but not read by any code in
         * this class.
         */
        private String strMethodName = null; 
        /**
         * Three argument blocks, one Vector per query in query order, that `prepare` and
         * `executeQuerys` check and bind.
         */
        private Vector vArguments = null;
        /**
         * Null until the first successful run; afterwards it holds three two-element Vectors of
         * query name and ResultSet.
         */
        private Vector vResultSet = null;
        /**
         * True once a caller supplied the connection; from then on `openConnections` and
         * `closeConnections` leave the connection untouched.
         */
        private boolean bSetConnection = false;
        private String strLanguageUser = null; 
        /**
         * Statements for the panel-information, filter-period and sort-type queries; closing one
         * also closes the ResultSet it produced, so results from a run become unusable at the next
         * `execute` or `closeStatements`.
         */
        private PreparedStatement ps0 = null;
        private PreparedStatement ps1 = null;
        private PreparedStatement ps2 = null;
        /**
         * Shared pool used to get and return the "dbcenbdi" connection when no caller connection
         * is set.
         */
        private Pool refPool = Pool.getInstance();
        /**
         * Current connection, either borrowed from the pool or supplied through `setConnection`.
         */
        private Connection conndbcenbdi = null;
        

     /**
     *  Contructor
     */
        public CENBDT_IG_MANAGE_INFO_EMI_METHOD(){
                super();
        }

     /**
     *  Method that initilizes QS runtime information.
     */
        public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry){
                // `toUpperCase` throws NullPointerException when no language is given; the
                // upper-cased value is only used as the replacement text in `prepare`.
                strMethodName = strMethod; // Method name
                strLanguageUser = strLanguage.toUpperCase(); // User language
                vArguments = vArgumentValues;
        }
        

     /**
     *  Method for setting a connection to database.
     *  If it is invoked, connections are not managed at the DAO
     */
        public void setConnection(java.sql.Connection conn) {
                 // A null connection is ignored, so the class keeps its current connection mode.
                 if (conn != null) {
                         // If connection is already opened, close it
                         closeConnections();

                         // Any pooled connection was returned just above; once this flag is set,
                         // no later close call returns or closes this connection.
                         conndbcenbdi = conn;
                         bSetConnection = true;
 
                 } 
        }
                
        
    /**
     *  This method returns an array of Integer objects. Each component of this array
     *  represent a result set that can be obtained from executing this query.
     *  For each result set, the element contains the maximum number of rows that
     *  there will be when obtaining any result set. Here every element is 0.
     */
      public Vector getMaxNumberOfRecords() {
                // One entry per result set, in the same order as the queries in `executeQuerys`.
                Vector vMaxNumberOfRecords = new Vector(3);   

                
                // Zero matches `setMaxRows(0)` in `prepare`, which in JDBC means the driver
                // applies no row limit.
                vMaxNumberOfRecords.add(0,new Integer(0));
                vMaxNumberOfRecords.add(1,new Integer(0));
                vMaxNumberOfRecords.add(2,new Integer(0));

                return vMaxNumberOfRecords;
        }

     /**
     *  getResultSet returns the ResultSet matching the name passed
     *  as argument.  Otherwise, it throws a
     *  NameNotFoundException.
     *  @param strQueryName
     *  @exceptions NameNotFoundException
     */
        public  ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
                // The index used here must follow the order in which `executeQuerys` adds the
                // queries; calling this before a successful `execute` fails on the null
                // `vResultSet`.
                if (strQueryName.equals("CENBDT_IG_OBTAIN_GEST_INFO_BY_PANEL")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
                if (strQueryName.equals("CENBDT_IG_FILTER_PERIOD_QRY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
                if (strQueryName.equals("CENBDT_IG_SORT_TYPE_EMI_QRY")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
                // Any other name, including a name that differs only in case, gets error code 13.
                throw new NameNotFoundException(13, strQueryName);
        }


     /**
         *  bExecutePreparedStatements (without parameters)
     *  @return true
     *  @exceptions GcqsQuerySystemException
     */
        public  boolean execute() throws GcqsQuerySystemException {
                // Runs with the arguments given to init and closes statements from an earlier
                // run first.
                return execute(ResultSet.TYPE_FORWARD_ONLY);
        }
        

     /**
     *  bExecutePreparedStatements.
     *  @param nBrowseMode Browse mode. Could be defined using constants of java.sql.ResultSet interface.
     *  @return true
     *  @exceptions GcqsQuerySystemException
     */
        public  boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
  
                // The previous statements are closed and the pooled connection is returned before
                // a fresh one is taken in `prepare`.
                try{
                        closeStatements();
                        prepare( nBrowseMode );
                        return executeQuerys();

        } catch (GcqsQuerySystemException ex) {
          // Argument and query errors pass through with their own codes; other SQL failures are
          // wrapped with code -1.
          throw ex;
                        
                } catch (SQLException ex) {
                        throw new GcqsQuerySystemException(-1, ex.toString());
                }
                   
        } 

      /**
         *  bExecutePreparedStatements with parameters
     *  @param strMethod name of the method that calls the query
         *  @param vArgumentsParam Arguments to execute the query
		 *  @return true
         *  @exceptions GcqsQuerySystemException
         */
        public  boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
                // Forward-only cursors are the default browse mode.
                return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
        }
        

      /**
         *  bExecutePreparedStatements.
     *  @param strMethod name of the method that calls the query
         *  @param vArgumentsParam Arguments to execute the query
         *  @param nBrowseMode Browse mode. Could be defined using constants of java.sql.ResultSet interface.
		 *  @return true
         *  @exceptions GcqsQuerySystemException
         */
        public  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        
                try
                {
                        closeStatements();
                        // These assignments come before prepare, which checks the size of the
                        // arguments given to this call.
                        strMethodName=strMethod;
                        // These arguments replace the ones given to `init`, so a later
                        // parameterless `execute` reuses them.
                        vArguments = vArgumentsParam;
                        prepare( nBrowseMode );
   
                        return executeQuerys();
        
                }
    catch (GcqsQuerySystemException ex) {
          throw ex;
          
                }
                catch (SQLException ex)
                {
                        // Wrapped with code -1, the same as in the parameterless variant.
                        throw new GcqsQuerySystemException(-1, ex.toString());
                }               
        }

     /**
         *  Returns a vector including the ResultSet objects obtained	
     *  @return vResultSet Vector multidimensional. 
     *  Each component of the array contains a vector with these elements:
     *   - name of the query
     *   - ResultSet of the query
         */
        public Vector getResults()
        {
                // Returns the live Vector, not a copy; its result sets stay usable only until the
                // statements are closed.
                return vResultSet;
        }




     /**
         *  Closes resources         
         *  @exceptions SQLException
         */
        public void closeStatements () throws java.sql.SQLException
        {
                // Each statement is closed in its own try block, so one failing close does not
                // stop the others from being closed.
                boolean bError = false;
                strError = new String();
                try { if ( ps0 != null ) ps0.close(); }
                catch ( SQLException sqlex ) {
                         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                // The reference is cleared even when close failed, so the next `prepare` always
                // creates a new statement.
                ps0 = null;
                try { if ( ps1 != null ) ps1.close(); }
                catch ( SQLException sqlex ) {
                         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                ps1 = null;
                try { if ( ps2 != null ) ps2.close(); }
                catch ( SQLException sqlex ) {
                         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                ps2 = null;
    

                // When a statement close failed, the short-circuit skips `closeConnections`, so
                // the pooled connection is kept and the collected messages are thrown. When no
                // close failed, `closeConnections` resets `strError` and any exception carries
                // only its message.
                if ( ( !bError ) && ( closeConnections() ) ) return;

                throw new SQLException( strError );
        }
        
        

     /**
         *  Prepares the statements of the three queries
         *  @exceptions SQLException
         */

        private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
 
                String sQueryToken0 = null;
                String sQueryToken1 = null;
                String sQueryToken2 = null;

                // Exactly three blocks are required, one per query; error code 6 is raised before
                // any connection is taken.
                if ( vArguments.size() != 3) 
                  throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");    
          
               // The exception message is the pool error text that `openConnections` recorded.
               if ( ! openConnections() ) throw new SQLException( strError );

               // This UNION has two branches. The first returns the information items of the types
               // configured for the panel named by the first parameter, with scalar subqueries for
               // the panel group id and report property. The second returns items of the panel's
               // module when the panel has no type configuration, and fills those two columns with
               // 0 and an empty string so both branches have matching columns. (+) is Oracle
               // outer-join syntax. A scalar subquery that finds more than one row makes the query
               // fail, and UNION drops duplicate rows.
               sQueryToken0="SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, "+
                "   CENBDT_INFO_MANAGEMENT.DESCRIPTION, "+
                "   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW, "+
                "   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL, "+
                "   CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW, "+
                "   CENBDT_INFO_MANAGEMENT.HIERARCHICAL AS ES_JERARQUICO, "+
                "   CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE, "+
                "   CENBDT_INFO_MANAGEMENT.COD_MODULE, "+
                "   CENBDT_INFO_MANAGEMENT.ID_FORMAT_RESET, "+
                "   CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA, "+
                "   CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE, "+
                "   ID_SORT_TYPE_HIERAR, "+
                "   CENBDT_INFO_MANAGEMENT.TRANSPOSED, "+
                "   (SELECT GROUP_INFO.ID_GROUP_INFO "+
                "   FROM CENBDT_GROUP_INFO_MANAGE GROUP_INFO, "+
                "   CENBDT_GROUP_INFO_PANEL INFO_PANEL "+
                "   WHERE GROUP_INFO.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT "+
                "   AND INFO_PANEL.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION "+
                "   AND INFO_PANEL.ID_GROUP_INFO = GROUP_INFO.ID_GROUP_INFO "+
                "   ) AS ID_AGRUP, "+
                "   CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAG_REL , "+
                "   CENBDT_TYPE_INFO_MANAGE.COD_TEMPLATE_EXCEL, "+
                "   (SELECT INFO_PANEL.ID_PROP_REPORT_VAL "+
                "   FROM CENBDT_GROUP_INFO_MANAGE GROUP_INFO, "+
                "   CENBDT_GROUP_INFO_PANEL INFO_PANEL "+
                "   WHERE GROUP_INFO.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT "+
                "   AND INFO_PANEL.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION "+
                "   AND INFO_PANEL.ID_GROUP_INFO = GROUP_INFO.ID_GROUP_INFO "+
                "   ) AS ID_PROP_REPORT_VAL "+
                "  FROM CENBDT_INFO_MANAGEMENT, "+
                "   CENBDT_PANEL_CONF_INFO, "+
                "   CENBDT_PANEL_CONFIGURATION, "+
                "   CENBDT_SORT_CRITERIA, "+
                "   CENBDT_TYPE_INFO_MANAGE, "+
                "   CENBDT_IG_REL_OTHER_IG "+
                "  WHERE CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE "+
                "  AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION "+
                "  AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? "+
                "  AND CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA "+
                "  AND CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE "+
                "  AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE "+
                "  AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAGEMENT(+) "+
                "  UNION "+
                "  SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, "+
                "   CENBDT_INFO_MANAGEMENT.DESCRIPTION, "+
                "   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW, "+
                "   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL, "+
                "   CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW, "+
                "   CENBDT_INFO_MANAGEMENT.HIERARCHICAL AS ES_JERARQUICO, "+
                "   CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE, "+
                "   CENBDT_INFO_MANAGEMENT.COD_MODULE, "+
                "   CENBDT_INFO_MANAGEMENT.ID_FORMAT_RESET, "+
                "   CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA, "+
                "   CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE , "+
                "   ID_SORT_TYPE_HIERAR, "+
                "   CENBDT_INFO_MANAGEMENT.TRANSPOSED, "+
                "   0 AS ID_AGRUP, "+
                "   CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAG_REL , "+
                "   '' AS COD_TEMPLATE_EXCEL, "+
                "   0 AS ID_PROP_REPORT_VAL "+
                "  FROM CENBDT_INFO_MANAGEMENT, "+
                "   CENBDT_SORT_CRITERIA, "+
                "   CENBDT_TYPE_INFO_MANAGE, "+
                "   CENBDT_IG_REL_OTHER_IG "+
                "  WHERE CENBDT_INFO_MANAGEMENT.COD_MODULE = "+
                "   (SELECT COD_MODULE "+
                "   FROM CENBDT_PANEL_CONFIGURATION "+
                "   WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN "+
                "   (SELECT ID_PANEL_CONFIGURATION FROM CENBDT_PANEL_CONF_INFO "+
                "   ) "+
                "   AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? "+
                "   ) "+
                "  AND CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA "+
                "  AND CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE "+
                "  AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE "+
                "  AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAGEMENT(+) "+
                "  AND CENBDT_IG_REL_OTHER_IG.IS_IG_VAL = 1";
                // This text contains no "LAN_i18N" token, so the call returns it unchanged.
                sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
                
                // The caller's browse mode picks the cursor type; rows are always read-only.
                ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

                ps0.setMaxRows(0);
                           
                            
   
               // Takes no parameters and is not limited by panel: it returns every filter period
               // linked to an information item, ordered by calculation order.
               sQueryToken1="SELECT FP.ID_FILTER_PERIOD, "+
                "          FP.DESCRIPTION, "+
                "          FP.COD_FOR_DATE_INI, "+
                "          FP.COD_FOR_DATE_END, "+
                "          FP.SHOW_DATE_INI, "+
                "          FP.SHOW_DATE_END, "+
                "          FP.IS_VISIBLE_SIE_DAY, "+
                "          FP.IS_VISIBLE_SIE_MONTH, "+
                "          FPM.ID_INFO_MANAGEMENT, "+
                "          FPM.CALC_ORDER, "+
                "          FPM.ID_FILTER_PERIOD_MANAG, "+
                " FP.IS_WEEK, "+
                " FPM.VALUE_WEIGHT, "+
                " FP.INIT_WEEK, "+
                "FPM.STR_MASK_PERIOD "+
                "     FROM CENBDT_FILTER_PERIOD_MANAGE FPM, "+
                "            CENBDT_FILTER_PERIOD FP "+
                "    WHERE FPM.ID_FILTER_PERIOD = FP.ID_FILTER_PERIOD "+
                " ORDER BY FPM.CALC_ORDER ASC";
                sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
                
                ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

                ps1.setMaxRows(0);
                           
                            
   
               // Returns the sort types, and their criteria row and column flags, for the module
               // of the panel named by the single parameter, ordered by calculation order.
               sQueryToken2="SELECT   ST.ID_SORT_TYPE, "+
                "  ST.DESCRIPTION, "+
                "  ST.COD_MODULE, "+
                "  ST.ID_CRITERIA_TYPE, "+
                "  STM.ID_INFO_MANAGEMENT, "+
                "  STM.CALC_ORDER, "+
                "  STM.ID_SORT_TYPE_MANAG, "+
                "  CENBDT_CRITERIA_TYPE.IS_COLUMN, "+
                "  CENBDT_CRITERIA_TYPE.IS_ROW "+
                "  FROM "+
                "  CENBDT_SORT_TYPE_MANAGEMENT STM, "+
                "  CENBDT_SORT_TYPE ST, "+
                "  CENBDT_CRITERIA_TYPE "+
                "  WHERE "+
                "  STM.ID_SORT_TYPE = ST.ID_SORT_TYPE AND "+
                "  ST.COD_MODULE = (SELECT COD_MODULE FROM CENBDT_PANEL_CONFIGURATION WHERE NAME_PANEL = ? ) AND "+
                "  CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE = ST.ID_CRITERIA_TYPE "+
                "  ORDER BY STM.CALC_ORDER ASC";
                sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
                
                ps2 = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

                ps2.setMaxRows(0);

        }
        
/**
* Method that carries out the replace of tokens in a string.
* @param aInput, initial string to carry out the replacement
* @param aOldPattern, string to look for
* @param aNewPattern, string to replace
*/
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
       // Guards against an empty pattern, for which `indexOf` would keep matching at the same
       // index and the loop would never end.
       if (aOldPattern.equals("")) {
           return aInput;
       }    
       // Example: `replaceLanguage("A_LAN_i18N_B", "LAN_i18N", "ES")` finds the pattern at 2,
       // appends "A_" then "ES", sets `startIdx` to 2+8=10 and then appends "_B", giving "A_ES_B".
       // The search resumes in the input, not the output, so inserted text is never rescanned.
       final StringBuffer result = new StringBuffer();
       //startIdx and idxOld delimit various chunks of aInput; these
       //chunks always end where aOldPattern begins
       int startIdx = 0;
       int idxOld = 0;
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
           //grab a part of aInput which does not include aOldPattern
           result.append(aInput.substring(startIdx, idxOld));
           //add aNewPattern to take place of aOldPattern
           result.append(aNewPattern);
           //reset the startIdx to just after the current match, to see
           //if there are any further matches
           startIdx = idxOld + aOldPattern.length();
       }
       //the final chunk will go to the end of aInput
       result.append(aInput.substring(startIdx));
       return result.toString();
   }  


     /**
     *  Method that gets a connection to the database from the DB pool.
     *  @return boolean Success or failure of the operation
     */
        private boolean openConnections() {
                // Returns true without doing anything when the caller supplied the connection.
                boolean bOk = true;
                strError = new String();
                if ( bSetConnection == false ) {

                        try{

                                if ( conndbcenbdi == null ) {
                                        // An existing pooled connection is reused; a new one is
                                        // requested only when none is held.
                                        conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_MANAGE_INFO_EMI_METHOD");
                                }

                        } catch (Exception excp){

                                // Any exception from the pool is turned into a message in
                                // `strError` and a false result, so the caller decides what to
                                // throw.
                                strError+="Msg="+excp.getMessage()+ "\r\n";
                                bOk = false;
                        }
                }

                return bOk;
        }

     /**
     *  Method that returns a connection to the DB pool.
     *  @return boolean Success or failure of the operation
     */
        private boolean closeConnections() {
                // Mirrors `openConnections`: a caller-supplied connection is neither closed nor
                // released.
                boolean bOk = true;
                strError = new String();

                if ( bSetConnection == false ) {

                        try
                        {
                                // Returned under the same pool name and owner label that were used
                                // to borrow it.
                                if ( conndbcenbdi != null ) refPool.freeConnection("dbcenbdi","CENBDT_IG_MANAGE_INFO_EMI_METHOD",conndbcenbdi);
                        }
                        catch (Exception excp)
                        {
                                strError+="Msg="+excp.getMessage()+ "\r\n";
                                bOk = false;
                        }

                        // The reference is cleared even when the release failed, so the next open
                        // always asks the pool for a connection.
                        conndbcenbdi = null;
                }

                return bOk;
        }
        
        

    /**
     *  Method that executes a multi-query
     *  @return boolean Success or failure of the operation
     *  @exceptions GcqsQuerySystemException
     */
        private boolean executeQuerys() throws GcqsQuerySystemException {

                try {

                        // Results are collected here and published to `vResultSet` only when all
                        // three queries have run.
                        Vector vResultSetAux = new Vector(3);
                        Vector vQueryArgument = null;
                        


                        vQueryArgument = (Vector)vArguments.get(0);
                        // The panel query needs exactly one value, the panel name.
                        if (vQueryArgument.size() != 1) {
                         throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
                        } else {
                                ps0.setString(1,(String)vQueryArgument.get(0));
                                // The same panel name fills both placeholders, one in each UNION
                                // branch.
                                ps0.setString(2,(String)vQueryArgument.get(0));

                        }
                        Vector vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0,"CENBDT_IG_OBTAIN_GEST_INFO_BY_PANEL");
                        vResultSetQuery.add(1,ps0.executeQuery());
                        
                        vResultSetAux.add(0,vResultSetQuery);
                        

                        vQueryArgument = (Vector)vArguments.get(1);
                        // The filter-period query takes no parameters, so its block must be empty.
                        if (vQueryArgument.size() != 0) {
                         throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
                        }
                        vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0,"CENBDT_IG_FILTER_PERIOD_QRY");
                        vResultSetQuery.add(1,ps1.executeQuery());
                        
                        vResultSetAux.add(1,vResultSetQuery);
                        

                        vQueryArgument = (Vector)vArguments.get(2);
                        // The sort-type query needs exactly one value, the panel name used in its
                        // module subquery.
                        if (vQueryArgument.size() != 1) {
                         throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
                        } else {
                                ps2.setString(1,(String)vQueryArgument.get(0));

                        }
                        vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0,"CENBDT_IG_SORT_TYPE_EMI_QRY");
                        vResultSetQuery.add(1,ps2.executeQuery());
                        
                        vResultSetAux.add(2,vResultSetQuery);
                        

                        // Published only after every query succeeded; if one failed, the previous
                        // Vector stays, but its result sets were already closed at the start of
                        // `execute`.
                        vResultSet =  vResultSetAux;

                        return true;

        }catch (SQLException sqlex){             
                // Codes used here are 1 for a wrong argument count, -1 for SQL errors, and -2 for
                // anything else, such as a non-String argument failing the cast.
                throw( new GcqsQuerySystemException( -1, sqlex.toString() ));
       
                } catch (GcqsQuerySystemException ex) {
          throw ex;
        } catch ( Exception ex ) {  
                throw( new GcqsQuerySystemException( -2, ex.toString() ));
                                                                        
                }                                                                        
        }                                        
     
}
