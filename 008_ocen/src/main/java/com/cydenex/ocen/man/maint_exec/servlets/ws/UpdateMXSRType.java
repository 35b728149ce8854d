package com.cydenex.ocen.man.maint_exec.servlets.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java per UpdateMXSRType complex type.
 * 
 * <p>
 * Il seguente frammento di schema specifica il contenuto previsto contenuto in
 * questa classe.
 * 
 * <pre>
 * &lt;complexType name="UpdateMXSRType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ibm.com/maximo}MXSRSet"/>
 *       &lt;/sequence>
 *       &lt;attribute name="creationDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="baseLanguage" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="transLanguage" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="messageID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="maximoVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateMXSRType", propOrder = { "mxsrSet" })
public class UpdateMXSRType {

	// Same structure as SyncMXSRType; only the XmlType name differs. MXSRSet is the single
	// sequence element and is listed in propOrder by its field name.
	@XmlElement(name = "MXSRSet", required = true)
	protected MXSRSetType mxsrSet;
	// All five attributes are optional and stay null when absent from the received XML. They are
	// not part of propOrder because attributes have no sequence position.
	@XmlAttribute(name = "creationDateTime")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar creationDateTime;
	@XmlAttribute(name = "baseLanguage")
	protected String baseLanguage;
	@XmlAttribute(name = "transLanguage")
	protected String transLanguage;
	@XmlAttribute(name = "messageID")
	protected String messageID;
	@XmlAttribute(name = "maximoVersion")
	protected String maximoVersion;

	/**
	 * Recupera il valore della proprietà mxsrSet.
	 * 
	 * @return possible object is {@link MXSRSetType }
	 * 
	 */
	public MXSRSetType getMXSRSet() {
		// This can still be null on an unmarshalled object even though the element is marked
		// required, so callers should check it before use.
		return mxsrSet;
	}

	/**
	 * Imposta il valore della proprietà mxsrSet.
	 * 
	 * @param value
	 *            allowed object is {@link MXSRSetType }
	 * 
	 */
	public void setMXSRSet(MXSRSetType value) {
		this.mxsrSet = value;
	}

	/**
	 * Recupera il valore della proprietà creationDateTime.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getCreationDateTime() {
		return creationDateTime;
	}

	/**
	 * Imposta il valore della proprietà creationDateTime.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setCreationDateTime(XMLGregorianCalendar value) {
		// The XmlSchemaType annotation on the field makes this value marshal as xs:dateTime.
		// Fields left unset in the calendar are omitted from the written value.
		this.creationDateTime = value;
	}

	/**
	 * Recupera il valore della proprietà baseLanguage.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBaseLanguage() {
		return baseLanguage;
	}

	/**
	 * Imposta il valore della proprietà baseLanguage.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBaseLanguage(String value) {
		this.baseLanguage = value;
	}

	/**
	 * Recupera il valore della proprietà transLanguage.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTransLanguage() {
		return transLanguage;
	}

	/**
	 * Imposta il valore della proprietà transLanguage.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTransLanguage(String value) {
		this.transLanguage = value;
	}

	/**
	 * Recupera il valore della proprietà messageID.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessageID() {
		return messageID;
	}

	/**
	 * Imposta il valore della proprietà messageID.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessageID(String value) {
		this.messageID = value;
	}

	/**
	 * Recupera il valore della proprietà maximoVersion.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMaximoVersion() {
		return maximoVersion;
	}

	/**
	 * Imposta il valore della proprietà maximoVersion.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMaximoVersion(String value) {
		this.maximoVersion = value;
	}

}
