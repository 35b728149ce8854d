/*
 * Builds XML requests for a remote V10 service, sends them and checks the replies for offer work.
 * Each public method parses the template from CenManWebXmlStructureDataHelper, lets
 * CenManWebInterfaceV10 add security and configuration data, fills the content node, then calls a
 * named servlet and method through callV10. insertWebOffer and callContractSendOffer read the
 * iderror attribute of the reply's content node and throw CenBusinessRuleException when it is not
 * "0". obtainOffer returns the reply wrapped in CenManRPWebDataOfferRequestDOMImpl. In
 * insertWebOffer, numeric input that fails to parse becomes a localized business exception through
 * launchException.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPWebDataOfferRequestDOMImpl;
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

public class CenManWebDetailOffer
{

  /**
   * Servlet class name and service method used only by obtainOffer; the other calls pass their
   * targets inline.
   */
  private static final String _SERVLET = "com.cydenex.ocen.man.revisions_stops.servlets.CenManObtainElementsWebServlet";

  private static final String _METHOD = "CENMAN.obtainElements";


  /**
   * Key of the node that requests are filled into and that replies are checked on.
   */
  private static final String _CONTENT = "content";


  /**
   * Sole argument passed when formatting the bundle message in launchException.
   */
  private static final int _INPUT = 0;


    /**
     * Resource bundle key raised when a numeric field cannot be parsed.
     */
    private static final String _KEY_FORMAT_NUMERIC_NO_CORRECT = "ErrorOfferFormatNumericNotCorrect";


    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
  
  /**
   * Serializes an offer edit into one saveOffer request with three groups: lump-sum work orders,
   * administration work orders with their price-table amounts, and unit work orders with their
   * units. The arrays in each group are parallel. Each loop runs over the id array and reads every
   * companion array at the same index, so each companion must be at least as long or an
   * ArrayIndexOutOfBoundsException escapes. A companion id equal to the text "null" marks a row
   * with no stored id, so its id and optimistic lock are left out; otherwise both are sent.
   */
  public void insertWebOffer(String str_idOferta, 
                             String str_idOferContrat, 
                             String[] str_idOferUuoo, 
                             String[] str_optimistLockUO, 
                             String[] str_idUuooContr, 
                             String[] str_impUnidad, 
                             String[] str_impUnidadContr, 
                             String[] str_idCuadroCont,
                             String str_optimistLockCP[], 
                             String str_idOferCuadro[],
                             String[] str_impHora, 
                             String[] str_impHoraContr, 
                             String[] str_idOferElemTA, 
                             String[] str_idOferTA, 
                             String[] str_optimistLockTA, 
                             String[] str_numPersonasTA, 
                             String[] str_numHorasTA, 
                             String[] str_unidadesTA, 
                             String[] str_manoObraTA, 
                             String[] str_idOferElemAD, 
                             String[] str_idOferAD, 
                             String[] str_optimistLockAD, 
                             String[] str_materialAD, 
                             String[] str_otrosAD, 
                             String[] str_idOferElemUO, 
                             String[] str_idOferUO, 
                             String[] str_optimistLockUUOO, 
                             String[] str_numPersonasUO, 
                             String[] str_numHorasUO) throws CenBusinessRuleException
  {
    Document xmlIn = null;
    Document xmlOut = null;
    Node parentNode = null;
    try
    {
      // Request template; security and configuration data are merged into it before the content
      // node is filled.
      String strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
    Log.getInstance().trace("Entrooo XML"+strXmlIn);
    xmlIn = DOMHelper.stringToDOM(strXmlIn);
            
    //security y config
    xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);
      
      //content
    parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
      
    // The "" + prefix turns a null offer id into the text "null" rather than passing null.
    DOMHelper.insertNewChildElement(parentNode, "id_oferta", "" + str_idOferta);
    DOMHelper.insertNewChildElement(parentNode, "id_ofer_contrat", str_idOferContrat);
    
    //ordenTrabajoTantoAlzado
    if(str_idOferElemTA != null && str_idOferElemTA.length > 0)
    {
      for(int intCount = 0;intCount < str_idOferElemTA.length;intCount++) 
      {
        Element eOT = DOMHelper.insertNewChildElement(parentNode, "ordenTrabajoTantoAlzado","");
        DOMHelper.insertNewChildElement(eOT, "id_ofer_elem", str_idOferElemTA[intCount]);
      
        if(!str_idOferTA[intCount].equals("null"))//ya existe: se envia id y lock
        {
          DOMHelper.insertNewChildElement(eOT, "id_ofer_ta", str_idOferTA[intCount]);
          DOMHelper.insertNewChildElement(eOT, "optimist_lock", str_optimistLockTA[intCount]);
        }
        
        // Each numeric field is trimmed, parsed by CenManWebFormatoNumerosHelper.getNumber and
        // written with String.valueOf(double), so a parsed value of 3 is sent as "3.0". A null or
        // blank field is sent as an empty element. A parse failure jumps straight to the
        // ParseException handler at the end of the method.
        DOMHelper.insertNewChildElement(eOT, "num_personas", (str_numPersonasTA[intCount] != null && !"".equals(str_numPersonasTA[intCount].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_numPersonasTA[intCount].trim()).doubleValue()):"");
        DOMHelper.insertNewChildElement(eOT, "num_horas", (str_numHorasTA[intCount] != null && !"".equals(str_numHorasTA[intCount].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_numHorasTA[intCount].trim()).doubleValue()):"");
        DOMHelper.insertNewChildElement(eOT, "num_unidades", (str_unidadesTA[intCount] != null && !"".equals(str_unidadesTA[intCount].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_unidadesTA[intCount].trim()).doubleValue()):"");
        DOMHelper.insertNewChildElement(eOT, "imp_mano_obra", (str_manoObraTA[intCount] != null && !"".equals(str_manoObraTA[intCount].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_manoObraTA[intCount].trim()).doubleValue()):"");
      }
    }
    
    // This block runs if either admin rows or price-table rows exist, because the price-table rows
    // need an ordenTrabajoAdmin parent.
    if((str_idOferElemAD != null && str_idOferElemAD.length > 0) 
        || (str_idCuadroCont != null && str_idCuadroCont.length > 0) )
    {
      // Kept outside the loop so the price-table rows below attach to the last admin element
      // created.
      Element eOT=null;
      if(str_idOferElemAD != null && str_idOferElemAD.length > 0){
        for(int intCount = 0;intCount < str_idOferElemAD.length;intCount++) 
        {
          eOT = DOMHelper.insertNewChildElement(parentNode, "ordenTrabajoAdmin","");
          DOMHelper.insertNewChildElement(eOT, "id_ofer_elem", str_idOferElemAD[intCount]);
                  
          if(!str_idOferAD[intCount].equals("null"))//ya existe: se envia id y lock
          {
            DOMHelper.insertNewChildElement(eOT, "id_ofer_ad", str_idOferAD[intCount]);
            DOMHelper.insertNewChildElement(eOT, "optimist_lock", str_optimistLockAD[intCount]);
          }
          
          DOMHelper.insertNewChildElement(eOT, "imp_material", (str_materialAD[intCount] != null && !"".equals(str_materialAD[intCount].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_materialAD[intCount].trim()).doubleValue()):"");
          DOMHelper.insertNewChildElement(eOT, "imp_otros", (str_otrosAD[intCount] != null && !"".equals(str_otrosAD[intCount].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_otrosAD[intCount].trim()).doubleValue()):"");
        }
      }
      if(str_idCuadroCont != null && str_idCuadroCont.length > 0){
        // With no admin rows, one empty ordenTrabajoAdmin is created only to hold the price-table
        // amounts.
        if(eOT==null){
          eOT = DOMHelper.insertNewChildElement(parentNode, "ordenTrabajoAdmin","");
        }
        for(int intCountCP = 0;intCountCP < str_idCuadroCont.length;intCountCP++) 
        {
          // Price-table rows loop over str_idCuadroCont and read str_optimistLockCP,
          // str_idOferCuadro and str_impHoraContr at the same index. The amount sent comes from
          // str_impHoraContr.
          Element eCP = DOMHelper.insertNewChildElement(eOT, "listaImportesCuadros","");
          if(!str_idCuadroCont[intCountCP].equals("null"))//ya existe: se envia id y lock
          {
            DOMHelper.insertNewChildElement(eCP, "id_cuadro_contr", str_idCuadroCont[intCountCP]);
            DOMHelper.insertNewChildElement(eCP, "optimist_lock", str_optimistLockCP[intCountCP]);
          }
          DOMHelper.insertNewChildElement(eCP, "idOferCuadro", str_idOferCuadro[intCountCP]);
          DOMHelper.insertNewChildElement(eCP, "imp_hora", (str_impHoraContr[intCountCP] != null && !"".equals(str_impHoraContr[intCountCP].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_impHoraContr[intCountCP].trim()).doubleValue()):"");
              
        }
      }
      
    }

    if(str_idOferUuoo != null &&  str_idOferUuoo.length > 0)
    {
      // Declared outside the loop so that every oferUnidadesObra row below is attached to the last
      // ordenTrabajoUUOO element; with two unit work orders, all units go under the second.
      Element eUO = null;
      for(int intCount = 0;intCount < str_idOferUuoo.length;intCount++) 
      {
        eUO = DOMHelper.insertNewChildElement(parentNode, "ordenTrabajoUUOO","");
        if(!str_idUuooContr[intCount].equals("null"))//ya existe: se envia id y lock
        {
          DOMHelper.insertNewChildElement(eUO, "id_uuoo_contr", str_idUuooContr[intCount]);
          DOMHelper.insertNewChildElement(eUO, "optimist_lock", str_optimistLockUO[intCount]);
        }
        DOMHelper.insertNewChildElement(eUO, "id_ofer_uuoo", str_idOferUuoo[intCount]);
        // The unit price comes from str_impUnidadContr at the same index.
        DOMHelper.insertNewChildElement(eUO, "imp_unidad", (str_impUnidadContr[intCount] != null && !"".equals(str_impUnidadContr[intCount].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_impUnidadContr[intCount].trim()).doubleValue()):"");
        
        
      }
      //oferUnidadesObra
      if(str_idOferElemUO != null && str_idOferElemUO.length > 0)
      {
        // Units are only processed when at least one ordenTrabajoUUOO exists, since this loop sits
        // inside that block.
        for(int intCountAux = 0;intCountAux < str_idOferElemUO.length;intCountAux++) 
        {
          Element eUUOO = DOMHelper.insertNewChildElement(eUO, "oferUnidadesObra","");
          
          if(!str_idOferUO[intCountAux].equals("null"))//ya existe: se envia id y lock
          {
            DOMHelper.insertNewChildElement(eUUOO, "id_ofer_uo", str_idOferUO[intCountAux]);
            DOMHelper.insertNewChildElement(eUUOO, "optimist_lock", str_optimistLockUUOO[intCountAux]);
          }
          DOMHelper.insertNewChildElement(eUUOO, "id_ofer_elem", str_idOferElemUO[intCountAux]);
          DOMHelper.insertNewChildElement(eUUOO, "num_horas", (str_numHorasUO[intCountAux] != null && !"".equals(str_numHorasUO[intCountAux].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_numHorasUO[intCountAux].trim()).doubleValue()):"");
          DOMHelper.insertNewChildElement(eUUOO, "num_personas", (str_numPersonasUO[intCountAux] != null && !"".equals(str_numPersonasUO[intCountAux].trim()))?String.valueOf(CenManWebFormatoNumerosHelper.getNumber(str_numPersonasUO[intCountAux].trim()).doubleValue()):"");
        }
      }
    }
    // This is the only remote call, so a parse failure in any earlier field means nothing is sent.
    xmlOut = CenManWebInterfaceV10.getInstance().callV10("com.cydenex.ocen.man.revisions_stops.servlets.CenManInsertOfferWebServlet", "CENMAN.saveOffer", xmlIn);

    Node nodoContent = DOMHelper.getNodeByKey(xmlOut, _CONTENT);
    
    // Any iderror other than "0" is raised with code -100, using the remote code as the key and
    // the remote errormessage as the text.
    if(!DOMHelper.getAttributeValue(nodoContent, "iderror").equals("0"))//si hay error
    {
      CenBusinessRuleException e = new CenBusinessRuleException(-100, DOMHelper.getAttributeValue(nodoContent, "iderror"), DOMHelper.getAttributeValue(nodoContent, "errormessage"));
      throw e;
    }

        } catch (ParseException e) {
          // Parse failures from every numeric field end here and become one localized business
          // exception; other exceptions pass through unchanged.
          CenManWebDetailOffer.launchException(_KEY_FORMAT_NUMERIC_NO_CORRECT);
        }
  }

  /**
   * Asks the WebContractSendOffer service to send the contract offer, passing its id and the
   * optimistic lock the caller holds. It throws when the reply's iderror is not "0". No numbers
   * are parsed here, so there is no ParseException path.
   */
  public void callContractSendOffer(String strIdOferContract, String strOptimistLock) throws CenBusinessRuleException
  {
    Document xmlIn = null;
    Document xmlOut = null;
    Node parentNode = null;
    String strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
    xmlIn = DOMHelper.stringToDOM(strXmlIn);
            
    //security y config
    xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);
      
    //content
    parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
      
    Element eOfferContract = DOMHelper.insertNewChildElement(parentNode, "offer_contract","");
    // The element is named id_offer_contrat here, not the id_ofer_contrat used by insertWebOffer.
    DOMHelper.insertNewChildElement(eOfferContract, "id_offer_contrat", "" + strIdOferContract);
    DOMHelper.insertNewChildElement(eOfferContract, "optimist_lock", strOptimistLock);
    
    xmlOut = CenManWebInterfaceV10.getInstance().callV10("com.cydenex.ocen.man.web.servlets.CenManWebContractSendOfferServlet", "CENMAN.WebContractSendOffer", xmlIn);

    Node nodoContent = DOMHelper.getNodeByKey(xmlOut, _CONTENT);
    
    if(!DOMHelper.getAttributeValue(nodoContent, "iderror").equals("0"))//si hay error
    {
      CenBusinessRuleException e = new CenBusinessRuleException(-100, DOMHelper.getAttributeValue(nodoContent, "iderror"), DOMHelper.getAttributeValue(nodoContent, "errormessage"));
      throw e;
    }
  }

    /**
     * Requests the elements of one offer for one contractor through obtainElements and wraps the
     * reply document in CenManRPWebDataOfferRequestDOMImpl. The reply's iderror attribute is not
     * read here.
     */
    public CenManRPWebDataOfferRequestDOMImpl obtainOffer(long loIdOfer, String strCodContratista) throws CenBusinessRuleException
    {
        Document xmlIn = null;
        Document xmlOut = null;
        Node parentNode = null;
        String strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
        xmlIn = DOMHelper.stringToDOM(strXmlIn);

        //security y config
        xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);

        //content
        parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
        // The long id becomes text by concatenation, so 42 is sent as "42".
        DOMHelper.insertNewChildElement(parentNode, "id_oferta", "" + loIdOfer);
        DOMHelper.insertNewChildElement(parentNode, "cod_contratista", strCodContratista);
        xmlOut = CenManWebInterfaceV10.getInstance().callV10(_SERVLET, _METHOD, xmlIn);
        CenManRPWebDataOfferRequestDOMImpl _result = new CenManRPWebDataOfferRequestDOMImpl(xmlOut);
        return _result;
    }

    /**
     * Always throws. It looks up strKey in CenManResourceBundle for the server's language and
     * country, formats the text with _INPUT as the single argument, and raises it with code -100
     * and strKey as the key. If the key is missing, getString throws MissingResourceException
     * instead.
     */
    private static void launchException(String strKey) throws CenBusinessRuleException
    {
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManWebServerDataHelper.getInstance().getLanguageCode(), CenManWebServerDataHelper.getInstance().getCountryCode()));
        String MESSAGE = String_helper.format(bundle.getString(strKey), new Integer(CenManWebDetailOffer._INPUT));
        CenBusinessRuleException e = new CenBusinessRuleException(-100, strKey, MESSAGE);
        throw e;
    }    
}
