/*
 * Returns the CENMAN_EM_OT_PERM_TRAB_DATA rows for every ID_PERM_TRABAJO linked to a list of ID_OT
 * values, optionally narrowed to one permit and joined with CENMAN_EM_ORDEN_TRABAJO. Callers pass
 * one argument block of three values through init or an execute overload. Prepare checks that
 * block, opens or reuses a connection, builds an IN list with one placeholder per id and binds
 * every value; executeQuerys then runs the statement and stores the ResultSet under a fixed query
 * name. Connections come from the shared Pool unless setConnection supplied one, which this class
 * then never frees. Results are read through getResultSet or getResults after a successful
 * execute.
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

public class CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_METHOD implements IExecutorMethod{
    /**
     * Holds error text from the close and open helpers; each of them resets it on entry.
     */
    private String strError = null;
    private String strMethodName =  null;
    /**
     * Must hold one block of exactly three entries: a non-empty String[] of ID_OT values followed
     * by two numeric strings.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection; from then on the pool is never asked for
     * or given one.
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
        if(strQueryName.equals("CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_QUERY")){
            // Index 1 of the single pair is the ResultSet; vResultSet stays null until a
            // successful execute.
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
            // Calls prepare directly without closeStatements, so openConnections reuses any
            // connection still held from an earlier call.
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

        if (!openConnections())
            throw new SQLException(strError);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must have exactly three entries; otherwise the result is code 1.
			if(vQueryArgument.size() != 3){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Records which cast is running, so a ClassCastException can be reported as code 11
			// (array expected) or 12 (plain value expected).
			boolean bArrayExpected = false;
			try {
				bArrayExpected = true;
				String[] aIdOt = (String[])vQueryArgument.get(0);
				// An empty id array would leave the IN list with no placeholders, so it is
				// rejected with code 19.
				if(aIdOt.length == 0) {
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				}
				bArrayExpected = false;
				String strArg1 = (String)vQueryArgument.get(1);
				bArrayExpected = false;
				String strArg2 = (String)vQueryArgument.get(2);

				// Builds one comma-separated placeholder per id; three ids give ?, ?, ?.
				StringBuffer sbPlaceholders = new StringBuffer("?");
				for(int i = 1; i < aIdOt.length; i++) {
					sbPlaceholders.append(", ?");
				}

				// The outer query returns the rows of every OT that shares a permit with the given
				// ids, not only the rows of those ids. The two extra placeholders take strArg1 and
				// strArg2: if strArg1 is 0 the permit filter is off, otherwise only rows whose
				// ID_PERM_TRABAJO equals strArg2 are kept.
				String query = "SELECT CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT, ID_PERM_TRABAJO, CENMAN_EM_OT_PERM_TRAB_DATA.ID_ESTADO,    COD_ESTADO, COD_MOTIVO , FLG_DEVOLUCION, FLG_ACEPTACION, FLG_SOL_RT, FLG_SOL_REPO, NUM_OT, CENMAN_EM_OT_PERM_TRAB_DATA.FLG_ACEPTACION_DEVOL " +
						"  FROM CENMAN_EM_OT_PERM_TRAB_DATA, CENMAN_EM_ORDEN_TRABAJO " +
						"  WHERE ID_PERM_TRABAJO IN (  " +
						"  	select ID_PERM_TRABAJO from cenman_em_ot_perm_trab_data where id_ot IN (" + sbPlaceholders.toString() + " ) " +
						"  	AND (? = 0 OR ? = ID_PERM_TRABAJO)) " +
						"  	AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT";
				// The query holds no LAN_i18N marker, so its text passes through unchanged.
				query = replaceLanguage(query, "LAN_i18N", strLanguageUser);

				try {
						preparedStatement = dbConnection.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
						preparedStatement.setMaxRows(0);
						// Bind positions run from 1 to n for the ids, then n+1 for strArg1 and n+2
						// for strArg2; two ids use positions 1, 2, 3 and 4.
						int nIndex = 1;
						for(int i = 0; i < aIdOt.length; i++) {
							// Each value is parsed as a double and truncated toward zero, so 12.9
							// binds as 12.
							preparedStatement.setLong(nIndex++, new Double(aIdOt[i]).longValue());
						}
						preparedStatement.setLong(nIndex++, new Double(strArg1).longValue());
						preparedStatement.setLong(nIndex, new Double(strArg2).longValue());
				} catch(NumberFormatException nfex) {
					// A value that is not a number becomes a SQLException, which execute reports
					// as code -1.
					throw new SQLException(nfex.toString());
				}
			} catch(ClassCastException ex){
				// A failed cast of entry 0 gives code 11, and a failed cast of entry 1 or 2 gives
				// code 12.
				throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}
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
	 
	   // Matches do not overlap. For example, input aaa with pattern aa and new text b matches at
	   // 0 and moves startIdx to 2. No further match is found, and the tail a is appended, giving
	   // ba.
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
                // An already held pooled connection is reused instead of taking another.
                if(dbConnection == null){
                    dbConnection = refPool.getConnection("dbcenman", "CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_METHOD");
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
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_METHOD", dbConnection);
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
				// Arguments are already bound to the statement by prepare()
				Vector vResultSetAux = new Vector(1);

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_QUERY");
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
        } catch(Exception ex){
            // Errors that are not SQL errors are reported as code -2 with their text.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

    ;}
