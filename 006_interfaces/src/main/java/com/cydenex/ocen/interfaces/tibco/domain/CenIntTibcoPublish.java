package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoListaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupDinamicoNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupDinamicoNERequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This service receives every TIBCO publish or subscribe call, opens one BDI connection with
 * autocommit off, and routes the call by method name to one handler. It always returns the
 * connection to the pool.
 */
public class CenIntTibcoPublish implements Service
{
    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
    private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
    private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";	
    private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

    /**
     * Execute a service.
     *
     * @param request - request
     * @return result
     * @exception - isf.servlets.BusinessRuleException
     */
    public Result execute(Request request) throws BusinessRuleException
    {
        // These start as null so the catch and finally blocks can test what was set before a
        // failure.
        Language language=null;
        Country country=null;
        Method method=null;
        String methodName=null;
        Pool dbPool=null;
        Connection conn = null;
        String db=null;
        Result rs=null;
        Log logInstance=null;
        ResourceBundle errorBundle=null;

        try {
        
            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            methodName = method.getMethodName();
            errorBundle = ResourceBundle.getBundle(_szBundleClassName,new Locale(language.getLanguageCode(),country.getCountryCode()));
            logInstance = Log.getInstance();

            //Establecemos la conexión a la BBDD de BDI
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            dbPool = Pool.getInstance();
            // The owner name passed here must match the one given to freeConnection in the finally
            // block.
            conn = dbPool.getConnection(db, this.getClass().getName());

            //Establecemos el autocommit a false
            try
            {
                // With autocommit off, a handler's database work becomes permanent only through
                // its own explicit commit.
                conn.setAutoCommit(false);
            }
            catch (java.sql.SQLException exc)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + exc.toString() + "]");                
                // The casts to CenBdiResourceBundle here and below rely on getBundle returning
                // that class for every language and country it is asked for.
                throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)),exc.toString());
            }

            logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: INICIO FUNCION - Método llamado :["+methodName+"]");

            // compareTo(...) == 0 is an exact, case-sensitive match. The NE suffix does not decide
            // publish versus subscribe: for example, CenIntIppPianoGiornaliero goes to a publish
            // handler but CenIntIppPianoGiornalieroNE goes to a subscribe handler. Each name maps
            // only as listed.
            if (methodName.compareTo("CenIntRupDinamicoNE") == 0)
            {
                rs=publishRupDinamicoNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSirapMeeteringNE") == 0)
            {
                rs=publishSirapMeeteringNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSirapPVMCNE") == 0)
            {
                rs=publishSirapPVMCNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntExt15PVNE") == 0)
            {
                rs=publishExt15PVNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmAnagraficaNE") == 0)
            {
                rs=publishSapPmAnagraficaNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmModifAdmNE") == 0)
            {
                rs=publishSapPmModifAdmNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmCatAdmNE") == 0)
            {
                rs=publishSapPmCatAdmNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntIppPianoGiornaliero") == 0)
            {
                rs=publishIppPianoGiornaliero(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupPianoGiorDeca") == 0)
            {
                rs=publishRupPianoGiorDeca(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupVariazioniPiano") == 0)
            {
                rs=publishRupVariazioniPiano(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmCreaAdm") == 0)
            {
                rs=publishSapPmCreaAdm(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntRupAnagraficaUPNE") == 0)
            {
                rs=publishRupAnagraficaUPNE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmCatPerfilNE") == 0)
            {
                rs=publishSapPmCatPerfil(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetNewNE") == 0)
            {
                rs=publishSapPsIpNetNew(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetUpdateNE") == 0)
            {
                rs=publishSapPsIpNetUpdate(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidNewNE") == 0)
            {
                rs=publishSapPmOdmPmidNew(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidUpdateNE") == 0)
            {
                 rs=publishSapPmOdmPmidUpdate(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetDegeAdd") == 0)
            {
                rs=publishSapPsIpNetDegeAdd(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidDegeAdd") == 0)
            {
                rs=publishSapPmOdmPmidDegeAdd(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntGeodeInvioAnagraficaNE") == 0)
            {
                rs=publishGeodeInvioAnagraficaNE(conn, errorBundle, request);
            }			
			else if (methodName.compareTo("CenIntGeodeAssocGrupCombNE") == 0)
            {
                rs=publishGeodeAssocGrupCombNE(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeInvioConsumoNE") == 0)
            {
                rs=publishGeodeInvioConsumoNE(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeModCanDat") == 0)
            {
                rs=publishGeodeModCanDat(conn, errorBundle, request);
            }	
			else if (methodName.compareTo("CenIntGeodeNotificaBlocco") == 0)
            {
                rs=publishGeodeNotificaBlocco(conn, errorBundle, request);
            }			
			else if (methodName.compareTo("CenIntGeodeModCanConNE") == 0)
            {
                rs=publishGeodeModCanConNE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntGeodeDatiRettificheNE") == 0)
            {
                rs=publishGeodeDatiRettificheNE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenTibPwayAnagraficaModS6") == 0)
            {
                rs=publishPwayAnagraficaModS6(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayReportS6NE") == 0)
            {
                rs=publishPwayReportS6NE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayNoteNE") == 0)
            {
                rs=publishPwayNoteNE(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayAnagraficaMeasure") == 0)
            {
                rs=publishPwayAnagraficaMeasure(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPIMeasurementAutoNE") == 0)
            {
                rs=publishPIMeasurementAutoNE(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupDinamico") == 0)
            {
                rs=subscribeRupDinamico(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSirapMeetering") == 0)
            {
                rs=subscribeSirapMeetering(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSirapPVMC") == 0)
            {
                rs=subscribeSirapPVMC(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntExt15PV") == 0)
            {
                rs=subscribeExt15PV(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmAnagrafica") == 0)
            {
                rs=subscribeSapPmAnagrafica(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmModifAdm") == 0)
            {
                rs=subscribeSapPmModifAdm(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmCatAdm") == 0)
            {
                rs=subscribeSapPmCatAdm(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntIppPianoGiornalieroNE") == 0)
            {
                rs=subscribePianoGiornaliero(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupPianoGiorDecaNE") == 0)
            {
                rs=subscribeRupPianoGiorDeca(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntRupVariazioniPianoNE") == 0)
            {
                rs=subscribeRupVariazioniPiano(conn, errorBundle, request);
            }
            else if (methodName.compareTo("CenIntSapPmCreaAdmNE") == 0)
            {
                rs=subscribeSapPmCreaAdm(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntRupAnagraficaUP") == 0)
            {
                rs=subscribeRupAnagraficaUP(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmCatPerfil") == 0)
            {
                rs=subscribeSapPmCatPerfil(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetNew") == 0)
            {
                rs=subscribeSapPsIpNetNew(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetUpdate") == 0)
            {
                rs=subscribeSapPsIpNetUpdate(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidNew") == 0)
            {
                rs=subscribeSapPmOdmPmidNew(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidUpdate") == 0)
            {
                 rs=subscribeSapPmOdmPmidUpdate(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPsIpNetDegeAddNE") == 0)
            {
                rs=subscribeSapPsIpNetDegeAdd(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntSapPmOdmPmidDegeAddNE") == 0)
            {
                rs=subscribeSapPmOdmPmidDegeAdd(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntGeodeInvioAnagrafica") == 0)
            {
                rs=subscribeGeodeInvioAnagrafica(conn, errorBundle, request);
            }			
			else if (methodName.compareTo("CenIntGeodeAssocGrupComb") == 0)
            {
                rs=subscribeGeodeAssocGrupComb(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeInvioConsumo") == 0)
            {
                rs=subscribeGeodeInvioConsumo(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeModCanDatNE") == 0)
            {
                rs=subscribeGeodeModCanDat(conn, errorBundle, request);
            }		
			else if (methodName.compareTo("CenIntGeodeModCanCon") == 0)
            {
                rs=subscribeGeodeModCanCon(conn, errorBundle, request);
            }				
			else if (methodName.compareTo("CenIntGeodeDatiRettifiche") == 0)
            {
                rs=subscribeGeodeDatiRettifiche(conn, errorBundle, request);
            }			
			else if (methodName.compareTo("CenTibPwayAnagraficaModS6NE") == 0)
            {
                rs=subscribePwayAnagraficaModS6(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayReportS6") == 0)
            {
                rs=subscribePwayReportS6(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayNote") == 0)
            {
                rs=subscribePwayNote(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayAnagraficaMeasureNE") == 0)
            {
                rs=subscribePwayAnagraficaMeasure(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPwayMeasurement") == 0)
            {
                rs=subscribePwayMeasurement(conn, errorBundle, request);
            }
			else if (methodName.compareTo("CenIntPIMeasurementAuto") == 0)
            {
                rs=subscribePIMeasurementAuto(conn, errorBundle, request);
            }
            else
            {
                // These are the two message arguments, in order: the unmatched method name, then
                // this service's name.
                Object[] errores=new String[2];

                errores[0]=(Object) methodName;
                errores[1]=(Object) "CenIntTibcoPublish";

                //No se reconoce el método introducido
                throw new BusinessRuleException((((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD,errores)),100);
            }

            //Fijamos el método devuelto
            rs.setMethod(method);
            rs.setUser(request.getUser());            
        }
        catch (BusinessRuleException exc)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error en la lógica de negocio: [" + Exception_helper.getStackTrace(exc) + "]");
            throw exc;
        }
        catch (InvalidRequest exc)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + Exception_helper.getStackTrace(exc) + "]");               
            throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT)),exc.toString());
        }
        catch (InvalidResult exc)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + Exception_helper.getStackTrace(exc) + "]");                           
            throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT)),exc.toString());
        }
        catch (Exception exc)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + Exception_helper.getStackTrace(exc) + "]");                           
            throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD)),exc.toString());
        }
        finally
        {
            if (conn != null)
            {
                //Liberamos la conexión a la BBDD de BDI
                dbPool.freeConnection(db, this.getClass().getName(), conn);
                conn = null;
            }
        }
        // This point is reached only on success, so failed calls log an error but no FIN FUNCION
        // line.
        logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION");

        return rs;
    }
	
	/**
	 * This handles CenIntRupDinamicoNE. It copies the request into a CenTibRupDinamicoNEData, runs
	 * interface TIBPINT012 with it as argument DINAMIC_NE, then commits. The returned result
	 * carries only the user.
	 */
	private ResultDOMImpl publishRupDinamicoNE (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
    {
        ResultDOMImpl result = null;
        CenTibRupDinamicoNERequestDOMImpl rq = null;
        ICenTibRupDinamicoNERequest.RupDinamicoNE rqRupDinamicoNE = null;
		ICenTibRupDinamicoNERequest.RupDinamicoNE.ListaValores rqRupDinamicoNESubLV = null;
		CenTibRupDinamicoNEData stRupDinamicoNEData = null;
		CenTibRupDinamicoListaNEData stRupDinamicoListaNEData = null;
		ArrayList alRupDinamicoListaNE = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
        ArrayList lstArguments = null;
        ArrayList lstArgumentsName = null;
        ArrayList lstResult = null;
		int ll_conta_01 = 0;
		int ll_total_01 = 0;		
		Log logInstance = null;

        // A request of any other type throws ClassCastException here, which execute reports as
        // ErrorWhileExecutingMethod.
        rq = (CenTibRupDinamicoNERequestDOMImpl) request;
        rqRupDinamicoNE = rq.getRupDinamicoNE();
        result = new ResultDOMImpl();
        result.setUser(request.getUser());
		logInstance = Log.getInstance();
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntRupDinamicoNE");

        try
        {
            try
            {
                // Validation runs before any data is built or the interface is called. A bad value
                // format and a missing field are reported with different bundle messages.
                rq.validateMandatoryFields();
            }
            catch (InvalidValueFormatException exc)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+exc.toString()+"]");
                throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT)),exc.toString());
            }
            catch (MissingMandatoryFieldException exc)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+exc.toString()+"]");
                throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD)),exc.toString());
            }			

			// The header is built with the same connection that is committed below.
			stHeader = new CenRqHeaderData(request,conn);
			szInterfaceCode = "TIBPINT012";

            // These lists are paired by index: the name at position i labels the argument at
            // position i. They must be added to together and in the same order.
            lstArguments = new ArrayList();
            lstArgumentsName = new ArrayList();

			stRupDinamicoNEData = new CenTibRupDinamicoNEData();
			
			// Absent optional fields are left unset rather than given a default. The value is
			// rebuilt as a java.util.Date from its millisecond count.
			if (rqRupDinamicoNE.getFecHorAct() != null)
			    stRupDinamicoNEData.setFecHorAct(new Date(rqRupDinamicoNE.getFecHorAct().getTime()));
			
			// With no ListaValores element the list is never set on the data object. A present
			// element with count 0 sets an empty list.
			if (rqRupDinamicoNE.existsListaValores())
			{
				alRupDinamicoListaNE = new ArrayList();
				
				ll_total_01 = rqRupDinamicoNE.getListaValoresCount();
				
				// Entries are copied in request order, from index 0 to count-1.
				for (ll_conta_01=0; ll_conta_01<ll_total_01; ll_conta_01++)
				{ 
					rqRupDinamicoNESubLV = rqRupDinamicoNE.getListaValores(ll_conta_01);
					
					stRupDinamicoListaNEData = new CenTibRupDinamicoListaNEData();
					
					if (rqRupDinamicoNESubLV.getFecha() != null)
						stRupDinamicoListaNEData.setFecha(new Date(rqRupDinamicoNESubLV.getFecha().getTime()));					
					
					if (rqRupDinamicoNESubLV.getCodElem() != null)
						stRupDinamicoListaNEData.setCodElem(rqRupDinamicoNESubLV.getCodElem());
						
					if (rqRupDinamicoNESubLV.getDesExito() != null)
						stRupDinamicoListaNEData.setDesExito(rqRupDinamicoNESubLV.getDesExito());
										
					// Each entry is added even when all three of its fields were absent.
					alRupDinamicoListaNE.add(stRupDinamicoListaNEData);
				}
				
				stRupDinamicoNEData.setListaValores(alRupDinamicoListaNE);			
			}
			
			lstArguments.add(stRupDinamicoNEData);
			// This name must match the argument name the TIBPINT012 interface reads.
			lstArgumentsName.add("DINAMIC_NE");

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

            // Element 0 of the returned list holds the output values and element 1 their names. If
            // either inner list is empty, or the first value is not an Integer, the resulting
            // runtime exception is not a BusinessRuleException. It therefore skips the catch below
            // and reaches execute, which reports it as ErrorWhileExecutingMethod.
            lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			
			// Position 1 holds the output argument names, position 0 their values
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("DINAMIC_NE_V") == 0)
			    iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
			    iResult = new Integer(-100);
			
            // iResult is never null here: it is either the interface's first output or -100 when
            // the first output name is not DINAMIC_NE_V.
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es "+iResult.toString());

            try
            {
                // The commit is reached only when validation, mapping and the interface call all
                // succeeded. On any earlier exception this method does not commit. The
                // autocommit=false set in execute keeps the work uncommitted until this call.
                conn.commit();
            }
            catch (java.sql.SQLException exc)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+exc.toString()+"]");
                throw new BusinessRuleException(-100, (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)),exc.toString());
            }

            return result;
        }
        catch (BusinessRuleException exc)
        {
            // Only BusinessRuleException is logged here. It is logged again by execute. Other
            // exceptions pass through unlogged until execute catches them.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+exc.toString()+"]");
            throw exc;
        }
    }

}
