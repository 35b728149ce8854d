package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVFechaHoraData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaRelaData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibExt15PVRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmAnagraficaRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibExt15PVRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmAnagraficaRequest;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Service endpoint with two handlers that copy a request DOM into helper data objects, pass them
 * to CenTibPubHelper and then commit the given connection. Each handler returns a ResultDOMImpl
 * that carries only the request's user.
 */
public class CenIntTibcoPublish implements Service
{


  /**
   * Handles an Ext15PV request. The request must be a CenTibExt15PVRequestDOMImpl and errorBundle
   * a CenBdiResourceBundle, or the casts throw ClassCastException. Format, missing-field and SQL
   * errors all come back as BusinessRuleException with code -100.
   */
  private ResultDOMImpl subscribeExt15PV (
    Connection conn,
    ResourceBundle errorBundle,
    Request request
    )
    throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                                   result = null;
    CenTibExt15PVRequestDOMImpl                    rq = null;
    ICenTibExt15PVRequest.Ext15PV                 rqExt15PV = null;
    ICenTibExt15PVRequest.Ext15PV.ListaCentrales  rqListaCentrales = null;
    ICenTibExt15PVRequest.Ext15PV.ListaCentrales.ListaFechaHora rqListaFechaHora = null;
    CenTibExt15PVData                              stExt15PVData = null;
    CenTibExt15PVCentralData                       stExt15PVCentralData = null;
    CenTibExt15PVFechaHoraData                     stExt15PVFechaHoraData = null;
    ArrayList					   alCentralData = null;
    ArrayList					   alFechaHoraData = null;
    int                                            intNumCentralData = 0;
    int                                            intNumFechaHoraData = 0;
    Log logInstance = null;
    Integer iResult = null;
    ArrayList lstResult = null;

    rq = (CenTibExt15PVRequestDOMImpl) request;
    // This reads the request body before validation, so it must not depend on fields that
    // validateMandatoryFields checks.
    rqExt15PV = rq.getExt15PV();
    result = new ResultDOMImpl ();
    result.setUser (request.getUser());

    logInstance = Log.getInstance();
    logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Comienzo del método subscribeExt15PV");

    try
    {
      // Validation sits inside the try so its format and missing-field exceptions are mapped to
      // bundle messages instead of escaping as they are.
      rq.validateMandatoryFields();

      stExt15PVData = new CenTibExt15PVData();

     //LISTA_CENTRALESVal
     if(rqExt15PV.existsListaCentrales())
       {
          // When ListaCentrales is absent, setListaCentrales is never called and the helper gets
          // the data object without that list.
          intNumCentralData = rqExt15PV.getListaCentralesCount();
          alCentralData = new ArrayList (intNumCentralData);
          for(int i=0; i<intNumCentralData; i++)
           {
             stExt15PVCentralData = new CenTibExt15PVCentralData();
             rqListaCentrales = rqExt15PV.getListaCentrales(i);

             //CODIGO_CENTRALVal
             stExt15PVCentralData.setCodigoCentral(rqListaCentrales.getCodigoCentral());

             //TIPO_MERCADOVal
             stExt15PVCentralData.setTipoMercado(rqListaCentrales.getTipoMercado());

             //LISTA_FECHA_HORAVal
             intNumFechaHoraData = rqListaCentrales.getListaFechaHoraCount();
             // A new list is made for each central so that each one keeps its own points.
             // Allocating it once outside the loop would make every central share the same list.
             alFechaHoraData = new ArrayList(intNumFechaHoraData);
             for (int j=0; j<intNumFechaHoraData; j++)
               {
                 stExt15PVFechaHoraData = new CenTibExt15PVFechaHoraData();
                 rqListaFechaHora = rqListaCentrales.getListaFechaHora(j);
                 // The value is copied into a new java.util.Date through getTime(). A null
                 // FechaHora throws NullPointerException, which none of the catch blocks below
                 // map.
                 stExt15PVFechaHoraData.setFechaHora(new Date(rqListaFechaHora.getFechaHora().getTime()));
                 stExt15PVFechaHoraData.setPotencia(rqListaFechaHora.getPotencia());
                 stExt15PVFechaHoraData.setEnergia(rqListaFechaHora.getEnergia());
                 stExt15PVFechaHoraData.setTipoPlan(rqListaFechaHora.getTipoPlan());

                 alFechaHoraData.add(stExt15PVFechaHoraData);
               }
             stExt15PVCentralData.setListaFechaHora(alFechaHoraData);
             alCentralData.add(stExt15PVCentralData);
           }
         stExt15PVData.setListaCentrales(alCentralData);
       }
     logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Datos Recibidos: " + stExt15PVData);
     logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Datos de entrada introducidos en Work class");
     lstResult = CenTibPubHelper.receivedExt15PV(stExt15PVData);
     // The helper's first list element must be an Integer or the cast fails. It is only logged and
     // never written into result.
     iResult = (Integer) lstResult.get(0);

     logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "El resultado es " + iResult.toString());

    // The commit runs only after the helper has returned. Any earlier exception skips it, and
    // nothing here rolls back.
    conn.commit();
   }
   catch (InvalidValueFormatException e)
   {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
      // All three failures share code -100. Only the bundle key tells them apart, so each key must
      // exist in errorBundle.
      throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
   }
   catch (MissingMandatoryFieldException e)
   {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
    throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
   }
   catch (SQLException e)
   {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
      throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
   }
    return result;
  } // CenIntTibcoPublish.subscribeExt15PV



  /**
   * Handles a SapPmAnagrafica request. Validation and commit each have their own try, and the
   * outer catch logs every BusinessRuleException again before rethrowing it unchanged. Errors
   * raised by the inner blocks are therefore logged twice.
   */
  private ResultDOMImpl subscribeSapPmAnagrafica (
    Connection conn,
    ResourceBundle errorBundle,
    Request request
    )
    throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                            result = null;
    CenTibSapPmAnagraficaRequestDOMImpl       rq = null;

    rq = (CenTibSapPmAnagraficaRequestDOMImpl) request;
    // The body is read before validateMandatoryFields runs.
    ICenTibSapPmAnagraficaRequest.SapPmAnagrafica          rq_anagrafica                   = rq.getSapPmAnagrafica();
    ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem rq_anagrafica_elem        = null;
    List                                vSapPmAnagrafica                   = null;
    CenTibSapPmAnagraficaElemData      stSapPmAnagraficaElemData              = null;
    CenTibSapPmAnagraficaData          stSapPmAnagraficaData              = null;
    Integer iResult = null;
    ArrayList lstResult = null;

    Log logInstance = null;

    rq = (CenTibSapPmAnagraficaRequestDOMImpl) request;
    result = new ResultDOMImpl ();
    result.setUser (request.getUser());

    logInstance = Log.getInstance();
    logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Comienzo del método CenIntSapPmAnagrafica");

    // This outer try catches only BusinessRuleException. Other runtime exceptions from the helper
    // or the casts pass through without being logged here.
    try
    {

    try
    {
     rq.validateMandatoryFields();
    }

    catch (InvalidValueFormatException e)
    {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
      throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
    }
    catch (MissingMandatoryFieldException e)
    {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
     throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
    }

    stSapPmAnagraficaData = new CenTibSapPmAnagraficaData();
    vSapPmAnagrafica = new ArrayList();

     // With zero elements, an empty list is still set and the helper is still called.
     final int SIZE = rq_anagrafica.getAnagraficaElemCount();
     for (int i=0; i<SIZE; i++)
     {
      rq_anagrafica_elem = rq_anagrafica.getAnagraficaElem(i);

			// A fresh element object per entry. Optional fields whose exists check is false are
			// left unset rather than cleared, so the helper can tell missing values from supplied
			// ones.
			stSapPmAnagraficaElemData = new CenTibSapPmAnagraficaElemData();

		// 0068_SAP_Client
  			if (rq_anagrafica_elem.existsSapClient())
  				stSapPmAnagraficaElemData.setSapClient				( rq_anagrafica_elem.getSapClient());

		// 0068_SAP_System
  			if (rq_anagrafica_elem.existsSapSystem())
  				stSapPmAnagraficaElemData.setSapSystem	                        (rq_anagrafica_elem.getSapSystem());

     		// COD_SEDE_TECNICA
     			if (rq_anagrafica_elem.existsCodSedeTecnica())
    				stSapPmAnagraficaElemData.setCodSedeTecnica		        (rq_anagrafica_elem.getCodSedeTecnica());
			// COD_TIPO_ANAGRAFICA
     			if (rq_anagrafica_elem.existsCodTipoAnagrafica())
    				stSapPmAnagraficaElemData.setCodTipoAnagrafica		        (rq_anagrafica_elem.getCodTipoAnagrafica());


			// CENTRO_COSTE
				if (rq_anagrafica_elem.existsCentroCoste())
		    			stSapPmAnagraficaElemData.setCentroCoste        ( rq_anagrafica_elem.getCentroCoste());
			// COD_CATEGORIA
				if (rq_anagrafica_elem.existsCodCategoria())
		    			stSapPmAnagraficaElemData.setCodCategoria       ( rq_anagrafica_elem.getCodCategoria());
			// COD_CENTRO_TRABAJO
			        if (rq_anagrafica_elem.existsCodCentroTrabajo())
  			                stSapPmAnagraficaElemData.setCodCentroTrabajo   ( rq_anagrafica_elem.getCodCentroTrabajo());
			// COD_INDISPONIBILIDAD
			        if (rq_anagrafica_elem.existsCodIndisponibilidad())
    		                        stSapPmAnagraficaElemData.setCodIndisponibilidad( rq_anagrafica_elem.getCodIndisponibilidad());
			// COD_MACROSISTEMA
				if (rq_anagrafica_elem.existsCodMacroSistema())
			                stSapPmAnagraficaElemData.setCodMacroSistema    ( rq_anagrafica_elem.getCodMacroSistema());
			// COD_PERFIL
				if (rq_anagrafica_elem.existsCodPerfil())
		    			stSapPmAnagraficaElemData.setCodPerfil          ( rq_anagrafica_elem.getCodPerfil());
			// COD_SEDE_TECNICA_EXT
			        if (rq_anagrafica_elem.existsCodSedeTecnicaExt())
			            	stSapPmAnagraficaElemData.setCodSedeTecnicaExt ( rq_anagrafica_elem.getCodSedeTecnicaExt());
			// COD_SEDE_TECNICA_PADRE
			        if (rq_anagrafica_elem.existsCodSedeTecnicaPadre())
			            	stSapPmAnagraficaElemData.setCodSedeTecnicaPadre ( rq_anagrafica_elem.getCodSedeTecnicaPadre());
			// COD_STRUCTURA
    				if (rq_anagrafica_elem.existsCodStructura())
		    			stSapPmAnagraficaElemData.setCodStructura       ( rq_anagrafica_elem.getCodStructura());
			// DES_SEDE_TECNICA
				if (rq_anagrafica_elem.existsDesSedeTecnica())
		    			stSapPmAnagraficaElemData.setDesSedeTecnica     ( rq_anagrafica_elem.getDesSedeTecnica());
			// FLAG_STATO
				if (rq_anagrafica_elem.existsFlagStato())
    					stSapPmAnagraficaElemData.setFlagStato          ( rq_anagrafica_elem.getFlagStato());
			// TIPO_ELEMENTO
				if (rq_anagrafica_elem.existsTipoElemento())
				    	stSapPmAnagraficaElemData.setTipoElemento       ( rq_anagrafica_elem.getTipoElemento());
			// TIPO_FUNZION
				if (rq_anagrafica_elem.existsTipoFuncion())
	    				stSapPmAnagraficaElemData.setTipoFuncion        ( rq_anagrafica_elem.getTipoFuncion());
			// COD_FILIERA
				if (rq_anagrafica_elem.existsCodFiliera())
					stSapPmAnagraficaElemData.setCodFiliera         ( rq_anagrafica_elem.getCodFiliera());
			// COD_UB
				if (rq_anagrafica_elem.existsCodUB())
					stSapPmAnagraficaElemData.setCodUb 	        ( rq_anagrafica_elem.getCodUB());
			// FEC_HOR_VAL_COD_UB
				if (rq_anagrafica_elem.existsFecHorValCodUB())
					stSapPmAnagraficaElemData.setFecHorValCodUB     ( rq_anagrafica_elem.getFecHorValCodUB ().toString());


		// RELA_G_D
			if (rq_anagrafica_elem.existsRelaGD())
			{
				// Each relation type gets its own list, and only when it exists in the element.
				// Absent relation types are never set, which differs from an empty list.
				final int nCountRela= rq_anagrafica_elem.getRelaGDCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaGD relaGD = rq_anagrafica_elem.getRelaGD (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					// Only the destination node code is copied from each relation entry.
					sapRela.setCodNodoDestino(relaGD.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_G_D(alRela);
			}

		// RELA_D_G
			if (rq_anagrafica_elem.existsRelaDG())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDGCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDG relaDG = rq_anagrafica_elem.getRelaDG (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDG.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_G(alRela);
			}


		// RELA_D_DM
			if (rq_anagrafica_elem.existsRelaDDM())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDDMCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDDM relaDDM = rq_anagrafica_elem.getRelaDDM (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDDM.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_DM(alRela);
			}

		// RELA_D_NM
			if (rq_anagrafica_elem.existsRelaDNM())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDNMCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDNM relaDNM = rq_anagrafica_elem.getRelaDNM (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDNM.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_NM(alRela);
			}

		// RELA_D_DV
			if (rq_anagrafica_elem.existsRelaDDV())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDDVCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDDV relaDDV = rq_anagrafica_elem.getRelaDDV (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDDV.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_DV(alRela);
			}

		// RELA_D_NV
			if (rq_anagrafica_elem.existsRelaDNV())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaDNVCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaDNV relaDNV = rq_anagrafica_elem.getRelaDNV (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaDNV.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_D_NV(alRela);
			}

		// RELA_NM_DV
			if (rq_anagrafica_elem.existsRelaNMDV())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaNMDVCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaNMDV relaNMDV = rq_anagrafica_elem.getRelaNMDV (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaNMDV.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_NM_DV(alRela);
			}


		// RELA_G_G
			if (rq_anagrafica_elem.existsRelaGG())
			{
				final int nCountRela= rq_anagrafica_elem.getRelaGGCount();
				ArrayList alRela= new ArrayList();

				for (int nCount=0; nCount < nCountRela; nCount++)
				{
					ICenTibSapPmAnagraficaRequest.SapPmAnagrafica.AnagraficaElem.RelaGG relaGG = rq_anagrafica_elem.getRelaGG (nCount);
					CenTibSapPmAnagraficaRelaData sapRela = new CenTibSapPmAnagraficaRelaData();

					sapRela.setCodNodoDestino(relaGG.getCodNodoDestino());
					alRela.add(sapRela);
				}
				stSapPmAnagraficaElemData.setRela_G_G(alRela);
			}


 		// Elements are added in request order, so list index i matches getAnagraficaElem(i).
 		vSapPmAnagrafica.add(stSapPmAnagraficaElemData);
   	}

    // The cast is valid only because vSapPmAnagrafica is built as an ArrayList above. Changing
    // that construction to another List type breaks it at runtime.
    stSapPmAnagraficaData.setAnagraficaElem((ArrayList)vSapPmAnagrafica);

    // SapSorgente and IdDocSap are optional and stay unset when absent. They are set after the
    // element list but before the helper call.
    if (rq_anagrafica.existsSapSorgente())
     stSapPmAnagraficaData.setSapSorgente(rq_anagrafica.getSapSorgente());

    if (rq_anagrafica.existsIdDocSap())
     stSapPmAnagraficaData.setIdDocSap(rq_anagrafica.getIdDocSap());

    logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "Datos de entrada introducidos en Work class");
    lstResult = CenTibPubHelper.receivedSapPmAnagrafica(stSapPmAnagraficaData);
    // Same rule as in subscribeExt15PV: the first element must be an Integer, and it is only
    // logged.
    iResult = (Integer) lstResult.get(0);

    logInstance.trace ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
		+ "El resultado es " + iResult.toString());


    try
    {
    // The commit has its own try so an SQLException maps to the database error message. The
    // resulting BusinessRuleException is then logged again by the outer catch.
    conn.commit();
    }

    catch (SQLException e)
    {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
     throw new BusinessRuleException (-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
    }

    }

    catch (BusinessRuleException e)
    {
     logInstance.error ("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
                + "Error [" + e.toString() + "]");
     throw e;
    }

    return result;

  } // CenIntTibcoPublish.subscribeSapPmAnagrafica

}
