/*
 * Routes administration requests for technical characteristics, element types and their relations
 * to private handlers. Each handler validates the request, pairs it with the shared connection in
 * a CenRqHeaderData, builds a CenBdiAdminData from it and hands both to CenBdiAdminHelper for the
 * database work. execute obtains one pooled connection with auto-commit off, picks the handler by
 * exact method name, and returns the connection to the pool in its finally block. Handlers call
 * commit on that connection only after the helper call returns normally. Checked failures are
 * turned into CenBusinessRuleException with code -100 and a localized message from the BDI
 * resource bundle.
 */
package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.helper.CenBdiAdminHelper;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiSetElmntTechChrtcsOutResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDeleteElmntTechChrtcsInRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDeleteElmntTypesRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDeleteTechChrtcsRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyElmntTypesRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyTechChrtcsRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsInRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsOutResult;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTypesRelationsRequest;
import com.cydenex.ocen.bdi.adm.servlets.IElmntTypeDataDuplRequest;
import com.cydenex.ocen.bdi.persistence.CenBdiAdminData;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Description: Classe principal de la part d'administració</p>
 */

public class CenBdiAdmin implements Service
{

  /**
   * Instance-level list; modifyElementTypes and duplicateRelations declare a local variable with
   * the same name, so their assignments go to the local and not to this field.
   */
  private ArrayList varError = new ArrayList(0);

  /**
   * Message keys for the BDI resource bundle; execute passes a key together with the text looked
   * up under that same key when it converts an exception.
   */
  private final String CEN_ERR_NO_DATA           = "NoDataFound";
  private final String CEN_ERR_VALID_STATE       = "NonValidState";
  private final String CEN_ERR_REG_EXI           = "RegisterNotFound";
  private final String CEN_ERR_CONCEPT_EMPTY     = "ConceptIsEmptyInRequestXML";
  private final String CEN_ERR_DATABASE          = "ErrorWhileOperatingDatabase";
  private final String CEN_ERR_CORRUPTED         = "CorruptedData";
  private final String CEN_ERR_ACTION            = "CantMakeTheActionInTable";
  private final String CEN_ERR_INVALID_REQ       = "InvalidRequestXMLFormat";
  private final String CEN_ERR_INTERNAL          = "ServerInternalError";
  private final String CEN_ERR_MISSING           = "MissingMandatoryFieldInRequestXML";
  private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
  /**
   * Base name for every ResourceBundle.getBundle call here, always paired with a language and
   * country from the request or header; execute casts the loaded bundle to CenBdiResourceBundle to
   * format messages with arguments.
   */
  private final String _bundleClassName="com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  
  /**
   * Tags compared with element 1 of each entry returned by the helper's setElmntTechChrtcs: "0"
   * means element 0 is cast to CenbdeValorCaracTipo, "1" means it is cast to
   * CenbdeValorCaracLarga.
   */
  private final String TAG_CARAC_TIPO = "0";
  private final String TAG_CARAC_LARGA = "1";

/**
 * Service entry point: opens a transaction-scoped connection, runs the handler whose name matches
 * the request's method, and maps failures to CenBusinessRuleException; the connection is freed on
 * every path.
 */
public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
      Result rs = null;
      Language language = null;
      Country country = null;
      Method method = null;
      String methodName = null;
      String db = null;
      Pool dbPool = null;
      /* Bloque de variables estandar de inicio de un servicio. Aqui estan fuera del 
       * try, para poder liberar su ocupacion en el finally
       */
      Connection conn = null;
      Log logInstance = null;
      ResourceBundle bundle = null;
    try {

        // Loaded first so the catch blocks below can build localized messages; it also supplies
        // the profile name used as the pool key.
        bundle = ResourceBundle.getBundle(this._bundleClassName, 
    			new Locale(request.getLanguage().getLanguageCode(), 
    					request.getCountry().getCountryCode())); 

        logInstance = Log.getInstance();

        // The same profile name, together with this class name, is passed both when the connection
        // is taken and when it is freed, so both calls agree on the pool entry.
        db = CenFilePropertiesHelper.getProfileNameBDI(bundle);


        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(db, this.getClass().getName());
        // With auto-commit off, writes made through this connection stay pending until a handler
        // calls conn.commit().
        conn.setAutoCommit(false);

        language = request.getLanguage();
        country = request.getCountry();
        method = request.getMethod();

        //Obtenemos el tipo de metodo de servicio
        methodName = method.getMethodName();
        logInstance.detail("INICIO FUNCION - Método llamado :[" + methodName + "]");

      
      // Matching uses compareTo equal to zero, so names are compared exactly and case-sensitively;
      // the names checked are all distinct, so at most one handler runs even though these are
      // separate ifs.
      if (methodName.compareTo("CenBdiModifyTechChrtcs") == 0 ) {
        rs = this.modifyTechnicalCharacteristics(conn, request);
      }

      if (methodName.compareTo("CenBdiDeleteTechChrtcs") == 0 ) {
        rs = this.deleteTechnicalCharacteristics(conn, request);
      }

      if (methodName.compareTo("CenBdiModifyElmntTypes") == 0 ) {
        rs = this.modifyElementTypes(conn, request);
      }

      if (methodName.compareTo("CenBdiDeleteElmntTypes") == 0 ) {
        rs = this.deleteElementTypes(conn, request);
      }

      if (methodName.compareTo("CenBdiSetElmntTechChrtcs") == 0 ) {
        rs = this.setElmntTechChrtcs(conn, request);
      }

      if (methodName.compareTo("CenBdiSetElmntTypesRelations") == 0 ) {
        rs = this.setElmntTypesRelations(conn, request);
      }

      if (methodName.compareTo("CenBdiDeleteElmntTechChrtcs") == 0 ) {
        rs = this.deleteElmntTechChrtcs(conn, request);
      }

      if (methodName.compareTo("CenBdiDuplicateRelations") == 0 ) {
        rs = this.duplicateRelations(conn, request);
      }

    } 
    catch (CenBusinessRuleException br) {
        // Already-converted exceptions pass through unchanged and, unlike the branch below, are
        // not logged here.
        throw br;
    }
    catch (BusinessRuleException br) {
        // Plain BusinessRuleExceptions are logged with their full stack trace and then rethrown as
        // they are.
        logInstance.error(Exception_helper.getStackTrace(br));
        throw br;
    }
    catch (SQLException sql) {
    	// SQL errors and corrupted-register errors both map to the database message key, with the
    	// exception's toString text passed as the message argument.
    	Object[] errArg = {sql.toString()};
        throw Exception_helper.convertToCenBusinessRuleException(sql, -100, CEN_ERR_DATABASE, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE,errArg) );
    }
    catch (GcgcCorruptedRegisterException gcgc) {
    	Object[] errArg = {gcgc.toString()};
        throw Exception_helper.convertToCenBusinessRuleException(gcgc, -100, CEN_ERR_DATABASE, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE,errArg) );
    }
    catch (MissingMandatoryFieldException miss) {
        // Missing mandatory fields and badly formatted values map to fixed messages that take no
        // arguments.
        throw Exception_helper.convertToCenBusinessRuleException(miss, -100, CEN_ERR_MISSING, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_MISSING) );
    }
    catch (InvalidValueFormatException invFor) {
        throw Exception_helper.convertToCenBusinessRuleException(invFor, -100, CEN_ERR_INVALID_REQ, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ) );
    }
    catch (Exception e) {
        // Any other exception, runtime ones included, becomes the generic method-execution error.
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_EXECUTING_METHOD) );
    }
    finally {
      // Runs on success and on failure; no commit or rollback is issued here, committing is left
      // to the handlers.
      if (conn != null) {
        dbPool.freeConnection(db, this.getClass().getName(), conn);
        conn = null;
      }
    }
    // Reached only after a handler returned; the requested Method is attached to its result here,
    // after the connection has been freed.
    rs.setMethod(method);
    logInstance.detail("FIN FUNCION - Método llamado :[" + methodName + "]");
    return rs;
}
/**
   *
   * @param conn
   * @param request
   * @throws InvalidResult
   * @throws InvalidRequest
   * @throws GcgcCorruptedRegisterException
   * @throws SQLException
   * @throws MissingMandatoryFieldException
   * @throws InvalidValueFormatException
   * @throws BusinessRuleException
   * @return
   */
  private ResultDOMImpl modifyTechnicalCharacteristics(Connection conn, Request request) throws
      InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, SQLException,
      MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {

    //declaraciones de variable para un log
    Log log = null;
    // Handles CenBdiModifyTechChrtcs: validate, build header and data, call the helper, commit,
    // and return an empty result.
    log = Log.getInstance();
    long codigoCaract = 0;
    String nombreCarat = "";
    String causaDev = "";

    CenRqHeaderData header = null;
    CenBdiAdminData cenBdiAdminData = null;
    CenBdiAdminHelper cenBdiAdminHelper =null;
    ResultDOMImpl result = new ResultDOMImpl();

    // The cast relies on execute routing only CenBdiModifyTechChrtcs here; a request of another
    // type would throw ClassCastException, which execute maps to the generic error.
    ICenBdiModifyTechChrtcsRequest rq = (ICenBdiModifyTechChrtcsRequest) request;

    // Validation runs before any header or data object is built, so a missing field stops the call
    // before the helper is reached.
    rq.validateMandatoryFields();

    // The header pairs the request with the shared connection the helper receives, so the helper's
    // work runs inside the transaction committed below.
    header = new CenRqHeaderData(request, conn);

    // Carries the values the helper operates on, taken from the typed request.
    cenBdiAdminData = new CenBdiAdminData(rq);

    cenBdiAdminHelper = new CenBdiAdminHelper();
    
    ResourceBundle bundle = null;
    
    try{
    	bundle = ResourceBundle.getBundle(this._bundleClassName, 
    			new Locale(request.getLanguage().getLanguageCode(), 
    					request.getCountry().getCountryCode())); 
    
      //aqui se ejecuta la sentencia
      boolean hecho = cenBdiAdminHelper.modifyTechnicalCharacteristics(header,cenBdiAdminData);
      // A true return only resets the local fields; a false return is not treated as an error and
      // still reaches the commit.
      if (hecho == true) {
        codigoCaract = 0;
        nombreCarat = "";
        causaDev = "";
      }

    }
    catch(BusinessRuleException bre){
      // The BusinessRuleException is logged and rethrown, so the commit below is skipped.
      log.error(Exception_helper.getStackTrace(bre));
      throw bre;
    } 

    // Reached only when the helper returned normally.
    conn.commit();
    return result;
  }

  /**
   * Handles CenBdiDeleteTechChrtcs with the same sequence as the modify handler; the exception is
   * rethrown without logging here, and execute logs plain BusinessRuleExceptions.
   */
  private ResultDOMImpl deleteTechnicalCharacteristics(Connection conn, Request request) throws
      InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, SQLException,
      MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {

    boolean borrado = false;
    Log log = null;
    log = Log.getInstance();
    long codigoCaract = 0;
    String causaDev = "";

    CenRqHeaderData header = null;
    CenBdiAdminData cenBdiAdminData = null;
    CenBdiAdminHelper cenBdiAdminHelper =null;
    ICenBdiDeleteTechChrtcsRequest rq = (ICenBdiDeleteTechChrtcsRequest) request;
    ResultDOMImpl result = null;

    rq.validateMandatoryFields();
    result = new ResultDOMImpl();

    header = new CenRqHeaderData(rq, conn);

    cenBdiAdminData = new CenBdiAdminData(rq);

    cenBdiAdminHelper = new CenBdiAdminHelper();

    ResourceBundle bundle = null;

    try{
      	bundle = ResourceBundle.getBundle(this._bundleClassName, 
        			new Locale(request.getLanguage().getLanguageCode(), 
        					request.getCountry().getCountryCode())); 

      // A false return is not treated as an error: the method still commits and returns the empty
      // result.
      borrado = cenBdiAdminHelper.deleteTechnicalCharacteristics(header,cenBdiAdminData);

      if (borrado == true) {
        codigoCaract = 0;
        causaDev = "";
      }
    }
    catch(BusinessRuleException bre){
      throw bre;
    } 
    
    // Commit happens only when no exception left the try block.
    conn.commit();
    return result;

  }

  /**
   * Handles CenBdiModifyElmntTypes; the helper's return is not used, and the empty result is
   * returned after commit.
   */
  private ResultDOMImpl modifyElementTypes(Connection conn, Request request) throws InvalidResult,
      InvalidRequest, GcgcCorruptedRegisterException, SQLException,
      MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {

    //declaraciones de variable para un log
    Log log = null;
    log = Log.getInstance();

    CenRqHeaderData header = null;
    CenBdiAdminData cenBdiAdminData = null;
    CenBdiAdminHelper cenBdiAdminHelper =null;
    ResultDOMImpl result = new ResultDOMImpl();

    ICenBdiModifyElmntTypesRequest rq = (ICenBdiModifyElmntTypesRequest) request;

    ArrayList varError = new ArrayList(0);

    rq.validateMandatoryFields();

    header = new CenRqHeaderData(request, conn);

    cenBdiAdminData = new CenBdiAdminData(rq);

    cenBdiAdminHelper = new CenBdiAdminHelper();
    ResourceBundle bundle = null;

    try{
      	bundle = ResourceBundle.getBundle(this._bundleClassName, 
        			new Locale(request.getLanguage().getLanguageCode(), 
        					request.getCountry().getCountryCode())); 

      //aqui se ejecuta la sentencia
      cenBdiAdminHelper.modifyElmntTypes(header, cenBdiAdminData);
    }
    catch(BusinessRuleException bre){
      // Copies the helper's error list into the local varError before rethrowing.
      varError = cenBdiAdminHelper.getVarError();
      throw bre;
    }
    conn.commit();
    return result;

  }

  /**
   * Handles CenBdiDeleteElmntTypes without a try block: helper exceptions propagate straight to
   * execute, and the bundle locale comes from the header rather than the request.
   */
  private ResultDOMImpl deleteElementTypes(Connection conn, Request request) throws InvalidResult,
      InvalidRequest, GcgcCorruptedRegisterException, SQLException,
      MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {

    boolean borrado = false;
    Log log = null;
    log = Log.getInstance();

    CenRqHeaderData header = null;
    CenBdiAdminData cenBdiAdminData = null;
    CenBdiAdminHelper cenBdiAdminHelper =null;
    ICenBdiDeleteElmntTypesRequest rq = (ICenBdiDeleteElmntTypesRequest) request;
    ResultDOMImpl result = null;

    rq.validateMandatoryFields();
    result = new ResultDOMImpl();

    header = new CenRqHeaderData(rq, conn);

    cenBdiAdminData = new CenBdiAdminData(rq);

    cenBdiAdminHelper = new CenBdiAdminHelper();

    ResourceBundle bundle = null;

  	bundle = ResourceBundle.getBundle(this._bundleClassName, 
    			new Locale(header.getLanguage().getLanguageCode(), 
    					header.getCountry().getCountryCode())); 

      // The returned boolean does not change the outcome; any normal return leads to the commit.
      borrado = cenBdiAdminHelper.deleteElementTypes(header,cenBdiAdminData);

      conn.commit();
      return result;
  }

  /**
   * Handles CenBdiSetElmntTechChrtcs and is the only handler that fills its result: codError 0
   * when the helper returns nothing, otherwise codError 1 plus one entry per characteristic the
   * helper returned whose rest type is found.
   */
  private CenBdiSetElmntTechChrtcsOutResultDOMImpl setElmntTechChrtcs(Connection conn,
                                                                    Request request) throws
      InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, SQLException,
      MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {

    Log log = null;
    log = Log.getInstance();

    CenRqHeaderData header = null;
    CenBdiAdminData cenBdiAdminData = null;
    CenBdiAdminHelper cenBdiAdminHelper =null;
    ArrayList variables = null;
    Vector vAux = null;
    CenbdeValorCaracLarga valorCaracLarga = null;
    CenBdiSetElmntTechChrtcsOutResultDOMImpl result = new CenBdiSetElmntTechChrtcsOutResultDOMImpl();

    ICenBdiSetElmntTechChrtcsInRequest rq = (ICenBdiSetElmntTechChrtcsInRequest) request;
    rq.validateMandatoryFields();
    // The header carries the shared connection; the lookups below read it back through
    // header.getConn(), so they run on the same connection as the helper.
    header = new CenRqHeaderData(request, conn);

    cenBdiAdminData = new CenBdiAdminData(rq);
    ICenBdiSetElmntTechChrtcsOutResult.DataElmntType.TechCharDataSet techChar = null;
    ICenBdiSetElmntTechChrtcsOutResult.DataElmntType dataElmnt = new ICenBdiSetElmntTechChrtcsOutResult.DataElmntType();
    cenBdiAdminHelper = new CenBdiAdminHelper();
    Vector valCarTip = new Vector();
    CenbdeValorCaracTipo valorCaracTipPers = new CenbdeValorCaracTipo();
    CenbdeTipoResto tipoRestPers = new CenbdeTipoResto();
    ResourceBundle bundle = null;
    Vector eltos = null;

    try{
      	bundle = ResourceBundle.getBundle(this._bundleClassName, 
        			new Locale(header.getLanguage().getLanguageCode(), 
        					header.getCountry().getCountryCode())); 

        eltos = new Vector();

      // Each element of the returned Vector is read as a Vector whose element 0 is a persistence
      // object and whose element 1 is one of the tag strings.
      valCarTip = cenBdiAdminHelper.setElmntTechChrtcs(header, cenBdiAdminData);
      // Null and empty are handled alike: codError 0 and only the element type code are set.
      if (valCarTip==null || valCarTip.size()==0){
        dataElmnt.setCodError(new Long(0));
        dataElmnt.setCodElmntType(cenBdiAdminData.getCodElmntType());
        result.setDataElmntType(dataElmnt);
      }else{
        // A non-empty return sets codError 1; the loop then adds one TechCharDataSet per usable
        // entry, and the element type code is set in both cases.
        dataElmnt.setCodError(new Long(1));
        dataElmnt.setCodElmntType(cenBdiAdminData.getCodElmntType());
        for(int i=0;i<valCarTip.size();i++){
          techChar = new ICenBdiSetElmntTechChrtcsOutResult.DataElmntType.TechCharDataSet();
          vAux = (Vector)valCarTip.elementAt(i);
          // Tags are compared with equals, so an entry with any other tag adds nothing; a new
          // TechCharDataSet is created for every entry but added only when a lookup succeeds.
          if (vAux.elementAt(1).equals(TAG_CARAC_TIPO)){
            valorCaracTipPers = (CenbdeValorCaracTipo) vAux.elementAt(0);

            // Builds the filter by concatenating the numeric id, for example id 42 gives
            // "ID_TIPO_RESTO = 42"; only the first match supplies the characteristic name.
            eltos = CenbdeTipoResto.search(header.getConn(),
                                           "ID_TIPO_RESTO = " + valorCaracTipPers.getIdTipoResto(),
                                           "");
            if (eltos != null && eltos.size() > 0) {
                // The id is stored as its decimal string, so 42 becomes "42".
                techChar.setIdRestType(new Long(valorCaracTipPers.getIdTipoResto()).toString());
                tipoRestPers = (CenbdeTipoResto)eltos.elementAt(0);
                techChar.setTechCharName(tipoRestPers.getNomCaracteristica());
                dataElmnt.addTechCharDataSet(techChar);
            }
          }
          // Same lookup for entries tagged "1"; the two branches differ only in the class element
          // 0 is cast to.
          if (vAux.elementAt(1).equals(TAG_CARAC_LARGA)){
            valorCaracLarga = (CenbdeValorCaracLarga) vAux.elementAt(0);

            eltos = CenbdeTipoResto.search(header.getConn(),
                                           "ID_TIPO_RESTO = " + valorCaracLarga.getIdTipoResto(),
                                           "");
            // An id with no CenbdeTipoResto row is skipped, so the output can hold fewer entries
            // than the helper returned while codError stays 1.
            if (eltos != null && eltos.size() > 0) {
                techChar.setIdRestType(new Long(valorCaracLarga.getIdTipoResto()).toString());
                tipoRestPers = (CenbdeTipoResto)eltos.elementAt(0);
                techChar.setTechCharName(tipoRestPers.getNomCaracteristica());
                dataElmnt.addTechCharDataSet(techChar);
            }
          }
        }
        result.setDataElmntType(dataElmnt);
      }
    }
    catch(BusinessRuleException bre){
      // Printed to standard error rather than to the log, then rethrown unchanged.
      bre.printStackTrace();
      throw bre;
    } 
    
    // Commits only after the whole result has been built.
    conn.commit();

    return result;
  }

  /**
   * Handles CenBdiSetElmntTypesRelations: validate, build header and data, call the helper,
   * commit; the bundle locale comes from the header.
   */
  private ResultDOMImpl setElmntTypesRelations(Connection conn, Request request) throws
      InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, SQLException,
      MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {

    //declaraciones de variable para un log
    Log log = null;
    log = Log.getInstance();

    CenRqHeaderData header = null;
    CenBdiAdminData cenBdiAdminData = null;
    CenBdiAdminHelper cenBdiAdminHelper =null;
    ResultDOMImpl result = new ResultDOMImpl();
    ICenBdiSetElmntTypesRelationsRequest rq = (ICenBdiSetElmntTypesRelationsRequest) request;

    rq.validateMandatoryFields();

    header = new CenRqHeaderData(request, conn);

    cenBdiAdminData = new CenBdiAdminData(rq);

    cenBdiAdminHelper = new CenBdiAdminHelper();

    ResourceBundle bundle = null;

    try{
      	bundle = ResourceBundle.getBundle(this._bundleClassName, 
        			new Locale(header.getLanguage().getLanguageCode(), 
        					header.getCountry().getCountryCode())); 

      //aqui se ejecuta la sentencia
      cenBdiAdminHelper.setElmntTypesRelations(header, cenBdiAdminData);
    }
    catch(BusinessRuleException bre){
      // Rethrown unchanged, so the commit below is skipped.
      throw bre;
    }
    conn.commit();

    return result;

  }

  /**
   * Handles CenBdiDeleteElmntTechChrtcs with the same validate, delegate and commit sequence; the
   * helper's return is not used.
   */
  private ResultDOMImpl deleteElmntTechChrtcs(Connection conn,
                                            Request request) throws InvalidResult,
      InvalidRequest, GcgcCorruptedRegisterException, SQLException,
      MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {

    //declaraciones de variable para un log
    Log log = null;
    log = Log.getInstance();

    CenRqHeaderData header = null;
    CenBdiAdminData cenBdiAdminData = null;
    CenBdiAdminHelper cenBdiAdminHelper =null;
    ResultDOMImpl result = new ResultDOMImpl();
    ICenBdiDeleteElmntTechChrtcsInRequest rq = (ICenBdiDeleteElmntTechChrtcsInRequest) request;

    rq.validateMandatoryFields();

    header = new CenRqHeaderData(request, conn);

    cenBdiAdminData = new CenBdiAdminData(rq);

    cenBdiAdminHelper = new CenBdiAdminHelper();

    ResourceBundle bundle = null;

    try{
      	bundle = ResourceBundle.getBundle(this._bundleClassName, 
        			new Locale(header.getLanguage().getLanguageCode(), 
        					header.getCountry().getCountryCode())); 

      //aqui se ejecuta la sentencia
      cenBdiAdminHelper.deleteElmntTechChrtcs(header, cenBdiAdminData);
    }
    catch(BusinessRuleException bre){
      throw bre;
    } 
    
    // Reached only when the helper call returned normally.
    conn.commit();

    return result;

  }

  /**
   * Handles CenBdiDuplicateRelations by calling the helper's duplicateElmntTypesRelations, then
   * commits and returns an empty result.
   */
  private ResultDOMImpl duplicateRelations(Connection conn, Request request) throws InvalidResult,
      InvalidRequest, GcgcCorruptedRegisterException, SQLException,
      MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {

    //declaraciones de variable para un log
    Log log = null;
    log = Log.getInstance();

    CenRqHeaderData header = null;
    CenBdiAdminData cenBdiAdminData = null;
    CenBdiAdminHelper cenBdiAdminHelper =null;
    ResultDOMImpl result = new ResultDOMImpl();
    IElmntTypeDataDuplRequest rq = (IElmntTypeDataDuplRequest) request;

    ArrayList varError = new ArrayList(0);

    rq.validateMandatoryFields();

    header = new CenRqHeaderData(request, conn);

    cenBdiAdminData = new CenBdiAdminData(rq);

    cenBdiAdminHelper = new CenBdiAdminHelper();
    ResourceBundle bundle = null;

    try{
      	bundle = ResourceBundle.getBundle(this._bundleClassName, 
        			new Locale(request.getLanguage().getLanguageCode(), 
        					request.getCountry().getCountryCode())); 

      //aqui se ejecuta la sentencia
      cenBdiAdminHelper.duplicateElmntTypesRelations(header, cenBdiAdminData);
    }
    catch(BusinessRuleException bre){
      // As in modifyElementTypes, the helper's error list goes only into the local varError before
      // the exception is rethrown.
      varError = cenBdiAdminHelper.getVarError();
      throw bre;
    }
    // Commit is skipped whenever the helper threw.
    conn.commit();
    return result;

  }



}
