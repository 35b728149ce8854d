package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMasterSrf;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.servlets.CenManUpdateStateSRFRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManUpdateStateSRFResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManUpdateStateSRFResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

/**
 * Servicio con el que se actualiza el estado de la SRF.
 * 
 * Cuando se actualiza el estado de la SRF a planificado, se inserta un parte de trabajo al día
 *
 */
public class CenmanUpdateStateSRF extends CenManStandardService {
	
	/**
	 * Argument formatted into the InvalidRequest message.
	 */
	private static final int _INPUT = 0;
	
	 /**
     * Private static attribute - _ERROR_BUSSINES_CODE
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    /**
     * String representation of the object
     *
     * @return String 
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString( this, false, true );
    }
    
    /*Métodos protected*/
    
    /**
     * Implementa la parte lógica del servicio.
     * <br> Es implementado según el patrón de diseño Template
     *
     * @param pVoid Objecto entregado por el contenedor, el cual contiene el request.
     */
    protected void executeBusiness( ExecuteObject pVoid ) throws CenBusinessRuleException {
    	 // Template-method hook; the work is in executeBusinessImpl.
    	 executeBusinessImpl( pVoid );
    }
    
    /*Métodos privados*/

    /**
     * Performs data base update
     *
     * @param pVoid Objeto que contiene los métodos para conexión/consulta a la base de datos
     * @exception CenBusinessRuleException Excepción que envuelve cualquier tipo de excepción generada dentro de este método
     */
    private void executeBusinessImpl(ExecuteObject pVoid) throws CenBusinessRuleException {

        // The container must hand over a request of this concrete type; any other raises
        // ClassCastException.
        CenManUpdateStateSRFRequestDOMImpl request = (CenManUpdateStateSRFRequestDOMImpl) pVoid.getRequest();

        ICenManUpdateStateSRFResult result = null;

        Log logInstance = Log.getInstance();

        // Stays 0 when neither the OT, its plant nor its grouping gives an element; 0 skips the
        // inventory lookup below.
        long idSecElem = 0;

        // One date stamps every date field of the new part and its material line.
        Date today = new Date(Calendar.getInstance().getTime().getTime());

        try {

            //Validar que los campos mandatorios estén presentes
            request.validateMandatoryFields();

            // A non-numeric SRF number throws NumberFormatException, which none of the catches
            // below handle.
            int sn = Integer.valueOf(request.getSrfNumber());

            //Se carg la sf a la que se le desea actualizar el estado
            CenmanEmOtMasterSrf masterSrf = CenmanEmOtMasterSrf.read(pVoid.getConnection(), sn);

            //Si la SRF actual no tiene el estado planificado y se solicita el estado planificado, se crea el parte
            if (!masterSrf.getState().equals(CenManShared.getMANStatePlanned()) && request.getState().equals(CenManShared.getMANStatePlanned())) {

                // Buscar OT vinculada a la SRF
                Vector<CenmanEmOrdenTrabajo> ots = CenmanEmOrdenTrabajo.search(pVoid.getConnection(), "NUM_OT = " + masterSrf.getWorkOrder(), null);

                // Without a matching OT no part is created, but the new state is still saved
                // below.
                if (!ots.isEmpty()) {

                    // If several OTs share the number, only the first one returned is used.
                    CenmanEmOrdenTrabajo ot = ots.get(0);

                    //Creacion de parte con el número de sf en la descripción
                    CenmanEmOtParteTrabajo newParte = new CenmanEmOtParteTrabajo();

                    newParte.newId(pVoid.getConnection());
                    newParte.setCreateDateExtended(today);
                    newParte.setFecEjecucionExtended(today);
                    newParte.setFecParteExtended(today);
                    newParte.setUpdateDateExtended(today);
                    newParte.setUpdateUser(String.valueOf(request.getUser().getId()));
                    newParte.setUpdateProgram(getClass().getName());
                    newParte.setAvance(0.00);
                    // Description is the work order and SRF count joined by a dash, e.g. 4512-3.
                    newParte.setDesParte(masterSrf.getWorkOrder() + "-" + masterSrf.getSrfCount());
                    newParte.setIdOt(ot.getIdOt());

                    // The OT's own element is used only when set and nonzero; otherwise the plant
                    // id, replaced by the grouping's element when the OT has a grouping.
                    if (!ot.isNullIdSecuencialElementos() && ot.getIdSecuencialElementos() != 0) {
                        newParte.setIdSecuencialElementos(ot.getIdSecuencialElementos());

                        idSecElem = ot.getIdSecuencialElementos();

                    } else {

                        //Busco en secuencial elementos la planta de la OT
                        idSecElem = ot.getIdPlanta();

                        //Si OT no es asociada a planta, verifico si esta asociado a agrupación
                        if (!ot.isNullIdAgrupacion()) {

                            CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(pVoid.getConnection(), ot.getIdAgrupacion());

                            idSecElem = pAgrup.getIdSecuencialElementos();

                        }

                        newParte.setIdSecuencialElementos(idSecElem);

                    }

                    Log.getInstance().info("Id sec. elementos:" + idSecElem);

                    // Inventory comes from the OT when set and nonzero, else from the element
                    // record when one was found; otherwise it is left unset.
                    if (!ot.isNullIdSecuencialInventario() && ot.getIdSecuencialInventario() != 0) {
                        newParte.setIdSecuencialInventario(ot.getIdSecuencialInventario());

                    } else if (idSecElem > 0) {

                        // Read from CENBDE_ELEMENTOS
                        CenbdeElementos elem = CenbdeElementos.read(pVoid.getConnection(), idSecElem);

                        newParte.setIdSecuencialInventario(elem.getIdSecuencialInventario());
                    }

                    // Part number comes from the per-OT sequence, read or created on this
                    // connection.
                    newParte.setNumParte(
                        new CenManEmWorkOrderPartHelper().readOrCreateSequence(pVoid.getConnection(), new Long(ot.getIdOt()), "Carga Plantilla."));

                    newParte.setFlgRegularizacion(false);
                    newParte.insert(pVoid.getConnection());

                    //Material line for the new part
                    CenmanEmParteMaterial partMaterial = new CenmanEmParteMaterial();

                    // The material line is a placeholder: zero quantity and price, no description,
                    // external cost scope.
                    partMaterial.newId(pVoid.getConnection());
                    partMaterial.setCreateDateExtended(today);
                    partMaterial.setUpdateDateExtended(today);
                    partMaterial.setUpdateUser(String.valueOf(request.getUser().getId()));
                    partMaterial.setUpdateProgram(getClass().getName());
                    partMaterial.setCanReal(0.00);
                    partMaterial.setNullDesMaterial();
                    partMaterial.setIdParte(newParte.getIdParte());
                    partMaterial.setImpUnitario(0.00);
                    partMaterial.setCodAmbito(CenManShared.getEmExternalScopeMaterialCost());

                    partMaterial.insert(pVoid.getConnection());

                    //Asociar el parte a la SF
                    masterSrf.setIdParte(newParte.getIdParte());

                } else {

                    logInstance.error("No existe OT con número de OT: " + masterSrf.getWorkOrder() + ". No se insertará el parte automático");
                }

            }

            //Actualiza el nuevo estado
            masterSrf.setState(request.getState());
            // This single update saves both the new state and, when a part was created, its link
            // to the SRF.
            masterSrf.update(pVoid.getConnection());

            
            // Commit follows the part, material and SRF writes, so all of them are committed
            // together.
            pVoid.commit();

            //--------------------------------------------
            // setting the result
            //--------------------------------------------
            result = new CenManUpdateStateSRFResultDOMImpl();
            // 1 is the success code; result stays null if any step above throws.
            result.setCodRes(1);


        } catch (InvalidResult ir) {
            String key = "InvalidXMLFormat";
            String message = pVoid.getBundleValue(key);
            Exception_helper.convertToCenBusinessRuleException(ir,_ERROR_BUSSINES_CODE, key, message);
        } catch (MissingMandatoryFieldException mmfe) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + mmfe.toString() + "]");
            String key = "MissingMandatoryFieldInRequestXML";
            String message = pVoid.getBundleValue(key);
            Exception_helper.convertToCenBusinessRuleException(mmfe,_ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidValueFormatException ivfe) {
            String key = "InvalidRequestXMLFormat";
            String message = pVoid.getBundleValue(key);
            Exception_helper.convertToCenBusinessRuleException(ivfe,_ERROR_BUSSINES_CODE, key, message);
        } catch (SQLException sqle) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + sqle.toString() + "]");
            String key = "ErrorWhileOperatingDatabase";
            String message = pVoid.getBundleValue(key);
            Exception_helper.convertToCenBusinessRuleException(sqle,_ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidRequest ir) {
            String key = "InvalidXMLFormat";
            // Unlike the other handlers, this message is formatted with _INPUT.
            String message = String_helper.format(pVoid.getBundleValue(key), Integer.valueOf(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(ir,_ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException gcrce) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + gcrce.toString() + "]");
            String sKEY = "CorruptedRegister";
            String sMESSAGE = pVoid.getBundleValue(sKEY);

            Exception_helper.convertToCenBusinessRuleException(gcrce,_ERROR_BUSSINES_CODE, sKEY, sMESSAGE);
        }
        pVoid.setBusinessObject(result);
    }

    /**
     * Returns the result object that should be sent back. 
     *
     * @param pVoid Objeto que contiene los métodos para conexión/consulta a la base de datos
     * @exception CenBusinessRuleException Excepción que envuelve cualquier tipo de excepción generada dentro de este método
     */
    protected Result getResult(ExecuteObject pVoid) throws CenBusinessRuleException {

        // Returns the object stored at the end of executeBusinessImpl.
        ICenManUpdateStateSRFResult result = (ICenManUpdateStateSRFResult) pVoid.getBusinessObject();
        
        return result;
    }
    

}
