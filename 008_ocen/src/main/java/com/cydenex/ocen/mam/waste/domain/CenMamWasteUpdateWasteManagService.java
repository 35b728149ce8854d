package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataAdmission;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataManaged;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataTransport;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouseCode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCenter;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteUpdateWasteManagRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteUpdateWasteManagResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteUpdateWasteManagRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteUpdateWasteManagResult;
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
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenMamWasteUpdateWasteManagService extends CenMamStandardService
{
	// Constant to be used for the ArrayList initial size.
	protected static final int _INITIAL_SIZE = 20;
	
	// Constants to be used for putting the parameter value in the error message.
	private static final int _INPUT = 0;
	private static final String _EXIT_ENTRY_NAME = "ErrorEntryNumber";
		
	// Generic error in database
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	private static final String _CLASS_NAME ="CenMamWasteUpdateWasteManagService";
	
	/**
	*  Values to string
	*  @return a <code>String</code> object containing the fields values.
	*/
	@Override
    public String toString(){
        return ObjectAnalyzer.toString(this, false, true);
	}
	/**
	 * Override of CenMamStandardService executeBusiness method.
	 * This is the Business Rule Method that contains all the business logic.
	 * @param ExecuteObject
     * @throws CenBusinessRulesException
	 */ 
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}
	
	/**
	 * This is the Business Rule Method that contains all the business logic.
	 * @param ExecuteObject
	 * @throws CenBusinessRulesException
	 **/
	protected void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
	    long idDataManaged = 0;
	
	    ICenMamWasteUpdateWasteManagRequest request = null;
	    ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag rqDataManag = null;
	    ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList updateDataWarehouse = null;
	    ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteManaged updateManaged = null;
	    ICenMamWasteUpdateWasteManagResult result = null;
	    ICenMamWasteUpdateWasteManagResult.Result resultUpdate = null;
	    ICenMamWasteUpdateWasteManagResult.Result.ResultList resultList = null;
		CenmamWasDataWarehouse cenMamWasDataWarehouse = null;
	    boolean booWellDone = true;
		
	    
	    try{
	        //Get an access to the request
	        request = (CenMamWasteUpdateWasteManagRequestDOMImpl) object.getRequest();
			            
	        //Check all the mandatory fields
	        request.validateMandatoryFields(); 
	        
	        //Place the update values for this method inside of the CenMamWasteUpdateWasteManagRequest variable
	        rqDataManag = request.getCenMamWasteManag();
			
	        //Initiate the result variable
	        result = new CenMamWasteUpdateWasteManagResultDOMImpl();
	        result.setUser(request.getUser());
	        resultUpdate = new ICenMamWasteUpdateWasteManagResult.Result();
			
			//Get the update data warehouse
	        updateDataWarehouse = rqDataManag.getWasteList(_INPUT);
	        
			//Get the update managed
	        updateManaged = updateDataWarehouse.getWasteManaged();
			
			//Get the registers for the update
			cenMamWasDataWarehouse = CenmamWasDataWarehouse.read(object.getConnection(),updateDataWarehouse.getIdDataWarehouse());
			
			// Only the first list entry (index _INPUT, 0) decides which managed register gets its
			// real weight redistributed after the loop. A non-null id from the request is used as
			// given, including -1 for a register still to be inserted.
			if (updateManaged.getIdDataManaged() != null)
			{
			    idDataManaged = updateManaged.getIdDataManaged();
			}
			else if (updateDataWarehouse.getWasteWarehouse().getRoughWeigh() != null
			        		        && Double.compare(updateDataWarehouse.getWasteWarehouse().getRoughWeigh().doubleValue(), ((CenmamWasDataWarehouse)cenMamWasDataWarehouse).getRoughWeigh()) != 0)
			{
			    //Entrada por almacen, si se cambia el bruto, se necesita buscar el gerencial y actualizar el neto.
				List vRegisters = CenmamWasDataManaged.search(object.getConnection(), "ID_W_DATA_WAREHOUSE = " + updateDataWarehouse.getIdDataWarehouse(),"");        	
				// Only the first managed register linked to the warehouse entry is used.
				if (!vRegisters.isEmpty())
			        idDataManaged = ((CenmamWasDataManaged) vRegisters.get(0)).getIdWDataManaged();
			}
		        	
			// The old dcs number and old real weight must be read before the loop rewrites the
			// managed register. The first updateWeighReal call after the loop uses them to
			// rebalance the group the register belonged to.
			String lsDcsValueOld = "";
			double ldRealWeighOld = 0;
			if (idDataManaged > 0)
			{
			    CenmamWasDataManaged cenmamWasDataManaged = CenmamWasDataManaged.read(object.getConnection(), idDataManaged);
			    lsDcsValueOld = cenmamWasDataManaged.getDcsNumber();
			    if (lsDcsValueOld != null && !lsDcsValueOld.equals(""))
			    {
			        // With a dcs number, the old weight is the sum over every managed register
			        // sharing it. The value goes into a quoted SQL literal, so it is escaped
			        // first.
			        ldRealWeighOld = CenmamWasDataManaged.sumRealWeigh(object.getConnection(), "dcs_number = '"+ escapeQuotes(lsDcsValueOld) +"'");
				}
			    else //Si no hay fichero de control de droperos el peso es el total del registro gerencial
			    {
			    	ldRealWeighOld = cenmamWasDataManaged.getRealWeigh();
				}
			}
			
			//Loop of each of the waste collected from the xml
	        for (int i = 0;i < rqDataManag.getWasteListCount();i++)
	        {
	            // Each list entry is processed independently, and each step below only runs when
	            // its part of the request carries data.
	            updateDataWarehouse = rqDataManag.getWasteList(i);
	            resultList = new ICenMamWasteUpdateWasteManagResult.Result.ResultList();
	            
				
				//Update the data warehouse register and put in in the result (if there is a information for update the data warehouse)
	            if (updateDataWarehouse.getWasteWarehouse().getEntryNumber() != null)
	            {
	                // The admission, transport and managed results set later on this resultList
	                // only reach the response when the list is added here, that is, when an entry
	                // number was sent.
	                booWellDone &= updateWasteDataWarehouse(updateDataWarehouse,resultList,object);
	                resultUpdate.addResultList(resultList);
	            }
	            
				//Update the waste national code (if there is information for that)
	            if (updateDataWarehouse.getWasteNational().getIdCodeNational() != null)
	            {
	                booWellDone &= updateCodeNational(updateDataWarehouse,object);
	            } 

				//Update the waste ler code (if there is information for that)
	            if (updateDataWarehouse.getWasteLer().getIdCodeLer() != null)
	            {
	                booWellDone &= updateCodeLer(updateDataWarehouse,object);
	            } 

				//Update the waste onu code (if there is information for that)
	            if (updateDataWarehouse.getWasteOnu().getIdCodeOnu() != null)
	            {
	                booWellDone &= updateCodeOnu(updateDataWarehouse,object);
	            } 

				//Replace the waste cretibm codes (if there is information for that)
	            if (updateDataWarehouse.existsWasteCretibm()&&
		                updateDataWarehouse.getWasteCretibm().existsIdCodeCretibm())
	            {
	                // This runs after the national, LER and ONU updates of the same entry, and it
	                // deletes the other code rows of the entry before inserting the cretibm ones.
	                booWellDone &= updateCodeCretibm(updateDataWarehouse,updateDataWarehouse.getIdDataWarehouse(),object);
	            }
				
				//Insert, Update and delete Data Admission Transport and Managed to the data warehouse
				booWellDone &= updateWasteRestTable(updateDataWarehouse.getIdDataWarehouse(),updateDataWarehouse,resultList,object);
				}
	            
			// This runs after the loop so the searches below see the dcs numbers and weights
			// already written by it. updateDataWarehouse is set back to the first list entry, the
			// one the managed register was taken from.
			updateDataWarehouse = rqDataManag.getWasteList(_INPUT);
			if (idDataManaged != 0)
			{
			    String lsDcsValueNew = updateManaged.getDcsNumber();
			    double ldRealWeighNew = 0;
			    Date ldtDateManage = updateManaged.getDateManage();
			    
			    // This spreads the old total again over the registers that still carry the old dcs
			    // number, so registers that stayed in the old group absorb the weight of the one
			    // that left.
			    booWellDone &= updateWeighReal(lsDcsValueOld, ldRealWeighOld, ldtDateManage, updateDataWarehouse.getIdDataWarehouse(), idDataManaged, object);
			    
			    if (updateManaged.getRealWeigh() != null)
			    {
			    	ldRealWeighNew = updateManaged.getRealWeigh();
					booWellDone &= updateWeighReal(lsDcsValueNew, ldRealWeighNew, ldtDateManage, updateDataWarehouse.getIdDataWarehouse(), idDataManaged, object);
				}
			    else
			    {
			        // With no real weight in the request, the new total is read back from the
			        // database. It is the sum over the new dcs group, or over this managed
			        // register alone when it has no dcs number.
			        ldRealWeighNew = CenmamWasDataManaged.sumRealWeigh(object.getConnection(), "dcs_number = '"+ escapeQuotes(lsDcsValueNew) +"' OR " + "(dcs_number is null and id_w_data_managed = '"+ idDataManaged +"')");
			        // -1 means a managed register inserted in this request. If no real weight
			        // exists yet, the total is built from the rough weights of all list entries.
			        // For example, rough weights 40 and 60 give 100, and absent weights count as
			        // 0.
			        if (idDataManaged == -1 && Double.compare(ldRealWeighNew,0) == 0)
			        {
			            //Es una entrada de almacen sin gerencial y sin reales, descompongo el valor real con los bruto
			            long lSize = rqDataManag.getWasteListCount();
			            Double dRoughWeight = null;
			            for (int i = 0;i < lSize;i++) 
			            {
			        		dRoughWeight = rqDataManag.getWasteList(i).getWasteWarehouse().getRoughWeigh();
			        		if (dRoughWeight != null) ldRealWeighNew += dRoughWeight;
			            }	
			        }
					booWellDone &= updateWeighReal(lsDcsValueNew, ldRealWeighNew, ldtDateManage, updateDataWarehouse.getIdDataWarehouse(), idDataManaged, object);
				}
			}
		
	        // Put the results on the result object
	        result.setResult(resultUpdate);
	        
			// If the procedure end without errors, commit it on the data base.
			if (booWellDone)
				object.commit();
	        
	        // Set the result object on the execute object
	        object.setBusinessObject(result);
	        

		}catch(InvalidRequest e)
	    {
	   	    // Error while trying to get the params from the request XML
	   	   	String key = "InvalidXMLFormat";
	   	   	String message = (String)object.getBundleValue(key);
	   	   	// Every checked failure is turned into a business rule exception with code -100 and
	   	   	// the bundle message for its key.
	   	   	throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
	    }catch (SQLException e)
	    {
	   	   	// Error while operating the database.
	   	   	String key = "ErrorWhileOperatingDatabase";
	   	   	String message = (String)object.getBundleValue(key);
	   	   	throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
	    }catch (GcgcCorruptedRegisterException e)
	    {
	   	   	String key = _CORRUPTED_REGISTER;
	   	   	String message = (String)object.getBundleValue(key);
	   	   	throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
	   	  	   
	    }catch (InvalidResult e)
	    {  			    	
		   	// Error while building the result XML
		   	String key ="InvalidXMLFormat";
		   	String message = (String)object.getBundleValue(key);
		   	throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
	    } catch (InvalidValueFormatException e)
		{
	   	    // Error while trying to get the params from the request XML
	   	   	String key = "InvalidRequestXMLFormat";
	   	   	String message = (String)object.getBundleValue(key);
	   	   	throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (MissingMandatoryFieldException e) {
			String key = "MissingMandatoryFieldInRequestXML";
			String message = (String) object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}
	
	/**
	 * Doubles the single quotes of a value placed inside a quoted SQL literal.
	 * @param value the value to escape, may be null
	 * @return the escaped value, or null if value is null
	 */
	private static String escapeQuotes(String value)
	{
		// Doubling a quote keeps it inside the literal. For example, O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Method that update the fields on a data warehouse register
	 * @param updateDataWarehouse that contains the new values for update
	 * @param -result query system (contains the id datawarehouse, and optimistlock)
	 * @param -object
	 */
	private boolean updateWasteDataWarehouse(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList updateDataWarehouse,
	        ICenMamWasteUpdateWasteManagResult.Result.ResultList resultList, ExecuteObject object)
	throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException, InvalidResult
	{
	    boolean booResult = true; 
		long idDataWarehouse = 0;
	    
	    
	    idDataWarehouse = updateDataWarehouse.getIdDataWarehouse();
	    CenmamWasDataWarehouse cenmamWasDataWarehouse = CenmamWasDataWarehouse.read(object.getConnection(), idDataWarehouse);
	  	        
	    // An entry that cannot be read is skipped silently: the result keeps no id or lock, and
	    // true is returned.
	    if (cenmamWasDataWarehouse != null)
	    {
	        ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteWarehouse updateWarehouse = updateDataWarehouse.getWasteWarehouse();
	        
	        //call to translate function of the request values (updateWarehouse) into the register structure of data
			//base cenmamWasDataWarehouse.
			setFieldsDataWarehouse(updateWarehouse, cenmamWasDataWarehouse, object);
	
	        // Add the complete name of the updated program
			String strClassName = getClass().getName();
			// The runtime class name is recorded, so a subclass records its own name, unlike the
			// code rows that store a fixed string.
			cenmamWasDataWarehouse.setUpdateProgram(strClassName);
			// Add the updated user (id)
			String userInsert = Long.toString(object.getRequest().getUser().getId());
			cenmamWasDataWarehouse.setUpdateUser(userInsert);
			//Make the change
			booResult = cenmamWasDataWarehouse.update(object.getConnection());
			//Fill the fields of the result
			resultList.setIdDataWarehouse(new Long(cenmamWasDataWarehouse.getIdWDataWarehouse()));
			resultList.setOptimistLock(new Long(cenmamWasDataWarehouse.getOptimistLock()));
		}
		
		return booResult;
	}
	/**
	 * Method that inserts, updates or deletes the admission, transport and managed registers of a data warehouse
	 * @param idDataWarehouse the id of the data warehouse
	 * @param updateDataWarehouse that contains the new values for update
	 * @param -result query system (contains the results of admission, transport and managed)
	 * @param -object
	 */
	 private boolean updateWasteRestTable(long idDataWarehouse,ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList updateDataWarehouse,
	        ICenMamWasteUpdateWasteManagResult.Result.ResultList resultList, ExecuteObject object)
	throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException, InvalidResult
	{
	    boolean booResult = true; 
		
		ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultAdmission resultAdmission = new ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultAdmission();
		ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultManaged resultManaged = new ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultManaged();
		ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultTransport resultTransport = new ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultTransport();
		
		// Update Data Admission
	    // Gestion de la entrada Admission_
	    ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteAdmission updateAdmission = updateDataWarehouse.getWasteAdmission();
		// The id selects the action. -1 inserts a new admission, any other value updates that one,
		// and null deletes the admission already linked to the entry.
		if (updateAdmission.getIdDataAdmission() !=null)
		{
			if (updateAdmission.getIdDataAdmission().longValue() == -1 )
			{
	           booResult = insertDataAdmission(idDataWarehouse, updateAdmission,resultAdmission,object);
			}
			else
			{
	            booResult = updateDataAdmission(updateAdmission,resultAdmission,object);
			}
	        resultList.setResultAdmission(resultAdmission);
		}
		else
		{ // Si no tengo id Admission lo buscare desde el id de la entrada	
		      // Only the first admission found for the entry is deleted. A missing one is not an
		      // error.
		      List vRegisters = CenmamWasDataAdmission.search(object.getConnection(), "ID_W_DATA_WAREHOUSE="+idDataWarehouse,""); 
		      if (!vRegisters.isEmpty())
		      {
		        long idDataAdmission =((CenmamWasDataAdmission)vRegisters.get(0)).getIdWDataAdmission();
	            CenmamWasDataAdmission cenmamWasDataAdmission = CenmamWasDataAdmission.read(object.getConnection(), idDataAdmission);
				if (cenmamWasDataAdmission != null) //Select registro
					cenmamWasDataAdmission.delete(object.getConnection());//And delete it
		     }
		}  

		// Update Data Transport
	    // Gestion de la entrada Transport
	    ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteTransport updateTransport = updateDataWarehouse.getWasteTransport();
	    // Same rule as admission: -1 inserts, another id updates, and null deletes the first
	    // linked transport.
	    if (updateTransport.getIdDataTransport() !=null)
	    {
			if (updateTransport.getIdDataTransport().longValue() == -1 )
			{
				booResult = insertDataTransport(idDataWarehouse, updateTransport,resultTransport,object);
			}
			else
			{
				booResult = updateDataTransport(updateTransport,resultTransport,object);
		
			}
			resultList.setResultTransport(resultTransport);
	    }
	    else
	    { // Si no tengo id_data_transport lo buscare desde el id de la entrada	
               List vRegisters = CenmamWasDataTransport.search(object.getConnection(), "ID_W_DATA_WAREHOUSE="+idDataWarehouse,""); 
               if (!vRegisters.isEmpty())
               {
                    long idDataTransport =((CenmamWasDataTransport)vRegisters.get(0)).getIdWDataTransport();
				    CenmamWasDataTransport cenmamWasDataTransport = CenmamWasDataTransport.read(object.getConnection(), idDataTransport);
					if (cenmamWasDataTransport != null) //Select registro
					    cenmamWasDataTransport.delete(object.getConnection());//And delete it
			   }
	     }  
		
		// Insert, update and delete Data managed
	    // Gestion de la entrada gerencial
	    ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteManaged updateManaged = updateDataWarehouse.getWasteManaged();
	    // Same rule for the managed register. The entry's density is passed so the real volume can
	    // be derived from the real weight.
	    if (updateManaged.getIdDataManaged() !=null)
	    {
	        if (updateManaged.getIdDataManaged().longValue() == -1 )
	    	{
			    booResult = insertDataManaged(idDataWarehouse, updateManaged,resultManaged, updateDataWarehouse.getWasteWarehouse().getDensityValue(), object);
			}
			else
			{
			    booResult = updateDataManaged(updateManaged,resultManaged, updateDataWarehouse.getWasteWarehouse().getDensityValue(), object);
			}
			resultList.setResultManaged(resultManaged);
	    }
		else
		{
			// Si no tengo id_data_managed lo buscare desde el id de la entrada	
			List vRegisters = CenmamWasDataManaged.search(object.getConnection(), "ID_W_DATA_WAREHOUSE="+idDataWarehouse,""); 
			if (!vRegisters.isEmpty())
			{
				long idDataManaged =((CenmamWasDataManaged)vRegisters.get(0)).getIdWDataManaged();
				CenmamWasDataManaged cenmamWasDataManaged = CenmamWasDataManaged.read(object.getConnection(), idDataManaged);
				if (cenmamWasDataManaged != null)
				    cenmamWasDataManaged.delete(object.getConnection());//And delete it
			}
		}  
        
		// Only the managed step's value reaches the caller, unless that step made no insert or
		// update call.
		return booResult;
	}
	/**
	 * Method that update the fields on a data warehouse value object
	 * @param -updateWarehouse with the values for update on the db
	 * @param -cenmamWasDataWarehouse - whereabouts the values will be placed.
	 */
	private static void setFieldsDataWarehouse(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteWarehouse updateWarehouse, 
	CenmamWasDataWarehouse cenmamWasDataWarehouse, ExecuteObject object)throws InvalidRequest, SQLException, CenBusinessRuleException
	 {
	 
	    CenmamWasProdCenter cenMamWasProdCenter = new CenmamWasProdCenter();
		
		Connection conn = object.getConnection();
		// The production center decides whether entry numbers must be unique per waste as well,
		// and which node's mode to check.
		cenMamWasProdCenter = CenmamWasProdCenter.read(conn,cenmamWasDataWarehouse.getIdWProdCenter());
	
		String lsEntryNumberValue = null;
	
		//get the entry number from the request
		lsEntryNumberValue = updateWarehouse.getEntryNumber();
		
		
		// This finds other warehouse entries in the same production center using the requested
		// entry number. The entry being updated is excluded, so keeping its own number is not a
		// clash.
		String strCondition ="ENTRY_NUMBER='"+escapeQuotes(lsEntryNumberValue)+"' AND ID_W_DATA_WAREHOUSE <> " + cenmamWasDataWarehouse.getIdWDataWarehouse()
							+ " AND ID_W_PROD_CENTER = " + cenmamWasDataWarehouse.getIdWProdCenter();
		
		// When the center's waste number flag is set, a clash also needs the same waste.
		if (cenMamWasProdCenter.getWasteNumber())
			strCondition += " AND ID_W_WASTE = " + cenmamWasDataWarehouse.getIdWWaste();
		
		List vProcessDataWarehouse = new Vector<Object>(_INITIAL_SIZE);    //Inicializo el vector.
		vProcessDataWarehouse = CenmamWasDataWarehouse.search(conn, strCondition,"");
	
		// Set the mandatory fields
		cenmamWasDataWarehouse.setUpdateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
		// The lock value comes from the request, not from the register just read.
		cenmamWasDataWarehouse.setOptimistLock(updateWarehouse.getOptimistLock());
		// Set if not null
		if (updateWarehouse.getDateWarehouse() != null)
		    cenmamWasDataWarehouse.setDateWarehouseTs(new Timestamp(updateWarehouse.getDateWarehouse().getTime()));
		if (updateWarehouse.getIdWasteSource() != null)
		    cenmamWasDataWarehouse.setIdWWasteSource(updateWarehouse.getIdWasteSource());
		if (updateWarehouse.getIdWarehouse() != null)
		    cenmamWasDataWarehouse.setIdWWarehouse(updateWarehouse.getIdWarehouse());
		if (updateWarehouse.getRoughWeigh() != null)
		    cenmamWasDataWarehouse.setRoughWeigh(updateWarehouse.getRoughWeigh());
		if (updateWarehouse.getCodState() != null)
		    cenmamWasDataWarehouse.setCodState(updateWarehouse.getCodState());
		if (updateWarehouse.getQuantity() != null)
		    cenmamWasDataWarehouse.setQuantity(updateWarehouse.getQuantity());
		// Internal reference and report manager are cleared when absent, while the other fields
		// above keep their stored value when absent.
		if (updateWarehouse.getInternalReference() != null)
		    cenmamWasDataWarehouse.setInternalReference(updateWarehouse.getInternalReference());
		else
			cenmamWasDataWarehouse.setNullInternalReference();
		if (updateWarehouse.getUnits() != null)
		    cenmamWasDataWarehouse.setIdWasUnit(updateWarehouse.getUnits());
		if (updateWarehouse.getObservationsData() != null)
		    cenmamWasDataWarehouse.setObservations(updateWarehouse.getObservationsData());
		if (updateWarehouse.getDensityValue() != null)
		    cenmamWasDataWarehouse.setDensityValue(updateWarehouse.getDensityValue());
	    if (updateWarehouse.getReportManager() != null)
	        cenmamWasDataWarehouse.setReportManager(updateWarehouse.getReportManager());
	    else
	        cenmamWasDataWarehouse.setNullReportManager();
	    
		//Valido que el numero sigue siendo correcto
		if (!vProcessDataWarehouse.isEmpty() && !newModeForProdCenter(cenMamWasProdCenter.getIdNode(),object))
		{
			String key=_EXIT_ENTRY_NAME;
			String message = (String)object.getBundleValue(key);
			// _INPUT (0) is the value placed into the message, matching the only list index used
			// for the pre-loop reads.
			message = String_helper.format(message, new Integer(_INPUT));
			CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
			throw e;
		}
		else
		{
			// The entry number is changed only after the duplicate check passes, so a rejected
			// request leaves the in-memory register with its old number.
			cenmamWasDataWarehouse.setEntryNumber(updateWarehouse.getEntryNumber());
		}
	
		
		// An absent count number is stored as 0, not null.
		if (updateWarehouse.getCountNumber() != null)
			cenmamWasDataWarehouse.setCountNumber(updateWarehouse.getCountNumber());
		else
			cenmamWasDataWarehouse.setCountNumber(0L);
	    
	 }
	/**
	 * Method that update the national code value for the data warehouse
	 * @param updateDataWarehouse that contains the values for update the national code
	 * @param -object
	 */
	private boolean updateCodeNational(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList updateDataWarehouse, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		 long idCodeWare = 0;
		 boolean booResult = false;
 	     CenmamWasDataWarehouseCode cenmamWasDataWarehouseCode = null;
		 
		 ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteNational updateCodNational = updateDataWarehouse.getWasteNational();
		 // With no ware code id, a new code row is inserted with lock 1. Otherwise the existing
		 // row only gets its code changed. A row that cannot be read makes this return false
		 // without writing anything.
		 if (updateCodNational.getIdWareCode() == null) //Vuelvo a generar nuevo codigo
		 {
			cenmamWasDataWarehouseCode = new CenmamWasDataWarehouseCode();
			cenmamWasDataWarehouseCode.newId(object.getConnection());//Generate a new id warehouse code for this table
			cenmamWasDataWarehouseCode.setIdWDataWarehouse(updateDataWarehouse.getIdDataWarehouse());
			cenmamWasDataWarehouseCode.setIdWCode(updateCodNational.getIdCodeNational());
			cenmamWasDataWarehouseCode.setOptimistLock(1L);
			cenmamWasDataWarehouseCode.setCreateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
			cenmamWasDataWarehouseCode.setUpdateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
			cenmamWasDataWarehouseCode.setUpdateProgram("CenMamWasteUpdateWasteManagService"); //$NON-NLS-1$
			cenmamWasDataWarehouseCode.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
			booResult = cenmamWasDataWarehouseCode.insert(object.getConnection());
		}
		else
		{ 
		    idCodeWare = updateCodNational.getIdWareCode();
		    cenmamWasDataWarehouseCode = CenmamWasDataWarehouseCode.read(object.getConnection(), idCodeWare);
		    if (cenmamWasDataWarehouseCode != null)
			{
			    cenmamWasDataWarehouseCode.setIdWCode(updateCodNational.getIdCodeNational());
			    booResult = cenmamWasDataWarehouseCode.update(object.getConnection());
			}
		}
		return booResult;
	}
	/**
	 * Method that update the ler code value for the data warehouse
	 * @param updateDataWarehouse that contains the values for update the ler code
	 * @param -object 
	 */ 
	private boolean updateCodeLer(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList updateDataWarehouse, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
	    long idCodeWare = 0;
	    boolean booResult = false;
		
	    ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteLer updateCodLer = updateDataWarehouse.getWasteLer();
		// Same insert-or-update rule as the national code.
		if (updateCodLer.getIdWareCode() == null)//vuelvo a generar nuevo codigo
		{
			
			CenmamWasDataWarehouseCode cenmamWasDataWarehouseCode = new CenmamWasDataWarehouseCode();
	        cenmamWasDataWarehouseCode.newId(object.getConnection()); //Generate a new id warehouse code for this table
	        cenmamWasDataWarehouseCode.setIdWDataWarehouse(updateDataWarehouse.getIdDataWarehouse());
	        cenmamWasDataWarehouseCode.setIdWCode(updateCodLer.getIdCodeLer());
	        cenmamWasDataWarehouseCode.setOptimistLock(1L);
			cenmamWasDataWarehouseCode.setCreateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
			cenmamWasDataWarehouseCode.setUpdateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
	        cenmamWasDataWarehouseCode.setUpdateProgram("CenMamWasteUpdateWasteManagService"); //$NON-NLS-1$
	        cenmamWasDataWarehouseCode.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
	        booResult = cenmamWasDataWarehouseCode.insert(object.getConnection());
		}
		else
		{
            idCodeWare = updateCodLer.getIdWareCode();
		    CenmamWasDataWarehouseCode cenmamWasDataWarehouseCode = CenmamWasDataWarehouseCode.read(object.getConnection(), idCodeWare);
			if (cenmamWasDataWarehouseCode != null)
			{
				cenmamWasDataWarehouseCode.setIdWCode(updateCodLer.getIdCodeLer());
				booResult = cenmamWasDataWarehouseCode.update(object.getConnection());
			}
		}
		return booResult;
	}
	
	/**
	 * Method that update the onu code value for the data warehouse
	 * @param updateDataWarehouse that contains the values for update the onu code
	 * @param -object 
	 */
	private boolean updateCodeOnu(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList updateDataWarehouse, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		 long idCodeWare = 0;
		 boolean booResult = false;
		 CenmamWasDataWarehouseCode cenmamWasDataWarehouseCode = null;
		 
		 ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteOnu  updateCodOnu = updateDataWarehouse.getWasteOnu();
		 // Same insert-or-update rule as the national code.
		 if (updateCodOnu.getIdWareCode() == null)//vuelvo a generar nuevo codigo
		 {
			cenmamWasDataWarehouseCode = new CenmamWasDataWarehouseCode();
			cenmamWasDataWarehouseCode.newId(object.getConnection());//Generate a new id warehouse code for this table		
			cenmamWasDataWarehouseCode.setIdWDataWarehouse(updateDataWarehouse.getIdDataWarehouse());
			cenmamWasDataWarehouseCode.setIdWCode(updateCodOnu.getIdCodeOnu());
			cenmamWasDataWarehouseCode.setOptimistLock(1L);
			cenmamWasDataWarehouseCode.setCreateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
			cenmamWasDataWarehouseCode.setUpdateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
			cenmamWasDataWarehouseCode.setUpdateProgram("CenMamWasteUpdateWasteManagService"); //$NON-NLS-1$
			cenmamWasDataWarehouseCode.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
			booResult = cenmamWasDataWarehouseCode.insert(object.getConnection());
		}
		else
		{
			idCodeWare = updateCodOnu.getIdWareCode();
		  cenmamWasDataWarehouseCode = CenmamWasDataWarehouseCode.read(object.getConnection(), idCodeWare);
		  if (cenmamWasDataWarehouseCode != null)
		  {
			cenmamWasDataWarehouseCode.setIdWCode(updateCodOnu.getIdCodeOnu());
			booResult = cenmamWasDataWarehouseCode.update(object.getConnection());
		  }
		}
		return booResult;
	}
	
	/**
	 * Method that update the cretibm code value for the data warehouse
	 * @param updateDataWarehouse that contains the values for update the cretibm code
	 * @param object 
	 * @param loIdWarehouseEntry - the id of the data warehouse entry
	 */
	private boolean updateCodeCretibm(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList updateDataWarehouse,
											long loIdWarehouseEntry, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		 boolean booResult = false; 
		 CenmamWasDataWarehouseCode cenmamWasDataWarehouseCode = null;
		 StringTokenizer stToken = null;
		 
		 ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteCretibm  updateCodCretibm = updateDataWarehouse.getWasteCretibm();
		 
		 //Borro todos los Idcode que hubiera asociados.
		 List lCretibmCodes = null;
		 // The search filters only by warehouse entry. Rows holding this entry's national, LER or
		 // ONU code from the request are kept; every other code row of that entry is removed.
		 lCretibmCodes = CenmamWasDataWarehouseCode.search(object.getConnection(),"id_w_data_warehouse = " + loIdWarehouseEntry , null);
		 for (int i = 0; i<lCretibmCodes.size();i++)
			 if (!isRequestCode((CenmamWasDataWarehouseCode)lCretibmCodes.get(i), updateDataWarehouse))
				 ((CenmamWasDataWarehouseCode)lCretibmCodes.get(i)).delete(object.getConnection());
		 booResult = true;
		        			
		 if (updateCodCretibm.getIdCodeCretibm() != null)
		 {
		     // The ids are comma separated. StringTokenizer skips empty tokens, so "3,,5" yields 3
		     // and 5. A token that is not a whole number throws NumberFormatException.
		     stToken = new StringTokenizer(updateCodCretibm.getIdCodeCretibm(), ",");
			      
			 while (stToken.hasMoreTokens())
			 {
					cenmamWasDataWarehouseCode = new CenmamWasDataWarehouseCode();
					cenmamWasDataWarehouseCode.newId(object.getConnection());  //Generate a new id warehouse code for this table
					
					cenmamWasDataWarehouseCode.setIdWDataWarehouse(updateDataWarehouse.getIdDataWarehouse());
					cenmamWasDataWarehouseCode.setIdWCode(new Long(stToken.nextToken()));  // Add the idWare one by one.
					cenmamWasDataWarehouseCode.setOptimistLock(1L);
					cenmamWasDataWarehouseCode.setCreateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
					cenmamWasDataWarehouseCode.setUpdateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
					cenmamWasDataWarehouseCode.setUpdateProgram("CenMamWasteUpdateWasteManagService"); //$NON-NLS-1$
					cenmamWasDataWarehouseCode.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
					// Only the last insert's outcome is returned. With no tokens, true is
					// returned after the deletes.
					booResult = cenmamWasDataWarehouseCode.insert(object.getConnection());
			}
		    
		 } 
		return booResult;
	}
	/**
	 * Tells whether a code row holds the national, LER or ONU code of the request entry.
	 */
	private static boolean isRequestCode(CenmamWasDataWarehouseCode code, ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList entry)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		Long idCode = Long.valueOf(code.getIdWCode());
		return idCode.equals(entry.getWasteNational().getIdCodeNational())
			|| idCode.equals(entry.getWasteLer().getIdCodeLer())
			|| idCode.equals(entry.getWasteOnu().getIdCodeOnu());
	}

	/**
	 * Method that inserts a data admission register
	 * @param updateAdmission with the values for insert
	 * @param resultAdmission
	 * @param object
	 */
	private boolean insertDataAdmission(long idDataWarehouse, ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteAdmission updateAdmission
	        ,ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultAdmission resultAdmission, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
	    boolean booResult = false; 
	    CenmamWasDataAdmission cenmamWasDataAdmission = new CenmamWasDataAdmission();
	    cenmamWasDataAdmission.newId(object.getConnection());//Genera a new ID Admission_ for this table
		cenmamWasDataAdmission.setIdWDataWarehouse(idDataWarehouse);
		// Pasar todos los campos
	    setFieldsDataAdmission(updateAdmission,cenmamWasDataAdmission);
	
		
		// A new register always starts at lock 1, whatever the request sent.
		cenmamWasDataAdmission.setOptimistLock(1L); //New Registrer
	    cenmamWasDataAdmission.setCreateDate(new java.sql.Date( new java.util.Date().getTime()));
			    
	    //Add the complete name of the updated program
		String strClassName = this.getClass().getName();
	    cenmamWasDataAdmission.setUpdateProgram(strClassName);
		//Add the updated user (id)
		String userInsert = Long.toString(object.getRequest().getUser().getId());
		cenmamWasDataAdmission.setUpdateUser(userInsert);
	    //Make the change
	    booResult = cenmamWasDataAdmission.insert(object.getConnection());
	    //Fill the result
	    resultAdmission.setIdDataAdmision(new Long(cenmamWasDataAdmission.getIdWDataAdmission()));
		resultAdmission.setOptimistLock(new Long(cenmamWasDataAdmission.getOptimistLock()));
	    
		return booResult;
	}
	
	/**
	 * Method that update the fields on a data admission register
	 * @param updateAdmission with the values for update
	 * @param resultAdmission
	 * @param object
	 */
	private boolean updateDataAdmission(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteAdmission updateAdmission
	        ,ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultAdmission resultAdmission, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
	    boolean booResult = false; 
	    long idDataAdmission = 0;
	    
	    
	    // The id is unboxed here, so this is only called when the request id is non-null.
	    idDataAdmission = updateAdmission.getIdDataAdmission();
	    CenmamWasDataAdmission cenmamWasDataAdmission = CenmamWasDataAdmission.read(object.getConnection(), idDataAdmission);
	  	        
	    // An admission that cannot be read is skipped, returning false and leaving the result
	    // empty.
	    if (cenmamWasDataAdmission != null)
	    {
	       // Pasar todos los campos
	    	setFieldsDataAdmission(updateAdmission,cenmamWasDataAdmission);
	
	       // Set the optimist lock
		   cenmamWasDataAdmission.setOptimistLock(updateAdmission.getOptimistLock());
			
		   //Add the complete name of the updated program
		   String strClassName = this.getClass().getName();
		   cenmamWasDataAdmission.setUpdateProgram(strClassName);
		   //Add the updated user (id)
		   String userInsert = Long.toString(object.getRequest().getUser().getId());
		   cenmamWasDataAdmission.setUpdateUser(userInsert);
			//Make the change
		   booResult = cenmamWasDataAdmission.update(object.getConnection());
		   //Fill the result
		   resultAdmission.setIdDataAdmision(new Long(cenmamWasDataAdmission.getIdWDataAdmission()));
		   resultAdmission.setOptimistLock(new Long(cenmamWasDataAdmission.getOptimistLock()));
		}
		
		return booResult;
	}
    /**
     * Method that translate the upadateAdmision object to the database register
     * @param updateAdmission with the values for update
     * @param cenmamWasDataAdmission whereabouts the value will be placed
     */
	private static void setFieldsDataAdmission(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteAdmission updateAdmission,
												CenmamWasDataAdmission cenmamWasDataAdmission) 
	throws InvalidRequest, SQLException, CenBusinessRuleException
		{
		    
		    // Gestion de la entrada Admission    
			cenmamWasDataAdmission.setUpdateDateExtended(new java.sql.Date( new java.util.Date().getTime()));

		    if (updateAdmission.getIdCompany() !=null)
			{
				cenmamWasDataAdmission.setIdWCompany(updateAdmission.getIdCompany());
			}
			else
			{   
			    //Necesito dejarla a null 
				cenmamWasDataAdmission.setNullIdWCompany();
			}
			if (updateAdmission.getDateApproval() != null)
				cenmamWasDataAdmission.setDateApprovalTs(new Timestamp(updateAdmission.getDateApproval().getTime()));
		    else
		    {
		        cenmamWasDataAdmission.setNullDateApprovalTs();
		    }
		    if (updateAdmission.getDateRequest() != null)
				cenmamWasDataAdmission.setDateRequestTs(new Timestamp(updateAdmission.getDateRequest().getTime()));
		    else
		    {
		        cenmamWasDataAdmission.setNullDateRequestTs();
		    }
		    if (updateAdmission.getApprovalNumber() != null)
				cenmamWasDataAdmission.setApprovalNumber(updateAdmission.getApprovalNumber());
		    else
		    {
		        cenmamWasDataAdmission.setNullApprovalNumber();
		    }
		    if (updateAdmission.getRequestText() != null)
				cenmamWasDataAdmission.setRequestText(updateAdmission.getRequestText());
		    else
		    	cenmamWasDataAdmission.setNullRequestText();
		    
		}
	
	/**
	 * Method that inserts a data transport register
	 * @param updateTransport with the values for insert
	 * @param resultTransport
	 * @param object
	 */
	private boolean insertDataTransport(long idDataWarehouse,ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteTransport updateTransport
	        ,ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultTransport resultTransport, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		boolean booResult = false; 
		
		CenmamWasDataTransport cenmamWasDataTransport = new CenmamWasDataTransport();
		cenmamWasDataTransport.newId(object.getConnection());
		cenmamWasDataTransport.setIdWDataWarehouse(idDataWarehouse);
		// Pasar todos los campos
		setFieldsDataTransport(updateTransport,cenmamWasDataTransport);
		
		// A new register always starts at lock 1, whatever the request sent.
		cenmamWasDataTransport.setOptimistLock(1L); //New Registrer
		cenmamWasDataTransport.setCreateDate(new java.sql.Date( new java.util.Date().getTime()));
		    
		//Add the complete name of the updated program
		String strClassName = this.getClass().getName();
		cenmamWasDataTransport.setUpdateProgram(strClassName);
		//Add the updated user (id)
		String userInsert = Long.toString(object.getRequest().getUser().getId());
		cenmamWasDataTransport.setUpdateUser(userInsert);
		//Make the change
		booResult = cenmamWasDataTransport.insert(object.getConnection());
		//Fill the result
		resultTransport.setIdDataTransport(new Long(cenmamWasDataTransport.getIdWDataTransport()));
		resultTransport.setOptimistLock(new Long(cenmamWasDataTransport.getOptimistLock()));
		return booResult;
	}
	
	/**
	 * Method that update the fields on a data Transport register
	 * @param updateTransport with the values for update
	 * @param resultTransport
	 * @param object
	 */
	private boolean updateDataTransport(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteTransport updateTransport
	        ,ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultTransport resultTransport, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		boolean booResult = false; 
		long idDataTransport = 0;
	    
	   
	    idDataTransport = updateTransport.getIdDataTransport();
		CenmamWasDataTransport cenmamWasDataTransport = CenmamWasDataTransport.read(object.getConnection(), idDataTransport);
	  	        
	    // A transport that cannot be read is skipped, returning false and leaving the result
	    // empty.
	    if (cenmamWasDataTransport != null)
	    {
	         // Pasar todos los campos
			setFieldsDataTransport(updateTransport,cenmamWasDataTransport);
	
			// Set the optimist lock
			cenmamWasDataTransport.setOptimistLock(updateTransport.getOptimistLock());
			
			//Add the complete name of the updated program
			String strClassName = this.getClass().getName();
			cenmamWasDataTransport.setUpdateProgram(strClassName);
			//Add the updated user (id)
			String userInsert = Long.toString(object.getRequest().getUser().getId());
			cenmamWasDataTransport.setUpdateUser(userInsert);
			//Make the change
			booResult = cenmamWasDataTransport.update(object.getConnection());
			//Fill the result
			resultTransport.setIdDataTransport(new Long(cenmamWasDataTransport.getIdWDataTransport()));
			resultTransport.setOptimistLock(new Long(cenmamWasDataTransport.getOptimistLock()));
		}
        return booResult;
	}
	
	 /**
	  * Copies the request into the transport register. Every field is cleared when absent, so the
	  * request must carry the full state.
	  */
	 private static void setFieldsDataTransport(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteTransport updateTransport,
												CenmamWasDataTransport cenmamWasDataTransport)
		throws InvalidRequest, SQLException, CenBusinessRuleException
		{
		    // Gestion de la entrada Transport
			cenmamWasDataTransport.setUpdateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
		   
			if (updateTransport.getIdCompany() !=null)
			{
				cenmamWasDataTransport.setIdWCompany(updateTransport.getIdCompany());
			}
			else
			{   
		        //Necesito dejarla a null 
				cenmamWasDataTransport.setNullIdWCompany();
			}
			if (updateTransport.getIdVehicle() !=null)
			{
				cenmamWasDataTransport.setIdWVehicle(updateTransport.getIdVehicle());
			}
			else
			{   
		        //Necesito dejarla a null 
				cenmamWasDataTransport.setNullIdWVehicle();
			}
			if (updateTransport.getDateTransport() != null)
				cenmamWasDataTransport.setDateTransportTs(new Timestamp(updateTransport.getDateTransport().getTime()));
		    else
		    {
		        cenmamWasDataTransport.setNullDateTransportTs();
		    }
			if (updateTransport.getItineraryText() != null)
				cenmamWasDataTransport.setItineraryText(updateTransport.getItineraryText());
		    else
		    {
		        cenmamWasDataTransport.setNullItineraryText();
		    }
			if (updateTransport.getDateApproval() != null)
				cenmamWasDataTransport.setDateApprovalTs(new Timestamp(updateTransport.getDateApproval().getTime()));
		    else
		    {
		        cenmamWasDataTransport.setNullDateApprovalTs();
		    }
			if (updateTransport.getApprovalNumber() != null)
				cenmamWasDataTransport.setApprovalNumber(updateTransport.getApprovalNumber());
		    else
		    {
		        cenmamWasDataTransport.setNullApprovalNumber();
		    }
		   
		}
	
	 /**
	  * Method that inserts a data managed register
	  * @param updateManaged with the values for insert
	  * @param resultManaged
	  * @param object
	  */
	 private boolean insertDataManaged(long idDataWarehouse, ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteManaged updateManaged
	         ,ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultManaged resultManaged, Double densityValue, ExecuteObject object)
	 throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	 {
	     boolean booResult = false; 
	     CenmamWasDataManaged cenmamWasDataManaged = new CenmamWasDataManaged();
	     cenmamWasDataManaged.newId(object.getConnection());  //GENERATE A NEW ID DATA MANAGED FOR THIS TABLE
	     cenmamWasDataManaged.setIdWDataWarehouse(idDataWarehouse);
	     // Pasar todos los campos
	     setFieldsDataManaged(updateManaged,cenmamWasDataManaged,densityValue);
	     
	     // A new register always starts at lock 1, whatever the request sent.
	     cenmamWasDataManaged.setOptimistLock(1L); //New Registrer
	     cenmamWasDataManaged.setCreateDate(new java.sql.Date( new java.util.Date().getTime()));
	     
	     //Add the complete name of the updated program
	 	 String strClassName = this.getClass().getName();
	     cenmamWasDataManaged.setUpdateProgram(strClassName);
	     //Add the updated user (id)
	     String userInsert = Long.toString(object.getRequest().getUser().getId());
	     cenmamWasDataManaged.setUpdateUser(userInsert);
	     //Make the change
	     booResult = cenmamWasDataManaged.insert(object.getConnection());
	     //Fill the result
	     resultManaged.setIdDataManaged(new Long(cenmamWasDataManaged.getIdWDataManaged()));
	     resultManaged.setOptimistLock(new Long(cenmamWasDataManaged.getOptimistLock()));
	 	 return booResult;
	 }
	 /**
	  * Method that update the fields on a data managed register
	  * @param updateManaged with the values for update
	  * @param resultManaged
	  * @param object
	  */
	 private boolean updateDataManaged(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteManaged updateManaged
	         ,ICenMamWasteUpdateWasteManagResult.Result.ResultList.ResultManaged resultManaged, Double densityValue, ExecuteObject object)
	 throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	 {
		boolean booResult = false; 
		long idDataManaged = 0;
	    
	   
	    idDataManaged = updateManaged.getIdDataManaged();
		CenmamWasDataManaged cenmamWasDataManaged = CenmamWasDataManaged.read(object.getConnection(), idDataManaged);
	    // A managed register that cannot be read is skipped, returning false and leaving the
	    // result empty.
	    if (cenmamWasDataManaged != null)
	    {
			// Pasar todos los campos
			setFieldsDataManaged(updateManaged,cenmamWasDataManaged,densityValue);
	
			// Set the optimist lock
			cenmamWasDataManaged.setOptimistLock(updateManaged.getOptimistLock());
			
			//Add the complete name of the updated program
			String strClassName = this.getClass().getName();
			cenmamWasDataManaged.setUpdateProgram(strClassName);
			//Add the updated user (id)
			String userInsert = Long.toString(object.getRequest().getUser().getId());
			cenmamWasDataManaged.setUpdateUser(userInsert);
			//Make the change
			booResult = cenmamWasDataManaged.update(object.getConnection());
			//Fill the result
			resultManaged.setIdDataManaged(new Long (cenmamWasDataManaged.getIdWDataManaged()));
			resultManaged.setOptimistLock(new Long(cenmamWasDataManaged.getOptimistLock()));
		}
	    return booResult;
	}	 
	
	 
	/**
	 * Copies the request into the managed register and derives the real volume. Every field except
	 * the date is cleared when absent.
	 */
	private static void setFieldsDataManaged(ICenMamWasteUpdateWasteManagRequest.CenMamWasteManag.WasteList.WasteManaged updateManaged,
	        						CenmamWasDataManaged cenmamWasDataManaged, Double densityValue)
	 throws InvalidRequest, SQLException, CenBusinessRuleException
	 {
 
	     //Gestion de la entraada Data Managed
	     cenmamWasDataManaged.setUpdateDateExtended(new java.sql.Date( new java.util.Date().getTime()));
	     if (updateManaged.getDcsNumber() != null)
	     {
	         cenmamWasDataManaged.setDcsNumber(updateManaged.getDcsNumber());
	     }
	     else
	     {   
	         //Necesito dejarla a null 
	         cenmamWasDataManaged.setNullDcsNumber();
	     }
	     if (updateManaged.getRealWeigh() != null)
	     {
	         cenmamWasDataManaged.setRealWeigh(updateManaged.getRealWeigh());
	  
	     }
	     else
	     {   
	         //Necesito dejarla a null 
	         cenmamWasDataManaged.setNullRealWeigh();
	 	
	     }
	     // The manage date is required; a null date throws a NullPointerException here.
	     cenmamWasDataManaged.setDateManageTs(new Timestamp(updateManaged.getDateManage().getTime()));
	     if (updateManaged.getObservations() != null)
	     {
	         cenmamWasDataManaged.setObservations(updateManaged.getObservations());
	     }
	     else
	     {   
	         //Necesito dejarla a null 
	         cenmamWasDataManaged.setNullObservations();
	 	
	     }
	     if (updateManaged.getUnidades() != null)
	     {
	         cenmamWasDataManaged.setUnits(updateManaged.getUnidades());
	     }
	     else
	     {   
	         //Necesito dejarla a null 
	         cenmamWasDataManaged.setNullUnits();
	 	
	     }
	     if (updateManaged.getRecipient() != null)
	     {
	         cenmamWasDataManaged.setRecipient(updateManaged.getRecipient());
	     }
	     else
	     {   
	         //Necesito dejarla a null 
	         cenmamWasDataManaged.setNullRecipient();
	     }
	     if (updateManaged.getCodDestFinal() != null)
	     {
	         cenmamWasDataManaged.setFinalDestination(updateManaged.getCodDestFinal());
	     }
	     else
	     {   
	         //Necesito dejarla a null 
	         cenmamWasDataManaged.setNullFinalDestination();
	     }
		//Calcular automaticamente el valor del volumen real a partir del peso neto y la densidad introducida por el operario
	    if ((!cenmamWasDataManaged.isNullRealWeigh()) && (cenmamWasDataManaged.getRealWeigh() != 0) &&
	    		densityValue != null && (densityValue.doubleValue() != 0))
	     {
	         // For example, a real weight of 500 with density 2 gives a real volume of 250.
	         cenmamWasDataManaged.setRealVolume(cenmamWasDataManaged.getRealWeigh()/densityValue);
	     }
	     else
	     {   
	         //Necesito dejarla a null 
	         cenmamWasDataManaged.setNullRealVolume();
	     }	 
	 }
	
	/**
     * Update weigh real on gerencial and warehouse depending of the dcs number field.
     * @param lsDcsValue
     * @param ldRealWeigh
     * @param ldtDateManage
     * @param idDataWarehouse
     * @param idDataManaged
     * @param object
     * @return Return true if everything was executed corretly.
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws InvalidResult
     */
	protected boolean updateWeighReal(String lsDcsValue, double ldRealWeigh, Date ldtDateManage, long idDataWarehouse, long idDataManaged,  ExecuteObject object)
		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		boolean boResult = false;
		// A null or empty dcs number goes to the per-register path; any other value spreads the
		// weight over its dcs group.
		if (lsDcsValue != null && !lsDcsValue.equals(""))
		    boResult = updateWeighRealNormal(lsDcsValue, ldRealWeigh, ldtDateManage, idDataWarehouse, object);
		else
		    boResult = updateWeighRealNonDangerous(lsDcsValue, ldRealWeigh, ldtDateManage, idDataWarehouse, idDataManaged, object);
		return boResult;
	}
	
	/**
     * Update weigh real on gerencial and warehouse for the same dcs number field.
	 * @param lsDcsValue
	 * @param ldRealWeigh
	 * @param ldtDateManage
	 * @param idDataWarehouse
	 * @param object
	 * @return Return true if everything was executed corretly.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 */
	protected boolean updateWeighRealNormal(String lsDcsValue, double ldRealWeigh, Date ldtDateManage, long idDataWarehouse, ExecuteObject object)
		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		// The dcs number is escaped because it is placed inside a quoted literal.
		String strCondition = "DCS_NUMBER='"+escapeQuotes(lsDcsValue)+"' AND DCS_NUMBER IS NOT NULL";
		List vProcessDataManaged = new Vector<Object>(_INITIAL_SIZE);    //Inicializo el vector.
		Connection conn = object.getConnection();
		double ldTotalValue = 0.0;
		double ldValueReal = 0.0;
		long llIdDataWarehouse = 0;
		
		CenmamWasDataManaged cenmamWasDataManaged = new CenmamWasDataManaged();
		CenmamWasDataWarehouse cenmamWasDataWarehouse = new CenmamWasDataWarehouse();
		vProcessDataManaged = CenmamWasDataManaged.search(conn, strCondition, "");  //buscar todos los registros que contengan el mismo dcs
		// First pass: the rough weights of all warehouse entries in the group are summed. A full
		// total is needed before any share can be computed.
		for (int i=0; i < vProcessDataManaged.size();i++)
		{
			cenmamWasDataManaged = (CenmamWasDataManaged)vProcessDataManaged.get(i);  //seleccionar una entrada
			llIdDataWarehouse = cenmamWasDataManaged.getIdWDataWarehouse();
			cenmamWasDataWarehouse = CenmamWasDataWarehouse.read(object.getConnection(), llIdDataWarehouse); //leer el registro almacen
			ldTotalValue += cenmamWasDataWarehouse.getRoughWeigh();
		}
		
		// Second pass: each register gets a share proportional to its rough weight. For example, a
		// real weight of 90 over rough weights 100 and 200 (total 300) gives 30 and 60.
		for (int i=0; i < vProcessDataManaged.size();i++)
		{
			cenmamWasDataManaged = (CenmamWasDataManaged)vProcessDataManaged.get(i);
			llIdDataWarehouse = cenmamWasDataManaged.getIdWDataWarehouse();
			cenmamWasDataWarehouse =  CenmamWasDataWarehouse.read(object.getConnection(), llIdDataWarehouse);
			// With a zero total, every register in the group gets the whole real weight.
			if (Double.compare(ldTotalValue,0) != 0)
				ldValueReal = ((ldRealWeigh/ldTotalValue) * cenmamWasDataWarehouse.getRoughWeigh());
			else
				ldValueReal = ldRealWeigh;	
			cenmamWasDataManaged.setRealWeigh(ldValueReal);
			
		    // The volume uses the density stored on each register's own warehouse entry, not the
		    // density from the request.
		    if ((!cenmamWasDataManaged.isNullRealWeigh()) && (cenmamWasDataManaged.getRealWeigh() != 0) &&
		    	(!cenmamWasDataWarehouse.isNullDensityValue()) && (cenmamWasDataWarehouse.getDensityValue() != 0))
		     {
		         cenmamWasDataManaged.setRealVolume(cenmamWasDataManaged.getRealWeigh()/cenmamWasDataWarehouse.getDensityValue());
		     }
		     else
		     {   
		         //Necesito dejarla a null 
		         cenmamWasDataManaged.setNullRealVolume();
		     }
		    // The outcome of each update is ignored.
		    cenmamWasDataManaged.update(object.getConnection());
		}
		// Always true, so this path never clears the caller's commit flag.
		return true;
	}	
	
	/**
     * Update weigh real on gerencial and warehouse for non-dangerous waste.
	 * @param lsDcsValue
	 * @param ldRealWeigh
	 * @param ldtDateManage
	 * @param idDataWarehouse
	 * @param idDataManaged
	 * @param object
	 * @return Return true if everything was executed corretly.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 */
	protected boolean updateWeighRealNonDangerous(String lsDcsValue, double ldRealWeigh, Date ldtDateManage, long idDataWarehouse, long idDataManaged, ExecuteObject object)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = object.getConnection();
		double ldTotalValue = 0.0;
		double ldValueReal = 0.0;
		
		CenmamWasDataManaged cenmamWasDataManaged = new CenmamWasDataManaged();
		CenmamWasDataWarehouse cenmamWasDataWarehouse = new CenmamWasDataWarehouse();
		// -1 marks a managed register not yet stored, which is left untouched.
		if (idDataManaged != -1)
		{
			//para el peso bruto lo leo desde el registro de almacen
			cenmamWasDataWarehouse = CenmamWasDataWarehouse.read(conn,idDataWarehouse);
			cenmamWasDataManaged = CenmamWasDataManaged.read(conn, idDataManaged);
			// A managed register deleted earlier in this request has nothing left to update.
			if (cenmamWasDataManaged == null)
				return true;
			if (cenmamWasDataWarehouse != null)
				ldTotalValue = cenmamWasDataWarehouse.getRoughWeigh();
			// Total and factor are the same rough weight, so the stored value equals ldRealWeigh.
			// For example, 50 / 20 * 20 = 50. A zero rough weight gives the same result.
			if (Double.compare(ldTotalValue,0) != 0)
				ldValueReal = ((ldRealWeigh/ldTotalValue) * cenmamWasDataWarehouse.getRoughWeigh());
			else
				ldValueReal = ldRealWeigh;	
			cenmamWasDataManaged.setRealWeigh(ldValueReal);
			
		    if ((!cenmamWasDataManaged.isNullRealWeigh()) && (cenmamWasDataManaged.getRealWeigh() != 0) &&
		    	(!cenmamWasDataWarehouse.isNullDensityValue()) && (cenmamWasDataWarehouse.getDensityValue() != 0))
		     {
		         cenmamWasDataManaged.setRealVolume(cenmamWasDataManaged.getRealWeigh()/cenmamWasDataWarehouse.getDensityValue());
		     }
		     else
		     {   
		         //Necesito dejarla a null 
		         cenmamWasDataManaged.setNullRealVolume();
		     }
		    // The outcome of the update is ignored, and the method always returns true.
		    cenmamWasDataManaged.update(object.getConnection());
		}
		return true;
	}
	
	/**
	 * Validate if that production Center is in new mode or not. 
	 * 
	 * @param 	stIdNode  node parameter
	 * @return  True if production center is in new mode.
	 * @throws 	CenBusinessRuleException
	 */
	private static boolean newModeForProdCenter (String stIdNode, ExecuteObject object)
	throws CenBusinessRuleException
	{
		boolean booReturn = false;
		Iterator iterator = null;
		Object[] record = null;
		Object[][] obQueryValue = new Object[1][1]; 
		obQueryValue[0][0]=stIdNode;
		
		 try {
			 // The node id is the only query parameter; the rest is session context for the query
			 // system.
			 List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_WAS_GET_CONFIG_NODE_MTD", object.getSession().getUser().getName(), 
					 object.getSession().getLanguage().getLanguageCode(),
					 object.getSession().getCountry().getCountryCode(), 
					 object.getSession().getUser().getId(), 
					 object.getSession().getProfile().getId(), object.getBundle(), object.getConnection());

			 // A null result, an empty first list, or a column value other than 1 all mean the
			 // center is not in new mode.
			 if (vecQS != null)
			 {
			     List queryNumberOne = (Vector)vecQS.get(0);
			     iterator = queryNumberOne.iterator();
			     if ( iterator.hasNext() )
			     {
					record = (Object[])iterator.next();
					// Only the first row of the first result list is read, and its eighth column
					// must hold a whole number.
					if ((new Long(record[7].toString())).longValue() == 1)//Si id new mode vale a 1 estoy en modo nuevo
						booReturn = true;
				}	
			}
			return booReturn;
		 } 
		 catch (SQLException e)
		 {
		 	throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		 }
		 catch (InvalidRequest e)
		 {
		 	throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		 }
		 catch (GcqsQuerySystemException e)
		 {
		 	throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		 }
	}

	/**
	 * Override of CenMamStandardService getResult method.
	 * It gets the business object from the execute object and converts it as needed.
	 * @param 	ExecuteObject
	 * @return  Result
	 * @throws CenBusinessRulesException
	 */
	 protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	 {
	 	// executeBusinessImpl stores the result object here, so the cast holds after a successful
	 	// run.
	 	return (Result)object.getBusinessObject();
	 }

}
