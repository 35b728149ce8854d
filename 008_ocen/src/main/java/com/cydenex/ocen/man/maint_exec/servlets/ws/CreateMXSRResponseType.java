package com.cydenex.ocen.man.maint_exec.servlets.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 *                 Wrapper element for CreateMXSRResponse
 *             
 * 
 * <p>Java class for CreateMXSRResponseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CreateMXSRResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SRMboKeySet" type="{http://www.ibm.com/maximo}SRMboKeySetType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="creationDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="baseLanguage" type="{http://www.ibm.com/maximo}languageCode" />
 *       &lt;attribute name="transLanguage" type="{http://www.ibm.com/maximo}languageCode" />
 *       &lt;attribute name="messageID" type="{http://www.ibm.com/maximo}messageID" />
 *       &lt;attribute name="maximoVersion" type="{http://www.ibm.com/maximo}versionString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateMXSRResponseType", propOrder = {
    "srMboKeySet"
})
public class CreateMXSRResponseType {

    // Field access means JAXB reads and writes these fields directly, not through the getters and
    // setters. SRMboKeySet has no required flag, so it stays null after unmarshalling whenever the
    // response carries no key set, and callers must check before reading it.
    @XmlElement(name = "SRMboKeySet")
    protected SRMboKeySetType srMboKeySet;
    // All five attributes are optional, and each one missing from the XML leaves its field null. A
    // dateTime written without an offset keeps its timezone undefined instead of taking the local
    // zone.
    @XmlAttribute(name = "creationDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDateTime;
    // Language codes are held as plain strings, and this class does no format check on them.
    @XmlAttribute(name = "baseLanguage")
    protected String baseLanguage;
    @XmlAttribute(name = "transLanguage")
    protected String transLanguage;
    @XmlAttribute(name = "messageID")
    protected String messageID;
    // The version is carried as free text and is not parsed.
    @XmlAttribute(name = "maximoVersion")
    protected String maximoVersion;

    /**
     * Gets the value of the srMboKeySet property.
     * 
     * @return
     *     possible object is
     *     {@link SRMboKeySetType }
     *     
     */
    public SRMboKeySetType getSRMboKeySet() {
        // This returns the stored reference itself, so a null result means the element was absent.
        return srMboKeySet;
    }

    /**
     * Sets the value of the srMboKeySet property.
     * 
     * @param value
     *     allowed object is
     *     {@link SRMboKeySetType }
     *     
     */
    public void setSRMboKeySet(SRMboKeySetType value) {
        // The reference is stored as given. A null value is left out of the output on marshalling
        // because the element is optional.
        this.srMboKeySet = value;
    }

    /**
     * Gets the value of the creationDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreationDateTime() {
        return creationDateTime;
    }

    /**
     * Sets the value of the creationDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreationDateTime(XMLGregorianCalendar value) {
        this.creationDateTime = value;
    }

    /**
     * Gets the value of the baseLanguage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBaseLanguage() {
        return baseLanguage;
    }

    /**
     * Sets the value of the baseLanguage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBaseLanguage(String value) {
        this.baseLanguage = value;
    }

    /**
     * Gets the value of the transLanguage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransLanguage() {
        return transLanguage;
    }

    /**
     * Sets the value of the transLanguage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransLanguage(String value) {
        this.transLanguage = value;
    }

    /**
     * Gets the value of the messageID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageID() {
        return messageID;
    }

    /**
     * Sets the value of the messageID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageID(String value) {
        this.messageID = value;
    }

    /**
     * Gets the value of the maximoVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaximoVersion() {
        return maximoVersion;
    }

    /**
     * Sets the value of the maximoVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaximoVersion(String value) {
        this.maximoVersion = value;
    }

}
