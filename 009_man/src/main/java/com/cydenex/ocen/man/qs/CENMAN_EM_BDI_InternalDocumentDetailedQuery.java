/*
 * Runs three read-only SQL queries on the dbcenman connection for one internal document: its
 * header, with translated type, state, technical group and user descriptions; its tasks that are
 * joined to task and task-type definitions; and its tasks that have no task id. The caller
 * supplies the method name, the three argument blocks and the language through init or the
 * three-argument execute, and may first give its own connection with setConnection. execute
 * prepares all three statements and then runs them, keeping each open ResultSet paired with its
 * query name, so getResultSet and getResults work only after a successful execute. Unless a
 * connection was supplied, it is taken from the shared Pool and given back by closeStatements. The
 * user language is written into the SQL text wherever the placeholder LAN_i18N appears.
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

/**
 * Clase CENMAN_EM_BDI_InternalDocumentDetailedQuery
 */
public class CENMAN_EM_BDI_InternalDocumentDetailedQuery implements IExecutorMethod
{
	/**
	 * Constructor, no realiza ninguna acci&oacute;n. La inicializaci&oacute;n se realiza mediante la llamada al
	 * m&eacute;todo init.
	 */
	public CENMAN_EM_BDI_InternalDocumentDetailedQuery()
  {
  }
	
	/**
	 * Variable que almacena los errores generados
	 */
	private String strError = null;
  
	/**
	 * Aqu&iacute; se almacena el nombre del m&eacute;todo ejecutor cuando se ejecuta dicho m&eacute;todo.
	 */
  private String strMethodName = null;

	/**
	 * Aqu&iacute; se almacenan los bloques de argumentos de las consultas.
	 */
  private Vector vArguments = null;
  
  /**
	 * Resultados de las consultas
	 */
  private Vector vResultSet = null;
  
  /**
	 * Variable que almacena si se ha indicado una dtc externa
	 */
	private boolean bSetConnection = false;
  
  /**
	 * Lenguaje recibido en la inicializaci&oacute;n
	 */
  private String strLanguageUser = null;
  
  /**
	 * Sentencia preparada
	 */
  private PreparedStatement psDocument = null;
  
  /**
	 * Sentencia preparada
	 */
  private PreparedStatement psTasks = null;
  
  /**
	 * Sentencia preparada
	 */
  private PreparedStatement psNoTaskTasks = null;
  
  /**
	 * Referencia al objeto Pool
	 */
  private Pool refPool = Pool.getInstance();
  
  /**
	 * Conexi&oacute;n a la base de datos dbcenman
	 */
	private Connection conndbcenman = null;

  
  /**
    Este metodo se usa para inicializar las variables de la clase al nuevo valores.
    @param strMethod 
    @param vArgumentValues 
    @param lUserId 
    @param strUserName 
    @param lProfileId 
    @param strLanguage 
    @param strCountry
  */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // The no-argument execute depends on these fields, so init must run before it; a null
    // strLanguage throws a NullPointerException in the next statement.
    this.strMethodName = strMethod; 
    // El lenguaje se inserta dentro de un literal SQL, por eso se escapan las comillas
    this.strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    // The Vector needs exactly three blocks, one per query in order document, tasks, tasks without
    // task. Each block is a Vector holding one String id; prepare and executeQuerys check these
    // counts.
    this.vArguments = vArgumentValues;
  }
  
  /**
	 * Este metodo se usa para introducir una conexi&oacute;n externa.
	 * @param conn
	 */
  public void setConnection(Connection conn)
  {
    // A null argument is ignored, so the executor keeps its current connection or takes one from
    // the pool later.
    if(conn != null)
    {
      // Runs before bSetConnection is set, so a connection taken earlier from the pool is returned
      // to it. If an external connection was already set, closeConnections leaves it alone and it
      // is simply replaced. The boolean result is ignored.
      this.closeConnections();
      this.conndbcenman = conn;
      // From here on openConnections and closeConnections never touch the pool, so the caller
      // stays responsible for closing conn.
      bSetConnection = true;
    }
  }
  
  /**
    Este metodo se usa para obtener el n&uacute;mero m&aacute;ximo de registros de cada consulta
  */
  public Vector getMaxNumberOfRecords()
  {
    // There is one entry per query, in the same order as the argument blocks. Each is 0, the value
    // prepare passes to setMaxRows, which JDBC reads as no row limit.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
	 * Este m&eacute;todo se usa para obtener el ResultSET de la sentencia
	 * @param strQueryName es el nombre de la consulta
	 * @return el ResultSet de la consulta indicada
	 * @throws NameNotFoundException si no existe ninguna consulta con ese nombre
	 */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The names must match exactly the ones executeQuerys stores. Each stored pair keeps the name
    // at index 0 and the ResultSet at index 1. Before the first successful execute, vResultSet is
    // null and this throws a NullPointerException.
    if(strQueryName.equals("CENMAN_BDI_INTERNAL_DOCUMENT_DETAILED_QUERY"))
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));

    if(strQueryName.equals("CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_1"))
      return (ResultSet)(((Vector)vResultSet.get(1)).get(1));

    if(strQueryName.equals("CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_2"))
      return (ResultSet)(((Vector)vResultSet.get(2)).get(1));

    // Any other name, including a different letter case, ends up here with code 13.
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  /**
    Este metodo se usa para ejecutar las sentencias del ejecutor con TYPE_FORWARD_ONLY
  */
  public boolean execute() throws GcqsQuerySystemException
  {
    // With forward-only ResultSets, each one can be read only once, from the first row to the
    // last. The method name and arguments come from init.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
    Este metodo se usa para ejecutar las sentencias del ejecutor indicando el modo
  */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // prepare gets the connection and builds all three statements before any query is executed.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Rethrown as is, so the codes from prepare (6) and executeQuerys (1, -1, -2) reach the
      // caller unchanged.
      throw ex;
    }
    catch(SQLException ex)
    {
  	  // Only an SQLException raised by prepare reaches this point, and it gets code -1.
  	  throw new GcqsQuerySystemException(-1L, ex.toString());
    }   
  }

  /**
    Este metodo se usa para ejecutar las sentencias del ejecutor
  */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
	  return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
    Este metodo se usa para ejecutar las sentencias del ejecutor
  */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first frees the earlier statements and, for a pooled connection, the connection
      // itself, so ResultSets from an earlier run can no longer be used. prepare then takes a new
      // pooled connection. An external connection stays open.
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
  	  throw new GcqsQuerySystemException(-1L, ex.toString());
    }   
  }
  
  /**
	 * Este m&eacute;totod se usa para obtener los ResultSet de todas las consultas para cada uno de los
   * bloques a los que da servicio.
	 * @return Vector que contiene los ResultSets
	 */
  public Vector getResults()
  {
      // Holds three pairs of name and ResultSet, in query order. It is null until the first
      // successful execute and is replaced only when all three queries succeed.
      return vResultSet;
  }
  
  /**
    Este metodo se usa para cerrar las sentencias del ejecutor
    @throws SQLException
  */
  public void closeStatements() throws SQLException
  {
    // Each statement is closed in its own try, so a failure on one does not stop the others from
    // closing. The messages pile up in strError.
    strError = new String();
    boolean bError = false;

      try
      {
        if(psDocument != null) psDocument.close();
      }
      catch(SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      // The field is set to null even when close failed, so a later call does not try to close it
      // again.
      psDocument = null;

      try
      {
        if(psTasks != null) psTasks.close();
      }
      catch(SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      psTasks = null;

      try
      {
        if(psNoTaskTasks != null) psNoTaskTasks.close();
      }
      catch(SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      psNoTaskTasks = null;

      // Because of short-circuit evaluation, closeConnections runs only when all three statements
      // closed without error. Either kind of failure ends in an SQLException whose message is
      // strError.
      if(bError || !this.closeConnections()) 
        throw new SQLException(strError);
  }
  
  // Este metodo prepara todas las consultas con el modo de recorrido indicado
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly three argument blocks are needed, one per statement. The check runs before any
    // connection is opened, so a wrong count uses no pool connection.
    if(this.vArguments.size() != 3)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // openConnections writes the failure text to strError. execute turns the resulting
    // SQLException into code -1.
    if(!this.openConnections())
    {
        throw new SQLException(strError);
    }
    
      // Query 0 returns the document row for the given id. The inner join to CENBDE_V_ELEMENTOS
      // means a document without a matching element gives no row. The state and user descriptions
      // use Oracle ( + ) outer joins and stay null when nothing matches.
      String sQueryToken0 =
    "SELECT "
  +"    CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO "
  +",    CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO "
  +",    CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO"
  +",    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO "
  +",    CENMAN_EM_DOCUMENTO_INT.NUM_VERSION "
  +",    CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO "
  +",    CENMAN_EM_DOCUMENTO_INT.COD_ESTADO "
  +",    CENMAN_EM_DOCUMENTO_INT.COD_SERV_EJEC "
  +",    CENBDT_V_EM_ESTADO_DOC_INT.DESCRIPCION AS DES_ESTADO "
  +",    CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC "
  +",    CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC, 'LAN_i18N') AS DES_GRUPO_TEC "
  +",    CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION "
  +",    CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR "
  +",    ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS "
  +"    WHERE CENBDT_V_USUARIOS.CODIGO ( + ) = CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR ) AS DES_APROBADO_POR "
  +",    CENMAN_EM_DOCUMENTO_INT.FEC_EDICION "
  +",    CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR "
  +",    ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS "
  +"    WHERE CENBDT_V_USUARIOS.CODIGO ( + ) = CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR ) AS DES_EDITADO_POR "
  +",    CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS "
  +",    CENBDE_V_ELEMENTOS.COD_FUNCIONAL "
  +",    CENMAN_EM_DOCUMENTO_INT.OPTIMIST_LOCK"
  +",    CENMAN_EM_DOCUMENTO_INT.URL_FICHA"
  +",    CENMAN_EM_DOCUMENTO_INT.DURACION "
  +" FROM CENMAN_EM_DOCUMENTO_INT "
  +",    CENBDE_V_ELEMENTOS "
  +",    CENBDT_V_EM_ESTADO_DOC_INT "
  +" WHERE   "
  +" CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = ?   "
  +" AND CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "
  +" AND CENBDT_V_EM_ESTADO_DOC_INT.CODIGO ( + ) = CENMAN_EM_DOCUMENTO_INT.COD_ESTADO"; 

       // Every LAN_i18N in the text becomes the prepared language. For example, init with "es"
       // turns 'LAN_i18N' into 'ES' in each CENBDT_TRASLATE_VIEWID call.
       sQueryToken0 = CENMAN_EM_BDI_InternalDocumentDetailedQuery.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      // The browse mode from execute sets whether the ResultSet can scroll. Concurrency is always
      // read-only.
      psDocument = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psDocument.setMaxRows(0);

      // Query 1 lists the document's tasks ordered by NUM_TAREA. The inner joins through the
      // document, the document type's task types and the elements keep only tasks whose task type
      // belongs to the document's type. DESC_CATEGORIA joins the T06 and T07 translations of the
      // category, each wrapped in NVL.
      String sQueryToken1 =
    "SELECT "
  +"    CENMAN_EM_DOC_TAREAS.ID_DOC_TAREA "
  +",    CENMAN_EM_DOC_TAREAS.NUM_TAREA "
  +",    CENMAN_EM_DOC_TAREAS.ID_TAREA "
  +",    CENMAN_EM_TAREAS.COD_TAREA "
  +",    CENMAN_EM_DOC_TAREAS.DES_TAREA "
  +",    CENMAN_EM_DOC_TAREAS.ID_AVERIA "
  +",    CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO "
  +",    CENBDE_V_INVENTARIO.COD_INVENTARIO AS COD_FISICO "
  +",    CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM "
  +",    CENBDM_V_MEDIDAS_PARAM.COD_PARAM "
  +",    CENMAN_EM_DOC_TAREAS.OPTIMIST_LOCK "
  +",    CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_MEDIDA "
  +",    CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_TIPO_AVERIA "
  +",    CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL "
  +",    CENMAN_EM_DOC_TAREAS.NUM_PERSONAS AS NUM_PERSONAS "
  +",    CENMAN_EM_DOC_TAREAS.CATEGORIAS AS COD_CATEGORIA "
  +",    NVL ( (CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N')) , '' ) "
  +"    || NVL ( (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N')) , '' ) AS DESC_CATEGORIA "
  +",    CENMAN_EM_DOC_TAREAS.EXPERIENCIA AS EXPERIENCIA "
  +",    CENMAN_EM_DOC_TAREAS.DURACION AS DURACION_TAREA"
  +",    CENMAN_EM_DOC_TAREAS.COD_MEDIDA"
  +",    (SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA) AS DES_MEDIDA"
  +",    CENMAN_EM_DOC_TAREAS.flg_obligatorio "
  +" FROM   "
  +"    CENMAN_EM_DOC_TAREAS "
  +",    CENMAN_EM_TAREAS "
  +",    CENMAN_EM_DOCUMENTO_INT "
  +",    CENBDE_V_INVENTARIO "
  +",    CENMAN_EM_TIPO_DOC_INT_TAREAS "
  +",    CENBDM_V_MED_TIPO_PARAM "
  +",    CENBDM_V_MEDIDAS_PARAM "
  +",    CENBDE_V_ELEMENTOS "
  +" WHERE	  "
  +"    CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = ?   "
  +"    AND    CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO   "
  +"    AND    CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENMAN_EM_TIPO_DOC_INT_TAREAS.TIPO_DOCUMENTO   "
  +"    AND    CENMAN_EM_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_DOC_INT_TAREAS.ID_TIPO_TAREA   "
  +"    AND    CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO   "
  +"    AND    CENMAN_EM_DOC_TAREAS.ID_TAREA ( + ) = CENMAN_EM_TAREAS.ID_TAREA   "
  +"    AND    CENBDM_V_MEDIDAS_PARAM.COD_PARAM ( + ) = CENMAN_EM_DOC_TAREAS.COD_PARAM   "
  +"    AND    CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM ( + ) = CENBDM_V_MEDIDAS_PARAM.COD_TIPO_PARAM   "
  +"    AND    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS  "
  +" ORDER BY CENMAN_EM_DOC_TAREAS.NUM_TAREA"; 

       sQueryToken1 = CENMAN_EM_BDI_InternalDocumentDetailedQuery.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

      psTasks = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psTasks.setMaxRows(0);

      // Query 2 lists the document's tasks whose ID_TAREA is null, ordered by NUM_TAREA.
      // Inventory, parameter and both category views are outer-joined, so rows stay even when
      // those references are missing. The two category views are joined but none of their columns
      // are selected.
      String sQueryToken2 =
    "SELECT "
  +"   	 CENMAN_EM_DOC_TAREAS.ID_DOC_TAREA "
  +",    CENMAN_EM_DOC_TAREAS.NUM_TAREA "
  +",    CENMAN_EM_DOC_TAREAS.DES_TAREA "
  +",    CENMAN_EM_DOC_TAREAS.ID_AVERIA "
  +",    CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO "
  +",    CENBDE_V_INVENTARIO.COD_INVENTARIO AS COD_FISICO "
  +",    CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM "
  +",    CENBDM_V_MEDIDAS_PARAM.COD_PARAM "
  +",    CENMAN_EM_DOC_TAREAS.OPTIMIST_LOCK "
  +",    CENMAN_EM_DOC_TAREAS.NUM_PERSONAS AS NUM_PERSONAS "
  +",    CENMAN_EM_DOC_TAREAS.CATEGORIAS AS COD_CATEGORIA "
  +",   NVL ( CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N') , '' ) "
  +" || NVL ( CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N') , '' ) AS DESC_CATEGORIA "
  +",    CENMAN_EM_DOC_TAREAS.EXPERIENCIA AS EXPERIENCIA "
  +",    CENMAN_EM_DOC_TAREAS.DURACION AS DURACION_TAREA"
  +",    CENMAN_EM_DOC_TAREAS.COD_MEDIDA"
  +",    (SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA) AS DES_MEDIDA"
  +",    CENMAN_EM_DOC_TAREAS.FLG_OBLIGATORIO "
  +" FROM   "
  +"   	 CENMAN_EM_DOC_TAREAS "
  +",   	 CENBDE_V_INVENTARIO "
  +",    	 CENBDM_V_MED_TIPO_PARAM "
  +",   	 CENBDM_V_MEDIDAS_PARAM "
  +",   	 CENBDT_V_CATEG_INT "
  +",   	 CENBDT_V_CATEG_EXT "
  +" WHERE "
  +"    CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = ?   "
  +"    AND    ( CENMAN_EM_DOC_TAREAS.ID_TAREA IS NULL )   "
  +"    AND    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO )    "
  +"    AND    CENBDM_V_MEDIDAS_PARAM.COD_PARAM ( + ) = CENMAN_EM_DOC_TAREAS.COD_PARAM   "
  +"    AND    CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM ( + ) = CENBDM_V_MEDIDAS_PARAM.COD_TIPO_PARAM   "
  +"    AND    CENMAN_EM_DOC_TAREAS.CATEGORIAS = CENBDT_V_CATEG_INT.CODIGO ( + ) "
  +"    AND    CENMAN_EM_DOC_TAREAS.CATEGORIAS = CENBDT_V_CATEG_EXT.CODIGO ( + )"
  +" ORDER BY CENMAN_EM_DOC_TAREAS.NUM_TAREA"; 

       sQueryToken2 = CENMAN_EM_BDI_InternalDocumentDetailedQuery.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

      // This is the third and last statement. executeQuerys relies on all three fields being set
      // here.
      psNoTaskTasks = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psNoTaskTasks.setMaxRows(0);}
  
  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For example,
   * "a LAN_i18N b LAN_i18N" with "EN" gives "a EN b EN".
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
  {
    // An empty pattern would match at startIdx again and again without moving forward, so the
    // input is returned unchanged.
    if (aOldPattern.equals("")) 
    {
      return aInput;
    } 
    else
    {
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
      {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        // Scanning resumes after the match, so the inserted text is never searched again, even if
        // it contains the pattern.
        startIdx = idxOld + aOldPattern.length();
      }
      // Appends the text after the last match, or the whole input when there was no match.
      result.append(aInput.substring(startIdx));
      return result.toString();
    }
  } 

  /**
   * Asks the pool for "dbcenman" only when no connection is held and none was set from outside.
   * Failures are written to strError and reported by returning false, not by throwing.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if(!this.bSetConnection)
    {
      try
      {
        if(this.conndbcenman == null) this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_InternalDocumentDetailedQuery");
      }
      catch(Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }
  
  /**
   * Gives a pooled connection back to the pool and clears the field. For an external connection it
   * does nothing and returns true.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if(!this.bSetConnection)
    {
      try
      {
        if(this.conndbcenman != null) this.refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_InternalDocumentDetailedQuery", this.conndbcenman);
      }
      catch(Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeConnection threw, so the next openConnections takes a new
      // connection.
      this.conndbcenman = null;
    }

    return bOk;
  }
  
  /**
   * Each block must hold one String. It is parsed as a Double and cut to a long, so "1234" gives
   * 1234 and "12.9" gives 12. A non-numeric string or a non-String element leads to code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Results are built in a local Vector and stored in the field only after all three queries
      // run. If any query fails, the earlier vResultSet is kept.
      Vector vResultSetAux = new Vector(3);
  
          Vector vQueryArgument = (Vector) vArguments.get(0); // Query 0

          // A block with zero or several values is refused with code 1, before its query runs.
          if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        psDocument.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

          Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_BDI_INTERNAL_DOCUMENT_DETAILED_QUERY");
      // The name stored here is the key getResultSet compares against.
      vResultSetQuery.add(1, psDocument.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

          Vector vQueryArgument1 = (Vector) vArguments.get(1); // Query 1

          if(vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        psTasks.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());

          Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_1");
      vResultSetQuery1.add(1, psTasks.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

          Vector vQueryArgument2 = (Vector) vArguments.get(2); // Query 2

          if(vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        psNoTaskTasks.setLong(1, new Double((String) vQueryArgument2.get(0)).longValue());

          Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_2");
      vResultSetQuery2.add(1, psNoTaskTasks.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      this.vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex)
    {
	  // A database error while setting parameters or running a query gets code -1.
	  throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // The code 1 argument-count error passes through unchanged.
      throw ex;
    }
    catch(Exception ex)
    {
	  // Any other failure, such as a parsing or cast error on an argument, gets code -2.
	  throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    return true;
  }
}
