/*
 * Loads a tab-separated text of dated values for the concepts of one format into the market values
 * table, all in one transaction. execute builds the message bundle from the request locale and
 * hands off to loadFile. loadFile checks the request, reads the format's concepts and periodicity,
 * and copies the text into a row-by-column matrix. It then turns every first-column cell into a
 * concept date before any write. Next, for each concept and each row, it inserts or updates a
 * value record, adds a history row and mirrors the value into the cencor table when the concept is
 * flagged. Finally the helper recalculates from the changed concept/date pairs and the connection
 * commits, or rolls back on any exception.
 */
package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.domain.adm.CencmbInfMarketConceptHelper;
import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.CencmbConcepFormato;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.persistence.CencmbFormatos;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresCencor;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.servlets.LoadFileInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * rutina que carga un fichero con valores de conceptos
 * programa:
 * 	recibe el identificador del usuario
 *  recibe el identificador del formato
 *  recibe un fichero a cargar. Los valores vienen en el fichero
 *                              por columnas. La primera columna
 *                              contiene la fecha, y el resto
 *                              de columnas contiene los valores
 * en el fichero suministrado los valores de los conceptos deben
 * de venir en el mismo orden que se configuró en el formato
 * que se va a utilizar para cargar al información
 *
 */

public class CenCmbLoadFileInfMercados implements Service{

  /**
   * Shared logger used for the start and end traces and for every error logged before an exception
   * is rethrown.
   */
  Log miLog=Log.getInstance();

  /** constructor */
  public CenCmbLoadFileInfMercados(){
  }

  /** execute */
  public Result execute(Request request) throws BusinessRuleException,
                                                Exception,
                                                InvalidResult,
                                                InvalidRequest {

    // Placeholder only: it is replaced by the object loadFile returns.
    Result rs = new ResultDOMImpl();
    request.getLanguage();
    request.getCountry();
    Method method = request.getMethod();
    String methodName = null;
    // The bundle is chosen from the request's language and country, and is used only to turn error
    // keys into messages through CenCmbError and to pass on to the recalculation helper.
    ResourceBundle _resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                                              new Locale(request.getLanguage().getLanguageCode(), 
																																				 request.getCountry().getCountryCode()));
    methodName = method.getMethodName();

  	// loadFile returns a fresh ResultDOMImpl that it never fills, so success is signalled only by
  	// returning without an exception.
  	rs = loadFile(request,_resourceBundle);
  	rs.setMethod(method);
  
    return (Result)rs;
  } 
  
/**
 * Does the whole load on one pooled connection with autocommit off. It first validates the
 * request, then parses the file, then validates all dates, then writes, recalculates and commits.
 * Any exception after the connection is taken rolls back, is rethrown and still returns the
 * connection in finally.
 */
private ResultDOMImpl loadFile(Request request,ResourceBundle _resourceBundle) throws  InvalidResult,
                                                                                    InvalidRequest,
                                                                                    BusinessRuleException,
                                                                                    Exception{
  
  miLog.trace("INICIO de loadFileInfMercados XXxXXXX.");
  
  // 5a. definir la cadena para la ejecucion del metodo
  String entorno               = new String();   
  // Id of the format whose concepts define the file's columns, taken from the request.
  long long_IdFormato          = 0;              // identificador del formato 
  long long_IdConcepto         = 0;
  long long_OptimistLock       = 0;
  // Column position of the current concept, read from its format record and used to pick the cell
  // of each row.
  long long_Orden              = 0;
  long long_NUsuario           = 0;

  String Str_Fichero           = new String();   // contiene los valores del fichero
  String Str_Fila              = new String();   // contiene una fila del fichero
  String Str_Where             = new String();
  String Str_CodPeriodicidad   = new String();

  int j                 = 0;
  int indice_aux        = 0;
  // Number of file rows, which is also the first dimension of Str_valores.
  int int_limite_i      = 0;
  // Highest column index to fill after the date column: n for entorno "N", 2n otherwise, where n
  // is the number of concepts in the format.
  int int_limite_j      = 0;
  int int_pos_cencor    = 0;
  boolean boo_send_cencor    = false;
  
  CencmbConceptos concepto   = null;
  
  
 
  CencmbMercValoresCencor mvc_valores_cencor=null;
  String[][]          Str_valores        = null;     // en un array de dos dimensiones se guardan todos los valores del fichero cargado en memoria
  CencmbFormatos cf_registro         = null;
  CencmbConcepFormato ccf_registro       = null;
  // One instance is reused for every insert in both layouts; its fields are overwritten each time
  // before insert.
  CencmbConcMercValores ccmv_registro = new CencmbConcMercValores();
  CencmbMercValoresHist mvh_val_hist=null;
  Vector Vec_ccmv_res         = new Vector();   // contiene los resultados de la búsqueda en la base de datos
  Vector Vec_res_ccf          = new Vector();
  Vector Vec_idListaCencor    = new Vector();   // Lista de registros cencor para un concepto y una fecha concepto
  Vector Vec_Fechas           = new Vector();   // guarda las fechas-concepto
  Vector Vec_Str_Fechas       = new Vector();   
  // Computed once per call, so every FEC_HOR_ACT written by this load carries the same date, while
  // history timestamps are taken at each insert.
  Date Date_FechaHoy       = new Date((new java.util.Date()).getTime()); // fecha para ponerla en el campo FEC_HOR_ACT
  Date Date_FechaConcepto  = null;              // contiene la fecha concepto que se obtiene cuando se carga el fichero
  String Str_FechaConcepto = new String();           // contiene la fecha concepto que se obtiene cuando se carga el fichero
  String Str_fecha           = new String();           
  String Str_Valor           = new String();           // guarda un valor
  double dou_Valor           =  0.0;
  String Str_Comentario      = new String();

  StringTokenizer StrT_fichero = null;
  StringTokenizer StrT_fila    = null;

  Pool dbPool       = null; // objecto Pool
  Connection conn   = null; // connexión a la base de datos
  // Set per row while parsing the date cell: whether it contains "-" or "/", with str_separator
  // holding which one.
  boolean boo_separator = false;
  String str_separator  = "";

  String language      = request.getLanguage().getLanguageCode(); // obtener el código del idioma
  // The user, profile and locale values read here are used only as arguments to
  // CenCmbDate.construyeFecha.
  long   lon_userId    = request.getUser().getId();
  String userName      = request.getUser().getName();
  String country       = request.getCountry().getCountryCode();
  long   profileId     = request.getProfile().getId();
  
  ResultDOMImpl rs = new ResultDOMImpl();
  // The cast requires this concrete request type; any other Request fails with ClassCastException
  // before validation.
  LoadFileInfMercadosRequestDOMImpl rq = (LoadFileInfMercadosRequestDOMImpl)request;

  // 1. VALIDAR QUE EXISTEN CAMPOS MANDATORIOS
  try {
    // A missing field or a bad field format is turned into a BusinessRuleException with a
    // localized message before any connection is opened.
    rq.validateMandatoryFields();
  } catch(MissingMandatoryFieldException e) {
    miLog.error("Error MMFE: " + e);
    throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ERR_MISSING_MANDATORY_FIELD"),1);
  } catch(InvalidValueFormatException e) {
    miLog.error("Error IVFE: " + e);
    throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ERR_INVALID_VALUE_FORMAT"),1);
  }
    
    
  // 2a. abrir la conexión para la ejecución del metodo
  try {

    dbPool                   = Pool.getInstance();
    // The pool name and this class name are passed again to freeConnection in finally, so both
    // calls must keep the same pair.
    conn                     = dbPool.getConnection("dbcencom",this.getClass().getName());
    // With autocommit off, every insert and update below stays pending until the single commit at
    // the end, so a failure anywhere leaves the tables unchanged.
    conn.setAutoCommit(false);
      
    Str_Fichero                  = rq.getFichero();
    long_IdFormato               = rq.getIdFormato();
    entorno                      = rq.getEntorno();
    long_NUsuario                = rq.getUser().getId();
    String Str_lineSeparator         = System.getProperty("line.separator");
    // StringTokenizer treats each character of the separator string as a delimiter and never
    // returns empty tokens, so blank lines are skipped and do not become rows.
    StrT_fichero = new StringTokenizer(Str_Fichero,Str_lineSeparator);
    

    // 3a. buscar el formato en la base de datos
    Str_Where = "N_FORMATO=" + Long.toString(long_IdFormato);
    // One record per concept in the format; their count fixes how many columns each row is read
    // into.
    Vec_res_ccf = CencmbConcepFormato.search(conn,Str_Where,new String());
    // A format with no concepts is rejected before anything is parsed or written.
    if (Vec_res_ccf.size() == 0) {
      throw new BusinessRuleException(CenCmbError.getString(_resourceBundle,"ErrorFormatNotExistInTable"), 1);
    }
      
    // 4a. dimensionar el array con el contenido del fichero
    // vamos a guardar en un array de dos dimensiones todos los valores cargados en memoria
    // después accederemos a este array para generar las tablas
    // si viene una columna de comentario para cada valor el array se dimensiona al doble
      
    if (entorno.equals("N")) {
      // Layout "N": the date plus one value per concept. With 3 concepts a row has 4 columns:
      // date, v1, v2, v3.
      Str_valores = new String[StrT_fichero.countTokens()][Vec_res_ccf.size()+1];
      int_limite_j = Vec_res_ccf.size();
    } else {
      // Any other entorno: the date plus a value and a comment per concept. With 3 concepts a row
      // has 7 columns: date, v1, c1, v2, c2, v3, c3.
      Str_valores = new String[StrT_fichero.countTokens()][(Vec_res_ccf.size()*2)+1];
      int_limite_j = Vec_res_ccf.size()*2;
    }
    // No token has been consumed yet, so this count matches the number of rows allocated above.
    int_limite_i = StrT_fichero.countTokens();
      
    for (int i=0;i<int_limite_i;i++) {
      
      Str_Fila  = StrT_fichero.nextToken();
      // Cells are split on tabs. StringTokenizer merges adjacent tabs, so an empty cell between
      // two values takes no column and the later cells move one place left.
      StrT_fila = new StringTokenizer(Str_Fila,"\t");
      
      // The loop is inclusive and starts at column 0, so the date and every value column are
      // filled. Short rows are padded with "" and extra cells beyond the limit are ignored, so no
      // cell is left null.
      for (j=0;j<=int_limite_j;j++) {
        if (StrT_fila.hasMoreTokens()) {
          Str_valores[i][j] = StrT_fila.nextToken();
        } else {
          Str_valores[i][j] = "";
        }
      }
    }
      
    // 5a. extraer el formato
    cf_registro = CencmbFormatos.read(conn, long_IdFormato);
    // The periodicity code decides below how each first-column cell is turned into a date.
    Str_CodPeriodicidad = cf_registro.getCodPeriodicidad();
    
      
    // 6a. validación: todas las fechas concepto deben ser correctas
    for (int i=0;i<Str_valores.length;i++) {
      try {

		Str_fecha = Str_valores[i][0];
                // "-" is checked before "/", so a cell containing both is treated as "-"
                // separated.
                if (Str_fecha.indexOf("-") >= 0) {
                        boo_separator = true;
                        str_separator = "-";
                } else if(Str_fecha.indexOf("/") >= 0){
                        boo_separator = true;
                        str_separator = "/";
                } else {
                        boo_separator = false;
                        str_separator = "";
                }

                // For MEN, TRI and SMT the cell is normalised to "-" separators and prefixed with
                // day "01". Trace: "03/2005" becomes "03-2005", then "01-03-2005", which then goes
                // to construyeFecha.
                if ((Str_CodPeriodicidad.equals("MEN")) || (Str_CodPeriodicidad.equals("TRI"))
                        || (Str_CodPeriodicidad.equals("SMT"))) {
                        if (str_separator.equals("/")) {
                                Str_fecha = Str_fecha.replace('/','-');
                        } else {
                                if (!boo_separator) {
                                        // With no separator the first three characters and the
                                        // next two are joined by "-". A cell shorter than five
                                        // characters throws here and is reported as an invalid
                                        // date, and characters after the fifth are dropped.
                                        Str_fecha = Str_fecha.substring(0,3) + "-" + Str_fecha.substring(3,5);
                                }
                        }

                        Str_fecha = "01" + "-" + Str_fecha;
                }

                if (Str_CodPeriodicidad.equals("ANU")) {
                        // ANU cells are used as the year, with "-01-01" appended: "2005" gives
                        // "2005-01-01". This string goes straight to Date.valueOf without
                        // construyeFecha.
                        Str_FechaConcepto = new StringBuffer().append(Str_fecha).append("-").append("01").append("-").append("01").toString();

                }else{
                        // Every other code, including the prefixed MEN/TRI/SMT strings, is
                        // converted by construyeFecha using the user, locale and connection.
                        // Date.valueOf below requires its result to be in yyyy-mm-dd form.
                        Str_FechaConcepto = CenCmbDate.construyeFecha(Str_fecha,language,lon_userId,userName,profileId,country,conn);
                }
                // Date.valueOf rejects any string not in yyyy-[m]m-[d]d form with
                // IllegalArgumentException, which the catch below reports.
                Date_FechaConcepto = Date.valueOf(Str_FechaConcepto);

                // Both vectors are filled in row order, so index j in each holds row j's date. The
                // string form is used in the WHERE clauses and the Date form in the records.
                Vec_Str_Fechas.addElement(Str_FechaConcepto);
                Vec_Fechas.addElement(Date_FechaConcepto);

      } catch(Exception e) {
        // The original exception is logged only at trace level; the caller receives one generic
        // invalid-date error whatever the cause.
        miLog.trace("Error BRE: " + e);
	      throw new BusinessRuleException(CenCmbError.getString(_resourceBundle,"ErrorInvalidValueConceptDate"), 1);
      }        
    }

    // Each element is a two-item list, concept then concept date, handed to recalculoValores after
    // all writes.
    Vector conceptosModificados=new Vector(); // vector que contendra un lista de dos elementos: concepto y fecha
    List listConcepto=new ArrayList(); // lista que contendra la fecha y el concepto paara añadirlo al vector
      // 6.c cargar el fichero en la tabla correspondiente
      if (entorno.equals("N")) {

        // The outer loop runs over concepts and the inner one over rows, so each cell costs a
        // search, giving concepts × rows searches in total.
        for (int i=0;i<Vec_res_ccf.size();i++) {
          ccf_registro  = (CencmbConcepFormato)Vec_res_ccf.elementAt(i);
          long_IdConcepto = ccf_registro.getNConcepto();
          long_Orden      = ccf_registro.getOrden();

          for (j=0;j<Str_valores.length;j++) {

              // The date string built during validation is matched with TO_DATE in YYYY-MM-DD
              // form, so a concept has at most the records for that exact day.
              Str_Where = "N_CONCEPTO=" + long_IdConcepto + " AND " +
                          "FEC_CONCEPTO=TO_DATE('" + (String)Vec_Str_Fechas.elementAt(j) + "','YYYY-MM-DD')";

            Vec_ccmv_res = CencmbConcMercValores.search(conn,Str_Where,new String());

            if (Vec_ccmv_res.size() <= 0) {
              // In this layout the order is the column index itself; column 0 holds the date, so
              // order 1 reads the first value. An order above the number of concepts throws
              // ArrayIndexOutOfBoundsException and the load is rolled back.
              Str_Valor = Str_valores[j][new Long(long_Orden).intValue()];
              // A blank cell is stored as 0, and a comma decimal becomes a dot: "1,25" is stored
              // as 1.25. "1.234,5" becomes "1.234.5", fails parseDouble and rolls back the whole
              // load.
              if ((Str_Valor != null) && (!"".equals(Str_Valor))) {
                Str_Valor = Str_Valor.replace(',','.');
              } else {
                Str_Valor = "0";
              }
              dou_Valor = Double.parseDouble(Str_Valor);

              // newId is called before each insert of the reused object, ahead of setting the
              // other fields.
              ccmv_registro.newId(conn);
              ccmv_registro.setNConcepto(long_IdConcepto);
              ccmv_registro.setFecConcepto((Date)Vec_Fechas.elementAt(j));
              // New values are stored with character "PRO"; only records whose character is not
              // "CON" are overwritten by a later load.
              ccmv_registro.setCodCaracterInfo("PRO");
              ccmv_registro.setValor(dou_Valor);
              ccmv_registro.setNUsuario(long_NUsuario);
              ccmv_registro.setFecHorAct(Date_FechaHoy);
              ccmv_registro.insert(conn);
              
              // The history row copies the values just inserted and the main record's id, read
              // after insert, so it must stay after the insert.
              mvh_val_hist = new CencmbMercValoresHist();
              mvh_val_hist.newId(conn);
              mvh_val_hist.setNUsuario(rq.getUser().getId());
              mvh_val_hist.setOptimistLock(1);
              mvh_val_hist.setFecHorAct(new Date((new java.util.Date()).getTime()));
              mvh_val_hist.setNConcMercValores(ccmv_registro.getNConcMercValores());
              mvh_val_hist.setFecConcepto(ccmv_registro.getFecConcepto());
              mvh_val_hist.setCodCaracterInfo(ccmv_registro.getCodCaracterInfo());
              mvh_val_hist.setValor(ccmv_registro.getValor());
              mvh_val_hist.setNConcepto(ccmv_registro.getNConcepto());
              mvh_val_hist.setFecModifyTs(new Timestamp((new java.util.Date()).getTime()));
              mvh_val_hist.insert(conn);

              concepto = new CencmbConceptos();
              // The concept is read to get its send-cencor flag and to be stored in the pair for
              // recalculation; the object created on the line above is discarded.
              concepto = CencmbConceptos.read(conn ,ccmv_registro.getNConcepto());
              boo_send_cencor = concepto.getSendCencor();
              
              // A fresh list per pair keeps the entries in conceptosModificados from sharing one
              // list.
              listConcepto=new ArrayList();
              listConcepto.add(concepto);
              listConcepto.add(ccmv_registro.getFecConcepto());
              conceptosModificados.add(listConcepto);

              // For flagged concepts the value is mirrored by concept and date. If no cencor row
              // exists one is created; otherwise every matching cencor row receives the new value.
              if(boo_send_cencor) {
                  mvc_valores_cencor=new CencmbMercValoresCencor();

                  // Comprobamos si hay un valor para un concepto correspondiente a una fecha de calculo
                  String DateString=CenCmbDate.getDateString(ccmv_registro.getFecConcepto()); //formato YYYY-MM-DD
                  Vec_idListaCencor =
                      CencmbMercValoresCencor.search(conn," N_CONCEPTO = "+ccmv_registro.getNConcepto() +" AND "+"FEC_CONCEPTO"+"=TO_DATE('"+DateString+"','YYYY-MM-DD')",null);
                  if(Vec_idListaCencor.size()<=0) {
                      // no se ha encontrado ningun concepto para aquella fecha de calculo
                      // hay que crear un registro para ese concepto y aquella fecha de calculo
                      mvc_valores_cencor= new CencmbMercValoresCencor();
                      mvc_valores_cencor.newId(conn);
                      mvc_valores_cencor.setNUsuario(rq.getUser().getId());
                      mvc_valores_cencor.setOptimistLock(1);
                      mvc_valores_cencor.setFecHorAct(new Date((new java.util.Date()).getTime()));
                      mvc_valores_cencor.setFecConcepto(ccmv_registro.getFecConcepto());
                      mvc_valores_cencor.setNConcepto(ccmv_registro.getNConcepto());
                      mvc_valores_cencor.setValor(ccmv_registro.getValor());
                      mvc_valores_cencor.insert(conn);
                      
                  }else{
                      // Guardar el valor del concepto para todos los registros de la tabla cencor con aquel concepto y aquella fecha concepto
                      for(int_pos_cencor=0;int_pos_cencor<Vec_idListaCencor.size();int_pos_cencor++){
                          // Each match is re-read by its id, and the re-read object, not the
                          // search result, is updated.
                          mvc_valores_cencor=CencmbMercValoresCencor.read(conn,((CencmbMercValoresCencor)Vec_idListaCencor.elementAt(int_pos_cencor)).getNMercValoresCencor());
                          mvc_valores_cencor.setValor(ccmv_registro.getValor());
                          mvc_valores_cencor.update(conn);
                      }
                  }
              }

            } else { // Existe en la base de datos: solo se actualiza si no es de carácter CON

              
              // If several records match the concept and date, only the first returned by the
              // search is updated.
              CencmbConcMercValores ccmv_registro_buscado = (CencmbConcMercValores)Vec_ccmv_res.elementAt(0);
              long_OptimistLock = ccmv_registro_buscado.getOptimistLock();

              // A record with character "CON" is left as it is. It gets no update, no history, no
              // cencor change and no recalculation entry.
              if (!ccmv_registro_buscado.getCodCaracterInfo().equals("CON")) {
                Str_Valor = Str_valores[j][new Long(long_Orden).intValue()];
                if ((Str_Valor != null) && (!"".equals(Str_Valor))) {
                  Str_Valor = Str_Valor.replace(',','.');
                } else {
                  Str_Valor = "0";
                }
                dou_Valor = Double.parseDouble(Str_Valor);

                ccmv_registro_buscado.setNConcepto(long_IdConcepto);
                ccmv_registro_buscado.setFecConcepto((Date)Vec_Fechas.elementAt(j));
                ccmv_registro_buscado.setCodCaracterInfo("PRO");
                ccmv_registro_buscado.setValor(dou_Valor);
                ccmv_registro_buscado.setNUsuario(long_NUsuario);
                ccmv_registro_buscado.setFecHorAct(Date_FechaHoy);
                // The lock value read by the search is set back unchanged, so update receives the
                // version that was found.
                ccmv_registro_buscado.setOptimistLock(long_OptimistLock);
                // The overwritten record is switched to character "PRO" whatever its previous
                // non-"CON" character was.
                ccmv_registro_buscado.update(conn);

                // History for an update records the values now stored on the existing record,
                // under that record's id.
                mvh_val_hist = new CencmbMercValoresHist();
                mvh_val_hist.newId(conn);
                mvh_val_hist.setNUsuario(rq.getUser().getId());
                mvh_val_hist.setOptimistLock(1);
                mvh_val_hist.setFecHorAct(new Date((new java.util.Date()).getTime()));
                mvh_val_hist.setNConcMercValores(ccmv_registro_buscado.getNConcMercValores());
                mvh_val_hist.setFecConcepto(ccmv_registro_buscado.getFecConcepto());
                mvh_val_hist.setCodCaracterInfo(ccmv_registro_buscado.getCodCaracterInfo());
                mvh_val_hist.setValor(ccmv_registro_buscado.getValor());
                mvh_val_hist.setNConcepto(ccmv_registro_buscado.getNConcepto());
                mvh_val_hist.setFecModifyTs(new Timestamp((new java.util.Date()).getTime()));
                mvh_val_hist.insert(conn);
            
                concepto = new CencmbConceptos();
                concepto = CencmbConceptos.read(conn,ccmv_registro_buscado.getNConcepto());
                boo_send_cencor = concepto.getSendCencor();
            
            
                // Same cencor mirroring as the insert path, using the updated record's concept,
                // date and value.
                if(boo_send_cencor) {
                    // Comprobamos si hay un valor para un concepto correspondiente a una fecha de calculo
                    mvc_valores_cencor=new CencmbMercValoresCencor();
                    String DateString=CenCmbDate.getDateString(ccmv_registro_buscado.getFecConcepto()); //formato YYYY-MM-DD
                    Vec_idListaCencor =
                        CencmbMercValoresCencor.search(conn," N_CONCEPTO = "+ccmv_registro_buscado.getNConcepto() +" AND "+"FEC_CONCEPTO"+"=TO_DATE('"+DateString+"','YYYY-MM-DD')",null);
                    if(Vec_idListaCencor.size()<=0) {
                        // no se ha encontrado ningun concepto para aquella fecha de calculo
                        // hay que crear un registro para ese concepto y aquella fecha de calculo
                        mvc_valores_cencor= new CencmbMercValoresCencor();
                        mvc_valores_cencor.newId(conn);
                        mvc_valores_cencor.setNUsuario(rq.getUser().getId());
                        mvc_valores_cencor.setOptimistLock(1);
                        mvc_valores_cencor.setFecHorAct(new Date((new java.util.Date()).getTime()));
                        mvc_valores_cencor.setFecConcepto(ccmv_registro_buscado.getFecConcepto());
                        mvc_valores_cencor.setNConcepto(ccmv_registro_buscado.getNConcepto());
                        mvc_valores_cencor.setValor(ccmv_registro_buscado.getValor());
                        mvc_valores_cencor.insert(conn);
                    }else{
                        // Guardar el valor del concepto para todos los registros de la tabla cencor con aquel concepto y aquella fecha concepto
                        for(int_pos_cencor=0;int_pos_cencor<Vec_idListaCencor.size();int_pos_cencor++){
                          mvc_valores_cencor=CencmbMercValoresCencor.read(conn,((CencmbMercValoresCencor)Vec_idListaCencor.elementAt(int_pos_cencor)).getNMercValoresCencor());
                          mvc_valores_cencor.setValor(ccmv_registro_buscado.getValor());
                          mvc_valores_cencor.update(conn);
                        }
                    }
                }

              }
            }
          }
        }
      } else {
      
        // Value/comment layout, used for any entorno other than "N".
        for (int i=0;i<Vec_res_ccf.size();i++) {
          ccf_registro      = (CencmbConcepFormato)Vec_res_ccf.elementAt(i);
          long_IdConcepto = ccf_registro.getNConcepto();
          // The doubled order points at the comment column, and the value sits one column before
          // it: order 1 uses value column 1 and comment column 2, and order 3 uses columns 5 and
          // 6.
          long_Orden      = ccf_registro.getOrden() * 2;
          for (j=0;j<Str_valores.length;j++) {
            Str_Where = "N_CONCEPTO=" + long_IdConcepto + " AND " +
                        "FEC_CONCEPTO=TO_DATE('" + (String)Vec_Str_Fechas.elementAt(j) + "','YYYY-MM-DD')";
            Vec_ccmv_res = CencmbConcMercValores.search(conn,Str_Where,new String());
            
            if (Vec_ccmv_res.size() <= 0) {
              indice_aux = new Long(long_Orden).intValue();
              if ((indice_aux % 2) == 0){
              
                Str_Comentario = Str_valores[j][indice_aux];
                if (Str_Comentario == null)
                  Str_Comentario = "";

                // The value cell gets the same blank-to-0 and comma-to-dot handling as in layout
                // "N".
                Str_Valor = Str_valores[j][indice_aux - 1];
                if ((Str_Valor != null) && (!"".equals(Str_Valor))) {
                  Str_Valor = Str_Valor.replace(',','.');
                } else {
                  Str_Valor = "0";
                }
                dou_Valor = Double.parseDouble(Str_Valor);

                ccmv_registro.newId(conn);
                ccmv_registro.setNConcepto(long_IdConcepto);
                ccmv_registro.setFecConcepto((Date)Vec_Fechas.elementAt(j));
                ccmv_registro.setCodCaracterInfo("PRO");
                ccmv_registro.setValor(dou_Valor);
                // The comment cell from the file is stored on the new record, "" when the cell was
                // blank or missing.
                ccmv_registro.setComentario(Str_Comentario);
                ccmv_registro.setNUsuario(long_NUsuario);
                ccmv_registro.setFecHorAct(Date_FechaHoy);
                ccmv_registro.insert(conn);

                mvh_val_hist = new CencmbMercValoresHist();
                mvh_val_hist.newId(conn);
                mvh_val_hist.setNUsuario(rq.getUser().getId());
                mvh_val_hist.setOptimistLock(1);
                mvh_val_hist.setFecHorAct(new Date((new java.util.Date()).getTime()));
                mvh_val_hist.setNConcMercValores(ccmv_registro.getNConcMercValores());
                mvh_val_hist.setFecConcepto(ccmv_registro.getFecConcepto());
                mvh_val_hist.setCodCaracterInfo(ccmv_registro.getCodCaracterInfo());
                mvh_val_hist.setValor(ccmv_registro.getValor());
                mvh_val_hist.setComentario("");
                mvh_val_hist.setNConcepto(ccmv_registro.getNConcepto());
                mvh_val_hist.setFecModifyTs(new Timestamp((new java.util.Date()).getTime()));
                mvh_val_hist.insert(conn);

                concepto = new CencmbConceptos();
                concepto = CencmbConceptos.read(conn ,ccmv_registro.getNConcepto());
                boo_send_cencor = concepto.getSendCencor();
                
                listConcepto=new ArrayList();
                listConcepto.add(concepto);
                listConcepto.add(ccmv_registro.getFecConcepto());
                // Only new records, and updated ones not marked "CON", add a pair for
                // recalculation in this layout.
                conceptosModificados.add(listConcepto);
                                
                // Cencor mirroring for the inserted record: create one row if none matches, else
                // set the value on every match.
                if(boo_send_cencor) {
                    mvc_valores_cencor=new CencmbMercValoresCencor();
                    // Comprobamos si hay un valor para un concepto correspondiente a una fecha de calculo
                    String DateString=CenCmbDate.getDateString(ccmv_registro.getFecConcepto()); //formato YYYY-MM-DD
                    Vec_idListaCencor =
                        CencmbMercValoresCencor.search(conn," N_CONCEPTO = "+ccmv_registro.getNConcepto() +" AND "+"FEC_CONCEPTO"+"=TO_DATE('"+DateString+"','YYYY-MM-DD')",null);
                    if(Vec_idListaCencor.size()<=0) {
                        // no se ha encontrado ningun concepto para aquella fecha de calculo
                        // hay que crear un registro para ese concepto y aquella fecha de calculo
                        mvc_valores_cencor= new CencmbMercValoresCencor();
                        mvc_valores_cencor.newId(conn);
                        mvc_valores_cencor.setNUsuario(rq.getUser().getId());
                        mvc_valores_cencor.setOptimistLock(1);
                        mvc_valores_cencor.setFecHorAct(new Date((new java.util.Date()).getTime()));
                        mvc_valores_cencor.setFecConcepto(ccmv_registro.getFecConcepto());
                        mvc_valores_cencor.setNConcepto(ccmv_registro.getNConcepto());
                        mvc_valores_cencor.setValor(ccmv_registro.getValor());
                        mvc_valores_cencor.insert(conn);
                    }else{
                        // Guardar el valor del concepto para todos los registros de la tabla cencor con aquel concepto y aquella fecha concepto
                        for(int_pos_cencor=0;int_pos_cencor<Vec_idListaCencor.size();int_pos_cencor++){
                            mvc_valores_cencor=CencmbMercValoresCencor.read(conn,((CencmbMercValoresCencor)Vec_idListaCencor.elementAt(int_pos_cencor)).getNMercValoresCencor());
                            mvc_valores_cencor.setValor(ccmv_registro.getValor());
                            mvc_valores_cencor.update(conn);
                        }
                    }
                }
              }
            } else {      
        
              // Only the first matching record is considered, and a "CON" record is skipped
              // entirely.
              CencmbConcMercValores ccmv_registro_buscado = (CencmbConcMercValores)Vec_ccmv_res.elementAt(0);
              long_OptimistLock = ccmv_registro_buscado.getOptimistLock();
              if (!ccmv_registro_buscado.getCodCaracterInfo().equals("CON")) {
                indice_aux = new Long(long_Orden).intValue();
                if ((indice_aux % 2) == 0){

                  Str_Comentario = Str_valores[j][indice_aux];
                  if (Str_Comentario == null)
                    Str_Comentario = "";

                  Str_Valor = Str_valores[j][indice_aux - 1];
                  if ((Str_Valor != null) && (!"".equals(Str_Valor))) {
                    Str_Valor = Str_Valor.replace(',','.');
                  } else {
                    Str_Valor = "0";
                  }
                  dou_Valor = Double.parseDouble(Str_Valor);
                  ccmv_registro_buscado.setNConcepto(long_IdConcepto);
                  ccmv_registro_buscado.setFecConcepto((Date)Vec_Fechas.elementAt(j));
                  ccmv_registro_buscado.setCodCaracterInfo("PRO");
                  ccmv_registro_buscado.setValor(dou_Valor);
                  // The stored comment is replaced by the file's cell, so a blank comment cell
                  // clears an existing comment.
                  ccmv_registro_buscado.setComentario(Str_Comentario);
                  ccmv_registro_buscado.setNUsuario(long_NUsuario);
                  ccmv_registro_buscado.setFecHorAct(Date_FechaHoy);
                  ccmv_registro_buscado.setOptimistLock(long_OptimistLock);
                  ccmv_registro_buscado.update(conn);
                  mvh_val_hist = new CencmbMercValoresHist();
                  mvh_val_hist.newId(conn);
                  mvh_val_hist.setNUsuario(rq.getUser().getId());
                  mvh_val_hist.setOptimistLock(1);
                  mvh_val_hist.setFecHorAct(new Date((new java.util.Date()).getTime()));
                  mvh_val_hist.setNConcMercValores(ccmv_registro_buscado.getNConcMercValores());
                  mvh_val_hist.setFecConcepto(ccmv_registro_buscado.getFecConcepto());
                  mvh_val_hist.setCodCaracterInfo(ccmv_registro_buscado.getCodCaracterInfo());
                  mvh_val_hist.setValor(ccmv_registro_buscado.getValor());
                  // History for an update carries the same comment that was written to the record.
                  mvh_val_hist.setComentario(Str_Comentario);
                  mvh_val_hist.setNConcepto(ccmv_registro_buscado.getNConcepto());
                  mvh_val_hist.setFecModifyTs(new Timestamp((new java.util.Date()).getTime()));
                  mvh_val_hist.insert(conn);

                  concepto = new CencmbConceptos();
                  concepto = CencmbConceptos.read(conn,ccmv_registro_buscado.getNConcepto());
                  boo_send_cencor = concepto.getSendCencor();
                  
                  // Updated records in this layout are queued for recalculation as well.
                  listConcepto=new ArrayList();
                  listConcepto.add(concepto);
                  listConcepto.add(ccmv_registro_buscado.getFecConcepto());
                  conceptosModificados.add(listConcepto);
            
                  // Cencor mirroring for the updated record, same rule as above.
                  if(boo_send_cencor) {
                        // Comprobamos si hay un valor para un concepto correspondiente a una fecha de calculo
                        mvc_valores_cencor=new CencmbMercValoresCencor();
                        String DateString=CenCmbDate.getDateString(ccmv_registro_buscado.getFecConcepto()); //formato YYYY-MM-DD
                        Vec_idListaCencor =
                            CencmbMercValoresCencor.search(conn," N_CONCEPTO = "+ccmv_registro_buscado.getNConcepto() +" AND "+"FEC_CONCEPTO"+"=TO_DATE('"+DateString+"','YYYY-MM-DD')",null);
                        if(Vec_idListaCencor.size()<=0) {
                            // no se ha encontrado ningun concepto para aquella fecha de calculo
                            // hay que crear un registro para ese concepto y aquella fecha de calculo
                            mvc_valores_cencor= new CencmbMercValoresCencor();
                            mvc_valores_cencor.newId(conn);
                            mvc_valores_cencor.setNUsuario(rq.getUser().getId());
                            mvc_valores_cencor.setOptimistLock(1);
                            mvc_valores_cencor.setFecHorAct(new Date((new java.util.Date()).getTime()));
                            mvc_valores_cencor.setFecConcepto(ccmv_registro_buscado.getFecConcepto());
                            mvc_valores_cencor.setNConcepto(ccmv_registro_buscado.getNConcepto());
                            mvc_valores_cencor.setValor(ccmv_registro_buscado.getValor());
                            mvc_valores_cencor.insert(conn);
                        }else{
                            // Guardar el valor del concepto para todos los registros de la tabla cencor con aquel concepto y aquella fecha concepto
                            for(int_pos_cencor=0;int_pos_cencor<Vec_idListaCencor.size();int_pos_cencor++){
                              mvc_valores_cencor=CencmbMercValoresCencor.read(conn,((CencmbMercValoresCencor)Vec_idListaCencor.elementAt(int_pos_cencor)).getNMercValoresCencor());
                              mvc_valores_cencor.setValor(ccmv_registro_buscado.getValor());
                              mvc_valores_cencor.update(conn);
                            }
                        }
                    }

                }
              }
            }
          }
        }
      }

      Vector conceptosCalculados=new Vector();  // vector que contendra la lista de conceptos calculados
      CencmbInfMarketConceptHelper conceptHelper = new CencmbInfMarketConceptHelper();
      // The helper gets the same connection and the collected concept/date pairs before the
      // commit, so an exception from it reaches the catch below and rolls back the loaded values
      // too.
      conceptHelper.recalculoValores(conn,rq.getUser(),_resourceBundle,conceptosModificados,conceptosCalculados);    

      // 7a. realizar el commit
      conn.commit();

  } catch (Exception e) {
  	// Any failure, including the BusinessRuleExceptions raised above, triggers a rollback and is
  	// then rethrown unchanged.
  	miLog.error("Error E1: " + e);
    try {
	    conn.rollback();
	  } catch(Exception e2) {
	    // A failed rollback is only logged, so the caller still receives the original exception.
	    miLog.error("Error E2: " + e2);
	  }
	  throw e;
  } finally {
    // The connection goes back to the pool on both the success and the failure path, under the
    // same name and owner used to take it.
    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
    conn = null;
  }
  miLog.trace("FIN de loadFileInfMercados XXXXXXx.");
  // The returned result is the empty object created at the start.
  return(rs);
  
 }  

}
