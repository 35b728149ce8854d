package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDesbalances;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.servlets.pet_comb.CancelDesbRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ICancelDesbRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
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
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Vector;

/**
 *    Este servicio asigna a las entregas de las nominaciones indicadas el
 * 		desbalance de su contrato y pone a cero el desbalance acumulado de la
 *		CDG del día siguiente a la fecha de recálculo más reciente.
 */
public class CenCmbCancelDesb extends CenCmbStandardService
{
	private static final String _CORRUPTED_REGISTER												= "CorruptedRegister";
	private static final int 		_INPUT															= 0;
	private static final String _INVALID_XML_FORMAT												= "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE										= "CantMakeTheActionInTable";
	private static final String _ACTION																= "Update";
	private static final String _TABLE																	= "";
	private static final int 		_ERROR_BUSSINES_CODE												= -100;
	
	/**
		Método toString() que devuelve una cadena con
		el contenido de la clase.

	*/
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);   
	}  
  
	/**
		Método que busca en el ExecuteObject el objeto Result tratado por el servicio.
		@param	executeObject	Objeto input.
		@return	objeto de negoci (result)
		@exception	CenBusinessRuleException Si no corre el método o hay error.
	*/
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException
	{
		// On success this is the ResultDOMImpl stored by executeBusinessImpl.
		Result outputResult = (Result) executeObject.getBusinessObject();
		return outputResult;
	}	
  
	/**
		Método heredado de CenCmbStandardService.
		Ejecuta la clase de negocio.
		
		@param	executeobject	Objeto input.
		@exception CenBusinessRuleException	en caso de error.
	*/
	protected void executeBusiness(ExecuteObject executeobject) throws CenBusinessRuleException 
	{
			executeBusinessImpl(executeobject);
	}
  
	


	/**
		Ejecuta la clase de negocio.
		
		@param	executeobject	Objeto input.
		
	*/
	private static void executeBusinessImpl(ExecuteObject executeobject) throws CenBusinessRuleException 
	{
		// Each checked exception is logged and rethrown as CenBusinessRuleException with code -100
		// and the bundle key of its kind.
		try
		{			
			//Creo el resultado de salida	
			ResultDOMImpl result = new ResultDOMImpl();
			
			//Obtengo la petición de entrada
			CancelDesbRequestDOMImpl rq = (CancelDesbRequestDOMImpl) executeobject.getRequest();
			
			//Valido los campos obligatorios del xml de entrada
			rq.validateMandatoryFields();
			
			// This runs after validation, so a request missing mandatory fields updates no rows.
			cancelDesbalances(executeobject);
			
			//Cargo el resultado en el executeObject
			executeobject.setBusinessObject(result);
			
		} //Fin try
		catch (InvalidRequest ex) {
			Log.getInstance().error(ex.getMessage());
			// The XML format message is formatted with _INPUT (0) as its argument.
			String KEY_MESSAGE = String_helper.format(executeobject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(ex,
																															 _ERROR_BUSSINES_CODE,
																															 _INVALID_XML_FORMAT,
																															 KEY_MESSAGE);
		}	//Fin catch

		catch (InvalidResult ex) {
			Log.getInstance().error(ex.getMessage());
			String KEY_MESSAGE = String_helper.format(executeobject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(ex,
																															 _ERROR_BUSSINES_CODE,
																															 _INVALID_XML_FORMAT,
																															 KEY_MESSAGE);
		}	//Fin catch
			
		catch (SQLException e) {
			Log.getInstance().error(e.getMessage());
			String KEY_MESSAGE = String_helper.format(executeobject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
																								 executeobject.getBundleValue(_ACTION), _TABLE);
				
			throw Exception_helper.convertToCenBusinessRuleException(e,
																															 _ERROR_BUSSINES_CODE,
																															 _CANT_MAKE_ACTION_IN_TABLE,
																															 KEY_MESSAGE);
		}	//Fin catch
	
		
		catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(e.getMessage());
			String KEY_MESSAGE = executeobject.getBundleValue(_CORRUPTED_REGISTER);
				
			throw Exception_helper.convertToCenBusinessRuleException(e,
																															 _ERROR_BUSSINES_CODE,
																															 _CORRUPTED_REGISTER,
																															 KEY_MESSAGE);
		}	//Fin catch
		catch (MissingMandatoryFieldException e) {
			Log.getInstance().error(e.toString());
			String KEY_MESSAGE = executeobject.getBundleValue("_MISSING_MANDATORY_FIELD_IN_REQUEST_XML");
			throw Exception_helper.convertToCenBusinessRuleException(e,
																															_ERROR_BUSSINES_CODE,
																														 "_MISSING_MANDATORY_FIELD_IN_REQUEST_XML",
																														 KEY_MESSAGE);
		} //Fin catch

		  
		catch (InvalidValueFormatException e)
		{
			String KEY_MESSAGE = executeobject.getBundleValue("INVALID_REQUEST_XML_FORMAT");
      
			throw Exception_helper.convertToCenBusinessRuleException(e,
													   _ERROR_BUSSINES_CODE,
													   "INVALID_REQUEST_XML_FORMAT",
													   KEY_MESSAGE);
		} //Fin catch
	}//Fin executeBusinessImpl
  
  /**
		Mètode que rep un objecte de l'aplicació (una llista de nominacions) a la 
		capa de negoci, assigna a l'entrega de cada nominació el desbalanç del seu
		contracte i posa a zero el desbalanç acumulat de la CDG del dia següent a
		la data de recàlcul més recent.
		
		@param		executeobject objecte d'entrada a la capa de negoci.
  			
	*/
	
	public static void cancelDesbalances(ExecuteObject executeobject)
		throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		long long_n_cont_desbalances = 0;
		// 1900-01-01
		Date Date_Last = Date.valueOf("1900-01-01");
		String str_where = "";
		
		str_where  = "N_ENTREGAS IN (";
		str_where += "SELECT ENT.N_ENTREGAS FROM CENCMB_ENTREGAS ENT, CENCMB_PETICIONES_COMB PET WHERE ";
		str_where += "PET.COD_PETICION = ENT.N_PETICIONES_COMB AND PET.COD_PETICION = ";
	
		CencmbEntregas entrega = new CencmbEntregas();
		CencmbCdg cdg = new CencmbCdg();
		// Anem a extreure les dades necessaries de l'objecte d'eentrada
		// per construir la sentencia sql.
		ICancelDesbRequest.CancelDesbList cancelList =
		((CancelDesbRequestDOMImpl)executeobject.getRequest()).getCancelDesbList();
		
		ICancelDesbRequest.CancelDesbList.Nominacion nominacion = null;

		// Nominations are handled in request order, and each entrega is updated as soon as it is
		// found.
		for(int i=0; i<cancelList.getNominacionCount();i++){
			nominacion = cancelList.getNominacion(i);
			long long_nominacion = nominacion.getNNominacion();	
			long long_n_contratos = nominacion.getNContratos();
			// The nomination number closes the IN subquery opened in str_where. For example,
			// nomination 42 gives "... PET.COD_PETICION = 42)". str_where is not changed, so every
			// iteration builds on the same prefix.
			String str_where_for = str_where + long_nominacion + ")";
			Vector vec_entregas = CencmbEntregas.search(executeobject.getConnection(),str_where_for,null);
			// Busquem contdesbalances N_CONTRATOS_COMB
			Vector vec_contDesb = CencmbContDesbalances.search(executeobject.getConnection(),"N_CONTRATOS_COMB = "+long_n_contratos,null);
			long_n_cont_desbalances = 0;
			// Only the first balance row found for the contract is used.
			if (vec_contDesb.size()>0) 
				long_n_cont_desbalances = ((CencmbContDesbalances)vec_contDesb.get(0)).getNContDesbalances();
			// Only the first entrega returned for each nomination is updated and counted for the
			// latest recalculation date.
			if(vec_entregas.size()>0){
				entrega = (CencmbEntregas)vec_entregas.get(0);
				entrega.setNContDesbalances(long_n_cont_desbalances);
				
				// The comparison is strict, so an equal date keeps the value already stored.
				if (entrega.getFechaRecalculo().after(Date_Last))
					Date_Last = entrega.getFechaRecalculo();
				
				entrega.update(executeobject.getConnection());
	
			}
		}
		// Tambien habra que actualizar la CDG:
		long long_nUnidadSumin = entrega.getNUnidadSumin();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Date_Last.getTime());
		// Adding to DAY_OF_MONTH rolls over month and year, so the last day of a month becomes the
		// first day of the next one.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		// Date_Last is changed in place and from here on holds the day after the latest
		// recalculation date.
		Date_Last.setTime(calendar.getTimeInMillis());		
		String DateString = CenCmbDate.getDateString(Date_Last);
		str_where = "N_CDG IN ( "+
								"SELECT CDG.N_CDG "+
							  "FROM CENCMB_CDG CDG "+
							  "WHERE "+
  							"CDG.FECHA_CDG = "+
    						"TO_DATE ('" +DateString+"', 'YYYY-MM-DD') "+
								"AND "+
    						"CDG.N_UNIDAD_SUMIN = " +long_nUnidadSumin+
    						")";
    						
		// Only the first CDG matching that date and unit is reset. If none matches, no CDG is
		// changed.
		Vector vec_cdgs = CencmbCdg.search(executeobject.getConnection(),str_where,null);
    if(vec_cdgs.size()>0){
			cdg = (CencmbCdg)vec_cdgs.get(0);
			cdg.setDesbAcumulado(0.0);
			cdg.update((executeobject.getConnection()));
    }		
		
		// The commit is issued only once, after every entrega and the CDG have been updated.
		executeobject.getConnection().commit();
	}

}
