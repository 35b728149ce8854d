/*
 * Inserts an offer together with its contractors, work order elements, work units and price
 * schedule rows, all within the connection held by the ExecuteObject. executeBusiness delegates to
 * executeBusinessImpl, which reads the request and runs operationsProced, then stores the result
 * on the ExecuteObject and commits; getResult later reads that stored result back.
 * operationsProced inserts the offer header first, because each child insert reads the offer id
 * generated there. Each insert step turns an SQLException into a CenBusinessRuleException that
 * names the failing table. executeBusinessImpl converts request, result and corrupted register
 * exceptions the same way, and commit is reached only when every step returns without throwing.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpInsertOfferResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpInsertOfferRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpInsertOfferResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

/**
 * Este servicio efectua las operaciones necesarias, tales como el 
 * tratamiento de datos o las validaciones de datos recibidos de entrada, 
 * necesarios para efectuar la insercci&#243;n de una Oferta.&nbsp;
 */
public class CenManRPInsertOfferService extends CenManStandardService 
{


  /**
   * Serves two purposes: it is the argument formatted into the invalid request message, and it is
   * the starting index of every request loop, so the loops run from 0 to count minus one.
   */
  static private final int			_INPUT 					= 0;
  /**
   * Business error code passed to every exception conversion in this service, whichever step
   * failed.
   */
  static private final int			_ERROR_BUSSINES_CODE 	= -100;
  /**
   * The three string keys below are used twice in each conversion: as the exception key and as the
   * bundle key that looks up the message text.
   */
  static private final String		_INVALID_XML_FORMAT  	= "InvalidXMLFormat";
  static private final String		_CANT_MAKE_ACTION_IN_TABLE= "CantMakeTheActionInTable";
  static private final String		_CORRUPTED_REGISTER  		= "CorruptedRegister";

  /**
   * Every offer inserted here starts at this version number; setValues applies it whatever the
   * request says.
   */
  static private final long		_INITIAL_NUM_VERSION      = 1L;

  /**
   * Action word formatted into the CantMakeTheActionInTable message together with a table name, so
   * the message states which insert failed and where.
   */
  static private final String		_INSERT  				= "insert";
  /**
   * Table names formatted into the error message by the insert step that owns each table; the
   * header step uses _TABLE_OFERTA and the contractor, element, work unit and price schedule steps
   * use their own names.
   */
  static private final String		_TABLE_OFER_ELEMENTOS 	= "cenman_rp_ofer_elementos";
  static private final String		_TABLE_OFER_CONTRACTOR	= "cenman_rp_ofer_contratistas";
  static private final String		_TABLE_OFER_UUOO       	= "cenman_rp_ofer_uuoo";
  static private final String		_TABLE_OFERTA			= "cenman_rp_ofertas";
  static private final String		_TABLE_OFER_CUADRO		= "cenman_rp_ofer_cuadro";
  static private final String		_TABLE_OFER_TANTO_ALZADO	= "cenman_rp_ofer_tanto_alzado";
  static private final String		_TABLE_OFER_UNIDADES_OBRA	= "cenman_rp_ofer_unidades_obra";
  static private final String		_TABLE_OFER_RRHH_ADMIN		= "cenman_rp_ofer_rrhh_admin";



  /**
   * Define c&#243;mo se debe representar el servicio cuando es pasado a String.
   * Utiliza para ello el m&#233;todo est&#225;tico de la clase <code>ObjectAnalyzer</code>
   * @return Objeto instancia convertido a String.
   * @see com.cydenex.ocen.util.ObjectAnalyzer#toString(Object, boolean, boolean)
   */
  public String toString()
  {
    return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Implementaci&#243;n del servicio a ejecutar.
   * Llama al m&#233;todo privado que contiene la implementaci&#243;n 
   * debido a la excepci&#243;n que se debe lanzar.
   * @param theObject Objeto que contiene la informaci&#243;n necesaria.
   * @throws CenBusinessRuleException Tratamiento de Excepci&#243;n del servicio.
   * @see CenManRPInsertOfferService#executeBusinessImpl(ExecuteObject)
   * @see #getResult(ExecuteObject)
   */
  protected void executeBusiness(ExecuteObject theObject) throws
     CenBusinessRuleException
  {
    executeBusinessImpl(theObject);
  }

  /**
   * Inserta la oferta con sus datos asociados, guarda el resultado en el
   * objeto recibido y confirma la transacci&#243;n.
   * @param theObject Objeto que contiene la informaci&#243;n necesaria.
   * @throws CenBusinessRuleException Tratamiento de Excepci&#243;n del servicio.
   */
  private void executeBusinessImpl(ExecuteObject theObject) throws
     CenBusinessRuleException
  {
    // The cast requires the request carried by theObject to be an insert-offer request; any other
    // request type throws ClassCastException before the try block, so that error is not converted.
    ICenManRpInsertOfferRequest REQUEST = (ICenManRpInsertOfferRequest) (ICenManRpInsertOfferRequest) theObject.getRequest();
    Log.getInstance().trace("LLamada Insertar Oferta " + REQUEST.toString());

    ICenManRpInsertOfferRequest.InsertOffer iInsertOffer = ( new ICenManRpInsertOfferRequest.InsertOffer());

    ICenManRpInsertOfferResult result = null;
    ICenManRpInsertOfferResult.InsertOffer rInsertOffer = null;

    // The runtime class name is written as the update program on every row inserted by the helper
    // methods.
    String strClassName = this.getClass().getName();

    try
    {
		result= new CenManRpInsertOfferResultDOMImpl();
		rInsertOffer = new ICenManRpInsertOfferResult.InsertOffer();
		iInsertOffer = REQUEST.getInsertOffer();
		
		// All database writes happen in this call, but the returned result only carries the offer
		// header fields built by constructResult.
		rInsertOffer = operationsProced(iInsertOffer, theObject, strClassName);
		result.setInsertOffer(rInsertOffer);
		// The result is stored before commit so that getResult can return it; if any insert
		// throws, neither line runs.
		theObject.setBusinessObject(result);
		theObject.commit();
	}
    catch (InvalidRequest ex)
    {
	  // The request message is formatted with _INPUT (0) as its argument, while the result error
	  // below uses the bundle text unformatted under the same key.
	  String KEY = _INVALID_XML_FORMAT;
	  String MESSAGE = String_helper.format(
	     theObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
	  throw Exception_helper.convertToCenBusinessRuleException(ex,
	     _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
	catch (InvalidResult ex)
	{
	  String KEY = _INVALID_XML_FORMAT;
	  String MESSAGE = theObject.getBundleValue(_INVALID_XML_FORMAT);
	  throw Exception_helper.convertToCenBusinessRuleException(ex,
	     _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
	catch (GcgcCorruptedRegisterException ex)
	{
	   // A corrupted register raised by any persistence step is reported under its own key rather
	   // than as a table insert failure.
	   String KEY = _CORRUPTED_REGISTER;
	   String MESSAGE = theObject.getBundleValue(_CORRUPTED_REGISTER);
	   throw Exception_helper.convertToCenBusinessRuleException(ex,
	      _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}

  }

  /**
   * Runs the inserts in a fixed order: header, contractors, work order elements, work units and
   * then price schedule rows. The header must go first because each child step reads the generated
   * offer id from pCenmanRpOferta. The result is built right after the header insert, so it
   * reflects the header state at that point; the later child inserts do not change it.
   */
  private static ICenManRpInsertOfferResult.InsertOffer operationsProced(ICenManRpInsertOfferRequest.InsertOffer iInsertOffer,
  		ExecuteObject theObject, String strClassName) throws 
		 CenBusinessRuleException, InvalidResult, InvalidRequest,
		 GcgcCorruptedRegisterException
  {
	CenmanRpOferta pCenmanRpOferta = new CenmanRpOferta();
	ICenManRpInsertOfferResult.InsertOffer rInsertOffer = new ICenManRpInsertOfferResult.InsertOffer();
	
	pCenmanRpOferta = insertOffer(iInsertOffer, theObject, strClassName);
	rInsertOffer = constructResult(pCenmanRpOferta);
	
	insertContractor(pCenmanRpOferta, iInsertOffer, theObject, strClassName);
	insertWorkOrder(pCenmanRpOferta, iInsertOffer, theObject, strClassName);
	insertUuOo(pCenmanRpOferta, iInsertOffer, theObject, strClassName);
	insertPriceSchedule(pCenmanRpOferta, iInsertOffer, theObject, strClassName);
	
	return rInsertOffer;
  }

/**
 * Copies three values from the inserted header into a new result Global: the offer id, the
 * creation date set in setValues, and the optimistic lock value. The primitive id and lock are
 * boxed into Long for the result setters.
 */
private static ICenManRpInsertOfferResult.InsertOffer constructResult(CenmanRpOferta pCenmanRpOferta) 
  throws CenBusinessRuleException, InvalidResult
{
  ICenManRpInsertOfferResult.InsertOffer 			rInsertOffer = 
  	new ICenManRpInsertOfferResult.InsertOffer();
  ICenManRpInsertOfferResult.InsertOffer.Global 	rGlobal = 
    new ICenManRpInsertOfferResult.InsertOffer.Global();
  
  rGlobal.setIdOferta(new Long(pCenmanRpOferta.getIdOferta()));
  rGlobal.setFecCreacion(pCenmanRpOferta.getFecCreacion());
  rGlobal.setOptimistLock(new Long(pCenmanRpOferta.getOptimistLock()));
  
  rInsertOffer.setGlobal(rGlobal);
  
  return rInsertOffer;
}

  
/**
 * Inserts one element row per work order in the request and then calls the helper for it. For each
 * Ot, a fresh CenmanRpOferElementos gets a new id, audit fields, the offer id and the work order
 * id. After the insert, its element id is passed to CenManRPOfferHelper.insertWOTaAdmUo together
 * with the work order id and offer id. An SQLException raised anywhere in the loop, including the
 * helper call, is reported against the elements table.
 */
private static void insertWorkOrder(CenmanRpOferta pCenmanRpOferta, ICenManRpInsertOfferRequest.InsertOffer iInsertOffer,
          ExecuteObject theObject, String strClassName)
   throws CenBusinessRuleException, InvalidRequest
{ 
  long IDOFFER = pCenmanRpOferta.getIdOferta();
  // Concatenating with the empty string turns the user id into the String that setUpdateUser
  // takes; the other insert steps build it the same way.
  String strUserId = "" + theObject.getRequest().getUser().getId();
  try
  {
	  ICenManRpInsertOfferRequest.InsertOffer.Ots iOts = 
		    new ICenManRpInsertOfferRequest.InsertOffer.Ots();
		ICenManRpInsertOfferRequest.InsertOffer.Ots.Ot iOt =
			new ICenManRpInsertOfferRequest.InsertOffer.Ots.Ot();
	  iOts = iInsertOffer.getOts();
	  int ELEMENTSIZE = iOts.getOtCount();
	  Long loIdOt = null;
	  // With zero work orders the loop body never runs, so neither element rows nor helper inserts
	  // are written.
	  for(int i = _INPUT; i < ELEMENTSIZE; i++)
	  {
		  iOt = iOts.getOt(i);
		  loIdOt = iOt.getIdOt();

		  CenmanRpOferElementos pCenmanRpOferElementos = new CenmanRpOferElementos();

		  // Unlike the contractor, work unit and price schedule steps, this loop builds a new
		  // record on each pass, so each row has its own timestamps taken at that moment.
		  pCenmanRpOferElementos.newId(theObject.getConnection());
		  pCenmanRpOferElementos.setCreateDateExtended( new Date( new java.util.Date().getTime()));
		  pCenmanRpOferElementos.setUpdateDateExtended( new Date( new java.util.Date().getTime()));
		  pCenmanRpOferElementos.setUpdateUser(strUserId);
		  pCenmanRpOferElementos.setUpdateProgram(strClassName);

		  pCenmanRpOferElementos.setIdOferta(IDOFFER);
		  pCenmanRpOferElementos.setIdOt(loIdOt);
		  pCenmanRpOferElementos.insert(theObject.getConnection());
		  
		  // The element id is read only after insert, so the helper is given the row that was just
		  // written for this work order.
		  CenManRPOfferHelper.insertWOTaAdmUo(loIdOt, IDOFFER, pCenmanRpOferElementos.getIdOferElem(), theObject, strClassName);
      }
    }
 catch (SQLException ex) 
 {
   String KEY = _CANT_MAKE_ACTION_IN_TABLE;
   String MESSAGE = String_helper.format(
	   theObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT, _TABLE_OFER_ELEMENTOS);
   throw Exception_helper.convertToCenBusinessRuleException(ex,
     _ERROR_BUSSINES_CODE, KEY, MESSAGE);
 } 
} 

    
  /**
   * Inserts one contractor row per contractor in the request, all reusing a single
   * CenmanRpOferContratistas instance. The offer id, audit fields and status are set once before
   * the loop, and each pass changes only the contractor code and the id. For example, two
   * contractors give two rows with the same offer id, timestamps and status, each with its own
   * code and id.
   */
  private static void insertContractor(CenmanRpOferta pCenmanRpOferta, ICenManRpInsertOfferRequest.InsertOffer iInsertOffer,
                                ExecuteObject theObject, String strClassName)
			    throws CenBusinessRuleException, InvalidRequest
  {  	
    long IDOFFER = pCenmanRpOferta.getIdOferta();
    String strUserId = "" + theObject.getRequest().getUser().getId();
    
    CenmanRpOferContratistas pCenmanRpOferContratistas = new CenmanRpOferContratistas();
    
    ICenManRpInsertOfferRequest.InsertOffer.Contractors iContractors = 
      new ICenManRpInsertOfferRequest.InsertOffer.Contractors();
    ICenManRpInsertOfferRequest.InsertOffer.Contractors.Cont iCont =
      new ICenManRpInsertOfferRequest.InsertOffer.Contractors.Cont();
    
    iContractors = iInsertOffer.getContractors();
    int ELEMENTSIZE = iContractors.getContCount();
    
    pCenmanRpOferContratistas.setIdOferta(IDOFFER);
    pCenmanRpOferContratistas.setCreateDateExtended( new Date( new java.util.Date().getTime()));
    pCenmanRpOferContratistas.setUpdateDateExtended( new Date( new java.util.Date().getTime()));
    pCenmanRpOferContratistas.setUpdateUser(strUserId);
    pCenmanRpOferContratistas.setUpdateProgram(strClassName);
    // Every contractor row starts with the status value returned by
    // CenManShared.getRpPendienteSolicitar().
    pCenmanRpOferContratistas.setCodEstado(CenManShared.getRpPendienteSolicitar());
  	Long loCodContratista = null;
	try
	{
      for(int i = _INPUT; i < ELEMENTSIZE; i++)
      {
        iCont = iContractors.getCont(i);
        loCodContratista = iCont.getCodContratista();
        pCenmanRpOferContratistas.setCodContratista(loCodContratista);
        // newId is called on every pass, before insert, so the reused instance gets a new key for
        // each row instead of repeating the previous one.
        pCenmanRpOferContratistas.newId(theObject.getConnection());
        pCenmanRpOferContratistas.insert(theObject.getConnection());
      }
  	}
	catch (SQLException ex) 
	{
	  String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(
        theObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_OFER_CONTRACTOR);
      throw Exception_helper.convertToCenBusinessRuleException(ex,
       _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	} 
  }

  /**
   * Inserts one work unit row per entry in the request, using the same reuse pattern as
   * insertContractor. The offer id and audit fields are set once, and each pass sets the work unit
   * code, asks for a new id and inserts. A null code from the request is passed straight to
   * setCodUnidadObra, with no setNull call as in setValues.
   */
  private static void insertUuOo(CenmanRpOferta pCenmanRpOferta, 
  		ICenManRpInsertOfferRequest.InsertOffer iInsertOffer,
        ExecuteObject theObject, String strClassName)
			throws CenBusinessRuleException, InvalidRequest
  {
	long IDOFFER = pCenmanRpOferta.getIdOferta();
	String strUserId = "" + theObject.getRequest().getUser().getId();

	CenmanRpOferUuoo pCenmanRpOferUuoo = new CenmanRpOferUuoo();

	ICenManRpInsertOfferRequest.InsertOffer.Uuoos iUuoos = 
	  new ICenManRpInsertOfferRequest.InsertOffer.Uuoos();
	ICenManRpInsertOfferRequest.InsertOffer.Uuoos.Uuoo iUuoo =
	  new ICenManRpInsertOfferRequest.InsertOffer.Uuoos.Uuoo();

	iUuoos = iInsertOffer.getUuoos();
	int ELEMENTSIZE = iUuoos.getUuooCount();
	pCenmanRpOferUuoo.setIdOferta(IDOFFER);
	pCenmanRpOferUuoo.setCreateDateExtended( new Date( new java.util.Date().getTime()));
	pCenmanRpOferUuoo.setUpdateDateExtended( new Date( new java.util.Date().getTime()));
	pCenmanRpOferUuoo.setUpdateUser(strUserId);
	pCenmanRpOferUuoo.setUpdateProgram(strClassName);
	String strCodUnidadObra = null;
	try
	{
      for(int i = _INPUT; i < ELEMENTSIZE; i++)
      {
		iUuoo = iUuoos.getUuoo(i);
		strCodUnidadObra = iUuoo.getCodUnidadObra();
		pCenmanRpOferUuoo.setCodUnidadObra(strCodUnidadObra);
		pCenmanRpOferUuoo.newId(theObject.getConnection());
		pCenmanRpOferUuoo.insert(theObject.getConnection());
      }
	}
	catch (SQLException ex) 
	{
	  String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(
       theObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT,  _TABLE_OFER_UUOO);
      throw Exception_helper.convertToCenBusinessRuleException(ex,
       _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	} 
   } 
	
  /**
   * Builds the header record from the request, assigns its id and audit fields, checks the offer
   * code for duplicates and inserts it. The returned record is the one whose id all child inserts
   * read.
   */
  private static CenmanRpOferta insertOffer(ICenManRpInsertOfferRequest.InsertOffer iInsertOffer,
                                ExecuteObject theObject, String strClassName)
		        throws CenBusinessRuleException, InvalidRequest
  {	
    String strUserId = "" + theObject.getRequest().getUser().getId();
    CenmanRpOferta pCenmanRpOferta = new CenmanRpOferta();
    // setValues creates its own record, so the instance created on the line above is replaced
    // here.
    pCenmanRpOferta = setValues(iInsertOffer);

    try 
    { 
      pCenmanRpOferta.newId(theObject.getConnection());
		pCenmanRpOferta.setCreateDateExtended( new Date( new java.util.Date().getTime()));
		pCenmanRpOferta.setUpdateDateExtended( new Date( new java.util.Date().getTime()));
		pCenmanRpOferta.setUpdateUser(strUserId);
		pCenmanRpOferta.setUpdateProgram(strClassName);
		 
		// The duplicate check runs after newId and before insert. Any exception it throws
		// therefore propagates before the header row is written.
		CenManRPOfferHelper.verifyDuplicatedOfferCode (pCenmanRpOferta, theObject); 
        	
        pCenmanRpOferta.insert(theObject.getConnection());
        
        return pCenmanRpOferta;
     }
     catch (SQLException ex) 
     {
       String KEY = _CANT_MAKE_ACTION_IN_TABLE;
       String MESSAGE = String_helper.format(
         theObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_OFERTA);
       throw Exception_helper.convertToCenBusinessRuleException(ex,
         _ERROR_BUSSINES_CODE, KEY, MESSAGE);
     }
    }

    /**
     * Copies each global field from the request into a new header record. A null value calls the
     * matching setNull method instead of the setter, so the column is marked null explicitly.
     * After the mapping, the version is set to _INITIAL_NUM_VERSION and the creation date to the
     * current time.
     */
    private static CenmanRpOferta setValues(ICenManRpInsertOfferRequest.InsertOffer iInsertOffer)
    throws InvalidRequest 
    {
      ICenManRpInsertOfferRequest.InsertOffer.Global iGlobal = 
          new ICenManRpInsertOfferRequest.InsertOffer.Global();
      iGlobal = iInsertOffer.getGlobal();
 
      CenmanRpOferta pCenmanRpOferta = new CenmanRpOferta();
      String strCodOferta = iGlobal.getCodOferta();
      String strDesOferta = iGlobal.getDesOferta();
      String strDesOfertaX = iGlobal.getDesOfertaX();
      String strCodServEjec = iGlobal.getCodServEjec();
      Long loIdRevision = iGlobal.getIdRevision();
      String strEMail = iGlobal.getEMail();
      String strCodCuadro = iGlobal.getCodCuadro();
      String strDescripcion = iGlobal.getDescripcion();
      Boolean boFlgDuplicado = iGlobal.getFlgDuplicado();
      Boolean boFlgGenerico = iGlobal.getFlgGenerico();
      java.util.Date datFecLimite = iGlobal.getFecLimite();
      String strExpediente = iGlobal.getExpediente();
      Long loIdSecElem = iGlobal.getIdSecuencialElementos();
  
      if (strCodOferta == null) {
        pCenmanRpOferta.setNullCodOferta();
      } else {
        pCenmanRpOferta.setCodOferta(strCodOferta);
      }
      if (strDesOferta == null) {
        pCenmanRpOferta.setNullDesOferta();
      } else {
        pCenmanRpOferta.setDesOferta(strDesOferta);
      }
      if (strDesOfertaX == null) {
        pCenmanRpOferta.setNullDesOfertaX();
      } else {
        pCenmanRpOferta.setDesOfertaX(strDesOfertaX);
      }
      if (strCodServEjec == null) {
        pCenmanRpOferta.setNullCodServEjec();
      } else {
        pCenmanRpOferta.setCodServEjec(strCodServEjec);
      }
      if (loIdRevision == null) {
        pCenmanRpOferta.setNullIdRevision();
      } else {
        pCenmanRpOferta.setIdRevision(loIdRevision);
      }
	  if (strEMail == null) {
		pCenmanRpOferta.setNullEMail();
	  } else {
		pCenmanRpOferta.setEMail(strEMail);
	  }
	  if (datFecLimite == null) {
		pCenmanRpOferta.setNullFecLimite();
	  } else {
		// The request date is a java.util.Date; it is converted through its milliseconds into a
		// java.sql.Date, so the instant is kept in the type the record takes.
		pCenmanRpOferta.setFecLimite(new Date(datFecLimite.getTime()));
	  }
	  if (strExpediente == null) {
		pCenmanRpOferta.setNullExpediente();
	  } else {
		pCenmanRpOferta.setExpediente(strExpediente);
	  }
	  if (loIdSecElem == null) {
		pCenmanRpOferta.setNullIdSecuencialElementos();
	  } else {
		pCenmanRpOferta.setIdSecuencialElementos(loIdSecElem);
	  }
	  if (strCodCuadro == null) {
		pCenmanRpOferta.setNullCodCuadro();
	  } else {
		pCenmanRpOferta.setCodCuadro(strCodCuadro);
	  }
	  if (strDescripcion == null) {
		pCenmanRpOferta.setNullDescripcion();
	  } else {
		pCenmanRpOferta.setDescripcion(strDescripcion);
	  }
	  if (boFlgDuplicado == null) {
		pCenmanRpOferta.setNullFlgDuplicado();
	  } else {
		pCenmanRpOferta.setFlgDuplicado(boFlgDuplicado);
	  }
	  if (boFlgGenerico == null) {
		pCenmanRpOferta.setNullFlgGenerico();
	  } else {
		pCenmanRpOferta.setFlgGenerico(boFlgGenerico);
	  }
	  pCenmanRpOferta.setNumVersion(_INITIAL_NUM_VERSION);
	  // This creation date is the value that constructResult returns to the caller as FecCreacion.
	  pCenmanRpOferta.setFecCreacion(new Date( new java.util.Date().getTime()));
	  return pCenmanRpOferta;
	}

  /**
   * Inserts one price schedule row per category entry in the request, reusing a single
   * CenmanRpOferCuadro instance. The offer id and audit fields are set before the loop and set
   * again on each pass. Each pass also sets the plain create and update dates along with the
   * extended ones, so every row carries timestamps taken when it is inserted. Each row gets the
   * entry's category code and hour type, a new id from newId, and is then inserted.
   */
  private static void insertPriceSchedule(CenmanRpOferta pCenmanRpOferta, 
          ICenManRpInsertOfferRequest.InsertOffer iInsertOffer,
    ExecuteObject theObject, String strClassName)
      throws CenBusinessRuleException, InvalidRequest
  {
    long IDOFFER = pCenmanRpOferta.getIdOferta();
    String strUserId = "" + theObject.getRequest().getUser().getId();

    CenmanRpOferCuadro pCenmanRpOferCuadro = new CenmanRpOferCuadro();
    
    ICenManRpInsertOfferRequest.InsertOffer.OferCuadros iOferCuadros = 
      new ICenManRpInsertOfferRequest.InsertOffer.OferCuadros();
    
    ICenManRpInsertOfferRequest.InsertOffer.OferCuadros.Cuadro iCuadro =
      new ICenManRpInsertOfferRequest.InsertOffer.OferCuadros.Cuadro();
    
    iOferCuadros = iInsertOffer.getOferCuadros();
    
    int ELEMENTSIZE = iOferCuadros.getCuadroCount();

    pCenmanRpOferCuadro.setIdOferta(IDOFFER);
    pCenmanRpOferCuadro.setCreateDateExtended( new Date( new java.util.Date().getTime()));
    pCenmanRpOferCuadro.setUpdateDateExtended( new Date( new java.util.Date().getTime()));
    pCenmanRpOferCuadro.setUpdateUser(strUserId);
    pCenmanRpOferCuadro.setUpdateProgram(strClassName);

	String strCodCategoria = null;
	String strTipoHora = null;
	try
	{
      for(int i = _INPUT; i < ELEMENTSIZE; i++)
      {
      	iCuadro = iOferCuadros.getCuadro(i);
    	strCodCategoria = iCuadro.getCodCategoria();
        strTipoHora = iCuadro.getTipoHora();
	    pCenmanRpOferCuadro.setCodCategoria(strCodCategoria);
        pCenmanRpOferCuadro.setTipoHora(strTipoHora);

        pCenmanRpOferCuadro.setIdOferta(IDOFFER);
        pCenmanRpOferCuadro.setCreateDate(    new Date( new java.util.Date().getTime()));
        pCenmanRpOferCuadro.setUpdateDate(    new Date( new java.util.Date().getTime()));
        pCenmanRpOferCuadro.setCreateDateExtended( new Date( new java.util.Date().getTime()));
        pCenmanRpOferCuadro.setUpdateDateExtended( new Date( new java.util.Date().getTime()));
        pCenmanRpOferCuadro.setUpdateUser(strUserId);
        pCenmanRpOferCuadro.setUpdateProgram(strClassName);
        pCenmanRpOferCuadro.newId(theObject.getConnection());
        pCenmanRpOferCuadro.insert(theObject.getConnection());
      }
  	}
	catch (SQLException ex) 
	{
	  String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(
        theObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_OFER_CUADRO);
      throw Exception_helper.convertToCenBusinessRuleException(ex,
       _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	} 
  }
      
   /**
   * M&#233;todo que devuelve el objeto de resultado obtenido en el m&#233;todo 
   * <code>execute(ExecuteObject)</code> del servicio. Se obtiene directamente 
   * del objeto proporcionado por parámetro.
   * @param theObject Objeto que contiene la información necesaria. 
   * (Objeto que recibe el método <code>execute(ExecuteObject)</code>)
   * @return Objeto con el resultado obtenido tras ejecutar el servicio.
   * @see #executeBusinessImpl(ExecuteObject)
   */
  protected Result getResult(ExecuteObject theObject) throws
    CenBusinessRuleException
  {
    // Returns the result that executeBusinessImpl stored just before commit. The cast requires the
    // business object to be an insert-offer result.
    ICenManRpInsertOfferResult result = (ICenManRpInsertOfferResult)
        theObject.getBusinessObject();
    return result;
  }
  
 }
