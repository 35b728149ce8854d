package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.servlets.common.FormulationEvaluationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.FormulationEvaluationResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationRequest;
import com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase para evaluar los modelos de formulacion
 * 
 */
public class CenCmbFormulationEvaluationService implements Service {

    /**
     * Llama la funcion principal del servicio<br>
     * de evaluacion de formulas.
     * 
     * @param request
     *        request generico.
     * @return Result generico.
     * @throws BusinessRuleException
     *         excepcion de logica.
     * @throws Exception
     *         excepcion general.
     * @throws InvalidResult
     *         excepcion inv&aacute;lida en el resultado.
     * @throws InvalidRequest
     *         excepcion inv&aacute;lida en el request.
     * @throws DeviceException
     *         excepcion que contiene el error y su descripcion.
     */
    public Result execute(Request request) throws BusinessRuleException,
            Exception, InvalidResult, InvalidRequest, DeviceException {
        Result rs = new ResultDOMImpl();
        Log log = Log.getInstance();

        log.trace("INIT formulationEvaluation");

        request.getLanguage();
        request.getCountry();
        request.getMethod();

        String methodName = null;

        ResourceBundle errorBundle = null;

        // Capturando el locale
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(),
                        request.getCountry().getCountryCode()));

        /* Evaluando las formulas */
        rs = formulationEvaluation(request, errorBundle, log);

        log.trace("END formulationEvaluation");

        return rs;
    }

    /**
     * Evalua los modelos de formulacion seleccionados.
     * 
     * @throws InvalidResult
     *         invalid result exception.
     * @throws InvalidRequest
     *         invalid request exception.
     * @throws MissingMandatoryFieldException
     *         missing mandatory field exception.
     * @throws InvalidValueFormatException
     *         invalid value format exception.
     * @throws BusinessRuleException
     *         business rule exception.
     * @throws Exception
     *         general exception.
     * @param request
     *        este objeto trae la informacion con los modelos a evaluar y los
     *        argumentos para evaluar dichos modelos.
     * @param errorBundle
     *        archivo que contiene los mensajes de error.
     * @param log
     *        log para imprimir rastros.
     * @return un objeto con el resultado de la evaluacion de los modelos.
     */
    protected ResultDOMImpl formulationEvaluation(Request request,
            ResourceBundle errorBundle, Log log) throws InvalidResult,
            InvalidRequest, MissingMandatoryFieldException,
            InvalidValueFormatException, BusinessRuleException, Exception {
        Pool dbPool = null;
        Connection conn = null;
        CenCmbFormulationEvaluation cfeFormulationEvaluation = new CenCmbFormulationEvaluation();
        Hashtable hshArguments = new Hashtable();
        FormulationEvaluationRequestDOMImpl rq;
        FormulationEvaluationResultDOMImpl rs = new FormulationEvaluationResultDOMImpl();
        IFormulationEvaluationResult.FormulationList rsFormulationList = new IFormulationEvaluationResult.FormulationList();
        IFormulationEvaluationResult.FormulationList.Formulation rsFormulation = new IFormulationEvaluationResult.FormulationList.Formulation();
        Vector vecResult;

        rq = (FormulationEvaluationRequestDOMImpl) request;
        rq.validateMandatoryFields();
        rs.setFormulationList(rsFormulationList);

        try {
            IFormulationEvaluationRequest.FormulationList flFormulationList = rq
                    .getFormulationList();

            // Obtenemos un conexion
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);

            // Recorriendo todas las formulas
            long lonFormulationCount = flFormulationList.getFormulationCount();

            for (int i = 0; i < lonFormulationCount; i++) {
                IFormulationEvaluationRequest.FormulationList.Formulation flFormulation = flFormulationList
                        .getFormulation(i);
                rsFormulation = new IFormulationEvaluationResult.FormulationList.Formulation();

                hshArguments = new Hashtable();
                // recorriendo todos los parametros de la formula i
                for (int k = 0; k < rq.getParameterList().getParameterCount(); k++) {
                    IFormulationEvaluationRequest.ParameterList.Parameter prmParameter = rq
                            .getParameterList().getParameter(k);
                    if (prmParameter.getIndex() == flFormulation.getIndex()) {
                        hshArguments.put(prmParameter.getNombre(), prmParameter
                                .getValor());
                    }
                }

                try {
                    // Se evalua la formula
                    vecResult = cfeFormulationEvaluation.evalue(
                            flFormulation.getCodFormula(),
                            hshArguments, conn, errorBundle);
                } catch (BusinessRuleException breBre) {
                    // Cuando la formula no tiene un resultado
                    vecResult = new Vector(2);
                    vecResult.addElement(null);
                    vecResult.addElement(null);
                }

                rsFormulation.setIndex(flFormulation.getIndex());
                rsFormulation.setCodFormula(flFormulation.getCodFormula());

                if (vecResult.elementAt(0) == null) {
                    rsFormulation.setValor(new Double(0));
                } else {
                    // Cambio para recibir string en el tag
                    try {
                        rsFormulation.setValor((Double) vecResult.elementAt(0));
                    } catch (ClassCastException c) {
                        rsFormulation.setValorString((String) vecResult
                                .elementAt(0));
                    }
                }
                rsFormulation.setValorRef((Double) vecResult.elementAt(1));

                rsFormulationList.addFormulation(rsFormulation);
            }
            rs.setFormulationCount(lonFormulationCount);

            conn.commit();
            log.trace("Commit");

        } catch (Exception e) {
            log.error(e.getMessage());
            try {
                log.trace("Rollback");
                conn.rollback();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            throw e;
        } finally {
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }

        return rs;
    }
}
