package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.domain.CenManRPOfferHelper;
import com.cydenex.ocen.man.revisions_stops.domain.CenManRPOfferSendMailHelper;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadroContr;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferRrhhAdmin;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferTantoAlzado;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuooContr;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.web.servlets.CenManWebContractSendOfferResultDOMImpl;
import com.cydenex.ocen.man.web.servlets.ICenManWebContractSendOfferRequest;
import com.cydenex.ocen.man.web.servlets.ICenManWebContractSendOfferResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Send offer Contract service. This service checks the offer data, computes the offer
 * amounts and hours, changes the contract offer state to 'offered' and sends the offer mail.
 * It returns the work orders whose data are not completely informed.
 *
 */
public class CenManWebContractSendOfferService extends CenManStandardService {
    /**
     * Passed as the Integer argument to String_helper.format when building the state and
     * saving-error messages.
     */
    private static final int _INPUT = 0;
    /**
     * Code given to every CenBusinessRuleException this service builds, whatever the cause.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * These are resource-bundle keys, not message text. The text is read through
     * object.getBundleValue, and the key is also handed on as the exception key.
     */
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    private static final String _OFFER = "Offer";
    private static final String _CORRUPTED_EXCPT = "RegisterWasModified";
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _NO_CORRECT_STATE = "OfferNorCorrectState";
    
    /**
     * @see java.lang.Object#toString()
     *
     * @return String
     */
    public String toString(){
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Executes the business logic for sending the offer.
     *
     * @param object ExecuteObject
     * @exception CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // All the logic is static. The instance only adds the framework entry point and
        // getResult.
        executeBusinessImpl(object);
    }
    
    /**
     * Executes the business logic for sending the offer.
     *
     * @param object ExecuteObject
     * @exception CenBusinessRuleException
     */
    private static void executeBusinessImpl(
            ExecuteObject object)  throws CenBusinessRuleException {
        // Request
        ICenManWebContractSendOfferRequest REQUEST =
                (ICenManWebContractSendOfferRequest)
                 (ICenManWebContractSendOfferRequest) object.getRequest();
        // Contract offer object
        ICenManWebContractSendOfferRequest.OfferContract
                offerContract = null;
        // Contract offer identifier
        long lonIdOfferContract = 0;
        // Contract offer optimistLock
        long lonOptimistLock = 0;
        // Contract mail
        String strMail = null;
        // Contract offer
        CenmanRpOferContratistas pCenmanRpOferContratistas = null;
        // Connection
        Connection conn = null;
        // Incomplete Work Orders.
        List listOfIncompleteWorkOrders = null;
        // Running totals of this call, starting at 0: [0] amount, [1] hours. The check methods
        // only ever add to them.
        double[] totals = new double[2];
        // The order matters. Read, check the state, compute the totals, update, commit, and only
        // then mail. The initial amount and hours are written only when both are still null. If
        // just one is set, neither is replaced. The current amount and hours are always
        // overwritten with the totals just computed.
        try {
            // Connection
            conn = object.getConnection();
            // Result
            ICenManWebContractSendOfferResult result =
                    new CenManWebContractSendOfferResultDOMImpl();
            // Contract offer object
            offerContract = REQUEST.getOfferContract();
            // Contract offer identifier
            lonIdOfferContract = offerContract.getIdOfferContrat();
            // Contract offer optimistLock
            lonOptimistLock = offerContract.getOptimistLock();
            // Read contract offer
            pCenmanRpOferContratistas =
                    CenmanRpOferContratistas.read(conn, lonIdOfferContract);
            // Refresh optimistLock.
            lonOptimistLock = pCenmanRpOferContratistas.getOptimistLock();
            // Check if the state is the correct.
            checkOfferContractState(pCenmanRpOferContratistas,object);
            // Check all data and get 'incomplete' Work Orders
            listOfIncompleteWorkOrders = checkAllData(pCenmanRpOferContratistas, object, totals);
            // if initial amounts there aren't informed, they are informed.
            if(pCenmanRpOferContratistas.isNullImpTotalInicial() &&
                    pCenmanRpOferContratistas.isNullNumHorasInicial()){
                // initial amount
                pCenmanRpOferContratistas.setImpTotalInicial(totals[0]);
                // initial hours
                pCenmanRpOferContratistas.setNumHorasInicial(totals[1]);
            }
            // Current amount
            pCenmanRpOferContratistas.setImpTotal(totals[0]);
            // Current hours
            pCenmanRpOferContratistas.setNumHoras(totals[1]);
            // Change the state to 'offered by the contractor'
            changeState(pCenmanRpOferContratistas, lonOptimistLock, object);
            // Do the modifications.
            conn.commit();
            // Send mail to the offer mail address
            sendMail(pCenmanRpOferContratistas, strMail, object);
            // Treat result.
            processResult(result, listOfIncompleteWorkOrders);
            // Set result
            object.setBusinessObject(result);
        } catch(CenBusinessRuleException e) {
             // May have been thrown back in one of the called methods.
             throw e;
        } catch(InvalidRequest e) {
            // The request is not in the expected format.
            treatXmlFormatException(e, object);
        } catch (InvalidResult e) {
            // The result is not in the expected format.
            treatXmlFormatException(e, object);
        } catch (SQLException e) {
            // The SQL handler does not call object.rollback() itself, unlike the XML and
            // corrupted-register handlers.
            treatSqlException(e, object);
        }
    }

    /**
     * Process result list of incomplete work orders to create the DOM
     *
     * @param result Result
     * @param listOfIncompleteWorkOrders List
     * @exception InvalidResult
     */
    private static void processResult(
    		ICenManWebContractSendOfferResult result,
    		List listOfIncompleteWorkOrders) throws InvalidResult {
    	   	// List Work Orders object
        Iterator iterator = null;
        // Work order
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        // Work order list result
        ICenManWebContractSendOfferResult.WorkOrderList rWorkOrderList = null;
        // Work order result
        ICenManWebContractSendOfferResult.WorkOrderList.WorkOrder rWorkOrder = null;
    	// Read list
    	iterator = listOfIncompleteWorkOrders.iterator();
    	// List of work orders result.
    	rWorkOrderList = new
    			ICenManWebContractSendOfferResult.WorkOrderList();
    	// I read the list elements and generate the DOM(Work order list)
    	while(iterator.hasNext()){
            // Curent work order
            pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo) iterator.next();
            // Work order element
            rWorkOrder = new ICenManWebContractSendOfferResult.
                    WorkOrderList.WorkOrder();
            // Order number
            rWorkOrder.setNumOt(pCenmanEmOrdenTrabajo.getNumOt() + "");
            // Add work order
            rWorkOrderList.addWorkOrder(rWorkOrder);
    	}
        // Add work order list
        result.setWorkOrderList(rWorkOrderList);
    }
    /**
     * Sends offer mail.
     *
     * @param pCenmanRpOferContratistas Offer contract to be sent.
     * @param strContractMail Mail to write as sender
     * @param object ExecuteObject
     * @exception CenBusinessRuleException
     */
    private static void sendMail(
            CenmanRpOferContratistas pCenmanRpOferContratistas,
            String strContractMail,
            ExecuteObject object) throws CenBusinessRuleException{
        // To mail
        String strTo = null;
        // Body mail
        CenManRPOfferSendMailHelper sendMail = null;
        // Offer
        CenmanRpOferta pCenmanRpOferta = null;
        // Connection
        Connection conn = null;
        // Take connection.
        conn = object.getConnection();
        // This runs after executeBusinessImpl has already committed. An SQLException reading the
        // offer here cannot undo the state change.
        try {
            // Read own offer.
            pCenmanRpOferta = CenmanRpOferta.
                    read(conn, pCenmanRpOferContratistas.getIdOferta());
            // To mail
            strTo = pCenmanRpOferta.getEMail();
            // Check mail null
            if(strTo != null){
                // Offer info message
                sendMail = new CenManRPOfferSendMailHelper();
                // From mail
                sendMail.setFrom(strContractMail);
                // To mail
                sendMail.setTo(strTo);
                // Create message.
                sendMail.setMessage("pepe");
                // new thread with mail method.
                Thread thread = new Thread(sendMail);
                // CenManRPOfferSendMailHelper is passed as a Runnable, so the mail goes out on its
                // own thread. This method returns without waiting, and delivery errors never reach
                // the caller. When the offer has no e-mail, nothing is sent and no error is
                // raised.
                thread.start();
            }
        } catch (SQLException e) {
            // Only the read of the offer can fail with SQLException here. Starting the thread does
            // not.
            treatSqlException(e, object);
        }
    }
    /**
     * Check Offer contract state.
     *
     * @param pCenmanRpOferContratistas  Offer Contract to be checked.
     * @param object ExecuteObject
     * @exception CenBusinessRuleException
     */
    private static void checkOfferContractState(
            CenmanRpOferContratistas pCenmanRpOferContratistas,
            ExecuteObject object) throws CenBusinessRuleException {

        // Check offer contract state to validate
        // if the state is the correct.
        if (!pCenmanRpOferContratistas.getCodEstado().
             equals(CenManShared.getRpRecibidaContratista())){
             // The contract offer must be in the 'received by contractor' state. Any other state
             // stops the service before anything is computed or written.
             String KEY = _NO_CORRECT_STATE;
             // The bundle text is formatted with _INPUT as its only argument.
             String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
             // State cannot be validated
             CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                     KEY,
                     MESSAGE);
                     // Reaches the caller unchanged through the first catch in
                     // executeBusinessImpl. Nothing has been written by then.
                     throw e;
       }
    }
    /**
     * Changes the Offer contract state to 'offered by the contractor'.
     *
     * @param pCenmanRpOferContratistas  Offer Contract to be changed.
     * @param lonOptimistLock Optimistlok of the element to be changed.
     * @param object ExecuteObject
     * @exception CenBusinessRuleException
     */
    private static void changeState(
            CenmanRpOferContratistas pCenmanRpOferContratistas, long lonOptimistLock,
            ExecuteObject object) throws CenBusinessRuleException {
        // The lock passed in is the value read from the database during this same execution, not
        // the one sent in the request. The check therefore only detects changes made between that
        // read and this update.
        try{
            // Sets the state to 'offered by contractor'. The change is committed later, by
            // executeBusinessImpl.
            CenManRPOfferHelper.updateStateOffer(
            		pCenmanRpOferContratistas,
            		lonOptimistLock,
                    object,
                    CenManShared.getRpOfertadaContratista());
        } catch(InvalidRequest e){
            // The request is not in the expected format.
            treatXmlFormatException(e, object);
        } catch (SQLException e){
            treatSqlException(e, object);
        } catch (GcgcCorruptedRegisterException e){
            // The register was changed by someone else since it was read. The transaction is
            // rolled back and the 'RegisterWasModified' message is used.
            treatCorruptedException(e, object);
        }
    }
    /**
     * Checks all offer data.
     *
     * @param pCenmanRpOferContratistas  Offer Contract to be validated.
     * @param object ExecuteObject
     * @param totals running totals, [0] amount and [1] hours, added to by the checks
     * @return List
     * @exception CenBusinessRuleException
     */
    private static List checkAllData(
            CenmanRpOferContratistas pCenmanRpOferContratistas, 
            ExecuteObject object, double[] totals) 
    		throws CenBusinessRuleException, SQLException {
        // List of elements
        List listOfWorkOrders = null;
        // Element
        CenmanRpOferElementos pCenmanRpOferElementos = null;
        // Connection
        Connection conn = null;
        // Iterator
        Iterator iterator = null;
        // Incomplete Work Orders
        List listOfIncompleteWorkOrders = new Vector();
        
        try {
            // Connection
            conn = object.getConnection();
            // Loads every element of the parent offer (id_oferta), not only those of this contract
            // offer.
            listOfWorkOrders = CenmanRpOferElementos.search(conn,
            		"id_oferta = " + pCenmanRpOferContratistas.getIdOferta() , null);
        } catch (SQLException e) {
            treatSqlException(e, object);
        }
        // Initialize iterator.
        iterator = listOfWorkOrders.iterator();
        // Check all elements.
        while(iterator.hasNext()){
            // Current element
            pCenmanRpOferElementos = (CenmanRpOferElementos) iterator.next();
            // The type checks run in a fixed order. An order with any CenmanEmOtPrRrhhAdmin row is
            // treated as admin. Otherwise, any CenmanEmOtPrUnidadesObra row makes it work units.
            // Anything else is handled as cash settlement. An order with rows in both tables is
            // checked only as admin.
            if(isAdminWorkOrder(pCenmanRpOferElementos.getIdOt(),object)){
                    // addAll keeps duplicates. A work order is listed once for every incomplete
                    // row found for it, across all elements.
                    listOfIncompleteWorkOrders.addAll(
                                    checkAdminPeople(
                                    pCenmanRpOferContratistas, pCenmanRpOferElementos, object, totals));
            } else if(isWorkUnitsWorkOrder(pCenmanRpOferElementos.getIdOt(),object)){
            		listOfIncompleteWorkOrders.addAll(
                                    checkWorkUnits(
                                    pCenmanRpOferContratistas, pCenmanRpOferElementos, object, totals));
            }
            else {
                listOfIncompleteWorkOrders.addAll(
                                        checkCashSettlement(
                                        pCenmanRpOferContratistas, pCenmanRpOferElementos, object, totals));
            }
        }
        // Never null. With no elements or no incomplete rows, it is an empty Vector.
        return (listOfIncompleteWorkOrders);
    }
    /**
     * Is administrative work order.
     *
     * @param lonIdWorkOrder Work order
     * @param object ExecuteObject
     * @return boolean
     * @exception CenBusinessRuleException
     */
    public static boolean isAdminWorkOrder(long lonIdWorkOrder, ExecuteObject object)
            throws CenBusinessRuleException, SQLException {
        // Return data
        boolean booResult = false;
        // Connection
        Connection conn = null;
        
        conn = object.getConnection();
        // Depending of count values.
        if(CenmanEmOtPrRrhhAdmin.countByCriteria(conn, "id_ot=" + lonIdWorkOrder) > 0) {
           // True as soon as at least one real admin-hours row exists for the work order.
           booResult = true;
        }
        return(booResult);
    }
    
    /**
     * Is an work units work order.
     *
     * @param lonIdWorkOrder Work order
     * @param object ExecuteObject
     * @return boolean
     * @exception CenBusinessRuleException
     */
    public static boolean isWorkUnitsWorkOrder(long lonIdWorkOrder, ExecuteObject object)
            throws CenBusinessRuleException, SQLException {
        // Connection
        Connection conn = null;
        // Is workUnit
        boolean booResult = false;
        
        conn = object.getConnection();
        // Depending of count values.
        if(CenmanEmOtPrUnidadesObra.countByCriteria(conn, "id_ot=" + lonIdWorkOrder) > 0) {
           // True as soon as at least one real work-unit row exists for the work order.
           booResult = true;
        }
        return(booResult);
    }
    
    /**
     * Checks admin data.
     *
     * @param pCenmanRpOferContratistas Contract offer.
     * @param pCenmanRpOferElementos Offer element
     * @param object ExecuteObject
     * @param totals running totals, [0] amount and [1] hours, added to here
     * @return List
     * @exception CenBusinessRuleException
     */
    public static List checkAdminPeople(
    		CenmanRpOferContratistas pCenmanRpOferContratistas,
    		CenmanRpOferElementos pCenmanRpOferElementos,
    		ExecuteObject object, double[] totals)
            throws CenBusinessRuleException, SQLException{
        // Offer admin people contract.
        CenmanRpOferCuadroContr pCenmanRpOferCuadroContr = null;
        // List of offer admin people contract.
        List listOfTables = null;
        // Connection
        Connection conn = object.getConnection();
        // Iterator
        Iterator iterator = null;
        // Incomplete Work Orders
        List listOfIncompleteWorkOrders = new Vector();
        // Work Order.
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        // Work order identifier.
        long lonWorkOrderId = 0;
        // Work order identifier
        lonWorkOrderId = pCenmanRpOferElementos.getIdOt();
        // Read all 'cuadro de personal'
        listOfTables = CenmanRpOferCuadroContr.search(conn,
                "id_ofer_contrat=" + pCenmanRpOferContratistas.getIdOferContrat(), null);
        // Read all people.
        iterator = listOfTables.iterator();
        // Check all information
        while(iterator.hasNext()){
            // Current 'cuadro'
            pCenmanRpOferCuadroContr = (CenmanRpOferCuadroContr) iterator.next();
            // The rows are searched by id_ofer_contrat only, so each admin element checks all
            // personnel rows of the contract offer. A row without an hourly price marks the
            // element's work order as incomplete and adds no amount. A priced row adds the real
            // hours for its category and hour type multiplied by the price. For example, 8 hours
            // at 25 adds 200.
            if(pCenmanRpOferCuadroContr.isNullImpHora()){
                // Read work order
                pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);
                // Add to list.
                listOfIncompleteWorkOrders.add(pCenmanEmOrdenTrabajo);
            } else {
                // Check adjudicated hours
                // Resource cuadro
                CenmanRpOferCuadro pCuadro = CenmanRpOferCuadro.read(
                        conn, pCenmanRpOferCuadroContr.getIdOferCuadro()
                );
                // Condition to find real admin hours
                String strCondition = "id_ot=" + lonWorkOrderId +
                        " and cod_categoria='" + escapeSql(pCuadro.getCodCategoria()) +
                        "'" + " and tipo_hora='" + escapeSql(pCuadro.getTipoHora()) + "'";
                // search under this criteria
                Vector vecHoursAdmin = CenmanEmOtPrRrhhAdmin.search(conn,
                        strCondition,
                        "");
                // Add to total amount.
                if (vecHoursAdmin!= null && vecHoursAdmin.size()>0){
                    // real administration hours
                    CenmanEmOtPrRrhhAdmin prAdmin = null;
                    // Real rows whose hours are null are skipped. An empty or null search result
                    // adds nothing.
                    for(int count=0;count < vecHoursAdmin.size();count++){
                        // take real hour
                        prAdmin =
                            (CenmanEmOtPrRrhhAdmin)vecHoursAdmin.elementAt(count);
                        // Check is null or not
                        if(!prAdmin.isNullNumHoras()) {
                            // Add hours * amount hour (amount from contract)
                            totals[0] += prAdmin.getNumHoras() * pCenmanRpOferCuadroContr.getImpHora();
                        }
                    }
                }
            }
        }
        // Condition to find all real admin hours of the work order
           String strCondition = "id_ot=" + lonWorkOrderId;
        // Search under this criteria
        Vector vecHoursAdmin = CenmanEmOtPrRrhhAdmin.search(conn,
                strCondition,
                "");
        // Add to total hours.
        if (vecHoursAdmin!= null && vecHoursAdmin.size()>0){
            // real administration hours
            CenmanEmOtPrRrhhAdmin prAdmin = null;
            // Hours are summed from every real admin row of the work order, whether or not its
            // price is informed. For example, rows of 3 and 5 hours add 8 hours. They are added
            // once for each admin element pointing at that work order. After that, the material
            // and other amounts of this element's additional resources are added, with null values
            // skipped.
            for(int count=0;count < vecHoursAdmin.size();count++){
                // take real hour
                prAdmin =
                    (CenmanEmOtPrRrhhAdmin)vecHoursAdmin.elementAt(count);
                // Check is null or not
                if(!prAdmin.isNullNumHoras()) {
                    // Add hours 
                    totals[1] += prAdmin.getNumHoras();
                }
            }
        }
        // Additional resources.
        // Condition
        strCondition = "id_ofer_elem=" + pCenmanRpOferElementos.getIdOferElem() +
                        " and id_ofer_contrat=" + pCenmanRpOferContratistas.getIdOferContrat();
        // List of existing elements.
        List listOfAmounts = CenmanRpOferRrhhAdmin.search(
                conn, strCondition, "");
        // offer element
        CenmanRpOferRrhhAdmin pCenmanRpOferRrhhAdmin = null;
        // go through data.
        iterator = listOfAmounts.iterator();
        // Go through elements and put into right place.
        while(iterator.hasNext()){
            // Current element
            pCenmanRpOferRrhhAdmin = (CenmanRpOferRrhhAdmin) iterator.next();
            // Material amount
            if(!pCenmanRpOferRrhhAdmin.isNullImpMaterial())
                totals[0] += pCenmanRpOferRrhhAdmin.getImpMaterial();
            // Others amount
            if(!pCenmanRpOferRrhhAdmin.isNullImpOtros())
                totals[0] += pCenmanRpOferRrhhAdmin.getImpOtros();
        }
        // return incomplete work orders.
        return(listOfIncompleteWorkOrders);
    }
    /**
     * Checks work units data.
     *
     * @param pCenmanRpOferContratistas Contract offer.
     * @param pCenmanRpOferElementos Offer element
     * @param object ExecuteObject
     * @param totals running totals, [0] amount and [1] hours, added to here
     * @return List
     * @exception CenBusinessRuleException
     */
    private static List checkWorkUnits(
    		CenmanRpOferContratistas pCenmanRpOferContratistas,
    		CenmanRpOferElementos pCenmanRpOferElementos,
    		ExecuteObject object, double[] totals)
    		throws CenBusinessRuleException, SQLException{
        // Work Unit
        CenmanRpOferUuoo pCenmanRpOferUuoo = null;
        // Work units offer
        CenmanRpOferUuooContr pCenmanRpOferUuooContr = null;
        // List of list of Work units.
        List listOfWorkUnits = null;
        // List of list of Work units offer.
        List listOfWorkUnitsOffered = null;
        // Connection
        Connection conn = object.getConnection();
        // Iterator
        Iterator iteratorWorkUnit = null, iteratorWorkUnitOfered = null;
        // Incomplete Work Orders
        List listOfIncompleteWorkOrders = new Vector();
        // Work Order.
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        // Work order identifier.
        long lonWorkOrderId = 0;
        // Work order identifier
        lonWorkOrderId = pCenmanRpOferElementos.getIdOt();
        // List of work units of the offer
        listOfWorkUnits = CenmanRpOferUuoo.search(conn, "id_oferta=" + pCenmanRpOferContratistas.getIdOferta(), null);
        // Go through Work units.
        iteratorWorkUnit = listOfWorkUnits.iterator();
        // Read elements.
		while(iteratorWorkUnit.hasNext()){
			// Current work unit
			pCenmanRpOferUuoo = (CenmanRpOferUuoo) iteratorWorkUnit.next();
			// List of Work units contract offered
			listOfWorkUnitsOffered = CenmanRpOferUuooContr.search(conn,
						"id_ofer_uuoo=" + pCenmanRpOferUuoo.getIdOferUuoo()
                        + " and id_ofer_contrat=" + pCenmanRpOferContratistas.getIdOferContrat(),
                        null);
			// Read all data.
			iteratorWorkUnitOfered = listOfWorkUnitsOffered.iterator();
			// Read all Work units contract offered and check if any is 'not' informed.
            while(iteratorWorkUnitOfered.hasNext()){
            		// Current element
                pCenmanRpOferUuooContr = (CenmanRpOferUuooContr) iteratorWorkUnitOfered.next();
                // Every work unit of the parent offer is checked for each work-units element. Real
                // quantities come from this element's work order, matched by cod_unidad_obra. A
                // null unit price marks the work order incomplete and adds nothing. Otherwise the
                // real units times the price are added. For example, 4 units at 12.5 adds 50.
                if(pCenmanRpOferUuooContr.isNullImpUnidad()){
                    // Read work order
                    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);
                    // Add to list.
                    listOfIncompleteWorkOrders.add(pCenmanEmOrdenTrabajo);
                } else {
                    // Read Work unit related to Work unit offerred.
                    CenmanRpOferUuoo pUnidad = CenmanRpOferUuoo.read(conn, pCenmanRpOferUuooContr.getIdOferUuoo());
                    // Work unit related
                    CenmanEmOtPrUnidadesObra pUnidadPr = null;
                    // Condition
                    String strCondition = "id_ot=" + lonWorkOrderId + 
                    		" and cod_unidad_obra='" + escapeSql(pUnidad.getCodUnidadObra()) + "'";
                    // Read all data.
                    Vector vecUnidadObra = CenmanEmOtPrUnidadesObra.search(conn, strCondition, "");
                    // Real rows with null units are skipped. In this path hours come only from the
                    // additional-resources rows below, never from the real work units.
                    if(vecUnidadObra != null && vecUnidadObra.size() > 0){
                        // real work units
                        for(int count=0;count < vecUnidadObra.size();count++){
                            // take object
                            pUnidadPr = (CenmanEmOtPrUnidadesObra)vecUnidadObra.elementAt(count);
                            // Check is null or not
                            if(!pUnidadPr.isNullNumUuoo()) {
                                // Add units * amount unit (amount from contract)
                                totals[0] += pUnidadPr.getNumUuoo() * pCenmanRpOferUuooContr.getImpUnidad();
                            }
                        }
                    }
                }
            }  
		}
        // Read Additional resources.
		// Condition
		String strCondition = "id_ofer_elem=" + pCenmanRpOferElementos.getIdOferElem()
                    + " and id_ofer_contrat=" + pCenmanRpOferContratistas.getIdOferContrat();
		// List of existing elements.
		List listOfAmounts = CenmanRpOferUnidadesObra.search(conn, strCondition, "");
		// offer element
		CenmanRpOferUnidadesObra pCenmanRpOferUnidadesObra = null;
		// go through data.
		iteratorWorkUnit = listOfAmounts.iterator();
		// Go through elements and put into right place.
		while(iteratorWorkUnit.hasNext()){
            // Current element
            pCenmanRpOferUnidadesObra = (CenmanRpOferUnidadesObra) iteratorWorkUnit.next();
            // Place hours in hours
            if(!pCenmanRpOferUnidadesObra.isNullNumHoras())
                totals[1] += pCenmanRpOferUnidadesObra.getNumHoras();
		}
        // return listOfIncompleteWorkOrders
        return(listOfIncompleteWorkOrders);
    }
    /**
     * Checks Cash settlement data.
     *
     * @param pCenmanRpOferContratistas Contract offer.
     * @param pCenmanRpOferElementos Offer element
     * @param object ExecuteObject
     * @param totals running totals, [0] amount and [1] hours, added to here
     * @return List
     * @exception CenBusinessRuleException
     */
    private static List checkCashSettlement(
    		CenmanRpOferContratistas pCenmanRpOferContratistas,
    		CenmanRpOferElementos pCenmanRpOferElementos,
    		ExecuteObject object, double[] totals)
            throws CenBusinessRuleException, SQLException{
        // offer cash settlement
        CenmanRpOferTantoAlzado pCenmanRpOferTantoAlzado = null;
        // List of cash settlement
        List listOfCashSettlement = null;
        // Connection
        Connection conn = object.getConnection();
        // Iterator
        Iterator iterator = null;
        // Incomplete Work Orders
        List listOfIncompleteWorkOrders = new Vector();
        // Work Order.
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        // Work order identifier.
        long lonWorkOrderId = 0;
        // Work order identifier
        lonWorkOrderId = pCenmanRpOferElementos.getIdOt();
        // Read all cash settlements of the element
        listOfCashSettlement = CenmanRpOferTantoAlzado.search(conn, 
        		"id_ofer_contrat=" + pCenmanRpOferContratistas.getIdOferContrat()
                + " and id_ofer_elem=" + pCenmanRpOferElementos.getIdOferElem(), "");
        // Go through cash settlements.
        iterator = listOfCashSettlement.iterator();
        // Check all information
        while(iterator.hasNext()){
            // Current cash settlement
            pCenmanRpOferTantoAlzado = (CenmanRpOferTantoAlzado) iterator.next();
            // A row is incomplete only when both its hours and its labour amount are null. If
            // either is informed, it counts. For example, 10 hours with no labour amount adds 10
            // hours, adds nothing to the amount, and does not mark the work order.
            if(pCenmanRpOferTantoAlzado.isNullNumHoras() &&
                    pCenmanRpOferTantoAlzado.isNullImpManoObra()){
                // Read work order
                pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);
                // Add to list.
                listOfIncompleteWorkOrders.add(pCenmanEmOrdenTrabajo);
            } else {
                // Place hours
                if(!pCenmanRpOferTantoAlzado.isNullNumHoras())
                    totals[1] += pCenmanRpOferTantoAlzado.getNumHoras();
                // Place labour amount
                if(!pCenmanRpOferTantoAlzado.isNullImpManoObra())
                    totals[0] += pCenmanRpOferTantoAlzado.getImpManoObra();
            }
        }
        // return listOfIncompleteWorkOrders
        return(listOfIncompleteWorkOrders);
    }
    /**
     * Doubles single quotes so a value can be placed inside a quoted SQL literal.
     *
     * @param value String
     * @return String
     */
    private static String escapeSql(String value) {
        // Doubling quotes keeps the value inside its quoted SQL literal. For example, O'Brien
        // becomes O''Brien. A null value stays null, so the concatenated condition contains the
        // text null.
        return value == null ? null : value.replace("'", "''");
    }
    /**
     * Generates the XML exception.
     *
     * @param e Exception
     * @param object ExecuteObject
     * @exception CenBusinessRuleException
     */
    private static  void treatXmlFormatException(
            Exception e,
            ExecuteObject object) throws CenBusinessRuleException {
        // Message code
        String KEY = _INVALID_XML_FORMAT;
        // Exception message
        String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

        // We can't commit what we've done so far.
        object.rollback();

        // Convert to business exception.
        Exception_helper.convertToCenBusinessRuleException(
                e,
                _ERROR_BUSSINES_CODE,
                _INVALID_XML_FORMAT,
                MESSAGE);
    }

    /**
     * Generates the  DB exception.
     *
     * @param e Exception
     * @param object ExecuteObject
     */
    private static  void treatSqlException(
            Exception e,
            ExecuteObject object) {
        // Message code
        String KEY = _SAVING_ERROR;
        // argument to KEY message
        Object[] ARGS = { _OFFER };
        // Exception message
        String MESSAGE = String_helper.format(object.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), ARGS);
        // Convert to business exception.
        Exception_helper.convertToCenBusinessRuleException(
                e,
                _ERROR_BUSSINES_CODE,
                _SAVING_ERROR,
                MESSAGE);
    }
    /**
     * Generates the modified register exception.
     *
     * @param e Exception
     * @param object ExecuteObject
     * @exception CenBusinessRuleException
     */
    private static  void treatCorruptedException(
            Exception e,
            ExecuteObject object) throws CenBusinessRuleException {
        // Message code
        String KEY = _CORRUPTED_EXCPT;
        // Exception message
        String MESSAGE = object.getBundleValue(_CORRUPTED_EXCPT);

        // We can't commit what we've done so far.
        object.rollback();
        // The rollback happens before the conversion, so nothing from this execution can be
        // committed afterwards.
        Exception_helper.convertToCenBusinessRuleException(
                e,
                _ERROR_BUSSINES_CODE,
                _CORRUPTED_EXCPT,
                MESSAGE);
    }

    /**
     * Returns the result if everything has gone right.
     *
     * @param object ExecuteObject
     * @return Result
     */
    protected Result getResult(ExecuteObject object){               

        // Result stored by the business execution.
        ICenManWebContractSendOfferResult result = (ICenManWebContractSendOfferResult) object.getBusinessObject();
        
        // This is the object stored by executeBusinessImpl after the commit. It holds only the
        // incomplete work-order numbers.
        return (result);
    }   
}
