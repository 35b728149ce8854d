/*
 * Fetches, for one work order and one part id, each SRF master row with its state code and
 * description and a TOTAL of received quantity times estimated unit price over its detail rows,
 * keeping only the states stored under 'MAN_state_planned' and 'MAN_state_completed'. Calls go
 * init, then execute, or go straight to the three-argument execute, which takes fresh arguments.
 * Each execute path runs prepare, which validates the argument blocks, opens a pooled "dbcenman"
 * connection unless setConnection injected one, and builds the statement. executeQuerys then binds
 * both numbers and stores the ResultSet, read back through getResults or getResultSet.
 * closeStatements closes the statement and hands a pooled connection back.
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

public class CENMAN_MET_GET_SRF_PPAL_DATA_PARTE implements IExecutorMethod {
    /**
     * Holds the error text of the latest open or close; each of them empties it before starting.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * Set by setConnection; while true the connection belongs to the caller and is neither taken from
 * nor returned to the pool.
 */
private boolean bSetConnection  =  false;
    private String strLanguageUser = null;
    private PreparedStatement preparedStatement = null;
    private Pool  refPool = Pool.getInstance();
    private Connection conndbcenman = null;
public CENMAN_MET_GET_SRF_PPAL_DATA_PARTE() {
}

public void init( String strMethod , Vector vArgumentValues , long lUserId,
                  String strUserName, long lProfileId, String strLanguage, 
                  String strCountry ) {
   
    strMethodName = strMethod;
        
    strLanguageUser = strLanguage.toUpperCase();
        
    vArguments = vArgumentValues;
}

public void setConnection (Connection conn) {

    // Null input is ignored; any pooled connection is released before the injected one takes its
    // place, because the flag is still false at that moment.
    if ( conn != null ) {
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
    }
}

public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector ( 1 );
    // One slot per query, and there is one query; the value 0 is returned as is.
    vMaxNumberOfRecords.add( 0 , new Integer(0) ); 
    return vMaxNumberOfRecords;
}

public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    // Only this class's query name resolves, to the cursor held at [0][1] of the result Vector;
    // other names throw code 13.
    if (strQueryName.equals("CENMAN_QRY_GET_SRF_PPAL_DATA_PARTE")) return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException (13, strQueryName);
}

   public boolean execute() throws GcqsQuerySystemException {
// The no-argument form uses a forward-only cursor.
return execute(ResultSet.TYPE_FORWARD_ONLY);
}
public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
    // Query-system errors are rethrown as they are, and SQL errors become code -1.
    try {
        prepare( nBrowseMode );
        return executeQuerys();
    } 
    catch ( GcqsQuerySystemException ex ) {
        throw ex;
    } 
    catch ( SQLException ex ) {
        throw new GcqsQuerySystemException(-1,ex.toString());
    }
} 

public boolean execute( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return execute ( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
}

   public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
    try {
        // The previous statement and pooled connection are released before the new arguments are
        // stored and prepared; a failure here stops the call before vArguments changes.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare( nBrowseMode );
        return executeQuerys();
    } 
    catch  ( GcqsQuerySystemException ex ) {
        throw ex;
    } 
    catch ( SQLException ex ) {
        throw new GcqsQuerySystemException(-1,ex.toString());
    }
}

public Vector getResults() {
    return vResultSet;
}

public void closeStatements() throws SQLException {
boolean  bError  =  false;
strError = new String();
try {
if( preparedStatement != null ) {
preparedStatement.close();
}
}
catch( SQLException sqlex ) {
// Message, vendor error code and SQLState are appended for the thrown exception.
strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
bError = true;
}

// The statement reference is dropped even when closing it failed.
preparedStatement = null;
// The release is attempted only after a clean statement close, since && short-circuits; this keeps
// the statement's message, which closeConnections would otherwise clear.
if( bError==false && closeConnections() ) {
;
}
else {
throw new SQLException(strError);
}
}

private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block must be given, matching the single query.
    if( vArguments.size() != 1 ) {
        throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    // An open failure carries the pool's message out as an SQLException, which execute wraps as
    // code -1.
    if( !openConnections() ) {
        throw new SQLException(strError);
    }

// There is no (+), so this is an inner join: SRFs without detail rows are left out, unlike a TOTAL
// of 0. The first placeholder is the work order and the second the part id.
String sQuery =             "SELECT UNIQUE SRF.WORK_ORDER    || '-'    ||SRF.SRF_COUNT AS SRF_NUMBER,  " + 
                                                "  SRF.PURPOSE,    NVL((SELECT SUM(NVL(RECEIVED, 0) * ESTIMATED_UNIT_PRICE) FROM " + 
                                                "CENMAN_EM_OT_DETAIL_SRF WHERE SN = DSRF.SN    ), 0) AS TOTAL,    SRF.SRF_NUMBER AS SN,    " + 
                                                "EST.DESCRIPCION,    EST.CODIGO   FROM CENBDT_V_MAN_ESTADOS_SRF EST,   CENMAN_EM_OT_DETAIL_SRF " + 
                                                "DSRF,    CENMAN_EM_OT_MASTER_SRF SRF   WHERE DSRF.SN = SRF.SRF_NUMBER   AND EST.CODIGO = " + 
                                                "SRF.STATE   AND SRF.WORK_ORDER = ?   AND SRF.ID_PARTE = ?  " + 
                                                " AND (EST.CODIGO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_state_planned') " + 
                                                "  OR EST.CODIGO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_state_completed') )";

        // No "LAN_i18N" token occurs in this query, so the text passes through untouched.
        sQuery = replaceLanguage ( sQuery , "LAN_i18N" , strLanguageUser );


    preparedStatement = conndbcenman.prepareStatement( sQuery ,      nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    preparedStatement.setMaxRows( 0 ); //setMaxRows(0) implies no limit
}

// Replaces every occurrence of aOldPattern in aInput with aNewPattern
public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
    // An empty pattern is found at every position, so without this check the loop would never end.
    if ( aOldPattern.equals("") ) {
        return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
        result.append( aInput.substring( startIdx, idxOld ) );
        result.append( aNewPattern );
        // Scanning restarts just past the matched text; "LAN_i18N-LAN_i18N" with "EN" becomes
        // "EN-EN".
        startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring( startIdx ) );
    return result.toString();
}
 
    private boolean openConnections() {
        boolean bOk=true;    	
        strError = new String();
        if( !bSetConnection ) {
            try {
                // A connection kept from an earlier open is not requested again.
                if( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman" , "CENMAN_MET_GET_SRF_PPAL_DATA_PARTE");
    
            } catch( Exception excp ) {
                strError = strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
}

private boolean closeConnections() {    	
        boolean bOk=true;   	
        strError = new String();

        if( !bSetConnection ) {
        
            try {
                // Only pooled connections reach the pool here, because injected ones are skipped
                // by the flag check.
                if( conndbcenman != null ) refPool.freeConnection( "dbcenman" , "CENMAN_MET_GET_SRF_PPAL_DATA_PARTE" , conndbcenman);
            } catch( Exception excp ) {
                strError = strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        
            // Cleared whatever the outcome, so openConnections will request a new connection.
            conndbcenman = null;
        }

        return bOk;
}

private boolean executeQuerys()  throws GcqsQuerySystemException {

    try {
        Vector vResultSetAux = new Vector( 1 );
        Vector vResultSetQuery;

        Vector vQueryArgument;    

        vQueryArgument = (Vector) vArguments.get(0);

        // Two values are required, in placeholder order: work order, then part id.
        if( vQueryArgument.size() != 2 ) {
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        }
        
        // Each value must be a numeric String; it is read as a Double and cut to a long, so "7.6"
        // binds 7. Other values end in the generic catch as code -2.
        preparedStatement.setLong( 1 , new Double((String)vQueryArgument.get(0)).longValue() );
        preparedStatement.setLong( 2 , new Double((String)vQueryArgument.get(1)).longValue() );
        vResultSetQuery = new Vector( 2 );
        vResultSetQuery.add( 0 , "CENMAN_QRY_GET_SRF_PPAL_DATA_PARTE");
        vResultSetQuery.add( 1 , preparedStatement.executeQuery() );
        vResultSetAux.add( 0 , vResultSetQuery );
        // vResultSet changes only on success, keeping earlier results if the query throws.
        vResultSet = vResultSetAux;

        return true;
    }
    catch ( SQLException sqlex ) {
        // SQL failures map to -1, query-system errors pass through, and anything else maps to -2.
        throw new GcqsQuerySystemException(-1,sqlex.toString());
    } 
    catch ( GcqsQuerySystemException ex ) {
        throw ex;
    } 
    catch ( Exception ex ) {
        throw new GcqsQuerySystemException(-2,ex.toString());
    }
}
}
