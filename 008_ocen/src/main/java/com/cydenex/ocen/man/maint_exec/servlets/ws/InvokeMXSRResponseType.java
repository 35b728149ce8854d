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
 *                 Wrapper element for InvokeMXSRResponse
 *             
 * 
 * <p>Java class for InvokeMXSRResponseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InvokeMXSRResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MXSRSet" type="{http://www.ibm.com/maximo}MXSRSetType"/>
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
@XmlType(name = "InvokeMXSRResponseType", propOrder = {
    "mxsrSet"
})
public class InvokeMXSRResponseType {

    // Unlike the create response, this response requires MXSRSet. Unmarshalling does not enforce
    // the flag, so a missing set still yields a null field.
    @XmlElement(name = "MXSRSet", required = true)
    protected MXSRSetType mxsrSet;
    // The attributes are optional and are null when absent. An offset-free dateTime keeps its
    // timezone undefined.
    @XmlAttribute(name = "creationDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDateTime;
    // Language codes are unchecked strings.
    @XmlAttribute(name = "baseLanguage")
    protected String baseLanguage;
    @XmlAttribute(name = "transLanguage")
    protected String transLanguage;
    @XmlAttribute(name = "messageID")
    protected String messageID;
    // The version is kept as received.
    @XmlAttribute(name = "maximoVersion")
    protected String maximoVersion;

    /**
     * Gets the value of the mxsrSet property.
     * 
     * @return
     *     possible object is
     *     {@link MXSRSetType }
     *     
     */
    public MXSRSetType getMXSRSet() {
        // This returns the live reference, which is null if the response lacked the set.
        return mxsrSet;
    }

    /**
     * Sets the value of the mxsrSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link MXSRSetType }
     *     
     */
    public void setMXSRSet(MXSRSetType value) {
        // The reference is stored without copying.
        this.mxsrSet = value;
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
