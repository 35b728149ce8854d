/*
 * Runs one parameterised SQL query that lists the tasks of every work order belonging to a given
 * revision, each with its work order id and a formatted progress value, behind the IExecutorMethod
 * contract. Arguments come from init or from the three-argument execute. execute then calls
 * prepare, which opens a connection and builds the statement, and executeQuerys, which binds the
 * revision id and stores the open ResultSet in vResultSet. getResultSet and getResults return that
 * ResultSet, and closeStatements ends the cycle by closing the statement and freeing a pooled
 * connection.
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

public class CENMAN_RP_LoadTasksFromRevision_Query implements IExecutorMethod
{
	/**
	 * Holds the text of the most recent connection or statement-close failure; each of those steps
	 * resets it before appending.
	 */
	private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once setConnection has supplied a connection; openConnections and closeConnections then
     * skip the pool.
     */
    private boolean bSetConnection = false;
	/**
	 * Upper-cased language code from init, so "es" becomes "ES"; prepare substitutes it into the
	 * SQL.
	 */
	private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        this.strMethodName = strMethod;
        // strLanguage must be non-null here, since it is upper-cased directly.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }
	
    public void setConnection(Connection conn)
    {
    	if (conn != null) {
	        // Frees any pooled connection first; this must come before the flag is set, because
	        // closeConnections does nothing once bSetConnection is true.
	        this.closeConnections();
	    	this.conndbcenman = conn;
    	    this.bSetConnection = true;
    	}
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single entry of 0; prepare likewise calls setMaxRows(0), which means no row limit in
        // JDBC.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // The name must match exactly, and the ResultSet sits at index 1 of the only block, so
        // execute must already have succeeded.
        if (strQueryName.equals("CENMAN_RP_LOAD_TASKS_FROM_REVISION_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // Reuses the arguments from init and does not call closeStatements first.
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // Closes the previous statement and frees a pooled connection, so prepare below
            // obtains a fresh one.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

    public Vector getResults()
    {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.ps0 != null)
                this.ps0.close();
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the field never points at a statement that was
        // already handled.
        this.ps0 = null;
        // The || short-circuits, so closeConnections is only reached when the statement closed
        // without error.
        if (bError || !this.closeConnections())
            throw new SQLException(this.strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // One argument block per query, and this executor has one query, so exactly one block is
        // required (code 6).
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!this.openConnections())
            throw new SQLException(this.strError);
        // Joins tasks to their work orders and keeps only the work orders of the bound revision,
        // with NUM_NIVEL fixed at -2, sorted by task number. AVANCE takes the highest progress
        // among the work order's parts, or 0 if there are none. It formats that value with
        // '990.99', appends '%' and replaces the dot with ' , ', so 45.5 becomes 45.50, then
        // 45.50%, then 45 , 50%.
        String sQueryToken0 = "SELECT   -2 AS NUM_NIVEL ,   CENMAN_EM_OT_TAREAS.ID_TAREA AS ID_ELEMENTO ,   CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_ELEMENTO ,   CENMAN_EM_OT_TAREAS.DES_TAREA AS DES_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   (SELECT REPLACE (TO_CHAR(NVL(MAX(AVANCE),0),'990.99' ) || '%' , '.' , ' , ' ) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS AVANCE   FROM CENMAN_EM_OT_TAREAS , CENMAN_EM_ORDEN_TRABAJO   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_TAREAS.ID_OT   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =? )   ORDER BY NUM_ELEMENTO";
        // Every LAN_i18N token in the SQL is replaced with the upper-cased language code.
        sQueryToken0 = CENMAN_RP_LoadTasksFromRevision_Query.replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
        // nBrowseMode only sets the scroll type, which execute() makes forward-only; results are
        // always read-only.
        this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        this.ps0.setMaxRows(0);
    }


			/**************************/
            /***  Static Methods    ***/
    		/**************************/
 	      public static java.lang.String replaceLanguage(java.lang.String aInput,
      					       								  		java.lang.String aOldPattern, 
                               		  					      java.lang.String aNewPattern){     
       		 // An empty pattern returns the input unchanged; otherwise indexOf("") would match at
       		 // startIdx every time and the loop would never advance.
       		 if ( aOldPattern.equals("") ) {
         			return aInput;
       		 }
       		 StringBuffer result = new StringBuffer();
       		 int startIdx = 0;
       		 int idxOld = 0;
		         // Matches are found left to right without overlap, and startIdx jumps past each
		         // one, so inserted text is never rescanned. For ("A_LAN_i18N_B", "LAN_i18N",
		         // "ES"), the loop copies "A_", appends "ES" and sets startIdx to 10. It then
		         // finds no more matches and appends "_B", giving "A_ES_B".
		         while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
             	result.append( aInput.substring(startIdx, idxOld) );
             	result.append( aNewPattern );
             	startIdx = idxOld + aOldPattern.length();
		         }
       		 result.append( aInput.substring(startIdx) );
       		 return result.toString();
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
	        try {
	       	 // A connection is taken from the "dbcenman" pool only when none is held, and it is
	       	 // kept across executes until closeConnections.
	       	 if (this.conndbcenman == null) {
	                   				this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_RP_LoadTasksFromRevision_Query");
	      		 }
	        } catch (Exception excp) {
	            	// A failure here returns false, and prepare turns strError into an
	            	// SQLException.
	            	this.strError += "Msg=" + excp.getMessage() + "\r\n";
    	        	bOk = false;
	        }
    	}
         return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        this.strError = new String();
        // A connection given to setConnection is neither freed nor cleared here, so later calls
        // keep using it.
        if (!this.bSetConnection) {
	        try {
    	        if (this.conndbcenman != null)
        	            this.refPool.freeConnection("dbcenman", "CENMAN_RP_LoadTasksFromRevision_Query", this.conndbcenman);
	        } catch (Exception excp) {
    	        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        	   bOk = false;
	        }
	        // Cleared even if freeing failed, so the next openConnections asks the pool again.
	        this.conndbcenman = null;
    	}
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // SQL errors become code -1, framework exceptions such as the argument-count one pass
        // through unchanged, and anything else becomes code -2.
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // The block must hold exactly one value, the revision id (code 1).
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The string is parsed as a double and then truncated, so "17" and "17.9" both bind
            // 17; non-numeric or non-string values reach the catch-all.
            this.ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_LOAD_TASKS_FROM_REVISION_QUERY");
            // The ResultSet stays open after return and must be read before closeStatements, since
            // closing a JDBC statement closes its ResultSet.
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
    }
}
