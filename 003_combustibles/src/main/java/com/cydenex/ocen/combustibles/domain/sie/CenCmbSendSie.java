/*
 * Sends the accounting notes of one consumption ratio to SIE inside a single transaction.
 * executeBusiness validates the request and works out the accounting date. It then narrows the CC
 * notes and deviation notes picked in the request to those not yet sent, and passes each set to
 * one shared CenCmbSieCcInterfaceAccounting. After that it records on the ratio whether the send
 * is complete, then commits. getResult returns the ResultDOMImpl that executeBusiness stores, so
 * it is only meaningful after a successful executeBusiness. Every failure is turned into a
 * CenBusinessRuleException, and the finally block rolls back and returns the connection.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.combustibles.servlets.sie.ISendSieRequest;
import com.cydenex.ocen.combustibles.servlets.sie.SendSieRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
* Nombre de la clase:
*      CenCmbSendSie<p><p>
*
* Funcionalidad de la clase:
*	Envía los mensajes a contabilizar al SIE
*/
public class CenCmbSendSie extends CenCmbStandardService
{

	/////////////////////////////////////////////////////////////////////////
	//////////////////////////  NEGOCIO  ////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Devuelve el resultado.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns the ResultDOMImpl that executeBusiness placed on the ExecuteObject at its end.
		return(Result) object.getBusinessObject();
	}//getResult

	/** 
	 * Ejecuta el acceso a la BBDD.
	 * 
	 * <pre>
	 * 
	 * 1. Crear un objeto CenCmbSieCcInterfaceAccounting para contabilizar los apuntes
	 * 2. Si hay apuntes CC => llamar a doAccounting con ellos
	 * 3. Si hay apuntes de desvios => marcarlos con el ratio de envio y llamar a doAccounting
	 * 4. Marcar el ratio como enviado o no enviado al SIE
	 * </pre>
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		Request 	request = null;
		ISendSieRequest		rq = null;
		Log log = Log.getInstance();
        log.trace("START method CenCmbSendSie");
		request = object.getRequest();
		Connection 			conn = null;
		Pool 				dbPool = null;
		
        // Holds the WHERE clause for the CC notes and is replaced by a fresh buffer before the
        // deviation clause is built.
        StringBuffer sbWhere = new StringBuffer(1000);
        List lstApuntes = new ArrayList();
        
		try
	    {   
			//CARGAR LA FECHA -----------------------------------------------------------
			Calendar calendario = Calendar.getInstance(); // Obtiene la referencia
			// clear() unsets every field, so the date built next is exactly 1900-01-01 at
			// midnight; it marks a request that carries no accounting date.
			calendario.clear();                           // Pone a 0 los campos           
			calendario.set(1900, 0, 1);    
			Date dateNull = new Date(calendario.getTimeInMillis());
		
			//----------------------------------------------------------------------------
			dbPool = Pool.getInstance ();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// The deviation updates, both accounting calls and the sent flag are committed
			// together at the end, or discarded together by the rollback in finally.
			conn.setAutoCommit(false);
			
			//-----------------------------------------------------------------------------------------------------------------------------------------------------------		       
			// Get the language.	        
			Language language = request.getLanguage();        
			// Get the country.	        
			Country country = request.getCountry();        
			// Bundle to get the messages from the database.	        
			String bundleName = "com.cydenex.ocen.util.bundle.CenComResourceBundle";
			ResourceBundle errorBundle = ResourceBundle.getBundle(bundleName, new Locale(language.getLanguageCode(), country.getCountryCode()));
			//-----------------------------------------------------------------------------------------------------------------------------------------------------------
						
			rq = (SendSieRequestDOMImpl)request;
			//VALIDACION
			rq.validateMandatoryFields();
			
            //Parameters
			long userId = (rq.getUser()).getId();
            long profileId = rq.getProfile().getId();
            String userName = rq.getUser().getName();
            Profile profile = rq.getProfile();
            User user = rq.getUser();
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(country);
			rqHeader.setLanguage(language);
			rqHeader.setProfile(profile);
			rqHeader.setUser(user);
			rqHeader.setConn(conn);
			
			CenCmbSieCcInterfaceAccounting dataConSie = null; 
			// One accounting object serves both the CC send and the deviation send below.
			dataConSie = new CenCmbSieCcInterfaceAccounting (conn, log, profileId, userName, userId, country.getCountryCode(), language.getLanguageCode(), rqHeader, errorBundle);
			
			long lNratios =  rq.getNRatiosConsumo();
			CencmbRatiosConsumo cmbRatiosConsumo = (CencmbRatiosConsumo)CencmbRatiosConsumo.read(conn, lNratios);
			
			Date fechaContable = new Date(new java.util.Date().getTime());
			// For ratio type "CON" the date is the accounting-close cutoff derived from the ratio
			// date. For any other type, the request date is used unless it equals the 1900-01-01
			// marker. For example, a request date of 1900-01-01 on a non-"CON" ratio falls back to
			// the ratio's own date.
			if (cmbRatiosConsumo.getCodTipoRatio().equals("CON"))
			{
				fechaContable = CenCmbCommonProcessRatiosContables.getFechaCorteCierreContable( conn, 
																								cmbRatiosConsumo.getFecRatio(), 
																								false,
																								cmbRatiosConsumo, 
																								null);
			}//if (cmbRatiosConsumo.getCodTipoRatio().equals("CON"))
			else
			{
				// compareDate returning 0 is taken to mean both dates are the same day.
				if (CenCmbDate.compareDate(new Date(rq.getFechaContable().getTime()), dateNull) == 0 )
				{
					fechaContable = cmbRatiosConsumo.getFecRatio();
				}
				else
				{
					fechaContable = new Date(rq.getFechaContable().getTime());
				}//else
			}//else cmbRatiosConsumo.getCodTipoRatio().equals("CON")

    		
		/*****************  CC **********************/	    		
            ISendSieRequest.ApuntesList apuntesList = null;	
            apuntesList = rq.getApuntesList();
            	
            // For selected ids 5 and 9 this builds "( N_RATIOS_SIE_CC_APUNTES = 5 OR
            // N_RATIOS_SIE_CC_APUNTES = 9)". With no ids it yields "()", which is never queried
            // because of the count check below.
            sbWhere.append('(');
            for(int i=0; i<apuntesList.getApuntesCount(); i++)
            {	
            	ISendSieRequest.ApuntesList.Apuntes apuntes = null;
            	apuntes = apuntesList.getApuntes(i);
            		sbWhere.append(" N_RATIOS_SIE_CC_APUNTES = ").append(apuntes.getNRatiosSieCcApuntes());
            		if(i < apuntesList.getApuntesCount()-1)
            			sbWhere.append(" OR ");
            	
            }//for
            sbWhere.append(')');

            if (apuntesList.getApuntesCount() > 0)
            {
	            // Keeps only notes with no SECUENCIA_HECHO whose group is null or is listed in
	            // CENCMB_SIE_CC_UUPP with ENVIO_SIE = 1 and a non-null COD_UUPP; DOC_SOPORTE
	            // orders the result.
	            sbWhere.append(" AND SECUENCIA_HECHO IS NULL AND (COD_GRUPO IS NULL OR COD_GRUPO IN ")
	               .append ("(SELECT COD_GRUPO FROM CENCMB_SIE_CC_UUPP WHERE ")
	               .append   ("ENVIO_SIE = 1 AND COD_UUPP IS NOT NULL)) ");
	        
		        lstApuntes = CencmbRatiosSieCcApuntes.search (conn, sbWhere.toString(), " DOC_SOPORTE ");
		        // false tells doAccounting these are CC notes; the deviation call below passes
		        // true.
		        dataConSie.doAccounting (lNratios, fechaContable, lstApuntes, false);
	        }
		/*****************  EC **********************/	    		
            ISendSieRequest.ApuntesDesviosList apuntesDevList = null;	
        	sbWhere = new StringBuffer(1000);
            sbWhere.append('(');
            apuntesDevList = rq.getApuntesDesviosList();
            for(int i=0; i<apuntesDevList.getApuntesCount(); i++)
            {	
            	ISendSieRequest.ApuntesDesviosList.Apuntes apuntes = null;
            	apuntes = apuntesDevList.getApuntes(i);
            		sbWhere.append(" N_RATIOS_SIE_CC_DESVIO = ").append(apuntes.getNRatiosSieCcDesvios());
            		if(i < apuntesDevList.getApuntesCount()-1)
            			sbWhere.append(" OR ");
            		
            	CencmbRatiosSieCcDesvios cmbDesvios = null;
            	// Each selected deviation is read by its id while the clause is being built.
            	cmbDesvios = (CencmbRatiosSieCcDesvios)CencmbRatiosSieCcDesvios.read(conn, apuntes.getNRatiosSieCcDesvios());
            	
            	// Los desvios aun no enviados quedan asociados al ratio de envio
            	if(cmbDesvios.isNullSecuenciaHecho())
            	{
            		// Only deviations without SECUENCIA_HECHO are tied to this ratio as their
            		// sending ratio, in the same uncommitted transaction as the accounting that
            		// follows.
            		cmbDesvios.setNRatiosConsumoEnvio (lNratios);
            		cmbDesvios.update(conn);
            	}//if isNullSecuenciaHecho
            	
            }//for
            sbWhere.append(')');

            if (apuntesDevList.getApuntesCount() > 0)
            {
	            sbWhere.append(" AND SECUENCIA_HECHO IS NULL AND (COD_GRUPO IS NULL OR COD_GRUPO IN ")
	               .append ("(SELECT COD_GRUPO FROM CENCMB_SIE_CC_UUPP WHERE ")
	               .append   ("ENVIO_SIE = 1 AND COD_UUPP IS NOT NULL)) ");
	        
		        // Same not-yet-sent and group filter as the CC query, applied here to the
		        // deviation table.
		        lstApuntes = CencmbRatiosSieCcDesvios.search (conn, sbWhere.toString(), " DOC_SOPORTE ");
		       
		        dataConSie.doAccounting (lNratios, fechaContable, lstApuntes, true);
	        }//if (apuntesDevList.getApuntesCount() > 0)
            


			/************************************************************/
			/* Comprobar si se ha completado el envio al SIE del ratio   */
			/************************************************************/
			boolean okReturn = CenCmbSieUtil.checkSendSieRatioCompleted (conn, lNratios, log, errorBundle, userId); 
			
		
			// Reads the ratio again so the flag update starts from the row as it stands after
			// accounting, not from the copy read at the start.
			cmbRatiosConsumo = (CencmbRatiosConsumo)CencmbRatiosConsumo.read(conn, lNratios);
			
			// The flag becomes 1 when checkSendSieRatioCompleted reports the ratio fully sent,
			// otherwise 0.
			if(okReturn)
			{
					cmbRatiosConsumo.setEnviadoSie(	1);
			}//if(okReturn)
			else
			{
				cmbRatiosConsumo.setEnviadoSie(	0);
			}//else
			cmbRatiosConsumo.update(conn);

            // The only commit; any exception before this point leaves all the work to the rollback
            // in finally.
            conn.commit();
	    	
	      	// Set the result container.
			object.setBusinessObject(new ResultDOMImpl());							

		}
		catch(SQLException sqlEx)	
		{
			sqlEx.printStackTrace();
			log.trace(sqlEx.getMessage());
			
			// SQL errors map to code 1, with the driver message used as both texts.
			throw new CenBusinessRuleException( 1 ,sqlEx.getMessage(), sqlEx.getMessage());
		}  
		catch(InvalidRequest e)
		{
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new CenBusinessRuleException( 1 ,e.getMessage(), e.getMessage());
		}  
      	catch(Exception e)
		{
            e.printStackTrace();
            log.trace(e.getMessage());
            // Any other exception, including a failed cast of the request, maps to code 100 with
            // "1" as its second argument.
            throw new CenBusinessRuleException(100, "1", e.getMessage());				            
     	}    
		finally
		{
						
			try
			{
				// Runs after a successful commit as well, when there is nothing pending; after a
				// failure it discards the partial work.
				conn.rollback();
			}
			catch(SQLException sqlEx)	
			{
				sqlEx.printStackTrace();
				
			}  
			// The class name must match the one given to getConnection for the pool to accept the
			// connection back.
			dbPool.freeConnection("dbcencom", (new CenCmbSendSie()).getClass().getName(), conn);
	
			log.trace("END method CenCmbSendSie");
		}//finally	   
	
	}//executeBusiness
}//class
