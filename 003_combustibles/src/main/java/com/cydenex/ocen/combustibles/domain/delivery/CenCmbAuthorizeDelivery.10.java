package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import isf.servlets.BusinessRuleException;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service whose shown helpers compute lot date intervals, flag analysed quality results and copy
 * quality data from a previous frame's delivery.
 */
public class CenCmbAuthorizeDelivery implements Service
{

	/**
	 * Result[0] ---&gt; Fecha minima del intervalo
	 * Result[1] ---&gt; Fecha maxima del intervalo
	 * 
	 * @param codPeriodCal Perioricidad Calidad
	 * @param perDistribEnt Perioricidad de ditribucion
	 * @param dateDelivery Fecha de la Entrega
	 * @param beginValidate Inicio de Validez del Marco de Entrega
	 */
	private Vector getDateLotes(Connection conn, long nContEntregas, String codPeriodCal, String perDistribEnt,
		Date dateDelivery,
		Date beginValidate, String codDistribEnt, ResourceBundle errorBundle)
			throws Exception
		{
		// Always returns two elements, minimum then maximum. Both stay null when the distribution
		// periodicity is empty and no detail record is found.
		Vector vReturn=new Vector();   

		Date datIntervalMax=null;
		Date datIntervalMin=null;
		CencmbContEntDetalle cencmbContEntDetalle=null;

		////////////////////////////////////////////////////////////////////////////
		// Comprobar si podemos trabajar bien con la perioricidad que
		// le han pasado------------------------------------------------------
		// Convertir 'Perioricidad_Calidad'
		int intPonderacion1=0;
		// Ranks quality periodicity from finest to coarsest: SEM 1, MEN 2, ANU 3. Any other code
		// keeps 0.
		if (codPeriodCal.equals("SEM")) intPonderacion1=1;
		if (codPeriodCal.equals("MEN")) intPonderacion1=2;
		if (codPeriodCal.equals("ANU")) intPonderacion1=3;

		// Una perioricidad nula se trata como indefinida
		if (perDistribEnt==null) perDistribEnt="";

		// Convertir 'Perioricidad_Distribucion'
		int intPonderacion2=0;
		if (perDistribEnt.equals("SEM")) intPonderacion2=1;
		if (perDistribEnt.equals("MEN")) intPonderacion2=2;
		if (perDistribEnt.equals("ANU")) intPonderacion2=3;
		// An empty distribution ranks 4, above every known code, so any known quality periodicity
		// passes the check below.
		if ((perDistribEnt==null)||(perDistribEnt.equals(""))) intPonderacion2=4;
		//---------------------------------------------------------------------

		// ------------------------------------------------------------------------
		// NO SE PUEDE CALCULAR EL INTERVALO => DEVOLVER MENSAJE DE ERROR
		if ((intPonderacion1==0)||(intPonderacion2==0)||(intPonderacion1>intPonderacion2))
		{
			// Rejected when either code is unknown or quality is coarser than distribution, e.g.
			// ANU quality (3) with MEN distribution (2).
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorPeriodDefinitionLote"),1L);
		}
		// ------------------------------------------------------------------------

		if (codPeriodCal.equals("SEM"))
		{ // Si la Perioricidad_Calidad == Semanal
			// These blocks run in sequence and each one narrows the previous one. The first finds
			// the distribution period that holds the delivery. The ANU block narrows that to a
			// month and the week block narrows it to a week, each starting from the minimum left
			// by the block before, so their order must not change.
			if (perDistribEnt.equals("SEM")||perDistribEnt.equals("MEN")||perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Semanal,Mensual,Anual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(beginValidate,perDistribEnt,1);
				// The loop keeps stepping while the step date is on or before the delivery, so it
				// stops at the first step strictly after it. If steps fall on days 8 and 15 and
				// the delivery is on day 8 or day 10, max ends at 15, min steps back to 8, and max
				// then moves back one day.
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}

			// Starts from the minimum of the yearly interval found above.
			if (perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"MEN",1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"MEN",1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"MEN",-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}
			// For MEN this starts from the monthly minimum of the first block. For ANU it starts
			// from the monthly minimum of the previous block.
			if (perDistribEnt.equals("MEN")||perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual,Mensual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"SEM",1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"SEM",1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"SEM",-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}

			//----> Hay Indefinición (PerioricidadEnt=NULL) <----------------------------------------
			if ((perDistribEnt==null)||(perDistribEnt.equals("")))
			{
				//-------> Recoger el Registro x <---------------------------------------------------------
				cencmbContEntDetalle=getRecordX(conn,nContEntregas,dateDelivery,codDistribEnt);

				// With no detail record, min and max stay as they are and are returned that way.
				if (cencmbContEntDetalle!=null)
				{
					datIntervalMin=cencmbContEntDetalle.getFecDesde();
					datIntervalMax=cencmbContEntDetalle.getFecHasta();

					//-----> Calcular el MAX <------------------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"SEM",1);
					while (datIntervalMax.compareTo(dateDelivery)<=0)
						datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"SEM",1);

					//-----> Calcular el MIN <------------------------------------------
					datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"SEM",-1);

					//-----> Pasar el Max a DIAS <---------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",1);
				}
			}
		}

		if (codPeriodCal.equals("MEN"))
		{ // Perio_Calidad=Mensual
			// With monthly quality there is no week narrowing, only the period and month steps.
			if (perDistribEnt.equals("MEN")||perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual,Mensual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(beginValidate,perDistribEnt,1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}

			if (perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"MEN",1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"MEN",1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"MEN",-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}
			//----> Hay Indefinición (PerioricidadEnt=NULL) <----------------------------------------
			if ((perDistribEnt==null)||(perDistribEnt.equals("")))
			{
				//-------> Recoger el Registro x <---------------------------------------------------------
				cencmbContEntDetalle=getRecordX(conn,nContEntregas,dateDelivery,codDistribEnt);

				if (cencmbContEntDetalle!=null)
				{
					datIntervalMin=cencmbContEntDetalle.getFecDesde();
					datIntervalMax=cencmbContEntDetalle.getFecHasta();

					//-----> Calcular el MAX <------------------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"MEN",1);
					while (datIntervalMax.compareTo(dateDelivery)<=0)
						datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"MEN",1);

					//-----> Calcular el MIN <------------------------------------------
					datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"MEN",-1);

					//-----> Pasar el Max a DIAS <---------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",1);
				}
			}
		}

		if (codPeriodCal.equals("ANU"))
		{ // Perio_Calidad=Anual
			// Annual quality only accepts annual or empty distribution, so no narrowing follows.
			if (perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(beginValidate,perDistribEnt,1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}
			//----> Hay Indefinición (PerioricidadEnt=NULL) <----------------------------------------
			if ((perDistribEnt==null)||(perDistribEnt.equals("")))
			{
				//-------> Recoger el Registro x <---------------------------------------------------------
				cencmbContEntDetalle=getRecordX(conn,nContEntregas,dateDelivery,codDistribEnt);

				if (cencmbContEntDetalle!=null)
				{
					datIntervalMin=cencmbContEntDetalle.getFecDesde();
					datIntervalMax=cencmbContEntDetalle.getFecHasta();

					//-----> Calcular el MAX <------------------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"ANU",1);
					while (datIntervalMax.compareTo(dateDelivery)<=0)
						datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"ANU",1);

					//-----> Calcular el MIN <------------------------------------------
					datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"ANU",-1);

					//-----> Pasar el Max a DIAS <---------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",1);
				}
			}
		}

		vReturn.add(datIntervalMin);
		vReturn.add(datIntervalMax);

		return vReturn;
	}//getDateLotes

	/**
	 * Returns the first detail row of the contract, or null if there is none. Only for DI must the
	 * row's range hold the delivery date, with both ends inclusive. Other codes take any row of
	 * the contract, and no order is requested. A null code throws.
	 */
	private static CencmbContEntDetalle getRecordX(Connection conn,
	long nContEntregas,Date dateDelivery,String codDistribEnt)
			throws SQLException
	{
		CencmbContEntDetalle cencmbContEntDetalle=null;
		Vector vContEntDetalle=new Vector();  

		String strWhere="N_CONT_ENTREGAS = " + nContEntregas;
		if (codDistribEnt.equals("DI"))
		{
			// java.sql.Date.toString gives yyyy-mm-dd, which matches the 'YYYY-MM-DD' mask.
			strWhere+=" AND (TO_DATE('"+ dateDelivery.toString()+"','YYYY-MM-DD')) >= FEC_DESDE"+
				" AND (TO_DATE('"+ dateDelivery.toString()+"','YYYY-MM-DD')) <= FEC_HASTA";
		}

		vContEntDetalle=CencmbContEntDetalle.search(conn,strWhere,"");

		if (vContEntDetalle.size()>0)
		{
			cencmbContEntDetalle=(CencmbContEntDetalle)vContEntDetalle.elementAt(0);
		}
		return cencmbContEntDetalle;
	}

	/**
	 * Returns one list per entry: the delivery, its laboratory and the codes of its parameters in
	 * the request. As a side effect it flags matching quality results as analysed in the lab.
	 */
	private List checkQualityParameters(Connection	conn, IAuthorizeDeliveryRequest.ParametersList parametersList, 
			long lonCodCentral, Log log) throws Exception
	{

		log.trace("START checkQualityParameters");
		long 				lonNCalidadMuestras = 0;
		Long 				lonCodLaboratorio = null;
		List 				listDelivery = new ArrayList();
		List 				listDeliveries = new ArrayList();
		List 				listParam =  new ArrayList();
		HashMap			listDel =  new HashMap();
		List 				listCodLaboratorio=null;
		IAuthorizeDeliveryRequest.ParametersList.Parameter 		parameter = null;
		IAuthorizeDeliveryRequest.ParametersList.Parameter 		parameterAux = null;
		CencmbEntregas cmbEntregas = null;
		Date 				dateDelivery = null;
		int 				intParametersListCount = 0;
		if (parametersList!=null)
		  intParametersListCount = parametersList.getParameterCount();

		Hashtable hasDeliveries = new Hashtable();
		CencmbCalidadMuestras 	cmbCalidadMuestras = null;
		CencmbCalidadResultados	cmbCalidadResultados = null;
		List					listCalidadMuestras = null;
		List					listCalidadResultados = null;
		// Recorrer los parámetros para ver cuales de ellos hay que
		// marcar como analizados en calidad_resultados
		for (int i = 0; i < intParametersListCount; i++)
		{
			// Obtener el elemento i-esimo de la lista de parámetros.
			parameter = parametersList.getParameter(i);
			// Each delivery number is read and its sample looked up only once. Deliveries in state
			// PEN are never put in the cache, so they are read again for each of their parameters
			// and their results are never flagged.
			if (!hasDeliveries.containsKey(parameter.getNEntregas()))
			{
				cmbEntregas =
				CencmbEntregas.read(conn,parameter.getNEntregas(), 1L);
				if (!cmbEntregas.getCodEstado().equals("PEN"))
				{
					listCalidadMuestras = CencmbCalidadMuestras.search(
					conn, "N_ENTREGAS = "+cmbEntregas.getNEntregas(), "");
					lonNCalidadMuestras =0;
					// Only the first sample counts. Without one, sample number 0 is cached for the
					// delivery.
					if (listCalidadMuestras.size()> 0)
					{
						cmbCalidadMuestras =
						(CencmbCalidadMuestras) listCalidadMuestras.get(0);
						lonNCalidadMuestras = cmbCalidadMuestras.getNCalidadMuestras();
						lonCodLaboratorio = new Long(cmbCalidadMuestras.getCodLaboratorio());
					}
					hasDeliveries.put(parameter.getNEntregas(), new Long(lonNCalidadMuestras));
					dateDelivery = CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs());
					listCodLaboratorio = new ArrayList();					
					listDelivery = new ArrayList();
					listCodLaboratorio.add(lonCodLaboratorio);					
					// Only one entry is returned per pair of delivery date and laboratory. A later
					// delivery with the same date and laboratory adds nothing to the returned
					// list, though its results are still flagged below.
					if (listDel.containsKey(dateDelivery))
					{						
						listCodLaboratorio=(List) listDel.get(dateDelivery);
						if (!listCodLaboratorio.contains(lonCodLaboratorio))
						{
							listCodLaboratorio.add(lonCodLaboratorio);						
							listDelivery.add(cmbEntregas);
							listDelivery.add(lonCodLaboratorio);								
							listParam = new ArrayList();
							// Collects every parameter code in the whole request that belongs to
							// this delivery, duplicates included.
							for (int j = 0; j < intParametersListCount; j++)
							{
								parameterAux = parametersList.getParameter(j);
								if (cmbEntregas.getNEntregas() == parameterAux.getNEntregas()
									.longValue())
								{
									listParam.add(parameterAux.getCodParametro());
								}
							}
							listDelivery.add(listParam);
							listDeliveries.add(listDelivery);
						}
					}
					else 
					{							
						listDelivery.add(cmbEntregas);
						listDelivery.add(lonCodLaboratorio);						
						listParam = new ArrayList();
						for (int j = 0; j < intParametersListCount; j++)
						{
							parameterAux = parametersList.getParameter(j);
							if (cmbEntregas.getNEntregas() == parameterAux.getNEntregas()
								.longValue())
							{
								listParam.add(parameterAux.getCodParametro());
							}
						}
						listDelivery.add(listParam);
						listDeliveries.add(listDelivery);							
					}					
					// When the date was already present, this stores again the same list, already
					// updated in place.
					listDel.put(dateDelivery, listCodLaboratorio);
				}
			}
			// This runs for every parameter whose delivery is cached, including later parameters
			// of a delivery read earlier. Only the first result matching the sample and parameter
			// is flagged.
			if (hasDeliveries.containsKey(parameter.getNEntregas()))
			{
				lonNCalidadMuestras = ((Long)hasDeliveries.get(parameter.getNEntregas())).longValue();
				listCalidadResultados=CencmbCalidadResultados.search(
				conn,"N_CALIDAD_MUESTRAS = "+lonNCalidadMuestras+
					" AND COD_PARAMETRO = "+parameter.getCodParametro().longValue(),"");
				if (listCalidadResultados.size()>0)
				{
				  cmbCalidadResultados = (CencmbCalidadResultados)
        		listCalidadResultados.get(0);
		      cmbCalidadResultados.setAnalisisLaboratorio(true);
				  cmbCalidadResultados.update(conn);
				}
			}
		}
		log.trace("END checkQualityParameters");		
		return listDeliveries;
	}

	/**
	 * Only the first delivery of the list is read, and the count is taken as given. Returns
	 * central then company, with central set to -1 when the company has no such store. Returns an
	 * empty list when the count is not positive or the delivery is not found.
	 */
	private List getCodCentralCompany(Connection conn, IAuthorizeDeliveryRequest.DeliveriesList deliveryList, 
		long intDeliveriesListCount,Log log)
			throws Exception
	{
		log.trace("START authorizeDelivery.getCodCentralCompany");
		List 		listDatas = new ArrayList();
		IAuthorizeDeliveryRequest.DeliveriesList.Deliveries 	delivery;
		
		if (intDeliveriesListCount > 0)
		{
			delivery = deliveryList.getDeliveries(0);
			CencmbEntregas	cmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(),
				delivery.getCodVersion());
			if (cmbEntregas!=null)
			{				
				CenCmbBdiElements			cenCmbBdiElements= 
					CenCmbBdiElements.getInstance(cmbEntregas.getCodEmpresa());
				CenCmbStores				cmbStores=cenCmbBdiElements.getStore(cmbEntregas.getCodAlmacen());
				if (cmbStores==null)
				{
					listDatas.add(new Long(-1L));
				}
				else
				{				
					listDatas.add(new Long(cmbStores.getNCodCentral()));							
				}		
				listDatas.add(new Long(cmbEntregas.getCodEmpresa()));
			}
		}
		log.trace("END authorizeDelivery.getCodCentralCompany");		
		return listDatas;		
	}
	
	/**
	 * Returns false only when the previous frame's unregularised delivery has no quality results.
	 * It returns true when the frame has no exped supply unit or no previous frame, when the
	 * previous frame is not found, or when it has no delivery without a regularisation date.
	 */
	private boolean haveQualityFrameExped(Connection conn, CencmbEntregas cmbEntrega, long userId)
		throws SQLException
	{
	  boolean haveQuality = true;
		CencmbMarcosEntrega	cmbMEEnt = CencmbMarcosEntrega.read(conn,
			cmbEntrega.getNMarcosEntrega());
		if(!cmbMEEnt.isNullNUnidadSuminExped()&&!cmbMEEnt.isNullNMarcoAnt())
		{
			CencmbMarcosEntrega	cmbMarcoEntExp = CencmbMarcosEntrega.read(conn, 
			  cmbMEEnt.getNMarcoAnt());
			if (cmbMarcoEntExp!=null)
			{
			  String strWhere = "N_MARCOS_ENTREGA = "+cmbMarcoEntExp.getNMarcosEntrega()+
			    " AND FEC_REGUL IS NULL" ;
			  List listDelivery = CencmbEntregas.search(conn, strWhere, ""); 
			  if (!listDelivery.isEmpty())
			  {
			    // Only the first delivery without a regularisation date is used. No order is
			    // requested.
			    CencmbEntregas cmbEntregaExp = (CencmbEntregas )listDelivery.get(0); 			    
					strWhere = "N_ENTREGAS = "+cmbEntregaExp.getNEntregas()+
			    	" AND COD_VERSION = "+cmbEntregaExp.getCodVersion();
			    List listQualityExp = CencmbCalidadResultados.search(conn,strWhere, "");
			    CencmbCalidadResultados	cmbCaReExp, cmbCaReNew;
			    if (listQualityExp.isEmpty())
			    	haveQuality = false;
			    else 
			    {
	  	      for (int i = 0; i<listQualityExp.size();i++)
		      {
          	cmbCaReExp = (CencmbCalidadResultados)listQualityExp.get(i);
       		  // Each copy gets a new id and is moved to the current delivery number and version,
       		  // with a fresh timestamp, the given user and the lock reset to 1. Its other fields
       		  // are carried over.
       		  cmbCaReNew = (CencmbCalidadResultados) cmbCaReExp.copy();
		    		cmbCaReNew.newId(conn);
		    		cmbCaReNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
		    		cmbCaReNew.setNUsuario(userId);
		    		cmbCaReNew.setOptimistLock(1L);
            cmbCaReNew.setNEntregas(cmbEntrega.getNEntregas());
            cmbCaReNew.setCodVersion(cmbEntrega.getCodVersion());
		    		cmbCaReNew.insert(conn);
		    	} 
			   } 
			   // Samples are copied only for movement type VEN. This happens even when no results
			   // were copied and false is returned.
			   if (cmbEntrega.getCodTipoMovimiento().equals("VEN"))
			   {
         	strWhere = "N_ENTREGAS = "+cmbEntregaExp.getNEntregas()+
			    	" AND COD_VERSION = "+cmbEntregaExp.getCodVersion(); 			   	
			   	List <CencmbCalidadMuestras> listQualitySamples = CencmbCalidadMuestras.search(conn, strWhere, "");
			   	CencmbCalidadMuestras cmbCalidadMuestras;    	
			   	if (!listQualitySamples.isEmpty())
	  	    {
          	// Only the first sample of the previous delivery is copied.
          	cmbCalidadMuestras = (CencmbCalidadMuestras)listQualitySamples.get(0);
          	CencmbCalidadMuestras cmbCaMuNew = (CencmbCalidadMuestras) 
          		cmbCalidadMuestras.copy();
		    		cmbCaMuNew.newId(conn);
		    		cmbCaMuNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
		    		cmbCaMuNew.setNUsuario(userId);
		    		cmbCaMuNew.setOptimistLock(1L);
            cmbCaMuNew.setNEntregas(cmbEntrega.getNEntregas());
            cmbCaMuNew.setCodVersion(cmbEntrega.getCodVersion());
		    		cmbCaMuNew.insert(conn);
		    	}
		    }
		   }
		  }
		}
		return haveQuality;		
	}
	

}//Class
