/*
 * Closes a supply-unit grouping as one service call. executeBusiness runs execute and turns each
 * checked failure into a CenBusinessRuleException with code -100 and a message from the request's
 * bundle. execute opens a manual transaction on the shared connection and hands it to
 * closeGroupingSupplyUnit. That method checks the request and the grouping's optimistic lock, then
 * closes each supply unit in the grouping. It then marks the grouping closed and appends a history
 * row, and execute commits only when all of this reports success.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrupHis;
import com.cydenex.ocen.combustibles.servlets.us.CloseGroupingSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.ICloseGroupingSupplyUnitRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The service framework calls executeBusiness to do the work and getResult to read back the Result
 * stored on the ExecuteObject.
 */
public class CencmbCloseGroupingSupplyUnit extends CenCmbStandardService { 

	static Log log = Log.getInstance();
	private static String OBSERVACIONES = "";
	
   /**Error bundle keys**/
   private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
   
   private static final int _INPUT = 0;

    /**
     * Executes the service
     * @param _obj Input parameters and  place in which the result will be saved
     * @throws com.cydenex.ocen.util.CenBusinessRuleException 
     */
    protected void executeBusiness(ExecuteObject _obj) 
    												 throws CenBusinessRuleException
    {
    	// Every handler below logs the stack trace and rethrows through Exception_helper with code
    	// -100, so callers only ever see CenBusinessRuleException.
    	try
    	{
    		execute(_obj);
    	}catch (InvalidResult e)
		{
			e.printStackTrace();
	        throw Exception_helper.convertToCenBusinessRuleException
				(
					e,
					-100,
					_INVALID_XML_FORMAT,
					String_helper.format(_obj.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT))
				);
		}
	    catch (InvalidRequest ex)
	    {
	    	ex.printStackTrace();
		    String MESSAGE = String_helper.format(_obj.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
	    	throw Exception_helper.convertToCenBusinessRuleException
			(
				ex,
				-100,
				_INVALID_XML_FORMAT,
				MESSAGE
			);
	    }
        catch (SQLException e)
        {
        	e.printStackTrace();
          final String KEY = "ErrorWhileOperatingDatabase";                
          final String MESSAGE = String_helper.format(_obj.getBundleValue(KEY) , e.getMessage());

          throw Exception_helper.convertToCenBusinessRuleException  
          (e, -100, KEY, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
		{
			e.printStackTrace();
			final String KEY      = "CorruptedRegister";            
			final String MESSAGE  = _obj.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException  
			(
				e, 
				-100, 
				KEY, 
				MESSAGE
			);
		}
		catch (BusinessRuleException e)
		{
			e.printStackTrace();
			// The converted exception uses the extended description as its message, so when that
			// is null or empty the short description is copied in first.
			if(e.getExtendedErrorDescription() == null || "".equals(e.getExtendedErrorDescription()))
				e.setExtendedErrorDescription(e.getErrorDescription());
		      throw Exception_helper.convertToCenBusinessRuleException  
		      (e, -100, e.getErrorDescription(), e.getExtendedErrorDescription());
		}
    }
    
	/**
	 * Metodo que realiza la parte del negocio
	 * @param _obj
	 * Modifica al objeto obj. Ahi se almacenara el objeto Result
	 */
    private static void execute(ExecuteObject _obj)throws InvalidResult, InvalidRequest,
				 SQLException, GcgcCorruptedRegisterException, InvalidRequest, 
				 BusinessRuleException
    {
		//Declaramos una instancia vacia
		Result rs = new ResultDOMImpl();
		//Obtenemos el objeto de conexion
		Connection conn = null;
		ICloseGroupingSupplyUnitRequest rq = null;
		boolean bo_result = false;

		// Cast to the Request object Connection
		rq = (CloseGroupingSupplyUnitRequestDOMImpl) _obj.getRequest(); 

	    // Get the ResourceBundle to obtain custom system messages
	    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(rq.getLanguage().getLanguageCode(),rq.getCountry().getCountryCode()));

		//Get the connection object
		conn = _obj.getConnection();

		// Obtain the Connection Transaction 
		conn.setAutoCommit(false);
		
		// Close the supply unit grouping
		bo_result = closeGroupingSupplyUnit(conn, rq, _obj, errorBundle);
		
		log.trace("END closeGroupingSupplyUnit");

		// The empty Result is stored before the failure check, so getResult finds it even when the
		// close reports false.
		_obj.setBusinessObject(rs);

		// A false result becomes a BusinessRuleException, which executeBusiness converts, and the
		// commit below is skipped.
		if(!bo_result)
		{
			throw new BusinessRuleException(
							  CenCmbError.getString(errorBundle, ""),
							  1L);
		}

		// End of the Transaction and send the data returned by the service
		Log.getInstance().trace("commit");
		_obj.commit();
	} 
	
	/**
	 * Closes the supply unit grouping and all its supply units, and records the state change in the history
	 * @param _conn
	 * @param rq
	 * @param obj
	 * @param _errorBundle
	 * @return true if the grouping was closed
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws BusinessRuleException 
	 */
	public static boolean closeGroupingSupplyUnit(java.sql.Connection _conn, ICloseGroupingSupplyUnitRequest rq,
					ExecuteObject obj, ResourceBundle _errorBundle) throws BusinessRuleException, 
					InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		
		long idUsuario = 0;
		
		String Str_where = "";
		
		Vector searchUdSumin = new Vector();
		
		//UNIDAD DE SUMINISTROS AGRUPADA
		CencmbUnidadSuminAgrup cmb_unidad_agr = null;
		
		//Historio Unidad Sumin Agrup
		CencmbUnidadSuminAgrupHis cmb_us_agrup_his = null;
		
		//UNIDAD DE SUMINISTROS
		CencmbUnidadSumin cmb_unidad = null;
		
		boolean boo_result = false;
		
		
		CenCmbStateChangeSupplyUnit _cmbProcess = null;
		
		int complete = 0;
		//Validate the XML request
        log.trace("BEGIN closeGroupingSupplyUnit");
		// Missing or badly formatted request fields are rethrown as BusinessRuleException with the
		// matching localised message, so execute sees a single exception type for them.
		try
		{
        	rq.validateMandatoryFields() ;
		}
		catch (MissingMandatoryFieldException e)
		{
			log.error("CAPTURADO" + e.toString()  +  _errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorMissingMandatoryField"),
				1L);
		}
		catch (InvalidValueFormatException e)
		{
			log.error("CAPTURADO" + e.toString()  +  _errorBundle.getString("ErrorInvalidValueFormat"));
			
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInvalidValueFormat"),
				1L);
		}

		idUsuario= rq.getUser().getId();

		//Struct date of operation
		Date Dat_current = new Date(new java.util.Date().getTime());
		
		//Read used data to the operation:
		//UNIDAD DE SUMINISTRO AGRUPADA
		cmb_unidad_agr = CencmbUnidadSuminAgrup.read(_conn, rq.getNUnidadSuminAgrup());

		// A grouping id with no row stops the close before anything is changed.
		if(cmb_unidad_agr==null){
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle,
			"ErrorRegisterNotFoundInDatabase"),1L);
				
		}
		String OBSERVACIONES = "Cierre de la Agrupacion "  + cmb_unidad_agr.getCodAgrupacion();

		//Check concurrency
		if(cmb_unidad_agr.getOptimistLock() != rq.getOptimistLock()){
				throw new BusinessRuleException(CenCmbError.getString(_errorBundle,
				"ErrorRegisterModifiedByOtherProcess"),1L);
		}
		
		// The filter is built from the request's numeric grouping id, so every supply unit that
		// belongs to the grouping is loaded.
		Str_where = " N_UNIDAD_SUMIN_AGRUP= "+ rq.getNUnidadSuminAgrup() ;
		
		searchUdSumin = CencmbUnidadSumin.search(_conn,Str_where,null);

		for (int i = 0; i < searchUdSumin.size(); i++)
		{
			cmb_unidad = (CencmbUnidadSumin)searchUdSumin.elementAt(i);
			
			try
			{
				// Units already in state "CAN" are counted as done and are not changed again.
				if(cmb_unidad.getCodEstado().equals("CAN")){
					boo_result = true;
				}else{
					// Each remaining unit gets its own state-change helper, which receives the
					// user, profile, shared date and the note naming the grouping.
					_cmbProcess = new CenCmbStateChangeSupplyUnit(_conn, 
							   cmb_unidad.getNUnidadSumin(), 
							   rq.getLanguage().getLanguageCode(), 
							   rq.getCountry().getCountryCode(),
							   idUsuario,
							   rq.getUser().getName(),
							   rq.getProfile().getId(),
							   _errorBundle, 
							   Dat_current, 
							   OBSERVACIONES,
							   null);
						// The unit is moved using the "CFI" and "USU" codes together with the
						// unit's own type code, and the helper's boolean decides whether the loop
						// goes on.
						boo_result = _cmbProcess.setStateClose_supplyUnit(_conn, "CFI", "USU", cmb_unidad.getCodTipoUdSumin());
				}
				
				// The first unit that fails to close ends the method with false, leaving earlier
				// units changed but uncommitted, so the caller's transaction is never committed.
				if(boo_result){
					complete++;
					continue;	
				}else{
						return false;
				}
			}
			catch(BusinessRuleException e)
			{
				throw e;
			}
			catch(Exception e)
			{
				throw new BusinessRuleException(
					CenCmbError.getString(_errorBundle,e.toString()), 1L);
			}
		}
		
		// The grouping is closed only when every loaded unit was counted. A grouping with no units
		// gives 0 == 0, so it is closed straight away.
		if (searchUdSumin.size() == complete) {
			// The closed-state code is read through CenCmbShared by a global constant name rather
			// than written here, and the same lookup fills the history row below.
			cmb_unidad_agr.setCodEstado(CenCmbShared.getGlobalCteString(_conn, "CMB_agr_udsumin_state_cer", _errorBundle));
			cmb_unidad_agr.setOptimistLock(cmb_unidad_agr.getOptimistLock());
			cmb_unidad_agr.setFecCierre(Dat_current);
			cmb_unidad_agr.update(_conn);
			
			//Historic change Status
			cmb_us_agrup_his = new CencmbUnidadSuminAgrupHis();
			
			// newId assigns the history row its key from the connection before the fields are
			// filled.
			cmb_us_agrup_his.newId(_conn);
			cmb_us_agrup_his.setNUsuario(idUsuario);
			cmb_us_agrup_his.setFecHorActExtended(Dat_current);
			// A new history row starts with lock value 1.
			cmb_us_agrup_his.setOptimistLock(1L);
			cmb_us_agrup_his.setCodAgrupacion(cmb_unidad_agr.getCodAgrupacion());
			cmb_us_agrup_his.setNUnidadSuminAgrup(cmb_unidad_agr.getNUnidadSuminAgrup());
			cmb_us_agrup_his.setCodEstado(CenCmbShared.getGlobalCteString(_conn, "CMB_agr_udsumin_state_cer", _errorBundle));
			cmb_us_agrup_his.setFecCambioEstadoExtended(Dat_current);
			
			// The CDG minimum, maximum and unit are copied with their nulls kept, so the history
			// row mirrors the grouping as closed.
			if (cmb_unidad_agr.isNullCdgMinimo()) {
				cmb_us_agrup_his.setNullCdgMinimo();
			} else {
				cmb_us_agrup_his.setCdgMinimo(cmb_unidad_agr.getCdgMinimo());
			}

			if (cmb_unidad_agr.isNullCdgMaximo()) {
				cmb_us_agrup_his.setNullCdgMaximo();
			} else {
				cmb_us_agrup_his.setCdgMaximo(cmb_unidad_agr.getCdgMaximo());
			}

			if (cmb_unidad_agr.isNullCodUnidadCdg()) {
				cmb_us_agrup_his.setNullCodUnidad();
			} else {
				cmb_us_agrup_his.setCodUnidad(cmb_unidad_agr.getCodUnidadCdg());
			}
			
			// Keep the CDG change date of the latest history record
			Vector vHistorico = CencmbUnidadSuminAgrupHis.search(_conn,
					"N_UNIDAD_SUMIN_AGRUP = "
							+ cmb_unidad_agr.getNUnidadSuminAgrup(),
					"FEC_HOR_ACT DESC");
			// This search runs before the new row is inserted, so the newest row by FEC_HOR_ACT is
			// the previous history entry, and its CDG change date is carried over. With no earlier
			// history that date is left unset.
			if (vHistorico.size() > 0) {
				CencmbUnidadSuminAgrupHis cmb_us_agrup_his_before = (CencmbUnidadSuminAgrupHis) vHistorico
						.get(0);
				Date dat_changeCDG = cmb_us_agrup_his_before.getFecCambioCdg();

				cmb_us_agrup_his.setFecCambioCdg(dat_changeCDG);
			}
			
			// A failed insert raises an error instead of returning false, so the grouping update
			// made above is never committed on its own.
			boo_result = cmb_us_agrup_his.insert(_conn);

			if (!boo_result) {
				throw new BusinessRuleException(CenCmbError.getString(
						_errorBundle, "ErrorModifingRegister"),
						1L);
			}
			
			

		log.trace("COMMIT CloseGroupingSupplyUnit");

		return boo_result;
		}else{
			return false;
		}
	}
	
	/**
	 * Metodo que devuelve el resultado de la transaccion
	 * @param _obj
	 * Objeto del que se obtendra el resultado como un Resultado basico
	 * 
	 */
	protected Result getResult(ExecuteObject _obj)
	 							throws CenBusinessRuleException
	{
		// Returns the Result that execute stored, and assumes execute ran first on the same
		// ExecuteObject.
		Result result = (Result)_obj.getBusinessObject();
    	return result;
	}
}
