package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbEstadoBarcos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.us.IStateShipRequest;
import com.cydenex.ocen.combustibles.servlets.us.StateShipResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service for the ship state of a supply unit. It reads, saves or clears the ship-state row and
 * its linked documents, and each mode answers with a fresh read made in the same transaction.
 */
public class CenCmbStateShip extends CenCmbStandardService 
{
	//Cadenas globales
    public static final String DOC_TYPE_INSURANCE_SHIP = "CMB_DOC_TYPE_INSURANCE_SHIP";
    /**
     * These hold the names of global constants, not the document types themselves. The values come
     * from CenCmbShared.getGlobalCteString and serve both as request modes and as COD_TIPO_DOCUM
     * filters.
     */
    public static final String DOC_TYPE_DESPRO = "CMB_DOC_TYPE_DESPRO";
    public static final String DOC_TYPE_DESDEF = "CMB_DOC_TYPE_DESDEF";
    public static final String DOC_TYPE_DESCOMP = "CMB_DOC_TYPE_DESCOMP";
    
    
    /**
     * <h2> Description </h2>
     * Method getResult, recibe como parámetro un objeto de ejecución del cual se recupera el bussines object.
     *
     * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
     *
     * @param object contiene el resultado de la petición y las clases necesarias
     * para realizar la respuesta.
     *
     * @return Result, devuelve el business object obtenido del objeto de ejecución
     *
     * @throws CenBusinessRuleException
     */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{	
		// Returns the object executeBusiness stored with setBusinessObject.
		return (Result) object.getBusinessObject();
	}
	
	/**
     * <h2> Description </h2>
     * Method executeBusiness, recibe como parámetro un objeto de ejecución y lleva a cabo la lógica de negocio con los datos
     * contenidos en la capa de presentación, generando los datos correspondientes a la capa de presentación para que pueda ser
     * representada.
     *
     * @see com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     *
     * @param object contiene el resultado de la petición y las clases necesarias
     * para realizar la acción. 
     * 
     * @return void
     *
     * @throws CenBusinessRuleException
     */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		//Logger
	    Log log = Log.getInstance();
	    log.trace("START method CenCmbStateShip");
		
		request = object.getRequest();
		try
		{
			Language language = request.getLanguage();
			Country country = request.getCountry();
			// The bundle is chosen by the request's language and country. It is only passed on to
			// the lookups below.
			ResourceBundle erBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language.getLanguageCode(),country.getCountryCode() ));
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// Auto-commit is off so that the write for the chosen mode and the re-read that builds
			// the response share one transaction. Nothing is stored until the commit below.
			conn.setAutoCommit(false);
			
			IStateShipRequest rq =(IStateShipRequest)request;
			// Missing mandatory fields throw InvalidRequest before any mode runs, and that is
			// reported with code 1.
			rq.validateMandatoryFields();
			// The mode checks below are separate ifs, each ending with a fresh read. A mode that
			// matches none of them returns this empty result unchanged and still commits. A null
			// mode throws NullPointerException in the first check and ends in the generic handler
			// with code 100.
			StateShipResultDOMImpl rs = new StateShipResultDOMImpl();
			
			//Obtenemos los datos del barco
			if(rq.getModo().equals("C" )){
				 rs = getDatasShip(conn, rq, rs, erBundle, rq.getUser().getId());
			}
			
			//Guardamos los datos del barco
			if(rq.getModo().equals("M" )){
				modifyDatasShip(conn, rq, erBundle);
				// After an insert the request still holds a zero ship-state id, so getDatasShip
				// falls back to the lookup by supply unit and finds the new row. This connection
				// sees its own uncommitted changes.
				rs = getDatasShip(conn, rq, rs, erBundle, rq.getUser().getId());
			}
			
			//Eliminamos datos del barco
			if(rq.getModo().equals("D" )){
				deleteDatasShip(conn, rq);
				rs = getDatasShip(conn, rq, rs, erBundle, rq.getUser().getId());
			}
			
			//Eliminamos el documento del barco
			if(rq.getModo().equals("DD" )){
				deleteDocum(conn, rq, erBundle);
				rs = getDatasShip(conn, rq, rs, erBundle, rq.getUser().getId());
			}
			
			//Eliminamos el documento de despacho provisional
			if(rq.getModo().equals(CenCmbShared.getGlobalCteString(conn, DOC_TYPE_DESPRO, erBundle))){
				// These three modes are not fixed letters. They are compared with the values of
				// global constants, looked up through the connection on each request. The mode
				// also selects which document column is cleared.
				deleteDocumDesPro(conn, rq, erBundle);
				rs = getDatasShip(conn, rq, rs, erBundle, rq.getUser().getId());
			}
			
			//Eliminamos el documento de despacho definitivo
			if(rq.getModo().equals(CenCmbShared.getGlobalCteString(conn, DOC_TYPE_DESDEF, erBundle))){
				deleteDocumDesDef(conn, rq, erBundle);
				rs = getDatasShip(conn, rq, rs, erBundle, rq.getUser().getId());
			}
			
			//Eliminamos el documento de despacho complementario
			if(rq.getModo().equals(CenCmbShared.getGlobalCteString(conn, DOC_TYPE_DESCOMP, erBundle))){
				deleteDocumDesComp(conn, rq, erBundle);
				rs = getDatasShip(conn, rq, rs, erBundle, rq.getUser().getId());
			}
			
			object.setBusinessObject(rs);
			conn.commit();
			log.trace("method CenCmbStateShip COMMIT");
		}catch(SQLException e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1 , e.getMessage(), e.getMessage());
		}catch(InvalidRequest e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1 , e.getMessage(), e.getMessage());
		}catch(InvalidResult e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1 , e.getMessage(), e.getMessage());
		}catch(BusinessRuleException e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1 , e.getMessage(), e.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			// Any exception not listed above is reported with code 100 and the fixed text "1". The
			// known types keep their own message under code 1.
			throw new CenBusinessRuleException(100 , "1", e.getMessage());
		}finally{
			try{
				// The rollback runs on every exit. After a successful commit nothing is pending,
				// so it only undoes work when an exception skipped the commit, for example a
				// failed document lookup after a delete mode has already updated the ship row.
				if(conn != null) conn.rollback();
			}catch (Exception e) {
				e.printStackTrace();
			}
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}
		log.trace("END method CenCmbStateShip");
	}
	
	
	/**
     * <h2> Description </h2>
     * Method deleteDatasShip, este método elimina del objeto persistente de estado del barco los datos con idenificador
     * NEstadoBarco recibido como parámetro. Deja los campos con valor nulo.
     *
     * @param conn contiene la conexión con la base de datos.
     * @param rq es un objeto de tipo IStateShipRequest que contiene los parámetos de búsqueda.
     * 
     * @return void
     *
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws InvalidRequest
     */
	private void deleteDatasShip(Connection conn, IStateShipRequest rq)  throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{
		//Logger
	    Log log = Log.getInstance();
	    log.trace("Inicio deleteDatasShip");
	    // A null or zero id means there is no stored row, so nothing is cleared. The row itself is
	    // kept: only the editable fields are nulled, while the supply unit, user and document
	    // links stay.
	    if ((null != rq.getNEstadoBarco())&&(rq.getNEstadoBarco().longValue()!=0)) {
	    	
	    	CencmbEstadoBarcos cmbEstadoBarco = CencmbEstadoBarcos.read(conn, rq.getNEstadoBarco());
	    	if (null != cmbEstadoBarco) {
	    		// The lock value just read is replaced by the one the client holds, so update
	    		// receives the version the client last saw rather than the one just read.
	    		cmbEstadoBarco.setOptimistLock(rq.getOptimistLock());
				cmbEstadoBarco.setNullLlegadaPuertoCarga();
				cmbEstadoBarco.setNullLlegadaPuerto();
				cmbEstadoBarco.setNullBillOfLading();
				cmbEstadoBarco.setNullOrigenCarbon();
				cmbEstadoBarco.setNullDesProPresent();
				cmbEstadoBarco.setNullDesProTotalLiquidado();
				cmbEstadoBarco.setNullDesProFecha();
				cmbEstadoBarco.setNullDesDefPresent();
				cmbEstadoBarco.setNullDesDefTotalLiquidado();
				cmbEstadoBarco.setNullDesDefAplaza();
				cmbEstadoBarco.setNullDesDefFecha();
				cmbEstadoBarco.setNullNumeroDua();
				cmbEstadoBarco.setNullComentarios();
				cmbEstadoBarco.setNullAval();

				cmbEstadoBarco.setNullNumeroLco();
				cmbEstadoBarco.setNullNumeroLcb();
				cmbEstadoBarco.setNullDesPresent();
				cmbEstadoBarco.setNullDesTotalLiquidado();
				cmbEstadoBarco.setNullDesFecha();

				cmbEstadoBarco.update(conn);
	    	}
	    }
	    log.trace("End deleteDatasShip");
	}
	
	/**
     * <h2> Description </h2>
     * Method deleteDocum, este método elimina el documento asociado al ID indicado
     *
     * @param conn contiene la conexión con la base de datos.
     * @param rq es un objeto de tipo IStateShipRequest que contiene los parámetos de búsqueda.
     * @param erBundle contiene la relación de elementos i(instancias de resources) 
     * necesarios para recuperar los mensajes del gestor de recursos CenComResourceBundle.
     *
     * @return void
     *
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
	private void deleteDocum(Connection conn, IStateShipRequest rq, ResourceBundle erBundle)  
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		//Logger
	    Log log = Log.getInstance();
	    log.trace("Inicio deleleteDocum");
	    if ((null != rq.getNEstadoBarco())&&(rq.getNEstadoBarco().longValue()!=0)) {
	    	//Recuperamos el objeto persistente
	    	CencmbEstadoBarcos cmbEstado = CencmbEstadoBarcos.read(conn, rq.getNEstadoBarco());
	    	long idDocum = 0;
	    	if (null != cmbEstado) {
	    		//guardamos el id del documento a eliminar
	    		idDocum = cmbEstado.getIdDocum();
				//Indicamos que no hay id de documento
	    		cmbEstado.setNullIdDocum();
	    		cmbEstado.setOptimistLock(rq.getOptimistLock());
	    		// The ship row drops its reference before the document row is deleted, and both
	    		// happen in the same transaction.
	    		cmbEstado.update(conn);
	    		
	    		// The stored id is taken before the column is cleared. When it is zero, the
	    		// document is found by the supply unit's code instead, so a document that was
	    		// never linked to the row is still removed.
	    		if(idDocum == 0){
					idDocum = getIdDocum(conn, cmbEstado.getNUnidadSumin(), erBundle, DOC_TYPE_INSURANCE_SHIP);
				}
	    		
	    		//Eliminamos el registro de la tabla CENBDT_DOCUMENTOS
				CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, idDocum);
	    		// Deletion is skipped when no document row has that id.
	    		if(bdtDocum != null){
	    			bdtDocum.delete(conn);
	    		}
	    	}
	    }
	    log.trace("Fin deleleteDocum");
	}
	
	/**
     * <h2> Description </h2>
     * Method deleteDocumDesPro, este método se encarga de elimitar de la base de datos el documento del despacho provisional.
     *
     * @param conn contiene la conexión con la base de datos.
     * @param rq es un objeto de tipo IStateShipRequest que contiene los parámetos de búsqueda.
     * @param erBundle contiene la relación de elementos i(instancias de resources) 
     * necesarios para recuperar los mensajes del gestor de recursos CenComResourceBundle.
     *
     * @return void
     *
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
	private void deleteDocumDesPro(Connection conn, IStateShipRequest rq, ResourceBundle erBundle) 
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		//Logger
	    Log log = Log.getInstance();
	    log.trace("Inicio deleleteDocumDesPro");
	    if ((null != rq.getNEstadoBarco())&&(rq.getNEstadoBarco().longValue()!=0)) {
	    	//Recuperamos el objeto persistente
	    	CencmbEstadoBarcos cmbEstado = CencmbEstadoBarcos.read(conn, rq.getNEstadoBarco());
	    	long idDocum = 0;
	    	if (null != cmbEstado) {
	    		//guardamos el id del documento a eliminar
	    		idDocum = cmbEstado.getIdDocumentoDespro();
	    		//Indicamos que no hay id de documento
	    		cmbEstado.setNullIdDocumentoDespro();
	    		cmbEstado.setOptimistLock(rq.getOptimistLock());
	    		cmbEstado.update(conn);
	    		
	    		if(idDocum == 0){
					// Same order as deleteDocum, but for the DESPRO column, and the lookup key
					// carries the type suffix.
					idDocum = getIdDocum(conn, cmbEstado.getNUnidadSumin(), erBundle, DOC_TYPE_DESPRO);
				}
	    		
	    		//Eliminamos el registro de la tabla CENBDT_DOCUMENTOS
				CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, idDocum);
	    		if(bdtDocum != null){
	    			bdtDocum.delete(conn);
	    		}
	    	}
	    }
	    log.trace("Fin deleleteDocumDesPro");
	}
	
	/**
     * <h2> Description </h2>
     * Method deleteDocumDesDef, este método se encarga de elimitar de la base de datos el documento del despacho definitivo.
     *
     * @param conn contiene la conexión con la base de datos.
     * @param rq es un objeto de tipo IStateShipRequest que contiene los parámetos de búsqueda.
     * @param erBundle contiene la relación de elementos i(instancias de resources) 
     * necesarios para recuperar los mensajes del gestor de recursos CenComResourceBundle.
     *
     * @return void
     *
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
	private void deleteDocumDesDef(Connection conn, IStateShipRequest rq, ResourceBundle erBundle) 
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		//Logger
	    Log log = Log.getInstance();
	    log.trace("Inicio deleteDocumDesDef");
	    if ((null != rq.getNEstadoBarco())&&(rq.getNEstadoBarco().longValue()!=0)) {
	    	//Recuperamos el objeto persistente
	    	CencmbEstadoBarcos cmbEstado = CencmbEstadoBarcos.read(conn, rq.getNEstadoBarco());
	    	long idDocum = 0;
	    	if (null != cmbEstado) {
	    		//guardamos el id del documento a eliminar
	    		idDocum = cmbEstado.getIdDocumentoDesdef();
	    		//Indicamos que no hay id de documento
	    		cmbEstado.setNullIdDocumentoDesdef();
	    		cmbEstado.setOptimistLock(rq.getOptimistLock());
	    		cmbEstado.update(conn);
	    		
	    		if(idDocum == 0){
					// Same order as deleteDocum, but for the DESDEF column, and the lookup key
					// carries the type suffix.
					idDocum = getIdDocum(conn, cmbEstado.getNUnidadSumin(), erBundle, DOC_TYPE_DESDEF);
				}
	    		
	    		//Eliminamos el registro de la tabla CENBDT_DOCUMENTOS
				CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, idDocum);
	    		if(bdtDocum != null){
	    			bdtDocum.delete(conn);
	    		}
	    	}
	    }
	    log.trace("Fin deleteDocumDesDef");
	}
	
	/**
     * <h2> Description </h2>
     * Method deleteDocumDesComp, este método se encarga de elimitar de la base de datos el documento del despacho complementario.
     *
     * @param conn contiene la conexión con la base de datos.
     * @param rq es un objeto de tipo IStateShipRequest que contiene los parámetos de búsqueda.
     * @param erBundle contiene la relación de elementos i(instancias de resources) 
     * necesarios para recuperar los mensajes del gestor de recursos CenComResourceBundle.
     *
     * @return void
     *
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
	private void deleteDocumDesComp(Connection conn, IStateShipRequest rq, ResourceBundle erBundle) 
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		//Logger
	    Log log = Log.getInstance();
	    log.trace("Inicio deleteDocumDesComp");
	    if ((null != rq.getNEstadoBarco())&&(rq.getNEstadoBarco().longValue()!=0)) {
	    	//Recuperamos el objeto persistente
	    	CencmbEstadoBarcos cmbEstado = CencmbEstadoBarcos.read(conn, rq.getNEstadoBarco());
	    	long idDocum = 0;
	    	if (null != cmbEstado) {
	    		//guardamos el id del documento a eliminar
	    		idDocum = cmbEstado.getIdDocumentoDescomp();
	    		//Indicamos que no hay id de documento
	    		cmbEstado.setNullIdDocumentoDescomp();
	    		cmbEstado.setOptimistLock(rq.getOptimistLock());
	    		cmbEstado.update(conn);
	    		
	    		if(idDocum == 0){
					// Same order as deleteDocum, but for the DESCOMP column, and the lookup key
					// carries the type suffix.
					idDocum = getIdDocum(conn, cmbEstado.getNUnidadSumin(), erBundle, DOC_TYPE_DESCOMP);
				}
	    		
	    		//Eliminamos el registro de la tabla CENBDT_DOCUMENTOS
				CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, idDocum);
	    		if(bdtDocum != null){
	    			bdtDocum.delete(conn);
	    		}
	    	}
	    }
	    log.trace("Fin deleteDocumDesComp");
	}
	
	
	/**
     * <h2> Description </h2>
     * Method modifyDatasShip, este método se encarga de actualizar los datos del estado del barco patra una unidad de suministro
     * dada.
     *
     * @param conn contiene la conexión con la base de datos.
     * @param rq es un objeto de tipo IStateShipRequest que contiene los parámetos de búsqueda.
     * @param erBundle contiene la relación de elementos i(instancias de resources) 
     * necesarios para recuperar los mensajes del gestor de recursos CenComResourceBundle.
     *
     * @return void
     *
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws InvalidRequest
     * @throws BusinessRuleException
     */
	private void modifyDatasShip(Connection conn, IStateShipRequest rq, ResourceBundle erBundle) throws InvalidRequest, 
			SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		Log log = Log.getInstance();
	    log.trace("Inicio modifyDatasShip");
	     
	    CencmbEstadoBarcos cmbEstadoBarco = null;
	    
	    // A non-zero id updates that row. A null or zero id creates a new row whose id is taken
	    // before any field is set.
	    if ((null != rq.getNEstadoBarco())&&(rq.getNEstadoBarco().longValue()!=0)) {
	    	cmbEstadoBarco = CencmbEstadoBarcos.read(conn, rq.getNEstadoBarco());
	    }else{
	    	cmbEstadoBarco = new CencmbEstadoBarcos();
	    	cmbEstadoBarco.newId(conn);
	    }
	    
		cmbEstadoBarco.setNUsuario(rq.getUser().getId());
		cmbEstadoBarco.setNUnidadSumin(rq.getNUnidadSumin());
		cmbEstadoBarco.setAval(rq.getAval());
		cmbEstadoBarco.setOrigenCarbon(rq.getOrigenCarbon());
		cmbEstadoBarco.setNumeroDua(rq.getNumeroDUA());
		cmbEstadoBarco.setComentarios(rq.getComentarios());
		
		if(null != rq.getFechaLlegadaPuertoCarga()){
			cmbEstadoBarco.setLlegadaPuertoCarga(new java.sql.Date(rq.getFechaLlegadaPuertoCarga().getTime()));
		}else{
			cmbEstadoBarco.setNullLlegadaPuertoCarga();
		}
		if(null != rq.getFechaLlegadaPuerto()){
			cmbEstadoBarco.setLlegadaPuerto(new java.sql.Date(rq.getFechaLlegadaPuerto().getTime()));
		}else{
			cmbEstadoBarco.setNullLlegadaPuerto();
		}
		if(null != rq.getBillOfLading()){
			cmbEstadoBarco.setBillOfLading(new java.sql.Date(rq.getBillOfLading().getTime()));
		}else{
			cmbEstadoBarco.setNullBillOfLading();
		}
		// Unlike the dates and amounts, a null DesDefAplaza leaves the stored value untouched
		// instead of clearing it.
		if (null != rq.getDesDefAplaza()){
			cmbEstadoBarco.setDesDefAplaza(rq.getDesDefAplaza());
		}
		if(null != rq.getDesDefFecha()){
			cmbEstadoBarco.setDesDefFecha(new java.sql.Date(rq.getDesDefFecha().getTime()));
		}else{
			cmbEstadoBarco.setNullDesDefFecha();
		}
		if(null != rq.getDesDefPresent()){
			// Only 1 means true. Any other non-null value, such as 0 or 2, stores false. A null
			// flag leaves the stored value as it was, and the same rule holds for DesProPresent
			// and Despresent below.
			if (rq.getDesDefPresent().longValue() == 1){
				cmbEstadoBarco.setDesDefPresent(true);
			}else{
				cmbEstadoBarco.setDesDefPresent(false);
			}
		}
		if (null != rq.getDesDefTotalLiquidado()){
			cmbEstadoBarco.setDesDefTotalLiquidado(rq.getDesDefTotalLiquidado());
		}else{
			cmbEstadoBarco.setNullDesDefTotalLiquidado();
		}
		if (null != rq.getDesProFecha()){
    		cmbEstadoBarco.setDesProFecha(new java.sql.Date(rq.getDesProFecha().getTime()));
		}else{
			cmbEstadoBarco.setNullDesProFecha();
		}
		if (null != rq.getDesProPresent()){
			if (rq.getDesProPresent().longValue() == 1){
				cmbEstadoBarco.setDesProPresent(true);
			}else{
				cmbEstadoBarco.setDesProPresent(false);
			}
		}		
		if (null != rq.getDesProTotalLiquidado()){
			cmbEstadoBarco.setDesProTotalLiquidado(rq.getDesProTotalLiquidado());
		}else{
			cmbEstadoBarco.setNullDesProTotalLiquidado();
		}
		
		// Document links are filled only while empty. An existing link is never replaced here, and
		// a lookup result of zero leaves the column null.
		if(cmbEstadoBarco.isNullIdDocum()){
			long idDocum = getIdDocum(conn, rq.getNUnidadSumin(), erBundle, DOC_TYPE_INSURANCE_SHIP);
			if(idDocum != 0) cmbEstadoBarco.setIdDocum(idDocum);
		}
		if (cmbEstadoBarco.isNullIdDocumentoDespro()) {
			long idDocum = getIdDocum(conn, rq.getNUnidadSumin(), erBundle, DOC_TYPE_DESPRO);
			if(idDocum != 0) cmbEstadoBarco.setIdDocumentoDespro(idDocum);
		}
		if (cmbEstadoBarco.isNullIdDocumentoDesdef()) {
			long idDocum = getIdDocum(conn, rq.getNUnidadSumin(), erBundle, DOC_TYPE_DESDEF);
			if(idDocum != 0) cmbEstadoBarco.setIdDocumentoDesdef(idDocum);
		}
		if (cmbEstadoBarco.isNullIdDocumentoDescomp()) {
			long idDocum = getIdDocum(conn, rq.getNUnidadSumin(), erBundle, DOC_TYPE_DESCOMP);
			if(idDocum != 0) cmbEstadoBarco.setIdDocumentoDescomp(idDocum);
		}
		
		cmbEstadoBarco.setNumeroLco(rq.getNumlco());
		cmbEstadoBarco.setNumeroLcb(rq.getNumlcb());
		if(null != rq.getDespresent()){
			if (rq.getDespresent().longValue() == 1){
				cmbEstadoBarco.setDesPresent(true);
			}else{
				cmbEstadoBarco.setDesPresent(false);
			}
		}
		if (null != rq.getDestotalliquidado()){
			cmbEstadoBarco.setDesTotalLiquidado(rq.getDestotalliquidado());
		}else{
			cmbEstadoBarco.setNullDesTotalLiquidado();
		}
		if(null != rq.getDesfecha()){
			cmbEstadoBarco.setDesFecha(new java.sql.Date(rq.getDesfecha().getTime()));
		}else{
			cmbEstadoBarco.setNullDesFecha();
		}
		
		if ((null != rq.getNEstadoBarco())&&(rq.getNEstadoBarco().longValue()!=0)) {
			// Only the update path takes the client's lock value; an insert ignores the request's
			// lock.
			cmbEstadoBarco.setOptimistLock(rq.getOptimistLock());
	        cmbEstadoBarco.update(conn);
	    }
	    else {
	    	cmbEstadoBarco.insert(conn);
	        
	    }
		
		log.trace("Inicio modifyDatasShip");
	}
	
	/**
     * <h2> Description </h2>
     * Method getDatasShip, este método se encarga de obtener el objeto de respuesta de la capa de presentación
     * con el estado del barco para la unidad de suministro indicada.
     *
     * @param conn contiene la conexión con la base de datos.
     * @param rq es un objeto de tipo IStateShipRequest que contiene los parámetos de búsqueda.
     * @param rs contiene los datos de respuesta a la capa de presentación.
     * @param erBundle contiene la relación de elementos i(instancias de resources) 
     * necesarios para recuperar los mensajes del gestor de recursos CenComResourceBundle.
     * @param userId contiene el identificador del usuario.
     *
     * @return StateShipResultDOMImpl, devuelve un objeto con el resultado de los datos para la capa de presentación
     *
     * @throws SQLException
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws BusinessRuleException
     */
	private StateShipResultDOMImpl getDatasShip(Connection conn, IStateShipRequest rq, StateShipResultDOMImpl rs, ResourceBundle erBundle, long userId) throws InvalidResult, 
						SQLException, BusinessRuleException, InvalidRequest{
		//Logger
	    Log log = Log.getInstance();
	    log.trace("Inicio getDatasShip");
	    CencmbEstadoBarcos cmbEstadoBarco = null;
	    
	    // The row is looked up by id first. A null or zero id, or an id with no row, falls back to
	    // the first row for the supply unit, and that fallback may also be null.
	    if ((null != rq.getNEstadoBarco())&&(rq.getNEstadoBarco().longValue()!=0)) {
	    	cmbEstadoBarco = CencmbEstadoBarcos.read(conn, rq.getNEstadoBarco());
	    }
		
	    
		long nUnidadSumin = rq.getNUnidadSumin();
		
		 //Recuperamos el objeto con el estado del barco
        if (null == cmbEstadoBarco) {
            cmbEstadoBarco = getCmbStateShip(conn,nUnidadSumin);
        }
        
        // With no row the client gets ids of zero, so its next save in mode M inserts a new row.
        rs.setNEstadoBarco(cmbEstadoBarco != null ? cmbEstadoBarco.getNEstadoBarcos() : new Long(0));
        rs.setOptimistLock(cmbEstadoBarco != null ? cmbEstadoBarco.getOptimistLock() : new Long(0));
		rs.setNUnidadSumin(String.valueOf(nUnidadSumin));
		CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
		
		 //Obtenemos los datos de la tabla cencmb_entregas
        CencmbEntregas cmbEntregas = getDelFirstFrame(conn, nUnidadSumin);
		
		rs.setFechaAltaBarco(cmbUnidadSumin.getFecAlta());
		rs.setNombreBarco(getNameShip(conn, cmbEntregas));
		
		rs.setTonelaje(cmbEntregas != null ? cmbEntregas.getCantidadEntPago() : new Double(0));
		rs.setCodUnidad(cmbEntregas != null ? cmbEntregas.getCodUnidadEnt() : new Long(0));
		// The unit description is looked up only when a delivery exists.
		rs.setDesUnidad(cmbEntregas != null ? getDesUnit(conn, cmbEntregas.getCodUnidadEnt()) : "");
		
		
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullLlegadaPuertoCarga()){
			rs.setFechaLlegadaPuertoCarga(cmbEstadoBarco.getLlegadaPuertoCarga());
		}else{
			rs.setFechaLlegadaPuertoCarga(null);
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullLlegadaPuerto()){
			rs.setFechaLlegadaPuerto(cmbEstadoBarco.getLlegadaPuerto());
		}else{
			rs.setFechaLlegadaPuerto(null);
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullBillOfLading()){
			rs.setBillOfLading(cmbEstadoBarco.getBillOfLading());
		}else{
			rs.setBillOfLading(null);
		}
		
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullOrigenCarbon()){
			rs.setOrigenCarbon(cmbEstadoBarco.getOrigenCarbon());
		}else{
			rs.setOrigenCarbon("");
		}
		
		// Supplier fields need both a delivery and a non-null NSumin; otherwise they are 0 and
		// empty text.
		if (cmbEntregas != null && (!cmbEntregas.isNullNSumin())) {
            rs.setNSumin(cmbEntregas.getNSumin());
            rs.setDesSumin(getDescSumin(conn, cmbEntregas.getNSumin()));
        }else{
        	rs.setNSumin(new Long(0));
        	rs.setDesSumin("");
        }
		
		// Stored flags go back as 1 or 0, and a missing row or a null flag is reported as 0.
		// Absent amounts also become 0, absent dates stay null and absent text becomes empty.
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesProPresent()){
			if (cmbEstadoBarco.getDesProPresent() ){
				rs.setDesProPresent(new Long(1));
			}else{
				rs.setDesProPresent(new Long(0));
			}
		}else{
			 rs.setDesProPresent(new Long(0));
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesProTotalLiquidado()){
			rs.setDesProTotalLiquidado(cmbEstadoBarco.getDesProTotalLiquidado());
		}else{
			rs.setDesProTotalLiquidado(new Double(0) );
		}
		
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesProFecha()){
			rs.setDesProFecha(cmbEstadoBarco.getDesProFecha());
		}else{
			rs.setDesProFecha(null);
		}
		
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesDefPresent()){
			if (cmbEstadoBarco.getDesDefPresent() ){
				rs.setDesDefPresent(new Long(1));
			}else{
				rs.setDesDefPresent(new Long(0));
			}
		}else{
			rs.setDesDefPresent(new Long(0));
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesDefTotalLiquidado()){
			rs.setDesDefTotalLiquidado(cmbEstadoBarco.getDesDefTotalLiquidado());
		}else{
			rs.setDesDefTotalLiquidado(new Double(0));
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesDefAplaza()){
			rs.setDesDefAplaza(cmbEstadoBarco.getDesDefAplaza());
		}else{
			rs.setDesDefAplaza(new Long(0));
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesDefFecha()){
			rs.setDesDefFecha(cmbEstadoBarco.getDesDefFecha());
		}else{
			rs.setDesDefFecha(null);
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullNumeroDua()){
			rs.setNumeroDUA(cmbEstadoBarco.getNumeroDua());
		}else{
			rs.setNumeroDUA("");
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullComentarios()){
			rs.setComentarios(cmbEstadoBarco.getComentarios());
		}else{
			rs.setComentarios("");
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullAval()){
			rs.setAval(cmbEstadoBarco.getAval());
		}else{
			rs.setAval("");
		}
		
		// The currency is a per-user parameter, not part of the ship row. Its ISO code is used
		// both here and for the dispatch currency below.
		long coin = CenCmbParamFuncComb.getParamLongByUser(conn, userId, "MON", erBundle);
		rs.setCodMoneda(coin);
		rs.setDesMoneda(getDesCoin(conn, coin));
		
		//Asignamos el id del documento, (en caso de que no haya valor, obtenemos id documento por defecto)
		long idDocum = 0;
		// A stored link wins. Otherwise the document is looked up by the supply unit's code, so a
		// document that exists but was never linked still shows. Zero means no document and gives
		// an empty name.
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullIdDocum()){
			idDocum = cmbEstadoBarco.getIdDocum();
		}else{
			idDocum = getIdDocum(conn, nUnidadSumin, erBundle, DOC_TYPE_INSURANCE_SHIP);
		}
		rs.setIdDocum(idDocum);
		if(idDocum == 0){
			rs.setNombreDocum("");
		}else{
			rs.setNombreDocum(getNameDocum(conn, idDocum));
		}
		
		//Asignamos el id del documento, (en caso de que no haya valor, obtenemos id documento de Despro)
		idDocum = 0;
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullIdDocumentoDespro()){
			idDocum = cmbEstadoBarco.getIdDocumentoDespro();
		}else{
			idDocum = getIdDocum(conn, nUnidadSumin, erBundle, DOC_TYPE_DESPRO);
		}
		rs.setIdDocumPro(idDocum);
		if(idDocum == 0){
			rs.setProdocumento("");
		}else{
			rs.setProdocumento(getNameDocum(conn, idDocum));
		}
		
		//Asignamos el id del documento, (en caso de que no haya valor, obtenemos id documento de Desdef)
		idDocum = 0;
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullIdDocumentoDesdef()){
			idDocum = cmbEstadoBarco.getIdDocumentoDesdef();
		}else{
			idDocum = getIdDocum(conn, nUnidadSumin, erBundle, DOC_TYPE_DESDEF);
		}
		rs.setIdDocumDef(idDocum);
		if(idDocum == 0){
			rs.setDefdocumento("");
		}else{
			rs.setDefdocumento(getNameDocum(conn, idDocum));
		}
		
		//Asignamos el id del documento, (en caso de que no haya valor, obtenemos id documento de Descomp)
		idDocum = 0;
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullIdDocumentoDescomp()){
			idDocum = cmbEstadoBarco.getIdDocumentoDescomp();
		}else{
			idDocum = getIdDocum(conn, nUnidadSumin, erBundle, DOC_TYPE_DESCOMP);
		}
		rs.setIdDocumComp(idDocum);
		if(idDocum == 0){
			rs.setDesdocumento("");
		}else{
			rs.setDesdocumento(getNameDocum(conn, idDocum));
		}
		
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullNumeroLco()){
			rs.setNumlco(cmbEstadoBarco.getNumeroLco());
		}else{
			rs.setNumlco("");
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullNumeroLcb()){
			rs.setNumlcb(cmbEstadoBarco.getNumeroLcb());
		}else{
			rs.setNumlcb("");
		}
		
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesPresent()){
			if (cmbEstadoBarco.getDesPresent() ){
				rs.setDespresent(new Long(1));
			}else{
				rs.setDespresent(new Long(0));
			}
		}else{
			rs.setDespresent(new Long(0));
		}
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesTotalLiquidado()){
			rs.setDestotalliquidado(cmbEstadoBarco.getDesTotalLiquidado());
		}else{
			rs.setDestotalliquidado(new Double(0));
		}
		
		rs.setDespachomoneda(getDesCoin(conn, coin));
		
		if(null != cmbEstadoBarco && !cmbEstadoBarco.isNullDesFecha()){
			rs.setDesfecha(cmbEstadoBarco.getDesFecha());
		}else{
			rs.setDesfecha(null);
		}
		
		log.trace("Fin getDatasShip");
		
		return rs;
	}
	
	/**
     * <h2> Description </h2>
     * Method getNameDocum, este método recupera el nombre de fichero de un documento.
     *
     * @param conn contiene la conexión con la base de datos.
     * @param idDocum contiene el id del documento del cual se quiere obtener el nombre de fichero.
     *
     * @return Sring, devuelve el nombre de fichero del documento.
     *
     * @throws SQLException
     */
	private String getNameDocum(Connection conn, long idDocum) throws SQLException{
		// Empty text when no document row has that id.
		String nameDocum = "";
		//Obtenemos el objeto persistente de doocumentos
		CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, idDocum);
		if(bdtDocum != null){
			nameDocum = bdtDocum.getNombreFichero();
		}
		 return nameDocum;
	}
	
	/**
	 * Obtiene el codigo iso de la moneda de una tabla.
	 * @param conn :Conexion con la base de datos.
	 * @param coin :Id de la moneda a buscar.
	 * @return String, el codigo iso de la moneda o cadena vacia si no existe.
	 */
	private String getDesCoin(Connection conn, long coin) throws SQLException{
		// Empty text when no currency row has that id.
		String desCoin = "";
		CenbdtMoneda bdtMoneda = CenbdtMoneda.read(conn, coin);
		if(bdtMoneda != null){
			desCoin = bdtMoneda.getCodigoIso();
		}
		return desCoin;
	}
	
	private String getDescSumin(Connection conn, long nSumin) throws SQLException{
    	// Empty text when no contract row has that id.
    	String descSumin = "";
    	//Obtenemos el objeto persistente de contrataEmpresa
    	CenbdtContrataEmpresa objContrata = CenbdtContrataEmpresa.read(conn, nSumin);
    	if(objContrata != null){
    		descSumin = objContrata.getEmpDesContrata();
    	}
        return descSumin;
    }
	
	/**
     * <h2> Description </h2>
     * Method getCmbStateShip, este método se encarga de pbtener un objeto del estado de un barco para una unidad de suministro.
     *
     * @param conn es la conexión con la base de datos.
     * @param nUnidadSumin contiene el identificador de la unidad de suministro.
     * 
     * @return CencmbEstadoBarcos, devuelve el objeto con la información del estado del barco.
     *
     * @throws SQLException
     */
	public static CencmbEstadoBarcos getCmbStateShip(Connection conn, long nUnidadSumin) throws  SQLException{
		CencmbEstadoBarcos cmbStateShip = null;
		// The unit id is a long, so it goes into the condition without quoting. Only the first
		// matching row is used. No order is passed, so when one unit has several rows, which one
		// comes first is left to the query.
		String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
		List listStateShip = CencmbEstadoBarcos.search(conn, strWhere, ""); 
		if (!listStateShip.isEmpty()) {
			cmbStateShip = (CencmbEstadoBarcos)listStateShip.get(0);
		}
		return cmbStateShip;
	}
	
	/**
     * <h2> Description </h2>
     * Method getNameShip, este método se encarga de obtener el nombre del barco para un determinado objeto
     * de entregas.
     *
     * @param conn es la conexión con la base de datos.
     * @param cmbEntregas contiene el objeto desde el cual se intentará obtener el nombre del barco.
     * 
     * @return String, devuelve el nombre del barco.
     *
     * @throws SQLException
     */
	private String getNameShip(Connection conn, CencmbEntregas cmbEntregas)throws  SQLException{
		String nameShip = "";
		if (cmbEntregas != null) {
			// The delivery means is matched on both the delivery number and its version. The ship
			// name is the first match's means code, or empty text when there is no match or the
			// code is null.
			StringBuffer strWhere = new StringBuffer(150);
			//Recuperamos la información de la medio de entregar
			strWhere.append("N_ENTREGAS = ").append(cmbEntregas.getNEntregas())
					.append(" AND COD_VERSION = ").append(cmbEntregas.getCodVersion());
			List listMedio = CencmbMedioEntrega.search(conn, strWhere.toString(), "");
			if(!listMedio.isEmpty()){
				CencmbMedioEntrega cmbMedioEntrega = (CencmbMedioEntrega)listMedio.get(0);
				 if(!cmbMedioEntrega.isNullCodIdMedioEnt()){
					 nameShip = cmbMedioEntrega.getCodIdMedioEnt();
				 }
			}
		} 
		return nameShip;
	}
	
	/**
     * <h2> Description </h2>
     * Method getDelFirstFrame, este método devuelve el objeto persistente CencmbEntregas situado en el nivel 2
     * y nodo 1.
     *
     * @param conn es la conexión con la base de datos.
     * @param nUnidadSumin contiene el id de la unidad de suministro.
     * 
     * @return CencmbEntregas, devuelve el objeto con la información de la entrega en el nivel 2 y nodo 1.
     *
     * @throws SQLException
     */
	private CencmbEntregas getDelFirstFrame(Connection conn, long nUnidadSumin) throws SQLException {
        CencmbEntregas cmbEntregas = null;
        StringBuffer strWhere = new StringBuffer(200);
        // Picks the delivery of this supply unit whose frame is node 1 at level 2 of the same
        // unit's frames; the unit id appears in both the outer and the inner condition. Only the
        // first match is returned, and null when there is none.
        strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND N_MARCOS_ENTREGA IN (SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA ")
                .append("WHERE N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND NUM_NODO = ").append(1).append(" AND NUM_NIVEL = ").append(2)
                .append(") ");
        
        List listDelivery = CencmbEntregas.search(conn, strWhere.toString(), "");
        if (!listDelivery.isEmpty()) {
            cmbEntregas = (CencmbEntregas) listDelivery.get(0);
        }
        
        return cmbEntregas;
    }
	
	/**
     * <h2> Description </h2>
     * Method getDesUnit, este método recupera la descripción de una unidad de medida.
     *
     * @param conn es la conexión con la base de datos.
     * @param codUnit contiene el código de la unidad.
     * 
     * @return String, devuelve la descripción de la unidad de medida
     *
     * @throws SQLException
     */
	private String getDesUnit(Connection conn, long codUnit) throws SQLException{
		// Empty text when no unit row has that code.
		String desUnit = "";
		CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, codUnit);
		if(bdtUnidad != null){
			desUnit = bdtUnidad.getArvUnidad();
		}
		return desUnit;
	}
	
	/**
     * <h2> Description </h2>
     * Method getIdDocum, este método recupera el id de un documento.
     *
     * @param conn es la conexión con la base de datos.
     * @param nUnidadSumin contiene el identificador de la unidad de suministro.
     * @param erBundle contiene la relación de elementos i(instancias de resources) 
     * necesarios para recuperar los mensajes del gestor de recursos CenComResourceBundle.
     * @param docType contiene el nombre de la variable de tipo de documento.
     * 
     * @return long, devuelve el id del documento
     *
     * @throws SQLException
     * @throws BusinessRuleException
     */
	private long getIdDocum(Connection conn, long nUnidadSumin, ResourceBundle erBundle, String docType) throws SQLException, BusinessRuleException{
		String typeDocum = CenCmbShared.getGlobalCteString(conn, docType, erBundle);
		// The insurance document is keyed by the bare unit code; the other types append a dash and
		// the type value. For a unit code ABC and a type value T the key is ABC-T, while the
		// insurance key is ABC.
		String sufijo = (docType.equals(DOC_TYPE_INSURANCE_SHIP) ? "" : ("-" + typeDocum));
		long idDocum = 0;
		CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
		if(cmbUnidadSumin != null){
			//Se escapan las comillas simples de los literales de la condicion
			String codDocum = cmbUnidadSumin.getCodUdSumin() + sufijo;
			// Single quotes are doubled, so a code O'B becomes 'O''B' in the condition. If the
			// constant lookup gave null, String.valueOf turns it into the text null, and the
			// suffix becomes -null.
			String strWhere = "COD_DOCUM = '" + codDocum.replace("'", "''") +"'" 
							+ " AND COD_TIPO_DOCUM = '" + String.valueOf(typeDocum).replace("'", "''") + "'";
			
			List listDocum = CenbdtDocumentos.search(conn, strWhere, "");
			if(!listDocum.isEmpty()){
				CenbdtDocumentos bdtDocum = (CenbdtDocumentos)listDocum.get(0);
				idDocum = bdtDocum.getIdDocum();
			}
		}
		// Returns 0 when the supply unit or a matching document is missing, and callers read 0 as
		// no document.
		return idDocum;
	}
	
}
