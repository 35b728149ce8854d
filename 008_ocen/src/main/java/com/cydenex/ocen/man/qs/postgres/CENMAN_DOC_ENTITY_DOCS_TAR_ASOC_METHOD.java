/*
 * Runs one fixed read-only SQL query and exposes its ResultSet under the name
 * CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_QUERY. The query lists CENBDT_DOCUMENTOS rows that
 * cenbdt_doc_entidades_docum links to a set of entity ids of one entity type. Callers call init
 * with the argument blocks and language, may call setConnection, then call execute and read the
 * rows through getResultSet or getResults. prepare opens a connection, fills the SQL template and
 * prepares ps0; executeQuerys runs ps0 and stores the result vector; closeStatements closes ps0
 * and hands a pooled connection back. The connection, ps0 and vResultSet are instance state shared
 * by all of these steps.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied the connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so that connection is never fetched from or
	 * returned to the pool here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
       	strMethodName = strMethod;
        // strLanguage must not be null; the upper-cased value later replaces LAN_i18N in the SQL
        // text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
    {
   		if (conn != null)
        {
        	// Returns any pooled connection still held before taking the caller's one; this works
        	// because bSetConnection is still false at this point.
        	closeConnections();
       		conndbcenman = conn;
       		bSetConnection = true;
        }
	}


	public Vector getMaxNumberOfRecords()
	{
    	Vector vMaxNumberOfRecords = new Vector(1);
        // The single 0 matches the setMaxRows(0) call in prepare, which in JDBC means no row
        // limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName)
						throws NameNotFoundException
	{
        // Only valid after a successful execute: before that vResultSet is null and this line
        // throws NullPointerException.
        if (strQueryName.equals("CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_QUERY"))
 	        return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else
	        throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
    {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
        	prepare(nBrowseMode);
        	return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
			throw ex;
		}
        catch(SQLException ex) {
           	throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
    {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
        try {
        	// Closing ps0 also closes the ResultSet from the previous run, and a pooled connection
        	// is released here, so prepare fetches a new one.
        	closeStatements();
         	strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
        	return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
			throw ex;
		}
        catch(SQLException ex) {
           	throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	public void closeStatements() throws SQLException
    {
		strError = new String();
		boolean bError = false;
        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError +=
                "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }
      	ps0 = null;

     	if (bError || !closeConnections())
       		throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required because the method runs one query.
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		String sQueryToken0="SELECT    DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM,    DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM,    DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION,    TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO,    (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO,    DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM,    (CENBDT_TRASLATE_VIEWID('DG2', 'DES', COD_ESTADO_DOCUM, 'LAN_i18N')) AS DES_ESTADO_DOCUM,    DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM,    DOC.COD_EXTERNO COD_EXTERNO, length(doc_bytes) as tam_bytes,    DOCENT.send_mobile,    DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, DOCENT.id_entidad,    (select firmas from CENMAN_EM_OT_DOC_EXT_TAR where id_tarea = DOCENT.ID_ENTIDAD and id_docum = DOCENT.ID_DOCUM) as firmas    FROM CENBDT_DOCUMENTOS DOC,    (SELECT CODIGO, DESCRIPCION, ORDEN FROM CENBDT_V_TIPO_DOCUM WHERE NVL (UPPER(COD_IDIOMA), UPPER(? ) ) = UPPER(? ) ) TD,    cenbdt_doc_entidades_docum DOCENT,    CENBDT_DOC_TIPO_ENTIDAD TIPENT    WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO    AND DOC.ID_DOCUM = DOCENT.ID_DOCUM    AND DOCENT.ID_ENTIDAD IN (? )    AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD    AND TIPENT.COD_TIPO_ENTIDAD = ?    ORDER BY TD.ORDEN, TD.DESCRIPCION";

		// The marker sits inside single quotes in the SQL, so each quote in the language is
		// doubled before the text replacement; for example O'X becomes O''X.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));

	
		Vector vQueryArgument = (Vector) vArguments.get(0);

		// Block layout: index 0 is the COD_TIPO_ENTIDAD string, index 1 a String[] of ID_ENTIDAD
		// values, and index 2 the string used by the first two placeholders.
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected = false;

        
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

        	bArrayExpected = false;
        	// Both placeholders take the same value, so in NVL(UPPER(COD_IDIOMA), UPPER(?)) =
        	// UPPER(?) a row with null COD_IDIOMA always matches, and any other row matches only
        	// when its code equals the value, case ignored.
        	ptSQL0.setArgument(0, (String)vQueryArgument.get(2), 0);

        	bArrayExpected = false;
        	ptSQL0.setArgument(1, (String)vQueryArgument.get(2), 0);

        	// bArrayExpected records which kind of cast runs next, so the handler below can report
        	// code 11 for a bad array or 12 for a bad single value; for example a plain String at
        	// index 1 gives 11.
        	bArrayExpected = true;
						if (((String[])vQueryArgument.get(1)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			ptSQL0.setArgumentArray (2, ((String[])vQueryArgument.get(1)), 1);

        	bArrayExpected = false;
        	ptSQL0.setArgument(3, (String)vQueryArgument.get(0), 0);

			try {
					// No parameters are bound on ps0, so the argument values reach the database
					// only through the template's complete form.
					ps0 = conndbcenman.prepareStatement (ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

					ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException (neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException ((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value")+" was expected");
		}

	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
  		// With an empty pattern, indexOf would keep returning startIdx and the loop would never
  		// advance, so the input is returned as is.
  		if (  aOldPattern.equals("")  )
  		{
    		return aInput;
  		}

  		StringBuffer result = new StringBuffer();
  		int startIdx = 0;
  		int idxOld = 0;
  		// Each match copies the text before it plus the replacement and resumes after the match,
  		// so inserted text is not rescanned; replacing X with XX in aXb gives aXXb in one pass.
  		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
  		{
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

		if (!bSetConnection)
		{
			try {
				// The pool is asked only when no connection is held. A failure becomes a false
				// result with its message in strError, which prepare throws as SQLException.
				if (conndbcenman == null)
					conndbcenman = (Connection) refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_METHOD");

			}
			catch(Exception excp)
			{
		   		strError +=
					"Msg=" + excp.getMessage() +
					"\r\n";
		   		bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
    {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_METHOD", conndbcenman);

			}
			catch(Exception excp)
			{
		   		strError +=
					"Msg=" + excp.getMessage() +
					"\r\n";
		   		bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}
		return bOk;
    }

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{
			// Result layout: a vector with one block, and that block holds the query name at 0 and
			// the ResultSet at 1.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after executeQuery succeeded, so a failing run leaves vResultSet as it
			// was.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
 			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
