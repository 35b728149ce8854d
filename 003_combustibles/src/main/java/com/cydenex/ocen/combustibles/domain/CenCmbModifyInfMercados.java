package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.domain.adm.CencmbInfMarketConceptHelper;
import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresCencor;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.servlets.IModifyInfMercadosRequest;
import com.cydenex.ocen.combustibles.servlets.ModifyInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that applies a batch of edits to market concept values. Updates, deletions, history, the
 * cencor copy and recalculation all share one transaction.
 */
public class CenCmbModifyInfMercados
                extends Object
                implements Service
{
	/** Inherited method from Service interface */
	public Result execute(Request rqRequestObject)
		throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
	{
		Result rs = new ResultDOMImpl();
		String methodName;
		
		rqRequestObject.getLanguage();
		rqRequestObject.getCountry();

		Method method = rqRequestObject.getMethod();
		methodName = null;

		// Error texts are taken from this bundle, chosen by the request's language and country.
		ResourceBundle rbBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(rqRequestObject.getLanguage().getLanguageCode(),
				rqRequestObject.getCountry().getCountryCode()));

		methodName = method.getMethodName();
		rs = modifyInfMercadosDataList(rqRequestObject,rbBundle);

		rs.setMethod(method);
		return rs;
	}

	/**
	 * Devuelve el resultado del proceso de modificación de los valores de
	 * conceptos en la Base de Datos, a partir del xml de la petición.
	 * Si el valor recibido es nulo se borra el registro. Se guarda el histórico
	 * y, si el concepto se envía a los consumidores, se actualiza la
	 * información en la tabla de cencor. Al final se recalculan los valores
	 * de los conceptos modificados.
	 * 
	 * @param rqRequest la petición recibida en el servlet.
	 * @param rbBundle bundle con los textos de error.
	 * @return ResultDOMImpl resultado de la modificación
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException errores acontecidos durante el proceso
	 * @throws Exception error no controlado
	 */
	private ResultDOMImpl modifyInfMercadosDataList(Request rqRequest,ResourceBundle rbBundle)
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{
		Log miLog;
		
		//Creo el objeto log y lo inicializo
		miLog=Log.getInstance();
		miLog.trace("Entro en el metodo de modifyInfMercados.");

		CencmbConcMercValores cmvMercValor = null;
		boolean booSendCencor = false;
		CencmbConceptos concepto = null;
		CencmbMercValoresCencor mvcValoresCencor = null;
		CencmbMercValoresHist mvhValHist=null;
		
		IModifyInfMercadosRequest.ModConceptList mdlModConceptList=null;
 
		Vector conceptosModificados = new Vector();
	
		Pool dbPool = null;
		Connection conn = null;

		ResultDOMImpl rs = new ResultDOMImpl();
		ModifyInfMercadosRequestDOMImpl rq = (ModifyInfMercadosRequestDOMImpl) rqRequest;
		
		//Coge la información del objeto -> InfMercados
		mdlModConceptList = rq.getModConceptList();

    List listConcepto = new ArrayList();

		//VALIDANDO LA PETICIÓN **************************
		try
		{
			// Validation runs before a pool connection is taken, so a malformed request never
			// touches the database.
			rq.validateMandatoryFields();
		}
		catch (MissingMandatoryFieldException e)
		{
			miLog.error("CAPTURADO: " + e.toString() + " " + rbBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(rbBundle,
					"ErrorMissingMandatoryField"),1);
		}
		catch (InvalidValueFormatException e)
		{
			miLog.error("CAPTURADO: " + e.toString() + " " +rbBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(rbBundle,
							"ErrorInvalidValueFormat"),1);
		}

		try
		{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Manual commit keeps every edit, history row, cencor change and recalculation in one
			// unit: all are committed or all are rolled back.
			conn.setAutoCommit(false);

			int intModConceptDataCount = mdlModConceptList.getModConceptDataCount();
    	// Nothing has been written yet at this point, but throwing inside the try still sends the
    	// request through the rollback path.
    	if ( intModConceptDataCount == 0 )
    	{
				//La petición no trae registros que modificar
				throw new BusinessRuleException(CenCmbError.getString(rbBundle,
							"ErrorEmptyList"),1);								
      }

			for(int intPosicion = 0; intPosicion < intModConceptDataCount ; intPosicion++)
			{
			  IModifyInfMercadosRequest.ModConceptList.ModConceptData imdModConceptData = mdlModConceptList.getModConceptData(intPosicion);
		 	 
		    //Leo la tabla CENCMB_CONC_MERC_VALORES para ver si existe registro
				cmvMercValor = CencmbConcMercValores.read(conn,imdModConceptData.getIdModConceptValores());
				
				// One unknown id aborts the whole batch, and the edits from earlier entries are
				// rolled back.
				if (cmvMercValor == null)
		    {
		      //Error, el Id a modificar no existe 
		      throw new BusinessRuleException(CenCmbError.getString(rbBundle,
		    										"ErrorRegisterNotFoundInDatabase"),1);
		    }
		 	 
        //update en la Base de Datos, o borrado si el valor viene vacío
				if (imdModConceptData.getValorModConceptValores() != null) {
					cmvMercValor.setValor(imdModConceptData.getValorModConceptValores());
					cmvMercValor.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
					cmvMercValor.setComentario(imdModConceptData.getComentario());
					cmvMercValor.update(conn);
				} else {
					// The history and cencor steps below still read keys and the date from this
					// in-memory record after the delete.
					cmvMercValor.delete(conn);
				}
		            
				//Inserta el historico
				mvhValHist = new CencmbMercValoresHist();
				// Every request entry gets one history row, deletions included. It stores the
				// requested value and comment, not the previous ones.
				mvhValHist.newId(conn);
				mvhValHist.setNUsuario(rq.getUser().getId());
				mvhValHist.setOptimistLock(1);
				mvhValHist.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
				mvhValHist.setNConcMercValores(cmvMercValor.getNConcMercValores());
				mvhValHist.setFecConcepto(cmvMercValor.getFecConcepto());
				mvhValHist.setCodCaracterInfo(cmvMercValor.getCodCaracterInfo());
				// A deletion is stored as an explicit null value, so the history shows the
				// removal.
				if (imdModConceptData.getValorModConceptValores() == null) mvhValHist.setNullValor();
				else mvhValHist.setValor(imdModConceptData.getValorModConceptValores());
				if (imdModConceptData.getComentario() == null) mvhValHist.setNullComentario();
				else mvhValHist.setComentario(imdModConceptData.getComentario());
				mvhValHist.setNConcepto(cmvMercValor.getNConcepto());
				// FecHorAct holds only a date, while FecModifyTs keeps the time of the change.
				mvhValHist.setFecModifyTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
				mvhValHist.insert(conn);
				/**
				 * Si el concepto se envia a los consumidores entonces modifica
				 * el registro de cencor para esa fecha, o lo inserta si no existe.
				 */
				concepto = new CencmbConceptos();
				concepto = CencmbConceptos.read(conn, cmvMercValor.getNConcepto());
				// Only concepts flagged for sending keep a cencor copy; the others skip this whole
				// block.
				booSendCencor = concepto.getSendCencor();
				if (booSendCencor) {
					
					mvcValoresCencor = new CencmbMercValoresCencor();
					
					Vector vecidListaCencor = null;
					String dateString=CenCmbDate.getDateString(cmvMercValor.getFecConcepto());
					// The cencor row is matched by concept and date. The string from CenCmbDate
					// must fit the 'YYYY-MM-DD' mask given to TO_DATE.
					vecidListaCencor= CencmbMercValoresCencor.search(conn," N_CONCEPTO = " + cmvMercValor.getNConcepto() + " AND " + "FEC_CONCEPTO=TO_DATE('" + dateString + "','YYYY-MM-DD')", null);
					// If no cencor row exists, one is created even when the value is null, so
					// consumers see the null.
					if ( vecidListaCencor.size()<=0 )
					{
						mvcValoresCencor = new CencmbMercValoresCencor();

						mvcValoresCencor.newId(conn);
						mvcValoresCencor.setNUsuario(rq.getUser().getId());
						mvcValoresCencor.setOptimistLock(1);
						mvcValoresCencor.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
						mvcValoresCencor.setFecConcepto(cmvMercValor.getFecConcepto());
						mvcValoresCencor.setNConcepto(cmvMercValor.getNConcepto());

						if (imdModConceptData.getValorModConceptValores() != null)
						{
							mvcValoresCencor.setValor(imdModConceptData.getValorModConceptValores());
						}
						else
						{
							mvcValoresCencor.setNullValor();
						}
						mvcValoresCencor.insert(conn);				
					} else {
						// Every matching row is updated, so duplicate rows for the same concept
						// and date all end up with the same value.
						for ( int intPosCencor=0; intPosCencor < vecidListaCencor.size(); intPosCencor++ )
						{
							mvcValoresCencor = CencmbMercValoresCencor.read(conn, ((CencmbMercValoresCencor) vecidListaCencor.elementAt(intPosCencor)).getNMercValoresCencor() );
							if (imdModConceptData.getValorModConceptValores() != null)
							{
								mvcValoresCencor.setValor(imdModConceptData.getValorModConceptValores());
							}else{
								mvcValoresCencor.setNullValor();
							}
							mvcValoresCencor.update(conn);	
						}
					}
				}
				
				// Chequear si el concepto ya está entre los modificados
				boolean estaElConcepto = false;
				
				// Concepts are kept unique by number, and only the date of the first edit is kept.
				// Example: edits to concept 5 dated day 1 and then day 2 give the single entry (5,
				// day 1).
				for ( int j = 0; j < conceptosModificados.size() ; j++ )
				{
					CencmbConceptos conceptoAux = new CencmbConceptos();
					
					listConcepto = (List) conceptosModificados.get(j);
					conceptoAux = (CencmbConceptos) listConcepto.get(0);
					
					if ( concepto.getNConcepto() == conceptoAux.getNConcepto() )
					{
						estaElConcepto = true;
					}
				}
				if(!estaElConcepto)
				{
					// no lo esta y lo añade al array para ser calculados
					listConcepto = new ArrayList();
					// Each entry is a two-element list, concept at index 0 and date at index 1.
					// The search loop above reads index 0.
					listConcepto.add(concepto);
					listConcepto.add(cmvMercValor.getFecConcepto());
					conceptosModificados.add(listConcepto);
				}
			}
			// ahora realiza los calculos de los valores, pero para ello necesita
			// un vector para devolver aquellos que se han cambiado
			Vector conceptosCalculados = new Vector();
			// Recalculation uses the same connection before the commit, so derived values are
			// committed or rolled back together with the edits.
			CencmbInfMarketConceptHelper conceptHelper = new CencmbInfMarketConceptHelper();
			conceptHelper.recalculoValores(conn, rq.getUser(), rbBundle,
					conceptosModificados, conceptosCalculados);
			
			conn.commit();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			miLog.error( e.toString());
			try
			{
			  // A failed rollback is only printed. The original exception is still the one
			  // rethrown.
			  conn.rollback();
			}
		  catch(Exception f)
		  {
			 f.printStackTrace();
		  }	 
		  throw e;
		}
		finally
		{
			// The connection goes back to the pool on every path, whether success, business error
			// or failure.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		// The result carries no data of its own; execute adds only the method.
		return rs;
	}
}
