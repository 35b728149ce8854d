/*
 * Links work permits (PT) received as XML to work orders (OT) and their documents, writing
 * permit–order rows, document–entity links and document metadata through one pooled connection.
 * asocPt parses each pt element and, for each num_ot, finds the order with that number plus the
 * suffix 00 in the given plant. insertOtPtData then writes one permit row per document,
 * asociarDocsOtPrinc and rellenarCodExterno attach the documents to that order, and each derived
 * order gets its own rows, an OPE call and its configured workflow actions. When no order matches,
 * rows are keyed by the temporary order number instead. insertOtPtData commits after every row,
 * and treatError always throws.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInfDigitalConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class CenManEmIntAsocPtOtService {
  /**
   * Pool profile used both to take and to release the connection in asocPt; both calls also pass
   * the same client name, built from CenManEnvioFormsDigitaliz.
   */
  private static final String  _DB_PROFILE           = "dbcenman"; //$NON-NLS-1$
  /**
   * Bundle key passed to treatError for every failure handled in this class.
   */
  private static final String  _SAVING_ERROR         = "ErrorSavingInDB"; //$NON-NLS-1$
  /**
   * _INPUT and _CP are the fixed arguments that treatError passes to String_helper.format along
   * with the bundle message.
   */
  private static final int     _INPUT                = 0;
  private static final String  _CP                   = "ConfirmPeticion"; //$NON-NLS-1$
  /**
   * Bundle key of the pattern that getMsgError fills with the name of the missing field.
   */
  private static final String  _ERROR_MANDATORY_FIELD = "ErrorMandatoryField";
  /**
   * Upper-case names of the mandatory pt children. The XML lookup lowercases them (codigo_pt,
   * id_pt, central), while the error message shows them in upper case.
   */
  private static final String _FIELD_COD_PT = "CODIGO_PT";
  private static final String _FIELD_ID_PT = "ID_PT";
  private static final String _FIELD_CENTRAL = "CENTRAL";
  /**
   * Bundle key of the success text that asocPt returns.
   */
  private static final String _INT_ASOC_PTS_OTS_OK = "IntAsocPTsOtsOK";
  /**
   * Keys of the Hashtable that asocPt fills before each insertOtPtData call. The two flag entries
   * hold the strings "true" or "false" and are compared with _TRUE when read.
   */
  private static final String _ID_ESTADO = "id_estado";
  private static final String _ID_DOCUM = "id_docum";
  private static final String _ID_JEFE = "id_jefe";
  private static final String _FLG_OT_PRINC = "flg_ot_princ";
  private static final String _FLG_PAQ_PRINC = "flg_paq_princ";
  private static final String _TRUE = "true";
  private static final String _FALSE = "false";
  /**
   * Prefix for WHERE clauses that filter by permit id; the number is appended directly, e.g.
   * ID_PERM_TRABAJO = 42.
   */
  private static final String _ID_PERM_TRABAJO_EQ = "ID_PERM_TRABAJO = ";
  /**
   * Operation code passed to the OPE call for each derived order that is not in the planned
   * status.
   */
  private static final String _MOD_JT = "MOD_JT";

  /**
   * Appended to the document title when rellenarCodExterno rewrites the file name.
   */
  private static final String _EXT_EXCEL = ".xlsx";
  /**
   * Together with _ACCION_ASOC, selects the CenmanAccionesEntidad rows run for each derived order.
   * _ACCION_ASOC is appended without quotes, so COD_ACCION is compared as a number.
   */
  private static final String _COD_ENTIDAD_OPE = "OPE";
  private static final String _ACCION_ASOC = "2";



  /**
   * Processes the request and, when the connection is still open at the end, returns a list
   * holding one string: the localized success text, or the error text with a leading "1". Each pt
   * needs codigo_pt, id_pt and central children; jefe_trabajo, id_estado, id_docum and num_ot are
   * optional.
   */
  public static ArrayList asocPt(String strXml) throws CenBusinessRuleException, InvalidRequest,
      GcqsQuerySystemException {

      Log.getInstance().info("XML de Entrada: " + strXml);
      StringBuffer strXmlVuelta = new StringBuffer( 200 );

      boolean booError = false;
      String strError = "";
      String strCodPt = "0";
      String strIdPt = "0";
      String strCentral = "";
      String strIdEstado = null;
      ArrayList<String> out = new ArrayList<>();
      CenmanEmOrdenTrabajo pOt = null;
      CenManBatchSessionObject object = null;
      // The connection is borrowed under the class name of CenManEnvioFormsDigitaliz, and the
      // release in the finally block uses the same profile and name.
      Connection conn = Pool.getInstance().getConnection( _DB_PROFILE,
          new CenManEnvioFormsDigitaliz().getClass().getName() );

      // A non-validating parser with external DTD loading and external general and parameter
      // entities turned off, so parsing reads only the request string itself.
      SAXBuilder builder = new SAXBuilder( false );
      builder.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
      builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
      builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
      StringReader readerAux = new StringReader( strXml );
      InputSource sourceAux = new InputSource( readerAux );
      // Document ids of the current pt. The list is cleared at the start of each pt and shared by
      // all of that pt's orders.
      List lstDocum = new ArrayList<>();
      // Stays null when jefe_trabajo is absent, empty or -1. String.valueOf later turns it into
      // the text "null" in htParams, which insertOtPtData reads as "no chief".
      Long lIdJefeTrab = null;
      CenmanAccionesEntidad pActionEnt = null;
      CenbdtWfAction pAction = null;

      //Inicio de control de transacciones del entrypoint
      try {
        // With autocommit off, this method's own writes persist only through an explicit commit;
        // the rollback in finally discards anything not yet committed.
        conn.setAutoCommit( false );
        // Obtenemos los objetos comunes
        object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
        object.setConnection( conn );


    // Parseamos el XML de entrada
    Document docAux = builder.build( sourceAux );
    Element pt = null;
    Element ot = null;
    Element doc = null;
    // Every pt element anywhere in the request is processed in document order. A pt missing a
    // mandatory field stops the loop, but rows that earlier pts committed through insertOtPtData
    // remain.
    for( Iterator<?> it = docAux.getDescendants( new ElementFilter( "pt" ) ); it.hasNext(); )
    {
      // pt
      pt = (Element)it.next();
      // Each mandatory check overwrites strError, so when several fields are missing the last one
      // wins: a pt lacking both codigo_pt and central reports CENTRAL.
      if (pt!=null && pt.getChild(CenManEmIntAsocPtOtService._FIELD_COD_PT.toLowerCase()) !=null){
        strCodPt = pt.getChild( CenManEmIntAsocPtOtService._FIELD_COD_PT.toLowerCase() ).getText();
        Log.getInstance().info( "C\u00c3\u00b3digo pt recibido:"+strCodPt);
      }else{
        booError=true;
        strError = getMsgError(_FIELD_COD_PT, object.getResourceBundle(), _ERROR_MANDATORY_FIELD);
      }
      if (pt!=null && pt.getChild(CenManEmIntAsocPtOtService._FIELD_ID_PT.toLowerCase()) !=null){
        strIdPt = pt.getChild( CenManEmIntAsocPtOtService._FIELD_ID_PT.toLowerCase() ).getText();
        Log.getInstance().info( "Id pt recibido:"+strIdPt);
      }else{
        booError=true;
        strError = getMsgError(_FIELD_ID_PT, object.getResourceBundle(), _ERROR_MANDATORY_FIELD);
      }
      if (pt!=null && pt.getChild(CenManEmIntAsocPtOtService._FIELD_CENTRAL.toLowerCase()) !=null){
        strCentral = pt.getChild( CenManEmIntAsocPtOtService._FIELD_CENTRAL.toLowerCase()).getText();
        Log.getInstance().info( "Central:"+strCentral);
      }else{
        booError=true;
        strError = getMsgError(_FIELD_CENTRAL, object.getResourceBundle(), _ERROR_MANDATORY_FIELD);
      }
      // The break comes after all three checks, and booError then selects strError as the reply
      // built in finally.
      if (booError){
        break;
      }
    // A jefe_trabajo of -1 marks a call from OPE and leaves the chief null. Any other non-empty
    // value must parse as a long; a NumberFormatException is not one of the exceptions caught
    // below.
    if (pt!=null && pt.getChild("jefe_trabajo")!=null && !pt.getChild("jefe_trabajo").getText().equals("")){
        if (Long.parseLong(pt.getChild( "jefe_trabajo" ).getText())!=-1L){
           lIdJefeTrab = Long.parseLong(pt.getChild( "jefe_trabajo" ).getText());
           Log.getInstance().info( "jefe_trabajo:"+lIdJefeTrab);
        } else {
          Log.getInstance().info("Llamada desde OPERACI\u00c3\u201cN");
        }
    }
    // Without id_estado, the configured "colocado" status is used, so strIdEstado is never null
    // when passed on.
    if (pt!=null && pt.getChild(_ID_ESTADO)!=null  ){
          strIdEstado = pt.getChild( _ID_ESTADO ).getText();
     } else{
         strIdEstado = String.valueOf(CenManShared.getManIdEstadoColocado());
     }

    // Obtenemos los documentos asociados
    lstDocum.clear();
    // getDescendants searches the whole pt subtree, so id_docum elements can sit at any depth.
    // Each text must parse as a Long.
    for( Iterator<?> itDoc = pt.getDescendants( new ElementFilter( _ID_DOCUM ) ); itDoc.hasNext(); )
    {
      doc = (Element)itDoc.next();
      if (doc!=null && doc.getText()!=null){
          Long lIdDocum = Long.valueOf(doc.getText());

          Log.getInstance().info( "Id Docum recibido:"+lIdDocum);
          lstDocum.add(lIdDocum);
      }
    }
    // Obtenemos los parametros comunes entre OTs para el procesado
    Hashtable<String,String> htParams =new Hashtable<>();

    // htParams is reused for every insertOtPtData call and is cleared and refilled each time, so
    // no value carries over from one document or order to the next.
    if (pt!=null){
        for( Iterator itOt = pt.getDescendants( new ElementFilter( "num_ot" ) ); itOt.hasNext(); )
        {
          ot = (Element)itOt.next();
          if (ot!=null && ot.getText()!=null){
              String strNumOt = ot.getText();
              Log.getInstance().info( "Num ot recibido:"+strNumOt);
              // Obtenemos la Ot a partir del numero de OT con sufijo 00 y la central
              String strWhere = "NUM_OT = '"+escapeSqlLiteral(strNumOt)+"00' AND ID_PLANTA = "+Long.parseLong(strCentral);
              // Order numbers are stored with a 00 suffix: num_ot 1234 with central 7 gives NUM_OT
              // = '123400' AND ID_PLANTA = 7. central must parse as a long.
              List lstOt = CenmanEmOrdenTrabajo.search( object.getConnection(),
                  strWhere, "ID_OT");

              // Only the first match is used, taken in ID_OT order.
              if (!lstOt.isEmpty()){

                // Si la OT ya existe, comprobamos que el PT no esté asociado a ella
                pOt = (CenmanEmOrdenTrabajo)lstOt.get( 0 );
                // Any existing row for this order and permit skips the inserts. Documents are
                // still attached and derived orders are still processed below.
                List lstOtsPts = CenmanEmOtPermTrabData.search( object.getConnection(),
                    "ID_OT = "+pOt.getIdOt()+
                    " AND "+_ID_PERM_TRABAJO_EQ+Long.parseLong(strIdPt),null);
                // Si no la trae la insertamos
                if (lstOtsPts.isEmpty()){
                  // insertar ot_pt
                  int iTamDocs = lstDocum.size();
                  // One permit row per document, each flagged as main order and not main package.
                  // With no id_docum elements, nothing is inserted here.
                  for (int k=0;k<iTamDocs;k++){
                    htParams.clear();
                    htParams.put(_ID_JEFE,String.valueOf(lIdJefeTrab));
                    htParams.put(_ID_DOCUM,String.valueOf((Long)lstDocum.get(k)));
                    htParams.put(_FLG_OT_PRINC,_TRUE);
                    htParams.put(_FLG_PAQ_PRINC,_FALSE);
                    htParams.put(_ID_ESTADO,strIdEstado);
                    htParams.put("central",strCentral);
                    insertOtPtData(object,pOt,strCodPt,strIdPt,strNumOt,false,htParams);
                 }
                }
                // metemos los documentos a la OT padre
                asociarDocsOtPrinc(pOt,lstDocum,object);
                // Para cada documento, que ya existe seguro, se asocia con cada una de las OTs derivadas y se les manda OPE
                List lstOtsAux = CenmanEmOrdenTrabajo.search( object.getConnection(),
                    "ID_OT_PRINCIPAL = "+pOt.getIdOt()+
                    " AND ID_PLANTA = "+Long.parseLong(strCentral),null);
                // By this point every document is attached to the main order. These are the orders
                // whose ID_OT_PRINCIPAL is the main order within the same plant, and no ordering
                // is requested.
                int lTamOtAux = lstOtsAux.size();
                for (int j=0;j<lTamOtAux;j++){
                  CenmanEmOrdenTrabajo pOtAux = (CenmanEmOrdenTrabajo)lstOtsAux.get( j );
                  Log.getInstance().info( "Procesando Ot Aux:"+pOtAux.getNumOt());
                  int iTamDocs = lstDocum.size();
                  for (int k=0;k<iTamDocs;k++){
                    htParams.clear();
                    htParams.put(_ID_JEFE,String.valueOf(lIdJefeTrab));
                    htParams.put(_ID_DOCUM,String.valueOf((Long)lstDocum.get(k)));
                    htParams.put(_FLG_OT_PRINC,_FALSE);
                    // Only the first derived order in the returned list requests the main-package
                    // flag. insertOtPtData still clears it when the plant is not in the nuclear
                    // list or another row of the permit already holds it.
                    htParams.put(_FLG_PAQ_PRINC,String.valueOf(j==0));
                    htParams.put(_ID_ESTADO,strIdEstado);
                    htParams.put("central",strCentral);
                    insertOtPtData(object,pOtAux,strCodPt,strIdPt,strNumOt,false,htParams);
                 }
                  // LLAMAMOS AL OPE DE MODIFICACION DE BA SI LA OT NO ESTA PLANIFICADA
                 Log.getInstance().info( "LLamando a OPE envio del Jefe de trabajo");
                 // Commits this derived order's rows before the OPE call and the actions that
                 // follow.
                 object.getConnection().commit();
                 // Orders already in the planned status are not sent to OPE but still run the
                 // association actions.
                 if (!pOtAux.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())){

                     // LLAMAMOS AL OPE DE MODIFICACION DE BA, OT'S DE HIJOS/DERIVADAS
                     CenManAccionesWfHelper5.llamarOpeJefeTrabNewOld(pOtAux,
                                         object.getSession().getUser(),
                                         object.getSession().getProfile(), object.getSession().getLanguage(),
                                         object.getSession().getCountry(), object.getConnection(),
                                         _MOD_JT);
                 }

                  // EJECUTAMOS LAS ACCIONES DE ASOCIACION CONFIGURADAS PARA LA PLANTA DE LA OT derivada
                  List lstAcciones = CenmanAccionesEntidad.search( conn,
                      "COD_ENTIDAD = '"+_COD_ENTIDAD_OPE+"' AND "+
                      "COD_ACCION = "+_ACCION_ASOC+
                      " AND ID_SECUENCIAL_ELEMENTOS = "+pOtAux.getIdPlanta(),"orden");
                  // These are the actions configured for entity OPE, action 2 and the derived
                  // order's plant, run in their "orden" column order. An action code with no
                  // matching workflow action is skipped.
                  int iNumAcciones = lstAcciones.size();
                  Log.getInstance().info( "Acciones encontradas = "+iNumAcciones);
                  for (int k=0;k<iNumAcciones;k++){
                    pActionEnt = (CenmanAccionesEntidad)lstAcciones.get(k);
                    List lstActions = CenbdtWfAction.search( object.getConnection(),
                        "COD_DEVELOP = '"+pActionEnt.getCodAccionWf()+"'", null );
                    if (!lstActions.isEmpty())   {
                      pAction = (CenbdtWfAction) lstActions.get( 0 );
                      Log.getInstance().info( "Ejecutando acciones: "+pAction.getCodDevelop() );
                      // The chief id is passed as text, which is "null" when no chief was given.
                      CenManAccionesWfHelper.ejecutarAccion(pAction,pOtAux,Long.valueOf(pOtAux.getIdOt()),
                          object,String.valueOf(lIdJefeTrab),"");
                    }
                  }
                }

              }else{ // No se ha encontrado la Ot padre
                // Asociamos el PT a la OT temporal
                List lstOtsPts = CenmanEmOtPermTrabData.search( object.getConnection(),
                    "NUM_OT_TEMP = "+Long.parseLong(strNumOt)+
                    " AND "+_ID_PERM_TRABAJO_EQ+Long.parseLong(strIdPt)+
                    " AND ID_PLANTA = "+Long.parseLong(strCentral),null);
                // Si no la trae la insertamos
                if (lstOtsPts.isEmpty()){
                  // insertar ot_pt_data
                  int iTamDocs = lstDocum.size();
                  // Parent order not found: existing rows are matched on NUM_OT_TEMP, permit id
                  // and plant, all of which must parse as longs, and only when none exist are rows
                  // inserted here.
                  for (int k=0;k<iTamDocs;k++){
                    htParams.clear();
                    htParams.put(_ID_JEFE,String.valueOf(lIdJefeTrab));
                    htParams.put(_ID_DOCUM,String.valueOf((Long)lstDocum.get(k)));
                    htParams.put(_FLG_OT_PRINC,_TRUE);
                    htParams.put(_FLG_PAQ_PRINC,_FALSE);
                    htParams.put(_ID_ESTADO,strIdEstado);
                    htParams.put("central",strCentral);
                    // A null order together with the true flag makes insertOtPtData use the
                    // numeric order number as ID_OT and mark the row as temporary.
                    insertOtPtData(object,null,strCodPt,strIdPt,strNumOt,true,htParams);
                 }
                }
              }
        }
      }
      }
    }
      // Commits whatever the loop wrote since the last commit; this is reached only if every pt
      // was processed without an exception.
      conn.commit();
      }catch(JDOMException ex){
        strError = ex.getLocalizedMessage();
        booError = true;
        treatError(ex, _SAVING_ERROR);
      }catch(IOException ex){
        strError = ex.getLocalizedMessage();
        booError = true;
        treatError(ex, _SAVING_ERROR);
      }catch(SQLException ex){
        treatError(ex, _SAVING_ERROR);
        strError=ex.getLocalizedMessage();
        booError= true;
       }catch (BusinessRuleException ex){
        treatError(ex, _SAVING_ERROR);
        strError=ex.getLocalizedMessage();
        booError= true;
       }catch (GcgcCorruptedRegisterException ex){
        treatError(ex, _SAVING_ERROR);
        strError=ex.getLocalizedMessage();
        booError= true;
       } finally { //Fin finally de control de transacciones del entrypoint
         // The reply is either the localized success text or the collected error text, and it is
         // logged before the connection is released.
         if (!booError){
           //Sacamos el mensaje correspondiente
           strXmlVuelta.append(object.getResourceBundle().getString( _INT_ASOC_PTS_OTS_OK));
         } else {
           strXmlVuelta.append(strError);
         }

         Log.getInstance().info("XML Vuelta:"+strXmlVuelta);
         //Rollback de proteccion del entrypoint
         try {
            // Runs in every case. After the commit above nothing is pending, so this only discards
            // work left behind by a failure.
            if (conn != null)
               conn.rollback();
         } catch (SQLException e) {
            treatError(e, _SAVING_ERROR);
         }
         //Cerramos conexion
         try {
           if ( (conn != null) && (!conn.isClosed()) ) {
              Pool.getInstance().freeConnection( _DB_PROFILE,
                  new CenManEnvioFormsDigitaliz().getClass().getName(),
                  conn );
              // Almacenamos el término de error o no
              if (booError){
                // Error replies start with "1": a missing id_pt yields "1" followed by the
                // localized mandatory-field text.
                out.add("1"+strXmlVuelta);
              }else{
                out.add(strXmlVuelta.toString());
              }
           }
          } catch (SQLException e) {
             treatError(e, _SAVING_ERROR);
          }
     }// final finally control transacciones entrypoint
    return out;
  }

  /**
   * Writes or replaces the permit row for one order, permit code and template document, sets the
   * order's discharge flag, and commits. htParamsIn must hold the id_docum, flag, id_estado and
   * central keys; id_jefe may hold "null". When pOt is null, strNumOt becomes the ID_OT.
   */
  private static void insertOtPtData(CenManBatchSessionObject object, CenmanEmOrdenTrabajo pOt,
      String strCodPt, String strIdPt, String strNumOt, boolean ibOtTemp,
      Hashtable<String,String> htParamsIn) throws SQLException, CenBusinessRuleException,
      GcgcCorruptedRegisterException {

    // Preparamos la lista de nodos pertenecientes a la central nuclear
    String[] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
    // Nuclear-plant nodes are split on ";": a value of "3;8" gives "3" and "8", so only a central
    // exactly equal to one of these matches, and surrounding spaces prevent a match.
    List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
    boolean existsPpal = false;
    // Creamos las variables comunes
    Date dFecAct = new Date( System.currentTimeMillis() );
    CenmanEmOtPermTrabData pOtPtData = null;
    List lstOtsPts = null;
    GcssUser pUser = null;
    Long lIdJefe=null;
    // The text "null" comes from String.valueOf applied to a null chief in asocPt and counts as no
    // chief.
    if (null != htParamsIn.get(_ID_JEFE) && !htParamsIn.get(_ID_JEFE).equals("null")){
        lIdJefe = Long.valueOf(htParamsIn.get(_ID_JEFE));
    }
    // id_docum must be present and numeric, otherwise Long.valueOf fails.
    Long lIdDocum = Long.valueOf(htParamsIn.get(_ID_DOCUM));
    boolean ibPrinc = htParamsIn.get(_FLG_OT_PRINC).equals(_TRUE);
    boolean ibPaqPrinc = htParamsIn.get(_FLG_PAQ_PRINC).equals(_TRUE);
    String strIdEstado = htParamsIn.get(_ID_ESTADO);
    String strCentral = htParamsIn.get("central");

    // For a temporary order, the plain order number (e.g. 1234, with no suffix) is used as ID_OT.
    long lIdOt;
    if (pOt == null)
      lIdOt = Long.valueOf(strNumOt);
    else
      lIdOt = pOt.getIdOt();

    // Autocommit is turned off here as well, because this method commits on its own at the end.
    object.getConnection().setAutoCommit(false);

    // Insert versus replace is decided by order, permit code and template document, so the same
    // permit with two documents yields two rows.
    List lstPermTrabData = CenmanEmOtPermTrabData.search( object.getConnection(),
        "ID_OT = "+lIdOt+
        " AND COD_PERM_TRABAJO = '"+escapeSqlLiteral(strCodPt)+"'"+
        " AND ID_DOCUM_PLANTILLA = "+lIdDocum, null );



    // Si no existe el pt de la ot --->INSERT
    if (lstPermTrabData.isEmpty()){
      // insertar ot data
      pOtPtData = new CenmanEmOtPermTrabData();
      // The temporary number is stored on new rows too, so a later lookup on NUM_OT_TEMP finds
      // them.
      pOtPtData.setCodPermTrabajo(strCodPt);
      pOtPtData.setIdOt(lIdOt);
      pOtPtData.setIdPermTrabajo(Long.parseLong(strIdPt));
      pOtPtData.setFlgOtTemp(ibOtTemp);
      pOtPtData.setNumOtTemp( Long.valueOf(strNumOt));
      // Si viene informado, asignamos el jefe de trabajo como responsable
      if ( null != lIdJefe ){
        pOtPtData.setIdPuestoTrabResp(lIdJefe);
      } else {
        pOtPtData.setNullIdPuestoTrabResp();
      }

      // When the order has a mobile engineer user, that user's id, read back from GCSS_USER, is
      // recorded as the order's work chief; with no matching user the field is left unset.
      if(pOt!=null && ! pOt.isNullIdUsuarioIngenMobile() ) {
        // Si hay usuario, en la OT vamos a buscar el jefe de trabajo en GCSS_USER
        List lstUser = GcssUser.search( object.getConnection(),
            "USER_ID = " + pOt.getIdUsuarioIngenMobile(),null );
        // si hay uno mostramos ese
        if (! lstUser.isEmpty()){
          pUser = (GcssUser) lstUser.get( 0 );
          pOtPtData.setIdJefeTrabajoOt( pUser.getUserId() );
          }
        }
      // Only positive document ids are stored. The duplicate id is set only on main-order rows, so
      // derived-order rows carry just the template.
      if (lIdDocum > 0L) {
        pOtPtData.setIdDocumPlantilla(lIdDocum);
        if (ibPrinc)
          pOtPtData.setIdDocumDuplicado(lIdDocum);
      }
      // Se asigna el estado recibido o, si no viene, el estado colocado
      if (strIdEstado != null) {
        pOtPtData.setIdEstado(Long.valueOf(strIdEstado));
      }
      else {
        pOtPtData.setIdEstado(CenManShared.getManIdEstadoColocado());
      }
      pOtPtData.setFlgOtPrinc(ibPrinc);

      // Solo si el nodo está dentro de la central nuclear, el flag se activa si no hay otro ppal ya
      if (lstNodosNuclear.contains(strCentral)) {
        // Outside the nuclear list, the main-package flag is always false. Inside it, the flag
        // takes the requested value only if no earlier row of this permit, in any order, already
        // has it. The search runs before the insert, so the new row does not count itself.
        List listPermData = CenmanEmOtPermTrabData.search(object.getConnection(),
            _ID_PERM_TRABAJO_EQ + pOtPtData.getIdPermTrabajo(),
            null);

        if (!listPermData.isEmpty()) {
          Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() +
                                 " tiene registros cenman_ot_perm_trab_data anteriores");
          for (int i=0; i<listPermData.size(); i++) {
            CenmanEmOtPermTrabData data = (CenmanEmOtPermTrabData) listPermData.get(i);
            if (data.getFlgPaquetePrinc()) {
              Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " tiene una OT principal");
              existsPpal = true;
            }
          }
          if (!existsPpal) {
            pOtPtData.setFlgPaquetePrinc(ibPaqPrinc);
            Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " flg_paquete_ppal: " + ibPaqPrinc);
          }
          else {
            pOtPtData.setFlgPaquetePrinc(false);
            Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " flg_paquete_ppal: " + false);
          }
        }
        else pOtPtData.setFlgPaquetePrinc(ibPaqPrinc);
      }
      else pOtPtData.setFlgPaquetePrinc(false);

      // Acceptance, return and golden-rule flags start false on every new row, and the create and
      // update dates share one timestamp.
      pOtPtData.setFlgAceptacion(false);
      pOtPtData.setFlgAceptacionDevol( false );
      pOtPtData.setFlgDevolucion( false );
      pOtPtData.setFlgReglasOro( false );
      pOtPtData.setCreateDateExtended(dFecAct);
      pOtPtData.setUpdateDateExtended(dFecAct);
      pOtPtData.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
      pOtPtData.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
      pOtPtData.setIdPlanta(Long.valueOf(strCentral));
      pOtPtData.insert(object.getConnection());

      // Marcamos descargo a S de la OT
      CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(object.getConnection(),lIdOt);
      // The order read back is the one whose ID_OT equals lIdOt; if none exists, no discharge flag
      // is set.
      if (ot!=null){
        ot.setFlgDescargo(true);
        ot.setUpdateDate( dFecAct );
        ot.setUpdateDateExtended( dFecAct );
        ot.setUpdateProgram( CenManEmIntAsocPtOtService.class.getName( ) );
        ot.setUpdateUser( String.valueOf( object.getSession().getUser().getId( ) ) );
        ot.update(object.getConnection());
      }


      // eliminamos la OT_PT_DATA temporal si hay
      lstOtsPts = CenmanEmOtPermTrabData.search( object.getConnection(),
          "ID_OT = "+lIdOt+
          " AND COD_PERM_TRABAJO = '"+escapeSqlLiteral(strCodPt)+"'"+
          " AND ID_PERM_TRABAJO = 0 AND "+
          "ID_DOCUM_PLANTILLA = 0", null );
      // Deletes placeholder rows of the same order and code whose permit and template ids are both
      // 0, now that a real row exists.
      int iNumOldPt = lstOtsPts.size();
      for (int j=0;j<iNumOldPt;j++){
        CenmanEmOtPermTrabData pPtOld = (CenmanEmOtPermTrabData)lstOtsPts.get( j );
        pPtOld.delete( object.getConnection() );
      }

    // Si existe el pt de la ot --->UPDATE
  }
  else{
      // Replace branch: the first matching row is copied, changed, and re-inserted after the
      // original is deleted, rather than updated in place.
      CenmanEmOtPermTrabData pPtOld = (CenmanEmOtPermTrabData)lstPermTrabData.get( 0 );
      pOtPtData = pPtOld.copy();
      pOtPtData.setFlgOtTemp(ibOtTemp);
      pOtPtData.setIdOt(lIdOt);
      pOtPtData.setIdPermTrabajo(Long.parseLong(strIdPt));
      // Si viene informado, asignamos el jefe de trabajo como responsable
      if ( null != lIdJefe ){
        pOtPtData.setIdPuestoTrabResp(lIdJefe);
      } else {
        pOtPtData.setNullIdPuestoTrabResp();
      }

      // Solo si el nodo está dentro de la central nuclear, el flag se activa si no hay otro ppal ya
      if (lstNodosNuclear.contains(strCentral)) {
        // The original row has not been deleted yet, so its own main-package flag is counted in
        // this scan.
        List listPermData = CenmanEmOtPermTrabData.search(object.getConnection(),
            _ID_PERM_TRABAJO_EQ + pOtPtData.getIdPermTrabajo(),
            null);

        for (int i=0; i<listPermData.size(); i++) {
          CenmanEmOtPermTrabData data = (CenmanEmOtPermTrabData) listPermData.get(i);
          if (data.getFlgPaquetePrinc()) {
            Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " tiene una OT principal");
            existsPpal = true;
          }
        }
        if (!existsPpal) {
          pOtPtData.setFlgPaquetePrinc(ibPaqPrinc);
          Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " flg_paquete_ppal: " + ibPaqPrinc);
        }
        else {
          pOtPtData.setFlgPaquetePrinc(false);
          Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " flg_paquete_ppal: " + false);
        }
      }
      else pOtPtData.setFlgPaquetePrinc(false);

      if(pOt!=null && ! pOt.isNullIdUsuarioIngenMobile() ) {
        // Si hay usuario, en la OT vamos a buscar el jefe de trabajo en GCSS_USER
        List lstUser = GcssUser.search( object.getConnection(),
            "USER_ID = " + pOt.getIdUsuarioIngenMobile(),null );
        // si hay uno mostramos ese
        if (! lstUser.isEmpty()){
          pUser = (GcssUser) lstUser.get( 0 );
          pOtPtData.setIdJefeTrabajoOt( pUser.getUserId() );
          }
        }

      if (lIdDocum > 0L) {
        pOtPtData.setIdDocumPlantilla(lIdDocum);
        if (ibPrinc)
          pOtPtData.setIdDocumDuplicado(lIdDocum);
      }
      // Unlike the insert branch, the received status is ignored here and the row is reset to the
      // "colocado" status.
      pOtPtData.setIdEstado(CenManShared.getManIdEstadoColocado());
      pOtPtData.setFlgAceptacion(false);
      pOtPtData.setFlgAceptacionDevol( false );
      pOtPtData.setFlgDevolucion( false );
      pOtPtData.setFlgReglasOro( false );
      pOtPtData.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
      pOtPtData.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
      pOtPtData.setUpdateDateExtended(dFecAct);
      // Logs the optimistic-lock value carried by the copy before the delete and insert.
      Log.getInstance().info("Optimist Lock: "+pOtPtData.getOptimistLock());
      // Deleting before inserting keeps a single row for this order, code and document.
      pPtOld.delete(object.getConnection());
      pOtPtData.insert(object.getConnection());

      // Marcamos descargo a S de la OT
      CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(object.getConnection(),lIdOt);
      if (ot!=null){
        ot.setFlgDescargo(true);
        ot.setUpdateDate( dFecAct );
        ot.setUpdateDateExtended( dFecAct );
        ot.setUpdateProgram( CenManEmIntAsocPtOtService.class.getName( ) );
        ot.setUpdateUser( String.valueOf( object.getSession().getUser().getId( ) ) );
        ot.update(object.getConnection());
      }
    }

      // Commits after every call, so the rollback in asocPt's finally cannot undo rows written
      // here.
      object.getConnection().commit();
  }

  /**
   * Metodo que trata un documento que se asigne en primer lugar a la OT
   *
   * @param pOt Ot a asignar el documento
   * @param lstDocum Lista de documentos asociados al PT
   * @param object objeto con la conexión activa y las clases de administracion
   *
   * @throws SQLException Error inesperado de base de datos
   *
   */
  private static void asociarDocsOtPrinc(CenmanEmOrdenTrabajo pOt,List lstDocum, CenManBatchSessionObject object) throws SQLException,
  CenBusinessRuleException, GcgcCorruptedRegisterException {
    int iTamDocs = lstDocum.size();
    CenbdtDocEntidadesDocum pEntDocum = null;
    CenmanEmOtDocExt pDocExt = null;
    Vector<CenbdtDocTipoEntidad> entityOt =  CenbdtDocTipoEntidad.search( object.getConnection(), "COD_TIPO_ENTIDAD = '" +
        CenManShared.getOtEntity() + "'", null );
      // The OT entity type must exist, since get(0) throws when the search returns nothing. Its id
      // types every document–entity link created below.
      long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
    // recuperamos la fecha actual
    Date dFecAct = new Date( System.currentTimeMillis() );
    // sacamos for para asociarlos todos a la vez
    for (int i=0;i<iTamDocs;i++){

      // Asociarlo a la OT principal
      // =============================================================================
      //           CREACION OBJECT ENTIDADES DOCUM_DATA
      // =============================================================================
      // Insertamos registro en la tabla CENBDT_DOC_ENTIDADES_DOCUM, Entidades de los Documentos.
      List lstEntDocum = CenbdtDocEntidadesDocum.search( object.getConnection(),
          "ID_DOCUM = "+(Long)lstDocum.get(i)+
          " AND ID_TIPO_ENTIDAD = "+idTipoEntidad+
          " AND ID_ENTIDAD = "+pOt.getIdOt(), null );
      // si ya existe la asociacion del documento con la ot, no se crea de nuevo
      if (lstEntDocum.isEmpty()){
      // A link is created only when this document, entity type and order are not yet linked, so
      // repeated requests add no duplicates; newId assigns the key before the insert.
      pEntDocum = new CenbdtDocEntidadesDocum();
      pEntDocum.newId( object.getConnection() );
      pEntDocum.setIdDocum( (Long)lstDocum.get(i) );

      pEntDocum.setIdTipoEntidad( idTipoEntidad );

      pEntDocum.setIdEntidad( pOt.getIdOt() );
      pEntDocum.setFecHorCreacionExtended( dFecAct );
      pEntDocum.setFecHorActExtended( dFecAct );
      pEntDocum.setCodUsuarioAct(String.valueOf(object.getSession().getUser().getId()));
      pEntDocum.setProgramaAct( CenManEmIntAsocPtOtService.class.getName() );
      pEntDocum.insert( object.getConnection() );
      }
      // Actualizamos los documentos tipo EXCEL asociados al PT:
      // - CENBDT_DOCUMENTOS.TIPO_ALMACENAMIENTO (según la constante BDI_DOC_TIPO_ALMAC_TEMPLATE).
      // - CENBDT_DOCUMENTOS.COD_EXTERNO (Seteado al COD_INFORME_PLANTILLA correspondiente asociado en CENBDT_INF_DIGITAL_CONFIG).
      rellenarCodExterno(object,(Long)lstDocum.get(i),pOt.getIdPlanta());

      // =============================================================================
      //           CREACION OBJECT CENMAN_EN_OT_DOC_EXT
      // =============================================================================
      List lstDocExtOt = CenmanEmOtDocExt.search( object.getConnection(),
          "ID_OT = "+pOt.getIdOt()+
          " AND ID_DOCUMENTO = "+(Long)lstDocum.get(i), null );
      // si ya existe el documento dentro de la ot, no se crea de nuevo
      if (lstDocExtOt.isEmpty()){
        // The same duplicate guard applies to the order's external-document row. New rows start as
        // not sent to mobile and not equipment documents, with authorization and execution flags
        // at 0.
        Log.getInstance().info("[MAN] Asociando documento ot en nuevo registro");
        pDocExt = new CenmanEmOtDocExt();
        pDocExt.setIdDocumento((Long)lstDocum.get(i));
        pDocExt.setIdOt(pOt.getIdOt());
        pDocExt.setFlgDocEquipo(false);
        pDocExt.setFlgEnviarMobile( false );
        pDocExt.setFlgAutoriz(0L);
        pDocExt.setFlgEjec(0L);
        pDocExt.setCreateDateExtended( dFecAct );
        pDocExt.setUpdateDateExtended( dFecAct );
        pDocExt.setUpdateProgram( CenManEmIntAsocPtOtService.class.getName());
        pDocExt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
        pDocExt.insert(object.getConnection());
      }
    }
  }

  /**
   * Method treatError: Treats the error
   *
   * @param exc Exception
   * @param msg Message
   * @throws CenBusinessRuleException
   */
  private static void treatError(Exception exc, String msg) throws CenBusinessRuleException {
    // Builds the message from CenManResourceBundle in the language and country held by
    // CenManEmInterfacesDataHelper, then always throws a CenBusinessRuleException with code -100,
    // so callers never continue past it.
    ResourceBundle bundle =null;
    bundle= ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", // NO18N
      new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
      CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );

    String strKEY = msg;
    Object[] objARGS = { _CP };
    String strMESSAGE = String_helper.format( bundle.getString( strKEY ), Integer.valueOf( _INPUT ),
      objARGS );
    // With no exception, a new one is thrown. Otherwise the given exception is passed to
    // Exception_helper for conversion, with the same code, key and message.
    if ( exc == null ) {
      throw new CenBusinessRuleException( -100, strKEY, strMESSAGE );
    } else {
      throw Exception_helper.convertToCenBusinessRuleException(exc, -100, strKEY, strMESSAGE );
    }

  }

  /**
   * Rellena los campos COD_EXTERNO, TIPO_ALMACENAMIENTO tabla CENBDT_DOCUMENTOS
   * @param object
   * @param lIdDocumDuplic
   * @param lIdNodoPlanta
   * @throws SQLException Error inesperado de base de datos
   * @throws GcgcCorruptedRegisterException Error de registro corrupto
   */
  private static void rellenarCodExterno(CenManBatchSessionObject object,
      long lIdDocumDuplic,long lIdNodoPlanta) throws SQLException,
      GcgcCorruptedRegisterException {

    Date dFecAct = new Date(System.currentTimeMillis());
    CenbdtInfDigitalConfig pInfDigitConf = null;
    CenbdtInformePlantilla pInfPlantilla = null;
    List<CenbdtInfDigitalConfig> lstInfDigital = null;
    String strCodTipoDocum = null;
    // The template storage type, read from a constant; it is written to the document only when a
    // configuration matches.
    String strTipoAlmacTemplate = CenBdiShared.getCteValueWithOutException("BDI_DOC_TIPO_ALMAC_TEMPLATE");

    Log.getInstance().info("-> [START] M\u00c3\u00a9todo rellenarCodExterno() <-");
    // Nothing happens for an unknown document id.
    CenbdtDocumentos pDocum = CenbdtDocumentos.read(object.getConnection(), lIdDocumDuplic);

    if (pDocum != null) {
      strCodTipoDocum = pDocum.getCodTipoDocum();

      Log.getInstance().info("Buscando configuraci\u00c3\u00b3n para COD_TIPO_DOCUM = " +
                             strCodTipoDocum + "' AND ID_SECUENCIAL_ELEMENTOS = " +
                             lIdNodoPlanta);
      // The configuration is looked up by the document's type and the order's plant. Only the
      // first match is used, and with no match the document stays unchanged.
      lstInfDigital = CenbdtInfDigitalConfig.search(object.getConnection(),
                                                    "COD_TIPO_DOCUM = '" + pDocum.getCodTipoDocum() + "' AND " +
                                                    "ID_SECUENCIAL_ELEMENTOS = " +
                                                    lIdNodoPlanta, null);

      if (!lstInfDigital.isEmpty()) {
        pInfDigitConf = (CenbdtInfDigitalConfig) lstInfDigital.get(0);

        // The template id from the configuration must resolve, because its code is logged and used
        // right away.
        pInfPlantilla = CenbdtInformePlantilla.read(object.getConnection(), pInfDigitConf.getIdPlantilla());
        Log.getInstance().info("Encontrada configuracion para la plantilla " +
                               "IdPlantilla = " + pInfPlantilla.getCodInformePlantilla() +
                               ", IdDocum asociado = " + pInfPlantilla.getIdDocum());
        // The report template's code becomes the document's external code, and the file name
        // becomes the title plus .xlsx; e.g. the title Permiso gives Permiso.xlsx.
        String strCodExterno = String.valueOf(pInfPlantilla.getCodInformePlantilla());

        pDocum.setCodExterno(strCodExterno);
        pDocum.setTipoAlmacenamiento(strTipoAlmacTemplate);

        pDocum.setNombreFichero(pDocum.getTituloDocum() + _EXT_EXCEL);

        pDocum.setFecHorActExtended(dFecAct);
        pDocum.setProgramaAct(CenManEmIntAsocPtOtService.class.getName());
        pDocum.update(object.getConnection());
      }
      Log.getInstance().info("-> [END] M\u00c3\u00a9todo rellenarCodExterno() <-");
    }
  }
  /**
   * Method getMsgError: Devuelve el mensaje de error personalizado
   *
   * @param fieldName Campo
   * @param bundle objeto resource bundle
   * @param errorCode codigo de error
   * @return valor localizado
   */
  private static String getMsgError(String fieldName, ResourceBundle bundle, String errorCode) {
    // The field name fills placeholder {0} of the bundle pattern stored under errorCode, e.g.
    // ID_PT for a missing id_pt.
    Object[] obInputArgs = {fieldName};
    return MessageFormat.format( bundle.getString(errorCode), obInputArgs);
  }

  /**
   * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL
   *
   * @param value valor de texto
   * @return valor con las comillas duplicadas
   */
  private static String escapeSqlLiteral(String value) {
    // Doubling each quote keeps the value inside its quoted SQL literal: A'B becomes A''B, and
    // null stays null.
    return value == null ? null : value.replace("'", "''");
  }

}
