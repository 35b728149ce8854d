/*
 * Fetches, for one document id, the concession rows linked to it through CENBDT_CONC_DOCUMENTO,
 * newest link first, with codes turned into descriptions by subqueries on CENBDT_V_CONC_* views
 * and dates formatted as dd.mm.yyyy text. init stores the user's language in upper case. prepare
 * substitutes it for LAN_i18N in the SQL text through replaceLanguage and then prepares the
 * statement. executeQuerys binds the document id twice and stores the result set under the name
 * CENBDI_DMT_METADATA_ASSOC_CONCESION. Connections come from the pool under "dbcenbdi" unless one
 * is given through setConnection.
 */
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

public class CENBDI_DMT_METADATA_ASSOC_CONCESION implements isf.domain.gcqs.IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	/**
	 * Set only by init, so the three-argument execute keeps the language recorded by the last init
	 * call.
	 */
	private String strLanguageUser = null;

	private PreparedStatement psConcesion = null;

	private Pool refPool = Pool.getInstance ();
	private Connection conndbcenbdi = null;
	
	public void init (
		String strMethod, 
		Vector vArgumentValues, 
		long lUserId, 
		String strUserName, 
		long lProfileId, 
		String strLanguage,
		String strCountry) 
	{
		strMethodName = strMethod;
		// Calling toUpperCase means a null language fails here with a NullPointerException rather
		// than later in the query.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Releases any pooled connection first, because after the flag is set closeConnections no
	 * longer hands the connection back to the pool.
	 */
	public void setConnection (Connection conn) {
		if (conn != null) {
		  closeConnections ();
		  conndbcenbdi = conn;
		  bSetConnection = true;
		}
	}

	/**
	 * One zero for the single query, matching setMaxRows(0), which places no limit on rows.
	 */
	public Vector getMaxNumberOfRecords () {
		Vector vAux = new Vector (1); 
		vAux.add (0, new Integer (0));
		return vAux;
	}

	public ResultSet getResultSet (
		String strQueryName)
		throws NameNotFoundException
	{
		// Valid only after a successful execute; element 1 of the first block is the ResultSet,
		// and other names raise NameNotFoundException with code 13.
		if (strQueryName.equals ("CENBDI_DMT_METADATA_ASSOC_CONCESION"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException (13L, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException {
		
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (
		int nBrowseMode) 
		throws GcqsQuerySystemException {
		try {
		  prepare (nBrowseMode);
		  return executeQuerys ();
		}	
		catch (GcqsQuerySystemException ex) {		
		  throw ex;
		}
		catch (SQLException ex) {
		  throw new GcqsQuerySystemException (-1L, ex.toString ());
		}
	}

	public boolean execute (
		String strMethod, 
		Vector vArgumentsParam) 
		throws GcqsQuerySystemException {
		
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (
		String strMethod, 
		Vector vArgumentsParam, 
		int nBrowseMode) 
		throws GcqsQuerySystemException {
		
		try {
		  // Closes the previous statement and releases a pooled connection before new arguments
		  // are taken; prepare obtains a connection again.
		  closeStatements ();
		  strMethodName = strMethod;
		  vArguments = vArgumentsParam;

		  prepare (nBrowseMode);
		
		  return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex) {
		  throw ex;
		}
		catch (SQLException ex) {
		  throw new GcqsQuerySystemException (-1L, ex.toString ());
		}
	}

	public Vector getResults () { 	
		return vResultSet; 
	}

	public void closeStatements () throws SQLException {
		strError = new String ();
		boolean bError = false;
		
		try {
		  if (psConcesion != null)
		   psConcesion.close ();
		}
		catch (SQLException sqlex) {
		 strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
		 bError = true;
		}
		psConcesion = null;
		
		// The statement field is nulled even if close failed; either failure is raised as an
		// SQLException after cleanup.
		if (bError || !closeConnections ())
		 throw new SQLException (strError);
	}

	private void prepare (
		int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException {
		
		// One argument block is required, matching the single query.
		if (vArguments.size () != 1)
		 throw new GcqsQuerySystemException (6L, 
																						"Arguments blocks and number queries do not match");
		
		if (!openConnections ())
		 throw new SQLException (strError);

		// The first placeholder echoes the document id back as column id_docum and the second
		// filters on it; executeQuerys gives both the same value.
		String sQuery="SELECT "
				+"  CENBDT_CONCESION.id_concesion  "
				+"  , ? AS id_docum "
				+"  ,CENBDT_TRASLATE_VIEWID('DGN', 'DES', est_administrativo , 'LAN_i18N') AS Estado_administrativo "
				+"  ,Concesion "
				+"  , (SELECT descripcion FROM CENBDT_V_CONC_TITULAR WHERE codigo = tit_legal ) AS Titular_legal "
				+"  , TO_CHAR(fec_caducidad, 'dd.mm.yyyy') AS Fecha_caducidad_DAT "
				+"  , (SELECT descripcion FROM CENBDT_V_CONC_ESTADO_LEGAL WHERE codigo = est_legal ) AS Estado_legal "
				+"  , (SELECT descripcion FROM CENBDT_V_CONC_CONF_HIDRO WHERE codigo = confederacion_hidro ) AS Confederacion_hidro "
				+"  , TO_CHAR(fec_otorgamiento, 'dd.mm.yyyy') AS Fecha_otorgamiento_DAT "
				+"  , TO_CHAR(c_turbina) AS Caudal_turbina "
				+"  , (SELECT descripcion FROM CENBDT_V_CONC_RIO WHERE codigo = rio_principal ) AS Rio_principal "
				+"  , (SELECT descripcion FROM CENBDT_V_CONC_TITULAR WHERE codigo = tit_administrativo ) AS Titular_administrativo "
				+"  , (SELECT descripcion FROM CENBDT_V_CONC_CUENCA WHERE codigo = cuenca ) AS Cuenca "
				+"  FROM CENBDT_CONCESION, CENBDT_CONC_DOCUMENTO DOC "
				+"  WHERE DOC.id_docum = ? "
				+"  AND CENBDT_CONCESION.ID_CONCESION = DOC.ID_CONCESION "
				+"  ORDER BY DOC.fec_hor_act DESC";

		// Put the user's language code in place of the LAN_i18N placeholder
		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

		psConcesion = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psConcesion.setMaxRows (0);
	}  

        /**
         * Replaces every non-overlapping occurrence of the pattern, scanning left to right; for
         * input "F('LAN_i18N')" with pattern "LAN_i18N" and replacement "ES" the result is
         * "F('ES')". The empty-pattern guard is needed because indexOf with an empty pattern
         * always matches at startIdx, so the loop would never advance.
         */
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
        {
          if (aOldPattern.equals(""))
          {
            return aInput;
          }

          StringBuffer result = new StringBuffer();

          int startIdx = 0;
          int idxOld = 0;
          while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
          {

            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Resuming past the match means text from the replacement is never scanned again, even
            // if it contains the pattern.
            startIdx = idxOld + aOldPattern.length();
          }

          // The tail after the last match, or the whole input when there was none, is appended
          // once.
          result.append(aInput.substring(startIdx));

          return result.toString();
        }

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String ();
		
		if (!bSetConnection) {
			try {
			  if (conndbcenbdi == null)
			   conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_DMT_METADATA_ASSOC_CONCESION");
			}
			catch (Exception excp) {
			  strError += "Msg=" + excp.getMessage () + "\r\n";
			  bOk = false;
			}
		}

		return bOk;
	}
	
	private boolean closeConnections () {
		boolean bOk = true;
		
		strError = new String ();
		
		if (!bSetConnection) {
			try {
			  if (conndbcenbdi != null)
			    refPool.freeConnection ("dbcenbdi", "CENBDI_DMT_METADATA_ASSOC_CONCESION", conndbcenbdi);
			}
			catch (Exception excp) {
			  strError += "Msg=" + excp.getMessage () + "\r\n";
			  bOk = false;
			}
			conndbcenbdi = null;
		}

    return bOk;
	}

	private boolean executeQuerys ()
	  throws GcqsQuerySystemException {
		
		try {
		  Vector vResultSetAux = new Vector (1);
		  Vector vQueryArgument = null;
		  Vector vResultSetQuery = null;
		  
		  vQueryArgument = ((Vector)vArguments.get (0));

		  // The block must hold exactly one value, the document id; anything else fails with code
		  // 1.
		  if (vQueryArgument.size () != 1)
		    throw new GcqsQuerySystemException (1L, 
				                                                    "Invalid number of arguments");
		 
		  // The value is parsed as a double and truncated, so "125" and "125.9" both bind 125; a
		  // non-numeric string raises NumberFormatException, which the generic catch reports with
		  // code -2.
		  psConcesion.setLong (1, new Double ((String)vQueryArgument.get (0)).longValue ());
		  // The same id is bound for the WHERE filter; both placeholders must be set before
		  // executeQuery.
		  psConcesion.setLong (2, new Double ((String)vQueryArgument.get (0)).longValue ());
		
		  vResultSetQuery = new Vector (2);
		  vResultSetQuery.add( 0, "CENBDI_DMT_METADATA_ASSOC_CONCESION"); 
		  vResultSetQuery.add (1, psConcesion.executeQuery ());
		  vResultSetAux.add (0, vResultSetQuery);
		
		  // Published only after the query succeeds, so a failure leaves earlier results in place.
		  vResultSet = vResultSetAux;
		
		  return true;
		}
		catch (SQLException sqlex) {
		  throw new GcqsQuerySystemException (-1L, sqlex.toString ());
		}
		catch (GcqsQuerySystemException ex) {
		  throw ex;
		}
		catch (Exception ex) {
		  throw new GcqsQuerySystemException (-2L, ex.toString ());
		}		
	}
}
