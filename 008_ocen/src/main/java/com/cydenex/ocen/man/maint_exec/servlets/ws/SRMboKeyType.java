package com.cydenex.ocen.man.maint_exec.servlets.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SRMboKeyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SRMboKeyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}SR"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SRMboKeyType", propOrder = {
    "sr"
})
public class SRMboKeyType {

    // Holds a single SRKeyType, meaning CLASS and TICKETID only. The setter accepts null, which
    // leaves the element out.
    @XmlElement(name = "SR")
    protected SRKeyType sr;

    /**
     * Gets the value of the sr property.
     * 
     * @return
     *     possible object is
     *     {@link SRKeyType }
     *     
     */
    public SRKeyType getSR() {
        return sr;
    }

    /**
     * Sets the value of the sr property.
     * 
     * @param value
     *     allowed object is
     *     {@link SRKeyType }
     *     
     */
    public void setSR(SRKeyType value) {
        this.sr = value;
    }

}
