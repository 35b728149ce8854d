/*
 * Builds the list of work-permit discharges for each order id in the request. For each order it
 * calls an external interface and turns every returned row into a result entry, adding the
 * in-force document found through that order's permit records. It then adds the order's permit
 * records whose codes the interface did not return. The codes already seen pass from the first
 * step to the second as a quoted SQL IN list, held in a buffer that is reset for each order. After
 * all orders, the connection is committed and the filled result is stored on the execute object,
 * where getResult reads it back.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.servlets.CenManSearchInfoDescsRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManSearchInfoDescsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManSearchInfoDescsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Este componente es el Business Component del tipo Servicio, que se utiliza
 * para descargos no SAP
 * 
 * @see CenManStandardService
 */
public class CenManSearchInfoDescs extends CenManStandardService {

    /**
     * Index of the interface output element that holds the rows; it is also passed as the format
     * argument of the invalid-request message.
     */
    private static final int _INPUT = 0;
    /**
     * Document state code that marks a document as the in-force one; it is compared with
     * getCodEstadoDocum of both template and duplicate documents.
     */
    private static final String COD_VIGOR = "VIG";

    /**
     * Error code given to every exception converted in executeBusinessImpl.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**
     * Método que devuelve el descriptor del objeto
     * 
     * @return String
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    protected void executeBusiness(ExecuteObject object)
        throws CenBusinessRuleException {
        // All the work, including the commit and storing the result, happens in
        // executeBusinessImpl; getResult depends on it having stored the business object.
        executeBusinessImpl(object);

    }

    /**
     * Método que realiza la consulta de la información desde SAPS.
     * 
     * @param object Objeto con todos los datos necesarios.
     * 
     * @throws CenBusinessRuleException si algún dato no es correcto.
     */
    private void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException {

        // The request must be the DOM implementation; any other type fails here with
        // ClassCastException before any interface call.
        CenManSearchInfoDescsRequestDOMImpl request = (CenManSearchInfoDescsRequestDOMImpl) (CenManSearchInfoDescsRequestDOMImpl) object.getRequest();
          
        ICenManSearchInfoDescsResult result = null;
        ArrayList outputData = null;        
        ArrayList<ArrayList<Object>> descargos = null;
        ICenManSearchInfoDescsResult.Descargo nuevoDescargo = null;
        
        Log logInstance = Log.getInstance();
        int iTamDesc = 0;
        // Collects the current order's returned discharge codes, each quoted and comma-separated,
        // e.g. 'A1','B''2'; it is passed to searchInfoDescNoSAP as the exclusion list.
        StringBuffer strInDescargos = new StringBuffer(100);
        try {
        	int iTam = request.getIdOtCount();
        	
            // A single result object is created before the loop, so the entries of all orders end
            // up in one list.
            result = new CenManSearchInfoDescsResultDOMImpl();
            result.setUser(object.getRequest().getUser());
            
            for (int m=0; m<iTam; m++)
            {
	            // Calculo si hay descargos en SAPs
				Long lIdOt = request.getIdOt(m);
				// Cleared at the start of each order so that one order's exclusion list never
				// carries into the next order's query.
				strInDescargos.setLength(0);
				
				// Labels and arguments are paired by position, so the label id_ot goes with the
				// argument lIdOt.
				List inputLabels = new ArrayList();
	            List inputArguments = new ArrayList();
	            logInstance.trace("call Interfase MANOPE0024, id_ot = " + lIdOt);
	            inputLabels.add("id_ot");
	            inputArguments.add(lIdOt);
	            
	            CenRqHeaderData rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
	            
	            outputData = (ArrayList)CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
						CenManShared.getCodIntSearchDesc(), (ArrayList)inputArguments,
						(ArrayList)inputLabels);
				logInstance.trace("END call Interfase MANOPE0024");	            
	            
				// Se recuperan los datos del OUTPUT_DATA de la interfase.
	            descargos = (ArrayList<ArrayList<Object>>)outputData.get(_INPUT);
	            iTamDesc = descargos.size();
	            
	            Log.getInstance().info("Tamaï¿½o datos vuelta interfaz:" + iTamDesc);
	                  
	            for (int j=0; j<iTamDesc; j++)    
	            {                
	            	// Entries that are not lists are skipped and produce neither a result entry
	            	// nor an exclusion code.
	            	if (descargos.get(j) instanceof ArrayList)
	            	{
	                    ArrayList<Object> descargo = (ArrayList<Object>)descargos.get(j);
	                    nuevoDescargo = new ICenManSearchInfoDescsResult.Descargo();
	                    
	                    // Se recuperan los datos de la fila
	                    Long idOtPt = (Long)descargo.get(0);
	                    Long idDescargo = (Long)descargo.get(1);          
	                    
	                    // Se buscan el duplicado vigente y se obtiene datos
	                    Long idDocumVigor = -1L;
						String tipoAlmacenamiento = "";
						String codExterno = "";
						String tituloDocum = "";
	                    // Loads the permit records that match this row's order and permit id; the
	                    // filter is built by concatenating the two ids.
	                    Vector listPermTrabData = CenmanEmOtPermTrabData.search(object.getConnection(),
						        "ID_OT = " + idOtPt + " AND ID_PERM_TRABAJO = " + idDescargo,
						        null);
						
						for (int i = 0; i < listPermTrabData.size(); i++){
							CenmanEmOtPermTrabData permTrabData = (CenmanEmOtPermTrabData) listPermTrabData.get(i);
							
							// A record's duplicate document takes priority. The template document
							// is checked only when the duplicate id is null or 0, and a record
							// with neither is skipped.
							if (permTrabData.isNullIdDocumDuplicado() || permTrabData.getIdDocumDuplicado() == 0L){
								// Se comprueba la plantilla
								if (permTrabData.isNullIdDocumPlantilla() || permTrabData.getIdDocumPlantilla() == 0L){
									continue;
								}
								else{
									CenbdtDocumentos doc = CenbdtDocumentos.read(object.getConnection(),
											permTrabData.getIdDocumPlantilla());
									
									// The first record whose document is in force wins: its
									// document data and flags are copied and the loop stops, so
									// later records are not examined.
									if (doc.getCodEstadoDocum().equals(COD_VIGOR)){
										idDocumVigor = doc.getIdDocum();
										tipoAlmacenamiento = doc.getTipoAlmacenamiento();
										codExterno = doc.getCodExterno();
										tituloDocum = doc.getTituloDocum();
										
										// Each boolean flag is stored as a Long, 1 for true and 0
										// for false.
										nuevoDescargo.setFlgAceptacion((permTrabData.getFlgAceptacion())?new Long(1):new Long(0));
										nuevoDescargo.setFlgDevolucion((permTrabData.getFlgDevolucion())?new Long(1):new Long(0));
										nuevoDescargo.setFlgAceptacionDevol((permTrabData.getFlgAceptacionDevol())?new Long(1):new Long(0));
										nuevoDescargo.setFlgReglasOro((permTrabData.getFlgReglasOro())?new Long(1):new Long(0));
										nuevoDescargo.setFlgSolicPruebas((permTrabData.getFlgSolicPruebas())?new Long(1):new Long(0));
										nuevoDescargo.setFlgSolRepo((permTrabData.getFlgSolRepo())?new Long(1):new Long(0));
										nuevoDescargo.setFlgSolRt((permTrabData.getFlgSolRt())?new Long(1):new Long(0));
										nuevoDescargo.setSolicitanteRt((permTrabData.getSolicitanteRt())?new Long(1):new Long(0));
										nuevoDescargo.setFlgAutorizado((permTrabData.getFlgAutorizado())?new Long(1):new Long(0));
										nuevoDescargo.setFlgEntrega((permTrabData.getFlgEntrega())?new Long(1):new Long(0));
										nuevoDescargo.setIdDocumDuplicado(permTrabData.getIdDocumDuplicado());
		
										// Se encontro el vigente 
										break;
									}
								}
							}
							else{
								// Reads the duplicate document; if it is not in force, the loop
								// moves on to the next record.
								CenbdtDocumentos doc = CenbdtDocumentos.read(object.getConnection(),
				        				permTrabData.getIdDocumDuplicado());
				        		
								if (doc.getCodEstadoDocum().equals(COD_VIGOR)){
									idDocumVigor = doc.getIdDocum();
									tipoAlmacenamiento = doc.getTipoAlmacenamiento();
									codExterno = doc.getCodExterno();
									tituloDocum = doc.getTituloDocum();
									
									nuevoDescargo.setFlgAceptacion((permTrabData.getFlgAceptacion())?new Long(1):new Long(0));
									nuevoDescargo.setFlgDevolucion((permTrabData.getFlgDevolucion())?new Long(1):new Long(0));
									nuevoDescargo.setFlgAceptacionDevol((permTrabData.getFlgAceptacionDevol())?new Long(1):new Long(0));
									nuevoDescargo.setFlgReglasOro((permTrabData.getFlgReglasOro())?new Long(1):new Long(0));
									nuevoDescargo.setFlgSolicPruebas((permTrabData.getFlgSolicPruebas())?new Long(1):new Long(0));
									nuevoDescargo.setFlgSolRepo((permTrabData.getFlgSolRepo())?new Long(1):new Long(0));
									nuevoDescargo.setFlgSolRt((permTrabData.getFlgSolRt())?new Long(1):new Long(0));
									nuevoDescargo.setSolicitanteRt((permTrabData.getSolicitanteRt())?new Long(1):new Long(0));
									nuevoDescargo.setFlgAutorizado((permTrabData.getFlgAutorizado())?new Long(1):new Long(0));
									nuevoDescargo.setFlgEntrega((permTrabData.getFlgEntrega())?new Long(1):new Long(0));
									nuevoDescargo.setIdDocumDuplicado(permTrabData.getIdDocumDuplicado());
									
									// Se sale
									break;
								}
							}
						}
	                                    
	                	//Se anade el codigo del descargo a la query (comillas escapadas)
	                    Log.getInstance().info("Aï¿½adiendo descargo:" + idDescargo);
	                    // Column 2 is the discharge code. String.valueOf turns a null into the
	                    // text null, and each single quote is doubled so the code stays one SQL
	                    // literal, e.g. O'K becomes 'O''K'.
	                    String codDescargoSql = String.valueOf(descargo.get(2)).replace("'", "''");
	                    // The code is appended even when no in-force document was found, so every
	                    // returned row excludes its code from the second query.
	                    if (strInDescargos.length() == 0)
	                        strInDescargos.append("'" + codDescargoSql + "'");
	                    else
	                        strInDescargos.append(",'" + codDescargoSql + "'");
	                    
	                    nuevoDescargo.setIdOt(idOtPt);
	                    nuevoDescargo.setIdDescargo(idDescargo);
	                    // Columns 2 to 7 hold the code, description, state id, state text,
	                    // executor code and executor text, cast to String or Long by position.
	                    nuevoDescargo.setCodDescargo((String)descargo.get(2));
	                    nuevoDescargo.setDescripcion((String)descargo.get(3));
	                    nuevoDescargo.setIdEstado((Long)descargo.get(4));          
	                    nuevoDescargo.setDesEstado((String)descargo.get(5));
	                    nuevoDescargo.setCodEjecutor((String)descargo.get(6));
	                    nuevoDescargo.setDesEjecutor((String)descargo.get(7));
	                    // Columns 8 and 9 hold the request and start times; a null stays null, and
	                    // any other value must be a Date.
	                    if (descargo.get(8) != null)
	                    	nuevoDescargo.setFecHorSolicitud((Date)descargo.get(8));
	                    else
	                    	nuevoDescargo.setFecHorSolicitud(null);
	                    if (descargo.get(9) != null)
	                    	nuevoDescargo.setFecHorIni((Date)descargo.get(9));
	                    else
	                    	nuevoDescargo.setFecHorIni(null);
	                    
	                    // Takes the document data from the search above, or the -1 and empty
	                    // defaults.
	                    nuevoDescargo.setIdDocumVigor(idDocumVigor);
						nuevoDescargo.setTipoAlmacenamiento(tipoAlmacenamiento);
						nuevoDescargo.setCodExterno(codExterno);
						nuevoDescargo.setTituloDocum(tituloDocum);
	                    // Se anade el descargo a la lista
	                    result.addDescargo(nuevoDescargo);
	                 }
	            }
	            
	            // Adds this order's remaining permit records to the same result; the call returns
	            // the object it was given.
	            result = searchInfoDescNoSAP(object,lIdOt,result,strInDescargos.toString());
            }
            // The commit runs only after every order has been processed without an exception, and
            // the result is then stored for getResult.
            object.commit();
            object.setBusinessObject(result);
                    
        } 
        catch (InvalidResult e) {
            final String key = "InvalidXMLFormat";
            String message = object.getBundleValue("InvalidXMLFormat");
            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "InvalidXMLFormat", message);
        } 
        catch (InvalidRequest e) {
            final String key = "InvalidXMLFormat";
            // This message is formatted with _INPUT, which is 0, as its argument.
            String message = String_helper.format(object.getBundleValue("InvalidXMLFormat"), Integer.valueOf(_INPUT));
            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "InvalidXMLFormat", message);
        } 
        catch (BusinessRuleException e) {
            // Business-rule failures are also logged with the current timestamp before conversion.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis())
                                                          .toString() + "]: Error [" + e.toString() + "]");

            final String sKEY = "BusinessRuleException";
            String sMESSAGE = object.getBundleValue(sKEY);
            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKEY, sMESSAGE);
        } catch (SQLException e) {
            final String key = "SQLException";
            String message = object.getBundleValue("SQLException");

            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "SQLException", message);
        }
    }

    /**
     * Metodo que busca los descargos de la OT que se pasa por parametro que no fueron
     * cargados desde SAPs.
     * 
     * 
     * @param idOt El identificador de la orden y control.
     * @param object Objeto con todos los datos necesarios. 
     * 
     * @throws SQLException si ocurre algún error en la conexión.
     * 
     * @return ICenManSearchInfoDescsResult El resultado con los descargos añadidos.
     */
    private ICenManSearchInfoDescsResult searchInfoDescNoSAP(ExecuteObject object, Long idOt, ICenManSearchInfoDescsResult result, String strInDescargos)
    	throws SQLException, CenBusinessRuleException, InvalidResult{
    	
    	ICenManSearchInfoDescsResult.Descargo nuevoDescargo = null;
    	// The base filter selects every permit record of the order. Codes already returned by the
    	// interface are excluded, e.g. ID_OT = 7 AND COD_PERM_TRABAJO not IN ('A1','B2').
    	String strQuery = "ID_OT = " + idOt;
        // An empty list is skipped because IN () is not valid SQL; in that case all of the order's
        // records are returned.
        if (strInDescargos != null && !strInDescargos.equals(""))
        	strQuery += " AND COD_PERM_TRABAJO not IN (" + strInDescargos + ")";
        Vector listPermTrabData = CenmanEmOtPermTrabData.search(
                object.getConnection(), strQuery, null);
        
        for (int i = 0; i < listPermTrabData.size(); i++){
        	CenmanEmOtPermTrabData permTrabData = (CenmanEmOtPermTrabData)listPermTrabData.get(i);
        	
        	// These entries carry only the order, permit id and code, a document id of -1 and
        	// eight of the flags; description, state, executor and dates are not set.
        	nuevoDescargo = new ICenManSearchInfoDescsResult.Descargo();
        	nuevoDescargo.setIdOt(idOt);
        	nuevoDescargo.setIdDescargo(permTrabData.getIdPermTrabajo());
        	nuevoDescargo.setCodDescargo(permTrabData.getCodPermTrabajo());
        	nuevoDescargo.setIdDocumVigor(-1L);
        	
        	nuevoDescargo.setFlgAceptacion((permTrabData.getFlgAceptacion())?new Long(1):new Long(0));
			nuevoDescargo.setFlgDevolucion((permTrabData.getFlgDevolucion())?new Long(1):new Long(0));
			nuevoDescargo.setFlgAceptacionDevol((permTrabData.getFlgAceptacionDevol())?new Long(1):new Long(0));
			nuevoDescargo.setFlgReglasOro((permTrabData.getFlgReglasOro())?new Long(1):new Long(0));
			nuevoDescargo.setFlgSolicPruebas((permTrabData.getFlgSolicPruebas())?new Long(1):new Long(0));
			nuevoDescargo.setFlgSolRepo((permTrabData.getFlgSolRepo())?new Long(1):new Long(0));
			nuevoDescargo.setFlgSolRt((permTrabData.getFlgSolRt())?new Long(1):new Long(0));
			nuevoDescargo.setSolicitanteRt((permTrabData.getSolicitanteRt())?new Long(1):new Long(0));
        	
        	// Se anade el descargo a la lista
            result.addDescargo(nuevoDescargo);
            
        }
        // Returns the same result object it received, now with the extra entries.
        return result;
    }
    
    @Override
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException {
        // The cast requires the stored business object to be the DOM result created in
        // executeBusinessImpl.
        return (CenManSearchInfoDescsResultDOMImpl) object.getBusinessObject();
    }

}
