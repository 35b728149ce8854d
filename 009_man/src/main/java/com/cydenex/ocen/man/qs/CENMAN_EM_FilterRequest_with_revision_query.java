/*
 * Runs one fixed Oracle-style filter query over orders for a single revision and returns its open
 * ResultSet through the IExecutorMethod interface. A caller stores the method name, language and
 * one argument block with init, can supply its own Connection with setConnection, and then calls
 * execute. execute prepares the SQL, binds the 23 argument values twice and keeps the ResultSet in
 * vResultSet for getResults or getResultSet. Unless a connection was supplied, the connection is
 * borrowed from the shared Pool under the name dbcenman, and closeStatements closes the statement
 * and gives a borrowed connection back. The fields carry the state between these calls, so one
 * instance handles one query at a time.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_FilterRequest_with_revision_query
    implements IExecutorMethod
{


	/**
	 * Collects error text from the last open, close or statement-close attempt and becomes the
	 * SQLException message; openConnections, closeConnections and closeStatements each reset it
	 * before use.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null Connection; from then on openConnections
	 * and closeConnections skip the pool, so that connection is never freed here and stays with
	 * the caller.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * The one prepared statement of the current run; prepare replaces it, and closeStatements
	 * closes it and sets it to null.
	 */
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either the caller's connection or one borrowed from refPool; null means none is held, so
	 * openConnections will borrow one.
	 */
	private Connection conndbcenman = null;


	/**
	 *  Constructor
	 */
	public CENMAN_EM_FilterRequest_with_revision_query()
	{
	}


	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
	{
	strMethodName = strMethod;
	// Upper-cased once here; prepare escapes it and writes it into the SQL in place of each
	// LAN_i18N marker.
	strLanguageUser = strLanguage.toUpperCase();
	// Must hold exactly one block, itself a Vector of 23 String values; prepare and executeQuerys
	// check both counts.
	vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
	if (conn != null)
	{
		// Gives back any connection this instance borrowed from the pool before switching over;
		// once bSetConnection is true that call does nothing. A null argument leaves the current
		// connection and mode as they were.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
	}


	public Vector getMaxNumberOfRecords()
	{
		// Returns a one-element list holding 0; prepare likewise passes 0 to setMaxRows.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	public java.sql.ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException
	{
		while (true)
		{
			// This query name is the only one known, and the loop runs at most once because both
			// branches leave it. The ResultSet comes from the slot executeQuerys filled, so
			// execute must have succeeded first.
			if (strQueryName.equals("CENMAN_EM_FILTER_REQUEST_WITH_REVISION_QUERY"))
			{
				return (java.sql.ResultSet)((Vector)(vResultSet.get(0))).get(1);
			}
			else
			{
				// Any other name fails with code 13, including the same name in a different letter
				// case, since equals compares case by case.
				throw new NameNotFoundException(13, strQueryName);
			}
		}
	}


	public boolean execute()
			throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException
	{
		try
		{
			// Uses the method name and arguments stored by init.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw (ex);
		}
		catch (SQLException ex)
		{
			// SQL errors from prepare, such as a failed pool borrow, surface as
			// GcqsQuerySystemException code -1 carrying the SQLException text.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public boolean execute(
			String strMethod,
			Vector vArgumentsParam)
			throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(
			String strMethod,
			Vector vArgumentsParam,
			int nBrowseMode)
			throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and gives back a borrowed connection before the new
			// arguments replace the old ones; prepare then borrows a connection again. If closing
			// fails, the new run never starts and the error becomes code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw (ex);
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults()
	{
		// Holds a single entry, the Vector [query name, ResultSet] built by executeQuerys. It is
		// null until the first successful execute and stays as it was when a run fails.
		return vResultSet;
	}


	public void closeStatements()
		throws java.sql.SQLException
	{
	strError = new String();
		boolean bError = false;
		while (true)
		{
			try
			{
				if (statement != null)
				{
					statement.close();
				}
			}
			catch (SQLException sqlex)
			{
				// Each failure is written as Msg, Error code and State, ending in CRLF.
				strError = strError + "Msg=" + sqlex.getMessage()
						+ ", Error code=" + sqlex.getErrorCode()
							+ ", State=" + sqlex.getSQLState() + "\r\n";
							bError = true;
			}
			// The reference is cleared even when close failed, so the next prepare starts from a
			// new statement.
			statement = null;
			if (bError)
			{
				// On this path closeConnections is not reached, so a borrowed connection stays
				// held.
				throw new SQLException(strError);
			}
			else
			{
				// closeConnections overwrites strError with its own messages, so this exception
				// text describes only the pool release.
				if (!closeConnections())
				{
					throw new SQLException(strError);
				}
			}
			return;
		}
	}


	private void prepare(int nBrowseMode)
		throws java.sql.SQLException, GcqsQuerySystemException
	{
	String           sQuery          = null;

		// Exactly one argument block is required because there is one query; any other count fails
		// with code 6 before a connection is taken.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
		// Borrows a pooled connection if none is held; if that fails, the pool message gathered in
		// strError becomes the SQLException.
		if (openConnections())
		{
			// The first branch lists orders already tied to the requested revision. The second,
			// joined by UNION ALL, lists orders with no revision whose management node is that
			// revision's element, that are linked to a price table with FLG_OTS = 1, and that are
			// in force today (FEC_ENT_VIGOR <= SYSDATE <= FEC_FIN_VIGOR). Each optional filter is
			// written (condition) OR (0 = flag), so a flag of 0 makes it true and drops that
			// filter, while any other flag enforces it. Each branch has 23 placeholders, 46 in
			// all, and the last one in each is the revision id.
			sQuery =
                            
 "SELECT DISTINCT   CENMAN_PEDIDO.ID_REVISION " +
  ",   CENMAN_PEDIDO.ID_PEDIDO " +
  ",   CENMAN_PEDIDO.COD_PEDIDO " +
  ",   CENMAN_PEDIDO.COD_CONTRATISTA " +
  ",   CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS DES_CONTRATISTA " +
  ",   CENMAN_PEDIDO.CONTRATO " +
  ",   CENMAN_PEDIDO.DES_PEDIDO " +
  ",   CENMAN_PEDIDO.TIPO_GASTO_INV " +
  ",   CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV , 'LAN_i18N') AS DES_TIPO_GASTO_INV " +
  ",   CENMAN_PEDIDO.ID_NODO_GESTION " +
  ",   CENMAN_PEDIDO.COD_SERV_EJEC " +
  ",   DECODE ( CENMAN_PEDIDO.ID_NODO_GESTION , NULL " +
  ",    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_PEDIDO.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) " +
  ",    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( CENMAN_PEDIDO.ID_NODO_GESTION ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) ) AS SERV_EJEC " +
  ",   CENMAN_PEDIDO.COD_ESTADO " +
  ",   CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO " +
  ",   CENMAN_PEDIDO.EXPEDIENTE " +
  ",   CENMAN_PEDIDO.COD_PROVEEDOR " +
  ",   CENMAN_PEDIDO.CUENTA " +
  ",   CENMAN_PEDIDO.OPTIMIST_LOCK " +
  ",    ( DECODE ( CENMAN_PEDIDO.ID_NODO_GESTION , NULL " +
  ",    ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS , CENMAN_RP_REVISION WHERE ( CENMAN_PEDIDO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ) AND    ( CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) " +
  ",    ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE    ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) ) ) AS COD_FUNCIONAL " +
  ",   CENMAN_PEDIDO.FLG_NUEVO " +
  "  FROM   CENMAN_PEDIDO " +
  ",   CENBDT_V_CONTRATA_EMPRESA " +
  ",   CENBDT_V_ESTADO_PEDIDO " +
  ",   CENBDT_V_RP_TIPO_PRESUPUESTO " +
  ",   CENBDE_V_ELEMENTOS " +
  "  WHERE    ( CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.COD_ESTADO = CENBDT_V_ESTADO_PEDIDO.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.TIPO_GASTO_INV = CENBDT_V_RP_TIPO_PRESUPUESTO.CODIGO ( + ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.DES_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_ESTADO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_SERV_EJEC ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.EXPEDIENTE ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR <= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_GARANT >= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_GARANT <= ? ) OR ( 0 = ? ) ) AND    ( CENMAN_PEDIDO.ID_REVISION = ? ) AND    ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) " +
  "  UNION ALL " +
  "  SELECT DISTINCT  " +
  " CENMAN_PEDIDO.ID_REVISION " +
  ",   CENMAN_PEDIDO.ID_PEDIDO " +
  ",   CENMAN_PEDIDO.COD_PEDIDO " +
  ",   CENMAN_PEDIDO.COD_CONTRATISTA " +
  ",   CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS DES_CONTRATISTA " +
  ",   CENMAN_PEDIDO.CONTRATO " +
  ",   CENMAN_PEDIDO.DES_PEDIDO " +
  ",   CENMAN_PEDIDO.TIPO_GASTO_INV " +
  ",   CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV , 'LAN_i18N') AS DES_TIPO_GASTO_INV " +
  ",   CENMAN_PEDIDO.ID_NODO_GESTION " +
  ",   CENMAN_PEDIDO.COD_SERV_EJEC " +
  ",   DECODE ( CENMAN_PEDIDO.ID_NODO_GESTION , NULL " +
  ",    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_PEDIDO.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) " +
  ",    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( CENMAN_PEDIDO.ID_NODO_GESTION ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) ) AS SERV_EJEC " +
  ",   CENMAN_PEDIDO.COD_ESTADO " +
  ",   CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO " +
  ",   CENMAN_PEDIDO.EXPEDIENTE " +
  ",   CENMAN_PEDIDO.COD_PROVEEDOR " +
  ",   CENMAN_PEDIDO.CUENTA " +
  ",   CENMAN_PEDIDO.OPTIMIST_LOCK " +
  ",    ( DECODE ( CENMAN_PEDIDO.ID_NODO_GESTION , NULL " +
  ",    ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS , CENMAN_RP_REVISION WHERE ( CENMAN_PEDIDO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ) AND    ( CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) " +
  ",    ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE    ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) ) ) AS COD_FUNCIONAL " +
  ",   CENMAN_PEDIDO.FLG_NUEVO " +
  "  FROM   CENMAN_PEDIDO " +
  ",   CENBDT_V_CONTRATA_EMPRESA " +
  ",   CENBDT_V_ESTADO_PEDIDO " +
  ",   CENBDT_V_RP_TIPO_PRESUPUESTO " +
  ",   CENBDE_V_ELEMENTOS" +
  ",   CENMAN_PED_CUADRO_PRECIOS" +
  ",   CENMAN_CUADRO_PRECIOS" +
  ",   CENMAN_RP_REVISION" +

  "   WHERE    ( CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.COD_ESTADO = CENBDT_V_ESTADO_PEDIDO.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.TIPO_GASTO_INV = CENBDT_V_RP_TIPO_PRESUPUESTO.CODIGO ( + ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.DES_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_ESTADO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_SERV_EJEC ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.EXPEDIENTE ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR <= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_GARANT >= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_GARANT <= ? ) OR ( 0 = ? ) ) AND    ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " +
  "   ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO) AND " +
  "   ( CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO) AND " +
  "   ( CENMAN_CUADRO_PRECIOS.FLG_OTS = 1) AND " +

  "   ( CENMAN_PEDIDO.ID_NODO_GESTION = CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO) AND " +
  "   ( CENMAN_RP_REVISION.ID_REVISION = ? ) AND " +
  "   ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= SYSDATE AND CENMAN_PEDIDO.FEC_ENT_VIGOR <= SYSDATE) " +
  "  AND (CENMAN_PEDIDO.ID_REVISION is null )";
		// Doubling single quotes keeps a quote in the language code from ending the SQL string
		// literal that the value is placed into.
		String strLanguageLiteral = (strLanguageUser == null)
				? null
				: replaceLanguage(strLanguageUser, "'", "''");
		// Every 'LAN_i18N' literal in both branches becomes the language literal. For example,
		// language "es" upper-cased to "ES" turns CENBDT_TRASLATE_TEXT(descripcion, 'LAN_i18N')
		// into CENBDT_TRASLATE_TEXT(descripcion, 'ES').
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageLiteral);
		// The cursor type comes from the caller, while concurrency is fixed to read-only.
		statement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		statement.setMaxRows(0);
		}
		else
		{
			throw new SQLException(strError);
		}
	}
	
	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern returns the input unchanged; without this check indexOf would match at
		// startIdx every time and the loop would never advance.
		if (aOldPattern.equals(""))
		{
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are found left to right in aInput, never in the text already built, so inserted
		// text is not scanned again. Example: replaceLanguage("a'b'", "'", "''") appends "a" and
		// "''" (startIdx 2), then "b" and "''" (startIdx 4), finds no more and returns "a''b''".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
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


	/**
	 * Open any required connections
	 */
	private boolean openConnections()
	{
	boolean bOk = true;
	strError = new String();

	// A caller-supplied connection is used as it is and is never replaced from the pool.
	if (!bSetConnection)
	{     
		try
            {              
                // A pooled connection already held is reused across runs until closeConnections
                // gives it back.
                if (conndbcenman == null)
		{
			// Borrowed under the pool name dbcenman and tagged with this class name.
			conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_FilterRequest_with_revision_query");
		}
            }
			catch (Exception excp)
            {
                // Failures are reported through the return value and strError rather than thrown,
                // so prepare decides how to fail.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }     
        return bOk;
	}


	/**
	 * Close any allocated connections
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Only connections borrowed from the pool are freed; a connection from setConnection is
		// left open for its owner.
		if (!bSetConnection)
		{     
			try
			{              
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman","CENMAN_EM_FilterRequest_with_revision_query",conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so openConnections borrows a new connection next
			// time instead of reusing this one.
			conndbcenman = null;
		}
		return bOk;
	}


	private boolean executeQuerys()
			throws GcqsQuerySystemException
	{
		// The loop body returns or throws on every path, so it runs once.
		while (true)
		{
			try
			{
				Vector  vResultSetAux    = new Vector(1);
				Vector  vQueryArgument   = null;
				
				// Only the first block is read; prepare has already checked that there is exactly
				// one.
				vQueryArgument = ((Vector)(vArguments.get(0)));
				// Each block must hold 23 values, one per placeholder of a branch; any other size
				// fails with code 1.
				if (vQueryArgument.size() != 23)
				{
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				}
				
				// The same 23 arguments are bound once for each branch of the UNION ALL
statement.setString(1,(String)vQueryArgument.get(0));
// Entries come in pairs of a value and a flag: 0/1 COD_PEDIDO pattern, 2/3 DES_PEDIDO pattern, 4/5
// COD_ESTADO pattern, 6/7 contractor code, 8/9 COD_SERV_EJEC pattern, 10/11 TIPO_GASTO_INV, and
// 12/13 EXPEDIENTE pattern. The four date bounds sit at 14, 16, 18 and 20 with flags at 15, 17, 19
// and 21, and the revision id is at 22. Numeric entries are parsed as Double and cut to long, so
// "1" and "1.9" both bind 1.
statement.setLong  (2,new Double((String)vQueryArgument.get(1)).longValue());
statement.setString(3,(String)vQueryArgument.get(2));
statement.setLong  (4,new Double((String)vQueryArgument.get(3)).longValue());
statement.setString(5,(String)vQueryArgument.get(4));
statement.setLong  (6,new Double((String)vQueryArgument.get(5)).longValue());
statement.setLong  (7,new Double((String)vQueryArgument.get(6)).longValue());
statement.setLong  (8,new Double((String)vQueryArgument.get(7)).longValue());
statement.setString(9,(String)vQueryArgument.get(8));
statement.setLong  (10,new Double((String)vQueryArgument.get(9)).longValue());
statement.setString(11,(String)vQueryArgument.get(10));
statement.setLong  (12,new Double((String)vQueryArgument.get(11)).longValue());
statement.setString(13,(String)vQueryArgument.get(12));
statement.setLong  (14,new Double((String)vQueryArgument.get(13)).longValue());
// Date entries are converted by DateConverse and bound as java.sql.Date through their millisecond
// value, whatever the value of their flag.
statement.setDate(15,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime())));
statement.setLong  (16,new Double((String)vQueryArgument.get(15)).longValue());
statement.setDate(17,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime())));
statement.setLong  (18,new Double((String)vQueryArgument.get(17)).longValue());
statement.setDate(19,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime())));
statement.setLong  (20,new Double((String)vQueryArgument.get(19)).longValue());
statement.setDate(21,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime())));
statement.setLong  (22,new Double((String)vQueryArgument.get(21)).longValue());
// Entry 22 is the revision id compared with CENMAN_PEDIDO.ID_REVISION in the first branch.
statement.setLong  (23,new Double((String)vQueryArgument.get(22)).longValue());
// The same entries now fill the second branch, offset by 23; entry 22 lands on parameter 46, which
// is compared with CENMAN_RP_REVISION.ID_REVISION.
statement.setString(24,(String)vQueryArgument.get(0));
statement.setLong  (25,new Double((String)vQueryArgument.get(1)).longValue());
statement.setString(26,(String)vQueryArgument.get(2));
statement.setLong  (27,new Double((String)vQueryArgument.get(3)).longValue());
statement.setString(28,(String)vQueryArgument.get(4));
statement.setLong  (29,new Double((String)vQueryArgument.get(5)).longValue());
statement.setLong  (30,new Double((String)vQueryArgument.get(6)).longValue());
statement.setLong  (31,new Double((String)vQueryArgument.get(7)).longValue());
statement.setString(32,(String)vQueryArgument.get(8));
statement.setLong  (33,new Double((String)vQueryArgument.get(9)).longValue());
statement.setString(34,(String)vQueryArgument.get(10));
statement.setLong  (35,new Double((String)vQueryArgument.get(11)).longValue());
statement.setString(36,(String)vQueryArgument.get(12));
statement.setLong  (37,new Double((String)vQueryArgument.get(13)).longValue());
statement.setDate(38,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime())));
statement.setLong  (39,new Double((String)vQueryArgument.get(15)).longValue());
statement.setDate(40,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime())));
statement.setLong  (41,new Double((String)vQueryArgument.get(17)).longValue());
statement.setDate(42,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime())));
statement.setLong  (43,new Double((String)vQueryArgument.get(19)).longValue());
statement.setDate(44,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime())));
statement.setLong  (45,new Double((String)vQueryArgument.get(21)).longValue());
statement.setLong  (46,new Double((String)vQueryArgument.get(22)).longValue());
				
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_EM_FILTER_REQUEST_WITH_REVISION_QUERY");
				// The ResultSet stays open and tied to statement; under JDBC, closing the
				// statement in closeStatements also closes this ResultSet.
				vResultSetQuery.add(1,statement.executeQuery());
				
				vResultSetAux.add(0,vResultSetQuery);
				// vResultSet is replaced only after the query has run, so a failed run keeps the
				// previous result.
				vResultSet = vResultSetAux;
				return true;
			}
			catch (SQLException sqlex)
			{
				// SQL errors while binding or executing become code -1.
				throw new GcqsQuerySystemException(-1, sqlex.toString());
			}
			catch (GcqsQuerySystemException ex)
			{
				throw ex;
			}
			catch (Exception ex)
			{
				// Other failures, such as a value Double cannot parse or an entry that is not a
				// String, become code -2.
				throw new GcqsQuerySystemException(-2, ex.toString());
			}
		}
	}


}
