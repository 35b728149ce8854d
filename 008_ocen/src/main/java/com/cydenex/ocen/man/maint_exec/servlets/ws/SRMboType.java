package com.cydenex.ocen.man.maint_exec.servlets.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per SRMboType complex type.
 * 
 * <p>
 * Il seguente frammento di schema specifica il contenuto previsto contenuto in
 * questa classe.
 * 
 * <pre>
 * &lt;complexType name="SRMboType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ibm.com/maximo}SR"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SRMboType", propOrder = { "sr" })
public class SRMboType {

	// The XML name is the uppercase "SR" while the field is lowercase "sr". The propOrder above
	// lists the field name, not the XML name, so renaming the field also means updating propOrder.
	@XmlElement(name = "SR")
	protected SRObjectType sr;

	/**
	 * Recupera il valore della proprietà sr.
	 * 
	 * @return possible object is {@link SRObjectType }
	 * 
	 */
	public SRObjectType getSR() {
		// This is null when the SR element was absent from the unmarshalled XML or was never set.
		return sr;
	}

	/**
	 * Imposta il valore della proprietà sr.
	 * 
	 * @param value
	 *            allowed object is {@link SRObjectType }
	 * 
	 */
	public void setSR(SRObjectType value) {
		this.sr = value;
	}

}
