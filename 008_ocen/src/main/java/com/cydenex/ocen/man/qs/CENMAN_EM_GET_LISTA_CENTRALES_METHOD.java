/*
 * Runs one fixed SELECT over CENBDE_ELEMENTOS, which takes no parameters, and hands back its
 * ResultSet through the IExecutorMethod contract. A caller gives the method name and argument
 * vector to init or to an execute overload. Execute first closes any earlier statement. Prepare
 * then checks the argument shape, opens or reuses a connection and prepares the statement. Finally
 * executeQuerys runs it and stores the result under a fixed query name. The connection is either
 * borrowed from the shared Pool and returned in closeStatements, or supplied through
 * setConnection, in which case this class never frees it.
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

public class CENMAN_EM_GET_LISTA_CENTRALES_METHOD implements IExecutorMethod{
    /**
     * Holds error text from closeStatements, openConnections and closeConnections; each of them
     * resets it on entry.
     */
    private String strError = null;
    private String strMethodName =  null;
    /**
     * Must hold exactly one argument block (a Vector), one per query; for this query that block
     * must be empty.
     */
    private Vector vArguments = null;
    /**
     * Holds one entry per query, each a two-element Vector of query name and ResultSet; it stays
     * null until the first successful run.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies its own connection; after that openConnections and
     * closeConnections leave dbConnection alone, so the caller owns closing it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection dbConnection = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must be non-null because it is upper-cased here; the user, profile and
        // country arguments are not kept.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if(conn != null){
            // This runs while bSetConnection is still false, so a connection taken from the pool
            // is freed before the caller's one replaces it; a null conn is ignored and pool
            // handling stays in effect.
            closeConnections();
            dbConnection = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Returns a single entry, 0, for the single query this class runs.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENMAN_EM_GET_LISTA_CENTRALES_QUERY")){
            // Element 0 is the only query's pair, and index 1 of that pair is its ResultSet;
            // vResultSet is null until a successful execute, so this must follow one.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            // Any other name fails with code 13 and carries the unknown name.
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException{
        // Forward-only browsing is the default; the mode goes straight to prepareStatement.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try {
            // Closing the previous statement also closes its ResultSet under JDBC and returns a
            // pooled connection, so results from an earlier run cannot be read after this.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            // Plain SQL errors, including connection failures raised by prepare, surface as code
            // -1 with the exception text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try {
            // The old statement and connection are released before the new method name and
            // arguments replace the old ones, so a failure here keeps the earlier arguments.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;

        try {
            if(preparedStatement != null){
                preparedStatement.close();
            }
        }
        catch(SQLException sqlex){
            // Keeps the SQL message, vendor error code and SQLState for the thrown SQLException.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so the next prepare always builds a fresh statement.
        preparedStatement = null;

        // closeConnections runs even after a statement error; either failure ends in one
        // SQLException.
        if(bError || !closeConnections()){
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // Exactly one argument block must match the one query; anything else gives code 6, raised
        // before a connection is opened.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // openConnections reports failure by returning false with its message in strError rather
        // than by throwing.
        if (!openConnections())
            throw new SQLException(strError);

			// Selects the elements whose COD_TIPO_ELEMENTO equals the CODIGO reached through the
			// global constant MAN_COD_CLAVE_CENTRAL, sorted by COD_FUNCIONAL_PADRE and then
			// COD_FUNCIONAL.
			String query = "SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO " +
				"  FROM CENBDE_ELEMENTOS " +
				"  WHERE COD_TIPO_ELEMENTO = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_COD_CLAVE_CENTRAL')) " +
				"  ORDER BY COD_FUNCIONAL_PADRE, COD_FUNCIONAL";
			// The query holds no LAN_i18N marker, so its text passes through unchanged.
			query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
			
			preparedStatement = dbConnection.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Under JDBC a max-rows value of 0 means no row limit.
			preparedStatement.setMaxRows(0);
    }


	/** Replace all occurrences of a String within another String.
	 * 
	 * @param aInput String to be converted
	 * @param aOldPattern pattern to be replaced
	 * @param aNewPattern new pattern
	 * @return converted String
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	   // An empty pattern would match at startIdx every time without moving it forward, so the
	   // input is returned as is to avoid an endless loop.
	   if (aOldPattern.equals("")){
	     return aInput;
	   }
	   StringBuffer result = new StringBuffer();
	   //startIdx and idxOld delimit various chunks of aInput; these 
	   //chunks always end where aOldPattern begins
	   int startIdx = 0;
	   int idxOld = 0;
	 
	   // Matches are replaced left to right without overlap. For example, with input A_X_B_X,
	   // pattern X and new text es, the loop appends A_ and es and sets startIdx to 3, then
	   // appends _B_ and es and sets startIdx to 7. The tail is empty, so the result is A_es_B_es.
	   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      //grab a part of aInput which does not include aOldPattern
	      result.append( aInput.substring(startIdx, idxOld) );
	      //add aNewPattern to take place of aOldPattern
	      result.append( aNewPattern );
	 
	      //reset the startIdx to just after the current match, to see 
	      //if there are any further matches
	      startIdx = idxOld + aOldPattern.length();
	   }
	   //the final chunk will go to the end of aInput
	   result.append( aInput.substring(startIdx) );
	   return result.toString();
	}

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        
        // Test if the connection has been set or not
        if (!bSetConnection){
            try {
                // An existing pooled connection is reused, so repeated prepare calls without
                // closeStatements take only one connection from the pool.
                if(dbConnection == null){
                    dbConnection = refPool.getConnection("dbcenman", "CENMAN_EM_GET_LISTA_CENTRALES_METHOD");
                }
            }
            catch (Exception excp){
                // Failures are recorded rather than thrown; prepare turns them into a
                // SQLException.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;    
    }

    private boolean closeConnections(){
        boolean bOk = true;
        
        strError = new String();
        
        // Test if the connection has been set or not
        if(!bSetConnection){
            try {
                if(dbConnection != null){
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LISTA_CENTRALES_METHOD", dbConnection);
                }
            }
            catch(Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeing failed, so the next openConnections asks the pool again.
            dbConnection = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException{
        try {
				Vector vResultSetAux = new Vector(1);
				Vector vQueryArgument = (Vector)vArguments.get(0);

				// This query takes no values, so the single block must be empty; otherwise the
				// result is code 1.
				if(vQueryArgument.size() != 0){
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				}


				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_GET_LISTA_CENTRALES_QUERY");
				// The statement has no parameters, so it runs as is; its ResultSet stays open
				// until closeStatements closes the statement.
				vResultSetQuery.add(1, preparedStatement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

				// vResultSet is replaced only after the query succeeds, so a failed run leaves the
				// previous result vector in place.
				vResultSet = vResultSetAux;

				return true;
        } catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(Exception ex){
            // Any other error, such as a block that is not a Vector, becomes code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

    ;}
