/*
 * Runs one SELECT keyed by a single ID_AVERIA value and returns its open ResultSet under the name
 * CENMAN_C_DETAILED_FAILURE_TYPE_QUERY. init or the three-argument execute store the arguments and
 * the language. prepare then checks the block count, opens a pooled "dbcenman" connection unless
 * setConnection supplied one, writes the language code into the SQL and prepares ps0.
 * executeQuerys binds the value, runs the query and stores the result. closeStatements closes ps0
 * and returns a pooled connection to the Pool; every step works on shared instance fields, so each
 * run overwrites the statement and results of the one before.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_C_detailed_failure_type_query implements IExecutorMethod {

    /**
     * Holds the messages from the latest open or close attempt and supplies the text of the
     * SQLException raised after a failure.
     */
    private String               strError             = null;
    private String               strMethodName        = null;
    /**
     * One inner Vector per query; exactly one block is allowed, carrying one String.
     */
    private Vector               vArguments           = null;
    /**
     * Filled by executeQuerys with one entry, the pair of query name and open ResultSet.
     */
    private Vector               vResultSet           = null;
    /**
     * Set by setConnection and never cleared, so a supplied connection is neither borrowed nor
     * released by this class.
     */
    private boolean              bSetConnection       = false;
    private String         		 strLanguageUser      = null;
    private PreparedStatement  	 ps0 				  = null;

    private Pool                 refPool              = Pool.getInstance();
    private Connection           conndbcenman         = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage, String strCountry) {

        strMethodName   = strMethod;
        // The uppercased code replaces each LAN_i18N in the SQL, so "de" is sent as "DE".
        strLanguageUser = strLanguage.toUpperCase();
        vArguments      = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Releases a connection previously taken from the Pool before the caller's replaces
            // it. A null argument is ignored.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a single 0, one value for the one query, in line with setMaxRows(0), which means no
     * row limit in JDBC.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {

        // The name is compared case-sensitively. The ResultSet sits at index 1 of the first entry,
        // so a successful execute must come first.
        if (strQueryName.equals("CENMAN_C_DETAILED_FAILURE_TYPE_QUERY"))
            return (java.sql.ResultSet) ( ((Vector)  this.vResultSet.get(0)).get(1));
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
       // Defaults to a forward-only, read-only result set.
       return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {

            // Uses the arguments given to init. Only SQLException is wrapped, with code -1.
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {

        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Closing first also closes the old ResultSet, as JDBC closes it with its statement,
            // and returns a pooled connection. prepare then borrows one again.
            this.closeStatements();
            strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return this.vResultSet;
    }

    public void  closeStatements() throws SQLException {

        boolean  bError = false;

        this.strError = new String();
        // EJECUCION DE LOS CLOSE
        try {
            // A failed close is noted and the method goes on, so the connection release below
            // still runs.
            if (this.ps0 != null) this.ps0.close();
        }
        catch(SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() +
                             ", Error code=" + sqlex.getErrorCode() +
                             ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even when close failed, so the next close attempt does not hit the same
        // statement.
        this.ps0 = null;

        // The statement is closed first, then the connection. Either failure ends in one
        // SQLException.
        if (bError || !closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode)
        throws SQLException,GcqsQuerySystemException {

        String sQueryToken0;

        // One block per query and this class has one query; any other count ends with code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections()) {
          throw new SQLException(this.strError);
        }

        // Returns each distinct combination of COD_SINTOMA, COD_EFECTO, COD_CAUSA and
        // COD_AC_CORREC, starting from the CENMAN_SINTOMA rows with the bound ID_AVERIA and
        // following the ID joins. These are inner joins, so a row appears only when all four
        // tables link. DES_SINTOMA comes from a scalar subquery on CENBDT_V_SINTOMA_AVERIA, which
        // gives NULL when no CODIGO matches and is rejected by the database when more than one
        // matches.
        sQueryToken0 =
             "SELECT DISTINCT " +
            "   CENMAN_SINTOMA.COD_SINTOMA , " +
            "   (SELECT descripcion FROM CENBDT_V_SINTOMA_AVERIA WHERE CODIGO =COD_SINTOMA )AS DES_SINTOMA , " +
            "   CENMAN_EFECTO.COD_EFECTO , " +
            "   CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EFECTO.COD_EFECTO, " +
            "'LAN_i18N') AS DES_EFECTO, " +
            "   CENMAN_CAUSA.COD_CAUSA , " +
            "   CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_CAUSA.COD_CAUSA, " +
            "'LAN_i18N') AS DES_CAUSA, " +
            "   CENMAN_AC_CORRECTORA.COD_AC_CORREC , " +
            "   CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_AC_CORRECTORA.COD_AC_CORREC, " +
            "'LAN_i18N') AS DES_ACCION " +
            "  FROM " +
            "   CENMAN_SINTOMA , " +
            "   CENMAN_EFECTO , " +
            "   CENMAN_CAUSA , " +
            "   CENMAN_AC_CORRECTORA " +
            "  WHERE " +
            "   ( CENMAN_SINTOMA.ID_AVERIA = ? ) AND " +
            "   ( CENMAN_EFECTO.ID_SINTOMA = CENMAN_SINTOMA.ID_SINTOMA ) AND " +
            "   ( CENMAN_CAUSA.ID_EFECTO = CENMAN_EFECTO.ID_EFECTO ) AND " +
            "   ( CENMAN_AC_CORRECTORA.ID_CAUSA = CENMAN_CAUSA.ID_CAUSA )";
        // All three LAN_i18N literals are replaced, so DES_EFECTO, DES_CAUSA and DES_ACCION share
        // one language; with "FR" each becomes 'FR'.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

        this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        this.ps0.setMaxRows(0);
    }
    //END prepare

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	    // An empty pattern would make indexOf return startIdx forever, and the loop would not end.
	    // A null pattern throws NullPointerException.
	    if ( aOldPattern.equals("") ) {
		    return aInput;
	    }

    	StringBuffer result = new StringBuffer();
	    int startIdx = 0;
    	int idxOld   = 0;
	        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
    		    result.append(aInput.substring(startIdx, idxOld));
                result.append(aNewPattern);
                // Moves past the matched pattern, so "a LAN_i18N b LAN_i18N" with "EN" becomes "a
                // EN b EN" and nothing inserted is matched again.
                startIdx = idxOld + aOldPattern.length();
	        }

        // Adds the text after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }
    //END replaceLanguage


    private boolean openConnections()
    {

        boolean  bOk = true;

        this.strError = new String();

        // A Pool connection is requested only when none was supplied and none is held. A failure
        // is returned as false, with the message kept in strError.
        if ( !this.bSetConnection ) {
            try {
                if (this.conndbcenman == null)
                    conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_C_detailed_failure_type_query"  );
            }
            catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    } //END openConnections

    private boolean closeConnections() {

        boolean  bOk = true;

        this.strError = new String();

        // A supplied connection is never released here; it belongs to whoever passed it in.
        if ( !this.bSetConnection ) {
            try {
                if (this.conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_C_detailed_failure_type_query", conndbcenman );
            }
            catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even after a failed release, so openConnections will borrow a fresh one.
            this.conndbcenman = null;
        }
        return bOk;
    } //END closeConnections

    private boolean executeQuerys() throws  GcqsQuerySystemException {
        try {
          Vector vResultSetAux = new Vector(1);
          int nQueryIndex = 0;
          Vector vQueryArgument;
          Vector vResultSetQuery;

          vQueryArgument = (Vector)this.vArguments.get(nQueryIndex);
          // Exactly one value is required, matching the single placeholder; otherwise code 1 is
          // thrown.
          if (vQueryArgument.size() != 1)
              throw new GcqsQuerySystemException(1,"Invalid number of arguments");

          // The value goes through Double and is truncated toward zero, so "7.8" binds 7.
          // Non-numeric text or a null gives an exception, which is reported below as code -2.
          this.ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

          vResultSetQuery = new Vector(2);
          // Runs the query and keeps the ResultSet open under its name for later reads.
          vResultSetQuery.add(0,"CENMAN_C_DETAILED_FAILURE_TYPE_QUERY"); vResultSetQuery.add(1,this.ps0.executeQuery());
          vResultSetAux.add(0,vResultSetQuery);

          // Replaced only after success, so an exception keeps the previous results.
          this.vResultSet = vResultSetAux;
          return true;
      } catch (SQLException sqlex) {
          throw new GcqsQuerySystemException(-1, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
          // Kept unchanged so that code 1 survives. Any other exception, such as a cast failure on
          // the argument, becomes code -2 below.
          throw ex;
      } catch (Exception ex) {
        throw new GcqsQuerySystemException(-2, ex.toString());
      }
    } //END executeQuerys

} //END CLASS CENMAN_C_detailed_failure_type_query
