/*
 * Lists the CENMAN_EM_OT_PETICION_MATERIAL rows of one ID_OT whose CANTIDAD_SALIDA is null or 0,
 * each with COD_RPTO, COD_RPTO_ALT, DES_RPTO and DES_RPTO_ALT looked up in CENMAN_REPUESTO.
 * Callers hand in one argument block through init or an execute overload. Prepare checks the block
 * count, opens or reuses a connection and prepares the statement. Then executeQuerys checks that
 * the block holds one value, binds it and runs the query, storing the ResultSet under a fixed
 * query name. The connection comes from the shared Pool unless setConnection supplied one, which
 * this class then never frees.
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

public class CENMAN_EM_GET_LISTA_RPTOS_SIN_IMP_METHOD implements IExecutorMethod{
    private String strError = null;
    private String strMethodName =  null;
    /**
     * Must hold one block containing a single numeric string, the ID_OT.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection; the pool is then neither asked for nor
     * given one.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection dbConnection = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must be non-null because it is upper-cased here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if(conn != null){
            // Frees any pooled connection while bSetConnection is still false, then takes the
            // caller's connection; a null conn is ignored.
            closeConnections();
            dbConnection = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENMAN_EM_GET_LISTA_RPTOS_SIN_IMP_QUERY")){
            // Index 1 of the single pair is the ResultSet; this works only after a successful
            // execute has filled vResultSet.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try {
            // Calls prepare directly, so openConnections reuses any connection still held from an
            // earlier call.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try {
            // Releasing the old statement closes its ResultSet and returns a pooled connection
            // before the new arguments are stored.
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
            // Keeps the message, vendor code and SQLState for the SQLException thrown below.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        preparedStatement = null;

        // The connection is released even when the statement close failed.
        if(bError || !closeConnections()){
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // One argument block per query is required; otherwise the result is code 6.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Connection failures come back as false with the text in strError, and are rethrown here
        // as a SQLException.
        if (!openConnections())
            throw new SQLException(strError);

			// Each scalar subquery reads one CENMAN_REPUESTO column for the row's ID_RPTO, so an
			// ID_RPTO with no matching row gives NULL in those columns instead of dropping the
			// row. The single placeholder is bound later, in executeQuerys.
			String query = "SELECT ID_RPTO, " +
					"  (SELECT COD_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO = CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO) AS COD_RPTO, " +
					"  (SELECT COD_RPTO_ALT FROM CENMAN_REPUESTO WHERE ID_RPTO = CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO) AS COD_RPTO_ALT, " +
					"  (SELECT DES_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO = CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO) AS DES_RPTO, " +
					"  (SELECT DES_RPTO_ALT FROM CENMAN_REPUESTO WHERE ID_RPTO = CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO) AS DES_RPTO_ALT " +
					"  FROM CENMAN_EM_OT_PETICION_MATERIAL " +
					"  WHERE CENMAN_EM_OT_PETICION_MATERIAL.ID_OT = ? " + 
					"  AND (CANTIDAD_SALIDA IS NULL OR CANTIDAD_SALIDA = 0)";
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
	   // An empty pattern would match without startIdx ever moving forward, so the input is
	   // returned unchanged.
	   if (aOldPattern.equals("")){
	     return aInput;
	   }
	   StringBuffer result = new StringBuffer();
	   //startIdx and idxOld delimit various chunks of aInput; these 
	   //chunks always end where aOldPattern begins
	   int startIdx = 0;
	   int idxOld = 0;
	 
	   // Each pass copies the text before the match, then the new text, and resumes right after
	   // the match; for example, with pattern ID and new text X, ID_ID becomes X_X.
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
                if(dbConnection == null){
                    // An already held pooled connection is reused instead of taking another.
                    dbConnection = refPool.getConnection("dbcenman", "CENMAN_EM_GET_LISTA_RPTOS_SIN_IMP_METHOD");
                }
            }
            catch (Exception excp){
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
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LISTA_RPTOS_SIN_IMP_METHOD", dbConnection);
                }
            }
            catch(Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even after a failed free, so the next open asks the pool again.
            dbConnection = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException{
        try {
				Vector vResultSetAux = new Vector(1);
				Vector vQueryArgument = (Vector)vArguments.get(0);

				// The block must hold exactly one value; otherwise the result is code 1.
				if(vQueryArgument.size() != 1){
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				}


				{
					// The value is parsed as a double and truncated, so 42.7 binds as 42. A
					// non-number or a non-String entry is not a SQLException, so it ends up as
					// code -2.
					preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
				}

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_GET_LISTA_RPTOS_SIN_IMP_QUERY");
				// The ResultSet stays open until closeStatements closes the statement that owns
				// it.
				vResultSetQuery.add(1, preparedStatement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

				// Replaced only after the query succeeds, so a failed run keeps the previous
				// results.
				vResultSet = vResultSetAux;

				return true;
        } catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(Exception ex){
            // Parse errors, cast errors and other runtime failures are reported as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

    ;}
