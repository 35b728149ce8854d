/*
 * Assigns a contractor's offer to a request (CenmanPedido), and rejects the assignment unless the
 * offer's contractor rows are in the expected state. executeBusinessImpl runs verificationsProced
 * first and then operationsProced. operationsProced updates unit-of-work and price-square data
 * when present and copies the offer's lump-sum, material and other costs into work-order tables.
 * It then creates request element rows, sets the offer states, updates the request, links the work
 * orders and finally deletes the offer data. Every method is static and uses the connection held
 * by the ExecuteObject. Lower-level failures are turned into CenBusinessRuleException with a
 * bundle message.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanPedElementos;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferRrhhAdmin;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferTantoAlzado;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenManRPAssignOffer extends CenManServlet {

    //-----------------------------------------
    //      Constant fields
    //-----------------------------------------
    private static final int _INPUT = 0;
    /**
     * Error code carried by every CenBusinessRuleException this class throws, whether converted
     * from another exception or raised by a state check.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Resource bundle keys; the messages shown to the user are looked up with
     * object.getBundleValue(key), and some are formatted with an action and a table name.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _TABLE_NAME = "CenmanRpOferContratistas";
    /**
     * Action words substituted into the CantMakeTheActionInTable message, together with one of the
     * table labels below.
     */
    private static final String _DELETE = "DELETE";
    private static final String _INSERT = "INSERT";
    private static final String _UPDATE = "UPDATE";
    private static final String _CORRUPTED_REGISTER ="CorruptedRegister";
    private static final String _BAD_STATE_CONTRACTOR_ASSIG = "ErrorBadStateContractorAssign";
    private static final String _BAD_STATE_CONTRACTOR_OFFER = "ErrorBadStateContractorOffer";
    /**
     * Column name used when building the state condition passed to
     * CenManRPOfferHelper.verifyOfferStateContractor.
     */
    private static final String _COD_ESTADO = "COD_ESTADO";
    private static final String _IN = " IN ";
    /**
     * A single quote, used to wrap state codes as SQL string literals in the state conditions.
     */
    private static final String _COMA = "'";
    private static final String _EQUAL = "=";
    private static final String _OPEN_PARENT = "(";
    private static final String _CLOSE_PARENT = ")";
    private static final String _COMA_SEP = ",";
    /**
     * Column and operator fragments concatenated into the where-clause strings given to search and
     * countByCriteria.
     */
    private static final String _ID_OFERTA = "ID_OFERTA";
    private static final String _AND = " AND ";
    private static final String _ID_OFER_CONTRAT = "ID_OFER_CONTRAT";
    private static final String _ID_OFER_ELEM = "ID_OFER_ELEM";
    private static final String _TABLE_PR_TANTO_ALZADO = "CenmanRpOferTantoAlzado";
    /**
     * Table label used only in the message for a failed delete of material and other cost rows.
     */
    private static final String _OTHER_TABLES = "CENMAN_EM_OT_PR_OTROS CENMAN_EM_OT_MATERIAL";
    private static final String _TABLE_CENMAN_PEDIDO = "CenmanPedido";
    private static final String _ID_OT="ID_OT";
    /**
     * Fully qualified persistence class names handed to CenManMethodShared.deleteRelatedObjects;
     * the first two are cleared together, the third on its own.
     */
    private static final String _TABLE_TO_BE_DELETED_1="com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros";
    private static final String _TABLE_TO_BE_DELETED_2="com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial";
    private static final String _TABLE_TO_BE_DELETED_3="com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado";
    

    //-----------------------------------------
    //      Special methods
    //-----------------------------------------
	public String toString() {
		// Builds the text form through ObjectAnalyzer, passing the flags false and true.
		return ObjectAnalyzer.toString(this, false, true );
	}

    //-----------------------------------------
    //      Methods
    //-----------------------------------------

    /**
     * Assigns the offer of the request to its contractor, after checking the offer state
    *
    * @param           pCenmanPedido
    * @param           object
    * @param           strCodCuadro
    * @param           strDesCuadro
    * @exception       CenBusinessRuleException
    */
    public static void executeBusinessImpl( CenmanPedido pCenmanPedido
                                          , ExecuteObject object
                                          , String strCodCuadro
                                          , String strDesCuadro) throws CenBusinessRuleException {
        long loCodContratista = 0;
        // The class name is stamped as the UpdateProgram audit value on every row this assignment
        // writes or updates.
        String strClassName = new CenManRPAssignOffer().getClass().getName();
        try{
            loCodContratista=pCenmanPedido.getCodContratista();
            // The state checks run before any write, so an offer that is already assigned or
            // denied, or not yet offered by the contractor, leaves the tables untouched.
            verificationsProced( pCenmanPedido.getIdOferta(), object);
            operationsProced(pCenmanPedido.getIdOferta(), object , strClassName , pCenmanPedido ,strCodCuadro,strDesCuadro);
        }catch(GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }catch(SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // Any SQLException that reaches this point produces the CantMakeTheActionInTable
            // message filled with DELETE and CenmanRpOferContratistas, whichever step raised it.
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), _DELETE, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }catch( InvalidRequest e) {
            String KEY = _INVALID_XML_FORMAT;
            // The InvalidXMLFormat message for a bad request is formatted with the input index 0
            // as its argument.
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }catch( InvalidResult e) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        
    }
    
    /**
     * We verify that te oferte is in a correct status, if not throw an exception
     * @param loIdOffer
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void verificationsProced( long loIdOffer,ExecuteObject object) throws CenBusinessRuleException ,SQLException{
        // Builds an IN condition from the adjudicated and denied state codes; with codes X and Y
        // it reads COD_ESTADO IN ('X','Y').
        String strStateCondition=_COD_ESTADO+_IN+_OPEN_PARENT+_COMA+CenManShared.getRpAdjudicada()+_COMA+_COMA_SEP+_COMA+CenManShared.getRpDenegada()+_COMA+_CLOSE_PARENT;
        boolean boVerification=CenManRPOfferHelper.verifyOfferStateContractor(loIdOffer, object, strStateCondition);
        // A true result from the helper for this condition means the offer already sits in one of
        // those two final states, so the assignment is refused.
        if (boVerification) { //The offer is already assigned or denied
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                    ,object.getBundleValue(_BAD_STATE_CONTRACTOR_ASSIG)
                    ,object.getBundleValue(_BAD_STATE_CONTRACTOR_ASSIG));
        }
        // Second condition requires the offered-by-contractor state; with code Z it reads
        // COD_ESTADO='Z'.
        strStateCondition=_COD_ESTADO+_EQUAL+_COMA+CenManShared.getRpOfertadaContratista()+_COMA;
        boVerification=CenManRPOfferHelper.verifyOfferStateContractor(loIdOffer, object, strStateCondition);
        // Here the test is inverted: the assignment only goes on when the helper reports a match
        // for the offered state.
        if (!boVerification) { //The offer has not been offered by the contractor
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                    ,object.getBundleValue(_BAD_STATE_CONTRACTOR_OFFER)
                    ,object.getBundleValue(_BAD_STATE_CONTRACTOR_OFFER));
        }
    }
    
    
    
    /**
     * @param loIdOffer
     * @param object
     * @param strClassName
     * @param pCenmanPedido
     * @throws CenBusinessRuleException
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException 
     */
    private static void operationsProced(long loIdOffer, ExecuteObject object, String strClassName, CenmanPedido pCenmanPedido,String strCodCuadro,String strDesCuadro) 
    throws CenBusinessRuleException,InvalidResult,InvalidRequest,SQLException,GcgcCorruptedRegisterException{
        // Stays null unless the offer has a price square; updateCenmanPedido then clears the
        // request's IdCuadro instead of setting it.
        Long loIdCuadro=null;
        // The unit-of-work update runs only when at least one CenmanRpOferUuoo row exists for this
        // offer.
        if (offerHasWorkUuoo(loIdOffer, object)){
            CenManRPUpdateUuooOffer.updateWorkUnitData(pCenmanPedido, object, strClassName);
        }
        if (offerHasPriceSquare(loIdOffer, object)){
            // Returns the id of the price square built for the request; it is kept for the request
            // update further down.
            loIdCuadro=CenManRPUpdatePriceSquareOffer.updatePriceSquareData(pCenmanPedido, object, strClassName,strCodCuadro,strDesCuadro);
        } 
        // Lump-sum costs and then material and other costs are copied into the work-order tables
        // while the offer rows they read still exist.
        updateSetCashSettlement(pCenmanPedido, object, strClassName); 
        updateMaterialOthers(pCenmanPedido, object, strClassName);
        // Records each offer element against the request before the offer states are changed.
        updateCenmanPedElements(pCenmanPedido.getIdPedido(),loIdOffer, object, strClassName);
        // The denied and assigned state updates follow the cost copies; the assigned update
        // receives the request's contractor code.
        CenManRPOfferHelper.updateDeniedOfferState(loIdOffer, object, strClassName);
        CenManRPOfferHelper.updateAssignedOfferState(loIdOffer, new Long(pCenmanPedido.getCodContratista()), object, strClassName);
        CenManRPOfferHelper.resumeDataContractor(new Long(loIdOffer), object, strClassName);
        // Reads the contractor's offer row for totals and hours, so it must run before the offer
        // data is deleted.
        updateCenmanPedido(pCenmanPedido, object, strClassName,loIdCuadro);
        //Updating Order work for associating it to the request:
        CenManRPAssignOffer.updateWorkOrders(loIdOffer, pCenmanPedido,object, strClassName);
        
        // Runs last because every earlier step reads offer rows selected through loIdOffer.
        CenManRPOfferHelper.deleteOfferDataAfterAssign(loIdOffer, object);
    }
    
    
    /**
     * Updates all the order works associated to the offer
     * @param loIdOffer
     * @param pCenmanPedido
     * @param object
     * @param strClassName
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void updateWorkOrders(long loIdOffer,CenmanPedido pCenmanPedido
                                        ,ExecuteObject object,String strClassName)
    throws CenBusinessRuleException,SQLException{
        Connection conn = object.getConnection();
        CenmanRpOferElementos pCenmanRpOferElementos=null;
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo=null;
        List listWorkOrders = null;
        long lonIdOfferElement = 0;
        long lonNumberOfWO =0;
        long lonIdWorkOrder=0;
        // Each CenmanRpOferElementos row of the offer names a work order through its IdOt; the
        // list may be empty, and then nothing is updated.
        listWorkOrders = CenmanRpOferElementos.search(conn, 
        		"id_oferta = "+loIdOffer,null);
        lonNumberOfWO=listWorkOrders.size(); 
        for(int int_i=0;int_i<lonNumberOfWO;int_i++){
           pCenmanRpOferElementos=(CenmanRpOferElementos)listWorkOrders.get(int_i);
           lonIdWorkOrder=pCenmanRpOferElementos.getIdOt();
           // A work order id that reads back as null is skipped without error.
           pCenmanEmOrdenTrabajo=CenmanEmOrdenTrabajo.read(conn,lonIdWorkOrder);
           if (pCenmanEmOrdenTrabajo!=null){
               // Links the work order to the request and to the assigned contractor, and stamps
               // the update date and program.
               pCenmanEmOrdenTrabajo.setIdPedido(pCenmanPedido.getIdPedido());
               pCenmanEmOrdenTrabajo.setCodContratista(pCenmanPedido.getCodContratista());
               pCenmanEmOrdenTrabajo.setUpdateDate( new Date(( new java.util.Date() ).getTime()));
               pCenmanEmOrdenTrabajo.setUpdateProgram( strClassName );
               try{
                    pCenmanEmOrdenTrabajo.update(conn);
               }catch(GcgcCorruptedRegisterException e){
                    String KEY = _CORRUPTED_REGISTER;
                    String MESSAGE = object.getBundleValue(KEY);
                    throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
               }
           }
        }
        
    }
    
    /**
     * @param loIdOffer
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static boolean offerHasWorkUuoo(long loIdOffer,ExecuteObject object)
    throws CenBusinessRuleException, SQLException{
        Connection conn = object.getConnection();
        boolean boHasWorkUuoo=false;
        // Counts rows matching ID_OFERTA=<id>; for offer 42 the criterion is ID_OFERTA=42.
        long loElements=CenmanRpOferUuoo.countByCriteria(conn, _ID_OFERTA+_EQUAL +loIdOffer);
        // Any count above zero counts as having units of work; zero gives false.
        if (loElements > 0){
            boHasWorkUuoo= true;
        }
        return boHasWorkUuoo;
    }
    
    
    
    /**
     * @param loIdOffer
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static boolean offerHasPriceSquare(long loIdOffer,ExecuteObject object)
    throws CenBusinessRuleException, SQLException{
        Connection conn = object.getConnection();
        boolean boHasWorkUuoo=false;
        // Same count test against CenmanRpOferCuadro, so one price-square row is enough to return
        // true.
        long loElements=CenmanRpOferCuadro.countByCriteria(conn, _ID_OFERTA+_EQUAL +loIdOffer);
        if (loElements > 0){
            boHasWorkUuoo= true;
        }
        return boHasWorkUuoo;
    }
    
    
    /**
     * Updates the table of cenman pedido
     * @param pCenmanPedido
     * @param object
     * @param strClassName
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    private static void updateCenmanPedido(CenmanPedido pCenmanPedido
                                          ,ExecuteObject object
                                          ,String strClassName,Long loIdCuadro)
    throws CenBusinessRuleException, InvalidRequest{
        Connection conn = object.getConnection();
        // The id of the requesting user is written as the UpdateUser audit value.
        String strUserId = String.valueOf( object.getRequest().getUser().getId());
        CenmanRpOferContratistas pCenmanRpOferContratistas = null;
        long LOIDOFERCONTRACT = 0;
        try
        {
        	// Locates the contractor offer row that belongs to this request; its totals become the
        	// request's forecast values.
        	LOIDOFERCONTRACT = CenManRPUpdateUuooOffer.getIdOferContrat( pCenmanPedido, conn );
            pCenmanRpOferContratistas=CenmanRpOferContratistas.read(conn,LOIDOFERCONTRACT);
            // A null square id clears the column, so a request reassigned from an offer without a
            // price square keeps no earlier square.
            if (loIdCuadro==null) {
                pCenmanPedido.setNullIdCuadro();
            }else{
                pCenmanPedido.setIdCuadro(loIdCuadro);
            }
            // A null offer total sets ImpPrev to null rather than zero; otherwise the total is
            // copied as is.
            if (pCenmanRpOferContratistas.isNullImpTotal()){
                pCenmanPedido.setNullImpPrev();
            }else{
                pCenmanPedido.setImpPrev(pCenmanRpOferContratistas.getImpTotal());
            }
			// Forecast hours follow the same rule, taken from the contractor row's NumHoras.
			if (pCenmanRpOferContratistas.isNullNumHoras()){
				pCenmanPedido.setNullHorasPrev();
			}else{
			    pCenmanPedido.setHorasPrev(pCenmanRpOferContratistas.getNumHoras());
			}
            
            // Sets the optimistic lock to 1 and rewrites CreateDate together with UpdateDate
            // before the update.
            pCenmanPedido.setOptimistLock( 1 );
            pCenmanPedido.setCreateDate( new Date(( new java.util.Date() ).getTime()));
            pCenmanPedido.setUpdateDate( new Date(( new java.util.Date() ).getTime()));
            pCenmanPedido.setUpdateUser( strUserId );
            pCenmanPedido.setUpdateProgram( strClassName );
            pCenmanPedido.update( conn );
        }catch(SQLException e){
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), _UPDATE, _TABLE_CENMAN_PEDIDO);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }catch(GcgcCorruptedRegisterException e){
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    
    /**
     * It creates the support table of offers(related with cenmanpedido)
     * @param lonIdRequest
     * @param lonIdOffer
     * @param object
     * @param strClassName
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    private static void updateCenmanPedElements(long lonIdRequest
                                               ,long lonIdOffer
                                               ,ExecuteObject object
                                               ,String strClassName)
    throws CenBusinessRuleException, InvalidRequest{
        Connection conn = object.getConnection();
        String strUserId = String.valueOf( object.getRequest().getUser().getId());
        List listOfElements=null;
        long lonNumberOfElements=0;
        CenmanPedElementos pCenmanPedElementos=null;
        CenmanRpOferElementos pCenmanRpOferElementos=null;
        try{
            // One new CenmanPedElementos row is inserted for each offer element; an offer with no
            // elements inserts nothing.
            listOfElements=CenmanRpOferElementos.search(conn,"id_oferta"+_EQUAL+lonIdOffer,null);
            lonNumberOfElements=listOfElements.size();
            for(int int_i=0;int_i<lonNumberOfElements;int_i++){
                pCenmanRpOferElementos=(CenmanRpOferElementos)listOfElements.get(int_i);
                pCenmanPedElementos=new CenmanPedElementos();
                // newId assigns the new row's key from the connection before its fields are set
                // and it is inserted.
                pCenmanPedElementos.newId(conn);
                pCenmanPedElementos.setIdPedido(lonIdRequest);
                // Null work order and maintenance action ids stay null in the copy instead of
                // being written as zero.
                if (pCenmanRpOferElementos.isNullIdOt()){
                    pCenmanPedElementos.setNullIdOt();
                }else{
                    pCenmanPedElementos.setIdOt(pCenmanRpOferElementos.getIdOt());
                }
				if (pCenmanRpOferElementos.isNullIdAccionMto()){
					pCenmanPedElementos.setNullIdAccionMto();
				}else{
					pCenmanPedElementos.setIdAccionMto(pCenmanRpOferElementos.getIdAccionMto());
				}
                pCenmanPedElementos.setCreateDate( new Date(( new java.util.Date() ).getTime()));
                pCenmanPedElementos.setUpdateDate( new Date(( new java.util.Date() ).getTime()));
                pCenmanPedElementos.setUpdateUser( strUserId );
                pCenmanPedElementos.setUpdateProgram( strClassName );
                pCenmanPedElementos.insert( conn );
            }
        }catch(SQLException e){    
            // An SQL failure here is reported with UPDATE and the CenmanPedido label, like the
            // request update.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), _UPDATE, _TABLE_CENMAN_PEDIDO);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }
    
    /**
     * @param pCenmanPedido
     * @param object
     * @param strClassName
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    private static void updateMaterialOthers(CenmanPedido pCenmanPedido,ExecuteObject object,String strClassName)
    throws CenBusinessRuleException, InvalidRequest{
        Connection conn = object.getConnection();
        try
        {
        	// All elements of the offer are paired with this single contractor offer id when cost
        	// rows are looked up.
        	long LOIDOFERCONTRACT = CenManRPUpdateUuooOffer.getIdOferContrat( pCenmanPedido, conn );
            CenmanRpOferElementos pCenmanRpOferElementos=null;
            long loIdOferElem=0;
            long loIdOt=0;
            // Selects the offer elements with ID_OFERTA=<request's offer id>; each element is
            // handled by insertMaterialOthers.
            List listOfValues = CenmanRpOferElementos.search( conn
                    , _ID_OFERTA+_EQUAL+pCenmanPedido.getIdOferta(),null );
            Iterator iterator =  listOfValues.iterator();
            while( iterator.hasNext())
            {
              pCenmanRpOferElementos= new CenmanRpOferElementos();
              pCenmanRpOferElementos =(CenmanRpOferElementos) iterator.next();
              loIdOferElem=pCenmanRpOferElementos.getIdOferElem();
              loIdOt=pCenmanRpOferElementos.getIdOt();
              insertMaterialOthers(LOIDOFERCONTRACT,loIdOferElem,object,strClassName);
            }
        }catch(SQLException e){
            // SQL failures are reported with INSERT and the CenmanRpOferTantoAlzado label.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT, _TABLE_PR_TANTO_ALZADO);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }
    
    /**
     * @param pCenmanPedido
     * @param object
     * @param strClassName
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    private static void updateSetCashSettlement(CenmanPedido pCenmanPedido,ExecuteObject object,String strClassName)
    throws CenBusinessRuleException, InvalidRequest{
        Connection conn = object.getConnection();
        try
        {
        	// Same walk over the offer's elements as updateMaterialOthers, but each element is
        	// passed to insertTantoAlzado.
        	long LOIDOFERCONTRACT = CenManRPUpdateUuooOffer.getIdOferContrat( pCenmanPedido, conn );
            CenmanRpOferElementos pCenmanRpOferElementos=null;
            long loIdOferElem=0;
            long loIdOt=0;
            List listOfValues = CenmanRpOferElementos.search( conn
                    , _ID_OFERTA+_EQUAL+pCenmanPedido.getIdOferta(),null );
            Iterator iterator =  listOfValues.iterator();
            while( iterator.hasNext())
            {
              pCenmanRpOferElementos= new CenmanRpOferElementos();
              pCenmanRpOferElementos =(CenmanRpOferElementos) iterator.next();
              loIdOferElem=pCenmanRpOferElementos.getIdOferElem();
              loIdOt=pCenmanRpOferElementos.getIdOt();
              // Copies the lump-sum rows that match this contractor offer and element into the
              // work-order tables.
              insertTantoAlzado(LOIDOFERCONTRACT,loIdOferElem,object,strClassName);
            }
        }catch(SQLException e){
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT, _TABLE_PR_TANTO_ALZADO);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }
    
    /**
     * @param loIdOferContract
     * @param loIdOferElem
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void insertTantoAlzado(long loIdOferContract,long loIdOferElem,ExecuteObject object,String strClassName)
    throws CenBusinessRuleException, SQLException, InvalidRequest{
        Connection conn = object.getConnection();
        CenmanRpOferTantoAlzado pCenmanRpOferTantoAlzado=null;
        // Criterion pairs both keys; for contractor offer 7 and element 3 it reads
        // (ID_OFER_CONTRAT=7) AND (ID_OFER_ELEM=3).
        List listOfValues = CenmanRpOferTantoAlzado.search( conn
                , _OPEN_PARENT+_ID_OFER_CONTRAT+_EQUAL+loIdOferContract+_CLOSE_PARENT +_AND +_OPEN_PARENT+_ID_OFER_ELEM+_EQUAL+loIdOferElem+_CLOSE_PARENT
                ,null );
        Iterator iterator =  listOfValues.iterator();
        while( iterator.hasNext())
        {
          pCenmanRpOferTantoAlzado= new CenmanRpOferTantoAlzado();
          pCenmanRpOferTantoAlzado =(CenmanRpOferTantoAlzado) iterator.next();
          // Each matching lump-sum row is copied on its own, with its delete-then-insert on the
          // work order.
          insertPrTantoAlzadoTable(object, pCenmanRpOferTantoAlzado, strClassName);
        }
    }
    
    
    /**
     * @param loIdOferContract
     * @param loIdOferElem
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void insertMaterialOthers(long loIdOferContract,long loIdOferElem,ExecuteObject object,String strClassName)
    throws CenBusinessRuleException, SQLException, InvalidRequest{
        Connection conn = object.getConnection();
        CenmanRpOferRrhhAdmin pCenmanRpOferRrhhAdmin=null;
        // Uses the same two-key criterion against CenmanRpOferRrhhAdmin, whose rows hold the
        // material and other amounts.
        List listOfValues = CenmanRpOferRrhhAdmin.search( conn
                , _OPEN_PARENT+_ID_OFER_CONTRAT+_EQUAL+loIdOferContract+_CLOSE_PARENT +_AND +_OPEN_PARENT+_ID_OFER_ELEM+_EQUAL+loIdOferElem+_CLOSE_PARENT
                ,null );
        Iterator iterator =  listOfValues.iterator();
        while( iterator.hasNext())
        {
          pCenmanRpOferRrhhAdmin =(CenmanRpOferRrhhAdmin) iterator.next();
          // Each matching row replaces the work order's material and other cost rows in full.
          insertPrMaterialOthersTable(object, pCenmanRpOferRrhhAdmin, strClassName);
        }
    }
    
    
    /**
     * @param object
     * @param pCenmanRpOferRrhhAdmin
     * @param strClassName
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws SQLException
     */
    private static void insertPrMaterialOthersTable(ExecuteObject object,CenmanRpOferRrhhAdmin pCenmanRpOferRrhhAdmin,
                                  String strClassName)
    throws CenBusinessRuleException, InvalidRequest, SQLException{
        Connection conn = object.getConnection();
        String strUserId = String.valueOf( object.getRequest().getUser().getId());
        long loIdOferElem=pCenmanRpOferRrhhAdmin.getIdOferElem();
        CenmanRpOferElementos pCenmanRpOferElementos=null;
        long loIdOt=0;
        CenmanEmOtPrOtros pCenmanEmOtPrOtros=new CenmanEmOtPrOtros();
        CenmanEmOtPrMaterial pCenmanEmOtPrMaterial=new CenmanEmOtPrMaterial();
        // The offer element is read again to find which work order receives the cost rows.
        pCenmanRpOferElementos=CenmanRpOferElementos.read(conn,loIdOferElem);
        loIdOt=pCenmanRpOferElementos.getIdOt();
        // Existing material and other rows of that work order are deleted first, so a new
        // assignment replaces them instead of adding to them. When several rows map to the same
        // work order, only the last one's costs remain.
        deletePrMaterialOthersTable(loIdOt, object);
        
        
        
        //material cost
        pCenmanEmOtPrMaterial.newId(conn);
        pCenmanEmOtPrMaterial.setIdOt(loIdOt);
        pCenmanEmOtPrMaterial.setCodAmbito(CenManShared.getEmExternalScopeMaterialCost());
        // A null material amount leaves both prices null; the row is still inserted with quantity
        // 1.
        if (pCenmanRpOferRrhhAdmin.isNullImpMaterial()) {
            pCenmanEmOtPrMaterial.setNullImpUnitario();
            pCenmanEmOtPrMaterial.setNullImpTotal();
        }else{
            pCenmanEmOtPrMaterial.setImpTotal(pCenmanRpOferRrhhAdmin.getImpMaterial());
            pCenmanEmOtPrMaterial.setImpUnitario(pCenmanRpOferRrhhAdmin.getImpMaterial());
        }    
        pCenmanEmOtPrMaterial.setCanPrevista(1);
        pCenmanEmOtPrMaterial.setNullObservaciones();
        // The description is the localized PlanByContractor text from the request's bundle.
        pCenmanEmOtPrMaterial.setDesMaterial(object.getBundle().getString("PlanByContractor"));
        pCenmanEmOtPrMaterial.setCreateDate( new Date(( new java.util.Date() ).getTime()));
        pCenmanEmOtPrMaterial.setUpdateDate( new Date(( new java.util.Date() ).getTime()));
        pCenmanEmOtPrMaterial.setUpdateUser( strUserId );
        pCenmanEmOtPrMaterial.setUpdateProgram( strClassName );
        pCenmanEmOtPrMaterial.insert( conn );
        
        
        
        //other costs
        pCenmanEmOtPrOtros.newId(conn);
        pCenmanEmOtPrOtros.setIdOt(loIdOt);
        pCenmanEmOtPrOtros.setCodAmbito(CenManShared.getManExternalScopeOthers());
        // A null amount nulls both unit cost and planned quantity, unlike the material row, which
        // keeps quantity 1.
        if (pCenmanRpOferRrhhAdmin.isNullImpOtros()) {
            pCenmanEmOtPrOtros.setNullCteUnitario();
            pCenmanEmOtPrOtros.setNullCanPrevista();
        }else{
            pCenmanEmOtPrOtros.setCteUnitario(pCenmanRpOferRrhhAdmin.getImpOtros());
            pCenmanEmOtPrOtros.setCanPrevista(1);
        }        
        pCenmanEmOtPrOtros.setNullObservaciones();
        // Every row gets the default others type code from CenManShared.
        pCenmanEmOtPrOtros.setTipoOtros(CenManShared.getOthersCodeDefault());
        pCenmanEmOtPrOtros.setCreateDate( new Date(( new java.util.Date() ).getTime()));
        pCenmanEmOtPrOtros.setUpdateDate( new Date(( new java.util.Date() ).getTime()));
        pCenmanEmOtPrOtros.setUpdateUser( strUserId );
        pCenmanEmOtPrOtros.setUpdateProgram( strClassName );
        pCenmanEmOtPrOtros.insert( conn );
    }
    
    /**
     * @param loIdOt
     * @param object
     * @throws CenBusinessRuleException
     */
    private static void deletePrMaterialOthersTable(long loIdOt,ExecuteObject object)
    throws CenBusinessRuleException{
        Connection conn = object.getConnection();
        try{
            // Lists the persistence classes for other costs and material, which are cleared
            // together.
            Vector vec_relationatedTables=new Vector();
            vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_1);
            vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_2);
            // Deletes the related rows of both classes where ID_OT=<work order>; for work order 15
            // the condition is ID_OT=15.
            CenManMethodShared.deleteRelatedObjects( conn
                        ,vec_relationatedTables
                          , _ID_OT+_EQUAL + loIdOt);
        }catch(GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }catch(SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // The SQL failure message names both tables in one label.
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), _DELETE, _OTHER_TABLES);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }
    
    /**
     * @param loIdOt
     * @param object
     * @throws CenBusinessRuleException
     */
    private static void deletePrTantoAlzadoTable(long loIdOt,ExecuteObject object)
    throws CenBusinessRuleException{
        Connection conn = object.getConnection();
        try{
            Vector vec_relationatedTables=new Vector();
            // Only the lump-sum class is listed, so material and other rows are left alone here.
            vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_3);
            CenManMethodShared.deleteRelatedObjects( conn
                        ,vec_relationatedTables
                          , _ID_OT+_EQUAL + loIdOt);
        }catch(GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }catch(SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // The delete failure message reuses the CenmanRpOferTantoAlzado label.
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), _DELETE, _TABLE_PR_TANTO_ALZADO);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }
    
    
    /**
     * @param object
     * @param pCenmanRpOferTantoAlzado
     * @param strClassName
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws SQLException
     */
    private static void insertPrTantoAlzadoTable(ExecuteObject object,CenmanRpOferTantoAlzado pCenmanRpOferTantoAlzado,
                                  String strClassName)
    throws CenBusinessRuleException, InvalidRequest, SQLException{
        Connection conn = object.getConnection();
        String strUserId = String.valueOf( object.getRequest().getUser().getId());
        long loIdOferElem=pCenmanRpOferTantoAlzado.getIdOferElem();
        CenmanRpOferElementos pCenmanRpOferElementos=new CenmanRpOferElementos();
        // The work order is found through the offer element, as in the material and other costs
        // path.
        pCenmanRpOferElementos=CenmanRpOferElementos.read(conn,loIdOferElem);
        long loIdOt=pCenmanRpOferElementos.getIdOt();
        // Earlier lump-sum rows of the work order are removed before the new one is inserted.
        deletePrTantoAlzadoTable(loIdOt, object);
        CenmanEmOtPrTantoAlzado pCenmanEmOtPrTantoAlzado=new CenmanEmOtPrTantoAlzado();
        pCenmanEmOtPrTantoAlzado.newId(conn);
        pCenmanEmOtPrTantoAlzado.setIdOt(loIdOt);
        // Field mapping: units become NumUuoo, hours stay NumHoras, persons become NumHombres and
        // labour cost becomes ImpTotal, with nulls kept null.
        if (pCenmanRpOferTantoAlzado.isNullNumUnidades()){
            pCenmanEmOtPrTantoAlzado.setNullNumUuoo();
        }else{
            pCenmanEmOtPrTantoAlzado.setNumUuoo(pCenmanRpOferTantoAlzado.getNumUnidades());
        }
        if (pCenmanRpOferTantoAlzado.isNullNumHoras()){
            pCenmanEmOtPrTantoAlzado.setNullNumHoras();
        }else{
            pCenmanEmOtPrTantoAlzado.setNumHoras(pCenmanRpOferTantoAlzado.getNumHoras());
        }    
        if (pCenmanRpOferTantoAlzado.isNullNumPersonas()){
            pCenmanEmOtPrTantoAlzado.setNullNumHombres();
        }else{
            pCenmanEmOtPrTantoAlzado.setNumHombres(pCenmanRpOferTantoAlzado.getNumPersonas());
        }    
            if (pCenmanRpOferTantoAlzado.isNullImpManoObra()){
            pCenmanEmOtPrTantoAlzado.setNullImpTotal();
        }else{
            pCenmanEmOtPrTantoAlzado.setImpTotal(pCenmanRpOferTantoAlzado.getImpManoObra());
        }    
        // Create and update dates are both stamped with the current day, along with the user and
        // program audit values.
        pCenmanEmOtPrTantoAlzado.setCreateDate( new Date(( new java.util.Date() ).getTime()));
        pCenmanEmOtPrTantoAlzado.setUpdateDate( new Date(( new java.util.Date() ).getTime()));
        pCenmanEmOtPrTantoAlzado.setUpdateUser( strUserId );
        pCenmanEmOtPrTantoAlzado.setUpdateProgram( strClassName );
        pCenmanEmOtPrTantoAlzado.insert( conn );
    }
}
