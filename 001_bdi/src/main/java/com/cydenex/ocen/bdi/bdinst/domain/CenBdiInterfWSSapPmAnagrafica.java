/*
 * Takes an XML message of SAP PM master-data elements, maps it into data objects and hands them to
 * CenBdiIntTibcoSapPmAnagrafica.anagrafica. It then writes the first returned response object out
 * as a sapPmAnagraficaNe XML string. Both public entry points share processDoc, and each holds a
 * BDI connection for the call and frees it in finally. modifAnagrafica returns the response XML
 * alone and turns BusinessRuleException into CenBusinessRuleException. modifAnagrafica2 catches
 * exceptions and returns a status flag plus XML; on a KO response or any caught failure it builds
 * the XML with constructXmlError.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoSapPmAnagrafica;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaRelaData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CenBdiInterfWSSapPmAnagrafica{

	/**
	 * Code given to the CenBusinessRuleException that modifAnagrafica throws when processing fails
	 * with a BusinessRuleException.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	/**
	 * Element name read inside each rela_* child to get the target node code of that relation.
	 */
	private static final String strCodNodoDestino = "codNodoDestino";
	
	/**
	 * Value of codExito that marks a failed response; constructXmlError also writes it.
	 */
	private static final String _KO = "KO";
	/**
	 * First entry of the modifAnagrafica2 result when the call failed, either by a KO response or
	 * by an exception.
	 */
	private static final String _VALUE_SEND_KO = "1";
	/**
	 * First entry of the modifAnagrafica2 result when the response is not KO.
	 */
	private static final String _VALUE_SEND_OK = "0";

	
	/**
	 * Returns a one-entry list that holds the formatted response XML. Only BusinessRuleException
	 * is converted; any other exception reaches the caller unchanged, and the connection is freed
	 * in either case.
	 */
	public static ArrayList modifAnagrafica(String strXmlData) throws CenBusinessRuleException
	{
		Document doc = null;
		CenRqHeaderData header=null;
		String strXml = "";
		ArrayList aDataOut = new ArrayList();
		Connection conn=null;

		
		ResourceBundle errorBundle = null;		
		try
		{
			Log.getInstance().info("**** XML Anagrafica IN**** --> "+strXmlData);
			CenRqHeaderHelper.getBundleBDI();
			errorBundle = CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle");
			// The class name is the owner key for the pooled connection, and the finally block
			// passes the same key to freeConnBDI.
			conn = CenRqHeaderHelper.getConnBDI(CenBdiInterfWSSapPmAnagrafica.class.getName());
			header = new CenRqHeaderData();					   
			doc = CenXMLHelper.getDocument(strXmlData, true, errorBundle);

			strXml = processDoc(doc, errorBundle);
			Log.getInstance().info("**** XML Anagrafica RESULT**** --> "+strXml);
			aDataOut.add(strXml);
		}
		catch(BusinessRuleException e)
		{
			// The error description fills both the message and the detail of the new exception.
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());
		}
		finally
		{
			// conn is still null when getConnBDI fails before assigning it, and then there is
			// nothing to free.
			if(conn != null)
			{
				CenRqHeaderHelper.freeConnBDI(conn, CenBdiInterfWSSapPmAnagrafica.class.getName());
			}
		}
		
		return aDataOut;
	}
	
	/**
	 * Returns a two-entry list of flag then XML. For example, a response with codExito KO and
	 * desExito "X" gives ["1", constructXmlError("X")], and any other codExito gives ["0", the
	 * response XML].
	 */
	public static ArrayList modifAnagrafica2(String strXmlData) throws CenBusinessRuleException
	{
		Document doc = null;
		Document docResult = null;
		CenRqHeaderData header=null;
		String strXml = "";
		ArrayList aDataOut = new ArrayList();
		Connection conn=null;
		ResourceBundle errorBundle = null;

		
		try
		{
			Log.getInstance().info("**** XML Anagrafica IN**** --> "+strXmlData);
			CenRqHeaderHelper.getBundleBDI();
			errorBundle = CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle");
			conn = CenRqHeaderHelper.getConnBDI(CenBdiInterfWSSapPmAnagrafica.class.getName());
			header = new CenRqHeaderData();					   
			doc = CenXMLHelper.getDocument(strXmlData, true, errorBundle);

			strXml = processDoc(doc, errorBundle);
			Log.getInstance().info("**** XML Anagrafica RESULT**** --> "+strXml);
			
			// Procesar resultado
			docResult = CenXMLHelper.getDocument(strXml, true, errorBundle);
			
			// Only the exact text KO counts as failure; any other codExito value takes the success
			// branch.
			if(DOMHelper.getValueFromNode(docResult, "codExito").equals(_KO))
			{
				// KO
				Log.getInstance().info("**** XML RESULT**** --> "+strXml);
				aDataOut.add(_VALUE_SEND_KO);
				String errorDesc = DOMHelper.getValueFromNode(docResult, "desExito");
				// The error document keeps only the description; the other response fields such as
				// idMsg and codST are written empty.
				aDataOut.add(constructXmlError(errorDesc));				
			}
			else
			{
				// OK
				aDataOut.add(_VALUE_SEND_OK);
				aDataOut.add(strXml);
			}
		}
		catch(BusinessRuleException e)
		{
			// A business error is reported in the same shape as a KO response, with its
			// description as desExito.
			strXml = constructXmlError(e.getErrorDescription());
			aDataOut.add(_VALUE_SEND_KO);
			aDataOut.add(strXml);
		}
		catch (Exception e)
		{
			// Any other exception is also turned into flag "1"; if its message is null, string
			// concatenation writes the text null into desExito.
			Log.getInstance().info("**** ERROR BusinessRuleException **** --> "+e.getMessage());					
			strXml = constructXmlError(e.getMessage());
			aDataOut.add(_VALUE_SEND_KO);
			aDataOut.add(strXml);
		}
		finally
		{
			if(conn != null)
			{
				CenRqHeaderHelper.freeConnBDI(conn, CenBdiInterfWSSapPmAnagrafica.class.getName());
			}
		}
		return aDataOut;
	}

	/**
	 * Reads idDocSap, sapSorgente and idMsg, and turns each sapPmAnagraficaElem into one element
	 * object in document order with its relation lists. It sends the whole set to anagrafica, then
	 * builds the response XML and sends it through parse and serialize before returning it.
	 */
	private static String processDoc(Document doc, ResourceBundle errorBundle)
			throws BusinessRuleException {
		CenTibSapPmAnagraficaData sapPmAnagraficaData = new CenTibSapPmAnagraficaData();
		CenTibSapPmAnagraficaNEData sapPmAnagraficaNEData = new CenTibSapPmAnagraficaNEData();
		CenTibSapPmAnagraficaElemData elem = new CenTibSapPmAnagraficaElemData();
		String strIdDocSap = null;
		String strSapSorgente = null;
		String strFecHorValCodUb = null;
		String strIdMsg = null;
		String strXmlResult = "";
		NodeList nodelist = null;
		// nodelist sapPmAnagraficaElem
		Node node = null;

		ArrayList data = new ArrayList();
		ArrayList alReturn = null;
		Date dFecHorValCodUb = null;
		// The same pattern is used both to parse and to re-format fecHorValCodUb, so the stored
		// text is the re-formatted form of the converted date.
		String strFormat = "yyyy/MM/dd HH:mm:ss";

		strIdDocSap = DOMHelper.getValueFromNode(doc, "idDocSap");
		strSapSorgente = DOMHelper.getValueFromNode(doc, "sapSorgente");
		strIdMsg = DOMHelper.getValueFromNode(doc, "idMsg");

		sapPmAnagraficaData.setIdDocSap(strIdDocSap);
		sapPmAnagraficaData.setIdMsg(strIdMsg);
		sapPmAnagraficaData.setSapSorgente(strSapSorgente);

		// One element object is built for each sapPmAnagraficaElem node, in the order the nodes
		// come.
		nodelist = DOMHelper.getNodeListByKey(doc, "sapPmAnagraficaElem");
		for (int i = 0; i < nodelist.getLength(); i++) {
			node = nodelist.item(i);

			// Each node gets a fresh object; without this, every list entry would be the same
			// instance holding the last node's values.
			elem = new CenTibSapPmAnagraficaElemData();
			elem.setSapSystem(DOMHelper.getValueFromNode(node, "sapSystem"));
			elem.setSapClient(DOMHelper.getValueFromNode(node, "sapClient"));

			elem.setCodTipoAnagrafica(DOMHelper.getValueFromNode(node,
					"codTipoAnagrafica"));
			elem.setFlagStato(DOMHelper.getValueFromNode(node, "flagStato"));
			elem.setCodSedeTecnica(DOMHelper.getValueFromNode(node,
					"codSedeTecnica"));
			elem.setCodStructura(DOMHelper.getValueFromNode(node,
					"codStructura"));
			elem.setCodFiliera(DOMHelper.getValueFromNode(node, "codFiliera"));
			elem.setCodSedeTecnicaPadre(DOMHelper.getValueFromNode(node,
					"codSedeTecnicaPadre"));
			elem.setCodSedeTecnicaExt(DOMHelper.getValueFromNode(node,
					"codSedeTecnicaExt"));
			elem.setCodCategoria(DOMHelper.getValueFromNode(node,
					"codCategoria"));
			elem.setDesSedeTecnica(DOMHelper.getValueFromNode(node,
					"desSedeTecnica"));
			elem.setCodCentroTrabajo(DOMHelper.getValueFromNode(node,
					"codCentroTrabajo"));
			elem.setCodMacroSistema(DOMHelper.getValueFromNode(node,
					"codMacroSistema"));
			elem.setCodIndisponibilidad(DOMHelper.getValueFromNode(node,
					"codIndisponibilidad"));
			elem
					.setCentroCoste(DOMHelper
							.getValueFromNode(node, "centroCoste"));
			elem
					.setTipoElemento(DOMHelper.getValueFromNode(node,
							"tipoElemento"));
			elem.setTipoFuncion(DOMHelper.getValueFromNode(node, "tipoFuncion"));
			elem.setCodPerfil(DOMHelper.getValueFromNode(node, "codPerfil"));
			elem.setCodUb(DOMHelper.getValueFromNode(node, "codUb"));
			strFecHorValCodUb = DOMHelper.getValueFromNode(node,
					"fecHorValCodUb");
			// A missing or empty date leaves fecHorValCodUB unset instead of trying a conversion.
			if (strFecHorValCodUb != null && !strFecHorValCodUb.equals("")) {
				dFecHorValCodUb = CenBdiDateFunctionsHelper
						.convertStringToDateSql(strFecHorValCodUb, strFormat);
				strFecHorValCodUb = CenBdiDateFunctionsHelper
						.convertDateToStringSql(dFecHorValCodUb, strFormat);
				elem.setFecHorValCodUB(strFecHorValCodUb);
			}
			elem.setCodDivision(DOMHelper.getValueFromNode(node, "codDivision"));

			Node nodeChild = null;

			ArrayList listRelaGD = new ArrayList();
			ArrayList listRelaDG = new ArrayList();
			ArrayList listRelaDDM = new ArrayList();
			ArrayList listRelaDNM = new ArrayList();
			ArrayList listRelaDDV = new ArrayList();
			ArrayList listRelaDNV = new ArrayList();
			ArrayList listRelaNMDV = new ArrayList();
			ArrayList listRelaGG = new ArrayList();

			// Only direct children are scanned. Each child is matched by exact element name
			// against the eight rela_* types, and children with any other name, such as the scalar
			// fields read above, are ignored.
			NodeList nodeListChildNodes = node.getChildNodes();
			CenTibSapPmAnagraficaRelaData sapRela = null;

			if (nodeListChildNodes != null) {
				for (int j = 0; j < nodeListChildNodes.getLength(); j++) {
					nodeChild = nodeListChildNodes.item(j);
					// Each rela_* child adds one relation object holding only its codNodoDestino
					// to the list for that relation type.
					if (nodeChild.getNodeName().equals("rela_G_D")) {
						sapRela = new CenTibSapPmAnagraficaRelaData();
						sapRela.setCodNodoDestino(DOMHelper.getValueFromNode(
								nodeChild, strCodNodoDestino));
						listRelaGD.add(sapRela);
					} else if (nodeChild.getNodeName().equals("rela_D_G")) {
						sapRela = new CenTibSapPmAnagraficaRelaData();
						sapRela.setCodNodoDestino(DOMHelper.getValueFromNode(
								nodeChild, strCodNodoDestino));
						listRelaDG.add(sapRela);
					} else if (nodeChild.getNodeName().equals("rela_D_DM")) {
						sapRela = new CenTibSapPmAnagraficaRelaData();
						sapRela.setCodNodoDestino(DOMHelper.getValueFromNode(
								nodeChild, strCodNodoDestino));
						listRelaDDM.add(sapRela);
					} else if (nodeChild.getNodeName().equals("rela_D_NM")) {
						sapRela = new CenTibSapPmAnagraficaRelaData();
						sapRela.setCodNodoDestino(DOMHelper.getValueFromNode(
								nodeChild, strCodNodoDestino));
						listRelaDNM.add(sapRela);
					} else if (nodeChild.getNodeName().equals("rela_D_DV")) {
						sapRela = new CenTibSapPmAnagraficaRelaData();
						sapRela.setCodNodoDestino(DOMHelper.getValueFromNode(
								nodeChild, strCodNodoDestino));
						listRelaDDV.add(sapRela);
					} else if (nodeChild.getNodeName().equals("rela_D_NV")) {
						sapRela = new CenTibSapPmAnagraficaRelaData();
						sapRela.setCodNodoDestino(DOMHelper.getValueFromNode(
								nodeChild, strCodNodoDestino));
						listRelaDNV.add(sapRela);
					} else if (nodeChild.getNodeName().equals("rela_NM_DV")) {
						sapRela = new CenTibSapPmAnagraficaRelaData();
						sapRela.setCodNodoDestino(DOMHelper.getValueFromNode(
								nodeChild, strCodNodoDestino));
						listRelaNMDV.add(sapRela);
					} 
					else if (nodeChild.getNodeName().equals("rela_G_G")) {
						sapRela = new CenTibSapPmAnagraficaRelaData();
						sapRela.setCodNodoDestino(DOMHelper.getValueFromNode(
								nodeChild, strCodNodoDestino));
						listRelaGG.add(sapRela);
					} 
				}

				// A list is set only when it has entries, so relation types missing from the node
				// keep whatever default the element object has.
				if (!listRelaGD.isEmpty())
					elem.setRela_G_D(listRelaGD);
				if (!listRelaDG.isEmpty())
					elem.setRela_D_G(listRelaDG);
				if (!listRelaDDM.isEmpty())
					elem.setRela_D_DM(listRelaDDM);
				if (!listRelaDNM.isEmpty())
					elem.setRela_D_NM(listRelaDNM);
				if (!listRelaDDV.isEmpty())
					elem.setRela_D_DV(listRelaDDV);
				if (!listRelaDNV.isEmpty())
					elem.setRela_D_NV(listRelaDNV);
				if (!listRelaNMDV.isEmpty())
					elem.setRela_NM_DV(listRelaNMDV);
				if (!listRelaGG.isEmpty())
					elem.setRela_G_G(listRelaGG);
			}
			data.add(elem);
		}
		// With no sapPmAnagraficaElem nodes, setAnagraficaElem is not called at all.
		if (!data.isEmpty())
			sapPmAnagraficaData.setAnagraficaElem(data);

		alReturn = CenBdiIntTibcoSapPmAnagrafica
				.anagrafica(sapPmAnagraficaData);

		// Only the first returned object is used. If the list is empty or its first entry is null,
		// strXmlResult stays the empty string, and that is what goes to getDocument below.
		if (!alReturn.isEmpty()) {
			sapPmAnagraficaNEData = (CenTibSapPmAnagraficaNEData) alReturn
					.get(0);
			if (sapPmAnagraficaNEData != null) {
				// Values are inserted as they are, so a getter that returns null writes the text
				// null into its element.
				strXmlResult = "<?xml version='1.0' encoding='ISO-8859-1' ?>";
				strXmlResult = strXmlResult.concat("<sapPmAnagraficaNe>");

				// fecHorAct is left out when the response has no value for it; every other element
				// is always written.
				if (!sapPmAnagraficaNEData.getFecHorActIsNull()) {
					strXmlResult = strXmlResult.concat("<fecHorAct>"
							+ sapPmAnagraficaNEData.getFecHorAct()
							+ "</fecHorAct>");
				}
				strXmlResult = strXmlResult.concat("<idMsg>"
						+ sapPmAnagraficaNEData.getIdMsg() + "</idMsg>");
				strXmlResult = strXmlResult.concat("<iDocNumber>"
						+ sapPmAnagraficaNEData.getIdocNumber()
						+ "</iDocNumber>");
				strXmlResult = strXmlResult.concat("<destSystem>"
						+ sapPmAnagraficaNEData.getDestSystem()
						+ "</destSystem>");
				strXmlResult = strXmlResult.concat("<codST>"
						+ sapPmAnagraficaNEData.getCodST() + "</codST>");
				strXmlResult = strXmlResult.concat("<sapSystem>"
						+ sapPmAnagraficaNEData.getSapSystem()
						+ "</sapSystem>");
				strXmlResult = strXmlResult.concat("<sapClient>"
						+ sapPmAnagraficaNEData.getSapClient()
						+ "</sapClient>");
				strXmlResult = strXmlResult.concat("<codExito>"
						+ sapPmAnagraficaNEData.getCodExito() + "</codExito>");
				strXmlResult = strXmlResult.concat("<desExito>"
						+ sapPmAnagraficaNEData.getDesExito() + "</desExito>");
				strXmlResult = strXmlResult
						.concat("</sapPmAnagraficaNe>");
			}
		}
		// The hand-built string is parsed and serialized again, so the caller gets the output of
		// documentToString and not the raw concatenation.
		strXmlResult = CenXMLHelper.documentToString(CenXMLHelper.getDocument(
				strXmlResult, false, errorBundle));
		return strXmlResult;
	}
	
	/**
	 * Builds a response with the same root and elements as processDoc's success output. The fields
	 * are empty, fecHorAct is a fixed zero timestamp, codExito is KO and desExito holds the given
	 * text as is. A null argument is written as the text null, and the string is not put through
	 * documentToString.
	 */
	public static String constructXmlError(String error)
	{
		String strXmlResult = null;
        strXmlResult = "<?xml version='1.0' encoding='ISO-8859-1' ?>";
        strXmlResult = strXmlResult.concat("<sapPmAnagraficaNe>");
        strXmlResult = strXmlResult.concat("<fecHorAct>0000-00-00 00:00:00</fecHorAct>");
        strXmlResult = strXmlResult.concat("<idMsg></idMsg>");
        strXmlResult = strXmlResult.concat("<iDocNumber></iDocNumber>");
        strXmlResult = strXmlResult.concat("<destSystem></destSystem>");
        strXmlResult = strXmlResult.concat("<codST></codST>");
        strXmlResult = strXmlResult.concat("<sapSystem></sapSystem>");
        strXmlResult = strXmlResult.concat("<sapClient></sapClient>");
        strXmlResult = strXmlResult.concat("<codExito>"+_KO+"</codExito>");
        strXmlResult = strXmlResult.concat("<desExito>"+error+"</desExito>");
        strXmlResult = strXmlResult.concat("</sapPmAnagraficaNe>");
    	return strXmlResult;
	}

	
	
	
	
}
