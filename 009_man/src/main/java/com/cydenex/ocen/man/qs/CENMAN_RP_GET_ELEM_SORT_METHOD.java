/*
 * Runs a hierarchical element query for the query system: over CENMAN_RP_ELEMENTOS it walks down
 * the parent links, starting either at one element or at every root element of a revision. It adds
 * level, state, service and display columns whose descriptions depend on the user's language. The
 * language comes from init, is upper-cased, and is written into the SQL text by replaceLanguage
 * inside prepare; the four numeric arguments are bound later in executeQuerys. Callers run init,
 * optionally setConnection, then an execute overload, read the open ResultSet through getResultSet
 * or getResults, and finish with closeStatements, which closes the statement and returns a pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_GET_ELEM_SORT_METHOD implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Null until a run succeeds, then one entry holding [query name, ResultSet]; a failed run
     * keeps the old value.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the connection was supplied by the caller and the open and close helpers no
     * longer borrow or release it; nothing here resets it.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language from init, written literally into the SQL in place of each LAN_i18N
     * marker; init throws on a null language, and "es" becomes "ES".
     */
    private String strLanguageUser = null;
    /**
     * Left open after execution because closing it would also close the ResultSet callers read.
     */
    private java.sql.PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
            
    private java.sql.Connection conndbcenman = null;


    //----------------------------------------------------
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    //----------------------------------------------------
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    //----------------------------------------------------
    public void setConnection(java.sql.Connection conn)
    //----------------------------------------------------
    {
        if (conn != null)
        {
            // Returns any pooled connection before adopting the caller's; a failed release is
            // ignored.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    //----------------------------------------------------
    public Vector getMaxNumberOfRecords()
    //----------------------------------------------------
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    //----------------------------------------------------
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    //----------------------------------------------------
    {
        // Get resultset depend his name.
        if (strQueryName.equals("CENMAN_RP_GET_ELEM_SORT_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

        // No matches resultset.
        throw new NameNotFoundException(13L, strQueryName);
    }

    //----------------------------------------------------
    public boolean execute() throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    //----------------------------------------------------
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            // Reuses the stored arguments, language and any held connection without closing the
            // previous statement.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    //----------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    //----------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            // Closing first releases the previous statement, its ResultSet and a pooled
            // connection; the language from init is kept, and only the method name and arguments
            // change.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    //----------------------------------------------------
    public java.util.Vector getResults()
   //----------------------------------------------------
   {
   return vResultSet;
   } //public Vector getResults()

    //----------------------------------------------------
    public void closeStatements() throws SQLException  
    //----------------------------------------------------
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null)
                ps.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even if close failed; when it did, the short-circuit below skips
        // closeConnections and the thrown message is the statement error.
        ps = null;

        // Close all connections.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    //----------------------------------------------------
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    //----------------------------------------------------
    {
        String sQuery = "";
        
        // One block for the one query; other counts fail with code 6 before a connection is taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");

        // Open needed connections.
        if (!openConnections())
            throw new SQLException(strError);

        // Placeholders in order: 1 and 3 are switches, 2 the start element, 4 the revision. When 1
        // is non-zero the walk starts at element 2, and when 3 is zero it also starts at every
        // element without a parent. The revision test is part of START WITH, so it limits only the
        // start rows, and descendants are reached through ID_PADRE_REV links alone. Each level
        // subquery must match at most one CENMAN_RP_REVISION_NIVEL row per ID_NIVEL, and
        // DES_COD_ELEMENTO turns code A1 with description Pump into [A1] Pump.
        sQuery = "SELECT ELE.ID_ELEMENTO ,"+
				 "   ELE.ID_REVISION ," +
				 "   ELE.COD_ELEMENTO ," +
				 "   ELE.DES_ELEMENTO ," +
				 "   ELE.DES_ELEMENTO_X ," +
				 "   ELE.ID_NIVEL ," +
				 "   ELE.ID_PADRE_REV ," +
				 "   ELE.FEC_PREV_INICIO ," +
				 "   ELE.FEC_PREV_FINAL ," +
				 "   ELE.COD_ESTADO ," +
				 "   ELE.ID_RESPONSABLE ," +
				 "   ELE.COD_SERV_EJEC ," +
				 "   ELE.FLG_CRITICO ," +
				 "   ELE.FLG_SIN_COSTE ," +
				 "   ELE.FLG_NUEVO ," +
				 "   ELE.FEC_ALTA ," +
				 "   ELE.FEC_REAL_INICIO ," +
				 "   ELE.FEC_REAL_FINAL ," +
				 "   ELE.AVANCE ," +
				 "   ELE.PESO ," +
				 "   ELE.OBSERVACIONES ," +
				 "    ( SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS NUM_NIVEL ," +
				 "    ( SELECT DES_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS DES_NIVEL ," +
				 "   (CENBDT_TRASLATE_VIEWID('M1E', 'DES', ELE.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO ," +
                 "   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=ELE.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = ELE.COD_SERV_EJEC ) AS DES_SERV_EJEC ," +
				 "    '[' || ELE.COD_ELEMENTO || '] ' || NVL ( ELE.DES_ELEMENTO , '' ) AS DES_COD_ELEMENTO " +
				 "  FROM CENMAN_RP_ELEMENTOS ELE " +
				 "  START WITH ( ( ? <> 0 AND ELE.ID_ELEMENTO = ? ) " + 
				 "  \t \t OR ( ? = 0 AND ELE.ID_PADRE_REV IS NULL ) ) AND ELE.ID_REVISION = ? " +
				 "  CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV";

		// Each LAN_i18N marker sits inside a quoted literal, so after replacement the translation
		// functions receive the code as text, such as 'ES'; this has to happen before
		// prepareStatement because the language is not a bind parameter.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

        // Create query depend on argument sequence.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        // Zero max rows means no JDBC limit; with no ORDER BY, rows come in the order the
        // hierarchical walk produces.
        ps.setMaxRows(0);
    }

    //----------------------------------------------------
	  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    // An empty pattern would match at startIdx on every pass without advancing, so the input
	    // is returned as is.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    //startIdx and idxOld delimit various chunks of aInput; these  
	    //chunks always end where aOldPattern begins  
	    int startIdx = 0;
	    int idxOld = 0;
	    // Copies the text before each match, then the replacement, and resumes after the match, so
	    // matches never overlap: replacing LAN_i18N with ES in "x LAN_i18N y LAN_i18N" gives "x ES
	    // y ES".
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
    //----------------------------------------------------
    private boolean openConnections()
    //----------------------------------------------------
    {
        boolean bOk = true;

        strError = new String();

        // A caller-supplied connection is never opened here; otherwise the pool is asked only when
        // none is held.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman == null)
                   conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_ELEM_SORT_METHOD");

            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }
    
    //----------------------------------------------------
    private boolean closeConnections()
    //----------------------------------------------------
    {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_GET_ELEM_SORT_METHOD", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Dropped even if freeConnection threw, so the next run borrows a fresh connection.
            conndbcenman = null;
        }

        return bOk;
    }

    //----------------------------------------------------
    private boolean executeQuerys() throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            Vector vResultSetQuery;

            vQueryArgument = (Vector) vArguments.get(0);

            // Check number arguments of method process.
            if (vQueryArgument.size() != 4)
            {
                // Exactly four values are needed, one per placeholder; other counts give code 1.
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }

            // Statement execution.
            ps.setLong(1, ((Double) (new Double((String) vQueryArgument.get(0)))).longValue());
			// Values 0 to 3 go to placeholders 1 to 4 in order, each parsed as a double and
			// truncated to a long, so "7.0" binds 7. For example, 15,15,15,7 yields element 15 and
			// its subtree, and 0,0,0,7 yields every root of revision 7 with its subtree. 15,15,0,7
			// starts from both, so rows under element 15 can appear twice if it lies below one of
			// those roots.
			ps.setLong(2, ((Double) (new Double((String) vQueryArgument.get(1)))).longValue());
			ps.setLong(3, ((Double) (new Double((String) vQueryArgument.get(2)))).longValue());
			ps.setLong(4, ((Double) (new Double((String) vQueryArgument.get(3)))).longValue());

            // Create result set
            vResultSetQuery = new Vector(2);
            // Non-numeric or non-String values end as code -2 in the generic handler, and SQL
            // failures as code -1.
            vResultSetQuery.add(0, "CENMAN_RP_GET_ELEM_SORT_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            // There are database exceptions.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown so the code-1 argument error keeps its code instead of becoming -2.
            throw ex;
        }
        catch (Exception ex)
        {
            // There are other exceptions.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
