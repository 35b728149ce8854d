/*
 * Runs one parameterised query that returns, for a given user, the configured start module and
 * start node, with the node's name, level, code and type, the owning company, and the module
 * description in the user's language. A caller supplies argument blocks through init or the
 * three-argument execute. execute then prepares the statement, binds the user id and stores the
 * open ResultSet, which getResults and getResultSet hand back. The connection is either borrowed
 * lazily from the shared Pool and returned by closeStatements, or supplied through setConnection,
 * in which case the caller owns it and it is never freed here. Results must be read before
 * closeStatements, which closes the statement.
 */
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

public class CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES implements IExecutorMethod{

    /**
     * Error text built by the open and close helpers. Each helper resets it before adding
     * messages, so it only holds the latest helper's errors.
     */
    private String strError = null;
    private String strMethodName = null;
	private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once setConnection accepts a non-null connection and never reset. From then on,
     * openConnections and closeConnections leave the connection alone.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language taken from init and written into the query's language filter, e.g. "es"
     * becomes "ES".
     */
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Either a pooled connection fetched on demand by openConnections or the caller's connection
     * from setConnection.
     */
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Frees any pooled connection first, so switching to a caller connection does not keep one
     * taken from the pool. A null argument is ignored and the current mode stays.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a one-element vector holding 0. prepare likewise calls setMaxRows(0), which in JDBC
     * means no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only this query's name is accepted. The ResultSet is element 1 of the single block that
     * executeQuerys stores, so this must follow a successful execute.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the argument blocks given to init. SQL errors become GcqsQuerySystemException with code
     * -1, while argument errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closing first releases the previous statement and pooled connection, so prepare starts on a
     * fresh connection. The new method name and arguments replace those from init.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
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
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {    
        return vResultSet;
    }

    /**
     * Closes the statement and then returns a pooled connection, throwing SQLException if either
     * step failed. Under JDBC, closing the statement also closes the ResultSet handed out earlier.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when closing failed, so a later call does not try to close the same
        // statement again.
        ps0 = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
	// Exactly one argument block is accepted because the class runs a single query.
	if (vArguments.size() != 1)
	    throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

      // For each config row of the user, FLAG_EMPRESA 'S' makes the node a company: its name comes
      // from CENBDE_EMPRESA by cod_empresa, its code is '-1', and its type is read from
      // CENBDT_REF_COD_PARAM. Any other flag reads the name, code and type from CENBDE_ELEMENTOS.
      // The inner joins to c and d drop rows whose element or company is missing, and only module
      // descriptions in the user's language or with no language are kept.
      String sQuery0 = "SELECT a.MODULO_BDI_INI AS MODULE_ID ," +
    "    b.DES AS MODULE_NAME ," + 
    "    a.FLAG_EMPRESA AS FLAG_EMPRESA," +
    "    a.ELEMENTO_BDI_INI AS NODE_ID," +
    "    DECODE(a.FLAG_EMPRESA,'S',(SELECT nom_empresa" +
    "    FROM CENBDE_EMPRESA" + 
    "    WHERE cod_empresa = a.ELEMENTO_BDI_INI" + 
    "    )," + 
    "    (SELECT SUBSTR ( NOM_FUNCIONAL , 1 , 40 )" +
    "    FROM CENBDE_ELEMENTOS" + 
    "    WHERE ID_SECUENCIAL_ELEMENTOS = a.ELEMENTO_BDI_INI" + 
    "    )" +
    "    ) AS NODE_NAME," +
    "    (SELECT SUBSTR ( NUM_NIVEL , 1 , 40 )" + 
    "    FROM CENBDE_ELEMENTOS" + 
    "    WHERE ID_SECUENCIAL_ELEMENTOS = a.ELEMENTO_BDI_INI" + 
    "    ) AS NODE_NIVEL," +
    "    DECODE(a.FLAG_EMPRESA,'S','-1',(SELECT COD_FUNCIONAL" + 
    "    FROM CENBDE_ELEMENTOS" + 
    "    WHERE ID_SECUENCIAL_ELEMENTOS = a.ELEMENTO_BDI_INI" + 
    "    )" + 
    "    ) AS NODE_CODE," +
    "    DECODE(a.FLAG_EMPRESA,'S',(SELECT codigo" + 
    "    FROM CENBDT_REF_COD_PARAM" + 
    "    WHERE cod_clave = 302" + 
    "    ),"+
    "    (SELECT cod_tipo_elemento" + 
    "    FROM CENBDE_ELEMENTOS" + 
    "    WHERE ID_SECUENCIAL_ELEMENTOS = a.ELEMENTO_BDI_INI" + 
    "    )" + 
    "    ) AS NODE_TYPE," +
    "   	 d.ID_SECUENCIAL_ELEMENTOS AS EMPRESA_ID_SEC_ELEMENTOS," +
    "   	 d.ID_SECUENCIAL_EMPRESA AS EMPRESA_ID_SEC_EMPRESA," +
    "   	 d.COD_EMPRESA AS EMPRESA_CODE," +
    "   	 d.NOM_EMPRESA AS EMPRESA_NAME" +
    "    FROM CENBDT_CONFIG_USU_BDI a, CENBDT_TABLA b, CENBDE_ELEMENTOS c, CENBDE_EMPRESA d" +
    "    WHERE USER_ID = ?" +
    "    AND b.IDTAB ='T00'" +
    "    AND b.COD = a.MODULO_BDI_INI" +
    "    AND a.ELEMENTO_BDI_INI = c.ID_SECUENCIAL_ELEMENTOS" +
    "    AND c.ID_SECUENCIAL_EMPRESA = d.ID_SECUENCIAL_EMPRESA" +
    "    AND (b.COD_IDIOMA = 'LAN_i18N' OR b.COD_IDIOMA IS NULL)";

        // Sustituye el marcador de idioma por el idioma del usuario
        sQuery0 = replaceLanguage(sQuery0, "LAN_i18N", strLanguageUser);    
        // The scroll type comes from the caller, e.g. ResultSet.TYPE_FORWARD_ONLY from the
        // no-argument execute. The result is read-only.
        ps0 = conndbcenbdi.prepareStatement(sQuery0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

	/**
	 * Replaces every occurrence of aOldPattern, scanning left to right without re-reading inserted
	 * text, e.g. "x LAN_i18N y" with "ES" becomes "x ES y".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// indexOf finds an empty pattern at the start index itself, so the loop would never
		// advance. The input is returned unchanged instead.
		if (aOldPattern.equals("")){
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){

			result.append( aInput.substring(startIdx, idxOld) );
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections()
    {
        boolean bOk = true;  
        strError = new String();

        // With a caller connection nothing is opened. Otherwise a connection is fetched only if
        // none is held, so repeated execute calls reuse it.
        if (!bSetConnection)
        {
	        try
	        {
	            if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES");
	        }
	        catch(Exception excp)
	        {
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

        // A caller connection is never freed or cleared here. A pooled one is released, and the
        // field is cleared even if freeing threw, so the next open fetches a new one.
        if (!bSetConnection)
        {
	        try
	        {
	            if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES",conndbcenbdi);
	        }
	        catch(Exception excp)
	        {
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }

            conndbcenbdi = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {   
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // The block must hold exactly the user id.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The id arrives as a String, is parsed as a double, then truncated: "15" gives 15 and
            // "15.7" gives 15. Non-numeric text fails with NumberFormatException and is reported
            // as code -2 by the last catch.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES");
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query ran, so a failed execute leaves the previous results
            // in place.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
