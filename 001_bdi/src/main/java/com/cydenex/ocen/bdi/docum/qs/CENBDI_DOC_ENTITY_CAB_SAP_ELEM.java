/*
 * Looks up one element by its sequential id and returns its inventory, functional code and name,
 * and translated type. It also returns the code and name of each element in its parent chain whose
 * type matches a code read from a parameter table. The first argument is the parameter key and the
 * second is the element id. The call order is init, an execute overload, reading the results, then
 * closeStatements. The ResultSet stays in vResultSet as a single name and ResultSet pair until the
 * statement is closed.
 */
package com.cydenex.ocen.bdi.docum.qs;

import java.sql.ResultSet;

public class CENBDI_DOC_ENTITY_CAB_SAP_ELEM implements isf.domain.gcqs.IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Once true, the pool is never touched for this instance.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private java.sql.PreparedStatement psQuery = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	public CENBDI_DOC_ENTITY_CAB_SAP_ELEM()
	{
	}

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased because it is pasted into the SQL in place of LAN_i18N.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null) {
			// Frees a pooled connection held so far, only while bSetConnection is false.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// Any other name raises code 13.
		if (strQueryName.equals("CENBDI_DOC_ENTITY_CAB_SAP_ELEM"))
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try {
			// Closes any earlier statement and pooled connection before preparing again with the
			// init arguments.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		try {
			// Under JDBC, closing the statement also closes its ResultSet.
			if (psQuery != null)
				psQuery.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psQuery = null;

		// If the statement close fails, && skips freeing the connection, and the message holds the
		// statement error.
		if (!bError && closeConnections())
			return;
		else
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block, otherwise code 6.
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new java.sql.SQLException(strError);


		// Subquery P starts at the given element and, through CONNECT BY PRIOR, moves to the
		// element whose functional code equals the current parent code, so it walks up the chain.
		// Its WHERE then keeps only rows whose type equals the parameter looked up by key. P has
		// no join condition with ELEM, so the query gives one row per kept ancestor, and no rows
		// if none match. Placeholders are bound in text order: key, start id, element id.
		String sQuery = "SELECT ELEM.ID_SECUENCIAL_ELEMENTOS AS ID , "
				+"  \t I.COD_INVENTARIO AS INVENTORY_CODE , "
				+"  \t I.NOM_INVENTARIO AS INVENTORY_NAME , "
				+"  \t ELEM.COD_FUNCIONAL AS FUNCTIONAL_CODE , "
				+"  \t ELEM.NOM_FUNCIONAL AS FUNCTIONAL_NAME, "
				+"  \t CENBDT_TRASLATE_TEXT (T.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS TYPE_DESCRIPTION, "
				+"  \t P.COD_FUNCIONAL AS CODE_PRESA, "
				+"  \t P.NOM_FUNCIONAL AS NAME_PRESA "
				+"  FROM CENBDE_INVENTARIO I , "
				+"  \t CENBDE_ELEMENTOS ELEM, "
				+"  \t CENBDE_TIPO_ELEMENTO T, "
				+"  \t (SELECT ELE.COD_FUNCIONAL,ELE.NOM_FUNCIONAL "
				+"  \tFROM CENBDE_V_ELEMENTOS ELE "
				+"  \tWHERE ELE.COD_TIPO_ELEMENTO = (SELECT REF_COD_PARAM.CODIGO FROM CENBDT_V_REF_COD_PARAM "
				+"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tREF_COD_PARAM WHERE REF_COD_PARAM.COD_CLAVE = ? ) START WITH ELE.ID_SECUENCIAL_ELEMENTOS = ? "
				+"  CONNECT BY PRIOR ELE.COD_FUNCIONAL_PADRE = ELE.COD_FUNCIONAL) P "
				+"  WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "
				+"  \t AND ELEM.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO ( + ) "
				+"   AND ELEM.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO";


		// With ES, for example, 'LAN_i18N' becomes 'ES'.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

		psQuery = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A value of 0 means no JDBC row limit.
		psQuery.setMaxRows(0);
	}

	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
	    // An empty pattern would never advance indexOf, so the input is returned unchanged.
	    if (aOldPattern.equals("")) {
	        return aInput;
	      }
	      StringBuffer result = new StringBuffer();
	      int startIdx = 0;
	      int idxOld = 0;
	      // Appends the text before each match plus the replacement, then continues after the
	      // match.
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
		strError = new String();
		if (!bSetConnection) {
			try {
				// A held connection is reused rather than taking another from the pool.
				if (conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_ENTITY_CAB_SAP_ELEM");
			} catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_DOC_ENTITY_CAB_SAP_ELEM", conndbcenbdi);
			} catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set to null even if freeing failed.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys()throws isf.util.GcqsQuerySystemException
	{
		try{
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vResultSetQuery = null;

			java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
			// Two values are needed, the parameter key and the element id, otherwise code 1.
			if (vQueryArgument.size() != 2)
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The key is parsed through Double and bound as a long, so a key like "3" binds 3.
			psQuery.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// The element id fills both the START WITH and the outer WHERE placeholders. For
			// example, "15" binds 15 to both, and "15.6" binds 15.
			psQuery.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			psQuery.setLong(3, new Double((String) vQueryArgument.get(1)).longValue());

			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_ENTITY_CAB_SAP_ELEM");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only when the query succeeds.
			vResultSet = vResultSetAux;
		} catch (java.sql.SQLException sqlex) {
			// SQL errors become -1, code 1 passes through, and parse or cast failures become -2.
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
