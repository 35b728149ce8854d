/*
 * Runs one fixed Oracle query that lists the measurements of a work order and hands back the open
 * ResultSet through the IExecutorMethod interface. A caller supplies one argument block of three
 * strings, either through init or through the execute overload that takes a method name and
 * arguments, then calls execute and reads the cursor with getResultSet or getResults. Each execute
 * closes the previous statement, returns any pooled connection and takes a fresh one (unless
 * setConnection supplied one), prepares the SQL, binds thirty parameters from the three arguments
 * and runs it. Connection, statement, arguments and results are instance fields shared by every
 * call, with no synchronization.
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



public class CENMAN_EM_OtMeasures implements IExecutorMethod
{

	/**
	 * Text of the last connection or statement error. openConnections, closeConnections and
	 * closeStatements each reset it to empty, and it becomes the message of the SQLException
	 * thrown after a failure.
	 */
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Argument blocks, one per query. prepare requires exactly one block, and executeQuerys
	 * requires that block to hold three Strings: the COD_TIPO_UBICACION value matched against
	 * ID_SECUENCIAL_INVENTARIO, the one matched against ID_SECUENCIAL_ELEMENTOS, and the work
	 * order id.
	 */
	private Vector vArguments = null;

	/**
	 * After a successful run, this holds one Vector of [query name, ResultSet]. It is null until
	 * then.
	 */
	private Vector vResultSet = null;

	/**
	 * Set to true once setConnection accepts a connection. From then on, openConnections and
	 * closeConnections never touch the pool, so the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();

	/**
	 * Connection used for the query. It is fetched lazily from the pool by openConnections and
	 * returned by closeConnections, unless it came from setConnection.
	 */
	private Connection conndbcenman = null;

	public CENMAN_EM_OtMeasures ()
	{
	}

	/**
	 * Keeps only the method name, the upper-cased language (for example "es" becomes "ES") and the
	 * arguments; the user, profile and country values are ignored. strLanguage must be non-null
	 * because toUpperCase is called on it.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
					  String strCountry)
	{
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase ();
		this.vArguments = vArgumentValues;
	}

	public void setConnection (Connection conn)
	{
		// A null connection is ignored, so a pooled connection stays in use. On the first accepted
		// call, closeConnections still sees bSetConnection as false and returns any pooled
		// connection. On a later call, the previous external connection is simply replaced without
		// being closed.
		if (conn != null)
		{
			closeConnections ();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Always returns a one-element Vector holding Integer 0.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add (0, new Integer (0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// The name comparison is case-sensitive. The cursor lives at vResultSet[0][1] as stored by
		// executeQuerys, so a successful execute must come first; before that, vResultSet is null
		// and the call fails with a NullPointerException.
		if (strQueryName.equals ("CENMAN_EM_OT_MEASURES"))
		{
			return (ResultSet) (((Vector) (vResultSet.get (0))).get (1));
		}
		else
		{
			throw new NameNotFoundException (13, strQueryName);
		}
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor; the other overload lets callers request a scrollable
		// type.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This must run first. It closes the previous statement, which under JDBC also closes
			// that statement's ResultSet, so cursors from an earlier run become unreadable. It
			// also returns a pooled connection, so prepare then fetches a fresh one.
			closeStatements ();

			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			// A GcqsQuerySystemException passes through with its own code; only a raw SQLException
			// is wrapped, with code -1.
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements ();

			// Replaces the stored method and arguments before preparing, so a later no-argument
			// execute reuses these values.
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}

	public Vector getResults ()
	{
		return vResultSet;
	}

	public void closeStatements () throws SQLException
	{
		// Starts a fresh error text, so only failures from this close are reported.
		strError = new String ();
		boolean bError = false;
		try
		{
			if (preparedStatement != null)
				preparedStatement.close ();
		}
		catch (SQLException sqlex)
		{
			// Records the message, vendor error code and SQLState of the failed close, and defers
			// the throw until the reference has been cleared.
			strError += "Msg=" + sqlex.getMessage () + ", "
						+ "Error code=" + sqlex.getErrorCode () + ", "
						+ "State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		// The reference is dropped even when close failed, so the next call does not try to close
		// the same statement again.
		preparedStatement = null;
		if (bError)
			throw new SQLException (strError);

		// closeConnections resets strError itself, so the message thrown here describes only the
		// connection release.
		if (!closeConnections ())
			throw new SQLException (strError);
	}

	/**
	 * Builds the statement for one run. OPTIMIST_LOCK falls back to 1 when the order has no stored
	 * row for the measure. F_LECTURA_MARCHA and F_LECTURA_PARADA become 1 only for 'S' and 0
	 * otherwise. Each ALARMA_*_TEXTO is the alarm number as text when COD_TIPO_ENUM is null, and
	 * otherwise the matching DES_ENUM. PLANTA is the functional name of the element given by
	 * CENMAN_INV_ELEMENTOS.ID_PLANTA.
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sQuery = null;
		// Exactly one argument block is accepted because there is exactly one query; any other
		// count fails with code 6 before a connection is opened.
		if (vArguments.size () != 1)
		{
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		}
		// When the pool cannot supply a connection, its message is rethrown as a SQLException,
		// which execute wraps with code -1.
		if (!openConnections ())
			throw new SQLException (strError);
		// Three SELECTs joined by UNION, which also removes identical rows across them. The first
		// lists measures located at the order's inventory positions or elements (from the order
		// row and its extra elements) whose COD_PARAM belongs to tasks of the order's documents.
		// The second lists rows stored for the order with FLG_MANUAL = 1, keeping their saved
		// flags, ORDEN and comments. The third lists measures named by COD_MEDIDA in those
		// document tasks. The first and third skip manually stored measures and fill most flags
		// and ORDEN with 0.
		sQuery = " SELECT DISTINCT \n" +
				 "    M.COD_UBICACION AS ID_SECUENCIAL_INVENTARIO, M.DES_MEDIDA, \n" +
				 "   DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , \n" +
				 "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS COD_FUNCIONAL, \n" +
				 "   DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , \n" +
				 "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS NOM_FUNCIONAL, \n" +
				 "   (SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS, \n" +
				 "   CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS PLANTA WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS \n" +
				 "   AND (M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION OR M.COD_TIPO_UBICACION = ? \n" +
				 "   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION) AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA) AS PLANTA, \n" +
				 "   M.DES_UNIDAD, M.VALOR_MIN, M.VALOR_MAX, M.MINIMO_MED, M.MAXIMO_MED, M.COD_MEDIDA, \n" +
				 "   TO_CHAR(( (SELECT VALOR FROM CENBDM_MEDICION_S S, CENMAN_EM_OT_MEDIDAS M_OT \n" +
				 "   WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA) \n" +
				 "   UNION (SELECT VALOR FROM CENBDM_MEDICION_C S, CENMAN_EM_OT_MEDIDAS M_OT \n" +
				 "   WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA))) AS VALOR, \n" +
				 "   (SELECT M_OT.FECHA_MEDIDA_TS FROM CENMAN_EM_OT_MEDIDAS M_OT WHERE M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA) AS FECHA_MEDIDA_TS, \n" +
				 "   (SELECT CENMAN_EM_OT_MEDIDAS.COD_OBSERV FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA) AS COD_OBSERV, \n" +
				 "   DECODE ((SELECT CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK FROM CENMAN_EM_OT_MEDIDAS \n" +
				 "   WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA), NULL, 1, \n" +
				 "   (SELECT CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK FROM CENMAN_EM_OT_MEDIDAS \n" +
				 "   WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA)) AS OPTIMIST_LOCK, 0 as FLG_MANUAL , 0 AS FLG_COD_BARRAS_LEIDO, 0 AS FLG_GENERAL, \n" +
				 "   0 as FLG_MOBILE, 0 AS FLG_CHIP_LEIDO, 0 as ORDEN, \n" +
				 "   (SELECT COMENTARIOS FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = OT.ID_OT AND ROWNUM = 1) AS COMENTARIOS, \n" +
				 "   M.ALARMA_SUP, M.ALARMA_INF, M.ALARMA_3, DECODE(M.F_LECTURA_MARCHA,'S',1,0) AS F_LECTURA_MARCHA, DECODE(M.F_LECTURA_PARADA,'S',1,0) AS F_LECTURA_PARADA, M.COD_TIPO_ENUM, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_SUP), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP))) AS ALARMA_SUP_TEXTO, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_INF), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF))) AS ALARMA_INF_TEXTO, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_3), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3))) AS ALARMA_3_TEXTO \n" +
				 "   FROM CENBDM_V_MEDIDAS M, CENMAN_EM_ORDEN_TRABAJO OT \n" +
				 "   WHERE OT.ID_OT = ? AND ((M.COD_TIPO_UBICACION = ? AND M.COD_UBICACION IN ( \n" +
				 "   SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT.ID_OT \n" +
				 "   UNION SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT = OT.ID_OT)) \n" +
				 "   OR (M.COD_TIPO_UBICACION = ? AND M.COD_UBICACION IN ( \n" +
				 "   SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT.ID_OT \n" +
				 "   UNION SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT = OT.ID_OT)) ) \n" +
				 "   AND M.COD_PARAM IN \n" +
				 "   (SELECT COD_PARAM FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOCUMENTO IN (SELECT ID_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO IN ( \n" +
				 "   SELECT ID_DOCUMENTO FROM CENMAN_EM_OT_DOC_INT WHERE CENMAN_EM_OT_DOC_INT. ID_OT = OT.ID_OT))) \n" +
				 "   AND M.COD_MEDIDA NOT IN (SELECT ID_MEDIDA FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = OT.ID_OT AND FLG_MANUAl = 1) \n" +
				 "  UNION \n" +
				 "    \n" +
				 "   SELECT M.COD_UBICACION AS ID_SECUENCIAL_INVENTARIO, M.DES_MEDIDA, \n" +
				 "   DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS \n" +
				 "   WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , (SELECT COD_FUNCIONAL \n" +
				 "   FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS COD_FUNCIONAL, \n" +
				 "   DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS \n" +
				 "   WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , (SELECT NOM_FUNCIONAL \n" +
				 "   FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS NOM_FUNCIONAL, \n" +
				 "   (SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS, CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS PLANTA \n" +
				 "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS \n" +
				 "   AND (M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = \n" +
				 "   M.COD_UBICACION OR M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION) \n" +
				 "   AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA) AS PLANTA, \n" +
				 "   M.DES_UNIDAD, \n" +
				 "   M.VALOR_MIN, \n" +
				 "   M.VALOR_MAX, \n" +
				 "   M.MINIMO_MED, \n" +
				 "   M.MAXIMO_MED, \n" +
				 "   M.COD_MEDIDA, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, \n" +
				 "   TO_CHAR(( (SELECT VALOR \n" +
				 "   FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS) \n" +
				 "   UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS))), \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = ( \n" +
				 "   (SELECT VALOR \n" +
				 "   FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS \n" +
				 "   UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS)) \n" +
				 "   ) )) AS VALOR, \n" +
				 "   CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS, \n" +
				 "   CENMAN_EM_OT_MEDIDAS.COD_OBSERV, \n" +
				 "   CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK, FLG_MANUAL, FLG_COD_BARRAS_LEIDO, CENMAN_EM_OT_MEDIDAS.FLG_GENERAL, \n" +
				 "   FLG_MOBILE, FLG_CHIP_LEIDO, CENMAN_EM_OT_MEDIDAS.ORDEN, COMENTARIOS, \n" +
				 "   M.ALARMA_SUP, M.ALARMA_INF, M.ALARMA_3, DECODE(M.F_LECTURA_MARCHA,'S',1,0) AS F_LECTURA_MARCHA, DECODE(M.F_LECTURA_PARADA,'S',1,0) AS F_LECTURA_PARADA, M.COD_TIPO_ENUM, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_SUP), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP))) AS ALARMA_SUP_TEXTO, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_INF), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF))) AS ALARMA_INF_TEXTO, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_3), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3))) AS ALARMA_3_TEXTO \n" +
				 "   FROM CENMAN_EM_OT_MEDIDAS, CENBDM_V_MEDIDAS M \n" +
				 "   WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ?  \n" +
				 "   AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA AND CENMAN_EM_OT_MEDIDAS.FLG_MANUAL = 1 \n" +
				 "  UNION \n" +
				 "  SELECT DISTINCT \n" +
				 "   M.COD_UBICACION AS ID_SECUENCIAL_INVENTARIO, M.DES_MEDIDA, \n" +
				 "   DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS \n" +
				 "   WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , (SELECT COD_FUNCIONAL \n" +
				 "   FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS COD_FUNCIONAL, \n" +
				 "   DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS \n" +
				 "   WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , (SELECT NOM_FUNCIONAL \n" +
				 "   FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS NOM_FUNCIONAL, \n" +
				 "   (SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS, CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS PLANTA \n" +
				 "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS \n" +
				 "   AND (M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = \n" +
				 "   M.COD_UBICACION OR M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION) \n" +
				 "   AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA) \n" +
				 "   AS PLANTA, M.DES_UNIDAD, M.VALOR_MIN, M.VALOR_MAX, M.MINIMO_MED, M.MAXIMO_MED, M.COD_MEDIDA, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, \n" +
				 "   TO_CHAR(( (SELECT VALOR FROM CENBDM_MEDICION_S S, CENMAN_EM_OT_MEDIDAS M_OT \n" +
				 "   WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA) \n" +
				 "   UNION (SELECT VALOR FROM CENBDM_MEDICION_C S, CENMAN_EM_OT_MEDIDAS M_OT WHERE S.COD_MEDIDA = M.COD_MEDIDA \n" +
				 "   AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA))), \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = ( \n" +
				 "   ( (SELECT VALOR FROM CENBDM_MEDICION_S S, CENMAN_EM_OT_MEDIDAS M_OT \n" +
				 "   WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA) \n" +
				 "   UNION (SELECT VALOR FROM CENBDM_MEDICION_C S, CENMAN_EM_OT_MEDIDAS M_OT WHERE S.COD_MEDIDA = M.COD_MEDIDA \n" +
				 "   AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA)) \n" +
				 "   ) )) AS VALOR, \n" +
				 "   (SELECT M_OT.FECHA_MEDIDA_TS FROM CENMAN_EM_OT_MEDIDAS M_OT WHERE M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA and rownum = 1) AS FECHA_MEDIDA_TS, \n" +
				 "   (SELECT CENMAN_EM_OT_MEDIDAS.COD_OBSERV FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA and rownum = 1) AS COD_OBSERV, \n" +
				 "   DECODE ( (SELECT CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? \n" +
				 "   AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA and rownum = 1), NULL, 1, (SELECT CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK \n" +
				 "   FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA and rownum = 1)) AS OPTIMIST_LOCK, \n" +
				 "   0 as FLG_MANUAL, 0 AS FLG_COD_BARRAS_LEIDO, \n" +
				 "   (SELECT CENMAN_EM_OT_MEDIDAS.FLG_GENERAL FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA and rownum = 1) AS FLG_GENERAL, \n" +
				 "   0 AS FLG_MOBILE, 0 AS FLG_CHIP_LEIDO, 0 as ORDEN, \n" +
				 "   (SELECT COMENTARIOS FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = OT.ID_OT AND ROWNUM = 1) AS COMENTARIOS, \n" +
				 "   M.ALARMA_SUP, M.ALARMA_INF, M.ALARMA_3, DECODE(M.F_LECTURA_MARCHA,'S',1,0) AS F_LECTURA_MARCHA, DECODE(M.F_LECTURA_PARADA,'S',1,0) AS F_LECTURA_PARADA, M.COD_TIPO_ENUM, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_SUP), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP))) AS ALARMA_SUP_TEXTO, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_INF), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF))) AS ALARMA_INF_TEXTO, \n" +
				 "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_3), TO_CHAR( \n" +
				 "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3))) AS ALARMA_3_TEXTO \n" +
				 "   FROM CENBDM_V_MEDIDAS M, CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_DOC_INT OT_DOC, CENMAN_EM_DOC_TAREAS DOC_TAR \n" +
				 "   WHERE OT.ID_OT = OT_DOC.ID_OT AND OT_DOC.ID_DOCUMENTO = DOC_TAR.ID_DOCUMENTO AND DOC_TAR.COD_MEDIDA = M.COD_MEDIDA \n" +
				 "   AND OT.ID_OT = ? AND M.COD_MEDIDA NOT IN (SELECT ID_MEDIDA FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = OT.ID_OT AND CENMAN_EM_OT_MEDIDAS.FLG_MANUAL = 1)";
		// Substitutes every occurrence of the LAN_i18N marker with the upper-cased user language
		// before preparing.
		sQuery = replaceLanguage (sQuery, "LAN_i18N", strLanguageUser);
		// The caller's browse mode becomes the result set type, with read-only concurrency. The
		// thirty placeholders are bound later, in executeQuerys.
		preparedStatement = conndbcenman.prepareStatement (sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no limit on returned rows.
		preparedStatement.setMaxRows (0);
	}

	/**
	 * Replaces every non-overlapping occurrence, scanning left to right, and never rescans the
	 * inserted text. For example, ("A_LAN_i18N_B", "LAN_i18N", "ES") returns "A_ES_B".
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern is matched by indexOf at startIdx every time, and startIdx would never
		// advance, so the input is returned at once.
		if (aOldPattern.equals (""))
			return aInput;
		StringBuffer result = new StringBuffer ();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
		{
			result.append (aInput.substring (startIdx, idxOld));
			result.append (aNewPattern);
			// Resumes the search just past the match. With "A_LAN_i18N_B", the match is at index
			// 2, so the search restarts at 10 and finds nothing more.
			startIdx = idxOld + aOldPattern.length ();
		}
		// Appends the tail after the last match; when nothing matched, this copies the whole
		// input.
		result.append (aInput.substring (startIdx));
		return result.toString ();
	}


	/**
	 * Returns false and leaves the pool's message in strError on failure, instead of throwing, so
	 * prepare can decide how to report it.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
				// A connection is fetched only when none is held, so repeated opens without a
				// close reuse the same one.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_OtMeasures");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection under the same pool name and requester used in openConnections.
	 * It returns false with the message in strError when release fails.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman", "CENMAN_EM_OtMeasures", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			// The field is cleared even if release failed, so the next openConnections asks the
			// pool for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Binds the single argument block to the thirty placeholders, runs the query and publishes the
	 * cursor. A bad argument count maps to code 1, SQL errors to -1 and any other exception to -2.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			// Base offset for the parameter indexes; it stays 0, so positions run from 1 to 30.
			int i = 0;
			Vector vResultSetAux = new Vector (1);
			Vector vQueryArgument = (Vector) vArguments.get (0);
			// The block must have exactly three entries; extra or missing values fail with code 1
			// before anything is bound.
			if (vQueryArgument.size () != 3)
			{
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}

			// Positions 1 to 6 are the three pairs of location types in the first SELECT: the
			// COD_FUNCIONAL DECODE, the NOM_FUNCIONAL DECODE and the PLANTA condition. Argument 0
			// always pairs with the inventory branch and argument 1 with the element branch.
			preparedStatement.setString (i + 1, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 2, (String) vQueryArgument.get (1));
			preparedStatement.setString (i + 3, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 4, (String) vQueryArgument.get (1));
			preparedStatement.setString (i + 5, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 6, (String) vQueryArgument.get (1));
			// Positions 7 to 10 take the order id for COD_OBSERV, the two OPTIMIST_LOCK subqueries
			// and OT.ID_OT. The id is parsed as a Double and truncated, so "1234.0" gives 1234 and
			// "12.9" gives 12. A non-numeric or null value ends in code -2.
			preparedStatement.setLong (i + 7, new Double ((String) vQueryArgument.get (2)).longValue ());
			preparedStatement.setLong (i + 8, new Double ((String) vQueryArgument.get (2)).longValue ());
			preparedStatement.setLong (i + 9, new Double ((String) vQueryArgument.get (2)).longValue ());
			preparedStatement.setLong (i + 10, new Double ((String) vQueryArgument.get (2)).longValue ());
			// Positions 11 and 12 are the location types in the first SELECT's WHERE; 13 to 18 are
			// the second SELECT's three pairs in the same order as positions 1 to 6.
			preparedStatement.setString (i + 11, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 12, (String) vQueryArgument.get (1));
			preparedStatement.setString (i + 13, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 14, (String) vQueryArgument.get (1));
			preparedStatement.setString (i + 15, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 16, (String) vQueryArgument.get (1));
			preparedStatement.setString (i + 17, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 18, (String) vQueryArgument.get (1));
			// Position 19 is the order id that selects the manually stored rows.
			preparedStatement.setLong (i + 19, new Double ((String) vQueryArgument.get (2)).longValue ());
			// Positions 20 to 25 are the third SELECT's three location-type pairs.
			preparedStatement.setString (i + 20, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 21, (String) vQueryArgument.get (1));
			preparedStatement.setString (i + 22, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 23, (String) vQueryArgument.get (1));
			preparedStatement.setString (i + 24, (String) vQueryArgument.get (0));
			preparedStatement.setString (i + 25, (String) vQueryArgument.get (1));
			// Positions 26 to 30 take the order id for COD_OBSERV, the two OPTIMIST_LOCK
			// subqueries, FLG_GENERAL and OT.ID_OT in the third SELECT.
			preparedStatement.setLong (i + 26, new Double ((String) vQueryArgument.get (2)).longValue ());
			preparedStatement.setLong (i + 27, new Double ((String) vQueryArgument.get (2)).longValue ());
			preparedStatement.setLong (i + 28, new Double ((String) vQueryArgument.get (2)).longValue ());
			preparedStatement.setLong (i + 29, new Double ((String) vQueryArgument.get (2)).longValue ());
			preparedStatement.setLong (i + 30, new Double ((String) vQueryArgument.get (2)).longValue ());
			// The query name stored here is the same key that getResultSet accepts.
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_EM_OT_MEASURES");
			vResultSetQuery.add (1, preparedStatement.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);
			// The field is assigned only after executeQuery succeeds, so a failure leaves the
			// previous value in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString ());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Keeps the code 1 raised above instead of rewrapping it as -2 in the generic catch
			// below.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString ());
		}
	}
}
