/*
 * Concatenates the company and system into one input string labelled "TRAMA", launches the TMS
 * interface whose code comes from CenManShared, and returns the interface's raw output list
 * unchanged. Each launch exception is turned into a business exception with code -100 and the
 * "ErrorCallingOF" message, formatted for "BusinessUnit".
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Sends the Company and System in one trama through the TMS interface in order to 
 * return the Business Units of the Company and System provided.
 */
public class CenManEmITmsTransportCategoryQuery {

  public String toString() {
    return ObjectAnalyzer.toString(this, false /* Overload toString method */, true /* Print super class */);
  }

  private static final int _INPUT = 0;
  private static final int _SIZE_INPUT_ARRAY_LIST = 1;
  private static final int _ERROR_BUSSINES_CODE = -100;

  private static final String _ERROR_CALLING_OF = "ErrorCallingOF";
  private static final String _BUSINESS_UNIT = "BusinessUnit";
  private static final String _TRAME = "TRAMA";

  /**
   * The empty list allocated here is replaced by whatever callTMS returns, which is null if a
   * launch exception is handled without being rethrown.
   */
  public static List getBusinessUnitByCompany(String strCompany, String sSystem, ExecuteObject object)
          throws CenBusinessRuleException {
    ArrayList inputParams = new ArrayList(_SIZE_INPUT_ARRAY_LIST);
    ArrayList inputLabels = new ArrayList(_SIZE_INPUT_ARRAY_LIST);
    List outputData = new ArrayList(_SIZE_INPUT_ARRAY_LIST);

    prepareInputParameters(inputParams, inputLabels, strCompany, sSystem);
    outputData = callTMS(inputParams, inputLabels, object);
    
    return outputData;
  }

  /*
   * Convert the input parameters to a list of strings to be sent through the TMS interface.
   */
  private static void prepareInputParameters(List inputParams, List inputLabels, String strCompany, String sSystem) {
    // The values are joined with no separator, so company "AB" and system "X1" become "ABX1"; the
    // list and its label list must stay aligned one to one.
    inputParams.add(strCompany + sSystem);
    inputLabels.add(_TRAME);
  }

  /* 
   * Launches the TMS interface with the trame and returns its output data.
   */
  private static ArrayList callTMS(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject object)
          throws CenBusinessRuleException {

    CenRqHeaderData rqHeaderData = null;
    ArrayList outputData = null;

    try {
      // The header is built from the current request and connection and is passed on to the
      // interface launch.
      rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
      outputData =
        CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodInterfaseTms1(),
                                                    inputArguments, inputLabels);
    } catch (CenActionNotAllowedException e) {
      treatSQLException(e);
    } catch (BusinessRuleException e) {
      treatSQLException(e);
    } catch (InvalidRequest e) {
      treatSQLException(e);
    }

    return outputData;
  }

  /**
   * Looks up the message in the shared resource bundle for the helper's language and country,
   * formats it with "BusinessUnit" as its argument, and converts the exception with code -100.
   */
  private static void treatSQLException(Exception e) throws CenBusinessRuleException {
    ResourceBundle bundle = null;
    bundle =
            ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                               new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                                    CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

    String KEY_ERR = _ERROR_CALLING_OF;
    Object[] ARGS = { _BUSINESS_UNIT };
    String MESSAGE =
      String_helper.format(bundle.getString(_ERROR_CALLING_OF), new Integer(_INPUT), ARGS);

    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);

  }
}
