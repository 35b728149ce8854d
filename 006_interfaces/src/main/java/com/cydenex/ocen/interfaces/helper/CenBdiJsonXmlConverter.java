package com.cydenex.ocen.interfaces.helper;

import com.cydenex.ocen.util.CenXMLHelper;

import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe che permette di:
 * - Convertire una stringa XML in JSON
 * - Convertire una stringa JSON in XML
 * 
 * Inoltre:
 * - Permette di specificare il nome del nodo da cui partire.
 * - Permette di specificare una JSON con informazioni aggiuntive sul nodo iniziale.
 * - Permette di specificare una List<String> con i nomi dei nodi di tipo "sequence".
 * - Permette di specificare il nome finale dei nodi in caso di array annidati.
 */
public class CenBdiJsonXmlConverter {

	// Opzioni
	private Options opts = null;
	
    /**
     * Default options: attribute prefix "_", root "content", nested array items named "item", no
     * sequence names and no root attributes.
     */
    public CenBdiJsonXmlConverter() {
    	this.opts = new Options();
    }
    
    /**
     * The Options object is kept by reference, so later setter calls on it change how this
     * converter behaves. A null value fails on the first conversion.
     */
    public CenBdiJsonXmlConverter(Options opts) {
    	this.opts = opts;
    }

    /**
     * jsonOpts must be valid JSON text, or the parse error is thrown here. An option of the wrong
     * type is only logged.
     */
    public CenBdiJsonXmlConverter(String jsonOpts) {
    	this.opts = new Options(jsonOpts);
    }
    
    /**
     * Converte una stringa JSON in XML, utilizzando l'oggetto Document.
     * 
     * @param stringJson
     *            Stringa JSON
     * @return Stringa XML
     */
    public String jsonToXml(String stringJson) throws ParserConfigurationException {
        
    	JSONObject json = null;
        DocumentBuilderFactory factory = null;
        Document document = null;
        String result = null;
  
        // null gives null and a blank string gives "" without parsing. Any other text must be a
        // JSON object, or JSONObject throws.
        if (stringJson == null) {
            result = null;
        } else if ("".equals(stringJson.trim())) {
            result = "";
        } else {
	    	// Stringa JSON -> JSONObject
	        json = new JSONObject(stringJson);
	        
	        // Crea Document vuoto
	        factory = DocumentBuilderFactory.newInstance();
	        document = factory.newDocumentBuilder().newDocument();
	
	        // Inserisce nel Document vuoto il contenuto del JSONObject
	        buildXml(document, json);
	        
	        // Restituisce la versione stringa del Document
	        result = CenXMLHelper.documentToString(document);
        }
        
        return result;
    }
    
    /**
     * Converte una stringa XML in JSON, utilizzando l'oggetto Document.
     * 
     * @param stringXml
     *            Stringa XML
     * @return Stringa JSON
     */
    public String xmlToJson(String stringXml) {

    	Document document = null;
        String result = null;
        JSONObject json = null;
        
        // null stays null and blank becomes "". Any other text is parsed into a DOM.
        if (stringXml == null) {
            result = null;
        } else if ("".equals(stringXml.trim())) {
            result = "";
        } else {
	        // Stringa XML -> Document
	        document = DOMHelper.stringToDOM(stringXml);
	
	        // Crea JSONObject vuoto
	        json = new JSONObject();
	
	        // Inserisce nel JSONObject vuoto il contenuto del Document originale
	        buildJson(document, json);
	
	        // Restituisce la versione stringa del JSONObject
	        result = json.toString();
        }
 
        return result;
    }
    
    /**
     * Costruzione Document partendo da JSONObject.
     */
    private void buildXml(Document document, JSONObject json) {
    	
        Element xmlRoot = null;
    	
        // Il nome da usare come root viene preso dalle opzioni
        xmlRoot = document.createElement(opts.xmlRoot);
        
        // Se la JSON di partenza è già strutturata con un nodo root, usa quello
        if (containsRoot(json)) {
        	appendAttributesXml(document, xmlRoot, json);
        	// An input with exactly one key equal to xmlRoot is unwrapped, so {"content":{"a":1}}
        	// and {"a":1} give the same document. That value must be an object, or getJSONObject
        	// throws.
        	json = json.getJSONObject(opts.xmlRoot);
        }
        
    	// Aggiunge gli attributi indicati nel parametro "xmlRootAttr" (se non già presenti)
        if (opts.xmlRootAttr != null) {
        	// Option attributes go in first and skip names already set. buildNodeXml later uses
        	// setAttributeNode, which replaces attributes of the same name, so a "_x" key in the
        	// JSON wins over xmlRootAttr.
        	appendAttributesXml(document, xmlRoot, opts.xmlRootAttr);
        }
        
        buildNodeXml(document, xmlRoot, json);

        // The root is attached only after its subtree is complete; a Document takes a single
        // document element.
        document.appendChild(xmlRoot);
    }

    /**
     * Costruzione di JSONObject partendo da Document.
     */
    private void buildJson(Document document, JSONObject json) {

    	Element xml = document.getDocumentElement();
    	
    	// Se è stato fornito il parametro xmlRootAttr lo usa per creare 
    	// gli "ex-attributi" nella JSON per poi aggiungerci quelli presenti
    	// nel nodo root della XML.
    	if (opts.xmlRootAttr != null) {
    		// These are put first and buildNodeJson overwrites them with put, so the root
    		// element's own attributes win on a name clash.
    		appendAttributesJson(json, opts.xmlRootAttr);
    	}
    	
        // The root element's name is not written: <content id="1"><a>x</a></content> gives
        // {"_id":"1","a":"x"}.
        buildNodeJson(json, xml);
    }

    /**
     * Costruzione nodo Element partendo da JSONObject.
     */
    private void buildNodeXml(Document document, Element xmlNode, JSONObject jsonNode) {

    	String[] jsonFieldList = null;
    	Attr xmlAttr = null;
    	Object jsonChild = null;
    	Element xmlChild = null;
    	
        // Element order follows JSONObject's key order, which need not match the JSON text.
        // getNames returns null for an empty object, which leaves the element empty.
        jsonFieldList = JSONObject.getNames(jsonNode);
		if (jsonFieldList != null) {
			for (int i=0; i<jsonFieldList.length; i++) {
				
				String jsonField = jsonFieldList[i];
				
				// Se è un attributo, scompone la stringa per ricavare il name dell'attributo
				if (jsonField.startsWith(opts.attrPrefix)) {
					// With prefix "_", the key "_id":5 becomes the attribute id="5". Values go
					// through toString, so a JSON null becomes the text "null".
					xmlAttr = document.createAttribute(jsonField.substring(opts.attrPrefix.length()));
			        xmlAttr.setValue(jsonNode.get(jsonField).toString());
			        xmlNode.setAttributeNode(xmlAttr);
					continue;
				}

				// Altrimenti è un nodo (ma può essere semplice, sequence o semplice con attributi)
				jsonChild = jsonNode.get(jsonField);
				// Every key without the prefix becomes an element, and createElement rejects keys
				// that are not valid XML names with a DOMException.
				if (jsonChild instanceof JSONObject) {
					// Nodo semplice con attributi (alcuni attributi)
					xmlChild = document.createElement(jsonField);
			        buildNodeXml(document, xmlChild, (JSONObject) jsonChild);
        			xmlNode.appendChild(xmlChild);
				}
				else if (jsonChild instanceof JSONArray) {
					// Sequence con nodo privo di attributi
					buildNodeXml(document, xmlNode, (JSONArray) jsonChild, jsonField);
				}
				else {
					// Nodo semplice privo di attributi
					xmlChild = document.createElement(jsonField);
					// Numbers and booleans are written as text, so the JSON type is lost and
					// xmlToJson reads them back as strings.
					xmlChild.appendChild(document.createTextNode(jsonNode.get(jsonField).toString()));
					xmlNode.appendChild(xmlChild);
				}
			}
		}
    }

    /**
     * Appends one sibling element per array item, named jsonField, with no wrapper element. A null
     * jsonField marks an inner array, whose items take nestedArraysNodeName. {"a":[1,2]} gives
     * <a>1</a><a>2</a>, and {"a":[[1,2]]} gives <a><item>1</item><item>2</item></a>. An empty
     * array adds nothing.
     */
    private void buildNodeXml(Document document, Element xmlNode, JSONArray jsonArray, String jsonField) {

    	Element xmlChild = null;
    	Object jsonArrayChild = null;
    	
    	// Sequence: un nodo per ogni elemento dell'array
    	int arrLength = jsonArray.length();
        for (int j=0; j<arrLength; j++) {
        	xmlChild = document.createElement(jsonField == null ? opts.nestedArraysNodeName : jsonField);
        	jsonArrayChild = jsonArray.get(j);
        	if (jsonArrayChild instanceof JSONObject) {
        		// Child che ha altri elementi annidati
        		buildNodeXml(document, xmlChild, (JSONObject) jsonArrayChild);
        	} else if (jsonArrayChild instanceof JSONArray) {
        		// Child che rappresenta un array annidato
        		buildNodeXml(document, xmlChild, (JSONArray) jsonArrayChild, null);
        	} else {
        		// Semplice valore
        		xmlChild.appendChild(document.createTextNode(jsonArrayChild.toString()));
        	}
            xmlNode.appendChild(xmlChild);
        }
    }
    
    /**
     * Costruzione nodo JSONObject partendo da Element.
     */
    private void buildNodeJson(JSONObject jsonNode, Node xmlNode) {

        // Every value produced here is a string, since only attribute values and text content are
        // read.
        NamedNodeMap xmlAttrList = null;
        NodeList xmlChildList = null;

        Node xmlAttr = null;
        Node xmlChild = null;
        JSONObject jsonChild = null;
        int arrLength = 0;
        
        // Crea gli "ex-attributi" (il prefisso serve per distinguerli da tag semplici)
        xmlAttrList = xmlNode.getAttributes();
        arrLength = xmlAttrList.getLength();
        for (int i=0; i < arrLength; i++) {
        	xmlAttr = xmlAttrList.item(i);
        	// Attributes are stored as attrPrefix plus the qualified name, so id="7" becomes
        	// "_id":"7" and a namespaced attribute keeps its prefix.
        	jsonNode.put(opts.attrPrefix + xmlAttr.getNodeName(), xmlAttr.getNodeValue());
        }
                
        // Inserisce i child-node
        xmlChildList = xmlNode.getChildNodes();
        arrLength = xmlChildList.getLength();
        for (int i=0; i < arrLength; i++) {
    		xmlChild = xmlChildList.item(i);
        	// An element with attributes or element children becomes a nested object. One holding
        	// only text becomes a plain string.
        	if (hasChildren(xmlChild)) {
        		// Nodo con altri nodi annidati
        		jsonChild = new JSONObject();
        		buildNodeJson(jsonChild, xmlChild);
        		// Sequence children go through append, which gathers values under the name in a
        		// JSONArray. <a>1</a><a>2</a> gives "a":["1","2"], and a single <a> listed in
        		// sequenceNodes gives "a":["1"].
        		if (isSequenceNode(xmlChild, xmlChildList)) {
        			// Nodo di tipo "sequence": viene accodato in un array
        			jsonNode.append(xmlChild.getNodeName(), jsonChild);
        		} else {
        			jsonNode.put(xmlChild.getNodeName(), jsonChild);
        		}
        	} else {
        		// Nodo semplice privo di nodi annidati
        		if (isSequenceNode(xmlChild, xmlChildList)) {
        			jsonNode.append(xmlChild.getNodeName(), getTextChildNode(xmlChild));
        		} else if (isTextNode(xmlChild)) {
        			// An element with no children, or with a comment among its children, matches
        			// no branch and is left out. A sequence node of that kind adds "" instead.
        			jsonNode.put(xmlChild.getNodeName(), getTextChildNode(xmlChild));
        		}
        	}
        }
    }

    // Aggiunge alla dom gli attributi presenti nella struttura indicata come parametro (di solito proviene dalle opzioni).
    // Si ricordi che gli attributi sono salvati nella JSON in modo "speciale" con un prefisso (vedi opzione "attrPrefix")
    private void appendAttributesXml(Document document, Element xmlNode, JSONObject jsonAttrNode) {
    	
    	String[] jsonFieldList = null;
    	String xmlAttrName = null;
    	Attr xmlAttr = null;
    	
        // Only keys starting with attrPrefix are used. An attribute already on the element is
        // kept, so the first value set for a name wins here.
        jsonFieldList = JSONObject.getNames(jsonAttrNode);
		if (jsonFieldList != null) {
			for (int i=0; i<jsonFieldList.length; i++) {
				String jsonField = jsonFieldList[i];
				// Considera come "attributi" solo i tag che iniziano col prefisso indicato nelle opzioni
				if (jsonField.startsWith(opts.attrPrefix)) {
					xmlAttrName = jsonField.substring(opts.attrPrefix.length());
					// Attributo da aggiungere: controlla che non ci sia già
					if (!xmlNode.hasAttribute(xmlAttrName)) {
						xmlAttr = document.createAttribute(xmlAttrName);
				        xmlAttr.setValue(jsonAttrNode.get(jsonField).toString());
				        xmlNode.setAttributeNode(xmlAttr);
					}
				}
			}
		}
    }
    
    // Aggiunge alla JSON gli "ex-attributi" presenti nella struttura indicata come parametro (di solito proviene dalle opzioni).
    // Si ricordi che gli "ex-attributi" sono salvati nella JSON in modo "speciale" con un prefisso (vedi opzione "attrPrefix")
    private void appendAttributesJson(JSONObject jsonNode, JSONObject jsonAttrNode) {

    	String[] jsonFieldList = null;
    	
        // Prefixed keys are copied only when jsonNode lacks them. The values keep their JSON type,
        // unlike attributes read from XML.
        jsonFieldList = JSONObject.getNames(jsonAttrNode);
		if (jsonFieldList != null) {
			for (int i=0; i<jsonFieldList.length; i++) {
				String jsonField = jsonFieldList[i];
				// Considera come "attributi" solo i tag che iniziano col prefisso indicato nelle opzioni
				if (jsonField.startsWith(opts.attrPrefix)) {
					// Attributo da aggiungere: controlla che non ci sia già
					try {
						if (!jsonNode.has(jsonField) || (jsonNode.get(jsonField) == null)) {
							jsonNode.put(jsonField, jsonAttrNode.get(jsonField));
						}
					} catch (JSONException e) {Log.getInstance().detail(e.toString());}
				}
			}
		}

    }

    private boolean containsRoot(JSONObject json) {

    	String[] jsonFieldList = null;
    	
        jsonFieldList = JSONObject.getNames(json);
        
        // True only for exactly one key equal to xmlRoot: {"content":{...}} qualifies,
        // {"content":{...},"b":1} does not.
        return ((jsonFieldList != null) 
        		&& (jsonFieldList.length == 1) 
        		&& jsonFieldList[0].equals(opts.xmlRoot));
    }

    /**
     * Il nodo può essere considerato terminale quando contiene solo text, cioè se
     * non ha altri nodi di tipo Element al suo interno. Quindi i commenti, eventuali
     * spazi iniziali e finali etc non devono essere considerati elementi interni.
     */
    private boolean hasChildren(Node xmlNode) {

    	NodeList xmlChildList = null; 
        boolean bFound = false;
        
        // Attributes alone make a node non-terminal, so <a id="1">x</a> becomes an object rather
        // than a string.
        xmlChildList = xmlNode.getChildNodes();
        int arrLength = xmlChildList.getLength();
        for (int i=0; i<arrLength && !bFound; i++) {
        	if (xmlChildList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        		bFound = true;
        	}
        }

    	// Risultato: deve contenere almeno un nodo di tipo elemento oppure attributi.
    	return bFound || xmlNode.hasAttributes();
    }

    // Ritorna true se il nodo in questione è del tipo "sequence", cioè
    // o è nell'elenco già previsto o è presente più di una volta tra i "fratelli"
    private boolean isSequenceNode(Node xmlNode, NodeList xmlBrothersList) {
    	
    	int count = 0;
    	
        int arrLength = xmlBrothersList.getLength();
        // Counting stops at two, which is enough to know the name repeats. Names are compared as
        // written, prefix included, both among siblings and in sequenceNodes.
        for (int i=0; i<arrLength && count < 2; i++) {
        	if ((xmlBrothersList.item(i).getNodeType() == Node.ELEMENT_NODE) && 
        		xmlNode.getNodeName().equals(xmlBrothersList.item(i).getNodeName())) {
        		count++;
        	}
        }
		return (count > 1) || opts.sequenceNodes.contains(xmlNode.getNodeName());
    }

    private boolean isTextNode(Node xmlNode) {

    	NodeList xmlChildList = null;
        boolean bAllChildrenText = false;
        
        xmlChildList = xmlNode.getChildNodes();
        int arrLength = xmlChildList.getLength();
        // An element qualifies when every child is text or CDATA, whitespace included, so <a> </a>
        // gives "a":" ". A bare text or CDATA node qualifies only if it holds more than
        // whitespace. An element with no children never qualifies.
        if (arrLength > 0) {
        	// Tutti i child node presenti devono essere testo
        	bAllChildrenText = true;
        	for (int i=0; i<arrLength && bAllChildrenText; i++) {
        		if ((xmlChildList.item(i).getNodeType() != Node.TEXT_NODE) &&
        			(xmlChildList.item(i).getNodeType() != Node.CDATA_SECTION_NODE)) {
        			bAllChildrenText = false;
        		}
        	}
        }

    	// Risultato: se il nodo non contiene nodi annidati presume di trovarsi in un nodo di testo 
        // oppure che il nodo in questione sia di tipo text con contenuto "significativo" (cioè non spazi o commenti etc).
    	return bAllChildrenText || 
    			(((xmlNode.getNodeType() == Node.TEXT_NODE) || (xmlNode.getNodeType() == Node.CDATA_SECTION_NODE))
    					&& !isWhitespaceNode(xmlNode));
    }

    /**
     * Ritorna true se il nodo indicato come parametro contiene solo spazi etc
     */
	private static boolean isWhitespaceNode(Node xmlNode) {

		boolean bIsWhitespace = false;
        String val = null;

        // Only text and CDATA nodes can count as whitespace. Other node types and a null value
        // give false.
        if ((xmlNode.getNodeType() == Node.TEXT_NODE) || (xmlNode.getNodeType() == Node.CDATA_SECTION_NODE)) {
        	val = xmlNode.getNodeValue();
        	bIsWhitespace = (val != null) && (val.trim().length() == 0);
        }
		
		return bIsWhitespace;
	}
	
    private String getTextChildNode(Node xmlNode) {
    	
    	NodeList xmlChildList = null;
        Node node = null;
        // Stays "" when no child qualifies as text.
        String sText = "";

        xmlChildList = xmlNode.getChildNodes();
        int arrLength = xmlChildList.getLength();
        for (int i=0; i<arrLength; i++) {
        	node = xmlChildList.item(i);
        	if (isTextNode(node)) {
        		sText = sText + node.getTextContent();
        	}
        }
    	return sText;
    }
    
    // Nested class
    public static class Options {
    	
    	// Prefisso per l'identificazione dei nomi degli attributi - valore di default "_"
    	protected String attrPrefix = "_";
    	
    	// Generalmente la JSON in input non ha un solo "root node".
    	// Usa questo attributo per definire il nodo che farà da root.
    	// Il default è "content".
    	protected String xmlRoot = "content";
    	
    	// Attributi del nodo considerato come root.
    	// Vengono indicati sotto forma di JSONObject perciò questi attributi saranno
    	// indicati nella JSON col solito special prefix come "_namespace":"http://ns.example/abc"
    	protected JSONObject xmlRootAttr = null;
    	
    	// Nodi di tipo "sequence": quando ce ne sono più di uno viene generato un array.
    	// Se però dovessero capitare dei nodi di questo tipo che si presentano una sola volta
    	// conviene identificarli inserendone il nome in questa lista.
    	// NB: la stringa col nome deve coincidere precisamente col tag XML. Se il tag è
    	// "ns:identNodo" la stringa deve essere "ns:identNodo".
    	protected List<String> sequenceNodes = new ArrayList<String>();
    	
    	// Nome da assegnare ai nodi risultati da array nidificati
    	protected String nestedArraysNodeName = "item";

    	public Options() {}
    	
    	/**
    	 * Reads only attrPrefix, xmlRoot and xmlRootAttr; sequenceNodes and nestedArraysNodeName
    	 * keep their defaults unless set through the setters. A value of the wrong type is logged
    	 * and the default is kept.
    	 */
    	public Options(String jsonOptions) {
    		JSONObject json = new JSONObject(jsonOptions);
    		if (json.has("attrPrefix")) {
	    		try {
					this.attrPrefix = json.getString("attrPrefix");
				} catch (JSONException e) {Log.getInstance().detail(e.toString());}
    		}
    		if (json.has("xmlRoot")) {
	    		try {
					this.xmlRoot = json.getString("xmlRoot");
				} catch (JSONException e) {Log.getInstance().detail(e.toString());}
    		}
    		if (json.has("xmlRootAttr")) {
	    		try {
					this.xmlRootAttr = json.getJSONObject("xmlRootAttr");
				} catch (JSONException e) {Log.getInstance().detail(e.toString());}
    		}
    	}

		public String getAttrPrefix() {
			return attrPrefix;
		}

		public void setAttrPrefix(String attrPrefix) {
			this.attrPrefix = attrPrefix;
		}

		public String getXmlRoot() {
			return xmlRoot;
		}

		public void setXmlRoot(String xmlRoot) {
			this.xmlRoot = xmlRoot;
		}

		public JSONObject getXmlRootAttr() {
			return xmlRootAttr;
		}

		public void setXmlRootAttr(JSONObject xmlRootAttr) {
			this.xmlRootAttr = xmlRootAttr;
		}

		/**
		 * Returns the live list, so names added to it take effect without calling
		 * setSequenceNodes.
		 */
		public List<String> getSequenceNodes() {
			return sequenceNodes;
		}

		public void setSequenceNodes(List<String> sequenceNodes) {
			this.sequenceNodes = sequenceNodes;
		}

		public String getNestedArraysNodeName() {
			return nestedArraysNodeName;
		}

		public void setNestedArraysNodeName(String nestedArraysNodeName) {
			this.nestedArraysNodeName = nestedArraysNodeName;
		}
    	
    }
    
}
