package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiModifyConfigCaracInRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiModifyConfigCaracOutResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiModifyConfigCaracInRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiModifyConfigCaracOutResult;
import com.cydenex.ocen.bdi.persistence.CenbdtCorrelacion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Service that applies each entry of the request's value list to its correlation row, sends one
 * mail covering the rows handled, and commits once at the end.
 */
public class CenBdiModifyConfigCarac extends CenBdiStandardService
{

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     *  Performs a the bussines processing.
     *  Public access for allowing use inside other Services.
     *
     *@param  pExecuteObject  Object containing all data to be used in the
     *      validation.
     *@exception  CenBusinessRuleException  When an expected error ocurrs.
     *      Includes the case of an unexpected error while processing wwhich is
     *      going to be captured and translated to an expected one.
     */
    public void executeBusiness(ExecuteObject pExecuteObject)
        throws CenBusinessRuleException
    {
        executeBusinessImpl(pExecuteObject);
    }

    /**
     *  Performs a the bussines processing.
     *  Implements the code for the business service.
     *
     *@param  pExecuteObject  Object containing all data to be used in the
     *      validation.
     *@exception  CenBusinessRuleException  When an expected error ocurrs.
     *      Includes the case of an unexpected error while processing wwhich is
     *      going to be captured and translated to an expected one.
     */
    private void executeBusinessImpl(ExecuteObject pExecuteObject)
        throws CenBusinessRuleException
    {
        long lIdCorrelacion = 0;
        long lIdTablaCorrelacion = 0;
        double lQuota = 0;
        Date dFecIni = null;
        Date dFecFin = null;
        double lValor = 0;
        ICenBdiModifyConfigCaracInRequest.ListValores listValores = null;
        int nListCountDatos = 0;
        CenBdiModifyConfigCaracInRequestDOMImpl request = null;
        CenbdtCorrelacion cenbdtCorrelacion;

        Log logInstance = Log.getInstance();
        try
        {
            // The request must be this DOM implementation. Any other type fails the cast with a
            // ClassCastException, which none of the handlers below catch.
            request = (CenBdiModifyConfigCaracInRequestDOMImpl)(CenBdiModifyConfigCaracInRequestDOMImpl)pExecuteObject.getRequest();

            //  Request validation
            request.validateMandatoryFields();

            // Get request data.
            listValores = new ICenBdiModifyConfigCaracInRequest.ListValores();

            nListCountDatos = request.getListValoresCount();
            ICenBdiModifyConfigCaracOutResult result = null;
            result = new CenBdiModifyConfigCaracOutResultDOMImpl();
            ICenBdiModifyConfigCaracOutResult.ListValores listResult = new ICenBdiModifyConfigCaracOutResult.ListValores();
            //List para almacenar las modificaciones realizadas
            List lDatos = new ArrayList();

            // With an empty list no row is read or changed and no mail is sent, but the empty
            // result is still stored and the connection is committed.
            for(int i=0;i<nListCountDatos;i++)
            {
            	listValores = request.getListValores(i);

	            lIdCorrelacion= listValores.getIdCorrelacion();

	            lIdTablaCorrelacion = listValores.getIdTablaCorrelacion();
	            lQuota = listValores.getQuota();
	            // Both dates must be present in every entry. The millisecond value is kept; only
	            // the type changes to java.sql.Date.
	            dFecIni = new Date(listValores.getFecIni().getTime());
	            dFecFin = new Date(listValores.getFecFin().getTime());
	            lValor = listValores.getValor();

				// retrieve the actual register.
				cenbdtCorrelacion = CenbdtCorrelacion.read(pExecuteObject.getConnection(), lIdCorrelacion);

				// A row that is not found gets no update and no entry in the result.
				if(cenbdtCorrelacion != null) {
					cenbdtCorrelacion.setIdTablaCorrelacion(lIdTablaCorrelacion);
					cenbdtCorrelacion.setDatoEntrada1(lQuota);
					cenbdtCorrelacion.setDatoEntrada5(dFecIni);
					cenbdtCorrelacion.setDatoEntrada6(dFecFin);
					cenbdtCorrelacion.setValor(lValor);
					cenbdtCorrelacion.setCodUsuarioAct(szBundleClassName);
					cenbdtCorrelacion.setProgramaAct(CenBdiModifyConfigCarac.class.getName());

					// Both stamps use dtToday, which is fixed when this instance is created, not
					// when this row is processed.
					cenbdtCorrelacion.setFecHorCreacionExtended(dtToday);
					cenbdtCorrelacion.setFecHorActExtended(dtToday);

					cenbdtCorrelacion.update(pExecuteObject.getConnection());

					listResult.setIdCorrelacion(lIdCorrelacion);
					listResult.setOptimistLock(1);
					result.addListValores(listResult);
					// A new entry per row, so that no two result rows share one object.
					listResult = new ICenBdiModifyConfigCaracOutResult.ListValores();

				}
				// Se almacena el objeto cenbdtCorrelacion en la lista con todos las modificaciones
				lDatos.add(cenbdtCorrelacion);
            }
            // Envio de mail con informacion sobre todos los cambios modificados
            if (!lDatos.isEmpty())
            {
            	// Runs before the commit, so the mail is already out even if the commit below then
            	// fails.
            	CenBdiSendMailConfigCarac.envioCorreo(pExecuteObject,lDatos,1);
            }
			pExecuteObject.setBusinessObject(result);
			// The only commit. On any exception, the updates already made are neither committed
			// nor rolled back here, so the connection is left to the caller in that state.
			pExecuteObject.getConnection().commit();
        }
        catch(BusinessRuleException ex)
        {
            // Business errors keep their own description, which is passed twice to the converted
            // exception.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + ex.toString() + "]");

            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                ex.getErrorDescription(), ex.getErrorDescription());
        }
        catch(InvalidRequest e)
        {
            String sKey = "InvalidXMLFormat";
            // _INPUT fills the placeholder of the bundle message. This error is converted without
            // being logged.
            String sMessage = String_helper.format(pExecuteObject.getBundleValue(sKey), new Integer(_INPUT));

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch(MissingMandatoryFieldException e)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + e.toString() + "]");

            String MissingMandatoryFieldInRequestXML =
                "MissingMandatoryFieldInRequestXML";
            String sMessage = pExecuteObject.getBundleValue(MissingMandatoryFieldInRequestXML);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, MissingMandatoryFieldInRequestXML,
                sMessage);
        }
        catch(InvalidValueFormatException e)
        {
            String sKey = "InvalidRequestXMLFormat";
            String sMessage = pExecuteObject.getBundleValue(sKey);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch(SQLException e)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + e.toString() + "]");

            String sKey = "ErrorWhileOperatingDatabase";
            String sMessage = pExecuteObject.getBundleValue(sKey);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch(InvalidResult e)
        {
            String sKey = "InvalidXMLFormat";
            String sMessage = pExecuteObject.getBundleValue(sKey);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
        catch(GcgcCorruptedRegisterException e)
        {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + e.toString() + "]");

            String sKey = "ErrorWhileOperatingDatabase";
            String sMessage = pExecuteObject.getBundleValue(sKey);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, sKey, sMessage);
        }

        //  Nothing to do when everything was OK!
    }

    /**
     *  Obtains the result object from the input Execute Object.
     *
     *@param  pExecuteObject  Execute Object filled with all service data at the
     *      end of the processing.
     *@return  Result object obteined.
     *@exception  CenBusinessRuleException  In case of problems propagates
     *      upwards.
     */
    public Result getResult(ExecuteObject pExecuteObject)
        throws CenBusinessRuleException
    {
        // Null when executeBusiness has not reached the point where it stores the result.
        Result result = (Result)pExecuteObject.getBusinessObject();

        return result;
    }

    /**
     * Taken once when the service object is built, so every row updated by this instance gets that
     * same date.
     */
    private final Date dtToday = new Date((new java.util.Date()).getTime());

    private static final int _INPUT = 0;



    /**
     * One code for every error this service raises; the bundle key tells them apart.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String szBundleClassName =
        "CenOpeResourceBundle";

	private static final String _ERROR = "]: Error [";

}
