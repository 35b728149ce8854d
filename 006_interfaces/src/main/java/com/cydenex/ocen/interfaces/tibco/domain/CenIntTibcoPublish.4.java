package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaElemFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaGenData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaMixData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaMixFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaMixFechaPorData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaPlanData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaSesionData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaSesionFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibIppPianoGiornalieroRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibIppPianoGiornalieroRequest.IppPianoGiornaliero;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Service for the TIBCO publishing interfaces. publishIppPianoGiornaliero copies the TIBPINT002
 * daily plan request into helper data objects and launches that interface with them.
 */
public class CenIntTibcoPublish implements isf.servlets.Service
{
	/**
	 * Metodo utilizado por la interfaz TIBPINT002 envio del plan de produccion diario.
	 * @param pConn Connection.
	 * @param pErrorBundle ResourceBundle.
	 * @param pRequest Request.
	 * @exception isf.servlets.BusinessRuleException.   
	 * @exception isf.servlets.InvalidRequest.
	 * @exception isf.servlets.InvalidResult.
	 * @return ResultDOMImpl
	 */
	private ResultDOMImpl publishIppPianoGiornaliero(Connection pConn, ResourceBundle pErrorBundle, isf.servlets.Request pRequest) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		// Callers get back only this result with the request user set. iResult is written to the
		// trace and nowhere else.
		ResultDOMImpl 				   			 result 					  = null;
		CenTibIppPianoGiornalieroRequestDOMImpl	 rq					  													  = null;
		IppPianoGiornaliero						 rqIppPG			  													  = null;
		IppPianoGiornaliero.DatosGenerales		 rqIppPGSubDG 														  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan rqIppPGSubDGSubDP 													  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosElemProduccion rqIppPGSubDGSubDPSubDEP 							  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosElemProduccion.DatosElemFecha rqIppPGSubDGSubDPSubDEPSubDEF	      = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosSesionProduccion rqIppPGSubDGSubDPSubDSP 							  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosSesionProduccion.DatosSesionFecha rqIppPGSubDGSubDPSubDSPSubDSF     = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosMixCombustible rqIppPGSubDGSubDPSubDMC							  = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosMixCombustible.DatosCombusFecha rqIppPGSubDGSubDPSubDMCSubDCF     = null;
		IppPianoGiornaliero.DatosGenerales.DatosPlan.DatosMixCombustible.DatosCombusFecha.DatosCombusFechaPor rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP = null;
		CenTibIppPianoGiornalieroData 			 stIppPGData						  = null;
		CenTibIppPianoGiorDecaGenData 			 stIppPGSubDGData 					  = null;
		CenTibIppPianoGiorDecaPlanData 			 stIppPGSubDGSubDPData				  = null;
		CenTibIppPianoGiorDecaElemData 			 stIppPGSubDGSubDPSubDEPData		  = null;
		CenTibIppPianoGiorDecaElemFechaData 	 stIppPGSubDGSubDPSubDEPSubDEFData    = null;
		CenTibIppPianoGiorDecaSesionData 		 stIppPGSubDGSubDPSubDSPData		  = null;
		CenTibIppPianoGiorDecaSesionFechaData 	 stIppPGSubDGSubDPSubDSPSubDSFData    = null;
		CenTibIppPianoGiorDecaMixData 			 stIppPGSubDGSubDPSubDMCData		  = null;
		CenTibIppPianoGiorDecaMixFechaData 		 stIppPGSubDGSubDPSubDMCSubDCFData    = null;
		CenTibIppPianoGiorDecaMixFechaPorData 	 stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData = null;
		ArrayList 								 alIppPGSubDG						  = null;
		ArrayList 								 alIppPGSubDGSubDP					  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDEP			  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDEPSubDEF		  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDSP			  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDSPSubDSF		  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDMC			  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDMCSubDCF		  = null;
		ArrayList 								 alIppPGSubDGSubDPSubDMCSubDCFSubDCFP = null;
		
		CenRqHeaderData 						 stHeader 							  = null;
		Integer 			    				 iResult							  = null;
		String									 szInterfaceCode					  = null;
		ArrayList								 lstArguments						  = null;
		ArrayList								 lstArgumentsName					  = null;
		ArrayList								 lstResult							  = null;
		
		// Each nesting level has its own counter and total pair, so an inner loop never disturbs
		// the position of an outer one. Every for statement resets its counter to zero.
		int										ll_conta_01 = 0, ll_total_01 = 0,
												ll_conta_02 = 0, ll_total_02 = 0,
												ll_conta_03 = 0, ll_total_03 = 0,
												ll_conta_04 = 0, ll_total_04 = 0,
												ll_conta_05 = 0, ll_total_05 = 0,
												ll_conta_06 = 0, ll_total_06 = 0,
												ll_conta_07 = 0, ll_total_07 = 0,
												ll_conta_08 = 0, ll_total_08 = 0,
												ll_conta_09 = 0, ll_total_09 = 0;

		isf.util.log.Log							 log 					= null;

		// The request must be a CenTibIppPianoGiornalieroRequestDOMImpl. Otherwise the cast throws
		// ClassCastException before any logging or validation.
		rq 		  = (CenTibIppPianoGiornalieroRequestDOMImpl) pRequest;
		rqIppPG = rq.getIppPianoGiornaliero();
		result  = new ResultDOMImpl();
		result.setUser(pRequest.getUser());

		// Construct the Log instance
		log = isf.util.log.Log.getInstance();

		// Insert into the logger: method's beginning

		log.trace("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método CenIntIppPianoGiornaliero");

		try
		{
		   try
		   {
			   // Validation runs before the header or any data object is built, so a malformed
			   // request never reaches the launcher.
			   rq.validateMandatoryFields();
		   }
		   catch (isf.servlets.InvalidValueFormatException err2)
		   {
			   // Error into the logger
			   log.error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+err2.toString()+"]");
			   // Both validation failures map to code -100 and differ only in the bundle key.
			   // pErrorBundle must be a CenBdiResourceBundle, or the cast fails while the error is
			   // being reported.
			   throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("InvalidRequestXMLFormat"), err2.toString());
		   }
		   catch (isf.servlets.MissingMandatoryFieldException err3)
		   {
			   // Error into the logger
			   log.error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+err3.toString()+"]");
			   throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("MissingMandatoryFieldInRequestXML"), err3.toString());
		   }
		   // The header is created only after validation passes. It carries the connection that
		   // the launched interface uses.
		   stHeader = new CenRqHeaderData((isf.servlets.Request)pRequest, pConn);
		   szInterfaceCode = "TIBPINT002";
		   lstArguments = new ArrayList();
		   lstArgumentsName = new ArrayList();

		   // Datos del plan de produccion diario
		   stIppPGData = new CenTibIppPianoGiornalieroData();
		   // Setters are called only for non-null request values. An absent field leaves the data
		   // object's own default in place instead of storing null.
		   if (rqIppPG.getTipoComunicacion() != null)
			   stIppPGData.setTipoComunicacion(rqIppPG.getTipoComunicacion());
		   // A group that is absent from the request leaves its list setter uncalled. A group that
		   // is present with count 0 gets an empty list. The same rule applies at every level
		   // below.
		   if (rqIppPG.existsDatosGenerales())
		   {
			   // A new list is allocated for each parent. The reused variable therefore never
			   // makes two parents share or accumulate each other's children.
			   alIppPGSubDG = new ArrayList();
			   ll_total_01 = rqIppPG.getDatosGeneralesCount();
			   // Children are added in request order, so position i in each list matches element i
			   // of the request.
			   for(ll_conta_01 = 0 ; ll_conta_01 < ll_total_01; ll_conta_01++)
			   {
				   rqIppPGSubDG = rqIppPG.getDatosGenerales(ll_conta_01);
				   stIppPGSubDGData = new CenTibIppPianoGiorDecaGenData();
				   if (rqIppPGSubDG.getCodCentral() != null)
					   stIppPGSubDGData.setCodCentral(rqIppPGSubDG.getCodCentral());
				   if (rqIppPGSubDG.existsDatosPlan())
				   {
					   alIppPGSubDGSubDP = new ArrayList();
					   ll_total_02 = rqIppPGSubDG.getDatosPlanCount();
					   for(ll_conta_02 = 0 ; ll_conta_02 < ll_total_02; ll_conta_02++)
					   {
						   rqIppPGSubDGSubDP = rqIppPGSubDG.getDatosPlan(ll_conta_02);
						   stIppPGSubDGSubDPData = new CenTibIppPianoGiorDecaPlanData();
						   if (rqIppPGSubDGSubDP.getFechaPlan() != null)
							   stIppPGSubDGSubDPData.setFechaPlan(new java.util.Date(rqIppPGSubDGSubDP.getFechaPlan().getTime()));
						   if (rqIppPGSubDGSubDP.existsDatosElemProduccion())
						   {
							   alIppPGSubDGSubDPSubDEP = new ArrayList();
							   ll_total_03 = rqIppPGSubDGSubDP.getDatosElemProduccionCount();
							   for(ll_conta_03 = 0 ; ll_conta_03 < ll_total_03; ll_conta_03++)
							   {
								   rqIppPGSubDGSubDPSubDEP = rqIppPGSubDGSubDP.getDatosElemProduccion(ll_conta_03);
								   stIppPGSubDGSubDPSubDEPData = new CenTibIppPianoGiorDecaElemData();
								   if (rqIppPGSubDGSubDPSubDEP.getCodElem() != null)
									   stIppPGSubDGSubDPSubDEPData.setCodElem(rqIppPGSubDGSubDPSubDEP.getCodElem());
								   if (rqIppPGSubDGSubDPSubDEP.existsDatosElemFecha())
								   {
									   alIppPGSubDGSubDPSubDEPSubDEF = new ArrayList();
									   ll_total_04 = rqIppPGSubDGSubDPSubDEP.getDatosElemFechaCount();
									   for(ll_conta_04 = 0 ; ll_conta_04 < ll_total_04; ll_conta_04++)
									   {
										   rqIppPGSubDGSubDPSubDEPSubDEF = rqIppPGSubDGSubDPSubDEP.getDatosElemFecha(ll_conta_04);
										   stIppPGSubDGSubDPSubDEPSubDEFData = new CenTibIppPianoGiorDecaElemFechaData();
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getFecha() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setFecha(new java.util.Date(rqIppPGSubDGSubDPSubDEPSubDEF.getFecha().getTime()));
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getPotMax() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setPotMax(rqIppPGSubDGSubDPSubDEPSubDEF.getPotMax());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getPotMin() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setPotMin(rqIppPGSubDGSubDPSubDEPSubDEF.getPotMin());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getPotBruta() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setPotBruta(rqIppPGSubDGSubDPSubDEPSubDEF.getPotBruta());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getSemibanda() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setSemibanda(rqIppPGSubDGSubDPSubDEPSubDEF.getSemibanda());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getDisponibilidad() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setDisponibilidad(rqIppPGSubDGSubDPSubDEPSubDEF.getDisponibilidad());
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getFecHorAct() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setFecHorAct(new java.util.Date(rqIppPGSubDGSubDPSubDEPSubDEF.getFecHorAct().getTime()));
										   if (rqIppPGSubDGSubDPSubDEPSubDEF.getNota() != null)
											   stIppPGSubDGSubDPSubDEPSubDEFData.setNota(rqIppPGSubDGSubDPSubDEPSubDEF.getNota());
										   alIppPGSubDGSubDPSubDEPSubDEF.add(stIppPGSubDGSubDPSubDEPSubDEFData);
									   }
									   stIppPGSubDGSubDPSubDEPData.setDatosElemFecha(alIppPGSubDGSubDPSubDEPSubDEF);
								   }
								   alIppPGSubDGSubDPSubDEP.add(stIppPGSubDGSubDPSubDEPData);
							   }
							   stIppPGSubDGSubDPData.setDatosElemProduccion(alIppPGSubDGSubDPSubDEP);
						   }
						   if (rqIppPGSubDGSubDP.existsDatosSesionProduccion())
						   {
							   alIppPGSubDGSubDPSubDSP = new ArrayList();
							   ll_total_05 = rqIppPGSubDGSubDP.getDatosSesionProduccionCount();
							   for(ll_conta_05 = 0 ; ll_conta_05 < ll_total_05; ll_conta_05++)
							   {
								   rqIppPGSubDGSubDPSubDSP = rqIppPGSubDGSubDP.getDatosSesionProduccion(ll_conta_05);
								   stIppPGSubDGSubDPSubDSPData = new CenTibIppPianoGiorDecaSesionData();
								   if (rqIppPGSubDGSubDPSubDSP.getCodSesion() != null)
									   stIppPGSubDGSubDPSubDSPData.setCodSesion(rqIppPGSubDGSubDPSubDSP.getCodSesion());
								   if (rqIppPGSubDGSubDPSubDSP.existsDatosSesionFecha())
								   {
									   alIppPGSubDGSubDPSubDSPSubDSF = new ArrayList();
									   ll_total_06 = rqIppPGSubDGSubDPSubDSP.getDatosSesionFechaCount();
									   for(ll_conta_06 = 0 ; ll_conta_06 < ll_total_06; ll_conta_06++)
									   {
										   rqIppPGSubDGSubDPSubDSPSubDSF = rqIppPGSubDGSubDPSubDSP.getDatosSesionFecha(ll_conta_06);
										   stIppPGSubDGSubDPSubDSPSubDSFData = new CenTibIppPianoGiorDecaSesionFechaData();
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getCodAseto() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setCodAseto(rqIppPGSubDGSubDPSubDSPSubDSF.getCodAseto());
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getGVR1() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setGVR1(rqIppPGSubDGSubDPSubDSPSubDSF.getGVR1());
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getGVR2() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setGVR2(rqIppPGSubDGSubDPSubDSPSubDSF.getGVR2());
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getFecHorAct() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setFecha(new java.util.Date(rqIppPGSubDGSubDPSubDSPSubDSF.getFecHorAct().getTime()));
										   if (rqIppPGSubDGSubDPSubDSPSubDSF.getNota() != null)
											   stIppPGSubDGSubDPSubDSPSubDSFData.setNota(rqIppPGSubDGSubDPSubDSPSubDSF.getNota());
										   alIppPGSubDGSubDPSubDSPSubDSF.add(stIppPGSubDGSubDPSubDSPSubDSFData);
									   }
									   stIppPGSubDGSubDPSubDSPData.setDatosSesionFecha(alIppPGSubDGSubDPSubDSPSubDSF);
								   }
								   alIppPGSubDGSubDPSubDSP.add(stIppPGSubDGSubDPSubDSPData);
							   }
							   stIppPGSubDGSubDPData.setDatosSesionProduccion(alIppPGSubDGSubDPSubDSP);
						   }
						   if (rqIppPGSubDGSubDP.existsDatosMixCombustible())
						   {
							   alIppPGSubDGSubDPSubDMC = new ArrayList();
							   ll_total_07 = rqIppPGSubDGSubDP.getDatosMixCombustibleCount();
							   for(ll_conta_07 = 0 ; ll_conta_07 < ll_total_07; ll_conta_07++)
							   {
								   rqIppPGSubDGSubDPSubDMC = rqIppPGSubDGSubDP.getDatosMixCombustible(ll_conta_07);
								   stIppPGSubDGSubDPSubDMCData = new CenTibIppPianoGiorDecaMixData();
								   if (rqIppPGSubDGSubDPSubDMC.getCodElemento() != null)
									   stIppPGSubDGSubDPSubDMCData.setCodElemento(rqIppPGSubDGSubDPSubDMC.getCodElemento());
								   if (rqIppPGSubDGSubDPSubDMC.getTipoCombus() != null)
									   stIppPGSubDGSubDPSubDMCData.setTipoCombus(rqIppPGSubDGSubDPSubDMC.getTipoCombus());
								   if (rqIppPGSubDGSubDPSubDMC.existsDatosCombusFecha())
								   {
									   alIppPGSubDGSubDPSubDMCSubDCF = new ArrayList();
									   ll_total_08 = rqIppPGSubDGSubDPSubDMC.getDatosCombusFechaCount();
									   for(ll_conta_08 = 0 ; ll_conta_08 < ll_total_08; ll_conta_08++)
									   {
										   rqIppPGSubDGSubDPSubDMCSubDCF = rqIppPGSubDGSubDPSubDMC.getDatosCombusFecha(ll_conta_08);
										   stIppPGSubDGSubDPSubDMCSubDCFData = new CenTibIppPianoGiorDecaMixFechaData();
										   if (rqIppPGSubDGSubDPSubDMCSubDCF.getFecha() != null)
											   stIppPGSubDGSubDPSubDMCSubDCFData.setFecha(new java.util.Date(rqIppPGSubDGSubDPSubDMCSubDCF.getFecha().getTime()));
										   // Percentage rows sit one level below each fuel date.
										   // This is the deepest nesting, at nine levels from the
										   // root.
										   if (rqIppPGSubDGSubDPSubDMCSubDCF.existsDatosCombusFechaPor())
										   {
											   alIppPGSubDGSubDPSubDMCSubDCFSubDCFP = new ArrayList();
											   ll_total_09 = rqIppPGSubDGSubDPSubDMCSubDCF.getDatosCombusFechaPorCount();
											   for(ll_conta_09 = 0 ; ll_conta_09 < ll_total_09; ll_conta_09++)
											   {
												   rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP = rqIppPGSubDGSubDPSubDMCSubDCF.getDatosCombusFechaPor(ll_conta_09);
												   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData = new CenTibIppPianoGiorDecaMixFechaPorData();
												   if (rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getCodCombustible() != null)
													   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData.setCodCombustible(rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getCodCombustible());
												   if (rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getCombustiblePor() != null)
													   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData.setCombustiblePor(rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getCombustiblePor());
												   if (rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getFecha() != null)
													   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData.setFecha(new java.util.Date(rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getFecha().getTime()));
												   if (rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getNota() != null)
													   stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData.setNota(rqIppPGSubDGSubDPSubDMCSubDCFSubDCFP.getNota());
												   alIppPGSubDGSubDPSubDMCSubDCFSubDCFP.add(stIppPGSubDGSubDPSubDMCSubDCFSubDCFPData);
											   }
											   stIppPGSubDGSubDPSubDMCSubDCFData.setDatosCombusFechaPor(alIppPGSubDGSubDPSubDMCSubDCFSubDCFP);
										   }
										   
										   alIppPGSubDGSubDPSubDMCSubDCF.add(stIppPGSubDGSubDPSubDMCSubDCFData);
									   }
									   stIppPGSubDGSubDPSubDMCData.setDatosCombusFecha(alIppPGSubDGSubDPSubDMCSubDCF);
								   }
								   alIppPGSubDGSubDPSubDMC.add(stIppPGSubDGSubDPSubDMCData);
							   }
							   stIppPGSubDGSubDPData.setDatosMixCombustible(alIppPGSubDGSubDPSubDMC);
						   }
						   alIppPGSubDGSubDP.add(stIppPGSubDGSubDPData);
					   }
					   stIppPGSubDGData.setDatosPlan(alIppPGSubDGSubDP);
				   }
				   // The general-data entry is added even when it has no plan group, so the counts
				   // of general entries in the request and in the data always match.
				   alIppPGSubDG.add(stIppPGSubDGData);
			   }
			   stIppPGData.setDatosGenerales(alIppPGSubDG);
		   }
		   // Arguments and their names are kept index-aligned. The whole plan goes as a single
		   // argument named "PIANOGI".
		   lstArguments.add(stIppPGData);
		   lstArgumentsName.add("PIANOGI");
		   
		   // Insert into the logger: input data into Work class
		   
		   log.trace("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Datos de entrada introducidos en Work class");

		   // Method launched
		   lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
		   // The launcher's result is read as two parallel lists: index 0 holds values and index 1
		   // holds their names. A value counts only when the first name is "PIANOGI_V". Any other
		   // name gives -100. An empty or missing list here throws an unchecked exception, which
		   // the BusinessRuleException catch does not log.
		   if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PIANOGI_V") == 0)
			   	iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
		   else
			   iResult = new Integer(-100);
		   // Insert into the logger the result
		   log.trace("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: El resultado es " + iResult.toString());
		   // The commit runs whatever value iResult ended up with, including -100. Only an
		   // SQLException from the commit itself turns into a business error.
		   try
		   {
			   // If everything goes right, database updates are commited
			   pConn.commit();
		   }
		   catch (java.sql.SQLException err4)
		   {
			   // Error into the logger
			   log.error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+err4.toString()+"]");
			   // A commit failure is logged here and then logged again by the outer catch, because
			   // BusinessRuleException is rethrown through it.
			   throw new BusinessRuleException (-100, ((CenBdiResourceBundle)pErrorBundle).getString("ErrorWhileOperatingDatabase"), err4.toString());
		   }
		}
		catch (BusinessRuleException err1)
		{
			// Error into the logger
			log.error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+err1.toString()+"]");
			// Only BusinessRuleException is caught, logged and rethrown unchanged. Other
			// exceptions pass through without an entry in this log.
			throw err1;
		}
		return result;
	}
} //-- Fin CenIntTibcoPublish
