/*
 * Serves a polled job that ranks elements, either technical groups or nodes of the element tree,
 * by the hours, costs and OTs they have incurred. A first call with the new-request flag registers
 * a job row through CenBdtThreadSessionHelper and starts a background thread that runs obtainData.
 * A later call with the same session id and request date reads the job status. Once that status is
 * 1, the call returns the stored XML and clears the cached entries. obtainData fills three static
 * Hashtables keyed by that session-plus-date string, has CenManEMMaxIncurredBySystemNode read the
 * data, sorts the entries and lets buildResult emit the top-N rows plus a totals row.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmQueryGreaterIncurredResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryGreaterIncurredRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryGreaterIncurredResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * <p>Titulo: CenManEMDataMaxIncurredCostsService</p>
 * <p>Descripcion: Clase que implementa la r
 *  eglas de negocio para ver la información de los elementos
 * que incurren el máximo de horas o importe</p>
 */

public class CenManEMDataMaxIncurredCostsService extends CenManTraceService{

    /**
     * Error code given to every CenBusinessRuleException this class builds from an invalid request
     * or result.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Resource bundle key for the invalid-XML message; the same string is also passed as the
     * exception key.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final int _INITIAL_SIZE = 10;
    /**
     * Argument formatted into the invalid-XML message by String_helper.format in the request
     * paths; buildResult and treatXmlFormatException use the raw bundle text instead.
     */
    private static final int _INPUT = 0;
    /**
     * Bundle key whose text labels the totals row that buildResult appends.
     */
    private static final String _TOTAL_MESSAGE = "StringForTotalMessage";

    /**
    * Muestra alguna informacion relativa al objeto actual
    * @return  a <code>String</code>  value corresponding to the String
    * representation of the object.
    */
    public String toString() {
      return ObjectAnalyzer.toString(this, false, true);
    }
    /**
    * En nuestro caso solo se utiliza un metodo de este
    * controlador. Aquel que corresponde a la llamada al
    * Servlet desde el cliente para consultar los datos
    * de los elementos que incurren el máximo de horas o asuntos
    * @param request Request de entrada
    * @return Result de salida
    * @exception CenBusinessRuleException
    * @exception SQLException, InvalidResult, InvalidRequest,
                 GcgcCorruptedRegisterException,
                 MissingMandatoryFieldException,
                 InvalidValueFormatException,
                 GcqsQuerySystemException
    */
    public Result executeMaintenanceBusiness(Request request)
                    throws CenBusinessRuleException,
                           SQLException,
                           InvalidRequest,
                           InvalidResult,
                           GcgcCorruptedRegisterException,
                           MissingMandatoryFieldException,
                           InvalidValueFormatException,
                           GcqsQuerySystemException{

        // The request must be the greater-incurred query type; any other Request fails this cast
        // with ClassCastException before validation runs.
        ICenmanEmQueryGreaterIncurredRequest REQUEST =
                       (ICenmanEmQueryGreaterIncurredRequest)
                          (ICenmanEmQueryGreaterIncurredRequest) request;
        REQUEST.validateMandatoryFields();
        // Messages are looked up in the locale built from the request's language and country
        // codes, so error text and the totals label follow the caller.
        ResourceBundle resourceBundle =
              ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(),
                request.getCountry().getCountryCode()));
        // This connection serves only the job-row bookkeeping of this call and is released in the
        // finally block; obtainData opens its own, which the background thread needs because it
        // outlives this method.
        Connection conn =
          Pool.getInstance().getConnection("dbcenman",
                        this.getClass().getName());
        // Starts empty and is replaced only when a finished job's XML is read, so the new-request
        // and recompute paths return this empty result.
        ICenmanEmQueryGreaterIncurredResult result =
                new CenmanEmQueryGreaterIncurredResultDOMImpl();
        // Job key is the session id, a space and the request date, e.g. session ABC with date D
        // gives "ABC D"; obtainData rebuilds the same key from the copied input date, so both
        // sides match.
        String strId = REQUEST.getSessionId()+ " "
                          + REQUEST.getData().getFechaPeticion();
        CenRqHeaderData rqHeader = new CenRqHeaderData(request,conn);

        try{
          // New request: register the job row under this key and type, then compute
          // asynchronously; the caller gets the empty result at once and must poll again with the
          // new-request flag off.
          if (REQUEST.getData().getNuevaPeticion()){
            CenBdtThreadSessionHelper.insertThread(
                              rqHeader,strId,_strTYPE);

            // Local thread class captures REQUEST and resourceBundle; it never uses conn, which
            // the finally block frees as soon as this method returns.
            class batchThread extends Thread{
              public void run(){
                try{
                  Log.getInstance().trace("Init datamining...");
                  obtainData(REQUEST, resourceBundle);
                  Log.getInstance().trace("Data request successfully finished!");
                }catch(CenBusinessRuleException e){
                  // Checked failures in the background job are only logged; nothing is reported
                  // back to the polling caller.
                  Log.getInstance().error(e.toString());
                }catch(SQLException sqle){
                  Log.getInstance().error(sqle.toString());
                }catch(GcqsQuerySystemException sqle){
                  Log.getInstance().error(sqle.toString());
                }
                catch(InvalidResult e){
                  e.printStackTrace();
                }
                catch(InvalidRequest e){
                  e.printStackTrace();
                }
              }
            }

            (new batchThread()).start();
         }
          else{
            Log.getInstance().trace("Init data request for showing...");
            // Reads the job status for this key and type; the code acts on 1 and -1 and returns
            // the empty result for any other value.
            Long lResultado =
              CenBdtThreadSessionHelper.obtenerResultado(rqHeader,strId,_strTYPE);
            // 1: finished correctly, -1: must be checked again
            if (lResultado.longValue() == 1L){
              // Single quotes in the key are doubled so the SQL literal stays intact, e.g. a key
              // O'B becomes 'O''B'.
              String strWhere = "KEY_SESSION = '" + strId.replace("'", "''") + "' AND " +
                                "TYPE = '" + _strTYPE + "'";
              Document document =
                CenBdtThreadSessionHelper.getXMLResultDocument(rqHeader,strWhere);
              result = new CenmanEmQueryGreaterIncurredResultDOMImpl(document);
              // The finished job's entries are dropped from the three shared tables before the job
              // row is deleted, so a later request with this key starts clean.
              listOfNodes.remove(strId);
              listOfTechGroup.remove(strId);
              listOfNodesInfo.remove(strId);
              CenBdtThreadSessionHelper.deleteThread(rqHeader,strId, _strTYPE);
              Log.getInstance().trace("Data request for showing successfully finished!");
            }
            else if (lResultado.longValue() == -1L){
              // Status -1: reset the row to 0 with an empty message, then recompute in this
              // thread; the data is stored for a later poll while this call still returns the
              // empty result.
              CenBdtThreadSessionHelper.updateThread(rqHeader,
                              strId,
                              new Long("0"),
                              "",_strTYPE);
              Log.getInstance().trace("Init datamining...");
              obtainData(REQUEST, resourceBundle);
              Log.getInstance().trace("Data request successfully finished!");
            }
          }//end else
        }catch(InvalidRequest e){
          // InvalidRequest from the job helpers or obtainData becomes a business-rule exception
          // with code -100 and the localized invalid-XML text formatted with argument 0;
          // InvalidResult below is handled the same way.
          String KEY = _INVALID_XML_FORMAT;
          String MESSAGE = String_helper.format(
                            resourceBundle.getString(KEY),
                            new Integer(_INPUT));
          throw Exception_helper.convertToCenBusinessRuleException(
                    e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
        }
        catch(InvalidResult e){
          String KEY = _INVALID_XML_FORMAT;
          String MESSAGE = String_helper.format(
                            resourceBundle.getString(KEY),
                            new Integer(_INPUT));
          throw Exception_helper.convertToCenBusinessRuleException(
                    e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
        }
        finally{
          // Runs on every exit, including right after the background thread has been started.
          Pool.getInstance().freeConnection("dbcenman",
                  this.getClass().getName(),conn);
        }
        return result;
   }

   /**
    * Computes the ranking for one request and stores it as the job's XML result with status 1 and
    * message OK. It fills the shared tables for this key with candidate elements, lets
    * CenManEMMaxIncurredBySystemNode read their data, sorts the per-key entries and keeps the top
    * numActivos through buildResult. Called from the background thread and from the -1 recompute
    * path.
    */
   private void obtainData(ICenmanEmQueryGreaterIncurredRequest request,
                            ResourceBundle resourceBundle)
                  throws CenBusinessRuleException,
                         GcqsQuerySystemException,
                         SQLException, InvalidResult,
                         InvalidRequest{
    Hashtable listOfData= null;
    Connection conn = null;
    Collection coll = null;
    List list = null;
    ICenmanEmQueryGreaterIncurredRequest.Data data = null;
    String strId = null;
    ICenmanEmQueryGreaterIncurredResult result = null;

    try{
      // Own connection, independent of the caller's, since this may run on a background thread
      // after the caller has released its connection.
      conn = Pool.getInstance().getConnection
                          (DB_PROFILE,this.getClass().getName());
      CenRqHeaderData header = new CenRqHeaderData(request,conn);
      data = request.getData();
      CenManEmInputParam input =
        obtainDataFromInput(data,resourceBundle);
      // Same key as executeMaintenanceBusiness builds, since dateRequest is copied from
      // fechaPeticion.
      strId = request.getSessionId() + " " + input.getDateRequest();

      // Element-class filter 0 selects all technical groups as candidates; any other value walks
      // the element tree under idElem for elements of class codElem.
      if ( input.getFilterElem() == 0L)
        obtainListOfTecGroup(conn,input,strId);
      else
      {
        obtainListOfNodes(conn,input,strId);
      }

      // Receives the three shared tables, which hold entries for every job in flight, not only
      // this key.
      CenManEMMaxIncurredBySystemNode cenmanInc = new CenManEMMaxIncurredBySystemNode(listOfNodesInfo, listOfNodes,
                                                        listOfTechGroup);
      // The check is on whole tables, so it passes when any job has entries; readData gets strId
      // to find this one.
      if ((listOfNodes != null && listOfNodes.size() > 0) ||
          (listOfTechGroup != null && listOfTechGroup.size() > 0))
       {
         Log.getInstance().trace("Empieza a leer datos en " + new Date());
         cenmanInc.readData(input,resourceBundle,request, strId);
         // The shared info table is replaced by the one readData produced, and this key is looked
         // up in it below.
         listOfNodesInfo = cenmanInc.getDataInfo();
         Log.getInstance().trace("Termina de leer datos en " + new Date());
       }
      // Per-key map of element id to CenManEmInfoMaxInc; a missing key leaves list null, so
      // nothing is stored for the job.
      listOfData = (Hashtable)listOfNodesInfo.get(strId);
      if (listOfData!=null)
      {
        coll = listOfData.values();
        list = new Vector(coll);
      }
      // With no entries, the job row gets no XML and is not moved to status 1.
      if (list != null && list.size() > 0)
      {
        // The order produced by CenManEmInfoMaxIncHelper.quickSort decides which elements make the
        // top-N cut in buildResult.
        CenManEmInfoMaxIncHelper.quickSort(list);
        result = buildResult(list,request.getData().getNumActivos(),
                             resourceBundle);
        result.setCountry(header.getCountry());
        result.setLanguage(header.getLanguage());
        result.setMethod(request.getMethod());
        result.setUser(request.getUser());
        result.setProfile(request.getProfile());
        result.setSessionId(request.getSessionId());
        result.setSessionAuthorityId(request.getSessionAuthorityId());
        // The result is serialized and parsed back so it can be stored as a DOM Document in the
        // job row.
        Document xmlResult = (Document)
                  DOMHelper.stringToDOM(result.toString());
        String strWhere =  "KEY_SESSION = '" + strId.replace("'", "''")
                              + "' AND TYPE = '" + _strTYPE + "'";
        CenBdtThreadSessionHelper.setXMLResultDocument(header,
                                    strWhere,xmlResult) ;
        // Status 1 with OK is what the polling branch waits for; it is set only after the XML has
        // been stored.
        CenBdtThreadSessionHelper.updateThread(header,
                  strId,new Long("1"),"OK", _strTYPE);
      }

    }catch(InvalidRequest ex){
      // InvalidRequest raised while reading the request is reported with the same code, key and
      // formatted message as in executeMaintenanceBusiness.
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = String_helper.format(
                          resourceBundle.getString(KEY),
                          new Integer(_INPUT));
    throw Exception_helper.convertToCenBusinessRuleException(
                            ex,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
    finally{
      // conn stays null if the pool call failed, so only an acquired connection is handed back.
      if (conn != null)
        Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(),conn);
    }
  }

   /**
    * Copies each filter and option of the request data into a CenManEmInputParam; the first getter
    * that throws InvalidRequest aborts the copy and is reported as a business-rule error with code
    * -100.
    */
   private static CenManEmInputParam  obtainDataFromInput
                (ICenmanEmQueryGreaterIncurredRequest.Data request,
                              ResourceBundle resourceBundle)
                 throws CenBusinessRuleException{
    CenManEmInputParam input= new CenManEmInputParam();
    try{
      input.setIdElem(request.getIdElem());
      input.setBeginDate(request.getFechaIni());
      input.setEndDate(request.getFechaFin());
      input.setFilterDate(request.getFiltroFecha());
      input.setCodService(request.getCodServicio());
      input.setFilterService(request.getFiltroServicio());
      input.setIdTipoTbjo(request.getIdTipoTbjo());
      input.setFilterTipoTbjo(request.getFiltroTipoTbjo());
      input.setCodElem( (request.getClaseElemento()));
      input.setFilterElem(request.getFiltroClaseElemento());
      input.setNumElements(request.getNumActivos());
      input.setDateRequest(request.getFechaPeticion());
      input.setBooNewRequest(request.getNuevaPeticion());
      input.setCodTipoCoste(request.getCodTipoCoste());

    }catch(InvalidRequest ex){
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = String_helper.format(
                          resourceBundle.getString(KEY),
                          new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(
                            ex,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
    return input;
  }//end obtainDataFromInput

  /**
   * Never returns normally: wraps e in a business-rule exception with code -100 and the raw,
   * unformatted invalid-XML text.
   */
  private void treatXmlFormatException(
            Exception e,
            ResourceBundle resourceBundle,
            Connection conn)
            throws CenBusinessRuleException, SQLException{
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = resourceBundle.getString(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(
                            e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);

  }//end treatXmlFormatException



  /**
   * Walks the sorted list in order, skips entries whose counts, hours and costs sum to zero, and
   * stops once numOfInc rows are kept, with 0 meaning no limit. Skipped entries do not count
   * toward the limit. A totals row summing only the kept rows is always appended. Example:
   * numOfInc 2 and entries A (all zero), B, C, D give rows B, C and then a total of B plus C.
   */
  private static
      ICenmanEmQueryGreaterIncurredResult buildResult(List listOfNodes,
                                               long numOfInc,
                                               ResourceBundle resourceBundle)
            throws CenBusinessRuleException, InvalidResult{
    ICenmanEmQueryGreaterIncurredResult.DataGlobal dataH = null;
    ICenmanEmQueryGreaterIncurredResult.DataGlobal.Data data = null;
    ICenmanEmQueryGreaterIncurredResult.DataGlobal.Data.IdsOtsNoProg
      idsOtNoProg = null;
    ICenmanEmQueryGreaterIncurredResult.DataGlobal.Data.IdsOtsProg
      idsOtProg = null;
    ICenmanEmQueryGreaterIncurredResult result =
      new CenmanEmQueryGreaterIncurredResultDOMImpl();
    List lIdOtsNoProg = null;
    List lIdOtsProg = null;
    Iterator iIdOtsNoProg = null;
    Iterator iIdOtsProg = null;
    CenManEmInfoMaxInc info = null;
    Iterator iterator = null;
    // Running sums are BigDecimals built from each Double's double value and turned back into
    // Double for the totals row.
    BigDecimal doSumHoursNP = new BigDecimal(0);
    BigDecimal doSumHoursP = new BigDecimal(0);
    BigDecimal doSumCostsNP = new BigDecimal(0);
    BigDecimal doSumCostsP = new BigDecimal(0);
    BigDecimal doTotalCostNP = new BigDecimal(0);
    BigDecimal doTotalCostP = new BigDecimal(0);
    int cont=0;
    char chComilDobles = 34;
    char chComilSimples = 39;

    try{

      dataH = new ICenmanEmQueryGreaterIncurredResult.DataGlobal();
      iterator = listOfNodes.iterator();
      long lNumOtsNP = 0;
      long lNumOtsP = 0;
      // cont counts kept rows only; with numOfInc 3 the loop ends after the third kept row even if
      // more entries remain.
      while(iterator.hasNext() &&
            (cont < numOfInc || numOfInc == 0)){
        info =(CenManEmInfoMaxInc) iterator.next();
        if (verifyDataInfo(info)){
          data = new ICenmanEmQueryGreaterIncurredResult.DataGlobal.Data();
          // A missing central, including the literal text null, is sent as an empty string.
          if (info.getCentral() == null ||
              info.getCentral().equals("null") ||
              info.getCentral().equals(""))
              data.setCentral("");
              else
              data.setCentral(info.getCentral());
          data.setIdSecuencialElementos(info.getIdSecuencialElementos());
          data.setCodFuncional(info.getCodFuncional());
          data.setDesFuncional(info.getDesFuncional().replace(chComilDobles, chComilSimples));
          data.setDesFuncional(info.getDesFuncional());
          data.setNumHoursNoProg(info.getNumHoursNoProg());
          // Each kept entry adds its hours and costs to the running sums, e.g. unscheduled hours
          // 1.5 and 2.0 over two rows total 3.5.
          doSumHoursNP = doSumHoursNP.add(new BigDecimal(info.getNumHoursNoProg().doubleValue()));
          data.setNumHoursProg(info.getNumHoursProg());
          doSumHoursP = doSumHoursP.add(new BigDecimal(info.getNumHoursProg().doubleValue()));
          data.setCostProg(info.getCostsProg());
          doSumCostsNP = doSumCostsNP.add(new BigDecimal(info.getCostsNoProg().doubleValue()));
          data.setCostNoProg(info.getCostsNoProg());
          doSumCostsP = doSumCostsP.add(new BigDecimal(info.getCostsProg().doubleValue()));
          // OT id lists are fetched from the entry by its own element id; their sizes give the
          // per-row counts and also feed the totals.
          lIdOtsNoProg = info.getIdOtNoProg(info.getIdSecuencialElementos());
          data.setNumOtsNoProg(new Long(lIdOtsNoProg.size()));
          lIdOtsProg = info.getIdOtProg(info.getIdSecuencialElementos());
          data.setNumOtsProg(new Long(lIdOtsProg.size()));
          iIdOtsNoProg = lIdOtsNoProg.iterator();
          iIdOtsProg = lIdOtsProg.iterator();
          idsOtNoProg =
            new ICenmanEmQueryGreaterIncurredResult.DataGlobal.Data.IdsOtsNoProg();
          idsOtProg =
            new ICenmanEmQueryGreaterIncurredResult.DataGlobal.Data.IdsOtsProg();
          // Each id is copied into the result's id container; the list elements must be Long or
          // the cast fails.
          while(iIdOtsProg.hasNext()){
            idsOtProg.addIdOt((Long)iIdOtsProg.next());
          }
          data.setIdsOtsProg(idsOtProg);

          while(iIdOtsNoProg.hasNext()){
            idsOtNoProg.addIdOt((Long)iIdOtsNoProg.next());
          }
          data.setIdsOtsNoProg(idsOtNoProg);
          // Totals add the per-row list sizes, so an OT listed under two kept rows is counted
          // twice.
          lNumOtsNP+=lIdOtsNoProg.size();
          lNumOtsP+=lIdOtsProg.size();
          dataH.addData(data);
          cont++;
        }
      }
      Log.getInstance().trace("Num devueltos = "+cont);
      // Totals row: id 0, a blank central, a two-space description and the localized total label
      // in the code column.
      data =
        new ICenmanEmQueryGreaterIncurredResult.DataGlobal.Data();
      String KEY = _TOTAL_MESSAGE;
      String MESSAGE = resourceBundle.getString(KEY);
      data.setCentral("");
      data.setIdSecuencialElementos(new Long(0));
      data.setDesFuncional("  ");
      data.setCodFuncional(MESSAGE);
      data.setNumHoursNoProg(new Double(doSumHoursNP.doubleValue()));
      data.setNumHoursProg(new Double(doSumHoursP.doubleValue()));
      data.setCostNoProg(new Double(doSumCostsNP.doubleValue()));
      data.setCostProg(new Double(doSumCostsP.doubleValue()));
      data.setNumOtsNoProg(new Long(lNumOtsNP));
      data.setNumOtsProg(new Long(lNumOtsP));
      dataH.addData(data);
      result.setDataGlobal(dataH);
    }catch(InvalidResult e){
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = resourceBundle.getString(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(
                            e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
    return result;
  }

  /**
   * Loads every technical group as a candidate for this key. ROWNUM serves as the element id, so
   * ids follow the view's row order, e.g. the third row gets 3. gridAux maps code to id,
   * gridDataAux maps id to a new CenManEmInfoMaxInc, and both are stored under strId.
   */
  private void obtainListOfTecGroup(Connection conn,
                                    CenManEmInputParam input,
                                    String strId)throws SQLException{
    Hashtable gridAux = new Hashtable(_INITIAL_SIZE);
    Hashtable gridDataAux = new Hashtable(_INITIAL_SIZE);
    String strQuery = "SELECT ROWNUM, CODIGO, DESCRIPCION FROM " +
                      "CENBDT_V_GRUPO_TECNICO";
    PreparedStatement prepStatement = conn.prepareStatement(strQuery);
    ResultSet result = prepStatement.executeQuery();
    try{
      while (result.next()){
        long id = result.getLong("ROWNUM");
        String strCode = result.getString("CODIGO");
        // wasNull refers to CODIGO, the last column read, so groups with a null code are skipped.
        if (!result.wasNull())
        {
          CenManEmInfoMaxInc info = new CenManEmInfoMaxInc();
          info.setIdSecuencialElementos(new Long(id));
          info.setCodFuncional(result.getString("CODIGO"));
          info.setDesFuncional(result.getString("DESCRIPCION"));
          gridDataAux.put(new Long(id), info);
          gridAux.put(strCode,new Long(id));
        }
      }
      // Both per-key maps are stored even when empty, replacing any earlier entry for this key.
      listOfTechGroup.put(strId,gridAux);
      listOfNodesInfo.put(strId,gridDataAux);
      prepStatement.close();
      result.close();
    }catch(SQLException e){
      throw e;
    }
  }

  /**
   * Loads candidates with an Oracle hierarchical query. The roots are the elements in the subtree
   * of idElem whose inventory class is codElem, and the outer walk then lists each root's own
   * subtree. gridDataAux keeps info only for roots, while gridAux maps every listed element id to
   * the Vector of root ids it was reached from.
   */
  private void obtainListOfNodes(Connection conn,
                                 CenManEmInputParam input,
                                 String strId)throws SQLException{
    StringBuffer strBuff = new StringBuffer(1000);
    long level = 0;
    long main_id = 0;
    long id = 0;
    Hashtable gridAux = new Hashtable(_INITIAL_SIZE);
    Hashtable gridDataAux = new Hashtable(_INITIAL_SIZE);
    Vector listOfMainIds = null;

    strBuff.append("SELECT LEVEL, ID_SECUENCIAL_ELEMENTOS, ");
    strBuff.append("COD_FUNCIONAL, NOM_FUNCIONAL ");
    strBuff.append("FROM CENBDE_V_ELEMENTOS ");
    // Inner query: the subtree of the chosen element (parameter 1), joined to inventory and
    // filtered by class code (parameter 2); its ids are the start rows of the outer walk.
    strBuff.append("START WITH ID_SECUENCIAL_ELEMENTOS IN ( ");
    strBuff.append("  \t\t SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ");
    strBuff.append("\t\t FROM CENBDE_V_ELEMENTOS ,");
    strBuff.append("\t\t CENBDE_V_INVENTARIO ,");
    strBuff.append("\t\t\t  ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS");
    strBuff.append("\t\t\t    FROM");
    strBuff.append("\t\t\t  CENBDE_V_ELEMENTOS ELEM1");
    strBuff.append("\t\t\t  START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?");
    strBuff.append("\t\t\t  CONNECT BY PRIOR COD_FUNCIONAL = ");
    strBuff.append("             COD_FUNCIONAL_PADRE ) TABLA");
    strBuff.append("\t\tWHERE");
    strBuff.append("\t\t( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =");
    strBuff.append("\t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )");
    strBuff.append("\t\tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? )");
    strBuff.append("\t\tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =");
    strBuff.append("\t\tTABLA.ID_SECUENCIAL_ELEMENTOS ))");
    strBuff.append("CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
    try{
      String strStat = strBuff.toString();
      PreparedStatement prepStatement = conn.prepareStatement(strStat);
      // Parameter 1 is the top element id, parameter 2 the element class code.
      prepStatement.setLong(1,input.getIdElem());
      prepStatement.setString(2,input.getCodElem());
      Log.getInstance().trace("Empieza a escribir datos  " + new Date());
      ResultSet result = prepStatement.executeQuery();
      int cont = 0;
      while (result.next()){
        level = result.getLong("LEVEL");
        id = result.getLong("ID_SECUENCIAL_ELEMENTOS");
        // wasNull refers to ID_SECUENCIAL_ELEMENTOS, so rows without an id are ignored.
        if (!result.wasNull()){
          // Level 1 rows are roots. Hierarchical rows come depth-first, so each deeper row follows
          // its root and main_id still holds that root when the row is read.
          if (level == 1)
          {
            main_id = id;
            CenManEmInfoMaxInc info = new CenManEmInfoMaxInc();
            info.setIdSecuencialElementos(new Long(id));
            info.setCodFuncional(result.getString("COD_FUNCIONAL"));
            info.setDesFuncional(result.getString("NOM_FUNCIONAL"));
            gridDataAux.put(new Long(id), info);
          }
          // An element under two roots collects both: if root A contains root B, B is listed as
          // its own root and again under A, so B's list holds both A and B.
          if (gridAux.containsKey(new Long(id))){
            listOfMainIds = (Vector)gridAux.get(new Long(id));
            listOfMainIds.addElement(new Long(main_id));
          }else{
          listOfMainIds = new Vector(_INITIAL_SIZE);
          listOfMainIds.add( new Long(main_id));
          gridAux.put(new Long(id),listOfMainIds);
          }
        }
        cont++;
      }
      listOfNodes.put(strId,gridAux);
      listOfNodesInfo.put(strId,gridDataAux);
      Log.getInstance().trace("Termina de escribir datos  " + new Date());
      prepStatement.close();
      result.close();
    }catch(SQLException e){
      throw e;
    }
  }

  /**
   * Returns the executed object's business object as this query's result type; any other type
   * fails the cast.
   */
  protected Result getResult(ExecuteObject object)
                    throws CenBusinessRuleException{
        ICenmanEmQueryGreaterIncurredResult result =
        (ICenmanEmQueryGreaterIncurredResult) object.getBusinessObject();
        return result;
  }

  /**
   * True unless OT counts, hours and costs add up to exactly zero; since values are summed, costs
   * of -5 with hours of 5 and no OTs also give false.
   */
  private static boolean verifyDataInfo(CenManEmInfoMaxInc info)
  {
    boolean boo_result = true;
    double doValue = 0;
    long loValue = 0;
    loValue = info.getNumOtsNoProg() + info.getNumOtsProg();
    doValue = info.getNumHoursNoProg() + info.getNumHoursProg() +
              info.getCostsNoProg() + info.getCostsProg();
    doValue += new Double(loValue).doubleValue();
    if (doValue == 0) boo_result = false;
    return boo_result;
  }

  /**
   * TYPE value that marks this query's rows in the thread-session table; it is passed to each
   * insert, status, update and delete call and used in the where clauses.
   */
  private static String _strTYPE = "CENMAN_MAY_INC";
  private static Hashtable statList= new Hashtable(_INITIAL_SIZE);
  /**
   * Shared caches keyed by session-plus-date: listOfNodes and listOfTechGroup hold the candidate
   * maps and listOfNodesInfo the per-key info maps. As static Hashtables they are seen by every
   * request and background thread, and a key's entries are removed when its finished result is
   * read.
   */
  private static Hashtable listOfNodes = new Hashtable(_INITIAL_SIZE);
  private static Hashtable listOfNodesInfo = new Hashtable(_INITIAL_SIZE);
  private static Hashtable listOfTechGroup = new Hashtable(_INITIAL_SIZE);

  /**
   * Pool profile for the connection obtainData opens; executeMaintenanceBusiness uses the same
   * name as a literal.
   */
  private static final String DB_PROFILE = "dbcenman";
}
