package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmIlmsStocksByPositionQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsStocksByPositionQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsStocksByPositionQueryResult;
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
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Queries the stock available for a supply in each physical position of one store and loads the
 * positions into the result stored on the execute object.
 */
public class CenManEmILmsStocksByPositionQueryService extends CenManStandardService {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    private static Log _log = null;

    // Índices sobre los datos recuperados.
    private static final int _INPUT = 0;

    /** Mensaje de error al guardar en la BD. */
    private static final String _SAVING_ERROR = "ErrorSavingInDB";

    /** Argumento del mensaje de error. */
    private static final String _SUPPLY = "Supply";

    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";


	/**
    * Declaracion de las constantes con la longitud de los campos de salida de los datos.
    */
       public static final int _POSITION_CODE_SIZE = 10;
    public static final int _POSITION_DES_SIZE = 50;
    public static final int _AVAILABLE_AMOUNT_SIZE = 18;

    /**
     * Interfase SGA 7
     * Recuperación de la cantidad disponible de un almacen en las distintas ubicaciones fisicas.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    /**
     * A CenBusinessRuleException is rethrown as is so it is not wrapped a second time. XML-format
     * errors roll back before conversion, while SQL and corrupted-register errors are converted
     * without rollback.
     */
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        // Recuperación de variables del request.
        ICenmanEmIlmsStocksByPositionQueryRequest REQUEST = (ICenmanEmIlmsStocksByPositionQueryRequest) object.getRequest();

        Long loSupplyId = null; //id del suministro.
        ArrayList outputData = null; // objeto en donde se recibe el retorno de la interfase.
        String strStoreCode = ""; // código de almacen.

        _log = Log.getInstance();
        _log.trace("INIT interfase SGA 7");

        try {

            ICenmanEmIlmsStocksByPositionQueryResult result = new CenmanEmIlmsStocksByPositionQueryResultDOMImpl();

            loSupplyId = REQUEST.getSupplyId();
            strStoreCode = REQUEST.getStoreCode();

            // ejecución de la consulta y devolución de datos.
            outputData = CenManEmILmsStocksByPositionQuery.getStocksByPosition(strStoreCode, loSupplyId, object);

            /* Procesamiento de los datos. */
            if (outputData != null && outputData.size() > 0) {
                processReturnData(outputData, result, object);
            }

            result.validateMandatoryFields();
            object.setBusinessObject(result);

        } catch (CenBusinessRuleException BR) {
            throw BR;
		} catch (InvalidRequest REQ) {
			treatXmlFormatException(REQ, object);
		} catch (InvalidResult RES) {
			treatXmlFormatException(RES, object);
		} catch (InvalidValueFormatException VFE) {
			treatXmlFormatException(VFE, object);
		} catch (MissingMandatoryFieldException MME) {
			treatXmlFormatException(MME, object);
		} catch (SQLException SQLE) {
			treatSQLException(SQLE);
		} catch (GcgcCorruptedRegisterException Cr) {
			treatSQLException(Cr);
		}
		_log.trace("END interfase SGA 7");
	}

    /**
     * Procesa el retorno de la interfase y lo carga en el resultado.
     * @param outputData
     * @param result
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void processReturnData(ArrayList outputData, ICenmanEmIlmsStocksByPositionQueryResult result, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        int intNumberOfOutputData = 0;
        String strTrame = "";
        List alTemp = null;
		ICenmanEmIlmsStocksByPositionQueryResult.ListPosition.Position pos = new ICenmanEmIlmsStocksByPositionQueryResult.ListPosition.Position();

        try {
			ICenmanEmIlmsStocksByPositionQueryResult.ListPosition listPosition = new ICenmanEmIlmsStocksByPositionQueryResult.ListPosition();

            // Element _INPUT (0) of the returned data holds the list of frames.
            alTemp = (ArrayList) outputData.get(_INPUT);

            intNumberOfOutputData = alTemp.size();

			if (intNumberOfOutputData > 0) {
                /* Procesa cada trama comenzando a partir de la trama 2. */
				for (int int_i = 1; int_i < intNumberOfOutputData; int_i++) {
                    strTrame = (String) alTemp.get(int_i);
					pos = processTrame(strTrame, object);
					listPosition.addPosition(pos);
				}//for
            }
			result.setListPosition(listPosition);
        } catch (InvalidResult IR) {
            treatXmlFormatException(IR, object);
		}
	}

    /**
     * Procesa la trama recibida y la convierte en un objeto.
     * @param strTrame
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static ICenmanEmIlmsStocksByPositionQueryResult.ListPosition.Position processTrame(String strTrame, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        // Frame layout: characters 0-9 are the code, 10-59 the description, and 60 to the end the
        // amount. A frame shorter than 60 characters, or a non-numeric amount, raises an exception
        // that is not caught here.
        int intOffset = 0;
		ICenmanEmIlmsStocksByPositionQueryResult.ListPosition.Position supp = new ICenmanEmIlmsStocksByPositionQueryResult.ListPosition.Position();

        try {
			supp.setCodPosition(strTrame.substring(intOffset, intOffset + _POSITION_CODE_SIZE).trim());
            intOffset += _POSITION_CODE_SIZE;

			supp.setDesPosition(strTrame.substring(intOffset, intOffset + _POSITION_DES_SIZE).trim());
            intOffset += _POSITION_DES_SIZE;

			supp.setAvailableAmount(new Long(strTrame.substring(intOffset, strTrame.length()).trim()));

        } catch (InvalidResult IR) {
            treatXmlFormatException(IR, object);
		}
		return supp;
	}

    /**
     * retorna una exception de formato no valido de XML.
     */
    private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
        String KEY_ERR = _INVALID_XML_FORMAT;
        String MESSAGE = object.getBundleValue(KEY_ERR);
        object.rollback();
        Exception_helper.convertToCenBusinessRuleException(e, -100, KEY_ERR, MESSAGE);

    }

    /**
     * retorna una excepcion por un error de la BD.
     */
    private static void treatSQLException(Exception e) throws CenBusinessRuleException {

        // Se obtiene la traducción del bundle.
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String KEY_ERR = _SAVING_ERROR;
        Object ARGS[] = {_SUPPLY};
        String MESSAGE = String_helper.format(bundle.getString(KEY_ERR), new Integer(_INPUT), ARGS);

        Exception_helper.convertToCenBusinessRuleException(e, -100, KEY_ERR, MESSAGE);

    }

    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenmanEmIlmsStocksByPositionQueryResult result =
                (ICenmanEmIlmsStocksByPositionQueryResult) object.getBusinessObject();
        return result;
    }
}
