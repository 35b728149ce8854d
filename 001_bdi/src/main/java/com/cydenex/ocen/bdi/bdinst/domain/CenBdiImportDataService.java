/*
 * Handles a service request that imports a list of elements, one row at a time. execute reads the
 * language, country and method from the request, loads the message bundle for that locale and
 * takes a pooled connection with auto-commit turned off. Only the method name
 * "CenBdiImportElements" is dispatched, to importElements. importElements checks each row with the
 * helper classes, builds inventory data from the row and its functional parent, and creates the
 * element. It commits or rolls back each row on its own and adds one success or failure line per
 * row to the result. The connection travels to the helpers inside a CenRqHeaderData, and the
 * finally block rolls back any uncommitted work and returns the connection to the pool.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiCreateModifyElementHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiImportEquipmentsThread;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiImportElementsResultResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiImportElementsRequestRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiImportElementsResultResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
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
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Clase para procesar una petición de importación de datos
 */

//-------------------------------------
public class CenBdiImportDataService implements Service {
	/************
	* ATRIBUTOS *
	************/

	/** Nombre Clase Bundle */
	private static final String _szBundleClassName =
		"com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/** Clave de error cuando se produce algún error while operating Db.*/
	private static final String CEN_ERR_OPERATING_DB =
		"ErrorWhileOperatingDatabase";

	/** Clave de error cuando el formato del XML de la request es incorrecto.*/
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT =
		"InvalidRequestXMLFormat";

	/** Clave de error cuando el método solicitado es desconocido */
	private static final String CEN_ERR_UNKNOWN_METHOD =
		"UnknownMethod";

	/** Clave de error cuando falta un campo obligatorio */
	private static final String CEN_ERR_MISS_MANDATORY_FIELD =
		"MissingMandatoryFieldInRequestXML";

	/** Clave de literal que indica la fila */
	private static final String LITERAL_FILE =
		"ImpDataLiteralFila";
	
	/** Literal de elemento importado con exito */
	private static final String LITERAL_IMP_OK =
		"ImpElemOk";

	/** Literal de elemento no importado */
	private static final String LITERAL_IMP_NOK =
		"ImpElemNOk";

	
	
	/************
	* METODOS   *
	************/

	/**
	 * Atiende la peticin .
	 * 
	 * @param request Objeto request recibido por el servlet.
	 * @return rs Objeto result que se enviar en la respuesta.
	 */
	public Result execute(Request request)
		throws BusinessRuleException 
	{
		// rs is set only by importElements; the unknown-method branch throws before rs is used.
		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		Log logInstance = null;
		ResourceBundle errorBundle = null;

		try {

			language = request.getLanguage();

			country = request.getCountry();

			method = request.getMethod();

			methodName = method.getMethodName();

			// The bundle is cast to CenBdiResourceBundle further on, so that messages can be
			// formatted with arguments.
			errorBundle =
				ResourceBundle.getBundle(
					_szBundleClassName,
					new Locale(language.getLanguageCode(), country.getCountryCode()));

			logInstance = Log.getInstance();

			// Obtiene el perfil de base de datos
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

			// se saca la conexion del pool	    
			dbPool = Pool.getInstance();
			// The connection is taken under the profile name and this class name, and the same
			// pair is passed to freeConnection in the finally block.
			conn = dbPool.getConnection(db, this.getClass().getName());

			// Para que puedan generarse transacciones, iniciamos la transaccin
			conn.setAutoCommit(false);

	        logInstance.info("[" + (new Timestamp(System.currentTimeMillis())).toString() + 
	               "]: Llamada  al  Método:[" + request.getMethod().getMethodName() + "] Módulo:[BDI]"
	        		   +" IP:[" + request.getIPAddress() + "] Usuario:["+request.getUser().getName()+"] ");
			
			//Selecciona el método y hace la accin correspondiente.
			if (methodName.compareTo("CenBdiImportElements") == 0) {
				// importElements commits each successful row itself on the connection held by its
				// header; this commit covers anything still pending after the loop.
				rs = importElements(conn, errorBundle, request);
				
				if (conn != null){
					conn.commit();
				}
			} else {
				// The UnknownMethod message receives two arguments: the name that was received and
				// the only name this service accepts.
				Object[] errores = {methodName, "CenBdiImportElements"};
				throw new BusinessRuleException(
					((CenBdiResourceBundle) errorBundle).getString(
						CenBdiImportDataService.CEN_ERR_UNKNOWN_METHOD, errores),
					100);
			}

			// Especificamos el mtodo.
			rs.setMethod(method);

			// Especificamos el usuario.
			rs.setUser(request.getUser());

	        logInstance.info("[" + (new Timestamp(System.currentTimeMillis())).toString() + 
	               "]: Saliendo del Método:[" + request.getMethod().getMethodName() + "] Módulo:[BDI]"
	        		   +" IP:[" + request.getIPAddress() + "] Usuario:["+request.getUser().getName()+"] ");

	        
		} catch (InvalidRequest e) {

			// InvalidRequest is converted into a CenBusinessRuleException with code -100 and the
			// invalid-XML message.
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_INVALID_REQ_XML_FORMAT,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (SQLException e) {
			// The SQL exception text is passed as the argument of the database error message.
			Object[] errArg = {e.toString()};

			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));
		} catch (InvalidResult e) {
			// InvalidResult is reported with the same invalid-format key as request errors.
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_INVALID_REQ_XML_FORMAT,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} finally {
			// Si se produce error, hace un rollback.
			if (conn != null) {
				try {
					// The rollback runs on the success path as well; after the commit nothing is
					// pending, and after an error it discards the uncommitted work.
					conn.rollback();
				} catch (SQLException e) {
					// A failed rollback is only traced, so the connection is still returned to the
					// pool.
					logInstance.trace("error making rollback");
				}
				// se mete la conexion en el pool
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}

		return rs;

	} // execute


	//---------------
		private CenBdiImportElementsResultResultDOMImpl importElements(
		Connection conn,
		ResourceBundle bundle,
		Request request)
			throws InvalidResult, InvalidRequest, SQLException, 
						 CenBusinessRuleException {
		
		// Parmetros de entrada.
		ICenBdiImportElementsRequestRequest rq =
			(ICenBdiImportElementsRequestRequest) request;
		// Holds the rows to import; each row produces exactly one entry in rsResultLoad.
		ICenBdiImportElementsRequestRequest.ElementsData rqElements = rq.getElementsData();
		ICenBdiImportElementsRequestRequest.ElementsData.Element rqElement = null; 
		CenBdiImportElementsResultResultDOMImpl result = new CenBdiImportElementsResultResultDOMImpl();
		ICenBdiImportElementsResultResult.ResultLoad rsResultLoad = new ICenBdiImportElementsResultResult.ResultLoad();
		ICenBdiImportElementsResultResult.ResultLoad.Element reResultElement = null; 
		CenRqHeaderData header = null;
		String sCodFuncional = null;
		String sCodFuncionalPadre = null;
		String sCodTipoElement = null;
		String sNombreElemento = null;
		String sCodInventario = null;
		String sNombreInventario = null;
		String idSap = null;
		// These maps live for the whole loop and are passed to the check helpers on every row, so
		// whatever a helper puts in them is visible to later rows.
		Map mapElementTypes = new HashMap();
		Map mapElemTypesRel = new HashMap();
		Map mapClassElem = new HashMap();
		String codClaseElemento = null;
		CenbdeElementos pParent = null;
		String sError = null;
		CenBdiInventoryData data = null;	    
		CenBdiInventoryData._DataGeneral dataGeneral = null;
		CenBdiInventoryData._DataTechnical dataTechnical = null;
		CenBdiInventoryData._List dataSpecific = null;

		int index = 0;
	    
		// The header carries the request, the connection and the bundle, and it is the object
		// every check and create helper receives.
		header = new CenRqHeaderData(request, conn);
		header.setErrBundle(bundle);
			  
		// The row literals are read once and reused in every result message.
		String sLiteralFila = header.getErrBundle().getString(LITERAL_FILE);
		String sLiteralImpOk = header.getErrBundle().getString(LITERAL_IMP_OK);
		String sLiteralImpNok = header.getErrBundle().getString(LITERAL_IMP_NOK);
			  
		// Mandatory fields are validated before any row is processed; a failure here aborts the
		// whole request instead of being reported per row.
		try {
			
			// Validating parameters
			rq.validateMandatoryFields();	
       } catch (InvalidValueFormatException e) {
			// Code -100 with the invalid-format message, matching the conversions in execute.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT,
								((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} 
       catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MISS_MANDATORY_FIELD,
					((CenBdiResourceBundle) bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
		} 
       
	  // Importar elementos
	  for( index = 0; index < rqElements.getElementCount(); index++ ){
		  // Gest. Excepciones a nivel linea
		  rqElement = rqElements.getElement(index);
		  
		  // Obtener el valor de un elemento
		  sCodFuncional = rqElement.getCodFuncional();
		  sCodFuncionalPadre = rqElement.getCodFuncionalPadre(); 
		  sCodInventario = rqElement.getCodInventario();

			sCodTipoElement = rqElement.getCodTipoElement();
			sNombreElemento = rqElement.getNombreElemento();
			// Reset for every row; it is filled from the parent only after all checks pass.
			idSap = null;
			sCodInventario = rqElement.getCodInventario();
			sNombreInventario = rqElement.getNombreInventario();
			// Clase de elemento por defecto
			codClaseElemento = CenBdiShared.getBdiLoadDataDefaultClaseElemento();
	    
			// A fresh result entry per row, so one row's flag and text never overwrite another's.
			reResultElement = new ICenBdiImportElementsResultResult.ResultLoad.Element();   
			    
			// Any exception thrown by a check or by creation is caught below, so a bad row is
			// rolled back and reported and the loop moves on to the next row.
			try {
			    // Validaciones de datos   
			    // La abreviatura padre debe estar dada de alta
			    pParent = CenBdiImportEquipmentsThread.checkFuntionalParent( header, sCodFuncionalPadre );
				// El abr. funcional no debe estar dado de alta
				CenBdiImportEquipmentsThread.checFunCode( header, sCodFuncional, sCodFuncionalPadre, pParent.getNumNivel()+1);
		
				// Obtener y validar el tipo del elemento del tipo bd
				CenBdiImportEquipmentsThread.checkElementType( header, sCodTipoElement, sNombreElemento, mapElementTypes );
						
				// Relación entre tipo de elemento y padre
				CenBdiCreateModifyElementHelper.checkRelationshipElementTypes( header, sCodTipoElement, pParent.getCodTipoElemento(), mapElementTypes, mapElemTypesRel );
						    
				// Comprobamos Codigo Inventario y Nombre Inventario a nulos
				CenBdiCreateModifyElementHelper.checkEmptyInvCode( header, sCodInventario );
				// Both the inventory code and the inventory name are checked before any data is
				// built.
				CenBdiCreateModifyElementHelper.checkEmptyInvName( header, sNombreInventario );
						    
				// Comprobar la clase de elemento
				CenBdiImportEquipmentsThread.checkElemClass( header, codClaseElemento, mapClassElem );
	//--------
					// Estblece los valores del sistema
					data = new CenBdiInventoryData();
					// The data sections are inner classes and must be created through the data
					// instance; the technical and list sections are attached empty.
					dataGeneral = data.new _DataGeneral();
					dataTechnical = data.new _DataTechnical();
					dataSpecific = data.new _List();

					// Datos Generales
					dataGeneral.setType("1");
					// The company comes from the parent element, not from the request row.
					dataGeneral.setCod_company( String.valueOf(pParent.getIdSecuencialEmpresa())); // Empresa padre
					// This holds the parent's level as text; for example, a parent at level 2
					// gives "2", while checFunCode above was called with 3.
					dataGeneral.setLevel( String.valueOf( pParent.getNumNivel() ));
					dataGeneral.setCod_funcional( sCodFuncional );
					dataGeneral.setName_funcional( sNombreElemento);
					dataGeneral.setType_element( sCodTipoElement );
					dataGeneral.setFuntional_parent( sCodFuncionalPadre );
					dataGeneral.setCod_inventory( sCodInventario );
					dataGeneral.setName_inventory( sNombreInventario );
					dataGeneral.setClass_element( codClaseElemento );
					// The SAP id is looked up through the functional parent code.
					idSap = CenBdiCreateModifyElementHelper.getIdSapParent(header, sCodFuncionalPadre);
					dataGeneral.setIdSap( idSap );

					data.set_dataGeneral(dataGeneral);
					data.set_dataTechnical(dataTechnical);
					data.set_list(dataSpecific);
	 
					// The name and inventory check flags come from the shared configuration and
					// not from the row.
					data.setCheckNameFunc( CenBdiShared.getInterfaseNameFunc() ); 
					data.setCheckNomInven( CenBdiShared.getInterfaseNomInvenCheck() );

					// Creacion del elemento
					CenBdiCreateModifyElementHelper.createElement(header, data);
					
					// Committing per row means a later failing row cannot undo rows that were
					// already imported.
					header.getConn().commit();
					Log.getInstance().info( "Equimpent imported: [" + sCodFuncional + "]" );
					reResultElement.setFlagResult(1L);
					// For example, row index 2 gives the row literal, ": 3 ", then the OK literal
					// joined directly to the functional code with no space between them.
					reResultElement.setResult( sLiteralFila + ": " + (index + 1) + " " + sLiteralImpOk + sCodFuncional );	
				
			} catch ( Exception e ){
				try {
				    // Discards any partial writes made for this row before recording the failure.
				    header.getConn().rollback();
				} catch (SQLException qle) {
				    Log.getInstance().error("Rollback error");
				}    
				sError = e.toString();
				// Keeps only the text after the last colon of the exception string; for example,
				// "java.lang.Exception: Parent not found" leaves " Parent not found", which is
				// trimmed below. With no colon, lastIndexOf returns -1 and the whole string is
				// kept.
				sError = sError.substring( sError.lastIndexOf( ':' ) + 1 );
				Log.getInstance().info( "Element not imported: [" + sCodFuncional + "][" + sError + "]");
				Log.getInstance().trace( Exception_helper.getStackTrace(e) );
				// A flag of 0 marks a rejected row, against 1 for an imported one.
				reResultElement.setFlagResult( 0L );
				reResultElement.setResult( sLiteralFila + ": " + (index + 1) + " " + sLiteralImpNok + sCodFuncional + ". " + sError.trim() );
			} // catch
		    
		    rsResultLoad.addElement( reResultElement );    
		} // for
		// The result is returned even if every row failed; execute then commits and sets the
		// method and the user on it.
		result.setResultLoad( rsResultLoad );
			  
		return result;
	}


} // end-class
//-------------------------------------
