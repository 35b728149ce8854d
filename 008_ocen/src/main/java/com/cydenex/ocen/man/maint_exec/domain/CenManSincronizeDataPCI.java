/*
 * Applies a batch of add, modify and delete records, received as XML, to two kinds of reference
 * data. Supervisor personnel rows are written directly through one pooled connection. Coded-table
 * entries are collected into lists and handed to CenBdiManageCenbdtTablaHelper. sincronizeDataPCI
 * wraps the XML in a content envelope, parses it into a request and runs validateXML over every
 * record. Only if no field fails does it send each record, by action and table name, to the
 * matching insert, update or delete method. Caught database, request and business exceptions are
 * rethrown as CenBusinessRuleException by treatError, and the returned list carries the reply
 * text.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiCenbdtTablaData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiManageCenbdtTablaHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManSincronizeDataPciRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManSincronizeDataPciRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManSincronizeDataPciRequest.Registro;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

@SuppressWarnings("restriction")
public class CenManSincronizeDataPCI { 

    /**
     * Prefix of the search criteria built in the CENBDT_TABLA methods; the IDTAB value and closing
     * quote are appended after it.
     */
    private static final String ID_TAB = "IDTAB = '";
    // tipos de los campos
    private static final String TABLA = "tabla";
    private static final String ACCIONN = "accion";
    private static final String CODIGO = "codigo";
    private static final String DESCRIPCION = "descripcion";
    private static final String DESCRIPCION_LARGA = "descripcionLarga";
    private static final String NOMBRE_PERSONAL = "nombrePersonal";

    /**
     * Built by creating a throwaway instance; used as the caller name when taking a pooled
     * connection and as the update program stamped on new personnel and node rows.
     */
    private static final String CLASS_NAME = new CenManSincronizeDataPCI().getClass().getName();

    /**
     * Pool profile used both to take and to free the connection in sincronizeDataPCI.
     */
    private static final String _DB_PROFILE = "dbcenman";

    private static final String ACTION_NEW = "A";
    private static final String ACTION_MODIFY = "M";
    private static final String ACTION_DELETE = "B";
    /**
     * Maps the tabla attribute of a record to the IDTAB value used in CENBDT_TABLA. A table name
     * missing from the map gives null, which string concatenation writes into the criteria as the
     * text null.
     */
    private static Map<String, String> hashIdTabCodigo = new HashMap<String, String>() {
		private static final long serialVersionUID = 5923456623193113280L;
    // Inicializar el mapa con valores
    {
        put("TALMACEN", "M3V");
        put("TBARRERA", "M4E");
        put("UNIDAD", "M4F");
    }	
};
    /**
     * Records whose tabla equals this exactly (case-sensitive) go to CENMAN_PERSONAL; every other
     * table name goes through the CENBDT_TABLA path.
     */
    private static final String TABLA_SUPERVISOR = "SUPERVISOR";
    /**
     * Error code given to every BusinessRuleException and CenBusinessRuleException raised here.
     */
    private static final int _ERR_BUSS_CODE = -100;  // iIntegrity Validation

    private static final int _INPUT = 0;
    /**
     * Bundle keys passed to treatError: one for database or saving failures and one for a badly
     * formed request.
     */
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    private static final String _CP = "ConfirmPeticion";
    private static final String _INPUT_ERROR = "ErrBadFormatMessage";
    
    
    

    //mensajes de validación
    private static final String ERROR_SIZE_FIELD = "ErrorSizeField";
    /**
     * Bundle keys for validation and missing-row messages; each is formatted with a field name or
     * a code as argument {0}.
     */
    private static final String ERROR_MANDATORY_FIELD = "ErrorMandatoryField";
    private static final String ERROR_UPDATE_ENTITY = "ErrorUpdateEntity";
    private static final String ERROR_DELETE_ENTITY = "ErrorDeleteEntity";

    /**
     * Prefix for every validation message, followed by the action value and PUNTO, for example
     * "Acción = A. ".
     */
    private static final String ACCION = "Acci\u00f3n = ";
    private static final String PUNTO = ". ";

    /**
     * Recibe xml con insercciones o actualizaciones en diversas tablas
    */
    @SuppressWarnings("resource")
	public static ArrayList<String> sincronizeDataPCI(String xml) throws CenBusinessRuleException{
    	// Reply list. On success it gets an empty string at the end of the try and "ok" in
    	// finally. After a validation error it gets the message, then "1" plus the message.
    	ArrayList<String> out = new ArrayList<String>();
    	
        String xmlFinal = "";
        String msgError = null;
        CenManBatchSessionObject sessionObject = null;
    	
        // Stays empty on the success path until finally appends "ok".
        StringBuffer strXmlVuelta = new StringBuffer(200); // cadena para el XML de vuelta
        boolean booError = false; // indica si hay que devolver un error
        ICenManSincronizeDataPciRequest.Registro reqRegistro = null;

        Log instancLog = Log.getInstance();
        instancLog.info("Procesando XML: " + xml);
       
        String action = null;

        // Se cambia el XML para dejarlo con un formato v\u00e1lido
        xmlFinal = xml.replace("<CenManSincronizeDataPci>", "<content method=\"sincronizeDataPCI\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\">");
        // Renames the exact root start and end tags to a content element with fixed session
        // attributes, so the request parser sees its usual envelope. A root tag written with
        // attributes or extra spaces is left unchanged.
        xmlFinal = xmlFinal.replace("</CenManSincronizeDataPci>", "</content>");
    	
        // Se procesa el XML recibido
        instancLog.info("Procesando XML");
              
        // Recuperar el ResourceBundle para los mensajes de error v\u00e1lida
        ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                 new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        
        // Taken before the try, so a failure here leaves the method before any catch or finally
        // runs.
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, CLASS_NAME);
        try {
        	// Autocommit is off, so all supervisor writes form one transaction. It is committed
        	// only when the whole loop finishes and is otherwise undone by the rollback in
        	// finally.
        	conn.setAutoCommit(false);
        	
        	sessionObject = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			sessionObject.setConnection(conn);
        	
            instancLog.info("XML Recibido:" + xmlFinal);
            Document document = DOMHelper.stringToDOM(xmlFinal);

            // Aqu\u00ed se tratan ya los diversos par\u00e1metros
            CenManSincronizeDataPciRequestDOMImpl request = new CenManSincronizeDataPciRequestDOMImpl(document);

            // Validation covers every record before any write. The first failing field stops
            // validation, and then no record at all is processed.
            msgError = validateXML(request, bundle);
            
            if (null == msgError) {
             	
	            int iTam = request.getRegistroCount();
	            // Coded-table changes are only queued during the loop and are sent in one helper
	            // call per list after it. Supervisor changes, by contrast, hit the database
	            // immediately.
	            List<CenBdiCenbdtTablaData> allInsertCenbdtTabla = new ArrayList<>();
	            List<CenBdiCenbdtTablaData> allUpdateCenbdtTabla = new ArrayList<>();
	            List<CenBdiCenbdtTablaData> allDeleteCenbdtTabla = new ArrayList<>();
 
		        //procesar los registros de la lista de entrada
	            for (int i = 0; i < iTam; i++)
	            {
					reqRegistro = request.getRegistro(i);
					// The action is compared with A, M and B ignoring case. Validation limits it
					// to one character but not to these letters, so any other value matches none
					// of the three blocks and the record is skipped.
					action = reqRegistro.getAccion();
					
					//Acci\u00f3n (A) Alta de elemento
					if (ACTION_NEW.equalsIgnoreCase(action)) {
					
						// New supervisor row plus its node links, written at once. A duplicate
						// code throws and ends the whole batch.
						if(TABLA_SUPERVISOR.equals(reqRegistro.getTabla()))
		            	{
							//hay que insertar nuevo personal registro de la tabla tal cual
							insertSupervisorTabla(conn, request.getUser().getId(), reqRegistro, bundle);
		            	}
						else
						{
							// Only queues the data with its computed ORDEN; nothing is written to
							// CENBDT_TABLA until callBdiInterfaceCenbdtTabla.
							insertCenbdtTabla(conn, reqRegistro, allInsertCenbdtTabla);
						}		
					}
		            
		            //Acci\u00f3n (M) Modificaci\u00f3n de elemento
					if (ACTION_MODIFY.equalsIgnoreCase(action)) {
					
						if(TABLA_SUPERVISOR.equals(reqRegistro.getTabla()))
		            	{
		            		// Changes only the stored name of the matching personnel row.
		            		updateSupervisorTabla(conn, reqRegistro, bundle);
		   
		            	}else {
		            		// Throws if the code is not found in the mapped table; otherwise
		            		// queues the new descriptions with the stored lock.
		            		updateCenbdtTabla(conn, reqRegistro, instancLog, allUpdateCenbdtTabla, bundle);
		            	}
					}
					
					//Acci\u00f3n (B) Baja del elemento
					if (ACTION_DELETE.equalsIgnoreCase(action)) {
					
						if(TABLA_SUPERVISOR.equals(reqRegistro.getTabla()))
		            	{
		            		// Removes the node links first and then the personnel row.
		            		deleteSupervisorTabla(conn, request.getUser().getId(), reqRegistro, bundle);
		            	}	
						else {
							// Throws if the code is not found; otherwise queues the delete with
							// the stored optimistic lock.
							deleteCenbdtTabla(conn, reqRegistro, instancLog, allDeleteCenbdtTabla, bundle);
						}		
					}

	            } // fin for    
		 	    
	            //llamar a InterfaceMaente de actuailzaci\u00f3n cenbdt_tabla
	            callBdiInterfaceCenbdtTabla(allInsertCenbdtTabla, allUpdateCenbdtTabla, allDeleteCenbdtTabla);
             }
	            
            // Set only when validation failed; the message text becomes the reply instead of being
            // thrown.
            if (null != msgError) {
            	strXmlVuelta = new StringBuffer(""); 
            	strXmlVuelta.append(msgError);
            	booError = true;
            }                      

           instancLog.info("XML Vuelta:" + strXmlVuelta);
           // First reply entry: an empty string on success, or the validation message.
           out.add(strXmlVuelta.toString());

           // Also runs after a validation failure, when nothing has been written.
           conn.commit();
           
        }catch (SQLException ex) {
            // treatError throws on every path, so the exception leaves this method as a
            // CenBusinessRuleException once the finally block has run.
            treatError(ex, _SAVING_ERROR);
            msgError = ex.getLocalizedMessage();
            booError = true;
        }catch (InvalidRequest ex){
        	treatError(ex, _INPUT_ERROR);
        }catch (GcgcCorruptedRegisterException ex){
            treatError(ex, _SAVING_ERROR);
        }catch (BusinessRuleException e) {
            treatError(e, _SAVING_ERROR);
            msgError = e.getLocalizedMessage();
            booError = true;
        }finally{
        	// After a normal return from the try, booError is true only for a validation failure.
        	// It then rebuilds the reply from msgError, and String.valueOf turns a null message
        	// into the text null.
        	if (!booError) {
          		strXmlVuelta.append("ok");
            } else {
            	strXmlVuelta = new StringBuffer(String.valueOf(msgError));
            }
        	Log.getInstance().info("XML Vuelta:" + strXmlVuelta);
        	try {
	             if (conn != null) {
	                 // Runs on every path, including after commit. After a commit there is nothing
	                 // pending to undo; after an exception it discards every supervisor write made
	                 // on this connection.
	                 conn.rollback(); 
	             }
        	} catch (SQLException ex) {
        		treatError(ex, _SAVING_ERROR);
        	}
        	
        	try {
	 			// Se libera la conexi\u00f3n con la BBDD
	 			if (conn != null && !conn.isClosed()) {
	 				// The reply is added only if the connection is still open after the rollback.
	 				// The error reply gets a leading "1", for example "1Acción = A. ..." after a
	 				// validation failure.
	 				Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEnvioFormsDigitaliz()
	 						.getClass().getName(), conn); 	
		 			conn.close();
		 			if (booError) {
		 				out.add("1"+strXmlVuelta);
		 			} else {
		 				out.add(strXmlVuelta.toString());
		 			}
	 			}
        	} catch (SQLException ex) 
   	   		{
	   			treatError(ex, _SAVING_ERROR);
   	   		}
        }    
        
        // The list is returned only on normal completion; any path through treatError throws
        // instead.
        return out;
    }
    
    /**
	 * Insercci\u00f3n de supervisores.
	 */
	private static Long insertSupervisorTabla(Connection conn, long idUser, Registro reqRegistro, ResourceBundle bundle) throws InvalidRequest, SQLException, BusinessRuleException
	{
		// Stops with ErrorCodePersonnelExists if a row with the same COD_PERSONAL already exists.
		// Otherwise it inserts the personnel row and then one CENMAN_PERS_NODO link per node id,
		// returning the new id.
		Log.getInstance().trace("Se inserta supervisor nuevo C\u00f3d: " + reqRegistro.getCodigo() + reqRegistro.getNombrePersonal());
       
		CenmanPersonal pCenmanPersonal = new CenmanPersonal();
		CenmanPersNodo pCenmanPersNodo = null;

		pCenmanPersonal.newId(conn);

		// Audit fields: both dates are set to now and the user is the request's user id.
		pCenmanPersonal.setCreateDate(new Date(new java.util.Date().getTime()));
		pCenmanPersonal.setUpdateDate(new Date(new java.util.Date().getTime()));
		pCenmanPersonal.setUpdateUser(String.valueOf(idUser));
		pCenmanPersonal.setUpdateProgram(CLASS_NAME);
		// Null checks keep explicit SQL nulls when codigo or nombrePersonal are missing.
		// Validation already requires codigo for every record and requires nombrePersonal for
		// supervisor records unless the action is delete.
		if(null == reqRegistro.getCodigo()) {
			pCenmanPersonal.setNullCodPersonal();
		} else {
			pCenmanPersonal.setCodPersonal(reqRegistro.getCodigo());
		}
		if(null == reqRegistro.getNombrePersonal()) {
			pCenmanPersonal.setNullNombre();
		} else {
			pCenmanPersonal.setNombre(reqRegistro.getNombrePersonal());
		}
			
		
		pCenmanPersonal.setNullDni();
		// Status, category and scope come from CenManShared settings. The supervisor flag is the
		// only flag set to a value; the other flags are stored as null.
		pCenmanPersonal.setCodEstado(CenManShared.getMANstateAltaPersonal());
		pCenmanPersonal.setCodCategoria(CenManShared.getMANcodCategoriaPersonal());
		pCenmanPersonal.setCodAmbPers(CenManShared.getManInternalScopeOthers());
		pCenmanPersonal.setNullCodContratista();
		pCenmanPersonal.setCodServicio(" ");
		pCenmanPersonal.setNullCodEquipTbjo();
		pCenmanPersonal.setNullObservaciones();
		pCenmanPersonal.setNullIdTipoTbjo();
		pCenmanPersonal.setNullZona();
		pCenmanPersonal.setNullFlgSoldador();
		pCenmanPersonal.setNullFlgAdministrador();
		pCenmanPersonal.setNullFlgPda();
		pCenmanPersonal.setNullFlgGestDoc25k();
		pCenmanPersonal.setNullFlgModOt();
		pCenmanPersonal.setNullFlgSupervisor();
		pCenmanPersonal.setNullFlgJefeTaller();
		pCenmanPersonal.setNullFlgJefeTrabResp();
		pCenmanPersonal.setNullFlgEmpresaExt();
		pCenmanPersonal.setFlgSupervisorPci(true); 
		
		// The code is embedded in a SQL literal, so escapeSql doubles any single quote first.
		String query = "COD_PERSONAL='" + escapeSql(reqRegistro.getCodigo()) + "'";
		
		// Recuperar Personal con COD_PERSONAL
		long loEncontrado = CenmanPersonal.countByCriteria(conn, query);
		
		// Validaci\u00f3n de no insertar Personal que exista en BBDD
		if(loEncontrado > 0) { 
			throw new BusinessRuleException(bundle.getString("ErrorCodePersonnelExists"),_ERR_BUSS_CODE);
        }else {
        	pCenmanPersonal.insert(conn);
        }	
		Long lIdPersonal = new Long(pCenmanPersonal.getIdPersonal());
		
		//actualizar la relaci\u00f3n personal nodo con las centrales nucleares 
		String [] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
		List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
		 for (String nodo : lstNodosNuclear) {
			
			pCenmanPersNodo = new CenmanPersNodo();
			pCenmanPersNodo.newId(conn);
			pCenmanPersNodo.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanPersNodo.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanPersNodo.setUpdateUser(String.valueOf(idUser));
			pCenmanPersNodo.setUpdateProgram(CLASS_NAME);
			if(null == lIdPersonal) {
				pCenmanPersNodo.setNullIdPersonal();
			} else {
				pCenmanPersNodo.setIdPersonal(lIdPersonal);
			}
			pCenmanPersNodo.setIdSecuencialElementos(Long.valueOf(nodo));
			pCenmanPersNodo.insert(conn);			
		 }
		 
		return lIdPersonal;

	}
	
	
	/**
	 * Actualizaci\u00f3n de registros de la tabla CENMAN_PERSONAL
	 * 
	 */
	private static void updateSupervisorTabla(Connection conn, Registro reqRegistro, ResourceBundle bundle) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException
	{	
		// Looks the person up by COD_PERSONAL and updates the first match. If none is found it
		// throws ErrorUpdateEntity formatted with the code.
		Log.getInstance().trace("Se modifica el supervisor con  C\u00f3digo: " + reqRegistro.getCodigo() + reqRegistro.getNombrePersonal());
		 //obtener codigo personal
		CenmanPersonal pCenmanPersonal = null;
		Long loOptimistLock = null;
		
		//Actualizar la lista CENMAN_PERSONAL con nombre del personal modificado
		List<CenmanPersonal> listPersonal = CenmanPersonal.search(conn, "COD_PERSONAL = '" + escapeSql(reqRegistro.getCodigo()) + "'", null);
		
		if(null == listPersonal || listPersonal.isEmpty()) {
			Object[] obInputArgs = { reqRegistro.getCodigo().toString() };
			throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_UPDATE_ENTITY), obInputArgs),_ERR_BUSS_CODE);
		} else {

			pCenmanPersonal = listPersonal.get(0);
			// The row's own lock value is written back before update, so the update is checked
			// against the version just read.
			loOptimistLock = pCenmanPersonal.getOptimistLock();
			pCenmanPersonal.setOptimistLock(loOptimistLock);
		
			pCenmanPersonal.setNombre(reqRegistro.getNombrePersonal());
			pCenmanPersonal.update(conn);
		}
	}
	

	
	/**
	 * Borrado de los registros CENMAN_PERSONAL
	 * 
	 */
	private static void deleteSupervisorTabla(Connection conn, long idUser, Registro reqRegistro, ResourceBundle bundle) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException
	{
		// Deletes the first person found by COD_PERSONAL, or throws ErrorDeleteEntity with the
		// code if none exists.
		Log.getInstance().trace("Se elimina el supervisor con  C\u00f3digo: " + reqRegistro.getCodigo() + reqRegistro.getNombrePersonal());
		CenmanPersonal pCenmanPersonal = null;
		Long loIdPersonal = null;
		Long loOptimistLock = null;
		List<CenmanPersNodo> vecCenmanPersNodo = null;
		
		//Eliminar de CENMAN_PERSONAL el personal indicado
		List<CenmanPersonal> listPersonal = CenmanPersonal.search(conn, "COD_PERSONAL = '" + escapeSql(reqRegistro.getCodigo()) + "'", null);
		if(null == listPersonal || listPersonal.isEmpty()) {
			
			//propagar un error pq no existe el registro para dar de baja
			Object[] obInputArgs = { reqRegistro.getCodigo().toString() };
			throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_DELETE_ENTITY), obInputArgs),_ERR_BUSS_CODE);
		} else {

			pCenmanPersonal = listPersonal.get(0);
			loIdPersonal = pCenmanPersonal.getIdPersonal();
			loOptimistLock = pCenmanPersonal.getOptimistLock();
			pCenmanPersonal.setOptimistLock(loOptimistLock);
			
			// Link rows refer to the person by id_personal, so they are deleted before the
			// personnel row itself.
			vecCenmanPersNodo = CenmanPersNodo.search(conn, "id_personal=" + loIdPersonal,"");
			
			if(!vecCenmanPersNodo.isEmpty()) {
				//borrar registros de las tabla cenman_pers_nodo
				for (CenmanPersNodo cenmanPersNodo : vecCenmanPersNodo) {
				
					cenmanPersNodo.delete(conn);
				}
			}
						
			pCenmanPersonal.delete(conn);		
		}
		
	
	}
	

	/**
	 * Insercci\u00f3n de registros en CENBDT_TABLA
	 * 
	 */
	private static void insertCenbdtTabla(Connection conn,  Registro reqRegistro, List<CenBdiCenbdtTablaData> allInsertCenbdtTabla) throws InvalidRequest, SQLException
	{
		//hay que insertar nuevo registro de la tabla tal cual
		Log.getInstance().trace("Se inserta para idTab: " + hashIdTabCodigo.get(reqRegistro.getTabla()) + " un nuevo C\u00f3d: " + reqRegistro.getCodigo() + ", Desc: " + reqRegistro.getDescripcion());

		//obtener el maximo orden para la tabla bdi_cenbdt_tabla
		StringBuffer strquery = new StringBuffer();
		// Criteria "IDTAB = '<mapped id>'" limits the maximum ORDEN lookup to the target table.
		strquery.append(ID_TAB);
		strquery.append(hashIdTabCodigo.get(reqRegistro.getTabla()));
		strquery.append("'");
		
		CenBdiCenbdtTablaData interfaceData = new CenBdiCenbdtTablaData();
		// The code and descriptions are taken from the request as given; no check is made for an
		// existing code before queuing.
		interfaceData.setIdTab(hashIdTabCodigo.get(reqRegistro.getTabla()));
		interfaceData.setCod(reqRegistro.getCodigo());
		interfaceData.setDes(reqRegistro.getDescripcion());
		interfaceData.setDesLarga(reqRegistro.getDescripcionLarga());
		
		// Recuperar el valor m\u00e1ximo del ORDEN y se incrementa en uno
		double maxByCriteria = (double)CenbdtTabla.maxByCriteria(conn, strquery.toString(), "ORDEN");
		// The new entry goes after the current last one: a stored maximum ORDEN of 7 gives 8.
		interfaceData.setOrden((long) maxByCriteria + 1);

		allInsertCenbdtTabla.add(interfaceData);				
		
	}
	
	
	/**
	 * Actualizaci\u00f3n de registros de la tabla CENBDT_TABLA
	 * 
	 */
	private static void updateCenbdtTabla(Connection conn, Registro reqRegistro, Log instancLog, List<CenBdiCenbdtTablaData> allUpdateCenbdtTabla, ResourceBundle bundle) throws InvalidRequest, SQLException, BusinessRuleException
	{		
		CenBdiCenbdtTablaData interfaceData = new CenBdiCenbdtTablaData();
		// Finds the stored row by mapped IDTAB and code. If found, it queues an update that keeps
		// its key, lock and ORDEN and takes the new descriptions from the request; otherwise it
		// throws ErrorUpdateEntity.
		instancLog.trace("Modif. para idTab: " + hashIdTabCodigo.get(reqRegistro.getTabla()) + " C\u00f3d: " + reqRegistro.getCodigo() + ", nueva Desc: " + reqRegistro.getDescripcion() + ",nueva Desc Larga" + reqRegistro.getDescripcionLarga());
		
		StringBuffer strquery = new StringBuffer(23);
		// Builds "IDTAB = '<id>' AND COD = '<code>'"; only the code is escaped, since the IDTAB
		// value comes from the fixed map.
		strquery.append(ID_TAB + hashIdTabCodigo.get(reqRegistro.getTabla()) + "' AND COD = '" + escapeSql(reqRegistro.getCodigo()));
		strquery.append("'");
		
		List<CenbdtTabla> bdTabla = CenbdtTabla.search(conn, strquery.toString(), null);
		
		if(null == bdTabla || bdTabla.isEmpty()) {
			//propagar un error pq no existe el registro para modificar
			Object[] obInputArgs = { reqRegistro.getCodigo().toString() };
			throw new BusinessRuleException(MessageFormat.format(
					bundle.getString(ERROR_UPDATE_ENTITY), obInputArgs),_ERR_BUSS_CODE);
		} else {
			//Puede haber solo existir un registro
			CenbdtTabla cenbdtTablaOri = bdTabla.get(0);
			// Key and lock come from the stored row, so the helper updates exactly that version.
			interfaceData.setIdTab(cenbdtTablaOri.getIdtab());
			interfaceData.setCod(cenbdtTablaOri.getCod());
			interfaceData.setOptimistLock(cenbdtTablaOri.getOptimistLock());
			interfaceData.setDes(reqRegistro.getDescripcion());
			interfaceData.setDesLarga(reqRegistro.getDescripcionLarga());
			
			//hay que comprobar si el campo viene null en bdd
			if(!cenbdtTablaOri.isNullOrden())
			{
				//si no es nulo hay que setearlo
				interfaceData.setOrden(cenbdtTablaOri.getOrden());
			}
			allUpdateCenbdtTabla.add(interfaceData);
		}
	
	
	}
	
	
	/**
	 * Borrado de la tabla CENBDT_TABLA
	 * 
	 */
	private static void deleteCenbdtTabla(Connection conn,  Registro reqRegistro, Log instancLog, List<CenBdiCenbdtTablaData> allDeleteCenbdtTabla, ResourceBundle bundle) throws InvalidRequest, BusinessRuleException, SQLException
	{
		CenBdiCenbdtTablaData interfaceData = new CenBdiCenbdtTablaData();
		// Uses the same IDTAB and code lookup as the update. A missing row throws
		// ErrorDeleteEntity; otherwise the delete is queued with the stored optimistic lock.
		instancLog.trace("Eliminaci\u00f3n para idTab: " + hashIdTabCodigo.get(reqRegistro.getTabla()) + "  del c\u00f3digo: " + reqRegistro.getCodigo());
		
		StringBuffer strquery = new StringBuffer(23);
		strquery.append(ID_TAB + hashIdTabCodigo.get(reqRegistro.getTabla()) + "' AND COD = '" + escapeSql(reqRegistro.getCodigo()));
		strquery.append("'");
		
		List<CenbdtTabla> bdTabla = CenbdtTabla.search(conn, strquery.toString(), null);
		
		if(null == bdTabla || bdTabla.isEmpty()) {
			//propagar un error pq no existe el registro para dar de baja
			Object[] obInputArgs = { reqRegistro.getCodigo().toString() };
			throw new BusinessRuleException(MessageFormat.format(
					bundle.getString(ERROR_DELETE_ENTITY), obInputArgs),_ERR_BUSS_CODE);
				
		} else {
			
			//Puede haber solo existir un registro
			CenbdtTabla cenbdtTablaOri = bdTabla.get(0);
			// Key fields here come from the request and the map, while the lock comes from the
			// stored row.
			interfaceData.setIdTab(hashIdTabCodigo.get(reqRegistro.getTabla()));
			interfaceData.setCod(reqRegistro.getCodigo());
			interfaceData.setOptimistLock(cenbdtTablaOri.getOptimistLock());
			
			allDeleteCenbdtTabla.add(interfaceData);
		}
	}
	
	
	/**
	 * llamada al interface BDI cenbdt_tabla
	 * 
	 */
	private static void callBdiInterfaceCenbdtTabla(List<CenBdiCenbdtTablaData> allInserciones, List<CenBdiCenbdtTablaData> allActualizaciones, List<CenBdiCenbdtTablaData> allEliminaciones) throws BusinessRuleException
	{
		// Sends inserts, then updates, then deletes, skipping empty lists. The casts hold because
		// sincronizeDataPCI creates each list as an ArrayList. These calls receive no connection
		// from this class.
		if(!allInserciones.isEmpty()) {
			CenBdiManageCenbdtTablaHelper.insertCenbdtTabla((ArrayList<CenBdiCenbdtTablaData>)allInserciones);
		}
		
		if(!allActualizaciones.isEmpty()) {
			CenBdiManageCenbdtTablaHelper.updateCenbdtTabla((ArrayList<CenBdiCenbdtTablaData>)allActualizaciones);
		}
		
		if(!allEliminaciones.isEmpty()) {
			CenBdiManageCenbdtTablaHelper.deleteCenbdtTabla((ArrayList<CenBdiCenbdtTablaData>)allEliminaciones);      	 
		}
	}

    /**
     * Validaci\u00f3n de par\u00e1metros recibidos de entrada (accion, tabla, codigo, descripcion, descripcionLarga y nombrePersonal)
     */
    private static String validateXML(CenManSincronizeDataPciRequestDOMImpl request, ResourceBundle bundle) throws InvalidRequest {
        // Checks each record's fields in a fixed order and returns the first message produced, or
        // null when every record passes.
        String msgError = null; // mensaje a devolver
        Registro reqRegistro = null;
        String fieldName = "";
        String fieldValue = "";
        int iTam = request.getRegistroCount();
        String action = null;
        boolean bIdtab = false;
        
        for (int i = 0; i < iTam; i++) {
        	
            reqRegistro = request.getRegistro(i);
            
            fieldName = ACCIONN;
            fieldValue = reqRegistro.getAccion();
            // When accion itself is checked, action still holds the previous record's value (null
            // for the first record), and that value appears in the message prefix.
            msgError = validateFields(fieldName, fieldValue, action, bundle, bIdtab);
            if(null != msgError) {
            	break;
            }
            
            action = fieldValue; 
            fieldName = TABLA;
            fieldValue = reqRegistro.getTabla();
            msgError = validateFields(fieldName, fieldValue, action, bundle, bIdtab);
            if(null != msgError) {
            	break;
            }
            // bIdtab is true for every table except SUPERVISOR. It picks the code length limit and
            // decides whether descriptions or nombrePersonal are required in the later checks for
            // this record.
            if(!TABLA_SUPERVISOR.equals(reqRegistro.getTabla())) {
            	bIdtab = true;
            }else {
            	bIdtab = false;
            }

            fieldName = CODIGO;
            fieldValue = reqRegistro.getCodigo();
            msgError = validateFields(fieldName, fieldValue, action, bundle, bIdtab);
            if(null != msgError) {
            	break;
            }            
            
            fieldName = DESCRIPCION;
            fieldValue = reqRegistro.getDescripcion();
            msgError = validateFields(fieldName, fieldValue, action, bundle, bIdtab);
            if(null != msgError) {
            	break;
            }
            
            fieldName = DESCRIPCION_LARGA;
            fieldValue = reqRegistro.getDescripcionLarga();
            msgError = validateFields(fieldName, fieldValue, action, bundle, bIdtab);
            if(null != msgError) {
            	break;
            }
            
            fieldName = NOMBRE_PERSONAL;
            fieldValue = reqRegistro.getNombrePersonal();
            msgError = validateFields(fieldName, fieldValue, action, bundle, bIdtab);
            if(null != msgError) {
            	break;
            }
          
        }
        return msgError;
    }
    
    /**
     * @param fieldName
     * @param fieldValue
     * @param action
     * @param bundle
     * @param bIdtab
     * @return Mensaje de error si se produce o null
     */
    private static String validateFields(String fieldName, String fieldValue, String action, ResourceBundle bundle, boolean bIdtab) {
    	
    	// Only the checks for the named field apply. For example, a 71-character descripcion on a
    	// non-supervisor A record yields "Acción = A. " followed by ErrorSizeField formatted with
    	// descripcion.
    	String msgError=null;
    	
//************** Acci\u00f3n (A) Alta de elemento;(M) Modificaci\u00f3n de elemento;(B) Baja del elemento
    	if((ACCIONN.equals(fieldName)) && (null == fieldValue)){
    		// accion is required and at most one character long; its content is not checked here.
    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
    	}else if((ACCIONN.equals(fieldName)) && (null != fieldValue) && (fieldValue.length()) > 1){
    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
    	}
    	
//************** Atributo "tabla"    	
    	if((TABLA.equals(fieldName)) && (null == fieldValue)){
    		// tabla is required, at most 15 characters.
    		msgError = ACCION + action + PUNTO +  getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
    	}else if((TABLA.equals(fieldName)) && (null != fieldValue) && (fieldValue.length()) > 15){
    		msgError = ACCION + action + PUNTO +  getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
    	}   	
    	
//************** Atributo "codigo"         	
    	if((CODIGO.equals(fieldName)) && (null == fieldValue)) {
    		// codigo is required for every record. The limit is 15 characters for mapped tables
    		// and 20 for SUPERVISOR, and bIdtab makes the two length checks exclusive.
    		msgError = ACCION+ action + PUNTO + getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
    	} else if((CODIGO.equals(fieldName)) && (null != fieldValue) && bIdtab && (fieldValue.length()) > 15) {
    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
    	} if((CODIGO.equals(fieldName)) && (null != fieldValue) && !bIdtab && fieldValue.length() > 20) {
    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
    	}
    	 
 //************** Atributo "descripcion",  "descripcionLarga" y "nombrePersonal"    	

    	if(!ACTION_DELETE.equalsIgnoreCase(action))  {  //En la baja no se comprueban
    		
	    	// For mapped tables, descripcion (up to 70) and descripcionLarga (up to 210) are
	    	// required. For SUPERVISOR, only nombrePersonal (up to 100) is. None of them is
	    	// checked when the action is B in either case.
	    	if((DESCRIPCION.equals(fieldName)) && bIdtab && (null == fieldValue)) {
	    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
	    	} else if((DESCRIPCION.equals(fieldName)) && bIdtab && (null != fieldValue) && fieldValue.length() > 70) {
	    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
	    	}
	    	
	  
	    	if((DESCRIPCION_LARGA.equals(fieldName)) && bIdtab && (null == fieldValue)) {
	    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
	    	} else if((DESCRIPCION_LARGA.equals(fieldName)) && bIdtab && (null != fieldValue) && fieldValue.length() > 210) {
	    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
	    	}
	    	
	    	if((NOMBRE_PERSONAL.equals(fieldName)) && !bIdtab && (null == fieldValue)) {
	    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
	    	}else if((NOMBRE_PERSONAL.equals(fieldName)) && !bIdtab && (null != fieldValue) && fieldValue.length() > 100) {
	    		msgError = ACCION + action + PUNTO + getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
	    	}
    	
    	}
    	
    	return msgError;
    }
    
    /**
     * @param fieldName
     * @param bundle
     * @param errorCode
     * @return mensaje de error formateado
     */
    private static String getMsgError(String fieldName, ResourceBundle bundle, String errorCode) {
    	Object[] obInputArgs = {  fieldName };
    	// The field name fills argument {0} of the bundle message.
    	return MessageFormat.format(bundle.getString(errorCode), obInputArgs);
    }

    /**
     * Duplica las comillas simples para usar el valor dentro de un literal SQL
     */
    private static String escapeSql(String value) {
    	// Doubles single quotes so the value stays inside a quoted SQL literal: O'Neil becomes
    	// O''Neil. Null is returned unchanged.
    	return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * @param exc
     * @param msg
     * @throws CenBusinessRuleException
     */
    private static void treatError(Exception exc, String msg) throws CenBusinessRuleException {
   	 ResourceBundle bundle = null;
        // Loads the message bundle with the same interface language and country as
        // sincronizeDataPCI.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
        		new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
        				CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

   	 
        String strKEY = msg; 
        Object[] objARGS = new Object[] { _CP };  
        // The message under key msg is formatted with ConfirmPeticion as its argument.
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), _INPUT, objARGS);   
        
        // Always throws: a new exception when exc is null, otherwise exc converted with the same
        // code, key and message. Callers never continue past this call.
        if (null == exc) { 
            throw new CenBusinessRuleException(_ERR_BUSS_CODE, strKEY, strMESSAGE); 
        } else { 
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, strKEY, strMESSAGE); 
        }   
   }
	
}
