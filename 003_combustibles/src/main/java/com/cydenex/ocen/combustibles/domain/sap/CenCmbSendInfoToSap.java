/*
 * Marks as sent the economic-system send detail rows listed in a month-close request, then commits
 * the work. executeBusiness delegates to executeBusinessImpl, which calls updateDetail. Only after
 * every row has been updated does it store an empty ResultDOMImpl as the business object that
 * getResult hands back, and then commit. Failures from the request, the result, the SQL layer or a
 * corrupted register are logged and turned into CenBusinessRuleException with code -100 and a
 * message taken from the bundle.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.servlets.sap.ISendCloseMonthlyToSAPRequest;
import com.cydenex.ocen.combustibles.servlets.sap.SendCloseMonthlyToSAPRequestDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

public class CenCmbSendInfoToSap extends CenCmbStandardService {

    /**
     * Bundle keys for the corrupted-register and not-found messages; updateDetail also uses
     * _NOT_FOUND as the key of the exception it throws for a missing row.
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _NOT_FOUND = "RegisterNotFoundOnTable";

    /**
     * Single argument substituted into the invalid-XML bundle message, used for both request and
     * result failures.
     */
    private static final int _INPUT = 0;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";


    /**
     * Bundle key of the verb that, together with the table name below, fills the
     * CantMakeTheActionInTable message when an SQL error is mapped.
     */
    private static final String _ACTION = "Update";
    private static final String _TABLE = "CENCMB_ENVIOS_SISTEMA_ECON_DET";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Returns the object stored by executeBusinessImpl, which is an empty ResultDOMImpl, so a
     * caller learns only of success or gets an exception.
     */
    protected Result getResult(ExecuteObject pExecuteObject) throws CenBusinessRuleException {

        Result businessObj = (Result) pExecuteObject.getBusinessObject();
        return businessObj;
    }

    protected void executeBusiness(ExecuteObject pExecuteObject) throws CenBusinessRuleException {
        executeBusinessImpl(pExecuteObject);
    }

    /*
      *
      * Marca como enviados los detalles recibidos en la peticion
      * y confirma la transaccion
      */

    private static void executeBusinessImpl(ExecuteObject pExecuteObject)
        throws CenBusinessRuleException{
        // The CenBusinessRuleException that updateDetail throws for a missing row is not caught
        // here and leaves the method as it is, so neither the business object nor the commit is
        // reached.
        try {
            // INITIALIZE OUTPUT
            ResultDOMImpl result = new ResultDOMImpl();

            // IMPLEMENTATION DE LO QUE TIENE QUE SER ACTUALIZADO
            updateDetail(pExecuteObject);

            // Put registry in business object
            pExecuteObject.setBusinessObject(result);
            // Commit runs only after updateDetail has updated every row in the request; any
            // exception above skips it.
            pExecuteObject.commit();

            // Treats IRD exceptions
        } catch (InvalidRequest ex) {

            // Log excpetion
            Log.getInstance().error(ex.getMessage());

            // Request and result failures share the same key and message, so the two cases look
            // alike to the caller.
            final String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
                                                  new Integer(_INPUT));

            throw Exception_helper.
                convertToCenBusinessRuleException(ex,
                                                  -100,
                                                  KEY,
                                                  MESSAGE);

        } catch (InvalidResult ex) {

            // Log excpetion
            Log.getInstance().error(ex.getMessage());

            //message
            final String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
                                                  new Integer(_INPUT));

            throw Exception_helper.
                convertToCenBusinessRuleException(ex,
                                                  -100,
                                                  KEY,
                                                  MESSAGE);

            // Treats SQLException
        } catch (SQLException e) {

            // Log excpetion
            Log.getInstance().error(e.getMessage());

            //message
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // The bundle text is formatted with the localized value of the Update key and the name
            // CENCMB_ENVIOS_SISTEMA_ECON_DET.
            String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                  pExecuteObject.getBundleValue(_ACTION),
                                                  _TABLE);

            throw Exception_helper.
                convertToCenBusinessRuleException(e,
                                                  -100,
                                                  KEY,
                                                  MESSAGE);

        } catch (GcgcCorruptedRegisterException e) {

            // Log excpetion
            Log.getInstance().error(e.getMessage());

            //message
            final String KEY = _CORRUPTED_REGISTER;
            // Unlike the other messages, this bundle text is used as it is, with no arguments.
            String MESSAGE = pExecuteObject.getBundleValue(_CORRUPTED_REGISTER);

            throw Exception_helper.
                convertToCenBusinessRuleException(e,
                                                  -100,
                                                  KEY,
                                                  MESSAGE);
        }
    }


    /*
      *
      * Marca como enviado cada detalle de la peticion y lo actualiza en la tabla
      */
    private static void updateDetail(ExecuteObject pExecuteObject)
        throws InvalidRequest, SQLException,
               CenBusinessRuleException,
               GcgcCorruptedRegisterException {

        // objeto del paquete para la manipulacion de los registros
        CencmbEnviosSistemaEconDet pEnviosDet = null;

        // obteniendo la lista de registros de la peticion
        ISendCloseMonthlyToSAPRequest.RowsSendToSAP pRowsSendToSAP =
            ((SendCloseMonthlyToSAPRequestDOMImpl)pExecuteObject.getRequest()).getRowsSendToSAP();

        // objetos para manipular la tabla de registros
        ISendCloseMonthlyToSAPRequest.RowsSendToSAP.Row pRow = null;

        // realizando el bucle para la manipulacion de los datos
        for(int i=0; i< pRowsSendToSAP.getRowCount(); i++){

            // tomando fila a fila
            pRow = pRowsSendToSAP.getRow(i);

            // usando el metodo read del registro CencmbEnviosSistemaEconDet para leer
            pEnviosDet =
                CencmbEnviosSistemaEconDet.
                read(pExecuteObject.getConnection(),
                     pRow.getNEnvioSistemaEconDet().longValue());

            // si el registro es null
            if(pEnviosDet == null) {

                // The message carries the requested detail id and the table name; for example, id
                // 42 is formatted in as the string "42".
                final String MESSAGE = String_helper.
                                           format(pExecuteObject.
                                                  getBundleValue(_NOT_FOUND),
                                                  pRow.getNEnvioSistemaEconDet().toString(),
                                                  "CENCMB_ENVIOS_SISTEMA_ECON_DET");


                // Rows handled earlier in the loop have already been updated on the same
                // connection, and this method does not commit them.
                throw new CenBusinessRuleException(-100,
                                                   _NOT_FOUND,
                                                   MESSAGE);

            }

            // le aplicamos los valores al objeto obtenido del select
            pEnviosDet.setOptimistLock(pRow.getOptimistLock().longValue());
            // The lock value set just above comes from the request row, not from the record just
            // read, so the update carries the value sent by the client. The sent flag, the acting
            // user and the current time are then set the same way for every row.
            pEnviosDet.setFlagEnviado(true);
            pEnviosDet.setNUsuario(pExecuteObject.getRequest().getUser().getId());
            // The current time is stored as a java.sql.Date built from System.currentTimeMillis.
            pEnviosDet.setFecHorActExtended(new Date(System.currentTimeMillis()));

            // haciendo el llamado al metodo update para actualizar
            // el registro
            pEnviosDet.update(pExecuteObject.getConnection());
        }
    }
}
