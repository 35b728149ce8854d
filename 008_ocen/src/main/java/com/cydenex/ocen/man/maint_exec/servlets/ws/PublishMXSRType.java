package com.cydenex.ocen.man.maint_exec.servlets.ws;

import com.cydenex.ocen.man.maint_exec.servlets.ws.runtime.ZeroOneBooleanAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for PublishMXSRType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PublishMXSRType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}MXSRSet"/>
 *       &lt;/sequence>
 *       &lt;attribute name="creationDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="baseLanguage" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="transLanguage" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="messageID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="maximoVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="event" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PublishMXSRType", propOrder = {
    "mxsrSet"
})
public class PublishMXSRType {

    // Required by the schema, but the setter accepts null. A valid message needs it set before
    // marshalling.
    @XmlElement(name = "MXSRSet", required = true)
    protected MXSRSetType mxsrSet;
    // Marshalled in xs:dateTime lexical form. A timezone appears only if the calendar carries one.
    @XmlAttribute(name = "creationDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDateTime;
    @XmlAttribute(name = "baseLanguage")
    protected String baseLanguage;
    @XmlAttribute(name = "transLanguage")
    protected String transLanguage;
    // These string attributes are neither checked nor defaulted here; null simply omits each one.
    @XmlAttribute(name = "messageID")
    protected String messageID;
    @XmlAttribute(name = "maximoVersion")
    protected String maximoVersion;
    // Read and written through ZeroOneBooleanAdapter instead of JAXB's default boolean handling.
    // Null means the attribute was absent, and null is not written.
    @XmlAttribute(name = "event")
    @XmlJavaTypeAdapter(ZeroOneBooleanAdapter.class)
    protected Boolean event;

    /**
     * Gets the value of the mxsrSet property.
     * 
     * @return
     *     possible object is
     *     {@link MXSRSetType }
     *     
     */
    public MXSRSetType getMXSRSet() {
        // Null until set or unmarshalled. The SR list inside, once obtained, is live.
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

    /**
     * Gets the value of the event property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEvent() {
        // An absent attribute falls back to whatever the adapter yields for "0", so this default
        // follows the adapter's mapping rather than a literal here. A new adapter is built on each
        // such call, and the field itself stays null.
        if (event == null) {
            return new ZeroOneBooleanAdapter().unmarshal("0");
        } else {
            return event;
        }
    }

    /**
     * Sets the value of the event property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEvent(Boolean value) {
        // Passing null restores the adapter default read by isEvent and drops the attribute from
        // output.
        this.event = value;
    }

}
