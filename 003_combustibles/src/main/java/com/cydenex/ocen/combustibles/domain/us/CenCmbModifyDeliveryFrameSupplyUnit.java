/*
 * Creates or updates a delivery frame record for a supply unit within one database transaction,
 * and can first create the supply unit through the new-supply-unit service. execute loads a
 * localized error bundle and delegates to modifyDeliveryFrameSupplyUnit. That method validates the
 * request, takes a pooled connection with auto-commit off, and resolves or creates the unit. It
 * then fills the frame from the request, links it to parent and destination frames, checks store
 * centrals, writes the frame and its delivery media, and commits. Any exception rolls the
 * connection back and is rethrown. Helpers build the frame code, apply the central rules for "EA"
 * units, and copy the ship-service counter from a frame down through its children.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntregaMedios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.us.IModifyDeliveryFrameSupplyUnitRequest;
import com.cydenex.ocen.combustibles.servlets.us.ModifyDeliveryFrameSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.ModifyDeliveryFrameSupplyUnitResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.NewUSRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Service entry point that holds no instance state, so each call works only on the request it is
 * given and on the database.
 */
public class CenCmbModifyDeliveryFrameSupplyUnit implements Service {
	
	// **************************************************************************
	// Private constants
	// **************************************************************************
	private static final String ERROR_INVALID_VALUE_FORMAT     = "ErrorInvalidValueFormat";
	/**
	 * Both keys are resolved through CenCmbError.getString against the bundle loaded in execute,
	 * and become the messages of the BusinessRuleExceptions thrown below.
	 */
	private static final String ERROR_MISSING_MANDATORY_FIELD  = "ErrorMissingMandatoryField";

	// **************************************************************************
	// Public methods
	// **************************************************************************
	public  Result execute( final Request request )
	            throws BusinessRuleException, Exception {
		Result             rs                  = new ResultDOMImpl();
		Log                log                 = Log.getInstance();
		
		log.trace("INIT modifyDeliveryFrameSupplyUnit");
		
		// The method is captured before delegation and stamped on the result, so the response
		// names the same method the caller invoked.
		Method method= (Method)request.getMethod();
		// The bundle is chosen by the request's language and country codes, so every error message
		// below is localized per caller; getBundle throws MissingResourceException if no bundle
		// can be found.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle" , new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		rs = modifyDeliveryFrameSupplyUnit(request , errorBundle, log);
		
		log.trace("END modifyDeliveryFrameSupplyUnit");
		rs.setMethod(method);
		return rs;
}
	/**
	 * Builds the frame code as "ME-", the frame type, "-", then the level and node, each padded to
	 * two digits, or "0000" when either is null. Example: type "EC", level 2, node 1 gives
	 * "ME-EC-0201"; level 2 with a null node gives "ME-EC-0000". Values of 100 or more print all
	 * their digits, so the suffix is then longer than four characters.
	 */
	private static String obtenerCodigo(String codTipoMarco,Long nodo , Long nivel) throws Exception{

		StringBuffer strCodigo;
		
		strCodigo = new StringBuffer();
		strCodigo.append("ME-" + codTipoMarco + "-");		
		
		if (nodo!=null&&nivel!=null){
			DecimalFormat dcfFormatter = new DecimalFormat("00");
			strCodigo = strCodigo.append(dcfFormatter.format(nivel.longValue()).toString()).append(dcfFormatter.format(nodo.longValue()).toString());
		}
		else {				
			strCodigo.append("0000");
		}				

		return strCodigo.toString();
		
	}



	/**
	 * Creates a supply unit by building an XML request document, running
	 * CenCmbNewSupplyUnit.execute on it directly, and returning the id it reports. Eight fields
	 * are mandatory, and any null one throws BusinessRuleException with the missing-field message
	 * before the service is called. A non-zero iderror in the response, or a success response
	 * without IdUnidadSuministro, also throws, so a normal return always carries the id parsed
	 * from the response.
	 */
	private long insertarUnidadSuministro(
		IModifyDeliveryFrameSupplyUnitRequest.SupplyUnit supplyUnit,
		Request request, 
		ResourceBundle errorBundle, 
		Log log) throws BusinessRuleException, InvalidResult, InvalidRequest, Exception {
			
			long nUnidadSumin=0;
			// Stays true only while every mandatory getter is non-null; the checks below do not
			// stop at the first missing field, they only record it.
			boolean todoBien=true;
			String strNombre="", strUnidad="", strEstado="",strTipo="", strSubTipo="", strSubTipoDesc="";
			String  strCombustible="",strEmpresa="",strObservaciones="";
	
			String strCodNavio="", strCodPuertoCarga="", strCodMina="", strTipoSalida="", strTipoEntrada="";
			
				if (supplyUnit.getNomUdSumin()==null) {
					todoBien=false;
			} else strNombre=supplyUnit.getNomUdSumin();
			
				if (supplyUnit.getCodTipoUdSumin()==null) {
					todoBien=false;
			} else strUnidad=supplyUnit.getCodTipoUdSumin();
				
				if (supplyUnit.getCodEstado()==null) {
					todoBien=false;
			} else strEstado=supplyUnit.getCodEstado();
				
		    if (supplyUnit.getCodTipoCombustible()==null) {
		    	todoBien=false;
		    } else strTipo=supplyUnit.getCodTipoCombustible().toString(); 
					
				if (supplyUnit.getCodSubtipoCombustible()==null) {
					todoBien=false;
			} else strSubTipo=supplyUnit.getCodSubtipoCombustible().toString();
				
				if (supplyUnit.getCodSubtipoCombustibleDesc()==null) {
					todoBien=false;
			} else strSubTipoDesc=supplyUnit.getCodSubtipoCombustibleDesc();					
				
		  if (supplyUnit.getNCombustible()==null) {
			  todoBien=false;
		  } else strCombustible=supplyUnit.getNCombustible().toString();
			
		  if (supplyUnit.getCodEmpresa()==null) {
			  todoBien=false;
		  }			 else strEmpresa=supplyUnit.getCodEmpresa().toString();
		  
		  
		  // The optional ship, port and mine codes default to the empty string, and the emptiness
		  // checks further down then leave them out of the document.
		  if (supplyUnit.getCodNavio()!=null) strCodNavio = supplyUnit.getCodNavio().toString();
		  if (supplyUnit.getCodPuertoCarga()!=null) strCodPuertoCarga = supplyUnit.getCodPuertoCarga().toString();
		  if (supplyUnit.getCodMina()!=null) strCodMina = supplyUnit.getCodMina().toString();
		  // These three values are copied as given and may be null. Observations are written
		  // unconditionally, while exit and entry types are written only when they are non-null
		  // and non-empty.
		  strObservaciones=supplyUnit.getObservaciones();
		  strTipoSalida = supplyUnit.getTipoSalida();
		  strTipoEntrada = supplyUnit.getTipoEntrada();
		  // The transit type defaults to "0" when the request omits it, so the tipo_us_transitos
		  // element is written whenever the content node exists.
		  String usTransitos = "0";
		  if(supplyUnit.getTipoUsTransitos()!=null) usTransitos = supplyUnit.getTipoUsTransitos().toString();
		  
		  if (todoBien) {
		  
		  // The session reuses the caller's user, country, language, profile and method, so the
		  // nested service runs under the same identity as the outer request.
		  Session session = new Session(request.getUser(), request.getCountry(), request.getLanguage(), request.getProfile(), request.getMethod());
		  DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();

		  Document document = null;
		  
		  document = documentFactoryDOMImpl.createNewDocument(session);
		  // El service de alta de unidades de suministro necesita un documento con su nodo content
		  document.createElement("content");
		  // Every attribute and child below is added only if a content node is found here; the
		  // method attribute newSupplyUnit names the nested operation.
		  Node myNode = DOMHelper.getNodeByKey(document, "content");
		  if (myNode != null) {
		  	 DOMHelper.insertNewAttribute((Element)myNode, "user", Long.toString(request.getUser().getId()));
		  	 DOMHelper.insertNewAttribute((Element)myNode, "userName", request.getUser().getName());
		  	 DOMHelper.insertNewAttribute((Element)myNode, "language",request.getLanguage().getLanguageCode());
		  	 DOMHelper.insertNewAttribute((Element)myNode, "country", request.getCountry().getCountryCode());
		  	 DOMHelper.insertNewAttribute((Element)myNode, "method",  "newSupplyUnit");
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Nombre",  strNombre);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Unidad",  strUnidad);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Estado",  strEstado);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Tipo",  strTipo);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Subtipo",  strSubTipo);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Subtipo_Desc",  strSubTipoDesc);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Combustible",  strCombustible);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Empresa",  strEmpresa);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "Observaciones",  strObservaciones);
		     // The equality test is false for null, and the null test then fails, so both empty
		     // and null values skip the element.
		     if (!"".equals(strCodNavio) && strCodNavio!=null) DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_navio", strCodNavio);
		     if (!"".equals(strCodPuertoCarga) && strCodPuertoCarga!=null) DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_puerto_carga", strCodPuertoCarga);
		     if (!"".equals(strCodMina) && strCodMina!=null) DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_mina", strCodMina);
		     if (!"".equals(strTipoSalida) && strTipoSalida!=null) DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipo_salida", strTipoSalida);
		     if (!"".equals(strTipoEntrada) && strTipoEntrada!=null) DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipo_entrada", strTipoEntrada);
		     DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipo_us_transitos", usTransitos);
		     
		  }

		  // Wraps the built document in the nested service's request type and passes it to that
		  // service's execute method.
		  NewUSRequestDOMImpl req = new NewUSRequestDOMImpl(document);

		  CenCmbNewSupplyUnit cenCmbNewSupplyUnit = new CenCmbNewSupplyUnit();
		  ResultDOMImpl re = (ResultDOMImpl)cenCmbNewSupplyUnit.execute(req);
		  myNode = DOMHelper.getNodeByKey(re.getDocument(), "content");		  			  	
		  // The iderror attribute of the response's content node is parsed as a long; a missing or
		  // non-numeric value makes the Long constructor throw NumberFormatException.
		  long error = new Long(DOMHelper.getAttributeValue(myNode, "iderror")).longValue();
		  
		  // Only iderror 0 yields an id. Any other code throws BusinessRuleException.
		  if (error==0) {
			if (DOMHelper.getValueFromNode(re.getDocument(),"IdUnidadSuministro")==null) {
			log.trace(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);			
			}
		  			  	
			// Parsed the same way as iderror; the null check just above guarantees that a value is
			// present.
			nUnidadSumin  = new Long(DOMHelper.getValueFromNode(re.getDocument(),"IdUnidadSuministro")).longValue();
		  } else {
			log.trace(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1);
		  }
	  }
		else {
			log.trace(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		}		  			  	
	  return nUnidadSumin;		  
	}
	
	/**
	 * Performs the whole create-or-update on one connection. A null frame id in the request means
	 * insert; otherwise the stored frame is read and updated under optimistic locking. The result
	 * carries the supply unit id, either the one given in the request or the one just created, and
	 * not the frame id.
	 */
	private ModifyDeliveryFrameSupplyUnitResultDOMImpl modifyDeliveryFrameSupplyUnit( final Request request, ResourceBundle errorBundle, Log log ) throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException, Exception {
		
		// Both flags start true, so a request without a parent frame does not block the commit;
		// the frame flag is later overwritten by the insert or update result.
		boolean             booDeliveryFrame                 = true;
		boolean             booDeliveryFrameFather           = true;
		// Derived from the request's UndSuminDefect further down: 0 gives false, any other value
		// gives true.
		boolean             booUndSuminDefect          		 = false;

		long                nUnidadSumin                     = 0;
		// Fixed comparison value for UndSuminDefect; it is never reassigned.
		long                nUndSuminDefect                  = 0;		
		long				nUsuario						 = request.getUser().getId();
		// One timestamp taken on entry is used for the creation date and for the change stamps of
		// the frame and of every new delivery medium, so all rows written by one call share it.
		java.sql.Date       datActualTime                    = new java.sql.Date(new java.util.Date().getTime());
		CencmbMarcosEntrega cencmbMarcosEntrega              = null;
		CencmbMarcosEntrega cencmbMarcosEntregaPadre         = null;		
		CencmbMarcosEntregaMedios cencmbMarcosEntregaMedios  = null;
		// Set when the frame inherited its ship-service counter from a parent; the request's own
		// counter is then ignored.
		boolean 			bIsChildOfFirstFrame    		 = false;			 
		Pool                dbPool                           = null;
		Connection          conn                             = null;		
		
		ModifyDeliveryFrameSupplyUnitResultDOMImpl rs = new ModifyDeliveryFrameSupplyUnitResultDOMImpl();
		
		// The cast requires this specific request class; any other Request implementation fails
		// with ClassCastException.
		ModifyDeliveryFrameSupplyUnitRequestDOMImpl rq = (ModifyDeliveryFrameSupplyUnitRequestDOMImpl)request;
		IModifyDeliveryFrameSupplyUnitRequest.DeliveryFrame deliveryFrame = rq.getDeliveryFrame();
		IModifyDeliveryFrameSupplyUnitRequest.SupplyUnit supplyUnit = rq.getSupplyUnit();
		IModifyDeliveryFrameSupplyUnitRequest.DeliveryFrame.MedioentregaList.MedioEntrega rqMedioEntrega = null;
	    
		//***********************************************************
		// Validate mandatory fields of request document
		//***********************************************************
	    
        try {
            // Validation failures are mapped to BusinessRuleException before a connection is
            // taken, so nothing has to be rolled back at this point.
            rq.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
	        log.trace("CAPTURADO" + e.toString() + CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD));
	        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
	    } catch (InvalidValueFormatException e) {
	        log.trace("CAPTURADO" + e.toString() + CenCmbError.getString(errorBundle, ERROR_INVALID_VALUE_FORMAT));
	        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_INVALID_VALUE_FORMAT), 1);
	    }
        
        //***********************************************************
		// Insertar los datos del marco
		//***********************************************************
	    
        try {
            
            // Get a connection from the named pool and disable auto-commit
            dbPool = Pool.getInstance();
            // The same connection is passed to every read and write below, so all of them belong
            // to one transaction that is committed once at the end.
            conn = dbPool.getConnection( "dbcencom", this.getClass().getName() );
            conn.setAutoCommit(false);
		
            // A null unit id means the unit is created first. insertarUnidadSuministro throws on
            // any failure, and that exception reaches the catch below.
            if (deliveryFrame.getNUnidadSumin()==null) nUnidadSumin = insertarUnidadSuministro(supplyUnit, request, errorBundle, log);
			else nUnidadSumin = deliveryFrame.getNUnidadSumin() ;
            
            // Id 0 comes only from a request naming unit 0; a failed creation throws. Every frame write is then skipped,
            // no commit happens, and the response still carries id 0.
            if (nUnidadSumin == 0){
	        	booDeliveryFrame = false;
	        	}else {
	        		
            // A null frame id selects creation; the modify branch starts at the matching else
            // further down.
            if (deliveryFrame.getNMarcosEntrega() == null){
                //-----------------------------------------
                // New delivery frame
                //-----------------------------------------
            	cencmbMarcosEntrega = new CencmbMarcosEntrega();            	
            	// The id is allocated before any field is set, because the destination link, the
            	// child propagation and the delivery media below all use it.
            	cencmbMarcosEntrega.newId(conn);
            	
            	cencmbMarcosEntrega.setNUnidadSumin( nUnidadSumin );
            	cencmbMarcosEntrega.setFecAlta( datActualTime );
				// See obtenerCodigo for the code format; the node and level columns themselves are
				// stored as null when the request omits them.
				cencmbMarcosEntrega.setCodMarco(obtenerCodigo(deliveryFrame.getCodTipoMarco(),deliveryFrame.getNumNodo(), deliveryFrame.getNumNivel()));
				if (deliveryFrame.getNumNodo()==null)  cencmbMarcosEntrega.setNullNumNodo();
				else cencmbMarcosEntrega.setNumNodo(deliveryFrame.getNumNodo());
				if (deliveryFrame.getNumNivel()==null)  cencmbMarcosEntrega.setNullNumNivel();
				else  cencmbMarcosEntrega.setNumNivel(deliveryFrame.getNumNivel());

                // A parent id of 0 is treated like no parent: the link is stored as null and no
                // parent record is touched.
                if ((deliveryFrame.getNMarcoAnt() != null) && (deliveryFrame.getNMarcoAnt().longValue() !=0)) {
					
					cencmbMarcosEntrega.setNMarcoAnt(deliveryFrame.getNMarcoAnt());
					
					// Actualizar los hijos del marco padre, siempre que el nuevo marco no tenga unidad de suministro de expedición
					if (cencmbMarcosEntrega.isNullNUnidadSuminExped()){												
						// The parent is read and changed only when the new frame has no expedition
						// unit at this point; that field is copied from the request later in this
						// method.
						cencmbMarcosEntregaPadre = CencmbMarcosEntrega.read(conn, deliveryFrame.getNMarcoAnt());				
						if (cencmbMarcosEntregaPadre != null) {
							// The parent's child count is raised in the same transaction. A false
							// return from its update throws, so the whole request rolls back.
							cencmbMarcosEntregaPadre.setNumHijos(cencmbMarcosEntregaPadre.getNumHijos()+1);
							booDeliveryFrameFather = cencmbMarcosEntregaPadre.update(conn);
							
							// Find Servicio Buque	
							bIsChildOfFirstFrame = insertShipOfFrameChild(cencmbMarcosEntregaPadre, cencmbMarcosEntrega, conn, errorBundle, deliveryFrame.getCodTipoMarco());
						}
					}
				}else {
					cencmbMarcosEntrega.setNullNMarcoAnt();					
				}
                
                // A new frame starts with no children. Its count rises only when a later new frame
                // names it as parent in the branch above.
                cencmbMarcosEntrega.setNumHijos( 0L );
                
    			// Asociamos las minas al nuevo requerimiento del marco del laboratorio                   			
    			if ("S".equals(CenCmbShared.getGlobalCteString(conn, "MEJ_LAB_NUEVOS_REQUERIMIENTOS", "LAB", errorBundle))) {
    				
    				// Runs only when the LAB global constant MEJ_LAB_NUEVOS_REQUERIMIENTOS is "S"
    				// and the frame type is "EC". It derives the frame's mine code from a linked
    				// frame of the same supply unit.
    				List lstMarcoVinculante=null;
    				List lstConceptos=null;
    				List listTabla=null;
				    
    				String codMina = "";
    				
    				// Store data are resolved for the company in the calling user's CMB module
    				// profile; that company code is parsed as a long, so a non-numeric code throws
    				// NumberFormatException.
    				CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(Long.parseLong(CenBdiSearchUserInfoHelper.getUserInfoByModule(nUsuario, "CMB").getCodEmpresa()));  
    				
    				if (deliveryFrame.getCodTipoMarco().equals("EC")) {
    					//obtener el marco vinculante
    					lstMarcoVinculante = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cencmbMarcosEntrega.getNUnidadSumin() + " AND NUM_NODO = " + 1
					        	+ " AND NUM_NIVEL = " + 2, null);
						
						// The linked frame is the first result of the search for the same unit at
						// node 1 and level 2; with no match the mine code is left unchanged.
						if (!lstMarcoVinculante.isEmpty()){
							CencmbMarcosEntrega objMarcoVinculante = (CencmbMarcosEntrega)lstMarcoVinculante.get(0);
							
				    		lstConceptos = (List)CencmbConceptosMarco.search(conn, 
							        "N_MARCOS_ENTREGA = " + objMarcoVinculante.getNMarcosEntrega() + 
							        " AND COD_TIPO_CONCEPTO = '" + "CC" + "' ", null);
							
							if (!lstConceptos.isEmpty()) {
								CencmbConceptosMarco objConceptoVinc = (CencmbConceptosMarco)lstConceptos.get(0);
					           	
					           	// Looks up table C5F by the central of the delivery store and by
					           	// the NSumin of the linked frame's CC concept; the code of the
					           	// first matching row becomes the mine code.
					           	listTabla = (List)CenbdtTabla.search(conn,  "IDTAB = 'C5F' AND DES = '"+ bdiElements.getCodCentralByStore(deliveryFrame.getCodAlmacenEntregas().longValue())+"' AND DES_LARGA = '"+objConceptoVinc.getNSumin()+"' ",  "");
						        if (!listTabla.isEmpty()) {
						        	CenbdtTabla bdtTabla = (CenbdtTabla)listTabla.get(0);
						        	codMina = bdtTabla.getCod();
						        }
					        	// Reached only when a CC concept exists; if table C5F has no
					        	// matching row, the mine code is set to the empty string rather
					        	// than left unchanged.
					        	cencmbMarcosEntrega.setCodMina(codMina);
							}	            
						}
    				}
    			}
                
				}else{
                //-----------------------------------------
                // Modify
                //-----------------------------------------
                cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, deliveryFrame.getNMarcosEntrega());				
				// A missing stored frame aborts the request before any field is copied onto it.
				if (cencmbMarcosEntrega == null) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				}	
				// The request must echo the stored lock value exactly, and a missing value counts
				// as a mismatch, so an update requires the lock value that was read with the
				// frame.
				if ((deliveryFrame.getOptimistLock() == null) || (cencmbMarcosEntrega.getOptimistLock() != deliveryFrame.getOptimistLock().longValue())){							
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);
				}				
				
				    			
				// Heredar el servicio de buques del marco padre
				if (deliveryFrame.getNMarcoAnt()!=null && deliveryFrame.getNMarcoAnt().longValue()>0 && cencmbMarcosEntrega.isNullNUnidadSuminExped()) {
					// In the modify branch the parent is used only for inheritance and its child
					// count is not changed. The type passed is the stored frame's, because the
					// request's type is copied further down.
					cencmbMarcosEntregaPadre = CencmbMarcosEntrega.read(conn, deliveryFrame.getNMarcoAnt());

					if (cencmbMarcosEntregaPadre!=null) {
						bIsChildOfFirstFrame = insertShipOfFrameChild(cencmbMarcosEntregaPadre, cencmbMarcosEntrega, conn, errorBundle, cencmbMarcosEntrega.getCodTipoMarco());
					}					
								
				}
				
				// Same rule as for new frames: a null or 0 parent id clears the link.
				if ((deliveryFrame.getNMarcoAnt() != null) 	 && (deliveryFrame.getNMarcoAnt().longValue() !=0)) {
					cencmbMarcosEntrega.setNMarcoAnt(deliveryFrame.getNMarcoAnt());
				} else {
					cencmbMarcosEntrega.setNullNMarcoAnt();
				}
							
				
	    			// Same mine-code lookup as in the new-frame branch, here based on the stored
	    			// frame's supply unit.
	    			if ("S".equals(CenCmbShared.getGlobalCteString(conn, "MEJ_LAB_NUEVOS_REQUERIMIENTOS", "LAB", errorBundle))) {
	    				
	    				List lstMarcoVinculante=null;
	    				List lstConceptos=null;
	    				List listTabla=null;
	    				
	    				String codMina = "";
	    				
	    				CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(Long.parseLong(CenBdiSearchUserInfoHelper.getUserInfoByModule(nUsuario, "CMB").getCodEmpresa()));  
	    				
	    				if (deliveryFrame.getCodTipoMarco().equals("EC")) {
	    					//obtener el marco vinculante
	    					lstMarcoVinculante = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cencmbMarcosEntrega.getNUnidadSumin() + " AND NUM_NODO = " + 1
						        	+ " AND NUM_NIVEL = " + 2, null);
							
							if (!lstMarcoVinculante.isEmpty()){
								CencmbMarcosEntrega objMarcoVinculante = (CencmbMarcosEntrega)lstMarcoVinculante.get(0);
								
					    		lstConceptos = (List)CencmbConceptosMarco.search(conn, 
								        "N_MARCOS_ENTREGA = " + objMarcoVinculante.getNMarcosEntrega() + 
								        " AND COD_TIPO_CONCEPTO = '" + "CC" + "' ", null);
								
								if (!lstConceptos.isEmpty()) {
									CencmbConceptosMarco objConceptoVinc = (CencmbConceptosMarco)lstConceptos.get(0);
						           	
						           	listTabla = (List)CenbdtTabla.search(conn,  "IDTAB = 'C5F' AND DES = '"+ bdiElements.getCodCentralByStore(deliveryFrame.getCodAlmacenEntregas().longValue())+"' AND DES_LARGA = '"+objConceptoVinc.getNSumin()+"' ",  "");
							        if (!listTabla.isEmpty()) {
							        	CenbdtTabla bdtTabla = (CenbdtTabla)listTabla.get(0);
							        	codMina = bdtTabla.getCod();
							        }
						        	cencmbMarcosEntrega.setCodMina(codMina);
								}	            
							}
	    				}
	    			}
				
				
			}
			
			// Both branches share the code from here on. Each field is set from the request, and
			// for most fields a null value clears the column rather than keeping the stored value.
			if (deliveryFrame.getCodAlmacenEntregas() == null) {
				cencmbMarcosEntrega.setNullCodAlmacenEntregas();
			} else {
				cencmbMarcosEntrega.setCodAlmacenEntregas(deliveryFrame.getCodAlmacenEntregas());
			}
			
			// Unlike most fields, the destination entry and destination supply unit are
			// overwritten only when given, so a null keeps the stored value on update.
			if (deliveryFrame.getDestinoEntrada() != null) {		
				cencmbMarcosEntrega.setDestinoEntrada(deliveryFrame.getDestinoEntrada());
			}				
			
			if (deliveryFrame.getNUnidadSuminDestino() != null) {		
				cencmbMarcosEntrega.setNUnidadSuminDestino(deliveryFrame.getNUnidadSuminDestino());
			}				

			// Vincular el marco destino con este marco
			if (deliveryFrame.getNMarcosEntregaDest() != null) {
				// Linking a destination makes the two frames point at each other. This frame takes
				// the destination's delivery store, replacing the one set above. The destination
				// gets this frame as its parent and this frame's supply unit as its expedition
				// unit.
				cencmbMarcosEntrega.setNMarcosEntregaDest(deliveryFrame.getNMarcosEntregaDest());
				
				CencmbMarcosEntrega cmbMEDestino 	= CencmbMarcosEntrega.read(conn, cencmbMarcosEntrega.getNMarcosEntregaDest());
				cencmbMarcosEntrega.setCodAlmacenEntregas(cmbMEDestino.getCodAlmacenEntregas());
				
				cmbMEDestino.setNMarcoAnt(cencmbMarcosEntrega.getNMarcosEntrega());
				cmbMEDestino.setNUnidadSuminExped(cencmbMarcosEntrega.getNUnidadSumin());								
				
				// The destination frame is saved at once in the same transaction, before this
				// frame is inserted or updated.
				cmbMEDestino.update(conn);
			}
			
			// El medio de expedición/entrega se establece en las tablas intermedias
			cencmbMarcosEntrega.setNullCodMedioEnt();
			
			if (deliveryFrame.getNomMarco() == null) {
        		cencmbMarcosEntrega.setNullNomMarco();
        	} else {
				cencmbMarcosEntrega.setNomMarco(deliveryFrame.getNomMarco());
			}
			
			if (deliveryFrame.getCodTipoMarco() == null) {
        		cencmbMarcosEntrega.setNullCodTipoMarco();
        	} else {
				cencmbMarcosEntrega.setCodTipoMarco(deliveryFrame.getCodTipoMarco());
			}
			
			if (deliveryFrame.getCodLugarMuestreo() == null) {
        		cencmbMarcosEntrega.setNullCodLugarMuestreo();
        	} else {				
				cencmbMarcosEntrega.setCodLugarMuestreo(deliveryFrame.getCodLugarMuestreo());
			}	
			
			// Tipo de análisis
			if (deliveryFrame.getTipoAnalisis() == null) {
        		cencmbMarcosEntrega.setNullTipoAnalisis();
        	} else {				
				cencmbMarcosEntrega.setTipoAnalisis(deliveryFrame.getTipoAnalisis());
			}	
						
			// Cantidad de entregas periódicas
			if (deliveryFrame.getCantEntregas() == null) {
        		cencmbMarcosEntrega.setNullCantEntregas();
        	} else {				
				cencmbMarcosEntrega.setCantEntregas(deliveryFrame.getCantEntregas());
			}	
			
			// Tipo de muestra
			if (deliveryFrame.getTipoMuestra() == null) {
        		cencmbMarcosEntrega.setNullTipoMuestra();
        	} else {				
				cencmbMarcosEntrega.setTipoMuestra(deliveryFrame.getTipoMuestra());
			}	
			
            // User and timestamp are stamped on every write, whether the frame is new or modified.
            cencmbMarcosEntrega.setNUsuario( nUsuario );
            cencmbMarcosEntrega.setFecHorActExtended(datActualTime);
            
		// Código de tratamiento de la expedición/entrega
			if (deliveryFrame.getNCodTestExp() == null) {
				cencmbMarcosEntrega.setNullNCodTestExp();
        	} else {
				cencmbMarcosEntrega.setNCodTestExp(deliveryFrame.getNCodTestExp());
			}
		 	
		 	if (deliveryFrame.getCodAlmacenExped() == null) {
        		cencmbMarcosEntrega.setNullCodAlmacenExped();
        	} else {
        		cencmbMarcosEntrega.setCodAlmacenExped(deliveryFrame.getCodAlmacenExped());
        	}
			
			if (deliveryFrame.getCodMedioExped() == null) {
        		cencmbMarcosEntrega.setNullCodMedioExped();
        	} else {
        		cencmbMarcosEntrega.setCodMedioExped(deliveryFrame.getCodMedioExped());
        	}

			if (deliveryFrame.getCodModoExped() == null) {
        		cencmbMarcosEntrega.setNullCodModoExped();
        	} else {
        		cencmbMarcosEntrega.setCodModoExped(deliveryFrame.getCodModoExped());
        	}

			if (deliveryFrame.getNCodTestEnt() == null) {
        		cencmbMarcosEntrega.setNullNCodTestEnt();
        	} else {
        		cencmbMarcosEntrega.setNCodTestEnt(deliveryFrame.getNCodTestEnt());
        	}

			if (deliveryFrame.getCodElemAlmacEnt() == null) {
        		cencmbMarcosEntrega.setNullCodElemAlmacEnt();
        	} else {
        		cencmbMarcosEntrega.setCodElemAlmacEnt(deliveryFrame.getCodElemAlmacEnt());
        	}

			if (deliveryFrame.getCodElemAlmacExp() == null) {
        		cencmbMarcosEntrega.setNullCodElemAlmacExp();
        	} else {
        		cencmbMarcosEntrega.setCodElemAlmacExp(deliveryFrame.getCodElemAlmacExp());
        	}
			
			if (deliveryFrame.getCritContab() == null) {
				cencmbMarcosEntrega.setNullCritContab();
        	} else {
				cencmbMarcosEntrega.setCritContab(deliveryFrame.getCritContab());
			}
			
			// Example: a request value of 0 stores false, and 1 or any other value stores true;
			// the value is unboxed, so it must not be null.
			if (deliveryFrame.getUndSuminDefect().longValue()==nUndSuminDefect)booUndSuminDefect=false;
			else booUndSuminDefect=true;
			
			cencmbMarcosEntrega.setUndSuminDefect(booUndSuminDefect);
			
			//nContServBuques
			if (!bIsChildOfFirstFrame) {			
				// Applied only when no parent counter was inherited above, so a parent's value
				// takes precedence over the request's.
				if (deliveryFrame.getNContServBuques() == null) {
					cencmbMarcosEntrega.setNullNContServBuques();
				} else {
					cencmbMarcosEntrega.setNContServBuques(deliveryFrame.getNContServBuques());
				}						
			}			
			// Pushes this frame's counter, as just set in memory, down to its child frames and
			// their descendants, updating each child at once. This runs before the frame itself is
			// inserted or updated.
			insertShipOfFrameChild(conn, cencmbMarcosEntrega, errorBundle);
			 		 	

			// cant_nominacion_buque
			if (deliveryFrame.getCantNominBuque() == null) {
        		cencmbMarcosEntrega.setNullCantNominBuque();
        	} else {
        		cencmbMarcosEntrega.setCantNominBuque(deliveryFrame.getCantNominBuque());
        	}	
			
			
			//unid_nominacion_buque
			if (deliveryFrame.getUnidNominBuque() == null) {
        		cencmbMarcosEntrega.setNullUnidNominBuque();
        	} else {
        		cencmbMarcosEntrega.setUnidNominBuque(deliveryFrame.getUnidNominBuque());
        	}				

			//n_puertos
			if (deliveryFrame.getNPuertos() == null) {
        		cencmbMarcosEntrega.setNullNPuertos();
        	} else {
        		cencmbMarcosEntrega.setNPuertos(deliveryFrame.getNPuertos());
        	}
			
			//num_demora
			if (deliveryFrame.getNumDemora() == null) {
        		cencmbMarcosEntrega.setNullNumDemora();
        	} else {
        		cencmbMarcosEntrega.setNumDemora(deliveryFrame.getNumDemora());
        	}
			
			//unid_demora
			if (deliveryFrame.getUnidDemora() == null) {
        		cencmbMarcosEntrega.setNullUnidDemora();
        	} else {
        		cencmbMarcosEntrega.setUnidDemora(deliveryFrame.getUnidDemora());
        	}				
			
			// Análisis de laboratorio
			cencmbMarcosEntrega.setAnalisisLaboratorio(deliveryFrame.getAnalisisLab());	

			// Validar factores de corrección
			cencmbMarcosEntrega.setValidarFactoresCorreccion(deliveryFrame.getKsCheck());		
			
			//num_demora_arm
			if (deliveryFrame.getNumDemoraArm() == null) {
        		cencmbMarcosEntrega.setNullNumDemoraArm();
        	} else {
        		cencmbMarcosEntrega.setNumDemoraArm(deliveryFrame.getNumDemoraArm());
        	}
			
			//unid_demora_arm
			if (deliveryFrame.getUnidDemoraArm() == null) {
        		cencmbMarcosEntrega.setNullUnidDemoraArm();
        	} else {
        		cencmbMarcosEntrega.setUnidDemoraArm(deliveryFrame.getUnidDemoraArm());
        	}		
			
			// Per-user parameter. Only the value "S" turns on the central comparison for a request
			// that has an expedition unit but no destination unit.
			String strCheck = CenCmbParamFuncComb.getParamStringByUser(conn, nUsuario, "CHECK_CENTRAL_DESTINO_US_EA", errorBundle);
			
			// Unidad de suministro de la cual se extrae la cantidad
			if (deliveryFrame.getNUnidadSuminExped() == null) {
				cencmbMarcosEntrega.setNullNUnidadSuminExped();
        	} else {
        		CenCmbBdiElements bdiElements=null;
        		// Centrals of the expedition unit, compared below against the central of the
        		// delivery store.
        		List lstCentrals = CenCmbGeneralCalc.getCentralsOfUS(deliveryFrame.getNUnidadSuminExped(),conn,errorBundle);
        		        		
        		// Si tiene nCentral origen <> que nCentral destino ==> PermitirCreacion
        		CencmbUnidadSumin objSupplyUnit = CencmbUnidadSumin.read(conn,nUnidadSumin);
        		if (objSupplyUnit!=null){
        			// The store lookup below uses the company of the frame's supply unit, read by
        			// the id resolved at the start of the transaction.
        			bdiElements = CenCmbBdiElements.getInstance(objSupplyUnit.getCodEmpresa());
        		}
				if (deliveryFrame.getCodAlmacenEntregas()!=null&&"S".equals(strCheck)) {
	        		CenCmbStores objStore = bdiElements.getStore(deliveryFrame.getCodAlmacenEntregas());
	        		// Example: if the expedition unit spans centrals 3 and 5 and the delivery
	        		// store belongs to central 5, the frame is rejected; with central 7 it passes.
	        		if (lstCentrals.contains(new Long(objStore.getNCodCentral()))) {
		                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errInsertSupplyUnitBetweenStores"), 1);
	                }	        				
				}				
        		cencmbMarcosEntrega.setNUnidadSuminExped(deliveryFrame.getNUnidadSuminExped());
        	}

			// Rollback en caso de datos incorrectos
			if (!checkCentrals(conn, nUnidadSumin, deliveryFrame, errorBundle, strCheck)) {
		
						// checkCentrals repeats this rule and adds others for "EA" units; a false
						// result throws the same message, and the catch rolls the transaction
						// back.
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errInsertSupplyUnitBetweenStores"), 1);
			}
			
			if (deliveryFrame.getOrigenSalida() == null) {
				cencmbMarcosEntrega.setNullOrigenSalida();
        	} else {
				cencmbMarcosEntrega.setOrigenSalida(deliveryFrame.getOrigenSalida());
			}	
			if (deliveryFrame.getNSumin() == null) {
				cencmbMarcosEntrega.setNullNSumin();
        	} else {
				cencmbMarcosEntrega.setNSumin(deliveryFrame.getNSumin());
			}	
			
			
			
            // Add the new delivery frame
            if (deliveryFrame.getNMarcosEntrega() == null){
             	// The frame is written only after every check above has passed. Its result flag is
             	// tested after the media loop, so the media are still processed before a failed
             	// write throws.
             	booDeliveryFrame = cencmbMarcosEntrega.insert( conn );
            
            } else {
				// Update the old delivery frame
            	booDeliveryFrame = cencmbMarcosEntrega.update( conn );
            }	
            
            //Actualizar medios de entrega
            int sizeMedios = deliveryFrame.getMedioentregaList().getMedioEntregaCount();
            // Each medium is handled by its id and active flag. No id with flag 1 inserts a new
            // link to this frame, and an id with flag 0 deletes that link. Any other combination,
            // including a null flag, leaves the medium unchanged.
            for (int k = 0; k < sizeMedios; k++) {
            	rqMedioEntrega = deliveryFrame.getMedioentregaList().getMedioEntrega(k);
            		//si medio nuevo y activo
            		if (rqMedioEntrega.getNMarcosMedio() == null && rqMedioEntrega.getActivo()!=null&&rqMedioEntrega.getActivo().longValue()==1) {
                		cencmbMarcosEntregaMedios = new CencmbMarcosEntregaMedios(); 
                		cencmbMarcosEntregaMedios.newId( conn );
                		cencmbMarcosEntregaMedios.setCodMedioEnt(rqMedioEntrega.getCodMedio());
                		cencmbMarcosEntregaMedios.setFecHorActExtended(datActualTime);
                		// Uses the frame id allocated by newId or read from the store, so it is
                		// set for both new and modified frames.
                		cencmbMarcosEntregaMedios.setNMarcosEntrega(cencmbMarcosEntrega.getNMarcosEntrega());
                		cencmbMarcosEntregaMedios.setNUsuario( nUsuario );
                		cencmbMarcosEntregaMedios.setNullOptimistLock();            		
                		cencmbMarcosEntregaMedios.insert( conn );
                		
            		} else if (rqMedioEntrega.getNMarcosMedio() != null && rqMedioEntrega.getActivo()!=null&&rqMedioEntrega.getActivo().longValue() == 0) {
                		cencmbMarcosEntregaMedios = CencmbMarcosEntregaMedios.read(conn, rqMedioEntrega.getNMarcosMedio());
                		if (cencmbMarcosEntregaMedios != null) {
        					if (rqMedioEntrega.getOptimistLock() != null) {
        						// The request's lock value is copied onto the record before the
        						// delete; when the request carries none, the value read from the
        						// store is kept.
        						cencmbMarcosEntregaMedios.setOptimistLock(rqMedioEntrega.getOptimistLock());
        					} 
        					cencmbMarcosEntregaMedios.delete(conn);  
        				}            			
            		}
                	
            }
            // Either failed write throws here, inside the try, so the catch rolls back every
            // change made above, including the parent and destination updates and the media.
            if ( !booDeliveryFrame ) throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"),1);
            if ( !booDeliveryFrameFather ) throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"),1);
		  }              
            // Within the unit block the two throws above make this condition true whenever control
            // reaches it.
            if( booDeliveryFrame && booDeliveryFrameFather ) {
				conn.commit();                
				log.trace("COMMIT modifyDeliveryFrameSupplyUnit");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, BusinessRuleException included, is rolled back and rethrown
            // unchanged; if the rollback itself fails, its SQLException is thrown instead of the
            // original.
            try {
				// Force transaction rollback
				conn.rollback();
                log.trace("ROLLBACK modifyDeliveryFrameSupplyUnit");
            } catch (SQLException e2) {
                e2.printStackTrace();
                throw e2;
            }
            throw e;
        } finally {                                
           // The connection is returned to the pool on success and failure alike.
           dbPool.freeConnection( "dbcencom", this.getClass().getName(), conn );
           conn = null;
        }
        
        //***********************************************************
        // Crear el documento de respuesta
        //***********************************************************
        
        rs.setIdUnidadSuministro(nUnidadSumin);
        
        try {
            // Validation runs after the transaction has already been committed, and maps framework
            // exceptions to BusinessRuleException with the bundle's messages.
            rs.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
            log.trace(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
        } catch (InvalidValueFormatException e) {
            log.trace(CenCmbError.getString(errorBundle, ERROR_INVALID_VALUE_FORMAT));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_INVALID_VALUE_FORMAT), 1);
        }

        return rs;
    }


	/**
	 * Applies only to supply units of type "EA"; units of other types always pass. Depending on
	 * which of the expedition and destination units the request names, it compares the centrals or
	 * stores of both sides and returns false when they coincide. Every case that applies is
	 * evaluated, and any single failure gives false.
	 */
	private boolean checkCentrals(Connection conn, long nUnidadSumin, IModifyDeliveryFrameSupplyUnitRequest.DeliveryFrame deliveryFrame, ResourceBundle errorBundle, String strCheck) throws Exception {
		boolean checkOK = true;
        CenCmbBdiElements bdiElements=null;
        // Si tiene nCentral origen <> que nCentral destino ==> PermitirCreacion
        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn,nUnidadSumin);
        bdiElements = CenCmbBdiElements.getInstance(cmbUnidadSumin.getCodEmpresa());
        
        if (cmbUnidadSumin.getCodTipoUdSumin().equals("EA")) {
			// Sin unidades de suministro origen ni destino: los almacenes deben pertenecer a centrales distintas
			if (deliveryFrame.getNUnidadSuminExped()==null&&deliveryFrame.getNUnidadSuminDestino()==null) {
				// Example: an expedition store and a delivery store both in central 4 fail;
				// centrals 4 and 6 pass.
				CenCmbStores storeDestino = bdiElements.getStore(deliveryFrame.getCodAlmacenEntregas());
				CenCmbStores storeOrigen= bdiElements.getStore(deliveryFrame.getCodAlmacenExped());
				if (storeOrigen.getNCodCentral()==storeDestino.getNCodCentral()) {
					checkOK=false;
				}
			}
			// Both units given: checked only when the parent and destination frame ids are both
			// present, and the delivery stores of those two frames must differ.
			if (deliveryFrame.getNUnidadSuminExped()!=null&&deliveryFrame.getNUnidadSuminDestino()!=null) {
				if (deliveryFrame.getNMarcoAnt()!=null&&deliveryFrame.getNMarcosEntregaDest()!=null) {
					CencmbMarcosEntrega cmbMEOrigen = CencmbMarcosEntrega.read(conn, deliveryFrame.getNMarcoAnt());
					CencmbMarcosEntrega cmbMEDestino = CencmbMarcosEntrega.read(conn, deliveryFrame.getNMarcosEntregaDest());
					if (cmbMEOrigen.getCodAlmacenEntregas()==cmbMEDestino.getCodAlmacenEntregas()) {
						checkOK=false;
					}
				}
			}
				
			// Expedition unit only: the same rule as in modifyDeliveryFrameSupplyUnit, which also
			// applies only when strCheck is "S".
			if (deliveryFrame.getNUnidadSuminExped()!=null&&deliveryFrame.getNUnidadSuminDestino()==null&&"S".equals(strCheck)) {
				List lstCentrals = CenCmbGeneralCalc.getCentralsOfUS(deliveryFrame.getNUnidadSuminExped(),conn, errorBundle);
			
				CenCmbStores objStore = bdiElements.getStore(deliveryFrame.getCodAlmacenEntregas());
            
				if (lstCentrals.contains(new Long(objStore.getNCodCentral()))) {
					checkOK=false;
				}
			}

			// Destination unit only: the expedition store's central must not be among the
			// destination unit's centrals, and this case does not depend on strCheck.
			if (deliveryFrame.getNUnidadSuminExped()==null&&deliveryFrame.getNUnidadSuminDestino()!=null) {
				List lstCentrals = CenCmbGeneralCalc.getCentralsOfUS(deliveryFrame.getNUnidadSuminDestino(),conn, errorBundle);
				
				CenCmbStores objStore = bdiElements.getStore(deliveryFrame.getCodAlmacenExped());
            
				if (lstCentrals.contains(new Long(objStore.getNCodCentral()))) {
					checkOK=false;
				}
			}
			
		}

		return checkOK;
	}

		
	/**
	 * Copies the parent's ship-service counter onto the child when the frame type differs from the
	 * global constant CMB_su_frame_type_central, and returns whether it did. A parent counter of 0
	 * becomes null on the child. Nothing is written here; the caller saves the child later. For
	 * the central frame type the child is left unchanged and false is returned.
	 */
	private boolean insertShipOfFrameChild(CencmbMarcosEntrega cencmbMarcosEntregaPadre, 
										   CencmbMarcosEntrega cencmbMarcosEntrega,
										   Connection conn,
										   ResourceBundle errorBundle,
										   String codTipoMarco) throws
										    java.sql.SQLException,   
											BusinessRuleException,
											isf.servlets.InvalidRequest{
		
		boolean bIsChildOfFirstFrame = false; 
						
		if (!CenCmbShared.getGlobalCteString(conn, "CMB_su_frame_type_central", errorBundle).equals(codTipoMarco)) {										
			
			if (cencmbMarcosEntregaPadre.getNContServBuques() == 0) {
				cencmbMarcosEntrega.setNullNContServBuques();
			} else {
				cencmbMarcosEntrega.setNContServBuques(cencmbMarcosEntregaPadre.getNContServBuques());
			}						
			bIsChildOfFirstFrame = true;
		}
		return bIsChildOfFirstFrame;
	}	
	 /**
	  * Walks down the frame tree from the given frame, finding children through N_MARCO_ANT. Each
	  * child whose type is not the central frame type gets the given frame's counter, with 0
	  * stored as null. Each such child is updated at once and then becomes the source for its own
	  * children, so the value spreads through every non-central descendant. A central-type child
	  * and everything below it are skipped.
	  */
	 private void insertShipOfFrameChild(Connection conn, 
			   CencmbMarcosEntrega cencmbMarcosEntregaPadre,
			   ResourceBundle errorBundle) throws
	                                          SQLException, 
                                              BusinessRuleException, 
                                              GcgcCorruptedRegisterException {
					
		List lstDeliveryFrames = new ArrayList(); 		 			
		lstDeliveryFrames = CencmbMarcosEntrega.search(conn, "N_MARCO_ANT = "+cencmbMarcosEntregaPadre.getNMarcosEntrega(), ""); 		 			
		for (int i = 0; i < lstDeliveryFrames.size(); i++) {
		CencmbMarcosEntrega cencmbMarcosEntrega = (CencmbMarcosEntrega)lstDeliveryFrames.get(i);
													           		
		if (!CenCmbShared.getGlobalCteString(conn, "CMB_su_frame_type_central", errorBundle).equals(cencmbMarcosEntrega.getCodTipoMarco())) {										
			
			if (cencmbMarcosEntregaPadre.getNContServBuques() == 0) {
				cencmbMarcosEntrega.setNullNContServBuques();
			} else {
				cencmbMarcosEntrega.setNContServBuques(cencmbMarcosEntregaPadre.getNContServBuques());
			}	
			cencmbMarcosEntrega.update(conn); 
			insertShipOfFrameChild(conn, cencmbMarcosEntrega, errorBundle);
			}
		}
	 }
}
