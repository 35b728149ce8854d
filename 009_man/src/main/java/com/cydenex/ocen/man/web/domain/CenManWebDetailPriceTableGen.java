/*
 * Saves a contractor's general price table by building one savePriceTable request and checking the
 * reply. insertWebPriceTable follows the same path as the offer calls: it parses the XML template,
 * adds security and configuration data through CenManWebInterfaceV10, fills the content node and
 * calls the remote servlet through callV10. It throws CenBusinessRuleException when the reply's
 * iderror attribute is not "0". Amounts that fail to parse become a localized business exception
 * through launchException.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.man.web.servlets.CenManWebInterfaceV10;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CenManWebDetailPriceTableGen
{
  private static final String _CONTENT = "content";


  /**
   * Sole argument formatted into the bundle message.
   */
  private static final int _INPUT = 0;


    private static final String _KEY_FORMAT_NUMERIC_NO_CORRECT = "ErrorOfferFormatNumericNotCorrect";


    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
  

    /**
     * Sends one cuadrosgen row for each entry of str_idTarifa, holding its rate id, amount and
     * optimistic lock. str_impHora and str_optimistLock are read at the same index and must be at
     * least as long. The cuadros element is added even when str_idTarifa is null or empty, so an
     * empty table is still sent.
     */
    public void insertWebPriceTable(String[] str_idTarifa, 
                                    String[] str_impHora,
                                    String[] str_optimistLock,
                                    String strContratista) throws CenBusinessRuleException 
  {
    Document xmlIn = null;
    Document xmlOut = null;
    Node parentNode = null;
    try
    {
      String strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
      Log.getInstance().trace("Entrooo XML"+strXmlIn);
      xmlIn = DOMHelper.stringToDOM(strXmlIn);
            
      //security y config
      xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);
      
      //content
      parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
      
      // A null contractor is sent as the text "null" because of the "" + prefix.
      DOMHelper.insertNewChildElement(parentNode, "cod_contratista", "" + strContratista);
      Element eCuadro = DOMHelper.insertNewChildElement(parentNode,"cuadros","");
      if(str_idTarifa != null && str_idTarifa.length > 0)
      {
        for(int intCount = 0;intCount < str_idTarifa.length;intCount++) 
        {
          Element eCuadroGen = DOMHelper.insertNewChildElement(eCuadro, "cuadrosgen","");
        
          DOMHelper.insertNewChildElement(eCuadroGen, "id_tarifa", str_idTarifa[intCount]);
          // The amount is trimmed, parsed and written as a double, so a parsed 12 is sent as
          // "12.0"; a blank or null amount is sent empty.
          DOMHelper.insertNewChildElement(eCuadroGen, "importe", (str_impHora[intCount] != null && !"".equals(str_impHora[intCount].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_impHora[intCount].trim()).doubleValue()):"");
          DOMHelper.insertNewChildElement(eCuadroGen, "optimist_lock", str_optimistLock[intCount]);
        }
      }
      xmlOut = CenManWebInterfaceV10.getInstance().callV10("com.cydenex.ocen.man.revisions_stops.servlets.CenManInsertPriceTableWebServlet", "CENMAN.savePriceTable", xmlIn);

      Node nodoContent = DOMHelper.getNodeByKey(xmlOut, _CONTENT);

      if(!DOMHelper.getAttributeValue(nodoContent, "iderror").equals("0"))//si hay error
      {
        CenBusinessRuleException e = new CenBusinessRuleException(-100, DOMHelper.getAttributeValue(nodoContent, "iderror"), DOMHelper.getAttributeValue(nodoContent, "errormessage"));
        throw e;
      }

        } catch (ParseException e) {
          // A parse failure in any row happens before callV10, so nothing is sent.
          CenManWebDetailPriceTableGen.launchException(_KEY_FORMAT_NUMERIC_NO_CORRECT);
        }
  }

    /**
     * Always throws a code -100 exception keyed by strKey, with the bundle text for the server's
     * locale formatted with _INPUT.
     */
    private static void launchException (String strKey) throws CenBusinessRuleException
    {
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManWebServerDataHelper.getInstance().getLanguageCode(), 
CenManWebServerDataHelper.getInstance().getCountryCode()));
        String MESSAGE = String_helper.format(bundle.getString(strKey), new 
        Integer(CenManWebDetailPriceTableGen._INPUT));
        CenBusinessRuleException e = new CenBusinessRuleException(-100, strKey, MESSAGE);
        throw e;
    }                             

}
