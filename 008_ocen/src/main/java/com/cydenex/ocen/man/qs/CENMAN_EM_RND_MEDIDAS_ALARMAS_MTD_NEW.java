/*
 * Runs one fixed Oracle report query that lists round measurements, with their readings, units and
 * alarm limits, for an element and everything below it in the element hierarchy. The caller calls
 * init with a vector holding exactly one block of 17 string arguments, then calls execute. prepare
 * builds the SQL text and opens the statement, and executeQuerys binds the arguments and runs it.
 * The open ResultSet is stored in vResultSet under the query name, and getResultSet or getResults
 * read it from there. The connection either comes from the shared Pool for "dbcenman" or is
 * supplied through setConnection; bSetConnection decides which, and the pool is only used in the
 * first case.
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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * One instance holds a single statement and connection at a time, so it is meant to serve one
 * query run after another rather than several at once.
 */
public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW implements IExecutorMethod
{

  /**
   * Error text rebuilt by closeStatements, openConnections and closeConnections; each of them
   * resets it to empty before appending, so it only describes the latest call.
   */
  private String strError;
  private String strMethodName;
  /**
   * Vector of argument blocks; prepare requires exactly one, and executeQuerys reads that block as
   * a Vector of 17 Strings.
   */
  private Vector vArguments;
  /**
   * Null until the first successful executeQuerys, then a one-element Vector whose entry is [query
   * name, open ResultSet]; a failed run leaves the previous value in place.
   */
  private Vector vResultSet;
  /**
   * Once true, the connection belongs to the caller: openConnections and closeConnections return
   * without touching it, so it is never returned to the pool.
   */
  private boolean bSetConnection;
  private String strLanguageUser;
  private PreparedStatement preparedStatement;
  private Pool refPool;
  /**
   * Either a pooled connection owned by this object or the caller's connection, depending on
   * bSetConnection.
   */
  private Connection conndbcenman;


  public CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW()
  {
	 strError = null;
	 strMethodName = null;
	 vArguments = null;
	 vResultSet = null;
	 bSetConnection = false;
	 strLanguageUser = null;
	 preparedStatement = null;
	 // Only the pool reference is taken here; no connection is opened until prepare calls
	 // openConnections.
	 refPool = Pool.getInstance();
	 conndbcenman = null;
  }

  /**
   * The id, user, profile and country parameters are not read; language must be non-null because
   * it is upper-cased.
   */
  public void init(String strMethod, Vector vArgument, long id, String User, long profile, String language, String country)
  {
	 strMethodName = strMethod;
	 // The upper-cased code is later substituted for every LAN_i18N marker in the SQL text by
	 // prepare.
	 strLanguageUser = language.toUpperCase();
	 vArguments = vArgument;
  }

  /**
   * A null connection is ignored, so the object keeps whatever connection mode it already had.
   */
  public void setConnection(Connection conn)
  {
	 if(conn != null)
	 {
		// Frees any pooled connection still held before the caller's one replaces it;
		// bSetConnection is still false at this point, so closeConnections really does release it.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	 }
  }

  /**
   * Always reports a limit of 0, matching the setMaxRows(0) in prepare, under which JDBC applies
   * no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
	 Vector vMaxNumberOfRecords = new Vector(1);
	 vMaxNumberOfRecords.add(0, new Integer(0));
	 return vMaxNumberOfRecords;
  }

  /**
   * Must be called after a successful execute, since vResultSet is only filled there; the
   * ResultSet is the one stored by executeQuerys and stays open until the statement is closed.
   */
  public ResultSet getResultSet(String strQueryName)
	  throws NameNotFoundException
  {
	 if(strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW"))
	 {
		return ((ResultSet)(((Vector)vResultSet.get(0)).get(1)));
	 } else
	 {
		throw new NameNotFoundException(13L, strQueryName);
	 }
  }

  public boolean execute()
	  throws GcqsQuerySystemException
  {
	 // 1003 is the JDBC constant ResultSet.TYPE_FORWARD_ONLY, so the default result can only be
	 // read forwards.
	 return execute(1003);
  }

  /**
   * Unlike the overload taking a method name, this one does not call closeStatements first, so it
   * reuses the arguments given to init and replaces preparedStatement without closing it.
   */
  public boolean execute(int browseMode)
	  throws GcqsQuerySystemException
  {
	  try {
		prepare(browseMode);
		return executeQuerys();
	  }
    catch (GcqsQuerySystemException exception) {
      throw exception;
    }
	 catch (SQLException sqlex)
	 {
		// SQL failures from prepare reach the caller as code -1 with the driver's text; validation
		// failures pass through with their own codes.
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	 }
  }

  public boolean execute(String strMethod, Vector vArgument)
	  throws GcqsQuerySystemException
  {
	 return execute(strMethod, vArgument, 1003);
  }

  public boolean execute(String strMethod, Vector vArgument, int browseMode)
	  throws GcqsQuerySystemException
  {
    try
    {
      // Releases the current statement and any pooled connection before prepare opens a fresh one.
      // prepare checks the size of the arguments after vArgument is assigned below.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgument;
      prepare(browseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException exception) {
      throw exception;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }

  /**
   * Returns the shared Vector itself, so the caller sees the ResultSet stored by the latest
   * successful run.
   */
  public Vector getResults()
  {
	 return vResultSet;
  }

  /**
   * Closes the statement, which also closes the stored ResultSet under JDBC rules, and then
   * releases a pooled connection; it throws an SQLException carrying strError if either step
   * fails.
   */
  public void closeStatements()
	  throws SQLException
  {
	 strError = new String();
	 boolean flag = false;
	 try
	 {
		if(preparedStatement != null)
		   preparedStatement.close();
	 }
	 catch (SQLException sqlex)
	 {
		strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
		flag = true;
	 }
	 preparedStatement = null;
	 // Because of the short-circuit, closeConnections only runs when the statement closed cleanly;
	 // when it did not, the connection is still held and the message describes the statement
	 // failure.
	 if(!flag && closeConnections())
		return;
	 else
		throw new SQLException(strError);
  }

  /**
   * The argument-count check and the connection opening both happen before any SQL is prepared, so
   * a bad argument list never takes a pooled connection.
   */
  private void prepare(int browseMode)
	  throws SQLException, GcqsQuerySystemException
  {
	 // Code 6 means the argument vector does not hold exactly one block; the contents of that
	 // block are checked later, in executeQuerys.
	 if(vArguments.size() != 1)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	 else if(!openConnections())
		throw new SQLException(strError);
	 // Two SELECTs joined by UNION, which also drops duplicate rows: the first reads readings from
	 // CENBDM_MEDICION_C for measures with GESTION_CALENDARIO 'S', and the second reads them from
	 // CENBDM_MEDICION_S for 'N'. TABLA is a CONNECT BY walk from the element bound first, down
	 // through COD_FUNCIONAL_PADRE links. Each optional filter has the form (flag = 0) OR (flag =
	 // 1 AND condition), so a flag of 0 switches it off. Each branch has 28 placeholders, bound in
	 // the same order by executeQuerys. The DECODEs show translated enum descriptions when
	 // COD_TIPO_VALOR equals the enum-type constant, and raw or formatted numbers otherwise.
	 String query = "SELECT CENMAN_EM_RONDAS.ID_RONDA, "+
        "  RONDA_MED.ID_RONDA_MEDIDAS AS ID_OT_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA, "+
        "  (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM, "+
        "  (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT, "+
        "  (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT, "+
        "  RONDA_MED.FECHA_MEDIDA_TS, "+
        "  MED.DES_MEDIDA, "+
        "  (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = "+
        "    (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, "+
        "  (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = "+
        "    (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, "+
        "  (DECODE (MED.COD_TIPO_VALOR, "+
        "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), "+
        "  (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_C.VALOR), "+
            "   Med_C.Valor)) As Lectura , "+
        "  (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD, "+
        "  (DECODE (MED.COD_TIPO_VALOR, "+
        "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), "+
        "  (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP), "+
        "  to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP, "+
        "  (DECODE (MED.COD_TIPO_VALOR, "+
        "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), "+
        "  (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF), "+
        "  to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF, "+
        "  (DECODE (MED.COD_TIPO_VALOR, "+
        "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), "+
        "  (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3), "+
        "  RONDA_MED.ALARMA_3)) AS ALARMA_3, "+
        " RONDA_MED.flg_general, RONDA_MED.ORDEN, "+
        "  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION, "+
        "  RONDA_MED.FLG_A1, RONDA_MED.FLG_A2, RONDA_MED.FLG_A3 "+
        "  FROM "+
        "   CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS, "+
        "   (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL "+
        "   FROM CENBDE_V_ELEMENTOS "+
        "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
        "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA, "+
        "   CENBDM_MEDIDAS MED, "+
        "   CENBDM_MEDICION_C MED_C"+
        "  where " +
        "    RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO " +
        "    AND MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA" +
        "   and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA"+
        "   and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA "+
        "    AND MED.GESTION_CALENDARIO = 'S' "+
        "    AND RONDA_MED.ID_MEDIDA = MED_C.COD_MEDIDA "+
        "    AND RONDA_MED.FECHA_MEDIDA_TS = MED_C.FECHA "+
        "    AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? )) " +
        "    AND ( (? = 0) OR (? = 1 AND (to_char(CENMAN_EM_RONDAS.NUM_OT) || '-' || YEAR) = ? OR to_char(CENMAN_EM_RONDAS.NUM_OT) = ? )) AND (? = 0 OR CENMAN_EM_RONDAS.YEAR = ? ) "+
        "    AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO)) "+
        "    AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? )) "+
        "    AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? )) "+
        "    AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO "+
        "                                  FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT "+
        "                                  WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO "+
        "                                   AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? ))) " +
        "    AND ((? = 0) " +
        "    OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? )) " +
        "    AND ((? = 0) OR (? = 1 AND "+
        "    ((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR = RONDA_MED.ALARMA_SUP OR MED_C.VALOR = RONDA_MED.ALARMA_INF OR MED_C.VALOR = RONDA_MED.ALARMA_3)) " +
        "    OR (MED.COD_TIPO_VALOR <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR >= RONDA_MED.ALARMA_SUP OR MED_C.VALOR <= RONDA_MED.ALARMA_INF))) "+
        "    )) AND MED_C.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1) "+
       "  UNION " +
        "  SELECT CENMAN_EM_RONDAS.ID_RONDA, "+
        "  RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA, "+
        " (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM, "+
        " (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT, "+
        " (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT, "+
        "  RONDA_MED.FECHA_MEDIDA_TS, "+
        "  MED.DES_MEDIDA, "+
        "  (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = "+
        "  (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, "+
        "  (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = "+
        "   (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, "+
        "  (DECODE (MED.COD_TIPO_VALOR, "+
        "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), "+
        "  (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_S.VALOR), "+
        "  MED_S.VALOR)) AS LECTURA, "+
            "  (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD, "+
            "  (DECODE (MED.COD_TIPO_VALOR, "+
            "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), "+
            "  (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP), "+
            "  to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP, "+
            "  (DECODE (MED.COD_TIPO_VALOR, "+
            "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), "+
            "  (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF), "+
            "  to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF, "+
            "  (DECODE (MED.COD_TIPO_VALOR, "+
            "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), "+
            "  (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3), "+
            "  RONDA_MED.ALARMA_3)) AS ALARMA_3, "+
        " RONDA_MED.flg_general, RONDA_MED.ORDEN, "+
        "  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION, "+
        "  RONDA_MED.FLG_A1, RONDA_MED.FLG_A2, RONDA_MED.FLG_A3 "+
        "  FROM "+
        "   CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS, "+
        "   (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL "+
        "   FROM CENBDE_V_ELEMENTOS "+
        "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
        "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA, "+
        "   CENBDM_MEDIDAS MED, "+
        "   CENBDM_MEDICION_S MED_S"+
        "  where " +
        "    RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO "+
        "    And Med.Cod_Medida = Ronda_Med.Id_Medida "+
        "    AND MED.GESTION_CALENDARIO = 'N' "+
        "    AND RONDA_MED.ID_MEDIDA = MED_S.COD_MEDIDA "+
        "    AND RONDA_MED.FECHA_MEDIDA_TS = MED_S.FECHA "+
        "   and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA"+
        "   and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA "+
        "    AND MED_S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1) "+
        "    AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? )) " +
        "    AND ( (? = 0) OR (? = 1 AND (to_char(CENMAN_EM_RONDAS.NUM_OT) || '-' || YEAR) = ? OR to_char(CENMAN_EM_RONDAS.NUM_OT) = ? )) AND (? = 0 OR CENMAN_EM_RONDAS.YEAR = ? ) "+
        "    AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO)) "+
        "    AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? )) "+
        "    AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? )) "+
        "    AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO "+
        "                                  FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT "+
        "                                  WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO "+
        "                                   AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? ))) " +
        "    AND ((? = 0) " +
        "    OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? )) " +
        "    AND ((? = 0) OR (? = 1 AND "+
        "    ((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR = RONDA_MED.ALARMA_SUP OR MED_S.VALOR = RONDA_MED.ALARMA_INF OR MED_S.VALOR = RONDA_MED.ALARMA_3)) " +
        "    Or (Med.Cod_Tipo_Valor <> (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'BDI_tipo_criterio_enum') And (Med_S.Valor >= Ronda_Med.Alarma_Sup Or Med_S.Valor <= Ronda_Med.Alarma_Inf))) "+
        "    ))";
	 // Every 'LAN_i18N' literal becomes the user's language inside the quotes, for example 'ES',
	 // so CENBDT_TRASLATE_TEXT receives the language code directly.
	 query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
	 // browseMode sets the result type and 1007 is ResultSet.CONCUR_READ_ONLY, so rows can be read
	 // but not updated through the ResultSet.
	 preparedStatement = conndbcenman.prepareStatement(query, browseMode, 1007);
	 preparedStatement.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping occurrence from left to right and returns a new string; the
   * input is not changed.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
	 // An empty pattern would be found at the same index on every pass and the loop would never
	 // end, so the input is returned unchanged.
	 if(aOldPattern.equals(""))
		return aInput;
	 StringBuffer result = new StringBuffer();
	 int startIdx = 0;
	 int idxOld = 0;
	 // Example: input "a LAN_i18N b LAN_i18N" with "ES" finds index 2 and appends "a ES", resumes
	 // at 10, finds 13 and appends " b ES", resumes at 21, and the tail append adds nothing,
	 // giving "a ES b ES".
	 for(; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length())
	 {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);
	 }

	 result.append(aInput.substring(startIdx));
	 return result.toString();
  }

  /**
   * Returns false and fills strError if the pool throws, and prepare then turns that into an
   * SQLException.
   */
  private boolean openConnections()
  {
	 boolean flag = true;
	 strError = new String();
	 // A caller-supplied connection is used as it is, even if it is null.
	 if(bSetConnection)
		return flag;
	 try
	 {
		// An existing pooled connection is reused, so repeated prepare calls without
		// closeStatements do not take extra connections.
		if(conndbcenman == null)
		   conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW");
	 }
	 catch (Exception excp)
	 {
		strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
		flag = false;
	 }
	 return flag;
  }

  /**
   * Returns true without action for a caller-supplied connection.
   */
  private boolean closeConnections()
  {
	 boolean flag = true;
	 strError = new String();
	 if(bSetConnection)
		return flag;
	 try
	 {
		if(conndbcenman != null)
		   refPool.freeConnection("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW", conndbcenman);
	 }
	 catch (Exception excp)
	 {
		strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
		flag = false;
	 }
	 // The reference is cleared even if freeConnection threw, so a failed release is not retried.
	 conndbcenman = null;
	 return flag;
  }

  /**
   * Binds the single argument block to both UNION branches, runs the query and stores the result;
   * any failure comes back as a GcqsQuerySystemException.
   */
  private boolean executeQuerys()
	  throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Code 1 means the block does not contain exactly 17 entries, and it is passed on unchanged
      // by the catch below.
      if (vQueryArgument.size() != 17)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Numeric arguments are Strings parsed through Double and cut to long, so "3.9" becomes 3; a
      // null or non-numeric entry throws and is reported as code -2. Argument 1 roots the
      // hierarchy walk and is also the exact element compared when argument 0 is 1. Arguments 2
      // and 3 are the work-order flag and text, compared with both NUM_OT-YEAR and NUM_OT.
      preparedStatement.setLong(1, new Double((String)vQueryArgument.get(1)).longValue());
      preparedStatement.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
      preparedStatement.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      preparedStatement.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
      preparedStatement.setLong(5, new Double((String)vQueryArgument.get(2)).longValue());
      preparedStatement.setLong(6, new Double((String)vQueryArgument.get(2)).longValue());
      preparedStatement.setString(7, (String)vQueryArgument.get(3));
      preparedStatement.setString(8, (String)vQueryArgument.get(3));
      // Arguments 15 and 16 are the year flag and year, bound in the reverse order of their
      // indexes; the year test is (flag = 0 OR YEAR = value), so only a flag of 0 turns it off.
      preparedStatement.setLong(9, new Double((String)vQueryArgument.get(15)).longValue());
      preparedStatement.setLong(10, new Double((String)vQueryArgument.get(16)).longValue());
      // Flag and value pairs then follow in order: arguments 4 and 5 for the action code, 6 and 7
      // for the earliest measurement time, 8 and 9 for the latest, 10 and 11 for the document code
      // (bound twice), 12 and 13 for the LIKE pattern on the measure description, and 14 alone for
      // the alarm-only filter.
      preparedStatement.setLong(11, new Double((String)vQueryArgument.get(4)).longValue());
      preparedStatement.setLong(12, new Double((String)vQueryArgument.get(4)).longValue());
      preparedStatement.setString(13, (String)vQueryArgument.get(5));
      preparedStatement.setLong(14, new Double((String)vQueryArgument.get(6)).longValue());
      preparedStatement.setLong(15, new Double((String)vQueryArgument.get(6)).longValue());
      // Both dates are converted even when their flags are 0, so those strings must still go
      // through DateConverse.stringLargerToDate.
      preparedStatement.setTimestamp(16, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));
      preparedStatement.setLong(17, new Double((String)vQueryArgument.get(8)).longValue());
      preparedStatement.setLong(18, new Double((String)vQueryArgument.get(8)).longValue());
      preparedStatement.setTimestamp(19, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(9)).getTime()));
      preparedStatement.setLong(20, new Double((String)vQueryArgument.get(10)).longValue());
      preparedStatement.setLong(21, new Double((String)vQueryArgument.get(10)).longValue());
      preparedStatement.setString(22, (String)vQueryArgument.get(11));
      preparedStatement.setString(23, (String)vQueryArgument.get(11));
      preparedStatement.setLong(24, new Double((String)vQueryArgument.get(12)).longValue());
      preparedStatement.setLong(25, new Double((String)vQueryArgument.get(12)).longValue());
      preparedStatement.setString(26, (String)vQueryArgument.get(13));
      preparedStatement.setLong(27, new Double((String)vQueryArgument.get(14)).longValue());
      preparedStatement.setLong(28, new Double((String)vQueryArgument.get(14)).longValue());

      // The second branch repeats bindings 1 to 28 at positions 29 to 56 with the same argument
      // indexes, so both branches filter the same way; any change to one branch's placeholders
      // must be mirrored here.
      preparedStatement.setLong(29, new Double((String)vQueryArgument.get(1)).longValue());
      preparedStatement.setLong(30, new Double((String)vQueryArgument.get(0)).longValue());
      preparedStatement.setLong(31, new Double((String)vQueryArgument.get(0)).longValue());
      preparedStatement.setLong(32, new Double((String)vQueryArgument.get(1)).longValue());
      preparedStatement.setLong(33, new Double((String)vQueryArgument.get(2)).longValue());
      preparedStatement.setLong(34, new Double((String)vQueryArgument.get(2)).longValue());
      preparedStatement.setString(35, (String)vQueryArgument.get(3));
      preparedStatement.setString(36, (String)vQueryArgument.get(3));
      preparedStatement.setLong(37, new Double((String)vQueryArgument.get(15)).longValue());
      preparedStatement.setLong(38, new Double((String)vQueryArgument.get(16)).longValue());
      preparedStatement.setLong(39, new Double((String)vQueryArgument.get(4)).longValue());
      preparedStatement.setLong(40, new Double((String)vQueryArgument.get(4)).longValue());
      preparedStatement.setString(41, (String)vQueryArgument.get(5));
      preparedStatement.setLong(42, new Double((String)vQueryArgument.get(6)).longValue());
      preparedStatement.setLong(43, new Double((String)vQueryArgument.get(6)).longValue());
      preparedStatement.setTimestamp(44, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));
      preparedStatement.setLong(45, new Double((String)vQueryArgument.get(8)).longValue());
      preparedStatement.setLong(46, new Double((String)vQueryArgument.get(8)).longValue());
      preparedStatement.setTimestamp(47, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(9)).getTime()));
      preparedStatement.setLong(48, new Double((String)vQueryArgument.get(10)).longValue());
      preparedStatement.setLong(49, new Double((String)vQueryArgument.get(10)).longValue());
      preparedStatement.setString(50, (String)vQueryArgument.get(11));
      preparedStatement.setString(51, (String)vQueryArgument.get(11));
      preparedStatement.setLong(52, new Double((String)vQueryArgument.get(12)).longValue());
      preparedStatement.setLong(53, new Double((String)vQueryArgument.get(12)).longValue());
      preparedStatement.setString(54, (String)vQueryArgument.get(13));
      preparedStatement.setLong(55, new Double((String)vQueryArgument.get(14)).longValue());
      preparedStatement.setLong(56, new Double((String)vQueryArgument.get(14)).longValue());

      // Entry 0 is the name that getResultSet checks, and entry 1 is the open ResultSet.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // The stored result is replaced only after executeQuery succeeds.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException exception)
    {
      throw exception;
    }
    catch (Exception exception)
    {
      // Parsing errors such as NumberFormatException, ClassCastException for non-String entries
      // and index errors all end up as code -2 with the exception's text.
      throw new GcqsQuerySystemException(-2L, exception.toString());
    } }
}
