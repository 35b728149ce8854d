/*
 * Builds a result document that lists every language row in the database for the caller's request.
 * executeBusiness runs executeBusinessImpl, which creates a DOM result, fills it through
 * getLanguages, commits the request's work and stores the result as the business object. getResult
 * reads that object back, so it must be called after executeBusiness. Invalid-result and database
 * errors are converted through Exception_helper under code -100 with a bundle message. Business
 * rule errors are logged and rethrown as CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiLanguagesHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiGetLanguagesResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiGetLanguagesResult;
import com.cydenex.ocen.bdi.persistence.CenbdtLanguage;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class CenBdiGetLanguages extends CenBdiStandardService
{
    private static final int _INPUT         = 0;
    /**
     * Error code attached to every CenBusinessRuleException built in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Initial capacity of the language list; the list is replaced by the search result anyway.
     */
    private static final int _TAM_INICIAL   = 0; // Sera fijo

	public String toString()
	{
		return (ObjectAnalyzer.toString(this, false, true));
	}
	
    protected final void executeBusiness (ExecuteObject executeObject) throws CenBusinessRuleException
	{
        executeBusinessImpl (executeObject);
	}
	
    /**
     * Casts whatever executeBusiness stored; after a successful run that is the languages result
     * document.
     */
    protected final Result getResult (ExecuteObject executeObject) throws CenBusinessRuleException
	{
        Result result = (Result) executeObject.getBusinessObject ();
		
		return (result);
	}

    private static void executeBusinessImpl (ExecuteObject eo)
	throws CenBusinessRuleException {

		ICenBdiGetLanguagesResult  xmlResult = null;

		try {

			xmlResult = (ICenBdiGetLanguagesResult) new CenBdiGetLanguagesResultDOMImpl ();
			getLanguages (xmlResult, eo);
			// The commit is called before the result is stored, so the document is only published
			// once the commit returns.
			eo.commit ();
			eo.setBusinessObject (xmlResult);
		}
        catch (InvalidResult ir) { // Excepcion al usar la libreria ISF

            String Key, MESSAGE;

            Key ="InvalidXMLFormat";
            // The bundle template for InvalidXMLFormat is formatted with the single argument 0.
            MESSAGE = String_helper.format (eo.getBundleValue ("InvalidXMLFormat"), new Integer (0));
            Exception_helper.convertToCenBusinessRuleException (ir, _ERROR_BUSSINES_CODE, Key, MESSAGE);
        }
		catch (BusinessRuleException ex) {

            ex.printStackTrace();
            _logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() +
                "]: Error [" + ex.toString() + "]");
            // The ISF error description is used both as key and as message of the new exception.
            throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, ex.getErrorDescription (), ex.getErrorDescription ());
		}
		catch (SQLException ex) // Cualquier error de BD que pueda hacer saltar el API MiddleWare
        {
            _logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() +
                            "]: Error [" + ex.toString() + "]");

            String KEY, MESSAGE;
            KEY = "ErrorWhileOperatingDatabase";
            MESSAGE = eo.getBundleValue (KEY);
            Exception_helper.convertToCenBusinessRuleException (ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (Exception ex) {

			// Excepciones que maneja el API de MiddleWare
            ex.printStackTrace();
		}
	}

    /**
     * Reads all languages sorted by LANGUAGE_DEFAULT descending, turns each row into a Reg and
     * attaches the finished list to rs. An empty table yields an empty list.
     */
    private static void getLanguages(ICenBdiGetLanguagesResult rs,
                                       ExecuteObject eo)
        throws CenBusinessRuleException, SQLException, InvalidResult
    {
        List lLang = new ArrayList(_TAM_INICIAL);
        CenbdtLanguage plang  = null;
        ICenBdiGetLanguagesResult.RegList  lRegs = null;
        ICenBdiGetLanguagesResult.RegList.Reg pLangReg  = null;

        lRegs = new ICenBdiGetLanguagesResult.RegList() ;

        lLang = CenbdtLanguage.search(eo.getConnection(), null,
            "LANGUAGE_DEFAULT DESC");

        // The size is read once, since the list is not changed inside the loop.
        for(int i = 0, SIZE = lLang.size(); i < SIZE; i++)
        {
            plang = (CenbdtLanguage) lLang.get(i);
            pLangReg = new ICenBdiGetLanguagesResult.RegList.Reg();
            pLangReg.setLanCode(plang.getLanguageCode());
            // The stored description is translated into the language code of the request bundle's
            // locale.
            pLangReg.setLanDesc(CenBdiLanguagesHelper.translate(eo.getConnection(), plang.getLanguageDescription(),
                eo.getBundle().getLocale().getLanguage()));
            pLangReg.setCountryCode(plang.getCountryCode());
            // The boolean flag is sent as 1 for default and 0 otherwise.
            if (plang.getLanguageDefault())
                pLangReg.setLanDef(1);
            else
                pLangReg.setLanDef(0);
            lRegs.addReg(pLangReg);
        }
        // The list is attached once, after the loop, so rs only ever sees the complete set.
        rs.setRegList(lRegs);
    }

    /**
     * Shared logger used by the static error handlers above.
     */
    private static Log _logInstance = Log.getInstance();
}
