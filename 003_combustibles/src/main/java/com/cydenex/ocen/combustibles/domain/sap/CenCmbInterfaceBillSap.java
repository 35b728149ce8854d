/*
 * Imports invoice compensation dates sent from SAP as an XML message and records them in the
 * database in one transaction. getInformationBillSap opens a pooled connection, finds the
 * interface user named in the properties, and builds a request header carrying that connection,
 * the user and the error bundle. getDocument parses the text into a DOM, and processDoc walks each
 * factura element, passing its cod_factura and fecha_compensacion values first to
 * saveFacturaRecibida, which inserts a receipt row, then to setFechaCompensacion, which updates
 * the matching invoice. Nothing is kept unless the whole message finishes, because the commit
 * comes only after processDoc returns.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturasSap;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CenCmbInterfaceBillSap {
	/**
	 * Property key read under the interface path to get the login name whose user id stamps every
	 * row this class writes.
	 */
	private static String		propUserInterfazSapOcen				= "loginName";
	/**
	 * The concatenation gives the property path ocen.combustible.interfaceSAP0.
	 */
	private static String		pathInterfazSapOcen				= "ocen.combustible.interfaceSAP"+"0";
	
	/**
	 * Element names looked up in the incoming XML; changing them changes which elements are read.
	 */
	private static String		nodoFactura			= "factura";
	private static String		campoFactura 		= "cod_factura";
	private static String		campoFechaCompensacion	 		= "fecha_compensacion";
	
	public CenCmbInterfaceBillSap() {}
	
	/**
	 * Entry point. Every failure is rethrown as CenBusinessRuleException with code 1 and the
	 * original message as both key and text. The transaction is committed only after the whole
	 * message is processed; the finally block rolls back any uncommitted work, then returns the
	 * connection to the pool.
	 */
	public static void getInformationBillSap(String strXmlData) throws CenBusinessRuleException {
		Pool dbPool = null;
		Document doc = null;
		CenRqHeaderData rqHeaderData = null;
		Connection conn = null;
		ResourceBundle errorBundle = null;
		long lonUserId=0;
		Log log = Log.getInstance();
		
		log.trace("getInformationBillSap - INICIO");
		log.trace("strXmlData = [" + strXmlData + "]");
		
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", CenCmbInterfaceBillSap.class.getName());
			conn.setAutoCommit(false);
			
			CenCmbBdiProperties bdiProperties = CenCmbBdiProperties.getInstance();
			Country bdiCountry = new Country();
			Language bdiLanguage = new Language();
			bdiCountry.setCountryCode(bdiProperties.getCountry());
			bdiLanguage.setLanguageCode(bdiProperties.getLanguage());
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(bdiLanguage.getLanguageCode(), bdiCountry.getCountryCode()));			
	
			CenCmbProperties objProperties = new CenCmbProperties();
			String strUserName = objProperties.getProperty(pathInterfazSapOcen, propUserInterfazSapOcen);
	
			// obtengo el id de usuario en base al login name
			List vUser = GcssUser.search(conn, "LOGIN_NAME = '" + strUserName + "'", "");
	
			// An empty search stops the run before the XML is parsed, and the last catch turns
			// this into code 1 with the same text; with several matches only the first user's id
			// is taken.
			if (vUser.isEmpty()) {
				throw new Exception("User " + strUserName + " doesn't exist");
			}
	
			// obtengo el id:long del usuario encontrado
			lonUserId = ((GcssUser) vUser.get(0)).getUserId();
			User user = new User();
			user.setId(lonUserId);
			user.setName(strUserName);
			
			Profile profile = new Profile();
			// The profile reuses the user id as its own id.
			profile.setId(lonUserId);
			// The header carries the same connection, so every write below joins the transaction
			// committed once the whole message is processed.
			rqHeaderData = new CenRqHeaderData(conn, user, profile, bdiLanguage, bdiCountry);
			// Later code reads error texts from this bundle, so they come in the configured
			// language and country.
			rqHeaderData.setErrBundle(errorBundle);
			rqHeaderData.setConn(conn);
			
			doc = getDocument(strXmlData, errorBundle);
			processDoc(doc, rqHeaderData);
			// Because the commit follows processDoc, an exception on any invoice leaves every row
			// of the message uncommitted, and the finally block rolls them all back.
			conn.commit();
			
			log.trace("getInformationBillSap - FIN");
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (ParseException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} finally {
			// Cierro la conexion.
			try {
				if (conn != null) {
					// Also runs on success, where the commit has left nothing to undo; a rollback
					// error is only logged and does not replace an exception already being thrown.
					conn.rollback();
				}
			} catch (SQLException ex) {
				Log.getInstance().error(new StringBuffer("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: Error [").append(ex.toString()).append("]").toString());
			}
			
			if (conn != null) {
				// The connection goes back to the pool even when the rollback failed.
				dbPool.freeConnection("dbcencom", CenCmbInterfaceBillSap.class.getName(), conn);
				conn = null;
			}
		}
	}
	
	/**
	 * Parses the message into a DOM. A malformed document, or one with any DOCTYPE because the
	 * disallow-doctype-decl feature rejects it, raises a SAXException that becomes a
	 * BusinessRuleException with the ErrorInvalidValueFormat text and code -100.
	 */
	private static Document getDocument(String strXml, ResourceBundle errorBundle) throws BusinessRuleException {
		Document doc = null;
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		try {
			factory = DocumentBuilderFactory.newInstance();
			// No se admiten DOCTYPE ni entidades externas
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setExpandEntityReferences(false);
			builder= factory.newDocumentBuilder();
		     doc = builder.parse(new ByteArrayInputStream(strXml.getBytes()));
		} catch (ParserConfigurationException error) {
			error.printStackTrace();
		} catch (SAXException error) {

		     throw new BusinessRuleException(
		((CenComResourceBundle) errorBundle).getString("ErrorInvalidValueFormat"),
		-100);
		} catch (IOException error) {
			error.printStackTrace();
		}		
		return doc;
	}

	/**
	 * Handles factura elements in the document order getElementsByTagName gives, at any depth
	 * below the root. For each one the receipt row is inserted before the invoice update, so a
	 * receipt is recorded even when no invoice with that code exists.
	 */
	private static void processDoc(Document doc, CenRqHeaderData rqHeaderData) throws GcgcCorruptedRegisterException, ParseException, SQLException {
		Log log = Log.getInstance();
		String strNodoFactura = nodoFactura; 
		String codFactura;
		String fechaCompensacion;
		int numNodos = 0;
		Node nNode = null;
		
		log.trace("Document :" + doc.getDocumentElement());
		
		NodeList nList = doc.getElementsByTagName(strNodoFactura);
	 
		numNodos = nList.getLength();
		for (int index = 0; index<numNodos; index++) {
			nNode = nList.item(index);
		
			log.trace("\nNode :"+ nNode);
			
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				// Either value is null when its child element is absent or empty.
				codFactura = getValueFromNode(doc, nNode, campoFactura);
				fechaCompensacion = getValueFromNode(doc, nNode, campoFechaCompensacion);
				
				log.trace("Cod Factura : " + codFactura);
				log.trace("Fecha compensación : " + fechaCompensacion);
				
				saveFacturaRecibida(rqHeaderData, codFactura, fechaCompensacion);
				setFechaCompensacion(rqHeaderData, codFactura, fechaCompensacion);
			}
		}
	}

	/**
	 * Returns the value of the first child of the element DOMHelper finds under nodeParent for the
	 * given name; for <cod_factura>FACTURA1</cod_factura> that is FACTURA1. A null document,
	 * parent or element, or an element with no children, gives null.
	 */
	private static String getValueFromNode(Document doc, Node nodeParent, String strNodeName) {
		String strNodeValue = null;
		
		if ((doc != null) && (nodeParent != null)) {
			Node nodo = DOMHelper.getNodeByKeyFromNode(strNodeName, nodeParent);
			if ((nodo != null) && (nodo.getChildNodes().item(0) != null)) {
				strNodeValue = nodo.getChildNodes().item(0).getNodeValue();
			}
		}
		
		return strNodeValue;
	}

	/**
	 * Updates only the first invoice whose COD_FACTURA equals the code, setting the compensation
	 * date parsed as dd/MM/yyyy, so 01/08/2016 is 1 August 2016, plus the interface user and the
	 * update date. A null code does nothing, and an unknown code is logged as an error and skipped
	 * without failing the message.
	 */
	private static void setFechaCompensacion(CenRqHeaderData rqHeaderData, String codFactura, String strFechaCompensacion) throws ParseException, SQLException, GcgcCorruptedRegisterException {
		Log log = Log.getInstance();
		List<CencmbFacturas> listFacturas = new ArrayList<>();
		CencmbFacturas cmbFacturas;
		StringBuffer strWhere = new StringBuffer(100);
		
		if (codFactura != null) {
			// Single quotes are doubled, so a code O'1 is written as O''1 inside the SQL literal.
			strWhere.append("COD_FACTURA = '").append(codFactura.replace("'", "''")).append("'");
			
			//Recuperamos la factura con código codFactura
			listFacturas = CencmbFacturas.search(rqHeaderData.getConn(), strWhere.toString(), "");
			
			if (listFacturas.isEmpty()) {
				log.error("No existe en OCEN la factura con COD_FACTURA = " + codFactura);
			} else {
				cmbFacturas = (CencmbFacturas)listFacturas.get(0);
				cmbFacturas.setFecCompensacion(CenCmbDate.getDate(strFechaCompensacion, "dd/MM/yyyy"));
				cmbFacturas.setNUsuario(rqHeaderData.getUser().getId());
				cmbFacturas.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				cmbFacturas.update(rqHeaderData.getConn());
				
				log.trace("Actualizada FACTURA = '" + codFactura + "' con FECHA COMPENSACIÓN = " + strFechaCompensacion);
			}
		}
	}

	/**
	 * Inserts one receipt row per factura element under the id newId assigns, recording the code,
	 * the compensation date, the interface user, and today's date as both reception and update
	 * date. It runs for every element, so the same invoice sent twice gives two rows.
	 */
	private static void saveFacturaRecibida(CenRqHeaderData rqHeaderData, String codFactura, String strFechaCompensacion) throws ParseException, SQLException, GcgcCorruptedRegisterException {
		Log log = Log.getInstance();
		CencmbFacturasSap cmbFacturasSap;
		
		cmbFacturasSap = new CencmbFacturasSap();
		cmbFacturasSap.newId(rqHeaderData.getConn());
		cmbFacturasSap.setCodFactura(codFactura);
		cmbFacturasSap.setFecCompensacion(CenCmbDate.getDate(strFechaCompensacion, "dd/MM/yyyy"));
		cmbFacturasSap.setNUsuario(rqHeaderData.getUser().getId());
		cmbFacturasSap.setFecRecepcionExtended(new java.sql.Date(System.currentTimeMillis()));
		cmbFacturasSap.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
		
		cmbFacturasSap.insert(rqHeaderData.getConn());
		
		log.trace("Recibida FACTURA = '" + codFactura + "' con FECHA COMPENSACIÓN = " + strFechaCompensacion);
	}
	
	/**
	 * Runs the full import with three sample invoices dated 01/08/2016 to 03/08/2016; it needs the
	 * pool, database and properties set up as for a real call.
	 */
	public static void main(String[] args) throws Exception {
		StringBuffer strXmlData = new StringBuffer(1000);
		
		strXmlData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				  .append("<listaFacturas>")
				  .append("<factura>")
				  .append("<cod_factura>FACTURA1</cod_factura>")
				  .append("<fecha_compensacion>01/08/2016</fecha_compensacion>")
				  .append("</factura>")
				  .append("<factura>")
				  .append("<cod_factura>FACTURA2</cod_factura>")
				  .append("<fecha_compensacion>02/08/2016</fecha_compensacion>")
				  .append("</factura>")
				  .append("<factura>")
				  .append("<cod_factura>FACTURA3</cod_factura>")
				  .append("<fecha_compensacion>03/08/2016</fecha_compensacion>")
				  .append("</factura>")
				  .append("</listaFacturas>");
	
		getInformationBillSap(strXmlData.toString());
	} /* main */
}
