/*
 * Saves a grouping of measures from one request. It writes the grouping row, the property rows
 * under it and the subtype rows under each property, and it creates, relinks or deletes the linked
 * measures as the subtypes change. executeBusinessImpl chooses between insert and update by
 * whether the request id is -1. Both paths fill the grouping through stuffedGroupMeasure, check
 * the formula order among the properties, write the grouping and then call saveGroupMeaProperty,
 * which calls saveGroupMeaSubtype for each property. The commit comes only at the end of
 * executeBusinessImpl, so any error thrown on the way skips it. The CenMamDataPropertyType loaded
 * for the request is shared state: saveGroupMeaProperty stores the source grouping's total
 * formulas on it, and the subtype code reads them back.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupPropRefMea;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.servlets.CenMamGroupMeasureDataResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamGroupMeasureDataRequestRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamGroupMeasureDataResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenMamGroupMeasureUpdateService extends CenMamStandardService {

    /**
     * Starting capacity of the Vector that stuffedGroupMeaSubtype returns, which only ever holds
     * two items: the new subtype row and the old one.
     */
    protected static final int _INITIAL_SIZE = 10;
    
    /**
     * Error code put on every CenBusinessRuleException this class builds itself, including the one
     * that wraps a BusinessRuleException in executeBusinessImpl.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    /**
     * Operation name passed to CenMamTreatExceptions, together with a table name, when an
     * SQLException is translated in the insert, fill and subtype steps.
     */
    private static final String _UPDATE="Update";
    
    /**
     * Stamped as the update program on the dependence rows that updateIdMeasure relinks. The other
     * rows get getClass().getName() instead, which gives the same text unless the class is
     * subclassed.
     */
    private static final String _UPDATE_PROGRAM="com.cydenex.ocen.mam.measures.domain.CenMamGroupMeasureUpdateService";
    
    /**
     * Table name passed with SQL errors from saveGroupMeasure, stuffedGroupMeasure and
     * stuffedGroupMeaSubtype.
     */
    private static final String _TABLE_NAME_MEASURES = "CENMAMGROUPMEASURES";
    
    /**
     * Table name passed with SQL errors raised while saveGroupMeaProperty writes property rows.
     */
    private static final String _TABLE_NAME_GMEASURES = "CENMAMGROUPMEAPROPERTY";
    
    /**
     * Table name passed with SQL errors raised in saveGroupMeaSubtype.
     */
    private static final String _TABLE_NAME_SMEASURES = "CENMAMGROUPMEASUBTYPE";
    
    /**
     * Bundle key used when validateUpdate refuses a change to a subtype's source or measure.
     */
    private static final String _ERROR_MEASUREMENT="ErrorMeasurementsGroup";
 
    /**
     * Bundle key used when an existing property's mapped value code is missing from the type's
     * description table.
     */
    private static final String _ERROR_NO_EXIST_CODE_VIEW="ErrorNoExistCodeView";
    
    /**
     * Bundle key chosen when dependency validation returns status "1".
     */
    private static final String _ERROR_NO_FORMULA_CORRECT_T_PERIODICITY = "ErrorFormulaNoCorrectTotalPer";
    
    /**
     * Bundle key chosen for any other non-zero validation status.
     */
    private static final String _ERROR_NO_FORMULA_CORRECT_T_SUBTYPE = "ErrorFormulaNoCorrectTotalSub";
    
	private static final String _STRING = "";
	
    public String toString() {
		
        return ObjectAnalyzer.toString( this, false, true );
		
    }
	
    /**
     * Hook called by CenMamStandardService. It delegates to executeBusinessImpl, so the framework
     * only sees CenBusinessRuleException from this class.
     */
    protected void executeBusiness( ExecuteObject object ) 
    throws 		CenBusinessRuleException {

        this.executeBusinessImpl( object );
		
    }
	
    private void executeBusinessImpl( ExecuteObject object ) 
    throws 		CenBusinessRuleException {
        
        // The request must be a group-measure request. Any other type fails this cast with
        // ClassCastException, before the try block below.
        ICenMamGroupMeasureDataRequestRequest request = 
            (ICenMamGroupMeasureDataRequestRequest) ((ICenMamGroupMeasureDataRequestRequest) 
            object.getRequest( ));				
        
        try {		
            ICenMamGroupMeasureDataRequestRequest.Global rqGlobal =
                request.getGlobal( );
            
            ICenMamGroupMeasureDataResult result = 
                new CenMamGroupMeasureDataResultDOMImpl( );
            // The result echoes the requesting user. Its GroupMeasure part is filled in place by
            // whichever save path runs.
            result.setUser( request.getUser( ) );
            
            
            ICenMamGroupMeasureDataResult.GroupMeasure rsGlobal
                = new ICenMamGroupMeasureDataResult.GroupMeasure();
            
            
            // A request id of -1 marks a grouping not yet stored. For example, id 42 goes to
            // updateGroupMeasure, which reads row 42 and applies the request over it. longValue()
            // is called on the returned object, so a null id throws NullPointerException.
            if (rqGlobal.getDetail().getIdGroupMeasure().longValue() == -1){
                Log.getInstance().trace("Nueva agrupación...");
                this.saveGroupMeasure(rqGlobal, object, rsGlobal);
            }else{
                Log.getInstance().trace("Modificando la agrupación");
                this.updateGroupMeasure(rqGlobal, object, rsGlobal);
            }
            
            Log.getInstance().trace("Cargando xml de salida");
            result.setGroupMeasure(rsGlobal);
            
            // The commit is the last write step. Anything thrown earlier in either branch skips
            // it, so the grouping, property and subtype writes are committed together here or not
            // at all by this call.
            object.commit( );
            
            // getResult reads this object back, so it is set only once the save has succeeded and
            // committed.
            object.setBusinessObject( result );
            
        } catch ( BusinessRuleException ex ) {
            // A BusinessRuleException raised by a helper keeps its description as both key and
            // message, but gets this class's -100 code.
            throw new CenBusinessRuleException( 
                                               _ERROR_BUSSINES_CODE, 
                                               ex.getErrorDescription(),
                                               ex.getErrorDescription() );
        }catch ( InvalidRequest e ) { 
	        throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    }catch( InvalidResult e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
        
    }
    
    /**
     * Valid only after executeBusiness has stored the result. The stored object must be a Result.
     */
    protected Result getResult( ExecuteObject object ) 
    throws 		CenBusinessRuleException {
        
        return (Result) object.getBusinessObject( );
        
    }
    
    /**
     * Insert path. Builds a new grouping with a fresh id and checks the formula order of the
     * requested properties against the grouping's type. It then inserts the grouping, then its
     * properties and subtypes, and returns the new id and optimistic lock through rsGlobal.
     */
    private void saveGroupMeasure(ICenMamGroupMeasureDataRequestRequest.Global rqGlobal,
                               ExecuteObject object,
                               ICenMamGroupMeasureDataResult.GroupMeasure rsGlobal) 
    throws CenBusinessRuleException {
        CenmamGroupMeasure cenGroupMeasure=null;
        CenmamTypeGroupMeasure oCenmamTypeGroupMeasure=null;
        CenMamDataPropertyType oCenMamDataPropertyType=null;
        boolean lbOkFormula=true;
        String idPropertyError="";
        List vResult=null;
        
        try {
            
            Connection conn=object.getConnection();
            
            cenGroupMeasure = 
                this.stuffedGroupMeasure(rqGlobal, object, true);
            
            // The grouping's type decides which properties and subtypes are known. Its data go
            // into oCenMamDataPropertyType, which the later steps both read and extend.
            oCenmamTypeGroupMeasure = CenmamTypeGroupMeasure.read( conn, cenGroupMeasure.getIdTypeGroupMea() );
            
            oCenMamDataPropertyType = CenMamGroupMeasuresHelper.loadDataPropertyType(oCenmamTypeGroupMeasure,
                                                                                     conn, 
                                                                                     object.getBundle() );
            
            Log.getInstance().trace("validando Dependencias en el orden de las formulas en Propiedades");
            
            // The helper returns a list. Item 0 is a status text, "0" meaning success. On failure,
            // item 1 is the id of the offending property. The true argument marks the insert case.
            vResult = CenMamGroupMeasuresHelper.validateDependencesProperty(true, cenGroupMeasure, 
                                                                             oCenMamDataPropertyType, rqGlobal, object);
            
            String valor = "";
            // A null or empty list counts as success, the same as status "0".
            if((vResult!=null)&&(!vResult.isEmpty())){
                valor=(String)vResult.get(0);
                if (!valor.equals("0")){
                    Log.getInstance().trace("Se ha producido un error en la validación de las dependencias entre propiedades");
                    lbOkFormula=false;
                    idPropertyError = (String)vResult.get(1);
                }
            }
            
            if (!lbOkFormula){
                String key="";
                
                // Status "1" points at the total-by-periodicity formula. Any other non-zero
                // status, for example "2", is reported as a total-by-subtype formula error.
                if (valor.equals("1")){
                    key=_ERROR_NO_FORMULA_CORRECT_T_PERIODICITY;
                }else{
                    key=_ERROR_NO_FORMULA_CORRECT_T_SUBTYPE;
                }
                
                // The failing property id is looked up in the type's description table to name the
                // property. An id missing there puts the text null after the colon.
                String message =
                    object.getBundleValue(key) + ": "+
                    (String)oCenMamDataPropertyType.getHtDesProperty().get(idPropertyError);
                
                throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, key, message );
            }
            
            Log.getInstance().trace("El orden de las propiedades es correcto. Se procede a realizar el alta...");

            Log.getInstance().trace("Salvando Agrupación....");

            // The grouping row is inserted before its properties, because each new property row
            // takes the grouping id assigned in stuffedGroupMeasure.
            cenGroupMeasure.insert(conn);
            

            // The count comes from the request, so only the requested properties are written here.
            // Stored properties not listed in the request are not touched by this method.
            int numProperties = rqGlobal.getListProperties().getDataPropertyCount();                        
            
            Log.getInstance().trace("Salvando Propiedades ...");
            
            this.saveGroupMeaProperty(cenGroupMeasure, numProperties, 
                                      oCenMamDataPropertyType,rqGlobal, object);            
            
            // Id and lock are read after the property and subtype writes. The client can then send
            // this lock with a later update, where stuffedGroupMeasure copies it onto the row.
            rsGlobal.setIdGroupMeasure(new Long(cenGroupMeasure.getIdGroupMeasure()));
            rsGlobal.setOptimistLock(new Long(cenGroupMeasure.getOptimistLock()));
            
        } catch ( InvalidRequest e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( InvalidResult e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( SQLException e ) {
            // SQL errors are translated with the operation name and the grouping table name.
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle(), 
                                                                 _UPDATE,_TABLE_NAME_MEASURES );
        }
    }
    
    /**
     * Update path, in the same order as saveGroupMeasure. It reads the stored grouping instead of
     * creating one, passes false to dependency validation, names a failing property from a freshly
     * loaded description table, and updates the row instead of inserting it.
     */
    private void updateGroupMeasure(ICenMamGroupMeasureDataRequestRequest.Global rqGlobal,
                               ExecuteObject object,
                               ICenMamGroupMeasureDataResult.GroupMeasure rsGlobal) 
    throws CenBusinessRuleException {
        
        boolean lbOkFormula=true;
        String idPropertyError="";
        List vResult=null;
        
        CenmamGroupMeasure cenGroupMeasure=null;
        CenmamTypeGroupMeasure oCenmamTypeGroupMeasure=null;
        CenMamDataPropertyType oCenMamDataPropertyType=null;
        
        try {
            Connection conn = object.getConnection();
            
            Log.getInstance().trace("stuffed the group measure");
            // Loads the stored row and puts the request's optimistic lock on it, so the update
            // below carries the version the client last saw.
            cenGroupMeasure = this.stuffedGroupMeasure(rqGlobal, object, false);
            
            
            oCenmamTypeGroupMeasure = CenmamTypeGroupMeasure.read( conn, cenGroupMeasure.getIdTypeGroupMea() );
            
            oCenMamDataPropertyType = CenMamGroupMeasuresHelper.loadDataPropertyType(oCenmamTypeGroupMeasure,
                                                                                     conn, 
                                                                                     object.getBundle() );
            Log.getInstance().trace("validando Dependecias en el orden de las formulas en Propiedades");
            // Same status list as on the insert path: item 0 is the status and item 1 the failing
            // property id.
            vResult=CenMamGroupMeasuresHelper.validateDependencesProperty(false, cenGroupMeasure, oCenMamDataPropertyType, rqGlobal, object );
            
            String valor = "";
            if((vResult!=null)&&(!vResult.isEmpty())){
                valor=(String)vResult.get(0);
                if (!valor.equals("0")){
                    Log.getInstance().trace("Se ha producido un error en la validación de las dependencias entre propiedades");
                    lbOkFormula=false;
                    idPropertyError = (String)vResult.get(1);
                }
            }

            if (!lbOkFormula){
                String key="";
                
                if (valor.equals("1")){
                    key=_ERROR_NO_FORMULA_CORRECT_T_PERIODICITY;
                }else{
                    key=_ERROR_NO_FORMULA_CORRECT_T_SUBTYPE;
                }
                
                Hashtable htProperty =null;
                
                // Unlike the insert path, the description table is loaded from the type's source
                // property settings. The type id is turned into text for the helper. An unknown id
                // again gives null in the message.
                htProperty = CenMamGroupMeasuresHelper.getHashDescriptionElem(oCenmamTypeGroupMeasure.getIdTypeSourceProperty()+"",
                                                                              oCenmamTypeGroupMeasure.getIdSourceProperty(), 
                                                                              object.getConnection(), 
                                                                              object.getBundle());
                
                String message =
                    object.getBundleValue(key) + ": "+
                    (String)htProperty.get(idPropertyError);
                
                throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, key, message );
            }
            
            Log.getInstance().trace("El orden de las propiedades es correcto. Se procede a realizar el alta");
            
            // The grouping is updated before its properties. The lock sent by the client is
            // already on the row at this point.
            cenGroupMeasure.update(conn);
            
            // As on insert, only the properties listed in the request are written.
            int numProperties = rqGlobal.getListProperties().getDataPropertyCount();
            Log.getInstance().trace("Salvando propiedades");
            this.saveGroupMeaProperty(cenGroupMeasure, numProperties,
                                      oCenMamDataPropertyType, rqGlobal, object );
            
            rsGlobal.setIdGroupMeasure(new Long(cenGroupMeasure.getIdGroupMeasure()));
            
            rsGlobal.setOptimistLock(new Long(cenGroupMeasure.getOptimistLock()));
            
        } catch ( InvalidResult e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( SQLException e ) {
            // Here SQL errors are translated without the operation and table names that
            // saveGroupMeasure passes.
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( InvalidRequest e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( GcgcCorruptedRegisterException e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        }
        
    }
    
    
    /**
     * Fills a grouping row from the request detail. With option true it makes a new row with a
     * fresh id and a create date; with false it reads the stored row for the request id. Each
     * nullable field missing from the request is set to null rather than kept from storage. The
     * row is returned unsaved, and the caller writes it only after validation.
     */
    private CenmamGroupMeasure stuffedGroupMeasure(ICenMamGroupMeasureDataRequestRequest.Global rqGlobal,
                               ExecuteObject object, boolean option) 
    throws CenBusinessRuleException {
        String strClassName = this.getClass().getName();
        // One date value serves as both create date and update date, so a new row has equal values
        // in both.
        Date datToday = new Date(new java.util.Date().getTime());
        
        try {
            CenmamGroupMeasure cenGroupMeasure=null;
            Connection conn = object.getConnection();
            // The user id is stored as text in the update-user column.
            String strUserId=""+object.getRequest().getUser().getId();
            
            if ( option ) {
                cenGroupMeasure = new CenmamGroupMeasure();
                // newId assigns the id through the connection, so getIdGroupMeasure is valid
                // before the insert and can be used for property rows.
                cenGroupMeasure.newId(conn);
                cenGroupMeasure.setCreateDateExtended(datToday);
            }else{
                long lIdGroupMeasure =
                    rqGlobal.getDetail().getIdGroupMeasure();
                
                cenGroupMeasure = CenmamGroupMeasure.read(conn,lIdGroupMeasure);
                // A request without a lock stores null, instead of keeping the lock read from the
                // database.
                if (null!=rqGlobal.getDetail().getOptimistLock()){
                    cenGroupMeasure.setOptimistLock(rqGlobal.getDetail().getOptimistLock());
                }else{
                    cenGroupMeasure.setNullOptimistLock();
                }
            }

            cenGroupMeasure.setIdNode(rqGlobal.getDetail().getIdNode());
            cenGroupMeasure.setPeriodicityUnits(rqGlobal.getDetail().getCodPeriodicity());
            cenGroupMeasure.setDescription(rqGlobal.getDetail().getDescription());
            cenGroupMeasure.setIdTypeGroupMea(new Long(rqGlobal.getDetail().getIdTypeGroupMea()));
            // Overwritten by the check near the end of this method, which turns null or -1 into a
            // null link.
            cenGroupMeasure.setIdGroupDep(rqGlobal.getDetail().getIdGroupMeasureOri());
            
            cenGroupMeasure.setUpdateDateExtended(datToday);
            
            cenGroupMeasure.setUpdateUser(strUserId);
            
            cenGroupMeasure.setUpdateProgram(strClassName);
            
            // Request flags are ints. 0 means false and any other value, for example 2, means
            // true. visible follows the same rule.
            int active = rqGlobal.getDetail().getActive();
            boolean bActive = true;
            if (active==0){
                bActive = false;
            }
            cenGroupMeasure.setActive(bActive);
            
            boolean bVisible=true;
            if (rqGlobal.getDetail().getVisible()==0){
                bVisible = false;
            }
            cenGroupMeasure.setVisible(bVisible);

            if (null!=rqGlobal.getDetail().getLimitDown()){
                cenGroupMeasure.setLimitDown(rqGlobal.getDetail().getLimitDown());
            }else{
                cenGroupMeasure.setNullLimitDown();
            }

            if (null!=rqGlobal.getDetail().getLimitUp()){
                cenGroupMeasure.setLimitUp(rqGlobal.getDetail().getLimitUp());
            }else{
                cenGroupMeasure.setNullLimitUp();
            }

            if (null!=rqGlobal.getDetail().getConstAdd()){
                cenGroupMeasure.setConstAddValue(rqGlobal.getDetail().getConstAdd());
            }else{
                cenGroupMeasure.setNullConstAddValue();
            }
            
            if (null!=rqGlobal.getDetail().getConstMul()){
                cenGroupMeasure.setConstMulValue(rqGlobal.getDetail().getConstMul());
            }else{
                cenGroupMeasure.setNullConstMulValue();
            }
            
            if (null!=rqGlobal.getDetail().getIdUnit()){
                cenGroupMeasure.setIdUnit(rqGlobal.getDetail().getIdUnit());
            }else{
                cenGroupMeasure.setNullIdUnit();
            }

            if (null!=rqGlobal.getDetail().getNPeriodsDateShow()){
                cenGroupMeasure.setNPeriodsDateShow(rqGlobal.getDetail().getNPeriodsDateShow());
            }else{
                cenGroupMeasure.setNullNPeriodsDateShow();
            }

            if (null!=rqGlobal.getDetail().getDateMeasure()){
                // The request date becomes a Timestamp with the same millisecond value.
                cenGroupMeasure.setLastDateMeasureTs(new Timestamp(rqGlobal.getDetail().getDateMeasure().getTime()));
            }else{
                cenGroupMeasure.setNullLastDateMeasureTs();
            }

            if (null!=rqGlobal.getDetail().getIdNodeMeasure()){
                cenGroupMeasure.setIdNodeMeasure(rqGlobal.getDetail().getIdNodeMeasure());
            }else{
                cenGroupMeasure.setNullIdNodeMeasure();
            }
            
            // -1 is the request's marker for no source grouping. For example, 17 links this
            // grouping to grouping 17, and saveGroupMeaProperty then treats it as dependent and
            // filters properties by grouping 17's totals.
            if ((null!=rqGlobal.getDetail().getIdGroupMeasureOri())&&
                (-1!=rqGlobal.getDetail().getIdGroupMeasureOri().longValue())){
                cenGroupMeasure.setIdGroupDep(rqGlobal.getDetail().getIdGroupMeasureOri());
            }else{
                cenGroupMeasure.setNullIdGroupDep();
            }
           return cenGroupMeasure;
            
        } catch ( InvalidRequest e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( SQLException e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle(), 
                    _UPDATE,_TABLE_NAME_MEASURES );
        }
        
    }

    /**
     * Builds one subtype row from the request and returns a two-item list. Index 0 holds the row
     * to write. Index 1 holds a copy of the stored row taken before any change, or null for a new
     * row. Nothing is written to the database here.
     */
    private List stuffedGroupMeaSubtype(ICenMamGroupMeasureDataRequestRequest.Global.ListProperties.DataProperty.ListSubtype.DataSubtype subtype,
                               ExecuteObject object, boolean option,
                               long lIdGroupMeaProp,
                               CenMamDataPropertyType oCenMamDataPropertyType, boolean groupDep, String idValueProp, int updateGroupDep)
                               throws CenBusinessRuleException{
        List vResult = new Vector(_INITIAL_SIZE);
        String strClassName = this.getClass().getName();
        Date datToday = new Date(new java.util.Date().getTime());
        String strCon="";   
        
        try {
            CenmamGroupMeaSubtype cenMamGroupMeaSubtype=null;
            CenmamGroupMeaSubtype oldCenMamGroupMeaSubtype=null;
            List meaSubtipes=null;
            Connection conn = object.getConnection();
            String strUserId=""+object.getRequest().getUser().getId();
            if ( option ) {
                cenMamGroupMeaSubtype = new CenmamGroupMeaSubtype();
                cenMamGroupMeaSubtype.newId(conn);
                cenMamGroupMeaSubtype.setCreateDateExtended(datToday);
                // A new subtype is tied to the property row that saveGroupMeaProperty has just
                // inserted or updated.
                cenMamGroupMeaSubtype.setIdGroupMeaProp(lIdGroupMeaProp);
            }else{
                // The request id goes straight into the search condition and the first match is
                // taken. An id with no stored row leaves nothing at index 0.
                strCon=("ID_GROUP_MEA_SUBTYPE="+subtype.getIdGroupMeaSubtype());
                meaSubtipes = CenmamGroupMeaSubtype.search(conn, strCon, null);
                cenMamGroupMeaSubtype = (CenmamGroupMeaSubtype)meaSubtipes.get(0);
                
                // The copy is taken before any request value is applied. saveGroupMeaSubtype
                // compares it with the changed row to decide whether to create, relink or delete
                // measures.
                oldCenMamGroupMeaSubtype = cenMamGroupMeaSubtype.copy();
                
                
                // A null source code from the request is compared as an empty string, so any
                // stored code differs from it and triggers the check below.
                String codeTypeSourceRQ="";
                if (null!=subtype.getCodSource()){
                    codeTypeSourceRQ=subtype.getCodSource();
                }
                String codeTypeSourceBBDD = cenMamGroupMeaSubtype.getCodTypeSource();
                if ((!codeTypeSourceRQ.equals(codeTypeSourceBBDD))){
                    // Changing the source is refused with ErrorMeasurementsGroup when
                    // validateUpdate rejects the stored row.
                    if (!CenMamGroupMeasuresHelper.validateUpdate(cenMamGroupMeaSubtype, object)){
                        String message = object.getBundleValue(_ERROR_MEASUREMENT);
                        throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, _ERROR_MEASUREMENT, message );
                    }
                }
                
                // As with the grouping, a missing request lock is stored as null.
                if (null!= subtype.getOptimistLock()){
                    cenMamGroupMeaSubtype.setOptimistLock(subtype.getOptimistLock());
                }else{
                    cenMamGroupMeaSubtype.setNullOptimistLock();
                }
                
                
            }
            int active = subtype.getActive();
            boolean bActive = true;
            if (active==0){
                bActive = false;
            }
            
            cenMamGroupMeaSubtype.setActive(bActive);
            
            int visible = subtype.getVisible();
            boolean bVisible = true;
            if (visible==0){
                bVisible =false;
            }
            cenMamGroupMeaSubtype.setVisible(bVisible);
            // The value type id comes from the request for both new and existing rows.
            // deleteSubtype later checks it against the type's current values.
            cenMamGroupMeaSubtype.setIdValueType(new Long(subtype.getIdValueType()));
            
            if (null!=subtype.getCodSource()){
                cenMamGroupMeaSubtype.setCodTypeSource(subtype.getCodSource());    
            }else{
                cenMamGroupMeaSubtype.setNullCodTypeSource();
            }

            if (null!=subtype.getIdMeasure()){
                cenMamGroupMeaSubtype.setIdMeasure(subtype.getIdMeasure());
            }else{
                cenMamGroupMeaSubtype.setNullIdMeasure();
            }
            
            // Formula choice. For a dependent grouping whose request asks to follow the source
            // (updateGroupDep 1), a non-total subtype keeps the request formula only when that
            // formula is not a group formula. Otherwise it takes the source grouping's total
            // formula for this property. A total subtype keeps the request formula. In every other
            // case both the formula and the VC formula come from the request; the dependent branch
            // leaves the VC formula as it was.
            if ((groupDep)&&(updateGroupDep==1)){
                if (subtype.getIsTotal()==0){
                    if ((null!=subtype.getIdFormula())&&(!CenMamGroupMeasurementsHelper.isFormulaGroup(subtype.getIdFormula(),conn))){
                        if (null!=subtype.getIdFormula()){
                            cenMamGroupMeaSubtype.setIdFormula(subtype.getIdFormula());
                        }else{
                            cenMamGroupMeaSubtype.setNullIdFormula();
                        }
                    }else{
                        // getHTotalPerGroup is the table saveGroupMeaProperty stored, looked up by
                        // the property's value id as text. A missing key clears the formula.
                        if (null!=(Long)oCenMamDataPropertyType.getHTotalPerGroup().get(idValueProp)){
                            cenMamGroupMeaSubtype.setIdFormula((Long)oCenMamDataPropertyType.getHTotalPerGroup().get(idValueProp));
                        }else{
                            cenMamGroupMeaSubtype.setNullIdFormula();
                        }
                    }
                }else{
                    if (null!=subtype.getIdFormula()){
                        cenMamGroupMeaSubtype.setIdFormula(subtype.getIdFormula());
                    }else{
                        cenMamGroupMeaSubtype.setNullIdFormula();
                    }
                }
            }else{
                if (null!=subtype.getIdFormula()){
                    cenMamGroupMeaSubtype.setIdFormula(subtype.getIdFormula());
                }else{
                    cenMamGroupMeaSubtype.setNullIdFormula();
                }
                if(subtype.getIdFormulaVc() != null)
                    cenMamGroupMeaSubtype.setIdFormulaVc(subtype.getIdFormulaVc());
                else
                    cenMamGroupMeaSubtype.setNullIdFormulaVc();
            }
            

            
            // The modify, max, min, samples and corrected flags all follow the same rule: 0 is
            // false and anything else is true.
            int modify = subtype.getFlgModify();
            boolean bModify = true;
            if (modify==0){
                bModify = false;
            }
            cenMamGroupMeaSubtype.setFlgModify(bModify);

            int flgMax = subtype.getFlgMax();
            boolean bFlgMax = true;
            if (flgMax==0){
                bFlgMax = false;
            }
            cenMamGroupMeaSubtype.setFlgMax(bFlgMax);
            int flgMin = subtype.getFlgMin();
            boolean bFlgMin = true;
            if (flgMin==0){
                bFlgMin = false;
            }
            cenMamGroupMeaSubtype.setFlgMin(bFlgMin);
            int flgNumSamples = subtype.getFlgSamples();
            boolean bFlgNumSamples = true;
            if (flgNumSamples==0){
                bFlgNumSamples = false;
            }
            cenMamGroupMeaSubtype.setFlgNumSamples(bFlgNumSamples);
            int flgCorrected = subtype.getFlgCorrected();
            boolean bFlgCorrected = true;
            if (flgCorrected==0){
                bFlgCorrected = false;
            }
            cenMamGroupMeaSubtype.setFlgCorrected(bFlgCorrected);

            // Audit fields are set on every call, so an update always records the current user and
            // date.
            cenMamGroupMeaSubtype.setUpdateDateExtended(datToday);
            cenMamGroupMeaSubtype.setUpdateUser(strUserId);
            cenMamGroupMeaSubtype.setUpdateProgram(strClassName);
            if (null!=subtype.getDefaultValue()){
                cenMamGroupMeaSubtype.setDefaultValue(subtype.getDefaultValue());
            }else{
                cenMamGroupMeaSubtype.setNullDefaultValue();
            }
            
            
            
            // Index 1 is null for a new row, so callers read it only for existing subtypes.
            vResult.add(cenMamGroupMeaSubtype);
            vResult.add(oldCenMamGroupMeaSubtype);
            
            return vResult;

        } catch ( InvalidRequest e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( SQLException e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), 
                                                                 _UPDATE,_TABLE_NAME_MEASURES );
        }
        
    }
    
    
    /**
     * Writes each requested property of the grouping and then that property's subtypes. When the
     * grouping has a source grouping, properties whose value id has no total formula in the source
     * are skipped and only logged. Properties with id -1 are inserted; the others are read,
     * checked and updated.
     */
    private void saveGroupMeaProperty(CenmamGroupMeasure cenGroupMeasure,
                               int numProperties, CenMamDataPropertyType oCenMamDataPropertyType,
                               ICenMamGroupMeasureDataRequestRequest.Global rqGlobal,
                               ExecuteObject object)
                               throws CenBusinessRuleException,
            SQLException, InvalidRequest {        
            
        CenmamGroupMeaProperty cenMamgroupMeasureProperty = null; 
        String strClassName = this.getClass().getName();
        Date datToday = new Date(new java.util.Date().getTime());
        
        ICenMamGroupMeasureDataRequestRequest.Global.ListProperties. 
        DataProperty properties = null;
        
        String strCond=null;
        String idValueProperty=null;
        List meaPropierties=null;
        Hashtable hTotalPerGroup=null;
        boolean groupDep=false;
        boolean blnContinue=true;
        
        try {
            Connection conn = object.getConnection();
            String strUserId=""+object.getRequest().getUser().getId();
            long lIdGroupMeasure=cenGroupMeasure.getIdGroupMeasure();
            

            // The source grouping's total formulas are stored on oCenMamDataPropertyType before
            // the loop, because stuffedGroupMeaSubtype reads them through getHTotalPerGroup when
            // it picks subtype formulas.
            if (!cenGroupMeasure.isNullIdGroupDep()){
                hTotalPerGroup = CenMamGroupMeasuresHelper.readFormTotalPer((cenGroupMeasure.getIdGroupDep()),conn,object.getBundle());
                oCenMamDataPropertyType.setHTotalPerGroup(hTotalPerGroup);
                groupDep=true;
            }
            
            for (int i=0; i<numProperties; i++ ){
                properties = rqGlobal.getListProperties().getDataProperty(i);
                
                if (groupDep){
                    // For a dependent grouping a null table skips every property. For example, if
                    // the source has totals only for value ids 5 and 8, a request property with
                    // value id 9 reaches only the log line in the else branch.
                    if ((hTotalPerGroup!=null)&&(hTotalPerGroup.containsKey(properties.getIdValueProperty()))){
                        blnContinue=true;
                    }else{
                        blnContinue=false;
                    }
                }else{
                    blnContinue=true;
                }
                
                if (blnContinue){
                    boolean action = true;

                    // -1 marks a new property row. Any other id is searched by ID_GROUP_MEA_PROP,
                    // and the first match is used and then updated.
                    if (properties.getIdGroupMeaProp().longValue()!=-1){
                        strCond=("ID_GROUP_MEA_PROP="+properties.getIdGroupMeaProp());
                        meaPropierties = CenmamGroupMeaProperty.search(conn, strCond, null);
                        cenMamgroupMeasureProperty = (CenmamGroupMeaProperty)meaPropierties.get(0);
                        // The client's lock, or null when none was sent, goes onto the stored row
                        // before the update.
                        if (null!= properties.getOptimistLock()){
                            cenMamgroupMeasureProperty.setOptimistLock(properties.getOptimistLock());
                        }else{
                            cenMamgroupMeasureProperty.setNullOptimistLock();
                        }
                        action = false;
                    }else{
                        cenMamgroupMeasureProperty = new CenmamGroupMeaProperty();
                        cenMamgroupMeasureProperty.newId(conn);
                        cenMamgroupMeasureProperty.setCreateDateExtended(datToday);
                        // A new row points at the grouping id assigned by stuffedGroupMeasure.
                        cenMamgroupMeasureProperty.setIdGroupMeasure(lIdGroupMeasure);
                    }
                    
                    // The value id is overwritten on existing rows as well, so the request can
                    // move a property to another value.
                    cenMamgroupMeasureProperty.setIdValueProperty(new Long(properties.getIdValueProperty()));
                    
                    if (null!=properties.getFormTotalPeriodicity()){                    
                        cenMamgroupMeasureProperty.setFormTotalPeriodicity((properties.getFormTotalPeriodicity()));
                    }else{
                        cenMamgroupMeasureProperty.setNullFormTotalPeriodicity();
                    }
                    
                    if (null!=properties.getFormTotalSubtype()){
                        cenMamgroupMeasureProperty.setFormTotalSubtype(properties.getFormTotalSubtype());
                    }else{
                        cenMamgroupMeasureProperty.setNullFormTotalSubtype();
                    }
                    
                    cenMamgroupMeasureProperty.setUpdateDateExtended(datToday);
                    
                    cenMamgroupMeasureProperty.setUpdateUser(strUserId);
                    
                    cenMamgroupMeasureProperty.setUpdateProgram(strClassName);
                    
                    
                    
                    
                    int visible = properties.getVisible();
                    boolean bVisible = true;
                    if (visible==0){
                        bVisible = false;
                    }
                    
                    cenMamgroupMeasureProperty.setVisible(bVisible);
                    int active = properties.getActive();
                    boolean bActive = true;
                    if (active==0){
                        bActive = false;
                    }
                    
                    cenMamgroupMeasureProperty.setActive(bActive);
                    cenMamgroupMeasureProperty.setOrderProp(properties.getOrderProp());


                    if (action){
                        cenMamgroupMeasureProperty.insert(conn);
                        
                    }else{
                        // Before an existing property is updated, its value id is mapped through
                        // getHChangeValueToProperty to a code, "-1" when unmapped, and that code
                        // must be present in the type's description table. The check is skipped
                        // when that table is null. New properties are inserted without it.
                        if (oCenMamDataPropertyType.getHtDesProperty()!=null){
                            String sProperty="-1";
                            if ((oCenMamDataPropertyType.getHChangeValueToProperty()!=null)&&
                                (oCenMamDataPropertyType.getHChangeValueToProperty().containsKey(cenMamgroupMeasureProperty.getIdValueProperty()+""))){
                                sProperty=((String)oCenMamDataPropertyType.getHChangeValueToProperty().get(cenMamgroupMeasureProperty.getIdValueProperty()+""));
                            }
                            if (!oCenMamDataPropertyType.getHtDesProperty().containsKey(sProperty)){
                                String key=_ERROR_NO_EXIST_CODE_VIEW;
                                
                                String message =
                                object.getBundleValue(key);

                                throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, key, message );
                            }                            
                        }
                        
                        cenMamgroupMeasureProperty.update(conn);
                    }

                    // These values are read from the written row, so a new property passes its
                    // freshly assigned id and value id down to its subtypes.
                    long lIdGroupMeaProp=cenMamgroupMeasureProperty.getIdGroupMeaProp();
                    idValueProperty=cenMamgroupMeasureProperty.getIdValueProperty()+"";
                    boolean activeProperty = cenMamgroupMeasureProperty.getActive();
                    Log.getInstance().trace("idValueProperty --> "+idValueProperty+" gestionada....");
                    Log.getInstance().trace("idValueProperty --> "+idValueProperty+" se procede a gestionar los tipos:...");

                    // The subtype step gets the property's active flag, used to switch linked
                    // measures on or off, and the request's updateGroupOri as the switch for
                    // following the source grouping.
                    this.saveGroupMeaSubtype(properties, cenGroupMeasure, lIdGroupMeaProp, 
                                             idValueProperty, activeProperty , groupDep, oCenMamDataPropertyType, rqGlobal.getDetail().getUpdateGroupOri(), object);
                }else{
                    Log.getInstance().trace("No se ha creado la información de la propiedad "+properties.getIdGroupMeaProp()+
                                            " para la agrupación dependiente..");
                }
            }
                    
        } catch ( InvalidRequest e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( SQLException e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), 
                                                                 _UPDATE,_TABLE_NAME_GMEASURES );
        } catch ( GcgcCorruptedRegisterException e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        }
    }

    /**
     * Processes each requested subtype of one property. It creates or updates the row and keeps
     * its linked measure in step: a new measure when a formula or constant subtype lacks one, a
     * relink when the measure changes, deletion of the old measure when it is dropped, and a
     * refresh of the measure when its formulas change.
     */
    private void saveGroupMeaSubtype(ICenMamGroupMeasureDataRequestRequest.Global.ListProperties.DataProperty properties,
                               CenmamGroupMeasure cenGroupMeasure, long lIdGroupMeaProp,
                               String idValueProp, boolean activeProperty, boolean groupDep,
                               CenMamDataPropertyType oCenMamDataPropertyType, 
                               int updateGroupDep,ExecuteObject object)
                               throws CenBusinessRuleException {
        
       CenmamGroupMeaSubtype cenMamGroupMeaSubtype=null;
       CenmamGroupMeaSubtype oldCenMamGroupMeaSubtype=null;
       List vGroupMeaSubtype=null;
       ICenMamGroupMeasureDataRequestRequest.Global.ListProperties
       .DataProperty.ListSubtype.DataSubtype subtype=null;
       // Declared once for the whole loop and only ever set to true, by deleteSubtype. Once it is
       // true, the later existing subtypes of this property skip the save step further down.
       boolean borrado = false;
       
        
        try {
            Connection conn = object.getConnection();
            
            
            int numSubtypes = properties.getListSubtype().getDataSubtypeCount();
            
            for (int i=0; i<numSubtypes; i++ ){
                subtype = properties.getListSubtype().getDataSubtype(i);
                
                boolean action;
                // -1 marks a new subtype. stuffedGroupMeaSubtype then creates a fresh row and
                // returns no old copy.
                if (subtype.getIdGroupMeaSubtype().longValue()!=-1){
                    action = false;
                }else{
                    action = true;
                }

                vGroupMeaSubtype = this.stuffedGroupMeaSubtype(subtype, object, 
                                                               action, lIdGroupMeaProp,
                                                               oCenMamDataPropertyType, groupDep, idValueProp, updateGroupDep);
               
            // Set when the previous measure must be deleted after the subtype row has been saved.
            boolean deleteOld = false;
            if (action){
                cenMamGroupMeaSubtype = (CenmamGroupMeaSubtype)vGroupMeaSubtype.get(0);
                // For formula or constant sources a measure is created first, so the row is
                // inserted already carrying its measure id.
                cenMamGroupMeaSubtype=this.createMeasure(cenGroupMeasure, cenMamGroupMeaSubtype, 
                                                          idValueProp, activeProperty, groupDep,
                                                          oCenMamDataPropertyType, object);
                // New rows whose source is formula are not inserted here; other sources are. The
                // source code must not be null for this equals call.
                if (!cenMamGroupMeaSubtype.getCodTypeSource().equals(CenMamShared.getTypeGroupSourceFor())){
                    cenMamGroupMeaSubtype.insert(object.getConnection());
                }
            }else{
                    
                cenMamGroupMeaSubtype = (CenmamGroupMeaSubtype)vGroupMeaSubtype.get(0);
                oldCenMamGroupMeaSubtype = (CenmamGroupMeaSubtype)vGroupMeaSubtype.get(1);

                // May delete the stored row and its measure when the subtype's value type, after
                // mapping, is no longer among the type's values. It returns true when it did.
                borrado = this.deleteSubtype(oCenMamDataPropertyType.getHtDesType(), 
                                             oCenMamDataPropertyType.getHChangeValueToType(),
                                             cenMamGroupMeaSubtype, object);
                           
                // The old row had no measure (null or 0) and the new source is not the
                // existing-measure source, so a measure is created now.
                if ((this.isNullIdMeasure(oldCenMamGroupMeaSubtype))&&(!this.isTypeSourceMea(cenMamGroupMeaSubtype))){

                    cenMamGroupMeaSubtype=this.createMeasure(cenGroupMeasure, cenMamGroupMeaSubtype, 
                                                              idValueProp, activeProperty, groupDep,oCenMamDataPropertyType,
                                                              object);
                }else{
                                       
                    // The new row drops its measure while the old one had a source other than Mea.
                    // The old measure is queued for deletion, but only when validateUpdate allows
                    // it.
                    if ((this.isNullIdMeasure(cenMamGroupMeaSubtype))&&(!this.isTypeSourceMea(oldCenMamGroupMeaSubtype))){
                        
                        
                        if (!CenMamGroupMeasuresHelper.validateUpdate(oldCenMamGroupMeaSubtype, object)){
                            String message = object.getBundleValue(_ERROR_MEASUREMENT);
                            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, _ERROR_MEASUREMENT, message );
                        }
                        
                        deleteOld = true;
                    }
                    
                    // A changed measure id goes to updateIdMeasure, which may also queue the old
                    // measure for deletion. With the same measure and the same non-Mea source, the
                    // existing measure is brought up to date instead.
                    if (oldCenMamGroupMeaSubtype.getIdMeasure()!=cenMamGroupMeaSubtype.getIdMeasure()){

                        deleteOld=this.updateIdMeasure( oldCenMamGroupMeaSubtype, cenMamGroupMeaSubtype,
                                                  cenGroupMeasure, oCenMamDataPropertyType,
                                                  object, deleteOld, idValueProp, activeProperty, groupDep);                            

                    }else{                   
                        if ((oldCenMamGroupMeaSubtype.getCodTypeSource().equals(cenMamGroupMeaSubtype.getCodTypeSource()))&&
                            (!this.isTypeSourceMea(cenMamGroupMeaSubtype))){
                        
                            if (cenMamGroupMeaSubtype.getIdGroupMeaSubtype()!=-1){
                            // Switches the linked measure on or off to match the property's active
                            // flag.
                            CenMamGroupMeasuresHelper.activeDesactiveGroupMeasure(cenMamGroupMeaSubtype,activeProperty, object);
                                                        
                            }
                                                                                
                            
                            // Only formula-sourced subtypes carry the formula and VC formula that
                            // feed their measure.
                            if (this.isTypeSourceFor(cenMamGroupMeaSubtype)){
                                
                                if (oldCenMamGroupMeaSubtype.getIdFormula()!=
                                    cenMamGroupMeaSubtype.getIdFormula()){
                                    
                                    // A changed formula is passed with both the old and new rows,
                                    // so the helper can rework the measure built from the old
                                    // formula.
                                    CenMamGroupMeasuresHelper.updateGroupMeasureFor(cenMamGroupMeaSubtype, 
                                    									 oldCenMamGroupMeaSubtype, 
                                    									 cenGroupMeasure, 
                                    									 oCenMamDataPropertyType,
                                    									 groupDep,
                                    									 idValueProp, 
                                    									 object); 
	    						}
                                
                               
                                // A changed VC formula is pushed into the measure and its
                                // dependences, and the measure is saved. A measure id with no
                                // stored row is skipped.
                                if (
                                	oldCenMamGroupMeaSubtype.getIdFormulaVc()!=cenMamGroupMeaSubtype.getIdFormulaVc()){
                                    
                                	CenmamMeasures pMeasure=null;
                                	
                                	pMeasure = CenmamMeasures.read(object.getConnection(), cenMamGroupMeaSubtype.getIdMeasure());
                                	
                                	if (pMeasure!=null){
                                        

                                        CenMamCommonMeasuresHelper.updateVCAndDependences(cenMamGroupMeaSubtype, pMeasure, object ); 
                                        
                                        pMeasure.update(object.getConnection());
                                	} 
                                }
                            }
                        }
                    }
                }
                // Skipped once deleteSubtype has removed a row. A subtype left without a measure
                // is deleted rather than updated.
                if (!borrado){
                    if (cenMamGroupMeaSubtype.isNullIdMeasure()){
                        cenMamGroupMeaSubtype.delete(conn);
                    }else{
                    cenMamGroupMeaSubtype.update(conn);
                    }
                }

                
                // The old measure is removed only after the subtype row no longer points at it.
                if (deleteOld){
                    CenMamGroupMeasuresHelper.deleteExistingMeasure(oldCenMamGroupMeaSubtype.getIdMeasure(),
                                                                    oldCenMamGroupMeaSubtype.getIdGroupMeaSubtype(),
                                                                    null, object);
                }
            }

				 // Runs for each subtype after its writes: duplicate dependences of the subtype's
				 // current measure are cleared.
				 if (cenMamGroupMeaSubtype != null && !cenMamGroupMeaSubtype.isNullIdMeasure()){
						
					 CenmamMeasures pMeasure=null;
					 pMeasure = CenmamMeasures.read(object.getConnection(), cenMamGroupMeaSubtype.getIdMeasure());
					 
					 if (pMeasure!=null){
						    
						CenMamCommonMeasuresHelper.deleteDuplicateDependences(pMeasure,object.getBundle(),conn);
					 }
				    	
				 }  
			}
            
        } catch ( InvalidRequest e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch ( GcqsQuerySystemException e ) {
            // Query-system errors are printed to standard error before being translated.
            e.printStackTrace();
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), _UPDATE,_TABLE_NAME_SMEASURES);
        } catch ( GcgcCorruptedRegisterException e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        }
    }



    /**
     * Handles a subtype whose measure id changed and returns deleteOld, possibly raised. A changed
     * source first needs validateUpdate to accept the old row. If the source stays Mea, the stored
     * dependences are repointed from the old measure to the new one.
     */
    public boolean updateIdMeasure( CenmamGroupMeaSubtype oldCenMamGroupMeaSubtype, CenmamGroupMeaSubtype cenMamGroupMeaSubtype,
                                  CenmamGroupMeasure cenGroupMeasure, CenMamDataPropertyType oCenMamDataPropertyType,
                                  ExecuteObject object, boolean deleteOld, String idValueProp, 
                                  boolean activeProperty, boolean groupDep)
                                  throws CenBusinessRuleException, GcqsQuerySystemException,
                                  InvalidRequest, SQLException,
                                  GcgcCorruptedRegisterException{
    
        Date datToday = new Date(new java.util.Date().getTime());                                                     
        
        
        // Source changed, for example from formula to Mea. An old source other than Mea queues its
        // measure for deletion, and a new source other than Mea gets a fresh measure.
        if (!oldCenMamGroupMeaSubtype.getCodTypeSource().equals(cenMamGroupMeaSubtype.getCodTypeSource())){                                
                                                    
            if (!CenMamGroupMeasuresHelper.validateUpdate(oldCenMamGroupMeaSubtype, object)){
                String message = object.getBundleValue(_ERROR_MEASUREMENT);
                throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, _ERROR_MEASUREMENT, message );
            }
            
            if (!this.isTypeSourceMea(oldCenMamGroupMeaSubtype)){
                deleteOld = true;
            }
            
            if (!this.isTypeSourceMea(cenMamGroupMeaSubtype)){
                // createMeasure sets the id on the same object it returns, so the caller's row
                // carries the new measure id.
                cenMamGroupMeaSubtype=this.createMeasure(cenGroupMeasure, cenMamGroupMeaSubtype, 
                                                          idValueProp, activeProperty, groupDep,oCenMamDataPropertyType,
                                                          object);
            }
        }else{
            // Same source and it is Mea: the subtype now points at a different existing measure,
            // so the rows that referred to the old one are moved.
            if (cenMamGroupMeaSubtype.getCodTypeSource().equals(CenMamShared.getTypeGroupSourceMea())){
                
                List vecQS = null;
                Iterator iterator = null;
                Object[] record = null;
                
                // Two parameter rows for the query system. Row 1 is replaced by a four-slot array,
                // so row 0 holds six values and row 1 holds four.
                Object[][] obQueryValue = new Object[2][6];
                obQueryValue[1] = new Object[4];
                
                obQueryValue[0][0] = new Long(idValueProp);
                obQueryValue[0][1] = new Long(cenGroupMeasure.getIdGroupMeasure());
                obQueryValue[0][2] = new Long(cenMamGroupMeaSubtype.getIdValueType());  
                obQueryValue[0][3] = CenMamShared.getTypeGroupSourceFor();   
                obQueryValue[0][4] = new Long(oldCenMamGroupMeaSubtype.getIdMeasure());    
                // The property's value id is mapped through getHChangeValueToProperty. An unmapped
                // id passes null.
                obQueryValue[0][5] = oCenMamDataPropertyType.getHChangeValueToProperty().get(idValueProp);
                
                obQueryValue[1][0] = new Long(cenGroupMeasure.getIdGroupMeasure());
                obQueryValue[1][1] = new Long(oldCenMamGroupMeaSubtype.getIdMeasure());
                obQueryValue[1][2] = new Long(cenMamGroupMeaSubtype.getIdValueType());  
                obQueryValue[1][3] = oCenMamDataPropertyType.getHChangeValueToProperty().get(idValueProp);
                
                // Runs the named query with the session's user, language, country and profile. The
                // result is read below as two lists, one for each parameter row.
                vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
                                                    "CENMAM_GET_DEPENDENCES_BY_MEASURE_METHOD",
                                                    object.getSession().getUser().getName(),
                                                    object.getSession().getLanguage().getLanguageCode(), 
                                                    object.getSession().getCountry().getCountryCode(), 
                                                    object.getSession().getUser().getId(), 
                                                    object.getSession().getProfile().getId(), 
                                                    object.getBundle(), object.getConnection());
                
                if (vecQS!=null){
                    // In the first list, each record's first column is the id of a measure
                    // dependence row, and that row is repointed to the new measure.
                    List queryNumberOne = (List) vecQS.get(0);
                    
                    iterator = queryNumberOne.iterator();
                    
                    while ( iterator.hasNext() ){
                        CenmamMeasuresDependences cenmamMeasuresDependendes=null;
                        record = (Object[]) iterator.next();

                        cenmamMeasuresDependendes = CenmamMeasuresDependences.read(object.getConnection(), new Long(record[0]+""));
                        
                        cenmamMeasuresDependendes.setIdMeasureDep(cenMamGroupMeaSubtype.getIdMeasure());
                        
                        cenmamMeasuresDependendes.setUpdateDateExtended(datToday);
                        
                        cenmamMeasuresDependendes.setUpdateProgram(_UPDATE_PROGRAM);
                        
                        cenmamMeasuresDependendes.setUpdateUser(""+object.getRequest().getUser().getId());  
                        
                        cenmamMeasuresDependendes.update(object.getConnection());
                    
                    }
                    
                    // The second list holds group property reference rows. Their measure column is
                    // likewise set to the new measure id.
                    List queryNumberTwo = (List) vecQS.get(1);
                
                    iterator = queryNumberTwo.iterator();
                    
                    while ( iterator.hasNext() ){
                        CenmamGroupPropRefMea cenmamGroupPropRefMea=null;
                        record = (Object[]) iterator.next();

                        cenmamGroupPropRefMea = CenmamGroupPropRefMea.read(object.getConnection(), new Long(record[0]+""));
                        
                        Log.getInstance().trace("Para la dependencia en CENMAM_GROUP_PROP_REF_MEA "+
                                                cenmamGroupPropRefMea.getIdGroupPropMea()+
                                                " se pone id_measure_d como "+cenMamGroupMeaSubtype.getIdMeasure()+"..");
                        
                        cenmamGroupPropRefMea.setIdMeasureD(cenMamGroupMeaSubtype.getIdMeasure());
                        
                        cenmamGroupPropRefMea.setUpdateDateExtended(datToday);
                        
                        cenmamGroupPropRefMea.setUpdateProgram(_UPDATE_PROGRAM);
                        
                        cenmamGroupPropRefMea.setUpdateUser(""+object.getRequest().getUser().getId());  
                        
                        cenmamGroupPropRefMea.update(object.getConnection());
                    
                    }                
                }
            }
        }
        // Returns the input unchanged unless the source changed away from a source other than Mea.
        return deleteOld;
    }
    
    /**
     * Only formula and constant sources get a new measure, whose id is set on the row. Other
     * sources, such as Mea, come back unchanged. The source code must not be null.
     */
    private CenmamGroupMeaSubtype createMeasure(CenmamGroupMeasure cenGroupMeasure,
                                       CenmamGroupMeaSubtype cenMamGroupMeaSubtype,
                                       String idValueProp, boolean activeProperty, boolean groupDep,CenMamDataPropertyType oCenMamDataPropertyType,
                                       ExecuteObject object) 
                                       throws CenBusinessRuleException, 
                                       GcgcCorruptedRegisterException {
        
        
        String typeSource = cenMamGroupMeaSubtype.getCodTypeSource();
        if (  typeSource.equals(CenMamShared.getTypeGroupSourceFor())
           || typeSource.equals(CenMamShared.getTypeGroupSourceConst()) ){
            
            cenMamGroupMeaSubtype
            .setIdMeasure(CenMamGroupMeasuresHelper.insertNewGroupMeasure(cenGroupMeasure, 
                                                                  cenMamGroupMeaSubtype, 
                                                oCenMamDataPropertyType, idValueProp,
                                                activeProperty, object, groupDep));
        }
        return cenMamGroupMeaSubtype;
    }
   
    /**
     * Deletes the stored subtype and its measure when its value type, mapped through
     * hChangeValueToType with "-1" as default, is missing from htSubtype. A null htSubtype skips
     * the check. If validateUpdate refuses, nothing is deleted, the case is logged and false is
     * returned.
     */
    private boolean deleteSubtype(Hashtable htSubtype,
                                  Hashtable hChangeValueToType,
                                  CenmamGroupMeaSubtype cenMamGroupMeaSubtype, 
                                  ExecuteObject object) 
                                  throws CenBusinessRuleException, 
                                  GcgcCorruptedRegisterException, 
                                  SQLException{
        boolean borrado = false;
                                      
        try{
            String sType ="-1";
                
            if((hChangeValueToType!=null)&&
                (hChangeValueToType.containsKey(cenMamGroupMeaSubtype.getIdValueType()+""))){
                    sType=((String)hChangeValueToType.get((cenMamGroupMeaSubtype.getIdValueType())+""));
                }
            if ((htSubtype!=null)&&(!htSubtype.containsKey(sType))){
                                    
                if (CenMamGroupMeasuresHelper.validateUpdate(cenMamGroupMeaSubtype, object)){
                                        
                    // The ids are read before the row is deleted, so the measure can still be
                    // found afterwards.
                    long idMeasure = cenMamGroupMeaSubtype.getIdMeasure();                                    
                    long idGroupMeaSubtype = cenMamGroupMeaSubtype.getIdGroupMeaSubtype();
                                        
                    cenMamGroupMeaSubtype.delete(object.getConnection());                                        
                                        
                    CenMamGroupMeasuresHelper.deleteExistingMeasure(idMeasure,
                                                                    idGroupMeaSubtype,
                                                                    null, object);
                    borrado = true;
                }else{
                    Log.getInstance().trace(" El tipo no se encuentra en el conjunto de valores existentes,  y no se puede borrar la medida asociada porque tiene mediciones");
                }
            }
        }catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
        }
        return borrado;
    }
                                  
    /**
     * A null measure id and a measure id of 0 both count as no measure.
     */
    private boolean isNullIdMeasure(CenmamGroupMeaSubtype cenMamGroupMeaSubtype) {
        boolean result=false;
        if ((!cenMamGroupMeaSubtype.isNullIdMeasure())&&
            (cenMamGroupMeaSubtype.getIdMeasure()!=0)){
            result=false;
        }else{
            result=true;
        }
        return result;
    }
                                  
    /**
     * A null source code counts as not Mea, which avoids calling equals on null.
     */
    private boolean isTypeSourceMea(CenmamGroupMeaSubtype cenMamGroupMeaSubtype) 
                                                        throws CenBusinessRuleException{
        boolean result=false;
        if((!cenMamGroupMeaSubtype.isNullCodTypeSource())&&
            (cenMamGroupMeaSubtype.getCodTypeSource().equals(CenMamShared.getTypeGroupSourceMea()))){
            result=true;
        }else{
            result=false;
        }
        return result;
    }
                                  
    /**
     * A null source code counts as not formula.
     */
    private boolean isTypeSourceFor(CenmamGroupMeaSubtype cenMamGroupMeaSubtype) 
                                                            throws CenBusinessRuleException{
        boolean result=false;
        if((!cenMamGroupMeaSubtype.isNullCodTypeSource())&&
            (cenMamGroupMeaSubtype.getCodTypeSource().equals(CenMamShared.getTypeGroupSourceFor()))){
            result=true;
        }else{
            result=false;
        }
        return result;
    }
    
}
