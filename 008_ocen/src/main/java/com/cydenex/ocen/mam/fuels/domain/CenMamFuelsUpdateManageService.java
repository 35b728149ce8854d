/*
 * Applies a batch of fuel creates, updates and deletes to the fuel table, mirrors each change into
 * the cenbdt_tabla lookup table, and returns each fuel's id and lock value. executeBusinessImpl
 * walks the requested fuels in order and hands each to manageFuel. manageFuel picks insertFuel,
 * updateFuel or a delete from the fuel's id and delete flag; each path writes the row through
 * CenmamCmbFuels on the ExecuteObject's connection and then calls the matching view helper. Commit
 * is reached only after every fuel has been handled, so a failure in any fuel throws before it.
 * SQL, corrupted-register and XML request/result errors become CenBusinessRuleException with code
 * -100 and a bundle message.
 */
package com.cydenex.ocen.mam.fuels.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiCenbdtTablaData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiManageCenbdtTablaHelper;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.fuels.persistence.CenmamCmbFuels;
import com.cydenex.ocen.mam.fuels.servlets.CenMamFuelManageResultDOMImpl;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamFuelManageRequest;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamFuelManageResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * <p>CenMamFuelsUpdateManage service.</p>
 */
public class CenMamFuelsUpdateManageService extends CenMamStandardService
{

    /**Resource bundle error message key*/
    private static final String _ERROR_XML = "InvalidRequestXMLFormat"; 
    /**
     * Passed as the single format argument when building the invalid-request message in
     * executeBusinessImpl.
     */
    private static final int _INPUT = 0;
    /** Business error code */
    private static final int _ERROR_BUSSINES_CODE = -100;
   /** Corrupted Register*/
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Bundle key for SQLException failures; its message is formatted with _OPERATION and
     * _TABLE_NAME in every SQL catch block.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /** Operation */
    private static final String _OPERATION = "";
    /** Table */
    private static final String _TABLE_NAME = "CenmamCmbFuels";

    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Delegates straight to executeBusinessImpl, which handles the whole batch and the commit.
     */
    protected void executeBusiness(ExecuteObject executeObject)
        throws CenBusinessRuleException
    {
         executeBusinessImpl(executeObject);

    }
        
    /**
     * CenBusinessRuleException thrown by manageFuel or the view helpers is not caught here and
     * propagates unchanged; only InvalidRequest and InvalidResult are converted.
     */
    private void executeBusinessImpl(ExecuteObject executeObject)
        throws CenBusinessRuleException
    {
     
        try
        {
            //Request enter
            ICenMamFuelManageRequest REQUEST = (ICenMamFuelManageRequest)(ICenMamFuelManageRequest)executeObject.getRequest();
            // The request's fuel list drives the loop; the result list is built to mirror it entry
            // for entry.
            ICenMamFuelManageRequest.Global.CenMamFuels cenMamFuels= REQUEST.getGlobal().getCenMamFuels();
            ICenMamFuelManageRequest.Global.CenMamFuels.Fuels fuel= null;
           
           
            //Result initialization values
            ICenMamFuelManageResult result=null;
            result=new CenMamFuelManageResultDOMImpl();
            ICenMamFuelManageResult.Global rGlobal=new ICenMamFuelManageResult.Global();
            ICenMamFuelManageResult.Global.CenMamFuels rCenMamFuels=new ICenMamFuelManageResult.Global.CenMamFuels();
            ICenMamFuelManageResult.Global.CenMamFuels.Fuels rFuels=null;
            
            // The count is read once, and the loop indexes the request list from 0 up to it.
            long NUMELEMENT=cenMamFuels.getFuelsCount();
            for(int li_aux=0;li_aux<NUMELEMENT;li_aux++){
                // A fresh result element is added for every request fuel, so positions match. With
                // three request fuels where the second is deleted, the result holds three entries
                // and the second gets no id or lock, because the delete path sets nothing on it.
                rFuels=new ICenMamFuelManageResult.Global.CenMamFuels.Fuels();
                fuel= cenMamFuels.getFuels(li_aux);
                this.manageFuel(fuel, rFuels, executeObject);
                rCenMamFuels.addFuels(rFuels);
            }
            
          //Setting the rootelement 
            rGlobal.setCenMamFuels(rCenMamFuels);
            // Commit happens only after every fuel succeeded, and the business object is set only
            // after commit, so getResult has this result only when the whole batch was committed.
            result.setGlobal(rGlobal);
             //Closing the transaction
            executeObject.commit();
            //Setting the result
            executeObject.setBusinessObject(result);

        }
        catch(InvalidRequest e)
        {
             String KEY = _ERROR_XML;
             // Request-format errors get a message formatted with _INPUT; result-format errors
             // below use the bundle text unformatted.
             String MESSAGE = String_helper.format(executeObject.getBundleValue(_ERROR_XML),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);

        }catch ( InvalidResult e )
        {
            String KEY = _ERROR_XML;
            String MESSAGE = executeObject.getBundleValue(_ERROR_XML);
        
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
        }
         
    }
    
    /**
     * A null or zero id means insert; any other id loads the stored row, then deletes it when the
     * delete flag is 1 or updates it otherwise. For example, id 0 with delete flag 1 still
     * inserts, because the flag is read only when an id is present. The delete flag must therefore
     * be non-null whenever a nonzero id is sent.
     */
    protected void manageFuel(ICenMamFuelManageRequest.Global.CenMamFuels.Fuels fuel, ICenMamFuelManageResult.Global.CenMamFuels.Fuels rFuels, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest {
        
        CenmamCmbFuels pCmbFuel = new CenmamCmbFuels();
        Long loid_fuel= fuel.getIdFuel();
        Connection conn=object.getConnection();
        try{
             if(loid_fuel !=null && loid_fuel.longValue() !=0){
                 pCmbFuel=CenmamCmbFuels.read(conn, loid_fuel);
                  
                 if(fuel.getDeleteFlag().intValue()==1){
                     pCmbFuel.delete(object.getConnection());
                     // The view row is rewritten with the request's description through
                     // deleteFuelView, which, like updateFuelView, calls updateCenbdtTabla rather
                     // than removing the entry.
                     this.deleteFuelView(loid_fuel, fuel.getDescription(), object);
                 }else{
                    this.updateFuel(fuel, rFuels, pCmbFuel, object);
                 }
             }else{
                this.insertFuel(fuel, rFuels,object);
            }
      
        
        } 
      catch(SQLException e)
      {
             String KEY = _CANT_MAKE_ACTION_IN_TABLE;
             // The same table-action message is used whether the failure came from read, delete,
             // insert or update.
             String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,_TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);

      }catch ( GcgcCorruptedRegisterException e )
      {
            // Corruption reported by the persistence layer is mapped to the CorruptedRegister
            // message with the same -100 code.
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER); 
        
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
      }
    
    
    }
    
   
    /**
     * Copies the request's editable fields and audit stamps onto the loaded row, writes it,
     * refreshes the lookup description, and reports the id and lock value read back after the
     * update.
     */
    protected void updateFuel(ICenMamFuelManageRequest.Global.CenMamFuels.Fuels fuel, ICenMamFuelManageResult.Global.CenMamFuels.Fuels rFuels, CenmamCmbFuels pCmbFuel, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest {
        
        try{
            
                pCmbFuel.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                //Id del usuario o del programaque se lleva update
                pCmbFuel.setUpdateUser(object.getRequest().getUser().getId()+"");
                // The runtime class name is recorded, so a subclass stamps its own name as the
                // updating program.
                pCmbFuel.setUpdateProgram(this.getClass().getName());
                pCmbFuel.setDescription(fuel.getDescription());
                pCmbFuel.setCodOffFuel(fuel.getCodOffFuel());
                // A missing codOffCiemat is stored through the explicit null setter instead of
                // passing null to the value setter.
                if(fuel.getCodOffCiemat()==null){
                    pCmbFuel.setNullCodOffCiemat();
                }else{
                    pCmbFuel.setCodOffCiemat(fuel.getCodOffCiemat());
                }
                pCmbFuel.setCodState(fuel.getCodState());
                // The client's lock value is set before update, and the value read back afterwards
                // is returned so the client can send it with its next change.
                pCmbFuel.setOptimistLock(fuel.getOptimistLock());
                pCmbFuel.update(object.getConnection());
                // The view is refreshed only after the row update succeeded, using the description
                // now held by the row.
                this.updateFuelView(pCmbFuel.getIdFuel(), pCmbFuel.getDescription(), object); 
                rFuels.setIdFuel(new Long(pCmbFuel.getIdFuel()));
                rFuels.setOptimistLock(new Long(pCmbFuel.getOptimistLock()));
             
        } 
      catch(SQLException e)
      {
             String KEY = _CANT_MAKE_ACTION_IN_TABLE;
             String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,_TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);

      }catch ( InvalidResult e )
     {
         String KEY = _ERROR_XML;
         String MESSAGE = object.getBundleValue(_ERROR_XML);
        
         throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
     }catch ( GcgcCorruptedRegisterException e )
      {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER); 
        
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
      }
    
    
    }


    /**
     * Creates a new row with a freshly allocated id; no lock value is taken from the request, and
     * the one returned is whatever the record holds after insert.
     */
    protected void insertFuel(ICenMamFuelManageRequest.Global.CenMamFuels.Fuels fuel, ICenMamFuelManageResult.Global.CenMamFuels.Fuels rFuels, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest {
        
        CenmamCmbFuels pCmbFuel = new CenmamCmbFuels();
        Connection conn=object.getConnection();
        try{
               
           // The id is allocated first because insertFuelView and the result both need it.
           pCmbFuel.newId(conn);
           // Creation and update dates are both taken from the current time, so a new row starts
           // with both set.
           pCmbFuel.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
           pCmbFuel.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
           //Id del usuario o del programaque se lleva update
           pCmbFuel.setUpdateUser(object.getRequest().getUser().getId()+"");
           pCmbFuel.setUpdateProgram(this.getClass().getName());
           pCmbFuel.setDescription(fuel.getDescription());
           pCmbFuel.setCodState(fuel.getCodState());
           pCmbFuel.setCodOffFuel(fuel.getCodOffFuel());
           if(fuel.getCodOffCiemat()==null){
                    pCmbFuel.setNullCodOffCiemat();
            }else{
                   pCmbFuel.setCodOffCiemat(fuel.getCodOffCiemat());
            }
           pCmbFuel.insert(conn);
           // The lookup entry is keyed by the new id as a decimal string, e.g. id 42 becomes code
           // "42".
           this.insertFuelView(pCmbFuel.getIdFuel(), pCmbFuel.getDescription(), object);
           rFuels.setIdFuel(new Long(pCmbFuel.getIdFuel()));
           rFuels.setOptimistLock(new Long(pCmbFuel.getOptimistLock()));
            
        } 
        catch(SQLException e)
        {
             String KEY = _CANT_MAKE_ACTION_IN_TABLE;
             String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,_TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);

        }catch ( InvalidResult e )
        {
         String KEY = _ERROR_XML;
         String MESSAGE = object.getBundleValue(_ERROR_XML);
        
         throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
        }
    
    
    }
    /**
     * This method inserts the description associated with the fuel identifier in the cenbdt_tabla table
     * if all the arguments are valid.
     * 
     * @param id_fuel
     * @param descripcion
     * @param object
     * @exception CenBusinessRuleException
     */
    protected void insertFuelView(long id_fuel, String descripcion, ExecuteObject object) throws CenBusinessRuleException {
        
        // A one-element list is built because the lookup helper takes a list of entries.
        CenBdiCenbdtTablaData dataFuel= new CenBdiCenbdtTablaData();
        ArrayList argumentos= new ArrayList ();
        
        // Every fuel entry shares the fuel table identifier from CenMamShared, so the code plus
        // this identifier picks the row.
        dataFuel.setIdTab(CenMamShared.getFuelIdTab());
        dataFuel.setCod(String.valueOf(id_fuel));
        dataFuel.setDes(descripcion);
        // The entry is tagged with the language of the request bundle's locale, so descriptions
        // are kept per language.
        dataFuel.setCodIdioma(object.getBundle().getLocale().getLanguage());      
        argumentos.add(dataFuel);
        
        try{   
            //The data is inserted
            CenBdiManageCenbdtTablaHelper.insertCenbdtTabla(argumentos);
        } catch(BusinessRuleException e) {
            // The helper's error description is reused as both message fields under the common
            // -100 code.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,e.getErrorDescription(), e.getErrorDescription());
        }   
    }
    
   /**
     * This method updates the description associated with the fuel identifier in the cenbdt_tabla table
     * if all the arguments are valid.
     * 
     * @param id_fuel
     * @param descripcion
     * @param object
     * @exception CenBusinessRuleException
     */
    protected void updateFuelView(long id_fuel, String descripcion, ExecuteObject object) throws CenBusinessRuleException {
        
        // Builds the same entry as insertFuelView (fuel table identifier, id as code, description,
        // bundle language) but passes it to updateCenbdtTabla.
        CenBdiCenbdtTablaData dataFuel= new CenBdiCenbdtTablaData();
        ArrayList argumentos= new ArrayList ();
        
        dataFuel.setIdTab(CenMamShared.getFuelIdTab());
        dataFuel.setCod(String.valueOf(id_fuel));
        dataFuel.setDes(descripcion);
        dataFuel.setCodIdioma(object.getBundle().getLocale().getLanguage());      
        argumentos.add(dataFuel);
        
        try{   
            //The data is updated
            CenBdiManageCenbdtTablaHelper.updateCenbdtTabla(argumentos);
        } catch(BusinessRuleException e) {
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,e.getErrorDescription(), e.getErrorDescription());
        }
        
    }
    
    /**
     * This method updates the description associated with the deleted fuel identifier in the cenbdt_tabla table
     * if all the arguments are valid.
     * 
     * @param id_fuel
     * @param descripcion
     * @param object
     * @exception CenBusinessRuleException
     */
    protected void deleteFuelView(long id_fuel, String descripcion, ExecuteObject object)  throws CenBusinessRuleException {
        
        // Used on the delete path with the request's description; the entry is built as in
        // updateFuelView and sent through updateCenbdtTabla.
        CenBdiCenbdtTablaData dataFuel= new CenBdiCenbdtTablaData();
        ArrayList argumentos= new ArrayList ();
        
        dataFuel.setIdTab(CenMamShared.getFuelIdTab());
        // The code is the deleted fuel's id in decimal form, matching the key written when it was
        // inserted.
        dataFuel.setCod(String.valueOf(id_fuel));
        dataFuel.setDes(descripcion);
        dataFuel.setCodIdioma(object.getBundle().getLocale().getLanguage());      
        argumentos.add(dataFuel);
        
        try{   
            //The data is updated
            CenBdiManageCenbdtTablaHelper.updateCenbdtTabla(argumentos);
        } catch(BusinessRuleException e) {
            // Helper failures are rethrown with the -100 code and the helper's description, as in
            // the other two view methods.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,e.getErrorDescription(), e.getErrorDescription());
        }
        
    }


    /**
     * Returns the result that executeBusinessImpl stored after committing, cast to the fuel result
     * type.
     */
    protected Result getResult(ExecuteObject executeObject)
        throws CenBusinessRuleException
    {
        ICenMamFuelManageResult result =(ICenMamFuelManageResult)executeObject.getBusinessObject();
        return result;
    }

}
