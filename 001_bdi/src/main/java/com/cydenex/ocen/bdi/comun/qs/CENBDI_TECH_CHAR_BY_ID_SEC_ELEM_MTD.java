package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs one query on the "dbcenbdi" pool that reads a characteristic value of an element by its id.
 */
public class CENBDI_TECH_CHAR_BY_ID_SEC_ELEM_MTD implements IExecutorMethod {

	public void init( String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName, 
			long lProfileId,
			String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// The language must not be null. It is stored upper-cased for replaceLanguage.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}

	private String		strError		= null;
	private String		strMethodName	= null;
	private Vector		vArguments		= null;
	private Vector		vResultSet		= null;
	private boolean		bSetConnection	= false;
	private String		strLanguageUser	= null;


	/**
	 * A null connection is ignored. Otherwise any pool connection is returned first, and the
	 * caller owns the supplied one from then on.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			//first close default connection
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;		
		}
	}


	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;	
	}
	
	/**
	 * Only valid after a successful execute. Before that vResultSet is null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//Return the ResultSet based on the queryname
		if(strQueryName.equals("CENBDI_TECH_CHAR_BY_ID_SEC_ELEM_QRY"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	
	/**
	 * Call the execute with browseMode equals to ResultSet.TYPE_FORWARD_ONLY
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Call the execute with browseMode equals to ResultSet.TYPE_FORWARD_ONLY
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first releases the previous statement and its result set before a new one is
	 * prepared.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}
	
	/**Closes "PreparedStatement" and the "Connection". */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try	{
			if (ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0=null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
		return;
	}
	
	/** Prepares all querys */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check passed parameters
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	    //Open Connection
		if (!openConnections())
		 	throw new SQLException(strError)	;	
		// Placeholders are 1 element id and 2 characteristic name. Values are matched through the
		// element's type and its inventory entry.
		String sQueryToken0 = "SELECT    TIPO_RESTO.COD_TIPO_ELEMENTO,    VALOR.VALOR_CARACTERISTICA" +
			"   FROM    CENBDE_TIPO_RESTO TIPO_RESTO," +
			"    CENBDE_VALOR_CARAC_TIPO VALOR," +
			"    CENBDE_ELEMENTOS ELEMENTOS" +
			"   WHERE" +
					"   ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?" +
					"   and" +
					"   TIPO_RESTO.cod_tipo_elemento = ELEMENTOS.cod_tipo_elemento AND" +
					"   VALOR.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND" +
					"    TIPO_RESTO.NOM_CARACTERISTICA = ? AND" +
					"    TIPO_RESTO.ID_TIPO_RESTO = VALOR.ID_TIPO_RESTO";
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);		
	}
	
	/**
	 * Replaces every occurrence of aOldPattern from left to right without overlap, and the
	 * inserted text is not searched again. For example ("A_X_X", "X", "EN") gives "A_EN_EN". An
	 * empty pattern returns the input unchanged, since it would match at every index without
	 * advancing. A null aNewPattern is inserted as the text "null".
	 */
	public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern){  
	    if(aOldPattern.equals("")){
	      return aInput;
	    }
	    final StringBuffer result =  new StringBuffer();
	      //startIdx and idxOld delimit various chunks of aInput; these  
	      //chunks always end where aOldPattern begins  
	    int startIdx = 0;  
	    int idxOld;  
	    while ((idxOld = aInput.indexOf( aOldPattern, startIdx))>= 0) {  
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

	/**
	 * Borrows from the pool only when no connection was supplied and none is held. Errors go to
	 * strError and false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_TECH_CHAR_BY_ID_SEC_ELEM_MTD");
				} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}	

	/**
	 * Frees the connection only if it was borrowed here, and drops the reference even when freeing
	 * fails.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try	{
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_TECH_CHAR_BY_ID_SEC_ELEM_MTD", conndbcenbdi);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}	

	/**
	 * The single block needs 2 Strings, element id then characteristic name. The id is parsed
	 * through Double and truncated, so "7.9" binds 7. A bad number is reported with code -2, and
	 * SQL errors with -1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try	{
			//One entry per query: the query name and its result set
			Vector vResultSetAux = new Vector(1);
			//vQueryArgument is a Vector of Strings. This vQueryArgument contains the value to pass on
			//to the SQL instruction. Each String has to be converted to the correct value 
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2)
		    	throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		    ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue() );
		    ps0.setString (2, (String) vQueryArgument.get(1) );
		    // Build the structure to store the name of the query and the reference result set
		    Vector vResultSetQuery = new Vector(2);
		    vResultSetQuery.add(0, "CENBDI_TECH_CHAR_BY_ID_SEC_ELEM_QRY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}  	
	}


	//CENBDI
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
}
