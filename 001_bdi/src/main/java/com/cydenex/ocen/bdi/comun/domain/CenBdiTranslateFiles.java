/*
 * Translates the text carried by a request: executeBusiness reads it, passes it to the
 * CenBdiTranslateFilesHelper returned by getInstance, and stores a result DOM holding the
 * translated text in the ExecuteObject, from which getResult returns it. Both request and result
 * parsing errors become a CenBusinessRuleException with code -100 and the InvalidXMLFormat
 * message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiTranslateFilesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiTranslateFilesResultDOMImpl;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Servicio de traduccion ficheros.
 *
 */
public class CenBdiTranslateFiles extends CenBdiStandardService {

    private static final int _ERROR_BUSSINES_CODE = -100;

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public void executeBusiness(ExecuteObject executeObject)
                        throws CenBusinessRuleException {
        executeBusinessImpl(executeObject);
    }

    public Result getResult(ExecuteObject executeObject)
                        throws CenBusinessRuleException {
        Result result = (Result) executeObject.getBusinessObject();

        return result;
    }

    private void executeBusinessImpl(ExecuteObject executeObject)
                        throws CenBusinessRuleException {
        // The cast sits outside the try, so a request of another type fails with
        // ClassCastException rather than the InvalidXMLFormat error.
        CenBdiTranslateFilesRequestDOMImpl request = (CenBdiTranslateFilesRequestDOMImpl) (CenBdiTranslateFilesRequestDOMImpl) executeObject.getRequest();
        CenBdiTranslateFilesResultDOMImpl  result  = null;

        try {
            String                      text           = request.getText();
            CenBdiTranslateFilesHelper translateHelper = CenBdiTranslateFilesHelper.getInstance();
            String                      translatedText = translateHelper.translate(text);

            result = new CenBdiTranslateFilesResultDOMImpl();
            result.setText(translatedText);
            // The result is stored only after the translation returned.
            executeObject.setBusinessObject(result);
        } catch (InvalidRequest e) {
          String key   = "InvalidXMLFormat";
          String value = executeObject.getBundleValue(key);

          // Both parsing failures share the key and the unformatted bundle text, and the original
          // exception is passed along to Exception_helper.
          throw Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, key, value);
        } catch (InvalidResult e) {
          String key   = "InvalidXMLFormat";
          String value = executeObject.getBundleValue(key);

          throw Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, key, value);
        }
    }
}
