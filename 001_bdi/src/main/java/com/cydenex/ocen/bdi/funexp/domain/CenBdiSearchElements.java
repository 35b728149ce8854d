/*
 * Serves element, inventory and characteristic searches. execute opens a pooled connection with
 * auto-commit off and passes it, with the request, to the private handler whose method name
 * matches. Each handler casts the request to its own request interface, validates mandatory
 * fields, builds a CenRqHeaderData from the request and connection, gets ids or values from a
 * search helper and builds the result object from them. Each handler commits the connection before
 * it returns. execute turns failures into BusinessRuleException with a localized message and
 * always returns the connection to the pool, so handlers never release it.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGetElementDetailHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.DetailResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.ExportDetailOutResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetailResult;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchElementsHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchElementsInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchElementsInfoHelper;
import com.cydenex.ocen.bdi.funexp.servlets.CaractValueResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.CharactOfElementOutResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.DetalleResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICaractValueResult;
import com.cydenex.ocen.bdi.funexp.servlets.ICharactOfElementInRequest;
import com.cydenex.ocen.bdi.funexp.servlets.ICharactOfElementOutResult;
import com.cydenex.ocen.bdi.funexp.servlets.ICriteriosRequest;
import com.cydenex.ocen.bdi.funexp.servlets.IDetalleResult;
import com.cydenex.ocen.bdi.funexp.servlets.IGeneralCharactRequest;
import com.cydenex.ocen.bdi.funexp.servlets.IInventoryRequest;
import com.cydenex.ocen.bdi.funexp.servlets.IJerarquiaRequest;
import com.cydenex.ocen.bdi.funexp.servlets.ISearchGeneralRequest;
import com.cydenex.ocen.bdi.funexp.servlets.ITechCaractRequest;
import com.cydenex.ocen.bdi.persistence.CenBdiElementDetailData;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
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
import isf.servlets.gcrs.ResultHTMLStringImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Fields hold only constant strings; each call fetches its own bundle, log instance and
 * connection, so no call state lives on the instance.
 */
public class CenBdiSearchElements implements Service{
	/**
	 * Message keys looked up in the localized bundle when a failure is turned into a
	 * BusinessRuleException.
	 */
	private final String CEN_ERR_NO_DATA              ="NoDataFound";
	private final String CEN_ERR_VALID_STATE          ="NonValidState";
	private final String CEN_ERR_REG_EXI              ="RegisterNotFound";
	private final String CEN_ERR_CONCEPT_EMPTY        ="ConceptIsEmptyInRequestXML";
	private final String CEN_ERR_DATABASE             ="ErrorWhileOperatingDatabase";
	private final String CEN_ERR_CORRUPTED            ="CorruptedData";         
	private final String CEN_ERR_ACTION               ="CantMakeTheActionInTable";
	private final String CEN_ERR_INVALID_REQ          ="InvalidRequestXMLFormat";
	private final String CEN_ERR_INTERNAL			  ="ServerInternalError";
	private final String CEN_ERR_MISSING			  ="MissingMandatoryFieldInRequestXML";
	/**
	 * Base name passed to ResourceBundle.getBundle; the catch blocks cast the loaded bundle to
	 * CenBdiResourceBundle, so this name must resolve to that class or a subclass for the
	 * request's locale.
	 */
	private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	/**
	 * Dispatches on the exact method name, one independent if per name; because the names differ,
	 * at most one handler runs per call. The connection is freed in finally whether the handler
	 * returns or throws, and the request's method is then stamped on the result.
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, isf.servlets.InvalidRequest
	{
		Result   rs           = null;
		Language language     = null;
		Country  country      = null;
		Method   method       = null;               
		String   methodName   = null;
		Pool     dbPool       = null;
		Connection conn       = null;
		String db = null; //Idenficador unico de base de datos
		Log logInstance = null;  
		
		ResourceBundle bundle = null;  
		try{
			//Se realiza una llamada a ResourceBundle y una instancia a Log. 
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			logInstance = Log.getInstance();
			
			//Se pide el Identificador unico de la base de datos.      
			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
			//Se obtiene una referencia a la base de datos
			dbPool = Pool.getInstance();
			//Se obtiene la conexion
			conn = dbPool.getConnection(db, this.getClass().getName());
			// With auto-commit off, each handler's work is one transaction that ends at the
			// handler's own conn.commit(); if a handler throws, its commit line is never reached.
			conn.setAutoCommit(false);
			language = request.getLanguage();
			country  = request.getCountry();
			method  = request.getMethod();
			methodName  = method.getMethodName();
			// Entry log with timestamp, method, client IP and user name; the matching exit log
			// further down is written only when a result is returned.
			logInstance.info("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"Llamada  al  Método:["+request.getMethod().getMethodName()+"] "+"IP:["+request.getIPAddress()+"] "+"Usuario:["+request.getUser().getName()+"] ");
			// compareTo(...)==0 is an exact, case-sensitive match on the full method name.
			if(methodName.compareTo("CenBdiSearchElementVisual")==0) {
				rs = searchElementsVisual(conn, request);
			}	
			if(methodName.compareTo("CenBdiSearchElement")==0) {
				rs = searchElementGeneral(conn, request);
			}	
			if(methodName.compareTo("CenBdiSearchElementByType")==0) {
				rs = searchElementByType(conn, request);
			}	
			if(methodName.compareTo("CenBdiGetJerarquicalPath")==0) {
				rs = getJerarquicalPath(conn, request);
			}
			if(methodName.compareTo("CenBdiGetTechnicalCharact")==0) {
				rs = getTechnicalCharact(conn, request);
			}
			if(methodName.compareTo("CenBdiGetGeneralCharact")==0) {
				rs = getGeneralCharact(conn, request);
			}
			if(methodName.compareTo("CenBdiGetCharactsOfElements")==0) {
				rs = getCharactsGenTech(conn, request);
			}
		}catch(SQLException e){
			// SQL failures get the plain database message with code -100, while corrupted
			// registers, missing fields and bad formats below all use code 100.
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE), (long)-100);
		}catch(GcgcCorruptedRegisterException ex){
			//Escribir object message
			Object[] errDatabase ={ex.getMessage()};
			// The corrupted-register text is passed as the argument of the database message
			// format.
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errDatabase), (long)100);     
		}catch(MissingMandatoryFieldException exc){
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISSING), (long)100);  			
		}catch(InvalidValueFormatException exce){
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ), (long)100);
		}catch(BusinessRuleException e){		
			// Rethrown unchanged, so messages and codes built inside the handlers, such as -1,
			// reach the caller as they are.
			throw e;
		}finally{
			// conn is still null if bundle lookup, profile lookup or getConnection failed; then
			// there is nothing to free. Whenever conn is set, dbPool is set too.
			if(conn!=null){
				dbPool.freeConnection(db,this.getClass().getName(),conn);
				conn=null;
			}
		}
		rs.setMethod(method);
		logInstance.info("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"Saliendo del Método:["+request.getMethod().getMethodName()+"] "+"IP:["+request.getIPAddress()+"] "+"Usuario:["+request.getUser().getName()+"] ");
		return rs;
	}

	/**
	 * Builds the whole result in CenBdiSearchElementsInfoHelper.searchElementsBasicDataVisual from
	 * the header and a CenBdiSearchElementsInfoData. Validation and header construction run before
	 * the try, so their exceptions go straight to execute's catch blocks instead of being wrapped
	 * with code -1.
	 */
	private Result searchElementsVisual(Connection conn, Request request) throws InvalidResult, isf.servlets.InvalidRequest,GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,BusinessRuleException
	{
		Log logInstance = null; 
		logInstance = Log.getInstance();

		CenRqHeaderData header = null;
		CenBdiSearchElementsInfoData searchElementsData = null;
		Result result = null;
    	IInventoryRequest rq = null;      
    	//Obtenemos la entrada.
		rq = (IInventoryRequest)request;    	
		//Verificamos que se hayan recibido todos los datos.
		rq.validateMandatoryFields();
		// Built only after validateMandatoryFields has passed, so it can rely on the mandatory
		// fields being present.
		searchElementsData = new CenBdiSearchElementsInfoData(rq);  
		//Obtenemos la cabecera entregada.
		header = new CenRqHeaderData(request, conn);	     
		ResourceBundle bundle = null;
		try{
			//Se realiza una llamada a ResourceBundle
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			IDetalleResult.DataGeneral dataGral = new IDetalleResult.DataGeneral();
			IDetalleResult.DataGeneral.Row row = new IDetalleResult.DataGeneral.Row();
			Vector lstEltos = new Vector();  
			result = CenBdiSearchElementsInfoHelper.searchElementsBasicDataVisual(header, searchElementsData);
			logInstance.trace("realizada la query");
			logInstance.trace("rellenado el xml"); 
		}catch(BusinessRuleException e){		
			throw e;
		}catch(Exception e){
			 throw new BusinessRuleException(e.getMessage(), (long)-1);
		}		
		// Reached only when the result was built; every exception path above skips the commit.
		conn.commit();		
		return result;	
	}
		
	/**
	 * Returns one general-data row per entry found by CenBdiSearchElementsHelper.searchElements.
	 * The list mixes two kinds of entry: String entries are inventory ids, filled through
	 * CenbdeInventario and rellenarXMLInventario, and Long entries are element ids, filled through
	 * CenbdeElementos.read and rellenarXMLElementos.
	 */
	private DetalleResultDOMImpl searchElements(Connection conn, Request request) throws InvalidResult, isf.servlets.InvalidRequest,GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,BusinessRuleException
	{
		Log logInstance = null; 
		logInstance = Log.getInstance();

		CenRqHeaderData header     = null;
		CenBdiSearchElementsData searchElementsData= null;
		CenBdiSearchElementsHelper searchElementsHelper= null;
		DetalleResultDOMImpl result = new DetalleResultDOMImpl();
    	IInventoryRequest rq = null;      
    	//Obtenemos la entrada.
		rq = (IInventoryRequest)request;    	
		//Verificamos que se hayan recibido todos los datos.
		rq.validateMandatoryFields();
		searchElementsData = new CenBdiSearchElementsData(rq);  
		searchElementsHelper = new CenBdiSearchElementsHelper();
		ResourceBundle bundle = null;
		try{
			//Se realiza una llamada a ResourceBundle
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			IDetalleResult.DataGeneral dataGral = new IDetalleResult.DataGeneral();
			IDetalleResult.DataGeneral.Row row = new IDetalleResult.DataGeneral.Row();
			//Obtenemos la cabecera entregada
			header = new CenRqHeaderData(request, conn);	     
			Vector lstEltos = new Vector();  
			long idEltos=0;
			CenbdeElementos cenbdeElmntPers = new CenbdeElementos();
			CenbdeInventario cenbdeInventPers = new CenbdeInventario();
			lstEltos=searchElementsHelper.searchElements(header,searchElementsData);
			String id_invent="";
			String clase="";
			// A list of exactly 200 entries is rejected with a message asking the user to narrow
			// the search, code -1; 199 entries go on to be rendered.
			if(lstEltos.size()==200)
				throw new BusinessRuleException("Se ha excedido el máximo número de registros recuperados. Por favor, concrete más la búsqueda", (long)-1);
			Date date=new Date(new java.util.Date().getTime());
			logInstance.trace("hora antes de rellenar: "+date);
			for(int j=0;j<lstEltos.size();j++){
				// getClass().toString() gives text such as "class java.lang.String", so the
				// endsWith test picks inventory ids; every other entry is cast to Long as an
				// element id.
				clase=lstEltos.elementAt(j).getClass().toString();
				//Compara si son de la clase String para saber si es Inventario o Eltos modulares.
				if(clase.endsWith("String")){
					id_invent = (String)lstEltos.elementAt(j);
					// A null, empty or "0" id skips the lookup, so cenbdeInventPers keeps the
					// record from the previous inventory entry, or the empty new one on the first,
					// and a row is still added for it.
					if(!(id_invent == null || id_invent.equals("") || id_invent.equals("0")))
						cenbdeInventPers = (CenbdeInventario)CenbdeInventario.search(header.getConn(),"ID_SECUENCIAL_INVENTARIO = "+Long.parseLong(id_invent.trim()) ,"").elementAt(0);
					row = searchElementsHelper.rellenarXMLInventario(header, searchElementsData, cenbdeInventPers);
					dataGral.addRow(row);
					//rellenamos el result con los datos generales del concepto.
					result.setDataGeneral(dataGral);
				}else{
					idEltos = ((Long)lstEltos.elementAt(j)).longValue();
					cenbdeElmntPers = CenbdeElementos.read(header.getConn(),idEltos);
					// When read returns null, row still holds the previous entry's row, or the
					// empty Row on the first pass, and that is what gets added.
					if(cenbdeElmntPers != null){
						row = searchElementsHelper.rellenarXMLElementos(header, searchElementsData, cenbdeElmntPers);	
					}
					dataGral.addRow(row);
					result.setDataGeneral(dataGral);
				}
			}	
			Date date1=new Date(new java.util.Date().getTime());
			logInstance.trace("hora despues de rellenar: "+date1);
		}catch(SQLException e){
			Object[] errores ={e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores), (long)-100);		
		}catch(BusinessRuleException e){		
			throw e;
		}catch(Exception e){
			 throw new BusinessRuleException(e.getMessage(), (long)-1);
		}		
		conn.commit();		
		return result;	
	}

	/**
	 * Finds entries with searchElementGeneral, turns each into an element-id and inventory-id
	 * string pair and fetches its details through CenBdiGetElementDetailHelper.getDetail. The
	 * requested information type selects the output: 10 or less gives one Code per element in a
	 * DetailResultDOMImpl, and above 10 collects every detail and renders them once with
	 * fillXMLNew into an ExportDetailOutResultDOMImpl.
	 */
	private Result searchElementGeneral(Connection conn, Request request) throws InvalidResult, isf.servlets.InvalidRequest,GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,BusinessRuleException
	{
		Log logInstance = null; 
		logInstance = Log.getInstance();
		CenRqHeaderData header     = null;
		CenBdiSearchElementsData searchElementsData= null;
		CenBdiSearchElementsHelper searchElementsHelper= null;
		// Starts as an empty ResultDOMImpl, which is what the caller gets when the search finds no
		// entries.
		Result rs = new ResultDOMImpl();
		DetailResultDOMImpl rs_export = new DetailResultDOMImpl();
		ExportDetailOutResultDOMImpl rs_export_new = new ExportDetailOutResultDOMImpl();

    	ISearchGeneralRequest rq;      
    	//Obtenemos la entrada.
		rq = (ISearchGeneralRequest)request;    	
		//Verificamos que se hayan recibido todos los datos.
		rq.validateMandatoryFields();
		//Obtenemos la cabecera entregada.
		header = new CenRqHeaderData(request, conn);	     
		searchElementsData = new CenBdiSearchElementsData(rq);  
		searchElementsHelper = new CenBdiSearchElementsHelper();
		ResourceBundle bundle = null;
		try{
			//Se realiza una llamada a ResourceBundle
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			CenBdiElementDetailData elementDetailData = new CenBdiElementDetailData();
			IDetailResult.Code rs_detail = new IDetailResult.Code();
			CenBdiGetElementDetailHelper getElementDetailHelper = new CenBdiGetElementDetailHelper();
			CenbdeElementos eltosPers = new CenbdeElementos();
			CenbdeInventario inventPers = new CenbdeInventario();
			String id_eltos="";
			String id_invent="";			
			Vector eltosDef = new Vector();
			//realizamos la busqueda
			eltosDef = searchElementsHelper.searchElementGeneral(header,searchElementsData);
			long  idEltos=0;
			// Vector donde guardaremos los datos recuperados.
			Vector lstData = new Vector();
			// flag que indica si algún tipo de información es > 10
			boolean mayor=false;
			int tipoInformacion=0;
			for(int j=0; j<eltosDef.size();j++){
				//Obtenemos si son inventario si PN:S/N, o eltos modulares I:M
				if(searchElementsHelper.getDiscrim().equals("I")){
					id_invent=(String)eltosDef.elementAt(j);
					id_eltos="";
				}else{
					idEltos=((Long)eltosDef.elementAt(j)).longValue();
					// Loads the element record by id and takes the first match; its inventory id
					// is used only when non-zero, otherwise the inventory id is the empty string.
					eltosPers=(CenbdeElementos)CenbdeElementos.search(header.getConn(),"ID_SECUENCIAL_ELEMENTOS = "+idEltos ,"").elementAt(0);
					id_eltos = new Long(eltosPers.getIdSecuencialElementos()).toString();
					if(new Long(eltosPers.getIdSecuencialInventario()) != null && eltosPers.getIdSecuencialInventario()!=0)
						id_invent = new Long(eltosPers.getIdSecuencialInventario()).toString();
					else
						id_invent = "";
				}
				//Observamos que Recursos debemos traer.
				tipoInformacion=new Integer(searchElementsData.getTipoInfoRetornada()).intValue();
				if( tipoInformacion > 10){
					tipoInformacion = tipoInformacion - 10;
					//Obtenemos todos los datos del inventario de los elementos encontrados.
					elementDetailData=CenBdiGetElementDetailHelper.getDetail(header, id_eltos, id_invent,tipoInformacion);
					//Si vemos que al menos uno tiene tipoInformacion > 10 entonces crearemos un Vector con los datos.
					mayor=true;
					lstData.add(elementDetailData);
				}else{
					//Obtenemos todos los datos del inventario de los elementos encontrados.
					elementDetailData=CenBdiGetElementDetailHelper.getDetail(header, id_eltos, id_invent,tipoInformacion);
					//Rellenamos un elemento code por cada elemento seleccionado en la búsqueda.
					rs_detail=CenBdiGetElementDetailHelper.fillXML(elementDetailData, request, tipoInformacion);
					//añadimos al result original los code de cada elemento seleccionado.
					rs_export.addCode(rs_detail);	
					rs = rs_export; 	
				}
			};
		    // fillXMLNew gets the reduced type left by the last pass, for example 1 when 11 was
		    // requested.
		    if(mayor){
		   		rs_export_new=getElementDetailHelper.fillXMLNew(lstData, header, tipoInformacion);
		   		rs = rs_export_new;
		   	}
		}catch(SQLException e){
			Object[] errores ={e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores), (long)-100);		
		}catch(BusinessRuleException e){		
			throw e;
		}catch(Exception e){
			 throw new BusinessRuleException(e.getMessage(), (long)-1);
		}		
		conn.commit();		
		return rs;		
	}

	/**
	 * Like searchElementGeneral, but each entry is a Hashtable with Long values under
	 * SECUENCIAL_ELEMENTOS and SECUENCIAL_INVENTARIO. A null or zero value becomes the empty
	 * string, for example 57 becomes "57". There is no SQLException catch here, so SQL errors come
	 * back through the catch-all with code -1.
	 */
	private Result searchElementByType(Connection conn, Request request) throws InvalidResult, isf.servlets.InvalidRequest,GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,BusinessRuleException
	{
		Log logInstance = null; 
		logInstance = Log.getInstance();
		CenRqHeaderData header     = null;
		CenBdiSearchElementsData searchElementsData= null;
		CenBdiSearchElementsHelper searchElementsHelper= null;
		Result rs = new ResultDOMImpl();
		DetailResultDOMImpl rs_export = new DetailResultDOMImpl();
		ExportDetailOutResultDOMImpl rs_export_new = new ExportDetailOutResultDOMImpl();
		
    	ICriteriosRequest rq ;      
    	//Obtenemos la entrada.
		rq = (ICriteriosRequest)request;
		Vector lstEltos = new Vector();
		//Verificamos que se hayan recibido todos los datos.
		rq.validateMandatoryFields();
		//Obtenemos la cabecera entregada.
		header = new CenRqHeaderData(request, conn);	  
		//Nos creamos un Objeto con los parámetros de búsqeda 
		searchElementsData = new CenBdiSearchElementsData(rq);
		searchElementsHelper = new CenBdiSearchElementsHelper();
		ResourceBundle bundle = null;
		try{
			//Se realiza una llamada a ResourceBundle
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			CenBdiElementDetailData elementDetailData = new CenBdiElementDetailData();
			IDetailResult.Code rs_detail = new IDetailResult.Code();
			CenBdiGetElementDetailHelper getElementDetailHelper = new CenBdiGetElementDetailHelper();
			//Obtenemos un vector con los id_secuencal_inventario y id_secuencial_elementos de todos los elementos:
			lstEltos=searchElementsHelper.searchElementByType(header,searchElementsData);
			String idEltos="";
			String idInvent="";			 
			//Obtenemos todos los datos desde los id`s anteriormente encontrados sin obviar ninguna característica.
			Hashtable h= null; 
			Vector lstData = new Vector();
			boolean mayor=false;
			int tipoInformacion=0;
			for(int i=0; i < lstEltos.size();i++){
				h=(Hashtable)lstEltos.elementAt(i);
				// Null or zero means the entry has no element, and the empty string is passed to
				// getDetail.
				if((Long)h.get("SECUENCIAL_ELEMENTOS")!=null && ((Long)h.get("SECUENCIAL_ELEMENTOS")).intValue()!=0)
					idEltos = new String(((Long)h.get("SECUENCIAL_ELEMENTOS")).toString());
				else
					idEltos="";
				if((Long)h.get("SECUENCIAL_INVENTARIO")!=null && ((Long)h.get("SECUENCIAL_INVENTARIO")).intValue()!=0)
					idInvent = new String(((Long)h.get("SECUENCIAL_INVENTARIO")).toString());
				else
					idInvent="";
				//Obtenemos que recursos debemos traer.
				tipoInformacion=new Integer(searchElementsData.getTipoInfoRetornada()).intValue();
				// Above 10 the reduced type goes to getDetail and the detail is kept for
				// fillXMLNew; otherwise a Code is built and added to rs_export straight away.
				if( tipoInformacion > 10){
					tipoInformacion=tipoInformacion-10;
					//Obtenemos todos los datos del inventario de los elementos encontrados.
					elementDetailData=CenBdiGetElementDetailHelper.getDetail(header, idEltos, idInvent, tipoInformacion);
					//Si vemos que al menos uno tiene tipoInformacion > 10 entonces crearemos un Vector con los datos.
					mayor=true;
					lstData.add(elementDetailData);
				}else{
					//Obtenemos todos los datos del inventario de los elementos encontrados.
					elementDetailData=CenBdiGetElementDetailHelper.getDetail(header, idEltos, idInvent,tipoInformacion);
					//Rellenamos un elemento code por cada elemento seleccionado en la búsqueda.
					rs_detail=CenBdiGetElementDetailHelper.fillXML(elementDetailData, request, tipoInformacion);
					//añadimos al result original los code de cada elemento seleccionado.
					rs_export.addCode(rs_detail);	
					rs = rs_export; 	
					}
			}  				
		   if(mayor){
			   		rs_export_new=getElementDetailHelper.fillXMLNew(lstData, header, tipoInformacion);
			   		rs = rs_export_new;
		   }
		}catch(BusinessRuleException e){		
			throw e;
		}catch(Exception e){
			 throw new BusinessRuleException(e.getMessage(), (long)-1);
		}		
		conn.commit();		
		return rs;		
	}

	/**
	 * Requested types 4 and 14 return the path as XML text built by fillXMLString; any other type
	 * goes through the same per-entry detail loop as searchElementByType, but here the ids arrive
	 * as Strings. rs is declared Object so it can hold either kind of result before the final
	 * cast.
	 */
	private Result getJerarquicalPath(Connection conn, Request request) throws InvalidResult, isf.servlets.InvalidRequest,GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,BusinessRuleException
	{
		Log logInstance = null; 
		logInstance = Log.getInstance();
		CenRqHeaderData header     = null;
		CenBdiSearchElementsData searchElementsData= null;
		CenBdiSearchElementsHelper searchElementsHelper= null;
		XMLHelper xmlHelper = null;
		Object rs = new ResultDOMImpl();
		DetailResultDOMImpl rs_export = new DetailResultDOMImpl();
		ExportDetailOutResultDOMImpl rs_export_new = new ExportDetailOutResultDOMImpl();
    	IJerarquiaRequest rq;      
    	//Obtenemos la entrada.
		rq = (IJerarquiaRequest)request;
		Vector lstEltos = new Vector();
		//Verificamos que se hayan recibido todos los datos.
		rq.validateMandatoryFields();
		//Obtenemos la cabecera entregada.
		header = new CenRqHeaderData(request, conn);	     
		searchElementsData = new CenBdiSearchElementsData(rq);  
		searchElementsHelper = new CenBdiSearchElementsHelper();
		xmlHelper = new XMLHelper();
		ResourceBundle bundle = null;
		try{
			//Se realiza una llamada a ResourceBundle
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			CenBdiElementDetailData elementDetailData = new CenBdiElementDetailData();
			IDetailResult.Code rs_detail = new IDetailResult.Code();
			CenBdiGetElementDetailHelper getElementDetailHelper = new CenBdiGetElementDetailHelper();
			//Obtenemos un vector con los id_secuencal_inventario y id_secuencial_elementos de todos los elementos:
			lstEltos=searchElementsHelper.getJerarquicalPath(header,searchElementsData);
			String idEltos="";
			String idInvent="";			 
			Hashtable h= null; 
			Vector lstData = new Vector();
			boolean mayor=false;
			int tipoInformacion=0;
			int tipoInfor=0;
			tipoInformacion=new Integer(searchElementsData.getTipoInfoRetornada()).intValue();
			// For example 4 or 14 take the text branch, and 13 takes the detail loop with details
			// of type 3.
			if(!((tipoInformacion == 14) || (tipoInformacion == 4))){
				for(int i=0; i < lstEltos.size();i++){
					h=(Hashtable)lstEltos.elementAt(i);
					// Ids are Strings here; null, empty and "0" all become the empty string before
					// getDetail is called.
					if((String)h.get("SECUENCIAL_ELEMENTOS")!=null && !((String)h.get("SECUENCIAL_ELEMENTOS")).equals("")){
						idEltos = (String)h.get("SECUENCIAL_ELEMENTOS");
						if(idEltos.equals("0"))
							idEltos="";
					}else{
						idEltos="";
					}
					// Same rule for the inventory id: empty or "0" becomes the empty string.
					if(((h.get("SECUENCIAL_INVENTARIO")).toString()!=null) && !(((String)h.get("SECUENCIAL_INVENTARIO")).toString().equals(""))){
						idInvent = (String)h.get("SECUENCIAL_INVENTARIO");
						if(idInvent.equals("0"))
							idInvent="";
					}else{
						idInvent="";
					}
					//Observamos que recursos debemos traer.
					if( tipoInformacion > 10){
						//si es>10 obtenemos aquella información almacenada en los tipo inf de 1 al 4
						tipoInfor = tipoInformacion-10;
						//Obtenemos todos los datos del inventario de los elementos encontrados.
						elementDetailData=CenBdiGetElementDetailHelper.getDetail(header, idEltos, idInvent,tipoInfor);
						//Si vemos que al menos uno tiene tipoInformacion > 10 entonces crearemos un Vector con los datos.
						mayor=true;
						lstData.add(elementDetailData);
					}else{
						//Obtenemos todos los datos del inventario de los elementos encontrados.
						elementDetailData=CenBdiGetElementDetailHelper.getDetail(header, idEltos, idInvent,tipoInformacion);
						//Rellenamos un elemento code por cada elemento seleccionado en la búsqueda.
						rs_detail=CenBdiGetElementDetailHelper.fillXML(elementDetailData, request,tipoInformacion);
						//añadimos al result original los code de cada elemento seleccionado.
						rs_export.addCode(rs_detail);	
						rs = rs_export; 	
					}
			}
		   	if(mayor){
		   		rs_export_new=getElementDetailHelper.fillXMLNew(lstData, header, tipoInfor);
		   		rs = rs_export_new;
		   	} 
		  }else{	
				// fillXMLString gets the header, an operation label and the raw list; a null reply
				// yields an empty ResultDOMImpl instead of a text result.
				String xml = searchElementsHelper.fillXMLString(header,new String("GetJerarquicalPath"),lstEltos);
				if(xml==null){
					rs = new ResultDOMImpl();	
				}else{
					// XMLHelper's header is prepended to the fragment, and the text is returned
					// with content type text/html.
					xml = xmlHelper.getHeader() +xml;
					ResultHTMLStringImpl rsString = new ResultHTMLStringImpl(xml,"text/html");
					rs = (Result)rsString;			
				}
			}
		}catch(BusinessRuleException e){		
			throw e;
		}catch(Exception e){
			 throw new BusinessRuleException(e.getMessage(), (long)-1);
		}		
		conn.commit();		
		return (Result)rs;		
	}

	/**
	 * The helper's vector is read positionally: element 0 is the characteristic code and element 1
	 * its value. A vector with fewer than two elements makes elementAt throw, which comes back as
	 * code -1.
	 */
	private CaractValueResultDOMImpl getTechnicalCharact(Connection conn, Request request) throws InvalidResult, isf.servlets.InvalidRequest,GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,BusinessRuleException
	{
		Log logInstance = null; 
		logInstance = Log.getInstance();
		CenRqHeaderData header     = null;
		CenBdiSearchElementsData searchElementsData= null;
		CenBdiSearchElementsHelper searchElementsHelper= null;
		CaractValueResultDOMImpl result = new CaractValueResultDOMImpl();
    	ITechCaractRequest rq;      
    	//Obtenemos la entrada.
		rq = (ITechCaractRequest)request;
		//Verificamos que se hayan recibido todos los datos.
		rq.validateMandatoryFields();
		//Obtenemos la cabecera entregada.
		header = new CenRqHeaderData(request, conn);	     
		searchElementsData = new CenBdiSearchElementsData(rq);  
		searchElementsHelper = new CenBdiSearchElementsHelper();
		ResourceBundle bundle = null;
		try{
			//Se realiza una llamada a ResourceBundle
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			ICaractValueResult.Datos valorCarac = new ICaractValueResult.Datos();
			Vector lstCaract = new Vector();
			lstCaract=searchElementsHelper.getTechnicalCharact(header,searchElementsData);
			valorCarac.setCaractCode((String)lstCaract.elementAt(0));
			valorCarac.setCaractValue((String)lstCaract.elementAt(1));
			result.setDatos(valorCarac);
		}catch(BusinessRuleException e){		
			throw e;
		}catch(Exception e){
			 throw new BusinessRuleException(e.getMessage(), (long)-1);
		}	
		conn.commit();
		return result;
	}

	/**
	 * Same positional contract as getTechnicalCharact, but the pair comes from the helper's
	 * getGeneralCharact.
	 */
	private CaractValueResultDOMImpl getGeneralCharact(Connection conn, Request request) throws InvalidResult, isf.servlets.InvalidRequest,GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,BusinessRuleException
	{
		Log logInstance = null; 
		logInstance = Log.getInstance();
		CenRqHeaderData header     = null;
		CenBdiSearchElementsData searchElementsData= null;
		CenBdiSearchElementsHelper searchElementsHelper= null;
		CaractValueResultDOMImpl result = new CaractValueResultDOMImpl();
		IGeneralCharactRequest rq;      
		//Obtenemos la entrada.
		rq = (IGeneralCharactRequest)request;
		//Verificamos que se hayan recibido todos los datos.
		rq.validateMandatoryFields();
		//Obtenemos la cabecera entregada.
		header = new CenRqHeaderData(request, conn);	  
		searchElementsData = new CenBdiSearchElementsData(rq);  
		searchElementsHelper = new CenBdiSearchElementsHelper();
		ResourceBundle bundle = null;
		try{
			//Se realiza una llamada a ResourceBundle
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			ICaractValueResult.Datos valorCarac = new ICaractValueResult.Datos();
			Vector lstCaract = new Vector();
			lstCaract=searchElementsHelper.getGeneralCharact(header,searchElementsData);
			valorCarac.setCaractCode((String)lstCaract.elementAt(0));
			valorCarac.setCaractValue((String)lstCaract.elementAt(1));
			result.setDatos(valorCarac);
		}catch(BusinessRuleException e){		
			throw e;
		}catch(Exception e){
			 throw new BusinessRuleException(e.getMessage(), (long)-1);
		}		
		conn.commit();		
		return result;	
	}

	/**
	 * Identifier type "5" runs the named query CENBDI_BDI_OPE_CARAC_TEC_GRUPOS and returns its
	 * rows as an XML document with content type text/html. Any other type turns the helper's flat
	 * list into one Code per element, holding its general and technical characteristics.
	 */
	private Result getCharactsGenTech(Connection conn, Request request) throws InvalidResult, isf.servlets.InvalidRequest,GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,BusinessRuleException
	{
		Log logInstance = null; 
		logInstance = Log.getInstance();
		CenRqHeaderData header     = null;
		CenBdiSearchElementsData searchElementsData= null;
		CenBdiSearchElementsHelper searchElementsHelper= null;
		
		Result rs = new ResultDOMImpl();
		CharactOfElementOutResultDOMImpl result = new CharactOfElementOutResultDOMImpl();
    	ICharactOfElementInRequest rq ;      
    	//Obtenemos la entrada.
		rq = (ICharactOfElementInRequest)request;    	
		//Verificamos que se hayan recibido todos los datos.
		rq.validateMandatoryFields();
		searchElementsHelper = new CenBdiSearchElementsHelper();
		ResourceBundle bundle = null;
		try{
			//Se realiza una llamada a ResourceBundle
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			Vector lstResults=new Vector();
			// Unlike the other handlers, the header and search data are built inside the try, so
			// their failures other than BusinessRuleException are wrapped with code -1.
			header = new CenRqHeaderData(request, conn);	     
			searchElementsData = new CenBdiSearchElementsData(rq);  
			ResultSetHelper resultSetHelper = new ResultSetHelper();	
			GcqsQuerySystem query = null;
			Vector lstChilds = null;
			String methodName="CENBDI_BDI_OPE_CARAC_TEC_GRUPOS";
			Vector _argumentsValues = new Vector();
			Vector arguments = new Vector();
			if (searchElementsData.getIdentifType().equals("5")){
				// Query arguments are positional and go in as one set inside _argumentsValues; for
				// company X and language "es" the set is [X, "ES", X, X].
				arguments.addElement(searchElementsData.getCompany());
				arguments.addElement(header.getLanguage().getLanguageCode().toUpperCase());
				arguments.addElement(searchElementsData.getCompany());
				arguments.addElement(searchElementsData.getCompany());
				_argumentsValues.addElement(arguments);
				// The query also receives the user id and name, profile id, language and country
				// of the request.
				query = new GcqsQuerySystem(methodName, 
											_argumentsValues,
											request.getUser().getId(), 
											request.getUser().getName(),
											request.getProfile().getId(),
											request.getLanguage().getLanguageCode(),
											request.getCountry().getCountryCode()); 
				try{
					// The query runs on the handler's connection, so it is part of the transaction
					// committed at the end, and its statements are closed in finally whether it
					// succeeds or fails.
					query.setConnection(conn);
					query.execute();
					lstChilds = query.getResults();
				}catch(GcqsQuerySystemException e){
					// A query failure becomes the database message carrying the query error text,
					// with code 100.
					Object[] registerNotFound_arg ={e.getMessage()};
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,registerNotFound_arg), (long)100);
				}finally{
					query.closeStatements();
				}
				
				String xml = null;
				try{
					// ResultSetHelper turns the query rows into an XML document for this method
					// name; an InvalidResult is logged at trace level and rethrown to the outer
					// catch blocks.
					xml = ResultSetHelper.getResultDocument(request.getCountry(), request.getLanguage(), methodName, lstChilds);
				}catch(InvalidResult e){
					logInstance.trace(e.toString());
					throw e;
				}
				ResultHTMLStringImpl rsQuery = new ResultHTMLStringImpl(xml, "text/html");
				rs = (Result)rsQuery;
			 }else{
				lstResults=searchElementsHelper.getCharactsOfElements(header,searchElementsData);
				ICharactOfElementOutResult.Code code = new ICharactOfElementOutResult.Code();
				// Cada registro ocupa 5 posiciones: id, tipo (GEN/TEC), código, id de característica y valor
				for(int i =0 ; i < lstResults.size() ; i+=5){
					// A type other than GEN or TEC adds nothing to the Code but still counts for
					// the id grouping below.
					if(lstResults.elementAt(i+1).equals("GEN")){
						ICharactOfElementOutResult.Code.GeneralCharact code_gen = new ICharactOfElementOutResult.Code.GeneralCharact();	
						code_gen.setId(lstResults.elementAt(i+3).toString());
						code_gen.setCode((lstResults.elementAt(i+2).toString()));
						if((lstResults.elementAt(i+3).toString().equals("5")) || (lstResults.elementAt(i+3).toString().equals("13"))){
							code_gen.setValue((lstResults.elementAt(i+4)).toString());
						}else{
							code_gen.setValue(lstResults.elementAt(i+4).toString());
						}
						code.addGeneralCharact(code_gen);					
					}else if(lstResults.elementAt(i+1).equals("TEC")){
						ICharactOfElementOutResult.Code.TechnicalCharact code_tec = new ICharactOfElementOutResult.Code.TechnicalCharact();							
						code_tec.setId(lstResults.elementAt(i+3).toString());
						code_tec.setCode(lstResults.elementAt(i+2).toString());
						code_tec.setValue(lstResults.elementAt(i+4).toString());
						code.addTechnicalCharact(code_tec);								
					}				
					// The last record always closes the current Code, so the final id is never
					// dropped.
					if((i+5) == lstResults.size()){
						code.setId((lstResults.elementAt(i)).toString());
						result.addCode(code);
					}else if(!lstResults.elementAt(i).equals(lstResults.elementAt(i+5))){
						code.setId((lstResults.elementAt(i)).toString());
						result.addCode(code);
						// A fresh Code after each change of id keeps the next element's
						// characteristics out of the Code just added.
						code = new ICharactOfElementOutResult.Code(); 
					}
					 
				}  //end del for
				rs = result;
			}
		}catch(BusinessRuleException e){		
			throw e;
		}catch(Exception e){
			throw new BusinessRuleException(e.getMessage(), (long)-1);
		}			
		// Commits both branches' reads before the result is returned; reached only if no exception
		// was thrown.
		conn.commit();		
		return rs;		
	}
}
