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

/**
 * Runs one query that lists the documents of an ID_OT from two link tables joined by UNION ALL. It
 * expects one argument block of three values: the ID_OT string, a non-empty String[] of
 * TIPO_DOCUMENTO values, and a COD_DOCUMENTO string to exclude.
 */
public class CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_METHOD  implements IExecutorMethod  {

	//Variables
	private String strError 		= null;
	private String strMethodName 	= null;
	private Vector vArguments 		= null;
	private Vector vResultSet 		= null;
	private boolean    bSetConnection     = false;
	private String  	strLanguageUser = null;

	//Query variables
	private PreparedStatement ps0 = null;

    //Pool
    private Pool          refPool         = Pool.getInstance();
    private Connection    conndbcenman 	= null;

	/**
	  * This is the method begining where initial parameters are specified.
	  */
	public void init (   String strMethod, 
		     					Vector vArgumentValues,
		    					long lUserId,
		    					String strUserName,
		    					long lProfileId,
		    					String strLanguage,
		    					String strCountry  ) {
		//Save parameters
		this.strMethodName          	= strMethod;
	    // The language is upper-cased here so every later substitution uses the same case. A null
	    // language fails at this line.
	    this.strLanguageUser            = strLanguage.toUpperCase();
	    this.vArguments                	= vArgumentValues;
	}

	/**
	  * This method specifies the connection to be used for the interaction between database and Query Server.
	  */
    public void setConnection (Connection conn) {
        // A null connection is ignored and any pooled connection is kept. Once a connection is
        // given, bSetConnection stays true and openConnections and closeConnections no longer get
        // or free connections, so the caller owns this one.
        if (conn != null) {
            //Close the own connections opened.
            closeConnections();

            //Save given connection.
            this.conndbcenman = conn;

            //Mark that a new connection has been received.
            this.bSetConnection = true;
        }
    }

	/**
	  * This method allows the user to specify a maximum number of 
			records for each of the queries it holds.
	  */
	public Vector getMaxNumberOfRecords() {
		//Create object.
		Vector vMaxNumberOfRecords = new Vector (1);

		//Save max records number for each query.
		vMaxNumberOfRecords.add (0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	  * This method allows the user to retrieve a ResultSet based
	  * on the name of the query included in method.
	  */
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute, since vResultSet is null before that. The inner
		// vector holds the query name at index 0 and the ResultSet at index 1.
		if (strQueryName.equals ("CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_QUERY")) {
      		Vector vVectorResultSet = (Vector) vResultSet.get (0);
			return (java.sql.ResultSet) vVectorResultSet.get (1);
		}
		else {
			throw new NameNotFoundException (13L, strQueryName);
		}
	}

	/**
	  * This method indicates the Query Server to perform the method just with the parameters
	  * previously established with the init() method.
	  * This type of call will make subsequent executions be made in forward-only mode.
	  */
	public boolean execute() throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	  * This method indicates the Query Server to perform the method just with the parameters
     * previously established with the init() method.
     * This type of call will make subsequent executions be made in the access mode specified.
	  */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
    	try {
				prepare(nBrowseMode);
        return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
      	throw ex;
      }
      catch (SQLException ex) {
      	throw new GcqsQuerySystemException (-1L, ex.toString());
      }
	}

	/**
	  * This method provides a certain level of reusability of an object of this type of method.
	  * Use this call when the number of arguments and types are the same.
	  *
	  * As usual, this type of execution makes subsequent executions be made in forward-only mode.
	  */
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	  * This method provides a certain level of reusability of an object of this type of method.
	  * Use this call when the number of arguments and types are the same.
	  *
	  * This type of call makes subsequent executions be made in the access mode specified.
	  */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
      	// The previous statement is closed and any pooled connection freed before preparing again.
      	// prepare then gets a fresh connection from the pool.
      	closeStatements();
				//Save parameters
				this.strMethodName                   = strMethod;
				this.vArguments                      = vArgumentsParam;
				prepare(nBrowseMode);
      	return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
      	throw ex;
      }
      catch (SQLException ex) {
      	throw new GcqsQuerySystemException (-1L, ex.toString());
      }
	}

	/**
	  * This method is used to access once the execute() method has been
	  * called and the method performed whitout exceptions.
	  */
	public Vector getResults() {
		return this.vResultSet;
	}
	
	/**
	  * This method closes all the prepared statements created for the queries.
	  */
	public void closeStatements () throws SQLException {
		strError        	= new String();
        boolean 	bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
            bError = true;
        }

		// Cleared even when close failed, so a later prepare never reuses a broken statement.
		ps0 = null;

    	// The pooled connection is freed only when the statement closed without error.
    	// closeConnections resets strError, which would otherwise lose the close message.
    	if  (!bError) {
    		if  (!closeConnections()){
    			bError = true;
    		}
    	}

    	if  (bError) {
    		throw new SQLException (strError);
    	}
	}





	/*****************************   INTERNAL METHODS   ******************************/
	/**
	  *  This method will prepare all the prepared statements needed for the queries.
	  */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted because the method holds one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
		}

		if  (!openConnections()) {
			throw new SQLException (strError);
		}

		Vector vQueryArgument;
		//Obtain the argument block for each query
		vQueryArgument = (Vector) this.vArguments.get (0);

		if (vQueryArgument.size()!= 3) {
			throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
		}
		//Prepare prepared statements
		boolean isExpectedArray = false;
		// isExpectedArray records which value is being cast, so a ClassCastException is reported
		// as 11 for the array slot and 12 for a scalar slot.
		try {
			isExpectedArray = false;
			String strIdOt = (String) vQueryArgument.get(0);
			isExpectedArray = true;
			String[] aTiposDocumento = (String[]) vQueryArgument.get(1);
			// An empty array would build "IN ()", which is not valid SQL, so it is rejected with
			// code 19 before the statement is prepared.
			if (aTiposDocumento.length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			isExpectedArray = false;
			String strCodDocumento = (String) vQueryArgument.get(2);

			// One placeholder per document type, so three types give "?, ?, ?".
			StringBuffer sbInList = new StringBuffer();
			for (int i = 0; i < aTiposDocumento.length; i++) {
				if (i > 0) sbInList.append(", ");
				sbInList.append("?");
			}

			// The same IN list appears in both halves, so the statement has 2 × (n + 2)
			// placeholders; three types give 10.
			String sQueryToken0 = 

				"SELECT CENMAN_EM_OT_DOC_INT_25K.ID_DOCUMENTO, "+  
				"TIPO_DOCUMENTO,    "+   
				"(SELECT COUNT(*) FROM CENMAN_EM_DOC_TAREAS "+ 
				"WHERE FLG_REALIZAR = 1    "+   
				"AND CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO) AS TIENE_OBLIG   "+
				"FROM CENMAN_EM_OT_DOC_INT_25K, "+
				"CENMAN_EM_DOCUMENTO_INT   "+
				"WHERE ID_OT = ?    "+
				"AND CENMAN_EM_OT_DOC_INT_25K.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO    "+
				"AND TIPO_DOCUMENTO IN (" + sbInList.toString() + ")    "+
				"AND COD_DOCUMENTO <> ?   "+
				"UNION ALL   "+  	 		
				"SELECT CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO, TIPO_DOCUMENTO,    "+
				"(SELECT COUNT(*) FROM CENMAN_EM_DOC_TAREAS    "+
				"WHERE CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO) AS TIENE_OBLIG   "+
				"FROM CENMAN_EM_OT_DOC_INT, "+
				"CENMAN_EM_DOCUMENTO_INT   "+
				"WHERE ID_OT = ?    "+
				"AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO    "+
				"AND TIPO_DOCUMENTO IN (" + sbInList.toString() + ")    "+
				"AND COD_DOCUMENTO <> ?";

			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

			ps0 = conndbcenman.prepareStatement (sQueryToken0);

			// Zero means no row limit, matching the 0 returned by getMaxNumberOfRecords.
			ps0.setMaxRows (0);

			// Binding must follow the placeholders of each half: ID_OT, then each type, then
			// COD_DOCUMENTO. With three types the indices are 1, 2–4 and 5 for the first half and
			// 6, 7–9 and 10 for the second.
			int nIndex = 1;
			for (int nPart = 0; nPart < 2; nPart++) {
				ps0.setString (nIndex++, strIdOt);
				for (int i = 0; i < aTiposDocumento.length; i++) {
					ps0.setString (nIndex++, aTiposDocumento[i]);
				}
				ps0.setString (nIndex++, strCodDocumento);
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException ((isExpectedArray ? 11L : 12L), (isExpectedArray ? "An array value" : "A primitive value") + " was expected");
		}
	}
	/* 
	  *  Replace a string inside another string
    *  aInput-> String to work with
    *  aOldPattern-> string to replace.
    *  aNewPattern-> new string
    */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
     // An empty pattern returns the input as is, because indexOf("") would match at startIdx every
     // time and startIdx would never advance.
     if(aOldPattern.equals("")) return (aInput);

     StringBuffer result = new StringBuffer();

     // startIdx and idxOld delimit various chunks of aInput; these
     // chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;

     // Matches are replaced left to right without overlap, and inserted text is not scanned again.
     // Replacing "aa" by "b" gives "bb" for "aaaa" and "ba" for "aaa".
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
     {
     // grab a part of aInput which does not include aOldPattern
     result.append(aInput.substring(startIdx, idxOld));
     // add aNewPattern to take place of aOldPattern
     result.append(aNewPattern);
     // reset the startIdx to just after the current match, to see
     // if there are any further matches
     startIdx = idxOld + aOldPattern.length();
      }

     // the final chunk will go to the end of aInput
     result.append(aInput.substring(startIdx));

      return result.toString();
   }

	/**
	  * All the QMethods have a unique instance of this 
	  * method. It is used to open the database connection
	  * automatically.
	  */
    private boolean openConnections() {
        boolean bOk = true;

		strError = new String ();
        // A pool connection is requested only when the caller gave none and none is held yet, so
        // repeated calls reuse the same one.
        if (!this.bSetConnection) {
        	try {
                if (this.conndbcenman == null) this.conndbcenman = (Connection)this.refPool.getConnection ("dbcenman", "CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_METHOD");
        	}
	        catch (Exception excp) {
	           	strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }
        }
        
        return bOk;
    }

	/**
	  * All the QMethods have a unique instance of this 
	  * method. It is used to close the database connection
	  * automatically.
	  */
    private boolean closeConnections() {
        boolean    bOk = true;

		strError = new String ();
        // Only pool connections are freed here. The field is cleared even if freeing fails, so the
        // next openConnections asks the pool again.
        if (!this.bSetConnection) {
        	try {
                if (this.conndbcenman != null) this.refPool.freeConnection ("dbcenman", "CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_METHOD", this.conndbcenman);
        	}
        	catch (Exception excp) {
            	strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
        	}
        	this.conndbcenman = null;
        }

        return bOk;
    }

	/**
	  * This method runs the prepared query and stores its result set
	  * under the query name.
	  */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux      = null;
			Vector vResultSetQuery   = null;

			vResultSetAux = new Vector (1);

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_QUERY");
			// The result is shaped as [[query name, ResultSet]]. vResultSet is replaced only after
			// executeQuery succeeds, so a failure leaves the previous results in place.
			vResultSetQuery.add (1, this.ps0.executeQuery());
			vResultSetAux.add (0, vResultSetQuery);

			this.vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
		catch (Exception ex) {
			// Any other failure, such as a statement that was never prepared, is reported with
			// code -2.
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}
}
