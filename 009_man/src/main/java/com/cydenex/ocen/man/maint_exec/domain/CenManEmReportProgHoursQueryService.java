package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmReportProgHoursQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmReportProgHoursQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmReportProgHoursQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds and runs the report of programmed hours per maintenance action, with the hours of the
 * last five work orders of each action. Work order hours pass from the first query to the second
 * through the static per-session map queryData, so the two queries must run in that order.
 */
public class CenManEmReportProgHoursQueryService extends CenManStandardService
{
  /**
  * Indicator for the queries over non-grouped maintenance actions
  */
  private static final int _INPUT = 0;

  /**
  * Constant for this service buniess error code whose value is -100
  */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
  * Bundle key for the invalid XML format message
  */
 private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  /**
  * Bundle key for the messages for the Data Base
  * problems during the saving process
  */
 private static final String _SAVING_ERROR = "ErrorSavingInDB";

  /**
  * Key of the work orders query
  */
 private static final String _OTS = "Ots";

  /**
  * Key of the programmed actions query
  */
 private static final String _PROG = "Prog";

  /**
  * Key of the grouped programmed actions query
  */
 private static final String _PROGAGRUP = "ProgAgrup";


 /**
  * Key of the open statement
  */
  private static final String _STATEMENT = "statement";

  /**
  * Key of the open result set
  */
  private static final String _RESULTSET = "resultset";

  /**
  * Key of the row counter
  */
private static final String _COUNTER = "counter";

  /**
   * Returns the service information in printable format
   * @return String with the service information in printable format
   */
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * This method is responsible of recovering the input arguments,
   * implements the business logic required to perform the service's mission
   * and stores the result in the BusinessObject structure.
   *
   * @param object ExecuteObject instance that represents the incoming request
   * @throws CenBusinessRuleException if the service's mission is not
   *                                  completely successful
   */
  protected void executeBusiness(ExecuteObject object)
   throws CenBusinessRuleException
  {
    this.executeBusinessImpl(object);
  }

    /**
   * This method is responsible of recovering the input arguments,
   * implements the business logic required to perform the service's mission
   * and stores the result in the BusinessObject structure.
   *
   * @param object ExecuteObject instance that represents the incoming request
   * @throws CenBusinessRuleException if the service's mission is not
   *                                  completely successful
   */
  private void executeBusinessImpl(ExecuteObject object)
   throws CenBusinessRuleException
  {
    ICenManEmReportProgHoursQueryRequest REQUEST = (ICenManEmReportProgHoursQueryRequest)object.getRequest();
    String strQueryOts = "";
    String strQueryProg = "";
    String strQueryProgAgrup = "";
    ICenManEmReportProgHoursQueryResult.RowsProgHour rowsProg = new ICenManEmReportProgHoursQueryResult.RowsProgHour();

    try
    {
      //Se inicializan los objetos
      ICenManEmReportProgHoursQueryResult result = new CenManEmReportProgHoursQueryResultDOMImpl();

      //Read the arguments and performs the business operations
      Log.getInstance().trace("Entra en el servicio");
      //Receiving and creating arguments
      CenManEmReportProgHoursQueryArgumentsHelper arguments = obtainArguments(REQUEST);

      //Se definen las consultas
      Log.getInstance().trace("Construye las consultas");
      Hashtable queries = buildQuery(arguments,object);
      strQueryOts = (String) queries.get(_OTS);
      strQueryProg = (String) queries.get(_PROG);

      //Se ejecuta la consulta de Ordenes de trabajo
      Log.getInstance().info("Query Ots:" + strQueryOts);
      synchronized (queryTools)
      {
      // Must run before executeQueryProg. It stores the per-action work order hours under the
      // session key, and executeQueryProg reads that entry and removes it.
      executeQueryOts(strQueryOts, object);

      //Se ejecuta la consulta de programadas
      Log.getInstance().info("Query Prog:" + strQueryProg );
      executeQueryProg (strQueryProg,rowsProg,object);
      }

      //Se rellena la clase result

      result.setRowsProgHour(rowsProg);
      object.setBusinessObject(result);
    }
    catch (CenBusinessRuleException e)
    {
      // Any business error raised below is replaced by one with code -100 and the
      // ErrorCreatingReport message; the original code and message are not carried over.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                         object.getBundleValue("ErrorCreatingReport"),
                                         object.getBundleValue("ErrorCreatingReport"));

      }
    catch (InvalidResult e)
    {
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
      //Roll back
      object.rollback();
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT, MESSAGE);
    }
    catch (InvalidRequest e)
    {
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
      //Roll back
      object.rollback();
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT, MESSAGE);
    }
  }

  /**
   * Builds the work orders and programmed actions queries.
   * @param arguments The request arguments
   * @param object The ExecuteObject that stores the incoming request
   * @return Hashtable with the queries
   */

private static Hashtable buildQuery(CenManEmReportProgHoursQueryArgumentsHelper arguments, ExecuteObject object) throws CenBusinessRuleException
{
  String strSelectOts        = "";
  String strSelectProg       = "";
  String strSelectOtsAgrup   = "";
  String strSelectProgAgrup  = "";
  String strFromOts          = "";
  String strFromProg         = "";
  String strFromOtsAgrup     = "";
  String strFromProgAgrup    = "";
  String strWhereOts         = "";
  String strWhereProg        = "";
  String strWhereOtsAgrup    = "";
  String strWhereProgAgrup   = "";

  String strAux = "";
  String strAux2 = "";
  String strAux3 = "";
  String strAux4 = "";
  String strAux5 = "";

  Hashtable result = new Hashtable();

  try
  {    //Se obtiene la consulta
       // Index _INPUT (0) selects the variant for actions and work orders without a grouping; 1
       // selects the variant joined to CENMAN_INV_AGRUPACION. Every fragment is built in both
       // variants so the filters below can be appended to each.
       strSelectOts = obtainSelectOtsHours(arguments,_INPUT);
       strSelectOtsAgrup = obtainSelectOtsHours(arguments,1);
       strSelectProg = obtainSelectProgHours(arguments,_INPUT);
       strSelectProgAgrup = obtainSelectProgHours(arguments,1);
       strFromOts = obtainFromOtsHours(_INPUT,arguments);
       strFromOtsAgrup = obtainFromOtsHours(1,arguments);
       strFromProg = obtainFromProgHours(_INPUT);
       strFromProgAgrup = obtainFromProgHours (1);
       strWhereOts = obtainWhereOtsHours (_INPUT);
       strWhereOtsAgrup = obtainWhereOtsHours (1);
       strWhereProg = obtainWhereProgHours (_INPUT);
       strWhereProgAgrup = obtainWhereProgHours(1);

    //Si esta establecido el filtrado de dependiecias
    if (arguments.getFiltrarDepen() != null)
    {
       // FiltrarDepen 0 restricts to rows whose element is exactly getIdSecElem(). Grouped rows
       // are matched through the grouping's element, not the action's or the work order's.
       if (arguments.getFiltrarDepen().longValue() == 0)
       {
        //Por proyecto
        strAux =  "AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = " +
                  arguments.getIdSecElem() + " ";
        strAux2 = "AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = " +
                  arguments.getIdSecElem() + " ";

        strAux3 = " AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS =" + arguments.getIdSecElem();
        strAux4 = " AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS =" + arguments.getIdSecElem();
        strWhereProg =strWhereProg + strAux ;
        strWhereProgAgrup =strWhereProgAgrup + strAux2;
        strWhereOts = strWhereOts + strAux3;
        strWhereOtsAgrup = strWhereOtsAgrup + strAux4;
        }

        else
        {
        // Any other FiltrarDepen value takes the element and every descendant, walking
        // COD_FUNCIONAL to COD_FUNCIONAL_PADRE from getIdSecElem(). The subquery is aliased ELE
        // and joined through the conditions below. These are applied only when FiltrarDoc is set,
        // so with FiltrarDoc null no element filter is added at all.
        strAux = ", (SELECT ID_SECUENCIAL_ELEMENTOS  \t\t\t\t "+
                 "\t FROM  \t\t\t\t\t "+
                 "\t CENBDE_V_ELEMENTOS  \t\t\t\t\t\t "+
                 "START WITH ID_SECUENCIAL_ELEMENTOS = " +
                 arguments.getIdSecElem() + " "+
                  "\t\t\t\t\t\t "+
                 "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELE ";

        strAux2 =  "AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ELE.ID_SECUENCIAL_ELEMENTOS ";

        strAux3 = "AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = ELE.ID_SECUENCIAL_ELEMENTOS ";

        strAux4 = " AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELE.ID_SECUENCIAL_ELEMENTOS ";

        strAux5 = " AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION=CENMAN_INV_AGRUPACION.ID_AGRUPACION  AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = ELE.ID_SECUENCIAL_ELEMENTOS ";

        if(arguments.getFiltrarDoc() != null )
           {
            // With FiltrarDoc 0 the ELE subquery goes into all four FROM clauses. The grouped work
            // order branch uses strAux5, which repeats its join to CENMAN_INV_AGRUPACION and
            // matches on the grouping's element.
            if (arguments.getFiltrarDoc().longValue() == 0)
                  {
            //Si se filtra por jerarquia
            strFromOts    =  strFromOts + strAux;
            strFromOtsAgrup   =  strFromOtsAgrup + strAux;
            strFromProg   =  strFromProg + strAux;
            strFromProgAgrup  =  strFromProgAgrup + strAux;
            strWhereOts      =  strWhereOts + strAux4;
            strWhereOtsAgrup     =  strWhereOtsAgrup + strAux5;
            strWhereProg     =  strWhereProg + strAux2;
            strWhereProgAgrup    =  strWhereProgAgrup + strAux3;
                  }
            else
                  {
            // The grouped work order FROM is left alone here because obtainFromOtsHours already
            // appends the ELE subquery to it when FiltrarDoc is 1.
            strFromOts    =  strFromOts + strAux;
            strFromProg   =  strFromProg + strAux;
            strFromProgAgrup  =  strFromProgAgrup + strAux;
            strWhereOts      =  strWhereOts + strAux4;
            strWhereOtsAgrup     =  strWhereOtsAgrup + strAux5;
            strWhereProg     =  strWhereProg + strAux2;
            strWhereProgAgrup    =  strWhereProgAgrup + strAux3;
            }

          }
      }
    }

    //si esta establecido el filtrado de servicios de ejecucion
    if (arguments.getFiltrarServ()!= null)
    if (arguments.getFiltrarServ().longValue() == 1)
    {
       //Como se filtran por servicio de ejecucion, se añaden esas restricciones
      strAux = " AND ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = '" + escapeSqlLiteral(arguments.getCodServEjec()) +"' ) ";
      // Only a FiltrarServ of exactly 1 filters by execution service. Work orders are matched on
      // their own COD_SERV_EJEC, actions on theirs. Quotes are doubled, so O'B becomes 'O''B'.
      strAux3 = " AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '" + escapeSqlLiteral(arguments.getCodServEjec()) +"' ) ";
      strWhereOts = strWhereOts + strAux3;
      strWhereOtsAgrup = strWhereOtsAgrup +strAux3;
      strWhereProg =  strWhereProg + strAux;
      strWhereProgAgrup =  strWhereProgAgrup + strAux;
    }

    // FiltrarDoc 1 keeps only programmed actions linked to a document whose COD_DOCUMENTO equals
    // getCodDoc(). The joins are written as outer joins, but the plain equality on COD_DOCUMENTO
    // drops rows without such a document. Work order queries are not restricted by document here.
    if(arguments.getFiltrarDoc() != null )
       if(arguments.getFiltrarDoc().longValue() == 1)
       {
      //Hay que añadir la clausula de los documentos
      strAux =  " AND ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) " +
           "  AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) ) "+
                 "AND ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO = '" + escapeSqlLiteral(arguments.getCodDoc()) + "' ) "  ;
      //Se añaden las tablas donde buscar
      strAux3 = " ,CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT ";
      strFromProg =strFromProg + strAux3;
      strFromProgAgrup =strFromProgAgrup + strAux3 ;
      strWhereProg = strWhereProg + strAux;
      strWhereProgAgrup =strWhereProgAgrup + strAux;
    }

    //se ordenan las consultas
    strWhereOtsAgrup = strWhereOtsAgrup + ") AUX  WHERE AUX.HORAS_OTS <> 0 ORDER BY ID_ACCION_MTO,FEC_GENERACION DESC";

  }
  catch( Exception e )
  {
    String KEY = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
    //Roll back
    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT, MESSAGE);
  }
  Log.getInstance().info("--OTS");
  Log.getInstance().info(strSelectOts);
  Log.getInstance().info(strFromOts);
  Log.getInstance().info(strWhereOts);

  Log.getInstance().info("--OTS AGRUP");
  Log.getInstance().info(strSelectOtsAgrup);
  Log.getInstance().info(strFromOtsAgrup);
  Log.getInstance().info(strWhereOtsAgrup);

  Log.getInstance().info("--PROGS");
  Log.getInstance().info(strSelectProg);
  Log.getInstance().info(strFromProg);
  Log.getInstance().info(strWhereProg );

  Log.getInstance().info("--PROGS_AGRUP");
  Log.getInstance().info("--");
  Log.getInstance().info(strSelectProgAgrup);
  Log.getInstance().info(strFromProgAgrup);
  Log.getInstance().info(strWhereProgAgrup);

  // Order of the pieces matters here. The non-grouped select opens "SELECT * FROM (", and the
  // grouped select starts with UNION ALL. The grouped WHERE, extended above, closes the
  // parenthesis, keeps only HORAS_OTS <> 0 and sorts by ID_ACCION_MTO, then FEC_GENERACION
  // descending. executeQueryOts relies on that order to keep the five most recent work orders of
  // each action.
  result.put(_OTS ,strSelectOts + strFromOts + strWhereOts +
             strSelectOtsAgrup + strFromOtsAgrup + strWhereOtsAgrup );
  // obtainSelectProgHours has no UNION prefix, so the UNION ALL between the non-grouped and
  // grouped programmed action queries is inserted here.
  result.put(_PROG,strSelectProg + strFromProg + strWhereProg + " UNION ALL " +
             strSelectProgAgrup + strFromProgAgrup + strWhereProgAgrup);

  return result;
}


  /**
   * Executes the work orders query and stores the hours of the last
   * work orders of each maintenance action for the session.
   * @param strQuery String
   * @param object The ExecuteObject that stores the incoming request
   */
  private static void executeQueryOts(String strQuery, ExecuteObject object)
throws CenBusinessRuleException
{
  Connection conn = null;
  new Vector();
  Long loLeft = null;
  PreparedStatement myStatement = null;
  ResultSet ls_rs = null;
  IntegerOwn intCounter = null;
  String strSession = null;
  Hashtable tools = null;
  InternalData intData = null;

  long id_accion_mto = 0;
  double doHorasOts = 0;

  HashMap localHash = null;


  // The session key joins authority id, session id and user. Two requests with the same three
  // values share the same entries in queryTools and queryData.
  try
  { strSession = object.getRequest().getSessionAuthorityId()+ object.getRequest().getSessionId()
               + object.getRequest().getUser();
    Log.getInstance().trace("La sesion " + object.getRequest().getUser() +
                  " " + new Date());

    conn = object.getConnection();

    // If an entry for the session is already present, its open result set is read on from its
    // current position and strQuery is not executed. The entry is closed and removed only after
    // the result set is exhausted.
    tools = (Hashtable)queryTools.get(strSession);
    if (tools == null)
    {
       tools = new Hashtable();

       myStatement = conn.prepareStatement( strQuery );
       Log.getInstance().trace("Consulta:" + strQuery);
       ls_rs = myStatement.executeQuery();
       Log.getInstance().trace("Termina la consulta");
       intCounter = new IntegerOwn();

       tools.put(_STATEMENT,myStatement);
       tools.put(_RESULTSET,ls_rs);
       tools.put(_COUNTER,intCounter);

       queryTools.put(strSession,tools);
    }
    else
    {
      myStatement = (PreparedStatement)(tools.get(_STATEMENT));
      ls_rs = (ResultSet)(tools.get(_RESULTSET));
      intCounter = (IntegerOwn)tools.get(_COUNTER);
    }

    localHash = (HashMap)queryData.get(strSession);
    if(localHash == null)
      localHash = new HashMap(10);

    //Se itera por las ordenes cargando los datos
    while(ls_rs.next())
    {
      // Counts every row read, including rows with zero hours and rows past the fifth work order
      // of an action.
      intCounter.setValue(intCounter.getValue() + 1);
      // A NULL sum is read as zero and, like a zero, the row is skipped.
      doHorasOts = ls_rs.getDouble("HORAS_OTS");
      if(ls_rs.wasNull())
        doHorasOts = 0;
      if(doHorasOts != 0)
      {
        id_accion_mto = ls_rs.getLong("ID_ACCION_MTO");

        //Se comprueba si ya hay horas guardadas de un AM
        Long loIdAm = new Long(0);
        loIdAm = new Long(id_accion_mto);
        // Rows arrive newest first per action, so once five are stored, older work orders of that
        // action are ignored. Long keys compare by value, so a fresh Long finds the stored entry.
        if(localHash.containsKey(loIdAm))
        {
          //La clave ya esta en la tabla
          intData = (InternalData)localHash.get(loIdAm);
          //Si ya hay 5 OT no se guarda la informacion
          if(intData.getContOts() == 5)
            continue;
        }
        else
        {
          //Como el elemento no estaba se formatea uno nuevo
          intData = new InternalData();
          intData.setIdAccionMto(id_accion_mto);

         }

      //Se guardan las horas en la siguiente posicion libre
      switch(intData.getContOts())
      {
        case 0:
          intData.setHorasOt1(doHorasOts);
          intData.setContOts(intData.getContOts()+1);
          break;
        case 1:
          intData.setHorasOt2(doHorasOts);
          intData.setContOts(intData.getContOts()+1);
          break;
        case 2:
          intData.setHorasOt3(doHorasOts);
          intData.setContOts(intData.getContOts()+1);
          break;
        case 3:
          intData.setHorasOt4(doHorasOts);
          intData.setContOts(intData.getContOts()+1);
          break;
        case 4:
          intData.setHorasOt5(doHorasOts);
          intData.setContOts(intData.getContOts()+1);
          break;
        default:
          break;
     }
      if(intData.getContOts() > 0)
      {
        // The five slots are summed and divided by the number filled. With 4, 6 and 2 stored and
        // the other two slots at 0, the result is 12 / 3 = 4. It is recomputed after each row, so
        // the last value covers all stored work orders.
        intData.setMediaUltAct((intData.getHorasOt1() + intData.getHorasOt2() + intData.getHorasOt3() +
                               intData.getHorasOt4() + intData.getHorasOt5() ) / intData.getContOts());
      }

      //Se mete el objeto en la tabla
      localHash.put(loIdAm,intData);
      }
    }
    // Stored even when empty, so executeQueryProg finds an entry for the session after this call
    // completes.
    queryData.put(strSession,localHash);

    Log.getInstance().trace("Se devuelven " + intCounter + " elementos");
    ls_rs.close();
    myStatement.close();

    intCounter = null;
    ls_rs = null;
    myStatement = null;

    queryTools.remove(strSession);
  }
  catch( java.sql.SQLException e )
  {
    releaseSession(strSession, ls_rs, myStatement);
    String KEY = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
    //Roll back
    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT, MESSAGE);
  }
  catch (InvalidRequest e)
  {
    String KEY = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
    //Roll back
    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT, MESSAGE);
  }
}

  /**
   * Executes the programmed actions query and fills the result rows
   * with the work order hours stored for the session.
   * @param strQuery String
   * @param rowsProgHour The rows to fill
   * @param object The ExecuteObject that stores the incoming request
   */
private static void executeQueryProg(String strQuery, ICenManEmReportProgHoursQueryResult.RowsProgHour rowsProgHour,  ExecuteObject object)
throws CenBusinessRuleException
{
  Connection conn = null;
  new Vector();
  Long loLeft = null;
  PreparedStatement myStatement = null;
  ResultSet ls_rs = null;
  IntegerOwn intCounter = null;
  String strSession = null;
  Hashtable tools = null;
  ICenManEmReportProgHoursQueryResult.RowsProgHour.Row row = null;
  String str_aux = null;
  char chComilSimples = (char)39;
  char chComilDobles = (char)34;

  long id_accion_mto = 0;
  Vector vec_id_ams = new Vector();
  HashMap localHash = null;

  try
  {  strSession = object.getRequest().getSessionAuthorityId()+ object.getRequest().getSessionId()
               + object.getRequest().getUser();

    Log.getInstance().trace("La sesion " + object.getRequest().getUser());

    conn = object.getConnection();
    tools = (Hashtable)queryTools.get(strSession);
    if (tools == null)
    {
       tools = new Hashtable();

       myStatement = conn.prepareStatement(strQuery );
       Log.getInstance().trace(strQuery);
       ls_rs = myStatement.executeQuery();
       Log.getInstance().trace("Termina la consulta");
       intCounter = new IntegerOwn();

       tools.put(_STATEMENT,myStatement);
       tools.put(_RESULTSET,ls_rs);
       tools.put(_COUNTER,intCounter);

       queryTools.put(strSession,tools);
    }
    else
    {
      myStatement = (PreparedStatement)(tools.get(_STATEMENT));
      ls_rs = (ResultSet)(tools.get(_RESULTSET));
      intCounter = (IntegerOwn)tools.get(_COUNTER);
    }

    // Holds the map stored by executeQueryOts for this session; this method depends on that call
    // having completed first.
    localHash = (HashMap)queryData.get(strSession);

    while(ls_rs.next())
    {
       row = new ICenManEmReportProgHoursQueryResult.RowsProgHour.Row();
       // Only the first row for each ID_ACCION_MTO is kept. Later rows for the same action are
       // skipped before they are counted. The check scans vec_id_ams linearly.
       id_accion_mto = ls_rs.getLong("ID_ACCION_MTO");
       //Se compueba si el elemento ya esta en el vector de ids guardados
       if(vec_id_ams.contains(new Long(id_accion_mto)))
           continue;

      intCounter.setValue(intCounter.getValue() + 1);
      //Se pasan los datos
      row.setPlanta(ls_rs.getString("PLANTA"));
      // wasNull refers to the column read just before, so a NULL PLANTA becomes an empty string;
      // the same holds for ID_AGRUPACION and COD_DOCUMENTO below.
      if(ls_rs.wasNull())
        row.setPlanta("");

      row.setDescripcion(ls_rs.getString("DESCRIPCION"));
      // getLong returns 0 for SQL NULL, so an action whose service is not in the
      // CENMAN_F_GET_MAINT_GROUP list gets ORDEN 0.
      row.setOrden(new Long(ls_rs.getLong("ORDEN")));

      row.setIdAccionMto(new Long(id_accion_mto));


       row.setCodAccionMto(ls_rs.getString("COD_ACCION_MTO"));
      str_aux  = ls_rs.getString("DES_TRABAJO");
      //Se reemplazan los caracteres " por ' para que no de probemas en la pantalla
      str_aux  = str_aux.replace(chComilDobles,chComilSimples);
      row.setDesTrabajo(str_aux);
      row.setIdAgrupacion(ls_rs.getString("ID_AGRUPACION"));
      if(ls_rs.wasNull())
        row.setIdAgrupacion("");
      row.setCodFuncional(ls_rs.getString("COD_FUNCIONAL"));
      row.setCodDocumento(ls_rs.getString("COD_DOCUMENTO"));
      if(ls_rs.wasNull())
        row.setCodDocumento("");
      row.setProgramadas(new Double(ls_rs.getDouble("PROGRAMADAS")));
      // Actions with no stored work order hours get zero for all five slots and the mean, so every
      // row carries the full set of values.
      if (localHash.containsKey(new Long(id_accion_mto)))
      {
        InternalData intData = (InternalData) localHash.get(new Long(id_accion_mto));

        //Se añaden los datos
        row.setHorasOt1(new Double(intData.getHorasOt1()));
        row.setHorasOt2(new Double(intData.getHorasOt2()));
        row.setHorasOt3(new Double(intData.getHorasOt3()));
        row.setHorasOt4(new Double(intData.getHorasOt4()));
        row.setHorasOt5(new Double(intData.getHorasOt5()));
        row.setMediaUltAct(new Double(intData.getMediaUltAct()));

      }
      else
      {
       //Se ponen todos los datos a cero, para que el argumento este bien creado
       row.setHorasOt1(new Double(0));
       row.setHorasOt2(new Double(0));
       row.setHorasOt3(new Double(0));
       row.setHorasOt4(new Double(0));
       row.setHorasOt5(new Double(0));
       row.setMediaUltAct(new Double(0));
      }
    rowsProgHour.addRow(row);
    vec_id_ams.add(new Long(id_accion_mto));
  }

   Log.getInstance().trace("Se devuelven " + intCounter + " elementos");
    ls_rs.close();
    myStatement.close();

    intCounter = null;
    ls_rs = null;
    myStatement = null;

    queryTools.remove(strSession);

    // The per-session hours are removed here rather than in executeQueryOts because they are
    // needed until this point.
    queryData.remove(strSession);
  }
  catch( java.sql.SQLException e )
  {
    releaseSession(strSession, ls_rs, myStatement);
    String KEY = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
    //Roll back
    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT, MESSAGE);
  }
  catch (InvalidResult e)
  {
    String KEY = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
    //Roll back
    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT, MESSAGE);
  }
  catch (InvalidRequest e)
  {
    String KEY = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
    //Roll back
    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT, MESSAGE);
  }
}

  /**
   * Copies the request values into the arguments helper.
   * @param REQUEST The object request
   * @return CenManEmReportProgHoursQueryArgumentsHelper The output structure
   */
private static CenManEmReportProgHoursQueryArgumentsHelper obtainArguments(ICenManEmReportProgHoursQueryRequest REQUEST)
throws CenBusinessRuleException, InvalidRequest
{
  CenManEmReportProgHoursQueryArgumentsHelper arguments = null;
    // Only non-null request values are copied; for absent ones the helper keeps whatever it starts
    // with.
    arguments = new CenManEmReportProgHoursQueryArgumentsHelper();

    if (REQUEST.getCodCentral() != null )
         arguments.setCodCentral ( REQUEST.getCodCentral ( ) );

    if (REQUEST.getCodGama() != null )
         arguments.setCodGama( REQUEST.getCodGama() );

    if (REQUEST.getIdSecElem() != null )
         arguments.setIdSecElem (REQUEST.getIdSecElem() );

    if (REQUEST.getFiltrarDepen() != null )
         arguments.setFiltrarDepen (REQUEST.getFiltrarDepen() );

    if (REQUEST.getCodServEjec() != null )
         arguments.setCodServEjec (REQUEST.getCodServEjec() );

    if (REQUEST.getFiltrarServ () != null )
         arguments.setFiltrarServ (REQUEST.getFiltrarServ () );

    if (REQUEST.getCodDoc () != null )
         arguments.setCodDoc (REQUEST.getCodDoc () );

    if (REQUEST.getFiltrarDoc () != null )
         arguments.setFiltrarDoc (REQUEST.getFiltrarDoc () );
  return arguments;
}

/**
 * Escapes a value to be placed inside a quoted SQL literal
 * @param value value to escape
 * @return String
*/
private static String escapeSqlLiteral(Object value)
{
  // Doubles each single quote so the value can sit inside a quoted literal. A null value becomes
  // the text null through String.valueOf.
  return String.valueOf(value).replace("'", "''");
}

/**
 * Closes the open cursor of a session and removes its stored entries
 * @param strSession session key
 * @param rs result set to close
 * @param st statement to close
*/
private static void releaseSession(String strSession, ResultSet rs, Statement st)
{
  queryTools.remove(strSession);
  queryData.remove(strSession);
  try
  {
    if (rs != null)
      rs.close();
  }
  catch (SQLException ex)
  {
    Log.getInstance().trace("No se pudo cerrar el resultado");
  }
  try
  {
    if (st != null)
      st.close();
  }
  catch (SQLException ex)
  {
    Log.getInstance().trace("No se pudo cerrar la sentencia");
  }
}


/***********************************************************/
/* Consultas preparatorias                                 */
/***********************************************************/
/**
 * Return a query to obtain the work orders by the selected group and action maintenance
 * @param arguments
 * @param ind_agrup indicator of query for maintenance actions no grouped in Inventory
 * @return String
*/
private static String obtainSelectOtsHours (CenManEmReportProgHoursQueryArgumentsHelper arguments, int ind_agrup)
throws CenBusinessRuleException
{
  String strSelect = null;

  //Construye la query
   if(ind_agrup == _INPUT)
   {
    // Opens the parenthesis closed by the ") AUX" text appended in buildQuery. HORAS_OTS adds the
    // four hour columns with NVL, so 3 external, NULL own, 2 lump sum and NULL units give 5. ORDEN
    // is NULL when the work order's service is not in the list returned by
    // CENMAN_F_GET_MAINT_GROUP.
    strSelect = " SELECT * FROM (" +
                 " SELECT " + " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                 " ,  CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
                 " ,  CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FEC_GENERACION" +
                 " ,  ( NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO,0)" +
                 " +  NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO,0)" +
                 " +  NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO,0)" +
                 " +  NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA,0 ))" +
                 " AS HORAS_OTS " +
                 // Se añade para ordenar por el servicio de ejecucion
                 ", (SELECT ORDEN FROM (SELECT CODIGO, ORDEN FROM TABLE (CAST(" +
                 "CENMAN_F_GET_MAINT_GROUP( " +
                 arguments.getIdSecElem() +
                 " ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ))) WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS ORDEN ";
   }
   else
   {
     // Same columns as the non-grouped variant, prefixed by UNION ALL so it can follow that
     // variant directly.
     strSelect = " UNION ALL"+
                 " SELECT " + " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                 " ,  CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
                 " ,  CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FEC_GENERACION" +
                 " ,  ( NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO,0)" +
                 " +  NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO,0)" +
                 " +  NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO,0)" +
                 " +  NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA,0 ))" +
                 " AS HORAS_OTS " +
                 // Se añade para ordenar por el servicio de ejecucion
                 ", (SELECT ORDEN FROM (SELECT CODIGO, ORDEN FROM TABLE (CAST(" +
                 "CENMAN_F_GET_MAINT_GROUP( " +
                 arguments.getIdSecElem() +
                 " ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ))) WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS ORDEN ";
   }

  return strSelect;
}

/**
 * Return a query to obtain the correcponding programmed maintenance actions
 * @param arguments
 * @param ind_agrup indicator of query for maintenance actions no grouped in Inventory
 * @return String
*/
private static String obtainSelectProgHours (CenManEmReportProgHoursQueryArgumentsHelper arguments, int ind_agrup)
throws CenBusinessRuleException
{

  String strSelect = null;

  // DESCRIPCION and ORDEN come from the service list of CENMAN_F_GET_MAINT_GROUP for
  // getIdSecElem(), matched on the action's COD_SERV_EJEC. COD_ACCION_MTO is shown as the code, "
  // - " and the task number.
  strSelect =//Se añade para ordenar por el servicio correspondiente.
             "SELECT (SELECT DESCRIPCION FROM (" +
             "SELECT CODIGO, DESCRIPCION FROM TABLE (CAST(CENMAN_F_GET_MAINT_GROUP( "+
             arguments.getIdSecElem() +
             " ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ))) " +
             "WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC ) AS DESCRIPCION, " +
             "(SELECT ORDEN FROM (" +
             "SELECT CODIGO, ORDEN FROM TABLE (CAST(CENMAN_F_GET_MAINT_GROUP( "+
             arguments.getIdSecElem() +
             " ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ))) " +
             "WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC ) AS ORDEN, " +
             " CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , " +
	  "  ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO || ' - ' || CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ) AS COD_ACCION_MTO , " +
	  " CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO , " +
           " CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION , " +
           "(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ) AS PLANTA, " +
           " CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA , ";

  // Non-grouped rows take the functional code of the action's element; grouped rows take that of
  // the grouping's element.
  if (ind_agrup == _INPUT)
  {
    strSelect = strSelect + " (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
	             "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL, " ;
  }
  else
  {
    strSelect = strSelect + " (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "+
                 " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL, ";
 }
   // COD_DOCUMENTO lists, comma separated, the document codes linked to the action whose
   // TIPO_DOCUMENTO matches getCodGama() ignoring case. RTRIM drops the trailing comma, so D1 and
   // D2 give "D1,D2". PROGRAMADAS adds the hours of four tables, each NVL'd to 0 so a table with
   // no rows adds nothing: 8 + 0 + 4 + 0 = 12.
   strSelect=strSelect + "  ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,( " +
        "\tCENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
        "\tFROM  " +
        "\tCENMAN_EM_AC_MTO_DOC_INT ,  " +
        "\tCENMAN_EM_DOCUMENTO_INT  " +
        "\tWHERE  " +
        "\t ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
        "\t ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND  " +
        "\t ( UPPER ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ) = UPPER ( '" + escapeSqlLiteral(arguments.getCodGama()) +"' ) ) ) AS COD_DOCUMENTO , " +
         "  NVL (( SELECT  " +
         "   SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS )  " +
         " \tFROM " +
         " \tCENMAN_EM_AC_MTO_RRHH_PROPIO " +
         " \tWHERE " +
         " \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO ) " +
         "  ), 0 ) \t+ " +
         "  NVL (( SELECT  " +
         "   SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS )  " +
         " \tFROM " +
         " \tCENMAN_EM_AC_MTO_RRHH_ADMIN " +
         " \tWHERE " +
         " \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO ) " +
         "  ), 0 ) + " +
         "  NVL (( SELECT  " +
         "   SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS )  " +
         " \tFROM " +
         " \tCENMAN_EM_AC_MTO_TANTO_ALZADO " +
         " \tWHERE " +
         " \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO) " +
         "  ), 0 ) + " +
         "  NVL (( SELECT  " +
         "   SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS )  " +
         " \tFROM " +
         " \tCENMAN_EM_AC_MTO_TOTAL_UUOO " +
         " \tWHERE " +
         " \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO) " +
         "  ), 0 ) AS PROGRAMADAS ";
 return strSelect;
}


/**
 * Return a query to obtain the work orders from the database
 * @param arguments
 * @param ind_agrup indicator of query for maintenance actions no grouped in Inventory
 * @return String
*/
private static String obtainFromOtsHours(int ind_agrup, CenManEmReportProgHoursQueryArgumentsHelper arguments)
throws CenBusinessRuleException
{
  String strFrom = null;
  if(ind_agrup==_INPUT)
  {
     strFrom = " FROM  CENMAN_EM_ORDEN_TRABAJO ";
     Log.getInstance().info("obtainFromOtsHours(0)");
  }

  else
  {
      // With FiltrarDoc 1 the hierarchy subquery ELE is added here for the grouped variant;
      // buildQuery does not add it to this clause in that case.
      strFrom = " FROM  CENMAN_EM_ORDEN_TRABAJO, CENMAN_INV_AGRUPACION " ;
      if (arguments.getFiltrarDoc() != null )
         if (arguments.getFiltrarDoc().longValue() == 1)
            strFrom = strFrom + ", (SELECT ID_SECUENCIAL_ELEMENTOS        FROM CENBDE_V_ELEMENTOS         START WITH ID_SECUENCIAL_ELEMENTOS = " +
                            arguments.getIdSecElem() +
                            "          CONNECT BY PRIOR COD_FUNCIONAL     =COD_FUNCIONAL_PADRE" +
                            "        ) ELE";
      Log.getInstance().info("obtainFromOtsHours(1)");
  }

  return strFrom;
}

/**
 * Return a query to obtain the correcponding programmed maintenance actions from the database
 * @param ind indicator of query for maintenance actions no grouped in Inventory
 * @return String
*/
private static String obtainFromProgHours(int ind)
throws CenBusinessRuleException
{
  String strFrom = null;
  if(ind==_INPUT)
  {
    strFrom = " FROM  CENMAN_EM_ACCION_MANTENIMIENTO ";
  }
  else
  {
    strFrom = " FROM  CENMAN_EM_ACCION_MANTENIMIENTO , " +
                      " CENMAN_INV_AGRUPACION " ;
 }

  return strFrom;
}


/**
 * Ordering the query
 * @return String
*/
private static String obtainOrderProgHours()
throws CenBusinessRuleException
{
  String strOrder = null;
  //Se ordena por servicio de ejecucion, cod_funcional, documentacion y codigo de la AM
   strOrder = " ORDER BY " +
              " ORDEN , " +
              " COD_FUNCIONAL , " +
              " COD_DOCUMENTO , " +
              " COD_ACCION_MTO " ;
 return strOrder;
}

/**
 * Ordering the query
 * @return String
*/
private static String obtainOrderOtsHours()
throws CenBusinessRuleException
{
  //Las fechas de generacion se ordenan de mas a menos
  String strOrder = null;
  strOrder = " ORDER BY " +
             " CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , " +
             " CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS DESC , " +
             " CENMAN_EM_ORDEN_TRABAJO.ID_OT DESC ) AUX  WHERE AUX.HORAS_OTS <> 0 ";
  return strOrder;
}

/**
 * Where the query
 * @param ind indicator
 * @return String
*/
private static String obtainWhereOtsHours(int ind)
throws CenBusinessRuleException
{
  String strWhere = null;
  // The two variants are split on ID_AGRUPACION being NULL or not, so a work order appears in only
  // one branch of the UNION ALL.
  if (ind==_INPUT)
  {
    strWhere = " WHERE  (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL) AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL ";
  }
  else
  {
    strWhere = " WHERE  (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL) AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
               " AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION";
  }

  return strWhere;
}



/**
 * Where the query
 * @param ind indicator
 * @return String
*/
private static String obtainWhereProgHours(int ind)
throws CenBusinessRuleException
{
  String strWhere = null;
  // Both variants exclude actions in the version state given by CenManShared; the grouped one also
  // joins the action to its grouping.
  if(ind==_INPUT)
    strWhere = " WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IS NULL ";
  else
    strWhere = " WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IS NOT NULL AND " +
                       "(CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION)  " ;

  //Solo se ven las AMs que no estan en el estado de version
  strWhere = strWhere + " AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO <> '" + CenManShared.getEmVersionStateMaintenanceAction() +
             "' ";
  return strWhere;
}


  /**
   * This method is responsible of building and returning the result structure
   *
   * @param object The ExecuteObject that stores the incoming request
   * @return The result structure
   * @throws CenBusinessRuleException If the result or output can't be returned
   */
  protected Result getResult(ExecuteObject object)
   throws CenBusinessRuleException
  {
    //Returns the output
    ICenManEmReportProgHoursQueryResult result = (ICenManEmReportProgHoursQueryResult)object.getBusinessObject();

    return result;
  }

  /**
  * Sentencias, resultados y contadores abiertos por sesion
  */
 private static Hashtable queryTools = new Hashtable();

 private static Statement myStatementFree = null;
 private static ResultSet ls_rsFree = null;
 private static int int_iFree = 0;

 private static Statement myStatementSpecial = null;
 private static ResultSet ls_rsSpecial = null;
 private static int int_iSpecial = 0;

 /**
  * Horas de las OT por accion de mantenimiento y sesion
  */
 private static Hashtable queryData = new Hashtable();

}
