/*
 * Creates or updates a waste-producing company record from a request. The code first checks that
 * mandatory fields are present, then inserts when the request's company id is -1 and updates in
 * every other case. Both paths copy request values onto the persistence entity through setFields
 * and setFieldsAdd, then record the program name and the user. A commit happens only when the
 * insert or update call returns true. The stored id and optimistic-lock value go into a result
 * object, which is kept on the ExecuteObject for getResult, and each checked failure becomes a
 * CenBusinessRuleException with code -100 and a message looked up by key.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCompany;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteCreateUpdateProdCompanyRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteCreateUpdateProdCompanyResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCreateUpdateProdCompanyRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCreateUpdateProdCompanyResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;

public class CenMamWasteCreateUpdateProdCompanyService extends CenMamStandardService {

        //Constantes de clase de errores -   -100 
        private static final int _ERROR_BUSSINES_CODE = -100;
        /**
         * Bundle key used both to fetch the user message and as the key passed along when a
         * GcgcCorruptedRegisterException is converted.
         */
        private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

        
        /**
         * Delegates to ObjectAnalyzer with fixed flags, so the text depends only on that helper
         * and on this object's state.
         */
        public String toString(){
            return ObjectAnalyzer.toString(this,false, true);  
        }
    
        /**
         * Adds nothing of its own, so the whole create-or-update flow and all its exception
         * mapping live in executeBusinessImpl.
         */
        protected void executeBusiness(ExecuteObject object)
                throws CenBusinessRuleException {
            executeBusinessImpl(object);
        }
        
        protected void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException {
    
            // These locals are final and get their values inside the try, so every exit from the
            // try either sets them or throws.
            final ICenMamWasteCreateUpdateProdCompanyRequest request;
            final ICenMamWasteCreateUpdateProdCompanyRequest.Global rqGlobal;
            final ICenMamWasteCreateUpdateProdCompanyRequest.Global.CenMamCompany updateCompany;
			final ICenMamWasteCreateUpdateProdCompanyResult result;
            final ICenMamWasteCreateUpdateProdCompanyResult.Result resultUpdate;
            
            boolean booWellDone;
            
            
            try{
                // The cast expects the DOM implementation; any other request type raises
                // ClassCastException, which none of the catches below handle.
                request = 
                    (CenMamWasteCreateUpdateProdCompanyRequestDOMImpl)object.getRequest();
                // Esta llamada se asegura de que se han cumplimentado los campos obligatorios
                request.validateMandatoryFields();
                
				rqGlobal = request.getGlobal();
				updateCompany = rqGlobal.getCenMamCompany();
                
				// The result is built fresh for each call; resultUpdate is passed to the insert or
				// update helper, which fills in the id and lock.
				result = new CenMamWasteCreateUpdateProdCompanyResultDOMImpl();
                resultUpdate = new ICenMamWasteCreateUpdateProdCompanyResult.Result();
                
                // Un idCompany de -1 indica una empresa nueva
                long IdCompany = updateCompany.getIdCompany();
                // Only exactly -1 takes the insert path; any other value, including another
                // negative such as -5, is read back by id on the update path.
                if (IdCompany == -1){
                    booWellDone = insertWasteCompany( updateCompany, resultUpdate, object);
                }else{
                    booWellDone = updateWasteCompany( updateCompany, resultUpdate, object);
                }
                
				result.setResult(resultUpdate);
		        
                // A false return skips the commit, yet the result is still published; for an
                // update whose record was not found, resultUpdate keeps no id or lock.
                if (booWellDone){
                    object.commit();
                }
				result.setResult(resultUpdate);
                // Stored here so that getResult can return it later; the exception paths never
                // reach this line, so nothing is stored when one is thrown.
                object.setBusinessObject( result );
				return;



            }
			catch ( InvalidRequest e ) 
			{ 
                // A malformed request shares the "InvalidXMLFormat" key with InvalidResult below,
                // so the user sees the same message for both.
                String KEY = "InvalidXMLFormat"; 
                String MESSAGE = object.getBundleValue( KEY ); 
                throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE ); 
			}
            catch( SQLException e )
            {
                //Error de base de datos. Lo metemos tal cual, pero sacamos el mensaje para el usuario que está en el property
                String KEY = "ErrorWhileOperatingDatabase";
                // The SQLException itself is passed to the converter, while the user-facing text
                // comes from the bundle.
                String MESSAGE = object.getBundleValue(KEY);
                throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
            }
            catch (GcgcCorruptedRegisterException e)
            {
                //Error de integridad de la aplicación. Metemos el mensaje 
                // del error y lanzamos la CenBusinessRuleException correspondiente.
                String KEY = _CORRUPTED_REGISTER;
                // Raised only from the update path, since insertWasteCompany does not declare
                // GcgcCorruptedRegisterException.
                String MESSAGE = object.getBundleValue(KEY);
                throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
            }
            catch (InvalidResult e)
            {
                String KEY = "InvalidXMLFormat";
                String MESSAGE = object.getBundleValue(KEY);
                throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
            }
            catch (InvalidValueFormatException e)
            {
                // A value in the wrong format gets its own key, distinct from the general
                // malformed-XML key above.
                String KEY = "InvalidRequestXMLFormat";
                String MESSAGE = object.getBundleValue(KEY);
                throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
            }
			catch ( MissingMandatoryFieldException e)
			{
				// Thrown by validateMandatoryFields before any database work begins, so nothing
				// has been written when this is reached.
				String KEY = "MissingMandatoryFieldInRequestXML";
				String MESSAGE = object.getBundleValue( KEY );
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
			}
            
        }
        
        /**
		 * Intenta realizar el update. Si existe el registro, añade el resultado para el cliente
		 *
		 * @param updateCompany Datos de la empresa recibidos en la request
		 * @param resultUpdate -> SE MODIFICA EN ESTE MÉTODO
		 * @param object
		 * @return Indica si el update se ha realizado correctamente.
		 */
		private boolean updateWasteCompany(ICenMamWasteCreateUpdateProdCompanyRequest.Global.CenMamCompany updateCompany, ICenMamWasteCreateUpdateProdCompanyResult.Result resultUpdate, ExecuteObject object)
			throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException,InvalidResult
		{
			// Stays false when no record exists for the id, which makes the caller skip the commit
			// and leaves resultUpdate unset.
			boolean booResult = false;
			// Se recupera la entidad de persistencia para el action de 'Update'
			CenmamWasProdCompany cenmamWasProdCompany = CenmamWasProdCompany.read(object.getConnection(), updateCompany.getIdCompany());
            
            // A null from read means no row has the requested id; this is treated as a quiet
            // no-op, not as an error.
            if( cenmamWasProdCompany != null){
                
				setFields(updateCompany, cenmamWasProdCompany);
				// The lock is taken from the client's value instead of the stored row's, and what
				// goes back to the client is read from the entity after update runs.
				cenmamWasProdCompany.setOptimistLock(updateCompany.getOptimistLock());
				
				
                String strClassName = getClass().getName();
				cenmamWasProdCompany.setUpdateProgram(strClassName);
                // Concatenating with an empty string turns the numeric user id into the String
                // that setUpdateUser takes.
                String userInsert = "" + object.getRequest().getUser().getId();
				cenmamWasProdCompany.setUpdateUser(userInsert);

				// This boolean alone decides whether executeBusinessImpl commits.
				booResult = cenmamWasProdCompany.update(object.getConnection());
				
                // Rellenando datos para el resultado final con los resultados de las entidades de persistencia construidas tras realizar las operaciones.
				
				resultUpdate.setIdCompany(new Long (cenmamWasProdCompany.getIdWProdCompany()));
				resultUpdate.setOptimistLock(new Long( cenmamWasProdCompany.getOptimistLock()));
			}
			return booResult;
		}

        /**
		 * Intenta realizar el insert y añade el resultado para el cliente
		 *
		 * @param updateCompany Datos de la empresa recibidos en la request
		 * @param resultUpdate -> SE MODIFICA EN ESTE MÉTODO
		 * @param object
		 * @return Indica si el insert se ha realizado correctamente.
		 */
        
		private boolean insertWasteCompany(ICenMamWasteCreateUpdateProdCompanyRequest.Global.CenMamCompany updateCompany, ICenMamWasteCreateUpdateProdCompanyResult.Result resultUpdate, ExecuteObject object)
			throws InvalidRequest, SQLException, CenBusinessRuleException, InvalidResult
		{
			boolean booResult = false;
			
            CenmamWasProdCompany cenmamWasProdCompany = new CenmamWasProdCompany();
			// The id must be assigned before insert, because the result reads it back through
			// getIdWProdCompany.
			cenmamWasProdCompany.newId(object.getConnection());
            
            setFields(updateCompany, cenmamWasProdCompany);
            
            // A new record starts its lock at 1, whatever lock value the request carries.
            cenmamWasProdCompany.setOptimistLock(1);   // El create usa optimistlock con valor 1
            String strClassName = getClass().getName();
			cenmamWasProdCompany.setUpdateProgram(strClassName);
            String userInsert = "" + object.getRequest().getUser().getId();
			cenmamWasProdCompany.setUpdateUser(userInsert);
            // As with update, the returned boolean controls the commit in executeBusinessImpl.
            booResult = cenmamWasProdCompany.insert(object.getConnection());
            resultUpdate.setIdCompany(new Long(cenmamWasProdCompany.getIdWProdCompany()));
				resultUpdate.setOptimistLock(new Long(cenmamWasProdCompany.getOptimistLock()));
				
			return booResult;
		}

        /**
         * Description, NIF and node id are always copied as given. Each optional field is either
         * copied or explicitly nulled, so on an update an absent value clears the stored one
         * instead of keeping it.
         */
        private static void setFields (ICenMamWasteCreateUpdateProdCompanyRequest.Global.CenMamCompany updateCompany, CenmamWasProdCompany cenmamWasProdCompany)
              throws InvalidRequest, SQLException, CenBusinessRuleException{
				// The update date is set on both the insert and the update path.
				cenmamWasProdCompany.setUpdateDate(new Date(new java.util.Date().getTime()));
                // The create date is set only for negative ids; on insert the id is -1, so a new
                // record always gets it.
                if (updateCompany.getIdCompany() < 0) cenmamWasProdCompany.setCreateDate(new Date(new java.util.Date().getTime()));
                cenmamWasProdCompany.setIdNode(updateCompany.getIdNode());
                cenmamWasProdCompany.setDescription(updateCompany.getDescription());
                cenmamWasProdCompany.setNif(updateCompany.getNif());
                if (updateCompany.getAddress() != null) cenmamWasProdCompany.setAddress(updateCompany.getAddress());
                else
                    cenmamWasProdCompany.setNullAddress();
                if (updateCompany.getPostalCode() != null) cenmamWasProdCompany.setPostalCode(updateCompany.getPostalCode());
                else
                    cenmamWasProdCompany.setNullPostalCode();
                if (updateCompany.getTown() != null) cenmamWasProdCompany.setTown(updateCompany.getTown());
                else
                    cenmamWasProdCompany.setNullTown();
                if (updateCompany.getProvince() != null) cenmamWasProdCompany.setProvince(updateCompany.getProvince());
                else
                    cenmamWasProdCompany.setNullProvince();
                if (updateCompany.getCommunity() != null) cenmamWasProdCompany.setCommunity(updateCompany.getCommunity());
                else
                    cenmamWasProdCompany.setNullCommunity();
                if (updateCompany.getPhone() != null) cenmamWasProdCompany.setPhone(updateCompany.getPhone());
                else
                    cenmamWasProdCompany.setNullPhone();
                if (updateCompany.getFax() != null) cenmamWasProdCompany.setFax(updateCompany.getFax());
                else
                    cenmamWasProdCompany.setNullFax();
				
				// Called last, so the legal-representative fields follow the same copy-or-null
				// rule within the same entity.
				setFieldsAdd (updateCompany, cenmamWasProdCompany);
        }  
		
		/**
         * Rellena los campos del representante legal
         */
		private static void setFieldsAdd (ICenMamWasteCreateUpdateProdCompanyRequest.Global.CenMamCompany updateCompany, CenmamWasProdCompany cenmamWasProdCompany)
              throws InvalidRequest, SQLException, CenBusinessRuleException{
				// Same rule as in setFields: a null from the request calls the matching setNull
				// method, so an update with no representative data clears these fields.
				if (updateCompany.getSurnameLegal() != null) cenmamWasProdCompany.setSurnameLegal(updateCompany.getSurnameLegal());
                else 
				            cenmamWasProdCompany.setNullSurnameLegal();
			    if (updateCompany.getNameLegal() != null) cenmamWasProdCompany.setNameLegal(updateCompany.getNameLegal());
				    else 
				            cenmamWasProdCompany.setNullNameLegal();
				if (updateCompany.getDniLegal() != null) cenmamWasProdCompany.setDniLegal(updateCompany.getDniLegal());				
                    else 
				            cenmamWasProdCompany.setNullDniLegal();
				if (updateCompany.getCharge() != null) cenmamWasProdCompany.setCharge(updateCompany.getCharge());
                    else 
				            cenmamWasProdCompany.setNullCharge();				
				if (updateCompany.getAddressLegal() != null) cenmamWasProdCompany.setAddressLegal(updateCompany.getAddressLegal());
                    else 
				            cenmamWasProdCompany.setNullAddressLegal();
				if (updateCompany.getTownLegal() != null) cenmamWasProdCompany.setTownLegal(updateCompany.getTownLegal());
                    else 
				            cenmamWasProdCompany.setNullTownLegal();
				if (updateCompany.getProvinceLegal() != null) cenmamWasProdCompany.setProvinceLegal(updateCompany.getProvinceLegal());
                    else 
				            cenmamWasProdCompany.setNullProvinceLegal();
				if (updateCompany.getPostalCodeLegal() != null) cenmamWasProdCompany.setPostalCodeLegal(updateCompany.getPostalCodeLegal());
                    else 
				            cenmamWasProdCompany.setNullPostalCodeLegal();
				if (updateCompany.getPhoneLegal() != null) cenmamWasProdCompany.setPhoneLegal(updateCompany.getPhoneLegal());
                    else 
				            cenmamWasProdCompany.setNullPhoneLegal();
				if (updateCompany.getFaxLegal() != null) cenmamWasProdCompany.setFaxLegal(updateCompany.getFaxLegal());
                    else 
				            cenmamWasProdCompany.setNullFaxLegal();          
        }
        
		/**
		 * Se devuelve el objeto con el resultado al WebServer
		 *
		 * @param object Contiene el objeto de salida BussinesObject
		 */
		protected Result getResult(ExecuteObject object)
            throws CenBusinessRuleException{
            
			// Returns whatever executeBusinessImpl stored with setBusinessObject; if that call was
			// never reached, the result comes from whatever the ExecuteObject holds.
			final Result result = (Result) object.getBusinessObject();
			return result;
		}
}
