package com.cydenex.ocen.bdi.docum.qs;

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
   * Lists documents whose title equals a given one and that are linked to a given entity type and
   * entity id, one row per matching link. A pooled "dbcenbdi" connection is freed by
   * closeConnections; one from setConnection is left to the caller.
   */
  public class CENBDT_MET_GET_NUM_DOCUM_EQUAL_TITLE implements IExecutorMethod {

        private String strError = null;
        private String strMethodName = null;
        private Vector vArguments = null;
        private Vector vResultSet = null;
        private boolean bSetConnection = false;

        /**
         * Uppercase form of the language passed to init; used only to fill "LAN_i18N".
         */
        private String strLanguageUser = null;
        
        // Prepared statements
        private PreparedStatement psQuery = null;

        // Connection references
        private Pool refPool = Pool.getInstance();
        private Connection conndbcenbdi = null;


        public void init(String strMethod, Vector vArgumentValues, long lUserId,
                String strUserName, long lProfileId, String strLanguage, String strCountry)
        {
            strMethodName = strMethod;
            // init needs a non-null language; null throws NullPointerException here.
            strLanguageUser = strLanguage.toUpperCase();
            vArguments = vArgumentValues;
        }

        public void setConnection(Connection conn){
            if (conn != null){
                // Runs before bSetConnection is set, so a pooled connection already held is
                // returned first.
                closeConnections();
                conndbcenbdi = conn;
                bSetConnection = true;
            }
        }

        // Returns a vector with the maximum number of records for each query
        public Vector getMaxNumberOfRecords(){
            Vector vMaxNumberOfRecords = new Vector(1);

            vMaxNumberOfRecords.add(0, new Integer(0));

            return vMaxNumberOfRecords ;
        }

        // Returns the ResultSet of the specified query
        public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException{
            // Lookup uses the query name, not the class name.
            if (strQueryName.equals("CENBDT_QRY_GET_NUM_DOCUM_EQUAL_TITLE"))
                return (ResultSet)((Vector)vResultSet.get(0)).get(1);
            else {
                throw new NameNotFoundException(
                    13L,
                    strQueryName);
            }
        }

        public boolean execute() throws GcqsQuerySystemException{
            return execute(ResultSet.TYPE_FORWARD_ONLY);
        }

        /**
         * Uses the arguments given to init.
         */
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
            try {
                // Close all the prepared statements
                closeStatements();

                // Open the required connections and prepare
                // the statements
                prepare(nBrowseMode);

                // Execute the querys
                return executeQuerys();
            }
            catch(GcqsQuerySystemException ex) {
                throw ex;
            }
            catch(SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
        }

        public boolean execute(String strMethod, Vector vArgumentsParam)
                throws GcqsQuerySystemException{
            return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
        }

        /**
         * Releases the previous statement and any pooled connection before preparing again.
         */
        public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                throws GcqsQuerySystemException{
            try {
                // Close all the prepared statements
                closeStatements();

                // Set the arguments
                strMethodName = strMethod;
                vArguments = vArgumentsParam;

                // Open the required connections and prepare
                // the statements
                prepare(nBrowseMode);

                // Execute the querys
                return executeQuerys();
            }
            catch(GcqsQuerySystemException ex) {
                throw ex;
            }
            catch(SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
        }

        // Returns all the ResultSets
        public Vector getResults(){
            return vResultSet;
        }

        // Closes all the statements
        public void closeStatements()
                throws SQLException{

            strError = new String();

            boolean bError = false;
            try {
                if(psQuery != null)
                        psQuery.close();
            }
            catch(SQLException sqlex){
                strError += "Msg=" + sqlex.getMessage() +
                           ", Error code=" + sqlex.getErrorCode() +
                           ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
            // Cleared even when close failed. On that failure the || skips closeConnections,
            // keeping the statement's message in strError.
            psQuery = null;

            // Close the connections if they has been opened
            if(bError || !closeConnections())
                throw new SQLException(strError);
        }

        // Prepares all the used statements
        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

            if(vArguments.size() != 1)
                throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

            // Open the required connections if there is no set
            // Throws an exception with strError as message
            if(!openConnections())
                throw new SQLException(strError);

            // This text holds no "LAN_i18N", so replaceLanguage returns it unchanged.
            String sQuery = "SELECT " + 
                  "  DOCUM.ID_DOCUM, " + 
                  "  DOCUM.TITULO_DOCUM, " + 
                  "  ENTIDADES.ID_TIPO_ENTIDAD, " + 
                  "  ENTIDADES.ID_ENTIDAD , " + 
                  "  DOCUM.OPTIMIST_LOCK " + 
                  "  FROM " + 
                  "  CENBDT_DOCUMENTOS DOCUM, " + 
                  "  CENBDT_DOC_ENTIDADES_DOCUM ENTIDADES " + 
                  "  WHERE " + 
                  "  DOCUM.ID_DOCUM = ENTIDADES.ID_DOCUM AND " + 
                  "  ENTIDADES.ID_TIPO_ENTIDAD = ? AND " + 
                  "  ENTIDADES.ID_ENTIDAD = ? AND " + 
                  "  DOCUM.TITULO_DOCUM = ?";
                  
            // Replace the language placeholder with the user's language
            sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);            

            psQuery = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // 0 means no row limit in JDBC, matching getMaxNumberOfRecords.
            psQuery.setMaxRows(0);
        }

        // Replaces a word in a string by a new string
        public static String replaceLanguage(
          String aInput, String aOldPattern, String aNewPattern) {   
          // An empty pattern must return early: indexOf("") matches at startIdx itself, startIdx
          // would never advance and the loop would not end.
          if ( aOldPattern.equals("") ) { return aInput; }
          
          StringBuffer result = new StringBuffer();
          //startIdx and idxOld delimit various chunks of aInput; these
          //chunks always end where aOldPattern begins
          int startIdx = 0;
          int idxOld = 0;
          // Matches are replaced left to right, without overlap and case-sensitively. Example: ("A
          // LAN_i18N B LAN_i18N", "LAN_i18N", "ES") gives "A ES B ES".
          while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            // add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );
            
            //reset the startIdx to just after the current match, to see if there
            //are any further matches
            startIdx = idxOld + aOldPattern.length();
          }
          //the final chunk will go to the end of aInput
          result.append( aInput.substring(startIdx) );
           
          return result.toString();
        }         

        // Opens the needed connections
        private boolean openConnections(){
            boolean bOk = true;

            strError = new String();

            // A caller-supplied connection is used as it is, and the call reports success.
            if(!bSetConnection){
                // Get all the needed connections
                try {
                    if (conndbcenbdi == null)
                        conndbcenbdi = 
                            refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_NUM_DOCUM_EQUAL_TITLE");
                }
                catch (Exception excp) {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
            }
            return bOk;
        }

        // Closes the connections
        private boolean closeConnections(){
            boolean bOk = true;

            strError = new String();

            if(!bSetConnection){
                try {
                    if (conndbcenbdi != null) {
                        refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_NUM_DOCUM_EQUAL_TITLE", conndbcenbdi);
                    }
                }
                catch (Exception excp) {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
                // Dropped even if freeConnection threw, so the next open asks the pool again.
                conndbcenbdi = null;
            }
            return bOk;
        }

        // Executes all the querys of an archives sequentially
        private boolean executeQuerys() throws GcqsQuerySystemException{

            try {
                Vector vResultSetAux = new Vector(1);
                Vector vResultSetQuery = null;

                Vector vQueryArgument = (Vector)vArguments.get(0);

                // Expected order is entity type id, entity id, then title, all as Strings.
                if(vQueryArgument.size() != 3)
                    throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

                // Each id is parsed through Double and truncated toward zero: "12" gives 12,
                // "12.9" gives 12, "1e3" gives 1000. Values above 2^53 may lose precision.
                // Non-numeric or null text throws and is reported with code -2.
                psQuery.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                psQuery.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
                // Bound as a parameter and compared with =, so only an exact title match counts.
                psQuery.setString(3, (String)vQueryArgument.get(2));
                vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDT_QRY_GET_NUM_DOCUM_EQUAL_TITLE");
                // The ResultSet stays open and belongs to psQuery; closeStatements closes both.
                vResultSetQuery.add(1, psQuery.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);

                // Replaced only after the query ran, so a failure leaves the previous value.
                vResultSet = vResultSetAux;

                return true;
            }
            catch(SQLException sqlex) {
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
